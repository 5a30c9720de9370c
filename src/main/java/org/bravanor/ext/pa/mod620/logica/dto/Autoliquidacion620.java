/*
 * Holds the Modelo 620 specific part of a self-assessment as a bean built on Autoliquidacion,
 * keeping strings, a boolean and a set of amounts and percentages. Each numeric setter turns any
 * Number into a BigDecimal rounded to two decimals HALF_UP, compares it with the stored value, and
 * only on a real change stores it, writes a debug line and calls the inherited firePropertyChange.
 * The names in those events and log lines come from the Campos enum. The string and boolean
 * setters follow the same compare, store, log and fire sequence. The print-only description fields
 * are plain assignments with no event. Two date checks are handed to the PA service obtained from
 * Locator, and isAutoliquidacionSujeta derives its answer from tipoOperacion alone.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;

/**
 * <p> Entidad de datos: Autoliquidacion620 </p>
 *  
 * <p> Descripción: Entidad de datos que mapea la secci&oacute;n de los datos
 * espec&iacute;ficos de la Autoliquidaci&oacute;n del Modelo 620 Actos
 * jur&iacute;dicos documentados. </p>
 *
 */
public class Autoliquidacion620 extends Autoliquidacion {

    /**
     * Constantes
     */
    private static final long serialVersionUID = 1L;

    /**
     * Operation type codes. Within this class only OPERACION_SUJETA is read, by
     * isAutoliquidacionSujeta, which needs an exact match. Each code is two characters, matching
     * the size 2 that Campos gives TIPO_OPERACION.
     */
    public static final String OPERACION_SUJETA = "SU";
    public static final String OPERACION_EXENTA = "EX";
    public static final String OPERACION_NOSUJETA = "NS";

    /**
     * Exemption codes, each two characters like the size Campos gives MOTIVO_EXENCION. No code in
     * this class reads them, and setMotivoExencion stores any string without checking it against
     * this list.
     */
    public static final String EXENTO_ADQUISICION_VENDEDOR_HABITUAL = "CP";
    public static final String EXENTO_ARTICULO_25 = "25";
    public static final String EXENTO_ARTICULO_46 = "46";
    public static final String EXENTO_OTRAS_CONTEMPLADAS_LEY = "OT";
    public static final String EXENTO_RESTO = "RE";

    /**
     * Two-character codes that no method in this class compares against.
     */
    public static final String NOSUJETO_OPERACION_SUJETA_IGIC = "SI";
    public static final String NOSUJETO_OTROS_SUPUESTOS = "AL";

    /** 
    * <p>Campos de la autoliquidaci&oacute;n.</p>
    */
    public enum Campos {
        /**
         * Each constant pairs the property name used in events with an optional size and format.
         * Only the first three pass a size, and no constant passes a format, so formato is null
         * for all fourteen.
         */
        TIPO_OPERACION("tipoOperacion", 2),
        MOTIVO_EXENCION("motivoExencion", 2),
        /**
         * The 75 here is only metadata: setDescripcionExencion stores longer strings as given and
         * does not cut them.
         */
        DESCRIPCION_EXENCION("descripcionExencion", 75), 
        /**
         * From here on the constants use the one-argument constructor, so their tamano is null as
         * well.
         */
        PORCENTAJE_ADQUISICION("porcentajeAdquisicion"),
        VALOR_CALCULADO("valorCalculado"),
        PRECIO_CONVENIDO("precioConvenido"),
        BASE_IMPONIBLE("baseImponible"),
        TIPO_IMPOSITIVO("tipoImpositivo"),
        CUOTA_FIJA("cuotaFija"),
        CUOTA_TRIBUTARIA("cuotaTributaria"),
        PORCENTAJE_RECARGO("porcentajeRecargo"),
        IMPORTE_RECARGO("importeRecargo"),
        INTERESES_DEMORA("interesesDemora"),
        TOTAL_INGRESAR("totalIngresar");

