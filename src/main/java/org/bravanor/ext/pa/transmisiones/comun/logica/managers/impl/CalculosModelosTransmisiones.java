package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Implementación de los cálculos, recargos e intereses que se aplican en las autoliquidaciones de Transmisiones.
 *
 */
public class CalculosModelosTransmisiones {

    /**
     * Logger de la clase.
     */
    protected static Logger log = null;

    /** **/
    public static final int CERO = 0;
    /** **/
    public static final int FIN_PLAZO_UN_MES = 1;
    /** **/
    public static final int FIN_PLAZO_DOS_MESES = 2;
    /** **/
    public static final int FIN_PLAZO_TRES_MESES = 3;
    /** **/
    public static final int FIN_PLAZO_CUATRO_MESES = 4;
    /** **/
    public static final int FIN_PLAZO_CINCO_MESES = 5;
    /** **/
    public static final int FIN_PLAZO_SEIS_MESES = 6;
    /** **/
    public static final int FIN_PLAZO_SIETE_MESES = 7;
    /** **/
    public static final int FIN_PLAZO_OCHO_MESES = 8;
    /** **/
    public static final int FIN_PLAZO_NUEVE_MESES = 9;
    /** **/
    public static final int FIN_PLAZO_DIEZ_MESES = 10;
    /** **/
    public static final int FIN_PLAZO_ONCE_MESES = 11;
    /** **/
    public static final int FIN_PLAZO_DOCE_MESES = 12;

    /** **/
    public static SimpleDateFormat sdf_fe = new SimpleDateFormat("dd/MM/yyyy");
    /** **/
    public static SimpleDateFormat sdf_fim = new SimpleDateFormat("ddMMyyyy");

    /** **/
    public static final BigDecimal CIEN = new BigDecimal(100.00d);

    /** Lector de items de las autoliquidaciones. */
    private LectorItemsTransmisiones lectorItemsTransmisiones = null;

    /**
     * Devuelve la fecha de presentación predeterminada en función de la actual.
     * @return Devuelve la fecha de presentación predeterminada en función de la actual.
     */
    public String getFechaPresentacionPredeterminada() {

        // The default presentation date is tomorrow. One day is added to the current date before
        // it is formatted with the shared FechaUtils pattern.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE,1);
        return FechaUtils.getPatron().format(cal.getTime());
    }

    /**
     * Devuelve la fecha de presentación predeterminada en función de la actual.
     * @return Devuelve la fecha de presentación predeterminada en función de la actual.
     */
    public String getFechaPresentacionAutoliquidacionVPO() {

        // Unlike getFechaPresentacionPredeterminada, this uses today's date with no day added.
        Calendar cal = Calendar.getInstance();
        return FechaUtils.getPatron().format(cal.getTime());
    }

    /**
     * Devuelve la fecha del día.
     * @return Devuelve la fecha del día.
     */
    public String getFechaDelDia() {

        Calendar cal = Calendar.getInstance();
        return FechaUtils.getPatron().format(cal.getTime());
    }

    /**
     * Devuelve la fecha de fin del plazo predeterminada en función del tipo de presentación.
     * @param fechaPresentacion Fecha de presentación.
     * @param meses Meses a añadir al plazo.
     * @return Devuelve la fecha de fin del plazo predeterminada en función del tipo de presentación.
     */
    public String getFechaFinPlazoPredeterminada(String fechaPresentacion, int meses) {

        Date fechaDate = null;
        int j = 0;

        // A null or empty presentation date gives an empty string rather than an exception.
        if( StringUtils.isEmpty(fechaPresentacion) )
            return "";

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(FechaUtils.getPatron().parse(fechaPresentacion));
        }
        catch(ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Calendar clamps the day to the length of the target month. For example, 31/01 plus one
        // month gives 28/02, or 29/02 in a leap year.
        cal.add(Calendar.MONTH,meses);
        fechaDate = FechaUtils.getFechaDesdeString(FechaUtils.getPatron().format(cal.getTime()));

        // Si cae en sábado o domingo se pasa al siguiente día laborable
        for(int i=0; i<999;i++) {
            // Date.getDay() returns 0 for Sunday and 6 for Saturday. A Saturday therefore moves
            // two days to Monday, and a Sunday moves one day. Only weekends are skipped, not
            // holidays.
            int diaSemana = fechaDate.getDay();
            if (diaSemana == 6 || diaSemana == 0) {
                j++;
                fechaDate = PATransmisionesUtils.introduceDiasMas(fechaDate, 1);
            } else {break;}
        }

        // The result is always formatted as dd/MM/yyyy, whatever pattern FechaUtils uses for
        // parsing.
        return FechaUtils.getFechaDesdeDate(fechaDate, "dd/MM/yyyy");
    }

