/*
 * Validates a group declaration and its list of entities through a fixed sequence of checks that
 * all report into the inherited mensajes list. isDeclaracionValida clears that list and then runs
 * the stages in order: general model data, identifying data, presence of entities, liquidation
 * data, and finally the result type. It stops at the first stage that fails. Stages decide pass or
 * fail by whether mensajes holds errors, so warnings are recorded but never block. isEntidadValida
 * checks a single entity on its own. The logger and the NIF/CIF type list are created lazily on
 * first use and then reused.
 */
package org.bravanor.ext.pa.mod419.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.Configuracion;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ValidadorImpl extends ValidadorComunImpl implements Validador {

    /**
     * Static and shared by every instance; getLog fills it on first use.
     */
    protected static Logger log = null;
    /**
     * Cached result of NifCifUtils.getArrayEntidadesTodas, loaded once by getListaTiposNifCif and
     * reused for every entity.
     */
    private List<Integer> listaTiposNifCif = null;
    
    @Override
    public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {

        getLog().info("--------------- Validando declaración ------------------");

        if (declaracion == null) {
            getLog().info("Sin datos que validar [declaración nula/vacía]");
            return false;
        }

        // A fresh list per call stops messages from an earlier validation leaking into this one.
        // Every later stage appends here, and the stage results below are read from it.
        mensajes = new ArrayList<>();
        
        // Validar datos generales de la declaración
        if (!isDatosGeneralesModeloValidos(declaracion, moduloImpresion)) {
            getLog().info("--- Datos Período Liquidación ---");
            return false;
        }
        
        // Validar datos identificativos de la declaración
        if (!isDatosIdentificativosValidos(declaracion, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
            getLog().info("--- Datos identificativos ---");
            return false;
        }
        
        // Validar entidades declaradas y datos de la liquidación
            if (declaracion.getEntidades() == null || declaracion.getEntidades().size() <= 0) {
            // An empty or null entity list is an obligatory-field error, and the liquidation stage
            // is skipped because it iterates the entities and needs at least one.
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, Declaracion.Campos.ENTIDADES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
            getLog().info("--- Grupo de entidades nulo o vacío ---");
            return false;
        }
        else {
            // Runs only once entities exist. If it passes, the result-type check follows, using
            // the configured any-period refund setting and whether autoliquidation data exist.
            if (!isDatosLiquidacionValidos(declaracion, moduloImpresion)) {
                getLog().info("--- Datos de la liquidación ---");
                return false;
            }
            
            // Validar clave tipo resultado y resultado autoliquidación en función del tipo de validación
	        if (!isResultadoValido(declaracion, 1, Configuracion.DEVOLUCION_CUALQUIER_PERIODO, declaracion.existenDatosAutoliquidacion())) {
	            getLog().info("--- Tipo de Resultado ---");
	            return false;
	        }

            // Reaching here means every stage passed, though warnings such as a missing parent
            // company may still be in mensajes.
            return true;
        }
    }

    // Validación de los datos generales de la liquidación (administración, modelo, ejercicio, período)
    private boolean isDatosGeneralesModeloValidos(Declaracion declaracion, boolean modulo) throws ModeloComunException {
        // Comprobar administración, modelo, ejercicio y período
        isAdministracionValida(declaracion.getCodAdministracion(), DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
        
    	// Datos Complementaria 
        isDatosComplementariaValidos(declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(), getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
            
        // The return values of the checks above are ignored. The outcome depends only on whether
        // mensajes now contains errors, so all five checks run and report together instead of
        // stopping at the first failure.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

 // Validación de las entidades del grupo y de los importes de la liquidación
    private boolean isDatosLiquidacionValidos(Declaracion d, boolean modulo) throws ModeloComunException {
        // Running sum of entity results; entities with a null result add nothing.
        BigDecimal totalResultadoEntidades = new BigDecimal(0);
        // Becomes true if any entity NIF equals the declarant NIF.
        boolean nifDeclaracionEntidad = false;
        Entidad entidad = null;

        for (int i = 0; i < d.getEntidades().size(); i++) {
            entidad = d.getEntidades().get(i);

            // A match only sets the flag; a missing match later produces a warning, not an error.
            if (d.getNif().equals(entidad.getNifEntidad())){
                nifDeclaracionEntidad = true;
            }

            // Uses declaration index 1 and a 1-based entity position, so i = 2 reports as entity
            // 3. The first failing entity returns false at once, and the group total is never
            // checked.
            if (!validaEntidad(entidad, 1, 1 + i)) {
                return false;
            }

            if (entidad.getResultadoEntidad() != null)
            {
                // Entities with a zero result are still summed here and add nothing to the total.
                totalResultadoEntidades = totalResultadoEntidades.add((BigDecimal) entidad.getResultadoEntidad());
            }
        }

        // Rounds half up to two decimals before comparing, e.g. results 100.125 and 50 sum to
        // 150.125 and become 150.13.
        totalResultadoEntidades = totalResultadoEntidades.setScale(2, RoundingMode.HALF_UP);

        // Missing the declarant among the entities is only a warning and does not make the stage
        // fail.
        if (!nifDeclaracionEntidad)
        {
            GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES, 
                    Declaracion.Campos.ENTIDADES.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, "la empresa matriz no se encuentra en la relación de entidades");
        }

        // A missing group total is an error only when the computed sum is non-zero; if every
        // entity result is zero or null, an absent total is accepted.
        if (d.getTotalGrupoEntidades() == null && totalResultadoEntidades.doubleValue() != Double.valueOf(0).doubleValue()) {
            getLog().info("error: importe del total grupo de entidades obligatorio");
            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES, 
                    Declaracion.Campos.TOTAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,"");
        }
        else if (d.getTotalGrupoEntidades() != null && ((BigDecimal) d.getTotalGrupoEntidades()).compareTo(totalResultadoEntidades) != 0) {
            // compareTo ignores scale, so a declared 150.1 matches a computed 150.10. Both values
            // appear in the message with a comma as decimal separator.
            getLog().info("error: importe del total grupo de entidades erróneo");
            GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES, Declaracion.Campos.TOTAL_GRUPO_ENTIDADES.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                                    d.getTotalGrupoEntidades().toString().replace(".", ","),
                                    totalResultadoEntidades.toString().replace(".", ","));
        }

        // Validated with the flag false, unlike the deduction and entity-result boxes, which pass
        // true.
        validarCasilla(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre, d.getCuotasIgicCompensarPeriodosAnteriores(),
                       false, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION);

        // The deduction amount is allowed only on a complementary return. There, a missing amount
        // gives a warning; on any other return, a present amount is an error.
        if (d.getComplementaria())
        {
            if (d.getDeducir() != null){
                validarCasilla(Declaracion.Campos.A_DEDUCIR.nombre, d.getDeducir(), true, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION);
            }
            else{
                getLog().info("advertencia: no se ha consignado importe a deducir para la autoliquidación complementaria");
                GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION,
                                        Declaracion.Campos.A_DEDUCIR.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, "no se ha consignado importe a deducir para la autoliquidación complementaria");
            }
        }
        else if (d.getDeducir() != null){
                getLog().info("error: importe a deducir no permitido");
                GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION,
                                        Declaracion.Campos.A_DEDUCIR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "sólo en caso de autoliquidación complementaria");
        }
        
        // Its boolean is ignored here because its errors are already in mensajes, which decides
        // the return below.
        isResultadoAutoliquidacionIntegradaValido(d, modulo);
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
    * Valida el importe consignado por el contribuyente como resultado de la autoliquidación.  
    * + Si existen datos de autoliquidación el campo es obligatorio: ERROR 00 <Resultado Autoliquidación>.
    * + Si el campo no coincide con el cálculo: ERROR 02 <Resultado Autoliquidación>.
    **/
    public boolean isResultadoAutoliquidacionIntegradaValido(Declaracion d, boolean modulo) {

        // A null result is an error only when autoliquidation data exist. A null result without
        // such data falls into the else branch, skips the comparison and returns true.
        if (d.getResultadoAutoliquidacion() == null && d.existenDatosAutoliquidacion()) {
            getLog().info("error: resultado de la liquidación obligatorio");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
            return false;
        } else {
                // The expected value is recomputed by the model calculator. It is compared only
                // when both it and the declared value are non-null, and compareTo ignores scale.
                BigDecimal resultado = getCalculosModelo419().calculaResultado(d);
                if (((d.getResultadoAutoliquidacion() != null) && (resultado != null)) && (((BigDecimal) d.getResultadoAutoliquidacion()).compareTo(resultado) != 0)) {
                    getLog().info("error: importe del resultado de la liquidación erróneo");
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, 
                            d.getResultadoAutoliquidacion().toString().replace(".", ","), resultado.toString().replace(".", ","));
                    return false;
                }
                return true;
        }

    }
    
    @Override
    public boolean isEntidadValida(Entidad entidad) throws ModeloComunException {
        // Resets messages so a standalone entity check reports only its own problems. Indices 0
        // and 0 mark an entity outside any declaration.
        this.mensajes = new ArrayList<>();
        return validaEntidad(entidad, 0, 0);
    }

    private boolean validaEntidad(Entidad entidad, int numDeclaracion, int numEntidad) throws ModeloComunException {
        // Each check below only clears this flag, so all checks run and every problem is reported
        // rather than stopping at the first.
        boolean entidadValida = true;

        // NIF entidad
        if (!isNifSegunTipoEntidadValido(entidad.getNifEntidad(), getListaTiposNifCif(), ConstantesSeccionesComun.SECCION_ENTIDADES, 0))
            entidadValida = false;

        // Nombre o denominación social entidad
        if (!isCampoValido(ConstantesSeccionesComun.SECCION_ENTIDADES, Entidad.Campos.NOMBRE_ENTIDAD.nombre, entidad.getNombreEntidad(),
                            Entidad.Campos.NOMBRE_ENTIDAD.formato, Entidad.Campos.NOMBRE_ENTIDAD.tamano, 
                            numDeclaracion, numEntidad, true)) {
            entidadValida = false;
        }

        // Justificante entidad
        if (!isJustificanteValido(entidad.getJustificanteEntidad(), Configuracion.MODELO_ENTIDAD))
            entidadValida = false;

        // Sin actividad entidad
        
        if (entidad.getResultadoEntidad() != null 
            && entidad.getResultadoEntidad().doubleValue() != Double.valueOf(0).doubleValue() && entidad.getSinActividadEntidad()) {
            // A non-zero result together with the no-activity flag is inconsistent. A zero result
            // passes whichever way the flag is set.
            getLog().info("error: " + Entidad.Campos.SIN_ACTIVIDAD_ENTIDAD.nombre + " no coincide con el resultado");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES, Entidad.Campos.SIN_ACTIVIDAD_ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, Entidad.Campos.RESULTADO_ENTIDAD.nombre);
            entidadValida = false;
        }
        
        // Resultado entidad distinto de cero
        if (entidad.getResultadoEntidad() != null 
            && entidad.getResultadoEntidad().doubleValue() != Double.valueOf(0).doubleValue()) {
            // Zero results skip the box check. Its return value does not change entidadValida;
            // only the messages it adds affect the declaration-level outcome.
            validarCasilla(Entidad.Campos.RESULTADO_ENTIDAD.nombre, entidad.getResultadoEntidad(), true, ConstantesSeccionesComun.SECCION_ENTIDADES, numEntidad);
        }

        if (entidad.getResultadoEntidad() == null 
            && !entidad.getSinActividadEntidad()) {
            // The converse rule: with no result at all, the entity must be flagged as having no
            // activity.
            getLog().info("error: " + Entidad.Campos.SIN_ACTIVIDAD_ENTIDAD.nombre + " no coincide con el resultado");
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_ENTIDADES, Entidad.Campos.SIN_ACTIVIDAD_ENTIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, Entidad.Campos.RESULTADO_ENTIDAD.nombre);
            entidadValida = false;
        }
        
        return entidadValida;

    }

    /**
     * Loads all entity NIF/CIF types on first call; later calls return the same list.
     */
    private List<Integer> getListaTiposNifCif() {
        if (this.listaTiposNifCif == null) {
            this.listaTiposNifCif = NifCifUtils.getArrayEntidadesTodas();
        }
        return this.listaTiposNifCif;
    }
    
    @Override
    public boolean isJustificanteValido(String justificante, String modelo) {
        // An empty model code fails with only a log line; nothing is added to mensajes.
        if (StringUtils.isEmpty(modelo)) {
            getLog().info("error: modelo obligatorio (justificante)");
            return false;
        }
        
        // Only the main model code and the entity model code are accepted. The first maps to the
        // complementary justificante field in the identifying section, the second to the entity
        // justificante in the entities section.
        if (!modelo.equals(Configuracion.MODELO) && !modelo.equals(Configuracion.MODELO_ENTIDAD)){
            getLog().info("error: nº modelo no válido");
            return false;
        }
        
        String seccion = null;
        String nombre = null;
        String tipoJustificante = null;
        if (modelo.equals(Configuracion.MODELO)) {
            seccion = ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS;
            nombre = DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre;
            tipoJustificante = "complementaria";
        } else {
            seccion = ConstantesSeccionesComun.SECCION_ENTIDADES;
            nombre = Entidad.Campos.JUSTIFICANTE_ENTIDAD.nombre;
            tipoJustificante = "entidad";
        }
        // An empty justificante is an obligatory error. Otherwise the superclass validates its
        // content, and a rejection is recorded as a validation error on the same field.
        if (StringUtils.isEmpty(justificante)) {
            getLog().info("error: justificante " + tipoJustificante + " obligatorio");
            GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
            return false;
        } else {
            if (!super.isJustificanteValido(justificante, modelo)){
                getLog().info("error: justificante " + tipoJustificante + " erróneo");
                GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "");
                return false;
            }
        }
        return true;
    }

    // Sin forma de pago se acepta cualquier tipo de presentación.
    @Override
    public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
        if (StringUtils.isEmpty(formaPago))
        {
           return true;
        }

        // With a payment form present, the allowed presentation types come from the shared
        // PAValidacionUtils rule.
        return PAValidacionUtils.isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
    }
    
    /**
     * Relies on the inherited calculator being a CalculosModelo419; any other type makes the cast
     * throw ClassCastException.
     */
    private CalculosModelo419 getCalculosModelo419() {
        return (CalculosModelo419)getCalculosModelo();
    }

    protected Logger getLog()
    {
      // Creates the shared static logger on first use; later calls return the same instance.
      if (log == null) {
            log = LogManager.getLogger(ValidadorImpl.class);   
      }
      return log;    
    }
}
