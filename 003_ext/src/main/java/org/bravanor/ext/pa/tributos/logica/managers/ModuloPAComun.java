package org.bravanor.ext.pa.tributos.logica.managers;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsImpl;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * Implementación de los procesos comunes a todos los módulos de los distintos
 * programas. La idea que subyace es que todos estos métodos se llaman de la misma
 * manera y en el mismo orden aún cuando la lógica de negocio de cada tributo no
 * sea la misma.
 * 
 * El resto de los módulos se implementan a partir de ellos.
 */
public abstract class ModuloPAComun {
	
	static Logger log = Logger.getLogger(ModuloPAComun.class);

	/** Bean con todas los métodos para leer los archivos de ítems */
    private LectorItems lectorItems = null;

    /** Lista de mensajes */
	protected List<Mensaje> mensajes = null;
	
	/** Lista de iconos para formular */
	protected ArrayList<Image> listaIconos = null;
	
	/**
	 * Each module starts with its own LectorItemsImpl. setLectorItems may replace it, and every
	 * item lookup below goes through whichever reader is set at call time.
	 */
	public ModuloPAComun() {
		super();
		setLectorItems(new LectorItemsImpl(true));
	}

	/*
	 * Declaración de Métodos de la clase
	 */
	public abstract String getModelo();
	public abstract String getEjercicio();
	public abstract String getVersion();
	public abstract File getDirBase();
	public abstract void setDirBase(File dirBase);
	public abstract boolean eliminarDirectorioModelo();
	
	
	
	/**
	 * Loads the images once and caches them in listaIconos; after that the argument is ignored and
	 * the cached list is returned. A null argument before anything is cached returns null and
	 * caches nothing. Names are resolved from the classpath root under
	 * /org_bravanor_ext_pa/iconos/.
	 */
	public ArrayList<Image> getImagenEscudo( String[] recursoImagen) {
		if (this.listaIconos == null) {
			if (recursoImagen == null)
				return null;
			this.listaIconos = new ArrayList<Image>();
			
			// If a read fails, the exception is only logged at debug level. The images read so far
			// stay cached, so this call and every later one return that partial list.
			try {
				for(String nombreImagen : recursoImagen) {
					this.listaIconos.add( ImageIO.read(this.getClass().getResource("/org_bravanor_ext_pa/iconos/" + nombreImagen)));					
				}
				
				return this.listaIconos;
			} catch (IOException ioe) {
				log.debug( ioe);
			}
		}
		
		return this.listaIconos;
	}

	/** Devuelve un array de bytes con el impreso en fichero PDF */
	public abstract byte[] getImpreso();

	/**
	 * Tags a non-null declaration with origin "PA"; null is ignored. ModuloMIComun sets "MI" on
	 * the same field.
	 */
	public void estableceProcedenciaProgramaAyuda(DeclaracionBaseTributos declaracionBase) {
		if(declaracionBase != null) {
			declaracionBase.setOrigen("PA");
		}
	}
	
    public abstract void guardar( Object entidad) throws ModeloComunException;
    public abstract void borrar( String periodo) throws ModeloComunException ;
    
	/** Devuelve todos los ítems del archivo de la lista con el nombre especificado. */
	public List<Item> leerItems( String codigoItem) throws FileNotFoundException {
		// Delegates to the current reader; a missing list file reaches the caller as
		// FileNotFoundException.
		return getLectorItems().leerItems( codigoItem);
	}
    

    
    /**
     * Obtiene la posición de un código en una lista de ítems
     * @param codigoListaItems  Nombre de la lista de ítems que se quiere consultar
     * @param codigo            Código cuya posición se quiere obtener
     * @return                  Posición del código dentro de los ítems de la lista (-1 en caso de no existir el codigo en la lista).
     */
	public int idxCodigo (String codigoListaItems, String codigo) throws FileNotFoundException {
		return getLectorItems().idxCodigo( codigoListaItems, codigo);
	}

	/**
	 * Método que devuelve una lista de municipios
	 * @param codProvincia    Clave de la provincia
	 * @return                Lista de ítems con todos los municipios que tiene la provincia
	 */
	public List<Item> leerMunicipios( String codProvincia) throws FileNotFoundException{
		return getLectorItems().leerMunicipios( codProvincia);		
	}	

	
	/**
	 * Método que devuelve si una provincia es válida
	 * @param codProvincia    Clave de la provincia
	 * @return                Booleano
	 */
	public boolean isProvinciaValida( String codProvincia){
		// Se controla que se haya introducido la provincia	
		if( StringUtils.isEmpty( codProvincia)){
			// Null and empty codes are rejected before the item file is touched.
			return ( false);
		}
		
		// Any failure reading the list, a missing file included, counts as an invalid province
		// instead of propagating.
		try{
			// Comprobar si está dentro de la lista de Provincias
			return( getLectorItems().isCodigoEnLista("Provincias", codProvincia));
		} catch ( Exception e){
			return( false);
		}		
	}
	

