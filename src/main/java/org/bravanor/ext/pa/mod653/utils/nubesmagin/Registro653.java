/*
 * Builds the 653-specific records 105, 106, 130, 131, 132, 156 and 157, each as a single
 * fixed-width line. Each method loads its own Flatpack column map from the classpath and opens a
 * fixed writer over a StringWriter. It then sets the "codigo" column and the named data columns,
 * writes one record, and closes the writer, the buffer and the map. The text is returned with
 * carriage returns and line feeds removed. Values are formatted with the inherited
 * numberToStringSinPuntos, stringToStringEspaciosBlancoIzq and convertirFechaYYYYMMdd before they
 * are set. The methods keep no fields and do not call each other; NubePuntosMagin653 calls them in
 * record-code order.
 */
package org.bravanor.ext.pa.mod653.utils.nubesmagin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.math.BigDecimal;

import net.sf.flatpack.writer.FixedWriterFactory;
import net.sf.flatpack.writer.Writer;

import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.DatosNudoPropietario;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.Liquidacion653;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin.RegistrosComunes;

/**
 * Extends RegistrosComunes to use its formatting helpers and common records, and adds the builders
 * whose columns belong to this model.
 */
public class Registro653 extends RegistrosComunes {

    /**
     * Retorna el registro 105 en formato String
     * 
     * @param datosNudoPropietario
     * @return
     * @throws Exception
     */
    protected String registro105(DatosNudoPropietario datosNudoPropietario) throws Exception {
        // Column names and layout come from Registro105.xml, so every name passed to
        // addRecordEntry below must exist in that map. If the resource is missing,
        // getResourceAsStream returns null and constructing the InputStreamReader throws
        // NullPointerException.
        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro105.xml");
        StringWriter out = new StringWriter();

        // The writer targets the in-memory StringWriter, so the record is only built as text here.
        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);

        // The record code is set as a literal and does not depend on the input.
        writer.addRecordEntry("codigo", "105");

        // Each text value goes through stringToStringEspaciosBlancoIzq with the column width as
        // the second argument: 2 for the title, 25 for the expediente, 9 for the NIF and 60 for
        // the name.
        writer.addRecordEntry("datospersonales_segundonudopropietario_tituloadquisicion",
                stringToStringEspaciosBlancoIzq(datosNudoPropietario.getTituloAdquisicion(), 2));
        writer.addRecordEntry("datospersonales_segundonudopropietario_fechaadquisicion",
                convertirFechaYYYYMMdd(datosNudoPropietario.getFechaAdquisicion()));
        writer.addRecordEntry("datospersonales_segundonudopropietario_numeroexpediente",
                stringToStringEspaciosBlancoIzq(datosNudoPropietario.getNumeroExpedienteAdquisicion(), 25));
        writer.addRecordEntry("datospersonales_segundonudopropietario_nifcif",
                stringToStringEspaciosBlancoIzq(datosNudoPropietario.getNifTransmitenteNudaPropiedad(), 9));
        writer.addRecordEntry(
                "datospersonales_segundonudopropietario_nombre",
                stringToStringEspaciosBlancoIzq(
                        datosNudoPropietario.getNombreRazonSocialTransmitenteNudaPropiedad(), 60));

        // nextRecord emits the collected entries as one record. flush pushes any buffered output
        // into out before out is read.
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();

        // Removes every CR and LF, so the line terminator written by nextRecord is not part of the
        // returned record string.
        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * retorna regristro 106 en formato String
     * 
     * @param declaracion
     * @return
     * @throws Exception
     */
    protected String registro106(Declaracion declaracion) throws Exception {
        // Every column of record 106 is read from this DatosUsufructo. A null usufructo fails
        // here, before the map resource is opened.
        DatosUsufructo datosUsufructo = declaracion.getUsufructo().getDatosUsufructo();

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro106.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "106");

