/*
 * Builds the "declarados" screen as a fixed 1000×593 panel with no layout manager: a list of
 * declared parties on top and an edit form below it. Callers reach the form's fields through
 * delegating getters and the list through forwarding methods, so neither child panel is exposed
 * directly. The editando flag is written by setEditando and read again by setEnabled, so both give
 * the same enable pattern for the four action buttons. One stored ActionListener can be attached
 * to or removed from the buttons on demand. ItemSelectable is met by holding a single ItemListener
 * reference.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Both child panels are created during construction, so every delegating method below can
 * dereference them without a null check once the constructor has returned.
 */
public class PanelDeclarado extends JPanel implements ItemSelectable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Created only on the first call to getPanelListaDeclarados, which inicializar makes. The
	 * forwarding methods use the field directly and rely on that call having happened.
	 */
	private PanelRelacionDeclarados panelRelacionDeclarados = null;
	/**
	 * Assigned only in inicializar; all field getters and button-state methods dereference it.
	 */
	private PanelEdicionDeclarado panelEdicionDeclarado = null;
	
	/**
	 * A single slot rather than a listener list: addItemListener overwrites it, and
	 * removeItemListener clears it only when given the same instance.
	 */
	protected ItemListener itemListener = null;
	/**
	 * Stored by setActionListener and used by the no-argument add/remove methods, each of which
	 * does nothing while this is null.
	 */
	protected ActionListener actionListener = null;
	
	/**
	 * True while an existing declarado is being edited. It chooses between the "new" button and
	 * the modify/delete/cancel buttons in setEditando and in setEnabled(true).
	 */
	private boolean editando = false;
	
	/**
	 * This is the default constructor
	 */
	public PanelDeclarado() {
		super();
		inicializar();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		// With a null layout each child needs an explicit size and location; the preferred size
		// lets an enclosing scroll pane or layout know the full 1000×593 extent.
		this.setLayout(null);
		this.setSize(1000, 593);
		this.setPreferredSize(new Dimension(1000, 593));
		this.add(getPanelListaDeclarados(), null);
		panelEdicionDeclarado = new PanelEdicionDeclarado();
		panelEdicionDeclarado.setSize(990, 338);
		// The form starts at y=255 and is 338 high, so it ends at 255 + 338 = 593, exactly the
		// panel's height; moving or resizing it means adjusting both numbers.
		panelEdicionDeclarado.setLocation(new Point(0, 255));
		
		add(panelEdicionDeclarado);
	}

	/**
	 * This method initializes panelRelacionDeclarados	
	 * 	
	 * @return PanelRelacionDeclarados	
	 */
	private PanelRelacionDeclarados getPanelListaDeclarados() {
		// Lazy creation means later calls, such as the one in setEnabled, return the same list
		// panel instead of building a second one.
		if (panelRelacionDeclarados == null) {
			
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Relación de declarados", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 70, 213));
			// These two setters override the Tahoma 11 font and blue colour passed to
			// createTitledBorder, so the title is drawn in Arial bold 13, black.
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 13));
			titledBorder.setTitleColor(Color.black);
			
			panelRelacionDeclarados = new PanelRelacionDeclarados();
			panelRelacionDeclarados.setBorder(titledBorder);
			panelRelacionDeclarados.setLocation(0, 0);
			// Gives the list panel a back-reference to this container.
			panelRelacionDeclarados.setPadre(this);
		}
		return panelRelacionDeclarados;
	}
	
	/**
	 * From here to getJChkOperacionExenta each getter returns the form's own component, so
	 * listeners or values set on the result act on the live form field.
	 */
	public JButton getJbtnSeleccionarClave() {
		return panelEdicionDeclarado.getJbtnSeleccionarClave();
	}

	public JTextField getJtxfNif() {
		return panelEdicionDeclarado.getJtxfNif();
	}

	public JTextField getJtxfNombre() {
		return panelEdicionDeclarado.getJtxfNombre();
	}

	public JTextField getJtxfEjercicio() {
		return panelEdicionDeclarado.getJtxfEjercicio();
	}

	public JComboBox getJcmbPais() {
		return panelEdicionDeclarado.getJcmbPais();
	}

	public JTextField getJtxfImporteMetalico() {
		return panelEdicionDeclarado.getJtxfImporteMetalico();
	}

	public JTextField getJtxfImporteTotal() {
		return panelEdicionDeclarado.getJtxfImporteTotal();
	}

	public JTextField getJtxfNifRepresentante() {
		return panelEdicionDeclarado.getJtxfNifRepresentante();
	}

	public JTextField getJtxfTransmisiones() {
		return panelEdicionDeclarado.getJtxfTransmisiones();
	}

	public JTextField getJtxfTransmisiones1T() {
		return panelEdicionDeclarado.getJtxfTransmisiones1T();
	}

	public JTextField getJtxfTransmisiones2T() {
		return panelEdicionDeclarado.getJtxfTransmisiones2T();
	}

	public JTextField getJtxfTransmisiones3T() {
		return panelEdicionDeclarado.getJtxfTransmisiones3T();
	}

	public JTextField getJtxfTransmisiones4T() {
		return panelEdicionDeclarado.getJtxfTransmisiones4T();
	}

	public JTextField getJtxfImporteTotal1T() {
		return panelEdicionDeclarado.getJtxfImporteTotal1T();
	}

	public JTextField getJtxfImporteTotal2T() {
		return panelEdicionDeclarado.getJtxfImporteTotal2T();
	}

	public JTextField getJtxfImporteTotal3T() {
		return panelEdicionDeclarado.getJtxfImporteTotal3T();
	}

	public JTextField getJtxfImporteTotal4T() {
		return panelEdicionDeclarado.getJtxfImporteTotal4T();
	}

	public JTextField getJtxfImporteArrendamiento1T() {
		return panelEdicionDeclarado.getJtxfImporteArrendamiento1T();
	}

	public JTextField getJtxfImporteArrendamiento2T() {
		return panelEdicionDeclarado.getJtxfImporteArrendamiento2T();
	}

	public JTextField getJtxfImporteArrendamiento3T() {
		return panelEdicionDeclarado.getJtxfImporteArrendamiento3T();
	}

	public JTextField getJtxfImporteArrendamiento4T() {
		return panelEdicionDeclarado.getJtxfImporteArrendamiento4T();
	}

	public JTextField getJtxfImporteArrendamientos() {
		return panelEdicionDeclarado.getJtxfImporteArrendamientos();
	}

	public JComboBox getJcmbClave() {
		return panelEdicionDeclarado.getJcmbClave();
	}
	
	public JTextField getJtxfImporteOperacionesDevengadasIGIC() {
		return panelEdicionDeclarado.getJtxfImporteOperacionesDevengadasIGIC();
	}
	public JCheckBox getJChkOperacion() {
		return panelEdicionDeclarado.getJChkOperacion();
	}
	public JCheckBox getJChkOperacionInversion() {
		return panelEdicionDeclarado.getJChkOperacionInversion();
	}
	public JCheckBox getJChkOperacionExenta() {
		return panelEdicionDeclarado.getJChkOperacionExenta();
	}	
	/**
	 * Makes the buttons follow the mode: editando=true leaves Nuevo disabled and Modificar,
	 * Eliminar and Cancelar enabled; false gives the reverse. The flag is kept so setEnabled(true)
	 * can restore the same pattern later.
	 */
	public void setEditando(boolean editando) {
		this.editando = editando;
		panelEdicionDeclarado.getJBtnNuevo().setEnabled(!editando);
		panelEdicionDeclarado.getJBtnModificar().setEnabled(editando);
		panelEdicionDeclarado.getJBtnEliminar().setEnabled(editando);
		panelEdicionDeclarado.getJBtnCancelar().setEnabled(editando);
	}
	
	public boolean getEditando() {
		return editando;
	}
	
	/**
	 * Attaches the given listener, not the stored one, to all four buttons and ignores null. Swing
	 * buttons keep duplicates, so calling this twice with one listener makes it fire twice per
	 * click.
	 */
	public void addActionListenerBotonesDeclarado(ActionListener al) {
		if (al!=null) {
			panelEdicionDeclarado.getJBtnNuevo().addActionListener(al);
			panelEdicionDeclarado.getJBtnModificar().addActionListener(al);
			panelEdicionDeclarado.getJBtnEliminar().addActionListener(al);
			panelEdicionDeclarado.getJBtnCancelar().addActionListener(al);
		}
	}

	/** Sets the listener to receive events from this component.
	*
	* @param al a listener object
	*/
	public void setActionListener(ActionListener al) {
		// Only stores the listener; nothing receives events until addActionListenerBotonClave or
		// addActionListenerBotonesDeclarado is called.
		actionListener=al;
	}

	/** Adds the stored action listener to receive action events from the
	*  key selection button.
	*/
	public void addActionListenerBotonClave() {
		if (actionListener!=null)
			getJbtnSeleccionarClave().addActionListener(actionListener);
	}

	
	/** Removes the stored action listener so it no longer receives
	*  action events from the key selection button.
	*/
	public void removeActionListenerBotonClave() {
		if (actionListener!=null)
			getJbtnSeleccionarClave().removeActionListener(actionListener);
	}
	
	/**
	 * Attaches the stored listener to the four buttons. Pair it with
	 * removeActionListenerBotonesDeclarado before calling it again. If setActionListener replaces
	 * the listener in between, the removal targets the new one and the old one stays attached.
	 */
	public void addActionListenerBotonesDeclarado() {
		if (actionListener!=null) {
			panelEdicionDeclarado.getJBtnNuevo().addActionListener(actionListener);
			panelEdicionDeclarado.getJBtnModificar().addActionListener(actionListener);
			panelEdicionDeclarado.getJBtnEliminar().addActionListener(actionListener);
			panelEdicionDeclarado.getJBtnCancelar().addActionListener(actionListener);
		}
	}
	
	/**
	 * Removing a listener that was never added has no effect on a Swing button, so calling this
	 * more than once is harmless.
	 */
	public void removeActionListenerBotonesDeclarado() {
		if (actionListener!=null) {
			panelEdicionDeclarado.getJBtnNuevo().removeActionListener(actionListener);
			panelEdicionDeclarado.getJBtnModificar().removeActionListener(actionListener);
			panelEdicionDeclarado.getJBtnEliminar().removeActionListener(actionListener);
			panelEdicionDeclarado.getJBtnCancelar().removeActionListener(actionListener);
		}
	}
	
	/**
	 * This method and the four after it forward to the list panel, which owns the table and its
	 * selection.
	 */
	public Declarado getDeclaradoSeleccionado() {
		return panelRelacionDeclarados.getDeclaradoSeleccionado();
	}
	
	public void seleccionaDeclarado(Declarado ddo) {
		panelRelacionDeclarados.seleccionaDeclarado(ddo);
	}
	
	public void addDeclarado(Declarado ddo) {
		panelRelacionDeclarados.addDeclarado(ddo);
	}
	
	public void setDeclarados(List<Declarado> ddos) {
		panelRelacionDeclarados.setDeclarados(ddos);
	}
	
	public void limpiarSeleccion(boolean repintar) {
		panelRelacionDeclarados.limpiarSeleccion(repintar);
	}
	
	/**
	 * The checkboxes are tested in order and the first selected one decides. Operacion, or none
	 * selected, toggles all three annual fields. Inversion or Exenta toggles only the annual
	 * total. For example, with Inversion checked and habilita=false, only the total field is
	 * disabled, and the rental and transfer fields keep whatever state they had.
	 */
	public void habilitaImportesAnualesSegunOperacion(boolean habilita) {
		if (getJChkOperacion().isSelected()) {
			habilitaImporteAnualTotalOperaciones(habilita);
			habilitaImporteAnualArrendamientos(habilita);
			habilitaImporteAnualTransmisionInmuebles(habilita);
		} else if(getJChkOperacionInversion().isSelected()) {
			habilitaImporteAnualTotalOperaciones(habilita);
		} else if(getJChkOperacionExenta().isSelected()) {
			habilitaImporteAnualTotalOperaciones(habilita);
		} else {
			habilitaImporteAnualTotalOperaciones(habilita);
			habilitaImporteAnualArrendamientos(habilita);
			habilitaImporteAnualTransmisionInmuebles(habilita);
		}
	}
	
	/**
	 * Like the other habilita methods, this sets four properties together. The background switches
	 * between white and the shared non-focusable colour. Focusable follows enabled so a disabled
	 * field is skipped by Tab.
	 */
	public void habilitaImporteOperacionesDevengadasIGIC(boolean habilita) {
		getJtxfImporteOperacionesDevengadasIGIC().setBackground(habilita?Color.white:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		getJtxfImporteOperacionesDevengadasIGIC().setEnabled(habilita);
		getJtxfImporteOperacionesDevengadasIGIC().setFocusable(habilita);
		getJtxfImporteOperacionesDevengadasIGIC().setEditable(habilita);
		
	}
	
	/**
	 * Same four-property toggle as above, applied to the annual total field.
	 */
	public void habilitaImporteAnualTotalOperaciones(boolean habilita) {
		getJtxfImporteTotal().setBackground(habilita?Color.white:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		getJtxfImporteTotal().setEnabled(habilita);
		getJtxfImporteTotal().setFocusable(habilita);
		getJtxfImporteTotal().setEditable(habilita);
	}
	
	public void habilitaImporteAnualArrendamientos(boolean habilita) {
		getJtxfImporteArrendamientos().setBackground(habilita?Color.white:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		getJtxfImporteArrendamientos().setEnabled(habilita);
		getJtxfImporteArrendamientos().setFocusable(habilita);
		getJtxfImporteArrendamientos().setEditable(habilita);
	}
	
	public void habilitaImporteAnualTransmisionInmuebles(boolean habilita) {
		getJtxfTransmisiones().setBackground(habilita?Color.white:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		getJtxfTransmisiones().setEnabled(habilita);
		getJtxfTransmisiones().setFocusable(habilita);
		getJtxfTransmisiones().setEditable(habilita);
	}
	
	/**
	 * The background is chosen once per branch for the four quarters; enabled, focusable and
	 * editable then take habilita directly, so all four quarters always end in the same state.
	 */
	public void habilitaImportesTrimestralesTotalOperaciones(boolean habilita) {
		if (habilita) {
			getJtxfImporteTotal1T().setBackground(Color.white);
			getJtxfImporteTotal2T().setBackground(Color.white);
			getJtxfImporteTotal3T().setBackground(Color.white);
			getJtxfImporteTotal4T().setBackground(Color.white);
		} else {
			getJtxfImporteTotal1T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfImporteTotal2T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfImporteTotal3T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfImporteTotal4T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		
		getJtxfImporteTotal1T().setEnabled(habilita);
		getJtxfImporteTotal1T().setFocusable(habilita);
		getJtxfImporteTotal1T().setEditable(habilita);

		getJtxfImporteTotal2T().setEnabled(habilita);
		getJtxfImporteTotal2T().setFocusable(habilita);
		getJtxfImporteTotal2T().setEditable(habilita);

		getJtxfImporteTotal3T().setEnabled(habilita);
		getJtxfImporteTotal3T().setFocusable(habilita);
		getJtxfImporteTotal3T().setEditable(habilita);

		getJtxfImporteTotal4T().setEnabled(habilita);
		getJtxfImporteTotal4T().setFocusable(habilita);
		getJtxfImporteTotal4T().setEditable(habilita);
	}
	
	/**
	 * Same pattern as the quarterly totals, applied to the four quarterly rental fields.
	 */
	public void habilitaImportesTrimestralesArrendamientoLocales(boolean habilita) {
		if (habilita) {
			getJtxfImporteArrendamiento1T().setBackground(Color.white);
			getJtxfImporteArrendamiento2T().setBackground(Color.white);
			getJtxfImporteArrendamiento3T().setBackground(Color.white);
			getJtxfImporteArrendamiento4T().setBackground(Color.white);
		} else {
			getJtxfImporteArrendamiento1T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfImporteArrendamiento2T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfImporteArrendamiento3T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfImporteArrendamiento4T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		
		getJtxfImporteArrendamiento1T().setEnabled(habilita);
		getJtxfImporteArrendamiento1T().setFocusable(habilita);
		getJtxfImporteArrendamiento1T().setEditable(habilita);

		getJtxfImporteArrendamiento2T().setEnabled(habilita);
		getJtxfImporteArrendamiento2T().setFocusable(habilita);
		getJtxfImporteArrendamiento2T().setEditable(habilita);
		
		getJtxfImporteArrendamiento3T().setEnabled(habilita);
		getJtxfImporteArrendamiento3T().setFocusable(habilita);
		getJtxfImporteArrendamiento3T().setEditable(habilita);
		
		getJtxfImporteArrendamiento4T().setEnabled(habilita);
		getJtxfImporteArrendamiento4T().setFocusable(habilita);
		getJtxfImporteArrendamiento4T().setEditable(habilita);
	}
	
	/**
	 * Same pattern again, applied to the four quarterly transfer fields.
	 */
	public void habilitaImportesTrimestralesInmueblesSujetosIGIC(boolean habilita) {
		if (habilita) {
			getJtxfTransmisiones1T().setBackground(Color.white);
			getJtxfTransmisiones2T().setBackground(Color.white);
			getJtxfTransmisiones3T().setBackground(Color.white);
			getJtxfTransmisiones4T().setBackground(Color.white);
		} else {
			getJtxfTransmisiones1T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfTransmisiones2T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfTransmisiones3T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfTransmisiones4T().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		
		getJtxfTransmisiones1T().setEnabled(habilita);
		getJtxfTransmisiones1T().setFocusable(habilita);
		getJtxfTransmisiones1T().setEditable(habilita);

		getJtxfTransmisiones2T().setEnabled(habilita);
		getJtxfTransmisiones2T().setFocusable(habilita);
		getJtxfTransmisiones2T().setEditable(habilita);

		getJtxfTransmisiones3T().setEnabled(habilita);
		getJtxfTransmisiones3T().setFocusable(habilita);
		getJtxfTransmisiones3T().setEditable(habilita);
		
		getJtxfTransmisiones4T().setEnabled(habilita);
		getJtxfTransmisiones4T().setFocusable(habilita);
		getJtxfTransmisiones4T().setEditable(habilita);
	}
	
	
	/**
	* Sets the item listener to receive item events from
	*  this component, replacing any previous one.
	*/
	@Override
	public void addItemListener(ItemListener il) {
		itemListener=il;
	}
	
	
	/**
	* Not implemented; always returns null.
	*
	* @return null
	*
	*/
	@Override
	public Object[] getSelectedObjects() {
		return null;
	}

	/**
	* Removes the specified item listener if it is the current one.
	*/
	@Override
	public void removeItemListener(ItemListener il) {
		if (itemListener == il) {
			itemListener=null;
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		getJcmbClave().setEnabled(enabled);
		getJbtnSeleccionarClave().setEnabled(enabled);
		getJtxfNombre().setEnabled(enabled);
		getJtxfNif().setEnabled(enabled);
		getJcmbPais().setEnabled(enabled);
		getJtxfNifRepresentante().setEnabled(enabled);
		getJtxfImporteMetalico().setEnabled(enabled);
		getJtxfEjercicio().setEnabled(enabled);
		getJtxfImporteArrendamiento1T().setEnabled(enabled);
		getJtxfImporteArrendamiento2T().setEnabled(enabled);
		getJtxfImporteArrendamiento3T().setEnabled(enabled);
		getJtxfImporteArrendamiento4T().setEnabled(enabled);
		getJtxfImporteTotal1T().setEnabled(enabled);
		getJtxfImporteTotal2T().setEnabled(enabled);
		getJtxfImporteTotal3T().setEnabled(enabled);
		getJtxfImporteTotal4T().setEnabled(enabled);
		getJtxfTransmisiones1T().setEnabled(enabled);
		getJtxfTransmisiones2T().setEnabled(enabled);
		getJtxfTransmisiones3T().setEnabled(enabled);
		getJtxfTransmisiones4T().setEnabled(enabled);
		// getPanelListaDeclarados returns the existing list panel here, so this disables the table
		// already on screen.
		getPanelListaDeclarados().getJTable().setEnabled(enabled);
		getJChkOperacion().setEnabled(enabled);
		getJChkOperacionInversion().setEnabled(enabled);
		getJChkOperacionExenta().setEnabled(enabled);
		getJtxfImporteOperacionesDevengadasIGIC().setEnabled(enabled);
		
		// Disabling turns off all four buttons. Enabling reapplies the editando rule without
		// changing the flag: with editando=true, Nuevo stays off and the other three come on.
		if (!enabled) {
			panelEdicionDeclarado.getJBtnNuevo().setEnabled(enabled);
			panelEdicionDeclarado.getJBtnModificar().setEnabled(enabled);
			panelEdicionDeclarado.getJBtnEliminar().setEnabled(enabled);
			panelEdicionDeclarado.getJBtnCancelar().setEnabled(enabled);
		} else {
			panelEdicionDeclarado.getJBtnNuevo().setEnabled(!editando);
			panelEdicionDeclarado.getJBtnModificar().setEnabled(editando);
			panelEdicionDeclarado.getJBtnEliminar().setEnabled(editando);
			panelEdicionDeclarado.getJBtnCancelar().setEnabled(editando);
		}
	}
}
