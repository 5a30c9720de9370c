/*
 * Turns the declaration DTOs (Declaracion, Interesado, Bien, Reparto, ResumenCaudal,
 * DocumentosAdjuntos) into single-line text records of the 660 declaration. Callers pick the
 * method for each record code and pass the order numbers and names that the DTOs do not hold
 * themselves. The class declares no fields of its own, so each method's output depends only on its
 * arguments and inherited helpers such as stringToStringEspaciosBlancoIzq,
 * numberToStringSinPuntos, convertirFechaYYYYMMdd and grupoNubeMagin. Three private helpers
 * prepare values before they are written: zero summary totals become blank, percentage strings
 * lose their commas, and usufruct durations get a default. incluirCabecera takes the list of
 * already built record strings and hands it on with header values drawn from the declaration.
 */
package org.bravanor.ext.pa.mod660.utils.nubesmagin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.List;

import net.sf.flatpack.writer.FixedWriterFactory;
import net.sf.flatpack.writer.Writer;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.DocumentosAdjuntos;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.ResumenCaudal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin.RegistrosComunes;

/**
 * Builds the fixed-width records of the model 660 declaration, one record per registroNNN method.
 * Methods that build a record here load a flatpack XML layout named after the record code from
 * /org_bravanor_ext_pa/nubepuntosmagin/ on the classpath, fill its fields by name, and return the
 * record text with every line break removed. Every other method maps the DTOs onto the parameter
 * list of the matching RegistrosComunes method. Those that delegate pass the raw group from
 * getGrupoBien, while those that write here convert it with grupoNubeMagin first.
 */
public class Registros660 extends RegistrosComunes {

    /**
     * Reads the header values from the declaration and its causante and passes them, with the
     * caller's bloques list and cloud header identifier, to the inherited overload; the result is
     * whatever list that overload returns. The causante NIF is sent twice, in the second and
     * seventh argument positions. Needs getCausante() and getDatosPersonales() to be non-null,
     * since both are dereferenced directly.
     */
    protected List<String> incluirCabecera(Declaracion declaracion, List<String> bloques, String identificadorCabeceraNube) throws Exception {

        return incluirCabecera(
                declaracion.getModelo(),
                declaracion.getCausante().getDatosPersonales().getNif(),
                declaracion.getCausante().getDatosPersonales().getNombre(),
                declaracion.getJustificante(),
                declaracion.getCodAdministracion(),
                identificadorCabeceraNube,
                declaracion.getCausante().getDatosPersonales().getNif(),
                declaracion.getEjercicio(),
                declaracion.getVersion(),
                bloques);

    }

    /**
     * Turns the substitutive and complementary flags into "S" or "N" and fills the four slots
     * after the accrual date with NO_APLICA. The previous justificante and previous declaration
     * date are forwarded as they are, whatever the two flags say.
     */
    protected String registro100(Declaracion declaracion) throws Exception {

        return registro100(
                declaracion.getFechaDevengoDocumento(), // FECHA DEVENGO
                NO_APLICA,
                NO_APLICA,
                NO_APLICA,
                NO_APLICA,
                (declaracion.getSustitutiva() ? "S" : "N"), // DECLARACION SUSTITUTIVA SN - "S" / "N"
                (declaracion.getComplementaria() ? "S" : "N"), // DECLARACION COMPLEMENTARIA SN - "S" / "N"
                declaracion.getJustificanteAnterior(), // JUSTIFICANTE DE LA PRESENTACION ANTERIOR
                declaracion.getFechaDeclaracionAnterior() // FECHA DE LA PRESENTACION ANTERIOR
                );

    }

