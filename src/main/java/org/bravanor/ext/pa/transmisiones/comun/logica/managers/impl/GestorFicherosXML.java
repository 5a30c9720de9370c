package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.Charset;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.bravanor.ext.codificador.Codificador;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Esta clase es la base para obtener los xml de las autoliquidaciones y para almacenar los xml en los directorios
 * Se encarga de generar los objetos jaxb para generar los xml (marshall) y para generar los objetos a partir del
 * xml generado (unmarshall)
 */
public abstract class GestorFicherosXML {
	
	/**
	 * One charset serves for reading files, writing files, the marshaller's encoding and the bytes
	 * handed to the XML reader, so text round-trips unchanged.
	 */
	protected final static Charset JUEGO_CARACTERES_ISO_8859_1 = Charset.forName("ISO-8859-1");

	Marshaller marshaller = null;

	Unmarshaller unmarshaller = null;

	/**
	 * Static and shared by all subclasses. getLog fills it with the logger of whichever class
	 * calls it first.
	 */
	protected static Logger log = null;

	/**
	 * Returning null means no schema validation.
	 */
	public abstract URL getSchema();
	
	/**
	 * Una sola vez se definen estos elementos Marshall y Unmarshall
	 * Cada vez que se vaya a hacer un marshal o unmarshal se ejecuta 
	 */
	private void setElementosJAXB(){

		if (marshaller == null || unmarshaller == null){

			if (getPaquetesJAXB() == null){
				throw new RuntimeException ("no se ha definido el paquete");
			}
		
			//configurar la comprobacion del esquema
			SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

			try{
				//configuracion MARSHALL, UNMARSHALL Y VALIDACION
				JAXBContext jaxbContext =  JAXBContext.newInstance(getPaquetesJAXB());
				
				marshaller = jaxbContext.createMarshaller();
				// The declared encoding matches the charset getXML uses to turn the bytes back
				// into a String.
				marshaller.setProperty(Marshaller.JAXB_ENCODING, JUEGO_CARACTERES_ISO_8859_1.name());
				
				// obtener el Unmarshaller
				unmarshaller = jaxbContext.createUnmarshaller();
				
				// When a schema is given, one Schema is shared by both directions. A document that
				// fails validation surfaces as JAXBException.
				if (getSchema() != null) {
				     // establecer el esquema
				    Schema schema = factory.newSchema(getSchema());
				    marshaller.setSchema(schema);
				    unmarshaller.setSchema(schema);
				}
			} 
			catch (SAXException e) {
				Logger.getLogger(getClass()).error("No se pudo obtener el esquema ["+ getSchema()+"]: "+e);
				throw new RuntimeException("No se pudo obtener el esquema ["+ getSchema()+"]");
			} catch (JAXBException e) {
				Logger.getLogger(getClass()).error("No se pudo generar el contenido jaxb : "+e);
				marshaller = null;
				unmarshaller = null;
				throw new RuntimeException("NO se pudo generar el contenido jaxb");
			}
		}	

	}
	
	public abstract String getPaquetesJAXB();

	/**
	 * Obtiene un objeto java a partir del fichero recibido, es un xml codificado
	 * @param fichero
	 * @return el objeto java
	 */
	public Object unmarshal(File fichero){
		if (fichero == null){
			return null;
		}
		
		try {
			String docCodificado = FileUtils.readFileToString(fichero, JUEGO_CARACTERES_ISO_8859_1);

			// el contenido del fichero esta codificado y hay que decodificarlo
			String documentoXML = null;
				try{
					documentoXML = Codificador.decodifica(docCodificado);
					getLog().debug("documento:\n"+documentoXML);
				}catch(Exception ex){
					return null;
				}

			return getObject(documentoXML);

		} catch (IOException e) {
			return null;
		}
	}

	
	/**
	 * obtiene un objeto java a partir de un xml
	 * @param XML contenido xml
	 * @return el objeto java
	 */
	public Object getObject(String XML){

		if (XML == null){
			return null;
		}
		
		setElementosJAXB();
		
		 Object obj = null;
		
		try {
			// lector sin DTD ni entidades externas
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			// The String is turned back into ISO-8859-1 bytes, and that same charset is named to
			// the reader. Characters outside that charset become replacement characters.
			obj = unmarshaller.unmarshal(xif.createXMLStreamReader(
					new ByteArrayInputStream(XML.getBytes(JUEGO_CARACTERES_ISO_8859_1)), JUEGO_CARACTERES_ISO_8859_1.name()));

		} catch (JAXBException e) {			
			getLog().error("jaxbException al convertir de XML a objeto : "+e);
			obj = null;
		} catch (XMLStreamException e) {
			getLog().error("jaxbException al convertir de XML a objeto : "+e);
			obj = null;
		}
		
		return obj;		
	}	
	
	
	/**
	 * Obtiene el contenido XML de un objeto de tipo Jaxb
	 * @param object objeto java
	 * @return contenido XML del objeto jaxb
	 */
	public String getXML(Object object){

		if (object == null){
			return null;
		}

		setElementosJAXB();

		ByteArrayOutputStream baos= new ByteArrayOutputStream();

		String resultado=null;

		try {
			marshaller.marshal(object, baos);

		} catch (JAXBException e1) {
			getLog().error("jaxbException al hacer marshal: "+e1);
			return null;
		}

		try{
			resultado = new String(baos.toByteArray(), JUEGO_CARACTERES_ISO_8859_1.name());
		}catch(UnsupportedEncodingException uee){
			log.error("No se pudo obtener el formato de codificación "+JUEGO_CARACTERES_ISO_8859_1.name());
		}
		
		return resultado;		
	}	


	
	/**
	 * Genera el contenido XML del objeto y lo codifica
	 */
	public boolean marshal(Object obj, File fichero){
		StringBuffer sb = new StringBuffer();
		boolean resultado = marshal(obj, sb);
		if (resultado){
			try {
				FileUtils.writeStringToFile(fichero, sb.toString(), JUEGO_CARACTERES_ISO_8859_1);
			} catch (Exception e){
				return false;
			}
		}
		
		return resultado;
	}
	
	/**
	 * Appends the encoded document to stringBuffer. Nothing is appended on any failure, and null
	 * arguments return false.
	 */
	public boolean marshal(Object obj, StringBuffer stringBuffer){
		if (stringBuffer == null){
			return false;
		}

		if (obj == null){
			return false;
		}

		setElementosJAXB();

		String documentoXMLStr = getXML(obj);

		getLog().debug("documento:\n"+documentoXMLStr);

		if (documentoXMLStr == null){
			return false;
		}

			try {
				documentoXMLStr = Codificador.codifica(documentoXMLStr);
				stringBuffer.append(documentoXMLStr);
			} catch (Exception e){
				return false;
			}

		return true;
	}

	protected Logger getLog(){
		if (log == null){
			log = Logger.getLogger(getClass());
		}
		return log;
	}
}
