/*
 * Contract for storing declarations and navigating their contents: file-based read, write, delete,
 * import and export around a base directory, lookups of interesados, bienes, repartos and cargas
 * within lists the caller passes in, life-insurance checks, and XML or telematic text generation.
 * Most lookups take the lists they search as arguments rather than reading stored state. Many
 * lookups also declare ModeloComunException.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface GestorDeclaraciones660 {
	
	/**
	 * The base directory is state held by the implementation, and getDirBase returns what was last
	 * set. It should be set before the file-based methods that follow are used.
	 */
	void setDirBase(File dirBase);
	File getDirBase();
	
	// LECTURA/ESCRITURA
	void borrar(String filename) throws ModeloComunException;
	void borrarLogico(String filename) throws ModeloComunException;
	/**
	 * Returns lightweight DeclaracionResumida summaries. leerDeclaracion loads one full
	 * Declaracion by its file name.
	 */
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	Declaracion leerDeclaracion(String filename) throws ModeloComunException;
	void guardar(Declaracion declaracion) throws ModeloComunException;
	
	// ITEMS
	List<Item> getListaItemsInteresados(List<Interesado> listaInteresados);
	/**
	 * Searches the list passed in by NIF. This method returns only a name String, while
	 * obtenerInteresadoPorNif returns the Interesado itself. Neither declares a checked exception,
	 * unlike getInteresadoReparto.
	 */
	String getNombreInteresado(List<Interesado> listaInteresados, String nif);
	List<Item> leerBienesActividadesEmpresariales(List<Bien> bienes);
	List<Bien> getBienesInteresado(Interesado interesado, List<Bien> bienes) throws ModeloComunException;
	Interesado getInteresadoReparto(String nif, List<Interesado> listaInteresados) throws ModeloComunException;
	List<Reparto> getRepartosSeparadosInteresado(Bien bien, Interesado interesado) throws ModeloComunException;
	/**
	 * Same inputs as getRepartosSeparadosInteresado plus a Reparto.TipoReparto.
	 * getRepartoSeparadoTipo applies a TipoReparto to a single Reparto instead.
	 */
	List<Reparto> getRepartosSeparadosInteresadoPorTipo(Bien bien, Interesado interesado, Reparto.TipoReparto tipoReparto) 
			throws ModeloComunException;
	String getItemConceptosReparto(Bien bien);
	/**
	 * Overloaded for a single bien or a whole list of bienes. Both variants work for one
	 * interesado.
	 */
	List<Reparto> getRepartosInteresado(Bien bien, Interesado interesado) throws ModeloComunException;
	List<Reparto> getRepartosInteresado(List<Bien> listaBienes, Interesado interesado) throws ModeloComunException;
	Interesado obtenerInteresadoPorNif(List<Interesado> interesados, String nif);
	Reparto getRepartoSeparadoTipo(Reparto reparto, Reparto.TipoReparto tipoReparto) throws ModeloComunException;
	String getItemTitulosSucesorios(Bien bien);
	
	// Gestión de bienes
	void actualizaNifRepartosInteresado(String nifAnterior, String nifNuevo, List<Bien> listaBienes);
	void actualizaNombreRepartosInteresado(String nif, String nombre, List<Bien> listaBienes);
	void eliminaRepartosInteresado(String nif, List<Bien> listaBienes);
	List<Bien> getBienesAfectosActividad(Bien bienActividad, List<Bien> listaBienes, boolean incluirMismaActividad)
		throws ModeloComunException;
	Bien getActividadBienAfecto(Bien bien, List<Bien> listaBienes) throws ModeloComunException;
	List<Bien> getBienesPorGrupo(String grupo, List<Bien> listaBienes) throws ModeloComunException;
	/**
	 * One overload takes a single bien with a NIF, the other a whole list. Both return Bien lists,
	 * whereas getCargas returns Carga objects.
	 */
	List<Bien> getCargasComoBienes(Bien bien, String nif) throws ModeloComunException;
	List<Bien> getCargasComoBienes(List<Bien> listaBienes) throws ModeloComunException;
	List<Carga> getCargas(List<Bien> listaBienes) throws ModeloComunException;
	
	// Gestión de seguros de vida
	List<Interesado> getInteresadosBien(Declaracion declaracion, Bien bien) throws ModeloComunException;
	/**
	 * Each of these checks takes the whole Declaracion plus either a SeguroVida or a beneficiary
	 * NIF and returns a boolean without a checked exception. The two ajustar methods return void.
	 */
	boolean existeSeguroVidaRegimenTransitorioBeneficiario(Declaracion declaracion, SeguroVida seguroVida);
	boolean existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(Declaracion declaracion, String nifBeneficiario, boolean transitoria);
	boolean existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(Declaracion declaracion, String nifBeneficiario);
	void ajustarRegimenesBonificacionSeguroVidaSegunBien(Declaracion declaracion, Bien bien);
	void ajustarRegimenBonificacionGeneralSegurosVidaBeneficiario(Declaracion declaracion, String nifBeneficiario);
	
	// XML
	String getContenidoXMLNoCodificado(Declaracion declaracion);
	String getContenidoXMLCodificado(Declaracion declaracion) throws ModeloComunException;
	
	// Importar/Exportar Declaraciones
	boolean exportarDeclaraciones(File carpetaForigen, File carpetaDestino) throws ModeloComunException;
	/**
	 * Takes an array of files and the current summary list and returns an ArrayList of strings. It
	 * declares no checked exception, so failures can reach the caller only through that result or
	 * unchecked exceptions.
	 */
	ArrayList<String> importarDeclaraciones(File[] listaFicheros, List<DeclaracionResumida> lista);
	
	// Otros
	String getNombreDir(File dir);
	File getDirDeclaraciones(); // Devuelve el directorio de declaraciones del modulo
	boolean eliminarDirectorioModeloEjercicioActual();
	/**
	 * Builds one String from a declaration, a pdf string, one interesado and an xml string.
	 */
	String getContenidoTelematico(Declaracion declaracion, String pdf, Interesado interesado, String xml) throws ModeloComunException;
	String getItemFormasPago(Number numero);
	
	/**
	 * The 660 variant needs only the declaration. The 650 variant also needs one interesado and a
	 * tipo string, so it produces text per party.
	 */
	String obtenerXMLPresTelem660(Declaracion declaracion) throws ModeloComunException;
	String obtenerXMLPresTelem650(Declaracion declaracion, Interesado interesado, String tipo) throws ModeloComunException;
}
