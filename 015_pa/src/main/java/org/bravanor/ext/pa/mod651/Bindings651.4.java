package org.bravanor.ext.pa.mod651;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.io.FileNotFoundException;
import java.text.Format;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.mod651.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod651.vista.paneles.donante.PanelDonante;
import org.bravanor.ext.pa.mod651.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;

/**
 * Binds the presentation models to the form fields of the 651 form: it wires
 * the taxpayer, the representative, the donor and the settlement panels to
 * their models.
 */
public class Bindings651 {

    /**
     * Must be assigned before mapearObjetosAlFormulario runs. The mapping calls it for every combo
     * list and would throw NullPointerException while it is still null.
     */
    private ModuloPA651Impl moduloPA651Impl = null;

    /**
     * All presentation models start null and must be set before mapping. Each one is read without
     * a null check.
     */
    private PresentationModel<Declaracion> modeloDeclaracion = null;
    private PresentationModel<DatosDocumento> modeloDatosDocumento = null;

    private PresentationModel<DatosPersonales> modeloDatosContribuyente = null;
    private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
    private PresentationModel<DatosPersonales> modeloDatosDonante = null;
    
    private PresentationModel<Direccion> modeloDireccionContribuyente = null;
    private PresentationModel<Direccion> modeloDireccionRepresentante = null;
    private PresentationModel<Direccion> modeloDireccionDonante = null;

    private PresentationModel<Contribuyente> modeloContribuyente = null;
    private PresentationModel<Contribuyente> modeloDonante = null;

    private PresentationModel<DatosLiquidacion651> modeloDatosLiquidacion = null;
    private PresentationModel<Iban> modeloIbanLiquidacion = null;

    /**
     * Public so that other code can replace the contents of these combos after mapping. These are
     * the combos created with only a placeholder entry.
     */
    public ComboBoxAdapter cbaMunicipioContribuyente = null;
    public ComboBoxAdapter cbaMunicipioNotario = null;
	public ComboBoxAdapter cbaNotarios = null;
	public ComboBoxAdapter cbaMunicipioRepresentante = null;
    public ComboBoxAdapter cbaMunicipioDonante = null;
    
    public ComboBoxAdapter cbaCodigoPostalContribuyente = null;
    public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
    public ComboBoxAdapter cbaCodigoPostalDonante = null;

    /**
     * Starts with a single blank entry. It is private, so only this class can change its list
     * later.
     */
    private ComboBoxAdapter cbaFormasPago = null;

    /**
     * Mapeando los elementos de Jxtextfield, JComboBox, JCheck... a surrogate (PresentationModel)
     * @param jframe Frame a mapear
     */
    @SuppressWarnings("unchecked")
    protected void mapearObjetosAlFormulario(JFrameModelo651 jframe) throws FileNotFoundException, ModeloComunException {
        // Passed to every text binding that takes it, so a typed value reaches the model only when
        // the field loses focus, not on each keystroke. Bindings that leave it out (EJERCICIO and
        // the second FECHA_DEVENGO field) commit on every keystroke.
        boolean commitOnFocusLost = true;

        // One formatter instance serves every amount converter below, so all amount fields parse
        // and display with the same pattern.
        Format format = new FormateadorDecimal(12,2);
        
// Mapeando panel contribuyente*****************************************************************
        PanelContribuyente pc = jframe.getPanelContribuyente(); // alias para panel superior a mapear

        // Codes for the combo lists are read through moduloPA651Impl by name, and the selected
        // code is written into the bound model property.
        new ComboBoxAdapter(moduloPA651Impl.leerItems("AdministracionesSucesiones"), pc.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(), modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));

