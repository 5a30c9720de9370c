/*
 * Generates IGIC model 425 output from XML declaration content. The constructor wires two item
 * readers, the calculator, validator, printer and declaration manager over one print-module data
 * directory, and generaModelo is the entry point. generaModelo looks for DEC nodes under
 * NODO_COLECTIVA: two to twenty of them are parsed and passed to generaModeloColectiva, and
 * otherwise the whole content is parsed as a single declaration. Each declaration gets a print
 * date, module and epigraph completion, validation and origin "MI" before it is printed or turned
 * into telematic content. Results and errors are left in inherited fields such as mensajes,
 * impreso, contenidoTelematico, dec and copiaAutoliquidacion.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod425.logica.managers.Impresor;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.mod425.logica.managers.ModuloMI425;
import org.bravanor.ext.pa.mod425.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Keeps its collaborators in fields set by the constructor, while the output and message fields it
 * writes come from ModuloMIComun.
 */
public class ModuloMI425Impl extends ModuloMIComun implements ModuloMI425 {

    private LectorItems425 lectorItems425 = null;
    private Validador validador = null;
    private Impresor impresor = null;
    private GestorDeclaraciones gestorDeclaraciones = null;
    private CalculosModelo425 calculosModelo425 = null;
    /**
     * Path of the per-declaration nodes in a collective submission; any match sends generaModelo
     * down the collective path.
     */
    public static final String NODO_COLECTIVA = "/COL_DEC/PRE/DEC";
    /**
     * Collective input is accepted only with 2 to 20 DEC nodes. For example, 21 nodes or a single
     * node each make generaModelo add one error and return false.
     */
    public static final int CANTIDAD_MAXIMA_DECLARACIONES = 20;
    public static final int CANTIDAD_MINIMA_DECLARACIONES = 2;

    /**
     * Delegates to the full constructor with a null working directory.
     */
    public ModuloMI425Impl() {
        this(null);
    }

