package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Clase para gestionar las opciones tributarias definidas para un modelo de
 * declaración
 */
public class OpcionesTributarias extends Model {
	
	/**
	 * Property changes are announced through the bound-bean support of the JGoodies Model
	 * superclass. Every setter below, except the one for the description, fires an event under the
	 * name held in Campos.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Enumeración para definir los nombres de los campos
	 *
	 */
	public enum Campos {
		
		/**
		 * Each entry pairs a property name, used both as the change-event name and in the debug
		 * log, with a size and an optional format. The Boolean options declare size 1 and format
		 * "[SN]". The date declares size 10 and the type code size 2, both with a null format.
		 */
		AUTOLIQUIDACION_CONJUNTA("autoliquidacionConjunta",1, "[SN]"),
		
		REGISTRO_DEVOLUCION_MENSUAL("registroDevolucionMensual",1, "[SN]"), 
		REGIMEN_ESPECIAL_CRITERIO_CAJA("regimenEspecialCriterioCaja",1, "[SN]"),
		REGIMEN_APLICABLE_ARTICULO_98_CINCO("regimenAplicableArticulo98cinco",1, "[SN]"),
		GRAN_EMPRESA("granEmpresa",1, "[SN]"),
		REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO("regimenEspecialPequenoEmpresario",1, "[SN]"),
		DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA("destinatarioOperacionesRegimenEspecialCriterioCaja",1, "[SN]"),
		ENTIDAD_NO_ESTABLECIDA_CON_OBLIGACIONES_PERIODICAS("entidadNoEstablecidaConObligacionesPeriodicas",1, "[SN]"),
		CONCURSO_ACREEDORES("concursoAcreedores",1, "[SN]"),
		FECHA_AUTO_CONCURSO_ACREEDORES("fechaAutoConcursoAcreedores", 10),
		CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES("codigoTipoAutoliquidacionConcursoAcreedores", 2),
		EXISTE_VOLUMEN_ANUAL_OPERACIONES_ARTICULO_66("existeVolumenAnualOperacionesArticulo66",1, "[SN]");

		/** Nombre del campo */
		public final String nombre;
		/** Formato */
		public final String formato;
		/** Tamaño */
		public final Integer tamano;
		
		/**
		 * Constructor
		 * @param nombre
		 */
		Campos(final String nombre) {
			// A name-only entry gets a null size and a null format through the chained
			// constructors.
			this(nombre, null);
		}
		
		/**
		 * Constructor
		 * @param nombre
		 * @param tamano
		 */
		Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}
		
