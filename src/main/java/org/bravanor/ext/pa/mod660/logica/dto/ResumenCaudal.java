/*
 * Holds twenty-four monetary amounts as JavaBean properties typed Number. Each is stored as a
 * two-decimal BigDecimal, or as null when unset. Every setter follows the same path: a null
 * argument clears the field, and any other Number goes through doubleValue into a BigDecimal
 * rounded half-up to two decimals. No method derives one amount from another, so each value is
 * whatever the last setter call or copy put there. inicializa clears every field, copia pushes all
 * fields of this instance into another one without using the setters, and clonar builds a fresh
 * instance and fills it through copia.
 */
package org.bravanor.ext.pa.mod660.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Extends the JGoodies Binding Model base class, which provides property change listener support.
 * A binding layer that finds these properties by introspection works from the getter and setter
 * names, not from the field names.
 */
public class ResumenCaudal extends Model {

    /**
     * Fixed serialization version id, so serialized instances stay readable after recompiling as
     * long as this value and a compatible field layout are kept.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each amount field holds either null, meaning not set, or a BigDecimal of scale 2. That value
     * comes from its setter, or is copied unchanged by copia from another instance that got it the
     * same way, so no method writes a value of any other scale.
     */
    private BigDecimal      valorParticipacionBienesInmueblesUrbanos;
    private BigDecimal      valorParticipacionBienesInmueblesRusticos;
    private BigDecimal      valorParticipacionActividadesEmpresariales;
    private BigDecimal      valorParticipacionDepositos;
    private BigDecimal      valorParticipacionCesionTerceros;
    private BigDecimal      valorParticipacionFondosPropiosEntidades;
    private BigDecimal      valorParticipacionVehiculos;
    private BigDecimal      valorParticipacionOtrosBienes;
    private BigDecimal      valorTotalBienesYDerechos;
    private BigDecimal      importeBienesYDerechosLegados;
    private BigDecimal      cargasDeducibles;
    private BigDecimal      baseCalculoAjuar;
    private BigDecimal      valoracionAjuar;
    private BigDecimal      valorCatastralViviendaHabitualAjuar;
    private BigDecimal      descuentoParteConyugeSuperstiteAjuar;
    private BigDecimal      valorCalculadoAjuar;
    private BigDecimal      valorEstimadoContribuyenteAjuar;
    private BigDecimal      valorParticipacionAjuarDomestico;
    private BigDecimal      valorParticipacionDeudasDeducibles;
    private BigDecimal      valorParticipacionGastosDeducibles;
    private BigDecimal      caudalHereditarioNeto;
    private BigDecimal      valorParticipacionBienesAdicionales;
    /**
     * The field name has a lowercase b after Participacion while its getter and setter use an
     * uppercase B. The bean property seen through introspection is therefore
     * valorParticipacionBienesYDerechosExentos, and code that reaches the field itself by name
     * must use the spelling here.
     */
    private BigDecimal      valorParticipacionbienesYDerechosExentos;
    private BigDecimal      caudalHereditarioFiscal;

    /**
     * Returns the stored BigDecimal typed as Number, or null when unset or after inicializa.
     * Callers that need BigDecimal arithmetic can cast, as copia does, because the field's
     * declared type rules out any other Number subtype.
     */
    public Number getValorParticipacionBienesInmueblesUrbanos() {
        return valorParticipacionBienesInmueblesUrbanos;
    }

