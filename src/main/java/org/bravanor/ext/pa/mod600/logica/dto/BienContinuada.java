/*
 * Holds one transmitted asset's detail record and a total acquisition price kept at two decimals.
 * The detail record is created lazily, so its getter never returns null. clonar builds an empty
 * instance and hands it to copia, which writes each field of the detail record across one by one.
 * The total is not part of that copy, so a clone starts with it null.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * Encapsula la información del Bien Continuada.
 *
 */
public class BienContinuada extends Model {

	private static final long serialVersionUID = 2206998536502928679L;
	private static Logger log = Logger.getLogger(BienContinuada.class);

	private BigDecimal totalPrecioAdquisicion;
	private DatosBienContinuada datosBienContinuada;

	/**
	 * Creating the record on first access lets copia call getters on both source and target
	 * without null checks. A record set to null through the setter is rebuilt empty here on the
	 * next call.
	 */
	public DatosBienContinuada getDatosBienContinuada() {
		if (datosBienContinuada == null) {
			datosBienContinuada = new DatosBienContinuada();
		}
		return datosBienContinuada;
	}

	public void setDatosBienContinuada(DatosBienContinuada datosBienContinuada) {
		this.datosBienContinuada = datosBienContinuada;
	}

	public Number getTotalPrecioAdquisicion() {
		return totalPrecioAdquisicion;
	}

	/**
	 * Clona el contenido del bien a otro bien.
	 */
	public BienContinuada clonar() {
		BienContinuada ClonBienContinuada = new BienContinuada();
		copia(ClonBienContinuada);
		return ClonBienContinuada;
	}

	/**
	 * A null target is ignored. The BigDecimal casts require the source getters for the number of
	 * transmitters and the acquisition price to return BigDecimal or null.
	 */
	public void copia(BienContinuada bienContinuada) {
		if (bienContinuada != null) {
			bienContinuada.getDatosBienContinuada().setTipoDeBien(this.getDatosBienContinuada().getTipoDeBien());
			bienContinuada.getDatosBienContinuada().setNumeroOrdenLibroRegistro(this.getDatosBienContinuada().getNumeroOrdenLibroRegistro());
			bienContinuada.getDatosBienContinuada().setFechaLibroRegistro(this.getDatosBienContinuada().getFechaLibroRegistro());
			bienContinuada.getDatosBienContinuada().setDescripcionBienContinuadaLinea1(this.getDatosBienContinuada().getDescripcionBienContinuadaLinea1());
			bienContinuada.getDatosBienContinuada().setDescripcionBienContinuadaLinea2(this.getDatosBienContinuada().getDescripcionBienContinuadaLinea2());
			bienContinuada.getDatosBienContinuada().setDescripcionBienContinuadaLinea3(this.getDatosBienContinuada().getDescripcionBienContinuadaLinea3());
			bienContinuada.getDatosBienContinuada().setDescripcionBienContinuadaLinea4(this.getDatosBienContinuada().getDescripcionBienContinuadaLinea4());
			bienContinuada.getDatosBienContinuada().setTotalTransmitentesBien((BigDecimal) this.getDatosBienContinuada().getTotalTransmitentesBien());
			bienContinuada.getDatosBienContinuada().setPrecioAdquisicion((BigDecimal) this.getDatosBienContinuada().getPrecioAdquisicion());
		}
	}
	
	/**
	 * Guarda el total del precio de adquisición redondeado a dos decimales.
	 * 
	 * @param importe
	 */
	public void setValorTotalPrecioAdquisicion(BigDecimal importe) {
	    // A null importe throws NullPointerException here. Rounding is half-up, so 10.005 becomes
	    // 10.01 and 10.004 becomes 10.00.
	    this.totalPrecioAdquisicion = importe.setScale(2, RoundingMode.HALF_UP);
	}
}
