/*
 * Stores and retrieves model 652 declarations as DEC652 XML files in the declarations directory,
 * using the unmarshal, marshal and directory helpers inherited from GestorDeclaracionesComunImpl.
 * Reading goes through unmarshal and then ObjectUtils.crearDeclaracion652; writing goes through
 * the ObjectUtils.crearDEC variants and then marshal. guardar assigns or updates the file
 * identifier from the beneficiary NIF, and it also stores each declaration that
 * importarDeclaraciones accepts. leerResumenes builds DeclaracionResumida entries of the kind
 * importarDeclaraciones checks for duplicates.
 */
package org.bravanor.ext.pa.mod652.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.GestorDeclaraciones652;
import org.bravanor.ext.pa.mod652.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod652.logica.xml.jaxb.DEC652;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

/**
 * Lectura y escritura en disco de las declaraciones del modelo 652 (ficheros XML DEC652).
 */
public class GestorDeclaraciones652Impl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones652 {

	/**
	 * Static, so it is shared by all instances; getLog creates it on first use.
	 */
	private static Logger log = null;

	@Override
	public URL getSchema() {
		// no hay schema en el modelo 652
		return null;
	}

	/**
	 * Returns the package that holds the generated DEC652 class, the same package as its
	 * ObjectFactory.
	 */
	@Override
	public String getPaquetesJAXB() {
		return DEC652.class.getPackage().getName();
	}

