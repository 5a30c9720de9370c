/*
 * Lays out the controls for an other-goods property in three rows, reusing most controls from
 * PanelDatosBien and adding an editable subtype combo of its own. Each overriding getter sets size
 * and location on the parent's control and then returns it. inicializar adds the controls in
 * label/control pairs right after super(). habilitaComboDerechoDonado styles the editor of the
 * right combo to match its enabled state, while setEnabled and limpiarPanel are overridden with
 * empty bodies.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;

/**
 * Panel de otros bienes. Hijo de PanelDatosBien.
 */
public class PanelOtrosBienes extends PanelDatosBien {
	
	private JLabel jlblSubtipo = null;
	private JComboBox jcmbSubtipo = null;

	public PanelOtrosBienes() {
		super();
		inicializar();
	}

	private void inicializar() {

		// Controls go in label/control pairs. The getters called here also apply the final bounds,
		// so inherited controls are repositioned at this point.
		this.add(getJlblTipoBien(), null);
		this.add(getJcmbTipoBien(), null);
		this.add(getJlblGanancial(), null);
		this.add(getJcmbGanancial(), null);
		this.add(getJlblDerecho(), null);
		this.add(getJcmbDerecho(), null);
		this.add(getJlblSubtipo(), null);
		this.add(getJcmbSubtipo(), null);
		this.add(getJlblDescripcion(), null);
		this.add(getJtxfDescripcion(), null);
		this.add(getJlblTitularidadDonante(), null);
		this.add(getJcmbTitularidadDonante(), null);
		this.add(getJlblPorcentajeDonado(), null);
		this.add(getJtxfPorcentajeDonado(), null);
		this.add(getJlblSimboloPorcentaje(), null);
		this.add(getJlblValorTotal(), null);
		this.add(getJtxfValorTotal(), null);
		this.add(getJlblValorDeclaradoDonacion(), null);
		this.add(getJtxfValorDeclaradoDonacion(), null);
	}
	
	/**
	 * Ajustamos los campos del padre
	 */
	public JLabel getJlblTipoBien() {
		// Row one puts labels at y 20 and controls at y 38, in columns starting at x 10, 518 and
		// 788. Row two uses y 76 and 94, and row three y 138 to 140 and 156 to 158.
		super.getJlblTipoBien().setSize(new Dimension(150,15));
		super.getJlblTipoBien().setLocation(new Point(10,20));
		return super.getJlblTipoBien();
	}

	public JComboBox getJcmbTipoBien() {
		super.getJcmbTipoBien().setSize(new Dimension(500,20));
		super.getJcmbTipoBien().setLocation(new Point(10,38));
		return super.getJcmbTipoBien();
	}
	
	public JLabel getJlblTitularidadDonante() {
		super.getJlblTitularidadDonante().setSize(new Dimension(200,15));
		super.getJlblTitularidadDonante().setLocation(new Point(518,20));
		return super.getJlblTitularidadDonante();
	}
	
	public JComboBox getJcmbTitularidadDonante() {
		super.getJcmbTitularidadDonante().setSize(new Dimension(262,20));
		super.getJcmbTitularidadDonante().setLocation(new Point(518,38));
		// Editable lets the user type a holder value that is not in the list. Like the bounds,
		// this is set again on every call.
		super.getJcmbTitularidadDonante().setEditable(true);
		return super.getJcmbTitularidadDonante();
	}
	
	public JLabel getJlblGanancial(){
		super.getJlblGanancial().setSize(new Dimension(500,15));
		super.getJlblGanancial().setLocation(new Point(788,20));
		return super.getJlblGanancial();
	}
	
	public JComboBox getJcmbGanancial(){
		super.getJcmbGanancial().setSize(new Dimension(100,20));
		super.getJcmbGanancial().setLocation(new Point(788,38));
		return super.getJcmbGanancial();
	}
	
