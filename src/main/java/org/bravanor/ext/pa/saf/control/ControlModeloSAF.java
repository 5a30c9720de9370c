package org.bravanor.ext.pa.saf.control;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.saf.PAFormularioSAF;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;

/**
 * Subclasses supply the declaration data. This class builds the SAF form once and passes a fresh
 * DatosModelo to it on each call.
 */
public abstract class ControlModeloSAF {
	//Formulario SAF
	private PAFormularioSAF paSAF = null;
	private LectorItemsWrapper lectorItemsWrapper = null;
	private ArrayList<Image> imagenesEscudo = null;
	private Boolean moduloImpresion;
	
	public abstract Persona getSujeto();
	public abstract Persona getRepresentante();
	public abstract Iban getIbanIngreso();
	public abstract Number getImporteIngreso();
	public abstract Fraccionamiento getFraccionamiento();
	public abstract String getModelo();
	
	
	/**
	 * Obtener el formulario SAF, creándolo la primera vez
	 * @return PAFormularioSAF
	 */
	public PAFormularioSAF getPAFormularioSAF() {
		// The form is built once, from the reader, images and print flag as they are at the first
		// call. Setting those afterwards has no effect on it, so set them before the first call.
		if (paSAF == null) {
			paSAF = new PAFormularioSAF(getModelo(), getLectorItemsWrapper(), getImagenesEscudo(), isModuloImpresion().booleanValue());
		}
		return paSAF;
	}
	
	public DatosModelo getDatosModelo() {
		// A new DatosModelo is built on every call, so it reflects the subclass getters at that
		// moment.
		return new DatosModelo(getModelo(), getSujeto(), getRepresentante(), getIbanIngreso(), getImporteIngreso(), getFraccionamiento());
	}
	
	/**
	 * Carga los datos en el formulario SAF
	 * 
	 * @param mostrar - indica si lanzamos la pantalla del fraccionamiento SAF
	 * @param mensaje - mensaje a mostrar en la pantalla SAF
	 * 
	 * @throws ModeloComunException - error al cargar los datos
	 */
	public void cargarDatosFraccionamiento(boolean mostrar, Mensaje mensaje) throws ModeloComunException {
		try {
			getPAFormularioSAF().cargarDeclaracion(getDatosModelo(), mostrar, mensaje);
		} catch (Exception e) {
			// Any exception becomes a ModeloComunException that carries only the message text.
			throw new ModeloComunException(e.getMessage());
		}
	}
	
	/**
	 * Indica si el formulario SAF tiene datos validos
	 * 
	 * @return true = formulario valido / false = formulario no valido
	 * 
	 * @throws ModeloComunException - error en la validación
	 */
	public boolean isFraccionamientoValido() throws ModeloComunException {
		try {
			return getPAFormularioSAF().isDeclaracionValida(getDatosModelo());
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		}
	}
	
	/**
	 * Obtiene el fraccionamiento introducido en la pantalla SAF
	 * 
	 * @return Fraccionamiento - datos introducidos en el SAF
	 * 
	 * @throws ModeloComunException
	 */
	public Fraccionamiento getFraccionamientoSAF() throws ModeloComunException {
		// Unlike the other delegating methods, this one does not wrap. Unchecked exceptions reach
		// the caller unchanged.
		return getPAFormularioSAF().getFraccionamientoSAF(getDatosModelo());
	}
	
	/**
	 * Obtiene los mensajes de la validación SAF
	 * 
	 * @return List<Mensaje> - listado de los mensajes
	 * 
	 * @throws ModeloComunException
	 */
	public List<Mensaje> getMensajesSAF() throws ModeloComunException {
		try {
			return getPAFormularioSAF().getMensajes();
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		}
	}

	
	public ArrayList<Image> getImagenesEscudo() {
		return imagenesEscudo;
	}

	public void setImagenesEscudo(ArrayList<Image> imagenesEscudo) {
		this.imagenesEscudo = imagenesEscudo;
	}

	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}

	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		this.lectorItemsWrapper = lectorItemsWrapper;
	}
	
	
	public Boolean isModuloImpresion() {
		// A null flag counts as false. The result is never null, so booleanValue() in
		// getPAFormularioSAF is always safe to call.
		return Boolean.TRUE.equals(moduloImpresion) ? true : false;
	}
	
	public void setModuloImpresion(Boolean moduloImpresion) {
		this.moduloImpresion = moduloImpresion;
	}


}
