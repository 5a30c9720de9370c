package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.controlSAF.ControlModelo421SAF;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod421.logica.managers.Impresor;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421;
import org.bravanor.ext.pa.mod421.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod421.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Facade for model 421. It wires one shared item reader into the calculos, validador and impresor,
 * stores declarations through the gestor and handles fraccionamiento through a SAF controller.
 * Most methods delegate to one of these. Validation methods also copy the validator's messages
 * into mensajes.
 */
public class ModuloPA421Impl extends ModuloPAComun implements ModuloPA421
{

    /** El lector de items del XML asociado al modelo y ejercicio indicado. */
    private LectorItems421 lectorItems421 = null;

    /** El gestor de declaraciones. */
    private GestorDeclaraciones gestorDeclaraciones = null;

    /** El validador de declaraciones. */
    private Validador validador = null;

    /** El impresor de declaraciones. */
    private Impresor impresor = null;

    /** El asistente para obtener el valor de los cálculos de la declaración. */
    private CalculosModelo421 calculosModelo421 = null;
    
    /** Control del Modelo421 SAF. */
    private ControlModelo421SAF controlSAF = null; 

    /**
     * Instancia el módulo en el directorio de trabajo en uso por defecto.
     * 
     */
    public ModuloPA421Impl()
    {
        // A null directory leaves the gestor with its own default base directory.
        this(null);
    }

