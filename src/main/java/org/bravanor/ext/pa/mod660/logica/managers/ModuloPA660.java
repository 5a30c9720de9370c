/*
 * Facade that gathers in one interface the operations spread over the other managers: storage,
 * creation, repartos, reductions, items, liquidation, printing, validation, ajuar, life insurance,
 * import/export and XML. Many methods repeat a sibling interface's signature, but several differ
 * in parameters or declared exceptions, so an implementation must adapt those calls rather than
 * forward them directly. Creation and item methods take no checked exceptions, while most storage
 * and validation methods declare ModeloComunException.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.DatosLiquidacion660;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Liquidacion650;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.ResumenBienesInteresado;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public interface ModuloPA660 {
	
	// GESTOR DECLARACIONES
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	/**
	 * Same String-to-Declaracion shape as GestorDeclaraciones660.leerDeclaracion.
	 */
	Declaracion leer(String nombreFichero) throws ModeloComunException;
	void guardar(Declaracion declaracion) throws ModeloComunException;
	void borrar(String nombreFichero) throws ModeloComunException;
	void borrarLogico(String nombreFichero)  throws ModeloComunException; // Borrado lógico
	Bien getActividadBienAfecto(Bien bienAfecto, List<Bien> listaBienes) throws ModeloComunException;
	List<Bien> getBienesInteresado(Interesado interesado, List<Bien> listaBienes) throws ModeloComunException;
	List<Bien> getBienesAfectosActividad(Bien bien, List<Bien> listaBienes, boolean incluirSinActividad) 
		throws ModeloComunException;
	void actualizaNifRepartosInteresado(String nifAnterior, String nifNuevo, List<Bien> listaBienes);
	void actualizaNombreRepartosInteresado(String nif, String nombre, List<Bien> listaBienes);
	
	// CREACION
	Declaracion crearNuevaDeclaracion();
	Interesado crearNuevoInteresado(String nif);
	Bien crearNuevoBien();
	Bien crearNuevoBien(Bien.GrupoBien grupoBien);
	Reparto crearNuevoReparto();
	DatosLiquidacion660 crearNuevosDatosLiquidacion660();
	Liquidacion650 crearNuevosDatosLiquidacion650();
	
	// BIENES
	int getNumeroBienesSegunGrupo(List<Bien> listaBienes,String grupoBien);
	
	// REPARTOS
	void repartoProporcionalTodosBienes(Declaracion declaracion);
	void eliminaRepartoTodosBienes(List<Bien> listaBienes);
	/**
	 * Builds Reparto objects from interesados alone, with no Bien involved.
	 * repartoIndividualPrefijado returns one Reparto for a single interesado.
	 */
	List<Reparto> repartoProporcional(List<Interesado> interesados);
	Reparto repartoIndividualPrefijado(Interesado interesado); 
	
	/**
	 * Returns a Number rather than a BigDecimal, so callers convert it before doing arithmetic.
	 */
	Number getValorReparto(Bien bien, Reparto reparto);
	/**
	 * Takes the interesado list plus three String codes and returns an int.
	 * getComputoDerechoUsoHabitacionReparto takes no arguments.
	 */
	int getComputoReparto(List<Interesado> listaInteresados, String forma, String titulo, String concepto);
	int getComputoDerechoUsoHabitacionReparto();
	
	// REDUCCIONES
	BigDecimal getPorcentajeReduccion(Reduccion reduccion);
	
	// ITEMS
	List<Item> getItemsConceptoReduccionGeneral();
	List<Item> getItemsConceptoReduccionAgraria();
	List<Item> getItemsConceptoReduccionForestal();
	String getItemConceptosReparto(Bien bien);
	String getItemTitulosSuscesorios(Bien bien);
	List<Item> leerItemsEpigrafesIae() throws ModeloComunException;
	
	// CALCULOS
	List<Bien> ordenarBienes(List<Bien> bienes);
	
	/**
	 * Both take the same asignacion String and return another String form of it.
	 */
	String getAsignacionPorcentaje(String asignacion);
	String getAsignacionFraccion(String asignacion);
	
	// LIQUIDACION
	void completarDatosLiquidacion660ConLiquidador650Interesado(Declaracion declaracion, Interesado interesado) throws ModeloComunException;
	void completarDatosLiquidaciones660ConLiquidador650(Declaracion declaracion) throws ModeloComunException;
	void actualizarDatosLiquidacion660Interesado(Interesado interesado) throws ModeloComunException;
	
	// IMPRESOR
	void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException, ModeloComunException;
	void anadirDescripciones(Interesado interesado) throws FileNotFoundException, ModeloComunException;
	void anadirDescripciones(Bien bien) throws FileNotFoundException, ModeloComunException;
	void anadirDescripciones(Reparto reparto, List<Interesado> interesados) throws FileNotFoundException;
	/**
	 * Takes the same arguments as Impresor660.imprimir but returns a boolean instead of bytes, and
	 * may also throw FileNotFoundException.
	 */
	boolean generaPresentacion(Declaracion declaracion, int idIdioma, boolean opcionesCodeByte, boolean codeByte, List<String> excepciones)
		throws ModeloComunException, FileNotFoundException;
	
	// VALIDACION
	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
	boolean isInteresadoValido(List<Interesado> interesado, Interesado interesadoActual, Interesado conyuge, 
		DatosPersonales datosPersonales, int tipoAccion, boolean esPeticionante) throws ModeloComunException;
	/**
	 * Not a one-to-one match with Validador660.isDatosLiquidacion660Validos. Here tipoAccion comes
	 * before the message strings, and the method adds mensajeAyuda and longVal with a facturable
	 * flag. There, mensajeCabecera comes first and a single liquidable flag follows tipoAccion.
	 */
	boolean isDatosLiquidacion660Validos(DatosLiquidacion660 datosLiquidacion660, String nif, int tipoAccion, 
		String mensajeCabecera, String mensajeAyuda, int longVal, boolean facturable) throws ModeloComunException;
	boolean isRepartoIndividualValido(Reparto reparto, List<Interesado> interesados, 
			int idIdioma, int tipoAccion, boolean incluyeBienes) 
		throws ModeloComunException;
	boolean isBienValido(Bien bien, List<Interesado> interesados, 
			int idIdioma, boolean validaUsufructosSucesivos, String tipo) 
		throws ModeloComunException; 
	/**
	 * Overload that takes the whole Declaracion instead of an interesado list and a String.
	 */
	boolean isBienValido(Declaracion declaracion, Bien bien, 
			int idIdioma, boolean validaUsufructosSucesivos) 
	throws ModeloComunException;
	
	boolean isUsufructosSucesivosValidos(Bien bien, int idIdioma, boolean perteneceDeclaracion);
	boolean isBienRepetido(List<Bien> bienes, Bien bienActual, String nif);
	/**
	 * The Accion comes from the JFrameModeloComun view class, so this check is tied to a UI action
	 * value.
	 */
	boolean isBienGrupoC1EnLista(List<Bien> listaBienes, Bien bien, JFrameModeloComun.Accion accion)
		throws ModeloComunException;
	boolean existenBienesRequierenAjuar(List<Bien> listaBienes);
	/**
	 * Has no tipoAccion, unlike Validador660.isCargaDeducibleValida, so an implementation must
	 * supply one itself.
	 */
	boolean isCargaDeducibleValida(Carga carga, int idIdioma, boolean mostrarMensajes) throws ModeloComunException;
	
	List<Item> getListaItemsInteresados(List<Interesado> listaInteresados);
	List<Item> leerBienesActividadesEmpresariales(List<Bien> listaBienes);
	/**
	 * Returns one list of ResumenBienesInteresado for a given interesado within a declaration.
	 */
	List<ResumenBienesInteresado> getResumenBienesInteresado(Declaracion declaracion, Interesado interesado) 
		throws ModeloComunException;
	Interesado getInteresadoReparto(String nif, List<Interesado> listaInteresados) throws ModeloComunException;
	void eliminaRepartosInteresado(String nif, List<Bien> listaBienes);
	void recalculaRepartosInteresado(Interesado interesado, Declaracion declaracion); // Actualiza los repartos que contienen al interesado
	String getNombreInteresado(List<Interesado> listaInteresados, String nif);
	Interesado obtenerInteresadoPorNif(List<Interesado> listaInteresados, String nif);
	
	/**
	 * getAjuar reads from the Declaracion. The two actualizarDatosAjuar methods act on the ajuar
	 * Bien itself.
	 */
	Bien getAjuar(Declaracion declaracion);
	void actualizarAjuarPorAccionBien(Declaracion declaracion);
	void actualizarDatosAjuar(Bien ajuar);
	void actualizarDatosAjuarCompleto(Bien ajuar);
	
	boolean existeSeguroVidaRegimenTransitorioBeneficiario(Declaracion declaracion, SeguroVida seguroVida);
	boolean existeSeguroVidaFechaDisposicionTransitoriaBeneficiario(Declaracion declaracion, String nifBeneficiario, boolean transitoria);
	boolean existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(Declaracion declaracion, String nifBeneficiario);
	void ajustarRegimenesBonificacionSeguroVidaSegunBien(Declaracion declaracion, Bien bien);
	void ajustarRegimenBonificacionGeneralSegurosVidaBeneficiario(Declaracion declaracion, String nifBeneficiario);
	
	boolean exportarDeclaraciones(File carpetaOrigen, File carpetaDestino) throws ModeloComunException;
	/**
	 * Declares ModeloComunException here, while GestorDeclaraciones660.getDirDeclaraciones
	 * declares none.
	 */
	File getDirDeclaraciones() throws ModeloComunException;
	String getNombreDir(File dir);
	ArrayList<String> importarDeclaraciones(File[] listaFicheros, List<DeclaracionResumida> lista);
	List<Item> getItemsTipoDocumentoBienAcumulacionDonaciones();
	
	// XML
	String generaXML(Declaracion declaracion, boolean todosInteresados) throws ModeloComunException;
	
	void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Both return void and declare no checked exception. cargarDatosFraccionamiento takes a
	 * public-employee flag and a Mensaje.
	 */
	void establecerInteresadoSaf(Interesado interesado);
	void cargarDatosFraccionamiento(boolean esEmpleadoPublico, Mensaje mensaje);
	String getItemFormasPago(Number numero);
	
	// TELEMÁTICA
	String obtenerXMLPresTelem660(Declaracion declaracion) throws ModeloComunException;
	/**
	 * Needs one interesado besides the declaration, unlike the 660 variant above.
	 */
	String obtenerXMLPresTelem650(Declaracion declaracion, Interesado interesado,String xml) 
			throws ModeloComunException;
}
