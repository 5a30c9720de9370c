package org.bravanor.ext.pa.mod620;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.util.List;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * 
 *         Clase que dibuja los paneles individuales que componen nuestro modelo
 * 
 */
public class PAModelo620 extends PAModeloTransmisiones
{
    /**
     * Loger de la clase
     */
    static Logger log = Logger.getLogger(PAModelo620.class);

    /**
     * Tabla ORMI utilizada para consultar los modelos de una marca
     */
    private static String TABLA_ORMI = "";

    private static boolean CONTRATO = false;

    /**
     * DTObjects de la declaracion
     */
    protected Bindings620 bindings = null;

    /**
     * Ventana del modelo
     * 
     */
    JFrameModelo620 jframe = null;

    /**
     * Lista de vehiculos del Ministerio de cada modelo
     */
    private List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI = null;

    /**
     * Inicializa los paneles del JPanelModelo620, segun la opcion de medio transporte
     */
    private void cargarPaneles()
    {
        // Cambiar literal a vehiculo o motocicleta segun el tipo de medio
        // transporte
        renombrarPestanaMedioTransporte();
        // Activar panel declaracion
        jframe.getPanelHoja().setActivarPestanasDeclaracion(true);

        // Inicializa los paneles con los valores completos de bindings
        jframe.getPanelMedioTransporte()
                .inicializar(bindings.getDeclaracion().getCodigoMedioTransporte());

        // Cambiar etiqueta de tipo transporte
        setEtiquetaValoracionPrevia();
        jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJlblModeloMedioTransporte()
                .setText("Modelo medio de transporte");

        // Activa pestana Medio Transporte para el transmisor.
        jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(1);

        if (bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())
        {
            // Reads the static label that setEtiquetaValoracionPrevia() set just above. That call
            // must stay ahead of every setEtiquetaValoracionPrevia/setEtiquetaValorORMI below, or
            // the panels show the label left by the previous declaration.
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion()
                    .setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
            // The ORMI value field and the brand/model combos are enabled in opposite cases: typed
            // value when the medium is outside ORMI, ORMI lookup otherwise.
            if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(true);
            }
            else
            {
                jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(false);
            }
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculado(true);

            if (!bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(true);
                // Brands are loaded only for media present in ORMI.
                cargaComboMarcasMedioTransporte(bindings.getDeclaracion());
            }
            else
            {
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(false);
            }

            // :: VEHICULOS ::
            if (bindings.getDeclaracion().isMedioVehiculos())
            {
                jframe.getPanelMedioTransporte().getPanelVehiculos()
                        .setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
                // Activar Matricula y Fecha del coche sustituido
                if (bindings.getDeclaracion().isSustituyeSiniestrado())
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(true);
                }
                else
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(false);
                }

