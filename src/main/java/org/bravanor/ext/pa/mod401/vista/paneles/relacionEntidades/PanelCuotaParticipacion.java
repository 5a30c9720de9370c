/*
 * Fixed 990x43 row that holds the participation share in a text field followed by a percent label,
 * and the acquisition or loss-of-dominion date in a masked formatted field. An optional title
 * becomes a bold titled border; without a title the row has no border. The date field can be
 * switched between editable and locked, and locking always empties it. limpiar empties both fields
 * without changing that state.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase que representa un JPanel con la información referente a la cuota de participación para entidades de una relación de entidades.
 *
 */
public class PanelCuotaParticipacion extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblCuotaParticipacion = null;
	private JLabel jlblFechaAdquisicion = null;
	private JLabel jlblSimboloPorcentaje = null;
	private JTextField jtxfCuotaParticipacion = null;
	private JFormattedTextField jtxfFechaAdquisicion = null;

	/**
	 * Constructor.
	 * 
	 */
	public PanelCuotaParticipacion() {
		// A null title means no border is drawn.
		this(null);
	}

	public PanelCuotaParticipacion(String titulo) {
		inicializar(titulo);
	}

	/**
	 * Crea e inicializa los componentes del panel
	 * 
	 * @param titulo
	 */
	private void inicializar(String titulo) {
		// Only a non-null title creates a border; an empty string still creates one with blank
		// text.
		if (titulo != null) {
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			setBorder(titledBorder);
		}

		// With a null layout, each getter sets explicit bounds, so positions come from those
		// bounds and not from the order of the add calls.
		setLayout(null);
		setDimension(new Dimension(990, 43));
		add(getJlblCuotaParticipacion(), null);
		add(getJtxfCuotaParticipacion(), null);
		add(getJlblSimboloPorcentaje(), null);
		add(getJlblFechaAdquisicion(), null);
		add(getJtxfFechaAdquisicion(), null);
	}

	/**
	 * Aplica un tamaño fijo al panel.
	 * 
	 * @param dimension
	 */
	private void setDimension(Dimension dimension) {
		setSize(dimension);
		setPreferredSize(dimension);
	}

	public JLabel getJlblCuotaParticipacion() {
		if (jlblCuotaParticipacion == null) {
			jlblCuotaParticipacion = new JLabel("Cuota de participación de la entidad dominante");
			jlblCuotaParticipacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaParticipacion.setBounds(10, 14, 274, 14);
		}
		return jlblCuotaParticipacion;
	}

	public JTextField getJtxfCuotaParticipacion() {
		if (jtxfCuotaParticipacion == null) {
			jtxfCuotaParticipacion = new JTextField();
			jtxfCuotaParticipacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaParticipacion.setHorizontalAlignment(JTextField.CENTER);
			// The field spans x=281 to 310 and the percent sign starts at 313, so widening the
			// field means moving the label as well.
			jtxfCuotaParticipacion.setBounds(281, 11, 29, 20);
		}
		return jtxfCuotaParticipacion;
	}

	public JLabel getJlblFechaAdquisicion() {
		if (jlblFechaAdquisicion == null) {
			jlblFechaAdquisicion = new JLabel("Fecha de adquisición/pérdida dominio");
			jlblFechaAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			// The label ends at x=691, just before the date field at 698.
			jlblFechaAdquisicion.setBounds(478, 14, 213, 14);
		}
		return jlblFechaAdquisicion;
	}

	public JFormattedTextField getJtxfFechaAdquisicion() {
		if (jtxfFechaAdquisicion == null) {
			// The mask formatter comes from SwingUtils, so the accepted date pattern is defined
			// there.
			jtxfFechaAdquisicion = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());	
			// PERSIST keeps whatever the user typed when focus leaves, even text the formatter
			// cannot commit, instead of reverting or committing it.
			jtxfFechaAdquisicion.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaAdquisicion.setBounds(new Rectangle(698, 11, 78, 20));
			jtxfFechaAdquisicion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaAdquisicion;
	}

	public JLabel getJlblSimboloPorcentaje() {
		if (jlblSimboloPorcentaje == null) {
			jlblSimboloPorcentaje = new JLabel("%");
			jlblSimboloPorcentaje.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSimboloPorcentaje.setBounds(313, 15, 15, 12);
		}
		return jlblSimboloPorcentaje;
	}

	/**
	 * Activa o desactiva la capa de la información para la fecha que se adquirio el dominio.
	 * 
	 * @param enabled 
	 */
	public void setEnabledFechaAdquisicion(boolean enabled) {
		getJtxfFechaAdquisicion().setEditable(enabled);
		// Both editable and enabled are switched, so a locked field takes neither typing nor
		// focus.
		getJtxfFechaAdquisicion().setEnabled(enabled);

		if (enabled) {
			getJtxfFechaAdquisicion().setBackground(Color.white);
		} else {
			// Locking clears the date first, so a value typed while the field was enabled does not
			// remain in a locked field.
			limpiarFechaAdquisicion();
			getJtxfFechaAdquisicion().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Limpia la información para la fecha de adquisición de la información de la participación.
	 */
	public void limpiarFechaAdquisicion() {
		getJtxfFechaAdquisicion().setText("");
	}

	/**
	 * Resetea los componentes.
	 */
	public void limpiar() {
		limpiarFechaAdquisicion();
		// Clears the date and the share but leaves the date field's enabled state and background
		// as they are.
		getJtxfCuotaParticipacion().setText("");
	}

}
