package org.bravanor.ext.pa.mod600;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.text.Format;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienBienesMuebles;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelNaturalezaBien;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosDocumento;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosObservaciones;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosTarifa;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;

/**
 * Binds the Swing fields of the Modelo 600 window to the presentation models for the operation,
 * the property, the document and the self-assessment. Before any mapearObjetos method runs,
 * jframe, moduloPA600Impl and the PresentationModel fields they read must be set. Otherwise the
 * first dereference throws a NullPointerException.
 */
public class Bindings600
{

    private ModuloPA600Impl moduloPA600Impl = null;

    private PresentationModel<DatosOperacion> modeloDatosOperacion = null;
    private PresentationModel<DatosBien> modeloDatosBien = null;
    private PresentationModel<org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano> modeloDatosBienUrbano = null;
    private PresentationModel<org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico> modeloDatosBienRustico = null;
    private PresentationModel<Autoliquidacion600> modeloAutoliquidacion600 = null;
    private PresentationModel<DatosDocumento> modeloDatosDocumento = null;

    /**
     * The combo adapters are public fields so code outside this class can reach the adapters whose
     * lists start as a single placeholder. Adapters whose list is complete when they are built are
     * not stored.
     */
    public ComboBoxAdapter cbaNaturalezaBien = null;

    public ComboBoxAdapter cbaTipoBienUrbano = null;

    public ComboBoxAdapter cbaTipoBienRustico = null;

    public ComboBoxAdapter cbaTipoBienMueble = null;

    public ComboBoxAdapter cbaProvinciaBienUrbano = null;

    public ComboBoxAdapter cbaMunicipioBienUrbano = null;

    public ComboBoxAdapter cbaCodigoPostalBienUrbano = null;

    public ComboBoxAdapter cbaProvinciaBienRustico = null;

    public ComboBoxAdapter cbaMunicipioBienRustico = null;

    public ComboBoxAdapter cbaTipoDocumento = null;

    public ComboBoxAdapter cbaMunicipioDocumento = null;

    public ComboBoxAdapter cbaNotario = null;

    public JFrameModelo600 jframe = null;

    /**
     * In JGoodies Bindings.bind, commitOnFocusLost true writes the text to the model when the
     * field loses focus. False writes it on every edit. Every binding here uses the caller's
     * choice.
     */
    protected void mapearObjetosAlSubpanelDatosTarifa(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelDatosTarifa pt = jframe.getPanelOperacion().getPanelDatosTarifa();
        Bindings.bind(pt.getJtxfCodigoTarifa(), this.modeloDatosOperacion.getModel(DatosOperacion.Campos.TARIFA.nombre), commitOnFocusLost);
    }

