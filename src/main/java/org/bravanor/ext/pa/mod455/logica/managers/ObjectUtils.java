/*
 * Converts a Declaracion domain object to and from the DEC structure made of JAXB classes, and
 * creates blank domain objects. crearDEC creates a DEC with empty personal, auxiliary and
 * settlement sections, then fills it through a fixed series of private setDEC methods, one per
 * section; crearDeclaracion starts from nuevaDeclaracion and runs the mirror setDeclaracion
 * methods over the same sections. Settlement amounts C31 to C49 are written through
 * ConversorNumerico.numberToImpA15Type only when the domain value is not null, and read back
 * through impA15ABSTypeToNumber only when the string is not empty, so an absent amount stays
 * absent both ways. The print date uses the inherited sdf_fim format in both directions.
 * crearDECPresTelematica builds on crearDEC for electronic filing: it works on a clone, then fills
 * in the amounts that crearDEC skipped.
 */
package org.bravanor.ext.pa.mod455.logica.managers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod455.logica.managers.impl.CalculosModelo455;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.DATOSPERSONAJURIDICA;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.OPERACIONREGIMENGENERAL;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.OPERACIONREGIMENSIMPLIFICADO;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.ObjectFactory;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Holds only static methods. It uses obtenerDatosIdentificativosDEC,
 * obtenerDatosIdentificativosDeclaracion and sdf_fim from ObjectUtilsComun without qualifying
 * them.
 */
public class ObjectUtils extends ObjectUtilsComun
{

    /*
     * Nuevo
     */

    public static Declaracion nuevaDeclaracion()
    {
        // Builds the starting point for a new form, and crearDeclaracion builds on it too, so
        // these defaults survive in a converted declaration wherever the DEC gives nothing to
        // replace them.
        Declaracion declaracion = new Declaracion();
        declaracion.inicializa();
        declaracion.setModelo(Configuracion.MODELO);				// Modelo de la declaración
        declaracion.setEjercicio(Configuracion.EJERCICIO);			// Ejercicio
        declaracion.setVersion(Configuracion.VERSION);			// Versión de generación
        // The annual period "0A" is only a default: setDeclaracionBase overwrites it with the
        // DEC's PER even when PER is null.
        declaracion.setPeriodo("0A");             // Por defecto anual

        // A blank physical-person representative is always attached. setDECRepresentantes leaves
        // it out of the DEC while CalculosModelo455.isRepresentanteVacio reports it as empty.
        Representante representante = new Representante();
        representante.inicializa();
        representante.setTipoRepresentacion("PF");
        declaracion.setRepresentante(representante);

        return declaracion;
    }

    /**
     * Returns a plain PosicionEstadistica, the same type that
     * obtenerPosicionEstadisticaRegimenSimplificado produces when reading simplified-regime
     * operations from a DEC.
     */
    public static PosicionEstadistica nuevaPosicionEstadisticaRegimenSimplificado()
    {
        // Inicialización de la posición estadística
        PosicionEstadistica pEstadistica = new PosicionEstadistica();
        pEstadistica.inicializa();
        return pEstadistica;
    }

    /**
     * The general regime uses its own subclass-like type, PosicionEstadisticaRegimenGeneral, which
     * carries the AIEM data and the tax rate read by obtenerOPERACIONREGIMENGENERAL.
     */
    public static PosicionEstadisticaRegimenGeneral nuevaPosicionEstadisticaRegimenGeneral()
    {
        // Inicialización de la posición estadística
        PosicionEstadisticaRegimenGeneral pEstadistica = new PosicionEstadisticaRegimenGeneral();
        pEstadistica.inicializa();
        return pEstadistica;
    }

    /*
     * CONVERSION: DOMINIO -> DEC
     */

    public static DEC crearDEC(Declaracion declaracion)
    {
        // A null declaration gives a null DEC rather than an empty one.
        if (declaracion == null)
            return null;

        // Creación del objeto DEC.
        DEC dec = new DEC();

        // Inicialización de las secciones que puedan venir vacías
        ObjectFactory obj = new ObjectFactory();
        // These sections are created before any setter runs because the setDEC methods call
        // dec.getLIQ().getDRG() and getDRS() with no null checks. This also means the DEC carries
        // every section even when the declaration has no data for it.
        dec.setOTP(obj.createDATOSPERSONALES());
        dec.setAUX(obj.createTAUXILIAR());
        dec.setLIQ(obj.createDATOSLIQUIDACION());
        dec.getLIQ().setDRG(obj.createDATOSREGIMENGENERAL());
        dec.getLIQ().setDRS(obj.createDATOSREGIMENSIMPLIFICADO());

        // Seteamos cada uno de los objetos que componen el DEC.
        setDECBase(declaracion, dec);
        // Replaces the placeholder OTP created above with the record built from the declaration's
        // identification data.
        setDECDatosIdentificativos(declaracion, dec);
        setDECRepresentantes(declaracion, dec);
        // The regime, result and specific-operation steps read declaracion.getDatosLiquidacion()
        // and its sub-objects without null checks, so the declaration must already hold them.
        setDECRegimenGeneral(declaracion, dec);
        setDECRegimenSimplificado(declaracion, dec);
        setDECResultadoOperaciones(declaracion, dec);
        // The steps write disjoint DEC fields, so their order only matters in that the sections
        // must exist first.
        setDECOperacionesEspecificas(declaracion, dec);

        return dec;
    }

