package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.controlSAF.ControlModelo421SAF;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod421.logica.managers.Impresor;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.mod421.logica.managers.ModuloMI421;
import org.bravanor.ext.pa.mod421.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Módulo del modelo 421
 *
 *
 */
public class ModuloMI421Impl extends ModuloMIComun implements ModuloMI421 {

    private Validador validador = null;
    private Impresor impresor = null;
    private LectorItems421 lectorItems421 = null;
    private GestorDeclaraciones gestorDeclaraciones = null;
    private CalculosModelo421 calculosModelo421 = null;
    private ControlModelo421SAF controlSAF = null;

    public ModuloMI421Impl() {
        this(null);
    }

    /**
     * Order matters: both item readers must exist before the calculations, the validator and the
     * printer receive them, and the validator also takes the calculations. Both readers point at
     * the same data directory, which is built from the working directory, modelo and ejercicio.
     */
    public ModuloMI421Impl(File directorioTrabajo) {

        this.directorioTrabajo = directorioTrabajo;

        // Se crea un lector genérico de items para el acceso a BdD de items que se vaya a utilizar en el modulo.
        setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio()), true));

        // Creamos el lector de las items propias del modelo.
        setLectorItems421(new LectorItems421Impl(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio())));

        // Se genera una instancia de la clase CalculosModelo421 y se inicializa con los lectores de items
        CalculosModelo421 calculos = new CalculosModelo421();
        calculos.setLectorItems(getLectorItemsWrapper());
        calculos.setLectorItems421(getLectorItems421());
        this.setCalculosModelo421(calculos);

        ValidadorImpl validador = new ValidadorImpl();
        validador.setLectorItems(getLectorItemsWrapper());
        validador.setLectorItems421(getLectorItems421());
        validador.setCalculosModelo(getCalculosModelo421());
        validador.setModelo(getModelo());
        validador.setEjercicio(getEjercicio());
        validador.setVersion(getVersion());
        validador.setTipoPeriodo(2);
        this.setValidador(validador);

        ImpresorImpl impresor = new ImpresorImpl();
        impresor.setLectorItems(getLectorItemsWrapper());
        impresor.setLectorItems421(getLectorItems421());
        this.setImpresor(impresor);

        this.setGestorDeclaraciones(new GestorDeclaracionesImpl());

        // Preparamos el controlSAF; los datos del SAF se cargan al validar la declaración.
        this.getControlSAF().setLectorItemsWrapper(this.getLectorItemsWrapper());
        // getControlSAF() creates the controller on first use. The SAF data itself is loaded only
        // during validation.
        this.getControlSAF().setModuloImpresion(MODULO_IMPRESION);

        // Runs last and registers the tab map with GeneradorMensajes.
        preparaTabsModelo();
    }

    @Override
    public boolean generaModelo(String contenido, int opcion) throws ModeloComunException {

        // Only options 1 to 4 are accepted here, although the printer also handles 99.
        if (opcion < 1 || opcion > 4) {
            throw new ModeloComunException("opción no reconocida");
        }

        // Clears earlier results so that a call that fails validation does not return the output
        // of a previous call.
        this.mensajes = null;
        this.impreso = null;
        this.contenidoTelematico = null;

        // Se recupera la declaración del xml
        Declaracion declaracion = this.getGestorDeclaraciones().getDeclaracionDesdeXML(contenido);

        // An unreadable XML yields a single structure error and stops before any calculation.
        if (null == declaracion) {
            if (null == this.mensajes) {
                this.mensajes = new ArrayList<>();
            }
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
            return false;
        }

        // Se completan los módulos de los epígrafes
        if (null != declaracion) {
            this.getCalculosModelo421().completarModulosEpigrafes(declaracion);
            // Stamped here for validation. The printer overwrites it unless printing for BOC.
            declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));

        }

        // Se comprueba si la forma de pago seleccionada es coherente con el tipo de presentación elegido
        if (ModuloComun.OPCION_BORRADOR != opcion
                && !getValidador().isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(), PAModuloUtils.getTipoPresentacion(opcion))) {
            // Drafts (option 1) skip the check that the forma de pago fits the chosen presentation
            // type.
            if (null == this.mensajes) {
                this.mensajes = new ArrayList<>();
            }

            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO,
                    DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
                    "opción de presentación elegida en los parámetros de entrada");
            return false;
        }

        // Replaces the messages list, so only validation results remain when it fails.
        if (!this.isDeclaracionValida(declaracion)) {
            return false;
        }

        this.estableceProcedenciaModuloImpresion(declaracion);

        if (opcion != ModuloComun.OPCION_TELEMATICA && opcion != ModuloComun.OPCION_TELEMATICA_Y_COPIA) {

            // Options 1 and 2 print the requested presentation as coming from the printing module.
            this.impreso = impresor.imprimir(declaracion, true, opcion);

        } else {

            // se genera la copia de la autoliquidación igualmente
            byte[] _copiaAutoliquidacion = impresor.imprimir(declaracion, MODULO_IMPRESION, ImpresorComun.OPCION_TELEMATICA);

            // Options 3 and 4 both print the telematic copy with option 3. Only option 4 keeps it,
            // and both produce the unsigned XML.
            if (ModuloComun.OPCION_TELEMATICA_Y_COPIA == opcion) {
                this.copiaAutoliquidacion = _copiaAutoliquidacion;
            }

            // Obtenemos el xml sin firmar.
            this.dec = this.getGestorDeclaraciones().getContenidoTelematico(declaracion);
            this.contenidoTelematico = this.dec;
        }

        return true;
    }

    /**
     * Valida la declaración y, si la forma de pago es fraccionada,
     * los datos del fraccionamiento.
     *
     * @param declaracion
     * @return si la declaración no contiene errores
     * @throws ModeloComunException
     */
    private boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {

        // Se valida la declaración
        getValidador().isDeclaracionValida(declaracion, MODULO_IMPRESION);
        // When the SAF check runs, this list is replaced by the SAF messages. The final result
        // depends on whichever list was assigned last.
        this.mensajes = getValidador().getMensajes();

        // Validación del SAF.
        // Si la forma de pago es fraccionada validamos el SAF.
        if (!GeneradorMensajes.contieneErrores(this.mensajes) && declaracion.isFormaPagoFraccionado()) {

            // Preparamos el control del SAF.
            getControlSAF().setDeclaracion(declaracion);

            // Cargamos los datos del fraccionamiento.
            getControlSAF().cargarDatosFraccionamiento(false, null);

            // Llamada al control de los datos del SAF.
            getControlSAF().isFraccionamientoValido();

            // Se recupera la lista de mensajes de error que puedan haber surgido a continuación de validar
            // los datos.
            this.mensajes = getControlSAF().getMensajesSAF();
        }

        return !GeneradorMensajes.contieneErrores(this.mensajes);

    }

    public void preparaTabsModelo() {
        // Maps message codes to tab indexes, which GeneradorMensajes uses to place errors.
        this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
        this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, 1);
        this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA, 2);
        this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_CUOTAS_SOPORTADAS, 3);
        this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_CUOTAS_SOPORTADAS, 3);

        this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, 4);
        this.getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, 5);
        GeneradorMensajes.setTabsModelo(this.getTabsModelo(), true);
    }

    public void preparaApartadosModelo() {
    }

    @Override
    public String getEjercicio() {
        // Must match the year passed to the justificante generator in ImpresorImpl.
        return Configuracion.EJERCICIO;
    }

    @Override
    public String getVersion() {
        // Must match the version set by ImpresorImpl.imprimir.
        return Configuracion.VERSION;
    }

    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    @Override
    public String getImpuesto() {
        return "IGIC";
    }

    @Override
    public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
        return getRecurso(codigoTabla, Configuracion.MODELO);
    }

    @Override
    public void actualizaServicioRecursos() {
        getServicio().actualizaRecursosServicioMI();
    }

    public LectorItems421 getLectorItems421() {
        return lectorItems421;
    }

    public void setLectorItems421(LectorItems421 lectorItems421) {
        this.lectorItems421 = lectorItems421;
    }

    public Validador getValidador() {
        return validador;
    }

    public void setValidador(Validador validador) {
        this.validador = validador;
    }

    public Impresor getImpresor() {
        return impresor;
    }

    public void setImpresor(Impresor impresor) {
        this.impresor = impresor;
    }

    public GestorDeclaraciones getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }

    public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    public CalculosModelo421 getCalculosModelo421() {
        return calculosModelo421;
    }

    public void setCalculosModelo421(CalculosModelo421 calculos) {
        this.calculosModelo421 = calculos;
    }

    /**
     * Devuelve el controlador del SAF y si lo encuentra null lo instancia
     * @return
     */
    public ControlModelo421SAF getControlSAF() {
        // The constructor relies on this lazy creation before any setter runs.
        if (null == controlSAF) {
            controlSAF = new ControlModelo421SAF();
        }
        return controlSAF;
    }

}
