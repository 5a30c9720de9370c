/*
 * Coordinates the screen and the data of one model 651 donation tax declaration. It lazily builds
 * and caches the integration module, the Bindings651 data bindings and the JFrameModelo651 window,
 * and drives the panels from the bound Declaracion. Loading a declaration completes its settlement
 * data, binds it, decides which fields are enabled, masks the date fields and refreshes the
 * validation messages. Presentation actions first offer to save unsaved changes, then check the
 * messages and the payment form, and hand the work to an AccionWorker while editing is disabled
 * and a progress dialog is shown. Editing of a bien and its cargas is steered by the chosen asset
 * group and by posicionCargaActual, an index into the bien's charge list where a value equal to
 * the list size means a new charge.
 */
package org.bravanor.ext.pa.mod651;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.CalculosModelo651;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesionesBase;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * <code>PAModelo651Base</code> es la clase coordinadora que implementa para el modelo 651 el
 * coordinador comun definido en {@link PAModeloSucesionesBase}
 */
@SuppressWarnings("serial")
public class PAModelo651Base extends PAModeloSucesionesBase {

    /**
     * Shared by every instance and not final; getLog recreates it if it has been set to null.
     */
    static Logger log = LogManager.getLogger(PAModelo651Base.class);

    // Identificacion de los combos

    /**
     * Municipio del contribuyente
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_CONTRIBUYENTE = 1;

    /**
     * Codigo postal del contribuyente
     */
    public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRIBUYENTE = 2;

    /**
     * Municipio del notario del contribuyente
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO = 3;

    /**
     * Notarios del contribuyente
     */
    public static final int IDENTIFICACION_COMBO_NOTARIOS = 4;

    /**
     * Municipio del representante
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE = 5;

    /**
     * Codigo postal del representante
     */
    public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE = 6;

    /**
     * Municipio del donante
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_DONANTE = 7;

    /**
     * Codigo postal del donante
     */
    public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_DONANTE = 8;

    /**
     * Municipio del bien inmueble urbano
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO = 9;

    /**
     * Código postal del bien inmueble urbano
     */
    public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO = 10;

    /**
     * Municipio del bien inmueble rustico
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO = 11;

    /**
     * Código postal del bien inmueble rustico
     */
    public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_RUSTICO = 12;

    /**
     * Municipio del notario en la acumulacion de donaciones
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES = 13;

    /**
     * Notario en la acumulacion de donaciones
     */
    public static final int IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES = 14;

    /**
     * Municipio del bien inmueble fuera Canarias
     */
    public static final int IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_FUERA_CANARIAS = 15;

    /**
     * Subtipo de bien
     */
    public static final int IDENTIFICACION_COMBO_SUBTIPO_BIEN = 16;

    /**
     * Clase de usufructo
     */
    public static final int IDENTIFICACION_COMBO_CLASE_USUFRUCTO = 17;

    // Identificacion de los combos
    /**
     * Tipos de Forma de Pago y bonificacion
     */
    protected static final int COMBO_FORMAS_PAGO = 18;

    /**
     * TAB identificacion Contribuyente
     */
    public static final int TAB_CONTRIBUYENTE = 0;

    /**
     * TAB identificacion Representante
     */
    public static final int TAB_REPRESENTANTE = 1;

    /**
     * TAB identificacion Donante
     */
    public static final int TAB_DONANTE = 2;

    /**
     * TAB identificacion Bienes
     */
    public static final int TAB_BIENES = 3;

    /**
     * TAB identificacion liquidacion
     */
    public static final int TAB_LIQUIDACION = 4;

    /**
     * Constante que indica posicion actual de carga anterior
     */
    public static final int POSICION_CARGA_ANTERIOR = 0;

    /**
     * Constante que indica posicion actual de carga siguiente
     */
    public static final int POSICION_CARGA_SIGUIENTE = 1;

    /**
     * Constante que indica posicion actual de carga final
     */
    public static final int POSICION_CARGA_FINAL = 2;

    /**
     * Controla la posicion de la carga actual
     */
    private int posicionCargaActual;

    /**
     * Controla cuando se produce un cambio de carga
     */
    private boolean hayCambioCarga;

    // Actores comunes a todos los modelos

    /**
     * {@link Bindings651}
     */
    protected Bindings651 bindings = null;

    /**
     * {@link ModuloPA651Impl}
     */
    private static ModuloPA651Impl moduloPA = null;

