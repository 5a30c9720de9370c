/*
 * Implements the 418 module facade: the constructor builds and wires an item reader, a calculation
 * object, a validator, a printer and a declarations manager, and each public method then delegates
 * to one of them. The validator and the public calculation methods share one calculation instance.
 * After each call, the validation methods copy the validator's messages into the inherited
 * mensajes field. generaPresentacion stores its printout and telematic content in the inherited
 * impreso and dec fields, which later calls read.
 */
package org.bravanor.ext.pa.mod418.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod418.logica.managers.Impresor;
import org.bravanor.ext.pa.mod418.logica.managers.LectorItems418;
import org.bravanor.ext.pa.mod418.logica.managers.ModuloPA418;
import org.bravanor.ext.pa.mod418.logica.managers.ObjectUtils;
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
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Implementación de la interfaz ModuloPA418.
 */
public class ModuloPA418Impl extends ModuloPAComun implements ModuloPA418 {

    /**
     * All five collaborators start as null and are filled by the constructor; every delegating
     * method below dereferences them without a null check.
     */
    private ValidadorImpl 		validador				= null;
    private LectorItems418 		lectorItems418			= null;
    private CalculosModelo418 	calculosModelo418		= null;
    private GestorDeclaraciones gestorDeclaraciones		= null;
    private Impresor 			impresor				= null;

    /**
     * Builds the collaborators in a fixed order: the module item reader is set ahead of every
     * getLectorItemsWrapper call, then the calculation object, the validator that receives it, the
     * printer and the declarations manager; directorio may be null.
     */
    public ModuloPA418Impl(File directorio) {
        // La clase específica de items de este módulo, que lee los items
        // específicos, los cuales envuelve una 'clase envoltorio' que añade
        // los items comunes y saca un listado final a la clase que la use
        setLectorItems418(new LectorItems418Impl());

        // This local variable shadows the field; the same instance goes to the validator and is
        // then stored in the field, so validation and the public calculation methods work on one
        // object.
        CalculosModelo418 calculosModelo418 = new CalculosModelo418();
        calculosModelo418.setLectorItems(getLectorItemsWrapper());
        this.setCalculosModelo418(calculosModelo418);

        ValidadorImpl va = new ValidadorImpl();
        va.setLectorItems(getLectorItemsWrapper());
        va.setCalculosModelo(calculosModelo418);
        // getModelo, getEjercicio and getVersion return constants and do not depend on fields, so
        // they already give the final values while the constructor is still running.
        va.setModelo(getModelo());
        va.setEjercicio(getEjercicio());
        va.setVersion(getVersion());
        va.setTipoPeriodo(1);
        setValidador(va);

        ImpresorImpl ip = new ImpresorImpl();
        ip.setLectorItems(getLectorItemsWrapper());
        this.setImpresor(ip);

        GestorDeclaracionesImpl gestorFicheros = new GestorDeclaracionesImpl();
        // When directorio is null, setDirBase is skipped and the manager keeps the base directory
        // it was created with.
        if (directorio != null)
            gestorFicheros.setDirBase(directorio);
        setGestorDeclaraciones(gestorFicheros);

    }

    // ===========================================================================================
    // Atributos y maneras de acceder a la información donde la necesitemos desde cualquier
    // clase del modelo
    // ===========================================================================================
    @Override
    public String getModelo() {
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
    public File getDirBase() {
        // The base directory is held only by the declarations manager, so this getter and
        // setDirBase read and write its value rather than a field of this class.
        return getGestorDeclaraciones().getDirBase();
    }

    @Override
    public void setDirBase(File f) {
        getGestorDeclaraciones().setDirBase(f);
    }

    @Override
    public boolean eliminarDirectorioModelo() {
        return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
    }

    // ===========================================================================================
    // Funciones de alto nivel expuestas al programa de ayuda
    // ===========================================================================================

    @Override
    public boolean isNifValido(String nif) {
        // Unlike the section checks further down, this check and isJustificanteValido leave the
        // inherited mensajes untouched.
        return getValidador().isNifSegunTipoEntidadValido(nif, null);
    }

    @Override
    public boolean isJustificanteValido(String justificante) {
        return getValidador().isJustificanteValido(justificante, getModelo());
    }

    @Override
    public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago,
                                                          String tipoPresentacion) {
        return true;

    }

    @Override
    public boolean isTipoPresentacionSegunEntidadValida(String nif,
                                                        String tipoPresentacion) {
        return true;

    }

    @Override
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {

        // Messages are copied only after validation has run, so callers see those of this latest
        // check; without the copy, mensajes would still hold the messages of an earlier call.
        boolean ret = this.getValidador().isDeclaracionValida(declaracion);

        this.mensajes = this.getValidador().getMensajes();

        return ret;
    }

