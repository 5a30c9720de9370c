/*
 * Drives the Swing window of the Modelo 600 declaration. It binds a Declaracion through
 * Bindings600, copies its values into the JFrameModelo600 panels, and enables or disables fields
 * according to tariff, accrual date, document type, payment method and the number of parties.
 * cargarDeclaracion is the entry point when a declaration is opened: it clears tariff-dependent
 * data, swaps the bound declaration, fills the party and property tables, sets field states
 * through cargarPaneles, then has the module complete and validate the data before amounts and
 * messages are shown. The limpiar methods cascade from one changed field to everything that
 * depends on it. Combo contents are handed to ComboBoxAdapter instances on the Swing event thread
 * through invokeLater, and bindings, window and logger are created lazily on first access.
 */
package org.bravanor.ext.pa.mod600;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseModalidad;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadA;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadB;
import org.bravanor.ext.pa.mod600.logica.dto.item.ItemTarifaModalidadC;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosModalidadB;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelEdicionBien;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloBaseTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase base de la declaración del Modelo 600.
 * Se ocupa de crear la ventana compuesta por paneles y de los bindings
 * de la declaración.
 * Además, se controla, principalmente, habilitar o deshabilitar
 * ciertos campos de los paneles.
 *
 */

public class PAModelo600Base extends PAModeloBaseTransmisiones {

    /**
     * Static, so one logger serves every instance. It starts null and getLog creates it on first
     * use, so code in this class should log through getLog rather than read the field directly.
     */
    protected static Logger log = null;

    /**
     * Tab positions used as switch labels in aplicarMascaraFechas. TAB_REPRESENTANTE and TAB_BIEN
     * have no case there, so passing 1 or 4 masks nothing. Every other value masks the dates of
     * its own case and, by fall-through, those of all later cases.
     */
    public static final int TAB_SUJETOPASIVO = 0;
    public static final int TAB_REPRESENTANTE = 1;
    public static final int TAB_TRANSMITENTE = 2;
    public static final int TAB_OPERACION = 3;
    public static final int TAB_BIEN = 4;
    public static final int TAB_OPERACION_CONTINUADA = 5;
    public static final int TAB_AUTOLIQUIDACION = 6;

    /**
     * Keys passed to getBindings().getComboBoxAdapter to pick the adapter of one combo box. The
     * values from 1 to 25 are all distinct. In this class only the payment-method, nature and
     * property-type combos are loaded through these keys.
     */
    public static final int COMBO_MUNICIPIO_SUJETOPASIVO = 1;
    public static final int COMBO_CODIGO_POSTAL_SUJETOPASIVO = 2;
    public static final int COMBO_FORMA_PAGO_ACTUACIONES = 3;
    public static final int COMBO_MUNICIPIO_REPRESENTANTE = 4;
    public static final int COMBO_CODIGO_POSTAL_REPRESENTANTE = 5;
    public static final int COMBO_MUNICIPIO_TRANSMITENTE = 6;
    public static final int COMBO_CODIGO_POSTAL_TRANSMITENTE = 7;
    public static final int COMBO_CONCEPTO = 8;
    public static final int COMBO_TIPO_OPERACION = 9;
    public static final int COMBO_NATURALEZA_BIEN = 10;
    public static final int COMBO_TIPO_BIEN_URBANO = 11;
    public static final int COMBO_TIPO_BIEN_RUSTICO = 12;
    public static final int COMBO_TIPO_BIEN_MUEBLE = 13;
    public static final int COMBO_PROVINCIA_BIEN_URBANO = 14;
    public static final int COMBO_MUNICIPIO_BIEN_URBANO = 15;
    public static final int COMBO_CODIGO_POSTAL_BIEN_URBANO = 16;
    public static final int COMBO_PROVINCIA_BIEN_RUSTICO = 17;
    public static final int COMBO_MUNICIPIO_BIEN_RUSTICO = 18;
    public static final int COMBO_TIPO_DOCUMENTO = 19;
    public static final int COMBO_TIPO_PROVINCIA_DOCUMENTO = 20;
    public static final int COMBO_TIPO_MUNICIPIO_DOCUMENTO = 21;
    public static final int COMBO_NOTARIO = 22;
    public static final int COMBO_MUNICIPIO_TRANSMITENTE_CONTINUADA = 23;
    public static final int COMBO_CODIGO_POSTAL_TRANSMITENTE_CONTINUADA = 24;
    public static final int COMBO_FORMA_PAGO = 25;

    /**
     * Static, so the saved accrual date is shared by all instances. cargarDeclaracion writes it
     * only to hold the date while the bound field is cleared and set again.
     */
    private static String fechaAnterior = "";

    //Sublistas de Apartados del Modelo 600
    public List<Item> sublistaCajaTarifas;
    /**
     * Public lists of form items. No code in this class assigns them, so they keep the default
     * null unless set from outside.
     */
    public List<Item> sublistaCajaBeneficioFiscal;
    public List<Item> sublistaCajaReduccion301;
    public List<ItemTarifaModalidadA> datosTarifaSeleccionadaA;
    public List<ItemTarifaModalidadB> datosTarifaSeleccionadaB;
    public List<ItemTarifaModalidadC> datosTarifaSeleccionadaC;

    private PanelEdicionBien panelEdicionBien;
    //Declaraciones resumen para exportar
    public List<DeclaracionResumida> resumenes = null;

    /**
     * Created lazily by getJFrame or getJFrameModeloTransmisiones, whichever runs first. Both
     * methods return this same field, so the two accessors always give the same window.
     */
    protected JFrameModelo600 jframe = null;
    /**
     * Created lazily by getBindings with the current module. This explicit null initializer runs
     * only after super(...) returns. The instance kept is therefore the one built by the first
     * getBindings call in the constructor body or later.
     */
    private Bindings600 bindings = null;

    /**
     * Contructor
     *
     * @param directorioTrabajo
     *          Directorio al que apunta el fichero de configuración
     * @param lista
     *          Imágenes del escudo
     * @param impuestoAExternalizar
     */
    public PAModelo600Base(File directorioTrabajo, ArrayList<Image> lista,
            boolean impuestoAExternalizar) {
        // The shared transmission-model setup runs before any field initializer of this class.
        // During that call, jframe and bindings still hold their default null.
        super(directorioTrabajo, lista, impuestoAExternalizar);

        // The coat-of-arms images and the bindings are given to the module's control object after
        // super. Because the field initializers have already run by now, the control works with
        // the same Bindings600 that this instance keeps afterwards.
        this.getModuloPA600Impl().getControlSAF().setImagenesEscudo(lista);
        this.getModuloPA600Impl().getControlSAF().setBindings(getBindings());
    }

    /**
     * @param resumenes
     *          the resumenes to set
     */
    public void setResumenes(List<DeclaracionResumida> resumenes) {
        // Stores the list reference itself; getResumenes returns that same reference.
        this.resumenes = resumenes;
    }

    /**
     * Informa la fecha de devengo con la del día.
     */
    public void cargarFechaDevengo() {
        // The day returned by the module goes both into the bound model and, through
        // aplicaMascara, into the accrual-date text field of the operation panel. This keeps model
        // and screen in step.
        getBindings().getDeclaracion().getDatosOperacion().setFechaDevengo(
                this.getModuloPA600Impl().getFechaDelDia());

        SwingUtils.aplicaMascara(this.getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFechaDevengo(),
                this.getModuloPA600Impl().getFechaDelDia());
    }

