package org.bravanor.ext.pa.mod425.logica.dto;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;

/**
 * Declaration data with change tracking. Some setters stamp fechaUltimaModificacion and fire a
 * property change named after the matching Campos entry, and only when the value really changes.
 */
public class Declaracion extends DeclaracionBaseTributos {

	/**
	 * Shared by all instances. Log lines include hashCode() to tell apart which declaration
	 * changed.
	 */
	private static Logger log = LogManager.getLogger(Declaracion.class);
	
	/** Identificador de la declaración. */
	private String identificador;
	
	/** Informacion del origen. */
	private String origen;
	
	/** Modelo del impreso. */
	private String modelo;
	
	/** Version del modelo. */
	private String version;
	
	/** Codigo de la administracion a la que va dirigido el impreso */
	private String codAdministracion;
	
	/** Descripcion de la administración */
	private String descAdministracion; 

	/** Justificante del impreso. */
	private String justificante;
	
	/** Ejercicio al cual corresponden los datos. */
	private String ejercicio;
	
	/** Periodo de la declaración. */
	private String periodo;

	/** Fecha de la última modificación de los datos, en milisegundos. */
	private long fechaUltimaModificacion;

	/** Fecha de impresión */
	private Date fechaImpresion;

	private OpcionesTributarias opcionesTributarias;
	
	private Boolean sustitutiva;
	
	private Boolean acreedores;

	
	/**
	 * Campos de la declaración con su nombre y, si lo tienen, su tamaño y formato.
	 */
	public enum Campos {
		
		/**
		 * Carries a name only, with no size or pattern, since it holds a long in milliseconds
		 * rather than text.
		 */
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		MODELO("modelo", 3, "[0-9]+$"),
		VERSION("version", 8, "[0-9A-ZÑ ,.-]+$"),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		PERIODO("periodo", 2, "[0A]"),
		SUSTITUTIVA("sustitutiva", 1, "[SN]"),
		CONCURSO_ACREEDORES("acreedores", 1, "[SN]"),
		JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA("justificanteComplementariaSustitutiva", 13, "[0-9]+$"),
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
		LUGAR_FIRMA("lugarFirma", 75, "[0-9A-ZÑ ,.-]+$"),

