package org.bravanor.ext.pa.mod653.logica.managers;

import java.io.FileNotFoundException;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.Liquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.Usufructo;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Constituye la FACHADA (&#171;FACADE&#187;) de alto nivel de la capa de lógica de la aplicación para la modelo 653. <br/> 
 */
public interface ModuloPA653{
	
	public abstract List<DeclaracionResumida> leerResumenes()throws ModeloComunException;
	
	public abstract Declaracion leer(String defunto) throws ModeloComunException;
	
	public abstract void guardar(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * The factory methods declare no checked exception.
	 */
	public abstract Declaracion crearNuevaDeclaracion();
	
	public abstract DatosLiquidacion653 crearNuevosDatosLiquidacion653();
	
	public abstract Liquidacion653 crearNuevaLiquidacion653();
	
	public abstract Bien crearNuevoBien();
	
	/**
	 * Overload that receives the asset group for the new asset.
	 */
	public abstract Bien crearNuevoBien(Bien.GrupoBien grupoBien);
	
	/**
	 * Unlike the Impresor653 overloads, this one declares only FileNotFoundException, so any
	 * ModeloComunException has to be handled inside the implementation.
	 */
	public abstract void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException;
	
	/**
	 * Same signature as in Completar653, apart from the parameter layout.
	 */
	public abstract void actualizarDatosLiquidacion653(Declaracion declaracion)throws ModeloComunException;
	
	public abstract String generaXML(Declaracion declaracion)throws ModeloComunException;
	
	/**
	 * Reports the outcome through the boolean but can also throw either exception.
	 */
	public abstract boolean generaPresentacion(Declaracion declaracion, int densidad) throws ModeloComunException, FileNotFoundException;
	
	public abstract boolean isDeclaracionValida(Declaracion declaracion)throws ModeloComunException;
	
	/**
	 * Determina si los datos del Bien son correctos según las reglas de validación para su inclusión en la declaración de la modelo 653.
	 * @param bien		Qué comprobar.
	 * @param isBienBase	Tipo de bien principal sobre el que se calcula la tarifa.
	 * @return			<code>true</code> si es correcto, <code>false</code> en caso contrario.
	 * @throws			ModeloComunException 
	 */
	public abstract boolean isBienValido(Bien bien, boolean isBienBase)throws ModeloComunException;
	
	/**
	 * Mirrors the method of the same name in Completar653.
	 */
	public abstract void completarDatosLiquidacion653(Declaracion declaracion)throws ModeloComunException;
	
	public abstract String getEtiquetaIdentificacionBien(Bien.GrupoBien grupoBien)throws ModeloComunException;
	
	/**
	 * Calcula la fecha fin del plazo para la consolidación correspondiente.
	 * @param fechaDefuncion
	 * @param datosUsufructo
	 * @throws ModeloComunException
	 */
	public abstract String getFechaFinPlazoPredeterminada(String fechaDefuncion, Usufructo datosUsufructo)throws ModeloComunException;
	
	/**
	 * Calcula la fecha fin del plazo para la consolidación correspondiente.
	 * @param fechaDefuncion
	 * @param datosUsufructo
	 * @param exacto		Si se desean los meses y días exactos.
	 * @throws ModeloComunException
	 */
	public abstract String getFechaFinPlazoPredeterminada(String fechaDefuncion, Usufructo datosUsufructo, boolean exacto)throws ModeloComunException;
	
	/**
	 * Returns the percentage as a String and declares no checked exception.
	 */
	public abstract String getPorcentajeUsufructo(Usufructo usufructo, int idTarifaRusticos);
	
	public abstract void cargarDatosFraccionamiento(boolean isFraccionado, Mensaje mensaje);
	
	/**
	 * Same contract as getItemFormasPago in GestorDeclaraciones653, but the parameter is named
	 * formasPago.
	 */
	public abstract String getItemFormasPago(Number formasPago);
}
