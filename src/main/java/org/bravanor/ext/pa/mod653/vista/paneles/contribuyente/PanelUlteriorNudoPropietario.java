/*
 * Builds a fixed-layout Swing panel for the second or later bare owner. It holds two titled
 * sub-panels: one with acquisition title, date and file number, and one with the transferor's NIF
 * and name. Every component is created lazily by its getter on the first call and cached in its
 * field, so later calls return the same instance. The constructor adds both sub-panels and then
 * calls the overridden setEnabled(false), so the four text fields start disabled and greyed.
 * limpiarPanelUlteriorNudoPropietario and setEnabled act on those four text fields only; the title
 * combo is left as it is.
 */
package org.bravanor.ext.pa.mod653.vista.paneles.contribuyente;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel de los datos contribuyente para el segundo o ulterior nudo propietario
 */
public class PanelUlteriorNudoPropietario extends JPanel {

	private static final long serialVersionUID = 1L;
	
	// Labels
	private JLabel jlblTituloAdquisicion = null;
	/**
	 * Each component field stays null until its getter first runs, so other code should reach
	 * components through the getters rather than the fields.
	 */
	private JLabel jlblFechaAdquisicion = null;
	private JLabel jlblNumeroExpediente = null;
	private JLabel jlblNif = null;
	private JLabel jlblNombre = null;
	
	//Combo
	private JComboBox jcmbTituloAdquisicion = null;
	
	// TextField
	private JTextField jtxfNumeroExpediente = null;
	private JTextField jtxfNif = null;
	private JTextField jtxfNombre = null;
	
	// Formatos
	private JFormattedTextField jtxfFechaAdquisicion = null;
	
	// Paneles
	private JPanel panelDatosAdquisicionNudaPropiedad = null;
	/**
	 * Holds the transferor sub-panel, placed below the acquisition sub-panel at the same x and
	 * size.
	 */
	private JPanel panelDatosTransmitenteNudaPropiedad = null;
	

	/**
	 * Constructor
	 */
	public PanelUlteriorNudoPropietario() {
		// All components are built here, so the panel is complete as soon as construction returns.
		inicializar();
	}

	/**
	 * Crea el panel y lo inicializa
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "A rellenar en caso de segundo o ulterior nudo propietario", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		// With no layout manager, every child needs an explicit location and size; a child left at
		// the default zero size is not shown.
		this.setLayout(null);
		// Height 216 holds both 85-high sub-panels at y 28 and 117: 117 + 85 = 202, leaving room
		// for the bottom border.
		this.setSize(900, 216);
		this.setPreferredSize(new Dimension(900, 216));
		this.setBorder(titledBorder);
		this.add(getPanelDatosAdquisicionNudaPropiedad(), null);
		this.add(getPanelDatosTransmitenteNudaPropiedad(), null);
		
		// This runs the override below, not JPanel's own method, so only the text fields are
		// disabled; Boolean.FALSE is auto-unboxed to false.
		setEnabled(Boolean.FALSE);
	}
		
	/**
	 * Acceso método getPanelDatosAdquisicionNudaPropiedad
	 * @return
	 */
	public JPanel getPanelDatosAdquisicionNudaPropiedad() {
		// The null check makes the sub-panel and its children get built once, however many times
		// this is called.
		if (panelDatosAdquisicionNudaPropiedad == null) {
			panelDatosAdquisicionNudaPropiedad = new JPanel();
			// y 28 clears the outer titled border's caption.
			panelDatosAdquisicionNudaPropiedad.setLocation(5, 28);
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos de la adquisición de la nuda propiedad", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelDatosAdquisicionNudaPropiedad.setLayout(null);
			// Under the parent's null layout this size sets the real bounds; the preferred size
			// only matters to a layout manager that asks for it.
			panelDatosAdquisicionNudaPropiedad.setSize(890, 85);
			panelDatosAdquisicionNudaPropiedad.setPreferredSize(new Dimension(900, 80));
			panelDatosAdquisicionNudaPropiedad.setBorder(titledBorder);
			panelDatosAdquisicionNudaPropiedad.add(getJlblTituloAdquisicion(), null);
			panelDatosAdquisicionNudaPropiedad.add(getJcmbTituloAdquisicion(), null);
			panelDatosAdquisicionNudaPropiedad.add(getJlblFechaAdquisicion(), null);
			panelDatosAdquisicionNudaPropiedad.add(getJtxfFechaAdquisicion(), null);
			panelDatosAdquisicionNudaPropiedad.add(getJlblNumeroExpediente(), null);
			panelDatosAdquisicionNudaPropiedad.add(getJtxfNumeroExpediente(), null);
		}
		return panelDatosAdquisicionNudaPropiedad;
	}
	
