package org.bravanor.ext.pa.mod455;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Clase que contiene el main del programa y por tanto quién inicializa los elementos
 * necesarios para el programa. Aquí se generan las instancias de las clases Bindings,
 * los ControladoresXXX así como se inicializan los mismos. También se define la
 * versión del programa y por tanto las instancias de los módulos JFrameModeloComun y
 * JFrame que se asocian al programa.
 */
public class PAModelo455 extends PAModeloComun {
	static Logger log = null;

	private ControladorFocus controladorFocus = null;
	private ControladorItemState controladorItemState = null;
	private ControladorActionPerformed controladorActionPerformed = null;
	private ControladorKey controladorKeyEvent = null;
	private ControladorPropertyChange controladorPropertyChange = null;

	private PAModelo455Base paModelo455Base = null;

	/**
	 * Método que realiza las diversas iniciaciones necesarias para que el
	 * programa funcione: crea el frame, refresca las declaraciones guardadas,
	 * añade escuchadores sobre los botones del menú, carga los recursos, etc.
	 */
	private void iniciaPA() {
		// The order of these steps matters. Tabs are registered before any message is generated.
		// The base gets oat and the cover before the bindings use it. The property-change
		// controller exists before the bindings are initialised. The bindings hold a declaration
		// before cargarDeclaracionNueva compares against it. prepararFormulario runs after the
		// load so that both representative panels end up non-editable whatever
		// actualizarFormulario decided.
		preparaIniciaPA("Arbitrio sobre Importaciones y Entregas de Mercancías");
		preparaTabsModelo();
		completarModulo();
		iniciarBindings();
		addListeners();
		// Only the lazy creation of the key and focus controllers happens here; the returned
		// instances are not used.
		activarControladoresKeyEventFocus();
		obtenerResumenesDeclaraciones();
		// This stores the date of the declaration set up by iniciarBindings. cargarDeclaracion
		// only overwrites it when the new declaration is not equal to that one.
		sincronizarFechaUltimaModificacion();
		cargarDeclaracionNueva();
		prepararFormulario();
		activarRecursosPA();
	}

	@Override
	public void preparaApartadosModelo() {

	}
	
