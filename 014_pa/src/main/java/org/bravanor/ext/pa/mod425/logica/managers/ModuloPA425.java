package org.bravanor.ext.pa.mod425.logica.managers;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

/**
 * Interfaz del modulo de negocio del modelo 425 del paquete.
 */
public interface ModuloPA425 {
	/**
	 * Devuelve el directorio donde se encuentran los datos de negocio.
	 * 
	 * @return el directorio.
	 */
	File getDirBase();
	
	/**
	 * Establece el directorio donde se encuentran los datos de negocio.
	 * 
	 * @param dirBase el directorio.
	 */
	void setDirBase(File dirBase);

	/**
	 * Devuelve la lista de provincias.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> obtenerListaProvincias() throws ModeloComunException;

	/**
	 * Devuelve la lista de municipios co cierta provincia.
	 * 
	 * @param cod el codigo de la provincia.
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> obtenerListaMunicipios(String cod)
			throws ModeloComunException;

	/**
	 * Devuelve la lista de codigos postales con cierta poblacion.
	 * 
	 * @param cod el codigo de la poblacion.
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> obtenerListaCodigoPostal(String cod)
			throws ModeloComunException;
	
	/**
	 * Establece la procedencia de los datos de un programa de ayuda.
	 * 
	 * @param declaracion la declaracion.
	 */
	void estableceProcedenciaProgramaAyuda(Declaracion declaracion);
	
	/**
	 * Lee la declaracion guardada.
	 * 
	 * @param nombre el nombre del fichero.
	 * @return la declaracion.
	 * 
	 * @throws ModeloComunException si ocurre un error.
	 */
	Declaracion leer(String nombre) throws ModeloComunException;
	
	/**
	 * Lee los resumenes de las declaraciones guardadas.
	 * 
	 * @return la lista de resumenes.
	 * 
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Borra la declaraciones guardadas.
	 * 
	 * @param nombre el nombre del fichero.
	 * 
	 * @throws ModeloComunException si ocurre un error.
	 */
	void borrar(String nombre) throws ModeloComunException;
	
	/**
	 * Lee la lista de items de cierto tipo.
	 * 
	 * @param tipo el tipo.
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> leerItems(String tipo) throws ModeloComunException;
	
	/**
	 * Lee la lista de items ordenada.
	 * 
	 * @param ruta la ruta.
	 * @return la lista.
	 */
	List<Item> leerListaItemOrdenada(String ruta);
	
	/**
	 * Devuelve una lista vacia.
	 * 
	 * @return la lista.
	 */
	List<Item> getListaVacia();
	
	/**
	 * Crea una nueva declaracion.
	 * 
	 * @return la declaracion.
	 * 
	 * @throws ModeloComunException si ocurre un error.
	 */
	Declaracion crearNuevaDeclaracion() throws ModeloComunException;
	
	/**
	 * Crea una nueva persona.
	 * 
	 * @return la persona.
	 */
	Persona crearNuevaPersona();
	
	/**
	 * Borra el directorio donde se encuentran los datos de negocio.
	 * 
	 * @return si se ha realizado con exito.
	 */
	boolean eliminarDirectorioModelo();
	
	/**
	 * Anade las descripciones de los items a la declaracion.
	 * 
	 * @param declaracion la declaracion.
	 * @throws ModeloComunException si ocurre un error.
	 */
	void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Anade las descripciones de los items a la direccion.
	 * 
	 * @param direccion la direccion.
	 * @throws ModeloComunException si ocurre un error.
	 */
	void anadirDescripciones(Direccion direccion) throws ModeloComunException;
	
	/**
	 * Determina si el NIF es valido.
	 * 
	 * @param nif el nif.
	 * @return si el nif es valido.
	 */
	boolean isNifValido(String nif);
	
	/**
	 * Determina si el justificante es valido.
	 * 
	 * @param justi el justificante.
	 * @return si el justificante es valido.
	 */
	boolean isJustificanteValido(String justi);
	
	/**
	 * Determina si la declaracion es valida.
	 * 
	 * @param declaracion la declaracion.
	 * @return si la declaracion es valida.
	 * @throws ModeloComunException si ocurre un error.
	 */
	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Determina si el tipo de domicilio es valido.
	 * 
	 * @param cod el codigo del tipo.
	 * @return si es valido.
	 * @throws ModeloComunException si ocurre un error.
	 */
	boolean isTipoDomicilioValido(String cod) throws ModeloComunException;
	
	/**
	 * Determina si la provincia es valida.
	 * 
	 * @param cod el codigo de la provincia.
	 * @return si la provincia es valida.
	 */
	boolean isProvinciaValida(String cod);
	
