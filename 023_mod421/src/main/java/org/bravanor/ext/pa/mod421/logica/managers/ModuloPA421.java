package org.bravanor.ext.pa.mod421.logica.managers;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

/**
 * Interface con las operaciones del modelo
 *
 */
public interface ModuloPA421 {

	/**
	 * @return Descripción del impuesto
	 */
	public String getImpuesto();

	/**
	 * @return Texto de la portada
	 */
	public String getTextoPortada();


	/**
	 * @return Directorio base de datos y de guardado de ficheros
	 */
	public File getDirBase();

	/**
	 * Counterpart of getDirBase. The shared implementation is first built with the working
	 * directory of the model that creates it.
	 */
	public void setDirBase(final File dirBase);

	/**
	 * Lee la declaración del modelo cuyo nombre coincide con el especificado,
	 * contenida en el fichero de datos del manager.
	 *
	 * @param nombreDatos
	 *            Nombre del fichero de datos desde el cual se carga la
	 *            declaración
	 * @return La declaración leída
	 *
	 * @throws ModeloComunException
	 */
	public Declaracion leer(String nombreDatos) throws ModeloComunException;

	/**
	 * Lee el contenido del archivo de resúmenes de declaraciones de modelos. Si
	 * no existe en el directorio de trabajo el fichero de resumenes se devuelve
	 * una lista vacía.
	 *
	 * @return la lista de todos los resuemenes de declaraciones de modelos en el
	 *         directorio de trabajo.
	 * @throws ModeloComunException
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Realiza el borrado físico de la declaración especificada.
	 *
	 * @param nombreDatos
	 *            Nombre del fichero de la declaración a borrar.
	 * @throws ModeloComunException
	 */
	public void borrar(String nombreDatos) throws ModeloComunException;

	/**
	 * Borra la declaración especificada del resumen de declaraciones
	 *
	 * @param nombreDatos
	 *            Nombre del fichero a borrar en la lista de resúmenes de
	 *            declaraciones.
	 * @throws ModeloComunException
	 */
	public void borrarLogico(String nombreDatos) throws ModeloComunException;

	/**
	 * Obtiene todos aquellos Item correspondientes a la tabla solicitada.<br>
	 * Las tablas posibles son:
	 * <ul>
	 * <li>PeriodosTrimestrales.txt</li>
	 * <li>FormasPago.txt</li>
	 * <li>TipoResultado.txt</li>
	 * <li>TipoSituacion.txt</li>
	 * <li>TipoPresentadorDeclaracion.txt</li>
	 * <li>SubtipoNormal.txt</li>
	 * <li>TipoEmitida.txt</li>
	 * </ul>
	 *
	 * @param nombreTabla
	 *            Nombre de la tabla con el listado de items.
	 * @return lista de items correspondientes a la tabla seleccionada.
	 * @throws ModeloComunException
	 */
	public List<Item> leerItems(String nombreTabla) throws ModeloComunException;

	/**
	 * Obtiene lista de epígrafes válidos según la fecha de inicio de la
	 * declaración.
	 *
	 * @param fechaInicioDeclaracion
	 *            con la fecha límite para el cálculo de la lista de
	 *            epígrafes.
	 * @return Lista de epígrafes.
	 * @throws ModeloComunException
	 */
	public List<Item> leerEpigrafes(Date fechaInicioDeclaracion) throws ModeloComunException;

	/**
	 * Obtiene el sector correspondiente a un epígrafe.
	 * <p>
	 * Las posibles tablas son:
	 * </p>
	 * <ul>
	 * <li>MaquinariaGranPotencia (Epígrafes 4010 y 4020).</li>
	 * <li>BuquesPesca (Epígrafes 4310 y 4321).</li>
	 * <li>BuquesTransporte (Epígrafes 4310 y 4721).</li>
	 * <li>GruasTorre (Epígrafe 4520).</li>
	 * <li>BuquesYates (Epígrafe 4610).</li>
	 * </ul>
	 *
	 * @param codigoEpigrafe
	 *            con el código de uno de los epígrafes que dispongan de
	 *            sector.
	 * @param fechaInicioDeclaracion
	 *            con la fecha límite para obtener el listado de sectores
	 * @return El sector correspondiente al epígrafe.
	 * @throws ModeloComunException
	 */
	public List<Item> leerSectorDelEpigrafe(String codigoEpigrafe, Date fechaInicioDeclaracion) throws ModeloComunException;

