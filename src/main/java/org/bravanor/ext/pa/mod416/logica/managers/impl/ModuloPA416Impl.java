package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod416.logica.managers.Importador;
import org.bravanor.ext.pa.mod416.logica.managers.Impresor;
import org.bravanor.ext.pa.mod416.logica.managers.ModuloPA416;
import org.bravanor.ext.pa.mod416.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod416.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

public class ModuloPA416Impl extends ModuloPAComun implements ModuloPA416 {

    /*** OBJETOS DE NEGOCIO ***/

    // Objeto encargado de realizar todas las operaciones relacionadas con el
    // almacenamiento de las declaraciones
    private GestorDeclaraciones gestorDeclaraciones = null;
    // Objeto encargado de realizar todas las operaciones relacionadas con la
    // validacion de los datos
    private Validador validador = null;
    // Objeto encargado de realizar todas las operaciones relacionadas con la
    // impresion del formulario
    private Impresor impresor = null;
    // Objeto encargado de realizar todas las operaciones relacionadas con la
    // presentacion de formularios
    private Importador importador = null;

    /*** OBJETO DE CALCULOS ***/
    private CalculosModelo416 calculos = null;

    /*** VARIABLES EN EL ULTIMO ENVIO ***/

    private String TER = null;

    /*** CONSTRUCTOR ***/
    
    public ModuloPA416Impl() {
        // Passing null leaves the declaration store on its own default base directory.
        this(null);
    }

    /**
     * Constructor de la clase, empleada para inicializar los modelos
     */
    public ModuloPA416Impl(File directorioTrabajo) {
        super();

        // Creamos los objetos de lectura de datos y calculo
        CalculosModelo416 calculos = new CalculosModelo416();
        // The calculations object is registered first because the validator and the printer below
        // read it back through getCalculosModelo416().
        setCalculosModelo416(calculos);

        /*** VALIDADOR ***/

        ValidadorImpl validador = new ValidadorImpl();
        validador.setLectorItems(getLectorItemsWrapper());
        validador.SetCalculosModelo416(getCalculosModelo416());
        // Modelo, ejercicio and version are copied into the validator once, here. They come from
        // the constant getters of this class.
        validador.setModelo(getModelo());
        validador.setEjercicio(getEjercicio());
        validador.setVersion(getVersion());

        setValidador(validador);

        /*** IMPORTADOR ***/

        ImportadorImpl importador = new ImportadorImpl();
        importador.setLectorItems(getLectorItemsWrapper());

        // The importer is registered before the printer and the declaration store are built, since
        // both receive it through getImportador().
        setImportador(importador);

        /*** IMPRESOR ***/

        ImpresorImpl impresor = new ImpresorImpl();
        impresor.setLectorItems(getLectorItemsWrapper());
        impresor.setImportador(getImportador());
        impresor.setCalculosModelo416(getCalculosModelo416());

        setImpresor(impresor);

        /*** REPOSITORIO DE DECLARACIONES ***/

        GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
        gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
        gestorDeclaraciones.setImportador(getImportador());
        // With a null directory the store keeps whatever base directory it set up for itself.
        if(directorioTrabajo != null) {
            gestorDeclaraciones.setDirBase(directorioTrabajo);
        }

        setGestorDeclaraciones(gestorDeclaraciones);
    }

    /*** GETTERS ESPECIFICOS ***/

    @Override
    public String getModelo() {
        // This constant is read in the constructor and handed to the validator, which keeps that
        // value from then on.
        return Configuracion.MODELO;
    }

    /**
     * This year is read in the constructor and handed to the validator, which keeps that value
     * from then on.
     */
    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    @Override
    public String getVersion() {
        // This version is read in the constructor and handed to the validator, which keeps that
        // value from then on.
        return Configuracion.VERSION;
    }

    @Override
    public File getDirBase() {
        // The base directory is held only by the declaration store; this class keeps no copy, so
        // getter and setter always agree with the store.
        return getGestorDeclaraciones().getDirBase();
    }