	/**
	 * Determina si el municipio es valido.
	 * 
	 * @param cod el codigo del municipio.
	 * @return si es valido.
	 */
	boolean isMunicipioValido(String cod);
	
	/**
	 * Crea una declaracion a partir del xml importado.
	 * 
	 * @param trb el xml.
	 * @return la declaracion.
	 */
	Declaracion crearDeclaracionImportada(DEC trb);
	
	/**
	 * Almacena la declaracion como presentacion, en estado borrador o firmada establecida en los parametros.
	 * 
	 * @param declaracion la declaracion.
	 * @param key el estado.
	 * @return si se ha realizado con exito.
	 * @throws ModeloComunException si ocurre un error.
	 */
	boolean generaPresentacion(Declaracion declaracion, int key)
			throws ModeloComunException;
	
	/**
	 * Devuelve la declaracion en formato xml.
	 * 
	 * @param declaracion la declaracion.
	 * @return el xml.
	 * @throws ModeloComunException si ocurre un error.
	 */
	String generaXML(Declaracion declaracion, boolean firmado)
			throws ModeloComunException;
	
	/**
	 * Devuelve la lista de las actividades para cierto item.
	 * 
	 * @param epigrafe el codigo del item.
	 * @return la lista.
	 */
	List<Item> getActividadesSegunClave(String epigrafe);
	
	/**
	 * Crea una nueva actividad de los datos estadisticos.
	 * 
	 * @return la actiividad de datos estadisticos.
	 */
	DatosEstadisticosActividad crearNuevoDatosEstadisticosActividad();
	
	/**
	 * Determina si existen datos en las casillas para cierto tramo de actividades.
	 * 
	 * @param declaracion la declaracion.
	 * @return si existen.
	 */
	boolean existenDatosCasillasREBUS(Declaracion declaracion);
	
	/**
	 * Determina si existen datos en todas las casillas para cierto tramo de actividades.
	 * 
	 * @param declaracion la declaracion.
	 * @return si existen.
	 */
	boolean existenDatosCasillasREOA(Declaracion declaracion);
	
	/**
	 * Anade las descripciones de los items a los datos estadisticos de la actividad.
	 * 
	 * @param actividad los datos estadisticos.
	 * @throws ModeloComunException si ocurre un error.
	 */
	void anadirDescripciones(DatosEstadisticosActividad actividad) throws ModeloComunException;
	
	/**
	 * Determina si la clave es valida.
	 * 
	 * @param cod la clave.
	 * @return si la clave es valida.
	 */
	boolean isClaveValida(String cod);
	
	/**
	 * Determina si los datos estadisticos son validos.
	 * 
	 * @param actividad los datos estadisticos.
	 * @param declaracion la declaracion.
	 * @return si los datos estadisticos son validos.
	 * @throws ModeloComunException si ocurre un error.
	 */
	boolean isOperacionDatosEstadisticosValido(
			DatosEstadisticosActividad actividad, Declaracion declaracion)
			throws ModeloComunException;
	
	/**
	 * Devuelve la lista de los tipos de representantes.
	 * 
	 * @param tipo el tipo.
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> leerTipoPersonaRepresentantes(String tipo) throws ModeloComunException;
	
	/**
	 * Crea un nuevo representante.
	 * 
	 * @return el representante.
	 */
	Representante crearNuevoRepresentante();
	
	/**
	 * Determina si el representante es valido.
	 * 
	 * @param declaracion la declaracion.
	 * @param representante el representante.
	 * @param anterior el representante anterior.
	 * @param total el total de los representantes.
	 * @return si el representante es valido.
	 * @throws ModeloComunException si ocurre un error.
	 */
	boolean isRepresentanteValido(Declaracion declaracion,
			Representante representante, Representante anterior, int total)
			throws ModeloComunException;
	
	/**
	 * Devuelve el tipo de representante requerido.
	 * 
	 * @param declarante el declarante.
	 * @return el tipo.
	 */
	String getTipoRepresentanteRequerido(Persona declarante);
	
	/**
	 * Elimina los datos REBUS de la declaracion.
	 * 
	 * @param declaracion la declaracion.
	 */
	void eliminarDatosREBUS(Declaracion declaracion);
	
	/**
	 * Elimina los datos REOA de la declaracion.
	 * 
	 * @param declaracion la declaracion.
	 */
	void eliminarDatosREOA(Declaracion declaracion);
	
	/**
	 * Completa el epigrafe el los datos del modulo.
	 * 
	 * @param declaracion la declaracion.
	 */
	void completarModulosEpigrafes(Declaracion declaracion);
	
