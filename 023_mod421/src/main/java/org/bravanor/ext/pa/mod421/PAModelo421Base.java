/*
 * Ties the model 421 desktop form together by lazily building one window, one set of bindings and
 * one module, and keeping the window's tabs and panels in step with the declaration held by the
 * bindings. cargarDeclaracion stores a declaration in the bindings and resets the epigraph editor.
 * It then lets habilitarCasillasPeriodo pick which quarter panel gets the epigraphs, and shows the
 * module's validation messages. The module lives in a static field, so every instance uses the one
 * built on the first call. generarPresentacionConjunta lets the user pick declarations in a dialog
 * and hands the picked ones to a background worker.
 */
package org.bravanor.ext.pa.mod421;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacionesConjunta;

public class PAModelo421Base extends PAModeloBase {

    private static Logger log = null;

    /**
     * Indexes into the tabbed pane of the sheet panel; index 0 is the tab selected whenever a
     * declaration is loaded.
     */
    public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
    public static final int TAB_MODULOS_EPIGRAFES = 1;
    public static final int TAB_CANTIDAD_CUENTA = 2;
    public static final int TAB_CUOTAS_SOPORTADAS = 3;
    public static final int TAB_AUTOLIQUIDACION = 4;
    public static final int TAB_RESULTADO = 5;

    public static final int COMBO_EPIGRAFE = 3;
    /**
     * Passed to the joint-filing dialog as its maximum number of declarations.
     */
    public static final int CANTIDAD_MAXIMA_DECLARACIONES_COLECTIVAS = 20;

    /**
     * Static, so the module built by the first getModuloPA call, with that caller's work
     * directory, serves every instance; work directories given to later instances are not used for
     * it.
     */
    private static ModuloPA421Impl moduloPA = null;

    private Bindings421 bindings = null;

    /**
     * Inicia el modelo
     *
     * @param directorioTrabajo      Directorio donde se guardan los ficheros de trabajo del programa
     * @param directorioDeclaraciones Directorio de ficheros únicos o interesado
     * @param imagenEscudo            Imagen del escudo de la interfaz
     * @param oat                     Indica si se trata de modo OAT o no
     */
    public PAModelo421Base(final File directorioTrabajo, final File directorioDeclaraciones, final ArrayList<Image> imagenEscudo, final boolean oat) {

        super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
        // The module's getControlSAF object receives the same shield images and the same bindings
        // this model uses; both getters create their objects on first call.
        getModuloPA().getControlSAF().setImagenesEscudo(imagenEscudo);
        getModuloPA().getControlSAF().setBindings(getBindings());
    }

    /**
     * Actualiza la interfaz gráfica (y los Bindings) con los datos de la declaración seleccionada.
     */
    @SuppressWarnings("Duplicates")
    @Override
    public void cargarDeclaracion(final Object declaracion) throws ModeloComunException {

        // Computed before the bindings are overwritten below; it decides whether the last-modified
        // date is taken from the new declaration, so reloading an equal declaration keeps the
        // current date.
        boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);

        ((JFrameModelo421) getJFrame()).getPanelHoja().getJTabbedPane().setSelectedIndex(TAB_DATOS_IDENTIFICATIVOS);

        // Set early because later steps, such as the validation call, read the declaration back
        // from the bindings.
        getBindings().setDeclaracion((Declaracion) declaracion);

        ((JFrameModelo421) getJFrame()).getPanelHoja().deshabilitarTabEpigrafes();
        ((JFrameModelo421) getJFrame()).getPanelEpigrafes().setEditando(false);
        ((JFrameModelo421) getJFrame()).getPanelEpigrafes().setEntidades(((Declaracion) declaracion).getEpigrafes());
        // The editor gets a new epigraph from the module rather than one left from the previous
        // declaration.
        getBindings().setEpigrafe(this.getModuloPA().crearNuevoEpigrafe());
        ((JFrameModelo421) getJFrame()).getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();

