/*
 * Wires the modelo 401 collaborators and reports the model's fixed identity to the shared
 * ModuloMIComun base. The constructor creates the importer, the printer and the declaration
 * manager, and gives the printer and the manager the same inherited item reader; the manager also
 * gets the same importer. generaModelo checks the option range, clears the inherited results and
 * reports the importer's error messages. preparaTabsModelo maps message sections to zero-based
 * form tabs and registers the map with GeneradorMensajes.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod401.logica.managers.Importador;
import org.bravanor.ext.pa.mod401.logica.managers.Impresor;
import org.bravanor.ext.pa.mod401.logica.managers.ModuloMI401;
import org.bravanor.ext.pa.mod401.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod401.logica.ConstantesSeccionesModelo;

/**
 * Clase que contiene las operaciones a realizar con el modelo 401
 */
public class ModuloMI401Impl extends ModuloMIComun implements ModuloMI401 {
	/**
	 * Each of these is also exposed through a setter, so callers can replace the constructor
	 * defaults.
	 */
	private Importador importador = null;
	/**
	 * No validator is created here; it stays null until setValidador is called.
	 */
	private Validador validador = null;
	private Impresor impresor = null;
	private GestorDeclaraciones gestorDeclaraciones = null;	

	//Constructor-----------------------------------------------------
	public ModuloMI401Impl() {
		// Passing null keeps the declaration manager's default base directory.
		this (null);
	}
	
	public ModuloMI401Impl(File directorioTrabajo) {
		
		// importador/impresor
		importador = new ImportadorImpl();
		// The cast reaches setLectorItems on the concrete class, giving the printer the inherited
		// item reader.
		impresor = new ImpresorImpl();
		((ImpresorImpl)impresor).setLectorItems(getLectorItemsWrapper());
		
		// gestor de declaraciones
		GestorDeclaracionesImpl gestor = new GestorDeclaracionesImpl();
		// The manager shares both the item reader and the importer instance with this module.
		gestor.setLectorItems(getLectorItemsWrapper());
		gestor.setImportador(importador);
		// The base directory is overridden only when one is given.
		if (directorioTrabajo != null){
			gestor.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestor);
	}

	@Override
	public boolean generaModelo(String contenido, String contenidoAdicional, int opcion) throws ModeloComunException {
		
		// sólo se admiten las opciones 2 a 4
		if (opcion<2 || opcion>4){
			// Options 2 to 4 inclusive are accepted; e.g. 1 or 5 throws before any state is
			// touched.
			throw new ModeloComunException("opción no reconocida"); 
		}
		
		// Clears the inherited results of any previous call.
		mensajes = null;
		impreso = null;
		contenidoTelematico = null;
		Declaracion declaracion = null;
		
		
		// Importer errors are exposed through mensajes and make the call return false.
		if (GeneradorMensajes.contieneErrores(importador.getMensajes())){
			mensajes = importador.getMensajes();
			return false;
		}
		// Returns true whenever the importer messages carry no errors, whether or not extra
		// content is supplied.
		if (StringUtils.isNotEmpty(contenidoAdicional)){
			Declaracion decAdicional = null;
			copiaContenidoAdicional(declaracion, decAdicional);
		}
		return true;
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun#getEjercicio()
	 */
	@Override
	public String getEjercicio() {
		// The ejercicio, version and modelo all come straight from Configuracion.
		return Configuracion.EJERCICIO;
	}
	/**
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun#getVersion()
	 */
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}
	/**
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun#getModelo()
	 */
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun#generaMensajeParametrosErroneos(java.lang.String, java.lang.String)
	 */
	@Override
	public void generaMensajeParametrosErroneos(String codigo, String parametro) {
		// The message list is created on first use; each call appends one error under the
		// miscellany section for the parameters field.
		if (mensajes == null) {
			mensajes = new ArrayList<>();
		}
		GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, codigo, parametro);
	}
	
	private void copiaContenidoAdicional(Declaracion dec, Declaracion adicional) {}
	@Override
	public String getImpuesto() {
		return null;
	}

	/**
	 * Indices are zero-based: identity and address sections map to tab 0, causes to 1, other
	 * census data to 2, and dominant and dependent entities share tab 3.
	 */
	public void preparaTabsModelo() {
		/*
		 * 0 es el primer tab (nº 1 para el usuario)
		 * 1 es la pestaña 2 (nº 2 para el usuario)...
		 */
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE,0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_PERMANENTE_CANARIAS,0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS_NOTIFICACIONES,0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_CAUSAS,1);
		getTabsModelo().put(ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES,2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_ENTIDAD_DOMINANTE,3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES,3);
		
		// Registers the map so that generated messages can point to the right tab.
		GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun#preparaApartadosModelo()
	 */
	public void preparaApartadosModelo() {
	}
	/**
	 * @return the importador
	 */
	public Importador getImportador() {
		return importador;
	}
	/**
	 * @param importador the importador to set
	 */
	public void setImportador(Importador importador) {
		this.importador = importador;
	}
	/**
	 * @return the validador
	 */
	public Validador getValidador() {
		// Null unless setValidador was called.
		return validador;
	}
	/**
	 * @param validador the validador to set
	 */
	public void setValidador(Validador validador) {
		this.validador = validador;
	}
	/**
	 * @return the impresor
	 */
	public Impresor getImpresor() {
		return impresor;
	}
	/**
	 * @param impresor the impresor to set
	 */
	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}
	/**
	 * @return the gestorDeclaraciones
	 */
	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}
	/**
	 * @param gestorDeclaraciones the gestorDeclaraciones to set
	 */
	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}
}
