package org.bravanor.ext.pa.igic.comun.logica.managers;

import java.io.File;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Interface del módulo del modelo. Centraliza todos los accesos a la información,
 * excepto el almacenamiento local.
 *
 *
 */
public interface IGICModuloPA {
	/**
	 * Values for the opcion argument of generaPresentacion. They must match the OPCION constants
	 * in IGICModuloMI.
	 */
	public static final int OPCION_BORRADOR = 1;
	public static final int OPCION_OFICIAL_IMPRESO = 2;
	public static final int OPCION_TELEMATICA = 3;
	public static final int OPCION_TELEMATICA_Y_COPIA = 4;

	/**
	 * Same codes as ConstantesSeccionesModelo, so change both together.
	 */
	public static final String SECCION_ADMINISTRACION = "00";
	public static final String SECCION_PERIODO_DECLARACION = "01";
    public static final String SECCION_DATOS_IDENTIFICATIVOS = "02";
	public static final String SECCION_AUTOLIQUIDACION = "03";
	public static final String SECCION_TIPO_RESULTADO = "04";
	/**
	 * Only this interface defines this section code. ConstantesSeccionesModelo does not have it.
	 */
	public static final String SECCION_MISCELANEA = "99";

	public String getModelo ();
	public String getEjercicio ();

	/**
	 * @return el número de versión del programa.
	 */
	public String getVersion ();
	public String getImpuesto ();

	/**
	 * @return el periodo de la declaración.
	 */
	public int getPeriodo();
	
	/**
	 * @return dice si se permite o no la devolución por periodo en este modelo.
	 */
	public boolean isPermitirDevolucionPorPeriodo();
	
	public String[] getNombreImagen ();
	public String[] getEncabezados ();

	/**
	 * Localiza el directorio de trabajo para el modelo.
	 */
	public File getDirectorioBase();

	/*
	 * Lee una declaración a partir del identificador de la misma.
	 */
	public Declaracion leer(String identificador) throws ModeloComunException;

	/**
	 * Lee todas las declaraciones resumidas, sin cargar los registros
	 * detalle en memoria.
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Genera el XML correspondiente al modelo con los datos de la declaración.
	 * Si la opción es filtrada (true), se usa para grabación local y sólo se
	 * incluyen las casillas con valor distinto al valor por defecto (cadena
	 * vacía). En otro caso, se incorporan todas las casillas.
	 */
	public String generaXML(Declaracion declaracion, boolean filtrar)
			throws ModeloComunException;

	/**
	 * Genera la presentación del modelo con los datos de la declaración.
	 *
	 * @param declaracion
	 *            La declaración origen de los datos.
	 * @param opcion
	 *            Selector de acción.
	 *
	 * @return false si se producen errores.
	 */
	public boolean generaPresentacion(Declaracion declaracion, int opcion)
			throws ModeloComunException;

	/**
	 * Crea una nueva declaración, a partir de la plantilla de valores por defecto.
	 */
	public Declaracion crearNuevaDeclaracion();

	/**
	 * Genera el registro de impresión de la declaración.
	 */
	public String generarRegistroImpresion(Declaracion declaracion);

	/**
	 * Actualiza los valores de las casillas calculadas.
	 */
	public void actualizarCalculosDeclaracion(Declaracion declaracion);


	/**
	 * Procesa las declaraciones y valida cada una de ellas a través del
	 * validador.
	 */
	public boolean isDeclaracionValida (Declaracion declaracion) throws ModeloComunException;
	
	public void actualizarCuotasDevengadas(Declaracion declaracion);
	
	/**
	 * Tells whether the self-assessment section holds data. The flag decides whether calculated
	 * boxes also count as data.
	 */
	public boolean existenDatosAutoliquidacion(Declaracion declaracion, boolean moduloImpresion);
	
	/**
	 * Each of these tells whether a property id belongs to one of the numbered field groups of the
	 * declaration.
	 */
	public boolean esCampoInstanciaBaseImponible (String propertyId);
	public boolean esCampoInstanciaTipoGravamen (String propertyId);
	public boolean esCampoInstanciaCuotaDevengada (String propertyId);
	public boolean esCampoInstanciaIgicDeducible (String propertyId);

	/*
	 * Devuelve el DEC. Será útil cuando se necesite comparar el DEC de entrada
	 * con el de salida cuando se ha producido una exportación o una
	 * generación/recepción de datos de otro modelo conocido.
	 */
	public String getDEC();

	/*
	 * Devuelve el array con el impreso. Será útil cuando se necesite comparar
	 * el array de entrada con el de salida cuando la validación de la
	 * presentación resida en la propia aplicación (y no se pueda hacer una
	 * presentación preliminar en la AEAT).
	 */
	public byte[] getImpreso();

	/**
	 * @return verdadero si en la lista hay algún mensaje de error.
	 */
	public boolean contieneErrores(List<Mensaje> mensajes);

	/**
	 * @return la lista de mensajes de error.
	 */
	public List<Mensaje> getMensajes();

	/**
	 * @return una lista vacía de items.
	 */
	public List<Item> getListaVacia();
	
	/**
	 * Removes the working directory of this model and returns whether that succeeded.
	 */
	public boolean eliminarDirectorioModelo ();
	
	/**
	 * 
	 * @param item código de la lista de items de formas de pago
	 * @param modelo código del modelo de la declaración
	 * @return lista de formas de pago aplicables en la declaración sin incluir formas erroneas
	 */
	public List<Item> leerFormasDePago(String item,String modelo);
	
}
