package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;

/**
 * 
 * El panel PanelRepartoIndividual contiene la tabla donde se visualizan los registros de 
 * repartos individuales y el panel PanelEdicionRepartoIndividual que permite visualizar 
 * la edición de los registros de la tabla.
 * 
 */
public class PanelRepartoIndividual extends JPanel implements ItemSelectable{

	private PanelRelacionRepartos panelRelacionRepartos = null;
	private PanelEdicionRepartoIndividual panelEdicionRepartoIndividual = null;	
	protected ItemListener itemListener = null;

	/** Indica si está editando o no **/
	private boolean editando = false;	
	
	private JLabel jlblAviso;
	
	JButton jbtnActualizar;
	JButton jbtnCancelar;
	
	JButton jbtnAdjuntarBienesReparto;
	JButton jbtnRepartoTotal;
	JButton jbtnEliminarRepartoTotal;

	
	/**
	 * Everything is built here, so the five buttons and both child panels exist before any setter
	 * below runs; the setters use the button fields directly.
	 */
	public PanelRepartoIndividual(){
		super();
		inicializar();
	}

	private void inicializar(){
						
		TitledBorder titledBorder=BorderFactory.createTitledBorder(null,"4.- Edición reparto de bienes ",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,null);
		titledBorder.setTitleFont(new java.awt.Font("Arial",Font.BOLD,12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		
		// With no layout manager every child needs explicit bounds. Vertically the edit panel runs
		// from 178 to 705 (178 + 527), the buttons start at 710 and the notice covers 736 to 751,
		// all inside the 755 height.
		this.setLayout(null);	
		this.setSize(910,755);
		this.setPreferredSize(new Dimension(910, 760));
		
		
		this.add(getJlblAviso(), null);			

		this.add(getPanelRelacionRepartos());
		this.add(getPanelEdicionRepartoIndividual());
				
		// Botón actualizar
		jbtnActualizar=new JButton("Actualizar");
	    // The component name is the Accion text; since addActionListenerBotones gives every button
	    // the same listener, the name can tell the buttons apart.
	    jbtnActualizar.setName(Accion.ACTUALIZAR_BIEN_REPARTO.toString());
	    // Actualizar spans 348 to 456 and Cancelar starts at 458, leaving a 2 pixel gap between
	    // them.
	    jbtnActualizar.setBounds(348,710, 108, 23);
	    jbtnActualizar.setFont(new Font("Arial",Font.PLAIN,12));
		this.add(jbtnActualizar);	
		
		// Botón cancelar
		jbtnCancelar=new JButton("Cancelar");
	    jbtnCancelar.setName(Accion.CANCELAR_BIEN_REPARTO.toString());
	    jbtnCancelar.setBounds(458,710, 108, 23);
	    jbtnCancelar.setFont(new Font("Arial",Font.PLAIN,12));
		this.add(jbtnCancelar);	
		
		// Adjuntar bienes a este reparto..
		jbtnAdjuntarBienesReparto=new JButton(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + "adjuntarBienesReparto.png")));
		jbtnAdjuntarBienesReparto.setToolTipText("Pulse para seleccionar los bienes a los que se aplicará el reparto en edición");
		jbtnAdjuntarBienesReparto.setName(Accion.ADJUNTAR_BIENES_REPARTO.toString());
	    // The three icon buttons step 42 pixels apart (37 wide plus a 5 pixel gap): 779, 821, 863;
	    // the last ends at 900, inside the 910 width.
	    jbtnAdjuntarBienesReparto.setBounds(779,710,37, 30);
	    jbtnAdjuntarBienesReparto.setFont(new Font("Arial",Font.PLAIN,12));
		this.add(jbtnAdjuntarBienesReparto);			
		
		// Reparto proporcional igual para todos
		jbtnRepartoTotal=new JButton(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + "repartoTotal.png")));
		jbtnRepartoTotal.setToolTipText("Pulse para realizar un reparto proporcional de todos los bienes");
		jbtnRepartoTotal.setName(Accion.PROPORCIONAL_REPARTO_TODOS_BIENES.toString());
	    jbtnRepartoTotal.setBounds(821,710, 37, 30);
	    jbtnRepartoTotal.setFont(new Font("Arial",Font.PLAIN,12));
		this.add(jbtnRepartoTotal);		
		
		// Eliminar repartos a todos los bienes
		jbtnEliminarRepartoTotal=new JButton(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + "eliminarRepartoTotal.png")));
		jbtnEliminarRepartoTotal.setToolTipText("Pulse para eliminar el reparto de todos los bienes");
		jbtnEliminarRepartoTotal.setName(Accion.PROPORCIONAL_ELIMINAR_REPARTO_TODOS_BIENES.toString());
	    jbtnEliminarRepartoTotal.setBounds(863,710, 37, 30);
	    jbtnEliminarRepartoTotal.setFont(new Font("Arial",Font.PLAIN,12));
		this.add(jbtnEliminarRepartoTotal);
		

	}
	
	
	public JLabel getJlblAviso() {
		if (jlblAviso == null) {
			jlblAviso = new JLabel();
			jlblAviso.setFont(new java.awt.Font("Arial",Font.BOLD,10));
			jlblAviso.setBounds(new Rectangle(241, 736, 463, 15));
			jlblAviso.setText("Aviso: Pulse el botón actualizar para consolidar los cambios realizados en los repartos");
			// Starts hidden and this class never shows it, so its visibility is left to callers of
			// the getter.
			jlblAviso.setVisible(false);
		}
		return jlblAviso;
	}	
	
	/** getPanelRelacionRepartos
	 * 
	 * Devuelve el panel para la relación de los repartos individuales 
	 * 
	 * @return Panel con la relación de repartos
	 */
	public PanelRelacionRepartos getPanelRelacionRepartos(){
		if(panelRelacionRepartos == null){
			panelRelacionRepartos = new PanelRelacionRepartos();
			panelRelacionRepartos.setLocation(new Point(4, 13));
			// Gives the child a reference back to this panel; done once, because the panel is
			// created only on the first call.
			panelRelacionRepartos.setPadre(this);
		}
		return panelRelacionRepartos;
	}
	
		
	/** getPanelEdicionRepartoIndividual
	 * 
	 * Devuelve el panel para la edición de los repartos individuales. 
	 * 
	 * @return Panel con la edición del reparto individual
	 */
	public PanelEdicionRepartoIndividual getPanelEdicionRepartoIndividual(){
		if(panelEdicionRepartoIndividual == null){
			panelEdicionRepartoIndividual = new PanelEdicionRepartoIndividual();
			panelEdicionRepartoIndividual.setSize(896, 527);
			panelEdicionRepartoIndividual.setLocation(new Point(6, 178));
		}
		return panelEdicionRepartoIndividual;
	}

	
	@Override
	public Object[] getSelectedObjects() {
		// Always null: the panel reports no selected items.
		return null;
	}
	

	@Override
	public void addItemListener(ItemListener item) {
		// Holds a single listener: a second call replaces the first rather than adding to it.
		this.itemListener = item;
	}
	
	
	@Override
	public void removeItemListener(ItemListener item) {
		// Compares by identity, so only the listener currently held is removed; any other argument
		// is ignored.
		if (this.itemListener == item){
			this.itemListener = null;
		}
	}
	
	
	@Override
	public void setEnabled(boolean enabled){
		// super.setEnabled is not called, so the panel itself and its own five buttons keep their
		// state; only these buttons of the edit panel change.
		this.getPanelEdicionRepartoIndividual().getJbtnNuevoReparto().setEnabled(enabled);
		this.getPanelEdicionRepartoIndividual().getJbtnModificarReparto().setEnabled(enabled);
		this.getPanelEdicionRepartoIndividual().getJbtnEliminarReparto().setEnabled(enabled);
		this.getPanelEdicionRepartoIndividual().getJbtnCancelarReparto().setEnabled(enabled);
		this.getPanelEdicionRepartoIndividual().getJbtnAdjuntarInteresadosReparto().setEnabled(enabled);
		this.getPanelEdicionRepartoIndividual().getJbtnProporcionalReparto().setEnabled(enabled);
		this.getPanelEdicionRepartoIndividual().getJbtnEliminarProporcionalReparto().setEnabled(enabled);
	}
	

	public void setEnabledAdjuntarInteresadosReparto(boolean enabled){
		this.getPanelEdicionRepartoIndividual().getJbtnAdjuntarInteresadosReparto().setEnabled(enabled);
	}	
	
	/** getEditando
	 * 
	 * Indica si está editando o no
	 * 
	 * @return Si está editando o no
	 */
	public boolean getEditando(){
		return editando;
	}
	
	/** setEditandoBienReparto
	 * 
	 * Mantiene habilitado o deshabilitado los botones de actualizar y cancelar,
	 * y habilita o no el uso del botón proporcional.
	 * 
	 * @param habilitado Habilitado o no los botones
	 */
	public void setEditandoBienReparto(boolean habilitado){
		// Also drives the proporcional button of the edit panel, so a later setEnabled or
		// setEditandoBienReparto call overrides whichever came first.
		this.jbtnActualizar.setEnabled(habilitado);
		this.jbtnCancelar.setEnabled(habilitado);		
		this.getPanelEdicionRepartoIndividual().getJbtnProporcionalReparto().setEnabled(habilitado);
	}

	/** setEditando
	 * 
	 * Mantiene los botones de un interesado en edición habilitados
	 * 
	 * @param deshabilitado Habilitado o no los botones
	 * @param parcial Si es parcial, los botones de nuevo y adjuntar interesados toman el valor contrario
	 */
	public void setEditando(boolean deshabilitado, boolean parcial){
		// The flag read by getEditando takes the first argument as is. With parcial true, Nuevo
		// and Adjuntar interesados get the opposite value: setEditando(true, true) enables
		// Modificar, Eliminar and Cancelar but disables Nuevo and Adjuntar interesados.
		this.editando=deshabilitado;
	
		if(parcial){
			this.getPanelEdicionRepartoIndividual().getJbtnNuevoReparto().setEnabled(!deshabilitado);
			this.getPanelEdicionRepartoIndividual().getJbtnAdjuntarInteresadosReparto().setEnabled(!deshabilitado);
		}else{
			this.getPanelEdicionRepartoIndividual().getJbtnNuevoReparto().setEnabled(deshabilitado);
			this.getPanelEdicionRepartoIndividual().getJbtnAdjuntarInteresadosReparto().setEnabled(deshabilitado);
		}
		
		this.getPanelEdicionRepartoIndividual().getJbtnModificarReparto().setEnabled(deshabilitado);
		this.getPanelEdicionRepartoIndividual().getJbtnEliminarReparto().setEnabled(deshabilitado);
		this.getPanelEdicionRepartoIndividual().getJbtnCancelarReparto().setEnabled(deshabilitado);
	}	
	
	/** setEditandoEliminar
	 * 
	 * Mantiene el botón de eliminar habilitado
	 * 
	 * @param deshabilitado Habilitado o no el botón
	 */
	public void setEditandoEliminar(boolean deshabilitado){
		// true enables the button, whatever the parameter name says; the same holds for the
		// setters below.
		this.getPanelEdicionRepartoIndividual().getJbtnEliminarReparto().setEnabled(deshabilitado);
	}
	
	/** setEditandoAnadir
	 * 
	 * Mantiene el botón de añadir habilitado
	 * 
	 * @param deshabilitado Habilitado o no el botón
	 */
	public void setEditandoAnadir(boolean deshabilitado){
		this.getPanelEdicionRepartoIndividual().getJbtnNuevoReparto().setEnabled(deshabilitado);
	}
	
	/** setEditandoAdjuntarInteresadosReparto
	 * 
	 * Mantiene el botón de añadir interesados al reparto habilitado
	 * 
	 * @param deshabilitado Habilitado o no el botón
	 */
	public void setEditandoAdjuntarInteresadosReparto(boolean deshabilitado){
		this.getPanelEdicionRepartoIndividual().getJbtnAdjuntarInteresadosReparto().setEnabled(deshabilitado);
	}	
	
	/** setEnabledBotonesRepartoTotal
	 * 
	 * Habilita o no los botones asociados al reparto para todos los bienes
	 * 
	 * @param deshabilitado Habilitado o no los botones
	 */
	public void setEnabledBotonesRepartoTotal(boolean deshabilitado){
		this.jbtnRepartoTotal.setEnabled(deshabilitado);
		this.jbtnEliminarRepartoTotal.setEnabled(deshabilitado);
	}
	
	
	/** setEnabledAdjuntarBienesReparto
	 * 
	 * Habilita o no el botón para adjuntar bienes al reparto
	 * 
	 * @param deshabilitado Habilitado o no el botón
	 */
	public void setEnabledAdjuntarBienesReparto(boolean deshabilitado){
		this.jbtnAdjuntarBienesReparto.setEnabled(deshabilitado);
	}
	

	
	/** addActionListenerBotones
	 * 
	 * Añade el listener a todos los botones de este panel y del panel de edición
	 * 
	 */
	public void addActionListenerBotones(ActionListener actionListener){
		// Registers the listener again on every call, so calling this twice makes each click reach
		// the listener twice.
		this.jbtnActualizar.addActionListener(actionListener);
		this.jbtnCancelar.addActionListener(actionListener);	
		this.jbtnAdjuntarBienesReparto.addActionListener(actionListener);		
		this.jbtnRepartoTotal.addActionListener(actionListener);
		this.jbtnEliminarRepartoTotal.addActionListener(actionListener);		
		
		this.getPanelEdicionRepartoIndividual().getJbtnNuevoReparto().addActionListener(actionListener);
		this.getPanelEdicionRepartoIndividual().getJbtnModificarReparto().addActionListener(actionListener);
		this.getPanelEdicionRepartoIndividual().getJbtnEliminarReparto().addActionListener(actionListener);	
		this.getPanelEdicionRepartoIndividual().getJbtnCancelarReparto().addActionListener(actionListener);
		this.getPanelEdicionRepartoIndividual().getJbtnAdjuntarInteresadosReparto().addActionListener(actionListener);			
		this.getPanelEdicionRepartoIndividual().getJbtnProporcionalReparto().addActionListener(actionListener);
		this.getPanelEdicionRepartoIndividual().getJbtnEliminarProporcionalReparto().addActionListener(actionListener);
	}	
	
}
