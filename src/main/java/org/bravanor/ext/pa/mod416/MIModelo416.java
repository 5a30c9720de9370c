/*
 * Drives model 416 without a user interface. The constructor checks the working directory, builds
 * the module, normalises the proxy settings and runs an unattended resource update of the service
 * client. If that update leaves messages in the module, a flag stops later generation requests,
 * which then return null. Each generation method asks the module to build the model in a numeric
 * mode (1 draft, 2 printed form, 4 DEC file) and returns the matching result. It rethrows
 * ModeloComunException as a plain Exception with the same message.
 */
package org.bravanor.ext.pa.mod416;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloMI416Impl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public class MIModelo416 implements MIModeloComun {
	
	private ModuloMI416Impl moduloMI = null;

	/**
	 * Field initialisers run before the constructor body, so a false value set by nuevoModulo416
	 * during construction is kept.
	 */
	private boolean actualizaServicioRecursos = true;

	
	public MIModelo416(String directorio) {
		// Without proxy arguments, every proxy setting becomes an empty string.
		moduloMI = nuevoModulo416(directorio, "", "", "", "");
	
	}

	public MIModelo416(String directorio, String direccionProxy, String puertoProxy, String usuario, String pass) {
		moduloMI = nuevoModulo416(directorio, direccionProxy, puertoProxy, usuario, pass);
	}

	private ModuloMI416Impl nuevoModulo416(String directorioProxy, String direccionProxy, String puerto, String usuario, String pass) {
		ModuloMI416Impl modulo = null;
		File dirServicio = new File(directorioProxy);
		// A missing directory is reported to the caller with an exception.
		if (!dirServicio.isDirectory()) {
			System.out.println("No existe el directorio "+directorioProxy);
			throw new IllegalArgumentException("No existe el directorio "+directorioProxy);
		}
		modulo = new ModuloMI416Impl(new File(directorioProxy));
		
		DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();		
		// Null or empty values become empty strings and the others are trimmed; for example, a
		// port of " 8080 " is stored as "8080".
		datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy) ? "" : direccionProxy.trim());
		datosProxy.setPuertoProxy(StringUtils.isEmpty(puerto) ? "" : puerto.trim());
		datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuario) ? "" : usuario.trim());
		datosProxy.setPassProxy(StringUtils.isEmpty(pass) ? "" : pass.trim());

		// The service client is created from the directory before the unattended update that uses
		// the proxy data.
		modulo.creaClienteServicio(directorioProxy);
		modulo.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
		
		if (modulo.getMensajes() != null && modulo.getMensajes().size() > 0) {
			actualizaServicioRecursos = false; //Hay mensajes: se evita que continúen las peticiones al servicio.
		}
		return modulo;			
	}
	
	public byte[] getBorrador(String contenido, String contenidoAdicional) throws Exception {
		try {
			// With the flag false, the short-circuit means generaModelo is never called and null
			// is returned.
			if (actualizaServicioRecursos && moduloMI.generaModelo(contenido, contenidoAdicional, 1)) { //borrador
				return moduloMI.getImpreso();
			} else {
				return null;
			}
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.MIModeloComun#getFicheroPresentacion(java.lang.String)
	 */
	@Override
	public String getFicheroPresentacion(String contenido) throws Exception {
		// Delegates to the two-argument form with no additional content.
		return getFicheroPresentacion(contenido, null);
	}

	
	public String getFicheroPresentacion(String contenido, String contenidoAdicional) throws Exception {
		try {
			if (actualizaServicioRecursos && moduloMI.generaModelo(contenido, contenidoAdicional, 4)) { //DEC
				return moduloMI.getDEC();
			} else {
				return null;
			}
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}
	
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.MIModeloComun#getCopiaAutoliquidacion()
	 */
	@Override
	public byte[] getCopiaAutoliquidacion() throws Exception {
		if (actualizaServicioRecursos) {
			return moduloMI.getCopiaAutoliquidacion();
		} else {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.MIModeloComun#getImpreso(java.lang.String)
	 */
	@Override
	public byte[] getImpreso(String contenido) throws Exception {
		if (actualizaServicioRecursos) {
			return getImpreso(contenido, null);
		} else {
			return null;
		}
	}
	
	public byte[] getImpreso(String contenido, String contenidoAdicional) throws Exception {

		try {
			if (actualizaServicioRecursos && moduloMI.generaModelo(contenido, contenidoAdicional, 2)) { //impreso
				return moduloMI.getImpreso();
			} else {
				return null;
			}
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.MIModeloComun#getRecurso(int)
	 */
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		return moduloMI.getRecurso(codigoTabla);
	}

	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.MIModeloComun#getBorrador(java.lang.String)
	 */
	@Override
	public byte[] getBorrador(String contenido) throws Exception {
		// This overload always returns null; drafts require the two-argument form with additional
		// content.
		System.out.println("contenido adicional obligatorio");
		return null;
	}

	@Override
	public List<String> getMensajes()  {
		// Returns null when the module has no message list, otherwise the descriptions in the
		// module's order; unlike the generation methods, this does not check the flag.
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = moduloMI.getMensajes();
		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();
			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
			return listaMensajes;
		}
		return listaMensajes;
	}

	/**
	 * Same conversion, taken from the service's own messages instead of the module's.
	 */
	public List<String> getMensajesServicio() {
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = moduloMI.getServicio().getMensajesServicio();
		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();
			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
			return listaMensajes;
		}
		return listaMensajes;
	}


	/**
	 * The command-line entry point delegates argument processing to MIModelo416Operativa.
	 */
	public static void main(String[] args) {
		org.bravanor.ext.pa.mod416.MIModelo416Operativa operativa = new org.bravanor.ext.pa.mod416.MIModelo416Operativa();
		operativa.procesaArgumentosMI(args);
	}

}
