/*
 * Connects the Swing form of JFrameModelo425 to a Declaracion and its parts through JGoodies
 * presentation models, so each field stays bound while the bean behind its model is swapped.
 * crearModelosDatos wraps a new empty declaration, its sub-beans and stand-alone representative,
 * epigrafe and activity beans; prepararComponentesFormulario sets each field's input document and
 * files the field under a "page:field" key; mapearObjetosAlFormulario binds fields, checkboxes and
 * combo adapters to model properties. The setters replace beans inside the same models, moving
 * property change listeners and refilling dependent combo lists. Models must exist before binding,
 * and stored combo adapters before any setter refills them.
 */
package org.bravanor.ext.pa.mod425;

import com.jgoodies.binding.PresentationModel;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.dto.item.Items425;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos.PanelDatosEstadisticos;
import org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelDatosIdentificativosContenido;
import org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas.PanelDatosCriterioCaja;
import org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneralCont;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelEdicionEpigrafes;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificadoDeducible;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificadoDevengadas;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificadoResultado;
import org.bravanor.ext.pa.mod425.vista.paneles.repep.PanelRegimenPequenoEmpresario;
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelEdicionRepresentantes;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultadoAutoliquidaciones;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultadoLiquidacionAnual;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.text.Format;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelDatosRepresentantes;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

/**
 * Holds one presentation model per bean for the life of the form. The component map, the
 * controladorPropertyChange listener, the jframe field and the three RECC models
 * (modeloOperacionesRECC, modeloEntregasBienes, modeloAdquisionesBienes) are not declared here and
 * come from BindingsComun. Bindings made once against getModel(...) keep working after setBean,
 * because a JGoodies presentation model redirects the value models it handed out to the new bean.
 */
public class Bindings425 extends BindingsComun {
	/**
	 * Static, so one logger is shared by every instance; it stays null until getLog creates it on
	 * first use, and every log call in this class goes through getLog rather than reading this
	 * field directly.
	 */
	static Logger log = null;
	
	//Se definen diversos modelos de presentacion para volcar el documento.
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * Wraps the declaration's OpcionesTributarias bean, which backs the
	 * REGISTRO_DEVOLUCION_MENSUAL and REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO checkboxes on page 0100;
	 * setDeclaracion points it at the options of the incoming declaration.
	 */
	private PresentationModel<OpcionesTributarias> modeloOpcionesTributarias = null;
	/**
	 * Wraps the declaration's DatosEstadisticos425 part; only the two ITEM_SINO combos of the
	 * statistics tab bind to it, while the joint taxpayer nested inside it has a model of its own.
	 */
	private PresentationModel<DatosEstadisticos425> modeloDatosEstadisticos425 = null;
	/**
	 * Wraps the DatosPersonales of the joint taxpayer nested in the statistics part; the NIF and
	 * name fields of the statistics tab bind here, and setDeclaracion re-reads the nested bean so
	 * it always belongs to the current declaration.
	 */
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivoDatosEstadisticos = null;
	/**
	 * Unlike the declaration models, wraps a stand-alone DatosEstadisticosActividad that is not
	 * taken from the declaration: the form edits one activity at a time through it,
	 * setOperacionDatosEstadisticos swaps in another, and getOperacionDatosEstadisticos hands back
	 * whatever bean it holds at that moment.
	 */
	private PresentationModel<DatosEstadisticosActividad> modeloDatosEstadisticos = null;
	
	
	/**
	 * Declarant's DatosPersonales, reached through getDeclarante(); besides feeding the NIF and
	 * name fields, its bean is where setDeclaracion registers the declaration as a property change
	 * listener.
	 */
	private PresentationModel<DatosPersonales> modeloDatosDeclarante = null;
	/**
	 * Personal data of the representative held by modeloRepresentante, kept as a separate model so
	 * the NIF and name fields bind straight to the nested bean; getRepresentante puts its current
	 * bean back into the representative before returning it.
	 */
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	/**
	 * Declarant's address; its province and municipality codes are what setDeclaracion passes to
	 * the module to refill the municipality and postal-code combos of the declarant.
	 */
	private PresentationModel<Direccion> modeloDireccionDeclarante = null;	
	
	
	/**
	 * Stand-alone representative built by the module, not a part of the declaration; it carries
	 * TIPO_REPRESENTACION, NOTARIA and FECHA_PODER, and setRepresentante replaces it together with
	 * its two sub-models.
	 */
	private PresentationModel<Representante> modeloRepresentante = null;
	/**
	 * Representative's address, a separate model over the representative's direccion; its codes
	 * drive the representative's municipality and postal-code lists in setRepresentante.
	 */
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	/**
	 * Stand-alone epigrafe edited on page 0225, created empty by the module; setEpigrafe swaps it,
	 * substituting a freshly initialised Epigrafe when given null, and getEpigrafe returns the
	 * current bean.
	 */
	private PresentationModel<Epigrafe> modeloEpigrafe = null;
	/**
	 * Declaration's OperacionesEjercicio part, bound to the eighteen operation amounts of page
	 * 0216 and re-pointed by setDeclaracion.
	 */
	private PresentationModel<OperacionesEjercicio> modeloOperacionesEjercicio = null;	
	/**
	 * Declaration's Liquidacion part, bound to the four settlement fields of page 0212 and
	 * re-pointed by setDeclaracion.
	 */
	private PresentationModel<Liquidacion> modeloLiquidacion = null;
	/**
	 * Declaration's Autoliquidacion part, bound to the four totals of the autoliquidaciones panel
	 * on page 0212.
	 */
	private PresentationModel<Autoliquidacion> modeloAutoliquidacion = null;
	/**
	 * Declaration's OperacionesREPEP part, bound to the six amounts of page 0219; unlike the
	 * sub-beans of the RECC part it is reached with one getter from the declaration.
	 */
	private PresentationModel<OperacionesREPEP> modeloOperacionesREPEP = null;
	
	/**
	 * Municipality combo of the declarant, returned by getComboBoxAdapter(0); created with a
	 * single placeholder item and refilled in setDeclaracion from the declarant's province code.
	 */
	private ComboBoxAdapter cbaMunicipioDeclarante = null;
	/**
	 * Postal-code combo of the declarant, returned for index 1; refilled in setDeclaracion from
	 * the declarant's municipality code.
	 */
	private ComboBoxAdapter cbaCodPostalDeclarante = null;
	/**
	 * Activity combo on the statistics tab, returned for index 5; refilled by
	 * setOperacionDatosEstadisticos from the activity's clave through obtenerListaActividades.
	 */
	private ComboBoxAdapter cbaActividadDatosEstadisticos = null;
	/**
	 * Representation-type combo, returned for index 2; mapearObjetosAlFormulario gives it only a
	 * placeholder item and no method in this class refills it.
	 */
	private ComboBoxAdapter cbaTipoPersonaRepresentante = null;
	/**
	 * Representative municipality combo, returned for index 3; refilled from the representative's
	 * province code in setRepresentante.
	 */
	private ComboBoxAdapter cbaMunicipioRepresentante = null;
	/**
	 * Representative postal-code combo, returned for index 4; refilled from the representative's
	 * municipality code in setRepresentante.
	 */
	private ComboBoxAdapter cbaCodPostalRepresentante = null;
	/**
	 * Sector combo of the epigrafe editor, returned for index 6; refilled in setEpigrafe from the
	 * epigrafe code and the configured validity date.
	 */
	private ComboBoxAdapter cbaEpigrafeModulos = null;
	
	/**
	 * Only hands the module to the superclass; no model or adapter exists yet, so
	 * crearModelosDatos has to run before binding or any setter, which dereference the models
	 * without null checks.
	 */
	public Bindings425(ModuloPA425Impl moduloPA425Impl) {
		super(moduloPA425Impl);
	}
	
	/**
	 * Crea los modelos de datos para el documento.
	 * Estos modelos de datos se crean vacíos.
	 */
	@Override
	public void crearModelosDatos(){
		// Each module call below can throw ModeloComunException; the catch only logs, so every
		// model assigned after the failing call stays null and later binding or setter calls would
		// dereference null.
		try {
			// Every declaration-backed model below wraps a part of this one object, so edits made
			// through any of them end up in the same Declaracion tree.
			Declaracion d= getModuloPA().crearNuevaDeclaracion();		
			modeloDeclaracion= new PresentationModel<Declaracion>(d);
			// Only the declaration bean itself gets the controller here; its part beans get no
			// listener until setDeclaracion calls addPropertyChangeListenerDeclaracion. getBean()
			// returns d, so the listener sits on the new declaration.
			modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
			
			// The options model wraps the bean returned by the declaration, so the checkboxes
			// bound to it write into d.
			modeloOpcionesTributarias = new PresentationModel<OpcionesTributarias>(d.getOpcionesTributarias());			
			
			// Assumes the new declaration already has a declarant with personal data and an
			// address; a null declarant would throw here and leave every later model null.
			modeloDatosDeclarante = new PresentationModel<DatosPersonales>(d.getDeclarante().getDatosPersonales());
			modeloDireccionDeclarante = new PresentationModel<Direccion>(d.getDeclarante().getDireccion());
			modeloDatosEstadisticos425= new PresentationModel<DatosEstadisticos425>(d.getDatosEstadisticos());
			// This model points at a bean nested two levels down, so setDeclaracion has to
			// re-point it separately; re-pointing modeloDatosEstadisticos425 alone would leave the
			// joint taxpayer fields on the old bean.
			modeloDatosSujetoPasivoDatosEstadisticos = new PresentationModel<DatosPersonales>(d.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta());
			// The activity model starts on a new bean from the module, not on anything inside d,
			// so activity edits never reach the declaration through this model.
			modeloDatosEstadisticos= new PresentationModel<DatosEstadisticosActividad>(getModuloPA().crearNuevoDatosEstadisticosActividad());
			// The representative is built first so its personal-data and address models can wrap
			// the very sub-beans of r, keeping all three models on one object.
			Representante r= getModuloPA().crearNuevoRepresentante();
			modeloRepresentante = new PresentationModel<Representante>(r);
			modeloDatosRepresentante = new PresentationModel<DatosPersonales>(r.getDatosPersonales());
			modeloDireccionRepresentante = new PresentationModel<Direccion>(r.getDireccion());
			
			
			// The epigrafe model starts on an empty module-built epigrafe, independent of the
			// declaration, until setEpigrafe installs another.
			modeloEpigrafe = new PresentationModel<Epigrafe>(getModuloPA().crearNuevoEpigrafe());		
			// Liquidacion, Autoliquidacion and OperacionesEjercicio are parts of d, so the result
			// and operation pages edit the declaration directly.
			modeloLiquidacion = new PresentationModel<Liquidacion>(d.getLiquidacion());
			modeloAutoliquidacion = new PresentationModel<Autoliquidacion>(d.getAutoliquidacion());
			modeloOperacionesEjercicio = new PresentationModel<OperacionesEjercicio>(d.getOperacionesEjercicio());
			// These three models are inherited fields; the entregas and adquisiciones models wrap
			// the two sub-beans of the RECC part and are bound through the BaseCuota BASE and
			// CUOTA property names on page 0214.
			modeloOperacionesRECC = new PresentationModel<>(d.getOperacionesRECC());
			modeloEntregasBienes = new PresentationModel<>(d.getOperacionesRECC().getImportesEntregasBienesServiciosRecc());
			modeloAdquisionesBienes = new PresentationModel<>(d.getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc());
			// Last model built; if any earlier call failed this line is never reached and
			// modeloOperacionesREPEP stays null.
			modeloOperacionesREPEP = new PresentationModel<OperacionesREPEP>(d.getOperacionesREPEP());
		} catch (ModeloComunException mce) {
			// Logs at fatal level with the full stack trace and swallows the exception, so the
			// method returns normally even when the models are incomplete.
			getLog().fatal("no se pudo leer la lista de gravamen de fichero: " + ExceptionUtils.getFullStackTrace(mce));
		}
	}