    /**
     * Converts through doubleValue first, so an Integer 7 becomes 7.00 and a Double 1234.567
     * becomes 1234.57. HALF_UP acts on the exact binary value of the double: 0.125 is exactly
     * representable and rounds to 0.13, but the double nearest 1.005 is 1.00499999999999989… and
     * is stored as 1.00.
     */
    public void setValorParticipacionBienesInmueblesUrbanos(Number valorParticipacionBienesInmueblesUrbanos) {
        // Null clears the property instead of storing zero. A NaN or infinite double makes the
        // BigDecimal constructor throw NumberFormatException before the assignment, so the
        // previous value stays in place.
        this.valorParticipacionBienesInmueblesUrbanos = valorParticipacionBienesInmueblesUrbanos == null ? null
                                                                                                        : new BigDecimal(valorParticipacionBienesInmueblesUrbanos.doubleValue()).setScale(2,
                                                                                                                                                                                          RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionBienesInmueblesRusticos() {
        return valorParticipacionBienesInmueblesRusticos;
    }

    /**
     * A Long beyond 2^53, such as 9007199254740993, passes through double and is stored as
     * 9007199254740992.00. Whole amounts are exact only up to that magnitude.
     */
    public void setValorParticipacionBienesInmueblesRusticos(Number valorParticipacionBienesInmueblesRusticos) {
        this.valorParticipacionBienesInmueblesRusticos = valorParticipacionBienesInmueblesRusticos == null ? null
                                                                                                          : new BigDecimal(valorParticipacionBienesInmueblesRusticos.doubleValue()).setScale(2,
                                                                                                                                                                                            RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionActividadesEmpresariales() {
        return valorParticipacionActividadesEmpresariales;
    }

    /**
     * A BigDecimal argument is not kept as written. For 0.1, doubleValue yields the nearest
     * double, whose exact expansion 0.1000000000000000055… is then rounded to 0.10, so only the
     * two-decimal result matches the input.
     */
    public void setValorParticipacionActividadesEmpresariales(Number valorParticipacionActividadesEmpresariales) {
        this.valorParticipacionActividadesEmpresariales = valorParticipacionActividadesEmpresariales == null ? null
                                                                                                             : new BigDecimal(valorParticipacionActividadesEmpresariales.doubleValue()).setScale(2,
                                                                                                                                                                                                 RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionDepositos() {
        return valorParticipacionDepositos;
    }

    /**
     * Zero and negative zero both arrive as a double equal to zero and are stored as 0.00. That is
     * distinct from the null that marks an unset amount.
     */
    public void setValorParticipacionDepositos(Number valorParticipacionDepositos) {
        this.valorParticipacionDepositos = valorParticipacionDepositos == null ? null
                                                                              : new BigDecimal(valorParticipacionDepositos.doubleValue()).setScale(2,
                                                                                                                                                   RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionCesionTerceros() {
        return valorParticipacionCesionTerceros;
    }

    /**
     * Negative amounts are accepted, with only rounding applied. HALF_UP rounds a tie away from
     * zero, so an exact -0.375 becomes -0.38 and -0.125 becomes -0.13.
     */
    public void setValorParticipacionCesionTerceros(Number valorParticipacionCesionTerceros) {
        this.valorParticipacionCesionTerceros = valorParticipacionCesionTerceros == null ? null
                                                                                        : new BigDecimal(valorParticipacionCesionTerceros.doubleValue()).setScale(2,
                                                                                                                                                                  RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionFondosPropiosEntidades() {
        return valorParticipacionFondosPropiosEntidades;
    }

    /**
     * Any Number subtype is accepted, including Float. A Float 0.1f widens to the double
     * 0.100000001490116119…, which rounds to 0.10.
     */
    public void setValorParticipacionFondosPropiosEntidades(Number valorParticipacionFondosPropiosEntidades) {
        this.valorParticipacionFondosPropiosEntidades = valorParticipacionFondosPropiosEntidades == null ? null
                                                                                                         : new BigDecimal(valorParticipacionFondosPropiosEntidades.doubleValue()).setScale(2,
                                                                                                                                                                                           RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionVehiculos() {
        return valorParticipacionVehiculos;
    }

    /**
     * The rounding mode decides ties. With HALF_UP an exact 0.625 is stored as 0.63, where
     * HALF_EVEN would give 0.62, so changing the mode here changes stored amounts.
     */
    public void setValorParticipacionVehiculos(Number valorParticipacionVehiculos) {
        this.valorParticipacionVehiculos = valorParticipacionVehiculos == null ? null
                                                                              : new BigDecimal(valorParticipacionVehiculos.doubleValue()).setScale(2,
                                                                                                                                                   RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionOtrosBienes() {
        return valorParticipacionOtrosBienes;
    }

    /**
     * Very large inputs do not overflow. A Double of 1e300 becomes a BigDecimal whose integer part
     * has about three hundred digits, followed by .00.
     */
    public void setValorParticipacionOtrosBienes(Number valorParticipacionOtrosBienes) {
        this.valorParticipacionOtrosBienes = valorParticipacionOtrosBienes == null ? null
                                                                                  : new BigDecimal(valorParticipacionOtrosBienes.doubleValue()).setScale(2,
                                                                                                                                                             RoundingMode.HALF_UP);
    }

    /**
     * The total is stored like any other field. No method here sums the participation amounts into
     * it, so it reflects only what a caller last set.
     */
    public Number getValorTotalBienesYDerechos() {
        return valorTotalBienesYDerechos;
    }

    /**
     * Each call creates a new BigDecimal even when the amount equals the old one, so identity
     * comparison of old and new values fails. Because every stored value has scale 2, equals
     * between two stored amounts agrees with compareTo. Comparing against a BigDecimal of another
     * scale, such as new BigDecimal("5"), needs compareTo, since equals also checks scale.
     */
    public void setValorTotalBienesYDerechos(Number valorTotalBienesYDerechos) {
        this.valorTotalBienesYDerechos = valorTotalBienesYDerechos == null ? null
                                                                          : new BigDecimal(valorTotalBienesYDerechos.doubleValue()).setScale(2,
                                                                                                                                             RoundingMode.HALF_UP);
    }

    public Number getImporteBienesYDerechosLegados() {
        return importeBienesYDerechosLegados;
    }

    public void setImporteBienesYDerechosLegados(Number importeBienesYDerechosLegados) {
        this.importeBienesYDerechosLegados = importeBienesYDerechosLegados == null ? null
                                                                                  : new BigDecimal(importeBienesYDerechosLegados.doubleValue()).setScale(2,
                                                                                                                                                         RoundingMode.HALF_UP);
    }

    public Number getCargasDeducibles() {
        return cargasDeducibles;
    }

    public void setCargasDeducibles(Number cargasDeducibles) {
        this.cargasDeducibles = cargasDeducibles == null ? null
                                                        : new BigDecimal(cargasDeducibles.doubleValue()).setScale(2,
                                                                                                                  RoundingMode.HALF_UP);
    }

    public Number getBaseCalculoAjuar() {
        return baseCalculoAjuar;
    }

    public void setBaseCalculoAjuar(Number baseCalculoAjuar) {
        this.baseCalculoAjuar = baseCalculoAjuar == null ? null
                                                        : new BigDecimal(baseCalculoAjuar.doubleValue()).setScale(2,
                                                                                                                  RoundingMode.HALF_UP);
    }

    public Number getValoracionAjuar() {
        return valoracionAjuar;
    }

    public void setValoracionAjuar(Number valoracionAjuar) {
        this.valoracionAjuar = valoracionAjuar == null ? null
                                                      : new BigDecimal(valoracionAjuar.doubleValue()).setScale(2,
                                                                                                               RoundingMode.HALF_UP);
    }

    public Number getValorCatastralViviendaHabitualAjuar() {
        return valorCatastralViviendaHabitualAjuar;
    }

    public void setValorCatastralViviendaHabitualAjuar(Number valorCatastralViviendaHabitualAjuar) {
        this.valorCatastralViviendaHabitualAjuar = valorCatastralViviendaHabitualAjuar == null ? null
                                                                                              : new BigDecimal(valorCatastralViviendaHabitualAjuar.doubleValue()).setScale(2,
                                                                                                                                                                           RoundingMode.HALF_UP);
    }

    public Number getDescuentoParteConyugeSuperstiteAjuar() {
        return descuentoParteConyugeSuperstiteAjuar;
    }

    public void setDescuentoParteConyugeSuperstiteAjuar(Number descuentoParteConyugeSuperstite) {
        this.descuentoParteConyugeSuperstiteAjuar = descuentoParteConyugeSuperstite == null ? null
                                                                                           : new BigDecimal(descuentoParteConyugeSuperstite.doubleValue()).setScale(2,
                                                                                                                                                                    RoundingMode.HALF_UP);
    }

    public Number getValorCalculadoAjuar() {
        return valorCalculadoAjuar;
    }

    public void setValorCalculadoAjuar(Number valorCalculadoAjuar) {
        this.valorCalculadoAjuar = valorCalculadoAjuar == null ? null
                                                              : new BigDecimal(valorCalculadoAjuar.doubleValue()).setScale(2,
                                                                                                                           RoundingMode.HALF_UP);
    }

    public Number getValorEstimadoContribuyenteAjuar() {
        return valorEstimadoContribuyenteAjuar;
    }

    public void setValorEstimadoContribuyenteAjuar(Number valorEstimadoContribuyenteAjuar) {
        this.valorEstimadoContribuyenteAjuar = valorEstimadoContribuyenteAjuar == null ? null
                                                                                      : new BigDecimal(valorEstimadoContribuyenteAjuar.doubleValue()).setScale(2,
                                                                                                                                                               RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionAjuarDomestico() {
        return valorParticipacionAjuarDomestico;
    }

    public void setValorParticipacionAjuarDomestico(Number valorParticipacionAjuarDomestico) {
        this.valorParticipacionAjuarDomestico = valorParticipacionAjuarDomestico == null ? null
                                                                                        : new BigDecimal(valorParticipacionAjuarDomestico.doubleValue()).setScale(2,
                                                                                                                                                                  RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionDeudasDeducibles() {
        return valorParticipacionDeudasDeducibles;
    }

    public void setValorParticipacionDeudasDeducibles(Number valorParticipacionDeudasDeducibles) {
        this.valorParticipacionDeudasDeducibles = valorParticipacionDeudasDeducibles == null ? null
                                                                                             : new BigDecimal(valorParticipacionDeudasDeducibles.doubleValue()).setScale(2,
                                                                                                                                                                         RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionGastosDeducibles() {
        return valorParticipacionGastosDeducibles;
    }

    public void setValorParticipacionGastosDeducibles(Number valorParticipacionGastosDeducibles) {
        this.valorParticipacionGastosDeducibles = valorParticipacionGastosDeducibles == null ? null
                                                                                             : new BigDecimal(valorParticipacionGastosDeducibles.doubleValue()).setScale(2,
                                                                                                                                                                         RoundingMode.HALF_UP);
    }

    /**
     * Stored exactly as given after rounding. This class never computes it from the other amounts,
     * so any consistency with them depends on whoever sets it.
     */
    public Number getCaudalHereditarioNeto() {
        return caudalHereditarioNeto;
    }

    public void setCaudalHereditarioNeto(Number caudalHereditarioNeto) {
        this.caudalHereditarioNeto = caudalHereditarioNeto == null ? null
                                                                  : new BigDecimal(caudalHereditarioNeto.doubleValue()).setScale(2,
                                                                                                                                 RoundingMode.HALF_UP);
    }

    public Number getValorParticipacionBienesAdicionales() {
        return valorParticipacionBienesAdicionales;
    }

    public void setValorParticipacionBienesAdicionales(Number valorParticipacionBienesAdicionales) {
        this.valorParticipacionBienesAdicionales = valorParticipacionBienesAdicionales == null ? null
                                                                                              : new BigDecimal(valorParticipacionBienesAdicionales.doubleValue()).setScale(2,
                                                                                                                                                                           RoundingMode.HALF_UP);
    }

    /**
     * Reads the lowercase-b field. This accessor pair is what defines the property name that
     * introspection reports.
     */
    public Number getValorParticipacionBienesYDerechosExentos() {
        return valorParticipacionbienesYDerechosExentos;
    }

    public void setValorParticipacionBienesYDerechosExentos(Number valorParticipacionbienesYDerechosExentos) {
        this.valorParticipacionbienesYDerechosExentos = valorParticipacionbienesYDerechosExentos == null ? null
                                                                                                         : new BigDecimal(valorParticipacionbienesYDerechosExentos.doubleValue()).setScale(2,
                                                                                                                                                                                           RoundingMode.HALF_UP);
    }

    public Number getCaudalHereditarioFiscal() {
        return caudalHereditarioFiscal;
    }

    public void setCaudalHereditarioFiscal(Number caudalHereditarioFiscal) {
        this.caudalHereditarioFiscal = caudalHereditarioFiscal == null ? null
                                                                      : new BigDecimal(caudalHereditarioFiscal.doubleValue()).setScale(2,
                                                                                                                                       RoundingMode.HALF_UP);
    }

    /**
     * Resets all twenty-four amounts to null by writing the fields directly rather than through
     * the setters. Afterwards every getter returns null until a value is set again, which lets one
     * instance be reused for a new set of amounts.
     */
    public void inicializa() {
        this.valoracionAjuar = null;
        this.valorCalculadoAjuar = null;
        this.valorCatastralViviendaHabitualAjuar = null;
        this.valorEstimadoContribuyenteAjuar = null;
        this.valorParticipacionActividadesEmpresariales = null;
        this.valorParticipacionAjuarDomestico = null;
        this.valorParticipacionBienesAdicionales = null;
        this.valorParticipacionBienesInmueblesRusticos = null;
        this.valorParticipacionBienesInmueblesUrbanos = null;
        this.valorParticipacionbienesYDerechosExentos = null;
        this.valorParticipacionCesionTerceros = null;
        this.valorParticipacionDepositos = null;
        this.valorParticipacionDeudasDeducibles = null;
        this.valorParticipacionFondosPropiosEntidades = null;
        this.valorParticipacionGastosDeducibles = null;
        this.valorParticipacionOtrosBienes = null;
        this.valorParticipacionVehiculos = null;
        this.valorTotalBienesYDerechos = null;
        this.baseCalculoAjuar = null;
        this.cargasDeducibles = null;
        this.caudalHereditarioFiscal = null;
        this.caudalHereditarioNeto = null;
        this.descuentoParteConyugeSuperstiteAjuar = null;
        this.importeBienesYDerechosLegados = null;
    }

    /**
     * Returns a new instance whose fields hold the same BigDecimal references as this one.
     * BigDecimal is immutable and the setters replace references rather than modify values, so
     * later setter calls on either instance leave the other unchanged.
     */
    public ResumenCaudal clonar() {
        ResumenCaudal resumen = new ResumenCaudal();
        copia(resumen);
        return resumen;
    }

    /**
     * Copies from this instance into the argument, not the other way round. Every field of the
     * argument is overwritten, with null wherever this instance has no value, and a null argument
     * is ignored without error.
     */
    public void copia(ResumenCaudal resumen) {
        if (resumen != null) {
            // Reads through the getters but writes the target's fields directly, skipping the
            // setters. Values already at scale 2 are therefore not sent through double and rounded
            // again. The cast back to BigDecimal holds because each getter returns a field
            // declared BigDecimal, or null.
            resumen.valoracionAjuar = (BigDecimal) this.getValoracionAjuar();
            resumen.valorCalculadoAjuar = (BigDecimal) this.getValorCalculadoAjuar();
            resumen.valorCatastralViviendaHabitualAjuar = (BigDecimal) this.getValorCatastralViviendaHabitualAjuar();
            resumen.valorEstimadoContribuyenteAjuar = (BigDecimal) this.getValorEstimadoContribuyenteAjuar();
            resumen.valorParticipacionActividadesEmpresariales = (BigDecimal) this.getValorParticipacionActividadesEmpresariales();
            resumen.valorParticipacionAjuarDomestico = (BigDecimal) this.getValorParticipacionAjuarDomestico();
            resumen.valorParticipacionBienesAdicionales = (BigDecimal) this.getValorParticipacionBienesAdicionales();
            resumen.valorParticipacionBienesInmueblesRusticos = (BigDecimal) this.getValorParticipacionBienesInmueblesRusticos();
            resumen.valorParticipacionBienesInmueblesUrbanos = (BigDecimal) this.getValorParticipacionBienesInmueblesUrbanos();
            // The target field uses the lowercase-b spelling while the getter uses the uppercase
            // one; both name the same amount.
            resumen.valorParticipacionbienesYDerechosExentos = (BigDecimal) this.getValorParticipacionBienesYDerechosExentos();
            resumen.valorParticipacionCesionTerceros = (BigDecimal) this.getValorParticipacionCesionTerceros();
            resumen.valorParticipacionDepositos = (BigDecimal) this.getValorParticipacionDepositos();
            resumen.valorParticipacionDeudasDeducibles = (BigDecimal) this.getValorParticipacionDeudasDeducibles();
            resumen.valorParticipacionFondosPropiosEntidades = (BigDecimal) this.getValorParticipacionFondosPropiosEntidades();
            resumen.valorParticipacionGastosDeducibles = (BigDecimal) this.getValorParticipacionGastosDeducibles();
            resumen.valorParticipacionOtrosBienes = (BigDecimal) this.getValorParticipacionOtrosBienes();
            resumen.valorParticipacionVehiculos = (BigDecimal) this.getValorParticipacionVehiculos();
            resumen.valorTotalBienesYDerechos = (BigDecimal) this.getValorTotalBienesYDerechos();
            resumen.baseCalculoAjuar = (BigDecimal) this.getBaseCalculoAjuar();
            resumen.cargasDeducibles = (BigDecimal) this.getCargasDeducibles();
            resumen.caudalHereditarioFiscal = (BigDecimal) this.getCaudalHereditarioFiscal();
            resumen.caudalHereditarioNeto = (BigDecimal) this.getCaudalHereditarioNeto();
            resumen.descuentoParteConyugeSuperstiteAjuar = (BigDecimal) this.getDescuentoParteConyugeSuperstiteAjuar();
            // A new amount field must also be added to this list and to inicializa. If it were
            // left out here, copying would keep the target's old value for it, and clonar would
            // leave it null.
            resumen.importeBienesYDerechosLegados = (BigDecimal) this.getImporteBienesYDerechosLegados();
        }
    }

}
