package org.bravanor.ext.pa.mod401.logica.dto;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * A Persona that also holds its role in a group of entities (dominant DM or dependent DP). It
 * keeps the regime, art. 98 and monthly refund register choices with their dates. Every setter
 * fires a property change only when the stored value really changes.
 */
public class Entidad extends Persona {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all instances. The setters log each accepted change at debug level before
	 * notifying listeners.
	 */
	private static Logger log = Logger.getLogger(Entidad.class);
	// ==================================================================================================================
	// Constantes
	// ==================================================================================================================
	/** Identificación de la opción al régimen especial de grupo de entidades */
	public final static String REGIMEN_ESPECIAL_GRUPO_ENTIDADES_OPCION = "OP";
	/** Identificación de la renuncia al régimen especial de grupo de entidades */
	public final static String REGIMEN_ESPECIAL_GRUPO_ENTIDADES_RENUNCIA = "RE";
	/** Identificación de la exclusión del régimen especial de grupo de entidades */
	public final static String REGIMEN_ESPECIAL_GRUPO_ENTIDADES_EXCLUSION = "EX";
	/** Identificación de la opción del articulo 98.cinco de la Ley 4 de 2012 */
	public final static String ART98_CINCO_LEY4_2012_OPCION = "OP";
	/** Identificación de la renuncia del articulo 98.cinco de la Ley 4 de 2012 */
	public final static String ART98_CINCO_LEY4_2012_RENUNCIA = "RE";
	/** Indicador de alta en el registro de devolución mensual */
	public final static String INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL_ALTA = "AL";
	/** Indicador de baja en el registro de devolución mensual */
	public final static String INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL_BAJA = "BA";
	/** Valor para indicador: La entidad está obligada a presentar declaración modelo 400 */
	public final static String OBLIGADO_PRESENTAR_MODELO_400 = "SI";
	/** Valor para indicador: La entidad NO está obligada a presentar declaración modelo 400 */
	public final static String NO_OBLIGADO_PRESENTAR_MODELO_400 = "NO";

	/** Límite inferior de la cuota de participación para las comunicaciones en general */
	public final static int LIMITE_INFERIOR_CUOTA_PARTICIPACION_GENERAL = 0;
	/** Límite superior de la cuota de participación para las comunicaciones en general */
	public final static int LIMITE_SUPERIOR_CUOTA_PARTICIPACION_GENERAL = 100;
	/** Límite inferior de la cuota de participación para una opción del art. 98 */
	public final static int LIMITE_INFERIOR_CUOTA_PARTICIPACION_OPCION_ART98 = 50;
	/** Límite superior de la cuota de participación para una opción del art. 98 */
	public final static int LIMITE_SUPERIOR_CUOTA_PARTICIPACION_OPCION_ART98 = 100;
	/** Límite inferior de la cuota de participación para una opción al RGE */
	public final static int LIMITE_INFERIOR_CUOTA_PARTICIPACION_OPCION = 50;
	/** Límite superior de la cuota de participación para una opción al RGE */
	public final static int LIMITE_SUPERIOR_CUOTA_PARTICIPACION_OPCION = 100;
	/** Límite inferior de la cuota de participación para una exclusión de una EDE */
	public final static int LIMITE_INFERIOR_CUOTA_PARTICIPACION_EXCLUSION_ENTIDADES = 0;
	/** Límite superior de la cuota de participación para una exclusión de una EDE */
	public final static int LIMITE_SUPERIOR_CUOTA_PARTICIPACION_EXCLUSION_ENTIDADES = 49;

	// ==================================================================================================================
	// Campos
	// ==================================================================================================================
	/** Identificación de la Entidad */
	public enum TipoEntidad {
		DM, DP;

		public String value() {
			return name();
		}

		/**
		 * Enum.valueOf needs the exact constant name. Any other text throws
		 * IllegalArgumentException, and null throws NullPointerException.
		 */
		public static TipoEntidad fromValue(String v) {
			return valueOf(v);
		}

		/**
		 * This overloads equals with a TipoEntidad parameter and does not override equals(Object).
		 * A call whose argument has static type Object uses the inherited enum equals. A null
		 * argument gives false.
		 */
		public boolean equals(TipoEntidad td) {
			return (td != null) ? value().equals(td.value()) : false;
		}
	}

