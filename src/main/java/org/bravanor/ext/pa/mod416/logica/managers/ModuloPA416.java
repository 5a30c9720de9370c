/*
 * Declares one interface that groups storage, lookup lists, validation, printing, conversion and
 * export calls for model 416. Many of its members repeat signatures from GestorDeclaraciones,
 * Validador, Impresor and Importador, some with fewer parameters or a boolean result instead of
 * bytes. Its factory methods match the ObjectUtils builders by name. Location lookups narrow step
 * by step: provinces, then the municipalities of a province, then the postal codes of a
 * municipality.
 */
package org.bravanor.ext.pa.mod416.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface ModuloPA416 {

	public abstract File getDirBase();

	public abstract void setDirBase(File dirBase);

	public abstract Declaracion leer(String nombreFichero) throws ModeloComunException;

	public abstract List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	public abstract void borrar(String nombreFichero) throws ModeloComunException;
	
	/**
	 * leerItems and obtenerIndice are both keyed by a list-access name; obtenerIndice also takes
	 * an item id and returns an int position.
	 */
	public abstract List<Item> leerItems(String listaAcceso) throws ModeloComunException;
	
	public abstract int obtenerIndice(String listaAcceso, String id) throws ModeloComunException;

	public abstract List<Item> obtenerListaProvincias() throws ModeloComunException;
	
	public abstract List<Item> obtenerListaMunicipios(String provincia) throws ModeloComunException;

	public abstract List<Item> obtenerListaCodigoPostal(String municipio) throws ModeloComunException;
	
	/**
	 * Each notary call takes a reference Date along with either a location or a notary id.
	 */
	public List<Item> leerNotarios(Date fecha, String provincia, String municipio) throws ModeloComunException;
	
	public String getProvinciaNotario(Date fecha, String idNotario) throws ModeloComunException;
	
	public String getMunicipioNotario(Date fecha, String idNotario) throws ModeloComunException;
	
	/**
	 * Validador.actualizarItemsNotarios is void and throws ModeloComunException; this one instead
	 * reports its outcome as a boolean and declares no checked exception.
	 */
	public abstract boolean actualizarItemsNotarios();
	
	public abstract boolean actualizarFicheroNotarios();
	
	/**
	 * The no-argument overload pairs with the one that takes a declaration type, as the
	 * ObjectUtils.nuevaDeclaracion overloads do.
	 */
	public abstract Declaracion crearNuevaDeclaracion();
	
	public abstract Declaracion crearNuevaDeclaracion(String tipoDeclaracion);
	
	public abstract Presentacion crearNuevaPresentacion(String tipoPresentacion);
	
	public abstract Declarado crearNuevoDeclarado();
	
	public abstract String generaXML(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Takes an int tipo alongside the declaration and reports the outcome as a boolean.
	 */
	public abstract boolean generaPresentacion(Declaracion declaracion, int tipo) throws ModeloComunException;
	
	/**
	 * Same arguments as Impresor.imprimirDeclaradosPorDeclarante, but returns a boolean rather
	 * than the printed bytes.
	 */
	public abstract boolean imprimirDeclaradosPorDeclarante(Declaracion declaracion, List<String> cifsDeRepresentantes, boolean conDetalle) throws ModeloComunException;

	public abstract boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Narrower than Validador.isDeclaranteValido: it lacks the record identifier and
	 * complementary-declaration arguments.
	 */
	public abstract boolean isDeclaranteValido(Presentacion declarante, List<Presentacion> declarantes, String clavePlano, boolean primerRepresentante, boolean esSoloRepresentante) throws ModeloComunException;

	/**
	 * Lacks the record identifier, supplement type and copia216 arguments of the Validador
	 * version.
	 */
	public abstract boolean isDeclaradoValido(Declarado declarado, String clavePlano) throws ModeloComunException;

	public abstract boolean isTipoDeclaracionValido(String tipoDeclaracion);

	public abstract boolean isProvinciaValida(String provincia);

	public abstract boolean isMunicipioValido(String municipio);

	public abstract boolean isNifValido(String nif);

	public abstract boolean isNifValido(String nif, String provincia);

	public abstract boolean isJustificanteValido(String justificante);

	public abstract boolean isTipoPresentacionSegunEntidadDeclarantesValida(Declaracion declaracion,
			String tipoPresentacion);

	public abstract String getTER();

	public abstract List<Item> getListaVacia();

	public abstract boolean eliminarDirectorioModelo();

	public abstract File crearDirectorioDatosOAT() throws ModeloComunException;

	/**
	 * Recalculation comes in two forms: one declarant within a declaration, or all the declarants
	 * of a declaration.
	 */
	public abstract void recalculaResumenDeclaracionDeclarante(Declaracion declaracion, Presentacion declarante);
	
	public abstract void recalculaResumenDeclaracionDeclarantes(Declaracion declaracion);
	
	public abstract void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
	
	public abstract void anadirDescripciones(Presentacion presentacion) throws ModeloComunException;
	
	public abstract void anadirDescripciones(Declarado declarado) throws ModeloComunException;
	
	public abstract boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;
	
	public abstract File getDirDeclaraciones() throws ModeloComunException;
	
    public abstract String getNombreDir(File dirDelaraciones);

    public abstract ArrayList<String> importarDeclaraciones(File[] listaFicherosDeclaraciones, List<DeclaracionResumida> listaResumenes);
    
    public abstract String generarRegistroImpresion(Declaracion declaracion);
    
    public abstract String generarRegistroImpresionAdicional(Declaracion declaracion);
    
    /**
     * Both conversions between the individual and collective shapes return a Declaracion; the
     * collective-to-individual one also takes a NIF string.
     */
    public abstract Declaracion declaracionIndividualAColectiva(Declaracion declaracion);
    
    public abstract Declaracion declaracionColectivaAIndividual(String nifADeclarante, Declaracion declaracion);
    
    public abstract DatosDocumento crearNuevoDatosDocumento();
}
