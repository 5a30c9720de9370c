/*
 * Joins a table of leased properties with a form below it for editing the selected property. It
 * exposes the form's fields and buttons directly to outside callers. The editando flag drives
 * which form buttons are enabled: "New" alone when idle, and "Modify", "Delete" and "Cancel" while
 * a row is being edited. setEnabled reapplies that rule when the panel is enabled again. Selection
 * listening keeps one ItemListener at a time instead of a list.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;

/**
 * PanelInmueble: almacena todo lo relacionado con la relacion de inmuebles arrendamiento que un
 * declarante tenga.
 * 
 */
public class PanelInmueble extends JPanel implements ItemSelectable {

	private static final long serialVersionUID = 1L;
	private PanelRelacionInmuebles panelRelacionInmuebles = null;
	private PanelEdicionInmueble panelEdicionInmueble = null;
  /**
   * Holds at most one listener. It is protected so that the list panel, which gets this panel as
   * its parent, or a subclass can fire events to it.
   */
  protected ItemListener itemListener = null;

	/**
	 * True while an existing property is being edited. It is read by setEditando and by
	 * setEnabled(true) to decide the state of each button.
	 */
	private boolean editando = false;
	
	/**
	 * Constructor por defecto 
	 */
	public PanelInmueble() {
		super();
		initialize();
	}
	
	
	/*
	 * Inicializar esta clase, de tal modo que se establecen las propiedades del jpanel.
	 * Además se añadirán los componentes que se hayan inicializados, tanto el panel de 
	 * relación inmuebles como el de edición de inmuebles. 
	 */
	private void initialize() {
		setLayout(null);
		setSize(1000, 637);
		setPreferredSize(new Dimension(1000, 637));
		add(getPanelListaInmuebles(), null);
		// The edit form is created directly rather than lazily, so it exists before any getter or
		// delegate below runs. It sits at y=255, under the list panel, because the layout is null.
		panelEdicionInmueble = new PanelEdicionInmueble();
		panelEdicionInmueble.setLocation(new Point(0,255));
		add(panelEdicionInmueble);
	}
	
	
	public PanelRelacionInmuebles getPanelListaInmuebles() {
		if (panelRelacionInmuebles == null) {
			TitledBorder tb = BorderFactory.createTitledBorder(null, "Relación de inmuebles", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma",
					java.awt.Font.PLAIN, 11), new Color(0, 70, 213));
			tb.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 13));
			tb.setTitleColor(Color.black);
			panelRelacionInmuebles = new PanelRelacionInmuebles();
			panelRelacionInmuebles.setBorder(tb);
			panelRelacionInmuebles.setLocation(0,0);
			// Gives the list panel a reference back to this container, which is how it can reach
			// the shared listener and editing state.
			panelRelacionInmuebles.setPadre(this);
		}
		return panelRelacionInmuebles;
	}
	
	// Obtener el panel de edicion inmueble. Visible al paquete de 
	// que forma parte esta clase y a las subclases. 
	protected PanelEdicionInmueble getPanelEdicionInmueble() {
		return panelEdicionInmueble;
	}
	

	/**
	 * Each of these accessors returns the matching component of the edit form unchanged. Callers
	 * read and write the form through them without holding a reference to the form itself.
	 */
	public JTextField getJtxfNifReprArrendatario() { return panelEdicionInmueble.getJtxfNifReprArrendatario(); }
	public JTextField getJtxfReferenciaCatastral() { return panelEdicionInmueble.getJtxfReferenciaCatastral(); }
	public JTextField getJtxfNifArrendatario() { return panelEdicionInmueble.getJtxfNifArrendatario();	}
	public JTextField getJtxfNombre()  { return panelEdicionInmueble.getJtxfNombre(); }
	public JComboBox  getJcmbTipoVia() { return panelEdicionInmueble.getJcmbTipoVia(); }
	public JTextField getJtxfNombreVia() { return panelEdicionInmueble.getJtxfNombreVia();	}
	public JTextField getJtxfNumero() { return panelEdicionInmueble.getJtxfNumero(); }
	public JTextField getJtxfEscalera() { return panelEdicionInmueble.getJtxfEscalera(); }
	public JTextField getJtxfPiso() { return panelEdicionInmueble.getJtxfPiso(); }
	public JTextField getJtxfPuerta() { return panelEdicionInmueble.getJtxfPuerta(); }
	public JComboBox  getJcmbProvincia() { return panelEdicionInmueble.getJcmbProvincia(); }
	public JComboBox  getJcmbMunicipio() { return panelEdicionInmueble.getJcmbMunicipio(); }
	public JTextField getJtxfCodPostal() { return panelEdicionInmueble.getJtxfCodPostal(); }
	public JTextField getJtxfBloque() { return panelEdicionInmueble.getJtxfBloque(); }
	public JTextField getJtxfCalificadorNumero() { return panelEdicionInmueble.getJtxfCalificadorNumero(); }
	public JTextField getJtxfPortal() { return panelEdicionInmueble.getJtxfPortal(); }
	public JTextField getJtxfComplemento() { return panelEdicionInmueble.getJtxfComplemento(); }
	public JTextField getJtxfLocalidad() { return panelEdicionInmueble.getJtxfLocalidad(); }
	public JComboBox  getJcmbTipoNumero() { return panelEdicionInmueble.getJcmbTipoNumero(); }
	public JTextField getJtxfImporteArrendamiento() { return panelEdicionInmueble.getJtxfImporteArrendamiento(); }
	public JCheckBox getJchkIndicadorRefCatastral() {
		return panelEdicionInmueble.getJchkIndicadorRefCatastral();
	}
	
	/**
	 * Switches the four buttons as a pair of opposite states. For example, true disables "New" and
	 * enables "Modify", "Delete" and "Cancel", while false does the reverse. It only enables
	 * buttons when the panel itself is enabled, so setEnabled(false) should come after it to keep
	 * everything off.
	 */
	public void setEditando(boolean bln) { 
		editando = bln;
		panelEdicionInmueble.getJBtnNuevo().setEnabled(!editando);
		panelEdicionInmueble.getJBtnModificar().setEnabled(editando);
		panelEdicionInmueble.getJBtnEliminar().setEnabled(editando);
		panelEdicionInmueble.getJBtnCancelar().setEnabled(editando);
	}
	public boolean getEditando() { return editando; }
	
	
	// Establecer la lista de inmuebles
	public void setInmuebles(List<Inmueble> listaInmueble) {
		getPanelListaInmuebles().setInmuebles(listaInmueble);
	}
	
  
	// Establecer el listener para los botones de edición de los inmuebles.
	public void addActionListenerBotones(ActionListener listener) {
		// Registers the same listener on all four buttons, so it must tell them apart by event
		// source or action command. Calling this twice with the same listener registers it twice
		// on each button.
		panelEdicionInmueble.getJBtnNuevo().addActionListener(listener);
		panelEdicionInmueble.getJBtnModificar().addActionListener(listener);
		panelEdicionInmueble.getJBtnEliminar().addActionListener(listener);
		panelEdicionInmueble.getJBtnCancelar().addActionListener(listener);
	}
	
	
	/**
	 * These three methods pass selection handling to the list panel and add no logic of their own.
	 */
	public void limpiarSeleccion(boolean limpiarPanel) {
		panelRelacionInmuebles.limpiarSeleccion(limpiarPanel);
	}
	
	public Inmueble getInmuebleSeleccionado() {
		return panelRelacionInmuebles.getInmuebleSeleccionado();
	}
	
	public void seleccionaInmueble(Inmueble inm) {
	  panelRelacionInmuebles.seleccionaInmueble(inm);	
	}

   // Establecer el listener que observa la seleccion de elementos 
   // de la lista de inmuebles. Solo se guarda uno.
   
  @Override
  public void addItemListener(ItemListener itemListener) {
    // Replaces any earlier listener instead of adding to it, so only the latest caller is
    // notified.
    this.itemListener = itemListener;
  }
  
  @Override
  public Object[] getSelectedObjects() {
    // Always returns null, so selection must be read through getInmuebleSeleccionado().
    return null;
  }
  
  @Override
  public void removeItemListener(ItemListener itemListener) {
    // Compares by identity. Passing a listener other than the stored one leaves the stored one in
    // place.
    if (this.itemListener == itemListener)
      this.itemListener = null;
  }
	
	
  @Override
	public void setEnabled(boolean bln) {
  	// Enables or disables the form and the table, but not this container itself, because super is
  	// not called.
  	getPanelEdicionInmueble().setEnabled(bln);
  	getPanelListaInmuebles().getJTable().setEnabled(bln);
  	// Disabling turns all four buttons off whatever the editing state. Re-enabling restores them
  	// from editando, just as setEditando does, so the edit mode survives a disable and enable
  	// cycle.
  	if (!bln) {
  		// desactivados todos los botones.
  		getPanelEdicionInmueble().getJBtnNuevo().setEnabled(bln);
  		getPanelEdicionInmueble().getJBtnModificar().setEnabled(bln);
  		getPanelEdicionInmueble().getJBtnEliminar().setEnabled(bln);
  		getPanelEdicionInmueble().getJBtnCancelar().setEnabled(bln);
  	} else {
  		// los botones según el estado de edición.
  		getPanelEdicionInmueble().getJBtnNuevo().setEnabled(!editando);
  		getPanelEdicionInmueble().getJBtnModificar().setEnabled(editando);
  		getPanelEdicionInmueble().getJBtnEliminar().setEnabled(editando);
  		getPanelEdicionInmueble().getJBtnCancelar().setEnabled(editando);
  	}
  }

}
