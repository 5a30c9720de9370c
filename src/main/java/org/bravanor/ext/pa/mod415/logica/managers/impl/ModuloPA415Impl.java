/*
 * Connects the presentation engine to four collaborators for this tax model: an importer, a
 * validator, a printer and a declaration manager. The constructor hands one importer instance to
 * the printer and the manager, and all of them read items through the inherited
 * getLectorItemsWrapper(). Most methods delegate directly; the validation and import wrappers also
 * copy the collaborator's messages into the inherited mensajes field after a normal return.
 * generaPresentacion validates unless the option is a draft, prints, and then produces either DEC
 * or TER content and saves the declaration, leaving impreso, strTER and dec for later getters.
 */
package org.bravanor.ext.pa.mod415.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;
import org.bravanor.ext.pa.mod415.logica.dto.item.Items415;
import org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod415.logica.managers.Importador;
import org.bravanor.ext.pa.mod415.logica.managers.Impresor;
import org.bravanor.ext.pa.mod415.logica.managers.ModuloPA415;
import org.bravanor.ext.pa.mod415.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod415.logica.managers.Validador;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;

/**
 * Clase usada por el motor de presentacion para cargar el resto de clases. 
 *
 */
public class ModuloPA415Impl extends ModuloPAComun implements ModuloPA415 {
	
	/**
	 * Saving, reading, deleting, listing summaries and building DEC content all go through this
	 * manager. setDirBase and getDirBase forward to it, so replacing it through the setter also
	 * changes the base directory that callers see.
	 */
	GestorDeclaraciones gestorDeclaraciones = null;
	
	/**
	 * The constructor gives this same instance to the printer and the manager. setImportador
	 * changes only this field; the printer and manager keep the instance they were given.
	 */
	Importador importador = null;
	
	Validador validador = null;
	
	Impresor impresor = null;	
	
	/**
	 * Holds the TER text from the latest non-draft generaPresentacion. An option 4 run sets it to
	 * null, and a draft run leaves it unchanged.
	 */
	private String	strTER=null;
	
