/*
 * Base class for a filing module. Its constructor builds a LectorItemsWrapper for the model's data
 * directory and a LectorItemsTransmisionesImpl over it, and most public methods delegate catalogue
 * reads to one of the two. Country, province and municipality lists are read and sorted by
 * description with a locale collator. When the reader or the data is missing, the wrapper's empty
 * list is returned instead. Subclasses supply model and exercise and implement saving and
 * directory deletion.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.FileNotFoundException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.saf.PAFormularioSAF;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.LectorItemsTransmisionesImpl;
import org.bravanor.ext.pa.transmisiones.comun.utils.GeneradorFicheroBienesOperacionesContinuadas;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemsTransmisiones;

public abstract class	ModuloPATransmisiones {
	protected static Logger log = null;
	
	private LectorItemsWrapper 			lectorItemsWrapper 			= null;
	private LectorItemsTransmisiones 	lectorItemsTransmisiones 	= null;
	/**
	 * Not set by the constructor, so it must be supplied through its setter before
	 * getImportarFicheroBienesOperacionesContinuadas is called.
	 */
	private GeneradorFicheroBienesOperacionesContinuadas generadorFicheroBienesOperacionesContinuadas = null;
	
	protected List<Mensaje> mensajes = null;
	
	public abstract String getModelo();
	public abstract String getEjercicio();

	protected String dec = null;
	protected List<String> dec600 = null;
	protected List<byte[]> impreso600 = null;
	
	public PAFormularioSAF paSAF = null;
	
	public abstract void guardar(Object objetoModuloPA)
		throws ModeloComunException;

	public abstract boolean eliminarDirectorioModelo();
	
	public ModuloPATransmisiones() {
		// The abstract getModelo and getEjercicio run here, before the subclass constructor body,
		// so their results must not depend on subclass fields set there.
		setLectorItemsWrapper (new LectorItemsWrapper (PAUtils.getNombreDirectorioDatos( getModelo(), getEjercicio()), true));
		setLectorItemsTransmisiones(new LectorItemsTransmisionesImpl( getLectorItemsWrapper(), true));
	}

	public List<Item> leerItems(String codigoItem) throws ModeloComunException{
		return getLectorItemsWrapper().leeItems(codigoItem);
	};
	
	public List<Item> leerListaItemOrdenada(String codigoItem){
		return getLectorItemsTransmisiones().leerListaItemOrdenada( codigoItem);
	}

	public List<Item> getListaVacia(){
		return getLectorItemsWrapper().obtenerListaVacia();
	}
	
	/**
	 * An empty or null code gives false without a lookup. Any exception from the lookup is
	 * swallowed and also gives false, so a read failure looks like an unknown code.
	 */
	public boolean isMunicipioValido( String codMunicipio){
		if ( StringUtils.isEmpty(codMunicipio))
			return false;
		try{
			// The municipality code is checked against the postal codes item.
			return getLectorItemsWrapper().existeCodigo( ItemsTransmisiones.ITEM_CODIGOS_POSTALES, codMunicipio);
		}catch( Exception e){
			return false;
		}
	}

	public boolean isProvinciaValida( String codProvincia){
		if ( StringUtils.isEmpty(codProvincia))
			return false;
		try{
			return getLectorItemsWrapper().existeCodigo( ItemsTransmisiones.ITEM_PROVINCIAS, codProvincia);
		}catch( Exception e){
			return false;
		}
	}

	public List<Item> leerCodigosPostales(String codigoItem) throws ModeloComunException{
		return getLectorItemsWrapper().leerCodigosPostales(codigoItem);
	};
	
	public List<Item> obtenerListaPaises() throws ModeloComunException{
		// The initial empty list is replaced by the wrapper's result, which is sorted in place and
		// returned itself.
		List<Item> itemsPaises = new ArrayList<Item>();
		if (getLectorItemsWrapper() != null){
			itemsPaises = getLectorItemsWrapper().leeItems( ItemsTransmisiones.ITEM_PAIS);
			if ( itemsPaises != null){
				Collections.sort( itemsPaises, comparaItemDescripcion);
				return itemsPaises;
			}else{
				getLog().error("No se puede obtener la lista de países");
				return getListaVacia();
			}
		}else{
			getLog().error("LectorItemsWrapper es nulo");
			return getListaVacia();
		}
	}
	
	public List<Item> obtenerListaProvincias() throws ModeloComunException{
		List<Item> itemsProvincias = new ArrayList<Item>();
		if (getLectorItemsWrapper() != null){
			itemsProvincias = getLectorItemsWrapper().leeItems( ItemsTransmisiones.ITEM_PROVINCIAS);
			if ( itemsProvincias != null){
				Collections.sort( itemsProvincias, comparaItemDescripcion);
				
				// Las provincias 35 y 38 se colocan en las posiciones 1 y 2 de la lista
				int indice = getLectorItemsWrapper().obtenerIndice(itemsProvincias, "35");
				if (indice!=-1){
					Item itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(1, itemProvinciaCanaria);
				}
				// The index is looked up again because the first move shifted entries. A code
				// absent from the list yields -1 and nothing is moved.
				indice = getLectorItemsWrapper().obtenerIndice(itemsProvincias, "38");
				if (indice!=-1){
					Item itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(2, itemProvinciaCanaria);
				}
				
				return itemsProvincias;
			}else{
				getLog().error("No se puede obtener la lista de provincias");
				return getListaVacia();
			}
		}else{
			getLog().error("LectorItemsWrapper es nulo");
			return getListaVacia();
		}
	}

	public List<Item> obtenerListaMunicipios(String codProvincia) throws ModeloComunException{
		List<Item> itemsMunicipios = new ArrayList<Item>();
		// The province is validated first, so an empty or unknown province code returns the empty
		// list before any municipality read.
		if (isProvinciaValida(codProvincia)){
			if (getLectorItemsWrapper() != null){
				itemsMunicipios = getLectorItemsWrapper().leeMunicipios(codProvincia);
				if ( itemsMunicipios != null){
					Collections.sort( itemsMunicipios, comparaItemDescripcion);
					return itemsMunicipios;
				}else{
					getLog().error("No se puede obtener la lista de municipios");
					return getListaVacia();
				}
			
			}else{
				getLog().error("LectorItemsWrapper es nulo");
				return getListaVacia();
			}
		}else{
			getLog().error("No se puede obtener la lista de municipios - provincia:" + codProvincia);
			return getListaVacia();
		}
	}

	@SuppressWarnings("unchecked")
	private Comparator comparaItemDescripcion = new Comparator() {
		public int compare(Object obj1, Object obj2) {
			Collator comparador = Collator.getInstance();
			comparador.setStrength(Collator.PRIMARY);
			return comparador.compare( ((Item)obj1).getDescripcion(), 
									   ((Item)obj2).getDescripcion()
			);
		}
	};	
	/**
	 * Sets province, municipality, postal code and foreign municipality to empty strings and
	 * leaves the country fields untouched. The address must not be null.
	 */
	public void resetearDireccionPais (Direccion direccion){
		direccion.setCodProvincia       ( "");
		direccion.setDescProvincia      ( "");
		direccion.setCodMunicipio       ( "");
		direccion.setDescMunicipio      ( "");
		direccion.setCodPostal          ( "");
		direccion.setMunicipioExtranjero( "");
	}
	
	public void getImportarFicheroBienesOperacionesContinuadas(String rutaCompletaInput) 
		throws FileNotFoundException{
		// The generator getter is evaluated first, but the file read still runs before the call,
		// so a null generator fails with NullPointerException only after the notaries rows are
		// read.
		getGeneradorFicheroBienesOperacionesContinuadas().
		 getFicheroBienesOperacionesContinuadas( 
			 getLectorItemsTransmisiones().
			 getItemsTcoOperacionContinuada( rutaCompletaInput)
		);
	}
	public List<Mensaje> getMensajes() {
		if (null == mensajes){
			mensajes = new ArrayList<Mensaje>();
		}
		return mensajes;
	}

	/**
	 * Unlike getMensajes, this does not create the list: it returns null when the list was never
	 * created or is empty.
	 */
	public Mensaje getPrimerMensaje() {
		return (mensajes == null) ? null : (mensajes.isEmpty()) ? null : mensajes.get(0);
	}

	public Mensaje getUltimoMensaje() {
		return (mensajes == null) ? null : (mensajes.isEmpty()) ? null : mensajes.get(mensajes.size() - 1);
	}
	
	public boolean contieneErrores(List<Mensaje> mensajes){
		return GeneradorMensajes.contieneErrores(mensajes);
	}


	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}
	

	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		this.lectorItemsWrapper = lectorItemsWrapper;
	}
	

	public LectorItemsTransmisiones getLectorItemsTransmisiones() {
		return lectorItemsTransmisiones;
	}
	public void setLectorItemsTransmisiones(
			LectorItemsTransmisiones lectorItemsTransmisiones) {
		this.lectorItemsTransmisiones = lectorItemsTransmisiones;
	}

	
	public GeneradorFicheroBienesOperacionesContinuadas getGeneradorFicheroBienesOperacionesContinuadas() {
		return generadorFicheroBienesOperacionesContinuadas;
	}

	public void setGeneradorFicheroBienesOperacionesContinuadas(
			GeneradorFicheroBienesOperacionesContinuadas generadorFicheroBienesOperacionesContinuadas) {
		this.generadorFicheroBienesOperacionesContinuadas = generadorFicheroBienesOperacionesContinuadas;
	}

	public String getDEC() {
		return dec;
	}

	/**
	 * Always returns null in this class, so callers must accept null.
	 */
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		return null;
	}
	
	
	public List<String> getDEC600(){
		if (null == dec600){
			dec600 = new ArrayList<String>();
		}
		return dec600;
	}
	
	/**
	 * Replaces the list instead of clearing it, so a list obtained earlier from getDEC600 keeps
	 * its old entries.
	 */
	public void setLimpiarDEC600(){
		dec600 = new ArrayList<String>();
  }
	
	public List<byte[]> getImpreso600() {
		if (null == impreso600){
			impreso600 = new ArrayList<byte[]>();
		}
		return impreso600;
	}
	
	public void setLimpiarImpreso600(){
		impreso600 = new ArrayList<byte[]>();
	}
	
	protected Logger getLog() {        
		// The first call sets the shared static logger to the logger for the calling instance's
		// runtime class. Every later call, from any subclass, reuses it.
		if (log == null){
			log = Logger.getLogger(getClass());
	    }
	    return log;
	}
	
	
}
