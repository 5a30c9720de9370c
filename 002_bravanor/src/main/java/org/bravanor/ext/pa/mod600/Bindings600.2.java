package org.bravanor.ext.pa.mod600;

import java.awt.Component;
import java.util.HashMap;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativos;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativosMultiinterviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelSujetoPasivoActuaciones;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelTotalPorcentajeParticipacion;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Binds the Swing fields of the 600 form to keys of the form "NN:field name" and sets each text
 * field's document at the same time. The map keeps the live components, so later lookups by key
 * reach the fields on screen.
 */
public class Bindings600 {

    /** Atributo que almacena los diferentes componentes de la vista indexados por su clave. */
    HashMap<String, Component> componentes = null;
    
    /** Atributo que hace referencia a la ventana principal de la aplicación. */
    public JFrameModelo600 jframe = null;
    
    /**
     * Prepara los componentes individualmente del panel Sujeto pasivo actuaciones.
     */
    protected void prepararComponentesAlSubpanelSujetoPasivoActuaciones()
    {
        // The getter chain throws NullPointerException if jframe or any nested panel is not built
        // yet. So this must run after the frame and its panels exist, and after componentes has
        // been assigned, since both fields start as null.
        PanelSujetoPasivoActuaciones pspa = jframe.getPanelSujetoPasivo()
                .getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
                .getPanelSujetoPasivoActuaciones();

        // setDocument swaps the field's model. Text and listeners held by the old document do not
        // carry over, so listeners must be attached after this step.
        pspa.getJtxfJustificanteComplementaria().setDocument(new TamMaximo(
                ActuacionesSujetoPasivo.Campos.
                        JUSTIFICANTE_COMPLEMENTARIA.tamano,
                true, ActuacionesSujetoPasivo.Campos.
                JUSTIFICANTE_COMPLEMENTARIA.formato));
        // Every key in this panel starts with "01:". HashMap.put replaces an earlier entry with
        // the same key, so the prefix keeps fields that share a name apart across panels.
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                JUSTIFICANTE_COMPLEMENTARIA.nombre, 
                pspa.getJtxfJustificanteComplementaria());
        
