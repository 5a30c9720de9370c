/*
 * Converts model 411 declarations between the business bean Declaracion and the JAXB DEC tree, and
 * reads declaration files back into summaries. crearDEC builds the whole DEC from a Declaracion:
 * the header, one personal-data entry, the AUT amount boxes and the RES result block.
 * crearDECGuardarDeclaracion and crearDECPresTelematica then adjust that same tree.
 * crearDeclaracion walks a DEC back into a Declaracion. obtenerResumenes passes each file through
 * unmarshal, which reads and decodes the text, and then getObject, which turns the XML into a DEC
 * using an unmarshaller created on first use and kept in the instance.
 */
package org.bravanor.ext.pa.mod411;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.bravanor.ext.codificador.Codificador;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.igic.comun.logica.ConfiguracionIGIC;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod411.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod411.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.xml.sax.SAXException;

/**
 * Especifica las opciones del modelo 411.
 */
public class Especifica411 implements EspecificaIGIC {

    /** Ejercicio. */
    private static final String EJERCICIO = "2018";
    /** Número de modelo. */
    private static final String MODELO = "411";
    /** Versión del modelo */
    private static final String VERSION = "6.3.0";
    /** Si puede solicitar devolución en cualquier período */
    private static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.TRUE;
    /** Títulos de portada. */
    private static final String[] ENCABEZADOS = { "Régimen general devolución mensual", "Autoliquidación mensual" };
    /** Descripción del modelo . */
    private static final String TEXTO_PORTADA = "<html><center>" + "Régimen general devolución mensual"
            + "</center><center>" + "Autoliquidación mensual" + "</center></html>";
    /** Textos de ejemplares. */
    private static final String[] EJEMPLARES = { "Ejemplar para la administración",
            "Ejemplar para el sujeto pasivo", "Ejemplar para la entidad colaboradora", "Ejemplar para el sobre anual" };
    /** nombres de ficheros */
    private static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_411 = { "escudo411_16.gif", "escudo411_32.gif" };
    /** período */
    private static final int PERIODO = 1;
    /** Logger. */
    private static Logger log = Logger.getLogger(Especifica411.class);
    /** Unmarshaller XML -> DEC. */
    private Unmarshaller unmarshaller = null;

    /**
     * Devuelve el objeto <code>DEC</code> a partir de una declaración.
     *
     * @param declaracion
     *            declaración a partir de la que se creará el DEC.
     * @return DEC generado.
     */
    @Override
    public Object crearDECGuardarDeclaracion(Declaracion declaracion) {

        // Builds the complete tree first; the adjustment below only overrides a header field that
        // crearDEC has already filled.
        DEC dec = (DEC) crearDEC(declaracion);

        // crearDEC copied the justificante into NDE; when the declaration already has one, NDE is
        // blanked so the saved tree carries no justificante number. A null or empty justificante
        // leaves NDE as crearDEC set it.
        if ((dec != null) && StringUtils.isNotEmpty(declaracion.getJustificante())) {
            // Es una declaracion guardada
            dec.setNDE("");
        }

        return dec;
    }

    /**
     * Devuelve el objeto <code>DEC</code> a partir de una declaración.
     *
     * @param declaracion
     *            declaración a partir de la que se creará el DEC.
     * @return DEC generado.
     */
    @Override
    public Object crearDECPresTelematica(Declaracion declaracion) {

        // Starts from the same tree as crearDEC and then overrides parts of the result block for
        // telematic submission.
        DEC dec = (DEC) crearDEC(declaracion);

        if (dec != null) {

            // Forma de pago para las declaraciones de ingreso (campo opcional)
            if (declaracion.isIngreso() && PAModuloUtils.FORMA_PAGO_PRES_TELEMATICA.equals(declaracion.getFormaPago())) {
                // Replaces the FPA value that crearDEC copied from formaPago with the code "1";
                // both conditions must hold, otherwise FPA keeps whatever crearDEC set.
                dec.getRES().setFPA("1");
            }

            // Solo se guarda el número de justificante si la forma de pago seleccionada es fraccionamiento.
            if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
                // crearDEC fills SAF from the fraccionamiento under this same payment-method
                // condition, so getSAF() returns the object built there; the justificante is
                // written into it only in this path.
                dec.getRES().getSAF().setJUS(declaracion.getJustificante());
            }
        }

