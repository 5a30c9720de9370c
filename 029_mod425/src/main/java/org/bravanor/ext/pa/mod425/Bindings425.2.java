package org.bravanor.ext.pa.mod425;
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos.PanelDatosEstadisticos;
import org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelDatosIdentificativosContenido;
import org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas.PanelDatosCriterioCaja;
import org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneralCont;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelEdicionEpigrafes;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificadoDeducible;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificadoDevengadas;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificadoResultado;
import org.bravanor.ext.pa.mod425.vista.paneles.repep.PanelRegimenPequenoEmpresario;
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelEdicionRepresentantes;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultadoAutoliquidaciones;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultadoLiquidacionAnual;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

// Wires the form components of the model 425 to their field documents and registers
// them by key, covering the identification, statistics, representatives, general,
// simplified and result panels.
public class Bindings425 extends BindingsComun {

    /**
     * Fills the component registry for the whole form and attaches input documents to the text
     * fields. Every key is a page code, a colon and the nombre of a field descriptor, for example
     * "0110:" + NIF.nombre. The page prefix is what lets one descriptor, such as DatosPersonales
     * NIF or NOMBRE, be bound on several pages without the keys colliding. The method needs the
     * frame and every panel already built. Each getter chain is dereferenced with no null check,
     * so a missing panel throws and leaves the registry only partly filled.
     */
    @Override
    public void prepararComponentesFormulario() {
        /*  PÁGINA 0100  */
        PanelDatosIdentificativosContenido pdi = this.getJFrame()
		        .getPanelDatosIdentificativosContenido();
        // The two OpcionesTributarias flags on page 0100 are checkboxes. They are registered with
        // no document attached; only text fields get one in this method.
        getComponentes().put("0100:"
		        + OpcionesTributarias.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkRegistroDevolucionMensual());
        // This option is only a flag on page 0100. The operations that go with it are bound
        // separately, on page 0219 near the end of this method.
        getComponentes().put("0100:"
		        + OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkRegimenEspecialPequenoEmpresario());
        // SUSTITUTIVA and CONCURSO_ACREEDORES come from Declaracion, while the two entries above
        // come from OpcionesTributarias. The key carries only the page code and the nombre, so
        // nombres from different descriptor classes must stay distinct within one page.
        getComponentes().put("0100:" + Declaracion.Campos.SUSTITUTIVA.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkSustitutiva());
        getComponentes().put("0100:"
		        + Declaracion.Campos.CONCURSO_ACREEDORES.nombre,
		        pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                .getJchkSustitutivaConcursoAcreedores());
        // The document is set before the field is registered. The registry holds the component
        // object itself, so the document stays attached whichever of the two steps runs first.
        // Both the size and the format come from the descriptor, which keeps the field's limits
        // tied to the data definition. TamMaximo gets true as its second argument at every call in
        // this method.
        pdi.getPanelDatosDeclaracion()
		        .getPanelEjercicio()
		        .getJtxfJustificanteComplementariaSustitutiva()
		        .setDocument(
		                new TamMaximo(
		                        Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
		                        true,
		                        Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
        getComponentes()
		        .put("0100:"
		                        + Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
		                pdi.getPanelDatosDeclaracion().getPanelEjercicio()
		                        .getJtxfJustificanteComplementariaSustitutiva());
        // The common identification block is delegated to the inherited helper, with the same page
        // code the keys above use.
        preparaComponentesDatosIdentificativos("0100",
		        pdi.getPanelDatosIdentificativos());
        /*  PÁGINA 0215  */
        PanelDatosEstadisticos podt = this.getJFrame()
		        .getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos();
        // The three combos of the activity editor (clave, activity code, regime) are registered
        // with no document. Only the prorrata text fields that follow get one.
        getComponentes().put("0215:"
                        + DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
                        podt.getPanelEdicionOpeDatosEstadisticos().getJcmbClave());
        getComponentes().put(
                "0215:"
                        + DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
                podt.getPanelEdicionOpeDatosEstadisticos().getJcmbCodigoActividad());
        getComponentes().put(
                "0215:"
                        + DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
                podt.getPanelEdicionOpeDatosEstadisticos().getJcmbRegimen());
        // Prorrata
        podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataProvisional()
                .setDocument(
                        new TamMaximo(
                                DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.tamano,
                                true,
                                DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.formato));
        getComponentes()
                .put("0100:"
		                        + DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.nombre,
		                podt.getPanelEdicionOpeDatosEstadisticos()
		                        .getJtxfProrrataProvisional());
        podt.getPanelEdicionOpeDatosEstadisticos().getJtxfProrrataDefinitiva()
                .setDocument(
                        new TamMaximo(
                                DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.tamano,
                                true,
                                DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.formato));
        getComponentes()
                .put("0100:"
		                        + DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre,
		                podt.getPanelEdicionOpeDatosEstadisticos()
		                        .getJtxfProrrataDefinitiva());
        // These two fields come from DatosEstadisticos425, the descriptor class of this model. The
        // activity fields above come from the shared DatosEstadisticosActividad.
        getComponentes()
		        .put("0215:"
		                        + DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre,
		                podt.getPanelOtrasOperacionesDatosEstadisticos()
		                        .getJcmbOperacionesTercerasPersonas());
        getComponentes()
		        .put("0215:"
		                        + DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
		                podt.getPanelOtrasOperacionesDatosEstadisticos()
		                        .getJcmbRegimenCriterioCaja());
        // The joint-holder fields use the DatosPersonales NIF and NOMBRE descriptors. The same
        // descriptors are bound again on page 0110 for the representative. Only the page prefix
        // keeps the two pairs of keys apart.
        podt.getPanelDatosPersonalesConjunta()
                .getJtxfNif()
                .setDocument(
                        new TamMaximo(DatosPersonales.Campos.NIF.tamano,
                                true,
                                DatosPersonales.Campos.NIF.formato));
        getComponentes().put("0215:" + DatosPersonales.Campos.NIF.nombre,
                podt.getPanelDatosPersonalesConjunta().getJtxfNif());
        // The razón social field takes its size from DatosPersonales NOMBRE. Changing that
        // descriptor therefore also changes the representative's name field on page 0110.
        podt.getPanelDatosPersonalesConjunta()
                .getJtxfRazonSocial()
                .setDocument(
                        new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano,
                                true,
                                DatosPersonales.Campos.NOMBRE.formato));
        // The key takes NOMBRE's nombre even though the component is the razón social field. Code
        // that reads the registry must look for it under NOMBRE.
        getComponentes().put(
                "0215:" + DatosPersonales.Campos.NOMBRE.nombre,
                podt.getPanelDatosPersonalesConjunta().getJtxfRazonSocial());
        /*  PÁGINA 0110  */
        getComponentes().put(
                "0110:" + Representante.Campos.TIPO_REPRESENTACION.nombre,
                getJFrame().getPanelRepresentantes().getJcmbTipoPersona());
        // Lugar de firma belongs to Declaracion, but the field sits on the representatives panel.
        // It is therefore keyed under 0110, not 0100.
        getJFrame()
                .getPanelRepresentantes()
                .getJtxfLugarFirma()
                .setDocument(
                        new TamMaximo(Declaracion.Campos.LUGAR_FIRMA.tamano,
                                true,
                                Declaracion.Campos.LUGAR_FIRMA.formato));
        getComponentes().put("0110:" + Declaracion.Campos.LUGAR_FIRMA.nombre,
                getJFrame().getPanelRepresentantes().getJtxfLugarFirma());
        // All representative editing fields below hang off this sub-panel. The person-type combo
        // and the place of signature above belong to the outer representatives panel.
        PanelEdicionRepresentantes prep = this.getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes();
        prep.getPanelDatosPersonales().
             getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
                                                    DatosPersonales.Campos.NIF.formato));
        // This uses the same descriptor as the joint-holder NIF on page 0215, with the same size
        // and format, and is keyed under 0110.
        getComponentes().put("0110:" + DatosPersonales.Campos.NIF.nombre,
                            prep.getPanelDatosPersonales().getJtxfNif());
        prep.getPanelDatosPersonales().getJtxfNombre()
                                      .setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano, true,
                                                                 DatosPersonales.Campos.NOMBRE.formato));
        getComponentes()
                .put("0110:" + DatosPersonales.Campos.NOMBRE.nombre,
                               prep.getPanelDatosPersonales().getJtxfNombre());
        // Street type is a combo and is registered with no document. Each free-text address part
        // that follows gets a TamMaximo sized and formatted by its own Direccion descriptor.
        getComponentes().put("0110:" + Direccion.Campos.COD_SIGLA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbTipoVia());
        // The street name, number, staircase, floor, door, telephone and fax fields all follow the
        // same two-step pattern: set the document, then register under "0110:" plus the descriptor
        // nombre.
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfNombreVia()
                                                   .setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true,
                                                    Direccion.Campos.NOMBRE_VIA.formato));
        getComponentes().put("0110:" + Direccion.Campos.NOMBRE_VIA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfNombreVia());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfNumero()
                                                   .setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true,
                                                    Direccion.Campos.NUMERO.formato));
        getComponentes().put("0110:" + Direccion.Campos.NUMERO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfNumero());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfEscalera()
                                                   .setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true,
                                                    Direccion.Campos.ESCALERA.formato));
        getComponentes().put("0110:" + Direccion.Campos.ESCALERA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfEscalera());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfPiso()
                                                   .setDocument(new TamMaximo(Direccion.Campos.PISO.tamano,true,
                                                                Direccion.Campos.PISO.formato));
        getComponentes().put("0110:" + Direccion.Campos.PISO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfPiso());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfPuerta()
                                                   .setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true,
                                                                Direccion.Campos.PUERTA.formato));
        getComponentes().put("0110:" + Direccion.Campos.PUERTA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfPuerta());
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfTelefono()
                                                   .setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, 
                                                                              true, Direccion.Campos.TELEFONO.formato));
        getComponentes().put("0110:" + Direccion.Campos.TELEFONO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfTelefono());
        // Province, municipality and postal code are combos and get no document. This method binds
        // each one on its own and sets up no link between them.
        getComponentes().put("0110:" + Direccion.Campos.COD_PROVINCIA.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbProvincia());
        getComponentes().put("0110:" + Direccion.Campos.COD_MUNICIPIO.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbMunicipio());
        getComponentes().put("0110:" + Direccion.Campos.COD_POSTAL.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJcmbCodPostal());
        // Fax is bound after the combos. Only the key matters to the registry, so this order has
        // no effect on it.
        prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante()
                                                   .getJtxfFax().
                                                    setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true,
                                                                Direccion.Campos.FAX.formato));
        getComponentes().put("0110:" + Direccion.Campos.FAX.nombre,
                prep.getPanelRepresentantePersonasFisicas().getPanelDireccionRepresentante().getJtxfFax());
        // Notary and power-of-attorney date come from the legal-person sub-panel. They share the
        // "0110:" prefix with the natural-person address fields above, so Representante and
        // Direccion nombres must not coincide.
        prep.getPanelRepresentantePersonasJuridicas().getJtxfNotaria().setDocument(new TamMaximo(Representante.Campos.NOTARIA.tamano,
                                                                                                       true, 
                                                                                                       Representante.Campos.NOTARIA.formato));
        getComponentes().put("0110:" + Representante.Campos.NOTARIA.nombre,
                prep.getPanelRepresentantePersonasJuridicas().getJtxfNotaria());
        // The power-of-attorney date gets the same TamMaximo treatment as the plain text fields,
        // with the size and format taken from its Representante descriptor.
        prep.getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder()
                                                     .setDocument(new TamMaximo(Representante.Campos.FECHA_PODER.tamano,
                                                                                true, 
                                                                                Representante.Campos.FECHA_PODER.formato));
        getComponentes().put("0110:" + Representante.Campos.FECHA_PODER.nombre,
                prep.getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder());
        /*  PÁGINA 0200  */
        PanelRegimenGeneral prg = this.getJFrame().getPanelRegimenGeneral();
        // Regimen ordinario
        //   * Cuota 1
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase01()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // On page 0200 the getter suffixes count casillas in steps of three (Base01/Cuota03,
        // Base04/Cuota06, and so on). The descriptors count rows 01, 02, and so on. For example,
        // Base16 and Cuota18 map to row 06, and Base19 and Cuota21 open the used-goods block at
        // row 07. Every field on this page gets a DocumentoNumerico with 12 and 2 as its middle
        // arguments.
        getComponentes().put(
                "0200:"
                		+ Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre,
                		prg.getPanelCasillasRegimenOrdinario().getJtxfBase01());
        // Inside each regime row, the cuota field differs from its base only in the last
        // DocumentoNumerico argument: true for the cuota, false for the base. Keep that pairing
        // when rows are added.
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota03()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
		                + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre,
		                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota03());
        //   * Cuota 2
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase04()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Row 02 of the ordinary regime comes from Base04 and Cuota06. The getter number equals 3
        // × row − 2 for the base and 3 × row for the cuota.
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase04());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota06()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota06());
        //   * Cuota 3
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase07()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase07());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota09()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota09());
        //   * Cuota 4
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase10()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase10());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota12()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota12());
        //   * Cuota 5
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase13()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase13());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota15()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota15());
        //   * Cuota 6
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase16()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase16());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18());
        //   * Cuota 6 Bis
        prg.getPanelCasillasRegimenOrdinario().getJtxfBase16Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // The bis row reuses row 06's number with a Bis/_BIS suffix in both the getter and the
        // descriptor. It therefore sits between rows 06 and 07 without renumbering anything.
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfBase16Bis());
        prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put(
                "0200:"
                        + Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre,
                prg.getPanelCasillasRegimenOrdinario().getJtxfCuota18Bis());
        //Regímen especial de bienes usados
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase19()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Used-goods block: rows 07 to 11, with getters Base19 to Base31 and Cuota21 to Cuota33.
        // For example, row 09 is Base25 (3 × 9 − 2) and Cuota27 (3 × 9).
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase19());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota21()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota21());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase22()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase22());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota24()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota24());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase25()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase25());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota27()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota27());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase28()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase28());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota30()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota30());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase31()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfBase31());
        prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota33()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre,
                     prg.getPanelCasillasRegimenEspecialBienesUsados().getJtxfCuota33());
        // REGIMEN ESPECIAL DE OBJETOS DE ARTE
        //   * Cuota 1
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase34()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Art-objects block: rows 12 to 16, with getters Base34 to Base46 and Cuota36 to Cuota48,
        // on the same step of three.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase34());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota36()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota36());
        // * Cuota 2
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase37()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase37());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota39()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota39());
        // * Cuota 3
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase40()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase40());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota42()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota42());
        // * Cuota 4
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase43()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase43());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota45()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota45());
        // *Cuota 5
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase46()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfBase46());
        prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota48()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre,
                     prg.getPanelCasillasRegimenEspecialObjetosArte().getJtxfCuota48());
        //     REGIMEN ESPECIAL CRITERIO DE CAJA
        //   * Cuota 1
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase49()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Cash-criterion block: rows 17 to 22 plus 22_BIS. The bis getters are Base64Bis and
        // Cuota66Bis, reusing row 22's casilla numbers, just as the ordinary regime's bis row
        // reuses row 06's.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase49());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota51()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota51());
        //   * Cuota 2
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase52()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase52());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota54()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota54());
        //   * Cuota 3
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase55()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase55());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota57()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota57());
        //   * Cuota 4
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase58()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase58());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota60()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota60());
        //   * Cuota 5
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase61()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase61());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota63()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota63());
        //   * Cuota 6
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66());
        //   * Cuota 6 bis
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // This bis row keeps the same base/cuota last-argument split as the numbered rows.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfBase64Bis());
        prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66Bis()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre,
                     prg.getPanelCasillasRegimenEspecialCriterioCaja().getJtxfCuota66Bis());
        // Regimen especial de las Agencias de viajes
        //  * Cuota 1
        prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfBase67()
                .setDocument(new DocumentoNumerico(false, 12, 2, false));
        // Travel agencies: a single row, 23, with Base67 and Cuota69.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre,
                     prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfBase67());
        prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfCuota69()
                .setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre,
                     prg.getPanelCasillasRegimenEspecialAgenciasViaje().getJtxfCuota69());
        // Resto de casillas del regimen general
        // * Casilla 25
        prg.getPanelCasillasOtros().getJtxfModificacionBasesRepercutidas()
        .setDocument(new DocumentoNumerico(true,12,2,false));
        // From here on the first DocumentoNumerico argument varies. It is true for casillas 25,
        // 26, 29 and 34 and false for 27, 28 and 30 to 33. The last argument is false for all of
        // them, unlike the base/cuota rows above.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionBasesRepercutidas());
        // * Casilla 26
        prg.getPanelCasillasOtros().getJtxfModificacionCuotasRepercutidas()
                .setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionCuotasRepercutidas());
        // * Casilla 27
        prg.getPanelCasillasOtros().getJtxfModificacionBasesAcreedoresIncobrables()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        // Casillas 27 and 28 use false as the first argument, while the matching casillas 25 and
        // 26 for repercutidas use true.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionBasesAcreedoresIncobrables());
        // * Casilla 28
        prg.getPanelCasillasOtros().getJtxfModificacionCuotasAcreedoresIncobrables()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre,
                     prg.getPanelCasillasOtros().getJtxfModificacionCuotasAcreedoresIncobrables());
        // * Casilla 29
        prg.getPanelCasillasOtros().getJtxfTotalBasesIGIC()
                .setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.TOTAL_BASES_IGIC.nombre,
                     prg.getPanelCasillasOtros().getJtxfTotalBasesIGIC());
        // * Casilla 30
        prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoBase()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
                     prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoBase());
        // * Casilla 31
        prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoCuota()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
                     prg.getPanelCasillasOtros().getJtxfOperacionesInversionSujetoPasivoCuota());
        // * Casillas 32 y 33
        prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosBase()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        // Casillas 32 and 33 form a base/cuota pair. Unlike the regime rows, both halves pass
        // false as the last argument.
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
                     prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosBase());
        prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosCuota()
                .setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
                     prg.getPanelCasillasOtros().getJtxfCuotasDevueltasRegimenViajerosCuota());
        // * Casilla 34
        prg.getPanelCasillasOtros().getJtxfTotalCuotasIGIC()
                .setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0200:" +
                     Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre,
                     prg.getPanelCasillasOtros().getJtxfTotalCuotasIGIC());
        /*  PÁGINA 0210  */
        PanelRegimenGeneralCont prgCont = this.getJFrame().getPanelRegimenGeneralCont();
        // * Casillas 1 y 2
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        // Page 0210 deductions. Here base and cuota fields get identical DocumentoNumerico
        // settings. The first argument is true only for the rectification pair (9 and 10) and for
        // casillas 12 to 15, and false for casillas 1 to 8 and 11.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesCuota());
        // * Casillas 3 y 4
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesInversionCuota());
        // * Casillas 5 y 6
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesCorrientesCuota());
        // * Casillas 7 y 8
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionBase().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionCuota().
            setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfImpBienesInversionCuota());
        // * Casillas 9 y 10
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesBase().
            setDocument(new DocumentoNumerico(true,12,2,false));
        // The rectification pair is the only base/cuota pair on this page whose first argument is
        // true.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesBase());
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesCuota().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRectificacionDeduccionesCuota());
        // * Casilla 11
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfCompensacionAgriGanPesca().
            setDocument(new DocumentoNumerico(false,12,2,false));
        // Casilla 11 stands alone, with no base counterpart, and uses false as its first argument.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfCompensacionAgriGanPesca());
        // * Casilla 12
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionBienesInversion().
            setDocument(new DocumentoNumerico(true,12,2,false));
        // Casillas 12, 13 and 14 (regularisations) share the settings with true as the first
        // argument.
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionBienesInversion());
        // * Casilla 13
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionInicioActividad().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionInicioActividad());
        // * Casilla 14
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionProrrata().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfRegularizacionProrrata());
        // * Casilla 15
        prgCont.getPanelRegimenGeneralDeducciones().getJtxfTotalCuotasDeducibles().
            setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes()
                .put("0210:" +
                     Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
                     prgCont.getPanelRegimenGeneralDeducciones().getJtxfOpeIntBienesCorrientesBase());
        // * Casillas 16
        prgCont.getPanelRegimenGeneralResultado().getJtxfResultadoRG().
            setDocument(new DocumentoNumerico(true,12,2,false));

        /*  PÁGINA 0225  */
        PanelEdicionEpigrafes pe = this.getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad();
        // Epigraph editor of page 0225. Epigraph and sector are combos and are registered with no
        // document.
        getComponentes().put("0225:" + Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
                                             pe.getJcmbEpigrafe());
        getComponentes().put("0225:" + Epigrafe.Campos.SECTOR.nombre,
                                             pe.getJcmbSector());
        // The editor repeats the same four fields for rows 1 to 7: definition, unit, annual cuota
        // and module. Each is bound to the descriptor with the matching _01 to _07 suffix. Adding
        // a row means adding all four bindings with the next suffix.
        pe.getJtxfDefinicion1().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_01.tamano, 
                                                           true, Epigrafe.Campos.DESCRIPCION_DEFINICION_01.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_01.nombre,
                                             pe.getJtxfDefinicion1());
        pe.getJtxfUnidad1().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_01.tamano,
                                                             true, Epigrafe.Campos.DESCRIPCION_UNIDAD_01.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_01.nombre,pe.getJtxfUnidad1());
        // Annual cuota fields use DocumentoNumerico(false, 10, 4, false). These settings differ
        // from the 12 and 2 used for the modules and for every other amount in this method.
        pe.getJtxfCuotaAnual1().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_01.nombre,pe.getJtxfCuotaAnual1());
        // Module fields take the common amount settings, 12 and 2, with false at both ends.
        pe.getJtxfModulo1().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_01.nombre,
                                              pe.getJtxfModulo1());
        pe.getJtxfDefinicion2().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_02.tamano,
                                                           true, Epigrafe.Campos.DESCRIPCION_DEFINICION_02.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_02.nombre,
                                              pe.getJtxfDefinicion2());
        pe.getJtxfUnidad2().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_02.tamano,
                                                             true, Epigrafe.Campos.DESCRIPCION_UNIDAD_02.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_02.nombre, pe.getJtxfUnidad2());
        pe.getJtxfCuotaAnual2().setDocument(new DocumentoNumerico(false, 10, 4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_02.nombre, pe.getJtxfCuotaAnual2());
        pe.getJtxfModulo2().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_02.nombre, pe.getJtxfModulo2());
        pe.getJtxfDefinicion3().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_03.tamano, 
                                                            true, Epigrafe.Campos.DESCRIPCION_DEFINICION_03.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_03.nombre, pe.getJtxfDefinicion3());
        pe.getJtxfUnidad3().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_03.tamano, true, 
                                                             Epigrafe.Campos.DESCRIPCION_UNIDAD_03.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_03.nombre, pe.getJtxfUnidad3());
        pe.getJtxfCuotaAnual3().setDocument(new DocumentoNumerico(false, 10, 4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_03.nombre, pe.getJtxfCuotaAnual3());
        pe.getJtxfModulo3().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_03.nombre, pe.getJtxfModulo3());
        pe.getJtxfDefinicion4().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_04.tamano,
                                                              true, Epigrafe.Campos.DESCRIPCION_DEFINICION_04.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_04.nombre, pe.getJtxfDefinicion4());
        pe.getJtxfUnidad4().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_04.tamano, true,
                                                             Epigrafe.Campos.DESCRIPCION_UNIDAD_04.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_04.nombre, pe.getJtxfUnidad4());
        pe.getJtxfCuotaAnual4().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_04.nombre, pe.getJtxfCuotaAnual4());
        pe.getJtxfModulo4().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_04.nombre,pe.getJtxfModulo4());
        pe.getJtxfDefinicion5().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_05.tamano, 
                                                             true, Epigrafe.Campos.DESCRIPCION_DEFINICION_05.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_05.nombre,pe.getJtxfDefinicion5());
        pe.getJtxfUnidad5().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_05.tamano, true,
                                                           Epigrafe.Campos.DESCRIPCION_UNIDAD_05.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_05.nombre, pe.getJtxfUnidad5());
        pe.getJtxfCuotaAnual5().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_05.nombre, pe.getJtxfCuotaAnual5());
        pe.getJtxfModulo5().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_05.nombre, pe.getJtxfModulo5());
        pe.getJtxfDefinicion6().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_06.tamano, 
                                                             true, Epigrafe.Campos.DESCRIPCION_DEFINICION_06.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_06.nombre,pe.getJtxfDefinicion6());
        pe.getJtxfUnidad6().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_06.tamano, true,
                                                           Epigrafe.Campos.DESCRIPCION_UNIDAD_06.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_06.nombre, pe.getJtxfUnidad6());
        pe.getJtxfCuotaAnual6().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_06.nombre, pe.getJtxfCuotaAnual6());
        pe.getJtxfModulo6().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_06.nombre, pe.getJtxfModulo6());
        pe.getJtxfDefinicion7().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_DEFINICION_07.tamano, 
                                                             true, Epigrafe.Campos.DESCRIPCION_DEFINICION_07.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_DEFINICION_07.nombre, pe.getJtxfDefinicion7());
        pe.getJtxfUnidad7().setDocument(new TamMaximo(Epigrafe.Campos.DESCRIPCION_UNIDAD_07.tamano, true,
                                                           Epigrafe.Campos.DESCRIPCION_UNIDAD_07.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.DESCRIPCION_UNIDAD_07.nombre, pe.getJtxfUnidad7());
        pe.getJtxfCuotaAnual7().setDocument(new DocumentoNumerico(false,10,4,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_07.nombre, pe.getJtxfCuotaAnual7());
        pe.getJtxfModulo7().setDocument(new DocumentoNumerico(false, 12, 2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.MODULO_07.nombre,pe.getJtxfModulo7());
        // The module total is numeric. The final specific magnitude, minimum cuota and quarterly
        // cuota below use TamMaximo with their descriptor's size and format instead.
        pe.getJtxfTotalModulos().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.TOTAL_MODULOS.nombre,pe.getJtxfTotalModulos());
        pe.getJtxfMagnitudEspecifica().setDocument(new TamMaximo(Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.tamano,  
                                                                    true, Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.MAGNITUD_ESPECIFICA_FINAL.nombre,
                                              pe.getJtxfMagnitudEspecifica());
        pe.getJtxfCuotaMinima().setDocument(new TamMaximo(Epigrafe.Campos.CUOTA_MINIMA_FINAL.tamano,
        		                                              true, Epigrafe.Campos.CUOTA_MINIMA_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_MINIMA_FINAL.nombre,pe.getJtxfCuotaMinima());
        pe.getJtxfCuotaTrimestral().setDocument(new TamMaximo(Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.tamano,
        		                                              true, Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_TRIMESTRAL_FINAL.nombre,
                                              pe.getJtxfCuotaTrimestral());
        // Denominación is a text area (Jtxa) bound to the NOTA descriptor. Searching by either
        // name alone will not find the other.
        pe.getJtxaDenominacion().setDocument(new TamMaximo(Epigrafe.Campos.NOTA.tamano, true,
                                                            Epigrafe.Campos.NOTA.formato));
        getComponentes().put("0225:" + Epigrafe.Campos.NOTA.nombre,pe.getJtxaDenominacion());
        pe.getJtxfCuotaDevengada().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre,
                                             pe.getJtxfCuotaDevengada());
        // Supported cuotas is the only amount on this page that passes true as the last argument.
        pe.getJtxfCuotasSoportadas().setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre,
                                             pe.getJtxfCuotasSoportadas());
        // The corrective index is a combo and gets no document.
        getComponentes().put("0225:" + Epigrafe.Campos.INDICE_CORRECTOR.nombre, 
                             pe.getJcmbIndiceCorrector());
        // Diferencia is the only field of page 0225 whose first argument is true.
        pe.getJtxfDiferencia().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.DIFERENCIA.nombre,pe.getJtxfDiferencia());
        pe.getJtxfPorcentajeCuotaMinima().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.PORCENTAJE_CUOTA_MINIMA.nombre, 
                                             pe.getJtxfPorcentajeCuotaMinima());
        // The minimum cuota is bound twice on this page under different descriptors.
        // CUOTA_MINIMA_FINAL is a TamMaximo text field, and CUOTA_MINIMA here is a numeric field.
        pe.getJtxfCuotaMinimaCasF().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_MINIMA.nombre,
                                             pe.getJtxfCuotaMinimaCasF());
        pe.getJtxfCuotaAnualRS().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0225:" + Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre,
                                             pe.getJtxfCuotaAnualRS());
        /*  PÁGINA 0230  */
        PanelRegimenSimplificadoDevengadas prsv = this.getJFrame().getPanelRegimenSimplificado().
                               getPanelRegimenSimplificadoDevengadas();
        // Page 0230 draws on three sub-panels of the simplified-regime panel: accrued, deductible
        // and result. All their keys use "0230:".
        prsv.getJtxfTotalRegSimplificado().setDocument(new DocumentoNumerico(false, 12, 2, true));
        getComponentes().put("0230:" + Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre,
                                          prsv.getJtxfTotalRegSimplificado());
        prsv.getJtxfCuotasEntregas().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre,
                             prsv.getJtxfCuotasEntregas());
        prsv.getJtxfCuotasArrendamientos().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre,
                             prsv.getJtxfCuotasArrendamientos());
        // The rectification of repercutidas passes true as the first argument, as rectifications
        // do on pages 0200 and 0210.
        prsv.getJtxfRectificacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre,
                             prsv.getJtxfRectificacion());
        // TOTAL_CUOTAS is the only field on this page that passes true as both the first and the
        // last argument.
        prsv.getJtxfTotalCuotas().setDocument(new DocumentoNumerico(true, 12, 2, true));
        getComponentes().put("0230:" + Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre,
                             prsv.getJtxfTotalCuotas());
        PanelRegimenSimplificadoDeducible prsd = this.getJFrame().getPanelRegimenSimplificado().
                                   getPanelRegimenSimplificadoDeducible();
        prsd.getJtxfAdquisicionActivosFijos().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre,
                             prsd.getJtxfAdquisicionActivosFijos());
        prsd.getJtxfArrendamiento().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
                             prsd.getJtxfArrendamiento());
        prsd.getJtxfTotalDeducibles().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre,
                             prsd.getJtxfAdquisicionActivosFijos());
        PanelRegimenSimplificadoResultado prsr = this.getJFrame().getPanelRegimenSimplificado().
                                      getPanelRegimenSimplificadoResultado();
        // The simplified-regime result passes true as the first argument, like the other result
        // and total fields in this method.
        prsr.getJtxfResultadoRS().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0230:" + Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
                             prsr.getJtxfResultadoRS());
        /*  PÁGINA 0212  * */
        PanelResultadoLiquidacionAnual prl = this.getJFrame().getPanelResultado425().getPanelResultadoLiquidacionAnual();
        // On page 0212 each field is registered before its document is set. The registry holds the
        // component, so this order does not change the binding.
        getComponentes().put("0212:" + Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre,
        		              prl.getJtxfRegularizacionArticulo22());
        prl.getJtxfRegularizacionArticulo22().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0212:" + Liquidacion.Campos.SUMA_TOTALES_O_RESULTADOS.nombre,
        		              prl.getJtxfSumaResultados());
        // The sum of results passes true as the first argument. The regularisation and
        // compensation fields around it pass false.
        prl.getJtxfSumaResultados().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0212:" + Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
        		              prl.getJtxfCuotaACompensar());
        prl.getJtxfCuotaACompensar().setDocument(new DocumentoNumerico(false, 12, 2, false));
        prl.getJtxfResultadoLiquidacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
        // In the self-assessment summary, total income, amount to compensate and amount to refund
        // pass true as the first argument. Total monthly refunds passes false.
        PanelResultadoAutoliquidaciones pra = this.getJFrame().getPanelResultado425().getPanelResultadoAutoliquidaciones();
        getComponentes().put("0212:" + Autoliquidacion.Campos.TOTAL_INGRESOS_IGIC.nombre,
        		              pra.getJtxfTotalIngresos());
        pra.getJtxfTotalIngresos().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0212:" + Autoliquidacion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre,
        		              pra.getJtxfTotalDevoluciones());
        pra.getJtxfTotalDevoluciones().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0212:" + Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre,
        		              pra.getJtxfACompensar());
        pra.getJtxfACompensar().setDocument(new DocumentoNumerico(true, 12, 2, false));
        getComponentes().put("0212:" + Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre,
        		              pra.getJtxfADevolver());
        pra.getJtxfADevolver().setDocument(new DocumentoNumerico(true, 12, 2, false));
        /* * PÁGINA 0216 * */
        PanelOperacionesEspecificas poe = this.getJFrame().getPanelOperacionesReccRepep().getPanelOperacionesEspecificas();
        // Page 0216 operation volumes. The first argument is true for general-regime operations,
        // non-subject operations by location rules and the total volume. It is false for the other
        // fields.
        poe.getJtxfOperacionesRegimenGeneral().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
                             poe.getJtxfOperacionesRegimenGeneral());
        poe.getJtxfOperacionesDevengadasRECC().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
                poe.getJtxfOperacionesDevengadasRECC());
        poe.getJtxfExportacionesDefinitivas().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,
                poe.getJtxfExportacionesDefinitivas());
        poe.getJtxfOperacionesRelativasAreasExentas().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
                poe.getJtxfOperacionesRelativasAreasExentas());
        poe.getJtxfOperacionesInterioresExentasArt25().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
                poe.getJtxfOperacionesInterioresExentasArt25());
        poe.getJtxfOtrasOperacionesExentasConDerechoDeduccion().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre,
                poe.getJtxfOtrasOperacionesExentasConDerechoDeduccion());
        poe.getJtxfOperacionesExentasSinDerechoDeduccion().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
                poe.getJtxfOperacionesExentasSinDerechoDeduccion());
        poe.getJtxfOperacionesRegimenSimplificado().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
                poe.getJtxfOperacionesRegimenSimplificado());
        poe.getJtxfOperacionesNoSujetasReglaLocalizacion().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre,
                poe.getJtxfOperacionesNoSujetasReglaLocalizacion());
        poe.getJtxfOperacionesAgriculturaGanaderiaPesca().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                poe.getJtxfOperacionesAgriculturaGanaderiaPesca());
        poe.getJtxfOperacionesRegimenEspecialesBienesUsados().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre,
                poe.getJtxfOperacionesRegimenEspecialesBienesUsados());
        poe.getJtxfOperacionesRegimenEspecialAgenciasViaje().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre,
                poe.getJtxfOperacionesRegimenEspecialAgenciasViaje());
        poe.getJtxfEntregaBienesInmuebles().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre,
                poe.getJtxfEntregaBienesInmuebles());
        poe.getJtxfEntregaBienesInversionTransmitente().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" + 
                OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre,
                poe.getJtxfEntregaBienesInversionTransmitente());
        // The total volume passes true as the first argument, as the general-regime and
        // location-rule lines do.
        poe.getJtxfTotalVolumenOperaciones().setDocument(new DocumentoNumerico(true,12,2,false));
        getComponentes().put("0216:" + OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
                poe.getJtxfTotalVolumenOperaciones());
        poe.getJtxfImportacionesBienesInversionExentosArticulo25().setDocument(new DocumentoNumerico(false,12,2,false));
        getComponentes().put("0216:" +
                OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre,
                poe.getJtxfImportacionesBienesInversionExentosArticulo25());
        // These three fields come after the total but are keyed the same way as the rest of page
        // 0216.
        poe.getJtxfCuotasIgicSoportadoNoDeducible().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0216:" +
                OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre,
                poe.getJtxfCuotasIgicSoportadoNoDeducible());
        poe.getJtxfOtrasOperacionesNoSujetasConDerechoDeduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0216:" +
                OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre,
                poe.getJtxfOtrasOperacionesNoSujetasConDerechoDeduccion());
        /* * PÁGINA 0214 * */
        PanelDatosCriterioCaja precc = this.getJFrame().getPanelOperacionesReccRepep().getPanelDatosCriterioCaja();
        // Page 0214 keys insert a BaseCuota nombre between the page prefix and the operation's
        // nombre, with no separator. "0214:" + BASE.nombre + X and "0214:" + CUOTA.nombre + X are
        // therefore the two halves of the same operation X.
        precc.getJtxfImportesEntregasBienesServiciosReccBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.BASE.nombre + 
        		             OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
        		             precc.getJtxfImportesEntregasBienesServiciosReccBase());
        precc.getJtxfImportesEntregasBienesServiciosReccCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.CUOTA.nombre + 
                             OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
                             precc.getJtxfImportesEntregasBienesServiciosReccCuota());
        // Acquisitions follow the same base/cuota key pair as deliveries. All four fields on this
        // page share one DocumentoNumerico setting.
        precc.getJtxfImportesAdquisicionesBienesServiciosReccBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.BASE.nombre + 
                             OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
                             precc.getJtxfImportesAdquisicionesBienesServiciosReccBase());
        precc.getJtxfImportesAdquisicionesBienesServiciosReccCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
        getComponentes().put("0214:" + BaseCuota.Campos.CUOTA.nombre + 
                             OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
                             precc.getJtxfImportesAdquisicionesBienesServiciosReccCuota());
        /* * PÁGINA 0219 * */
        PanelRegimenPequenoEmpresario prepep = this.getJFrame().getPanelRegimenPequenoEmpresario();
        // Page 0219 uses the same BASE-prefixed key shape, but every entry here is a base and none
        // has a CUOTA twin. All six fields, the total included, pass true as the last argument.
        prepep.getJtxfOperacionesExentasRegimenPequenoEmpresario().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
                          prepep.getJtxfOperacionesExentasRegimenPequenoEmpresario());
        prepep.getJtxfOperacionesExentasRegimenComercianteMinorista().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre,
                          prepep.getJtxfOperacionesExentasRegimenComercianteMinorista());
        prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGIC().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre,
                          prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGIC());
        prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC_FUERA_CANARIAS.nombre,
                          prepep.getJtxfImporteOperacionesHabitualesNoSujetasIGICFueraCanarias());
        prepep.getJtxfImporteTransmisionPatrimonio().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre,
                          prepep.getJtxfImporteTransmisionPatrimonio());
        // The REPEP total is keyed and configured exactly like the individual lines above it.
        prepep.getJtxfTotalVolumenOperaciones().
               setDocument(new DocumentoNumerico(false, 12, 2,true));
        getComponentes().put("0219:" + BaseCuota.Campos.BASE.nombre + 
                          OperacionesREPEP.Campos.TOTAL_VOLUMEN_OPERACIONES_REPEP.nombre,
                          prepep.getJtxfTotalVolumenOperaciones());
        // This line is reached only when every getter chain and put above has completed without an
        // exception.
        getLog().debug("fin del listado");
    }

}
