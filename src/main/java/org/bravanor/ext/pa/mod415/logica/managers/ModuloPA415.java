package org.bravanor.ext.pa.mod415.logica.managers;

import java.io.File;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Interfaz que deben implementar el componente que proporciona la mayor parte
 * de las operaciones que una aplicación cliente precisa.
 *
 *
 */
public interface ModuloPA415 {

	/**
	 * Tipo de ejecución de imprimir en borrador. No genera código de presentación.
	 */
	static final public int OPCION_BORRADOR = Impresor.OPCION_BORRADOR;

	/**
	 * Tipo de ejecución de imprimir en modo oficial.
	 */
	static final public int OPCION_OFICIAL_IMPRESO = Impresor.OPCION_OFICIAL_IMPRESO;

	/**
	 * Tipo de ejecución de imprimir en documento oficial en soporte.
	 */
	static final public int OPCION_OFICIAL_SOPORTE = Impresor.OPCION_OFICIAL_SOPORTE;

	/**
	 * Tipo de ejecución de imprimir en documento telemático.
	 */
	static final public int OPCION_TELEMATICA = Impresor.OPCION_TELEMATICA;

	/**
	 * Sección de la presentación.
	 */
	static final public String SECCION_PRESENTACION = "00";

	/**
	 * Sección de la Declaración.
	 */
	static final public String SECCION_DECLARACION = "01";

	/**
	 * Sección de los Declarados.
	 */
	static final public String SECCION_DECLARADO = "02";

	/**
	 * Sección de los Inmuebles.
	 */
	static final public String SECCION_INMUEBLE = "03";

	/** Formato por defecto para la importación del subsistema tributario. */
	static final public String FORMATO_OFICIAL = Importador.FORMATO_MODELO_415_BOC_2013;

	/**
	 * Establece el directorio del almacén estructurado de ficheros para la gestión
	 * de las declaraciones del sistema.
	 * @param dirBase Directorio.
	 */
	void setDirBase(File dirBase);

	/**
	 * Obtiene la información del directorio base utilizado por el sistema
	 * para el almacenamiento de las declaraciones.
	 */
	File getDirBase();

	/**
	 * Borra el directorio modelo del ejercicio actual.
	 */
	boolean eliminarDirectorioModelo();

	/**
	 * Obtiene la Declaración completa buscada.
	 * @param id Identificador de la declaración a obtener.
	 * @return Declaración cargada desde el almacén estructurado de ficheros.
	 * @throws ModeloComunException
	 */
	Declaracion leer(String id) throws ModeloComunException;

	/**
	 * Carga y convierte una declaracion de un ejercicio anterior
	 * @param fichero El fichero a cargar
	 * @return La declaración anterior cargada
	 * @throws ModeloComunException
	 */
	Declaracion leerDeclaracionEjerciciosAnteriores(File fichero) throws ModeloComunException;