	/** Información de los datos normalizados de una entidad */
	public enum Campos {
		TIPO_ENTIDAD("tipoEntidad"),
		FECHA_ACUERDO("fechaAcuerdo"),
		FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES("fechaRegimenEspecialGrupoEntidades"),
		FECHA_OPCION_ART98_Ley4_2012("fechaOpcionArt98Ley4"),
		FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL("fechaInscripcionRegistroDevolucionMensual"),
		FECHA_ADQUISICION_PERDIDA_DOMINIO("fechaAdquisicionPerdidaDominio"),
		INDICADOR_SITUACION_ENTIDAD("indicadorSituacionEntidad"),
		REGIMEN_ESPECIAL_GRUPO_ENTIDADES("regimenEspecialGrupoEntidades"),
		OPCION_ART98_Ley4_2012("opcionArt98Ley4"),
		INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL("inscripcionRegistroDevolucionMensual"),
		/**
		 * Holds at most 3 characters of digits, enough for the upper limit 100 of every
		 * participation range. It is the only field with a size and a format. Every other field
		 * leaves both null.
		 */
		CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE("cuotaParticipacionEntidadDominante", 3, "[0-9]+$"),
		OBLIGADO_PRESENTAR_MODELO400("obligadoPresentarModelo400"),
		OBLIGADO_PRESENTAR_MODELO400_SI("obligadoPresentarModelo400_SI"),
		OBLIGADO_PRESENTAR_MODELO400_NO("obligadoPresentarModelo400_NO");
		// ========================================
		// Datos
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Fields built without a size or format keep both null. Code reading tamano or formato
		 * must allow for null.
		 */
		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	// ==================================================================================================================
	// Atributos
	// ==================================================================================================================
	/** Tipo de Entidad (DM - Dominante, DP - Dependiente) */
	private Entidad.TipoEntidad tipoEntidad;
	/** Fecha de regimen especial de grupo entidades */
	private String fechaRegimenEspecialGrupoEntidades;
	/** Fecha de opcion del articulo 98 de la ley 4 de 2012 */
	private String fechaOpcionArt98Ley4;
	/** Fecha de insripcion en el registro de entidades con devolucion mensual */
	private String fechaInscripcionRegistroDevolucionMensual;
	/** Fecha de adquisicion o perdida del dominio de la entidad dominante */
	private String fechaAdquisicionPerdidaDominio;

	/** Régimen especial del grupo de entidades. Indica si en el grupo se está aplicando el régimen especial de grupo de entidades.<br>
	 * OP si se optó por la aplicación del régimen especial.<br>
	 * RE si se renuncia a la aplicación del régimen especial.<br>
	 * EX si hay exclusión del régimen especial */
	private String regimenEspecialGrupoEntidades;
	/** Opción al art. 98 de la ley 4 de 2012.<br>
	 * OP si se opta.<br>
	 * RE si se renuncia */
	private String opcionArt98Ley4;
	/** Inscripción al régimen de devolución mensual. Indica si el sujeto pasivo va a inscribirse en el registro de entidades
	 * con devolución mensual.<br>
	 * AL si se alta en el registro.<br>
	 * BA si se da de baja en el registro */
	private String inscripcionRegistroDevolucionMensual;
	/** Cuota de participación en el capital de la entidad dominante */
	private String cuotaParticipacionEntidadDominante;
	/** Indica si la entidad está obligada a presentar declaración modelo 400 */
	private String obligadoPresentarModelo400;
	/** Indica si la entidad está obligada a presentar declaración modelo 400 */
	private Boolean obligadoPresentarModelo400_SI;
	/** Indica si la entidad NO está obligada a presentar declaración modelo 400 */
	private Boolean obligadoPresentarModelo400_NO;

	// ==================================================================================================================
	// Constructores
	// ==================================================================================================================
	/** Constructor de la clase */
	public Entidad() {
		// Leaves the type null, so isEntidadDominante and isEntidadDependiente both return false
		// until a type is set.
		this(null);
	}

	/** Constructor de la clase */
	public Entidad(Entidad.TipoEntidad tipoEntidad) {
		super();
		this.tipoEntidad = tipoEntidad;
	}

