/*
 * Models a declaration on top of DeclaracionBaseTributos, adding one representative, a list of
 * legal-entity representatives with their place of signature, and the settlement data held in
 * DatosLiquidacion. Those sub-objects are created lazily by their getters, so the getters never
 * return null. Adding a legal representative, changing the signature place or receiving an indexed
 * event stamps the inherited fechaUltimaModificacion with the current time. clonar resets a new
 * instance with inicializa and then fills it through copia.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

public class Declaracion extends DeclaracionBaseTributos {

	private static final long serialVersionUID = 1L;

    /** Enumeración de los campos que integran una Declaracion 455 */
    public enum Campos
    {
        /**
         * The size of 200 and the pattern are only carried as metadata;
         * setLugarFirmaRepresentantesJuridicos does not check them.
         */
        LUGAR_FIRMA_REPRESENTANTES_JURIDICOS("lugarFirmaRepresentantesJuridicos",200,"[0-9A-ZÑ ,.-]+$");
        
        public final String nombre;
        public final String formato;
        public final Integer tamano;
        
    	Campos(String nombre) {
    		this(nombre,null);
    	}
    	
    	Campos(String nombre, Integer tamano ) {
    		this(nombre, tamano, null);
    	}
    	
    	Campos(String nombre, Integer tamano, String formato ) {
    		this.nombre = nombre;
    		this.tamano = tamano;
    		this.formato = formato;
    	}
    }

    private Representante representante;
    private String lugarFirmaRepresentantesJuridicos;
    /**
     * Replaced by a new list instance on set and on add, so a reference taken earlier from
     * getRepresentantesJuridicos does not see later additions.
     */
    private List<Representante> representantesJuridicos;
    
    private DatosLiquidacion datosLiquidacion;
    
    @Override
    public void inicializa(){
    	// The base state is reset first. The representative and settlement data are then reset in
    	// place through their lazy getters rather than replaced, so other holders of those objects
    	// see the reset.
    	super.inicializa();
    	
    	getRepresentante().inicializa();
        representantesJuridicos = new ArrayList<Representante>();
        lugarFirmaRepresentantesJuridicos = null;
        getDatosLiquidacion().inicializa();
    	
    }
    
	public Representante getRepresentante() {
		if ( representante == null ) representante = new Representante();
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}
	
	public List<Representante> getRepresentantesJuridicos(){
		if ( representantesJuridicos == null ) representantesJuridicos = new ArrayList<Representante>();
        return representantesJuridicos;
    
	}
	
	/**
	 * All or nothing: if any element is not a legal representation it returns false and leaves the
	 * list unchanged; otherwise the list becomes a new copy of the argument. An empty argument
	 * clears the list and returns true, while a null argument or a null element throws
	 * NullPointerException.
	 */
	public boolean setRepresentantesJuridicos(ArrayList<Representante> representantes){
        for(Representante rep : representantes){
            if (! rep.isTipoRepresentacionJuridica()){
                return false;
            }
        }
        this.representantesJuridicos = new ArrayList<Representante>();
        getRepresentantesJuridicos().addAll(representantes);
        return true;
    }
	
    /**
     * A null or non-legal representative is rejected with false and nothing changes. Otherwise the
     * old entries are copied into a new list, the timestamp is updated and the representative is
     * appended. Duplicates are accepted.
     */
    public boolean addRepresentanteJuridico(final Representante representante) {
        boolean addAndamiento = false;
        if (representante!=null && representante.isTipoRepresentacionJuridica()){
	        List<Representante> copiaRepresentantes = getRepresentantesJuridicos();
	        this.representantesJuridicos = new ArrayList<Representante>();
	        
	        this.fechaUltimaModificacion = System.currentTimeMillis();
	        
	        representantesJuridicos.addAll(copiaRepresentantes);
	        return representantesJuridicos.add(representante);
        }
        
        return addAndamiento;
       
    }
    
    /**
     * Removes from the current list in place, matching by equals, and returns false when the
     * representative is not present.
     */
    public boolean eliminaRepresentanteJuridico(final Representante representante) {
    	return getRepresentantesJuridicos().remove(representante);
    }

    public boolean existenRepresentantesJuridicos(){
    	if (getRepresentantesJuridicos().size() >0) {
    		return true;
    	}
    	
    	return false;
    }
    
    public int getNumeroRepresentantesJuridicos(){
    	return existenRepresentantesJuridicos() ? getRepresentantesJuridicos().size() : 0;
    }
    
	public DatosLiquidacion getDatosLiquidacion() {
		if (datosLiquidacion == null ) datosLiquidacion = new DatosLiquidacion();
		return datosLiquidacion;
	}
	
	public void setDatosLiquidacion(DatosLiquidacion datosLiquidacion) {
		this.datosLiquidacion = datosLiquidacion;
	}

	/**
	 * @return the lugarFirmaRepresentantesJuridicos
	 */
	public String getLugarFirmaRepresentantesJuridicos() {
		return lugarFirmaRepresentantesJuridicos;
	}

	/**
	 * @param lugarFirmaRepresentantesJuridicos the lugarFirmaRepresentantesJuridicos to set
	 */
	public void setLugarFirmaRepresentantesJuridicos(
			String lugarFirmaRepresentantesJuridicos) {
		String anterior = this.lugarFirmaRepresentantesJuridicos;
		String nuevo = lugarFirmaRepresentantesJuridicos;
        // StringUtils.equals treats two nulls as equal, so null to null fires nothing, while null
        // to "" counts as a change.
        if(! StringUtils.equals(anterior, nuevo)){
        	this.lugarFirmaRepresentantesJuridicos = lugarFirmaRepresentantesJuridicos;
            
            this.fechaUltimaModificacion = System.currentTimeMillis();
            
            this.firePropertyChange(Campos.LUGAR_FIRMA_REPRESENTANTES_JURIDICOS.nombre, anterior, nuevo );
        }
	}

	/**
	 * The representatives are shared: the destination gets the same Representante objects in its
	 * list and as its single representative. The settlement data is handed to
	 * DatosLiquidacion.copia, with the destination's own instance as the target.
	 */
	public void copia(Declaracion declaracionDestino) {
		if ( declaracionDestino != null ) {
			super.copia(declaracionDestino);
			
			declaracionDestino.lugarFirmaRepresentantesJuridicos = this.lugarFirmaRepresentantesJuridicos;
			// Clearing and then adding keeps the destination's list instance and drops whatever it
			// held before.
			declaracionDestino.getRepresentantesJuridicos().clear();
			declaracionDestino.getRepresentantesJuridicos().addAll( getRepresentantesJuridicos());
			declaracionDestino.setRepresentante( getRepresentante());
			this.getDatosLiquidacion().copia(declaracionDestino.getDatosLiquidacion());
		}
	}
	

    
	@Override
	public Declaracion clonar() {
		Declaracion declaracion = new Declaracion();
		// inicializa runs first so the new instance starts from the reset state before copia
		// overwrites it.
		declaracion.inicializa();
		this.copia(declaracion);
		return declaracion;
	}

	
	@Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Indexed events update the timestamp and are fired again from this object with the same
        // name, index and values; all other events go to the base class.
        if(evt instanceof IndexedPropertyChangeEvent){
        	this.fechaUltimaModificacion = System.currentTimeMillis();
            fireIndexedPropertyChange(evt.getPropertyName(), ((IndexedPropertyChangeEvent) evt).getIndex(), evt.getOldValue(), evt.getNewValue());
        } else {
            super.propertyChange(evt);
        }
    }
	
    /**
     * Needs statistical positions in both regimes: with positions only in the general regime it
     * returns false.
     */
    public boolean existenDatosAutoliquidacion(){
        if( getDatosLiquidacion().getDatosRegimenGeneral().existenPosicionesEstadisticasRegimenGeneral() &&
            getDatosLiquidacion().getDatosRegimenSimplificado().existenPosicionesEstadisticasRegimenSimplificado()) {
            
        	return true;
        }
        return false;
    }
	
	/**
	 * Delegates to the general-regime data, which the getters create if it is missing.
	 */
	public void eliminaPosicionEstadisticaRegimenGeneral(PosicionEstadisticaRegimenGeneral posEstadisticaSelecccionada) {
		getDatosLiquidacion().getDatosRegimenGeneral().eliminaPosicionEstadisticaRegimenGeneral(posEstadisticaSelecccionada);
	}
	
	public void eliminaPosicionEstadisticaRegimenSimplificado(PosicionEstadistica posEstadisticaSelecccionada) {
		getDatosLiquidacion().getDatosRegimenSimplificado().eliminaPosicionEstadisticaRegimenSimplificado(posEstadisticaSelecccionada);
	}


	
	
}
