package org.bravanor.ext.pa.mod425.logica.dto;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Data holder for one declaration. Fields are grouped by the block numbers noted beside them, and
 * most blocks hold a base and a quota amount.
 */
public class Declaracion extends DeclaracionBaseTributos {

    /**
     * Fixed stream version id for Java serialization. Changing it makes instances serialized with
     * the current value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Representative count by kind of person: 3 for a legal entity ("jurídica"), 1 for a natural
     * person ("física").
     */
    public static final int NUMERO_REPRESENTANTES_JURIDICA = 3;
    public static final int NUMERO_REPRESENTANTES_FISICA = 1;

    /**
     * Rates are kept as strings, so compare them with equals and not by numeric value. "000" and
     * "0" are different values.
     */
    public static final String TIPO_GRAVAMEN_000 = "000";
    public static final String TIPO_GRAVAMEN_300 = "300";
    public static final String TIPO_GRAVAMEN_700 = "700";
    public static final String TIPO_GRAVAMEN_950 = "950";
    public static final String TIPO_GRAVAMEN_1500 = "1500";
    public static final String TIPO_GRAVAMEN_2000 = "2000";

    // Cambios Ejercicio 2019
    public static final String TIPO_GRAVAMEN_500_EJE2019 = "500";

    /**
     * Regime codes are numeric strings. Sorted as text, "10" and "11" come before "2".
     */
    public static final String CODIGO_REGIMEN_ORDINARIO = "1";
    public static final String CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS = "2";
    public static final String CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE = "3";
    public static final String CODIGO_REGIMEN_ESPECIAL_DE_COMERCIANTES_MINORISTAS = "4";
    public static final String CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO = "5";
    public static final String CODIGO_REGIMEN_ESPECIAL_DE_LA_AGRICULTURA_GANADERÍA_Y_PESCA = "6";
    public static final String CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE = "7";
    public static final String CODIGO_REGIMEN_ESPECIAL_APLICABLE_A_LAS_OPERACIONES_CON_ORO_DE_INVERSIÓN = "8";
    public static final String CODIGO_REGIMEN_ESPECIAL_DEL_GRUPO_DE_ENTIDADES = "9";
    public static final String CODIGO_REGIMEN_ESPECIAL_PEQUEÑO_EMPRESARIO_O_PROFESIONAL = "10";
    public static final String CODIGO_REGIMEN_ESPECIAL_DEL_CRITERIO_DE_CAJA = "11";

    /**
     * Only five regimes have a description here. Codes 4 and 6 to 11 have none.
     */
    public static final String DESCRIPCION_CODIGO_REGIMEN_ORDINARIO = "Régimen ordinario";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS = "Régimen especial bienes usados";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE = "Régimen especial objetos arte";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO = "Régimen especial simplificado";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE = "Régimen especial agencias viaje";

    /**
     * Index i here pairs with index i in LISTA_DESCRIPCIONES_REGIMENES_DATOS_ESTADISTICOS. For
     * example, index 3 is "5", which pairs with "Régimen especial simplificado". Keep both arrays
     * the same length and order when adding or removing a regime.
     */
    public static final String[] LISTA_REGIMENES_DATOS_ESTADISTICOS = new String[] {
        CODIGO_REGIMEN_ORDINARIO,
        CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS,
        CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE,
        CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO,
        CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE
    };

    /**
     * Must stay aligned index by index with LISTA_REGIMENES_DATOS_ESTADISTICOS. A missing or
     * reordered entry shows the wrong description for a code.
     */
    public static final String[] LISTA_DESCRIPCIONES_REGIMENES_DATOS_ESTADISTICOS = new String[] {
        DESCRIPCION_CODIGO_REGIMEN_ORDINARIO,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE
    };

    private static Logger log = LogManager.getLogger(Declaracion.class);

    private String identificador;

    private String origen;

    private String modelo;

    private String version;

    private String codAdministracion;

    private String descAdministracion;

    private String justificante;
    private String ejercicio;
    private String periodo;
    private String justificanteComplementariaSustitutiva;
    
    private String lugarFirma;

    /**
     * The suffix ties each rate to the base and quota fields with the same suffix. For example,
     * tipoGravamenRG01 goes with baseImponibleRG01 and cuotaDevengadaRG01.
     */
    private String tipoGravamenRG01;
    private String tipoGravamenRG02;
    private String tipoGravamenRG03;
    private String tipoGravamenRG04;
    private String tipoGravamenRG05;
    private String tipoGravamenRG06;
    /**
     * Rate for the extra "Bis" line of block 18, paired with baseImponibleRG06Bis and
     * cuotaDevengadaRG06Bis.
     */
    private String tipoGravamenRG06Bis;

    private String tipoGravamenREBUS07;
    private String tipoGravamenREBUS08;
    private String tipoGravamenREBUS09;
    private String tipoGravamenREBUS10;
    private String tipoGravamenREBUS11;

