/*
 * Builds fully populated Declaracion fixtures for tests, one per result type: ingreso ("I"),
 * devolución ("D"), a compensar ("C") and sin actividad ("S"). Each static method starts from
 * ObjectUtils.nuevaDeclaracion with the given modelo, ejercicio and version. It marks the
 * declaration as complementaria with a generated justificante and fills the same fixed taxpayer
 * and address data. It then sets amounts that add up consistently for that result type. The
 * methods share no state and can be called in any order.
 */
package org.bravanor.ext.pa.igic.comun.logica.test;

import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

public class GeneradorDeclaracion {

	/**
	 * Produces a payment case whose figures chain together: cuotas devengadas 0 + 6 + 2100.02 +
	 * 3.84 + 6.75 + 12 + 13 − 14 = 2127.61, deducibles 16 + 17 + 18.88 + 19 + 200.20 − 20 =
	 * 251.08, diferencia 2127.61 − 251.08 = 1876.53, and result 1876.53 − 24 − 0 = 1852.53.
	 */
	public static Declaracion crearDeclaracionIngreso(String modelo, String ejercicio,
			String version, String periodo) {
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);
		declaracion.setComplementaria(true);
		// Integer.valueOf throws NumberFormatException for a non-numeric ejercicio, and also for
		// null, so such input falls back to the overload that takes no year instead of failing.
		try{
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,Integer.valueOf(ejercicio), "2"));
		}catch(NumberFormatException nfe){
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,"2"));
		}
		declaracion.setAcreedores(true);
		
		declaracion.setNif("44444444A");
		declaracion.setNombre("PRUEBA DECLARACION INGRESO");
		declaracion.setCodSigla("CL");
		declaracion.setNombreVia("FRANCHY ROCA");
		declaracion.setNumero("45");
		declaracion.setEscalera("10");
		declaracion.setPiso("2");
		declaracion.setPuerta("D");
		declaracion.setTelefono("928202020");
		declaracion.setCodProvincia("35");
		declaracion.setDescProvincia("LAS PALMAS");
		declaracion.setCodMunicipio("35016");
		declaracion.setDescMunicipio("LAS PALMAS DE GRAN CANARIA");
		declaracion.setCodPostal("35001");
		declaracion.setFax("928212121");
		
		// Bases are numeric while the tax rates below are strings with a comma decimal separator,
		// so the rates must keep the "n,nn" form.
		declaracion.setBaseImponible01(100);
		declaracion.setBaseImponible02(200);
		declaracion.setBaseImponible03(30000.33);
		declaracion.setBaseImponible04(40.44);
		declaracion.setBaseImponible05(50);
		declaracion.setBaseImponible06(60.00);
		
		declaracion.setTipoGravamen01("0,00");
		declaracion.setTipoGravamen02("3,00");
		declaracion.setTipoGravamen03("7,00");
		declaracion.setTipoGravamen04("9,50");
		declaracion.setTipoGravamen05("13,50");
		declaracion.setTipoGravamen06("20,00");
		
		// Each cuota is its base times the matching rate, rounded to cents, for example 30000.33 ×
		// 7% = 2100.0231, giving 2100.02, and 40.44 × 9.50% = 3.8418, giving 3.84.
		declaracion.setCuotaDevengada07(0);
		declaracion.setCuotaDevengada08(6.00);
		declaracion.setCuotaDevengada09(2100.02);
		declaracion.setCuotaDevengada10(3.84);
		declaracion.setCuotaDevengada11(6.75);
		declaracion.setCuotaDevengada12(12.00);
		declaracion.setCuotasDevengadasInversionSujetoPasivo(13);
		declaracion.setRectificacionCuotasImpositivasRepercutidas(-14);
		declaracion.setTotalCuotasDevengadas(2127.61);
		
		declaracion.setIgicDeducibleOperacionesInteriores(16);
		declaracion.setIgicDeducibleImportaciones(17);
		declaracion.setCompensacionesRegimenEspecialAgrGan(18.88);
		declaracion.setRegularizacionInversionesCuotasSoportadas(19.00);
		declaracion.setCuotasDevueltasRegimenViajeros(200.20);
		declaracion.setRectificacionCuotasSoportadasDeducidas(-20);
		declaracion.setTotalCuotasDeducibles(251.08);
		
		declaracion.setDiferencia(1876.53);
		
		declaracion.setCuotasIgicCompensarPeriodosAnteriores(24);
		declaracion.setDeducir(0);
		// Subtracts the 24 carried over from earlier periods and the 0 to deduct from the 1876.53
		// diferencia.
		declaracion.setResultadoAutoliquidacion(1852.53);
		
		declaracion.setSinActividad(Boolean.FALSE);
		declaracion.setTipoResultado("I");
		
		// Payment data applies only to the "I" case: the IBAN is split into six four-character
		// groups, and importeIngreso repeats the positive resultadoAutoliquidacion.
		declaracion.setFormaPago("2");
		declaracion.setCodigoIbanIngresoGrupo1("ES85");
		declaracion.setCodigoIbanIngresoGrupo2("2100");
		declaracion.setCodigoIbanIngresoGrupo3("3766");
		declaracion.setCodigoIbanIngresoGrupo4("8522");
		declaracion.setCodigoIbanIngresoGrupo5("0006");
		declaracion.setCodigoIbanIngresoGrupo6("3887");
		declaracion.setImporteIngreso(1852.53);
		
		return declaracion;
	}
	
	/**
	 * Produces a refund case whose deductible IGIC exceeds the accrued IGIC, so the result is
	 * negative.
	 */
	public static Declaracion crearDeclaracionDevolucion(String modelo, String ejercicio,
			String version, String periodo) {
		
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);
		declaracion.setComplementaria(true);
		try{
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,Integer.valueOf(ejercicio), "2"));
		}catch(NumberFormatException nfe){
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,"2"));
		}
		declaracion.setAcreedores(true);
		
		declaracion.setNif("44444444A");
		declaracion.setNombre("PRUEBA DECLARACION DEVOLUCION");
		declaracion.setCodSigla("CL");
		declaracion.setNombreVia("FRANCHY ROCA");
		declaracion.setNumero("45");
		declaracion.setEscalera("10");
		declaracion.setPiso("2");
		declaracion.setPuerta("D");
		declaracion.setTelefono("928202020");
		declaracion.setCodProvincia("35");
		declaracion.setDescProvincia("LAS PALMAS");
		declaracion.setCodMunicipio("35016");
		declaracion.setDescMunicipio("LAS PALMAS DE GRAN CANARIA");
		declaracion.setCodPostal("35001");
		declaracion.setFax("928212121");
		
		// Only rows 02 and 04 are used; the other bases are null and their rates are empty
		// strings, which marks those rows as blank rather than zero.
		declaracion.setBaseImponible01(null);
		declaracion.setBaseImponible02(200);
		declaracion.setBaseImponible03(null);
		declaracion.setBaseImponible04(100);
		declaracion.setBaseImponible05(null);
		declaracion.setBaseImponible06(null);
		
		declaracion.setTipoGravamen01("");
		declaracion.setTipoGravamen02("3,00");
		declaracion.setTipoGravamen03("");
		declaracion.setTipoGravamen04("9,50");
		declaracion.setTipoGravamen05("");
		declaracion.setTipoGravamen06("");
		
		declaracion.setCuotaDevengada07(null);
		// 200 × 3% = 6 and 100 × 9.50% = 9.50, matching the bases above.
		declaracion.setCuotaDevengada08(6);
		declaracion.setCuotaDevengada09(null);
		declaracion.setCuotaDevengada10(9.50);
		declaracion.setCuotaDevengada11(null);
		declaracion.setCuotaDevengada12(null);
		declaracion.setCuotasDevengadasInversionSujetoPasivo(10);
		declaracion.setRectificacionCuotasImpositivasRepercutidas(0);
		// 6 + 9.50 + 10 from inversión del sujeto pasivo + 0 rectification = 25.50.
		declaracion.setTotalCuotasDevengadas(25.50);
		
		declaracion.setIgicDeducibleOperacionesInteriores(100);
		declaracion.setIgicDeducibleImportaciones(0);
		declaracion.setCompensacionesRegimenEspecialAgrGan(0);
		declaracion.setRegularizacionInversionesCuotasSoportadas(0);
		declaracion.setCuotasDevueltasRegimenViajeros(0);
		declaracion.setRectificacionCuotasSoportadasDeducidas(0);
		declaracion.setTotalCuotasDeducibles(100);
		
		// 25.50 devengadas − 100 deducibles = −74.50, which becomes the result because nothing is
		// compensated or deducted.
		declaracion.setDiferencia(-74.50);
		
		declaracion.setCuotasIgicCompensarPeriodosAnteriores(0);
		declaracion.setDeducir(0);
		declaracion.setResultadoAutoliquidacion(-74.50);
		
		// A refund fills the devolución IBAN groups instead of setting formaPago and the ingreso
		// IBAN groups.
		declaracion.setCodigoIbanDevolucionGrupo1("ES85");
		declaracion.setCodigoIbanDevolucionGrupo2("2100");
		declaracion.setCodigoIbanDevolucionGrupo3("3766");
		declaracion.setCodigoIbanDevolucionGrupo4("8522");
		declaracion.setCodigoIbanDevolucionGrupo5("0006");
		declaracion.setCodigoIbanDevolucionGrupo6("3887");
		
		declaracion.setSinActividad(Boolean.FALSE);
		declaracion.setTipoResultado("D");
		// importeDevolucion holds the positive amount of the −74.50 result.
		declaracion.setImporteDevolucion(74.50);
		
		return declaracion;
	}
	
	/**
	 * Produces a carry-forward case with the same figures as the refund case, but without bank
	 * data.
	 */
	public static Declaracion crearDeclaracionAcompensar(String modelo, String ejercicio,
			String version, String periodo) {
		
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);
		declaracion.setComplementaria(true);
		try{
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,Integer.valueOf(ejercicio), "2"));
		}catch(NumberFormatException nfe){
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,"2"));
		}
		
		declaracion.setAcreedores(true);
		
		declaracion.setNif("44444444A");
		declaracion.setNombre("PRUEBA DECLARACION A COMPENSAR");
		declaracion.setCodSigla("CL");
		declaracion.setNombreVia("FRANCHY ROCA");
		declaracion.setNumero("45");
		declaracion.setEscalera("10");
		declaracion.setPiso("2");
		declaracion.setPuerta("D");
		declaracion.setTelefono("928202020");
		declaracion.setCodProvincia("35");
		declaracion.setDescProvincia("LAS PALMAS");
		declaracion.setCodMunicipio("35016");
		declaracion.setDescMunicipio("LAS PALMAS DE GRAN CANARIA");
		declaracion.setCodPostal("35001");
		declaracion.setFax("928212121");
		
		declaracion.setBaseImponible01(null);
		declaracion.setBaseImponible02(200);
		declaracion.setBaseImponible03(null);
		declaracion.setBaseImponible04(100);
		declaracion.setBaseImponible05(null);
		declaracion.setBaseImponible06(null);
		
		declaracion.setTipoGravamen01("");
		declaracion.setTipoGravamen02("3,00");
		declaracion.setTipoGravamen03("");
		declaracion.setTipoGravamen04("9,50");
		declaracion.setTipoGravamen05("");
		declaracion.setTipoGravamen06("");
		
		// The cuotas here repeat the refund case: 6 + 9.50 + 10 = 25.50 devengadas against 100
		// deducibles.
		declaracion.setCuotaDevengada07(null);
		declaracion.setCuotaDevengada08(6);
		declaracion.setCuotaDevengada09(null);
		declaracion.setCuotaDevengada10(9.50);
		declaracion.setCuotaDevengada11(null);
		declaracion.setCuotaDevengada12(null);
		declaracion.setCuotasDevengadasInversionSujetoPasivo(10);
		declaracion.setRectificacionCuotasImpositivasRepercutidas(0);
		declaracion.setTotalCuotasDevengadas(25.50);
		
		declaracion.setIgicDeducibleOperacionesInteriores(100);
		declaracion.setIgicDeducibleImportaciones(0);
		declaracion.setCompensacionesRegimenEspecialAgrGan(0);
		declaracion.setRegularizacionInversionesCuotasSoportadas(0);
		declaracion.setCuotasDevueltasRegimenViajeros(0);
		declaracion.setRectificacionCuotasSoportadasDeducidas(0);
		declaracion.setTotalCuotasDeducibles(100);
		
		declaracion.setDiferencia(-74.50);
		
		declaracion.setCuotasIgicCompensarPeriodosAnteriores(0);
		declaracion.setDeducir(0);
		declaracion.setResultadoAutoliquidacion(-74.50);
		
		declaracion.setSinActividad(Boolean.FALSE);
		// Type "C" stores the negative result as a positive importeCompensar instead of a refund
		// amount, so no IBAN groups are set.
		declaracion.setTipoResultado("C");
		declaracion.setImporteCompensar(74.50);
		
		return declaracion;
	}
	
	/**
	 * Produces a no-activity case that carries only the header, justificante and taxpayer data; no
	 * bases, rates, cuotas or result amounts are set.
	 */
	public static Declaracion crearDeclaracionSinActividad(String modelo, String ejercicio,
			String version, String periodo) {
		
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);
		declaracion.setComplementaria(true);
		// The same ejercicio parsing and fallback as the other builders apply here, so a
		// non-numeric year still yields a justificante.
		try{
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,Integer.valueOf(ejercicio), "2"));
		}catch(NumberFormatException nfe){
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo,"2"));
		}
		
		declaracion.setAcreedores(true);
		
		declaracion.setNif("44444444A");
		declaracion.setNombre("PRUEBA DECLARACION SIN ACTIVIDAD");
		declaracion.setCodSigla("CL");
		declaracion.setNombreVia("FRANCHY ROCA");
		declaracion.setNumero("45");
		declaracion.setEscalera("10");
		declaracion.setPiso("2");
		declaracion.setPuerta("D");
		declaracion.setTelefono("928202020");
		declaracion.setCodProvincia("35");
		declaracion.setDescProvincia("LAS PALMAS");
		declaracion.setCodMunicipio("35016");
		declaracion.setDescMunicipio("LAS PALMAS DE GRAN CANARIA");
		declaracion.setCodPostal("35001");
		declaracion.setFax("928212121");

		// "S" is the only result field set, so the amount fields keep whatever
		// ObjectUtils.nuevaDeclaracion left in them.
		declaracion.setTipoResultado("S");
		
		return declaracion;
	}
}