        // Dates go through convertirFechaYYYYMMdd. Origen, clase, duracion and causa get width 2,
        // the causante NIF 9, its name 60 and the expediente 25.
        writer.addRecordEntry("datosusufructo_usufructuario_fechanacimiento",
                convertirFechaYYYYMMdd(datosUsufructo.getFechaNacimientoUsufructuario()));
        writer.addRecordEntry("datosusufructo_usufructo_fechaconstitucion",
                convertirFechaYYYYMMdd(datosUsufructo.getFechaConstitucion()));
        writer.addRecordEntry("datosusufructo_usufructo_origen",
                stringToStringEspaciosBlancoIzq(datosUsufructo.getOrigen(), 2));
        writer.addRecordEntry("datosusufructo_usufructo_tipousufructo",
                stringToStringEspaciosBlancoIzq(datosUsufructo.getClaseUsufructo(), 2));
        writer.addRecordEntry("datosusufructo_usufructo_duracionstring",
                stringToStringEspaciosBlancoIzq(datosUsufructo.getDuracionUsufructo(), 2));
        writer.addRecordEntry("datosusufructo_usufructo_fechaextincion",
                convertirFechaYYYYMMdd(datosUsufructo.getFechaExtincion()));
        writer.addRecordEntry("datosusufructo_usufructo_causaextincion",
                stringToStringEspaciosBlancoIzq(datosUsufructo.getCausaExtincion(), 2));
        writer.addRecordEntry("datosusufructo_causante_nifcif",
                stringToStringEspaciosBlancoIzq(datosUsufructo.getNifCausante(), 9));
        writer.addRecordEntry("datosusufructo_causante_nombre",
                stringToStringEspaciosBlancoIzq(datosUsufructo.getNombreRazonSocialCausante(), 60));
        writer.addRecordEntry("datosusufructo_usufructo_numeroexpediente",
                stringToStringEspaciosBlancoIzq(datosUsufructo.getNumeroExpedienteUsufructo(), 25));

        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();

        return out.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Retorna registro 130 en formato String
     * 
     * @param declaracion
     * @return
     * @throws Exception
     */
    protected String registro130(Declaracion declaracion) throws Exception {

        // Amounts come from both the input DatosLiquidacion653 and the Liquidacion653; records 131
        // and 132 draw on the same pair.
        DatosLiquidacion653 datosLiquidacion653 = declaracion.getDatosLiquidacion653();
        Liquidacion653 liquidacion653 = declaracion.getLiquidacion653();

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro130.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "130");

