/*
 * Handles the menu and toolbar actions of the modelo 600 window. Each Swing event is routed by the
 * name of its source component: IBAN popup items edit the six IBAN fields, and every other name
 * becomes an Accion constant that picks a handler. Handlers ask the user through modal dialogs,
 * check for unsaved changes and validate the loaded declaration. Long work then goes to
 * AccionWorker with an Object[] of arguments, after editing is disabled and the progress dialog is
 * shown. State is shared through PAModelo600Base: the cached summary list, the last-saved
 * modification date compared against the declaration's, the oat flag and the data bindings.
 */
package org.bravanor.ext.pa.mod600;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.utils.PAUtils600;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.dialogos.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones.Accion;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoStringExterno;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * A single listener instance serves many components, so the component name, not the source object,
 * decides what runs. Everything it reads or changes goes through the PAModelo600Base passed to the
 * constructor.
 */
public class ControladorActionPerformedBase implements ActionListener {
    /**
     * Static and created lazily by getLog(), so every instance of the listener writes to one
     * logger.
     */
    static Logger log = null;
    private PAModelo600 paModelo600 = null;
    /**
     * The only source of the frame, bindings, summaries and progress dialog used by the handlers.
     * It is set once in the constructor.
     */
    private PAModelo600Base paModelo600Base = null;
    /**
     * Swing HTML for the notice shown after an official paper presentation is generated. The
     * &nbsp; runs and <br/> tags set the spacing and line breaks inside the dialog label.
     */
    String msgDocumentacionAnexa = "<html><b>IMPORTANTE</b><br/><br/>Compruebe  que los c\u00f3digos de puntos &nbsp; "
            + "aparecen &nbsp; impresos de &nbsp; forma clara en la \u00faltima hoja <br/>de la &nbsp; autoliquidaci\u00f3n. "
            + "Estos &nbsp; c\u00f3digos &nbsp; son &nbsp; muy &nbsp; importantes &nbsp; para &nbsp; agilizar &nbsp; el tratamiento"
            + "<br/>informatizado de la misma, por lo que es imprescindible su presentaci\u00f3n junto con las"
            + " &nbsp; dem\u00e1s<br/>hojas del modelo.<br/><br/>Si necesita corregir la autoliquidaci\u00f3n una vez &nbsp; impresa, "
            + "no lo haga &nbsp; sobre el papel. Realice las<br/>modificaciones en el programa y vuelva a imprimirla."
            + "<br/><br/><b>NO OLVIDE</b><br/><br/>- Firmar la autoliquidaci\u00f3n.<br/><br/>- Aportar la siguiente "
            + "documentaci\u00f3n:<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Original y copia simple del documento en el "
            + "que conste o se &nbsp; relacione el &nbsp; acto o contrato<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
            + "que origine el tributo.<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Fotocopia del N.I.F. / N.I.E del "
            + "&nbsp; sujeto pasivo y &nbsp; fotocopia del N.I.F. / N.I.E &nbsp; del transmitente<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; u otro interviniente."
            + "<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Si se acoge al PAGO FRACCIONADO aportar el formulario de la "
            + "Solicitud de Fraccionamiento<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; del Pago."
            + "<br/><br/>- Si se beneficia de tipo impositivo, (cero), motivado por los efectos de la erupci\u00f3n del "
            + "volc\u00e1n de<br/>&nbsp;&nbsp;La Palma del 19/09/2021, &nbsp; junto &nbsp; al &nbsp; resto "
            + "&nbsp; de &nbsp; la &nbsp; documentaci\u00f3n exigida &nbsp; deber\u00e1 &nbsp; adjuntar<br/>"
            + "&nbsp;&nbsp;de forma obligatoria:<br/><br/>"
            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Escritura u otro documento que acredite la titularidad del bien destru\u00eddo.<br/>"
            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; + Justificante de su destrucci\u00f3n por los efectos de la erupci\u00f3n del "
            + "volc\u00e1n de<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; La Palma del 19/09/2021."
            + "<br/><br/></html>";

    /**
     * Only stores the model; a null argument fails later, on the first event, when a getter
     * dereferences it.
     */
    public ControladorActionPerformedBase( PAModelo600Base paModelo600Base ){
        this.paModelo600Base = paModelo600Base;
    }

    /**
     * Entry point for every registered component. The source is cast to Component, so it only
     * works for listeners attached to Swing components that carry a name set with setName.
     */
    @Override 
    public void actionPerformed(ActionEvent ae ) {
        // Logs both the component name and the source's toString, to trace which control fired.
        getLog().trace( new StringBuilder("actionPerformedBase [name=").
                   append(((Component)ae.getSource()).getName()).append(", ").
                   append(ae.getSource()).append("]").toString() );
        // A component without a name (null or "") has no action mapped to it, so the event is
        // dropped here before any enum lookup can fail.
        if( StringUtils.isEmpty(((Component)ae.getSource()).getName())){ return; }
        // IBAN copy, cut and paste are only honoured while the first IBAN field is editable. When
        // it is not, these names fall through to the toolbar branch like any other name.
        if((((Component)ae.getSource()).getName().equals( SwingUtils.Accion.MENU_COPIAR_IBAN.toString())||
                ((Component)ae.getSource()).getName().equals( SwingUtils.Accion.MENU_CORTAR_IBAN.toString()) ||
                ((Component)ae.getSource()).getName().equals( SwingUtils.Accion.MENU_PEGAR_IBAN.toString())) && 
                getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01().isEditable()) {
            // The menu item's parent is cast to JPopupMenu, and the popup's invoker is the text
            // field that was right-clicked. This assumes the item lives directly inside a popup
            // opened on a JTextField.
            Component    componente = (Component)ae.getSource();
            JPopupMenu   menuEmergente = (JPopupMenu)componente.getParent();
            JTextField   jtxfCampoIban = (JTextField)menuEmergente.getInvoker();

            // Acts only when the item belongs to the popup owned by the payment result panel,
            // compared by identity. Popups elsewhere that reuse the same item names are ignored.
            if( ((Component)ae.getSource()).getParent()==getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getMenuEmergente() ) {
                // The name is turned back into SwingUtils.Accion and into its string, and passed
                // with all six IBAN fields, so the helper can spread or gather the IBAN across the
                // split fields.
                SwingUtils.accionMenuEmergenteIban( jtxfCampoIban, obtenerArrayIban(), SwingUtils.Accion.valueOf(((Component)ae.getSource()).getName()).toString() );
            }         
        }
        else {
            // Any other named component is treated as a toolbar or menu button of the
            // transmissions Accion enum.
            accionBotonesBarraHerramientas(ae);
        }
    }	

    /**
     * Returns the six IBAN text fields in the order 01 to 06. The helper that receives them
     * depends on this order to read or write the IBAN piece by piece.
     */
    private ArrayList<JTextField> obtenerArrayIban() {
        ArrayList<JTextField> jtxfIban = new ArrayList<JTextField>();
        jtxfIban.add( getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01() );
        jtxfIban.add( getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02() );
        jtxfIban.add( getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03() );
        jtxfIban.add( getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04() );
        jtxfIban.add( getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05() );
        jtxfIban.add( getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06() );
        return jtxfIban;
    }

