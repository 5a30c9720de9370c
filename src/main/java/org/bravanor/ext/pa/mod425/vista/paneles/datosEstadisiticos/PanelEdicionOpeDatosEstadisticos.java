/*
 * Builds a fixed-layout editing panel for one statistical-data entry. It holds a key combo,
 * activity and regime combos, two read-only percentage boxes with a checkbox, and a row of four
 * action buttons. The constructor calls every lazy getter once, so every component exists before
 * setEnabled or setEnabledProrratas use the fields directly. setEnabled switches the activity and
 * regime combos and the percentage boxes between white and the non-focusable colour.
 * setEnabledProrratas on its own makes the percentage boxes editable, and clears them when turned
 * off. Outside code reacts to the checkbox through addItemListener.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;

@SuppressWarnings("serial")
public class PanelEdicionOpeDatosEstadisticos extends JPanel {

	/**
	 * One shared helper supplies the popup-menu listener that each combo in this panel receives.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	
	private JLabel jlbClave;	
	private JComboBox jcmbClave;
	
	private JLabel jlblActEpigrIAE;
	private JComboBox jcmbCodigoActividad;
	
	private JLabel jlblRegimen;	
	private JComboBox jcmbRegimen;
	
	private JLabel jlblProrrataProvisional;
	private JTextField jtxfProrrataProvisional;
	
	private JLabel jlblProrrataDefinitiva;
	private JTextField jtxfProrrataDefinitiva;
	
	private JLabel jlblProrrataEspecial;
	private JCheckBox jchkProrrataEspecial;
	
	/**
	 * These buttons are package-private, unlike the other components, so classes in the same
	 * package can reach the fields directly; each one is still created by its getter.
	 */
	JButton jbtnNuevo;
	JButton jbtnModificar;
	JButton jbtnEliminar;
	JButton jbtnCancelar;
	
	public PanelEdicionOpeDatosEstadisticos() {		
		inicializar();
	}
	
	/**
	 * With a null layout every child is placed only by its own setBounds. The fixed 836x206 size,
	 * set as both size and preferred size, keeps the border and the bottom button row (y 170 plus
	 * 23 high) inside the area a parent layout gives the panel.
	 */
	private void inicializar() {
		
		TitledBorder tb = BorderFactory.createTitledBorder(null, "Editor de datos estadísticos ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		tb.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		tb.setTitleColor(Color.BLACK);
		setBorder(tb);
		setLayout(null);
		setSize(new Dimension(836, 206));
		setPreferredSize(new Dimension(836, 206));
		
		// Each getter builds its component on the first call and returns that same instance
		// afterwards, so adding through the getters here is what creates every field.
		add(getJlbClave(), null);
		add(getJcmbClave(), null);
		add(getJlblActEpigrIAE(), null);
		add(getJcmbCodigoActividad(), null);
		add(getJlblRegimen(), null);
		add(getJcmbRegimen(), null);
		add(getJlblProrrataProvisional(), null);
	    add(getJtxfProrrataProvisional(), null);
	    add(getJlblProrrataDefinitiva(), null);
	    add(getJtxfProrrataDefinitiva(), null);	   	    
	    add(getJlblProrrataEspecial(), null);
	    add(getJchkProrrataEspecial(), null);
	    
	    add(getJbtnNuevo(), null);
	    add(getJbtnModificar(), null);
	    add(getJbtnEliminar(), null);
	    add(getJbtnCancelar(), null);
	}	
	
	/**
	 * Rótulo Clave 
	 */
	public JLabel getJlbClave() {
		if(jlbClave == null) {
			jlbClave = new JLabel("Clave");
			jlbClave.setFont(JFrameModelo425.FUENTE_ARIAL_12);	
			jlbClave.setBounds(14, 45, 46, 14);
		}
		return jlbClave;
	}

	/**
	 * Combo Clave
	 */
	public JComboBox getJcmbClave() {
		if (jcmbClave == null) {
			jcmbClave = new JComboBox();
			// Editable, so the user can type a value as well as pick one from the list.
			jcmbClave.setEditable(true);
			jcmbClave.setBounds(7, 65, 620, 20);
			jcmbClave.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jcmbClave.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbClave;
	}

	/**
	 * Rotulo Epígrafe IAE/Código actividad - Descripción actividad
	 */
	public JLabel getJlblActEpigrIAE() {
		if(jlblActEpigrIAE == null) {
			jlblActEpigrIAE = new JLabel("<html><left>Epígrafe IAE/Código actividad - Descripción actividad</left>\r\n</html>");
			jlblActEpigrIAE.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblActEpigrIAE.setBounds(14, 105, 326, 14);						
		}
		return jlblActEpigrIAE;
	}
	
	public JComboBox getJcmbCodigoActividad() {
		if (jcmbCodigoActividad == null) {
			jcmbCodigoActividad = new JComboBox();
			jcmbCodigoActividad.setEditable(true);
			jcmbCodigoActividad.setBounds(7, 125, 349, 20);
			jcmbCodigoActividad.setFont(JFrameModelo425.FUENTE_ARIAL_12);				
			jcmbCodigoActividad.addPopupMenuListener(paJComboUtils.modeloItemJcombo());			
			jcmbCodigoActividad.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbCodigoActividad;
	}
	
	/**
	 * Rótulo Regimen aplicable/Codigo Regimen - Descripción regimen 
	 */
	public JLabel getJlblRegimen() {
		if(jlblRegimen == null) {
			jlblRegimen = new JLabel("Régimen aplicable/Código régimen - Descripción régimen");
			jlblRegimen.setFont(JFrameModelo425.FUENTE_ARIAL_12);			
			jlblRegimen.setBounds(382, 105, 349, 14);				
		}
		return jlblRegimen;
	}
	
	public JComboBox getJcmbRegimen() {
		if (jcmbRegimen == null) {
			jcmbRegimen = new JComboBox();
			jcmbRegimen.setEditable(true);	
			jcmbRegimen.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jcmbRegimen.setBounds(377, 125, 451, 20);
			jcmbRegimen.addPopupMenuListener(paJComboUtils.modeloItemJcombo());			
		}
		return jcmbRegimen;
	}
	
	/**
	 * Rotulo % Provisional Prorrata General
	 */
	public JLabel getJlblProrrataProvisional() {
		if (jlblProrrataProvisional == null) {
			// HTML lets the caption wrap inside the 80-pixel width. Bottom alignment in the
			// 43-pixel-high label (y 15 to 58) keeps its last line just above the box at y 65.
			jlblProrrataProvisional = new JLabel("<html><center>% provisional prorrata general</center>\r\n</html>");
			jlblProrrataProvisional.setVerticalAlignment(JLabel.BOTTOM);
			jlblProrrataProvisional.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblProrrataProvisional.setBounds(632, 15, 80, 43);
		}
		return jlblProrrataProvisional;
	}

	/**
	 * Recuadro % Provisional Prorrata General
	 */
	public JTextField getJtxfProrrataProvisional() {
		if (jtxfProrrataProvisional == null) {
			jtxfProrrataProvisional = new JTextField();
			// The box is created read-only, disabled, out of the focus cycle and in the
			// non-focusable colour; only setEnabledProrratas(true) makes it editable and
			// focusable.
			jtxfProrrataProvisional.setEditable(false);
			jtxfProrrataProvisional.setEnabled(false);
			jtxfProrrataProvisional.setFocusable(false);
			jtxfProrrataProvisional.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfProrrataProvisional.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfProrrataProvisional.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfProrrataProvisional.setBounds(new Rectangle(642, 65, 60, 20));	
			jtxfProrrataProvisional.setComponentPopupMenu(JFrameModeloComun
					.getMenuEmergente());			
		}
		return jtxfProrrataProvisional;
	}

	/**
	 * Rotulo % Definitivo Prorrata General
	 */
	public JLabel getJlblProrrataDefinitiva() {
		if (jlblProrrataDefinitiva == null) {
			jlblProrrataDefinitiva = new JLabel("<html><center>% definitivo prorrata general</center>\r\n</html>");
			jlblProrrataDefinitiva.setVerticalAlignment(JLabel.BOTTOM);
			jlblProrrataDefinitiva.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblProrrataDefinitiva.setBounds(707, 15, 80, 43);
		}
		return jlblProrrataDefinitiva;
	}
	
	/**
	 * Recuadro % Definitivo Prorrata General
	 */
	public JTextField getJtxfProrrataDefinitiva() {
		if (jtxfProrrataDefinitiva == null) {
			jtxfProrrataDefinitiva = new JTextField();
			jtxfProrrataDefinitiva.setEditable(false);
			jtxfProrrataDefinitiva.setEnabled(false);
			jtxfProrrataDefinitiva.setFocusable(false);
			jtxfProrrataDefinitiva.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfProrrataDefinitiva.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfProrrataDefinitiva.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// Sits at x 717, ten pixels right of its caption at 707, matching the 632/642 offset
			// of the provisional box.
			jtxfProrrataDefinitiva.setBounds(new Rectangle(717, 64, 60, 20));
			jtxfProrrataDefinitiva.setComponentPopupMenu(JFrameModeloComun
					.getMenuEmergente());
		}
		return jtxfProrrataDefinitiva;
	}
	
	/**
	 * Rotulo Prorrata Especial
	 */
	public JLabel getJlblProrrataEspecial() {
		if (jlblProrrataEspecial == null) {
			jlblProrrataEspecial = new JLabel("<html><center>" +
					"Prorrata especial</center></html>");
			jlblProrrataEspecial.setVerticalAlignment(JLabel.BOTTOM);
			jlblProrrataEspecial.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblProrrataEspecial.setBounds(777, 15, 60, 43);
		}
		return jlblProrrataEspecial;
	}
	
	/**
	 * Recuadro Prorrata Especial
	 */
	public JCheckBox getJchkProrrataEspecial() {
		if (jchkProrrataEspecial == null) {
			jchkProrrataEspecial = new JCheckBox();			
			// Starts disabled; setEnabledProrratas is the only method here that enables it.
			jchkProrrataEspecial.setEnabled(false);
			jchkProrrataEspecial.setName("prorrataEspecial");
			jchkProrrataEspecial.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkProrrataEspecial.setBounds(new Rectangle(797, 65, 20, 20));
		}
		return jchkProrrataEspecial;
	}
	
	/**
	 * Botón añadir
	 */
	public JButton getJbtnNuevo() {
		if (jbtnNuevo == null) {
			jbtnNuevo = new JButton("Añadir");
			// The component name is the action constant's string, which gives each of the four
			// buttons a distinct identifier readable through getName().
			jbtnNuevo.setName(JFrameModeloComun.Accion.ANADIR_OPERACION.toString());
			// The buttons are 110 wide and start 111 pixels apart on one row, at 257, 368, 479 and
			// 590, so the last one ends at x 700.
			jbtnNuevo.setBounds(257, 170, 110, 23);
			jbtnNuevo.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		}
		return jbtnNuevo;
	}

	/**
	 * Botón modificar
	 */
	public JButton getJbtnModificar() {
		if (jbtnModificar == null) {
			jbtnModificar = new JButton("Modificar");
			jbtnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_OPERACION.toString());
			jbtnModificar.setBounds(368, 170, 110, 23);
			jbtnModificar.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		}
		return jbtnModificar;
	}

	/**
	 * Botón eliminar
	 */
	public JButton getJbtnEliminar() {
		if (jbtnEliminar == null) {
			jbtnEliminar = new JButton("Eliminar");
			jbtnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_OPERACION.toString());
			jbtnEliminar.setBounds(479, 170, 110, 23);
			jbtnEliminar.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		}
		return jbtnEliminar;
	}
	
	/**
	 * Botón Cancelar
	 */
	public JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_OPERACION.toString());
			jbtnCancelar.setBounds(590, 170, 110, 23);
			jbtnCancelar.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		}
		return jbtnCancelar;
	}

	/**
	 * Only the activity and regime combos, the two percentage boxes and the checkbox are affected.
	 * The key combo, the buttons and the panel's own enabled flag stay as they were, since super
	 * is not called. The checkbox is ticked on true and cleared on false.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		jcmbCodigoActividad.setEnabled(enabled);		
		jcmbRegimen.setEnabled(enabled);
		jtxfProrrataProvisional.setEnabled(enabled);
		jtxfProrrataDefinitiva.setEnabled(enabled);
		jchkProrrataEspecial.setSelected(enabled);
		
	    // For an editable combo the visible field is the editor component, so its background is
	    // set there. The cast relies on that editor being a JTextField, as the default Swing combo
	    // editor is.
	    if (enabled) {
	    	jcmbCodigoActividad.getEditor().getEditorComponent()
			.setBackground(Color.WHITE);
	    	((JTextField)jcmbCodigoActividad.getEditor().getEditorComponent()).setOpaque(false);
	    	jcmbRegimen.getEditor().getEditorComponent()
			.setBackground(Color.WHITE);
	    	((JTextField)jcmbRegimen.getEditor().getEditorComponent()).setOpaque(false);
			jtxfProrrataProvisional.setBackground(Color.WHITE);
			jtxfProrrataDefinitiva.setBackground(Color.WHITE);
		} else {
			jcmbCodigoActividad.getEditor().getEditorComponent()
			.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
	    	((JTextField)jcmbCodigoActividad.getEditor().getEditorComponent()).setOpaque(true);
			jcmbRegimen.getEditor().getEditorComponent()
			.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
	    	((JTextField)jcmbRegimen.getEditor().getEditorComponent()).setOpaque(true);
			jtxfProrrataProvisional.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);					
			jtxfProrrataDefinitiva.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);					
		}
	}
	
	/**
	 * Controls the two percentage boxes and the checkbox apart from setEnabled. Editable,
	 * focusable and enabled are set together so that a box both accepts input and looks active.
	 */
	public void setEnabledProrratas(boolean enabled) {
		jtxfProrrataProvisional.setEditable(enabled);
		jtxfProrrataDefinitiva.setEditable(enabled);
		jtxfProrrataProvisional.setFocusable(enabled);
		jtxfProrrataDefinitiva.setFocusable(enabled);
		jtxfProrrataProvisional.setEnabled(enabled);
		jtxfProrrataDefinitiva.setEnabled(enabled);
		jchkProrrataEspecial.setEnabled(enabled);
		
	    if (enabled) {
	    	jtxfProrrataProvisional.setBackground(Color.WHITE);
			jtxfProrrataDefinitiva.setBackground(Color.WHITE);
		} else {
			jtxfProrrataProvisional.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);					
			jtxfProrrataDefinitiva.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			
			// Turning prorrata entry off also discards it: setEnabledProrratas(false) leaves both
			// boxes empty and the checkbox unticked, which fires an item event if it was ticked.
			jtxfProrrataProvisional.setText("");
			jtxfProrrataDefinitiva.setText("");
			jchkProrrataEspecial.setSelected(enabled);
		}
	}
	
	/**
	 * Only the prorrata checkbox is wired, and a null listener is ignored. Because setSelected
	 * fires item events when the state changes, setEnabled and setEnabledProrratas(false) can also
	 * reach this listener.
	 */
	public void addItemListener(ItemListener itemListener) {
		if (itemListener != null) {
			getJchkProrrataEspecial()
					.addItemListener(itemListener);
		}
	}

	/**
	 * Mirrors addItemListener: null is ignored and only the checkbox's listener list changes.
	 */
	public void removeItemListener(ItemListener itemListener) {
		if (itemListener != null) {
			getJchkProrrataEspecial()
					.removeItemListener(itemListener);
		}
	}			
	
}
