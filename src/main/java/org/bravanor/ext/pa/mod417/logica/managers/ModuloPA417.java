/*
 * Gathers the model 417 operations a front end calls. These include factories for empty
 * declaration parts, XML and presentation generation, recalculation of derived amounts,
 * validations, reading declarations and lookup lists, and directory export and import. Several
 * members repeat signatures declared in GestorDeclaraciones, Impresor and Validador, namely leer,
 * leerResumenes, anadirDescripciones, isDeclaracionValida and the directory operations.
 */
package org.bravanor.ext.pa.mod417.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;

public interface ModuloPA417 {

	/** generales o funciones de soporte */

	Declaracion crearNuevaDeclaracion();

	DatosEstadisticosActividad crearNuevoDatosEstadisticosActividad();

	OperacionesEjercicio crearNuevaOperacionesEjercicio();

	IgicDeducible crearNuevoIgicDeducible();

	boolean generaPresentacion(Declaracion declaracion, int tipoPres) throws ModeloComunException;

	String generaXML(Declaracion declaracion, boolean individual) throws ModeloComunException;


	/** actualización de datos declaración complejos */

	void actualizarCuotasDevengadas(IgicDevengado igicDevengado);

	/**
	 * Works on a single base and quota pair, whereas actualizarCuotasDevengadas receives the whole
	 * accrued IGIC block.
	 */
	void actualizarCuotaDevengada(BaseCuota bcD);

	void actualizarCalculosDeclaracion(Declaracion declaracion);

	void actualizarSumaDeducciones(IgicDeducible igicDeducible);

	void actualizarTotalVolumenOperaciones(OperacionesEjercicio opEjercicio);


	/** validaciones específicas */

	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	boolean isProrrataValida(DatosEstadisticosActividad actividadProrrata);

	boolean isDatosEstadisticosActividadValidos(DatosEstadisticosActividad actividadEstadistica);

	/**
	 * Receives only a count, so the answer can depend on how many specific deduction activities
	 * there are but not on their contents.
	 */
	boolean isNumeroActividadesDeduccionValido(int numeroDatosDeducibleEspecifico);

	boolean isActividadRegimenesDeduccionDiferenciadosValida(IgicDeducible datosDeducible);


	/** operaciones con ficheros Declaracion */

	Declaracion leer(String justificante) throws ModeloComunException;

	List<Item> getCodigosCNAE();

	List<Item> leerFormasDePago(String modelo, String ejercicio);

	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	List<Item> getActividadesSegunClave(String clave);

	void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;

	void anadirDescripciones(DatosEstadisticosActividad datosEstadisticosActividad) throws ModeloComunException;

	void guardarDeclaracionClonada(Declaracion clon) throws ModeloComunException;


	/** Operaciones con directorios de declaraciones */

	/**
	 * Exporta a un directorio original todas las declaraciones del modelo y a;o actual
	 */
	boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;

	File getDirDeclaraciones() throws ModeloComunException;

	String getNombreDir(File dir);

	/**
	 * Same signature as importarDeclaraciones in GestorDeclaraciones: the files to import plus the
	 * existing summaries, returning strings.
	 */
	ArrayList<String> importarDeclaraciones(File[] ficheros,
			List<DeclaracionResumida> resumenes);


}
