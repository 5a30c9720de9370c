package org.bravanor.ext.pa.tributos;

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

import javax.imageio.ImageIO;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Base class for each tax-model help program: start-up, the single-instance check and exit with a
 * save prompt. The listener methods are empty defaults that subclasses override.
 */
public abstract class PAModeloComun implements WindowListener, FocusListener, KeyListener, ActionListener, ItemListener, PropertyChangeListener, ChangeListener {

	static Logger log = Logger.getLogger(PAModeloComun.class);

	/*
	 * atributos para gestionar modificaciones en la declaración
	 */
	protected long fechaUltimaModificacion = 0L;


	protected ArrayList<Image> listaIconos = null;
	protected static PortadaForm portada = null;
	protected static File directorioTrabajo = null;

	/**
	 * Boolean.TRUE is unboxed here, so this is always true.
	 */
	protected final boolean LIMPIAR_MENSAJES = Boolean.TRUE;

	protected static String URLTelematica = null;

	protected DialogoProgreso dialogoProgreso = null;
	
	protected List<DeclaracionResumida> resumenes = null;
	
	/**
	 * Set only by "-oat" when a working directory exists. In that case the model directory is
	 * deleted both at start and at exit.
	 */
	protected static boolean oat = false;
	
	//Control especiales de parámetros de ejecución
	public static boolean bonificacionImpuestoSucesiones = true;
	/**
	 * Both flags start true and are switched off only by "-noBonificacion" and "-noNubeMagin" in
	 * preparaMainPA.
	 */
	public static boolean nubeMagin = true;


	/**
	 * codificado en cada implementación del PAModeloComun
	 * @return 
	 */
	public abstract String getModelo();

	/**
	 * codificado en cada implementación del PAModeloComun
	 * @return 
	 */
	public abstract String getEjercicio();

	/**
	 * codificado en cada implementación del PAModeloComun
	 * @return 
	 */
	public abstract String getVersion();

	/**
	 * codificado en cada implementación del PAModeloComun
	 * @return 
	 */
	public abstract String getTextoPortada();

	/**
	 * codificado en cada implementación del PAModeloComun
	 * @return 
	 */
	public abstract String[] getNombreIconosEscudoModelo();

	/**
	 * Devuelve fecha última modificación de la declaración
	 * codificado en cada implementación del PAModeloComun para llamar a codigo de la declaración particular
	 * utilizado por requiereAccionGuardar en PAModeloComun
	 * @return 
	 */
	public abstract long getFechaUltimaModificacionDeclaracion();
	
	/**
	 * método para establecer el directorioTrabajo en todas las implementaciones 
	 * @param directorio
	 */
	public abstract void setDirectorioTrabajo(File directorio);

	/**
	 * método para devolver el componente facade para el módulo
	 * codificado en cada implementación
	 *
	 */
	public abstract ModuloPAComun getModuloPAComun();
	
	/**
	 * método para devolver el componente ventana principal del PA
	 * codificado en cada implementación 
	 * (procura que el 'extends' sea JFrameModeloComun)
	 * 
	 *
	 */
	public abstract JFrameModeloComun getJFrameModeloComun();
	
	/**
	 * método para devolver el objeto o componente que entiende
	 * el código de la declaración particular
	 * @return
	 */	
	public abstract Object getObjetoDeclaracion();

	public abstract String getURLTelematica();

