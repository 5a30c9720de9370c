package org.bravanor.ext.pa.mod600;

import java.awt.Component;
import java.util.HashMap;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienBienesMuebles;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelGarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelBienContinuada;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelTotalPrecioAdquisicion;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelTransmitenteContinuada;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Sets input limits on the text fields of the model 600 panels and records every field and combo
 * box in componentes, keyed by a two-digit section prefix, a colon and the field name taken from
 * the matching Campos constant. A key maps to one component, so a later registration under the
 * same key replaces the earlier one.
 */
public class Bindings600 {

    /**
     * Ventana del modelo 600 cuyos componentes se preparan.
     */
    public JFrameModelo600 jframe = null;
    /**
     * Starts as null and is never created here, so it and jframe must both be assigned before any
     * prepararComponentes method runs, or the first put or getter chain throws a
     * NullPointerException. Keys follow the pattern "05:" plus nombre, for example "05:" +
     * DatosBien.Campos.TIPO_BIEN.nombre.
     */
    HashMap<String,Component> componentes = null;

    /**
     * Applies the length and format limits of each DatosBien or DatosBienRustico field to its text
     * field, then registers the field under "05:". setDocument swaps the field's model, so the
     * field then shows what the new document holds rather than its earlier text. This method must
     * therefore run before any value is loaded into these fields.
     */
    protected void prepararComponentesAlSubpanelBienInmuebleRustico(){

        // The rustic and movable-goods panels both come from the same edition panel, which is why
        // they can share the "05:" keys for the generic bien fields.
        PanelBienInmuebleRustico pir = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico();

        /**
         * Jtextfield para datos de bienes
         */
        //jtxfDescNaturalezaBien
        pir.getJtxfDescNaturaleza()
            .setDocument(new TamMaximo(DatosBien.Campos.DESC_NATURALEZA_BIEN.tamano,true,DatosBien.Campos.DESC_NATURALEZA_BIEN.formato));
        // The generic bien keys used here ("05:" plus a DatosBien field name) are also used by
        // prepararComponentesAlSubpanelBienBienesMuebles. Whichever of the two methods runs later
        // keeps its own component under those keys.
        componentes.put("05:"+DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre,
                pir.getJtxfDescNaturaleza());

        //jcmbTipoBien
        componentes.put("05:"+DatosBien.Campos.TIPO_BIEN.nombre,
            pir.getJcmbTipoBien());
        
        //jtxfDescTipoBien
        pir.getJtxfDescTipoBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESC_TIPO_BIEN.tamano,true,DatosBien.Campos.DESC_TIPO_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESC_TIPO_BIEN.nombre,
                pir.getJtxfDescTipoBien());
        