    protected String registro102(Declaracion declaracion) throws Exception {

        // getResourceAsStream returns null when the layout file is not on the classpath, and the
        // InputStreamReader built on the next lines then fails with a NullPointerException before
        // anything is written.
        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro102.xml");

        StringWriter strWriter = new StringWriter();
        // The reader wraps the stream with the platform default charset, and the writer puts its
        // output into strWriter in memory, so nothing reaches a file or socket.
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        // The literal record code goes into the "codigo" column; each other key must name a column
        // of Registro102.xml.
        writer.addRecordEntry("codigo", "102");
        // Uses the causante's date of death, so the causante's personal data must be set.
        writer.addRecordEntry("fechaFallecimiento", convertirFechaYYYYMMdd(declaracion.getCausante().getDatosPersonales().getFechaFallecimiento()));
        // Maps the obligation to file the wealth tax to "S" when true and "N" when false.
        writer.addRecordEntry("obligado4AnyosCausanteSN", (declaracion.getObligadoPresentarImpuestoPatrimonio() ? "S" : "N"));
        // The number of interested parties goes through stringToStringEspaciosBlancoIzq with the
        // argument 2.
        writer.addRecordEntry("numeroInteresadosCausante", stringToStringEspaciosBlancoIzq(declaracion.getNumeroInteresadosSucesion(), 2));
        // All entries must be added before nextRecord, which writes them out as one record;
        // entries added afterwards would belong to a following record.
        writer.nextRecord();
        writer.flush();
        // Closing the writer after flush ends the flatpack output; closing the StringWriter has no
        // effect on its buffer, so toString below still returns the record.
        writer.close();
        strWriter.close();
        inputStream.close();

        // Removes every carriage return and line feed from the output, so the caller receives the
        // record as one line to join with the others.
        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Builds the interested-party record from the contributor inside the Interesado; the
     * disability and cohabitation booleans become "S" or "N". regimenDT4 is chosen by the caller
     * and forwarded unchanged as the last argument. Needs getContribuyente(), getPersona() and
     * getDatosPersonales() to be non-null.
     */
    protected String registro104(Interesado interesado, String regimenDT4) throws Exception {

        return registro104(
            interesado.getContribuyente().getPersona().getDatosPersonales().isNifFisica(),
            interesado.getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento(),
            interesado.getContribuyente().getParentesco(),
            interesado.getContribuyente().getGrupoParentescoEntero(),
            interesado.getContribuyente().getPatrimonioPreexistente(),
            (interesado.getContribuyente().isMinusvalido() ? "S" : "N"),
            interesado.getContribuyente().getGradoMinusvalia(),
            interesado.getContribuyente().getTituloSucesorio(),
            (interesado.getContribuyente().getConvivenciaCausante() ? "S" : "N"),
            interesado.getContribuyente().getPersona().getDatosPersonales().getNif(),
            regimenDT4);

    }

    /**
     * Maps an urban property onto the parent's record 140 call: the surface is converted with
     * numberToStringSinPuntos using the second argument 2, and every address part comes from the
     * urban property's Direccion. Cadastral, total and participation values are converted without
     * the extra argument. The group is passed as getGrupoBien returns it, and NO_APLICA fills the
     * last slot. Requires getInmuebleUrbano() and its Direccion to be non-null.
     */
    protected String registro140(Bien bien, String orden) throws Exception {

        return registro140(
                bien.getGrupoBien(),
                orden,
                bien.getTipoBien(),
                bien.getDerecho(),
                bien.getReferenciaCatastral(),
                numberToStringSinPuntos(bien.getInmuebleUrbano().getSuperficie(), 2),
                bien.getInmuebleUrbano().getDireccion().getCodSigla(),
                bien.getInmuebleUrbano().getDireccion().getNombreVia(),
                bien.getInmuebleUrbano().getDireccion().getNumero(),
                bien.getInmuebleUrbano().getDireccion().getEscalera(),
                bien.getInmuebleUrbano().getDireccion().getPiso(),
                bien.getInmuebleUrbano().getDireccion().getPuerta(),
                bien.getInmuebleUrbano().getDireccion().getCodPostal(),
                bien.getInmuebleUrbano().getDireccion().getDescMunicipio(),
                bien.getInmuebleUrbano().getDireccion().getCodProvincia(),
                bien.getInmuebleUrbano().getDireccion().getCodPais(),
                numberToStringSinPuntos(bien.getValorCatastral()),
                numberToStringSinPuntos(bien.getValorTotal()),
                numberToStringSinPuntos(bien.getValorParticipacionCausante()),
                bien.getClaveBeneficioFiscal1(),
                bien.getClaveBeneficioFiscal2(),
                bien.getClaveBeneficioFiscal3(),
                NO_APLICA
                );

    }

    /**
     * Maps a rustic property onto the parent's record 141 call, converting the surface with the
     * argument 4 instead of 2. Place name, polygon and parcel take the positions where record 140
     * puts street data; NO_APLICA fills the slot between the parcel and the municipality, and of
     * the address only municipality, province and country are used. Requires getInmuebleRustico()
     * and its Direccion to be non-null.
     */
    protected String registro141(Bien bien, String orden) throws Exception {

        return registro141(
                bien.getGrupoBien(),
                orden,
                bien.getTipoBien(),
                bien.getDerecho(),
                bien.getReferenciaCatastral(),
                numberToStringSinPuntos(bien.getInmuebleRustico().getSuperficie(), 4),
                bien.getInmuebleRustico().getNombreParaje(),
                bien.getInmuebleRustico().getPoligono(),
                bien.getInmuebleRustico().getParcela(),
                NO_APLICA,
                bien.getInmuebleRustico().getDireccion().getDescMunicipio(),
                bien.getInmuebleRustico().getDireccion().getCodProvincia(),
                bien.getInmuebleRustico().getDireccion().getCodPais(),
                numberToStringSinPuntos(bien.getValorCatastral()),
                numberToStringSinPuntos(bien.getValorTotal()),
                numberToStringSinPuntos(bien.getValorParticipacionCausante()),
                bien.getClaveBeneficioFiscal1(),
                bien.getClaveBeneficioFiscal2(),
                bien.getClaveBeneficioFiscal3(),
                NO_APLICA
                );

    }

    /**
     * Writes the business or professional activity record, taking the IAE heading from
     * getActividadEmpresarialProfesional(), which must be non-null. The numbers passed with each
     * value to stringToStringEspaciosBlancoIzq differ per field, e.g. 5 for IAE, 75 for the
     * description and 17 for each amount.
     */
    protected String registro142(Bien bien, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro142.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "142");
        // Unlike the delegating methods, this record writes the group code returned by
        // grupoNubeMagin rather than the raw getGrupoBien value.
        writer.addRecordEntry("grupo", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("orden", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("tipo", stringToStringEspaciosBlancoIzq(bien.getTipoBien(), 2));
        writer.addRecordEntry("IAE", stringToStringEspaciosBlancoIzq(bien.getActividadEmpresarialProfesional().getEpigrafeIAE(), 5));
        writer.addRecordEntry("descripcion", stringToStringEspaciosBlancoIzq(bien.getDescripcionBien(), 75));
        writer.addRecordEntry("valorTotal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
        writer.addRecordEntry("valorParticipante", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorParticipacionCausante()), 17));
        // The three fiscal benefit keys are passed with the arguments 1, 2 and 1 respectively, a
        // pattern repeated in the other asset records below.
        writer.addRecordEntry("clavebeneficiofiscal1", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal1(), 1));
        writer.addRecordEntry("clavebeneficiofiscal2", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal2(), 2));
        writer.addRecordEntry("clavebeneficiofiscal3", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal3(), 1));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Writes the bank deposit record, splitting the deposit's IBAN groups into entity, branch,
     * control digits, account number and the first group. Requires getDeposito() and getIban() to
     * be non-null.
     */
    protected String registro143(Bien bien, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro143.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "143");
        writer.addRecordEntry("grupo", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("orden", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("tipo", stringToStringEspaciosBlancoIzq(bien.getTipoBien(), 2));
        writer.addRecordEntry("derecho", stringToStringEspaciosBlancoIzq(bien.getDerecho(), 2));
        writer.addRecordEntry("descripcion", stringToStringEspaciosBlancoIzq(bien.getDescripcionBien(), 40));
        // Entity and branch come from IBAN groups 2 and 3 and are written even when the full IBAN
        // code is empty.
        writer.addRecordEntry("entidad", stringToStringEspaciosBlancoIzq(bien.getDeposito().getIban().getCodigoIbanGrupo2(), 4));
        writer.addRecordEntry("sucursal", stringToStringEspaciosBlancoIzq(bien.getDeposito().getIban().getCodigoIbanGrupo3(), 4));

        // The control digits and account number are added only when the full IBAN code is
        // non-empty; otherwise those two entries are not added to the record at all.
        if (StringUtils.isNotEmpty(bien.getDeposito().getIban().getCodigoIban())) {
            // The control digits are the first two characters of group 4, so group 4 needs at
            // least two characters here or substring throws.
            writer.addRecordEntry("digitoControl", stringToStringEspaciosBlancoIzq(bien.getDeposito().getIban().getCodigoIbanGrupo4().substring(0, 2), 2));
            // The account number joins the rest of group 4 with groups 5 and 6: with groups
            // "1234", "5678" and "9012" the control digits are "12" and the account number is "34"
            // + "5678" + "9012" = "3456789012".
            writer.addRecordEntry("numeroCuenta", stringToStringEspaciosBlancoIzq(bien.getDeposito().getIban().getCodigoIbanGrupo4().substring(2) + bien.getDeposito().getIban().getCodigoIbanGrupo5() + bien.getDeposito().getIban().getCodigoIbanGrupo6(), 10));
        }

        writer.addRecordEntry("valorTotal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
        writer.addRecordEntry("valorParticipante", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorParticipacionCausante()), 17));
        writer.addRecordEntry("clavebeneficiofiscal1", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal1(), 1));
        writer.addRecordEntry("clavebeneficiofiscal2", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal2(), 2));
        writer.addRecordEntry("clavebeneficiofiscal3", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal3(), 1));
        // The first IBAN group is written to its own column, passed with the argument 4.
        writer.addRecordEntry("IbanCuenta", stringToStringEspaciosBlancoIzq(bien.getDeposito().getIban().getCodigoIbanGrupo1(), 4));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");
    }

    /**
     * Maps securities and share holdings onto the parent's record 144 call. Issuer NIF, issuer
     * name, depositary and number of titles come from getDeudaAccionesParticipaciones(), which
     * must be non-null. The quoted value, total and participation are converted with
     * numberToStringSinPuntos, and NO_APLICA fills the final slot.
     */
    protected String registro144(Bien bien, String orden) throws Exception {

        return registro144(
                bien.getGrupoBien(),
                orden,
                bien.getTipoBien(),
                bien.getDerecho(),
                bien.getDescripcionBien(),
                bien.getDeudaAccionesParticipaciones().getNifEmisor(),
                bien.getDeudaAccionesParticipaciones().getRazonSocialEmisor(),
                bien.getDeudaAccionesParticipaciones().getEntidadDepositaria(),
                bien.getDeudaAccionesParticipaciones().getNumeroTitulos(),
                numberToStringSinPuntos(bien.getDeudaAccionesParticipaciones().getValorCotizacion()),
                numberToStringSinPuntos(bien.getValorTotal()),
                numberToStringSinPuntos(bien.getValorParticipacionCausante()),
                bien.getClaveBeneficioFiscal1(),
                bien.getClaveBeneficioFiscal2(),
                bien.getClaveBeneficioFiscal3(),
                NO_APLICA);

    }

    /**
     * Writes the vehicle, boat or aircraft record from getVehiculoEmbarcacionAeronave(), which
     * must be non-null: make, model and registration with the arguments 25, 50 and 15, plus the
     * first registration date.
     */
    protected String registro145(Bien bien, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro145.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "145");
        writer.addRecordEntry("grupo", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("orden", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("tipo", stringToStringEspaciosBlancoIzq(bien.getTipoBien(), 2));
        writer.addRecordEntry("derecho", stringToStringEspaciosBlancoIzq(bien.getDerecho(), 2));
        writer.addRecordEntry("marca", stringToStringEspaciosBlancoIzq(bien.getVehiculoEmbarcacionAeronave().getMarca(), 25));
        writer.addRecordEntry("modelo", stringToStringEspaciosBlancoIzq(bien.getVehiculoEmbarcacionAeronave().getModelo(), 50));
        writer.addRecordEntry("matricula", stringToStringEspaciosBlancoIzq(bien.getVehiculoEmbarcacionAeronave().getMatricula(), 15));
        // The first registration date is passed to convertirFechaYYYYMMdd with no
        // stringToStringEspaciosBlancoIzq call, like every date in this class.
        writer.addRecordEntry("fechaPrimeraMatriculacion", convertirFechaYYYYMMdd(bien.getVehiculoEmbarcacionAeronave().getFechaPrimeraMatriculacion()));
        writer.addRecordEntry("valorTotal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
        writer.addRecordEntry("valorParticipante", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorParticipacionCausante()), 17));
        writer.addRecordEntry("clavebeneficiofiscal1", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal1(), 1));
        writer.addRecordEntry("clavebeneficiofiscal2", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal2(), 2));
        writer.addRecordEntry("clavebeneficiofiscal3", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal3(), 1));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Maps other assets onto the parent's record 146 call; here NO_APLICA sits in the fourth slot
     * between type and right, and again in the last slot.
     */
    protected String registro146(Bien bien, String orden) throws Exception {

        return registro146(
                bien.getGrupoBien(),
                orden,
                bien.getTipoBien(),
                NO_APLICA,
                bien.getDerecho(),
                bien.getDescripcionBien(),
                numberToStringSinPuntos(bien.getValorTotal()),
                numberToStringSinPuntos(bien.getValorParticipacionCausante()),
                bien.getClaveBeneficioFiscal1(),
                bien.getClaveBeneficioFiscal2(),
                bien.getClaveBeneficioFiscal3(),
                NO_APLICA);

    }

    /**
     * Builds a record that points to a parent asset: the caller supplies the load order and the
     * parent's group and order. This delegating method converts the group with grupoNubeMagin
     * before calling the parent overload.
     */
    protected String registro147(Bien bien, String ordenCarga, String grupoBienPadre, String ordenBienPadre) throws Exception {

        return registro147(
                grupoNubeMagin(bien.getGrupoBien()),
                ordenCarga,
                bien.getDescripcionBien(),
                numberToStringSinPuntos(bien.getValorTotal()),
                numberToStringSinPuntos(bien.getValorParticipacionCausante()),
                grupoBienPadre,
                ordenBienPadre);

    }

    /**
     * Uses the same parent call shape as record 147, converting the group with grupoNubeMagin and
     * passing NO_APLICA in the two slots that record 147 fills with the parent asset's group and
     * order.
     */
    protected String registro148(Bien bien, String orden) throws Exception {

        return registro148(
                grupoNubeMagin(bien.getGrupoBien()),
                orden,
                bien.getDescripcionBien(),
                numberToStringSinPuntos(bien.getValorTotal()),
                numberToStringSinPuntos(bien.getValorParticipacionCausante()),
                NO_APLICA,
                NO_APLICA);

    }

    /**
     * Writes the household goods record, which has no order argument: only the converted group and
     * the declared value from getAjuarDomestico(), which must be non-null.
     */
    protected String registro149(Bien bien) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro149.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "149");
        writer.addRecordEntry("grupoBienAjuar", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("valorDeclaradoAjuar", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getAjuarDomestico().getValorDeclarado()), 17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Writes a deductible expense record: the asset description is reused as the expense
     * description (argument 65) and getImporteGasto supplies the amount instead of the total and
     * participation values.
     */
    protected String registro150(Bien bien, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro150.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "150");
        writer.addRecordEntry("grupo", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("orden", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("tipo", stringToStringEspaciosBlancoIzq(bien.getTipoBien(), 2));
        writer.addRecordEntry("descripcionGastoDeducible", stringToStringEspaciosBlancoIzq(bien.getDescripcionBien(), 65));
        writer.addRecordEntry("importeGastoDeducible", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getImporteGasto()), 17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Writes an addition that affects the whole estate, with description, cadastral reference and
     * the ITP and AJD amount taken from getAdicionBienes(), which must be non-null, plus the total
     * and participation values.
     */
    protected String registro151(Bien bien, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro151.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "151");
        writer.addRecordEntry("grupoBienAdicionAfectaCabal", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("ordenAdicionAfectaCabal", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("descripcionAdicionAfectaCabal", stringToStringEspaciosBlancoIzq(bien.getDescripcionBien(), 75));
        writer.addRecordEntry("referenciaCatastralAdicionAfectaCabal", stringToStringEspaciosBlancoIzq(bien.getReferenciaCatastral(), 20));
        writer.addRecordEntry("importeITPAJDAdicionAfectaCabal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getAdicionBienes().getImporteITPyAJD()), 17));
        writer.addRecordEntry("valorTotalAdicionAfectaCabal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
        writer.addRecordEntry("valorParticipanteAdicionAfectaCabal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorParticipacionCausante()), 17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Writes an addition that affects one interested party. The party's NIF comes from
     * bien.getAtribucionInteresado(), while the name is supplied by the caller, so the two must
     * describe the same person.
     */
    protected String registro152(Bien bien, String orden, String nombreAtribucionAdicionAfectaInteresado) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro152.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "152");
        writer.addRecordEntry("grupoBienAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("ordenAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("descripcionAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(bien.getDescripcionBien(), 40));
        // The NIF is passed with the argument 10 and the name with 60.
        writer.addRecordEntry("nifAtribucionAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(bien.getAtribucionInteresado(), 10));
        writer.addRecordEntry("nombreAtribucionAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(nombreAtribucionAdicionAfectaInteresado, 60));
        writer.addRecordEntry("referenciaCatastralAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(bien.getReferenciaCatastral(), 20));
        writer.addRecordEntry("importeITPAJDAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getAdicionBienes().getImporteITPyAJD()), 17));
        writer.addRecordEntry("valorTotalAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
        writer.addRecordEntry("valorParticipanteAdicionAfectaInteresado", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorParticipacionCausante()), 17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Writes the life insurance record from getSeguroVida(), which must be non-null. Note the
     * argument order: the beneficiary name comes before the order number, unlike the other methods
     * here.
     */
    protected String registro153(Bien bien, String nombreBeneficiario, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro153.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "153");
        writer.addRecordEntry("grupo", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("orden", stringToStringEspaciosBlancoIzq(orden, 2));
        // The beneficiary NIF comes from the insurance data and the beneficiary name from the
        // caller.
        writer.addRecordEntry("nifBeneficiario", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getBeneficiario(), 10));
        writer.addRecordEntry("beneficiario", stringToStringEspaciosBlancoIzq(nombreBeneficiario, 60));
        // "S" only when the asset type equals the SC insurance type's value; a null type or any
        // other type gives "N".
        writer.addRecordEntry("aseguranzaColectivaSeguroSN", stringToStringEspaciosBlancoIzq((bien.getTipoBien() != null && bien.getTipoBien().equals(SeguroVida.TipoSeguro.SC.value())) ? "S" : "N", 1));
        writer.addRecordEntry("contratanteSeguro", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getContratante(), 40));
        writer.addRecordEntry("fechaContratacionSeguro", convertirFechaYYYYMMdd(bien.getSeguroVida().getFechaContratacion()));
        writer.addRecordEntry("entidadSeguro", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getEntidadAseguradora(), 50));
        writer.addRecordEntry("numeroPolizaSeguro", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getNumeroPoliza(), 20));
        writer.addRecordEntry("tipoPrestacionSeguro", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getTipoPrestacion(), 2));
        writer.addRecordEntry("duracionSeguro", stringToStringEspaciosBlancoIzq(bien.getSeguroVida().getDuracion(), 2));
        writer.addRecordEntry("valorTotal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
        // The participating value is the beneficiary's value from the insurance data, not
        // getValorParticipacionCausante as in the other asset records.
        writer.addRecordEntry("valorParticipante", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getSeguroVida().getValorBeneficiario()), 17));
        writer.addRecordEntry("claveBeneficioFiscal1", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal1(), 1));
        writer.addRecordEntry("claveBeneficioFiscal2", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal2(), 2));
        writer.addRecordEntry("claveBeneficioFiscal3", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal3(), 1));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Maps an accumulated donation onto the parent's record 155 call. The donee NIF and name come
     * from the caller, and the deed details come from
     * getAcumulacionDonaciones().getDatosEscritura(), which must be non-null. Only the
     * participation value is sent as an amount; there is no total value in this call.
     */
    protected String registro155(Bien bien, String orden, String nif, String nombre) throws Exception {

        // codigoNotario stays null unless the deed's notary code has more than five characters.
        String codigoNotario = null;
        if (bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario() != null && bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario().length() > 5) {
            // Keeps the last five characters of a longer code: "1234567" becomes "34567". A code
            // of five characters or fewer, such as "12345", is sent as null.
            codigoNotario = bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario().substring(bien.getAcumulacionDonaciones().getDatosEscritura().getCodigoNotario().length() - 5);
        }

        // The deed date is passed as the DTO returns it, so any date conversion happens in the
        // parent method.
        return registro155(
                bien.getGrupoBien(),
                orden,
                bien.getTipoBien(),
                bien.getDerecho(),
                bien.getDescripcionBien(),
                nif,
                nombre,
                codigoNotario,
                bien.getAcumulacionDonaciones().getDatosEscritura().getNotarioAutoridad(),
                bien.getAcumulacionDonaciones().getDatosEscritura().getProtocolo(),
                bien.getReferenciaCatastral(),
                bien.getAcumulacionDonaciones().getDatosEscritura().getFechaDocumento(),
                numberToStringSinPuntos(bien.getValorParticipacionCausante()),
                bien.getClaveBeneficioFiscal1(),
                bien.getClaveBeneficioFiscal2(),
                bien.getClaveBeneficioFiscal3(),
                NO_APLICA
                );

    }

    /**
     * Writes the estate summary record with one column per total, in the same shape as the
     * layout's resumenCabal columns. Each value goes through tratamientoNumerosCabal before
     * stringToStringEspaciosBlancoIzq with the argument 17, so totals that convert to "0" are
     * written as empty text.
     */
    protected String registro160(ResumenCaudal resumenCaudal) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro160.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "160");
        writer.addRecordEntry("resumenCabalA", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionBienesInmueblesUrbanos()), 17));
        writer.addRecordEntry("resumenCabalB", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionBienesInmueblesRusticos()), 17));
        writer.addRecordEntry("resumenCabalC", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionActividadesEmpresariales()), 17));
        writer.addRecordEntry("resumenCabalD", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionDepositos()), 17));
        writer.addRecordEntry("resumenCabalE", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionCesionTerceros()), 17));
        writer.addRecordEntry("resumenCabalF", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionFondosPropiosEntidades()), 17));
        writer.addRecordEntry("resumenCabalG", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionVehiculos()), 17));
        writer.addRecordEntry("resumenCabalH", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionOtrosBienes()), 17));
        // The total of assets and rights sits between the per-category values A to H and the
        // deductible charges.
        writer.addRecordEntry("resumenCabal100", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorTotalBienesYDerechos()), 17));
        writer.addRecordEntry("resumenCabalI", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getCargasDeducibles()), 17));
        // The 200 to 204 columns and J hold the household goods calculation steps: base,
        // valuation, main home cadastral value, surviving spouse discount and calculated value,
        // followed by the contributor's own estimate.
        writer.addRecordEntry("resumenCabal200", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getBaseCalculoAjuar()), 17));
        writer.addRecordEntry("resumenCabal201", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValoracionAjuar()), 17));
        writer.addRecordEntry("resumenCabal202", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorCatastralViviendaHabitualAjuar()), 17));
        writer.addRecordEntry("resumenCabal203", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getDescuentoParteConyugeSuperstiteAjuar()), 17));
        writer.addRecordEntry("resumenCabal204", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorCalculadoAjuar()), 17));
        writer.addRecordEntry("resumenCabalJ", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorEstimadoContribuyenteAjuar()), 17));
        writer.addRecordEntry("resumenCabalZ", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionAjuarDomestico()), 17));
        writer.addRecordEntry("resumenCabalK", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionDeudasDeducibles()), 17));
        writer.addRecordEntry("resumenCabalL", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionGastosDeducibles()), 17));
        // Net estate, then additional assets, exempt assets, fiscal estate and bequeathed assets
        // follow in that order.
        writer.addRecordEntry("resumenCabal101", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getCaudalHereditarioNeto()), 17));
        writer.addRecordEntry("resumenCabalM1", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionBienesAdicionales()), 17));
        writer.addRecordEntry("resumenCabalP", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getValorParticipacionBienesYDerechosExentos()), 17));
        writer.addRecordEntry("resumenCabal01", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getCaudalHereditarioFiscal()), 17));
        writer.addRecordEntry("resumenCabal90", stringToStringEspaciosBlancoIzq(tratamientoNumerosCabal(resumenCaudal.getImporteBienesYDerechosLegados()), 17));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Converts a summary amount with numberToStringSinPuntos and replaces the result with "" only
     * when it is exactly "0". Any other text, for example "150000", is returned unchanged, and a
     * null result stays null.
     */
    private String tratamientoNumerosCabal(Number numero) {

        String numeroATratar = numberToStringSinPuntos(numero);

        if (numeroATratar != null && numeroATratar.equals("0")) {
            numeroATratar = "";
        }

        return numeroATratar;

    }

    /**
     * Writes the attached documents record: one "S" or "N" flag per document type, then three
     * free-text "other document" entries.
     */
    protected String registro161(DocumentosAdjuntos documentosAdjuntos) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro161.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "161");
        // Each getter returns a Boolean that is unboxed with booleanValue(), so every one of these
        // flags must be non-null or the call throws a NullPointerException.
        writer.addRecordEntry("documentacionCertificadoMuerteSN", (documentosAdjuntos.getCertificadoFallecimiento().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionCertificadoUltimaVoluntadSN", (documentosAdjuntos.getCertificadoRegistroUltimaVoluntad().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionFotocopiaNIFCausanteSN", (documentosAdjuntos.getFotocopiaNIFCausanteInteresados().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionCopiaAutorizadaTestamentoSN", (documentosAdjuntos.getCopiaAutorizadaTestamento().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionTestimonioDeclaracionSN", (documentosAdjuntos.getTestimonioDeclaracionHerederos().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionActaNotoriedadSN", (documentosAdjuntos.getActaNotoriedad().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionNotariaYCopiaSN", (documentosAdjuntos.getDocumentoNotarial().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionPrivadoYCopiaSN", (documentosAdjuntos.getDocumentoPrivado().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionJustificacionSaldosSN", (documentosAdjuntos.getJustificacionSaldosCuentas().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionJustificacionCargasSN", (documentosAdjuntos.getJustificacionGravamenesDeducibles().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionJustificacionReduccionesSN", (documentosAdjuntos.getJustificacionReduccionesAplicadas().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionCertificadoMinusvaliaSN", (documentosAdjuntos.getCertificadoMinusvalia().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionCertificadoCuentasSN", (documentosAdjuntos.getCertificadoEntidadFinancieraCuentasCausante().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionJustificacionParticipacionSN", (documentosAdjuntos.getJustificacionValorTeoricoParticipaciones().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionAdquisicionBonosSN", (documentosAdjuntos.getTituloAdquisicionBonosCajaBancos().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionDeclaracionPatrimonioSN", (documentosAdjuntos.getDeclaracionPatrimonioPreexistente().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionImpuestoInmueblesSN", (documentosAdjuntos.getCopiaReciboIBI().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionVehiculosSN", (documentosAdjuntos.getCopiaDocumentacionVehiculos().booleanValue() ? "S" : "N"));
        writer.addRecordEntry("documentacionJustificacionExtranjeroSN", (documentosAdjuntos.getJustificacionPagoImpuestosExtranjero().booleanValue() ? "S" : "N"));
        // The "other" flag is "S" when the text is non-null and non-empty; the text itself is
        // written on the next line (argument 30) whether or not the flag is set.
        writer.addRecordEntry("documentacionCasillaOtros1SN", ((documentosAdjuntos.getOtrosDocumentos1() != null  && ! documentosAdjuntos.getOtrosDocumentos1().isEmpty()) ? "S" : "N"));
        writer.addRecordEntry("documentacionDescripcionOtros1", stringToStringEspaciosBlancoIzq(documentosAdjuntos.getOtrosDocumentos1(), 30));
        writer.addRecordEntry("documentacionCasillaOtros2SN", ((documentosAdjuntos.getOtrosDocumentos2() != null  && ! documentosAdjuntos.getOtrosDocumentos2().isEmpty()) ? "S" : "N"));
        writer.addRecordEntry("documentacionDescripcionOtros2", stringToStringEspaciosBlancoIzq(documentosAdjuntos.getOtrosDocumentos2(), 30));
        writer.addRecordEntry("documentacionCasillaOtros3SN", ((documentosAdjuntos.getOtrosDocumentos3() != null  && ! documentosAdjuntos.getOtrosDocumentos3().isEmpty()) ? "S" : "N"));
        writer.addRecordEntry("documentacionDescripcionOtros3", stringToStringEspaciosBlancoIzq(documentosAdjuntos.getOtrosDocumentos3(), 30));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Writes a property that is tied to a business activity. The activity's order number and IAE
     * heading come from the caller, not from the Bien, and the property's location can come from
     * either the urban or the rustic data.
     */
    protected String registro162(Bien bien, String orden, String ordenActividad, String iae) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro162.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "162");
        writer.addRecordEntry("grupo", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("orden", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("tipo", stringToStringEspaciosBlancoIzq(bien.getTipoBien(), 2));
        writer.addRecordEntry("ordenActividad", stringToStringEspaciosBlancoIzq(ordenActividad, 2));
        writer.addRecordEntry("IAE", stringToStringEspaciosBlancoIzq(iae, 5));
        writer.addRecordEntry("referenciaCatastral", stringToStringEspaciosBlancoIzq(bien.getReferenciaCatastral(), 20));

        // Each location value is chosen by comparing the group with the C2U name: a match reads
        // the urban property, and any other group, including null, reads the rustic one. The
        // surface is converted with the argument 2 in both cases.
        String superficie = numberToStringSinPuntos(Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getSuperficie() : bien.getInmuebleRustico().getSuperficie(), 2);
        String tipoVia =  Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getCodSigla() : bien.getInmuebleRustico().getDireccion().getCodSigla();
        // For rustic properties the place name, polygon and parcel fill the columns that hold
        // street name, street number and floor for urban ones, and street type and postcode come
        // from the rustic Direccion.
        String viaPublicaParaje = Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getNombreVia() : bien.getInmuebleRustico().getNombreParaje();
        String numeroPoligono = Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getNumero() : bien.getInmuebleRustico().getPoligono();
        String pisoParcela = Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getPiso() : bien.getInmuebleRustico().getParcela();
        String codigoPostal = Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getCodPostal() : bien.getInmuebleRustico().getDireccion().getCodPostal();
        String municipio = Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getDescMunicipio() : bien.getInmuebleRustico().getDireccion().getDescMunicipio();
        String codProvincia = Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getCodProvincia() : bien.getInmuebleRustico().getDireccion().getCodProvincia();
        String codigoPais = Bien.GrupoBien.C2U.name().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano().getDireccion().getCodPais() : bien.getInmuebleRustico().getDireccion().getCodPais();

        // The superficie, address and code values are passed with arguments 10, 2, 40, 4, 5, 5,
        // 60, 2 and 2.
        writer.addRecordEntry("superficie", stringToStringEspaciosBlancoIzq(superficie, 10));
        writer.addRecordEntry("tipoVia", stringToStringEspaciosBlancoIzq(tipoVia, 2));
        writer.addRecordEntry("viaPublicaParaje", stringToStringEspaciosBlancoIzq(viaPublicaParaje, 40));
        writer.addRecordEntry("numeroPoligono", stringToStringEspaciosBlancoIzq(numeroPoligono, 4));
        writer.addRecordEntry("pisoParcela", stringToStringEspaciosBlancoIzq(pisoParcela, 5));
        writer.addRecordEntry("codPostal", stringToStringEspaciosBlancoIzq(codigoPostal, 5));
        writer.addRecordEntry("municipio", stringToStringEspaciosBlancoIzq(municipio, 60));
        writer.addRecordEntry("codProvincia", stringToStringEspaciosBlancoIzq(codProvincia, 2));
        writer.addRecordEntry("codigoPais", stringToStringEspaciosBlancoIzq(codigoPais, 2));

        writer.addRecordEntry("valorCatastral", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorCatastral()), 17));
        writer.addRecordEntry("valorTotal", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorTotal()), 17));
        writer.addRecordEntry("valorParticipante", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getValorParticipacionCausante()), 17));
        writer.addRecordEntry("clavebeneficiofiscal1", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal1(), 1));
        writer.addRecordEntry("clavebeneficiofiscal2", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal2(), 2));
        writer.addRecordEntry("clavebeneficiofiscal3", stringToStringEspaciosBlancoIzq(bien.getClaveBeneficioFiscal3(), 1));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Writes the allotment of an asset to an interested party. The Reparto's TipoReparto selects
     * which concept, amount, usufruct class and duration its getters return, and the same type is
     * passed to each of them.
     */
    protected String registro170(Bien bien, String orden, Reparto reparto) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro170.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "170");
        writer.addRecordEntry("atribucionGrupoBien", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("atribucionOrdenBien", stringToStringEspaciosBlancoIzq(orden, 2));
        // The interested party's NIF is passed with the argument 10 and the allotment type value
        // with 2.
        writer.addRecordEntry("atribucionNif", stringToStringEspaciosBlancoIzq(reparto.getNifInteresado(), 10));
        writer.addRecordEntry("atribucionTipoReparto", stringToStringEspaciosBlancoIzq(reparto.getTipoReparto().value(), 2));
        writer.addRecordEntry("atribucionDerecho", stringToStringEspaciosBlancoIzq(reparto.getConceptoAdquisicion(reparto.getTipoReparto()), 2));
        // The percentage comes from adaptacionPorcentajeAtribucion, which returns "0" when no
        // percentage applies.
        writer.addRecordEntry("atribucionPorcentaje", stringToStringEspaciosBlancoIzq(adaptacionPorcentajeAtribucion(reparto), 7));
        // When the allotment is a fraction, asignacionAdjudicacion must have the form
        // numerator/denominator: "1/3" gives numerator "1" and denominator "3". Without a slash
        // the denominator index is out of range and the call throws.
        if (reparto.getFraccionAdjudicacion()) {
            String[] fraccion = reparto.getAsignacionAdjudicacion().split("/");
            writer.addRecordEntry("atribucionFraccionNumerador", stringToStringEspaciosBlancoIzq(fraccion[0], 2));
            writer.addRecordEntry("atribucionFraccionDenominador", stringToStringEspaciosBlancoIzq(fraccion[1], 2));
        }
        // The amount uses numberToStringSinPuntos with the argument 2 before
        // stringToStringEspaciosBlancoIzq with 17.
        writer.addRecordEntry("atribucionImporte", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(reparto.getValorReparto(reparto.getTipoReparto()), 2), 17));
        writer.addRecordEntry("atribucionClaseUsufructo", stringToStringEspaciosBlancoIzq(reparto.getClaseUsufructo(reparto.getTipoReparto()), 2));
        // The duration is adjusted by duracionUsufructo, so it defaults to "0" only when a
        // usufruct class is present.
        writer.addRecordEntry("atribucionDuracion", stringToStringEspaciosBlancoIzq(duracionUsufructo(reparto.getDuracion(reparto.getTipoReparto()), reparto.getClaseUsufructo(reparto.getTipoReparto())), 2));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * Returns the percentage text for an allotment: the adjudication assignment for AD allotments
     * marked as a percentage, or the title assignment for TI allotments marked as a percentage.
     * Commas are removed, so "12,50" becomes "1250". Any other type, or either type without the
     * percentage flag, gives "0".
     */
    private String adaptacionPorcentajeAtribucion(Reparto reparto) {

        String tipoReparto = reparto.getTipoReparto().value();

        if (tipoReparto.equals(Reparto.TipoReparto.AD.value())) {
            if (reparto.getPorcentajeAdjudicacion()) {
                // A null assignment yields "0" rather than null.
                return (reparto.getAsignacionAdjudicacion() == null ? "0" : reparto.getAsignacionAdjudicacion().replace(",", ""));
            }
        } else if (tipoReparto.equals(Reparto.TipoReparto.TI.value())) {
            // The TI comparison is checked again here, so the title percentage is read only for TI
            // allotments whose getPorcentajeTitulo is true.
            if (tipoReparto.equals(Reparto.TipoReparto.TI.value()) && reparto.getPorcentajeTitulo()) {
                return (reparto.getAsignacionTitulo() == null ? "0" : reparto.getAsignacionTitulo().replace(",", ""));
            }
        }

        // Reached for every case without a percentage, including AD and TI allotments whose
        // percentage flag is false.
        return "0";

    }

    /**
     * With no usufruct class (null or empty) the duration is returned as given, possibly null.
     * With a class, a null or empty duration becomes "0": ("", "V") gives "0", while ("", null)
     * gives "".
     */
    private String duracionUsufructo(String duracion, String claseUsufructo) {
        if (claseUsufructo == null || claseUsufructo.isEmpty()) {
            return duracion;
        } else {
            return (duracion == null || duracion.isEmpty()) ? "0" : duracion;
        }
    }

    /**
     * Writes the successive usufruct record: the converted group, the order, the date through
     * convertirFechaYYYYMMdd and the duration with the argument 3.
     */
    protected String registro171(Bien bien, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro171.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "171");
        writer.addRecordEntry("usufructoGrupoBien", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("usufructoOrdenBien", stringToStringEspaciosBlancoIzq(orden, 2));
        writer.addRecordEntry("usufructoFecha", convertirFechaYYYYMMdd(bien.getFechaUsufructosSucesivos()));
        writer.addRecordEntry("usufructoDuracion", stringToStringEspaciosBlancoIzq(bien.getDuracionUsufructosSucesivos(), 3));
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

    /**
     * The group is forwarded exactly as the caller passes it, with no grupoNubeMagin conversion
     * here. The NIF and the tax paid abroad come from the Reparto, the tax converted with
     * numberToStringSinPuntos.
     */
    protected String registro172(Bien bien, String grupo, String orden, Reparto reparto) throws Exception {

        return registro172(
                grupo,
                orden,
                reparto.getNifInteresado(),
                numberToStringSinPuntos(reparto.getImpuestoSatisfechoExtranjeroTitulo()));

    }

    /**
     * Builds the exemption record for an asset; the exemption type and base are sent as null when
     * the asset has no exemption.
     */
    protected String registro173(Bien bien, String orden) throws Exception {

        String tipoExenciones = null, baseExenciones = null;
        // getExencion() is read only after hayExencion() confirms there is an exemption.
        if (bien.hayExencion()) {
            tipoExenciones = bien.getExencion().getTipoExencion();
            baseExenciones = numberToStringSinPuntos(bien.getExencion().getBaseExencion());
        }

        return registro173(
                bien.getGrupoBien(),
                orden,
                tipoExenciones,
                baseExenciones);

    }

    /**
     * Builds the reduction record; concept, percentage and base stay null when hayReduccion() is
     * false, and NO_APLICA fills the last parent slot.
     */
    protected String registro174(Bien bien, String orden) throws Exception {

        String conceptoReduccion = null, porcentajeReduccion = null, baseReduccion = null;
        if (bien.hayReduccion()) {
            conceptoReduccion =  bien.getReduccion().getConceptoReduccion();
            // The percentage is converted with numberToStringSinPuntos using the argument 0, while
            // the base uses the one-argument form.
            porcentajeReduccion = numberToStringSinPuntos(bien.getReduccion().getPorcentajeReduccion(), 0);
            baseReduccion = numberToStringSinPuntos(bien.getReduccion().getBaseReduccion());
        }

        return registro174(
                bien.getGrupoBien(),
                orden,
                conceptoReduccion,
                porcentajeReduccion,
                baseReduccion,
                NO_APLICA);

    }

    /**
     * Writes the ten-year surcharge record. When haySobreimposicionDecenal() is false, only the
     * code, group and order entries are added, and the remaining columns get nothing from this
     * method.
     */
    protected String registro175(Bien bien, String orden) throws Exception {

        InputStream inputStream = this.getClass().getResourceAsStream("/org_bravanor_ext_pa/nubepuntosmagin/Registro175.xml");

        StringWriter strWriter = new StringWriter();
        Writer writer = new FixedWriterFactory(new InputStreamReader(inputStream)).createWriter(strWriter);
        writer.addRecordEntry("codigo", "175");
        writer.addRecordEntry("sobreimposicionGrupoBien", stringToStringEspaciosBlancoIzq(grupoNubeMagin(bien.getGrupoBien()), 2));
        writer.addRecordEntry("sobreimposicionOrdenBien", stringToStringEspaciosBlancoIzq(orden, 2));
        if (bien.haySobreimposicionDecenal()) {
            // Percentage and calculation base are given null through
            // stringToStringEspaciosBlancoIzq (arguments 5 and 17), so only the previous transfer
            // date and tax paid carry data.
            writer.addRecordEntry("sobreimposicionPorcentaje", stringToStringEspaciosBlancoIzq(null, 5));
            writer.addRecordEntry("sobreimposicionBaseCalculo", stringToStringEspaciosBlancoIzq(null, 17));
            writer.addRecordEntry("sobreimposicionFecha", convertirFechaYYYYMMdd(bien.getSobreimposicionDecenal().getFechaTransmisionAnterior()));
            writer.addRecordEntry("sobreimposicionImporte", stringToStringEspaciosBlancoIzq(numberToStringSinPuntos(bien.getSobreimposicionDecenal().getImpuestoSatisfecho()), 17));
        }
        writer.nextRecord();
        writer.flush();
        writer.close();
        strWriter.close();
        inputStream.close();

        return strWriter.toString().replaceAll("\\r|\\n", "");

    }

}
