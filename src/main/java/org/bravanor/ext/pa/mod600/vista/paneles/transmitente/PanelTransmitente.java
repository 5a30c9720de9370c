/*
 * Wraps the transmitente list-and-editor panel in a 940 by 830 absolute-layout container and
 * offers pass-through methods, so callers never reach into the nested panels. The constructor
 * builds the inner panel once. Every delegating method goes through the lazy getter, so all of
 * them act on the same PanelIntervinienteTransmitente. The field-enabling methods go further,
 * through the editor to its identification-data subpanel, and the first such call creates the
 * editor if it does not yet exist.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.transmitente;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelTotalPorcentajeParticipacion;

public class PanelTransmitente extends JPanel {

	private static final long serialVersionUID = -1L;
	private PanelIntervinienteTransmitente panelIntervinienteTransmitente = null;
	private PanelTotalPorcentajeParticipacion panelTotalPorcentajeParticipacion;
	
	public PanelTransmitente(){
		super();
		inicializar();
	}
	
	private void inicializar(){
		// With a null layout, each child keeps only the position and size it sets itself;
		// setPreferredSize reports the full 940 by 830 to any enclosing layout.
		setLayout(null);
		setSize(940, 830);
		setPreferredSize(new Dimension(940, 830));
		this.add(getPanelIntervinienteTransmitente(), null);
	}
	
	public PanelIntervinienteTransmitente getPanelIntervinienteTransmitente() {
		if (panelIntervinienteTransmitente == null) {
			panelIntervinienteTransmitente = new PanelIntervinienteTransmitente();
			// The relation list is given the enclosing entity panel as its parent before the
			// totals panel is added into that same panel.
			panelIntervinienteTransmitente.getPanelRelacionEntidades().setPadre(panelIntervinienteTransmitente);
			panelIntervinienteTransmitente.add(getPanelTotalPorcentajeParticipacion());
			// Placed 10 pixels below the top of this container.
			panelIntervinienteTransmitente.setLocation(new Point(0, 10));
		}
		return panelIntervinienteTransmitente;
	}
	
	public PanelTotalPorcentajeParticipacion getPanelTotalPorcentajeParticipacion() {
        if (panelTotalPorcentajeParticipacion == null) {
        	panelTotalPorcentajeParticipacion = new PanelTotalPorcentajeParticipacion();
        	// These bounds are in the inner panel's coordinates, covering y 180 to 220 at full 940
        	// width.
        	panelTotalPorcentajeParticipacion.setBounds(0, 180, 940, 40);
        }
        return panelTotalPorcentajeParticipacion;
    }

	public void setEntidadesTransmitente(List<Interviniente> entidades) {
		getPanelIntervinienteTransmitente().setEntidades(entidades);
	}
	
	public void addTransmitente(Interviniente interviniente ) {
		getPanelIntervinienteTransmitente().addEntidad(interviniente);
	}
	
	public Interviniente getTransmitenteEditado() {	
		// The cast expects the selected entity to be an Interviniente; any other type throws
		// ClassCastException, while null passes through.
		return (Interviniente)getPanelIntervinienteTransmitente().getEntidadSeleccionada();
	}
	
	public void limpiarSeleccionTransmitente(boolean repintar) {
		getPanelIntervinienteTransmitente().limpiarSeleccion(repintar);
	}
	
	public void setHabilitarBotoneraTransmitente(boolean editando) {		
		getPanelIntervinienteTransmitente().setEditando(editando);
	}

	/**
	 * Habilita el campo Provincia, Municipio y Código Postal de la Dirección.
	 * 
	 * @param enabled - si está habilitado el campo Provincia, Municipio y Código Postal de la Dirección.
	 */
	public void setHabilitarProvinciaMunicipioCodPostal(boolean enabled) {
		// Goes through getPanelEdicionEntidad, so the editor is created here if nothing has
		// requested it yet.
		getPanelIntervinienteTransmitente().getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente().setHabilitarProvinciaMunicipioCodPostal(enabled);
	}
	
	/**
	 * Establece el texto del tooltip de los datos identificativos.
	 */
	public void setEstablecerToolTipText() {
		getPanelIntervinienteTransmitente().getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente().setEstablecerToolTipText();
	}
	
	/**
	 * Habilita el campo País.
	 * 
	 * @param enabled - si está habilitado el campo País
	 */
	public void setHabilitarPais(boolean enabled) {
		getPanelIntervinienteTransmitente().getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente().setHabilitarPais(enabled);
	}
}