    /**
     * Prepares components without binding values: each text field gets a Document that limits its
     * input (TamMaximo for text, DocumentoNumerico for amounts) and each field is filed in
     * getComponentes() under page code, colon and field name, e.g. "0100:" plus
     * Declaracion.Campos.SUSTITUTIVA.nombre. The page prefix keeps equal field names apart, such
     * as the NIF filed under both "0215:" and "0110:". Every panel is read through getJFrame(), so
     * the frame and its panels must already exist.
     */
    @Override
    public void prepararComponentesFormulario() {
        /*  PÁGINA 0100  */
        PanelDatosIdentificativosContenido pdi = this.getJFrame()
		        .getPanelDatosIdentificativosContenido();
        // Checkboxes and combos are only registered; they get no Document because they take no
        // typed text.
        getComponentes().put("0100:"
		        + OpcionesTributarias.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkRegistroDevolucionMensual());
        getComponentes().put("0100:"
		        + OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkRegimenEspecialPequenoEmpresario());
        // SUSTITUTIVA and CONCURSO_ACREEDORES are Declaracion properties although they share the
        // ejercicio panel with the two OpcionesTributarias checkboxes registered above.
        getComponentes().put("0100:" + Declaracion.Campos.SUSTITUTIVA.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkSustitutiva());
        getComponentes().put("0100:"
		        + Declaracion.Campos.CONCURSO_ACREEDORES.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkSustitutivaConcursoAcreedores());
        // TamMaximo takes size and format from the field's Campos constant, so limits are changed
        // in the constant rather than here; the middle argument is true at every use in this
        // class.
        pdi.getPanelDatosDeclaracion()
		        .getPanelEjercicio()
		        .getJtxfJustificanteComplementariaSustitutiva()
		        .setDocument(
		                new TamMaximo(
		                        Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
		                        true,
		                        Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
        // Registration order relative to setDocument does not matter: the map keeps the component
        // object, which carries whatever document is set on it.
        getComponentes()
		        .put("0100:"
		                        + Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
		                pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                        .getJtxfJustificanteComplementariaSustitutiva());
        // The declarant identification fields are delegated to the inherited helper with the
        // common section constant, so their keys are built there and not with a "0100:" prefix
        // here.
        preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
		        pdi.getPanelDatosIdentificativos());
        /*  PÁGINA 0215  */
        PanelDatosEstadisticos podt = this.getJFrame()
		        .getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos();
        // Statistics-tab combos are keyed with DatosEstadisticosActividad names under "0215:";
        // they edit the stand-alone activity bean, not the declaration.
        getComponentes().put("0215:"
                        + DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
                        podt.getPanelEdicionOpeDatosEstadisticos().getJcmbClave());
        // Registered without a document; its list is filled per clave by
        // setOperacionDatosEstadisticos.
        getComponentes().put(
                "0215:"
                        + DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
                podt.getPanelEdicionOpeDatosEstadisticos().getJcmbCodigoActividad());
        // The regime combo takes a fixed item list at binding time, so only its key is set here.
        getComponentes().put(
                "0215:"
                        + DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
                podt.getPanelEdicionOpeDatosEstadisticos().getJcmbRegimen());
        // Prorrata
        podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataProvisional()
                .setDocument(
                        new TamMaximo(
                                DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.tamano,
                                true,
                                DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.formato));
        // Both prorrata fields get TamMaximo limits rather than numeric documents and are bound
        // later without a converter, so they stay plain limited text.
        getComponentes()
                .put("0215:"
		                        + DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.nombre,
		                podt.getPanelEdicionOpeDatosEstadisticos()
		                        .getJtxfProrrataProvisional());
        // Same limiting scheme as the provisional prorrata, from the PRORRATA_DEFINITIVA constant.
        podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataDefinitiva()
                .setDocument(
                        new TamMaximo(
                                DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.tamano,
                                true,
                                DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.formato));
        getComponentes()
                .put("0215:"
		                        + DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre,
		                podt.getPanelEdicionOpeDatosEstadisticos()
		                        .getJtxfProrrataDefinitiva());
        // These two combos use DatosEstadisticos425 names under the same "0215:" prefix as the
        // activity fields above.
        getComponentes()
		        .put("0215:"
		                        + DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre,
		                podt.getPanelOtrasOperacionesDatosEstadisticos()
		                        .getJcmbOperacionesTercerasPersonas());
        getComponentes()
		        .put("0215:"
		                        + DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
		                podt.getPanelOtrasOperacionesDatosEstadisticos()
		                        .getJcmbRegimenCriterioCaja());
        // The joint taxpayer's NIF and name reuse the DatosPersonales NIF and NOMBRE limits that
        // the representative fields of page 0110 also use, so changing a constant changes both
        // pages.
        podt.getPanelDatosPersonalesConjunta()
                .getJtxfNif()
                .setDocument(
                        new TamMaximo(DatosPersonales.Campos.NIF.tamano,
                                true,
                                DatosPersonales.Campos.NIF.formato));
        // Same DatosPersonales NIF name as the page 0110 representative key; only the "0215:"
        // prefix separates the two entries.
        getComponentes().put("0215:" + DatosPersonales.Campos.NIF.nombre,
                podt.getPanelDatosPersonalesConjunta().getJtxfNif());
        podt.getPanelDatosPersonalesConjunta()
                .getJtxfRazonSocial()
                .setDocument(
                        new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano,
                                true,
                                DatosPersonales.Campos.NOMBRE.formato));
        getComponentes().put(
                "0215:" + DatosPersonales.Campos.NOMBRE.nombre,
                podt.getPanelDatosPersonalesConjunta().getJtxfRazonSocial());
        /*  PÁGINA 0110  */
        getComponentes().put(
                "0110:" + Representante.Campos.TIPO_REPRESENTACION.nombre,
                getJFrame().getPanelRepresentantes().getJcmbTipoPersona());
        // The place of signature is a Declaracion field but sits on the representatives panel, so
        // it is keyed under "0110:" with a Declaracion.Campos name.
        getJFrame()
                .getPanelRepresentantes()
                .getJtxfLugarFirma()
                .setDocument(
                        new TamMaximo(Declaracion.Campos.LUGAR_FIRMA.tamano,
                                true,
                                Declaracion.Campos.LUGAR_FIRMA.formato));
        getComponentes().put("0110:" + Declaracion.Campos.LUGAR_FIRMA.nombre,
                getJFrame().getPanelRepresentantes().getJtxfLugarFirma());
        // prep is the representative editor; its personal-data fields and the address fields of
        // its natural-person subpanel are all keyed under "0110:".
        PanelEdicionRepresentantes prep = this.getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes();
        prep.getPanelDatosPersonales().
             getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
                                                    DatosPersonales.Campos.NIF.formato));
        // Shares the DatosPersonales NIF name with the "0215:" joint taxpayer key; the prefix
        // keeps them apart.
        getComponentes().put("0110:" + DatosPersonales.Campos.NIF.nombre,
                            prep.getPanelDatosPersonales().getJtxfNif());
        prep.getPanelDatosPersonales().getJtxfNombre()
                                      .setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano, true,
                                                                 DatosPersonales.Campos.NOMBRE.formato));
        getComponentes()
                .put("0110:" + DatosPersonales.Campos.NOMBRE.nombre,
                               prep.getPanelDatosPersonales().getJtxfNombre());
        // Street-type combo, registered only; its list comes from ITEM_SIGLAS when the form is
        // bound.
        getComponentes().put("0110:" + Direccion.Campos.COD_SIGLA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbTipoVia());
        // Each representative address text field below is limited by its own Direccion.Campos
        // constant and then registered, one pair of calls per field.
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfNombreVia()
                                                   .setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true,
                                                    Direccion.Campos.NOMBRE_VIA.formato));
        getComponentes().put("0110:" + Direccion.Campos.NOMBRE_VIA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfNombreVia());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfNumero()
                                                   .setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true,
                                                    Direccion.Campos.NUMERO.formato));
        getComponentes().put("0110:" + Direccion.Campos.NUMERO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfNumero());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfEscalera()
                                                   .setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true,
                                                    Direccion.Campos.ESCALERA.formato));
        getComponentes().put("0110:" + Direccion.Campos.ESCALERA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfEscalera());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfPiso()
                                                   .setDocument(new TamMaximo(Direccion.Campos.PISO.tamano,true,
                                                                Direccion.Campos.PISO.formato));
        getComponentes().put("0110:" + Direccion.Campos.PISO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfPiso());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfPuerta()
                                                   .setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true,
                                                                Direccion.Campos.PUERTA.formato));
        getComponentes().put("0110:" + Direccion.Campos.PUERTA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfPuerta());
        // Telephone and, further down, fax follow the same TamMaximo scheme as the other address
        // texts.
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfTelefono()
                                                   .setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, 
                                                                              true, Direccion.Campos.TELEFONO.formato));
        getComponentes().put("0110:" + Direccion.Campos.TELEFONO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfTelefono());
        // Province, municipality and postal-code combos are registered without documents; their
        // lists are supplied by mapearObjetosAlFormulario and setRepresentante.
        getComponentes().put("0110:" + Direccion.Campos.COD_PROVINCIA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbProvincia());
        getComponentes().put("0110:" + Direccion.Campos.COD_MUNICIPIO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbMunicipio());
        getComponentes().put("0110:" + Direccion.Campos.COD_POSTAL.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbCodPostal());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfFax().
                                                    setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true,
                                                                Direccion.Campos.FAX.formato));
        getComponentes().put("0110:" + Direccion.Campos.FAX.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfFax());
        // Notary and power-date fields belong to the legal-person subpanel and use
        // Representante.Campos limits; the date is handled as limited text and later bound without
        // a converter.
        prep.getPanelRepresentantePersonasJuridicas().getJtxfNotaria().setDocument(new TamMaximo(Representante.Campos.NOTARIA.tamano,
                                                                                                       true, 
                                                                                                       Representante.Campos.NOTARIA.formato));
        getComponentes().put("0110:" + Representante.Campos.NOTARIA.nombre,
                prep.getPanelRepresentantePersonasJuridicas().getJtxfNotaria());
        prep.getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder()
                                                     .setDocument(new TamMaximo(Representante.Campos.FECHA_PODER.tamano,
                                                                                true, 
                                                                                Representante.Campos.FECHA_PODER.formato));
        getComponentes().put("0110:" + Representante.Campos.FECHA_PODER.nombre,
                prep.getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder());
        /*  PÁGINA 0200  */
        PanelRegimenGeneral prg = this.getJFrame().getPanelRegimenGeneral();
        // Regimen ordinario
        //   * Cuota 1
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase01()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Every base and cuota field on page 0200 gets DocumentoNumerico with 12 and 2 as its
        // middle arguments, the same numbers mapearObjetosAlFormulario gives FormateadorDecimal;
        // bases pass false as the last flag and devengada cuotas pass true. The tipo fields
        // between them get neither a document nor a key here.
        getComponentes().put(
                "0200:"
                		+ Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre,
                		prg.getPanelCasillasRegimenOrdinario().getJtxfBase01());
        // Cuota of row 1 differs from its base only in the last flag, which is true.
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota03()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
		                + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre,
		                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota03());
        //   * Cuota 2
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase04()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Row 2 repeats the row-1 pattern on fields 04 and 06, skipping 05, the tipo field.
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase04());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota06()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota06());
        //   * Cuota 3
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase07()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase07());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota09()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota09());
        //   * Cuota 4
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase10()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase10());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota12()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota12());
        //   * Cuota 5
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase13()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase13());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota15()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota15());
        //   * Cuota 6
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase16()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase16());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18());
        //   * Cuota 6 Bis
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase16Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // The 6 bis row uses the _06_BIS constants on the 16Bis and 18Bis fields, configured
        // exactly like the numbered rows.
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase16Bis());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18Bis());
        //Regímen especial de bienes usados
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase19()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Used-goods regime: five base/cuota pairs, constants 07 to 11, on fields 19 to 33 in
        // steps of three, because each row's middle number is the unregistered tipo field.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase19());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota21()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota21());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase22()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase22());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota24()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota24());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase25()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase25());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota27()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota27());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase28()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase28());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota30()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota30());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase31()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase31());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota33()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota33());
        // REGIMEN ESPECIAL DE OBJETOS DE ARTE
        //   * Cuota 1
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase34()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Art-objects regime continues the numbering: constants 12 to 16 on fields 34 to 48, with
        // the same flags as the rows above.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase34());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota36()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota36());
        // * Cuota 2
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase37()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase37());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota39()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota39());
        // * Cuota 3
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase40()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase40());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota42()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota42());
        // * Cuota 4
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase43()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase43());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota45()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota45());
        // *Cuota 5
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase46()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase46());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota48()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota48());
        //     REGIMEN ESPECIAL CRITERIO DE CAJA
        //   * Cuota 1
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase49()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Cash-criterion regime: constants 17 to 22 on fields 49 to 66, plus the 22 bis pair on
        // 64Bis and 66Bis.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase49());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota51()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota51());
        //   * Cuota 2
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase52()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase52());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota54()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota54());
        //   * Cuota 3
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase55()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase55());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota57()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota57());
        //   * Cuota 4
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase58()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase58());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota60()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota60());
        //   * Cuota 5
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase61()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase61());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota63()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota63());
        //   * Cuota 6
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66());
        //   * Cuota 6 bis
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64Bis());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66Bis());
        // Regimen especial de las Agencias de viajes
        //  * Cuota 1
        prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfBase67()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Travel agencies have a single pair, constant 23 on fields 67 and 69, closing the rows
        // that have a tipo field.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre,
                     prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfBase67());
        prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfCuota69()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre,
                     prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfCuota69());
        // Resto de casillas del regimen general
        // * Casilla 25
        prg.getPanelCasillasOtros().getJtxfModificacionBasesRepercutidas()
        .setDocument(new DocumentoNumerico(true,12,2,false));
        // In the remaining page 0200 boxes the first flag varies: true for boxes 25, 26, 29 and
        // 34, false for 27, 28 and 30 to 33; the last flag is false throughout.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionBasesRepercutidas());
        // * Casilla 26
        prg.getPanelCasillasOtros().getJtxfModificacionCuotasRepercutidas()
                .setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionCuotasRepercutidas());
        // * Casilla 27
        prg.getPanelCasillasOtros().getJtxfModificacionBasesAcreedoresIncobrables()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        // Box 27 switches back to the first flag false, as does box 28 below.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionBasesAcreedoresIncobrables());
        // * Casilla 28
        prg.getPanelCasillasOtros().getJtxfModificacionCuotasAcreedoresIncobrables()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionCuotasAcreedoresIncobrables());
        // * Casilla 29
        prg.getPanelCasillasOtros().getJtxfTotalBasesIGIC()
                .setDocument(new DocumentoNumerico(true,12,2,false));
        // Box 29 is a total and takes the first flag true, like box 34.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.TOTAL_BASES_IGIC.nombre,
                     prg.getPanelCasillasOtros().getJtxfTotalBasesIGIC());
        // * Casilla 30
        prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoBase()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
                     prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoBase());
        // * Casilla 31
        prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoCuota()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
                     prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoCuota());
        // * Casillas 32 y 33
        prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosBase()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        // Boxes 32 and 33 are two separate fields, base and cuota, filed under two different
        // Declaracion constants.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
                     prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosBase());
        prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosCuota()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
                     prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosCuota());
        // * Casilla 34
        prg.getPanelCasillasOtros().getJtxfTotalCuotasIGIC()
                .setDocument(new DocumentoNumerico(true,12,2,false));
        // Box 34 is the last field of page 0200 and shares the first-flag-true setting with boxes
        // 25, 26 and 29.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre,
                     prg.getPanelCasillasOtros().getJtxfTotalCuotasIGIC());
        /*  PÁGINA 0210  */
        PanelRegimenGeneralCont prgCont = this.getJFrame().getPanelRegimenGeneralCont();
        // * Casillas 1 y 2
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        // Page 0210 deduction boxes use the same constructor shape; the first flag is true for
        // boxes 9, 10 and 12 to 15 and false for boxes 1 to 8 and 11.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesCuota());
        // * Casillas 3 y 4
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionCuota());
        // * Casillas 5 y 6
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesCuota());
        // * Casillas 7 y 8
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionCuota());
        // * Casillas 9 y 10
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesBase().
            setDocument(new DocumentoNumerico(true,12,2,false));
        // Box 9 is the first of this page with the first flag true; box 10 pairs with it as the
        // cuota.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesCuota().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesCuota());
        // * Casilla 11
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfCompensacionAgriGanPesca().
            setDocument(new DocumentoNumerico(false,12,2,false));
        // Box 11 returns to the first flag false between the rectification pair and the
        // regularization boxes.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfCompensacionAgriGanPesca());
        // * Casilla 12
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionBienesInversion().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionBienesInversion());
        // * Casilla 13
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionInicioActividad().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionInicioActividad());
        // * Casilla 14
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionProrrata().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionProrrata());
        // * Casilla 15
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfTotalCuotasDeducibles().
            setDocument(new DocumentoNumerico(true,12,2,false));
        // After box 15, the general-regime result field gets a numeric document with the first
        // flag true but no key in the component map, although mapearObjetosAlFormulario still
        // binds it.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfTotalCuotasDeducibles());
        // * Casillas 16
        prgCont.getPanelRegimenGeneralResultado().getJtxfResultadoRG().
            setDocument(new DocumentoNumerico(true,12,2,false));

        /*  PÁGINA 0225  */
        PanelEdicionEpigrafes pe = this.getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad();
        // Page 0225 edits the stand-alone epigrafe; keys use Epigrafe.Campos names, and the
        // epigrafe and sector combos are only registered here.
        getComponentes().put("0225:" + Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
                                             pe.getJcmbEpigrafe());
        getComponentes().put("0225:" + Epigrafe.Campos.SECTOR.nombre,
                                             pe.getJcmbSector());
        // Seven rows repeat one pattern: definition and unit as TamMaximo text, annual cuota as
        // DocumentoNumerico(false, 10, 4, false) and module as DocumentoNumerico(false, 12, 2,
        // false). The 10 and 4 equal the FormateadorDecimal(10, 4) used for the cuota binding, and
        // 12 and 2 the one used for the module, so each document and formatter pair has to change
        // together.
        pe.getJtxfDefinicion1().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_01.tamano, 
                                                           true, Epigrafe.Campos.DESCRIPCION_DEFINICION_01.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_01.nombre,
                                             pe.getJtxfDefinicion1());
        pe.getJtxfUnidad1().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_01.tamano,
                                                             true, Epigrafe.Campos.DESCRIPCION_UNIDAD_01.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_01.nombre,pe.getJtxfUnidad1());
        // The seven annual cuota fields are the only ones in this class whose document uses 10 and
        // 4.
        pe.getJtxfCuotaAnual1().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_01.nombre,pe.getJtxfCuotaAnual1());
        pe.getJtxfModulo1().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_01.nombre,
                                              pe.getJtxfModulo1());
        pe.getJtxfDefinicion2().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_02.tamano,
                                                           true, Epigrafe.Campos.DESCRIPCION_DEFINICION_02.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_02.nombre,
                                              pe.getJtxfDefinicion2());
        pe.getJtxfUnidad2().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_02.tamano,
                                                             true, Epigrafe.Campos.DESCRIPCION_UNIDAD_02.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_02.nombre, pe.getJtxfUnidad2());
        // Row 2 onwards repeats row 1 exactly, changing only the numeric suffix of the constant
        // and of the field getter.
        pe.getJtxfCuotaAnual2().setDocument(new DocumentoNumerico(false, 10, 4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_02.nombre, pe.getJtxfCuotaAnual2());
        pe.getJtxfModulo2().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_02.nombre, pe.getJtxfModulo2());
        pe.getJtxfDefinicion3().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_03.tamano, 
                                                            true, Epigrafe.Campos.DESCRIPCION_DEFINICION_03.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_03.nombre, pe.getJtxfDefinicion3());
        pe.getJtxfUnidad3().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_03.tamano, true, 
                                                             Epigrafe.Campos.DESCRIPCION_UNIDAD_03.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_03.nombre, pe.getJtxfUnidad3());
        pe.getJtxfCuotaAnual3().setDocument(new DocumentoNumerico(false, 10, 4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_03.nombre, pe.getJtxfCuotaAnual3());
        pe.getJtxfModulo3().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_03.nombre, pe.getJtxfModulo3());
        pe.getJtxfDefinicion4().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_04.tamano,
                                                              true, Epigrafe.Campos.DESCRIPCION_DEFINICION_04.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_04.nombre, pe.getJtxfDefinicion4());
        pe.getJtxfUnidad4().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_04.tamano, true,
                                                             Epigrafe.Campos.DESCRIPCION_UNIDAD_04.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_04.nombre, pe.getJtxfUnidad4());
        pe.getJtxfCuotaAnual4().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_04.nombre, pe.getJtxfCuotaAnual4());
        pe.getJtxfModulo4().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_04.nombre,pe.getJtxfModulo4());
        pe.getJtxfDefinicion5().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_05.tamano, 
                                                             true, Epigrafe.Campos.DESCRIPCION_DEFINICION_05.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_05.nombre,pe.getJtxfDefinicion5());
        pe.getJtxfUnidad5().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_05.tamano, true,
                                                           Epigrafe.Campos.DESCRIPCION_UNIDAD_05.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_05.nombre, pe.getJtxfUnidad5());
        pe.getJtxfCuotaAnual5().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_05.nombre, pe.getJtxfCuotaAnual5());
        pe.getJtxfModulo5().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_05.nombre, pe.getJtxfModulo5());
        pe.getJtxfDefinicion6().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_06.tamano, 
                                                             true, Epigrafe.Campos.DESCRIPCION_DEFINICION_06.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_06.nombre,pe.getJtxfDefinicion6());
        pe.getJtxfUnidad6().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_06.tamano, true,
                                                           Epigrafe.Campos.DESCRIPCION_UNIDAD_06.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_06.nombre, pe.getJtxfUnidad6());
        pe.getJtxfCuotaAnual6().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_06.nombre, pe.getJtxfCuotaAnual6());
        pe.getJtxfModulo6().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_06.nombre, pe.getJtxfModulo6());
        pe.getJtxfDefinicion7().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_07.tamano, 
                                                             true, Epigrafe.Campos.DESCRIPCION_DEFINICION_07.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_07.nombre, pe.getJtxfDefinicion7());
        pe.getJtxfUnidad7().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_07.tamano, true,
                                                           Epigrafe.Campos.DESCRIPCION_UNIDAD_07.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_07.nombre, pe.getJtxfUnidad7());
        pe.getJtxfCuotaAnual7().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_07.nombre, pe.getJtxfCuotaAnual7());
        pe.getJtxfModulo7().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_07.nombre,pe.getJtxfModulo7());
        // Total of modules shares the 12 and 2 shape of the individual module fields.
        pe.getJtxfTotalModulos().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.TOTAL_MODULOS.nombre,pe.getJtxfTotalModulos());
        // Magnitude, minimum and quarterly cuota use TamMaximo like text fields, and
        // mapearObjetosAlFormulario binds them without a converter, unlike the numeric boxes
        // around them.
        pe.getJtxfMagnitudEspecifica().setDocument(new TamMaximo(Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.tamano,  
                                                                    true, Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.nombre,
                                              pe.getJtxfMagnitudEspecifica());
        pe.getJtxfCuotaMinima().setDocument(new TamMaximo(Epigrafe.Campos.CUOTA_MINIMA_FINAL.tamano,
        		                                              true, Epigrafe.Campos.CUOTA_MINIMA_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_MINIMA_FINAL.nombre,pe.getJtxfCuotaMinima());
        pe.getJtxfCuotaTrimestral().setDocument(new TamMaximo(Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.tamano,
        		                                              true, Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.nombre,
                                              pe.getJtxfCuotaTrimestral());
        // The note is a text area (Jtxa) rather than a text field, limited by
        // Epigrafe.Campos.NOTA.
        pe.getJtxaDenominacion().setDocument(new TamMaximo(Epigrafe.Campos.NOTA.tamano, true,
                                                            Epigrafe.Campos.NOTA.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.NOTA.nombre,pe.getJtxaDenominacion());
        // The annual devengada cuota opens the numeric block of the epigrafe result, all with 12
        // and 2.
        pe.getJtxfCuotaDevengada().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre,
                                             pe.getJtxfCuotaDevengada());
        // CUOTAS_SOPORTADAS is the only page 0225 numeric field whose last flag is true.
        pe.getJtxfCuotasSoportadas().setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre,
                                             pe.getJtxfCuotasSoportadas());
        // Corrector-index combo, registered only; it is filled from leerIndicesCorrectores when
        // the form is bound.
        getComponentes().put("0225:" + Epigrafe.Campos.INDICE_CORRECTOR.nombre, 
                             pe.getJcmbIndiceCorrector());
        // DIFERENCIA is the only page 0225 numeric field with the first flag true.
        pe.getJtxfDiferencia().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.DIFERENCIA.nombre,pe.getJtxfDiferencia());
        pe.getJtxfPorcentajeCuotaMinima().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.PORCENTAJE_CUOTA_MINIMA.nombre, 
                                             pe.getJtxfPorcentajeCuotaMinima());
        pe.getJtxfCuotaMinimaCasF().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_MINIMA.nombre,
                                             pe.getJtxfCuotaMinimaCasF());
        // The derived annual cuota is the last epigrafe field; the following pages return to
        // Declaracion properties.
        pe.getJtxfCuotaAnualRS().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre,
                                             pe.getJtxfCuotaAnualRS());
        /*  PÁGINA 0230  */
        PanelRegimenSimplificadoDevengadas prsv = this.getJFrame().getPanelRegimenSimplificado().
                               getPanelRegimenSimplificadoDevengadas();
        // Page 0230 devengadas fields are Declaracion properties; the annual total passes true as
        // last flag, like the devengada cuotas of page 0200.
        prsv.getJtxfTotalRegSimplificado().setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put("0230:" + Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre,
                                          prsv.getJtxfTotalRegSimplificado());
        prsv.getJtxfCuotasEntregas().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre,
                             prsv.getJtxfCuotasEntregas());
        prsv.getJtxfCuotasArrendamientos().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre,
                             prsv.getJtxfCuotasArrendamientos());
        // The rectification takes the first flag true, the only change from the plain devengada
        // amounts above it.
        prsv.getJtxfRectificacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre,
                             prsv.getJtxfRectificacion());
        // TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO is the only field in this class given
        // DocumentoNumerico with both flags true.
        prsv.getJtxfTotalCuotas().setDocument(new DocumentoNumerico(true, 12, 2, true));
        getComponentes().put("0230:" + Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre,
                             prsv.getJtxfTotalCuotas());
        // Deductible cuotas of the simplified regime: three plain amounts with both flags false.
        PanelRegimenSimplificadoDeducible prsd = this.getJFrame().getPanelRegimenSimplificado().
                                   getPanelRegimenSimplificadoDeducible();
        prsd.getJtxfAdquisicionActivosFijos().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre,
                             prsd.getJtxfAdquisicionActivosFijos());
        prsd.getJtxfArrendamiento().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
                             prsd.getJtxfArrendamiento());
        prsd.getJtxfTotalDeducibles().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre,
                             prsd.getJtxfTotalDeducibles());
        PanelRegimenSimplificadoResultado prsr = this.getJFrame().getPanelRegimenSimplificado().
                                      getPanelRegimenSimplificadoResultado();
        // The simplified-regime result takes the first flag true, the same setting as the
        // general-regime result field.
        prsr.getJtxfResultadoRS().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
                             prsr.getJtxfResultadoRS());
        /*  PÁGINA 0212  * */
        PanelResultadoLiquidacionAnual prl = this.getJFrame().getPanelResultado425().getPanelResultadoLiquidacionAnual();
        // On page 0212 each key is registered before its document is set, the reverse of the other
        // pages; since the map holds the same component object, the outcome is unchanged.
        // RESULTADO_LIQUIDACION below gets a document but no key.
        getComponentes().put("0212:" + Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre,
        		              prl.getJtxfRegularizacionArticulo22());
        prl.getJtxfRegularizacionArticulo22().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0212:" + Liquidacion.Campos.SUMA_TOTALES_O_RESULTADOS.nombre,
        		              prl.getJtxfSumaResultados());
        // The sum of results takes the first flag true, while the two amounts around it take
        // false.
        prl.getJtxfSumaResultados().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0212:" + Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
        		              prl.getJtxfCuotaACompensar());
        prl.getJtxfCuotaACompensar().setDocument(new DocumentoNumerico(false, 12, 2, false));
        prl.getJtxfResultadoLiquidacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
        // Autoliquidaciones: total ingresos, a compensar and a devolver take the first flag true,
        // total devoluciones takes false.
        PanelResultadoAutoliquidaciones pra = this.getJFrame().getPanelResultado425().getPanelResultadoAutoliquidaciones();
        getComponentes().put("0212:" + Autoliquidacion.Campos.TOTAL_INGRESOS_IGIC.nombre,
        		              pra.getJtxfTotalIngresos());
        pra.getJtxfTotalIngresos().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0212:" + Autoliquidacion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre,
        		              pra.getJtxfTotalDevoluciones());
        pra.getJtxfTotalDevoluciones().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0212:" + Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre,
        		              pra.getJtxfACompensar());
        pra.getJtxfACompensar().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0212:" + Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre,
        		              pra.getJtxfADevolver());
        pra.getJtxfADevolver().setDocument(new DocumentoNumerico(true, 12, 2, false));
        /* * PÁGINA 0216 * */
        PanelOperacionesEspecificas poe = this.getJFrame().getPanelOperacionesReccRepep().getPanelOperacionesEspecificas();
        // Page 0216 operation amounts: the first flag is true for the regime-general amount, the
        // non-subject-by-location amount and the total volume, and false for the other fifteen.
        poe.getJtxfOperacionesRegimenGeneral().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
                             poe.getJtxfOperacionesRegimenGeneral());
        poe.getJtxfOperacionesDevengadasRECC().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
                poe.getJtxfOperacionesDevengadasRECC());
        poe.getJtxfExportacionesDefinitivas().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,
                poe.getJtxfExportacionesDefinitivas());
        poe.getJtxfOperacionesRelativasAreasExentas().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
                poe.getJtxfOperacionesRelativasAreasExentas());
        poe.getJtxfOperacionesInterioresExentasArt25().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
                poe.getJtxfOperacionesInterioresExentasArt25());
        poe.getJtxfOtrasOperacionesExentasConDerechoDeduccion().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre,
                poe.getJtxfOtrasOperacionesExentasConDerechoDeduccion());
        poe.getJtxfOperacionesExentasSinDerechoDeduccion().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
                poe.getJtxfOperacionesExentasSinDerechoDeduccion());
        poe.getJtxfOperacionesRegimenSimplificado().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
                poe.getJtxfOperacionesRegimenSimplificado());
        // One of the three page 0216 fields with the first flag true.
        poe.getJtxfOperacionesNoSujetasReglaLocalizacion().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre,
                poe.getJtxfOperacionesNoSujetasReglaLocalizacion());
        poe.getJtxfOperacionesAgriculturaGanaderiaPesca().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                poe.getJtxfOperacionesAgriculturaGanaderiaPesca());
        poe.getJtxfOperacionesRegimenEspecialesBienesUsados().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre,
                poe.getJtxfOperacionesRegimenEspecialesBienesUsados());
        poe.getJtxfOperacionesRegimenEspecialAgenciasViaje().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre,
                poe.getJtxfOperacionesRegimenEspecialAgenciasViaje());
        poe.getJtxfEntregaBienesInmuebles().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre,
                poe.getJtxfEntregaBienesInmuebles());
        poe.getJtxfEntregaBienesInversionTransmitente().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre,
                poe.getJtxfEntregaBienesInversionTransmitente());
        // The total volume closes the set of first-flag-true fields of page 0216; the three fields
        // after it are plain amounts.
        poe.getJtxfTotalVolumenOperaciones().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
                poe.getJtxfTotalVolumenOperaciones());
        poe.getJtxfImportacionesBienesInversionExentosArticulo25().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" +
                OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre,
                poe.getJtxfImportacionesBienesInversionExentosArticulo25());
        poe.getJtxfCuotasIgicSoportadoNoDeducible().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0216:" +
                OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre,
                poe.getJtxfCuotasIgicSoportadoNoDeducible());
        poe.getJtxfOtrasOperacionesNoSujetasConDerechoDeduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0216:" +
                OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre,
                poe.getJtxfOtrasOperacionesNoSujetasConDerechoDeduccion());
        /* * PÁGINA 0214 * */
        PanelDatosCriterioCaja precc = this.getJFrame().getPanelOperacionesReccRepep().getPanelDatosCriterioCaja();
        // Page 0214 keys join three parts with no separator: "0214:", the BaseCuota BASE or CUOTA
        // name, then the OperacionesRECC operation name. The same BASE name is reused for entregas
        // and adquisiciones, and only the appended operation name separates those keys.
        precc.getJtxfImportesEntregasBienesServiciosReccBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.BASE.nombre + 
        		             OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
        		             precc.getJtxfImportesEntregasBienesServiciosReccBase());
        precc.getJtxfImportesEntregasBienesServiciosReccCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.CUOTA.nombre + 
                             OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
                             precc.getJtxfImportesEntregasBienesServiciosReccCuota());
        // Adquisiciones repeat the entregas pair with the IMPORTES_ADQUISICIONES operation name at
        // the end of the key.
        precc.getJtxfImportesAdquisicionesBienesServiciosReccBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.BASE.nombre + 
                             OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
                             precc.getJtxfImportesAdquisicionesBienesServiciosReccBase());
        precc.getJtxfImportesAdquisicionesBienesServiciosReccCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.CUOTA.nombre + 
                             OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
                             precc.getJtxfImportesAdquisicionesBienesServiciosReccCuota());
        /* * PÁGINA 0219 * */
        PanelRegimenPequenoEmpresario prepep = this.getJFrame().getPanelRegimenPequenoEmpresario();
        // Page 0219 fields all take the last flag true, and their keys also start with the
        // BaseCuota BASE name followed by the OperacionesREPEP field name, although the bindings
        // use modeloOperacionesREPEP properties directly.
        prepep.getJtxfOperacionesExentasRegimenPequenoEmpresario().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
                          prepep.getJtxfOperacionesExentasRegimenPequenoEmpresario());
        prepep.getJtxfOperacionesExentasRegimenComercianteMinorista().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre,
                          prepep.getJtxfOperacionesExentasRegimenComercianteMinorista());
        prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGIC().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre,
                          prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGIC());
        prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC_FUERA_CANARIAS.nombre,
                          prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias());
        prepep.getJtxfImporteTransmisionPatrimonio().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre,
                          prepep.getJtxfImporteTransmisionPatrimonio());
        prepep.getJtxfTotalVolumenOperaciones().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.TOTAL_VOLUMEN_OPERACIONES_REPEP.nombre,
                          prepep.getJtxfTotalVolumenOperaciones());
        // Debug marker that registration ran to the end without an exception.
        getLog().debug("fin del listado");
    }

	/**
	 * enlaza los objetos de negocio con los componentes graficos
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {


		// Binds every prepared component to its model property. Text fields use JGoodies
		// Bindings.bind; with this flag true the typed text reaches the bean when the field loses
		// focus, not on each keystroke. Amounts pass through
		// ConverterFactory.createStringConverter with a FormateadorDecimal, checkboxes bind to
		// boolean properties and list fields use ComboBoxAdapter. Unlike crearModelosDatos it lets
		// ModeloComunException from the module's list reads reach the caller, leaving the bindings
		// made so far in place.
		boolean commitOnFocusLost = true;


		/***********************************************************************************************/
		/*************************************   PESTAÑA DATOS IDENTIFICATIVOS  ************************************/
		/***********************************************************************************************/
		PanelDatosIdentificativosContenido pdi = getJFrame().getPanelDatosIdentificativosContenido();

		// Ejercicio binds straight to its property with no Format in between, like the other text
		// properties of this tab.
		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJtxfEjercicio(), modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre),
				commitOnFocusLost);

		// Checkbox bindings take no commit flag: a toggle is written to the bean as soon as it
		// happens.
		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutiva(), modeloDeclaracion.getModel(Declaracion.Campos.SUSTITUTIVA.nombre));

		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutivaConcursoAcreedores(), modeloDeclaracion
				.getModel(Declaracion.Campos.CONCURSO_ACREEDORES.nombre));

		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJtxfJustificanteComplementariaSustitutiva(),
				modeloDeclaracion.getModel(Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);

		// These two checkboxes bind to the options model, not the declaration model, so they
		// follow the OpcionesTributarias bean that setDeclaracion installs.
		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkRegistroDevolucionMensual(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre));

		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkRegimenEspecialPequenoEmpresario(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre));

		// Declarant NIF and name bind to the personal-data sub-model; the same bean receives the
		// declaration as listener in setDeclaracion.
		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfNif(), modeloDatosDeclarante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfNombre(), modeloDatosDeclarante.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);


		// Fixed-list combos are created and not stored: nothing in this class refills their lists,
		// so the adapter is not needed again.
		new ComboBoxAdapter(this.getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), pdi.getPanelDatosIdentificativos().getJcmbTipoVia(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_SIGLA.nombre));

		// Address text fields of the declarant all bind to modeloDireccionDeclarante with commit
		// on focus lost.
		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfNombreVia(), modeloDireccionDeclarante.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfNumero(), modeloDireccionDeclarante.getModel(Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfEscalera(), modeloDireccionDeclarante.getModel(Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfPiso(), modeloDireccionDeclarante.getModel(Direccion.Campos.PISO.nombre),
				commitOnFocusLost);

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfPuerta(), modeloDireccionDeclarante.getModel(Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfTelefono(), modeloDireccionDeclarante.getModel(Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);

		// The province list is fixed, but the chosen province code is what setDeclaracion uses to
		// load municipalities.
		new ComboBoxAdapter(this.getModuloPA().obtenerListaProvincias(), pdi.getPanelDatosIdentificativos().getJcmbProvincia(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// One-item placeholder list with a null code and empty label; dependent combos start from
		// it until a setter loads their real items.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");

		// The postal-code and municipality adapters receive the same placeholder array object and
		// are kept in fields so setDeclaracion can call setItems on them.
		cbaCodPostalDeclarante = new ComboBoxAdapter(items, pdi.getPanelDatosIdentificativos().getJcmbCodPostal(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_POSTAL.nombre));

		cbaMunicipioDeclarante = new ComboBoxAdapter(items, pdi.getPanelDatosIdentificativos().getJcmbMunicipio(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		// Fax is the last declarant field and, like the other address texts, commits on focus
		// lost.
		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfFax(), modeloDireccionDeclarante.getModel(Direccion.Campos.FAX.nombre),
				commitOnFocusLost);


		/***********************************************************************************************/
		/*************************************   PESTAÑA DATOS ESTADISTICOS  ************************************/
		/***********************************************************************************************/

		PanelDatosEstadisticos podt = getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos();
		// Statistics-tab combos bind to modeloDatosEstadisticos, the stand-alone activity model,
		// so their values land in the activity bean and not in the declaration.
		new ComboBoxAdapter(this.getModuloPA().leerItems(ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS), podt.getPanelEdicionOpeDatosEstadisticos().getJcmbClave(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre));

		// A fresh placeholder array for the activity combo; reassigning the local variable leaves
		// the arrays already passed to earlier adapters untouched.
		items = new Item[1];
		items[0] = new Item(null, "");

		// Kept so setOperacionDatosEstadisticos can reload the activities that belong to the
		// chosen clave.
		cbaActividadDatosEstadisticos = new ComboBoxAdapter(items, podt.getPanelEdicionOpeDatosEstadisticos().getJcmbCodigoActividad(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre));

		// The regime list is read once from ITEM_REGIMENES_DATOS_ESTADISTICOS and the adapter is
		// not stored.
		new ComboBoxAdapter(this.getModuloPA().leerItems(ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS), podt.getPanelEdicionOpeDatosEstadisticos().getJcmbRegimen(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre));

		// Prorrata values bind as text with no converter, limited only by the TamMaximo set in
		// prepararComponentesFormulario.
		Bindings.bind(podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataProvisional(), modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL
				.nombre), commitOnFocusLost);

		Bindings.bind(podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataDefinitiva(), modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA
				.nombre), commitOnFocusLost);

		// Prorrata especial is a checkbox on the activity bean, written on each toggle.
		Bindings.bind(podt.getPanelEdicionOpeDatosEstadisticos().getJchkProrrataEspecial(), modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.PRORRATA_ESPECIAL.nombre));

		// Each ITEM_SINO combo gets its own leerItems call and adapter; both write into
		// DatosEstadisticos425 properties of the declaration.
		new ComboBoxAdapter(this.getModuloPA().leerItems(Items425.ITEM_SINO), podt.getPanelOtrasOperacionesDatosEstadisticos().getJcmbOperacionesTercerasPersonas(),
				modeloDatosEstadisticos425.getModel(DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre));

		new ComboBoxAdapter(this.getModuloPA().leerItems(Items425.ITEM_SINO), podt.getPanelOtrasOperacionesDatosEstadisticos().getJcmbRegimenCriterioCaja(),
				modeloDatosEstadisticos425.getModel(DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre));

		// Joint taxpayer fields bind to the nested personal-data model set up in
		// crearModelosDatos, which setDeclaracion re-points.
		Bindings.bind(podt.getPanelDatosPersonalesConjunta().getJtxfNif(), modeloDatosSujetoPasivoDatosEstadisticos.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		Bindings.bind(podt.getPanelDatosPersonalesConjunta().getJtxfRazonSocial(),
				modeloDatosSujetoPasivoDatosEstadisticos.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);


		/***********************************************************************************************/
		/*************************************   PESTAÑA REPRESENTANTES  ************************************/
		/***********************************************************************************************/

		PanelDatosRepresentantes pr = getJFrame().getPanelDatosRepresentantes();

		// Placeholder for the representation-type combo; its adapter is kept and exposed as index
		// 2 but not refilled in this class.
		items = new Item[1];
		items[0] = new Item(null, "");

		cbaTipoPersonaRepresentante = new ComboBoxAdapter(items, pr.getPanelRepresentantes().getJcmbTipoPersona(),
				modeloRepresentante.getModel(Representante.Campos.TIPO_REPRESENTACION.nombre));

		// Representative NIF and name bind to modeloDatosRepresentante, the personal-data
		// sub-model, not to modeloRepresentante.
		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelDatosPersonales().getJtxfNif(),
				modeloDatosRepresentante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelDatosPersonales().getJtxfNombre(),
				modeloDatosRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

		// Street type uses the same ITEM_SIGLAS list as the declarant's, read again for this
		// combo.
		new ComboBoxAdapter(this.getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbTipoVia(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_SIGLA.nombre));

		// Representative address texts bind to modeloDireccionRepresentante, so they follow the
		// address bean that setRepresentante installs.
		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfNombreVia(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfNumero(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfEscalera(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfPiso(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfPuerta(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfTelefono(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);

		// The representative province list is fixed; its value is what setRepresentante passes to
		// obtenerListaMunicipios.
		new ComboBoxAdapter(this.getModuloPA().obtenerListaProvincias(),
				pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbProvincia(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// New placeholder array, shared by the representative postal-code and municipality
		// adapters, both kept for setRepresentante.
		items = new Item[1];
		items[0] = new Item(null, "");

		cbaCodPostalRepresentante = new ComboBoxAdapter(items,
				pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbCodPostal(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_POSTAL.nombre));

		cbaMunicipioRepresentante = new ComboBoxAdapter(items,
				pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbMunicipio(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfFax(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

		// Notary and power date belong to the Representante bean itself, so they bind to
		// modeloRepresentante rather than to a sub-model.
		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfNotaria(),
				modeloRepresentante.getModel(Representante.Campos.NOTARIA.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(),
				modeloRepresentante.getModel(Representante.Campos.FECHA_PODER.nombre), commitOnFocusLost);

		// Place of signature sits on the representatives panel but is a declaration property,
		// bound to modeloDeclaracion.
		Bindings.bind(pr.getPanelRepresentantes().getJtxfLugarFirma(), modeloDeclaracion.getModel(Declaracion.Campos.LUGAR_FIRMA.nombre), commitOnFocusLost);
		/****************************************************************************************/
		/********************************   PANEL REGIMEN-GENERAL *************************/
		/****************************************************************************************/

		PanelRegimenGeneral prg = getJFrame().getPanelRegimenGeneral();

		// One formatter shared by every amount binding below and by the module fields of the
		// epigrafe tab, with the same 12 and 2 as the DocumentoNumerico documents on those fields.
		Format format = new FormateadorDecimal(12, 2);


		// Regimen ordinario b/c/t
		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase01(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre), format), commitOnFocusLost);

		// In each row the base and cuota pass through the string converter with format, while the
		// tipo field between them binds straight to its property with no converter.
		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo02(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre), commitOnFocusLost);

		// The cuota uses the same shared format as its base, so both display and parse the same
		// way.
		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota03(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase04(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo05(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota06(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase07(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo08(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota09(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase10(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo11(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota12(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase13(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo14(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota15(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase16(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo17(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre), format), commitOnFocusLost);

		// The 6 bis row uses the _06_BIS constants and the 16Bis, 17Bis and 18Bis fields, bound
		// like the numbered rows.
		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase16Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo17Bis(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre), format), commitOnFocusLost);

//			Regimen especial bienes usados b/c/t

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase19(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre), format), commitOnFocusLost);

		// Used-goods rows follow the base, tipo, cuota pattern for constants 07 to 11.
		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfTipo20(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota21(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase22(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfTipo23(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota24(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase25(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfTipo26(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota27(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase28(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfTipo29(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota30(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase31(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfTipo32(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota33(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre), format), commitOnFocusLost);

//			Regimen especial objetos de arte b/c/t

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase34(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre), format), commitOnFocusLost);

		// Art-object rows follow the same pattern for constants 12 to 16.
		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfTipo35(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota36(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase37(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfTipo38(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota39(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase40(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfTipo41(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota42(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase43(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfTipo44(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota45(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase46(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfTipo47(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota48(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre), format), commitOnFocusLost);

//		 Regimen criterio caja b/c/t

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase49(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre), format), commitOnFocusLost);

		// Cash-criterion rows cover constants 17 to 22 plus the 22 bis row further down.
		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo50(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota51(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase52(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo53(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota54(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase55(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo56(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota57(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase58(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo59(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota60(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase61(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo62(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota63(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo65(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo65Bis(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre), format), commitOnFocusLost);

//		 Regimen especial agencias de viaje b/c/t

		Bindings.bind(prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfBase67(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre), format), commitOnFocusLost);

		// Travel agencies contribute one base, tipo and cuota row for constant 23.
		Bindings.bind(prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfTipo68(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfCuota69(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre), format), commitOnFocusLost);

//			  Otros elementos

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfModificacionBasesRepercutidas(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre), format), commitOnFocusLost);

		// The other boxes of page 0200 have no tipo field; each amount goes through the shared
		// converter.
		Bindings.bind(prg.getPanelCasillasOtros().getJtxfModificacionCuotasRepercutidas(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfModificacionBasesAcreedoresIncobrables(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfModificacionCuotasAcreedoresIncobrables(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfTotalBasesIGIC(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_BASES_IGIC.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoBase(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoCuota(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosBase(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosCuota(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfTotalCuotasIGIC(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre), format), commitOnFocusLost);

		// Page 0210 deductions and the general-regime result also bind to modeloDeclaracion.
		PanelRegimenGeneralCont prgCont = getJFrame().getPanelRegimenGeneralCont();


		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesBase(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesCuota(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionBase(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionCuota(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesBase(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesCuota(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionBase(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionCuota(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre), format),
				commitOnFocusLost);

		// The rectification pair binds like the plain deduction amounts; its first-flag difference
		// lives only in the documents set earlier.
		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesBase(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesCuota(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfCompensacionAgriGanPesca(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionBienesInversion(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionInicioActividad(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionProrrata(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prgCont.getPanelRegimenGeneralDeducciones().getJtxfTotalCuotasDeducibles(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre), format),
				commitOnFocusLost);

		// The general-regime result is bound here even though prepararComponentesFormulario
		// registers no key for it.
		Bindings.bind(prgCont.getPanelRegimenGeneralResultado().getJtxfResultadoRG(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.RESULTADO_REGIMEN_GENERAL.nombre), format),
				commitOnFocusLost);


		/***********************************************************************************************/
		/*************************************   PESTAÑA REGIMEN SIMPLIFICADO  ************************************/
		/***********************************************************************************************/

		PanelEdicionEpigrafes pe = getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad();

		// The epigrafe list is read for the date obtained by parsing
		// Configuracion.FECHA_PERIODO_VIGENCIA with pattern dd/MM/yyyy; setEpigrafe parses the
		// same constant the same way for the sector list, so both lists refer to one date.
		new ComboBoxAdapter(this.getModuloPA().leerEpigrafes(FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy")), pe.getJcmbEpigrafe(),
				modeloEpigrafe.getModel(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre));

		// Placeholder for the sector combo until setEpigrafe loads the sectors of a chosen
		// epigrafe.
		items = new Item[1];
		items[0] = new Item(null, "");

		// Kept in a field so setEpigrafe can reach it; also returned by getComboBoxAdapter(6).
		cbaEpigrafeModulos = new ComboBoxAdapter(items, pe.getJcmbSector(), modeloEpigrafe.getModel(Epigrafe.Campos.SECTOR.nombre));

		// Formatter with 10 and 4 for the seven annual cuota fields, the same numbers as their
		// documents.
		Format formatIndice = new FormateadorDecimal(10, 4);

		// Definition and unit fields use the two-argument bind, without the commitOnFocusLost flag
		// passed elsewhere, so they follow the library's default commit mode.
		Bindings.bind(pe.getJtxfDefinicion1(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_01.nombre));

		Bindings.bind(pe.getJtxfUnidad1(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_01.nombre));

		// Annual cuota fields use formatIndice and also omit the commit flag; the module field of
		// each row uses format and commits on focus lost.
		Bindings.bind(pe.getJtxfCuotaAnual1(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_01.nombre), formatIndice));

		Bindings.bind(pe.getJtxfModulo1(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_01.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfDefinicion2(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_02.nombre));

		Bindings.bind(pe.getJtxfUnidad2(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_02.nombre));

		Bindings.bind(pe.getJtxfCuotaAnual2(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_02.nombre), formatIndice));

		Bindings.bind(pe.getJtxfModulo2(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_02.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfDefinicion3(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_03.nombre));

		Bindings.bind(pe.getJtxfUnidad3(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_03.nombre));

		Bindings.bind(pe.getJtxfCuotaAnual3(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_03.nombre), formatIndice));

		Bindings.bind(pe.getJtxfModulo3(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_03.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfDefinicion4(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_04.nombre));

		Bindings.bind(pe.getJtxfUnidad4(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_04.nombre));

		Bindings.bind(pe.getJtxfCuotaAnual4(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_04.nombre), formatIndice));

		Bindings.bind(pe.getJtxfModulo4(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_04.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfDefinicion5(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_05.nombre));

		Bindings.bind(pe.getJtxfUnidad5(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_05.nombre));

		Bindings.bind(pe.getJtxfCuotaAnual5(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_05.nombre), formatIndice));

		Bindings.bind(pe.getJtxfModulo5(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_05.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfDefinicion6(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_06.nombre));

		Bindings.bind(pe.getJtxfUnidad6(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_06.nombre));

		Bindings.bind(pe.getJtxfCuotaAnual6(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_06.nombre), formatIndice));

		Bindings.bind(pe.getJtxfModulo6(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_06.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfDefinicion7(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_07.nombre));

		Bindings.bind(pe.getJtxfUnidad7(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_07.nombre));

		Bindings.bind(pe.getJtxfCuotaAnual7(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_07.nombre), formatIndice));

		Bindings.bind(pe.getJtxfModulo7(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_07.nombre), format), commitOnFocusLost);

		// The total of modules binds like the individual module fields, through format with commit
		// on focus lost.
		Bindings.bind(pe.getJtxfTotalModulos(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.TOTAL_MODULOS.nombre), format), commitOnFocusLost);

		// Magnitude, minimum cuota and quarterly cuota bind to raw properties with no converter
		// and no commit flag.
		Bindings.bind(pe.getJtxfMagnitudEspecifica(), modeloEpigrafe.getModel(Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.nombre));

		Bindings.bind(pe.getJtxfCuotaMinima(), modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_MINIMA_FINAL.nombre));

		Bindings.bind(pe.getJtxfCuotaTrimestral(), modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.nombre));

		// The note text area binds to its property the same way as a text field.
		Bindings.bind(pe.getJtxaDenominacion(), modeloEpigrafe.getModel(Epigrafe.Campos.NOTA.nombre));

		// Devengada and soportadas cuotas, the difference, the minimum-cuota percentage, the
		// minimum cuota and the derived annual cuota all pass through format and commit on focus
		// lost.
		Bindings.bind(pe.getJtxfCuotaDevengada(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfCuotasSoportadas(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre), format), commitOnFocusLost);

		// The corrector-index list is fixed, so its adapter is not kept.
		new ComboBoxAdapter(this.getModuloPA().leerIndicesCorrectores(), pe.getJcmbIndiceCorrector(), modeloEpigrafe.getModel(Epigrafe.Campos.INDICE_CORRECTOR.nombre));

		Bindings.bind(pe.getJtxfDiferencia(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.DIFERENCIA.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfPorcentajeCuotaMinima(),
				ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.PORCENTAJE_CUOTA_MINIMA.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfCuotaMinimaCasF(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_MINIMA.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfCuotaAnualRS(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre), format), commitOnFocusLost);

		// Simplified-regime totals on page 0230 are declaration properties, bound to
		// modeloDeclaracion, not to the epigrafe model.
		PanelRegimenSimplificadoDevengadas prsv = getJFrame().getPanelRegimenSimplificado().getPanelRegimenSimplificadoDevengadas();

		Bindings.bind(prsv.getJtxfTotalRegSimplificado(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre), format), commitOnFocusLost);

		Bindings.bind(prsv.getJtxfCuotasEntregas(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre), format), commitOnFocusLost);

		Bindings.bind(prsv.getJtxfCuotasArrendamientos(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre), format),
				commitOnFocusLost);

		Bindings.bind(prsv.getJtxfRectificacion(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre), format), commitOnFocusLost);

		Bindings.bind(prsv.getJtxfTotalCuotas(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre), format), commitOnFocusLost);

		// Deductible cuotas bind to the same declaration model with the shared format.
		PanelRegimenSimplificadoDeducible prsd = getJFrame().getPanelRegimenSimplificado().getPanelRegimenSimplificadoDeducible();

		Bindings.bind(prsd.getJtxfAdquisicionActivosFijos(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre), format), commitOnFocusLost);

		Bindings.bind(prsd.getJtxfArrendamiento(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre), format), commitOnFocusLost);

		Bindings.bind(prsd.getJtxfTotalDeducibles(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre), format), commitOnFocusLost);

		PanelRegimenSimplificadoResultado prsr = getJFrame().getPanelRegimenSimplificado().getPanelRegimenSimplificadoResultado();

		// The simplified-regime result binds like its page 0210 counterpart, through format on the
		// declaration model.
		Bindings.bind(prsr.getJtxfResultadoRS(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre), format), commitOnFocusLost);

		/***********************************************************************************************/
		/*************************************   PESTAÑA ResultadoLiquidacionAnual  ************************************/
		/***********************************************************************************************/

		PanelResultadoLiquidacionAnual prl = getJFrame().getPanelResultado425().getPanelResultadoLiquidacionAnual();

		// Settlement fields bind to modeloLiquidacion, which setDeclaracion re-points at the new
		// declaration's Liquidacion.
		Bindings.bind(prl.getJtxfRegularizacionArticulo22(), ConverterFactory.createStringConverter(modeloLiquidacion.getModel(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5
				.nombre), format), commitOnFocusLost);

		Bindings.bind(prl.getJtxfSumaResultados(),
				ConverterFactory.createStringConverter(modeloLiquidacion.getModel(Liquidacion.Campos.SUMA_TOTALES_O_RESULTADOS.nombre), format), commitOnFocusLost);

		Bindings.bind(prl.getJtxfCuotaACompensar(), ConverterFactory.createStringConverter(modeloLiquidacion
				.getModel(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre), format), commitOnFocusLost);

		// RESULTADO_LIQUIDACION is bound here although page 0212 gave it a document and no key.
		Bindings.bind(prl.getJtxfResultadoLiquidacion(),
				ConverterFactory.createStringConverter(modeloLiquidacion.getModel(Liquidacion.Campos.RESULTADO_LIQUIDACION.nombre), format), commitOnFocusLost);


		// Autoliquidacion totals bind to modeloAutoliquidacion with the shared formatter.
		PanelResultadoAutoliquidaciones pra = getJFrame().getPanelResultado425().getPanelResultadoAutoliquidaciones();

		Bindings.bind(pra.getJtxfTotalIngresos(), ConverterFactory.createStringConverter(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.TOTAL_INGRESOS_IGIC.nombre), format),
				commitOnFocusLost);

		Bindings.bind(pra.getJtxfTotalDevoluciones(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre), format), commitOnFocusLost);

		Bindings.bind(pra.getJtxfACompensar(), ConverterFactory.createStringConverter(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre),
				format), commitOnFocusLost);

		Bindings.bind(pra.getJtxfADevolver(), ConverterFactory.createStringConverter(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre),
				format), commitOnFocusLost);

		/***********************************************************************************************/
		/*************************************   PESTAÑA OPERACIONES RECC/REPEP 1/2 ( OPERACIONES ESPECIFICAS ) ************************************/
		/***********************************************************************************************/

		PanelOperacionesEspecificas poe = getJFrame().getPanelOperacionesReccRepep().getPanelOperacionesEspecificas();


		// All eighteen page 0216 amounts bind to modeloOperacionesEjercicio through the shared
		// format.
		Bindings.bind(poe.getJtxfOperacionesRegimenGeneral(),
				ConverterFactory.createStringConverter(modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesDevengadasRECC(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfExportacionesDefinitivas(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesRelativasAreasExentas(),
				ConverterFactory.createStringConverter(modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre), format),
				commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesInterioresExentasArt25(),
				ConverterFactory.createStringConverter(modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre), format),
				commitOnFocusLost);

		Bindings.bind(poe.getJtxfOtrasOperacionesExentasConDerechoDeduccion(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesExentasSinDerechoDeduccion(),
				ConverterFactory.createStringConverter(modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre), format),
				commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesRegimenSimplificado(),
				ConverterFactory.createStringConverter(modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesNoSujetasReglaLocalizacion(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesAgriculturaGanaderiaPesca(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesRegimenEspecialesBienesUsados(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOperacionesRegimenEspecialAgenciasViaje(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfEntregaBienesInmuebles(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfEntregaBienesInversionTransmitente(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre), format), commitOnFocusLost);

		// The total volume binds like the other amounts; any summing is not done by this binding.
		Bindings.bind(poe.getJtxfTotalVolumenOperaciones(),
				ConverterFactory.createStringConverter(modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfImportacionesBienesInversionExentosArticulo25(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfCuotasIgicSoportadoNoDeducible(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre), format), commitOnFocusLost);

		Bindings.bind(poe.getJtxfOtrasOperacionesNoSujetasConDerechoDeduccion(), ConverterFactory.createStringConverter(modeloOperacionesEjercicio
				.getModel(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre), format), commitOnFocusLost);

		/***********************************************************************************************/
		/*************************************   PESTAÑA OPERACIONES RECC/REPEP 2/2 ( DATOS CRITERIO CAJA  ) ****************************************/
		/***********************************************************************************************/

		PanelDatosCriterioCaja precc = getJFrame().getPanelOperacionesReccRepep().getPanelDatosCriterioCaja();

		// Base and cuota use the same BaseCuota property names on two different models,
		// modeloEntregasBienes and modeloAdquisionesBienes, so the model chosen decides which
		// sub-bean is written.
		Bindings.bind(precc.getJtxfImportesEntregasBienesServiciosReccBase(),
				ConverterFactory.createStringConverter(modeloEntregasBienes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(precc.getJtxfImportesEntregasBienesServiciosReccCuota(),
				ConverterFactory.createStringConverter(modeloEntregasBienes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// The adquisiciones pair repeats the entregas pair on the second RECC sub-bean model.
		Bindings.bind(precc.getJtxfImportesAdquisicionesBienesServiciosReccBase(),
				ConverterFactory.createStringConverter(modeloAdquisionesBienes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(precc.getJtxfImportesAdquisicionesBienesServiciosReccCuota(),
				ConverterFactory.createStringConverter(modeloAdquisionesBienes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		/***********************************************************************************************/
		/*************************************   PESTAÑA REGIMEN PEQUEÑO EMPRESARIO ( REPEP ) ****************************************/
		/***********************************************************************************************/

		PanelRegimenPequenoEmpresario prepep = getJFrame().getPanelRegimenPequenoEmpresario();

		// The six REPEP amounts bind to properties of modeloOperacionesREPEP through the shared
		// format.
		Bindings.bind(prepep.getJtxfOperacionesExentasRegimenPequenoEmpresario(), ConverterFactory.createStringConverter(modeloOperacionesREPEP.getModel(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre), format), commitOnFocusLost);

		Bindings.bind(prepep.getJtxfOperacionesExentasRegimenComercianteMinorista(), ConverterFactory.createStringConverter(
				modeloOperacionesREPEP.getModel(OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre), format), commitOnFocusLost);

		Bindings.bind(prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGIC(), ConverterFactory.createStringConverter(modeloOperacionesREPEP.getModel(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre), format), commitOnFocusLost);

		Bindings.bind(prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias(), ConverterFactory.createStringConverter(modeloOperacionesREPEP
				.getModel(OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC_FUERA_CANARIAS.nombre), format), commitOnFocusLost);

		Bindings.bind(prepep.getJtxfImporteTransmisionPatrimonio(), ConverterFactory.createStringConverter(modeloOperacionesREPEP
				.getModel(OperacionesREPEP.Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre), format), commitOnFocusLost);

		Bindings.bind(prepep.getJtxfTotalVolumenOperaciones(),
				ConverterFactory.createStringConverter(modeloOperacionesREPEP.getModel(OperacionesREPEP.Campos.TOTAL_VOLUMEN_OPERACIONES_REPEP.nombre), format), commitOnFocusLost);

	}	
	
	
	/**
	 * @return the operacionDatosEstadisticos
	 */
	public DatosEstadisticosActividad getOperacionDatosEstadisticos() {
		// Returns the bean currently in the activity model, the same object the bound fields write
		// into once their text is committed.
		return modeloDatosEstadisticos.getBean();
	}

	/**
	 * @return the representante
	 */
	public Representante getRepresentante() {
		// Puts the beans of the two sub-models back into the representative before returning it,
		// so the caller gets one object carrying the edited personal data and address; the held
		// bean is changed in place.
		Representante representante = modeloRepresentante.getBean();
		representante.setDatosPersonales(modeloDatosRepresentante.getBean());
		representante.setDireccion(modeloDireccionRepresentante.getBean());
		
		return representante;
	}

	/**
	 * @return the epigrafe
	 */
	public Epigrafe getEpigrafe() {
		// Returns the epigrafe held by the model; after any setEpigrafe call it is not null, since
		// that method replaces null with a new Epigrafe.
		return modeloEpigrafe.getBean();
	}

	
	@Override
	public long getFechaUltimaModificacion()
	{
		// Returns -1 when there is no declaration, which is the case before crearModelosDatos has
		// created the model or when the model holds no bean.
		return getDeclaracion()!=null?getDeclaracion().getFechaUltimaModificacion():-1;
	}

	@Override
	public Declaracion getDeclaracion() {
		// Returns null rather than failing when modeloDeclaracion has not been created yet.
		return this.modeloDeclaracion==null?null:this.modeloDeclaracion.getBean();
	}

	/**
	 * Installs another declaration into the existing models so the bound form shows it. The
	 * argument must be a non-null Declaracion with declarant, statistics and RECC parts, or a cast
	 * or null dereference fails after the listeners are already detached. Steps: detach, re-point
	 * part models, refill combos, complete epigrafe modules, re-point the declaration model last,
	 * re-attach.
	 */
	@Override
	public void setDeclaracion(Object declaracion) {

		// Detach while getDeclaracion still returns the old declaration: the remove method looks
		// it up through getDeclaracion, so doing this after modeloDeclaracion.setBean below would
		// try to remove the new declaration instead and leave the old one listening.
		this.removePropertyChangeListenerDeclaracion();

		// Primero actualizamos los models para poder hacer los cambios en el combo
		modeloOpcionesTributarias.setBean(((Declaracion)declaracion).getOpcionesTributarias());
		// Each part model is re-pointed at the matching part of the incoming declaration;
		// modeloDeclaracion itself stays on the old bean until the end.
		modeloDatosDeclarante.setBean(((Declaracion)declaracion).getDeclarante().getDatosPersonales());
		modeloDireccionDeclarante.setBean(((Declaracion)declaracion).getDeclarante().getDireccion());
		modeloDatosEstadisticos425.setBean(((Declaracion)declaracion).getDatosEstadisticos());
		// The joint taxpayer is read through the new statistics part, keeping it consistent with
		// modeloDatosEstadisticos425 set just above.
		modeloDatosSujetoPasivoDatosEstadisticos.setBean(((Declaracion)declaracion).getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta());
		modeloLiquidacion.setBean(((Declaracion)declaracion).getLiquidacion());
		modeloAutoliquidacion.setBean(((Declaracion)declaracion).getAutoliquidacion());
		modeloOperacionesEjercicio.setBean(((Declaracion)declaracion).getOperacionesEjercicio());
		modeloOperacionesRECC.setBean(((Declaracion)declaracion).getOperacionesRECC());
		// The two RECC sub-bean models are re-pointed along with the RECC model so page 0214 edits
		// the new declaration.
		modeloEntregasBienes.setBean(((Declaracion)declaracion).getOperacionesRECC().getImportesEntregasBienesServiciosRecc());
		modeloAdquisionesBienes.setBean(((Declaracion)declaracion).getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc());
		modeloOperacionesREPEP.setBean(((Declaracion)declaracion).getOperacionesREPEP());

		// The incoming declaration is registered as listener of its own declarant personal-data
		// bean here, ahead of the bulk registration at the end.
		modeloDatosDeclarante.getBean().addPropertyChangeListener((Declaracion)declaracion);

				
		// Actualizamos la lista del combo municipio
		// Actualizamos el combo cod postal para que solo aparezcan los correspondientes al municipio del declarante
		
		try {
			// Postal codes are loaded for the declarant's municipality code and municipalities for
			// its province code; if the module fails, the error is logged and both combos keep
			// their previous lists while the declaration is still installed.
			cbaCodPostalDeclarante.setItems(this.getModuloPA().obtenerListaCodigoPostal(((Declaracion)declaracion).getDeclarante().getDireccion().getCodMunicipio()));
			cbaMunicipioDeclarante.setItems(this.getModuloPA().obtenerListaMunicipios(((Declaracion)declaracion).getDeclarante().getDireccion().getCodProvincia()));				
		}
		catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
		}
		
		// Epigrafe modules are completed on the incoming declaration before modeloDeclaracion
		// exposes it; the declaration model is switched only after this call.
		getModuloPA().completarModulosEpigrafes((Declaracion)declaracion);

		// Recuperamos la referencia a la declaracion
		modeloDeclaracion.setBean((Declaracion)declaracion);
				
		
		// Volvemos a registrar los listeners sobre la nueva declaracion
		this.addPropertyChangeListenerDeclaracion((Declaracion)declaracion);				
	}

	/**
	 * Undoes addPropertyChangeListenerDeclaracion bean by bean: the controller comes off the
	 * declaration and RECC beans, and the current declaration comes off every other part bean. The
	 * two lists have to stay mirror images, or a listener survives a declaration swap.
	 */
	public void removePropertyChangeListenerDeclaracion()
	{
		modeloDeclaracion.getBean().removePropertyChangeListener(this.getControladorPropertyChange());

		// Each removal passes getDeclaracion(), the declaration held by modeloDeclaracion at call
		// time, which is why setDeclaracion calls this before switching that model.
		modeloOpcionesTributarias.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloDatosDeclarante.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloDireccionDeclarante.getBean().removePropertyChangeListener(this.getDeclaracion());

		modeloDatosEstadisticos425.getBean().removePropertyChangeListener(this.getDeclaracion());

		modeloDatosSujetoPasivoDatosEstadisticos.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloLiquidacion.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloAutoliquidacion.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloOperacionesEjercicio.getBean().removePropertyChangeListener(this.getDeclaracion());
		
		// The RECC bean is the one part that listens through the controller rather than the
		// declaration, here and in the add method.
		modeloOperacionesRECC.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
		modeloEntregasBienes.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloAdquisionesBienes.getBean().removePropertyChangeListener(this.getDeclaracion());
		modeloOperacionesREPEP.getBean().removePropertyChangeListener(this.getDeclaracion());

		
	}

	

	
	/**
	 * Attaches the controller to the declaration bean and the RECC bean, and the given declaration
	 * to the other eleven part beans, matching the removal list one for one.
	 */
	public void addPropertyChangeListenerDeclaracion(Declaracion declaracion)
	{
		modeloDeclaracion.getBean().addPropertyChangeListener(this.getControladorPropertyChange());

		// The declaration listens to its own parts, so changes made through the part models reach
		// it as property change events.
		modeloOpcionesTributarias.getBean().addPropertyChangeListener(declaracion);
		modeloDatosDeclarante.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionDeclarante.getBean().addPropertyChangeListener(declaracion);
		modeloDatosEstadisticos425.getBean().addPropertyChangeListener(declaracion);
		modeloDatosSujetoPasivoDatosEstadisticos.getBean().addPropertyChangeListener(declaracion);
		modeloLiquidacion.getBean().addPropertyChangeListener(declaracion);
		modeloAutoliquidacion.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesEjercicio.getBean().addPropertyChangeListener(declaracion);
		
		// Controller on the RECC bean, mirroring the removal in
		// removePropertyChangeListenerDeclaracion.
		modeloOperacionesRECC.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
		modeloEntregasBienes.getBean().addPropertyChangeListener(declaracion);
		modeloAdquisionesBienes.getBean().addPropertyChangeListener(declaracion);

		modeloOperacionesREPEP.getBean().addPropertyChangeListener(declaracion);
		
	}
	
	
	/**
	 * @param operacionDatosEstadisticos the operacionDatosEstadisticos to set
	 */
	public void setOperacionDatosEstadisticos(DatosEstadisticosActividad operacionDatosEstadisticos) {

		// A null argument is ignored: the current activity bean and its listener stay as they are.
		if (operacionDatosEstadisticos != null)
		{
			// Quitamos el controlador de cambios en el beans
			modeloDatosEstadisticos.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
			
			// Actualizamos el bean con los nuevos datos
			modeloDatosEstadisticos.setBean(operacionDatosEstadisticos);
			
			// Actualizamos el combo con la nueva lista de actividades (si la clave no esta vacia)
			if (StringUtils.isNotEmpty(operacionDatosEstadisticos.getCodigoClave()))
				try {
					// Passes the clave and the current activity code; the code only shapes the
					// fallback list used when the clave is not valid. A module failure is logged
					// without the stack trace and leaves the previous list in place.
					cbaActividadDatosEstadisticos.setItems(obtenerListaActividades(operacionDatosEstadisticos.getCodigoClave(), operacionDatosEstadisticos.getCodigoActividad()));
				}
				catch (ModeloComunException m425) { 
					getLog().fatal("no se pudo leer la lista de items de actividades por clave"); 
				}
	
			// Activamos el controlador de cambios en el beans
			modeloDatosEstadisticos.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			
			
		}
	}

	/**
	 * @param representante the representante to set
	 */
	public void setRepresentante(Representante representante) {
		
		// Null leaves the current representative in place. Otherwise the controller is moved from
		// the three old beans to the three new ones, with the combo lists reloaded in between.
		if (representante!=null)
		{
			// Quitamos el controlador de cambios en el beans
			modeloRepresentante.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
			modeloDatosRepresentante.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
			modeloDireccionRepresentante.getBean().removePropertyChangeListener(this.getControladorPropertyChange());

			// The two sub-models wrap the nested beans of the incoming representative, so
			// getRepresentante later reassembles the same object.
			modeloRepresentante.setBean(representante);
			modeloDatosRepresentante.setBean(representante.getDatosPersonales());
			modeloDireccionRepresentante.setBean(representante.getDireccion());

			// Actualizamos el combo cod postal para que solo aparezcan los correspondientes al municipio del representante
			
			try {
				// Postal codes come from the municipality code and municipalities from the
				// province code of the representative's address; on failure both keep their
				// previous lists and the new beans stay installed.
				cbaCodPostalRepresentante.setItems(this.getModuloPA().obtenerListaCodigoPostal(representante.getDireccion().getCodMunicipio()));				
				// Actualizamos la lista del combo municipio
				cbaMunicipioRepresentante.setItems(this.getModuloPA().obtenerListaMunicipios(representante.getDireccion().getCodProvincia()));
			}
			catch (ModeloComunException mce) {
				getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
			}
			
	
			// Activamos el controlador de cambios en el beans
			modeloDatosRepresentante.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			// The controller is re-added to all three new beans, the same three it was removed
			// from above.
			modeloDireccionRepresentante.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			modeloRepresentante.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
			
		}
		
	}	

	
	/**
	 * @param epigrafe the epigrafe to set
	 */
	public void setEpigrafe(Epigrafe epigrafe) {
		
		// Quitamos el controlador de cambios en el beans
		modeloEpigrafe.getBean().removePropertyChangeListener(this.getControladorPropertyChange());

		// A null epigrafe is replaced by a fresh Epigrafe initialised by inicializa(), so the
		// model never holds null after this call.
		if (epigrafe==null)
		{
			epigrafe = new Epigrafe();
			epigrafe.inicializa();
		}
		modeloEpigrafe.setBean(epigrafe);
		
		try {
			// Sectors are reloaded only for a non-empty epigrafe code, using the same configured
			// date as the epigrafe list; with an empty code the sector combo keeps its previous
			// items.
			if  (StringUtils.isNotEmpty(epigrafe.getCodigoEpigrafe()))
				cbaEpigrafeModulos.setItems(this.getModuloPA().leerSectorDelEpigrafe(epigrafe.getCodigoEpigrafe(), FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy")));
		}
		catch (ModeloComunException m425) { getLog().fatal("no se pudo leer la lista de items de epigrafes: "+ExceptionUtils.getFullStackTrace(m425)); }
		
		
		// Activamos el controlador de cambios en el beans
		modeloEpigrafe.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
	}	
	
	
	/**
	 * Metodo generico para leer la lista de actividades en los combos de  las actividades de datos estadisticos
	 */
	protected List<Item> obtenerListaActividades(String codClave, String codActividad) throws ModeloComunException
	{
		// With a valid clave the module's activity list for it is returned. Otherwise a one-item
		// list is built so the activity combo still has an entry to show.
		if (this.getModuloPA().isClaveValida(codClave))
		{
			return this.getModuloPA().getActividadesSegunClave(codClave); 
		}
		else
		{
			List<Item> vacio = new ArrayList<Item>();
			// The lone item's code is null when codActividad is null and an empty string
			// otherwise; its label is empty in both cases.
			vacio.add(new Item((codActividad==null?null:""), ""));
			return vacio;
		}
	}	
	

	/**
	 * Devuelve el adaptador del combo indicado por su indice
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		
		// Maps combo numbers 0 to 6 to the adapters kept by mapearObjetosAlFormulario; they are
		// null before that method runs, and any other number also yields null.
		switch (combo) {
			case 0 : return cbaMunicipioDeclarante;
			case 1 : return cbaCodPostalDeclarante;
			case 2 : return cbaTipoPersonaRepresentante;
			
			case 3 : return cbaMunicipioRepresentante;
			case 4 : return cbaCodPostalRepresentante;
			
			case 5 : return cbaActividadDatosEstadisticos;
			case 6 : return cbaEpigrafeModulos;
			default : return null;
		}
	}	

	@Override
	public JFrameModelo425 getJFrame()
	{
		// Narrows the inherited jframe to JFrameModelo425; a frame of any other type makes the
		// cast throw ClassCastException.
		return (JFrameModelo425)this.jframe;
	}

	@Override
	protected ModuloPA425Impl getModuloPA()
	{
		// Narrows the module to ModuloPA425Impl; the constructor only accepts that type, which
		// this cast relies on.
		return (ModuloPA425Impl)super.getModuloPA();
		
	}
	

	Logger getLog() {
		// Creates the static logger on first use, keyed to this class, and returns the same
		// instance on every later call.
		if (log==null)
			log=LogManager.getLogger(Bindings425.class);
		return log;
	}
}
