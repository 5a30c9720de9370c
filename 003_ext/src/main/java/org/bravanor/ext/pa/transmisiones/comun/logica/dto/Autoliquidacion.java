/*
 * Keeps the filing data of a self-assessment as a bindable bean: complementary-filing details,
 * late-filing details, the payment method, an IBAN entered in six groups, and two money amounts.
 * Each setter compares the old and new values, stores the new one, writes a debug line and fires a
 * property-change event named by Campos.nombre, so bound views stay in step. The IBAN group
 * setters also rebuild the full IBAN string before they notify. The Boolean getters report null as
 * false, and the borrar methods clear a block of fields through the setters so that listeners see
 * every reset.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Autoliquidacion extends Model
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Describes each bound field. nombre is the property name passed to firePropertyChange and
     * written to the log. tamano is an optional length and formato an optional regular expression;
     * both are null when not given.
     */
    public static enum Campos
    {
        COMPLEMENTARIA("complementaria"),
        JUSTIFICANTE_COMPLEMENTARIA("justificanteComplementaria", 13, "[0-9]+$"),
        FECHA_COMPLEMENTARIA("fechaComplementaria", 10),
        CUOTA_INGRESADA_COMPLEMENTARIA("cuotaIngresada"),
        FUERA_PLAZO("fueraPlazo"),
        FECHA_FIN_PLAZO("fechaFinPlazo", 10),
        FECHA_PREVISTA_PRESENTACION("fechaPrevistaPresentacion", 10),
        EXTEMPORANEO("extemporaneo"),
        FORMA_PAGO("formaPago", 2),
        CODIGO_IBAN("codigoIBAN",24,"[0-9A-Z]+$"),
        CODIGO_IBAN_GRUPO_1("codigoIBANgrupo1",4,"[0-9A-Z]+$"),
        CODIGO_IBAN_GRUPO_2("codigoIBANgrupo2",4,"[0-9]+$"),
        CODIGO_IBAN_GRUPO_3("codigoIBANgrupo3",4,"[0-9]+$"),
        CODIGO_IBAN_GRUPO_4("codigoIBANgrupo4",4,"[0-9]+$"),
        CODIGO_IBAN_GRUPO_5("codigoIBANgrupo5",4,"[0-9]+$"),
        CODIGO_IBAN_GRUPO_6("codigoIBANgrupo6",4,"[0-9]+$"),
        IMPORTE_INGRESADO("importeIngresado")
        ;

        public final String nombre;
        public final String formato;
        /**
         * In this class only the six IBAN group sizes are read, by setCodigoIBAN; the 24 given to
         * CODIGO_IBAN equals their sum.
         */
        public final Integer tamano;

        /**
         * Chains to the three-argument constructor, leaving tamano and formato null.
         */
        private Campos(String nombre)
        {
            this(nombre, null);
        }

        private Campos(String nombre, Integer tamano)
        {
            this(nombre, tamano, null);
        }
        
        private Campos(String nombre, Integer tamano, String formato)
        {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }
    /**
     * One logger is shared by all instances, so each debug line carries hashCode() to tell
     * instances apart.
     */
    private static Logger log = Logger.getLogger(Autoliquidacion.class);
    
    /*
     *  ATRIBUTOS
     */

    private String justificanteComplementaria; // Número de justificante de autoliquidación complementaria
    private String fechaComplementaria; // Fecha de autoliquidación complementaria
    /**
     * Both deadline dates are plain strings with a tamano of 10 in Campos; this class does not
     * parse or check them.
     */
    private String fechaFinPlazo; // Fecha límite de presentación de autoliquidación (fuera de plazo)
    private String fechaPrevistaPresentacion; // Fecha prevista de presentación de autoliquidación (fuera de plazo)
    
    private String formaPago; // Forma de pago de la cuota
    private String descFormaPago; // Descripción de la forma de pago de la cuota    
    
    /**
     * Datos del IBAN
     */
    private String codigoIBAN;
    /**
     * Each group keeps its text exactly as set. codigoIBAN is always derived from the groups, so
     * it has no setter that takes a value.
     */
    private String codigoIBANgrupo1;
    private String codigoIBANgrupo2;
    private String codigoIBANgrupo3;
    private String codigoIBANgrupo4;
    private String codigoIBANgrupo5;
    private String codigoIBANgrupo6;    
    
    /**
     * Stored as Boolean so that null can mean not yet set; the getters still turn null into false.
     */
    private Boolean complementaria; // Indicador de autoliquidación complementaria
    private Boolean fueraPlazo; // Indicador de autoliquidación fuera de plazo
    private Boolean extemporaneo; // Indicador de autoliquidación extemporánea
    
    /**
     * Both amounts are kept as BigDecimal at scale 2 by their setters, while the getters expose
     * them as Number.
     */
    private BigDecimal importeIngresado; // Importe ingresado
    private BigDecimal cuotaIngresada; // Cuota ingresada en autoliquidación complementaria

    /*
     * GETTERS Y SETTERS
     */

    // justificanteComplementaria
    public String getJustificanteComplementaria()
    {
        return justificanteComplementaria;
    }

    /**
     * StringUtils.equals is null-safe, so setting null over null, or the same text again, neither
     * logs nor fires. The field is assigned before the event, so listeners that read the getter
     * see the new value. The other String setters follow the same pattern.
     */
    public void setJustificanteComplementaria(String justificanteComplementaria)
    {
        String anterior = this.justificanteComplementaria;
        String nuevo = justificanteComplementaria;
        if (!StringUtils.equals(anterior, nuevo))
        {
            this.justificanteComplementaria = justificanteComplementaria;
            log.debug("[ref=" + hashCode() + ", campo =" + Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, anterior, nuevo);
        }
    }
    
    // fechaComplementaria
    public String getFechaComplementaria()
    {
        return fechaComplementaria;
    }

    public void setFechaComplementaria(String fechaComplementaria)
    {
        String anterior = this.fechaComplementaria;
        String nuevo = fechaComplementaria;
        if (!StringUtils.equals(anterior, nuevo))
        {
            this.fechaComplementaria = fechaComplementaria;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_COMPLEMENTARIA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.FECHA_COMPLEMENTARIA.nombre, anterior, nuevo);
        }
    }
    
    // fechaFinPlazo
    public String getFechaFinPlazo()
    {
        return fechaFinPlazo;
    }

    public void setFechaFinPlazo(String fechaFinPlazo)
    {
        String anterior = this.fechaFinPlazo;
        String nuevo = fechaFinPlazo;
        if (!StringUtils.equals(anterior, nuevo))
        {
            this.fechaFinPlazo = fechaFinPlazo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_FIN_PLAZO.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.FECHA_FIN_PLAZO.nombre, anterior, nuevo);
        }
    }

    // fechaPrevistaPresentacion
    public String getFechaPrevistaPresentacion()
    {
        return fechaPrevistaPresentacion;
    }

    public void setFechaPrevistaPresentacion(String fechaPrevistaPresentacion)
    {
        String anterior = this.fechaPrevistaPresentacion;
        String nuevo = fechaPrevistaPresentacion;
        if (!StringUtils.equals(anterior, nuevo))
        {
            this.fechaPrevistaPresentacion = fechaPrevistaPresentacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_PREVISTA_PRESENTACION.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.FECHA_PREVISTA_PRESENTACION.nombre, anterior, nuevo);
        }
    }

    // formaPago
    public String getFormaPago()
    {
        return formaPago;
    }

    /**
     * Accepts any string. descFormaPago is not touched here, so the description has to be set
     * separately.
     */
    public void setFormaPago(String formaPago)
    {
        String anterior = this.formaPago;
        String nuevo = formaPago;
        if (!StringUtils.equals(anterior, nuevo))
        {
            this.formaPago = formaPago;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FORMA_PAGO.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.FORMA_PAGO.nombre, anterior, nuevo);
        }

    }
    
    /**
     *  Getters y Setters del IBAN
     */
    
    public String getCodigoIBANgrupo1()
    {
        return codigoIBANgrupo1;
    }

    public void setCodigoIBANgrupo1(String codigo)
    {
        String anterior = this.codigoIBANgrupo1;
        String nuevo = codigo;
        if (!StringUtils.equals(anterior, nuevo))
        {
            codigoIBANgrupo1 = codigo;
            // The full IBAN is rebuilt before the event fires, so a listener on a group property
            // already sees the new codigoIBAN; codigoIBAN fires no event of its own.
            setCodigoIBAN();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_1.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.CODIGO_IBAN_GRUPO_1.nombre, anterior, nuevo);
        }
    }
    
    public String getCodigoIBANgrupo2()
    {
        return codigoIBANgrupo2;
    }

    public void setCodigoIBANgrupo2(String codigo)
    {
        String anterior = this.codigoIBANgrupo2;
        String nuevo = codigo;
        if (!StringUtils.equals(anterior, nuevo))
        {
            codigoIBANgrupo2 = codigo;
            setCodigoIBAN();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_2.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.CODIGO_IBAN_GRUPO_2.nombre, anterior, nuevo);
        }
    }
    
    public String getCodigoIBANgrupo3()
    {
        return codigoIBANgrupo3;
    }

    public void setCodigoIBANgrupo3(String codigo)
    {
        String anterior = this.codigoIBANgrupo3;
        String nuevo = codigo;
        if (!StringUtils.equals(anterior, nuevo))
        {
            codigoIBANgrupo3 = codigo;
            setCodigoIBAN();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_3.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.CODIGO_IBAN_GRUPO_3.nombre, anterior, nuevo);
        }
    }
    
    public String getCodigoIBANgrupo4()
    {
        return codigoIBANgrupo4;
    }

    public void setCodigoIBANgrupo4(String codigo)
    {
        String anterior = this.codigoIBANgrupo4;
        String nuevo = codigo;
        if (!StringUtils.equals(anterior, nuevo))
        {
            codigoIBANgrupo4 = codigo;
            setCodigoIBAN();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_4.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.CODIGO_IBAN_GRUPO_4.nombre, anterior, nuevo);
        }
    }
    
    public String getCodigoIBANgrupo5()
    {
        return codigoIBANgrupo5;
    }

    public void setCodigoIBANgrupo5(String codigo)
    {
        String anterior = this.codigoIBANgrupo5;
        String nuevo = codigo;
        if (!StringUtils.equals(anterior, nuevo))
        {
            codigoIBANgrupo5 = codigo;
            setCodigoIBAN();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_5.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.CODIGO_IBAN_GRUPO_5.nombre, anterior, nuevo);
        }
    }
    
    public String getCodigoIBANgrupo6()
    {
        return codigoIBANgrupo6;
    }

    public void setCodigoIBANgrupo6(String codigo)
    {
        String anterior = this.codigoIBANgrupo6;
        String nuevo = codigo;
        if (!StringUtils.equals(anterior, nuevo))
        {
            codigoIBANgrupo6 = codigo;
            setCodigoIBAN();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CODIGO_IBAN_GRUPO_6.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.CODIGO_IBAN_GRUPO_6.nombre, anterior, nuevo);
        }
    }
    
    public String getCodigoIBAN()
    {
        return codigoIBAN;
    }

    // Compone el IBAN completo a partir de los seis grupos
    public void setCodigoIBAN()
    {
        // Each group is turned from null into an empty string, right-padded with spaces to its
        // tamano of 4, concatenated and trimmed. Example: ES12, 3456 and four nulls give ES123456
        // followed by 16 spaces, which trims to ES123456. ES12, null, 7890 gives ES12, four
        // spaces, 7890, because trim removes only the ends. rightPad never truncates, so a group
        // longer than 4 makes the result longer than 24.
        this.codigoIBAN = new StringBuilder(String.valueOf(StringUtils.rightPad(StringUtils.defaultString(getCodigoIBANgrupo1()), Campos.CODIGO_IBAN_GRUPO_1.tamano)))
                                         .append(StringUtils.rightPad(StringUtils.defaultString(getCodigoIBANgrupo2()), Campos.CODIGO_IBAN_GRUPO_2.tamano))
                                         .append(StringUtils.rightPad(StringUtils.defaultString(getCodigoIBANgrupo3()), Campos.CODIGO_IBAN_GRUPO_3.tamano))
                                         .append(StringUtils.rightPad(StringUtils.defaultString(getCodigoIBANgrupo4()), Campos.CODIGO_IBAN_GRUPO_4.tamano))
                                         .append(StringUtils.rightPad(StringUtils.defaultString(getCodigoIBANgrupo5()), Campos.CODIGO_IBAN_GRUPO_5.tamano))
                                         .append(StringUtils.rightPad(StringUtils.defaultString(getCodigoIBANgrupo6()), Campos.CODIGO_IBAN_GRUPO_6.tamano))
                                         .toString().trim();
    }

    // complementaria
    public Boolean getComplementaria()
    {
        // Null means never set and is reported as false, so callers and isIndicadorComplementaria
        // can unbox without a null check.
        return complementaria==null?Boolean.FALSE:complementaria;
    }

    public void setComplementaria(Boolean complementaria)
    {
        Boolean anterior = this.complementaria;
        Boolean nuevo = complementaria;
        // Compares the null state first and then the value, so a change from null to FALSE still
        // fires, even though the getter returned false both before and after.
        if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())
        {
            this.complementaria = complementaria;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPLEMENTARIA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.COMPLEMENTARIA.nombre, anterior, nuevo);
        }
    }
    
    // fueraPlazo
    public Boolean getFueraPlazo()
    {
        return fueraPlazo==null?Boolean.FALSE:fueraPlazo;
    }

    public void setFueraPlazo(Boolean fueraPlazo)
    {
        Boolean anterior = this.fueraPlazo;
        Boolean nuevo = fueraPlazo;
        if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())
        {
            this.fueraPlazo = fueraPlazo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FUERA_PLAZO.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.FUERA_PLAZO.nombre, anterior, nuevo);
        }
    }
    
    // extemporaneo
    public Boolean getExtemporaneo()
    {
        return extemporaneo==null?Boolean.FALSE:extemporaneo;
    }

    public void setExtemporaneo(Boolean extemporaneo)
    {
        Boolean anterior = this.extemporaneo;
        Boolean nuevo = extemporaneo;
        if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())
        {
            this.extemporaneo = extemporaneo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.EXTEMPORANEO.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.EXTEMPORANEO.nombre, anterior, nuevo);
        }
    }

    // cuotaIngresada
    public Number getCuotaIngresada()
    {
        return cuotaIngresada;
    }

    public void setCuotaIngresada(Number cuotaIngresada)
    {
        BigDecimal anterior = this.cuotaIngresada;
        // The Number is widened through doubleValue into an exact binary BigDecimal, then rounded
        // to two decimals with HALF_UP: 12.3 becomes 12.30 and 7 becomes 7.00. Any precision
        // beyond a double is lost before rounding.
        BigDecimal nuevo = cuotaIngresada == null ? null : new BigDecimal(cuotaIngresada.doubleValue());
        if (nuevo != null)
        {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // The stored value and the new value are both at scale 2, so equals, which also compares
        // scale, acts here as a value comparison; setting the same amount twice fires nothing.
        if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && !anterior.equals(nuevo))
        {
            this.cuotaIngresada = nuevo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CUOTA_INGRESADA_COMPLEMENTARIA + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, anterior, nuevo);
        }
        else if (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0 || anterior != null && nuevo != null && !anterior.equals(nuevo))
        {
            firePropertyChange(Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, -1, nuevo);
        }
    }

    // importeIngresado
    public Number getImporteIngresado()
    {
        return importeIngresado;
    }

    public void setImporteIngresado(Number importeIngresado)
    {
        BigDecimal anterior = this.importeIngresado;
        // Uses the same conversion and change rule as setCuotaIngresada: round to scale 2 with
        // HALF_UP, then store and fire only when the null state or the value differs.
        BigDecimal nuevo = importeIngresado == null ? null : new BigDecimal(importeIngresado.doubleValue());
        if (nuevo != null)
        {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null && !anterior.equals(nuevo))
        {
            this.importeIngresado = nuevo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_INGRESADO + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.IMPORTE_INGRESADO.nombre, anterior, nuevo);
        }
        else if (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0 || anterior != null && nuevo != null && !anterior.equals(nuevo))
        {
            firePropertyChange(Campos.IMPORTE_INGRESADO.nombre, -1, nuevo);
        }
    }

    
    public String getDescFormaPago()
    {
        return descFormaPago;
    }

    /**
     * A plain assignment with no change event, unlike the other setters, so bound views are not
     * told about a new description.
     */
    public void setDescFormaPago(String descFormaPago)
    {
        this.descFormaPago = descFormaPago;
    }
      
    /**
     * Unboxes getComplementaria, which never returns null, so this cannot throw.
     */
    public boolean isIndicadorComplementaria() {
    	return getComplementaria();
    }

    /**
     * Goes through the setters so each cleared field fires its own event. The strings become empty
     * rather than null, the amount becomes null, and complementaria itself is left unchanged.
     */
    public void borrarDatosComplementaria() {
    	setJustificanteComplementaria("");
    	setFechaComplementaria("");
    	setCuotaIngresada(null);
    }

    public boolean isIndicadorFueraPlazo() {
    	return getFueraPlazo();
    }
    
    /**
     * Resets both dates to empty and extemporaneo to false through their setters; fueraPlazo
     * itself is left as it is.
     */
    public void borrarDatosFueraPlazo() {
      	setFechaFinPlazo("");
      	setFechaPrevistaPresentacion("");
      	setExtemporaneo(false);
    }  
    
    /**
     * Reads a getter that maps null to false, so unboxing is always possible.
     */
    public boolean isIndicadorExtemporaneo() {
    	return getExtemporaneo();
    }
     
}
