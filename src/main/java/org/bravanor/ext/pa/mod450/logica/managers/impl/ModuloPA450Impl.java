/*
 * Implements the model 450 module on top of the shared ModuloPAComun base: the constructor builds
 * a calculator, validator, printer and declaration manager, and the public methods mostly delegate
 * to them. Validation methods copy the validator's messages into the inherited mensajes field so
 * callers can read them after the call. generaPresentacion runs validation, printing, optional
 * telematic content and saving in a fixed order, then stores its results in the inherited impreso
 * and dec fields. Fractioned-payment (SAF) work goes to a lazily created ControlModelo450SAF, and
 * its checked exceptions are turned into false, null or a printed stack trace.
 */
package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.controlSAF.ControlModelo450SAF;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod450.logica.managers.Impresor;
import org.bravanor.ext.pa.mod450.logica.managers.LectorItems450;
import org.bravanor.ext.pa.mod450.logica.managers.ModuloPA450;
import org.bravanor.ext.pa.mod450.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod450.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod450.logica.Configuracion;

public class ModuloPA450Impl extends ModuloPAComun implements ModuloPA450{

  private Validador validador = null;

  private GestorDeclaraciones gestorDeclaraciones = null;

  private LectorItems450 lectorItems450 = null;

  private Impresor impresor = null;

  private CalculosModelo450 calculosModelo450 = null;

  private ControlModelo450SAF controlSAF = null;

  /**
   * Build order matters: the 450 item reader exists before the calculator receives it, and the
   * calculator exists before the validator receives it. getModelo and getEjercicio only return
   * Configuracion constants, so calling them here does not depend on any field set later.
   */
  public ModuloPA450Impl(File directorioTrabajo){
	  this.setLectorItems450(new LectorItems450Impl(PAUtils.getNombreDirectorioDatos(this.getModelo(), this.getEjercicio())));

	  this.setCalculosModelo450(new CalculosModelo450());
	  this.getCalculosModelo450().setLectorItems450(this.getLectorItems450());
	  this.getCalculosModelo450().setLectorItems(this.getLectorItemsWrapper());

	  ValidadorImpl validadorLocal  = new ValidadorImpl();
	  validadorLocal.setCalculosModelo(this.getCalculosModelo450());
	  validadorLocal.setLectorItems(this.getLectorItemsWrapper());
	  validadorLocal.setModelo(this.getModelo());
    validadorLocal.setEjercicio(this.getEjercicio());
    validadorLocal.setVersion(this.getVersion());
	  validadorLocal.setTipoPeriodo(2);
	  this.setValidador(validadorLocal);

	  ImpresorImpl impresorLocal = new ImpresorImpl();
	  impresorLocal.setLectorItems(this.getLectorItemsWrapper());
	  this.setImpresor(impresorLocal);

	  GestorDeclaracionesImpl gestorDeclaracionesLocal = new GestorDeclaracionesImpl();
	  gestorDeclaracionesLocal.setLectorItems(this.getLectorItemsWrapper());
	  // When directorioTrabajo is null, setDirBase is not called and the manager keeps the base
	  // directory it had after construction.
	  if (directorioTrabajo != null) gestorDeclaracionesLocal.setDirBase(directorioTrabajo);

	  this.setGestorDeclaraciones(gestorDeclaracionesLocal);

	  // This first getControlSAF call creates the SAF control and gives it the shared item
	  // wrapper.
	  this.getControlSAF().setLectorItemsWrapper(this.getLectorItemsWrapper());

  }

	
	//CREACION DE OBJETOS DE NEGOCIO
	@Override
	public Declaracion crearNuevaDeclaracion(){	
		return ObjectUtils.nuevaDeclaracion();
	}

	/**
	 * Delegates to the calculator's establecerCuota.
	 */
	public void actualizarCuotaDevengada(BaseCuota baseCuota){
		this.getCalculosModelo450().establecerCuota(baseCuota);
	}

