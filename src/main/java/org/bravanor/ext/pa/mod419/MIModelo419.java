/*
 * Exposes the 419 generation module through the MIModeloComun interface. Each constructor checks
 * the given directory, builds a ModuloMI419Impl on it, creates its service client and asks the
 * service to update its resources using the proxy settings. If that update leaves messages in the
 * module, actualizaServicioRecursos turns false, and from then on the borrador, copy and
 * presentation-file methods return null. main hands the command-line arguments to
 * MIModelo419Operativa.
 */
package org.bravanor.ext.pa.mod419;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloMI419Impl;
import org.bravanor.ext.pa.tributos.MIModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

public class MIModelo419 implements MIModeloComun {

	private ModuloMI419Impl moduloMI = null;

	/**
	 * The initializer runs before the constructor body, so the false written inside nuevoModulo419
	 * during construction is kept.
	 */
	private boolean actualizaServicioRecursos = true;

	public MIModelo419(String directorio) {
		// Without proxy data, every proxy setting is passed as an empty string.
		moduloMI = nuevoModulo419(directorio, "", "", "", "");
	}

	public MIModelo419(String directorio, String direccionProxy, String puertoProxy, String usuario, String pass) {
		moduloMI = nuevoModulo419(directorio, direccionProxy, puertoProxy, usuario, pass);
	}

	/**
	 * The first parameter is the working directory: it is checked, used to build the module and
	 * passed to creaClienteServicio.
	 */
	private ModuloMI419Impl nuevoModulo419(String directorioProxy, String direccionProxy, String puerto, String usuario, String pass) {
		ModuloMI419Impl modulo = null;

		// Comprobación del directorio
		File dirServicio = new File(directorioProxy);
		// A missing directory is reported to the caller with an exception.
		if (!dirServicio.isDirectory()) {
			System.out.println("No existe el directorio " + directorioProxy);
			throw new IllegalArgumentException("No existe el directorio " + directorioProxy);
		}

		// Creación del modulo
		modulo = new ModuloMI419Impl(new File(directorioProxy));

		DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();
		// Null or empty values become "" and others are trimmed, so the service never receives a
		// null proxy setting.
		datosProxy.setDireccionProxy(StringUtils.isEmpty(direccionProxy) ? "" : direccionProxy.trim());
		datosProxy.setPuertoProxy(StringUtils.isEmpty(puerto) ? "" : puerto.trim());
		datosProxy.setUsuarioProxy(StringUtils.isEmpty(usuario) ? "" : usuario.trim());
		datosProxy.setPassProxy(StringUtils.isEmpty(pass) ? "" : pass.trim());

		modulo.creaClienteServicio(directorioProxy);
		modulo.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);

		// Any message after the resource update disables generation; a null or empty list leaves
		// it enabled.
		if ((modulo.getMensajes() != null) && (modulo.getMensajes().size() > 0)) {
			actualizaServicioRecursos = false;
		}

		return modulo;
	}

	@Override
	public byte[] getBorrador(String contenido) throws Exception {
		try {
			if (actualizaServicioRecursos) {
				// The printed document is returned only when generaModelo reports success. A false
				// result or disabled resources give null, and a ModeloComunException is rethrown
				// as a plain Exception with the same message.
				if (moduloMI.generaModelo(contenido, ModuloComun.OPCION_BORRADOR)) {
					return moduloMI.getImpreso();
				}
			}
			return null;
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}

	@Override
	public byte[] getCopiaAutoliquidacion() throws Exception {
		if (actualizaServicioRecursos) {
			return moduloMI.getCopiaAutoliquidacion();
		}
		return null;
	}

	@Override
	public String getFicheroPresentacion(String contenido) throws Exception {
		try {
			if (actualizaServicioRecursos) {
				if (moduloMI.generaModelo(contenido, ModuloComun.OPCION_TELEMATICA_Y_COPIA)) {
					return moduloMI.getDEC();
				}
			}
			return null;
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
	}

	/**
	 * Always returns null without calling the module.
	 */
	@Override
	public byte[] getImpreso(String contenido) throws Exception {
		return null;
	}

	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		return moduloMI.getRecurso(codigoTabla);
	}

	@Override
	public List<String> getMensajes() {
		// Returns null when the module has no message list, and an empty list when that list has
		// no entries; otherwise it holds one description per message, in order.
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = moduloMI.getMensajes();
		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();
			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
		}
		return listaMensajes;
	}

	/**
	 * Same conversion as getMensajes, but applied to the messages held by the service.
	 */
	public List<String> getMensajesServicio() {
		List<String> listaMensajes = null;
		List<Mensaje> mensajes = moduloMI.getServicio().getMensajesServicio();
		if (mensajes != null) {
			listaMensajes = new ArrayList<String>();
			for (Mensaje m : mensajes) {
				listaMensajes.add(m.getDescripcion());
			}
		}
		return listaMensajes;
	}

	public static void main(String[] args) {
		MIModelo419Operativa operativa = new MIModelo419Operativa();
		operativa.procesaArgumentosMI(args);
	}

}
