/*
 * Builds fully populated IGIC `Declaracion` fixtures for tests, one per result kind: payment
 * ("I"), refund ("D"), carry forward ("C") and no activity ("S"). Each static method starts from
 * `ObjectUtils.nuevaDeclaracion` with the caller's model, year and version, and stamps the
 * caller's period. It then fills the same filer identity and address, marks the return as
 * complementary with a generated justificante, and writes a liquidation whose totals agree with
 * the line amounts. No state is shared between calls, so each call returns an independent object
 * and the methods can be called in any order.
 */
package org.bravanor.ext.pa.igic.comun.logica.test;

import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 * Stateless holder of static factories; the amounts in each method are chosen so the totals can be
 * checked against the line items.
 */
public class GeneradorDeclaracion {
	
	/**
	 * For testing only
	 */
	public static Declaracion crearDeclaracionIngreso(String modelo, String ejercicio, String version, String periodo) {
		// The base object carries the model, year and version; every later setter only adds fields
		// on top of it.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);
		
		// Complementary is set to true, so a justificante is needed for the
		// complementary/substitutive reference.
		declaracion.setComplementaria(true);

		// Justificante de complementaria/sustitutiva. Al ser complementaria_sustitutiva debe ser un justificante valido
		try {
			// `Integer.valueOf` throws `NumberFormatException` when the year is not a plain
			// integer (for example "2023A" or null), which switches to the overload without a year
			// below.
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, Integer.valueOf(ejercicio), "2"));
		}
		catch ( NumberFormatException nfe ) {
			// Fallback for a non-numeric year: the justificante is still generated for the model,
			// just without the year argument.
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, "2"));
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

		// Liquidación.
		declaracion.setBaseImponible01(100);
		// Each non-null base pairs with the rate of the same index, and its amount in rows 07 to
		// 12 is base times rate, rounded to cents.
		declaracion.setBaseImponible02(200);
		declaracion.setBaseImponible03(30000.33);
		declaracion.setBaseImponible04(40.44);
		declaracion.setBaseImponible05(50);
		declaracion.setBaseImponible06(60.00);
		
		// Rates are strings with a comma as the decimal separator, not numbers.
		declaracion.setTipoGravamen01("0,00");
		declaracion.setTipoGravamen02("3,00");
		declaracion.setTipoGravamen03("7,00");
		declaracion.setTipoGravamen04("9,50");
		declaracion.setTipoGravamen05("13,50");
		declaracion.setTipoGravamen06("20,00");
		
		// Row by row: 100 × 0% = 0, 200 × 3% = 6.00, 30000.33 × 7% = 2100.0231 → 2100.02, 40.44 ×
		// 9.5% = 3.8418 → 3.84, 50 × 13.5% = 6.75, 60 × 20% = 12.00.
		declaracion.setCuotaDevengada07(0);
		declaracion.setCuotaDevengada08(6.00);
		declaracion.setCuotaDevengada09(2100.02);
		declaracion.setCuotaDevengada10(3.84);
		declaracion.setCuotaDevengada11(6.75);
		declaracion.setCuotaDevengada12(12.00);
		declaracion.setCuotasDevengadasInversionSujetoPasivo(13);
		declaracion.setRectificacionCuotasImpositivasRepercutidas(-14);
		// 0 + 6.00 + 2100.02 + 3.84 + 6.75 + 12.00 = 2128.61, plus 13 for reverse charge and minus
		// 14 for rectification gives 2127.61.
		declaracion.setTotalCuotasDevengadas(2127.61);

		declaracion.setIgicDeducibleOperacionesInteriores(16);
		declaracion.setIgicDeducibleImportaciones(17);
		declaracion.setCompensacionesRegimenEspecialAgrGan(18.88);
		declaracion.setRegularizacionInversionesCuotasSoportadas(19.00);
		declaracion.setCuotasDevueltasRegimenViajeros(200.20);
		declaracion.setRectificacionCuotasSoportadasDeducidas(-20);
		// 16 + 17 + 18.88 + 19.00 + 200.20 − 20 = 251.08.
		declaracion.setTotalCuotasDeducibles(251.08);
		// Accrued minus deductible: 2127.61 − 251.08 = 1876.53.
		declaracion.setDiferencia(1876.53);

		declaracion.setCuotasIgicCompensarPeriodosAnteriores(24);
		declaracion.setDeducir(0);
		// 1876.53 minus 24 from earlier periods minus 0 to deduct gives 1852.53, which is positive
		// and so payable.
		declaracion.setResultadoAutoliquidacion(1852.53);

		declaracion.setSinActividad(false);
		// "I" with payment form "2" pairs with the account filled below and the amount to pay,
		// which equals the result of 1852.53.
		declaracion.setTipoResultado("I");
		declaracion.setFormaPago("2");
		// The account is written in six groups on the object returned by `getIbanIngreso`, which
		// must already exist after `nuevaDeclaracion`.
		declaracion.getIbanIngreso().setCodigoIbanGrupo1("ES85");
		declaracion.getIbanIngreso().setCodigoIbanGrupo2("2100");
		declaracion.getIbanIngreso().setCodigoIbanGrupo3("3766");
		declaracion.getIbanIngreso().setCodigoIbanGrupo4("8522");
		declaracion.getIbanIngreso().setCodigoIbanGrupo5("0006");
		declaracion.getIbanIngreso().setCodigoIbanGrupo6("3887");
		declaracion.setImporteIngreso(1852.53);
		
		return declaracion;
	}

	/**
	 * For testing only
	 */
	public static Declaracion crearDeclaracionDevolucion(String modelo, String ejercicio, String version, String periodo) {
		// Same construction and identity data as the payment fixture; only the name and the
		// liquidation differ.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);
		
		declaracion.setComplementaria(true);

		// Justificante de complementaria/sustitutiva. Al ser complementaria_sustitutiva debe ser un justificante valido
		try {
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, Integer.valueOf(ejercicio), "2"));
		}
		catch ( NumberFormatException nfe ) {
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, "2"));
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

		// Liquidación.
		declaracion.setBaseImponible01(null);
		// Only rows 02 and 04 are used; unused bases are null and their rates empty strings, which
		// exercises blank rows.
		declaracion.setBaseImponible02(200);
		declaracion.setBaseImponible03(null);
		declaracion.setBaseImponible04(100);
		declaracion.setBaseImponible05(null);
		declaracion.setBaseImponible06(null);
		
		// Empty rate strings go with the null bases; only rows 02 and 04 carry a rate.
		declaracion.setTipoGravamen01("");
		declaracion.setTipoGravamen02("3,00");
		declaracion.setTipoGravamen03("");
		declaracion.setTipoGravamen04("9,50");
		declaracion.setTipoGravamen05("");
		declaracion.setTipoGravamen06("");
		
		declaracion.setCuotaDevengada07(null);
		declaracion.setCuotaDevengada08(6);
		declaracion.setCuotaDevengada09(null);
		declaracion.setCuotaDevengada10(9.5);
		declaracion.setCuotaDevengada11(null);
		declaracion.setCuotaDevengada12(null);
		declaracion.setCuotasDevengadasInversionSujetoPasivo(10);
		declaracion.setRectificacionCuotasImpositivasRepercutidas(0);
		// 200 × 3% = 6 and 100 × 9.5% = 9.5, plus 10 for reverse charge and 0 rectification: 6 +
		// 9.5 + 10 = 25.5.
		declaracion.setTotalCuotasDevengadas(25.5);

		declaracion.setIgicDeducibleOperacionesInteriores(100);
		declaracion.setIgicDeducibleImportaciones(0);
		declaracion.setCompensacionesRegimenEspecialAgrGan(0);
		declaracion.setRegularizacionInversionesCuotasSoportadas(0);
		declaracion.setCuotasDevueltasRegimenViajeros(0);
		declaracion.setRectificacionCuotasSoportadasDeducidas(0);
		declaracion.setTotalCuotasDeducibles(100);
		// 25.5 accrued minus 100 deductible = −74.50; with nothing carried or deducted, the result
		// stays −74.5.
		declaracion.setDiferencia(-74.50);

		declaracion.setCuotasIgicCompensarPeriodosAnteriores(0);
		declaracion.setDeducir(0);
		declaracion.setResultadoAutoliquidacion(-74.5);

		// The refund account is filled on `getIbanDevolucion`, not on the payment account; the
		// payment form and amount to pay are left unset.
		declaracion.getIbanDevolucion().setCodigoIbanGrupo1("ES85");
		declaracion.getIbanDevolucion().setCodigoIbanGrupo2("2100");
		declaracion.getIbanDevolucion().setCodigoIbanGrupo3("3766");
		declaracion.getIbanDevolucion().setCodigoIbanGrupo4("8522");
		declaracion.getIbanDevolucion().setCodigoIbanGrupo5("0006");
		declaracion.getIbanDevolucion().setCodigoIbanGrupo6("3887");
		
		declaracion.setSinActividad(false);
		declaracion.setTipoResultado("D");
		// The refund amount is the positive value of the negative result, 74.5.
		declaracion.setImporteDevolucion(74.5);
		
		return declaracion;
	}

	/**
	 * For testing only
	 */
	public static Declaracion crearDeclaracionAcompensar(String modelo, String ejercicio, String version, String periodo) {
		// Same figures as the refund fixture (result −74.5); it differs in the result type and in
		// having no bank account.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);
		
		declaracion.setComplementaria(true);

		// Justificante de complementaria/sustitutiva. Al ser complementaria_sustitutiva debe ser un justificante valido
		try {
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, Integer.valueOf(ejercicio), "2"));
		}
		catch ( NumberFormatException nfe ) {
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, "2"));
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

		// Liquidación.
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
		declaracion.setCuotaDevengada08(6);
		declaracion.setCuotaDevengada09(null);
		declaracion.setCuotaDevengada10(9.5);
		declaracion.setCuotaDevengada11(null);
		declaracion.setCuotaDevengada12(null);
		declaracion.setCuotasDevengadasInversionSujetoPasivo(10);
		declaracion.setRectificacionCuotasImpositivasRepercutidas(0);
		declaracion.setTotalCuotasDevengadas(25.5);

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
		declaracion.setResultadoAutoliquidacion(-74.5);
		
		declaracion.setSinActividad(false);
		// "C" keeps the negative result for later periods, so it sets the amount to carry forward
		// and no account data.
		declaracion.setTipoResultado("C");
		// Positive magnitude of the −74.5 result, as with the refund amount.
		declaracion.setImporteCompensar(74.5);
		
		return declaracion;
	}

	/**
	 * For testing only
	 */
	public static Declaracion crearDeclaracionSinActividad(String modelo, String ejercicio, String version, String periodo) {
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion(modelo, ejercicio, version);
		
		// No-activity is set first, before the header fields; nothing here depends on that order.
		declaracion.setSinActividad(true);
		
		declaracion.setCodAdministracion("35601");
		declaracion.setPeriodo(periodo);		
		declaracion.setComplementaria(true);

		// Justificante de complementaria/sustitutiva. Al ser complementaria_sustitutiva debe ser un justificante valido
		try {
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, Integer.valueOf(ejercicio), "2"));
		}
		catch ( NumberFormatException nfe ) {
			declaracion.setJustificanteComplementariaSustitutiva(JustificanteUtils.generarJustificante(modelo, "2"));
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
		
		// No bases, rates, amounts or accounts are set, so the liquidation keeps whatever
		// `nuevaDeclaracion` left in it; only the result type "S" marks the outcome.
		declaracion.setTipoResultado("S");
		
		return declaracion;
	}

}
