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
 * El módulo ModuloPA define la lógica del modelo 425.
 */
public interface ModuloPA425{

	/**
	 * Devuelve el directorio base asociado a las declaraciones.
	 * @return El directorio base de las declaraciones.
	 */
	public File getDirBase();

	/**
	 * Establece el directorio base para la lectura de declaraciones.
	 * @param dirBase	Directorio base.
	 */
	public void setDirBase(File dirBase);

	/**
	 * Devuelve el listado de items con los contenidos
	 * de las provincias.
	 * @return	Listado de los items asociados a la lista provincias.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public  List<Item> obtenerListaProvincias() throws ModeloComunException;

	/**
	 * Devuelve el listado de items con los contenidos
	 * de los municipios.
	 * @param codigoProvincia	Código de la provincia para la que buscaremos
	 * 							sus correspondientes municipios.
	 * @return	Listado de los items asociados a la lista municipios.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public  List<Item> obtenerListaMunicipios(String codigoProvincia) throws ModeloComunException;

	/**
	 * Devuelve el listado de items con los contenidos
	 * de los códigos postales asociados a un municipio.
	 * @param codigoMunicipio	Código del municipio para el que buscaremos
	 * 							sus correspondientes códigos postales.
	 * @return	Listado de los items asociados a la lista códigos postales.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public  List<Item> obtenerListaCodigoPostal(String codigoMunicipio) throws ModeloComunException;

	/**
	 * Establece en la declaración la procedencia del programa de ayuda. 
	 * @param declaracion	Declaración a actualizar.
	 */
	public void estableceProcedenciaProgramaAyuda(Declaracion declaracion);

	/**
	 * Método de lectura de una declaración.
	 * @param id	Identificador de la declaración.
	 * @return	Declaración leída.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public Declaracion leer(String id) throws ModeloComunException;

	/**
	 * Método de lectura de los resúmenes de declaraciones.
	 * @return	Listado de resúmenes.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	/**
	 * Método que borra los ficheros correspondientes a la declaración identificada.
	 * @param id	Identificador de la declaración.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void borrar(String id) throws ModeloComunException;

	/**
	 * Devuelve una lista de items con el contenido de la lista indicada.
	 * @param lista	Nombre de la lista elegida.
	 * @return Listado items recuperado.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<Item> leerItems(String lista) throws ModeloComunException;

	/**
	 * Devuelve, ordenado, el listado de items correspondiente a la
	 * clave indicada.
	 * @param nombreLista	Identificador de la lista a salir.
	 * @return	Listado de items con la clave de decodificación.
	 */
	public List<Item> leerListaItemOrdenada(String nombreLista);
	
	/**
	 * Devuelve una lista de items vacía.
	 * @return Lista vacía de items.
	 */
	public List<Item> getListaVacia();

	/**
	 * Crea un objeto declaración vacío con la información preparada para empezar a añadir
	 * información sobre él.
	 * @return	Declaración creada.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public Declaracion crearNuevaDeclaracion() throws ModeloComunException;

	/**
	 * Crea una persona nueva.
	 * @return Persona creada.
	 */
	public Persona crearNuevaPersona();

	/**
	 * Elimina el directorio del modelo (completo con subdirectorios).
	 * @return	true si todo ok, false en caso de error. 
	 */
	public boolean eliminarDirectorioModelo();

	/**
	 * Añade las descripciones a una declaración. Entrará como parámetro una
	 * declaración a la que se le buscarán las descripciones de sus códigos y
	 * saldrá con las descripciones cubiertas. 
	 * @param datos	Declaración a actualizar.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void anadirDescripciones(Declaracion datos) throws ModeloComunException;

	/** 
	 * Actualiza la descripción de la dirección pasada como parámetro.
	 * @param direccion	Dirección a actualizar.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void anadirDescripciones(Direccion direccion) throws ModeloComunException;

	/**
	 * Verifica si el nif pasado como parámetro es o no válido.
	 * @param nif	Nif a comprobar.
	 * @return	true si es válido o false si no lo es.
	 */
	public boolean isNifValido(String nif);

	/**
	 * Verifica si el justificante pasado como parámetro es válido.
	 * @param justificante	Justificante a comprobar.
	 * @return true si es valido.
	 */
	public boolean isJustificanteValido(String justificante);

	/**
	 * Determina si la declaración pasada como parámetro es o no válida.
	 * @param declaracion	Declaración a comprobar.
	 * @return	true si es válida. false en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Verifica si el tipo de domicilio es valido.
	 * @param tipo	Tipo de domicilio.
	 * @return	true si es válido. false en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean isTipoDomicilioValido(String tipo) throws ModeloComunException;
	
	/**
	 * Se verifica si la provincia pasada como parámetro es una válida.
	 * @param provincia	Provincia a validar.
	 * @return	true si es válida. false en caso contrario.
	 */
	public boolean isProvinciaValida(String provincia);

