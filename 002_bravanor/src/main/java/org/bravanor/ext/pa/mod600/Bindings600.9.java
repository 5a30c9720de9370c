package org.bravanor.ext.pa.mod600;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.value.Trigger;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;

/**
 * Holds one PresentationModel per part of the form 600 declaration and the combo adapters whose
 * item lists depend on the bound beans. Each setter swaps beans and moves listeners so they stay
 * attached only to the current beans.
 */
public class Bindings600 {
	static Logger log = null;
	private ModuloPA600Impl moduloPA600Impl = null;
	private PropertyChangeListener propertyChangeListener = null;

	private PresentationModel<Interviniente> modeloIntervinienteSujetoPasivo = null;
	private PresentationModel<Interviniente> modeloIntervinienteTransmitente = null;
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivo = null;
	private PresentationModel<DatosPersonales> modeloDatosTransmitente = null;
	private PresentationModel<DatosPersonales> modeloDatosTransmitenteContinuada = null;
	private PresentationModel<Direccion> modeloDireccionSujetoPasivo = null;
    private PresentationModel<Direccion> modeloDireccionTransmitente = null;
    private PresentationModel<Direccion> modeloDireccionTransmitenteContinuada = null;
    private PresentationModel<ActuacionesSujetoPasivo> modeloActuacionesSujetoPasivo = null;
    private PresentationModel<Iban> modeloIbanActuaciones = null;

	private PresentationModel<Bien> modeloBien = null;
    private PresentationModel<DatosBien> modeloDatosBien = null;
    private PresentationModel<DatosBienUrbano> modeloDatosBienUrbano = null;
    private PresentationModel<DatosBienRustico> modeloDatosBienRustico = null;
    private PresentationModel<GarantiaHipotecaria> modeloGarantiaHipotecaria = null;

    private PresentationModel<TransmitenteContinuada> modeloTransmitenteContinuada = null;

    private Trigger triggerSujetoPasivo = null;
	private Trigger triggerRepresentante = null;
	private Trigger triggerTransmitente = null;

	// combos de municipios
    public ComboBoxAdapter cbaMunicipioSujetoPasivo = null;
    public ComboBoxAdapter cbaMunicipioRepresentante = null;
    public ComboBoxAdapter cbaMunicipioTransmitente = null;
    // combos de CP
    public ComboBoxAdapter cbaCodigoPostalSujetoPasivo = null;
    public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
    public ComboBoxAdapter cbaCodigoPostalTransmitente = null;

    //Actuaciones Sujeto Pasivo
    public ComboBoxAdapter cbaFormaPagoActuaciones = null;
    // Bien
    public ComboBoxAdapter cbaConcepto;
    public ComboBoxAdapter cbaTipoOperacion;
    public ComboBoxAdapter cbaNaturalezaBien;
    public ComboBoxAdapter cbaTipoBienUrbano;
    public ComboBoxAdapter cbaTipoBienRustico;
    public ComboBoxAdapter cbaTipoBienMueble;
    public ComboBoxAdapter cbaProvinciaBienUrbano;
    public ComboBoxAdapter cbaMunicipioBienUrbano;
    public ComboBoxAdapter cbaCodigoPostalBienUrbano;
    public ComboBoxAdapter cbaProvinciaBienRustico;
    public ComboBoxAdapter cbaMunicipioBienRustico;
    // Operacion Continuada
    public ComboBoxAdapter cbaMunicipioContinuada;
    public ComboBoxAdapter cbaCodigoPostalContinuada;

    //Documentación:
    public ComboBoxAdapter cbaTipoDocumento;
    public ComboBoxAdapter cbaProvinciaDocumento;
    public ComboBoxAdapter cbaMunicipioDocumento;
    public ComboBoxAdapter cbaNotario;
    public ComboBoxAdapter cbaFormaPago;

    HashMap<String, Component> componentes = null;

