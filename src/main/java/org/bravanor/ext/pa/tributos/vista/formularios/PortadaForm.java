package org.bravanor.ext.pa.tributos.vista.formularios;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.JLabelAAlias;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Splash window that lays labels over a background image using absolute positions. A click
 * anywhere on it hides the window.
 */
public class PortadaForm extends JWindow {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jlblImagen = null;
	private JLabel jlblVersion = null;
	private JLabel jlblModelo = null;
	private JLabel jlblDescripcion = null;
	private JLabel jlblEtiquetaFecha = null;
	private JLabel jlblFechaActualización = null;
	/**
	 * Cached OS check. Null means not computed yet, and the value is computed once per class.
	 */
	private static Boolean isWindows = null;

	/**
	 * This constructor initializes the view components and listeners.
	 */
	public PortadaForm() {
		super();
		this.initialize();
		// This overrides the (100, 100) origin set in initialize(), so the window sits at (100,
		// 200) and keeps its 473x293 size.
		this.setLocation(100, 200); // Ubicamos el Form en un lugar objetivo enla
		// pantalla.
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The window is only hidden, not disposed, so it can be shown again with the same
				// labels.
				setVisible(false);
			}
		});
	}

	/**
	 * This constructor initialize the view components. The parameters set the
	 * view image custom values.
	 * 
	 * @param modelo model value
	 * @param descripcion description value
	 * @param version version value
	 */
	public PortadaForm(String modelo, String descripcion, String version) {
		// this() must run first because it creates the labels written below. Unlike the setters,
		// null values are passed straight to the labels here.
		this();
		this.jlblModelo.setText(modelo);
		this.jlblDescripcion.setText(descripcion);
		this.jlblVersion.setText(version);
	}

	/**
	 * This method initializes the view components.
	 */
	private void initialize() {
		this.setBounds(new Rectangle(100, 100, 473, 293));
		this.setPreferredSize(new Dimension(473, 293));
		this.setName("ventanaModelo");
		this.setContentPane(this.getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The labels and panel are built only on the first call. Later calls return the same
		// panel.
		if (this.jContentPane == null) {
			// descripción
			this.jlblDescripcion = new JLabel();
			this.jlblDescripcion.setName("descripcion");
			this.jlblDescripcion.setFont(new Font("Arial", 0, 14));
			this.jlblDescripcion.setForeground(Color.black);
			this.jlblDescripcion.setText("{descripción}");
			this.jlblDescripcion.setVerticalAlignment(SwingConstants.TOP);
			this.jlblDescripcion.setSize(new Dimension(266, 52));
			this.jlblDescripcion.setLocation(new Point(180, 206));
			this.jlblDescripcion.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			this.jlblDescripcion.setPreferredSize(new Dimension(263, 48));
			this.jlblDescripcion.setHorizontalTextPosition(SwingConstants.TRAILING);
			this.jlblDescripcion.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblDescripcion.setOpaque(false);
			// modelo
			this.jlblModelo = new JLabelAAlias();
			this.jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblModelo.setName("modelo");
			this.jlblModelo.setFont(new Font("Arial", Font.BOLD, 36));
			// On systems other than Windows, the model text uses 30 pt instead of 36 pt inside the
			// same 266x34 box.
			if (!isWindows()) {
				this.jlblModelo.setFont(new Font("Arial", Font.BOLD, 30));
			}
			this.jlblModelo.setForeground(Color.black);
			this.jlblModelo.setText("{MODELO}");
			this.jlblModelo.setLocation(new Point(180, 167));
			this.jlblModelo.setSize(new Dimension(266, 34));
			this.jlblModelo.setPreferredSize(new Dimension(260, 34));
			this.jlblModelo.setOpaque(false);

			// Versión
			this.jlblVersion = new JLabel();
			this.jlblVersion.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblVersion.setName("version");
			this.jlblVersion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jlblVersion.setForeground(Color.black);
			this.jlblVersion.setText("{versión}");
			this.jlblVersion.setSize(new Dimension(266, 21));
			this.jlblVersion.setLocation(new Point(180, 259));
			this.jlblVersion.setOpaque(false);

			// logo
			this.jlblImagen = new JLabel();
			this.jlblImagen.setText("");
			this.jlblImagen.setName("");
			this.jlblImagen.setPreferredSize(new Dimension(473, 293));
			this.jlblImagen.setLocation(new Point(0, 0));
			this.jlblImagen.setSize(new Dimension(473, 293));
			this.jlblImagen.setOpaque(false);
			// If the background icon cannot be loaded, the window still shows, with the labels
			// over a plain panel.
			try {
				this.jlblImagen.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PORTADA_ATC));
			} catch (Exception e) {
				// sin imagen de portada
			}

			this.jContentPane = new JPanel();
			// With a null layout, each label is placed only by its own location and size.
			// Preferred sizes do not move or resize anything here.
			this.jContentPane.setLayout(null);

			this.jlblEtiquetaFecha = new JLabel();
			this.jlblEtiquetaFecha.setHorizontalAlignment(SwingConstants.LEFT);
			this.jlblEtiquetaFecha.setBackground(Color.BLACK);
			this.jlblEtiquetaFecha.setFont(new Font("Arial", 0, 11));
			this.jlblEtiquetaFecha.setForeground(Color.black);
			this.jlblEtiquetaFecha.setText("<html>Fecha de actualización:</html>");
			this.jlblEtiquetaFecha.setLocation(new Point(10, 243));
			this.jlblEtiquetaFecha.setSize(new Dimension(146, 21));
			this.jlblEtiquetaFecha.setPreferredSize(new Dimension(260, 34));
			this.jlblEtiquetaFecha.setOpaque(false);
			// The date caption and value start hidden. They appear only through
			// muestraFechaActualizacionServicio.
			this.jlblEtiquetaFecha.setVisible(false);
			this.jContentPane.add(this.jlblEtiquetaFecha, null);

			this.jlblFechaActualización = new JLabel();
			this.jlblFechaActualización.setName("fechaActualizacion");
			this.jlblFechaActualización.setHorizontalAlignment(SwingConstants.LEFT);
			this.jlblFechaActualización.setBackground(Color.BLACK);
			this.jlblFechaActualización.setFont(new Font("Arial", 0, 11));
			this.jlblFechaActualización.setForeground(Color.black);
			this.jlblFechaActualización.setText("{fechaActualizacion}");
			this.jlblFechaActualización.setLocation(new Point(10, 259));
			this.jlblFechaActualización.setSize(new Dimension(111, 21));
			this.jlblFechaActualización.setPreferredSize(new Dimension(260, 34));
			this.jlblFechaActualización.setOpaque(false);
			this.jlblFechaActualización.setVisible(false);
			this.jContentPane.add(this.jlblFechaActualización, null);

			// The add order sets the stacking. Swing paints children added earlier on top, so the
			// image, added last, stays behind every text label.
			this.jContentPane.add(this.jlblVersion, null);
			this.jContentPane.add(this.jlblModelo, null);
			this.jContentPane.add(this.jlblDescripcion, null);
			this.jContentPane.add(this.jlblImagen, null);
		}
		return this.jContentPane;
	}

	/**
	 * This method set a new value to the screen version field
	 * 
	 * @param version new value
	 */
	public void setVersion(String version) {
		// Null is ignored and the previous text is kept. The same rule applies to setDescripcion
		// and setModelo.
		if (version != null) {
			this.jlblVersion.setText(version);
		}
	}

	/**
	 * This method set a new value to the screen description field
	 * 
	 * @param descripcion new value
	 */
	public void setDescripcion(String descripcion) {
		if (descripcion != null) {
			this.jlblDescripcion.setText(descripcion);
		}
	}

	/**
	 * This method set a new value to the screen model field
	 * 
	 * @param modelo new value
	 */
	public void setModelo(String modelo) {
		if (modelo != null) {
			this.jlblModelo.setText(modelo);
		}
	}

	/**
	 * This method get the version field plain value
	 * 
	 * @return version value
	 */
	public String getVersion() {
		return this.jlblVersion.getText();
	}

	/**
	 * This method get the description field plain value
	 * 
	 * @return description value
	 */
	public String getDescripcion() {
		return this.jlblDescripcion.getText();
	}

	/**
	 * This method get the model field plain value
	 * 
	 * @return modelo value
	 */
	public String getModelo() {
		return this.jlblModelo.getText();
	}

	/**
	 * This method checks is the os is windows
	 * 
	 * @return true if windows, false otherwise
	 */
	private static boolean isWindows() {
		if (isWindows == null) {
			// Only an os.name that starts with "windows", ignoring case, counts as Windows.
			isWindows = System.getProperty("os.name").toLowerCase().matches("^windows.*$");
		}
		return isWindows;
	}

	/**
	 * Muestra la fecha de la última actualización del servicio de plataforma
	 * 
	 * @param fecha fecha a mostrar
	 */
	public void muestraFechaActualizacionServicio(String fecha) {
		// The caption and the date are shown together. The text is passed to the label unchecked.
		this.jlblEtiquetaFecha.setVisible(true);
		this.jlblFechaActualización.setText(fecha);
		this.jlblFechaActualización.setVisible(true);
	}
}
