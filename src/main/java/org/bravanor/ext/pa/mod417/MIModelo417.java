/*
 * Wraps a ModuloMI417Impl for unattended use through MIModeloComun. The constructor checks the
 * directory, builds the module, creates its service client and refreshes the service resources
 * with the proxy settings. If that refresh leaves any module messages, the generation methods
 * return null without calling the module. Messages are returned as plain description strings, and
 * main hands the command-line arguments to MIModelo417Operativa.
 */
package org.bravanor.ext.pa.mod417;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloMI417Impl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

public class MIModelo417 implements MIModeloComun {

	private ModuloMI417Impl moduloMIImpl = null;

	/**
	 * Field initialisers run before the constructor body, so a false set by nuevoModulo417 sticks;
	 * nothing sets it back to true.
	 */
	private boolean actualizaServicioRecursos = true;

	public MIModelo417 (String directorio) {
		// Passes empty strings for every proxy setting.
		moduloMIImpl = nuevoModulo417(directorio, "", "", "", "");
	}

	public MIModelo417 (String directorio, String direccionProxy, String puertoProxy, String usuario, String pass) {
		moduloMIImpl = nuevoModulo417(directorio, direccionProxy, puertoProxy, usuario, pass);
	}

	/**
	 * A null or empty proxy value becomes "", and any other value is trimmed; for example " 8080 "
	 * becomes "8080".
	 */
	private ModuloMI417Impl nuevoModulo417 (String  directorioProxy, String direccionProxy, String puerto, String usuario, String pass) {
		ModuloMI417Impl moduloImpl = null;
		File dirServicio = new File(directorioProxy);
		// A path that is not a directory is reported to the caller with an exception.
		if (!dirServicio.isDirectory()) {
			System.out.println("No existe el directorio " + directorioProxy);
			throw new IllegalArgumentException("No existe el directorio " + directorioProxy);
		}
		moduloImpl = new ModuloMI417Impl(dirServicio);
		DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();
		datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy) ? "" : direccionProxy.trim());
		datosProxy.setPuertoProxy(StringUtils.isEmpty(puerto) ? "" : puerto.trim());
		datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuario) ? "" : usuario.trim());
		datosProxy.setPassProxy(StringUtils.isEmpty(pass) ? "" : pass.trim());
		// The service client is created from the directory path before the resources are updated
		// through it.
		moduloImpl.creaClienteServicio(directorioProxy);
		moduloImpl.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
		// Checks the module's messages, not the service's; a single message disables generation.
		if (moduloImpl.getMensajes() != null && moduloImpl.getMensajes().size() > 0) {
			actualizaServicioRecursos = false;
		}
		return moduloImpl;
	}

	@Override
	public String getFicheroPresentacion (String contenido) throws Exception {
		try {
			if (actualizaServicioRecursos) {
				// 3: tarea de generación del fichero de presentación
				if (moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_TELEMATICA)) {
					return moduloMIImpl.getDEC();
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}

	@Override
	public byte[] getCopiaAutoliquidacion () throws Exception {
		if (actualizaServicioRecursos) {
			return moduloMIImpl.getCopiaAutoliquidacion();
		} else {
			return null;
		}
	}

	@Override
	public byte[] getImpreso (String contenido) throws Exception {
		// Always returns null.
		return null;
	}

	/**
	 * Same flow as getFicheroPresentacion, but with the draft option, returning getImpreso.
	 */
	@Override
	public byte[] getBorrador (String contenido) throws Exception {
		try {
			if (actualizaServicioRecursos) {
				// 1: tarea de generación del borrador
				if (moduloMIImpl.generaModelo(contenido, ModuloComun.OPCION_BORRADOR)) {
					return moduloMIImpl.getImpreso();
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}

	public ArrayList<String> getRecurso (int codigoTabla) throws Exception {
		return moduloMIImpl.getRecurso(codigoTabla);
	}

	@Override
	public List<String> getMensajes() {
		// Returns null when the module has no message list, and an empty list when the list exists
		// but is empty.
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = moduloMIImpl.getMensajes();

		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();

			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
			return listaMensajes;
		} else {
			return listaMensajes;
		}
	}

	/**
	 * Reads the service's message list rather than the module's, with the same null-versus-empty
	 * results.
	 */
	public List<String> getMensajesServicio() {
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = moduloMIImpl.getServicio().getMensajesServicio();

		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();

			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
			return listaMensajes;
		} else {
			return listaMensajes;
		}
	}

	public static void main(String[] args) {
		MIModelo417Operativa operativa = new MIModelo417Operativa();
		operativa.procesaArgumentosMI(args);
	}
}
