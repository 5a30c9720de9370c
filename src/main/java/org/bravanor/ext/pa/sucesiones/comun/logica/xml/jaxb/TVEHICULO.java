/*
 * JAXB binding for schema type T_VEHICULO: four String attributes, MAR, MOD, MAT and FEC, read and
 * written by JAXB straight into the fields. FEC is plain text with no date parsing or format
 * check, and an absent attribute leaves its field null.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Vehículo, embarcación o aeronave: marca, modelo, matrícula y fecha.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_VEHICULO")
public class TVEHICULO {

	@XmlAttribute(name = "MAR")
	protected String mar;
	@XmlAttribute(name = "MOD")
	protected String mod;
	@XmlAttribute(name = "MAT")
	protected String mat;
	@XmlAttribute(name = "FEC")
	protected String fec;

	public String getMAR() {
		return mar;
	}

	public void setMAR(String value) {
		this.mar = value;
	}

	public String getMOD() {
		return mod;
	}

	public void setMOD(String value) {
		this.mod = value;
	}

	public String getMAT() {
		return mat;
	}

	public void setMAT(String value) {
		this.mat = value;
	}

	public String getFEC() {
		return fec;
	}

	public void setFEC(String value) {
		this.fec = value;
	}

}
