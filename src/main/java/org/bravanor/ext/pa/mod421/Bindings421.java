/*
 * Connects a tax declaration form to its data objects through JGoodies presentation models. One
 * model wraps the declaration, one wraps the epigraph being edited, and two wrap the declaration's
 * payment and refund IBAN objects. crearModelosDatos builds these models, and it must run before
 * mapearObjetosAlFormulario, because that method binds every component to property models read
 * from them. prepararComponentesFormulario installs input-limiting documents on text fields and
 * registers components under section-prefixed keys. Later, setDeclaracion and setEpigrafe swap the
 * beans under the same bindings, move property-change listeners and reload the combo lists that
 * depend on the new data.
 */
package org.bravanor.ext.pa.mod421;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.dto.item.Items421;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.mod421.vista.paneles.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.PanelEdicionEpigrafes;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre.PanelEdicionCalculoCasillaTrimestre;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre.PanelEdicionCalculoCasillaUltimoTrimestre;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Establece los enlaces entre la capa lógica y la capa vista. Este enlace se hace indirectamente, con dos entidades: El Modelo de Presentación
 * y los adaptadores.
 */
public class Bindings421 extends BindingsComun {

    /**
     * Logger shared by all instances. It starts null and getLog creates it on first use, so code
     * in this class reaches it through getLog rather than through the field.
     */
    static Logger log = null;
    /**
     * Modelo de Presentación que mantiene los datos de la Declaración
     */
    private PresentationModel<Declaracion> modeloDeclaracion = null;
    /**
     * Modelo de Presentación que mantiene el epígrafe actual del panel de configuración de epígrafes
     */
    private PresentationModel<Epigrafe> modeloEpigrafe = null;
    /**
     * Adaptador para el JComboBox con la lista de sectores del epígrafe
     */
    private ComboBoxAdapter cbaEpigrafe = null;

    /**
     * Constructor de la clase
     */
    public Bindings421(ModuloPA421Impl moduloPA421Impl) {
        // The module is handed to the base class. getModuloPA later casts it back to
        // ModuloPA421Impl, which holds as long as the base returns the module given here.
        super(moduloPA421Impl);
    }

    /**
     * Builds the four presentation models from a fresh declaration and epigraph supplied by the
     * module. The declaration model must be created first, because the two IBAN models wrap the
     * IBAN objects read from its bean. Those IBAN models therefore point at the very objects the
     * declaration holds, so edits in the IBAN fields land inside that declaration. Calling this
     * again replaces the models, and any bindings made earlier stay attached to the old ones.
     */
    @Override
    public void crearModelosDatos() {
        modeloDeclaracion = new PresentationModel<>(this.getModuloPA().crearNuevaDeclaracion());
        modeloEpigrafe = new PresentationModel<>(this.getModuloPA().crearNuevoEpigrafe());
        modeloIbanIngreso = new PresentationModel<>(modeloDeclaracion.getBean().getIbanIngreso());
        modeloIbanDevolucion = new PresentationModel<>(modeloDeclaracion.getBean().getIbanDevolucion());
    }

    /**
     * Installs input documents on text fields and registers each editable component in the shared
     * component map. A key joins a four-character section prefix, a colon and a field name taken
     * from the Campos constants, for example "0225:" followed by the CUOTA_01 name for the first
     * annual quota field. The prefix groups components by panel: 0100 for general data, 0225 for
     * the epigraph editor, 0226 and 0227 for the two quarter calculation panels, and 0211 for the
     * self-assessment panel. The same field name can therefore appear under several prefixes
     * without colliding.
     */
    @Override
    public void prepararComponentesFormulario() {
        // establece los TAG de los componentes relacionados con datos comunes al resto de modelos
        getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre,
                getJFrame().getPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion());

        // The justification field gets a TamMaximo document built from the size and format
        // declared for that field, so its limits follow the Campos constant rather than a number
        // written here.
        this.getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante().setDocument(
                new TamMaximo(
                        DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true,
                        DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
        // The key uses the same Campos constant as the document above, so the registration name
        // and the input limit stay tied to one definition.
        getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
                getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante());
        // The period combo is only registered here; mapearObjetosAlFormulario fills it from the
        // quarterly period items.
        getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.PERIODO.nombre,
                this.getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo());