	// ==================================================================================================================
	// Métodos de interfaz Entidad
	// ==================================================================================================================
	/** Indica si la entidad es dominante.
	 * 
	 * @return <b>true</b> si la entidad es dominante. En caso contrario, <b>false</b> */
	public boolean isEntidadDominante() {
		// An entity with no type is neither dominant nor dependent.
		return (getTipoEntidad() != null) ? Entidad.TipoEntidad.DM.equals(getTipoEntidad()) : false;
	}

	/** Indica si la entidad es dependiente.
	 * 
	 * @return <b>true</b> si la entidad es dependiente. En caso contrario, <b>false</b> */
	public boolean isEntidadDependiente() {
		return (getTipoEntidad() != null) ? Entidad.TipoEntidad.DP.equals(getTipoEntidad()) : false;
	}

	/** @return el Tipo de entidad (DM - Dominante, DP - Dependiente) */
	public Entidad.TipoEntidad getTipoEntidad() {
		return this.tipoEntidad;
	}

	/** @param tipoEntidad nuevo valor de Tipo de entidad (DM - Dominante, DP - Dependiente) */
	public void setTipoEntidad(Entidad.TipoEntidad tipoEntidad) {
		this.tipoEntidad = tipoEntidad;
	}

	/**
	 * Null and "" mean no value, but a blank string such as " " counts as present.
	 */
	public boolean existeRegimenEspecialGrupoEntidades() {
		return StringUtils.isNotEmpty(getRegimenEspecialGrupoEntidades());
	}

	public boolean getRegimenEspecialGrupoEntidadesOpcion() {
		// The constant goes first, so a null field gives false instead of an exception.
		// REGIMEN_ESPECIAL_GRUPO_ENTIDADES_OPCION and ART98_CINCO_LEY4_2012_OPCION share the text
		// OP but apply to different fields.
		return REGIMEN_ESPECIAL_GRUPO_ENTIDADES_OPCION.equals(getRegimenEspecialGrupoEntidades());
	}

	public boolean getRegimenEspecialGrupoEntidadesRenuncia() {
		return REGIMEN_ESPECIAL_GRUPO_ENTIDADES_RENUNCIA.equals(getRegimenEspecialGrupoEntidades());
	}

	public boolean getRegimenEspecialGrupoEntidadesExclusion() {
		return REGIMEN_ESPECIAL_GRUPO_ENTIDADES_EXCLUSION.equals(getRegimenEspecialGrupoEntidades());
	}

	public boolean hayFechaRegimenEspecialGrupoEntidades() {
		return PAValidacionUtils.existeFecha(getFechaRegimenEspecialGrupoEntidades());
	}

	public boolean existeOpcionArt98Ley4() {
		return StringUtils.isNotEmpty(getOpcionArt98Ley4());
	}

	public boolean getOpcionArt98Ley4Opcion() {
		// True only for the exact text OP. Empty, null or any other value gives false.
		return ART98_CINCO_LEY4_2012_OPCION.equals(getOpcionArt98Ley4());
	}

	public boolean getOpcionArt98Ley4Renuncia() {
		return ART98_CINCO_LEY4_2012_RENUNCIA.equals(getOpcionArt98Ley4());
	}

	public boolean hayFechaOpcionArt98Ley4() {
		return PAValidacionUtils.existeFecha(getFechaOpcionArt98Ley4());
	}

	public boolean existeInscripcionRegistroDevolucionMensual() {
		return StringUtils.isNotEmpty(getInscripcionRegistroDevolucionMensual());
	}

	/**
	 * True only for the exact text AL. BA and empty values give false.
	 */
	public boolean getInscripcionRegistroDevolucionMensualAlta() {
		return INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL_ALTA.equals(getInscripcionRegistroDevolucionMensual());
	}

	public boolean getInscripcionRegistroDevolucionMensualBaja() {
		return INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL_BAJA.equals(getInscripcionRegistroDevolucionMensual());
	}

	public boolean hayFechaInscripcionRegistroDevolucionMensual() {
		return PAValidacionUtils.existeFecha(getFechaInscripcionRegistroDevolucionMensual());
	}

