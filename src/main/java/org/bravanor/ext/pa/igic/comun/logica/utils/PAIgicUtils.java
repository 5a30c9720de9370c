package org.bravanor.ext.pa.igic.comun.logica.utils;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Utilidades de los modelos de IGIC.
 */
public class PAIgicUtils {

	/**
	 * Lee el fichero de formato (pzmap) indicado del classpath y devuelve, por nombre de
	 * columna, su atributo "length".
	 */
	public static HashMap<String, String> getAtributosXmlModelo(String recurso) throws Exception {
		HashMap<String, String> atributos = new HashMap<String, String>();
		InputStream is = PAIgicUtils.class.getResourceAsStream(recurso);
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			NodeList columnas = dbf.newDocumentBuilder().parse(is).getElementsByTagName("COLUMN");
			for (int i = 0; i < columnas.getLength(); i++) {
				Element columna = (Element) columnas.item(i);
				atributos.put(columna.getAttribute("name"), columna.getAttribute("length"));
			}
		} finally {
			if (is != null)
				is.close();
		}
		return atributos;
	}
}