	/**
	 * Obtiene la tabla de módulos.
	 *
	 * @return la tabla de módulos.
	 * @throws ModeloComunException
	 * @see #getModulo(Epigrafe, int, Date)
	 */
	public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;

	/**
	 * Obtiene el módulo correspondiente a un epígrafe y un número de módulo, a
	 * partir de la lista de módulos del año de la declaración.<br>
	 *
	 * @param epigrafe
	 *            con el epigrafe para el cual se busca su correspondiente
	 *            módulo.
	 * @param ultimoModulo
	 *            con el número de módulo (1/2/3/./n).
	 * @param fechaInicioDeclaracion
	 *            desde la que se calcula el año de los módulos.
	 * @return el módulo correspondiente.
	 * @throws ModeloComunException
	 */
	public Epigrafe getModulo(Epigrafe epigrafe, int ultimoModulo, Date fechaInicioDeclaracion ) throws ModeloComunException;

	/**
	 * Obtiene lista de Item con los índices correctores
	 * según la fecha de inicio de la declaración.
	 *
	 * @param fechaInicioDeclaracion
	 *            con el año de la tabla de índices correctores.
	 * @return lista de Item con los índices correctores
	 * @throws ModeloComunException
	 */
	public List<Item> leerIndicesCorrectores(Date fechaInicioDeclaracion) throws ModeloComunException;

	/**
	 * @return Crea una declaración
	 */
	public Declaracion crearNuevaDeclaracion();

	/**
	 * Returns a fresh epigraph. cargarDeclaracion uses it to reset the epigraph editor on every
	 * load.
	 */
	public Epigrafe crearNuevoEpigrafe();

	/**
	 * Generar XML del modelo
	 *
	 * @param declaracion
	 *            ha presentar
	 * @param calcular
	 *            ¿calcular los valores de la declaración antes de
	 *            presentar?
	 * @return XML con la declaración leída
	 * @throws ModeloComunException
	 */
	public String generaXML(Declaracion declaracion, boolean calcular) throws ModeloComunException;

	/**
	 * {Acción 1 - Presentación Papel (J01)}<br>
	 * Genera PDF con la información de la declaración.<br>
	 * {Acción 2 - Presentación Telemática (J50)}<br>
	 * Genera PDF con q1 y otrpo asociado por si se presenta por la entidad colaboradora.
	 *
	 * @param declaracion
	 *            con la información necesaria para crear la declaración.
	 * @param tipoPresentacion
	 *            con la opción deseada 1 o 2.
	 * @return true si todo ha ido correcto, false en caso contrario.
	 */
	public boolean generaPresentacion(Declaracion declaracion, int tipoPresentacion) throws ModeloComunException;

	/**
	 * Valida la declaración.
	 *
	 * @param declaracion
	 *            a validar
	 * @return true si es válida, false si contiene errores
	 * @throws ModeloComunException
	 */
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Valida que la forma de pago introducida es adecuada para el tipo de
	 * presentación seleccionado.
	 *
	 * @param tipoPresentacion
	 *            de la declaración a validar.
	 * @param formaDePago
	 *            de la declaración que se quiere validar.
	 * @return true si es adecuada, false en caso contrario.
	 */
	public boolean isTipoPresentacionSegunFormaPagoValida(String tipoPresentacion, String formaDePago);

	/**
	 * Valida un epígrafe.
	 *
	 * @param epigrafeAValidar
	 *            a validar
	 * @param fechaInicioDeclaracion
	 *            fecha inicio del periodo a declarar
	 * @param accion
	 * @return true si es válido, false en otro caso.
	 */
	public boolean isEpigrafeValido(Epigrafe epigrafeAValidar, Date fechaInicioDeclaracion, String accion);

