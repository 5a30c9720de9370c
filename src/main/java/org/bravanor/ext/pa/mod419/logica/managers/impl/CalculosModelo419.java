/*
 * Computes the group total and the final result of a model 419 declaration from values already
 * stored in the Declaracion, combining them through the OperacionesUtils helpers.
 */
package org.bravanor.ext.pa.mod419.logica.managers.impl;

import java.math.BigDecimal;

import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo419 extends CalculosTributos {

    /**
     * Folds each entity's resultadoEntidad into the total with OperacionesUtils.suma. The
     * accumulator starts as null, so a null or empty entity list returns null rather than a zero
     * value.
     */
    public BigDecimal calculaTotalGrupoEntidades(Declaracion declaracion) {
        BigDecimal totalGrupoEntidades = null;
        if (declaracion.getEntidades() != null) {
            for (Entidad e : declaracion.getEntidades()) {
                totalGrupoEntidades = OperacionesUtils.suma(totalGrupoEntidades, OperacionesUtils
                        .getBigDecimalDeNumber(e.getResultadoEntidad()));
            }
        }
        return totalGrupoEntidades;
    }

    /**
     * Applies resta twice: first to totalGrupoEntidades and cuotasIgicCompensarPeriodosAnteriores,
     * then to that intermediate value and deducir.
     */
    public BigDecimal calculaResultado(Declaracion declaracion) {
        return OperacionesUtils.resta(
                OperacionesUtils.resta(OperacionesUtils.getBigDecimalDeNumber(declaracion.getTotalGrupoEntidades()),
                        OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotasIgicCompensarPeriodosAnteriores())),
                OperacionesUtils.getBigDecimalDeNumber(declaracion.getDeducir()));
    }
}
