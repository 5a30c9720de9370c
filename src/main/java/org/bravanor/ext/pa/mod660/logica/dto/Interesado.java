package org.bravanor.ext.pa.mod660.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;

/**
 * Respresenta a un interesado
 */
public class Interesado extends Model {
	private static final long serialVersionUID = 1L;
	
	/** Logger*/
	static Logger log = LogManager.getLogger(Interesado.class);
	
	/** Código de tramo para liquidación parcial */
	public static final String TRAMO_COEFICIENTE_MULTIPLICADOR_LIQUIDACION_PARCIAL = "1";
	

	/* Atributos */
	private Contribuyente contribuyente;
	private DatosLiquidacion660 datosLiquidacion660;
	private Liquidacion650 liquidacion650;

	/**
	 * Constructor
	 */
	public Interesado() { }


	/** Constructor completo de la clase; solo se guardan el contribuyente y los datos de liquidación
	 * @param parentesco parentesco
	 * @param descripcionParentesco descripcionParentesco
	 * @param grupoParentesco grupoParentesco
	 * @param tramo tramo
	 * @param gradoMinusvalia gradoMinusvalia
	 * @param tituloSucesorio tituloSucesorio
	 * @param fechaDevengo fechaDevengo
	 * @param convivenciaCausante convivenciaCausante
	 * @param patrimonioPreexistente patrimonioPreexistente
	 * @param contribuyente contribuyente
	 * @param datosLiquidacion datosLiquidacion
	 */
	public Interesado(String parentesco, String descripcionParentesco, String grupoParentesco, String tramo, String gradoMinusvalia, String tituloSucesorio, String fechaDevengo, Boolean convivenciaCausante, Number patrimonioPreexistente, Contribuyente contribuyente, DatosLiquidacion660 datosLiquidacion) {

		// Only these two arguments are kept; the other parameters are ignored.
		this.contribuyente=contribuyente;
		this.datosLiquidacion660 = datosLiquidacion;

	}

	/**
	 * @return contribuyente
	 */
	public Contribuyente getContribuyente() {
		// Created on first access, so this getter and the two below never return null.
		// inicializa() and copia() rely on this.
		if (contribuyente == null) {
			contribuyente = new Contribuyente();
		}
		return contribuyente;
	}

	/**
	 * @param contribuyente contribuyente
	 */
	public void setContribuyente(Contribuyente contribuyente) {
		this.contribuyente = contribuyente;
	}

	
	/**
	 * @return the datosLiquidacion
	 */
	public DatosLiquidacion660 getDatosLiquidacion660() {
		if (datosLiquidacion660 == null) {
			datosLiquidacion660 = new DatosLiquidacion660();
		}
		return datosLiquidacion660;
	}

	/**
	 * @param datosLiquidacion660 the datosLiquidacion to set
	 */
	public void setDatosLiquidacion660(DatosLiquidacion660 datosLiquidacion660) {
		this.datosLiquidacion660 = datosLiquidacion660;
	}

	/**
	 * @return liquidacion650
	 */
	public Liquidacion650 getLiquidacion650() {
		if(liquidacion650 == null) {
			liquidacion650 = new Liquidacion650();
		}
		return liquidacion650;
	}

	/**
	 * Setting null is allowed; the next getLiquidacion650() creates a new instance.
	 */
	public void setLiquidacion650(Liquidacion650 liquidacion650) {
		this.liquidacion650 = liquidacion650;
	}
	
	/**
	 * Inicializa los valores de los objetos del interesado
	 */
	public void inicializa() 	{
		getContribuyente().inicializa();
		getLiquidacion650().inicializa();
		getDatosLiquidacion660().inicializa();
	}
	
	public Interesado clonar()	{
		Interesado nuevoInteresado = new Interesado();
		copia(nuevoInteresado);
		return nuevoInteresado;
	}

	public void copia(Interesado interesadoCopia) {
		if (interesadoCopia != null) {
			// Replaces the target's three parts with clones of this object's parts. Missing parts
			// are created here first, because the getters create them on first access. No change
			// events fire.
			interesadoCopia.contribuyente = getContribuyente().clonar();
			interesadoCopia.datosLiquidacion660 = getDatosLiquidacion660().clonar();
			interesadoCopia.liquidacion650 = getLiquidacion650().clonar();

		}
	}

	@Override
	public String toString() {
		// Always empty, so any log line that concatenates an Interesado shows nothing for it.
		return "";
	}
}
