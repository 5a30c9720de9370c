package org.bravanor.ext.pa.mod600.vista.paneles.sujetopasivo;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.PanelCabecera;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelTotalPorcentajeParticipacion;
import org.bravanor.ext.pa.mod600.logica.Configuracion;

/**
 * Sujeto pasivo tab, with the header on top and the relation/editor panel below. Every operation
 * is delegated to the inner panel, which is created on first use.
 */
public class PanelSujetoPasivo extends JPanel {

	private static final long serialVersionUID = -1L;
	private PanelCabecera panelCabecera = null;
	private PanelIntervinienteSujetoPasivo panelIntervinienteSujetoPasivo = null;
	private PanelTotalPorcentajeParticipacion panelTotalPorcentajeParticipacion;
	
	public PanelSujetoPasivo(){
		super();
		inicializar();
	}
	
	public void inicializar(){
		// With no layout manager, children keep the positions set in their getters. The preferred
		// size is what an enclosing scroll pane or layout manager reads, so both sizes are set.
		setLayout(null);
		setSize(940, 830);
		setPreferredSize(new Dimension(940, 830));
		this.add(getPanelCabecera(), null);
		// The header sits at y 10 and the inner panel at y 90. The inner panel is 599 tall, so it
		// ends at 689, within the 830 height.
		this.add(getPanelIntervinienteSujetoPasivo(), null);
	}
	
	public PanelCabecera getPanelCabecera() {
		if (panelCabecera == null) {
			panelCabecera = new PanelCabecera(Configuracion.MODELO);
			panelCabecera.setLocation(new Point(4, 10));
		}
		return panelCabecera;
	}
	
	public PanelIntervinienteSujetoPasivo getPanelIntervinienteSujetoPasivo() {
		if (panelIntervinienteSujetoPasivo == null) {
			panelIntervinienteSujetoPasivo = new PanelIntervinienteSujetoPasivo();
			// setPadre needs the finished inner panel, so it runs right after construction.
			panelIntervinienteSujetoPasivo.getPanelRelacionEntidades().setPadre(panelIntervinienteSujetoPasivo);
			// This is added to the inner panel, not to this one, so its bounds (0, 180) are
			// relative to it. That is y 270 (90 + 180) in this panel's coordinates.
			panelIntervinienteSujetoPasivo.add(getPanelTotalPorcentajeParticipacion());
			panelIntervinienteSujetoPasivo.setLocation(new Point(0, 90));
		}
		return panelIntervinienteSujetoPasivo;
	}
	
	public PanelTotalPorcentajeParticipacion getPanelTotalPorcentajeParticipacion() {
        if (panelTotalPorcentajeParticipacion == null) {
        	panelTotalPorcentajeParticipacion = new PanelTotalPorcentajeParticipacion();
        	panelTotalPorcentajeParticipacion.setBounds(0, 180, 940, 40);
        }
        return panelTotalPorcentajeParticipacion;
    }

	public void setEntidadesSujetoPasivo(List<Interviniente> entidades) {
		getPanelIntervinienteSujetoPasivo().setEntidades(entidades);
	}
	
	public void addSujetoPasivo(Interviniente interviniente ) {
		getPanelIntervinienteSujetoPasivo().addEntidad(interviniente);
	}
	
	public Interviniente getSujetoPasivoEditado() {	
		// The cast holds only while the list contains Interviniente objects, as supplied through
		// setEntidadesSujetoPasivo and addSujetoPasivo. Anything else throws ClassCastException.
		return (Interviniente)getPanelIntervinienteSujetoPasivo().getEntidadSeleccionada();
	}
	
	public void limpiarSeleccionSujetoPasivo(boolean repintar) {
		getPanelIntervinienteSujetoPasivo().limpiarSeleccion(repintar);
	}
	
	public void setHabilitarBotoneraSujetoPasivo(boolean editando) {		
		getPanelIntervinienteSujetoPasivo().setEditando(editando);
	}
	
	/**
	 * Inicializa el panel de edicion de un sujeto pasivo.
	 */
	public void inicializarPanelEdicionSujetoPasivo(boolean inicializar) {	
		// From here on, the first call creates the editor panel and fixes its initial entity to
		// the selection at that moment.
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().inicializar(inicializar);
	}
	
	/**
	 * Habilita el combo de formas de pago.
	 * 
	 * @param enabled - si está habilitado el combo de formas de pago.
	 */
	public void setHabilitarComboFormasPago(boolean enabled) {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().setHabilitarComboFormasPago(enabled);
	}
	
	/**
	 * Habilita el botón de fraccionamiento.
	 * 
	 * @param enabled - si está habilitado el botón de fraccionamiento.
	 */
	public void setHabilitarBotonFraccionamiento(boolean enabled) {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().setHabilitarBotonFraccionamiento(enabled);
	}
	
	/**
	 * Habilita el código IBAN.
	 * 
	 * @param enabled - si está habilitado el código IBAN.
	 */
	public void setHabilitarCodigoIBAN(boolean enabled) {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().setHabilitarCodigoIBAN(enabled);
	}
	
	/**
	 * Habilita la actuación complementaria.
	 * 
	 * @param enabled - si está habilitada la actuación complementaria.
	 */
	public void setHabilitarComplementariaActuaciones(boolean enabled) {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().setHabilitarComplementaria(enabled);
	}
	
	/**
	 * Habilita el código IBAN para ingreso.
	 * 
	 * @param enabled - si está habilitado el código IBAN para ingreso.
	 */
	public void setHabilitarIBANIngreso(boolean enabled) {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().setHabilitarIBANIngreso(enabled);
	}
	
	/**
	 * Limpia el código IBAN para ingreso.
	 */
	public void setLimpiarIBANIngreso() {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().setLimpiarIBANIngreso();
	}
	
	/**
	 * Habilita el campo Provincia, Municipio y Código Postal de la Dirección.
	 * 
	 * @param enabled - si está habilitado el campo Provincia, Municipio y Código Postal de la Dirección.
	 */
	public void setHabilitarProvinciaMunicipioCodPostal(boolean enabled) {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente().setHabilitarProvinciaMunicipioCodPostal(enabled);
	}

	/**
	 * Establece el texto del tooltip de los datos identificativos.
	 */
	public void setEstablecerToolTipText() {
		getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente().setEstablecerToolTipText();
	}
}