    @Override
    public boolean isDatosEstadisticosActividadValidos(DatosEstadisticosActividad actividadesEstadisticas) {

        // Passes the statistical-data section constant and the LIMPIAR_MENSAJES flag, then copies
        // the resulting messages the same way isDeclaracionValida does.
        boolean ret = getValidador().isDatosEstadisticosActividadValidos(
                actividadesEstadisticas, 0,
                ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
                PAValidacionUtils.LIMPIAR_MENSAJES);
        this.mensajes = this.getValidador().getMensajes();

        return ret;
    }

    @Override
    public boolean isProrrataValida(DatosEstadisticosActividad actividadProrrata) {

        // Same pattern as the statistical-data check, but tagged with the prorrata section
        // constant.
        boolean ret = getValidador().isProrrataValida(
                actividadProrrata, 0,
                ConstantesSeccionesComun.SECCION_DATOS_PRORRATA,
                PAValidacionUtils.LIMPIAR_MENSAJES);
        this.mensajes = this.getValidador().getMensajes();

        return ret;
    }

    @Override
    public boolean isNumeroActividadesDeduccionValido(int numeroActividadesDeduccion) {

        // The count is checked under the differentiated-deduction-regimes section; the remaining
        // arguments are fixed, as in the neighbouring checks.
        boolean ret = getValidador().isNumeroActividadesDeduccionValido(
                numeroActividadesDeduccion, 6,
                ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS,
                PAValidacionUtils.LIMPIAR_MENSAJES);
        this.mensajes = this.getValidador().getMensajes();

        return ret;
    }

    @Override
    public boolean isActividadRegimenesDeduccionDiferenciadosValida(IgicDeducible actividadDeduccion) {

        // Shares its section constant with isNumeroActividadesDeduccionValido, so both checks
        // report under the same section.
        boolean ret = getValidador().isActividadRegimenesDeduccionDiferenciadosValida(
                actividadDeduccion, 0,
                ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS,
                PAValidacionUtils.LIMPIAR_MENSAJES);
        this.mensajes = this.getValidador().getMensajes();

        return ret;
    }

    @Override
    public void guardar(Object datos) throws ModeloComunException {

        // The cast means any argument that is not a Declaracion fails with ClassCastException
        // before reaching the manager.
        getGestorDeclaraciones().guardar((Declaracion) datos);

    }

    @Override
    public Declaracion leer(String idDeclaracion) throws ModeloComunException {

        return getGestorDeclaraciones().leer(idDeclaracion);

    }

    @Override
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