	/**
	 * Se verifica si el municipio pasado como parámetro es válido.
	 * @param municipio	Municipio a validar.
	 * @return	true si correcto, false en caso contrario.
	 */
	public boolean isMunicipioValido(String municipio);

	/** 
	 * Convierte un objeto DEC de JAXB en uno de tipo Declaración.
	 * @param dec	Objeto DEC
	 * @return	Declaración convertida.
	 */
	public Declaracion crearDeclaracionImportada(DEC dec);
	
	/**
	 * Genera la presentación indicada de la declaración.
	 * @param declaracion Declaración que se quiere presentar.
	 * @param tipoPresentacion Tipo de presentación a generar.
	 * @return true si todo ha ido bien. false en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean generaPresentacion(Declaracion declaracion, int tipoPresentacion) throws ModeloComunException;
	
	 /**
	 * Genera el XML de la declaración.
	 * @param declaracion Declaración que se quiere presentar.
	 * @param validar true si se quiere validar el xml, false en caso contrario.
	 * @return XML generado.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public String generaXML(Declaracion declaracion, boolean validar) throws ModeloComunException;

	/**
	 * Devuelve una lista de items con las actividades.
	 * @param clave	Clave de las actividades a devolver.
	 * @return Listado de las actividades.
	 */
	public List<Item> getActividadesSegunClave(String clave);

	/**
	 * Devuelve un datos estadísticos recién creado.
	 * @return DatosEstadísticos
	 */
	public DatosEstadisticosActividad crearNuevoDatosEstadisticosActividad();

	/**
	 * Devuelve true si existe algún dato en las casillas REBUS.
	 * @param declaracion	Declaración.
	 * @return	true si encuentra algún dato REBUS.
	 */
	public boolean existenDatosCasillasREBUS(Declaracion declaracion);

	/**
	 * Devuelve true si existe algún dato en las casillas REOA.
	 * @param declaracion	Declaración a revisar.
	 * @return	true si encuentra algún dato REOA.
	 */
	public boolean existenDatosCasillasREOA(Declaracion declaracion);
	
	/** 
	 * Actualiza la descripción de los datos estadísticos al completo.
	 * @param datos	Datos estadísticos. 
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void anadirDescripciones(DatosEstadisticosActividad datos) throws ModeloComunException;

	/**
	 * Indica si la clave de un código de actividad es o no válida.
	 * @param clave	Código de la actividad.
	 * @return true si es válida o false si no lo es.
	 */
	public boolean isClaveValida(String clave);


	/** 
	 * Indica si el usuario ha introducido datos correctos para una actividad.
	 * @param datos	Datos del usuario.
	 * @param declaracion	Declaración que contiene la actividad.
	 * @return true si los datos son válidos.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean isOperacionDatosEstadisticosValido(DatosEstadisticosActividad datos, Declaracion declaracion) throws ModeloComunException;
	
	
	/**
	 * Devuelve el listado de tipos de personas para representantes.
	 * @param lista	Identificador del tipo de lista a leer.
	 * @return	Listado de tipos de personas para representantes.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<Item> leerTipoPersonaRepresentantes(String lista) throws ModeloComunException;

	/**
	 * Devuelve un objeto representante recién creado.
	 * @return	Representante.
	 */
	public Representante crearNuevoRepresentante();

	/**
	 * Comprueba si el representante indicado es válido dentro de la declaración.
	 * @param declaracion	Declaración que comparte el representante.
	 * @param representante	Representante a comprobar.
	 * @param representanteAnterior	Representante anterior.
	 * @param repSel	Representante seleccionado a la hora de realizar la comprobación.
	 * @return	true si cumple todas las reglas. False en caso contrario.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean isRepresentanteValido(Declaracion declaracion, 
			Representante representante, Representante representanteAnterior, int repSel) throws ModeloComunException;

	/**
	 * Proceso que determina qué tipo de representante se requiere para una persona.
	 * @param persona	Persona a revisar.
	 * @return TipoRepresentante según lo que se requiera.
	 */
	public String getTipoRepresentanteRequerido(Persona persona);

	/**
	 * Elimina los datos de las casillas del REBUS.
	 * @param declaracion	Declaración a actualizar.
	 */
	public void eliminarDatosREBUS(Declaracion declaracion);
	
	/**
	 * Elimina los datos de las casillas del REOA.
	 * @param declaracion	Declaración a actualizar.
	 */
	public void eliminarDatosREOA(Declaracion declaracion);

