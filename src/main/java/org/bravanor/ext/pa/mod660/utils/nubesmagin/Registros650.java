/*
 * Builds single-line fixed-width text records, tagged with codes 102 and 111 to 118, from
 * declaration and settlement DTOs. Each registroNNN method except registro111 loads a column
 * layout XML from the classpath and feeds named values into a flatpack fixed writer backed by a
 * StringWriter. It returns the written text with every carriage return and line feed removed.
 * Values are shaped by helpers inherited from RegistrosComunes before they reach the writer, while
 * registro111 hands its work to an inherited overload. The methods use only local variables, so
 * they keep nothing of their own between calls and can be invoked in any order.
 */
package org.bravanor.ext.pa.mod660.utils.nubesmagin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.math.BigDecimal;

import net.sf.flatpack.writer.FixedWriterFactory;
import net.sf.flatpack.writer.Writer;

import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Liquidacion650;
import org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin.RegistrosComunes;

/**
 * Extends RegistrosComunes to reuse the helpers called below (convertirFechaYYYYMMdd,
 * numberToStringSinPuntos, stringToStringEspaciosBlancoIzq) and the three-string registro111
 * overload; it declares no fields of its own.
 */
public class Registros650 extends RegistrosComunes {

    /**
     * Writes record 102 from the declaration: the deceased's death date, an S/N flag and two
     * strings given widths 2 and 1. A null anywhere in the getCausante().getDatosPersonales()
     * chain throws NullPointerException before any entry is written.
     */
    public String registro102(Declaracion declaracion) throws Exception {

        // The path is absolute on the classpath; if the resource is absent, getResourceAsStream
        // returns null and the InputStreamReader constructor below throws NullPointerException.
        // The same holds in every method here.
        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro102.xml");
        StringWriter out = new StringWriter();
        // The factory reads the column layout from the mapping, and the writer appends to out.
        // Entries are added by key, so each value's column comes from that mapping rather than
        // from the order of the calls.
        Writer writer = new FixedWriterFactory(new InputStreamReader(map))
                .createWriter(out);
        // The "codigo" entry carries the record type, matching the number in the method name and
        // in the resource file name.
        writer.addRecordEntry("codigo", "102");
        writer.addRecordEntry("fechaFallecimiento", convertirFechaYYYYMMdd(declaracion.getCausante().getDatosPersonales().getFechaFallecimiento()));
        // Maps the boolean to a one-character flag: true gives "S", false gives "N".
        writer.addRecordEntry("obligado4AnyosCausanteSN", (declaracion.getObligadoPresentarImpuestoPatrimonio()) ? "S" : "N");
        // The second argument is the width handed to the padding helper: 2 for the number of
        // interested parties, 1 for the next field.
        writer.addRecordEntry("numeroInteresadosCausante", stringToStringEspaciosBlancoIzq(declaracion.getNumeroInteresadosSucesion(),2));
        writer.addRecordEntry("sucesionTestadaCausanteSN", stringToStringEspaciosBlancoIzq(declaracion.getSucesionTestada(),1));

        // nextRecord commits the entries added so far to out. Flush and close must come after it
        // so the text is complete before out is read.
        writer.nextRecord();
        writer.flush();
        writer.close();
        // Closing a StringWriter has no effect, so out.toString() on the next lines still returns
        // the written text.
        out.close();
        map.close();
        // Strips every CR and LF, including any line terminator the writer emits after the record,
        // so callers receive a bare line; for example "102...\r\n" becomes "102...". A line break
        // inside a field value would also be removed, shortening the record.
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Turns the out-of-time flag into "S" or "N" and passes it, with the deadline and presentation
     * date strings unchanged, to the inherited registro111(String, String, String), which produces
     * the record.
     */
    public String registro111(DatosLiquidacion660 datosliquidacion) throws Exception {
        String fueraPlazoSN = datosliquidacion.getFueraPlazo()?"S":"N";
        String fechaFinDePlazo = datosliquidacion.getFechaFinPlazo();
        String fechaPrevisible = datosliquidacion.getFechaPresentacion();
        return registro111(fueraPlazoSN, fechaFinDePlazo, fechaPrevisible);
    }

    /**
     * Writes record 112 from five settlement amounts. Each amount goes through
     * numberToStringSinPuntos with false and then to the padding helper with width 17. Key "2" is
     * added before "1", which does not change the line because columns are placed by key.
     */
    public String registro112(Liquidacion650 liquidacion) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro112.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "112");
        // The false second argument sits where registro116 and registro117 pass their caller's
        // verValoresCero; here it is fixed for every field.
        writer.addRecordEntry("2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteLegados(),false),17));
        writer.addRecordEntry("1", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getParticipacionCaudalHereditario(),false),17));
        writer.addRecordEntry("3", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteRelativoSegurosVida(),false),17));
        writer.addRecordEntry("4", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteRelativoAdicionBienes(),false),17));
        writer.addRecordEntry("5", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseImponibleReal(),false),17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Writes record 113 from five more settlement amounts under keys "6" to "10". They are
     * formatted exactly as in registro112: false flag, width 17.
     */
    public String registro113(Liquidacion650 liquidacion) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro113.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "113");
        writer.addRecordEntry("6", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getSumaBienesPlenoDominio(),false),17));
        writer.addRecordEntry("7", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getSumaBienesNudaPropiedad(),false),17));
        writer.addRecordEntry("8", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getValorAcumulacionDonaciones(),false),17));
        writer.addRecordEntry("9", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getValorBienesDerechosExentosConveniosInternacionales(),false),17));
        writer.addRecordEntry("10", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseImponibleTeorica(),false),17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Writes record 114: twelve reductions from the Real getters under keys "301" to "312", then
     * their total under "11". Each uses the false flag and width 17.
     */
    public String registro114(Liquidacion650 liquidacion) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro114.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "114");
        writer.addRecordEntry("301", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorParentescoReal(),false),17));
        writer.addRecordEntry("302", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorMinusvaliaReal(),false),17));
        writer.addRecordEntry("303", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorSobreimposicionDecenalReal(),false),17));
        writer.addRecordEntry("304", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorSeguroVidaReal(),false),17));
        writer.addRecordEntry("305", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorActividadEmpresarialReal(),false),17));
        writer.addRecordEntry("306", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorParticipacionEntidadesReal(),false),17));
        writer.addRecordEntry("307", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorViviendaHabitualCausanteReal(),false),17));
        writer.addRecordEntry("308", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorBienesInteresCulturalReal(),false),17));
        writer.addRecordEntry("309", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorExplotacionesAgrariasReal(),false),17));
        writer.addRecordEntry("310", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorFincasRusticasForestalesReal(),false),17));
        writer.addRecordEntry("311", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorEdadReal(),false),17));
        writer.addRecordEntry("312", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorPatrimonioNaturalReal(),false),17));
        // The total comes straight from the DTO and is not summed here, so it is written as given
        // even if it differs from the twelve entries above.
        writer.addRecordEntry("11", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTotalReduccionesReal(),false),17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Writes record 115, the counterpart of registro114 built from the Teorica getters. Keys "401"
     * to "412" hold the twelve reductions and "12" their total, with the same false flag and width
     * 17.
     */
    public String registro115(Liquidacion650 liquidacion) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro115.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "115");
        writer.addRecordEntry("401", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorParentescoTeorica(),false),17));
        writer.addRecordEntry("402", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorMinusvaliaTeorica(),false),17));
        writer.addRecordEntry("403", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorSobreimposicionDecenalTeorica(),false),17));
        writer.addRecordEntry("404", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorSeguroVidaTeorica(),false),17));
        writer.addRecordEntry("405", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorActividadEmpresarialTeorica(),false),17));
        writer.addRecordEntry("406", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorParticipacionEntidadesTeorica(),false),17));
        writer.addRecordEntry("407", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorViviendaHabitualCausanteTeorica(),false),17));
        writer.addRecordEntry("408", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorBienesInteresCulturalTeorica(),false),17));
        writer.addRecordEntry("409", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorExplotacionesAgrariasTeorica(),false),17));
        writer.addRecordEntry("410", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorFincasRusticasForestalesTeorica(),false),17));
        writer.addRecordEntry("411", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorEdadTeorica(),false),17));
        writer.addRecordEntry("412", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorPatrimonioNaturalTeorica(),false),17));
        writer.addRecordEntry("12", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTotalReduccionesTeorica(),false),17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Writes record 116 from the Real tax-calculation figures. The caller's verValoresCero goes to
     * every numberToStringSinPuntos call, so this one switch governs all twelve value fields of
     * the record.
     */
    public String registro116(Liquidacion650 liquidacion, boolean verValoresCero) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro116.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "116");
        writer.addRecordEntry("13", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableReal(), verValoresCero),17));
        // Some keys here are descriptive names rather than numbers; each must match a column name
        // in Registro116.xml for the value to be placed.
        writer.addRecordEntry("hastaCuotaTributariaCasoGeneralSinPuntos", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getHastaReal(), verValoresCero),17));
        writer.addRecordEntry("501", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteRelativoCuotaTributariaReal(), verValoresCero),17));
        writer.addRecordEntry("restaCuotaTributariaCasoGeneralSinPuntos", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getRestoReal(), verValoresCero),17));
        // Percentage fields get width 5 instead of 17, as does "504" at the end of this record.
        writer.addRecordEntry("porcentajeCuotaTributariaCasoGeneral", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getPorcentajeRestoReal(), verValoresCero),5));
        writer.addRecordEntry("502", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getRestoCuotaTributariaIntegraReal(), verValoresCero),17));
        writer.addRecordEntry("15", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaIntegraReal(), verValoresCero),17));
        // The coefficient uses the overload that takes an extra argument of 4, and it gets width 6
        // rather than 17 like the plain amounts.
        writer.addRecordEntry("503", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCoeficienteMultiplicadorReal(),4, verValoresCero),6));
        writer.addRecordEntry("16", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributariaReal(), verValoresCero),17   ));
        writer.addRecordEntry("17", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionExcesoCuotaReal(), verValoresCero),17));
        writer.addRecordEntry("19", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributariaAjustadaReal(), verValoresCero),17));
        writer.addRecordEntry("504", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTipoMedio(), verValoresCero),5));
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Writes record 117, the Teorica counterpart of registro116. It has fourteen value fields, all
     * formatted with the caller's verValoresCero. Keys such as "13Teorico" and "19Teorico" are
     * separate from record 116's "13" and "19" because each record reads its own mapping file.
     */
    public String registro117(Liquidacion650 liquidacion, boolean verValoresCero) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro117.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "117");
        // Two base values appear here: getBaseLiquidableRealTeorica under "13Teorico" and
        // getBaseLiquidableTeorica under "14", each padded to 17.
        writer.addRecordEntry("13Teorico", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableRealTeorica(), verValoresCero),17));
        writer.addRecordEntry("14", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableTeorica(), verValoresCero),17));
        writer.addRecordEntry("hastaCuotaTributariaTipoMedioSinPuntos", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getHastaTeorico(), verValoresCero),17));
        writer.addRecordEntry("601", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getValorTarifaBaseLiquidableTeorica(), verValoresCero),17));
        writer.addRecordEntry("restaCuotaTributariaTipoMedioSinPuntos", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getRestoTeorico(), verValoresCero),17));
        // As in record 116, the percentage gets width 5; "18" at the end also uses width 5.
        writer.addRecordEntry("porcentajeCuotaTributariaTipoMedio", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getPorcentajeRestoTeorico(), verValoresCero),5));
        writer.addRecordEntry("602", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getRestoCalculoBaseLiquidableTeorica(), verValoresCero),17));
        writer.addRecordEntry("603", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTotalTeorico(), verValoresCero),17));
        // Same four-argument overload and width 6 as the coefficient in record 116.
        writer.addRecordEntry("604", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCoeficienteMultiplicadorTeorico(),4, verValoresCero),6));
        writer.addRecordEntry("605", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributariaTeorica(), verValoresCero),17));
        writer.addRecordEntry("606", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionExcesoCuotaTeorica(), verValoresCero),17));
        writer.addRecordEntry("607", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaAjustadaTeorica(), verValoresCero),17));
        writer.addRecordEntry("18", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTipoMedioEfectivoTeorico(), verValoresCero),5));
        writer.addRecordEntry("19Teorico", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributariaAjustadaTeorica(), verValoresCero),17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Writes record 118 from both DTOs. Unlike records 116 and 117, the zero-display flag is fixed
     * per field: true for "20", "22", "24" and "25", and false for "21". Fields "23" and "26" use
     * the one-argument overload instead.
     */
    public String registro118(DatosLiquidacion660 datosLiquidacion, Liquidacion650 liquidacion) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro118.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "118");
        writer.addRecordEntry("20", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteIngresadoPorDobleImposicion(), true),17));
        writer.addRecordEntry("22", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.getDeduccionCuotasAnteriores(), true),17));
        // When isCondicionNoSujetaPrescrita() is true, BigDecimal.ZERO is formatted in place of
        // the amount and getCuotaAIngresar() is not called. The same rule applies to the total
        // under "26".
        writer.addRecordEntry("23", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.isCondicionNoSujetaPrescrita()?BigDecimal.ZERO:datosLiquidacion.getCuotaAIngresar()),17));
        writer.addRecordEntry("24", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.getRecargo(), true),17));
        // Width 15 here is the only one in this record that is not 17.
        writer.addRecordEntry("25", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.getInteresesDemora(), true),15));
        writer.addRecordEntry("26", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.isCondicionNoSujetaPrescrita()?BigDecimal.ZERO:datosLiquidacion.getTotalAIngresar()),17));
        // "21" is added last, but like every entry it lands in the column its key has in
        // Registro118.xml.
        writer.addRecordEntry("21", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBonificacionGruposParentesco(),false),17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }
}
