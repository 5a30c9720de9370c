/*
 * Combines a table listing interested parties with an editing form in one fixed 920×680 panel laid
 * out with absolute positions, and serves as the single entry point for callers. List operations
 * (add, replace, select, clear selection) go to the relation panel, while enabling fields,
 * clearing them and wiring buttons go to the edit panel. Clicks in the table come back through the
 * relation panel, which holds this panel as its parent, to the one ItemListener stored here. The
 * editing flag decides which edit-panel buttons are active.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.interesados;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

/**
 * Panel con la relación y la edición de interesados.
 * 
 */
public class PanelInteresados extends JPanel implements ItemSelectable {

	/**
	 * PanelRelacionInteresados reads this field directly and calls it when a table row is clicked;
	 * while it is null, clicks are not reported.
	 */
	protected ItemListener itemListener = null;
	private PanelRelacionInteresados panelRelacionInteresados = null;
	private PanelEdicionInteresados panelEdicionInteresados = null;
	
    /**
     * Holds the last value given to setEditando; it is not read back from the buttons.
     */
    private boolean editando = false;
    
	/**
	 * This is the default constructor.
	 * 
	 */
	public PanelInteresados() {
		super();
		inicializar();
	}

	/**
	 * 
	 * Este método inicializa el panel.
	 * 
	 */
	private void inicializar() {
		this.setLayout(null);
		this.setSize(920, 680);
		this.setPreferredSize(new Dimension(920, 680));
		this.add(getPanelRelacionInteresados(), null);		
		this.add(getPanelEdicionInteresados(), null);

	}

	/**
	 * This method initializes panelRelacionInteresados	
	 * @return org.bravanor.ext.pa.mod660.vista.paneles.interesados.PanelRelacionInteresados
	 */
	public PanelRelacionInteresados getPanelRelacionInteresados() {
		if (panelRelacionInteresados == null) {
			panelRelacionInteresados = new PanelRelacionInteresados();
			panelRelacionInteresados.setLocation(new Point(5,10));
			// Linking the parent lets table clicks reach this panel's itemListener; without it
			// mouseClicked drops them.
			panelRelacionInteresados.setPadre(this);
		}
		return panelRelacionInteresados;
	}
	
	/**
	 * This method initializes panelEdicionInteresados	
	 * @return org.bravanor.ext.pa.mod660.vista.paneles.interesados.PanelEdicionInteresados
	 */
	public PanelEdicionInteresados getPanelEdicionInteresados() {
		if (panelEdicionInteresados == null) {
			panelEdicionInteresados = new PanelEdicionInteresados();
			// The relation panel is 191 pixels tall at y=10, so placing this one at y=204 leaves a
			// three-pixel gap below it (10+191=201).
			panelEdicionInteresados.setLocation(new Point(5,204));
		}
		return panelEdicionInteresados;
	}


	/**
	 * No hace nada, está programado por compatibilidad con ItemSelectable.
	 */
	public Object[] getSelectedObjects() {
		return null;
	}

	/**
	 * Añade un ItemListener a esta clase.
	 */
	public void addItemListener(ItemListener item) {
		// No permitir dos listeners a la vez
		this.itemListener = item;
	}
	/**
	 * Quita un ItemListener de esta clase.
	 */
	public void removeItemListener(ItemListener item) {
		// The comparison is by identity, so passing a different listener instance leaves the
		// current one in place.
		if (this.itemListener == item) {
			this.itemListener = null;
		}
	}

	/**
	 * No cambia la habilitación del panel.
	 */
	public void setEnabled(boolean enabled) {
	}

	public void setEnabledFisicaJuridica(boolean enabled) {
		getPanelEdicionInteresados().setEnabledFisicaJuridica(enabled);
	}
	
	public void limpiarFisicaJuridica() {
		getPanelEdicionInteresados().limpiarFisicaJuridica();
	}	

	/**
	 * Returns null when no table row is selected.
	 */
	public Interesado getInteresadoSeleccionado() {
		return getPanelRelacionInteresados().getInteresadoSeleccionado();
	}

	public void seleccionaInteresado(Interesado interesado) {
		getPanelRelacionInteresados().seleccionaInteresado(interesado);
	}

	public void addInteresado(Interesado interesado) {
		getPanelRelacionInteresados().addInteresado(interesado);
	}
	
	public void setInteresados(List<Interesado> interesados) {
		getPanelRelacionInteresados().setInteresados(interesados);
		
	}
	
	public void limpiarSeleccion(boolean repintar) {
		getPanelRelacionInteresados().limpiarSeleccion(repintar);
	}
	
	public void setEnabledProvinciaMunicipioCodPostal(boolean enabled) {
		getPanelEdicionInteresados().setEnabledProvinciaMunicipioCodPostal(enabled);
	}

	public boolean getEditando() {
		return editando;
	}

	public void setEditando(boolean editando) {
		this.editando = editando;

		// Two states: true disables Nuevo and enables Modificar, Eliminar and Cancelar, and false
		// does the reverse. Información is not touched.
		getPanelEdicionInteresados().getJBtnNuevo().setEnabled(!editando);
		getPanelEdicionInteresados().getJBtnModificar().setEnabled(editando);
		getPanelEdicionInteresados().getJBtnEliminar().setEnabled(editando);
		getPanelEdicionInteresados().getJBtnCancelar().setEnabled(editando);
    }
	
    /**
     * One listener receives clicks from all five buttons. Each call adds another registration to
     * every button.
     */
    public void addActionListenerBotones(ActionListener actionListener) {
		getPanelEdicionInteresados().getJBtnNuevo().addActionListener(actionListener);
		getPanelEdicionInteresados().getJBtnModificar().addActionListener(actionListener);
		getPanelEdicionInteresados().getJBtnEliminar().addActionListener(actionListener);
		getPanelEdicionInteresados().getJBtnCancelar().addActionListener(actionListener);
		getPanelEdicionInteresados().getJBtnInformacion().addActionListener(actionListener);
    }

}
