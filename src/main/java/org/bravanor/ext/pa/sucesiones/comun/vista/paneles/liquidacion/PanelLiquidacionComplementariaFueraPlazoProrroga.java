/*
 * Builds a 900 by 133 panel, titled for complementary and late settlements. It holds a check box
 * and three fields describing the earlier declaration (date, receipt number and amount paid)
 * beside an embedded PanelFueraPlazoProrroga. The constructor creates and adds every component
 * through lazy getters, placing each at absolute coordinates because the panel has no layout
 * manager. The complementary fields start disabled; setEnabledComplementaria switches them and
 * their backgrounds together, while the plazo methods forward to the embedded panel, which owns
 * the deadline check boxes and dates. limpiarPanelComplementariaFueraPlazo clears both groups in
 * one call.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel que incluye los campos referentes a la liquidaci&oacute;n complementaria, como son:<br>
 * <ul>
 * <li>CHECK de liquidaci&oacute;n complementaria.</li>
 * </ul>
 *  
 *  Los siguientes campos se activan o desactivan con setEnabledComplementaria
 *  <ul>
 *  <li>Fecha de la declaración anterior</li>
 *  <li>Nº justificante de la declaración anterior</li>
 *  <li>Cuota ingresada en la liquidación anterior</li>
 *  </ul>
 *  
 *  Adem&aacute;s, este panel, contiene otro panel, PanelFueraPlazoProrroga:<br>
 *  <ul>
 *  <li>PanelFueraPlazoProrroga, panel que contiene la informaci&oacute;n relativa a la liquidaci&oacute;n fuera de plazo.</li>
 *  </ul>
 *  
 *@see PanelFueraPlazoProrroga
 */

public class PanelLiquidacionComplementariaFueraPlazoProrroga extends JPanel {
	private static final long serialVersionUID = 1L;

	private JLabel jlblFecha                           = null;
	private JCheckBox jchkComplementaria               = null;
	private JLabel jlblJustificante                    = null;
	private JTextField jtxfJustificanteComplentaria    = null;
	private JLabel jlblCuotaAIngresarAnterior          = null;

	private JFormattedTextField jtxfFechaComplementaria = null;
	private JTextField jtxfCuotaComplementaria          = null;
	
	/** 
	 * Panel PanelFueraPlazoProrroga.
	 * 
	 * Este panel contiene los campos de la liquidación fuera de plazo
	 */
	private PanelFueraPlazoProrroga panelFueraPlazoProrroga = null;

	
	
	// ----------------------------------------------------------------------------------------------
	// constructores
	// ----------------------------------------------------------------------------------------------

	public PanelLiquidacionComplementariaFueraPlazoProrroga() {
		// This no-argument constructor is the only one, so every instance gets the same titled
		// border and layout.
		this.inicializar();
	}

	// ----------------------------------------------------------------------------------------------
	// inicialización de componentes
	// ----------------------------------------------------------------------------------------------

	private void inicializar() {

		// Título del panel
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Liquidación adicional o complementaria - Liquidación fuera de plazo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);
		this.setBorder(titledBorder);

		// Without a layout manager each child is positioned by its own bounds. The embedded panel
		// at (622, 9), with its fixed 265 by 120 size, reaches x 887 and y 129, inside the 900 by
		// 133 area.
		setLayout(null);
		setSize(900, 133);
		setPreferredSize(new java.awt.Dimension(900,133));

		// With no layout manager, the null constraint passed to add has no effect; the order only
		// sets the stacking order of the children.
		add(getJlblPeriodo(), null);
		add(getJchkComplementaria(), null);
		add(getJlblJustificante(), null);
		add(getJtxfJustificanteComplementaria(), null);
		add(getJlblCuotaAIngresarAnterior(), null);
		add(getJtxfFechaComplementaria());
		add(getJtxfCuotaComplementaria());

