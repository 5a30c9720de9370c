package org.bravanor.ext.pa.mod412.logica.managers;

import java.io.File;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/** Gestion de las Declaraciones del modelo 412 */
public interface ModuloPA412 {

	/** Recupera el tipo de impuesto */
	public String getImpuesto();
	/** Texto para la portada de la impresion de resultados */
	public String getTextoPortada();	

	/** Establece el directorio que contendrá los depósitos donde se cargan y se graban las declaraciones */
	public void setDirBase(File directorioBase);
	/** Devuelve el directorio de base del que cuelgan los depósitos de declaraciones */
	public File getDirBase();
	
	/** Recuperación de datos de la declaracion seleccionada */
	public Declaracion leer(String identificacion) throws ModeloComunException;
	/** Retorna la lista de resumenes de las declaraciones guardadas */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	/** Borra los datos sensibles de la declaracion seleccionada */
	public void borrar(String identificacion) throws ModeloComunException;
	
	/** Retorna la lista de Formas de Pago disponibles segun la Provincia y Municipio indicados (Municipio puede ser null) */
	public List<Item> leerFormasDePago(String provincia, String municipio, Number importeSolicitud) throws ModeloComunException; 
	
	/** Elimina el depósito actual de declaraciones */
	public boolean eliminarDirectorioModelo();
	
	/** Generacion del XML */
	public String generaXML(Declaracion declaracion, boolean cargarAdicional) throws ModeloComunException;	
	/** Generacion de la presentacion de la Declaracion seleccionada */
	public boolean generaPresentacion(Declaracion declaracion, int usuarioImpresion) throws ModeloComunException;
	
	/** Carga de los Items del tipo indicado para su uso en la clasificación y simulación de la declaración */
	public List<Item> leerItems(String tipologiaBusqueda) throws ModeloComunException;
	
	/** Retorna una Lista con los Items de Provincias activas */
	public List<Item> obtenerListaProvincias() throws ModeloComunException;
	/** Retorna una Lista con los Items de Municipios activos por provincia */
	public List<Item> obtenerListaMunicipios(String codigoProvincia) throws ModeloComunException;
	/** Retorna una Lista con los Items de Codigos Postales por municipio */
	public List<Item> obtenerListaCodigoPostal(String codigoMunicipio) throws ModeloComunException;

	/** Crea una nueva declaracion vacia */
	public Declaracion crearNuevaDeclaracion();
	
	/** Validacion del formulario de la Declaracion */
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
	/** Verifica si el NIF ingresado es valido */
	public boolean isNifValido(String nif);
	/** Verifica si la Forma de Pago y Presentacion elegidas son compatibles entre si */
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPagoId, String presentacionId);
	/** Verifica si el justificante elegido es valido */
	public boolean isJustificanteValido(String justificanteId);
	/** Verifica si el identificador de Provincia indicado está publicado en el Catálogo */
	public boolean isProvinciaValida(String idProvincia);
	/** Verifica si el identificador de Municipio indicado está publicado en el Catálogo */
	public boolean isMunicipioValido(String idMunicipio);

	/** Establece la fecha de calculo de los intereses de demora */
	public void establecerFechaInteresesDemora(Declaracion declaracion, boolean recalcular);	
	/** Actualizacion de los valores del resultado de la autoliquidacion */
	public void actualizarCalculosResultadoAutoliquidacion(Declaracion declaracion) throws ModeloComunException;

	/** Creacion de la lista vacia */
	List<Item> getListaVacia();
	/** Determina el importe devengado segun la cuota indicada */
	public void actualizarCuotaDevengada(BaseCuota cuota);

}
