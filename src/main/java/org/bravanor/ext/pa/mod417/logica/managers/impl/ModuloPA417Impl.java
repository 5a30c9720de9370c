package org.bravanor.ext.pa.mod417.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.controlSAF.ControlModelo417SAF;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod417.logica.managers.Impresor;
import org.bravanor.ext.pa.mod417.logica.managers.LectorItems417;
import org.bravanor.ext.pa.mod417.logica.managers.ModuloPA417;
import org.bravanor.ext.pa.mod417.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod417.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Autoliquidación del Impuesto General Indirecto Canario (IGIC).
 *
 */
public class ModuloPA417Impl extends ModuloPAComun implements ModuloPA417 {
	
    private Validador validador = null;    
    private LectorItems417 lectorItems417 = null;
    private CalculosModelo417 calculosModelo417 = null;
    private GestorDeclaraciones gestorDeclaraciones = null;
    private Impresor impresor = null;
    private ControlModelo417SAF controlSAF = null;


    

    /**
     * Inicializa las variables del módulo a partir del directorio de trabajo indicado.
     * Recomendación: sobre este directorio llamar al método eliminarDirectorioModelo() para limpiar las declaraciones precedentes.
     * 
     * @param directorioTrabajo directorio en el que se guardaran las declaraciones.
     */
    public ModuloPA417Impl( File directorioTrabajo ) {
        
        // The items directory is derived from getModelo() and getEjercicio(), not from
        // directorioTrabajo, so changing the year constant changes which data is read.
        this.setLectorItems417( new LectorItems417Impl( PAUtils.getNombreDirectorioDatos( this.getModelo(),  this.getEjercicio() ) ) );
        CalculosModelo417 calculos = new CalculosModelo417();
        calculos.setLectorItems( this.getLectorItemsWrapper() );
        this.setCalculosModelo417( calculos );

        // The validator gets the same CalculosModelo417 instance the module uses, so validation
        // and the update methods work from one set of calculations.
        ValidadorImpl validador = new ValidadorImpl();
        validador.setLectorItems( this.getLectorItemsWrapper() );
        validador.setCalculosModelo( calculos );
        validador.setModelo( this.getModelo() );
        validador.setEjercicio( this.getEjercicio() );
        validador.setVersion( this.getVersion() );
		// Establecer el periodo en el validador
		validador.setTipoPeriodo(4);
        this.setValidador( validador );
        
        ImpresorImpl impresor = new ImpresorImpl();
        impresor.setLectorItems( this.getLectorItemsWrapper() );
        this.setImpresor( impresor );
        
        //Inicializa el gestor de casos de negocicio de tipo fichero
        GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
        gestorDeclaraciones.setLectorItems( this.getLectorItemsWrapper() );
        // With a null directory, the manager keeps whatever base directory it already has.
        if ( directorioTrabajo != null ) {
        	gestorDeclaraciones.setDirBase( directorioTrabajo );  
		}
        this.setGestorDeclaraciones(gestorDeclaraciones);
        
        // Actualiza el ControlSAF con el wrapper necesario para usar en los métodos para generar el formulario.
		this.getControlSAF().setLectorItemsWrapper(getLectorItemsWrapper());
        
    }
    

//------------------- MÉTODOS CADENA DE CLASES -------------------    

    public String getModelo() {
        return Configuracion.MODELO; 
    }

    public String getEjercicio() {
    	// Together with getModelo(), this value selects the data directory read in the
    	// constructor.
    	return Configuracion.EJERCICIO;
    }

    public String getVersion() {
    	return Configuracion.VERSION;
    }

    public File getDirBase() {
        return this.getGestorDeclaraciones().getDirBase();
    }
    
    public void setDirBase( File f ) {
        this.getGestorDeclaraciones().setDirBase(f);
    }

    public boolean eliminarDirectorioModelo() {
        return this.getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
    }
 

//-------------------- MÉTODOS DE VALIDACIÓN --------------------
    
    public boolean isNifValido(String nif) {
        // No entity type is given, so the NIF is checked without an entity-type restriction.
        return this.getValidador().isNifSegunTipoEntidadValido( nif, null );
    }
    