	/**
	 * Devuelve la lista de epigrafes con las descripciones para cierta fecha.
	 * 
	 * @param fechaPresentacion la fecha.
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> leerEpigrafes(Date fechaPresentacion) throws ModeloComunException;
	
	/**
	 * Devuelve el modulo con el indice indicado.
	 * 
	 * @param epigrafe el epigrafe.
	 * @param index el indice.
	 * @param fechaPresentacion la fecha.
	 * @return el modulo.
	 * @throws ModeloComunException si ocuurre un error.
	 */
	Epigrafe getModulo(Epigrafe epigrafe, int index, Date fechaPresentacion) throws ModeloComunException;
	
	/**
	 * Devuelve la lista de indices corectores.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> leerIndicesCorrectores() throws ModeloComunException;
	
	/**
	 * Devuelve la lista de sectores para cierto epigrafe.
	 * 
	 * @param epigrafe el epigrafe.
	 * @param fechaPresentacion la fecha.
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> leerSectorDelEpigrafe(String epigrafe, Date fechaPresentacion) throws ModeloComunException;
	
	/**
	 * Devuelve la lista de indices de codigos de modulos, con su correspondiente descripcion.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;
	
	/**
	 * Determina si el epigrafe es valido.
	 * 
	 * @param epigrafe el epigrafe.
	 * @param fechaPresentacion la fecha.
	 * @param sinDatosEstadisticos si no tiene datos estadisticos.
	 * @param datos la clave de la actividad.
	 * @param dise los datos estadisticos.
	 * @param registroNacional si existe registro nacional.
	 * @return si el epigrafe es valido.
	 */
	boolean isEpigrafeValido(Epigrafe epigrafe, Date fechaPresentacion, boolean sinDatosEstadisticos, String datos, List<DatosEstadisticosActividad> dise, boolean registroNacional);
	
	/**
	 * Crea un nuevo epigrafe.
	 * 
	 * @return el epigrafe.
	 */
	Epigrafe crearNuevoEpigrafe();
	
	/**
	 * Actualiza los calculos del epigrafe con regimen simplificado.
	 * 
	 * @param epigrafe el epigrafe.
	 * @param destacada si es destacada la actividad.
	 * @param tipoBonificacionEaje el tipo de bonificacion del impuesto sobre actividades economicas.
	 */
	void actualizaCalculosEpigrafeRegimenSimplificado(Epigrafe epigrafe, boolean destacada, String tipoBonificacionEaje);
	
	/**
	 * Actualiza los calculos de la declaracion.
	 * 
	 * @param declaracion la declaracion.
	 */
	void actualizaCalculosDeclaracion(Declaracion declaracion);
	
	/**
	 * Actualiza el total de las operaciones especificas.
	 * 
	 * @param operaciones las operaciones espaciificas.
	 */
	void actualizaTotalVolumenOperacionesEspecificas(OperacionesEjercicio operaciones);
	
	/**
	 * Actualiza el total de las operaciones de REPEP.
	 * 
	 * @param operaciones the operaciones de REPEP.
	 */
	void actualizaTotalVolumenOperacionesREPEP(OperacionesREPEP operaciones);
	
	/**
	 * Crea una declaracion a partir del xml importado en el formato anterior a 2018.
	 * 
	 * @param trb el xml.
	 * @return la declaracion.
	 */
	Declaracion crearDeclaracionImportada2017(org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC trb);
	
	/**
	 * Actualiza los calculos de una declaracion importada.
	 * 
	 * @param declaracion la declaracion.
	 * @throws ModeloComunException si ocurre un error.
	 */
	void actualizarCalculosDeclaracionImportada(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Comprueba si el municipio es de La Palma.
	 * 
	 * @param municipio el codigo del municipio.
	 * @return si es de la palma.
	 */
	boolean isMunicipioDeLaPalma(String municipio);
	
	/**
	 * Comprueba si el epigrafe tiene posibilidad de reduccion.
	 * 
	 * @param epigrafe codigo del epigrafe.
	 * @param sinDatosEstadisticos si no tiene datos estadisticos.
	 */
	boolean isEpigrafeConPosibilidadReduccion(String epigrafe, boolean sinDatosEstadisticos);
	
	
/**
 * Devuelve si el tipo de entidad es obligatoria la presentacion telematica
 * @param actividadPrincipal la actividad principal.
 * @param indiceCorrector el indice corrector.
 * @return si es obligatoria.
 */
	boolean isTipoEntidadPresentacionTelematicaObligatoria(String actividadPrincipal,String indiceCorrector);

}