    /**
     * The component name must match a JFrameModeloTransmisiones.Accion constant exactly;
     * Enum.valueOf throws IllegalArgumentException for any other name. Known constants without a
     * case fall to the default and do nothing.
     */
    public void accionBotonesBarraHerramientas(ActionEvent ae) {
        Accion accion = Accion.valueOf( ((Component)ae.getSource()).getName() );
        switch (accion) {
        case NUEVA_AUTOLIQUIDACION_VACIA:
            botonNuevaAutoliquidacion();
            break;
        case NUEVA_AUTOLIQUIDACION_COPIA:
            botonCopiaAutoliquidacion();
            break;   
        case NUEVA_AUTOLIQUIDACION_COPIA_SUJETOPASIVO:
            botonCopiaAutoliquidacionRelacionNif();
            break;
        case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
            botonNuevaCopiaDatosIdentificativos();
            break;	
        case NUEVA_COPIA_DATOS_IDENTIFICATIVOS_SUJETOPASIVO:
            botonNuevaCopiaDatosIdentificativosRelacionNif();
            break;
        case ABRIR:
            botonAbrirAutoliquidacion();
            break;  
        case ABRIR_SUJETOPASIVO:
            botonAbrirRelacionNifAutoliquidacion();
            break;	
        case GUARDAR: 
            botonGuardarAutoliquidacion();
            break;	
        case ELIMINAR:
            // A non-empty identifier marks a declaration that is loaded and saved. In that case
            // deletion starts by offering that declaration; with no identifier it goes straight to
            // choosing from the stored list.
            if( StringUtils.isNotEmpty( getBindings().getDeclaracion().getIdentificador() ) ) {
                // muestro un dialogo que permita eliminar la autoliquidación actual
                eliminarDeclaracionCargada();
            } else {
                // muestro el seleccionador de autoliquidaciones
                eliminarDeclaracionAlmacenada();
            }
            break;  
        case SALIR:
            // Exiting, including any unsaved-change handling, is handled entirely by the model.
            getPAModelo600Base().salir();
            break;
        case BORRADOR:
        case PRESENTACION_PRESENCIAL:
            // Draft and official paper presentation share one generator, which reads the action to
            // choose titles, messages and the extra payment checks.
            generarPresentacion( accion );
            break;
        case PRESENTACION_TELEMATICA:
            generarPresentacionTelematica( accion );   
            break;
        case CONFIGURACION_PROXY:
            // The dialog starts from the current service configuration. The code only acts on its
            // result after setVisible returns, so the dialog is expected to block until it is
            // closed.
            DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(
                    getPAModelo600Base().getServicio().getDatosConfiguracionServicio() );
            SwingUtils.centrar(getPAModelo600Base().getJFrame(), dialogoProxy);
            dialogoProxy.setVisible(true);
            // Only an accept result applies the new settings. The edited configuration goes to the
            // worker as its single argument, and cancelling leaves the service untouched.
            if( DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion() ) {
                new AccionWorker(getPAModelo600Base(), Accion.CONFIGURACION_PROXY, new Object[]{dialogoProxy.getDatosConfiguracion()}).execute();
            }
            break;
        case SERVICIO_ACTUALIZACION_RECURSOS:
            // The progress dialog is shown before the worker starts so the user sees activity
            // during the update. The worker receives no arguments.
            getPAModelo600Base().getDialogoProgreso().setVisible(true);
            new AccionWorker(getPAModelo600Base(), Accion.SERVICIO_ACTUALIZACION_RECURSOS, null).execute();
            break;
        case AYUDA:
            // The manual is looked up next to the application jar, or in the current directory
            // when the jar location is unknown. For example, a jar directory /opt/app and a model
            // M give /opt/app/Manual_Modelo_M.pdf.
            File directorioJar = PAUtils.getDirectorioJar();
            //se llama al manual del modelo
            File fayuda = new File( new StringBuilder( ( directorioJar != null?directorioJar.getAbsolutePath():"." ) ).
                    append( "/Manual_Modelo_" ).
                    append( getModuloPA600Impl().getModelo() ).
                    append( ".pdf" ).toString() );
            try {
                // A missing manual is skipped silently. The error dialog below is shown only when
                // opening an existing file throws.
                if ( fayuda.exists() ) {		
                    if ( 3 == PAUtils.getSistemaOperativo() ) {//Mac OS
                        Runtime.getRuntime().exec( new String[]{ "/usr/bin/open", fayuda.getAbsolutePath() } );
                    } else if( 2 == PAUtils.getSistemaOperativo() ) {// Linux
                        Desktop.getDesktop().open( fayuda );
                    } else { //Sistema Windows
                        Runtime.getRuntime().exec( new String[]{ "rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath() } );
                    }
                }
            } catch ( Exception e ) {
                // Any failure from the platform viewer launch is logged with its full stack trace.
                // The user is told to open the file by hand from the installation directory.
                getLog().error(e+": "+ExceptionUtils.getFullStackTrace(e));
                SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>" );
            }
            break;
        case MOSTRAR_ACERCA:
            // The cover form is reused from the model rather than created here. It is made visible
            // first and then centred on screen.
            PortadaForm portada = getPAModelo600Base().getPortada();
            portada.setVisible(true);
            SwingUtils.centrar(portada);
            break;
        case PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS:
            botonRelacionOperacionesContinuadas();
            break;
        case IMPORTAR_BIENES_OPERACIONES_CONTINUADAS:
            botonImportarBienesOperacionesContinuadas();
            break;
        default: 
            break;
        }
    }

    /**
     * Starts a blank declaration. Unlike the open and copy handlers, any save the user asks for is
     * done synchronously here, before the new declaration is built.
     */
    public void botonNuevaAutoliquidacion() {
        Boolean continuarAccion = Boolean.TRUE;
        // The unsaved-changes question is only asked when the model reports pending changes;
        // otherwise the blank declaration is created straight away.
        if( getPAModelo600Base().requiereAccionGuardar() ) {
            // The dialog result decides the flow: 0 saves first, 1 discards the changes, and -1 or
            // 2 stop the whole action. Any other value continues without saving.
            switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La autoliquidaci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>" ) ) {
            case -1 : 
                continuarAccion=Boolean.FALSE;
                break;
            case 0 : 
                // Saves through the module, then records the declaration's modification date as
                // the last saved one and reloads the summary list, so the cache matches storage.
                // If the save throws, the message is shown and no new declaration is created.
                try {
                    continuarAccion=Boolean.TRUE;
                    getModuloPA600Impl().guardar(getBindings().getDeclaracion());
                    getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    getPAModelo600Base().resumenes = getModuloPA600Impl().leerResumenes();
                } catch( Exception e ) {
                    SwingUtils.mostrarDialogoError( getJFrame(), e.getMessage() );
                    return;
                }
                break;
            case 1 : 
                // Discarding still copies the declaration's date into the model. The saved-state
                // check in botonGuardarAutoliquidacion and in the generators compares these two
                // dates, so the old changes stop counting as pending.
                getPAModelo600Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                continuarAccion=Boolean.TRUE;
                break;
            case 2: 
                continuarAccion=Boolean.FALSE;
                break;
            default:
                break;
            }
        }
        //crea una nueva autoliquidación en blanco
        if( continuarAccion ) {
            try {
                // The taxpayer editing panel is reset before the new declaration is loaded, so no
                // fields from the previous taxpayer remain in it.
                getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo( false );
                getPAModelo600Base().cargarDeclaracion( getModuloPA600Impl().crearNuevaDeclaracion() );
                // The boolean result is ignored; the call is made for the messages it leaves in
                // the module. These are published to the messages panel on the next line so a new
                // declaration shows its pending errors at once.
                getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());
                getPAModelo600Base().getJFrame().getPanelMensajes().setMensajes(getModuloPA600Impl().getMensajes());				
            } catch (ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(getPAModelo600Base().getJFrame(), mce.getMessage());
            }
        }			
    }