    public boolean isJustificanteValido(String justificante) {
        return this.getValidador().isJustificanteValido( justificante, this.getModelo() );
    }
    
    public boolean isTipoPresentacionSegunFormaPagoValida( String formaPago, String tipoPresentacion ) {
        return this.getValidador().isTipoPresentacionSegunFormaPagoValida( formaPago, tipoPresentacion );
    }
    
    public boolean isTipoPresentacionSegunEntidadValida( String nif, String tipoPresentacion ) {
        return false;
    }    

    /**
     * Método para validar una declaración.
     * @param declaracion Declaración a validar.
     * @return Si es válida o no.
     */
    public boolean isDeclaracionValida( Declaracion declaracion ) throws ModeloComunException {
    	
        // The returned value comes from the validator and from the SAF instalment check, which
        // also appends its messages to mensajes.
        boolean resultado = this.getValidador().isDeclaracionValida( declaracion );
        this.mensajes = this.getValidador().getMensajes();
        // Si la declaración no tiene errores, se pide un fraccionamiento y este no es válido, se añaden los mensajes de restricciones del SAF.
        if ( !GeneradorMensajes.contieneErrores( this.mensajes ) &&
        	 "3".equals( declaracion.getFormaPago() ) && !this.isFraccionamientoSAFValido() ) {
        	List<Mensaje> mensajesSAF = this.getMensajesFraccionamientoSAF();
        	if ( mensajesSAF != null ) {
        		this.mensajes.addAll( mensajesSAF );
        	}
        	resultado = false;
        }
        return resultado;
    }

	public boolean isDatosEstadisticosActividadValidos( DatosEstadisticosActividad actividadesEstadisticas ) {
		boolean resultado = this.getValidador().isDatosEstadisticosActividadValidos(actividadesEstadisticas, 0, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, PAValidacionUtils.LIMPIAR_MENSAJES);
		// this.mensajes is replaced rather than appended to, so after each check only the messages
		// of the last validation remain.
		this.mensajes = this.getValidador().getMensajes();
		return resultado;
	}

	public boolean isProrrataValida( DatosEstadisticosActividad actividadProrrata ) {
		boolean resultado = this.getValidador().isProrrataValida(actividadProrrata, 0, ConstantesSeccionesComun.SECCION_DATOS_PRORRATA, PAValidacionUtils.LIMPIAR_MENSAJES);
		this.mensajes = this.getValidador().getMensajes();
		return resultado;
	}

	public boolean isNumeroActividadesDeduccionValido( int numeroActividadesDeduccion ) {
		boolean resultado = this.getValidador().isNumeroActividadesDeduccionValido(numeroActividadesDeduccion, 6, ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS, PAValidacionUtils.LIMPIAR_MENSAJES);
		this.mensajes = this.getValidador().getMensajes();
		return resultado;
	}

	public boolean isActividadRegimenesDeduccionDiferenciadosValida( IgicDeducible actividadDeduccion ) {
		boolean resultado = this.getValidador().isActividadRegimenesDeduccionDiferenciadosValida(actividadDeduccion, 0, ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS, PAValidacionUtils.LIMPIAR_MENSAJES);
		this.mensajes = this.getValidador().getMensajes();
		return resultado;
	}


//-------------------- MÉTODOS DE IMPRESIÓN Y GESTIÓN DE FICHEROS --------------------

    /**
     * Guarda la declaración junto con el fraccionamiento obtenido del SAF.
     * 
     * @param declaracion Declaración que se requiere guardar.
     */
	public void guardar(Object declaracion) throws ModeloComunException
	{
		((Declaracion) declaracion).setFraccionamiento(this.getControlSAF().getFraccionamientoSAF());		
		// The instalment plan currently held by the SAF control replaces any plan already on the
		// declaration. Any object that is not a Declaracion fails on the cast before anything is
		// saved.
		this.getGestorDeclaraciones().guardar( (Declaracion)declaracion );
	}

