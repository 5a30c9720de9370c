package org.bravanor.ext.pa.mod421.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * A JGoodies Model bean. Setters that run a change check fire property change events under the
 * names held in Campos, so bound views refresh. Setters that only assign fire nothing, and
 * listeners never see those changes.
 */
public class Epigrafe extends Model {
	
	/* Código de serialización */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Compared with the first character of codigoEpigrafe in isActividadAgricola. The code is not
	 * trimmed first, so a leading space is what gets compared.
	 */
	public static final String ACTIVIDAD_AGRICOLA = "0";
	public static final String DEFINICION_ACTIVIDAD_AGRICOLA = "CUOTA DEVENGADA POR OPERACIONES CORRIENTES";
	/**
	 * Trimmed length of codigoEpigrafe at which getEpigrafeFormateado splits the code into three
	 * dot-separated groups instead of two.
	 */
	public static final int TAMANO_ACTIVIDAD = 5;
	public static final int TAMANO_DESCRIPCION_EPIGRAFE = 106;
	
	/**
	 * Per-field metadata. nombre must match the bean property name exactly, because the checked
	 * setters pass it to firePropertyChange and listeners are bound by that string. tamano and
	 * formato stay null when a shorter constructor is used.
	 */
	public enum Campos {
		NUMERO_EPIGRAFE("numeroEpigrafe", 5),
		SECTOR("sector", 40),
		CODIGO_EPIGRAFE("codigoEpigrafe", 10),
		ORDEN("orden", 3),
		MODULO_01("modulo01"),
		MODULO_02("modulo02"),
		MODULO_03("modulo03"),
		MODULO_04("modulo04"),
		MODULO_05("modulo05"),
		MODULO_06("modulo06"),
		MODULO_07("modulo07"),
		TOTAL_MODULOS("totalModulos"),
		/**
		 * Day counts are held as text. These entries pair a size of three characters with a
		 * digits-only pattern.
		 */
		NUMERO_DIAS_EJERCICIO_ANTERIOR("numeroDiasEjercicioAnterior", 3, "[0-9]+$"),
		NUMERO_DIAS_TRIMESTRE_EN_CURSO("numeroDiasTrimestreEnCurso", 3, "[0-9]+$"),
		INDICE_CORRECTOR("indiceCorrector"),
		CUOTA_RESULTANTE_TRIMESTRE("cuotaResultanteTrimestre"),
		CUOTA_SOPORTADA_ULTIMO_TRIMESTRE("cuotaSoportadaUltimoTrimestre"),
		NUMERO_DIAS_EJERCICIO_EN_CURSO("numeroDiasEjercicioEnCurso", 3, "[0-9]+$"),
		CUOTA_RESULTANTE_ULTIMO_TRIMESTRE("cuotaResultanteUltimoTrimestre"),
		
		DESCRIPCION_EPIGRAFE("descripcionEpigrafe", 525),
		NOTA("nota", 1050),
		MAGNITUD_ESPECIFICA("magnitudEspecifica"),
		DEFINICION_MAGNITUD_ESPECIFICA("definicionMagnitudEspecifica", 3),
		DESCRIPCION_MAGNITUD_ESPECIFICA("descripcionMagnitudEspecifica", 25),
		INDICE_CUOTA("indiceCuota"),
		PORCENTAJE_CUOTA_TRIMESTRAL("porcentajeCuotaTrimestral"),
		PORCENTAJE_CUOTA_MINIMA("porcentajeCuotaMinima"),
		PORCENTAJE_CUOTA_TRIMESTRAL_OTRAS_ACTIVIDADES("porcentajeCuotaTrimestralOtrasActividades"),
		MAGNITUD_ESPECIFICA_FINAL("magnitudEspecificaFinal", 100),
		CUOTA_MINIMA_FINAL("cuotaMinimaFinal", 100),
		CUOTA_TRIMESTRAL_FINAL("cuotaTrimestralFinal", 100),
		
		/**
		 * Only group 01 gives every entry a pattern, limited to upper case letters including Ñ,
		 * digits, space, comma, dot and hyphen. In group 02 only DEFINICION_02 has one, and groups
		 * 03 to 07 carry sizes only.
		 */
		DEFINICION_01("definicion01", 3, "[0-9A-ZÑ ,.-]+$"),
		DESCRIPCION_DEFINICION_01("descripcionDefinicion01", 50, "[0-9A-ZÑ ,.-]+$"),
		UNIDAD_01("unidad01", 3, "[0-9A-ZÑ ,.-]+$"),
		DESCRIPCION_UNIDAD_01("descripcionUnidad01", 25, "[0-9A-ZÑ ,.-]+$"),
		CUOTA_01("cuota01"),
		
		DEFINICION_02("definicion02", 5, "[0-9A-ZÑ ,.-]+$"),
		DESCRIPCION_DEFINICION_02("descripcionDefinicion02", 25),
		UNIDAD_02("unidad02", 3),
		DESCRIPCION_UNIDAD_02("descripcionUnidad02", 25),
		CUOTA_02("cuota02"),
		
		DEFINICION_03("definicion03", 3),
		DESCRIPCION_DEFINICION_03("descripcionDefinicion03", 25),
		UNIDAD_03("unidad03", 3),
		DESCRIPCION_UNIDAD_03("descripcionUnidad03", 25),
		CUOTA_03("cuota03"),
		
