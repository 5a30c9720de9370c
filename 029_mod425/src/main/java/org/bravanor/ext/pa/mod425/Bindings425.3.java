package org.bravanor.ext.pa.mod425;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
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
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelDatosRepresentantes;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultadoAutoliquidaciones;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultadoLiquidacionAnual;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;

/**
 * Links the model 425 business objects to the Swing components of the form through JGoodies
 * Binding presentation models and ComboBoxAdapter. Each call to mapearObjetosAlFormulario creates
 * new adapters and replaces the ones held in the cba fields.
 */
public class Bindings425 extends BindingsComun {

	/**
	 * presentation model de los campos de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	/**
	 * presentation model de los campos de las opciones tributarias sobre la que se está actuando
	 */
	private PresentationModel<OpcionesTributarias> modeloOpcionesTributarias = null;

	/**
	 * presentation model de los Datos Estadisticos IGIC sobre la que se está actuando
	 */
	private PresentationModel<DatosEstadisticos425> modeloDatosEstadisticos425 = null;

	/**
	 * presentation model del sujeto pasivo de Datos Estadisticos sobre la que se está actuando
	 */
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivoDatosEstadisticos = null;

	/**
	 * presentation model de los Datos Estadisticos IGIC sobre la que se está actuando
	 */
	private PresentationModel<DatosEstadisticosActividad> modeloDatosEstadisticos = null;

	/**
	 * presentation model del declarante de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<DatosPersonales> modeloDatosDeclarante = null;

	/**
	 * presentation model del representante de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;

	/**
	 * presentation model de la direccion del declarante de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<Direccion> modeloDireccionDeclarante = null;

	/**
	 * presentation model del representante de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<Representante> modeloRepresentante = null;

	/**
	 * presentation model de la direccion del representante de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;

	/**
	 * presentation model del epigrafe de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<Epigrafe> modeloEpigrafe = null;

	/**
	 * presentation model de las operaciones relativas al ejercicio de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<OperacionesEjercicio> modeloOperacionesEjercicio = null;

	/**
	 * presentation model de la liquidacion anual de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<Liquidacion> modeloLiquidacion = null;

	/**
	 * presentation model de las autoliquidaciones de la declaracion sobre la que se está actuando
	 */
	private PresentationModel<Autoliquidacion> modeloAutoliquidacion = null;

	/**
	 *presentation model de las operaciones REPEP de la declaración
	 */
	private PresentationModel<OperacionesREPEP> modeloOperacionesREPEP = null;

	/**
	 * comboBoxAdapter de los municipios para el declarante
	 */
	private ComboBoxAdapter cbaMunicipioDeclarante = null;

	/**
	 * comboBoxAdapter de los cod postales para el declarante
	 */
	private ComboBoxAdapter cbaCodPostalDeclarante = null;

	/**
	 * comboBoxAdapte de los codigos de actividad para la pestaña de datos estadisticos
	 */
	private ComboBoxAdapter cbaActividadDatosEstadisticos = null;

	/**
	 * comboBox con el tipo de persona del representante
	 */
	private ComboBoxAdapter cbaTipoPersonaRepresentante = null;

	/**
	 * comboBox con el municipio del representante
	 */
	private ComboBoxAdapter cbaMunicipioRepresentante = null;

	/**
	 * comboBox con el cod postal del representante
	 */
	private ComboBoxAdapter cbaCodPostalRepresentante = null;

	/**
	 * comboBox con la selecion de modulos
	 */
	private ComboBoxAdapter cbaEpigrafeModulos = null;

	/**
	 * enlaza los objetos de negocio con los componentes graficos
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {


		// Every presentation model field of this class, and the inherited modeloEntregasBienes and
		// modeloAdquisionesBienes, must already hold a model before this method runs. Each one is
		// dereferenced here, so a null model stops the method with a NullPointerException. The
		// tabs bound before that point stay bound and the rest are left unbound. With
		// commitOnFocusLost true, a text field writes to its model only when it loses focus, not
		// on every keystroke. Bindings that leave out the flag use the two-argument Bindings.bind,
		// which writes on every document change.
		boolean commitOnFocusLost = true;


		/***********************************************************************************************/
		/*************************************   PESTAÑA DATOS IDENTIFICATIVOS  ************************************/
		/***********************************************************************************************/
		PanelDatosIdentificativosContenido pdi = getJFrame().getPanelDatosIdentificativosContenido();

