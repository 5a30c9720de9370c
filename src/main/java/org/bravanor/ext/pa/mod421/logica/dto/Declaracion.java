/*
 * Holds the model 421 amounts, the La Palma reduction code and the list of epigrafes, on top of
 * the shared declaration data kept by DeclaracionBaseTributos. Each amount setter turns its Number
 * into a BigDecimal with two decimals and stores it only on a real change. On that change it
 * stamps the inherited fechaUltimaModificacion, writes a debug log entry and calls
 * firePropertyChange with the field name from Campos; several setters also notify without storing
 * anything. Adding or removing an epigrafe hooks or unhooks this declaration as its listener and
 * fires a change of the last-modification date. The existenDatos* queries read the stored fields
 * and epigrafes to tell whether each section holds data, while clonar and inicializa copy or reset
 * the whole state.
 */
package org.bravanor.ext.pa.mod421.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;

/**
 * Contiene los datos de la declaracion del modelo 421, delegando el resto
 * de datos correspondientes a la declaracion en {@link DeclaracionBaseTributos}
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Enumerado con los nombres de los campos que existen en la clase
	 */
	public enum Campos {
		/**
		 * Each constant's nombre matches the name of the field it describes and is the property
		 * name passed to firePropertyChange and printed in the debug logs. Only
		 * CODIGO_REDUCCION_LA_PALMA sets tamano, to 5, and no constant sets formato, so both stay
		 * null for every other entry.
		 */
		CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES("cantidadACuentaDatosBaseProvisionales"),
		CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES("cuotaAnualDevengadaOperacionesCorrientes"),
		CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES("cuotasSoportadasOperacionesCorrientes"),
		CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO("cuotaAnualDerivadaRegimenSimplificado"),
		CANTIDAD_A_CUENTA_TRIMESTRE01("cantidadACuentaTrimestre01"),
		CANTIDAD_A_CUENTA_TRIMESTRE02("cantidadACuentaTrimestre02"),
		CANTIDAD_A_CUENTA_TRIMESTRE03("cantidadACuentaTrimestre03"),
		CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES("cantidadACuentaTrimestralesAnteriores"),
		DIFERENCIA("diferencia"),
		CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS("cuotasDevengadasEntregasActivosFijos"),
		CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES("cuotasDevengadasArrendamientoBienesInmuebles"),
		RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS("rectificacionCuotasImpositivasRepercutidas"),
		CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS("cuotasDeduciblesAdquisicionesActivosFijos"),
		CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES("cuotasDeduciblesArrendamientoBienesInmuebles"),
		CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES("cuotasIgicACompensarPeriodosAnteriores"),
		A_DEDUCIR_COMPLEMENTARIA("aDeducirComplementaria"),
		CODIGO_REDUCCION_LA_PALMA("codigoReduccionLaPalma", 5);

		/**
		 * Used as the event property name, so listeners that filter on it depend on these exact
		 * strings staying unchanged.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Chains to the two-argument constructor with a null tamano, which in turn passes a null
		 * formato.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}

		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * The only constructor that assigns the fields; the shorter ones fill the missing values
		 * with null.
		 */
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	
	/**
	 * Shared by all instances. Every change message is tagged with the instance's hashCode so
	 * entries from different declarations can be told apart.
	 */
	private static Logger log = LogManager.getLogger(Declaracion.class);
	
	// Codigos de reducciones en las cuotas del IGIC para las Islas de la Palma
	public static final String REDUCCION_LA_PALMA_10 = "10,00"; // 10%
	/**
	 * These codes, like the one just above, are text using a comma as decimal separator. Being
	 * strings they match only character for character, so "10,0" or "10.00" would not equal
	 * REDUCCION_LA_PALMA_10.
	 */
	public static final String REDUCCION_LA_PALMA_30 = "30,00";	// 30%
	public static final String REDUCCION_LA_PALMA_60 = "60,00";	// 60%
	public static final String REDUCCION_LA_PALMA_100 = "100,00"; // 100%

	// Datos del modelo 421
	private String codigoReduccionLaPalma;  // Código reducción en las cuotas IGIC para La Palma
	/**
	 * This and every amount below is null until set. Any value stored through a setter has scale
	 * 2, and copia and inicializa are the only other writers, copying such values or writing null.
	 * Two stored values therefore compare equal with equals exactly when they are numerically
	 * equal.
	 */
	private BigDecimal cantidadACuentaDatosBaseProvisionales; 
	private BigDecimal cuotaAnualDevengadaOperacionesCorrientes;
	private BigDecimal cuotasSoportadasOperacionesCorrientes;
	private BigDecimal cuotaAnualDerivadaRegimenSimplificado;
	private BigDecimal cantidadACuentaTrimestre01;
	private BigDecimal cantidadACuentaTrimestre02;
	private BigDecimal cantidadACuentaTrimestre03;
	private BigDecimal cantidadACuentaTrimestralesAnteriores;
	private BigDecimal diferencia;
	private BigDecimal cuotasDevengadasEntregasActivosFijos;
	private BigDecimal cuotasDevengadasArrendamientoBienesInmuebles;
	private BigDecimal rectificacionCuotasImpositivasRepercutidas;
	private BigDecimal cuotasDeduciblesAdquisicionesActivosFijos;
	private BigDecimal cuotasDeduciblesArrendamientoBienesInmuebles;
	private BigDecimal cuotasIgicACompensarPeriodosAnteriores;
	private BigDecimal aDeducirComplementaria;
	
	// Epigrafes del modelo
	private List<Epigrafe> epigrafes;
	


	

	/**
	 * Returns the stored BigDecimal typed as Number, or null. copia relies on the runtime type
	 * being BigDecimal when it casts the result back.
	 */
	public Number getCantidadACuentaDatosBaseProvisionales() {
		return cantidadACuentaDatosBaseProvisionales;
	}
	
	

	// ************************************************		GETTER SETTERS		************************************************
	public void setCantidadACuentaDatosBaseProvisionales(Number cantidadACuentaDatosBaseProvisionales) {
		
		// Read before anything changes so it can serve both in the comparison and as the old value
		// in the log and the event.
		BigDecimal anterior = this.cantidadACuentaDatosBaseProvisionales;
		// Any Number subtype is accepted through doubleValue; a null argument means clearing the
		// field.
		BigDecimal nuevo = cantidadACuentaDatosBaseProvisionales == null ? null : new BigDecimal(cantidadACuentaDatosBaseProvisionales.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			// Rounds HALF_UP to two decimals, so 12.5 becomes 12.50 and 3.456 becomes 3.46.
			// Without this step, 12.5 and the stored 12.50 would differ under equals below and
			// fire a spurious change.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		// Three cases count as a change: null to a value, a value to null, and two different
		// values. Setting the same value again, or null on an empty field, does nothing at all: no
		// timestamp, no log and no event.
		if(	anterior == null && nuevo != null ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cantidadACuentaDatosBaseProvisionales = nuevo;
			// Milliseconds since the epoch, written to the inherited field only when the stored
			// amount really changes.
			this.fechaUltimaModificacion = System.currentTimeMillis();

			// Builds a line of the form [ref=hash, campo = name, anterior='old', nuevo='new']; a
			// null amount prints as null.
			log.debug(new StringBuilder("[ref=")
					.append(this.hashCode()).append(", campo = ")
					.append(Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			// Fired after the field is stored, so a listener that calls the getter already sees
			// the new value. Both values passed are the scaled BigDecimals, either of which may be
			// null.
			firePropertyChange(Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre, anterior, nuevo);
		}		
	}

	public Number getCuotaAnualDevengadaOperacionesCorrientes() {
		return cuotaAnualDevengadaOperacionesCorrientes;
	}

	/**
	 * Follows the same round, compare, store, stamp, log and fire sequence as
	 * setCantidadACuentaDatosBaseProvisionales.
	 */
	public void setCuotaAnualDevengadaOperacionesCorrientes(Number cuotaAnualDevengadaOperacionesCorrientes) {
		BigDecimal anterior = this.cuotaAnualDevengadaOperacionesCorrientes;
		BigDecimal nuevo = cuotaAnualDevengadaOperacionesCorrientes == null ? null : new BigDecimal(cuotaAnualDevengadaOperacionesCorrientes.doubleValue());

		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Same three change cases, so a repeated value produces no event.
		if(	anterior == null && nuevo != null ||
			anterior != null && nuevo == null ||
			anterior != null && nuevo != null && !anterior.equals(nuevo)) {

			this.cuotaAnualDevengadaOperacionesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode())
					.append(", campo = ")
					.append(Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo).append("']").toString());

			firePropertyChange(Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre, anterior, nuevo);
		}
	}

	public Number getCuotasSoportadasOperacionesCorrientes() {
		return cuotasSoportadasOperacionesCorrientes;
	}

	/**
	 * Same store-on-change behaviour as the setters above, including the treatment of null.
	 */
	public void setCuotasSoportadasOperacionesCorrientes(Number cuotasSoportadasOperacionesCorrientes) {
		BigDecimal anterior = this.cuotasSoportadasOperacionesCorrientes;
		BigDecimal nuevo = cuotasSoportadasOperacionesCorrientes == null ? null : new BigDecimal(cuotasSoportadasOperacionesCorrientes.doubleValue());

		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if(	anterior == null && nuevo != null ||
			anterior != null && nuevo == null ||
			anterior != null && nuevo != null && !anterior.equals(nuevo)) {

			this.cuotasSoportadasOperacionesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode())
					.append(", campo = ")
					.append(Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());

			firePropertyChange(Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre, anterior, nuevo);
		}
	}

	public Number getCuotaAnualDerivadaRegimenSimplificado() {
		return cuotaAnualDerivadaRegimenSimplificado;
	}

	/**
	 * Same store-on-change behaviour; passing null clears the field and fires with the old value.
	 */
	public void setCuotaAnualDerivadaRegimenSimplificado(Number cuotaAnualDerivadaRegimenSimplificado) {
		BigDecimal anterior = this.cuotaAnualDerivadaRegimenSimplificado;
		BigDecimal nuevo = cuotaAnualDerivadaRegimenSimplificado == null ? null : new BigDecimal(cuotaAnualDerivadaRegimenSimplificado.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if(	anterior == null && nuevo != null ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cuotaAnualDerivadaRegimenSimplificado = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}		
	}

	public Number getCantidadACuentaTrimestre01() {
		return cantidadACuentaTrimestre01;
	}

	/**
	 * First of the three quarterly amounts, which share this setter pattern. None of them is
	 * checked by existenDatosResultado or existenDatosCasillas.
	 */
	public void setCantidadACuentaTrimestre01(Number cantidadACuentaTrimestre01) {
		BigDecimal anterior = this.cantidadACuentaTrimestre01;
		BigDecimal nuevo = cantidadACuentaTrimestre01 == null ? null : new BigDecimal(cantidadACuentaTrimestre01.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(	anterior == null && nuevo != null ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cantidadACuentaTrimestre01 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CANTIDAD_A_CUENTA_TRIMESTRE01.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CANTIDAD_A_CUENTA_TRIMESTRE01.nombre, anterior, nuevo);
		}		
	}

	public Number getCantidadACuentaTrimestre02() {
		return cantidadACuentaTrimestre02;
	}

	/**
	 * Same pattern as setCantidadACuentaTrimestre01.
	 */
	public void setCantidadACuentaTrimestre02(Number cantidadACuentaTrimestre02) {
		BigDecimal anterior = this.cantidadACuentaTrimestre02;
		BigDecimal nuevo = cantidadACuentaTrimestre02 == null ? null : new BigDecimal(cantidadACuentaTrimestre02.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(	anterior == null && nuevo != null ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cantidadACuentaTrimestre02 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CANTIDAD_A_CUENTA_TRIMESTRE02.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CANTIDAD_A_CUENTA_TRIMESTRE02.nombre, anterior, nuevo);
		}		
	}

	public Number getCantidadACuentaTrimestre03() {
		return cantidadACuentaTrimestre03;
	}

	/**
	 * Same pattern as setCantidadACuentaTrimestre01.
	 */
	public void setCantidadACuentaTrimestre03(Number cantidadACuentaTrimestre03) {
		BigDecimal anterior = this.cantidadACuentaTrimestre03;
		BigDecimal nuevo = cantidadACuentaTrimestre03 == null ? null : new BigDecimal(cantidadACuentaTrimestre03.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(	anterior == null && nuevo != null ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cantidadACuentaTrimestre03 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CANTIDAD_A_CUENTA_TRIMESTRE03.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CANTIDAD_A_CUENTA_TRIMESTRE03.nombre, anterior, nuevo);
		}		
	}

	public Number getCantidadACuentaTrimestralesAnteriores() {
		return cantidadACuentaTrimestralesAnteriores;
	}

	/**
	 * Same store-on-change pattern. Unlike the three quarterly fields, this value counts in
	 * existenDatosCasillas.
	 */
	public void setCantidadACuentaTrimestralesAnteriores(Number cantidadACuentaTrimestralesAnteriores) {
		BigDecimal anterior = this.cantidadACuentaTrimestralesAnteriores;
		BigDecimal nuevo = cantidadACuentaTrimestralesAnteriores == null ? null : new BigDecimal(cantidadACuentaTrimestralesAnteriores.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(	anterior == null && nuevo != null ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cantidadACuentaTrimestralesAnteriores = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre, anterior, nuevo);
		}		
	}

	public Number getDiferencia() {
		return diferencia;
	}

	/**
	 * Same store-on-change pattern. The stored value counts in both existenDatosResultado and
	 * existenDatosCasillas.
	 */
	public void setDiferencia(Number diferencia) {
		BigDecimal anterior = this.diferencia;
		BigDecimal nuevo = diferencia == null ? null : new BigDecimal(diferencia.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(	anterior == null && nuevo != null ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.diferencia = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.DIFERENCIA.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.DIFERENCIA.nombre, anterior, nuevo);
		}		
	}

	public Number getCuotasDevengadasEntregasActivosFijos() {
		return cuotasDevengadasEntregasActivosFijos;
	}

	/**
	 * First of seven setters that add two rules to the common pattern. A zero on an empty field is
	 * not stored, and some calls notify listeners without changing the field.
	 */
	public void setCuotasDevengadasEntregasActivosFijos(Number cuotasDevengadasEntregasActivosFijos) {
		BigDecimal anterior = this.cuotasDevengadasEntregasActivosFijos;
		BigDecimal nuevo = cuotasDevengadasEntregasActivosFijos == null ? null : new BigDecimal(cuotasDevengadasEntregasActivosFijos.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// The first case differs from the setters above. With the field null, 0 or anything that
		// rounds to 0.00, such as 0.004, does not count as a change, so the field stays null and
		// existenDatosResultado keeps reporting no data for it.
		if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0 ||
			anterior != null && nuevo == null ||
			anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cuotasDevengadasEntregasActivosFijos = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre, anterior, nuevo);			
		} else if(anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			// Reached when the value is unchanged, or when a zero arrives on an empty field.
			// Nothing is stored or stamped, but listeners are still called with BigDecimal.ZERO as
			// the old value. For example, a field holding 5.00 set to 5 yields ZERO to 5.00, and a
			// null field set to 0 yields ZERO to 0.00. Null on a null field reaches neither
			// branch.
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre, BigDecimal.ZERO, nuevo);
		}		
	}

	public Number getCuotasDevengadasArrendamientoBienesInmuebles() {
		return cuotasDevengadasArrendamientoBienesInmuebles;
	}

	/**
	 * Same two extra rules as setCuotasDevengadasEntregasActivosFijos: a zero on an empty field is
	 * not stored, and a repeated value still notifies with ZERO as the old value.
	 */
	public void setCuotasDevengadasArrendamientoBienesInmuebles(Number cuotasDevengadasArrendamientoBienesInmuebles) {
		BigDecimal anterior = this.cuotasDevengadasArrendamientoBienesInmuebles;
		BigDecimal nuevo = cuotasDevengadasArrendamientoBienesInmuebles == null ? null : new BigDecimal(cuotasDevengadasArrendamientoBienesInmuebles.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0 ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cuotasDevengadasArrendamientoBienesInmuebles = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, anterior, nuevo);			
		} else if(anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, BigDecimal.ZERO, nuevo);	
		}
	}

	public Number getRectificacionCuotasImpositivasRepercutidas() {
		return rectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * Same behaviour as setCuotasDevengadasEntregasActivosFijos, including the notification
	 * without storing.
	 */
	public void setRectificacionCuotasImpositivasRepercutidas(Number rectificacionCuotasImpositivasRepercutidas) {
		BigDecimal anterior = this.rectificacionCuotasImpositivasRepercutidas;
		BigDecimal nuevo = rectificacionCuotasImpositivasRepercutidas == null ? null : new BigDecimal(rectificacionCuotasImpositivasRepercutidas.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0 ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.rectificacionCuotasImpositivasRepercutidas = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, anterior, nuevo);			
		} else if(anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotasDeduciblesAdquisicionesActivosFijos() {
		return cuotasDeduciblesAdquisicionesActivosFijos;
	}

	/**
	 * Same behaviour as setCuotasDevengadasEntregasActivosFijos.
	 */
	public void setCuotasDeduciblesAdquisicionesActivosFijos(Number cuotasDeduciblesAdquisicionesActivosFijos) {
		BigDecimal anterior = this.cuotasDeduciblesAdquisicionesActivosFijos;
		BigDecimal nuevo = cuotasDeduciblesAdquisicionesActivosFijos == null ? null : new BigDecimal(cuotasDeduciblesAdquisicionesActivosFijos.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0 ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cuotasDeduciblesAdquisicionesActivosFijos = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre, anterior, nuevo);			
		} else if(anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotasDeduciblesArrendamientoBienesInmuebles() {
		return cuotasDeduciblesArrendamientoBienesInmuebles;
	}

	/**
	 * Same behaviour as setCuotasDevengadasEntregasActivosFijos.
	 */
	public void setCuotasDeduciblesArrendamientoBienesInmuebles(Number cuotasDeduciblesArrendamientoBienesInmuebles) {
		BigDecimal anterior = this.cuotasDeduciblesArrendamientoBienesInmuebles;
		BigDecimal nuevo = cuotasDeduciblesArrendamientoBienesInmuebles == null ? null : new BigDecimal(cuotasDeduciblesArrendamientoBienesInmuebles.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0 ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cuotasDeduciblesArrendamientoBienesInmuebles = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, anterior, nuevo);			
		} else if(anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotasIgicACompensarPeriodosAnteriores() {
		return cuotasIgicACompensarPeriodosAnteriores;
	}

	/**
	 * Same behaviour as setCuotasDevengadasEntregasActivosFijos.
	 */
	public void setCuotasIgicACompensarPeriodosAnteriores(Number cuotasIgicACompensarPeriodosAnteriores) {
		BigDecimal anterior = this.cuotasIgicACompensarPeriodosAnteriores;
		BigDecimal nuevo = cuotasIgicACompensarPeriodosAnteriores == null ? null : new BigDecimal(cuotasIgicACompensarPeriodosAnteriores.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0 ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.cuotasIgicACompensarPeriodosAnteriores = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, anterior, nuevo);			
		} else if(anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getaDeducirComplementaria() {
		return aDeducirComplementaria;
	}

	/**
	 * Same behaviour as setCuotasDevengadasEntregasActivosFijos. This is the last of the seven
	 * fields that also appear in existenDatosResultado.
	 */
	public void setaDeducirComplementaria(Number aDeducirComplementaria) {
		BigDecimal anterior = this.aDeducirComplementaria;
		BigDecimal nuevo = aDeducirComplementaria == null ? null : new BigDecimal(aDeducirComplementaria.doubleValue());
		
		// Asigno escala
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
		
		if(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0 ||
				anterior != null && nuevo == null ||
				anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			
			this.aDeducirComplementaria = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode()).append(", campo = ")
					.append(Campos.A_DEDUCIR_COMPLEMENTARIA.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo)
					.append("']").toString());
			
			firePropertyChange(Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, anterior, nuevo);			
		}  else if(anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, BigDecimal.ZERO, nuevo);		
		}
	}
	
	public String getCodigoReduccionLaPalma() {
		return this.codigoReduccionLaPalma;
	}
	
	/**
	 * Takes the text as given, with no trimming or rounding, so "" and null are distinct values.
	 */
	public void setCodigoReduccionLaPalma(String codigoReduccionLaPalma) {
		String anterior = this.codigoReduccionLaPalma;
		String nuevo = codigoReduccionLaPalma;
		
		// StringUtils.equals treats two nulls as equal and does not throw on null. Unlike the
		// amount setters, a change here does not update fechaUltimaModificacion; it only logs and
		// fires.
		if(!StringUtils.equals(anterior,  nuevo)) {
			this.codigoReduccionLaPalma = codigoReduccionLaPalma;
			
			log.debug(new StringBuilder("[ref=")
					.append(hashCode())
					.append(", campo = ")
					.append(Campos.CODIGO_REDUCCION_LA_PALMA.nombre)
					.append(", anterior='")
					.append(anterior)
					.append("', nuevo='")
					.append(nuevo).append("']").toString());			
			firePropertyChange(Campos.CODIGO_REDUCCION_LA_PALMA.nombre, anterior, nuevo);
		}
	}
	

	// ************************************************		EPIGRAFES		************************************************	
	

	/**
	 * @return el numero de epigrafes que existen en la declaracion
	 */
	public int getNumeroEpigrafes() {
		// The list stays null until the first addEpigrafe and again after inicializa; both states
		// count as zero here.
		return epigrafes == null ? 0 : epigrafes.size();
	}
	
	/**
	 * @return si existen epigrafes en la declaracion
	 */
	public boolean existenEpigrafes() {
		// True once at least one epigrafe has been added and not removed.
		if(getNumeroEpigrafes() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return el epigrafe de la posicion indicada
	 */
	public Epigrafe getEpigrafe(int indice) {
		// Only the upper bound is checked: an index at or beyond the count returns null instead of
		// throwing.
		return indice < getNumeroEpigrafes() ? epigrafes.get(indice) : null;
	}
	

	/**
	 * Añade un epigrafe a la lista de epigrafes de esta declaracion
	 * @param epigrafe el epigrafe a añadir
	 */
	public void addEpigrafe(Epigrafe epigrafe) { 
		// A null epigrafe is ignored silently, with no event and no timestamp.
		if(epigrafe == null) {
			return;
		}
		
		// The list is created lazily, so the null checks elsewhere in the class are needed.
		if(this.epigrafes == null) {
			this.epigrafes = new ArrayList<Epigrafe>();
		}
		
		// Añado el listener
		epigrafe.addPropertyChangeListener(this);
		// Listener registration comes first, so this declaration hears about the epigrafe's later
		// changes. The list does not reject duplicates, so adding the same epigrafe twice stores
		// it twice.
		this.epigrafes.add(epigrafe);
		
		// Actualizo la fecha de ultima modificacion de la declaracion y 
		// lanzo el evento
		long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
		// The previous timestamp is kept so the event can carry both values under the base class's
		// FECHA_ULTIMA_MODIFICACION name, not under a field of this class.
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug(new StringBuilder("addEpigrafe [ref=")
				.append(this.hashCode())
				.append(", epigrafe= ").append(epigrafe)
				.append("]").toString());
		
		// Signals the list change as a change of the last-modification date, since no Campos entry
		// names the list.
		firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
	}
	
	/**
	 * Elimina el epigrafe que ocupa la posicion indicada de la lista 
	 * de epigrafes de esta declaracion.
	 * @param indice el indice del epigrafe a eliminar
	 * @return el epigrafe eliminado (o null en caso de que no se haya podido eliminar)
	 */
	public Epigrafe eliminaEpigrafe(int indice) {
		// Only the upper bound is checked; an index at or past the size, or a missing list,
		// returns null without changing anything.
		if(epigrafes != null && epigrafes.size() > indice) {
			Epigrafe epigrafe = epigrafes.remove(indice);
			// Unhooks this declaration so that a removed epigrafe no longer notifies it.
			epigrafe.removePropertyChangeListener(this);
			
			// Actualizo la fecha de ultima modificacion de la declaracion y 
			// lanzo el evento
			long fechaUltimaModificancionAnterior = this.fechaUltimaModificacion;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("eliminaEpigrafe [ref=")
					.append(this.hashCode())
					.append(", eliminaEpigrafe= ").append(epigrafe)
					.append("]").toString());
			
			// Fires the same timestamp event as addEpigrafe, so listeners cannot tell an addition
			// from a removal from the event alone.
			firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificancionAnterior, fechaUltimaModificacion);	
			
			return epigrafe;
		} else {
			return null;
		}
	}

	/**
	 * Elimina el epigrafe indicado
	 * @param epigrafe el epigrafe a eliminar
	 * @return true si se elimina, false en caso contrario
	 */
	public boolean eliminaEpigrafe(Epigrafe epigrafe) {
		// Returns false for a null argument, a missing list or an empty list, without searching.
		if(epigrafe != null && epigrafes != null && epigrafes.size() != 0) {
			// List.remove(Object) removes only the first element equal to the argument. If the
			// epigrafe was added twice, one copy stays and its listener link is still removed
			// here.
			if(epigrafes.remove(epigrafe)) {	    		 
				epigrafe.removePropertyChangeListener(this);   
				
				long fechaUltimaModificancionAnterior = this.fechaUltimaModificacion;
				this.fechaUltimaModificacion = System.currentTimeMillis();
				log.debug(new StringBuilder("eliminaEpigrafe [ref=")
						.append(this.hashCode())
						.append(", eliminaEpigrafe= ").append(epigrafe)
						.append("]").toString());
				
				firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificancionAnterior, fechaUltimaModificacion);	
				return true; 
			}
		} 
		
		return false;
	}

	/**
	 * @return una copia de la lista de epigrafes de la declaracion
	 */
	public List<Epigrafe> getEpigrafes() {
		// Returns a fresh list, empty when none exist, so adding to or removing from it does not
		// touch the declaration. The Epigrafe objects inside are the same instances the
		// declaration holds.
		return this.epigrafes == null ? new ArrayList<Epigrafe>() : new ArrayList<Epigrafe>(this.epigrafes);
	}
	
	/**
	 * Maps the inherited periodo to the first day of its quarter: 1T gives month 01, 2T gives 04,
	 * 3T gives 07 and 4T gives 10.
	 */
	public Date getFechaPeriodo() {
		String mes = "";
		// An empty or null periodo is treated as the first quarter. Any other unmatched text
		// leaves mes empty, so the string handed to the parser is one month shorter.
		if (StringUtils.isEmpty(this.periodo) || "1T".equals(this.periodo)) {
			mes = "01";
		} else if ("2T".equals(this.periodo)) {
			mes = "04";
		} else if ("3T".equals(this.periodo)) {
			mes = "07";
		} else if ("4T".equals(this.periodo)) {
			mes = "10";
		}		
		
		// The year comes from Configuracion.EJERCICIO, not from this declaration's ejercicio
		// field. For 3T the text is that value followed by 0701, parsed with pattern yyyyMMdd.
		return FechaUtils.getFechaDesdeString(new StringBuilder(Configuracion.EJERCICIO).append(mes)
																		.append("01")
																		.toString(), 
																	"yyyyMMdd");
	}


	/**
	 * Checks the difference field, the base provisional amount and the seven fields whose setters
	 * skip zeros on empty fields. The operation amounts and the quarterly amounts are not
	 * consulted.
	 */
	public boolean existenDatosResultado() {

		// Any single non-null field is enough to return true, even one holding 0.00 after having
		// held another value.
		if (getCantidadACuentaDatosBaseProvisionales() == null &&
				getDiferencia() == null &&
				getCuotasDevengadasEntregasActivosFijos() == null &&
				getCuotasDevengadasArrendamientoBienesInmuebles() == null &&
				getRectificacionCuotasImpositivasRepercutidas() == null &&
				getCuotasDeduciblesAdquisicionesActivosFijos() == null &&
				getCuotasDeduciblesArrendamientoBienesInmuebles() == null &&
				getCuotasIgicACompensarPeriodosAnteriores() == null && 
				getaDeducirComplementaria() == null) {
			return false;
		} else {
			return true;
		}	
	}
	
	
	/**
	 * @return si existen datos correspondientes al trimestre en curso
	 */
	public boolean existenDatosTrimestre() {
		
		// Without epigrafes there can be no quarter data, so this returns false straight away.
		if (existenEpigrafes()) {

			for (Epigrafe epi : this.epigrafes) {
				// Checks three text fields per epigrafe; the first one that is non-empty, with
				// null and "" both counting as empty, stops the scan with true.
				if ((!StringUtils.isEmpty(epi.getNumeroDiasEjercicioAnterior())) || 
						(!StringUtils.isEmpty(epi.getIndiceCorrector())) ||
						(!StringUtils.isEmpty(epi.getNumeroDiasTrimestreEnCurso()))) {
					return true;
				}
			}

		}
		return false;
	}
	
	/**
	 * @return si existen datos correspondientes al ultimo trimestre
	 */
	public boolean existenDatosUltimoTrimestre() {
		
		// Same early exit when there are no epigrafes.
		if (existenEpigrafes()) {
			for (Epigrafe epi : this.epigrafes) {
				
				// A non-empty day count for the current year, or any non-null last-quarter amount,
				// including zero, counts as data.
				if ((!StringUtils.isEmpty(epi.getNumeroDiasEjercicioEnCurso())) || 
						(epi.getCuotaSoportadaUltimoTrimestre() != null)) {
					return true;
				}
			}
		}		
		
		return false;
	}

	
	/**
	 * @return si algun epigrafe de la declaracion tiene total de modulos
	 */
	public boolean existenDatosModulosEpigrafes() {
		// True as soon as one epigrafe has a non-null total of modules; the order of the epigrafes
		// does not matter.
		if (existenEpigrafes()) {

			for (int i = 0; i < epigrafes.size(); i++) {
				if (epigrafes.get(i).getTotalModulos() != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	
	/**
	 * Covers thirteen amounts of this class plus the inherited resultadoAutoliquidacion. The three
	 * quarterly amounts and the reduction code are left out.
	 */
	public boolean existenDatosCasillas() {
		
		if (getCantidadACuentaDatosBaseProvisionales() == null &&
				getCuotaAnualDevengadaOperacionesCorrientes() == null &&
				getCuotasSoportadasOperacionesCorrientes() == null &&
				getCuotaAnualDerivadaRegimenSimplificado() == null &&
				getCantidadACuentaTrimestralesAnteriores() == null && 
				getDiferencia() == null && 
				getCuotasDevengadasEntregasActivosFijos() == null &&
				getCuotasDevengadasArrendamientoBienesInmuebles() == null &&
				getRectificacionCuotasImpositivasRepercutidas() == null &&
				getCuotasDeduciblesAdquisicionesActivosFijos() == null &&
				getCuotasDeduciblesArrendamientoBienesInmuebles() == null &&
				getCuotasIgicACompensarPeriodosAnteriores() == null && 
				getaDeducirComplementaria() == null &&
				getResultadoAutoliquidacion() == null) {
			return false;
		} else {
			return true;
		}	
	}
	
	public boolean existenDatosAutoliquidacion() {
		// True when either the epigrafes carry module totals or any checked amount is filled; the
		// casilla fields are checked only if the epigrafes give false.
		if(existenDatosModulosEpigrafes() || existenDatosCasillas()) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return si la delegacion de La Palma esta seleccionada
	 */	
	public boolean isAdministracionLaPalma() {
		// An exact text match against the administration code; a null code gives false.
		return "38037".equals(getCodAdministracion());
	}
	
	/**
	 * Builds the copy in two steps: the base class fills its own fields first, then copia fills
	 * the fields of this class.
	 */
	@Override
	public Declaracion clonar() {
		// A brand-new instance, so none of this declaration's listeners are carried over by this
		// line.
		Declaracion declaracionNueva = new Declaracion();
		super.copia(declaracionNueva);
		copia(declaracionNueva);
		
		return declaracionNueva;
	}
	
	/**
	 * Copia los datos de esta declaracion en la declaracion indicada
	 * @param declaracion la declaracion destino
	 */
	private void copia(Declaracion declaracion) {
		// Does nothing for a null target. Fields are assigned directly, bypassing the setters, so
		// no events, logs or timestamp updates come from copying.
		if(declaracion != null) {
			
			// A String, so the copy can share the reference.
			declaracion.codigoReduccionLaPalma = this.codigoReduccionLaPalma;
			
			// Shares the BigDecimal instances, which cannot be changed in place. The casts hold
			// because the fields are declared as BigDecimal.
			declaracion.cantidadACuentaDatosBaseProvisionales = (BigDecimal) getCantidadACuentaDatosBaseProvisionales();
			declaracion.cuotaAnualDevengadaOperacionesCorrientes = (BigDecimal) getCuotaAnualDevengadaOperacionesCorrientes();
			declaracion.cuotasSoportadasOperacionesCorrientes = (BigDecimal) getCuotasSoportadasOperacionesCorrientes();
			declaracion.cuotaAnualDerivadaRegimenSimplificado = (BigDecimal) getCuotaAnualDerivadaRegimenSimplificado();
			declaracion.cantidadACuentaTrimestre01 = (BigDecimal) getCantidadACuentaTrimestre01();
			declaracion.cantidadACuentaTrimestre02 = (BigDecimal) getCantidadACuentaTrimestre02();
			declaracion.cantidadACuentaTrimestre03 = (BigDecimal) getCantidadACuentaTrimestre03();
			declaracion.cantidadACuentaTrimestralesAnteriores = (BigDecimal) getCantidadACuentaTrimestralesAnteriores();
			declaracion.diferencia = (BigDecimal) getDiferencia();
			declaracion.cuotasDevengadasEntregasActivosFijos = (BigDecimal) getCuotasDevengadasEntregasActivosFijos();
			declaracion.cuotasDevengadasArrendamientoBienesInmuebles = (BigDecimal) getCuotasDevengadasArrendamientoBienesInmuebles();
			declaracion.rectificacionCuotasImpositivasRepercutidas = (BigDecimal) getRectificacionCuotasImpositivasRepercutidas();
			declaracion.cuotasDeduciblesAdquisicionesActivosFijos = (BigDecimal) getCuotasDeduciblesAdquisicionesActivosFijos();
			declaracion.cuotasDeduciblesArrendamientoBienesInmuebles = (BigDecimal) getCuotasDeduciblesArrendamientoBienesInmuebles();
			declaracion.cuotasIgicACompensarPeriodosAnteriores = (BigDecimal) getCuotasIgicACompensarPeriodosAnteriores();
			declaracion.aDeducirComplementaria = (BigDecimal) getaDeducirComplementaria();
			
			// The copy always receives a non-null list, even when this declaration has none. It
			// holds the results of each epigrafe's clonar, not the originals. These epigrafes go
			// in without addEpigrafe, so no listener is registered on them and no event fires.
			List<Epigrafe> epis = new ArrayList<Epigrafe>();
			for (Epigrafe epigrafe : getEpigrafes()) {
				epis.add(epigrafe.clonar());
			}
			declaracion.epigrafes = epis;
		} 		
	}
	
	/**
	 * Resets the base data first, then this class's fields, without firing any events.
	 */
	@Override
	public void inicializa() {
		super.inicializa();

		// Reset to "" rather than null. A later setCodigoReduccionLaPalma("") then counts as no
		// change, while setting null does count.
		this.codigoReduccionLaPalma = "";
		
		this.cantidadACuentaDatosBaseProvisionales = null;
		this.cuotaAnualDevengadaOperacionesCorrientes = null;
		this.cuotasSoportadasOperacionesCorrientes = null;
		this.cuotaAnualDerivadaRegimenSimplificado = null;
		this.cantidadACuentaTrimestre01 = null;
		this.cantidadACuentaTrimestre02 = null;
		this.cantidadACuentaTrimestre03 = null;
		this.cantidadACuentaTrimestralesAnteriores = null;
		this.diferencia = null;
		this.cuotasDevengadasEntregasActivosFijos = null;
		this.cuotasDevengadasArrendamientoBienesInmuebles = null;
		this.rectificacionCuotasImpositivasRepercutidas = null;
		this.cuotasDeduciblesAdquisicionesActivosFijos = null;
		this.cuotasDeduciblesArrendamientoBienesInmuebles = null;
		this.cuotasIgicACompensarPeriodosAnteriores = null;
		this.aDeducirComplementaria = null;
	
		// Back to the lazy state, so the next addEpigrafe creates a new list. The epigrafes
		// dropped here keep this declaration registered as their listener.
		this.epigrafes = null;
	}
	
	/**
	 * Produces a readable dump for logging that mixes direct field reads from the base class with
	 * getter calls.
	 */
	@Override
	public String toString() {
		// Each null amount prints as 0.0 through doubleValue, and a stored 12.50 prints as 12.5,
		// so an empty amount and a zero amount look the same in the output.
		return new StringBuilder("Declaracion [")
					.append("fechaUltimaModificacion=").append(fechaUltimaModificacion)
					.append(", identificador=").append(identificador)
					.append(", modelo=").append(modelo)
					.append(", ejercicio=").append(ejercicio)
					.append(", complementaria=")
					.append(", justificanteComplementaria=").append(justificanteComplementariaSustitutiva)
					.append(", justificante=").append(justificante) 
					.append(", codAdministracion=").append(codAdministracion)
					.append(", descAdministracion=").append(descAdministracion)
					.append(", nif=").append(getNif())
					.append(", nombre=").append(getNombre())
					.append(", codSigla=").append(getCodSigla())
					.append(", descSigla=").append(getCodSigla())
					.append(", nombreVia=").append(getNombreVia())
					.append(", numero=").append(getNumero())
					.append(", escalera=").append(getEscalera())
					.append(", piso=").append(getPiso())
					.append(", puerta=").append(getPuerta())
					.append(", telefono=").append(getTelefono())
					.append(", codProvincia=").append(getCodProvincia())
					.append(", descProvincia=").append(getDescProvincia())
					.append(", codMunicipio=").append(getCodMunicipio())
					.append(", descMunicipio=").append(getDescMunicipio())
					.append(", codPostal=").append(getCodPostal())
					.append(", fax=").append(getFax())
					
					.append(", cuota anual devengada operaciones corrientes=").append((this.cuotaAnualDevengadaOperacionesCorrientes == null ? new BigDecimal(0) : this.cuotaAnualDevengadaOperacionesCorrientes).doubleValue())
					.append(", cuotas soportadas por operaciones corrientes=").append((this.cuotasSoportadasOperacionesCorrientes == null ? new BigDecimal(0) : this.cuotasSoportadasOperacionesCorrientes).doubleValue())
					.append(", cuota anual r\u00e9gimen simplificado=").append((this.cuotaAnualDerivadaRegimenSimplificado == null ? new BigDecimal(0) : this.cuotaAnualDerivadaRegimenSimplificado).doubleValue())
					.append(", cantidad a cuenta autoliquidaciones trimestrales anteriores=").append((this.cantidadACuentaTrimestralesAnteriores == null ? new BigDecimal(0) : this.cantidadACuentaTrimestralesAnteriores).doubleValue())					 
					.append(", diferencia=").append((this.diferencia == null ? new BigDecimal(0) : this.diferencia).doubleValue())
					 
					.append(", resultado de la autoliquidacion=").append((this.resultadoAutoliquidacion == null ? new BigDecimal(0) : this.resultadoAutoliquidacion).doubleValue())
					
					.append(", importe ingreso=").append((this.importeIngreso == null ? new BigDecimal(0) : this.importeIngreso).doubleValue())
					.append(", importe devolucion=").append((this.importeDevolucion == null ? new BigDecimal(0) : this.importeDevolucion).doubleValue())
					.append(", importe compensar=").append((this.importeCompensar == null ? new BigDecimal(0) : this.importeCompensar).doubleValue())
					.append(", sin actividad=").append(sinActividad)
					.append("]").toString();
	}
	
}