	/**
	 * Valida el campo cantidad a cuenta de #101 sección #1
	 *
	 * @param epigrafeAvalidar
	 *            con el epigrafe con los datos a validar.
	 * @return true si es válido, false en otro caso.
	 */
	public boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafeAvalidar);

	/**
	 * Valida el campo cuota soportada de #101 sección #1
	 *
	 * @param epigrafeAValidar
	 *            con els epigrafe con los datos a validar.
	 * @return true si es válido, false en otro caso.
	 */
	public boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafeAValidar);

	/**
	 * Valida el código de provincia.
	 *
	 * @param codigoProvincia
	 *            a validar
	 * @return true si es válido, false en otro caso.
	 */
	public boolean isProvinciaValida(String codigoProvincia);

	/**
	 * Valida el código de municipio.
	 *
	 * @param codigoMunicipio
	 *            a validar
	 * @return true si es válido, false en otro caso.
	 */
	public boolean isMunicipioValido(String codigoMunicipio);

	/**
	 * Válida si el NIF el correcto.
	 *
	 * @param nif
	 *            a validar
	 * @return true si es válido, false en otro caso.
	 */
	public boolean isNifValido(String nif);

	/**
	 * Válida el justificante.
	 *
	 * @param justificante
	 *            a validar
	 * @return true si es válido, false en otro caso.
	 */
	public boolean isJustificanteValido(String justificante);

	/**
	 * Obtiene el total de cuotas devengadas en un epígrafe y módulo
	 * determinados.
	 *
	 * @param epigrafe
	 *            con los datos necesarios.
	 * @param moduloSeleccionado
	 *            con el módulo seleccionado.
	 * @return BigDecimal con el valor correspondiente al total de cuotas
	 *         devengadas.
	 */
	public BigDecimal getTotalCuotasDevengadasEpigrafe(Epigrafe epigrafe, String moduloSeleccionado);

	/**
	 * Obtiene la cuota anual devengada por operaciones corrientes (R3).
	 *
	 * @param epigrafes con los epigrafes correspondientes.
	 * @return BigDecimal con la cuota anual devengada por operaciones
	 *         corrientes.
	 */
	public BigDecimal getCuotaAnualDevengadaOperacionesCorrientesCalculada(List<Epigrafe> epigrafes);

	/**
	 * Obtiene la cantidad a cuenta de datos base provisionales (R6).
	 *
	 * @param epigrafes con los epigrafes correspondientes.
	 * @return BigDecimal con l cantidad a cuenta de datos base provisionales.
	 */
	public BigDecimal getCantidadACuentaDatosBaseProvisionalesCalculada(List<Epigrafe> epigrafes);

	/**
	 * Obtiene la cuota soportada en operaciones corrientes (R7).
	 *
	 * @param epigrafes con los epigrafes correspondientes.
	 * @return BigDecimal con la cuota soportada en operaciones corrientes.
	 */
	public BigDecimal getCuotasSoportadasOperacionesCorrientesCalculada(List<Epigrafe> epigrafes);

	/**
	 * Obtiene la cuota anual derivada del régimen simplificado (R8).
	 *
	 * @param epigrafes con los epigrafes correspondientes.
	 * @return BigDecimal con la cuota anual derivada del régimen simplificado.
	 */
	public BigDecimal getCuotaAnualDerivadaRegimenSimplificadoCalculada(List<Epigrafe> epigrafes);

	/**
	 * Obtiene el valor de la casilla R9 (diferencia).
	 *
	 * @param declaracion  de la que se quiere obtener el dato.
	 * @return BigDecimal con el valor de la casilla.
	 */
	public BigDecimal getDiferenciaCalculada(Declaracion declaracion);

	/**
	 * Obtiene el valor de la casilla R10 (resultado autoliquidación).
	 *
	 * @param declaracion  de la que se quiere obtener el dato.
	 * @return BigDecimal con el valor de la casilla.
	 */
	public BigDecimal getResultadoAutoliquidacionCalculado(Declaracion declaracion);
	/**
	 * Obtiene el valor de la casilla cantidad a cuenta trimestres anteriores (R101).
	 *
	 * @param declaracion  de la que se quiere obtener el dato.
	 * @return BigDecimal con el valor de la casilla.
	 */

	public BigDecimal getCantidadACuentaTrimestralesAnterioresCalculada(Declaracion declaracion);

	/**
	 * Obtiene la cuota resultante del trimestre para un epígrafe.
	 *
	 * @param epigrafe  de la que se quiere obtener el dato.
	 * @param fechaInicioDeclaracion
	 * @return BigDecimal con la cuota resultante.
	 */
	public BigDecimal getCuotaResultanteTrimestreCalculada(Epigrafe epigrafe, Date fechaInicioDeclaracion);

	/**
	 * Obtiene la cuota resultante del último trimestre para un epígrafe.
	 *
	 * @param epigrafe  de la que se quiere obtener el dato.
	 * @return BigDecimal con la cuota resultante.
	 */
	public BigDecimal getCuotaResultanteUltimoTrimestreCalculada(Epigrafe epigrafe, Date fechaInicioDeclaracion);

	/**
	 * Efectúa el cálculo de los valores R3, R6, R7, R8, R9 y R10 de la declaración.
	 * <ul>
	 * <li>R3 = Cuotas devengadas del mismo periodo.
	 * <li>R6 = Cantidad a cuenta datos base provisionales.
	 * <li>R7 = Cuota soportada por operaciones corrientes.
	 * <li>R8 = Cuota Anual derivada del régimen simplificado.
	 * <li>R9 = Diferencia calculada (R7-R8).
	 * <li>R10 = Resultado autoliquidación calculado (R3-R6-R7).
	 * </ul>
	 *
	 * @param declaracion  de la que se quieren obtener los datos.
	 */
	public void actualizarCalculosDeclaracion(Declaracion declaracion);

	/**
	 * Actualiza los trimestres para asignarles las cuotas resultantes del
	 * trimestre.
	 *
	 * @param declaracion
	 */
	public void actualizarCuotasResultantesTrimestre(Declaracion declaracion);

	/**
	 * Actualiza los epígrafes de la lista, rellenando los módulos y calculando las cuotas resultantes del último trimestre.
	 *
	 * @param declaracion
	 */
	public void completarModulosEpigrafes(Declaracion declaracion);

	/**
	 * Método para limpiar las casillas de los trimestres de todos los epigrafes
	 * @param declaracion
	 */
	public void limpiarCasillasEpigrafeTrimestre(Declaracion declaracion);

	/**
	 * @return el valor del último periodo del modelo: 4T.
	 */
	public String getUltimoPeriodo();

	/**
	 * Realiza el borrado del directorio de la entidad.
	 *
	 * @return true si se ha realizado el borrado, false en caso contrario.
	 */
	public boolean eliminarDirectorioModelo();

	/**
	 * Recupera de la base de datos la lista de las provincias
	 * @return La tabla de mapeo entre código de provincia (key) y nombre de la provincia (value).
	 * @throws ModeloComunException
	 */
	public List<Item>  obtenerListaProvincias() throws ModeloComunException ;

	/**
	 * Recupera de la base de datos la lista de municipios pertenecientes a la provincia.
	 * @param provincia - Código de provincia.
	 * @return La tabla de mapeo entre código de municipio (key) y la tupla formada por código de provincia y nombre del municipio (value).
	 * @throws ModeloComunException
	 */
	public List<Item> obtenerListaMunicipios(String provincia) throws ModeloComunException ;

	/**
	 * Recupera de la base de datos la lista de códigos postales pertenecientes al municipio.
	 * @param municipio - Código de municipio.
	 * @return La tabla de mapeo entre código postal (key) y el nombre de la población asociada al código postal (value).
	 * @throws ModeloComunException
	 */
	public List<Item> obtenerListaCodigoPostal(String municipio) throws ModeloComunException ;

}