	/**
	 * True when the regime code or its date is present; the other one may still be empty.
	 */
	public boolean hayRegimenEspecialGrupoEntidades() {
		return existeRegimenEspecialGrupoEntidades() || hayFechaRegimenEspecialGrupoEntidades();
	}

	/**
	 * True when the art. 98 code or its date is present.
	 */
	public boolean hayOpcionArt98Ley4() {
		return existeOpcionArt98Ley4() || hayFechaOpcionArt98Ley4();
	}

	/**
	 * True when the register code or its date is present.
	 */
	public boolean hayInscripcionRegistroDevolucionMensual() {
		return existeInscripcionRegistroDevolucionMensual() || hayFechaInscripcionRegistroDevolucionMensual();
	}

	/**
	 * A dominant entity never gets a participation share. A null type is not dominant, so it can
	 * pass. The share is allowed only when a causa is given, it is not the individual renunciation
	 * of dependent entities, and it is not a monthly refund register notice.
	 */
	public boolean isPermitidaCuotaParticipacionEntidadDominante(CausaPresentacion causa) {
		if (isEntidadDominante()) {
			return false;
		}
		if (causa == null) {
			return false;
		}

		return (!causa.isRenunciaRegimenEspecialIndividualEntidadesDependientes()) && !causa.getComunicacionAltaBajaRegistroDevolucionMensual();
	}

	/**
	 * Required only for a non-dominant entity with a causa that reports a renunciation of the
	 * special regime. It is also required when the causa reports an art. 98 notice and this
	 * entity's own art. 98 value is OP.
	 */
	public boolean isObligatoriaCuotaParticipacionEntidadDominante(CausaPresentacion causa) {
		if (isEntidadDominante()) {
			return false;
		}
		if (causa == null) {
			return false;
		}

		return causa.existeComunicacionRenunciaRegimenEspecial() || (causa.getComunicacionOpcionRenunciaArt98Ley4() && ART98_CINCO_LEY4_2012_OPCION.equals(getOpcionArt98Ley4()));
	}

	/** @return el Fecha de regimen especial de grupo entidades */
	public String getFechaRegimenEspecialGrupoEntidades() {
		return this.fechaRegimenEspecialGrupoEntidades;
	}

	/** @param fechaRegimenEspecialGrupoEntidades nuevo valor de Fecha de regimen especial de grupo entidades */
	public void setFechaRegimenEspecialGrupoEntidades(String fechaRegimenEspecialGrupoEntidades) {
		String anterior = this.fechaRegimenEspecialGrupoEntidades;
		String nuevo = fechaRegimenEspecialGrupoEntidades;
		// The new value is stored only if it differs from the old one and
		// PAUtils.isSetMascaraFecha returns false for the pair. Otherwise the value is discarded,
		// not just the event, and the old date stays.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaRegimenEspecialGrupoEntidades = fechaRegimenEspecialGrupoEntidades;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.FECHA_REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, anterior, nuevo);
		}
	}

	/** @return el Fecha de opcion del articulo 98 de la ley 4 de 2012 */
	public String getFechaOpcionArt98Ley4() {
		return this.fechaOpcionArt98Ley4;
	}

