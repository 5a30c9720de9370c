package org.bravanor.ext.pa.mod420.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Interfaz del módulo de generación de la presentación de la declaración.
 * 
 *
 */
public interface ModuloPA420 {

	/**
	 * Crear una declaracion de tipo nuevo para el modelo y versión en vigor.
	 * @return
	 */
	public abstract Declaracion crearNuevaDeclaracion();

	/**
	 * Generar el fichero XML con los contenidos de la presentación de la declaración. También
	 * se añadirán estos datos al repositorio, de declaraciones gestionadas por la aplicación,
	 * en estado de borrador.
	 * @param declaracion
	 * Parámetros de la declaración.
	 * @param opcionImpresion
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)
	throws ModeloComunException;

	/**
	 * Obtiene el XML con los datos que llegan al módulo
	 * @param declaracion
	 * @param telematico
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract String generaXML(Declaracion declaracion, boolean telematico)
	throws ModeloComunException;

	/**
	 * Actualiza la cuota devengada.
	 * 
	 * @param cuota
	 */
	public void actualizarCuotaDevengada(
			BaseCuota cuota);
	
	/**
	 * Aplico todos los cálculos y ajustes a los datos de la declaración.
	 * Este método se utiliza para los datos que no son formularios, como
	 * en las jotas del SAF, o los datos de las secciones "sin ventanas".
	 * 
	 * @param declaracion
	 */
	public void actualizarCalculosDeclaracion(Declaracion declaracion);	

	/**
	 * Verificar que pueda aceptarse la declaración,
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean isDeclaracionValida(Declaracion declaracion)
	throws ModeloComunException;
	
	/**
	 * Leer una declaración mediante identificador.
	 * @param identificador
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract Declaracion leer(String identificador) 
	throws ModeloComunException;
	
	/**
	 * Obtener la lista de formas de pago disponibles para el 
	 * modelo y ejercicio dados.
	 * @param bloque
	 * @param modelo
	 * @return
	 */
	public List<Item> leerFormasDePago(
			String bloque, 
			String modelo);
	
	/**
	 * LLeer el resumen de las declaraciones gestionadas.
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract List<DeclaracionResumida> leerResumenes() 
	throws ModeloComunException;	

	/**
	 * Añadir las descripciones del presentador (y otros elementos)
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	public void anadirDescripciones(Declaracion declaracion) 
	throws ModeloComunException;
	
	/**
	 * Guardar una declaración.
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	public void guardarDeclaracionClonada(Declaracion declaracion) 
	throws ModeloComunException;
	
	/**
	 * Exportar las declaraciones.
	 * @param dirOrigen
	 * @param dirDestino
	 * @return <tt>true</tt> en caso de éxito
	 * @throws ModeloComunException
	 */
	public abstract boolean exportarDeclaraciones(File dirOrigen, File dirDestino)
		throws ModeloComunException;
	
	/**
	 * Devolver el directorio donde se almacenan las declaraciones.
	 * @return
	 */
	public File getDirDeclaraciones() throws ModeloComunException;
	
	/**
	 * 
	 * @param file
	 * @return
	 */
	public String getNombreDir(File file);

	/**
	 * 
	 * @param files
	 * @param resumenes
	 * @return
	 */
	public abstract ArrayList<String> importarDeclaraciones(File[] files, List<DeclaracionResumida> resumenes);	


}
