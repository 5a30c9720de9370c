/*
 * Builds fixed-width text records from tax-settlement DTOs for a donor, a settlement summary and
 * individual assets, with each method returning one record. Most methods follow the same steps.
 * They load a column layout XML from the classpath and hand it to a flatpack FixedWriterFactory.
 * They then write named entries into an in-memory StringWriter, commit one row with nextRecord,
 * close everything and return the row with line breaks stripped. The asset methods registro144,
 * registro172, registro173 and registro174 prepare values and delegate to same-named overloads
 * inherited from the superclass chain, which also supplies the formatting helpers. No state is
 * shared between calls except the CLAVE_BENEFICIO_FISCAL_3 field, so the methods can be called in
 * any order.
 */
package org.bravanor.ext.pa.mod651.utils.nubesmagin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.math.BigDecimal;

import net.sf.flatpack.writer.FixedWriterFactory;
import net.sf.flatpack.writer.Writer;

import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Liquidacion651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin.RegistrosComunes;

/**
 * Subclass of RegistrosComunes that adds the records specific to this settlement layout. Every
 * method returns one record as a String and declares Exception, passing any layout or I/O failure
 * to the caller instead of handling it.
 */
public class Registro651 extends RegistrosComunes {				
	
	/**
	 * Value passed as the third beneficio-fiscal key in registro144 for every asset. It is a
	 * protected, non-final instance field, so a subclass or same-package code can replace it
	 * before records are built.
	 */
	protected String CLAVE_BENEFICIO_FISCAL_3 = "0";
	
	
	/**
	 * Writes the donor record: the birth date converted by convertirFechaYYYYMMdd and the
	 * minusvalia type padded to two positions. A null donor, persona or datos personales in the
	 * getter chain ends in a NullPointerException.
	 */
	protected String registro103(Contribuyente donante) throws Exception {
		// getResourceAsStream returns null when the layout is not on the classpath, and the
		// InputStreamReader constructor below then throws NullPointerException, so the XML has to
		// be present under exactly this path.
		InputStream inputStreamXMLRegistro103 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro103.xml");

		StringWriter stringWriterResultado103 = new StringWriter();
		// The factory reads the XML layout, and the writer it creates targets the StringWriter, so
		// the record is built in memory and never touches a file.
		FixedWriterFactory fixedWriterFactory103 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro103));
		Writer fixedFileWriter103 = fixedWriterFactory103.createWriter(stringWriterResultado103);

		// Each key names a column of the loaded layout; the record code written here matches the
		// number in the resource name.
		fixedFileWriter103.addRecordEntry("codigo", "103");
		
		fixedFileWriter103.addRecordEntry("donantefechanacimiento_anyo", convertirFechaYYYYMMdd(donante.getPersona().getDatosPersonales().getFechaNacimiento()));
		
		fixedFileWriter103.addRecordEntry("donante_incapacidad", stringToStringEspaciosBlancoIzq(donante.getTipoMinusvalia(), 2));

		// nextRecord commits the buffered entries as one row; entries added after it would start a
		// second row.
		fixedFileWriter103.nextRecord();
		
		// Flush and close the writer before reading the text so the row is fully pushed into the
		// StringWriter. Closing a StringWriter has no effect, so toString still returns the text
		// afterwards.
		fixedFileWriter103.flush();
	    fixedFileWriter103.close();
	    stringWriterResultado103.close();
	    inputStreamXMLRegistro103.close();
		
	    // Removes every carriage return and line feed the writer emits, so the result is the bare
	    // fixed-width row on a single line.
	    return stringWriterResultado103.toString().replaceAll("\\r|\\n", "");

	}
	
	/**
	 * Writes the record of asset totals by category, deductible charges and debts, and the real
	 * taxable base. Each amount goes through numberToStringSinPuntos first and is then padded to
	 * width 17.
	 */
	protected String registro122(Liquidacion651 liquidacion) throws Exception {
		InputStream inputStreamXMLRegistro122 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro122.xml");

		StringWriter stringWriterResultado122 = new StringWriter();
		FixedWriterFactory fixedWriterFactory122 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro122));
		Writer fixedFileWriter122 = fixedWriterFactory122.createWriter(stringWriterResultado122);

		fixedFileWriter122.addRecordEntry("codigo", "122");
		
		fixedFileWriter122.addRecordEntry("liquidacion_liq2_urbano", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteBienesInmueblesUrbanos()), 17));
		fixedFileWriter122.addRecordEntry("liquidacion_liq2_rustico", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteBienesInmueblesRusticos()), 17));
		fixedFileWriter122.addRecordEntry("liquidacion_liq2_accion", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteValoresRepresentativosParticipacionEntidades()), 17));
		fixedFileWriter122.addRecordEntry("liquidacion_liq2_otros", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteOtrosBienesyDerechos()), 17));
		fixedFileWriter122.addRecordEntry("liquidacion_liq2_total_bienes", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteValorTotalBienesyDerechos()), 17));
		fixedFileWriter122.addRecordEntry("liquidacion_liq2_cargas_deudas", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteCargasyDeudasDeducibles()), 17));
		
		fixedFileWriter122.addRecordEntry("liquidacion_liq2_bi_real", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseImponible()), 17));

		fixedFileWriter122.nextRecord();
		
		fixedFileWriter122.flush();
	    fixedFileWriter122.close();
	    stringWriterResultado122.close();
	    inputStreamXMLRegistro122.close();
		
	    return stringWriterResultado122.toString().replaceAll("\\r|\\n", "");
		

	}
	
	/**
	 * Writes full ownership, bare ownership, accumulable donations and the amount from
	 * getImporteBienInmuebleFueraCanarias, followed by the theoretical taxable base, all at width
	 * 17.
	 */
	protected String registro123(Liquidacion651 liquidacion) throws Exception {
		InputStream inputStreamXMLRegistro123 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro123.xml");

		StringWriter stringWriterResultado123 = new StringWriter();
		FixedWriterFactory fixedWriterFactory123 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro123));
		Writer fixedFileWriter123 = fixedWriterFactory123.createWriter(stringWriterResultado123);

		fixedFileWriter123.addRecordEntry("codigo", "123");
		
		fixedFileWriter123.addRecordEntry("liquidacion_liq2_valor_pleno", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteValorPlenoDominio()), 17));
		fixedFileWriter123.addRecordEntry("liquidacion_liq2_nuda", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteValorNudaPropiedad()), 17));
		fixedFileWriter123.addRecordEntry("liquidacion_liq2_donacion", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteDonacionesAcumulables()), 17));
		fixedFileWriter123.addRecordEntry("liquidacion_liq2_exterior", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteBienInmuebleFueraCanarias()), 17));
		
		
		fixedFileWriter123.addRecordEntry("liquidacion_liq2_bi_teorica", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseImponibleTeorica()), 17));

		fixedFileWriter123.nextRecord();
		
		fixedFileWriter123.flush();
	    fixedFileWriter123.close();
	    stringWriterResultado123.close();
	    inputStreamXMLRegistro123.close();
		
	    return stringWriterResultado123.toString().replaceAll("\\r|\\n", "");

	}
	
	/**
	 * Writes the actual reductions (suffix _r): four per-type reductions, their total, then the
	 * housing, business and disability-contribution reductions. The total is taken as stored from
	 * getTotalReducciones; nothing here adds the other fields together.
	 */
	protected String registro124(Liquidacion651 liquidacion) throws Exception {
		InputStream inputStreamXMLRegistro124 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro124.xml");

		StringWriter stringWriterResultado124 = new StringWriter();
		FixedWriterFactory fixedWriterFactory124 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro124));
		Writer fixedFileWriter124 = fixedWriterFactory124.createWriter(stringWriterResultado124);

		fixedFileWriter124.addRecordEntry("codigo", "124");
		
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_reduccion_actividad_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorActividadEmpresarial()), 17));
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_reduccion_entidad_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorParticipacionEntidades()), 17));
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_reduccion_cultural_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorBienesInteresCultural()), 17));	
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_reduccion_agraria_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorExplotacionAgraria()), 17));	
		
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_total_reduccion_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTotalReducciones()), 17));	
   
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_reduccion_vivienda_habitual_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorDonacionViviendaHabitual()), 17));	
  
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_reduccion_adq_empresa_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorDonacionEmpresa()), 17));	
   
		fixedFileWriter124.addRecordEntry("liquidacion_Liq2_reduccion_aport_discapacitados_r", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorAportacionDiscapacitados()), 17));	
		
		fixedFileWriter124.nextRecord();
		
		fixedFileWriter124.flush();
	    fixedFileWriter124.close();
	    stringWriterResultado124.close();
	    inputStreamXMLRegistro124.close();
		
	    return stringWriterResultado124.toString().replaceAll("\\r|\\n", "");

	}
	
	/**
	 * Counterpart of registro124 for the theoretical values (suffix _t), taking each amount from
	 * the matching ...Teorica getter in the same column order.
	 */
	protected String registro125(Liquidacion651 liquidacion) throws Exception {
		InputStream inputStreamXMLRegistro125 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro125.xml");

		StringWriter stringWriterResultado125 = new StringWriter();
		FixedWriterFactory fixedWriterFactory125 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro125));
		Writer fixedFileWriter125 = fixedWriterFactory125.createWriter(stringWriterResultado125);

		fixedFileWriter125.addRecordEntry("codigo", "125");
		
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_reduccion_actividad_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorActividadEmpresarialTeorica()), 17));
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_reduccion_entidad_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorParticipacionEntidadesTeorica()), 17));
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_reduccion_cultural_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorBienesInteresCulturalTeorica()), 17));	
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_reduccion_agraria_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorExplotacionAgrariaTeorica()), 17));	
		
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_total_reduccion_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTotalReduccionesTeorica()), 17));	
   
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_reduccion_vivienda_habitual_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorDonacionViviendaHabitualTeorica()), 17));	
  
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_reduccion_adq_empresa_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorDonacionEmpresaTeorica()), 17));	
   
		fixedFileWriter125.addRecordEntry("liquidacion_Liq2_reduccion_aport_discapacitados_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionPorAportacionDiscapacitadosTeorica()), 17));	
		
		fixedFileWriter125.nextRecord();
		
		fixedFileWriter125.flush();
	    fixedFileWriter125.close();
	    stringWriterResultado125.close();
	    inputStreamXMLRegistro125.close();
		
	    return stringWriterResultado125.toString().replaceAll("\\r|\\n", "");

	}
	
	/**
	 * Writes the real tax computation: liquidable base, tranche cut-off and its quota, remainder
	 * with its percentage and quota, integral quota, multiplier, tax quota, excess reduction,
	 * adjusted quota and average rate. Percentage and average rate use width 5 and the multiplier
	 * width 6, while the rest use 17.
	 */
	protected String registro126(Liquidacion651 liquidacion) throws Exception {
		InputStream inputStreamXMLRegistro126 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro126.xml");

		StringWriter stringWriterResultado126 = new StringWriter();
		FixedWriterFactory fixedWriterFactory126 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro126));
		Writer fixedFileWriter126 = fixedWriterFactory126.createWriter(stringWriterResultado126);

		fixedFileWriter126.addRecordEntry("codigo", "126");
		
		// Falls back to getBaseLiquidableRealTeorica when getBaseLiquidable is null. For example,
		// a settlement with no base liquidable set gets, in this column, the same text that
		// registro127 writes into liquidacion_Liq2_bl_real2.
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_bl_real", liquidacion.getBaseLiquidable()!=null?
		stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidable()), 17):
		stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableRealTeorica()), 17));
		
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_ci_hasta", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableHasta()), 17));
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_cuota1", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaHasta()), 17));
   
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_ci_resto", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getResto()), 17));	
		// The percentage uses the default numberToStringSinPuntos but is padded to only 5
		// positions.
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_porcentaje", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getPorcentajeResto()), 5));	
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_cuota2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaResto()), 17));	
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_cuota_integra", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaIntegra()), 17));	
   
		// The multiplier uses the two-argument numberToStringSinPuntos with 4, unlike the other
		// amounts, and is padded to 6 rather than 17.
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_multiplicador", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCoeficienteMultiplicador(),4), 6));	
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_cuota_tributaria", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributaria()), 17));	
   
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_exceso", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionExcesoCuota()), 17));	
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_ct_ajustada1", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributariaAjustada()), 17));	
   
		fixedFileWriter126.addRecordEntry("liquidacion_Liq2_tipo_medio1", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTipoMedio()), 5));	
		
		
		fixedFileWriter126.nextRecord();
		
		fixedFileWriter126.flush();
	    fixedFileWriter126.close();
	    stringWriterResultado126.close();
	    inputStreamXMLRegistro126.close();
		
	    return stringWriterResultado126.toString().replaceAll("\\r|\\n", "");

	}
	
	/**
	 * Writes the theoretical counterpart of registro126. Its first column always takes
	 * getBaseLiquidableRealTeorica, with no null fallback.
	 */
	protected String registro127(Liquidacion651 liquidacion) throws Exception {
		InputStream inputStreamXMLRegistro127 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro127.xml");

		StringWriter stringWriterResultado127 = new StringWriter();
		FixedWriterFactory fixedWriterFactory127 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro127));
		Writer fixedFileWriter127 = fixedWriterFactory127.createWriter(stringWriterResultado127);

		fixedFileWriter127.addRecordEntry("codigo", "127");
		
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_bl_real2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableRealTeorica()), 17));
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_bl_teorica2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableTeorica()), 17));
   
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_ci_hasta_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBaseLiquidableHastaTeorica()), 17));	
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_cuota1_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaHastaTeorica()), 17));	
   
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_ci_resto_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getRestoTeorico()), 17));	
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_porcentaje_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getPorcentajeRestoTeorico()), 5));	
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_cuota2_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaRestoTeorica()), 17));	
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_cuota_integra_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaIntegraTeorica()), 17));	
   
		// As in registro126, the multiplier is formatted with the extra argument 4 and padded to
		// 6.
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_multiplicador_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCoeficienteMultiplicadorTeorico(),4), 6));	
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_cuota_tributaria_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributariaTeorica()), 17));	
   
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_exceso_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getReduccionExcesoCuotaTeorica()), 17));	
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_ct_ajustada2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaAjustadaTeorica()), 17));	
   
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_tipo_medio2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getTipoMedioEfectivoTeorico()), 5));	
		// This adjusted theoretical quota has no counterpart in registro126, which ends at the
		// average rate.
		fixedFileWriter127.addRecordEntry("liquidacion_Liq2_cuota_tributaria_ajustada_t", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getCuotaTributariaAjustadaTeorica()), 17));
		
		fixedFileWriter127.nextRecord();
		
		fixedFileWriter127.flush();
	    fixedFileWriter127.close();
	    stringWriterResultado127.close();
	    inputStreamXMLRegistro127.close();
		
	    return stringWriterResultado127.toString().replaceAll("\\r|\\n", "");

	}
	
	protected String registro128(DatosLiquidacion651 datosLiquidacion, Liquidacion651 liquidacion) throws Exception {
		InputStream inputStreamXMLRegistro128 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro128.xml");

		StringWriter stringWriterResultado128 = new StringWriter();
		FixedWriterFactory fixedWriterFactory128 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro128));
		Writer fixedFileWriter128 = fixedWriterFactory128.createWriter(stringWriterResultado128);

		fixedFileWriter128.addRecordEntry("codigo", "128");
		
		fixedFileWriter128.addRecordEntry("liquidacion_Liq2_doble_imposicion", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getImporteIngresadoPorDobleImposicion()), 17));
		fixedFileWriter128.addRecordEntry("liquidacion_cuotaadicionalaingresar2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.getDeduccionCuotasAnteriores()), 17));
		// When isCondicionAutoliquidacionCero651 is true, the amount due and the total due are
		// written as BigDecimal.ZERO whatever the DTO holds. For example, a stored cuota of 250
		// and total of 270 both become the formatted zero, while recargo and intereses are still
		// written as stored.
		fixedFileWriter128.addRecordEntry("liquidacion_cuotaaingresar", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.isCondicionAutoliquidacionCero651()?BigDecimal.ZERO:datosLiquidacion.getCuotaAIngresar()), 17));	
		fixedFileWriter128.addRecordEntry("liquidacion_importerecargo", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.getRecargo()), 17));	
		// Late interest is the only amount in this record padded to 15 instead of 17.
		fixedFileWriter128.addRecordEntry("liquidacion_interesesdemora", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.getInteresesDemora()), 15));	
		fixedFileWriter128.addRecordEntry("liquidacion_totalaingresar2", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(datosLiquidacion.isCondicionAutoliquidacionCero651()?BigDecimal.ZERO:datosLiquidacion.getTotalAIngresar()), 17));	
		fixedFileWriter128.addRecordEntry("liquidacion_bonifgrupo", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(liquidacion.getBonificacionGrupoIyII()), 17));	
		
		
		fixedFileWriter128.nextRecord();
		
		fixedFileWriter128.flush();
	    fixedFileWriter128.close();
	    stringWriterResultado128.close();
	    inputStreamXMLRegistro128.close();
		
	    return stringWriterResultado128.toString().replaceAll("\\r|\\n", "");
	}
	
	
	
	/**
	 * Delegates to the inherited overload with the group, order and type plus values read here.
	 * The derecho becomes NN when the bare-ownership flag is set; otherwise getDerechoDonado is
	 * passed. getTitulosDeudaAccionesParticipaciones is called five times, so a null there throws
	 * NullPointerException even for assets without securities. NumeroTitulos is passed
	 * unformatted, while the quote, total and declared values go through numberToStringSinPuntos.
	 */
	protected String registro144(Bien bien, String orden) throws Exception {

		return registro144(bien.getGrupoBien(), orden, bien.getTipoBien(), 
				bien.isDerechoDonadoNudaPropiedadDonanteNudoPropietario()?"NN":bien.getDerechoDonado(),//Derecho:
				bien.getDescripcionBien(),//Descripción:
				bien.getTitulosDeudaAccionesParticipaciones().getNifEmisor(),//NIF:
				bien.getTitulosDeudaAccionesParticipaciones().getRazonSocialEmisor(), //Emisor
				bien.getTitulosDeudaAccionesParticipaciones().getEntidadDepositaria(),//EntidadDepositaria:
				bien.getTitulosDeudaAccionesParticipaciones().getNumeroTitulos(),//NumeroTitulos:
				numberToStringSinPuntos(bien.getTitulosDeudaAccionesParticipaciones().getValorCotizacion()),
				numberToStringSinPuntos(bien.getValorTotal()),//ValorTotal:
				numberToStringSinPuntos(bien.getValorDeclaradoDonacion()),//DeclaradoDonacion
				bien.getClaveBeneficioFiscal1(),//ClaveBeneficioFiscal
				bien.getClaveBeneficioFiscal2(),//ClaveBeneficioFiscal
				CLAVE_BENEFICIO_FISCAL_3,//ClaveBeneficioFiscal
				bien.getGanancial()				
				);
	
	}
	
	/**
	 * Writes the record for an asset located outside the Canary Islands, reading address data from
	 * getInmuebleFueraCanarias, so that object and its direccion need to be set or a
	 * NullPointerException follows.
	 */
	protected String registro158(Bien bien, String orden) throws Exception {
		InputStream inputStreamXMLRegistro158 = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro158.xml");

		StringWriter stringWriterResultado158 = new StringWriter();
		FixedWriterFactory fixedWriterFactory158 = new FixedWriterFactory(new InputStreamReader(inputStreamXMLRegistro158));
		Writer fixedFileWriter158 = fixedWriterFactory158.createWriter(stringWriterResultado158);
		
		fixedFileWriter158.addRecordEntry("codigo", "158");
		
		// The group is fixed to grupoNubeMagin("H") regardless of getGrupoBien, matching the H
		// that registro172 to registro174 choose for assets flagged as outside the Canary Islands.
		fixedFileWriter158.addRecordEntry("grupo4xml", stringToStringEspaciosBlancoIzq(grupoNubeMagin("H"), 2));
		fixedFileWriter158.addRecordEntry("orden", stringToStringEspaciosBlancoIzq(orden, 2));
		fixedFileWriter158.addRecordEntry("tipo", stringToStringEspaciosBlancoIzq(bien.getTipoBien(), 3));
		// Naturaleza is a single unpadded letter: U when isBienInmuebleUrbanoFueraCanarias is
		// true, R otherwise.
		fixedFileWriter158.addRecordEntry("naturaleza", bien.isBienInmuebleUrbanoFueraCanarias()?"U":"R");
				
		// Same NN substitution as in registro144 when the bare-ownership flag is set.
		fixedFileWriter158.addRecordEntry("derecho", stringToStringEspaciosBlancoIzq(bien.isDerechoDonadoNudaPropiedadDonanteNudoPropietario()?"NN":bien.getDerechoDonado(), 2));
		
		fixedFileWriter158.addRecordEntry("referenciaCatastral", stringToStringEspaciosBlancoIzq(bien.getReferenciaCatastral(), 20));
		
		/**
		 * TODO verificar si se puede obviar el nombre municipio
		 * si no: obtener la descripcionMunicipio a partir del codigo
		 */
		
		fixedFileWriter158.addRecordEntry("municipio", 
				bien.getInmuebleFueraCanarias().getDireccion().isDireccionPaisEspania()?
				stringToStringEspaciosBlancoIzq(bien.getInmuebleFueraCanarias().getDireccion().getDescMunicipio(), 60):
				stringToStringEspaciosBlancoIzq(bien.getInmuebleFueraCanarias().getDireccion().getMunicipioExtranjero(), 60));
		
		// Province and country codes are both padded to 2. The municipality above, chosen by
		// isDireccionPaisEspania between the Spanish description and the foreign name, is padded
		// to 60.
		fixedFileWriter158.addRecordEntry("codProvincia", stringToStringEspaciosBlancoIzq(bien.getInmuebleFueraCanarias().getDireccion().getCodProvincia(), 2));
		fixedFileWriter158.addRecordEntry("pais", stringToStringEspaciosBlancoIzq(bien.getInmuebleFueraCanarias().getDireccion().getCodPais(), 2));
		
		fixedFileWriter158.addRecordEntry("valorcatastral", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorCatastral()), 17));		
		fixedFileWriter158.addRecordEntry("valorTotal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
		fixedFileWriter158.addRecordEntry("valorDonacion", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorDeclaradoDonacion()), 17));		
		// The two beneficio-fiscal keys have widths 1 and 2. This record has no third key, unlike
		// registro144, which passes CLAVE_BENEFICIO_FISCAL_3.
		fixedFileWriter158.addRecordEntry("clavebeneficiofiscal1", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal1(), 1));
		fixedFileWriter158.addRecordEntry("clavebeneficiofiscal2", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal2(), 2));
		
		// getGanancial is written as is, without the padding applied to the other string columns.
		fixedFileWriter158.addRecordEntry("ganancialSN", bien.getGanancial());
		
		fixedFileWriter158.nextRecord();
		
		fixedFileWriter158.flush();
	    fixedFileWriter158.close();
	    stringWriterResultado158.close();
	    inputStreamXMLRegistro158.close();
		
	    return stringWriterResultado158.toString().replaceAll("\\r|\\n", "");
	}

		
	
	/**
	 * Delegates to the inherited overload. The group is H when isBienInmuebleFueraCanarias is true
	 * and the asset's own group otherwise; the caller's order and NIF and the foreign tax paid,
	 * formatted by numberToStringSinPuntos, are passed along.
	 */
	protected String registro172(Bien bien, String orden, String nif) throws Exception {
		return registro172(bien.isBienInmuebleFueraCanarias()?"H":bien.getGrupoBien(), orden, 
				nif,
				numberToStringSinPuntos(bien.getImpuestoSatisfechoExtranjero()));
	}
	
	/**
	 * Exemption values are read only when esExcepcion is true; otherwise both are passed as null
	 * and getExencion is never called, so it may be null for assets without an exemption. The
	 * group follows the same H rule as registro172.
	 */
	protected String registro173(Bien bien, String orden, boolean esExcepcion) throws Exception {
		String tipoExcepcion = null;
		String baseExcepcion = null;
		if(esExcepcion) {
			tipoExcepcion = bien.getExencion().getTipoExencion();
			baseExcepcion = numberToStringSinPuntos(bien.getExencion().getBaseExencion());
		}
		return registro173(bien.isBienInmuebleFueraCanarias()?"H":bien.getGrupoBien(), orden, 
				tipoExcepcion, 
				baseExcepcion);
	}
	
	/**
	 * Reduction values are read only when esReduccion is true; otherwise all four are passed as
	 * null and getReduccion is never called. The percentage is formatted with the extra argument
	 * 0, and the subconcept is translated by getCodigoReduccionAgrariaMagin before being passed
	 * on.
	 */
	protected String registro174(Bien bien, String orden, boolean esReduccion) throws Exception {
		String conceptoReduccion = null;
		String porcentajeReduccion = null;
		String baseReduccion = null;	
		String subconceptoReduccion = null;	
		if(esReduccion) {
			conceptoReduccion = bien.getReduccion().getConceptoReduccion();
			porcentajeReduccion = numberToStringSinPuntos(bien.getReduccion().getPorcentajeReduccion(),0);
			baseReduccion = numberToStringSinPuntos(bien.getReduccion().getBaseReduccion());
			subconceptoReduccion = getLectorItemsSucesiones().getCodigoReduccionAgrariaMagin(bien.getReduccion().getSubconceptoReduccion());
			
		}
		return registro174(bien.isBienInmuebleFueraCanarias()?"H":bien.getGrupoBien(), orden, 
				conceptoReduccion, porcentajeReduccion, baseReduccion,subconceptoReduccion);
	}
	
	
}
