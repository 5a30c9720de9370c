/*
 * Acts as the single entry point for form 653. The constructor builds the helpers and wires them
 * together, and each interface method then hands its work to one of them: storage and
 * import/export to the declaration manager, checks to the validator, date and usufruct figures to
 * the shared calculator, liquidation data to the completer, output to the printer and instalment
 * checks to the SAF control. One CalculosModelo653 instance and the superclass item readers are
 * shared by the validator, liquidator and completer. Results are also kept as state:
 * generaPresentacion stores the printed bytes in impreso and the telematic text in the inherited
 * field dec. The validation methods replace the inherited mensajes list, so callers should read
 * these values right after the call that produced them.
 */
package org.bravanor.ext.pa.mod653.logica.managers.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.PAModelo653;
import org.bravanor.ext.pa.mod653.controlSAF.ControlModelo653SAF;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.Liquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.Usufructo;
import org.bravanor.ext.pa.mod653.logica.managers.Impresor653;
import org.bravanor.ext.pa.mod653.logica.managers.ModuloPA653;
import org.bravanor.ext.pa.mod653.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

public class ModuloPA653Impl extends ModuloPASucesiones implements ModuloPA653 {

    private GestorDeclaraciones653Impl gestorDeclaraciones653Impl = null;
    private Validador653Impl validador653Impl = null;
    private Impresor653 impresor653 = null;
    private Liquidador653Impl liquidador653Impl = null;
    private Completar653Impl completar653Impl = null;
    private LectorItems653Impl lectorItems653Impl = null;
    /**
     * Built once in the constructor and passed to the validator, liquidator and completer, so all
     * three share one calculator.
     */
    private CalculosModelo653 calculosModelo653 = null;
    /**
     * Created on first call to getControlSAF; the constructor already makes that call, so in
     * practice it is set from construction on.
     */
    private ControlModelo653SAF controlSAF = null;

    //Atributo de estado
    private byte[] impreso = null;

