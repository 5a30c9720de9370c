package org.bravanor.ext.pa.mod620;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.mod620.vista.dialogos.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo620 extends PAModeloTransmisiones {

    static Logger log = Logger.getLogger(PAModelo620.class);
    private static boolean CONTRATO = false;

    protected Bindings620 bindings = null;
    JFrameModelo620 jframe = null;
    public List<DeclaracionResumida> resumenes = null;

    // Tabla de conversión de las acciones a los casos de accionBotonesAplicacion
    private static int[] $SWITCH_TABLE$org$bravanor$ext$pa$transmisiones$comun$vista$JFrameModeloTransmisiones$Accion;

    // Devuelve el combo municipio de la transmisión de la que estoy en su pestaña
    private ComboBoxAdapter obtenerComboMunicipio() {

        // The selected tab decides which combo is returned: tab 1 gives 1, tab 2 gives 3, tab 3
        // gives 5 and tab 6 gives 26. Any other tab returns null, so callers must handle null.
        switch (jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {

            case 1:
                return bindings.getComboBoxAdapter(1);
            case 2:
                return bindings.getComboBoxAdapter(3);
            case 3:
                return bindings.getComboBoxAdapter(5);
            case 6:
                return bindings.getComboBoxAdapter(26);
            default:
                return null;
        }
    }

    // Devuelve el combo código postal de la transmisión de la que estoy en su pestaña
    private ComboBoxAdapter obtenerComboCodigoPostal() {

        // Only tabs 1, 2 and 3 have a postal code combo. Tab 6 has a municipality combo but gets
        // null here.
        switch (jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {

            case 1:
                return bindings.getComboBoxAdapter(2);
            case 2:
                return bindings.getComboBoxAdapter(4);
            case 3:
                return bindings.getComboBoxAdapter(6);
            default:
                return null;
        }
    }

    /**
     * Indica si alguno de los mensajes tiene un código de error entre 14100 y 17299
     * @throws ModeloComunException si no se pueden obtener los mensajes
     * @return true si hay alguno de esos errores, y false en caso contrario
     */
    protected boolean isHabilitaVentanaMensaje() throws ModeloComunException {

        Number codigoErrorNumerico = 0;

        // This also replaces the inherited mensajes field with the list just read, so callers see
        // the latest messages after this call.
        mensajes = Locator.getPA().getMensajes();

        for (Iterator iterator = mensajes.iterator(); iterator.hasNext();) {

            Mensaje mensaje = (Mensaje) iterator.next();
            // Drops the first two characters of the code and keeps the rest as the number, e.g.
            // "AB15000" gives "15000", which falls in the range. Every message must have a
            // non-null code, because length() is called on it directly.
            String codigoError = StringUtils.mid(mensaje.getCodigo(), 2, mensaje.getCodigo().length());
            codigoErrorNumerico = ConversorNumericoTransmisiones.impTypeToNumber(codigoError, 0);
            /* ERRORES CON LOS QUE SE CALCULA LA AUTOLIQUIDACION */
            if (codigoErrorNumerico.intValue() >= 14100 && codigoErrorNumerico.intValue() <= 17299) {
                return true;
            }
        }

        return false;
    }

    /**
     * Calcula el valor sin motor de la embarcación
     */
    private void getValorSinMotor() {
        // The service is called only when all four inputs pass validation. Otherwise the previous
        // value is set to null so a stale result is not kept.
        if (bindings.getDeclaracion().isFechaDevengo("77", 0, false)
                && bindings.getDeclaracion().getMedioTransporte().isAnnoFabricacion("77", false)
                && bindings.getDeclaracion().getMedioTransporte().isFechaMatriculacion(bindings.getDeclaracion().getFechaDevengo(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(), "77", 0, false)
                && StringUtils.isNotEmpty(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion())) {
            // EXISTEN LOS 4 VALORES NECESARIOS PARA INVOCAR AL SERVICIO getValorBaseEmbarcacionSinMotor
            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(
                    Locator.getPA().getValorBaseEmbarcacionSinMotor(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion(),
                    bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion(),
                    bindings.getDeclaracion().getFechaDevengo(),
                    (BigDecimal) bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia()));
        }
        else {
            // SE BORRA EL ÚLTIMO VALOR SIN MOTOR OBTENIDO
            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(null);
        }
    }

    /**
     * Indica si hay cuota fija disponible para el vehículo
     */
    private void getDeterminarCuotaFija() {

        // Disabled first, so that any failed condition leaves fixed quota unavailable. Only the
        // service answer can enable it.
        jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledCuotaFija(false);

        if (bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta() // 1. la autoliquidación debe ser sujeta
                && "40".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo()) // 1.1 el tipo de vehículo debe ser el 40
                && !bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().isVehiculoHistorico() // 1.2 el vehiculo no puede ser histórico
                && !bindings.getDeclaracion().isSustituyeSiniestrado() //2. no se sustituye un medio de transporte siniestrado
                && bindings.getDeclaracion().isFechaDevengo("77", 0, false) // 3. la fecha de devengo es correcta
                && bindings.getDeclaracion().getMedioTransporte().isAnnoFabricacion("77", false) // 4. el año de fabricación es correcto...
                && bindings.getDeclaracion().getMedioTransporte().isFechaMatriculacion(bindings.getDeclaracion().getFechaDevengo(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(), "77", 0, false)) { //...y la fecha de matriculación también

            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledCuotaFija(Locator.getPA().getPosibilidadCuotaFija(
                    bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(),
                    bindings.getDeclaracion().getFechaDevengo(),
                    bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion()));
        }
    }

    /**
     * Evento al seleccionar una operación sobre la declaración actual
     *
     * @param ae evento generado por Swing
     */
    @Override
    public void actionPerformed(ActionEvent ae) {

        super.actionPerformed(ae);
        log.trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");

        // Unnamed sources are ignored once the superclass has handled them. The name is needed
        // below to look up the action.
        if (((Component) ae.getSource()).getName() == null) {
            return;
        }

        /*Desde este momento cualquier campo de texto desde donde se genere el evento del menu emergente obtienen los metodos copiar, cortar y pegar para los campos IBAN*/
        if (((Component) ae.getSource()).getName().equals(SwingUtils.Accion.MENU_COPIAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(SwingUtils.Accion.MENU_CORTAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(SwingUtils.Accion.MENU_PEGAR_IBAN.toString())) {

            // Obtenemos el componentPopupMenu y la referencia al campo de texto en el cual se selecciono el menu emergente.
            Component componente = ((Component) ae.getSource());
            // Assumes the menu item sits directly inside a JPopupMenu opened on a JTextField. Any
            // other layout fails with a ClassCastException.
            JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
            JTextField jtxfCampoIban = (JTextField) menuEmergente.getInvoker();

            // Miramos a qué panel pertenece el menuEmergente
            if (((Component) ae.getSource()).getParent() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getMenuEmergente()) {
                // Menu panel Resultado del Ingreso
                SwingUtils.accionMenuEmergenteIban(jtxfCampoIban, obtenerArrayIban(), SwingUtils.Accion.valueOf(((Component) ae.getSource()).getName()).ordinal());
            }
        } else {
            // Cualquier otra opción desde donde se genere el evento
            accionBotonesAplicacion(ae);
        }
    }

    private ArrayList<JTextField> obtenerArrayIban() {

        // A new list on each call, holding the six IBAN fields in order from 01 to 06.
        ArrayList<JTextField> jtxfIban = new ArrayList<JTextField>();

        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06());

        return jtxfIban;
    }

    /**
     * Evento al seleccionar una operación sobre la declaración actual
     *
     * @param ae evento generado por Swing
     */
    public void accionBotonesAplicacion(ActionEvent ae) {


        // Cleared at the start of every action, so it only stays true for the action that sets it
        // in case 12. It is static, so every instance of this class shares it.
        CONTRATO = false;

        // Throws IllegalArgumentException if the component name is not the name of an Accion
        // constant.
        JFrameModeloTransmisiones.Accion accion = JFrameModeloTransmisiones.Accion.valueOf(((Component) ae.getSource()).getName());
        // Los casos son las posiciones que la tabla de conversión asigna a cada acción
        switch ($SWITCH_TABLE$org$bravanor$ext$pa$transmisiones$comun$vista$JFrameModeloTransmisiones$Accion()[accion.ordinal()]) {
            case 1:
                botonNuevaAutoliquidacion();
                break;
            case 2:
                botonCopiaAutoliquidacion();
                break;
            case 4:
                botonAbrirAutoliquidacion();
                break;
            case 5:
                botonGuardarAutoliquidacion();
                break;
            case 6:
                /*Una declaracion esta cargada*/
                if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
                    eliminarDeclaracionCargada();
                } else {// Eliminar declaraciones almacenadas seleccionándolas en un diálogo
                    eliminarDeclaracionAlmacenada();
                }
                break;
            case 7:
                salir();
                break;
            case 8:
                generarPresentacion(accion);
                break;
            case 10:
                generarPresentacion(accion);
                break;
            case 12:
                CONTRATO = true;
                botonContratoCompraVenta();
                break;
            case 13:
                generarPresentacionTelematica(accion);
                break;
            case 14:
                File directorioJar = PAUtils.getDirectorioJar();
                // Falls back to the working directory when the jar directory is unknown. For
                // example, "/opt/app" and model "620" give "/opt/app/Manual_Modelo_620.pdf".
                File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + "/Manual_Modelo_" + Locator.getPA().getModelo() + ".pdf");
                try {
                    // If the manual is missing, nothing happens and no message is shown.
                    if (fayuda.exists()) {
                        if (3 == PAUtils.getSistemaOperativo()) { // Mac
                            // Passing a String array keeps a path with spaces as a single
                            // argument.
                            Runtime.getRuntime().exec(new String[]{"/usr/bin/open", fayuda.getAbsolutePath()});
                        } else if (2 == PAUtils.getSistemaOperativo()) {
                            Desktop.getDesktop().open(fayuda);
                        } else { // Windows
                            Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath()});
                        }
                    }
                } catch (Exception e) {
                    log.error(e + ": " + ExceptionUtils.getFullStackTrace(e));
                    SwingUtils.mostrarDialogoAceptar(jframe, "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
                }
                break;
            case 15:
                PortadaForm portada = crearPortada();
                portada.setVisible(true);
                SwingUtils.centrar(portada);
                break;
            // The four option buttons share one handler; the action tells nuevaAutoliquidacion
            // which option was chosen.
            case 16: // boton opción 1
                nuevaAutoliquidacion(accion);
                break;
            case 17: // boton opción 2
                nuevaAutoliquidacion(accion);
                break;
            case 18: // boton opción 3
                nuevaAutoliquidacion(accion);
                break;
            case 19: // boton opción 4
                nuevaAutoliquidacion(accion);
                break;
            case 20:
                generarPresentacionContrato(accion);
                break;
            case 21:
                botonCancelarImpresionContrato();
                break;
            case 22:
                // The action command carries what to do with the date picked in the window.
                String accionFecha = ae.getActionCommand(); // Accion al seleccionar una fecha en una ventana
                accionSegunFechaSeleccionada(accionFecha);
                try {
                    if (CONTRATO) {
                        Locator.getPA().isContratoValido(bindings.getDeclaracion());
                        jframe.getPanelMensajes().getJTable().clearSelection();
                        jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes()); // Actualizamos los mensajes de errores
                    } else {
                        Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                        jframe.getPanelMensajes().getJTable().clearSelection();
                        jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes()); // Actualizamos los mensajes de errores
                    }
                } catch (ModeloComunException mce) {
                    SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inicializa la declaración del formulario
     */
    public void botonNuevaAutoliquidacion() {

        Boolean continuarAccion = Boolean.TRUE;

        if (requiereAccionGuardar()) {
            // Closing the dialog and Cancel both abort; Yes and No let the new declaration go
            // ahead.
            switch (SwingUtils.mostrarDialogo(jframe, "<html>La autoliquidación actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
                case (JOptionPane.CLOSED_OPTION):
                    continuarAccion = Boolean.FALSE;
                    break;
                case (JOptionPane.YES_OPTION):
                    try {
                        continuarAccion = Boolean.TRUE;
                        // Saved synchronously here. The summaries are reloaded so later dialogs
                        // include this declaration.
                        Locator.getPA().guardar(bindings.getDeclaracion());
                        setFechaUltimaModificacion(bindings.getDeclaracion().getFechaUltimaModificacion());
                        resumenes = Locator.getPA().leerResumenes();
                    } catch (Exception e) {
                        SwingUtils.mostrarDialogoError(jframe, e.getMessage());
                        // If saving fails, the current declaration is kept and no new one is
                        // created.
                        return;
                    }
                    break;
                case (JOptionPane.NO_OPTION):
                    // Records the declaration's own date as the last saved one without storing
                    // anything.
                    setFechaUltimaModificacion(bindings.getDeclaracion().getFechaUltimaModificacion());
                    continuarAccion = Boolean.TRUE;
                    break;
                case (JOptionPane.CANCEL_OPTION):
                    continuarAccion = Boolean.FALSE;
                    break;
                default:
                    break;
            }
        }

        // Unboxing is safe because every branch leaves this non-null.
        if (continuarAccion) {

            Declaracion declaracion = new Declaracion();

            bindings.setDeclaracion(declaracion);

            deshabilitarPaneles();
        }
    }

    /**
     * Realiza la copia de la autoliquidación seleccionada
     */
    public void botonCopiaAutoliquidacion() {

        Boolean continuarAccion = Boolean.TRUE;

        DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Copiar", "Copiar autoliquidación", getImagenEscudo());
        SwingUtils.centrar(jframe, dialogo);
        dialogo.setVisible(true);

        if (dialogo.getIdentificador() != null) {

            log.info("autoliquidación seleccionada para copiar [identificador = " + dialogo.getIdentificador());

            // Stays null when no save prompt was shown; TRUE or FALSE records the user's answer.
            // The worker receives it with the identifier.
            Boolean requiereGuardado = null;

            if (requiereAccionGuardar()) {
                switch (SwingUtils.mostrarDialogo(jframe, "<html>La autoliquidación actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
                    case (JOptionPane.CLOSED_OPTION):
                        continuarAccion = Boolean.FALSE;
                        break;
                    case (JOptionPane.YES_OPTION):
                        requiereGuardado = Boolean.TRUE;
                        break;
                    case (JOptionPane.NO_OPTION):
                        requiereGuardado = Boolean.FALSE;
                        break;
                    case (JOptionPane.CANCEL_OPTION):
                        continuarAccion = Boolean.FALSE;
                        break;
                    default:
                        break;
                }
            }

            if (continuarAccion) {

                boolean esDialogoProgresoVisible = false;
                for (DeclaracionResumida resumen : resumenes) {
                    if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                        // The progress dialog is shown only when the selected summary's number is
                        // above 50, e.g. 51 shows it and 50 does not.
                        if (resumen.getNumero() > 50) {
                            esDialogoProgresoVisible = true;
                        }
                        break;
                    }
                }

                // Editing is disabled before the worker starts, so the form cannot change while
                // the action runs.
                jframe.habilitarEdicion(false);
                getDialogoProgreso().setVisible(esDialogoProgresoVisible);

                AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.NUEVA_AUTOLIQUIDACION_COPIA, new Object[]{requiereGuardado, dialogo.getIdentificador()});
                worker.execute();
            }
        }
    }

    /**
     * Muestra las autoliquidaciones disponibles y carga la elegida desde el
     * sistema de almacenamiento
     */
    public void botonAbrirAutoliquidacion() {

        Boolean continuarAccion = Boolean.TRUE;

        // With no summaries, or a null list, only an informational message is shown.
        if (resumenes != null && resumenes.size() > 0) {

            for (DeclaracionResumida resumen : resumenes) {
                log.info(resumen);
            }

            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Abrir", "Abrir autoliquidación", getImagenEscudo());
            SwingUtils.centrar(jframe, dialogo);
            dialogo.setVisible(true);

            if (dialogo.getIdentificador() != null) {

                log.info("autoliquidación seleccionada para abrir [identificador = " + dialogo.getIdentificador());

                Boolean requiereGuardado = null;

                if (requiereAccionGuardar()) {
                    switch (SwingUtils.mostrarDialogo(jframe, "<html>La autoliquidación actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
                        case (JOptionPane.CLOSED_OPTION):
                            continuarAccion = Boolean.FALSE;
                            break;
                        case (JOptionPane.YES_OPTION):
                            requiereGuardado = Boolean.TRUE;
                            break;
                        case (JOptionPane.NO_OPTION):
                            requiereGuardado = Boolean.FALSE;
                            break;
                        case (JOptionPane.CANCEL_OPTION):
                            continuarAccion = Boolean.FALSE;
                            break;
                        default:
                            break;
                    }
                }

                if (continuarAccion) {
                    boolean esDialogoProgresoVisible = false;
                    for (DeclaracionResumida resumen : resumenes) {
                        if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                            if (resumen.getNumero() > 50) {
                                esDialogoProgresoVisible = true;
                            }
                            break;
                        }
                    }

                    jframe.habilitarEdicion(false);
                    getDialogoProgreso().setVisible(esDialogoProgresoVisible);

                    AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.ABRIR, new Object[]{requiereGuardado, dialogo.getIdentificador()});
                    worker.execute();
                }
            }
        } else {
            // Reached only when there is nothing stored to open.
            JOptionPane.showMessageDialog(jframe, "No hay autoliquidaciones almacenadas");
        }
    }

    /**
     * Elimina la autoliquidacion que se ha cargado el flujo principal de la aplicación
     */
    public void eliminarDeclaracionCargada() {

        // No moves on to choosing another declaration, and Cancel confirms the cancellation.
        // Closing the dialog falls through to default and does nothing.
        switch (SwingUtils.mostrarDialogo(jframe, "<html>¿Desea eliminar la autoliquidación actual?<br/><br/>(Pulse <u>[No]</u> si desea seleccionar<br/>otra autoliquidación para eliminar)</html>")) {
            case (JOptionPane.YES_OPTION):
                // Eliminar la autoliquidación actual sin necesidad de seleccionarla
                log.info("autoliquidación seleccionada para eliminar [identificador = " + bindings.getDeclaracion().getIdentificador());

                jframe.habilitarEdicion(false);
                getDialogoProgreso().setVisible(true);

                AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.ELIMINAR, new Object[]{bindings.getDeclaracion().getIdentificador()});
                worker.execute();

                // Runs straight after execute(), without waiting for the worker to finish.
                deshabilitarPaneles();

                break;
            case (JOptionPane.NO_OPTION):
                // Seleccionar otra autoliquidación para eliminar
                eliminarDeclaracionAlmacenada();

                break;
            case (JOptionPane.CANCEL_OPTION):
                // Cancela
                log.info("eliminación de la autoliquidación actual cancelada");
                SwingUtils.mostrarDialogoAceptar(jframe, "<html>Eliminación cancelada por el usuario</html>");
                break;
            default:
                break;
        }
    }

    /**
     * Elimina la autoliquidacion almacenada que se seleccione en el diálogo
     */
    public void eliminarDeclaracionAlmacenada() {

        // With no stored declarations this method does nothing and shows no message.
        if (resumenes != null && resumenes.size() > 0) {

            for (DeclaracionResumida resumen : resumenes) {
                log.info(resumen);
            }

            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Eliminar", "Eliminar autoliquidación", getImagenEscudo());
            SwingUtils.centrar(jframe, dialogo);
            dialogo.setVisible(true);

            if (dialogo.getIdentificador() != null) {

                // OK_OPTION and YES_OPTION share the same value in JOptionPane, so this matches
                // the Yes answer.
                if (SwingUtils.mostrarDialogoSiNo(jframe, "<html>¿ Está seguro que desea eliminar la autoliquidación ?</html>") == JOptionPane.OK_OPTION) {

                    log.info("autoliquidación seleccionada para eliminar [identificador = " + dialogo.getIdentificador());

                    jframe.habilitarEdicion(false);
                    getDialogoProgreso().setVisible(true);

                    AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.ELIMINAR, new Object[]{dialogo.getIdentificador()});
                    worker.execute();

                    // Panels are disabled only when the deleted declaration is the one currently
                    // loaded.
                    if (dialogo.getIdentificador().equals(bindings.getDeclaracion().getIdentificador())) {
                        deshabilitarPaneles();
                    }
                } else {
                    //No hay que eliminar nada. Hemos cancelado.
                    log.info("eliminación cancelada");
                    SwingUtils.mostrarDialogoAceptar(jframe, "<html>Eliminación cancelada por el usuario</html>");
                }
            }
        }
    }

    /**
     * Guarda la autoliquidación si ha cambiado desde la última modificación
     */
    public void botonGuardarAutoliquidacion() {

        // The save runs only when the recorded date and the declaration's date differ.
        if (getFechaUltimaModificacion() != bindings.getDeclaracion().getFechaUltimaModificacion()) {

            jframe.habilitarEdicion(false);
            getDialogoProgreso().setVisible(true);

            // GUARDAR takes no arguments; the worker is given null.
            AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.GUARDAR, null);
            worker.execute();
        }
    }
}
