package org.bravanor.ext.pa.mod420.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.controlSAF.ControlModelo420SAF;
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod420.logica.managers.Impresor;
import org.bravanor.ext.pa.mod420.logica.managers.LectorItems420;
import org.bravanor.ext.pa.mod420.logica.managers.ModuloMI420;
import org.bravanor.ext.pa.mod420.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Manager for the 420 that works from an XML input file. The constructor wires every sub-manager
 * to one shared LectorItemsWrapper. generaModelo turns that input into a printed form or telematic
 * content, according to an option from 1 to 4.
 */
public class ModuloMI420Impl extends ModuloMIComun implements ModuloMI420 {
	//atributos
	/** aspecto lógico para el manejo de items */
	private LectorItems420 lectorItems420=null;
	/** aspecto lógico para la validación de la declaración */
	private Validador validador=null;
	/** aspecto lógico para el calculo correspondiente al 420 */
	private CalculosModelo420 calculosModelo420=null;
	/** aspecto lógico para la gestión de declaraciones */
	private GestorDeclaraciones gestorDeclaraciones=null;
	/** aspecto lógico para la impresión en pdf de la declaración*/
	private Impresor impresor=null;
	private ControlModelo420SAF controlSAF = null;

	private static ArrayList<Integer> LISTA_TIPOS_ENTIDAD = NifCifUtils.getArrayEntidades(1101, 1102); 

	/**
	 * Constructor sin parametros, que utiliza el directorio base predeterminado
	 */
	public ModuloMI420Impl(){
		// With a null directory the declarations manager keeps its own base directory, because
		// setDirBase is only called for a non-null argument.
		this(null);
	}