	/**
	 * Importa las declaraciones de los ficheros .atc indicados y las guarda; devuelve un mensaje por
	 * cada fichero que no se pudo importar.
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		// Only failures add a message, so an empty list means every non-null file was imported.
		// Null entries are skipped with no message.
		ArrayList<String> infoResultado = new ArrayList<String>();
		for (File fichero : ficherosAImportar) {
			// Checks run in a fixed order: the .atc extension, then a duplicate found by
			// existeDeclaracion in resumenes, then parsing, then the model, then the exercise.
			// Only the first failing check is reported for each file.
			if (fichero == null) {
				continue;
			} else if (!fichero.getName().endsWith(".atc")) {
				infoResultado.add(fichero.getName() + " - importación errónea - fichero incorrecto");
			} else if (existeDeclaracion(fichero.getName(), resumenes)) {
				infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
			} else {
				try {
					DEC652 dec = obtenerDEC(fichero);
					if (dec == null) {
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					} else if (!Configuracion.MODELO.equals(dec.getMOD())) {
						infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
					} else if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
						infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY()
								+ " incoherente con la versión del programa");
					} else {
						// guardar runs only after the model and exercise match. A
						// ModeloComunException from guardar, such as a missing NIF or name, is
						// caught below and reported with the same "formato incorrecto" text as a
						// parse failure.
						guardar(ObjectUtils.crearDeclaracion652(dec));
					}
				} catch (ModeloComunException mce) {
					infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
				}
			}
		}
		return infoResultado;
	}

	/**
	 * Lee de disco los resúmenes de las declaraciones del ejercicio.
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		// Throws only when the directory cannot be resolved; a bad file never aborts the listing.
		if (getNombreDir(getDirDeclaraciones()) == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), ConstantesBase.EXTENSIONES_FICHEROS_PA, false);
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		for (File fichero : ficheros) {
			DEC652 dec = (DEC652) unmarshal(fichero);
			// Unreadable files and files from another exercise are logged and skipped, so the
			// result can hold fewer entries than the directory has files.
			if (dec == null || !Configuracion.EJERCICIO.equals(dec.getANY())) {
				getLog().error("  " + fichero.getName() + " => ERR [fichero perdido o de otro ejercicio]");
				continue;
			}
			DeclaracionResumida declaracionResumida = new DeclaracionResumida();
			declaracionResumida.setIdentificador(fichero.getName());
			// NIF and name stay unset when any level of CON, OTP or PER is missing.
			if (dec.getCON() != null && dec.getCON().getOTP() != null && dec.getCON().getOTP().getPER() != null) {
				declaracionResumida.setNif(dec.getCON().getOTP().getPER().getNIF());
				declaracionResumida.setNombre(dec.getCON().getOTP().getPER().getNRS());
			}
			declaracionResumida.setComplementaria(dec.getDDE() != null && SINOType.S.equals(dec.getDDE().getCOM()));
			declaracionResumida.setEjercicio(dec.getANY());
			// Tipo and periodo are always "-" for this model.
			declaracionResumida.setTipo("-");
			declaracionResumida.setPeriodo("-");
			if (StringUtils.isNotEmpty(dec.getFIM())) {
				try {
					declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
				} catch (ParseException pe) {
					getLog().error("  " + fichero.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
				}
			}
			resultado.add(declaracionResumida);
		}
		return resultado;
	}

	/**
	 * Lee la declaración guardada con el identificador (nombre del fichero) indicado.
	 */
	public Declaracion leerDeclaracion(String identificador) throws ModeloComunException {
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a leer");
		}
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		}
		// The directory string is used directly as a prefix of the identifier, so the identifier
		// is a bare file name inside that directory.
		File fdeclaracion = new File(dirDeclaraciones + identificador);
		if (!fdeclaracion.exists()) {
			throw new ModeloComunException("El fichero no existe");
		}
		// If unmarshal yields null, crearDeclaracion652 returns null, and that null reaches the
		// caller with no identifier set.
		Declaracion declaracion = ObjectUtils.crearDeclaracion652((DEC652) unmarshal(fdeclaracion));
		if (declaracion != null) {
			declaracion.setIdentificador(identificador);
		}
		return declaracion;
	}

	/**
	 * Contenido XML completo de la declaración, sin codificar.
	 */
	public String getContenidoXMLNoCodificado(Declaracion declaracion) {
		return getXML(ObjectUtils.crearDEC(declaracion, false));
	}

	/**
	 * Guarda la declaración en disco; si no tiene identificador se le asigna uno a partir del NIF
	 * del beneficiario, y si el NIF cambia se renombra el fichero.
	 */
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		// The beneficiary's NIF and name are both required, and both are checked before anything
		// is written.
		String nif = declaracion.getBeneficiario().getPersona().getDatosPersonales().getNif();
		if (StringUtils.isEmpty(nif) || StringUtils.isEmpty(declaracion.getBeneficiario().getPersona().getDatosPersonales().getNombre())) {
			throw new ModeloComunException(MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE, MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE);
		}
		// Clears the justificante on the caller's declaration itself, so it stays empty in memory
		// after saving as well as in the file.
		declaracion.setJustificante("");
		DEC652 dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);
		// A new declaration gets an id from generaIdFichero(nif) and stores it only after marshal
		// succeeds.
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			String newId = generaIdFichero(nif);
			if (!marshal(dec, new File(dirDeclaraciones + newId))) {
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			declaracion.setIdentificador(newId);
		} else {
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
			if (!marshal(dec, new File(nombreFicheroActual))) {
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			// An existing file is rewritten first and renamed afterwards when the NIF no longer
			// matches the first nine characters of the identifier. For example, an identifier
			// starting "A11111111" with NIF "B22222222" is saved under the old name and then moved
			// to a new id made from "B22222222". If the rename fails, the exception comes after
			// the content is already written under the old name.
			if (!nif.equals(declaracion.getIdentificador().substring(0, 9))) {
				String newId = generaIdFichero(nif);
				if (new File(nombreFicheroActual).renameTo(new File(dirDeclaraciones + newId))) {
					declaracion.setIdentificador(newId);
				} else {
					throw new ModeloComunException("no se pudo actualizar el fichero");
				}
			}
		}
		getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
	}

	/**
	 * The Object overload casts to Declaracion and builds the DEC with nubePuntos false, like the
	 * saved files.
	 */
	@Override
	public Object obtenerDEC(Object declaracion) {
		return ObjectUtils.crearDEC((Declaracion) declaracion, false);
	}

	@Override
	public DEC652 obtenerDEC(File fichero) throws ModeloComunException {
		return fichero == null ? null : (DEC652) unmarshal(fichero);
	}

	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		return null;
	}

	/**
	 * Contenido XML para la presentación telemática.
	 */
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		// Marshals into a buffer; a false result throws instead of returning partial text.
		StringBuffer sb = new StringBuffer();
		if (!marshal(ObjectUtils.crearDECPresTelematica(declaracion), sb)) {
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
		return sb.toString();
	}

	/**
	 * Tabla de formas de pago según el importe: sin IBAN cuando el importe es cero.
	 */
	public String getItemFormasPago(Number importeIngreso) {
		// importeIngreso must not be null, since doubleValue is called on it. Any amount whose
		// double value is exactly zero, such as 0.00, selects the table without IBAN; every other
		// value, negative ones included, selects the full table.
		return importeIngreso.doubleValue() == 0.0d ? ItemsSucesiones.ITEM_FORMAS_PAGO_CEDIDOS_SIN_IBAN : ItemsSucesiones.ITEM_FORMAS_PAGO_CEDIDOS;
	}

	/**
	 * Creates the logger on first use and reuses it on every later call.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(GestorDeclaraciones652Impl.class);
		}
		return log;
	}
}
