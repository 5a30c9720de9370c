/*
 * Generates the 418 declaration outputs in unattended mode through a ModuloMI418Impl. The module
 * is built from a service directory and optional proxy settings, and its service resources are
 * refreshed once at construction. If that refresh leaves any messages, actualizaServicioRecursos
 * turns false and every output method that checks it returns null. getFicheroPresentacion and
 * getBorrador call generaModelo with different output options and read the result only when it
 * succeeds. Module messages are exposed as their description strings.
 */
package org.bravanor.ext.pa.mod418;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloMI418Impl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

public class MIModelo418 implements MIModeloComun {

	
	/*
	 * Módulo para gestion en modo no presencial
	 */
	private ModuloMI418Impl moduloMIImpl = null;
	
	/**
	 * Starts true and is only set false in nuevoModulo418; it then blocks output for the rest of
	 * this instance's life.
	 */
	private boolean actualizaServicioRecursos = true;
	
	/**
	 * Constructor del módulo en modo no presencial
	 * @param directorio
	 */
	public MIModelo418(String directorio){
		// Empty proxy values reach nuevoModulo418, which stores them as "".
		moduloMIImpl = nuevoModulo418(directorio, "", "", "", "");
	}
	
	/**
	 * Constructor del módulo en modo no presencial
	 * @param directorio
	 * @param direccionProxy
	 * @param puertoProxy
	 * @param usuario
	 * @param pass
	 */
	public MIModelo418(String directorio, String direccionProxy, String puertoProxy, String usuario, String pass){
		moduloMIImpl = nuevoModulo418(directorio, direccionProxy, puertoProxy,usuario,pass);
	}
	
	/**
	 * Creates the module, then the service client, then refreshes resources with the proxy data,
	 * in that order.
	 */
	private ModuloMI418Impl nuevoModulo418( String directorioProxy, String direccionProxy, String puerto, String usuario,String pass){
		ModuloMI418Impl moduloImpl = null;

		File dirServicio = new File(directorioProxy);
		// A path that is not a directory is reported to the caller with an exception.
		if (!dirServicio.isDirectory()){
			System.out.println("No existe el directorio "+directorioProxy);
			throw new IllegalArgumentException("No existe el directorio "+directorioProxy);
		}
		moduloImpl = new ModuloMI418Impl(dirServicio);

		/*
		 * Actualizamos los datos del servicio, para disponer de las listas
		 */
		DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();

		// A null or empty value becomes "", and any other value is trimmed, so " 8080 " is stored
		// as "8080".
		datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy)?"":direccionProxy.trim());
		datosProxy.setPuertoProxy(StringUtils.isEmpty(puerto)?"":puerto.trim());
		datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuario)?"":usuario.trim());
		datosProxy.setPassProxy(StringUtils.isEmpty(pass)?"":pass.trim());


		moduloImpl.creaClienteServicio(directorioProxy);

		
		moduloImpl.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
		
		// Any message left after the refresh (non-null list with at least one entry) disables
		// generation.
		if (moduloImpl.getMensajes() != null && moduloImpl.getMensajes().size() > 0)
			this.actualizaServicioRecursos = false;
		
		return moduloImpl;
	}


	@Override
	public String getFicheroPresentacion(String contenido) throws Exception {
		try{
		
			// modo de salida DEC
			if (this.actualizaServicioRecursos 
					&& moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_TELEMATICA_Y_COPIA)){
				// The DEC is read only after generaModelo has returned true in this same call.
				return this.moduloMIImpl.getDEC();
			}else
				return null;
		}catch(ModeloComunException mce){
			// The new Exception keeps only the message of the ModeloComunException.
			throw new Exception(mce.getMessage());
		}			
		
	}

	@Override
	public byte[] getCopiaAutoliquidacion() throws Exception {
		// Nothing is generated here; the result is whatever copy the module currently holds.
		if (actualizaServicioRecursos)
				return this.moduloMIImpl.getCopiaAutoliquidacion();
		else return null;
	}

	@Override
	public byte[] getImpreso(String contenido) throws Exception {
		// Always returns null, whatever the content.
		return null;
	}

	@Override
	public byte[] getBorrador(String contenido) throws Exception {
		try{
			
			// modo de salida borrador
			if (this.actualizaServicioRecursos
					&& moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_BORRADOR)){
				return this.moduloMIImpl.getImpreso();
			}else
				return null;
			
		}catch(ModeloComunException mce){
			throw new Exception(mce.getMessage());
		}
	}
	
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		return moduloMIImpl.getRecurso(codigoTabla);
	}


	@Override
	public List<String> getMensajes() {
		// Stays null, not an empty list, when the module has no message list.
		List<String> listaMensajes = null;
		
		List<Mensaje> mensajes = moduloMIImpl.getMensajes();
		
		if (mensajes != null){
			listaMensajes = new ArrayList<String>();
			
			for(Mensaje m:mensajes)
				listaMensajes.add(m.getDescripcion());			
			
		}
		
		return listaMensajes;
	}
	
	public List<String> getMensajesServicio() {
		List<String> listaMensajes = null;
		
		List<Mensaje> mensajes = moduloMIImpl.getServicio().getMensajesServicio();
		
		if (mensajes != null){
			listaMensajes = new ArrayList<String>();
			
			for(Mensaje m:mensajes)
				listaMensajes.add(m.getDescripcion());			
		}
		return listaMensajes;
	}

	
	/**
	 * Main para programáticamente invocar a la generación de borrador
	 * o DEC
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// All argument handling is delegated to MIModelo418Operativa.
		MIModelo418Operativa operativa = new MIModelo418Operativa();
		operativa.procesaArgumentosMI(args);
	}

}
