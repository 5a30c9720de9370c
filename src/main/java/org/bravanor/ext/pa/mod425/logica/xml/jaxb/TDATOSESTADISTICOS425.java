/*
 * Binds a PER child of personal data, a list of ACT children and two attributes, DTP and RECC.
 * Because of propOrder, PER is written before any ACT entry. The attributes use the SINOType enum
 * from the comun package, not the enum of the same name in importacionAnterior2018, so their text
 * is bound to enum constants instead of being kept as a String.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDATOSPERSONALES;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;

/**
 * Datos estadísticos del modelo 425.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DATOS_ESTADISTICOS_425", propOrder = {"per", "act"})
public class TDATOSESTADISTICOS425 {

	@XmlElement(name = "PER")
	protected TDATOSPERSONALES per;
	@XmlElement(name = "ACT")
	protected List<OPERACIONDATOSESTADISTICOS> act;
	@XmlAttribute(name = "DTP")
	protected SINOType dtp;
	@XmlAttribute(name = "RECC")
	protected SINOType recc;

	public TDATOSPERSONALES getPER() {
		return per;
	}

	public void setPER(TDATOSPERSONALES value) {
		this.per = value;
	}

	// Creates the list lazily so callers never get null. With no setter, ACT entries are added
	// through the returned list, which is live.
	public List<OPERACIONDATOSESTADISTICOS> getACT() {
		if (act == null) {
			act = new ArrayList<OPERACIONDATOSESTADISTICOS>();
		}
		return this.act;
	}

	public SINOType getDTP() {
		return dtp;
	}

	public void setDTP(SINOType value) {
		this.dtp = value;
	}

	public SINOType getRECC() {
		return recc;
	}

	public void setRECC(SINOType value) {
		this.recc = value;
	}

}
