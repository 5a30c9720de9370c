/*
 * Builds an empty IGIC declaration. A new Declaracion is initialized, stamped with model, exercise
 * and version, and then each base, rate, quota, deduction and result box is cleared.
 */
package org.bravanor.ext.pa.igic.comun.logica.managers;

import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * Utilidades para tratar objetos.
 * 
 * 
 */
public class ObjectUtils extends ObjectUtilsComun {
	public static Declaracion nuevaDeclaracion(String modelo, String ejercicio,
			String version) {
		Declaracion declaracion = new Declaracion();

		// Called before any setter so that the values assigned below take precedence over anything
		// it sets on the same fields.
		declaracion.inicializa();

		declaracion.setModelo(modelo);
		declaracion.setEjercicio(ejercicio);
		declaracion.setVersion(version);
		
		// base imponible
		declaracion.setBaseImponible01(null);
		// Bases are numbered 01 to 06 to pair with rates 01 to 06, while the accrued quotas that
		// follow continue the numbering from 07 to 12.
		declaracion.setBaseImponible02(null);
		declaracion.setBaseImponible03(null);
		declaracion.setBaseImponible04(null);
		declaracion.setBaseImponible05(null);
		declaracion.setBaseImponible06(null);
		
		// tipos de gravamen
		declaracion.setTipoGravamen01("");
		// Rates are cleared to empty strings rather than null, unlike the amount boxes. The PA
		// interface treats the empty string as the default value that filtered XML leaves out.
		declaracion.setTipoGravamen02("");
		declaracion.setTipoGravamen03("");
		declaracion.setTipoGravamen04("");
		declaracion.setTipoGravamen05("");
		declaracion.setTipoGravamen06("");
		
		// cuota devengada
		declaracion.setCuotaDevengada07(null);
		declaracion.setCuotaDevengada08(null);
		declaracion.setCuotaDevengada09(null);
		declaracion.setCuotaDevengada10(null);
		declaracion.setCuotaDevengada11(null);
		declaracion.setCuotaDevengada12(null);
				
		// cuotas devengadas
		declaracion.setCuotasDevengadasInversionSujetoPasivo(null);	
		declaracion.setRectificacionCuotasImpositivasRepercutidas(null);	
		declaracion.setTotalCuotasDevengadas(null);
		
		// igic deducible
		declaracion.setIgicDeducibleOperacionesInteriores(null);	
		declaracion.setIgicDeducibleImportaciones(null);
		declaracion.setCompensacionesRegimenEspecialAgrGan(null);
		declaracion.setRegularizacionInversionesCuotasSoportadas(null);
		declaracion.setCuotasDevueltasRegimenViajeros(null);
		declaracion.setRectificacionCuotasSoportadasDeducidas(null);
		declaracion.setTotalCuotasDeducibles(null);
		
		// The result boxes also start null, since nothing here computes totals or differences.
		declaracion.setDiferencia(null);
		declaracion.setCuotasIgicCompensarPeriodosAnteriores(null);
		declaracion.setDeducir(null);

		return (declaracion);
	}
}
