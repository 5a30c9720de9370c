/*
 * Validates a model-422 declaration section by section and collects errors in the inherited
 * mensajes list. isDeclaracionValida resets that list, then runs the general, identification,
 * refund-quantification and refund checks in order. It stops at the first section whose checks
 * leave an error in the list. Each section helper records its findings through the inherited
 * validation methods and GeneradorMensajes, then answers by asking whether the list holds any
 * error. The expected amounts come from the model's calculation object, which is cast to
 * CalculosModelo422.
 */
package org.bravanor.ext.pa.mod422.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.mod422.logica.dto.item.Items422;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ValidadorImpl extends ValidadorComunImpl implements Validador {

    /**
     * Static, so one logger is shared by every instance; getLog creates it on first use.
     */
    private static Logger log = null;
    
    /**
     * Returns true only when no section added an error. On false, the reasons are left in
     * mensajes.
     */
    @Override
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
        getLog().info("--------------- Validando declaración ------------------");

        // A null declaration returns before mensajes is reset, so this case records no message.
        if (declaracion == null) {
            getLog().info("Sin datos que validar [declaración vacía]");
            return false;
        }

        // A fresh list stops errors from an earlier call from making this one fail.
        mensajes = new ArrayList<>();

        // Sections run in order with an early return, so errors in a later section are not
        // reported until the earlier sections pass.
        if (!isDatosGeneralesModeloValidos(declaracion)) {
            getLog().info("--- Datos Período Liquidación ---");
            return false;
        }
        if (!isDatosIdentificativosValidos(declaracion, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
            getLog().info("--- Datos identificativos ---");
            return false;
        }
        if (!isDatosCuantificacionReintegroValidos(declaracion)) {
            getLog().info("--- Cuantificacion reintegro ---");
            return false;
        }
        if (!isDevolucionValido(declaracion)) {
            getLog().info("--- Devolución ---");
            return false;
        }

        return true;
    }

    private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {
        // The boolean results of these calls are ignored. Each call records its own errors, and
        // the final contieneErrores check decides the result.
        isAdministracionValida(declaracion.getCodAdministracion(),
                DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre,
                ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        isEjercicioValido(getEjercicio(), declaracion.getEjercicio(),
                DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre,
                ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        isDatosSustitutivaValidos(declaracion.getSustitutiva().booleanValue(), declaracion.getJustificanteComplementariaSustitutiva(),
                declaracion.getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    private boolean isDatosCuantificacionReintegroValidos(Declaracion declaracion) throws ModeloComunException {

        // At least one of the two amounts must be present. When both are null, a single mandatory
        // error is recorded and the total and compensation checks are skipped.
        if ((declaracion.getEnviosExportaciones() == null)
                && (declaracion.getServiciosAccesorios() == null)) {
            getLog().info("error: obligatorio rellenar casilla 1 y/o casilla 2");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO,
                    Declaracion.Campos.ENVIOS_O_SERVICIOS.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
                    "casillas cuantificación reintegro");
        } else {
            validarCasilla(Declaracion.Campos.ENVIOS_EXPORTACIONES.nombre,
                    declaracion.getEnviosExportaciones(), false, ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO);
            validarCasilla(Declaracion.Campos.SERVICIOS_ACCESORIOS.nombre,
                    declaracion.getServiciosAccesorios(), false, ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO);

            // Calculamos el total esperado
            BigDecimal totalCalculado = getCalculosModelo422().calcularTotal(declaracion);

            // The declared total is converted to BigDecimal and compared with the recomputed one.
            // For example, a declared 100 against a computed 120 adds an error that carries both
            // values.
            if (!OperacionesUtils.isValoresIgualesSinMargen(
                    OperacionesUtils.getBigDecimalDeNumber(declaracion.getTotal()), totalCalculado)) {
                getLog().info("Error: el importe de la casilla " + Declaracion.Campos.TOTAL.nombre
                        + " no coincide con el valor calculado");

                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO,
                        Declaracion.Campos.TOTAL.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        declaracion.getTotal(), totalCalculado);
            } else {
                // Selección compensación aplicable
                if (StringUtils.isEmpty(declaracion.getCompensacionAplicable())) {
                    getLog().info("error: es necesario seleccionar una compensación aplicable obligatoria");
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO,
                            Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
                } else if (validaCampoEnLista(ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO,
                        Declaracion.Campos.COMPENSACION_APLICABLE_01.nombre,
                        declaracion.getCompensacionAplicable(), Items422.ITEM_COMPENSACION_APLICABLE, 0)) {

                    // Calculamos el importe a reintegrar esperado
                    BigDecimal importeReintegrarCalculado = getCalculosModelo422().calcularImporteReintegrar(
                            declaracion);

                    if (!OperacionesUtils.isValoresIgualesSinMargen(
                            OperacionesUtils.getBigDecimalDeNumber(declaracion.getImporteReintegrar()),
                            importeReintegrarCalculado)) {
                        getLog().info(
                                "Error: el importe de la casilla " + Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre
                                        + " no coincide con el valor calculado");

                        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_CUANTIFICACION_REINTEGRO,
                                Declaracion.Campos.IMPORTE_A_REINTEGRAR.nombre,
                                GeneradorMensajes.CODIGO_ERRONEO, declaracion.getImporteReintegrar(),
                                importeReintegrarCalculado);
                    }
                }
            }
        }
        // The check covers the whole list, but earlier sections already passed with no errors, so
        // any error found here comes from this section.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Because && short-circuits, the refund box is validated only after the refund amount agrees
     * with the amount to refund. The IBAN is checked only when both checks pass.
     */
    public boolean isDevolucionValido(Declaracion declaracion) {
        if (isImporteResultadoCalculadoIgualImporteResultado(declaracion.getImporteReintegrar(),
                declaracion.getImporteDevolucion(), DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
                ConstantesSeccionesComun.SECCION_RESULTADO)
                && validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
                        declaracion.getImporteDevolucion(), false, ConstantesSeccionesComun.SECCION_RESULTADO, true)) {
            // The field name used in messages is the first IBAN group's name with "Devolucion"
            // appended, which tells this IBAN apart from others.
            PAValidacionUtils.isCodigoIbanValido(declaracion.getIbanDevolucion().getCodigoIban(),
                    Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", ConstantesSeccionesComun.SECCION_RESULTADO, mensajes);
        }
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

	/**
	 * Casts the inherited calculation object. A ClassCastException is thrown if that object is not
	 * a CalculosModelo422.
	 */
	public CalculosModelo422 getCalculosModelo422() {
		return (CalculosModelo422) getCalculosModelo();
	}

	private Logger getLog() {
		if(log == null)
			log = LogManager.getLogger(ValidadorImpl.class);
		return log;
	}

}
