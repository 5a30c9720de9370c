/*
 * Starts and drives the IGIC tax-return desktop program. main takes an EspecificaIGIC class name
 * from the "-i" argument, instantiates it by reflection and hands it to ejecutaPAIGIC.
 * ejecutaPAIGIC registers it in Locator, then runs preparaMainPA and iniciaPA. iniciaPA wires the
 * frame, controllers and bindings, loads saved summaries and opens a new declaration. Most getters
 * forward either to the shared module from Locator.getPA() or to a lazily built PAModeloIGICBase,
 * which owns the frame and bindings. Locator.setEspecificaIGIC must run before the first
 * Locator.getPA(), because that call builds the module once with whatever implementation is
 * registered at that moment.
 */
package org.bravanor.ext.pa.igic.comun;

import java.io.File;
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

public class PAModeloIGIC extends PAModeloComun {

	/**
	 * Static and shared by every instance; getLog creates it on first use.
	 */
	private static Logger log;
	
	/**
	 * Modelo Base de IGIC
	 */
	private PAModeloIGICBase paModeloIGICBase = null;
	
	/**
	 * Controladores del Modelo de IGIC
	 */
	private ControladorFocus controladorFocus = null;
	/**
	 * Each controller is built lazily by its getter and bound to the same PAModeloIGICBase, so
	 * they all act on one frame and one set of bindings.
	 */
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	/**
	 * Iniciar el programa
	 */
	public void iniciaPA() {
		preparaIniciaPA("Impuesto General Indirecto Canario"); // TODO Pasarlo como PAModelo

		// TODO se deben cargar recursos de internacionalizacion (idioma,
		// pais, etc)

		// Preparamos nuestra ventana principal del programa
		getPAModeloIGICBase().setOat(oat);
		getPAModeloIGICBase().setPortada(portada);
		getPAModeloIGICBase().setUrlTelematica(UrlTelematica);
		
		// Añadir controladores		
		
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(
				getControladorActionPerformed(), getControladorItemState());

		// Bindings are initialised against the frame before the fraccionamiento form is built,
		// because that form reads the modelo from the bindings' declaration. A
		// ModeloComunException here is swallowed and startup continues.
		try {
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
			getLog().trace(
					"se crea formulario de fraccionamiento");
			Locator.getPA().crearNuevoFormularioFraccionamiento(
					getBindings().getDeclaracion().getModelo(), getImagenEscudo());
		} catch (ModeloComunException e) {
			// TODO Mostrar mensaje en formulario
		}

		// The ingreso, devolución and compensar result fields are made read-only for the user.
		getJFrameModeloComun().getPanelResultado().getPanelIngreso().getJtxfIngreso()
				.setEditable(false);
		getJFrameModeloComun().getPanelResultado().getPanelDevolucion().getJtxfDevolucion()
				.setEditable(false);
		getJFrameModeloComun().getPanelResultado().getPanelCompensar().getJtxfCompensar()
				.setEditable(false);

		// If reading saved declarations fails, an error dialog is shown and startup goes on with
		// the previous resumenes value.
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			setResumenes(Locator.getPA().leerResumenes());
		} catch (ModeloComunException e) {
			SwingUtils.mostrarDialogoError(getJFrameModeloComun(), e.getMessage());
		}

		// Nos ponemos a escuchar determinados eventos de los componentes
		getControladorKeyEvent();
		// This and the previous call are made only to create the key and focus controllers; their
		// return values are not used.
		getControladorFocus();

		// Any exception while loading the new declaration is logged and startup continues.
		try {
			// Creamos la declaracion una vez cambiado todo y cargamos el objeto
			// para trabajar con ella
			getPAModeloIGICBase().cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
			// Inicio de la validación
			getLog().trace("inicio de la validacion...");
		} catch (Exception e) {
			// TODO Capturar exception y presentar mensaje
			getLog().error(ExceptionUtils.getFullStackTrace(e));
		}

		// fecha última actualización del servicio
		if (getPAModeloIGICBase().getServicio().actualizaRecursosServicioPA()) {
			// ok
		} else {
			// mostrar mensaje error recursos peligra el funcionamiento de
			// aplicación todo
			getPAModeloIGICBase().salir();
		}