		DEFINICION_04("definicion04", 3),
		DESCRIPCION_DEFINICION_04("descripcionDefinicion04", 25),
		UNIDAD_04("unidad04", 3),
		DESCRIPCION_UNIDAD_04("descripcionUnidad04", 25),
		CUOTA_04("cuota04"),
		
		DEFINICION_05("definicion05", 3),
		DESCRIPCION_DEFINICION_05("descripcionDefinicion05", 25),
		UNIDAD_05("unidad05", 3),
		DESCRIPCION_UNIDAD_05("descripcionUnidad05", 25),
		CUOTA_05("cuota05"),
		
		DEFINICION_06("definicion06", 3),
		DESCRIPCION_DEFINICION_06("descripcionDefinicion06", 25),
		UNIDAD_06("unidad06", 3),
		DESCRIPCION_UNIDAD_06("descripcionUnidad06", 25),
		CUOTA_06("cuota06"),
		
		DEFINICION_07("definicion07", 3),
		DESCRIPCION_DEFINICION_07("descripcionDefinicion07", 25),
		UNIDAD_07("unidad07", 3),
		DESCRIPCION_UNIDAD_07("descripcionUnidad07", 25),
		CUOTA_07("cuota07");

		/* Atributos */
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		/**
		 * Constructor privado de la enumeración
		 * 
		 * @param nombre
		 *            el nombre del campo asociado a la enumeración
		 */
		private Campos(String nombre) {
			// Chains to the three-argument constructor with a null size and a null format.
			this(nombre, null);
		}

		/**
		 * Constructor privado de la enumeración
		 * 
		 * @param nombre
		 *            el nombre del campo asociado a la enumeración
		 * @param tamano
		 *            el tamaño del campo asociado a la enumeración
		 */
		private Campos(String nombre, Integer tamano) {
			// Chains on with a null format.
			this(nombre, tamano, null);
		}

		/**
		 * Constructor privado de la enumeración
		 * 
		 * @param nombre
		 *            el nombre del campo asociado a la enumeración
		 * @param tamano
		 *            el tamaño del campo asociado a la enumeración
		 * @param formato
		 *            el formato del campo asociado a la enumeración
		 */
		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
		
	}
	
	/* Objeto para generar log de la clase */
	private static Logger log = Logger.getLogger(Epigrafe.class);
	
	/**
	 * String fields with checked setters are compared with StringUtils.equals, so null and ""
	 * count as different values and switching between them fires an event.
	 */
	private String numeroEpigrafe;
	private String sector;
	private String codigoEpigrafe;
	private String descripcionEpigrafe;
	private String nota;
	private String definicionMagnitudEspecifica;
	private String descripcionMagnitudEspecifica;
	
	private String definicion01;
	private String descripcionDefinicion01;
	private String unidad01;
	private String descripcionUnidad01;
	
	private String definicion02;
	private String descripcionDefinicion02;
	private String unidad02;
	private String descripcionUnidad02;
	
	private String definicion03;
	private String descripcionDefinicion03;
	private String unidad03;
	private String descripcionUnidad03;
	
	private String definicion04;
	private String descripcionDefinicion04;
	private String unidad04;
	private String descripcionUnidad04;
	
	private String definicion05;
	private String descripcionDefinicion05;
	private String unidad05;
	private String descripcionUnidad05;
	
	private String definicion06;
	private String descripcionDefinicion06;
	private String unidad06;
	private String descripcionUnidad06;
	
	private String definicion07;
	private String descripcionDefinicion07;
	private String unidad07;
	private String descripcionUnidad07;
	
	private String cuotaTrimestralFinal;
	private String cuotaMinimaFinal;
	private String magnitudEspecificaFinal;
	private String numeroDiasEjercicioAnterior;
	private String numeroDiasTrimestreEnCurso;
	private String indiceCorrector;
	private String numeroDiasEjercicioEnCurso;
	/**
	 * The module, total and resultant/supported quota fields are only ever written by their
	 * setters, so they are always either null or at scale 2. That is why the setters can compare
	 * them with equals.
	 */
	private BigDecimal modulo01;
	private BigDecimal modulo02;
	private BigDecimal modulo03;
	private BigDecimal modulo04;
	private BigDecimal modulo05;
	private BigDecimal modulo06;
	private BigDecimal modulo07;
	private BigDecimal totalModulos;
	private BigDecimal indiceCuota;
	private BigDecimal magnitudEspecifica;
	private BigDecimal porcentajeCuotaTrimestral; // % cuota trimestral impuesto
	private BigDecimal porcentajeCuotaMinima; // % cuota minima impuesto
	private BigDecimal porcentajeCuotaTrimestralOtrasActividades;
	private BigDecimal cuota01;
	private BigDecimal cuota02;
	private BigDecimal cuota03;
	private BigDecimal cuota04;
	private BigDecimal cuota05;
	private BigDecimal cuota06;
	private BigDecimal cuota07;
	private BigDecimal cuotaResultanteTrimestre;
	private BigDecimal cuotaSoportadaUltimoTrimestre;
	private BigDecimal cuotaResultanteUltimoTrimestre;
	private Integer orden;
	
	/**
	 * @return the sector
	 */
	public String getSector() {
		return this.sector;
	}

