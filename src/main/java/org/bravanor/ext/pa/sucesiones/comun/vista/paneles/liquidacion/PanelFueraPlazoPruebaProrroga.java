/*
 * Builds a Swing panel for late or extended-deadline settlements at a fixed 265 by 120 size with
 * no layout manager. Construction goes through inicializar, which adds the optional border and
 * then creates each component through a lazy getter. The check boxes are enabled from the start,
 * while the two masked date fields start disabled. The date fields change only through
 * setEnabledFechasPlazos or the overridden setEnabled, and limpiarFechasPlazos empties their
 * values.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel que incluye los campos referentes a la liquidación presentada fuera de plazo, como son:<br>
 * <ul>
 * <li>CHECK de liquidación fuera de plazo.</li>
 * <li>CHECK de liquidación con plazo prorrogado.</li>
 * <li>Fecha fin de plazo y fecha de presentación.</li>
 * </ul>
 */

public class PanelFueraPlazoPruebaProrroga extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private JLabel jlblFechaPresentacion = null;
	private JLabel jlblFechaFinPlazo     = null; 
	
	private JFormattedTextField jtxfFechaPresentacion = null;
	private JFormattedTextField jtxfFechaFinPlazo     = null;
	
	private JCheckBox jchkFueraPlazo          = null;
	private JCheckBox jchkProrrogaFueraPlazo  = null;

	// ----------------------------------------------------------------------------------------------
	// constructores
	// ----------------------------------------------------------------------------------------------

	public PanelFueraPlazoPruebaProrroga() {
		// The default constructor builds a panel without a border or title text.
		this(null, false);
	}
	
	public PanelFueraPlazoPruebaProrroga(String titulo, boolean borde) {
		// Fijar el título
		this.inicializar(titulo, borde);
	}

	// ----------------------------------------------------------------------------------------------
	// inicialización de componentes
	// ----------------------------------------------------------------------------------------------

	private void inicializar(String titulo, boolean borde) {

		// Título del panel
		if (borde) {
			// A border is built only when borde is true; a null titulo is replaced by an empty
			// string, so the border never receives null text.
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, (titulo!=null?titulo:""), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			titledBorder.setTitleColor(java.awt.Color.black);
			this.setBorder(titledBorder);
		}

		// Because the layout is null, the fixed size and each child's bounds decide everything on
		// screen. For example, the deadline label runs from y 64 to 83 and its field from y 63 to
		// 83, on the same row.
		setLayout(null);
		setSize(265, 120);
		setPreferredSize(new java.awt.Dimension(265,120));

		// The order of these calls fixes when each lazy getter first runs; every component exists
		// once the constructor returns.
		add(getJlblFechaPresentacion());
		add(getJtxfFechaPresentacion());
		add(getJchkFueraPlazo());
		add(getJchkProrrogaFueraPlazo());
		add(getJlblFechaFinPlazo());
		add(getJtxfFechaFinPlazo());

	}
	
	// ----------------------------------------------------------------------------------------------
	// getters de componentes
	// ----------------------------------------------------------------------------------------------
	
	private JLabel getJlblFechaPresentacion() {
		// Built once on first call; the label is placed with separate setSize and setLocation,
		// giving the area 20,92 to 152,112.
		if (jlblFechaPresentacion == null) {
			jlblFechaPresentacion = new JLabel();
			jlblFechaPresentacion.setText("Fecha de presentación\r\n");
			jlblFechaPresentacion.setSize(new java.awt.Dimension(132, 20));
			jlblFechaPresentacion.setLocation(new java.awt.Point(20, 92));
			jlblFechaPresentacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblFechaPresentacion;
	}
	
	public JFormattedTextField getJtxfFechaPresentacion() {
		if (jtxfFechaPresentacion == null) {
			jtxfFechaPresentacion = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// With PERSIST, typed text survives a focus change without being committed to or
			// reverted from the field's value.
			jtxfFechaPresentacion.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaPresentacion.setPreferredSize(new java.awt.Dimension(40, 20));
			jtxfFechaPresentacion.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaPresentacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// The field starts disabled and shaded with the non-focusable colour; both are changed
			// together only by setEnabledFechasPlazos.
			jtxfFechaPresentacion.setEnabled(false);
			jtxfFechaPresentacion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			// These bounds override the 40 by 20 preferred size for placement, since no layout
			// manager reads it.
			jtxfFechaPresentacion.setBounds(167, 91, 78, 20);
		}
		return jtxfFechaPresentacion;
	}
	
	private JLabel getJlblFechaFinPlazo() {
		if (jlblFechaFinPlazo == null) {
			jlblFechaFinPlazo = new JLabel();
			jlblFechaFinPlazo.setBounds(20, 64, 106, 19);
			jlblFechaFinPlazo.setText("Fecha fin de plazo\r\n");
			jlblFechaFinPlazo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblFechaFinPlazo;
	}
	
	public JFormattedTextField getJtxfFechaFinPlazo() {
		// Same construction as the filing date field, one row higher at y 63.
		if (jtxfFechaFinPlazo == null) {
			jtxfFechaFinPlazo = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			jtxfFechaFinPlazo.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaFinPlazo.setPreferredSize(new java.awt.Dimension(40, 20));
			jtxfFechaFinPlazo.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaFinPlazo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfFechaFinPlazo.setEnabled(false);
			jtxfFechaFinPlazo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaFinPlazo.setBounds(167, 63, 78, 20);
		}
		return jtxfFechaFinPlazo;
	}
	
	public JCheckBox getJchkFueraPlazo() {
		// Nothing in this class reacts to this box being ticked; enabling the dates is left to
		// whoever calls setEnabledFechasPlazos.
		if (jchkFueraPlazo == null) {
			jchkFueraPlazo = new JCheckBox();
			jchkFueraPlazo.setText("Liquidación fuera de plazo");
			jchkFueraPlazo.setToolTipText("Liquidación fuera de plazo");
			jchkFueraPlazo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jchkFueraPlazo.setBounds(20, 5, 176, 21);
		}
		return jchkFueraPlazo;
	}
	
	public JCheckBox getJchkProrrogaFueraPlazo() {
		if (jchkProrrogaFueraPlazo == null) {
			jchkProrrogaFueraPlazo = new JCheckBox();
			jchkProrrogaFueraPlazo.setText("Liquidación con plazo prorrogado");
			jchkProrrogaFueraPlazo.setToolTipText("Liquidación con plazo prorrogado");
			jchkProrrogaFueraPlazo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));			
			jchkProrrogaFueraPlazo.setBounds(20, 25, 215, 21);
			
		}
		return jchkProrrogaFueraPlazo;
	}
	
	
	// ----------------------------------------------------------------------------------------------
	// métodos de negocio
	// ----------------------------------------------------------------------------------------------

	public void setEnabledFechasPlazos(boolean estado){
		// Switches both date fields and their backgrounds in step. With true they become editable
		// and white; with false they become read-only and take the shared non-focusable colour.
		getJtxfFechaPresentacion().setEnabled(estado);
		getJtxfFechaFinPlazo().setEnabled(estado);
		if (estado) {
			getJtxfFechaPresentacion().setBackground(java.awt.Color.WHITE);
			getJtxfFechaFinPlazo().setBackground(java.awt.Color.WHITE);
		} else {
			getJtxfFechaPresentacion().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfFechaFinPlazo().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	public void limpiarFechasPlazos(){
		// Clears both fields by setting their value to an empty string; their enabled state and
		// colours are untouched.
		getJtxfFechaPresentacion().setValue("");
		getJtxfFechaFinPlazo().setValue("");
	}
	
	/**
	 * The overridden setEnabled applies estado to both check boxes and both date fields, without
	 * calling the superclass method, so only the children change state.
	 */
	@Override
	public void setEnabled(boolean estado) {
		getJchkFueraPlazo().setEnabled(estado);
		getJchkProrrogaFueraPlazo().setEnabled(estado);
		setEnabledFechasPlazos(estado);
	}

}
