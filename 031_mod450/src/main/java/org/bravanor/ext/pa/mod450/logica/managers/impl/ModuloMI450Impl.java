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
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Implementación del interfaz {@link ModuloMI450}
 * 
 */
public class ModuloMI450Impl extends ModuloMIComun implements ModuloMI450 {

    /** instancia del lector de items */
    private LectorItems450 lectorItems450 = null;

    /** instancia del validador */
    private Validador validador = null;

    /** instancia del calculador del modelo 450 */
    private CalculosModelo450 calculosModelo450 = null;

    /** instancia del gestor de declaraciones */
    private GestorDeclaraciones gestorDeclaraciones = null;

    /** instancia del impresor */
    private Impresor impresor = null;

    /**Instancia del controlador de fraccionamiento**/
    private ControlModelo450SAF controlSAF = null;

    /**
     * Constructor
     */
    public ModuloMI450Impl() {
        // Without a working directory, setDirBase is skipped, so the declaration manager keeps its
        // own default base directory.
        this(null);
    }

    /**
     * Constructor
     * @param directorioTrabajo directorio en el que trabajará el modulo 450
     */
    public ModuloMI450Impl(File directorioTrabajo) {
        // Must be set before the items wrapper is built, because the wrapper's data directory is
        // derived from it. getModelo and getEjercicio return constants, so they need no field
        // state here.
        this.directorioTrabajo = directorioTrabajo;
        // Invocamos al metodo setLectorItemsWrapper for lectura de items
        setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(this.directorioTrabajo),getModelo(), getEjercicio()), true));

        // invocamos al metodo setLectorItems450
        setLectorItems450(new LectorItems450Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())));

        // invocamos al metodo setCalculos
        CalculosModelo450 calculos = new CalculosModelo450();
        // The calculator, validator, printer and declaration manager all share one
        // LectorItemsWrapper. The validator also uses this same calculator instance.
        calculos.setLectorItems(getLectorItemsWrapper());
        calculos.setLectorItems450(getLectorItems450());
        setCalculosModelo450(calculos);

        // invocamos al metodo setValidador
        ValidadorImpl validador = new ValidadorImpl();
        validador.setLectorItems(getLectorItemsWrapper());
        validador.setCalculosModelo(calculos);
        validador.setModelo(getModelo());
        validador.setEjercicio(getEjercicio());
        validador.setVersion(getVersion());
        validador.setTipoPeriodo(2);
        setValidador(validador);

        // invocamos al metodo setImpresor
        ImpresorImpl impresor = new ImpresorImpl();
        impresor.setLectorItems(getLectorItemsWrapper());
        setImpresor(impresor);

        // invocamos al metodo setGestorDeclaraciones
        GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
        gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());

        if (directorioTrabajo != null) {
            gestorDeclaraciones.setDirBase(directorioTrabajo);
        }

        setGestorDeclaraciones(gestorDeclaraciones);

        //Preparamos la implementación específica del SAF para el caso particular de este modelo
        //en concreto lo que necesitará el SAF es el LectorItemsWrapper y el valor del modulo de impresión
        getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
        getControlSAF().setModuloImpresion(MODULO_IMPRESION);

        // Registers the field-to-tab mapping at construction so that messages from later calls can
        // be placed on a tab.
        preparaTabsModelo();

    }

    @Override
    public boolean generaModelo(String contenido, int opcion) throws ModeloComunException {

        // A null declaration means the XML could not be read. This is reported as error 9900 and
        // returns false rather than throwing.
        Declaracion declaracion = getGestorDeclaraciones().getDeclaracionDesdeXML(contenido);

        if (declaracion == null) {
            if (mensajes == null) {
                mensajes = new ArrayList<>();
            }
            GeneradorMensajes.addError(mensajes, "9900", "parametros", "12", "fichero_entrada: estructura xml errónea");
            return false;
        }

        // Option 2 is refused for period "4T".
        if (opcion == 2 && declaracion.getPeriodo().equals("4T")) {
            mensajes = new ArrayList<>();
            GeneradorMensajes.addError(mensajes, "9900", "parametros", "12", "fichero_entrada: Para este periodo solo se permite Presentacion Telematica");
            return false;
        }

        // Only options 1 to 4 are accepted. Any other value throws, but only after the XML and the
        // "4T" rule have been checked.
        if ((opcion >= 1) && (opcion <= 4)) {
            // Clears the results of a previous call so no stale print or telematic content
            // remains.
            mensajes = null;
            impreso = null;
            contenidoTelematico = null;

            // invocamos al módulo de cálculo para copiar los datos estadísticos
            getCalculosModelo450().anadirInfoEstadistica(declaracion);
            // introducimos ceros en los módulos sin unidad de cada posición
            if (declaracion.getDevengadoAiem().getPosicionesEstadisticas() != null && declaracion.getDevengadoAiem().getPosicionesEstadisticas().size() > 0) {
                // Runs after the statistical info has been copied into the declaration, so every
                // position it brought in gets zeros in modules without a unit.
                for (PosicionEstadistica pos : declaracion.getDevengadoAiem().getPosicionesEstadisticas()) {
                    getCalculosModelo450().IntroduceCerosModulosSinUnidad(pos);
                }
            }
            // The print date is set to the current time on every call.
            declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));

            // Option 1 skips this check. Options 2 to 4 need a presentation type allowed for the
            // declaration's form of payment.
            if ((1 != opcion) && (!validador.isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(),
                    PAModuloUtils.getTipoPresentacion(opcion)))) {

                if (mensajes == null) {
                    mensajes = new ArrayList<>();

                }

                GeneradorMensajes.addError(mensajes, "0900", DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, "04", "opción de presentación elegida en los parámetros de entrada");

                return false;
            }

            // On failure the method returns false at the end, and mensajes holds the validator's
            // or the SAF's messages.
            if (isDeclaracionValida(declaracion)) {
                estableceProcedenciaModuloImpresion(declaracion);
                // Options 1 and 2 leave the printed document in impreso. Options 3 and 4 leave the
                // telematic content in dec and contenidoTelematico.
                if ((opcion != 3) && (opcion != 4)) {
                    impreso = getImpresor().imprimir(declaracion, true, opcion);
                } else {
                    // The copy is generated for both 3 and 4 but kept only for option 4.
                    byte[] _copiaAutoliquidacion = getImpresor().imprimir(declaracion, MODULO_IMPRESION, 3);
                    if (opcion == 4) {
                        copiaAutoliquidacion = _copiaAutoliquidacion;
                    }
                    dec = getGestorDeclaraciones().getContenidoTelematico(declaracion);
                    contenidoTelematico = dec;
                }

                return true;
            }

        } else {
            throw new ModeloComunException("opción no reconocida");
        }

        return false;
    }

    /**
     * Realiza la validación de la declaración
     * @param declaracion
     * @return <code>true</code> en caso de que la declaración sea válida;
     *         <code>false</code> en caso contrario y se rellena la lista
     *         <code>mensajes</code>
     * @throws ModeloComunException
     */
    private boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {

        // The boolean result is ignored. Validity is decided from the messages read back on the
        // next line.
        getValidador().isDeclaracionValida(declaracion, true);

        mensajes = getValidador().getMensajes();

        // mensajes de error en validación
        if (!GeneradorMensajes.contieneErrores(mensajes) && declaracion.isFormaPagoFraccionado()) {

            // Fractioned payment is checked only when validation produced no errors. The SAF
            // messages then replace the validator's messages.
            getControlSAF().setDeclaracion(declaracion);
            getControlSAF().cargarDatosFraccionamiento(false, null);
            getControlSAF().isFraccionamientoValido();
            mensajes = getControlSAF().getMensajesSAF();
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    @Override
    public void actualizaServicioRecursos() {
        getServicio().actualizaRecursosServicioMI();
    }

    @Override
    public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
        return getRecurso(codigoTabla, "450");
    }

    @Override
    public void preparaTabsModelo() {

        // Maps message field codes to tab indexes. 0232 and 0230 both point to tab 2.
        getTabsModelo().put("0100", 0);
        getTabsModelo().put("0229", 1);

        getTabsModelo().put("0232", 2);
        getTabsModelo().put("0230", 2);

        getTabsModelo().put("0900", 3);

        GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
    }

    @Override
    public void preparaApartadosModelo() {
        // no es necesario para este modelo
    }

    /*****************************
     * Las constantes de la clase
     *******************************/
    @Override
    public String getImpuesto() {
        return "AIEM";
    }

    @Override
    public String getModelo() {
        return "450";
    }

    /**
     * The fiscal year and version are fixed, and the constructor uses them to locate the data
     * directories.
     */
    @Override
    public String getEjercicio() {
        return "2021";
    }

    @Override
    public String getVersion() {
        return "5.1.1";
    }

    /*****************************************
     * Accesores para componentes específicos
     ************************************************/
    /**
     * @return {@link LectorItems450}
     */
    public LectorItems450 getLectorItems450() {
        return lectorItems450;
    }

    /**
     * establece el lector de items
     * @param lectorItems450 instancia de LectorItems450
     */
    public void setLectorItems450(LectorItems450 lectorItems450) {
        this.lectorItems450 = lectorItems450;
    }

    /**
     * @return {@link Validador}
     */
    public Validador getValidador() {
        return validador;
    }

    /**
     * establece el validador de la declaración de este módulo
     * @param validador válido para este modulo.
     */
    public void setValidador(Validador validador) {
        this.validador = validador;
    }

    /**
     * @return {@link CalculosModelo450}
     */
    public CalculosModelo450 getCalculosModelo450() {
        return calculosModelo450;
    }

    /**
     * establece el calculador
     * @param calculosModelo450 instancia de CalculosModelo450 a usar.
     */
    public void setCalculosModelo450(CalculosModelo450 calculosModelo450) {
        this.calculosModelo450 = calculosModelo450;
    }

    /**
     * @return {@link GestorDeclaraciones}
     */
    public GestorDeclaraciones getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }

    /**
     * establece el gestor de declaraciones
     * @param gestorDeclaraciones instancia de GestorDeclaraciones.
     */
    public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    /**
     * @return {@link Impresor}
     */
    public Impresor getImpresor() {
        return impresor;
    }

    /**
     * establece el impresor
     * @param impresor instancia de Impresor
     */
    public void setImpresor(Impresor impresor) {
        this.impresor = impresor;
    }

    /**
     * @return {@link ControlModelo450SAF}
     */
    public ControlModelo450SAF getControlSAF() {
        // Created lazily so the constructor can configure it before any setter has been called.
        if (controlSAF == null) {
            controlSAF = new ControlModelo450SAF();
        }
        return controlSAF;
    }

    /**
     * Establece el control del SAF
     * @param controlSAF control a establecer
     */
    public void setModulo450PruebaAbstractSAF(ControlModelo450SAF controlSAF) {
        this.controlSAF = controlSAF;
    }
}
