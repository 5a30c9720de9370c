/*
 * Keeps a set of Boolean flags and two string selectors as a bindable bean, where each setter
 * fires a property change named after its Campos constant so bound views and listeners stay in
 * step. Getters read a null Boolean as false, and the is and existe methods combine those getters
 * into groupings: any modification, the choices with or without dependent entities, and which
 * value each string selector holds. copia, clonar and inicializa write fields directly and so
 * notify no listeners; callers that need views refreshed must go through the setters.
 */
package org.bravanor.ext.pa.mod401.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Extends the JGoodies Binding Model, whose firePropertyChange notifies registered
 * PropertyChangeListeners; every setter in this class reports its accepted changes through it.
 */
public class CausaPresentacion extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Used only by the setters, to trace each accepted change at debug level.
	 */
	private static Logger log = Logger.getLogger(CausaPresentacion.class);

	/**
	 * The two values compared against comunicacionRenunciaRegimenEspecial by
	 * isRenunciaRegimenEspecialIndividualEntidadesDependientes and
	 * isRenunciaRegimenEspecialGlobalGrupoEntidades. Matching uses String.equals, so text that
	 * differs in case or spacing matches neither.
	 */
	public static final String COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_INDIVIDUAL = "individual";
	public static final String COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_GLOBAL = "global";
	/**
	 * The three values compared against comunicacionExclusionPerdidaCeseRegimenEspecial by
	 * isExclusionRegimenEspecial, isPerdidaRegimenEspecial and isCeseRegimenEspecial. All three
	 * share that one field, so at most one of those checks can be true at a time.
	 */
	public static final String COMUNICACION_EXCLUSION_REGIMEN_ESPECIAL = "exclusion";
	public static final String COMUNICACION_PERDIDA_REGIMEN_ESPECIAL = "perdida";
	public static final String COMUNICACION_CESE_REGIMEN_ESPECIAL = "cese";

	/**
	 * String fields may hold null, an empty string or any text. The existe checks treat null and
	 * empty alike as no choice.
	 */
	private String descripcionOtrosModificacion;
	private String comunicacionRenunciaRegimenEspecial;
	private String comunicacionExclusionPerdidaCeseRegimenEspecial;
	/**
	 * Boolean flags stay null until a setter or inicializa assigns them. Every Boolean getter
	 * turns null into false, so callers never receive null from a getter.
	 */
	private Boolean comunicacionOpcionRegimenEspecial;
	private Boolean modificacionDomicilioFiscalEntidadDominante;
	private Boolean transformacionSocialEntidadDominante;
	private Boolean cambioDenominacionEntidadDominante;
	private Boolean modificacionOtrosDatosIdentificativosEntidadDominante;
	private Boolean modificacionDatosIdentificativosEntidadesDependientes;
	private Boolean modificacionOtrosDatosCensales;
	private Boolean comunicacionIntegracionNuevasEntidadesDependientesGrupo;
	private Boolean comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras;
	private Boolean comunicacionOpcionRenunciaArt98Ley4;
	private Boolean comunicacionAltaBajaRegistroDevolucionMensual;
	private Boolean otrosModificacion;

	/**
	 * Property names passed to firePropertyChange and written to the debug log. A listener or
	 * binding must use the same nombre string to receive a setter's events.
	 */
	public enum Campos {
		COMUNICACION_OPCION_REGIMEN_ESPECIAL("comunicacionOpcionRegimenEspecial"),
		MODIFICACION("modificacion"),
		MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE("modificacionDomicilioFiscalEntidadDominante"),
		TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE("transformacionSocialEntidadDominante"),
		CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE("cambioDenominacionEntidadDominante"),
		MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE("modificacionOtrosDatosIdentificativosEntidadDominante"),
		MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES("modificacionDatosIdentificativosEntidadesDependientes"),
		MODIFICACION_OTROS_DATOS_CENSALES("modificacionOtrosDatosCensales"),
		COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO("comunicacionIntegracionNuevasEntidadesDependientesGrupo"),
		COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS("comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras"),
		COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012("comunicacionOpcionRenunciaArt98Ley4"),
		COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL("comunicacionAltaBajaRegistroDevolucionMensual"),
		OTROS_MODIFICACION("otrosModificacion"),
		DESCRIPCION_OTROS_MODIFICACION("descripcionOtrosModificacion"),
		COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL("comunicacionRenunciaRegimenEspecial"),
		COMUNICACION_RENUNCIA_EXCLUSION_PERDIDA_CESE("comunicacionRenunciaExclusionPerdidaCese"),
		COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_ENTIDADES_DEPENDIENTES("comunicacionRenunciaRegimenEspecialIndividualEntidadesDependientes"),
		COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_GLOBAL("comunicacionRenunciaRegimenEspecialGlobal"),
		COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL("comunicacionExclusionPerdidaCeseRegimenEspecial"),
		COMUNICACION_EXCLUSION_REGIMEN_ESPECIAL_ENTIDADES_DEPENDIENTES("comunicacionExclusionRegimenEspecialEntidadesDependientes"),
		COMUNICACION_PERDIDA_REGIMEN_ESPECIAL_ENTIDAD_DOMINANTE("comunicacionPerdidaRegimenEspecialEntidadDominante"),
		COMUNICACION_CESE_REGIMEN_ESPECIAL_ENTIDAD_DOMINANTE("comunicacionCeseRegimenEspecialEntidadDominante");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Every constant is built with this one-argument constructor, so tamano and formato are
		 * null for all of them; the chained constructors only pass null along.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	/**
	 * @return the comunicacionOpcionRegimenEspecial
	 */
	public Boolean getComunicacionOpcionRegimenEspecial() {
		// Null reads as false, so the first call before any setter returns false rather than null.
		return comunicacionOpcionRegimenEspecial != null ? comunicacionOpcionRegimenEspecial : false;
	}

	/**
	 * @param comunicacionOpcionRegimenEspecial
	 *            el comunicacionOpcionRegimenEspecial a establecer
	 */
	public void setComunicacionOpcionRegimenEspecial(Boolean comunicacionOpcionRegimenEspecial) {
		Boolean anterior = this.comunicacionOpcionRegimenEspecial;
		Boolean nuevo = comunicacionOpcionRegimenEspecial;
		// The condition is true only when the stored value actually changes: null to non-null,
		// non-null to null, or true to false and back. Passing an equal value, or null over null,
		// skips the assignment, the log line and the event. Passing null where false is stored
		// still counts as a change and fires, even though the getter returns false both before and
		// after.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			// The field is assigned before the event fires, so a listener that calls the getter
			// inside its handler already reads the new value.
			this.comunicacionOpcionRegimenEspecial = comunicacionOpcionRegimenEspecial;
			// The message is concatenated before debug is called. It tags the line with this
			// instance's hashCode and the old and new raw values.
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Old and new values are passed raw, so listeners may receive null where the getter
			// would return false.
			firePropertyChange(Campos.COMUNICACION_OPCION_REGIMEN_ESPECIAL.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the modificacionDomicilioFiscalEntidadDominante
	 */
	public Boolean getModificacionDomicilioFiscalEntidadDominante() {
		return modificacionDomicilioFiscalEntidadDominante != null ? modificacionDomicilioFiscalEntidadDominante
				: false;
	}

	/**
	 * Uses the same change test, log line and event order as setComunicacionOpcionRegimenEspecial;
	 * only the field and the Campos name differ. Each Boolean setter below repeats this pattern.
	 */
	public void setModificacionDomicilioFiscalEntidadDominante(Boolean modificacionDomicilioFiscalEntidadDominante) {
		Boolean anterior = this.modificacionDomicilioFiscalEntidadDominante;
		Boolean nuevo = modificacionDomicilioFiscalEntidadDominante;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.modificacionDomicilioFiscalEntidadDominante = modificacionDomicilioFiscalEntidadDominante;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.MODIFICACION_DOMICILIO_FISCAL_ENTIDAD_DOMINANTE.nombre, anterior, nuevo);
		}
	}

	public Boolean getTransformacionSocialEntidadDominante() {
		return transformacionSocialEntidadDominante != null ? transformacionSocialEntidadDominante : false;
	}

	public void setTransformacionSocialEntidadDominante(Boolean transformacionSocialEntidadDominante) {
		Boolean anterior = this.transformacionSocialEntidadDominante;
		Boolean nuevo = transformacionSocialEntidadDominante;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.transformacionSocialEntidadDominante = transformacionSocialEntidadDominante;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.TRANSFORMACION_SOCIAL_ENTIDAD_DOMINANTE.nombre, anterior, nuevo);
		}
	}

	public Boolean getCambioDenominacionEntidadDominante() {
		return cambioDenominacionEntidadDominante != null ? cambioDenominacionEntidadDominante : false;
	}

	public void setCambioDenominacionEntidadDominante(Boolean cambioDenominacionEntidadDominante) {
		Boolean anterior = this.cambioDenominacionEntidadDominante;
		Boolean nuevo = cambioDenominacionEntidadDominante;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.cambioDenominacionEntidadDominante = cambioDenominacionEntidadDominante;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.CAMBIO_DENOMINACION_ENTIDAD_DOMINANTE.nombre, anterior, nuevo);
		}
	}

	public Boolean getModificacionOtrosDatosIdentificativosEntidadDominante() {
		return modificacionOtrosDatosIdentificativosEntidadDominante != null ? modificacionOtrosDatosIdentificativosEntidadDominante
				: false;
	}

	public void setModificacionOtrosDatosIdentificativosEntidadDominante(
			Boolean modificacionOtrosDatosIdentificativosEntidadDominante) {
		Boolean anterior = this.modificacionOtrosDatosIdentificativosEntidadDominante;
		Boolean nuevo = modificacionOtrosDatosIdentificativosEntidadDominante;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.modificacionOtrosDatosIdentificativosEntidadDominante = modificacionOtrosDatosIdentificativosEntidadDominante;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.MODIFICACION_OTROS_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE.nombre, anterior,
					nuevo);
		}
	}

	public Boolean getModificacionDatosIdentificativosEntidadesDependientes() {
		return modificacionDatosIdentificativosEntidadesDependientes != null ? modificacionDatosIdentificativosEntidadesDependientes
				: false;
	}

	public void setModificacionDatosIdentificativosEntidadesDependientes(
			Boolean modificacionDatosIdentificativosEntidadesDependientes) {
		Boolean anterior = this.modificacionDatosIdentificativosEntidadesDependientes;
		Boolean nuevo = modificacionDatosIdentificativosEntidadesDependientes;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.modificacionDatosIdentificativosEntidadesDependientes = modificacionDatosIdentificativosEntidadesDependientes;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.MODIFICACION_DATOS_IDENTIFICATIVOS_ENTIDADES_DEPENDIENTES.nombre, anterior, nuevo);
		}
	}

	public Boolean getModificacionOtrosDatosCensales() {
		return modificacionOtrosDatosCensales != null ? modificacionOtrosDatosCensales : false;
	}

	public void setModificacionOtrosDatosCensales(Boolean modificacionOtrosDatosCensales) {
		Boolean anterior = this.modificacionOtrosDatosCensales;
		Boolean nuevo = modificacionOtrosDatosCensales;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.modificacionOtrosDatosCensales = modificacionOtrosDatosCensales;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.MODIFICACION_OTROS_DATOS_CENSALES.nombre, anterior, nuevo);
		}
	}

	public Boolean getComunicacionIntegracionNuevasEntidadesDependientesGrupo() {
		return comunicacionIntegracionNuevasEntidadesDependientesGrupo != null ? comunicacionIntegracionNuevasEntidadesDependientesGrupo
				: false;
	}

	public void setComunicacionIntegracionNuevasEntidadesDependientesGrupo(
			Boolean comunicacionIntegracionNuevasEntidadesDependientesGrupo) {
		Boolean anterior = this.comunicacionIntegracionNuevasEntidadesDependientesGrupo;
		Boolean nuevo = comunicacionIntegracionNuevasEntidadesDependientesGrupo;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.comunicacionIntegracionNuevasEntidadesDependientesGrupo = comunicacionIntegracionNuevasEntidadesDependientesGrupo;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO.nombre, anterior,
					nuevo);
		}
	}

	public Boolean getComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras() {
		return comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras != null ? comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras
				: false;
	}

	public void setComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras(
			Boolean comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras) {
		Boolean anterior = this.comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras;
		Boolean nuevo = comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras = comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMUNICACION_INTEGRACION_NUEVAS_ENTIDADES_DEPENDIENTES_GRUPO_OTRAS.nombre,
					anterior, nuevo);
		}
	}

	public Boolean getComunicacionOpcionRenunciaArt98Ley4() {
		return comunicacionOpcionRenunciaArt98Ley4 != null ? comunicacionOpcionRenunciaArt98Ley4 : false;
	}

	public void setComunicacionOpcionRenunciaArt98Ley4(Boolean comunicacionOpcionRenunciaArt98Ley4) {
		Boolean anterior = this.comunicacionOpcionRenunciaArt98Ley4;
		Boolean nuevo = comunicacionOpcionRenunciaArt98Ley4;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.comunicacionOpcionRenunciaArt98Ley4 = comunicacionOpcionRenunciaArt98Ley4;
			// The constant is named COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012, but its nombre
			// equals this property's bean name, and that name is what listeners match on.
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMUNICACION_OPCION_RENUNCIA_ART98_Ley4_2012.nombre, anterior, nuevo);
		}
	}

	public Boolean getComunicacionAltaBajaRegistroDevolucionMensual() {
		return comunicacionAltaBajaRegistroDevolucionMensual != null ? comunicacionAltaBajaRegistroDevolucionMensual
				: false;
	}

	public void setComunicacionAltaBajaRegistroDevolucionMensual(
			Boolean comunicacionAltaBajaRegistroDevolucionMensual) {
		Boolean anterior = this.comunicacionAltaBajaRegistroDevolucionMensual;
		Boolean nuevo = comunicacionAltaBajaRegistroDevolucionMensual;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.comunicacionAltaBajaRegistroDevolucionMensual = comunicacionAltaBajaRegistroDevolucionMensual;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMUNICACION_ALTA_BAJA_REGISTRO_DEVOLUCION_MENSUAL.nombre, anterior, nuevo);
		}
	}

	public Boolean getOtrosModificacion() {
		return otrosModificacion != null ? otrosModificacion : false;
	}

	public void setOtrosModificacion(Boolean otrosModificacion) {
		Boolean anterior = this.otrosModificacion;
		Boolean nuevo = otrosModificacion;
		if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.otrosModificacion = otrosModificacion;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.OTROS_MODIFICACION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.OTROS_MODIFICACION.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the descripcionOtrosModificacion
	 */
	public String getDescripcionOtrosModificacion() {
		// Unlike the Boolean getters, this returns null until a value is set or inicializa runs;
		// there is no empty-string default.
		return descripcionOtrosModificacion;
	}

	/**
	 * @param descripcionOtrosModificacion
	 */
	public void setDescripcionOtrosModificacion(String descripcionOtrosModificacion) {
		String anterior = this.descripcionOtrosModificacion;
		String nuevo = descripcionOtrosModificacion;
		// StringUtils.equals is null-safe. Null against null counts as equal, so nothing fires,
		// while null against an empty string counts as a change and fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionOtrosModificacion = descripcionOtrosModificacion;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.DESCRIPCION_OTROS_MODIFICACION.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_OTROS_MODIFICACION.nombre, anterior, nuevo);
		}
	}

	public String getComunicacionRenunciaRegimenEspecial() {
		return comunicacionRenunciaRegimenEspecial;
	}

	public void setComunicacionRenunciaRegimenEspecial(String comunicacionRenunciaRegimenEspecial) {
		String anterior = this.comunicacionRenunciaRegimenEspecial;
		String nuevo = comunicacionRenunciaRegimenEspecial;
		// Any text is stored as given. A value other than the two renunciation constants makes
		// existeComunicacionRenunciaRegimenEspecial true, yet matches neither the individual check
		// nor the global check.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.comunicacionRenunciaRegimenEspecial = comunicacionRenunciaRegimenEspecial;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL.nombre, anterior, nuevo);
		}
	}

	public String getComunicacionExclusionPerdidaCeseRegimenEspecial() {
		return comunicacionExclusionPerdidaCeseRegimenEspecial;
	}

	public void setComunicacionExclusionPerdidaCeseRegimenEspecial(
			String comunicacionExclusionPerdidaCeseRegimenEspecial) {
		String anterior = this.comunicacionExclusionPerdidaCeseRegimenEspecial;
		String nuevo = comunicacionExclusionPerdidaCeseRegimenEspecial;
		// As with the renunciation selector, any non-empty text counts as present here, but only
		// exclusion, perdida or cese satisfies one of the three specific checks.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.comunicacionExclusionPerdidaCeseRegimenEspecial = comunicacionExclusionPerdidaCeseRegimenEspecial;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMUNICACION_EXCLUSION_PERDIDA_CESE_REGIMEN_ESPECIAL.nombre, anterior, nuevo);
		}
	}

	/**
	 * Unboxes the getter's result. This cannot throw, because the getter never returns null.
	 */
	public boolean isOpcionAplicacionRegimenEspecial() {
		return getComunicacionOpcionRegimenEspecial();
	}

	public boolean isModificacion() {
		// True if any of the eleven modification flags is set. comunicacionOpcionRegimenEspecial
		// and both string selectors are not counted. Evaluation stops at the first getter that
		// returns true.
		return getModificacionDomicilioFiscalEntidadDominante() || getTransformacionSocialEntidadDominante()
				|| getCambioDenominacionEntidadDominante()
				|| getModificacionOtrosDatosIdentificativosEntidadDominante()
				|| getModificacionDatosIdentificativosEntidadesDependientes()
				|| getModificacionOtrosDatosCensales()
				|| getComunicacionIntegracionNuevasEntidadesDependientesGrupo()
				|| getComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras()
				|| getComunicacionOpcionRenunciaArt98Ley4()
				|| getComunicacionAltaBajaRegistroDevolucionMensual() || getOtrosModificacion();
	}

	/**
	 * Existen comunicaciones de renuncia o exclusion, perdida o cese del regimen especial
	 */
	public boolean existeRenunciaExclusionPerdidaCeseRegimenEspecial() {
		// True when either string selector holds non-empty text, whatever that text is.
		return existeComunicacionRenunciaRegimenEspecial() || existeComunicacionExclusionPerdidaCeseRegimenEspecial();
	}

	public boolean existeComunicacionIntegracionNuevasEntidadesDependientesGrupo() {
		// True if either integration flag is set. isCausaConEntidadDependiente reads both flags
		// through this method.
		return getComunicacionIntegracionNuevasEntidadesDependientesGrupo()
				|| getComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras();
	}

	public boolean existeComunicacionRenunciaRegimenEspecial() {
		// isNotEmpty is false both for null and for the empty string that inicializa stores, so
		// both states mean no renunciation.
		return StringUtils.isNotEmpty(getComunicacionRenunciaRegimenEspecial());
	}

	public boolean isRenunciaRegimenEspecialIndividualEntidadesDependientes() {
		// The constant is the receiver of equals, so a null selector yields false instead of a
		// NullPointerException.
		return COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_INDIVIDUAL.equals(getComunicacionRenunciaRegimenEspecial());
	}

	public boolean isRenunciaRegimenEspecialGlobalGrupoEntidades() {
		// Same null-safe comparison as the individual check. For example, a selector holding
		// global makes this true and the individual check false.
		return COMUNICACION_RENUNCIA_REGIMEN_ESPECIAL_GLOBAL.equals(getComunicacionRenunciaRegimenEspecial());
	}

	public boolean existeComunicacionExclusionPerdidaCeseRegimenEspecial() {
		return StringUtils.isNotEmpty(getComunicacionExclusionPerdidaCeseRegimenEspecial());
	}

	/**
	 * Delegates to isExclusionRegimenEspecial, so it is true only for the exact exclusion value.
	 * existeComunicacionExclusionPerdidaCeseRegimenEspecial, by contrast, accepts any non-empty
	 * text.
	 */
	public boolean existeComunicacionExclusionRegimenEspecial() {
		return isExclusionRegimenEspecial();
	}

	public boolean existeComunicacionPerdidaCeseRegimenEspecial() {
		// True only for the exact perdida or cese values. Unrecognised non-empty text in the
		// selector makes this false.
		return isPerdidaRegimenEspecial() || isCeseRegimenEspecial();
	}

	public boolean isExclusionRegimenEspecial() {
		// Exact, case-sensitive match on the shared selector. isPerdidaRegimenEspecial and
		// isCeseRegimenEspecial read the same field, so at most one of the three is true.
		return COMUNICACION_EXCLUSION_REGIMEN_ESPECIAL.equals(getComunicacionExclusionPerdidaCeseRegimenEspecial());
	}

	public boolean isPerdidaRegimenEspecial() {
		return COMUNICACION_PERDIDA_REGIMEN_ESPECIAL.equals(getComunicacionExclusionPerdidaCeseRegimenEspecial());
	}

	public boolean isCeseRegimenEspecial() {
		return COMUNICACION_CESE_REGIMEN_ESPECIAL.equals(getComunicacionExclusionPerdidaCeseRegimenEspecial());
	}

	/**
	 * True for a global renunciation or for the perdida or cese values. A single selector value
	 * lands in at most one of this group and isCausaConEntidadDependiente: global gives true here,
	 * while individual or exclusion gives true there. Flags set alongside a selector value can
	 * still make both groups true at once.
	 */
	public boolean isCausaSinEntidadDependiente() {
		return isRenunciaRegimenEspecialGlobalGrupoEntidades() || isPerdidaRegimenEspecial()
				|| isCeseRegimenEspecial();
	}

	public boolean isCausaConEntidadDependiente() {
		// Combines the regime-option flag, both integration flags, the Art98Ley4 and
		// AltaBajaRegistroDevolucionMensual flags, an individual renunciation and an exclusion.
		// For example, a selector holding perdida adds nothing here and counts toward
		// isCausaSinEntidadDependiente instead.
		return isOpcionAplicacionRegimenEspecial() || existeComunicacionIntegracionNuevasEntidadesDependientesGrupo()
				|| getComunicacionOpcionRenunciaArt98Ley4()
				|| getComunicacionAltaBajaRegistroDevolucionMensual()
				|| isRenunciaRegimenEspecialIndividualEntidadesDependientes()
				|| existeComunicacionExclusionRegimenEspecial();
	}

	public boolean isCausaConPosibleEntidadDependiente() {
		// Covers the seven isModificacion flags that isCausaConEntidadDependiente does not test.
		// The other four isModificacion flags, namely the two integration flags, Art98Ley4 and
		// AltaBajaRegistroDevolucionMensual, are tested there instead.
		return getModificacionDomicilioFiscalEntidadDominante() || getTransformacionSocialEntidadDominante()
				|| getCambioDenominacionEntidadDominante()
				|| getModificacionOtrosDatosIdentificativosEntidadDominante()
				|| getModificacionDatosIdentificativosEntidadesDependientes()
				|| getModificacionOtrosDatosCensales()
				|| getOtrosModificacion();
	}

	public CausaPresentacion clonar() {
		// The new instance has no listeners yet, so filling it through copia, which fires no
		// events, loses nothing.
		CausaPresentacion causaPresentacion = new CausaPresentacion();
		copia(causaPresentacion);
		return causaPresentacion;
	}

	/**
	 * Copia los valores en la causa indicada asignando directamente los campos, sin disparar eventos de cambio.
	 * 
	 * @param causaPresentacion
	 *            causa destino de la copia
	 */
	public void copia(CausaPresentacion causaPresentacion) {
		// A null target makes the call do nothing, with no error raised.
		if (causaPresentacion != null) {
			// Booleans are copied through the getters, so a null flag in the source becomes false
			// in the copy. Both objects then report the same getter values, even though their
			// stored fields differ.
			causaPresentacion.comunicacionOpcionRegimenEspecial = getComunicacionOpcionRegimenEspecial();
			causaPresentacion.modificacionDomicilioFiscalEntidadDominante = getModificacionDomicilioFiscalEntidadDominante();
			causaPresentacion.transformacionSocialEntidadDominante = getTransformacionSocialEntidadDominante();
			causaPresentacion.cambioDenominacionEntidadDominante = getCambioDenominacionEntidadDominante();
			causaPresentacion.modificacionOtrosDatosIdentificativosEntidadDominante = getModificacionOtrosDatosIdentificativosEntidadDominante();
			causaPresentacion.modificacionDatosIdentificativosEntidadesDependientes = getModificacionDatosIdentificativosEntidadesDependientes();
			causaPresentacion.modificacionOtrosDatosCensales = getModificacionOtrosDatosCensales();
			causaPresentacion.comunicacionIntegracionNuevasEntidadesDependientesGrupo = getComunicacionIntegracionNuevasEntidadesDependientesGrupo();
			causaPresentacion.comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras = getComunicacionIntegracionNuevasEntidadesDependientesGrupoOtras();
			causaPresentacion.comunicacionOpcionRenunciaArt98Ley4 = getComunicacionOpcionRenunciaArt98Ley4();
			causaPresentacion.comunicacionAltaBajaRegistroDevolucionMensual = getComunicacionAltaBajaRegistroDevolucionMensual();
			causaPresentacion.otrosModificacion = getOtrosModificacion();
			// Strings are copied as stored, so null and empty stay distinct. Because String is
			// immutable, both objects can safely share the instance.
			causaPresentacion.descripcionOtrosModificacion = getDescripcionOtrosModificacion();
			causaPresentacion.comunicacionRenunciaRegimenEspecial = getComunicacionRenunciaRegimenEspecial();
			causaPresentacion.comunicacionExclusionPerdidaCeseRegimenEspecial = getComunicacionExclusionPerdidaCeseRegimenEspecial();
		}
	}

	public void inicializa() {
		// Direct assignment fires no events, so bound views keep showing old values until a setter
		// runs or the view refreshes. Afterwards every flag is false and every string is empty, so
		// every is and existe check returns false.
		comunicacionRenunciaRegimenEspecial = "";
		comunicacionExclusionPerdidaCeseRegimenEspecial = "";
		comunicacionOpcionRegimenEspecial = false;
		modificacionDomicilioFiscalEntidadDominante = false;
		transformacionSocialEntidadDominante = false;
		cambioDenominacionEntidadDominante = false;
		modificacionOtrosDatosIdentificativosEntidadDominante = false;
		modificacionDatosIdentificativosEntidadesDependientes = false;
		modificacionOtrosDatosCensales = false;
		comunicacionIntegracionNuevasEntidadesDependientesGrupo = false;
		comunicacionIntegracionNuevasEntidadesDependientesGrupoOtras = false;
		comunicacionOpcionRenunciaArt98Ley4 = false;
		comunicacionAltaBajaRegistroDevolucionMensual = false;
		otrosModificacion = false;
		descripcionOtrosModificacion = "";
		comunicacionRenunciaRegimenEspecial = "";
		comunicacionExclusionPerdidaCeseRegimenEspecial = "";
	}

	@Override
	public String toString() {
		// Prints four derived checks rather than the raw fields. Two instances with different
		// selector text, such as global and individual, therefore print the same line.
		return "Causa presentacion: [ OpcionRegEspecial= " + isOpcionAplicacionRegimenEspecial() + ", Modificacion= "
				+ isModificacion() + ", RenunciaRegEspecial= " + existeComunicacionRenunciaRegimenEspecial()
				+ ", ExclusionPerdidaCese= " + existeComunicacionExclusionPerdidaCeseRegimenEspecial() + " ]";
	}
}
