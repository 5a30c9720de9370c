/*
 * Exposes the modelo 450 print module through the MIModeloComun interface by wrapping a
 * ModuloMI450Impl. Each constructor checks that the directory exists, builds the module, creates
 * its service client and runs an unattended resource update with the proxy settings. If that
 * update leaves any message, actualizaServicioRecursos becomes false and every generating method
 * returns null without generating. getFicheroPresentacion and getBorrador call generaModelo with
 * different options and then read the result from the module. getCopiaAutoliquidacion only reads
 * from the module. main passes command-line arguments to MIModelo450Operativa.
 */
package org.bravanor.ext.pa.mod450;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloMI450Impl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Interfaz del módulo de impresión del modelo 450
 */
public class MIModelo450 implements MIModeloComun {
	private ModuloMI450Impl moduloMIImpl = null;
	/**
	 * The initializer runs before the constructor body, so a false set inside nuevoModulo450 is
	 * kept.
	 */
	private boolean actualizaServicioRecursos = true;

	/**
	 * Constructor
	 * <p>
	 * <b>parámetro directorio:</b> directorio de trabajo del servicio actualización recursos
	 * </p>
	 * 
	 * @param directorio
	 */
	public MIModelo450(String directorio) {
		// Passing empty strings leaves every proxy setting empty.
		this.moduloMIImpl = this.nuevoModulo450(directorio, "", "", "", "");

	}
	public MIModelo450(String directorio, String direccionProxy, String puertoProxy, String usuario, String pass) {
		 this.moduloMIImpl = this.nuevoModulo450(directorio, direccionProxy, puertoProxy, usuario, pass);

	}

	/**
	 * Throws IllegalArgumentException if the path is not an existing directory.
	 */
	private ModuloMI450Impl nuevoModulo450(String directorioProxy, String direccionProxy, String puerto, String usuario,
			String pass) {
		ModuloMI450Impl moduloImpl = null;
		File dirServicio = new File(directorioProxy);
		if (!dirServicio.isDirectory()) {
			System.out.println("No existe el directorio " + directorioProxy);
			throw new IllegalArgumentException("No existe el directorio " + directorioProxy);
		}
		moduloImpl = new ModuloMI450Impl(dirServicio);
		// configuracion proxy para el servicio
		DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();
		// si el parametro es vacio se deja el valor vacio
		datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy) ? "" : direccionProxy.trim());
		// isEmpty is true for null as well, so a null argument becomes "" instead of failing on
		// trim.
		datosProxy.setPuertoProxy(StringUtils.isEmpty(puerto) ? "" : puerto.trim());
		datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuario) ? "" : usuario.trim());
		datosProxy.setPassProxy(StringUtils.isEmpty(pass) ? "" : pass.trim());

		// The client has to exist before getServicio() is used on the next call.
		moduloImpl.creaClienteServicio(directorioProxy);
		// actualizamos la configuracion del proxy para el servicio

		moduloImpl.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
		// Any message at all, not only errors, turns off generation for this instance.
		if (moduloImpl.getMensajes() != null && moduloImpl.getMensajes().size() > 0) {
			actualizaServicioRecursos = false;
		}
		return moduloImpl;
	}


	@Override
	public String getFicheroPresentacion(String contenido) throws Exception {
		try {
			if (actualizaServicioRecursos) {
				boolean valido = moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_TELEMATICA_Y_COPIA);
				if (valido) {
					return moduloMIImpl.getDEC();
				}
			}
		} catch (ModeloComunException mce) {
			// Only the message text is kept and the cause is dropped; other exceptions pass
			// through unchanged.
			throw new Exception(mce.getMessage());
		}
		// Null means the resource update left messages or generaModelo returned false; getMensajes
		// gives the details.
		return null;
	}
	
	@Override
	public byte[] getCopiaAutoliquidacion() throws Exception {
		if (actualizaServicioRecursos) {
			return moduloMIImpl.getCopiaAutoliquidacion();
		}
		return null;
	}

	@Override
	public byte[] getImpreso(String contenido) throws Exception {
		// This always returns null, whatever the content.
		return null;
	}

	@Override
	public byte[] getBorrador(String contenido) throws Exception {
		try {
			if (actualizaServicioRecursos) {
				boolean valido = moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_BORRADOR);
				if (valido) {
					return moduloMIImpl.getImpreso();
				}
			}
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
		return null;
	}
	
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		return moduloMIImpl.getRecurso(codigoTabla);
	}

	@Override
	public List<String> getMensajes() {
		// Callers get null, not an empty list, when the module holds no message list.
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = moduloMIImpl.getMensajes();
		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();
			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
		}
		return listaMensajes;
	}

	public List<String> getMensajesServicio() {
		List<String> listaMensajes = null;
		// Reads the service's own messages, which are kept apart from the module's list used by
		// getMensajes.
		List<Mensaje> mensajes = moduloMIImpl.getServicio().getMensajesServicio();
		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();
			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
		}
		return listaMensajes;
	}

	
	public static void main(String[] args) {
		MIModelo450Operativa operativa = new MIModelo450Operativa();
		operativa.procesaArgumentosMI(args);
	}


}
