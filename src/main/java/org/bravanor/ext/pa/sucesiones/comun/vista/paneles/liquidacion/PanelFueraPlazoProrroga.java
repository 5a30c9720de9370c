/*
 * Builds a fixed-size Swing panel with two check boxes, one for a late settlement and one for an
 * extended deadline, and two masked date fields for the deadline end and the filing date, all
 * placed at absolute positions. The constructor runs inicializar, which may add a titled border
 * and then adds every component through its lazy getter. After construction each field holds the
 * one instance shown on screen. Callers reach the check boxes and date fields through the public
 * getters, and use setEnabledFechasPlazos, limpiarFechasPlazos and the overridden setEnabled to
 * switch them on or off or clear them.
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

public class PanelFueraPlazoProrroga extends JPanel {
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

	public PanelFueraPlazoProrroga() {
		// Passing a null title and false means no border is created, so a panel built this way
		// shows no title.
		this(null, false);
	}
	
	public PanelFueraPlazoProrroga(String titulo, boolean borde) {
		// Fijar el título
		this.inicializar(titulo, borde);
	}

	// ----------------------------------------------------------------------------------------------
	// inicialización de componentes
	// ----------------------------------------------------------------------------------------------

	private void inicializar(String titulo, boolean borde) {

		// Título del panel
		if (borde) {
			// Only reached when borde is true; a null title becomes an empty string, so a bordered
			// panel always gets a TitledBorder, possibly with no text.
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, (titulo!=null?titulo:""), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			titledBorder.setTitleColor(java.awt.Color.black);
			this.setBorder(titledBorder);
		}

		// With no layout manager, each child is placed only by the bounds its getter sets, and the
		// panel keeps its fixed 265 by 120 size; the date fields end at x 167 + 78 = 245, inside
		// the 265 width.
		setLayout(null);
		setSize(265, 120);
		setPreferredSize(new java.awt.Dimension(265,120));

		// Calling the getters here creates every component before any public getter is used, so
		// callers and the panel share the same instances.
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
		// Lazy creation: the first call builds and positions the label, and later calls return the
		// same object.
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
			// PERSIST keeps whatever the user typed when focus leaves, without committing it to
			// the value or reverting it.
			jtxfFechaPresentacion.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaPresentacion.setPreferredSize(new java.awt.Dimension(40, 20));
			jtxfFechaPresentacion.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaPresentacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// The field starts disabled with the non-editable background;
			// setEnabledFechasPlazos(true) is what switches both its state and its colour to
			// white.
			jtxfFechaPresentacion.setEnabled(false);
			jtxfFechaPresentacion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			// Placement comes from these bounds, not the preferred size, because the panel has no
			// layout manager; this row sits at y 91, below the deadline row at y 63.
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
		// No listener is added here, so ticking the box does not by itself enable the date fields;
		// callers must do that through setEnabledFechasPlazos.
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
		// Enables or disables only the two date fields and leaves the check boxes alone. Each
		// field's background is kept matched to its state: white when editable, the shared
		// non-focusable colour otherwise.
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
		// Sets an empty string as the value of both date fields without changing whether they are
		// enabled, so clearing and disabling are separate calls.
		getJtxfFechaPresentacion().setValue("");
		getJtxfFechaFinPlazo().setValue("");
	}
	
	/**
	 * Cascades to both check boxes and, through setEnabledFechasPlazos, to both date fields;
	 * super.setEnabled is not called, so the panel's own enabled flag stays unchanged while its
	 * children follow estado.
	 */
	@Override
	public void setEnabled(boolean estado) {
		getJchkFueraPlazo().setEnabled(estado);
		getJchkProrrogaFueraPlazo().setEnabled(estado);
		setEnabledFechasPlazos(estado);
	}

}
