/*
 * Holds the data of one filled-in form as a bean built on DeclaracionBaseTributos. It covers
 * header values such as version control, the tax administration code, the counts of sujetos
 * pasivos and transmitentes, and two participation percentage totals. It also carries general data
 * (print date, sujeto pasivo, transmitentes and representante) and the operation, document, asset
 * list and Autoliquidacion600 parts. The two percentage setters turn any Number into a BigDecimal
 * rounded to two decimals. The transmitentes and bienes lists and the Autoliquidacion600 are
 * created empty on first read, so callers can fill them without calling a setter first, and
 * setting any of them to null makes the next read create a fresh one.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class Impreso extends DeclaracionBaseTributos {

	private static final long serialVersionUID = 5254069585536164841L;

	/**
	 * Maps each constant to a bean property name in nombre; every constant here uses the
	 * one-argument constructor, so tamano and formato stay null for all of them.
	 */
	public static enum Campos {
		ENTIDADES("listaEntidades"), VERSION("version"), TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO("totalPorcentajeParticipacionSujetoPasivo"), TOTAL_PORCENTAJE_PARTICIPACION_TRANSMITENTE("totalPorcentajeParticipacionTransmitente"),
		EDITOR_SUJETOS_PASIVOS("editorSujetosPasivos"), EDITOR_TRANSMITENTES("editorTransmitentes");		

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Delegates with a null size, which in turn delegates with a null format, so every
		 * constructor ends in the three-argument one.
		 */
		Campos(String _nombre) {
			this(_nombre, null);
		}

		Campos(String _nombre, Integer _tamano) {
			this(_nombre, _tamano, null);
		}

		Campos(String _nombre, Integer _tamano, String _formato) {
			nombre = _nombre;
			tamano = _tamano;
			formato = _formato;
		}

	}
	
	private static Logger log = Logger.getLogger(Impreso.class);

	//region Datos del Impreso
	private String controlVersion;
	private String codigoAdministracionTributaria;
	/**
	 * Kept as a String and set only through its setter; nothing in this class derives either count
	 * from sujetoPasivo or from the transmitentes list.
	 */
	private String numeroSujetosPasivos;
	private String numeroTransmitentes;
	/**
	 * Stored already rounded to scale 2 by its setter, so the getter hands back the rounded value
	 * typed as Number.
	 */
	private BigDecimal totalPorcentajeParticipacionSujetoPasivo;
	private BigDecimal totalPorcentajeParticipacionTransmitente;
	//endregion
	
	//region Bloque de Datos Generales
	private Date fechaImpresionTelematica;	
	private Interviniente sujetoPasivo;
	private List<Interviniente> transmitentes;
	private Persona representante;
	//endregion

	private DatosOperacion datosOperacion;
	private DatosDocumento datosDocumento;		
	private List<Bien> bienes;
	private org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600 autoliquidacion600;

	public Date getFechaImpresionTelematica() {
		return fechaImpresionTelematica;
	}
	public void setFechaImpresionTelematica(Date _fechaImpresionTelematica) {
		fechaImpresionTelematica = _fechaImpresionTelematica;
	}
	/**
	 * @return the controlVersion
	 */
	public String getControlVersion() {
		return controlVersion;
	}
	/**
	 * @param _controlVersion the controlVersion to set
	 */
	public void setControlVersion(String _controlVersion) {
		controlVersion = _controlVersion;
	}
	/**
	 * @return the numeroSujetosPasivos
	 */
	public String getNumeroSujetosPasivos() {
		return numeroSujetosPasivos;
	}

	/**
	 * @param _numeroSujetosPasivos the numeroSujetosPasivos to set
	 */
	public void setNumeroSujetosPasivos(String _numeroSujetosPasivos) {
		numeroSujetosPasivos = _numeroSujetosPasivos;
	}

	/**
	 * @return the numeroTransmitentes
	 */
	public String getNumeroTransmitentes() {
		return numeroTransmitentes;
	}

	/**
	 * @param _numeroTransmitentes the numeroTransmitentes to set
	 */
	public void setNumeroTransmitentes(String _numeroTransmitentes) {
		numeroTransmitentes = _numeroTransmitentes;
	}

	/**
	 * @return the codigoAdministracionTributaria
	 */
	public String getCodigoAdministracionTributaria() {
		return codigoAdministracionTributaria;
	}
	/**
	 * @param pCodigoAdministracionTributaria the codigoAdministracionTributaria to set
	 */
	public void setCodigoAdministracionTributaria(
			String pCodigoAdministracionTributaria) {
		codigoAdministracionTributaria = pCodigoAdministracionTributaria;
	}
	
	public Number getTotalPorcentajeParticipacionSujetoPasivo(){
		return totalPorcentajeParticipacionSujetoPasivo;
	}
		
	public void setTotalPorcentajeParticipacionSujetoPasivo(
			Number _totalPorcentajeParticipacionSujetoPasivo) {
		// The input goes through doubleValue, so any Number type is accepted, and it is then
		// rounded to two decimals half up: 50.126 becomes 50.13, 12.5 becomes 12.50, and null is
		// stored as null.
		BigDecimal nuevo = _totalPorcentajeParticipacionSujetoPasivo == null ? null
				: new BigDecimal(_totalPorcentajeParticipacionSujetoPasivo
				.doubleValue());
		// The guard is needed because a null input arrives here as null, and calling setScale on
		// it would throw.
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		totalPorcentajeParticipacionSujetoPasivo = nuevo;
	}
	
	public Number getTotalPorcentajeParticipacionTransmitente(){
		return totalPorcentajeParticipacionTransmitente;
	}
	
	/**
	 * Same conversion and rounding as setTotalPorcentajeParticipacionSujetoPasivo, so 33.3333 is
	 * stored as 33.33.
	 */
	public void setTotalPorcentajeParticipacionTransmitente(Number _totalPorcentajeParticipacionTransmitente){
		BigDecimal nuevo = _totalPorcentajeParticipacionTransmitente == null ? null
				: new BigDecimal(_totalPorcentajeParticipacionTransmitente
				.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		totalPorcentajeParticipacionTransmitente = nuevo;
	}
	
	public Interviniente getSujetoPasivo() {		
		return sujetoPasivo;
	}
	
	public void setSujetoPasivo(Interviniente pSujetoPasivo){
		sujetoPasivo = pSujetoPasivo;
	}

	/**
	 * Creates and keeps an empty list on first read, so the returned list is never null and items
	 * added to it stay in this object.
	 */
	public List<Interviniente> getTransmitentes() {
		if (transmitentes == null){
			transmitentes = new ArrayList<Interviniente>();
		}
		return transmitentes;
	}
	
	/**
	 * Stores the list reference as given; passing null leaves the field empty until the next
	 * getTransmitentes call replaces it with a new empty list.
	 */
	public void setTransmitentes(List<Interviniente> _transmitentes) {
		transmitentes = _transmitentes;
	}

	public Persona getRepresentante() {
		return representante;
	}

	public void setRepresentante(Persona _representante) {
		this.representante = _representante;
	}	

	/**
	 * @return the datosOperacion
	 */
	public DatosOperacion getDatosOperacion() {
		return datosOperacion;
	}

	/**
	 * @param _datosOperacion the datosOperacion to set
	 */
	public void setDatosOperacion(DatosOperacion _datosOperacion) {
		this.datosOperacion = _datosOperacion;
	}

	/**
	 * @return the datosDocumento
	 */
	public DatosDocumento getDatosDocumento() {
		return datosDocumento;
	}

	/**
	 * @param _datosDocumento the datosDocumento to set
	 */
	public void setDatosDocumento(DatosDocumento _datosDocumento) {
		this.datosDocumento = _datosDocumento;
	}

	/**
	 * Same lazy creation as getTransmitentes: an empty list is stored on first read, so callers
	 * may add assets directly.
	 */
	public List<Bien> getBienes() {
		if(bienes == null){
			bienes = new ArrayList<Bien>();		
		}
		return bienes;		
	}
	
	/**
	 * A null here is replaced by a new empty list on the next getBienes call.
	 */
	public void setBienes(List<Bien> pBienes){		
		bienes = pBienes;
	}
	
	/**
	 * Creates a default Autoliquidacion600 on first read, so this getter never returns null, even
	 * after setAutoliquidacion600(null).
	 */
	public Autoliquidacion600 getAutoliquidacion600() {
		if (autoliquidacion600 == null) {
			autoliquidacion600 = new Autoliquidacion600();
		}
		return autoliquidacion600;
	}

	public void setAutoliquidacion600(Autoliquidacion600 autoliquidacion) {
		autoliquidacion600 = autoliquidacion;
	}	

}