        // The period decides which quarter panel receives the epigraph list; the quarter fields of
        // both panels are then disabled.
        habilitarCasillasPeriodo(((Declaracion) declaracion).getEpigrafes(), ((Declaracion) declaracion).getPeriodo());

        ((JFrameModelo421) getJFrame()).getPanelCalculoCasillasTrimestre().setEnabledCasillasTrimestre(false);
        ((JFrameModelo421) getJFrame()).getPanelCalculoCasillasUltimoTrimestre().getPanelEdicionEntidad().setEnabledCasillasUltimoTrimestre(false);

        // Fractionation data is reloaded with false and null, and the button is shown only when
        // the payment form code equals "3"; with the literal as receiver, a null code hides it.
        getModuloPA().cargarDatosFraccionamiento(false, null);
        ((JFrameModelo421) getJFrame()).getPanelResultado().getJbtnFraccionamiento().setVisible("3".equals(((Declaracion) declaracion).getFormaPago()));

        actualizarPanelResultado();

        if (seCambiaDeclaracion) {
            setFechaUltimaModificacion(((Declaracion) declaracion).getFechaUltimaModificacion());
        }

        // The boolean result is not used; the module's message list, read on the next line, is
        // what reaches the messages panel.
        getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
        ((JFrameModelo421) getJFrame()).getPanelMensajes().setMensajes(this.getModuloPA().getMensajes());
    }

    /**
     * When the period equals the module's last period, previous-quarter amounts are enabled, the
     * last-quarter panel gets the epigraphs and the quarter tab is turned off; any other period
     * does the opposite. Both quarter panels leave edit mode. A null or empty period instead
     * disables the epigraph tabs and previous quarters and gives neither panel the epigraphs.
     */
    public void habilitarCasillasPeriodo(List<Epigrafe> epigrafes, String periodo) {

        if (StringUtils.isNotEmpty(periodo)) {
            if (getModuloPA().getUltimoPeriodo().equals(periodo)) {
                ((JFrameModelo421) getJFrame()).getPanelAutoliquidacion().habilitarTrimestresAnteriores(true);
                ((JFrameModelo421) getJFrame()).getPanelCalculoCasillasUltimoTrimestre().setEntidades(epigrafes);
                ((JFrameModelo421) getJFrame()).getPanelHoja().habilitarTabTrimestre(false);
            } else {
                ((JFrameModelo421) getJFrame()).getPanelAutoliquidacion().habilitarTrimestresAnteriores(false);
                ((JFrameModelo421) getJFrame()).getPanelCalculoCasillasTrimestre().setEntidades(epigrafes);
                ((JFrameModelo421) getJFrame()).getPanelHoja().habilitarTabTrimestre(true);
            }
            ((JFrameModelo421) getJFrame()).getPanelCalculoCasillasTrimestre().setEditando(false);
            ((JFrameModelo421) getJFrame()).getPanelCalculoCasillasUltimoTrimestre().setEditando(false);
        } else {
            ((JFrameModelo421) getJFrame()).getPanelHoja().deshabilitarTabEpigrafes();
            ((JFrameModelo421) getJFrame()).getPanelAutoliquidacion().habilitarTrimestresAnteriores(false);
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public boolean isPeriodoDeDevolucion() {
        // True when the module's validator treats the declaration's period as the last one for
        // period type TIPO_PERIODO (2).
        return getModuloPA().getValidador().isUltimoPeriodo(Configuracion.TIPO_PERIODO, getBindings().getDeclaracion().getPeriodo());
    }

    @Override
    public Bindings421 getBindings() {
        // Built once, on first use, around the shared module; every later call returns the same
        // object.
        if (this.bindings == null) {
            this.bindings = new Bindings421(this.getModuloPA());
        }
        return bindings;
    }

    @Override
    public JFrameModelo421 getJFrame() {
        // Built once, configured by DEVOLUCION_CUALQUIER_PERIODO, the shield images and the model
        // code.
        if (this.jframe == null) {
            this.jframe = new JFrameModelo421(
                    Configuracion.DEVOLUCION_CUALQUIER_PERIODO,
                    getImagenEscudo(),
                    getModelo());
        }
        return (JFrameModelo421) this.jframe;
    }

    /**
     * @return El modelo de la declaración
     */
    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    /**
     * @return El ejercicio de la declaración
     */
    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    /**
     * @return La versión de la declaración
     */
    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    }

    /**
     * @return El nombre del impuesto
     */
    @Override
    public String getImpuesto() {
        return "IGIC";
    }

    @Override
    public void generarPresentacion(final JFrameModeloComun.Accion accion) {
    }

    @Override
    public Object getDeclaracion() {
        return getBindings().getDeclaracion();
    }

    @Override
    public ModuloPA421Impl getModuloPA() {
        if (moduloPA == null) {
            moduloPA = new ModuloPA421Impl(getDirectorioTrabajo());
        }
        return moduloPA;
    }

    /**
     * @return Log de la aplicación
     */
    public Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(PAModelo421Base.class);
        }
        return log;
    }

    /**
     * Genera una presentación conjunta
     *
     * @param declaracionesValidasTelematicaConjunta Declaraciones que se pueden presentar de forma conjunta
     * @param accion                                 Tipo de la acción
     * @return true si se ha lanzado la presentación, false en caso contrario
     * @throws ModeloComunException
     */
    public boolean generarPresentacionConjunta(List<DeclaracionBaseTributos> declaracionesValidasTelematicaConjunta, final JFrameModeloComun.Accion accion) throws ModeloComunException {


        // Lookup tables for periods, result types and issuance types, handed to the dialog.
        List<Item> itemPeriodo = getModuloPA().leerItems("PeriodosTrimestrales");
        List<Item> itemTipoResultado = getModuloPA().leerItems("TipoResultado");
        List<Item> itemTipoEmitida = getModuloPA().leerItems("TipoEmitida");
        // Mostrar el diálogo con la lista de declaraciones
        DialogoGeneraPresentacionesConjunta dialogo = new DialogoGeneraPresentacionesConjunta(
                (JFrameModelo421) getJFrame(),
                getImagenEscudo(),
                declaracionesValidasTelematicaConjunta,
                itemPeriodo, itemTipoResultado, itemTipoEmitida,
                CANTIDAD_MAXIMA_DECLARACIONES_COLECTIVAS);

        // Keeps the input order, not the selection order: with declarations A, B, C and selected
        // identifiers "C" and "A", the list is [A, C]. An identifier selected twice adds its
        // declaration twice, and every element is cast to Declaracion.
        List<Declaracion> declaracionesSeleccionadas = new ArrayList<>();
        for (Object declaracion : declaracionesValidasTelematicaConjunta) {
            for (String nombreArchivoDeclaracion : dialogo.getInteresadosSeleccionadosTelematica()) {
                if (((Declaracion) declaracion).getIdentificador().equals(nombreArchivoDeclaracion)) {
                    declaracionesSeleccionadas.add((Declaracion) declaracion);
                }
            }
        }

        // Only the accept action starts the filing and returns true; any other action returns
        // false and the built list goes unused.
        if (dialogo.getAccion() == DialogoGeneraPresentacionesConjunta.ACCION_ACEPTAR) {
            //Mostrar el dialogo de progreso indeterminado
            getDialogoProgreso().setVisible(true);
            // The progress dialog is shown before the worker starts, and the worker receives the
            // selected list wrapped as its single argument.
            new AccionWorker(PAModelo421Base.this, JFrameModeloComun.Accion.PRESENTACION_TELEMATICA_COLECTIVA, new Object[]{declaracionesSeleccionadas}).execute();
            return true;
        }
        return false;
    }
}
