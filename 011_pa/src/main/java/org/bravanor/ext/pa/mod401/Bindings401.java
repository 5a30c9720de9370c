package org.bravanor.ext.pa.mod401;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.CausaPresentacion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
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
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.paneles.representante.PanelEdicionRepresentante;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Clase de enlace entre el formulario y el modelo de los datos
 * para el modelo 401.
 *
 */
 public class Bindings401 extends BindingsComun {

	/*
	 * Log
	 */
	static Logger log = null;
	
	/*
	 * MODELOS DE PRESENTACION
	 *
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	private PresentationModel<Entidad> modeloEntidadDominante = null;
	// para forzar la actualización de los datos en la tabla (Bean Adapter)
	private PresentationModel<Entidad> modeloEntidadDependiente = null;
	// para forzar la actualización de los datos en la tabla (Bean Adapter)
	private PresentationModel<Representante> modeloRepresentante = null;
	/**
	 * Each nested model wraps a part of its parent bean. Whenever a parent is replaced, every
	 * nested model must be rebound to the new parent's part, which the set methods below do pair
	 * by pair.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonalesEntidadDominante = null;
	private PresentationModel<DatosPersonales> modeloDatosPersonalesEntidadDependiente = null;
	private PresentationModel<DatosPersonales> modeloDatosPersonalesRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionEntidadDominante = null;
	private PresentationModel<Direccion> modeloDireccionEntidadDependiente = null;
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionEstablecimientoPermanente = null;
	private PresentationModel<Direccion> modeloDireccionDomicilioNotificaciones = null;
	private PresentationModel<CausaPresentacion> modeloCausaPresentacion = null;

	/*
	 * COMBOBOXADAPTER
	 *
	 */
	public ComboBoxAdapter cbaMunicipioEntidadDominante = null;
	/**
	 * Public, and null until mapearObjetosAlFormulario creates them. The set methods refill their
	 * items, and getComboBoxAdapter maps them to numbers 1 to 10.
	 */
	public ComboBoxAdapter cbaCodigoPostalEntidadDominante = null;
	public ComboBoxAdapter cbaMunicipioEstablecimientoPermanente = null;
	public ComboBoxAdapter cbaCodigoPostalEstablecimientoPermanente = null;
	public ComboBoxAdapter cbaMunicipioDomicilioNotificaciones = null;
	public ComboBoxAdapter cbaCodigoPostalDomicilioNotificaciones = null;
	public ComboBoxAdapter cbaMunicipioRepresentante = null;
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
	public ComboBoxAdapter cbaMunicipioEntidadDependiente = null;
	public ComboBoxAdapter cbaCodigoPostalEntidadDependiente = null;

	/*
	 * METODOS
	 *
	 */

	/**
	 * constructor de la clase, pasa el modulo que trata con la informacion
	 */
	public Bindings401(ModuloPA401Impl moduloPA401Impl) {
		// Only hands the module to the base class. Models stay null until crearModelosDatos runs,
		// and adapters until mapearObjetosAlFormulario runs, in that order.
		super(moduloPA401Impl);
	}

	/**
	 * Prepara los modelos de presentacion de la aplicacion a partir de una
	 * declaracion nueva, un representante nuevo y una entidad dependiente
	 * nueva.
	 */
	@Override
	public void crearModelosDatos() {

		// Obtengo un POJO con informacion inicial de la declaracion
		Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();

		// Creo los modelos de presentación
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// Only the Declaracion itself gets controladorPropertyChange here; this method adds no
		// listener to its sub-beans. setDeclaracion removes this listener from the previous
		// declaration before adding it to the new one.
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
		
		// crearNuevaDeclaracion must return a declaration whose two Canarias addresses, dominant
		// entity (with its personal data and address) and causa are non-null. The dominant-entity
		// lines below dereference them, and setDeclaracion later calls getBean() on each of these
		// models.
		modeloDireccionEstablecimientoPermanente = new PresentationModel<Direccion>(declaracion.getDomicilioPermanentePrincipalEnCanarias());
		
		modeloDireccionDomicilioNotificaciones = new PresentationModel<Direccion>(declaracion.getDomicilioEfectosNotificacionesEnCanarias());
		
		// modelo para la entidad dominante (layer relacion de entidades)
		modeloEntidadDominante = new PresentationModel<Entidad>(declaracion.getEntidadDominante());
		
		// datos personales de la entidad dominante (layer datos identificativos)
		
		modeloDatosPersonalesEntidadDominante = new PresentationModel<DatosPersonales>(declaracion.getEntidadDominante().getDatosPersonales());
		
		// direccion de la entidad dominante (layer datos identificativos)		
		
		modeloDireccionEntidadDominante = new PresentationModel<Direccion>(declaracion.getEntidadDominante().getDireccion());
		
		// causa de la presentacion
		
		modeloCausaPresentacion = new PresentationModel<CausaPresentacion>(declaracion.getCausaPresentacion());
				
		// creo el representante
		
		Representante representante = ObjectUtilsComun.nuevoRepresentante();

		// modelo del representante
		
		modeloRepresentante = new PresentationModel<Representante>(representante);
		
		// datos personales del representante
		
		modeloDatosPersonalesRepresentante = new PresentationModel<DatosPersonales>(representante.getDatosPersonales());
		
		// direccion del representante
		
		modeloDireccionRepresentante = new PresentationModel<Direccion>(representante.getDireccion());
		
		// modelo para la entidad dependiente (layer relacion de entidades)
		
		Entidad entidad = ObjectUtils.nuevaEntidad(Entidad.TipoEntidad.DP);
		// The dependent entity and the representative are created separately and are not taken
		// from the declaration. They are the objects under edit that setEntidad and
		// setRepresentante later replace. The blank entity is of type DP.
		modeloEntidadDependiente = new PresentationModel<Entidad>(entidad);

		// datos personales de la entidad dependiente
		
		modeloDatosPersonalesEntidadDependiente = new PresentationModel<DatosPersonales>(entidad.getDatosPersonales());
		
		// direccion de la entidad dependiente
		
		modeloDireccionEntidadDependiente = new PresentationModel<Direccion>(entidad.getDireccion());
	}

	/**
	 * <p>
	 * Este método prepara los componentes del formulario para que sean
	 * manejados desde la clase Bindings.
	 * <p>
	 * Registra los componentes de los diferentes paneles del formulario en el
	 * mapa de componentes, para que puedan luego ser accedidos. La etiqueta
	 * de cada componente tiene el formato <número de sección>:<nombre del
	 * campo>, con un sufijo (_SI / _NO) cuando el campo se muestra en más de
	 * un componente de pantalla (por ejemplo, radio buttons).
	 * <p>
	 * El nombre del campo es el del campo en el modelo del programa, y no
	 * tiene porque ser el literal de pantalla.
	 * <p>
	 * A los campos de texto se les asigna además un documento con tamaño
	 * máximo y formato.
	 */
	@Override
	public void prepararComponentesFormulario() {
		// Variables para la preparación de los componentes por datos
		// identificativos
		PanelDatosIdentificativos pdi = ((JFrameModelo401) jframe).getPanelDatosIdentificativos();
		// documento de texto del justificante (para TamMaximo y mascara)
		pdi.getPanelCabecera().getJtxfJustificante()
				.setDocument(
						new TamMaximo(
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
								true,
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		// Keys have the form "<section>:<field name>"; here that is "0100:" plus the justificante
		// field's nombre. The prefix keeps fields with the same name in different sections apart,
		// as with the régimen fields registered under both 1021 and 1022.
		getComponentes().put( "0100:" + DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, pdi.getPanelCabecera().getJtxfJustificante());
					
		// el método preparaComponentesDatosIdentificativos prepara los datos
		// personales y la direccion de la entidad en los componentes 0107
		preparaComponentesDatosIdentificativos("0107", pdi.getPanelDatosEntidad().getPanelDatosPersonalesEntidad(),
				pdi.getPanelDatosEntidad().getPanelDireccionEntidad());
		// radio button obligacion presentar 400
		getComponentes().put("0107:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre + "_SI",
				pdi.getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI());
		// One field, two keys. The _SI and _NO suffixes give each radio button its own entry in
		// the map.
		getComponentes().put("0107:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre + "_NO",
				pdi.getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO());
		// el método preparaComponentesDireccion prepara la direccion
		// principal en canarias en los componentes 0104
		preparaComponentesDireccion("0104", pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias());
		// el método preparaComponentesDireccion prepara la direccion
		// para notificaciones en canarias en los componentes 0103
		preparaComponentesDireccion("0103", pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias());
						
		// Variables para la preparación de los componentes de Causa de la
		// Presentacion

		PanelCausaPresentacion pcp = ((JFrameModelo401) jframe).getPanelCausaPresentacion();
		// Fecha de Efecto
		pcp.getJtxfFechaEfecto().setDocument(
				new TamMaximo(Declaracion.Campos.FECHA_EFECTO.tamano, true, Declaracion.Campos.FECHA_EFECTO.formato));
		// Each text field takes its tamano and formato from the same Campos constant whose nombre
		// builds its key, so length limit, format and key all refer to one field definition.
		getComponentes().put("1000:" + Declaracion.Campos.FECHA_EFECTO.nombre, pcp.getJtxfFechaEfecto());
		// Comunicacion de opcion al Regimen Especial
		getComponentes().put(	"1000:" + CausaPresentacion.Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre, pcp.getPanelOpcionRegimenEspecial().getJchkOpcionRegEspecial());
		// Modificacion del Domicilio Fiscal de la Entidad Dominante
		getComponentes().put("1000:" + CausaPresentacion.Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre, pcp.getPanelModificacion().getJchkModificacionDomicilioFiscal());
		// Transformacion Social de la Entidad Dominante
		getComponentes().put("1000:" + CausaPresentacion.Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre, pcp.getPanelModificacion().getJchkTransformacionSocialEntidadDominante());
		// Cambio de Denominacion de la Entidad Dominante
		getComponentes().put("1000:" + CausaPresentacion.Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre, pcp.getPanelModificacion().getJchkCambioDenominacionEntidadDominante());
		// Modificacion de otros datos Identificativos Entidad Dominante
		getComponentes().put("1000:" + CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre, pcp.getPanelModificacion().getJchkModificacionOtrosDatosIdentificativosEntidadDominante());
		// Modificacion de datos Identificativos de las entidades Dependientes
		getComponentes().put( "1000:" + CausaPresentacion.Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre, pcp.getPanelModificacion().getJchkModificacionDatosIdentificativosEntidadesDependientes());
		// Modificacion de otros datos Censales
		getComponentes().put("1000:" + CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre, pcp.getPanelModificacion().getJchkModificacionOtrosDatosCensales());
		// Comunicacion alta entidad Dependiente (Entidades integradas en el grupo)
		getComponentes().put( "1000:" + CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre,
		pcp.getPanelModificacion().getJchkComunicacionIntegracionNuevasEntidadesDependientes());
		// Comunicacion alta entidad Dependiente (otras entidades integradas en el grupo)
		getComponentes().put("1000:" + CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre,pcp.getPanelModificacion().getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras());
		// Comunicacion de opcion o renuncia del Art98 de la Ley4/2012
		getComponentes().put("1000:" + CausaPresentacion.Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre,pcp.getPanelModificacion().getJchkComunicacionOpcionArt98());
		// Comunicacion alta o baja en el registro de devolucion mensual
		getComponentes().put("1000:" + CausaPresentacion.Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre,pcp.getPanelModificacion().getJchkComunicacionRegistroDevolucionMensual());
		// Otros, Modificaciones
		getComponentes().put("1000:" + CausaPresentacion.Campos.OTROS_MODIFICACION.nombre,pcp.getPanelModificacion().getJchkOtros());
		pcp.getPanelModificacion().getJtxfDescripcionOtrosModificacion().setDocument(new TamMaximo(CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.tamano,
						true, CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.formato));
		getComponentes().put("1000:" + CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre,
				pcp.getPanelModificacion().getJtxfDescripcionOtrosModificacion());
		// Comunicacion de Renuncia al Regimen Especial
		getComponentes().put(	"1000:" + CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre, pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionRenunciaRegEspecial());
		// Comunicacion de Exclusion por perdida/cese Regimen Especial
		getComponentes().put(	"1000:" + CausaPresentacion.Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre,
				pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionExclusionPerdidaCeseRegEspecial());

		// Variables para la preparación de los componentes de los Otros Datos
		// Censales

		// variables para la preparacion de los componentes para forzar la edicion de un representante
		PanelEdicionRepresentante per = ((JFrameModelo401) jframe).getPanelOtrosDatosCensales()
				.getPanelRepresentantes().getPanelEdicionEntidad();
		// el método preparaComponentesDatosIdentificativos prepara los datos
		// personales y la direccion del representante en los componentes 0110
		preparaComponentesDatosIdentificativos("0110", per.getPanelDatosPersonalesRepresentante(),
				per.getPanelDireccionRepresentante());
		// comboBox tipo de representacion
		getComponentes().put(	"0110:" + Declaracion.Campos.TIPO_REPRESENTACION.nombre,
				((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJcmbTipoRepresentacion());
		// comboBox titulo de representacion
		getComponentes().put(	"0110:" + Declaracion.Campos.TITULO_REPRESENTACION.nombre,
				((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJcmbTituloRepresentacion());
		((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJtxfOtrosTituloRepresentacion()
				.setDocument(new TamMaximo(Declaracion.Campos.DESCRIPCION_OTROS.tamano, true,
						Declaracion.Campos.DESCRIPCION_OTROS.formato));
		// This field takes its size and format from DESCRIPCION_OTROS. It is registered under
		// section 0110 although it sits in the otros datos censales panel.
		getComponentes().put("0110:" + Declaracion.Campos.DESCRIPCION_OTROS.nombre,
				((JFrameModelo401) jframe).getPanelOtrosDatosCensales().getJtxfOtrosTituloRepresentacion());

		// Variables para la preparacion de los componentes de la Relacion de Entidades

		// variables para la preparacion de los componentes de la Entidad Dominante
	    // SECCIÓN 1021
		PanelDatosEntidadDominante pded = ((JFrameModelo401) jframe).getPanelEntidades401().getPanelDatosEntidadDominante();
		// el método preparaComponentesDatosPersonales prepara los datos
		// personales de la Entidad Dominante en los componentes 1021
		preparaComponentesDatosPersonales("1021", pded.getPanelDatosPersonales());
		// variables para la preparacion de los componentes en la Entidad Dominante del Régimen Especial
		try {
			// The helper throws ModeloComunException only for a null section, and "1021" is a
			// literal, so this catch cannot fire here. A null régimen panel is skipped inside the
			// helper without any exception, and then no régimen component is registered for the
			// section.
			preparaComponentesFormularioRegimenesEntidad("1021", pded.getPanelRegimenesEntidad());
		} catch (ModeloComunException e) {} // si la seccion es nula no la pinto
				
		// variables para la preparacion de los componentes para forzar la edicion de una entidad dependiente
		// SECCIÓN 1022
		PanelEdicionEntidad401 pee = ((JFrameModelo401) jframe).getPanelEntidades401().getPanelEdicionEntidad();
		// el método preparaComponentesDatosIdentificativos prepara los datos
		// personales y la direccion de la entidad dependiente en los componentes 1022
		preparaComponentesDatosIdentificativos("1022", pee.getPanelDatosPersonales(), pee.getPanelDireccion());
		// radio button obligacion presentar 400
		getComponentes().put("1022:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre + "_SI",
				pee.getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI());
		getComponentes().put("1022:" + Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400.nombre + "_NO",
				pee.getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO());
		// porcentaje de participacion
		pee	.getPanelCuotaParticipacion()
			.getJtxfCuotaParticipacion()
			.setDocument(
					new TamMaximo(
							Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.tamano,
							true,
							Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.formato));
		getComponentes().put("1022:" + Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre,
									pee.getPanelCuotaParticipacion().getJtxfCuotaParticipacion());
		// fecha de adquisicion o perdida
		pee	.getPanelCuotaParticipacion()
			.getJtxfFechaAdquisicion()
			.setDocument(
					new TamMaximo(
							Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.tamano,
							true,
							Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.formato));
		getComponentes().put("1022:" + Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre,
				pee.getPanelCuotaParticipacion().getJtxfFechaAdquisicion());
		// variables para la preparacion de los componentes de la entidad dependiente del Regimen Especial
		try {
			// As for 1021: the literal section means the catch never fires, and a missing panel
			// just registers nothing.
			preparaComponentesFormularioRegimenesEntidad("1022", pee.getPanelRegimenesEntidad());
		} catch (ModeloComunException e) {} // si la seccion es nula no la pinto
				
	}
	
	/*
	 * Método privado para preparar todos los campos del formulario 401
	 * asociados a la clase Régimenes Entidad
	 * Se invoca en prepararComponentesFormulario()
	 * @param seccion la sección de la que se preparan los componentes
	 * @param panelRegimenesEntidad el panel de trabajo con los componentes a preparar en la sección
	 * @throws ModeloComunException si la sección es nula
	 */
	private void preparaComponentesFormularioRegimenesEntidad(	String seccion, PanelRegimenesEntidad panelRegimenesEntidad) 
																throws ModeloComunException {
		// verifico los argumentos
		if (seccion == null) {
			// A null section is rejected because string concatenation would otherwise build keys
			// starting with "null:".
			throw new ModeloComunException("La sección no puede ser nula");
		}
		// A null panel is not an error. The method returns without registering any of the six
		// régimen components or setting their documents.
		if (panelRegimenesEntidad != null) {
		
			// comboBox regimen especial
			getComponentes().put(	seccion + ":" + Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre,
					panelRegimenesEntidad.getJcmbRegimenEspecial());
			
			// fecha Regimen Especial
			panelRegimenesEntidad.getJtxfFechaRegimenEspecial().setDocument(
																			new TamMaximo(	
																			Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.tamano, 
																			true, 
																			Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.formato));
			// Keys carry the section passed in, so the same six field names are registered once
			// under 1021 and once under 1022 without clashing.
			getComponentes().put(	seccion + ":" + Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre,
									panelRegimenesEntidad.getJtxfFechaRegimenEspecial());

			// comboBox opcion Regimen Especial Art 98 ley 4/2012
			getComponentes().put(	seccion + ":" + Entidad.Campos.OPCION_ART98_Ley4_2012.nombre,
					panelRegimenesEntidad.getJcmbOpcionArt98());
			
			// fecha opcion Regimen Especial Art 98 ley 4/2012
			panelRegimenesEntidad.getJtxfFechaOpcionArt98().setDocument(
					new TamMaximo(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.tamano, 
								  true, 
								  Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.formato));
			getComponentes().put(	seccion + ":" + Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre,
					panelRegimenesEntidad.getJtxfFechaOpcionArt98());

			// comboBox Inscripcion/Baja Registro Devolución Mensual
			getComponentes().put(	seccion + ":" + Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre,
					panelRegimenesEntidad.getJcmbInscripcionRegDevolucionMensual());
			
			// fecha Inscripcion/Baja Registro Devolución Mensual
			panelRegimenesEntidad.getJtxfFechaInscripcionRegDevolucionMensual().setDocument(
					new TamMaximo(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.tamano, 
								  true, 
								  Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.formato));
			getComponentes().put(	seccion + ":" + Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre,
					panelRegimenesEntidad.getJtxfFechaInscripcionRegDevolucionMensual());
		}
	}

	/**
	 * Enlaza los componentes del formulario gráfico con los modelos de
	 * presentación.
	 * <p>
	 * Este método prepara los ComboBoxAdapter. Los campos de texto se enlazan
	 * con commitOnFocusLost a true, de forma que el modelo se actualiza al
	 * perder el foco el componente gráfico.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		
		// ------------------------------------------------------------------
		// SECCION 0100 -> DATOS IDENTIFICATIVOS
		// ------------------------------------------------------------------

		boolean commitOnFocusLost = true;
		
		// Needs crearModelosDatos to have run first. Every getModel call below dereferences one of
		// the model fields, which stay null until then.
		PanelDatosIdentificativos pdi = ((JFrameModelo401) jframe).getPanelDatosIdentificativos();
		
		// actualización con property
		Bindings.bind(pdi.getPanelCabecera().getJchkSustitutiva(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre));
		
		// actualización con commit
		Bindings.bind(pdi.getPanelCabecera().getJtxfJustificante(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);
		
		// ------------------------------------------------------------------
		// SECCION 0107 -> DATOS PERSONALES DE LA ENTIDAD
		// ------------------------------------------------------------------
		
		// NIF, NOMBRE, ANAGRAMA
		// Como queremos que se actualice el modelo al perder el foco, vamos a emplear Bindings.bind con el argumento commitOnFocusLost a true
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDatosPersonalesEntidad().getJtxfNif(),
					  modeloDatosPersonalesEntidadDominante.getModel(DatosPersonales.Campos.NIF.nombre), 
					  commitOnFocusLost);
		
		// With commitOnFocusLost set to true, the bean is written only when the field loses focus,
		// not on every keystroke. Code that reads the bean while a field still has focus sees the
		// previous value. The checkbox above writes its property as soon as it changes.
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDatosPersonalesEntidad().getJtxfNombre(),
					  modeloDatosPersonalesEntidadDominante.getModel(DatosPersonales.Campos.NOMBRE.nombre), 
					  commitOnFocusLost);
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDatosPersonalesEntidad().getJtxfAnagrama(),
					  modeloDatosPersonalesEntidadDominante.getModel(DatosPersonales.Campos.ANAGRAMA.nombre), 
					  commitOnFocusLost);
		
		// ------------------------------------------------------------------
		// SECCION 0107 -> DIRECCION DE LA ENTIDAD
		// ------------------------------------------------------------------		
		
		// Tipo de Via
		
		new ComboBoxAdapter(getModuloPA()
				.leerItems("Siglas"), pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJcmbTipoVia(),
				modeloDireccionEntidadDominante.getModel(Direccion.Campos.COD_SIGLA
						.nombre));
		
		// Nombre de la Via
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfNombreVia(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), 
					  commitOnFocusLost);
		
		// Tipo de Número
		
		new ComboBoxAdapter(getModuloPA()
				.leerItems("Tipo-Numero"), pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJcmbTipoNumero(),
				modeloDireccionEntidadDominante.getModel(Direccion.Campos.TIPO_NUMERO
						.nombre));
		
		// Número de la Vía
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfNumero(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.NUMERO.nombre), 
					  commitOnFocusLost);
		
		// Calificador del Número
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfCalificadorNumero(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre), 
					  commitOnFocusLost);
		
		// Bloque
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfBloque(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.BLOQUE.nombre), 
					  commitOnFocusLost);
		
		// Portal
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfPortal(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.PORTAL.nombre), 
					  commitOnFocusLost);
		
		// Escalera
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfEscalera(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.ESCALERA.nombre), 
					  commitOnFocusLost);
		
		// Piso
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfPiso(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.PISO.nombre), 
					  commitOnFocusLost);
		
		// Puerta
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfPuerta(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.PUERTA.nombre), 
					  commitOnFocusLost);
		
		// Complemento
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfComplemento(),
					modeloDireccionEntidadDominante.getModel(Direccion.Campos.COMPLEMENTO.nombre), 
					commitOnFocusLost);
		
		// Localidad
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfLocalidad(),
					modeloDireccionEntidadDominante.getModel(Direccion.Campos.LOCALIDAD.nombre), 
					commitOnFocusLost);
		
		// Correo Electronico
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfCorreoElectronico(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.EMAIL.nombre), 
					  commitOnFocusLost);
		
		// Provincia
		
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("Provincias"),	
											pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJcmbProvincia(),
											modeloDireccionEntidadDominante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// construyo el item vacío
		Item[] items = new Item[1];
        // The postal-code and municipality combos start with a single blank item whose code is
        // null. Their real lists depend on the chosen province and municipality, and are loaded
        // later with setItems. The same array instance backs both adapters of this section, and a
        // new array is built for each section.
        items[0] = new Item(null,"");
        // preparo desplegable de código postal
		// rellenando el array de items con el item vacío
		cbaCodigoPostalEntidadDominante = new ComboBoxAdapter(items, pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJcmbCodigoPostal(),
				modeloDireccionEntidadDominante.getModel(Direccion.Campos.COD_POSTAL.nombre));
		// preparo desplegable de municipios
		// rellenando el array de items con el item vacío
		cbaMunicipioEntidadDominante = new ComboBoxAdapter(items, pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJcmbMunicipio(),
				modeloDireccionEntidadDominante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		
		// Telefono
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfTelefono(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.TELEFONO.nombre), 
						  commitOnFocusLost);
		
		// Telefono Movil
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfTelefonoMovil(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre), 
					  commitOnFocusLost);
		
		// Fax
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionEntidad().getJtxfFax(),
					  modeloDireccionEntidadDominante.getModel(Direccion.Campos.FAX.nombre), 
					  commitOnFocusLost);
		
		// Presentacion modelo 400
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI(),
				modeloEntidadDominante.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_SI.nombre));
		// The two radio buttons are bound to two separate properties,
		// OBLIGADO_PRESENTAR_MODELO400_SI and OBLIGADO_PRESENTAR_MODELO400_NO. The component map
		// keys them instead by OBLIGADO_PRESENTAR_MODELO400 plus a suffix.
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO(),
				modeloEntidadDominante.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_NO.nombre));
		
		// ------------------------------------------------------------------
		// SECCION 0104 -> DIRECCION PRINCIPAL EN CANARIAS
		// ------------------------------------------------------------------
		
		// Tipo de Via
		
		new ComboBoxAdapter(getModuloPA()
				.leerItems("Siglas"), pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbTipoVia(),
				modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.COD_SIGLA
						.nombre));
		
		// Nombre de la Via
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfNombreVia(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.NOMBRE_VIA.nombre), 
					  commitOnFocusLost);
		
		// Tipo de Número
		
		new ComboBoxAdapter(getModuloPA()
				.leerItems("Tipo-Numero"), pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbTipoNumero(),
				modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.TIPO_NUMERO
						.nombre));
		
		// Número de la Vía
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfNumero(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.NUMERO.nombre), 
					  commitOnFocusLost);
		
		// Calificador del Número
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfCalificadorNumero(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre), 
					  commitOnFocusLost);
		
		// Bloque
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfBloque(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.BLOQUE.nombre), 
					  commitOnFocusLost);
		
		// Portal
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfPortal(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.PORTAL.nombre), 
					  commitOnFocusLost);
		
		// Escalera
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfEscalera(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.ESCALERA.nombre), 
					  commitOnFocusLost);
		
		// Piso
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfPiso(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.PISO.nombre), 
					  commitOnFocusLost);
		
		// Puerta
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfPuerta(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.PUERTA.nombre), 
					  commitOnFocusLost);
		
		// Complemento
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfComplemento(),
					modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.COMPLEMENTO.nombre), 
					commitOnFocusLost);
		
		// Localidad
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfLocalidad(),
					modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.LOCALIDAD.nombre), 
					commitOnFocusLost);
		
		// Correo Electronico
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfCorreoElectronico(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.EMAIL.nombre), 
					  commitOnFocusLost);
		
		// Provincia
		
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("ProvinciasCanarias"),	
											pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbProvincia(),
											modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// construyo el item vacío
		items = new Item[1];
        // The province combo just above reads "ProvinciasCanarias", as does the notification
        // address below. The dominant and dependent entities and the representative use
        // "Provincias". This blank array is replaced in setDeclaracion.
        items[0] = new Item(null,"");
        // preparo desplegable de código postal
		// rellenando el array de items con el item vacío
		cbaCodigoPostalEstablecimientoPermanente = new ComboBoxAdapter(items, pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbCodigoPostal(),
				modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.COD_POSTAL.nombre));
		// preparo desplegable de municipios
		// rellenando el array de items con el item vacío
		cbaMunicipioEstablecimientoPermanente = new ComboBoxAdapter(items, pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJcmbMunicipio(),
				modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		
		// Telefono
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfTelefono(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.TELEFONO.nombre), 
					  commitOnFocusLost);
		
		// Telefono Movil
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfTelefonoMovil(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre), 
					  commitOnFocusLost);
		
		// Fax
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionPrincipalCanarias().getJtxfFax(),
					  modeloDireccionEstablecimientoPermanente.getModel(Direccion.Campos.FAX.nombre), 
					  commitOnFocusLost);
		
		// ------------------------------------------------------------------
		// SECCION 0103 -> DOMICILIO DE LA NOTIFICACIÓN EN CANARIAS
		// ------------------------------------------------------------------		
		
		// Tipo de Via
		
		new ComboBoxAdapter(getModuloPA()
				.leerItems("Siglas"), pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbTipoVia(),
				modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.COD_SIGLA
						.nombre));
		
		// Nombre de la Via
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfNombreVia(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.NOMBRE_VIA.nombre), 
					  commitOnFocusLost);
		
		// Tipo de Número
		
		new ComboBoxAdapter(getModuloPA()
				.leerItems("Tipo-Numero"), pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbTipoNumero(),
				modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.TIPO_NUMERO
						.nombre));
		
		// Número de la Vía
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfNumero(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.NUMERO.nombre), 
					  commitOnFocusLost);
		
		// Calificador del Número
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfCalificadorNumero(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre), 
					  commitOnFocusLost);
		
		// Bloque
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfBloque(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.BLOQUE.nombre), 
					  commitOnFocusLost);
		
		// Portal
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfPortal(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.PORTAL.nombre), 
					  commitOnFocusLost);
		
		// Escalera
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfEscalera(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.ESCALERA.nombre), 
					  commitOnFocusLost);
		
		// Piso
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfPiso(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.PISO.nombre), 
					  commitOnFocusLost);
		
		// Puerta
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfPuerta(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.PUERTA.nombre), 
					  commitOnFocusLost);
		
		// Complemento
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfComplemento(),
					modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.COMPLEMENTO.nombre), 
					commitOnFocusLost);
		
		// Localidad
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfLocalidad(),
					modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.LOCALIDAD.nombre), 
					commitOnFocusLost);
		
		// Correo Electronico
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfCorreoElectronico(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.EMAIL.nombre), 
					  commitOnFocusLost);
		
		// Provincia
		
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("ProvinciasCanarias"),	
											pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbProvincia(),
											modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// construyo el item vacío
		items = new Item[1];
        // A blank start again. setDeclaracion replaces it with the municipalities of the
        // notification address's province and the postal codes of its municipality.
        items[0] = new Item(null,"");
        // preparo desplegable de código postal
		// rellenando el array de items con el item vacío
		cbaCodigoPostalDomicilioNotificaciones = new ComboBoxAdapter(items, pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbCodigoPostal(),
				modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.COD_POSTAL.nombre));
		// preparo desplegable de municipios
		// rellenando el array de items con el item vacío
		cbaMunicipioDomicilioNotificaciones = new ComboBoxAdapter(items, pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJcmbMunicipio(),
				modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		
		// Telefono
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfTelefono(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.TELEFONO.nombre), 
					  commitOnFocusLost);
		
		// Telefono Movil
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfTelefonoMovil(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre), 
					  commitOnFocusLost);
		
		// Fax
		
		Bindings.bind(pdi.getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias().getJtxfFax(),
					  modeloDireccionDomicilioNotificaciones.getModel(Direccion.Campos.FAX.nombre), 
					  commitOnFocusLost);
		
		// ------------------------------------------------------------------
		// SECCION 1000 -> CAUSA DE LA PRESENTACION
		// ------------------------------------------------------------------		
		
		// Bindings de datos
		PanelCausaPresentacion pcp = ((JFrameModelo401) jframe).getPanelCausaPresentacion();
		// Fecha de Efecto
		Bindings.bind(pcp.getJtxfFechaEfecto(),
				modeloDeclaracion.getModel(Declaracion.Campos.FECHA_EFECTO.nombre), commitOnFocusLost);
		// Comunicacion de opcion al Regimen Especial
		Bindings.bind(	pcp.getPanelOpcionRegimenEspecial().getJchkOpcionRegEspecial(), 
						modeloCausaPresentacion.getModel(CausaPresentacion.Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre));
		// Modificacion del Domicilio Fiscal de la Entidad Dominante
		Bindings.bind(	pcp.getPanelModificacion().getJchkModificacionDomicilioFiscal(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre));
		// Transformacion Social de la Entidad Dominante
		Bindings.bind(	pcp.getPanelModificacion().getJchkTransformacionSocialEntidadDominante(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre));
		// Cambio de Denominacion de la Entidad Dominante
		Bindings.bind(	pcp.getPanelModificacion().getJchkCambioDenominacionEntidadDominante(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre));
		// Modificacion de otros datos identificativos de la Entidad Dominante
		Bindings.bind(	pcp.getPanelModificacion().getJchkModificacionOtrosDatosIdentificativosEntidadDominante(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre));
		// Modificacion de datos Identificativos de las entidades Dependientes
		Bindings.bind(	pcp.getPanelModificacion().getJchkModificacionDatosIdentificativosEntidadesDependientes(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre));
		// Modificacion de Otros datos Censales
		Bindings.bind(	pcp.getPanelModificacion().getJchkModificacionOtrosDatosCensales(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre));
		// Comunicacion de integracion de nuevas entidades dependientes integradas en el grupo
		Bindings.bind(	pcp.getPanelModificacion().getJchkComunicacionIntegracionNuevasEntidadesDependientes(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre));
		// Comunicacion de integracion de otras nuevas entidades dependientes integradas en el grupo
		Bindings.bind(	pcp.getPanelModificacion().getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre));
		// Comunicacion de opcion o renuncia del Art98 de la Ley4/2012
		Bindings.bind(	pcp.getPanelModificacion().getJchkComunicacionOpcionArt98(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre));
		// Comunicacion Alta/Baja Registro de Devolucion Mensual
		Bindings.bind(	pcp.getPanelModificacion().getJchkComunicacionRegistroDevolucionMensual(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre));
		// Otros, Modificaciones y su descripcion
		Bindings.bind(pcp.getPanelModificacion().getJchkOtros(), modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.OTROS_MODIFICACION.nombre));
		// The description text is committed on focus loss, while the OTROS checkbox just above
		// writes its property at once.
		Bindings.bind(	pcp.getPanelModificacion().getJtxfDescripcionOtrosModificacion(),modeloCausaPresentacion.getModel(
				CausaPresentacion.Campos.DESCRIPCION_OTROS_MODIFICACION.nombre), commitOnFocusLost);
		//
		// obtengo los items del combobox para Comunicacion de Renuncia al Regimen Especial
		//
		new ComboBoxAdapter(getModuloPA().leerItems("ComunicacionRenunciaRegimenEspecial"),
					pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionRenunciaRegEspecial(), 
					modeloCausaPresentacion.getModel(CausaPresentacion.Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre));
		//
		// obtengo los items del combobox para Comunicacion de Exclusion por perdida/cese del Regimen Especial
		//
		new ComboBoxAdapter(getModuloPA().leerItems("ComunicacionExclusionPerdidaCese"),
					pcp.getPanelRenunciaExclusionPerdidaCese().getJcmbComunicacionExclusionPerdidaCeseRegEspecial(), 
					modeloCausaPresentacion.getModel(CausaPresentacion.Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre));	
				
		// ------------------------------------------------------------------
		// SECCION 0110 -> Representantes - DATOS PERSONALES DEL REPRESENTANTE
		// ------------------------------------------------------------------
		// Bindings de datos - preparacion de los componentes para forzar la edicion de un representante
		PanelOtrosDatosCensales podc = ((JFrameModelo401) jframe).getPanelOtrosDatosCensales();
		// The representative editor sits inside the otros datos censales panel. Its fields bind to
		// the representative's nested models, which setRepresentante rebinds to each new
		// representative.
		PanelEdicionRepresentante per = podc.getPanelRepresentantes().getPanelEdicionEntidad();		
		// NIF, NOMBRE, ANAGRAMA para el representante
		Bindings.bind(	per.getPanelDatosPersonalesRepresentante().getJtxfNif(),
				modeloDatosPersonalesRepresentante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		Bindings.bind(	per.getPanelDatosPersonalesRepresentante().getJtxfNombre(),
				modeloDatosPersonalesRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
		Bindings.bind(	per.getPanelDatosPersonalesRepresentante().getJtxfAnagrama(),
				modeloDatosPersonalesRepresentante.getModel(DatosPersonales.Campos.ANAGRAMA.nombre), commitOnFocusLost);
		// Tipo de Via para el Representante
		new ComboBoxAdapter(getModuloPA().leerItems("Siglas"),
				per.getPanelDireccionRepresentante().getJcmbTipoVia(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_SIGLA
						.nombre));
		// Nombre de la Via para el Representante
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfNombreVia(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		// Tipo de Número para el Representante
		new ComboBoxAdapter(getModuloPA().leerItems("Tipo-Numero"),
				per.getPanelDireccionRepresentante().getJcmbTipoNumero(), modeloDireccionRepresentante.getModel(Direccion.Campos.TIPO_NUMERO
						.nombre));
		// Número de la Vía para el Representante
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfNumero(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		// Calificador del Número para el Representante
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfCalificadorNumero(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre), commitOnFocusLost);
		// Bloque
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfBloque(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.BLOQUE.nombre), commitOnFocusLost);
		// Portal
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfPortal(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.PORTAL.nombre), commitOnFocusLost);
		// Escalera
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfEscalera(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		// Piso
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfPiso(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		// Puerta
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfPuerta(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		// Complemento
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfComplemento(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.COMPLEMENTO.nombre), commitOnFocusLost);
		// Localidad
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfLocalidad(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.LOCALIDAD.nombre), commitOnFocusLost);
		// Correo Electronico
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfCorreoElectronico(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);
		// Provincia para el Representante
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("Provincias"),
				per.getPanelDireccionRepresentante().getJcmbProvincia(), modeloDireccionRepresentante
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// construyo el item vacío
		items = new Item[1];
		// A blank start for the representative's combos. setRepresentante replaces it with lists
		// derived from the new representative's address.
		items[0] = new Item(null, "");
		// preparo desplegable de código postal
		// rellenando el array de items con el item vacío
		cbaCodigoPostalRepresentante = new ComboBoxAdapter(items,
				per.getPanelDireccionRepresentante().getJcmbCodigoPostal(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_POSTAL
						.nombre));
		// preparo desplegable de municipios
		// rellenando el array de items con el item vacío
		cbaMunicipioRepresentante = new ComboBoxAdapter(items,
				per.getPanelDireccionRepresentante().getJcmbMunicipio(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_MUNICIPIO
						.nombre));
		// Telefono
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfTelefono(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		// Telefono Movil
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfTelefonoMovil(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre), commitOnFocusLost);
		// Fax
		Bindings.bind(	per.getPanelDireccionRepresentante().getJtxfFax(),
				modeloDireccionRepresentante.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
		// comboBox para el Tipo de Representacion
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("TipoRepresentacion"),
				podc.getJcmbTipoRepresentacion(), modeloDeclaracion.getModel(Declaracion.Campos.TIPO_REPRESENTACION.nombre));
		// comboBox para el Título de la Representación (alternativa Otros)
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("TituloRepresentacion"),
				podc.getJcmbTituloRepresentacion(), modeloDeclaracion.getModel(Declaracion.Campos.TITULO_REPRESENTACION.nombre));
		// campo para el Título de la Representación (alternativa Otros)
		Bindings.bind(	podc.getJtxfOtrosTituloRepresentacion(),
				modeloDeclaracion.getModel(Declaracion.Campos.DESCRIPCION_OTROS.nombre), commitOnFocusLost);
		
		// ------------------------------------------------------------------
		// SECCIONES 1021 y 1022 -> Relación de Entidades del Grupo
		// ------------------------------------------------------------------
		// Bindings de datos - preparacion de los componentes de entidades
		// Entidad Dominante
		//
		PanelEntidades401 pe = ((JFrameModelo401) jframe).getPanelEntidades401();
		
		// NIF, NOMBRE, ANAGRAMA
		// Como queremos que se actualice el modelo al perder el foco, vamos a emplear Bindings.bind con el argumento commitOnFocusLost a true
		
		Bindings.bind(pe.getPanelDatosEntidadDominante().getPanelDatosPersonales().getJtxfNif(),
					  modeloDatosPersonalesEntidadDominante.getModel(DatosPersonales.Campos.NIF.nombre), 
					  commitOnFocusLost);
		
		// The dominant entity's NIF, name and anagram are bound a second time here, to the same
		// properties of modeloDatosPersonalesEntidadDominante already used in section 0107. Both
		// panels therefore edit one DatosPersonales object, each writing it when its own field
		// loses focus.
		Bindings.bind(pe.getPanelDatosEntidadDominante().getPanelDatosPersonales().getJtxfNombre(),
					  modeloDatosPersonalesEntidadDominante.getModel(DatosPersonales.Campos.NOMBRE.nombre), 
					  commitOnFocusLost);
		
		Bindings.bind(pe.getPanelDatosEntidadDominante().getPanelDatosPersonales().getJtxfAnagrama(),
					  modeloDatosPersonalesEntidadDominante.getModel(DatosPersonales.Campos.ANAGRAMA.nombre), 
					  commitOnFocusLost);
		
		// The régimen combos and dates bind directly to modeloEntidadDominante, so this panel must
		// be present here. The dominant entity's régimen combo reads
		// "RegimenEspecialGrupoEntidadesDominante".
		PanelRegimenesEntidad pre = pe.getPanelDatosEntidadDominante().getPanelRegimenesEntidad();
		
		// obtengo los items para el combo de regimen especial
		
		new ComboBoxAdapter(getModuloPA().leerItems("RegimenEspecialGrupoEntidadesDominante"), 
					pre.getJcmbRegimenEspecial(), 
					modeloEntidadDominante.getModel(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));		
		
		// Fecha Regimen Especial
		
		Bindings.bind(pre.getJtxfFechaRegimenEspecial(),
					  modeloEntidadDominante.getModel(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre), 
					  commitOnFocusLost);
		
		// obtengo los items para el combo de opcion Art98-Ley4/2012
				
		new ComboBoxAdapter(getModuloPA().leerItems("OpcionArt98Ley4"), 
					pre.getJcmbOpcionArt98(), 
					modeloEntidadDominante.getModel(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre));		
		
		// Fecha Opcion Art98 Ley4/2012
		
		Bindings.bind(pre.getJtxfFechaOpcionArt98(),
					  modeloEntidadDominante.getModel(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre), 
					  commitOnFocusLost);
		
		// obtengo los items para el combo de Inscripcion/Baja Registro de Devolucion Mensual
		
		new ComboBoxAdapter(getModuloPA().leerItems("InscripcionRegistroDevolucionMensual"), 
					pre.getJcmbInscripcionRegDevolucionMensual(), 
					modeloEntidadDominante.getModel(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));		
		
		// Fecha Inscripcion/Baja Registro de Devolucion Mensual
		
		Bindings.bind(pre.getJtxfFechaInscripcionRegDevolucionMensual(),
					  modeloEntidadDominante.getModel(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre), 
					  commitOnFocusLost);		
		
		// Entidad Dependiente
		//
		PanelEdicionEntidad401 pee = ((JFrameModelo401) jframe).getPanelEntidades401().getPanelEdicionEntidad();
		// NIF, NOMBRE, ANAGRAMA para la Entidad Dependiente
		Bindings.bind(pee.getPanelDatosPersonales().getJtxfNif(),
				modeloDatosPersonalesEntidadDependiente.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		Bindings.bind(pee.getPanelDatosPersonales().getJtxfNombre(),
				modeloDatosPersonalesEntidadDependiente.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
		Bindings.bind(pee.getPanelDatosPersonales().getJtxfAnagrama(),
				modeloDatosPersonalesEntidadDependiente.getModel(DatosPersonales.Campos.ANAGRAMA.nombre), commitOnFocusLost);
		// Tipo de Via
		new ComboBoxAdapter(getModuloPA().leerItems("Siglas"),
				pee.getPanelDireccion().getJcmbTipoVia(), modeloDireccionEntidadDependiente.getModel(Direccion.Campos.COD_SIGLA
						.nombre));
		// Nombre de la Via
		Bindings.bind(	pee.getPanelDireccion().getJtxfNombreVia(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		// Tipo de Número
		new ComboBoxAdapter(getModuloPA().leerItems("Tipo-Numero"),
				pee.getPanelDireccion().getJcmbTipoNumero(), modeloDireccionEntidadDependiente.getModel(Direccion.Campos.TIPO_NUMERO
						.nombre));
		// Número de la Vía
		Bindings.bind(	pee.getPanelDireccion().getJtxfNumero(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		// Calificador del Número
		Bindings.bind(	pee.getPanelDireccion().getJtxfCalificadorNumero(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.CALIFICADOR_NUMERO.nombre), commitOnFocusLost);
		// Bloque
		Bindings.bind(	pee.getPanelDireccion().getJtxfBloque(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.BLOQUE.nombre), commitOnFocusLost);
		// Portal
		Bindings.bind(	pee.getPanelDireccion().getJtxfPortal(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.PORTAL.nombre), commitOnFocusLost);
		// Escalera
		Bindings.bind(	pee.getPanelDireccion().getJtxfEscalera(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		// Piso
		Bindings.bind(	pee.getPanelDireccion().getJtxfPiso(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		// Puerta
		Bindings.bind(	pee.getPanelDireccion().getJtxfPuerta(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		// Complemento
		Bindings.bind(	pee.getPanelDireccion().getJtxfComplemento(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.COMPLEMENTO.nombre), commitOnFocusLost);
		// Localidad
		Bindings.bind(	pee.getPanelDireccion().getJtxfLocalidad(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.LOCALIDAD.nombre), commitOnFocusLost);
		// Correo Electronico
		Bindings.bind(	pee.getPanelDireccion().getJtxfCorreoElectronico(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);
		// Provincia para la Entidad Dependiente obtengo los
		// items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("Provincias"),
				pee.getPanelDireccion().getJcmbProvincia(), modeloDireccionEntidadDependiente.getModel(Direccion.Campos.COD_PROVINCIA
						.nombre));
		// construyo el item vacío
		items = new Item[1];
		// A blank start for the dependent entity's combos. setEntidad replaces it with lists
		// derived from the new entity's address.
		items[0] = new Item(null, "");
		// preparo desplegable de código postal rellenando el array de items con
		// el item vacío
		cbaCodigoPostalEntidadDependiente = new ComboBoxAdapter(items, pee.getPanelDireccion()
				.getJcmbCodigoPostal(), modeloDireccionEntidadDependiente.getModel(Direccion.Campos.COD_POSTAL.nombre));
		// preparo desplegable de municipios rellenando el array de items con el
		// item vacío
		cbaMunicipioEntidadDependiente = new ComboBoxAdapter(items, pee.getPanelDireccion()
				.getJcmbMunicipio(), modeloDireccionEntidadDependiente.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		// Telefono
		Bindings.bind(	pee.getPanelDireccion().getJtxfTelefono(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		// Telefono Movil
		Bindings.bind(	pee.getPanelDireccion().getJtxfTelefonoMovil(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre), commitOnFocusLost);
		// Fax
		Bindings.bind(	pee.getPanelDireccion().getJtxfFax(),
				modeloDireccionEntidadDependiente.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
		// Presentacion Modelo 400
		Bindings.bind(pee.getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI(),
				modeloEntidadDependiente.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_SI.nombre));
		// As for the dominant entity, the SI and NO buttons write two separate properties of the
		// dependent entity.
		Bindings.bind(pee.getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO(),
				modeloEntidadDependiente.getModel(Entidad.Campos.OBLIGADO_PRESENTAR_MODELO400_NO.nombre));
		// porcentaje de participacion
		Bindings.bind(	pee.getPanelCuotaParticipacion().getJtxfCuotaParticipacion(),
				modeloEntidadDependiente.getModel(Entidad.Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre), commitOnFocusLost);
		// fecha de Adquisicion o Perdida
		Bindings.bind(	pee.getPanelCuotaParticipacion().getJtxfFechaAdquisicion(),
				modeloEntidadDependiente.getModel(Entidad.Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre), commitOnFocusLost);
		// Reached through the same getter chain as pee, so this is the dependent entity's editing
		// panel. Its régimen combo reads "RegimenEspecialGrupoEntidades", not the dominant
		// entity's list.
		PanelRegimenesEntidad preDependiente = pe.getPanelEdicionEntidad().getPanelRegimenesEntidad();
		// comboBox para el Regimen Especial
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("RegimenEspecialGrupoEntidades"),
				preDependiente.getJcmbRegimenEspecial(), modeloEntidadDependiente.getModel(Entidad.Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre));
		// Fecha Regimen Especial
		Bindings.bind(	preDependiente.getJtxfFechaRegimenEspecial(),
				modeloEntidadDependiente.getModel(Entidad.Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre), commitOnFocusLost);
		// comboBox opcion Art 98, Ley 4/2012
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("OpcionArt98Ley4"),
				preDependiente.getJcmbOpcionArt98(), modeloEntidadDependiente.getModel(Entidad.Campos.OPCION_ART98_Ley4_2012.nombre));
		// fecha opcion Art 98, Ley 4/2012
		Bindings.bind(	preDependiente.getJtxfFechaOpcionArt98(),
				modeloEntidadDependiente.getModel(Entidad.Campos.FECHA_OPCION_ART98_Ley4_2012.nombre), commitOnFocusLost);
		// comboBox Inscripcion/Baja Registro Devolucion Mensual
		// obtengo los items del combobox
		new ComboBoxAdapter(getModuloPA().leerItems("InscripcionRegistroDevolucionMensual"),
				preDependiente.getJcmbInscripcionRegDevolucionMensual(), modeloEntidadDependiente.getModel(Entidad.Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre));
		// fecha Inscripcion/Baja Registro Devolucion Mensual
		Bindings.bind(	preDependiente.getJtxfFechaInscripcionRegDevolucionMensual(),
				modeloEntidadDependiente.getModel(Entidad.Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre), commitOnFocusLost);
	}

	/**
	 * Retorna la declaracion del modelo de presentacion incorporado al
	 * formulario.
	 * 
	 * @return la declaracion o null si el modelo no ha sido preparado.
	 */
	@Override
	public Declaracion getDeclaracion() {
		// Null-safe, so callers may ask before crearModelosDatos has run. setDeclaracion relies on
		// this still returning the previous declaration until its final step.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Entra una nueva declaración de la clase Declaracion y su vinculación
	 * al formulario.
	 * <p>
	 * Esta nueva declaración modificará el modelo.
	 * 
	 * @param declaracion
	 *            declaracion a incorporar
	 */
	@Override
	public void setDeclaracion(Object declaracion) {
		
		// quito el listener de la declaracion anterior
		modeloDeclaracion.getBean().removePropertyChangeListener(controladorPropertyChange);
		// desconecto la anterior y quito el listener
		modeloDireccionEstablecimientoPermanente.getBean().removePropertyChangeListener(getDeclaracion());
		// y la conecto la nueva declaracion
		modeloDireccionEstablecimientoPermanente.setBean(((Declaracion) declaracion).getDomicilioPermanentePrincipalEnCanarias());
		// rellena los items del desplegable de municipios
		try {
			// The municipality list comes from the province of the new address, and the
			// postal-code list below from its municipality, so both lookups must follow the
			// setBean above. Run earlier, they would fill the combos from the previous
			// declaration. This method needs crearModelosDatos to have created the models and
			// mapearObjetosAlFormulario to have created the adapters, or it throws
			// NullPointerException. The argument is cast to Declaracion throughout, so any other
			// type throws ClassCastException.
			cbaMunicipioEstablecimientoPermanente.setItems(getModuloPA().obtenerListaMunicipios(modeloDireccionEstablecimientoPermanente.getBean()
									.getCodProvincia()));
		} catch (ModeloComunException mce) {
			// A failed lookup is logged at fatal level with the full stack trace, and the method
			// carries on. setItems is not reached, so the combo keeps the items it had before,
			// which may belong to the previous declaration.
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del domicilio del establecimiento permantente: "+ExceptionUtils.getFullStackTrace(mce));
		}
		// desplegable de codigo postal
		try {
			// The postal-code list is keyed by the municipality of the new address. It is
			// attempted even if the municipality lookup above failed.
			cbaCodigoPostalEstablecimientoPermanente.setItems(getModuloPA().obtenerListaCodigoPostal(modeloDireccionEstablecimientoPermanente.getBean()
									.getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable del domicilio del establecimiento permantente: "+ExceptionUtils.getFullStackTrace(mce));
		}
		// The new declaration is passed straight from the argument, not through getDeclaracion().
		// At this point getDeclaracion() still returns the previous declaration, so using it would
		// attach the old one to the new address.
		modeloDireccionEstablecimientoPermanente.getBean().addPropertyChangeListener((Declaracion) declaracion);
				
		// desconecto la anterior y quito el listener
		modeloDireccionDomicilioNotificaciones.getBean().removePropertyChangeListener(getDeclaracion());
		// y la conecto a la nueva declaracion
		modeloDireccionDomicilioNotificaciones.setBean(((Declaracion) declaracion).getDomicilioEfectosNotificacionesEnCanarias());
		// rellena los items del desplegable de municipios
		try {
			// The notification address follows the same order: swap the bean, then refill
			// municipalities, then postal codes, then attach the declaration.
			cbaMunicipioDomicilioNotificaciones.setItems(getModuloPA().obtenerListaMunicipios(modeloDireccionDomicilioNotificaciones.getBean()
							.getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del domicilio de notificaciones: "+ExceptionUtils.getFullStackTrace(mce));
		}
		// desplegable de codigo postal
		try {
			cbaCodigoPostalDomicilioNotificaciones.setItems(getModuloPA().obtenerListaCodigoPostal(modeloDireccionDomicilioNotificaciones.getBean()
							.getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable del domicilio de notificaciones: "+ExceptionUtils.getFullStackTrace(mce));
		}
		modeloDireccionDomicilioNotificaciones.getBean().addPropertyChangeListener((Declaracion) declaracion);
		
		// desconecto la entidad dominante anterior y quito el listener
		modeloEntidadDominante.getBean().removePropertyChangeListener(getDeclaracion());
		// datos personales de la entidad dominante
		modeloDatosPersonalesEntidadDominante.getBean().removePropertyChangeListener(getDeclaracion());
		// y la conecto a la nueva declaracion
		modeloDatosPersonalesEntidadDominante.setBean(((Declaracion) declaracion).getEntidadDominante().getDatosPersonales());
		// Personal data have no dependent combos, so the listener goes back on as soon as the bean
		// is swapped.
		modeloDatosPersonalesEntidadDominante.getBean().addPropertyChangeListener((Declaracion) declaracion);
		// desconecto la direccion anterior y quito el listener
		modeloDireccionEntidadDominante.getBean().removePropertyChangeListener(getDeclaracion());
		// y la conecto a la nueva declaracion
		modeloDireccionEntidadDominante.setBean(((Declaracion) declaracion).getEntidadDominante().getDireccion());
		// rellena los items del desplegable de municipios
		try {
			// The dominant entity's address is rebound, and its combos refilled, before the entity
			// model itself is swapped further down.
			cbaMunicipioEntidadDominante.setItems(getModuloPA().obtenerListaMunicipios(modeloDireccionEntidadDominante.getBean()
											.getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable de la entidad dominante: "+ExceptionUtils.getFullStackTrace(mce));
		}
		// desplegable de codigo postal
		try {
			cbaCodigoPostalEntidadDominante.setItems(getModuloPA().obtenerListaCodigoPostal(modeloDireccionEntidadDominante.getBean()
									.getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable de la entidad dominante: "+ExceptionUtils.getFullStackTrace(mce));
		}
		modeloDireccionEntidadDominante.getBean().addPropertyChangeListener((Declaracion) declaracion);
		// conecto la entidad dominante a la nueva declaracion
		modeloEntidadDominante.setBean(((Declaracion) declaracion).getEntidadDominante());
		// The entity bean is swapped after its personal data and address. Its old listener was
		// removed at the top of this block, while getBean() still returned the previous entity.
		modeloEntidadDominante.getBean().addPropertyChangeListener((Declaracion) declaracion);
		
		// desconecto la causa de presentacion anterior y quito el listener
		modeloCausaPresentacion.getBean().removePropertyChangeListener(this.getDeclaracion());
		// y la conecto a la nueva declaracion
		modeloCausaPresentacion.setBean(((Declaracion) declaracion).getCausaPresentacion());
		// The same remove, swap, add sequence as the addresses. The removal had to come before
		// setBean, because afterwards getBean() returns the new CausaPresentacion.
		modeloCausaPresentacion.getBean().addPropertyChangeListener((Declaracion) declaracion);
		
		// se carga la declaracion
		modeloDeclaracion.setBean((Declaracion) declaracion);
		// This step must stay last. Every removePropertyChangeListener(getDeclaracion()) above
		// reaches the declaration through modeloDeclaracion, so up to this line it still returns
		// the previous declaration and the listeners come off the old sub-beans. If this setBean
		// moved up, those calls would target the new declaration and leave the old one registered
		// on the previous addresses, entity and causa.
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
	}

	/**
	 * Retorna la entidad dependiente del modelo de presentacion.
	 * 
	 * @return la entidad dependiente en edicion
	 */
	public Entidad getEntidad() {
		// Throws NullPointerException if crearModelosDatos has not run. Until setEntidad is
		// called, it returns the blank DP entity created there.
		return modeloEntidadDependiente.getBean();
	}

	/**
	 * Entra una nueva entidad de la clase Entidad y su vinculación al
	 * formulario.
	 * <p>
	 * Esta nueva entidad modificará el modelo. Si es null no se hace nada.
	 * 
	 * @param entidad
	 *            entidad a incorporar
	 */
	public void setEntidad(Entidad entidad) {
		// A null entity is ignored. The models keep the previous entity, and all its listeners
		// stay attached.
		if (entidad != null) {
			// desconecto la anterior y quito los listeners
			modeloEntidadDependiente.getBean().removePropertyChangeListener(controladorPropertyChange);
			// All removals must run before the setBean calls below, while getBean() still returns
			// the previous entity and its parts. They detach whichever declaration
			// getDeclaracion() returns now, so the previous entity is expected to have been
			// attached to that same declaration.
			modeloEntidadDependiente.getBean().removePropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesEntidadDependiente.getBean().removePropertyChangeListener(getDeclaracion());
			modeloDireccionEntidadDependiente.getBean().removePropertyChangeListener(getDeclaracion());
			// y la conecto a la nueva entidad
			modeloEntidadDependiente.setBean(entidad);
			// The personal-data and address models are rebound to the parts of the new entity, so
			// all three models edit the same Entidad.
			modeloDatosPersonalesEntidadDependiente.setBean(entidad.getDatosPersonales());
			modeloDireccionEntidadDependiente.setBean(entidad.getDireccion());
			// rellena los items del desplegable de municipios
			try {
				// The municipality list comes from the new address's province and the postal codes
				// from its municipality, so both lookups must follow the setBean calls above. A
				// failed lookup is logged, and the combo keeps its previous items.
				cbaMunicipioEntidadDependiente.setItems(getModuloPA()
						.obtenerListaMunicipios(modeloDireccionEntidadDependiente.getBean().getCodProvincia()));
			} catch (ModeloComunException mce) {
				getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
			}
			// desplegable de codigo postal
			try {
				cbaCodigoPostalEntidadDependiente.setItems(getModuloPA()
						.obtenerListaCodigoPostal(modeloDireccionEntidadDependiente.getBean().getCodMunicipio()));
			} catch (ModeloComunException mce) {
				getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
			}
			// The listeners go back on after the combos are refilled. The entity bean gets both
			// the current declaration and controladorPropertyChange, matching the two removals on
			// it at the top. Its personal data and address get only the declaration.
			modeloDireccionEntidadDependiente.getBean().addPropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesEntidadDependiente.getBean().addPropertyChangeListener(getDeclaracion());
			modeloEntidadDependiente.getBean().addPropertyChangeListener(getDeclaracion());
			// Evento para recepcion de eventos y actualizacion de la Tabla
			modeloEntidadDependiente.getBean().addPropertyChangeListener(controladorPropertyChange);
		}
	}

	/**
	 * Retorna el representante del modelo de presentacion.
	 * 
	 * @return el representante en edicion
	 */
	public Representante getRepresentante() {
		// Throws NullPointerException if crearModelosDatos has not run. Until setRepresentante is
		// called, it returns the blank representative created there.
		return modeloRepresentante.getBean();
	}

	/**
	 * Entra un nuevo representante de la clase Representante y su vinculación
	 * al formulario.
	 * <p>
	 * Este nuevo representante modificará el modelo. Si es null no se hace nada.
	 * 
	 * @param representante
	 *            nuevo a incorporar
	 */
	public void setRepresentante(Representante representante) {
		// A null representative is ignored. The previous one stays bound, with its listeners.
		if (representante != null) {
			// desconecto el anterior y quito los listeners
			modeloRepresentante.getBean().removePropertyChangeListener(controladorPropertyChange);
			// datos personales
			modeloDatosPersonalesRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
			// direccion
			modeloDireccionRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
			// y lo conecto al nuevo representante
			modeloRepresentante.setBean(representante);
			// The nested models follow the new representative, so the personal-data and address
			// panels edit its own parts.
			modeloDatosPersonalesRepresentante.setBean(representante.getDatosPersonales());
			modeloDireccionRepresentante.setBean(representante.getDireccion());
			// rellena los items del desplegable de municipios
			try {
				// As with the entity: province first, then municipality, both taken from the new
				// address. A failure is logged and the previous items stay.
				cbaMunicipioRepresentante.setItems(getModuloPA()
						.obtenerListaMunicipios(modeloDireccionRepresentante.getBean().getCodProvincia()));
			} catch (ModeloComunException mce) {
				getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
			}
			// desplegable de codigo postal
			try {
				cbaCodigoPostalRepresentante.setItems(getModuloPA().obtenerListaCodigoPostal(modeloDireccionRepresentante.getBean().getCodMunicipio()));
			} catch (ModeloComunException mce) {
				getLog().fatal("no se pudo leer la lista de items codigo postal en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
			}
			// The Representante bean itself gets only controladorPropertyChange. The declaration
			// listens to its personal data and address instead, which mirrors the three removals
			// above; the dependent entity, by contrast, also gets the declaration on the entity
			// bean.
			modeloDireccionRepresentante.getBean().addPropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesRepresentante.getBean().addPropertyChangeListener(getDeclaracion());
			modeloRepresentante.getBean().addPropertyChangeListener(controladorPropertyChange);
		}
	}

	/**
	 * Retorna el ComboBoxAdapter de municipio o código postal asociado al
	 * número de combo indicado.
	 * 
	 * @param combo
	 *            número del combo (1 a 10) del que se quiere obtener el
	 *            ComboBoxAdapter.
	 * 
	 * @return el ComboBoxAdapter asociado. Si el número es incorrecto
	 *         retorna null.
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		// Fixed numbering. Odd numbers are municipality combos and even numbers postal-code
		// combos, paired by address: 1–2 dominant entity, 3–4 permanent establishment, 5–6
		// notification address, 7–8 representative, 9–10 dependent entity. Any other number,
		// including 0 and negatives, returns null. So does any number before
		// mapearObjetosAlFormulario has created the adapters.
		ComboBoxAdapter salida = null;
		switch (combo) {
		case 1:
			salida = cbaMunicipioEntidadDominante;
			break;
		case 2:
			salida = cbaCodigoPostalEntidadDominante;
			break;
		case 3:
			salida = cbaMunicipioEstablecimientoPermanente;
			break;
		case 4:
			salida = cbaCodigoPostalEstablecimientoPermanente;
			break;
		case 5:
			salida = cbaMunicipioDomicilioNotificaciones;
			break;
		case 6:
			salida = cbaCodigoPostalDomicilioNotificaciones;
			break;
		case 7:
			salida = cbaMunicipioRepresentante;
			break;
		case 8:
			salida = cbaCodigoPostalRepresentante;
			break;
		case 9:
			salida = cbaMunicipioEntidadDependiente;
			break;
		case 10:
			salida = cbaCodigoPostalEntidadDependiente;
			break;
		// Unknown numbers fall through and leave salida as null.
		default:
		}
		return salida;
	}
	
	/**
	 * Asignado para poder detectar modificaciones en el formulario
	 * 
	 * @return Fecha de la ultima modificación, o -1 si no hay declaracion
	 */
	@Override
	public long getFechaUltimaModificacion() {
		// -1 stands for "no declaration". getDeclaracion() is read twice, and both reads give the
		// same declaration unless the model is replaced in between.
		return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1;
	}

	/*
	 * Método de ayuda.
	 *
	 * Retorna el formulario con un cast.
	 *
	 */
	@Override
	public JFrameModelo401 getJFrame() {
		// Throws ClassCastException if jframe is not a JFrameModelo401. The prepare and map
		// methods cast the same field.
		return (JFrameModelo401) jframe;
	}

	/**
	 * Devuelve el modulo que trata con la informacion
	 * 
	 * @return ModuloPA401Impl
	 * 
	 */
	@Override
	protected ModuloPA401Impl getModuloPA() {
		// Narrowing cast. It holds as long as the base class returns the module passed to the
		// constructor, which only accepts a ModuloPA401Impl.
		return (ModuloPA401Impl) super.getModuloPA();
	}
	
	/**
	 * Log
	 */
	Logger getLog() {
		// Lazy set-up of a static logger without synchronisation. Two threads may both call
		// getLogger, but log4j returns the same Logger for the same name, so either assignment
		// gives the same result.
		if (log == null) {
			log = Logger.getLogger(Bindings401.class);
		}
		return log;
	}

}
