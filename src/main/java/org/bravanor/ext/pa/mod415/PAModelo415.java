/*
 * Drives the Swing desktop program for model 415 declarations: main resolves the working
 * directory, log configuration and submission URL, then iniciar registers this object as the
 * listener of the frame, its panels and tabs and creates the Bindings415 bean that links the form
 * components to the Declaracion being edited. User actions reach actionPerformed as components
 * whose names are Accion constants, while selections and field changes come through
 * itemStateChanged, focusLost and propertyChange. Declarados and inmuebles are edited on fresh
 * copies held by bindings and copied back into the declaration only on add or modify. Long tasks
 * run in an AccionWorker with editing disabled and the shared progress dialog shown. The
 * fechaUltimaModificacion baseline, compared with the declaration's own timestamp, decides whether
 * saving is needed.
 */
package org.bravanor.ext.pa.mod415;

import com.jgoodies.binding.value.Trigger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.properties.PropertiesConfigurationBuilder;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod415.logica.Locator;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.item.Items415;
import org.bravanor.ext.pa.mod415.vista.JFrameModelo415;
import org.bravanor.ext.pa.mod415.vista.dialogos.DialogoCambiarTipo;
import org.bravanor.ext.pa.mod415.vista.dialogos.DialogoImportacion;
import org.bravanor.ext.pa.mod415.vista.dialogos.DialogoImpresion;
import org.bravanor.ext.pa.mod415.vista.dialogos.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoSelectorItems;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Es el programa principal del modelo 415. Delega principalmente el bean {@link Bindings415}. Se encarga de crear
 * los componentes de la vista, de manejar los eventos e instanciar el servicio de recursos.
 * 
 */
