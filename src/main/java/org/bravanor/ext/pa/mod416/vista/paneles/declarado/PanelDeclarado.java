/*
 * A fixed-layout Swing panel that stacks three child panels and a checkbox, and passes list,
 * selection and enabling calls on to the child that holds that data. Each child is built lazily by
 * its getter on first use, so every later call reaches the same instance the constructor added.
 * configuraPanel hides the PanelRelacionDeclarantesDeclarados for any type other than "C" and
 * moves the other two panels up. The panel also acts as an ItemSelectable that holds at most one
 * listener.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.declarado;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelDeclarado extends JPanel implements ItemSelectable {
	
	private static final long serialVersionUID = 1L;
	private PanelRelacionDeclarantesDeclarados panelRelacionDeclarantesDeclarados = null;
	private PanelRelacionDeclarados panelRelacionDeclarados = null;
	private PanelEdicionDeclarados panelEdicionDeclarados = null;
	private JCheckBox jchkLimpiarDeclarante = null;
	/**
	 * Holds a single listener: addItemListener replaces it rather than chaining, so a second
	 * registration drops the first.
	 */
	protected ItemListener itemListener = null; 

	/**
	 * This is the default constructor
	 */
	public PanelDeclarado() {
		super();
		inicializa();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializa() {
		// With a null layout every child's place comes from explicit setBounds or setLocation
		// calls. The 874 by 680 size fits them: children 854 wide at x=10 leave 10 on each side,
		// and the edit panel at y=352 with height 318 ends at 670.
		setLayout(null);
		setSize(874, 680);
		setPreferredSize(new Dimension(874, 680));
        // Calling the getters here creates each child, so the public methods below never build a
        // second, unadded instance.
        this.add(getPanelRelacionDeclarantesDeclarados(), null);
        this.add(getPanelRelacionDeclarados(), null);
        this.add(getPanelEdicionDeclarados(), null);
        this.add(getJchkLimpiarDeclarante(), null);
	}
	
	
	public JCheckBox getJchkLimpiarDeclarante() {
		if (jchkLimpiarDeclarante == null) {
			jchkLimpiarDeclarante = new JCheckBox("Limpiar declarantes");
			jchkLimpiarDeclarante.setToolTipText("Limpia el panel relación y editor de declarados");
			// Placed at y=165, just above the PanelRelacionDeclarados, which starts at y=185.
			jchkLimpiarDeclarante.setBounds(734, 165, 120, 18);
			jchkLimpiarDeclarante.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		
		return jchkLimpiarDeclarante;
	}
		
	public PanelRelacionDeclarantesDeclarados getPanelRelacionDeclarantesDeclarados() {
		if (panelRelacionDeclarantesDeclarados == null) {
			panelRelacionDeclarantesDeclarados = new PanelRelacionDeclarantesDeclarados();
			panelRelacionDeclarantesDeclarados.setSize(854, 156);
			panelRelacionDeclarantesDeclarados.setLocation(new Point(10, 10));
			// Gives the list panel a back-reference to this panel; the edit panel gets no such
			// call.
			panelRelacionDeclarantesDeclarados.setPadre(this);
		}
		return panelRelacionDeclarantesDeclarados;
	}
	
	public PanelRelacionDeclarados getPanelRelacionDeclarados() {
		if (panelRelacionDeclarados == null) {
			panelRelacionDeclarados = new PanelRelacionDeclarados();
			panelRelacionDeclarados.setSize(854, 160);
			panelRelacionDeclarados.setLocation(new Point(10, 185));
			panelRelacionDeclarados.setPadre(this);
		}
		return panelRelacionDeclarados;
	}
	
	public PanelEdicionDeclarados getPanelEdicionDeclarados() {
		if (panelEdicionDeclarados == null) {
			panelEdicionDeclarados = new PanelEdicionDeclarados();
			// The four buttons share y=274 and sit 112 pixels apart, from Nuevo at 218 to Cancelar
			// at 554.
			panelEdicionDeclarados.getJBtnCancelar().setLocation(554, 274);
			panelEdicionDeclarados.getJBtnEliminar().setLocation(442, 274);
			panelEdicionDeclarados.getJBtnModificar().setLocation(330, 274);
			panelEdicionDeclarados.getJBtnNuevo().setLocation(218, 274);
			panelEdicionDeclarados.setSize(854, 318);
			panelEdicionDeclarados.setLocation(10, 352);
		}
		return panelEdicionDeclarados;
	}
	
	
	public Presentacion getDeclaranteSeleccionado() {
		return getPanelRelacionDeclarantesDeclarados().getDeclaranteSeleccionado();
	}
	
	public void seleccionaDeclarante(Presentacion declarante) {
		getPanelRelacionDeclarantesDeclarados().seleccionaDeclarante(declarante);
	}
	
	public void addDeclarante(Presentacion declarante) {
		getPanelRelacionDeclarantesDeclarados().addDeclarante(declarante);
	}
	
	public void setDeclarantes(List<Presentacion> declarantes) {
		getPanelRelacionDeclarantesDeclarados().setDeclarantes(declarantes);
	}
	
	
	
	public Declarado getDeclaradoSeleccionado() {
		return getPanelRelacionDeclarados().getDeclaradoSeleccionado();
	}
	
	/**
	 * Forwards to seleccionaDeclarado on the list panel.
	 */
	public void seleccionaDeclarando(Declarado declarado) {
		getPanelRelacionDeclarados().seleccionaDeclarado(declarado);
	}
	
	public void addDeclarado(Declarado declarado) {
		getPanelRelacionDeclarados().addDeclarado(declarado);
	}
	
	public void setDeclarados(List<Declarado> declarados) {
		getPanelRelacionDeclarados().setDeclarados(declarados);
	}
	
	public void configuraPanel(String tipoDeclaracion) {
		// A null type takes the else branch, because the literal is the receiver of equals. For
		// "C", the declarados list sits below the first panel at y=185 and the editor at y=352.
		// Otherwise the list moves up to y=10 and the editor to y=172, just under the list's
		// 160-pixel height.
		if ("C".equals(tipoDeclaracion)) {
			getPanelRelacionDeclarantesDeclarados().setVisible(true);
			getPanelRelacionDeclarados().setLocation(10, 185);
			getPanelEdicionDeclarados().setLocation(10, 352);
		} else {
			getPanelRelacionDeclarantesDeclarados().setVisible(false);
			getPanelRelacionDeclarados().setLocation(10, 10);
			getPanelEdicionDeclarados().setLocation(10, 172);
		}
	}
	
	public void limpiarSeleccion(boolean repintar) {
		getPanelRelacionDeclarados().limpiarSeleccion(repintar);
	}
	
	public void limpiar() {
		getPanelEdicionDeclarados().limpiar();
	}
	
	 public void limpiarCombos() {
		 getPanelEdicionDeclarados().limpiarCombos();
	 }
	
	/**
	 * Toggles both the document-type control and the document panel itself.
	 */
	public void setEnabledAtributosBienInmueble(boolean enabled) {
		// Datos del documento
		getPanelEdicionDeclarados().getPanelDatosDocumento().habilitaTipoDocumento(enabled);
		getPanelEdicionDeclarados().getPanelDatosDocumento().setEnabled(enabled);
	}
	
	public void setEnabledTipoDocumento(boolean enabled) {
		getPanelEdicionDeclarados().getPanelDatosDocumento().habilitaTipoDocumento(enabled);
	}
	
	public void setEnabledTipoDocumentoNotarial(boolean enabled) {
		getPanelEdicionDeclarados().getPanelDatosDocumento().habilitarNotario(enabled);
		// The four text fields are disabled and given the shared non-focusable colour only when
		// disabling; enabling relies on habilitarNotario alone.
		if (!enabled) {
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setEnabled(enabled);
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfAutoridad().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().setEnabled(enabled);
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfFechaDocumento().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfProtocolo().setEnabled(enabled);
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfProtocolo().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfReferencia().setEnabled(enabled);
			getPanelEdicionDeclarados().getPanelDatosDocumento().getJtxfReferencia().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	public void setEditando(boolean editando) {
		// Nuevo is always set opposite to the other three: editing true turns Nuevo off and
		// Modificar, Eliminar and Cancelar on.
		getPanelEdicionDeclarados().getJBtnNuevo().setEnabled(!editando);
		getPanelEdicionDeclarados().getJBtnModificar().setEnabled(editando);
		getPanelEdicionDeclarados().getJBtnEliminar().setEnabled(editando);
		getPanelEdicionDeclarados().getJBtnCancelar().setEnabled(editando);
	}
	
	/**
	 * Unlike setEditando, all four buttons take the same state.
	 */
	public void habilitarBotonesEdicion(boolean enabled) {
		getPanelEdicionDeclarados().getJBtnNuevo().setEnabled(enabled);
		getPanelEdicionDeclarados().getJBtnModificar().setEnabled(enabled);
		getPanelEdicionDeclarados().getJBtnEliminar().setEnabled(enabled);
		getPanelEdicionDeclarados().getJBtnCancelar().setEnabled(enabled);
	}
	
	/**
	 * One listener serves all four buttons, so it must tell them apart by the event source.
	 * Calling this twice registers the listener twice on each button.
	 */
	public void addActionListenerBotones(ActionListener actionListener) {
		getPanelEdicionDeclarados().getJBtnNuevo().addActionListener(actionListener);
		getPanelEdicionDeclarados().getJBtnModificar().addActionListener(actionListener);
		getPanelEdicionDeclarados().getJBtnEliminar().addActionListener(actionListener);
		getPanelEdicionDeclarados().getJBtnCancelar().addActionListener(actionListener);
	}
	
	@Override
	public void addItemListener(ItemListener item) {
		itemListener =item;		
	}

	@Override
	public void removeItemListener(ItemListener item) {
		// Compares by reference and clears the field only when the given listener is the one
		// stored.
		if (itemListener == item) {
			itemListener = null;
		}
	}

	@Override
	public Object[] getSelectedObjects() {
		// Returns null, which ItemSelectable allows as meaning no item is selected.
		return null;
	}

}
