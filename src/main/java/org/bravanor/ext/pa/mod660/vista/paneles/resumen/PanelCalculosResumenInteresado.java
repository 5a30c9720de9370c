/*
 * Builds a fixed-layout Swing panel that shows, read-only, the calculated figures for one
 * interested party: net value, exemption, taxable base, a reductions block with base, percentage
 * and amount, and a ten-year surcharge amount. The constructor calls inicializar, which gets every
 * label and text field through its lazy getter and places it at absolute coordinates. The labels
 * stay private. The text field getters are public, so the owning screen can write computed values
 * into the same field instances that the panel shows.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.resumen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;

/**
 * Each row pairs a label at x=31 with a text field at x=196. The field sits 5 pixels above its
 * label so their text lines up; for example, the net value field is at y=31 and its label at y=36.
 */
public class PanelCalculosResumenInteresado extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * All components start as null and are created by their getter on first use, so each one
	 * should be read through that getter rather than through the field.
	 */
	private JLabel jlblValorNeto = null;
	private JLabel jlblExencion = null;
	private JLabel jlblBaseImponible = null;
	private JLabel jlblReducciones = null;
	private JLabel jlblBaseReduccion = null;
	private JLabel jlblPorcenteajeReduccion = null;
	private JLabel jlblSimboloPorcentaje = null;
	private JLabel jlblImporteReduccion = null;
	private JLabel jlblSobreimposicionDecenal = null;
	private JLabel jlblImporteSobreimposicion = null;
	private JTextField jtxfValorNeto = null;
	private JTextField jtxfExencion = null;
	private JTextField jtxfBaseImponible = null;
	private JTextField jtxfBaseReduccion = null;
	private JTextField jtxfPorcenteajeReduccion = null;
	private JTextField jtxfImporteReduccion = null;
	private JTextField jtxfImporteSobreimposicion = null;
	
	/**
	 * The given title is passed unchanged to the titled border built in inicializar.
	 */
	public PanelCalculosResumenInteresado(String tituloPanel) {
		super();
		inicializar(tituloPanel);
	}

	private void inicializar(String tituloPanel) {
		// Passing null as the inner border makes BorderFactory use the look and feel's default
		// border. The null font and colour are then replaced by the two calls below.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, tituloPanel,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		// With a null layout nothing positions the children, so every component gets its bounds in
		// its getter before it is added; without bounds it would stay at zero size and not be
		// seen.
		setLayout(null);
		// The size set here applies when a parent places this panel without a layout manager.
		// Layout managers read the smaller preferred size on the next line instead; the two values
		// are independent.
		setSize(910, 350);
		setPreferredSize(new Dimension(378, 337));
		setBorder(titledBorder);
		// Each add call triggers a lazy getter, so all seventeen components exist once the
		// constructor returns, and the public getters hand back these same instances.
		add(getJlblValorNeto(), null);
		add(getJtxfValorNeto(), null);
		add(getJlblExencion(), null);
		add(getJtxfExencion(), null);
		add(getJlblBaseImponible(), null);
		add(getJtxfBaseImponible(), null);
		add(getJlblReducciones(), null);
		add(getJlblBaseReduccion(), null);
		add(getJtxfBaseReduccion(), null);
		add(getJlblPorcenteajeReduccion(), null);
		add(getJtxfPorcenteajeReduccion(), null);
		add(getJlblSimboloPorcentaje(), null);
		add(getJlblImporteReduccion(), null);
		add(getJtxfImporteReduccion(), null);
		add(getJlblSobreimposicionDecenal(), null);
		add(getJlblImporteSobreimposicion(), null);
		add(getJtxfImporteSobreimposicion(), null);
	}

	

	/**
	 * Lazy getter: builds the label once with a fixed font, bounds and text, and returns the
	 * cached instance on later calls.
	 */
	private JLabel getJlblValorNeto() {
		if (jlblValorNeto == null) {
			jlblValorNeto = new JLabel();
			jlblValorNeto.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorNeto.setBounds(new Rectangle(31, 36, 65, 15));
			jlblValorNeto.setText("Valor neto");
		}
		return jlblValorNeto;
	}

	private JLabel getJlblExencion() {
		if (jlblExencion == null) {
			jlblExencion = new JLabel();
			jlblExencion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblExencion.setBounds(new Rectangle(31, 67, 65, 15));
			jlblExencion.setText("Exención");
		}
		return jlblExencion;
	}

	private JLabel getJlblBaseImponible() {
		if (jlblBaseImponible == null) {
			jlblBaseImponible = new JLabel();
			jlblBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBaseImponible.setBounds(new Rectangle(31, 98, 107, 15));
			jlblBaseImponible.setText("Base imponible");
		}
		return jlblBaseImponible;
	}
	/**
	 * This label is bold and has no matching text field, so it works as a heading for the base,
	 * percentage and amount rows below it, which sit 31 pixels apart starting at y=164.
	 */
	private JLabel getJlblReducciones() {
		if (jlblReducciones == null) {
			jlblReducciones = new JLabel();
			jlblReducciones.setFont(new Font("Arial", Font.BOLD, 12));
			jlblReducciones.setBounds(new Rectangle(31, 140, 94, 15));
			jlblReducciones.setText("Reducciones");
		}
		return jlblReducciones;
	}
	private JLabel getJlblBaseReduccion() {
		if (jlblBaseReduccion == null) {
			jlblBaseReduccion = new JLabel();
			jlblBaseReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBaseReduccion.setBounds(new Rectangle(31, 164, 94, 15));
			jlblBaseReduccion.setText("Base");
		}
		return jlblBaseReduccion;
	}
	private JLabel getJlblPorcenteajeReduccion() {
		if (jlblPorcenteajeReduccion == null) {
			jlblPorcenteajeReduccion = new JLabel();
			jlblPorcenteajeReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPorcenteajeReduccion.setBounds(new Rectangle(31, 195, 127, 15));
			jlblPorcenteajeReduccion.setText("Porcentaje");
		}
		return jlblPorcenteajeReduccion;
	}
	private JLabel getJlblImporteReduccion() {
		if (jlblImporteReduccion == null) {
			jlblImporteReduccion = new JLabel();
			jlblImporteReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImporteReduccion.setBounds(new Rectangle(31, 226, 107, 15));
			jlblImporteReduccion.setText("Importe");
		}
		return jlblImporteReduccion;
	}
	/**
	 * A second bold heading, 41 pixels below the reduction amount row at y=226, opens the section
	 * whose only value is the amount at y=291.
	 */
	private JLabel getJlblSobreimposicionDecenal() {
		if (jlblSobreimposicionDecenal == null) {
			jlblSobreimposicionDecenal = new JLabel();
			jlblSobreimposicionDecenal.setFont(new Font("Arial", Font.BOLD, 12));
			jlblSobreimposicionDecenal.setBounds(new Rectangle(31, 267, 155, 15));
			jlblSobreimposicionDecenal.setText("Sobreimposición decenal");
		}
		return jlblSobreimposicionDecenal;
	}
	private JLabel getJlblImporteSobreimposicion() {
		if (jlblImporteSobreimposicion == null) {
			jlblImporteSobreimposicion = new JLabel();
			jlblImporteSobreimposicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImporteSobreimposicion.setBounds(new Rectangle(31, 291, 155, 15));
			jlblImporteSobreimposicion.setText("Importe");
		}
		return jlblImporteSobreimposicion;
	}
	/**
	 * Public so the owner can set the net value text. The field is disabled and painted with the
	 * shared non-focusable colour, so the user can read it but cannot edit or focus it.
	 */
	public JTextField getJtxfValorNeto() {
		if (jtxfValorNeto == null) {
			jtxfValorNeto = new JTextField();
			jtxfValorNeto.setLocation(new Point(196, 31));
			jtxfValorNeto.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorNeto.setSize(new Dimension(149, 20));
			jtxfValorNeto.setEnabled(false);
			jtxfValorNeto.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfValorNeto;
	}

	public JTextField getJtxfExencion() {
		if (jtxfExencion == null) {
			jtxfExencion = new JTextField();
			jtxfExencion.setLocation(new Point(196, 62));
			jtxfExencion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfExencion.setSize(new Dimension(149, 20));
			jtxfExencion.setEnabled(false);
			jtxfExencion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfExencion;
	}

	public JTextField getJtxfBaseImponible() {
		if (jtxfBaseImponible == null) {
			jtxfBaseImponible = new JTextField();
			jtxfBaseImponible.setLocation(new Point(196, 93));
			jtxfBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBaseImponible.setSize(new Dimension(149, 20));
			jtxfBaseImponible.setEnabled(false);
			jtxfBaseImponible.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfBaseImponible;
	}
	public JTextField getJtxfBaseReduccion() {
		if (jtxfBaseReduccion == null) {
			jtxfBaseReduccion = new JTextField();
			jtxfBaseReduccion.setLocation(new Point(196, 159));
			jtxfBaseReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBaseReduccion.setSize(new Dimension(149, 20));
			jtxfBaseReduccion.setEnabled(false);
			jtxfBaseReduccion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfBaseReduccion;
	}
	public JTextField getJtxfPorcenteajeReduccion() {
		if (jtxfPorcenteajeReduccion == null) {
			jtxfPorcenteajeReduccion = new JTextField();
			jtxfPorcenteajeReduccion.setLocation(new Point(196, 190));
			jtxfPorcenteajeReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
			// The field is only 38 pixels wide and ends at x=234, so the (%) label placed at x=236
			// reads as a suffix of the percentage value.
			jtxfPorcenteajeReduccion.setSize(new Dimension(38, 20));
			jtxfPorcenteajeReduccion.setEnabled(false);
			jtxfPorcenteajeReduccion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfPorcenteajeReduccion;
	}
	private JLabel getJlblSimboloPorcentaje() {
		if (jlblSimboloPorcentaje == null) {
			jlblSimboloPorcentaje = new JLabel();
			jlblSimboloPorcentaje.setText("(%)");
			jlblSimboloPorcentaje.setFont(new Font("Arial", Font.PLAIN, 12));
			// y=192 centres the 15-pixel label inside the 20-pixel field that starts at y=190,
			// since 190 plus half of the 5-pixel difference gives 192.
			jlblSimboloPorcentaje.setBounds(236, 192, 22, 15);
		}
		return jlblSimboloPorcentaje;
	}
	public JTextField getJtxfImporteReduccion() {
		if (jtxfImporteReduccion == null) {
			jtxfImporteReduccion = new JTextField();
			jtxfImporteReduccion.setLocation(new Point(196, 221));
			jtxfImporteReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfImporteReduccion.setSize(new Dimension(149, 20));
			jtxfImporteReduccion.setEnabled(false);
			jtxfImporteReduccion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfImporteReduccion;
	}
	/**
	 * Same pattern as the other value fields. This is the only field under the ten-year surcharge
	 * heading, at y=286 beside its label at y=291.
	 */
	public JTextField getJtxfImporteSobreimposicion() {
		if (jtxfImporteSobreimposicion == null) {
			jtxfImporteSobreimposicion = new JTextField();
			jtxfImporteSobreimposicion.setLocation(new Point(196, 286));
			jtxfImporteSobreimposicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfImporteSobreimposicion.setSize(new Dimension(149, 20));
			jtxfImporteSobreimposicion.setEnabled(false);
			jtxfImporteSobreimposicion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfImporteSobreimposicion;
	}
}