	/**
	 * Acceso método getPanelDatosTransmitenteNudaPropiedad
	 * @return
	 */
	public JPanel getPanelDatosTransmitenteNudaPropiedad() {
		if (panelDatosTransmitenteNudaPropiedad == null) {
			panelDatosTransmitenteNudaPropiedad = new JPanel();
			// 28 + 85 = 113, so y 117 leaves a 4-pixel gap below the acquisition sub-panel.
			panelDatosTransmitenteNudaPropiedad.setLocation(5, 117);
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos del transmitente de la nuda propiedad", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelDatosTransmitenteNudaPropiedad.setLayout(null);
			panelDatosTransmitenteNudaPropiedad.setSize(890, 85);
			panelDatosTransmitenteNudaPropiedad.setPreferredSize(new Dimension(900, 80));
			panelDatosTransmitenteNudaPropiedad.setBorder(titledBorder);
			panelDatosTransmitenteNudaPropiedad.add(getJlblNif(), null);
			panelDatosTransmitenteNudaPropiedad.add(getJtxfNif(), null);
			panelDatosTransmitenteNudaPropiedad.add(getJlblNombre(), null);
			panelDatosTransmitenteNudaPropiedad.add(getJtxfNombre(), null);
		}
		return panelDatosTransmitenteNudaPropiedad;
	}
	
