package org.bravanor.ext.pa.mod455.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Module-level entry point for declarations. Several methods repeat GestorDeclaraciones
 * signatures: leer, leerResumenes, exportarDeclaraciones, getDirDeclaraciones, getNombreDir and
 * importarDeclaraciones. The isNumero…Valido methods take only a count and check it against the
 * exercise. The other validity checks also receive the declaration as context and can throw
 * ModeloComunException.
 */
public interface ModuloPA455 {

	/**
	 * Ofrece el periodo con el que se trabaja.
	 * 
	 * @return
	 */
	String getPeriodo();

	/**
	 * Crea una nueva declaración.
	 * 
	 * @return
	 */
	Declaracion crearNuevaDeclaracion();

	/**
	 * Actualiza los datos calculados.
	 * 
	 * @param dto
	 */
	void actualizarCalculosDeclaracion(Declaracion dto);

	/**
	 * Crea el fichero para presentación telemática.
	 * 
	 * @param declaracion
	 * @param limite
	 * @throws ModeloComunException
	 */
	boolean generaPresentacion(Declaracion declaracion, int limite) throws ModeloComunException;

	/**
	 * Genera el XML de la declaración.
	 * 
	 * @param declaracion
	 * @param imprimirInfo
	 * @return
	 */
	String generaXML(Declaracion declaracion, boolean imprimirInfo) throws ModeloComunException;

	/**
	 * Indica si la declaración es consistente.
	 * 
	 * @param declaracion
	 * @return
	 */
	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Comprueba si el representante es válido. 
	 * 
	 * @param representanteJuridico
	 * @param declaracion
	 * @return
	 */
	boolean isRepresentanteJuridicoValido(Representante representanteJuridico, Declaracion declaracion) throws ModeloComunException;

	/**
	 * Comprueba si la posición estadística de régimen simplificado es válida.
	 * 
	 * @param posicionEstadisticaRegimenSimplificado
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	boolean isPosicionEstadisticaRegimenSimplificadoValida(PosicionEstadistica posicionEstadisticaRegimenSimplificado, Declaracion declaracion) throws ModeloComunException;

	/**
	 * Comprueba si la posición estadística es válida.
	 * 
	 * @param posicionEstadisticaRegimenGeneral
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	boolean isPosicionEstadisticaRegimenGeneralValida(PosicionEstadisticaRegimenGeneral posicionEstadisticaRegimenGeneral, Declaracion declaracion) throws ModeloComunException;

	/**
	 * Indica si el Número de Representantes es válido para el ejercicio.
	 * @param numero
	 * @return
	 */
	boolean isNumeroRepresentantesJuridicosValido(int numero);

	/**
	 * Indica si el Número de Posiciones Estadísticas Régimen Simplificado es válido para el ejercicio.
	 * @param numero
	 * @return
	 */
	boolean isNumeroPosicionesEstadisticasRegimenSimplificadoValido(int numero);

	/**
	 * Indica si el Número de Posiciones Estadísticas Régimen General es válido para el ejercicio.
	 * @param numero
	 * @return
	 */
	boolean isNumeroPosicionesEstadisticasRegimenGeneralValido(int numero);
	
	
	/**
	 * Resolver el identificador de una declaración determinada.
	 * 
	 * @param idDeclaracion
	 * @return
	 * @throws ModeloComunException 
	 */
	Declaracion leer(String idDeclaracion) throws ModeloComunException;
	
	/**
	 * Obtener los resúmenes de las declaraciones.
	 * 
	 * @return
	 * @throws ModeloComunException 
	 */
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	/**
	 * Rellena los códigos descripción de la posición estadística.
	 * 
	 * @param posicionEstadistica
	 */
	void anadirDescripciones(PosicionEstadistica posicionEstadistica) throws ModeloComunException;
	
	/**
	 * Guarda una declaración clonada.
	 * 
	 * @param declaracion
	 * @throws ModeloComunException 
	 */
	void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Copia las declaraciones en el directorio destino.
	 * 
	 * @param dirFuente
	 * @param dirDestino
	 * @throws ModeloComunException 
	 */
	boolean exportarDeclaraciones(File dirFuente, File dirDestino) throws ModeloComunException;
	
	/**
	 * Resuelve el directorio de las declaraciones
	 * 
	 * @return
	 * @throws ModeloComunException 
	 */
	File getDirDeclaraciones() throws ModeloComunException;
	
	/**
	 * Obtiene el nombre del directorio
	 * 
	 * @param dirDeclaraciones
	 * @return
	 */
	String getNombreDir(File dirDeclaraciones);
	
	/**
	 * Importa las declaraciones de los ficheros indicados
	 * 
	 * @param ficherosAImportar
	 * @param listaResumenes
	 * @return
	 */
	ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> listaResumenes);

    /**
     * Crea una nueva posición estadística de régimen simplificado.
     * 
     * @return
     */
	PosicionEstadistica crearNuevaPosicionEstadisticaRegimenSimplificado();

    /**
     * Crea una nueva posición estadística de régimen general.
     * 
     * @return
     */
	PosicionEstadisticaRegimenGeneral crearNuevaPosicionEstadisticaRegimenGeneral();
}
