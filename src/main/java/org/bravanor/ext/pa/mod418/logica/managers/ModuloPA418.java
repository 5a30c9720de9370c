package org.bravanor.ext.pa.mod418.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;

/**
 * Interfaz que deber&aacute;n implementar las clases que se encarguen de la gesti&oacute;n de los modelos de PA
 *
 */
public interface ModuloPA418 {

	// 1) Accesores a objetos del modelo
	Declaracion crearNuevaDeclaracion();

	/**
	 * Factory methods hand out new model objects, so callers don't construct them directly.
	 */
	DatosEstadisticosActividad crearNuevoDatosEstadisticosActividad();

	OperacionesEjercicio crearNuevaOperacionesEjercicio();

	IgicDeducible crearNuevoIgicDeducible();

	// 2) Herramientas del modelo
	/**
	 * Encargado de generar el fichero de tipo presentaci&oacute;n (tipo P)
	 *
	 * @param declaracion
	 */
	boolean generaPresentacion(Declaracion declaracion, int copias)
			throws ModeloComunException;

	/**
	 * Devuelve el contenido del XML del modelo
	 *
	 * @param declaracion
	 */
	String generaXML(Declaracion declaracion, boolean recalcular)
			throws ModeloComunException;

	/**
	 * Actualiza los cuotas a devengar.
	 *
	 * @param igicDevengado
	 */
	void actualizarCuotasDevengadas(IgicDevengado igicDevengado);

	/**
	 * Actualiza una cuota devengada.
	 *
	 * @param cuotaDevengada
	 */
	void actualizarCuotaDevengada(BaseCuota cuotaDevengada);

	/**
	 * Encargado de actualizar todos los c&aacute;lculos de la declaraci&oacute;n.
	 *
	 * @param declaracion
	 */
	void actualizarCalculosDeclaracion(Declaracion declaracion);

	/**
	 * Actualiza totales de deducci&oacute;n.
	 *
	 * @param igicDeducible
	 */
	void actualizarSumaDeducciones(IgicDeducible igicDeducible);

	/**
	 * Actualiza totales de volumen de operaciones.
	 *
	 * @param operaciones
	 */
	void actualizarTotalVolumenOperaciones(OperacionesEjercicio operaciones);

	/**
	 * Valida la declaracion
	 *
	 * @param declaracion
	 */
	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Para saber si la prorrata es valida
	 *
	 * @param ae
	 */
	boolean isProrrataValida(DatosEstadisticosActividad ae);

	/**
	 * Para saber si instancia de datos estad&iacute;sticos por actividad es v&aacute;lida.
	 *
	 * @param ae
	 */
	boolean isDatosEstadisticosActividadValidos(DatosEstadisticosActividad ae);

	/**
	 * Para saber si instancia de deducci&oacute;n por actividad es v&aacute;lida.
	 *
	 * @param igicDeducibleActividad
	 */
	boolean isActividadRegimenesDeduccionDiferenciadosValida(IgicDeducible igicDeducibleActividad);

	/**
	 * Reads one stored declaration by its justificante.
	 */
	Declaracion leer(String just) throws ModeloComunException;

	List<Item> getCodigosCNAE();

	List<Item> leerFormasDePago(String sqlCuentas, String whereBancos);

	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Valida el numero de actividades en declaraciones para deducciones por actividad.
	 *
	 * @param numActividadesInformadas
	 */
	boolean isNumeroActividadesDeduccionValido(int numActividadesInformadas);

	/**
	 * Consulta las deducciones por actividad configuradas
	 *
	 * @param recc
	 */
	List<Item> getActividadesSegunClave(String recc);

	/**
	 * Two overloads: this one works on a whole declaration, the next on a single activity.
	 */
	void anadirDescripciones(Declaracion declaracion)
			throws ModeloComunException;

	void anadirDescripciones(DatosEstadisticosActividad dea)
			throws ModeloComunException;

	/**
	 * Saving a cloned declaration has its own entry point, separate from ordinary saving.
	 */
	void guardarDeclaracionClonada(Declaracion declaracion)
			throws ModeloComunException;

	/**
	 * Takes the recc value, the same key as getActividadesSegunClave.
	 */
	List<Item> leerActividades(String recc) throws ModeloComunException;

	/**
	 * These file operations have the same signatures as in GestorDeclaraciones.
	 */
	boolean exportarDeclaraciones(File desde, File hasta) throws ModeloComunException;

	File getDirDeclaraciones() throws ModeloComunException;

	String getNombreDir(File dir);

	ArrayList<String> importarDeclaraciones(File[] folders,List<DeclaracionResumida> declaracionesResumidas);
}