    /**
     * The date and the free-text fields are bound directly. The type, municipality and notary
     * combos start with only the placeholder item.
     */
    protected void mapearObjetosAlSubpanelDatosDocumento(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelDatosDocumento pd = jframe.getPanelOperacion().getPanelDatosDocumento();

        Bindings.bind(pd.getJtxfFechaDocumento(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre), commitOnFocusLost);

        // This one-element array, whose only item has a null code, is the initial list for the
        // type, municipality and notary combos below.
        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaTipoDocumento = new ComboBoxAdapter(items, pd.getJcmbTipo(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));

        Bindings.bind(pd.getJtxfAutoridad(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre), commitOnFocusLost);
        Bindings.bind(pd.getJtxfProtocolo(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getJtxfReferencia(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.REFERENCIA.nombre), commitOnFocusLost);
        // The province list is read in full here, so this adapter is not kept in a field.
        new ComboBoxAdapter(this.moduloPA600Impl.obtenerListaProvincias(), pd.getJcmbProvincia(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));
        this.cbaMunicipioDocumento = new ComboBoxAdapter(items, pd.getJcmbMunicipio(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_MUNICIPIO_DOCUMENTO.nombre));

        this.cbaNotario = new ComboBoxAdapter(items, pd.getJcmbNotario(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_NOTARIO.nombre));
    }

    /**
     * The six observation lines belong to the self-assessment model, not to the document model
     * bound just above.
     */
    protected void mapearObjetosAlSubpanelDatosObservaciones(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelDatosObservaciones po = jframe.getPanelOperacion().getPanelDatosObservaciones();

        Bindings.bind(po.getJtxfLinea1(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_1.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea2(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_2.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea3(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_3.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea4(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_4.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea5(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_5.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea6(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_6.nombre), commitOnFocusLost);
    }

    /**
     * All property subpanels are bound, whatever the selected nature. The urban, rustic and
     * movable panels each bind text fields to the same modeloDatosBien properties.
     * PresentationModel.getModel returns one ValueModel per property name, so those fields all
     * show the same value.
     */
    protected void mapearObjetosAlPanelBien(boolean commitOnFocusLost) throws ModeloComunException
    {
        // Only the nature combo is bound here. Its list also starts with just the placeholder.
        this.mapearObjetosAlSubpanelNaturalezaBien(commitOnFocusLost); // solo incluye el combo
        this.mapearObjetosAlSubpanelBienInmuebleUrbano(commitOnFocusLost);
        this.mapearObjetosAlSubpanelBienInmuebleRustico(commitOnFocusLost);
        this.mapearObjetosAlSubpanelBienBienesMuebles(commitOnFocusLost);
        this.mapearObjetosAlSubpanelGarantiaHipotecaria(commitOnFocusLost);
    }

    protected void mapearObjetosAlSubpanelNaturalezaBien(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelNaturalezaBien pn = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelNaturalezaBien();

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaNaturalezaBien = new ComboBoxAdapter(items, pn.getJcmbNaturalezaBien(), this.modeloDatosBien.getModel(DatosBien.Campos.NATURALEZA_BIEN.nombre));

    }

    protected void mapearObjetosAlSubpanelBienInmuebleUrbano(boolean commitOnFocusLost) throws ModeloComunException
    {
        // Each method builds its own formatter and shares it among all its numeric fields.
        Format format = new FormateadorDecimal(12, 2);

        PanelBienInmuebleUrbano piu = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano();

        // Nature, type and description come from modeloDatosBien. Address, cadastral reference and
        // prices come from modeloDatosBienUrbano. Both models must hold the values for the same
        // property.
        Bindings.bind(piu.getJtxfDescNaturaleza(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre), commitOnFocusLost);

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        // The province, postal code and municipality combos below reuse this placeholder array.
        this.cbaTipoBienUrbano = new ComboBoxAdapter(items, piu.getJcmbTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.TIPO_BIEN.nombre));

        Bindings.bind(piu.getJtxfDescTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_TIPO_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(piu.getJtxfDescripcionBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);

        // The street-type combo gets its full list from the "Siglas" items at binding time, so it
        // is not kept in a field.
        new ComboBoxAdapter(this.moduloPA600Impl.leerItems("Siglas"), piu.getJcmbTipoVia(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_SIGLA.nombre));
        Bindings.bind(piu.getJtxfNombreVia(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfNumero(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfEscalera(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPiso(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPuerta(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PUERTA.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPais(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.DESC_PAIS.nombre), commitOnFocusLost);
        this.cbaProvinciaBienUrbano = new ComboBoxAdapter(items, piu.getJcmbProvincia(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_PROVINCIA.nombre));
        this.cbaCodigoPostalBienUrbano = new ComboBoxAdapter(items, piu.getJcmbCodPostal(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_POSTAL.nombre));
        this.cbaMunicipioBienUrbano = new ComboBoxAdapter(items, piu.getJcmbMunicipio(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_MUNICIPIO.nombre));

        // createStringConverter lets the text field read and write a String while the model
        // property keeps its own type. The conversion uses the decimal format in both directions.
        Bindings.bind(piu.getJtxfSuperficie(), ConverterFactory.createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.SUPERFICIE.nombre), format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfReferenciaCatastral(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
        // The total declared value and the declared value of the acquired part live in
        // modeloDatosBien. Price and reference values live in modeloDatosBienUrbano.
        Bindings.bind(piu.getJtxfValorTotalDeclaradoBien(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre), format),
            commitOnFocusLost);
        Bindings.bind(piu.getJtxfValorDeclaradoParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPrecio(), ConverterFactory.createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PRECIO.nombre), format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPrecioDeLaParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfValorDeReferencia(), ConverterFactory
            .createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre), format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfValorDeReferenciaDeLaParteAdquirida(), ConverterFactory.createStringConverter(
            this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre), format), commitOnFocusLost);
    }

    protected void mapearObjetosAlSubpanelBienInmuebleRustico(boolean commitOnFocusLost) throws ModeloComunException
    {
        Format format = new FormateadorDecimal(12, 2);

        PanelBienInmuebleRustico pir = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico();

        // The rustic panel binds the same modeloDatosBien properties as the urban panel. Both
        // panels therefore edit one shared description, type and declared values.
        Bindings.bind(pir.getJtxfDescNaturaleza(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre), commitOnFocusLost);

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        // The province and municipality combos below reuse this placeholder array.
        this.cbaTipoBienRustico = new ComboBoxAdapter(items, pir.getJcmbTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.TIPO_BIEN.nombre));

        Bindings.bind(pir.getJtxfDescTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_TIPO_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(pir.getJtxfDescripcionBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(pir.getJtxfPoligono(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.POLIGONO.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfParcela(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.PARCELA.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfParaje(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.PARAJE.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfPais(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.DESC_PAIS.nombre), commitOnFocusLost);
        // The property name for this combo is taken from DatosBienUrbano.Campos but read from
        // modeloDatosBienRustico.
        this.cbaProvinciaBienRustico = new ComboBoxAdapter(items, pir.getJcmbProvincia(), this.modeloDatosBienRustico.getModel(DatosBienUrbano.Campos.COD_PROVINCIA.nombre));
        this.cbaMunicipioBienRustico = new ComboBoxAdapter(items, pir.getJcmbMunicipio(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.COD_MUNICIPIO.nombre));

        // Area, prices and reference values are bound through the string converter and the shared
        // decimal format. Polygon, parcel and cadastral reference are bound as plain text.
        Bindings.bind(pir.getJtxfSuperficie(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.SUPERFICIE.nombre), format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfReferenciaCatastral(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorTotalDeclaradoBien(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre), format),
            commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorDeclaradoParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfPrecio(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.PRECIO.nombre), format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfPrecioDeLaParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(
            DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre), format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorDeReferencia(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.VALOR_REFERENCIA.nombre), format),
            commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorDeReferenciaDeLaParteAdquirida(), ConverterFactory.createStringConverter(
            this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre), format), commitOnFocusLost);

    }

    /**
     * Movable property has no address or cadastral data. Only the fields held in modeloDatosBien
     * are bound, with the declared values formatted like those in the property panels.
     */
    protected void mapearObjetosAlSubpanelBienBienesMuebles(boolean commitOnFocusLost) throws ModeloComunException
    {
        Format format = new FormateadorDecimal(12, 2);

        PanelBienBienesMuebles pbm = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles();

        Bindings.bind(pbm.getJtxfDescNaturaleza(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre), commitOnFocusLost);

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaTipoBienMueble = new ComboBoxAdapter(items, pbm.getJcmbTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.TIPO_BIEN.nombre));

        Bindings.bind(pbm.getJtxfDescTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_TIPO_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(pbm.getJtxfDescripcionBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);
        Bindings.bind(pbm.getJtxfValorTotalDeclaradoBien(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre), format),
            commitOnFocusLost);
        Bindings.bind(pbm.getJtxfValorDeclaradoParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
    }

}