	/** 
	 * Método para almacenar el indice del tab 
	 * al que pertenece cada número de item en el formulario 
	 */
	@Override
	public void preparaTabsModelo() {
		// This maps a form item number to the index of the tab that holds it, so a message about
		// an item can point at its tab. For example, "0243" and "0244" both live on tab 1.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_REPRESENTANTE, 1);
		
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_FISICA, 1);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_JURIDICA, 1);
		
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL, 2);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO, 3);
		
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_RESULTADO_OPERACIONES, 4);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_OPERACIONES_ESPECIFICAS, 4);

		// This must run after every put above, since the message generator receives this same map.
		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}
	
	private void completarModulo() {
		// The base was built with oat already; it is set again here together with the cover and
		// the electronic URL before any binding or frame is used.
		getPAModelo455Base().setOat(oat);
		getPAModelo455Base().setPortada(crearPortada());
		getPAModelo455Base().setUrlTelematica(UrlTelematica);
	}

	/**
	 * Se asigna la declaración por primera vez al form.
	 */
	private void iniciarBindings() {
		try {
			getLog().trace("se asigna declaración al formulario");
			getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
	}
	
	private void addListeners() {
		getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
				getControladorItemState());
	}

	private void activarControladoresKeyEventFocus() {
		getControladorKeyEvent();
		getControladorFocus();
	}
	
	/**
	 * Deja el formulario con los datos de representante no editables.
	 */
	private void prepararFormulario() {
		getJFrame().getPanelDatosRepresentante().setEditablePersonaFisica(false);
		getJFrame().getPanelDatosRepresentante().setEditablePersonaJuridica(false);
	}
	
	private void obtenerResumenesDeclaraciones() {
		try {
			getLog().trace("obteniendo declaraciones guardadas...");
			setResumenes(getModuloPA().leerResumenes());
		} catch (ModeloComunException mce) {
			getLog().error("error al obtener el resumen de declaraciones guardadas");
		}
	}

	private void cargarDeclaracionNueva() {
		try {
			getPAModelo455Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
		} catch (ModeloComunException mce) {
			getLog().error("error al cargar declaración de inicio");
		}
	}

	private void sincronizarFechaUltimaModificacion() {
		setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
	}
	
	/**
	 * Actualiza los recursos al servicio correspondiente.
	 */
	private void activarRecursosPA() {
		// If the resources of the service cannot be updated, the program exits through the base.
		// The cover date is only shown when a cover exists.
		if (!getPAModelo455Base().getServicio().actualizaRecursosServicioPA()) {
			getPAModelo455Base().salir();
		}
		if (getPAModelo455Base().getPortada() != null) {
			getPAModelo455Base().getPortada().muestraFechaActualizacionServicio(getPAModelo455Base().getServicio()
					.getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}

	@Override
	public String getModelo() {
		// These four values are also returned by PAModelo455Base; both classes must be changed
		// together.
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
		return "AIEM";
	}

	@Override
	public String getTextoPortada() {
		return "<html><center>A.I.E.M.</center><center>Resumen anual</center> </html>";
	}

	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_455;
	}

	@Override
	public ModuloPA455Impl getModuloPA() {
		return getPAModelo455Base().getModuloPA();
	}

	@Override
	public JFrameModeloComun getJFrameModeloComun() {
		return getPAModelo455Base().getJFrame();
	}

	public JFrameModelo455 getJFrame() {
		// The cast relies on PAModelo455Base.getJFrame, which creates a JFrameModelo455 when no
		// frame exists.
		return (JFrameModelo455) getJFrameModeloComun();
	}

	@Override
	public Bindings455 getBindings() {
		return getPAModelo455Base().getBindings();
	}

	@Override
	public Object getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}
	
	@Override
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		getPAModelo455Base().setResumenes(resumenes);
	}
	
	@Override
	public void salir() {
		getPAModelo455Base().salir();
	}

	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		getPAModelo455Base().setFechaUltimaModificacion(fechaUltimaModificacion);
	}

	/**
	 * Getter de la base del modelo, la crea si no existe.
	 * 
	 * @return la base del modelo 455
	 */
	private PAModelo455Base getPAModelo455Base() {
		// The base captures directorioTrabajo, directorioDeclaraciones, the shield images and oat
		// on first creation. Later changes to those fields do not reach it, so the first call must
		// come after they are filled.
		if (paModelo455Base == null) {
			paModelo455Base = new PAModelo455Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
		}
		return paModelo455Base;
	}

	/**
	 * Getter del ControladorFocus exclusivo para esta versión del programa.
	 * 
	 * @return el controlador FOCUS para este modelo.
	 */
	private ControladorFocus getControladorFocus() {
		if (controladorFocus == null) {
			// Every controller is built on the same base instance, so all of them act on one
			// frame, one set of bindings and one module.
			controladorFocus = new ControladorFocus(getPAModelo455Base());
		}
		return controladorFocus;
	}

	/**
	 * Getter del ControladorItemState exclusivo para esta versión del programa.
	 * 
	 * @return el controlador ITEMSTATE para este modelo.
	 */
	private ControladorItemState getControladorItemState() {
		if (controladorItemState == null) {
			controladorItemState = new ControladorItemState(getPAModelo455Base());
		}
		return controladorItemState;
	}

	/**
	 * Getter del ControladorActionPerformed exclusivo para esta versión del
	 * programa.
	 * 
	 * @return el controlador ACTIONPERFORMED para este modelo.
	 */
	private ControladorActionPerformed getControladorActionPerformed() {
		if (controladorActionPerformed == null) {
			controladorActionPerformed = new ControladorActionPerformed(getPAModelo455Base());
		}
		return controladorActionPerformed;
	}

	/**
	 * Getter del ControladorKey exclusivo para esta versión del programa.
	 * 
	 * @return el controlador KEY_EVENT para este modelo.
	 */
	private ControladorKey getControladorKeyEvent() {
		if (controladorKeyEvent == null) {
			controladorKeyEvent = new ControladorKey(getPAModelo455Base());
		}
		return controladorKeyEvent;
	}

	/**
	 * Getter del ControladorPropertyChange exclusivo para esta versión del
	 * programa.
	 * 
	 * @return el controlador PROPERTY_CHANGE para este modelo.
	 */
	private ControladorPropertyChange getControladorPropertyChange() {
		if (controladorPropertyChange == null) {
			controladorPropertyChange = new ControladorPropertyChange(getPAModelo455Base());
		}
		return controladorPropertyChange;
	}
	
	Logger getLog() {
		if(log == null) {
			log = Logger.getLogger(PAModelo455.class);
		}
		return log;
	}

	/**
	 * Creación del programa: se crea una instancia de PAModelo455 y se
	 * configura e inicia.
	 * 
	 * @param args
	 *            argumentos de la línea de comandos
	 */
	public static void main(String[] args) {
		PAModelo455 pa = new PAModelo455();
		// preparaMainPA runs before the first access to the base, which reads the fields it
		// prepares.
		pa.preparaMainPA(args);
		try {
			pa.getLog().trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			// Any startup failure is printed and logged at fatal level. The finally block still
			// hides the cover, so it never stays on screen after an error.
			e.printStackTrace();
			pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			// Oculta la portada que se haya presentado
			pa.ocultarPortada();
		}
	}

}
