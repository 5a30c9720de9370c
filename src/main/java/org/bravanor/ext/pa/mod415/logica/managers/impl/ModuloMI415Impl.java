package org.bravanor.ext.pa.mod415.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod415.logica.managers.Importador;
import org.bravanor.ext.pa.mod415.logica.managers.Impresor;
import org.bravanor.ext.pa.mod415.logica.managers.ModuloMI415;
import org.bravanor.ext.pa.mod415.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase usada por el motor de impresión para cargar el resto de clases. 
 *
 */
public class ModuloMI415Impl extends ModuloMIComun implements ModuloMI415 {

	private Importador importador = null;
	
	private Validador validador = null;
	
	private Impresor impresor = null;
	
	private GestorDeclaraciones gestorDeclaraciones = null;
	 
		
	/**
	 * Constructor que carga el resto de clases involucradas
	 */
	public ModuloMI415Impl() {
		// Delegates with no working directory, so both constructors wire the collaborators the
		// same way.
		this(null);
	}
	
	public ModuloMI415Impl(File directorioTrabajo) {
		super();
		// Must be assigned before the items reader is built, because the data directory path is
		// derived from it.
		this.directorioTrabajo = directorioTrabajo;
		// The data directory name combines the working directory name, getModelo() and
		// getEjercicio() ("415" and "2024"). All four collaborators share this one reader, so it
		// has to exist before any of them is created.
		setLectorItemsWrapper(new LectorItemsWrapper (PAUtils.getNombreDirectorioDatosModuloImpresion(
				PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio()), true));
		// The casts hold because the fields were just given the concrete Impl instances, and the
		// setters exist only on those classes.
		importador = new ImportadorImpl();
		((ImportadorImpl) importador).setLectorItems(getLectorItemsWrapper());
		validador = new ValidadorImpl();
		((ValidadorImpl) validador).setLectorItems(getLectorItemsWrapper());
		// The printer is handed the same importer instance, so the importer has to be created
		// first.
		impresor = new ImpresorImpl();
	    ((ImpresorImpl) impresor).setLectorItems(getLectorItemsWrapper());
	    ((ImpresorImpl) impresor).setImportador(importador);
		((ImpresorImpl) impresor).setGeneradorJustificantes(new GeneradorJustificantesImpl());
		GestorDeclaracionesImpl gestor=new GestorDeclaracionesImpl();
		gestor.setLector(getLectorItemsWrapper());
		gestor.setImportador(importador);
		this.setGestorDeclaraciones(gestor);
	}

	@Override
	public boolean generaModelo(String contenido, String contenidoAdicional, int opcion) throws ModeloComunException {
		// Only options 1 to 5 are accepted. An unknown option is rejected before the previous
		// results are reset.
		if (!(1 <= opcion && opcion <= 5)) {
			throw new ModeloComunException("opción no reconocida");
		}
		// Resets mensajes, impreso, contenidoTelematico, copiaAutoliquidacion and dec from any
		// earlier call before this run.
		mensajes = null;
		impreso = null;
		contenidoTelematico = null;
		copiaAutoliquidacion = null;
		dec = null;
		Declaracion declaracion = null;
		try {
			// On an import exception, the importer's messages are reported and the exception
			// itself is dropped.
			declaracion = importador.importar(contenido);
		} catch (ModeloComunException m415e) {
			mensajes = importador.getMensajes();
			return false;
		}		
		// Hay que volcar el array mensajes a mensajes local, para que pueda mostrarse después
		if (GeneradorMensajes.contieneErrores(importador.getMensajes())) {
			//mensajes es el campo definido en la clase padre
			mensajes = importador.getMensajes();
			return false;
		}
		
		// Options 2 and 3 are refused when the validator flags the declarant, and an error on the
		// NIF field points to in-person filing.
		if (((2==opcion) || (3==opcion)) && (getValidador().isNifCifSociedadAnonimaLimitada(declaracion))) {
			// mensajes was reset above, so the list is created here when needed.
			if (mensajes == null) {
				mensajes = new ArrayList<>();
			}
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION, Declaracion.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "presentación presencial");
			return false;
		}
		
		// The main declaration is validated with the flag set to true. After the additional
		// content is merged, it is validated again with false.
		if (!validador.isDeclaracionValida(declaracion, true)) {
			mensajes = validador.getMensajes();
			return false;
		}
		
