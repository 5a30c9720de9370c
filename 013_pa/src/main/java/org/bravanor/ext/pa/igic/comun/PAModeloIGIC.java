/*
 * Starts the IGIC declaration program. main reads the -i argument as a class name, instantiates it
 * as the EspecificaIGIC implementation and hands it to ejecutaPAIGIC. That method registers it in
 * Locator, builds the model, runs preparaMainPA and iniciaPA, and hides the cover screen whatever
 * happens. Model, exercise and version come from Locator.getPA(). Window, bindings, summaries and
 * exit go to one lazily built PAModeloIGICBase. The event controllers are also created lazily,
 * each wrapping that same base, so every handler acts on the shared window and bindings.
 */
package org.bravanor.ext.pa.igic.comun;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Modelo de IGIC
 */
public class PAModeloIGIC extends PAModeloComun  {

	/**
	 * Filled lazily by getLog and read only through that method.
	 */
	private static Logger log = null;

	/**
	 * Single base instance shared by the controllers and by most overrides here.
	 * getPAModeloIGICBase builds it from the inherited directories, shield images and oat flag as
	 * they stand at its first call.
	 */
	private PAModeloIGICBase paModeloIGICBase = null;


	/**
	 * Event handlers, each created once by its getter and bound to the same base instance.
	 */
	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	/**
	 * Constructor
	 */
	public PAModeloIGIC() {
		super();
	}


	/**
	 * Inicialización del programa
	 */
	public void iniciaPA () {
		// The base is first built by the call right after preparaIniciaPA, so it takes the
		// inherited directories and images as they stand at that point. It then receives copies of
		// oat, portada and UrlTelematica.
		preparaIniciaPA("Impuesto General Indirecto Canario");
		/* Se configura el base */ 
		getPAModeloIGICBase().setOat(oat);
		getPAModeloIGICBase().setPortada(portada);
		getPAModeloIGICBase().setUrlTelematica(UrlTelematica);

		/* Configuración de controladores */
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(), getControladorItemState());

