package org.bravanor.ext.pa.tributos.logica.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.COLDEC;
import org.xml.sax.SAXException;

/**
 * Implementa las operaciones básicas para la creación de ficheros XML. Clase abstracta: las subclases indican el esquema y los paquetes JAXB
 * que se usarán.
 */
public abstract class GestorFicherosXML {

	/**
	 * The marshaller and unmarshaller belong to this instance. getObject, getXML and marshal
	 * rebuild both on every call, so two threads sharing one instance can replace them under each
	 * other. getMarshaller is the only accessor that reuses them.
	 */
	Marshaller marshaller = null;
	Unmarshaller unmarshaller = null;

	/**
	 * This static logger is shared by every subclass and logs under GestorFicherosXML.
	 * setElementosJAXB instead logs under the runtime subclass.
	 */
	private static Logger log = null;

	/**
	 * Devuelve el esquema que se va a utilizar para generar el XML.
	 * 
	 * @return URL del esquema.
	 */
	public abstract URL getSchema();

	/**
	 * Devuelve el conjunto de paquetes JAXB donde se encuentran las clases que se usarán para crear el XML
	 * 
	 * @return nombre de los paquetes JAXB.
	 */
	public abstract String getPaquetesJAXB();

	/**
	 * Establece el marshaller y unmarshaller con los atributos obtenidos por getters
	 */
	private void setElementosJAXB() {
		SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema = null;

		try {
			// The string may list several packages separated by colons. Each package needs an
			// ObjectFactory or jaxb.index for the context to find its classes.
			JAXBContext jaxbContext = JAXBContext.newInstance(this.getPaquetesJAXB());

			marshaller = jaxbContext.createMarshaller();
			// ISO-8859-1 here must match the charset used to turn the bytes into text in getXML
			// and to write the file in marshal. If they differ, non-ASCII characters come out
			// garbled.
			marshaller.setProperty(Marshaller.JAXB_ENCODING, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
			unmarshaller = jaxbContext.createUnmarshaller();

			// A null schema means no validation at all. With a schema, marshal and unmarshal fail
			// on any document that does not conform to it.
			if (this.getSchema() != null) {
				schema = factory.newSchema(this.getSchema());

				marshaller.setSchema(schema);
				unmarshaller.setSchema(schema);
			}
		} catch (SAXException e) {
			// Both failures are thrown as RuntimeException. Callers of getObject, getXML and
			// marshal therefore get an exception here rather than a null or false result.
			LogManager.getLogger(this.getClass()).error("No se pudo obtener el esquema [" + this.getSchema() + "]: " + e);

			throw new RuntimeException("No se pudo obtener el esquema [" + this.getSchema() + "]");
		} catch (JAXBException jaxbe) {
			LogManager.getLogger(this.getClass()).error("No se pudo generar el contenido jaxb : " + jaxbe);
			// Clearing both fields makes the next getMarshaller call try the build again instead
			// of returning a half-built marshaller.
			this.marshaller = null;
			this.unmarshaller = null;

			throw new RuntimeException("No se pudo generar el contenido jaxb");
		}
	}

	/**
	 * Builds the JAXB objects only on first use and returns the cached marshaller after that.
	 */
	public Marshaller getMarshaller() {
		if (marshaller == null) {
			this.setElementosJAXB();
		}

		return marshaller;
	}

	/**
	 * Devuelve el objeto resultante de ejecutar el mettodo unmarshal con el fichero XML indicado. El fichero estará codificado.
	 * 
	 * @param fichero
	 *            fichero del cual obtener los datos.
	 * @return objeto con el fichero.
	 */
	public Object unmarshal(File fichero) {
		// A null file, a read error, a decoding error and an invalid document all return null, so
		// the caller cannot tell them apart.
		if (fichero == null) return null;

		try {
			// Se lee del fichero
			String docCodificado = FileUtils.readFileToString(fichero, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

			String documentoXML = null;

			// Se desencripta
			try {
				// The file holds encoded text. The XML exists only after this step, and any
				// exception from the decoding is swallowed as a null result.
				documentoXML = Codificador.decodifica(docCodificado);

				this.getLog().debug("documento:\n" + documentoXML);
			} catch (Exception e) {
				return null;
			}

			return this.getObject(documentoXML);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Devuelve el objeto resultante de ejecutar el mettodo unmarshal con el XML indicado. El XML no tiene que estar codificado.
	 * 
	 * @param XML
	 *            documento en XML
	 * @return objeto con el fichero.
	 */
	public Object getObject(String XML) {

		if (XML == null) return null;

		// Rebuilt on every call, so a change in getSchema or getPaquetesJAXB takes effect
		// immediately.
		this.setElementosJAXB();

		try {
			// Lector sin DTD ni entidades externas
			XMLInputFactory xif = XMLInputFactory.newFactory();
			// With DTDs and external entities disabled, the reader never loads resources named
			// inside the document.
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			// The text goes back to bytes as ISO-8859-1, the same charset the marshaller declares.
			// Characters outside that charset become '?' before parsing.
			XMLStreamReader xsr = xif.createXMLStreamReader(new ByteArrayInputStream(XML.getBytes(ConstantesBase.JUEGO_CARACTERES_ISO_8859_1)));

			// When a schema is set, a validation error arrives here as JAXBException and the
			// method returns null.
			return unmarshaller.unmarshal(xsr);
		} catch (JAXBException jaxbe) {
			this.getLog().error("jaxbException al convertir de XML a objeto : " + jaxbe);

			return null;
		} catch (XMLStreamException xse) {
			this.getLog().error("jaxbException al convertir de XML a objeto : " + xse);

			return null;
		}
	}

	/**
	 * Devuelve el objeto resultante de ejecutar el mettodo marshal con el objeto indicado. El XML no va a estar codificado.
	 * 
	 * @param object
	 *            objeto del cual generar el XML
	 * @return XML
	 */
	public String getXML(Object object) {

		if (object == null) return null;

		this.setElementosJAXB();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// Marshalling also validates against the schema when one is set. Marshalling a class
			// without @XmlRootElement, such as the T_OPERACIONES types, fails here as well.
			marshaller.marshal(object, baos);
		} catch (JAXBException e1) {
			this.getLog().error("jaxbException al hacer marshal: " + e1);
			return null;
		}

		String resultado = null;
		try {
			// ISO-8859-1 is available on every Java platform. If this conversion ever failed, the
			// method would return null.
			resultado = new String(baos.toByteArray(), ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
		} catch (UnsupportedEncodingException uee) {
			this.getLog().error("No se pudo obtener el formato de codificación " + ConstantesBase.JUEGO_CARACTERES_ISO_8859_1.name());
		}

		return resultado;
	}

	/**
	 * Devuelve si ha sido satisfactoria la escritura del XML en el fichero indicado. En caso de ser satisfactoria se rellena el fichero con el XML
	 * obtenido mediante marshal del objeto. Se codifica el fichero.
	 * 
	 * @param obj
	 *            objeto del cual generar el XML
	 * @param fichero
	 *            fichero donde se pondrá el XML.
	 * @return true si ha sido satisfactoria.
	 */
	public boolean marshal(Object obj, File fichero) {
		// A fresh buffer is used so that only a complete encoded document reaches the file. The
		// file is not touched when encoding fails.
		StringBuffer sb = new StringBuffer();
		boolean resultado = this.marshal(obj, sb);

		if (resultado) {
			try {
				// Overwrites the whole file. Any exception while writing turns into false.
				FileUtils.writeStringToFile(fichero, sb.toString(), ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			} catch (Exception e) {
				return false;
			}
		}

		return resultado;
	}

	/**
	 * Devuelve si ha sido satisfactoria la escritura del XML en el StringBuffer indicado. En caso de ser satisfactoria se rellena el StringBuffer con
	 * el XML obtenido mediante marshal del objeto. Se codifica el StringBuffer.
	 * 
	 * @param obj
	 *            objeto del cual generar el XML
	 * @param stringBuffer
	 *            buffer donde se pondrá el XML.
	 * @return true si ha sido satisfactoria.
	 */
	public boolean marshal(Object obj, StringBuffer stringBuffer) {
		// Every false return leaves the caller's buffer unchanged.
		if (stringBuffer == null) return false;
		if (obj == null) return false;

		this.setElementosJAXB();

		String documentoXMLStr = this.getXML(obj);

		// Si se trata del paquete de COLDEC se transforman '&gt;' y '&lt;'
		// en '>' y '<'
		if (documentoXMLStr != null && getPaquetesJAXB().equals(COLDEC.class.getPackage().getName())) {
			documentoXMLStr = documentoXMLStr.replaceAll("&gt;", ">");
			documentoXMLStr = documentoXMLStr.replaceAll("&lt;", "<");
		}

		// The document is logged in plain text before it is encoded.
		this.getLog().debug("documento:\n" + documentoXMLStr);

		if (documentoXMLStr == null) return false;

		// Se encripta el XML
		try {
			documentoXMLStr = Codificador.codifica(documentoXMLStr);
			// Text is appended only after encoding succeeds, so the buffer is never partly filled.
			stringBuffer.append(documentoXMLStr);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Recupera el Logger
	 * 
	 * @return logger de la clase.
	 */
	private Logger getLog() {
		// This lazy setup is not synchronized. A race only looks up the same named logger twice.
		if (log == null) {
			log = LogManager.getLogger(GestorFicherosXML.class);
		}

		return log;
	}
}