		// Tratamiento de la declaración adicional, si existe
		if (StringUtils.isNotEmpty(contenidoAdicional)) {
			Declaracion decAdicional = null;
			try {
				// The additional content is read with its own fixed format name, not the format of
				// the main declaration.
				decAdicional = importador.importar(contenidoAdicional, "Modelo_415_BOC_2013_ADICIONAL");
			} catch (ModeloComunException m415e) {
				// Si el importador ha dejado mensajes, se muestran y salimos
				if (importador.getMensajes() != null && importador.getMensajes().size() > 0) {
					mensajes = importador.getMensajes();
					return false;
				}
				throw m415e;
			}
			// Overwrites the main declaration's address, contact and representative data, then
			// revalidates the merged result.
			copiaContenidoAdicional(declaracion, decAdicional);
			if (!validador.isDeclaracionValida(declaracion, false)) {
				mensajes = validador.getMensajes();
				return false;
			}
		}
		
		//IMPRIMIR
		byte[] _copiaAutoliquidacion = null;
		
		// Option 1 prints with option 1 and stores the result in copiaAutoliquidacion.
		if (opcion == ModuloMI415.OPCION_BORRADOR) {
			// Opción				Copia autoliquidacion
			//    1    	 		Imprimir (interactivo)
			copiaAutoliquidacion = impresor.imprimir(declaracion, true, Impresor.OPCION_BORRADOR);
		}
		
		else if (opcion == ModuloMI415.OPCION_TELEMATICA || opcion == ModuloMI415.OPCION_TELEMATICA_Y_COPIA) {
			// Opción				Copia autoliquidacion		DEC
			//     4				Contenido telematico
			//     5				Imprimir y contenido		Contenido telematico
			// Llamamos al imprimir con la opcion del contenido telematico
			_copiaAutoliquidacion = impresor.imprimir(declaracion, true, Impresor.OPCION_TELEMATICA);
			// Options 4 and 5 both print with option 4, but only option 5 keeps that printed copy.
			// Both take the telematic content from the declarations manager.
			if (opcion == ModuloMI415.OPCION_TELEMATICA_Y_COPIA) {
				// Imprimir (automatico) + Contenido telematico => asignamos los dos valores
				copiaAutoliquidacion = _copiaAutoliquidacion;
			}
			// En cualquiera de los dos casos se obtiene el contenido telematico del gestor de declaraciones
			dec = this.getGestorDeclaraciones().getContenidoTelematico(declaracion, true);
			contenidoTelematico = dec;
		}
		
		else {
			// Opción				Copia autoliquidacion
			//     2				Imprimir (automatico)
			//     3				Contenido telematico
			impreso = impresor.imprimir(declaracion, true, opcion);
		}
		return true;
	}
	
	@Override
	public String getEjercicio() {
		// Also feeds the data directory path built in the constructor.
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}
	
	// Copia el contenido del adicional al principal
	private void copiaContenidoAdicional(Declaracion dec, Declaracion adicional) {
		dec.setCodAdministracion(adicional.getCodAdministracion());
		dec.setCodSigla(adicional.getCodSigla());
		dec.setNombreVia(adicional.getNombreVia());
		dec.setNumero(adicional.getNumero());
		dec.setCodPostal(adicional.getCodPostal());
		
		dec.setTipoNumero(adicional.getTipoNumero());
		dec.setCalificadorNumero(adicional.getCalificadorNumero());
		dec.setBloque(adicional.getBloque());
		dec.setPortal(adicional.getPortal());
		dec.setEscalera(adicional.getEscalera());
		dec.setPiso(adicional.getPiso());
		dec.setPuerta(adicional.getPuerta());
		dec.setComplemento(adicional.getComplemento());
		
		dec.setLocalidad(adicional.getLocalidad());
		dec.setCodProvincia(adicional.getCodProvincia());
		dec.setCodMunicipio(adicional.getCodMunicipio());
		dec.setTelefono(adicional.getTelefono());
		dec.setTelefonoMovil(adicional.getTelefonoMovil());

		dec.setFax(adicional.getFax());
		dec.setNifRepresentante(adicional.getNifRepresentante());
		dec.setNombreRepresentante(adicional.getNombreRepresentante());
		dec.setCargo(adicional.getCargo());
		// En las colectivas se copia cada declaracion adicional a la declaracion con el mismo NIF
		if (dec.isColectiva()){
			Declaracion decl;
			for(int i=0;i < dec.getNumDeclaraciones(); i++) {
				decl=dec.getDeclaracion(i);
				// If the additional declaration is not collective, the sub-declarations keep their
				// own data.
				if(adicional.isColectiva()){
					for(int j=0;j < adicional.getNumDeclaraciones(); j++) {
						if(StringUtils.equals(decl.getNif(),adicional.getDeclaracion(j).getNif())){
							copiaContenidoAdicional(decl,adicional.getDeclaracion(j));
						}
					}				
				}
			}
		}
	}

	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
		// The table code is resolved against model "415".
		return getRecurso(codigoTabla, Configuracion.MODELO);
	}

	@Override
	public String getImpuesto() {
		return "IGIC";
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

	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}
	
}