	/**
	 * Guarda una Declaración en el almacén estructurado de ficheros.
	 * @param declaracion Declaración a guardar.
	 * @return true si se ha guardado.
	 * @throws ModeloComunException
	 */
	boolean guardar(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Borra una Declaración en el almacén estructurado de ficheros.
	 * @param nombre Identificador de la declaración (nombre del fichero).
	 * @throws ModeloComunException
	 */
	void borrar(String nombre) throws ModeloComunException;

	/**
	 * Obtiene los resúmenes de las diferentes declaraciones almacenadas en el almacenamiento de
	 * ficheros estructurado (se espera que sean ficheros XML).
	 * @return Resúmenes de las diferentes declaraciones existentes
	 * @throws ModeloComunException
	 */
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Obtiene el listado de datos de la clave:valor indicada en el elemento de configuración con nombre 'opcion'.
	 * @param opcion Identificador de la clave que permite obtener el fichero de datos de configuración que le corresponde.
	 * @return Listado de datos de la clave indicada.
	 * @throws ModeloComunException
	 */
	List<Item> leerItems(String opcion) throws ModeloComunException;

	/**
	 * Obtiene el listado de las provincias.
	 * @return Listado de las provincias.
	 * @throws ModeloComunException
	 */
	List<Item> obtenerListaProvincias() throws ModeloComunException;

	/**
	 * Obtiene el listado de municipios para la provincia indicada.
	 * @param codigo Codigo de la provincia.
	 * @return Listado de municipios de la provincia.
	 * @throws ModeloComunException
	 */
	List<Item> obtenerListaMunicipios(String codigo) throws ModeloComunException;

	/**
	 * Obtiene el listado de direcciones postales para el municipio indicado.
	 * @param codigo Codigo del municipio al que pertenecen las direcciones postales.
	 * @return Direcciones postales del municipio.
	 * @throws ModeloComunException
	 */
	List<Item> obtenerListaCodigoPostal(String codigo) throws ModeloComunException;

	/**
	 * Crea una nueva declaración con los valores iniciales adecuados.
	 * @return Declaración creada.
	 */
	Declaracion crearNuevaDeclaracion();

	/**
	 * Crea una nueva presentación.
	 * @return Presentación creada.
	 */
	Declaracion crearNuevaPresentacion();

	/**
	 * Crea un nuevo Declarado con los valores iniciales adecuados.
	 * @return Declarado creado.
	 */
	Declarado crearNuevoDeclarado();

	/**
	 * Crea un nuevo Inmueble con los valores iniciales adecuados.
	 * @return Inmueble creado.
	 */
	Inmueble crearNuevoInmueble();

	/**
	 * Importa una declaración desde el fichero que indica la ruta con formato predefinido.
	 *
	 * @param ruta Ruta con el nombre del fichero a leer.
	 * @return Declaración leída. Si no hay declaración en el fichero debería retornar Null.
	 * @throws ModeloComunException
	 */
	Declaracion importar(String ruta) throws ModeloComunException;

	/**
	 * Importa una declaración desde el fichero que indica la ruta indicando el formato especificado.
	 *
	 * @param ruta Ruta con el nombre del fichero a leer.
	 * @param formato Formato con el que se va a importar el archivo.
	 * @return Declaración leída. Si no hay declaración en el fichero debería retornar Null.
	 * @throws ModeloComunException
	 */
	Declaracion importar(String ruta, String formato) throws ModeloComunException;

	/**
	 * Importa una o varias declaraciones desde el fichero de acuerdo al formato indicado.
	 * <p>
	 * ATENCION: En este caso no se importa la información asociada a los declarados, por tanto esta operación solo sería
	 * útil para parar almacenar los resúmenes.
	 *
	 * @param ruta Ruta del fichero de importación utilizando separadores '/'.
	 * @param formato Formato de fichero. En la mayor parte de los casos sería el formato oficial.
	 * @return Lista de declaraciones importadas.
	 * @throws ModeloComunException
	 */
	List<Declaracion> importarDeclaraciones(String ruta, String formato) throws ModeloComunException;

	/**
	 * Genera la presentación de la declaración con un formato específico.
	 * @param declaracion Declaración a imprimir.
	 * @param opcion Tipo de ejecución.
	 * @return true si se ha generado la presentación.
	 * @throws ModeloComunException
	 */
	boolean generaPresentacion(Declaracion declaracion, int opcion) throws ModeloComunException;

	/**
	 * Imprime los datos de la lista de Declarados según el ejemplar
	 * seleccionado.
	 * @param declarados Listados de Declarados a imprimir.
	 * @param tipoEjemplar Tipo de ejemplar a imprimir.
	 * @throws ModeloComunException
	 */
	void imprimirDeclarados(List<Declarado> declarados, String tipoEjemplar) throws ModeloComunException;

	/**
	 * Imprime los datos de la lista de Inmuebles según el ejemplar
	 * seleccionado.
	 * @param inmuebles Lista de inmuebles a imprimir.
	 * @param tipoEjemplar Tipo de ejemplar a imprimir.
	 * @throws ModeloComunException
	 */
	void imprimirInmuebles(List<Inmueble> inmuebles, String tipoEjemplar) throws ModeloComunException;

	/**
	 * Comprueba si todos los datos generales y de la presentación de una Declaración son válidos.
	 * @param declaracion Declaración a validar.
	 * @return true si la Declaración es correcta, sino false
	 * @throws ModeloComunException
	 */
	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Comprueba si los datos generales de un Declarado es válido.
	 * @param declarado Declarado a comprobar.
	 * @param ejercicio Ejercicio a comprobar.
	 * @return true si el Declarado es correcta, sino false
	 * @throws ModeloComunException
	 */
	boolean isDeclaradoValido(Declarado declarado, String ejercicio) throws ModeloComunException;

	/**
	 * Comprueba si los datos generales de un Inmueble es válido.
	 * @param inmueble Inmueble a comprobar.
	 * @return true si el Inmueble es correcta, sino false
	 * @throws ModeloComunException
	 */
	boolean isInmuebleValido(Inmueble inmueble) throws ModeloComunException;

	/**
	 * Comprueba si la provincia introducida es válida.
	 * @param nombreProvincia Nombre de la provincia a comprobar.
	 * @return true si la provincia es válida, sino false
	 */
	boolean isProvinciaValida(String nombreProvincia);

	/**
	 * Comprueba la validez del DNI.
	 * @return true si es válido.
	 */
	boolean isDniValido(String dni);

	/**
	 * Comprueba si el número de justificante es válido, es decir si el digito de comprobación coincide.
	 * @return true si es válido.
	 */
	boolean isJustificanteValido(String justificante);

	/**
	 * Indica si el inmueble es obligatorio para el declarado.
	 * @param declarado Declarado a comprobar.
	 * @return true si es obligatorio, sino false.
	 */
	boolean isObligatorioInmueble(Declarado declarado);

	/**
	 * Comprueba si hay múltiples importes anuales del declarado para la declaración de operaciones de alquiler y transmisión de inmuebles.
	 * @param declarado Declarado a comprobar.
	 * @return true si hay múltiples importes anuales.
	 */
	boolean isMultiplesImportesAnuales(Declarado declarado);

	/**
	 * Comprueba si es obligatorio informar los importes trimestrales para la clave indicada.
	 * @param clave Cadena de caracteres de la clave.
	 * @return true si es obligatorio informar los importes trimestrales.
	 */
	boolean isImportesTrimestralesObligatoriosDeclarante(String clave);

	/**
	 * Comprueba si es obligatorio informar los importes trimestrales del declarado para la declaración de operaciones de alquiler y transmisión de inmuebles.
	 * @param declarado Declarado a comprobar.
	 * @return true si es obligatorio informar los importes trimestrales.
	 */
	boolean isImportesTrimestralesObligatoriosDeclarado(Declarado declarado);

	/**
	 * Actualiza el importe del declarado.
	 * @param declarado Declarado.
	 */
	void actualizaImporte(Declarado declarado);

	/**
	 * Actualiza el importe del declarado para la declaración de operaciones de alquiler.
	 * @param declarado Declarado.
	 */
	void actualizaImporteArrendamientos(Declarado declarado);

	/**
	 * Actualiza el importe del declarado para la declaración de operaciones de transmisión.
	 */
	void actualizaImporteTransmisiones(Declarado declarado);

	/**
	 * Obtiene las iniciales de tratamiento en función del tipo de representación utilizada.
	 */
	String getTER();

	/**
	 * @return Formatos de importación disponibles.
	 */
	List<Item> getFormatosDisponibles();

	/**
	 * @param declaracion
	 * @return Totales por clave informados en la declaración.
	 * @throws ModeloComunException
	 */
	List<TotalClave> totalesClave(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Comprueba si el NIF de la declaración corresponde a una sociedad anónima o limitada.
	 *
	 * @param declaracion Declaracion a comprobar.
	 *
	 * @return True si el nif es de una sociedad anonima o limitada.
	 */
	boolean isNifCifSociedadAnonimaLimitada(Declaracion declaracion);

	/**
	 * @param declarado Declarado a comprobar.
	 *
	 * @return Si se indica el importe percibido en la transmisión del inmueble.
	 */
	boolean isClaveImportePercibidoTransmisionInmueble(Declarado declarado);

	/**
	 * Genera el registro de impresión de la declaración.
	 *
	 * @param declaracion Declaración que se va a procesar.
	 *
	 * @return Contenido básico de la declaración.
	 */
	String generarRegistroImpresion(Declaracion declaracion);

	/**
	 * Imprime el registro de exportación de forma adicional al oficial (si ese ser realiza).
	 *
	 * @param declaracion Declaración que se va a imprimir.
	 *
	 * @return Contenido adicional de la declaración.
	 */
	String generarRegistroImpresionAdicional(Declaracion declaracion);
}