		/**
		 * Constructor
		 * @param nombre
		 * @param tamano
		 * @param formato
		 */
		Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}	
	
	/** Logger */
	private static Logger log = LogManager.getLogger(OpcionesTributarias.class);
	
	/**
	 * Autoliquidación Conjunta
	 */
	private Boolean autoliquidacionConjunta;
	
	/**
	 * Registro de Devoluciones Mensuales
	 */
	private Boolean registroDevolucionMensual;
	
	/**
	 * Opción_REQUISITOS_ESPECIALES_DETERMINADAS_ENTIDADES
	 */
	private Boolean regimenEspecialCriterioCaja; 
	
	/**
	 * Régimen especial del artículo 98Cinco del Reglamento del IVA
	 * Opción_REQUISITOS_ESPECIALES_DETERMINADAS_ENTIDADES
	 */
	private Boolean regimenAplicableArticulo98cinco;  
	
	
	/**
	 * Opción_TIPOS_CONTRIBUYENTE
	 */
	private Boolean granEmpresa;
	
	/**
	 * Opción_TIPOS_CONTRIBUYENTE
	 */
	private Boolean regimenEspecialPequenoEmpresario;

	/**
	 * Opción_REQUISITOS_ESPECIALES_DETERMINADAS_ENTIDADES
	 */
	private Boolean destinatarioOperacionesRegimenEspecialCriterioCaja;
	
	/**
	 * Opción_REQUISITOS_ESPECIALES_DETERMINADAS_ENTIDADES
	 */
	private Boolean entidadNoEstablecidaConObligacionesPeriodicas;
	
	
	
	/**
	 * Operador en concurso de acreedores con autorización para 
	 * continuar.
	 */	
	private Boolean concursoAcreedores;
	
	/** Fecha de auto de declaración de concurso de acreedores con autorización para continuar la actividad. */
	private String 	fechaAutoConcursoAcreedores;
	
	/** Código de Tipo Autoliquidación Concurso Acreedores (Alta/Modificación/Baja). */
	private String 	codigoTipoAutoliquidacionConcursoAcreedores;
	
	/** Descripción Tipo Autoliquidación Concurso de Acreedores. */
	private String 	descripcionTipoAutoliquidacionConcursoAcreedores;
	
	
	/** Existe volumen anual operaciones artículo 66 opción operadores Entidades intracomunitarias */
	private Boolean existeVolumenAnualOperacionesArticulo66;


	/**
	 * @return the autoliquidacionConjunta
	 */
	public Boolean getAutoliquidacionConjunta() {
		// A null field reads as FALSE, so this getter never returns null, even before the option
		// has been set.
		return autoliquidacionConjunta == null ? Boolean.FALSE : autoliquidacionConjunta;
	}

	/**
	 * @param autoliquidacionConjunta the autoliquidacionConjunta to set
	 */
	public void setAutoliquidacionConjunta(final Boolean autoliquidacionConjunta) {
		final Boolean anterior = this.autoliquidacionConjunta;
		final Boolean nuevo = autoliquidacionConjunta;
		// The event fires only on a real change, and null counts as different from FALSE. Example:
		// setting FALSE on a fresh instance fires null to FALSE, even though the getter returned
		// FALSE before and after. Setting the same value twice fires only once.
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			// The field is assigned before the event so that listeners calling the getter during
			// the event already read the new value.
			this.autoliquidacionConjunta = nuevo;
			// hashCode tags the log line with this instance, so entries from different option
			// objects can be told apart.
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.AUTOLIQUIDACION_CONJUNTA.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			// The old and new values are passed as stored, not normalised, so listeners can
			// receive null on either side.
			firePropertyChange(Campos.AUTOLIQUIDACION_CONJUNTA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the registroDevolucionMensual
	 */
	public Boolean getRegistroDevolucionMensual() {
		return registroDevolucionMensual == null ? Boolean.FALSE : registroDevolucionMensual;
	}

	/**
	 * @param registroDevolucionMensual the registroDevolucionMensual to set
	 */
	public void setRegistroDevolucionMensual(final Boolean registroDevolucionMensual) {
		final Boolean anterior = this.registroDevolucionMensual;
		final Boolean nuevo = registroDevolucionMensual;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.registroDevolucionMensual = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the regimenEspecialCriterioCaja
	 */
	public Boolean getRegimenEspecialCriterioCaja() {
		return regimenEspecialCriterioCaja == null ? Boolean.FALSE : regimenEspecialCriterioCaja;
	}

	/**
	 * @param regimenEspecialCriterioCaja the regimenEspecialCriterioCaja to set
	 */
	public void setRegimenEspecialCriterioCaja(final Boolean regimenEspecialCriterioCaja) {
		final Boolean anterior = this.regimenEspecialCriterioCaja;
		final Boolean nuevo = regimenEspecialCriterioCaja;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.regimenEspecialCriterioCaja = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the regimenAplicableArticulo98cinco
	 */
	public Boolean getRegimenAplicableArticulo98cinco() {
		return regimenAplicableArticulo98cinco == null ? Boolean.FALSE : regimenAplicableArticulo98cinco;
	}

	/**
	 * @param regimenAplicableArticulo98 the regimenAplicableArticulo98cinco to set
	 */
	public void setRegimenAplicableArticulo98cinco(final Boolean regimenAplicableArticulo98) {
		final Boolean anterior = this.regimenAplicableArticulo98cinco;
		final Boolean nuevo = regimenAplicableArticulo98;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.regimenAplicableArticulo98cinco = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.REGIMEN_APLICABLE_ARTICULO_98_CINCO.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.REGIMEN_APLICABLE_ARTICULO_98_CINCO.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * @return the destinatarioOperacionesRegimenEspecialCriterioCaja
	 */
	public Boolean getDestinatarioOperacionesRegimenEspecialCriterioCaja() {
		return destinatarioOperacionesRegimenEspecialCriterioCaja == null ? Boolean.FALSE : destinatarioOperacionesRegimenEspecialCriterioCaja;
	}

	/**
	 * @param destinatarioOperacionesRegimenEspecialCriterioCaja the destinatarioOperacionesRegimenEspecialCriterioCaja to set
	 */
	public void setDestinatarioOperacionesRegimenEspecialCriterioCaja(
			final Boolean destinatarioOperacionesRegimenEspecialCriterioCaja) {
		final Boolean anterior = this.destinatarioOperacionesRegimenEspecialCriterioCaja;
		final Boolean nuevo = destinatarioOperacionesRegimenEspecialCriterioCaja;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.destinatarioOperacionesRegimenEspecialCriterioCaja = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the entidadNoEstablecidaConObligacionesPeriodicas
	 */
	public Boolean getEntidadNoEstablecidaConObligacionesPeriodicas() {
		return entidadNoEstablecidaConObligacionesPeriodicas == null ? Boolean.FALSE : entidadNoEstablecidaConObligacionesPeriodicas;
	}

	/**
	 * @param entidadNoEstablecidaConObligacionesPeriodicas the entidadNoEstablecidaConObligacionesPeriodicas to set
	 */
	public void setEntidadNoEstablecidaConObligacionesPeriodicas(
			final Boolean entidadNoEstablecidaConObligacionesPeriodicas) {
		final Boolean anterior = this.entidadNoEstablecidaConObligacionesPeriodicas;
		final Boolean nuevo = entidadNoEstablecidaConObligacionesPeriodicas;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.entidadNoEstablecidaConObligacionesPeriodicas = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.ENTIDAD_NO_ESTABLECIDA_CON_OBLIGACIONES_PERIODICAS.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.ENTIDAD_NO_ESTABLECIDA_CON_OBLIGACIONES_PERIODICAS.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Obtiene el Régimen Especial de Pequeño Empresario.
	 * @return Boolean: regimen especial pequeño empresario.
	 */
	public Boolean getRegimenEspecialPequenoEmpresario() {
		return regimenEspecialPequenoEmpresario == null ? Boolean.FALSE : regimenEspecialPequenoEmpresario;
	}

	/**
	 * Asigna el régimen especial de pequeño Empresario.
	 * @param regimenEspecialPequenoEmpresario
	 */
	public void setRegimenEspecialPequenoEmpresario(final Boolean regimenEspecialPequenoEmpresario) {
		final Boolean anterior = this.regimenEspecialPequenoEmpresario;
		final Boolean nuevo = regimenEspecialPequenoEmpresario;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.regimenEspecialPequenoEmpresario = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Obtiene la fecha de declaración de concurso de acreedores
	 * @return String valor de la fecha de declaración de concurso de acreedores.
	 */
	public String getFechaAutoConcursoAcreedores() {
		// Unlike the Boolean getters, this returns the field as it is, so it is null until a value
		// is set or inicializa runs.
		return this.fechaAutoConcursoAcreedores;
	}

	/**
	 * Asigna la fecha de declaración de concurso de Acreedores.
	 * @param fechaAutoConcursoAcreedores es el valor a asignar.
	 */
	public void setFechaAutoConcursoAcreedores(final String fechaAutoConcursoAcreedores) {
		final String anterior = this.fechaAutoConcursoAcreedores;
		final String nuevo = fechaAutoConcursoAcreedores;
		// StringUtils.equals is null-safe but treats null and "" as different. Example: after
		// inicializa the field holds "", and setting null fires "" to null.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaAutoConcursoAcreedores = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Obtiene el código del tipo de autoliquidación de concurso de acreedores.
	 * @return String valor del código del tipo de autoliquidación para concurso de acreedores
	 */
	public String getCodigoTipoAutoliquidacionConcursoAcreedores() {
		return this.codigoTipoAutoliquidacionConcursoAcreedores;
	}
	
	/**
	 * Asigna el código del tipo de autoliquidación para concurso de acreedores.
	 * @param codTipoAutoliquidacionConcursoAcreedores es el código del tipo de autoliquidación.
	 */
	public void setCodigoTipoAutoliquidacionConcursoAcreedores(final String codTipoAutoliquidacionConcursoAcreedores) {
		final String anterior = this.codigoTipoAutoliquidacionConcursoAcreedores;
		final String nuevo = codTipoAutoliquidacionConcursoAcreedores;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoTipoAutoliquidacionConcursoAcreedores = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtiene la descripción del tipo de autoliquidación de concurso acreedores.
	 * @return String - valor de este campo.
	 */
	public String getDescripcionTipoAutoliquidacionConcursoAcreedores() {
		return descripcionTipoAutoliquidacionConcursoAcreedores;
	}

	/**
	 * Asigna la descripción del tipo de autoliquidación de concurso de Acreedores.
	 * @param descripcionTipoAutoliquidacionConcursoAcreedores
	 */
	public void setDescripcionTipoAutoliquidacionConcursoAcreedores(String descripcionTipoAutoliquidacionConcursoAcreedores) {
		// Neither logs nor fires a change event, so property listeners never hear about this
		// value.
		this.descripcionTipoAutoliquidacionConcursoAcreedores = descripcionTipoAutoliquidacionConcursoAcreedores;
	}
	
	/**
	 * Obtiene la Gran Empresa.
	 * @return Boolean: gran empresa
	 */
	public Boolean getGranEmpresa() {
		return granEmpresa == null ? Boolean.FALSE : granEmpresa;
	}

	/**
	 * Asigna la opción Gran Empresa.
	 * @param granEmpresa
	 */
	public void setGranEmpresa(final Boolean granEmpresa) {
		final Boolean anterior = this.granEmpresa;
		final Boolean nuevo = granEmpresa;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.granEmpresa = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.GRAN_EMPRESA.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.GRAN_EMPRESA.nombre, anterior, nuevo);
		}
	}
	
	
	/**
	 * Obtiene la opción Operador en Concurso de Acreedores.
	 * @return Boolean: valor de la opción.
	 */
	public Boolean getConcursoAcreedores() {
		return concursoAcreedores == null ? Boolean.FALSE : concursoAcreedores;
	}
	
	/**
	 * Asigna el valor de la opción operador en concurso de acreedores.
	 * @param concursoAcreedores es el valor que se desea asignar.
	 */
	public void setConcursoAcreedores(final Boolean concursoAcreedores) {
		final Boolean anterior = this.concursoAcreedores;
		final Boolean nuevo = concursoAcreedores;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.concursoAcreedores = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.CONCURSO_ACREEDORES.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CONCURSO_ACREEDORES.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Get metodo del campo existeVolumenAnualOperacionesArticulo66
	 *
	 * @return el campo existeVolumenAnualOperacionesArticulo66
	 */
	public Boolean getExisteVolumenAnualOperacionesArticulo66() {
		// Unlike the other Boolean getters, this one does not turn null into FALSE. It yields null
		// until a value is set or inicializa runs.
		return existeVolumenAnualOperacionesArticulo66;
	}

	/**
	 * Set metodo del campo existeVolumenAnualOperacionesArticulo66
	 *
	 * @param existeVolumenAnualOperacionesArticulo66 el existeVolumenAnualOperacionesArticulo66 a establecer
	 */
	public void setExisteVolumenAnualOperacionesArticulo66(final Boolean existeVolumenAnualOperacionesArticulo66) {
		final Boolean anterior = this.existeVolumenAnualOperacionesArticulo66;
		final Boolean nuevo = existeVolumenAnualOperacionesArticulo66;
		if ((anterior == null && nuevo != null) || 
			(anterior != null && nuevo == null) || 
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.existeVolumenAnualOperacionesArticulo66 = nuevo;
			log.debug(new StringBuilder("[ref=").append(hashCode())
				.append(", campo = ").append(Campos.EXISTE_VOLUMEN_ANUAL_OPERACIONES_ARTICULO_66.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.EXISTE_VOLUMEN_ANUAL_OPERACIONES_ARTICULO_66.nombre, anterior, nuevo);
		}
	}

	/**
	 * Copia las opciones de este objeto en el objeto que se recibe.
	 * @param opcionesTributarias objeto destino en el que se establecerán los valores.
	 */
	public void copia(final OpcionesTributarias opcionesTributarias) {
		
		// A null target is ignored without error. Values go from this object into the argument,
		// not the other way.
		if (opcionesTributarias != null) {
			// Fields are written directly, so the target fires no change events. Boolean options
			// pass through the getters, so a null here arrives in the target as FALSE, except
			// existeVolumenAnualOperacionesArticulo66, whose getter passes null through.
			// autoliquidacionConjunta is not copied and keeps the target's value.
			opcionesTributarias.registroDevolucionMensual = this.getRegistroDevolucionMensual();
			opcionesTributarias.regimenEspecialCriterioCaja = this.getRegimenEspecialCriterioCaja();
			opcionesTributarias.granEmpresa = this.getGranEmpresa();
			opcionesTributarias.regimenEspecialPequenoEmpresario = this.getRegimenEspecialPequenoEmpresario();
			opcionesTributarias.regimenAplicableArticulo98cinco = this.getRegimenAplicableArticulo98cinco();
			opcionesTributarias.destinatarioOperacionesRegimenEspecialCriterioCaja = this.getDestinatarioOperacionesRegimenEspecialCriterioCaja();
			opcionesTributarias.entidadNoEstablecidaConObligacionesPeriodicas = this.getEntidadNoEstablecidaConObligacionesPeriodicas();
			opcionesTributarias.concursoAcreedores = this.getConcursoAcreedores();
			/** Información relativa a operador en concurso de acreedores con autorización para continuar la actividad */
			opcionesTributarias.fechaAutoConcursoAcreedores = this.getFechaAutoConcursoAcreedores();
			// Strings are copied by reference, null included, with no conversion to "".
			opcionesTributarias.codigoTipoAutoliquidacionConcursoAcreedores = this.getCodigoTipoAutoliquidacionConcursoAcreedores();
			opcionesTributarias.descripcionTipoAutoliquidacionConcursoAcreedores = this.getDescripcionTipoAutoliquidacionConcursoAcreedores();
			
			/** Existe volumen anual operaciones artículo 66 */
			opcionesTributarias.existeVolumenAnualOperacionesArticulo66 = this.getExisteVolumenAnualOperacionesArticulo66();
			
		}
		
	}
	
	/**
	 * Inicializa las valores
	 */
	public void inicializa() {
		// Fields are set directly, so no change events fire. autoliquidacionConjunta is not reset.
		// Strings become "" rather than null, so a later setter call with null counts as a change.
		this.registroDevolucionMensual = Boolean.FALSE;
		this.regimenEspecialCriterioCaja = Boolean.FALSE;
		this.granEmpresa = Boolean.FALSE;
		this.regimenEspecialPequenoEmpresario = Boolean.FALSE;
		this.regimenAplicableArticulo98cinco = Boolean.FALSE;
		this.destinatarioOperacionesRegimenEspecialCriterioCaja = Boolean.FALSE;
		this.entidadNoEstablecidaConObligacionesPeriodicas = Boolean.FALSE;
		this.existeVolumenAnualOperacionesArticulo66 = Boolean.FALSE;
		this.concursoAcreedores = Boolean.FALSE;
		this.fechaAutoConcursoAcreedores = "";
		this.codigoTipoAutoliquidacionConcursoAcreedores = "";
		this.descripcionTipoAutoliquidacionConcursoAcreedores = "";
		
	}

	/**
	 * Inicializa las opciones de concurso de acreedores.
	 */
	public void inicializaOpcionesConcursoAcreedores() {
		// Clears only the three concurso strings to "". concursoAcreedores itself keeps its value,
		// and no events fire.
		this.fechaAutoConcursoAcreedores = "";
		this.codigoTipoAutoliquidacionConcursoAcreedores = "";
		this.descripcionTipoAutoliquidacionConcursoAcreedores = "";
	}

	@Override
	public String toString() {
		// Returns fixed text with no field values, so a logged instance shows none of its options.
		return "Operaciones tributarias: []";
	}
}
