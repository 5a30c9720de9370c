/*
 * Binds the root element DEC, so JAXB reads a whole file into one DEC and writes one DEC back out.
 * Eleven child elements hold nested types, seven of them from other packages, and ten String
 * attributes carry header values as raw text. Field access means JAXB bypasses the accessors, so
 * the lazy list creation in getREP matters only to application code. On output the children appear
 * in propOrder sequence, whatever the field order. Unset single children and null attributes are
 * left out.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TIDENTIGIC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESEJERCICIO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESRECC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESREPEP;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TREPRESENTANTE;

/**
 * Raíz del fichero del modelo 425: identificación, datos estadísticos, regímenes, liquidación y operaciones.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ide", "est", "rep", "reg", "res", "liq", "aut", "ope", "rcc", "rpe", "aux"})
@XmlRootElement(name = "DEC")
public class DEC {

	@XmlElement(name = "IDE")
	protected TIDENTIGIC ide;
	@XmlElement(name = "EST")
	protected TDATOSESTADISTICOS425 est;
	// REP is the only child bound to a list. It has no setter, so callers add representatives to
	// the list that getREP returns, and the entries are written in list order.
	@XmlElement(name = "REP")
	protected List<TREPRESENTANTE> rep;
	@XmlElement(name = "REG")
	protected TREGIMENGENERAL425 reg;
	// REG and RES are independent fields, and nothing in this class stops both, or neither, from
	// being set.
	@XmlElement(name = "RES")
	protected TREGIMENSIMPLIFICADO425 res;
	@XmlElement(name = "LIQ")
	protected TLIQUIDACION liq;
	@XmlElement(name = "AUT")
	protected TAUTOLIQUIDACION425 aut;
	@XmlElement(name = "OPE")
	protected TOPERACIONESEJERCICIO ope;
	@XmlElement(name = "RCC")
	protected TOPERACIONESRECC rcc;
	@XmlElement(name = "RPE")
	protected TOPERACIONESREPEP rpe;
	// This TAUXILIAR is the one from the comun package, not the TAUXILIAR class of the
	// importacionAnterior2018 package. The two are different types that share a simple name.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// The header attributes are plain Strings, so no value among them is parsed or checked here.
	@XmlAttribute(name = "NDE")
	protected String nde;
	@XmlAttribute(name = "MOD")
	protected String mod;
	@XmlAttribute(name = "VER")
	protected String ver;
	@XmlAttribute(name = "FIM")
	protected String fim;
	@XmlAttribute(name = "ANY")
	protected String any;
	@XmlAttribute(name = "PER")
	protected String per;
	@XmlAttribute(name = "SUS")
	protected String sus;
	@XmlAttribute(name = "SUA")
	protected String sua;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "LUG")
	protected String lug;

	public TIDENTIGIC getIDE() {
		return ide;
	}

	public void setIDE(TIDENTIGIC value) {
		this.ide = value;
	}

	public TDATOSESTADISTICOS425 getEST() {
		return est;
	}

	public void setEST(TDATOSESTADISTICOS425 value) {
		this.est = value;
	}

	// Creates an empty list on the first call, so the result is never null. The list is live:
	// adding or removing entries changes this DEC directly and affects what is marshalled.
	public List<TREPRESENTANTE> getREP() {
		if (rep == null) {
			rep = new ArrayList<TREPRESENTANTE>();
		}
		return this.rep;
	}

	public TREGIMENGENERAL425 getREG() {
		return reg;
	}

	public void setREG(TREGIMENGENERAL425 value) {
		this.reg = value;
	}

	public TREGIMENSIMPLIFICADO425 getRES() {
		return res;
	}

	public void setRES(TREGIMENSIMPLIFICADO425 value) {
		this.res = value;
	}

	public TLIQUIDACION getLIQ() {
		return liq;
	}

	public void setLIQ(TLIQUIDACION value) {
		this.liq = value;
	}

	public TAUTOLIQUIDACION425 getAUT() {
		return aut;
	}

	public void setAUT(TAUTOLIQUIDACION425 value) {
		this.aut = value;
	}

	public TOPERACIONESEJERCICIO getOPE() {
		return ope;
	}

	public void setOPE(TOPERACIONESEJERCICIO value) {
		this.ope = value;
	}

	public TOPERACIONESRECC getRCC() {
		return rcc;
	}

	public void setRCC(TOPERACIONESRECC value) {
		this.rcc = value;
	}

	public TOPERACIONESREPEP getRPE() {
		return rpe;
	}

	public void setRPE(TOPERACIONESREPEP value) {
		this.rpe = value;
	}

	public TAUXILIAR getAUX() {
		return aux;
	}

	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	public String getNDE() {
		return nde;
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

	public String getVER() {
		return ver;
	}

	public void setVER(String value) {
		this.ver = value;
	}

	public String getFIM() {
		return fim;
	}

	public void setFIM(String value) {
		this.fim = value;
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

	public String getSUS() {
		return sus;
	}

	public void setSUS(String value) {
		this.sus = value;
	}

	public String getSUA() {
		return sua;
	}

	public void setSUA(String value) {
		this.sua = value;
	}

	public String getNJA() {
		return nja;
	}

	public void setNJA(String value) {
		this.nja = value;
	}

	public String getLUG() {
		return lug;
	}

	public void setLUG(String value) {
		this.lug = value;
	}

}