    private String tipoGravamenREOA12;
    private String tipoGravamenREOA13;
    private String tipoGravamenREOA14;
    private String tipoGravamenREOA15;
    private String tipoGravamenREOA16;

    private String tipoGravamenRECC17;
    private String tipoGravamenRECC18;
    private String tipoGravamenRECC19;
    private String tipoGravamenRECC20;
    private String tipoGravamenRECC21;
    private String tipoGravamenRECC22;
    /**
     * Rate for the extra "Bis" line after block 22, paired with baseImponibleRECC22Bis and
     * cuotaDevengadaRECC22Bis.
     */
    private String tipoGravamenRECC22Bis;

    /**
     * The travel agency regime has a single line, so it has one rate field.
     */
    private String tipoGravamenREAV23;

    /**
     * This is a primitive long, so an unset value reads as 0 and never as null, unlike
     * fechaImpresion.
     */
    private long fechaUltimaModificacion;
    private Date fechaImpresion;

    // Bloque 1.
    private OpcionesTributarias opcionesTributarias;
    
    // Bloque 2.
    private Boolean sustitutiva;

    // Bloque 3.
    private Boolean acreedores;

    // Bloque 4.
    private Persona declarante;

    // Bloque 7
    private DatosPersonales datosPersonales;

    // Bloque 9
    private Direccion direccion;

    // Bloque 10
    private DatosEstadisticos425 datosEstadisticos;

    // Bloque 11
    private List<DatosEstadisticosActividad> operacionesDatosEstadisticos;

    // Bloque 12
    private List<Representante> representantes;

    // Bloque 13
    private BigDecimal baseImponibleRG01;
    /**
     * Amounts are BigDecimal. Compare them with compareTo, since equals also compares scale: 1.0
     * and 1.00 are not equal. A null amount is distinct from zero.
     */
    private BigDecimal cuotaDevengadaRG01;
    // Bloque 14
    private BigDecimal baseImponibleRG02;
    private BigDecimal cuotaDevengadaRG02;
    
    // Bloque 15
    private BigDecimal baseImponibleRG03;
    private BigDecimal cuotaDevengadaRG03;
    // Bloque 16
    private BigDecimal baseImponibleRG04;
    private BigDecimal cuotaDevengadaRG04;
    // Bloque 17
    private BigDecimal baseImponibleRG05;
    private BigDecimal cuotaDevengadaRG05;
    // Bloque 18
    private BigDecimal baseImponibleRG06;
    private BigDecimal cuotaDevengadaRG06;
    /**
     * The "Bis" line of block 18 has its own rate field, tipoGravamenRG06Bis.
     */
    private BigDecimal baseImponibleRG06Bis;
    private BigDecimal cuotaDevengadaRG06Bis;
    
    // Bloque 3.1 Régimen Especial Bienes Usados
    private BigDecimal baseImponibleREBUS07;
    private BigDecimal cuotaDevengadaREBUS07;
    // Bloque 8 Régimen Especial Bienes Usados
    private BigDecimal baseImponibleREBUS08;
    private BigDecimal cuotaDevengadaREBUS08;
    // Bloque 9 Régimen Especial Bienes Usados
    private BigDecimal baseImponibleREBUS09;
    private BigDecimal cuotaDevengadaREBUS09;
    // Bloque 10 Régimen Especial Bienes Usados
    private BigDecimal baseImponibleREBUS10;
    private BigDecimal cuotaDevengadaREBUS10;
    // Bloque 11 Régimen Especial Bienes Usados
    private BigDecimal baseImponibleREBUS11;
    private BigDecimal cuotaDevengadaREBUS11;

    // Bloque 3.2 Régimen Especial Objetos de Arte
    // Bloque 12
    private BigDecimal baseImponibleREOA12;
    private BigDecimal cuotaDevengadaREOA12;
    // Bloque 13
    private BigDecimal baseImponibleREOA13;
    private BigDecimal cuotaDevengadaREOA13;
    // Bloque 14
    private BigDecimal baseImponibleREOA14;
    private BigDecimal cuotaDevengadaREOA14;
    // Bloque 15
    private BigDecimal baseImponibleREOA15;
    private BigDecimal cuotaDevengadaREOA15;
    // Bloque 16
    private BigDecimal baseImponibleREOA16;
    private BigDecimal cuotaDevengadaREOA16;

    // Bloque 3.4 Régimen Especial Criterio Caja
    // Bloque 17
    private BigDecimal baseImponibleRECC17;
    private BigDecimal cuotaDevengadaRECC17;
    // Bloque 18
    private BigDecimal baseImponibleRECC18;
    private BigDecimal cuotaDevengadaRECC18;
    // Bloque 19
    private BigDecimal baseImponibleRECC19;
    private BigDecimal cuotaDevengadaRECC19;
    // Bloque 20
    private BigDecimal baseImponibleRECC20;
    private BigDecimal cuotaDevengadaRECC20;
    // Bloque 21
    private BigDecimal baseImponibleRECC21;
    private BigDecimal cuotaDevengadaRECC21;
    // Bloque 22
    private BigDecimal baseImponibleRECC22;
    private BigDecimal cuotaDevengadaRECC22;

