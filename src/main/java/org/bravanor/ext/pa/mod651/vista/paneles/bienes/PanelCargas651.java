/*
 * Rearranges the inherited PanelCargas components and adds a Tipo combo and a Porcentaje field.
 * Each overridden getter moves the inherited component to this layout on every call and returns
 * the same instance. The enable and clear methods extend the base versions to cover the two added
 * components, using pale yellow for fields that cannot be edited.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes.PanelCargas;

public class PanelCargas651 extends PanelCargas
{

	private JLabel jlblTipo = null;
	private JLabel jlblPorcentaje = null;
	
	private JTextField jtxfPorcentaje = null;
	
	private JComboBox	jcmbTipo		= null;
	

	JButton btnNuevo, btnModificar, btnEliminar, btnCancelar, btnCargaSiguiente, btnCargaAnterior;
	
	public PanelCargas651()
	{
		super();
		inicializar();
	}

	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Cargas/Deudas deducibles ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setPreferredSize(new Dimension(900, 128));
		
		
		// Labels sit at y 26 and fields at y 45, in columns: número 10, tipo 50, descripción 140,
		// valor total 433, porcentaje 630, participación 720.
		add(getJlblTipo(), null);
		add(getJlblPorcentaje(), null);

		add(getJcmbTipo(), null);
		
		add(getJtxfDescripcion(), null);
		add(getJtxfPorcentaje(), null);
		
		// Edit buttons step 80 pixels from x 10 to 250 at y 90; Anterior at 753 comes before
		// Siguiente at 804, then información at 860.
		super.getJBtnNuevaCarga().setLocation(10, 90);
		super.getJBtnModificarCarga().setLocation(90, 90);
		super.getJBtnEliminarCarga().setLocation(170, 90);
		super.getJBtnCancelarCarga().setLocation(250, 90);
		super.getJBtnCargaSiguiente().setLocation(804, 90);
		super.getJBtnCargaAnterior().setLocation(753, 90);
		super.getJbtnInformacion().setLocation(860, 90);
		
	}

	public JLabel getJlblTipo()
	{
		if (jlblTipo == null)
		{
			jlblTipo = new JLabel("Tipo");
			jlblTipo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipo.setSize(74, 14);
			jlblTipo.setLocation(50, 26);
		}
		return jlblTipo;
	}

	public JLabel getJlblPorcentaje()
	{
		if (jlblPorcentaje == null)
		{
			jlblPorcentaje = new JLabel("Porcentaje\r\n");
			jlblPorcentaje.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPorcentaje.setSize(74, 14);
			jlblPorcentaje.setLocation(630, 26);
		}
		return jlblPorcentaje;
	}

	@Override
	public JLabel getJlblNumeroCarga()
	{
		super.getJlblNumeroCarga().setLocation(10, 26);
		return super.getJlblNumeroCarga();
	}

	@Override
	public JLabel getJlblDescripcion() 
	{
		super.getJlblDescripcion().setLocation(140, 26);
		return super.getJlblDescripcion();
	}

	@Override
	public JLabel getJlblValorTotal()
	{
		super.getJlblValorTotal().setLocation(433, 26);
		return super.getJlblValorTotal();
	}

	@Override
	public JLabel getJlblValorParticipacion()
	{
		super.getJlblValorParticipacion().setLocation(720, 26);
		return super.getJlblValorParticipacion();
	}

	public JComboBox getJcmbTipo()
	{
		if (jcmbTipo == null) 
		{
			jcmbTipo = new JComboBox();
			// Editable, so a tipo can be typed; its editor's text component is what setEnabled and
			// setEnabledTipoCarga recolour.
			jcmbTipo.setEditable(true);
			jcmbTipo.setLocation(new Point(50, 45));
			jcmbTipo.setSize(80, 20);
			jcmbTipo.setFont(new Font("Arial", Font.PLAIN, 13));
			
		}
		return jcmbTipo;
	}

	@Override
	public JTextField getJtxfNumeroCarga()
	{
		super.getJtxfNumeroCarga().setLocation(10, 45);
		return super.getJtxfNumeroCarga();
	}

	@Override
	public JTextField getJtxfDescripcion()
	{
		super.getJtxfDescripcion().setLocation(140, 45);
		super.getJtxfDescripcion().setSize(267, 20);
		JTextField jtxfDescripcion = super.getJtxfDescripcion();
		// The width set to 267 above is replaced here, so the field spans x 140 to 422, ahead of
		// valor total at 433.
		jtxfDescripcion.setSize(282, 20);
		return jtxfDescripcion;
	}

	@Override
	public JTextField getJtxfValorTotal()
	{
		super.getJtxfValorTotal().setLocation(433, 45);
		return super.getJtxfValorTotal();
	}

	@Override
	public JTextField getJtxfValorParticipacion()
	{
		super.getJtxfValorParticipacion().setLocation(720, 45);
		// 165 wide from x 720 ends at 885, inside the 900 preferred width.
		super.getJtxfValorParticipacion().setSize(165, 20);
		return super.getJtxfValorParticipacion();
	}

	public JTextField getJtxfPorcentaje() {
		if (jtxfPorcentaje == null) {
			jtxfPorcentaje = new JTextField();
			// Read-only on pale yellow until setEnabledPorcentaje(true) opens it.
			jtxfPorcentaje.setEditable(false);
			jtxfPorcentaje.setHorizontalAlignment(0);
			jtxfPorcentaje.setLocation(630, 45);
			jtxfPorcentaje.setSize(80, 20);
			jtxfPorcentaje.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfPorcentaje.setBackground(new Color(255, 255, 216));
		}
		return jtxfPorcentaje;
	}
	
	@Override
	public void setEnabled(boolean activado)
	{
		// Base components first, then the combo; its editor turns white when enabled and pale
		// yellow when not. The casts require the editor component to be a JTextField.
		super.setEnabled(activado);
		getJcmbTipo().setEnabled(activado);
		if (activado)
			{
				jcmbTipo.getEditor().getEditorComponent().setBackground(Color.WHITE);
				((JTextField)jcmbTipo.getEditor().getEditorComponent()).setOpaque(true);
			}

			else
			{
				jcmbTipo.getEditor().getEditorComponent().setBackground(new Color(255, 255, 216));
				((JTextField)jcmbTipo.getEditor().getEditorComponent()).setOpaque(true);
				
			}
		
	}
	
	/**
	 * Same combo handling as setEnabled, but the inherited fields and buttons are untouched, so
	 * the tipo can be locked on its own.
	 */
	public void setEnabledTipoCarga(boolean activado) {
		getJcmbTipo().setEnabled(activado);
		if (activado)
		{
			jcmbTipo.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipo.getEditor().getEditorComponent()).setOpaque(true);
		}

		else
		{
			jcmbTipo.getEditor().getEditorComponent().setBackground(new Color(255, 255, 216));
			((JTextField)jcmbTipo.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	public void setEnabledPorcentaje(boolean activado) {
		getJtxfPorcentaje().setEnabled(activado);
		// Enabled and editable are set together, so the field either takes input on white or is
		// read-only on pale yellow.
		this.jtxfPorcentaje.setEditable(activado);
		if (activado)
			getJtxfPorcentaje().setBackground(Color.WHITE);
		else
			getJtxfPorcentaje().setBackground(new Color(255, 255, 216));
		
	}
	
	@Override
	public void limpiarPanel() 
	{
		super.limpiarPanel();
		getJtxfNumeroCarga().setText("");
		// Index -1 leaves no tipo selected.
		getJcmbTipo().setSelectedIndex(-1);
		getJtxfPorcentaje().setText("");
	}
	
	/**
	 * Lighter clear: unlike limpiarPanel it does not itself reset the carga number or the tipo; it
	 * clears the percentage after the base clearing.
	 */
	public void limpiarComponentesCarga()
	{
		super.limpiarPanel();
		getJtxfPorcentaje().setText("");
	}
	
}
