/*
 * JAXB binding for the T_REGIMEN_SIMPLIFICADO_425 type: any number of MOD elements, one CRS
 * element and a RES attribute.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Régimen simplificado: módulos por epígrafe, cuotas y resultado.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REGIMEN_SIMPLIFICADO_425", propOrder = {"mod", "crs"})
public class TREGIMENSIMPLIFICADO425 {

	@XmlElement(name = "MOD")
	protected List<TMODULO> mod;
	@XmlElement(name = "CRS")
	protected TSIMPLIFICADO crs;
	@XmlAttribute(name = "RES")
	protected String res;

	// Live list with no setter. It is created empty on the first call, so callers add to it
	// directly, and a document without MOD elements gives an empty list rather than null.
	public List<TMODULO> getMOD() {
		if (mod == null) {
			mod = new ArrayList<TMODULO>();
		}
		return this.mod;
	}

	public TSIMPLIFICADO getCRS() {
		return crs;
	}

	public void setCRS(TSIMPLIFICADO value) {
		this.crs = value;
	}

	public String getRES() {
		return res;
	}

	public void setRES(String value) {
		this.res = value;
	}

}
