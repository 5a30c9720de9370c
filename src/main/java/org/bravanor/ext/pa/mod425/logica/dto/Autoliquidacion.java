/*
 * Holds four amounts of an annual self-assessment as bean properties that send change events
 * through the jgoodies Model base class. Each setter turns the incoming Number into a BigDecimal
 * through its double value and rounds it half-up to two decimals. It stores a zero result as null,
 * logs the change and fires an event named after the matching Campos constant. copia and
 * inicializa write the fields directly and fire no events. existenDatosLiquidacion tells whether
 * any amount is present.
 */
package org.bravanor.ext.pa.mod425.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Null is the only marker of an empty amount, because every setter turns zero into null and
 * existenDatosLiquidacion tests only for null.
 */
public class Autoliquidacion extends Model {

    /** Versionado de la clase */
    private static final long serialVersionUID = 1L;

    /** Logger de la clase */
    private static Logger log = LogManager.getLogger(Autoliquidacion.class);

    /** Campos y atributos de la clase */
    public enum Campos {

	/* Campos */
	TOTAL_INGRESOS_IGIC("totalIngresosIGIC"),
	TOTAL_DEVOLUCIONES_MENSUALES_IGIC(
		"totalDevolucionesMensualesIGIC"),
	RESULTADO_ULTIMO_ANYO_A_COMPENSAR(
		"resultadoUltimoAnyoACompensar"),
	RESULTADO_ULTIMO_ANYO_A_DEVOLVER(
		"resultadoUltimoAnyoADevolver"),
	/**
	 * Every constant uses the one-argument constructor, so tamano and formato are null for all of
	 * them.
	 */
	RESULTADO_ULTIMO_ANYO("resultadoUltimoAnyo");

	/** Nombre del Campo */
	public final String nombre;

	/** Tamaño del campo */
	public final Integer tamano;

	/** Formato del campo */
	public final String formato;

