package org.bravanor.ext.pa.mod600;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.beans.PropertyChangeListener;
import java.text.Format;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseGarantia;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseModalidad;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosAutoliquidacion;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosDesgloseGarantias;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;

/*
 * Binding setup for the 600 tax form: maps fields of the sub-panels to their
 * presentation models, registers change listeners, and updates the models and
 * combo boxes when the declaration or continued-operation data changes.
 */
public class Bindings600 {

	static Logger log = null;

	private PropertyChangeListener propertyChangeListener = null;
	
	/**
	 * Each model wraps one bean. The setters replace beans inside these models, so the bindings
	 * created at initialisation stay valid across declarations.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion;
	private PresentationModel<Interviniente> modeloIntervinienteSujetoPasivo;
	private PresentationModel<Interviniente> modeloIntervinienteTransmitente;
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivo;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante;
	private PresentationModel<DatosPersonales> modeloDatosTransmitente;
	private PresentationModel<DatosPersonales> modeloDatosTransmitenteContinuada;
	private PresentationModel<Direccion> modeloDireccionSujetoPasivo;
	private PresentationModel<Direccion> modeloDireccionRepresentante;
	private PresentationModel<Direccion> modeloDireccionTransmitente;
	private PresentationModel<Direccion> modeloDireccionTransmitenteContinuada;
	private PresentationModel<ActuacionesSujetoPasivo> modeloActuacionesSujetoPasivo;
	private PresentationModel<Iban> modeloIbanActuaciones;
	private PresentationModel<DatosOperacion> modeloDatosOperacion;
	private PresentationModel<DesgloseModalidad> modeloDesgloseModalidad;
	private PresentationModel<DesgloseGarantia> modeloDesgloseGarantia;
	private PresentationModel<Bien> modeloBien;
	private PresentationModel<DatosBien> modeloDatosBien;
	private PresentationModel<DatosBienUrbano> modeloDatosBienUrbano;
	private PresentationModel<DatosBienRustico> modeloDatosBienRustico;
	private PresentationModel<GarantiaHipotecaria> modeloGarantiaHipotecaria;
	private PresentationModel<BienContinuada> modeloBienContinuada;
	private PresentationModel<DatosBienContinuada> modeloDatosBienContinuada;
	private PresentationModel<TransmitenteContinuada> modeloTransmitenteContinuada;
	private PresentationModel<Autoliquidacion600> modeloAutoliquidacion600;
	private PresentationModel<Autoliquidacion> modeloAutoliquidacion;
	private PresentationModel<Iban> modeloIbanAutoliquidacion;
	private PresentationModel<DatosDocumento> modeloDatosDocumento;

	/**
	 * Combo adapters are public and are replaced or refilled by the setters and init methods, so
	 * callers must not cache old instances.
	 */
	public ComboBoxAdapter cbaMunicipioRepresentante;
	public ComboBoxAdapter cbaCodigoPostalRepresentante;
	public ComboBoxAdapter cbaMunicipioDocumento;
	public ComboBoxAdapter cbaFormaPago;

	public JFrameModelo600 jframe;
	
	/*----- SUBMETODOS DE INICIALIZACION --------------------------------------------------------*/