        /** Nombre */
        public final String nombre;
        /** Tama&ntilde;o */
        public final Integer tamano;
        /** Formato (Expresiones regulares, etc) */
        public final String formato;
        /**
         * Constructor
         * @param nombre Nombre del campo
         */
        private Campos(String nombre) {
            // Chains to the two-argument form with a null size, which then adds a null format, so
            // all three final fields are assigned in one constructor.
            this(nombre, null);
        }
        /**
         * Constructor
         * @param nombre Nombre del campo
         * @param tamano tama&ntilde;o
         */
        private Campos(String nombre, Integer tamano) {
            // Supplies the null format and delegates to the full constructor.
            this(nombre, tamano, null);
        }
            /**
         * Constructor
         * @param nombre Nombre del campo
         * @param tamano tama&ntilde;o
         * @param formato formato.
         */
        private Campos(String nombre, Integer tamano, String formato) {
            // The fields are public final, so callers read them directly. For example,
            // Campos.TIPO_OPERACION.nombre is "tipoOperacion", the exact string passed as the
            // property name in setTipoOperacion's event.
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    };

    /**
     * One static logger is shared by all instances. Each setter that fires events writes a debug
     * line tagged with the instance's hashCode as ref, so entries from different objects carry
     * different tags.
     */
    private static Logger log = Logger.getLogger(Autoliquidacion620.class);

    /**
     * Convierte un n&uacute;mero a BigDecimal sin perder la precisi&oacute;n decimal.
     * @param numero n&uacute;mero no nulo
     * @return valor como BigDecimal
     */
    private static BigDecimal convertir(Number numero) {
        // A BigDecimal argument is returned as the same object with its own scale. The calling
        // setter then applies setScale(2).
        if (numero instanceof BigDecimal) {
            return (BigDecimal) numero;
        }
        // Any other Number goes through doubleValue. An Integer 7 becomes 7.0 here and 7.00 after
        // the setter's setScale. A Float 0.1f widens to 0.10000000149011612 and ends as 0.10. A
        // null argument would throw NullPointerException at doubleValue, which is why all twelve
        // numeric setters test for null before calling this.
        return BigDecimal.valueOf(numero.doubleValue());
    }

    /** Tipo de Operación */
    private String tipoOperacion;

    /** Motivo de la exención */
    private String motivoExencion;
    
    /** Código de exención para impresión */
    private String codigoExencionImpresion;
    
    /** Descripción exención */
    private String descripcionExencion;

    /** Descripción motivo exención línea 1 */
    private String descMotivoExencion1;
    
    /** Descripción motivo exención línea 2 */
    private String descMotivoExencion2;

    /** Descripción motivo exención línea 3 */
    private String descMotivoExencion3;
    
    /** Porcentaje de adquisición */
    private BigDecimal porcentajeAdquisicion;
    
    /** Valor calculado */
    private BigDecimal valorCalculado;
    
    /** Valor calculado guardado */
    private BigDecimal valorCalculadoGuardado;

    /** Precio convenido */
    private BigDecimal precioConvenido;

    /** Base imponible */
    private BigDecimal baseImponible;
    
    /** Base imponible guardada */
    private BigDecimal baseImponibleGuardada;
    
    /** Tipo impositivo */
    private BigDecimal tipoImpositivo;

    /** Cuota tributaria */
    private BigDecimal cuotaTributaria;

    /** Porcentaje de recargo */
    private BigDecimal porcentajeRecargo;
    
    /** Importe del recargo */
    private BigDecimal importeRecargo;

    /** Intereses de demora */
    private BigDecimal interesesDemora;

     /** A ingresar */
    private BigDecimal totalIngresar;

    /** Cuota Fija*/
    private Boolean cuotaFija;

     /** Indica si el resultado es cero*/
    private Boolean resultadoCero;
    

    /**
     * @return the tipoOperacion
     */
    public String getTipoOperacion() {
        return tipoOperacion;
    }