		// The cover may be absent, and only when it exists is the service's last resource-update
		// date shown on it.
		if (getPAModeloIGICBase().getPortada() != null) {
			getPAModeloIGICBase().getPortada().muestraFechaActualizacionServicio(
					getPAModeloIGICBase().getServicio().getDatosConfiguracionServicio()
							.getFechaActualizacionRecursos());
		}

	}

	/**
	 * Implementa el arranque del programa.
	 * 
	 * El parametro "-i" indica la clase que implementa EspecificaIGIC
	 * @param args
	 */
	public static void main(String[] args) {
		getLog().info(
				"Inyección de interfaz por parámetro -i");
		// A null result means the option is missing, and the program then only logs an error.
		String claseEspecifica = PAUtils.obtenerParametro(args, "-i");

		if (claseEspecifica != null) {
			try {
				// Class.newInstance needs an accessible no-argument constructor, otherwise
				// InstantiationException or IllegalAccessException is thrown.
				Class c = Class.forName(claseEspecifica);
				
				EspecificaIGIC ei =
				(EspecificaIGIC)c.newInstance();

				if (ei == null) {
					getLog().error(
							"La instanciación de la implementación de la interfaz es nula");
				} else {
					ejecutaPAIGIC(ei, args);
				}
			} catch (ClassNotFoundException cnfe) {
				// Every reflective failure is only logged, so the program ends without opening any
				// window.
				getLog().error(cnfe);
			} catch (InstantiationException ie) {
				getLog().error(ie);
			} catch (IllegalAccessException iae) {
				getLog().error(iae);
			}
		} else {
			getLog().error(
					"Parámetro esperado de interfaz inexistente o nulo ");
		}

	}

	private PAModeloIGICBase getPAModeloIGICBase() {
		if (paModeloIGICBase == null) {
			// The constructor arguments are read once, on the first call, and later changes to
			// directorioTrabajo, directorioDeclaraciones or oat do not reach the base model.
			paModeloIGICBase = new PAModeloIGICBase(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		return this.paModeloIGICBase;
	}

	@Override
	public String getModelo() {
		// Modelo, ejercicio and version all come from the shared module, while getImpuesto returns
		// the fixed "IGIC".
		return Locator.getPA().getModelo();
	}

	@Override
	public String getEjercicio() {
		return Locator.getPA().getEjercicio();
	}

	@Override
	public String getVersion() {
		return Locator.getPA().getVersion();
	}

	@Override
	public String getImpuesto() {
		return "IGIC";
	}
	

	@Override
	public String getTextoPortada() {
		// Cover text and icon names come from the implementation registered through
		// Locator.setEspecificaIGIC.
		return Locator.getEspecificaIGIC().getTextoPortada();
	}

	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Locator.getEspecificaIGIC().getNombreImagen();
	}

	@Override
	public ModuloPAComun getModuloPA() {
		return Locator.getPA();
	}

	public void setDirectorioTrabajo(File f){
		
	}

	/**
	 * El formulario de IGIC es una única hoja: no hay pestañas ni apartados que asociar a las
	 * secciones de los mensajes.
	 */
	@Override
	public void preparaTabsModelo() {
	}

	@Override
	public void preparaApartadosModelo() {
	}

	/**
	 * Salir del programa
	 */
	@Override
	public void salir() {
		getPAModeloIGICBase().salir();
	}

	@Override
	public JFrameModeloIGIC getJFrameModeloComun() {
		return getPAModeloIGICBase().getJFrame();
	}

	@Override
	public Declaracion getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public BindingsIGIC getBindings() {
		return getPAModeloIGICBase().getBindings();
	}

	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		// The list is kept here for getResumenes and also pushed into the base model so both hold
		// the same reference.
		this.resumenes = resumenes;
		getPAModeloIGICBase().setResumenes(resumenes);
	}

	@Override
	public List<DeclaracionResumida> getResumenes() {
		// Returns null until setResumenes has been called.
		return resumenes;
	}

	private ControladorFocus getControladorFocus() {
		if (controladorFocus == null){
			controladorFocus = new ControladorFocus(this.getPAModeloIGICBase());
		}
		return this.controladorFocus;
	}

	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null){
			controladorItemState = new ControladorItemState(this.getPAModeloIGICBase());
		}
		return this.controladorItemState;
	}

	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null){
			controladorActionPerformed = new ControladorActionPerformed(this.getPAModeloIGICBase());
		}
		return this.controladorActionPerformed;
	}

	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null){
			controladorKeyEvent = new ControladorKey(this.getPAModeloIGICBase());
		}
		return this.controladorKeyEvent;
	}

	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null){
			controladorPropertyChange = new ControladorPropertyChange(this.getPAModeloIGICBase());
		}
		return this.controladorPropertyChange;
	}

	/**
	 * Método que arranca la aplicación de IGIC
	 * @param especificaIgic
	 */
	public static void ejecutaPAIGIC(EspecificaIGIC especificaIgic, String[] args) {
		getLog().info(
			"Inyección de interfaz directa desde el modelo");
		// Registration comes before any use of Locator.getPA(), which captures the implementation
		// when it first builds the module.
		Locator.setEspecificaIGIC(especificaIgic);
		PAModeloIGIC pa = new PAModeloIGIC();
		// Arguments are processed before iniciaPA, which relies on the fields prepared there, such
		// as oat and the working directories.
		pa.preparaMainPA(args);
		
		try{
			getLog().trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			// Any exception escaping startup is logged as fatal, and the finally block hides the
			// cover whether startup succeeded or not.
			getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			pa.ocultarPortada();
		}
	}

	/**
	 * Lazy creation without synchronisation; concurrent first calls at most fetch the same log4j
	 * logger twice.
	 */
	private static Logger getLog() {
		if (log == null) { 
			log = Logger.getLogger(PAModeloIGIC.class);
		}
		return log;
	}
}