	/**
	 * @param sector
	 *            the sector to set
	 */
	public void setSector(String sector) {
		// Null-safe comparison. Setting the same text again logs nothing and fires no event.
		String anterior = this.sector;
		String nuevo = sector;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.sector = sector;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.SECTOR.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.SECTOR.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the codigoEpigrafe
	 */
	public String getCodigoEpigrafe() {
		return codigoEpigrafe;
	}

	/**
	 * @param epigrafe
	 *            the codigoEpigrafe to set
	 */
	public void setCodigoEpigrafe(String epigrafe) {
		String anterior = this.codigoEpigrafe;
		String nuevo = epigrafe;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoEpigrafe = epigrafe;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CODIGO_EPIGRAFE.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CODIGO_EPIGRAFE.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the modulo01
	 */
	public Number getModulo01() {
		return modulo01;
	}

	/**
	 * @param modulo01
	 *            the modulo01 to set
	 */
	public void setModulo01(Number modulo01) {
		BigDecimal anterior = this.modulo01;
		// Conversion goes through doubleValue and its shortest decimal text before rounding, so a
		// Double 2.675 gives 2.68. A Long above 2^53, such as
		// 9007199254740993, loses its last digit and becomes 9007199254740992.
		BigDecimal nuevo = (modulo01 == null) ? null : BigDecimal.valueOf(modulo01.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Both sides are at scale 2 here, so equals acts as a numeric comparison. A null-to-null
		// call matches neither branch and fires nothing.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.modulo01 = nuevo;
			// The log shows the constant name, MODULO_01, while the event uses nombre, modulo01.
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODULO_01 + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.MODULO_01.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// The value is unchanged, so the field is left as it is. The event is still fired with
			// -1 as the old value: an Integer never equals the BigDecimal, so Model delivers it
			// and listeners are notified even though nothing changed.
			this.firePropertyChange(Campos.MODULO_01.nombre, -1, nuevo);
		}
	}

	/**
	 * @return the modulo02
	 */
	public Number getModulo02() {
		return modulo02;
	}

	/**
	 * @param modulo02
	 *            the modulo02 to set
	 */
	public void setModulo02(Number modulo02) {
		BigDecimal anterior = this.modulo02;
		BigDecimal nuevo = (modulo02 == null) ? null : BigDecimal.valueOf(modulo02.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.modulo02 = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODULO_02 + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.MODULO_02.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Same forced event as in setModulo01 when the rounded value matches the stored one.
			this.firePropertyChange(Campos.MODULO_02.nombre, -1, nuevo);
		}
	}

	/**
	 * @return the modulo03
	 */
	public Number getModulo03() {
		return modulo03;
	}

	/**
	 * @param modulo03
	 *            the modulo03 to set
	 */
	public void setModulo03(Number modulo03) {
		BigDecimal anterior = this.modulo03;
		BigDecimal nuevo = (modulo03 == null) ? null : BigDecimal.valueOf(modulo03.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.modulo03 = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODULO_03 + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.MODULO_03.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null)
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Unequal non-null pairs were already taken above, so here "both non-null" can only
			// mean equal values.
			this.firePropertyChange(Campos.MODULO_03.nombre, -1, nuevo);
		}
	}

	/**
	 * @return the modulo04
	 */
	public Number getModulo04() {
		return modulo04;
	}

	/**
	 * @param modulo04
	 *            the modulo04 to set
	 */
	public void setModulo04(Number modulo04) {
		BigDecimal anterior = this.modulo04;
		BigDecimal nuevo = (modulo04 == null) ? null : BigDecimal.valueOf(modulo04.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Unlike modules 01 to 03 and 07, going from null to zero is not stored. The field stays
		// null, and the branch below fires an event from -1 to 0.00. The getter therefore returns
		// null while listeners received 0.00.
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0)
				|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.modulo04 = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODULO_04 + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.MODULO_04.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null)
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Reached both for equal values and for zero arriving on a null field; either way the
			// field is not written.
			this.firePropertyChange(Campos.MODULO_04.nombre, -1, nuevo);
		}
	}

	/**
	 * @return the modulo05
	 */
	public Number getModulo05() {
		return modulo05;
	}

	/**
	 * @param modulo05
	 *            the modulo05 to set
	 */
	public void setModulo05(Number modulo05) {
		BigDecimal anterior = this.modulo05;
		BigDecimal nuevo = (modulo05 == null) ? null : BigDecimal.valueOf(modulo05.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Same rule as setModulo04: setting zero on a null field leaves it null but still notifies
		// 0.00.
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0)
				|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.modulo05 = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODULO_05 + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.MODULO_05.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null)
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.MODULO_05.nombre, -1, nuevo);
		}
	}

	/**
	 * @return the modulo06
	 */
	public Number getModulo06() {
		return modulo06;
	}

	/**
	 * @param modulo06
	 *            the modulo06 to set
	 */
	public void setModulo06(Number modulo06) {
		BigDecimal anterior = this.modulo06;
		BigDecimal nuevo = (modulo06 == null) ? null : BigDecimal.valueOf(modulo06.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Same rule as setModulo04: setting zero on a null field leaves it null but still notifies
		// 0.00.
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0)
				|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.modulo06 = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODULO_06 + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.MODULO_06.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null)
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.MODULO_06.nombre, -1, nuevo);
		}
	}

	/**
	 * @return the modulo07
	 */
	public Number getModulo07() {
		return modulo07;
	}

	/**
	 * @param modulo07
	 *            the modulo07 to set
	 */
	public void setModulo07(Number modulo07) {
		BigDecimal anterior = this.modulo07;
		BigDecimal nuevo = (modulo07 == null) ? null : BigDecimal.valueOf(modulo07.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.modulo07 = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODULO_07 + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.MODULO_07.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.MODULO_07.nombre, -1, nuevo);
		}
	}

	/**
	 * @return the totalModulos
	 */
	public Number getTotalModulos() {
		return totalModulos;
	}

	/**
	 * @param totalModulos
	 *            the totalModulos to set
	 */
	public void setTotalModulos(Number totalModulos) {
		BigDecimal anterior = this.totalModulos;
		BigDecimal nuevo = (totalModulos == null) ? null : BigDecimal.valueOf(totalModulos.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Unlike the module setters, an equal value fires no event at all.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalModulos = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_MODULOS.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.TOTAL_MODULOS.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the numeroEpigrafe
	 */
	public String getNumeroEpigrafe() {
		return numeroEpigrafe;
	}

	/**
	 * @param numeroEpigrafe the numeroEpigrafe to set
	 */
	public void setNumeroEpigrafe(String numeroEpigrafe) {
		// Plain assignment with no event. A view bound to this property does not refresh when it
		// changes.
		this.numeroEpigrafe = numeroEpigrafe;
	}

	/**
	 * @return the orden
	 */
	public Integer getOrden() {
		return orden;
	}

	/**
	 * @param orden the orden to set
	 */
	public void setOrden(Integer orden) {
		// Plain assignment with no event.
		this.orden = orden;
	}
	
	/**
	 * @return the descripcionEpigrafe
	 */
	public String getDescripcionEpigrafe() {
		return descripcionEpigrafe;
	}

	/**
	 * @param descripcionEpigrafe the descripcionEpigrafe to set
	 */
	public void setDescripcionEpigrafe(String descripcionEpigrafe) {
		this.descripcionEpigrafe = descripcionEpigrafe;
	}

	/**
	 * @return the nota
	 */
	public String getNota() {
		return nota;
	}

	/**
	 * @param nota the nota to set
	 */
	public void setNota(String nota) {
		this.nota = nota;
	}

	/**
	 * @return the magnitudEspecifica
	 */
	public BigDecimal getMagnitudEspecifica() {
		return magnitudEspecifica;
	}

	/**
	 * @param magnitudEspecifica the magnitudEspecifica to set
	 */
	public void setMagnitudEspecifica(BigDecimal magnitudEspecifica) {
		// Stored as passed, without rounding to scale 2 and without an event.
		this.magnitudEspecifica = magnitudEspecifica;
	}

	/**
	 * @return the definicionMagnitudEspecifica
	 */
	public String getDefinicionMagnitudEspecifica() {
		return definicionMagnitudEspecifica;
	}

	/**
	 * @param definicionMagnitudEspecifica the definicionMagnitudEspecifica to set
	 */
	public void setDefinicionMagnitudEspecifica(String definicionMagnitudEspecifica) {
		this.definicionMagnitudEspecifica = definicionMagnitudEspecifica;
	}

	/**
	 * @return the descripcionMagnitudEspecifica
	 */
	public String getDescripcionMagnitudEspecifica() {
		return descripcionMagnitudEspecifica;
	}

	/**
	 * @param descripcionMagnitudEspecifica the descripcionMagnitudEspecifica to set
	 */
	public void setDescripcionMagnitudEspecifica(String descripcionMagnitudEspecifica) {
		this.descripcionMagnitudEspecifica = descripcionMagnitudEspecifica;
	}

	/**
	 * @return the indiceCuota
	 */
	public Number getIndiceCuota() {
		return indiceCuota;
	}

	/**
	 * @param indiceCuota the indiceCuota to set
	 */
	public void setIndiceCuota(Number indiceCuota) {
		// A null argument is ignored, so the previous value stays and this setter cannot clear the
		// field. No event is fired for any value.
		BigDecimal nuevo = (indiceCuota == null) ? null : BigDecimal.valueOf(indiceCuota.doubleValue());
		if (nuevo != null) {
			this.indiceCuota = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
	}

	/**
	 * @return the porcentajeCuotaTrimestral
	 */
	public Number getPorcentajeCuotaTrimestral() {
		return porcentajeCuotaTrimestral;
	}

	/**
	 * @param porcentajeCuotaTrimestral the porcentajeCuotaTrimestral to set
	 */
	public void setPorcentajeCuotaTrimestral(Number porcentajeCuotaTrimestral) {
		// Same as setIndiceCuota: null keeps the old value, other values are rounded to scale 2
		// through double, and nothing is notified.
		BigDecimal nuevo = (porcentajeCuotaTrimestral == null) ? null : BigDecimal.valueOf(porcentajeCuotaTrimestral.doubleValue());
		if (nuevo != null) {
			this.porcentajeCuotaTrimestral = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
	}

	/**
	 * @return the porcentajeCuotaMinima
	 */
	public Number getPorcentajeCuotaMinima() {
		return porcentajeCuotaMinima;
	}

	/**
	 * @param porcentajeCuotaMinima the porcentajeCuotaMinima to set
	 */
	public void setPorcentajeCuotaMinima(Number porcentajeCuotaMinima) {
		// Same as setIndiceCuota: null keeps the old value, other values are rounded to scale 2
		// through double, and nothing is notified.
		BigDecimal nuevo = (porcentajeCuotaMinima == null) ? null : BigDecimal.valueOf(porcentajeCuotaMinima.doubleValue());
		if (nuevo != null) {
			this.porcentajeCuotaMinima = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
	}

	/**
	 * @return the porcentajeCuotaTrimestralOtrasActividades
	 */
	public Number getPorcentajeCuotaTrimestralOtrasActividades() {
		return porcentajeCuotaTrimestralOtrasActividades;
	}

	/**
	 * @param porcentajeCuotaTrimestralOtrasActividades the porcentajeCuotaTrimestralOtrasActividades to set
	 */
	public void setPorcentajeCuotaTrimestralOtrasActividades(Number porcentajeCuotaTrimestralOtrasActividades) {
		// Same as setIndiceCuota: null keeps the old value, other values are rounded to scale 2
		// through double, and nothing is notified.
		BigDecimal nuevo = (porcentajeCuotaTrimestralOtrasActividades == null) ? null : BigDecimal.valueOf(porcentajeCuotaTrimestralOtrasActividades.doubleValue());
		if (nuevo != null) {
			this.porcentajeCuotaTrimestralOtrasActividades = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
	}

	/**
	 * @return the definicion01
	 */
	public String getDefinicion01() {
		return definicion01;
	}

	/**
	 * @param definicion01 the definicion01 to set
	 */
	public void setDefinicion01(String definicion01) {
		// The definition, unit and description setters for groups 01 to 07 only assign. Their
		// Campos sizes and patterns are not applied here.
		this.definicion01 = definicion01;
	}

	/**
	 * @return the descripcionDefinicion01
	 */
	public String getDescripcionDefinicion01() {
		return descripcionDefinicion01;
	}

	/**
	 * @param descripcionDefinicion01 the descripcionDefinicion01 to set
	 */
	public void setDescripcionDefinicion01(String descripcionDefinicion01) {
		this.descripcionDefinicion01 = descripcionDefinicion01;
	}

	/**
	 * @return the unidad01
	 */
	public String getUnidad01() {
		return unidad01;
	}

	/**
	 * @param unidad01 the unidad01 to set
	 */
	public void setUnidad01(String unidad01) {
		this.unidad01 = unidad01;
	}

	/**
	 * @return the descripcionUnidad01
	 */
	public String getDescripcionUnidad01() {
		return descripcionUnidad01;
	}

	/**
	 * @param descripcionUnidad01 the descripcionUnidad01 to set
	 */
	public void setDescripcionUnidad01(String descripcionUnidad01) {
		this.descripcionUnidad01 = descripcionUnidad01;
	}

	/**
	 * @return the definicion02
	 */
	public String getDefinicion02() {
		return definicion02;
	}

	/**
	 * @param definicion02 the definicion02 to set
	 */
	public void setDefinicion02(String definicion02) {
		this.definicion02 = definicion02;
	}

	/**
	 * @return the descripcionDefinicion02
	 */
	public String getDescripcionDefinicion02() {
		return descripcionDefinicion02;
	}

	/**
	 * @param descripcionDefinicion02 the descripcionDefinicion02 to set
	 */
	public void setDescripcionDefinicion02(String descripcionDefinicion02) {
		this.descripcionDefinicion02 = descripcionDefinicion02;
	}

	/**
	 * @return the unidad02
	 */
	public String getUnidad02() {
		return unidad02;
	}

	/**
	 * @param unidad02 the unidad02 to set
	 */
	public void setUnidad02(String unidad02) {
		this.unidad02 = unidad02;
	}

	/**
	 * @return the descripcionUnidad02
	 */
	public String getDescripcionUnidad02() {
		return descripcionUnidad02;
	}

	/**
	 * @param descripcionUnidad02 the descripcionUnidad02 to set
	 */
	public void setDescripcionUnidad02(String descripcionUnidad02) {
		this.descripcionUnidad02 = descripcionUnidad02;
	}

	/**
	 * @return the definicion03
	 */
	public String getDefinicion03() {
		return definicion03;
	}

	/**
	 * @param definicion03 the definicion03 to set
	 */
	public void setDefinicion03(String definicion03) {
		this.definicion03 = definicion03;
	}

	/**
	 * @return the descripcionDefinicion03
	 */
	public String getDescripcionDefinicion03() {
		return descripcionDefinicion03;
	}

	/**
	 * @param descripcionDefinicion03 the descripcionDefinicion03 to set
	 */
	public void setDescripcionDefinicion03(String descripcionDefinicion03) {
		this.descripcionDefinicion03 = descripcionDefinicion03;
	}

	/**
	 * @return the unidad03
	 */
	public String getUnidad03() {
		return unidad03;
	}

	/**
	 * @param unidad03 the unidad03 to set
	 */
	public void setUnidad03(String unidad03) {
		this.unidad03 = unidad03;
	}

	/**
	 * @return the descripcionUnidad03
	 */
	public String getDescripcionUnidad03() {
		return descripcionUnidad03;
	}

	/**
	 * @param descripcionUnidad03 the descripcionUnidad03 to set
	 */
	public void setDescripcionUnidad03(String descripcionUnidad03) {
		this.descripcionUnidad03 = descripcionUnidad03;
	}

	/**
	 * @return the definicion04
	 */
	public String getDefinicion04() {
		return definicion04;
	}

	/**
	 * @param definicion04 the definicion04 to set
	 */
	public void setDefinicion04(String definicion04) {
		this.definicion04 = definicion04;
	}

	/**
	 * @return the descripcionDefinicion04
	 */
	public String getDescripcionDefinicion04() {
		return descripcionDefinicion04;
	}

	/**
	 * @param descripcionDefinicion04 the descripcionDefinicion04 to set
	 */
	public void setDescripcionDefinicion04(String descripcionDefinicion04) {
		this.descripcionDefinicion04 = descripcionDefinicion04;
	}

	/**
	 * @return the unidad04
	 */
	public String getUnidad04() {
		return unidad04;
	}

	/**
	 * @param unidad04 the unidad04 to set
	 */
	public void setUnidad04(String unidad04) {
		this.unidad04 = unidad04;
	}

	/**
	 * @return the descripcionUnidad04
	 */
	public String getDescripcionUnidad04() {
		return descripcionUnidad04;
	}

	/**
	 * @param descripcionUnidad04 the descripcionUnidad04 to set
	 */
	public void setDescripcionUnidad04(String descripcionUnidad04) {
		this.descripcionUnidad04 = descripcionUnidad04;
	}

	/**
	 * @return the definicion05
	 */
	public String getDefinicion05() {
		return definicion05;
	}

	/**
	 * @param definicion05 the definicion05 to set
	 */
	public void setDefinicion05(String definicion05) {
		this.definicion05 = definicion05;
	}

	/**
	 * @return the descripcionDefinicion05
	 */
	public String getDescripcionDefinicion05() {
		return descripcionDefinicion05;
	}

	/**
	 * @param descripcionDefinicion05 the descripcionDefinicion05 to set
	 */
	public void setDescripcionDefinicion05(String descripcionDefinicion05) {
		this.descripcionDefinicion05 = descripcionDefinicion05;
	}

	/**
	 * @return the unidad05
	 */
	public String getUnidad05() {
		return unidad05;
	}

	/**
	 * @param unidad05 the unidad05 to set
	 */
	public void setUnidad05(String unidad05) {
		this.unidad05 = unidad05;
	}

	/**
	 * @return the descripcionUnidad05
	 */
	public String getDescripcionUnidad05() {
		return descripcionUnidad05;
	}

	/**
	 * @param descripcionUnidad05 the descripcionUnidad05 to set
	 */
	public void setDescripcionUnidad05(String descripcionUnidad05) {
		this.descripcionUnidad05 = descripcionUnidad05;
	}

	/**
	 * @return the definicion06
	 */
	public String getDefinicion06() {
		return definicion06;
	}

	/**
	 * @param definicion06 the definicion06 to set
	 */
	public void setDefinicion06(String definicion06) {
		this.definicion06 = definicion06;
	}

	/**
	 * @return the descripcionDefinicion06
	 */
	public String getDescripcionDefinicion06() {
		return descripcionDefinicion06;
	}

	/**
	 * @param descripcionDefinicion06 the descripcionDefinicion06 to set
	 */
	public void setDescripcionDefinicion06(String descripcionDefinicion06) {
		this.descripcionDefinicion06 = descripcionDefinicion06;
	}

	/**
	 * @return the unidad06
	 */
	public String getUnidad06() {
		return unidad06;
	}

	/**
	 * @param unidad06 the unidad06 to set
	 */
	public void setUnidad06(String unidad06) {
		this.unidad06 = unidad06;
	}

	/**
	 * @return the descripcionUnidad06
	 */
	public String getDescripcionUnidad06() {
		return descripcionUnidad06;
	}

	/**
	 * @param descripcionUnidad06 the descripcionUnidad06 to set
	 */
	public void setDescripcionUnidad06(String descripcionUnidad06) {
		this.descripcionUnidad06 = descripcionUnidad06;
	}

	/**
	 * @return the definicion07
	 */
	public String getDefinicion07() {
		return definicion07;
	}

	/**
	 * @param definicion07 the definicion07 to set
	 */
	public void setDefinicion07(String definicion07) {
		this.definicion07 = definicion07;
	}

	/**
	 * @return the descripcionDefinicion07
	 */
	public String getDescripcionDefinicion07() {
		return descripcionDefinicion07;
	}

	/**
	 * @param descripcionDefinicion07 the descripcionDefinicion07 to set
	 */
	public void setDescripcionDefinicion07(String descripcionDefinicion07) {
		this.descripcionDefinicion07 = descripcionDefinicion07;
	}

	/**
	 * @return the unidad07
	 */
	public String getUnidad07() {
		return unidad07;
	}

	/**
	 * @param unidad07 the unidad07 to set
	 */
	public void setUnidad07(String unidad07) {
		this.unidad07 = unidad07;
	}

	/**
	 * @return the descripcionUnidad07
	 */
	public String getDescripcionUnidad07() {
		return descripcionUnidad07;
	}

	/**
	 * @param descripcionUnidad07 the descripcionUnidad07 to set
	 */
	public void setDescripcionUnidad07(String descripcionUnidad07) {
		this.descripcionUnidad07 = descripcionUnidad07;
	}

	/**
	 * @return the cuota01
	 */
	public BigDecimal getCuota01() {
		return cuota01;
	}

	/**
	 * @param cuota01 the cuota01 to set
	 */
	public void setCuota01(BigDecimal cuota01) {
		// Quotas are stored exactly as passed, with no scale 2 rounding, so 5 and 5.00 stay
		// distinct under equals.
		this.cuota01 = cuota01;
	}

	/**
	 * @return the cuota02
	 */
	public BigDecimal getCuota02() {
		return cuota02;
	}

	/**
	 * @param cuota02 the cuota02 to set
	 */
	public void setCuota02(BigDecimal cuota02) {
		this.cuota02 = cuota02;
	}

	/**
	 * @return the cuota03
	 */
	public BigDecimal getCuota03() {
		return cuota03;
	}

	/**
	 * @param cuota03 the cuota03 to set
	 */
	public void setCuota03(BigDecimal cuota03) {
		this.cuota03 = cuota03;
	}

	/**
	 * @return the cuota04
	 */
	public BigDecimal getCuota04() {
		return cuota04;
	}

	/**
	 * @param cuota04 the cuota04 to set
	 */
	public void setCuota04(BigDecimal cuota04) {
		this.cuota04 = cuota04;
	}

	/**
	 * @return the cuota05
	 */
	public BigDecimal getCuota05() {
		return cuota05;
	}

	/**
	 * @param cuota05 the cuota05 to set
	 */
	public void setCuota05(BigDecimal cuota05) {
		this.cuota05 = cuota05;
	}

	/**
	 * @return the cuota06
	 */
	public BigDecimal getCuota06() {
		return cuota06;
	}

	/**
	 * @param cuota06 the cuota06 to set
	 */
	public void setCuota06(BigDecimal cuota06) {
		this.cuota06 = cuota06;
	}

	/**
	 * @return the cuota07
	 */
	public BigDecimal getCuota07() {
		return cuota07;
	}

	/**
	 * @param cuota07 the cuota07 to set
	 */
	public void setCuota07(BigDecimal cuota07) {
		this.cuota07 = cuota07;
	}

	/**
	 * @return the cuotaTrimestralFinal
	 */
	public String getCuotaTrimestralFinal() {
		return cuotaTrimestralFinal;
	}

	/**
	 * @param cuotaTrimestralFinal the cuotaTrimestralFinal to set
	 */
	public void setCuotaTrimestralFinal(String cuotaTrimestralFinal) {
		// The final texts only assign and fire no event.
		this.cuotaTrimestralFinal = cuotaTrimestralFinal;
	}

	/**
	 * @return the cuotaMinimaFinal
	 */
	public String getCuotaMinimaFinal() {
		return cuotaMinimaFinal;
	}

	/**
	 * @param cuotaMinimaFinal the cuotaMinimaFinal to set
	 */
	public void setCuotaMinimaFinal(String cuotaMinimaFinal) {
		this.cuotaMinimaFinal = cuotaMinimaFinal;
	}

	/**
	 * @return the magnitudEspecificaFinal
	 */
	public String getMagnitudEspecificaFinal() {
		return magnitudEspecificaFinal;
	}

	/**
	 * @param magnitudEspecificaFinal the magnitudEspecificaFinal to set
	 */
	public void setMagnitudEspecificaFinal(String magnitudEspecificaFinal) {
		this.magnitudEspecificaFinal = magnitudEspecificaFinal;
	}
	
	/**
	 * @return the numeroDiasEjercicioAnterior
	 */
	public String getNumeroDiasEjercicioAnterior() {
		return numeroDiasEjercicioAnterior;
	}

	/**
	 * @param numeroDiasEjercicioAnterior the numeroDiasEjercicioAnterior to set
	 */
	public void setNumeroDiasEjercicioAnterior(String numeroDiasEjercicioAnterior) {
		String anterior = this.numeroDiasEjercicioAnterior;
		String nuevo = numeroDiasEjercicioAnterior;
		// Compared as text, so "05" and "5" count as a change and fire an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroDiasEjercicioAnterior = numeroDiasEjercicioAnterior;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the numeroDiasTrimestreEnCurso
	 */
	public String getNumeroDiasTrimestreEnCurso() {
		return numeroDiasTrimestreEnCurso;
	}

	/**
	 * @param numeroDiasTrimestreEnCurso the numeroDiasTrimestreEnCurso to set
	 */
	public void setNumeroDiasTrimestreEnCurso(String numeroDiasTrimestreEnCurso) {
		String anterior = this.numeroDiasTrimestreEnCurso;
		String nuevo = numeroDiasTrimestreEnCurso;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroDiasTrimestreEnCurso = numeroDiasTrimestreEnCurso;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the numeroDiasEjercicioEnCurso
	 */
	public String getNumeroDiasEjercicioEnCurso() {
		return numeroDiasEjercicioEnCurso;
	}

	/**
	 * @param numeroDiasEjercicioEnCurso the numeroDiasEjercicioEnCurso to set
	 */
	public void setNumeroDiasEjercicioEnCurso(String numeroDiasEjercicioEnCurso) {
		String anterior = this.numeroDiasEjercicioEnCurso;
		String nuevo = numeroDiasEjercicioEnCurso;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroDiasEjercicioEnCurso = numeroDiasEjercicioEnCurso;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the indiceCorrector
	 */
	public String getIndiceCorrector() {
		return indiceCorrector;
	}

	/**
	 * @param indiceCorrector the indiceCorrector to set
	 */
	public void setIndiceCorrector(String indiceCorrector) {		
		// Held as text, unlike indiceCuota, so no rounding happens. The check is the same
		// null-safe string comparison.
		String anterior = this.indiceCorrector;
		String nuevo = indiceCorrector;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.indiceCorrector = indiceCorrector;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.INDICE_CORRECTOR.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.INDICE_CORRECTOR.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the cuotaResultanteTrimestre
	 */
	public Number getCuotaResultanteTrimestre() {
		return cuotaResultanteTrimestre;
	}

	/**
	 * @param cuotaResultanteTrimestre the cuotaResultanteTrimestre to set
	 */
	public void setCuotaResultanteTrimestre(Number cuotaResultanteTrimestre) {
		BigDecimal anterior = this.cuotaResultanteTrimestre;
		// Same double conversion and HALF_UP rounding to scale 2 as the module setters. There is
		// no forced event on equal values.
		BigDecimal nuevo = (cuotaResultanteTrimestre == null) ? null : BigDecimal.valueOf(
				cuotaResultanteTrimestre.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaResultanteTrimestre = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTA_RESULTANTE_TRIMESTRE.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_RESULTANTE_TRIMESTRE.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the cuotaSoportadaUltimoTrimestre
	 */
	public Number getCuotaSoportadaUltimoTrimestre() {
		return cuotaSoportadaUltimoTrimestre;
	}

	/**
	 * @param cuotaSoportadaUltimoTrimestre the cuotaSoportadaUltimoTrimestre to set
	 */
	public void setCuotaSoportadaUltimoTrimestre(Number cuotaSoportadaUltimoTrimestre) {
		BigDecimal anterior = this.cuotaSoportadaUltimoTrimestre;
		// Same double conversion and HALF_UP rounding to scale 2 as the module setters. There is
		// no forced event on equal values.
		BigDecimal nuevo = (cuotaSoportadaUltimoTrimestre == null) ? null : BigDecimal.valueOf(
				cuotaSoportadaUltimoTrimestre.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaSoportadaUltimoTrimestre = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the cuotaResultanteUltimoTrimestre
	 */
	public Number getCuotaResultanteUltimoTrimestre() {
		return cuotaResultanteUltimoTrimestre;
	}

	/**
	 * @param cuotaResultanteUltimoTrimestre the cuotaResultanteUltimoTrimestre to set
	 */
	public void setCuotaResultanteUltimoTrimestre(Number cuotaResultanteUltimoTrimestre) {
		BigDecimal anterior = this.cuotaResultanteUltimoTrimestre;
		// Same double conversion and HALF_UP rounding to scale 2 as the module setters. There is
		// no forced event on equal values.
		BigDecimal nuevo = (cuotaResultanteUltimoTrimestre == null) ? null : BigDecimal.valueOf(
				cuotaResultanteUltimoTrimestre.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaResultanteUltimoTrimestre = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre, anterior, nuevo);
		}
	}
	
	public boolean isActividadAgricola() {
		// A null or empty code gives false, so substring is only reached with at least one
		// character.
		return StringUtils.isEmpty(codigoEpigrafe) ? false : ACTIVIDAD_AGRICOLA.equals(codigoEpigrafe.substring(0, 1));
	}
	
	/**
	 * Builds the dotted form of codigoEpigrafe. A null or empty code gives "".
	 */
	public String getEpigrafeFormateado() {
		// Formatear el epígrafe
		if (StringUtils.isEmpty(codigoEpigrafe)) {
			return "";
		} else if (codigoEpigrafe.trim().length() == TAMANO_ACTIVIDAD) {
			// Example: "12345" gives "1.234.5". The length test uses the trimmed code but the
			// slicing uses the raw one, so "12345 " gives "1.234.5 " with the trailing space kept.
			return new StringBuilder()
					.append(codigoEpigrafe.substring(0, 1)).append(".")
					.append(codigoEpigrafe.substring(1, 4)).append(".")
					.append(codigoEpigrafe.substring(4))
					.toString();
		} else {
			// Example: "9621" gives "9.621", and a single "5" gives "5.". The first character
			// comes from the raw code and the rest from the trimmed one.
			return new StringBuilder()
					.append(codigoEpigrafe.substring(0, 1)).append(".")
					.append(codigoEpigrafe.trim().substring(1))
					.toString();
		}
	}
	
	@Override
	public String toString() {
		// Null modules print as 0.0, and doubleValue drops trailing zeros, so a stored 12.50
		// prints as 12.5.
		return new StringBuilder().append("Modulo [")
				.append("epigrafe=").append(codigoEpigrafe).append(", ")
				.append("modulo01=").append((modulo01 == null ? new BigDecimal(0) : modulo01).doubleValue()).append(", ")
				.append("modulo02=").append((modulo02 == null ? new BigDecimal(0) : modulo02).doubleValue()).append(", ")
				.append("modulo03=").append((modulo03 == null ? new BigDecimal(0) : modulo03).doubleValue()).append(", ")
				.append("modulo04=").append((modulo04 == null ? new BigDecimal(0) : modulo04).doubleValue()).append(", ")
				.append("modulo05=").append((modulo05 == null ? new BigDecimal(0) : modulo05).doubleValue()).append(", ")
				.append("modulo06=").append((modulo06 == null ? new BigDecimal(0) : modulo06).doubleValue()).append(", ")
				.append("modulo07=").append((modulo07 == null ? new BigDecimal(0) : modulo07).doubleValue()).append(", ")
				.append("totalAnualModulos=").append((totalModulos == null ? new BigDecimal(0) : totalModulos).doubleValue())
				.append("]").toString();
	}
	
}