    /**
     * Copies a stored declaration into a new one. The chosen identifier and the save decision go
     * to the worker, which does the actual copy.
     */
    public void botonCopiaAutoliquidacion() {
        Boolean continuarAccion = Boolean.TRUE;
        try {
            // Refreshes the cached summaries from storage. A failure is only printed, and the
            // dialog below then lists whatever the cache held before.
            getPAModelo600Base().resumenes = getPAModelo600Base().getModuloPA600Impl().leerResumenes();
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
        }
        DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
                getPAModelo600Base().getResumenes(), "Copiar", "Copiar autoliquidaci\u00f3n", getPAModelo600Base().
                getImagenEscudo() );
        SwingUtils.centrar(getJFrame(), dialogo);
        dialogo.setVisible(true);
        // The selection dialog returns a null identifier when the user closes it without choosing,
        // and then nothing else happens.
        if( null != dialogo.getIdentificador() ){
            getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para copiar [identificador = " ).
                      append( dialogo.getIdentificador() ).toString() );
            // Left null when no save question is needed; otherwise TRUE to save before copying or
            // FALSE to discard. The worker receives it as the first argument.
            Boolean requiereGuardado = null;
            if( getPAModelo600Base().requiereAccionGuardar() ) {
                // Same mapping as in botonNuevaAutoliquidacion, except that the save itself is
                // left to the worker: 0 means save, 1 discard, and -1 or 2 cancel.
                switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La autoliquidaci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>" ) ) {
                case -1 : 
                    continuarAccion=Boolean.FALSE;
                    break;
                case 0 : 
                    requiereGuardado = Boolean.TRUE;
                    break;
                case 1 : 
                    requiereGuardado = Boolean.FALSE;
                    break;
                case 2: continuarAccion=Boolean.FALSE;
                default:
                    break;
                }
            }
            if( continuarAccion ) {
                boolean esDialogoProgresoVisible = false;
                // Looks up the chosen summary to decide whether the progress dialog is worth
                // showing. getNumero() must exceed 50: 51 shows the dialog, 50 does not, and an
                // identifier not in the list leaves it hidden.
                for (DeclaracionResumida resumen : getPAModelo600Base().getResumenes()) {
                    if( dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
                        if( resumen.getNumero() > 50){
                            esDialogoProgresoVisible = true;
                        }
                        break;
                    }
                }
                // Editing is disabled before the worker starts, so the user cannot change the
                // current declaration while it is replaced.
                getJFrame().habilitarEdicion( false );
                getPAModelo600Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );
                new AccionWorker(getPAModelo600Base(), Accion.NUEVA_AUTOLIQUIDACION_COPIA, 
                        new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
            }

        }
    }

    /**
     * Same flow as botonCopiaAutoliquidacion, but the summaries are first narrowed to one taxpayer
     * NIF typed by the user.
     */
    public void botonCopiaAutoliquidacionRelacionNif() {
        Boolean continuarAccion = Boolean.TRUE;
        String NifSP = "";
        // The empty NifSP string only seeds the input dialog; the value typed is read back through
        // setNifSP() after the dialog closes.
        DialogoStringExterno dialogoString = new DialogoStringExterno( getJFrame(),NifSP, getPAModelo600Base().getImagenEscudo() );
        dialogoString.setVisible(true);
        dialogoString.setNifSP();
        // An empty NIF ends the action without a message. setNifSP() is called again here and
        // below each time the typed value is needed.
        if( ! dialogoString.setNifSP().isEmpty() ){
            // NIF syntax is checked before storage is queried, so a malformed NIF gets an error
            // dialog instead of an empty list.
            if ( ! getModuloPA600Impl().isNIFValido( dialogoString.setNifSP() ) ) {
                getLog().info( "Nif de b\u00fasqueda err\u00f3neo" );
                SwingUtils.mostrarDialogoError( getJFrame(), "<html>Nif err\u00f3neo o inexistente</html>");
            }else{
                try {
                    // Replaces the shared cache with only this taxpayer's summaries. Later actions
                    // that rely on the cache, such as eliminarDeclaracionAlmacenada, see this
                    // filtered list until it is reloaded.
                    getPAModelo600Base().resumenes = getPAModelo600Base().getModuloPA600Impl().leerResumenes( dialogoString.setNifSP() );
                } catch (ModeloComunException mce) {
                    mce.printStackTrace();
                }
                DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
                        getPAModelo600Base().getResumenes(), "Copiar", "Copiar autoliquidaci\u00f3n del sujeto pasivo ", getPAModelo600Base().
                        getImagenEscudo() );
                SwingUtils.centrar(getJFrame(), dialogo);
                dialogo.setVisible(true);
                // From here the steps match botonCopiaAutoliquidacion: ask whether to save, size
                // the progress dialog by getNumero() over 50, and hand the copy to the worker.
                if( null != dialogo.getIdentificador() ){
                    getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para copiar [identificador = " ).
                            append( dialogo.getIdentificador() ).toString() );
                    Boolean requiereGuardado = null;
                    if( getPAModelo600Base().requiereAccionGuardar() ) {
                        switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La autoliquidaci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>" ) ) {
                        case -1 : 
                            continuarAccion=Boolean.FALSE;
                            break;
                        case 0 : 
                            requiereGuardado = Boolean.TRUE;
                            break;
                        case 1 : 
                            requiereGuardado = Boolean.FALSE;
                            break;
                        case 2: continuarAccion=Boolean.FALSE;
                        default:
                            break;
                        }
                    }
                    if( continuarAccion ) {
                        boolean esDialogoProgresoVisible = false;
                        for (DeclaracionResumida resumen : getPAModelo600Base().getResumenes()) {
                            if( dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
                                if( resumen.getNumero() > 50){
                                    esDialogoProgresoVisible = true;
                                }
                                break;
                            }
                        }
                        getJFrame().habilitarEdicion( false );
                        getPAModelo600Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );
                        new AccionWorker(getPAModelo600Base(), Accion.NUEVA_AUTOLIQUIDACION_COPIA, 
                                new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
                    }
                }
            }				
        }
    }

    /**
     * Creates a new declaration that takes only the identifying data of a stored one. The flow
     * mirrors botonCopiaAutoliquidacion but sends NUEVA_COPIA_DATOS_IDENTIFICATIVOS to the worker.
     */
    public void botonNuevaCopiaDatosIdentificativos() {
        Boolean continuarAccion = Boolean.TRUE;
        try {
            // A reload failure is only printed, so the selection dialog may show a stale cached
            // list.
            getPAModelo600Base().resumenes = getPAModelo600Base().getModuloPA600Impl().leerResumenes();
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
        }
        DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
                getPAModelo600Base().getResumenes(), "Copiar", "Copiar datos identificativos", 
                getPAModelo600Base().getImagenEscudo() );
        SwingUtils.centrar(getJFrame(), dialogo);
        dialogo.setVisible(true);
        if( null != dialogo.getIdentificador() ){
            getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para copiar datos " +
                    "identificativos [identificador = " ).append( dialogo.getIdentificador() ).toString() );
            // null means nothing to save, TRUE saves and FALSE discards before the worker copies
            // the identifying data.
            Boolean requiereGuardado = null;
            if( getPAModelo600Base().requiereAccionGuardar() ) {
                switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La autoliquidaci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>" ) ) {
                case -1 : 
                    continuarAccion=Boolean.FALSE;
                    break;
                case 0 : 
                    requiereGuardado = Boolean.TRUE;
                    break;
                case 1 : 
                    requiereGuardado = Boolean.FALSE;
                    break;
                case 2: continuarAccion=Boolean.FALSE;
                default:
                    break;
                }
            }
            if( continuarAccion ) {
                boolean esDialogoProgresoVisible = false;
                for (DeclaracionResumida resumen : getPAModelo600Base().getResumenes()) {
                    if( dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
                        // The progress dialog is only worth showing for summaries whose
                        // getNumero() exceeds 50.
                        if( resumen.getNumero() > 50){
                            esDialogoProgresoVisible = true;
                        }
                        break;
                    }
                }
                getJFrame().habilitarEdicion( false );
                getPAModelo600Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );
                // The worker gets the save decision and the source identifier, in that order.
                new AccionWorker(getPAModelo600Base(), Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS, 
                        new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
            }
        }
    }

    /**
     * Per-taxpayer variant of botonNuevaCopiaDatosIdentificativos. The NIF is read through
     * setNifSP() and checked with isNIFValido before storage is queried.
     */
    public void botonNuevaCopiaDatosIdentificativosRelacionNif() {
        Boolean continuarAccion = Boolean.TRUE;
        String NifSP = "";
        DialogoStringExterno dialogoString = new DialogoStringExterno( getJFrame(),NifSP, getPAModelo600Base().getImagenEscudo() );
        dialogoString.setVisible(true);
        dialogoString.setNifSP();
        if( ! dialogoString.setNifSP().isEmpty() ){
            if ( ! getModuloPA600Impl().isNIFValido( dialogoString.setNifSP() ) ) {
                getLog().info( "Nif de b\u00fasqueda err\u00f3neo" );
                SwingUtils.mostrarDialogoError( getJFrame(), "<html>Nif err\u00f3neo o inexistente</html>");
            }else{
                try {
                    // The cache now holds only this NIF's summaries, and the selection dialog
                    // below shows them.
                    getPAModelo600Base().resumenes = getPAModelo600Base().getModuloPA600Impl().leerResumenes( dialogoString.setNifSP() );
                } catch (ModeloComunException mce) {
                    mce.printStackTrace();
                }
                DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
                        getPAModelo600Base().getResumenes(), "Copiar", "Copiar datos identificativos del sujeto pasivo ",  getPAModelo600Base().
                        getImagenEscudo() );
                SwingUtils.centrar(getJFrame(), dialogo);
                dialogo.setVisible(true);
                if( null != dialogo.getIdentificador() ){
                    getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para copiar datos identificativos [identificador = " ).
                            append( dialogo.getIdentificador() ).toString() );
                    Boolean requiereGuardado = null;
                    if( getPAModelo600Base().requiereAccionGuardar() ) {
                        switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La autoliquidaci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>" ) ) {
                        case -1 : 
                            continuarAccion=Boolean.FALSE;
                            break;
                        case 0 : 
                            requiereGuardado = Boolean.TRUE;
                            break;
                        case 1 : 
                            requiereGuardado = Boolean.FALSE;
                            break;
                        case 2: continuarAccion=Boolean.FALSE;
                        default:
                            break;
                        }
                    }
                    if( continuarAccion ) {
                        boolean esDialogoProgresoVisible = false;
                        for (DeclaracionResumida resumen : getPAModelo600Base().getResumenes()) {
                            if( dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
                                if( resumen.getNumero() > 50){
                                    esDialogoProgresoVisible = true;
                                }
                                break;
                            }
                        }
                        getJFrame().habilitarEdicion( false );
                        getPAModelo600Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );
                        // The same worker action as the unfiltered variant is used; only the list
                        // the user chose from was different.
                        new AccionWorker(getPAModelo600Base(), Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS, 
                                new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
                    }
                }
            }				
        }
    }

    /**
     * Opens a stored declaration. Unlike the copy handlers, an empty or missing summary list
     * produces a message instead of an empty selection dialog.
     */
    public void botonAbrirAutoliquidacion() {
        Boolean continuarAccion = Boolean.TRUE;
        try {
            // Reload errors are only printed. The emptiness check below then runs on the previous
            // cache, which may still hold entries.
            getPAModelo600Base().resumenes = getPAModelo600Base().getModuloPA600Impl().leerResumenes();
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
        }
        if( getPAModelo600Base().getResumenes()!= null && getPAModelo600Base().getResumenes().size() > 0 ) {
            for( DeclaracionResumida resumen : getPAModelo600Base().getResumenes() ) {
                // Each summary is logged before the dialog opens, to trace what was offered.
                getLog().info( resumen );
            }					
            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion( 
                    getPAModelo600Base().getResumenes(), "Abrir", "Abrir autoliquidaci\u00f3n", getPAModelo600Base().
                    getImagenEscudo() );

            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if( null != dialogo.getIdentificador() ){
                getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para abrir [identificador = " ).
                        append( dialogo.getIdentificador() ).toString() );
                Boolean requiereGuardado = null;
                if( getPAModelo600Base().requiereAccionGuardar() ) {
                    switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La autoliquidaci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>" ) ) {
                    case -1 : 
                        continuarAccion=Boolean.FALSE;
                        break;
                    case 0 : 
                        requiereGuardado = Boolean.TRUE;
                        break;
                    case 1 : 
                        requiereGuardado = Boolean.FALSE;
                        break;
                    case 2: continuarAccion=Boolean.FALSE;
                    default:
                        break;
                    }
                }
                // Proceeds unless the save question returned -1 or 2. Editing is disabled and the
                // worker is started with the save decision and the chosen identifier.
                if( continuarAccion ) {
                    boolean esDialogoProgresoVisible = false;
                    for (DeclaracionResumida resumen : getPAModelo600Base().getResumenes()) {
                        if( dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
                            if( resumen.getNumero() > 50){
                                esDialogoProgresoVisible = true;
                            }
                            break;
                        }
                    }
                    getJFrame().habilitarEdicion( false );
                    getPAModelo600Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );
                    new AccionWorker(getPAModelo600Base(), Accion.ABRIR, new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
                }
            }
        }else{
            // Reached when the cache is null or empty after the reload.
            JOptionPane.showMessageDialog(getJFrame(),"No hay autoliquidaciones almacenadas");
        }       
    }

    /**
     * Per-NIF version of botonAbrirAutoliquidacion. Syntax is checked with isNIFValido, then only
     * that taxpayer's summaries are loaded and offered.
     */
    public void botonAbrirRelacionNifAutoliquidacion() {
        Boolean continuarAccion = Boolean.TRUE;
        String NifSP = "";
        DialogoStringExterno dialogoString = new DialogoStringExterno( getJFrame(),NifSP, getPAModelo600Base().getImagenEscudo() );
        dialogoString.setVisible(true);
        dialogoString.setNifSP();
        if( ! dialogoString.setNifSP().isEmpty() ){
            if ( ! getModuloPA600Impl().isNIFValido( dialogoString.setNifSP() ) ) {
                getLog().info( "Nif de b\u00fasqueda err\u00f3neo" );
                SwingUtils.mostrarDialogoError( getJFrame(), "<html>Nif err\u00f3neo o inexistente</html>");
            }else{
                try {
                    getPAModelo600Base().resumenes = getPAModelo600Base().getModuloPA600Impl().leerResumenes( dialogoString.setNifSP() );
                } catch (ModeloComunException mce) {
                    mce.printStackTrace();
                }
                // An empty result for a valid NIF gets the same "none stored" message as the
                // unfiltered open.
                if( getPAModelo600Base().getResumenes()!= null && getPAModelo600Base().getResumenes().size() > 0 ) {
                    for( DeclaracionResumida resumen : getPAModelo600Base().getResumenes() ) {
                        getLog().info( resumen );
                    }					
                    DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion( 
                            getPAModelo600Base().getResumenes(), "Abrir", "Abrir autoliquidaciones del sujeto pasivo ", getPAModelo600Base().
                            getImagenEscudo() );

                    SwingUtils.centrar(getJFrame(), dialogo);
                    dialogo.setVisible(true);
                    if( null != dialogo.getIdentificador() ){
                        getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para abrir [identificador = " ).
                                append( dialogo.getIdentificador() ).toString() );
                        Boolean requiereGuardado = null;
                        if( getPAModelo600Base().requiereAccionGuardar() ) {
                            switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>La autoliquidaci\u00f3n actual no se ha guardado desde<br/>el \u00faltimo cambio \u00bfDesea guardarla?</html>" ) ) {
                            case -1 : 
                                continuarAccion=Boolean.FALSE;
                                break;
                            case 0 : 
                                requiereGuardado = Boolean.TRUE;
                                break;
                            case 1 : 
                                requiereGuardado = Boolean.FALSE;
                                break;
                            case 2: continuarAccion=Boolean.FALSE;
                            default:
                                break;
                            }
                        }
                        if( continuarAccion ) {
                            boolean esDialogoProgresoVisible = false;
                            for (DeclaracionResumida resumen : getPAModelo600Base().getResumenes()) {
                                if( dialogo.getIdentificador().equals( resumen.getIdentificador() ) ) {
                                    if( resumen.getNumero() > 50){
                                        esDialogoProgresoVisible = true;
                                    }
                                    break;
                                }
                            }
                            getJFrame().habilitarEdicion( false );
                            getPAModelo600Base().getDialogoProgreso().setVisible( esDialogoProgresoVisible );
                            // Opening is handed to the worker exactly as in the unfiltered path.
                            new AccionWorker(getPAModelo600Base(), Accion.ABRIR, new Object[]{ requiereGuardado, dialogo.getIdentificador() } ).execute();
                        }
                    }
                }else{
                    JOptionPane.showMessageDialog(getJFrame(),"No hay autoliquidaciones almacenadas");
                }						
            }				
        }
    }

    /**
     * Offers to delete the declaration now loaded. The dialog text makes the second answer mean
     * choosing another declaration instead.
     */
    public void eliminarDeclaracionCargada() {
        switch( SwingUtils.mostrarDialogo( getJFrame(), "<html>\u00bfDesea eliminar la autoliquidaci\u00f3n actual?<br/><br/>" +
                "(Pulse <u>[No]</u> si desea seleccionar<br/>otra autoliquidaci\u00f3n para eliminar)</html>" ) ) {
        // Result 0 deletes the loaded declaration: its identifier is sent to the worker, with
        // editing disabled and progress shown, since deletion runs there.
        case 0 : 
            getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para eliminar [identificador = " ).
                      append( getBindings().getDeclaracion().getIdentificador() ).toString() );
            getJFrame().habilitarEdicion( false );
            getPAModelo600Base().getDialogoProgreso().setVisible( true );
            new AccionWorker(getPAModelo600Base(), Accion.ELIMINAR, 
                    new Object[]{ getBindings().getDeclaracion().getIdentificador() } ).execute();
            break;
        // Result 1 switches to the stored-list flow without asking anything more here.
        case 1 : 
            eliminarDeclaracionAlmacenada();
            break;
        // Result 2 is logged and confirmed to the user. Any other result, such as -1, ends
        // silently through the default case.
        case 2 : 
            getLog().info("eliminaci\u00f3n de la autoliquidaci\u00f3n actual cancelada");
            SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Eliminaci\u00f3n cancelada por el usuario</html>" );
            break;
        default:
            break;
        }
    }

    /**
     * Deletes a declaration chosen from the cached summaries. The cache is not reloaded here, so
     * the list reflects the last read, which may be filtered by NIF.
     */
    public void eliminarDeclaracionAlmacenada() {
        // With a null or empty cache the method returns without any message.
        if( getPAModelo600Base().getResumenes()!= null && getPAModelo600Base().getResumenes().size() > 0 ) {
            for( DeclaracionResumida resumen : getPAModelo600Base().getResumenes() ) {
                getLog().info( resumen );
            }
            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion( 
                    getPAModelo600Base().getResumenes(), "Eliminar", "Eliminar autoliquidaci\u00f3n", getPAModelo600Base().
                    getImagenEscudo() );
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if( null != dialogo.getIdentificador() ){
                // A second yes/no confirmation guards the deletion; only result 0 proceeds. Any
                // other answer logs and reports the cancellation.
                if( SwingUtils.mostrarDialogoSiNo( getJFrame(), "<html>\u00bf Est\u00e1 seguro que desea eliminar la autoliquidaci\u00f3n ?</html>" ) == 0 ){
                    getLog().info( new StringBuilder( "autoliquidaci\u00f3n seleccionada para eliminar [identificador = " ).
                              append( dialogo.getIdentificador() ).toString() );
                    getJFrame().habilitarEdicion( false );
                    getPAModelo600Base().getDialogoProgreso().setVisible( true );
                    // The worker receives only the identifier to delete.
                    new AccionWorker(getPAModelo600Base(), Accion.ELIMINAR, 
                            new Object[]{ dialogo.getIdentificador() } ).execute();
                } else {
                    getLog().info("eliminaci\u00f3n cancelada");
                    SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Eliminaci\u00f3n cancelada por el usuario</html>" );
                }
            }
        }
    }


    /**
     * Saves only when the declaration's modification date differs from the one recorded at the
     * last save, so repeated clicks without changes start no work.
     */
    public void botonGuardarAutoliquidacion() {
        if( getPAModelo600Base().getFechaUltimaModificacion()!=getBindings().getDeclaracion().getFechaUltimaModificacion() ) {
            getJFrame().habilitarEdicion( false );
            getPAModelo600Base().getDialogoProgreso().setVisible( true );
            // Uses the field directly; this is the same object the getter returns.
            new AccionWorker( paModelo600Base, Accion.GUARDAR, null ).execute();
        }
    }

    /**
     * Genera el fichero PDF con los datos de la declaración
     */
    void generarPresentacion( Accion accion ) {
        // A non-empty identifier means a declaration is loaded and has been saved at least once.
        // Without one, only the informational dialog at the end is shown.
        if( StringUtils.isNotEmpty( getBindings().getDeclaracion().getIdentificador() ) ) {
            try {
                // Re-validates the declaration and refreshes the messages panel first, so every
                // check below reads up-to-date messages. A validation exception is only printed,
                // and the panel then keeps its previous messages.
                getModuloPA600Impl().isDeclaracionValida( getBindings().getDeclaracion() );
                getJFrame().getPanelMensajes().setMensajes( getModuloPA600Impl().getMensajes() );
            } catch (ModeloComunException mce) {
                mce.printStackTrace();
            }
            // Any error blocks both draft and official generation before the paper-specific checks
            // run.
            if( getModuloPA600Impl().contieneErrores( getJFrame().getPanelMensajes().getMensajes() ) ){
                SwingUtils.mostrarDialogoError(getJFrame(),"<html>La autoliquidaci\u00f3n actual presenta errores</html>");
                return;
            }
            // Only the official paper presentation checks the payment method of each taxpayer; the
            // draft skips this loop.
            if ( accion == Accion.PRESENTACION_PRESENCIAL ){
                for (int i = 0; i < getBindings().getDeclaracion().getSujetosPasivos().size(); i++) {
                    try {
                        // With a single taxpayer the payment is checked against the whole
                        // self-assessment through isResultadoFormaPagoValidos. With several, each
                        // taxpayer's actuaciones are checked through
                        // isFormaPagoActuacionesValidos, with i + 1 as the 1-based position. For
                        // example, with 3 taxpayers the positions passed are 1, 2 and 3, each with
                        // count 3.
                        if( getBindings().getDeclaracion().getSujetosPasivos().size() == 1 ){
                            getModuloPA600Impl().isResultadoFormaPagoValidos( getBindings().getDeclaracion().
                                    getAutoliquidacion600(), getBindings().getDeclaracion().getSujetosPasivos().size(), 
                                    getBindings().getDeclaracion().getBienes(), "07", 1, ( i + 1 ), FechaUtils.getFechaDesdeString( 
                                            getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo() ), 
                                            getBindings().getDeclaracion().getDatosOperacion().getTarifa(), 
                                            getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(),  false, "PRESENCIAL" );  
                        } else {
                            getModuloPA600Impl().isFormaPagoActuacionesValidos( ( getBindings().getDeclaracion().
                                    getSujetosPasivos().get( i ) ).getActuaciones(), getBindings().getDeclaracion().
                                    getSujetosPasivos().size() , getBindings().getDeclaracion().getBienes(), "01", 1, ( i + 1 ), 
                                    FechaUtils.getFechaDesdeString( getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo() ), 
                                    getBindings().getDeclaracion().getDatosOperacion().getTarifa(), 
                                    getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), false, "PRESENCIAL" ); 
                        }
                    } catch (ModeloComunException mce) {
                        mce.printStackTrace();
                    }
                    // After each taxpayer's check, the panel's messages are scanned. Only an error
                    // on the formaPago or formaPagoActuaciones field stops generation; other
                    // errors do not end the loop here.
                    if( Locator.getPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes()) ) {
                        for( Mensaje mensaje : getJFrame().getPanelMensajes().getMensajes() ){
                            if( mensaje.getCampo().equals("formaPagoActuaciones") || mensaje.getCampo().equals("formaPago") ){
                                // Rewrites the generic "not in the list" text into one that says
                                // the method is not allowed for the official presentation. The
                                // user is then told to correct the payment, and generation stops.
                                mensaje.setDescripcion( StringUtils.replace( mensaje.getDescripcion(), "no se encuentra en la lista establecida", "no admitido para la presentaci\u00f3n oficial" ));
                                SwingUtils.mostrarDialogoError(getJFrame(), "<html>Corrija la forma de pago.<br/>La presentaci\u00f3n oficial no permite forma de pago telem&aacute;tico</html>" );
                                return;
                            }
                        }
                    }
                }
            }
            // Generation needs a saved declaration, meaning the declaration's modification date
            // must equal the last saved one. The message names the official presentation or the
            // draft depending on the action.
            if( getBindings().getDeclaracion().getFechaUltimaModificacion()!=getPAModelo600Base().getFechaUltimaModificacion() ) {
                SwingUtils.mostrarDialogoError( getJFrame(), new StringBuilder( "<html>No se puede generar " ).
                                                append( accion==Accion.PRESENTACION_PRESENCIAL?"la presentaci\u00f3n oficial":"el borrador" ).
                                                append( " hasta que no guarde la autoliquidaci\u00f3n</html>" ).toString() );
                return;
            }
            // Second error check, after the save check, on the same messages panel.
            if( getModuloPA600Impl().contieneErrores( getJFrame().getPanelMensajes().getMensajes() ) ) {
                SwingUtils.mostrarDialogoError(getJFrame(),"<html>La autoliquidaci\u00f3n actual presenta errores</html>");
                return;
            }
            // One dialog instance is created here and reused for every taxpayer in the loop below;
            // only its title depends on the action.
            DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion( getPAModelo600Base().getImagenEscudo() );
            if( accion == Accion.BORRADOR ) {
                dialogo.setTitle( "Generar borrador" );
            } else if( accion == Accion.PRESENTACION_PRESENCIAL ) {
                dialogo.setTitle( "Generar autoliquidaci\u00f3n oficial" );
            }
            try{
                // Resets the module's printed-form state before the PDFs of this run are produced.
                getModuloPA600Impl().setLimpiarImpreso600();
                // A declaration with no taxpayers produces no dialog and skips the steps after the
                // loop as well.
                if( getBindings().getDeclaracion().getSujetosPasivos()!=null  && getBindings().getDeclaracion().getSujetosPasivos().size()>0 ) {
                    for (int i = 0; i < getBindings().getDeclaracion().getSujetosPasivos().size(); i++) {
                        // For the official presentation, a taxpayer gets the error below and no
                        // PDF when isExcepcionesPresentacionOfficial is false and isPersonaFisica
                        // is false for that taxpayer's NIF. Generation then continues with the
                        // next taxpayer.
                        if( accion == Accion.PRESENTACION_PRESENCIAL && !getModuloPA600Impl().isExcepcionesPresentacionOficial( getBindings().getDeclaracion().getDatosOperacion() ) &&  
                                !getModuloPA600Impl().isPersonaFisica( getBindings().getDeclaracion().getSujetosPasivos().get( i ).getDatosPersonales().getNif(), 
                                        getBindings().getDeclaracion().getSujetosPasivos().get( i ).getDatosPersonales(), "01", 1 ) ) {
                            SwingUtils.mostrarDialogoError( getJFrame(), new StringBuilder( "<html>Generaci\u00f3n modelo oficial del NIF " ).
                                                            append(getBindings().getDeclaracion().getSujetosPasivos().get( i ).
                                                            getDatosPersonales().getNif() ).append("<br/>").
                                                            append("<html>Presentaci\u00f3n telem\u00e1tica obligatoria para obligados tributarios que tengan la").
                                                            append("<br/>").
                                                            append("forma jur\u00eddica de sociedad an\u00f3nima o de sociedad de responsabilidad limitada").
                                                            append("</html>").toString() );
                        } else {
                            // The default PDF path is built from the model, the tariff, the
                            // 1-based position, the taxpayer count, the taxpayer NIF, the action
                            // and the oat flag, so each taxpayer gets its own file name.
                            dialogo.setFicheroPdf( PAUtils600.crearFicheroDefecto( getBindings().getDeclaracion().getModelo(), 
                                    getBindings().getDeclaracion().getDatosOperacion().getTarifa(), ( i + 1 ), getBindings().getDeclaracion().getSujetosPasivos().size(),
                                    getBindings().getDeclaracion().getSujetosPasivos().get( i ).getDatosPersonales().getNif(), accion, getPAModelo600Base().oat) );

                            // When oat is set, the print button of the dialog is disabled.
                            if( getPAModelo600Base().oat){ dialogo.getJBtnImpreso().setEnabled(false); }
                            SwingUtils.centrar(getJFrame(),dialogo);
                            dialogo.setVisible(true);
                            // Only an accept result starts a worker, one per accepted taxpayer,
                            // with the chosen PDF path as its single argument. A taxpayer the user
                            // cancels is skipped, and the loop moves on.
                            if( dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
                                getLog().info( new StringBuilder("PDF='").
                                          append( dialogo.getFicheroPdf() ).
                                          append("']").toString());
                                getJFrame().habilitarEdicion( false );
                                getPAModelo600Base().getDialogoProgreso().setVisible( true );
                                new AccionWorker( getPAModelo600Base(), accion, 
                                        new Object[]{ dialogo.getFicheroPdf() } ).execute();
                            }
                        }
                    }
                    // After an official run, the declaration's date is recorded as the saved one
                    // and the summaries are reloaded. The attached-documents notice is then shown,
                    // even if the user cancelled every dialog.
                    if( accion == Accion.PRESENTACION_PRESENCIAL ) {
                        paModelo600Base.setFechaUltimaModificacion( getBindings().getDeclaracion().getFechaUltimaModificacion() );
                        paModelo600Base.setResumenes( getModuloPA600Impl().leerResumenes() );
                        SwingUtils.mostrarDialogoAceptar( getJFrame(), msgDocumentacionAnexa);
                    }
                }
            } catch (Exception ex) {
                // Any exception in the generation block ends with one generic error that names the
                // kind of file. The exception itself is not logged.
                SwingUtils.mostrarDialogoError( getJFrame(), new StringBuilder( "<html>Error al generar el fichero de " ).
                                                append( accion==Accion.PRESENTACION_PRESENCIAL?"presentaci\u00f3n oficial":"borrador" ).
                                                toString() );
            }
        } else {
            getLog().info( "no se ha cargado ninguna autoliquidaci\u00f3n" );
            SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Para generar la impresi\u00f3n ha de cargar una " +
                    "autoliquidaci\u00f3n y que no contenga errores.</html>" );
        }
    }


    /**
     * Genera la presentación telemática de la declaración
     */
    void generarPresentacionTelematica( Accion accion ) {
        // Telematic version of generarPresentacion. It requires a loaded declaration and
        // re-validates it first.
        if( StringUtils.isNotEmpty( getBindings().getDeclaracion().getIdentificador() ) ) {
            try {
                getModuloPA600Impl().isDeclaracionValida( getBindings().getDeclaracion() );
                getJFrame().getPanelMensajes().setMensajes( getModuloPA600Impl().getMensajes() );
            } catch (ModeloComunException mce) {
                mce.printStackTrace();
            }
            // The saved-state check comes before the error check here, so an unsaved declaration
            // with errors reports the missing save.
            if( getBindings().getDeclaracion().getFechaUltimaModificacion() != getPAModelo600Base().getFechaUltimaModificacion() ){
                SwingUtils.mostrarDialogoError( getJFrame(), "<html>No se puede generar la presentaci&oacute;n " +
                        "telem&aacute;tica hasta que no guarde la autoliquidaci\u00f3n</html>" );
                return;
            }
            if( Locator.getPA().contieneErrores( getJFrame().getPanelMensajes().getMensajes() ) ) {
                SwingUtils.mostrarDialogoError( getJFrame(), "<html>La autoliquidaci\u00f3n " +
                        "actual presenta errores</html>" );
                return;
            }
            // With several taxpayers the user is reminded that one telematic presentation must
            // exist for each of them; the code continues after the reminder.
            if ( getBindings().getDeclaracion().getSujetosPasivos().size() > 1 ){
                SwingUtils.mostrarDialogoAceptar(getJFrame(),"<html>Si en el hecho imponible que se autoliquida hubiese m&aacute;s de un sujeto pasivo debe verificar que se ha generado la<br/>"
                        +"presentaci&oacute;n telem&aacute;tica de un modelo 600 por cada uno de ellos.</html>");
            }
            // Same per-taxpayer payment check as for the paper presentation, but tagged
            // TELEMATICA, and every taxpayer is checked whatever the action.
            for (int i = 0; i < getBindings().getDeclaracion().getSujetosPasivos().size(); i++) {
                try {
                    if( getBindings().getDeclaracion().getSujetosPasivos().size() == 1 ){
                        getModuloPA600Impl().isResultadoFormaPagoValidos( getBindings().getDeclaracion().
                                getAutoliquidacion600(), getBindings().getDeclaracion().getSujetosPasivos().size(), 
                                getBindings().getDeclaracion().getBienes(), "07", 1, ( i + 1 ), FechaUtils.getFechaDesdeString( 
                                        getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo() ), 
                                        getBindings().getDeclaracion().getDatosOperacion().getTarifa(), 
                                        getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(),  false, "TELEMATICA" );  
                    } else {
                        getModuloPA600Impl().isFormaPagoActuacionesValidos( ( getBindings().getDeclaracion().
                                getSujetosPasivos().get( i ) ).getActuaciones(), getBindings().getDeclaracion().
                                getSujetosPasivos().size() , getBindings().getDeclaracion().getBienes(), "01", 1, ( i + 1 ), 
                                FechaUtils.getFechaDesdeString( getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo() ), 
                                getBindings().getDeclaracion().getDatosOperacion().getTarifa(), 
                                getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), false, "TELEMATICA" ); 
                    }
                } catch (ModeloComunException mce) {
                    mce.printStackTrace();
                }
                if( Locator.getPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes()) ) {
                    for( Mensaje mensaje : getJFrame().getPanelMensajes().getMensajes() ){
                        if( mensaje.getCampo().equals("formaPagoActuaciones") || mensaje.getCampo().equals("formaPago") ){
                            // The rewritten text says the method is not admitted for the telematic
                            // presentation. The first such message stops the whole action.
                            mensaje.setDescripcion( StringUtils.replace
                                    ( mensaje.getDescripcion(), "no se encuentra en la lista establecida", 
                                            "no admitido para la presentaci\u00f3n telem\u00e1tica" ));
                            SwingUtils.mostrarDialogoError(getJFrame(), "<html>Corrija la forma de pago.<br/>La presentaci\u00f3n telem\u00e1tica no permite esta forma de pago</html>" );
                            return;
                        }
                    }
                }
            }
            try {
                // Makes sure the Presentaciones folder exists under the working directory before
                // the worker runs. A failure to create it is ignored here.
                FileUtils.forceMkdir( PAUtils.ficheroHijo( getPAModelo600Base().getDirectorioTrabajo(), "Presentaciones" ) );
            } catch ( IOException e ) { }
            // The worker receives only the oat flag and reads the declaration itself. Editing is
            // disabled and progress shown after the worker is started.
            new AccionWorker( getPAModelo600Base(), Accion.PRESENTACION_TELEMATICA, 
                    new Object[]{ getPAModelo600Base().oat }).execute();
            getJFrame().habilitarEdicion( false );
            getPAModelo600Base().getDialogoProgreso().setVisible( true );
        } else {
            getLog().info( "no se ha cargado ninguna autoliquidaci\u00f3n" );
            SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Para generar la presentaci&oacute;n telem&aacute;tica " +
                    "ha de cargar una autoliquidaci\u00f3n y que no contenga errores.</html>" );
        }
    }  

    /**
     * Prints the list of goods for continued operations. It needs a loaded declaration that has at
     * least one such good, and no validation errors.
     */
    public void botonRelacionOperacionesContinuadas() {
        if( StringUtils.isNotEmpty( getBindings().getDeclaracion().getIdentificador() ) ) {
            if( getBindings().getDeclaracion().getBienesContinuadas().isEmpty () ){
                SwingUtils.mostrarDialogoError( getJFrame(), "<html>No se puede generar la impresi\u00f3n " +
                        "de la relaci\u00f3n de bienes.<br/>La autoliquidaci\u00f3n actual no " +
                        "tiene bienes de operaciones continuadas.</html>" );
                return;
            }
            try { 
                // Locator.getPA() is the same module that getModuloPA600Impl() returns.
                Locator.getPA().isDeclaracionValida( getBindings().getDeclaracion() );
                getJFrame().getPanelMensajes().setMensajes( Locator.getPA().getMensajes() );
            } catch (ModeloComunException mce) {
                mce.printStackTrace();
            }
            if( getModuloPA600Impl().contieneErrores( getJFrame().getPanelMensajes().getMensajes() ) ) {
                SwingUtils.mostrarDialogoError( getJFrame(), "<html>La autoliquidaci\u00f3n actual presenta errores</html>" );
                return;
            }
            DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion( getPAModelo600Base().getImagenEscudo() );
            dialogo.setTitle( "Generar relaci\u00f3n de operaciones continuadas" );
            try {
                // Positions 0 and 0 and the first taxpayer's NIF name the default file, since this
                // list is not per taxpayer. If the declaration has no taxpayers, get(0) throws,
                // the exception is only printed, and the dialog opens with no preset file.
                dialogo.setFicheroPdf( PAUtils600.crearFicheroDefecto( 
                        getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getDatosOperacion().getTarifa(), 0, 0, 
                        getBindings().getDeclaracion().getSujetosPasivos().get( 0 ).getDatosPersonales().getNif(),
                        Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS, getPAModelo600Base().oat ) );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            // When oat is set the print button is disabled, as in generarPresentacion.
            if(getPAModelo600Base().oat ){dialogo.getJBtnImpreso().setEnabled(false);}
            SwingUtils.centrar(getJFrame(),dialogo);
            dialogo.setVisible(true);
            // On accept the worker receives the chosen PDF path; cancelling does nothing further.
            if( dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
                getLog().info( new StringBuilder("PDF='").
                          append( dialogo.getFicheroPdf() ).
                          append("']").toString());
                getJFrame().habilitarEdicion( false );
                getPAModelo600Base().getDialogoProgreso().setVisible( true );
                new AccionWorker( getPAModelo600Base(), Accion.PRESENTACION_PRESENCIAL_OPERACIONES_CONTINUADAS, 
                        new Object[]{ dialogo.getFicheroPdf() } ).execute();
            }
        } else {
            getLog().info( "no se ha cargado ninguna autoliquidaci\u00f3n" );
            SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Para generar la impresi\u00f3n de la relaci\u00f3n ha de cargar una " +
                    "autoliquidaci\u00f3n y que no contenga errores.</html>" );
        }
    }

    /**
     * Imports goods only into a loaded declaration whose tariff is a continued-operation one. The
     * regex must match the whole string, so "TMP" and "TMV" pass but "TMPX" does not.
     */
    void botonImportarBienesOperacionesContinuadas() {
        if( StringUtils.isNotEmpty( getBindings().getDeclaracion().getIdentificador() ) ) {
            if( !getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(TMP|TMV)" ) ){ 
                SwingUtils.mostrarDialogoError(getJFrame(),"<html>La autoliquidaci\u00f3n actual no es de una operaci\u00f3n continuada</html>");
                return;
            }
            accionImportarBienesOperacionesContinuadas( Accion.IMPORTAR_BIENES_OPERACIONES_CONTINUADAS );
        } else {
            getLog().info( "no se ha cargado ninguna autoliquidaci\u00f3n" );
            // The message asks the user to save first, since only a saved declaration has an
            // identifier.
            SwingUtils.mostrarDialogoAceptar( getJFrame(), "<html>Para importar el fichero de bienes de operaciones continuadas la autoliquidaci\u00f3n en curso ha de guardarse previamente.</html>" );
        }
    }

    /**
     * Lets the user pick a .txt file and sends its absolute path, with the current declaration
     * identifier, to the worker for the given action.
     */
    public void accionImportarBienesOperacionesContinuadas( Accion accion )  {
        // The filter extension is given without its dot: ".txt" becomes "txt". A null return means
        // the chooser could not be built and is reported below.
        JFileChooser jFileChooser = SwingUtils.seleccionFicheros( getJFrame(), null, ".txt".replace( ".", "" ).trim() );
        if( jFileChooser != null ) {
            // The approve button text is set to "Importar"; any result other than approve ends the
            // method without a message.
            int     resultado = jFileChooser.showDialog( getJFrame(),"Importar" );
            if( resultado == JFileChooser.APPROVE_OPTION ) {
                if( jFileChooser.getSelectedFile() != null ) {
                    String fich = jFileChooser.getSelectedFile().getAbsolutePath();
                    // The suffix check is case-sensitive, so "bienes.TXT" is rejected even if the
                    // filter listed it.
                    if ( ! fich.endsWith(".txt") ){
                        getLog().info( "El archivo a importar debe tener la extensi\u00f3n .txt " );
                        SwingUtils.mostrarDialogoError( getJFrame(), "<html>El archivo a importar debe tener la extensi\u00f3n .txt </html>" );
                        return;
                    } 	
                }
                // This import does not disable editing, unlike the other worker actions; it only
                // shows the progress dialog.
                getPAModelo600Base().getDialogoProgreso().setVisible( true );
                // The worker expects the file path first and the declaration identifier second.
                new AccionWorker( getPAModelo600Base(), accion, 
                        new Object[]{ jFileChooser.getSelectedFile().getAbsolutePath(), getBindings().getDeclaracion().getIdentificador() } ).execute();
            }
        } else {
            getLog().info( "No se pudo generar y abrir la ventana para selecci\u00f3n de archivos a importar" );
            SwingUtils.mostrarDialogoError( getJFrame(), "<html>No se pudo generar y abrir la ventana para selecci\u00f3n de archivos a importar.</html>" );
        }
    }

    public PAModelo600 getPAModelo600() {
        return paModelo600;
    }

    public PAModelo600Base getPAModelo600Base() {
        return paModelo600Base;
    }

    /**
     * Fetched from the Locator on every call instead of being kept in a field.
     */
    public ModuloPA600Impl getModuloPA600Impl() {
        return Locator.getPA();
    }

    /**
     * Both getters delegate to the model on every call, so they follow any frame or bindings the
     * model holds at that moment.
     */
    public JFrameModelo600 getJFrame() {
        return getPAModelo600Base().getJFrame();
    }

    public Bindings600 getBindings() {
        return getPAModelo600Base().getBindings();
    }

    /**
     * Creates the shared logger on first use; later calls return the same instance.
     */
    Logger getLog () {
        if( log == null ) { log = Logger.getLogger( ControladorActionPerformedBase.class ); }
        return log;
    }
}