	/**
	 * Constructor.
	 * 
	 * @param nombre
	 *            Nombre del campo
	 */
	Campos(String nombre) {
	    // Delegates with a null size, which then passes a null format as well.
	    this(nombre, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param nombre
	 *            Nombre del campo
	 * @param tamano
	 *            Tamaño del campo
	 */
	Campos(String nombre, Integer tamano) {
	    this(nombre, tamano, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param nombre
	 *            Nombre del campo
	 * @param tamano
	 *            Tamaño del campo
	 * @param formato
	 *            Formato del campo
	 */
	Campos(String nombre, Integer tamano, String formato) {
	    this.nombre = nombre;
	    this.tamano = tamano;
	    this.formato = formato;
	}
    };

    /* Variables de la clase */
    private BigDecimal totalIngresosIGIC;
    /**
     * Once set through a setter, each amount is either null or a non-zero value with scale 2.
     */
    private BigDecimal totalDevolucionesMensualesIGIC;
    private BigDecimal resultadoUltimoAnyoACompensar;
    private BigDecimal resultadoUltimoAnyoADevolver;

    /* Getter & Setters */
    public Number getTotalIngresosIGIC() {
	// Returns the stored BigDecimal, or null when the amount is empty or was last set to zero.
	return totalIngresosIGIC;
    }

    public void setTotalIngresosIGIC(Number totalIngresosIGIC) {
	BigDecimal anterior = this.totalIngresosIGIC;
	// Going through doubleValue builds the decimal from the binary double, so 1.005 becomes
	// 1.00499999… and the rounding below turns it into 1.00, not 1.01.
	BigDecimal nuevo = (totalIngresosIGIC == null) ? null : new BigDecimal(
		totalIngresosIGIC.doubleValue());

	// Si tenemos nuevo valor volvemos a darle el formato correspondiente
	if (nuevo != null) {
	    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
	}

	// A change means one side is null and the other is not, or both are present and unequal.
	// equals also compares scale, and the fixed scale of 2 keeps that consistent.
	if ((anterior == null && nuevo != null)
		|| (anterior != null && nuevo == null)
		|| ((anterior != null && nuevo != null) && (!anterior
			.equals(nuevo)))) {
	    // A value that rounds to zero, such as 0.004 or -0.004, is stored as null, so the field
	    // never holds 0.00.
	    if ((nuevo != null)
		    && (nuevo.doubleValue() == new Double(0).doubleValue())) {
		nuevo = null;
	    }
	    this.totalIngresosIGIC = nuevo;

	    log.debug("[ref=" + this.hashCode() + ", campo = "
		    + Campos.TOTAL_INGRESOS_IGIC.nombre + ", anterior='"
		    + anterior + "', nuevo='" + nuevo + "']");

	    // For a stored 5.00 replaced by 0, listeners receive 5.00 as the old value and null as the
	    // new one.
	    firePropertyChange(Campos.TOTAL_INGRESOS_IGIC.nombre, anterior,
		    nuevo);
	} else if (((anterior != null && nuevo != null) && (anterior
		.equals(nuevo)))
		|| (anterior == null && nuevo != null && nuevo
			.compareTo(BigDecimal.ZERO) == 0)) {
	    // Reached when the same amount is set again. For a stored 5.00 and an input of 5, the old
	    // value ZERO and the new value 5.00 differ, so an event is still sent although the field
	    // does not change.
	    firePropertyChange(Campos.TOTAL_INGRESOS_IGIC.nombre,
		    BigDecimal.ZERO, nuevo);
	}
    }

    public Number getTotalDevolucionesMensualesIGIC() {
	return totalDevolucionesMensualesIGIC;
    }

    public void setTotalDevolucionesMensualesIGIC(
	    Number totalDevolucionesMensualesIGIC) {
	// Same steps as setTotalIngresosIGIC: round to two decimals, turn zero into null, then log and
	// notify under this property's Campos name.
	BigDecimal anterior = this.totalDevolucionesMensualesIGIC;
	BigDecimal nuevo = (totalDevolucionesMensualesIGIC == null) ? null
		: new BigDecimal(totalDevolucionesMensualesIGIC.doubleValue());

	// Si tenemos nuevo valor volvemos a darle el formato correspondiente
	if (nuevo != null) {
	    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
	}

	if ((anterior == null && nuevo != null)
		|| (anterior != null && nuevo == null)
		|| ((anterior != null && nuevo != null) && (!anterior
			.equals(nuevo)))) {
	    if ((nuevo != null)
		    && (nuevo.doubleValue() == new Double(0).doubleValue())) {
		nuevo = null;
	    }
	    this.totalDevolucionesMensualesIGIC = nuevo;

	    log.debug("[ref=" + this.hashCode() + ", campo = "
		    + Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre
		    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

	    firePropertyChange(
		    Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre, anterior,
		    nuevo);
	} else if (((anterior != null && nuevo != null) && (anterior
		.equals(nuevo)))
		|| (anterior == null && nuevo != null && nuevo
			.compareTo(BigDecimal.ZERO) == 0)) {
	    // Setting an unchanged amount again fires with ZERO as the old value, as in the first
	    // setter.
	    firePropertyChange(
		    Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre,
		    BigDecimal.ZERO, nuevo);
	}
    }

    public Number getResultadoUltimoAnyoACompensar() {
	return resultadoUltimoAnyoACompensar;
    }

    public void setResultadoUltimoAnyoACompensar(
	    Number resultadoUltimoAnyoACompensar) {
	// Follows the same change detection and zero-to-null rule as the other amount setters.
	BigDecimal anterior = this.resultadoUltimoAnyoACompensar;
	BigDecimal nuevo = (resultadoUltimoAnyoACompensar == null) ? null
		: new BigDecimal(resultadoUltimoAnyoACompensar.doubleValue());

	// Si tenemos nuevo valor volvemos a darle el formato correspondiente
	if (nuevo != null) {
	    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
	}

	if ((anterior == null && nuevo != null)
		|| (anterior != null && nuevo == null)
		|| ((anterior != null && nuevo != null) && (!anterior
			.equals(nuevo)))) {
	    if ((nuevo != null)
		    && (nuevo.doubleValue() == new Double(0).doubleValue())) {
		nuevo = null;
	    }
	    this.resultadoUltimoAnyoACompensar = nuevo;

	    log.debug("[ref=" + this.hashCode() + ", campo = "
		    + Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre
		    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

	    firePropertyChange(
		    Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre, anterior,
		    nuevo);
	} else if (((anterior != null && nuevo != null) && (anterior
		.equals(nuevo)))
		|| (anterior == null && nuevo != null && nuevo
			.compareTo(BigDecimal.ZERO) == 0)) {
	    firePropertyChange(
		    Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre,
		    BigDecimal.ZERO, nuevo);
	}
    }

    public Number getResultadoUltimoAnyoADevolver() {
	return resultadoUltimoAnyoADevolver;
    }

    public void setResultadoUltimoAnyoADevolver(
	    Number resultadoUltimoAnyoADevolver) {
	// Same rounding, zero-to-null and notification steps as the other three setters.
	BigDecimal anterior = this.resultadoUltimoAnyoADevolver;
	BigDecimal nuevo = (resultadoUltimoAnyoADevolver == null) ? null
		: new BigDecimal(resultadoUltimoAnyoADevolver.doubleValue());

	// Si tenemos nuevo valor volvemos a darle el formato correspondiente
	if (nuevo != null) {
	    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
	}

	if ((anterior == null && nuevo != null)
		|| (anterior != null && nuevo == null)
		|| ((anterior != null && nuevo != null) && (!anterior
			.equals(nuevo)))) {
	    if ((nuevo != null)
		    && (nuevo.doubleValue() == new Double(0).doubleValue())) {
		nuevo = null;
	    }
	    this.resultadoUltimoAnyoADevolver = nuevo;

	    log.debug("[ref=" + this.hashCode() + ", campo = "
		    + Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre
		    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

	    firePropertyChange(
		    Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre, anterior,
		    nuevo);
	} else if (((anterior != null && nuevo != null) && (anterior
		.equals(nuevo)))
		|| (anterior == null && nuevo != null && nuevo
			.compareTo(BigDecimal.ZERO) == 0)) {
	    firePropertyChange(
		    Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre,
		    BigDecimal.ZERO, nuevo);
	}
    }

    /* Copia arbol de objetos */
    public void copia(Autoliquidacion autoliquidacion) {
	// A null target is ignored and nothing is copied.
	if (autoliquidacion != null) {
	    // The target's fields are assigned directly, so the target fires no change events and
	    // receives the same BigDecimal instances.
	    autoliquidacion.totalIngresosIGIC = (BigDecimal) this
		    .getTotalIngresosIGIC();
	    autoliquidacion.totalDevolucionesMensualesIGIC = (BigDecimal) this
		    .getTotalDevolucionesMensualesIGIC();
	    autoliquidacion.resultadoUltimoAnyoACompensar = (BigDecimal) this
		    .getResultadoUltimoAnyoACompensar();
	    autoliquidacion.resultadoUltimoAnyoADevolver = (BigDecimal) this
		    .getResultadoUltimoAnyoADevolver();
	}
    }

    /* Inicializar todas las variables de clase */
    public void inicializa() {

	// Clears the fields without firing events, so no listener is told of the reset.
	this.totalIngresosIGIC = null;
	this.totalDevolucionesMensualesIGIC = null;
	this.resultadoUltimoAnyoACompensar = null;
	this.resultadoUltimoAnyoADevolver = null;
    }

    /**
     * Consultar si la autoliquidacion tiene datos las casillas
     * 
     * @return True if datos, false if not
     */
    public boolean existenDatosLiquidacion() {
	// True when any of the four amounts is non-null. Since zero is stored as null, a declaration
	// with all amounts zero counts as having no data.
	return (this.totalIngresosIGIC != null
		|| this.totalDevolucionesMensualesIGIC != null
		|| this.resultadoUltimoAnyoACompensar != null || this.resultadoUltimoAnyoADevolver != null);
    }

    @Override
    public String toString() {
	// Returns an empty string rather than describing the amounts.
	return "";
    }

}
