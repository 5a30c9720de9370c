/*
 * Drives model 450 generation in the print module. The constructor builds one LectorItemsWrapper
 * and shares it with the calculator, validator, printer, declaration manager and SAF control, plus
 * a separate LectorItems450Impl for the calculator, and then fills the tab map. generaModelo takes
 * a declaration XML and an option from 1 to 4 through a fixed sequence: reset the outputs, parse,
 * add statistical info, check the presentation type against the payment form, validate, stamp the
 * origin, then print. The outcome is left in the inherited fields mensajes, impreso,
 * copiaAutoliquidacion, contenidoTelematico and dec, and the method returns false whenever it
 * stops early.
 */
package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.controlSAF.ControlModelo450SAF;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod450.logica.managers.Impresor;
import org.bravanor.ext.pa.mod450.logica.managers.LectorItems450;
import org.bravanor.ext.pa.mod450.logica.managers.ModuloMI450;
import org.bravanor.ext.pa.mod450.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Implementación de Operaciones disponibles en los servicios del Módulo de Impresión de Mod 450.
 */
public class ModuloMI450Impl extends ModuloMIComun implements ModuloMI450 {

    /**
     * Collaborators filled once by the constructor through their setters.
     */
    private LectorItems450 lectorItems450 = null;
    private Validador validador = null;
    private CalculosModelo450 calculosModelo450 = null;
    private GestorDeclaraciones gestorDeclaraciones = null;
    private Impresor impresor = null;
    /**
     * Null until getControlSAF creates it on first call.
     */
    private ControlModelo450SAF controlSAF = null;

    /**
     * Constructor sin directorio de trabajo.
     */
    public ModuloMI450Impl(){
        // With a null directory the declaration manager keeps its own default base directory.
        this(null);
    }