    /**
     * This "Bis" line has no block comment of its own and is matched to tipoGravamenRECC22Bis.
     */
    private BigDecimal baseImponibleRECC22Bis;
    private BigDecimal cuotaDevengadaRECC22Bis;

    // Régimen Especial Agencias de Viajes
    // Bloque 23
    private BigDecimal baseImponibleREAV23;
    private BigDecimal cuotaDevengadaREAV23;

    // Bloque 25
    private BigDecimal modificacionBasesRepercutidasRegimenGeneral;
    // Bloque 26
    private BigDecimal modificacionCuotasRepercutidasRegimenGeneral;
    // Bloque 27
    private BigDecimal modificacionBasesAcreedoresIncobrables;
    // Bloque 28
    private BigDecimal modificacionCuotasAcreedoresIncobrables;

    // Bloque 29
    private BigDecimal totalBasesIGIC;

    // Régimen general
    // Bloque 30
    private BigDecimal baseOperacionesInversionSujetoPasivo;
    // Bloque 31
    private BigDecimal cuotaOperacionesInversionSujetoPasivo;
    // Bloque 32
    private BigDecimal baseCuotasDevueltasRegimenViajeros;
    // Bloque 33
    private BigDecimal cuotaCuotasDevueltasRegimenViajeros;

    // Bloque 34
    private BigDecimal totalCuotasIGIC;

    // Régimen general
    // Bloque 36
    private BigDecimal baseIgicDeducibleOperacionesInterioresBienesCorrientes;
    // Bloque 37
    private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;
    // Bloque 38
    private BigDecimal baseIgicDeducibleOperacionesInterioresBienesInversion;
    // Bloque 39
    private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesInversion;

    // Bloque 40
    private BigDecimal baseIgicDeducibleImportacionesBienesCorrientes;
    // Bloque 41
    private BigDecimal cuotaIgicDeducibleImportacionesBienesCorrientes;
    // Bloque 42
    private BigDecimal baseIgicDeducibleImportacionesBienesInversion;
    // Bloque 43
    private BigDecimal cuotaIgicDeducibleImportacionesBienesInversion;

    // Bloque 44
    private BigDecimal baseRectificacionDeducciones;
    // Bloque 45
    private BigDecimal cuotaRectificacionDeducciones;

    // Bloque 46
    private BigDecimal compensacionRegimenEspecialAgriculturaGanaderiaPesca;
    // Bloque 47
    private BigDecimal regularizacionCuotasSoportadasBienesInversion;
    // Bloque 48
    private BigDecimal regularizacionCuotasSoportadasAntesInicioActividad;
    // Bloque 49
    private BigDecimal regularizacionAplicacionPorcentajeProrrata;

    // Bloque 50
    private BigDecimal totalCuotasDeducibles;

    // Bloque 51
    private BigDecimal resultadoRegimenGeneral;

    // Régimen simplificado
    // Bloque 52
    private BigDecimal totalCuotaAnualRegimenSimplificado;
    // Bloque 53
    private BigDecimal cuotasDevengadasEntregasActivosFijosInversion;
    // Bloque 54
    private BigDecimal cuotasDevengadasArrendamientosBienesInmuebles;
    // Bloque 55
    private BigDecimal rectificacionCuotasRepercutidasRegimenSimplificado;
    // Bloque 56
    private BigDecimal totalCuotasRegimenSimplificado;

    // Régimen simplificado
    // Bloque 57
    private BigDecimal cuotasDeduciblesImportacionActivosFijos;
    // Bloque 58
    private BigDecimal cuotasDeduciblesArrendamientoBienesInmuebles;
    // Bloque 59
    private BigDecimal totalCuotasDeduciblesRES;
    // Bloque 60
    private BigDecimal resultadoRegimenSimplificado;

    // Bloque 86. Epígrafe IAE
    private List<Epigrafe> epigrafes;

    // Liquidación: No es un bloque en papel. Es un componente que integra los
    // campos de resultado y muestra el periodo a ingresar si los hay.
    private Liquidacion liquidacion;

    // Liquidación
    // Bloque 61
    private Autoliquidacion autoliquidacion;

    // Bloque 83. Operaciones del ejercicio (Báscula)
    private OperacionesEjercicio operacionesEjercicio;

    // Bloque 84. Operaciones RECC (Báscula)
    private OperacionesRECC operacionesRECC;

    // Bloque 85. Operaciones REPEP (Báscula)
    private OperacionesREPEP operacionesREPEP;

}