	/**
	 * Constructor que carga el resto de clases involucradas
	 */
	public ModuloPA415Impl(File directorioTrabajo) {
		// Every collaborator below takes getLectorItemsWrapper() as it stands after super().
		// Unlike ModuloMI415Impl, this constructor creates no reader of its own.
		super();
		// These locals shadow the fields of the same name. The fields are only filled through the
		// setter calls.
		ImportadorImpl importador = new ImportadorImpl();
		importador.setLectorItems(getLectorItemsWrapper());
		setImportador(importador);
		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		setValidador(validador);
		ImpresorImpl impresor = new ImpresorImpl();
		impresor.setImportador(importador);
		impresor.setLectorItems(getLectorItemsWrapper());
		impresor.setGeneradorJustificantes(new GeneradorJustificantesImpl());		
		setImpresor(impresor);		
		GestorDeclaracionesImpl gestorDeclaraciones=new GestorDeclaracionesImpl();
		gestorDeclaraciones.setLector(getLectorItemsWrapper());
		gestorDeclaraciones.setImportador(importador);
		// With a null working directory no base directory is passed on, so the manager keeps its
		// own until setDirBase is called.
		if ((directorioTrabajo!=null)) {
			gestorDeclaraciones.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestorDeclaraciones);
	}
	
	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) {
		this.gestorDeclaraciones = gestorFicheros;
	}

	public Importador getImportador() {
		return importador;
	}

	public void setImportador(Importador importador) {
		this.importador = importador;
	}

	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}

	public Impresor getImpresor() {
		return impresor;
	}

	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}

	/**
	 * Establece el directorio base
	 */
	@Override
	public void setDirBase(File f) {
		gestorDeclaraciones.setDirBase(f);
	}

	/**
	 * Devuelve el directorio base
	 */
	@Override
	public File getDirBase() {
		return gestorDeclaraciones.getDirBase();
	}
	
	/**
	 * Borra el directorio con el modelo del ejercicio actual
	 */
	@Override
	public boolean eliminarDirectorioModelo() {
		return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
	}

	/**
	 * Creación de una nueva declaración.
	 */
	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}

	/**
	 * Creación de una nueva presentación.
	 */
	@Override
	public Declaracion crearNuevaPresentacion() {
		return ObjectUtils.nuevaPresentacion();
	}

	/**
	 * Creación de un nuevo declarado.
	 */
	@Override
	public Declarado crearNuevoDeclarado() {
		return ObjectUtils.nuevoDeclarado();
	}
	
	/**
	 * Creación de un nuevo inmueble.
	 */
	@Override
	public Inmueble crearNuevoInmueble() {
		return ObjectUtils.nuevoInmueble();
	}
	
	/**
	 * Importar una declaración desde contenido.
	 */
	@Override
	public Declaracion importar(String contenido) throws ModeloComunException {
		return importador.importar(contenido);
	}

	/**
	 * Validación de una declaración.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion)throws ModeloComunException {
		// The second argument is false here, whereas the first validation in
		// ModuloMI415Impl.generaModelo passes true.
		boolean resultado = validador.isDeclaracionValida(declaracion, false);
		// Messages are copied whether validation passes or fails, replacing any earlier ones. If
		// the validator throws, the old messages stay.
		mensajes = validador.getMensajes();
		return resultado;
	}

	@Override
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)	throws ModeloComunException {
		// A draft skips validation, so even an invalid declaration can be printed as a draft.
		// Every other option must pass isDeclaracionValida, which also refreshes mensajes.
		if (opcionImpresion!=Impresor.OPCION_BORRADOR) {
			if (!isDeclaracionValida(declaracion)) {
				return false;
			}
		}
		// Printing comes before content generation and saving. If the printer throws, nothing is
		// saved and the previous impreso, strTER and dec are left untouched.
		byte[] impreso = impresor.imprimir(declaracion, false, opcionImpresion);
		if (opcionImpresion==Impresor.OPCION_BORRADOR) {
			// Impresión interactiva => volcar el contenido impreso a impreso de la clase y salir.
			this.impreso = impreso;
			return true;
		}
		else {
			// Impresión automática ó contenido telemático => volcar lo que toque 
			// y guarda la declaración, ya que es válida y ha sido impresa.
			// Para contenido telemático => genera también el .ter
			// Especial para opción 4 (DEC)
			String strTER = null;	String strDEC = null;
			// Both outputs are assigned on every non-draft run, so nothing stale survives. For
			// example, option 4 sets dec and leaves strTER null, while any other non-draft option
			// sets strTER and leaves dec null.
			if (opcionImpresion==4) { // DEC
				strDEC = this.getGestorDeclaraciones().getContenidoTelematico(declaracion, false);
			} else {
				// TER normal
				strTER = importador.generarContenido(declaracion);
			}
			// Saving happens only after the content has been generated. If guardar throws, the
			// three result fields keep their values from the previous call.
			gestorDeclaraciones.guardar(declaracion);
			this.impreso = impreso;
			this.strTER = strTER;
			this.dec = strDEC;
			return true;
		}
	}
	
	@Override
	public boolean isDeclaradoValido(Declarado declarado, String nifDeclarante)	throws ModeloComunException {
		boolean resultado = validador.isDeclaradoValido(declarado,nifDeclarante);
		// The messages are replaced only when the validator returns normally.
		mensajes = validador.getMensajes();
		return resultado;
	}

	@Override
	public boolean isInmuebleValido(Inmueble inmueble) throws ModeloComunException {
		boolean resultado = validador.isInmuebleValido(inmueble);
		mensajes = validador.getMensajes();
		return resultado;
	}

	@Override
	public boolean isDniValido(String dniNie) {
		return validador.isDniValido(dniNie);
	}

	@Override
	public boolean isJustificanteValido(String justificante) {
		return validador.isJustificanteValido(justificante);
	}

	@Override
	public boolean guardar(Declaracion dec) throws ModeloComunException {
		// This method only ever returns true; any failure reaches the caller as an exception from
		// the manager.
		gestorDeclaraciones.guardar(dec);
		return true;
	}
	
	@Override
	public void guardar(Object declaracion) {
	}

	
	/**
	 * Devuelve el código del modelo.
	 */
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	/**
	 * Devuelve el ejercicio.
	 */
	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	@Override
	public void borrar(String identificadorDeclaracion) throws ModeloComunException {
		getGestorDeclaraciones().borrar(identificadorDeclaracion);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}

	@Override
	public Declaracion leer(String identificadorDeclaracion) throws ModeloComunException {
		return getGestorDeclaraciones().leer(identificadorDeclaracion);
	}
	
    @Override
    public Declaracion leerDeclaracionEjerciciosAnteriores(File fichero) throws ModeloComunException{
    	Declaracion declaracion = null;
    	// When obtenerDEC returns null, the method returns null without checking the exercise.
    	DEC dec = getGestorDeclaraciones().obtenerDEC(fichero);
    	if (dec!=null) {
    		// The year check comes before conversion, so a file with an unaccepted year is
    		// rejected with a message that quotes the year it held.
    		if (!this.isEjercicioImportarDeclaracionValido(dec.getANY())) {
    			throw new ModeloComunException("Declaración con ejercicio <b>"+dec.getANY()+"</b>, no válido para importar.");
    		} else {
    			declaracion = getGestorDeclaraciones().obtenerDeclaracion(dec);
    			// The converted declaration has its exercise overwritten with the current one,
    			// replacing the year read from the file.
    			if (declaracion!=null) {
    				// Se asigna el ejercicio actual a la declaración importada
    				declaracion.setEjercicio(Configuracion.EJERCICIO);
    			}
    		}
    	}
    	return declaracion;
	}
    
   /**
    * Accepts 2014 up to and excluding 2024. For example, "2023" is accepted, while "2024", "2013",
    * "abc", empty and null are all rejected.
    */
   private boolean isEjercicioImportarDeclaracionValido(String ejercicio) {
	  if (StringUtils.isNotEmpty(ejercicio)) { 
		  try {
			  int i = Integer.parseInt(ejercicio);
			  // Configuracion.EJERCICIO is parsed on every call, inside the same try block. If
			  // that constant were not numeric, the catch would reject every input.
			  if (Configuracion.EJERCICIO_ANTERIOR_LIMITE_IMPORTACION <= i && i < Integer.parseInt(Configuracion.EJERCICIO)) return true;
			  return false;
		  } catch(NumberFormatException e) {
			  return false;
		  }
	  } else {
		  return false;
	  }
   }
   
    @Override
	public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
        return false;
    }
	
	@Override
	public String getTER() {
		// Returns null until a non-draft, non-4 generaPresentacion has succeeded, and null again
		// after an option 4 run.
		return this.strTER;
	}
	
	@Override
	public void actualizaImporte(Declarado ddo) {
		BigDecimal i=null;
		// Builds the yearly total from the four quarterly amounts. The casts mean a quarter
		// holding a value that is not a BigDecimal throws ClassCastException before suma runs. The
		// two methods that follow do the same for leases and transfers.
		i = ObjectUtils.suma((BigDecimal) ddo.getImporte1T(), 
				             (BigDecimal) ddo.getImporte2T(), 
				             (BigDecimal) ddo.getImporte3T(), 
				             (BigDecimal) ddo.getImporte4T());
		ddo.setImporteTotalOperaciones(i);
	}

	@Override
	public void actualizaImporteArrendamientos(Declarado ddo) {
		BigDecimal i=null;
		i = ObjectUtils.suma((BigDecimal) ddo.getImporteArrendamientos1T(), 
				             (BigDecimal) ddo.getImporteArrendamientos2T(), 
				             (BigDecimal) ddo.getImporteArrendamientos3T(), 
				             (BigDecimal) ddo.getImporteArrendamientos4T());
		ddo.setImporteArrendamientos(i);
	}

	@Override
	public void actualizaImporteTransmisiones(Declarado ddo) {
		BigDecimal i=null;
		i = ObjectUtils.suma((BigDecimal) ddo.getImporteTransmisiones1T(), 
				             (BigDecimal) ddo.getImporteTransmisiones2T(), 
				             (BigDecimal) ddo.getImporteTransmisiones3T(), 
				             (BigDecimal) ddo.getImporteTransmisiones4T());
		ddo.setImporteTransmisiones(i);
	}

	@Override
	public List<Item> getFormatosDisponibles() {
		return this.importador.getFormatosDisponibles();
	}

	@Override
	public List<Declaracion> importarDeclaraciones(String contenido, String formato) throws ModeloComunException {
		// mensajes is updated only when the import returns normally. If it throws, the messages
		// from an earlier call remain.
		List<Declaracion> resultado = importador.importarDeclaraciones(contenido,formato);
		mensajes=importador.getMensajes();
		return resultado;
	}

	@Override
	public Declaracion importar(String contenido, String formato) throws ModeloComunException {
		// This local dec shadows the inherited dec field, which the method leaves unchanged.
		Declaracion dec = importador.importar(contenido, formato);
		mensajes=importador.getMensajes();
		return dec;
	}

	@Override
	public boolean isObligatorioInmueble(Declarado ddo) {
		return this.validador.isObligatorioInmueble(ddo);
	}

	@Override
	public List<TotalClave> totalesClave(Declaracion declaracion)	throws ModeloComunException {
		try {
			// Reads the key items and then computes the totals from them. Any ModeloComunException
			// from either step is replaced by a generic one, and the original message is lost.
			return ObjectUtils.totalesClave(getLectorItemsWrapper().leeItems(Items415.ITEM_CLAVES), declaracion);
		} catch (ModeloComunException mce) {
			throw new ModeloComunException("No se han podido obtener los totales");
		}
	}

	@Override
	public void imprimirDeclarados(List<Declarado> declarados, String codigoAdministracion) throws ModeloComunException {
		// This overwrites impreso, the same field generaPresentacion fills, so whichever print ran
		// last is what the caller will read.
		this.impreso = this.impresor.imprimirDeclarados(declarados, codigoAdministracion);
	}
	
	@Override
	public void imprimirInmuebles(List<Inmueble> inmuebles, String codigoAdministracion) throws ModeloComunException{
		// Like imprimirDeclarados, this replaces impreso with the property listing.
		this.impreso = this.impresor.imprimirInmuebles(inmuebles, codigoAdministracion);		
	}

	@Override
	public boolean isMultiplesImportesAnuales(Declarado declarado) {
		return this.validador.isMultiplesImportesAnuales(declarado);
	}

	@Override
	public boolean isImportesTrimestralesObligatoriosDeclarante(String nifDeclarante) {
		return this.validador.isImportesTrimestralesObligatoriosDeclarante(nifDeclarante);
	}

	@Override
	public boolean isImportesTrimestralesObligatoriosDeclarado(Declarado declarado) {
		return this.validador.isImportesTrimestralesObligatoriosDeclarado(declarado);
	}

	@Override
	public boolean isClaveImportePercibidoTransmisionInmueble(Declarado declarado) {
		return this.getValidador().isClaveImportePercibidoTransmisionInmueble(declarado);
	}
	
	@Override
	public boolean isNifCifSociedadAnonimaLimitada(Declaracion declaracion) {
		return this.getValidador().isNifCifSociedadAnonimaLimitada(declaracion);
	}
	
	@Override
	public String generarRegistroImpresion(Declaracion declaracion) {
		return this.getImportador().generarRegistroImpresion(declaracion);
	}
	
	@Override
	public String generarRegistroImpresionAdicional(Declaracion declaracion) {
		return this.getImportador().generarRegistroImpresionAdicional(declaracion);
	}

	// Metodos para Fraccionamiento
	@Override
	public boolean isNifValido(String nif) {
		return false;
	}

	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
		return false;
	}

	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
		return false;
	}
	
	@Override
	public boolean isFraccionamientoSAFValido() {
		return false;
	}
	
	@Override
	public Fraccionamiento generaFraccionamientoSAF() {	
		return null;
	}	
	
	@Override
	public List<Mensaje> getMensajesFraccionamientoSAF() {
		return null;
	}	
	
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {
		
	}
	
	@Override
	public void crearNuevoFormularioFraccionamiento(String modelo,ArrayList<Image> escudo) {
	}
	
	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo) {
	}
	
	@Override
	public void mostrarFormularioFraccionamiento(boolean visible) {
	}
	
	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {
	}
	
	@Override
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) {
	}

	@Override
	public void cargarDatosFraccionamiento(boolean reinicializaFechaExclusion, Mensaje mensaje) {
	}
	
}