                if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(true);
                    jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(true);
                    SwingUtils.aplicaMascara(
                            jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(),
                            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                                    .getFechaValoracionPrevia());
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(true);

                }
                else
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(false);
                    jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(false);

                    // For an ORMI vehicle type the vehicle panel is disabled. Any other type locks
                    // the transport type and enables the annex panel with the consolidation
                    // message.
                    if (bindings.getDeclaracion().isVehiculoORMI(
                            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                                    .getTipoVehiculo()))
                    {
                        jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(false);
                    }
                    else
                    {
                        jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(false);
                        jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculosAnexo(true);
                        jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(true);
                    }
                }
            }

            // :: EMBARCACIONES ::
            else if (bindings.getDeclaracion().isMedioEmbarcaciones())
            {
                jframe.getPanelMedioTransporte().getPanelEmbarcaciones()
                        .setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
                SwingUtils.aplicaMascara(
                        jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(),
                        bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                                .getFechaFabricacionMotor());
                if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
                {
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(true);
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(true);
                    SwingUtils.aplicaMascara(
                            jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(),
                            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                                    .getFechaValoracionPrevia());
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(true);
                }
                else
                {
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(false);
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(false);
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(false);
                }
            }

        }
        else
        {
            // Motos y aeronaves no usan marca/modelo ORMI
            if (bindings.getDeclaracion().isMedioMotos() || bindings.getDeclaracion().isMedioAeronaves())
            {
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(false);
                // Motos and aeronaves never use the ORMI brand/model lookup or the not-in-ORMI
                // flag.
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledIndicadorNoORMI(false);
            }
        }
        // Only disables the damaged-vehicle checkbox, on vehicles and on motos, never enables it.
        // It stays disabled when there is no devengo date, or when FechaUtils.isFechaEnOrden holds
        // for devengo against the lower literal or for the upper literal against devengo.
        if (!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getFechaDevengo()))
        {
            jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);
        }
        else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getFechaDevengo()),
                FechaUtils.getFechaDesdeString("01/10/2021"), false))
        {
            jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);
        }
        else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2026"),
                FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getFechaDevengo()), false))
        {
            jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);
        }
        // :: MOTOCICLETA ::
        if (bindings.getDeclaracion().isMedioMotos())
        {
            if (bindings.getDeclaracion().isSustituyeSiniestrado())
            {
                jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(true);
            }
            else
            {
                jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(false);
            }
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion()
                    .setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(true);
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculado(true);
            jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporteActivo(true);
            jframe.getPanelMedioTransporte().getPanelMotos()
                    .setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
            // For motos the previous-valuation field in the panel stays disabled, while the
            // self-assessment value fields are enabled.
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledValoracionPrevia(false);
        }
        // AERONAVES
        else if (bindings.getDeclaracion().isMedioAeronaves())
        {
            // cambiar texto CAMPO 22
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion()
                    .setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
            // habilitar/deshabilitar campo 22 ( VALORACION PREVIA )
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setNoEnabledValorORMI(false);
            // habilitar/deshabilitar campo 23 VALOR DECLARADO ( AUTOLIQUIDACION)
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculado(false);
            // Aeronaves lock the active transport type and disable the declared value field.
            jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporteActivo(false);
        }
    }

    /**
     * Tab title follows the transport medium. If no medium matches, the tab keeps its current
     * title.
     */
    public void renombrarPestanaMedioTransporte()
    {
        if (bindings.getDeclaracion().isMedioVehiculos())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("VEHICULO");
        }
        else if (bindings.getDeclaracion().isMedioMotos())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("MOTO");
        }
        else if (bindings.getDeclaracion().isMedioEmbarcaciones())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("EMBARCACION");
        }
        else if (bindings.getDeclaracion().isMedioAeronaves())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("AERONAVE");
        }
    }

    /**
     * Chooses the previous-valuation label. Vehicles and embarcaciones outside ORMI get the
     * fiscal-valuation text when the certificate is "S" and plain "Valor" otherwise. In ORMI they
     * get an empty label. Motos get the engine-size base text whatever their ORMI state. Every
     * other medium gets an empty label.
     */
    public void setEtiquetaValoracionPrevia()
    {
        if (bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())
        {
            if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                if (bindings.getDeclaracion().isMedioVehiculos())
                {
                    if ("S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                            .getCertificadoValoracionPrevia()))
                    {
                        // ETIQUETA_VALORACION_PREVIA is a static field of Declaracion, so this
                        // label is shared by every declaration and is replaced on each call, not
                        // stored per instance.
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valoraci\u00f3n previa  (valoraci\u00f3n fiscal de veh\u00edculos) ........................................................................................................................................................";
                    }
                    else
                    {
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valor ...........................................................................................................................................................................................................................................";
                    }
                }
                else
                {
                    if ("S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                            .getCertificadoValoracionPrevia()))
                    {
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valoraci\u00f3n previa  (valoraci\u00f3n fiscal de embarcaciones) .........................................................................................................................................................";
                    }
                    else
                    {
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valor ...........................................................................................................................................................................................................................................";
                    }
                }
            }
            else
            {
                Declaracion.ETIQUETA_VALORACION_PREVIA = "";
            }
        }
        else if (bindings.getDeclaracion().isMedioMotos())
        {
            // Motos get this label without checking ORMI or the certificate flag.
            Declaracion.ETIQUETA_VALORACION_PREVIA = "Valor Base de c\u00e1lculo seg\u00fan cilindrada (valor antes de cualquier minoraci\u00f3n, depreciaci\u00f3n o recargo) ......................................................";
        }
        else
        {
            Declaracion.ETIQUETA_VALORACION_PREVIA = "";
        }
    }

    /**
     * Fills the brands combo (adapter index 7). Only vehicles and embarcaciones present in ORMI
     * get real brands. Every other case gets the empty list, which clears the combo.
     */
    protected void cargaComboMarcasMedioTransporte(Declaracion declaracion)
    {
        try
        {
            List<Item> sublista;
            if (declaracion.isMedioVehiculos() || declaracion.isMedioEmbarcaciones())
            {
                if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI())
                {
                    sublista = Locator.getPA().getListaVacia();
                }
                else
                {
                    sublista = Locator.getPA().getItemMarcasMedioTransporte(declaracion.getCodigoMedioTransporte());
                }
            }
            else
            {
                sublista = Locator.getPA().getListaVacia();
            }

            final ComboBoxAdapter cba = bindings.getComboBoxAdapter(7);
            // A missing adapter skips the update, so the combo keeps its current items.
            if (cba != null)
            {
                // setItems runs later on the Swing event thread. Code reading combo 7 right after
                // this method returns still sees the old items.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        cba.setItems(sublista);
                    }
                });
            }
        }
        catch (FileNotFoundException fnfe)
        {
            // When the brand source file is missing, only the stack trace is printed and the combo
            // is left as it was.
            fnfe.printStackTrace();
        }
    }

    /**
     * Fills the models combo (adapter index 8) from the ORMI table of the current brand and sets
     * the column header to match the vehicle or boat columns.
     */
    protected void cargaComboModelosMedioTransporte(Declaracion declaracion)
    {
        // Reset on every call so motos and aeronaves, which build no table name, get the empty
        // list instead of the previous brand's table.
        TABLA_ORMI = "";
        try
        {
            if (declaracion.isMedioVehiculos())
            {
                // Table name is the prefix plus the brand code, e.g. brand "123" gives "OM01-123".
                // Embarcaciones use the "OM03-" prefix.
                TABLA_ORMI = new StringBuilder("OM01-")
                        .append(declaracion.getMedioTransporte().getMarcaMedioTransporte()).toString();
                // Cabecera explicativa Consulta ORMI Vehiculos
                this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMarcaModelo()
                        .setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                                                  P.Comercial    Cilindrada       P.fiscal        Valor OM");
            }
            else if (declaracion.isMedioEmbarcaciones())
            {
                TABLA_ORMI = new StringBuilder("OM03-")
                        .append(declaracion.getMedioTransporte().getMarcaMedioTransporte()).toString();
                // Cabecera explicativa Consulta ORMI Embarcaciones
                this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMarcaModelo()
                        .setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                         Eslora         Manga        Vela       N.Motores   CV               Valor OM");
            }
            List<Item> sublista;

            if (TABLA_ORMI != "")
            {
                sublista = Locator.getPA().getItemModelosMedioTransporte(TABLA_ORMI);
            }
            else
            {
                sublista = Locator.getPA().getListaVacia();
            }
            final ComboBoxAdapter cba = bindings.getComboBoxAdapter(8);
            // Same deferred update for the models combo, index 8.
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    cba.setItems(sublista);
                }
            });
        }
        catch (FileNotFoundException fnfe)
        {
            fnfe.printStackTrace();
        }
    }

    /**
     * Looks up the ORMI row of the model chosen in the declaration and stores its taxable base as
     * the valoracion previa.
     */
    private void getValorORMIDelMedioCargado()
    {

        // Seleccion del modelo ORMI
        String[] identificaSeleccion = StringUtils.splitByWholeSeparator(
                bindings.getDeclaracion().getMedioTransporte().getModeloMedioTransporte(), " * ");
        // Cargamos los datos del vehiculo seleccionado
        try
        {
            // The selection string is split on the whole separator " * ", e.g. "A * B * C" becomes
            // ["A", "B", "C"]. The lookup gets that array as the key of the chosen model.
            datosVehiculoSeleccionadoORMI = Locator.getPA().getDatoTransporteSeleccionadoORMI(identificaSeleccion);
        }
        catch (FileNotFoundException fnfe)
        {
            // If the data file is missing, no exception reaches the caller and the size check
            // below decides whether anything is written.
            fnfe.printStackTrace();
        }
        // Valor base imponible
        if ((datosVehiculoSeleccionadoORMI != null) && datosVehiculoSeleccionadoORMI.size() > 0)
        {
            if (bindings.getDeclaracion().isMedioVehiculos())
            {
                // Only the first matching row is used. A null or empty result leaves the
                // declaration's valoracion previa untouched.
                bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                        .setValoracionPrevia(datosVehiculoSeleccionadoORMI.get(0).getValorBaseImponible());
            }
            else if (bindings.getDeclaracion().isMedioEmbarcaciones())
            {
                bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                        .setValoracionPrevia(datosVehiculoSeleccionadoORMI.get(0).getValorBaseImponible());
            }
        }

    }

    /******** DEFINICION DE TOOLTIPTEXT *********/
    private void estableceToolTipText()
    {
        // Panel Sujeto Pasivo
        jframe.getPanelSujetoPasivo().getPanelDatosSujetoPasivo().estableceToolTipText();
        // Panel Representante
        jframe.getPanelRepresentante().getPanelDatosRepresentante().estableceToolTipText();
        // Panel Transmitente
        jframe.getPanelTransmitente().getPanelDatosTransmitente().estableceToolTipText();
        // Panel Medio Transporte
        jframe.getPanelMedioTransporte().estableceToolTipText();
        // Panel Autoliquidacion
        jframe.getPanelAutoliquidacion().getPanelTipoOperacion().estableceToolTipText();
        // Panel Contrato
        jframe.getPanelContratoCompraVenta().estableceToolTipText();
    }

    @Override
    public void stateChanged(final ChangeEvent e)
    {
        // Casts the event source to Component, so every source registered with this listener must
        // be a Component, or a ClassCastException is thrown before any tab logic runs.
        log.debug(new StringBuilder("source : ").append(e.getSource()).append(", componentName:")
                .append(((Component) e.getSource()).getName()).toString());

        // Cleared on every tab change and set to true only while the contracts tab (6) is the
        // selected one.
        CONTRATO = false;

        jframe.getPanelHoja().getPestana(jframe.getPanelHoja().getPestanaSeleccionada());

        // Si se ha seleccionado la pestaña del medio transporte
        if (4 == jframe.getPanelHoja().getPestanaSeleccionada())
        {
            // Date masks are reapplied for this tab each time it is selected.
            aplicaMascaraFechas(4);
            // Si el medio transporte es vehiculos
            if (bindings.getDeclaracion().isMedioVehiculos())
            {
                // Si el certificado de valoracion previa del medio vehiculo no se encuentra a 'S'
                if (!"S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                        .getCertificadoValoracionPrevia()))
                {
                    // Se deshabilita el campo fecha valoracion previa de medios transporte
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
                }
            }
            else if (bindings.getDeclaracion().isMedioEmbarcaciones())
            {
                // Si el certificado de valoracion previa del medio embarcacion no se encuentra a 'S'
                if (!"S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                        .getCertificadoValoracionPrevia()))
                {
                    // Se deshabilita el campo fecha valoracion previa de medios transporte
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
                }
            }
        }

        // Si se ha seleccionado la pestaña de la autoliquidacion
        if (5 == jframe.getPanelHoja().getPestanaSeleccionada())
        {
            // Masks first, then the panel update, then the calculations, which read the
            // declaration as these steps leave it.
            aplicaMascaraFechas(5);

            actualizarPanelAutoliquidacion();

            if ((bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())
                    && !bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                // Copies the ORMI value into the declaration's valoracion previa before the tax
                // type and the self-assessment are computed, so those calculations use the
                // selected model's value. Media outside ORMI keep whatever value was typed.
                getValorORMIDelMedioCargado();
            }
            try
            {
                Locator.getPA().getDeterminaTipoImpositivo(bindings.getDeclaracion());
                Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
            }
            catch (ModeloComunException mce)
            {
                // A calculation failure is only logged. The tab is still shown with the values as
                // they stood.
                log.fatal(new StringBuilder("No se ha podido calcular: ")
                        .append(ExceptionUtils.getFullStackTrace(mce)).toString());
            }
        }

        // Si se ha seleccionado la pestaña de los Contratos
        if (6 == jframe.getPanelHoja().getPestanaSeleccionada())
        {
            // Carga el comprador y vendedor segun SujetoPasivo y Transmitente
            CONTRATO = true;
            // Buyer and seller names are copied from the subject and the transmitter each time
            // this tab is selected, overwriting any earlier contract names.
            bindings.getDeclaracion().getContrato()
                    .setNombreComprador(bindings.getDeclaracion().getSujetoPasivo().getDatosPersonales().getNombre());
            bindings.getDeclaracion().getContrato().setNombreVendedor(
                    bindings.getDeclaracion().getTransmitente().getDatosPersonales().getNombre());

            if (!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getContrato().getFechaCompraVenta()))
            {
                // Only applied when the contract has no sale date yet, so an existing date is
                // never replaced.
                Locator.getPA().obligarFechaContrato(bindings.getDeclaracion().getContrato());
            }

            aplicaMascaraFechas(6);
            try
            {
                // The message table is refreshed only when validation returns normally. A
                // ModeloComunException shows its message in an error dialog, and the table keeps
                // its previous contents.
                Locator.getPA().isContratoValido(this.bindings.getDeclaracion());
                // deseleccionar lineas de tabla
                jframe.getPanelMensajes().getJTable().clearSelection();
                // forzar a que dibuje la tabla
                jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
            }
            catch (ModeloComunException mce)
            {
                SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
            }

        }

    }

}