    /**
     * @param tipoOperacion the tipoOperacion to set
     */
    public void setTipoOperacion(String tipoOperacion) {
        // The previous value is captured first so it can be compared, logged and reported after
        // the field is overwritten.
        String anterior = this.tipoOperacion;
        // StringUtils.equals is null-safe, so setting null over null changes nothing. Going from
        // null to "" does count as a change and fires.
        if (!StringUtils.equals(anterior, tipoOperacion)) {
            // The field is updated before the event is fired, so a listener that calls the getter
            // during the event sees the new value.
            this.tipoOperacion = tipoOperacion;
            // The line reads like "[ref=" plus the hash code, then ", campo = tipoOperacion,
            // anterior ='null', nuevo ='SU']". A null old or new value is printed as the text
            // null.
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.TIPO_OPERACION.nombre)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(tipoOperacion).append("']").toString());
            // Old and new values are the raw strings, either of which may be null.
            firePropertyChange(Campos.TIPO_OPERACION.nombre, anterior, tipoOperacion);
        }
    }

    /**
     * @return the motivoExencion
     */
    public String getMotivoExencion() {
        return motivoExencion;
    }

    /**
     * @param motivoExencion the motivoExencion to set
     */
    public void setMotivoExencion(String motivoExencion) {
        String anterior = this.motivoExencion;
        // Same null-safe comparison as setTipoOperacion. The value is not checked against the
        // EXENTO_ codes.
        if (!StringUtils.equals(anterior, motivoExencion)) {
            this.motivoExencion = motivoExencion;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.MOTIVO_EXENCION.nombre)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(motivoExencion).append("']").toString());
            firePropertyChange(Campos.MOTIVO_EXENCION.nombre, anterior, motivoExencion);
        }
    }

    /**
     * @return the descripcionExencion
     */
    public String getDescripcionExencion() {
        return descripcionExencion;
    }

    /**
     * @param descripcionExencion the descripcionExencion to set
     */
    public void setDescripcionExencion(String descripcionExencion) {
        String anterior = this.descripcionExencion;
        // The text is stored as given, with no trimming, so a value differing only by spaces is a
        // change and fires.
        if (!StringUtils.equals(anterior, descripcionExencion)) {
            this.descripcionExencion = descripcionExencion;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.DESCRIPCION_EXENCION.nombre)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(descripcionExencion).append("']").toString());
            firePropertyChange(Campos.DESCRIPCION_EXENCION.nombre, anterior, descripcionExencion);
        }
    }

    /**
     * @return the porcentajeAdquisicion
     */
    public Number getPorcentajeAdquisicion() {
        // Returns the stored BigDecimal typed as Number. After any setter call it is either null
        // or has exactly two decimals.
        return porcentajeAdquisicion;
    }

    /**
     * @param porcentajeAdquisicion the porcentajeAdquisicion to set
     */
    public void setPorcentajeAdquisicion(Number porcentajeAdquisicion) {
        BigDecimal anterior = this.porcentajeAdquisicion;
        // A BigDecimal argument is kept exactly; other numbers pass through doubleValue() and
        // BigDecimal.valueOf, which takes the shortest decimal form of the double. For example,
        // new BigDecimal("2.675") arrives as 2.675.
        BigDecimal nuevo = (porcentajeAdquisicion == null) ? null : convertir(porcentajeAdquisicion);
        // A NaN or infinite double makes the conversion above throw
        // NumberFormatException, so the field keeps its value and no event is fired.
        if (nuevo != null) {
            // Rounding to two decimals with HALF_UP turns that 2.675 into 2.68. An exactly
            // representable 0.125 becomes 0.13 and -0.125 becomes -0.13, because HALF_UP rounds
            // away from zero.
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // The test passes when exactly one side is null, or when both are set and differ. Every
        // stored value comes through setScale(2), so equals here acts as a numeric comparison.
        // Setting Integer 5 and then BigDecimal 5.001 gives 5.00 both times, so only the first
        // call stores and fires.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.porcentajeAdquisicion = nuevo;
            // Appending the enum constant itself prints its constant name, so the line reads campo
            // = PORCENTAJE_ADQUISICION. The event below uses nombre, porcentajeAdquisicion,
            // instead.
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.PORCENTAJE_ADQUISICION)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            // The event carries BigDecimal old and new values, either possibly null. Passing null
            // to the setter clears a stored value and reports (old, null).
            firePropertyChange(Campos.PORCENTAJE_ADQUISICION.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.PORCENTAJE_ADQUISICION.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the valorCalculado
     */
    public Number getValorCalculado() {
        return valorCalculado;
    }

    /**
     * @param valorCalculado the valorCalculado to set
     */
    public void setValorCalculado(Number valorCalculado) {
        // Same steps as setPorcentajeAdquisicion: convert, round to two decimals, compare, then
        // store, log and fire.
        BigDecimal anterior = this.valorCalculado;
        BigDecimal nuevo = (valorCalculado == null) ? null : convertir(valorCalculado);
        if (nuevo != null) {
            // Rounding works on the decimal form produced by convertir, not on the binary double.
            // Double 1234.565 becomes 1234.565 and then 1234.57 under HALF_UP.
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // A null argument clears the stored value if there was one. Two calls with the same
        // rounded amount fire only once.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.valorCalculado = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.VALOR_CALCULADO)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.VALOR_CALCULADO.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.VALOR_CALCULADO.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }
    
    /**
     * @return the valorCalculadoGuardado
     */
    public Number getValorCalculadoGuardado() {
        return valorCalculadoGuardado;
    }

    /**
     * @param valorCalculadoGuardado the valorCalculadoGuardado to set
     */
    public void setValorCalculadoGuardado(Number valorCalculadoGuardado) {
        BigDecimal anterior = this.valorCalculadoGuardado;
        // This keeps its own field, separate from valorCalculado, and is converted and rounded the
        // same way.
        BigDecimal nuevo = (valorCalculadoGuardado == null) ? null : convertir(valorCalculadoGuardado);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.valorCalculadoGuardado = nuevo;
            // The debug line names VALOR_CALCULADO, so entries from this setter and from
            // setValorCalculado carry the same field label.
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.VALOR_CALCULADO)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            // The event goes out under valorCalculado, the same property name as
            // setValorCalculado. A listener keyed on that name receives changes to both fields.
            firePropertyChange(Campos.VALOR_CALCULADO.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.VALOR_CALCULADO.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the precioConvenido
     */
    public Number getPrecioConvenido() {
        return precioConvenido;
    }

    /**
     * @param precioConvenido the precioConvenido to set
     */
    public void setPrecioConvenido(Number precioConvenido) {
        BigDecimal anterior = this.precioConvenido;
        // Any Number is accepted, and the result is rounded to two decimals as in the other amount
        // setters.
        BigDecimal nuevo = (precioConvenido == null) ? null : convertir(precioConvenido);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // There is no range check: zero and negative amounts are stored and fired like any other
        // change.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.precioConvenido = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.PRECIO_CONVENIDO)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.PRECIO_CONVENIDO.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.PRECIO_CONVENIDO.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the baseImponible
     */
    public Number getBaseImponible() {
        return baseImponible;
    }

    /**
     * @param baseImponible the baseImponible to set
     */
    public void setBaseImponible(Number baseImponible) {
        BigDecimal anterior = this.baseImponible;
        // Same conversion and two-decimal rounding. A double 0.005 arrives as 0.005 and is stored
        // as 0.01.
        BigDecimal nuevo = (baseImponible == null) ? null : convertir(baseImponible);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.baseImponible = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.BASE_IMPONIBLE)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.BASE_IMPONIBLE.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.BASE_IMPONIBLE.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }
    
    /**
     * @return the baseImponibleGuardada
     */
    public Number getBaseImponibleGuardada() {
        return baseImponibleGuardada;
    }

    /**
     * @param baseImponibleGuardada the baseImponibleGuardada to set
     */
    public void setBaseImponibleGuardada(Number baseImponibleGuardada) {
        // Kept in its own field, apart from baseImponible, with the same rounding.
        BigDecimal anterior = this.baseImponibleGuardada;
        BigDecimal nuevo = (baseImponibleGuardada == null) ? null : convertir(baseImponibleGuardada);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.baseImponibleGuardada = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.BASE_IMPONIBLE)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            // Fired under baseImponible, the same property name setBaseImponible uses, and logged
            // as BASE_IMPONIBLE as well.
            firePropertyChange(Campos.BASE_IMPONIBLE.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.BASE_IMPONIBLE.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the tipoImpositivo
     */
    public Number getTipoImpositivo() {
        return tipoImpositivo;
    }

    /**
     * @param tipoImpositivo the tipoImpositivo to set
     */
    public void setTipoImpositivo(Number tipoImpositivo) {
        BigDecimal anterior = this.tipoImpositivo;
        // A rate is rounded like an amount, so 7.125 is stored as 7.13. Any third decimal is lost.
        BigDecimal nuevo = (tipoImpositivo == null) ? null : convertir(tipoImpositivo);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            // Stored only on a change, as with the other numeric fields.
            this.tipoImpositivo = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.TIPO_IMPOSITIVO)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.TIPO_IMPOSITIVO.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.TIPO_IMPOSITIVO.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the cuota fija
     */
    public Boolean getCuotaFija() {
        // A null field is reported as FALSE, so callers cannot tell an unset flag from an explicit
        // false through this getter.
        return (cuotaFija == null) ? Boolean.FALSE : cuotaFija;
    }

    /**
     * @param cuotaFija the cuota fija to set
     */
    public void setCuotaFija(Boolean cuotaFija) {
        Boolean anterior = this.cuotaFija;
        Boolean nuevo = cuotaFija;
        // Values are compared by booleanValue, and null against any value counts as a change. With
        // the field null, setCuotaFija(Boolean.FALSE) stores FALSE and fires (null, FALSE),
        // although getCuotaFija returned FALSE both before and after.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.cuotaFija = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.CUOTA_FIJA.nombre)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            // The event carries the raw field values, so its old value can be null even though the
            // getter never returns null.
            firePropertyChange(Campos.CUOTA_FIJA.nombre, anterior, nuevo);
        }
    }

    /**
     * @return the cuotaTributaria
     */
    public Number getCuotaTributaria() {
        return cuotaTributaria;
    }

    /**
     * @param cuotaTributaria the cuotaTributaria to set
     */
    public void setCuotaTributaria(Number cuotaTributaria) {
        BigDecimal anterior = this.cuotaTributaria;
        // Converted and rounded to two decimals like the other amounts, before the change test.
        BigDecimal nuevo = (cuotaTributaria == null) ? null : convertir(cuotaTributaria);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            // Assigned before the log line and the event, following the same order as the other
            // setters.
            this.cuotaTributaria = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.CUOTA_TRIBUTARIA)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.CUOTA_TRIBUTARIA.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.CUOTA_TRIBUTARIA.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the porcentajeRecargo
     */
    public Number getPorcentajeRecargo() {
        return porcentajeRecargo;
    }

    /**
     * @param porcentajeRecargo the porcentajeRecargo to set
     */
    public void setPorcentajeRecargo(Number porcentajeRecargo) {
        BigDecimal anterior = this.porcentajeRecargo;
        // borrarPorcentajeRecargo passes null here, which takes the null path and clears the
        // field.
        BigDecimal nuevo = (porcentajeRecargo == null) ? null : convertir(porcentajeRecargo);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            // A percentage keeps two decimals, so 2.555 (double) becomes 2.56 under HALF_UP.
            this.porcentajeRecargo = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.PORCENTAJE_RECARGO)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.PORCENTAJE_RECARGO.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.PORCENTAJE_RECARGO.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the importeRecargo
     */
    public Number getImporteRecargo() {
        return importeRecargo;
    }

    /**
     * @param importeRecargo the importeRecargo to set
     */
    public void setImporteRecargo(Number importeRecargo) {
        BigDecimal anterior = this.importeRecargo;
        // Converted and rounded the same way. importeRecargo is set independently and is not
        // derived from porcentajeRecargo here.
        BigDecimal nuevo = (importeRecargo == null) ? null : convertir(importeRecargo);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.importeRecargo = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.IMPORTE_RECARGO)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.IMPORTE_RECARGO.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
		|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.IMPORTE_RECARGO.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * @return the interesesDemora
     */
    public Number getInteresesDemora() {
        return interesesDemora;
    }

    /**
     * @param interesesDemora the interesesDemora to set
     */
    public void setInteresesDemora(Number interesesDemora) {
        BigDecimal anterior = this.interesesDemora;
        // Same conversion, rounding and change test as the other amount setters.
        BigDecimal nuevo = (interesesDemora == null) ? null : convertir(interesesDemora);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.interesesDemora = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.INTERESES_DEMORA)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.INTERESES_DEMORA.nombre, anterior, nuevo);
        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
            || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.INTERESES_DEMORA.nombre, Integer
                .valueOf(-1), nuevo);
        }
    }

    /**
     * @return the totalIngresar
     */
    public Number getTotalIngresar() {
        return totalIngresar;
    }

    /**
     * @param totalIngresar the totalIngresar to set
     */
    public void setTotalIngresar(Number totalIngresar) {
        BigDecimal anterior = this.totalIngresar;
        // totalIngresar is stored as given after rounding. It is not computed from the cuota,
        // recargo or intereses fields in this class.
        BigDecimal nuevo = (totalIngresar == null) ? null : convertir(totalIngresar);
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // The same change test applies: an unchanged rounded total does not fire again.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.totalIngresar = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode())
                    .append(", campo = ")
                    .append(Campos.TOTAL_INGRESAR)
                    .append(", anterior ='").append(anterior)
                    .append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(Campos.TOTAL_INGRESAR.nombre, anterior, nuevo);

        } else if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) 
			|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.TOTAL_INGRESAR.nombre, Integer
				.valueOf(-1), nuevo);
        }
    }

    /**
     * Indica si la fecha es l&iacute;mite de plazo o no, consult&aacute;ndolo
     * al servicio PA.
     * @param seccion Secci&oacute;n
     * @param fechaFinPlazo Fecha l&iacute;mite de plazo
     * @param fechaDevengo Fecha de devengo
     * @param identificador Identificador
     * @return "true" si la fecha es l&iacute;mite de plazo o "false" en otro
     * caso
     */
    public boolean isFechaFinPlazo(String seccion, String fechaFinPlazo, String fechaDevengo, int identificador) {
        // Hands the question to the service returned by Locator.getPA() on each call. No field of
        // this object is read, so the answer depends only on the arguments and that service.
        return Locator.getPA().isFechaFinPlazo(seccion, fechaFinPlazo, fechaDevengo, identificador);
    }
    
    /**
     * Indica si la fecha prevista de presentaci&oacute;n es v&aacute;lida,
     * consult&aacute;ndolo al servicio PA.
     * @param seccion Secci&oacute;n
     * @param fechaPrevistaPresentacion Fecha prevista de
     * presentaci&oacute;n
     * @param fechaDevengo Fecha de devengo
     * @param identificador Identificador
     * @return resultado devuelto por el servicio PA
     */
    public boolean isFechaPrevistaPresentacion(String seccion, 
            String fechaPrevistaPresentacion, String fechaDevengo, int 
			identificador) {
        // Same delegation pattern: the four arguments go to the PA service unchanged and its
        // boolean is returned as is.
        return Locator.getPA().isFechaPrevistaPresentacion(seccion, fechaPrevistaPresentacion, fechaDevengo, 
			identificador);
    }

    /**
     * Funci&oacute;n para obtener si la operación está sujeta o no.
     * @return true si la operación está sujeta o false en caso contrario.
     */
    public boolean isAutoliquidacionSujeta() {
        // StringUtils.isBlank treats null, "" and whitespace-only values as blank, so an unset
        // operation type gives false.
        if(StringUtils.isBlank(this.getTipoOperacion())) {
            return false;
        } else if(OPERACION_SUJETA.equals(this.getTipoOperacion())) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * @return the codigoExencionImpresion
     */
    public String getCodigoExencionImpresion() {
        return codigoExencionImpresion;
    }

    /**
     * @param codigoExencionImpresion the codigoExencionImpresion to set
     */
    public void setCodigoExencionImpresion(String codigoExencionImpresion) {
        // This setter and the descMotivoExencion setters below only assign the field. They write
        // no log line, fire no event and have no Campos entry, so listeners are not told of these
        // changes.
        this.codigoExencionImpresion = codigoExencionImpresion;
    }

    /**
     * @return the descMotivoExencion1
     */
    public String getDescMotivoExencion1() {
        return descMotivoExencion1;
    }

    /**
     * @param descMotivoExencion1 the descMotivoExencion1 to set
     */
    public void setDescMotivoExencion1(String descMotivoExencion1) {
        // Plain assignment, with no comparison against the previous value.
        this.descMotivoExencion1 = descMotivoExencion1;
    }

    /**
     * @return the descMotivoExencion2
     */
    public String getDescMotivoExencion2() {
        return descMotivoExencion2;
    }

    /**
     * @param descMotivoExencion2 the descMotivoExencion2 to set
     */
    public void setDescMotivoExencion2(String descMotivoExencion2) {
        // Plain assignment, like the other print-description setters.
        this.descMotivoExencion2 = descMotivoExencion2;
    }

    /**
     * @return the descMotivoExencion3
     */
    public String getDescMotivoExencion3() {
        return descMotivoExencion3;
    }

    /**
     * @param descMotivoExencion3 the descMotivoExencion3 to set
     */
    public void  setDescMotivoExencion3(String descMotivoExencion3) {
        // Plain assignment, with no event.
        this.descMotivoExencion3 = descMotivoExencion3;
    }

    /**
     * Borra el porcentaje de recargo.
     */
    public void borrarPorcentajeRecargo(){
        // Goes through setPorcentajeRecargo, so clearing a non-null percentage logs and fires
        // (old, null). When the field is already null, nothing is logged or fired. importeRecargo
        // is left untouched.
        this.setPorcentajeRecargo(null);
    }
}