    /**
     * Carga una declaración en los tabs del modelo
     */
    public void cargarDeclaracion(Object declaracion) throws ModeloComunException {

        // Compared before the new declaration is bound, so the flag is true when the incoming
        // object differs, by equals, from the one currently bound. It later decides whether the
        // stored last-modification time is replaced.
        boolean isCambioDeclaracion = !getBindings().getDeclaracion().equals(declaracion);

        // Runs while the previous declaration is still bound. Clearing for the name "fechaDevengo"
        // empties that declaration's concept and tariff, and everything limpiarTarifa removes with
        // it: property lists, amounts and the matching panels.
        limpiarAutoliquidacion("fechaDevengo");

        // From here on, every getBindings().getDeclaracion() call returns the incoming object. The
        // cast throws ClassCastException for anything that is not a Declaracion.
        getBindings().setDeclaracion((Declaracion) declaracion);

        this.getJFrame().getPanelSujetoPasivo().setEntidadesSujetoPasivo(((Declaracion) declaracion).getSujetosPasivos());
        // An empty party created for "SP" is bound for the editing form, while the table shows the
        // loaded list. The participation total is recomputed from the declaration's "SP" parties.
        getBindings().setIntervinienteSujetoPasivo(getModuloPA600Impl().crearNuevoInterviniente("SP"));
        getBindings().getDeclaracion().setTotalPorcentajeParticipacionSujetoPasivo(
                getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), "SP"));
        // The total is written only when it is non-null and not zero, with the decimal point
        // turned into a comma: 100.0 shows as 100,0. There is no else branch, so a zero or null
        // total leaves whatever text the field already had.
        if (getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo() != null
                && getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelSujetoPasivo().getPanelTotalPorcentajeParticipacion().getJtxfTotalPorcentajeParticipacion()
                    .setText(StringUtils.replace(
                            getBindings().getDeclaracion().getTotalPorcentajeParticipacionSujetoPasivo().toString(), ".", ","));
        }

        // Same pattern for the transmitters under "TR": the table is filled from the loaded list,
        // an empty editing entity is bound, and the participation total is recomputed and shown
        // only when non-zero.
        this.getJFrame().getPanelTransmitente().setEntidadesTransmitente(((Declaracion) declaracion).getTransmitentes());
        getBindings().setIntervinienteTransmitente(getModuloPA600Impl().crearNuevoInterviniente("TR"));
        getBindings().getDeclaracion().setTotalPorcentajeParticipacionTransmitente(
                getModuloPA600Impl().sumarPorcentajeParticipacion(getBindings().getDeclaracion(), "TR"));
        if (getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente() != null
                && getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelTransmitente().getPanelTotalPorcentajeParticipacion().getJtxfTotalPorcentajeParticipacion()
                    .setText(StringUtils.replace(
                            getBindings().getDeclaracion().getTotalPorcentajeParticipacionTransmitente().toString(), ".", ","));
        }

        // Loads the property table and binds an empty property for editing. The property province
        // binding receives the operation's concept value.
        this.getJFrame().getPanelBien().setEntidadesBien(((Declaracion) declaracion).getBienes());
        getBindings().setBien(getModuloPA600Impl().crearNuevoBien());
        getBindings().setProvinciaBien(((Declaracion) declaracion).getDatosOperacion().getConcepto());

        this.getJFrame().getPanelOperacionContinuada()
                .setEntidadesBienContinuada(((Declaracion) declaracion).getBienesContinuadas());
        getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());

        // The acquisition-price total is recomputed only when continued-operation properties
        // exist. With none, the stored total is left as loaded.
        if (!getBindings().getDeclaracion().getBienesContinuadas().isEmpty()) {

            setSumarPrecioAdquisicion();
        }

        // Transmitter counts per continued-operation property are refreshed only when transmitters
        // exist. With none, each property keeps the count it was loaded with.
        if (!getBindings().getDeclaracion().getTransmitentesContinuadas().isEmpty()) {

            NumeroTransmitentesDeCadaBienOperacionContinuada();
        }

        // Habilitar provincia, municipio y código postal de SP, Representante y Transmitente si el país es España
        this.getJFrame().getPanelSujetoPasivo().setHabilitarProvinciaMunicipioCodPostal(
                "ES".equals(getBindings().getIntervinienteSujetoPasivo().getDireccion().getCodPais()));

        // The representative's country check reads the address stored in the declaration. The
        // taxpayer and transmitter checks read the empty entities bound a few lines above.
        this.getJFrame().getPanelRepresentante().getPanelDatosRepresentante().setHabilitarProvinciaMunicipioCodPostal(
                "ES".equals(getBindings().getDeclaracion().getRepresentante().getDireccion().getCodPais()));

        this.getJFrame().getPanelTransmitente().setHabilitarProvinciaMunicipioCodPostal(
                "ES".equals(getBindings().getIntervinienteTransmitente().getDireccion().getCodPais()));

        // The transmitter country field is enabled on every load, whatever the country code.
        this.getJFrame().getPanelTransmitente().setHabilitarPais(true);
        // Field states are set before the accrual date is written back below. cargarPaneles
        // therefore sees the date as loaded.
        cargarPaneles();

        // Se vuelve a asignar la fecha de devengo; si no existe, se usa la del día
        if (PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {

            // The date is saved, cleared and written back, so the setter receives an empty value
            // and then the original one. Whatever reacts to a change of the accrual date runs,
            // even though the final value equals the loaded one.
            fechaAnterior = getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo();

            getBindings().getDeclaracion().getDatosOperacion().setFechaDevengo("");
            getBindings().getDeclaracion().getDatosOperacion().setFechaDevengo(fechaAnterior);
        } else {
            // With no usable date, the current system date is formatted with the FechaUtils
            // pattern. Every declaration leaves this step with an accrual date.
            getBindings().getDeclaracion().getDatosOperacion().setFechaDevengo(FechaUtils.getPatron().format(Calendar.getInstance().getTime()));
        }

        // Only declarations that already have an identifier get their computed data completed and
        // shown. A declaration without one skips the calculation, the amount display and the
        // instalment request.
        if (getBindings().getDeclaracion().getIdentificador() != null) {

            try {
                // Carga y muestra los datos de la autoliquidación
                this.getModuloPA600Impl().completarDatosDeclaracion(getBindings().getDeclaracion());

                mostrarImportesAutoliquidacion();

            } catch (ModeloComunException mce) {
                // A calculation failure is logged with its full stack trace and does not stop
                // loading. The rest of the screen is still completed.
                this.getLog().fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
            }

            // Loaded for every declaration with an identifier, whether or not the calculation
            // above succeeded.
            this.getModuloPA600Impl().cargarSolicitudFraccionamiento((Declaracion) declaracion);
        }

        setEstablecerToolTipText();

        // The stored timestamp is replaced only when a different declaration was loaded. Reloading
        // an equal object keeps the old timestamp, so requiereAccionGuardar still compares against
        // it.
        if (isCambioDeclaracion) {
            this.setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
        }

        // The boolean result is not used here. The module's message list is read right after and
        // handed to the messages panel, so messages show on first display.
        this.getModuloPA600Impl().isDeclaracionValida(getBindings().getDeclaracion());

        //Carga mensajes para que se muestre la primera vez
        this.getJFrame().getPanelMensajes().setMensajes(this.getModuloPA600Impl().getMensajes());
    }

    /**
     * Carga panel de la interfaz al cambiar de documento
     */
    private void cargarPaneles() {
        // Every load starts on tab index 0 with the taxpayer and transmitter button bars disabled.
        this.getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(0);

        this.getJFrame().getPanelSujetoPasivo().setHabilitarBotoneraSujetoPasivo(false);
        this.getJFrame().getPanelTransmitente().setHabilitarBotoneraTransmitente(false);

        // With zero or one property, the nature combo stays editable and the property button bar
        // is disabled. From two properties on, the combo is locked and the bar goes to its
        // deshabilitar state. For example, 1 property enables the combo and 2 lock it.
        if (2 > getBindings().getDeclaracion().getBienes().size()) {
            this.getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
            this.getJFrame().getPanelBien().setHabilitarComboNaturaleza(true);
        } else {
            this.getJFrame().getPanelBien().setDeshabilitarBotoneraBien();
            this.getJFrame().getPanelBien().setHabilitarComboNaturaleza(false);
        }

        // Habilita los paneles del bien y de operación continuada según la tarifa
        if (getBindings().getDeclaracion().getDatosOperacion().getTarifa().isEmpty()) {
            this.getJFrame().getPanelHoja().setHabilitarPanelBien(false);
            this.getJFrame().getPanelHoja().setHabilitarPanelOperacionContinuada(false);

        } else if (PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {
            // String.matches needs the whole tariff to match, so only exactly "TMP" or "TMV" open
            // the continued-operation tab. Any other tariff goes through the property-panel rules.
            // Nothing in this block runs when the tariff is set but the accrual date is missing.
            if (!getBindings().getDeclaracion().getDatosOperacion().getTarifa().matches("(TMP|TMV)")) {

                HabilitarPanelDatosDelBien();

                // Deshabilitar la botonera del bien
                this.getJFrame().getPanelBien().setDeshabilitarBotoneraBien();

            } else {

                // For these two tariffs the continued-operation tab is enabled, its tooltip
                // follows the tariff, and an empty transmitter is bound for editing.
                this.getJFrame().getPanelHoja().setHabilitarPanelOperacionContinuada(true);
                this.getJFrame().getPanelOperacionContinuada()
                        .setEstablecerToolTipText(getBindings().getDeclaracion().getDatosOperacion().getTarifa());

                getBindings().setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
            }
        }

        // These three fields start disabled on every load, and nothing later in cargarPaneles
        // turns them back on.
        this.getJFrame().getPanelAutoliquidacion().setHabilitarFechaCompraVenta(false);
        this.getJFrame().getPanelAutoliquidacion().setHabilitarToolTipTextInteresesLegales(false);
        this.getJFrame().getPanelOperacion().setHabilitarCamposFundamentoLegal(false);

        // The complementary and late-filing sections follow the stored indicators of the
        // self-assessment, one branch each.
        if (getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorComplementaria()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaComplementaria(true);

        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaComplementaria(false);
        }

        if (getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorFueraPlazo()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaFueraPlazo(true);

        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaFueraPlazo(false);
        }

        // Disabled first, so every path below that does not reach the enabling branch leaves the
        // late-filing fields off.
        this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);

        // Habilitar campos de extemporáneo si la presentación es posterior al fin de plazo
        if (getBindings().getDeclaracion().getAutoliquidacion600().isIndicadorFueraPlazo()
                && PAValidacionUtils.existeFecha(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {
            // Enabling needs all of the following: the late flag set, an existing accrual date,
            // both dates accepted by the module for the "99" argument, and
            // FechaUtils.isFechaEnOrden, called with false, returning true for the end-of-period
            // date followed by the expected submission date.
            if (getModuloPA600Impl().isFechaFinPlazo("99", getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo(),
                    getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())
                    && getModuloPA600Impl()
                            .isFechaPrevistaPresentacion("99",
                                    getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion(),
                                    getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo())) {

                if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo()),
                        FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion()), false)) {
                    this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(true);
                } else {
                    this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
                }
            }
        }

        // The document type decides the document fields. "NT" enables both the document combo and
        // the notary. "AD", "JD" and "PR" enable the combo without the notary. Any other value,
        // empty included, disables the combo and the document data.
        if ("NT".equals(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento())) {
            this.getJFrame().getPanelOperacion().setHabilitarComboDocumento(true);
            this.getJFrame().getPanelOperacion().setHabilitarNotario(true);

        } else if ("AD".equals(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento())
                || "JD".equals(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento())
                || "PR".equals(getBindings().getDeclaracion().getDatosDocumento().getTipoDocumento())) {
            this.getJFrame().getPanelOperacion().setHabilitarComboDocumento(true);
            this.getJFrame().getPanelOperacion().setHabilitarNotario(false);

        } else {
            this.getJFrame().getPanelOperacion().setHabilitarComboDocumento(false);
            this.getJFrame().getPanelOperacion().setHabilitarDatosDocumento(false);
        }

        // Cargar en el combo forma de Pago de Autoliquidación y Actuaciones
        cargaSublistaFormasPago(getBindings().getDeclaracion().getSujetosPasivos().size(), "",
                getModuloPA600Impl().isUrbanaTPO(getBindings().getDeclaracion().getBienes(),
                        FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                        getBindings().getDeclaracion().getDatosOperacion().getTarifa()),
                getModuloPA600Impl().isAIngresar(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(), false));

        // Habilita Datos de la pestaña de IBAN
        setHabilitaIBAN();
    }

    /**
     * Cuando se produce un cambio en la vista, limpia los datos que
     * dependen del campo modificado.
     */
    public void limpiarAutoliquidacion(String campo) {
        // Each field name is tested on its own, and a name matching none of them clears nothing.
        // An accrual-date change clears concept and tariff, and limpiarTarifa in turn clears
        // properties and amounts. The operation type is kept in that case.
        if ("fechaDevengo".equals(campo)) {
            limpiarConcepto();

            limpiarTarifa();

            getBindings().getDeclaracion().getDatosOperacion().setDescripcionTarifa("");
        }

        // A tariff change clears the tariff-dependent data and also the operation type.
        if ("tarifa".equals(campo)) {
            limpiarTarifa();

            limpiarTipoOperacion();
        }

        if ("tipoOperacion".equals(campo)) {
            limpiarTipoOperacion();
        }

        // A base-amount change clears only the amounts and keeps tariff and properties.
        if (Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre.equals(campo)) {
            limpiarImportesAutoliquidacion();
        }
    }

    /**
     * Only the model is touched here; no panel is updated directly.
     */
    public void limpiarConcepto() {
        getBindings().getDeclaracion().getDatosOperacion().setDescConcepto("");
        getBindings().getDeclaracion().getDatosOperacion().setConcepto("");
    }

    /**
     * Clears the model's breakdowns and amounts first, then the autoliquidation panel, then the
     * tariff code, properties and continued-operation data. Every property and continued-operation
     * property is removed, fresh empty ones are bound, and both the property and
     * continued-operation tabs end disabled.
     */
    public void limpiarTarifa() {

        getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseModalidad().setLimpiarDesgloseModalidad();

        getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().setLimpiaDesgloseGarantias();

        getBindings().getDeclaracion().getAutoliquidacion600().setLimpiaBaseImponible();

        getBindings().getDeclaracion().getAutoliquidacion600().setLimpiarValoresAutoliquidacion();

        this.getJFrame().getPanelAutoliquidacion().setLimpiarTipoImpositivo();

        this.getJFrame().getPanelAutoliquidacion().setLimpiarValoresEscalar();

        // The fixed-fee checkbox is set to false here and to true at the end. For a Swing button
        // this makes the final setSelected(true) a real state change, which fires its item
        // listeners even when the box was already ticked.
        this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadC().getJchkCuotaFija()
                .setSelected(false);

        this.getJFrame().getPanelAutoliquidacion().setLimpiarDesgloseGarantias();

        this.getJFrame().getPanelAutoliquidacion().setLimpiarBaseImponible();

        this.getJFrame().getPanelAutoliquidacion().setLimpiarValoresAutoliquidacion();

        this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadC().getJchkCuotaFija()
                .setSelected(true);

        // The tariff is emptied in the model and in the code text field of the operation panel,
        // and the purchase-date field is blanked as well.
        getBindings().getDeclaracion().getDatosOperacion().setTarifa("");

        this.getJFrame().getPanelOperacion().getPanelDatosTarifa().getJtxfCodigoTarifa().setText("");

        this.getJFrame().getPanelAutoliquidacion().getPanelDatosFechaDevengo().getJtxfFechaCompraventa().setText("");

        // limpiarBienes runs before the property panels are reset and a new empty property is
        // bound. The edit form therefore holds no entity from the removed list.
        limpiarBienes();

        this.getJFrame().getPanelHoja().setHabilitarPanelBien(false);

        // Eliminar bienes inmuebles rústicos y urbanos, muebles y garant\u00eda hipotecaria
        this.getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("", "");

        this.getJFrame().getPanelBien().setLimpiarDatosBienesMuebles();

        this.getJFrame().getPanelBien().setLimpiarDatosInmuebleRustico();

        this.getJFrame().getPanelBien().setLimpiarDatosInmuebleUrbano();

        this.getJFrame().getPanelBien().setLimpiarDatosGarantiaHipotecaria();

        getBindings().setBien(getModuloPA600Impl().crearNuevoBien());

        limpiarBienesContinuadas();

        getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());

        this.getJFrame().getPanelHoja().setHabilitarPanelOperacionContinuada(false);
    }

    /**
     * Disables the nature combo, then removes every property from the declaration. Each property's
     * nature is blanked before removal, and the table, selection and button bar are refreshed
     * after each one. With an empty list, only the combo is disabled.
     */
    public void limpiarBienes() {
        this.getJFrame().getPanelBien().setHabilitarComboNaturaleza(false);

        if (getBindings().getDeclaracion().getBienes().size() > 0) {

            Bien bien = null;
            // Se eliminan los bienes y la naturaleza del bien
            for (int i = getBindings().getDeclaracion().getBienes().size() - 1; i >= 0; i--) {
                // The backward pass walks from the last index down. Removing the current entry
                // therefore never shifts an index still to be visited.
                bien = getBindings().getDeclaracion().getBienes().get(i);

                getBindings().getDeclaracion().getBienes().get(i).getDatosBien().setNaturaleza("");
                getBindings().getDeclaracion().getBienes().get(i).getDatosBien().setDescNaturaleza("");

                // Nature and its description are blanked on the object itself before it is removed
                // from the declaration.
                getBindings().getDeclaracion().eliminaBien(bien);

                this.getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("", "");
                this.getJFrame().getPanelBien().setEntidadesBien(getBindings().getDeclaracion().getEntidadesBien());
                this.getJFrame().getPanelBien().setLimpiarSeleccionBien(true);
                this.getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
            }
            // Se eliminan los bienes
            for (int i = 0; i < getBindings().getDeclaracion().getBienes().size(); i++) {
                // The forward pass repeats the same steps for any entries the list still holds
                // after the backward pass.
                bien = getBindings().getDeclaracion().getBienes().get(i);

                getBindings().getDeclaracion().getBienes().get(i).getDatosBien().setNaturaleza("");
                getBindings().getDeclaracion().getBienes().get(i).getDatosBien().setDescNaturaleza("");

                getBindings().getDeclaracion().eliminaBien(bien);

                this.getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().inicializar("", "");
                this.getJFrame().getPanelBien().setEntidadesBien(getBindings().getDeclaracion().getEntidadesBien());
                this.getJFrame().getPanelBien().setLimpiarSeleccionBien(true);
                this.getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
            }
        }
    }

    /**
     * Removes every continued-operation property. After each removal it refreshes the table,
     * recomputes the acquisition-price total, empties the temporary transmitter list, and moves
     * the transmitters linked to the bound property out of the main list. It then binds fresh
     * empty property and transmitter entities.
     */
    public void limpiarBienesContinuadas() {
        if (getBindings().getDeclaracion().getBienesContinuadas().size() > 0) {

            BienContinuada bienContinuada = null;
            // Se eliminan las entidades de bienesContinuadas
            for (int i = getBindings().getDeclaracion().getBienesContinuadas().size() - 1; i >= 0; i--) {
                bienContinuada = getBindings().getDeclaracion().getBienesContinuadas().get(i);

                getBindings().getDeclaracion().eliminaBienContinuada(bienContinuada);

                this.getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad();
                this.getJFrame().getPanelOperacionContinuada()
                        .setEntidadesBienContinuada(getBindings().getDeclaracion().getEntidadesBienContinuada());
                this.getJFrame().getPanelOperacionContinuada().limpiarSeleccionBienContinuada(true);
                this.getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(false);

                // The total is recomputed after each removal, so the shown total matches the list
                // as it stands at every step.
                setSumarPrecioAdquisicion();

                limpiaTablaTemporaldeTransmitentesDelBien();

                // Transmitters are matched against the property currently bound, not the one just
                // removed. After the first pass, that is the empty property bound at the end of
                // the previous pass.
                limpiarRelacionTransmitentesDelBienOperacionContinuada();

                getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());
                getBindings()
                        .setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
                this.getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);
            }
            // Se eliminan los bienes
            for (int i = 0; i < getBindings().getDeclaracion().getBienesContinuadas().size(); i++) {
                // Same steps as the backward pass, for anything still listed.
                bienContinuada = getBindings().getDeclaracion().getBienesContinuadas().get(i);

                getBindings().getDeclaracion().eliminaBienContinuada(bienContinuada);

                this.getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad();
                this.getJFrame().getPanelOperacionContinuada()
                        .setEntidadesBienContinuada(getBindings().getDeclaracion().getEntidadesBienContinuada());
                this.getJFrame().getPanelOperacionContinuada().limpiarSeleccionBienContinuada(true);
                this.getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(false);

                setSumarPrecioAdquisicion();

                limpiaTablaTemporaldeTransmitentesDelBien();

                limpiarRelacionTransmitentesDelBienOperacionContinuada();

                getBindings().setBienOperacionContinuada(getModuloPA600Impl().crearNuevoBienOperacionContinuada());
                getBindings()
                        .setTransmitenteOperacionContinuada(getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
                this.getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(false);
            }
        }
    }

    /**
     * Only the model's operation type and its description are emptied.
     */
    public void limpiarTipoOperacion() {
        getBindings().getDeclaracion().getDatosOperacion().setDescTipoOperacion("");
        getBindings().getDeclaracion().getDatosOperacion().setTipoOperacion("");
    }

    /**
     * Narrower than limpiarTarifa. It blanks the modality breakdown, the base and the computed
     * values in model and screen, but keeps guarantees, tariff and properties.
     */
    public void limpiarImportesAutoliquidacion() {

        getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseModalidad().setLimpiarDesgloseModalidad();

        getBindings().getDeclaracion().getAutoliquidacion600().setLimpiaBaseImponible();

        getBindings().getDeclaracion().getAutoliquidacion600().setLimpiarValoresAutoliquidacion();

        this.getJFrame().getPanelAutoliquidacion().setLimpiarValoresEscalar();

        this.getJFrame().getPanelAutoliquidacion().setLimpiarBaseImponible();

        this.getJFrame().getPanelAutoliquidacion().setLimpiarValoresAutoliquidacion();
    }

    /**
     * Decides from the accrual date and tariff whether the property tab and the base-amount field
     * are editable. If no property is required and the tariff is not "NSJ", the property tab is
     * off and the base is typed by hand, except for modality "C". Otherwise the property tab is on
     * and the base is locked unless the module's property option is "O".
     */
    public void HabilitarPanelDatosDelBien() {
        try {
            if (!getModuloPA600Impl().isRequeridoBien(
                    FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion()
                            .getFechaDevengo()),
                    getBindings().getDeclaracion().getDatosOperacion().getTarifa())
                    && !("NSJ".equals(getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {

                this.getJFrame().getPanelHoja().setHabilitarPanelBien(false);

                // Modality "C" locks the base amount; any other modality returned by the module
                // leaves it editable.
                if ("C".equals(getModuloPA600Impl().getModalidadTarifa(getBindings()
                        .getDeclaracion().getDatosOperacion().getTarifa()))) {
                    this.getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(false);
                } else {
                    this.getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(true);
                }
            } else {

                this.getJFrame().getPanelHoja().setHabilitarPanelBien(true);
                this.getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(false);

                if ("O".equals(getModuloPA600Impl().getOpcionBien(
                        FechaUtils.getFechaDesdeString(getBindings().getDeclaracion()
                                .getDatosOperacion().getFechaDevengo()),
                        getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
                    this.getJFrame().getPanelAutoliquidacion().setHabilitarBaseImponible(true);
                }

            }
        } catch (FileNotFoundException fnfe) {
            // A missing data file only prints the stack trace. The panels keep whatever enabled
            // state they had before the call.
            fnfe.printStackTrace();
        }
    }

    /**
     * Copies stored amounts into the autoliquidation text fields. Each amount has its decimal
     * point replaced by a comma, and a null or zero amount empties the field: 1500.25 becomes
     * "1500,25" and 0.0 becomes "". The tariff modality chooses the extra fields: A the tax rate,
     * B the scale amounts, C the ticked fixed-fee box.
     */
    public void mostrarImportesAutoliquidacion() {
        PanelDatosModalidadB panelModalidadB = this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion()
                .getPanelDatosModalidadB();
        DesgloseModalidad desgloseModalidad = getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseModalidad();
        // Unticked up front, so only modality "C" ends with the box ticked.
        this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadC().getJchkCuotaFija()
                .setSelected(false);

        // Cargar el tipo impositivo en el panel de autoliquidaci\u00f3n
        if ("A".equals(getModuloPA600Impl().getModalidadTarifa(getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
            // For modality A the tax rate is written whatever its value, zero included, unlike the
            // other amounts.
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadA()
                    .getJtxfTipoImpositivo().setText(
                            StringUtils.replace(
                                    getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseModalidad()
                                            .getTipoImpositivo().toString(),
                                    ".", ","));
        } else if ("B".equals(getModuloPA600Impl().getModalidadTarifa(getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
            // Cargar los escalares de la modalidad B

            if (desgloseModalidad.getEscalaImporte401() != null
                    && desgloseModalidad.getEscalaImporte401().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                // Each of the eight scale fields of modality B follows the same rule. A non-null,
                // non-zero value is shown with a comma; anything else clears the field, so no
                // value from an earlier declaration remains.
                panelModalidadB.getJtxfImporte401().setText(StringUtils.replace(desgloseModalidad.getEscalaImporte401().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImporte401().setText("");
            }
            if (desgloseModalidad.getEscalaImporte402() != null
                    && desgloseModalidad.getEscalaImporte402().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                panelModalidadB.getJtxfImporte402().setText(StringUtils.replace(desgloseModalidad.getEscalaImporte402().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImporte402().setText("");
            }
            if (desgloseModalidad.getEscalaImporteA() != null
                    && desgloseModalidad.getEscalaImporteA().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                panelModalidadB.getJtxfImporteA().setText(StringUtils.replace(desgloseModalidad.getEscalaImporteA().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImporteA().setText("");
            }
            if (desgloseModalidad.getEscalaImporteDe() != null
                    && desgloseModalidad.getEscalaImporteDe().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                panelModalidadB.getJtxfImporteDe().setText(StringUtils.replace(desgloseModalidad.getEscalaImporteDe().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImporteDe().setText("");
            }
            if (desgloseModalidad.getEscalaImporteHasta() != null
                    && desgloseModalidad.getEscalaImporteHasta().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                panelModalidadB.getJtxfImporteHasta().setText(StringUtils.replace(desgloseModalidad.getEscalaImporteHasta().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImporteHasta().setText("");
            }
            if (desgloseModalidad.getEscalaImportePorCada() != null
                    && desgloseModalidad.getEscalaImportePorCada().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                panelModalidadB.getJtxfImportePorCada().setText(StringUtils.replace(desgloseModalidad.getEscalaImportePorCada().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImportePorCada().setText("");
            }
            if (desgloseModalidad.getEscalaImporteResto() != null
                    && desgloseModalidad.getEscalaImporteResto().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                panelModalidadB.getJtxfImporteResto().setText(StringUtils.replace(desgloseModalidad.getEscalaImporteResto().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImporteResto().setText("");
            }
            if (desgloseModalidad.getEscalaImporteTotal() != null
                    && desgloseModalidad.getEscalaImporteTotal().doubleValue() != Double.valueOf(0.00).doubleValue()) {
                panelModalidadB.getJtxfImporteTotal().setText(StringUtils.replace(desgloseModalidad.getEscalaImporteTotal().toString(), ".", ","));
            } else {
                panelModalidadB.getJtxfImporteTotal().setText("");
            }

        } else if ("C".equals(getModuloPA600Impl().getModalidadTarifa(getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
            // Ticking the box is the only screen change for modality C; no scale or rate field is
            // written.
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadC().getJchkCuotaFija()
                    .setSelected(true);
        }

        // Cargar los valores del panel autoliquidaci\u00f3n
        if (getBindings().getDeclaracion().getAutoliquidacion600().getBaseImponible() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getBaseImponible()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            // The base, reduction, liquidable base, guarantee breakdown, fee, bonus, surcharge,
            // interest and total fields all use the same null-or-zero rule, whatever the modality.
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfBaseImponible()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getBaseImponible().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfBaseImponible().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeReduccion() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeReduccion()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfPorcentajeReduccion()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeReduccion().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfPorcentajeReduccion().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getImporteReduccion() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getImporteReduccion()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfReduccion()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getImporteReduccion().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfReduccion().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getBaseLiquidable() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getBaseLiquidable()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfBaseLiquidable()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getBaseLiquidable().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible()
                    .getJtxfBaseLiquidable().setText("");
        }

        if (getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getPrincipal() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getPrincipal()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias()
                    .getJtxfPrincipal()
                    .setText(StringUtils.replace(
                            getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getPrincipal().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias()
                    .getJtxfPrincipal().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getIntereses() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getIntereses()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias()
                    .getJtxfIntereses()
                    .setText(StringUtils.replace(
                            getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getIntereses().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias()
                    .getJtxfIntereses().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getCostas() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getCostas()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias()
                    .getJtxfCostas()
                    .setText(StringUtils.replace(
                            getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getCostas().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias()
                    .getJtxfCostas().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getOtros() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getOtros()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias().getJtxfOtros()
                    .setText(StringUtils.replace(
                            getBindings().getDeclaracion().getAutoliquidacion600().getDesgloseGarantia().getOtros().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias().getJtxfOtros()
                    .setText("");
        }

        if (getBindings().getDeclaracion().getAutoliquidacion600().getCuotaSegunModalidad() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getCuotaSegunModalidad()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfCuotaSegunModalidad()
                    .setText(StringUtils.replace(
                            getBindings().getDeclaracion().getAutoliquidacion600().getCuotaSegunModalidad().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfCuotaSegunModalidad().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeBonificacion() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeBonificacion()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfPorcentajeBonificacion()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeBonificacion().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfPorcentajeBonificacion().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getImporteBonificacion() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getImporteBonificacion()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfBonificacionCuota()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getImporteBonificacion().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfBonificacionCuota().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getCuotaResultante() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getCuotaResultante()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfCuotaResultante()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getCuotaResultante().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfCuotaResultante().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeRecargo() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeRecargo()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfPorcentajeRecargo()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getPorcentajeRecargo().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfPorcentajeRecargo().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getImporteRecargo() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getImporteRecargo()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfRecargo()
                    .setText(
                            StringUtils.replace(getBindings().getDeclaracion().getAutoliquidacion600().getImporteRecargo().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfRecargo()
                    .setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getInteresesDemora() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getInteresesDemora()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfInteresesDemora()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getInteresesDemora().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfInteresesDemora().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getInteresesLegales() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getInteresesLegales()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfInteresesLegales()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getInteresesLegales().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfInteresesLegales().setText("");
        }
        if (getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfTotalIngresar()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion()
                    .getJtxfTotalIngresar().setText("");
        }
        // Cargar el valor del importe ingresado
        if (getBindings().getDeclaracion().getAutoliquidacion600().getImporteIngresado() != null
                && getBindings().getDeclaracion().getAutoliquidacion600().getImporteIngresado()
                        .doubleValue() != Double.valueOf(0.00).doubleValue()) {
            // The paid amount goes to the payment result panel, outside the main autoliquidation
            // frame, with the same blanking rule.
            this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIngreso()
                    .setText(StringUtils
                            .replace(getBindings().getDeclaracion().getAutoliquidacion600().getImporteIngresado().toString(), ".", ","));
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIngreso().setText("");
        }
    }

    /**
     * Refreshes the tooltips of the representative, operation, tariff and document panels.
     * cargarDeclaracion calls it after the data is loaded.
     */
    public void setEstablecerToolTipText() {
        this.getJFrame().getPanelRepresentante().getPanelDatosRepresentante().setEstablecerToolTipText();
        this.getJFrame().getPanelOperacion().setEstablecerToolTipTextDatosOperacion();
        this.getJFrame().getPanelOperacion().setEstablecerToolTipTextDatosTarifa();
        this.getJFrame().getPanelOperacion().setEstablecerToolTipTextDatosDocumento();
    }

    /**
     * Carga el combo de las formas de pago según el tama\u00f1o de la lista de los sujetos pasivos
     */
    public void cargaSublistaFormasPago(int size, String accion, boolean isUrbana, boolean isAIngresar) {

        // The module builds the options from the number of taxpayers, the action string, whether
        // the properties count as urban under the tariff, and whether there is an amount to pay.
        // With one option or none, the combo is locked, the instalment button and IBAN field are
        // disabled, and the stored payment method is cleared.
        final List<Item> sublista = getModuloPA600Impl().cargaSublistaFormasPago(size, accion, isUrbana, isAIngresar);

        if (sublista.size() > 1) {
            this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaComboFormasPago(true);
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaComboFormasPago(false);
            this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaBotonFraccionamiento(false);
            this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaCodigoIBAN(false);
            getBindings().getDeclaracion().getAutoliquidacion600().setLimpiaFormaPago();

        }
        // The items are set later on the Swing event thread through invokeLater, so the combo
        // still shows its old options when this method returns. The list is final so the Runnable
        // can capture it.
        final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo600Base.COMBO_FORMA_PAGO);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                cba.setItems(sublista);
            }
        });

        // With more than one taxpayer, the taxpayer-actions combo is loaded too. The two loaders
        // call each other only in ways that stop. Size 3 goes from here to the actions loader,
        // whose size <= 1 test fails. Size 1 stops here, and the actions loader called with size 1
        // calls back here, where size > 1 fails.
        if (size > 1) {
            cargarSublistaFormasPagoActuaciones(size, accion, isUrbana, isAIngresar);
        }
    }

    /**
     * Carga el combo de las formas de pago de las actuaciones según el tama\u00f1o de la lista de los sujetos pasivos
     */
    public void cargarSublistaFormasPagoActuaciones(int size, String accion, boolean isUrbana, boolean isAIngresar) {
        // Same scheme for the taxpayer-actions combo on the taxpayer panel: more than one option
        // enables it, otherwise that panel's combo, instalment button and IBAN field are disabled.
        // No payment method is cleared in this loader.
        final List<Item> sublista = getModuloPA600Impl().cargaSublistaFormasPagoActuaciones(size, accion, isUrbana, isAIngresar);
        if (sublista.size() > 1) {
            this.getJFrame().getPanelSujetoPasivo().setHabilitarComboFormasPago(true);

        } else {
            this.getJFrame().getPanelSujetoPasivo().setHabilitarComboFormasPago(false);
            this.getJFrame().getPanelSujetoPasivo().setHabilitarBotonFraccionamiento(false);
            this.getJFrame().getPanelSujetoPasivo().setHabilitarCodigoIBAN(false);

        }
        final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo600Base.COMBO_FORMA_PAGO_ACTUACIONES);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                cba.setItems(sublista);
            }
        });

        if (size <= 1) {
            cargaSublistaFormasPago(size, accion, isUrbana, isAIngresar);
        }
    }

    /**
     * IBAN and instalment controls start disabled. With at most one taxpayer, payment methods
     * "02", "04" and "05" enable the IBAN field, and only "04" and "05" also enable the instalment
     * button. For example, one taxpayer with "02" gets IBAN only, while two taxpayers get neither,
     * whatever the method.
     */
    public void setHabilitaIBAN() {

        this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaCodigoIBAN(false);
        this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaBotonFraccionamiento(false);

        // Habilitar datos de la pestaña de IBAN
        if (getBindings().getDeclaracion().getSujetosPasivos().size() <= 1
                && ("02".equals(getBindings().getDeclaracion().getAutoliquidacion600().getFormaPago())
                        || "05".equals(getBindings().getDeclaracion().getAutoliquidacion600().getFormaPago())
                        || "04".equals(getBindings().getDeclaracion().getAutoliquidacion600().getFormaPago()))) {
            this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaCodigoIBAN(true);

            if ("05".equals(getBindings().getDeclaracion().getAutoliquidacion600().getFormaPago())
                    || "04".equals(getBindings().getDeclaracion().getAutoliquidacion600().getFormaPago())) {

                this.getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().setHabilitaBotonFraccionamiento(true);
            }
        }
    }

    /**
     * Carga del fichero de notarios
     */
    public void getFicheroNotariosURL() throws FileNotFoundException {
        // Delegates to the module and declares FileNotFoundException for the caller to handle.
        this.getModuloPA600Impl().getFicheroNotariosURL();
    }

    /**
     * Importa el fichero de bienes de operaciones continuadas del directorio indicado
     */
    public void getFicheroBienesOperacionesContinuadas(String directorioImportacion) throws FileNotFoundException {
        // Passes the import directory straight to the module's import of continued-operation
        // properties; any FileNotFoundException propagates.
        this.getModuloPA600Impl().getImportarFicheroBienesOperacionesContinuadas(directorioImportacion);
    }

    /**
     * Delegates to the module with the given declaration; any FileNotFoundException propagates to
     * the caller.
     */
    public void setImportarBienesOCOaDeclaracion(Declaracion declaracion) throws FileNotFoundException {
        this.getModuloPA600Impl().setImportarBienesOCOaDeclaracion(declaracion);
    }

    /**
     *
     * @param sujetosPasivos
     *          Sujetos pasivos que existen en al declaracion
     */
    public void setHabilitaDatosComplementaria(List<Interviniente> sujetosPasivos) {
        // With more than one taxpayer, the complementary option is switched off: the check is
        // disabled and unticked, and the section is locked. With null, empty or a single taxpayer,
        // only the check is enabled; its ticked state and the section are left as they were.
        if (sujetosPasivos != null && sujetosPasivos.size() > 1) {

            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaCheckComplementaria(false);
            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria().setSelected(false);
            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaComplementaria(false);
        } else {
            this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaCheckComplementaria(true);
        }
    }

    /**
     * Chooses the property-type list for a nature and loads it into that nature's combo. For "IU",
     * a list tied to the operation's legal ground takes precedence over one tied to the tariff,
     * which takes precedence over the generic list. Other natures always use the generic list.
     */
    public void cargarSublistaTiposBienes(String naturaleza) {

        try {
            List<Item> sublista;

            // Carga el tipo de bien correspondiente al fundamento legal de la pestaña de operación -> Tipo de bien << Fundamento
            if ("IU".equals(naturaleza)
                    && getModuloPA600Impl().isTiposBienFundamento(
                            FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                            getBindings().getDeclaracion().getDatosOperacion().getFundamento())) {

                sublista = getModuloPA600Impl().getListaTiposBienAccion(naturaleza, getModuloPA600Impl().getTiposBienFundamento(
                        FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                        getBindings().getDeclaracion().getDatosOperacion().getFundamento()));

                // Carga el tipo de bien correspondiente a la tarifa de la autoliquidación -> Tipo de bien << Tarifa
            } else if ("IU".equals(naturaleza)
                    && getModuloPA600Impl().isTiposBienTarifa(
                            FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                            getBindings().getDeclaracion().getDatosOperacion().getTarifa())) {
                sublista = getModuloPA600Impl().getListaTiposBienAccion(naturaleza, getModuloPA600Impl().getTiposBienTarifa(
                        FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                        getBindings().getDeclaracion().getDatosOperacion().getTarifa()));
            } else {
                sublista = getModuloPA600Impl().getListaTipoBien(naturaleza);
            }

            // "IU", "IR" and "BM" each have their own combo, which more than one entry enables and
            // one or none locks. Any other nature code computes a list but updates no combo.
            if ("IU".equals(naturaleza)) {
                if (sublista.size() > 1) {
                    this.getJFrame().getPanelBien().setHabilitarComboTipoBien(naturaleza, true);
                } else {
                    this.getJFrame().getPanelBien().setHabilitarComboTipoBien(naturaleza, false);
                }
                final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo600Base.COMBO_TIPO_BIEN_URBANO);
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        cba.setItems(sublista);
                    }
                });
            } else if ("IR".equals(naturaleza)) {
                if (sublista.size() > 1) {
                    this.getJFrame().getPanelBien().setHabilitarComboTipoBien(naturaleza, true);
                } else {
                    this.getJFrame().getPanelBien().setHabilitarComboTipoBien(naturaleza, false);
                }
                final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo600Base.COMBO_TIPO_BIEN_RUSTICO);
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        cba.setItems(sublista);
                    }
                });
            } else if ("BM".equals(naturaleza)) {
                if (sublista.size() > 1) {
                    this.getJFrame().getPanelBien().setHabilitarComboTipoBien(naturaleza, true);
                } else {
                    this.getJFrame().getPanelBien().setHabilitarComboTipoBien(naturaleza, false);
                }
                final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo600Base.COMBO_TIPO_BIEN_MUEBLE);
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        cba.setItems(sublista);
                    }
                });
            }

        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
    }

    /**
     * Loads the nature combo from the accrual date and tariff, depending on how many properties
     * the declaration holds. When a property is being selected, up to two properties still get the
     * real list; otherwise only zero or one do. For example, with 2 properties a selection gets
     * the list and a new entry gets the empty list.
     */
    public void cargarSublistaTiposNaturaleza(Date fechaDevengo, String tarifa, boolean isSeleccionBien) {
        try {
            List<Item> sublista;

            if (isSeleccionBien) {
                if (2 >= getBindings().getDeclaracion().getBienes().size()) {
                    sublista = getModuloPA600Impl()
                            .getListaNaturalezaBien(getModuloPA600Impl().getTiposNaturaleza(fechaDevengo, tarifa));
                } else {
                    sublista = getModuloPA600Impl().getListaVacia();
                }
            } else {
                if (2 > getBindings().getDeclaracion().getBienes().size()) {
                    sublista = getModuloPA600Impl()
                            .getListaNaturalezaBien(getModuloPA600Impl().getTiposNaturaleza(fechaDevengo, tarifa));
                } else {
                    sublista = getModuloPA600Impl().getListaVacia();
                }
            }

            if (isSeleccionBien) {
                // a selected bien keeps its naturaleza: the combo is not cleared (the caller disables it)
            } else if (sublista.size() > 1) {
                this.getJFrame().getPanelBien().setHabilitarComboNaturaleza(true);
            } else {
                this.getJFrame().getPanelBien().setHabilitarComboNaturaleza(false);
            }
            // As with the other combos, the items are applied on the Swing event thread after this
            // method returns.
            final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(PAModelo600Base.COMBO_NATURALEZA_BIEN);
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    cba.setItems(sublista);
                }
            });
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
    }

    /**
     * Stores the module's sum for the declaration and shows it with a comma. Unlike the
     * autoliquidation amounts, a zero total is written as is rather than blanked.
     */
    public void setSumarPrecioAdquisicion() {

        getBindings().getDeclaracion().setTotalPrecioAdquisicion(getModuloPA600Impl().sumarPrecioAdquisicion(getBindings().getDeclaracion()));

        this.getJFrame().getPanelOperacionContinuada().getPanelTotalPrecioAdquisicion().getJtxfTotalPrecioAdquisicion()
                .setText(StringUtils.replace(getBindings().getDeclaracion().getTotalPrecioAdquisicion().toString(), ".", ","));
    }

    /**
     * Empties the temporary list of transmitters for the selected continued-operation property,
     * one removal and one log line per entry. The main transmitter list is untouched.
     */
    public void limpiaTablaTemporaldeTransmitentesDelBien() {

        if (!getBindings().getDeclaracion().getTransmitentesBienContinuadas().isEmpty()) {

            for (TransmitenteContinuada transmitenteBienContinuada : getBindings().getDeclaracion().getTransmitentesBienContinuadas()) {

                getLog().info("LIMPIAR TABLA TEMPORAL DE TRANSMITENTES OPERACION CONTINUADA");

                getBindings().getDeclaracion().eliminaTransmitenteBienContinuada(transmitenteBienContinuada);
            }
        }
    }

    /**
     * Moves each transmitter whose registry order number equals the bound property's into the
     * temporary list and removes it from the main list. The transmitter table is refreshed after
     * each move. Matching calls equals on the bound property's number, so that number must be
     * non-null.
     */
    public void limpiarRelacionTransmitentesDelBienOperacionContinuada() {

        if (!getBindings().getDeclaracion().getTransmitentesContinuadas().isEmpty()) {

            for (TransmitenteContinuada transmitenteContinuada : getBindings().getDeclaracion().getTransmitentesContinuadas()) {

                if (getBindings().getBienOperacionContinuada().getDatosBienContinuada().getNumeroOrdenLibroRegistro()
                        .equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {

                    getLog().info("AÑADIR TRANSMITENTES OPERACION CONTINUADA A TABLA TEMPORAL");
                    getBindings().getDeclaracion().addTransmitenteBienContinuada(transmitenteContinuada);

                    getLog().info("ELIMINAR TRANSMITENTE OPERACION CONTINUADA, interviniente seleccionado: " + transmitenteContinuada);
                    if (transmitenteContinuada != null) {

                        getBindings().getDeclaracion().eliminaTransmitenteContinuada(transmitenteContinuada);

                        this.getJFrame().getPanelOperacionContinuada()
                                .setEntidadesTransmitenteContinuada(getBindings().getDeclaracion().getEntidadesTransmitenteContinuadaLimpia());
                        this.getJFrame().getPanelOperacionContinuada().limpiarSeleccionTransmitenteContinuada(true);
                    }
                }
            }
        }
    }

    /**
     * Copies, without removing, each transmitter whose registry order number matches the bound
     * property into the temporary list, then shows that list in the table. Entries already in the
     * temporary list are kept. With no transmitters at all, the table is not refreshed.
     */
    public void cargarRelacionTransmitentesDelBienSeleccionado() {

        if (!getBindings().getDeclaracion().getTransmitentesContinuadas().isEmpty()) {

            for (TransmitenteContinuada transmitenteContinuada : getBindings().getDeclaracion().getTransmitentesContinuadas()) {

                if (getBindings().getBienOperacionContinuada().getDatosBienContinuada().getNumeroOrdenLibroRegistro()
                        .equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {

                    getLog().info("AÑADIR TRANSMITENTES OPERACION CONTINUADA A TABLA TEMPORAL");

                    getBindings().getDeclaracion().addTransmitenteBienContinuada(transmitenteContinuada);
                }
            }
            this.getJFrame().getPanelOperacionContinuada()
                    .setEntidadesTransmitenteContinuada(getBindings().getDeclaracion().getTransmitentesBienContinuadas());
        }
    }

    /**
     * Stores on each continued-operation property how many transmitters share its registry order
     * number. An empty number, or no transmitters, stores 0. For example, a property numbered 3
     * with transmitters numbered 3, 3 and 5 gets 2.
     */
    public void NumeroTransmitentesDeCadaBienOperacionContinuada() {
        if (!getBindings().getDeclaracion().getBienesContinuadas().isEmpty()) {

            for (BienContinuada bienContinuada : getBindings().getDeclaracion().getBienesContinuadas()) {

                int i = 0;

                if (!bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().isEmpty()
                        && !getBindings().getDeclaracion().getTransmitentesContinuadas().isEmpty()) {

                    for (TransmitenteContinuada transmitenteContinuada : getBindings().getDeclaracion().getTransmitentesContinuadas()) {

                        if (bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro()
                                .equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())) {

                            i++;
                        }
                    }
                }
                bienContinuada.getDatosBienContinuada().setTotalTransmitentesBien(i);
            }
        }
    }

    /**
     * Aplica la máscara a las fechas de la pestaña indicada y de las pestañas siguientes
     *
     * @param tab
     *          El número de la pestaña
     */
    public void aplicarMascaraFechas(int tab) {
        // Cases fall through, as the $FALL-THROUGH$ markers note, so a tab masks its own dates and
        // every date of the later cases. TAB_OPERACION masks the operation, continued-operation
        // and autoliquidation dates. Values without a case, such as TAB_BIEN, mask nothing.
        switch (tab) {

            case PAModelo600Base.TAB_SUJETOPASIVO:

                SwingUtils.aplicaMascara(
                        this.getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
                                .getPanelDatosIdentificativosMultiinterviniente().getJtxfFechaNacimiento(),
                        getBindings().getIntervinienteSujetoPasivo().getDatosPersonales().getFechaNacimiento());

                SwingUtils.aplicaMascara(this.getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
                        .getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().getJtxfFechaComplementaria(),
                        getBindings().getIntervinienteSujetoPasivo().getActuaciones().getFechaComplementaria());

                //$FALL-THROUGH$

            case PAModelo600Base.TAB_TRANSMITENTE:

                SwingUtils.aplicaMascara(this.getJFrame().getPanelTransmitente().getPanelIntervinienteTransmitente().getPanelEdicionEntidad()
                        .getPanelDatosIdentificativosMultiinterviniente().getJtxfFechaNacimiento(),
                        getBindings().getIntervinienteTransmitente().getDatosPersonales().getFechaNacimiento());

                //$FALL-THROUGH$
            case PAModelo600Base.TAB_OPERACION:

                SwingUtils.aplicaMascara(this.getJFrame().getPanelOperacion().getPanelDatosOperacion().getJtxfFechaDevengo(),
                        getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo());

                SwingUtils.aplicaMascara(this.getJFrame().getPanelOperacion().getPanelDatosDocumento().getJtxfFechaDocumento(),
                        getBindings().getDeclaracion().getDatosDocumento().getFechaDocumento());

                //$FALL-THROUGH$
            case PAModelo600Base.TAB_OPERACION_CONTINUADA:

                SwingUtils.aplicaMascara(this.getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada()
                        .getPanelEdicionEntidad().getPanelBienContinuada().getJtxfFechaLibroRegistro(),
                        getBindings().getBienOperacionContinuada().getDatosBienContinuada().getFechaLibroRegistro());

                //$FALL-THROUGH$
            case PAModelo600Base.TAB_AUTOLIQUIDACION:

                SwingUtils.aplicaMascara(
                        this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(),
                        getBindings().getDeclaracion().getAutoliquidacion600().getFechaComplementaria());

                SwingUtils.aplicaMascara(
                        this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(),
                        getBindings().getDeclaracion().getAutoliquidacion600().getFechaFinPlazo());

                SwingUtils.aplicaMascara(
                        this.getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(),
                        getBindings().getDeclaracion().getAutoliquidacion600().getFechaPrevistaPresentacion());

                SwingUtils.aplicaMascara(
                        this.getJFrame().getPanelAutoliquidacion().getPanelDatosFechaDevengo().getJtxfFechaDevengo(),
                        getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo());

                SwingUtils.aplicaMascara(
                        this.getJFrame().getPanelAutoliquidacion().getPanelDatosFechaDevengo().getJtxfFechaCompraventa(),
                        getBindings().getDeclaracion().getDatosOperacion().getFechaCompraventaVPO());

                // The accrual date is masked in both the operation and autoliquidation panels.
                // Reaching this case from an earlier tab therefore writes it twice, with the same
                // value.
                break;
        }
    }

    /**
     * Returns the list given to setResumenes, or null if none was set.
     */
    public List<DeclaracionResumida> getResumenes() {
        return resumenes;
    }

    /**
     * Returns false when nothing is bound. Otherwise it returns true only when the timestamp
     * stored at load differs from the bound declaration's current one: 1000 stored against a
     * current 1200 asks to save.
     */
    @Override
    public boolean requiereAccionGuardar() {
        if (this.getBindings() == null || getBindings().getDeclaracion() == null) {
            return false;
        }
        if (this.getFechaUltimaModificacion() != this.getFechaUltimaModificacionDeclaracion()) {
            return true;
        }

        return false;
    }

    /**
     * Indica si se requiere la garantía hipotecaria según la fecha de devengo y la tarifa de la declaración
     */
    public boolean isMostrarGarantiaHipotecaria() throws FileNotFoundException {

        // Parses the accrual date and asks the module about the current tariff. A missing data
        // file surfaces as FileNotFoundException.
        return getModuloPA600Impl().isRequeridaGarantiaHipotecaria(
                FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getDatosOperacion().getFechaDevengo()),
                getBindings().getDeclaracion().getDatosOperacion().getTarifa());
    }

    /*
     * INFORMACION BASE DEL MODELO
     */

    @Override
    public String getModelo() {
        // Model, fiscal year and version come from Configuracion constants. getJFrame passes the
        // model value into the window it creates.
        return Configuracion.MODELO;
    };

    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    };

    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    };

    @Override
    public String getImpuesto() {
        // Fixed tax code of this model, returned unchanged.
        return "TTPP";
    };

    /**
     * Created lazily on first call and kept for the life of this object, so every method works on
     * the same declaration holder.
     */
    public Bindings600 getBindings() {
        if (bindings == null) bindings = new Bindings600(getModuloPA600Impl());
        return bindings;
    }

    /**
     * Lazily builds the window with the shield image and model code. The false first argument is
     * passed through unchanged.
     */
    public JFrameModelo600 getJFrame() {
        if (jframe == null) jframe = new JFrameModelo600(false, getImagenEscudo(), getModelo());
        return jframe;
    }

    /**
     * Fetched from Locator on every call rather than cached, so each call uses whatever instance
     * Locator hands out at that moment.
     */
    public ModuloPA600Impl getModuloPA600Impl() {
        return Locator.getPA();
    }

    /**
     * Exposes the bound declaration through its base type, creating the bindings first if needed.
     */
    public DeclaracionBaseTributos getDeclaracionBaseTributos() {
        return this.getBindings().getDeclaracion();
    }

    /**
     * Package-private. Creates the class logger on first use; log4j returns the same logger for
     * the same class, so a repeated creation yields the same object.
     */
    Logger getLog() {
        if (log == null) log = Logger.getLogger(PAModelo600Base.class);
        return log;
    }

    @Override
    public String[] getNombreIconosEscudoModelo() {
        // Icon names for the coat of arms come from Configuracion.
        return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_600;
    }

    @Override
    public void setDirectorioTrabajo(File f) {
        // Only updates Locator's working directory; nothing held by this object is reset.
        Locator.setDirectorioTrabajo(f);

    }

    @Override
    public ModuloPATransmisiones getModuloPATransmisiones() {
        // Same source as getModuloPA600Impl, typed as the shared transmission module.
        return Locator.getPA();
    }

    @Override
    public long getFechaUltimaModificacionDeclaracion() {
        // Returns -1 when no bindings or declaration exist. getBindings never returns null, so
        // only a missing declaration can yield -1.
        return getBindings() != null && getBindings().getDeclaracion() != null
                ? getBindings().getDeclaracion().getFechaUltimaModificacion()
                : -1;
    }

    @Override
    public JFrameModeloTransmisiones getJFrameModeloTransmisiones() {
        // Shares the jframe field with getJFrame, so both return the same window whichever is
        // called first.
        if (jframe == null) jframe = new JFrameModelo600(false, getImagenEscudo(), getModelo());
        return jframe;
    }

    @Override
    public Object getObjetoDeclaracion() {
        // Returns the bound declaration as a plain Object, the same kind of object
        // cargarDeclaracion accepts.
        return getBindings().getDeclaracion();
    }
}