    /**
     * Order matters here: the item reader for 653 must be stored before the liquidator reads it
     * through getLectorItems653Impl, and the liquidator must be stored before the completer reads
     * it through getLiquidador653Impl; if the order changed, those getters would still return
     * null. A null directorioTrabajo leaves the declaration manager with whatever base directory
     * it has by default.
     */
    public ModuloPA653Impl(File directorioTrabajo) {

        calculosModelo653 = new CalculosModelo653();
        calculosModelo653.setLectorItemsSucesiones(getLectorItemsSucesiones());

        Validador653Impl v = new Validador653Impl(calculosModelo653);
        v.setLectorItems(getLectorItemsWrapper());
        v.setLectorItemsSucesiones(getLectorItemsSucesiones());
        setValidador653Impl(v);

        Impresor653Impl i = new Impresor653Impl(PAModelo653.nubeMagin);
        i.setLectorItems(getLectorItemsWrapper());
        i.setLectorItemsSucesiones(getLectorItemsSucesiones());
        setImpresor653(i);

        GestorDeclaraciones653Impl g = new GestorDeclaraciones653Impl();
        if (directorioTrabajo != null)
            g.setDirBase(directorioTrabajo);
        setGestorDeclaraciones653Impl(g);

        LectorItems653Impl l653 = new LectorItems653Impl();
        l653.setLectorItemsSucesiones(getLectorItemsSucesiones());
        setLectorItems653Impl(l653);

        Liquidador653Impl l = new Liquidador653Impl();
        l.setLectorItemsSucesiones(getLectorItemsSucesiones());
        l.setLectorItems653(getLectorItems653Impl());
        l.setCalculosModelo653(calculosModelo653);
        setLiquidador653Impl(l);

        Completar653Impl c = new Completar653Impl();
        c.setLectorItemsSucesiones(getLectorItemsSucesiones());
        c.setLiquidador653Impl(getLiquidador653Impl());
        c.setValidador653Impl(v);
        c.setCalculosModelo653(calculosModelo653);
        setCompletar653Impl(c);

        // Calling getControlSAF here creates the SAF control and gives it the same item wrapper
        // that the validator and printer use.
        this.getControlSAF().setLectorItemsWrapper(this.getLectorItemsWrapper());
    }

    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    }

    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    @Override
    public File getDirBase() {
        // The base directory is held only by the declaration manager, so getDirBase and setDirBase
        // read and write its state.
        return this.getGestorDeclaraciones653Impl().getDirBase();
    }

    @Override
    public void setDirBase(File f) {
        this.getGestorDeclaraciones653Impl().setDirBase(f);
    }

    @Override
    public boolean eliminarDirectorioModelo() {
        return this.getGestorDeclaraciones653Impl().eliminarDirectorioModeloEjercicioActual();
    }

    /*Calculos*/

    @Override
    public String getFechaPresentacionPredeterminada() {
        return this.getCalculosModelo653().getFechaPresentacionPredeterminada();
    }

    @Override
    public String getGrupoParentescoContribuyente(Contribuyente contribuyente) {
        // A null contribuyente returns null without calling the calculator.
        return contribuyente == null ? null : this.getCalculosModelo653().getGrupoParentescoContribuyente(contribuyente);
    }

    /*Validaciones*/

    @Override
    public boolean isNifValido(String nif) {
        return this.getValidador653Impl().isNifValido(nif);
    }

    @Override
    public boolean isNifValido(String nif, String seccion) {
        return this.getValidador653Impl().isNifValido(nif, seccion);
    }

    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre) {
        return this.getValidador653Impl().isJustificanteValido(justificante, modelo, seccion, nombre);
    }

    @Override
    public byte[] getImpreso() {
        // Holds the bytes from the last generaPresentacion call that reached printing; it stays
        // null before any such call and keeps its old value when validation fails.
        return this.impreso;
    }

    @Override
    public String getFechaFinPlazoPredeterminada(String fechaDevengo) throws ModeloComunException {
        // Passing a null usufructo ends in the three-argument overload with prorrogada set to
        // false.
        return getFechaFinPlazoPredeterminada(fechaDevengo, null);
    }

    @Override
    public String getFechaFinPlazoPredeterminada(String fechaDevengo, Usufructo usufructo) throws ModeloComunException {
        return this.getCalculosModelo653().getFechaFinPlazoPredeterminada(fechaDevengo, usufructo, false);
    }

    @Override
    public String getFechaFinPlazoPredeterminada(String fechaDevengo, Usufructo usufructo, boolean prorrogada) throws ModeloComunException {
        return this.getCalculosModelo653().getFechaFinPlazoPredeterminada(fechaDevengo, usufructo, prorrogada);
    }

    @Override
    public String getFechaFinPlazoPredeterminada(String fechaDevengo, boolean prorrogada) throws ModeloComunException {
        // 2: presentación prorrogada, 1: presentación normal
        return this.getCalculosModelo653().getFechaFinPlazoPredeterminada(fechaDevengo, prorrogada ? 2 : 1);
    }

    /*Gestor declaraciones*/

    @Override
    public Declaracion leer(String ref) throws ModeloComunException {
        return this.getGestorDeclaraciones653Impl().leerDeclaracion(ref);
    }

    @Override
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
        return this.getGestorDeclaraciones653Impl().leerResumenes();
    }

    @Override
    public void guardar(Declaracion declaracion) throws ModeloComunException {
        this.getGestorDeclaraciones653Impl().guardar(declaracion);
    }

    @Override
    public void guardar(Object declaracion) throws ModeloComunException {
        // A null argument is ignored without error; any object that is not a Declaracion fails the
        // cast with ClassCastException.
        if (declaracion != null)
            this.guardar((Declaracion) declaracion);
    }

    @Override
    public void borrar(String ref) throws ModeloComunException {
        this.getGestorDeclaraciones653Impl().borrar(ref);
    }

    public void borrarLogico(String ref) throws ModeloComunException {
        this.getGestorDeclaraciones653Impl().borrarLogico(ref);
    }

    /*Permite al usuario crear una nueva declaracion de sucesiones*/
    @Override
    public Declaracion crearNuevaDeclaracion() {
        return ObjectUtils.nuevaDeclaracion();
    }

    @Override
    public DatosLiquidacion653 crearNuevosDatosLiquidacion653() {
        return ObjectUtils.nuevoDatosLiquidacion653();
    }

    @Override
    public Liquidacion653 crearNuevaLiquidacion653() {
        return ObjectUtils.nuevaLiquidacion653();
    }

    @Override
    public Bien crearNuevoBien() {
        return ObjectUtils.nuevoBien();
    }

    @Override
    public Bien crearNuevoBien(Bien.GrupoBien comboTipoBien) {
        return ObjectUtils.nuevoBien(comboTipoBien);
    }

    /*Anadir descripciones a los impresos, directamente al directorio de trabajo*/

    @Override
    public void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException {
        //no hay descrpciones de impresos que descargar
    }

    @Override
    public void actualizarDatosLiquidacion653(Declaracion declaracion) throws ModeloComunException {
        // A null declaration does nothing.
        if (declaracion != null) {
            // The liquidator only takes the first declaration it receives; later calls with a
            // different declaration leave its stored one in place and pass the new one only to the
            // completer.
            if (this.getLiquidador653Impl().getDeclaracion() == null)
                this.getLiquidador653Impl().setDeclaracion(declaracion);
            this.getCompletar653Impl().actualizarDatosLiquidacion653(declaracion);
        }

    }

    @Override
    public String generaXML(Declaracion declaracion) throws ModeloComunException {
        return this.getGestorDeclaraciones653Impl().getContenidoXMLNoCodificado(declaracion);
    }

    @Override
    public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
        // The validator's messages replace this object's messages, so anything left from an
        // earlier validation is dropped.
        boolean ret = this.getValidador653Impl().isDeclaracionValida(declaracion);
        this.mensajes = this.getValidador653Impl().getMensajes();

        //fraccionamiento (forma de pago "3")
        if ((!GeneradorMensajes.contieneErrores(this.mensajes)) && "3".equals(declaracion.getFormaPago())) {
            if (!this.isFraccionamientoSAFValido()) {
                ret = false;
                List<Mensaje> mensajesSAF = this.getMensajesFraccionamientoSAF();
                // The SAF message getter returns null when the control throws, and in that case
                // nothing is appended.
                if (mensajesSAF != null) {
                    this.mensajes.addAll(mensajesSAF);
                }
            }
        }


        // The result comes from the validator, and a failing fraccionamiento check also makes the
        // declaration invalid.
        return ret;
    }


	/* Genera fichero telemático y guarda la declaración */

    @Override
    public boolean generaPresentacion(Declaracion declaracion, int opcion) throws ModeloComunException, FileNotFoundException {
        // Liquidation data is filled in before anything else, drafts included, so the printed
        // draft shows the computed figures.
        this.getCompletar653Impl().completarDatosLiquidacion653(declaracion);
        // 1: vista previa, 3: completo con contenido telemático
        if ((ImpresorComun.OPCION_BORRADOR != opcion) && !this.isDeclaracionValida(declaracion)) {
            return false;
        } else { //if viene de vista previa o a pasado la validacion
            byte[] imp = this.getImpresor653().imprimir(declaracion, opcion);
            // A draft is kept in impreso but never saved and never produces telematic content.
            if (ImpresorComun.OPCION_BORRADOR == opcion) {
                impreso = imp;
                return true;
            } else {
                String DEC = null;
                // Only the telematic option builds the telematic content; other non-draft options
                // save the declaration and set dec to null.
                if (ImpresorComun.OPCION_TELEMATICA == opcion) {
                    DEC = this.getGestorDeclaraciones653Impl().getContenidoTelematico(declaracion);
                }
                // Saving comes before the state update, so if guardar throws, impreso and dec keep
                // their previous values.
                this.getGestorDeclaraciones653Impl().guardar(declaracion);
                impreso = imp;
                dec = DEC;
                return true;
            }
        }
    }

    @Override
    public boolean isBienValido(Bien bien, boolean completar) throws ModeloComunException {
        // The completar flag goes straight to the validator, and its messages then overwrite this
        // object's messages, as in isDeclaracionValida.
        boolean ret = this.getValidador653Impl().isBienValido(bien, completar);
        this.mensajes = this.getValidador653Impl().getMensajes();
        return ret;
    }

    @Override
    public void completarDatosLiquidacion653(Declaracion declaracion) throws ModeloComunException {
        this.getCompletar653Impl().completarDatosLiquidacion653(declaracion);
    }

    @Override
    public String getEtiquetaIdentificacionBien(Bien.GrupoBien codigoGrupoBien) throws ModeloComunException {
        return this.getLectorItems653Impl().getEtiquetaIdentificacionBien(codigoGrupoBien);
    }

    @Override
    public String getPorcentajeUsufructo(Usufructo usufructo, int edadUsufructuario) {
        // The calculator's Integer becomes text, for example 70 gives "70", and null stays null.
        Integer pu = this.getCalculosModelo653().getPorcentajeUsufructo(usufructo, edadUsufructuario);
        return pu == null ? null : Integer.toString(pu);
    }

    /*Exportar declaraciones*/
    public boolean exportarDeclaraciones(File directorioOrigen, File destinoExportacion) throws ModeloComunException {
        // The result and its meaning come from the declaration manager.
        return this.getGestorDeclaraciones653Impl().exportarDeclaraciones(directorioOrigen, destinoExportacion);
    }

    public File getDirDeclaraciones() throws ModeloComunException {
        return this.getGestorDeclaraciones653Impl().getDirDeclaraciones();
    }

    public String getNombreDir(File directorioModeloParaExportar) {
        // Reads the field directly instead of through the getter; the effect is the same.
        return this.gestorDeclaraciones653Impl.getNombreDir(directorioModeloParaExportar);
    }

    public ArrayList<String> importarDeclaraciones(
            File[] dirModeloParaImportar, List<DeclaracionResumida> listaReferenciasExistentes) {
        return this.getGestorDeclaraciones653Impl().importarDeclaraciones(dirModeloParaImportar, listaReferenciasExistentes);
    }

    public CalculosModelo653 getCalculosModelo653() {
        return calculosModelo653;
    }

    /**
     * Package-private so that only this package can reach the 653 item reader; the constructor
     * uses this getter to hand it to the liquidator.
     */
    LectorItems653Impl getLectorItems653Impl() {
        return lectorItems653Impl;
    }

    void setLectorItems653Impl(LectorItems653Impl lectorItems653Impl) {
        this.lectorItems653Impl = lectorItems653Impl;
    }

    public GestorDeclaraciones653Impl getGestorDeclaraciones653Impl() {
        return gestorDeclaraciones653Impl;
    }

    /**
     * Replacing a helper after construction only swaps this field; the helpers wired in the
     * constructor keep their references, for example the completer keeps the old liquidator and
     * validator.
     */
    public void setGestorDeclaraciones653Impl(GestorDeclaraciones653Impl gestorDeclaraciones653) {
        this.gestorDeclaraciones653Impl = gestorDeclaraciones653;
    }

    public Validador653Impl getValidador653Impl() {
        return validador653Impl;
    }

    /**
     * The completer holds the validator built in the constructor, so a new one set here is used by
     * this class's validation methods but not by the completer.
     */
    public void setValidador653Impl(Validador653Impl validador653Impl) {
        this.validador653Impl = validador653Impl;
    }

    public Impresor653 getImpresor653() {
        return impresor653;
    }

    public void setImpresor653(Impresor653 impresor653) {
        this.impresor653 = impresor653;
    }

    public Liquidador653Impl getLiquidador653Impl() {
        return liquidador653Impl;
    }

    public void setLiquidador653Impl(Liquidador653Impl liquidador653) {
        this.liquidador653Impl = liquidador653;
    }

    public Completar653Impl getCompletar653Impl() {
        return completar653Impl;
    }

    public void setCompletar653Impl(Completar653Impl completar653) {
        this.completar653Impl = completar653;
    }

    @Override
    public boolean isTipoPresentacionSegunFormasPagoCedidosValida(String formaPago, String tipoPresentacion) {
        // Delegates to the validator's method for payment form and submission type; its result is
        // returned as it stands.
        return this.getValidador653Impl().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
    }

    @Override
    public void cargarDatosFraccionamiento(boolean autoDatos, Mensaje mensaje) {
        // Any ModeloComunException is printed and swallowed, so the caller gets no sign that
        // loading failed.
        try {
            this.getControlSAF().cargarDatosFraccionamiento(autoDatos, mensaje);
        } catch (ModeloComunException e) {
            e.printStackTrace();
        }
    }

    public ControlModelo653SAF getControlSAF() {
        // Lazy creation means this getter never returns null unless setControlModeloSAF stored a
        // null.
        if (controlSAF == null) controlSAF = new ControlModelo653SAF();
        return controlSAF;
    }

    /**
     * The new control is used as given; the item wrapper that the constructor sets on the first
     * control is not set on this one.
     */
    public void setControlModeloSAF(ControlModelo653SAF controlModeloSAF) {
        this.controlSAF = controlModeloSAF;
    }

    /**
     * A ModeloComunException counts as an invalid instalment plan, so in isDeclaracionValida a
     * failing control makes the declaration invalid.
     */
    public boolean isFraccionamientoSAFValido() {
        try {
            return this.getControlSAF().isFraccionamientoValido();
        } catch (ModeloComunException e) {
            return false;
        }
    }

    /**
     * Returns null when the control throws, so callers cannot tell an error from an absent plan.
     */
    public Fraccionamiento generaFraccionamientoSAF() {
        try {
            return this.getControlSAF().getFraccionamientoSAF();
        } catch (ModeloComunException e) {
            return null;
        }
    }

    /**
     * Returns null on error, and isDeclaracionValida checks for that before appending.
     */
    public List<Mensaje> getMensajesFraccionamientoSAF() {
        try {
            return this.getControlSAF().getMensajesSAF();
        } catch (ModeloComunException e) {
            return null;
        }
    }

    @Override
    public String getItemFormasPago(Number valor) {
        // The item text for a payment form value comes from the declaration manager.
        return this.getGestorDeclaraciones653Impl().getItemFormasPago(valor);
    }
}
