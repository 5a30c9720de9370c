/*
 * Holds the state shared by the startup class and its controllers: a lazily created frame,
 * bindings and module, plus the logic that swaps in a declaration. cargarDeclaracion resets the
 * view to the general data tab and hands the declaration to the bindings while keeping its
 * justificante field. It then reloads the exempt delivery list outside the bindings, updates the
 * modification date only when a different declaration arrives, and validates, showing the
 * resulting messages.
 */
package org.bravanor.ext.pa.mod452;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.Configuracion;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.managers.impl.ModuloPA452Impl;
import org.bravanor.ext.pa.mod452.vista.JFrameModelo452;
import org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas.PanelEdicionEntregasExentas;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.mod452.vista.paneles.PanelHoja;

public class PAModelo452Base extends PAModeloBase {

	private static Logger						log				= null;
	
	/**
	 * Package-private and created on first getBindings call, over the module from getModuloPA.
	 */
	Bindings452 				bindings			= null;
	private ModuloPA452Impl 	moduloPA			= null;
	
	
	public static final int COMBO_MUNICIPIO_DECLARANTE 					= 4;
	public static final int COMBO_CODIGO_POSTAL_DECLARANTE 				= 5;
	
	public static final int COMBO_POSICION_ESTADISTICA 					= 6;

	public PAModelo452Base (File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenesEscudo, boolean oat) {
		super (directorioTrabajo, directorioDeclaraciones, imagenesEscudo, oat);
	}

	
	@Override
	protected void cargarDeclaracion(Object declaracion) 
							throws ModeloComunException {

		
		// Calls equals on the declaration the bindings hold now, so one must already be present
		// before any load.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);

		getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_DATOS_GENERALES);	
		
		// The value is read from the incoming object before setDeclaracion and written back
		// afterwards, so the held declaration ends with it.
		String justComSust = ((Declaracion)declaracion).getJustificanteComplementariaSustitutiva();
		getBindings().setDeclaracion((Declaracion)declaracion);
		getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(justComSust);
		
		cargarElementosSinBindings();

		// Reloading an equal declaration keeps the current modification date.
		if (seCambiaDeclaracion) {
			setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		}
		
		validarDeclaracion();

	}

	
	/**
	 * Clears the denomination text, then fills it with the description of the looked-up
	 * statistical position, or with an empty string when the lookup returns null.
	 */
	public void actualizaDenominacion(String nuevaPosicionEstadistica) {
		
		PanelEdicionEntregasExentas panel 	= getJFrame().getPanelEntregasExentas().getPanelEdicionEntidad();		
		
		getJFrame().getPanelEntregasExentas().getPanelEdicionEntidad().getJtxaDenominacion().setText("");
		
		EntregaExenta peLeida 	= getModuloPA().getLectorItems452Impl().getDatosPosicionEstadistica(nuevaPosicionEstadistica);

		panel.getJtxaDenominacion().setText(peLeida == null ? "" : peLeida.getDescripcion());
		
	}

	private void cargarElementosSinBindings() {
		
		cargarRelacionesEntidadesPanelEntregasExentas();
		
	}
	

	private void cargarRelacionesEntidadesPanelEntregasExentas() {

		// The bindings get a fresh blank exempt entry, the panel gets the declaration's list, and
		// edit mode is switched off.
		getBindings().setEntregaExenta(getModuloPA().crearNuevaEntregaExenta());				
		getJFrame().getPanelEntregasExentas().setEntidades(getBindings().getDeclaracion().getEntregasExentas());
		getJFrame().getPanelEntregasExentas().setEditando(false);			
		
	}
	
	private void validarDeclaracion() 
						throws ModeloComunException {
		
		// The boolean result is ignored; the panel shows whatever messages the module collected
		// during the check.
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		
	}

	@Override
	public boolean isPeriodoDeDevolucion() {
		return false;
	}
	
	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {
		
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
		return "AIEM";
	}	

	@Override
	public JFrameModelo452 getJFrame() {
		
		if (jframe == null) {
			jframe = new JFrameModelo452(false, getImagenEscudo());
		}
		
		// The cast holds whenever this getter creates the frame, since it sets the inherited field
		// to a JFrameModelo452 when null.
		return (JFrameModelo452) jframe;
		
	}
	
	@Override
	public Bindings452 getBindings() {
		
		if (bindings == null) {
			// The first getBindings call therefore also creates the module, and both share the
			// same ModuloPA452Impl.
			bindings = new Bindings452(getModuloPA());
		}
		
		return bindings;
		
	}

	@Override
	public Declaracion getDeclaracion() {
		return getBindings().getDeclaracion();
	}
	
	@Override
	public ModuloPA452Impl getModuloPA() {
		
		if (moduloPA == null) {
			moduloPA = new	ModuloPA452Impl(
											getDirectorioTrabajo());
		}
		
		return moduloPA;
		
	}
	

	Logger getLog() {
		
		if (log == null) {
			log = LogManager.getLogger(PAModelo452Base.class);
		}
		
		return log;
		
	}

}