	/**
	 * Constructor con parametros
	 * @param directorioTrabajo directorio del usuario actual
	 */
	public ModuloMI420Impl(File directorioTrabajo){
		//establecemos el directorio base
		this.directorioTrabajo=directorioTrabajo;
		//Obtenemos los items para que puedan ser utilizados por los diferentes managers
		setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(this.directorioTrabajo),getModelo(),getEjercicio()),true));
		//inicializamos el manager para obtener el contenido de los items correspondientes al 420
		setLectorItems420(new LectorItems420Impl(PAUtils.getNombreDirectorioDatos(getModelo(),getEjercicio())));
		//inicializamos el manager con los cálculos del 420
		CalculosModelo420 calculos=new CalculosModelo420();
		// The wrapper must be set before this point, so that calculations, validator, printer and
		// declarations manager all receive the same instance.
		calculos.setLectorItems(getLectorItemsWrapper());
		setCalculosModelo420(calculos);
		//inicializamos el manager que se encarga de la validación
		ValidadorImpl validador=new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		// The validator reuses this calculations instance rather than creating its own.
		validador.setCalculosModelo(calculos);
		validador.setModelo(getModelo());
		validador.setEjercicio(getEjercicio());
		validador.setVersion(getVersion());
		validador.setTipoPeriodo(2);
		setValidador(validador);
		//inicializamos el manager que se encarga de la impresión del 420
		ImpresorImpl impresor=new ImpresorImpl();
		impresor.setLectorItems(getLectorItemsWrapper());
		setImpresor(impresor);
		//inicializamos el manager para la gestión de declaraciones del 420
		GestorDeclaracionesImpl gestorFicheros=new GestorDeclaracionesImpl();
		gestorFicheros.setLectorItems(getLectorItemsWrapper());
		if(directorioTrabajo!=null) {
			gestorFicheros.setDirBase(directorioTrabajo);
		}
		setGestorDeclaraciones(gestorFicheros);
		
		// The first call to getControlSAF creates the instance, which is then configured with the
		// same wrapper.
		getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
		getControlSAF().setModuloImpresion(MODULO_IMPRESION);
		preparaTabsModelo();
	}

	/////////////////////////////////////////////////////
	//implementación de métodos abstractos de las clases padre
	/////////////////////////////////////////////////////

	public void preparaTabsModelo(){
		// Several section codes share a tab: 0210 and 0212 go to tab 2, and 0213, 0214 and 0900 go
		// to tab 3.
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,0);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO,1);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE,2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION,2);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL,3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC,3);
		getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO,3);
		GeneradorMensajes.setTabsModelo(getTabsModelo(),true);
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.comun.logica.manager.ModuloComun#generaModelo(java.lang.String, int)
	 */
	@Override
	public boolean generaModelo(String entrada,int opcion)throws ModeloComunException{
		// An unsupported option throws before any result field is reset, so output from an earlier
		// call is left untouched.
		if(opcion < 1 || opcion > 4) {
			throw new ModeloComunException("opción no reconocida");
		}		
		// Reset here so that a false return does not leave these values from an earlier
		// call.
		mensajes=null;
		impreso=null;
		contenidoTelematico=null;
		copiaAutoliquidacion=null;
		dec=null;
		//1.recuperamos la información que se encuentra en el xml
		//si se produce la excepción lo dejará tal cual
		Declaracion declaracion=getGestorDeclaraciones().getDeclaracionDesdeXML(entrada);
		if(declaracion==null){
			if(mensajes==null){
				mensajes=new ArrayList<>();				
			}
			GeneradorMensajes.addError(mensajes,ConstantesSeccionesComun.SECCION_MISCELANEA, GeneradorMensajes.CAMPO_PARAMETROS, GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE,"fichero_entrada: estructura xml errónea");
			return false;
		}		
		declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		// Option 1 skips the check of payment form against presentation type. Options 2 to 4 map
		// the option through PAModuloUtils.getTipoPresentacion.
		if(ModuloComun.OPCION_BORRADOR!=opcion) {
			if(!getValidador().isTipoPresentacionSegunFormaPagoValida(declaracion.getFormaPago(), PAModuloUtils.getTipoPresentacion(opcion))) {
				if(mensajes==null){
					mensajes=new ArrayList<>();				
				}
				GeneradorMensajes.addError(mensajes,ConstantesSeccionesComun.SECCION_RESULTADO,DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,"opción de presentación elegida en los parámetros de entrada");
				return false;
			}
		}
		// For option 2, a true result from this check against LISTA_ENTIDADES_PT_OBLIGATORIA
		// counts as an error. This is the same negation used by
		// isTipoPresentacionSegunEntidadValida in ModuloPA420Impl.
		if(ModuloComun.OPCION_OFICIAL_IMPRESO==opcion){
			if(getValidador().isNifSegunTipoEntidadValido(declaracion.getNif(), Configuracion.LISTA_ENTIDADES_PT_OBLIGATORIA)) {
				if(mensajes==null){
					mensajes=new ArrayList<>();				
				}
				GeneradorMensajes.addError(mensajes,ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,"presentación presencial");
				return false;				
			}
		}
		if(!isDeclaracionValida(declaracion)) return false;
		estableceProcedenciaModuloImpresion(declaracion);
		// Options 1 and 2 fill impreso. Options 3 and 4 print a copy and fill dec and
		// contenidoTelematico with the telematic content.
		if(ModuloComun.OPCION_TELEMATICA!=opcion && ModuloComun.OPCION_TELEMATICA_Y_COPIA!=opcion) {
			//obtenemos el impreso que se generará			
			impreso=getImpresor().imprimir(declaracion,true,opcion);
		}else {
			// Print option 3 is passed for both 3 and 4. The copy is only kept in
			// copiaAutoliquidacion for option 4.
			byte[] _copiaAutoliquidacion=getImpresor().imprimir(declaracion,MODULO_IMPRESION,ImpresorComun.OPCION_TELEMATICA);

			if(ModuloComun.OPCION_TELEMATICA_Y_COPIA==opcion) {
				copiaAutoliquidacion=_copiaAutoliquidacion;
			}			
			dec=getGestorDeclaraciones().getContenidoTelematico(declaracion);
			contenidoTelematico=dec;
		}			
		return true;
	}

	/**
	 * Método usado por el generador: valida la declaración y, si se paga fraccionada,
	 * también el fraccionamiento.
	 * @param declaracion declaración a validar
	 * @return true si no hay errores
	 * @throws ModeloComunException
	 */
	private boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		// The boolean result is ignored, and validity is decided only from the messages.
		getValidador().isDeclaracionValida(declaracion);
		mensajes=getValidador().getMensajes();

		// The SAF check runs only when the declaration has no errors and is paid in instalments.
		// Its messages then replace the validator's list.
		if(!GeneradorMensajes.contieneErrores(mensajes) && declaracion.isFormaPagoFraccionado()) {
			getControlSAF().setDeclaracion(declaracion);
			getControlSAF().cargarDatosFraccionamiento(false, null);
			getControlSAF().isFraccionamientoValido();
			mensajes = getControlSAF().getMensajesSAF();
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	///////////////////////////
	/**
	 * Métodos abstractos implementados en otros managers
	 */
	///////////////////////////
	public void preparaApartadosModelo() {}

	/////////////////////////////////////////////////////
	//implementación de métodos abstractos de las clases padre
	/////////////////////////////////////////////////////
	@Override
	public String getImpuesto(){
		return "IGIC";
	}
	/**
	 * Modelo, ejercicio and version are used by the constructor to build data directory names and
	 * to configure the validator.
	 */
	@Override
	public String getModelo(){
		return Configuracion.MODELO;
	}
	@Override
	public String getEjercicio(){
		return Configuracion.EJERCICIO;
	}
	@Override
	public String getVersion(){
		return Configuracion.VERSION;
	}
	/////////////////////////////////////////////////////
	//getter&setters
	/////////////////////////////////////////////////////
	public LectorItems420 getLectorItems420() {
		return lectorItems420;
	}
	public void setLectorItems420(LectorItems420 lectorItems420) {
		this.lectorItems420 = lectorItems420;
	}	
	public Validador getValidador() {
		return validador;
	}
	public void setValidador(Validador validador) {
		this.validador = validador;
	}
	public CalculosModelo420 getCalculosModelo420() {
		return calculosModelo420;
	}
	public void setCalculosModelo420(CalculosModelo420 calculosModelo420) {
		this.calculosModelo420 = calculosModelo420;
	}	
	public GestorDeclaraciones getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}
	public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) {
		this.gestorDeclaraciones = gestorFicheros;
	}
	public Impresor getImpresor() {
		return impresor;
	}
	public void setImpresor(Impresor impresor) {
		this.impresor = impresor;
	}


	@Override
	public void actualizaServicioRecursos() {
		//actualizamos los recursos para que se cree el fichero zip que se copiará posteriormente
		getServicio().actualizaRecursosServicioMI();			
	}
	
	@Override
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception{
		return getRecurso(codigoTabla,Configuracion.MODELO);
	}

	/**
	 * Created lazily. The constructor's first call creates the instance that later calls reuse.
	 */
	public ControlModelo420SAF getControlSAF() {
		if(this.controlSAF==null) {
			this.controlSAF = new ControlModelo420SAF();
		}
		return controlSAF;
	}
}
