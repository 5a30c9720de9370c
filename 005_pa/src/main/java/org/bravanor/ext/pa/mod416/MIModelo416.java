/*
 * Wraps a ModuloMI416Impl behind the MIModeloComun interface for unattended use. Construction
 * checks the directory, builds the module, creates its service client and refreshes the service
 * resources with proxy data. If the module holds messages after that refresh, a flag makes
 * presentation-file generation and the copy return null. getFicheroPresentacion runs generaModelo
 * and then reads getDEC, while both message getters turn Mensaje objects into their description
 * strings. The draft and printed-form methods return null, and main hands the command-line
 * arguments to MIModelo416Operativa.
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

/**
 * Modelo 416 - MI
 *
 */
public class MIModelo416 implements MIModeloComun {

	/** Modulo del negocio del Modelo 416 */
	private ModuloMI416Impl moduloMI = null;

	/** Indicador para saber si los recursos del servicio se actualizaron sin mensajes */
	private boolean actualizaServicioRecursos = true;

	/**
	 * Passes empty proxy address, port, user and password, so the resource refresh receives only
	 * empty proxy strings.
	 */
	public MIModelo416(String directorio) {
		moduloMI = nuevoModulo416(directorio, "", "", "", "");
	}

	/**
	 * Construye un nuevo MI416
	 * @param directorio
	 * @param direccionProxy
	 * @param puertoProxy
	 * @param usuario
	 * @param pass
	 */
	public MIModelo416(String directorio, String direccionProxy, String puertoProxy, String usuario, String pass) {
		moduloMI = nuevoModulo416(directorio, direccionProxy, puertoProxy, usuario, pass);
	}

	/**
	 * When the path is not a directory, this prints a message and ends the JVM with status 1, so
	 * no instance is built. Null or empty proxy arguments become "" and the others are trimmed.
	 * creaClienteServicio runs before the refresh that goes through getServicio(). The flag is set
	 * here, during construction, so it holds before any public method runs.
	 */
	private ModuloMI416Impl nuevoModulo416(String directorioProxy, String direccionProxy, String puerto, String usuario, String pass) {
		ModuloMI416Impl modulo = null;
		// comprobamos si el directorio es valido
		File dirServicio = new File(directorioProxy);
		if (!dirServicio.isDirectory()) {
			System.out.println(new StringBuilder("No existe el directorio ").append(directorioProxy).toString());
			System.exit(1);
		}
		modulo = new ModuloMI416Impl(new File(directorioProxy));
		DatosConfiguracionServicio datosProxy = new DatosConfiguracionServicio();
		datosProxy.setDireccionProxy((StringUtils.isEmpty(direccionProxy)) ? "" : direccionProxy.trim());
		datosProxy.setPuertoProxy((StringUtils.isEmpty(puerto)) ? "" : puerto.trim());
		datosProxy.setUsuarioProxy((StringUtils.isEmpty(usuario)) ? "" : usuario.trim());
		datosProxy.setPassProxy((StringUtils.isEmpty(pass)) ? "" : pass.trim());
		modulo.creaClienteServicio(directorioProxy);
		// actualizamos los recursos
		modulo.getServicio().actualizaRecursosServicioMIDesatendido(datosProxy);
		// Any message left on the module after the refresh clears the flag, and
		// getFicheroPresentacion and getCopiaAutoliquidacion then return null.
		if (modulo.getMensajes() != null && modulo.getMensajes().size() > 0) {
			actualizaServicioRecursos = false;
		}
		return modulo;
	}


	public byte[] getBorrador(String contenido, String contenidoAdicional) throws Exception {
		return null;
	}

	@Override
	public String getFicheroPresentacion(String contenido) throws Exception {
		return getFicheroPresentacion(contenido, null);
	}

	/**
	 * Returns null without generating when the flag is false, and also when generaModelo returns
	 * false. A ModeloComunException is rethrown as a plain Exception that carries only its
	 * message.
	 */
	public String getFicheroPresentacion(String contenido, String contenidoAdicional) throws Exception {
		try {
			if (!actualizaServicioRecursos) {
				return null;
			}
			if (moduloMI.generaModelo(contenido, contenidoAdicional, 4)) {
				return moduloMI.getDEC();
			}
		} catch (ModeloComunException mce) {
			throw new Exception(mce.getMessage());
		}
		return null;
	}

	@Override
	public byte[] getCopiaAutoliquidacion() throws Exception {
		// Gated by the same flag as generation; getRecurso below does not check it.
		if (actualizaServicioRecursos) {
			return moduloMI.getCopiaAutoliquidacion();
		}
		return null;
	}

	@Override
	public byte[] getImpreso(String contenido) throws Exception {
		return null;
	}

	public byte[] getImpreso(String contenido, String contenidoAdicional) throws Exception {
		return null;
	}

	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		return moduloMI.getRecurso(codigoTabla);
	}

	@Override
	public byte[] getBorrador(String contenido) throws Exception {
		return null;
	}

	@Override
	public List<String> getMensajes() {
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

	@Override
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
	 * Command-line entry point: all argument handling is done by
	 * MIModelo416Operativa.procesaArgumentosMI.
	 */
	public static void main(String[] args) {
		MIModelo416Operativa operativa = new MIModelo416Operativa();
		operativa.procesaArgumentosMI(args);
	}

}