    @Override
    public void setDirBase(File f) {
        getGestorDeclaraciones().setDirBase(f);
    }

    /*** OPERACIONES SOBRE DECLARACIONES ***/

    /**
     * Lee la declaracion con la clave identificador especificada
     */
    @Override
    public Declaracion leer(String identificador) throws ModeloComunException {

        getLog().info("lee declaración...");
        
        // Notary names are filled in by the validator right after reading, so callers get them
        // without a separate call.
        Declaracion declaracion = getGestorDeclaraciones().leerDeclaracion(identificador);
        
        getLog().info("completa nombre de notarios...");
        
        // Completamos el nombre del notario junto con su código
        getValidador().completaNombreNotarioDeclarados(declaracion);
        
        getLog().info("fin de completa ...");

        return declaracion;
    }

    /**
     * Lee los resumenes de las declaraciones almacenadas.
     */
    @Override
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

        return getGestorDeclaraciones().leerResumenes();
    }

    /**
     * Almacena en el repositorio de declaraciones la declaracion indicada,
     * tras añadirle las descripciones.
     */
    @Override
    public void guardar(Object declaracion) throws ModeloComunException {

        // Descriptions are added before storing, so the saved declaration includes them. An
        // argument that is not a Declaracion fails with ClassCastException here, before anything
        // is written.
        getImpresor().anadirDescripciones((Declaracion) declaracion);
        getGestorDeclaraciones().guardar((Declaracion) declaracion);
    }

    /**
     * Elimina del repositorio de declaraciones la declaracion con el
     * identificador especificado.
     */
    @Override
    public void borrar(String identificador) throws ModeloComunException {

        getGestorDeclaraciones().borrar(identificador);
    }

    /**
     * Elimina el directorio de declaraciones del modelo para el ejercicio actual.
     */
    @Override
    public boolean eliminarDirectorioModelo() {

        return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
    }
    
    /**
     * Crea el directorio de datos OAT.
     */
    @Override
    public File crearDirectorioDatosOAT() throws ModeloComunException {

        return getGestorDeclaraciones().crearDirectorioDatosOAT();
    }

    /*** GENERACION DEL IMPRESO ***/

    @Override
    public String getTER() {
        return TER;
    }

    // Creacion de objetos nuevos

    @Override
    public Declaracion crearNuevaDeclaracion() {
        return ObjectUtils.nuevaDeclaracion();
    }

    @Override
    public Declaracion crearNuevaDeclaracion(String tipoDeclaracion) {
        return ObjectUtils.nuevaDeclaracion(tipoDeclaracion);
    }

    @Override
    public Presentacion crearNuevaPresentacion(String tipoPersona) {
        return ObjectUtils.nuevaPresentacion(tipoPersona);
    }

    @Override
    public Declarado crearNuevoDeclarado() {
        return ObjectUtils.nuevoDeclarado();
    }

    /* Obtencion de datos de la declaración */

    @Override
    public String generaXML(Declaracion declaracion) {

        return getGestorDeclaraciones().getContenidoXML(declaracion);
    }

    // Genera el impreso PDF y, segun la opcion de impresion, el contenido DEC
    // o TER correspondiente a la declaracion indicada.
    @Override
    public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)
            throws ModeloComunException {

        // The origin is set before printing and saving, so both the PDF and the stored declaration
        // carry it.
        declaracion.setOrigen("PA");

        // Generar la declaracion impresa en PDF
        byte[] impreso = getImpresor().imprimir(declaracion, false, opcionImpresion);

        // Opcion 1: solo impresion del formulario
        if (1 == opcionImpresion) {

            // Guardar el PDF en memoria (método general)
            this.impreso = impreso;

            // Option 1 returns before saving and before touching dec and TER. Those fields keep
            // whatever the previous presentation left in them.
            return true;
        }

        String DEC = null;
        // This local hides the TER field until the end of the method. The field is written only
        // after the declaration has been saved.
        String TER = null;

        // Opcion 3: presentacion de la declaracion
        if (3 == opcionImpresion) {

            // Fichero DEC
            DEC = getGestorDeclaraciones().getContenidoTelematico(declaracion, Boolean.FALSE);
        } else {

            // Fichero TER
            TER = getImportador().generaDatosTER(declaracion);
        }

        // Guardamos la declaracion
        getGestorDeclaraciones().guardar(declaracion);

        // Guardar datos relativos al PDF, DEC y TER
        this.impreso = impreso;
        // Every path past option 1 overwrites both dec and TER, so exactly one of them ends up
        // null. DEC is null for any option other than 3, and TER is null for option 3.
        this.dec = DEC;
        // The local TER declared above shadows this field, so the field has to be reached through
        // this. A bare TER = TER would only assign the local to itself and leave the field
        // unchanged.
        this.TER = TER;

        // This method itself never returns false. The declaration is saved only after the DEC or
        // TER content has been built, so an exception in that step leaves it unsaved and leaves
        // impreso, dec and TER as the previous call set them.
        return true;
    }

    /**
     * Genera el pdf de una declaracion con las condiciones especificadas por los parametros
     * 
     * @param declaracion Declaracion que contiene los declarantes con los que se generaran los distintos pdf
     * @param nifDeclarantes Lista con los nif de los declarantes que se quieren imprimir
     * @param isListaSimple Indica si los declarados se generan como lista simple
     * @return true si se genera el pdf correctamente y, false si no se genera
     * @throws ModeloComunException
     * @see Impresor#imprimirDeclaradosPorDeclarante(Declaracion, List, boolean)
     */
    @Override
    public boolean imprimirDeclaradosPorDeclarante(Declaracion declaracion, List<String> nifDeclarantes, boolean isListaSimple) throws ModeloComunException {
    	// The result replaces impreso even when it is null, so a run that produces nothing
    	// discards the PDF from any earlier call.
    	impreso = getImpresor().imprimirDeclaradosPorDeclarante(declaracion, nifDeclarantes, isListaSimple);
    	if(impreso != null) {
    		return true;
    	}
    	// False only when the printer returned null.
    	return false;
    }
    
    /*** VALIDACION DE LA DECLARACION ***/

    // Devuelve true si la declaracion es valida desde el punto de vista
    // tecnico. Los mensajes de error generados se almacenan para
    // ser recuperado mediante el método getMensajes() para mostrarlos al
    // usuario.
    @Override
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
        boolean resultado = getValidador().isDeclaracionValida(declaracion);

        // The validator's messages are copied after every check, so getMensajes() reflects the
        // latest validation done through this class.
        this.mensajes = getValidador().getMensajes();

        return resultado;
    }

    // Devuelve true si el tipo de presentacion es valido desde el punto de vista tecnico.
    // Los mensajes de error generados se almacenan para
    // ser recuperado mediante el método getMensajes() para mostrarlos al
    // usuario.
    @Override
    public boolean isTipoDeclaracionValido(String tipoPresentacion) {
        boolean resultado = getValidador().isTipoDeclaracionValido(tipoPresentacion);

        this.mensajes = getValidador().getMensajes();

        return resultado;
    }

    // Devuelve true si el declarante es valido desde el punto de vista
    // tecnico. Los mensajes de error generados se almacenan para
    // ser recuperado mediante el método getMensajes() para mostrarlos al
    // usuario.
    @Override
    public boolean isDeclaranteValido(Presentacion declarante,
            List<Presentacion> listaDeclarantes,
            String codAdministracion, boolean isNuevaEdicion, boolean isCambioCampo) throws ModeloComunException {
        boolean resultado = getValidador().isDeclaranteValido(declarante, listaDeclarantes, codAdministracion, isNuevaEdicion, isCambioCampo, 0, PAValidacionUtils.LIMPIAR_MENSAJES);

        this.mensajes = getValidador().getMensajes();

        return resultado;
    }

    // Devuelve true si el declarado es valido desde el punto de vista
    // tecnico. Los mensajes de error generados se almacenan para
    // ser recuperado mediante el método getMensajes() para mostrarlos al
    // usuario.
    @Override
    public boolean isDeclaradoValido(Declarado declarado, String nifDeclarante) throws ModeloComunException {
        boolean resultado = getValidador().isDeclaradoValido(declarado, nifDeclarante, 0, 0, PAValidacionUtils.LIMPIAR_MENSAJES);

        this.mensajes = getValidador().getMensajes();

        return resultado;
    }

    // Devuelve true si el NIF es valido desde el punto de vista tecnico. Los
    // mensajes de error generados se almacenan para ser recuperado
    // mediante el método getMensajes() para mostrarlos al usuario.
    @Override
    public boolean isNifValido(String nif) {
        boolean resultado = getValidador().isNifValido(nif);

        this.mensajes = getValidador().getMensajes();

        return resultado;
    }

    // Valida el NIF de un declarado incluyendo el caso en el que el declarado es no residente pudiendo tener NIF
    @Override
    public boolean isNifValido(String nif, String seccion) {
        boolean resultado = getValidador().isNifValido(nif, seccion);

        this.mensajes = getValidador().getMensajes();

        return resultado;
    }

    // Devuelve true si el justificante es valido para el modelo desde el
    // punto de vista tecnico.
    @Override
    public boolean isJustificanteValido(String justificante) {
        // Unlike the other checks, this one does not copy the validator's messages, so mensajes
        // keeps what the previous check left.
        return getValidador().isJustificanteValido(justificante, getModelo());
    }

    @Override
    public void recalculaResumenDeclaracionDeclarante(Declaracion declaracion, Presentacion declarante) {

        getCalculosModelo416().recalculaResumenDeclaracionDeclarante(declaracion, declarante);
    }

    @Override
    public void recalculaResumenDeclaracionDeclarantes(Declaracion declaracion) {

        getCalculosModelo416().recalculaResumenDeclaracionDeclarantes(declaracion);
    }

    @Override
    public boolean exportarDeclaraciones(File origen, File destino)
            throws ModeloComunException {

        return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
    }

    @Override
    public File getDirDeclaraciones() throws ModeloComunException {

        return getGestorDeclaraciones().getDirDeclaraciones();
    }

    @Override
    public String getNombreDir(File f) {

        return getGestorDeclaraciones().getNombreDir(f);
    }

    @Override
    public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {

        return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, resumenes);
    }

    @Override
    public String generarRegistroImpresion(Declaracion declaracion) {

        return getImportador().generarRegistroImpresion(declaracion);
    }

    @Override
    public String generarRegistroImpresionAdicional(Declaracion declaracion) {

        return getImportador().generarRegistroImpresionAdicional(declaracion);
    }
    
    /**
     * Dado el objeto Declaración devuelve una nueva Declaración colectiva con una copia
     * del declarante individual, si este tiene NIF.
     * 
     * @param declaracion
     * @return declaracionColectiva
     */
    @Override
    public Declaracion declaracionIndividualAColectiva(Declaracion declaracion) {
        // A new collective declaration is always returned. It stays empty when there are no
        // declarantes or the individual declarante's NIF is null or empty.
        Declaracion declaracionColectiva = crearNuevaDeclaracion("C");
        
        // The individual declarante is cloned, so later edits to the collective declaration do not
        // reach the original.
        if(declaracion.existenDeclarantes()) {
            // Si el nif del declarante en la declaración individual no está vacío...
            if(StringUtils.isNotEmpty(declaracion.getDeclaranteIndividual().getNif())) 
                declaracionColectiva.addDeclarante(declaracion.getDeclaranteIndividual().clonar());
        }
        
        return declaracionColectiva;
    }
    
    /**
     * A partir del nif del declarante, y de la declaración colectiva, genera una nueva declaración del tipo Individual.
     * 
     * @param nif
     * @param declaracion
     * @return declaracionIndividual
     */
    @Override
    public Declaracion declaracionColectivaAIndividual(String nif, Declaracion declaracion) {
        Presentacion dte = null;
        // A new individual declaration is always returned. It stays empty when nif is null or
        // empty, when there are no declarantes, or when no NIF matches.
        Declaracion declaracionIndividual = crearNuevaDeclaracion("I");
        
        if(StringUtils.isNotEmpty(nif) && declaracion.existenDeclarantes()) {
            //buscamos el declarante con el NIF indicado
            for(Presentacion declarante : declaracion.getDeclarantes()) {
                // nif is known to be non-empty here, so calling equals on it does not fail for a
                // declarante whose NIF is null. The loop does not stop at the first match: every
                // declarante with this NIF is cloned and added.
                if(nif.equals(declarante.getNif())) {
                    //hemos encontrado el NIF de declarante que estamos buscando
                    dte = declarante.clonar();
                    
                    // Only the clone's justificante is cleared; the collective declaration keeps
                    // its own.
                    dte.setJustificante("");
                    
                    declaracionIndividual.addDeclarante(dte);
                }
            }
            
            // Both returns hand back the same object, here after the search whatever its outcome.
            return declaracionIndividual;
        }
        
        //Sin NIF o sin declarantes se devuelve la declaración vacía.
        return declaracionIndividual;
    }
    
	/**
	 * Always false for this model, whatever the payment method or presentation type.
	 */
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
		// En el modelo 416 no se puede establecer según la forma de pago
		return false;
	}

	@Override
	public boolean isTipoPresentacionSegunEntidadDeclarantesValida(Declaracion declaracion, String tipoPresentacion) {
        // Messages are not copied here either, so mensajes keeps what the previous check left.
        return getValidador().isTipoPresentacionSegunEntidadDeclarantesValida(declaracion, tipoPresentacion);
	}
	
	/**
	 * Always false; no check on switching between individual and collective presentation is made
	 * here.
	 */
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion){
		
		// En este modelo no se realizan comprobaciones para el cambio entre la presentación individual y colectivas. 
		
		return false;
	}

	 @Override
	 public List<Item> leerNotarios(Date fechaDocumento, String provincia, String municipio) throws ModeloComunException {
	        return getValidador().leerNotarios(fechaDocumento, provincia, municipio);
	 }
	 
	 @Override
	 public String getProvinciaNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {
		 return getValidador().getProvinciaNotario(fechaDocumento, codigoNotario);
	 }
	 
	 @Override
	 public String getMunicipioNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {
		return getValidador().getMunicipioNotario(fechaDocumento, codigoNotario);
	 }
	 
	 /**
	  * Actualiza la lista de notarios en la aplicación.
	  * @return {@code TRUE} si todo ha ido bien y {@code FALSE} si ha habido algún error.
	  */
	 @Override
	 public boolean actualizarItemsNotarios() {
		 // A failed update is logged with its cause, which may be null, and reported as false
		 // instead of being rethrown.
		 try {
			getValidador().actualizarItemsNotarios();
		 } catch (ModeloComunException fnfe) {
			getLog().info("No se ha podido actualizar la lista de 'items' notarios: " + fnfe.getCause());
			return false;
		 }
		 return true;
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

    public Importador getImportador() {
        return importador;
    }

    public void setImportador(Importador importador) {
        this.importador = importador;
    }

    public GestorDeclaraciones getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }

    public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    public CalculosModelo416 getCalculosModelo416() {
        return calculos;
    }

    public void setCalculosModelo416(CalculosModelo416 calculosModelo416) {
        calculos = calculosModelo416;
    }
    
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		getImpresor().anadirDescripciones(declaracion);
	}
	
	@Override
	public void anadirDescripciones(Presentacion declarante) throws ModeloComunException {
		getImpresor().anadirDescripciones(declarante);
	}
	
	@Override
	public void anadirDescripciones(Declarado declarado) throws ModeloComunException {
		getImpresor().anadirDescripciones(declarado);
	}

	@Override
	public DatosDocumento crearNuevoDatosDocumento() {
		return ObjectUtils.nuevosDatosDocumento();
	}

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * Devuelve {@code FALSE}.
     *
     * @param declaracion Objecto base tributos
     * @return {@code TRUE} si existen datos de autoliquidaci&oacute;n; {@code FALSE} en caso contrario
     */
    @Override
    public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
        return false;
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * No hace nada.
     *
     * @param declaracionBase Objeto base tributos
     */
    @Override
    public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {
        // Esta operación no se ha definido para el modelo y versión actual
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * No hace nada.
     *
     * @param modelo Modelo del impreso de Aplazamiento / Fraccionamiento que se va a crear
     * @param escudo Icono del impreso (escudo en administraciones autonómicas)
     */
    @Override
    public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo) {
        // Esta operación no se ha definido para el modelo y versión actual
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * Devuelve {@code FALSE}.
     *
     * @return {@code TRUE} si se proporcionan todos los datos obligatorios o {@code FALSE} en caso contrario
     */
    @Override
    public boolean isFraccionamientoSAFValido() {
        return false;
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * Devuelve {@code NULL}.
     *
     * @return Objeto de fraccionamiento con los datos asignados al imnpreso de fraccionamiento
     */
    @Override
    public Fraccionamiento generaFraccionamientoSAF() {
        return null;
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * No hace nada.
     *
     * @param seccion Sección a la que pertenece el componente
     * @param campo Posición del campo dentro de la sección
     */
    @Override
    public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo) {
        // Esta operación no se ha definido para el modelo y versión actual
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * No hace nada.
     *
     * @param visible Indica si el panel de fraccionamiento está visible
     */
    @Override
    public void mostrarFormularioFraccionamiento(boolean visible) {
        // Esta operación no se ha definido para el modelo y versión actual
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * Devuelve {@code NULL}.
     */
    @Override
    public List<Mensaje> getMensajesFraccionamientoSAF() {
        return null;
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * No hace nada.
     */
    @Override
    public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {
        // Esta operación no se ha definido para el modelo y versión actual
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * No hace nada.
     */
    @Override
    public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) {
        // Esta operación no se ha definido para el modelo y versión actual
    }

    /**
     * <i>Fraccionamiento y Aplazamiento</i>: este m&eacute;todo no est&aacute; definido para este modelo.
     * No hace nada.
     */
    @Override
    public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {
        // Esta operación no se ha definido para el modelo y versión actual
    }

    /**
     * Actualiza el nombre del notario de los documentos notariales de los declarados
     * a partir del código de notario.
     */
    public void actualizaNotarios(Declaracion declaracion) {
    	// The first ModeloComunException stops both loops and is only printed. Declarados already
    	// processed keep the new notary name, the rest keep the old one, and the caller is not
    	// told.
    	try {
    		for (Presentacion presentador: declaracion.getDeclarantes()) {
    			for (Declarado declarado: presentador.getDeclarados()) {
                    // Only notarial documents are updated; the notarioAutoridad of other documents
                    // is left as it was.
                    if (declarado.getDatosDocumento().isDocumentoNotarial()) {
        				// The notary name is looked up by the document's notary code in the notary
        				// item list.
        				declarado.getDatosDocumento().setNotarioAutoridad(getLectorItemsWrapper().obtenerDescripcion(getLectorItemsWrapper().leerItemsNotarios(), declarado.getDatosDocumento().getCodigoNotario()));
                    }
    			}
    		}
    	} catch(ModeloComunException e) {
    		e.printStackTrace();
    	}
	}
}
