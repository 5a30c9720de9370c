/*
 * Plain holder for the data a caller supplies to fill in a Fraccionamiento: the model code, the
 * subject, the optional representative, the IBAN, the amount and an existing Fraccionamiento.
 * ModuloFormularioSAFImpl.completarDatosFraccionamiento reads it field by field. There are no null
 * checks or copies; references are kept exactly as passed.
 */
package org.bravanor.ext.pa.saf.logica.dto;

import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class DatosModelo {
	
	/**
	 * These two codes are compared with the notified person's address type in
	 * completarDatosFraccionamiento: "DE" clears that person's type and sets the sequence to 0,
	 * while "DP" fills in a name and NIF. Any other value leaves the person unchanged.
	 */
	public static final String TIPO_DIRECCION_POSTAL = "DP";
	public static final String TIPO_DIRECCION_ELECTRONICA = "DE";

	private Persona sujeto = null;
	private Persona representante = null;
	private Iban iban = null;
	
	private String modelo = null;
	/**
	 * Passed unchanged to Fraccionamiento.setImporteDeuda, so any Number subtype reaches it as is.
	 */
	private Number importeIngreso = null;
	private Fraccionamiento fraccionamiento = null;
	
	/**
	 * The model code comes first here, unlike the field order. completarDatosFraccionamiento
	 * dereferences sujeto and iban without checks, so those two must be non-null when it is used;
	 * representante may be null.
	 */
	public DatosModelo(String modelo, Persona sujeto, Persona representante, Iban iban, Number importeIngreso, Fraccionamiento fraccionamiento) {
		this.sujeto = sujeto;
		this.representante = representante;
		this.iban = iban;
		this.modelo = modelo;
		this.importeIngreso = importeIngreso;
		this.fraccionamiento = fraccionamiento;
	}

	public Persona getSujeto() {
		return sujeto;
	}

	public void setSujeto(Persona persona) {
		this.sujeto = persona;
	}

	public Persona getRepresentante() {
		return representante;
	}

	public void setRepresentante(Persona representante) {
		this.representante = representante;
	}

	public Iban getIban() {
		return iban;
	}

	public void setIban(Iban iban) {
		this.iban = iban;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public Number getImporteIngreso() {
		return importeIngreso;
	}

	public void setImporteIngreso(Number importeIngreso) {
		this.importeIngreso = importeIngreso;
	}

	public Fraccionamiento getFraccionamiento() {
		return fraccionamiento;
	}

	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}
	
	
}
