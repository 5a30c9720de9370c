/*
 * Wraps a ModuloMI415Impl built from a service directory and optional proxy settings, and exposes
 * its model generation, self-assessment copy, resource tables and messages as plain strings and
 * bytes. Building the wrapper runs an unattended resource update. If that update leaves module
 * messages, the flag actualizaServicioRecursos becomes false and the presentation and copy methods
 * return null from then on. main hands command-line arguments to MIModelo415Operativa instead of
 * using this class directly.
 */
package org.bravanor.ext.pa.mod415;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod415.logica.managers.ModuloMI415;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ModuloMI415Impl;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Métodos del modelo para el proxy del modulo 415
 * 
 */
public class MIModelo415 {
	
	private ModuloMI415Impl moduloMI = null;
	/**
	 * Starts true because field initializers run before the constructor body, so a false set
	 * inside nuevoModulo415 is kept.
	 */
	private boolean actualizaServicioRecursos=true;
	
	
	public MIModelo415(String directorio){
		// Empty proxy values mean the update runs with blank proxy data.
		moduloMI=nuevoModulo415(directorio,"","","","");
		
	}
	
	
	public MIModelo415(String directorio, String direccionProxy, String puertoProxy, String usuario, String pass){
		moduloMI=nuevoModulo415(directorio,direccionProxy,puertoProxy,usuario,pass);
		
	}
	
	
	@SuppressWarnings("unchecked")
	private ModuloMI415Impl nuevoModulo415(String directorioProxy,String direccionProxy, String puerto, String usuario, String pass){
		ModuloMI415Impl modulo=null;
		File dirServicio =new File(directorioProxy);
		if (!dirServicio.isDirectory()) {
			System.out.println("No existe el directorio " + directorioProxy);
			// A missing directory is reported to the caller with an exception.
			throw new IllegalArgumentException("No existe el directorio " + directorioProxy);
		}
		
		modulo=new ModuloMI415Impl(new File(directorioProxy));
		DatosConfiguracionServicio datosProxy= new DatosConfiguracionServicio();
		// Null or empty input becomes "", anything else is trimmed; for example " 8080 " becomes
		// "8080".
		datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy) ? "" : direccionProxy.trim());
		datosProxy.setPuertoProxy(StringUtils.isEmpty(puerto) ? "" : puerto.trim());
		datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuario) ? "" : usuario.trim());
		datosProxy.setPassProxy(StringUtils.isEmpty(pass) ? "" : pass.trim());
		// The service client is created from the directory before the resource update runs through
		// the service.
		modulo.creaClienteServicio(directorioProxy);
		modulo.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
		
		// Si la actualización dejó mensajes, no se permite generar el modelo
		if (modulo.getMensajes()!=null
				&& modulo.getMensajes().size()>0){
			actualizaServicioRecursos=false;
		}
		
		return modulo;
	}
	
	public byte[] getBorrador(String contenido,String contenidoAdicional) throws Exception{
		return null;
	}

	public String getFicheroPresentacion (String contenido) throws Exception{
		
		// Delegates with null additional content; the two-argument overload repeats the flag
		// check.
		if(actualizaServicioRecursos){
			return getFicheroPresentacion(contenido,null);
		}else{
			return null;
		}
	}
	
	public String getFicheroPresentacion (String contenido,String contenidoAdicional) throws Exception{
		
		try{
			
			if(actualizaServicioRecursos){
		
				// The DEC text is returned only when generaModelo reports success; a false result
				// yields null rather than an exception.
				if (moduloMI.generaModelo(contenido,contenidoAdicional, ModuloMI415.OPCION_TELEMATICA_Y_COPIA)){
					return moduloMI.getDEC();
				
				}else{
					return null;
				}
			}else{
				
				return null;
			}
		
	
		}catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mce){
			// Only the message is carried over into the new Exception, not the original exception
			// as its cause.
			throw new Exception(mce.getMessage());
		}
	}
	
	public byte[] getCopiaAutoliquidacion() throws Exception{
		if(actualizaServicioRecursos){
			return moduloMI.getCopiaAutoliquidacion();
		}else{
			return null;
		}	
	}
	
	public byte[] getImpreso (String contenido) throws Exception{
		return null;
	
	}

	public byte[] getImpreso (String contenido,String contenidoAdicional) throws Exception{
		return null;
	
	}
	
	/**
	 * Not gated by actualizaServicioRecursos, so resource tables stay readable after a failed
	 * update.
	 */
	public ArrayList<String> getRecurso(int codigoTabla)throws Exception{
		return moduloMI.getRecurso(codigoTabla);
	
	}
	
	public List<String> getMensajes(){
		List<String> listaMensajes = null;

        List<Mensaje> mensajes = moduloMI.getMensajes();
        
        // Returns null when the module has no list, otherwise the descriptions in the module's
        // order; an empty list gives an empty result.
        if(mensajes != null){
            listaMensajes = new ArrayList<String>();

            for(Mensaje m : mensajes){
                listaMensajes.add(m.getDescripcion());
            }
        }
        
		return listaMensajes;
	}
	
	public List<String> getMensajesServicio() {
        List<String> listaMensajes = null;

        // Same conversion as getMensajes, but reading the service's own messages.
        List<Mensaje> mensajes = moduloMI.getServicio().getMensajesServicio();
        
        if(mensajes != null){
            listaMensajes = new ArrayList<String>();

            for(Mensaje m : mensajes){
                listaMensajes.add(m.getDescripcion());
            }
        }
       
        return listaMensajes;
	}

	public static void main(String[] args){
		MIModelo415Operativa operativa = new MIModelo415Operativa();
		operativa.procesaArgumentosMI(args);
	}
}