	/**
	 * Expects preparaMainPA to have set directorioTrabajo. On a null directory, a running instance
	 * or a locale failure it shows an error, calls salir and returns. Listeners are registered
	 * only after every check passes.
	 */
	protected void preparaIniciaPA(String denominacionModelo) {
		//ventana de bienvenida al modelo
		log.trace("ventana de bienvenida al modelo");
		portada = crearPortada();

		portada.setVisible(true);
		SwingUtils.centrar(portada);

		// directorioTrabajo is static, so this reaches the same shared field.
		if (this.directorioTrabajo == null){
			log.trace("No se ha podido generar el directorio de trabajo");
			SwingUtils.mostrarDialogoError(null,"<html>No se ha podido generar el directorio de trabajo: <br/>" + PAUtils.getNombreDirectorioTrabajoPorEjercicio(this.getModelo(), this.getEjercicio()) + "</html>");
			this.salir();
			return;
		}

		getJFrameModeloComun().setTitle("Programa de Ayuda - " + denominacionModelo + " - Modelo " + this.getModelo() + " (ejercicio " + this.getEjercicio() + ") versión " + this.getVersion());
		if (!PAUtils.isEntornoProduccion(getURLTelematica())){
			SwingUtils.setBackgroundColor(getJFrameModeloComun(),SwingUtils.COLOR_MODELO_PRE_PRODUCCION);
		}

		try {
			// Any exception from the instance check is treated as a failed start and ends the
			// program.
			if (PAUtils.existeInstanciaPrograma(this.directorioTrabajo, this.getModelo())){
				log.error("ya existe una instancia del programa en ejecución");
				SwingUtils.mostrarDialogoError(null,"<html>El programa de ayuda " + this.getModelo() + " ya est&aacute; en ejecuci&oacute;n</html>");
				this.salir();
				return;
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			this.salir();
			return;
		}
		try {
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			log.info(e.getMessage());
			SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE", "ERRLOCALE", this.getModelo(), this.getVersion(), getJFrameModeloComun());
			this.salir();
			return;
		}

		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(this, this);
		getJFrameModeloComun().addWindowListener(this);
		getJFrameModeloComun().getPanelMensajes().addItemListener(this);
	}

	/**
	 * método para que todo el tratamiento previo de salida se realice por aquí
	 *
	 */
	protected void salir(){
		// Stays true for any answer other than -1 (closed), 0 (yes) or 2 (cancel), so answering no
		// exits without saving.
		Boolean salir = Boolean.TRUE;

		//si hay un worker ejecutándose... no salimos todavía...
		if ((dialogoProgreso != null) && (dialogoProgreso.isVisible())){
			log.info("se pulsa salir pero no se ha terminado de ejecutar el worker");
			return;
		}

		if (getModuloPAComun() != null) {
			if (requiereAccionGuardar()){
				switch (SwingUtils.mostrarDialogo(getJFrameModeloComun(),"<html>La presentación actual ha sido modificada<br/>¿Desea guardar los cambios antes de salir?</html>")){
				case -1: salir = Boolean.FALSE; break;// CLOSED_OPTION: se cierra
				case 0: try{//YES: guardar
					salir = Boolean.TRUE;
					this.getModuloPAComun().guardar(this.getObjetoDeclaracion());
					break;}
				catch (ModeloComunException mce){
					salir = false;
					SwingUtils.mostrarDialogoError(getJFrameModeloComun(), mce.getMessage());
					break;
				}
				case 2: salir = Boolean.FALSE; break;//CANCEL: no hacer nada ("volver a...")
				}
			}

		}

		if (salir){
			PAUtils.eliminaBloqueo();
			
			//se elimina el directorio de trabajo al salir (si se ha utilizado el parámetro "oat")
			if (oat && this.directorioTrabajo!=null){
				this.getModuloPAComun().eliminarDirectorioModelo();
			}

			// Deferred to the event queue, so events already queued are processed before
			// System.exit.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					System.exit(0);
				}
			});
		}

	}

	/**
	 * Strict comparison: equal times mean there is nothing to save. For example, saved at 1000 and
	 * the declaration changed at 1200 gives a prompt, while both at 1200 gives none. With the
	 * initial 0, any positive declaration time prompts.
	 */
	protected boolean requiereAccionGuardar() {
		return fechaUltimaModificacion < getFechaUltimaModificacionDeclaracion();
	}


	protected PortadaForm crearPortada() {
		PortadaForm portada = new PortadaForm("MODELO " + this.getModelo(), this.getTextoPortada(), "Versión " + this.getVersion());
		return portada;
	}

	/**
	 * Makes the main frame visible before hiding the cover and clearing the shared static
	 * reference.
	 */
	protected void ocultarPortada() {
		getJFrameModeloComun().setVisible(true);
		portada.setVisible(false);
		portada = null;
	}

	/**
	 * Loaded only once. On IOException the list keeps the images read so far and stays cached, so
	 * later calls return the partial list without retrying.
	 */
	protected ArrayList<Image> getImagenEscudo() {
		if (this.listaIconos == null){
			this.listaIconos = new ArrayList<Image>();
			try {
				for (String nombreImagen : this.getNombreIconosEscudoModelo()) {
					this.listaIconos.add(ImageIO.read(getClass().getResource( "/org_bravanor_ext_pa/iconos/" + nombreImagen)));
				}
				return this.listaIconos;
			} catch (IOException ioe) {
				log.debug(ioe);
			}
		}

		return this.listaIconos;
	}

	/**
	 * Sets the working directory, the static flags and the submission URL from the arguments.
	 * preparaIniciaPA and salir read these later.
	 */
	protected void preparaMainPA(String[] args){

		try {
			directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(this.getModelo(),this.getEjercicio());
		} catch (IOException ioe) {
			// A null directory is still passed to setDirectorioTrabajo, and preparaIniciaPA later
			// stops the program on it.
			directorioTrabajo = null;
		}
		setDirectorioTrabajo(directorioTrabajo);

		if (PAUtils.existeParametro(args, "-oat")){
			if (this.directorioTrabajo!=null){
				oat = true;
				this.getModuloPAComun().eliminarDirectorioModelo();
			} else {
				log.info("Directorio de trabajo 'null' -> por lo que la opción '-oat' no es efectiva");
			}
		}
		
		

		/*
		 * si está definido el argumento de ejecución "-l" 
		 * se configura el log de la aplicación con las propiedades generadas por crearProperties
		 */
		if (PAUtils.existeParametro(args, "-l")){
			// crearProperties receives directorioTrabajo even when it is null.
			PropertyConfigurator.configure(PAUtils.crearProperties(directorioTrabajo, this.getModelo()));
		}

		//[URL para presentación telemática] esto accede siempre a la URL por defecto, salvo que haya que cambiarse vía args[]
		String parametroUrlTelematica = PAUtils.obtenerParametro(args, "-u");
		if (parametroUrlTelematica != null) {
			URLTelematica = parametroUrlTelematica;
			log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
		} else {
			// Default submission URL. #1 and #2 are placeholders for the model and the file.
			URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		}

		//forzamos no-bonificación del Impuesto de Sucesiones
		if (PAUtils.existeParametro(args, "-noBonificacion")){
			bonificacionImpuestoSucesiones = false;
		}
		
		if (PAUtils.existeParametro(args, "-noNubeMagin")){
			nubeMagin = false;
		}			
		
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        PROGRAMA DE AYUDA MODELO " + this.getModelo());
		log.info("|  Sistema operativo : " + System.getProperty("os.name"));
		log.info("|    arquitectura: " + System.getProperty("os.arch"));
		log.info("|    version: " + System.getProperty("os.version"));
		log.info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
		log.info("|  Java : " + System.getProperty("java.version"));
		log.info("|    fabricante : " + System.getProperty("java.vendor"));				
		log.info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));
		
		//aspecto nativo de Windows (si no está disponible se mantiene el actual)
		try {
			// If this fails, the current look and feel stays in place.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {}		
		
		log.info("|  L&F: " + UIManager.getLookAndFeel());
		log.info("------------------------------------------------------------------------------------------");
		// Every system property is logged at info level.
		Enumeration<Object> keys = System.getProperties().keys();
		while (keys.hasMoreElements()){
			Object key = keys.nextElement();
			log.info(key + " => " + System.getProperty((String)key));
		}
	}

	/**
	 * inicializa los paneles que se van a utilizar en el PA: selecciona la primera pestaña
	 * y muestra el componente visible de inicio
	 * 
	 * @param panelPrincipal
	 */
	public void inicializarPaneles(JTabbedPane panelPrincipal){
		// Needs at least one tab, because index 0 on an empty JTabbedPane throws
		// IndexOutOfBoundsException.
		panelPrincipal.setSelectedIndex(0);
		getJFrameModeloComun().mostrarComponenteVisibleInicio(panelPrincipal);
	}


	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}


	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public DialogoProgreso getDialogoProgreso() {
		if (this.dialogoProgreso == null){
			this.dialogoProgreso = new DialogoProgreso(getJFrameModeloComun());
		}

		return dialogoProgreso;
	}


	public void setDialogoProgreso(DialogoProgreso dialogoProgreso) {
		this.dialogoProgreso = dialogoProgreso;
	}


	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}


	public void setResumenes(List<DeclaracionResumida> resumenes) {
		this.resumenes = resumenes;
	}
	
	
	
	/*
	 * métodos que implementan los listener
	 * se sobrescriben en cada implementación del PAModeloComun
	 */


	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		
	}




	@Override
	public void stateChanged(ChangeEvent ce) {
		
	}




	@Override
	public void itemStateChanged(ItemEvent ie) {
		
	}




	@Override
	public void actionPerformed(ActionEvent ae) {
		
	}




	@Override
	public void keyPressed(KeyEvent ke) {
		
	}




	@Override
	public void keyReleased(KeyEvent ke) {
		
	}




	@Override
	public void keyTyped(KeyEvent ke) {
		
	}




	@Override
	public void focusGained(FocusEvent fe) {
		
	}




	@Override
	public void focusLost(FocusEvent fe) {
		
	}




	@Override
	public void windowClosing(WindowEvent we) {
		// Closing the window goes through salir, which may keep the program open.
		this.salir();
		
	}




	@Override
	public void windowOpened(WindowEvent we) {
	}




	@Override
	public void windowClosed(WindowEvent we) {
	}




	@Override
	public void windowIconified(WindowEvent we) {
	}




	@Override
	public void windowDeiconified(WindowEvent we) {
	}




	@Override
	public void windowActivated(WindowEvent we) {
	}




	@Override
	public void windowDeactivated(WindowEvent we) {
	}		
	




}
