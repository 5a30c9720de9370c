/*
 * Abstract Swing controller for a model's help program, shared through static fields.
 * preparaMainPA resolves the per-model, per-year working directory, applies the -oat, -u and
 * -noNubeMagin command-line options and logs the runtime environment. preparaIniciaPA then shows
 * the cover and checks the directory, a single running instance and the locale, aborting through
 * salir on any failure. Only after those checks does it register this object as a listener on the
 * frame. preparaMainPA must run first, because preparaIniciaPA exits when directorioTrabajo is
 * still null. salir is the single exit path: it may prompt to save, then releases the lock and
 * ends the JVM.
 */
package org.bravanor.ext.pa.transmisiones.comun;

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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public abstract class PAModeloTransmisiones 
implements  WindowListener, FocusListener, KeyListener, ActionListener,
            ItemListener, PropertyChangeListener, ChangeListener {

    static Logger log = Logger.getLogger(PAModeloTransmisiones.class);


    /**
     * Modification time last known to be saved, compared in requiereAccionGuardar. Starting at 0
     * means any positive declaration time counts as unsaved.
     */
    protected long fechaUltimaModificacion = 0;

    /**
     * Icon cache filled once by getImagenEscudo.
     */
    protected ArrayList<Image> listaIconos = null;

    protected final boolean LIMPIAR_MENSAJES = Boolean.TRUE;

    protected List<Mensaje> mensajes = null;

    public static final int CERO = 0;

    public static final BigDecimal CIEN = new BigDecimal(100);

    public abstract String getModelo();
    
    public abstract String getEjercicio();
    
    public abstract String getVersion();
    
    public abstract String getTextoPortada();
    
    public abstract String[] getNombreIconosEscudoModelo();
    
    public abstract void setDirectorioTrabajo(File directorioTrabajo);
    
    public abstract ModuloPATransmisiones getModuloPATransmisiones();
    
    public abstract long getFechaUltimaModificacionDeclaracion();
    
    /**
     * While this dialog is visible, salir refuses to exit; getDialogoProgreso creates it on
     * demand.
     */
    protected DialogoProgreso dialogoProgreso = null;

    //Portada del programa
    protected static PortadaForm portada = null;

    //URL de presentación telemática
    public static String URLTelematica = null;

    /**
     * Static and public, so every instance sees the same value. It is null when the directory
     * lookup failed, which makes preparaIniciaPA abort.
     */
    public static File directorioTrabajo = null;

    /**
     * Filled by the same lookup as directorioTrabajo.
     */
    protected static File directorioDeclaraciones = null;
    
    /**
     * Set only when -oat is given and the directory resolved. salir then deletes the model
     * directory on exit.
     */
    protected static boolean oat = false;
    
    /**
     * Cleared when the -noNubeMagin option is present.
     */
    public static boolean nubeMagin = false;
    
    public abstract JFrameModeloTransmisiones getJFrameModeloTransmisiones();
    
    public abstract Object getObjetoDeclaracion();
    
    protected void preparaMainPA(String[] params){
    	
	    try {
	        // Resolves the directory from model and year; an IOException leaves directorioTrabajo
	        // null.
	        directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
	        directorioDeclaraciones = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
	    } catch (IOException e1) {
	        directorioTrabajo = null;
	    }
        // The subclass receives the directory even when it is null.
        setDirectorioTrabajo(directorioTrabajo);
    	
    	// With -oat, the existing model directory is deleted and then looked up again. If the
    	// second lookup fails, both directory fields become null.
    	if (PAUtils.existeParametro(params, "-oat")){
	        if (directorioTrabajo != null) {
		        oat = true;
		        getModuloPATransmisiones().eliminarDirectorioModelo();
		        try {
		            directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
		            directorioDeclaraciones = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
		        } catch (IOException e1) {
		            directorioTrabajo = null;
		            directorioDeclaraciones = null;
		        }
	        } else {
	            log.info("Directorio de trabajo 'null' -> por lo que la opci\u00f3n '-oat' no es efectiva");
	        }
    	}

    	PAUtils.obtenerParametro(params, "-l");
    	
        // Takes the argument after "-u". For example, {"-u", "X"} gives "X", while a trailing "-u"
        // with nothing after it gives null and the default below is used.
        String urlTelematica = obtenerParametro(params, "-u");
    	
        if (urlTelematica != null){
            URLTelematica = urlTelematica;
            log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + urlTelematica);
        }else{
            // Default used when -u gives no value; the #1 and #2 markers are stored as they are.
            URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
        }
        
        if (PAUtils.existeParametro(params, "-noNubeMagin")) {
           nubeMagin = false;
        }
        log.info("------------------------------------------------------------------------------------------");
        log.info("|        PROGRAMA DE AYUDA MODELO "+getModelo());
        log.info("|  Sistema operativo : "+System.getProperty("os.name"));
        log.info("|    arquitectura: "+System.getProperty("os.arch"));
        log.info("|    version: "+System.getProperty("os.version"));
        log.info("|  Directorio usuario (home) : "+System.getProperty("user.home"));
        log.info("|  Java : "+System.getProperty("java.version"));
        log.info("|    fabricante : "+System.getProperty("java.vendor"));
        log.info("|  JVM (nombre) : "+System.getProperty("java.vm.name"));
        log.info("|  Fecha : " + new Date());


        log.info("------------------------------------------------------------------------------------------");

        // Failure to load the Windows look and feel is ignored and the current one is kept, which
        // the next line logs.
        try { UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"); } catch (Exception exc) {}

        log.info("|  L&F: " +UIManager.getLookAndFeel());
        log.info("------------------------------------------------------------------------------------------");

        // Logs every system property at info level; each key is cast to String.
        Enumeration<?> keys= System.getProperties().keys();
        while( keys.hasMoreElements() ) {
          Object key = keys.nextElement();
          log.info((key+" => "+System.getProperty((String) key)) );
        }
    }

    //Devuelve el valor que sigue al parámetro indicado, o null si no está
    private static String obtenerParametro(String[] params, String parametro){
        // An empty array or an empty option name gives null without searching.
        if (params.length == 0){
            return null;
        }
        if (StringUtils.isEmpty(parametro)){
            return null;
        }
        for (int i = 0; i < params.length; i++){
            if (parametro.equals(params[i])){
                // Only the first occurrence counts. With {"-u", "A", "-u", "B"} the result is "A";
                // an option in last position yields null.
                return (i + 1 < params.length) ? params[i + 1] : null;
            }
        }
        return null;
    }

    protected void preparaIniciaPA(String denominacionModelo){
        // The cover is shown before the checks below, so their error dialogs appear while it is on
        // screen.
        log.trace("ventana de bienvenida al modelo");
        portada = crearPortada();
        portada.setVisible(true);
        SwingUtils.centrar(portada);

        // No working directory: the expected directory name is shown and the program exits. The
        // return stops any further setup.
        if (directorioTrabajo == null){
            log.trace("No se ha podido generar el directorio de trabajo");
            SwingUtils.mostrarDialogoError(null, "<html>No se ha podido generar el directorio de trabajo: <br/>"+PAUtils.getNombreDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio())+"</html>");
            salir();
            return;
        }
        
        getJFrameModeloTransmisiones().setTitle("Programa de Ayuda - "+denominacionModelo+" - Modelo "+getModelo()+" (ejercicio "+getEjercicio()+") versi\u00f3n "+getVersion());

        try {
             // A second copy for the same model and directory aborts startup. Any exception from
             // the check also aborts, after logging only its message.
             if (PAUtils.existeInstanciaPrograma(directorioTrabajo, getModelo())){
            	 log.error("ya existe una instancia del programa en ejecución");
            	 SwingUtils.mostrarDialogoError(null, "<html>El programa de ayuda "+getModelo()+ " ya est&aacute; en ejecuci&oacute;n</html>");
                 salir();
                 return;
             }
        } catch (Exception e1) {
        	log.error(e1.getMessage());
            salir();
        	return;
        }

        try{
        	// Locale and charset must be set before continuing; on failure the portal error
        	// "ERRLOCALE" is shown and the program exits.
        	PAModuloUtils.estableceJVMLocaleyCharSet();
        }catch (Exception e1) {
        	log.info(e1.getMessage());
        	SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE", "ERRLOCALE", getModelo(),getVersion(),getJFrameModeloTransmisiones());
            salir();
            return;
    	}
       

       // Reached only when every check passed. From here menu buttons, window events and the
       // message panel's item events are sent to this object, so closing the window goes through
       // salir.
       getJFrameModeloTransmisiones().addComoListenerMenuBotonesVentanas(this, this);
       getJFrameModeloTransmisiones().addWindowListener(this);
       getJFrameModeloTransmisiones().getPanelMensajes().addItemListener(this);
    }

    /**
     * Overridable so a subclass can build a different cover; it uses the model, the cover text and
     * the version.
     */
    protected PortadaForm crearPortada() {
        return new PortadaForm("MODELO "+getModelo(), getTextoPortada(), "Versi\u00f3n "+getVersion());
    }

    protected void salir(){
        Boolean salir = Boolean.TRUE;
        
        // A running task blocks exit entirely, with no save prompt and no lock release.
        if ((dialogoProgreso != null)  && dialogoProgreso.isVisible()){
        	log.info("se pulsa salir pero no se ha terminado de ejecutar el worker");
        	return;
        }
        
        // The prompt appears only when a module exists and the declaration changed. Closing or
        // cancelling keeps the program open. Yes saves, and a failed save shows the error and
        // stays open. Any other answer leaves salir true and exits without saving.
        if (this.getModuloPATransmisiones() != null && requiereAccionGuardar()){
            switch (SwingUtils.mostrarDialogo(getJFrameModeloTransmisiones(), "<html>La autoliquidaci\u00f3n actual ha sido modificada<br/>" +
                        "\u00bfDesea guardar los cambios antes de salir?</html>")){
                case JOptionPane.CLOSED_OPTION:
                    salir = Boolean.FALSE;
                    break;
                case JOptionPane.CANCEL_OPTION:
                    salir = Boolean.FALSE;
                    break;
                case JOptionPane.YES_OPTION:
                    try {
                    	salir = Boolean.TRUE;
                        getModuloPATransmisiones().guardar(getObjetoDeclaracion());
                    } catch (ModeloComunException e) {
                    	salir = Boolean.FALSE;
                        SwingUtils.mostrarDialogoError(getJFrameModeloTransmisiones(), e.getMessage());
                    }
                    break;
            }
        }
        if (salir){
        	// Runs only when exit is confirmed: the lock is released first, then the -oat
        	// directory is deleted.
        	PAUtils.eliminaBloqueo();
        	//si se arranco con OAT,eliminamos el directorio de trabajo
        	if (oat && (directorioTrabajo != null)){
        		getModuloPATransmisiones().eliminarDirectorioModelo();        		 
        	}
        	
            // System.exit is queued on the Swing event thread, so events already queued run before
            // the JVM stops.
            SwingUtilities.invokeLater(new Runnable() {
               public void run()
               {
                 System.exit(0);
               }
             });
            
        }
    }


    protected boolean requiereAccionGuardar(){
        // True only when the declaration is strictly newer. For example, 0 against 1500 gives
        // true, while 1500 against 1500 gives false.
        if (fechaUltimaModificacion < getFechaUltimaModificacionDeclaracion()){
            return true;
        }
        return false;
    }
    
    public ArrayList<Image> getImagenEscudo(){
        // Icons are loaded only while the cache is null. If an IOException occurs, the icons read
        // so far stay cached and later calls return that partial list without retrying.
        if (listaIconos == null){
            listaIconos = new ArrayList<Image>();
            try {
                for (String nombreImagen : getNombreIconosEscudoModelo()) {
                    listaIconos.add(ImageIO.read(getClass().getResource("/org_bravanor_ext_pa/iconos/" + nombreImagen)));
                }
                return (listaIconos);
            } catch (IOException ioe) {
                log.debug(ioe);
            }
        }
        return listaIconos;
    }

    protected void ocultarPortada() {
        // The main frame is shown before the cover is hidden. The cover reference is then cleared,
        // so this must run once, after preparaIniciaPA created it.
        getJFrameModeloTransmisiones().setVisible(true);
        portada.setVisible(false);
        portada = null;
    }

    public void inicializarPaneles(JTabbedPane panelPrincipal){
        // Selects the second tab, so the pane needs at least two tabs.
        panelPrincipal.setSelectedIndex(1);
        getJFrameModeloTransmisiones().mostrarComponenteVisibleInicio(panelPrincipal);
    }

    //Listener de propiedad
    public void propertyChange(PropertyChangeEvent pce) {
        //nada
    }

    /**
     * This and the other empty listener methods are hooks that subclasses override for the events
     * they need.
     */
    public void itemStateChanged(ItemEvent e) {
            //nada
    }

    public void actionPerformed(ActionEvent e) {
        //nada
    }

    public void keyPressed(KeyEvent e) {
        //nada
    }

    public void keyReleased(KeyEvent e) {
        //nada
    }

    public void keyTyped(KeyEvent e) {
        //nada
    }

    public void focusGained(FocusEvent e) {
        //nada
    }

    public void focusLost(FocusEvent e) {
        //nada
    }

    public void stateChanged(ChangeEvent e) {
        //nada
    }


    //Handle Window events.
    public void windowClosing(WindowEvent e) {
        // Closing the window goes through the same save prompt and lock release as any other exit.
        salir();
    }

    public void windowOpened(WindowEvent e) {
        //nada
    }

    public void windowClosed(WindowEvent e) {
        //nada
    }


    public void windowIconified(WindowEvent e) {
        //nada
    }


    public void windowDeiconified(WindowEvent e) {
        //nada
    }


    public void windowActivated(WindowEvent e) {
        //nada
    }


    public void windowDeactivated(WindowEvent e) {
        //nada
    }

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	/**
	 * Setting this to the declaration's current modification time makes requiereAccionGuardar
	 * false until the declaration changes again.
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public DialogoProgreso getDialogoProgreso() {
		// Created on first request with the main frame as owner; this is the same instance salir
		// checks for visibility.
		if (dialogoProgreso == null){
			dialogoProgreso = new DialogoProgreso(getJFrameModeloTransmisiones());
		}
		return dialogoProgreso;
	}

	public void setDialogoProgreso(DialogoProgreso dialogoProgreso) {
		// Replacing the dialog changes which one salir checks before allowing exit.
		this.dialogoProgreso = dialogoProgreso;
	}

}
