/*
 * Lays out the interesados table above the bienes table at fixed positions and passes selection
 * and data calls through to them. It acts as an ItemSelectable with a single listener slot, which
 * the interesados panel reads directly to report row clicks. Both child panels are created on
 * first access from inicializar, and the interesados panel is linked back to this one through
 * setPadre.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.resumen;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.ResumenBienesInteresado;

/**
 * Muestra el resumen de la liquidación del Interesado seleccionado
 */
public class PanelResumen extends JPanel implements ItemSelectable {
    private static final long serialVersionUID = 1L;

    /**
     * Only one listener is kept; the field is protected so that the interesados panel in this
     * package can call it directly.
     */
    protected ItemListener itemListener = null;
    private PanelRelacionResumenInteresados panelRelacionResumenInteresados = null;
    private PanelRelacionResumenBienes panelRelacionResumenBienes = null;

    /**
     * Constructor del panel resumen
     */
    public PanelResumen() {
        super();
        inicializar();
    }

    private void inicializar() {
        this.setLayout(null);
        this.setSize(920, 442);
        this.setPreferredSize(new java.awt.Dimension(920, 420));
        this.add(getPanelRelacionResumenInteresados(), null);
        this.add(getPanelRelacionResumenBienes(), null);
    }

    /**
     * @return the panelRelacionInteresados
     */
    public PanelRelacionResumenInteresados getPanelRelacionResumenInteresados() {
        if (panelRelacionResumenInteresados == null) {
            panelRelacionResumenInteresados = new PanelRelacionResumenInteresados();
            panelRelacionResumenInteresados.setSize(910, 190);
            panelRelacionResumenInteresados.setLocation(new java.awt.Point(5, 10));
            // Without this link the interesados panel cannot forward row clicks.
            panelRelacionResumenInteresados.setPadre(this);
        }
        return panelRelacionResumenInteresados;
    }

    /**
     * @return la relacion de los multiples Bienes
     */
    public PanelRelacionResumenBienes getPanelRelacionResumenBienes() {
        if (panelRelacionResumenBienes == null) {
            panelRelacionResumenBienes = new PanelRelacionResumenBienes();
            panelRelacionResumenBienes.setSize(910, 190);
            panelRelacionResumenBienes.setLocation(new java.awt.Point(5, 210));
            // The bienes panel starts disabled, and nothing in this class enables it again.
            panelRelacionResumenBienes.setEnabled(false);
        }
        return panelRelacionResumenBienes;
    }

    /**
     * Left empty, so enabling or disabling this panel reaches neither child panel.
     */
    public void setEnabled(boolean enabled) {
    }

    // ItemSelectable
    
    public Object[] getSelectedObjects() {
        // No selection is reported here; selected objects are obtained through
        // getInteresadoSeleccionado and getBienesSeleccionado.
        return null;
    }

    public void addItemListener(ItemListener item) {
        // Replaces any earlier listener instead of adding to a list.
        itemListener = item;
    }

    public void removeItemListener(ItemListener item) {
        // Clears the slot only when the given listener is the registered one; any other listener
        // is ignored.
        if (itemListener == item) {
            itemListener = null;
        }
    }

    /**
     * Limpiar la seleccion de Interesados
     */
    public void limpiarSeleccionInteresado(boolean repintar) {
        getPanelRelacionResumenInteresados().limpiarSeleccion(repintar);
        // Also empties the bienes table by giving it a new empty list, so no bienes stay shown
        // once no interesado is selected.
        getPanelRelacionResumenBienes().setResumenBienesInteresados(new ArrayList<ResumenBienesInteresado>());
    }

    public Interesado getInteresadoSeleccionado() {
        return getPanelRelacionResumenInteresados().getInteresadoSeleccionado();
    }
  
    public void seleccionaInteresado(Interesado interesado) {
    	getPanelRelacionResumenInteresados().seleccionaInteresado(interesado);
    }
    

    public void addInteresado(Interesado interesado) {
        getPanelRelacionResumenInteresados().addInteresado(interesado);
    }

    public void setInteresados(List<Interesado> interesados) {
        // A null list is ignored by the interesados panel, which then keeps its current rows.
        getPanelRelacionResumenInteresados().setInteresado(interesados);
    }

    public ResumenBienesInteresado getBienesSeleccionado() {
        return getPanelRelacionResumenBienes().getResumenBienesInteresadoSeleccionado();
    }
    
    public void seleccionaBien(ResumenBienesInteresado resumenBien) {
    	getPanelRelacionResumenBienes().seleccionaInteresados(resumenBien);
    }
    

    public void addResumenBien(ResumenBienesInteresado resumenBien) {
        getPanelRelacionResumenBienes().addResumenBienesInteresados(resumenBien);
    }

    public void setResumenBien(List<ResumenBienesInteresado> resumenBienes) {
        getPanelRelacionResumenBienes().setResumenBienesInteresados(resumenBienes);
    }
    
}
