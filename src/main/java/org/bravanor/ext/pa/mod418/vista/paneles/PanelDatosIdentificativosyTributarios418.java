/*
 * Extends the shared identification panel with 418-specific controls: an entity type combo, a
 * dominant-entity NIF field and the embedded panel of tax yes/no questions. addPaneles places them
 * at absolute positions and limpiarPaneles resets them. setEnabledNifEntidad switches the NIF
 * field between an editable state and a cleared, grey, unfocusable one. Every control is created
 * lazily, so each getter returns one shared instance.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativosyTributarios;

/**
 * <p>
 * Panel Datos Identificativos y Tributarios 418
 *
 *
 */
public class PanelDatosIdentificativosyTributarios418 extends PanelDatosIdentificativosyTributarios
{

	private static final long serialVersionUID = -1L;
	
	// Constantes
	private static final int ALTO_PANEL = 387;
	
	// Elementos gráficos
	private JLabel jlblTipoEntidad = null;
	private JLabel jlblNifEntidadDominante = null;
	private JTextField jtxfNifEntidadDominante;
	private JComboBox jcmbTipoEntidad;
	private PanelDatosTributarios418 panelDatosTributarios418;
	
	/**
	 * Constructor
	 */
	public PanelDatosIdentificativosyTributarios418()
	{
		// 387 leaves room for the embedded tax panel placed at y 255 with height 126, which ends
		// at 381; 844 is the width passed to the base panel.
		super(" 2 - Datos identificativos ", 844, ALTO_PANEL);
	}
	
	
	@Override
	public void addPaneles()
	{
		// The controls sit on one row at y 210: type label at x 58, combo from 154 to 259, NIF
		// label from 328, and NIF field from 493 to 588. The tax panel goes below them at (52,
		// 255).
		this.add(getJlblNifEntidadDominante(), null);
		this.add(getJtxfNifEntidadDominante(), null);
		this.add(getJlblTipoEntidad(), null);
		this.add(getJcmbTipoEntidad(), null);
		this.add(getPanelDatosTributarios418(), null);
	}

	
	@Override
	public void limpiarPaneles()
	{
		// Clears the entity row first, then delegates to the embedded panel's own reset.
		this.limpiarEntidad();
		this.getPanelDatosTributarios418().limpiarPaneles();
	}
	
	public void limpiarEntidad(){
		this.limpiarNifEntidad();
		// setSelectedIndex(0) needs at least one item in the combo, because JComboBox throws
		// IllegalArgumentException on an empty model; this class adds no items.
		this.getJcmbTipoEntidad().setSelectedIndex(0);
	}
	
	private void limpiarNifEntidad(){		
		this.getJtxfNifEntidadDominante().setText("");
	}
	
	public void setEnabledNifEntidad(boolean enabled){
		if (enabled){
			this.getJtxfNifEntidadDominante().setBackground(Color.WHITE);
		} else {
			// Disabling clears the text before greying the field, so a NIF typed earlier does not
			// stay hidden in a field the user can no longer reach.
			limpiarNifEntidad();
			this.getJtxfNifEntidadDominante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		// Enabled, editable and focusable always change together, so the field is either fully
		// usable or fully inert.
		this.getJtxfNifEntidadDominante().setEnabled(enabled);
		this.getJtxfNifEntidadDominante().setEditable(enabled);
		this.getJtxfNifEntidadDominante().setFocusable(enabled);
	}

	/**
	* This method initializes jlblNifEntidadDominante	
	* 	
	* @return JLabel	
	*/
	private JLabel getJlblNifEntidadDominante() 
	{
		if (jlblNifEntidadDominante == null) 
		{
			jlblNifEntidadDominante = new JLabel();
			jlblNifEntidadDominante.setText("NIF de la entidad dominante");
		    jlblNifEntidadDominante.setBounds(328, 210, 163, 20);
		    jlblNifEntidadDominante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblNifEntidadDominante;
	}
	
	/**
	 * This method initializes jtxfNifEntidadDominante	
	 * 	
	 * @return JTextField	
	 */
	public JTextField getJtxfNifEntidadDominante() 
	{
		if (jtxfNifEntidadDominante == null) 
		{
			jtxfNifEntidadDominante = new JTextField();
			// The field starts in the same state setEnabledNifEntidad(false) produces, grey and
			// unreachable, until that method enables it.
			jtxfNifEntidadDominante.setEnabled(false);
			jtxfNifEntidadDominante.setEditable(false);					
			jtxfNifEntidadDominante.setFocusable(false);			
			jtxfNifEntidadDominante.setText("");
			jtxfNifEntidadDominante.setHorizontalAlignment(JTextField.LEFT);
			jtxfNifEntidadDominante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfNifEntidadDominante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfNifEntidadDominante.setBounds(493, 210, 95, 20);
			jtxfNifEntidadDominante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfNifEntidadDominante;
	}
	
	/**
	 * Tipo de entidad
	 * 
	 * @return
	 */
	private JLabel getJlblTipoEntidad()
	{
		if(jlblTipoEntidad == null)
		{
			jlblTipoEntidad = new JLabel();
			jlblTipoEntidad.setText("Tipo de entidad");
			jlblTipoEntidad.setBounds(58, 210, 91, 20);
			jlblTipoEntidad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblTipoEntidad;
	}
	
	 /**
	 * @return the jcmbTipoEntidad
	 */
	public JComboBox getJcmbTipoEntidad() {
		
		if(jcmbTipoEntidad ==null){
			jcmbTipoEntidad = new JComboBox<>();
			jcmbTipoEntidad.setBounds(154, 211, 105, 20);
			jcmbTipoEntidad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipoEntidad.setMaximumRowCount(20);
			jcmbTipoEntidad.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// The combo is editable, so the user may type a value that is not in its list.
			jcmbTipoEntidad.setEditable(true);
		}
		
		return jcmbTipoEntidad;
	}

	/**
	 * @return the panelDatosTributarios418
	 */
	public PanelDatosTributarios418 getPanelDatosTributarios418() {
		if(panelDatosTributarios418 == null){
			panelDatosTributarios418 = new PanelDatosTributarios418();
			panelDatosTributarios418.setLocation(52, 255);
		}
		return panelDatosTributarios418;
	}

	
	

}