    /**
     * Order matters here: both item readers must exist before CalculosModelo425 receives them, and
     * the validator needs the calculator, so each collaborator is built after the ones it depends
     * on. Both readers point at the same print-module data directory, derived from the working
     * directory, model and year. preparaTabsModelo runs last and registers the tab map with
     * GeneradorMensajes.
     */
    public ModuloMI425Impl(File directorioTrabajo) {
        this.directorioTrabajo = directorioTrabajo;
        setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio()), true));
        setLectorItems425(new LectorItems425Impl(PAUtils.getNombreDirectorioDatosModuloImpresion(PAUtils.getNombreDir(this.directorioTrabajo), getModelo(), getEjercicio())));
        CalculosModelo425 calculosModelo425 = new CalculosModelo425();
        calculosModelo425.setLectorItems(getLectorItemsWrapper());
        calculosModelo425.setLectorItems425(getLectorItems425());
        setCalculosModelo425(calculosModelo425);
        ValidadorImpl validador = new ValidadorImpl();
        validador.setLectorItems(getLectorItemsWrapper());
        validador.setLectorItems425(getLectorItems425());
        validador.setCalculosModelo(getCalculosModelo425());
        validador.setModelo(getModelo());
        validador.setEjercicio(getEjercicio());
        validador.setVersion(getVersion());
        setValidador(validador);
        ImpresorImpl impresor = new ImpresorImpl();
        impresor.setLectorItems(getLectorItemsWrapper());
        impresor.setLectorItems425(getLectorItems425());
        setImpresor(impresor);
        GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
        gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
        setGestorDeclaraciones(gestorDeclaraciones);
        preparaTabsModelo();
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
    public String getModelo() {
        return Configuracion.MODELO;
    }

    @Override
    public String getImpuesto() {
        return "IGIC";
    }

    @Override
    public boolean generaModelo(String contenido, int opcion) throws ModeloComunException {
        // Only options 1 to 4 are accepted. An out-of-range option returns false before any output
        // field is reset.
        if (opcion < 1 || opcion > 4) {
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "parametros", GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "m\u00f3dulo de pruebas v\u00e1lido para par\u00e1metro de salida borrador");
            return false;
        }
        // Resets per-call output so a previous result does not carry into this one; dec and
        // copiaAutoliquidacion are not reset here.
        mensajes = null;
        impreso = null;
        contenidoTelematico = null;
        if (mensajes == null) {
            mensajes = new ArrayList<Mensaje>();
        }
        List<Declaracion> declaraciones = new ArrayList<Declaracion>();
        // getNodoDEC returns each DEC node under NODO_COLECTIVA as a separate string, and a null
        // or empty result means a single declaration.
        List<String> listaDecXml = getNodoDEC(contenido, NODO_COLECTIVA);
        Declaracion declaracionDeXml = null;
        // Si hay nodos DEC, se considera de colectiva
        if (listaDecXml != null && listaDecXml.size() > 0) {
            if (listaDecXml.size() > CANTIDAD_MAXIMA_DECLARACIONES) {
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.NUMERO_DECLARACIONES.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        "Supera cantidad m\u00e1xima de declaraciones permitidas: " + CANTIDAD_MAXIMA_DECLARACIONES);
                return false;
            } else if (listaDecXml.size() < CANTIDAD_MINIMA_DECLARACIONES) {
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, DeclaracionBaseTributos.Campos.COLECTIVA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
                        "Debe seleccionar un m\u00ednimo de " + CANTIDAD_MINIMA_DECLARACIONES + " declaraciones");
                return false;
            } else {
                // Null parses are kept in the list so that generaModeloColectiva reports them.
                // Non-null ones are flagged collective, which makes isDeclaracionValida append
                // messages instead of replacing them.
                for (int i = 0; i < listaDecXml.size(); i++) {
                    declaracionDeXml = gestorDeclaraciones.getDeclaracionDesdeXML(listaDecXml.get(i));
                    // Las declaraciones nulas se notifican en generaModeloColectiva
                    if (declaracionDeXml != null) {
                        declaracionDeXml.setColectiva(Boolean.TRUE);
                    }
                    declaraciones.add(declaracionDeXml);
                }
                // If generaModeloColectiva throws, the stack trace is printed and execution
                // continues into the single-declaration path below, which parses the whole content
                // again.
                try {
                    return generaModeloColectiva(declaraciones, opcion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        

        // Reached when there are no DEC nodes or the collective path threw. A null result means
        // the XML could not be mapped to a Declaracion.
        final Declaracion declaracion = getGestorDeclaraciones().getDeclaracionDesdeXML(contenido);                        
        if (declaracion == null) {
            if (mensajes == null) {
                mensajes = new ArrayList<Mensaje>();
            }
            GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "parametros", GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml err\u00f3nea");
            return false;
        } else {
            // The print date is the current time, and module and epigraph completion runs before
            // the validator sees the declaration.
            declaracion.setFechaImpresion(new Date(java.lang.System.currentTimeMillis()));

            if (declaracion != null) {
                getCalculosModelo425().completarModulosEpigrafes(declaracion);
            }

            // For option 2 only, presencial presentation is refused when the declarant's NIF is
            // not a natural-person type, or when
            // isTipoEntidadPresentacionTelematicaObligatoriaOtrosNIF finds a listed regime. Each
            // case adds one error and returns false.
            if (2 == opcion) {
                // Validacion de tipo NIF invocada solo para presentacion presencial
                if (isTipoEntidadPresentacionTelematicaObligatoria(declaracion.getDeclarante().getNif(), "1")) {
                    // PRESENTACION PRESENCIAL: TIPO ENTIDAD INCOMPATIBLE:
                    if (mensajes == null) {
                        mensajes = new ArrayList<Mensaje>();
                    }
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "presentaci\u00f3n presencial: El tipo de nif no es compatible con el documento de presentacion oficial");
                    return false;
                } else if (isTipoEntidadPresentacionTelematicaObligatoriaOtrosNIF(declaracion, "1")) {
                    // PRESENTACION PRESENCIAL: SUPUESTO DE EXCEPCION INCOMPATIBLE
                    if (mensajes == null) {
                        mensajes = new ArrayList<Mensaje>();
                    }
                    GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "presentaci\u00f3n presencial: No es supuesto de excepci\u00f3n compatible con el documento de presentaci\u00f3n oficial");
                    return false;
                }
            }
            // On failure, mensajes is replaced by the validator's list, so anything added earlier
            // in this call is dropped.
            if (!validador.isDeclaracionValida(declaracion, MODULO_IMPRESION)) {
                mensajes = validador.getMensajes();
                return false;
            } else {
                estableceProcedenciaModuloImpresion(declaracion);
                // Options 3 and 4 both print with mode 3 and build the telematic content in dec and
                // contenidoTelematico. Only option 4 keeps the printed bytes in copiaAutoliquidacion.
                // Options 1 and 2 leave dec untouched and store the print in impreso.
                if (opcion == 3 || opcion == 4) {
                    byte[] _copiaAutoliquidacion = impresor.imprimir(declaracion, MODULO_IMPRESION, 3);
                    if (opcion == 4) {
                        copiaAutoliquidacion = _copiaAutoliquidacion;
                    }
                    dec = getGestorDeclaraciones().getContenidoTelematico(declaracion);
                    contenidoTelematico = dec;
                } else {
                    // For options 1 and 2, true is passed where the option 3/4 path passes
                    // MODULO_IMPRESION, and opcion itself is forwarded as the print mode.
                    impreso = impresor.imprimir(declaracion, true, opcion);
                }
                return true;
            }
        }
    }

    /**
     * Errors accumulate in mensajes across declarations. The telematic content in dec and
     * contenidoTelematico is built only when every declaration passed.
     */
    public boolean generaModeloColectiva(List<Declaracion> declaraciones, int opcion) throws Exception {
        // Only declarations processed while mensajes still has no errors, and with opcion 3, reach
        // this list. For collective declarations mensajes only grows, so one failing declaration
        // keeps every later one out as well.
        List<Declaracion> declaracionesValidas = new ArrayList<Declaracion>();
        for (int i = 0; i < declaraciones.size(); i++) {
            // A null entry stops processing at once with a structure error, and messages from the
            // declarations before it remain in mensajes.
            if (declaraciones.get(i) == null) {
                if (mensajes == null) {
                    mensajes = new ArrayList<Mensaje>();
                }
                GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "parametros", GeneradorMensajes.CODIGO_PARAMETRO_INCOMPATIBLE, "fichero_entrada: estructura xml err\u00f3nea");
                return false;
            } else {
                declaraciones.get(i).setFechaImpresion(new Date(java.lang.System.currentTimeMillis()));
                if (declaraciones.get(i) != null) {
                    getCalculosModelo425().completarModulosEpigrafes(declaraciones.get(i));
                }

                // The return value is ignored; the outcome is read back from the shared mensajes
                // list just below. Passing i + 1 numbers the declarations from 1 in the message
                // suffixes.
                isDeclaracionValida(declaraciones.get(i), i + 1);
                estableceProcedenciaModuloImpresion(declaraciones.get(i));
                if (!GeneradorMensajes.contieneErrores(mensajes)) {
                    // Only option 3 produces collective output: once a declaration passes with no
                    // errors so far, any other option adds an error naming fichero_entrada and
                    // returns false. For example, three valid declarations with option 1 fail on
                    // the first.
                    if (opcion != 3) {
                        if (mensajes == null) {
                            mensajes = new ArrayList<Mensaje>();
                        }
                        GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_MISCELANEA, "parametros", GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
                                "fichero_entrada");
                        return false;
                    } else {
                        declaracionesValidas.add(declaraciones.get(i));
                    }
                }
            }
        }
        // Example: with three declarations, option 3, and the second failing validation, only the
        // first is collected. The sizes 3 and 1 differ, so the result is the negation of whether
        // mensajes holds errors.
        if (declaraciones.size() == declaracionesValidas.size()) {
            dec = getGestorDeclaraciones().getContenidoTelematicoColectiva(declaracionesValidas, Boolean.TRUE);
            contenidoTelematico = dec;
            return true;
        } else {
            return !GeneradorMensajes.contieneErrores(mensajes);
        }
    }

    /**
     * Runs the validator, which fills its own message list, then returns whether the shared
     * mensajes list is free of errors. For collective declarations, each validator message gets a
     * suffix with the 1-based position and the NIF, is modified in place and is appended.
     * Otherwise, mensajes is replaced by the validator's list.
     */
    private boolean isDeclaracionValida(Declaracion declaracion, int numDeclaracion) throws ModeloComunException {
        getValidador().isDeclaracionValida(declaracion, Boolean.TRUE);
        if (declaracion.isColectiva()) {
            for (int i = 0; i < getValidador().getMensajes().size(); i++) {
                if (mensajes == null) {
                    mensajes = new ArrayList<Mensaje>();
                }
                getValidador().getMensajes().get(i).setDescripcion(getValidador().getMensajes().get(i).getDescripcion() + " (Declaraci\u00f3n: " + numDeclaracion + " - NIF: " + declaracion.getNif() + ")");
                mensajes.add(getValidador().getMensajes().get(i));
            }
        } else {
            mensajes = getValidador().getMensajes();
        }
        
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Marks the declaration's origin as "MI"; a null declaration is ignored.
     */
    public void estableceProcedenciaModuloImpresion(Declaracion declaracion) {
        if (declaracion != null) {
            declaracion.setOrigen("MI");
        }
    }

    /**
     * Resolves resource tables for this model by passing Configuracion.MODELO to the inherited
     * overload.
     */
    @Override
    public ArrayList<String> getRecurso(int codigoTabla) throws Exception {
        return getRecurso(codigoTabla, Configuracion.MODELO);
    }

    /**
     * Delegates to the inherited service's print-module resource refresh.
     */
    @Override
    public void actualizaServicioRecursos() {
        getServicio().actualizaRecursosServicioMI();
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

    public CalculosModelo425 getCalculosModelo425() {
        return calculosModelo425;
    }

    public void setCalculosModelo425(CalculosModelo425 calculosModelo425) {
        this.calculosModelo425 = calculosModelo425;
    }

    public LectorItems425 getLectorItems425() {
        return lectorItems425;
    }

    public void setLectorItems425(LectorItems425 lectorItems425) {
        this.lectorItems425 = lectorItems425;
    }

	/**
	 * Maps each message section to a tab index from 0 to 8 so that errors can point at a tab. The
	 * module/epigraph and simplified-regime sections share tab 5, and the fiscal-year and RECC
	 * operation sections share tab 7.
	 */
	public void preparaTabsModelo() {
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, 0);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, 1);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_REPRESENTANTE, 2);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, 3);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, 4);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, 5);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO, 5);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, 6);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO, 7);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC, 7);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP, 8);
        // Registers the completed map with GeneradorMensajes through a static call, after all
        // entries are in place.
        GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
	}	
	
	public void preparaApartadosModelo() {
	}	

	/**
	 * Indica si el contenido tiene algún nodo que responde a la expresión (declaración colectiva).
	 */
	public boolean isNodoColectiva(String contenido, String expresion) {
		// True when at least one node in the content matches the expression.
		return !getNodoDEC(contenido, expresion).isEmpty();
	}
	
	/**
	 * Returns true when the validator rejects the NIF against the natural-person entity types from
	 * NifCifUtils. generaModelo treats that as a declarant who cannot use presencial presentation
	 * under option 2.
	 */
	@Override
	public boolean isTipoEntidadPresentacionTelematicaObligatoria(String nif, String tipoPresentacion) {
		return !getValidador().isNifSegunTipoEntidadValido(nif, NifCifUtils.getArrayEntidadesPersonasFisicas());
	}	

	
    /**
     * Returns true as soon as any of the regime codes 2, 3, 4, 7, 8, 9, 11 or 6 appears in the
     * statistical data, checked in that order. Otherwise it scans the statistical operations and
     * returns true for the first one whose regime is 1 and activity is not 5. For example, a
     * single operation with regime 1 and activity 5 gives false, while activity 3 gives true.
     */
    private boolean isTipoEntidadPresentacionTelematicaObligatoriaOtrosNIF(final Declaracion declaracion, final String tipoPresentacion) {
        if (declaracion.existeRegimenEnDatosEstadisticos("2")) {
            return true;
        }
        else if (declaracion.existeRegimenEnDatosEstadisticos("3")) {
            return true;
        } 
        else if (declaracion.existeRegimenEnDatosEstadisticos("4")) {
            return true;
        }
        else if (declaracion.existeRegimenEnDatosEstadisticos("7")) {
            return true;
        } 
        else if (declaracion.existeRegimenEnDatosEstadisticos("8")) {
            return true;
        }
        else if (declaracion.existeRegimenEnDatosEstadisticos("9")) {
            return true;
        }
        else if (declaracion.existeRegimenEnDatosEstadisticos("11")) {
            return true;
        }
        else if (declaracion.existeRegimenEnDatosEstadisticos("6")) {
            return true;
        }
        else {
            if (declaracion.hayOperacionesDatosEstadisticos()) {
                for (final DatosEstadisticosActividad op : declaracion.getOperacionesDatosEstadisticos()) {
                    if ("1".equals(op.getCodigoRegimen()) &&
                            !"5".equals(op.getCodigoActividad())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }    
	
}