	/** @param fechaOpcionArt98Ley4 nuevo valor de Fecha de opcion del articulo 98 de la ley 4 de 2012 */
	public void setFechaOpcionArt98Ley4(String fechaOpcionArt98Ley4) {
		String anterior = this.fechaOpcionArt98Ley4;
		String nuevo = fechaOpcionArt98Ley4;
		// Same rule as the other date setters: an unchanged value, or a pair that
		// isSetMascaraFecha accepts, leaves the field and the listeners untouched.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaOpcionArt98Ley4 = fechaOpcionArt98Ley4;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_OPCION_ART98_Ley4_2012.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.FECHA_OPCION_ART98_Ley4_2012.nombre, anterior, nuevo);
		}
	}

	/** @return el Fecha de insripcion en el registro de entidades con devolucion mensual */
	public String getFechaInscripcionRegistroDevolucionMensual() {
		return this.fechaInscripcionRegistroDevolucionMensual;
	}

	/** @param fechaInscripcionRegistroDevolucionMensual nuevo valor de Fecha de insripcion en el registro de entidades con devolucion
	 *        mensual */
	public void setFechaInscripcionRegistroDevolucionMensual(String fechaInscripcionRegistroDevolucionMensual) {
		String anterior = this.fechaInscripcionRegistroDevolucionMensual;
		String nuevo = fechaInscripcionRegistroDevolucionMensual;
		// Same rule as the other date setters: unchanged values and pairs that isSetMascaraFecha
		// accepts are dropped without notice.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaInscripcionRegistroDevolucionMensual = fechaInscripcionRegistroDevolucionMensual;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.FECHA_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, anterior, nuevo);
		}
	}

	/** @return el Fecha de adquisicion o perdida del dominio de la entidad dominante */
	public String getFechaAdquisicionPerdidaDominio() {
		return this.fechaAdquisicionPerdidaDominio;
	}

	/** @param fechaAdquisicionPerdidaDominio nuevo valor de Fecha de adquisicion o perdida del dominio de la entidad dominante */
	public void setFechaAdquisicionPerdidaDominio(String fechaAdquisicionPerdidaDominio) {
		String anterior = this.fechaAdquisicionPerdidaDominio;
		String nuevo = fechaAdquisicionPerdidaDominio;
		// Same rule as the other date setters: unchanged values and pairs that isSetMascaraFecha
		// accepts are dropped without notice.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaAdquisicionPerdidaDominio = fechaAdquisicionPerdidaDominio;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.FECHA_ADQUISICION_PERDIDA_DOMINIO.nombre, anterior, nuevo);
		}
	}

	/** @return el Régimen especial del grupo de entidades. Indica si en el grupo se está aplicando el régimen especial de grupo de
	 *         entidades. */
	public String getRegimenEspecialGrupoEntidades() {
		return this.regimenEspecialGrupoEntidades;
	}

	/** @param regimenEspecialGrupoEntidades nuevo valor de Régimen especial del grupo de entidades. Indica si en el grupo se está
	 *        aplicando el régimen especial de grupo de entidades. */
	public void setRegimenEspecialGrupoEntidades(String regimenEspecialGrupoEntidades) {
		String anterior = this.regimenEspecialGrupoEntidades;
		String nuevo = regimenEspecialGrupoEntidades;
		// Uses a plain null-safe comparison, so null and "" count as different values. Switching
		// between them stores the new value and fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.regimenEspecialGrupoEntidades = regimenEspecialGrupoEntidades;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.REGIMEN_ESPECIAL_GRUPO_ENTIDADES.nombre, anterior, nuevo);
		}
	}

	/** @return el Opción al art. 98 de la ley 4 de 2012. */
	public String getOpcionArt98Ley4() {
		return this.opcionArt98Ley4;
	}

	/** @param opcionArt98Ley4 nuevo valor de Opción al art. 98 de la ley 4 de 2012. */
	public void setOpcionArt98Ley4(String opcionArt98Ley4) {
		String anterior = this.opcionArt98Ley4;
		String nuevo = opcionArt98Ley4;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.opcionArt98Ley4 = opcionArt98Ley4;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.OPCION_ART98_Ley4_2012.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.OPCION_ART98_Ley4_2012.nombre, anterior, nuevo);
		}
	}

	/** @return el Inscripción al régimen de devolución mensual. Indica si el sujeto pasivo va a inscribirse en el registro de
	 *         entidades con devolución mensual. */
	public String getInscripcionRegistroDevolucionMensual() {
		return this.inscripcionRegistroDevolucionMensual;
	}

	/** @param inscripcionRegistroDevolucionMensual nuevo valor de Inscripción al régimen de devolución mensual. Indica si el sujeto
	 *        pasivo va a inscribirse en el registro de entidades con devolución mensual. */
	public void setInscripcionRegistroDevolucionMensual(String inscripcionRegistroDevolucionMensual) {
		String anterior = this.inscripcionRegistroDevolucionMensual;
		String nuevo = inscripcionRegistroDevolucionMensual;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.inscripcionRegistroDevolucionMensual = inscripcionRegistroDevolucionMensual;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL.nombre, anterior, nuevo);
		}
	}

	/** @return la Cuota de participación en el capital de la entidad dominante como entero, o -1 si está vacía o no es numérica */
	public int getCuotaParticipacionEntidadDominanteEntera() {
		// Null and "" both give -1, as does any text that Integer.parseInt rejects. For example
		// "42" gives 42, "4a" gives -1, and "2147483648" overflows int and also gives -1.
		if (StringUtils.isEmpty(getCuotaParticipacionEntidadDominante())) {
			return -1;
		}
		try {
			return Integer.parseInt(getCuotaParticipacionEntidadDominante());
		}
		catch (Exception e) {
			return -1;
		}

	}

	/** @return el Cuota de participación en el capital de la entidad dominante */
	public String getCuotaParticipacionEntidadDominante() {
		return this.cuotaParticipacionEntidadDominante;
	}

	/** @param cuotaParticipacionEntidadDominante nuevo valor de Cuota de participación en el capital de la entidad dominante */
	public void setCuotaParticipacionEntidadDominante(String cuotaParticipacionEntidadDominante) {
		String anterior = this.cuotaParticipacionEntidadDominante;
		String nuevo = cuotaParticipacionEntidadDominante;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.cuotaParticipacionEntidadDominante = cuotaParticipacionEntidadDominante;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.CUOTA_PARTICIPACION_ENTIDAD_DOMINANTE.nombre, anterior, nuevo);
		}
	}

	/** @return el Indica si la entidad está obligada a presentar declaración modelo 400 */
	public String getObligadoPresentarModelo400() {
		return this.obligadoPresentarModelo400;
	}

	/** @param obligadoPresentarModelo400 nuevo valor de Indica si la entidad está obligada a presentar declaración modelo 400 */
	public void setObligadoPresentarModelo400(String obligadoPresentarModelo400) {
		String anterior = this.obligadoPresentarModelo400;
		String nuevo = obligadoPresentarModelo400;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.obligadoPresentarModelo400 = obligadoPresentarModelo400;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.OBLIGADO_PRESENTAR_MODELO400.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.OBLIGADO_PRESENTAR_MODELO400.nombre, anterior, nuevo);
		}
	}

	/** @return el Indica si la entidad está obligada a presentar declaración modelo 400 */
	public boolean isObligadoPresentarModelo400() {
		// True only when the code is exactly SI. An empty or null code counts as not obligated.
		return OBLIGADO_PRESENTAR_MODELO_400.equals(getObligadoPresentarModelo400());
	}

	/** @return el Indica si la entidad está obligada a presentar declaración modelo 400 <b>SI</b> */
	public Boolean getObligadoPresentarModelo400_SI() {
		// Never returns null. An unset flag reads as false, so callers cannot tell "unset" from
		// "explicitly false" through this getter.
		return (obligadoPresentarModelo400_SI == null) ? Boolean.FALSE.booleanValue() : obligadoPresentarModelo400_SI.booleanValue();
	}

	/** @param obligadoPresentarModelo400_SI nuevo valor de Indica si la entidad está obligada a presentar declaración modelo 400
	 *        <b>SI</b> */
	public void setObligadoPresentarModelo400_SI(Boolean obligadoPresentarModelo400_SI) {
		Boolean anterior = this.obligadoPresentarModelo400_SI;
		Boolean nuevo = obligadoPresentarModelo400_SI;
		// Fires only when the stored Boolean really changes: null to a value, a value to null, or
		// TRUE to FALSE and back. Going from null to FALSE still fires, even though the getter
		// reads false both before and after.
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null)) || ((anterior != null) && (nuevo != null) && (anterior.booleanValue() != nuevo.booleanValue()))) {
			this.obligadoPresentarModelo400_SI = obligadoPresentarModelo400_SI;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.OBLIGADO_PRESENTAR_MODELO400_SI.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.OBLIGADO_PRESENTAR_MODELO400_SI.nombre, anterior, nuevo);
		}
	}

	/** @return el Indica si la entidad está obligada a presentar declaración modelo 400 <b>NO</b> */
	public Boolean getObligadoPresentarModelo400_NO() {
		// Never returns null. An unset flag reads as false, the same as an explicit FALSE.
		return (obligadoPresentarModelo400_NO == null) ? Boolean.FALSE.booleanValue() : obligadoPresentarModelo400_NO.booleanValue();
	}

	/** @param obligadoPresentarModelo400_NO nuevo valor de Indica si la entidad está obligada a presentar declaración modelo 400
	 *        <b>NO</b> */
	public void setObligadoPresentarModelo400_NO(Boolean obligadoPresentarModelo400_NO) {
		Boolean anterior = this.obligadoPresentarModelo400_NO;
		Boolean nuevo = obligadoPresentarModelo400_NO;
		// Same change test as the _SI setter: null and FALSE count as different values here,
		// though the getter shows both as false.
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null)) || ((anterior != null) && (nuevo != null) && (anterior.booleanValue() != nuevo.booleanValue()))) {
			this.obligadoPresentarModelo400_NO = obligadoPresentarModelo400_NO;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.OBLIGADO_PRESENTAR_MODELO400_NO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Notifica el cambio
			firePropertyChange(Campos.OBLIGADO_PRESENTAR_MODELO400_NO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns a new Entidad, not a Persona, holding the same field values as this one.
	 */
	@Override
	public Entidad clonar() {
		// The type passed here is overwritten again by copia, which also copies tipoEntidad.
		Entidad entidad = new Entidad(getTipoEntidad());
		copia(entidad);
		return entidad;
	}

	/**
	 * Copies every field of this entity into the target by direct assignment, so the target fires
	 * no property change events. A null target is ignored.
	 */
	public void copia(Entidad entidad) {
		if (entidad != null) {
			super.copia(entidad);
			entidad.tipoEntidad = getTipoEntidad();
			entidad.fechaRegimenEspecialGrupoEntidades = getFechaRegimenEspecialGrupoEntidades();
			entidad.fechaOpcionArt98Ley4 = getFechaOpcionArt98Ley4();
			entidad.fechaInscripcionRegistroDevolucionMensual = getFechaInscripcionRegistroDevolucionMensual();
			entidad.regimenEspecialGrupoEntidades = getRegimenEspecialGrupoEntidades();
			entidad.opcionArt98Ley4 = getOpcionArt98Ley4();
			entidad.inscripcionRegistroDevolucionMensual = getInscripcionRegistroDevolucionMensual();
			entidad.cuotaParticipacionEntidadDominante = getCuotaParticipacionEntidadDominante();
			entidad.fechaAdquisicionPerdidaDominio = getFechaAdquisicionPerdidaDominio();

			entidad.obligadoPresentarModelo400 = getObligadoPresentarModelo400();
			// The null check keeps an unset flag unset in the copy. Copying through the getter
			// alone would turn null into FALSE.
			entidad.obligadoPresentarModelo400_NO = (obligadoPresentarModelo400_NO == null) ? null : getObligadoPresentarModelo400_NO();
			entidad.obligadoPresentarModelo400_SI = (obligadoPresentarModelo400_SI == null) ? null : getObligadoPresentarModelo400_SI();

		}
	}

	@Override
	public void inicializa() {
		super.inicializa();

		// Assigns fields directly instead of through the setters, so no change events or debug
		// logs are produced. The defaults agree with each other: the code is NO, _SI is false and
		// _NO is true. The entity type is not reset.
		this.regimenEspecialGrupoEntidades = "";
		this.opcionArt98Ley4 = "";
		this.inscripcionRegistroDevolucionMensual = "";
		this.fechaRegimenEspecialGrupoEntidades = "";
		this.fechaOpcionArt98Ley4 = "";
		this.fechaInscripcionRegistroDevolucionMensual = "";
		this.cuotaParticipacionEntidadDominante = "";
		this.fechaAdquisicionPerdidaDominio = "";
		this.obligadoPresentarModelo400 = NO_OBLIGADO_PRESENTAR_MODELO_400;
		this.obligadoPresentarModelo400_SI = false;
		this.obligadoPresentarModelo400_NO = true;
	}

	@Override
	public String toString() {
		// A null type prints as null. Any non-null type other than DM prints as "dependiente".
		return "Entidad: " + "[Nif=" + getNif() + ", Nombre=" + getNombre() + ", Obligacion presentar modelo 400=" + getObligadoPresentarModelo400()
				+ ", Tipo entidad=" + ((getTipoEntidad() == null) ? null : (isEntidadDominante() ? "dominante" : "dependiente")) + "]";
	}
}