    /**
     * Constructor que recibe un directorio de trabajo.
     *
     * @param directorioTrabajo
     */
    public ModuloMI450Impl(File directorioTrabajo) {
        super();
        // Must be assigned before building the wrapper, because PAUtils.getNombreDir reads it for
        // the wrapper's data path.
        this.directorioTrabajo = directorioTrabajo;

        //-------------------------------------
        // Creación de Lectores de Items
        LectorItemsWrapper lectorItemsWrapper = new LectorItemsWrapper(
                PAUtils.getNombreDirectorioDatosModuloImpresion(
                        PAUtils.getNombreDir(this.directorioTrabajo),
                        getModelo(),
                        getEjercicio()),
                true);
        setLectorItemsWrapper(lectorItemsWrapper);
        // This reader's path comes only from model and year, not from the working directory,
        // unlike the wrapper above.
        setLectorItems450(new LectorItems450Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())));

        //-------------------------------------
        // Creación de Objetos de Negocio
        CalculosModelo450 calculosModelo450 = new CalculosModelo450();
        // The calculator holds both readers: the shared wrapper and the model 450 item reader.
        calculosModelo450.setLectorItems(getLectorItemsWrapper());
        calculosModelo450.setLectorItems450(getLectorItems450());
        setCalculosModelo450(calculosModelo450);

        ValidadorImpl validador = new ValidadorImpl();
        validador.setLectorItems(getLectorItemsWrapper());
        // The validator gets this same calculator instance, so both see the same item data.
        validador.setCalculosModelo(calculosModelo450);
        validador.setModelo(getModelo());
        validador.setEjercicio(getEjercicio());
        validador.setVersion(getVersion());
        validador.setTipoPeriodo(2);
        setValidador(validador);

        ImpresorImpl impresor = new ImpresorImpl();
        impresor.setLectorItems(getLectorItemsWrapper());
        setImpresor(impresor);

        GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
        gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
        // A null directory leaves the manager's default base directory unchanged.
        if (directorioTrabajo!=null) gestorDeclaraciones.setDirBase(directorioTrabajo);
        setGestorDeclaraciones(gestorDeclaraciones);

        // This first call creates the SAF control lazily; the wrapper and module set here apply
        // only to that instance.
        getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
        getControlSAF().setModuloImpresion(MODULO_IMPRESION);

        //-------------------------------------
        // Preparar los Tabs del Modelo
        preparaTabsModelo();
    }

    // Métodos
    @Override
    public boolean generaModelo(String contenido, int opcion) throws ModeloComunException {
        // Checked before any output is reset, so 0 or 5 throws while the previous call's results
        // are still in place.
        if (opcion<1 || opcion>4)
            throw new ModeloComunException("opción no reconocida");

        // Inicializar miembros internos
        mensajes         = null;
        // Clearing outputs first means a call that returns false never leaves results from an
        // earlier call behind.
        impreso          = null;
        contenidoTelematico = null;
        copiaAutoliquidacion = null;
        dec = null;

        // Obtener la Declaración a procesar
        Declaracion declaracion = getGestorDeclaraciones().getDeclaracionDesdeXML(contenido);

        // An unreadable XML gives a single parameter error in the miscellaneous section and stops.
        if (declaracion==null){
            if (mensajes==null) mensajes = new ArrayList<>();
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml errónea");
            return false;
        }
        // Statistical info is added before the payment-form check, validation and printing, so all
        // of them work on the enriched declaration.
        getCalculosModelo450().anadirInfoEstadistica(declaracion);
        declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        // Draft printing skips this check; other options must have a presentation type, derived
        // from opcion, that fits the declared payment form.
        if(ModuloComun.OPCION_BORRADOR!=opcion && !validador.isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(), PAModuloUtils.getTipoPresentacion(opcion))){
            if (mensajes==null) mensajes = new ArrayList<>();
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "opción de presentación elegida en los parámetros de entrada");
            return false;
        }

        // isDeclaracionValida also sets mensajes, so after a false return the caller reads the
        // validation errors there.
        if (!isDeclaracionValida(declaracion))
            return false;
        estableceProcedenciaModuloImpresion(declaracion);

        // Both telematic options print with ImpresorComun.OPCION_TELEMATICA, but the PDF is kept
        // in copiaAutoliquidacion only for OPCION_TELEMATICA_Y_COPIA; dec and contenidoTelematico
        // end up holding the same content.
        if (opcion==ModuloComun.OPCION_TELEMATICA || opcion==ModuloComun.OPCION_TELEMATICA_Y_COPIA){
            // Opciones 3 y 4: se imprime la autoliquidación y se obtiene el contenido telemático
            byte[] _copiaAutoliquidacion = getImpresor().imprimir(declaracion, MODULO_IMPRESION, ImpresorComun.OPCION_TELEMATICA);
            if (opcion==ModuloComun.OPCION_TELEMATICA_Y_COPIA)
                copiaAutoliquidacion = _copiaAutoliquidacion;
            dec = getGestorDeclaraciones().getContenidoTelematico(declaracion);
            contenidoTelematico = dec;
        }else{
            // The remaining options in range print into impreso, with opcion passed through to the
            // printer.
            impreso = getImpresor().imprimir(declaracion, true, opcion);
        }
        return true;
    }

    /**
     * Comprueba si la declaración es válida
     */
    private boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException{
        // The boolean result is ignored; validity is decided from the messages read next.
        getValidador().isDeclaracionValida(declaracion, true);

        mensajes = getValidador().getMensajes();
        if (!GeneradorMensajes.contieneErrores(mensajes)){
            // Instalment checks run only when the validator found no errors and payment is split;
            // the SAF messages then replace the validator's list entirely.
            if (declaracion.isFormaPagoFraccionado()){
                getControlSAF().setDeclaracion(declaracion);
                getControlSAF().cargarDatosFraccionamiento(false, null);
                getControlSAF().isFraccionamientoValido();
                mensajes = getControlSAF().getMensajesSAF();
            }
        }
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Permite la actualización de los ficheros de datos que actualmente se encuentran en el módulo de impresión a petición de los servicios web.
     */
    @Override
    public void actualizaServicioRecursos(){
        // Delegates straight to the inherited service.
        getServicio().actualizaRecursosServicioMI();
    }

    /**
     * Carga de las listas del módulo de imprsión a petición de los servicios web
     */
    @Override
    public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
        // Fixes the model to Configuracion.MODELO for the two-argument lookup.
        return this.getRecurso(codigoTabla,Configuracion.MODELO);
    }

    /**
     * Prepara los índices de tab incluyendo las validaciones que provoquen ir al tab correspondiente
     */
    public void preparaTabsModelo() {
        // Section-to-tab map used to send the user to the tab holding an error; statistical
        // positions and simplified regime share tab 2.
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,0);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMEN_GENERAL,1);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS,2);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO,2);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO,3);

        // Publishes the filled map to GeneradorMensajes, so it must run after the puts above.
        GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
    }

    /**
     * Añade los índices de apartado incluyendo las validaciones que provoquen ir al apartado correspondiente
     */
    public void preparaApartadosModelo() {

    }

    @Override
    public String getImpuesto() {
        return "AIEM";
    }

    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    }


    //-------------------------------------------------------------------------------
    // Getters/Setters
    public LectorItems450 getLectorItems450() {
        return lectorItems450;
    }
    public void setLectorItems450(LectorItems450 lectorItems450) {
        this.lectorItems450 = lectorItems450;
    }
    /**
     * @return the validador
     */
    public Validador getValidador() {
        return validador;
    }
    /**
     * @param validador the validador to set
     */
    public void setValidador(Validador validador) {
        this.validador = validador;
    }
    /**
     * @return the calculosModelo450
     */
    public CalculosModelo450 getCalculosModelo450() {
        return calculosModelo450;
    }
    /**
     * @param calculosModelo450 the calculosModelo450 to set
     */
    public void setCalculosModelo450(CalculosModelo450 calculosModelo450) {
        this.calculosModelo450 = calculosModelo450;
    }
    /**
     * @return the gestorDeclaraciones
     */
    public GestorDeclaraciones getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }
    /**
     * @param gestorDeclaraciones the gestorDeclaraciones to set
     */
    public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }
    /**
     * @return the impresor
     */
    public Impresor getImpresor() {
        return impresor;
    }
    /**
     * @param impresor the impresor to set
     */
    public void setImpresor(Impresor impresor) {
        this.impresor = impresor;
    }
    /**
     * @return the controlSAF
     */
    public ControlModelo450SAF getControlSAF() {
        // Lazy creation; the constructor's first call is what makes it and configures it.
        if (null==controlSAF)
            controlSAF = new ControlModelo450SAF();

        return controlSAF;
    }
    /**
     * @param controlSAF the controlSAF to set
     */
    public void setModulo450PruebaAbstractSAF(ControlModelo450SAF controlSAF) {
        // A controller set here replaces the constructor-configured one, and it does not get the
        // wrapper or module setting applied in the constructor.
        this.controlSAF = controlSAF;
    }
}