	/**
	 * Método que devuelve si una municipio es válido
	 * @param codMunicipio   Clave del municipio
	 * @return               Booleano
	 */
	public boolean isMunicipioValido( String codMunicipio){
		// Se controla que se haya introducido el municipio
		if( StringUtils.isEmpty( codMunicipio)) {
			return ( false);
		}
		
		// Municipalities are checked against the CodigosPostales list. As with provinces, any
		// lookup error yields false.
		try{
			// Hay que comprobar si está dentro de la lista de CodigosPostales
			return( getLectorItems().isCodigoEnLista("CodigosPostales", codMunicipio));
		} catch ( Exception e){
			return( false);
		}
	}

	/**
	 * Método que devuelve una lista de codigos postales
	 * @param codMunicipio   Clave del municipio
	 * @return               Lista de ítems con todos los códigos postales que tiene el municipio
	 */
	public List<Item> leerCodigosPostales( String codMunicipio) throws FileNotFoundException{
		return getLectorItems().leerCodigosPostales( codMunicipio);		
	}	

	
	/**
	 * Devuelve una lista vacia de items.
	 */
	public List<Item> getListaVacia(){
		return getLectorItems().getListaVacia();
	}
	
	/**
	 * Obtiene la descripción de un código en una lista de ítems
	 * @param codigoListaItems  Nombre de la lista de ítems que se quiere consultar
	 * @param codigo            Código del cual se quiere obtener su descripción
	 * @return                  descripción del código dentro de los ítems de la lista
	 */
	public String obtenerDescripcion (String codigoListaItems, String codigo) throws FileNotFoundException {
		return null;
	}

	/**
	 * Comprueba si un NIF es válido
	 * @param nif     NIF que se quiere comprobar
	 * @return        Indicador de NIF válido
	 */
	public abstract boolean isNifValido( String nif);

	/** Comprueba que el número de justificante tenga un formato válido */
	public abstract boolean isJustificanteValido( String modelo, String justificante);

    /** Comprueba que el tipo de presentación sea válido */ 
	public abstract boolean isTipoPresentacionValida( String tipoPresentacion, String tipoDeclaracion);

	/** Actualiza el objeto para el motor de declaración con los datos de la solicitud de aplazamiento/fraccionamiento. */
	public abstract void actualizarSolicitudAplazamientoFraccionamiento( DeclaracionBaseTributos declaracion);

	
	/**
	 * Creación de un nuevo formulario contenedor del documento de la solicitud de aplazamiento/fraccionamiento
	 */
	public abstract void crearNuevoFormularioFraccionamiento( String ambitoDocumentoAferrar, ArrayList<Image> iconos);
	
	/**
	 * Validación del documento de solicitud de aplazamiento/fraccionamiento
	 */
	public abstract boolean isFraccionamientoValido();

	/**
	 * Genera un objeto Fraccionamiento a partir de las clases autogeneradas por JAXB correspondientes al impreso de solicitud de aplazamiento/fraccionamiento
	 * @return Objeto de tipo Fraccionamiento
	 */
	public abstract Fraccionamiento generaFraccionamiento();
	
	/**
	 * Método para seleccionar el componente que se verá al mostrar el formularioFraccionamiento
	 */
	public abstract void seleccionaComponenteVisibleFraccionamiento( String nombre);
	
	/**
	 * Método que muestra u oculta el formulario de fraccionamiento
	 * @param mostrar
	 */
	public abstract void mostrarFormularioFraccionamiento( boolean mostrar);
	
	/**
	 * Método que devuelve una lista de mensajes de la validacion de la solicitud de aplazamiento/fraccionamiento
	 * @return
	 */
	public abstract List<Mensaje> getMensajesFraccionamiento();
	
	/** 
	 * Carga una solicitud de aplazamiento/fraccionamiento para ser mostrado en el formulario correspondiente.
	 */
	public abstract void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion);
	
	/**
	 * Guarda el aplazamiento/fraccionamiento asociado a la declaracion
	 * @param declaracion
	 */
	public abstract void establecerFraccionamiento(DeclaracionBaseTributos declaracion);
	
    /**
     * @return mensajes
     */
	public List<Mensaje> getMensajes() {
		// Starts as null, so callers must allow for a null list.
		return mensajes;
	}
	
	/**
	 * Checks the list passed in, not the mensajes field.
	 */
	public boolean contieneErrores( List<Mensaje> mensajes) {
		return GeneradorMensajes.contieneErrores( mensajes);
	}
	
	/**
	 * Método que devuelve el primer mensaje de error
	 * @return
	 */
	public Mensaje getPrimerMensaje(){
		// Returns null both when no list exists yet and when it is empty.
		if ( mensajes != null && !mensajes.isEmpty()) {
			return ( mensajes.get( 0));
		} else {
			return ( null);
		}
	}

	/**
	 * Método que devuelve el ultimo mensaje de error
	 * @return
	 */
	public Mensaje getUltimoMensaje(){
		// Same null rule as getPrimerMensaje.
		if ( mensajes != null && !mensajes.isEmpty()) {
			return ( mensajes.get( mensajes.size() - 1));
		} else {
			return ( null);
		}
	}

	
	/** Obtiene el componente responsable de las iteraciones con los archivos de items */
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	/** Establece el bean que contiene todos los métodos de lectura de los archivos de ítems */
	public void setLectorItems(LectorItems lectorItems) {
		// Replacing the reader affects every lookup of this module, including isProvinciaValida
		// and isMunicipioValido.
		this.lectorItems = lectorItems;
	}

}
