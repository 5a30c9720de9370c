package org.bravanor.ext.pa.mod452.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Clase que representa el tipo ID_ENTREGA_EXENTA del xml para la generación y lectura de forma genérica, y
 * no directamente por tags xml
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ID_ENTREGA_EXENTA")
public class IDENTREGAEXENTA {
    
    /**
     * Each value maps to an attribute of ID_ENTREGA_EXENTA and is kept as raw text, so IMP is not
     * parsed to a number here. None is marked required, so any of them may be null after reading.
     */
    @XmlAttribute(name = "NIF")
    protected String nif;
    @XmlAttribute(name = "NRS")
    protected String nrs;
    @XmlAttribute(name = "PE")
    protected String pe;
    @XmlAttribute(name = "IMP")
    protected String imp;

    /**
     * Obtiene el valor de la propiedad NIF.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNIF() {
        return nif;
    }

    /**
     * Define el valor de la propiedad NIF.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNIF(String value) {
        this.nif = value;
    }

    /**
     * Obtiene el valor de la propiedad NRS.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNRS() {
        return nrs;
    }

    /**
     * Define el valor de la propiedad NRS.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNRS(String value) {
        this.nrs = value;
    }

	/**
	 * JAXB reads and writes the fields, so these accessors serve only the calling code.
	 */
	public String getPE() {
		return pe;
	}

	public void setPE(String pe) {
		this.pe = pe;
	}

	public String getIMP() {
		return imp;
	}

	public void setIMP(String imp) {
		this.imp = imp;
	}
	
    
}
