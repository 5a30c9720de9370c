package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para DATOS_REGIMEN_SIMPLIFICADO complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOS_REGIMEN_SIMPLIFICADO">
 *   &lt;sequence>
 *     &lt;element ref="{}OPE" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="C73" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C74" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C75" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C76" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C77" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C78" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C79" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C80" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C81" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C82" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C83" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_REGIMEN_SIMPLIFICADO", propOrder = { "ope" })
public class DATOSREGIMENSIMPLIFICADO {

	// propOrder on this class names "ope", which is the Java field, not the XML element name. It
	// must list every element-bound field, so adding another @XmlElement field without adding it
	// there makes JAXBContext creation fail. Attributes are not listed in propOrder. OPE may
	// appear zero or more times.
	@XmlElement(name = "OPE")
	protected List<OPERACIONREGIMENSIMPLIFICADO> ope;
	// C73, C77, C80, C81 and C83 are marked required, but unmarshalling without a Schema does not
	// enforce this, so these fields can still be null. The other attributes are optional and are
	// null when absent.
	@XmlAttribute(name = "C73", required = true)
	protected String c73;
	@XmlAttribute(name = "C74")
	protected String c74;
	@XmlAttribute(name = "C75")
	protected String c75;
	@XmlAttribute(name = "C76")
	protected String c76;
	@XmlAttribute(name = "C77", required = true)
	protected String c77;
	@XmlAttribute(name = "C78")
	protected String c78;
	@XmlAttribute(name = "C79")
	protected String c79;
	@XmlAttribute(name = "C80", required = true)
	protected String c80;
	@XmlAttribute(name = "C81", required = true)
	protected String c81;
	@XmlAttribute(name = "C82")
	protected String c82;
	@XmlAttribute(name = "C83", required = true)
	protected String c83;

	/**
	 * Gets the value of the ope property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the ope property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOPE().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link OPERACIONREGIMENSIMPLIFICADO }
	 * 
	 * 
	 */
	public List<OPERACIONREGIMENSIMPLIFICADO> getOPE() {
		// The list is created on first access, so this getter never returns null, and a document
		// with no OPE elements gives an empty list. There is no setter: the returned list is the
		// field itself, so items are added or removed through it.
		if (ope == null) {
			ope = new ArrayList<OPERACIONREGIMENSIMPLIFICADO>();
		}
		return this.ope;
	}

	/**
	 * Obtiene el valor de la propiedad c73.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC73() {
		// Can return null despite the required flag on C73 when the input was not validated.
		return c73;
	}

	/**
	 * Define el valor de la propiedad c73.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC73(String value) {
		// Null leaves C73 out of the marshalled output, which the schema fragment above would
		// reject because it marks C73 required.
		this.c73 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c74.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC74() {
		return c74;
	}

	/**
	 * Define el valor de la propiedad c74.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC74(String value) {
		this.c74 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c75.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC75() {
		return c75;
	}

	/**
	 * Define el valor de la propiedad c75.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC75(String value) {
		this.c75 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c76.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC76() {
		return c76;
	}

	/**
	 * Define el valor de la propiedad c76.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC76(String value) {
		this.c76 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c77.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC77() {
		return c77;
	}

	/**
	 * Define el valor de la propiedad c77.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC77(String value) {
		this.c77 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c78.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC78() {
		return c78;
	}

	/**
	 * Define el valor de la propiedad c78.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC78(String value) {
		this.c78 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c79.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC79() {
		return c79;
	}

	/**
	 * Define el valor de la propiedad c79.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC79(String value) {
		this.c79 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c80.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC80() {
		return c80;
	}

	/**
	 * Define el valor de la propiedad c80.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC80(String value) {
		this.c80 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c81.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC81() {
		return c81;
	}

	/**
	 * Define el valor de la propiedad c81.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC81(String value) {
		this.c81 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c82.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC82() {
		return c82;
	}

	/**
	 * Define el valor de la propiedad c82.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC82(String value) {
		this.c82 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c83.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC83() {
		return c83;
	}

	/**
	 * Define el valor de la propiedad c83.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC83(String value) {
		this.c83 = value;
	}

}
