/*
 * Stand-in for the tax agency's data service (datospa): the service that the programs ask, at their
 * start and on SERVICIO_ACTUALIZACION_RECURSOS, whether their tables are up to date
 * (getEstadoActualizacion) and from which they download the newer ones (getRecurso).
 * It answers from a folder of resource files, one subfolder per model (modelo412/, modelo416/, ...):
 * the files of the model's subfolder changed after the date asked are the updates (estado AC, each a
 * "tabla" whose uri is modeloNNN/name); none gives OK; getRecurso returns the file gzip-compressed,
 * or a getRecursoFault for a file that the folder does not have.
 */
package org.bravanor.stubs.datospa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.bravanor.sede.ws.pa.client.Datospa;
import org.bravanor.sede.ws.pa.client.GetRecurso;
import org.bravanor.sede.ws.pa.client.GetRecursoFault;
import org.bravanor.sede.ws.pa.client.GetRecursoFaultException;
import org.bravanor.sede.ws.pa.client.GetRecursoResponse;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionResponseType;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionType;
import org.bravanor.sede.ws.pa.client.RecursoType;

public class DatospaStub implements Datospa {

	/** Carpeta de los recursos que se sirven */
	private final File carpeta;

	public DatospaStub(File carpeta) {
		this.carpeta = carpeta;
	}

	@Override
	public PeticionEstadoActualizacionResponseType getEstadoActualizacion(PeticionEstadoActualizacionType peticion) {
		long desde = (peticion.getFechaUltimaConsulta() == null) ? 0
				: peticion.getFechaUltimaConsulta().toGregorianCalendar().getTimeInMillis();
		PeticionEstadoActualizacionResponseType respuesta = new PeticionEstadoActualizacionResponseType();
		File[] ficheros = new File(carpeta, "modelo" + peticion.getModelo()).listFiles(File::isFile);
		if (ficheros != null) {
			Arrays.sort(ficheros);
			for (File f : ficheros) {
				if (f.lastModified() > desde) {
					RecursoType recurso = new RecursoType();
					recurso.setTipo("tabla");
					recurso.setUri("modelo" + peticion.getModelo() + "/" + f.getName());
					respuesta.getActualizaciones().add(recurso);
				}
			}
		}
		respuesta.setEstado(respuesta.getActualizaciones().isEmpty() ? "OK" : "AC");
		respuesta.setMensaje(respuesta.getActualizaciones().size() + " recursos nuevos para el modelo " + peticion.getModelo());
		System.out.println("getEstadoActualizacion " + peticion.getModelo() + "/" + peticion.getEjercicio()
				+ " desde " + peticion.getFechaUltimaConsulta() + ": " + respuesta.getEstado());
		return respuesta;
	}

	@Override
	public GetRecursoResponse getRecurso(GetRecurso peticion) throws GetRecursoFaultException {
		String uri = peticion.getUri();
		File f = new File(carpeta, String.valueOf(uri));
		if (uri == null || uri.contains("..") || !f.isFile()) {
			GetRecursoFault detalle = new GetRecursoFault();
			detalle.setGetRecursoFault("Recurso no disponible: " + uri);
			throw new GetRecursoFaultException("Recurso no disponible: " + uri, detalle);
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
				gz.write(Files.readAllBytes(f.toPath()));
			}
			GetRecursoResponse respuesta = new GetRecursoResponse();
			respuesta.setOut(bytes.toByteArray());
			System.out.println("getRecurso " + uri);
			return respuesta;
		} catch (IOException e) {
			throw new GetRecursoFaultException("No se puede leer el recurso: " + uri, new GetRecursoFault());
		}
	}

}
