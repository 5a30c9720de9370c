/*
 * Stores and retrieves model 620 self-assessment declarations as XML files in one directory,
 * converting between the JAXB `DEC` tree and the `Declaracion` DTO through `ObjectUtils`. The
 * directory comes from the inherited `getDirDeclaraciones`/`getNombreDir`, and each file name is
 * the declaration's identifier, appended directly to the directory name with no separator added
 * here. The inherited `marshal`, `unmarshal`, `getXML` and `getObject` do the XML work. `guardar`
 * validates required fields, creates a new identifier from the NIF for new declarations,
 * overwrites existing files, and renames a file when its NIF prefix no longer matches.
 */
package org.bravanor.ext.pa.mod620.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod620.logica.managers.GestorDeclaraciones620;
import org.bravanor.ext.pa.mod620.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod620.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.GestorDeclaracionesImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class GestorDeclaraciones620Impl extends GestorDeclaracionesImpl implements GestorDeclaraciones620 {

	private static Logger log = Logger.getLogger(GestorDeclaraciones620Impl.class);
	private LectorItemsWrapper lectorItems=null;
	/**
	 * Holds the outcome of the date-pattern check made in `guardar`; being an instance field, it
	 * keeps its value between calls and is overwritten by each `guardar`.
	 */
	private Boolean fechaOK=false;

	public GestorDeclaraciones620Impl(){
		// Hands the package of the generated `DEC` class to the parent, which the inherited
		// marshalling calls work against.
		super(DEC.class.getPackage());
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod620.logica.managers.GestorDeclaraciones620#leerResumenes()
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

		// A null directory name aborts the listing with an exception instead of returning an empty
		// list.
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			log.error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		log.info("----- leyendo resúmenes de autoliquidación [ dir = \""+dirDeclaraciones+"\" ] ------");

		// With a null extension array and `recursive` set to false, commons-io lists every file
		// directly inside the directory, ignoring subdirectories.
		Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), null, false);
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

		if (ficheros != null && ficheros.size()>0) {
			for (File fichero:ficheros) {
				// A null result means the file could not be read as a `DEC`; it is logged and
				// skipped, so one bad file does not stop the rest of the listing.
				DEC dec = (DEC)unmarshal(fichero);
				DeclaracionResumida declaracionResumida;
				if (dec != null) {
					log.info("  " + fichero.getName() + " => OK");

					declaracionResumida = new DeclaracionResumida();
					declaracionResumida.setIdentificador(fichero.getName());
					// The NIF and name shown in the summary come from the first `OTP` entry only.
					declaracionResumida.setNif(dec.getOTP().get(0).getNIF());
					declaracionResumida.setNombre(dec.getOTP().get(0).getNRS());
					declaracionResumida.setMatricula(dec.getDAL().getCGE().getMAT());
					declaracionResumida.setOperacion(dec.getOPE().getTOP());
					declaracionResumida.setFechaDevengo(dec.getDDE().getFEC());
					declaracionResumida.setFechaImpresionTelematica(dec.getFIM());

					log.info("resumen: " + declaracionResumida);
					resultado.add(declaracionResumida);
				} else {
					log.error("  " + fichero.getName() + " => ERR [fichero perdido]");
				}
			}
		} else {
			log.info("no hay ficheros");
		}
		log.info("----- fin leyendo resúmenes de autoliquidación [ dir = \""+dirDeclaraciones+"\" ] ------");
		return resultado;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod620.logica.managers.GestorDeclaraciones620#leer(java.lang.String)
	 */
	public Declaracion leer(String identificador) throws ModeloComunException {

		Declaracion declaracion = null;

		// Rejects an empty identifier before any disk access, since otherwise the path would be
		// just the directory itself.
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la autoliquidación a leer");
		}
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo crear el directorio de autoliquidaciones");
		}

		File fdeclaracion = new File(dirDeclaraciones + identificador);
		if (!fdeclaracion.exists()) {
			log.info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		// If unmarshalling yields null, the method returns null rather than throwing, so callers
		// must handle a null declaration.
		DEC dec = (DEC)unmarshal(fdeclaracion);

		if (dec != null) {
			declaracion = ObjectUtils.crearDeclaracion(dec);
			declaracion.setIdentificador(identificador);
		}

		return declaracion;
	}

	/**
	 * Variant that takes an already built `File`; a missing file is only logged, and the read
	 * still goes through `obtenerDEC`, returning null when no `DEC` is obtained.
	 */
	protected Declaracion leer(File fdeclaracion, String identificador) throws ModeloComunException {
		Declaracion declaracion = null;

		if (!fdeclaracion.exists()) {
			log.info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
		}

		DEC dec = obtenerDEC(fdeclaracion);
		if (dec != null) {
			declaracion = ObjectUtils.crearDeclaracion(dec);
			declaracion.setIdentificador(identificador);
		}

		return declaracion;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod620.logica.managers.GestorDeclaraciones620#guardar(org.bravanor.ext.pa.mod620.logica.dto.Declaracion)
	 */
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		DEC dec;
		String nombreFichero;

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		// The devengo date must match `dd/MM/yyyy`; the result feeds the required-field check
		// below.
		fechaOK=PAValidacionUtils.isPatronFechaValida(declaracion.getFechaDevengo(), "dd/MM/yyyy");
		
		// Media flags are checked in order (vehicles, then motorbikes, then boats), and the first
		// true one supplies the type; when none is set, the default `"03"` stays.
		String tipoVehiculo="03"; //Tipo de vehículo por defecto
        if (declaracion.isMedioVehiculos())
        	tipoVehiculo=declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo();
        else 
        if (declaracion.isMedioMotos())
        	tipoVehiculo=declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoMoto();
        else 
        if (declaracion.isMedioEmbarcaciones())
        	tipoVehiculo=declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion();
        
		// All five values are required; if any is empty or the date is invalid, nothing is written
		// and the exception text is HTML so it can be shown directly in a UI label.
		if (StringUtils.isEmpty(declaracion.getSujetoPasivo().getDatosPersonales().getNif())
				|| StringUtils.isEmpty(declaracion.getSujetoPasivo().getDatosPersonales().getNombre())
				|| !fechaOK
				|| StringUtils.isEmpty(declaracion.getMedioTransporte().getNumeroMatricula())
				|| StringUtils.isEmpty(tipoVehiculo)) {

			log.info("NIF o nombre vacíos [nif="
							+ declaracion.getSujetoPasivo().getDatosPersonales().getNif()
							+ ", nombre=" + declaracion.getSujetoPasivo().getDatosPersonales().getNombre() 
							+ ", fecha de devengo=" + declaracion.getFechaDevengo()
							+ ", número de matrícula="+ declaracion.getMedioTransporte().getNumeroMatricula() 
							+ ", tipo de vehículo="+ tipoVehiculo + "]");
			throw new ModeloComunException("<html>No se puede guardar la autoliquidación si no se establece:<br>NIF y nombre del sujeto pasivo,<br> asi como el tipo de Vehículo, la fecha de devengo y el número de matrícula.</html>");
		}

		// An empty identifier marks a declaration that has never been saved.
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			// es una declaración nueva
			String newId = generarIdFichero(declaracion.getSujetoPasivo().getDatosPersonales().getNif());
			log.info("nuevo fichero con identificador " + newId);

			dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			nombreFichero = dirDeclaraciones + newId;
			// `marshal` reports failure by returning false, which is turned into an exception
			// here.
			if (!marshal(dec, new File(nombreFichero))) {
				log.error("no se pudo guardar el fichero con identificador "	+ newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			// The identifier is assigned only after the file was written, so a failed save leaves
			// the DTO still marked as new.
			declaracion.setIdentificador(newId);

		} else {
			// es una edición
			dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			// An edit overwrites the existing file in place first; any rename happens afterwards
			// on the freshly written file.
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
			if (!marshal(dec, new File(nombreFicheroActual))) {
				log.error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}

			// comprueba que no se haya cambiado el nif
			// porque el identificador es el que se muestra en la lista
			if (!declaracion.getSujetoPasivo().getDatosPersonales().getNif()
					.equals(declaracion.getIdentificador().substring(0, 9))) {
				// el nif del identificador es distinto del nif de la declaracion
				// -> hay que cambiar el nombre del fichero
				String newId = generarIdFichero(declaracion.getSujetoPasivo().getDatosPersonales().getNif());
				// The first nine characters of the identifier are taken as the NIF it was created
				// with. For example, if the identifier starts with `"12345678Z"` and the NIF is
				// edited to `"87654321X"`, a new identifier is generated, the file is renamed, and
				// the DTO gets the new identifier.
				String nombreFicheroNuevo = dirDeclaraciones + newId;
				// If the rename fails, the updated content stays under the old name and the DTO
				// keeps the old identifier.
				if (!new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo))) {
					throw new ModeloComunException("no se pudo actualizar el fichero");
				}
				declaracion.setIdentificador(newId);
			}
			// Logs the final identifier, which differs from the one passed in only when a rename
			// took place.
			log.info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}

	public void eliminar(String identificador) throws ModeloComunException {
		String nombreFichero;

		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a eliminar");
		}

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		nombreFichero = dirDeclaraciones + identificador;
		try {
			// `forceDelete` throws when the file is absent or cannot be deleted; every such
			// failure is reported as a nonexistent declaration.
			FileUtils.forceDelete(new File(nombreFichero));
		} catch (Exception e) {
			throw new ModeloComunException("la declaración indicada no existe");
		}
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod620.logica.managers.GestorDeclaraciones620#obtenerDEC(java.io.File)
	 */
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		// A null file gives a null `DEC` instead of an exception.
		if (fichero == null)
			return null;
		
		return (DEC) unmarshal(fichero);
	}

	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		DEC dec = null;
		// Content for telematic presentation is built by `Impresor620Impl` rather than
		// `ObjectUtils`, so it may differ from the XML stored on disk.
		dec = Impresor620Impl.crearDECparaMagin(declaracion);

		StringBuffer sb = new StringBuffer();
		// The XML is written into the buffer; a false return means marshalling failed and nothing
		// usable is returned.
		if (!marshal(dec, sb)) {
			log.error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
		return sb.toString();
	}

	public String getContenidoXML(Declaracion declaracion) {
		// Uses `ObjectUtils.crearDEC`, not the `crearDECGuardarDeclaracion` variant used when
		// saving to disk.
		return getXML(ObjectUtils.crearDEC(declaracion));
	}

	public Declaracion getDeclaracionDesdeXML(String xml) {
		Declaracion declaracion;

		if (StringUtils.isEmpty(xml))
			return null;

		if (StringUtils.isEmpty(xml))
			return null;

		// Parses the string through the inherited `getObject` and casts the result to `DEC` before
		// converting it to the DTO.
		declaracion = ObjectUtils.crearDeclaracion((DEC) getObject(xml));

		return declaracion;
	}

	public LectorItemsWrapper getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItemsWrapper lectorItems) {
		this.lectorItems = lectorItems;
	}

}