        return getGestorDeclaraciones().leerResumenes();

    }

    @Override
    public void borrar(String identificador) throws ModeloComunException {

        getGestorDeclaraciones().borrar(identificador);

    }

    /**
     * Traced by option: with OPCION_BORRADOR, validation is skipped, the printout goes to impreso,
     * true is returned and nothing is saved, while dec keeps its previous value. With
     * OPCION_TELEMATICA, a valid declaration is printed, its telematic content is computed, the
     * file is saved, and both impreso and dec are updated. Any other option also saves but sets
     * dec to null. An invalid declaration returns false and leaves impreso and dec unchanged.
     */
    @Override
    public boolean generaPresentacion(Declaracion declaracion, int tipoImpreso) throws ModeloComunException {

        // Se valida la declaración salvo con la opción de impresión 1
        if (ModuloComun.OPCION_BORRADOR != tipoImpreso && !isDeclaracionValida(declaracion))
            return false;

        // El programa de ayuda que ha generado el fichero
        estableceProcedenciaProgramaAyuda(declaracion);

        // Printing comes after estableceProcedenciaProgramaAyuda, so the printout and the later
        // save both receive the declaration as that call left it.
        byte[] manejador = getImpresor().imprimir(declaracion, false, tipoImpreso);

        // Con la opción 1 solo se conserva el impreso, sin guardar la declaración
        if (ModuloComun.OPCION_BORRADOR == tipoImpreso) {
            this.impreso = manejador;
            return true;
        }

        // Contenido telemático para la presentación
        String copia = null;
        if (ModuloComun.OPCION_TELEMATICA == tipoImpreso)
            copia = getGestorDeclaraciones().getContenidoTelematico(declaracion);

        // The fields are assigned only after saving, so if getContenidoTelematico or guardar
        // throws, impreso and dec keep their earlier values.
        getGestorDeclaraciones().guardar(declaracion);

        this.impreso = manejador;
        this.dec = copia;

        return true;
    }

    @Override
    public String generaXML(Declaracion declaracion, boolean paraPresentacion) throws ModeloComunException {

        // true yields the same telematic content that generaPresentacion stores in dec; false
        // yields the manager's plain XML form.
        return (paraPresentacion) ? getGestorDeclaraciones().getContenidoTelematico(declaracion) :
                getGestorDeclaraciones().getContenidoXML(declaracion);
    }

    @Override
    public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {

        // A null declaration is ignored. The size checks below only matter for null lists, since
        // an empty list would skip its loop anyway.
        if (declaracion == null) return;

        if (declaracion.getActividadesEstadisticas() != null
                && declaracion.getActividadesEstadisticas().size() > 0) {
            // Statistical activities are described first, then prorrata activities, each through
            // the single-activity overload that hands the work to the printer.
            for (DatosEstadisticosActividad dato : declaracion.getActividadesEstadisticas()) {
                anadirDescripciones(dato);
            }
        }

        if (declaracion.getActividadesProrrata() != null
                && declaracion.getActividadesProrrata().size() > 0) {
            for (DatosEstadisticosActividad dato : declaracion.getActividadesProrrata()) {
                anadirDescripciones(dato);
            }
        }
    }

    @Override
    public void anadirDescripciones(DatosEstadisticosActividad datos) throws ModeloComunException {

        getImpresor().anadirDescripciones(datos);
    }

    @Override
    public void guardarDeclaracionClonada(Declaracion declaracionOriginal) throws ModeloComunException {
        // nada que hacer
    }

    @Override
    public List<Item> getCodigosCNAE() {

        // The list always starts with an entry whose code and description are empty; that entry
        // remains even when reading fails, so the result is never empty.
        List<Item> ret = new ArrayList<Item>();

        // Elemento vacío
        ret.add(new Item("", ""));

        // Only ModeloComunException is caught here; runtime exceptions from the reader still
        // propagate to the caller.
        try {
            List<Item> xCNAE = getLectorItemsWrapper().leeItems(ItemsTributos.ITEM_CODIGOS_CNAE); // La clave del fichero para los items CNAE
            if (xCNAE != null && xCNAE.size() > 0) {
                for (Item item : xCNAE) {
                    // Items with a null or empty code are dropped. A kept item is labelled "code -
                    // description": for example, code 1234 with description Texto gives an entry
                    // with code 1234 and label "1234 - Texto".
                    if (StringUtils.isNotEmpty(item.getCodigo()))
                        ret.add(new Item(item.getCodigo(), item.getCodigo() + " - " + item.getDescripcion()));
                }
            }

        } catch (ModeloComunException e) {
            // Si falla la lectura se devuelve la lista con el elemento vacío
        }

        return ret;
    }

    @Override
    public List<Item> getActividadesSegunClave(String clave) {

        // Activities by key come from the calculation object here, whereas leerActividades below
        // reads them through the module item reader and can throw ModeloComunException.
        return getCalculosModelo418().getActividadesSegunClave(clave);

    }

    @Override
    public Declaracion crearNuevaDeclaracion() {
        return ObjectUtils.nuevaDeclaracion();
    }

    @Override
    public List<Item> leerActividades(String clave) throws ModeloComunException {
        return getLectorItems418().leerActividades(clave);
    }

    @Override
    public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {

        // The cast makes any DeclaracionBaseTributos that is not a Declaracion fail with
        // ClassCastException.
        return ((Declaracion) declaracion).existenDatosAutoliquidacion();
    }

    @Override
    public DatosEstadisticosActividad crearNuevoDatosEstadisticosActividad() {

        return ObjectUtils.nuevoDatosEstadisticosActividad();
    }

    @Override
    public OperacionesEjercicio crearNuevaOperacionesEjercicio() {

        return ObjectUtils.nuevaOperacionesEjercicio();
    }

    @Override
    public IgicDeducible crearNuevoIgicDeducible() {

        return ObjectUtils.nuevoIgicDeducible();
    }

    @Override
    public void actualizarCuotasDevengadas(IgicDevengado igicDevengado) {
        getCalculosModelo418().actualizaCuotasDevengadas(igicDevengado);
    }

    @Override
    public void actualizarCuotaDevengada(BaseCuota cuotas) {
        // Handles a single BaseCuota through establecerCuota, whereas the method above passes a
        // whole IgicDevengado to actualizaCuotasDevengadas.
        getCalculosModelo418().establecerCuota(cuotas);
    }

    /**
     * Requires non-null IgicDevengado, IgicDeducible and Liquidacion parts; otherwise a
     * NullPointerException stops the update partway. Both totals are written before the
     * declaration is passed to calcularDiferencia, and the difference is set before
     * calcularResultado receives it, so each later call sees the values written by the earlier
     * ones.
     */
    @Override
    public void actualizarCalculosDeclaracion(Declaracion declaracion) {

        // Establecemos las cantidades devengadas
        declaracion.getIgicDevengado().setTotalCuotasDevengadas(
                getCalculosModelo418().getTotalCuotasDevengadas(declaracion.getIgicDevengado())
        );

        // Establecemos las deducciones calculadas
        declaracion.getIgicDeducible().setTotalCuotasDeducibles(
                getCalculosModelo418().getTotalCuotasDeduciblesCalculadas(declaracion.getIgicDeducible())
        );

        declaracion.getLiquidacion().setDiferencia(getCalculosModelo418().calcularDiferencia(declaracion));

        declaracion.getLiquidacion().setResultadoLiquidacion(getCalculosModelo418().calcularResultado(declaracion));
    }

    @Override
    public void actualizarTotalVolumenOperaciones(OperacionesEjercicio operacionesEjercicio) {

        // The computed total overwrites whatever total the object held before.
        operacionesEjercicio.setTotalVolumenOperaciones(
                getCalculosModelo418().getTotalVolumenOperacionesEspecificasCalculado(operacionesEjercicio)
        );
    }

    @Override
    public void actualizarSumaDeducciones(IgicDeducible actividadDeduccion) {

        // Applies to a single activity the same calculation that actualizarCalculosDeclaracion
        // uses for the declaration's deducible section.
        actividadDeduccion.setTotalCuotasDeducibles(
                getCalculosModelo418().getTotalCuotasDeduciblesCalculadas(actividadDeduccion)
        );
    }

    @Override
    public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException {

        return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
    }

    @Override
    public File getDirDeclaraciones() throws ModeloComunException {

        return getGestorDeclaraciones().getDirDeclaraciones();
    }

    @Override
    public String getNombreDir(File directorio) {

        return getGestorDeclaraciones().getNombreDir(directorio);
    }

    @Override
    public ArrayList<String> importarDeclaraciones(File[] ficheros, List<DeclaracionResumida> declaraciones) {

        return getGestorDeclaraciones().importarDeclaraciones(ficheros, declaraciones);
    }

    @Override
    public byte[] getImpreso() {
        // Holds the printout stored by the latest generaPresentacion that got past validation and
        // saving; a failed validation or a failing save leaves it as it was.
        return impreso;
    }


    // ===========================================================================================
    // Getters y Setters
    // ===========================================================================================

    public LectorItems418 getLectorItems418() {
        return lectorItems418;
    }

    public void setLectorItems418(LectorItems418 lectorItems418) {
        this.lectorItems418 = lectorItems418;
    }

    /**
     * Typed as ValidadorImpl, so a replacement must be that class or a subclass of it.
     */
    public ValidadorImpl getValidador() {
        return validador;
    }

    public void setValidador(ValidadorImpl validador) {
        this.validador = validador;
    }

    public GestorDeclaraciones getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }

    /**
     * The parameter name differs from the field, but this sets the declarations manager, which
     * also owns the base directory, so swapping it changes what getDirBase returns.
     */
    public void setGestorDeclaraciones(GestorDeclaraciones gestorFicheros) {
        this.gestorDeclaraciones = gestorFicheros;
    }

    public CalculosModelo418 getCalculosModelo418() {
        return calculosModelo418;
    }

    /**
     * Replacing a collaborator after construction only changes this class's reference: the
     * validator keeps the calculation object and item reader it received in the constructor, and
     * the printer keeps its own reader.
     */
    public void setCalculosModelo418(CalculosModelo418 calculosModelo418) {
        this.calculosModelo418 = calculosModelo418;
    }

    public Impresor getImpresor() {
        return impresor;
    }

    public void setImpresor(Impresor impresor) {
        this.impresor = impresor;
    }


	@Override
	public List<Item> leerFormasDePago(String tipoForma, String referenciaExterna) {
		return null;
	}


	@Override
	public void cargarDatosFraccionamiento(boolean mostrarFraccionamiento, Mensaje pMensaje) {
		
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
	public boolean isFraccionamientoSAFValido() {
		return false;
	}

	@Override
	public void actualizarSolicitudAplazamientoFraccionamiento(
			DeclaracionBaseTributos declaracion) {
		
	}

	@Override
	public void crearNuevoFormularioFraccionamiento(String referenciaExterna, ArrayList<Image> logosCCAA) {
	}
	
	@Override
	public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo) {
		
	}
	
	@Override
	public void mostrarFormularioFraccionamiento(boolean bMostrar) {
		
	}
	
	@Override
	public void cargarSolicitudAplazamientoFraccionamiento(
			DeclaracionBaseTributos declaracion) {
		
	}


	@Override
	public void establecerFraccionamiento(DeclaracionBaseTributos declaracion) {
		
	}
	
}
