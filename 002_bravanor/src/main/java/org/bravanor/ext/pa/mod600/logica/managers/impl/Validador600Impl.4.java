package org.bravanor.ext.pa.mod600.logica.managers.impl;

import java.io.FileNotFoundException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.managers.Validador600;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ValidadorImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class Validador600Impl extends ValidadorImpl implements Validador600 {

    /**
     * Validates the operation data section, adding every problem to mensajes. The result is true
     * only when mensajes holds no errors at all, so errors recorded before this call also make it
     * false. In print mode (moduloImpresion) the tarifa and fundamento are codes checked against
     * catalogs that depend on the devengo date. Otherwise the free-text descriptions are checked
     * instead. Besides validating, print mode may write the reduction or bonus percentage into
     * declaracion.getAutoliquidacion600().
     */
    private boolean isDatosOperacionValidos(Declaracion declaracion, String seccion,
                                            boolean moduloImpresion)
            throws ModeloComunException {
        boolean isDevengo = false;
        boolean isConcepto = false;
        boolean isTarifa = false;
        boolean isFundamento = false;

        if (moduloImpresion) {
            // fecha de devengo
            isDevengo = isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, seccion, 0);

            if (isDevengo) {
                // getTarifa() must not be null here. matches() needs the whole value to be exactly
                // TMP or TMV.
                if ((declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) //
                        && (!this.isFechaDevengoUltimoDiaMesAnterior(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo())))) {
                    getLog().info("error: para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, "02",
                            "para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    // This early return skips concepto, tarifa, fundamento and the operation
                    // description, so only the devengo error is reported for this section.
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
                // For VPO the devengo must fall on the same day, month and year as the document
                // date, both read as dd/MM/yyyy.
                if (("VPO".equals(declaracion.getDatosOperacion().getConcepto())) && //
                        (!PATransmisionesUtils.isMismoDiaMesAnno(declaracion.getDatosOperacion().getFechaDevengo(), //
                                declaracion.getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"))) {
                    getLog().info("error: " + DatosOperacion.Campos.FECHA_DEVENGO.nombre + " debe ser la fecha de la propuesta/resolución que acuerde de forma provisional la descalificación.");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, "02",
                            "para la Descalificación VPO debe ser la de la propuesta/resolución que acuerde de forma provisional la descalificación.");
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
            }
        } else {
            // fecha de devengo
            if (!isFechaDevengoValida(declaracion.getDatosOperacion().getFechaDevengo(), DatosOperacion.Campos.FECHA_DEVENGO.nombre, seccion, 0)) {
                // Outside print mode an invalid devengo stops validation here, so concepto, tarifa
                // and every later field go unchecked. In print mode an invalid devengo does not
                // return; it only leaves isDevengo false.
                getLog().info("error: fecha de devengo errónea");
                return (!GeneradorMensajes.contieneErrores(mensajes));
            } else {
                if ((declaracion.getDatosOperacion().getTarifa().matches("(TMP|TMV)")) //
                        && (!this.isFechaDevengoUltimoDiaMesAnterior(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo())))) {
                    getLog().info("error: para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, "02",
                            "para las tarifas de operaciones continuadas, el devengo debe ser el último día de un mes anterior al actual");
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
                if (("VPO".equals(declaracion.getDatosOperacion().getConcepto())) && //
                        (!PATransmisionesUtils.isMismoDiaMesAnno(declaracion.getDatosOperacion().getFechaDevengo(), //
                                declaracion.getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"))) {
                    getLog().info("error: " + DatosOperacion.Campos.FECHA_DEVENGO.nombre + " debe ser la fecha de la resolución que acuerde de forma provisional la descalificación.");
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FECHA_DEVENGO.nombre, "02",
                            "para la Descalificación VPO debe ser la de la propuesta/resolución que acuerde de forma provisional la descalificación.");
                    return (!GeneradorMensajes.contieneErrores(mensajes));
                }
            }
        }
        try {
            List<Item> listaConceptos = getModuloPA600Impl().getListaConcepto(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()));
            isConcepto = validaCampoEnLista(seccion, DatosOperacion.Campos.CONCEPTO.nombre, //
                    declaracion.getDatosOperacion().getConcepto(), listaConceptos, 0);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }

        // tarifa
        if (moduloImpresion) {
            String tarifasConcepto = "";
            if (isDevengo && isConcepto) {
                // las tarifas admitidas dependen del concepto y de la fecha de devengo
                tarifasConcepto = "Tarifas" + declaracion.getDatosOperacion().getConcepto();
                try {
                    if (tarifasConcepto != "") {
                        List<Item> listaTarifas = getModuloPA600Impl().getListaTarifasPorConcepto(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), tarifasConcepto);
                        isTarifa = validaCampoEnLista(seccion, DatosOperacion.Campos.TARIFA.nombre, //
                                declaracion.getDatosOperacion().getTarifa(), listaTarifas, 0);
                    }
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                }
            }
        } else {
            // tarifa
            isTarifa = isCampoValido(seccion, DatosOperacion.Campos.DESCRIPCION_TARIFA.nombre, //
                    declaracion.getDatosOperacion().getDescripcionTarifa(), //
                    DatosOperacion.Campos.DESCRIPCION_TARIFA.formato, //
                    DatosOperacion.Campos.DESCRIPCION_TARIFA.tamano.intValue(), 0, true);
        }

        // tipo de operación
        if (isTarifa) {
            try {
                List<Item> listaTiposOperacion = getModuloPA600Impl().getListaTipoOperaciones(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()),
                        declaracion.getDatosOperacion().getTarifa());
                validaCampoEnLista(seccion, DatosOperacion.Campos.TIPO_OPERACION.nombre, //
                        declaracion.getDatosOperacion().getTipoOperacion(), listaTiposOperacion, 0);
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
            }
        } // Si no es correcto la tarifa, no se valida el campo
        else {
            // si no es correcta la tarifa, el tipo de operación debe estar en blanco
            if (StringUtils.isNotEmpty(declaracion.getDatosOperacion().getTipoOperacion())) {
                GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.TIPO_OPERACION.nombre, //
                        "06", "se requiere previamente la tarifa correcta");
            }
        }

        // fundamento del tipo fiscal
        if (moduloImpresion) {
            if (StringUtils.isNotBlank(declaracion.getDatosOperacion().getTipoOperacion()) && //
                    (("NS".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                            ("EX".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                            ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                            ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion())))) {
                // hay que comprobar que la fecha de devengo y la tarifa elegida son válidos para el fundamento
                try {
                    // If devengo or tarifa is invalid, isFundamento stays false without a message
                    // of its own. The earlier error explains it.
                    if (isDevengo && isTarifa) {
                        List<Item> listaFundamentos = getModuloPA600Impl().getListaFundamentosDeLaTarifa(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                declaracion.getDatosOperacion().getTarifa(), declaracion.getDatosOperacion().getTipoOperacion());
                        isFundamento = validaCampoEnLista(seccion, DatosOperacion.Campos.FUNDAMENTO.nombre, //
                                declaracion.getDatosOperacion().getFundamento(), listaFundamentos, 0);
                    }
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                }
            } else {
                // si el tipo de operación no admite fundamento, el fundamento debe estar en blanco
                if (StringUtils.isNotEmpty(declaracion.getDatosOperacion().getFundamento())) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.FUNDAMENTO.nombre, //
                            "06", "para el tipo de operación");
                }
            }
        } else {
            // para EX, NS, SR y SB la descripción del fundamento es obligatoria
            isFundamento = true;
            if (("EX".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                    ("NS".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                    ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) || //
                    ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion()))) {
                if (!StringUtils.isNotEmpty(declaracion.getDatosOperacion().getDescripcionFundamento())) {
                    isFundamento = false;
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.nombre, //
                            "00", "");
                }
            }
        }

        // getFundamento() must not be null from here on. The check for 301 below dereferences it
        // even when isFundamento is false.
        if (isFundamento && //
                (declaracion.getDatosOperacion().getFundamento().equals("50") || //
                        declaracion.getDatosOperacion().getFundamento().equals("250") || //
                        declaracion.getDatosOperacion().getFundamento().equals("350") || //
                        declaracion.getDatosOperacion().getFundamento().equals("450"))) {
            // Fundamentos 50, 250, 350 and 450 accept an optional free-text description (last
            // argument false).
            isCampoValido(seccion, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, declaracion.getDatosOperacion().getDescripcionFundamentoOtros(), //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano.intValue(), 0, false);
        } else {
            // In print mode any other fundamento must leave the "otros" description empty.
            if (moduloImpresion) {
                if (StringUtils.isNotEmpty(declaracion.getDatosOperacion().getDescripcionFundamentoOtros())) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, //
                            "06", "para el código del fundamento legal del beneficio fiscal");
                }
            }
        }

        // En este caso el campo es obligatorio.
        if (declaracion.getDatosOperacion().getFundamento().equals("301")) {
            isCampoValido(seccion, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, declaracion.getDatosOperacion().getDescripcionFundamentoOtros(), //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato, //
                    DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano.intValue(), 0, true);
        }

        // Only fundamentos 350 and 450 take a percentage typed by the user. For all others the
        // percentage must stay null in print mode.
        if (isFundamento && //
                (declaracion.getDatosOperacion().getFundamento().equals("350") || //
                        declaracion.getDatosOperacion().getFundamento().equals("450"))) {
            // Range check against Declaracion.PORCENTAJE_TOTAL. The required and sentinel checks
            // below add their own messages, so one bad value can produce more than one error.
            validarCasilla(DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, declaracion.getDatosOperacion().getPorcentajeFundamentoOtros(), //
                    true, seccion, Double.valueOf(Declaracion.PORCENTAJE_TOTAL.doubleValue()), 0, 0, false);

            // A zero percentage counts as missing, the same as null, and gets error "00".
            if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros() == null) || //
                    (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() == 0.0)) {
                GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                        "00", "");
            } else {
                // The numeric converter stores a sentinel value instead of failing. NO_NUMERICO
                // marks non-numeric input and NO_LONGITUD marks too many or too few digits.
                if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().floatValue()) // Error con el tipo de dato
                {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            "01", "[0-9]");
                }

                if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue()) // Error con la longitud del dato
                {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            "02", " compruebe número máximo o mínimo de dígitos");
                }
            }
        } else {
            // Para los demás fundamentos el porcentaje no se informa: se toma del fundamento legal elegido
            // o, si éste no lo define, del porcentaje indicado, como reducción (SR) o bonificación (SB).
            if (moduloImpresion) {
                // A percentage typed for a fundamento that does not accept one is rejected with
                // "06" and nothing is derived from it.
                if (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros() != null) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            "06", "para el código del fundamento legal del beneficio fiscal");
                } else {
                    try {
                        // When the catalog gives the fundamento its own percentage, the catalog's
                        // operation for that fundamento decides where the percentage goes. SR sets
                        // porcentajeReduccion and SB sets porcentajeBonificacion. Any other
                        // operation leaves both unchanged.
                        if (getModuloPA600Impl().isPorcentajeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa())) {
                            if ("SR".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                    declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                declaracion.getAutoliquidacion600().setPorcentajeReduccion(getModuloPA600Impl().getPorcentajeFundamento( //
                                        FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                            } else {
                                if ("SB".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                    declaracion.getAutoliquidacion600().setPorcentajeBonificacion(getModuloPA600Impl().getPorcentajeFundamento( //
                                            FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                            declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                                }
                            }
                        } else {
                            // Without a catalog percentage, the stored field is chosen by the
                            // declared tipo de operación (SR or SB). It is set only from a
                            // non-null, non-zero porcentajeFundamentoOtros.
                            if ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                        (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                    declaracion.getAutoliquidacion600().setPorcentajeReduccion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                }
                            } else {
                                if ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                    if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                            (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                        declaracion.getAutoliquidacion600().setPorcentajeBonificacion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                    }
                                }

                            }
                        }
                    } catch (FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                    }
                }
            }
            if (moduloImpresion) {
                if (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros() != null) {
                    GeneradorMensajes.addError(mensajes, seccion, DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, //
                            "06", "para el código del fundamento legal del beneficio fiscal");
                } else {
                    try {
                        if (getModuloPA600Impl().isPorcentajeFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa())) {
                            if ("SR".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                    declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                declaracion.getAutoliquidacion600().setPorcentajeReduccion(getModuloPA600Impl().getPorcentajeFundamento( //
                                        FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                            } else {
                                if ("SB".equals(getModuloPA600Impl().getOperacionFundamento(FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                        declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()))) {
                                    declaracion.getAutoliquidacion600().setPorcentajeBonificacion(getModuloPA600Impl().getPorcentajeFundamento( //
                                            FechaUtils.getFechaDesdeString(declaracion.getDatosOperacion().getFechaDevengo()), //
                                            declaracion.getDatosOperacion().getFundamento(), declaracion.getDatosOperacion().getTarifa()));
                                }
                            }
                        } else {
                            if ("SR".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                        (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                    declaracion.getAutoliquidacion600().setPorcentajeReduccion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                }
                            } else {
                                if ("SB".equals(declaracion.getDatosOperacion().getTipoOperacion())) {
                                    if ((declaracion.getDatosOperacion().getPorcentajeFundamentoOtros()) != null && //
                                            (declaracion.getDatosOperacion().getPorcentajeFundamentoOtros().doubleValue() != 0.0)) {
                                        declaracion.getAutoliquidacion600().setPorcentajeBonificacion(declaracion.getDatosOperacion().getPorcentajeFundamentoOtros());
                                    }
                                }
                            }
                        }
                    } catch (FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                    }
                }
            }

        }
        // The operation description is required and is always checked, even when earlier fields
        // failed.
        isCampoValido(seccion, //
                DatosOperacion.Campos.DESCRIPCION_OPERACION.nombre, declaracion.getDatosOperacion().getDescripcionOperacion(), //
                DatosOperacion.Campos.DESCRIPCION_OPERACION.formato, //
                DatosOperacion.Campos.DESCRIPCION_OPERACION.tamano.intValue(), 0, true);

        return (!GeneradorMensajes.contieneErrores(mensajes));
    }
}
