/*
 * Connects the JFrameModelo455 form to a Declaracion object graph through JGoodies
 * PresentationModel instances: one per nested bean (declarant, addresses, representative,
 * liquidation, both regimes, results, exercise operations), plus separate editor models for the
 * legal representative and the two kinds of statistical position being edited. crearModelosDatos
 * builds the models from a fresh declaration. prepararComponentesFormulario installs input
 * documents and registers each widget in the component map under a "section:field" key.
 * mapearObjetosAlFormulario then binds widgets to the models' value models, so the models must
 * exist before any mapping runs. setDeclaracion later swaps the beans under those same models, so
 * existing bindings follow the new declaration, and moves property-change listeners from the old
 * beans to the new ones, while the remaining methods delegate list queries, additions and removals
 * to the current declaration.
 */
package org.bravanor.ext.pa.mod455;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod455.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.mod455.logica.dto.DatosRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.dto.DatosRegimenSimplificado;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.OperacionesEjercicio455;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.dto.ResultadoOperaciones;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes.PanelEdicionEntidadPersonaJuridica;
import org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes.PanelRepresentantesJuridicos;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.general.PanelEdicionOperacionesRegGeneral;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.general.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado.PanelEdicionOperacionesRegSimplificado;
import org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado.PanelRegimenSimplificado;
import org.bravanor.ext.pa.mod455.vista.paneles.resultados.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod455.vista.paneles.resultados.PanelResultadoOperaciones;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Builds on BindingsComun, which supplies the component map, the frame field, the PA module, the
 * controller listener and the declarant combo adapters cbaCodigoPostal and cbaMunicipio used
 * below; all model fields stay null until crearModelosDatos runs, and the bean getters such as
 * getDeclaracion or getRepresentante return null in that state instead of failing.
 */
public class Bindings455 extends BindingsComun {

    /** Registro de eventos. */
    static Logger log = null;

    /** Modelo de datos de la declaración. */
    private PresentationModel<Declaracion> modeloDeclaracion = null;

    /** Modelo de datos del declarante en la declaración. */
    private PresentationModel<DatosPersonales> modeloDatosDeclarante = null;

    /** Modelo de datos de la dirección del declarante en la declaración. */
    private PresentationModel<Direccion> modeloDireccionDeclarante = null;

    /** Modelo de datos del representante en la declaración. */
    private PresentationModel<Representante> modeloRepresentante = null;

    /** Modelo de datos personales del representante en la declaración. */
    private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;

    /** Modelo de datos de la dirección del representante en la declaración. */
    private PresentationModel<Direccion> modeloDireccionRepresentante = null;

    /** Modelo de datos del representante en Representantes Jurídicos como PA. */
    private PresentationModel<Representante> modeloRepresentanteJuridico = null;

    /** Modelo de datos personales del representante en Representantes Jurídicos. */
    private PresentationModel<DatosPersonales> modeloDatosRepresentanteJuridico = null;

    /** Modelo de datos de la liquidación en la declaración. */
    private PresentationModel<DatosLiquidacion> modeloDatosLiquidacion = null;

    /** Modelo de datos del régimen general en la liquidación. */
    private PresentationModel<DatosRegimenGeneral> modeloDatosRegimenGeneral = null;

    /** Modelo de la posición estadística del régimen general en edición. */
    private PresentationModel<PosicionEstadisticaRegimenGeneral> modeloPosicionesEstadisticasRegimenGeneral = null;

    /** Modelo de datos del régimen simplificado en la liquidación. */
    private PresentationModel<DatosRegimenSimplificado> modeloDatosRegimenSimplificado = null;

    /** Modelo de la posición estadística del régimen simplificado en edición. */
    private PresentationModel<PosicionEstadistica> modeloPosicionesEstadisticasRegimenSimplificado = null;

    /** Modelo de datos del resultado de aplicar las operaciones en la liquidación. */
    private PresentationModel<ResultadoOperaciones> modeloResultadoOperaciones = null;

    /** Modelo de datos de las operaciones del ejercicio en la liquidación. */
    private PresentationModel<OperacionesEjercicio455> modeloOperacionesEjercicio = null;

    /** ComboBoxAdapter para los códigos de las Posiciones Estadísticas en el Régimen Simplificado. */
    private ComboBoxAdapter cbaPosicionesEstadisticasRegimenSimplificado = null;

    /** ComboBoxAdapter para los códigos de las Posiciones Estadísticas en el Régimen General. */
    private ComboBoxAdapter cbaPosicionesEstadisticasRegimenGeneral = null;

    /** ComboBoxAdapter para la elección de municipios del declarante. */
    private ComboBoxAdapter cbaMunicipioDeclarante = null;

    /** ComboBoxAdapter para la elección de códigos postales del declarante. */
    private ComboBoxAdapter cbaCodigoPostalDeclarante = null;

    /**
     * ComboBoxAdapter para la elección de municipios del representante, tanto fisicas como juridicas.
     */
    private ComboBoxAdapter cbaMunicipioRepresentante = null;

    /**
     * ComboBoxAdapter para la elección de códigos postales del representante, tanto fisicas como
     * juridicas.
     */
    private ComboBoxAdapter cbaCodigoPostalRepresentante = null;

    /** ComboBoxAdapter para la elección de códigos de tipo impositivo del Regimen General. */
    private ComboBoxAdapter cbaTipoImpositivoRegimenGenral = null;

    /**
     * Constructor.
     * 
     * @param moduloPAComun
     */
    public Bindings455(ModuloPAComun moduloPAComun) {
        // Only hands the module to BindingsComun; no presentation model exists yet, so
        // crearModelosDatos has to run before mapping, setDeclaracion or any listener method, all
        // of which dereference the model fields.
        super(moduloPAComun);
    }

