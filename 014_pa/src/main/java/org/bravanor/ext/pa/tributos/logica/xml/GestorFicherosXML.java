package org.bravanor.ext.pa.tributos.logica.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.xml.sax.SAXException;

/**
 * 
 * Gestión de ficheros XML
 * 
 * 
 */
public abstract class GestorFicherosXML {

	/**
	 * Built together with unmarshaller from one JAXBContext. Once both are set, setElementosJAXB
	 * does nothing more.
	 */
	Marshaller marshaller = null;

	Unmarshaller unmarshaller = null;

	private static Logger log = null;

	/**
	 * A null schema turns off validation in both directions.
	 */
	public abstract URL getSchema();

	/**
	 * JAXB context path. It must not be null, or the setup throws a RuntimeException.
	 */
	public abstract String getPaquetesJAXB();

	/**
	 * Crea los elementos necesarios para ejecutar el JAXB
	 */
	private void setElementosJAXB() {
		// After a JAXB error both fields are reset to null, so the next call tries the whole setup
		// again.
		if ((marshaller != null) && (unmarshaller != null))
			return;
		if (getPaquetesJAXB() == null) {
			throw new RuntimeException("no se ha definido el paquete");
		}
		SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		try {
			// obtener el contexto jaxb
			JAXBContext jaxbContext = JAXBContext.newInstance(getPaquetesJAXB());

			// crear el serializador
			marshaller = jaxbContext.createMarshaller();
			// The declared output encoding must match the charset getXML uses to turn the bytes
			// back into text.
			marshaller.setProperty(Marshaller.JAXB_ENCODING, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());

			// crear el deserializador
			unmarshaller = jaxbContext.createUnmarshaller();

			// crear el esquema
			if (getSchema() != null) {
				// One Schema instance checks both directions. An object that fails validation
				// makes marshal throw a JAXBException, so getXML returns null.
				Schema schema = factory.newSchema(getSchema());
				marshaller.setSchema(schema);
				unmarshaller.setSchema(schema);
			}
		} catch (SAXException e) {
			LogManager.getLogger(getClass()).error("No se pudo obtener el esquema [" + getSchema() + "]: " + e);
			throw new RuntimeException("No se pudo obtener el esquema [" + getSchema() + "]");
		} catch (JAXBException e) {
			LogManager.getLogger(getClass()).error("No se pudo generar el contenido jaxb : " + e);
			marshaller = null;
			unmarshaller = null;
			throw new RuntimeException("NO se pudo generar el contenido jaxb");
		}
	}

	/**
	 * Obtiene el marshaller, creándolo si es necesario
	 * 
	 * @return
	 */
	public Marshaller getMarshaller() {
		if (marshaller == null)
			setElementosJAXB();
		return marshaller;
	}

	/**
	 * Obtiene el objeto a partir de un fichero XML
	 * 
	 * @param fichero
	 * @return
	 */
	public Object unmarshal(File fichero) {

		if (fichero == null)
			return null;

		try {
			// leo en memoria el fichero
			String docCodificado = FileUtils.readFileToString(fichero, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

			// decodificar
			String documentoXML = null;
			try {
				// Files hold the form produced by Codificador.codifica in marshal(Object,
				// StringBuffer). Any decoding error gives null, not an exception.
				documentoXML = Codificador.decodifica(docCodificado);
				getLog().debug("documento:\n" + documentoXML);
			} catch (Exception e) {
				return null;
			}

			// obtenemos el objeto
			return getObject(documentoXML);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Obtiene el objeto principal a partir de la cadena de texto XML
	 * 
	 * @param XML
	 *            información del fichero XML
	 * @return
	 */
	public Object getObject(String XML) {

		if (XML == null)
			return null;

		// Runs on every call. After the first successful setup it returns at once.
		setElementosJAXB();

		try {
			return unmarshaller.unmarshal(new StringReader(XML));
		} catch (JAXBException e) {
			getLog().error("jaxbException al convertir de XML a objeto : " + e);
			return null;
		}
	}

	/**
	 * Obtiene la cadena XML a partir del objeto que lo representa
	 * 
	 * @param object
	 *            correspondiente al objeto que representa el XML
	 * @return XML en cadena de texto
	 */
	public String getXML(Object object) {

		if (object == null)
			return null;

		setElementosJAXB();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String resultado = null;
		try {
			marshaller.marshal(object, baos);
		} catch (JAXBException e1) {
			getLog().error("jaxbException al hacer marshal: " + e1);
			return null;
		}
		try {
			// Decoded with the same charset set as JAXB_ENCODING, so no characters are changed.
			resultado = new String(baos.toByteArray(), ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
		} catch (UnsupportedEncodingException uee) {
			getLog().error("No se pudo obtener el formato de codificación " + ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
		}
		return resultado;
	}

	/**
	 * Genera el fichero XML codificado correspondiente
	 * 
	 * @param obj
	 *            objeto que representa el XML
	 * @param fichero
	 *            file donde se escribirá
	 * @return true si todo es correcto, false en otro caso
	 */
	public boolean marshal(Object obj, File fichero) {

		// cogemos toda la información
		StringBuffer sb = new StringBuffer();

		// generamos el la salida
		boolean resultado = marshal(obj, sb);

		// The file is written only after encoding has worked. A write error also returns false.
		if (resultado) {
			try {
				FileUtils.writeStringToFile(fichero, sb.toString(), ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			} catch (Exception e) {
				return false;
			}
		}

		return resultado;
	}

	/**
	 * Genera el XML codificado correspondiente
	 * 
	 * @param obj
	 *            objeto que representa el XML
	 * @param salida
	 *            StringBuffer donde se escribirá
	 * @return
	 */
	public boolean marshal(Object obj, StringBuffer salida) {

		// la salida no debe ser nula
		if (salida == null)
			return false;

		// el objeto de entrada no puede ser nulo
		if (obj == null)
			return false;

		setElementosJAXB();

		// marshall en plano, para depuración
		String documentoXMLStr = getXML(obj);
		// The plain XML is logged before encoding. A null here covers both marshalling errors and
		// validation failures.
		getLog().debug("documento:\n" + documentoXMLStr);
		if (documentoXMLStr == null)
			return false;

		// codificar
		try {
			documentoXMLStr = Codificador.codifica(documentoXMLStr);
			// Appended only after codifica succeeds, so on failure salida keeps its old content.
			salida.append(documentoXMLStr);
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * The logger is static and shared by every subclass, and named after this base class, not the
	 * subclass.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(GestorFicherosXML.class);
		}
		return log;
	}
}
