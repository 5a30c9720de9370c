/*
 * Binds the Modelo 401 Swing form to its data objects through JGoodies presentation models, and
 * keeps those bindings pointed at whichever declaration, dependent entity and representative are
 * being edited. crearModelosDatos builds the models from a fresh declaration plus two standalone
 * placeholders. prepararComponentesFormulario caps text input through TamMaximo and registers
 * widgets in getComponentes() under "section:field" keys. mapearObjetosAlFormulario binds each
 * widget to a model property. Afterwards setDeclaracion, setEntidad and setRepresentante swap the
 * beans inside the existing models, move property-change listeners from the old beans to the new
 * ones, and reload the municipality and postal-code combos from the new address.
 */
package org.bravanor.ext.pa.mod401;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.CausaPresentacion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.dto.item.Items401;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.mod401.vista.paneles.causaPresentacion.PanelCausaPresentacion;
import org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod401.vista.paneles.otrosDatosCensales.PanelOtrosDatosCensales;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelDatosEntidadDominante;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelEdicionEntidad401;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelEntidades401;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelRegimenesEntidad;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.paneles.representante.PanelEdicionRepresentante;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod401.logica.ConstantesSeccionesModelo;

/**
 * Ties the Modelo 401 form to JGoodies presentation models, one per edited object (declaration,
 * dominant and dependent entity, representative, their personal data and addresses, presentation
 * cause). mapearObjetosAlFormulario and the setters dereference the models without null checks, so
 * crearModelosDatos must run first.
 */