    /**
     * Constructor.<br>
     * <code>PAModelo651Base</code>
     * 
     * @param directorioTrabajo
     * @param directorioDeclaraciones
     * @param imagenEscudo
     * @param isOat
     */
    public PAModelo651Base(File directorioTrabajo, File directorioDeclaraciones,
            ArrayList<Image> imagenEscudo, boolean isOat) {
        // getModuloPASucesiones builds the module from getDirectorioTrabajo, so it is called only
        // after the superclass constructor has run.
        super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, isOat);
        // The module's control object receives the same escudo images and, on the next line, the
        // bindings, which getBindings builds around this same module.
        getModuloPASucesiones().getControlSAF().setImagenesEscudo(imagenEscudo);
        getModuloPASucesiones().getControlSAF().setBindings(getBindings());
    }

    /**
     * Retorna el modelo
     *
     * @return {@link String}
     */
    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    /**
     * Retorna el ejercicio de la aplicaci&oacute;n
     *
     * @return {@link String}
     */
    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    /**
     * Retorna el n&uacute;mero de versi&oacute;n del modelo 651
     *
     * @return {@link String}
     */
    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    }

    /**
     * Retorna el nombre del impuesto que representa el modelo 651
     *
     * @return {@link String}
     */
    @Override
    public String getImpuesto() {
        // A fixed tax code string, not read from Configuracion like the model, year and version.
        return "ISD";
    }

    /**
     * Retorna el m&oacute;dulo de integraci&oacute;n del presentador para el 651
     *
     * @return {@link ModuloPA651Impl}
     */
    @Override
    public ModuloPA651Impl getModuloPASucesiones() {
        // The module lives in a static field, so every instance shares it. The working directory
        // of the first caller is the one it keeps, even if a later instance has another directory.
        if (moduloPA == null) {
            moduloPA = new ModuloPA651Impl(getDirectorioTrabajo());
        }
        return moduloPA;
    }

    /**
     * Retorna el JFrame que representa el modelo 651
     *
     * @return {@link JFrameModelo651}
     */
    @Override
    public JFrameModelo651 getJFrame() {
        // jframe is the inherited field and is built once, with the first constructor flag false.
        // The cast below holds as long as jframe is only assigned here.
        if (jframe == null) {
            jframe = new JFrameModelo651(false, getImagenEscudo(), getModelo());
        }
        return (JFrameModelo651) jframe;
    }

    /**
     * Retorna el bindings necesarios para el modelo 651
     *
     * @return {@link Bindings651}
     */
    @Override
    public Bindings651 getBindings() {
        // Built lazily around the shared module, so the first call also creates the module if it
        // does not exist yet.
        if (bindings == null) {
            bindings = new Bindings651(getModuloPASucesiones());
        }
        return bindings;
    }

    /**
     * Retorna la declaracion
     *
     * @return {@link Object}
     */
    @Override
    public Object getObjetoDeclaracion() {
        // Returns whatever declaration is bound at the moment, so after cargarDeclaracion it is
        // the one just loaded.
        return getBindings().getDeclaracion();
    }

    /**
     * Comprueba si la declaraci&oacute;n actual ha sido
     * modificada con respecto a la &uacute;ltima guardada
     *
     * @return boolean
     */
    @Override
    public boolean requiereAccionGuardar() {
        // With no bound declaration there is nothing to save, so the save prompts in
        // guardarAntesAccion are skipped.
        if (getBindings() == null || getBindings().getDeclaracion() == null) {
            return false;
        }
        // Unsaved changes are found by comparing the date stored at the last load or save with the
        // date the declaration now carries. guardarAntesAccion and cargarDeclaracion keep the
        // stored value in step.
        return
                getFechaUltimaModificacion() !=
                        getBindings().getDeclaracion().getFechaUltimaModificacion();
    }

    /**
     * Genera un fichero PDF con la presentaci&oacute;n
     * o el borrador del modelo
     *
     * @param accion
     */
    @Override
    public void generarPresentacion(final JFrameModeloComun.Accion accion) {
        // validar
        try {
            // Validation runs first so that the message panel, which the error check below reads,
            // reflects the declaration as it is now. A validation exception is only printed and
            // the flow goes on.
            getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
            getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
        } catch (final ModeloComunException mse) {
            mse.printStackTrace();
        }
        // guardar
        if (!guardarAntesAccion("<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
            // If the user declines to save, or saving fails, nothing is generated.
            return;
        }
        // Errors are read from the messages just put in the panel, either by the validation above
        // or by the revalidation done after saving.
        if (getModuloPASucesiones().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
            return;
        }
        // A draft skips this check. Every other action needs the module to accept the current
        // forma de pago for presentation type "1".
        if (accion != JFrameModeloComun.Accion.BORRADOR &&
                !getModuloPASucesiones().isTipoPresentacionSegunFormasPagoCedidosValida(
                        getBindings().getDeclaracion().getFormaPago(), "1")) {
            SwingUtils.mostrarDialogoError(getJFrame(),
                    "<html>La forma de pago seleccionada no es compatible con la generación del documento oficial</html>");
            return;
        }
        // generar PDF borrador o presentacion
        DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
        // Only the draft changes the dialog title; the other actions keep the dialog's own title.
        if (accion == JFrameModeloComun.Accion.BORRADOR) {
            dialogo.setTitle("Generar borrador");
        }
        try {
            // The default PDF file is named from the declaration's model, year and contribuyente
            // NIF. The two flags say whether this is the presencial presentation and whether OAT
            // mode is on. A missing contribuyente, persona or datos personales on this chain ends
            // in the catch below.
            dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(),
                    getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion()
                            .getContribuyente().getPersona().getDatosPersonales().getNif(),
                    accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL, isOat()));
            // NOTA: si se ha habilitado la opción de OAT no se permite la generación de
            // impresos.
            if (isOat()) {
                dialogo.getJBtnImpreso().setEnabled(false);
            }
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);

            // Only the accept choice starts the work; any other way of closing the dialog changes
            // nothing.
            if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
                getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
                // Editing is disabled and the progress dialog shown before the worker starts. The
                // PDF path chosen in the dialog is passed to AccionWorker as its only argument.
                getJFrame().habilitarEdicion(false);
                getDialogoProgreso().setVisible(true);
                new AccionWorker(this, accion, new Object[]{
                        dialogo.getFicheroPdf()
                }).execute();
            }
        } catch (Exception ex) {
            // Any failure while preparing or showing the dialog is reported. The message says
            // presentación only for the presencial action and borrador for every other one.
            SwingUtils.mostrarDialogoError(jframe, "<html>Error al generar el fichero de " +
                    (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL
                            ? "presentación"
                            : "borrador"));
        }
    }

    /**
     * Genera un fichero con la presentaci&oacute;n telem&aacute;tica del modelo
     *
     * @param accion
     */
    public void generarPresentacionTelematica(final JFrameModeloComun.Accion accion) {
        // Guardar
        if (!guardarAntesAccion(
                "<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
            // No validation runs here before the save prompt. The error check below reads the
            // panel messages as they stand, and guardarAntesAccion refreshes them only when it
            // actually saves.
            return;
        }
        // The module must accept the forma de pago for presentation type "2". This check comes
        // before the error check, the reverse of the order in generarPresentacion.
        if (!getModuloPASucesiones().isTipoPresentacionSegunFormasPagoCedidosValida(
                getBindings().getDeclaracion().getFormaPago(), "2")) {
            SwingUtils.mostrarDialogoError(getJFrame(),
                    "<html>La forma de pago seleccionada no es compatible con la presentación telemática</html>");
            return;
        }
        // Validar
        if (getModuloPASucesiones().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
            return;
        }
        // generar telematica
        try {
            // Creates the Presentaciones folder under the working directory if it is absent. A
            // failure is only logged and the worker still runs.
            FileUtils.forceMkdir(PAUtils.ficheroHijo(getDirectorioTrabajo(), "Presentaciones"));
        } catch (IOException ioe) {
            getLog().error("No se ha podido crear el directorio 'Presentaciones'");
        }
        // The worker receives the OAT flag as its only argument. Here it is started before editing
        // is disabled and the progress dialog is shown.
        new AccionWorker(this, accion, new Object[]{
                isOat()
        }).execute();
        getJFrame().habilitarEdicion(false);
        getDialogoProgreso().setVisible(true);
    }

    /**
     * Verifica si la declaraci&oacute;n ha sido guardada antes de
     * la acci&oacute;n a realizar con la misma
     *
     * @param textoGuardar
     * @return boolean
     */
    private boolean guardarAntesAccion(final String textoGuardar) {
        // Returns true at once when there is nothing unsaved. Otherwise the user must answer OK
        // before saving, and any other answer returns false.
        if (requiereAccionGuardar()) {
            if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) !=
                    JOptionPane.OK_OPTION) {
                return false;
            }
            try {
                // After saving, the summaries and the stored last-modification date are reloaded,
                // so requiereAccionGuardar reports false until the next change. The declaration is
                // then revalidated so the caller's error check sees fresh messages.
                getModuloPASucesiones().guardar(getBindings().getDeclaracion());
                // recargar resumenes y fecha de ultima modificacion
                setResumenes(getModuloPASucesiones().leerResumenes());
                setFechaUltimaModificacion(getBindings().getDeclaracion()
                        .getFechaUltimaModificacion());
                getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes()
                        .setMensajes(getModuloPASucesiones().getMensajes());
            } catch (ModeloComunException mce) {
                // A save that fails for lack of NIF and name is recognised by comparing the
                // exception's error code with that exact text, and is shown to the user. Any other
                // failure is only printed. In both cases the caller is told not to go on.
                if (mce != null &&
                        StringUtils.isNotEmpty(mce.getCodigoError()) &&
                        "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración"
                                .equals(mce.getCodigoError())) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>Introduzca nif y nombre para guardar la declaración</html>");
                } else {
                    mce.printStackTrace();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * @param declaracion
     * @throws ModeloComunException
     */
    protected void cargarDeclaracion(Declaracion declaracion) throws ModeloComunException {
        // Computed before the new declaration is bound, because afterwards the comparison would be
        // against itself. The result decides whether the stored last-modification date is replaced
        // at the end.
        boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
        // Loading always starts with the charge-change flag cleared.
        setHayCambioCarga(false);
        // The liquidación check listeners are detached here and reattached right after
        // actualizarPanelLiquidacion. That way the check changes made while loading do not reach
        // them.
        getJFrame().getPanelLiquidacion().removeItemListenerChecksPanelLiquidacion();
        // Situar la fecha de devengo del donante segun la del contribuyente
        declaracion.getDonante().setFechaDevengo(declaracion.getContribuyente().getFechaDevengo());
        // Completar datos liquidacion
        getModuloPASucesiones().completarDatosLiquidacion651(declaracion);
        // Before binding, the donante takes the contribuyente's devengo date and the settlement
        // data are completed. actualizarPanelLiquidacion later uses that donante date to decide
        // whether late-payment interest applies.
        getBindings().setDeclaracion(declaracion);
        // Habilitar provincia y municipio solo si el pais es Espana
        getJFrame().getPanelHoja().getPanelContribuyente()
                .setEnabledProvinciaMunicipio(("ES".equals(declaracion.getContribuyente().getPersona()
                        .getDireccion().getCodPais())));
        // Each address panel enables its province and municipality fields only for country code
        // ES; the representante panel also covers the postal code.
        getJFrame().getPanelHoja().getPanelRepresentante()
                .setEnabledProvinciaMunicipioCodPostal(("ES".equals(declaracion.getRepresentante()
                        .getDireccion().getCodPais())));
        getJFrame().getPanelHoja().getPanelDonante()
                .setEnabledProvinciaMunicipio(("ES".equals(declaracion.getDonante().getPersona()
                        .getDireccion().getCodPais())));
        // Combo documento - datos del documento Contribuyente
        if (StringUtils.isEmpty(declaracion.getDatosDocumento().getTipoDocumento())) {
            // An empty document type clears and disables the document panel.
            getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento()
                    .limpiar();
            getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento()
                    .setEnabled(false);
        } else {
            // For type NT the notary selector is enabled and the notary list refreshed. The
            // combo's selected item is copied into notarioAutoridad, so a selection must exist
            // here, and the list is refreshed again with that value set.
            if ("NT"
                    .equals(declaracion.getDatosDocumento().getTipoDocumento())) {
                getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento()
                        .habilitarNotario(true);

                getModuloPASucesiones().actualizaNotariosDeclaracion(declaracion);

                declaracion.getDatosDocumento().setNotarioAutoridad(getJFrame()
                        .getPanelHoja().getPanelContribuyente().getPanelDatosDocumento()
                        .getJcmbNotario().getSelectedItem().toString());

                getModuloPASucesiones().actualizaNotariosDeclaracion(declaracion);

            } else {
                // Any other non-empty document type disables the notary selector.
                getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento()
                        .habilitarNotario(false);
            }
        }
        // habilitar persona fisica/juridica segun el nif
        if (StringUtils.isEmpty(declaracion.getContribuyente().getPersona().getDatosPersonales().getNif()) ||
                declaracion.getContribuyente().getPersona().getDatosPersonales().isNifFisica()) {
            // The fisica/juridica choice stays enabled while the NIF is empty or belongs to a
            // natural person, and is locked for any other NIF.
            getJFrame().getPanelContribuyente().getPanelDatosContribuyente()
                    .setEnabledFisicaJuridica(Boolean.TRUE);
        } else {
            getJFrame().getPanelContribuyente().getPanelDatosContribuyente()
                    .setEnabledFisicaJuridica(Boolean.FALSE);
        }
        //gestion bienes
        getBindings().setBien(getModuloPASucesiones().crearNuevoBien());
        // The declaration keeps the sorted list, so the panel rows and declaracion.getBienes()
        // share the same order.
        declaracion.setBienes(getModuloPASucesiones().ordenarBienes(declaracion.getBienes()));
        getJFrame().getPanelBienes().setBienes(declaracion.getBienes());
        getBindings().setBien(getModuloPASucesiones().crearNuevoBien());
        // Anadir las descripciones de los bienes
        if (!declaracion.getBienes().isEmpty()) {
            // Descriptions are added to each bien in turn. A missing file only prints the trace,
            // and the next bien is still processed.
            for (Bien bien : declaracion.getBienes()) {
                try {
                    getModuloPASucesiones().anadirDescripciones(bien);
                } catch (FileNotFoundException fnfe) {
                    fnfe.printStackTrace();
                }
            }
        }
        // Deshabilito el panel de usufructo
        getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaUsufructo(false);
        // Actualizar liquidacion
        actualizarPanelLiquidacion();
        getJFrame().getPanelLiquidacion().addItemListenerChecksPanelLiquidacion();
        // Actualizar el panel de edicion de bienes
        inicializaPanelEditorBienes();
        // Inicializar
        inicializarPaneles(getJFrame().getPanelHoja().getJTabbedPane());
        // Poner mascara a las fechas de las pestanas de contribuyente, donante, bienes y
        // liquidacion
        aplicaMascaraFechas(TAB_CONTRIBUYENTE);
        // aplicaMascaraFechas(TAB_CONTRIBUYENTE) above already falls through every tab. This call masks bienes and
        // liquidación once more.
        aplicaMascaraFechas(TAB_BIENES);
        // Descriptions for the declaration as a whole are added once the panels are set up; a
        // missing file is only printed.
        try {
            getModuloPASucesiones().anadirDescripciones(declaracion);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Recargar los datos del fraccionamiento
        getModuloPASucesiones().cargarDatosFraccionamiento(false, null);
        // The fraccionamiento data are reloaded, and its button is shown only when the
        // settlement's payment form is fraccionado.
        getJFrame().getPanelLiquidacion().getJbtnFraccionamiento()
                .setVisible(declaracion.getDatosLiquidacion651().isFormaPagoFraccionado());
        // Establecemos los 'Textos de ayuda'
        getJFrame().getPanelHoja().estableceToolTipText();
        // Controlar version
        if (seCambiaDeclaracion) {
            // The stored last-modification date is taken from the new declaration only when a
            // different one was loaded. Otherwise the earlier stored value is what
            // requiereAccionGuardar keeps comparing against.
            setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
        }
        // Validation runs last, so the message panel describes the declaration after every
        // adjustment above.
        getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
        getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
    }

    /**
     * Aplica la mascara a las fechas de la pestana indicada y, al no haber break,
     * tambien a las de las pestanas siguientes
     *
     * @param tab
     */
    public void aplicaMascaraFechas(int tab) {
        // Cases have no break until TAB_LIQUIDACION. So TAB_CONTRIBUYENTE masks all four groups,
        // TAB_DONANTE the last three, TAB_BIENES the last two and TAB_LIQUIDACION only its own.
        // TAB_REPRESENTANTE and any other value match no case and mask nothing.
        switch (tab) {
            case TAB_CONTRIBUYENTE:
                // Fecha Nacimiento del contribuyente
                SwingUtils.aplicaMascara(
                        getJFrame().getPanelHoja().getPanelContribuyente()
                                .getPanelDatosContribuyente().getJtxfFechaNacimiento(),
                        getBindings().getDeclaracion().getContribuyente()
                                .getPersona().getDatosPersonales().getFechaNacimiento());
                // Fecha devengo del contribuyente
                SwingUtils.aplicaMascara(
                        getJFrame().getPanelHoja().getPanelContribuyente()
                                .getPanelDatosContribuyente().getJtxfFechaDevengo(),
                        getBindings()
                                .getDeclaracion().getContribuyente().getFechaDevengo());
                // Fecha del documento notarial del contribuyente
                SwingUtils.aplicaMascara(
                        getJFrame().getPanelHoja().getPanelContribuyente().getPanelDatosDocumento()
                                .getJtxfFechaDocumento(),
                        getBindings()
                                .getDeclaracion().getDatosDocumento().getFechaDocumento());
            case TAB_DONANTE:
                // Fecha nacimiento del donante
                SwingUtils.aplicaMascara(
                        getJFrame().getPanelHoja().getPanelDonante()
                                .getPanelDatosDonante().getJtxfFechaNacimiento(),
                        getBindings()
                                .getDeclaracion().getDonante().getPersona().getDatosPersonales()
                                .getFechaNacimiento());
            // The usufructuario birth date is masked only when a bien is bound and has a group
            // set. Otherwise this step is skipped and execution falls through to the liquidación
            // dates.
            case TAB_BIENES:
                // Fecha nacimiento del usufructuario
                if (getBindings().getBien() != null && !StringUtils.isEmpty(getBindings().getBien().getGrupoBien())) {
                    SwingUtils.aplicaMascara(
                            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDatosUsufructo()
                                    .getJtxfFechaNacimiento(),
                            getBindings()
                                    .getBien().getDatosUsufructo().getFechaNacimientoUsufructuario());
                }
            // The three complementaria and fuera-de-plazo dates come from the settlement data of
            // the bound declaration.
            case TAB_LIQUIDACION:
                // Declaracion complementaria fuera de plazo del contribuyente
                SwingUtils.aplicaMascara(
                        getJFrame().getPanelHoja().getPanelLiquidacion()
                                .getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria(),
                        getBindings()
                                .getDeclaracion().getDatosLiquidacion651().getFechaComplementaria());
                // Fecha fin del plazo de la declaracion fuera de plazo del contribuyente
                SwingUtils.aplicaMascara(
                        getJFrame().getPanelHoja().getPanelLiquidacion()
                                .getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo(),
                        getBindings()
                                .getDeclaracion().getDatosLiquidacion651().getFechaFinPlazo());
                // Fecha de presentacion complementaria
                SwingUtils.aplicaMascara(
                        getJFrame().getPanelHoja().getPanelLiquidacion()
                                .getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion(),
                        getBindings()
                                .getDeclaracion().getDatosLiquidacion651().getFechaPresentacion());
                break;
        }
    }

    /**
     * Actualiza el panel para la edici&oacute;n del bien
     */
    public void inicializaPanelEditorBienes() {
        // The reset is queued on the Swing event thread. It clears the table selection, binds a
        // new bien, rebuilds the editor with no group (group choice enabled and emptied) and masks
        // the bienes dates.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                getJFrame().getPanelBienes().limpiarSeleccion(false);
                getBindings().setBien(getModuloPASucesiones().crearNuevoBien());
                actualizarPanelEditorBienes(null, null, true, true);
                aplicaMascaraFechas(TAB_BIENES);
            }
        });
        // This runs at once, before the queued reset. So it counts the cargas of the bien bound at
        // call time and binds a new empty carga at the position equal to that count.
        situaPosicionCarga(POSICION_CARGA_FINAL);
    }

    /**
     * Actualiza el panel para la edici&oacute;n del bien
     *
     * @param bien                            {@link Bien}
     * @param nombreGrupoBien
     * @param habilitaSeleccionGrupoBien      se habilita o no la seleccion del tipo del bien
     * @param vaciaSeleccionGrupoBien
     */
    public void actualizarPanelEditorBienes(
            Bien bien,
            String nombreGrupoBien,
            boolean habilitaSeleccionGrupoBien,
            boolean vaciaSeleccionGrupoBien) {
        // The data panel is removed, the group recorded and the panel added again, so the editor
        // layout always matches nombreGrupoBien, including null for no group.
        getJFrame().getPanelBienes().getPanelEdicionBienes().eliminarPanelDatosBien();
        getJFrame().getPanelBienes().getPanelEdicionBienes().setGrupoBienSeleccionado(nombreGrupoBien);
        getJFrame().getPanelBienes().getPanelEdicionBienes().anadirPanelDatosBien();
        // With a group chosen, bien must be non-null, since its type, country, titularidad and
        // escritura are read below.
        if (StringUtils.isNotEmpty(nombreGrupoBien)) {
            getJFrame().getPanelBienes().setEditando(false);
            getJFrame().getPanelBienes().setEnabled(true);
            // Groups A, D and B each enable a different combination of the four La Palma volcano
            // bonus flags; every other group disables all four.
            if (Bien.GrupoBien.A.value().equals(nombreGrupoBien)) {
                getJFrame().getPanelBienes().getPanelEdicionBienes().setEnabledBonifiacionVolcanLaPalma(true, false, false, true);
            } else if (Bien.GrupoBien.D.value().equals(nombreGrupoBien)) {
                getJFrame().getPanelBienes().getPanelEdicionBienes().setEnabledBonifiacionVolcanLaPalma(false, true, false, false);
            } else if (Bien.GrupoBien.B.value().equals(nombreGrupoBien)) {
                getJFrame().getPanelBienes().getPanelEdicionBienes().setEnabledBonifiacionVolcanLaPalma(false, false, true, true);
            } else {
                getJFrame().getPanelBienes().getPanelEdicionBienes().setEnabledBonifiacionVolcanLaPalma(false, false, false, false);
            }

            // Group G always enables the escritura document type. The catastral reference is
            // enabled only for tipo BI; for any other type it is disabled and its text emptied.
            if (Bien.GrupoBien.G.value().equals(nombreGrupoBien)) {
                if ("BI".equals(bien.getTipoBien())) {
                    getJFrame().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().getPanelDatosEscritura()
                            .habilitaTipoDocumento(true);
                    getJFrame().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(true);
                } else {
                    getJFrame().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().getPanelDatosEscritura()
                            .habilitaTipoDocumento(true);
                    getJFrame().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().setEnabledReferenciaCatastral(false);
                    // vaciar referencia catastral
                    getJFrame().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().getJtxfReferenciaCatastral()
                            .setText("");
                }
                // Panel Documento de porcion acumulacion de donaciones - si el combo esta en blanco
                // - limpio los campos
                if (StringUtils.isEmpty(bien.getAcumulacionDonaciones().getDatosEscritura()
                        .getTipoDocumento())) {
                    // The escritura follows the same rule as the contribuyente's document: an
                    // empty type disables and clears it, NT enables the notary selector, and any
                    // other type disables that selector.
                    getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().getPanelDatosEscritura()
                            .setEnabled(false);
                    getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().getPanelDatosEscritura().limpiar();
                } else if ("NT"
                        .equals(bien.getAcumulacionDonaciones().getDatosEscritura().getTipoDocumento())) {
                    getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().getPanelDatosEscritura()
                            .habilitarNotario(true);
                } else {
                    getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                            .getPanelAcumulacionDonaciones().getPanelDatosEscritura()
                            .habilitarNotario(false);
                }
                // ocultar Datos del Usufructo Grupo G
                getJFrame().getPanelBienes().getPanelEdicionBienes()
                        .setVisiblePanelDatosUsufructo(Boolean.FALSE);
            } else {
                // Every group other than G shows the usufructo data panel; G hides it.
                getJFrame().getPanelBienes().getPanelEdicionBienes()
                        .setVisiblePanelDatosUsufructo(Boolean.TRUE);
            }
            // Si hay pais - habilitar las provincias respecto del pais seleccionado
            if (bien.hayPais()) {
                // Runs only when the parameter bien reports a country, but it is the bound bien's
                // country that decides whether province and municipality are enabled.
                getJFrame().getPanelHoja().getPanelBienes().getPanelEdicionBienes()
                        .getPanelBienInmuebleFueraCanarias()
                        .setEnabledProvinciaMunicipio(
                                ("ES".equals(getBindings().getBien().getPais())));
            }
            if (Bien.GrupoBien.HU.value().equals(nombreGrupoBien) ||
                    Bien.GrupoBien.HR.value().equals(nombreGrupoBien) ||
                    Bien.GrupoBien.G.value().equals(nombreGrupoBien)) {
                // Groups HU, HR and G hide the cargas and bonus panels, disable double taxation
                // and use their own layout. The other groups show cargas and bonuses, use the
                // general layout and move the charge cursor to the new-charge slot.
                getJFrame().getPanelBienes().getPanelEdicionBienes()
                        .setVisiblePanelCargas(Boolean.FALSE);
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDobleImposicion()
                        .setEnabled(Boolean.FALSE);
                getJFrame().getPanelBienes().getPanelEdicionBienes()
                        .setVisiblePanelBonificacion(Boolean.FALSE);
                getJFrame().getPanelBienes().getPanelEdicionBienes()
                        .situaPanelesRespectoBienInmubleFueraCanariasAcumulaciones();
            } else {
                getJFrame().getPanelBienes().getPanelEdicionBienes()
                        .setVisiblePanelCargas(Boolean.TRUE);
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .setEnabled(Boolean.TRUE);
                getJFrame().getPanelBienes().getPanelEdicionBienes()
                        .setVisiblePanelBonificacion(Boolean.TRUE);
                getJFrame().getPanelBienes().getPanelEdicionBienes().situaPanelesFormaGeneral();
                situaPosicionCarga(POSICION_CARGA_FINAL);
            }
            // Subconcepto de reduccion
            if ("EA"
                    .equals(getBindings().getBien().getReduccion().getConceptoReduccion())) {
                // The reduction subconcept is shown only for concept EA of the bound bien.
                getJFrame().getPanelBienes().getPanelEdicionBienes().setVisibleSubconceptoReduccion(true);
            } else {
                getJFrame().getPanelBienes().getPanelEdicionBienes().setVisibleSubconceptoReduccion(false);
            }
            // Habilitacion de subgrupo segun grupo de bienes y tipo derecho donado
            getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaDerechoDonado(
                    Bien.GrupoBien.valueOf(getBindings().getBien().getGrupoBien()),
                    "PD".equals(bien.getTitularidadDonante()));
        } else {
            // With no group, the bienes panel is disabled and its cargas cleared and disabled, the
            // cargas panel stays visible and all volcano bonus flags are off.
            getJFrame().getPanelBienes().setEnabled(false);
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().limpiarPanel();
            getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                    .setEnabled(false);
            getJFrame().getPanelBienes().getPanelEdicionBienes().setVisiblePanelCargas(
                    Boolean.TRUE);
            getJFrame().getPanelBienes().getPanelEdicionBienes()
                    .setEnabledBonifiacionVolcanLaPalma(false, false, false, false);
        }
        // Sit usufructo
        if (bien != null && (bien.isDerechoDonadoUsufructo() || bien.isDerechoDonadoNudaPropiedad() || bien.isDerechoDonadoUsoHabitacion())) {
            // Usufructo fields are enabled for usufructo, nuda propiedad or uso y habitación. In
            // every other case, including a null bien, they are disabled and emptied.
            getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaUsufructo(true);
        } else {
            getJFrame().getPanelBienes().getPanelEdicionBienes().habilitaUsufructo(false);
            // Tambien limpio los campos
            getJFrame().getPanelBienes().getPanelEdicionBienes().limpiarPanelUsufructo();
        }
        // Activar o desactivar la bonificacion por donacion anterior
        if (bien != null &&
                getCalculosModelo().isGrupoParentescoAptoBonificacion651(getBindings().getDeclaracion()) &&
                bien.isBienAptoBonificacionDonacionAnterior()) {
            // The bonus for a previous donation needs a bien, a kinship group that
            // CalculosModelo651 accepts for the declaration, and a bien that reports itself apt.
            getJFrame().getPanelBienes().getPanelEdicionBienes()
                    .setEnabledBonificacionDonacionAnterior(true);
        } else {
            getJFrame().getPanelBienes().getPanelEdicionBienes()
                    .setEnabledBonificacionDonacionAnterior(false);
        }
        if (vaciaSeleccionGrupoBien) {
            // Index -1 leaves the group combo with no selection.
            getJFrame().getPanelBienes().getJcmbGrupoBienes().setSelectedIndex(-1);
        }
        getJFrame().getPanelBienes().getJcmbGrupoBienes().setEnabled(habilitaSeleccionGrupoBien);
        // After the panel changes above, the dates are masked again. TAB_BIENES also falls through
        // to the liquidación dates.
        aplicaMascaraFechas(TAB_BIENES);
        getJFrame().getPanelBienes().getPanelEdicionBienes().repaint();
    }

    // Situa la posicion de la carga actual segun la accion indicada
    public void situaPosicionCarga(int accion) {
        // posicionCargaActual indexes the bound bien's cargas, and a value equal to the list size
        // means a new charge. The number field always shows the position plus one. Each move
        // either binds the result of clonarCarga for an existing carga, with the charge type
        // locked, or binds a new carga with the type selectable.
        switch (accion) {
            case POSICION_CARGA_ANTERIOR:
                // With three cargas at position 3, going back gives position 2, shows 3 and binds
                // carga 2. At position 0 the position stays put and the editor switches to
                // entering a charge with the type selectable.
                if (posicionCargaActual != 0) {
                    posicionCargaActual--;
                    getJFrame().getPanelBienes().setEditandoCargas(true);
                    getJFrame().getPanelBienes().setEnabledTipoCarga(false);
                    Carga nuevaCarga = getBindings().getBien().getCarga(posicionCargaActual);
                    getBindings().setCarga(getModuloPASucesiones().clonarCarga(nuevaCarga));
                } else {
                    getJFrame().getPanelBienes().setEditandoCargas(false);
                    getJFrame().getPanelBienes().setEnabledTipoCarga(true);
                }
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJtxfNumeroCarga().setText(Integer.toString(posicionCargaActual + 1));
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJBtnCargaSiguiente().setEnabled(
                                posicionCargaActual < getBindings().getBien().getCargas().size() + 1);
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJBtnCargaAnterior().setEnabled(posicionCargaActual != 0);
                break;
            case POSICION_CARGA_SIGUIENTE:
                // With three cargas, moving on from position 2 gives 3, shows 4 and binds a new
                // carga. From position 0 it gives 1, shows 2 and binds carga 1, and Siguiente
                // stays enabled because 1 is below 3.
                if (posicionCargaActual == getBindings().getBien().getCargas().size() - 1) {
                    posicionCargaActual++;
                    getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                            .getJtxfNumeroCarga()
                            .setText(Integer.toString(getBindings().getBien().getCargas().size() + 1));
                    getJFrame().getPanelBienes().setEditandoCargas(false);
                    getJFrame().getPanelBienes().setEnabledTipoCarga(true);
                    getBindings().setCarga(getModuloPASucesiones().crearNuevaCarga());
                } else {
                    posicionCargaActual++;
                    getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                            .getJtxfNumeroCarga().setText(Integer.toString(posicionCargaActual + 1));
                    getJFrame().getPanelBienes().setEditandoCargas(true);
                    getJFrame().getPanelBienes().setEnabledTipoCarga(false);
                    Carga nuevaCarga = getBindings().getBien().getCarga(posicionCargaActual);
                    getBindings().setCarga(getModuloPASucesiones().clonarCarga(nuevaCarga));
                }
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJBtnCargaSiguiente()
                        .setEnabled(posicionCargaActual < getBindings().getBien().getCargas().size());
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJBtnCargaAnterior().setEnabled(posicionCargaActual != 0);
                break;
            case POSICION_CARGA_FINAL:
                // Jumps to the new-charge slot. With three cargas the position becomes 3 and the
                // field shows 4; Anterior is enabled only if the bien has cargas, and Siguiente is
                // disabled.
                posicionCargaActual = getBindings().getBien().getCargas().size();
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJtxfNumeroCarga().setText(Integer.toString(posicionCargaActual + 1));
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJBtnCargaAnterior().setEnabled(getBindings().getBien().hayCargas());
                getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas()
                        .getJBtnCargaSiguiente().setEnabled(false);
                getJFrame().getPanelBienes().setEditandoCargas(false);
                getJFrame().getPanelBienes().setEnabledTipoCarga(true);
                getBindings().setCarga(getModuloPASucesiones().crearNuevaCarga());
                break;
        }
    }

    /**
     * Actualiza el panel de la liquidaci&oacute;n del modelo
     */
    protected void actualizarPanelLiquidacion() {
        // All changes go to the settlement object of the bound declaration, so the cleared
        // interest and the defaulted amount below stay in the declaration.
        DatosLiquidacion651 datosLiquidacion651 = getBindings().getDeclaracion().getDatosLiquidacion651();
        // Enable liquidacion complementaria
        getJFrame().getPanelLiquidacion().setEnabledComplementaria(
                datosLiquidacion651.getLiquidacionComplementaria());
        // Enable demora
        if (getCalculosModelo().isDemora651(datosLiquidacion651,
                getBindings().getDeclaracion().getDonante().getFechaDevengo())) {
            // Demora is decided from the settlement data and the donante's devengo date. When it
            // does not apply, the late-payment interest is set to null as well as disabled.
            getJFrame().getPanelLiquidacion().habilitaDemora(Boolean.TRUE);
        } else {
            getJFrame().getPanelLiquidacion().habilitaDemora(Boolean.FALSE);
            datosLiquidacion651.setInteresesDemora(null);
        }
        // Ponemos el check de prescrito
        getJFrame().getPanelLiquidacion().setEnabledPrescrito(
                getBindings().getDeclaracion().getDatosLiquidacion651().isPosiblePrescrito());
        // Habilitar el no sujeto si el NIF es de persona fisica
        if (getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().isNifFisica()) {
            // No sujeto is enabled only for a natural-person NIF.
            getJFrame().getPanelLiquidacion().setEnabledNoSujeto(true);
        } else {
            getJFrame().getPanelLiquidacion().setEnabledNoSujeto(false);
        }
        // Enable fuera de plazo
        getJFrame().getPanelLiquidacion().setEnabledFueraPlazo(datosLiquidacion651
                .getFueraPlazo());
        // When not fuera de plazo, its fields are cleared; when it is, the reduced-surcharge check
        // is enabled.
        if (!datosLiquidacion651.getFueraPlazo()) {
            getJFrame().getPanelLiquidacion().getPanelComplementariaFueraPlazo().limpiarFueraPlazo();
        } else {
            getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido()
                    .setEnabled(true);
        }
        // Combo de FormaPago
        if (datosLiquidacion651.getImporteIngreso() == null ||
                ((BigDecimal) datosLiquidacion651.getImporteIngreso()).compareTo(BigDecimal.ZERO) >= 0) {
            // This block runs when the amount is null or not negative, and a null amount is stored
            // as zero. For a negative amount such as -50, the payment combo is neither enabled nor
            // reloaded.
            getJFrame().getPanelLiquidacion().setEnabledFormaPago(Boolean.TRUE);
            getJFrame().getPanelLiquidacion().setIbanEnabled(
                    PASucesionesUtils.isRequeridoCodigoIban(datosLiquidacion651.getFormaPago()));
            BigDecimal importeIngreso = datosLiquidacion651.getImporteIngreso() == null
                    ? BigDecimal.ZERO
                    : (BigDecimal) datosLiquidacion651.getImporteIngreso();
            datosLiquidacion651.setImporteIngreso(importeIngreso);
            // The payment form items offered depend on the amount to pay. The list replaces the
            // items of the COMBO_FORMAS_PAGO adapter, and a reading error is shown in a dialog.
            try {
                // Obtener los items de las formas de pago
                List<Item> sublista = getModuloPASucesiones()
                        .leerItems(getModuloPASucesiones().getItemFormasPago(importeIngreso));
                ComboBoxAdapter cba = getBindings().getComboBoxAdapter(COMBO_FORMAS_PAGO);
                cba.setItems(sublista);
            } catch (ModeloComunException m651e) {
                SwingUtils.mostrarDialogoError(getJFrame(), m651e.getMessage());
            }
        }
        // Only the liquidación dates are masked here, since TAB_LIQUIDACION is the last case of
        // aplicaMascaraFechas.
        aplicaMascaraFechas(TAB_LIQUIDACION);
    }

    /**
     * Actualiza los datos relativos a la liquidaci&oacute;n
     */
    public void actualizarDatosLiquidacion() {
        // Queued on the Swing event thread: the settlement is completed again, the panel refreshed
        // and the declaration revalidated, in that order, so the messages reflect the new figures.
        // A failure is only logged, with its full stack trace.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    getModuloPASucesiones().completarDatosLiquidacion651(getBindings().getDeclaracion());
                    actualizarPanelLiquidacion();
                    getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
                    getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
                } catch (final ModeloComunException mse) {
                    getLog().fatal("No se han podido actualizar los intereses de demora de la liquidación: " + ExceptionUtils.getFullStackTrace(mse));
                }
            }
        });
    }

    // Habilita la fecha de nacimiento del usufructuario y la duracion del usufructo
    // segun la clase de usufructo y el derecho donado
    public void habilitarDatosUsufructo(Bien bien) {
        // Both flags start false and stay false when no clase de usufructo is set.
        boolean enabledFecha = false;
        boolean enabledDuracion = false;
        if (StringUtils.isNotEmpty(bien.getDatosUsufructo().getClaseUsufructo())) {
            // The usufructuario birth date is enabled only for a usufructo that is neither
            // temporal nor uso y habitación temporal and whose donated right is nuda propiedad;
            // every other branch leaves it false.
            if ((!bien.getDatosUsufructo().isUsufructoTemporal() && !bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal())) {
                // Tipo derecho donado
                if (bien.isDerechoDonadoNudaPropiedad()) {
                    enabledFecha = true;
                } else if (bien.isDerechoDonadoUsufructoOUsoHabitacion()) {
                    enabledFecha = false;
                } else if (bien.isDerechoDonadoPlenoDominio()) {
                    enabledFecha = false;
                }
            } else {
                enabledFecha = false;
            }
            // Duration is enabled for any of the four temporal usufructo classes.
            if (bien.getDatosUsufructo().isUsufructoTemporal()
                    || bien.getDatosUsufructo().isUsufructoVitalicioTemporal()
                    || bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal()
                    || bien.getDatosUsufructo().isUsufructoUsoYHabitacionVitalicioYTemporal()) {
                enabledDuracion = true;
            } else {
                enabledDuracion = false;
            }
        }
        getJFrame().getPanelBienes().getPanelEdicionBienes().setEnabledDuracionUsufructo(enabledDuracion);
        getJFrame().getPanelBienes().getPanelEdicionBienes()
                .setEnabledFechaNacimientoUsufructuario(enabledFecha);
        // The bien's group must match a GrupoBien constant name for valueOf to succeed. An empty
        // or unknown value throws IllegalArgumentException, and a null one NullPointerException.
        setEnabledValorDeclaradoDonacion(Bien.GrupoBien.valueOf(bien.getGrupoBien()));
    }

    /**
     * @param grupo
     */
    public void setEnabledValorDeclaradoDonacion(Bien.GrupoBien grupo) {

        // The flag comes from the bound bien, not from a parameter: it is true only when
        // titularidad is NP and no clase de usufructo is set. The group passed in goes to the
        // panel unchanged.
        getJFrame().getPanelBienes().getPanelEdicionBienes().setEnabledValorDeclaradoDonacion(grupo,
                "NP".equals(getBindings().getBien().getTitularidadDonante()) &&
                        StringUtils.isEmpty(getBindings().getBien().getDatosUsufructo().getClaseUsufructo()));
    }

    /**
     * Actualiza los notarios
     */
    public void actualizarCombosNotarios() {
        // actualizo notario contribuyente
        if (getBindings().getDeclaracion().getDatosDocumento().isDocumentoNotarial()) {
            // The notary list is rebuilt from the document date, parsed as dd/MM/yyyy, and its
            // province and municipality. The combo's selected item then becomes notarioAutoridad,
            // so a selection must exist.
            actualizarListaComboNotarios(
                    FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento(), "dd/MM/yyyy"),
                    getBindings().getDeclaracion().getDatosDocumento().getCodigoProvincia(),
                    getBindings().getDeclaracion().getDatosDocumento().getCodigoMunicipio(),
                    getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_NOTARIOS));
            getBindings().getDeclaracion().getDatosDocumento()
                    .setNotarioAutoridad(getJFrame().getPanelContribuyente().getPanelDatosDocumento()
                            .getJcmbNotario().getSelectedItem().toString());
        }
        // Actualizo notario Acumulacion de donaciones si el documento es notarial
        if (getBindings().getBien().isBienAcumulacionDonaciones() &&
                getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()) {
            // Same refresh for the bien's acumulación de donaciones when its escritura is
            // notarial. The condition reads getBien, while the selection is written into
            // getBienActual.
            actualizarListaComboNotarios(
                    FechaUtils.getFechaDesdeString(getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(), "dd/MM/yyyy"),
                    getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoProvincia(),
                    getBindings().getBien().getAcumulacionDonaciones().getDatosEscritura().getCodigoMunicipio(),
                    getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES));
            getBindings().getBienActual().getAcumulacionDonaciones().getDatosEscritura()
                    .setNotarioAutoridad(getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelAcumulacionDonaciones()
                            .getPanelDatosEscritura().getJcmbNotario().getSelectedItem().toString());
        }
    }

    /**
     * @return the hayCambioCarga
     */
    public boolean getHayCambioCarga() {
        return hayCambioCarga;
    }

    /**
     * @param hayCambioCarga the hayCambioCarga to set
     */
    public void setHayCambioCarga(boolean hayCambioCarga) {
        // cargarDeclaracion resets this to false on every load.
        this.hayCambioCarga = hayCambioCarga;
    }

    /**
     * @return the posicionCargaActual
     */
    public int getPosicionCargaActual() {
        return posicionCargaActual;
    }

    /**
     * @param posicionCargaActual the posicionCargaActual to set
     */
    public void setPosicionCargaActual(int posicionCargaActual) {
        // No bounds check here; situaPosicionCarga reads the value as lying between 0 and the
        // number of cargas of the bound bien.
        this.posicionCargaActual = posicionCargaActual;
    }

    private CalculosModelo651 getCalculosModelo() {
        // The calculation helper is taken from the shared module on every call.
        return getModuloPASucesiones().getCalculosModelo651();
    }

    /**
     * Devuelve el logger
     *
     * @return {@link Logger}
     */
    public Logger getLog() {
        // Recreates the logger if the static field has been cleared.
        if (log == null) {
            log = LogManager.getLogger(PAModelo651Base.class);
        }
        return log;
    }

}
