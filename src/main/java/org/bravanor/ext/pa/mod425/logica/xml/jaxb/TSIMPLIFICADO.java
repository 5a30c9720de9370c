/*
 * JAXB binding for the T_SIMPLIFICADO type: eight values, each kept as an XML attribute string
 * with a plain getter and setter and no parsing or checks.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Cuotas devengadas y deducibles del régimen simplificado.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_SIMPLIFICADO", propOrder = {})
public class TSIMPLIFICADO {

	// Every value is an attribute, so the empty propOrder has nothing to order. A field stays null
	// when its attribute is absent, and a null field is left out when marshalling.
	@XmlAttribute(name = "TRS")
	protected String trs;
	@XmlAttribute(name = "CAF")
	protected String caf;
	@XmlAttribute(name = "CBI")
	protected String cbi;
	@XmlAttribute(name = "RCU")
	protected String rcu;
	@XmlAttribute(name = "TOT")
	protected String tot;
	@XmlAttribute(name = "DAF")
	protected String daf;
	@XmlAttribute(name = "DBI")
	protected String dbi;
	@XmlAttribute(name = "TOD")
	protected String tod;

	// Each setter stores its argument exactly as given, and no attribute is derived from another
	// here, so any agreement between the values is up to the caller.
	public String getTRS() {
		return trs;
	}

	public void setTRS(String value) {
		this.trs = value;
	}

	public String getCAF() {
		return caf;
	}

	public void setCAF(String value) {
		this.caf = value;
	}

	public String getCBI() {
		return cbi;
	}

	public void setCBI(String value) {
		this.cbi = value;
	}

	public String getRCU() {
		return rcu;
	}

	public void setRCU(String value) {
		this.rcu = value;
	}

	public String getTOT() {
		return tot;
	}

	public void setTOT(String value) {
		this.tot = value;
	}

	public String getDAF() {
		return daf;
	}

	public void setDAF(String value) {
		this.daf = value;
	}

	public String getDBI() {
		return dbi;
	}

	public void setDBI(String value) {
		this.dbi = value;
	}

	public String getTOD() {
		return tod;
	}

	public void setTOD(String value) {
		this.tod = value;
	}

}