    /**
     * Builds every presentation model from one declaration created by the module, so the
     * declarant, representative, liquidation, regime, result and operations models all wrap
     * sub-objects reached from that same declaration. The legal-representative model and the two
     * statistical-position models differ: they wrap new objects created separately by the module
     * and act as editor beans that setRepresentanteJuridico and the setPosicionEstadistica methods
     * later replace.
     */
    @Override
    public void crearModelosDatos() {
        Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
        this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
        // Only the root declaration bean gets the controller listener at this point; the nested
        // beans get the declaration and the controller as listeners through
        // addPropertyChangeListenerDeclaracion, which setDeclaracion calls.
        modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
        this.modeloDatosDeclarante = new PresentationModel<DatosPersonales>(declaracion.getDatosPersonales());
        this.modeloDireccionDeclarante = new PresentationModel<Direccion>(declaracion.getDireccion());
        this.modeloRepresentante = new PresentationModel<Representante>(declaracion.getRepresentante());
        this.modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante()
            .getDatosPersonales());
        this.modeloDireccionRepresentante = new PresentationModel<Direccion>(declaracion.getRepresentante()
            .getDireccion());
        // The legal-person representative is created with the code "PJ" and is a different object
        // from declaracion.getRepresentante(), which backs the three representative models just
        // built; the NIF and name of this editor object live in its own DatosPersonales, wrapped
        // by the next model.
        Representante representanteJuridico = getModuloPA().crearNuevoRepresentante("PJ");
        this.modeloRepresentanteJuridico = new PresentationModel<Representante>(representanteJuridico);
        this.modeloDatosRepresentanteJuridico = new PresentationModel<DatosPersonales>(representanteJuridico
            .getDatosPersonales());
        this.modeloDatosLiquidacion = new PresentationModel<DatosLiquidacion>(declaracion.getDatosLiquidacion());
        // The regime, result and operations models are reached through getDatosLiquidacion(), so
        // all of them depend on the liquidation object existing in a newly created declaration; a
        // null there would fail here with a NullPointerException.
        this.modeloDatosRegimenGeneral = new PresentationModel<DatosRegimenGeneral>(declaracion.getDatosLiquidacion()
            .getDatosRegimenGeneral());
        this.modeloPosicionesEstadisticasRegimenGeneral = new PresentationModel<PosicionEstadisticaRegimenGeneral>(
            getModuloPA().crearNuevaPosicionEstadisticaRegimenGeneral());
        this.modeloDatosRegimenSimplificado = new PresentationModel<DatosRegimenSimplificado>(declaracion
            .getDatosLiquidacion().getDatosRegimenSimplificado());
        this.modeloPosicionesEstadisticasRegimenSimplificado = new PresentationModel<PosicionEstadistica>(
            getModuloPA().crearNuevaPosicionEstadisticaRegimenSimplificado());
        this.modeloResultadoOperaciones = new PresentationModel<ResultadoOperaciones>(declaracion
            .getDatosLiquidacion().getResultadoOperaciones());
        this.modeloOperacionesEjercicio = new PresentationModel<OperacionesEjercicio455>(declaracion
            .getDatosLiquidacion().getOperacionesEjercicio());
    }

    /**
     * Runs the section preparers in the order the form presents them; each reads its widgets
     * through getJFrame(), so the frame must already be assigned. The representatives step takes
     * two section ids because natural-person and legal-person fields are registered under
     * different sections, and the idSeccion variable is simply reused for each following section.
     */
    @Override
    public void prepararComponentesFormulario() {
        String idSeccion = ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS;
        prepararDatosIdentificativos(idSeccion);
        String idSeccionRepresentantePersonaFisica = ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_FISICA;
        String idSeccionRepresentantePersonaJuridica = ConstantesSeccionesModelo.SECCION_REPRESENTANTE_PERSONA_JURIDICA;
        prepararRepresentantes(idSeccionRepresentantePersonaFisica, idSeccionRepresentantePersonaJuridica);
        idSeccion = ConstantesSeccionesModelo.SECCION_REGIMEN_GENERAL;
        prepararRegimenGeneral(idSeccion);
        idSeccion = ConstantesSeccionesModelo.SECCION_REGIMEN_SIMPLIFICADO;
        prepararRegimenSimplificado(idSeccion);
        idSeccion = ConstantesSeccionesModelo.SECCION_RESULTADO;
        prepararResultados(idSeccion);
    }

    @Override
    public void mapearObjetosAlFormulario()
            throws ModeloComunException {
        // One FormateadorDecimal instance, built with 12 and 2, is shared by every numeric
        // converter created in the regime and result mappings below, so changing it here changes
        // how all those amounts are parsed and shown.
        Format formatoDecimales = new FormateadorDecimal(12, 2);

        // Boolean.TRUE unboxes to true for every section, which under JGoodies Bindings.bind means
        // text fields commit their value to the bean when they lose focus rather than on every
        // keystroke; the identification section is mapped first and the results last.
        mapearDatosIdentificativos(Boolean.TRUE);
        mapearRepresentantes(Boolean.TRUE);
        mapearRegimenGeneral(formatoDecimales, Boolean.TRUE);
        mapearRegimenSimplificado(formatoDecimales, Boolean.TRUE);
        mapearResultados(formatoDecimales, Boolean.TRUE);
    }

    /**
     * Prepara los campos de la sección Datos Identificativos.
     * 
     * @param seccion
     */
    private void prepararDatosIdentificativos(String seccion) {
        // Component map keys are the section id, a colon and the nombre of the field from its
        // Campos enum, so a section S and field N give the key "S:N". The administration combo is
        // stored without a document because only text fields get one.
        getComponentes().put(seccion + ":" + DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre,
            getJFrame().getPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion());

        // The justificante text field gets a TamMaximo document built from the tamano and formato
        // declared for that field in DeclaracionBaseTributos.Campos, and is then registered under
        // the same section with that field's nombre.
        getJFrame().getPanelDatosGenerales().getPanelEjercicio().getJtxfJustificante().setDocument(
            new TamMaximo(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true,
                DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
        getComponentes().put(
            seccion + ":" + DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
            getJFrame().getPanelDatosGenerales().getPanelEjercicio().getJtxfJustificante());

        // The common identification widgets of the general-data panel (NIF, name, address) are
        // handed to the inherited preparer with the same section id, so their keys share the
        // identification section.
        preparaComponentesDatosIdentificativos(seccion, getJFrame().getPanelDatosGenerales()
            .getPanelDatosIdentificativos());
    }

    /**
     * Natural-person representative fields reuse the inherited identification preparer on the
     * representative panel, keyed under the natural-person section; legal-person fields follow
     * under their own section through prepararRepresentantesPersonasJuridicas.
     */
    private void prepararRepresentantes(String seccionPersonaFisica, String seccionPersonaJuridica) {
        preparaComponentesDatosIdentificativos(seccionPersonaFisica,
            getJFrame().getPanelDatosRepresentante().getPanelDatosItentificativos());
        prepararRepresentantesPersonasJuridicas(seccionPersonaJuridica);
    }

    /**
     * Prepara los campos de la sección Representantes.
     * 
     * @param seccion
     */
    private void prepararRepresentantesPersonasJuridicas(String seccion) {
        PanelRepresentantesJuridicos panelRepJur = getJFrame().getPanelDatosRepresentante()
            .getPanelRepresentantesJuridicos();
        // The signature-place field belongs to the legal-representatives panel but its metadata
        // comes from Declaracion.Campos, matching the later binding of this field to the root
        // declaration model rather than to a representative.
        panelRepJur.getJtxfLugarFirma().setDocument(
            new TamMaximo(Declaracion.Campos.LUGAR_FIRMA_REPRESENTANTES_JURIDICOS.tamano, true,
                Declaracion.Campos.LUGAR_FIRMA_REPRESENTANTES_JURIDICOS.formato));
        getComponentes().put(
            seccion + ":" + Declaracion.Campos.LUGAR_FIRMA_REPRESENTANTES_JURIDICOS.nombre,
            panelRepJur.getJtxfLugarFirma());

        // The entity editor of the legal-person panel is prepared under the same section id as the
        // signature place, so all legal-person keys share one prefix.
        prepararEditorPersonaJuridica(seccion);
    }

    /**
     * Prepara los campos del editor de entidades para las Personas Jurídicas dentro de la sección
     * Representantes.
     * 
     * @param seccion
     */
    private void prepararEditorPersonaJuridica(String seccion) {
        PanelEdicionEntidadPersonaJuridica panelEdicionPerJur = getJFrame()
            .getPanelDatosRepresentante().getPanelRepresentantesJuridicos().getPanelEntidadesPersonaJuridica()
            .getPanelEdicionEntidad();

        // NIF and name take their size and format from DatosPersonales.Campos, while notary and
        // power date below take them from Representante.Campos, mirroring the two models these
        // fields are bound to in mapearRepresentantePersonaJuridica.
        panelEdicionPerJur.getJtxfNif().setDocument(
            new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
        getComponentes().put(seccion + ":" + DatosPersonales.Campos.NIF.nombre, panelEdicionPerJur.getJtxfNif());

        panelEdicionPerJur.getJtxfNombre().setDocument(
            new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
        getComponentes().put(seccion + ":" + DatosPersonales.Campos.NOMBRE.nombre,
            panelEdicionPerJur.getJtxfNombre());

        panelEdicionPerJur.getJtxfNotaria().setDocument(
            new TamMaximo(Representante.Campos.NOTARIA.tamano, true, Representante.Campos.NOTARIA.formato));
        getComponentes().put(seccion + ":" + Representante.Campos.NOTARIA.nombre,
            panelEdicionPerJur.getJtxfNotaria());

        panelEdicionPerJur.getJtxfFechaPoder().setDocument(
            new TamMaximo(Representante.Campos.FECHA_PODER.tamano, true, Representante.Campos.FECHA_PODER.formato));
        getComponentes().put(seccion + ":" + Representante.Campos.FECHA_PODER.nombre,
            panelEdicionPerJur.getJtxfFechaPoder());
    }

    /**
     * Prepara los campos para la sección régimen general.
     * 
     * @param seccion
     */
    private void prepararRegimenGeneral(String seccion) {
        PanelRegimenGeneral panelRegGen = getJFrame().getPanelRegimenGeneral();

        // The statistical-position editor is prepared before the regime totals; both register
        // under the same general-regime section id.
        prepararEditorPosEstRegGen(seccion);

        // The rectification and regime-result fields get the getDocumentoNumericoNegativo variant,
        // unlike the editor's base and quota fields, which get getDocumentoNumerico.
        panelRegGen.getJtxfRectificacionCuotasImpositivasRepercutidas().setDocument(
            Configuracion.getDocumentoNumericoNegativo());
        getComponentes().put(
            seccion + ":" + DatosRegimenGeneral.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,
            panelRegGen.getJtxfRectificacionCuotasImpositivasRepercutidas());

        panelRegGen.getJtxfResultadoRegimenGeneral().setDocument(Configuracion.getDocumentoNumericoNegativo());
        getComponentes().put(seccion + ":" + DatosRegimenGeneral.Campos.RESULTADO_REGIMEN_GENERAL.nombre,
            panelRegGen.getJtxfResultadoRegimenGeneral());
    }

    /**
     * Prepara los campos del Editor de Posiciones Estadísticas para Régimen General.
     * 
     * @param seccion
     */
    private void prepararEditorPosEstRegGen(String seccion) {
        PanelEdicionOperacionesRegGeneral panelEdicionOpeRegGen = getJFrame()
            .getPanelRegimenGeneral().getPanelEdicionEntidad();

        // The two combos of the editor, position code and tax rate, are registered without a
        // document; the base and quota text fields in between each get the numeric document first.
        getComponentes().put(
            seccion + ":" + PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre,
            panelEdicionOpeRegGen.getJcbPosicionEstadistica());

        panelEdicionOpeRegGen.getJtxfBaseImponible().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":" + PosicionEstadisticaRegimenGeneral.Campos.BASE_IMPONIBLE.nombre,
            panelEdicionOpeRegGen.getJtxfBaseImponible());

        getComponentes().put(
            seccion + ":" + PosicionEstadisticaRegimenGeneral.Campos.TIPO_IMPOSITIVO.nombre,
            panelEdicionOpeRegGen.getJcbTipoImpositivo());

        panelEdicionOpeRegGen.getJtxfCuota().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(seccion + ":" + PosicionEstadisticaRegimenGeneral.Campos.CUOTA.nombre,
            panelEdicionOpeRegGen.getJtxfCuota());
    }

    /**
     * Prepara los campos para la sección régimen simplificado.
     * 
     * @param seccion
     */
    private void prepararRegimenSimplificado(String seccion) {
        PanelRegimenSimplificado panelRegSim = getJFrame().getPanelRegimenSimplificado();

        // The simplified-regime editor is prepared first, then the three regime totals of the
        // panel, all under the same section id.
        prepararEditorPosEstRegSim(seccion);

        // Total accrued quota and quota to compensate use getDocumentoNumerico; only the
        // simplified-regime result below uses getDocumentoNumericoNegativo, the same split as in
        // the general regime.
        panelRegSim.getJtxfTotalCuotaDevengadaRegimenSimplificado().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":"
                + DatosRegimenSimplificado.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre,
            panelRegSim.getJtxfTotalCuotaDevengadaRegimenSimplificado());

        panelRegSim.getJtxfCuotaCompensarPeriodosAnteriores().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":"
                + DatosRegimenSimplificado.Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
            panelRegSim.getJtxfCuotaCompensarPeriodosAnteriores());

        panelRegSim.getJtxfResultadoRegimenSimplificado().setDocument(Configuracion.getDocumentoNumericoNegativo());
        getComponentes().put(
            seccion + ":" + DatosRegimenSimplificado.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
            panelRegSim.getJtxfResultadoRegimenSimplificado());
    }

    /**
     * Prepara los campos del Editor de Posiciones Estadísticas para Régimen Simplificado.
     * 
     * @param seccion
     */
    private void prepararEditorPosEstRegSim(String seccion) {
        PanelEdicionOperacionesRegSimplificado panelEdicionOpeRegSim = getJFrame()
            .getPanelRegimenSimplificado().getPanelEdicionEntidad();

        // The editor's position-code combo is stored without a document; the three module fields
        // and the annual total each get the numeric document before being registered with their
        // PosicionEstadistica.Campos nombre.
        getComponentes().put(
            seccion + ":" + PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre,
            panelEdicionOpeRegSim.getJcbPosicionEstadistica());

        panelEdicionOpeRegSim.getJtxfModulo1().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(seccion + ":" + PosicionEstadistica.Campos.MODULO_01.nombre,
            panelEdicionOpeRegSim.getJtxfModulo1());

        panelEdicionOpeRegSim.getJtxfModulo2().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(seccion + ":" + PosicionEstadistica.Campos.MODULO_02.nombre,
            panelEdicionOpeRegSim.getJtxfModulo2());

        panelEdicionOpeRegSim.getJtxfModulo3().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(seccion + ":" + PosicionEstadistica.Campos.MODULO_03.nombre,
            panelEdicionOpeRegSim.getJtxfModulo3());

        panelEdicionOpeRegSim.getJtxfTotalAnualModulos().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(seccion + ":" + PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre,
            panelEdicionOpeRegSim.getJtxfTotalAnualModulos());
    }

    /**
     * Prepara los campos para la sección resultados.
     * 
     * @param seccion
     */
    private void prepararResultados(String seccion) {
        // Results are registered under two fixed section ids, SECCION_RESULTADO_OPERACIONES and
        // SECCION_OPERACIONES_ESPECIFICAS, one per sub-panel of getPanelOperaciones.
        prepararResultadoOperaciones(ConstantesSeccionesModelo.SECCION_RESULTADO_OPERACIONES);
        prepararOperacionesEjercicio(ConstantesSeccionesModelo.SECCION_OPERACIONES_ESPECIFICAS);
    }

    /**
     * Prepara los campos para la sección resultadoS operaciones.
     * 
     * @param seccion
     */
    private void prepararResultadoOperaciones(String seccion) {
        PanelResultadoOperaciones panelResOpe = getJFrame().getPanelOperaciones()
            .getPanelResultadoOperaciones();

        // All three result fields (total income, amount to compensate, amount to return) get the
        // plain numeric document and keys built from ResultadoOperaciones.Campos.
        panelResOpe.getJtxfTotalIngresosRealizadosAIEMEjercicio().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":" + ResultadoOperaciones.Campos.TOTAL_INGRESOS_REALIZADOS_EJERCICIO.nombre,
            panelResOpe.getJtxfTotalIngresosRealizadosAIEMEjercicio());

        panelResOpe.getJtxfACompensar().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(seccion + ":" + ResultadoOperaciones.Campos.IMPORTE_COMPENSAR.nombre,
            panelResOpe.getJtxfACompensar());

        panelResOpe.getJtxfADevolver().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(seccion + ":" + ResultadoOperaciones.Campos.IMPORTE_DEVOLVER.nombre,
            panelResOpe.getJtxfADevolver());
    }

    /**
     * Prepara los campos para la sección Operaciones del Ejercicio.
     * 
     * @param seccion
     */
    private void prepararOperacionesEjercicio(String seccion) {
        PanelOperacionesEspecificas panelOpeEsp = getJFrame().getPanelOperaciones()
            .getPanelOperacionesEspecificas();
        // The six exercise-operation fields all get the plain numeric document; their keys use
        // OperacionesEjercicio.Campos names, the base class of the OperacionesEjercicio455 bean
        // they are later bound to.
        panelOpeEsp.getJtxfOperacionesRegimenGeneral().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
            panelOpeEsp.getJtxfOperacionesRegimenGeneral());

        panelOpeEsp.getJtxfOperacionesInterioresExentas().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":" + OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
            panelOpeEsp.getJtxfOperacionesInterioresExentas());

        panelOpeEsp.getJtxfExportacionesDefinitivas().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes()
            .put(
                seccion
                    + ":"
                    + OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,
                panelOpeEsp.getJtxfExportacionesDefinitivas());

        panelOpeEsp.getJtxfOperacionesRelativasAreasExentas().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":" + OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
            panelOpeEsp.getJtxfOperacionesRelativasAreasExentas());

        panelOpeEsp.getJtxfOperacionesRegimenSimplificado().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
            panelOpeEsp.getJtxfOperacionesRegimenSimplificado());

        panelOpeEsp.getJtxfTotalVolumenOperaciones().setDocument(Configuracion.getDocumentoNumerico());
        getComponentes().put(
            seccion + ":" + OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
            panelOpeEsp.getJtxfTotalVolumenOperaciones());
    }

    /**
     * Mapea los atributos de la sección Datos Identificativos al formulario.
     * 
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearDatosIdentificativos(boolean commitOnFocusLost)
            throws ModeloComunException {
        // The administrations combo adapter is built from the items read by leerItems and bound to
        // COD_ADMINISTRACION of the root model; the adapter is not stored, so getComboBoxAdapter
        // can only reach it if BindingsComun keeps it.
        new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES),
            this.getJFrame().getPanelDatosGenerales().getPanelAdministracion()
                .getJcmbAdministracion(), modeloDeclaracion
                .getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
        // The second administration component is bound to the same COD_ADMINISTRACION value model,
        // so a choice made in the combo shows there too, without a commit flag.
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelAdministracion()
            .getJtxtAdministracion(), modeloDeclaracion
            .getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));

        // Year and justificante are committed on focus loss according to the flag, while the
        // substitutive checkbox writes SUSTITUTIVA as soon as it is toggled.
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelEjercicio()
            .getJtxfEjercicio(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre),
            commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelEjercicio()
            .getJchkSustitutiva(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SUSTITUTIVA.nombre));
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelEjercicio()
            .getJtxfJustificante(),
            modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre),
            commitOnFocusLost);

        // The declarant's personal and address fields are bound last, through
        // mapearPanelDatosIdentificativos on the general-data panel.
        mapearPanelDatosIdentificativos(
            this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos(),
            commitOnFocusLost);
    }

    /**
     * Mapea los atributos del panel datos identificativos al formulario.
     * 
     * @param panelDatosIdentificativos
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearPanelDatosIdentificativos(PanelDatosIdentificativos panelDatosIdentificativos,
            boolean commitOnFocusLost)
            throws ModeloComunException {

        // NIF and name go to the declarant's DatosPersonales model and every address field to the
        // declarant's Direccion model; because PresentationModel value models follow setBean,
        // these bindings keep working after setDeclaracion swaps the declaration.
        Bindings.bind(panelDatosIdentificativos.getJtxfNif(), modeloDatosDeclarante
            .getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfNombre(), modeloDatosDeclarante
            .getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
        // Street-type and province combos get their full item lists now, from
        // leerItems(ITEM_SIGLAS) and obtenerListaProvincias, while postal code and municipality
        // start empty.
        new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
            panelDatosIdentificativos.getJcmbTipoVia(), modeloDireccionDeclarante
                .getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(panelDatosIdentificativos.getJtxfNombreVia(), modeloDireccionDeclarante
            .getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfNumero(), modeloDireccionDeclarante
            .getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfEscalera(), modeloDireccionDeclarante
            .getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfPiso(), modeloDireccionDeclarante
            .getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfPuerta(), modeloDireccionDeclarante
            .getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfTelefono(), modeloDireccionDeclarante
            .getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(),
            panelDatosIdentificativos.getJcmbProvincia(), modeloDireccionDeclarante
                .getModel(Direccion.Campos.COD_PROVINCIA.nombre));
        // A single entry Item(null, "") gives the postal-code and municipality combos an empty
        // choice; one array serves as the initial content of both adapters until setDeclaracion
        // replaces their items.
        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        // These adapters are kept in the inherited cbaCodigoPostal and cbaMunicipio fields because
        // setDeclaracion later calls setItems on them with lists derived from the declaration's
        // municipality and province codes.
        cbaCodigoPostal = new ComboBoxAdapter(items, panelDatosIdentificativos.getJcmbCodPostal(),
            modeloDireccionDeclarante.getModel(Direccion.Campos.COD_POSTAL.nombre));
        cbaMunicipio = new ComboBoxAdapter(items, panelDatosIdentificativos.getJcmbMunicipio(),
            modeloDireccionDeclarante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(panelDatosIdentificativos.getJtxfFax(), modeloDireccionDeclarante.getModel(Direccion.Campos.FAX
            .nombre), commitOnFocusLost);
    }

    /**
     * Mapea los atributos de la sección Representantes al formulario.
     * 
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearRepresentantes(boolean commitOnFocusLost)
            throws ModeloComunException {
        mapearRepresentantePersonaFisica(commitOnFocusLost);
        mapearRepresentantePersonaJuridica(commitOnFocusLost);
    }

    /**
     * Mapea los atributos del representante como persona física al formulario.
     * 
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearRepresentantePersonaFisica(boolean commitOnFocusLost)
            throws ModeloComunException {
        // The natural-person representative panel has the same PanelDatosIdentificativos layout as
        // the declarant's, so the same field-by-field binding is repeated against the
        // representative's DatosPersonales and Direccion models.
        PanelDatosIdentificativos panelDatosIdentificativos = getJFrame()
            .getPanelDatosRepresentante().getPanelDatosItentificativos();

        Bindings.bind(panelDatosIdentificativos.getJtxfNif(), modeloDatosRepresentante
            .getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfNombre(), modeloDatosRepresentante
            .getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
        new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
            panelDatosIdentificativos.getJcmbTipoVia(), modeloDireccionRepresentante
                .getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(panelDatosIdentificativos.getJtxfNombreVia(), modeloDireccionRepresentante
            .getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfNumero(), modeloDireccionRepresentante
            .getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfEscalera(), modeloDireccionRepresentante
            .getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfPiso(), modeloDireccionRepresentante
            .getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfPuerta(), modeloDireccionRepresentante
            .getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        Bindings.bind(panelDatosIdentificativos.getJtxfTelefono(), modeloDireccionRepresentante
            .getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(),
            panelDatosIdentificativos.getJcmbProvincia(), modeloDireccionRepresentante
                .getModel(Direccion.Campos.COD_PROVINCIA.nombre));
        // Again the postal-code and municipality combos start with one empty entry; keeping them
        // in cbaCodigoPostalRepresentante and cbaMunicipioRepresentante lets setDeclaracion refill
        // them and makes them reachable through getComboBoxAdapter with ids 7 and 6.
        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        cbaCodigoPostalRepresentante = new ComboBoxAdapter(items, panelDatosIdentificativos.getJcmbCodPostal(),
            modeloDireccionRepresentante.getModel(Direccion.Campos.COD_POSTAL.nombre));
        cbaMunicipioRepresentante = new ComboBoxAdapter(items, panelDatosIdentificativos.getJcmbMunicipio(),
            modeloDireccionRepresentante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(panelDatosIdentificativos.getJtxfFax(), modeloDireccionRepresentante
            .getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
    }

    /**
     * Mapea los atributos del representante como persona jurídica al formulario.
     * 
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearRepresentantePersonaJuridica(boolean commitOnFocusLost)
            throws ModeloComunException {
        PanelRepresentantesJuridicos panelRepJur = getJFrame().getPanelDatosRepresentante()
            .getPanelRepresentantesJuridicos();

        // The signature place of the legal representatives is a property of the declaration
        // itself, so it binds to modeloDeclaracion and keeps its value whichever representative
        // the editor shows.
        Bindings.bind(panelRepJur.getJtxfLugarFirma(), modeloDeclaracion
            .getModel(Declaracion.Campos.LUGAR_FIRMA_REPRESENTANTES_JURIDICOS.nombre), commitOnFocusLost);

        PanelEdicionEntidadPersonaJuridica panelEdiEntPerJur = getJFrame()
            .getPanelDatosRepresentante().getPanelRepresentantesJuridicos().getPanelEntidadesPersonaJuridica()
            .getPanelEdicionEntidad();

        // The editor fields bind to the legal-representative models, not to a list entry; since
        // setRepresentanteJuridico swaps the beans under these models, the same fields edit
        // whichever representative was last passed there. NIF and name go through the
        // DatosPersonales model, notary and power date through the Representante model.
        Bindings.bind(panelEdiEntPerJur.getJtxfNif(), modeloDatosRepresentanteJuridico
            .getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(panelEdiEntPerJur.getJtxfNombre(), modeloDatosRepresentanteJuridico
            .getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
        Bindings.bind(panelEdiEntPerJur.getJtxfNotaria(), modeloRepresentanteJuridico
            .getModel(Representante.Campos.NOTARIA.nombre), commitOnFocusLost);
        Bindings.bind(panelEdiEntPerJur.getJtxfFechaPoder(), modeloRepresentanteJuridico
            .getModel(Representante.Campos.FECHA_PODER.nombre), commitOnFocusLost);
    }

    /**
     * Mapea los atributos de la sección Régimen General al formulario.
     * 
     * @param format
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearRegimenGeneral(Format format, boolean commitOnFocusLost)
            throws ModeloComunException {
        PanelRegimenGeneral panelRegGen = getJFrame().getPanelRegimenGeneral();
        PanelEdicionOperacionesRegGeneral panelEdicionOpeRegGen = panelRegGen.getPanelEdicionEntidad();
        // Position codes offered in the combo depend on the period date that FechaUtils parses
        // from Configuracion.FECHA_PERIODO, passed to the module's model-455 calculations; the
        // adapter is stored so getComboBoxAdapter can return it for id 8.
        cbaPosicionesEstadisticasRegimenGeneral = new ComboBoxAdapter(getModuloPA().getCalculosModelo455()
            .getItemsPosicionesEstadisticasRegimenGeneral(
                FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO)),
            panelEdicionOpeRegGen.getJcbPosicionEstadistica(), modeloPosicionesEstadisticasRegimenGeneral
                .getModel(PosicionEstadisticaRegimenGeneral.Campos.CODIGO_POSICION_ESTADISTICA.nombre));
        // createStringConverter wraps the BASE_IMPONIBLE value model with the shared Format, so
        // the text field shows the formatted amount and typed text is parsed back through the same
        // Format before it reaches the position bean.
        Bindings
            .bind(panelEdicionOpeRegGen.getJtxfBaseImponible(), ConverterFactory.createStringConverter(
                modeloPosicionesEstadisticasRegimenGeneral
                    .getModel(PosicionEstadisticaRegimenGeneral.Campos.BASE_IMPONIBLE.nombre), format),
                commitOnFocusLost);

        // The tax-rate combo starts with a single empty entry; it is stored in
        // cbaTipoImpositivoRegimenGenral so its items can be replaced later through
        // getComboBoxAdapter with id 10.
        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        cbaTipoImpositivoRegimenGenral = new ComboBoxAdapter(items, panelEdicionOpeRegGen.getJcbTipoImpositivo(),
            modeloPosicionesEstadisticasRegimenGeneral
                .getModel(PosicionEstadisticaRegimenGeneral.Campos.TIPO_IMPOSITIVO.nombre));

        Bindings.bind(panelEdicionOpeRegGen.getJtxfCuota(),
            ConverterFactory.createStringConverter(modeloPosicionesEstadisticasRegimenGeneral
                .getModel(PosicionEstadisticaRegimenGeneral.Campos.CUOTA.nombre), format), commitOnFocusLost);
        // The description text area binds directly to DESCRIPCION without a converter, since it
        // holds text rather than an amount.
        Bindings.bind(panelEdicionOpeRegGen.getJtxaDenominacion(), modeloPosicionesEstadisticasRegimenGeneral
            .getModel(PosicionEstadisticaRegimenGeneral.Campos.DESCRIPCION.nombre), commitOnFocusLost);

        // Rectification and regime result are bound to modeloDatosRegimenGeneral, which wraps the
        // declaration's own regime data, whereas the fields above are bound to the position being
        // edited.
        Bindings.bind(this.getJFrame().getPanelRegimenGeneral()
            .getJtxfRectificacionCuotasImpositivasRepercutidas(), ConverterFactory.createStringConverter(
            modeloDatosRegimenGeneral
                .getModel(DatosRegimenGeneral.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre),
            format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelRegimenGeneral().getJtxfResultadoRegimenGeneral(),
            ConverterFactory.createStringConverter(modeloDatosRegimenGeneral
                .getModel(DatosRegimenGeneral.Campos.RESULTADO_REGIMEN_GENERAL.nombre), format),
            commitOnFocusLost);
    }

    /**
     * Mapea los atributos de la sección Régimen Simplificado al formulario.
     * 
     * @param format
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearRegimenSimplificado(Format format, boolean commitOnFocusLost)
            throws ModeloComunException {
        PanelRegimenSimplificado panelRegSim = getJFrame()
            .getPanelRegimenSimplificado();
        PanelEdicionOperacionesRegSimplificado panelEdicionOpeRegSim = panelRegSim.getPanelEdicionEntidad();

        // Simplified-regime position codes come from the same period date, through the
        // simplified-regime item list; the adapter is stored for getComboBoxAdapter id 9.
        cbaPosicionesEstadisticasRegimenSimplificado = new ComboBoxAdapter(getModuloPA()
            .getCalculosModelo455().getItemsPosicionesEstadisticasRegimenSimplificado(
                FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO)),
            panelEdicionOpeRegSim.getJcbPosicionEstadistica(), modeloPosicionesEstadisticasRegimenSimplificado
                .getModel(PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre));
        // Modules 1 to 3 and the annual total all use the shared Format converter, so they display
        // and parse amounts exactly as the general-regime editor does.
        Bindings.bind(panelEdicionOpeRegSim.getJtxfModulo1(), ConverterFactory
            .createStringConverter(modeloPosicionesEstadisticasRegimenSimplificado
                .getModel(PosicionEstadistica.Campos.MODULO_01.nombre), format), commitOnFocusLost);
        Bindings.bind(panelEdicionOpeRegSim.getJtxfModulo2(), ConverterFactory
            .createStringConverter(modeloPosicionesEstadisticasRegimenSimplificado
                .getModel(PosicionEstadistica.Campos.MODULO_02.nombre), format), commitOnFocusLost);
        Bindings.bind(panelEdicionOpeRegSim.getJtxfModulo3(), ConverterFactory
            .createStringConverter(modeloPosicionesEstadisticasRegimenSimplificado
                .getModel(PosicionEstadistica.Campos.MODULO_03.nombre), format), commitOnFocusLost);
        Bindings.bind(panelEdicionOpeRegSim.getJtxfTotalAnualModulos(), ConverterFactory
            .createStringConverter(modeloPosicionesEstadisticasRegimenSimplificado
                .getModel(PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre), format), commitOnFocusLost);
        Bindings.bind(panelEdicionOpeRegSim.getJtxaDenominacion(), modeloPosicionesEstadisticasRegimenSimplificado
            .getModel(PosicionEstadistica.Campos.DESCRIPCION.nombre), commitOnFocusLost);

        // Regime totals go to modeloDatosRegimenSimplificado, the declaration's own
        // simplified-regime data, not to the position in the editor.
        Bindings.bind(getJFrame().getPanelRegimenSimplificado()
            .getJtxfTotalCuotaDevengadaRegimenSimplificado(), ConverterFactory
            .createStringConverter(modeloDatosRegimenSimplificado
                .getModel(DatosRegimenSimplificado.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre),
                format), commitOnFocusLost);
        Bindings
            .bind(getJFrame().getPanelRegimenSimplificado()
                .getJtxfCuotaCompensarPeriodosAnteriores(), ConverterFactory
                .createStringConverter(modeloDatosRegimenSimplificado
                    .getModel(DatosRegimenSimplificado.Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre),
                    format), commitOnFocusLost);
        Bindings.bind(getJFrame().getPanelRegimenSimplificado()
            .getJtxfResultadoRegimenSimplificado(), ConverterFactory
            .createStringConverter(modeloDatosRegimenSimplificado
                .getModel(DatosRegimenSimplificado.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre), format),
            commitOnFocusLost);
    }

    /**
     * Mapea los atributos de la sección Resultados al formulario.
     * 
     * @param format
     * @param commitOnFocusLost
     * @throws ModeloComunException
     */
    public void mapearResultados(Format format, boolean commitOnFocusLost)
            throws ModeloComunException {
        // Result fields bind to modeloResultadoOperaciones, which wraps the liquidation's
        // ResultadoOperaciones; each amount goes through the shared Format converter.
        PanelResultadoOperaciones panelResOpe = getJFrame().getPanelOperaciones()
            .getPanelResultadoOperaciones();

        Bindings.bind(panelResOpe.getJtxfTotalIngresosRealizadosAIEMEjercicio(),
            ConverterFactory.createStringConverter(
            modeloResultadoOperaciones
                .getModel(ResultadoOperaciones.Campos.TOTAL_INGRESOS_REALIZADOS_EJERCICIO.nombre), format),
            commitOnFocusLost);
        Bindings.bind(panelResOpe.getJtxfACompensar(),
            ConverterFactory.createStringConverter(
                modeloResultadoOperaciones.getModel(ResultadoOperaciones.Campos.IMPORTE_COMPENSAR.nombre),
                format), commitOnFocusLost);
        Bindings.bind(panelResOpe.getJtxfADevolver(),
            ConverterFactory.createStringConverter(
                modeloResultadoOperaciones.getModel(ResultadoOperaciones.Campos.IMPORTE_DEVOLVER.nombre),
                format), commitOnFocusLost);

        // The six exercise-operation fields bind to modeloOperacionesEjercicio using property
        // names from OperacionesEjercicio.Campos, which the OperacionesEjercicio455 bean must
        // expose for getModel to resolve them.
        PanelOperacionesEspecificas panelOpeEsp = getJFrame()
            .getPanelOperaciones().getPanelOperacionesEspecificas();

        Bindings
            .bind(panelOpeEsp.getJtxfOperacionesRegimenGeneral(), ConverterFactory
                .createStringConverter(
                    modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL
                        .nombre), format), commitOnFocusLost);
        Bindings
            .bind(
                panelOpeEsp.getJtxfOperacionesInterioresExentas(),
                ConverterFactory
                    .createStringConverter(
                        modeloOperacionesEjercicio
                            .getModel(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre),
                        format), commitOnFocusLost);
        Bindings
            .bind(
                panelOpeEsp.getJtxfExportacionesDefinitivas(),
                ConverterFactory
                    .createStringConverter(
                        modeloOperacionesEjercicio
                            .getModel(OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre),
                        format), commitOnFocusLost);
        Bindings.bind(panelOpeEsp.getJtxfOperacionesRelativasAreasExentas(), ConverterFactory
            .createStringConverter(
                modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre),
                format), commitOnFocusLost);
        Bindings
            .bind(panelOpeEsp.getJtxfOperacionesRegimenSimplificado(), ConverterFactory
                .createStringConverter(modeloOperacionesEjercicio
                    .getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre), format),
                commitOnFocusLost);
        Bindings.bind(panelOpeEsp.getJtxfTotalVolumenOperaciones(), ConverterFactory
            .createStringConverter(
                modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre),
                format), commitOnFocusLost);
    }


    @Override
    public long getFechaUltimaModificacion() {
        // Returns -1L when there is no declaration, which is the case before crearModelosDatos has
        // built the root model.
        return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1L;
    }

    @Override
    public JFrameModelo455 getJFrame() {
        // Casts the inherited frame field; a frame of another type makes every getJFrame call
        // throw ClassCastException, and since all preparers and mappers go through here they
        // depend on it.
        return (JFrameModelo455) this.jframe;
    }

    @Override
    public Declaracion getDeclaracion() {
        // Reads the current root bean, so after setDeclaracion it returns the new declaration; it
        // returns null only while modeloDeclaracion has not been created.
        return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
    }


    /**
     * Reinicia el bean declaración poniendolo a una nueva declaración.
     * 
     * @param declaracion
     */
    @Override
    public void setDeclaracion(Object declaracion) {
        // Listeners must be removed first, while getDeclaracion() still returns the old
        // declaration; the removal method looks up the listener through getDeclaracion(), so
        // swapping the root bean earlier would leave the old declaration registered on the old
        // beans.
        removePropertyChangeListenerDeclaracion();
        // The argument must be a non-null Declaracion: the cast throws ClassCastException
        // otherwise, and a null argument fails here with a NullPointerException after the
        // listeners have already been removed.
        modeloDatosDeclarante.setBean(((Declaracion) declaracion).getDatosPersonales());
        modeloDireccionDeclarante.setBean(((Declaracion) declaracion).getDireccion());
        modeloRepresentante.setBean(((Declaracion) declaracion).getRepresentante());
        modeloDatosRepresentante.setBean(((Declaracion) declaracion).getRepresentante().getDatosPersonales());
        modeloDireccionRepresentante.setBean(((Declaracion) declaracion).getRepresentante().getDireccion());
        modeloDatosLiquidacion.setBean(((Declaracion) declaracion).getDatosLiquidacion());
        modeloDatosRegimenGeneral.setBean(((Declaracion) declaracion).getDatosLiquidacion()
            .getDatosRegimenGeneral());
        modeloDatosRegimenSimplificado.setBean(((Declaracion) declaracion).getDatosLiquidacion()
            .getDatosRegimenSimplificado());
        modeloResultadoOperaciones.setBean(((Declaracion) declaracion).getDatosLiquidacion()
            .getResultadoOperaciones());
        modeloOperacionesEjercicio.setBean(((Declaracion) declaracion).getDatosLiquidacion()
            .getOperacionesEjercicio());

        // Combo contents cascade from codes in the new declaration: postal codes come from its
        // municipality code and municipalities from its province code, replacing the single empty
        // entry the declarant combos were created with.
        try {
            cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(
                ((Declaracion) declaracion).getCodMunicipio()));
            cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(
                ((Declaracion) declaracion).getCodProvincia()));
        } catch (ModeloComunException e) {
        }
        try {
        	// The representative combos are refilled the same way from the representative's
        	// address; if the module cannot read the lists, the error is logged at fatal level
        	// with the full stack trace and the rest of the swap continues.
        	cbaCodigoPostalRepresentante.setItems(getModuloPA().obtenerListaCodigoPostal(
        			((Declaracion) declaracion).getRepresentante().getDireccion().getCodMunicipio()));
        	cbaMunicipioRepresentante.setItems(getModuloPA().obtenerListaMunicipios(
        			((Declaracion) declaracion).getRepresentante().getDireccion().getCodProvincia()));
        } catch (ModeloComunException mce) {
        	getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ExceptionUtils.getFullStackTrace(mce));
        }

        // The root bean is swapped only after every nested model, and the listeners are then
        // attached with the new declaration passed explicitly, so each nested bean reports to the
        // declaration that now owns it.
        modeloDeclaracion.setBean((Declaracion) declaracion);
        addPropertyChangeListenerDeclaracion((Declaracion) declaracion);
    }

    /**
     * @param representanteEditor the representanteJuridico to set
     */
    public void setRepresentanteJuridico(Representante representanteEditor) {
        // A null argument is ignored and the current editor bean stays bound. Otherwise the
        // controller and the declaration are moved from the old editor beans to the new ones before
        // and after setBean, so only the bean being edited notifies them.
        if (representanteEditor != null) {
            modeloRepresentanteJuridico.getBean().removePropertyChangeListener(getControladorPropertyChange());
            modeloDatosRepresentanteJuridico.getBean().removePropertyChangeListener(getControladorPropertyChange());
            modeloRepresentanteJuridico.getBean().removePropertyChangeListener(getDeclaracion());
            modeloDatosRepresentanteJuridico.getBean().removePropertyChangeListener(getDeclaracion());
            modeloRepresentanteJuridico.setBean(representanteEditor);
            modeloDatosRepresentanteJuridico.setBean(representanteEditor.getDatosPersonales());
            modeloRepresentanteJuridico.getBean().addPropertyChangeListener(getControladorPropertyChange());
            modeloDatosRepresentanteJuridico.getBean().addPropertyChangeListener(getControladorPropertyChange());
            modeloRepresentanteJuridico.getBean().addPropertyChangeListener(getDeclaracion());
            modeloDatosRepresentanteJuridico.getBean().addPropertyChangeListener(getDeclaracion());
        }

    }

    /**
     * @param pEstadisticaEditor the posicionesEstadisticasRegimenSimplificado to set
     */
    public void setPosicionEstadisticaRegimenSimplificado(PosicionEstadistica pEstadisticaEditor) {
        // A null argument leaves the current editor bean in place. Only the controller listener is
        // moved from the old position to the new one; unlike the legal-representative editor, the
        // declaration is not registered on this bean.
        if (pEstadisticaEditor != null) {
            modeloPosicionesEstadisticasRegimenSimplificado.getBean().removePropertyChangeListener(
                getControladorPropertyChange());
            modeloPosicionesEstadisticasRegimenSimplificado.setBean(pEstadisticaEditor);
            modeloPosicionesEstadisticasRegimenSimplificado.getBean().addPropertyChangeListener(
                getControladorPropertyChange());
        }
    }

    /**
     * @param pEstadisticaEditor the posicionesEstadisticasRegimenGeneral to set
     */
    public void setPosicionEstadisticaRegimenGeneral(PosicionEstadisticaRegimenGeneral pEstadisticaEditor) {
        // Same swap for the general-regime editor: the controller is taken off the old position,
        // the new position becomes the bean behind all editor bindings, and the controller is
        // attached to it.
        if (pEstadisticaEditor != null) {
            modeloPosicionesEstadisticasRegimenGeneral.getBean().removePropertyChangeListener(
                getControladorPropertyChange());
            modeloPosicionesEstadisticasRegimenGeneral.setBean(pEstadisticaEditor);
            modeloPosicionesEstadisticasRegimenGeneral.getBean().addPropertyChangeListener(
                getControladorPropertyChange());
        }
    }

    /**
     * Registra la declaración como escuchador de cambios de cada bean presente en el modelo, y el
     * controlador de cambios en la declaración y en las posiciones estadísticas en edición.
     * 
     * @param declaracion
     */
    public void addPropertyChangeListenerDeclaracion(Declaracion declaracion) {
        // Uses the argument rather than getDeclaracion(), so setDeclaracion can call it right
        // after the swap. The root bean and the two position editors get the controller; every
        // other nested bean, the legal-representative editor beans included, gets the declaration
        // as its listener.
        modeloDeclaracion.getBean().addPropertyChangeListener(getControladorPropertyChange());
        modeloDatosDeclarante.getBean().addPropertyChangeListener(declaracion);
        modeloDireccionDeclarante.getBean().addPropertyChangeListener(declaracion);
        modeloRepresentante.getBean().addPropertyChangeListener(declaracion);
        modeloDatosRepresentante.getBean().addPropertyChangeListener(declaracion);
        modeloDireccionRepresentante.getBean().addPropertyChangeListener(declaracion);
        modeloRepresentanteJuridico.getBean().addPropertyChangeListener(declaracion);
        modeloDatosRepresentanteJuridico.getBean().addPropertyChangeListener(declaracion);
        modeloDatosLiquidacion.getBean().addPropertyChangeListener(declaracion);
        modeloDatosRegimenGeneral.getBean().addPropertyChangeListener(declaracion);
        modeloPosicionesEstadisticasRegimenGeneral.getBean().addPropertyChangeListener(
            getControladorPropertyChange());
        modeloDatosRegimenSimplificado.getBean().addPropertyChangeListener(declaracion);
        modeloPosicionesEstadisticasRegimenSimplificado.getBean().addPropertyChangeListener(
            getControladorPropertyChange());
        modeloResultadoOperaciones.getBean().addPropertyChangeListener(declaracion);
        modeloOperacionesEjercicio.getBean().addPropertyChangeListener(declaracion);
    }

    /**
     * Elimina los escuchadores de cambios registrados en cada bean presente en el modelo antes de
     * asignar una nueva instancia de declaración.
     */
    public void removePropertyChangeListenerDeclaracion() {
        // Mirrors the add method bean for bean but finds the declaration through getDeclaracion();
        // it therefore has to run while the old declaration is still the root bean, and it needs
        // crearModelosDatos to have run, since every model is dereferenced.
        modeloDeclaracion.getBean().removePropertyChangeListener(getControladorPropertyChange());
        modeloDatosDeclarante.getBean().removePropertyChangeListener(getDeclaracion());
        modeloDireccionDeclarante.getBean().removePropertyChangeListener(getDeclaracion());
        modeloRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
        modeloDatosRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
        modeloDireccionRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
        modeloRepresentanteJuridico.getBean().removePropertyChangeListener(getDeclaracion());
        modeloDatosRepresentanteJuridico.getBean().removePropertyChangeListener(getDeclaracion());
        modeloDatosLiquidacion.getBean().removePropertyChangeListener(getDeclaracion());
        modeloDatosRegimenGeneral.getBean().removePropertyChangeListener(getDeclaracion());
        modeloPosicionesEstadisticasRegimenGeneral.getBean().removePropertyChangeListener(
            getControladorPropertyChange());
        modeloDatosRegimenSimplificado.getBean().removePropertyChangeListener(getDeclaracion());
        modeloPosicionesEstadisticasRegimenSimplificado.getBean().removePropertyChangeListener(
            getControladorPropertyChange());
        modeloResultadoOperaciones.getBean().removePropertyChangeListener(getDeclaracion());
        modeloOperacionesEjercicio.getBean().removePropertyChangeListener(getDeclaracion());
    }

    /**
     * Recupera el ComboBoxAdapter correspondiente al identificador de combo recibido como parametro.
     * 
     * @param combo identificador del combo.
     * @return ComboBoxAdapter correspondiente al combo elegido o null si no se encontró.
     */
    @Override
    public ComboBoxAdapter getComboBoxAdapter(int combo) {
        // The base class is asked first, so for any id it already answers, its adapter wins; the
        // ids handled here only apply when the base class returns null.
        ComboBoxAdapter cba = super.getComboBoxAdapter(combo);
        if (cba == null) {
            switch (combo) {
            // Ids 4 and 5 return the declarant municipality and postal-code fields of this class,
            // 6 and 7 the representative ones, 8 and 9 the general- and simplified-regime position
            // combos, and 10 the tax-rate combo; each is null until the mapping method that
            // creates it has run, and 4 and 5 are never assigned in the methods shown.
            case 4:
                return this.cbaMunicipioDeclarante;
            case 5:
                return this.cbaCodigoPostalDeclarante;
            case 6:
                return this.cbaMunicipioRepresentante;
            case 7:
                return this.cbaCodigoPostalRepresentante;
            case 8:
                return this.cbaPosicionesEstadisticasRegimenGeneral;
            case 9:
                return this.cbaPosicionesEstadisticasRegimenSimplificado;
            case 10:
                return this.cbaTipoImpositivoRegimenGenral;
            // Any other id falls through with cba still null, so unknown ids return null as the
            // Javadoc states.
            default:
                break;
            }
        }
        return cba;
    }

    public Representante getRepresentante() {
        // The three representative getters return the beans behind the natural-person
        // representative models, which setDeclaracion points at the current declaration's
        // representative; all return null before crearModelosDatos.
        return modeloRepresentante == null ? null : modeloRepresentante.getBean();
    }


    public DatosPersonales getDatosRepresentante() {
        return modeloDatosRepresentante == null ? null : modeloDatosRepresentante.getBean();
    }

    public Direccion getDireccionRepresentante() {
        return modeloDireccionRepresentante == null ? null : modeloDireccionRepresentante.getBean();
    }

    /**
     * @return el representante jurídico en edición
     */
    public Representante getRepresentanteJuridico() {
        // Returns the editor bean, which setRepresentanteJuridico replaces; it is not necessarily
        // an element of the declaration's list of legal representatives.
        return modeloRepresentanteJuridico == null ? null : modeloRepresentanteJuridico.getBean();
    }

    /**
     * 
     * @return el representante juridico en la posición pos, contando desde 1
     */
    public Representante getRepresentanteJuridico(int pos) {
        // Positions count from 1, so pos 1 reads get(0); pos 0 or a value above the list size
        // makes List.get throw IndexOutOfBoundsException, and with no declaration the call fails
        // with a NullPointerException.
        return getDeclaracion().getRepresentantesJuridicos().get(pos - 1);
    }

    /**
     * @return boolean existenRepresentantesJuridicos?
     */
    public boolean existenRepresentantesJuridicos() {
        // Delegates to the current declaration without a null check, so it requires
        // crearModelosDatos to have run.
        return getDeclaracion().existenRepresentantesJuridicos();
    }

    /**
     * @return la posición estadística del régimen general en edición
     */
    public PosicionEstadisticaRegimenGeneral getPosicionEstadisticaRegimenGeneral() {
        // Returns the position currently shown in the general-regime editor, the bean last passed
        // to setPosicionEstadisticaRegimenGeneral or the one created in crearModelosDatos.
        return modeloPosicionesEstadisticasRegimenGeneral == null ? null
                : modeloPosicionesEstadisticasRegimenGeneral.getBean();
    }

    /**
     * @return la posición estadística del régimen simplificado en edición
     */
    public PosicionEstadistica getPosicionEstadisticaRegimenSimplificado() {
        return modeloPosicionesEstadisticasRegimenSimplificado == null ? null
                : modeloPosicionesEstadisticasRegimenSimplificado.getBean();
    }

    /**
     * @return boolean Existen posiciones Estadisticas Regimen General?
     */
    public boolean existenPosicionesEstadisticasRegimenGeneral() {
        // Asks the declaration's general-regime data, reached through the liquidation, whether it
        // holds any positions; all of these delegating methods need a declaration with liquidation
        // data.
        return getDeclaracion().getDatosLiquidacion().getDatosRegimenGeneral()
            .existenPosicionesEstadisticasRegimenGeneral();
    }

    /**
     * @return la posición estadística del régimen general en la posición pos, contando desde 1
     */
    public PosicionEstadisticaRegimenGeneral getPosicionEstadisticaRegimenGeneral(int pos) {
        // One-based like getRepresentanteJuridico(int): pos 3 reads index 2 of the general-regime
        // position list.
        return (getDeclaracion().getDatosLiquidacion()
            .getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral().get(pos - 1));
    }

    /**
     * @return boolean Existen posiciones Estadisticas Regimen Simplificado?
     */
    public boolean existenPosicionesEstadisticasRegimenSimplificado() {
        return getDeclaracion().getDatosLiquidacion().getDatosRegimenSimplificado()
            .existenPosicionesEstadisticasRegimenSimplificado();
    }

    /**
     * @return la posición estadística del régimen simplificado en la posición pos, contando desde 1
     */
    public PosicionEstadistica getPosicionEstadisticaRegimenSimplificado(int pos) {
        // One-based access to the simplified-regime list; pos 1 returns the first position.
        return (getDeclaracion().getDatosLiquidacion().getDatosRegimenSimplificado()
            .getPosicionesEstadisticasRegimenSimplificado().get(pos - 1));
    }


    /**
     * Añadir Posicion Estadistica aplicando reglas de negocio contenidas en declaración
     * 
     * @param posEstadisticaEditor
     */
    public void addPosicionEstadisticaRegimenGeneral(PosicionEstadisticaRegimenGeneral posEstadisticaEditor) {
        // Adding goes through DatosRegimenGeneral, which applies whatever rules it holds; this
        // class only forwards the editor's bean.
        getDeclaracion().getDatosLiquidacion().getDatosRegimenGeneral()
            .addPosicionEstadisticaRegimenGeneral(posEstadisticaEditor);
    }

    /**
     * Añadir Posicion Estadistica aplicando reglas de negocio contenidas en declaración
     * 
     * @param posEstadisticaEditor
     */
    public void addPosicionEstadisticaRegimenSimplificado(PosicionEstadistica posEstadisticaEditor) {
        // Forwards the editor's position to the declaration's simplified-regime data.
        getDeclaracion().getDatosLiquidacion().getDatosRegimenSimplificado()
            .addPosicionEstadisticaRegimenSimplificado(posEstadisticaEditor);
    }

    /**
     * Añadir Representante jurídico aplicando reglas de negocio contenidas en declaración
     * 
     * @param representanteEditor
     */
    public void addRepresentantePersonaJuridica(Representante representanteEditor) {
        // Adding a legal representative is handled by the declaration itself, unlike positions,
        // which are added through the regime data objects.
        getDeclaracion().addRepresentanteJuridico(representanteEditor);
    }

    /**
     * requiere que exista declaracion y representantes juridicos como atributos de la declaracion.
     * 
     * @return int
     */
    public int getNumeroRepresentantesJuridicos() {
        // Count comes from the declaration; the Javadoc precondition means a call before
        // crearModelosDatos throws NullPointerException.
        return (getDeclaracion().getNumeroRepresentantesJuridicos());
    }

    /**
     * requiere que exista declaracion y Posiciones Estadisticas como atributos de la declaracion
     * datos_regimen General
     * 
     * @return int
     */
    public int getNumeroPosicionesEstadisticasRegimenGeneral() {
        // The general-regime count is read from DatosRegimenGeneral, the same object that
        // getPosicionEstadisticaRegimenGeneral(int) indexes into, so valid positions run from 1 to
        // this count.
        return (getDeclaracion().getDatosLiquidacion().getDatosRegimenGeneral()
            .getNumeroPosicionesEstadisticasRegimenGeneral());
    }

    /**
     * requiere que exista declaracion y Pocisiones Estadisticas como atributos de la declaracion
     * datos_regimen simplificado
     * 
     * @return int
     */
    public int getNumeroPosicionesEstadisticasRegimenSimplificado() {
        // Likewise for the simplified regime: valid values for
        // getPosicionEstadisticaRegimenSimplificado(int) run from 1 to this count.
        return (getDeclaracion().getDatosLiquidacion().getDatosRegimenSimplificado()
            .getNumeroPosicionesEstadisticasRegimenSimplificado());
    }

    /**
     * Elimina Representante Jurídico de la declaración, con todos sus campos.
     * 
     * @param representanteSelecccionado
     */
    public void eliminaRepresentantePersonaJuridica(Representante representanteSelecccionado) {
        // Removal is delegated to the declaration with the selected object; how the match is made
        // is up to eliminaRepresentanteJuridico.
        getDeclaracion().eliminaRepresentanteJuridico(representanteSelecccionado);

    }

    /**
     * Elimina Posicion Estadistica del Régimen General de la declaración, con todos sus campos.
     * 
     * @param posEstadisticaSelecccionada
     */
    public void eliminaPosicionEstadisticaRegimenGeneral(
            PosicionEstadisticaRegimenGeneral posEstadisticaSelecccionada) {
        // Removing a general-regime position goes through the declaration root, whereas adding one
        // goes through DatosRegimenGeneral directly.
        getDeclaracion().eliminaPosicionEstadisticaRegimenGeneral(posEstadisticaSelecccionada);

    }

    /**
     * Elimina Posicion Estadistica del Régimen Simplificado de la declaración, con todos sus campos.
     * 
     * @param posEstadisticaSelecccionada
     */
    public void eliminaPosicionEstadisticaRegimenSimplificado(PosicionEstadistica posEstadisticaSelecccionada) {
        // Simplified-regime removal is also routed through the declaration root.
        getDeclaracion().eliminaPosicionEstadisticaRegimenSimplificado(posEstadisticaSelecccionada);
    }

    /**
     * Devuelve las referencias a los Representantes Jurídicos de la declaración.
     * 
     * @return List<Representante>
     */
    public List<Representante> getRepresentantesJuridicos() {
        // Returns whatever list the declaration hands out, the same one
        // getRepresentanteJuridico(int) indexes into.
        return getDeclaracion().getRepresentantesJuridicos();
    }

    /**
     * Devuelve las referencias a las Posiciones Estadísticas de la declaración para el Régimen General.
     * 
     * @return List<PosicionEstadisticaRegimenGeneral>
     */
    public List<PosicionEstadisticaRegimenGeneral> getPosicionesEstadisticasRegimenGeneral() {
        // Hands back the general-regime data's list, the one used for one-based access and counts
        // above.
        return getDeclaracion().getDatosLiquidacion().getDatosRegimenGeneral()
            .getPosicionesEstadisticasRegimenGeneral();
    }

    /**
     * Devuelve las referencias a las Posiciones Estadísticas de la declaración para el Régimen
     * Simplificado.
     * 
     * @return List<PosicionEstadistica>
     */
    public List<PosicionEstadistica> getPosicionesEstadisticasRegimenSimplificado() {
        // Hands back the simplified-regime data's list, the one used for one-based access and
        // counts above.
        return getDeclaracion().getDatosLiquidacion().getDatosRegimenSimplificado()
            .getPosicionesEstadisticasRegimenSimplificado();
    }

    @Override
    public ModuloPA455Impl getModuloPA() {
        // Narrows the inherited module to ModuloPA455Impl so calls such as getCalculosModelo455
        // and the item lists compile; a module of another type makes every call here throw
        // ClassCastException.
        return (ModuloPA455Impl) super.getModuloPA();
    }

    /**
     * Obtiene el logger para este registro de eventos.
     */
    Logger getLog() {
        // The shared static logger is created on the first call and reused afterwards, so log may
        // stay null until something needs to write, as setDeclaracion does when a combo list
        // cannot be read.
        if (Bindings455.log == null) {
            Bindings455.log = Logger.getLogger(Bindings455.class);
        }
        return Bindings455.log;
    }

}
