/*
 * Carries one imported row as seventeen string fields, filled by the constructor and read through
 * getters. The name is the only field with a setter, so it is the only value that can be replaced
 * after construction. Every other field keeps what the constructor received.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto.item;

/**
 * Row of an imported continuing-operation file: a good (B) or a transferor (T), every column kept as text.
 */
public class ItemTcoOperacionContinuada {

	/**
	 * Nothing here checks the record type, so any text, not only B or T, can be stored and
	 * returned.
	 */
	private String tipoRegistro;
	private String numeroLibroRegistro;
	private String nifNiePasaporte;
	private String nombre;
	private String sigla;
	private String nombreVia;
	private String numero;
	private String escalera;
	private String piso;
	private String puerta;
	private String pais;
	private String localidad;
	private String provincia;
	private String municipio;
	private String codigoPostal;
	private String telefono;
	private String email;

	/**
	 * Values are assigned without validation or trimming. All seventeen parameters are strings, so
	 * swapping two adjacent arguments still compiles and stores them in the wrong fields.
	 */
	public ItemTcoOperacionContinuada(String tipoRegistro, String numeroLibroRegistro, String nifNiePasaporte, String nombre, String sigla, String nombreVia, String numero, String escalera, String piso, String puerta, String pais, String localidad, String provincia, String municipio, String codigoPostal, String telefono, String email) {
		this.tipoRegistro = tipoRegistro;
		this.numeroLibroRegistro = numeroLibroRegistro;
		this.nifNiePasaporte = nifNiePasaporte;
		this.nombre = nombre;
		this.sigla = sigla;
		this.nombreVia = nombreVia;
		this.numero = numero;
		this.escalera = escalera;
		this.piso = piso;
		this.puerta = puerta;
		this.pais = pais;
		this.localidad = localidad;
		this.provincia = provincia;
		this.municipio = municipio;
		this.codigoPostal = codigoPostal;
		this.telefono = telefono;
		this.email = email;
	}

	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public String getNumeroLibroRegistro() {
		return numeroLibroRegistro;
	}

	public String getNifNiePasaporte() {
		return nifNiePasaporte;
	}

	public String getNombre() {
		return nombre;
	}

	/**
	 * This is the only mutator. It overwrites the name kept from the constructor, and a null
	 * argument is stored as is.
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getSigla() {
		return sigla;
	}

	public String getNombreVia() {
		return nombreVia;
	}

	public String getNumero() {
		return numero;
	}

	public String getEscalera() {
		return escalera;
	}

	public String getPiso() {
		return piso;
	}

	public String getPuerta() {
		return puerta;
	}

	public String getPais() {
		return pais;
	}

	public String getLocalidad() {
		return localidad;
	}

	public String getProvincia() {
		return provincia;
	}

	public String getMunicipio() {
		return municipio;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public String getTelefono() {
		return telefono;
	}

	public String getEmail() {
		return email;
	}
}