	@Override
	public void actualizarCalculosDeclaracion(Declaracion declaracion) {
    // Both regime totals are written back to the declaration before the self-assessment result is
    // computed from that same declaration.
    declaracion.getDevengadoAiem().setTotalCuotasDevengadasRegimenGeneral( this.getCalculosModelo450().getTotalCuotaDevengadaRegGeneral(declaracion));
		declaracion.getDevengadoAiem().setTotalCuotasDevengadasRegimenSimplificado(this.getCalculosModelo450().getTotalCuotaDevengadaRegSimplificado(declaracion));
		declaracion.setResultadoAutoliquidacion(this.getCalculosModelo450().getResultadoAutoliquidacion(declaracion));
	}

  
  
	//PROPIEDADES: GETTERS & SETTERS
	public LectorItems450 getLectorItems450() {
		return lectorItems450;
	}

	public void setLectorItems450(LectorItems450 lectorItems450) {
		this.lectorItems450 = lectorItems450;
	}

	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}

	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) {
		this.gestorDeclaraciones = gestorFicheros;
	}
	
  //VALIDACIONES	
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		// The validator's boolean is ignored; the outcome comes only from whether its messages
		// contain errors.
		this.getValidador().isDeclaracionValida(declaracion, false);
		mensajes = this.getValidador().getMensajes();

    // SAF checks run only when the base validation found no errors and the payment is fractioned;
    // in every other case the result is decided here.
    if (GeneradorMensajes.contieneErrores(mensajes) || !declaracion.isFormaPagoFraccionado()) {
      return !GeneradorMensajes.contieneErrores(mensajes);
    }

    // The boolean is discarded and only the SAF messages count. A null list, which
    // getMensajesFraccionamientoSAF returns when the control throws, adds nothing. For example, a
    // clean declaration with one SAF error message returns false.
    isFraccionamientoSAFValido();
    List<Mensaje> mensajesSAF = getMensajesFraccionamientoSAF();
    if (mensajesSAF != null) {
      mensajes.addAll(mensajesSAF);
    }

    return !GeneradorMensajes.contieneErrores(mensajes);
  }

	@Override
	public boolean isPosicionEstadisticaValida(PosicionEstadistica posicionEstadistica, Declaracion declaracion) throws ModeloComunException {
		// Passes index 0 and the clear-messages flag, then copies the validator's messages so they
		// reflect only this check.
		boolean resultado = this.getValidador().isPosicionEstadisticaValida(posicionEstadistica, 0, declaracion.getFechaPeriodo(), declaracion.getPeriodo(), PAValidacionUtils.LIMPIAR_MENSAJES);
		mensajes = this.getValidador().getMensajes();
		return resultado;
	}

	@Override
	public boolean isNumeroPosicionesEstadisticasValido(int numeroPosicionesEstadisticas){
		boolean resultado = this.getValidador().isNumeroPosicionesEstadisticasValido(numeroPosicionesEstadisticas, PAValidacionUtils.LIMPIAR_MENSAJES);
		mensajes = this.getValidador().getMensajes();
		return resultado;

	}

	@Override
	public boolean isNifValido(String nif){
		// Passes null as the second argument to the entity-type NIF check.
		return this.getValidador().isNifSegunTipoEntidadValido(nif, null);
	}

  @Override
  public boolean isJustificanteValido(String justificante) {
	  return this.getValidador().isJustificanteValido(justificante, this.getModelo());
  }

  @Override
  public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
	  return this.getValidador().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
  }

  @Override
  public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
	  return this.getValidador().isTipoPresentacionSegunEntidadValida(nif, tipoPresentacion);
  }



	//DECLARACION
	@Override
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		// La opcion 1 solo imprime: no se valida ni se guarda
		if (ModuloComun.OPCION_BORRADOR != opcionImpresion){
			// Draft output skips validation, so a draft is printed even when the declaration has
			// errors.
			if (!this.isDeclaracionValida(declaracion)){
				return false;
			}
		}
		  
    // The origin is set on the declaration before printing, so the printed output and the saved
    // declaration both carry it.
    this.estableceProcedenciaProgramaAyuda(declaracion);
		// Printing comes before saving. If guardar throws, the exception propagates and impreso
		// and dec keep their previous values.
		byte[] impreso = (this.getImpresor().imprimir(declaracion, false, opcionImpresion));

    // A draft is neither saved nor given telematic content, and dec is left untouched.
    if (ModuloComun.OPCION_BORRADOR == opcionImpresion) {
      this.impreso = impreso;
      return true;
    }
		
    // For any non-telematic, non-draft option, dec is overwritten with null.
    String DEC = null;
    if (ModuloComun.OPCION_TELEMATICA == opcionImpresion) {
      DEC = this.getGestorDeclaraciones().getContenidoTelematico(declaracion);
    }

    this.getGestorDeclaraciones().guardar(declaracion);

    this.impreso = impreso;
    dec = DEC;

    return true;
  }

	@Override
	public String generaXML(Declaracion declaracion, boolean boolValidacionReplica) throws ModeloComunException {
		String XMLTributos;
		
		// true gives the same telematic content that generaPresentacion uses; false gives the
		// plain XML content.
		if (boolValidacionReplica){
			XMLTributos=this.getGestorDeclaraciones().getContenidoTelematico(declaracion);
		}else{
			XMLTributos=this.getGestorDeclaraciones().getContenidoXML(declaracion);
		}
		return XMLTributos;
	}

	

	
	//GUARDAR, BORRAR, LEER
	@Override
	public void guardar(Object declaracion) throws ModeloComunException {
      ((Declaracion)declaracion).setFraccionamiento(this.getControlSAF().getFraccionamientoSAF());
      // The line above replaces the declaration's fraccionamiento with the SAF control's current
      // one before saving; an exception from the control propagates and nothing is saved. An
      // argument that is not a Declaracion fails the cast.
      this.getGestorDeclaraciones().guardar((Declaracion)declaracion);
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException {
		this.getGestorDeclaraciones().borrar(identificador);
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return this.getGestorDeclaraciones().leer(identificador);
	}

  @Override
  public List<Item> leerFormasDePago(String item, String modelo) {
    // If reading the items fails, the stack trace is printed and formasPago stays null. That null
    // is either returned or passed to the telematic filter.
    List<Item> formasPago = null;
    try {
      formasPago = this.leerItems(item);
    } catch (ModeloComunException mce) {
      mce.printStackTrace();
    }

    // For models presented only telematically, the list is narrowed to telematic payment forms.
    if (PAModuloUtils.isModeloSoloPresentacionTelematica(modelo)) {
      formasPago = PAModuloUtils.getFormasPagoTelematico(formasPago);
    }

    return formasPago;
  }

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		return getGestorDeclaraciones().leerResumenes();
	}

  @Override
  public void guardarDeclaracionClonada(Declaracion miDeclaracion)
      throws ModeloComunException {
  }
  
	@Override
	public void anadirDescripciones(PosicionEstadistica posicionEstadistica) throws ModeloComunException {
	}

	
	//DIRECTORIOS
	@Override
	public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException {
		return this.getGestorDeclaraciones().exportarDeclaraciones(dirOrigen,dirDestino);
	}
  
  @Override
  public File getDirDeclaraciones() throws ModeloComunException {
    return this.getGestorDeclaraciones().getDirDeclaraciones();
  }

  @Override
  public String getNombreDir(File f) {
    return this.getGestorDeclaraciones().getNombreDir(f);
  }

  @Override
  public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
    return this.getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, resumenes);
  }

  @Override
  public File getDirBase() {
    return this.getGestorDeclaraciones().getDirBase();
  }

  @Override
  public void setDirBase(File f) {
    this.getGestorDeclaraciones().setDirBase(f);
  }

  @Override
  public boolean eliminarDirectorioModelo() {
    // Removes only the directory for the current exercise.
    return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
  }

  
  //IMPRESION
  public Impresor getImpresor() {
	return impresor;
  }

  public void setImpresor(Impresor impresor) {
	this.impresor = impresor;
  }


  
  //DATOS VARIOS
  @Override
  public String getModelo() {
	  // These constants also feed the constructor, which uses them for the data directory and the
	  // validator.
	  return Configuracion.MODELO;
  }
  
  @Override
  public String getEjercicio() {
	  return Configuracion.EJERCICIO;
  }
  
  @Override
  public String getVersion() {
	  return Configuracion.VERSION;
  }

  @Override
  public String getUltimoPeriodo() {
	  // Uses the same value 2 that the constructor passes to the validator as its period type.
	  return this.getCalculosModelo450().getUltimoPeriodo(2);
  }
  
  @Override
  public PosicionEstadistica crearNuevaPosicionEstadistica() {
	  return ObjectUtils.nuevaPosicionEstadistica();
  }

  public CalculosModelo450 getCalculosModelo450() {
	return calculosModelo450;
  }

  public void setCalculosModelo450(CalculosModelo450 calculosModelo450) {
	this.calculosModelo450 = calculosModelo450;
  }
  
  @Override
  public byte[] getImpreso() {
    // Holds the last bytes stored by generaPresentacion, including draft output.
    return impreso;
  }

  @Override
  public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje msg) {
    // Exceptions are printed and swallowed, so the caller gets no signal that loading failed.
    try {
      getControlSAF().cargarDatosFraccionamiento(mostrarFormulario, msg);
    } catch (ModeloComunException e) {
      e.printStackTrace();
    }
  }

  public ControlModelo450SAF getControlSAF () {
    // The control is created on first use. A control set later through setControlModelo450SAF is
    // not given the item wrapper that the constructor sets.
    if (controlSAF == null) {
      controlSAF = new ControlModelo450SAF();
    }
    return controlSAF;
  }

  public void setControlModelo450SAF (ControlModelo450SAF controlModelo450SAF) {
    controlSAF = controlModelo450SAF;
  }


  @Override
  public boolean isFraccionamientoSAFValido() {
    try {
      // A control exception is reported as false, the same as an invalid fractioning.
      return getControlSAF().isFraccionamientoValido();
    } catch (ModeloComunException e) {
      return false;
    }
  }

  @Override
  public Fraccionamiento generaFraccionamientoSAF () {
    try {
      // null means the control threw; callers must check for it.
      return getControlSAF().getFraccionamientoSAF();
    } catch (ModeloComunException e) {
      return null;
    }
  }

  @Override
  public List<Mensaje> getMensajesFraccionamientoSAF() {
    try {
      // null here is what isDeclaracionValida checks for before adding the SAF messages.
      return getControlSAF().getMensajesSAF();
    } catch (ModeloComunException e) {
      return null;
    }
  }

  @Override
  @Deprecated
  public void crearNuevoFormularioFraccionamiento(String nombreEntidad, ArrayList<Image> logoEntidad) {
  }

  @Override
  @Deprecated
  public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {
  }

  @Override
  @Deprecated
  public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) {
  }

  @Override
  @Deprecated
  public void mostrarFormularioFraccionamiento(boolean visible) {
  }

  @Override
  @Deprecated
  public void establecerFraccionamiento(DeclaracionBaseTributos declaracion) {
  }

  @Override
  @Deprecated
  public void seleccionaComponenteVisibleFraccionamiento(String nombrePanelActual, String nombrePanelSiguiente) {
  }

  @Override
  public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion){
	  // Requires a model 450 Declaracion; any other DeclaracionBaseTributos fails the cast.
	  return ((Declaracion)declaracion).existenDatosAutoliquidacion();
  }
}
