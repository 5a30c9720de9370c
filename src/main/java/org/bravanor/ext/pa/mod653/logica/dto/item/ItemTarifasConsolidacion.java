package org.bravanor.ext.pa.mod653.logica.dto.item;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Items de dos dimensiones. Pensados para mostrar listas de tarifas, en las que cada elemento de la lista se corresponde por un grupo de bienes.
 */
public class ItemTarifasConsolidacion {
	/**
	 * Each inner list is one list of rates passed to addTarifas. The outer list is created on
	 * first access.
	 */
	private List<List<BigDecimal>> listaTarifas;
	private Date fechaInicio;
	private Date fechaFin;
	
	public ItemTarifasConsolidacion(List<BigDecimal> tarifas, Date fechaInicio, Date fechaFin){
		this.fechaInicio = fechaInicio;
		this.fechaFin = fechaFin;
		addTarifas(tarifas);
	}
	
	public ItemTarifasConsolidacion(Date fechaInicio, Date fechaFin){
		this(null, fechaInicio, fechaFin);
	}
	
	/**
	 * Returns the live list, so changes made to it affect this item.
	 */
	public List<List<BigDecimal>> getListaTarifas(){
		if(listaTarifas == null){
			listaTarifas = new ArrayList<List<BigDecimal>>();
		}
		return listaTarifas;
	}
	
	/**
	 * A null list is ignored, so the outer list never holds null entries. The list is stored as
	 * given, not copied.
	 */
	public void addTarifas(List<BigDecimal> tarifas){
		if(tarifas != null){
			getListaTarifas().add(tarifas);
		}
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

}