        return dec;
    }

    /**
     * Devuelve el objeto <code>DEC</code> a partir de una declaración.
     *
     * @param declaracion
     *            declaración a partir de la que se creará el DEC.
     * @return DEC generado.
     */
    @Override
    public Object crearDEC(Declaracion declaracion) {

        // A null declaration yields null, which is why both callers above test the result before
        // adjusting it.
        if (declaracion == null) {
            return null;
        }

        DEC dec = new DEC();

        // campos de la cabecera
        dec.setADM(declaracion.getCodAdministracion());
        // Header values are copied as they are, with no defaults, so a null from a getter is
        // stored as null.
        dec.setANY(declaracion.getEjercicio());
        dec.setNDE(declaracion.getJustificante());
        dec.setMOD(declaracion.getModelo());
        dec.setVER(declaracion.getVersion());
        dec.setPER(declaracion.getPeriodo());

        if (declaracion.getFechaImpresion() != null) {
            // The print date is formatted with sdf and skipped when null; crearDeclaracion and
            // obtenerResumenes parse FIM back with the same sdf, so both directions rely on one
            // pattern.
            dec.setFIM(sdf.format(declaracion.getFechaImpresion()));
        }

        if (declaracion.getComplementaria()) {
            // Boolean flags are written as "X" when true and left unset otherwise; the readers of
            // DEC treat only the exact value "X" as true.
            dec.setCOM("X");
        }

        // NJA is copied whether or not the complementaria flag is set.
        dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());

        if (declaracion.getAcreedores()) {
            dec.setACR("X");
        }

        ObjectFactory obj = new ObjectFactory();

        // AUX records the operating-system code from PAUtils as a decimal string, together with
        // the declaration's origin.
        dec.setAUX(obj.createTAUXILIAR());
        dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
        dec.getAUX().setORG(declaracion.getOrigen());

        // campos del contribuyente
        dec.getOTP().add(obj.createDATOSPERSONALES());

        // Only one personal-data entry is added, and crearDeclaracion and obtenerResumenes read it
        // back at index 0.
        dec.getOTP().get(0).setNIF(declaracion.getNif());
        dec.getOTP().get(0).setNRS(declaracion.getNombre());
        dec.getOTP().get(0).setSVP(declaracion.getCodSigla());
        dec.getOTP().get(0).setNVP(declaracion.getNombreVia());
        dec.getOTP().get(0).setNPK(declaracion.getNumero());
        dec.getOTP().get(0).setESC(declaracion.getEscalera());
        dec.getOTP().get(0).setPIS(declaracion.getPiso());
        dec.getOTP().get(0).setPUE(declaracion.getPuerta());
        dec.getOTP().get(0).setTEL(declaracion.getTelefono());
        dec.getOTP().get(0).setPOP(declaracion.getCodProvincia());
        dec.getOTP().get(0).setCMU(declaracion.getCodMunicipio());
        dec.getOTP().get(0).setCP(declaracion.getCodPostal());
        dec.getOTP().get(0).setFAX(declaracion.getFax());

        // The entry is tagged with type "SP" and sequence 1 whatever the declaration contains;
        // crearDeclaracion does not copy these two back.
        dec.getOTP().get(0).setTPE("SP");
        dec.getOTP().get(0).setSEC(1);

        // campos del cuerpo
        dec.setAUT(obj.createDECAUT());

        // Each amount box follows one pattern: a null value stays null, and anything else is
        // formatted by numberToImpA15Type. crearDeclaracion reverses this with impA15TypeToNumber
        // and treats null or empty text as null.
        dec.getAUT().setC01(
                declaracion.getBaseImponible01() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getBaseImponible01()));

        dec.getAUT().setC02(
                declaracion.getBaseImponible02() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getBaseImponible02()));

        dec.getAUT().setC03(
                declaracion.getBaseImponible03() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getBaseImponible03()));

        dec.getAUT().setC04(
                declaracion.getBaseImponible04() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getBaseImponible04()));

        dec.getAUT().setC05(
                declaracion.getBaseImponible05() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getBaseImponible05()));

        dec.getAUT().setC06(
                declaracion.getBaseImponible06() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getBaseImponible06()));

        // ----------------------------------------------------------------------------------
        // Los tipos de gravamen se convierten a Double (coma decimal como punto)
        // ----------------------------------------------------------------------------------
        dec.getAUT().setT01(
                declaracion.getTipoGravamen01().isEmpty() ? null : ConversorNumerico.numberToImpA4BSType(Double
                        .valueOf(declaracion.getTipoGravamen01().replace(",", "."))));

        // Worked example for each rate box: "7,5" becomes "7.5" and then the Double 7.5 before
        // numberToImpA4BSType. An empty rate gives null. Text that is still not a number after the
        // swap makes Double.valueOf throw NumberFormatException.
        dec.getAUT().setT02(
                declaracion.getTipoGravamen02().isEmpty() ? null : ConversorNumerico.numberToImpA4BSType(Double
                        .valueOf(declaracion.getTipoGravamen02().replace(",", "."))));

        dec.getAUT().setT03(
                declaracion.getTipoGravamen03().isEmpty() ? null : ConversorNumerico.numberToImpA4BSType(Double
                        .valueOf(declaracion.getTipoGravamen03().replace(",", "."))));

        dec.getAUT().setT04(
                declaracion.getTipoGravamen04().isEmpty() ? null : ConversorNumerico.numberToImpA4BSType(Double
                        .valueOf(declaracion.getTipoGravamen04().replace(",", "."))));

        dec.getAUT().setT05(
                declaracion.getTipoGravamen05().isEmpty() ? null : ConversorNumerico.numberToImpA4BSType(Double
                        .valueOf(declaracion.getTipoGravamen05().replace(",", "."))));

        dec.getAUT().setT06(
                declaracion.getTipoGravamen06().isEmpty() ? null : ConversorNumerico.numberToImpA4BSType(Double
                        .valueOf(declaracion.getTipoGravamen06().replace(",", "."))));

        dec.getAUT().setC07(
                declaracion.getCuotaDevengada07() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getCuotaDevengada07()));

        dec.getAUT().setC08(
                declaracion.getCuotaDevengada08() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getCuotaDevengada08()));

        dec.getAUT().setC09(
                declaracion.getCuotaDevengada09() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getCuotaDevengada09()));

        dec.getAUT().setC10(
                declaracion.getCuotaDevengada10() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getCuotaDevengada10()));

        dec.getAUT().setC11(
                declaracion.getCuotaDevengada11() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getCuotaDevengada11()));

        dec.getAUT().setC12(
                declaracion.getCuotaDevengada12() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getCuotaDevengada12()));

        dec.getAUT().setC13(
                declaracion.getCuotasDevengadasInversionSujetoPasivo() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getCuotasDevengadasInversionSujetoPasivo()));

        dec.getAUT().setC14(
                declaracion.getRectificacionCuotasImpositivasRepercutidas() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getRectificacionCuotasImpositivasRepercutidas()));

        dec.getAUT().setC15(
                declaracion.getTotalCuotasDevengadas() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getTotalCuotasDevengadas()));

        dec.getAUT().setC16(
                declaracion.getIgicDeducibleOperacionesInteriores() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getIgicDeducibleOperacionesInteriores()));

        dec.getAUT().setC17(
                declaracion.getIgicDeducibleImportaciones() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getIgicDeducibleImportaciones()));

        dec.getAUT().setC18(
                declaracion.getCompensacionesRegimenEspecialAgrGan() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getCompensacionesRegimenEspecialAgrGan()));

        dec.getAUT().setC19(
                declaracion.getRegularizacionInversionesCuotasSoportadas() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getRegularizacionInversionesCuotasSoportadas()));

        dec.getAUT().setC20(
                declaracion.getCuotasDevueltasRegimenViajeros() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getCuotasDevueltasRegimenViajeros()));

        dec.getAUT().setC21(
                declaracion.getRectificacionCuotasSoportadasDeducidas() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getRectificacionCuotasSoportadasDeducidas()));

        dec.getAUT().setC22(
                declaracion.getTotalCuotasDeducibles() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getTotalCuotasDeducibles()));

        dec.getAUT().setC23(
                declaracion.getDiferencia() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getDiferencia()));

        dec.getAUT().setC24(
                declaracion.getCuotasIgicCompensarPeriodosAnteriores() == null ? null : ConversorNumerico
                        .numberToImpA15Type(declaracion.getCuotasIgicCompensarPeriodosAnteriores()));

        dec.getAUT().setC25(
                declaracion.getDeducir() == null ? null : ConversorNumerico.numberToImpA15Type(declaracion
                        .getDeducir()));

        // C26 is not left null for a missing result; it is written as the literal "00", while IMP
        // below stays null in that case.
        dec.getAUT()
                .setC26(
                        declaracion.getResultadoAutoliquidacion() == null ? "00" : ConversorNumerico
                                .numberToImpA15Type(declaracion.getResultadoAutoliquidacion()));


        // RES is created for every non-null declaration, which lets crearDECPresTelematica call
        // getRES() without a null check.
        dec.setRES(obj.createRESULTADOLIQUIDACION());
        dec.getRES().setTIP(declaracion.getTipoResultado());
        // IMP keeps only the magnitude: a result of -150.00 is written as 150.00, and the
        // direction is carried by TIP. The cast requires the stored result to be a BigDecimal at
        // runtime.
        dec.getRES().setIMP(
                declaracion.getResultadoAutoliquidacion() == null ? null : ConversorNumerico
                        .numberToImpA15Type(((BigDecimal) declaracion.getResultadoAutoliquidacion()).abs()));

        // Only an ingreso result carries the payment method and the payment IBAN. A devolver
        // result carries the refund IBAN and no payment method. Any other result type sets
        // neither.
        if (DeclaracionBaseTributos.TIPO_INGRESO.equals(declaracion.getTipoResultado())) {
            dec.getRES().setFPA(declaracion.getFormaPago());
            dec.getRES().setIBAN(
                    declaracion.getIbanIngreso().getCodigoIban() == null ? null : declaracion.getIbanIngreso()
                            .getCodigoIban());
        } else if (DeclaracionBaseTributos.TIPO_DEVOLVER.equals(declaracion.getTipoResultado())) {
            dec.getRES().setIBAN(
                    declaracion.getIbanDevolucion().getCodigoIban() == null ? null : declaracion.getIbanDevolucion()
                            .getCodigoIban());
        }

        // SAF is built only for the fraccionado payment method, whatever the result type;
        // crearDECPresTelematica relies on this when it writes JUS into SAF.
        if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
            dec.getRES().setSAF(ObjectUtils.obtenerFRACCIONAMIENTO(declaracion.getFraccionamiento()));
        }

        return dec;
    }

    /**
     * Devuelve un bean de negocio <code>Declaracion</code> a partir de un objeto <code>DEC</code>.
     *
     * @param obj
     *            dec a partir del que se generará la declaración.
     * @param identificador
     *            identificador de la declaración.
     * @return declaración
     */
    @Override
    public Declaracion crearDeclaracion(Object obj, String identificador) {

        // A null argument and a non-DEC object both yield null instead of throwing.
        if (obj == null) {
            return null;
        }

        if (!(obj instanceof DEC)) {
            return null;
        }

        DEC dec = (DEC) obj;

        // The new bean starts with this class's model, exercise and version. Model and exercise
        // are then overwritten with the values read from the DEC, while the version stays the
        // class constant.
        Declaracion declaracion = ObjectUtils.nuevaDeclaracion(MODELO, EJERCICIO, VERSION);

        declaracion.setIdentificador(identificador);
        declaracion.setModelo(dec.getMOD());
        declaracion.setEjercicio(dec.getANY());
        declaracion.setCodAdministracion(dec.getADM());
        declaracion.setJustificante(dec.getNDE());
        declaracion.setPeriodo(dec.getPER());

        // A print date that cannot be parsed is dropped silently and leaves the bean's print date
        // unchanged.
        if (StringUtils.isNotEmpty(dec.getFIM())) {
            try {
                declaracion.setFechaImpresion(sdf.parse(dec.getFIM()));
            } catch (ParseException e) {
                // ignorando
            }
        }

        // Flags are only ever set to true here; any value other than "X" keeps the default that
        // nuevaDeclaracion gave the bean.
        if ("X".equals(dec.getCOM())) {
            declaracion.setComplementaria(Boolean.TRUE);
        }

        declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());

        if ("X".equals(dec.getACR())) {
            declaracion.setAcreedores(Boolean.TRUE);
        }
        // campos del contribuyente
        if ((dec.getOTP() != null) && (dec.getOTP().size() > 0)) {

            // Only the first personal-data entry is read, matching crearDEC, which writes exactly
            // one.
            declaracion.setNif(dec.getOTP().get(0).getNIF());
            declaracion.setNombre(dec.getOTP().get(0).getNRS());
            declaracion.setCodSigla(dec.getOTP().get(0).getSVP());
            declaracion.setNombreVia(dec.getOTP().get(0).getNVP());
            declaracion.setNumero(dec.getOTP().get(0).getNPK());
            declaracion.setEscalera(dec.getOTP().get(0).getESC());
            declaracion.setPiso(dec.getOTP().get(0).getPIS());
            declaracion.setPuerta(dec.getOTP().get(0).getPUE());
            declaracion.setTelefono(dec.getOTP().get(0).getTEL());
            declaracion.setCodProvincia(dec.getOTP().get(0).getPOP());
            declaracion.setCodMunicipio(dec.getOTP().get(0).getCMU());
            declaracion.setCodPostal(dec.getOTP().get(0).getCP());
            declaracion.setFax(dec.getOTP().get(0).getFAX());
        }

        // cuerpo
        if (dec.getAUT() != null) {

            // Amount boxes map back through impA15TypeToNumber, and null or empty text leaves the
            // bean field null. When the DEC has no AUT block, every amount and rate field is left
            // untouched.
            declaracion
                    .setBaseImponible01(StringUtils.isEmpty(dec.getAUT().getC01()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC01()));
            declaracion
                    .setBaseImponible02(StringUtils.isEmpty(dec.getAUT().getC02()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC02()));
            declaracion
                    .setBaseImponible03(StringUtils.isEmpty(dec.getAUT().getC03()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC03()));
            declaracion
                    .setBaseImponible04(StringUtils.isEmpty(dec.getAUT().getC04()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC04()));
            declaracion
                    .setBaseImponible05(StringUtils.isEmpty(dec.getAUT().getC05()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC05()));
            declaracion
                    .setBaseImponible06(StringUtils.isEmpty(dec.getAUT().getC06()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC06()));

            // ----------------------------------------------------------------------------------
            // Tipos de gravamen
            // ----------------------------------------------------------------------------------
            declaracion
                    .setTipoGravamen01(StringUtils.isEmpty(dec.getAUT().getT01()) ? "" : ConversorNumerico
                            .impA4TypeToString(dec.getAUT().getT01()));
            // Rates map back to text with impA4TypeToString. An absent rate becomes the empty
            // string, not null, which is the form crearDEC expects when it calls isEmpty on the
            // rates.
            declaracion
                    .setTipoGravamen02(StringUtils.isEmpty(dec.getAUT().getT02()) ? "" : ConversorNumerico
                            .impA4TypeToString(dec.getAUT().getT02()));
            declaracion
                    .setTipoGravamen03(StringUtils.isEmpty(dec.getAUT().getT03()) ? "" : ConversorNumerico
                            .impA4TypeToString(dec.getAUT().getT03()));
            declaracion
                    .setTipoGravamen04(StringUtils.isEmpty(dec.getAUT().getT04()) ? "" : ConversorNumerico
                            .impA4TypeToString(dec.getAUT().getT04()));
            declaracion
                    .setTipoGravamen05(StringUtils.isEmpty(dec.getAUT().getT05()) ? "" : ConversorNumerico
                            .impA4TypeToString(dec.getAUT().getT05()));
            declaracion
                    .setTipoGravamen06(StringUtils.isEmpty(dec.getAUT().getT06()) ? "" : ConversorNumerico
                            .impA4TypeToString(dec.getAUT().getT06()));
            declaracion
                    .setCuotaDevengada07(StringUtils.isEmpty(dec.getAUT().getC07()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC07()));
            declaracion
                    .setCuotaDevengada08(StringUtils.isEmpty(dec.getAUT().getC08()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC08()));
            declaracion
                    .setCuotaDevengada09(StringUtils.isEmpty(dec.getAUT().getC09()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC09()));
            declaracion
                    .setCuotaDevengada10(StringUtils.isEmpty(dec.getAUT().getC10()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC10()));
            declaracion
                    .setCuotaDevengada11(StringUtils.isEmpty(dec.getAUT().getC11()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC11()));
            declaracion
                    .setCuotaDevengada12(StringUtils.isEmpty(dec.getAUT().getC12()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC12()));
            declaracion
                    .setCuotasDevengadasInversionSujetoPasivo(StringUtils.isEmpty(dec.getAUT().getC13()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC13()));
            declaracion
                    .setRectificacionCuotasImpositivasRepercutidas(StringUtils.isEmpty(dec.getAUT().getC14()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC14()));
            declaracion
                    .setTotalCuotasDevengadas(StringUtils.isEmpty(dec.getAUT().getC15()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC15()));
            declaracion
                    .setIgicDeducibleOperacionesInteriores(StringUtils.isEmpty(dec.getAUT().getC16()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC16()));
            declaracion
                    .setIgicDeducibleImportaciones(StringUtils.isEmpty(dec.getAUT().getC17()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC17()));
            declaracion
                    .setCompensacionesRegimenEspecialAgrGan(StringUtils.isEmpty(dec.getAUT().getC18()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC18()));
            declaracion
                    .setRegularizacionInversionesCuotasSoportadas(StringUtils.isEmpty(dec.getAUT().getC19()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC19()));
            declaracion
                    .setCuotasDevueltasRegimenViajeros(StringUtils.isEmpty(dec.getAUT().getC20()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC20()));
            declaracion
                    .setRectificacionCuotasSoportadasDeducidas(StringUtils.isEmpty(dec.getAUT().getC21()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC21()));
            declaracion
                    .setTotalCuotasDeducibles(StringUtils.isEmpty(dec.getAUT().getC22()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC22()));
            declaracion
                    .setDiferencia(StringUtils.isEmpty(dec.getAUT().getC23()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC23()));
            declaracion
                    .setCuotasIgicCompensarPeriodosAnteriores(StringUtils.isEmpty(dec.getAUT().getC24()) ? null
                            : ConversorNumerico.impA15TypeToNumber(dec.getAUT().getC24()));
            declaracion
                    .setDeducir(StringUtils.isEmpty(dec.getAUT().getC25()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC25()));
            // The "00" that crearDEC writes for a missing result is not empty, so it comes back
            // through impA15TypeToNumber rather than as null.
            declaracion
                    .setResultadoAutoliquidacion(StringUtils.isEmpty(dec.getAUT().getC26()) ? null : ConversorNumerico
                            .impA15TypeToNumber(dec.getAUT().getC26()));

        }

        if (dec.getRES() != null) {

            // TIP and FPA are copied raw; the letter tests below decide which amount and IBAN
            // fields receive the data.
            declaracion.setTipoResultado(dec.getRES().getTIP());
            declaracion.setFormaPago(dec.getRES().getFPA());

            // The letters "I", "D" and "C" select ingreso, devolución and compensación; any other
            // TIP fills none of the three amounts and no IBAN.
            if ("I".equals(dec.getRES().getTIP())) {

                // The amount is stored as an absolute value, so a negative IMP still gives a
                // positive importe; the conversion result must be a BigDecimal for the cast.
                declaracion.setImporteIngreso(StringUtils.isEmpty(dec.getRES().getIMP()) ? null
                        : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getIMP())).abs());
                // rightPad fills a short IBAN with spaces up to the CODIGO_IBAN size and does not
                // truncate a longer one. The fixed slices below reach index 24, so the padded text
                // must be at least 24 characters. The padded value is written back into the
                // caller's DEC.
                if (StringUtils.isNotEmpty(dec.getRES().getIBAN())) {

                    // Rellenamos a la derecha
                    dec.getRES().setIBAN(
                            StringUtils.rightPad(dec.getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));

                    // The code is cut into six groups of four, and trim removes the padding. A
                    // 22-character code gives a full fifth group and a two-character sixth group.
                    declaracion.getIbanIngreso().setCodigoIbanGrupo1(dec.getRES().getIBAN().substring(0, 4).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo2(dec.getRES().getIBAN().substring(4, 8).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo3(dec.getRES().getIBAN().substring(8, 12).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo4(dec.getRES().getIBAN().substring(12, 16).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo5(dec.getRES().getIBAN().substring(16, 20).trim());
                    declaracion.getIbanIngreso().setCodigoIbanGrupo6(dec.getRES().getIBAN().substring(20, 24).trim());
                }

            } else if ("D".equals(dec.getRES().getTIP())) {

                // Same handling as the ingreso branch, writing into the refund amount and the
                // refund IBAN instead.
                declaracion.setImporteDevolucion(StringUtils.isEmpty(dec.getRES().getIMP()) ? null
                        : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getIMP())).abs());
                if (StringUtils.isNotEmpty(dec.getRES().getIBAN())) {

                    dec.getRES().setIBAN(
                            StringUtils.rightPad(dec.getRES().getIBAN(), Iban.Campos.CODIGO_IBAN.tamano.intValue()));

                    declaracion.getIbanDevolucion().setCodigoIbanGrupo1(dec.getRES().getIBAN().substring(0, 4).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo2(dec.getRES().getIBAN().substring(4, 8).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo3(dec.getRES().getIBAN().substring(8, 12).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo4(dec.getRES().getIBAN().substring(12, 16).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo5(dec.getRES().getIBAN().substring(16, 20).trim());
                    declaracion.getIbanDevolucion().setCodigoIbanGrupo6(dec.getRES().getIBAN().substring(20, 24).trim());
                }

            } else if ("C".equals(dec.getRES().getTIP())) {

                // A compensación result carries only an amount; no IBAN is read for it.
                declaracion.setImporteCompensar(StringUtils.isEmpty(dec.getRES().getIMP()) ? null
                        : ((BigDecimal) ConversorNumerico.impA15TypeToNumber(dec.getRES().getIMP())).abs());

            }

            // The fraccionamiento is restored whenever SAF is present, regardless of TIP and FPA.
            if (dec.getRES().getSAF() != null) {
                declaracion.setFraccionamiento(ObjectUtils.obtenerFraccionamiento(dec.getRES().getSAF()));
            }
        }

        return declaracion;
    }

    /**
     * Devuelve el esquema en formato <code>URL</code>.
     *
     * @return esquema, siempre <code>null</code> (sin validación).
     */
    private URL getSchema() {
        // Returning null makes getObject skip the schema step, so unmarshalled documents are not
        // checked against an XSD.
        return null;

    }

    /**
     * Devuelve los nombres de los paquetes de las clases JAXB generadas para construir un <code>JAXBContext</code>.
     *
     * @return nombres de los paquetes (separados por ":") o <code>null</code>.
     */
    @Override
    public String getPaquetesJAXB() {
        // getObject passes the package name of the generated DEC class to JAXBContext.newInstance.
        // It is not null here, so the null check in getObject does not fire for this class.
        return DEC.class.getPackage().getName();
    }

    /**
     * Recibe un fichero y lo desmarshaliza.
     *
     * @param fichero
     *            fichero a desmarshalizar.
     * @return Objeto desmarshalizado, null si hay cualquier error.
     */
    private Object unmarshal(File fichero) {

        // Each failure path in this method returns null rather than throwing: a null file, an
        // unreadable file, or text that Codificador cannot decode.
        if (fichero == null) {
            return null;
        }

        // Cargamos en memoria el fichero
        String docCodificado;
        try {

            // The whole file is read into memory as ISO-8859-1 text before decoding, so each byte
            // maps to exactly one character.
            docCodificado = FileUtils.readFileToString(fichero, ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1);

            String documentoXML = null;
            try {
                // Any exception from decoding, checked or unchecked, is swallowed and reported as
                // null; obtenerResumenes then logs the file as lost.
                documentoXML = Codificador.decodifica(docCodificado);
                // The decoded document is logged in full at debug level.
                log.debug(new StringBuilder("documento:\n").append(documentoXML).toString());
            } catch (Exception e) {
                return null;
            }

            // obtenemos el objeto desmarshalizado
            return getObject(documentoXML);

        } catch (IOException e) {
            return null;
        }

    }

    /**
     * Convierte en Objeto un <code>String</code> XML.
     *
     * @param XML
     *            <code>String</code> con XML a desmarshalizar.
     * @return objeto generado.
     */
    private Object getObject(final String XML) {

        // The unmarshaller is created on the first call and reused by later calls on this
        // instance.
        if (this.unmarshaller == null) {

            if (getPaquetesJAXB() == null) {
                throw new RuntimeException("no se ha definido el paquete");
            }

            // vamos a instanciar un validador de esquemas

            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            try {
                // The context is built from the package name, so every JAXB class in DEC's package
                // is known to it.
                JAXBContext jaxbContext = JAXBContext.newInstance(getPaquetesJAXB());
                unmarshaller = jaxbContext.createUnmarshaller();

                // establecemos el esquema
                if (getSchema() != null) {
                    Schema schema = factory.newSchema(getSchema());
                    unmarshaller.setSchema(schema);
                }
            } catch (SAXException saxe) {
                log.error("No se pudo obtener el esquema [" + getSchema() + "]: " + saxe);
                throw new RuntimeException("No se pudo obtener el esquema [" + getSchema() + "]");
            } catch (JAXBException jaxbe) {
                log.error("No se pudo generar el contenido jaxb : " + jaxbe);
                // Ensures the field is null so the next call retries the construction. The
                // RuntimeException is not caught by unmarshal or obtenerResumenes, so it ends the
                // file loop.
                unmarshaller = null; // no sea que se vuelva a usar
                throw new RuntimeException("No se pudo generar el contenido jaxb");
            }
        }

        try {
            // The decoded text is passed as characters, so non-ASCII text does not depend on
            // the platform default charset.
            return this.unmarshaller.unmarshal(new StringReader(XML));
        } catch (JAXBException e) {
            // A document that does not match the JAXB classes is logged, and null is returned
            // instead of an exception.
            log.error("jaxbException al convertir de XML a objeto : " + e);
            return null;
        }
    }

    /**
     * Recibe una colección de ficheros de declaración y devuelve sus resúmenes.
     *
     * @param ficheros
     *            ficheros de declaración.
     * @return resúmenes de las declaraciones leídas, o <code>null</code> si no se recibe colección.
     */
    @Override
    public List<DeclaracionResumida> obtenerResumenes(final Collection<File> ficheros) {

        // A null collection returns null and an empty one returns an empty list. Files that fail
        // to load are left out, so the list can be shorter than the input.
        if (ficheros == null) {
            return null;
        }

        List<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

        // si hay ficheros...
        if (ficheros.size() > 0) {

            DeclaracionResumida declaracionResumida = null;
            DEC dec = null;

            // para cada uno de los ficheros de declaración...
            for (File fichero : ficheros) {

                // unmarshal returns null for any read, decode or XML failure, and the test below
                // turns that into a logged skip.
                dec = (DEC) this.unmarshal(fichero);

                if (dec != null) {

                    declaracionResumida = new DeclaracionResumida();

                    log.info("  " + fichero.getName() + " => OK");

                    // The file name serves as the summary identifier, in the role that
                    // crearDeclaracion's identificador argument plays.
                    declaracionResumida.setIdentificador(fichero.getName());
                    // NIF, name and TIP come from the first personal-data entry and the RES block,
                    // so each loaded document must contain both.
                    declaracionResumida.setNif(dec.getOTP().get(0).getNIF());
                    declaracionResumida.setNombre(dec.getOTP().get(0).getNRS());

                    declaracionResumida.setEjercicio(dec.getANY());
                    declaracionResumida.setPeriodo(dec.getPER());

                    declaracionResumida.setTipo(dec.getRES().getTIP());
                    // complementaria is true only for the exact value "X", the same rule
                    // crearDeclaracion uses.
                    declaracionResumida.setComplementaria("X".equals(dec.getCOM()));

                    // A print date that cannot be parsed is logged, but the summary is still added
                    // without it.
                    if (StringUtils.isNotEmpty(dec.getFIM())) {
                        try {
                            declaracionResumida.setFechaImpresion(sdf.parse(dec.getFIM()));
                        } catch (ParseException pe) {
                            log.error("  " + fichero.getName() + " => ERR [analizando fecha impresión: "
                                    + dec.getFIM() + " ]");
                        }
                    }

                    log.info("resumen: " + declaracionResumida);

                    resultado.add(declaracionResumida);

                } else {
                    // obviando este caso
                    log.error("  " + fichero.getName() + " => ERR [fichero perdido]");
                }

            } // -- fin iteración sobre los ficheros.

        } else {
            log.info("no hay ficheros");
        }

        log.info("----- fin leyendo resúmenes de declaración ------");

        return resultado;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModelo() {
        return MODELO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEjercicio() {
        return EJERCICIO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getVersion() {
        return VERSION;
    }

    /**
     * @return the devolucionCualquierPeriodo
     */
    @Override
    public boolean isPermitirDevolucionPorPeriodo() {
        // The Boolean.TRUE constant is unboxed, so this returns true.
        return DEVOLUCION_CUALQUIER_PERIODO;
    }

    /**
     * @return the encabezados
     */
    @Override
    public String[] getEncabezados() {
        // The internal array itself is returned, so a change made by one caller is seen by every
        // later caller. The same holds for getEjemplares and getNombreImagen.
        return ENCABEZADOS;
    }

    /**
     * @return the periodo
     */
    @Override
    public int getPeriodo() {
        return PERIODO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getEjemplares() {
        return EJEMPLARES;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTextoPortada() {
        return TEXTO_PORTADA;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getNombreImagen() {
        return NOMBRE_ICONOS_ESCUDO_MODELO_411;
    }

    /**
     * Retorna el JAXBContext de los DECs objetivo.
     *
     * @return the jAXBContext
     */
    @Override
    public JAXBContext getJAXBContext() {
        // Each call builds a new context from the DEC class alone, separate from the unmarshaller
        // cached by getObject. A JAXBException is swallowed and null is returned, so callers must
        // test for null.
        JAXBContext jaxbContext = null;

        try {
            jaxbContext = JAXBContext.newInstance(DEC.class);
        } catch (JAXBException e) {
            // ignorando
        }

        return jaxbContext;
    }
}
