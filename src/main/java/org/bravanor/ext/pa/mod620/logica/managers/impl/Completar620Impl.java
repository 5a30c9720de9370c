/*
 * Completes a Declaracion after liquidation by running the injected Liquidador620Impl and then
 * copying its computed fields into the declaration's transport and self-assessment sections. The
 * liquidator must be set through setLiquidador620Impl before use. The copy depends on
 * obtenerLiquidacion running first on the same declaration, because actualizarDatosDeclaracion
 * only reads the liquidator's fields. Stored values for the calculated amount and the taxable base
 * decide whether the agreed price is cleared and which base is kept.
 */
package org.bravanor.ext.pa.mod620.logica.managers.impl;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.managers.Completar620;

public class Completar620Impl implements Completar620 {

	private Liquidador620Impl liquidador620Impl = null;
	protected static Logger log = null;

	@Override
	public void completarDatosAutoliquidacion620(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		if (declaracion == null) {
			throw new ModeloComunException("No se puede completar datos autoliquidaci\u00f3n");
		}

		// Order matters: the liquidation runs before the copy, otherwise the fields read below
		// would hold no values for this declaration.
		getLiquidador620Impl().obtenerLiquidacion(declaracion, moduloImpresion);
		actualizarDatosDeclaracion(declaracion, moduloImpresion);
	}

	public void actualizarDatosDeclaracion(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {

		// MOTOS
		declaracion.getMedioTransporte().getMedioTransporteMoto().setValoracionPrevia(getLiquidador620Impl().valorBaseImponibleMoto);

		// EMBARCACIONES
		declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(getLiquidador620Impl().valorEmbarcacionSinMotor);
		declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(getLiquidador620Impl().valorFinalMotorMarino);

		// RESTO / PASAMOS EL PRECIO CONVENIDO A NULL SI LOS VALORES NO COINCIDEN (se ha cambiado el valor de uno de los campos de los que forman parte)
		declaracion.getAutoliquidacion620().setValorCalculado(getLiquidador620Impl().valorCalculado);
		// The agreed price is cleared only when a non-zero saved value exists and the new value
		// differs from it. BigDecimal.equals also compares scale, so 10.0 and 10.00 count as
		// different.
		if (declaracion.getAutoliquidacion620().getValorCalculadoGuardado() != null
				&& declaracion.getAutoliquidacion620().getValorCalculadoGuardado().doubleValue() != Double.valueOf(0).doubleValue() && getLiquidador620Impl().valorCalculado != null) {
			if (!getLiquidador620Impl().valorCalculado.equals(declaracion.getAutoliquidacion620().getValorCalculadoGuardado())) {
				declaracion.getAutoliquidacion620().setPrecioConvenido(null);
			}
			declaracion.getAutoliquidacion620().setValorCalculadoGuardado(getLiquidador620Impl().valorCalculado);
		}

		// Si ya habia una base imponible guardada cargamos dicho valor, en caso contrario se obtiene de los calculos
		declaracion.getAutoliquidacion620().setBaseImponibleGuardada(declaracion.getAutoliquidacion620().getBaseImponible());
		if (declaracion.getAutoliquidacion620().getBaseImponibleGuardada() != null
				&& ((declaracion.getAutoliquidacion620().getBaseImponibleGuardada() != null && declaracion.getAutoliquidacion620().getBaseImponibleGuardada()
						.doubleValue() != Double.valueOf(0).doubleValue()) || (declaracion.getAutoliquidacion620().getBaseImponibleGuardada() == null))) {
			declaracion.getAutoliquidacion620().setBaseImponible(declaracion.getAutoliquidacion620().getBaseImponibleGuardada());
		} else {
			declaracion.getAutoliquidacion620().setBaseImponible(getLiquidador620Impl().valorFinalBaseImponible);
			declaracion.getAutoliquidacion620().setBaseImponibleGuardada(getLiquidador620Impl().valorFinalBaseImponible);
		}

		if (moduloImpresion) {
			// The tax rate is set only when printing. A declaration that replaces a damaged item
			// gets the zero rate.
			declaracion.getAutoliquidacion620().setTipoImpositivo(declaracion.isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);
		}
		declaracion.getAutoliquidacion620().setPorcentajeRecargo(getLiquidador620Impl().porcentajeRecargo);
		declaracion.getAutoliquidacion620().setCuotaTributaria(getLiquidador620Impl().valorCuotaTributaria);
		declaracion.getAutoliquidacion620().setImporteRecargo(getLiquidador620Impl().importeRecargo);

		// When printing a replacement of a damaged item, both the total due and the amount paid
		// are forced to the zero constant, whatever the liquidator computed.
		if (moduloImpresion && declaracion.isSustituyeSiniestrado()) {
			declaracion.getAutoliquidacion620().setTotalIngresar(Declaracion.TIPO_IMPOSITIVO_CERO);
			declaracion.getAutoliquidacion620().setImporteIngresado(Declaracion.TIPO_IMPOSITIVO_CERO);
		} else {
			declaracion.getAutoliquidacion620().setTotalIngresar(getLiquidador620Impl().valorTotalIngresar);
			declaracion.getAutoliquidacion620().setImporteIngresado(getLiquidador620Impl().valorTotalIngresar);
		}
	}

	public Liquidador620Impl getLiquidador620Impl() {
		return liquidador620Impl;
	}

	public void setLiquidador620Impl(Liquidador620Impl liquidador620Impl) {
		this.liquidador620Impl = liquidador620Impl;
	}

	protected Logger getLog() {
		// Lazily creates one static logger, named after the class of the first instance that calls
		// this method, and shares it with every later instance.
		if (log == null) {
			log = Logger.getLogger(this.getClass());
		}
		return log;
	}

}