public class Bindings401
		extends BindingsComun
{

	/**
	 * Stays null until getLog() first runs, so use getLog() rather than this field.
	 */
	static Logger log = null;
	/**
	 * Every declaration-backed sub-model below wraps an object reached from this model's bean,
	 * both after crearModelosDatos and after setDeclaracion. The representative and
	 * dependent-entity models are the exceptions: their beans do not come from the declaration.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * Wraps the declaration's dominant entity. Its properties feed the Modelo 400 radio buttons in
	 * the identification panel and the regime combos and dates in the entities panel. Name, NIF
	 * and anagram go through the personal-data model instead.
	 */
	private PresentationModel<Entidad> modeloEntidadDominante = null;
	/**
	 * Wraps the dependent entity under edit, which is separate from the declaration. setEntidad
	 * replaces this bean and the two dependent-entity sub-models together, so all three stay on
	 * the same entity.
	 */
	private PresentationModel<Entidad> modeloEntidadDependiente = null;
	/**
	 * Wraps the representative. setRepresentante swaps it together with the representative's
	 * personal-data and address models, and setDeclaracion leaves all three alone.
	 */
	private PresentationModel<Representante> modeloRepresentante = null;
	/**
	 * Shared by two sets of text fields, one in the identification panel and one in the entities
	 * panel. setDeclaracion replaces its bean with the new dominant entity's personal data.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonalesEntidadDominante = null;
	/**
	 * Follows the bean installed by setEntidad. It starts on the placeholder entity's personal
	 * data.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonalesEntidadDependiente = null;
	/**
	 * Follows the bean installed by setRepresentante. It starts on the placeholder
	 * representative's personal data.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonalesRepresentante = null;
	/**
	 * Each address model is paired with a municipality adapter and a postal-code adapter. Whenever
	 * this model's bean is replaced, their items are reloaded from the new bean's province and
	 * municipality codes.
	 */
	private PresentationModel<Direccion> modeloDireccionEntidadDominante = null;
	/**
	 * Its combo pair is refilled only by setEntidad.
	 */
	private PresentationModel<Direccion> modeloDireccionEntidadDependiente = null;
	/**
	 * Its combo pair is refilled only by setRepresentante.
	 */
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	/**
	 * Wraps the declaration's permanent-establishment address. Its province combo reads the
	 * Canarias-only province list.
	 */
	private PresentationModel<Direccion> modeloDireccionEstablecimientoPermanente = null;
	/**
	 * Wraps the declaration's notifications address. Like the establishment address, it uses the
	 * Canarias province list.
	 */
	private PresentationModel<Direccion> modeloDireccionDomicilioNotificaciones = null;
	/**
	 * Backs the check boxes, the description field and the two combos of the presentation-cause
	 * panel. The effective date in that same panel is bound to modeloDeclaracion instead.
	 */
	private PresentationModel<CausaPresentacion> modeloCausaPresentacion = null;

	/**
	 * Public and null until mapearObjetosAlFormulario creates them. Also reachable by code through
	 * getComboBoxAdapter.
	 */
	public ComboBoxAdapter cbaMunicipioEntidadDominante = null;
	/**
	 * Paired with cbaMunicipioEntidadDominante. Both adapters start over the same one-element
	 * array, and setDeclaracion refills both from the dominant entity's address.
	 */
	public ComboBoxAdapter cbaCodigoPostalEntidadDominante = null;
	/**
	 * Refilled by setDeclaracion from the permanent-establishment address's province code.
	 */
	public ComboBoxAdapter cbaMunicipioEstablecimientoPermanente = null;
	/**
	 * Refilled by setDeclaracion from the permanent-establishment address's municipality code.
	 */
	public ComboBoxAdapter cbaCodigoPostalEstablecimientoPermanente = null;
	/**
	 * Refilled by setDeclaracion from the notifications address's province code.
	 */
	public ComboBoxAdapter cbaMunicipioDomicilioNotificaciones = null;
	/**
	 * Refilled by setDeclaracion from the notifications address's municipality code.
	 */
	public ComboBoxAdapter cbaCodigoPostalDomicilioNotificaciones = null;
	/**
	 * Refilled only by setRepresentante, never by setDeclaracion.
	 */
	public ComboBoxAdapter cbaMunicipioRepresentante = null;
	/**
	 * Refilled only by setRepresentante, from the representative address's municipality code.
	 */
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
	/**
	 * Refilled only by setEntidad, from the dependent entity's province code.
	 */
	public ComboBoxAdapter cbaMunicipioEntidadDependiente = null;
	/**
	 * Refilled only by setEntidad, from the dependent entity's municipality code.
	 */
	public ComboBoxAdapter cbaCodigoPostalEntidadDependiente = null;

	/**
	 * Only hands the module to BindingsComun. No model, adapter or listener exists yet;
	 * crearModelosDatos, prepararComponentesFormulario and mapearObjetosAlFormulario do that work
	 * when they are called.
	 */
	public Bindings401(ModuloPA401Impl moduloPA401Impl)
	{
		super(moduloPA401Impl);
	}

	/**
	 * Starts from a fresh declaration. The address, cause and dominant-entity models wrap objects
	 * held by that declaration, so edits through them change the declaration directly. Only the
	 * declaration bean gets controladorPropertyChange here; sub-objects get their declaration
	 * listener when setDeclaracion runs.
	 */
	@Override
	public void crearModelosDatos()
	{
		// The chained getters below dereference the declaration's dominant entity at once.
		// crearNuevaDeclaracion must therefore return a declaration whose dominant entity is set,
		// or this method throws a NullPointerException before any later model exists.
		Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// getBean() here is the declaration just created, so the controller listens to the new
		// bean. setDeclaracion later moves it by removing it from this bean before adding it to
		// the next one.
		modeloDeclaracion.getBean().addPropertyChangeListener(
				controladorPropertyChange);
		// The permanent-establishment and notification addresses are declaration fields with no
		// owning entity. The dominant entity's address below is instead reached through
		// getEntidadDominante().
		modeloDireccionEstablecimientoPermanente = new PresentationModel<Direccion>(
				declaracion.getDomicilioPermanentePrincipalEnCanarias());
		modeloDireccionDomicilioNotificaciones = new PresentationModel<Direccion>(
				declaracion.getDomicilioEfectosNotificacionesEnCanarias());
		// The entity, personal-data and address models all come from the same
		// getEntidadDominante() result, matching the way setDeclaracion reassigns them as a group.
		modeloEntidadDominante = new PresentationModel<Entidad>(
				declaracion.getEntidadDominante());
		modeloDatosPersonalesEntidadDominante = new PresentationModel<DatosPersonales>(
				declaracion.getEntidadDominante().getDatosPersonales());
		modeloDireccionEntidadDominante = new PresentationModel<Direccion>(
				declaracion.getEntidadDominante().getDireccion());
		// This is the last model built from the declaration; everything after it is independent of
		// it.
		modeloCausaPresentacion = new PresentationModel<CausaPresentacion>(
				declaracion.getCausaPresentacion());
		// The representative and dependent entity start as standalone placeholders that the
		// declaration does not hold. setRepresentante and setEntidad detach listeners from the
		// current bean without a null check, so a bean must always be present.
		Representante representante = ObjectUtilsComun.nuevoRepresentante();
		modeloRepresentante = new PresentationModel<Representante>(
				representante);
		// The representative's sub-models wrap the placeholder's own personal data and address, so
		// the three models start out consistent, as setRepresentante keeps them.
		modeloDatosPersonalesRepresentante = new PresentationModel<DatosPersonales>(
				representante.getDatosPersonales());
		// This method attaches no listener to either placeholder. Edits made to them before
		// setEntidad or setRepresentante runs reach neither the declaration nor the controller.
		modeloDireccionRepresentante = new PresentationModel<Direccion>(
				representante.getDireccion());
		// The placeholder entity is created with TipoEntidad.DP.
		Entidad entidad = ObjectUtils
				.nuevaEntidad(Entidad.TipoEntidad.DP);
		modeloEntidadDependiente = new PresentationModel<Entidad>(entidad);
		// Built from the same placeholder instance as modeloEntidadDependiente, so the entity, its
		// personal data and its address agree from the start.
		modeloDatosPersonalesEntidadDependiente = new PresentationModel<DatosPersonales>(
				entidad.getDatosPersonales());
		modeloDireccionEntidadDependiente = new PresentationModel<Direccion>(
				entidad.getDireccion());
	}

	/**
	 * Limits text fields through TamMaximo, using the size and format of each field's Campos
	 * constant. Also registers every input in getComponentes() under "section:fieldName". This
	 * method never touches the models, so it does not depend on crearModelosDatos.
	 */
	@Override
	public void prepararComponentesFormulario()
	{

		// Panel de Datos Identificativos
		PanelDatosIdentificativos pdi = ((JFrameModelo401) jframe)
				.getPanelDatosIdentificativos();
		// Panel de Datos Identificativos - Cabecera
		pdi.getPanelCabecera().getJtxfJustificante()
				.setDocument(
						new TamMaximo(
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
								true,
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		// The header justificante belongs to section "0100", although the field constant comes
		// from DeclaracionBaseTributos.
		getComponentes()
				.put(
						"0100:"
								+ DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
						pdi.getPanelCabecera().getJtxfJustificante());
		// Panel de Datos Identificativos - Panel de Datos Entidad
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE, pdi
				.getPanelDatosEntidad().getPanelDatosPersonalesEntidad(), pdi
				.getPanelDatosEntidad().getPanelDireccionEntidad());
		// Panel de Datos Identificativos - Panel de Datos Entidad - Panel
		// Presentar Modelo400
		getComponentes().put(
				"0107:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre
						+ "_SI",
				pdi.getPanelDatosEntidad().getPanelPresentarModelo400()
						.getJrbtnObligacionPresentar400_SI());
		// The two radio buttons get separate keys built from one field name plus _SI or _NO, for
		// example "0107:" + nombre + "_NO" here. This method does not register the bare "0107:" +
		// nombre key.
		getComponentes().put(
				"0107:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre
						+ "_NO",
				pdi.getPanelDatosEntidad().getPanelPresentarModelo400()
						.getJrbtnObligacionPresentar400_NO());
		// Panel de Datos Identificativos - Panel de Datos Entidad
		// - Panel Direccion Principal Canarias
		preparaComponentesDireccion(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS, pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias());
		// Panel de Datos Identificativos - Panel de Datos Entidad - Panel
		// Domicilio Efectos Notificación
		preparaComponentesDireccion(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES, pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias());
		// La sección 1000: Causa de Presentación
		PanelCausaPresentacion pcp = ((JFrameModelo401) jframe)
				.getPanelCausaPresentacion();
		// Caps the effective-date field using FECHA_EFECTO's tamano and formato. As in every
		// TamMaximo call in this class, the middle argument is true.
		pcp.getJtxfFechaEfecto().setDocument(
				new TamMaximo(Declaracion.Campos.FECHA_EFECTO.tamano, true,
						Declaracion.Campos.FECHA_EFECTO.formato));
		// Registered under "1000" with a Declaracion field name, while every other key in this
		// section uses a CausaPresentacion field name.
		getComponentes().put(
				"1000:" + Declaracion.Campos.FECHA_EFECTO.nombre,
				pcp.getJtxfFechaEfecto());
		// Check boxes and combos are only registered. TamMaximo goes on text fields alone, because
		// setDocument belongs to text components.
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre,
						pcp.getPanelOpcionRegimenEspecial()
								.getJchkOpcionRegEspecial());
		// Each modification check box's key uses the same CausaPresentacion constant that
		// mapearObjetosAlFormulario uses to bind it, so the key and the bound property name match.
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre,
						pcp.getPanelModificacion()
								.getJchkModificacionDomicilioFiscal());
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre,
						pcp.getPanelModificacion()
								.getJchkTransformacionSocialEntidadDominante());
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre,
						pcp.getPanelModificacion()
								.getJchkCambioDenominacionEntidadDominante());
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre,
						pcp
								.getPanelModificacion()
								.getJchkModificacionOtrosDatosIdentificativosEntidadDominante());
		// This key and the one before it both belong to the modification panel. Each check box has
		// its own constant, so none of their keys collide.
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre,
						pcp
								.getPanelModificacion()
								.getJchkModificacionDatosIdentificativosEntidadesDependientes());
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre,
						pcp.getPanelModificacion()
								.getJchkModificacionOtrosDatosCensales());
		// The two integration check boxes use two distinct constants, one of them with the _OTRAS
		// suffix, so they register as separate keys.
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre,
						pcp
								.getPanelModificacion()
								.getJchkComunicacionIntegracionNuevasEntidadesDependientes());
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre,
						pcp
								.getPanelModificacion()
								.getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras());
		// Registered with COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012, the same constant the
		// Art98 check box is bound with later.
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre,
						pcp.getPanelModificacion()
								.getJchkComunicacionOpcionArt98());
		// The monthly-refund communication check box sits in section 1000. The entity-level
		// monthly-refund combo is registered separately by
		// preparaComponentesFormularioRegimenesEntidad.
		getComponentes()
				.put(
						"1000:"
								+ CausaPresentacion.Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre,
						pcp.getPanelModificacion()
								.getJchkComunicacionRegistroDevolucionMensual());
		// The Otros check box and its description text field are two separate keys, and only the
		// description gets a TamMaximo limit.
		getComponentes().put("1000:" + CausaPresentacion.Campos.OTROS_MODIFICACION.nombre, pcp.getPanelModificacion().getJchkOtros());
		pcp.getPanelModificacion().getJtxfDescripcionOtrosModificacion()
				.setDocument(new TamMaximo(CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.tamano, true, CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.formato));
		getComponentes().put("1000:" + CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre, pcp.getPanelModificacion().getJtxfDescripcionOtrosModificacion());
		// The renuncia and exclusion combos are registered here. They receive their Items401 lists
		// later, in mapearObjetosAlFormulario.
		getComponentes().put("1000:"
				+ CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre,
				pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionRenunciaRegEspecial());
		getComponentes().put("1000:"
				+ CausaPresentacion.Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre,
				pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionExclusionPerdidaCeseRegEspecial());
		// Panel de Otros Datos Censales
		PanelEdicionRepresentante per = ((JFrameModelo401) jframe)
				.getPanelOtrosDatosCensales().getPanelRepresentantes()
				.getPanelEdicionEntidad();
		// SECCION_OTROS_DATOS_CENSALES is the only section in this method taken from
		// ConstantesSeccionesModelo. The others come from ConstantesSeccionesComun or are written
		// as literals.
		preparaComponentesDatosIdentificativos(ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES, per
				.getPanelDatosPersonalesRepresentante(), per
				.getPanelDireccionRepresentante());
		// Representation type, title and the "other" description are stored on the declaration,
		// but they are registered under the representative's section "0110".
		getComponentes().put("0110:" + Declaracion.Campos.TIPO_REPRESENTACION.nombre,
				((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJcmbTipoRepresentacion());
		// The title combo is registered but gets no length limit. Only the free-text field after
		// it takes a TamMaximo document.
		getComponentes().put("0110:" + Declaracion.Campos.TITULO_REPRESENTACION.nombre,
				((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJcmbTituloRepresentacion());
		((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJtxfOtrosTituloRepresentacion().setDocument(new TamMaximo(Declaracion.Campos.DESCRIPCION_OTROS.tamano, true, Declaracion.Campos.DESCRIPCION_OTROS.formato));
		getComponentes().put("0110:" + Declaracion.Campos.DESCRIPCION_OTROS.nombre,
				((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJtxfOtrosTituloRepresentacion());
		// Panel de Entidades de 401
		PanelDatosEntidadDominante pded = ((JFrameModelo401) jframe)
				.getPanelEntidades401().getPanelDatosEntidadDominante();
		// The dominant entity's personal data are registered a second time here under "1021",
		// without an address. The "0107" registration covers the identification panel.
		preparaComponentesDatosPersonales(ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, pded
				.getPanelDatosPersonales());
		// preparaComponentesFormularioRegimenesEntidad only throws for a null section. With a
		// constant section that cannot happen, so this catch is never reached.
		try {
			// Registers the dominant entity's regime combos and dates under
			// SECCION_ENTIDAD_DOMINANTE. Their keys differ from the dependent entity's only by
			// this prefix.
			preparaComponentesFormularioRegimenesEntidad(ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE, pded.getPanelRegimenesEntidad());
		} catch (ModeloComunException e) {
			// do nothing
		}
		// The dependent-entity editing panel is reached through the entities panel. Its fields are
		// keyed with SECCION_ENTIDADES_DEPENDIENTES and the literal "1022".
		PanelEdicionEntidad401 pee = ((JFrameModelo401) jframe)
				.getPanelEntidades401().getPanelEdicionEntidad();
		// Registers the dependent entity's personal data and address in one call. In this panel
		// the dominant entity gets personal data only.
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, pee
				.getPanelDatosPersonales(), pee.getPanelDireccion());
		// Uses the same _SI/_NO key scheme as section 0107, here for the dependent entity's Modelo
		// 400 radio buttons.
		getComponentes().put(
				"1022:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre
						+ "_SI",
				pee.getPanelPresentarModelo400()
						.getJrbtnObligacionPresentar400_SI());
		getComponentes().put(
				"1022:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre
						+ "_NO",
				pee.getPanelPresentarModelo400()
						.getJrbtnObligacionPresentar400_NO());
		// The quota field on the dependent-entity panel is sized by
		// CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE, the same constant that supplies its key and its
		// binding.
		pee
				.getPanelCuotaParticipacion()
				.getJtxfCuotaParticipacion()
				.setDocument(
						new TamMaximo(
								Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.tamano,
								true,
								Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.formato));
		// Registered after its document is set. The map holds the field object itself, so either
		// order would leave the same component under the key.
		getComponentes()
				.put(
						"1022:"
								+ Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre,
						pee.getPanelCuotaParticipacion()
								.getJtxfCuotaParticipacion());
		// The acquisition date uses FECHA_ADQUISICION_PERDIDA_DOMINIO for its limit, its key and
		// its binding alike.
		pee
				.getPanelCuotaParticipacion()
				.getJtxfFechaAdquisicion()
				.setDocument(
						new TamMaximo(
								Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.tamano,
								true,
								Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.formato));
		getComponentes().put(
				"1022:"
						+ Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre,
				pee.getPanelCuotaParticipacion().getJtxfFechaAdquisicion());
		// Same as above: the section is a constant, so no exception reaches this catch.
		try {
			// Registers the dependent entity's regime combos and dates under
			// SECCION_ENTIDADES_DEPENDIENTES. The keys repeat the dominant entity's field names
			// with a different section prefix.
			preparaComponentesFormularioRegimenesEntidad(ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES, pee.getPanelRegimenesEntidad());
		} catch (ModeloComunException e) {
			// do nothing
		}
	}

	/**
	 * Registers the regime combos and date fields of one panel under keys "seccion:campo" and
	 * limits each date field through TamMaximo. A null section throws before anything is
	 * registered. A null panel registers nothing and returns quietly.
	 */
	private void preparaComponentesFormularioRegimenesEntidad(String seccion,
			PanelRegimenesEntidad panelRegimenesEntidad) throws ModeloComunException {
		// This check comes before the panel check, so a null section throws even when the panel is
		// null too.
		if (seccion == null)
			throw new ModeloComunException("La sección no puede ser nula");
		// A null panel is skipped without error, unlike a null section.
		if (panelRegimenesEntidad != null) {
			// Key example: with seccion "1022", the combo is stored under "1022:" followed by
			// REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre.
			getComponentes().put(
					seccion + ":"
							+ Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre,
							panelRegimenesEntidad.getJcmbRegimenEspecial());
			// Each date field takes its limit from its own FECHA_ constant; the combos take none.
			panelRegimenesEntidad.getJtxfFechaRegimenEspecial().setDocument(
					new TamMaximo(
							Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.tamano,
							true,
							Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.formato));
			getComponentes().put(
					seccion
							+ ":"
							+ Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre,
							panelRegimenesEntidad.getJtxfFechaRegimenEspecial());
			// The Art98 combo and its date follow the same combo-then-date pattern as the regime
			// pair above.
			getComponentes().put(
					seccion + ":"
							+ Entidad.Campos.OPCION_ART98_Ley4_2012.nombre,
							panelRegimenesEntidad.getJcmbOpcionArt98());
			// The limit comes from FECHA_OPCION_ART98_Ley4_2012, not from the regime date's
			// constant, so the two date fields can differ in size or format.
			panelRegimenesEntidad.getJtxfFechaOpcionArt98().setDocument(
					new TamMaximo(
							Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.tamano,
							true,
							Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.formato));
			getComponentes().put(
					seccion
							+ ":"
							+ Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre,
							panelRegimenesEntidad.getJtxfFechaOpcionArt98());
			// This is the third and last pair: the monthly-refund registration combo, then its
			// date field.
			getComponentes().put(
					seccion
							+ ":"
							+ Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre,
							panelRegimenesEntidad
							.getJcmbInscripcionRegDevolucionMensual());
			// The date gets its limit here and is registered just below, completing the six
			// entries this method adds for a non-null panel.
			panelRegimenesEntidad
			.getJtxfFechaInscripcionRegDevolucionMensual()
			.setDocument(
					new TamMaximo(
							Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.tamano,
							true,
							Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.formato));
			getComponentes()
			.put(
					seccion
					+ ":"
					+ Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre,
					panelRegimenesEntidad
					.getJtxfFechaInscripcionRegDevolucionMensual());
		}
	}

	/**
	 * Binds every widget to the model property named by its Campos constant. Combos go through
	 * ComboBoxAdapter with lists read by leerItems, and text fields through Bindings.bind.
	 * Requires crearModelosDatos to have run and the frame panels to exist.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException
	{
		// With true, each bound text field writes to its model when it loses focus rather than on
		// every keystroke. Check boxes and radio buttons take no such flag.
		boolean commitOnFocusLost = true;
		// Panel de Datos Identificativos
		PanelDatosIdentificativos pdi = ((JFrameModelo401) jframe)
				.getPanelDatosIdentificativos();
		// The sustitutiva check box is bound with no commit flag, as is every check box and radio
		// button in this method.
		Bindings.bind(pdi.getPanelCabecera().getJchkSustitutiva(), modeloDeclaracion
				.getModel(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre));
		// The justificante text field commits on focus loss, so the declaration receives its value
		// only after the user leaves the field.
		Bindings
				.bind(
						pdi.getPanelCabecera().getJtxfJustificante(),
						modeloDeclaracion
								.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre),
								commitOnFocusLost);
		// The dominant entity's NIF, name and anagram are bound here and again in the entities
		// panel, both to the same model, so both panels always show the same values.
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDatosPersonalesEntidad().getJtxfNif(),
								modeloDatosPersonalesEntidadDominante
										.getModel(DatosPersonales.Campos.NIF.nombre),
										commitOnFocusLost);
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDatosPersonalesEntidad()
								.getJtxfNombre(),
								modeloDatosPersonalesEntidadDominante
										.getModel(DatosPersonales.Campos.NOMBRE.nombre),
										commitOnFocusLost);
		// The anagram completes the three personal-data fields that are duplicated in the entities
		// panel. Each panel binds its own text field to the same property.
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDatosPersonalesEntidad()
								.getJtxfAnagrama(),
								modeloDatosPersonalesEntidadDominante
										.getModel(DatosPersonales.Campos.ANAGRAMA.nombre),
										commitOnFocusLost);
		// Combos over fixed lists are built without keeping the adapter, so their items cannot be
		// replaced later. The postal-code and municipality adapters, which are stored in fields,
		// can be.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
						.getJcmbTipoVia(),
				modeloDireccionEntidadDominante
						.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDireccionEntidad().getJtxfNombreVia(),
								modeloDireccionEntidadDominante
										.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
										commitOnFocusLost);
		// ITEM_TIPOS_NUMERO feeds the number-type combo of each of the five addresses bound in
		// this method.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_TIPOS_NUMERO),
				pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
						.getJcmbTipoNumero(),
				modeloDireccionEntidadDominante
						.getModel(Direccion.Campos.TIPO_NUMERO.nombre));
		// From here, each address text field is bound to the property whose Direccion constant
		// matches its getter. A new field needs both a binding here and, if it holds text, a
		// TamMaximo limit in the shared address preparation.
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDireccionEntidad().getJtxfNumero(),
								modeloDireccionEntidadDominante
										.getModel(Direccion.Campos.NUMERO.nombre),
										commitOnFocusLost);
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDireccionEntidad()
								.getJtxfCalificadorNumero(),
								modeloDireccionEntidadDominante
										.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre),
										commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfBloque(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.BLOQUE.nombre), commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfPortal(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.PORTAL.nombre), commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfEscalera(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfPiso(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfPuerta(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDireccionEntidad().getJtxfComplemento(),
								modeloDireccionEntidadDominante
										.getModel(Direccion.Campos.COMPLEMENTO.nombre),
										commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfLocalidad(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.LOCALIDAD.nombre), commitOnFocusLost);
		// The e-mail field binds to Direccion.Campos.EMAIL on the address model, not to the
		// personal-data model.
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDireccionEntidad()
								.getJtxfCorreoElectronico(),
								modeloDireccionEntidadDominante
										.getModel(Direccion.Campos.EMAIL.nombre),
										commitOnFocusLost);
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_PROVINCIAS),
				pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
						.getJcmbProvincia(),
				modeloDireccionEntidadDominante
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// Postal-code and municipality combos start with one empty entry whose code is null. Their
		// adapters are kept in fields so their items can be replaced later, as setDeclaracion,
		// setEntidad and setRepresentante do once an address is known.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		// Both adapters for this address receive the same array object as their starting items.
		cbaCodigoPostalEntidadDominante = new ComboBoxAdapter(items,
				pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
						.getJcmbCodigoPostal(),
				modeloDireccionEntidadDominante
						.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioEntidadDominante = new ComboBoxAdapter(items,
				pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
						.getJcmbMunicipio(),
				modeloDireccionEntidadDominante
						.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfTelefono(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		// The mobile phone and fax bindings that follow are the last fields of the dominant-entity
		// address block.
		Bindings
				.bind(
						pdi.getPanelDatosEntidad()
								.getPanelDireccionEntidad().getJtxfTelefonoMovil(),
								modeloDireccionEntidadDominante
										.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre),
										commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad()
				.getJtxfFax(), modeloDireccionEntidadDominante
				.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
		// The SI and NO radio buttons bind to two separate properties of the entity, not to one
		// shared value.
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelPresentarModelo400()
				.getJrbtnObligacionPresentar400_SI(), modeloEntidadDominante
				.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_SI.nombre));
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelPresentarModelo400()
				.getJrbtnObligacionPresentar400_NO(), modeloEntidadDominante
				.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_NO.nombre));
		// The permanent-establishment address block repeats the dominant-entity address bindings
		// field for field, against its own model.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias()
						.getJcmbTipoVia(),
						modeloDireccionEstablecimientoPermanente
						.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfNombreVia(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_TIPOS_NUMERO),
				pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias()
						.getJcmbTipoNumero(),
						modeloDireccionEstablecimientoPermanente
						.getModel(Direccion.Campos.TIPO_NUMERO.nombre));
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfNumero(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfCalificadorNumero(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfBloque(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.BLOQUE.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfPortal(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.PORTAL.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfEscalera(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfPiso(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.PISO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfPuerta(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfComplemento(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.COMPLEMENTO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfLocalidad(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.LOCALIDAD.nombre),
				commitOnFocusLost);
		// Bound to the establishment address's own e-mail property, which is distinct from the
		// dominant entity's address e-mail above.
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfCorreoElectronico(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.EMAIL.nombre),
				commitOnFocusLost);
		// The establishment and notification addresses take their province from
		// "ProvinciasCanarias", whereas the other addresses use "Provincias".
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_PROVINCIAS_CANARIAS),
				pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbProvincia(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// Each address gets its own one-element starting array, shared only by its postal-code and
		// municipality pair.
		items= new Item[1];
		items[0] = new Item(null, "");
		cbaCodigoPostalEstablecimientoPermanente = new ComboBoxAdapter(items,
				pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbCodigoPostal(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.COD_POSTAL.nombre));
		// Stored in a field so setDeclaracion can refill it from the establishment address's
		// province code.
		cbaMunicipioEstablecimientoPermanente = new ComboBoxAdapter(items,
				pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbMunicipio(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfTelefono(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfTelefonoMovil(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionPrincipalCanarias().getJtxfFax(),
				modeloDireccionEstablecimientoPermanente
				.getModel(Direccion.Campos.FAX.nombre),
				commitOnFocusLost);
		// The notifications address block mirrors the permanent-establishment one, including the
		// Canarias province list at its end.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJcmbTipoVia(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfNombreVia(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_TIPOS_NUMERO),
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJcmbTipoNumero(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.TIPO_NUMERO.nombre));
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfNumero(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias()
				.getJtxfCalificadorNumero(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfBloque(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.BLOQUE.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfPortal(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.PORTAL.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfEscalera(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfPiso(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.PISO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfPuerta(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias()
				.getJtxfComplemento(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.COMPLEMENTO.nombre),
				commitOnFocusLost);
		Bindings.bind(pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfLocalidad(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.LOCALIDAD.nombre),
				commitOnFocusLost);
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias()
				.getJtxfCorreoElectronico(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.EMAIL.nombre),
				commitOnFocusLost);
		// Like the establishment address, the notifications address reads ITEM_PROVINCIAS_CANARIAS
		// for its province.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_PROVINCIAS_CANARIAS),
				pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbProvincia(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		items= new Item[1];
		items[0] = new Item(null, "");
		// The notifications postal-code adapter shares its starting array only with the
		// municipality adapter created just below.
		cbaCodigoPostalDomicilioNotificaciones = new ComboBoxAdapter(items,
				pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbCodigoPostal(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioDomicilioNotificaciones = new ComboBoxAdapter(items,
				pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbMunicipio(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfTelefono(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias()
				.getJtxfTelefonoMovil(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre),
				commitOnFocusLost);
		Bindings
		.bind(
				pdi.getPanelDatosEntidad()
				.getPanelDireccionNotificacionesCanarias().getJtxfFax(),
				modeloDireccionDomicilioNotificaciones
				.getModel(Direccion.Campos.FAX.nombre),
				commitOnFocusLost);
		// Panel de Causa de Presentación
		PanelCausaPresentacion pcp = ((JFrameModelo401) jframe)
				.getPanelCausaPresentacion();
		// The effective date lives on the declaration itself, not on CausaPresentacion, even
		// though it appears in the presentation-cause panel.
		Bindings.bind(pcp.getJtxfFechaEfecto(), modeloDeclaracion
				.getModel(Declaracion.Campos.FECHA_EFECTO.nombre),
				commitOnFocusLost);
		// Every cause check box binds to modeloCausaPresentacion, so after setDeclaracion the
		// boxes show the new declaration's cause.
		Bindings
		.bind(
				pcp.getPanelOpcionRegimenEspecial().getJchkOpcionRegEspecial(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkModificacionDomicilioFiscal(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkTransformacionSocialEntidadDominante(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkCambioDenominacionEntidadDominante(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkModificacionOtrosDatosIdentificativosEntidadDominante(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkModificacionDatosIdentificativosEntidadesDependientes(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkModificacionOtrosDatosCensales(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkComunicacionIntegracionNuevasEntidadesDependientes(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkComunicacionOpcionArt98(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre));
		// The monthly-refund communication flag binds to the cause model, apart from the
		// entity-level monthly-refund combo bound further down.
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkComunicacionRegistroDevolucionMensual(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre));
		Bindings
		.bind(
				pcp.getPanelModificacion().getJchkOtros(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.OTROS_MODIFICACION.nombre));
		// Apart from the effective date, this is the only text field in the cause panel, and it
		// commits on focus loss like the others.
		Bindings
		.bind(
				pcp.getPanelModificacion().getJtxfDescripcionOtrosModificacion(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre),
				commitOnFocusLost);
		// These two combos read Items401 lists, the Modelo 401 item keys, rather than
		// ItemsTributos ones.
		new ComboBoxAdapter(
				getModuloPA().leerItems(Items401.ITEM_COMUNICACION_RENUNICA_REGIMEN_ESPECIAL),
				pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionRenunciaRegEspecial(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre));
		new ComboBoxAdapter(
				getModuloPA().leerItems(Items401.ITEM_COMUNICACION_EXCLUSION_PERDIDA_CESE),
				pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionExclusionPerdidaCeseRegEspecial(),
				modeloCausaPresentacion
				.getModel(CausaPresentacion.Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre));

		// Panel de Otros Datos Censales
		PanelOtrosDatosCensales podc = ((JFrameModelo401) jframe)
				.getPanelOtrosDatosCensales();
		// The representative editing panel sits inside the other-census-data panel. Its fields
		// bind to the representative models, whose beans setRepresentante replaces.
		PanelEdicionRepresentante per = podc.getPanelRepresentantes()
				.getPanelEdicionEntidad();
		Bindings
				.bind(
						per.getPanelDatosPersonalesRepresentante().getJtxfNif(),
						modeloDatosPersonalesRepresentante
								.getModel(DatosPersonales.Campos.NIF.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDatosPersonalesRepresentante().getJtxfNombre(),
						modeloDatosPersonalesRepresentante
								.getModel(DatosPersonales.Campos.NOMBRE.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDatosPersonalesRepresentante().getJtxfAnagrama(),
						modeloDatosPersonalesRepresentante
								.getModel(DatosPersonales.Campos.ANAGRAMA.nombre),
								commitOnFocusLost);
		// The representative's address block has the same shape as the other addresses but binds
		// to modeloDireccionRepresentante throughout.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				per.getPanelDireccionRepresentante().getJcmbTipoVia(),
				modeloDireccionRepresentante
						.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings
				.bind(
						per.getPanelDireccionRepresentante().getJtxfNombreVia(),
						modeloDireccionRepresentante
								.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
								commitOnFocusLost);
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_TIPOS_NUMERO),
				per.getPanelDireccionRepresentante().getJcmbTipoNumero(),
				modeloDireccionRepresentante
						.getModel(Direccion.Campos.TIPO_NUMERO.nombre));
		Bindings.bind(
				per.getPanelDireccionRepresentante().getJtxfNumero(),
				modeloDireccionRepresentante
						.getModel(Direccion.Campos.NUMERO.nombre),
						commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante()
								.getJtxfCalificadorNumero(),
								modeloDireccionRepresentante
										.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre),
										commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante().getJtxfBloque(),
						modeloDireccionRepresentante
								.getModel(Direccion.Campos.BLOQUE.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante().getJtxfPortal(),
						modeloDireccionRepresentante
								.getModel(Direccion.Campos.PORTAL.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante().getJtxfEscalera(),
						modeloDireccionRepresentante
								.getModel(Direccion.Campos.ESCALERA.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante().getJtxfPiso(),
						modeloDireccionRepresentante
								.getModel(Direccion.Campos.PISO.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante().getJtxfPuerta(),
						modeloDireccionRepresentante
								.getModel(Direccion.Campos.PUERTA.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante()
								.getJtxfComplemento(),
								modeloDireccionRepresentante
										.getModel(Direccion.Campos.COMPLEMENTO.nombre),
										commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante()
								.getJtxfLocalidad(),
								modeloDireccionRepresentante
										.getModel(Direccion.Campos.LOCALIDAD.nombre),
										commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante()
								.getJtxfCorreoElectronico(),
								modeloDireccionRepresentante
										.getModel(Direccion.Campos.EMAIL.nombre),
										commitOnFocusLost);
		// The representative reads the general ITEM_PROVINCIAS list, not the Canarias one.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_PROVINCIAS),
				per.getPanelDireccionRepresentante().getJcmbProvincia(),
				modeloDireccionRepresentante
				.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		items = new Item[1];
		items[0] = new Item(null, "");
		// Stored so setRepresentante can replace its items once a representative with a
		// municipality code is loaded.
		cbaCodigoPostalRepresentante = new ComboBoxAdapter(items, per
				.getPanelDireccionRepresentante().getJcmbCodigoPostal(),
				modeloDireccionRepresentante
				.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioRepresentante = new ComboBoxAdapter(items, per
				.getPanelDireccionRepresentante().getJcmbMunicipio(),
				modeloDireccionRepresentante
				.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings
				.bind(
						per.getPanelDireccionRepresentante().getJtxfTelefono(),
						modeloDireccionRepresentante
								.getModel(Direccion.Campos.TELEFONO.nombre),
								commitOnFocusLost);
		Bindings
				.bind(
						per.getPanelDireccionRepresentante()
								.getJtxfTelefonoMovil(),
								modeloDireccionRepresentante
										.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre),
										commitOnFocusLost);
		Bindings.bind(per.getPanelDireccionRepresentante().getJtxfFax(),
				modeloDireccionRepresentante
						.getModel(Direccion.Campos.FAX.nombre),
						commitOnFocusLost);
		// Representation type and title are declaration properties, so they follow setDeclaracion
		// rather than setRepresentante.
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_TIPO_REPRESENTACION),
				podc.getJcmbTipoRepresentacion(),
				modeloDeclaracion.getModel(Declaracion.Campos.TIPO_REPRESENTACION.nombre));
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_TITULO_REPRESENTACION),
				podc.getJcmbTituloRepresentacion(),
				modeloDeclaracion.getModel(Declaracion.Campos.TITULO_REPRESENTACION.nombre));
		// The free-text title description also binds to the declaration, next to the two
		// representation combos.
		Bindings.bind(
				podc.getJtxfOtrosTituloRepresentacion(),
				modeloDeclaracion
				.getModel(Declaracion.Campos.DESCRIPCION_OTROS.nombre),
								commitOnFocusLost);
		// Panel de Entidades 401
		PanelEntidades401 pe = ((JFrameModelo401) jframe)
				.getPanelEntidades401();
		// In this panel the dominant entity has only these three personal-data fields and its
		// regimes. Its address is edited only in the identification panel.
		Bindings
				.bind(
						pe.getPanelDatosEntidadDominante()
								.getPanelDatosPersonales().getJtxfNif(),
								modeloDatosPersonalesEntidadDominante
										.getModel(DatosPersonales.Campos.NIF.nombre),
										commitOnFocusLost);
		Bindings
				.bind(
						pe.getPanelDatosEntidadDominante()
								.getPanelDatosPersonales().getJtxfNombre(),
								modeloDatosPersonalesEntidadDominante
										.getModel(DatosPersonales.Campos.NOMBRE.nombre),
										commitOnFocusLost);
		Bindings
				.bind(
						pe.getPanelDatosEntidadDominante()
								.getPanelDatosPersonales().getJtxfAnagrama(),
								modeloDatosPersonalesEntidadDominante
										.getModel(DatosPersonales.Campos.ANAGRAMA.nombre),
										commitOnFocusLost);
		PanelRegimenesEntidad pre = pe.getPanelDatosEntidadDominante()
				.getPanelRegimenesEntidad();
		// The dominant entity reads its regime options from
		// "RegimenEspecialGrupoEntidadesDominante", while the dependent entity uses
		// "RegimenEspecialGrupoEntidades". The Art98 and monthly-refund lists are the same for
		// both.
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_REGIMEN_ESPECIAL_GRUPO_ENTIDADES_DOMINANTE),
				pre.getJcmbRegimenEspecial(),
				modeloEntidadDominante.getModel(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));
		// Regime dates bind to modeloEntidadDominante, the entity bean itself, not to its
		// personal-data or address sub-models.
		Bindings.bind(
				pre.getJtxfFechaRegimenEspecial(),
				modeloEntidadDominante.getModel(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre),
				commitOnFocusLost);
		// The Art98 list uses the same key for both entities and is read again for each combo.
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_OPCION_ART98_CINCO_LEY4_2012),
				pre.getJcmbOpcionArt98(),
				modeloEntidadDominante.getModel(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre));
		Bindings.bind(
				pre.getJtxfFechaOpcionArt98(),
				modeloEntidadDominante.getModel(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre),
				commitOnFocusLost);
		// The monthly-refund registration combo is entity-level, one per entity. The cause panel's
		// monthly-refund check box is separate.
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL),
				pre.getJcmbInscripcionRegDevolucionMensual(),
				modeloEntidadDominante.getModel(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));
		Bindings.bind(
				pre.getJtxfFechaInscripcionRegDevolucionMensual(),
				modeloEntidadDominante.getModel(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre),
				commitOnFocusLost);
		// From here on, every binding targets the dependent-entity models, so this panel shows
		// whatever setEntidad last installed.
		PanelEdicionEntidad401 pee = ((JFrameModelo401) jframe)
				.getPanelEntidades401().getPanelEdicionEntidad();
		// The dependent entity's NIF, name and anagram bind to a different model than the dominant
		// entity's, so the two panels never share these fields.
		Bindings.bind(pee.getPanelDatosPersonales().getJtxfNif(),
				modeloDatosPersonalesEntidadDependiente
						.getModel(DatosPersonales.Campos.NIF.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDatosPersonales().getJtxfNombre(),
				modeloDatosPersonalesEntidadDependiente
						.getModel(DatosPersonales.Campos.NOMBRE.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDatosPersonales().getJtxfAnagrama(),
				modeloDatosPersonalesEntidadDependiente
						.getModel(DatosPersonales.Campos.ANAGRAMA.nombre),
						commitOnFocusLost);
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pee.getPanelDireccion().getJcmbTipoVia(),
				modeloDireccionEntidadDependiente
				.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pee.getPanelDireccion().getJtxfNombreVia(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
						commitOnFocusLost);
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_TIPOS_NUMERO),
				pee.getPanelDireccion().getJcmbTipoNumero(),
				modeloDireccionEntidadDependiente
				.getModel(Direccion.Campos.TIPO_NUMERO.nombre));
		Bindings.bind(pee.getPanelDireccion().getJtxfNumero(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.NUMERO.nombre),
						commitOnFocusLost);
		Bindings
				.bind(
						pee.getPanelDireccion().getJtxfCalificadorNumero(),
						modeloDireccionEntidadDependiente
								.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre),
								commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfBloque(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.BLOQUE.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfPortal(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.PORTAL.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfEscalera(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.ESCALERA.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfPiso(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.PISO.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfPuerta(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.PUERTA.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfComplemento(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.COMPLEMENTO.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfLocalidad(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.LOCALIDAD.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfCorreoElectronico(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.EMAIL.nombre),
						commitOnFocusLost);
		// The dependent entity's province list is the general one, as for the representative.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_PROVINCIAS),
				pee.getPanelDireccion().getJcmbProvincia(),
				modeloDireccionEntidadDependiente
				.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		items= new Item[1];
		items[0] = new Item(null, "");
		// Kept in a field so setEntidad can reload it from the new entity's municipality code.
		cbaCodigoPostalEntidadDependiente = new ComboBoxAdapter(items,
				pee.getPanelDireccion().getJcmbCodigoPostal(),
				modeloDireccionEntidadDependiente
				.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioEntidadDependiente = new ComboBoxAdapter(items,
				pee.getPanelDireccion().getJcmbMunicipio(),
				modeloDireccionEntidadDependiente
				.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pee.getPanelDireccion().getJtxfTelefono(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.TELEFONO.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfTelefonoMovil(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre),
						commitOnFocusLost);
		Bindings.bind(pee.getPanelDireccion().getJtxfFax(),
				modeloDireccionEntidadDependiente
						.getModel(Direccion.Campos.FAX.nombre),
						commitOnFocusLost);
		// The dependent entity uses the same two-property radio scheme as the dominant entity.
		Bindings.bind(pee.getPanelPresentarModelo400()
				.getJrbtnObligacionPresentar400_SI(),
				modeloEntidadDependiente
						.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_SI.nombre));
		Bindings.bind(pee.getPanelPresentarModelo400()
				.getJrbtnObligacionPresentar400_NO(),
				modeloEntidadDependiente
						.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_NO.nombre));
		// The participation quota and acquisition date exist only for the dependent entity. The
		// dominant entity has no bound fields for them.
		Bindings.bind(pee.getPanelCuotaParticipacion()
				.getJtxfCuotaParticipacion(),
				modeloEntidadDependiente
						.getModel(Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre),
						commitOnFocusLost);
		// The acquisition date is bound to the dependent entity and commits on focus loss, like
		// the quota above it.
		Bindings.bind(pee.getPanelCuotaParticipacion()
				.getJtxfFechaAdquisicion(),
				modeloEntidadDependiente
						.getModel(Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre),
						commitOnFocusLost);
		// The dependent entity's regimes are bound to the dependent-entity model, so they follow
		// whatever entity setEntidad installs.
		PanelRegimenesEntidad preDependiente = pe.getPanelEdicionEntidad()
				.getPanelRegimenesEntidad();
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_REGIMEN_ESPECIAL_GRUPO_ENTIDADES),
				preDependiente.getJcmbRegimenEspecial(),
				modeloEntidadDependiente.getModel(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));
		Bindings.bind(
				preDependiente.getJtxfFechaRegimenEspecial(),
				modeloEntidadDependiente.getModel(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre),
				commitOnFocusLost);
		// Like the quota fields, these regime bindings go through modeloEntidadDependiente, whose
		// bean setEntidad swaps.
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_OPCION_ART98_CINCO_LEY4_2012),
				preDependiente.getJcmbOpcionArt98(),
				modeloEntidadDependiente.getModel(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre));
		Bindings.bind(
				preDependiente.getJtxfFechaOpcionArt98(),
				modeloEntidadDependiente.getModel(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre),
				commitOnFocusLost);
		new ComboBoxAdapter(getModuloPA().leerItems(Items401.ITEM_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL),
				preDependiente.getJcmbInscripcionRegDevolucionMensual(),
				modeloEntidadDependiente.getModel(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));
		// This is the last binding. All ten adapters returned by getComboBoxAdapter have been
		// created by this point.
		Bindings.bind(
				preDependiente.getJtxfFechaInscripcionRegDevolucionMensual(),
				modeloEntidadDependiente.getModel(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre),
				commitOnFocusLost);
	}

	/**
	 * Returns null before crearModelosDatos has run.
	 */
	@Override
	public Declaracion getDeclaracion()
	{
		// The null check covers calls made before crearModelosDatos. getFechaUltimaModificacion
		// relies on it to report -1.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Swaps the whole declaration shown by the form. The argument must be a non-null Declaracion,
	 * since it is cast without a check. Until the declaration model itself is switched in the last
	 * step, getDeclaracion() still returns the previous declaration. So every
	 * removePropertyChangeListener(getDeclaracion()) here detaches the old declaration, and every
	 * add uses the new one. If the declaration model were switched earlier, those removals would
	 * target the new declaration and leave the old one registered on its former sub-objects.
	 */
	@Override
	public void setDeclaracion(Object declaracion)
	{
		// The controller stops hearing the old declaration before anything else changes. It is
		// attached to the new one only at the very end, once every sub-model points into that
		// declaration.
		modeloDeclaracion.getBean().removePropertyChangeListener(
				controladorPropertyChange);
		// Panel Direccion del Establecimiento Principal en Canarias
		modeloDireccionEstablecimientoPermanente.getBean()
				.removePropertyChangeListener(getDeclaracion());
		// The argument is first cast here. A non-Declaracion argument throws ClassCastException
		// after the controller has been detached from the old declaration and this address has
		// lost its listener.
		modeloDireccionEstablecimientoPermanente
				.setBean(((Declaracion) declaracion)
						.getDomicilioPermanentePrincipalEnCanarias());
		// The municipality list is read from the province of the address just set, and the postal
		// codes from its municipality, so these calls must come after setBean. A failed read is
		// only logged: the combo keeps whatever items it had and the swap carries on.
		try {
			// Example: if the new address holds province code P and municipality code M, this
			// combo is filled from obtenerListaMunicipios(P) and the postal-code combo below from
			// obtenerListaCodigoPostal(M). Both codes are read from the bean just set.
			cbaMunicipioEstablecimientoPermanente.setItems(getModuloPA().
				obtenerListaMunicipios(modeloDireccionEstablecimientoPermanente.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			// getFullStackTrace folds the exception and its causes into the message text, which is
			// then logged at fatal level.
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del domicilio del establecimiento permantente: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		// Each read has its own try, so this one runs even when the municipality read above
		// failed.
		try {
			cbaCodigoPostalEstablecimientoPermanente.setItems(getModuloPA().
				obtenerListaCodigoPostal(modeloDireccionEstablecimientoPermanente.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable del domicilio del establecimiento permantente: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		// The new declaration listens to its own permanent-establishment address, so edits made
		// through the form reach it as property changes.
		modeloDireccionEstablecimientoPermanente.getBean()
				.addPropertyChangeListener((Declaracion) declaracion);
		// Panel Direccion del Domicilio a efectos de notificación en
		// Canarias
		modeloDireccionDomicilioNotificaciones.getBean()
				.removePropertyChangeListener(getDeclaracion());
		// The notifications address goes through the same four steps: detach the old declaration,
		// set the new bean, reload both combos, and attach the new declaration.
		modeloDireccionDomicilioNotificaciones
				.setBean(((Declaracion) declaracion)
						.getDomicilioEfectosNotificacionesEnCanarias());
		try {
			cbaMunicipioDomicilioNotificaciones.setItems(getModuloPA().
				obtenerListaMunicipios(modeloDireccionDomicilioNotificaciones.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal(
					"no se pudo leer la lista de items municipio en el desplegable del domicilio de notificaciones: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		// The postal codes are read from the notifications address's municipality code,
		// independently of the municipality reload just above.
		try {
			cbaCodigoPostalDomicilioNotificaciones.setItems(getModuloPA().
				obtenerListaCodigoPostal(modeloDireccionDomicilioNotificaciones.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal(
					"no se pudo leer la lista de items codigo postal en el desplegable del domicilio de notificaciones: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		// If refilling the combos wrote to the address, those writes happened before the new
		// declaration was listening.
		modeloDireccionDomicilioNotificaciones.getBean()
				.addPropertyChangeListener((Declaracion) declaracion);
		// Panel Entidad Dominante
		modeloEntidadDominante.getBean().removePropertyChangeListener(
				getDeclaracion());
		// The dominant entity's own bean lost its listener just above but is replaced only after
		// its personal data and address. Until then, modeloEntidadDominante holds the old entity
		// while its sub-models hold the new one.
		modeloDatosPersonalesEntidadDominante.getBean()
				.removePropertyChangeListener(getDeclaracion());
		// Personal data has no combo to reload, so its listener goes back on straight after
		// setBean.
		modeloDatosPersonalesEntidadDominante.setBean(((Declaracion) declaracion)
				.getEntidadDominante().getDatosPersonales());
		modeloDatosPersonalesEntidadDominante.getBean().addPropertyChangeListener(
				(Declaracion) declaracion);
		// The address steps mirror the declaration-level addresses: detach, set, reload both
		// combos, attach.
		modeloDireccionEntidadDominante.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloDireccionEntidadDominante.setBean(((Declaracion) declaracion)
				.getEntidadDominante().getDireccion());
		// The dominant entity's municipality and postal code come from its own address, not from
		// the declaration-level addresses handled above.
		try {
			cbaMunicipioEntidadDominante.setItems(getModuloPA().
				obtenerListaMunicipios(modeloDireccionEntidadDominante.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal(
					"no se pudo leer la lista de items municipio en el desplegable de la entidad dominante: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaCodigoPostalEntidadDominante.setItems(getModuloPA().
				obtenerListaCodigoPostal(modeloDireccionEntidadDominante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal(
					"no se pudo leer la lista de items codigo postal en el desplegable de la entidad dominante: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		modeloDireccionEntidadDominante.getBean().addPropertyChangeListener(
				(Declaracion) declaracion);
		// Set after the address listener, so the entity model is the last of the dominant-entity
		// trio to change.
		modeloEntidadDominante.setBean(((Declaracion) declaracion)
				.getEntidadDominante());
		modeloEntidadDominante.getBean().addPropertyChangeListener(
				(Declaracion) declaracion);
		// Panel Causa Presentación
		modeloCausaPresentacion.getBean().removePropertyChangeListener(
				getDeclaracion());
		// The presentation cause is swapped like the other sub-objects: detached from the old
		// declaration, replaced, then heard by the new one.
		modeloCausaPresentacion.setBean(((Declaracion) declaracion)
				.getCausaPresentacion());
		// The new declaration now hears its cause, as it already hears its addresses and dominant
		// entity.
		modeloCausaPresentacion.getBean().addPropertyChangeListener(
				(Declaracion) declaracion);
		// Recuperar evento
		modeloDeclaracion.setBean((Declaracion) declaracion);
		// The controller listens only to the declaration bean. It was detached throughout this
		// method and hears the new declaration from here on.
		modeloDeclaracion.getBean().addPropertyChangeListener(
				controladorPropertyChange);
	}

	/**
	 * Returns the dependent entity under edit, which is the placeholder until setEntidad is given
	 * one.
	 */
	public Entidad getEntidad()
	{
		return modeloEntidadDependiente.getBean();
	}

	/**
	 * Replaces the dependent entity under edit. Null is ignored and the current entity stays. The
	 * listener added back is whatever declaration is held at the moment of the call.
	 * setDeclaracion never touches the dependent-entity models, so after a declaration swap these
	 * beans keep listening to the declaration that was current when setEntidad last ran.
	 */
	public void setEntidad(Entidad entidad)
	{
		// A null entity leaves the three dependent models and both dependent combos exactly as
		// they were.
		if (entidad != null) {
			// Listeners must come off the old beans before setBean, because getBean() afterwards
			// returns the new ones.
			modeloEntidadDependiente.getBean().removePropertyChangeListener(
					controladorPropertyChange);
			// The removal uses getDeclaracion(), the declaration current now, which is also the
			// one the adds at the end of this block use.
			modeloEntidadDependiente.getBean().removePropertyChangeListener(
					getDeclaracion());
			modeloDatosPersonalesEntidadDependiente.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloDireccionEntidadDependiente.getBean()
					.removePropertyChangeListener(getDeclaracion());
			// All three models are switched before any combo reload, so the reloads read the new
			// entity's address.
			modeloEntidadDependiente.setBean(entidad);
			modeloDatosPersonalesEntidadDependiente.setBean(entidad
					.getDatosPersonales());
			// The address model must hold the new address before the two try blocks below, which
			// read its province and municipality codes.
			modeloDireccionEntidadDependiente
					.setBean(entidad.getDireccion());
			try {
				// Example: an entity whose address has province code P gets the municipalities of
				// P, and its postal codes come from the municipality code stored in that same
				// address.
				cbaMunicipioEntidadDependiente.setItems(getModuloPA().
						obtenerListaMunicipios(modeloDireccionEntidadDependiente.getBean().getCodProvincia()));
			} catch (ModeloComunException mce) {
				getLog()
				.fatal("no se pudo leer la lista de items en el desplegable: "
						+ ExceptionUtils.getFullStackTrace(mce));
			}
			try {
				// Runs even if the municipality read failed. A failure here leaves the postal-code
				// combo with its previous items.
				cbaCodigoPostalEntidadDependiente.setItems(getModuloPA().
						obtenerListaCodigoPostal(modeloDireccionEntidadDependiente.getBean().getCodMunicipio()));
			} catch (ModeloComunException mce) {
				getLog()
				.fatal("no se pudo leer la lista de items codigo postal en el desplegable: "
						+ ExceptionUtils.getFullStackTrace(mce));
			}
			// Lists are refreshed before any listener is attached. The controller is added last of
			// all.
			modeloDireccionEntidadDependiente.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesEntidadDependiente.getBean()
					.addPropertyChangeListener(getDeclaracion());
			// The entity bean itself gets both the declaration and the controller, whereas its
			// sub-objects get only the declaration.
			modeloEntidadDependiente.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloEntidadDependiente.getBean().addPropertyChangeListener(
					controladorPropertyChange);
		}
	}

	/**
	 * Returns the representative under edit, which is the placeholder until setRepresentante is
	 * given one.
	 */
	public Representante getRepresentante()
	{
		return modeloRepresentante.getBean();
	}

	/**
	 * Replaces the representative under edit. Null is ignored. The Representante bean itself is
	 * only heard by the controller; just its personal data and address are also heard by the
	 * current declaration. Like the dependent entity, these models are left alone by
	 * setDeclaracion.
	 */
	public void setRepresentante(Representante representante)
	{
		// A null representative is ignored, as a null entity is in setEntidad.
		if (representante != null) {
			// Only the controller comes off the Representante bean, matching the add at the end of
			// this block; the declaration is never added to that bean here.
			modeloRepresentante.getBean().removePropertyChangeListener(
					controladorPropertyChange);
			modeloDatosPersonalesRepresentante.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloDireccionRepresentante.getBean()
					.removePropertyChangeListener(getDeclaracion());
			// Switched in the same order as setEntidad: bean, then personal data, then address.
			modeloRepresentante.setBean(representante);
			modeloDatosPersonalesRepresentante.setBean(representante
					.getDatosPersonales());
			modeloDireccionRepresentante.setBean(representante
					.getDireccion());
			try {
				// Municipality items come from the representative address's province code and
				// postal codes from its municipality code, both read after setBean.
				cbaMunicipioRepresentante.setItems(getModuloPA().
					obtenerListaMunicipios(modeloDireccionRepresentante.getBean().getCodProvincia()));
			} catch (ModeloComunException mce) {
				getLog().fatal(
						"no se pudo leer la lista de items en el desplegable: "
						+ ExceptionUtils.getFullStackTrace(mce));
			}
			try {
				// Kept in a separate try, so a failed municipality read does not stop this reload.
				cbaCodigoPostalRepresentante.setItems(getModuloPA().
					obtenerListaCodigoPostal(modeloDireccionRepresentante.getBean().getCodMunicipio()));
			} catch (ModeloComunException mce) {
				getLog()
						.fatal(
								"no se pudo leer la lista de items codigo postal en el desplegable: "
								+ ExceptionUtils.getFullStackTrace(mce));
			}
			// The declaration hears changes to the representative's address and personal data, but
			// not to the Representante bean itself.
			modeloDireccionRepresentante.getBean().addPropertyChangeListener(
					getDeclaracion());
			modeloDatosPersonalesRepresentante.getBean()
					.addPropertyChangeListener(getDeclaracion());
			// The controller is attached last, after the lists are refreshed and the declaration
			// listeners are in place.
			modeloRepresentante.getBean().addPropertyChangeListener(
					controladorPropertyChange);
		}
	}

	/**
	 * Codes pair a municipality adapter (odd) with the postal-code adapter of the same address
	 * (even): 1-2 dominant entity, 3-4 permanent establishment, 5-6 notifications address, 7-8
	 * representative, 9-10 dependent entity. Any other code returns null. Every code also returns
	 * null until mapearObjetosAlFormulario has created the adapters.
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		// Switch case labels must be compile-time constants, so the PAModelo401Base codes are
		// constant ints. Exposing another adapter needs a new constant and a new case here.
		switch (combo) {
		case PAModelo401Base.COMBO_MUNICIPIO_ENTIDAD_DOMINANTE:
			return cbaMunicipioEntidadDominante;
		case PAModelo401Base.COMBO_CODIGO_POSTAL_ENTIDAD_DOMINANTE:
			return cbaCodigoPostalEntidadDominante;
		case PAModelo401Base.COMBO_MUNICIPIO_ESTABLECIMIENTO_PERMANENTE:
			return cbaMunicipioEstablecimientoPermanente;
		case PAModelo401Base.COMBO_CODIGO_POSTAL_ESTABLECIMIENTO_PERMANENTE:
			return cbaCodigoPostalEstablecimientoPermanente;
		case PAModelo401Base.COMBO_MUNICIPIO_DOMICILIO_NOTIFICACIONES:
			return cbaMunicipioDomicilioNotificaciones;
		case PAModelo401Base.COMBO_CODIGO_POSTAL_DOMICILIO_NOTIFICACIONES:
			return cbaCodigoPostalDomicilioNotificaciones;
		case PAModelo401Base.COMBO_MUNICIPIO_REPRESENTANTE:
			// Returns the adapter that setRepresentante refills, so a caller holding it sees the
			// new items after each representative swap.
			return cbaMunicipioRepresentante;
		case PAModelo401Base.COMBO_CODIGO_POSTAL_REPRESENTANTE:
			return cbaCodigoPostalRepresentante;
		case PAModelo401Base.COMBO_MUNICIPIO_ENTIDAD_DEPENDIENTE:
			return cbaMunicipioEntidadDependiente;
		case PAModelo401Base.COMBO_CODIGO_POSTAL_ENTIDAD_DEPENDIENTE:
			// Returns the adapter that setEntidad refills from the dependent entity's municipality
			// code.
			return cbaCodigoPostalEntidadDependiente;
		// An unknown code falls through to here, so the caller gets null back rather than an
		// exception.
		default:
			return null;
		}
	}

	/**
	 * Returns -1 when no declaration is loaded.
	 */
	@Override
	public long getFechaUltimaModificacion()
	{
		// getDeclaracion() is called twice; nothing between the two calls switches the bean, so
		// both return the same declaration.
		return getDeclaracion() != null ? getDeclaracion()
				.getFechaUltimaModificacion() : -1;
	}

	/**
	 * The cast holds because this class only works with a JFrameModelo401, as the casts throughout
	 * the form setup show.
	 */
	@Override
	public JFrameModelo401 getJFrame()
	{
		return (JFrameModelo401) jframe;
	}

	/**
	 * Narrows the return type; the constructor only accepts a ModuloPA401Impl.
	 */
	@Override
	protected ModuloPA401Impl getModuloPA()
	{
		return (ModuloPA401Impl) super.getModuloPA();
	}

	/**
	 * Created on first call and then shared by all instances through the static field.
	 */
	Logger getLog()
	{
		if (log == null)
			log = Logger.getLogger(Bindings401.class);
		return log;
	}

}