        //jtxfDescripcionBien
        pir.getJtxfDescripcionBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESCRIPCION_BIEN.tamano,true,DatosBien.Campos.DESCRIPCION_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESCRIPCION_BIEN.nombre,
                pir.getJtxfDescripcionBien());
        
        /*
         * Jtextfield para bienes rusticos
         */
        //jtxfPoligono
        pir.getJtxfPoligono()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.POLIGONO.tamano,true,DatosBienRustico.Campos.POLIGONO.formato));
        componentes.put("05:"+DatosBienRustico.Campos.POLIGONO.nombre,
            pir.getJtxfPoligono());

        //jtxfParcela
        pir.getJtxfParcela()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.PARCELA.tamano,true,DatosBienRustico.Campos.PARCELA.formato));
        componentes.put("05:"+DatosBienRustico.Campos.PARCELA.nombre,
            pir.getJtxfParcela());

        //jtxfParaje
        pir.getJtxfParaje()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.PARAJE.tamano,true,DatosBienRustico.Campos.PARAJE.formato));
        componentes.put("05:"+DatosBienRustico.Campos.PARAJE.nombre,
            pir.getJtxfParaje());

        //jtxfPais
        pir.getJtxfPais()
            .setDocument(
                new TamMaximo(DatosBienRustico.Campos.DESC_PAIS.tamano,true,DatosBienRustico.Campos.DESC_PAIS.formato));
        componentes.put("05:"+DatosBienRustico.Campos.DESC_PAIS.nombre,
                pir.getJtxfPais());
        
        //jcmbProvincia
        componentes.put("05:"+DatosBienRustico.Campos.COD_PROVINCIA.nombre, pir.getJcmbProvincia());

        //jcmbMunicipio
        componentes.put("05:"+DatosBienRustico.Campos.COD_MUNICIPIO.nombre, pir.getJcmbMunicipio());
        
        //jtxfSuperficie
        pir.getJtxfSuperficie().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.SUPERFICIE.nombre,
            pir.getJtxfSuperficie());

        //jtxfReferenciaCatastral
        pir.getJtxfReferenciaCatastral()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.REFERENCIA_CATASTRAL.tamano,true,DatosBienRustico.Campos.REFERENCIA_CATASTRAL.formato));
        componentes.put("05:"+DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre,
            pir.getJtxfReferenciaCatastral());

        //jtxfValorTotalDeclarado
        pir.getJtxfValorTotalDeclaradoBien().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,
            pir.getJtxfValorTotalDeclaradoBien());
        
        //jtxfValorDeclParteAdquirida
        pir.getJtxfValorDeclaradoParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,
            pir.getJtxfValorDeclaradoParteAdquirida());

        //jtxfPrecio
        pir.getJtxfPrecio().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.PRECIO.nombre,
                pir.getJtxfPrecio());
        
        //jtxfPrecioDeLaParteAdquirida
        pir.getJtxfPrecioDeLaParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
                pir.getJtxfPrecioDeLaParteAdquirida());

        //jtxfValorDeReferencia
        pir.getJtxfValorDeReferencia().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
                pir.getJtxfValorDeReferencia());
        
        //jtxValorDeReferenciaDeLaParteAdquirida
        pir.getJtxfValorDeReferenciaDeLaParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
                pir.getJtxfValorDeReferenciaDeLaParteAdquirida());
    }
    
    /**
     * Covers only the generic bien fields and the two declared values. It has no rustic-only
     * fields, so no "05:" + DatosBienRustico key is set here.
     */
    protected void prepararComponentesAlSubpanelBienBienesMuebles(){

        PanelBienBienesMuebles pbm = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles();

        /**
         * Jtextfield para datos de bienes
         */
        //jtxfDescNaturalezaBien
        pbm.getJtxfDescNaturaleza()
            .setDocument(new TamMaximo(DatosBien.Campos.DESC_NATURALEZA_BIEN.tamano,true,DatosBien.Campos.DESC_NATURALEZA_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre,
                pbm.getJtxfDescNaturaleza());

        //jcmbTipoBien
        componentes.put("05:"+DatosBien.Campos.TIPO_BIEN.nombre,
            pbm.getJcmbTipoBien());
        
        //jtxfDescTipoBien
        pbm.getJtxfDescTipoBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESC_TIPO_BIEN.tamano,true,DatosBien.Campos.DESC_TIPO_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESC_TIPO_BIEN.nombre,
                pbm.getJtxfDescTipoBien());
        
        //jtxfDescripcionBien
        pbm.getJtxfDescripcionBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESCRIPCION_BIEN.tamano,true,DatosBien.Campos.DESCRIPCION_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESCRIPCION_BIEN.nombre,
                pbm.getJtxfDescripcionBien());

        //jtxfValorTotalDeclarado
        pbm.getJtxfValorTotalDeclaradoBien().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,
            pbm.getJtxfValorTotalDeclaradoBien());
        
        //jtxfValorDeclParteAdquirida
        pbm.getJtxfValorDeclaradoParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,
            pbm.getJtxfValorDeclaradoParteAdquirida());
    }
    
     /**
      * Uses the "04:" prefix even though the panel sits in the same edition panel as the "05:"
      * bien subpanels. The prefix follows the field's section, not where the panel is placed.
      */
     protected void prepararComponentesAlSubpanelGarantiaHipotecaria(){

        PanelGarantiaHipotecaria pgh = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelGarantiaHipotecaria();

        /**
         * Jtextfield para datos de la garantia hipotecaria
         */
        //Principal
        pgh.getJtxfPrincipal().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.PRINCIPAL.nombre,
                pgh.getJtxfPrincipal());
        //intereses
        pgh.getJtxfIntereses().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.INTERESES.nombre,
                pgh.getJtxfIntereses());

        //costas
        pgh.getJtxfCostas().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.COSTAS.nombre,
                pgh.getJtxfCostas());

        //otros
        pgh.getJtxfOtros().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.OTROS.nombre,
                pgh.getJtxfOtros());
    }
    
    /**
     * Sets up the bien, transmitter and total-price subpanels of the continued operation. All of
     * their keys use the "06:" prefix.
     */
    protected void prepararComponentesAlPanelOperacionContinuada(){
        prepararComponentesAlSubpanelBienOperacionContinuada();
        prepararComponentesAlSubpanelTransmitenteOperacionContinuada();
        prepararComponentesAlSubpanelTotalPrecioAdquisicion();
    }
    
    protected void prepararComponentesAlSubpanelBienOperacionContinuada(){
        PanelBienContinuada pboc = jframe.getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada();

         /**
         * Jtextfield para datos del bien de la operacion continuada
         */
        //jtxtNumeroOrdenLibroRegistro
        pboc.getJtxfNumeroOrdenLibroRegistro()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.tamano,true,DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, pboc.getJtxfNumeroOrdenLibroRegistro());
       
        //jtxtFechaLibroRegistro        
        pboc.getJtxfFechaLibroRegistro()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.tamano,true,DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, pboc.getJtxfFechaLibroRegistro());
        //jtxtDescripcionBienContinuada_1
        pboc.getJtxfDescripcionBienContinuada1()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.nombre,pboc.getJtxfDescripcionBienContinuada1());
        
        //jtxtDescripcionBienContinuada_2
        pboc.getJtxfDescripcionBienContinuada2()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.nombre,pboc.getJtxfDescripcionBienContinuada2());
        
        //jtxtDescripcionBienContinuada_3
        pboc.getJtxfDescripcionBienContinuada3()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.nombre,pboc.getJtxfDescripcionBienContinuada3());
        
        //jtxtDescripcionBienContinuada_4
        pboc.getJtxfDescripcionBienContinuada4()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.nombre,pboc.getJtxfDescripcionBienContinuada4());
        
        //jtxtPrecioAdquisicion
        pboc.getJtxfPrecioAdquisicion().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("06:"
                + DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre,pboc.getJtxfPrecioAdquisicion());
    }
    
    protected void prepararComponentesAlSubpanelTransmitenteOperacionContinuada(){
        // The transmitter panel is reached through the continued-operation bien panel's own
        // transmitter list. It sits one edition-panel level deeper than the bien fields.
        PanelTransmitenteContinuada ptoc = jframe.getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().getPanelTransmitenteOperacionContinuada().getPanelEdicionEntidad().getPanelTransmitenteContinuada();
        /**
         * Jtextfield y ComboBox para datos del transmitente
         */
        // Pasaporte
        ptoc.getJtxfPasaporte().setDocument(
                new TamMaximo(DatosPersonales.Campos.PASAPORTE.tamano, true,
                        DatosPersonales.Campos.PASAPORTE.formato));
        componentes.put("06:"
                + DatosPersonales.Campos.PASAPORTE.nombre, ptoc.getJtxfPasaporte());
        // Nombre
        ptoc.getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano,
                true, DatosPersonales.Campos.NOMBRE.formato));
        componentes.put("06:" + DatosPersonales.Campos.NOMBRE.nombre,
                ptoc.getJtxfNombre());

        // cmbBoxTipoVia
        componentes.put("06:" + Direccion.Campos.COD_SIGLA.nombre, ptoc.getJcmbTipoVia());

        // Direccion | Nombre via
        ptoc.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true,
                Direccion.Campos.NOMBRE_VIA.formato));
        componentes.put("06:" + Direccion.Campos.NOMBRE_VIA.nombre,
                ptoc.getJtxfNombreVia());

        // Direccion | Numero
        ptoc.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true,
                Direccion.Campos.NUMERO.formato));
        componentes.put("06:" + Direccion.Campos.NUMERO.nombre,
                ptoc.getJtxfNumero());

        // Direccion | Escalera
        ptoc.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true,
                Direccion.Campos.ESCALERA.formato));
        componentes.put("06:" + Direccion.Campos.ESCALERA.nombre,
                ptoc.getJtxfEscalera());

        // Direccion | Piso
        ptoc.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true,
                Direccion.Campos.PISO.formato));
        componentes.put("06:" + Direccion.Campos.PISO.nombre,
                ptoc.getJtxfPiso());

        // Direccion | Puerta
        ptoc.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true,
                Direccion.Campos.PUERTA.formato));
        componentes.put("06:" + Direccion.Campos.PUERTA.nombre,
                ptoc.getJtxfPuerta());

        // cmbBoxPais
        componentes.put("06:"+Direccion.Campos.COD_PAIS.nombre, ptoc.getJcmbPais());

        // cmbBoxProvincia
        componentes.put("06:" + Direccion.Campos.COD_PROVINCIA.nombre,
                ptoc.getJcmbProvincia());

        // cmbBoxMunicipio
        componentes.put("06:" + Direccion.Campos.COD_MUNICIPIO.nombre,
                ptoc.getJcmbMunicipio());

        // Direccion | Municipio extranjero
        ptoc.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true,
                Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
        // This is the same Direccion class as the import, so the key follows the same "06:" +
        // Direccion.Campos pattern as the other address fields.
        componentes.put("06:"
                + org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre,
                ptoc.getJtxfMunicipioExtranjero());

        // cmbBoxCodPostal
        componentes.put("06:" + Direccion.Campos.COD_POSTAL.nombre,
                ptoc.getJcmbCodPostal());

        // Direccion | Telefono
        ptoc.getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true,
                Direccion.Campos.TELEFONO.formato));
        componentes.put("06:" + Direccion.Campos.TELEFONO.nombre,
                ptoc.getJtxfTelefono());

        // Direccion | Email
        ptoc.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true,
                Direccion.Campos.EMAIL.formato));
        componentes.put("06:" + Direccion.Campos.EMAIL.nombre,
                ptoc.getJtxfEmail());
    }
    
    /**
     * The total price is a Declaracion field but is registered under "06:", together with the
     * continued-operation fields whose panel holds it.
     */
    protected void prepararComponentesAlSubpanelTotalPrecioAdquisicion(){
        PanelTotalPrecioAdquisicion ptpa = jframe.getPanelOperacionContinuada().getPanelTotalPrecioAdquisicion();
        
        //jtxtTotalPrecioAdquisicion
        ptpa.getJtxfTotalPrecioAdquisicion().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("06:"
                + Declaracion.Campos.TOTAL_PRECIO_ADQUISICION.nombre,ptpa.getJtxfTotalPrecioAdquisicion());
    }

    /**
     * Prepares the self-assessment subpanels in this fixed order, one method per subpanel.
     */
    protected void prepararComponentesAlPanelAutoliquidacion() {
        prepararComponentesAlSubpanelAutoliquidacionComplementaria();
        prepararComponentesAlSubpanelAutoliquidacionFueraPlazo();
        prepararComponentesAlSubpanelDatosFechaDevengo();
        prepararComponentesAlSubpanelMarcoAutoliquidacion();
        prepararComponentesAlSubpanelResultadoIngreso();
    }
}