    /*
     * CONVER: DEC -> DOMINIO
     */

    public static Declaracion crearDeclaracion(DEC dec)
    {
        // A null DEC gives a null declaration.
        if (dec == null)
            return null;

        // Creación de nuestro objeto de dominio
        Declaracion declaracion = nuevaDeclaracion();

        // Asignación de cada uno de los objetos que componen el DEC
        setDeclaracionBase(declaracion, dec);
        // Fields that the DEC leaves empty keep the values from nuevaDeclaracion, including the
        // default "PF" representative when there is no PFR entry.
        setDeclaracionDatosIdentificativos(declaracion, dec);
        setDeclaracionRepresentantes(declaracion, dec);
        // These steps read dec.getLIQ().getDRG() and getDRS() without checks, so the DEC must
        // carry those sections, as every DEC built by crearDEC does.
        setDeclaracionRegimenGeneral(declaracion, dec);
        setDeclaracionRegimenSimplificado(declaracion, dec);
        setDeclaracionResultadoOperaciones(declaracion, dec);
        setDeclaracionOperacionesEspecificas(declaracion, dec);

        return declaracion;
    }

    //***********************************************************
    // MÉTODOS PRIVADOS PARA CREAR DATOS DEC A PARTIR DE DECLARACIÓN
    //***********************************************************

    // Datos generales
    private static void setDECBase(Declaracion declaracion, DEC dec)
    {
        // Campos de la cabecera
        dec.setADM(declaracion.getCodAdministracion());
        dec.setANY(declaracion.getEjercicio());
        dec.setNDE(declaracion.getJustificante());
        dec.setMOD(declaracion.getModelo());
        // VER is always the running configuration's version, not the version stored in the
        // declaration.
        dec.setVER(Configuracion.VERSION);
        // The period is copied as is, so a null period leaves PER unset.
        dec.setPER(declaracion.getPeriodo());

        // Informamos de la fecha de impresion
        if (declaracion.getFechaImpresion() != null)
            dec.setFIM(sdf_fim.format(declaracion.getFechaImpresion()));

        // Sustitutiva
        if (declaracion.getSustitutiva())
            dec.setSUS("S");

        // Complementaria o Sustitutiva
        if (StringUtils.isNotEmpty(declaracion.getJustificanteComplementariaSustitutiva()))
            dec.setNJA(declaracion.getJustificanteComplementariaSustitutiva());

        // Sección auxiliar.
        dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
        // The operating-system code from PAUtils is written as a decimal string.
        dec.getAUX().setORG(declaracion.getOrigen());
    }

    // Datos identificativos
    private static void setDECDatosIdentificativos(Declaracion declaracion, DEC dec)
    {
        // The identification record comes from the parent class helper and replaces the OTP
        // section created in crearDEC.
        DATOSPERSONALES dp = obtenerDatosIdentificativosDEC(declaracion);
        dec.setOTP(dp);
        // The sequence number is forced to 1 on the identification record, the same value
        // obtenerDATOSPERSONALES gives the representative record.
        dec.getOTP().setSEC(1);
    }

    // Representantes
    @SuppressWarnings("unchecked")
    private static void setDECRepresentantes(Declaracion declaracion, DEC dec)
    {
        // Representante persona física
        if (declaracion.getRepresentante() != null && !CalculosModelo455.isRepresentanteVacio(declaracion.getRepresentante()))
            dec.getPFR().add(obtenerDATOSPERSONALES(declaracion.getRepresentante()));

        // Representantes persona jurídica
        if ((declaracion.getRepresentantesJuridicos() != null) && (declaracion.getRepresentantesJuridicos().size() > 0))
        {
            // Se informa el lugar de firma de los representantes jurídicos
            dec.setLUG(declaracion.getLugarFirmaRepresentantesJuridicos());

            // Inclusión de las Personas jurídicas
            for (int i = 0; i < declaracion.getRepresentantesJuridicos().size(); i++)
                dec.getPJR().add(obtenerDATOSPERSONAJURIDICA(declaracion.getRepresentantesJuridicos().get(i)));
        }
    }

    // Régimen general
    private static void setDECRegimenGeneral(Declaracion declaracion, DEC dec)
    {
        // Posiciones estadísticas
        if ((declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral() != null) &&
            (declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral().size() > 0))
        {
            // Positions are mapped in list order. Unlike the simplified regime, null entries are
            // not filtered here, and obtenerOPERACIONREGIMENGENERAL returns null for them.
            for (int i = 0; i < declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral().size(); i++)
                dec.getLIQ().getDRG().getOPE().add(obtenerOPERACIONREGIMENGENERAL(declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getPosicionesEstadisticasRegimenGeneral().get(i)));
        }

        // Rectificación cuota total
        if (declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getRectificacionCuotasImpositivasRepercutidas() != null)
            dec.getLIQ().getDRG().setC31(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getRectificacionCuotasImpositivasRepercutidas()));

