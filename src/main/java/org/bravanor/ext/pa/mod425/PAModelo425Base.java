/*
 * Holds the state of model 425: the frame, the bindings and the module. Each is created lazily on
 * first access and reused afterwards. cargarDeclaracion pushes a declaration through the module
 * into the bindings and every panel, resetting edit forms and enabling controls from the
 * declaration's data, and then validates it. generarPresentacionConjunta shows a dialog over the
 * valid declarations, keeps the ones whose identifier the user selected and, on accept, starts a
 * worker for the collective telematic submission.
 */
package org.bravanor.ext.pa.mod425;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacionesConjunta;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo425Base extends PAModeloBase {

    private static Logger log = null;

    /**
     * Indexes passed to getBindings().getComboBoxAdapter to pick a combo. In this file, only
     * COMBO_TIPO_PERSONA_REPRESENTANTE is used.
     */
    public static final int COMBO_MUNICIPIO_DECLARANTE = 0;
    public static final int COMBO_CODIGO_POSTAL_DECLARANTE = 1;
    public static final int COMBO_TIPO_PERSONA_REPRESENTANTE = 2;
    public static final int COMBO_MUNICIPIO_REPRESENTANTE = 3;
    public static final int COMBO_CODIGO_POSTAL_REPRESENTANTE = 4;
    public static final int COMBO_ACTIVIDAD_DATOS_ESTADISTICOS = 5;
    public static final int COMBO_EPIGRAFE_MODULOS = 6;

    /**
     * Package-visible and created lazily by getBindings from the module.
     */
    Bindings425 bindings = null;


    /**
     * Representante en la tabla
     */
    public Representante representanteTabla = null;


    /**
     * Módulo de gestion del PA
     */
    private ModuloPA425Impl moduloPA = null;


    /**
     * Limitamos a 20 el número de declaraciones hijas de una declaración colectiva
     */
    public final static int CANTIDAD_MAXIMA_DECLARACIONES_COLECTIVAS = 20;


    public PAModelo425Base(File directorioTrabajo, File directorioDeclaraciones ,ArrayList<Image> imagenEscudo,
                          boolean oat ) {

        super(directorioTrabajo,directorioDeclaraciones,imagenEscudo,oat);
    }

    /**
     * The argument is cast to Declaracion throughout, so any other type fails with a
     * ClassCastException.
     */
    @Override
    public void cargarDeclaracion(Object declaracion) throws ModeloComunException {

        // Computed before setDeclaracion replaces the bound declaration. If it were computed
        // afterwards, the comparison would always match.
        boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);

        //Iniciacion de los paneles de operaciones de datos estadisticos y representantes
        inicializarPaneles(getJFrame().getPanelHoja().getJTabbedPane());

        // Item listeners are detached here and added back near the end, so the changes made while
        // loading run without them.
        getJFrame().getPanelEjercicio().removeItemListenerPanelEjercicio();
        getJFrame().getPanelDatosEstadisticosContenido().removeItemListener();

        //Carga en memoria los tipos de gravamen de la declaración
        getModuloPA().getCalculosModelo425().cargarTiposGravamenDeclaracion((Declaracion) declaracion);

        //Descripciones (actividad económica, domicilios), que no se guardan con la declaración
        getModuloPA().anadirDescripciones((Declaracion) declaracion);

        //Asigna declaracion
        getBindings().setDeclaracion((Declaracion) declaracion);

        //Aplica el model a la vista
        getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(false);
        // Every edit panel leaves edit mode, so a form left half-edited from the previous
        // declaration does not stay active.
        getJFrame().getPanelRepresentantes().setEditando(false);
        getJFrame().getPanelRegimenSimplificado().setEditando(false);


        getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().
                getPanelRelacionOpeDatosEstadisticos().
                setOperacionesDatosEstadisticos(((Declaracion) declaracion).getOperacionesDatosEstadisticos());

        // Binds a fresh statistical-data operation, which clears the edit form. The same pattern
        // is used for the representative and the epigraph further down.
        getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());

        getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().
                getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);

        getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().setRepresentantes(
                ((Declaracion) declaracion).getRepresentantes());

        //* Se asigna un representante nuevo al formulario.
        // Sirve para borrar los datos.
        getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());

        // && binds tighter than ||, so the test reads (physical and 1 representative) or (legal
        // entity and 3 representatives). For example, a legal-entity declaration with 3
        // representatives disables the type choice; with 2 representatives it stays enabled.
        if (((Declaracion) declaracion).isTipoRepresentanteDeclaracionFisica() &&
                1 == ((Declaracion) declaracion).getNumeroRepresentantes() ||
                ((Declaracion) declaracion).isTipoRepresentanteDeclaracionJuridica() &&
                        (3 == ((Declaracion) declaracion).getNumeroRepresentantes())) {
            getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(false);
        } else {
            getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(true);
        }

        getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().
                getPanelRepresentantePersonasFisicas().setEnabled(false);
        getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().
                getPanelRepresentantePersonasJuridicas().setEnabled(false);


        // May be null, which gives the representative-type combo an empty list at 445.
        String codTipoPersona = getModuloPA().getTipoRepresentanteRequerido(
                getBindings().getDeclaracion().getDeclarante());

        SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().
                getPanelRepresentantePersonasJuridicas().
                getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());

        try {
            final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(COMBO_TIPO_PERSONA_REPRESENTANTE);
            List<Item> sublista;
            if (codTipoPersona != null) {
                sublista = getModuloPA().leerTipoPersonaRepresentantes(codTipoPersona);
            } else {
                sublista = getModuloPA().getListaVacia();
            }
            // Needed because sublista is assigned in two branches and so cannot be captured by the
            // anonymous Runnable.
            final List<Item> sublistaFinal = sublista;
            // The combo items are set later on the Swing event thread, not at this point in the
            // method.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    cba.setItems(sublistaFinal);
                }
            });
        } catch (ModeloComunException e) {
            // On a read failure the combo keeps its previous items, and loading continues.
            e.printStackTrace();
        }
        /*
          Carga el regimen simplificado
          */

        getJFrame().getPanelRegimenSimplificado().setEntidades(
                ((Declaracion) declaracion).getEpigrafes());

        getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());

        getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
        getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);

        // Justificante cuando la declaración es complementaria o sustitutiva
        if (!getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutiva().isSelected() &&
                !getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().getJchkSustitutivaConcursoAcreedores().isSelected()) {
            // Reached only when neither sustitutiva checkbox is selected. If either one is
            // selected, the else branch enables the supporting-document field.
            getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().activarJustificanteComplementariaSustitutiva(false);
        } else {
            getJFrame().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio().activarJustificanteComplementariaSustitutiva(true);
        }

        getJFrame().getPanelEjercicio().addItemListenerPanelEjercicio();
        getJFrame().getPanelDatosEstadisticosContenido().addItemListener();

        // * Capturamos la fecha inicial de modificación de la declaración
        if (seCambiaDeclaracion) {
            // A new date is captured only when a different declaration is loaded; reloading an
            // equal one keeps the current date.
            setFechaUltimaModificacion(((Declaracion) declaracion).getFechaUltimaModificacion());
        }

        try {
            // The boolean result is ignored, and the messages the module produced are shown either
            // way. If validation throws, an error dialog appears and the messages panel is not
            // updated.
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException m425e) {
            SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
        }
    }


    /**
     * Inicia y limpia los paneles de la ventana.
     */
    public void inicializarPaneles(JTabbedPane panelPrincipal) {

        //Lleva a la primera pestaña de todas, ya que los tabs de dentro del panelHoja ya saltan a la primera cuando vuelves a ellos
        JTabbedPane tabbedPanelPrincipal = panelPrincipal;
        // Requires the pane to contain at least one tab, because index 0 is selected.
        tabbedPanelPrincipal.setSelectedIndex(0);


        //Vuelve al panel que se mostraba de primeras, deshabilitando la acción de volver al panel anterior
        getJFrame().mostrarComponenteVisibleInicio(tabbedPanelPrincipal);
    }

    /*
        GETTERS
     */
    @Override
    public JFrameModelo425 getJFrame() {
        // jframe is an inherited field; the cast at return assumes that nothing else stored a
        // different frame type in it.
        if (jframe == null) {
            jframe = new JFrameModelo425(false, getImagenEscudo(), getModelo());
        }

        return (JFrameModelo425) jframe;
    }


    @Override
    public Bindings425 getBindings() {
        if (bindings == null) {
            // Building the bindings also forces creation of the module.
            bindings = new Bindings425(getModuloPA());
        }

        return bindings;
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

    @Override
    public String getImpuesto() {
        return "IGIC";
    }

    @Override
    public Object getDeclaracion() {
        return getBindings().getDeclaracion();
    }

    @Override
    public void generarPresentacion(JFrameModeloComun.Accion accion) {

    }

    @Override
    public ModuloPA425Impl getModuloPA() {
        if (moduloPA == null) {
            moduloPA = new ModuloPA425Impl(getDirectorioTrabajo());
        }
        return moduloPA;
    }

    /**
     * Always false for this model.
     */
    @Override
    public boolean isPeriodoDeDevolucion() {
        return false;
    }

    Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(PAModelo425Base.class);
        }
        return log;
    }

    /**
     * The dialog's selection and action are read immediately after it is constructed.
     */
    public boolean generarPresentacionConjunta(List<DeclaracionBaseTributos> declaracionesValidasTelematicaConjunta, JFrameModeloComun.Accion accion) throws ModeloComunException {


        // The period and result-type lists are both read with the key "Vacio".
        List<Item> itemPeriodo = getModuloPA().leerItems("Vacio");
        List<Item> itemTipoResultado = getModuloPA().leerItems("Vacio");
        List<Item> itemTipoEmitida = getModuloPA().leerItems("TipoEmitida");


        DialogoGeneraPresentacionesConjunta dialogo = new DialogoGeneraPresentacionesConjunta(getJFrame(), getImagenEscudo(),
                declaracionesValidasTelematicaConjunta, itemPeriodo, itemTipoResultado, itemTipoEmitida, CANTIDAD_MAXIMA_DECLARACIONES_COLECTIVAS);


        List<Declaracion> declaracionesSeleccionadas = new ArrayList<>();

        // Results follow the order of the input list. If an identifier is selected twice, its
        // declaration is added twice. Elements are cast to Declaracion, so other subclasses fail
        // here.
        for (Object declaracion : declaracionesValidasTelematicaConjunta) {
            for (String nombreArchivoDeclaracion : dialogo.getInteresadosSeleccionadosTelematica()) {
                if (((Declaracion) declaracion).getIdentificador().equals(nombreArchivoDeclaracion)) {
                    declaracionesSeleccionadas.add((Declaracion) declaracion);
                }
            }
        }

        // Only acceptance shows the progress dialog and starts the worker, which receives the
        // selected declarations as the only element of its argument array; the method then returns
        // true. Any other action returns false without starting anything.
        if (dialogo.getAccion() == DialogoGeneraPresentacionesConjunta.ACCION_ACEPTAR) {
            getDialogoProgreso().setVisible(true);
            new AccionWorker(this, JFrameModeloComun.Accion.PRESENTACION_TELEMATICA_COLECTIVA, new Object[]{declaracionesSeleccionadas}).execute();
            return true;
        } else {
            return false;
        }
    }
}
