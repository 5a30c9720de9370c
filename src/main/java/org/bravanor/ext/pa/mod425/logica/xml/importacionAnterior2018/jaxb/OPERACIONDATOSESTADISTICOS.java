package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para OPERACION_DATOS_ESTADISTICOS complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="OPERACION_DATOS_ESTADISTICOS">
 *   &lt;attribute name="CLA" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="EPI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="REG" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="PRO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="DEF" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="ESP" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPERACION_DATOS_ESTADISTICOS")
public class OPERACIONDATOSESTADISTICOS {

	/**
	 * Fields are bound directly by JAXB, so setters are not called on unmarshal. CLA, EPI and REG
	 * are marked required but are not enforced without a Schema, so they may be null. PRO, DEF and
	 * ESP are optional and are null when absent.
	 */
	@XmlAttribute(name = "CLA", required = true)
	protected String cla;
	@XmlAttribute(name = "EPI", required = true)
	protected String epi;
	@XmlAttribute(name = "REG", required = true)
	protected String reg;
	@XmlAttribute(name = "PRO")
	protected String pro;
	@XmlAttribute(name = "DEF")
	protected String def;
	@XmlAttribute(name = "ESP")
	protected String esp;

	/**
	 * Obtiene el valor de la propiedad cla.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCLA() {
		// Can return null despite the required flag on CLA when the input was not validated.
		return cla;
	}

	/**
	 * Define el valor de la propiedad cla.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCLA(String value) {
		// Null leaves CLA out of the marshalled output, which the schema fragment above would
		// reject.
		this.cla = value;
	}

	/**
	 * Obtiene el valor de la propiedad epi.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEPI() {
		return epi;
	}

	/**
	 * Define el valor de la propiedad epi.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEPI(String value) {
		this.epi = value;
	}

	/**
	 * Obtiene el valor de la propiedad reg.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getREG() {
		return reg;
	}

	/**
	 * Define el valor de la propiedad reg.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setREG(String value) {
		this.reg = value;
	}

	/**
	 * Obtiene el valor de la propiedad pro.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPRO() {
		// Null when PRO is absent; a null value is also omitted on marshal.
		return pro;
	}

	/**
	 * Define el valor de la propiedad pro.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPRO(String value) {
		this.pro = value;
	}

	/**
	 * Obtiene el valor de la propiedad def.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDEF() {
		return def;
	}

	/**
	 * Define el valor de la propiedad def.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDEF(String value) {
		this.def = value;
	}

	/**
	 * Obtiene el valor de la propiedad esp.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getESP() {
		return esp;
	}

	/**
	 * Define el valor de la propiedad esp.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setESP(String value) {
		this.esp = value;
	}

}