        // Record 130 is filled only when there is no ulterior nudo propietario, and record 131
        // uses the opposite test. For any declaracion, one of them carries data and the other has
        // only its codigo column set.
        if (!declaracion.existeUlteriorNudoPropietarior()) {

            // Amounts become digit strings through numberToStringSinPuntos and are then sized to
            // the column. The total value and base imponible pass 2 as the second argument; the
            // percentage passes 0 and gets a 3-wide column.
            writer.addRecordEntry(
                    "liquidacion_liq1valorbienessinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(
                            liquidacion653.getValorTotalBienesConsolidados(), 2), 17));

            writer.addRecordEntry("liquidacion_porcentajeusufructostring1",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getPorcentajeUsufructo(), 0), 3));

            writer.addRecordEntry(
                    "liquidacion_datosliq1valorusufructosinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getBaseImponible(), 2), 17));

            writer.addRecordEntry(
                    "liquidacion_reduccionespropiassinpuntos",
                    stringToStringEspaciosBlancoIzq(
                            numberToStringSinPuntos(datosLiquidacion653.getReduccionesPropias()), 17));

            writer.addRecordEntry(
                    "liquidacion_excesoreduccionessinpuntos",
                    stringToStringEspaciosBlancoIzq(
                            numberToStringSinPuntos(datosLiquidacion653.getExcesoReducciones()), 17));

            writer.addRecordEntry("liquidacion_datosliq1baseliquidablesinpuntos", stringToStringEspaciosBlancoIzq(
                    numberToStringSinPuntos(datosLiquidacion653.getBaseLiquidable()), 17));

            // When isCondicionNoSujetaPrescrita is true, zero is written instead of
            // getTipoMedioGravamen, in a 5-wide column.
            writer.addRecordEntry(
                    "liquidacion_tipomediosinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653.isCondicionNoSujetaPrescrita() ? BigDecimal.ZERO
                            : datosLiquidacion653.getTipoMedioGravamen()), 5));

            writer.addRecordEntry("liquidacion_datosliq1cuotaintegrasinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653.getCuotaIntegra()), 17));

            // The coefficient passes 4 as the second argument and gets a 6-wide column, unlike the
            // 17-wide amount columns.
            writer.addRecordEntry(
                    "liquidacion_datosliq1coefmultiplicadorsinpuntos",
                    stringToStringEspaciosBlancoIzq(
                            numberToStringSinPuntos(liquidacion653.getCoeficienteMultiplicador(), 4), 6));

            writer.addRecordEntry(
                    "liquidacion_datosliq1cuotatributariasinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653.getCuotaTributaria()),
                            17));
        }

        // Reached in both branches, so record 130 is always emitted even when the if above set
        // only codigo.
        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();

        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Registro 131
     * 
     * @param declaracion
     * @return
     * @throws Exception
     */
    protected String registro131(Declaracion declaracion) throws Exception {

        DatosLiquidacion653 datosLiquidacion653 = declaracion.getDatosLiquidacion653();

        Liquidacion653 liquidacion653 = declaracion.getLiquidacion653();
        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro131.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "131");

        // Mirror of record 130: filled only when existeUlteriorNudoPropietarior is true. It has
        // the biHasta, biHastaCuota, biResto and biRestoPorcentaje columns in place of reducciones
        // and base liquidable.
        if (declaracion.existeUlteriorNudoPropietarior()) {

            writer.addRecordEntry(
                    "liquidacion_liq2valorbienessinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(
                            liquidacion653.getValorTotalBienesConsolidados(), 2), 17));

            writer.addRecordEntry("liquidacion_porcentajeusufructostring2",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getPorcentajeUsufructo(), 0), 3));

            writer.addRecordEntry(
                    "liquidacion_datosliq2valorusufructosinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getBaseImponible(), 2), 17));

            writer.addRecordEntry("liquidacion_datosliq2hastasinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getBiHasta()), 17));

            writer.addRecordEntry("liquidacion_datosliq2cuota1sinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getBiHastaCuota()), 17));

            writer.addRecordEntry("liquidacion_datosliq2restosinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getBiResto(), 2), 17));

            writer.addRecordEntry("liquidacion_datosliq2porcentajesinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion653.getBiRestoPorcentaje()), 5));

            // This column takes getBaseImponibleRestoValor from the input data, not from
            // liquidacion653 like the tramo columns above it.
            writer.addRecordEntry("liquidacion_datosliq2cuota2sinpuntos",
                    stringToStringEspaciosBlancoIzq(
                            numberToStringSinPuntos(datosLiquidacion653.getBaseImponibleRestoValor()), 17));

            writer.addRecordEntry("liquidacion_datosliq2cuotaintegrasinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653.getCuotaIntegra()), 17));

            writer.addRecordEntry(
                    "liquidacion_datosliq2coefmultiplicadorsinpuntos",
                    stringToStringEspaciosBlancoIzq(
                            numberToStringSinPuntos(liquidacion653.getCoeficienteMultiplicador(), 4), 6));

            writer.addRecordEntry(
                    "liquidacion_datosliq2cuotatributariasinpuntos",
                    stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653.getCuotaTributaria()),
                            17));
        }

        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();

        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Registro 132
     * 
     * @param datosLiquidacion653
     * @param liquidacion
     * @return
     * @throws Exception
     */
    protected String registro132(DatosLiquidacion653 datosLiquidacion653, Liquidacion653 liquidacion)
            throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro132.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "132");

        // Record 132 has no branch, so all six columns are written for every declaracion.
        writer.addRecordEntry("liquidacion_cuotaanteriorsinpuntos",
                stringToStringEspaciosBlancoIzq(
                        numberToStringSinPuntos(datosLiquidacion653.getDeduccionCuotasAnteriores()), 17));

        // Cuota a ingresar and total a ingresar are both forced to zero when
        // isCondicionNoSujetaPrescrita is true. Recargo, intereses and bonificacion are written as
        // given.
        writer.addRecordEntry(
                "liquidacion_datosliqcingresarsinpuntos",
                stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653
                        .isCondicionNoSujetaPrescrita() ? BigDecimal.ZERO : datosLiquidacion653.getCuotaAIngresar()), 17));

        writer.addRecordEntry("liquidacion_datosliqimporterecargosinpuntos",
                stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653.getRecargo()), 17));

        // Intereses de demora get a 15-wide column, two less than the other amounts in this
        // record.
        writer.addRecordEntry("liquidacion_interesesdemorasinpuntos",
                stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653.getInteresesDemora()), 15));

        writer.addRecordEntry(
                "liquidacion_totalaingresarsinpuntos2",
                stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion653
                        .isCondicionNoSujetaPrescrita() ? BigDecimal.ZERO : datosLiquidacion653.getTotalAIngresar()), 17));

        writer.addRecordEntry("liquidacion_liq2bonifgrupo", stringToStringEspaciosBlancoIzq(
                numberToStringSinPuntos(datosLiquidacion653.getBonificacionGruposParentesco()), 17));

        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();

        return out.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Registro 156
     * 
     * @param bienConsolidado
     * @param orden
     * @return
     * @throws Exception
     */
    protected String registro156(Bien bienConsolidado, String orden) throws Exception {

        // Called once per Bien by registroBienes, which supplies orden as "1", "2", "3" and so on.
        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro156.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        writer.addRecordEntry("codigo", "156");
        // "BC" is written as a literal in every 156 record. The "#i" column gets orden through
        // stringToStringEspaciosBlancoIzq with width 2.
        writer.addRecordEntry("BC", "BC");
        writer.addRecordEntry("#i", stringToStringEspaciosBlancoIzq(orden, 2));

        writer.addRecordEntry("bienesconsolidados_bienconsolidado_tipo",
                stringToStringEspaciosBlancoIzq(bienConsolidado.getGrupoBien(), 2));
        writer.addRecordEntry("bienesconsolidados_bienconsolidado_descripcion",
                stringToStringEspaciosBlancoIzq(bienConsolidado.getDescripcionBien(), 25));
        writer.addRecordEntry("bienesconsolidados_bienconsolidado_identificacion",
                stringToStringEspaciosBlancoIzq(bienConsolidado.getIdentificacion(), 30));
        // The value uses the one-argument numberToStringSinPuntos, whereas the total in record 157
        // is formatted by the caller with 2 as the second argument.
        writer.addRecordEntry("bienesconsolidados_bienconsolidado_valorsinpuntuar",
                stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bienConsolidado.getValorTotal()), 17));

        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();

        return out.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Registro 157
     * 
     * @param valortotalsinpuntuar
     * @return
     * @throws Exception
     */
    protected String registro157(String valortotalsinpuntuar) throws Exception {

        InputStream map = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro157.xml");
        StringWriter out = new StringWriter();

        Writer writer = new FixedWriterFactory(new InputStreamReader(map)).createWriter(out);
        // The total arrives already formatted by the caller, so only the width of 17 is applied
        // here.
        writer.addRecordEntry("codigo", "157");
        writer.addRecordEntry("bienesconsolidados_valortotalsinpuntuar",
                stringToStringEspaciosBlancoIzq(valortotalsinpuntuar, 17));

        writer.nextRecord();
        writer.flush();
        writer.close();
        out.close();
        map.close();
        return out.toString().replaceAll("\\r|\\n", "");
    }

}