	protected void mapearObjetosAlSubpanelDatosDesgloseGarantias(boolean on)
	throws ModeloComunException {

		// Each binding method builds its own formatter with the same arguments, so the amount
		// fields of all three panels format alike.
		Format numberFormat = new FormateadorDecimal(12, 2);
		// The frame and its nested panels must already be built, or this getter chain fails.
		PanelDatosDesgloseGarantias pdg = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias();
	
		// The third argument of Bindings.bind is the JGoodies commit-on-focus-lost flag. With true
		// the model updates only when the field loses focus; with false, on every edit.
		Bindings.bind(pdg.getJtxfPrincipal(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_PRINCIPAL.nombre), numberFormat), on);
		Bindings.bind(pdg.getJtxfIntereses(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_INTERESES.nombre), numberFormat), on);
		Bindings.bind(pdg.getJtxfCostas(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_COSTAS.nombre), numberFormat), on);
		Bindings.bind(pdg.getJtxfOtros(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_OTROS.nombre), numberFormat), on);
	}
	
	protected void mapearObjetosAlSubpanelDatosAutoliquidacion(boolean on)
	throws ModeloComunException {

		Format numberFormat = new FormateadorDecimal(12, 2);
		PanelDatosAutoliquidacion pa = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion();
	
		Bindings.bind(pa.getJtxfCuotaSegunModalidad(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.CUOTA_SEGUN_MODALIDAD.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfPorcentajeBonificacion(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.PORCENTAJE_BONIFICACION.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfBonificacionCuota(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.IMPORTE_BONIFICACION.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfCuotaResultante(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.CUOTA_RESULTANTE.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfPorcentajeRecargo(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.PORCENTAJE_RECARGO.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfRecargo(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.IMPORTE_RECARGO.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfInteresesDemora(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.INTERESES_DEMORA.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfInteresesLegales(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.INTERESES_LEGALES.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfTotalIngresar(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.TOTAL_INGRESAR.nombre), numberFormat), on);
	}

	protected void mapearObjetosAlSubpanelResultadoIngreso(boolean on)
	throws ModeloComunException {

		Format numberFormat = new FormateadorDecimal(12, 2);
		PanelResultadoIngreso pri = jframe.getPanelAutoliquidacion().getPanelResultadoIngreso();
	
		// Only the paid amount is formatted; the IBAN fields below are bound as plain strings.
		Bindings.bind(pri.getJtxfIngreso(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.IMPORTE_INGRESADO.nombre), numberFormat), on);

	    // The combo starts with a single entry with a null code and an empty label, so no payment
	    // method is preselected.
	    Item[] items = new Item[1];
	    items[0] = new Item(null, "");
	    // A new adapter is created on every call and replaces the field. It is bound to the
	    // payment-method property of modeloAutoliquidacion.
	    cbaFormaPago = new ComboBoxAdapter(items, pri.getJcmbFormaPago(), modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FORMA_PAGO.nombre));

		// The IBAN is split across six text fields, one per group property of the Iban bean.
		Bindings.bind(pri.getJtxfIbanIngreso01(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso02(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso03(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso04(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso05(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso06(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), on);
	}

	/*----- MANEJO DE LISTENERS PARA LOS MODELOS DE DATOS --------------------------------------------*/

	public void inyectarListenerModeloDatos() {
		// Attaches one shared listener to the bean currently held by each model. It must run after
		// every model has a bean and the listener is set. Beans swapped in later get the listener
		// only where a setter re-adds it.
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloIntervinienteSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloIbanActuaciones.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloIntervinienteTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloActuacionesSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosRepresentante.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionRepresentante.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloDatosOperacion.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDesgloseModalidad.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDesgloseGarantia.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBien.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBienUrbano.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBienRustico.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloGarantiaHipotecaria.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosDocumento.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloBienContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBienContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloAutoliquidacion600.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloAutoliquidacion.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloIbanAutoliquidacion.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	/*----- GETTERS Y SETTERS -----------------------------------------------------------------------*/

	public Declaracion getDeclaracion() {
		// Returns null only before the declaration model exists.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	public void setDeclaracion(Declaracion declaracion) {
		
		// The shared listener is detached from the declaration for the whole swap and re-attached
		// only at the end, after every sub-model points at the new beans. Requires a non-null
		// declaration, representative, operation data, document data and Autoliquidacion600, and a
		// declaration already held by the model.
		modeloDeclaracion.getBean().removePropertyChangeListener(this.propertyChangeListener);
		// From here on getDeclaracion() returns the new declaration, so every later
		// getDeclaracion() call refers to the argument, not the previous bean.
		modeloDeclaracion.setBean(declaracion);
		
		// The declaration itself is the listener on its sub-beans, so edits in any bound sub-panel
		// reach it. The remove-then-set-then-add sequence keeps it listening only on the beans
		// currently shown.
		modeloDatosRepresentante.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDireccionRepresentante.getBean().removePropertyChangeListener( getDeclaracion() );
		// setBean swaps the bean inside the same PresentationModel, so the value models already
		// bound to the text fields follow the new bean without rebinding.
		modeloDatosRepresentante.setBean( declaracion.getRepresentante().getDatosPersonales() );
		modeloDireccionRepresentante.setBean( declaracion.getRepresentante().getDireccion() );
		
		// Regeneramos el contenido del JComboBox "Municipio" del Representante
		try {
			// The municipality list depends on the representative's province and current
			// municipality, so it must be rebuilt after the address bean is swapped. A failure is
			// logged and the swap continues.
			cbaMunicipioRepresentante.setItems(obtenerListaMunicipios(modeloDireccionRepresentante.getBean().getCodProvincia(), modeloDireccionRepresentante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items municipio en el desplegable del Representante: " + ExceptionUtils.getFullStackTrace(mce));
		}

		// Regeneramos el contenido del JComboBox "Código postal" del Representante
		try {
			// The postal code list is keyed only by the municipality code of the new address.
			cbaCodigoPostalRepresentante.setItems(obtenerListaCodigosPostales(modeloDireccionRepresentante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items código postal en el desplegable del Representante: " + ExceptionUtils.getFullStackTrace(mce));
		}
		
		modeloDatosRepresentante.getBean().addPropertyChangeListener( getDeclaracion() );
		modeloDireccionRepresentante.getBean().addPropertyChangeListener( getDeclaracion() );

		modeloDatosOperacion.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDatosDocumento.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDatosOperacion.setBean( declaracion.getDatosOperacion() );
		modeloDatosDocumento.setBean( declaracion.getDatosDocumento() );
		
		// Regeneramos el contenido del JComboBox "Municipio" de los Datos del documento
		try {
			// Same rebuild for the document municipality combo, using the document's own province
			// and municipality codes.
			cbaMunicipioDocumento.setItems(obtenerListaMunicipios(modeloDatosDocumento.getBean().getCodProvinciaDocumento(), modeloDatosDocumento.getBean().getCodMunicipioDocumento()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items municipio en el desplegable de Datos del documento: " + ExceptionUtils.getFullStackTrace(mce));
		}
		
		modeloDatosOperacion.getBean().addPropertyChangeListener(declaracion);
		modeloDatosDocumento.getBean().addPropertyChangeListener(declaracion);

		modeloAutoliquidacion600.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDesgloseModalidad.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDesgloseGarantia.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloAutoliquidacion.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloIbanAutoliquidacion.getBean().removePropertyChangeListener( getDeclaracion() );

		// modeloAutoliquidacion600 and modeloAutoliquidacion are both given the same
		// Autoliquidacion600 bean. The 600-specific fields and the common payment fields of one
		// object are exposed through two models.
		modeloAutoliquidacion600.setBean( declaracion.getAutoliquidacion600() );
		// The breakdown and IBAN models take beans nested under the new Autoliquidacion600, so it
		// must be non-null.
		modeloDesgloseModalidad.setBean( declaracion.getAutoliquidacion600().getDesgloseModalidad() );
		modeloDesgloseGarantia.setBean( declaracion.getAutoliquidacion600().getDesgloseGarantia() );
		modeloAutoliquidacion.setBean( declaracion.getAutoliquidacion600() );
		modeloIbanAutoliquidacion.setBean( declaracion.getAutoliquidacion600().getIbanIngreso() );

		// The declaration is added once through each model, and the two models above share one
		// bean.
		modeloAutoliquidacion600.getBean().addPropertyChangeListener(declaracion);
		modeloDesgloseModalidad.getBean().addPropertyChangeListener(declaracion);
		modeloDesgloseGarantia.getBean().addPropertyChangeListener(declaracion);
		modeloAutoliquidacion.getBean().addPropertyChangeListener(declaracion);
		modeloIbanAutoliquidacion.getBean().addPropertyChangeListener(declaracion);

		// Re-attached last, so the shared listener sees later edits on the new declaration only
		// once every sub-model is in place.
		modeloDeclaracion.getBean().addPropertyChangeListener(this.propertyChangeListener);
	}

	public BienContinuada getBienOperacionContinuada() {
		// May return null if a null bean was set.
		return modeloBienContinuada.getBean();
	}

	public void setBienOperacionContinuada(BienContinuada bienOperacionContinuada) {
		// The current continued-operation bean must be non-null here, because its listener is
		// removed before the swap.
		modeloBienContinuada.getBean().removePropertyChangeListener(this.propertyChangeListener);
		modeloBienContinuada.setBean(bienOperacionContinuada);
		// With a null argument the data sub-model keeps its previous bean.
		if (bienOperacionContinuada != null) {
			modeloDatosBienContinuada.getBean().removePropertyChangeListener( getDeclaracion() );
			modeloDatosBienContinuada.setBean(bienOperacionContinuada.getDatosBienContinuada());
			// The new data bean receives the shared listener, not the declaration.
			modeloDatosBienContinuada.getBean().addPropertyChangeListener(this.propertyChangeListener);
		}
		modeloBienContinuada.getBean().addPropertyChangeListener(this.propertyChangeListener);
	}

	public TransmitenteContinuada getTransmitenteOperacionContinuada() {
		return modeloTransmitenteContinuada.getBean();
	}
}