        // establece los TAG de los componentes relacionados con los datos identificativos
        this.preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos());

        // establece los TAG de los componentes relacionados con los datos del panel de Reduccion especial La Palma
        getComponentes().put("0100:" + Declaracion.Campos.CODIGO_REDUCCION_LA_PALMA.nombre,
                this.getJFrame().getPanelDatosGenerales().getPanelReduccionesLaPalma().getJcmbReduccionesLaPalma());

        // prepara los componentes de la edición de epigrafes, y establece los TAG
        PanelEdicionEpigrafes pe = getJFrame().getPanelEpigrafes().getPanelEdicionEntidad();
        // Epigraph code and sector are combo boxes, so they are only registered and get no
        // document. setEpigrafe later fills the sector combo's items according to the chosen code.
        getComponentes().put("0225:" + Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, pe.getJcmbEpigrafe());
        getComponentes().put("0225:" + Epigrafe.Campos.SECTOR.nombre, pe.getJcmbSector());

        // Each of the seven rows repeats one pattern. Description and unit get TamMaximo documents
        // sized from their Campos constant, the annual quota gets a numeric document with 10 and
        // 4, and the module gets one with 12 and 2. These pairs match the FormateadorDecimal(10,
        // 4) and FormateadorDecimal(12, 2) formats used for the same fields in
        // mapearObjetosAlFormulario, so a change on one side should be made on the other too.
        pe.getJtxfDefinicion1().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_01.tamano, true, Epigrafe.Campos.DESCRIPCION_DEFINICION_01.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_01.nombre, pe.getJtxfDefinicion1());
        pe.getJtxfUnidad1().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_01.tamano, true, Epigrafe.Campos.DESCRIPCION_UNIDAD_01.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_01.nombre, pe.getJtxfUnidad1());
        pe.getJtxfCuotaAnual1().setDocument(new DocumentoNumerico(false, 10, 4, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_01.nombre, pe.getJtxfCuotaAnual1());
        pe.getJtxfModulo1().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_01.nombre, pe.getJtxfModulo1());

        pe.getJtxfDefinicion2().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_02.tamano, true, Epigrafe.Campos.DESCRIPCION_DEFINICION_02.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_02.nombre, pe.getJtxfDefinicion2());
        pe.getJtxfUnidad2().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_02.tamano, true, Epigrafe.Campos.DESCRIPCION_UNIDAD_02.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_02.nombre, pe.getJtxfUnidad2());
        pe.getJtxfCuotaAnual2().setDocument(new DocumentoNumerico(false, 10, 4, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_02.nombre, pe.getJtxfCuotaAnual2());
        pe.getJtxfModulo2().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_02.nombre, pe.getJtxfModulo2());

        pe.getJtxfDefinicion3().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_03.tamano, true, Epigrafe.Campos.DESCRIPCION_DEFINICION_03.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_03.nombre, pe.getJtxfDefinicion3());
        pe.getJtxfUnidad3().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_03.tamano, true, Epigrafe.Campos.DESCRIPCION_UNIDAD_03.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_03.nombre, pe.getJtxfUnidad3());
        pe.getJtxfCuotaAnual3().setDocument(new DocumentoNumerico(false, 10, 4, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_03.nombre, pe.getJtxfCuotaAnual3());
        pe.getJtxfModulo3().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_03.nombre, pe.getJtxfModulo3());

        pe.getJtxfDefinicion4().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_04.tamano, true, Epigrafe.Campos.DESCRIPCION_DEFINICION_04.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_04.nombre, pe.getJtxfDefinicion4());
        pe.getJtxfUnidad4().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_04.tamano, true, Epigrafe.Campos.DESCRIPCION_UNIDAD_04.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_04.nombre, pe.getJtxfUnidad4());
        pe.getJtxfCuotaAnual4().setDocument(new DocumentoNumerico(false, 10, 4, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_04.nombre, pe.getJtxfCuotaAnual4());
        pe.getJtxfModulo4().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_04.nombre, pe.getJtxfModulo4());

        pe.getJtxfDefinicion5().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_05.tamano, true, Epigrafe.Campos.DESCRIPCION_DEFINICION_05.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_05.nombre, pe.getJtxfDefinicion5());
        pe.getJtxfUnidad5().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_05.tamano, true, Epigrafe.Campos.DESCRIPCION_UNIDAD_05.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_05.nombre, pe.getJtxfUnidad5());
        pe.getJtxfCuotaAnual5().setDocument(new DocumentoNumerico(false, 10, 4, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_05.nombre, pe.getJtxfCuotaAnual5());
        pe.getJtxfModulo5().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_05.nombre, pe.getJtxfModulo5());

        pe.getJtxfDefinicion6().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_06.tamano, true, Epigrafe.Campos.DESCRIPCION_DEFINICION_06.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_06.nombre, pe.getJtxfDefinicion6());
        pe.getJtxfUnidad6().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_06.tamano, true, Epigrafe.Campos.DESCRIPCION_UNIDAD_06.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_06.nombre, pe.getJtxfUnidad6());
        pe.getJtxfCuotaAnual6().setDocument(new DocumentoNumerico(false, 10, 4, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_06.nombre, pe.getJtxfCuotaAnual6());
        pe.getJtxfModulo6().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_06.nombre, pe.getJtxfModulo6());

        pe.getJtxfDefinicion7().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_07.tamano, true, Epigrafe.Campos.DESCRIPCION_DEFINICION_07.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_07.nombre, pe.getJtxfDefinicion7());
        pe.getJtxfUnidad7().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_07.tamano, true, Epigrafe.Campos.DESCRIPCION_UNIDAD_07.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_07.nombre, pe.getJtxfUnidad7());
        pe.getJtxfCuotaAnual7().setDocument(new DocumentoNumerico(false, 10, 4, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_07.nombre, pe.getJtxfCuotaAnual7());
        pe.getJtxfModulo7().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_07.nombre, pe.getJtxfModulo7());

        // The module total uses the same 12 and 2 numeric document as each row's module.
        // Magnitude, minimum quota and quarterly quota instead take text documents sized from
        // their own constants, and they are later bound without a decimal converter.
        pe.getJtxfTotalModulos().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.TOTAL_MODULOS.nombre, pe.getJtxfTotalModulos());
        pe.getJtxfMagnitud().setDocument(new TamMaximo(Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.tamano, true, Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.nombre, pe.getJtxfMagnitud());
        pe.getJtxfCuotaMinima().setDocument(new TamMaximo(Epigrafe.Campos.CUOTA_MINIMA_FINAL.tamano, true, Epigrafe.Campos.CUOTA_MINIMA_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_MINIMA_FINAL.nombre, pe.getJtxfCuotaMinima());
        pe.getJtxfCuotaTrimestral().setDocument(new TamMaximo(Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.tamano, true, Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.nombre, pe.getJtxfCuotaTrimestral());
        // The denomination text area is registered under the NOTA field name, and code looking it
        // up must use that key.
        pe.getJtxaDenominacion().setDocument(new TamMaximo(Epigrafe.Campos.NOTA.tamano, true, Epigrafe.Campos.NOTA.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.NOTA.nombre, pe.getJtxaDenominacion());

        // prepara los componentes de la edicion del calculo de casillas trimestre, y establece los TAG
        PanelEdicionCalculoCasillaTrimestre pct = getJFrame().getPanelCalculoCasillasTrimestre().getPanelEdicionEntidad();
        // The epigraph code text fields here and in the last-quarter panel are limited by the
        // CODIGO_EPIGRAFE size. Their 0226 and 0227 prefixes let them coexist with the 0225 key
        // used for the epigraph combo.
        pct.getJtxfEpigrafe().setDocument(new TamMaximo(Epigrafe.Campos.CODIGO_EPIGRAFE.tamano, true, Epigrafe.Campos.CODIGO_EPIGRAFE.formato));
        getComponentes().put("0226:" + Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, pct.getJtxfEpigrafe());
        // The total-days field carries NUMERO_DIAS_EJERCICIO_ANTERIOR and the fiscal-year days
        // field carries NUMERO_DIAS_TRIMESTRE_EN_CURSO. The key, not the getter name, tells which
        // property a component holds.
        pct.getJtxfNumeroTotalDias().setDocument(new TamMaximo(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.tamano, true, Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.formato));
        getComponentes().put("0226:" + Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, pct.getJtxfNumeroTotalDias());
        pct.getJtxfNumeroDiasEjercicio().setDocument(new TamMaximo(Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.tamano, true, Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.formato));
        getComponentes().put("0226:" + Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, pct.getJtxfNumeroDiasEjercicio());
        // The corrector index is a combo, so it gets no document. mapearObjetosAlFormulario loads
        // its items for the declaration's period.
        getComponentes().put("0226:" + Epigrafe.Campos.INDICE_CORRECTOR.nombre, pct.getJcmbIndiceCorrector());
        pct.getJtxfCuotaResultante().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0226:" + Epigrafe.Campos.CUOTA_RESULTANTE_TRIMESTRE.nombre, pct.getJtxfCuotaResultante());

        // prepara los componentes de la edicion del calculo de casillas último trimestre, y establece los TAG
        PanelEdicionCalculoCasillaUltimoTrimestre pcu = getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelEdicionEntidad();
        // The last-quarter panel applies the same CODIGO_EPIGRAFE size limit, so both calculation
        // panels accept codes of the same length.
        pcu.getJtxfEpigrafe().setDocument(new TamMaximo(Epigrafe.Campos.CODIGO_EPIGRAFE.tamano, true, Epigrafe.Campos.CODIGO_EPIGRAFE.formato));
        getComponentes().put("0227:" + Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, pcu.getJtxfEpigrafe());
        pcu.getJtxfCuotaSoportada().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0227:" + Epigrafe.Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre, pcu.getJtxfCuotaSoportada());
        pcu.getJtxfNDiasEjercicio().setDocument(new TamMaximo(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.tamano, true, Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.formato));
        getComponentes().put("0227:" + Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre, pcu.getJtxfNDiasEjercicio());
        pcu.getJtxfCuotaResultante().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0227:" + Epigrafe.Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre, pcu.getJtxfCuotaResultante());

        // prepara los componentes de la pantalla de autoliquidación, y establece los TAG
        PanelAutoliquidacion pa = this.getJFrame().getPanelAutoliquidacion();
        // All amounts on the self-assessment panel get numeric documents with 12 and 2 and a first
        // argument of false. Only DIFERENCIA, A_DEDUCIR_COMPLEMENTARIA and
        // RESULTADO_AUTOLIQUIDACION pass true, so keep that first argument consistent when adding
        // a field that behaves like those three.
        pa.getJtxfCantidadDatosBaseProvisionales().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre,
                pa.getJtxfCantidadDatosBaseProvisionales());
        pa.getJtxfCuotaAnualDevengadaOpCorrientes().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre,
                pa.getJtxfCuotaAnualDevengadaOpCorrientes());
        pa.getJtxfCuotasSoportadasOpCorrientes().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre,
                pa.getJtxfCuotasSoportadasOpCorrientes());
        pa.getJtxfCuotaAnualRegimenSimplificado().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre,
                pa.getJtxfCuotaAnualRegimenSimplificado());
        // The three quarter amounts use the same numeric document and map, in order, to the
        // TRIMESTRE01 through TRIMESTRE03 fields.
        pa.getJtxfTrimestre1().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE01.nombre, pa.getJtxfTrimestre1());
        pa.getJtxfTrimestre2().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE02.nombre, pa.getJtxfTrimestre2());
        pa.getJtxfTrimestre3().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE03.nombre, pa.getJtxfTrimestre3());
        pa.getJtxfCantidadACuentaTrimestralesAnteriores().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre, pa.getJtxfCantidadACuentaTrimestralesAnteriores());
        pa.getJtxfDiferencia().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.DIFERENCIA.nombre, pa.getJtxfDiferencia());
        pa.getJtxfCuotasDevengadasEntregasActivosFijos().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre,
                pa.getJtxfCuotasDevengadasEntregasActivosFijos());
        pa.getJtxfCuotasDevengadasArrendamientoBienesInmuebles().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
                pa.getJtxfCuotasDevengadasArrendamientoBienesInmuebles());
        pa.getJtxfRectificacionCuotasImpositivasRepercutidas().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,
                pa.getJtxfRectificacionCuotasImpositivasRepercutidas());
        // The getter mentions imports but the component is registered under
        // CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS, which is the key other code must use to
        // find it.
        pa.getJtxfCuotasDeduciblesImportacionesActivosFijos().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre,
                pa.getJtxfCuotasDeduciblesImportacionesActivosFijos());
        pa.getJtxfCuotasDeduciblesArrendamientoBienesInmuebles().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
                pa.getJtxfCuotasDeduciblesArrendamientoBienesInmuebles());
        pa.getJtxfACompensar().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, pa.getJtxfACompensar());
        pa.getJtxfADeducir().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0211:" + Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre, pa.getJtxfADeducir());
        pa.getJtxfResultado().setDocument(new DocumentoNumerico(true, 12, 2, false));
        // The result field's name comes from the shared DeclaracionBaseTributos constants, yet it
        // is registered under this panel's 0211 prefix.
        getComponentes().put("0211:" + DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, pa.getJtxfResultado());

        // establece las etiquetas de los componentes relacionados con la información de PANTALLA_RESULTADO
        this.preparaComponentesResultado(ConstantesSeccionesComun.SECCION_RESULTADO, this.getJFrame().getPanelResultado());
    }

    /**
     * Binds every form component to a property model of the four presentation models. Text fields
     * link through Bindings.bind, numeric fields through a string converter that formats and
     * parses with a FormateadorDecimal, and combos through ComboBoxAdapter instances built from
     * item lists read from the module. The epigraph and corrector-index lists are read for the
     * period of the declaration held at this moment. If crearModelosDatos has not run,
     * getDeclaracion returns null and that period lookup fails. A ModeloComunException from any
     * list read propagates and leaves the bindings already made in place.
     */
    @Override
    public void mapearObjetosAlFormulario() throws ModeloComunException {

        // establece los enlaces con el panel de datos generales
        boolean commitOnFocusLost = true;
        // mapea el Administracion para el JComboBox de la forma Código - Administración
        new ComboBoxAdapter(getModuloPA().leerItems(
                Items421.ITEM_ADMINISTRACIONES), getJFrame().getPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion(),
                modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
        // The administration value model is bound to the combo above and to this text field.
        // PresentationModel.getModel hands back the same adapter for a property name, so both
        // components show the code chosen in either.
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelAdministracion().getJtxtAdministracion(),
                modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
        // establece los enlaces del apartado Mes / Periodo
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfEjercicio(),
                modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre), commitOnFocusLost);
        // Periods use the quarterly item list. As with the administration, the adapter is not
        // kept, since nothing in this class replaces these items.
        new ComboBoxAdapter(getModuloPA().leerItems(
                Items421.ITEM_PERIODOS_TRIMESTRALES), this.getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo(),
                modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));
        // Checkboxes bind straight to their boolean property and take no focus flag.
        Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria(),
                this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
        // A text field bound with commitOnFocusLost writes its text to the bean only when it loses
        // focus. The two-argument bind form used elsewhere, as for the administration text above,
        // commits while the user types.
        Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante(),
                this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);
        Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkAcreedores(),
                this.modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.CONCURSO_ACREEDORES.nombre));
        // establece los enlaces del apartado de datos identificativos
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNif(),
                modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNombre(),
                modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
        // mapea los items de los datos de contacto con el código de la vía.
        new ComboBoxAdapter(getModuloPA().leerItems(Items421.ITEM_SIGLAS), this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJcmbTipoVia(),
                modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNombreVia(),
                modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNumero(),
                modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfEscalera(),
                modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfPiso(),
                modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfPuerta(),
                modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfTelefono(),
                modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        // mapea la reducción especial La Palma y los datos de contacto con el código de la provincia.
        new ComboBoxAdapter(getModuloPA().leerItems(Items421.ITEM_REDUCCION_ESPECIAL_LA_PALMA), this.getJFrame().getPanelDatosGenerales().getPanelReduccionesLaPalma().getJcmbReduccionesLaPalma(),
                modeloDeclaracion.getModel(Declaracion.Campos.CODIGO_REDUCCION_LA_PALMA.nombre));
        // Provinces come from a dedicated module call instead of leerItems. The adapter is not
        // kept because nothing in this class refreshes the province list after mapping.
        new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(),
                this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJcmbProvincia(), this.modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
        // Postal code and municipality start with a single placeholder item whose code is null and
        // whose label is empty, because their real lists depend on a declaration. Both adapters
        // receive this same array.
        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        // Kept in a field so that setDeclaracion can reload the postal codes for each new
        // declaration.
        cbaCodigoPostal = new ComboBoxAdapter(items, this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJcmbCodPostal(), this.modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre));
        // Kept for the same reason. setDeclaracion reloads this list from the declaration's
        // province.
        cbaMunicipio = new ComboBoxAdapter(items, this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJcmbMunicipio(), this.modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(this.getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfFax(),
                modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

        // establece los enlaces del panel de edición de epigrafes
        PanelEdicionEpigrafes pe = this.getJFrame().getPanelEpigrafes().getPanelEdicionEntidad();
        // The epigraph combo lists the epigraphs read for the current declaration's period. Its
        // adapter is not kept, and nothing in this class reloads the list when another declaration
        // is set.
        new ComboBoxAdapter(getModuloPA().leerEpigrafes(this.getDeclaracion().getFechaPeriodo()),
                pe.getJcmbEpigrafe(), modeloEpigrafe.getModel(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre));
        // A new placeholder array is made for the sector combo, so it does not share the array
        // given to the postal-code and municipality adapters. setEpigrafe loads the real sectors.
        items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaEpigrafe = new ComboBoxAdapter(items, pe.getJcmbSector(), modeloEpigrafe.getModel(Epigrafe.Campos.SECTOR.nombre));
        // format, built with 12 and 2, serves every amount and module. formatIndice, built with 10
        // and 4, serves only the seven annual quota fields, matching the numeric documents
        // installed on them.
        Format format = new FormateadorDecimal(12, 2);
        Format formatIndice = new FormateadorDecimal(10, 4);
        // Descriptions and units bind as plain text with the default commit while typing. In each
        // row only the module commits on focus lost; the annual quota goes through a converter but
        // has no focus flag.
        Bindings.bind(pe.getJtxfDefinicion1(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_01.nombre));
        Bindings.bind(pe.getJtxfUnidad1(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_01.nombre));
        // The string converter shows the bean value as text through formatIndice and parses typed
        // text back with the same format before it reaches the bean.
        Bindings.bind(pe.getJtxfCuotaAnual1(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_01.nombre), formatIndice));
        // The module binding passes commitOnFocusLost together with the converter, so a partly
        // typed amount is parsed only once the field loses focus.
        Bindings.bind(pe.getJtxfModulo1(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_01.nombre), format), commitOnFocusLost);

        Bindings.bind(pe.getJtxfDefinicion2(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_02.nombre));
        Bindings.bind(pe.getJtxfUnidad2(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_02.nombre));
        Bindings.bind(pe.getJtxfCuotaAnual2(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_02.nombre), formatIndice));
        Bindings.bind(pe.getJtxfModulo2(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_02.nombre), format), commitOnFocusLost);

        Bindings.bind(pe.getJtxfDefinicion3(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_03.nombre));
        Bindings.bind(pe.getJtxfUnidad3(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_03.nombre));
        Bindings.bind(pe.getJtxfCuotaAnual3(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_03.nombre), formatIndice));
        Bindings.bind(pe.getJtxfModulo3(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_03.nombre), format), commitOnFocusLost);

        Bindings.bind(pe.getJtxfDefinicion4(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_04.nombre));
        Bindings.bind(pe.getJtxfUnidad4(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_04.nombre));
        Bindings.bind(pe.getJtxfCuotaAnual4(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_04.nombre), formatIndice));
        Bindings.bind(pe.getJtxfModulo4(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_04.nombre), format), commitOnFocusLost);

        Bindings.bind(pe.getJtxfDefinicion5(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_05.nombre));
        Bindings.bind(pe.getJtxfUnidad5(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_05.nombre));
        Bindings.bind(pe.getJtxfCuotaAnual5(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_05.nombre), formatIndice));
        Bindings.bind(pe.getJtxfModulo5(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_05.nombre), format), commitOnFocusLost);

        Bindings.bind(pe.getJtxfDefinicion6(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_06.nombre));
        Bindings.bind(pe.getJtxfUnidad6(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_06.nombre));
        Bindings.bind(pe.getJtxfCuotaAnual6(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_06.nombre), formatIndice));
        Bindings.bind(pe.getJtxfModulo6(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_06.nombre), format), commitOnFocusLost);

        Bindings.bind(pe.getJtxfDefinicion7(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_DEFINICION_07.nombre));
        Bindings.bind(pe.getJtxfUnidad7(),
                modeloEpigrafe.getModel(Epigrafe.Campos.DESCRIPCION_UNIDAD_07.nombre));
        Bindings.bind(pe.getJtxfCuotaAnual7(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_07.nombre), formatIndice));
        Bindings.bind(pe.getJtxfModulo7(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.MODULO_07.nombre), format), commitOnFocusLost);

        // The module total uses the amount format without a focus flag. Magnitude, minimum quota
        // and quarterly quota bind as plain text with no converter.
        Bindings.bind(pe.getJtxfTotalModulos(),
                ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.TOTAL_MODULOS.nombre), format));
        Bindings.bind(pe.getJtxfMagnitud(), modeloEpigrafe.getModel(Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.nombre));
        Bindings.bind(pe.getJtxfCuotaMinima(), modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_MINIMA_FINAL.nombre));
        Bindings.bind(pe.getJtxfCuotaTrimestral(), modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.nombre));
        Bindings.bind(pe.getJtxaDenominacion(),
                modeloEpigrafe.getModel(Epigrafe.Campos.NOTA.nombre));

        // establece los enlaces de la pantalla de Calculo de casillas trimestre
        PanelEdicionCalculoCasillaTrimestre pct = this.getJFrame().getPanelCalculoCasillasTrimestre().getPanelEdicionEntidad();
        // The epigraph code shown here and in the last-quarter panel uses the same property model
        // that the epigraph combo edits, so choosing an epigraph updates both calculation panels.
        Bindings.bind(pct.getJtxfEpigrafe(), modeloEpigrafe.getModel(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre));
        // Day counts bind as plain text and commit on focus lost.
        Bindings.bind(pct.getJtxfNumeroTotalDias(), modeloEpigrafe.getModel(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre), commitOnFocusLost);
        Bindings.bind(pct.getJtxfNumeroDiasEjercicio(), modeloEpigrafe.getModel(Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre), commitOnFocusLost);
        // Corrector indexes are read for the period of the declaration current at mapping time,
        // like the epigraph list.
        new ComboBoxAdapter(getModuloPA().leerIndicesCorrectores(this.getDeclaracion().getFechaPeriodo()), pct.getJcmbIndiceCorrector(), modeloEpigrafe.getModel(Epigrafe.Campos.INDICE_CORRECTOR.nombre));
        // The resulting quarter quota uses the 12 and 2 amount format, not the 10 and 4 format of
        // the annual quota fields.
        Bindings.bind(pct.getJtxfCuotaResultante(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_RESULTANTE_TRIMESTRE.nombre), format), commitOnFocusLost);

        // establece los enlaces de la pantalla de Calculo de casillas último trimestre
        PanelEdicionCalculoCasillaUltimoTrimestre pcu = this.getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelEdicionEntidad();
        Bindings.bind(pcu.getJtxfEpigrafe(), modeloEpigrafe.getModel(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre));
        // Last-quarter amounts use the amount format and commit on focus lost; the day count
        // between them binds as plain text.
        Bindings.bind(pcu.getJtxfCuotaSoportada(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre), format), commitOnFocusLost);
        Bindings.bind(pcu.getJtxfNDiasEjercicio(), modeloEpigrafe.getModel(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre), commitOnFocusLost);
        Bindings.bind(pcu.getJtxfCuotaResultante(), ConverterFactory.createStringConverter(modeloEpigrafe.getModel(Epigrafe.Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre), format), commitOnFocusLost);

        // establecer los enlaces del panel de autoliquidacion
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCantidadDatosBaseProvisionales(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CANTIDAD_A_CUENTA_DATOS_BASE_PROVISIONALES.nombre), format), commitOnFocusLost);
        // Every self-assessment amount uses the same 12 and 2 format and commits on focus lost.
        // That includes the three fields whose numeric document takes true as its first argument.
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCuotaAnualDevengadaOpCorrientes(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_ANUAL_DEVENGADA_OPERACIONES_CORRIENTES.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCuotasSoportadasOpCorrientes(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_SOPORTADAS_OPERACIONES_CORRIENTES.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCuotaAnualRegimenSimplificado(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_ANUAL_DERIVADA_REGIMEN_SIMPLIFICADO.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfTrimestre1(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE01.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfTrimestre2(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE02.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfTrimestre3(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRE03.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCantidadACuentaTrimestralesAnteriores(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CANTIDAD_A_CUENTA_TRIMESTRALES_ANTERIORES.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfDiferencia(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.DIFERENCIA.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCuotasDevengadasEntregasActivosFijos(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCuotasDevengadasArrendamientoBienesInmuebles(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTO_BIENES_INMUEBLES.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfRectificacionCuotasImpositivasRepercutidas(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCuotasDeduciblesImportacionesActivosFijos(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICIONES_ACTIVOS_FIJOS.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfCuotasDeduciblesArrendamientoBienesInmuebles(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfACompensar(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfADeducir(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.A_DEDUCIR_COMPLEMENTARIA.nombre), format), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelAutoliquidacion().getJtxfResultado(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre), format), commitOnFocusLost);

        // establecer los enlaces del panel de resultado
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre), format), commitOnFocusLost);
        // The payment-method combo sits on the result panel and binds to the declaration's
        // FORMA_PAGO property; its adapter is not kept.
        new ComboBoxAdapter(getModuloPA().leerItems(Items421.ITEM_FORMASPAGO), this.getJFrame().getPanelResultado().getPanelIngreso().getJcmbFormaPago(),
                modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre));
        // IBAN groups bind to modeloIbanIngreso, not to the declaration model, so swapping the
        // declaration must also swap that model's bean, as setDeclaracion does. The six text
        // fields map in order to groups 1 to 6.
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01(),
                modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso02(),
                modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso03(),
                modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso04(),
                modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso05(),
                modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso06(),
                modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);
        // The refund amount uses the same amount format as the payment amount.
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre), format), commitOnFocusLost);
        // Refund IBAN groups mirror the payment ones, but on modeloIbanDevolucion.
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01(),
                modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion02(),
                modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion03(),
                modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion04(),
                modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion05(),
                modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion06(),
                modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);
        // The compensation amount is formatted like the other result amounts.
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar(),
                ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre), format), commitOnFocusLost);
        // The no-activity flag is a declaration property shown on the compensation panel and bound
        // without a converter.
        Bindings.bind(this.getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad(),
                modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));
    }

    /**
     * Reports the declaration's last-modification value, or -1 when getDeclaracion yields null
     * because the models have not been created yet.
     */
    @Override
    public long getFechaUltimaModificacion() {
        return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1;
    }

    /**
     * Returns null before crearModelosDatos has run. Afterwards it returns the declaration model's
     * current bean, which setDeclaracion replaces.
     */
    @Override
    public Declaracion getDeclaracion() {
        return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
    }

    /**
     * Swaps in a new declaration without rebinding. Listeners leave the old beans, the module
     * completes the new declaration's epigraph modules, and the postal-code and municipality lists
     * are reloaded. Then the IBAN and declaration models receive the new beans before listeners
     * are attached again. The argument is cast to Declaracion at each use, so another type fails
     * with ClassCastException at the module call, after the old listeners are already gone. The
     * adapters in cbaCodigoPostal and cbaMunicipio are used here, so mapearObjetosAlFormulario
     * must have run first.
     */
    @Override
    public void setDeclaracion(Object declaracion) {
        // remueve al Listener de la declaración anterior
        removePropertyChangeListenerDeclaracion();
        // completa los módulos de los epígrafes de la declaración con los módulos de la plantilla
        this.getModuloPA().completarModulosEpigrafes((Declaracion) declaracion);
        // Postal codes are read for the declaration's municipality and municipalities for its
        // province. A failed read is logged as fatal and the swap continues, and any list not
        // reloaded keeps its previous items; if the first read fails, the second is skipped.
        try {
            this.cbaCodigoPostal.setItems(this.getModuloPA().obtenerListaCodigoPostal(((Declaracion) declaracion).getCodMunicipio()));
            this.cbaMunicipio.setItems(this.getModuloPA().obtenerListaMunicipios(((Declaracion) declaracion).getCodProvincia()));
        } catch (ModeloComunException mce) {
            getLog().fatal("no se pudo leer la lista de items en el desplegable: " + ExceptionUtils.getFullStackTrace(mce));
        }

        // The IBAN models receive the new declaration's IBAN objects before the declaration model
        // changes. By the time listeners are added, all three models hold beans of one
        // declaration.
        modeloIbanIngreso.setBean(((Declaracion) declaracion).getIbanIngreso());
        modeloIbanDevolucion.setBean(((Declaracion) declaracion).getIbanDevolucion());
        // establece la nueva declaración
        modeloDeclaracion.setBean((Declaracion) declaracion);
        // registra los eventos propiedad-modificada de la nueva declaración
        addPropertyChangeListenerDeclaracion((Declaracion) declaracion);
    }

    /**
     * Detaches listeners from whatever beans the models hold now: the controller from the
     * declaration, and the declaration from its two IBAN objects. It reads the declaration through
     * getDeclaracion, so it must run before the bean is replaced. Run afterwards, it would target
     * the new declaration and new IBANs and leave the old registrations in place.
     */
    public void removePropertyChangeListenerDeclaracion() {
        // The controller was registered through getControladorPropertyChange, so removal uses that
        // same accessor to reach the same listener object.
        modeloDeclaracion.getBean().removePropertyChangeListener(getControladorPropertyChange());
        modeloIbanIngreso.getBean().removePropertyChangeListener(getDeclaracion());
        modeloIbanDevolucion.getBean().removePropertyChangeListener(getDeclaracion());
    }

    /**
     * Mirrors the removal. The given declaration starts listening to the IBAN objects now held by
     * the two IBAN models, and the controller starts listening to the declaration model's bean.
     * setDeclaracion calls this after installing all beans, so the argument and the model bean are
     * one object. Passing a different declaration would split the registrations between two
     * objects.
     */
    public void addPropertyChangeListenerDeclaracion(Declaracion declaracion) {
        modeloIbanIngreso.getBean().addPropertyChangeListener(declaracion);
        modeloIbanDevolucion.getBean().addPropertyChangeListener(declaracion);
        // The controller is attached last, after completarModulosEpigrafes has already changed the
        // declaration, so those changes do not reach it as events.
        modeloDeclaracion.getBean().addPropertyChangeListener(getControladorPropertyChange());
    }

    /**
     * recupera el epígrafe del modelo de presentación asociado con el panel de gestión de epígrafes
     *
     * @return el epígrafe asociado
     */
    public Epigrafe getEpigrafe() {
        // Returns the bean last placed by crearModelosDatos or setEpigrafe.
        return modeloEpigrafe.getBean();
    }

    /**
     * establece el epígrafe vinculado al modelo de presentación epigrafe
     *
     * @param epigrafe el epígrafe a vincular
     */
    public void setEpigrafe(Epigrafe epigrafe) {
        // elimina el observador de eventos
        modeloEpigrafe.getBean().removePropertyChangeListener(controladorPropertyChange);
        // establece el nuevo epigrafe
        this.modeloEpigrafe.setBean(epigrafe);
        // recupera del servicio de epígrafes la lista de sectores
        try {
            // The sector list depends on the new epigraph code. With a code, sectors are read for
            // that code, the declaration's period and whether its administration is La Palma. With
            // a null or empty code, StringUtils.isNotEmpty is false and the module's empty list is
            // used. For example, a blank new epigraph yields the empty list, so the combo stops
            // showing the previous epigraph's sectors. The argument must not be null, since its
            // code is read after setBean.
            this.cbaEpigrafe.setItems(StringUtils.isNotEmpty(epigrafe.getCodigoEpigrafe())
                    ? this.getModuloPA().leerSectorDelEpigrafe(epigrafe.getCodigoEpigrafe(), getDeclaracion().getFechaPeriodo(), getDeclaracion().isAdministracionLaPalma())
                    : this.getModuloPA().getListaVacia());
        } catch (ModeloComunException m421) {
            // A failed sector read is logged as fatal and the old sector items stay. The listener
            // is still attached below, so the new epigraph is observed either way.
            getLog().fatal("no se pudo leer la lista de items de epigrafes: " + ExceptionUtils.getFullStackTrace(m421));
        }
        // establece el  observador del eventos
        modeloEpigrafe.getBean().addPropertyChangeListener(controladorPropertyChange);
    }

    @Override
    public ComboBoxAdapter getComboBoxAdapter(int combo) {
        // Only the three adapters kept in fields can be looked up. Any other constant returns
        // null, including the combos whose adapters were created and dropped in
        // mapearObjetosAlFormulario. cbaEpigrafe itself stays null until mapearObjetosAlFormulario
        // sets it.
        switch (combo) {
            case PAModeloBase.COMBO_MUNICIPIO:
                return cbaMunicipio;
            case PAModeloBase.COMBO_CODIGO_POSTAL:
                return cbaCodigoPostal;
            case PAModelo421Base.COMBO_EPIGRAFE:
                return cbaEpigrafe;
            default:
                return null;
        }
    }

    @Override
    public JFrameModelo421 getJFrame() {
        // Casts the frame held by the base class. Every panel getter used in this class relies on
        // it being a JFrameModelo421, and a ClassCastException is thrown on first use otherwise.
        return (JFrameModelo421) this.jframe;
    }

    @Override
    protected ModuloPA421Impl getModuloPA() {
        // Narrows the base module to ModuloPA421Impl so that calls specific to this model, such as
        // leerEpigrafes and leerSectorDelEpigrafe, are available.
        return (ModuloPA421Impl) super.getModuloPA();
    }

    /**
     * Creates the shared logger on the first call and returns it afterwards. The error paths of
     * setDeclaracion and setEpigrafe log through it.
     */
    Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(Bindings421.class);
        }
        return log;
    }
}