		// The embedded panel is added through its getter, so the instance returned by
		// getPanelFueraPlazoProrroga is the one displayed.
		add(getPanelFueraPlazoProrroga(), null);
		
	}

	
	public PanelFueraPlazoProrroga getPanelFueraPlazoProrroga() {
		if (panelFueraPlazoProrroga==null) {
			// The embedded panel is created without a border or title, so only the outer
			// TitledBorder frames both groups. Its size comes from its own inicializar, so only
			// its location is set here.
			panelFueraPlazoProrroga = new PanelFueraPlazoProrroga(null, false);
			panelFueraPlazoProrroga.setLocation(new java.awt.Point(622, 9));
			
		}
		return panelFueraPlazoProrroga;
	}
	// ----------------------------------------------------------------------------------------------
	// getters de componentes
	// ----------------------------------------------------------------------------------------------
	
	public JLabel getJlblJustificante() {
		if (jlblJustificante == null) {
			jlblJustificante = new JLabel();
			jlblJustificante.setSize(new java.awt.Dimension(87, 20));
			jlblJustificante.setLocation(new java.awt.Point(10,62));
			jlblJustificante.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblJustificante.setText("Nº Justificante");
		}
		return jlblJustificante;
	}
	
	public JTextField getJtxfJustificanteComplementaria() {
		if (jtxfJustificanteComplentaria == null) {
			jtxfJustificanteComplentaria = new JTextField();
			// The field starts disabled, like the date and amount fields; setEnabledComplementaria
			// turns all three on together.
			jtxfJustificanteComplentaria.setEnabled(false);
			jtxfJustificanteComplentaria.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfJustificanteComplentaria.setBackground(new java.awt.Color(255,255,216));
			jtxfJustificanteComplentaria.setBounds(new java.awt.Rectangle(102, 62, 138, 20));
			jtxfJustificanteComplentaria.setName("justificanteComplementario");
			jtxfJustificanteComplentaria.setHorizontalAlignment(SwingConstants.LEFT);
			// Attaches the shared context menu from SwingUtils; the other two complementary fields
			// get none in this class.
			jtxfJustificanteComplentaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfJustificanteComplentaria;
	}

	public JLabel getJlblCuotaAIngresarAnterior() {
		if (jlblCuotaAIngresarAnterior == null) {
			jlblCuotaAIngresarAnterior = new JLabel();
			jlblCuotaAIngresarAnterior.setText("Cuota ingresada");
			jlblCuotaAIngresarAnterior.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblCuotaAIngresarAnterior.setBounds(270, 94, 97, 20);
		}
		return jlblCuotaAIngresarAnterior;
	}

	public JLabel getJlblPeriodo() {
		if (jlblFecha == null) {
			jlblFecha = new JLabel();
			jlblFecha.setBounds(new java.awt.Rectangle(10, 94, 151, 20));
			jlblFecha.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblFecha.setText("Fecha declaración anterior");
		}
		return jlblFecha;
	}
	
	public JCheckBox getJchkComplementaria() {
		if (jchkComplementaria == null) {
			// No listener is attached in this class, so ticking the box does not itself enable the
			// three fields; callers pair it with setEnabledComplementaria.
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("LiquidacionComplementaria");
			jchkComplementaria.setText("Liquidación complementaria");
			jchkComplementaria.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jchkComplementaria.setBounds(new java.awt.Rectangle(6, 30, 215, 20));
		}
		return jchkComplementaria;
	}

	public JFormattedTextField getJtxfFechaComplementaria() {
		if (jtxfFechaComplementaria == null) {
			jtxfFechaComplementaria = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// PERSIST keeps the typed text on focus loss without committing or reverting it, so
			// the field's value can differ from what is shown.
			jtxfFechaComplementaria.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaComplementaria.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaComplementaria.setEnabled(false);
			jtxfFechaComplementaria.setPreferredSize(new java.awt.Dimension(78, 20));
			jtxfFechaComplementaria.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfFechaComplementaria.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaComplementaria.setBounds(162, 94, 78, 20);
		}
		return jtxfFechaComplementaria;
	}

	public JTextField getJtxfCuotaComplementaria() {
		if (jtxfCuotaComplementaria == null) {
			jtxfCuotaComplementaria = new JTextField();
			jtxfCuotaComplementaria.setName("justificanteComplementario");
			// Right alignment suits an amount; the field is a plain JTextField, so no format is
			// enforced on what is typed.
			jtxfCuotaComplementaria.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaComplementaria.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfCuotaComplementaria.setEnabled(false);
			jtxfCuotaComplementaria.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaComplementaria.setBounds(369, 94, 138, 20);
		}
		return jtxfCuotaComplementaria;
	}

	// ----------------------------------------------------------------------------------------------
	// métodos de negocio
	// ----------------------------------------------------------------------------------------------

	/**
	 * Método que activa o desactiva los campos de la liquidación complementaria
	 * @param estado Activa o desactiva los recuadros para la información de la liquidación complementaria
	 */
	public void setEnabledComplementaria(boolean estado) {
		// Toggles the date, receipt and amount fields together, and the if below matches their
		// background: white when editable, the shared non-focusable colour when not. The check box
		// itself is never disabled here.
		getJtxfFechaComplementaria().setEnabled(estado);
		getJtxfJustificanteComplementaria().setEnabled(estado);
		getJtxfCuotaComplementaria().setEnabled(estado);
		
		if (estado) {
			getJtxfFechaComplementaria().setBackground(java.awt.Color.WHITE);
			getJtxfJustificanteComplementaria().setBackground(java.awt.Color.WHITE);
			getJtxfCuotaComplementaria().setBackground(java.awt.Color.WHITE);
		} else {
			getJtxfFechaComplementaria().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfJustificanteComplementaria().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfCuotaComplementaria().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	public void limpiarComplementaria() {
		// The date field is cleared through setValue and the two plain text fields through
		// setText; enabled states are left as they are.
		getJtxfFechaComplementaria().setValue("");
		getJtxfJustificanteComplementaria().setText("");
		getJtxfCuotaComplementaria().setText("");
	}
	
	public void setEnabledFechasPlazos(boolean estado){
		// Forwards to the embedded panel, changing only its two date fields.
		getPanelFueraPlazoProrroga().setEnabledFechasPlazos(estado);
	}
	
	public void limpiarFechasPlazos(){
		getPanelFueraPlazoProrroga().limpiarFechasPlazos();
	}
	
	public void setEnabledPanelPlazos(boolean estado) {
		// Unlike setEnabledFechasPlazos, this goes through the embedded panel's overridden
		// setEnabled, so its two check boxes are switched along with the dates.
		getPanelFueraPlazoProrroga().setEnabled(estado);
	}
	
	public void limpiarPanelComplementariaFueraPlazo() {
		// Clears the three complementary fields and the embedded panel's two dates; no check box
		// is unticked and no field changes its enabled state.
		limpiarComplementaria();
		getPanelFueraPlazoProrroga().limpiarFechasPlazos();
	}

}
