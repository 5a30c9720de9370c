/*
 * Binds a block of TBASECUOTA children: four repeated ones, RGO, RBU, ROA and RCC, and five single
 * ones, REA, MBC, MCA, OIN and CRV, plus two String attributes, TBA and TCU. On output the
 * children follow propOrder, so every RGO entry comes before any RBU entry and so on, whatever
 * order they were added in. Nothing here works out TBA or TCU from the children; each holds
 * whatever text was read or set.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;

/**
 * IGIC devengado por régimen (ordinario, bienes usados, objetos de arte, criterio de caja, agencias de viaje).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DEVENGADO_425", propOrder = {"rgo", "rbu", "roa", "rcc", "rea", "mbc", "mca", "oin", "crv"})
public class TDEVENGADO425 {

	@XmlElement(name = "RGO")
	protected List<TBASECUOTA> rgo;
	@XmlElement(name = "RBU")
	protected List<TBASECUOTA> rbu;
	@XmlElement(name = "ROA")
	protected List<TBASECUOTA> roa;
	// This RCC is a list of TBASECUOTA. It is unrelated to the RCC child of DEC, whose type is
	// TOPERACIONESRECC.
	@XmlElement(name = "RCC")
	protected List<TBASECUOTA> rcc;
	@XmlElement(name = "REA")
	protected TBASECUOTA rea;
	@XmlElement(name = "MBC")
	protected TBASECUOTA mbc;
	@XmlElement(name = "MCA")
	protected TBASECUOTA mca;
	@XmlElement(name = "OIN")
	protected TBASECUOTA oin;
	@XmlElement(name = "CRV")
	protected TBASECUOTA crv;
	@XmlAttribute(name = "TBA")
	protected String tba;
	@XmlAttribute(name = "TCU")
	protected String tcu;

	// Each of the four list getters creates its list on first use and returns it live. They have
	// no setters, so callers fill the lists through the returned reference.
	public List<TBASECUOTA> getRGO() {
		if (rgo == null) {
			rgo = new ArrayList<TBASECUOTA>();
		}
		return this.rgo;
	}

	public List<TBASECUOTA> getRBU() {
		if (rbu == null) {
			rbu = new ArrayList<TBASECUOTA>();
		}
		return this.rbu;
	}

	public List<TBASECUOTA> getROA() {
		if (roa == null) {
			roa = new ArrayList<TBASECUOTA>();
		}
		return this.roa;
	}

	public List<TBASECUOTA> getRCC() {
		if (rcc == null) {
			rcc = new ArrayList<TBASECUOTA>();
		}
		return this.rcc;
	}

	public TBASECUOTA getREA() {
		return rea;
	}

	public void setREA(TBASECUOTA value) {
		this.rea = value;
	}

	public TBASECUOTA getMBC() {
		return mbc;
	}

	public void setMBC(TBASECUOTA value) {
		this.mbc = value;
	}

	public TBASECUOTA getMCA() {
		return mca;
	}

	public void setMCA(TBASECUOTA value) {
		this.mca = value;
	}

	public TBASECUOTA getOIN() {
		return oin;
	}

	public void setOIN(TBASECUOTA value) {
		this.oin = value;
	}

	public TBASECUOTA getCRV() {
		return crv;
	}

	public void setCRV(TBASECUOTA value) {
		this.crv = value;
	}

	public String getTBA() {
		return tba;
	}

	public void setTBA(String value) {
		this.tba = value;
	}

	public String getTCU() {
		return tcu;
	}

	public void setTCU(String value) {
		this.tcu = value;
	}

}