	/**
	 * Método get para jlblTituloAdquisicion
	 * @return JLabel
	 */
	public JLabel getJlblTituloAdquisicion() {
		if(jlblTituloAdquisicion == null) {
			jlblTituloAdquisicion = new JLabel();
			jlblTituloAdquisicion.setText("Título adquisición");
			// Labels sit at y 24 and their input fields at y 43 or 44, directly below, in each
			// column.
			jlblTituloAdquisicion.setLocation(new Point(20, 24));
			jlblTituloAdquisicion.setSize(new Dimension(108, 15));
			jlblTituloAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTituloAdquisicion;
	}

	/**
	 * Método get para jlblFechaAdquisicion
	 * @return
	 */
	public JLabel getJlblFechaAdquisicion() {
		if(jlblFechaAdquisicion == null) {
			jlblFechaAdquisicion = new JLabel();
			jlblFechaAdquisicion.setText("Fecha adquisición");
			jlblFechaAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaAdquisicion.setSize(new Dimension(108, 15));
			// x 318 lines the label up with the date field, which also starts at x 318.
			jlblFechaAdquisicion.setLocation(new Point(318, 24));
		}
		return jlblFechaAdquisicion;
	}
	
	/**
	 * Método get para jlblNumeroExpediente
	 * @return
	 */
	public JLabel getJlblNumeroExpediente() {
		if(jlblNumeroExpediente == null) {
			jlblNumeroExpediente = new JLabel();
			jlblNumeroExpediente.setText("Nº de expediente en el que conste el acto");
			jlblNumeroExpediente.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNumeroExpediente.setSize(new Dimension(238, 15));
			// x 467 matches the file-number field; that field is 416 wide, so it ends at 883,
			// inside the 890-wide sub-panel.
			jlblNumeroExpediente.setLocation(new Point(467, 24));
		}
		return jlblNumeroExpediente;
	}
	
	/**
	 * Método get para jlblNif
	 * @return JLabel
	 */
	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds sets location and size in one call, the same as the separate setLocation
			// and setSize calls used for the other labels.
			jlblNif.setBounds(new Rectangle(20, 24, 26, 15));
			jlblNif.setText("NIF");
		}
		return jlblNif;
	}
	
	/**
	 * Método get para jlblNombre
	 * @return
	 */
	public JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNombre.setText("Apellidos y nombre / Razón social");
			// x 186 starts after the NIF field, which spans 20 to 170 (20 + 150).
			jlblNombre.setBounds(new Rectangle(186, 24, 208, 15));
		}
		return jlblNombre;
	}
	
	/**
	 * @return el comboBox de título de adquisición
	 */
	public JComboBox getJcmbTituloAdquisicion() {
		if(jcmbTituloAdquisicion == null) {
			jcmbTituloAdquisicion = new JComboBox();
			// Editable, so the user can type a title that is not in the list; no items are added
			// here.
			jcmbTituloAdquisicion.setEditable(true);
			jcmbTituloAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTituloAdquisicion.setBounds(new Rectangle(20, 44, 227, 20));
		}
		return jcmbTituloAdquisicion;
	}
	
	/**
	 * Método get para jtxfFechaAdquisicion
	 * @return
	 */
	public JFormattedTextField getJtxfFechaAdquisicion() {
		if (jtxfFechaAdquisicion == null) {
			// The field's format comes from the formatter that SwingUtils.getFormatoMascaraFecha
			// returns.
			jtxfFechaAdquisicion = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// PERSIST keeps the typed text when focus is lost, without committing or reverting it,
			// so the field's value changes only on an explicit commit.
			jtxfFechaAdquisicion.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaAdquisicion.setBounds(318, 43, 78, 20);
			jtxfFechaAdquisicion.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaAdquisicion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaAdquisicion;
	}
	
	/**
	 * Método get para jtxfNumeroExpediente
	 * @return
	 */
	public JTextField getJtxfNumeroExpediente() {
		if (jtxfNumeroExpediente == null) {
			jtxfNumeroExpediente = new JTextField();
			jtxfNumeroExpediente.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNumeroExpediente.setBounds(467, 44, 416, 20);
			jtxfNumeroExpediente.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumeroExpediente;
	}
	
	/**
	 * Método get para jtxfNif
	 * @return JTextField
	 */
	public JTextField getJtxfNif(){
		if(jtxfNif == null){
			jtxfNif = new JTextField();
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNif.setBounds(20, 44, 150, 20);
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNif;
	}
	
	/**
	 * Método get para jtxfNombre
	 * @return
	 */
	public JTextField getJtxfNombre(){
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			// Width 696 takes the name field from x 186 to x 882, inside the 890-wide sub-panel.
			jtxfNombre.setBounds(186, 44, 696, 20);
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombre;
	}
	
	/**
	 * Limpia todos los campos del panel
	 */
	public void limpiarPanelUlteriorNudoPropietario(){
		// The date is cleared with setValue rather than setText, because it is a formatted field;
		// the title combo is not cleared here.
		getJtxfFechaAdquisicion().setValue("");
		getJtxfNumeroExpediente().setText("");
		getJtxfNif().setText("");
		getJtxfNombre().setText("");
	}
	
	/**
	 * Habilita o deshabilita los campos de texto del panel
	 * @param enabled
	 */
	@Override
	public void setEnabled(boolean enabled){
		// Only these four text fields change state; the labels and the title combo are left as
		// they are, and super.setEnabled is not called, so the panel's own enabled flag stays
		// unchanged.
		getJtxfFechaAdquisicion().setEnabled(enabled);
		getJtxfNumeroExpediente().setEnabled(enabled);
		getJtxfNif().setEnabled(enabled);
		getJtxfNombre().setEnabled(enabled);

		// Background follows the enabled state: white when enabled, the
		// JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE constant otherwise. It is set in both
		// branches, so calling this repeatedly always leaves matching colours.
		if (enabled) {
			getJtxfFechaAdquisicion().setBackground(Color.WHITE);
			getJtxfNumeroExpediente().setBackground(Color.WHITE);
			getJtxfNif().setBackground(Color.WHITE);
			getJtxfNombre().setBackground(Color.WHITE);
		} else {
			getJtxfFechaAdquisicion().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfNumeroExpediente().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfNif().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfNombre().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