	public void setTransmitenteOperacionContinuada(
			TransmitenteContinuada transmitenteOperacionContinuada) {
		// The listener is detached from the outgoing bean before setBean and reattached at the
		// end, so it follows the new bean and is never registered twice. The model must already
		// hold a non-null bean here.
		modeloTransmitenteContinuada.getBean().removePropertyChangeListener(propertyChangeListener);
		this.modeloTransmitenteContinuada.setBean(transmitenteOperacionContinuada);
		// On null the nested data and address models keep their previous beans and listeners.
		if (transmitenteOperacionContinuada != null) {
			// The declaration listener is moved from the old nested beans to the new ones.
			// Dropping the remove would leave the old beans still notifying it.
			modeloDatosTransmitenteContinuada.getBean().removePropertyChangeListener(getDeclaracion());
			modeloDireccionTransmitenteContinuada.getBean().removePropertyChangeListener(getDeclaracion());

			modeloDatosTransmitenteContinuada.setBean(transmitenteOperacionContinuada.getDatosTransmitenteContinuada().getDatosPersonales());
			modeloDireccionTransmitenteContinuada.setBean(transmitenteOperacionContinuada.getDatosTransmitenteContinuada().getDireccion());

			// Item lists are rebuilt only after setBean, because they are read from the new
			// address codes. If a lookup throws, setItems is skipped and the combo keeps its
			// previous items.
			try {
                cbaMunicipioContinuada.setItems(this.obtenerListaMunicipios(modeloDireccionTransmitenteContinuada.getBean().getCodProvincia(),modeloDireccionTransmitenteContinuada.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items municipio en el desplegable del bien de la operación continuada: "+ExceptionUtils.getFullStackTrace(mce));
            }
            try {
                cbaCodigoPostalContinuada.setItems(this.obtenerListaCodigosPostales(modeloDireccionTransmitenteContinuada.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items código postal en el desplegable del bien de la operación continuada: "+ExceptionUtils.getFullStackTrace(mce));
            }

			// Listeners are attached only after the combos are loaded.
			modeloDatosTransmitenteContinuada.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloDireccionTransmitenteContinuada.getBean().addPropertyChangeListener(this.getDeclaracion());

		}
		this.modeloTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	public Interviniente getIntervinienteSujetoPasivo() {
		return modeloIntervinienteSujetoPasivo.getBean();
	}

	public void setIntervinienteSujetoPasivo(Interviniente intervinienteSujetoPasivo) {
	    // A null argument changes nothing: the bean, the nested models and all listeners stay as
	    // they were.
	    if (intervinienteSujetoPasivo != null) {
		    modeloIntervinienteSujetoPasivo.getBean().removePropertyChangeListener(propertyChangeListener);
		    this.modeloIntervinienteSujetoPasivo.setBean(intervinienteSujetoPasivo);

		    // Same detach, swap and reattach order as the other setters, applied to four nested
		    // beans.
		    modeloDatosSujetoPasivo.getBean().removePropertyChangeListener(this.getDeclaracion());
		    modeloDireccionSujetoPasivo.getBean().removePropertyChangeListener(this.getDeclaracion());
		    modeloActuacionesSujetoPasivo.getBean().removePropertyChangeListener(this.getDeclaracion());
		    modeloIbanActuaciones.getBean().removePropertyChangeListener(this.getDeclaracion());

		    modeloDatosSujetoPasivo.setBean(intervinienteSujetoPasivo.getDatosPersonales());
		    modeloDireccionSujetoPasivo.setBean(intervinienteSujetoPasivo.getDireccion());
		    modeloActuacionesSujetoPasivo.setBean(intervinienteSujetoPasivo.getActuaciones());
		    // getActuaciones() must return a non-null value here, since its IBAN is read directly.
		    modeloIbanActuaciones.setBean(intervinienteSujetoPasivo.getActuaciones().getIbanIngreso());


		    try {
                // Each lookup is wrapped on its own, so a failed municipality list does not stop
                // the postal code list from loading.
                cbaMunicipioSujetoPasivo.setItems(this.obtenerListaMunicipios(modeloDireccionSujetoPasivo.getBean().getCodProvincia(),modeloDireccionSujetoPasivo.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items municipio en el desplegable del Sujeto Pasivo: "+ExceptionUtils.getFullStackTrace(mce));
            }
            try {
                cbaCodigoPostalSujetoPasivo.setItems(this.obtenerListaCodigosPostales(modeloDireccionSujetoPasivo.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items código postal en el desplegable del Sujeto Pasivo: "+ExceptionUtils.getFullStackTrace(mce));
            }

		    modeloDatosSujetoPasivo.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloDireccionSujetoPasivo.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloActuacionesSujetoPasivo.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloIbanActuaciones.getBean().addPropertyChangeListener(this.getDeclaracion());

            modeloIntervinienteSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
        }
	}

	public Interviniente getIntervinienteTransmitente() {
		return modeloIntervinienteTransmitente.getBean();
	}

    public void setIntervinienteTransmitente(Interviniente intervinienteTransmitente) {
        modeloIntervinienteTransmitente.getBean().removePropertyChangeListener(propertyChangeListener);
        this.modeloIntervinienteTransmitente.setBean(intervinienteTransmitente);
        // On null the nested data and address models keep their old beans.
        if (intervinienteTransmitente != null) {
            modeloDatosTransmitente.getBean().removePropertyChangeListener(this.getDeclaracion());
            modeloDireccionTransmitente.getBean().removePropertyChangeListener(this.getDeclaracion());
        	modeloDatosTransmitente.setBean(intervinienteTransmitente.getDatosPersonales());
        	modeloDireccionTransmitente.setBean(intervinienteTransmitente.getDireccion());

            try {
                cbaMunicipioTransmitente.setItems(this.obtenerListaMunicipios(modeloDireccionTransmitente.getBean().getCodProvincia(),modeloDireccionTransmitente.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items municipio en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
            }
            try {
                cbaCodigoPostalTransmitente.setItems(this.obtenerListaCodigosPostales(modeloDireccionTransmitente.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items código postal en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
            }

            modeloDatosTransmitente.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloDireccionTransmitente.getBean().addPropertyChangeListener(this.getDeclaracion());

        }
        modeloIntervinienteTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
    }

    public Bien getBien() {
		return modeloBien.getBean();
	}

    public void setBien(Bien bien) {
        modeloBien.getBean().removePropertyChangeListener(propertyChangeListener);
        this.modeloBien.setBean(bien);
        if (bien != null) {
            modeloDatosBien.getBean().removePropertyChangeListener(this.getDeclaracion());
            modeloDatosBien.setBean(bien.getDatosBien());

            // Naturaleza "IU" binds the urban data. A null or empty value satisfies both this test
            // and the next, so both urban and rustic data are bound. Any other value binds
            // neither, and the previous urban and rustic beans stay in place.
            if ("IU".equals(modeloDatosBien.getBean().getNaturaleza()) || "".equals(modeloDatosBien.getBean().getNaturaleza()) || modeloDatosBien.getBean().getNaturaleza() == null) {
                modeloDatosBienUrbano.getBean().removePropertyChangeListener(this.getDeclaracion());
                modeloDatosBienUrbano.setBean( bien.getDatosBienUrbano());

                try {
                    cbaMunicipioBienUrbano.setItems(this.obtenerListaMunicipios(modeloDatosBienUrbano.getBean().getCodProvincia(),modeloDatosBienUrbano.getBean().getCodMunicipio()));
                } catch (ModeloComunException mce) {
                    log.fatal("no se pudo leer la lista de items municipio en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
                }
                try {
                    cbaCodigoPostalBienUrbano.setItems(this.obtenerListaCodigosPostales(modeloDatosBienUrbano.getBean().getCodMunicipio()));
                } catch (ModeloComunException mce) {
                    log.fatal("no se pudo leer la lista de items código postal en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
                }

                modeloDatosBienUrbano.getBean().addPropertyChangeListener(this.getDeclaracion());
            }
            // Same test for "IR". There is no postal code combo for rustic property, only
            // municipality.
            if ("IR".equals(modeloDatosBien.getBean().getNaturaleza()) || "".equals(modeloDatosBien.getBean().getNaturaleza()) || modeloDatosBien.getBean().getNaturaleza() == null) {
                modeloDatosBienRustico.getBean().removePropertyChangeListener(this.getDeclaracion());
                modeloDatosBienRustico.setBean(bien.getDatosBienRustico());

                try {
                    cbaMunicipioBienRustico.setItems(this.obtenerListaMunicipios(modeloDatosBienRustico.getBean().getCodProvincia(),modeloDatosBienRustico.getBean().getCodMunicipio()));
                } catch (ModeloComunException mce) {
                    log.fatal("no se pudo leer la lista de items municipio en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
                }
                modeloDatosBienRustico.getBean().addPropertyChangeListener(propertyChangeListener);
            }

            // The mortgage guarantee is rebound whatever the naturaleza is.
            modeloGarantiaHipotecaria.getBean().removePropertyChangeListener(this.getDeclaracion());
            modeloGarantiaHipotecaria.setBean(bien.getGarantiaHipotecaria());

            modeloGarantiaHipotecaria.getBean().addPropertyChangeListener(propertyChangeListener);

            // The declaration listener goes back on the general property data only after all
            // dependent models are rebound.
            modeloDatosBien.getBean().addPropertyChangeListener(this.getDeclaracion());
        }
        modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
    }

	/**
	 * Both province combos are filled from the same concepto. An invalid concepto gives each one
	 * an empty list, and a failure in one does not block the other.
	 */
	public void setProvinciaBien(String concepto) {
        try {
            cbaProvinciaBienUrbano.setItems(this.obtenerListaProvinciasBien(concepto));
        } catch (ModeloComunException mce) {
            log.fatal("no se pudo leer la lista de items provincias en el desplegable del Bien Urbano: "+ExceptionUtils.getFullStackTrace(mce));
        }

        try {
            cbaProvinciaBienRustico.setItems(this.obtenerListaProvinciasBien(concepto));
        } catch (ModeloComunException mce) {
            log.fatal("no se pudo leer la lista de items provincias en el desplegable del Bien Rústico: "+ExceptionUtils.getFullStackTrace(mce));
        }
    }

	/**
	 * Devuelve la lista de municipios. Si la provincia no es válida, devuelve la lista vacía
	 * @param codProvincia
	 * @param codMunicipio
	 * @return List<Item>
	 * @throws ModeloComunException
	 */
	protected List<Item> obtenerListaMunicipios(String codProvincia, String codMunicipio) throws ModeloComunException {
		// codMunicipio does not affect the result. Only the province decides between the real list
		// and the empty one.
		return (moduloPA600Impl.isProvinciaValida(codProvincia)? moduloPA600Impl.obtenerListaMunicipios(codProvincia): moduloPA600Impl.getListaVacia());
	}

    /**
     * Devuelve la lista CodigoPostal. Si el municipio no es válido, devuelve la lista vacía
     * @param codMunicipio
     * @return List<Item>
     * @throws ModeloComunException
     */
    protected List<Item> obtenerListaCodigosPostales(String codMunicipio) throws ModeloComunException {
        // An invalid municipality yields the empty list rather than an exception, so the combo is
        // cleared.
        return (moduloPA600Impl.isMunicipioValido(codMunicipio) ? moduloPA600Impl.leerCodigosPostales(codMunicipio) : moduloPA600Impl.getListaVacia());
    }

    protected List<Item> obtenerListaProvinciasBien(String concepto) throws ModeloComunException {
        // An invalid concepto yields the empty list.
        return (moduloPA600Impl.isConceptoValido(concepto) ? moduloPA600Impl.getItemListaProvinciasBien(concepto) : moduloPA600Impl.getListaVacia());
    }

		/**
		 * The map itself is returned, so callers share and can modify it.
		 */
		public HashMap<String, Component> getComponentes() {
		return componentes;
	}

	/**
	 * Section codes "01", "02" and "03" select the sujeto pasivo, representante and transmitente
	 * triggers. Any other code, including null, returns null.
	 */
	public Trigger getTrigger(String seccion){
		if ("01".equals(seccion))
			return triggerSujetoPasivo;
		if ("02".equals(seccion))
			return triggerRepresentante;
		if ("03".equals(seccion))
			return triggerTransmitente;
		return null;
	}

    /**
     * Callers address combos by these fixed numbers 1 to 25, so renumbering a case changes which
     * combo existing callers get. Numbers outside the range return null.
     */
    public ComboBoxAdapter getComboBoxAdapter(int combo) {
        switch(combo) {
        case 1:
        	return cbaMunicipioSujetoPasivo;
        case 2:
			return cbaCodigoPostalSujetoPasivo;
        case 3:
			return cbaFormaPagoActuaciones;
        case 4:
        	return cbaMunicipioRepresentante;
        case 5:
			return cbaCodigoPostalRepresentante;
        case 6:
        	return cbaMunicipioTransmitente;
        case 7:
			return cbaCodigoPostalTransmitente;
        case 8:
	  		return cbaConcepto;
        case 9:
	  		return cbaTipoOperacion;
        case 10:
	  		return cbaNaturalezaBien;
        case 11:
	  		return cbaTipoBienUrbano;
        case 12:
	  		return cbaTipoBienRustico;
        case 13:
	  		return cbaTipoBienMueble;
        case 14:
	  		return cbaProvinciaBienUrbano;
        case 15:
	  		return cbaMunicipioBienUrbano;
        case 16:
	  		return cbaCodigoPostalBienUrbano;
        case 17:
	  		return cbaProvinciaBienRustico;
        case 18:
	  		return cbaMunicipioBienRustico;
        case 19:
	  		return cbaTipoDocumento;
        case 20:
	  		return cbaProvinciaDocumento;
        case 21:
	  		return cbaMunicipioDocumento;
        case 22:
			return cbaNotario;
        case 23:
			return cbaMunicipioContinuada;
        case 24:
			return cbaCodigoPostalContinuada;
		case 25:
			return cbaFormaPago;
        default:
            return null;
        }
    }

    /**
     * The logger is created on first call and stored in the static field, so all instances share
     * it.
     */
    Logger getLog() {
        if (log == null) {
        	log = Logger.getLogger(Bindings600.class);
        }
        return log;
    }
}