        // No commitOnFocusLost argument here, so the year is written to the model on every
        // keystroke.
        Bindings.bind(pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio(), modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre));

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNif(), modeloDatosContribuyente.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNombre(), modeloDatosContribuyente.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

        // Each panel reads its own street-type list, so the taxpayer, representative and donor
        // combos never share one item list.
        new ComboBoxAdapter(moduloPA651Impl.leerItems("Siglas"), pc.getPanelDatosContribuyente().getJcmbTipoVia(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNombreVia(), modeloDireccionContribuyente.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNumero(), modeloDireccionContribuyente.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfEscalera(), modeloDireccionContribuyente.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPiso(), modeloDireccionContribuyente.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPuerta(), modeloDireccionContribuyente.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pc.getPanelDatosContribuyente().getJcmbPais(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_PAIS.nombre));

        new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pc.getPanelDatosContribuyente().getJcmbProvincia(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        // Starts with a single blank entry (null code, empty text) and is kept in a public field
        // so code outside this method can reach the adapter later. Combos whose adapter is not
        // stored cannot be reached again after this method returns.
        cbaCodigoPostalContribuyente = new ComboBoxAdapter(items, pc.getPanelDatosContribuyente().getJcmbCodPostal(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_POSTAL.nombre));

        // Built on the same one-element items array as the postal-code adapter just above.
        cbaMunicipioContribuyente = new ComboBoxAdapter(items, pc.getPanelDatosContribuyente().getJcmbMunicipio(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfMunicipioExtranjero(), modeloDireccionContribuyente.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfCodigoZip(), modeloDireccionContribuyente.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfTelefono(), modeloDireccionContribuyente.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfFax(), modeloDireccionContribuyente.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfEmail(), modeloDireccionContribuyente.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfFechaNacimiento(), modeloDatosContribuyente.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), commitOnFocusLost);

        // FECHA_DEVENGO is a Contribuyente property, not a DatosPersonales one, so it binds to
        // modeloContribuyente even though the field sits in the personal-data panel.
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfFechaDevengo(), modeloContribuyente.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre), commitOnFocusLost);
        new ComboBoxAdapter(moduloPA651Impl.leerItemsParentesco("Parentesco651"), pc.getPanelDatosContribuyente().getJcmbParentesco(), modeloContribuyente.getModel(Contribuyente.Campos.PARENTESCO.nombre));
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfGrupo(), modeloContribuyente.getModel(Contribuyente.Campos.GRUPO_PARENTESCO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfTramo(), modeloContribuyente.getModel(Contribuyente.Campos.TRAMO.nombre), commitOnFocusLost);
        // Amounts go through a string converter with the shared format. Plain text bindings such
        // as group, band and disability grade hand the text to the model without one.
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPatrimonioPreexistente(), ConverterFactory.createStringConverter(modeloContribuyente.getModel(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre), format), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfMinusvalia(), modeloContribuyente.getModel(Contribuyente.Campos.GRADO_MINUSVALIA.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.leerItems("TipoDocumento"), pc.getPanelDatosDocumento().getJcmbTipo(), modeloDatosDocumento.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfAutoridad(), modeloDatosDocumento.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfProtocolo(), modeloDatosDocumento.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfReferencia(), modeloDatosDocumento.getModel(DatosDocumento.Campos.REFERENCIA.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfFechaDocumento(), modeloDatosDocumento.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre), commitOnFocusLost);
        // The notary-document province is read with leerItems, while the address provinces use
        // obtenerListaProvincias. These two lists come from different calls.
        new ComboBoxAdapter(moduloPA651Impl.leerItems("Provincias"), pc.getPanelDatosDocumento().getJcmbProvincia(), modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));

        items[0] = new Item(null, "");
        // Kept in a public field so its list can be reached after mapping.
        cbaMunicipioNotario = new ComboBoxAdapter(items, pc.getPanelDatosDocumento().getJcmbMunicipio(), modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_MUNICIPIO.nombre));

        items[0] = new Item(null, "");
        cbaNotarios = new ComboBoxAdapter(moduloPA651Impl.getListaVacia(), pc.getPanelDatosDocumento().getJcmbNotario(), modeloDatosDocumento.getModel(DatosDocumento.Campos.CODIGO_NOTARIO.nombre));