	public Declaracion leer(String identificador) throws ModeloComunException
	{
		return this.getGestorDeclaraciones().leer(identificador);
	}
	
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
    	return this.getGestorDeclaraciones().leerResumenes();
    }
	
	public void borrar(String identificador) throws ModeloComunException
	{
		this.getGestorDeclaraciones().borrar(identificador);
	}
	
	public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
    	
    	// Salvo en la previsualización, se valida antes de imprimir
    	if ( ModuloComun.OPCION_BORRADOR != opcionImpresion && !this.isDeclaracionValida( declaracion ) ) {
    		return false;
    	}
    	
    	// This runs before printing and saving, so both the printed form and the stored file see
    	// the declaration as this call leaves it.
    	this.estableceProcedenciaProgramaAyuda( declaracion );
    	// Se imprime sin completar
    	byte[] impreso = this.getImpresor().imprimir( declaracion, false, opcionImpresion );
    	
    	// En la previsualización no se guarda la declaración
    	if ( ModuloComun.OPCION_BORRADOR == opcionImpresion ) {
    		this.impreso = impreso;
    		return true;
    	}
    	
        // DEC is filled only for option 3. Any other saving option still overwrites this.dec with
        // null.
        String DEC = null;
        // imprimir y presentar
        if ( ModuloComun.OPCION_TELEMATICA == opcionImpresion ) {
        	DEC = this.getGestorDeclaraciones().getContenidoTelematico( declaracion );
        }
        
        // Guarda la declaración en fichero
        this.getGestorDeclaraciones().guardar( declaracion );
    	
        // The printed bytes and telematic content are stored only after guardar returns. If saving
        // throws, the values from the previous call remain.
        this.impreso = impreso;
		this.dec = DEC;

    	return true;
    }

	public void generaPresentacioncolectiva(List<Declaracion> declaraciones) throws ModeloComunException {
		// Only this.dec is updated. There is no validation, printing or saving of the individual
		// declarations, and this.impreso keeps its previous value.
		this.dec = this.getGestorDeclaraciones().getContenidoTelematicoColectiva( declaraciones, Boolean.FALSE );
		
	}

    public String generaXML( Declaracion declaracion, boolean tipo ) throws ModeloComunException
    {
    	// When tipo is true the telematic content is returned; when it is false the plain XML is
    	// returned.
    	return tipo ? this.getGestorDeclaraciones().getContenidoTelematico( declaracion ) : this.getGestorDeclaraciones().getContenidoXML( declaracion );
    }

	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		this.getImpresor().anadirDescripciones( declaracion );
	}

	public void anadirDescripciones(DatosEstadisticosActividad actividad) throws ModeloComunException {
		this.getImpresor().anadirDescripciones( actividad );
	}

    /**
     * No realiza ninguna operación.
     */
    public void guardarDeclaracionClonada( Declaracion declaracion ) throws ModeloComunException
    {
    	
    }