    /**
     * Instancia el módulo en el directorio de trabajo indicado.
     * 
     * @param directorioTrabajo El directorio de trabajo a utilizar para el almacenamiento de las declaraciones.
     */
    public ModuloPA421Impl(File directorioTrabajo)
    {
        // Construction order matters. The 421 item reader is created first because the calculos,
        // validador and impresor read it through its getter. The calculos is created before the
        // validador, which receives it. getModelo, getEjercicio and getVersion are called here,
        // before the subclass fields exist, so their overrides must not depend on instance fields.
        super();


        // se inicializa el lector de items del XML
        this.setLectorItems421(new LectorItems421Impl(PAUtils.getNombreDirectorioDatos(this.getModelo(),
                getEjercicio())));

        // se inicializa el asistente para el cálculo de determinados
        // valores de la declaración
        CalculosModelo421 calculos = new CalculosModelo421();
        calculos.setLectorItems(this.getLectorItemsWrapper());
        calculos.setLectorItems421(this.getLectorItems421());
        this.setCalculosModelo421(calculos);

        // se inicializa el validador de declaraciones
        ValidadorImpl validador = new ValidadorImpl();
        validador.setLectorItems(this.getLectorItemsWrapper());
        validador.setLectorItems421(this.getLectorItems421());
        validador.setCalculosModelo(this.getCalculosModelo421());
        validador.setModelo(this.getModelo());
        validador.setEjercicio(this.getEjercicio());
        validador.setVersion(this.getVersion());
        // The same value 2 is passed to getUltimoPeriodo on the calculos. Change both together so
        // that validation and the last-period checks agree.
        validador.setTipoPeriodo(2);
        this.setValidador(validador);

        // se inicializa el impresor de declaraciones
        ImpresorImpl impresor = new ImpresorImpl();
        impresor.setLectorItems(this.getLectorItemsWrapper());
        impresor.setLectorItems421(this.getLectorItems421());
        this.setImpresor(impresor);

        // se inicializa el gestor de declaraciones
        GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
        
        // Only overrides the gestor's base directory when one is given.
        if (directorioTrabajo != null)
        {
            gestorDeclaraciones.setDirBase(directorioTrabajo);
        }
        
        this.setGestorDeclaraciones(gestorDeclaraciones);
        // getControlSAF creates the SAF controller on first use, so it already exists here and
        // receives the shared item reader wrapper.
        this.getControlSAF().setLectorItemsWrapper(this.getLectorItemsWrapper());
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getNombreIconosEscudoModelo()
     */
    @Override
    public String[] getNombreIconosEscudoModelo()
    {
        return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_421;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getDirBase()
     */
    @Override
    public File getDirBase()
    {
        // The base directory is stored only in the gestor. This module keeps no copy of its own.
        return this.getGestorDeclaraciones().getDirBase();
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#setDirBase(java.io.File)
     */
    @Override
    public void setDirBase(File f)
    {
        this.getGestorDeclaraciones().setDirBase(f);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#leer(java.lang.String)
     */
    @Override
    public Declaracion leer(String identificador) throws ModeloComunException
    {
        return this.getGestorDeclaraciones().leer(identificador);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#borrar(java.lang.String)
     */
    @Override
    public void borrar(String identificador) throws ModeloComunException
    {
        this.getGestorDeclaraciones().borrar(identificador);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#borrarLogico(java.lang.String)
     */
    @Override
    public void borrarLogico(String identificador) throws ModeloComunException
    {
        this.getGestorDeclaraciones().borrarLogico(identificador);
    }

    /**
     * Elimina el directorio del modelo del ejercicio actual.
     * 
     * @return TRUE si el directorio se ha podido eliminar o False en caso contrario.
     */
    @Override
    public boolean eliminarDirectorioModelo()
    {
        return this.getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
    }

    @Override
    public List<Item> leerEpigrafes(final Date fechaPeriodo) throws ModeloComunException
    {
        return this.getCalculosModelo421().leerEpigrafes(fechaPeriodo);
    }

    @Override
    public List<Item> leerSectorDelEpigrafe(final String codigoEpigrafe, final Date fechaPeriodo,
            final boolean isAdministracionLaPalma) throws ModeloComunException
    {
        return this.getCalculosModelo421().leerSectorDelEpigrafe(codigoEpigrafe, fechaPeriodo, isAdministracionLaPalma);
    }

    @Override
    public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException
    {
        return this.getLectorItems421().leerItemsResModulos();
    }

    @Override
    public List<ItemResModulos> leerItemsResModulosLaPalma() throws ModeloComunException
    {
        return this.getLectorItems421().leerItemsResModulosLaPalma();
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getModulo(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe,
     *      int, java.util.Date)
     */
    @Override
    public Epigrafe getModulo(Epigrafe epigrafe, int orden, Date fechaPeriodo) throws ModeloComunException
    {
        return this.getCalculosModelo421().getModulo(epigrafe, orden, fechaPeriodo);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getModuloLaPalma(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe,
     *      int, java.util.Date, java.lang.String, java.lang.String)
     */
    @Override
    public Epigrafe getModuloLaPalma(Epigrafe epigrafe, int orden, Date fechaPeriodo, String codMunicipio,
            String reduccionSeleccionada) throws ModeloComunException
    {
        return this.getCalculosModelo421().getModuloLaPalma(epigrafe, orden, fechaPeriodo, codMunicipio,
                reduccionSeleccionada);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#leerIndicesCorrectores(java.util.Date)
     */
    @Override
    public List<Item> leerIndicesCorrectores(final Date fechaPeriodo) throws ModeloComunException
    {
        return this.getCalculosModelo421().leerIndicesCorrectores(fechaPeriodo);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#crearNuevaDeclaracion()
     */
    @Override
    public Declaracion crearNuevaDeclaracion()
    {
        return ObjectUtils.nuevaDeclaracion();
    }

    @Override
    public Epigrafe crearNuevoEpigrafe()
    {
        return ObjectUtils.nuevoEpigrafe();
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#generaXML(org.bravanor.ext.pa.mod421.logica.dto.Declaracion,
     *      boolean)
     */

    @Override
    public String generaXML(Declaracion declaracion, boolean codificado) throws ModeloComunException
    {
        // codificado selects the telematic content. Otherwise the plain XML of the declaration is
        // returned.
        if (codificado)
        {   
        	return this.getGestorDeclaraciones().getContenidoTelematico(declaracion);
        }
        else
        {
        	return this.getGestorDeclaraciones().getContenidoXML(declaracion);
        }
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#generaPresentacion(org.bravanor.ext.pa.mod421.logica.dto.Declaracion,
     *      int)
     */
    @Override
    public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException
    {
        // se verifica si está validada la declaración
        if ((ModuloComun.OPCION_BORRADOR == opcionImpresion) || (this.isDeclaracionValida(declaracion)))
        {
            // se establece o actualiza la procedencia mediante el programa de ayuda
            this.estableceProcedenciaProgramaAyuda(declaracion);

            // se obtiene el contenido del documento impreso asociado a la
            // declaración
            byte[] impreso = this.getImpresor().imprimir(declaracion, false, opcionImpresion);

            // When opcionImpresion is 1, the condition above short-circuits, so
            // isDeclaracionValida is not called and mensajes is not refreshed. Only the printed
            // bytes are kept, and the declaration is not saved.
            if (ModuloComun.OPCION_BORRADOR == opcionImpresion)
            {
                // se asigna el contenido impreso de la declaración a la
                // variable de instancia correspondiente
                this.impreso = impreso;
            }
            else
            {
                // DEC stays null for every option other than 3, so this.dec is overwritten with
                // null. impreso and dec are assigned only after guardar. If guardar throws, both
                // keep their previous values.
                String DEC = null;
                if (ModuloComun.OPCION_TELEMATICA == opcionImpresion)
                {
                    // se obtiene el contenido telemático de la autoliquidacion
                    // asociado a la declaración
                    DEC = this.getGestorDeclaraciones().getContenidoTelematico(declaracion);
                }

                // se realiza el guardado de la presentación de la declaración
                this.getGestorDeclaraciones().guardar(declaracion);

                // se asigna el contenido impreso de la declaración a la variable
                // de instancia correspondiente
                this.impreso = impreso;

                // se asigna la exportación de la autoliquidación a la variable
                // de
                // instancia correspondiente
                this.dec = DEC;
            }

            return true;
        }
        else
        {
            // Validation failed, so nothing is printed or saved. mensajes holds the validator's
            // messages together with any SAF messages.
            return false;
        }
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#leerResumenes()
     */
    @Override
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException
    {
        // Reads the field directly instead of calling getGestorDeclaraciones, so an override of
        // that getter is not used here.
        return this.gestorDeclaraciones.leerResumenes();
    }

    /**
     * Exporta las declaraciones del origen indicado al destino indicado.
     */
    public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException
    {
        return this.getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
    }

    /**
     * @return el directorio de las declaraciones.
     */
    public File getDirDeclaraciones() throws ModeloComunException
    {
        return this.getGestorDeclaraciones().getDirDeclaraciones();
    }

    /**
     * @return el nombre del directorio indicado.
     */
    public String getNombreDir(File f)
    {
        return this.getGestorDeclaraciones().getNombreDir(f);
    }
    
    /**
     * Importa las declaraciones de los ficheros indicados.
     */
    public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
                                                   List<DeclaracionResumida> resumenes)
    {
        return this.getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, resumenes);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#isDeclaracionValida(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException
    {
        // The returned value comes from the validador and, for a fraccionado payment, from the SAF
        // check below, which also adds its messages to mensajes.
        boolean resultado = this.getValidador().isDeclaracionValida(declaracion, false);
        this.mensajes = this.getValidador().getMensajes();

        // The SAF form is checked only when the declaration itself has no errors and its payment
        // is fraccionado. This keeps SAF messages from being mixed with the declaration's own
        // errors.
        if (!GeneradorMensajes.contieneErrores(this.mensajes) && declaracion.isFormaPagoFraccionado()
                      && !this.isFraccionamientoSAFValido())
        {
            List<Mensaje> mensajesSAF = this.getMensajesFraccionamientoSAF();
            if (mensajesSAF != null)
            {
                this.mensajes.addAll(mensajesSAF);
            }
            resultado = false;
        }
        
        return resultado;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#isTipoPresentacionSegunFormaPagoValida()
     */
    @Override
    public boolean isTipoPresentacionSegunFormaPagoValida(final String formaPago, final String tipoPresentacion)
    {
        return this.getValidador().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#isEpigrafeValido(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe,
     *      java.util.Date, java.lang.String, boolean, java.lang.String, java.lang.String)
     */
    @Override
    public boolean isEpigrafeValido(Epigrafe epigrafe, Date fechaPeriodo, String periodo,
            boolean isAdministracionLaPalma, String codMunicipio, String reduccionSeleccionada)
    {
        // mensajes is replaced by the validator's messages after every single check. Callers
        // should read getMensajes right after the call that produced them.
        boolean resultado = this.getValidador().isEpigrafeValido(epigrafe, 0, fechaPeriodo, periodo,
                isAdministracionLaPalma, codMunicipio, reduccionSeleccionada, PAValidacionUtils.LIMPIAR_MENSAJES, false);

        this.mensajes = this.getValidador().getMensajes();

        return resultado;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#isCantidadACuentaDatosBaseProvisionalesValida(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe)
     */
    @Override
    public boolean isCantidadACuentaDatosBaseProvisionalesValida(Epigrafe epigrafe)
    {
        // Same pattern as the epigrafe check: mensajes is taken from the validator after the call.
        boolean resultado = this.getValidador().isCantidadACuentaDatosBaseProvisionalesValida(epigrafe, 0,
                PAValidacionUtils.LIMPIAR_MENSAJES);

        this.mensajes = this.getValidador().getMensajes();

        return resultado;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#isCuotaSoportadaOperacionesCorrientesValida(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe)
     */
    @Override
    public boolean isCuotaSoportadaOperacionesCorrientesValida(Epigrafe epigrafe)
    {
        // Same pattern: the result comes from the validator, and mensajes is replaced by its
        // messages.
        boolean resultado = this.getValidador().isCuotaSoportadaOperacionesCorrientesValida(epigrafe, 0,
                PAValidacionUtils.LIMPIAR_MENSAJES);

        this.mensajes = this.getValidador().getMensajes();

        return resultado;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#completarModulosEpigrafes(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public void completarModulosEpigrafes(Declaracion declaracion)
    {
        this.getCalculosModelo421().completarModulosEpigrafes(declaracion);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getTotalCuotasDevengadasEpigrafe(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe,
     *      java.lang.String, boolean, java.lang.String, java.lang.String)
     */
    @Override
    public BigDecimal getTotalCuotasDevengadasEpigrafe(Epigrafe epigrafe, String periodo,
            boolean isAdministracionLaPalma, String codMunicipio, String reduccionSeleccionada)
    {
        return this.getCalculosModelo421().getTotalCuotasDevengadasEpigrafe(epigrafe, periodo,
                isAdministracionLaPalma, codMunicipio, reduccionSeleccionada);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getCuotaResultanteTrimestreCalculada(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe,
     *      java.util.Date)
     */
    @Override
    public BigDecimal getCuotaResultanteTrimestreCalculada(Epigrafe epigrafe, Date fechaPeriodo)
    {
        return this.getCalculosModelo421().getCuotaResultanteTrimestreCalculada(epigrafe, fechaPeriodo);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getCuotaResultanteUltimoTrimestreCalculada(org.bravanor.ext.pa.tributos.logica.dto.Epigrafe,
     *      java.util.Date)
     */
    @Override
    public BigDecimal getCuotaResultanteUltimoTrimestreCalculada(Epigrafe epigrafe, Date fechaPeriodo)
    {
        return this.getCalculosModelo421().getCuotaResultanteUltimoTrimestreCalculada(epigrafe, fechaPeriodo);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#actualizarCuotasResultantesTrimestre(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public void actualizarCuotasResultantesTrimestre(Declaracion declaracion)
    {
        this.getCalculosModelo421().actualizarCuotasResultantesTrimestres(declaracion);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getCuotaAnualDevengadaOperacionesCorrientesCalculada(java.util.List
     *      )
     */
    @Override
    public BigDecimal getCuotaAnualDevengadaOperacionesCorrientesCalculada(List<Epigrafe> epigrafes)
    {
        return this.getCalculosModelo421().getCuotaAnualDevengadaOperacionesCorrientesCalculada(epigrafes);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getCantidadACuentaDatosBaseProvisionalesCalculada(java.util.List
     *      )
     */
    @Override
    public BigDecimal getCantidadACuentaDatosBaseProvisionalesCalculada(List<Epigrafe> epigrafes)
    {
        return this.getCalculosModelo421().getCantidadACuentaDatosBaseProvisionalesCalculada(epigrafes);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getCuotasSoportadasOperacionesCorrientesCalculada(java.util.List
     *      )
     */
    @Override
    public BigDecimal getCuotasSoportadasOperacionesCorrientesCalculada(List<Epigrafe> epigrafes)
    {
        return this.getCalculosModelo421().getCuotasSoportadasOperacionesCorrientesCalculada(epigrafes);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getCuotaAnualDerivadaRegimenSimplificadoCalculada(java.util.List
     *      )
     */
    @Override
    public BigDecimal getCuotaAnualDerivadaRegimenSimplificadoCalculada(List<Epigrafe> epigrafes)
    {
        return this.getCalculosModelo421().getCuotaAnualDerivadaRegimenSimplificadoCalculada(epigrafes);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getDiferenciaCalculada(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public BigDecimal getDiferenciaCalculada(Declaracion declaracion)
    {
        return this.getCalculosModelo421().getDiferenciaCalculada(declaracion);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getResultadoAutoliquidacionCalculado(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public BigDecimal getResultadoAutoliquidacionCalculado(Declaracion declaracion)
    {
        return this.getCalculosModelo421().getResultadoAutoliquidacionCalculado(declaracion);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getCantidadACuentaTrimestralesAnterioresCalculada(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public BigDecimal getCantidadACuentaTrimestralesAnterioresCalculada(Declaracion declaracion)
    {
        return this.getCalculosModelo421().getCantidadACuentaTrimestralesAnterioresCalculada(declaracion);
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#actualizarCalculosDeclaracion(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public void actualizarCalculosDeclaracion(Declaracion declaracion)
    {
        // Se actualizan los cálculos de las cuotas resultantes trimestre
        // de los epígrafes de la declaración.
        this.actualizarCuotasResultantesTrimestre(declaracion);

        // The order of the three blocks in the last period matters: Diferencia is decided from
        // cuotaAnualDerivadaRegimenSimplificado and cantidadACuentaTrimestralesAnteriores, which
        // the two blocks above have just set or cleared. A null periodo on the declaration makes
        // equals return false, so it takes the branch for the other periods.
        if (this.getUltimoPeriodo().equals(declaracion.getPeriodo()))
        {
            // En el último trimestre se actualizan automáticamente:
            // - Cuota Anual Devengada Operaciones Corrientes
            // - Cuotas Soportadas Operaciones Corrientes
            // - Cuota Anual Derivada Régimen Simplificado
            if (declaracion.getEpigrafes() != null && (declaracion.getEpigrafes().size() > 0))
            {
                // The three annual totals are recalculated only when there is at least one
                // epigrafe. A null or empty list clears all three.
                declaracion.setCuotaAnualDevengadaOperacionesCorrientes(
                        this.getCuotaAnualDevengadaOperacionesCorrientesCalculada(declaracion.getEpigrafes()));
                declaracion.setCuotasSoportadasOperacionesCorrientes(
                        this.getCuotasSoportadasOperacionesCorrientesCalculada(declaracion.getEpigrafes()));
                declaracion.setCuotaAnualDerivadaRegimenSimplificado(
                        this.getCuotaAnualDerivadaRegimenSimplificadoCalculada(declaracion.getEpigrafes()));
            }
            else
            {
                declaracion.setCuotaAnualDevengadaOperacionesCorrientes(null);
                declaracion.setCuotasSoportadasOperacionesCorrientes(null);
                declaracion.setCuotaAnualDerivadaRegimenSimplificado(null);
            }

            // En el último trimestre se actualizan automáticamente:
            // - Cantidad a Cuenta Trimestrales Anteriores
            if (declaracion.getCantidadACuentaTrimestre01() != null || declaracion.getCantidadACuentaTrimestre02() != null
                    || declaracion.getCantidadACuentaTrimestre03() != null)
            {
                // Calculated when any one of the three quarterly amounts is present. When all
                // three are null the field is cleared, so Diferencia below may also be cleared.
                declaracion.setCantidadACuentaTrimestralesAnteriores(
                        this.getCantidadACuentaTrimestralesAnterioresCalculada(declaracion));
            }
            else
            {
                declaracion.setCantidadACuentaTrimestralesAnteriores(null);
            }

            // En el último trimestre se actualizan automáticamente:
            // - Diferencia
            if ((declaracion.getCuotaAnualDerivadaRegimenSimplificado() != null) || (declaracion.getCantidadACuentaTrimestralesAnteriores() != null))
            {
                // Calculated if at least one of its two inputs is present. When both are null,
                // Diferencia is cleared.
                declaracion.setDiferencia(this.getDiferenciaCalculada(declaracion));
            }
            else
            {
                declaracion.setDiferencia(null);
            }
        }
        else
        {
            // En el resto de trimestres se actualizan automáticamente:
            // - Cantidad a cuenta
            if (declaracion.existenDatosModulosEpigrafes())
            {
                // Outside the last period, only the provisional base amount is recalculated, and
                // only when epigrafe module data exists.
                declaracion.setCantidadACuentaDatosBaseProvisionales(
                        this.getCantidadACuentaDatosBaseProvisionalesCalculada(declaracion.getEpigrafes()));
            }
            else
            {
                declaracion.setCantidadACuentaDatosBaseProvisionales(null);
            }
        }

        // En cualquier caso se actualiza automáticamente el resultado de la autoliquidación
        if (declaracion.existenDatosResultado() || declaracion.existenDatosModulosEpigrafes())
        {
            // The autoliquidacion result is always handled last, after every other field has been
            // updated or cleared. When neither result data nor module data exists, it is set to
            // null.
            declaracion.setResultadoAutoliquidacion(this.getResultadoAutoliquidacionCalculado(declaracion));
        }
        else
        {
            declaracion.setResultadoAutoliquidacion(null);
        }
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#limpiarCasillasEpigrafeTrimestre(org.bravanor.ext.pa.mod421.logica.dto.Declaracion)
     */
    @Override
    public void limpiarCasillasEpigrafeTrimestre(Declaracion declaracion)
    {
        // The two blocks below are independent checks, not if/else. A null or empty periodo
        // satisfies both, so every field of both groups is cleared. A non-empty periodo runs
        // exactly one of them. isEmpty is tested first so that equals is never called on a null
        // periodo.
        if (StringUtils.isEmpty(declaracion.getPeriodo()) ||
                 !declaracion.getPeriodo().equals(this.getCalculosModelo421().getUltimoPeriodo(2)))
        {
            if (declaracion.existenEpigrafes())
            {
                for(int i = 0; i < declaracion.getEpigrafes().size(); i++)
                {
                    declaracion.getEpigrafes().get(i).setNumeroDiasEjercicioAnterior("");
                    declaracion.getEpigrafes().get(i).setCuotaSoportadaUltimoTrimestre(null);
                    declaracion.getEpigrafes().get(i).setCuotaResultanteUltimoTrimestre(null);
                    declaracion.getEpigrafes().get(i).setIndiceCorrector("");
                }
            }
            declaracion.setCuotaAnualDevengadaOperacionesCorrientes(null);
            declaracion.setCuotasSoportadasOperacionesCorrientes(null);
            declaracion.setCuotaAnualDerivadaRegimenSimplificado(null);
            declaracion.setCantidadACuentaTrimestre01(null);
            declaracion.setCantidadACuentaTrimestre02(null);
            declaracion.setCantidadACuentaTrimestre03(null);
            declaracion.setCantidadACuentaTrimestralesAnteriores(null);
            declaracion.setDiferencia(null);
        }
        
        
        // Runs for the last period, or for an empty periodo. It clears the per-quarter fields of
        // each epigrafe. It only does anything when the declaration has epigrafes.
        if ((StringUtils.isEmpty(declaracion.getPeriodo()) ||
             declaracion.getPeriodo().equals(this.getCalculosModelo421().getUltimoPeriodo(2))) && declaracion.existenEpigrafes())
        {
            for(int i = 0; i < declaracion.getEpigrafes().size(); i++)             
            {
                declaracion.getEpigrafes().get(i).setNumeroDiasEjercicioEnCurso("");
                declaracion.getEpigrafes().get(i).setNumeroDiasTrimestreEnCurso("");
                declaracion.getEpigrafes().get(i).setCuotaTrimestralFinal(null);
                declaracion.getEpigrafes().get(i).setCuotaResultanteTrimestre(null);
                // Because this sits inside the loop, it is only cleared when there is at least one
                // epigrafe. Repeating it on every iteration has no further effect.
                declaracion.setCantidadACuentaDatosBaseProvisionales(null);
            }
        }
    }
    
    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getUltimoPeriodo()
     */
    @Override
    public String getUltimoPeriodo()
    {
        // Uses the same value 2 given to the validador as tipoPeriodo. Every last-period
        // comparison in this class goes through this value.
        return this.getCalculosModelo421().getUltimoPeriodo(2);
    }

    /**
     * @return el lector de items del XML asociado al modelo y ejercicio indicado.
     */
    public LectorItems421 getLectorItems421()
    {
        return lectorItems421;
    }

    /**
     * Establece el lector de items del XML asociado al modelo y ejercicio indicado.
     * 
     * @param lectorItems421 El lector de items del XML asociado al modelo y ejercicio indicado.
     */
    public void setLectorItems421(LectorItems421 lectorItems421)
    {
        this.lectorItems421 = lectorItems421;
    }

    /**
     * @return el gestor de declaraciones.
     */
    public GestorDeclaraciones getGestorDeclaraciones()
    {
        return gestorDeclaraciones;
    }

    /**
     * Establece el gestor de declaraciones.
     * 
     * @param gestorDeclaraciones El gestor de declaraciones.
     */
    public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones)
    {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#guardar(java.lang.Object)
     */
    @Override
    public void guardar(Object declaracion) throws ModeloComunException
    {
        ((Declaracion)declaracion).setFraccionamiento(this.getControlSAF().getFraccionamientoSAF());
        // The declaration is saved carrying the fraccionamiento taken from the SAF controller. If
        // that lookup throws ModeloComunException, the exception propagates and nothing is saved.
        // The cast throws ClassCastException for anything that is not a Declaracion.
        this.getGestorDeclaraciones().guardar((Declaracion)declaracion);
    }
    
    /**
     * Indica si un nif de inscrito es válido.
     * 
     * @param nif El nif a validar.
     * @return TRUE si el nif es válido, False en otro caso.
     */
    @Override
    public boolean isNifValido(final String nif)
    {
        return this.getValidador().isNifRegimenEspecialSimplificadoValido(nif, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
    }
    
    /**
     * Indica si un justificante de presentación es válido.
     * 
     * @param justificante El justificante de presentación a validar.
     * @return TRUE si el justificante es válido, false en otro caso.
     */
    @Override
    public boolean isJustificanteValido(final String justificante)
    {
        return this.getValidador().isJustificanteValido(justificante, this.getModelo());
    }
    
    /**
    * Indica si un municipio de La Palma está afectado por el volcán de Cumbre Vieja.
    *
    * @param codMunicipio El código del municipio de La Palma que se desea comprobar.
    * @return TRUE si el municipio está afectado por Cumbre Vieja o False en otro caso.
    */
    public boolean isMunicipioLaPalmaAfectadoVolcan(String codMunicipio)
    {
         return this.getCalculosModelo421().isMunicipioLaPalmaAfectadoVolcan(codMunicipio);
    }
    
     /**
     * Indica si un municipio es el de Fuencaliente de La Palma.
     *
     * @param codMunicipio El código del municipio que se desea comprobar.
     * @return TRUE si el municipio es Fuencaliente, false en otro caso.
     */
    public boolean isMunicipioFuencaliente(String codMunicipio)
    {
         return this.getCalculosModelo421().isMunicipioFuencaliente(codMunicipio);
    }

    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun#actualizarSolicitudAplazamientoFraccionamiento(org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos)
     * @deprecated No se utiliza en SAF.
     */
    @Override
    @Deprecated
    public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion)
    {
    	// No se utiliza en SAF.
    }

    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun#crearNuevoFormularioFraccionamiento(java.lang.String, java.util.ArrayList)
     * @deprecated No se utiliza en SAF.
     */
    @Override
    @Deprecated
    public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo)
    {
    	// No se utiliza en SAF. 
    }

    /**
     * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun#cargarSolicitudAplazamientoFraccionamiento(org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos)
     * @deprecated No se utiliza en SAF.
     */
    @Override
    @Deprecated
    public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion)
    {
    	// No se utiliza en SAF.
    }
    
    /**
     * Indica si los datos del formulario de fraccionamiento SAF son correctos.
     * 
     * @return TRUE si los datos del formulario SAF son correctos, FALSE en otro caso.
     */
    @Override
    public boolean isFraccionamientoSAFValido()
    {
    	// Any ModeloComunException from the controller counts as an invalid form.
    	boolean isValido = false;
    	
    	try
    	{
    		isValido = this.getControlSAF().isFraccionamientoValido();
    	}
    	catch (ModeloComunException mce)
    	{
    		isValido = false;
    	}
    	
    	return isValido;	    	
    }
    
    /**
     * Genera un objeto de Fraccionamiento SAF a partir de los datos contenidos en el formulario de fraccionamiento SAF.
     * @return El objeto Fraccionamiento SAF generado.
     */
    @Override
    public Fraccionamiento generaFraccionamientoSAF()
    {
    	// Returns null when the controller throws, so callers must handle a null fraccionamiento.
    	Fraccionamiento fraccionamiento = null;
    	
    	try
    	{
    		fraccionamiento = this.getControlSAF().getFraccionamientoSAF();
    	}
    	catch (ModeloComunException mce)
    	{
    		fraccionamiento = null;
    	}
    	
    	return fraccionamiento;
    }

    /**
     * Selecciona el botón de radio con la sección y campo correspondientes.
     * 
     * @param seccion Identificador de la sección de fraccionamiento.
     * @param campo Identificador del campo de fraccionamiento.
     * @deprecated No se utiliza.
     */
    @Override
    @Deprecated
    public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo)
    {
    	// No se utiliza.
    }
    
    /**
     * Muestra el formulario de fraccionamiento.
     * @deprecated No se utiliza.
     */
    @Override
    @Deprecated
    public void mostrarFormularioFraccionamiento(boolean visible)
    {
    	// No se utiliza.
    }
    
    /**
     * Obtiene los mensajes de validación de los datos del formulario de fraccionamiento SAF.
     * 
     * @return La lista de mensajes de validación.
     */
    @Override 
    public List<Mensaje> getMensajesFraccionamientoSAF()
    {
    	// Returns null when the controller throws, not an empty list.
    	List<Mensaje> mensajesValidacion = null;
    	
    	try
    	{
    		mensajesValidacion = this.getControlSAF().getMensajesSAF();
    	}
    	catch (ModeloComunException mce)
    	{
    		mensajesValidacion = null;
    	}
    	
    	return mensajesValidacion;
    }
    
	/**
     * @see org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun#establecerFraccionamiento(org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos)
     */
    @Override
    public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase)
    {
    	// A null declaration is ignored, and nothing is changed.
    	if (declaracionBase != null)
    	{
    	    this.actualizarSolicitudAplazamientoFraccionamiento(declaracionBase);
    	    // A fraccionamiento is attached only when the declaration is an ingreso with formaPago
    	    // "3". In every other case it is cleared to null. Writing "3".equals keeps a null
    	    // formaPago from throwing. The call above is a no-op in this class.
    	    declaracionBase.setFraccionamiento((declaracionBase.isIngreso() && "3".equals(declaracionBase.getFormaPago())) ? this.generaFraccionamientoSAF() : null);
    	}
    }    

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getModelo()
     */
    @Override
    public String getModelo()
    {
        // These constants are read during construction to locate the item data directory and to
        // configure the validador.
        return Configuracion.MODELO;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getEjercicio()
     */
    @Override
    public String getEjercicio()
    {
        return Configuracion.EJERCICIO;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getVersion()
     */
    @Override
    public String getVersion()
    {
        return Configuracion.VERSION;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getImpuesto()
     */
    @Override
    public String getImpuesto()
    {
        return "IGIC";
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#getTextoPortada()
     */
    @Override
    public String getTextoPortada()
    {
        // The unicode escape keeps the source ASCII while the text shows an accented e.
        return "R\u00e9gimen Simplificado";
    }

    /**
     * @return el validador de declaraciones.
     */
    public Validador getValidador()
    {
        return validador;
    }

    /**
     * Establece el validador de declaraciones.
     * 
     * @param validador El validador de declaraciones.
     */
    public void setValidador(Validador validador)
    {
        this.validador = validador;
    }

    /**
     * @return el impresor de declaraciones.
     */
    public Impresor getImpresor()
    {
        return impresor;
    }

    /**
     * Establece el impresor de declaraciones.
     * 
     * @param impresor El impresor de declaraciones.
     */
    public void setImpresor(Impresor impresor)
    {
        this.impresor = impresor;
    }

    /**
     * @return el asistente para obtener el valor de los cálculos de la declaración.
     */
    public CalculosModelo421 getCalculosModelo421()
    {
        return calculosModelo421;
    }

    /**
     * Establece el asistente para obtener el valor de los cálculos de la declaración.
     * 
     * @param calculosModelo421 El asistente para obtener el valor de los cálculos de la declaración.
     */
    public void setCalculosModelo421(CalculosModelo421 calculosModelo421)
    {
        this.calculosModelo421 = calculosModelo421;
    }

    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#isTipoPresentacionSegunEntidadValida(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion)
    {
        // EL Modelo 421 no aplica la validación de que ciertas entidades únicamente pueden presentar ciertos tipos.
        return false;
    }
    
    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#cargarDatosFraccionamiento(boolean, Mensaje)
     */
    @Override
    public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje)
    {
        // Errors are only printed to standard error. The caller gets no sign that loading failed.
        try
        {
        	this.getControlSAF().cargarDatosFraccionamiento(mostrarFormulario, mensaje);
        }
        catch (ModeloComunException mce)
        {
        	mce.printStackTrace();
        } 
    }
    
    /**
     * Devuelve el controlador SAF del modelo 421.
     * @return el controlador SAF del modelo 421.
     */
    public ControlModelo421SAF getControlSAF()
    {
    	// The controller is created on first call, which in practice is the constructor. A
    	// controller later set through setControlModeloSAF does not get the reader wrapper
    	// assigned in the constructor.
    	if (controlSAF == null)
    	{
    	    controlSAF = new ControlModelo421SAF();
    	}
    	
    	return controlSAF;
    }
    
    /**
     * Establece el controlador SAF del modelo 421.
     * @param controlModelo420SAF el controlador SAF del modelo 421.
     */
    public void setControlModeloSAF(ControlModelo421SAF controlModelo420SAF)
    {
    	this.controlSAF = controlModelo420SAF;
    }
    
    /**
     * @see org.bravanor.ext.pa.mod421.logica.managers.ModuloPA421#existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion)
     */    
    @Override
    public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion)
    {
    	// The cast throws ClassCastException for any declaration that is not a Declaracion of this
    	// model.
    	return((Declaracion)declaracion).existenDatosAutoliquidacion();
    }
}