	/**
	 * This method initializes jlblSubtipo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblSubtipo() {
		// Created once and cached in the field, so later calls return the same label without
		// resetting its bounds.
		if (jlblSubtipo == null) {
			jlblSubtipo = new JLabel();
			jlblSubtipo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSubtipo.setText("Subtipo");
			jlblSubtipo.setLocation(new Point(10,76));
			jlblSubtipo.setSize(new Dimension(57,14));
		}
		return jlblSubtipo;
	}

	/**
	 * This method initializes jcmbSubtipo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbSubtipo() {
		if (jcmbSubtipo == null) {
			jcmbSubtipo = new JComboBox();
			jcmbSubtipo.setForeground(Color.white);
			jcmbSubtipo.setLocation(new Point(10,94));
			jcmbSubtipo.setSize(new Dimension(262,20));
			// Editable, so the user can type a subtype that is not among the items.
			jcmbSubtipo.setEditable(true);
			jcmbSubtipo.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbSubtipo;
	}
	
	public JLabel getJlblDescripcion(){
		super.getJlblDescripcionBien().setLocation(new Point(282,76));
		super.getJlblDescripcionBien().setSize(new Dimension(117,14));
		return super.getJlblDescripcionBien();
	}
	
	public JTextField getJtxfDescripcion(){
		// Width 606 makes the field end at x 888, the same right edge as the ganancial combo (788
		// + 100) and the declared-donation field (728 + 160).
		super.getJtxfDescripcionBien().setLocation(new Point(282,94));
		super.getJtxfDescripcionBien().setSize(new Dimension(606,20));		
		return super.getJtxfDescripcionBien(); 
	}
	
	public JLabel getJlblDerecho(){
		super.getJlblDerecho().setLocation(new Point(10,138));
		super.getJlblDerecho().setSize(new Dimension(160,15));
		return super.getJlblDerecho();
	}
	
	public JComboBox getJcmbDerecho(){
		super.getJcmbDerecho().setLocation(new Point(10,156));
		super.getJcmbDerecho().setSize(new Dimension(404,20));
		return super.getJcmbDerecho();
	}
	
	public JLabel getJlblPorcentajeDonado(){
		super.getJlblPorcentajeDonado().setLocation(new Point(600,140));
		super.getJlblPorcentajeDonado().setSize(new Dimension(120,15));					
		return super.getJlblPorcentajeDonado();
	}
	
	public JTextField getJtxfPorcentajeDonado(){
		// The 90-pixel field ends at x 690, leaving an 8-pixel gap before the percent symbol label
		// at x 698. That label sits 3 pixels lower than the field.
		super.getJtxfPorcentajeDonado().setLocation(new Point(600,158));
		super.getJtxfPorcentajeDonado().setSize(new Dimension(90,20));
		return super.getJtxfPorcentajeDonado();
	}
	
	public JLabel getJlblSimboloPorcentaje(){
		super.getJlblSimboloPorcentaje().setLocation(new Point(698,161));
		super.getJlblSimboloPorcentaje().setSize(new Dimension(22,15));		
		return super.getJlblSimboloPorcentaje();
	}
	
	public JLabel getJlblValorTotal(){
		super.getJlblValorTotal().setLocation(new Point(430,138));
		super.getJlblValorTotal().setSize(new Dimension(60,15));
		return super.getJlblValorTotal();
	}
	
	public JTextField getJtxfValorTotal(){
		super.getJtxfValorTotal().setSize(new Dimension(160,20));
		super.getJtxfValorTotal().setLocation(new Point(430,156));
		return super.getJtxfValorTotal();
	}
	
	public JLabel getJlblValorDeclaradoDonacion(){
		super.getJlblValorDeclaradoDonacion().setLocation(new Point(728,138));
		super.getJlblValorDeclaradoDonacion().setSize(new Dimension(160,15));
		return super.getJlblValorDeclaradoDonacion();
	}
	
	public JTextField getJtxfValorDeclaradoDonacion(){
		super.getJtxfValorDeclaradoDonacion().setLocation(new Point(728,156));
		super.getJtxfValorDeclaradoDonacion().setSize(new Dimension(160,20));
		return super.getJtxfValorDeclaradoDonacion();
	}
	
	/**
	 * No modifica el estado de los controles del panel.
	 */
	public void setEnabled(boolean enabled) {
		
	}
	
	/**
	 * Permite deshabilitar el combo de derecho
	 * @param habilitar indica si el combo queda habilitado
	 */
	public void habilitaComboDerechoDonado(boolean habilitar){
		// The enabled state is set first, and the editor's look is then adjusted to match. The
		// editor component is cast to JTextField, so the combo must keep a text-field editor or a
		// ClassCastException is thrown.
		getJcmbDerecho().setEnabled(habilitar);			
			if(habilitar){
				// A non-opaque editor does not paint its own background, letting the combo's
				// normal look show through.
				getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
				((JTextField)getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
			}else{
				// Opaque is turned on so that the shared non-focusable colour from
				// JFrameModeloSucesiones is actually painted behind the text.
				getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
				((JTextField)getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
			}
	}

	/**
	 * Habilitacion del campo Valor declarado por donacion
	 */
	public void setEnabledValorDeclaradoDonacion(boolean habilitar) {		
		super.setEnabledValorDeclaradoDonacion(habilitar);
	}
	
	@Override
	public void limpiarPanel(){
		
	}
}