        // Resultado
        if (declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getResultadoRegimenGeneral() != null)
            dec.getLIQ().getDRG().setC32(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getResultadoRegimenGeneral()));
    }

    // Régimen simplificado
    private static void setDECRegimenSimplificado(Declaracion declaracion, DEC dec)
    {
        // Posiciones estadísticas
        List<PosicionEstadistica> pers = declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getPosicionesEstadisticasRegimenSimplificado();
        // A null or empty list adds no operations, leaving OPE as it was created.
        if ((pers != null) && (pers.size() > 0))
        {
            for (int i = 0; i < pers.size(); i++)
            {
                // Skipping null entries makes OPE index i the i-th non-null position, not the i-th
                // domain position. For example, domain positions [A, null, B] give OPE [A, B].
                if (pers.get(i) != null)
                    dec.getLIQ().getDRS().getOPE().add(obtenerOPERACIONREGIMENSIMPLIFICADO(pers.get(i)));
            }
        }

        // Total cuotas devengadas
        if (declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getTotalCuotasDevengadasRegimenSimplificado() != null)
            dec.getLIQ().getDRS().setC38(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getTotalCuotasDevengadasRegimenSimplificado()));

        // Cuotas a comp periodos anteriores
        if (declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getCuotasACompensarPeriodosAnteriores() != null)
            dec.getLIQ().getDRS().setC39(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getCuotasACompensarPeriodosAnteriores()));

        // ResultadoRegimenSimplificado
        if (declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getResultadoRegimenSimplificado() != null)
            dec.getLIQ().getDRS().setC40(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getResultadoRegimenSimplificado()));
    }

    // Resultado de operaciones
    private static void setDECResultadoOperaciones(Declaracion declaracion, DEC dec)
    {
        // Total ingresos
        if (declaracion.getDatosLiquidacion().getResultadoOperaciones().getTotalIngresosRealizadosEjercicio() != null)
            dec.getLIQ().setC41(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getResultadoOperaciones().getTotalIngresosRealizadosEjercicio()));

        // Importes compensar
        if (declaracion.getDatosLiquidacion().getResultadoOperaciones().getImporteCompensar() != null)
            dec.getLIQ().setC42(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getResultadoOperaciones().getImporteCompensar()));

        // Importe_Devolver
        if (declaracion.getDatosLiquidacion().getResultadoOperaciones().getImporteDevolver() != null)
            dec.getLIQ().setC43(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getResultadoOperaciones().getImporteDevolver()));
    }

    // Operaciones específicas
    private static void setDECOperacionesEspecificas(Declaracion declaracion, DEC dec)
    {
        // Op. Regimen General
        if (declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRegimenGeneral() != null)
            dec.getLIQ().setC44(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRegimenGeneral()));

        // Op. Interiores exentas
        if (declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesInterioresExentasArticulo25() != null)
            dec.getLIQ().setC45(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesInterioresExentasArticulo25()));

        // Export. def y op. asimil
        if (declaracion.getDatosLiquidacion().getOperacionesEjercicio().getExportacionesDefinitivasYOperacionesAsimiladasExportacion() != null)
            dec.getLIQ().setC46(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getExportacionesDefinitivasYOperacionesAsimiladasExportacion()));

        // Op. Areas exentas
        if (declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRelativasAreasExentas() != null)
            dec.getLIQ().setC47(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRelativasAreasExentas()));

        // Op. Reg. Simpl.
        if (declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRegimenSimplificado() != null)
            dec.getLIQ().setC48(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRegimenSimplificado()));

        // Total volumen
        if (declaracion.getDatosLiquidacion().getOperacionesEjercicio().getTotalVolumenOperaciones() != null)
            dec.getLIQ().setC49(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getTotalVolumenOperaciones()));
    }

    //***********************************************************
    // MÉTODOS PRIVADOS PARA CREAR DECLARACIÓN A PARTIR DE DEC
    //***********************************************************

    // Datos generales
    private static void setDeclaracionBase(Declaracion declaracion, DEC dec)
    {
        // Campos obligatorios.
        declaracion.setVersion((dec.getVER() != null) ? dec.getVER() : Configuracion.VERSION);
        // Falls back to the configured version when the DEC carries no VER.
        declaracion.setModelo(dec.getMOD());
        // Model and year are overwritten unconditionally, so a DEC without them replaces the
        // configured defaults with null.
        declaracion.setEjercicio(dec.getANY());

        // Campos condicionales.
        declaracion.setCodAdministracion(dec.getADM());
        // The administration code and receipt number are copied even when null.
        declaracion.setJustificante(dec.getNDE());
        declaracion.setPeriodo(dec.getPER());

        // An empty print date leaves fechaImpresion as nuevaDeclaracion set it.
        if (StringUtils.isNotEmpty(dec.getFIM()))
        {
            try
            {
                // A FIM string that sdf_fim cannot parse is ignored, and the print date stays
                // unchanged instead of failing the whole conversion.
                declaracion.setFechaImpresion(sdf_fim.parse(dec.getFIM()));
            }
            catch (ParseException ignore)
            {}
        }

        // Only the exact value "S" marks the declaration as substitute. Any other value, including
        // null, leaves the default from nuevaDeclaracion.
        if ("S".equals(dec.getSUS()))
            declaracion.setSustitutiva(Boolean.TRUE);

        // Empty or null NJA keeps the existing complementary or substitute receipt number.
        if (StringUtils.isNotEmpty(dec.getNJA()))
            declaracion.setJustificanteComplementariaSustitutiva(dec.getNJA());
    }

    // Datos identificativos
    private static void setDeclaracionDatosIdentificativos(Declaracion declaracion, DEC dec)
    {
        // Without an OTP section, the identification data stay as nuevaDeclaracion initialised
        // them.
        if (dec.getOTP() != null)
            obtenerDatosIdentificativosDeclaracion(dec.getOTP(), declaracion);
    }

    // Representantes
    @SuppressWarnings("unchecked")
    private static void setDeclaracionRepresentantes(Declaracion declaracion, DEC dec)
    {
        // Representante persona física
        if ((dec.getPFR() != null) && (dec.getPFR().size() > 0))
            declaracion.setRepresentante(obtenterRepresentante(dec.getPFR().get(0)));

        // Lugar de firma de los representantes jurídicos
        if (dec.getLUG() != null)
            declaracion.setLugarFirmaRepresentantesJuridicos(dec.getLUG());

        // Representantes persona jurídica otorgante de poderes.
        if ((dec.getPJR() != null) && (dec.getPJR().size() > 0))
        {
            // Only the first PFR entry was used above, but every PJR entry is appended here in
            // order. The entries are added to the list the declaration already holds, so they add
            // to whatever that list contains.
            for (int i = 0; i < dec.getPJR().size(); i++)
                declaracion.getRepresentantesJuridicos().add(obtenerRepresentante(dec.getPJR().get(i)));
        }
    }

    // Régimen general
	private static void setDeclaracionRegimenGeneral(Declaracion declaracion, DEC dec)
	{
	    // Posiciones estadísticas
		if (dec.getLIQ().getDRG().getOPE() != null && dec.getLIQ().getDRG().getOPE().size() > 0)
    	{
		    // Each operation is added through addPosicionEstadisticaRegimenGeneral, appending to
		    // the positions the declaration already holds, in OPE order.
		    for (int i = 0; i < dec.getLIQ().getDRG().getOPE().size(); i++)
		        declaracion.getDatosLiquidacion().getDatosRegimenGeneral().addPosicionEstadisticaRegimenGeneral(obtenerPosicionEstadisticaRegimenGeneral(dec.getLIQ().getDRG().getOPE().get(i)));
    	}
		// The amounts are read as strings first, so an empty or missing value can be skipped
		// rather than converted.
		String C31 = dec.getLIQ().getDRG().getC31();
		String C32 = dec.getLIQ().getDRG().getC32();

		// An empty C31 leaves the rectification amount as initialised; otherwise the string is
		// converted back to a number.
		if (StringUtils.isNotEmpty(C31))
		    declaracion.getDatosLiquidacion().getDatosRegimenGeneral().setRectificacionCuotasImpositivasRepercutidas(ConversorNumerico.impA15ABSTypeToNumber(C31));

		if (StringUtils.isNotEmpty(C32))
		    declaracion.getDatosLiquidacion().getDatosRegimenGeneral().setResultadoRegimenGeneral(ConversorNumerico.impA15ABSTypeToNumber(C32));
	}

	// Régimen simplificado
	private static void setDeclaracionRegimenSimplificado(Declaracion declaracion, DEC dec)
	{
	    // Posiciones estadísticas
		if (dec.getLIQ().getDRS().getOPE() != null && dec.getLIQ().getDRS().getOPE().size() > 0)
    	{
		    // Operations are appended in OPE order through
		    // addPosicionEstadisticaRegimenSimplificado.
		    for (int i = 0; i < dec.getLIQ().getDRS().getOPE().size(); i++)
    			declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().addPosicionEstadisticaRegimenSimplificado(obtenerPosicionEstadisticaRegimenSimplificado(dec.getLIQ().getDRS().getOPE().get(i)));
    	}
		String C38 = dec.getLIQ().getDRS().getC38();
		String C39 = dec.getLIQ().getDRS().getC39();
		String C40 = dec.getLIQ().getDRS().getC40();

		// Each of C38, C39 and C40 is converted only when not empty; otherwise the domain field
		// keeps its initial value.
		if (StringUtils.isNotEmpty(C38))
		    declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().setTotalCuotasDevengadasRegimenSimplificado(ConversorNumerico.impA15ABSTypeToNumber(C38));

		if (StringUtils.isNotEmpty(C39))
		    declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().setCuotasACompensarPeriodosAnteriores(ConversorNumerico.impA15ABSTypeToNumber(C39));

		if (StringUtils.isNotEmpty(C40))
		    declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().setResultadoRegimenSimplificado(ConversorNumerico.impA15ABSTypeToNumber(C40));
	}

	// Resultado de operaciones
	private static void setDeclaracionResultadoOperaciones(Declaracion declaracion, DEC dec)
	{
	    // Total Ingresos
	    String C41 = dec.getLIQ().getC41();
	    // Importe a compensar
	    String C42 = dec.getLIQ().getC42();
	    // Importe a devolver
	    String C43 = dec.getLIQ().getC43();

	    // C41 to C43 follow the same rule: an empty string leaves the domain value untouched.
	    if (StringUtils.isNotEmpty(C41))
	        declaracion.getDatosLiquidacion().getResultadoOperaciones().setTotalIngresosRealizadosEjercicio(ConversorNumerico.impA15ABSTypeToNumber(C41));

	    if (StringUtils.isNotEmpty(C42))
	        declaracion.getDatosLiquidacion().getResultadoOperaciones().setImporteCompensar(ConversorNumerico.impA15ABSTypeToNumber(C42));

	    if (StringUtils.isNotEmpty(C43))
	        declaracion.getDatosLiquidacion().getResultadoOperaciones().setImporteDevolver(ConversorNumerico.impA15ABSTypeToNumber(C43));
	}

	// Operaciones específicas
	private static void setDeclaracionOperacionesEspecificas(Declaracion declaracion, DEC dec)
	{
	    // All six specific-operation amounts are read first and then converted one by one, each
	    // only when not empty.
	    String C44 = dec.getLIQ().getC44();
	    String C45 = dec.getLIQ().getC45();
	    String C46 = dec.getLIQ().getC46();
	    String C47 = dec.getLIQ().getC47();
	    String C48 = dec.getLIQ().getC48();
	    String C49 = dec.getLIQ().getC49();

	    // An empty or missing C44 leaves the general-regime operations amount as initialised.
	    if (StringUtils.isNotEmpty(C44))
	        declaracion.getDatosLiquidacion().getOperacionesEjercicio().setOperacionesRegimenGeneral(ConversorNumerico.impA15ABSTypeToNumber(C44));

	    if (StringUtils.isNotEmpty(C45))
	        declaracion.getDatosLiquidacion().getOperacionesEjercicio().setOperacionesInterioresExentasArticulo25(ConversorNumerico.impA15ABSTypeToNumber(C45));

	    if (StringUtils.isNotEmpty(C46))
	        declaracion.getDatosLiquidacion().getOperacionesEjercicio().setExportacionesDefinitivasYOperacionesAsimiladasExportacion(ConversorNumerico.impA15ABSTypeToNumber(C46));

	    if (StringUtils.isNotEmpty(C47))
	        declaracion.getDatosLiquidacion().getOperacionesEjercicio().setOperacionesRelativasAreasExentas(ConversorNumerico.impA15ABSTypeToNumber(C47));

	    if (StringUtils.isNotEmpty(C48))
	        declaracion.getDatosLiquidacion().getOperacionesEjercicio().setOperacionesRegimenSimplificado(ConversorNumerico.impA15ABSTypeToNumber(C48));

	    // The total volume is read back as stored and is not recomputed from C44 to C48.
	    if (StringUtils.isNotEmpty(C49))
	        declaracion.getDatosLiquidacion().getOperacionesEjercicio().setTotalVolumenOperaciones(ConversorNumerico.impA15ABSTypeToNumber(C49));
	}

	/*
     * METODOS PARA OBTENER LOS DATOS
     */

    public static DEC crearDECPresTelematica(Declaracion declaracion)
    {
        // Se trabaja sobre una copia para no modificar la declaración original
        Declaracion copiaDeclaracion = declaracion.clonar();

        // Quitamos de aquí el lugar, aislado
        copiaDeclaracion.setLugarFirmaRepresentantesJuridicos(null);

        // The clone has no signing place, so crearDEC sets LUG to null even when there are
        // juridical representatives.
        DEC dec = ObjectUtils.crearDEC(copiaDeclaracion);
        // dec is null only when crearDEC received a null copy.
        if (dec != null)
        {
            // Eliminamos los '/' de las fechas de poderes de los representantes
            if ((dec.getPJR() != null) &&
                (dec.getPJR().size() > 0))
            {
                // Power-of-attorney dates lose every slash, so a value in the form dd/mm/yyyy
                // becomes ddmmyyyy. A null or empty FEC becomes the empty string. replaceAll
                // treats "/" literally because it has no special meaning in a regular expression.
                for (DATOSPERSONAJURIDICA pjr : dec.getPJR())
                    pjr.setFEC(StringUtils.isEmpty(pjr.getFEC()) ? "" : pjr.getFEC().replaceAll("/", ""));
            }

            // crearDEC skips any amount whose domain value is null. Each such element is set here
            // by passing the original declaration's value to numberToImpA15Type anyway, so for
            // electronic filing these elements are always assigned, whatever that converter gives
            // for null.
            if (dec.getLIQ().getDRG().getC31() == null)
                dec.getLIQ().getDRG().setC31(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getRectificacionCuotasImpositivasRepercutidas()));

            if (dec.getLIQ().getDRG().getC32() == null)
                dec.getLIQ().getDRG().setC32(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenGeneral().getResultadoRegimenGeneral()));

            if (dec.getLIQ().getDRS().getC38() == null)
                dec.getLIQ().getDRS().setC38(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getTotalCuotasDevengadasRegimenSimplificado()));

            if (dec.getLIQ().getDRS().getC39() == null)
                dec.getLIQ().getDRS().setC39(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getCuotasACompensarPeriodosAnteriores()));

            // Module amounts are only filled when simplified operations exist. The domain list is
            // walked alongside OPE.
            if ((dec.getLIQ().getDRS().getOPE() != null) && (dec.getLIQ().getDRS().getOPE().size() > 0))
            {
                // The domain list is copied so that removing null entries does not change the
                // caller's declaration.
                List<PosicionEstadistica> pers = new ArrayList<PosicionEstadistica>(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getPosicionesEstadisticasRegimenSimplificado());
                // removeAll with a singleton null removes every null entry, not just the first.
                pers.removeAll(Collections.singleton(null));
                for (int i = 0; i < dec.getLIQ().getDRS().getOPE().size(); i++)
                {
                    // The same index i is used on the domain list without its null entries, so
                    // it lines up one to one with OPE, because setDECRegimenSimplificado skips
                    // null positions when it builds OPE.
                    OPERACIONREGIMENSIMPLIFICADO oprs = dec.getLIQ().getDRS().getOPE().get(i);
                    // MOD1 is null here only when obtenerOPERACIONREGIMENSIMPLIFICADO skipped a
                    // null module. The same module is converted again, so the element is always
                    // assigned; MOD2 and MOD3 follow the same rule.
                    if (oprs.getMOD1() == null)
                        oprs.setMOD1(ConversorNumerico.numberToImpA15Type(pers.get(i).getModulo01()));

                    if (oprs.getMOD2() == null)
                        oprs.setMOD2(ConversorNumerico.numberToImpA15Type(pers.get(i).getModulo02()));

                    if (oprs.getMOD3() == null)
                        oprs.setMOD3(ConversorNumerico.numberToImpA15Type(pers.get(i).getModulo03()));
                }
            }

            // C40 is handled after the module loop, but it is independent of the modules, so the
            // order has no effect.
            if (dec.getLIQ().getDRS().getC40() == null)
                dec.getLIQ().getDRS().setC40(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getDatosRegimenSimplificado().getResultadoRegimenSimplificado()));

            // Result amounts C41 to C43 get the same fill-in as the regime totals.
            if (dec.getLIQ().getC41() == null)
                dec.getLIQ().setC41(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getResultadoOperaciones().getTotalIngresosRealizadosEjercicio()));

            if (dec.getLIQ().getC42() == null)
                dec.getLIQ().setC42(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getResultadoOperaciones().getImporteCompensar()));

            if (dec.getLIQ().getC43() == null)
                dec.getLIQ().setC43(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getResultadoOperaciones().getImporteDevolver()));

            // Specific-operation amounts C44 to C49 are filled the same way, each only when
            // crearDEC left it null.
            if (dec.getLIQ().getC44() == null)
                dec.getLIQ().setC44(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRegimenGeneral()));

            if (dec.getLIQ().getC45() == null)
                dec.getLIQ().setC45(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesInterioresExentasArticulo25()));

            if (dec.getLIQ().getC46() == null)
                dec.getLIQ().setC46(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getExportacionesDefinitivasYOperacionesAsimiladasExportacion()));

            if (dec.getLIQ().getC47() == null)
                dec.getLIQ().setC47(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRelativasAreasExentas()));

            if (dec.getLIQ().getC48() == null)
                dec.getLIQ().setC48(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getOperacionesRegimenSimplificado()));

            if (dec.getLIQ().getC49() == null)
                dec.getLIQ().setC49(ConversorNumerico.numberToImpA15Type(declaracion.getDatosLiquidacion().getOperacionesEjercicio().getTotalVolumenOperaciones()));
        }

        return dec;
    }

    /**
     * Maps a physical-person representative to a personal-data record. A null representative gives
     * null.
     */
    private static DATOSPERSONALES obtenerDATOSPERSONALES(Representante representante)
    {
        if (representante == null)
            return null;

        // getDireccion() is read without a null check below, so the representative must carry an
        // address object.
        DATOSPERSONALES dp = new DATOSPERSONALES();

        // Campo obligatorio
        dp.setSEC(1);
        // The sequence number is always 1, and the person type is copied as is.
        dp.setTPE(representante.getTipoPersona());

        // Campos condicionales ...

        // Tipo = Español
        dp.setNIF(representante.getNif());
        dp.setNRS(representante.getNombre());

        // Domicilio
        dp.setSVP(representante.getDireccion().getCodSigla());
        dp.setNVP(representante.getDireccion().getNombreVia());
        dp.setNPK(representante.getDireccion().getNumero());
        dp.setESC(representante.getDireccion().getEscalera());
        dp.setPIS(representante.getDireccion().getPiso());
        dp.setPUE(representante.getDireccion().getPuerta());
        dp.setTEL(representante.getDireccion().getTelefono());
        dp.setPOP(representante.getDireccion().getCodProvincia());
        dp.setCMU(representante.getDireccion().getCodMunicipio());
        dp.setCP(representante.getDireccion().getCodPostal());
        dp.setFAX(representante.getDireccion().getFax());

        // País: se asigna de forma fija el código del país
        dp.setPAI("ES");

        return dp;
    }

    /**
     * Reverses obtenerDATOSPERSONALES. A null record gives null.
     */
    private static Representante obtenterRepresentante(DATOSPERSONALES dp)
    {
        if (dp == null)
            return null;

        // Creación y inicialización del objeto
        Representante representante = new Representante();
        // inicializa runs first because the setters below write into getDatosPersonales() and
        // getDireccion().
        representante.inicializa();

        // Asignación de los datos básicos
        representante.setTipoPersona(dp.getTPE());

        // Tipo español
        representante.getDatosPersonales().setNif(dp.getNIF());
        // NIF and name are written into getDatosPersonales(), while obtenerDATOSPERSONALES reads
        // them through getNif() and getNombre() on the representative.
        representante.getDatosPersonales().setNombre(dp.getNRS());
        // Representatives read from PFR are always marked as physical persons, whatever TPE holds.
        representante.setTipoRepresentacion("PF");

        // Dirección
        representante.getDireccion().setCodSigla(dp.getSVP());
        representante.getDireccion().setNombreVia(dp.getNVP());
        representante.getDireccion().setNumero(dp.getNPK());
        representante.getDireccion().setEscalera(dp.getESC());
        representante.getDireccion().setPiso(dp.getPIS());
        representante.getDireccion().setPuerta(dp.getPUE());
        representante.getDireccion().setTelefono(dp.getTEL());
        representante.getDireccion().setCodProvincia(dp.getPOP());
        representante.getDireccion().setCodMunicipio(dp.getCMU());
        representante.getDireccion().setCodPostal(dp.getCP());
        representante.getDireccion().setFax(dp.getFAX());

        return representante;
    }

    /**
     * Maps a juridical representative to its DEC record, copying the power date, NIF, name and
     * notary.
     */
    private static DATOSPERSONAJURIDICA obtenerDATOSPERSONAJURIDICA(Representante representante)
    {
        // Returns null both for a null representative and for one whose representation type is not
        // juridical.
        if ((representante == null) || (!representante.isTipoRepresentacionJuridica()))
            return null;

        DATOSPERSONAJURIDICA dpj = new DATOSPERSONAJURIDICA();

        // Campos condicionales ...
        dpj.setFEC(representante.getFechaPoder());
        dpj.setNIF(representante.getNif());
        dpj.setNRS(representante.getNombre());
        dpj.setNOT(representante.getNotaria());

        return dpj;
    }

    /**
     * Reverses obtenerDATOSPERSONAJURIDICA and marks the result as "PJ". A null record gives null.
     */
    private static Representante obtenerRepresentante(DATOSPERSONAJURIDICA dpj)
    {
        if (dpj == null)
            return null;

        Representante representante = new Representante();
        representante.inicializa();

        // Tipo representación
        representante.setTipoRepresentacion("PJ");

        // FEC is stored as read, so a date whose slashes were stripped for electronic filing comes
        // back without them.
        representante.setFechaPoder(dpj.getFEC());
        representante.getDatosPersonales().setNif(dpj.getNIF());
        representante.getDatosPersonales().setNombre(dpj.getNRS());
        representante.setNotaria(dpj.getNOT());

        return representante;
    }

    /**
     * Maps a general-regime position to an operation. A null position gives null.
     */
    private static OPERACIONREGIMENGENERAL obtenerOPERACIONREGIMENGENERAL(PosicionEstadisticaRegimenGeneral perg)
    {
        if (perg == null)
            return null;

        OPERACIONREGIMENGENERAL operacion = new OPERACIONREGIMENGENERAL();
        operacion.setPE(perg.getCodigoPosicionEstadistica());
        // Base and quota are converted even when null, unlike the settlement totals.
        operacion.setBI(ConversorNumerico.numberToImpA15Type(perg.getBaseImponible()));
        // The unit is the description of the first AIEM data entry when hayDatosRegimenGeneral is
        // true; otherwise it is the empty string.
        operacion.setUN((perg.hayDatosRegimenGeneral()) ? perg.getDatosAiemRegimenGeneral().get(0).getDescripcionUnidad() : "");
        // The rate string without its unit uses a decimal comma, so it is switched to a dot before
        // parsing. For example, "7,5" becomes 7.5 and then the A15 string. A null or non-numeric
        // string throws here.
        operacion.setTI(ConversorNumerico.numberToImpA15Type(Double.valueOf(perg.getTipoImpositivoSinUnidad().replace(",", "."))));
        operacion.setCTA(ConversorNumerico.numberToImpA15Type(perg.getCuota()));
        return operacion;
    }

    private static PosicionEstadisticaRegimenGeneral obtenerPosicionEstadisticaRegimenGeneral(OPERACIONREGIMENGENERAL operacion)
    {
        if (operacion == null)
            return null;

        // inicializa runs before the fields are set so the position's inner objects exist.
        PosicionEstadisticaRegimenGeneral perg = new PosicionEstadisticaRegimenGeneral();
        // Inicializamos el objeto
        perg.inicializa();

        // Datos
        perg.setCodigoPosicionEstadistica(operacion.getPE());
        // An empty BI gives a null base, rather than converting an empty string.
        perg.setBaseImponible(StringUtils.isEmpty(operacion.getBI()) ? null : ConversorNumerico.impA15ABSTypeToNumber(operacion.getBI()));

        // An empty TI gives a null rate. Otherwise the rate is rebuilt as the converted value
        // followed by a space and the unit; an empty UN, as written by
        // obtenerOPERACIONREGIMENGENERAL when there is no AIEM data, still adds the space.
        if (StringUtils.isEmpty(operacion.getTI()))
            perg.setTipoImpositivo(null);
        else
            perg.setTipoImpositivo((operacion.getUN() == null) ? ConversorNumerico.impA5TypeToString(operacion.getTI()) : ConversorNumerico.impA5TypeToString(operacion.getTI()) + " " + operacion.getUN());
        // An empty CTA gives a null quota.
        perg.setCuota(StringUtils.isEmpty(operacion.getCTA()) ? null : ConversorNumerico.impA15ABSTypeToNumber(operacion.getCTA()));
        return perg;
    }

    /**
     * Maps a simplified-regime position to an operation. A null position gives null.
     */
    private static OPERACIONREGIMENSIMPLIFICADO obtenerOPERACIONREGIMENSIMPLIFICADO(PosicionEstadistica pe)
    {
        if (pe == null)
            return null;

        OPERACIONREGIMENSIMPLIFICADO ors = new OPERACIONREGIMENSIMPLIFICADO();
        ors.setPE(pe.getCodigoPosicionEstadistica());
        // Each module is set only when present, so absent modules leave MOD1 to MOD3 null, which
        // crearDECPresTelematica later fills.
        if (pe.getModulo01() != null)
            ors.setMOD1(ConversorNumerico.numberToImpA15Type(pe.getModulo01()));
        if (pe.getModulo02() != null)
            ors.setMOD2(ConversorNumerico.numberToImpA15Type(pe.getModulo02()));
        if (pe.getModulo03() != null)
            ors.setMOD3(ConversorNumerico.numberToImpA15Type(pe.getModulo03()));
        // TOTAL is always converted, even when the annual or quarterly total is null.
        ors.setTOTAL(ConversorNumerico.numberToImpA15Type(pe.getTotalAnualTrimestral()));
        return ors;
    }

    /**
     * Reverses obtenerOPERACIONREGIMENSIMPLIFICADO. A null operation gives null.
     */
    private static PosicionEstadistica obtenerPosicionEstadisticaRegimenSimplificado(OPERACIONREGIMENSIMPLIFICADO ors)
    {
        if (ors == null)
            return null;

        PosicionEstadistica pe = new PosicionEstadistica();
        pe.inicializa();
        pe.setCodigoPosicionEstadistica(ors.getPE());
        // Each empty or missing module string becomes null rather than a converted zero, mirroring
        // how absent modules were left unset on the way out.
        pe.setModulo01(StringUtils.isEmpty(ors.getMOD1()) ? null : ConversorNumerico.impA15ABSTypeToNumber(ors.getMOD1()));
        pe.setModulo02(StringUtils.isEmpty(ors.getMOD2()) ? null : ConversorNumerico.impA15ABSTypeToNumber(ors.getMOD2()));
        pe.setModulo03(StringUtils.isEmpty(ors.getMOD3()) ? null : ConversorNumerico.impA15ABSTypeToNumber(ors.getMOD3()));
        // An empty TOTAL gives a null total.
        pe.setTotalAnualTrimestral(StringUtils.isEmpty(ors.getTOTAL()) ? null : ConversorNumerico.impA15ABSTypeToNumber(ors.getTOTAL()));
        return pe;
    }
}