		// Bindings are initialized with the property-change controller before the fraccionamiento
		// form is created, because that form is built from the bindings' declaration model. A
		// FileNotFoundException skips the form creation and startup goes on.
		try {
			/* Se inicializan los bindings */
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());			
			getLog().trace("se crea formulario de fraccionamiento");
			Locator.getPA().crearNuevoFormularioFraccionamiento(getBindings().getDeclaracion().getModelo(), getImagenEscudo());
			
		} catch (FileNotFoundException e) {}

		// Los campos de importe del resultado no son editables
		getJFrameModeloComun().getPanelResultado().getPanelIngreso().getJtxfIngreso().setEditable(false);
		// With the line above, the three result amounts are display-only; the base's
		// actualizarPanelResultado derives them from the declaration instead of the user typing
		// them.
		getJFrameModeloComun().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
		getJFrameModeloComun().getPanelResultado().getPanelCompensar().getJtxfCompensar().setEditable(false);
		
		
		// Saved declaration summaries are read before the new declaration is loaded. setResumenes
		// stores them here and passes them to the base. On ModeloComunException an error dialog is
		// shown and startup continues without summaries set.
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			setResumenes(Locator.getPA().leerResumenes());
		} catch (ModeloComunException e) {
			SwingUtils.mostrarDialogoError(getJFrameModeloComun(), e.getMessage());
		}
		
		// Called only to build the key and focus controllers around the base; the returned
		// references are not used here.
		getControladorKeyEvent();
		getControladorFocus();

		/* Cargamos una nueva declaración */
		try {
			// Any failure while loading the new declaration is logged. The trace line is written
			// only on success.
			getPAModeloIGICBase().cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
			getLog().trace("inicio de la validacion...");
		} catch (Exception e) {
			getLog().error(ExceptionUtils.getFullStackTrace(e));
		}
	
	}




	/**
	 * Se ejecuta un programa en concreto
	 * @param args
	 */
	public static void main(String[] args) {

		getLog().info("Inyecci\u00f3n de interfaz por par\u00e1metro -i");

		// A null result takes the else branch, which only logs, so no window is opened.
		String claseEspecifica = PAUtils.obtenerParametro(args, "-i");
		
		if(claseEspecifica!=null){

			try {
				// The named class needs an accessible no-argument constructor and must implement
				// EspecificaIGIC. The three reflection exceptions caught below are only logged,
				// and the program does not start.
				Class c = Class.forName (claseEspecifica);
				EspecificaIGIC ei = (EspecificaIGIC)c.newInstance();
				if(ei==null){
					getLog().error("La instanciaci\u00f3n de la implementaci\u00f3n de la interfaz es nula");
				}
				else{
					ejecutaPAIGIC(ei, args);
				}				
			
			} catch (ClassNotFoundException cnfe) {
				getLog().error(cnfe);
			} catch (InstantiationException ie) {
				getLog().error(ie);
			} catch (IllegalAccessException iae) {
				getLog().error(iae);
			}  
		}
		else{
			getLog().error("Par\u00e1metro esperado de interfaz inexistente o nulo " );
		}
	}
	
	/**
	 * Obtiene la instancia de PAModeloIGICBase
	 * @return
	 */
	private PAModeloIGICBase getPAModeloIGICBase() {
		// Built once and reused by every later caller, including each controller.
		if(paModeloIGICBase==null){

			paModeloIGICBase = new PAModeloIGICBase(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);

		}
		return paModeloIGICBase;
	}



	/**
	 * Obtiene el modelo
	 */
	@Override
	public String getModelo() {
		return Locator.getPA().getModelo();
	}	

	/**
	 * Obtiene el ejercicio
	 */
	@Override
	public String getEjercicio() {
		return Locator.getPA().getEjercicio();
	}

	/**
	 * Obtiene la versión
	 */
	@Override
	public String getVersion() {
		return Locator.getPA().getVersion();
	}


	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloComun#getTextoPortada()
	 */
	@Override
	public String getTextoPortada() {
		// Cover text and shield image names come from the EspecificaIGIC that ejecutaPAIGIC
		// registered in Locator.
		return Locator.getEspecificaIGIC().getTextoPortada();
	}
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloComun#getNombreIconosEscudoModelo()
	 */
	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Locator.getEspecificaIGIC().getNombreImagen();
	} 
	

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloComun#getModuloPAComun()
	 */
	@Override
	public ModuloPAComun getModuloPAComun() {
		return Locator.getPA();
	}	


	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloComun#setDirectorioTrabajo(java.io.File)
	 */
	@Override
	public void setDirectorioTrabajo(File f) {
	}	



	/**
	 * Salida del programa
	 */
	@Override
	public void salir() {
		getPAModeloIGICBase().salir();
	}

	@Override
	public JFrameModeloIGIC getJFrameModeloComun() {
		// Delegates to the base so this class, the base and the controllers all use one window and
		// one set of bindings.
		return getPAModeloIGICBase().getJFrame();
	}
	
	@Override
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}


	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloComun#getBindings()
	 */
	@Override
	public BindingsIGIC getBindings() {
		return getPAModeloIGICBase().getBindings();
	}



	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloComun#setResumenes(java.util.List)
	 */
	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes){
		// Kept both here, for getResumenes, and in the base, so both refer to the same list.
		this.resumenes = resumenes;
		getPAModeloIGICBase().setResumenes(resumenes);
	}


	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.PAModeloComun#getResumenes()
	 */
	@Override
	public List<DeclaracionResumida> getResumenes(){
		return this.resumenes;
	}


	/**
	 * Actualiza los recursos según los servicios
	 * @param recursosActualizados
	 */
	public void setRecursosActualizados(HashMap<String, String> recursosActualizados) {
		getPAModeloIGICBase().setRecursosActualizados(recursosActualizados);
	}

	/**
	 * @return ControladorFocus
	 */
	private ControladorFocus getControladorFocus() {
		if(controladorFocus ==null){
			controladorFocus = new ControladorFocus(getPAModeloIGICBase());
		}
		return controladorFocus ;
	}



	/**
	 * @return ControladorItemState
	 */
	private ControladorItemState getControladorItemState() {
		if(controladorItemState==null){
			controladorItemState = new ControladorItemState(getPAModeloIGICBase());
		}
		return controladorItemState;
	}

	/**
	 * @return ControladorActionPerformed
	 */
	private ControladorActionPerformed getControladorActionPerformed() {
		if(controladorActionPerformed==null){
			controladorActionPerformed = new ControladorActionPerformed(getPAModeloIGICBase());
		}
		return controladorActionPerformed;
	}

	/**
	 * @return ControladorKey
	 */
	private ControladorKey getControladorKeyEvent() {
		if(controladorKeyEvent==null){
			controladorKeyEvent = new ControladorKey(getPAModeloIGICBase());
		}
		return controladorKeyEvent ;
	}


	/**
	 * @return ControladorPropertyChange
	 */
	private ControladorPropertyChange getControladorPropertyChange() {
		if(controladorPropertyChange==null){
			controladorPropertyChange = new ControladorPropertyChange(getPAModeloIGICBase());
		}
		return controladorPropertyChange;
	}

	
	
	
	

	/**
	 * Se ejecuta un programa en concreto
	 * @param ei
	 */
	public static void ejecutaPAIGIC(EspecificaIGIC ei, String[] args) {
		
		getLog().info("Inyecci\u00f3n de interfaz directa desde el modelo");
		// Registered before the model is built or started, so getTextoPortada and
		// getNombreIconosEscudoModelo can find it in Locator.
		Locator.setEspecificaIGIC(ei);
		PAModeloIGIC pa = new PAModeloIGIC();
		
		
		pa.preparaMainPA(args);

		// Any exception escaping iniciaPA is logged as fatal with its full stack trace. The
		// finally block hides the cover screen whether startup succeeded or not.
		try {
			getLog().trace("inicio programa...");
			pa.iniciaPA();

		} catch (Exception e) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		}

		finally{
			pa.ocultarPortada();							
		}
	}

	
	/**
	 * Lazy static logger used by main, ejecutaPAIGIC and iniciaPA.
	 */
	private static Logger getLog(){
		if(log==null){
			log = Logger.getLogger(PAModeloIGIC.class);
		}
		return log;
	}



}