public class PAModelo415 
        implements WindowListener, FocusListener, ActionListener, ItemListener, 
        PropertyChangeListener, ChangeListener, KeyListener {

    /**
     * Icon file names, loaded in this order from "/org_bravanor_ext_pa/iconos/".
     */
    private static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_415 = {
        "escudo415_16.gif",
        "escudo415_32.gif" 
    };  
    

    /**
     * Static logger created when the class loads; main may later replace the logger context's
     * configuration when run with -l, so anything logged before that uses the default
     * configuration.
     */
    protected static Logger log = LogManager.getLogger(PAModelo415.class);
    
    /**
     * Ventana principal del programa.
     */
    private JFrameModelo415 jframe = null;
   
    /**
     * Permite saber si el bean ha sido modificado antes de salir (cuando se requiera)
     */
    long fechaUltimaModificacion = 0;

    /**
     * Portada. 
     */
    private static PortadaForm portada = null;
    
    /**
     * Iconos del escudo de la ventana.
     */
    ArrayList<Image> listaIconos = null;
   
    
    
    /**
     * Threshold paired with DESCRIPCION_VALOR_AVISO_IMPORTE_ELEVADO; the two must state the same
     * amount, one as a number and one as display text.
     */
    public static final Double VALOR_AVISO_IMPORTE_ELEVADO=new Double("100000000.00");
    /**
     * Display form of the threshold, with dot thousands separators and a decimal comma, built into
     * MENSAJE_INFORMACION_IMPORTE_ELEVADO.
     */
    public static final String  DESCRIPCION_VALOR_AVISO_IMPORTE_ELEVADO = "100.000.000,00";
    
    /**
     * HTML warning shown before a telematic submission when the message panel flags a large
     * amount; the submission only goes on when mostrarDialogoAdvertencia returns 0.
     */
    public static final String MENSAJE_INFORMACION_IMPORTE_ELEVADO = 
    		"<html><div align='center'>&nbsp;&nbsp;" +
    		"La declaraci\u00f3n contiene importes superiores a <b>"+ DESCRIPCION_VALOR_AVISO_IMPORTE_ELEVADO +"&euro </b>" +
    		"<br>Pulse CANCELAR si desea revisar la declaraci\u00f3n <br> <br></div></html>";
    
    
    /**
     * HTML text for a declaration with validation errors.
     */
    public static final String TEXTO_DECLARACION_CONTIENE_ERRORES = "<html>La declaraci\u00f3n actual presenta errores</html>";
    
    /**
     * El bean principal que mantiene los datos de la presentación y relaciones para la edición.
     */
    protected Bindings415 bindings = null;
    
    /**
     * La barra de progreso indeterminado.
     */
    JProgressBar progress = null;
    
    AccionWorker worker = null;
    
    /**
     * Created lazily by getDialogoProgreso and shared with the resource service; salir refuses to
     * exit while it is visible, because that means a worker task is still running.
     */
    DialogoProgreso dialogoProgreso = null;

    /**
     * Summaries of the saved declarations, read once in iniciar and offered by the copy, open and
     * delete dialogs; ABRIR and ELIMINAR treat null or empty as no stored declarations.
     */
    protected List<DeclaracionResumida> resumenes = null;    
    
    /**
     * Guarda el directorio de trabajo donde se guardan documentos y presentaciones.
     */
    protected static File directorioTrabajo = null;    
    
    /**
     * Set in main, from -u or a default template, before iniciar runs; iniciar passes it to
     * PAUtils.isEntornoProduccion to decide whether to tint the window.
     */
    protected static String URLTelematica = null;

    /**
     * Indica si se ejecuta en el entorno de OAT donde no es permitida la compartición de información
     * entre distintas sesiones del PAT del mismo modelo
     */
    private static boolean oat = false;
    
    /**
     * Servicio de actualización de recursos.
     */
    ServicioRecursos servicio = null;
 
    /**
     * Inicia el programa: muestra la portada, configura la ventana principal y carga los datos.
     */
    public void iniciar() {
    	
        // Kept in the static field so getPortada and ocultaPortada can reach it later; it is shown
        // and centred before any check so it is on screen during the rest of startup.
        portada = crearPortada(); 
        getPortada().setVisible(true);
        SwingUtils.centrar(getPortada());        
        
        // Null here means main could not resolve the working directory; nothing else can work
        // without it, so the program exits. salir only schedules System.exit on the event thread,
        // so the return is what stops the rest of startup.
        if (directorioTrabajo == null) {
        	SwingUtils.mostrarDialogoError(null,"<html>No se ha podido generar el directorio de trabajo: <br/>" + 
        			PAUtils.getNombreDirectorioTrabajoPorEjercicio(Configuracion.MODELO, Configuracion.EJERCICIO) + "</html>");
            salir();
            return;
        }
        
        // destacamos el identificador del entorno de preproducción, si fuese el caso...
        if (!PAUtils.isEntornoProduccion(URLTelematica)) {
            // A non-production URL gets a green background on the whole frame so the user can tell
            // the environments apart.
            SwingUtils.setBackgroundColor(getJFrame(), new Color(177, 214, 179));
        }
        // el título que irá en la barra superior del programa
        getJFrame().setTitle(
                "Programa de Ayuda - Modelo " + Locator.getPA().getModelo()
                + " (ejercicio " + Locator.getPA().getEjercicio()
                + ") versi\u00f3n " + Locator.getPA().getVersion()
        );
        
        // A second running copy for the same model is refused; any exception from the check is
        // also treated as fatal, logging only its message before exiting.
        try {
        	if(PAUtils.existeInstanciaPrograma(directorioTrabajo, Configuracion.MODELO)) {
                log.error("ya existe una instancia del programa en ejecución");
                SwingUtils.mostrarDialogoError(null, "<html>El programa de ayuda 415 ya est&aacute; en ejecuci&oacute;n</html>");
                salir();
                return;
        	}
        } catch (Exception e) {
  			log.error(e.getMessage());
            salir();        		
            return;
        }
        
        //
        // Se comprueba que se ha podido establecer la configuracion
        //
        try {
        	// If the JVM locale and charset cannot be set, the portal error dialog is shown with
        	// the ERRLOCALE code and the program exits.
        	PAModuloUtils.estableceJVMLocaleyCharSet();
        } catch (Exception e) {
			log.info(e.getMessage());
            // The version text of crearPortada repeats Configuracion.VERSION; keep them equal.
            SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE", "ERRLOCALE",Configuracion.MODELO,Configuracion.VERSION,getJFrame()); 
            salir();
            return;
		}
        
        // Only logged: the frame keeps whatever focus traversal policy it already has.
        log.trace("se mantiene la política de foco por defecto [" + getJFrame().getFocusTraversalPolicy() + "]");
        
        // Listeners de ventanas y del menú
        getJFrame().addComoListenerMenuBotonesVentanas(this, this);
        // Closing the window goes through salir, which may refuse or ask to save; the tab change
        // listener drives stateChanged to refresh totals and focus.
        getJFrame().addWindowListener(this);
        getJFrame().getJTabbedPane().addChangeListener(this);
        

       
        // panel de declarado
        getJFrame().getPanelDeclarado().getJbtnSeleccionarClave().addActionListener(this);
        // Buttons registered here must carry a name equal to an Accion constant, because
        // actionPerformed resolves the action with Accion.valueOf on the component name.
        getJFrame().getPanelDeclarado().addActionListenerBotonesDeclarado(this);
        // The three operation checkboxes are mutually exclusive through itemStateChanged; that
        // method removes and re-adds these same listeners while it loads a selected declarado.
        getJFrame().getPanelDeclarado().getJChkOperacion().addItemListener(this);
        getJFrame().getPanelDeclarado().getJChkOperacionInversion().addItemListener(this);
        getJFrame().getPanelDeclarado().getJChkOperacionExenta().addItemListener(this);
       
        // panel de inmuebles
        getJFrame().getPanelInmueble().addActionListenerBotones(this);
        
        // panel de declarantes
        getJFrame().addItemListenerDeclarantes(this);
        
        // panel de declarante
        getJFrame().getPanelDeclarante().getPanelModalidad().getJradioSustitutiva().addItemListener(this);
        // Both modality radios share itemStateChanged, which makes the justificante field editable
        // when either is selected and clears it when neither is.
        getJFrame().getPanelDeclarante().getPanelModalidad().getJradioComplementaria().addItemListener(this);
        
        // el panel de mensajes
        getJFrame().getPanelMensajes().addItemListener(this);
        

        // atajos de teclado para copiar al portapapeles los registros de impresión
        getJFrame().getPanelPresentador().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
        // Only these two name fields answer the Ctrl+Shift+M and Ctrl+Shift+A clipboard shortcuts
        // handled in keyPressed.
        getJFrame().getPanelDeclarante().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
        

        // se inicializa los bindings        
        bindings = new Bindings415(Locator.getPA());        
        
        try {
        	// inicializa receives the frame and this controller; a ModeloComunException from it is
        	// caught and startup continues.
        	bindings.inicializa(getJFrame(), this);
        } catch (ModeloComunException m415e) {
        }
        
        // se carga el listado de declaraciones guardadas
        try {
            // If reading the summaries fails an error is shown and resumenes stays null, which the
            // open and delete actions report as no stored declarations.
            resumenes = Locator.getPA().leerResumenes();
        } catch (ModeloComunException m415e) {
            SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
        }
        
        //        
        // asignar focusListener a TODOS los componentes
        //
        log.debug("se añade el getJFrame() como listener del cambio de foco de los componentes:");
        // Every bound component gets this focus listener: text fields select all on focus gain,
        // and the NIF fields are validated on focus loss. The map keys have the form
        // seccion:campo, for example "01:" plus the NIF field name, and the same keys are used to
        // focus fields from messages.
        for (Map.Entry<String, Component> entry : bindings.getComponentes().entrySet()) {
            entry.getValue().addFocusListener(this);
            log.debug("  > " + entry.getKey()+ " => " + entry.getValue());
        }
        
        //
        // notificar a los componentes si hay mensajes (mostrar error en los campos correspondientes)
        //
            try {
                // Validates the initial declaration so the message panel starts filled; any
                // exception leaves the panel as it was.
                Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
            } catch (Exception e) {
            }
        
        // Same tab state that cargarDeclaracion gives an individual declaration: the presenter tab
        // (0) disabled and the declarant tab (1) selected.
        getJFrame().getJTabbedPane().setEnabledAt(0, false);
        getJFrame().getJTabbedPane().setSelectedIndex(1);
                
        getJFrame().cargarDeclarantes(null);        
        // The panel item listeners are added after editing is switched off, so the reset does not
        // reach itemStateChanged.
        getJFrame().getPanelDeclarado().setEditando(false);
        getJFrame().getPanelDeclarado().addItemListener(this);
        
        getJFrame().getPanelInmueble().setEditando(false);
        getJFrame().getPanelInmueble().addItemListener(this);
        
        // Baseline for change detection: requiereAccionGuardar, GUARDAR and
        // PRESENTACION_TELEMATICA compare the declaration's timestamp with this value.
        fechaUltimaModificacion = bindings.getDeclaracion().getFechaUltimaModificacion();

        // Se actualiza el servicio de recursos en caso necesario.
        if (!getServicio().actualizaRecursosServicioPA()) { 
        	// A failed resource update schedules the exit; the remaining statements still run
        	// before the scheduled exit takes place.
        	salir();   	
        }
        // getPortada is null only after ocultaPortada, so the update date is shown only while the
        // splash is still up.
        if (getPortada() != null)
        	getPortada().muestraFechaActualizacionServicio(getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
    }
    
    /**
     * Loads the window icons once, in array order, from the classpath and caches the list. An
     * IOException stops the loop, so the list keeps only the icons read before the failure and is
     * still cached; getJFrame passes the result to the frame.
     */
    private ArrayList<Image> getImagenEscudo() {
        
        if (listaIconos == null) {
        	listaIconos = new ArrayList<Image>();
            try {
                for (String nombreImagen : NOMBRE_ICONOS_ESCUDO_MODELO_415) {                    
                	listaIconos.add(ImageIO.read(this.getClass().getResource("/org_bravanor_ext_pa/iconos/"+nombreImagen)));
                }
            } catch (IOException ioe) {
            	log.debug(ioe);            	
            }
        }
        return listaIconos;
    }
    
    /**
     * Hace visible el frame principal y oculta la portada del PA.
     */
    public void ocultaPortada() {
        getJFrame().setVisible(true);
        portada.setVisible(false);
        // Clearing the static reference makes getPortada return null from now on; the about screen
        // in MOSTRAR_ACERCA builds its own local PortadaForm and never touches this field.
        portada = null;
    }
    
    
    /**
     * Leaves the program, unless a worker still shows the progress dialog. If the declaration has
     * unsaved changes and the user chooses to save, a failed save keeps the program open.
     * Otherwise it calls PAUtils.eliminaBloqueo, deletes the model directory in oat mode and
     * schedules System.exit on the event thread. Callers cannot rely on it returning after exit,
     * because the exit is only scheduled.
     */
    protected void salir() {
        boolean salir = true;
        
        // getDialogoProgreso creates the dialog, and with it the frame, if neither exists yet, so
        // this check works even when salir runs during a failed startup.
        if (getDialogoProgreso().isVisible()) {
            log.info("se pulsa salir pero no se ha terminado de ejecutar el worker");
            return;
        }

        // comprobar si hay un modelo cargado en edición, si se ha modificado, preguntar si quiere guardar los cambios
        if (Locator.getPA() != null) {
                        
            // A 0 answer is treated as yes throughout this class; requiereAccionGuardar is false
            // while bindings is still null, so an early exit never asks.
            if (requiereAccionGuardar() && 0 == SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                        "<html>La presentaci&oacute;n actual ha sido modificada<br/>" +
                        "&iquest;Desea guardar los cambios antes de salir?</html>")) {
                    
                try {
                    Locator.getPA().guardar(bindings.getDeclaracion());
                } catch(ModeloComunException m415e) {
                    // A failed save cancels the exit so the user does not lose the changes; the
                    // error message comes from the exception.
                    salir = false;
                    SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
                }
            }

            log.debug("antes de cerrar sesion");
           
            log.debug("despues de cerrar sesion");

        }
        
        
        // la salida propiamente dicha
        if (salir) {
            // Runs on every path that reaches the exit, whether the user saved, declined or had
            // nothing to save.
            PAUtils.eliminaBloqueo();

            // Si se trata del PAT lanzado desde el entorno OAT, se borran los ficheros 
            // del directorio del modelo, ya que no se comparte información entre distintas sesiones.
            if(oat) 
            	Locator.getPA().eliminarDirectorioModelo();

        	// Deferring System.exit lets the events already queued on the event thread, such as
        	// closing dialogs, run before the JVM stops.
        	SwingUtilities.invokeLater(new Runnable() {
        		public void run() {
        			System.exit(0);
        		}
        	});
        }

    }
    
    /**
     * True only when bindings holds a declaration whose timestamp is later than the baseline.
     * Example: baseline 1000 and declaration timestamp 1500 give true, equal values give false,
     * and a missing bindings or declaration gives false.
     */
    private boolean requiereAccionGuardar() {
        if (bindings != null && bindings.getDeclaracion() != null) {
            return fechaUltimaModificacion < bindings.getDeclaracion().getFechaUltimaModificacion();
        } else {
            return false;
        }
    }
    
    /**
     * Shows declaracion in every panel, for the declarant at indice when it is collective. It
     * rebuilds the declarant combo, the declarado and inmueble lists, the totals and the enabling
     * of the annual amount fields, then puts empty edit beans in bindings, revalidates and picks
     * the tab. NUEVO_DECLARANTE, ELIMINAR_DECLARANTE, CAMBIAR_TIPO, the declarant combo and
     * message selection all call it with the declaration already loaded, so only new declarations
     * reset the save baseline.
     */
    protected void cargarDeclaracion(Declaracion declaracion, int indice) throws ModeloComunException {
                
    	// Compared before setDeclaracion, because afterwards bindings already holds the new
    	// declaration and the comparison would always match.
    	boolean seCambiaDeclaracion = !bindings.getDeclaracion().equals(declaracion);
    	String nifDeclarante = null;
        // bindings receives indice before it is clamped below, so only the panels see the
        // corrected value.
        bindings.setDeclaracion(declaracion, indice);
        
        DeclaracionResumida declaracionResumida = null;
        
        if (declaracion.isColectiva()) {
            // An index past the last declarant falls back to the first. Example: three declarants
            // and indice 3 give index 0.
            if (indice >= declaracion.getNumDeclaraciones()) {
                indice = 0;
            }
            
            // generar el resumen a partir del bean
            declaracionResumida = new DeclaracionResumida();
            // The summary lists only NIF and name for each declarant, in order, and feeds the
            // declarant combo.
            for (int i = 0 ; i < declaracion.getNumDeclaraciones() ; i++) {
                declaracionResumida.addDeclarante(
                    declaracion.getDeclaracion(i).getNif(), 
                    declaracion.getDeclaracion(i).getNombre(), 
                    false, false, null);
            }
            
            // A collective declaration enables the presenter tab and hides the administration
            // panel; the individual branch shows that panel again.
            getJFrame().getJTabbedPane().setEnabledAt(0, true);
            getJFrame().getPanelDeclarante().getPanelAdministracion().setVisible(false);            
            getJFrame().getPanelDeclarado().setDeclarados(declaracion.getDeclaracion(indice).getDeclarados());
            nifDeclarante = declaracion.getDeclaracion(indice).getNif();
            getJFrame().getPanelDeclarado().setEditando(false);
            
        	// Declarants with compulsory quarterly amounts get all three annual fields disabled.
        	// Otherwise the transmission annual field depends on the edit declarado still bound at
        	// this point, because the fresh one is set only after this block.
        	if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(nifDeclarante)) {
                habilitaImporteAnualTotalOperaciones(false);
                habilitaImporteAnualArrendamientos(false);
                habilitaImporteAnualTransmisionInmuebles(false);
        	} else {
                habilitaImporteAnualTotalOperaciones(true);
                habilitaImporteAnualArrendamientos(true);
                habilitaImporteAnualTransmisionInmuebles(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
        	}
            getJFrame().getPanelInmueble().getPanelListaInmuebles().setInmuebles( 
                    declaracion.getDeclaracion(indice).getInmuebles());
            getJFrame().getPanelDeclarado().setEditando(false);
            // The combo is reloaded with the clamped index so the selected entry matches the
            // panels.
            getJFrame().cargarDeclarantes(declaracionResumida.getDeclarantes(), indice);            
            // Totals by key are computed for the selected declarant only, not for the whole
            // collective declaration.
            getJFrame().getPanelDeclarante().setTotales(Locator.getPA().totalesClave(bindings.getDeclaracion().getDeclaracion(indice)));
            
        } else {
        	
            getJFrame().getPanelDeclarante().getPanelAdministracion().setVisible(true);
            getJFrame().getPanelDeclarado().setDeclarados(declaracion.getDeclarados());
            nifDeclarante = declaracion.getNif();
            
            if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(nifDeclarante)) {
                habilitaImporteAnualTotalOperaciones(false);
                habilitaImporteAnualArrendamientos(false);
                habilitaImporteAnualTransmisionInmuebles(false);
        	} else {
        		habilitaImporteAnualTotalOperaciones(true);
        		habilitaImporteAnualArrendamientos(true);
        		habilitaImporteAnualTransmisionInmuebles(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
            }            
            getJFrame().getPanelInmueble().getPanelListaInmuebles().setInmuebles(declaracion.getInmuebles());
            getJFrame().cargarDeclarantes(null);
            getJFrame().getPanelDeclarante().setTotales(Locator.getPA().totalesClave(bindings.getDeclaracion()));
        }
        
        // Empty edit beans replace any declarado or inmueble being edited, and the quarterly flag
        // follows the NIF of the declarant now shown.
        bindings.setDeclarado(Locator.getPA().crearNuevoDeclarado(), Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(nifDeclarante));
        bindings.setInmueble(Locator.getPA().crearNuevoInmueble());

    	// Switching declarant or adding one keeps the same declaration object, so the baseline
    	// survives and unsaved edits still count as unsaved.
    	if (seCambiaDeclaracion) {
            fechaUltimaModificacion = declaracion.getFechaUltimaModificacion();
    	}
    	
        // A ModeloComunException from validation goes to the caller; every caller shows it in an
        // error dialog or ignores it.
        Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
        getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
        
        
        // A newly loaded collective declaration opens on the presenter tab. Reloading the same one
        // keeps the current tab, except that tab 0 moves to tab 1.
        if (bindings.getDeclaracion().isColectiva()) {
        	if (seCambiaDeclaracion) {
        		getJFrame().getJTabbedPane().setSelectedIndex(0);
        	} else {
        		if (getJFrame().getJTabbedPane().getSelectedIndex() == 0) {
        			getJFrame().getJTabbedPane().setSelectedIndex(1);
        		}
        	}
        } else {
            // si el tipo de presentación es individual la primera pestaña está deshabilitada
            // y se selecciona siempre el panel del declarante                
            getJFrame().getJTabbedPane().setEnabledAt(0, false);
            getJFrame().getJTabbedPane().setSelectedIndex(1);                                                
        }
    }
    

    @Override
    public void windowClosing(WindowEvent e) {
        // Only windowClosing has behaviour; salir may return without exiting when a worker runs or
        // a save fails.
        salir();
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowOpened(WindowEvent e) {
    }

    /**
     * Selecting all text on focus lets typing replace the whole value of a field.
     */
    @Override
    public void focusGained(FocusEvent e) {
        log.trace("focusGained ["+e.getSource()+"]");
        
        if (e.getSource() instanceof JTextField) {
            ((JTextField)e.getSource()).selectAll();
        }
    }

    /**
     * Only the NIF fields of sections 00 and 01 are checked here; leaving any other text field
     * moves the caret to the end. For the NIF fields the JGoodies Trigger of the section is fired:
     * triggerCommit writes the buffered text into the bean and triggerFlush discards it, restoring
     * the previous value. Every trigger is fired through invokeLater, after focus handling ends.
     */
    @Override
    public void focusLost(FocusEvent e) {
        log.trace("focusLost ["+e.getSource()+"]");
        
        if (e.getSource() instanceof JTextField) {
            final JTextField source = (JTextField) e.getSource();
            
            // Captured before any flush, so the error message shows what the user typed even
            // though the field is restored by then.
            final String valorDNI = source.getText();
                        
            // Section 00 maps to the presenter trigger and section 01 to the declaration trigger;
            // any other field gives null.
            Trigger trigger = source == 
                bindings.getComponentes().get("00:"+Declaracion.Campos.NIF.nombre)?
                    bindings.getTrigger(ConstantesSeccionesModelo.SECCION_PRESENTADOR):
                source == 
                    bindings.getComponentes().get("01:"+Declaracion.Campos.NIF.nombre)?
                        bindings.getTrigger(ConstantesSeccionesModelo.SECCION_DECLARACION):
                null;
            if (trigger != null) {
            
                // An empty NIF is committed without validation.
                if (!StringUtils.isEmpty(source.getText())) {
                    if (Locator.getPA().isDniValido(source.getText())) {
                        // Duplicate checking applies only to a collective declaration and only to
                        // the declarant NIF field; the presenter NIF is never compared.
                        if (bindings.getDeclaracion().isColectiva() 
                                && source == 
                                    bindings.getComponentes().get("01:"+Declaracion.Campos.NIF.nombre)) {
                            
                            // evitar introducir declarantes con el mismo NIF
                            final int indice = getJFrame().getIndexDeclaranteSeleccionado();
                            boolean repetido = false;
                            // The selected declarant is skipped so re-entering its own NIF is not
                            // a duplicate. Example: NIFs [A, B, C] with declarant 1 selected;
                            // typing A is repeated, typing B is not.
                            for (int i = 0 ; i < bindings.getDeclaracion().getNumDeclaraciones() ; i++) {
                                if (i != indice && source.getText().equals(bindings.getDeclaracion().getDeclaracion(i).getNif())) {
                                    repetido = true;
                                    break;
                                }
                            }
                            if (repetido) {
                                // Deferred so the flush, the dialog and the refocus happen after
                                // the focus change finishes; requestFocus sends the user back to
                                // the restored field.
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        trigger.triggerFlush();
                                        // After the flush, getText returns the restored value, so
                                        // the restored-field sentence appears only when that
                                        // previous value is not empty.
                                        SwingUtils.mostrarDialogoError(getJFrame(), "<html>Ya existe un declarante con el mismo NIF." +
                                                        (!StringUtils.isEmpty(source.getText())?"<br>Se ha restaurado el campo al valor anterior.":"") + "</html>");
                                        source.requestFocus();
                                    }
                                });                                    

                            
                            } else {  // el NIF no está repetido
                                // A valid, unique NIF sets the annual amount fields by the rules
                                // this declarant's NIF has for quarterly amounts, as
                                // cargarDeclaracion does.
                                if(Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(source.getText())) {
                                	// Se deshabilitan los importes anuales.
                                    habilitaImporteAnualTotalOperaciones(false);
                                    habilitaImporteAnualArrendamientos(false);
                                    habilitaImporteAnualTransmisionInmuebles(false);
                            	} else {
                            		habilitaImporteAnualTotalOperaciones(true);
                            		habilitaImporteAnualArrendamientos(true);
                            		habilitaImporteAnualTransmisionInmuebles(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
                            	}
                            }
                        } else {                            
                            if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(source.getText())) {
                            	// Se deshabilitan los importes anuales.
                                habilitaImporteAnualTotalOperaciones(false);
                                habilitaImporteAnualArrendamientos(false);
                                habilitaImporteAnualTransmisionInmuebles(false);
                            } else {
                                habilitaImporteAnualTotalOperaciones(true);
                                habilitaImporteAnualArrendamientos(true);
                                habilitaImporteAnualTransmisionInmuebles(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
                        	}
                        }
                        // Queued for every valid NIF. In the duplicate case it runs after the
                        // flush runnable queued before it, so it commits the already-restored
                        // value.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                
                                trigger.triggerCommit();
                            }
                        });                            
                    } else {
                        // An invalid NIF is discarded, reported with the typed value and focused
                        // again.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                trigger.triggerFlush();
                                SwingUtils.mostrarDialogoError(getJFrame(), "<html>El NIF introducido "+valorDNI+ " es incorrecto." +
                                                (!StringUtils.isEmpty(source.getText())?"<br>Se ha restaurado el campo al valor anterior.":"") + "</html>");
                                source.requestFocus();
                            }
                        });                                    
                    }
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            trigger.triggerCommit();
                        }
                    });
                    
                }
            } else {                                
                // Undoes the select-all done by focusGained so the caret rests at the end of the
                // text.
                source.setCaretPosition(source.getDocument().getLength());
            }
        }
    }

    /**
     * Resolves the action from the component name with Accion.valueOf: a component without a name
     * is ignored, and a name that is not an Accion constant makes valueOf throw
     * IllegalArgumentException. Short edits run here on the event thread. Opening, copying,
     * deleting, printing, submitting, importing, proxy setup and saving go to an AccionWorker with
     * an Object[] of arguments, usually after disabling editing and showing the progress dialog.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    	
        log.trace("actionPerformed [name="+((Component) e.getSource()).getName()+", "+e.getSource()+"]");
        
        if (((Component) e.getSource()).getName() == null) {
            return;
        }
        
        final Accion accion = Accion.valueOf(((Component) e.getSource()).getName());
        if (Accion.SALIR == accion) {
            salir();
        } else if (Accion.NUEVA_DECLARACION_VACIA == accion) {
            
            // Unsaved changes are saved here synchronously on a yes answer; a failed save aborts
            // the whole action, and a no answer goes on and discards them.
            if (requiereAccionGuardar() && 0 == SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                        "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>" +
                        "el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
                try {
                    Locator.getPA().guardar(bindings.getDeclaracion());
                    // A successful save moves the baseline so the new declaration does not look
                    // modified.
                    fechaUltimaModificacion = bindings.getDeclaracion().getFechaUltimaModificacion();
                } catch (Exception ex) {
                    log.error(ex.getMessage());
                    SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
                    return;
                }
            }
            
            DialogoCambiarTipo dialogoCambiarTipo = new DialogoCambiarTipo(getJFrame());
            SwingUtils.centrar(getJFrame(), dialogoCambiarTipo);
            dialogoCambiarTipo.setVisible(true);
            
            try {
                // Presentation 1 loads a new declaration and 2 a new presentation; any other value
                // leaves the current one loaded but still revalidates it.
                if (dialogoCambiarTipo.getPresentacion() == 1) {
                    cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion(), 0);
                } else if (dialogoCambiarTipo.getPresentacion() == 2) {                    
                    cargarDeclaracion(Locator.getPA().crearNuevaPresentacion(), 0);                    
                }
                Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
            } catch (ModeloComunException m415e) {            
                SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
            }
            
        } else if (Accion.NUEVA_DECLARACION_COPIA == accion) {
            
            // The copy dialog lists resumenes; a null identifier means the user cancelled.
            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Copiar", "Copiar declaraci\u00f3n");
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            
            
            if (dialogo.getIdentificador() != null) {            
                log.info("declaración seleccionada para copiar [identificador = "+dialogo.getIdentificador());
            
                // Three states reach the worker: null when nothing is unsaved, TRUE when the user
                // asked to save, FALSE when the user declined.
                Boolean requiereGuardado = null;
                if (requiereAccionGuardar()) {
                    if (0 == 
                            SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                                    "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>" +
                                    "el &uacute;ltimo cambio &iquest;Desea guardarla ahora?</html>")) {
                        requiereGuardado = Boolean.TRUE;
                    } else {
                        requiereGuardado = Boolean.FALSE;
                    }
                }
                
                // el diálogo de progreso sólo se muestra para declaraciones grandes
                boolean esDialogoProgresoVisible = false;
                
                // The progress dialog is shown only for large declarations. Example: a summary
                // whose getNumero() returns 51 shows it, 50 does not.
                for (DeclaracionResumida resumen : resumenes) {
                    if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                        if (resumen.getNumero() > 50) { 
                            esDialogoProgresoVisible = true;
                        }
                        break;
                    }
                }
                // Editing is disabled before the worker starts, so the user cannot change the
                // declaration while the task runs.
                getJFrame().habilitarEdicion(false);
                getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                // Argument layout for the copy worker: {requiereGuardado, identificador}.
                new AccionWorker(this, accion, 
                        new Object[] {requiereGuardado, dialogo.getIdentificador()}).execute();
                                
            }
            
        } else if (Accion.ABRIR == accion) {
            
            // Each stored summary is logged before the selection dialog opens.
            if (resumenes != null && resumenes.size() > 0) {
                for (DeclaracionResumida resumen : resumenes) {
                    log.info(resumen);
                }
                DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Abrir", "Abrir declaraci\u00f3n");
                SwingUtils.centrar(getJFrame(), dialogo);
                dialogo.setVisible(true);
                
                if (dialogo.getIdentificador() != null) {            
                    log.info("declaración seleccionada para abrir [identificador = "+dialogo.getIdentificador());
                
                    Boolean requiereGuardado = null;
                    if (requiereAccionGuardar()) {
                        if (0 == 
                                SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                                        "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>" +
                                        "el &uacute;ltimo cambio &iquest;Desea guardarla ahora?</html>")) {
                            requiereGuardado = Boolean.TRUE;
                        } else {
                            requiereGuardado = Boolean.FALSE;                            
                        }
                    }

                    boolean esDialogoProgresoVisible = false;
                    for (DeclaracionResumida resumen : resumenes) {
                        if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                            // Same rule as the copy action: more than 50 makes the dialog visible.
                            if (resumen.getNumero() > 50) { // el diálogo de progreso sólo se muestra para declaraciones grandes
                                esDialogoProgresoVisible = true;
                            }
                            break;
                        }
                    }
                    
                    getJFrame().habilitarEdicion(false);
                    getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                    // Same argument layout as the copy action: {requiereGuardado, identificador}.
                    new AccionWorker(this, 
                            accion, new Object[] {requiereGuardado, dialogo.getIdentificador()}).execute();
                    return;
                    
                }
            } else {
                JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
            }
            
        } else if (Accion.ELIMINAR == accion) {
            
            if (resumenes != null && resumenes.size() > 0) {
                for (DeclaracionResumida resumen : resumenes) {
                    log.info(resumen);
                }
                DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Eliminar", "Eliminar declaraci\u00f3n");
                SwingUtils.centrar(getJFrame(), dialogo);
                dialogo.setVisible(true);
                
                if (dialogo.getIdentificador() != null) {
                	// A second yes/no confirms the deletion; the progress dialog is always shown
                	// for deletions, whatever their size.
                	if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>&iquest;Est&aacute; seguro que desea eliminar?</html>") == 0) {
                		log.info("declaración seleccionada para eliminar [identificador = "+dialogo.getIdentificador());
	                     getJFrame().habilitarEdicion(false);
	                     getDialogoProgreso().setVisible(true);
	                     // The delete worker takes only {identificador}.
	                     new AccionWorker(this, Accion.ELIMINAR, 
	                            new Object[] {dialogo.getIdentificador()}).execute();
                	} else {
                		log.info("eliminación cancelada");
                		SwingUtils.mostrarDialogoAceptar(getJFrame(), 
                                "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
                	}
                }
            } else {
                JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
            }
            
        } else if (Accion.BORRADOR == accion) {
            
            // The dialog is built and centred before the error check, so an aborted print never
            // shows it.
            DialogoImpresion dialogo = new DialogoImpresion();
            SwingUtils.centrar(getJFrame(), dialogo);
            
            // comprobar que la declaración / presentación no tiene errores antes de imprimir
            if (Locator.getPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
                return;
            }
                        
            try {
                // Any failure building the default PDF file is ignored and the dialog keeps its
                // own default.
                dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(bindings.getDeclaracion().getModelo(), bindings.getDeclaracion().getEjercicio(), bindings.getDeclaracion().getNif(),false, oat));
            } catch (Exception e1) {
            }

            // Solo en OAT, se genera previamente un nombre de fichero en el directorio de datos de OAT
            if(oat) {
                // No se permite cambiar el nombre ni la ruta 
            	dialogo.getJBtnExaminar().setEnabled(false);

            	// se genera un nombre de fichero en el directorio de datos de OAT
        		try {
    	            // In oat mode the output file is always created in the oat data directory, as
    	            // "documento" + MODELO + "-" + current millis + ".pdf", so each print gets a
    	            // new name.
    	            String impreso = PAUtils.getDirectorioDatosOAT(Configuracion.MODELO,Configuracion.EJERCICIO).getAbsolutePath();
    	            // The separator is added only when missing, so the path never gets a doubled
    	            // separator.
    	            if (!impreso.endsWith(File.separator)) {
    	                impreso = impreso + File.separator;
    	            }
    	            dialogo.setImpreso(new File(impreso + "documento" + Configuracion.MODELO + "-" + System.currentTimeMillis() + ".pdf"));
        		} catch (IOException ioe) {
        			// No se hace nada
        		}
        	}
            
            dialogo.setVisible(true);
            
            log.info("imprimir > aceptar: "+dialogo.isAceptar()+", seleccionado : "+dialogo.getSeleccionado()+", impreso = "+dialogo.getImpreso());

            if (dialogo.isAceptar()) {
                
                // In a collective declaration only the selected declarant is printed.
                Declaracion decl = 
                    bindings.isColectiva()?
                        bindings.getDeclaracion().getDeclaracion(getJFrame().getIndexDeclaranteSeleccionado()):
                    bindings.getDeclaracion();
                
                
                // Choice 1 needs at least one declarado and choice 2 at least one inmueble; any
                // other choice goes to the worker without a count check.
                if (dialogo.getSeleccionado() == 1 && decl.getNumDeclarados() == 0) {
                    SwingUtils.mostrarDialogoAceptar(getJFrame(), 
                            "<html>La declaraci&oacute;n seleccionada no tiene declarados que imprimir</html>");
                    return;
                }
                if (dialogo.getSeleccionado() == 2 && decl.getNumInmuebles() == 0) {
                    SwingUtils.mostrarDialogoAceptar(getJFrame(), 
                            "<html>La declaraci&oacute;n seleccionada no tiene inmuebles que imprimir</html>");
                    return;
                }
                
                getJFrame().habilitarEdicion(false);
                getDialogoProgreso().setVisible(true);
                // Print worker arguments: {Integer selection, File output}.
                new AccionWorker(this, 
                        accion, new Object[] {new Integer(dialogo.getSeleccionado()), dialogo.getImpreso()}).execute();
                
            }
            
        } else if (Accion.PRESENTACION_TELEMATICA == accion) {
            
            // comprobar que la declaración ha sido guardada
            if (bindings.getDeclaracion().getFechaUltimaModificacion() != fechaUltimaModificacion) {
                // Any difference between the declaration's timestamp and the baseline blocks
                // submission, so the declaration must be saved first.
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se puede generar la presentaci&oacute;n telem&aacute;tica hasta que no guarde la declaraci&oacute;n</html>");
                return;
            }
            
            // comprobar que la declaración no tiene errores antes de presentarla
            if (Locator.getPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci&oacute;n actual presenta errores</html>");
                return;
            }

            // A flagged large amount does not block the submission: the user may confirm it or
            // cancel.
            if (PAValidacionUtils.isDeclaracionConMacrodato(getJFrame().getPanelMensajes().getMensajes())) {
            	// Se muestra el mensaje de que el importe es elevado
            	// pero se permite seguir con la presentación telemática
            	if (SwingUtils.mostrarDialogoAdvertencia(getJFrame(),
            			MENSAJE_INFORMACION_IMPORTE_ELEVADO) != 0)
            		return;
            }
                        
            try {
            	// Ensures a Presentaciones folder exists under the working directory; an
            	// IOException is ignored and the worker still runs.
            	FileUtils.forceMkdir(PAUtils.ficheroHijo(directorioTrabajo, "Presentaciones"));
            } catch (IOException ioe) {
                // no se hace nada
            }
            
            // Takes {oat}; here the worker starts before editing is disabled and the dialog is
            // shown, the reverse of the other branches.
            new AccionWorker(this, accion, new Object[] {oat}).execute();
            getJFrame().habilitarEdicion(false);
            getDialogoProgreso().setVisible(true);
            
        } else if (Accion.CONFIGURACION_PROXY == accion) {
            
            // The proxy dialog edits the service configuration data; only ACCION_ACEPTAR starts
            // the worker, which runs without disabling editing or showing the progress dialog.
            DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getServicio().getDatosConfiguracionServicio());
            SwingUtils.centrar(getJFrame(), dialogoProxy);
            dialogoProxy.setVisible(true);
            if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
                new AccionWorker(this, 
                        Accion.CONFIGURACION_PROXY, new Object[] {dialogoProxy.getDatosConfiguracion()}).execute();
            }
            
        } else if (Accion.IMPORTAR == accion) {
            
            DialogoImportacion dialogo = new DialogoImportacion(getJFrame(), Locator.getPA().getFormatosDisponibles());
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            
            if (dialogo.isAceptar()) {
                log.trace("importar [ formato="+dialogo.getFormatoSeleccionado()+" , fichero="+dialogo.getFicheroSeleccionado()+"]");
                                
                String contenido = null;
                String formatoSeleccionado = null;
                String opcion = null;
                                
                try {
                    // The file is read as ISO-8859-1 text; a read failure shows an error and
                    // starts no worker.
                    contenido = FileUtils.readFileToString(dialogo.getFicheroSeleccionado(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
                    formatoSeleccionado = dialogo.getFormatoSeleccionado();
                    opcion = dialogo.getOpcion();
                                        
                    Boolean requiereGuardado = Boolean.FALSE;
                    // Only option "N" asks about unsaved changes; for any other option
                    // requiereGuardado stays FALSE even when the declaration was modified.
                    if ("N".equals(dialogo.getOpcion())) {
                        if (requiereAccionGuardar()) {
                            if (0 == 
                                    SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                                            "<html>La presentaci&oacute;n actual ha sido modificada<br/>" +
                                            "&iquest;Desea guardar los cambios antes de salir?</html>")) {
                                requiereGuardado = Boolean.TRUE;
                            }
                        }
                    }
                    getJFrame().habilitarEdicion(false);
                    getDialogoProgreso().setVisible(true);
                    // Import worker arguments: {contenido, formatoSeleccionado, opcion,
                    // requiereGuardado}.
                    new AccionWorker(this, 
                            accion, new Object[] {contenido, formatoSeleccionado, opcion, requiereGuardado}).execute();
                } catch (IOException ioe1) {
                    SwingUtils.mostrarDialogoError(getJFrame(), "No se pudo leer el contenido del fichero");
                }
            }
        } else if (Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES == accion) {

        	SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se podr\u00e1n importar declaraciones del Modelo 415<br/>" +
        			"anteriores al ejercicio&nbsp&nbsp<b>2014</b></html>");
        	
        	// The chooser starts in the parent of the working directory and filters for ".atc"
        	// files; a null chooser is reported as an unexpected error.
        	JFileChooser jFileChooser = 
        		SwingUtils.seleccionFicheros(getJFrame(), 
        				new File(directorioTrabajo.getParent()), ".atc");
        	
        	if (jFileChooser != null) {
        		
        		int resultado = jFileChooser.showDialog(getJFrame(), "Importar declaraciones ejercicios anteriores (s\u00f3lo hasta el ejercicio 2014)");
        		
        		if (resultado == JFileChooser.APPROVE_OPTION) {
        			
        			// This branch shows the progress dialog but leaves editing enabled while the
        			// worker runs.
        			getDialogoProgreso().setVisible(true);
        			new AccionWorker(this, accion, new Object[] {jFileChooser}).execute();
        		}
        	} else {
        		log.info("No se pudo generar y abrir la ventana para selección de archivos a importar");
        		SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
        	}
        } else if (Accion.GUARDAR == accion) {
            
            // Saving runs only when the timestamps differ; the worker gets null arguments.
            if (fechaUltimaModificacion != bindings.getDeclaracion().getFechaUltimaModificacion()) {
                getJFrame().habilitarEdicion(false);
                getDialogoProgreso().setVisible(true);
                new AccionWorker(this, accion, null).execute();
            }            
            
        } else if (Accion.CAMBIAR_TIPO == accion) {
            
            // Only individual to collective is allowed, so setColectiva always receives true here.
            if (!bindings.isColectiva()) {
                if (0 == 
                        SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                                "<html>&iquest;Est&aacute; seguro que desea convertir la declaraci&oacute;n en colectiva?</html>")) {

                    getJFrame().getJTabbedPane().setEnabledAt(0, true);
                    getJFrame().getJTabbedPane().setSelectedIndex(0);
                    getJFrame().getPanelDeclarante().getPanelAdministracion().setVisible(false);
                    
                    bindings.setColectiva(!bindings.isColectiva());
                    try {
                        // The same declaration object is reloaded, so the baseline stays and,
                        // because tab 0 is selected at this point, cargarDeclaracion moves the
                        // selection to tab 1.
                        cargarDeclaracion(bindings.getDeclaracion(), 0);
                    } catch (ModeloComunException e1) {
                        SwingUtils.mostrarDialogoError(getJFrame(), e1.getMessage());
                    }                    
                }
            } else {
                SwingUtils.mostrarDialogoAceptar(getJFrame(), 
                        "<html>S&oacute;lo est&aacute; permitido cambiar de individual a colectiva</html>");
            }            
            
        } else if (Accion.SELECCIONAR_CLAVE == accion) {
            
            DialogoSelectorItems dialogo = null;
            try {
                // The selector lists the claves items; a selection greater than 0 is copied to the
                // clave combo by index, and 0 or less changes nothing. A ModeloComunException is
                // ignored.
                dialogo = new DialogoSelectorItems(getJFrame(), Locator.getPA().leerItems(Items415.ITEM_CLAVES), true, true);
                dialogo.setVisible(true);
                
                if (dialogo.getSeleccionado() > 0) {
                    getJFrame().getPanelDeclarado().getJcmbClave().setSelectedIndex(dialogo.getSeleccionado());
                }
                
            } catch (ModeloComunException e1) {
            }
            
        } else if (Accion.ANADIR_DECLARADO == accion) {
            
            try {
                
                // Validation uses the NIF of the selected declarant in a collective declaration,
                // or of the declaration itself otherwise.
                String nifDeclarante = null;
                if (bindings.isColectiva()) {
                    nifDeclarante = bindings.getDeclaracion().getDeclaracion(getJFrame().getIndexDeclaranteSeleccionado()).getNif();
                } else {
                    nifDeclarante = bindings.getDeclaracion().getNif();
                }
                
                boolean resultado = Locator.getPA().isDeclaradoValido(bindings.getDeclarado(), nifDeclarante);
                log.info("resultado: "+resultado);
                if (!resultado) {
                    // When validation fails, getMensajes holds at least the first message, whose
                    // seccion:campo key is used to focus the offending field.
                    SwingUtils.mostrarDialogoError(getJFrame(),                             
                            Locator.getPA().getMensajes().get(0).getDescripcion());                        
                    
                    Component c = bindings.getComponentes().get(
                            Locator.getPA().getMensajes().get(0).getSeccion()+":"+
                            Locator.getPA().getMensajes().get(0).getCampo());
                    if (c != null) {
                        c.requestFocusInWindow();
                    }
                } else {
                    // The validated edit bean itself is added to the declaration; bindings then
                    // gets a new empty bean, so later edits cannot change the added one.
                    final Declarado ddo = bindings.getDeclarado();
                    if (bindings.getDeclaracion().isColectiva()) {
                        if (getJFrame().getIndexDeclaranteSeleccionado() > -1) {
                            bindings.getDeclaracion().getDeclaracion(
                                    getJFrame().getIndexDeclaranteSeleccionado()).addDeclarado(ddo);
                        }
                    } else {
                        bindings.getDeclaracion().addDeclarado(ddo);                        
                    }
                    
                    log.info("AÑADIR_DECLARADO");                    
                    log.info("Imp_1T: "+ddo.getImporte1T() +  "\tImp_2T: "+ddo.getImporte2T()+"\tImp_3T: "+ddo.getImporte3T()+"\tImp_4T: "+ddo.getImporte4T()+"\tImp_Total: "+ddo.getImporteTotalOperaciones());                    
                    
                    String advertencia=null;
                    if (Locator.getPA().isMultiplesImportesAnuales(bindings.getDeclarado())) {
                    	advertencia = "<p>Los importes que se&nbsp;&nbsp;declaren en&nbsp;&nbsp;'<i>Importe arrendto. de locales</i>'&nbsp;&nbsp;y/o<br/>"+
                    					"'<i>Importe percibido trans. inmuebles</i>'&nbsp;&nbsp;no&nbsp;&nbsp;se&nbsp;&nbsp;declarar&aacute;n en&nbsp;&nbsp;'<i>Importe<br/>total de operaciones</i>'.</p>";
                    	}
                    
                    if (Locator.getPA().isObligatorioInmueble(bindings.getDeclarado())) {
                    	// When both notices apply they are joined with a line break into one
                    	// dialog.
                    	advertencia = ((advertencia == null ? "" : advertencia+"<br/>") +
                    			"Recuerde que debe indicar un inmueble para este tipo de declarado.");
                    }
                    
                    if (advertencia != null) {
                    	SwingUtils.mostrarDialogoAceptar(getJFrame(), 
                    			"<html>"+advertencia+"</html>");                    	
                    }

                    // The new edit bean gets the declarant's quarterly flag only if the declarado
                    // just added needed quarterly amounts; otherwise the flag is false.
                    if (!Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(ddo)) {
                        bindings.setDeclarado(Locator.getPA().crearNuevoDeclarado(), false);
                    } else {                    	
                        bindings.setDeclarado(Locator.getPA().crearNuevoDeclarado(), Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(nifDeclarante));
                    }                    
                    
                    // The table row and the reset of the amount fields are deferred until the
                    // current event finishes.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelDeclarado().addDeclarado(ddo);
                            vistaInicialCamposImportes();
                        }
                    });                    
                }
            } catch (ModeloComunException m415e) {
                SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
            }                        
            
        } else if (Accion.MODIFICAR_DECLARADO == accion) {
            
            try {
                
                // A collective declaration uses the selected declarant's NIF, the same rule as
                // adding.
                String nifDeclarante = 
                    bindings.isColectiva()?
                        bindings.getDeclaracion().getDeclaracion(getJFrame().getIndexDeclaranteSeleccionado()).getNif():
                            bindings.getDeclaracion().getNif();
                
                boolean resultado = Locator.getPA().isDeclaradoValido(bindings.getDeclarado(), nifDeclarante);
                log.info("resultado: "+resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                            Locator.getPA().getMensajes().get(0).getDescripcion());
                } else {
                    // The edit bean's properties are copied onto the Declarado the panel reports
                    // as selected; a failed copy is ignored.
                    Declarado destino = getJFrame().getPanelDeclarado().getDeclaradoSeleccionado();
                    if (destino != null) {
                        try {
                            BeanUtils.copyProperties(destino, bindings.getDeclarado());
                        } catch (Exception ex) {
                            // ignorar
                        }
                    }
                    
                    String advertencia = null;
                    if (Locator.getPA().isMultiplesImportesAnuales(bindings.getDeclarado())) { 
                    	advertencia = "<p>Los importes que se&nbsp;&nbsp;declaren en&nbsp;&nbsp;'<i>Importe arrendto. de locales</i>'&nbsp;&nbsp;y/o<br/>"+
									"'<i>Importe percibido trans. inmuebles</i>'&nbsp;&nbsp;no&nbsp;&nbsp;se&nbsp;&nbsp;declarar&aacute;n en&nbsp;&nbsp;'<i>Importe<br/>total de operaciones</i>'.</p>";
                    }
                    
                    if (Locator.getPA().isObligatorioInmueble(bindings.getDeclarado())) {
                    	advertencia = ((advertencia == null ? "" : advertencia+"<br/>") +
								"Recuerde que debe indicar un inmueble para este tipo de declarado.");
                    }
                    
                    if (advertencia != null) {
                    	SwingUtils.mostrarDialogoAceptar(getJFrame(), 
            			"<html>"+advertencia+"</html>");                    	
                    }
                    
                    
                	if (!Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(bindings.getDeclarado())) {                        
                            bindings.setDeclarado(Locator.getPA().crearNuevoDeclarado(), false);
                    } else {                    	
                        bindings.setDeclarado(Locator.getPA().crearNuevoDeclarado(), Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(nifDeclarante));
                    }
                    
                    getJFrame().getPanelDeclarado().setEditando(false);
                    // Unlike adding, modifying revalidates the whole declaration and refreshes the
                    // message panel.
                    Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                    getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
                    log.info("mensajes: "+getJFrame().getPanelMensajes().getMensajes());
                    
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {                            
                            getJFrame().getPanelDeclarado().limpiarSeleccion(true);
                            vistaInicialCamposImportes();                            
                        }                    
                    });                    
                }
            } catch (ModeloComunException m415e) {
                SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
            }
            
            
        } else if (Accion.ELIMINAR_DECLARADO == accion) {
            
            // Removes the selected declarado from the current declarant's list and reloads the
            // table from that list, then resets the edit bean and the amount fields.
            Declarado ddo = getJFrame().getPanelDeclarado().getDeclaradoSeleccionado();
            log.trace("indice seleccionado: "+ddo);
            if (ddo != null) {
                List<Declarado> declarados = null;
                if (bindings.getDeclaracion().isColectiva()) {
                    int declarante = getJFrame().getIndexDeclaranteSeleccionado();
                    bindings.getDeclaracion().getDeclaracion(declarante).removeDeclarado(ddo);
                    declarados = bindings.getDeclaracion().getDeclaracion(declarante).getDeclarados();
                } else {
                    bindings.getDeclaracion().removeDeclarado(ddo);
                    declarados = bindings.getDeclaracion().getDeclarados();
                }
                getJFrame().getPanelDeclarado().setDeclarados(declarados);
                getJFrame().getPanelDeclarado().limpiarSeleccion(true);
                getJFrame().getPanelDeclarado().setEditando(false);
                bindings.setDeclarado(Locator.getPA().crearNuevoDeclarado());
                vistaInicialCamposImportes();
            }
            
            
        } else if (Accion.CANCELAR_DECLARADO == accion) {
            
            // Drops the edit without touching the declaration: a new empty edit bean and editing
            // switched off.
            getJFrame().getPanelDeclarado().limpiarSeleccion(false);
            bindings.setDeclarado(Locator.getPA().crearNuevoDeclarado());
            getJFrame().getPanelDeclarado().setEditando(false);
            vistaInicialCamposImportes();
            
        } else if (Accion.ANADIR_INMUEBLE == accion) {
            
            try {
                log.info(bindings.getInmueble());
                // Adding an inmueble validates only the edit bean and does not revalidate the
                // declaration.
                boolean resultado = Locator.getPA().isInmuebleValido(bindings.getInmueble());
                log.info("resultado: "+resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                            Locator.getPA().getMensajes().get(0).getDescripcion());                    
                } else {
                    // As with declarados, the validated bean goes into the declaration and
                    // bindings gets a fresh one.
                    final Inmueble inmueble = bindings.getInmueble();
                    if (bindings.getDeclaracion().isColectiva()) {
                        if (getJFrame().getIndexDeclaranteSeleccionado() > -1) {
                            bindings.getDeclaracion().getDeclaracion(
                                    getJFrame().getIndexDeclaranteSeleccionado()).addInmueble(inmueble);
                        }
                    } else {
                        bindings.getDeclaracion().addInmueble(inmueble);                        
                    }
                    bindings.setInmueble(Locator.getPA().crearNuevoInmueble());
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {                            
                            getJFrame().getPanelInmueble().getPanelListaInmuebles().addInmueble(inmueble);
                        }
                    });                    
                }                
            } catch (ModeloComunException m415e) {
                SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
            }                        
            
            
        } else if (Accion.MODIFICAR_INMUEBLE == accion) {
            
            try {
                boolean resultado = Locator.getPA().isInmuebleValido(bindings.getInmueble());
                log.info("resultado: "+resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), 
                            Locator.getPA().getMensajes().get(0).getDescripcion());                    
                } else {
                    Inmueble destino = getJFrame().getPanelInmueble().getInmuebleSeleccionado();
                    if (destino != null) {
                        try {
                            // A failed property copy aborts here, unlike MODIFICAR_DECLARADO,
                            // leaving the edit bean bound.
                            BeanUtils.copyProperties(destino, bindings.getInmueble());
                        } catch (Exception ex) {
                            SwingUtils.mostrarDialogoError(getJFrame(), "Error grave: no se pudo copiar el declarado");
                            log.error("ocurrió un error al copiar el declarado: "+ExceptionUtils.getFullStackTrace(ex));
                            return;
                        }
                    }
                    bindings.setInmueble(Locator.getPA().crearNuevoInmueble());
                    getJFrame().getPanelInmueble().setEditando(false);
                    Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                    getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {                            
                            getJFrame().getPanelInmueble().limpiarSeleccion(true);
                        }
                    });                    
                    
                }                
            } catch (ModeloComunException m415e) {
                SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
            }
            
            
            
        } else if (Accion.ELIMINAR_INMUEBLE == accion) {
            
            Inmueble inm = getJFrame().getPanelInmueble().getInmuebleSeleccionado();
            log.trace("inmueble seleccionado: "+inm);
            if (inm != null) {
                // Removes the selected inmueble from the current declarant's list and reloads the
                // panel from that list.
                if (bindings.getDeclaracion().isColectiva()) {
                    int declarante = getJFrame().getIndexDeclaranteSeleccionado();
                    bindings.getDeclaracion().getDeclaracion(declarante).removeInmueble(inm);
                    getJFrame().getPanelInmueble().setInmuebles(bindings.getDeclaracion().getDeclaracion(declarante).getInmuebles());
                } else {
                    bindings.getDeclaracion().removeInmueble(inm);
                    getJFrame().getPanelInmueble().setInmuebles(bindings.getDeclaracion().getInmuebles());
                }
                getJFrame().getPanelInmueble().limpiarSeleccion(true);
                getJFrame().getPanelInmueble().setEditando(false);
                bindings.setInmueble(Locator.getPA().crearNuevoInmueble());
            }
            
        } else if (Accion.CANCELAR_INMUEBLE == accion) {
            
            // Cancels the inmueble edit with a new empty bean; the declaration is untouched.
            getJFrame().getPanelInmueble().limpiarSeleccion(false);
            bindings.setInmueble(Locator.getPA().crearNuevoInmueble());
            getJFrame().getPanelInmueble().setEditando(false);
            
        } else if (Accion.NUEVO_DECLARANTE == accion) {
            
            if (!bindings.getDeclaracion().isColectiva()) {
                SwingUtils.mostrarDialogoError(getJFrame(), "No se pueden añadir declarantes a una declaración individual");
            } else {
                Declaracion ultima = 
                    bindings.getDeclaracion().getDeclaracion(bindings.getDeclaracion().getNumDeclaraciones() - 1);
                // A new declarant is allowed only when the last one has both NIF and name.
                if (StringUtils.isNotEmpty(ultima.getNif()) && StringUtils.isNotEmpty(ultima.getNombre())) {
                    
                    Declaracion nueva = Locator.getPA().crearNuevaDeclaracion();
                    bindings.getDeclaracion().addDeclaracion(nueva);
                    try {
                        // Loads the new, last index. Example: with two declarants the new one gets
                        // index 2.
                        cargarDeclaracion(bindings.getDeclaracion(), bindings.getDeclaracion().getNumDeclaraciones()-1);
                    } catch (ModeloComunException m415e) {
                        SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());                        
                    }                                        
                    
                    
                } else {                    
                    SwingUtils.mostrarDialogoError(getJFrame(), "Rellene el último declarante");
                }
            }
            
        } else if (Accion.ELIMINAR_DECLARANTE == accion) {
            
            if (bindings.getDeclaracion().isColectiva()) {
                // The selected index is read before the count check; a collective declaration with
                // a single declarant refuses deletion.
                int idxEliminar = 
                    getJFrame().getIndexDeclaranteSeleccionado();                
                String strDec = bindings.getDeclaracion().getDeclaracion(idxEliminar).getNif() + " - " + 
                                  bindings.getDeclaracion().getDeclaracion(idxEliminar).getNombre();
                try {
                	if (bindings.getDeclaracion().getNumDeclaraciones() == 1) { 
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se puede eliminar cuando s&oacute;lo hay un declarante</html>");
                	} else {
                		if (0 == SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                                "<html>&iquest;Est&aacute; seguro de que desea eliminar el declarante : <br/>"+strDec+"?</html>")) {
                		
                			// The selection moves to the previous declarant, or stays at 0.
                			// Example: deleting index 2 of three selects index 1; deleting index 0
                			// selects the new index 0.
                			int nuevoIdxSeleccionado = idxEliminar == 0?0:idxEliminar-1;
                			
                			bindings.getDeclaracion().removeDeclaracion(idxEliminar);
                			cargarDeclaracion(bindings.getDeclaracion(), nuevoIdxSeleccionado);}
                	}
                } catch (ModeloComunException m415e) {
                    SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
                }
            } else {
                SwingUtils.mostrarDialogoError(getJFrame(), "No se pueden eliminar declarantes en una declaraci\u00f3n individual");
            }            
            
        } else if (Accion.MOSTRAR_ACERCA == accion) {
            // A local splash used as the about screen; the static portada field is left unchanged.
            PortadaForm portada = crearPortada();
            portada.setVisible(true);
            SwingUtils.centrar(portada);
        } else if (Accion.AYUDA  == accion) {
        	
            // The manual PDF is looked for next to the jar, or in the current directory when the
            // jar directory is unknown.
            File directorioJar = PAUtils.getDirectorioJar();
            File fayuda = new File(((directorioJar != null)?directorioJar.getAbsolutePath():".") + "/Manual_Modelo_415.pdf");
            try {
                if (fayuda.exists()) {
                	// System code 3 opens the file with /usr/bin/open, code 2 with Desktop.open,
                	// and any other code with the rundll32 file handler.
                	if (3 == PAUtils.getSistemaOperativo()) {
						Runtime.getRuntime()
						 .exec(new String[] { "/usr/bin/open", fayuda.getAbsolutePath() });
			 	   	} else if(2 == PAUtils.getSistemaOperativo()) {
			 	   		Desktop.getDesktop().open(fayuda);
			 	   	} else {
			 	   		Runtime.getRuntime()
						 .exec(new String[] { "rundll32",
				                              "url.dll,FileProtocolHandler",
				                              fayuda.getAbsolutePath() });
			 	   	}
                } else {
                    SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
                }
            } catch (Exception osException) {
            	// Any failure opening the viewer is logged with its stack trace and the user is
            	// told to open the file by hand.
            	log.error( osException + ": " + ExceptionUtils.getFullStackTrace(osException) );
                SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero</html>");
            }
        }    
    }

    /**
     * Dispatches on the event source: a message in the message panel, a row in the declarado or
     * inmueble tables, the declarant combo, the modality radios, or the three operation
     * checkboxes. Selecting a row loads a copy into bindings and switches editing on, so the table
     * entry changes only on modify. The checkbox branches defer their work with invokeLater
     * because they change the other checkboxes, which fires this method again.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
    	String nifDeclarante = null;

        try {
            // The log call is wrapped so a failing toString of the source cannot stop the handler.
            log.trace("itemStateChanged ["+e.getSource()+"]");
        } catch (Exception ex) {
            // ignorar: es sólo para el log
        }
        // evento de selección de un mensaje en el área de mensajes
        if (e.getSource() == getJFrame().getPanelMensajes()) {            
            // In a message, iterador1 is the 1-based declarant (0 means none) and iterador2 the
            // 1-based row. Example: seccion "02", iterador1 2, iterador2 3 select tab 2, declarant
            // index 1 and row index 2.
            final Mensaje mensaje = (Mensaje)e.getItem();
            
            
            
            if(bindings.getDeclaracion().isColectiva()){
	            if (mensaje.getIterador1() > 0 ) {
	                getJFrame().seleccionarDeclarante(mensaje.getIterador1() - 1);
	                nifDeclarante = bindings.getDeclaracion().getDeclaracion(mensaje.getIterador1() - 1).getNif();
	            } else {
	            	// For an individual declaration nifDeclarante stays null and is passed as null
	            	// to isImportesTrimestralesObligatoriosDeclarante.
	            	nifDeclarante = bindings.getDeclaracion().getDeclaracion(0).getNif();
	            }
            }
                                   
            // The section string is parsed as the tab index; main maps "00" to "03" onto tabs 0 to
            // 3.
            getJFrame().getJTabbedPane().setSelectedIndex(Integer.parseInt(mensaje.getSeccion()));
           
            // Total fields have no editable component or row to select, so only the tab switches.
            if (!Declaracion.Campos.TOTAL_DECLARADOS.nombre.equals(mensaje.getCampo()) 
                    && !Declaracion.Campos.TOTAL_DECLARACIONES.nombre.equals(mensaje.getCampo())
                    && !Declaracion.Campos.TOTAL_INMUEBLES.nombre.equals(mensaje.getCampo())) {
                
                if (ConstantesSeccionesModelo.SECCION_DECLARADO.equals(mensaje.getSeccion())) {
                    
                    Declarado ddo = null;
                    if (bindings.getDeclaracion().isColectiva()) {
                        try {
                            // The declarant is loaded first because cargarDeclaracion replaces the
                            // edit beans, which would overwrite the copy made next.
                            cargarDeclaracion(bindings.getDeclaracion(), mensaje.getIterador1()-1);
                        } catch (ModeloComunException e1) {
                        }
                        ddo = bindings.getDeclaracion().getDeclaracion(mensaje.getIterador1()-1).getDeclarado(mensaje.getIterador2()-1);
                    } else {
                        ddo = bindings.getDeclaracion().getDeclarado(mensaje.getIterador2()-1);
                    }

                    // Editing works on a copy, so the row in the declaration changes only when
                    // MODIFICAR_DECLARADO copies it back.
                    Declarado ddoEdicion = Locator.getPA().crearNuevoDeclarado();
                    try {                        
                        // copiar las propiedades
                        BeanUtils.copyProperties(ddoEdicion, ddo);                        
                        if (!Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(ddo)) {
                            bindings.setDeclarado(ddoEdicion, false);
                        } else {
                            bindings.setDeclarado(ddoEdicion, Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(nifDeclarante));
                        }

                    } catch (Exception ex) {
                        log.fatal("No se ha podido copiar el declarado al seleccionar en la tabla: "+ExceptionUtils.getFullStackTrace(ex));
                        SwingUtils.mostrarDialogoError(getJFrame(), "error grave: no se pudo copiar el declarado");    
                        getJFrame().getPanelDeclarado().limpiarSeleccion(false);                        
                        return;
                    }
                    
                    getJFrame().getPanelDeclarado().setEditando(true);
                    // poner el foco en el campo seleccionado                                    
                    final Component componente = 
                        bindings.getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo());
                    final Declarado ddoSeleccionado = ddo;
                    // Row selection and focus wait until the panels have been reloaded by this
                    // event.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelDeclarado().seleccionaDeclarado(ddoSeleccionado);
                            if (componente != null) {
                                componente.requestFocusInWindow();
                            }
                        }
                    });
                    
                } else if (ConstantesSeccionesModelo.SECCION_INMUEBLE.equals(mensaje.getSeccion())) {
                    Inmueble inm = null;
                    if (bindings.getDeclaracion().isColectiva()) {
                        try {
                            // Same order as for declarados: load the declarant, then copy the
                            // inmueble into a new edit bean.
                            cargarDeclaracion(bindings.getDeclaracion(), mensaje.getIterador1()-1);
                        } catch (ModeloComunException e1) {
                        }
                        inm = bindings.getDeclaracion().getDeclaracion(mensaje.getIterador1()-1).getInmueble(mensaje.getIterador2()-1);
                    } else {
                        inm = bindings.getDeclaracion().getInmueble(mensaje.getIterador2()-1);
                    }
                                                
                    Inmueble inmEdicion = Locator.getPA().crearNuevoInmueble();
                    try {
                        BeanUtils.copyProperties(inmEdicion, inm);
                        bindings.setInmueble(inmEdicion);
                    } catch (Exception ex) {
                        log.fatal("No se ha podido copiar el inmueble al seleccionar en la tabla: "+ExceptionUtils.getFullStackTrace(ex));
                        SwingUtils.mostrarDialogoError(getJFrame(), "error grave: no se pudo copiar el inmueble");    
                        getJFrame().getPanelInmueble().limpiarSeleccion(false);
                        return;
                    }
                    getJFrame().getPanelInmueble().setEditando(true);
                    
                    final Component componente = 
                        bindings.getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo());
                    final Inmueble inmSeleccionado = inm;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelInmueble().seleccionaInmueble(inmSeleccionado);
                            if (componente != null) {
                                componente.requestFocusInWindow();
                            }
                        }
                    });
                    
                } else {
                
                    // For other sections the seccion:campo key must exist in the component map,
                    // because the result is used without a null check.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {                
                            bindings.getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo()).requestFocusInWindow();
                        }
                    });

                }
            }

        } else if (e.getSource() == getJFrame().getPanelDeclarado()) {
            
            // Selecting a declarado row copies it into a new edit bean. The clave button and the
            // three checkboxes stop reporting to this object meanwhile, so changes made while
            // loading do not run the checkbox branches, and they report again after the copy.
            final Declarado ddo = (Declarado)e.getItem();            
            Declarado ddoEdicion = Locator.getPA().crearNuevoDeclarado();
            
            try {
                
                getJFrame().getPanelDeclarado().getJbtnSeleccionarClave().removeActionListener(this);
                getJFrame().getPanelDeclarado().getJChkOperacion().removeItemListener(this);
    	        getJFrame().getPanelDeclarado().getJChkOperacionInversion().removeItemListener(this);
    	        getJFrame().getPanelDeclarado().getJChkOperacionExenta().removeItemListener(this);
                
    	        // Starts from the default layout and then narrows it; later calls override earlier
    	        // ones.
    	        habilitaImporteOperacionesDevengadasIGIC(false);
    	        
            	// These enabling calls work on the edit bean still bound, and any call that
            	// disables a quarterly group nulls its four values there before the copy replaces
            	// that bean.
            	habilitaImportesTrimestrales(true);
            	       	
                // Annual fields are disabled only when both the declarant and this declarado
                // require quarterly amounts; otherwise they are enabled, and the transmission one
                // only for a qualifying clave.
                if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(bindings.getDeclarante().getNif())) {
                	if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(ddo)) {
                            habilitaImporteAnualTotalOperaciones(false);
                            habilitaImporteAnualArrendamientos(false);
                            habilitaImporteAnualTransmisionInmuebles(false);
                	} else {                            
                            habilitaImporteAnualTotalOperaciones(true);
                            habilitaImporteAnualArrendamientos(true);
                            habilitaImporteAnualTransmisionInmuebles(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
                	}
                } else {
                    habilitaImporteAnualTotalOperaciones(true);
            		habilitaImporteAnualArrendamientos(true);
            		habilitaImporteAnualTransmisionInmuebles(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
                }
				
                // An IGIC caja operation uses the accrued amount field instead of the quarters,
                // with all annual fields enabled.
                if (ddo.isOperacionIgicCaja()) {
                    habilitaImporteOperacionesDevengadasIGIC(true);
                    habilitaImportesTrimestrales(false);
                    habilitaImporteAnualTotalOperaciones(true);
                    habilitaImporteAnualArrendamientos(true);
                    habilitaImporteAnualTransmisionInmuebles(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
                } else if(ddo.isOperacionInversionSujetoPasivo()) {
                    habilitaImportesTrimestralesInmueblesSujetosIGIC(false);					
                    habilitaImportesTrimestralesArrendamientoLocales(false);
                	habilitaImporteAnualArrendamientos(false);
                	habilitaImporteAnualTransmisionInmuebles(false);
                } else if(ddo.isOperacionExenta()){
                	habilitaImportesTrimestralesInmueblesSujetosIGIC(false);
                    habilitaImportesTrimestralesArrendamientoLocales(false);
                    habilitaImporteAnualArrendamientos(false);
                	habilitaImporteAnualTransmisionInmuebles(false);
                } 

                // Runs after the operation branches, so the inmueble quarters always end up
                // enabled exactly when the row's clave qualifies.
                habilitaImportesTrimestralesInmueblesSujetosIGIC(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(ddo));

                // se copia el seleccionado al de edición
                BeanUtils.copyProperties(ddoEdicion, ddo);
               	// The quarterly flag goes to bindings only when this declarado itself requires
               	// quarterly amounts; otherwise it is false.
               	if (!Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(ddo)) {
                    bindings.setDeclarado(ddoEdicion, false);
                } else {
                    bindings.setDeclarado(ddoEdicion, Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(bindings.getDeclarante().getNif()));
                }	
                getJFrame().getPanelDeclarado().getJbtnSeleccionarClave().addActionListener(this);
                
                getJFrame().getPanelDeclarado().getJChkOperacion().addItemListener(this);
    	        getJFrame().getPanelDeclarado().getJChkOperacionInversion().addItemListener(this);
    	        getJFrame().getPanelDeclarado().getJChkOperacionExenta().addItemListener(this);
    	        
            } catch (Exception ex) {
                log.fatal("No se ha podido copiar el declarado al seleccionar en la tabla: "+ExceptionUtils.getFullStackTrace(ex));
                SwingUtils.mostrarDialogoError(getJFrame(), "error grave: no se pudo copiar el declarado");    
                getJFrame().getPanelDeclarado().limpiarSeleccion(false);                        
                return;
            }
            
            getJFrame().getPanelDeclarado().setEditando(true);
            
                        
            
        } else if (e.getSource() == getJFrame().getPanelInmueble()) {
            
            final Inmueble inm = (Inmueble)e.getItem();
            Inmueble inmEdicion = Locator.getPA().crearNuevoInmueble();
            try {
                BeanUtils.copyProperties(inmEdicion, inm);
                bindings.setInmueble(inmEdicion);
            } catch (Exception ex) {
                log.fatal("No se ha podido copiar el inmueble al seleccionar en la tabla: "+ExceptionUtils.getFullStackTrace(ex));
                SwingUtils.mostrarDialogoError(getJFrame(), "error grave: no se pudo copiar el inmueble");    
                getJFrame().getPanelInmueble().limpiarSeleccion(false);
                return;
            }
            getJFrame().getPanelInmueble().setEditando(true);
            
            
        } else if (e.getSource() instanceof JComboBox && "COMBO_DECLARANTES".equals(((JComboBox)e.getSource()).getName())) {
            
            // Indices beyond the declaration count are logged and ignored.
            int indice = ((JComboBox)e.getSource()).getSelectedIndex();
            if (indice < bindings.getDeclaracion().getNumDeclaraciones()) {
                try {
                    cargarDeclaracion(bindings.getDeclaracion(), indice);
                } catch (ModeloComunException m415e) {
                    SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
                }                
            } else {
                log.error("el declarante seleccionado es mayor que el número de declaraciones [ seleccionado = "+indice+", numDeclaraciones = "+bindings.getDeclaracion().getNumDeclaraciones()+" ]");
            }
            
        } else {       
        	// Any remaining source is treated as a JComponent; only radio buttons and checkboxes
        	// are acted on.
        	JComponent component = (JComponent) e.getSource();
        	if(component instanceof JRadioButton) {
                // Either modality radio makes the justificante field editable, white and focusable
                // when selected. On deselection, if the other radio is not selected either, the
                // field is emptied and made read-only with the non-focusable colour.
                if (e.getSource() == getJFrame().getPanelDeclarante().getPanelModalidad().getJradioSustitutiva()) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                    	SwingUtilities.invokeLater(new Runnable() {
                    		public void run() {
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJradioSustitutiva().setSelected(Boolean.TRUE);
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setEditable(true);
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setBackground(Color.WHITE);
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setFocusable(true);
                    		}
                    	});

                    } else {
                    	
                    	SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if (getJFrame().getPanelDeclarante().getPanelModalidad().getJradioComplementaria().isSelected() == Boolean.FALSE) {
                                    // Si no hay ninguna modalidad seleccionada, el justificante se vacía y se deshabilita
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setText("");
                                    // A synthetic FOCUS_LOST is sent to every focus listener of
                                    // the justificante field, as a real focus change would be, so
                                    // listeners acting on focus loss see the emptied text.
                                    FocusEvent fe = new FocusEvent(getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante(), FocusEvent.FOCUS_LOST);
                                    for (FocusListener fl : getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().getFocusListeners()) {
                                        fl.focusLost(fe);
                                    }
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setEditable(false);
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setFocusable(false);
                                }

                            }
                        });
                    }
                } else if (e.getSource() == getJFrame().getPanelDeclarante().getPanelModalidad().getJradioComplementaria()) {
                    
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                    	SwingUtilities.invokeLater(new Runnable() {
                    		public void run() {
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJradioComplementaria().setSelected(Boolean.TRUE);
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setEditable(true);
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setBackground(Color.WHITE);
                                getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setFocusable(true);
                    		}
                    	});
                    } else {
                    	SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                if (getJFrame().getPanelDeclarante().getPanelModalidad().getJradioSustitutiva().isSelected() == Boolean.FALSE) {
                                    // Si no hay ninguna modalidad seleccionada, el justificante se vacía y se deshabilita
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setText("");
                                    FocusEvent fe = new FocusEvent(getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante(), FocusEvent.FOCUS_LOST);
                                    for (FocusListener fl : getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().getFocusListeners()) {
                                        fl.focusLost(fe);
                                    }
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setEditable(false);
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
                                    getJFrame().getPanelDeclarante().getPanelModalidad().getJtxfJustificante().setFocusable(false);
                                }
                            }
                        });
                    }
                }
            }
    		if(component instanceof JCheckBox) {
                // The three checkboxes act as exclusive options. Example: checking Inversion while
                // Operacion is checked queues a runnable; when it unchecks Operacion, the
                // deselection event finds Inversion still selected and queues nothing, so only one
                // reset happens.
                if (e.getSource() == getJFrame().getPanelDeclarado().getJChkOperacion()) {
                    if (getJFrame().getPanelDeclarado().getJChkOperacion().isSelected()) {
                        // operación con IGIC de caja

                    	SwingUtilities.invokeLater(new Runnable() {
		                    public void run() {

		                    	vistaInicialCamposImportes();
		                    	// Annual totals are recomputed only if another operation had been
		                    	// checked before.
		                    	boolean otraOperacion = false;
		        				
		        				if (getJFrame().getPanelDeclarado().getJChkOperacionInversion().isSelected() || getJFrame().getPanelDeclarado().getJChkOperacionExenta().isSelected())
		        					otraOperacion = true;
		        				
		        				getJFrame().getPanelDeclarado().getJChkOperacionInversion().setSelected(false);
		        				getJFrame().getPanelDeclarado().getJChkOperacionExenta().setSelected(false);
		                                         
		                        habilitaImporteOperacionesDevengadasIGIC(true);
		                        habilitaImportesTrimestrales(false);
		                        habilitaImportesAnualesSegunOperacion(true);
		                        
		                        if (otraOperacion)
		                        	actualizaImportesAnuales();
		                        
		                    }
                    	});                        
                        
                    } else {
                    	// Unchecking Operacion restores the default layout only when no other
                    	// operation is checked.
                    	if (!getJFrame().getPanelDeclarado().getJChkOperacionInversion().isSelected() && !getJFrame().getPanelDeclarado().getJChkOperacionExenta().isSelected()) {
                    		SwingUtilities.invokeLater(new Runnable() {
		                        public void run() {
		                        	vistaInicialCamposImportes();	
		                        	actualizaImportesAnuales();
		                        }
                    		});
                    	}
                    }
                } else if (e.getSource() == getJFrame().getPanelDeclarado().getJChkOperacionInversion()) {
                    if (getJFrame().getPanelDeclarado().getJChkOperacionInversion().isSelected()) {
                        

                        SwingUtilities.invokeLater(new Runnable() {
		                    public void run() {
                                if (getJFrame().getPanelDeclarado().getJChkOperacion().isSelected()) {
		                        	// The accrued IGIC caja amount is cleared only when Operacion
		                        	// was checked, before the other boxes change.
		                        	bindings.getDeclarado().setImporteAnualOperacionesDevengadasIgicCaja(null);
		                        }
		                        vistaInicialCamposImportes();
		                        getJFrame().getPanelDeclarado().getJChkOperacion().setSelected(false);
		                        getJFrame().getPanelDeclarado().getJChkOperacionExenta().setSelected(false);
		                                
				        		habilitaImportesTrimestralesInmueblesSujetosIGIC(false);	
				                habilitaImportesTrimestralesArrendamientoLocales(false);
				                habilitaImporteAnualArrendamientos(false);
				                habilitaImporteAnualTransmisionInmuebles(false);
				                actualizaImportesAnuales();
                            }
                        });

    	                
                    } else {
                    	if (!getJFrame().getPanelDeclarado().getJChkOperacion().isSelected() && !getJFrame().getPanelDeclarado().getJChkOperacionExenta().isSelected()) {
    		                 // No hay ninguna opción seleccionada
                    		   SwingUtilities.invokeLater(new Runnable() {
			                        public void run() {

        		                        // With no operation checked, rental quarters are enabled,
        		                        // inmueble quarters follow the clave, and annual fields
        		                        // open unless both the declarant and the declarado require
        		                        // quarterly amounts.
        		                        habilitaImportesTrimestralesArrendamientoLocales(true);
        		        				habilitaImportesTrimestralesInmueblesSujetosIGIC(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
        		        				if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(bindings.getDeclarante().getNif())) {
        		        					if (!Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(bindings.getDeclarado())) {
        		        						habilitaImportesAnualesSegunOperacion(true);
        		        					}
        		                        } else {
        		                        	// Se habilitan los campos importes anuales
        		                        	habilitaImportesAnualesSegunOperacion(true);
        		                        }
        		                        
        		                        actualizaImportesAnuales();			                            
                            }
                    	});
                    		
                    	}
                    }
                } else if (e.getSource() == getJFrame().getPanelDeclarado().getJChkOperacionExenta()) {
                    if (getJFrame().getPanelDeclarado().getJChkOperacionExenta().isSelected()) {

                        SwingUtilities.invokeLater(new Runnable() {
		                    public void run() {
                                if (getJFrame().getPanelDeclarado().getJChkOperacion().isSelected()) {
		                        	bindings.getDeclarado().setImporteAnualOperacionesDevengadasIgicCaja(null);
		                        }
		                        vistaInicialCamposImportes();
		                        getJFrame().getPanelDeclarado().getJChkOperacion().setSelected(false);
		                        getJFrame().getPanelDeclarado().getJChkOperacionInversion().setSelected(false);

				                habilitaImportesTrimestralesArrendamientoLocales(false);
				        		habilitaImportesTrimestralesInmueblesSujetosIGIC(false);
				                habilitaImporteAnualArrendamientos(false);
				                habilitaImporteAnualTransmisionInmuebles(false);
				                actualizaImportesAnuales();
                            }
                        });

                    } else {
                    	if (!getJFrame().getPanelDeclarado().getJChkOperacion().isSelected() && !getJFrame().getPanelDeclarado().getJChkOperacionInversion().isSelected()) {
    		                 // No hay ninguna opción seleccionada
                    		   SwingUtilities.invokeLater(new Runnable() {
			                        public void run() {

        		                        habilitaImportesTrimestralesArrendamientoLocales(true);
        		        				habilitaImportesTrimestralesInmueblesSujetosIGIC(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
        		        				if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(bindings.getDeclarante().getNif())) {
        		        					if (!Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(bindings.getDeclarado())) {
        		        						habilitaImportesAnualesSegunOperacion(true);
        		        					}
        		                        } else {
        		                        	// Se habilitan los campos importes anuales
        		                        	habilitaImportesAnualesSegunOperacion(true);
        		                        }
        		                        
        		                        actualizaImportesAnuales();
                            }
                    	});
                    		
                    	}
                    }
                }
    		}
        }
    }
    
    /**
     * Lazy getter; the same dialog instance is shown for worker tasks, checked by salir and passed
     * to the resource service.
     */
    private DialogoProgreso getDialogoProgreso() {
    	if (dialogoProgreso == null) {
            dialogoProgreso = new DialogoProgreso(getJFrame());
    	}
    	return dialogoProgreso;
    }
    
    /**
     * Restores the default layout of the amount fields: accrued IGIC disabled, all quarterly
     * groups enabled, annual fields disabled only when both the declarant and the current edit
     * declarado require quarterly amounts.
     */
    private void vistaInicialCamposImportes() {
    	habilitaImporteOperacionesDevengadasIGIC(false, true);
        habilitaImportesTrimestrales(true);
        
        if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(bindings.getDeclarante().getNif())) {
        	if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarado(bindings.getDeclarado())) {
        		habilitaImportesAnualesSegunOperacion(false);
        	} else {
        		habilitaImportesAnualesSegunOperacion(true);
        	}
        } else {
        	// Se habilitan los campos importes anuales
        	habilitaImportesAnualesSegunOperacion(true);
        }
    }
    
    private void actualizaImportesAnuales() {
    	actualizaImportesAnuales(bindings.getDeclarado());
    }
    
    /**
     * Recomputes the three annual totals from the quarters of the given declarado; a null
     * declarado is skipped.
     */
    private void actualizaImportesAnuales(Declarado declarado) {
    	if (declarado != null) {
    		Locator.getPA().actualizaImporte(declarado);
            Locator.getPA().actualizaImporteArrendamientos(declarado);
            Locator.getPA().actualizaImporteTransmisiones (declarado);
    	}
    }
    
    /**
     * The panel decides which annual fields this flag affects.
     */
    private void habilitaImportesAnualesSegunOperacion(boolean habilita) {
    	getJFrame().getPanelDeclarado().habilitaImportesAnualesSegunOperacion(habilita);
    }
    
    /**
     * One-argument form; passes false as the second argument.
     */
    private void habilitaImporteOperacionesDevengadasIGIC(boolean habilita) {
        habilitaImporteOperacionesDevengadasIGIC(habilita, Boolean.FALSE);
    }
    
    private void habilitaImporteOperacionesDevengadasIGIC(boolean habilita, boolean reset) {
        getJFrame().getPanelDeclarado().habilitaImporteOperacionesDevengadasIGIC(habilita);
    }
    
    private void habilitaImporteAnualTotalOperaciones(boolean habilita) {
    	getJFrame().getPanelDeclarado().habilitaImporteAnualTotalOperaciones(habilita);
    }
    
    private void habilitaImporteAnualArrendamientos(boolean habilita) {
    	getJFrame().getPanelDeclarado().habilitaImporteAnualArrendamientos(habilita);
    }
    
    private void habilitaImporteAnualTransmisionInmuebles(boolean habilita) {
    	getJFrame().getPanelDeclarado().habilitaImporteAnualTransmisionInmuebles(habilita);
    }
    
    /**
     * Disabling nulls all twelve quarterly values of the edit bean; enabling leaves them as they
     * are.
     */
    private void habilitaImportesTrimestrales(boolean habilita) {
    	habilitaImportesTrimestralesTotalOperaciones(habilita);
    	habilitaImportesTrimestralesArrendamientoLocales(habilita);
    	habilitaImportesTrimestralesInmueblesSujetosIGIC(habilita);
    }
    
    /**
     * Clearing on disable keeps hidden quarterly values out of the bean and out of the totals.
     */
    private void habilitaImportesTrimestralesTotalOperaciones(boolean habilita) {
    	getJFrame().getPanelDeclarado().habilitaImportesTrimestralesTotalOperaciones(habilita);
    	if (!habilita) {
    		bindings.getDeclarado().setImporte1T(null);
    		bindings.getDeclarado().setImporte2T(null);
    		bindings.getDeclarado().setImporte3T(null);
    		bindings.getDeclarado().setImporte4T(null);
    	}
    } 
    
    /**
     * Same rule for the rental quarters: disabled means null.
     */
    private void habilitaImportesTrimestralesArrendamientoLocales(boolean habilita) {
    	getJFrame().getPanelDeclarado().habilitaImportesTrimestralesArrendamientoLocales(habilita);
    	if (!habilita) {
    		bindings.getDeclarado().setImporteArrendamientos1T(null);
    		bindings.getDeclarado().setImporteArrendamientos2T(null);
    		bindings.getDeclarado().setImporteArrendamientos3T(null);
    		bindings.getDeclarado().setImporteArrendamientos4T(null);
    	}
    } 
    
    /**
     * Same rule for the inmueble quarters: disabled means null.
     */
    private void habilitaImportesTrimestralesInmueblesSujetosIGIC(boolean habilita) {
    	getJFrame().getPanelDeclarado().habilitaImportesTrimestralesInmueblesSujetosIGIC(habilita);
    	if (!habilita) {
    		bindings.getDeclarado().setImporteTransmisiones1T(null);
    		bindings.getDeclarado().setImporteTransmisiones2T(null);
    		bindings.getDeclarado().setImporteTransmisiones3T(null);
    		bindings.getDeclarado().setImporteTransmisiones4T(null);
    	}
    } 


    /**
     * Also fires on programmatic tab changes, such as those made by cargarDeclaracion.
     */
    @Override
    public void stateChanged(ChangeEvent evt) {
        
        if (evt.getSource() instanceof JTabbedPane) {
            switch (((JTabbedPane)evt.getSource()).getSelectedIndex()) {
                case 0 : // el panel del presentante
                    getJFrame().getPanelPresentador().getPanelDatosIdentificativos().getJtxfNif();
                    // The presenter tab shows the declarant count and the total declarados of the
                    // whole declaration.
                    getJFrame().getPanelPresentador().getResumenPresentacionColectivaPanel().getJtxfTotDeclarantes().setText(
                            bindings.getDeclaracion().getNumDeclaraciones()+"");
                    getJFrame().getPanelPresentador().getResumenPresentacionColectivaPanel().getJtxfDeclarados().setText(
                            bindings.getDeclaracion().getNumTotalDeclarados()+"");
                    
                    break;
                case 1 : // el panel del declarante
                    getJFrame().getPanelDeclarante().getPanelDatosIdentificativos().getJtxfNif();
                    // The declarant tab recomputes totals for the selected declarant, or the whole
                    // individual declaration; a ModeloComunException keeps the old totals.
                    try {
                        getJFrame().getPanelDeclarante().setTotales(
                            bindings.getDeclaracion().isColectiva()?
                                Locator.getPA().totalesClave(bindings.getDeclaracion().getDeclaracion(
                                    getJFrame().getIndexDeclaranteSeleccionado())):
                            Locator.getPA().totalesClave(bindings.getDeclaracion())
                        );
                    } catch (ModeloComunException m415e) {
                        }
                    break;
                case 2 : 
                    // Tabs 2 and 3 move focus to their first field.
                    getJFrame().getPanelDeclarado().getJcmbClave().requestFocusInWindow();
                    break;
                case 3 : 
                    getJFrame().getPanelInmueble().getJtxfNifArrendatario().requestFocusInWindow();
                    break;
            }
        }
    }    

    /**
     * Called for bean property changes. A province change reloads the municipality list of the
     * combo bound to the source bean. Any Declaracion change revalidates and refreshes the message
     * panel. Declarado changes re-enable fields for a new clave or recompute an annual total from
     * its quarters.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    	log.debug( "source : " + evt.getSource() + ", propertyName:" + evt.getPropertyName() );
    	
    	if ( evt.getPropertyName().equals(Declaracion.Campos.COD_PROVINCIA.nombre) ) {

    		String nuevo = (String) evt.getNewValue();
    		
    		// An emptied province leaves the municipality list as it is.
    		if ( !StringUtils.isEmpty(nuevo) ) {
    			try {
    				final List<Item> sublista = Locator.getPA().obtenerListaMunicipios(nuevo);
    				// The adapter is found from the bean that fired the event, and the list is
    				// replaced on the event thread.
    				final ComboBoxAdapter cba = bindings.getComboBoxAdapter( evt.getSource() );
    				SwingUtilities.invokeLater( new Runnable() {
    					
						public void run() {
							cba.setItems( sublista );
						}
					} );
				} catch (ModeloComunException e) {
					e.printStackTrace();
				}

    		}

    	}

    	if (evt.getSource() instanceof Declaracion) {
            try {
                Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                // The message selection is cleared before the list is replaced.
                getJFrame().getPanelMensajes().getJTable().clearSelection();
                getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
                } catch (ModeloComunException m415e) {
                SwingUtils.mostrarDialogoError(getJFrame(), m415e.getMessage());
            }            
        }
        
        if (evt.getSource() instanceof Declarado) {
        	
            if (Declarado.Campos.CLAVE.nombre.equals(evt.getPropertyName()) ) {
                // A new clave first sets the inmueble quarterly fields for the edit declarado.
                habilitaImportesTrimestralesInmueblesSujetosIGIC(Locator.getPA().isClaveImportePercibidoTransmisionInmueble(bindings.getDeclarado()));
                
                if (Locator.getPA().isImportesTrimestralesObligatoriosDeclarante(bindings.getDeclarante().getNif())) {
                	String nuevaClave = (String) evt.getNewValue();
                	String anteriorClave = (String) evt.getOldValue();
                	// Only for declarants with compulsory quarterly amounts. Example: clave "D" to
                	// anything else enables the annual fields only for IGIC caja operations;
                	// anything to "D" enables them; other changes leave them.
                	if("D".equals(nuevaClave))
                		habilitaImportesAnualesSegunOperacion(true);
                	else if ("D".equals(anteriorClave))
                		habilitaImportesAnualesSegunOperacion(((Declarado)evt.getSource()).isOperacionIgicCaja());
                }
            } else if (evt.getPropertyName().equals(Declarado.Campos.IMPORTE_1T.nombre) || 
                	   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_2T.nombre) ||
                	   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_3T.nombre) ||
                	   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_4T.nombre)) {
                	
                	 // Any quarter of a group updates that group's annual total.
                	 Locator.getPA().actualizaImporte(((Declarado)evt.getSource()));                	
            } else if (evt.getPropertyName().equals(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre) ||
            		   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre) ||
            		   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre) ||
            		   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre)) {
            	
            	Locator.getPA().actualizaImporteArrendamientos(((Declarado)evt.getSource()));
            	
            } else if (evt.getPropertyName().equals(Declarado.Campos.IMPORTE_TRANSMISIONES_1T.nombre) ||
            		   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_TRANSMISIONES_2T.nombre) ||
            		   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_TRANSMISIONES_3T.nombre) ||
            		   evt.getPropertyName().equals(Declarado.Campos.IMPORTE_TRANSMISIONES_4T.nombre)) {         	
            	               	
            	Locator.getPA().actualizaImporteTransmisiones(((Declarado)evt.getSource()));
            }
        }
    }

    @Override
    public void keyTyped(KeyEvent e) { }
    
    @Override
    public void keyReleased(KeyEvent e) { }

    /**
     * Getter-free shortcuts on the two name fields: Ctrl+Shift+M copies the print record and
     * Ctrl+Shift+A the additional print record of the current declaration to the clipboard.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        
        // copiar al portapapeles ( Ctrl + Mayús + M y Ctrl + Mayús + A )
        if (e.getKeyCode() == KeyEvent.VK_M && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
            PAUtils.copiarAlPortapapeles(Locator.getPA().generarRegistroImpresion(bindings.getDeclaracion()));
        }
        if (e.getKeyCode() == KeyEvent.VK_A && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
            PAUtils.copiarAlPortapapeles(Locator.getPA().generarRegistroImpresionAdicional(bindings.getDeclaracion()));
        }
    }   
    
    
    private PortadaForm crearPortada() {
        return 
        new PortadaForm(
        		"MODELO 415",
                "<html>" + Configuracion.ENCABEZADOS[1] + "<br/>" + Configuracion.ENCABEZADOS[2] + "</html>",
                "Versi\u00f3n 6.10.1"
        );
    }

	/**
	 * Lazy; the first call also creates the frame and the progress dialog, which the service
	 * receives together with exercise, tax, model and version.
	 */
	public ServicioRecursos getServicio() {
		if (servicio == null) {
			servicio = new ServicioRecursosImpl(getJFrame(), getDialogoProgreso(),
					                           getEjercicio(), getImpuesto(),
					                           getModelo(), getVersion(), "");
		}
		return servicio;
	}	
	
    /**
     * The text of crearPortada repeats these values; keep them in step.
     */
    public String getModelo() {
        return Configuracion.MODELO;
    }
    
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    public String getVersion(){
    	return Configuracion.VERSION;
    }
    
    public String getImpuesto(){
    	// Fixed tax code passed to the resource service.
    	return "IGIC";
    }	    
    
    /**
     * Null after ocultaPortada has run.
     */
    public PortadaForm getPortada() {    	
        return portada;
    }
    
    /**
     * Lazy; the first call builds the frame with the escudo icons and the model code, so any
     * handler may be the one creating it.
     */
    public JFrameModelo415 getJFrame() {
        if (jframe == null) {
            jframe = new JFrameModelo415(false, getImagenEscudo(), getModelo());
        }
        return jframe;
    }
    

    /**
     * Order matters: the working directory and Locator come first, then the oat option, log
     * configuration, submission URL, environment logging and look and feel, and last iniciar. The
     * finally block hides the splash and shows the frame even when iniciar returned early after
     * scheduling an exit.
     */
    public static void main(String[] args) {
        
        try {
        	// An IOException leaves the directory null, which iniciar reports and answers by
        	// exiting.
        	directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(Configuracion.MODELO, Configuracion.EJERCICIO);
        } catch (IOException ioe) {
        	directorioTrabajo = null;
        }
        
        // Locator receives the directory, possibly null, before any Locator.getPA call.
        Locator.setDirectorioTrabajo(directorioTrabajo);
        // las secciones de los mensajes (00 a 03) son los índices de las pestañas
        java.util.HashMap<String, Integer> tabs = new java.util.HashMap<String, Integer>();
        // Maps message sections "00" to "03" onto tab indices 0 to 3.
        for (int i = 0; i < 4; i++) tabs.put("0" + i, i);
        org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes.setTabsModelo(tabs, false);
        
        
        /**
         * Comprobación para ejecutar el PAT desde el entorno OAT 
         */
        
        if(PAUtils.existeParametro(args, "-oat")) {
        	// oat is static and read by salir and by the print action; the model directory is
        	// deleted now and again on exit, and the working directory is resolved again after the
        	// deletion.
        	oat=true;
        	// Se borran los ficheros del directorio del modelo, ya que no se comparte información entre distintas sesiones.
        	Locator.getPA().eliminarDirectorioModelo();
        	
            try {
            	directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(Configuracion.MODELO, Configuracion.EJERCICIO);
            } catch (IOException ioe) {
            	directorioTrabajo = null;
            }
        }
        
        // se configura log4j2 con las propiedades generadas para el directorio de trabajo
        if (PAUtils.existeParametro(args, "-l")) {
            // Log properties are built for the working directory, applied to the current context
            // and then passed to Configurator.initialize.
            Properties pt = PAUtils.crearLog4j2Properties(directorioTrabajo, Configuracion.MODELO, "-l");
            
            LoggerContext context = (LoggerContext)LogManager.getContext(false);

            Configuration config = new PropertiesConfigurationBuilder()
            .setConfigurationSource(ConfigurationSource.NULL_SOURCE)
            .setRootProperties(pt)
            .setLoggerContext(context)
            .build();
           
            context.setConfiguration(config);

            Configurator.initialize(config);
        }
        
        // A non-empty -u value replaces the default submission URL; an absent or empty one keeps
        // it.
        String parametroUrlTelematica = PAUtils.obtenerParametro(args, "-u");
        if (StringUtils.isNotEmpty(parametroUrlTelematica)) {
            URLTelematica = parametroUrlTelematica;
            log.info("Par\u00e1metro de ejecuci\u00f3n \"-u\" -> se establece nueva URL de presentaci\u00f3n telem\u00e1tica: " + parametroUrlTelematica);
        } else {
            // Default template with #1 and #2 placeholders in its modelo and fichero parameters.
            URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
        }
        
        log.info("------------------------------------------------------------------------------------------");
        log.info("|        PROGRAMA DE AYUDA MODELO 415 ");
        log.info("|  Sistema operativo : "+System.getProperty("os.name"));
        log.info("|    arquitectura: "+System.getProperty("os.arch"));
        log.info("|    version: "+System.getProperty("os.version"));
        log.info("|  Directorio usuario (home) : "+System.getProperty("user.home"));
        log.info("|  Java : "+System.getProperty("java.version"));
        log.info("|    fabricante : "+System.getProperty("java.vendor"));
        log.info("|  JVM (nombre) : "+System.getProperty("java.vm.name"));
        try {
            // Where this look and feel is not supported, setLookAndFeel throws and the default one
            // stays in use.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
            // do nothing
        }
        
        log.info("|  L&F: "+UIManager.getLookAndFeel());
        log.info("------------------------------------------------------------------------------------------");
        
        // Every JVM system property is logged at info level, one per line.
        Enumeration<Object> keys = System.getProperties().keys();
        while(keys.hasMoreElements()) {
            Object key = keys.nextElement();
            log.info(key+" => "+System.getProperty((String)key));
        }
        
        PAModelo415 programa = new PAModelo415();
        try {


            // Any exception from iniciar is logged as fatal, and main returns after the finally
            // block has run.
            programa.iniciar();
            
        } catch (Exception e) {
            log.fatal(ExceptionUtils.getFullStackTrace(e));
            return;
        } finally {
            programa.ocultaPortada();
        }
    }
    
}
