/*
 * Binds the DEC root element of the model's declaration XML for JAXB. With field access, JAXB
 * reads and writes the annotated fields directly rather than going through the accessors.
 * propOrder fixes the child element order from AUX through ACT_DED, and the eight string fields
 * become attributes of DEC. Single sections are plain get/set pairs. The three repeated sections,
 * ACT_EST, ACT_PRO and ACT_DED, have only getters, which create an empty list on first call, so
 * callers fill them by adding to the returned list.
 */
package org.bravanor.ext.pa.mod417.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEVENGADO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TIDENTIGIC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TINFOADICIONAL;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESEJERCICIO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESRECC;

/**
 * Elemento raíz DEC de la declaración del modelo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aux", "ide", "igidev", "igided", "liq", "res", "adi", "rcc", "actest", "ope", "actpro", "actded"})
@XmlRootElement(name = "DEC")
public class DEC {

	// propOrder lists these field names, not the XML names, so renaming a field without updating
	// propOrder stops the JAXB context from building.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	@XmlElement(name = "IDE")
	protected TIDENTIGIC ide;
	@XmlElement(name = "IGI_DEV")
	protected TDEVENGADO igidev;
	@XmlElement(name = "IGI_DED")
	protected TDEDUCIBLE igided;
	@XmlElement(name = "LIQ")
	protected TLIQUIDACION liq;
	@XmlElement(name = "RES")
	protected RESULTADOLIQUIDACION res;
	@XmlElement(name = "ADI")
	protected TINFOADICIONAL adi;
	@XmlElement(name = "RCC")
	protected TOPERACIONESRECC rcc;
	// Each list entry is written as its own ACT_EST element, and a null or empty list writes none.
	@XmlElement(name = "ACT_EST")
	protected List<OPERACIONDATOSESTADISTICOS> actest;
	@XmlElement(name = "OPE")
	protected TOPERACIONESEJERCICIO ope;
	// ACT_PRO entries use the same element type as ACT_EST.
	@XmlElement(name = "ACT_PRO")
	protected List<OPERACIONDATOSESTADISTICOS> actpro;
	@XmlElement(name = "ACT_DED")
	protected List<TDEDUCIBLE> actded;
	// Attribute values are held as plain strings, with no parsing or checking in this class. A
	// null value leaves the attribute out.
	@XmlAttribute(name = "NDE")
	protected String nde;
	@XmlAttribute(name = "MOD")
	protected String mod;
	@XmlAttribute(name = "ANY")
	protected String any;
	@XmlAttribute(name = "PER")
	protected String per;
	@XmlAttribute(name = "FIM")
	protected String fim;
	@XmlAttribute(name = "COM")
	protected String com;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "VER")
	protected String ver;

	public TAUXILIAR getAUX() {
		return aux;
	}

	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	public TIDENTIGIC getIDE() {
		return ide;
	}

	public void setIDE(TIDENTIGIC value) {
		this.ide = value;
	}

	public TDEVENGADO getIGIDEV() {
		return igidev;
	}

	public void setIGIDEV(TDEVENGADO value) {
		this.igidev = value;
	}

	public TDEDUCIBLE getIGIDED() {
		return igided;
	}

	public void setIGIDED(TDEDUCIBLE value) {
		this.igided = value;
	}

	public TLIQUIDACION getLIQ() {
		return liq;
	}

	public void setLIQ(TLIQUIDACION value) {
		this.liq = value;
	}

	public RESULTADOLIQUIDACION getRES() {
		return res;
	}

	public void setRES(RESULTADOLIQUIDACION value) {
		this.res = value;
	}

	public TINFOADICIONAL getADI() {
		return adi;
	}

	public void setADI(TINFOADICIONAL value) {
		this.adi = value;
	}

	public TOPERACIONESRECC getRCC() {
		return rcc;
	}

	public void setRCC(TOPERACIONESRECC value) {
		this.rcc = value;
	}

	public List<OPERACIONDATOSESTADISTICOS> getACTEST() {
		// The list is created on demand and the field itself is returned, so entries the caller
		// adds become part of this DEC. No setter exists to replace the list.
		if (actest == null) {
			actest = new ArrayList<OPERACIONDATOSESTADISTICOS>();
		}
		return actest;
	}

	public TOPERACIONESEJERCICIO getOPE() {
		return ope;
	}

	public void setOPE(TOPERACIONESEJERCICIO value) {
		this.ope = value;
	}

	public List<OPERACIONDATOSESTADISTICOS> getACTPRO() {
		// The lazy creation here works the same way as for ACT_EST, and returns the same list on
		// every later call.
		if (actpro == null) {
			actpro = new ArrayList<OPERACIONDATOSESTADISTICOS>();
		}
		return actpro;
	}

	public List<TDEDUCIBLE> getACTDED() {
		if (actded == null) {
			// ACT_DED entries use the same type as the single IGI_DED section.
			actded = new ArrayList<TDEDUCIBLE>();
		}
		return actded;
	}

	public void setNDE(String value) {
		this.nde = value;
	}

	public String getMOD() {
		return mod;
	}

	public void setMOD(String value) {
		this.mod = value;
	}

	public String getANY() {
		return any;
	}

	public void setANY(String value) {
		this.any = value;
	}

	public String getPER() {
		return per;
	}

	public void setPER(String value) {
		this.per = value;
	}

	public String getFIM() {
		return fim;
	}

	public void setFIM(String value) {
		this.fim = value;
	}

	public String getCOM() {
		return com;
	}

	public void setCOM(String value) {
		this.com = value;
	}

	public String getNJA() {
		return nja;
	}

	public void setNJA(String value) {
		this.nja = value;
	}

	public String getVER() {
		return ver;
	}

	public void setVER(String value) {
		this.ver = value;
	}

}