		// Bound without a converter, so EJERCICIO must hold a String. Any numeric check on it
		// happens outside this binding.
		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJtxfEjercicio(), modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre),
				commitOnFocusLost);

		// Checkbox bindings have no commit flag, so a click goes straight to the model. The
		// property must hold Boolean values, and the box shows as checked only while it equals
		// Boolean.TRUE.
		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutiva(), modeloDeclaracion.getModel(Declaracion.Campos.SUSTITUTIVA.nombre));

		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutivaConcursoAcreedores(), modeloDeclaracion
				.getModel(Declaracion.Campos.CONCURSO_ACREEDORES.nombre));

		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJtxfJustificanteComplementariaSustitutiva(),
				modeloDeclaracion.getModel(Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);

		// These two checkboxes sit on the declaration's ejercicio panel but write to
		// modeloOpcionesTributarias, not modeloDeclaracion.
		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkRegistroDevolucionMensual(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre));

		Bindings.bind(pdi.getPanelDatosDeclaracion().getPanelEjercicio().getJchkRegimenEspecialPequenoEmpresario(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre));

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfNif(), modeloDatosDeclarante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfNombre(), modeloDatosDeclarante.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);


		// The adapter is not stored: the tipo de via list is read once here and never replaced
		// through this class. The same applies to every ComboBoxAdapter created with new and not
		// assigned to a field.
		new ComboBoxAdapter(this.getModuloPA().leerItems("Siglas"), pdi.getPanelDatosIdentificativos().getJcmbTipoVia(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_SIGLA.nombre));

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

		new ComboBoxAdapter(this.getModuloPA().obtenerListaProvincias(), pdi.getPanelDatosIdentificativos().getJcmbProvincia(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// A single placeholder item whose code is null and whose text is empty. The combo starts
		// with only this entry, so a model value of null shows as a blank selection instead of
		// matching no item.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");

		// Kept in a field, unlike the adapters built from fixed lists. It starts with the
		// placeholder only. The municipio adapter below receives this same one-element array
		// instance.
		cbaCodPostalDeclarante = new ComboBoxAdapter(items, pdi.getPanelDatosIdentificativos().getJcmbCodPostal(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_POSTAL.nombre));

		cbaMunicipioDeclarante = new ComboBoxAdapter(items, pdi.getPanelDatosIdentificativos().getJcmbMunicipio(),
				modeloDireccionDeclarante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pdi.getPanelDatosIdentificativos().getJtxfFax(), modeloDireccionDeclarante.getModel(Direccion.Campos.FAX.nombre),
				commitOnFocusLost);


		/***********************************************************************************************/
		/*************************************   PESTAÑA DATOS ESTADISTICOS  ************************************/
		/***********************************************************************************************/

		PanelDatosEstadisticos podt = getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos();
		// Clave and regimen lists are fixed lists read by name through getModuloPA().leerItems.
		// Their adapters are not kept.
		new ComboBoxAdapter(this.getModuloPA().leerItems("ClavesDatosEstadisticos"), podt.getPanelEdicionOpeDatosEstadisticos().getJcmbClave(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre));

		// A new array is built before each placeholder adapter, so this combo does not share its
		// item array with the declarante's codigo postal and municipio adapters.
		items = new Item[1];
		items[0] = new Item(null, "");

		cbaActividadDatosEstadisticos = new ComboBoxAdapter(items, podt.getPanelEdicionOpeDatosEstadisticos().getJcmbCodigoActividad(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre));

		new ComboBoxAdapter(this.getModuloPA().leerItems("RegimenesDatosEstadisticos"), podt.getPanelEdicionOpeDatosEstadisticos().getJcmbRegimen(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre));

		Bindings.bind(podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataProvisional(), modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL
				.nombre), commitOnFocusLost);

		Bindings.bind(podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataDefinitiva(), modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA
				.nombre), commitOnFocusLost);

		Bindings.bind(podt.getPanelEdicionOpeDatosEstadisticos().getJchkProrrataEspecial(), modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.PRORRATA_ESPECIAL.nombre));

		// The SiNo list is read separately for each of the two combos, so each adapter gets its
		// own item array.
		new ComboBoxAdapter(this.getModuloPA().leerItems("SiNo"), podt.getPanelOtrasOperacionesDatosEstadisticos().getJcmbOperacionesTercerasPersonas(),
				modeloDatosEstadisticos425.getModel(DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre));

		new ComboBoxAdapter(this.getModuloPA().leerItems("SiNo"), podt.getPanelOtrasOperacionesDatosEstadisticos().getJcmbRegimenCriterioCaja(),
				modeloDatosEstadisticos425.getModel(DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre));

		// The sujeto pasivo of the datos estadisticos tab has its own DatosPersonales model.
		// Editing it does not change the declarante's NIF or name bound on the identification tab.
		Bindings.bind(podt.getPanelDatosPersonalesConjunta().getJtxfNif(), modeloDatosSujetoPasivoDatosEstadisticos.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		Bindings.bind(podt.getPanelDatosPersonalesConjunta().getJtxfRazonSocial(),
				modeloDatosSujetoPasivoDatosEstadisticos.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);


		/***********************************************************************************************/
		/*************************************   PESTAÑA REPRESENTANTES  ************************************/
		/***********************************************************************************************/

		PanelDatosRepresentantes pr = getJFrame().getPanelDatosRepresentantes();

		// Fresh placeholder array for the tipo de persona combo. It starts with only the blank
		// entry, so no representation type is selectable until other items are supplied to
		// cbaTipoPersonaRepresentante.
		items = new Item[1];
		items[0] = new Item(null, "");

		cbaTipoPersonaRepresentante = new ComboBoxAdapter(items, pr.getPanelRepresentantes().getJcmbTipoPersona(),
				modeloRepresentante.getModel(Representante.Campos.TIPO_REPRESENTACION.nombre));

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelDatosPersonales().getJtxfNif(),
				modeloDatosRepresentante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelDatosPersonales().getJtxfNombre(),
				modeloDatosRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

		// The representante's address fields live on the personas fisicas panel, but they all
		// write to modeloDireccionRepresentante whatever tipo de persona is chosen.
		new ComboBoxAdapter(this.getModuloPA().leerItems("Siglas"),
				pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbTipoVia(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_SIGLA.nombre));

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

		new ComboBoxAdapter(this.getModuloPA().obtenerListaProvincias(),
				pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbProvincia(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// Another fresh array, so the representante's codigo postal and municipio combos do not
		// share it with the tipo de persona adapter. They do share it with each other.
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

		// Notaria and fecha de poder sit on the personas juridicas panel yet write to the same
		// modeloRepresentante as the tipo de persona combo.
		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfNotaria(),
				modeloRepresentante.getModel(Representante.Campos.NOTARIA.nombre), commitOnFocusLost);

		// FECHA_PODER has no converter, so it is stored as the text typed. No date parsing or
		// validation happens in this binding.
		Bindings.bind(pr.getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(),
				modeloRepresentante.getModel(Representante.Campos.FECHA_PODER.nombre), commitOnFocusLost);

		// The lugar de firma field is shown on the representantes tab but stored on the
		// Declaracion, not on the representante.
		Bindings.bind(pr.getPanelRepresentantes().getJtxfLugarFirma(), modeloDeclaracion.getModel(Declaracion.Campos.LUGAR_FIRMA.nombre), commitOnFocusLost);
		/****************************************************************************************/
		/********************************   PANEL REGIMEN-GENERAL *************************/
		/****************************************************************************************/

		PanelRegimenGeneral prg = getJFrame().getPanelRegimenGeneral();

		// One Format instance is shared by every base and cuota converter. java.text.Format is not
		// synchronized, so all these conversions must stay on the Swing event thread. Text the
		// format cannot parse does not reach the model, and the previous value is kept.
		Format format = new FormateadorDecimal(12, 2);


		// Regimen ordinario b/c/t
		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase01(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre), format), commitOnFocusLost);

		// Casilla numbers in the getter names advance by three per row, while the model suffix
		// counts rows. Row n uses casillas 3n-2, 3n-1 and 3n, so row 01 is 01/02/03, row 07 is
		// 19/20/21 and row 23 is 67/68/69. Tipo de gravamen fields have no converter, so their
		// properties must hold String values and are not passed through the 12,2 format used for
		// bases and cuotas.
		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo02(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre), commitOnFocusLost);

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

		// The Bis row reuses the casilla numbers of the row before it plus a Bis suffix. It does
		// not shift the three-per-row count, so the next row still starts at casilla 19.
		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfBase16Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfTipo17Bis(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre), format), commitOnFocusLost);