//-------------------- MÉTODOS DE ACCESO A LOS CÁLCULOS --------------------

    public List<Item> getCodigosCNAE() {
        return this.getCalculosModelo417().getCodigosCNAE();
    }

    public List<Item> getActividadesSegunClave( String codigoClave ) {
        return this.getCalculosModelo417().getActividadesSegunClave( codigoClave );
    }

    // Se centraliza la creación de objetos en ObjectUtils
    public Declaracion crearNuevaDeclaracion() {
    	return ObjectUtils.nuevaDeclaracion();
    }
    
    public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
        // The argument must be a Declaracion. Any other DeclaracionBaseTributos fails on the cast.
        return ((Declaracion) declaracion).existenDatosAutoliquidacion();
	}

    public DatosEstadisticosActividad crearNuevoDatosEstadisticosActividad() {
    	return ObjectUtils.nuevoDatosEstadisticosActividad();
    }

    public OperacionesEjercicio crearNuevaOperacionesEjercicio() {
    	return ObjectUtils.nuevaOperacionesEjercicio();
    }
    
    public IgicDeducible crearNuevoIgicDeducible() {
    	return ObjectUtils.nuevoIgicDeducible();
    }
    
    public boolean isFraccionamientoSAFValido() {
    	// Any SAF error is reported as an invalid plan. In isDeclaracionValida this makes the SAF
    	// messages be requested.
    	try {
    		return this.getControlSAF().isFraccionamientoValido();
		} catch (ModeloComunException e) {
			return false;
		}
    }
    
    public Fraccionamiento generaFraccionamientoSAF() {
    	try {
			return this.getControlSAF().getFraccionamientoSAF();
		} catch (ModeloComunException e) {
			return null;
		}
    }
    
    public List<Mensaje> getMensajesFraccionamientoSAF() {
    	try {
			return this.getControlSAF().getMensajesSAF();
		} catch (ModeloComunException e) {
			return null;
		}
    }
    
    @Deprecated
    public void seleccionaComponenteVisibleFraccionamiento( String seccion, String campo ) {

	}

    @Deprecated
	public void mostrarFormularioFraccionamiento( boolean mostrar ) {
		// No realiza ninguna operación
	}

	@Deprecated
	public void cargarSolicitudAplazamientoFraccionamiento( DeclaracionBaseTributos declaracionBase ) {
		// No realiza ninguna operación
	}

	@Deprecated
	public void establecerFraccionamiento( DeclaracionBaseTributos declaracionBase ) {
			// No realiza ninguna operación
	}

	/**
	 * Devuelve los items correspondientes a las formas de pago, filtrados para la presentación telemática
	 * si el modelo solo admite ese tipo de presentación.
	 * 
	 * @param item            nombre del ítem a leer
	 * @param modelo          identificador del modelo del módulo
	 * @return la lista de ítems correspondientes
	 */
	public List<Item> leerFormasDePago( String item, String modelo ) {
		List <Item> formasPago = null;
		try {
			// If reading fails, the trace is printed, formasPago stays null, and the telematic
			// filter below still runs on that null value.
			formasPago = this.leerItems( item );
		} catch ( ModeloComunException mce ) {
			mce.printStackTrace();
		}
		// The list is narrowed to telematic payment methods only for models that accept only
		// telematic presentation. Otherwise it is returned as read.
		if (PAModuloUtils.isModeloSoloPresentacionTelematica( modelo )) {
			formasPago = PAModuloUtils.getFormasPagoTelematico( formasPago );
		}
		return formasPago;
	}
 

