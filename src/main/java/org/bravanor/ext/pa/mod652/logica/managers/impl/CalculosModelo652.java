/*
 * Computes the life-insurance bonus and the reductions, deductions and payable quota of a model
 * 652 declaration, on top of CalculosModeloSucesiones. Per-policy figures such as the exempt value
 * and the reduction base come from each Bien's SeguroVida, the beneficiary's kinship code and the
 * bonus regime. They are then summed over the declaration, split into policies with and without
 * the terrorism/humanitarian flag so that caps apply per group. Rates and minusvalia/age amounts
 * come from table lookups through the inherited getLectorItemsSucesiones; a failed lookup is
 * logged and a default is kept.
 */
package org.bravanor.ext.pa.mod652.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.LectorItems652;
import org.bravanor.ext.pa.mod652.utils.PA652Utils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.CalculosModeloSucesiones;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo652 extends CalculosModeloSucesiones {

    /**
     * Injected through setLectorItems652; the table lookups below go through
     * getLectorItemsSucesiones instead.
     */
    private LectorItems652 lectorItems652 = null;
    /**
     * Shared by all instances and created on first use by getLog.
     */
    private static Logger log = null;

    /**
     * Each of the four getters recomputes from the bienes on its own, so obtenerImporteReduccion
     * does not read the base and rate stored just before it.
     */
    public void calculoBonificacion(Declaracion declaracion) {
        declaracion.getBonificacion().setTotalValorExento(getTotalValorExento(declaracion));
        declaracion.getBonificacion().setReduccionBase(getValorTotalBaseReduccion(declaracion));
        declaracion.getBonificacion().setPorcentaje(getPorcentajeReduccion(declaracion));
        declaracion.getBonificacion().setImporteReduccion(obtenerImporteReduccion(declaracion));
    }

    /**
     * Exempt part of one policy, given only under the transitional regime, for a policy flagged
     * isFechaRDT4 and a kinship code accepted by isValorParentescoCompatibleValorExento; otherwise
     * null. A beneficiary value above SeguroVida.LIMITE_EXENCION_SEGUROS yields the limit, and a
     * null value stays null.
     */
    public BigDecimal getValorExento(Declaracion declaracion, Bien bien) {
        BigDecimal valorBeneficiario = (BigDecimal) bien.getSeguroVida().getValorBeneficiario();
        if (declaracion.getBonificacion().isRegimenDisposicionTransitoria()
                && bien.getSeguroVida().isFechaRDT4()
                && isValorParentescoCompatibleValorExento(declaracion.getBeneficiario().getParentesco())) {
            return (valorBeneficiario != null
                    && valorBeneficiario.compareTo(SeguroVida.LIMITE_EXENCION_SEGUROS) > 0
                    ? SeguroVida.LIMITE_EXENCION_SEGUROS : valorBeneficiario);
        }
        return null;
    }

    public BigDecimal getTotalValorExento(Declaracion declaracion) {
        BigDecimal valorTotalExento = null;
        BigDecimal valorExento = null;
        // A non-subject declaration has no exemption at all, whatever its bienes.
        if (declaracion.getDatosLiquidacion652().getNoSujeto()) {
            return null;
        }
        // The accumulator starts as null and only non-null exempt values are added, so an empty
        // list or no exempt policy gives null rather than zero.
        if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
            for (Bien bien : declaracion.getBienes()) {
                valorExento = getValorExento(declaracion, bien);
                if (valorExento != null) {
                    valorTotalExento = suma(valorTotalExento, valorExento);
                }
            }
            return valorTotalExento;
        } else {
            return valorTotalExento;
        }
    }

    /**
     * 
     * @param codigoParentesco
     * @return si el parentesco tiene derecho a exencion
     */
    public boolean isValorParentescoCompatibleValorExento(String codigoParentesco) {
        // Exact, case-sensitive match on eight codes; null or any other code returns false.
        if ("CJ".equals(codigoParentesco) || "UE".equals(codigoParentesco)
                || "AC".equals(codigoParentesco) || "AD".equals(codigoParentesco)
                || "MA".equals(codigoParentesco) || "MP".equals(codigoParentesco)
                || "HA".equals(codigoParentesco) || "RD".equals(codigoParentesco)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adding the flagged and unflagged partitions covers every bien, since each policy's flag
     * equals exactly one of true or false.
     */
    public BigDecimal getValorTotalBaseReduccion(Declaracion declaracion) {
        return suma(getValorTotalBaseReduccion(declaracion, true),
                getValorTotalBaseReduccion(declaracion, false));
    }

    /**
     * Computes each policy's base but sums only those whose terrorism/humanitarian flag equals
     * segurosMismaMarcaTerrorismo; null when none match. The flag is unboxed, so each policy must
     * carry a non-null indicator.
     */
    private BigDecimal getValorTotalBaseReduccion(Declaracion declaracion, boolean segurosMismaMarcaTerrorismo) {
        BigDecimal valorTotalBaseReduccion = null;
        BigDecimal valorReduccionBasePorSeguro = null;
        if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0) {
            for (Bien bien : declaracion.getBienes()) {
                valorReduccionBasePorSeguro = getBaseReduccionPorSeguro(declaracion, bien);
                if (bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias().booleanValue() == segurosMismaMarcaTerrorismo) {
                    valorTotalBaseReduccion = suma(valorTotalBaseReduccion, valorReduccionBasePorSeguro);
                }
            }
            return valorTotalBaseReduccion;
        } else {
            return valorTotalBaseReduccion;
        }
    }

    public BigDecimal getBaseReduccionPorSeguro(Declaracion declaracion, Bien bien) {
        BigDecimal valorBaseReduccionPorSeguro = null;
        // The general regime takes the whole beneficiary value as base; any other regime first
        // subtracts the exempt part.
        if (declaracion.getBonificacion().isRegimenGeneral()) {
            valorBaseReduccionPorSeguro = getBaseReduccionRegimenGeneral(bien.getSeguroVida()
                    .getIndicadorCausaActosTerrorismoMisionesHumanitarias(),
                    declaracion.getBeneficiario().getParentesco(),
                    (BigDecimal) bien.getSeguroVida().getValorBeneficiario());
        } else {
            valorBaseReduccionPorSeguro = getBaseReduccionRDTransitorio(bien, getValorExento(declaracion, bien));
        }
        return valorBaseReduccionPorSeguro;

    }

    /**
     * Metodo que devuelve la base de reduccion del seguro
     * 
     * @param indicadorMarcaTerrorismo
     * @param parentesco
     * @param valorBeneficiario
     */

    public BigDecimal getBaseReduccionRegimenGeneral(Boolean indicadorMarcaTerrorismo,
            String parentesco, BigDecimal valorBeneficiario) {
        // The Boolean flag is unboxed here; a flagged policy or a compatible kinship code keeps
        // the full beneficiary value, otherwise there is no base.
        if (indicadorMarcaTerrorismo || isValorParentescoCompatibleValorExento(parentesco)) {
            return valorBeneficiario;
        } else {
            return null;
        }
    }

    /**
     * Metodo que devuelve la base de reduccion del seguro para regimen transitorio
     * 
     * @param bien
     * @param valorExento
     * 
     */

    private BigDecimal getBaseReduccionRDTransitorio(Bien bien, BigDecimal valorExento) {
        BigDecimal valorReduccion = null;
        // Only policies flagged isFechaRDT4 get a base; e.g. beneficiary value 50,000 minus exempt
        // 30,000 gives 20,000, a zero difference is kept and a negative one becomes null.
        if (bien.getSeguroVida().isFechaRDT4()) {
            valorReduccion = resta((BigDecimal) bien.getSeguroVida().getValorBeneficiario(), valorExento);
        }
        return valorReduccion != null && (valorReduccion.compareTo(BigDecimal.ZERO) >= 0) ? valorReduccion : null;
    }

    /**
     * Metodo que devuelve el porcentaje de Reduccion
     * 
     * @param declaracion
     * @return el porcentaje de reduccion del seguro
     */
    public BigDecimal getPorcentajeReduccion(Declaracion declaracion) {
        // Stays at PA652Utils.CIEN unless the transitional regime is both allowed and selected, in
        // which case the kinship-based rate from the earlier-regime table replaces it; if that
        // lookup throws, the default is kept.
        BigDecimal porcentaje = PA652Utils.CIEN;
        try {
            if (isPermitidoRDTransitorio(declaracion)) {
                if (declaracion.getBonificacion().isRegimenDisposicionTransitoria()) {
                    porcentaje = getLectorItemsSucesiones()
                            .getPorcentajeReduccionSeguroRegimenAnterior(declaracion.getBeneficiario().getParentesco());
                }
            }
        } catch (ModeloComunException mce) {
            getLog().info("error: lista de parentescos no encontrada");
        }
        return porcentaje;
    }

    /**
     * Metodo que devuelve la reduccion de seguros
     * 
     * @param declaracion
     * @return El importe de la reduccion de seguros
     */
    public BigDecimal obtenerImporteReduccion(Declaracion declaracion) {
        // Each partition is capped on its own, so the flagged total is never limited by what the
        // unflagged policies use.
        return suma(getValorTotalImporteReduccion(declaracion, true),
                getValorTotalImporteReduccion(declaracion, false));
    }

    private BigDecimal getValorTotalImporteReduccion(Declaracion declaracion, boolean segurosMismaMarcaTerrorismo) {
        BigDecimal importe = null;
        BigDecimal reduccionBase = null;
        reduccionBase = getValorTotalBaseReduccion(declaracion, segurosMismaMarcaTerrorismo);
        if (reduccionBase != null) {
            // calculaPorcentaje applies the rate to the partition base; a null base leaves the
            // amount null.
            importe = OperacionesUtils.calculaPorcentaje(reduccionBase, getPorcentajeReduccion(declaracion));
        }
        // The LIMITE_REDUCCION_SEGUROS cap applies only to the unflagged partition and only when
        // the transitional regime is not in effect; an unflagged amount above the limit returns
        // the limit, while the flagged partition keeps its full amount.
        if ((!isPermitidoRDTransitorio(declaracion) || !declaracion.getBonificacion().isRegimenDisposicionTransitoria())
                && !segurosMismaMarcaTerrorismo && importe != null && importe.compareTo(SeguroVida.LIMITE_REDUCCION_SEGUROS) > 0) {
            return SeguroVida.LIMITE_REDUCCION_SEGUROS;
        } else {
            return importe;
        }
    }

    /**
     * Metodo que comprueba si algun seguro de vida tiene fechaDisposicionTransitoria y ninguno tiene indicadorMarcaTerrorismo
     * 
     * @param declaracion
     * @return boolean
     * 
     */

    public boolean isPermitidoRDTransitorio(Declaracion declaracion) {
        return declaracion.existeSeguroVidaFechaDisposicionTransitoria(declaracion.getBienes())
                && !declaracion.existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(declaracion.getBienes());
    }

    /**
     * Metodo que devuelve la reduccion de Minusvalidia
     * 
     * @param gradoMinusvalia
     * 
     * @return devolver el importe de la reduccion de minusvalia
     * 
     */

    public BigDecimal obtenerReduccionMinusvalia(Double gradoMinusvalia) {
        // Starts at zero so that a failed lookup, which is only logged, ends up as null below.
        BigDecimal reduccionMinusvalia = BigDecimal.ZERO;
        try {
            reduccionMinusvalia = (BigDecimal) getLectorItemsSucesiones().getValorMinusvalia(BigDecimal.valueOf(gradoMinusvalia));
        } catch (ModeloComunException mce) {
            getLog().info("error: al obtener dato de TablaMinusvalia");
        }
        // Only a positive table value counts; zero, negative or missing results all give null,
        // which lets obtenerReduccionMinusvaliaOEdad fall back to the age reduction.
        return reduccionMinusvalia != null
                && (reduccionMinusvalia.compareTo(BigDecimal.ZERO) > 0) ? reduccionMinusvalia : null;
    }

    /**
     * Metodo que devuelve el valor de reduccion de Minusvalidia o tabla por Edad mas favorable para el beneficiario.
     * 
     * @param beneficiario
     * @return devuelve el valor de reduccion mas favorable para el beneficiario
     * 
     */

    public BigDecimal obtenerReduccionMinusvaliaOEdad(Contribuyente beneficiario) {
        BigDecimal reduccionMinusvalia = obtenerReduccionMinusvalia(beneficiario.getValorGradoMinusvalia());
        BigDecimal reduccionEdad = null;
        try {
            reduccionEdad = (BigDecimal) getLectorItemsSucesiones().getReduccionPorEdad(beneficiario.getEdad());
        } catch (ModeloComunException fnfe) {
            getLog().info("error: al obtener dato de TablaReduccionEdad");
        }
        // Returns the larger of the two; with only one present that one is returned, with both
        // null the result is null, and a tie returns the age value. E.g. minusvalia 30,000 against
        // age 15,000 returns 30,000.
        if (reduccionMinusvalia == null) {
            return reduccionEdad;
        } else if (reduccionEdad == null) {
            return reduccionMinusvalia;
        } else if (reduccionEdad != null && reduccionMinusvalia != null && reduccionMinusvalia.compareTo(reduccionEdad) > 0) {
            return reduccionMinusvalia;
        } else {
            return reduccionEdad;
        }
    }

    /**
     * Metodo que devuelve total de reducciones
     * 
     * @param declaracion
     * @return devolver el importe de la sumar de todas las reducciones
     * 
     */

    public BigDecimal getTotalReducciones(Declaracion declaracion) {
        BigDecimal sumaReducciones = null;
        // Adds the inherited kinship reduction on the liquidation's taxable base, the better of
        // minusvalia or age, and the insurance reduction, recomputing each instead of reading
        // values stored in DatosLiquidacion652.
        sumaReducciones = suma(sumaReducciones, obtenerReduccionParentesco(declaracion.getBeneficiario(), declaracion.getLiquidacion652().getBaseImponible()));
        sumaReducciones = suma(sumaReducciones, obtenerReduccionMinusvaliaOEdad(declaracion.getBeneficiario()));
        sumaReducciones = suma(sumaReducciones, obtenerImporteReduccion(declaracion));
        return sumaReducciones;
    }

    /**
     * @param declaracion
     * @return el valor de las Deducciones de cuotas anteriores (cuotaIngresadaComplementaria)
     */
    public BigDecimal getDeduccionCuotasAnteriores(Declaracion declaracion) {
        // Reads the complementary quota already paid straight from the liquidation data, without
        // any calculation.
        return (BigDecimal) declaracion.getDatosLiquidacion652().getCuotaIngresadaComplementaria();
    }

    /**
     * Metodo que devuelve la cuota a ingresar
     * 
     * @param declaracion
     * @return devolver el importe de la cuota a ingresar
     * 
     */

    public BigDecimal getCuotaAIngresar(Declaracion declaracion) {
        if (declaracion == null) {
            return null;
        }
        // Non-subject or prescribed declarations owe nothing and get null.
        if (declaracion.getDatosLiquidacion652().getNoSujeto() || declaracion.getDatosLiquidacion652().getPrescrito()) {
            return null;
        }
        BigDecimal cuota = null;
        // Subtracts in turn international double taxation, the kinship-group bonus and earlier
        // quotas from the adjusted quota; the last one is read from DatosLiquidacion652, so it
        // must be set before this runs.
        cuota = OperacionesUtils.resta(declaracion.getLiquidacion652().getCuotaTributariaAjustada(),
                declaracion.getLiquidacion652().getDobleImposicionInternacional());
        cuota = OperacionesUtils.resta(cuota, declaracion.getLiquidacion652().getBonificacionGruposParentesco());
        cuota = OperacionesUtils.resta(cuota, declaracion.getDatosLiquidacion652().getDeduccionCuotasAnteriores());

        // A negative result is clamped to zero: e.g. 1,000 − 200 − 300 − 600 = −100 gives 0.
        return cuota != null && cuota.compareTo(BigDecimal.ZERO) < 0
                ? BigDecimal.ZERO : cuota;
    }

    /**
     * Metodo que devuelve la suma de dos BigDecimal
     * 
     * @param valor1
     * @param valor2
     * @return devolver la suma valor1 + valor2
     * 
     */
    public BigDecimal suma(BigDecimal valor1, BigDecimal valor2) {
        // Thin wrapper over OperacionesUtils, used by the accumulating loops in this class.
        return OperacionesUtils.suma(valor1, valor2);
    }

    /**
     * Metodo que devuelve la resta de dos BigDecimal
     * 
     * @param valor1
     * @param valor2
     * @return devolver la resta valor1 - valor2
     * 
     */

    public BigDecimal resta(BigDecimal valor1, BigDecimal valor2) {
        return OperacionesUtils.resta(valor1, valor2);
    }

    /**
     * Obtencion del log por defecto
     * 
     * @return Logger para la clase {@link CalculosModelo652}
     */

    @Override
    protected Logger getLog() {
        // Created lazily into the static field, so every instance shares one logger.
        if (log == null) {
            log = LogManager.getLogger(CalculosModelo652.class);
        }
        return log;
    }

    public LectorItems652 getLectorItems652() {
        return lectorItems652;
    }

    public void setLectorItems652(LectorItems652 lectorItems652) {
        this.lectorItems652 = lectorItems652;
    }
}