        pspa.getJtxfFechaComplementaria().setDocument(new TamMaximo(
                ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.tamano,
                true,
                ActuacionesSujetoPasivo.
                Campos.FECHA_COMPLEMENTARIA.formato));
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                FECHA_COMPLEMENTARIA.nombre, pspa.getJtxfFechaComplementaria());

        // The arguments match those used for the percentage fields except the second one.
        pspa.getJtxfCuotaIngresada().setDocument(new DocumentoNumerico(
                false, 12, 2, false));
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                CUOTA_INGRESADA_COMPLEMENTARIA.nombre, 
                pspa.getJtxfCuotaIngresada());
        
        // Combo boxes are only registered. No document or length limit is set for them here.
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                FORMA_PAGO_ACTUACIONES.nombre, pspa.getJcmbFormaPago());

        // The IBAN is entered across six fields. Each one takes its length and format from its own
        // group in Iban.Campos, and each is registered under that group's name.
        pspa.getJtxfIbanIngreso01().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.
                CODIGO_IBAN_GRUPO_1.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre, 
                pspa.getJtxfIbanIngreso01());

        pspa.getJtxfIbanIngreso02().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_2.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre, 
                pspa.getJtxfIbanIngreso02());

        pspa.getJtxfIbanIngreso03().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_3.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre, 
                pspa.getJtxfIbanIngreso03());

        pspa.getJtxfIbanIngreso04().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_4.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre, 
                pspa.getJtxfIbanIngreso04());

        pspa.getJtxfIbanIngreso05().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.
                CODIGO_IBAN_GRUPO_5.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre, 
                pspa.getJtxfIbanIngreso05());

        pspa.getJtxfIbanIngreso06().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_6.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre, 
                pspa.getJtxfIbanIngreso06());
    }

    /**
     * Prepara los componentes individualmente del panel Representante.
     */
    protected void prepararComponentesAlPanelRepresentante()
    {
        // Representative fields go under "02:". NIF, NOMBRE and the address fields reuse the same
        // field names as the "03:" transmitter block, so the prefix is what keeps the two sets of
        // keys distinct.
        PanelDatosIdentificativos pr = 
                jframe.getPanelRepresentante().getPanelDatosRepresentante();

        pr.getJtxfNif().setDocument(new TamMaximo(
                DatosPersonales.Campos.NIF.tamano, true,
                DatosPersonales.Campos.NIF.formato));
        componentes.put("02:" + DatosPersonales.Campos.NIF.nombre, 
                pr.getJtxfNif());
        // The length comes from NOMBRE_LONGITUD_LARGA, while the format and the map key come from
        // NOMBRE. Changing one constant does not change the others.
        pr.getJtxfNombre().setDocument(new TamMaximo(
                DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true,
                DatosPersonales.Campos.NOMBRE.formato));
        componentes.put("02:" + DatosPersonales.Campos.NOMBRE.nombre, 
                pr.getJtxfNombre());
        
        // The street type, country, province, municipality and postal code are combo boxes and are
        // registered without a document.
        componentes.put("02:" + Direccion.Campos.COD_SIGLA.nombre, 
                pr.getJcmbTipoVia());
        pr.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.
                NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
        componentes.put("02:" + Direccion.Campos.NOMBRE_VIA.nombre, 
                pr.getJtxfNombreVia());
        pr.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.
                tamano, true, Direccion.Campos.NUMERO.formato));
        componentes.put("02:" + Direccion.Campos.NUMERO.nombre, 
                pr.getJtxfNumero());
        pr.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.
                ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
        componentes.put("02:" + Direccion.Campos.ESCALERA.nombre, 
                pr.getJtxfEscalera());
        pr.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.
                tamano, true, Direccion.Campos.PISO.formato));
        componentes.put("02:" + Direccion.Campos.PISO.nombre, pr.getJtxfPiso());
        pr.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.
                tamano, true, Direccion.Campos.PUERTA.formato));
        componentes.put("02:" + Direccion.Campos.PUERTA.nombre, 
                pr.getJtxfPuerta());
        
        componentes.put("02:" + Direccion.Campos.COD_PAIS.nombre, 
                pr.getJcmbPais());
        componentes.put("02:" + Direccion.Campos.COD_PROVINCIA.nombre, 
                pr.getJcmbProvincia());
        componentes.put("02:" + Direccion.Campos.COD_MUNICIPIO.nombre, 
                pr.getJcmbMunicipio());
        
        // The foreign municipality is a free text field, unlike the municipality combo box
        // registered just above it.
        pr.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.
                Campos.MUNICIPIO_EXTRANJERO.tamano, true, 
                Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
        componentes.put("02:" + Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, 
                pr.getJtxfMunicipioExtranjero());

        componentes.put("02:" + Direccion.Campos.COD_POSTAL.nombre, 
                pr.getJcmbCodPostal());
        pr.getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.
                TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
        componentes.put("02:" + Direccion.Campos.TELEFONO.nombre, 
                pr.getJtxfTelefono());
        pr.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.
                EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
        componentes.put("02:" + Direccion.Campos.EMAIL.nombre, 
                pr.getJtxfEmail());
    }

    /**
     * Prepara los componentes individualmente del panel Transmitente.
     */
    protected void prepararComponentesAlPanelTransmitente()
    {
        // The participation total lives in a separate panel from the transmitter edit subpanel,
        // but both register under the same "03:" prefix.
        PanelTotalPorcentajeParticipacion ptpp = jframe
                .getPanelTransmitente().
                getPanelTotalPorcentajeParticipacion();

        // The subpanel fields are bound before the total field. Both steps write into the same
        // "03:" group of the map.
        prepararComponentesAlSubpanelTransmitente();

        // This uses the same numeric document arguments as the per-transmitter percentage on line
        // 193.
        ptpp.getJtxfTotalPorcentajeParticipacion().setDocument(
                new DocumentoNumerico(false, 3, 2, false));
        componentes.put("03:" + Declaracion.Campos.
                TOTAL_PORCENTAJE_PARTICIPACION_TRANSMITENTE.nombre, ptpp.
                getJtxfTotalPorcentajeParticipacion());
    }

    /**
     * Prepara los componentes individualmente del subpanel Transmitente.
     */
    protected void prepararComponentesAlSubpanelTransmitente()
    {
        // This setup needs the same panel chain to exist as line 32 does. A missing panel throws
        // NullPointerException.
        PanelDatosIdentificativosMultiinterviniente pt = jframe
                .getPanelTransmitente().getPanelIntervinienteTransmitente()
                .getPanelEdicionEntidad()
                .getPanelDatosIdentificativosMultiinterviniente();

        pt.getJtxfPorcentajeParticipacion().setDocument(
                new DocumentoNumerico(false, 3, 2, false));
        componentes.put("03:" + DatosPersonales.Campos.
                PORCENTAJE_PARTICIPACION.nombre, 
                pt.getJtxfPorcentajeParticipacion());
        pt.getJtxfNif().setDocument(new TamMaximo(
                DatosPersonales.Campos.NIF.tamano, true, 
                DatosPersonales.Campos.NIF.formato));
        componentes.put("03:" + DatosPersonales.Campos.NIF.nombre, 
                pt.getJtxfNif());
        // As on line 112, the length comes from NOMBRE_LONGITUD_LARGA, and the format and key come
        // from NOMBRE.
        pt.getJtxfNombre().setDocument(new TamMaximo(
                DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, 
                true, DatosPersonales.Campos.NOMBRE.formato));
        componentes.put("03:" + DatosPersonales.Campos.NOMBRE.nombre, 
                pt.getJtxfNombre());
        // The birth date is a text field limited by TamMaximo, not a numeric document.
        pt.getJtxfFechaNacimiento().setDocument(new TamMaximo(
                DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, 
                true, 
                DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
        componentes.put("03:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, 
                pt.getJtxfFechaNacimiento());
        
        componentes.put("03:" + Direccion.Campos.COD_SIGLA.nombre, 
                pt.getJcmbTipoVia());
        pt.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.
                NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
        componentes.put("03:" + Direccion.Campos.NOMBRE_VIA.nombre, 
                pt.getJtxfNombreVia());
        pt.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.
                tamano, true, Direccion.Campos.NUMERO.formato));
        componentes.put("03:" + Direccion.Campos.NUMERO.nombre, 
                pt.getJtxfNumero());
        pt.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.
                ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
        componentes.put("03:" + Direccion.Campos.ESCALERA.nombre, 
                pt.getJtxfEscalera());
        pt.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.
                tamano, true, Direccion.Campos.PISO.formato));
        componentes.put("03:" + Direccion.Campos.PISO.nombre, pt.getJtxfPiso());
        pt.getJtxfPuerta().setDocument(new TamMaximo(
                Direccion.Campos.PUERTA.tamano, true, 
                Direccion.Campos.PUERTA.formato));
        componentes.put("03:" + Direccion.Campos.PUERTA.nombre, 
                pt.getJtxfPuerta());
        
        componentes.put("03:" + Direccion.Campos.COD_PAIS.nombre, 
                pt.getJcmbPais());
        componentes.put("03:" + Direccion.Campos.COD_PROVINCIA.nombre, 
                pt.getJcmbProvincia());
        componentes.put("03:" + Direccion.Campos.COD_MUNICIPIO.nombre, 
                pt.getJcmbMunicipio());
        
        pt.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(
                Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.
                Campos.MUNICIPIO_EXTRANJERO.formato));
        componentes.put("03:" + Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, 
                pt.getJtxfMunicipioExtranjero());

        componentes.put("03:" + Direccion.Campos.COD_POSTAL.nombre, 
                pt.getJcmbCodPostal());
        pt.getJtxfTelefono().setDocument(new TamMaximo(
                Direccion.Campos.TELEFONO.tamano, 
                true, Direccion.Campos.TELEFONO.formato));
        componentes.put("03:" + Direccion.Campos.TELEFONO.nombre, 
                pt.getJtxfTelefono());
        pt.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.
                EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
        componentes.put("03:" + Direccion.Campos.EMAIL.nombre, 
                pt.getJtxfEmail());
    }

    /**
     * Prepara los componentes individualmente del panel Operación.
     */
    protected void prepararComponentesAlPanelOperacion()
    {
        // Each subpanel has its own method, and they run in this fixed order.
        prepararComponentesAlSubpanelDatosOperacion();
        prepararComponentesAlSubpanelDatosTarifa();
        prepararComponentesAlSubpanelDatosDocumento();
        prepararComponentesAlSubpanelDatosObservaciones();
    }

}