//-------------------- MÉTODOS DE GESTIÓN GENERAL --------------------

    public LectorItems417 getLectorItems417() {
        return lectorItems417;
    }
    public void setLectorItems417( LectorItems417 lectorItems417 ) {
        this.lectorItems417 = lectorItems417;
    }
    
    public Validador getValidador() {
        return validador;
    }
    public void setValidador( Validador validador ) {
        this.validador = validador;
    }
    
    public GestorDeclaraciones getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }
    public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) {
        this.gestorDeclaraciones = gestorFicheros;
    }
    
    public CalculosModelo417 getCalculosModelo417() {
        return calculosModelo417;
    }
    public void setCalculosModelo417( CalculosModelo417 calculosModelo417 ) {
        this.calculosModelo417 = calculosModelo417;
    }
    
    public Impresor getImpresor() {
        return impresor;
    }
    public void setImpresor( Impresor impresor ) {
        this.impresor = impresor;
    }

	@Override
	public byte[] getImpreso() {
    	return this.impreso;
	}

	public void cargarDatosFraccionamiento( boolean mostrarSAF, Mensaje mensaje) {
		try {
			// Errors while loading are only printed and are not passed back to the caller.
			this.getControlSAF().cargarDatosFraccionamiento(mostrarSAF, mensaje);
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
	}

	public ControlModelo417SAF getControlSAF() {
		// The control is created on first use. The constructor already calls this getter, so the
		// instance exists once construction ends.
		if( controlSAF == null ) {
			controlSAF = new ControlModelo417SAF();
		}
		return controlSAF;
	}

	/**
	 * A control set here replaces the one the constructor configured, and it does not receive the
	 * items wrapper installed there.
	 */
	public void setControlModeloSAF (ControlModelo417SAF controlModelo417SAF ) {
		this.controlSAF = controlModelo417SAF;
	}

	@Override
	@Deprecated
	public void crearNuevoFormularioFraccionamiento( String captchaInformacion, ArrayList<Image> imagenesCaptcha ) {
		// No realiza ninguna operación
	}

	@Deprecated
	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {
		// No realiza ninguna operación
	}


//-------------------- MÉTODOS DE CÁLCULO Y GESTIÓN DE DECLARACIONES --------------------

	/**
	 * Actualiza las cuotas devengadas y los totales, a partir de la información del Igic devengado recibido.
	 */
	public void actualizarCuotasDevengadas( IgicDevengado igicDevengado ) {
		this.getCalculosModelo417().actualizaCuotasDevengadas( igicDevengado );

	}

	/**
	 * Permite actualizar los cálculos asociados a la nueva cuota introducida.
	 */
	public void actualizarCuotaDevengada( BaseCuota baseCuota ) {
		this.getCalculosModelo417().establecerCuota( baseCuota );
	}
	
	/**
	 * Actualiza todos los cálculos asociados a la declaración que se recibe como parámetro.
	 */
	public void actualizarCalculosDeclaracion( Declaracion declaracion ) {
		
		// The two totals are stored on the declaration before calcularDiferencia and
		// calcularResultado receive it. The difference is stored before the result is computed, so
		// later steps see the earlier values.
		declaracion.getIgicDevengado().setTotalCuotasDevengadas( this.getCalculosModelo417().getTotalCuotasDevengadas( declaracion.getIgicDevengado() ) );
		declaracion.getIgicDeducible().setTotalCuotasDeducibles( this.getCalculosModelo417().getTotalCuotasDeduciblesCalculadas( declaracion.getIgicDeducible() ) );
		declaracion.getLiquidacion().setDiferencia( this.getCalculosModelo417().calcularDiferencia( declaracion ) );
		declaracion.setResultadoAutoliquidacion( this.getCalculosModelo417().calcularResultado( declaracion ) );

	}

	/**
	 * Actualiza la suma del total de volumen de operaciones.
	 */
	public void actualizarTotalVolumenOperaciones( OperacionesEjercicio operacionesEjercicio ) {
		// Actualiza resumen de operaciones del ejercicio.
		operacionesEjercicio.setTotalVolumenOperaciones( this.getCalculosModelo417().getTotalVolumenOperacionesEspecificasCalculado( operacionesEjercicio ) );
	}

	
	/**
	 * Permite actualizar los cálculos asociados a las deducciones.
	 */
	public void actualizarSumaDeducciones( IgicDeducible actividadDeduccion ) {
		// Se calcula y actualiza el total de IgicDeducible
		actividadDeduccion.setTotalCuotasDeducibles( this.getCalculosModelo417().getTotalCuotasDeduciblesCalculadas( actividadDeduccion ) );
	}

	/**
	 * Exportar las declaraciones a otro destino.
	 * @param origen directorio de origen.
	 * @param destino directorio de destino donde se va a exportar.
	 * @return si las declaraciones se han copiado correctamente.
	 * @throws ModeloComunException
	 */
	public boolean exportarDeclaraciones( File origen, File destino ) throws ModeloComunException {
		return this.getGestorDeclaraciones().exportarDeclaraciones( origen, destino );
	}


	/**
	 * Devuelve el directorio de declaraciones del modelo y el ejercicio actual, 
	 * en el que el módulo almacena las declaraciones guardadas, dentro del directorio de trabajo.
	 * 
	 * @return dirDeclaraciones el directorio de declaraciones.
	 */
	public File getDirDeclaraciones() throws ModeloComunException {
		return this.getGestorDeclaraciones().getDirDeclaraciones();
	}


	/**
	 * Devuelve el nombre del directorio de trabajo.
	 * 
	 * @param f el fichero sobre el que se va a obtener el nombre del directorio.
	 * @return nombre del directorio de trabajo sin la ruta
	 */
	public String getNombreDir( File f ) {
		return this.getGestorDeclaraciones().getNombreDir( f );
	}


	/**
	 * Método para copiar las declaraciones a la ruta de trabajo del módulo.
	 * 
	 * @param ficherosAImportar            lista de los ficheros a copiar
	 * @param resumenes                    lista de las declaraciones guardadas
	 * @return resultado de la importación devuelto por el gestor de declaraciones.
	 */
	@Override
	public ArrayList<String> importarDeclaraciones( File[] ficherosAImportar, List<DeclaracionResumida> resumenes ) {
		return this.getGestorDeclaraciones().importarDeclaraciones( ficherosAImportar, resumenes );
	}

}