    /**
     * Indica si la fecha actual está fuera del plazo que se inicia en la fecha de operación.
     * @param fechaOperacion Fecha de operacion.
     * @return Devuelve <i>true</i> si la fecha actual está fuera de plazo.
     */
    public boolean isFechaFueraPlazo(Date fechaOperacion) {

        Date fechaFin = null;
        int j = 0;

        // A null operation date is treated as within the deadline.
        if( fechaOperacion == null )
            return false;

        // The deadline is one month after the operation date, moved off weekends. This is the same
        // rule getFechaFueraPlazo applies, so both must change together.
        fechaFin = PATransmisionesUtils.introduceMesesMas(fechaOperacion, 1);

        // Si cae en sábado o domingo se pasa al siguiente día laborable
        for(int i=0; i<999;i++) {
            int diaSemana = fechaFin.getDay();
            if (diaSemana == 6 || diaSemana == 0) {
                j++;
                fechaFin = PATransmisionesUtils.introduceDiasMas(fechaFin, 1);
            } else {break;}
        }

        //Fecha actual
        Calendar c = Calendar.getInstance();
        // Returns true when FechaUtils.isFechaEnOrden does not report today and the adjusted
        // deadline as being in order.
        return !(FechaUtils.isFechaEnOrden(c.getTime(), fechaFin, false));
    }

    /**
     * Devuelve la fecha de fin de plazo en caso de fuera de plazo
     * @param fechaOperacion Fecha de operacion.
     * @return Devuelve la fecha de fin de plazo en caso de fuera de plazo
     */
    public Date getFechaFueraPlazo(Date fechaOperacion) {

        Date fechaFin = null;
        int j = 0;

        // A null operation date gives a null deadline.
        if( fechaOperacion == null )
            return null;

        // The deadline must stay identical to the one computed in isFechaFueraPlazo.
        fechaFin = PATransmisionesUtils.introduceMesesMas(fechaOperacion, 1);

        // Si cae en sábado o domingo se pasa al siguiente día laborable
        for(int i=0; i<999;i++) {
            int diaSemana = fechaFin.getDay();
            if (diaSemana == 6 || diaSemana == 0) {
                j++;
                fechaFin = PATransmisionesUtils.introduceDiasMas(fechaFin, 1);
            } else {
                break;
            }
        }

        return fechaFin;
    }

    /**
     * Devuelve el índice del mes de recargo.
     * @param fechaFinPlazo Fecha fin del plazo.
     * @param fechaPrevistaPresentacion Fecha de pevista presentación.
     * @return Devuelve el índice del mes de recargo.
     */
    public String getIndiceMesRecargo(String fechaFinPlazo, String fechaPrevistaPresentacion) {

        String meses = "";

        // If either date is missing, an empty string is returned instead of an index.
        if( !PAValidacionUtils.existeFecha(fechaFinPlazo) || !PAValidacionUtils.existeFecha(fechaPrevistaPresentacion) )
            return meses;

        // Months are counted from the day after the deadline ends, not from the deadline itself.
        Date fechaDesde = PATransmisionesUtils.introduceDiasMas(FechaUtils.getFechaDesdeString(fechaFinPlazo), 1);
        Date fechaHasta = FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion);

        // The index is capped at 12, so twelve or more months all give the twelve-month index.
        // Each band is formatted to two digits. A month count below zero gives the literal "-1".
        if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=12 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_DOCE_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=11 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_ONCE_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=10 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_DIEZ_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=9 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_NUEVE_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=8 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_OCHO_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=7 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_SIETE_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=6 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_SEIS_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=5 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_CINCO_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=4 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_CUATRO_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=3 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_TRES_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=2 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_DOS_MESES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=1 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(FIN_PLAZO_UN_MES,2,CERO);
        else if( PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta)>=0 )
            meses = ConversorNumericoTransmisiones.numberToImpA2_0Type(CERO,2,CERO);
        else
            meses = "-1";

        return meses;
    }

    /**
     * Devuelve el porcentaje de recargo aplicado.
     * @param fechaDevengo Fecha de devengo.
     * @param meses Meses de recargo.
     * @return Devuelve el porcentaje de recargo aplicado.
     * @throws FileNotFoundException Archivo con el porcentaje de recargo no encontrado.
     */
    public BigDecimal getPorcentajeRecargo(Date fechaDevengo, String meses) throws FileNotFoundException {
        // lectorItemsTransmisiones starts as null and must be set through
        // setLectorItemsTransmisiones before this is called.
        return this.getLectorItemsTransmisiones().getPorcentajeRecargo(fechaDevengo, meses);
    }


    /**
     * Calcula el interés a pagar en función de los días de retraso.
     * @param fecha Fecha.
     * @param concepto Concepto.
     * @param modalidadInteres Modalidad del interés.
     * @param fechaFinPlazo Fecha de fin del plazo.
     * @param fechaPrevistaPresentacion Fecha prevista de la presentación.
     * @param cuotaResultante Cuota resultante.
     * @return Devuelve el interés a pagar en función de los días de retraso.
     * @throws FileNotFoundException Archivo con el interés no encontrado.
     */
    public BigDecimal getCalculoIntereses(String fecha, String concepto, String modalidadInteres,
                        String fechaFinPlazo, String fechaPrevistaPresentacion, BigDecimal cuotaResultante)
        throws FileNotFoundException {
        // This has the same requirement as getPorcentajeRecargo: the reader must already be set.
        return this.getLectorItemsTransmisiones().getCalculoIntereses(fecha, concepto, modalidadInteres, fechaFinPlazo, fechaPrevistaPresentacion, cuotaResultante);
    }

    public LectorItemsTransmisiones getLectorItemsTransmisiones() {
        return lectorItemsTransmisiones;
    }

    public void setLectorItemsTransmisiones(LectorItemsTransmisiones lectorItemsTransmisiones) {
        this.lectorItemsTransmisiones = lectorItemsTransmisiones;
    }
}