		/**
		 * Each block below is a triple of base, tipo and cuota fields. Only the tipo field carries
		 * a size (6), and none of them has a pattern.
		 */
		REG_ORDINARIO_BASE_IMPONIBLE_01("baseImponibleRG01"),
		REG_ORDINARIO_TIPO_GRAVAMEN_01("tipoGravamenRG01", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_01("cuotaDevengadaRG01"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_02("baseImponibleRG02"),
		REG_ORDINARIO_TIPO_GRAVAMEN_02("tipoGravamenRG02", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_02("cuotaDevengadaRG02"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_03("baseImponibleRG03"),
		REG_ORDINARIO_TIPO_GRAVAMEN_03("tipoGravamenRG03", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_03("cuotaDevengadaRG03"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_04("baseImponibleRG04"),
		REG_ORDINARIO_TIPO_GRAVAMEN_04("tipoGravamenRG04", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_04("cuotaDevengadaRG04"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_05("baseImponibleRG05"),
		REG_ORDINARIO_TIPO_GRAVAMEN_05("tipoGravamenRG05", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_05("cuotaDevengadaRG05"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_06("baseImponibleRG06"),
		REG_ORDINARIO_TIPO_GRAVAMEN_06("tipoGravamenRG06", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_06("cuotaDevengadaRG06"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_06_BIS("baseImponibleRG06Bis"),
		REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS("tipoGravamenRG06Bis", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS("cuotaDevengadaRG06Bis"),

		
		REG_BIENES_USADOS_BASE_IMPONIBLE_07("baseImponibleREBUS07"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_07("tipoGravamenREBUS07", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_07("cuotaDevengadaREBUS07"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_08("baseImponibleREBUS08"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_08("tipoGravamenREBUS08", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_08("cuotaDevengadaREBUS08"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_09("baseImponibleREBUS09"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_09("tipoGravamenREBUS09", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_09("cuotaDevengadaREBUS09"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_10("baseImponibleREBUS10"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_10("tipoGravamenREBUS10", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_10("cuotaDevengadaREBUS10"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_11("baseImponibleREBUS11"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_11("tipoGravamenREBUS11", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_11("cuotaDevengadaREBUS11"),
		
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_12("baseImponibleREOA12"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12("tipoGravamenREOA12", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12("cuotaDevengadaREOA12"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_13("baseImponibleREOA13"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13("tipoGravamenREOA13", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13("cuotaDevengadaREOA13"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_14("baseImponibleREOA14"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14("tipoGravamenREOA14", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14("cuotaDevengadaREOA14"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_15("baseImponibleREOA15"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15("tipoGravamenREOA15", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15("cuotaDevengadaREOA15"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_16("baseImponibleREOA16"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16("tipoGravamenREOA16", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16("cuotaDevengadaREOA16"),
		
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_17("baseImponibleRECC17"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17("tipoGravamenRECC17", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17("cuotaDevengadaRECC17"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_18("baseImponibleRECC18"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18("tipoGravamenRECC18", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18("cuotaDevengadaRECC18"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_19("baseImponibleRECC19"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19("tipoGravamenRECC19", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19("cuotaDevengadaRECC19"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_20("baseImponibleRECC20"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20("tipoGravamenRECC20", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20("cuotaDevengadaRECC20"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_21("baseImponibleRECC21"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21("tipoGravamenRECC21", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21("cuotaDevengadaRECC21"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_22("baseImponibleRECC22"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22("tipoGravamenRECC22", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22("cuotaDevengadaRECC22"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS("baseImponibleRECC22Bis"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS("tipoGravamenRECC22Bis", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS("cuotaDevengadaRECC22Bis"),
		
		
		REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23("baseImponibleREAV23"),
		REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23("tipoGravamenREAV23", 6),
		REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23("cuotaDevengadaREAV23"),

		
		/**
		 * Totals and adjustments from here on carry a name only, with no size or format.
		 */
		MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL("modificacionBasesRepercutidasRegimenGeneral"),
		MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL("modificacionCuotasRepercutidasRegimenGeneral"),
		MODIFICACION_BASES_ACREEDORES_INCOBRABLES("modificacionBasesAcreedoresIncobrables"),
		MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES("modificacionCuotasAcreedoresIncobrables"),
		TOTAL_BASES_IGIC("totalBasesIGIC"),
		BASE_OPERACIONES_INVERSION_SUJETO_PASIVO("baseOperacionesInversionSujetoPasivo"),
		CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO("cuotaOperacionesInversionSujetoPasivo"),
		BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("baseCuotasDevueltasRegimenViajeros"),
		CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("cuotaCuotasDevueltasRegimenViajeros"),
		TOTAL_CUOTAS_IGIC("totalCuotasIGIC"),
		BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES("baseIgicDeducibleOperacionesInterioresBienesCorrientes"),
		CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES("cuotaIgicDeducibleOperacionesInterioresBienesCorrientes"),
		BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION("baseIgicDeducibleOperacionesInterioresBienesInversion"),
		CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION("cuotaIgicDeducibleOperacionesInterioresBienesInversion"),
		BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES("baseIgicDeducibleImportacionesBienesCorrientes"),
		CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES("cuotaIgicDeducibleImportacionesBienesCorrientes"),
		BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION("baseIgicDeducibleImportacionesBienesInversion"),
		CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION("cuotaIgicDeducibleImportacionesBienesInversion"),
		BASE_RECTIFICACION_DEDUCCIONES("baseRectificacionDeducciones"),
		CUOTA_RECTIFICACION_DEDUCCIONES("cuotaRectificacionDeducciones"),
		COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA("compensacionRegimenEspecialAgriculturaGanaderiaPesca"),
		REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION("regularizacionCuotasSoportadasBienesInversion"),
		REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD("regularizacionCuotasSoportadasAntesInicioActividad"),
		REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA("regularizacionAplicacionPorcentajeProrrata"),
		TOTAL_CUOTAS_DEDUCIBLES("totalCuotasDeducibles"),
		RESULTADO_REGIMEN_GENERAL("resultadoRegimenGeneral"),

		TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO("totalCuotaAnualRegimenSimplificado"),
		CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION("cuotasDevengadasEntregasActivosFijosInversion"),
		CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES("cuotasDevengadasArrendamientosBienesInmuebles"),
		RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO("rectificacionCuotasRepercutidasRegimenSimplificado"),
		TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO("totalCuotasRegimenSimplificado"),
		CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS("cuotasDeduciblesImportacionActivosFijos"),
		CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES("cuotasDeduciblesArrendamientoBienesInmuebles"),
		TOTAL_CUOTAS_DEDUCIBLES_RES("totalCuotasDeduciblesRES"),
		RESULTADO_REGIMEN_SIMPLIFICADO("resultadoRegimenSimplificado");

		/**
		 * This string, not the constant name, is what events and log lines use. It can differ from
		 * the constant, as with CONCURSO_ACREEDORES and "acreedores".
		 */
		public final String nombre;
		public final String formato;
		/**
		 * Null when the constant gives no size. Only the constructor that takes formato sets a
		 * pattern; otherwise formato is null.
		 */
		public final Integer tamano;

		/**
		 * The shorter constructors chain down, leaving tamano and formato null, so readers of
		 * these fields must handle null.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}

		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	@Override
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	@Override
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	@Override
	public Date getFechaImpresion() {
		return fechaImpresion;
	}

	@Override
	public void setFechaImpresion(Date fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}

	@Override
	public String getIdentificador() {
		return identificador;
	}

	@Override
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	@Override
	public String getOrigen() {
		return origen;
	}

	@Override
	public void setOrigen(String origen) {
		this.origen = origen;
	}

	@Override
	public String getCodAdministracion() {
		return codAdministracion;
	}

	@Override
	public void setCodAdministracion(String codAdministracion) {
		String anterior = this.codAdministracion;
		String nuevo = codAdministracion;
		// StringUtils.equals treats two nulls as equal and null against text as different. Only a
		// real change updates the field, stamps fechaUltimaModificacion and fires the event, so
		// listeners see no events for repeated identical values.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codAdministracion = codAdministracion;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(
					"[ref=" + hashCode() + ", campo = " + Campos.COD_ADMINISTRACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// The property name in the event is the Campos nombre, so listeners must match on
			// "codAdministracion", not the enum constant name.
			this.firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior, nuevo);
		}
	}

	@Override
	public String getDescAdministracion() {
		return descAdministracion;
	}

	/**
	 * Plain assignment that neither touches fechaUltimaModificacion nor fires a change event. The
	 * same holds for modelo, version, ejercicio and periodo.
	 */
	@Override
	public void setDescAdministracion(String descAdministracion) {
		this.descAdministracion = descAdministracion;
	}

	@Override
	public String getJustificante() {
		return justificante;
	}

	@Override
	public void setJustificante(String justificante) {
		String anterior = this.justificante;
		String nuevo = justificante;
		// Same change-only rule as setCodAdministracion: the timestamp and event follow only a
		// real difference, null included.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificante = justificante;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.JUSTIFICANTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
					+ "']");
			this.firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);
		}
	}

	@Override
	public String getModelo() {
		return modelo;
	}

	@Override
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String getEjercicio() {
		return ejercicio;
	}

	@Override
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	@Override
	public String getPeriodo() {
		return periodo;
	}

	@Override
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public OpcionesTributarias getOpcionesTributarias() {
		// Created lazily, so this getter never returns null. Passing null to the setter just makes
		// the next read create a fresh, empty instance.
		if (null == opcionesTributarias) {
			opcionesTributarias = new OpcionesTributarias();
		}
		return opcionesTributarias;
	}

	public void setOpcionesTributarias(OpcionesTributarias opcionesTributarias) {
		this.opcionesTributarias = opcionesTributarias;
	}

	@Override
	public Boolean getSustitutiva() {
		// An unset flag reads as false, so callers cannot tell "never set" from "set to false";
		// the raw field is still null until the setter runs.
		return sustitutiva == null ? false : sustitutiva;
	}

	@Override
	public void setSustitutiva(Boolean sustitutiva) {
		Boolean anterior = this.sustitutiva;
		Boolean nuevo = sustitutiva;
		// Counts as a change every null/non-null transition as well as a flip of the value, so
		// null to FALSE fires an event even though getSustitutiva reads both as false. Only a real
		// change stamps the time, logs and notifies; setting the same value again does nothing.
		if (null == anterior && null != nuevo || null != anterior && null == nuevo
				|| null != anterior && null != nuevo && anterior.booleanValue() != nuevo.booleanValue()) {
			this.sustitutiva = sustitutiva;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(
					"[ref=" + hashCode() + ", campo = " + Campos.SUSTITUTIVA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	@Override
	public Boolean getAcreedores() {
		// Same null-as-false reading as getSustitutiva. No setter appears here, so the value only
		// changes through other means.
		return acreedores == null ? false : acreedores;
	}
}