//			Regimen especial bienes usados b/c/t

		Bindings.bind(prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase19(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre), format), commitOnFocusLost);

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

		// Same Bis scheme: casillas 64Bis/65Bis/66Bis map to model row 22_BIS, and the agencias de
		// viaje row after it still starts at casilla 67.
		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfTipo65Bis(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66Bis(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre), format), commitOnFocusLost);

//		 Regimen especial agencias de viaje b/c/t

		Bindings.bind(prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfBase67(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre), format), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfTipo68(),
				modeloDeclaracion.getModel(Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre), commitOnFocusLost);

		Bindings.bind(prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfCuota69(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre), format), commitOnFocusLost);

//			  Otros elementos

		Bindings.bind(prg.getPanelCasillasOtros().getJtxfModificacionBasesRepercutidas(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre), format), commitOnFocusLost);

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

		// The continuation panel writes to the same modeloDeclaracion as the first regimen general
		// panel. Deducciones and resultado are properties of the Declaracion, not of a separate
		// object.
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

		Bindings.bind(prgCont.getPanelRegimenGeneralResultado().getJtxfResultadoRG(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.RESULTADO_REGIMEN_GENERAL.nombre), format),
				commitOnFocusLost);


		/***********************************************************************************************/
		/*************************************   PESTAÑA REGIMEN SIMPLIFICADO  ************************************/
		/***********************************************************************************************/

		PanelEdicionEpigrafes pe = getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad();

		// The epigrafe list is read once, for a constant reference date parsed with the dd/MM/yyyy
		// pattern. The ejercicio typed in the form does not affect it, so changing EJERCICIO does
		// not change the epigrafes offered here.
		new ComboBoxAdapter(this.getModuloPA().leerEpigrafes(FechaUtils.getFechaDesdeString("31/12/2025", "dd/MM/yyyy")), pe.getJcmbEpigrafe(),
				modeloEpigrafe.getModel(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre));

		// Fresh placeholder array for the sector combo, kept in cbaEpigrafeModulos.
		items = new Item[1];
		items[0] = new Item(null, "");

		cbaEpigrafeModulos = new ComboBoxAdapter(items, pe.getJcmbSector(), modeloEpigrafe.getModel(Epigrafe.Campos.SECTOR.nombre));

		// Four-decimal format used only for the per-module cuota anual fields (CUOTA_01 to
		// CUOTA_07). Those bindings leave out commitOnFocusLost, so a parse is tried on every
		// keystroke. A partial entry that does not parse leaves the model value as it was.
		Format formatIndice = new FormateadorDecimal(10, 4);

		Bindings.bind(pe.getJtxfDefinicion1(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_01.nombre));

		Bindings.bind(pe.getJtxfUnidad1(), modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_01.nombre));

		// Cuota anual uses formatIndice (10,4) while the matching modulo field uses format (12,2).
		// Swapping the two formats would change the precision shown and accepted for each column.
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

		Bindings.bind(pe.getJtxfTotalModulos(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.TOTAL_MODULOS.nombre), format), commitOnFocusLost);

		// The _FINAL magnitud, cuota minima and cuota trimestral fields have no converter, so
		// their properties hold Strings. They commit on every document change.
		Bindings.bind(pe.getJtxfMagnitudEspecifica(), modeloEpigrafe.getModel(Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.nombre));

		Bindings.bind(pe.getJtxfCuotaMinima(), modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_MINIMA_FINAL.nombre));

		Bindings.bind(pe.getJtxfCuotaTrimestral(), modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.nombre));

		// The nota is bound to a text area with the two-argument form, so it commits on every
		// document change.
		Bindings.bind(pe.getJtxaDenominacion(), modeloEpigrafe.getModel(Epigrafe.Campos.NOTA.nombre));

		Bindings.bind(pe.getJtxfCuotaDevengada(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfCuotasSoportadas(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre), format), commitOnFocusLost);

		// Indices correctores are read with no reference date, unlike the epigrafe list above.
		new ComboBoxAdapter(this.getModuloPA().leerIndicesCorrectores(), pe.getJcmbIndiceCorrector(), modeloEpigrafe.getModel(Epigrafe.Campos.INDICE_CORRECTOR.nombre));

		Bindings.bind(pe.getJtxfDiferencia(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.DIFERENCIA.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfPorcentajeCuotaMinima(),
				ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.PORCENTAJE_CUOTA_MINIMA.nombre), format), commitOnFocusLost);

		// CUOTA_MINIMA is a different property from CUOTA_MINIMA_FINAL above. This one goes
		// through the 12,2 format and commits on focus lost.
		Bindings.bind(pe.getJtxfCuotaMinimaCasF(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_MINIMA.nombre), format), commitOnFocusLost);

		Bindings.bind(pe.getJtxfCuotaAnualRS(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre), format), commitOnFocusLost);

		PanelRegimenSimplificadoDevengadas prsv = getJFrame().getPanelRegimenSimplificado().getPanelRegimenSimplificadoDevengadas();

		// The epigrafe panel above writes to modeloEpigrafe, the single epigrafe being edited. The
		// regimen simplificado totals from here on write to modeloDeclaracion.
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

		PanelRegimenSimplificadoDeducible prsd = getJFrame().getPanelRegimenSimplificado().getPanelRegimenSimplificadoDeducible();

		Bindings.bind(prsd.getJtxfAdquisicionActivosFijos(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre), format), commitOnFocusLost);

		Bindings.bind(prsd.getJtxfArrendamiento(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre), format), commitOnFocusLost);

		Bindings.bind(prsd.getJtxfTotalDeducibles(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre), format), commitOnFocusLost);

		PanelRegimenSimplificadoResultado prsr = getJFrame().getPanelRegimenSimplificado().getPanelRegimenSimplificadoResultado();

		Bindings.bind(prsr.getJtxfResultadoRS(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre), format), commitOnFocusLost);

		/***********************************************************************************************/
		/*************************************   PESTAÑA ResultadoLiquidacionAnual  ************************************/
		/***********************************************************************************************/

		PanelResultadoLiquidacionAnual prl = getJFrame().getPanelResultado425().getPanelResultadoLiquidacionAnual();

		// Resultado de la liquidacion anual fields belong to modeloLiquidacion, not to the
		// Declaracion.
		Bindings.bind(prl.getJtxfRegularizacionArticulo22(), ConverterFactory.createStringConverter(modeloLiquidacion.getModel(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5
				.nombre), format), commitOnFocusLost);

		Bindings.bind(prl.getJtxfSumaResultados(),
				ConverterFactory.createStringConverter(modeloLiquidacion.getModel(Liquidacion.Campos.SUMA_TOTALES_O_RESULTADOS.nombre), format), commitOnFocusLost);

		Bindings.bind(prl.getJtxfCuotaACompensar(), ConverterFactory.createStringConverter(modeloLiquidacion
				.getModel(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre), format), commitOnFocusLost);

		Bindings.bind(prl.getJtxfResultadoLiquidacion(),
				ConverterFactory.createStringConverter(modeloLiquidacion.getModel(Liquidacion.Campos.RESULTADO_LIQUIDACION.nombre), format), commitOnFocusLost);


		PanelResultadoAutoliquidaciones pra = getJFrame().getPanelResultado425().getPanelResultadoAutoliquidaciones();

		// Autoliquidacion totals and the final a compensar / a devolver amounts write to
		// modeloAutoliquidacion.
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


		// Every field of the operaciones especificas panel writes to modeloOperacionesEjercicio
		// with the 12,2 format.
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

		// modeloEntregasBienes and modeloAdquisionesBienes are not declared in this class, so they
		// come from BindingsComun. Both wrap a BaseCuota, which is why the same BASE and CUOTA
		// property names serve both the entregas and the adquisiciones rows.
		Bindings.bind(precc.getJtxfImportesEntregasBienesServiciosReccBase(),
				ConverterFactory.createStringConverter(modeloEntregasBienes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(precc.getJtxfImportesEntregasBienesServiciosReccCuota(),
				ConverterFactory.createStringConverter(modeloEntregasBienes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(precc.getJtxfImportesAdquisicionesBienesServiciosReccBase(),
				ConverterFactory.createStringConverter(modeloAdquisionesBienes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(precc.getJtxfImportesAdquisicionesBienesServiciosReccCuota(),
				ConverterFactory.createStringConverter(modeloAdquisionesBienes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		/***********************************************************************************************/
		/*************************************   PESTAÑA REGIMEN PEQUEÑO EMPRESARIO ( REPEP ) ****************************************/
		/***********************************************************************************************/

		PanelRegimenPequenoEmpresario prepep = getJFrame().getPanelRegimenPequenoEmpresario();

		// REPEP amounts write to modeloOperacionesREPEP. Its total is a separate property from
		// TOTAL_VOLUMEN_OPERACIONES in OperacionesEjercicio.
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

}
