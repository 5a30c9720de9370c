/*
 * Supplies the model-451 specifics to the shared PAModeloBase: constants from Configuracion, a
 * lazily built frame and bindings, and a ModuloPA451Impl held in a static field shared by all
 * instances. Loading a declaration swaps it into the bindings, resets the form to the
 * identification tab, prepares a blank statistical position, looks up each position's description,
 * and refreshes the refund result, modification date and validation messages in that order. The
 * result panel picks one of three outcomes depending on whether the declaration has any positions
 * and any amount to refund.
 */
package org.bravanor.ext.pa.mod451;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.Configuracion;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ModuloPA451Impl;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.mod451.logica.dto.item.Items451;
import org.bravanor.ext.pa.mod451.vista.paneles.PanelHoja;

public class PAModelo451Base  extends PAModeloBase{
	
	Bindings451 bindings = null;
	private static ModuloPA451Impl moduloPA = null;
	
	public PAModelo451Base(File directorioTrabajo, File directorioDeclaraciones,ArrayList<Image>imagenesEscudo,boolean oat) {
		super(directorioTrabajo,directorioDeclaraciones,imagenesEscudo,oat);
	}
	
	

	@Override
	public void actualizarPanelResultado(){
		// With no positions, the refund field, the amount and the IBAN are all cleared and the
		// IBAN is disabled. With a total to refund, the IBAN is enabled and kept. Otherwise the
		// amount is nulled and the IBAN is cleared.
		if(!getBindings().getDeclaracion().existenPosicionesEstadisticas()){
			getJFrame().getPanelResultados().getPanelDevolucion().getJtxfDevolucion().setText("");
			getBindings().getDeclaracion().setImporteDevolucion(null);
			actualizarPanelIbanDevolucion(false,true);
		}else if(getBindings().getDeclaracion().getTotalDevolver()!=null){
			// "D": resultado de devolución
			getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
			// The stored amount is always non-negative: a total of -120.50 becomes 120.50.
			getBindings().getDeclaracion().setImporteDevolucion(getBindings().getDeclaracion().getTotalDevolver().abs());
			actualizarPanelIbanDevolucion(true,false);
		}else{
			getBindings().getDeclaracion().setImporteDevolucion(null);
			actualizarPanelIbanDevolucion(false,true);
		}
	}
	
	@Override
	public void actualizarPanelIbanDevolucion(boolean activa,boolean limpiar) {
		getJFrame().getPanelResultados().getPanelDevolucion().setIbanEnabled(activa);
		// The bound IBAN object and the panel's fields are both reset, so the model and the view
		// stay in step.
		if(limpiar){
			getBindings().getDeclaracion().getIbanDevolucion().inicializa();
			getJFrame().getPanelResultados().getPanelDevolucion().limpiarIban();
		}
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
	public String getImpuesto(){
		return "AIEM";
	}

	@Override
	public JFrameModelo451 getJFrame() {
		// The inherited jframe field is filled on the first call and cast back on every call.
		if(jframe==null)jframe=new JFrameModelo451(false, getImagenEscudo());
		return (JFrameModelo451)jframe;
	}

	@Override
	public Bindings451 getBindings() {
		// The bindings are built with the module, so the first call to getBindings also creates
		// the module if it is still null.
		if (bindings == null)bindings = new Bindings451(getModuloPA());
		return bindings;
	}

	@Override
	public Declaracion getDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public ModuloPA451Impl getModuloPA() {
		// Because the field is static, the first instance's working directory fixes the module for
		// every later instance.
		if(moduloPA == null)moduloPA = new ModuloPA451Impl(getDirectorioTrabajo());
		return moduloPA;
	}
	
	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion){}

	
	@Override
	public void cargarDeclaracion(Object declaracion)throws ModeloComunException {
		// The comparison must happen before setDeclaracion replaces the bound declaration. Only a
		// different declaration copies its last-modification date.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
		getBindings().setDeclaracion((Declaracion)declaracion);
		getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
		getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
		getJFrame().getPanelPosicionesEstadisticas().setEntidades(getBindings().getDeclaracion().getPosicionesEstadisticas());
		getJFrame().getPanelPosicionesEstadisticas().setEditando(false);
		// A failed description lookup throws out of this method and leaves the result panel, date
		// and messages unrefreshed.
		if(!getBindings().getDeclaracion().getPosicionesEstadisticas().isEmpty()){
			 for(PosicionEstadisticaRegimenGeneral pos:getBindings().getDeclaracion().getPosicionesEstadisticas()){
				 pos.setDescripcion(getModuloPA().getLectorItemsWrapper().obtenerDescripcion(Items451.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, pos.getCodigoPosicionEstadistica()));
			 }
		}
		// This runs after the positions are loaded so the refund outcome matches the new
		// declaration.
		actualizarPanelResultado();
		if(seCambiaDeclaracion)setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
	}
	
	@Override
	public boolean isPeriodoDeDevolucion() {
		// The flag comes straight from configuration, so it is the same for every period.
		return Configuracion.DEVOLUCION_CUALQUIER_PERIODO;
	}

	
	/**
	 * The inherited log field is filled on first use with a log4j 2 logger.
	 */
	Logger getLog(){
		if(log==null) log=LogManager.getLogger(PAModelo451Base.class);
		return log;
	}
}