	/**
	 * Completa los datos de los módulos de los epígrafes de la declaración.
	 * @param declaracion	Declaración a revisar.
	 */
	public void completarModulosEpigrafes(Declaracion declaracion);

	/**
	 * Devuelve el listado de items con todos los epígrafes
	 * existentes para una fecha.
	 * @param fecha	Fecha para la que buscar los epígrafes.
	 * @return	Listado de los items asociados a la lista epígrafes.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<Item> leerEpigrafes(Date fecha) throws ModeloComunException;

	/**
	 * Devuelve el epígrafe con los datos del módulo indicado.
	 * @param epigrafe	Epígrafe del que se busca el módulo.
	 * @param modulo	Número de módulo que se busca.
	 * @param fecha	Fecha para la que buscar el epígrafe.
	 * @return	Epígrafe con los datos del módulo.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public Epigrafe getModulo(Epigrafe epigrafe, int modulo, Date fecha) throws ModeloComunException;

	/**
	 * Devuelve el listado de items con todos los índices correctores.
	 * @return	Listado de los índices correctores.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<Item> leerIndicesCorrectores() throws ModeloComunException;

	/**
	 * Devuelve el sector al que pertenece el epígrafe indicado.
	 * @param epigrafe	Epígrafe a consultar.
	 * @param fecha	Fecha para la que buscar el epígrafe.
	 * @return	Listado de items con el sector del epígrafe.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<Item> leerSectorDelEpigrafe(String epigrafe, Date fecha) throws ModeloComunException;
	
    
	/** 
	 * Devuelve el listado de items para la tabla resumen
	 * por módulos. Esta información procede del recurso.
	 * @return	Listado de los items referentes a la lista resumen módulos.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;

	/**
	 * Indica si el epígrafe es válido.
	 * @param epigrafe	Epígrafe a comprobar.
	 * @param fecha	Fecha para la que se comprueba el epígrafe.
	 * @param datos	Datos estadísticos de la actividad.
	 * @param minimoRequerido	Indica si se exigen los datos mínimos.
	 * @return	true si todo ok.
	 */
	public boolean isEpigrafeValido(Epigrafe epigrafe, Date fecha, List<DatosEstadisticosActividad> datos, boolean minimoRequerido);
	
	/**
	 * Devuelve un objeto epigrafe vacío.
	 * @return Epígrafe recién creado.
	 */
	public Epigrafe crearNuevoEpigrafe(); 
	
	/** 
	 * Realiza los cálculos del epígrafe en régimen simplificado.
	 * @param epigrafe Epigrafe en el que se calculará la cuota simplificada.
	 */
	public void actualizaCalculosEpigrafeRegimenSimplificado(Epigrafe epigrafe);
	
	
	/**
	 * Proceso de recálculo centralizado de la declaración.
	 * @param declaracion	Declaración a recalcular.
	 */
	public void actualizaCalculosDeclaracion(Declaracion declaracion);
	
	/**
	 * Actualiza el total del volumen de operaciones específicas.
	 * @param operaciones Instancia de operaciones a recalcular su total.
	 */
	public void actualizaTotalVolumenOperacionesEspecificas(OperacionesEjercicio operaciones);
	
	/**
	 * Actualiza el total del volumen de operaciones REPEP.
	 * @param operaciones Instancia de operaciones a recalcular su total.
	 */
	public void actualizaTotalVolumenOperacionesREPEP(OperacionesREPEP operaciones);

	/** 
	 * Convierte un objeto DEC de JAXB de años anteriores a 2018 en uno de
	 * tipo Declaración.
	 * @param decVersion2017	Objeto DEC
	 * @return	Declaración convertida.
	 */
	public Declaracion crearDeclaracionImportada2017(
			org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC decVersion2017);
	
	/**
	 * Actualizará los cálculos de una declaración importada.
	 * @param declaracion	Declaración importada.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void actualizarCalculosDeclaracionImportada(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * A partir de un epígrafe concreto nos indica si el mismo tiene posibilidad
	 * de reducciones.
	 * @param epigrafeSel	Epígrafe a consultar.
	 * @return true si el epígrafe tiene posibilidad de reducción.
	 */
	public boolean isEpigrafeConPosibilidadReduccion(String epigrafeSel);

	/**
	 * Indica si el tipo de tributo indicado debe presentar la presentación en telemática o no. 
	 * @param tipo Código de tributo.
	 * @param baseImponible Base imponible asociada a la declaración.
	 * @return true si es obligatoria la presentación en telemática. 
	 */
	public boolean isTipoEntidadPresentacionTelematicaObligatoria(String tipo, String baseImponible);

}