// Mapeando panel representante*****************************************************************
        PanelRepresentante pr = jframe.getPanelRepresentante(); // alias para panel superior a mapear

        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNif(), modeloDatosRepresentante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNombre(), modeloDatosRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.leerItems("Siglas"), pr.getPanelDatosRepresentante().getJcmbTipoVia(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNombreVia(), modeloDireccionRepresentante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNumero(), modeloDireccionRepresentante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfEscalera(), modeloDireccionRepresentante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfPiso(), modeloDireccionRepresentante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfPuerta(), modeloDireccionRepresentante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pr.getPanelDatosRepresentante().getJcmbPais(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PAIS.nombre));
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pr.getPanelDatosRepresentante().getJcmbProvincia(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

        items[0] = new Item(null, "");
        // The representative's postal-code and municipality adapters start with the single blank
        // entry, like the taxpayer's.
        cbaCodigoPostalRepresentante = new ComboBoxAdapter(items, pr.getPanelDatosRepresentante().getJcmbCodPostal(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_POSTAL.nombre));

        // Shares the items array with the representative postal-code adapter above.
        cbaMunicipioRepresentante = new ComboBoxAdapter(items, pr.getPanelDatosRepresentante().getJcmbMunicipio(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero(), modeloDireccionRepresentante.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfCodigoZip(), modeloDireccionRepresentante.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);

        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfTelefono(), modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfFax(), modeloDireccionRepresentante.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfEmail(), modeloDireccionRepresentante.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

// Mapeando panel donante *****************************************************************
        PanelDonante pd = jframe.getPanelDonante(); // alias para panel superior a mapear
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNif(), modeloDatosDonante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNombre(), modeloDatosDonante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfFechaNacimiento(), modeloDatosDonante.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.leerItems("Siglas"), pd.getPanelDatosDonante().getJcmbTipoVia(), modeloDireccionDonante.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNombreVia(), modeloDireccionDonante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNumero(), modeloDireccionDonante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfEscalera(), modeloDireccionDonante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfPiso(), modeloDireccionDonante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfPuerta(), modeloDireccionDonante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pd.getPanelDatosDonante().getJcmbPais(), modeloDireccionDonante.getModel(Direccion.Campos.COD_PAIS.nombre));
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pd.getPanelDatosDonante().getJcmbProvincia(), modeloDireccionDonante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

        items[0] = new Item(null, "");
        // The donor's postal-code and municipality adapters follow the same blank-entry pattern
        // and are kept in public fields.
        cbaCodigoPostalDonante = new ComboBoxAdapter(items, pd.getPanelDatosDonante().getJcmbCodPostal(), modeloDireccionDonante.getModel(Direccion.Campos.COD_POSTAL.nombre));

        cbaMunicipioDonante = new ComboBoxAdapter(items, pd.getPanelDatosDonante().getJcmbMunicipio(), modeloDireccionDonante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(pd.getPanelDatosDonante().getJtxfMunicipioExtranjero(), modeloDireccionDonante.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfCodigoZip(), modeloDireccionDonante.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfTelefono(), modeloDireccionDonante.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfEmail(), modeloDireccionDonante.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

        // The donor's extra data lives in a Contribuyente model, so its property names come from
        // Contribuyente.Campos.
        new ComboBoxAdapter(moduloPA651Impl.leerItems("TipoMinusvalia"), pd.getPanelDatosDonante().getJcmbTipoMinusvalia(), modeloDonante.getModel(Contribuyente.Campos.TIPO_MINUSVALIA.nombre));

//Mapeando paneles bienes y cargas*****************************************************************
        mapearBienesAlFormulario(jframe, commitOnFocusLost);

        PanelLiquidacion pl = jframe.getPanelLiquidacion(); // alias para panel superior a mapear
        // Bound to the same FECHA_DEVENGO property as the date field in the taxpayer panel, so
        // both fields show one value. This binding has no commitOnFocusLost argument, so it writes
        // on every keystroke. The other field writes only when it loses focus.
        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJtxfFechaDevengo(), modeloContribuyente.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre));

        // Check boxes bind directly to boolean properties. They take no commit flag because a
        // toggle writes at once.
        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJchkNoSujeto(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.NO_SUJETO.nombre));

        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJchkPrescrito(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.PRESCRITO.nombre));
        // The settlement model is a DatosLiquidacion651, so it answers to the shared
        // DatosLiquidacion property names used around it and to this 651-only property.
        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJchkDonacionSometidaCondicionSuspensiva(), modeloDatosLiquidacion.getModel(DatosLiquidacion651.Campos.DONACION_SOMETIDA_CONDICION_SUSPENSIVA.nombre));

        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJchkComplementaria(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.LIQUIDACION_COMPLEMENTARIA.nombre));
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfJustificanteComplementaria(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre), commitOnFocusLost);
        // The paid amount of a complementary return is shown and parsed through the shared decimal
        // format.
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfCuotaComplementaria(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre), format), commitOnFocusLost);

        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJchkFueraPlazo(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FUERA_PLAZO.nombre));
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre), commitOnFocusLost);

        // Each settlement amount, including percentage, surcharge, late interest and total, is
        // converted through the same format as the other amounts.
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfCuotaAIngresar(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.APLICAR_RECARGO_REDUCIDO.nombre));
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfPorcentajeRecargo(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfRecargo(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.RECARGO.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfTotalAIngresar(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre), format), commitOnFocusLost);

        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre), format), commitOnFocusLost);

        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIngreso(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre), format), commitOnFocusLost);

        // A fresh array, so the payment-method combo does not share its initial list with the
        // address combos created earlier.
        items = new Item[1];
        items[0] = new Item(null, "");
        cbaFormasPago = new ComboBoxAdapter(items, pl.getPanelResultadoIngreso().getJcmbFormaPago(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FORMA_PAGO.nombre));

        // The IBAN is entered in six separate fields, each bound to its own group property. Any
        // change to the number of groups must change both the panel and Iban.
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso01(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso02(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso03(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso04(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso05(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso06(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);


    }
    
}
