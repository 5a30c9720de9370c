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
import org.apache.commons.lang.StringUtils;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.beans.PropertyChangeEvent;

/**
 * Overrides the identification accessors, inicializa, clonar and propertyChange of
 * DeclaracionBaseTributos, and uses the firePropertyChange it inherits from that type. Because it
 * is passed as the listener to its representatives, statistical activities and epigraphs, the
 * events those children fire come back through propertyChange below.
 */
public class Declaracion extends DeclaracionBaseTributos {

    private static final long serialVersionUID = 1L;
    /**
     * Public limits on representatives for each kind of person, 3 for a legal person and 1 for a
     * natural person. addRepresentante accepts any number of entries, so any cap has to be applied
     * by the caller before it adds one.
     */
    public static final int NUMERO_REPRESENTANTES_JURIDICA = 3;
    public static final int NUMERO_REPRESENTANTES_FISICA = 1;

    /**
     * Rate codes are kept as strings, in the same form as the tipoGravamen fields, which Campos
     * sizes at up to six characters. The rate setters below store any text and do not compare it
     * with these constants.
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
     * Regime codes are numeric strings. existeRegimenEnDatosEstadisticos compares them with
     * String.equals against each activity's getCodigoRegimen, so an activity holding "01" would
     * not match code "1".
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
     * Display texts exist only for the five regimes that are listed in
     * LISTA_REGIMENES_DATOS_ESTADISTICOS. Codes such as "4", "6" or "8" to "11" have no
     * description constant in this class.
     */
    public static final String DESCRIPCION_CODIGO_REGIMEN_ORDINARIO = "Régimen ordinario";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS = "Régimen especial bienes usados";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE = "Régimen especial objetos arte";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO = "Régimen especial simplificado";
    public static final String DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE = "Régimen especial agencias viaje";

    /**
     * The regime codes of the statistical-data block, in an order that pairs index by index with
     * LISTA_DESCRIPCIONES_REGIMENES_DATOS_ESTADISTICOS. For example, index 3 holds code "5", and
     * index 3 of the description array is the simplified-regime text.
     */
    public static final String[] LISTA_REGIMENES_DATOS_ESTADISTICOS = new String[] {
        CODIGO_REGIMEN_ORDINARIO,
        CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS,
        CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE,
        CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO,
        CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE
    };

    /**
     * This array is parallel to LISTA_REGIMENES_DATOS_ESTADISTICOS. Adding, removing or moving an
     * entry in one array without the same edit in the other breaks the pairing of code and text by
     * position.
     */
    public static final String[] LISTA_DESCRIPCIONES_REGIMENES_DATOS_ESTADISTICOS = new String[] {
        DESCRIPCION_CODIGO_REGIMEN_ORDINARIO,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO,
        DESCRIPCION_CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE
    };

    /**
     * One logger is shared by every instance. Each tracked setter logs the field, the old value
     * and the new value at debug level, tagged with the object's hashCode, so that entries from
     * different declarations open at the same time can be grouped.
     */
    private static Logger log = LogManager.getLogger(Declaracion.class);

    /**
     * Only the plain getter and setter and copia touch this field. inicializa leaves it as it is,
     * so a reset declaration keeps its identifier.
     */
    private String identificador;

    /**
     * inicializa sets this to an empty string. Its setter fires no event and does not stamp the
     * modification time.
     */
    private String origen;

    private String modelo;

    private String version;

    /**
     * This is one of the few header fields whose setter fires an event and stamps the time. copia
     * does not transfer it, so a clone starts with this value null.
     */
    private String codAdministracion;

    /**
     * A plain field with no event attached. Neither inicializa nor copia writes it.
     */
    private String descAdministracion;

    /**
     * Campos.JUSTIFICANTE gives it 13 characters of digits. setJustificante fires an event only on
     * a real change of text.
     */
    private String justificante;
    private String ejercicio;
    private String periodo;
    private String justificanteComplementariaSustitutiva;
    
    /**
     * Campos gives this field 75 characters. inicializa resets it to an empty string, not to null.
     */
    private String lugarFirma;

    /**
     * Rate strings, one for each box. inicializa sets each of them to "" rather than null. Their
     * setters fire events but leave fechaUltimaModificacion unchanged.
     */
    private String tipoGravamenRG01;
    private String tipoGravamenRG02;
    private String tipoGravamenRG03;
    private String tipoGravamenRG04;
    private String tipoGravamenRG05;
    private String tipoGravamenRG06;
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
    private String tipoGravamenRECC22Bis;

    private String tipoGravamenREAV23;

    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis. It is rewritten by every
     * amount setter, by the tracked header setters, by the add and remove methods of the child
     * lists and by propertyChange. copia carries it over, and inicializa leaves it unchanged.
     */
    private long fechaUltimaModificacion;
    /**
     * Its setter stores the caller's Date as it is. copia builds a new Date from its time so that
     * the clone does not share this mutable object.
     */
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
     * Held with scale 2 when set through its setter. Unlike the base above it, a zero quota stays
     * 0.00 instead of being turned into null, so a quota can be non-null while its base is null.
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
     * The Bis pair follows the same rules as RG06 and has its own Campos entries ending in
     * _06_BIS, which are the property names that listeners receive.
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
     * The Bis pair of the RECC group is checked by existenDatosCasillasRECC along with boxes 17 to
     * 22, and it follows the same base and quota rules.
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


	
	/**
	 * Campos de la declaración con su nombre y, si lo tienen, su tamaño y formato.
	 */
	public enum Campos {
		
		/**
		 * In this class this constant names the event that is fired when a child list gains or
		 * loses an entry, with the old and new timestamps as the values. It has no size and no
		 * format.
		 */
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		/**
		 * Entries built with three arguments carry a length and a regular expression for the
		 * value. MODELO, for example, is three characters made of digits.
		 */
		MODELO("modelo", 3, "[0-9]+$"),
		VERSION("version", 8, "[0-9A-ZÑ ,.-]+$"),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		PERIODO("periodo", 2, "[0A]"),
		SUSTITUTIVA("sustitutiva", 1, "[SN]"),
		CONCURSO_ACREEDORES("acreedores", 1, "[SN]"),
		JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA("justificanteComplementariaSustitutiva", 13, "[0-9]+$"),
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
		LUGAR_FIRMA("lugarFirma", 75, "[0-9A-ZÑ ,.-]+$"),

		/**
		 * Base and quota entries give only the property name. The rate entry between each pair
		 * adds a length of 6 and no pattern.
		 */
		REG_ORDINARIO_BASE_IMPONIBLE_01("baseImponibleRG01"),
		REG_ORDINARIO_TIPO_GRAVAMEN_01("tipoGravamenRG01", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_01("cuotaDevengadaRG01"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_02("baseImponibleRG02"),
		REG_ORDINARIO_TIPO_GRAVAMEN_02("tipoGravamenRG02", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_02("cuotaDevengadaRG02"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_03("baseImponibleRG03"),
		REG_ORDINARIO_TIPO_GRAVAMEN_03("tipoGravamenRG03", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_03("cuotaDevengadaRG03"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_04("baseImponibleRG04"),
		REG_ORDINARIO_TIPO_GRAVAMEN_04("tipoGravamenRG04", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_04("cuotaDevengadaRG04"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_05("baseImponibleRG05"),
		REG_ORDINARIO_TIPO_GRAVAMEN_05("tipoGravamenRG05", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_05("cuotaDevengadaRG05"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_06("baseImponibleRG06"),
		REG_ORDINARIO_TIPO_GRAVAMEN_06("tipoGravamenRG06", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_06("cuotaDevengadaRG06"),
		
		REG_ORDINARIO_BASE_IMPONIBLE_06_BIS("baseImponibleRG06Bis"),
		REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS("tipoGravamenRG06Bis", 6),
		REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS("cuotaDevengadaRG06Bis"),

		
		REG_BIENES_USADOS_BASE_IMPONIBLE_07("baseImponibleREBUS07"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_07("tipoGravamenREBUS07", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_07("cuotaDevengadaREBUS07"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_08("baseImponibleREBUS08"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_08("tipoGravamenREBUS08", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_08("cuotaDevengadaREBUS08"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_09("baseImponibleREBUS09"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_09("tipoGravamenREBUS09", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_09("cuotaDevengadaREBUS09"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_10("baseImponibleREBUS10"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_10("tipoGravamenREBUS10", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_10("cuotaDevengadaREBUS10"),
		
		REG_BIENES_USADOS_BASE_IMPONIBLE_11("baseImponibleREBUS11"),
		REG_BIENES_USADOS_TIPO_GRAVAMEN_11("tipoGravamenREBUS11", 6),
		REG_BIENES_USADOS_CUOTA_DEVENGADA_11("cuotaDevengadaREBUS11"),
		
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_12("baseImponibleREOA12"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12("tipoGravamenREOA12", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12("cuotaDevengadaREOA12"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_13("baseImponibleREOA13"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13("tipoGravamenREOA13", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13("cuotaDevengadaREOA13"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_14("baseImponibleREOA14"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14("tipoGravamenREOA14", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14("cuotaDevengadaREOA14"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_15("baseImponibleREOA15"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15("tipoGravamenREOA15", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15("cuotaDevengadaREOA15"),
		
		REG_OBJETOS_ARTE_BASE_IMPONIBLE_16("baseImponibleREOA16"),
		REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16("tipoGravamenREOA16", 6),
		REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16("cuotaDevengadaREOA16"),
		
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_17("baseImponibleRECC17"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17("tipoGravamenRECC17", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17("cuotaDevengadaRECC17"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_18("baseImponibleRECC18"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18("tipoGravamenRECC18", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18("cuotaDevengadaRECC18"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_19("baseImponibleRECC19"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19("tipoGravamenRECC19", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19("cuotaDevengadaRECC19"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_20("baseImponibleRECC20"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20("tipoGravamenRECC20", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20("cuotaDevengadaRECC20"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_21("baseImponibleRECC21"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21("tipoGravamenRECC21", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21("cuotaDevengadaRECC21"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_22("baseImponibleRECC22"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22("tipoGravamenRECC22", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22("cuotaDevengadaRECC22"),
		
		REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS("baseImponibleRECC22Bis"),
		REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS("tipoGravamenRECC22Bis", 6),
		REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS("cuotaDevengadaRECC22Bis"),
		
		
		REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23("baseImponibleREAV23"),
		REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23("tipoGravamenREAV23", 6),
		REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23("cuotaDevengadaREAV23"),

		
		/**
		 * From here on each entry carries only a name. That name is the exact string that the
		 * matching setter passes to firePropertyChange.
		 */
		MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL("modificacionBasesRepercutidasRegimenGeneral"),
		MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL("modificacionCuotasRepercutidasRegimenGeneral"),
		MODIFICACION_BASES_ACREEDORES_INCOBRABLES("modificacionBasesAcreedoresIncobrables"),
		MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES("modificacionCuotasAcreedoresIncobrables"),
		TOTAL_BASES_IGIC("totalBasesIGIC"),
		BASE_OPERACIONES_INVERSION_SUJETO_PASIVO("baseOperacionesInversionSujetoPasivo"),
		CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO("cuotaOperacionesInversionSujetoPasivo"),
		BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("baseCuotasDevueltasRegimenViajeros"),
		CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("cuotaCuotasDevueltasRegimenViajeros"),
		TOTAL_CUOTAS_IGIC("totalCuotasIGIC"),
		BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES("baseIgicDeducibleOperacionesInterioresBienesCorrientes"),
		CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES("cuotaIgicDeducibleOperacionesInterioresBienesCorrientes"),
		BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION("baseIgicDeducibleOperacionesInterioresBienesInversion"),
		CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION("cuotaIgicDeducibleOperacionesInterioresBienesInversion"),
		BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES("baseIgicDeducibleImportacionesBienesCorrientes"),
		CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES("cuotaIgicDeducibleImportacionesBienesCorrientes"),
		BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION("baseIgicDeducibleImportacionesBienesInversion"),
		CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION("cuotaIgicDeducibleImportacionesBienesInversion"),
		BASE_RECTIFICACION_DEDUCCIONES("baseRectificacionDeducciones"),
		CUOTA_RECTIFICACION_DEDUCCIONES("cuotaRectificacionDeducciones"),
		COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA("compensacionRegimenEspecialAgriculturaGanaderiaPesca"),
		REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION("regularizacionCuotasSoportadasBienesInversion"),
		REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD("regularizacionCuotasSoportadasAntesInicioActividad"),
		REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA("regularizacionAplicacionPorcentajeProrrata"),
		TOTAL_CUOTAS_DEDUCIBLES("totalCuotasDeducibles"),
		RESULTADO_REGIMEN_GENERAL("resultadoRegimenGeneral"),

		TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO("totalCuotaAnualRegimenSimplificado"),
		CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION("cuotasDevengadasEntregasActivosFijosInversion"),
		CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES("cuotasDevengadasArrendamientosBienesInmuebles"),
		RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO("rectificacionCuotasRepercutidasRegimenSimplificado"),
		TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO("totalCuotasRegimenSimplificado"),
		/**
		 * The constant name differs from its property name,
		 * cuotasDeduciblesImportacionActivosFijos. Listeners and the setter's event see the
		 * property name, not the constant name.
		 */
		CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS("cuotasDeduciblesImportacionActivosFijos"),
		CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES("cuotasDeduciblesArrendamientoBienesInmuebles"),
		TOTAL_CUOTAS_DEDUCIBLES_RES("totalCuotasDeduciblesRES"),
		RESULTADO_REGIMEN_SIMPLIFICADO("resultadoRegimenSimplificado");

		/**
		 * The bean property name, written the same way as the field it describes. Setters use it
		 * as the event's property name, so renaming a field without also changing this string
		 * would break listeners that match on the name.
		 */
		public final String nombre;
		/**
		 * A regular expression for the value, or null when the entry was built with fewer than
		 * three arguments.
		 */
		public final String formato;
		/**
		 * Boxed so that it can be null for the entries that give no length, which are all the
		 * amount entries.
		 */
		public final Integer tamano;

		/**
		 * A one-argument entry chains to the two-argument constructor and then to the
		 * three-argument one, which leaves both tamano and formato null.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}

		/**
		 * Used by the rate entries, which set a length of 6 and no format.
		 */
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	@Override
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	@Override
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	@Override
	public Date getFechaImpresion() {
		return fechaImpresion;
	}

	@Override
	public void setFechaImpresion(Date fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}

	@Override
	public String getIdentificador() {
		return identificador;
	}

	@Override
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	@Override
	public String getOrigen() {
		return origen;
	}

	@Override
	public void setOrigen(String origen) {
		this.origen = origen;
	}

	@Override
	public String getCodAdministracion() {
		return codAdministracion;
	}

	/**
	 * StringUtils.equals treats two nulls as equal and treats null as different from an empty
	 * string. So going from null to "" counts as a change: the time is stamped and the event
	 * carries old null and new "".
	 */
	@Override
	public void setCodAdministracion(String codAdministracion) {
		String anterior = this.codAdministracion;
		String nuevo = codAdministracion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codAdministracion = codAdministracion;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(
					"[ref=" + hashCode() + ", campo = " + Campos.COD_ADMINISTRACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior, nuevo);
		}
	}

	@Override
	public String getDescAdministracion() {
		return descAdministracion;
	}

	/**
	 * A plain assignment with no comparison, no event and no timestamp, unlike
	 * setCodAdministracion just above it.
	 */
	@Override
	public void setDescAdministracion(String descAdministracion) {
		this.descAdministracion = descAdministracion;
	}

	@Override
	public String getJustificante() {
		return justificante;
	}

	/**
	 * Example: with the field at "123", a call with "123" does nothing at all, while a call with
	 * "124" stores it, stamps the time, logs, and fires with old "123" and new "124". There is no
	 * re-announcement of an unchanged value here.
	 */
	@Override
	public void setJustificante(String justificante) {
		String anterior = this.justificante;
		String nuevo = justificante;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificante = justificante;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.JUSTIFICANTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
					+ "']");
			this.firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);
		}
	}

	@Override
	public String getModelo() {
		return modelo;
	}

	/**
	 * Like setVersion, setEjercicio and setPeriodo below, this is a plain assignment that fires
	 * nothing and leaves the timestamp as it is. Listeners on the declaration therefore do not
	 * learn of header changes made through these four setters.
	 */
	@Override
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String getEjercicio() {
		return ejercicio;
	}

	@Override
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	@Override
	public String getPeriodo() {
		return periodo;
	}

	@Override
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	/**
	 * Creates an empty OpcionesTributarias on first access and keeps it, so callers never receive
	 * null. inicializa and copia rely on this when they call inicializa and copia on the component
	 * directly.
	 */
	public OpcionesTributarias getOpcionesTributarias() {
		if (null == opcionesTributarias) {
			opcionesTributarias = new OpcionesTributarias();
		}
		return opcionesTributarias;
	}

	/**
	 * Accepts null. The next call to the getter then creates and stores a fresh empty instance.
	 */
	public void setOpcionesTributarias(OpcionesTributarias opcionesTributarias) {
		this.opcionesTributarias = opcionesTributarias;
	}

	/**
	 * A null field reads as false, so callers cannot tell an unset flag from an explicit false.
	 * copia stores this already-defaulted value, so a clone holds FALSE where the source held
	 * null.
	 */
	@Override
	public Boolean getSustitutiva() {
		return sustitutiva == null ? false : sustitutiva;
	}

	/**
	 * Fires on any difference, including a move to or from null. Going from null to FALSE counts
	 * as a change even though getSustitutiva returns false both before and after the call.
	 */
	@Override
	public void setSustitutiva(Boolean sustitutiva) {
		Boolean anterior = this.sustitutiva;
		Boolean nuevo = sustitutiva;
		// The test is spelled out because Boolean.equals cannot be called on a null old value. The
		// three clauses cover null to a value, a value to null, and two different non-null values,
		// compared with booleanValue.
		if (null == anterior && null != nuevo || null != anterior && null == nuevo
				|| null != anterior && null != nuevo && anterior.booleanValue() != nuevo.booleanValue()) {
			this.sustitutiva = sustitutiva;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(
					"[ref=" + hashCode() + ", campo = " + Campos.SUSTITUTIVA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	@Override
	public Boolean getAcreedores() {
		return acreedores == null ? false : acreedores;
	}

	/**
	 * Uses the same null-aware comparison as setSustitutiva. It fires under CONCURSO_ACREEDORES,
	 * whose property name is acreedores, and inicializa sets the field straight to FALSE without
	 * an event.
	 */
	@Override
	public void setAcreedores(Boolean acreedores) {
		Boolean anterior = this.acreedores;
		Boolean nuevo = acreedores;

		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			// Asignamos el valor
			this.acreedores = acreedores;

			// Indicamos el cambio y el que es la fecha de última modificación del
			// modelo
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CONCURSO_ACREEDORES.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CONCURSO_ACREEDORES.nombre, anterior, nuevo);
		}
	}

	@Override
	public String getJustificanteComplementariaSustitutiva() {
		return justificanteComplementariaSustitutiva;
	}

	/**
	 * Tracked like setJustificante. inicializa resets the field to an empty string by direct
	 * assignment, so that reset fires nothing.
	 */
	@Override
	public void setJustificanteComplementariaSustitutiva(String justificanteComplementariaSustitutiva) {
		String anterior = this.justificanteComplementariaSustitutiva;
		String nuevo = justificanteComplementariaSustitutiva;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementariaSustitutiva = justificanteComplementariaSustitutiva;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Lazily creates an empty Persona but does not link datosPersonales or direccion to it. Only
	 * setDeclarante copies those two references across.
	 */
	public Persona getDeclarante() {
		if (declarante == null) {
			declarante = new Persona();
		}
		return declarante;
	}

	/**
	 * The argument must be non-null, because the method reads declarante.getDatosPersonales()
	 * right away. After the call, getDatosPersonales and getDireccion return the objects the
	 * Persona returned at that moment, so an edit made through either path lands in the same
	 * object.
	 */
	public void setDeclarante(Persona declarante) {
		this.declarante = declarante;
		setDatosPersonales(declarante.getDatosPersonales());
		setDireccion(declarante.getDireccion());
	}

	/**
	 * Falls back to a new empty DatosPersonales held only by this declaration when neither
	 * setDeclarante nor setDatosPersonales has supplied one.
	 */
	@Override
	public DatosPersonales getDatosPersonales() {
		if (datosPersonales == null) {
			datosPersonales = new DatosPersonales();
		}
		return datosPersonales;
	}

	@Override
	public void setDatosPersonales(DatosPersonales datosPersonales) {
		this.datosPersonales = datosPersonales;
	}

	@Override
	public Direccion getDireccion() {
		if (direccion == null) {
			direccion = new Direccion();
		}
		return direccion;
	}

	@Override
	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	/**
	 * Lazily creates the block-10 statistics object, so inicializa and copia can call methods on
	 * it without a null check.
	 */
	public DatosEstadisticos425 getDatosEstadisticos() {
		if (datosEstadisticos == null) {
			datosEstadisticos = new DatosEstadisticos425();
		}
		return datosEstadisticos;
	}

	public void setDatosEstadisticos(DatosEstadisticos425 datosEstadisticos) {
		this.datosEstadisticos = datosEstadisticos;
	}

	/**
	 * Returns zero when the list was never created or was set to null, so callers need no null
	 * check.
	 */
	public int getNumeroOperacionesDatosEstadisticos() {
		return operacionesDatosEstadisticos == null ? 0 : operacionesDatosEstadisticos.size();
	}

	/**
	 * Stores the caller's list itself, with no listener registration on its entries and no event.
	 * Edits made later to that same list object show up here, and changes to the entries do not
	 * reach propertyChange.
	 */
	public void setOperacionesDatosEstadisticos(List<DatosEstadisticosActividad> operacionesDatosEstadisticos) {
		this.operacionesDatosEstadisticos = operacionesDatosEstadisticos;
	}

	/**
	 * Returns null for an index at or past the size, for example index 2 on a list of two. Only
	 * the upper bound is checked before List.get, so the index passed must be zero or greater.
	 */
	public DatosEstadisticosActividad getOperacionDatosEstadisticos(int indice) {
		return indice < getNumeroOperacionesDatosEstadisticos() ? operacionesDatosEstadisticos.get(indice) : null;
	}

	public boolean hayOperacionesDatosEstadisticos() {

		return getNumeroOperacionesDatosEstadisticos() > 0;
	}

	/**
	 * Null is ignored without any effect. Nothing checks for duplicates, so the same object added
	 * twice appears twice in the list.
	 */
	public void addOperacionDatosEstadisticos(DatosEstadisticosActividad operacionDatosEstadisticos) {
		if (operacionDatosEstadisticos == null) {
			return;
		}

		if (operacionesDatosEstadisticos == null) {
			operacionesDatosEstadisticos = new ArrayList<>();
		}

		// Escuchamos los cambios en el hijo.
		operacionDatosEstadisticos.addPropertyChangeListener(this);

		// The entry is appended at the end, so its index equals the size the list had before this
		// call.
		operacionesDatosEstadisticos.add(operacionDatosEstadisticos);

		// Indicamos el cambio de la fecha de última modificación en el modelo
		long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
		// The old timestamp is saved first so that the event below carries both the previous and
		// the new value. If both fall in the same millisecond, they are equal numbers.
		this.fechaUltimaModificacion = System.currentTimeMillis();

		log.debug("addOperacionDatosEstadisticos [ref=" + this.hashCode() + ", operacionDatosEstadisticos= "
				+ operacionDatosEstadisticos + "]");
		// Fired under FECHA_ULTIMA_MODIFICACION rather than under a list property, so listeners
		// learn that something changed but not which entry it was.
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior,
				this.fechaUltimaModificacion);
	}

	/**
	 * Returns the removed entry after detaching this declaration as its listener, or null when the
	 * list is absent or the index is at or past its size. The index must not be negative, since
	 * only the upper bound is checked.
	 */
	public DatosEstadisticosActividad eliminaOperacionDatosEstadisticos(int indice) {
		if (operacionesDatosEstadisticos != null && operacionesDatosEstadisticos.size() > indice) {
			DatosEstadisticosActividad operacionDatosEstadisticos = operacionesDatosEstadisticos.remove(indice);
			// Detaching the listener keeps a removed entry's later edits from restamping this
			// declaration or re-firing through it.
			operacionDatosEstadisticos.removePropertyChangeListener(this);

			// Indicamos el cambio de la fecha de última modificación en el modelo
			long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("eliminaOperacionDatosEstadisticos [ref=" + this.hashCode() + ", eliminaOperacionDatosEstadisticos= "
					+ operacionDatosEstadisticos + "]");
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior,
					this.fechaUltimaModificacion);

			return operacionDatosEstadisticos;
		}
		return null;
	}

	/**
	 * Removes the first element equal to the argument through List.remove(Object), so the match
	 * follows the entry type's equals. It returns false without side effects when the argument is
	 * null, the list is empty, or no element matches.
	 */
	public boolean eliminaOperacionDatosEstadisticos(DatosEstadisticosActividad operacionDatosEstadisticos) {
		if (operacionDatosEstadisticos == null || operacionesDatosEstadisticos == null
				|| operacionesDatosEstadisticos.size() == 0) {
			return false;
		} else {

			if (operacionesDatosEstadisticos.remove(operacionDatosEstadisticos)) {
				operacionDatosEstadisticos.removePropertyChangeListener(this);
				// Indicamos el cambio de la fecha de última modificación en el modelo
				long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
				this.fechaUltimaModificacion = System.currentTimeMillis();
				log.debug("eliminaOperacionDatosEstadisticos [ref=" + this.hashCode() + ", eliminaOperacionDatosEstadisticos= "
						+ operacionDatosEstadisticos + "]");
				firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior,
						this.fechaUltimaModificacion);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns a new ArrayList on each call, so adding to or removing from the result leaves this
	 * declaration untouched. The elements themselves are the same objects, and editing one of them
	 * still reaches propertyChange.
	 */
	public List<DatosEstadisticosActividad> getOperacionesDatosEstadisticos() {
		return operacionesDatosEstadisticos == null ? new ArrayList<>()
				: new ArrayList<>(operacionesDatosEstadisticos);
	}

	public int getNumeroRepresentantes() {
		return representantes == null ? 0 : representantes.size();
	}

	public boolean hayRepresentantes() {
		return getNumeroRepresentantes() > 0;
	}

	/**
	 * The same plain replacement as setOperacionesDatosEstadisticos. No listener is attached to
	 * the new entries and no event is fired.
	 */
	public void setRepresentantes(List<Representante> representantes) {
		this.representantes = representantes;
	}

	/**
	 * Index 0 is the entry that getTipoRepresentanteDeclaracion and the existeRepresentantePersona
	 * checks read. A negative index is not guarded against.
	 */
	public Representante getRepresentante(int indice) {
		return indice < getNumeroRepresentantes() ? representantes.get(indice) : null;
	}

	/**
	 * Mirrors addOperacionDatosEstadisticos: null is ignored, the list is created on demand, the
	 * listener is registered, the time is stamped and a FECHA_ULTIMA_MODIFICACION event is fired.
	 * The first representative ever added decides what getTipoRepresentanteDeclaracion reports.
	 */
	public void addRepresentante(Representante representante) {
		if (representante == null) {
			return;
		}

		if (representantes == null) {
			representantes = new ArrayList<>();
		}

		// Escuchamos los cambios en el hijo.
		representante.addPropertyChangeListener(this);

		representantes.add(representante);

		// Indicamos el cambio de la fecha de última modificación en el modelo
		long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = System.currentTimeMillis();

		log.debug("addReprensentante [ref=" + this.hashCode() + ", representante= " + representante + "]");
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior,
				this.fechaUltimaModificacion);
	}

	/**
	 * Removing index 0 moves the next representative into first place. That changes the result of
	 * getTipoRepresentanteDeclaracion and of the existeRepresentantePersona checks.
	 */
	public Representante eliminaRepresentante(int indice) {
		if (representantes != null && representantes.size() > indice) {
			Representante representante = representantes.remove(indice);
			representante.removePropertyChangeListener(this);

			// Indicamos el cambio de la fecha de última modificación en el modelo
			long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("eliminaRepresentante [ref=" + this.hashCode() + ", eliminaRepresentante= " + representante + "]");
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior,
					this.fechaUltimaModificacion);

			return representante;
		}
		return null;
	}

	/**
	 * Matches through Representante.equals. On success the entry is detached as listener, and the
	 * result is true only when an element was actually removed.
	 */
	public boolean eliminaRepresentante(Representante representante) {
		if (representante == null || representantes == null || representantes.size() == 0) {
			return false;
		} else {

			if (representantes.remove(representante)) {
				representante.removePropertyChangeListener(this);
				// Indicamos el cambio de la fecha de última modificación en el modelo
				long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
				this.fechaUltimaModificacion = System.currentTimeMillis();
				log.debug("eliminaRepresentante [ref=" + this.hashCode() + ", eliminaRepresentante= " + representante + "]");
				firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior,
						this.fechaUltimaModificacion);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns a copy of the list, so callers cannot add or remove representatives through it. Use
	 * addRepresentante or eliminaRepresentante so that listeners and the timestamp stay in step.
	 */
	public List<Representante> getRepresentantes() {
		if (representantes == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(representantes);
	}

	public String getLugarFirma() {
		return lugarFirma;
	}

	/**
	 * Campos gives this field 75 characters and a pattern, but this setter stores any string. It
	 * only compares with StringUtils.equals, stamps the time, logs and fires.
	 */
	public void setLugarFirma(String lugarFirma) {
		String anterior = this.lugarFirma;
		String nuevo = lugarFirma;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.lugarFirma = lugarFirma;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.LUGAR_FIRMA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.LUGAR_FIRMA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Declared as Number, but the field only ever holds a BigDecimal or null. That is what lets
	 * copia cast the result back to BigDecimal.
	 */
	public Number getBaseImponibleRG01() {
		return baseImponibleRG01;
	}

	/**
	 * The input goes through a double, so it becomes its binary approximation first: 1.005 becomes
	 * 1.00499999999999989… and rounds half up to 1.00, while 2.5 becomes 2.50. A zero only counts
	 * when it differs from the stored value, and it is then stored as null.
	 */
	public void setBaseImponibleRG01(Number baseImponibleRG01) {
		BigDecimal anterior = this.baseImponibleRG01;
		// new BigDecimal(double) keeps the full binary expansion of the double, and setScale below
		// then cuts it to two decimals.
		BigDecimal nuevo = baseImponibleRG01 == null ? null : new BigDecimal(baseImponibleRG01.doubleValue());
		if (nuevo != null) {
			// Both stored and incoming values end up with two decimal places, so equals, which
			// also compares scale, treats an input Integer 5 as equal to a stored 5.00.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Example: with 100.00 stored, an input of 100 is equal, so the else branch re-announces
		// it. An input of 0 differs, is turned into null, and the event carries old 100.00 and new
		// null.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			// The zero test runs only inside the change branch, after the comparison above, so
			// that comparison saw 0.00 and not null.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
				nuevo = null;
			}
			this.baseImponibleRG01 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			// Concatenating the constant itself logs its enum name,
			// REG_ORDINARIO_BASE_IMPONIBLE_01, while the event below uses nombre, which is
			// baseImponibleRG01.
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_BASE_IMPONIBLE_01
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// The event's new value is what was stored, which is null for a zero, not the raw
			// input.
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Re-announces an unchanged amount. With ZERO as the old value and, say, 100.00 as the
			// new one, the two differ under equals. fechaUltimaModificacion is not touched on this
			// path.
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaRG01() {
		return cuotaDevengadaRG01;
	}

	/**
	 * Uses the same conversion and comparison as the base setter, with two differences: a zero
	 * quota is kept as 0.00, and an unchanged value is re-announced with null as the old value
	 * rather than ZERO.
	 */
	public void setCuotaDevengadaRG01(Number cuotaDevengadaRG01) {
		BigDecimal anterior = this.cuotaDevengadaRG01;
		BigDecimal nuevo = cuotaDevengadaRG01 == null ? null : new BigDecimal(cuotaDevengadaRG01.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			// Example: with 7.00 stored, an input of 0 is stored as 0.00 and the event goes from
			// 7.00 to 0.00.
			this.cuotaDevengadaRG01 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			// A null old value differs from any non-null new one, so the unchanged quota is still
			// passed on. A call with null while the field is already null reaches neither branch
			// and does nothing.
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre, null, nuevo);
		}
	}

	public Number getBaseImponibleRG02() {
		return baseImponibleRG02;
	}

	/**
	 * Same rules as setBaseImponibleRG01, for box 02. Negative amounts pass through: an input of
	 * -3.456 becomes -3.46 under HALF_UP, which rounds away from zero at the half, and is stored
	 * and fired as -3.46.
	 */
	public void setBaseImponibleRG02(Number baseImponibleRG02) {
		BigDecimal anterior = this.baseImponibleRG02;
		BigDecimal nuevo = baseImponibleRG02 == null ? null : new BigDecimal(baseImponibleRG02.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
				nuevo = null;
			}
			this.baseImponibleRG02 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_BASE_IMPONIBLE_02
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaRG02() {
		return cuotaDevengadaRG02;
	}

	/**
	 * Example: an input of 12.5 is stored as 12.50. A second call with 12.50 reaches the else
	 * branch and fires with old null and new 12.50, without stamping the time again.
	 */
	public void setCuotaDevengadaRG02(Number cuotaDevengadaRG02) {
		BigDecimal anterior = this.cuotaDevengadaRG02;
		BigDecimal nuevo = cuotaDevengadaRG02 == null ? null : new BigDecimal(cuotaDevengadaRG02.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.cuotaDevengadaRG02 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre, null, nuevo);
		}
	}

	public Number getBaseImponibleRG03() {
		return baseImponibleRG03;
	}

	/**
	 * An input of null while a value is stored clears the field, stamps the time and fires with
	 * new null. An input of null while nothing is stored matches neither branch and does nothing.
	 */
	public void setBaseImponibleRG03(Number baseImponibleRG03) {

		BigDecimal anterior = this.baseImponibleRG03;
		BigDecimal nuevo = baseImponibleRG03 == null ? null : new BigDecimal(baseImponibleRG03.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
				nuevo = null;
			}
			this.baseImponibleRG03 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_BASE_IMPONIBLE_03
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre, BigDecimal.ZERO, nuevo);
		}

	}

	public Number getCuotaDevengadaRG03() {
		return cuotaDevengadaRG03;
	}

	/**
	 * Accepts any Number subtype: a Long 3 becomes 3.00 and an Integer 0 becomes 0.00, which this
	 * quota setter keeps as it is.
	 */
	public void setCuotaDevengadaRG03(Number cuotaDevengadaRG03) {
		BigDecimal anterior = this.cuotaDevengadaRG03;
		BigDecimal nuevo = cuotaDevengadaRG03 == null ? null : new BigDecimal(cuotaDevengadaRG03.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.cuotaDevengadaRG03 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre, null, nuevo);
		}
	}

	public Number getBaseImponibleRG04() {
		return baseImponibleRG04;
	}
	
	

	/**
	 * Written with an int flag instead of a boolean, but the flag is 1 exactly when the three-way
	 * difference test holds, so this setter behaves like setBaseImponibleRG03.
	 */
	public void setBaseImponibleRG04(Number baseImponibleRG04)
	{
		BigDecimal antiguo = this.baseImponibleRG04;
		BigDecimal nuevo = baseImponibleRG04 != null ? new BigDecimal(baseImponibleRG04.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// Example: with null stored and an input of 0, the first clause holds and cambiado is 1.
		// The zero is then turned into null, so the field stays null, yet the time is stamped and
		// the event carries null for both values.
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleRG04 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_04+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG04()
	{
		return this.cuotaDevengadaRG04;
	}


	/**
	 * An input that rounds to the stored value, such as 4.004 against a stored 4.00, is treated as
	 * unchanged: nothing is stored, and the value is only re-announced with old null.
	 */
	public void setCuotaDevengadaRG04(Number cuotaDevengadaRG04)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG04;
		BigDecimal nuevo = cuotaDevengadaRG04 != null ? new BigDecimal(cuotaDevengadaRG04.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG04 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,null,nuevo);
		}
	}


	public Number getBaseImponibleRG05()
	{
		return baseImponibleRG05;
	}


	/**
	 * Example: with 0.01 stored, an input of 0.004 is scaled to 0.00. That differs from 0.01, is
	 * then treated as zero, and the field is cleared to null.
	 */
	public void setBaseImponibleRG05(Number baseImponibleRG05)
	{
		BigDecimal antiguo = this.baseImponibleRG05;
		BigDecimal nuevo = baseImponibleRG05 != null ? new BigDecimal(baseImponibleRG05.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleRG05 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_05+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG05()
	{
		return this.cuotaDevengadaRG05;
	}


	/**
	 * Example: with 50.00 stored, an input of 49.996 rounds to 50.00, matches, and is only
	 * re-announced. An input of 49.9 becomes 49.90, is stored, and stamps the time.
	 */
	public void setCuotaDevengadaRG05(Number cuotaDevengadaRG05)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG05;
		BigDecimal nuevo = cuotaDevengadaRG05 != null ? new BigDecimal(cuotaDevengadaRG05.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG05 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre,null,nuevo);
		}
	}

	
	public Number getBaseImponibleRG06()
	{
		return baseImponibleRG06;
	}


	/**
	 * Inputs with more significant digits than a double can carry lose them in the doubleValue
	 * step, before the scaling to two decimals happens.
	 */
	public void setBaseImponibleRG06(Number baseImponibleRG06)
	{
		BigDecimal antiguo = this.baseImponibleRG06;
		BigDecimal nuevo = baseImponibleRG06 != null ? new BigDecimal(baseImponibleRG06.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleRG06 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_06+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG06()
	{
		return this.cuotaDevengadaRG06;
	}


	/**
	 * Same quota rules as box 06's neighbours. The event name comes from
	 * REG_ORDINARIO_CUOTA_DEVENGADA_06, which is cuotaDevengadaRG06.
	 */
	public void setCuotaDevengadaRG06(Number cuotaDevengadaRG06)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG06;
		BigDecimal nuevo = cuotaDevengadaRG06 != null ? new BigDecimal(cuotaDevengadaRG06.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG06 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,null,nuevo);
		}
	}

	
	public Number getBaseImponibleRG06Bis()
	{
		return baseImponibleRG06Bis;
	}


	/**
	 * The parameter is spelled with a lower-case bis, while the field and the event name use Bis.
	 * The rules are those of the other ordinary-regime base setters.
	 */
	public void setBaseImponibleRG06Bis(Number baseImponibleRG06bis)
	{
		BigDecimal antiguo = this.baseImponibleRG06Bis;
		BigDecimal nuevo = baseImponibleRG06bis != null ? new BigDecimal(baseImponibleRG06bis.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleRG06Bis = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaRG06Bis()
	{
		return this.cuotaDevengadaRG06Bis;
	}


	/**
	 * Quota of the Bis box: a zero is kept, and an unchanged value is re-announced with old null.
	 */
	public void setCuotaDevengadaRG06Bis(Number cuotaDevengadaRG06bis)
	{
		BigDecimal antiguo = this.cuotaDevengadaRG06Bis;
		BigDecimal nuevo = cuotaDevengadaRG06bis != null ? new BigDecimal(cuotaDevengadaRG06bis.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			this.cuotaDevengadaRG06Bis = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				) 
		{
			// Sin cambio: se notifica partiendo de nulo
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre,null,nuevo);
		}
	}


	public String getTipoGravamenRG01()
	{
		return (this.tipoGravamenRG01);
	}

	/**
	 * Unlike the amount setters, this one neither stamps fechaUltimaModificacion nor re-announces
	 * an unchanged value, so a call with the stored string does nothing. Example: going from "" to
	 * "700" fires with old "" and new "700".
	 */
	public void setTipoGravamenRG01(String tipoGravamenRG01)
	{
		String antiguo = this.tipoGravamenRG01;
		String nuevo = tipoGravamenRG01;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG01 = tipoGravamenRG01;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG02()
	{
		return (this.tipoGravamenRG02);
	}

	/**
	 * Accepts any text. Nothing here compares it with the TIPO_GRAVAMEN constants or enforces the
	 * length of 6 that Campos gives.
	 */
	public void setTipoGravamenRG02(String tipoGravamenRG02)
	{
		String antiguo = this.tipoGravamenRG02;
		String nuevo = tipoGravamenRG02;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG02 = tipoGravamenRG02;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG03()
	{
		return (this.tipoGravamenRG03);
	}

	/**
	 * null and "" differ to StringUtils.equals, so clearing the rate with null after inicializa
	 * has set it to "" fires an event.
	 */
	public void setTipoGravamenRG03(String tipoGravamenRG03)
	{
		String antiguo = this.tipoGravamenRG03;
		String nuevo = tipoGravamenRG03;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG03 = tipoGravamenRG03;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG04()
	{
		return (this.tipoGravamenRG04);
	}

	/**
	 * Because the timestamp is left alone, a declaration whose only edits are rate changes keeps
	 * its previous fechaUltimaModificacion.
	 */
	public void setTipoGravamenRG04(String tipoGravamenRG04)
	{
		String antiguo = this.tipoGravamenRG04;
		String nuevo = tipoGravamenRG04;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG04 = tipoGravamenRG04;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG05()
	{
		return (this.tipoGravamenRG05);
	}

	/**
	 * An event fires even when only the rate changes and the base and quota stay null. No
	 * cross-check between rate, base and quota takes place in this class.
	 */
	public void setTipoGravamenRG05(String tipoGravamenRG05)
	{
		String antiguo = this.tipoGravamenRG05;
		String nuevo = tipoGravamenRG05;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG05 = tipoGravamenRG05;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG06()
	{
		return (this.tipoGravamenRG06);
	}

	public void setTipoGravamenRG06(String tipoGravamenRG06)
	{
		String antiguo = this.tipoGravamenRG06;
		String nuevo = tipoGravamenRG06;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG06 = tipoGravamenRG06;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre,antiguo,nuevo);
		}
	}

	public String getTipoGravamenRG06Bis()
	{
		return (this.tipoGravamenRG06Bis);
	}

	/**
	 * The event name comes from REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS, which is tipoGravamenRG06Bis.
	 */
	public void setTipoGravamenRG06Bis(String tipoGravamenRG06Bis)
	{
		String antiguo = this.tipoGravamenRG06Bis;
		String nuevo = tipoGravamenRG06Bis;
		if(!StringUtils.equals(antiguo, nuevo))
		{
			this.tipoGravamenRG06Bis = tipoGravamenRG06Bis;
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre,antiguo,nuevo);
		}
	}
	

	//------------
	// REGIMEN 07
	//------------
	
	public Number getBaseImponibleREBUS07()
	{
		return baseImponibleREBUS07;
	}


	/**
	 * Box 07 follows the base rules of the ordinary boxes: two decimals, a zero stored as null,
	 * and an unchanged value re-announced with old ZERO.
	 */
	public void setBaseImponibleREBUS07(Number baseImponibleREBUS07)
	{
		BigDecimal antiguo = this.baseImponibleREBUS07;
		BigDecimal nuevo = baseImponibleREBUS07 != null ? new BigDecimal(baseImponibleREBUS07.doubleValue()) : null;
		if(nuevo!=null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		int cambiado = (((antiguo==null && nuevo!=null) || (antiguo!=null && nuevo==null) || (antiguo!=null && nuevo!=null && !antiguo.equals(nuevo))) ? 1 : 0);
		if(cambiado==1)
		{
			// Un importe 0 se guarda como nulo.
			if(nuevo!=null && nuevo.doubleValue() == Double.valueOf(0) )
				nuevo = null;
			this.baseImponibleREBUS07 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("["+"ref="+this.hashCode()+", "+"campo = "+Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07+", "+"anterior='"+antiguo+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,antiguo,nuevo);
		}
		else if( (antiguo!=null && nuevo!=null && antiguo.equals(nuevo)) 
				|| (antiguo==null && (nuevo!=null && BigDecimal.ZERO.compareTo(nuevo)==0))
				) 
		{
			// Sin cambio: se notifica partiendo de cero
			firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,BigDecimal.ZERO,nuevo);
		}
	}

	
	public Number getCuotaDevengadaREBUS07()
	{
		return this.cuotaDevengadaREBUS07;
	}
  
  /**
   * Example: with null stored, an input of 0.001 scales to 0.00, which differs from null. Since
   * quotas keep zero, 0.00 is stored, the time is stamped, and the event goes from null to 0.00.
   */
  public void setCuotaDevengadaREBUS07(Number cuotaDevengadaREBUS07)
  {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS07;
    BigDecimal valorNew = cuotaDevengadaREBUS07 == null ? null : new BigDecimal(cuotaDevengadaREBUS07.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS07 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre, null, valorNew);
    }
  }
  

  public Number getBaseImponibleREBUS08()
  {
    return this.baseImponibleREBUS08;
  }
  
  /**
   * Double.valueOf(0.0D).doubleValue() is simply 0.0, so the test below is the same plain zero
   * check that the other base setters use.
   */
  public void setBaseImponibleREBUS08(Number baseImponibleREBUS08) {
    BigDecimal valorAnt = this.baseImponibleREBUS08;
    BigDecimal valorNew = baseImponibleREBUS08 == null ? null : new BigDecimal(baseImponibleREBUS08.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS08 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREBUS08()
  {
    return this.cuotaDevengadaREBUS08;
  }
  
  /**
   * Quota of box 08, with the same rules as box 07: no zero-to-null step, and an unchanged value
   * is re-announced with old null.
   */
  public void setCuotaDevengadaREBUS08(Number cuotaDevengadaREBUS08) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS08;
    BigDecimal valorNew = cuotaDevengadaREBUS08 == null ? null : new BigDecimal(cuotaDevengadaREBUS08.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS08 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre, null, valorNew);
    }
  }
  

  public Number getBaseImponibleREBUS09()
  {
    return this.baseImponibleREBUS09;
  }
  
  /**
   * Example: with 250.00 stored, an input of 250.001 rounds to 250.00, is equal, and only triggers
   * the ZERO-based re-announcement, without a new timestamp.
   */
  public void setBaseImponibleREBUS09(Number baseImponibleREBUS09) {
    BigDecimal valorAnt = this.baseImponibleREBUS09;
    BigDecimal valorNew = baseImponibleREBUS09 == null ? null : new BigDecimal(baseImponibleREBUS09.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS09 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREBUS09()
  {
    return this.cuotaDevengadaREBUS09;
  }
  
  /**
   * Quota of box 09. Because zero is kept, existenDatosCasillasREBUS reports data for a quota of
   * 0.00 even when every REBUS base is null.
   */
  public void setCuotaDevengadaREBUS09(Number cuotaDevengadaREBUS09) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS09;
    BigDecimal valorNew = cuotaDevengadaREBUS09 == null ? null : new BigDecimal(cuotaDevengadaREBUS09.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS09 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre, null, valorNew);
    }
  }
  

  public Number getBaseImponibleREBUS10()
  {
    return this.baseImponibleREBUS10;
  }
  
  /**
   * Box 10 base. Clearing with null or with 0 ends in the same stored null, but only the call with
   * 0 goes through the zero-to-null step.
   */
  public void setBaseImponibleREBUS10(Number baseImponibleREBUS10) {
    BigDecimal valorAnt = this.baseImponibleREBUS10;
    BigDecimal valorNew = baseImponibleREBUS10 == null ? null : new BigDecimal(baseImponibleREBUS10.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS10 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREBUS10()
  {
    return this.cuotaDevengadaREBUS10;
  }
  
  /**
   * Quota of box 10, following the quota rules. The event's old value is the stored value read at
   * entry.
   */
  public void setCuotaDevengadaREBUS10(Number cuotaDevengadaREBUS10) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS10;
    BigDecimal valorNew = cuotaDevengadaREBUS10 == null ? null : new BigDecimal(cuotaDevengadaREBUS10.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS10 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre, null, valorNew);
    }
  }
  

  public Number getBaseImponibleREBUS11()
  {
    return this.baseImponibleREBUS11;
  }
  
  /**
   * Box 11 base, the last of the REBUS group checked by existenDatosCasillasREBUS.
   */
  public void setBaseImponibleREBUS11(Number baseImponibleREBUS11) {
    BigDecimal valorAnt = this.baseImponibleREBUS11;
    BigDecimal valorNew = baseImponibleREBUS11 == null ? null : new BigDecimal(baseImponibleREBUS11.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREBUS11 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREBUS11()
  {
    return this.cuotaDevengadaREBUS11;
  }
  
  /**
   * Quota of box 11. Example: with 3.10 stored, an input of 3.1 gives 3.10, which is equal, so it
   * is re-announced with old null.
   */
  public void setCuotaDevengadaREBUS11(Number cuotaDevengadaREBUS11) {
    BigDecimal valorAnt = this.cuotaDevengadaREBUS11;
    BigDecimal valorNew = cuotaDevengadaREBUS11 == null ? null : new BigDecimal(cuotaDevengadaREBUS11.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      this.cuotaDevengadaREBUS11 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null)) && (valorAnt.equals(valorNew)))
    {

      firePropertyChange(Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre, null, valorNew);
    }
  }
  

  public String getTipoGravamenREBUS07()
  {
    return this.tipoGravamenREBUS07;
  }
  
  /**
   * Same rules as the ordinary-regime rate setters: no timestamp, and nothing happens when the new
   * string equals the stored one.
   */
  public void setTipoGravamenREBUS07(String tipoGravamenREBUS07) {
    String valorAnt = this.tipoGravamenREBUS07;
    String valorNew = tipoGravamenREBUS07;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS07 = tipoGravamenREBUS07;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS08() {
    return this.tipoGravamenREBUS08;
  }
  
  /**
   * Rate for box 08, with no link to its base or quota setter.
   */
  public void setTipoGravamenREBUS08(String tipoGravamenREBUS08) {
    String valorAnt = this.tipoGravamenREBUS08;
    String valorNew = tipoGravamenREBUS08;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS08 = tipoGravamenREBUS08;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS09() {
    return this.tipoGravamenREBUS09;
  }
  
  /**
   * Rate for box 09. A change from "300" to "950" fires once, with both strings.
   */
  public void setTipoGravamenREBUS09(String tipoGravamenREBUS09) {
    String valorAnt = this.tipoGravamenREBUS09;
    String valorNew = tipoGravamenREBUS09;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS09 = tipoGravamenREBUS09;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS10() {
    return this.tipoGravamenREBUS10;
  }
  
  /**
   * Rate for box 10, compared as plain text, so "300" and "300 " count as different.
   */
  public void setTipoGravamenREBUS10(String tipoGravamenREBUS10) {
    String valorAnt = this.tipoGravamenREBUS10;
    String valorNew = tipoGravamenREBUS10;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS10 = tipoGravamenREBUS10;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre, valorAnt, valorNew);
    }
  }
  
  public String getTipoGravamenREBUS11() {
    return this.tipoGravamenREBUS11;
  }
  
  /**
   * Rate for box 11. Its event name is tipoGravamenREBUS11.
   */
  public void setTipoGravamenREBUS11(String tipoGravamenREBUS11) {
    String valorAnt = this.tipoGravamenREBUS11;
    String valorNew = tipoGravamenREBUS11;
    
    if (!StringUtils.equals(valorAnt, valorNew))
    {
      this.tipoGravamenREBUS11 = tipoGravamenREBUS11;
      
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre, valorAnt, valorNew);
    }
  }
  

  public Number getBaseImponibleREOA12()
  {
    return this.baseImponibleREOA12;
  }
  
  /**
   * Box 12 base, the first of the group named REG_OBJETOS_ARTE in Campos, with the same base rules
   * as the other groups.
   */
  public void setBaseImponibleREOA12(Number baseImponibleREOA12) {
    BigDecimal valorAnt = this.baseImponibleREOA12;
    BigDecimal valorNew = baseImponibleREOA12 == null ? null : new BigDecimal(baseImponibleREOA12.doubleValue());
    if (valorNew != null) {
      valorNew = valorNew.setScale(2, RoundingMode.HALF_UP);
    }
    if (((valorAnt == null) && (valorNew != null)) || ((valorAnt != null) && (valorNew == null)) || (((valorAnt != null) && (valorNew != null)) && (!valorAnt.equals(valorNew))))
    {
      if ((valorNew != null) && (valorNew.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
        valorNew = null;
      }
      this.baseImponibleREOA12 = valorNew;
      
      this.fechaUltimaModificacion = System.currentTimeMillis();
      log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12 + ", anterior='" + valorAnt + "', nuevo='" + valorNew + "']");
      
      firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre, valorAnt, valorNew);
    }
    else if (((valorAnt != null) && (valorNew != null) && (valorAnt.equals(valorNew))) || ((valorAnt == null) && (valorNew != null) && (valorNew.compareTo(BigDecimal.ZERO) == 0))) {
      firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre, BigDecimal.ZERO, valorNew);
    }
  }
  
  public Number getCuotaDevengadaREOA12()
  {
    return this.cuotaDevengadaREOA12;
  }

	/**
	 * anterior is final, which makes clear that both the comparison and the event use the value
	 * read on entry, not anything written during the call.
	 */
	public void setCuotaDevengadaREOA12(Number cuotaDevengadaREOA12) {

		final BigDecimal anterior = this.cuotaDevengadaREOA12;
		BigDecimal nuevo = cuotaDevengadaREOA12 == null ? null : new BigDecimal(cuotaDevengadaREOA12.doubleValue());

		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA12 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre, null, nuevo);
		}
	
	}
	

	public Number getBaseImponibleREOA13() {
		return baseImponibleREOA13;
	}

	/**
	 * Box 13 base. Example: with null stored, an input of 15 becomes 15.00, is stored, stamps the
	 * time, and fires from null to 15.00.
	 */
	public void setBaseImponibleREOA13(Number baseImponibleREOA13) {

		final BigDecimal anterior = this.baseImponibleREOA13;
		BigDecimal nuevo = baseImponibleREOA13 == null ? null : new BigDecimal(baseImponibleREOA13.doubleValue());

		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA13 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA13() {
		return cuotaDevengadaREOA13;
	}

	/**
	 * Quota of box 13. It keeps 0.00, so a base cleared to null can sit next to a quota of 0.00.
	 */
	public void setCuotaDevengadaREOA13(Number cuotaDevengadaREOA13) {
	
		final BigDecimal anterior = this.cuotaDevengadaREOA13;
		BigDecimal nuevo = cuotaDevengadaREOA13 == null ? null : new BigDecimal(cuotaDevengadaREOA13.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA13 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre, null, nuevo);
		}
	}



	public Number getBaseImponibleREOA14() {
		return baseImponibleREOA14;
	}

	/**
	 * Box 14 base. An input that rounds to 0.00, such as 0.004, is stored as null when something
	 * different was stored before.
	 */
	public void setBaseImponibleREOA14(Number baseImponibleREOA14) {

		final BigDecimal anterior = this.baseImponibleREOA14;
		BigDecimal nuevo = baseImponibleREOA14 == null ? null : new BigDecimal(baseImponibleREOA14.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA14 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA14() {
		return cuotaDevengadaREOA14;
	}

	/**
	 * Quota of box 14, following the quota rules with a re-announcement that uses old null.
	 */
	public void setCuotaDevengadaREOA14(Number cuotaDevengadaREOA14) {

		final BigDecimal anterior = this.cuotaDevengadaREOA14;
		BigDecimal nuevo = cuotaDevengadaREOA14 == null ? null : new BigDecimal(cuotaDevengadaREOA14.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA14 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre, null, nuevo);
		}		
	}

	public Number getBaseImponibleREOA15() {
		return baseImponibleREOA15;
	}

	/**
	 * Box 15 base, using the same conversion through a double as every amount setter.
	 */
	public void setBaseImponibleREOA15(Number baseImponibleREOA15) {
		
		final BigDecimal anterior = this.baseImponibleREOA15;
		BigDecimal nuevo = baseImponibleREOA15 == null ? null : new BigDecimal(baseImponibleREOA15.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA15 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA15() {
		return cuotaDevengadaREOA15;
	}

	/**
	 * Quota of box 15. A call with null while null is stored does nothing.
	 */
	public void setCuotaDevengadaREOA15(Number cuotaDevengadaREOA15) {

		final BigDecimal anterior = this.cuotaDevengadaREOA15;
		BigDecimal nuevo = cuotaDevengadaREOA15 == null ? null : new BigDecimal(cuotaDevengadaREOA15.doubleValue());
	
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
	
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA15 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre, null, nuevo);
		}
	}

	public Number getBaseImponibleREOA16() {
		return baseImponibleREOA16;
	}

	/**
	 * Box 16 base, the last box checked by existenDatosCasillasREOA.
	 */
	public void setBaseImponibleREOA16(Number baseImponibleREOA16) {
		
		final BigDecimal anterior = this.baseImponibleREOA16;
		BigDecimal nuevo = baseImponibleREOA16 == null ? null : new BigDecimal(baseImponibleREOA16.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA16 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA16() {
		return cuotaDevengadaREOA16;
	}

	/**
	 * Quota of box 16, with the same rules as the other REOA quotas.
	 */
	public void setCuotaDevengadaREOA16(Number cuotaDevengadaREOA16) {

		final BigDecimal anterior = this.cuotaDevengadaREOA16;
		BigDecimal nuevo = cuotaDevengadaREOA16 == null ? null : new BigDecimal(cuotaDevengadaREOA16.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA16 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre, null, nuevo);
		}		
	}

	
	public String getTipoGravamenREOA12() {
		return tipoGravamenREOA12;
	}

	/**
	 * Rate setter for box 12: text comparison, an event only on a difference, and no timestamp.
	 */
	public void setTipoGravamenREOA12(String tipoGravamenREOA12) {

		final String anterior = this.tipoGravamenREOA12;
		final String nuevo = tipoGravamenREOA12;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA12 = tipoGravamenREOA12;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre, anterior, nuevo);
		}
	}

	public String getTipoGravamenREOA13() {
		return tipoGravamenREOA13;
	}

	/**
	 * Rate for box 13. Both values are final, so the event reports exactly the strings compared.
	 */
	public void setTipoGravamenREOA13(String tipoGravamenREOA13) {

		final String anterior = this.tipoGravamenREOA13;
		final String nuevo = tipoGravamenREOA13;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA13 = tipoGravamenREOA13;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre, anterior, nuevo);
		}		
	}

	public String getTipoGravamenREOA14() {
		return tipoGravamenREOA14;
	}

	/**
	 * Rate for box 14. inicializa resets it to "" without an event.
	 */
	public void setTipoGravamenREOA14(String tipoGravamenREOA14) {
		
		final String anterior = this.tipoGravamenREOA14;
		final String nuevo = tipoGravamenREOA14;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA14 = tipoGravamenREOA14;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre, anterior, nuevo);
		}
	}

	public String getTipoGravamenREOA15() {
		return tipoGravamenREOA15;
	}

	/**
	 * Rate for box 15, copied by copia into a new String with the same text.
	 */
	public void setTipoGravamenREOA15(String tipoGravamenREOA15) {
		
		final String anterior = this.tipoGravamenREOA15;
		final String nuevo = tipoGravamenREOA15;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA15 = tipoGravamenREOA15;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre, anterior, nuevo);
		}		
	}

	public String getTipoGravamenREOA16() {
		return tipoGravamenREOA16;
	}

	/**
	 * Rate for box 16. Its event name is tipoGravamenREOA16.
	 */
	public void setTipoGravamenREOA16(String tipoGravamenREOA16) {
		
		final String anterior = this.tipoGravamenREOA16;
		final String nuevo = tipoGravamenREOA16;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA16 = tipoGravamenREOA16;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre, anterior, nuevo);
		}
	}

	public Number getBaseImponibleRECC17() {
		return baseImponibleRECC17;
	}

	/**
	 * Box 17 base, the first of the REG_CRITERIO_CAJA group in Campos. Zero goes to null, and an
	 * unchanged value is re-announced with old ZERO.
	 */
	public void setBaseImponibleRECC17(Number baseImponibleRECC17) {

		final BigDecimal anterior = this.baseImponibleRECC17;
		BigDecimal nuevo = baseImponibleRECC17 == null ? null : new BigDecimal(baseImponibleRECC17.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}
			this.baseImponibleRECC17 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaRECC17() {
		return cuotaDevengadaRECC17;
	}


	
	/**Recargo equivalencia Criterio Caja**/
	public void setCuotaDevengadaRECC17(Number cuotaDevengadaRECC17){
		// The value before any write is captured so the event can report it. The quota rules match
		// the ordinary boxes: zero is kept, and an unchanged value is re-announced with old null.
		BigDecimal valorAnterior = this.cuotaDevengadaRECC17;
		BigDecimal valorNuevo = cuotaDevengadaRECC17==null?null: new BigDecimal(cuotaDevengadaRECC17.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC17= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas con inversion
	 *         del sujeto pasivo
	 */
	public Number getBaseImponibleRECC18() {
		return this.baseImponibleRECC18;

	}

	/**
	 *
	 * @param baseImponibleRECC18 Base imponible de las operaciones no exentas con inversion
	 *              del sujeto pasivo
	 */
	public void setBaseImponibleRECC18(Number baseImponibleRECC18) {

		// Example: with 80.00 stored, an input of 0.0 gives 0.00, which differs, is cleared to
		// null, stamps the time, and the event carries 80.00 and then null.
		BigDecimal valorAnterior = this.baseImponibleRECC18;
		BigDecimal valorNuevo = baseImponibleRECC18==null?null: new BigDecimal(baseImponibleRECC18.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC18= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas con inversion
	 *         del sujeto pasivo
	 */
	public Number getCuotaDevengadaRECC18() {
		return this.cuotaDevengadaRECC18;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC18 Cuota devengada de las operaciones no exentas con inversion
	 *         del sujeto pasivo
	 */
	public void setCuotaDevengadaRECC18(Number cuotaDevengadaRECC18) {

		// Quota of box 18. Example: an input of 18.499 rounds half up to 18.50 and is stored with
		// that scale.
		BigDecimal valorAnterior = this.cuotaDevengadaRECC18;
		BigDecimal valorNuevo = cuotaDevengadaRECC18==null?null: new BigDecimal(cuotaDevengadaRECC18.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC18= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public Number getBaseImponibleRECC19() {
		return this.baseImponibleRECC19;

	}

	/**
	 *
	 * @param baseImponibleRECC19 Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public void setBaseImponibleRECC19(Number baseImponibleRECC19) {

		// Box 19 base. The comment above describes its content, and its handling is the same as
		// setBaseImponibleRECC18.
		BigDecimal valorAnterior = this.baseImponibleRECC19;
		BigDecimal valorNuevo = baseImponibleRECC19==null?null: new BigDecimal(baseImponibleRECC19.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC19= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public Number getCuotaDevengadaRECC19() {
		return this.cuotaDevengadaRECC19;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC19 Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo general
	 */
	public void setCuotaDevengadaRECC19(Number cuotaDevengadaRECC19) {

		// Quota of box 19, with no dependence on the base of box 19 when it stores a zero.
		BigDecimal valorAnterior = this.cuotaDevengadaRECC19;
		BigDecimal valorNuevo = cuotaDevengadaRECC19==null?null: new BigDecimal(cuotaDevengadaRECC19.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC19= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public Number getBaseImponibleRECC20() {
		return this.baseImponibleRECC20;

	}

	/**
	 *
	 * @param baseImponibleRECC20 Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public void setBaseImponibleRECC20(Number baseImponibleRECC20) {

		// Box 20 base, following the zero-to-null rule of the other bases.
		BigDecimal valorAnterior = this.baseImponibleRECC20;
		BigDecimal valorNuevo = baseImponibleRECC20==null?null: new BigDecimal(baseImponibleRECC20.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC20= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public Number getCuotaDevengadaRECC20() {
		return this.cuotaDevengadaRECC20;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC20 Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo reducido
	 */
	public void setCuotaDevengadaRECC20(Number cuotaDevengadaRECC20) {

		// Quota of box 20. When the value is unchanged, the time is not stamped.
		BigDecimal valorAnterior = this.cuotaDevengadaRECC20;
		BigDecimal valorNuevo = cuotaDevengadaRECC20==null?null: new BigDecimal(cuotaDevengadaRECC20.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC20= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public Number getBaseImponibleRECC21() {
		return this.baseImponibleRECC21;

	}

	/**
	 *
	 * @param baseImponibleRECC21 Base imponible de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public void setBaseImponibleRECC21(Number baseImponibleRECC21) {

		// Box 21 base. Example: an input of 1234.567 becomes 1234.57, is stored, and fires.
		BigDecimal valorAnterior = this.baseImponibleRECC21;
		BigDecimal valorNuevo = baseImponibleRECC21==null?null: new BigDecimal(baseImponibleRECC21.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC21= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public Number getCuotaDevengadaRECC21() {
		return this.cuotaDevengadaRECC21;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC21 Cuota devengada de las operaciones no exentas sin inversion
	 *         del sujeto pasivo a tipo superreducido
	 */
	public void setCuotaDevengadaRECC21(Number cuotaDevengadaRECC21) {

		// Quota of box 21, with the same quota rules.
		BigDecimal valorAnterior = this.cuotaDevengadaRECC21;
		BigDecimal valorNuevo = cuotaDevengadaRECC21==null?null: new BigDecimal(cuotaDevengadaRECC21.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC21= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public Number getBaseImponibleRECC22() {
		return this.baseImponibleRECC22;

	}

	/**
	 *
	 * @param baseImponibleRECC22 Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public void setBaseImponibleRECC22(Number baseImponibleRECC22) {

		// Box 22 base. Its Bis partner below has its own field and its own event name.
		BigDecimal valorAnterior = this.baseImponibleRECC22;
		BigDecimal valorNuevo = baseImponibleRECC22==null?null: new BigDecimal(baseImponibleRECC22.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC22= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public Number getCuotaDevengadaRECC22() {
		return this.cuotaDevengadaRECC22;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC22 Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo
	 */
	public void setCuotaDevengadaRECC22(Number cuotaDevengadaRECC22) {

		// Quota of box 22. Going from a stored 0.00 to null counts as a change and fires.
		BigDecimal valorAnterior = this.cuotaDevengadaRECC22;
		BigDecimal valorNuevo = cuotaDevengadaRECC22==null?null: new BigDecimal(cuotaDevengadaRECC22.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC22= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22 + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre, null, valorNuevo);

		}
	};
	/**
	 *
	 * @return Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo
	 */
	public Number getBaseImponibleRECC22Bis() {
		return this.baseImponibleRECC22Bis;

	}

	/**
	 *
	 * @param baseImponibleRECC22Bis Base imponible de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo
	 */
	public void setBaseImponibleRECC22Bis(Number baseImponibleRECC22Bis) {

		// Bis base of box 22, checked by existenDatosCasillasRECC along with the others.
		BigDecimal valorAnterior = this.baseImponibleRECC22Bis;
		BigDecimal valorNuevo = baseImponibleRECC22Bis==null?null: new BigDecimal(baseImponibleRECC22Bis.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){

			if (valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0).doubleValue())
				valorNuevo = null;
			this.baseImponibleRECC22Bis= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre, valorAnterior,
					valorNuevo);


		}else if ( (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo))||
				(valorAnterior==null && valorNuevo!=null && valorNuevo.compareTo(BigDecimal.ZERO)==0)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre, BigDecimal.ZERO, valorNuevo);
		}
	};

	/**
	 *
	 * @return Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo (sobrecuota)
	 */
	public Number getCuotaDevengadaRECC22Bis() {
		return this.cuotaDevengadaRECC22Bis;

	}

	/**
	 *
	 * @param cuotaDevengadaRECC22Bis Cuota devengada de las adquisiciones e importaciones sin inversion
	 *         del sujeto pasivo con recargo (sobrecuota)
	 */
	public void setCuotaDevengadaRECC22Bis(Number cuotaDevengadaRECC22Bis) {

		// Bis quota of box 22. Zero is kept as 0.00 regardless of the Bis base.
		BigDecimal valorAnterior = this.cuotaDevengadaRECC22Bis;
		BigDecimal valorNuevo = cuotaDevengadaRECC22Bis==null?null: new BigDecimal(cuotaDevengadaRECC22Bis.doubleValue());
		if (valorNuevo != null) valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (valorAnterior==null && valorNuevo!=null) || (valorAnterior!=null && valorNuevo==null) || (valorAnterior!=null && valorNuevo!=null && !valorAnterior.equals(valorNuevo)) ){
			this.cuotaDevengadaRECC22Bis= valorNuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()  +  ", campo = " + Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS + ", anterior='" + valorAnterior
					+ "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre, valorAnterior,
					valorNuevo);

		}else if (valorAnterior!=null && valorNuevo!=null && valorAnterior.equals(valorNuevo)){
			firePropertyChange(Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre, null, valorNuevo);

		}
	};

    public String getTipoGravamenRECC17() {
        return tipoGravamenRECC17;
    }

    /**
     * The rate setters of the RECC group, from here to box 22 Bis, follow the same text rules: no
     * timestamp, and an event only on a difference.
     */
    public void setTipoGravamenRECC17(String tipoGravamenRECC17) {
        String anterior = this.tipoGravamenRECC17;
        String nuevo = tipoGravamenRECC17;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC17 = tipoGravamenRECC17;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC18() {
        return tipoGravamenRECC18;
    }

    /**
     * Rate for box 18. Its event name is tipoGravamenRECC18.
     */
    public void setTipoGravamenRECC18(String tipoGravamenRECC18) {
        String anterior = this.tipoGravamenRECC18;
        String nuevo = tipoGravamenRECC18;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC18 = tipoGravamenRECC18;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC19() {
        return tipoGravamenRECC19;
    }

    /**
     * Rate for box 19. A null stored value and a null input are equal, so nothing happens.
     */
    public void setTipoGravamenRECC19(String tipoGravamenRECC19) {
        String anterior = this.tipoGravamenRECC19;
        String nuevo = tipoGravamenRECC19;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC19 = tipoGravamenRECC19;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC20() {
        return tipoGravamenRECC20;
    }

    /**
     * Rate for box 20, compared with StringUtils.equals.
     */
    public void setTipoGravamenRECC20(String tipoGravamenRECC20) {
        String anterior = this.tipoGravamenRECC20;
        String nuevo = tipoGravamenRECC20;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC20 = tipoGravamenRECC20;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC21() {
        return tipoGravamenRECC21;
    }

    /**
     * Rate for box 21. inicializa resets it to "" directly.
     */
    public void setTipoGravamenRECC21(String tipoGravamenRECC21) {
        String anterior = this.tipoGravamenRECC21;
        String nuevo = tipoGravamenRECC21;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC21 = tipoGravamenRECC21;

            log.debug("[ref=" + this.hashCode() + ", campo = " 
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC22() {
        return tipoGravamenRECC22;
    }

    /**
     * Rate for box 22, copied by copia as a new String.
     */
    public void setTipoGravamenRECC22(String tipoGravamenRECC22) {
        String anterior = this.tipoGravamenRECC22;
        String nuevo = tipoGravamenRECC22;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC22 = tipoGravamenRECC22;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC22Bis() {
        return tipoGravamenRECC22Bis;
    }

    /**
     * Rate for the Bis box of 22. Its event name is tipoGravamenRECC22Bis.
     */
    public void setTipoGravamenRECC22Bis(String tipoGravamenRECC22Bis) {
        String anterior = this.tipoGravamenRECC22Bis;
        String nuevo = tipoGravamenRECC22Bis;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC22Bis = tipoGravamenRECC22Bis;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre, anterior, nuevo);
        }
    }

    public Number getBaseImponibleREAV23() {
        return baseImponibleREAV23;
    }

    /**
     * Box 23 base of the REG_AGENCIAS_VIAJE group. Zero is stored as null, and
     * existenDatosCasillasREAV reads this field and its quota.
     */
    public void setBaseImponibleREAV23(Number baseImponibleREAV23) {
        BigDecimal anterior = this.baseImponibleREAV23;
        BigDecimal nuevo = baseImponibleREAV23 == null ? null
                : new BigDecimal(baseImponibleREAV23.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null
            if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.baseImponibleREAV23 = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre, BigDecimal.ZERO, nuevo);

        }

    }

    public Number getCuotaDevengadaREAV23() {
        return cuotaDevengadaREAV23;
    }

    /**
     * Quota of box 23. A zero quota stays 0.00 and still counts as data for
     * existenDatosCasillasREAV.
     */
    public void setCuotaDevengadaREAV23(Number cuotaDevengadaREAV23) {
        BigDecimal anterior = this.cuotaDevengadaREAV23;
        BigDecimal nuevo = cuotaDevengadaREAV23 == null ? null
                : new BigDecimal(cuotaDevengadaREAV23.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            this.cuotaDevengadaREAV23 = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre, anterior, nuevo);
        } else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre, null, nuevo);
        }

    }

    public String getTipoGravamenREAV23() {
        return tipoGravamenREAV23;
    }

    /**
     * Rate for box 23, with the same text rules as the other rate setters.
     */
    public void setTipoGravamenREAV23(String tipoGravamenREAV23) {
        String anterior = this.tipoGravamenREAV23;
        String nuevo = tipoGravamenREAV23;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenREAV23 = tipoGravamenREAV23;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre, anterior, nuevo);
        }
    }

    public Number getModificacionBasesRepercutidasRegimenGeneral() {
        return modificacionBasesRepercutidasRegimenGeneral;
    }

    /**
     * Example: with null stored, an input of 500 becomes 500.00 and is stored. A later input of 0
     * clears it to null, which the quota setter below checks when it meets a zero.
     */
    public void setModificacionBasesRepercutidasRegimenGeneral(Number modificacionBasesRepercutidasRegimenGeneral) {
        BigDecimal anterior = this.modificacionBasesRepercutidasRegimenGeneral;
        BigDecimal nuevo = modificacionBasesRepercutidasRegimenGeneral == null ? null
                : new BigDecimal(modificacionBasesRepercutidasRegimenGeneral.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null
            if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.modificacionBasesRepercutidasRegimenGeneral = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getModificacionCuotasRepercutidasRegimenGeneral() {
        return modificacionCuotasRepercutidasRegimenGeneral;
    }

    /**
     * The base is read at call time. With the base null, an input of 0 is stored as null; with the
     * base at 10.00, an input of 0 is stored as 0.00. Setting the base afterwards does not revisit
     * this field.
     */
    public void setModificacionCuotasRepercutidasRegimenGeneral(Number modificacionCuotasRepercutidasRegimenGeneral) {
        BigDecimal anterior = this.modificacionCuotasRepercutidasRegimenGeneral;
        BigDecimal nuevo = modificacionCuotasRepercutidasRegimenGeneral == null ? null
                : new BigDecimal(modificacionCuotasRepercutidasRegimenGeneral.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null si no hay base
            if (modificacionBasesRepercutidasRegimenGeneral == null 
                    && nuevo != null
                    && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.modificacionCuotasRepercutidasRegimenGeneral = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getModificacionBasesAcreedoresIncobrables() {
        return modificacionBasesAcreedoresIncobrables;
    }

    /**
     * Base for the bad-debt modification. Zero is stored as null, and its value decides how the
     * matching quota setter treats a zero.
     */
    public void setModificacionBasesAcreedoresIncobrables(Number modificacionBasesAcreedoresIncobrables) {
        BigDecimal anterior = this.modificacionBasesAcreedoresIncobrables;
        BigDecimal nuevo = modificacionBasesAcreedoresIncobrables == null ? null
                : new BigDecimal(modificacionBasesAcreedoresIncobrables.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null
            if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.modificacionBasesAcreedoresIncobrables = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getModificacionCuotasAcreedoresIncobrables() {
        return modificacionCuotasAcreedoresIncobrables;
    }

    /**
     * Example: with the base at 200.00 and an input of 0, the quota is kept as 0.00. After the
     * base is cleared to null, a fresh input of 0 against a stored 0.00 is equal and is only
     * re-announced, so the 0.00 stays.
     */
    public void setModificacionCuotasAcreedoresIncobrables(Number modificacionCuotasAcreedoresIncobrables) {
        BigDecimal anterior = this.modificacionCuotasAcreedoresIncobrables;
        BigDecimal nuevo = modificacionCuotasAcreedoresIncobrables == null ? null
                : new BigDecimal(modificacionCuotasAcreedoresIncobrables.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null si no hay base
            if (modificacionBasesAcreedoresIncobrables == null 
                    && nuevo != null
                    && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.modificacionCuotasAcreedoresIncobrables = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getTotalBasesIGIC() {
        return totalBasesIGIC;
    }

    /**
     * A total keeps zero as 0.00 and fires only on a real difference. There is no re-announcement
     * branch, so an unchanged total produces no call at all.
     */
    public void setTotalBasesIGIC(Number totalBasesIGIC) {
        BigDecimal anterior = this.totalBasesIGIC;
        BigDecimal nuevo = totalBasesIGIC == null ? null
                : new BigDecimal(totalBasesIGIC.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.totalBasesIGIC = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.TOTAL_BASES_IGIC.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.TOTAL_BASES_IGIC.nombre, anterior, nuevo);
        }

    }

    /**
     * Its setter, setBaseOperacionesInversionSujetoPasivo, sits further down next to the matching
     * quota setter.
     */
    public Number getBaseOperacionesInversionSujetoPasivo() {
        return baseOperacionesInversionSujetoPasivo;
    }	

	
	public Number getCuotaCuotasDevueltasRegimenViajeros() {
		return cuotaCuotasDevueltasRegimenViajeros;
	}

	/**
	 * A zero is cleared only while baseCuotasDevueltasRegimenViajeros is null. With the base at
	 * 40.00, an input of 0 is kept as 0.00, while with no base the field ends up null after the
	 * time is stamped.
	 */
	public void setCuotaCuotasDevueltasRegimenViajeros(Number cuotacuotasDevueltasRegimenViajeros) {
		BigDecimal anterior = this.cuotaCuotasDevueltasRegimenViajeros;
		BigDecimal nuevo = cuotacuotasDevueltasRegimenViajeros == null ? null : new BigDecimal(cuotacuotasDevueltasRegimenViajeros.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (baseCuotasDevueltasRegimenViajeros == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.cuotaCuotasDevueltasRegimenViajeros = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, BigDecimal.ZERO, nuevo);
		}			
	}

	
	public Number getTotalCuotasIGIC() {
		return totalCuotasIGIC;
	}

	/**
	 * Like setTotalBasesIGIC: zero is kept and there is no event when the value is unchanged.
	 * existenDatosCasillasRegimenGeneralDevengado treats a non-null total as data.
	 */
	public void setTotalCuotasIGIC(Number totalCuotasIGIC) {		
		BigDecimal anterior = this.totalCuotasIGIC;
		BigDecimal nuevo = totalCuotasIGIC == null ? null : new BigDecimal(totalCuotasIGIC.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotasIGIC = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.TOTAL_CUOTAS_IGIC.nombre + ", anterior='" + anterior +"', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.TOTAL_CUOTAS_IGIC.nombre, anterior, nuevo);		
		}
	}

	
	public Number getBaseIgicDeducibleOperacionesInterioresBienesCorrientes() {
		return baseIgicDeducibleOperacionesInterioresBienesCorrientes;
	}

	/**
	 * Deductible base for current goods in internal operations. Zero is stored as null, and the
	 * quota setter below reads this field.
	 */
	public void setBaseIgicDeducibleOperacionesInterioresBienesCorrientes(Number baseIgicDeducibleOperacionesInterioresBienesCorrientes) {
		BigDecimal anterior = this.baseIgicDeducibleOperacionesInterioresBienesCorrientes;
		BigDecimal nuevo = baseIgicDeducibleOperacionesInterioresBienesCorrientes == null ? null : new BigDecimal(baseIgicDeducibleOperacionesInterioresBienesCorrientes.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseIgicDeducibleOperacionesInterioresBienesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes() {
		return cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;
	}

	/**
	 * A zero quota is cleared only when the deductible base just above is null. Example: with the
	 * base at 1000.00 and an input of 0, the result is 0.00.
	 */
	public void setCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(Number cuotaIgicDeducibleOperacionesInterioresBienesCorrientes) {
		BigDecimal anterior = this.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;
		BigDecimal nuevo = cuotaIgicDeducibleOperacionesInterioresBienesCorrientes == null ? null : new BigDecimal(cuotaIgicDeducibleOperacionesInterioresBienesCorrientes.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (baseIgicDeducibleOperacionesInterioresBienesCorrientes == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getBaseIgicDeducibleOperacionesInterioresBienesInversion() {
		return baseIgicDeducibleOperacionesInterioresBienesInversion;
	}

	/**
	 * Deductible base for investment goods. It has the same rules as the current-goods base.
	 */
	public void setBaseIgicDeducibleOperacionesInterioresBienesInversion(Number baseIgicDeducibleOperacionesInterioresBienesInversion) {
		BigDecimal anterior = this.baseIgicDeducibleOperacionesInterioresBienesInversion;
		BigDecimal nuevo = baseIgicDeducibleOperacionesInterioresBienesInversion == null ? null : new BigDecimal(baseIgicDeducibleOperacionesInterioresBienesInversion.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseIgicDeducibleOperacionesInterioresBienesInversion = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaIgicDeducibleOperacionesInterioresBienesInversion() {
		return cuotaIgicDeducibleOperacionesInterioresBienesInversion;
	}
	
	/**
	 * Reads baseIgicDeducibleOperacionesInterioresBienesInversion at call time to decide whether a
	 * zero becomes null.
	 */
	public void setCuotaIgicDeducibleOperacionesInterioresBienesInversion(Number cuotaIgicDeducibleOperacionesInterioresBienesInversion) {
		BigDecimal anterior = this.cuotaIgicDeducibleOperacionesInterioresBienesInversion;
		BigDecimal nuevo = cuotaIgicDeducibleOperacionesInterioresBienesInversion == null ? null : new BigDecimal(cuotaIgicDeducibleOperacionesInterioresBienesInversion.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (baseIgicDeducibleOperacionesInterioresBienesInversion == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.cuotaIgicDeducibleOperacionesInterioresBienesInversion = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getBaseIgicDeducibleImportacionesBienesCorrientes() {
		return baseIgicDeducibleImportacionesBienesCorrientes;
	}

	/**
	 * Base for imports of current goods. Zero goes to null, and an unchanged value is re-announced
	 * with old ZERO.
	 */
	public void setBaseIgicDeducibleImportacionesBienesCorrientes(Number baseIgicDeducibleImportacionesBienesCorrientes) {
		BigDecimal anterior = this.baseIgicDeducibleImportacionesBienesCorrientes;
		BigDecimal nuevo = baseIgicDeducibleImportacionesBienesCorrientes == null ? null : new BigDecimal(baseIgicDeducibleImportacionesBienesCorrientes.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseIgicDeducibleImportacionesBienesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaIgicDeducibleImportacionesBienesCorrientes() {
		return cuotaIgicDeducibleImportacionesBienesCorrientes;
	}

	
	/**
	 * Example: with 300.00 stored, an input of 300.004 becomes 300.00, which is equal, so it is
	 * re-announced from ZERO and the time is not stamped.
	 */
	public void setBaseOperacionesInversionSujetoPasivo(Number baseOperacionesInversionSujetoPasivo) {
		BigDecimal anterior = this.baseOperacionesInversionSujetoPasivo;
		BigDecimal nuevo = baseOperacionesInversionSujetoPasivo == null ? null : new BigDecimal(baseOperacionesInversionSujetoPasivo.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			
			this.baseOperacionesInversionSujetoPasivo = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaOperacionesInversionSujetoPasivo() {
		return cuotaOperacionesInversionSujetoPasivo;
	}

	/**
	 * With baseOperacionesInversionSujetoPasivo null, an input of 0 leaves the quota null. With a
	 * base present, 0.00 is stored.
	 */
	public void setCuotaOperacionesInversionSujetoPasivo(Number cuotaOperacionesInversionSujetoPasivo) {
		BigDecimal anterior = this.cuotaOperacionesInversionSujetoPasivo;
		BigDecimal nuevo = cuotaOperacionesInversionSujetoPasivo == null ? null : new BigDecimal(cuotaOperacionesInversionSujetoPasivo.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
		
			if (baseOperacionesInversionSujetoPasivo == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;

			this.cuotaOperacionesInversionSujetoPasivo = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getBaseCuotasDevueltasRegimenViajeros() {
		return this.baseCuotasDevueltasRegimenViajeros;
	}
	
	/**
	 * Base for the returned-quota box. The quota setter setCuotaCuotasDevueltasRegimenViajeros
	 * checks this field when it meets a zero.
	 */
	public void setBaseCuotasDevueltasRegimenViajeros(Number baseCuotasDevueltasRegimenViajeros) {
		BigDecimal anterior = this.baseCuotasDevueltasRegimenViajeros;
		BigDecimal nuevo = baseCuotasDevueltasRegimenViajeros == null ? null : new BigDecimal(baseCuotasDevueltasRegimenViajeros.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseCuotasDevueltasRegimenViajeros = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, BigDecimal.ZERO, nuevo);
		}			
	}
  
  
  /**
   * Builds the new value in two steps, null first and then the conversion, which gives the same
   * result as the one-line form of the other setters. The zero rule depends on
   * baseIgicDeducibleImportacionesBienesCorrientes.
   */
  public void setCuotaIgicDeducibleImportacionesBienesCorrientes(
          Number cuotaIgicDeducibleImportacionesBienesCorrientes) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.cuotaIgicDeducibleImportacionesBienesCorrientes;
      
      if (cuotaIgicDeducibleImportacionesBienesCorrientes != null) {
          nuevoValor = new BigDecimal(cuotaIgicDeducibleImportacionesBienesCorrientes.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          if (this.baseIgicDeducibleImportacionesBienesCorrientes == null
                  && nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor si la Base es nula
              nuevoValor = null;
          }
          
          valorActual = this.cuotaIgicDeducibleImportacionesBienesCorrientes;
          this.cuotaIgicDeducibleImportacionesBienesCorrientes = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.cuotaIgicDeducibleImportacionesBienesCorrientes + "']");
          
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                  valorActual, this.cuotaIgicDeducibleImportacionesBienesCorrientes);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
      
  }


  public Number getBaseIgicDeducibleImportacionesBienesInversion() {
      return baseIgicDeducibleImportacionesBienesInversion;
  }


  /**
   * Base for imports of investment goods. Zero is stored as null whatever the quota holds.
   */
  public void setBaseIgicDeducibleImportacionesBienesInversion(
          Number baseIgicDeducibleImportacionesBienesInversion) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.baseIgicDeducibleImportacionesBienesInversion;
      
      if (baseIgicDeducibleImportacionesBienesInversion != null) {
          nuevoValor = new BigDecimal(baseIgicDeducibleImportacionesBienesInversion.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          if (nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor
              nuevoValor = null;
          }
          
          valorActual = this.baseIgicDeducibleImportacionesBienesInversion;
          this.baseIgicDeducibleImportacionesBienesInversion = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.baseIgicDeducibleImportacionesBienesInversion + "']");
          
          firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  valorActual, this.baseIgicDeducibleImportacionesBienesInversion);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
  }


  public Number getCuotaIgicDeducibleImportacionesBienesInversion() {
      return cuotaIgicDeducibleImportacionesBienesInversion;
  }


  /**
   * A zero is cleared only while baseIgicDeducibleImportacionesBienesInversion is null. Example:
   * with the base null and an input of 0.001, the value is scaled to 0.00 and stored as null.
   */
  public void setCuotaIgicDeducibleImportacionesBienesInversion(
          Number cuotaIgicDeducibleImportacionesBienesInversion) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.cuotaIgicDeducibleImportacionesBienesInversion;
      
      if (cuotaIgicDeducibleImportacionesBienesInversion != null) {
          nuevoValor = new BigDecimal(cuotaIgicDeducibleImportacionesBienesInversion.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
              
          if (this.baseIgicDeducibleImportacionesBienesInversion == null
                  && nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor si la Base es nula
              nuevoValor = null;
          }
              
          valorActual = this.cuotaIgicDeducibleImportacionesBienesInversion;
          this.cuotaIgicDeducibleImportacionesBienesInversion = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.cuotaIgicDeducibleImportacionesBienesInversion + "']");
          
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  valorActual, this.cuotaIgicDeducibleImportacionesBienesInversion);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
  }


  public Number getBaseRectificacionDeducciones() {
      return baseRectificacionDeducciones;
  }


  /**
   * Base of the deduction rectification. It may be negative; an input of -25 is stored as -25.00
   * and fired.
   */
  public void setBaseRectificacionDeducciones(Number baseRectificacionDeducciones) {

      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.baseRectificacionDeducciones;
      
      if (baseRectificacionDeducciones != null) {
          nuevoValor = new BigDecimal(baseRectificacionDeducciones.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          if (nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor
              nuevoValor = null;
          }
          
          valorActual = this.baseRectificacionDeducciones;
          this.baseRectificacionDeducciones = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.baseRectificacionDeducciones + "']");
          
          firePropertyChange(Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre,
                  valorActual, this.baseRectificacionDeducciones);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          firePropertyChange(Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
  }


  public Number getCuotaRectificacionDeducciones() {
    return cuotaRectificacionDeducciones;
}


/**
 * With baseRectificacionDeducciones at -25.00, an input of 0 is kept as 0.00. With the base null,
 * it is cleared to null.
 */
public void setCuotaRectificacionDeducciones(Number cuotaRectificacionDeducciones) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.cuotaRectificacionDeducciones;
    
    if (cuotaRectificacionDeducciones != null) {
        nuevoValor = new BigDecimal(cuotaRectificacionDeducciones.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
      
        if (this.baseRectificacionDeducciones == null
            && nuevoValor != null
            && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {

            // Valor por defecto, no establecemos el valor si la Base es nula
            nuevoValor = null;

        }
  
        valorActual = this.cuotaRectificacionDeducciones;
        this.cuotaRectificacionDeducciones = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.cuotaRectificacionDeducciones + "']");
        
        firePropertyChange(Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre,
              valorActual, this.cuotaRectificacionDeducciones);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
    return compensacionRegimenEspecialAgriculturaGanaderiaPesca;
}


/**
 * A zero compensation is stored as null. existenDatosCasillasRegimenGeneralDeducciones counts this
 * field only when it is non-null.
 */
public void setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(
    Number compensacionRegimenEspecialAgriculturaGanaderiaPesca) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.compensacionRegimenEspecialAgriculturaGanaderiaPesca;
    
    if (compensacionRegimenEspecialAgriculturaGanaderiaPesca != null) {
        nuevoValor = new BigDecimal(compensacionRegimenEspecialAgriculturaGanaderiaPesca.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.compensacionRegimenEspecialAgriculturaGanaderiaPesca;
        this.compensacionRegimenEspecialAgriculturaGanaderiaPesca = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.compensacionRegimenEspecialAgriculturaGanaderiaPesca + "']");
        
        firePropertyChange(Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                valorActual, this.compensacionRegimenEspecialAgriculturaGanaderiaPesca);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getRegularizacionCuotasSoportadasBienesInversion() {
    return regularizacionCuotasSoportadasBienesInversion;
}


/**
 * Example: with null stored, an input of 12.345 becomes 12.35 under HALF_UP when the double is at
 * or above the half, and is stored and fired.
 */
public void setRegularizacionCuotasSoportadasBienesInversion(
    Number regularizacionCuotasSoportadasBienesInversion) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.regularizacionCuotasSoportadasBienesInversion;
    
    if (regularizacionCuotasSoportadasBienesInversion != null) {
        nuevoValor = new BigDecimal(regularizacionCuotasSoportadasBienesInversion.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.regularizacionCuotasSoportadasBienesInversion;
        this.regularizacionCuotasSoportadasBienesInversion = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.regularizacionCuotasSoportadasBienesInversion + "']");
        
        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                valorActual, this.regularizacionCuotasSoportadasBienesInversion);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getRegularizacionCuotasSoportadasAntesInicioActividad() {
    return regularizacionCuotasSoportadasAntesInicioActividad;
}


/**
 * Same base-style rules: zero is stored as null, and an unchanged value is re-announced with old
 * ZERO.
 */
public void setRegularizacionCuotasSoportadasAntesInicioActividad(
    Number regularizacionCuotasSoportadasAntesInicioActividad) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.regularizacionCuotasSoportadasAntesInicioActividad;
    
    if (regularizacionCuotasSoportadasAntesInicioActividad != null) {
        nuevoValor = new BigDecimal(regularizacionCuotasSoportadasAntesInicioActividad.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.regularizacionCuotasSoportadasAntesInicioActividad;
        this.regularizacionCuotasSoportadasAntesInicioActividad = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.regularizacionCuotasSoportadasAntesInicioActividad + "']");
        
        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                valorActual, this.regularizacionCuotasSoportadasAntesInicioActividad);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getRegularizacionAplicacionPorcentajeProrrata() {
    return regularizacionAplicacionPorcentajeProrrata;
}


/**
 * The prorrata regularization amount. It is independent of existeProrrata, which reads the
 * statistical activities, not this field.
 */
public void setRegularizacionAplicacionPorcentajeProrrata(
    Number regularizacionAplicacionPorcentajeProrrata) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.regularizacionAplicacionPorcentajeProrrata;
    
    if (regularizacionAplicacionPorcentajeProrrata != null) {
        nuevoValor = new BigDecimal(regularizacionAplicacionPorcentajeProrrata.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.regularizacionAplicacionPorcentajeProrrata;
        this.regularizacionAplicacionPorcentajeProrrata = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.regularizacionAplicacionPorcentajeProrrata + "']");
        
        firePropertyChange(Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                valorActual, this.regularizacionAplicacionPorcentajeProrrata);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getTotalCuotasDeducibles() {
    return totalCuotasDeducibles;
}


/**
 * A total that keeps 0.00 and fires only on a difference, like the other totals.
 */
public void setTotalCuotasDeducibles(Number totalCuotasDeducibles) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.totalCuotasDeducibles;
    
    if (totalCuotasDeducibles != null) {
        nuevoValor = new BigDecimal(totalCuotasDeducibles.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
      
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        valorActual = this.totalCuotasDeducibles;
        this.totalCuotasDeducibles = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.totalCuotasDeducibles + "']");
        
        firePropertyChange(Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
                valorActual, this.totalCuotasDeducibles);
    }
  }

  public Number getResultadoRegimenGeneral() {
      return resultadoRegimenGeneral;
  }


  /**
   * A result may be negative or zero. Both are stored with two decimals and never cleared to null,
   * so existenDatosResultadoAutoliquidacionesRegimenGeneral sees 0.00 as data.
   */
  public void setResultadoRegimenGeneral(Number resultadoRegimenGeneral) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.resultadoRegimenGeneral;
      
      if (resultadoRegimenGeneral != null) {
          nuevoValor = new BigDecimal(resultadoRegimenGeneral.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
        
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          valorActual = this.resultadoRegimenGeneral;
          this.resultadoRegimenGeneral = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.RESULTADO_REGIMEN_GENERAL.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.resultadoRegimenGeneral + "']");
          
          firePropertyChange(Campos.RESULTADO_REGIMEN_GENERAL.nombre,
                  valorActual, this.resultadoRegimenGeneral);
      }
    }

  /**
   * Returns zero for a list that is absent or null. existenDatosRegimenSimplificado uses this
   * count as one of its signals.
   */
  public int getNumeroEpigrafes() {
      return (this.epigrafes == null ? 0 : this.epigrafes.size());
  }

	public boolean hayEpigrafes() {
		return getNumeroEpigrafes() > 0;
	}

	/**
	 * Returns null at or past the end. The index must be zero or greater.
	 */
	public Epigrafe getEpigrafe(int i) {
		return i < getNumeroEpigrafes() ? epigrafes.get(i) : null;
	}

	/**
	 * Follows the pattern of the other add methods: null is ignored, the list is created on
	 * demand, the listener is registered, the time is stamped, and FECHA_ULTIMA_MODIFICACION is
	 * fired with the old and new times.
	 */
	public void addEpigrafe(Epigrafe oEpigrafe) {
		if (oEpigrafe == null) {
			return;
		}
		if (epigrafes == null) {
			epigrafes = new ArrayList<Epigrafe>();
		}
		oEpigrafe.addPropertyChangeListener(this);
		epigrafes.add(oEpigrafe);

		final long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();

		log.debug("addEpigrafe [ref=" + this.hashCode() + ", epigrafe= " + oEpigrafe + "]");
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
	}

	/**
	 * Returns the removed epigraph after detaching the listener, or null when the position is at
	 * or past the size.
	 */
	public Epigrafe eliminaEpigrafe(int nPos) {
		if (epigrafes != null && epigrafes.size() > nPos) {
			Epigrafe oEpigrafe = epigrafes.remove(nPos);
			oEpigrafe.removePropertyChangeListener(this);

			final long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("eliminaEpigrafe [ref=" + this.hashCode() + ", eliminaEpigrafe= " + oEpigrafe + "]");
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
			return oEpigrafe;
		}
		return null;
	}

	/**
	 * Removes by equals. It returns false when nothing matched, when the list is empty, or when
	 * the argument is null.
	 */
	public boolean eliminaEpigrafe(Epigrafe oEpigrafe) {
		if (oEpigrafe != null && epigrafes != null && epigrafes.size() != 0) {
			if (epigrafes.remove(oEpigrafe)) {
				oEpigrafe.removePropertyChangeListener(this);
				final long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
				fechaUltimaModificacion = System.currentTimeMillis();

				log.debug("eliminaEpigrafe [ref=" + this.hashCode() + ", eliminaEpigrafe= " + oEpigrafe + "]");
				firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns a copy of the list holding the same Epigrafe objects.
	 */
	public List<Epigrafe> getEpigrafes() {
		return epigrafes == null ? new ArrayList<Epigrafe>() : new ArrayList<Epigrafe>(epigrafes);
	}

	/**
	 * Replaces the list without attaching listeners or firing an event.
	 */
	public void setEpigrafes(List<Epigrafe> epigrafes) {
		this.epigrafes = epigrafes;
	}

	public Number getTotalCuotaAnualRegimenSimplificado() {
		return totalCuotaAnualRegimenSimplificado;
	}

	/**
	 * Total of the simplified regime. Zero is kept, and only a real difference fires.
	 */
	public void setTotalCuotaAnualRegimenSimplificado(Number totalCuotaAnualRegimenSimplificado) {
		final BigDecimal anterior = this.totalCuotaAnualRegimenSimplificado;
		BigDecimal nuevo = totalCuotaAnualRegimenSimplificado == null ? null : new BigDecimal(totalCuotaAnualRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotaAnualRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
	}

	public Number getCuotasDevengadasEntregasActivosFijosInversion() {
		return cuotasDevengadasEntregasActivosFijosInversion;
	}

	/**
	 * Zero goes to null, and an unchanged value is re-announced with old ZERO, as with the
	 * general-regime bases.
	 */
	public void setCuotasDevengadasEntregasActivosFijosInversion(Number cuotasDevengadasEntregasActivosFijosInversion) {
		final BigDecimal anterior = this.cuotasDevengadasEntregasActivosFijosInversion;
		BigDecimal nuevo = cuotasDevengadasEntregasActivosFijosInversion == null ? null : new BigDecimal(
				cuotasDevengadasEntregasActivosFijosInversion.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.cuotasDevengadasEntregasActivosFijosInversion = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotasDevengadasArrendamientosBienesInmuebles() {
		return cuotasDevengadasArrendamientosBienesInmuebles;
	}

	/**
	 * Same rules as the fixed-asset quota above. Example: an input of 0 against a stored 9.00
	 * clears it to null.
	 */
	public void setCuotasDevengadasArrendamientosBienesInmuebles(Number cuotasDevengadasArrendamientosBienesInmuebles) {
		final BigDecimal anterior = this.cuotasDevengadasArrendamientosBienesInmuebles;
		BigDecimal nuevo = cuotasDevengadasArrendamientosBienesInmuebles == null ? null : new BigDecimal(
				cuotasDevengadasArrendamientosBienesInmuebles.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.cuotasDevengadasArrendamientosBienesInmuebles = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getRectificacionCuotasRepercutidasRegimenSimplificado() {
		return rectificacionCuotasRepercutidasRegimenSimplificado;
	}

	/**
	 * A rectification may be negative. An input of -1.234 is stored as -1.23.
	 */
	public void setRectificacionCuotasRepercutidasRegimenSimplificado(Number rectificacionCuotasRepercutidasRegimenSimplificado) {
		final BigDecimal anterior = this.rectificacionCuotasRepercutidasRegimenSimplificado;
		BigDecimal nuevo = rectificacionCuotasRepercutidasRegimenSimplificado == null ? null : new BigDecimal(
				rectificacionCuotasRepercutidasRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.rectificacionCuotasRepercutidasRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getTotalCuotasRegimenSimplificado() {
		return totalCuotasRegimenSimplificado;
	}

	/**
	 * Total quota of the simplified regime. A zero is kept as 0.00.
	 */
	public void setTotalCuotasRegimenSimplificado(Number totalCuotasRegimenSimplificado) {
		final BigDecimal anterior = this.totalCuotasRegimenSimplificado;
		BigDecimal nuevo = totalCuotasRegimenSimplificado == null ? null : new BigDecimal(totalCuotasRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotasRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
	}

	public Number getCuotasDeduciblesImportacionActivosFijos() {
		return cuotasDeduciblesImportacionActivosFijos;
	}

	/**
	 * Writes the field whose property name is cuotasDeduciblesImportacionActivosFijos, under the
	 * Campos constant CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.
	 */
	public void setCuotasDeduciblesImportacionActivosFijos(Number cuotasDeduciblesImportacionActivosFijos) {
		final BigDecimal anterior = this.cuotasDeduciblesImportacionActivosFijos;
		BigDecimal nuevo = cuotasDeduciblesImportacionActivosFijos == null ? null : new BigDecimal(cuotasDeduciblesImportacionActivosFijos.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.cuotasDeduciblesImportacionActivosFijos = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotasDeduciblesArrendamientoBienesInmuebles() {
		return cuotasDeduciblesArrendamientoBienesInmuebles;
	}

	/**
	 * The parameter is singular while the field is plural. It follows the same zero-to-null rule
	 * as the other simplified-regime deductibles.
	 */
	public void setCuotasDeduciblesArrendamientoBienesInmuebles(Number cuotaDeducibleArrendamientoBienesInmuebles) {
		final BigDecimal anterior = cuotasDeduciblesArrendamientoBienesInmuebles;
		BigDecimal nuevo = cuotaDeducibleArrendamientoBienesInmuebles == null ? null : new BigDecimal(cuotaDeducibleArrendamientoBienesInmuebles.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}

			cuotasDeduciblesArrendamientoBienesInmuebles = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getTotalCuotasDeduciblesRES() {
		return totalCuotasDeduciblesRES;
	}

	/**
	 * Total of the deductibles. Zero is kept, and an unchanged value produces no call.
	 */
	public void setTotalCuotasDeduciblesRES(Number totalCuotasRES) {
		final BigDecimal anterior = totalCuotasDeduciblesRES;
		BigDecimal nuevo = totalCuotasRES == null ? null : new BigDecimal(totalCuotasRES.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			totalCuotasDeduciblesRES = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre, anterior, nuevo);
		}
	}

	public Number getResultadoRegimenSimplificado() {
		return resultadoRegimenSimplificado;
	}

	/**
	 * The simplified-regime result. A zero or negative value is stored as it is, with two
	 * decimals.
	 */
	public void setResultadoRegimenSimplificado(Number resultadoRegimenSimplificado) {
		final BigDecimal anterior = this.resultadoRegimenSimplificado;
		BigDecimal nuevo = resultadoRegimenSimplificado == null ? null : new BigDecimal(resultadoRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.resultadoRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
	}

	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}

	/**
	 * Lazily created, so existenDatosNoReferidosAREPEP and copia can call it without a null check.
	 */
	public Liquidacion getLiquidacion() {
		if (liquidacion == null) {
			liquidacion = new Liquidacion();
		}
		return liquidacion;
	}

	public void setAutoliquidacion(Autoliquidacion autoliquidacion) {
		this.autoliquidacion = autoliquidacion;
	}

	/**
	 * Lazily creates the block-61 Autoliquidacion on first access.
	 */
	public Autoliquidacion getAutoliquidacion() {
		if (autoliquidacion == null) {
			autoliquidacion = new Autoliquidacion();
		}
		return autoliquidacion;
	}

	public void setOperacionesRECC(OperacionesRECC operacionesRECC) {
		this.operacionesRECC = operacionesRECC;
	}

	/**
	 * Lazily creates the RECC operations component used by existenDatosNoReferidosAREPEP.
	 */
	public OperacionesRECC getOperacionesRECC() {
		if (operacionesRECC == null) {
			operacionesRECC = new OperacionesRECC();
		}
		return operacionesRECC;
	}

	public void setOperacionesEjercicio(OperacionesEjercicio operacionesEjercicio) {
		this.operacionesEjercicio = operacionesEjercicio;
	}

	public OperacionesEjercicio getOperacionesEjercicio() {
		if (operacionesEjercicio == null) {
			operacionesEjercicio = new OperacionesEjercicio();
		}
		return operacionesEjercicio;
	}

	public void setOperacionesREPEP(OperacionesREPEP operacionesREPEP) {
		this.operacionesREPEP = operacionesREPEP;
	}

	/**
	 * Lazily created. Neither inicializa nor copia reaches this component.
	 */
	public OperacionesREPEP getOperacionesREPEP() {
		if (operacionesREPEP == null) {
			operacionesREPEP = new OperacionesREPEP();
		}
		return operacionesREPEP;
	}

    /**
     * Looks only at the first representative: with the entries in the order PJ, PF it returns
     * false. The raw Iterator with a cast works because the list is typed List<Representante>.
     */
    public boolean existeRepresentantePersonaFisica() {
        if (representantes != null && representantes.size() > 0) {
            Iterator iterator = representantes.iterator();
            if (iterator.hasNext()) {
                Representante rep = (Representante)iterator.next();
                return "PF".equals(rep.getTipoRepresentacion());
            }
        }
        return false;
    }

    /**
     * Also reads only the first entry, so with the order PF, PJ it returns false.
     */
    public boolean existeRepresentantePersonaJuridica() {
        if (representantes != null && representantes.size() > 0) {
            Iterator iterator = representantes.iterator();
            if (iterator.hasNext()) {
                Representante rep = (Representante)iterator.next();
                return "PJ".equals(rep.getTipoRepresentacion());
            }
        }
        return false;
    }

    /**
     * Returns the first representative's type as it is, which may be null, or "" when there is no
     * representative.
     */
    public String getTipoRepresentanteDeclaracion() {
        if (representantes != null && representantes.size() > 0) {
            Iterator iterator = representantes.iterator();
            if (iterator.hasNext()) {
                Representante rep = (Representante)iterator.next();
                return rep.getTipoRepresentacion();
            }
        }
        return "";
    }

    /**
     * A null type, or an empty declaration, gives false, because "PF".equals is called on the
     * literal.
     */
    public boolean isTipoRepresentanteDeclaracionFisica() {
        return "PF".equals(getTipoRepresentanteDeclaracion());
    }

    public boolean isTipoRepresentanteDeclaracionJuridica() {
        return "PJ".equals(getTipoRepresentanteDeclaracion());
    }

    /**
     * The same test as hayRepresentantes, reading the field directly instead of through
     * getNumeroRepresentantes.
     */
    public boolean existeRepresentante() {
        return representantes != null && representantes.size() > 0;
    }

    /**
     * Is true when any accrued box, any deduction box, or the general-regime result is non-null.
     */
    public boolean existenDatosCasillasRegimenGeneralCompleto() {
        return this.existenDatosCasillasRegimenGeneralDevengado() || this.existenDatosCasillasRegimenGeneralDeducciones() || this.existenDatosResultadoAutoliquidacionesRegimenGeneral();
    }

    /**
     * Rates are not consulted, so a declaration with only rate strings filled in reports no data
     * here.
     */
    public boolean existenDatosCasillasRegimenGeneralDevengado() {
        return this.existenDatosCasillasRegimenGeneralBaseTipoCuota() || this.getModificacionBasesRepercutidasRegimenGeneral() != null || this.getModificacionCuotasRepercutidasRegimenGeneral() != null || this.getModificacionBasesAcreedoresIncobrables() != null || this.getModificacionCuotasAcreedoresIncobrables() != null || this.getTotalBasesIGIC() != null || this.getBaseOperacionesInversionSujetoPasivo() != null || this.getCuotaOperacionesInversionSujetoPasivo() != null || this.getBaseCuotasDevueltasRegimenViajeros() != null || this.getCuotaCuotasDevueltasRegimenViajeros() != null || this.getTotalCuotasIGIC() != null;
    }

    /**
     * Combines the per-group checks for ordinary, REBUS, REOA, RECC and REAV boxes.
     */
    public boolean existenDatosCasillasRegimenGeneralBaseTipoCuota() {
        return this.existenDatosCasillasRegimenOrdinario() || this.existenDatosCasillasREBUS() || this.existenDatosCasillasREOA() || this.existenDatosCasillasRECC() || this.existenDatosCasillasREAV();
    }

    /**
     * A quota stored as 0.00 counts, while a base entered as 0 does not, because the setter turned
     * it into null.
     */
    public boolean existenDatosCasillasRegimenOrdinario() {
        return this.getBaseImponibleRG01() != null || this.getCuotaDevengadaRG01() != null || this.getBaseImponibleRG02() != null || this.getCuotaDevengadaRG02() != null || this.getBaseImponibleRG03() != null || this.getCuotaDevengadaRG03() != null || this.getBaseImponibleRG04() != null || this.getCuotaDevengadaRG04() != null || this.getBaseImponibleRG05() != null || this.getCuotaDevengadaRG05() != null || this.getBaseImponibleRG06() != null || this.getCuotaDevengadaRG06() != null || this.getBaseImponibleRG06Bis() != null || this.getCuotaDevengadaRG06Bis() != null;
    }

    public boolean existenDatosCasillasREBUS() {
        return this.getBaseImponibleREBUS07() != null || this.getCuotaDevengadaREBUS07() != null || this.getBaseImponibleREBUS08() != null || this.getCuotaDevengadaREBUS08() != null || this.getBaseImponibleREBUS09() != null || this.getCuotaDevengadaREBUS09() != null || this.getBaseImponibleREBUS10() != null || this.getCuotaDevengadaREBUS10() != null || this.getBaseImponibleREBUS11() != null || this.getCuotaDevengadaREBUS11() != null;
    }

    public boolean existenDatosCasillasREOA() {
        return this.getBaseImponibleREOA12() != null || this.getCuotaDevengadaREOA12() != null || this.getBaseImponibleREOA13() != null || this.getCuotaDevengadaREOA13() != null || this.getBaseImponibleREOA14() != null || this.getCuotaDevengadaREOA14() != null || this.getBaseImponibleREOA15() != null || this.getCuotaDevengadaREOA15() != null || this.getBaseImponibleREOA16() != null || this.getCuotaDevengadaREOA16() != null;
    }

    /**
     * Includes the Bis pair of box 22.
     */
    public boolean existenDatosCasillasRECC() {
        return this.getBaseImponibleRECC17() != null || this.getCuotaDevengadaRECC17() != null || this.getBaseImponibleRECC18() != null || this.getCuotaDevengadaRECC18() != null || this.getBaseImponibleRECC19() != null || this.getCuotaDevengadaRECC19() != null || this.getBaseImponibleRECC20() != null || this.getCuotaDevengadaRECC20() != null || this.getBaseImponibleRECC21() != null || this.getCuotaDevengadaRECC21() != null || this.getBaseImponibleRECC22() != null || this.getCuotaDevengadaRECC22() != null || this.getBaseImponibleRECC22Bis() != null || this.getCuotaDevengadaRECC22Bis() != null;
    }

    public boolean existenDatosCasillasREAV() {
        return this.getBaseImponibleREAV23() != null || this.getCuotaDevengadaREAV23() != null;
    }

    public boolean existenDatosCasillasRegimenGeneralDeducciones() {
        return this.getBaseIgicDeducibleOperacionesInterioresBienesCorrientes() != null || this.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes() != null || this.getBaseIgicDeducibleOperacionesInterioresBienesInversion() != null || this.getCuotaIgicDeducibleOperacionesInterioresBienesInversion() != null || this.getBaseIgicDeducibleImportacionesBienesCorrientes() != null || this.getCuotaIgicDeducibleImportacionesBienesCorrientes() != null || this.getBaseIgicDeducibleImportacionesBienesInversion() != null || this.getCuotaIgicDeducibleImportacionesBienesInversion() != null || this.getBaseRectificacionDeducciones() != null || this.getCuotaRectificacionDeducciones() != null || this.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca() != null || this.getRegularizacionCuotasSoportadasBienesInversion() != null || this.getRegularizacionCuotasSoportadasAntesInicioActividad() != null || this.getRegularizacionAplicacionPorcentajeProrrata() != null || this.getTotalCuotasDeducibles() != null;
    }

    public boolean existenDatosResultadoAutoliquidacionesRegimenGeneral() {
        return this.getResultadoRegimenGeneral() != null;
    }

    /**
     * Also true when only epigraphs exist, even if every simplified-regime amount is null.
     */
    public boolean existenDatosRegimenSimplificado() {
        return this.getNumeroEpigrafes() > 0 || this.existenDatosDevengadosRegimenSimplificado() || this.existenDatosIGICDeducibleOtrasOperacionesRegimenSimplificado() || this.existenDatosResultadoAutoliquidacionesRegimenSimplificado();
    }

    public boolean existenDatosDevengadosDeduciblesRegimenSimplificado() {
        return this.existenDatosDevengadosRegimenSimplificado() || this.existenDatosIGICDeducibleOtrasOperacionesRegimenSimplificado();
    }

    public boolean existenDatosDevengadosRegimenSimplificado() {
        return this.getTotalCuotaAnualRegimenSimplificado() != null || this.getCuotasDevengadasEntregasActivosFijosInversion() != null || this.getCuotasDevengadasArrendamientosBienesInmuebles() != null || this.getRectificacionCuotasRepercutidasRegimenSimplificado() != null || this.getTotalCuotasRegimenSimplificado() != null;
    }

    public boolean existenDatosIGICDeducibleOtrasOperacionesRegimenSimplificado() {
        return this.getCuotasDeduciblesImportacionActivosFijos() != null || this.getCuotasDeduciblesArrendamientoBienesInmuebles() != null || this.getTotalCuotasDeduciblesRES() != null;
    }

    public boolean existenDatosResultadoAutoliquidacionesRegimenSimplificado() {
        return this.getResultadoRegimenSimplificado() != null;
    }

    /**
     * The lazy getters create the settlement and operations components when they are absent, so
     * this check can allocate them as a side effect. operacionesREPEP is not consulted.
     */
    public boolean existenDatosNoReferidosAREPEP() {
        return this.existenDatosCasillasRegimenGeneralCompleto() || this.existenDatosRegimenSimplificado() || this.getLiquidacion().existenDatosLiquidacion() || this.getAutoliquidacion().existenDatosLiquidacion() || this.getOperacionesEjercicio().existenDatosOperacionesEspecificas() || this.getOperacionesRECC().existenDatosExclusivamenteRECC();
    }

    // An activity has prorrata when it is special or when both the final and the provisional percentages are filled in.
    public boolean existeProrrata() {
        if (this.operacionesDatosEstadisticos != null && this.operacionesDatosEstadisticos.size() > 0) {
            for(DatosEstadisticosActividad ope : this.operacionesDatosEstadisticos) {
                // && binds tighter than ||, so the test is special OR (definitive AND
                // provisional). StringUtils.isNotEmpty is false only for null and "", so "0"
                // counts as filled in.
                if (ope.getProrrataEspecial() || StringUtils.isNotEmpty(ope.getProrrataDefinitiva()) && StringUtils.isNotEmpty(ope.getProrrataProvisional())) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean existeRegimenOrdinarioEnDatosEstadisticos() {
        // The literal "1" has the same value as CODIGO_REGIMEN_ORDINARIO. The sibling methods pass
        // "2", "3", "5" and "7", matching the codes in LISTA_REGIMENES_DATOS_ESTADISTICOS.
        return this.existeRegimenEnDatosEstadisticos("1");
    }

    public boolean existeRegimenEspecialBienesUsadosEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("2");
    }

    public boolean existeRegimenEspecialObjetosArteEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("3");
    }

    public boolean existeRegimenEspecialSimplificadoEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("5");
    }

    public boolean existeRegimenEspecialAgenciasViajeEnDatosEstadisticos() {
        return this.existeRegimenEnDatosEstadisticos("7");
    }

    /**
     * Returns false for a null or empty code, and otherwise returns true on the first activity
     * whose regime code is exactly equal to it.
     */
    public boolean existeRegimenEnDatosEstadisticos(String codigoRegimen) {
        if (StringUtils.isEmpty(codigoRegimen)) {
            return false;
        } else {
            if (this.hayOperacionesDatosEstadisticos()) {
                for(DatosEstadisticosActividad op : this.operacionesDatosEstadisticos) {
                    if (codigoRegimen.equals(op.getCodigoRegimen())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Compares with each activity's getCodigoActividad using exact String.equals, so case and
     * padding must match.
     */
    public boolean existeEpigrafeEnDatosEstadisticos(String epigrafe) {
        if (StringUtils.isEmpty(epigrafe)) {
            return false;
        } else {
            if (this.hayOperacionesDatosEstadisticos()) {
                for(DatosEstadisticosActividad op : this.operacionesDatosEstadisticos) {
                    if (epigrafe.equals(op.getCodigoActividad())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public void inicializa() {
        this.origen = "";
        this.modelo = "";
        this.version = "";
        this.ejercicio = "";
        this.periodo = "";
        this.justificanteComplementariaSustitutiva = "";
        this.justificante = "";
        this.sustitutiva = Boolean.FALSE;
        this.acreedores = Boolean.FALSE;
        // Nested components are reset through their own inicializa, reached through the lazy
        // getters, so a missing component is first created and then reset.
        this.getOpcionesTributarias().inicializa();
        this.getDeclarante().inicializa();
        this.getDatosEstadisticos().inicializa();
        // A fresh empty list rather than null, so later adds reuse it and the count reads 0.
        this.operacionesDatosEstadisticos = new ArrayList<>();
        this.lugarFirma = "";
        // Amounts go straight to null, with no zero-to-null step and no event.
        this.baseImponibleRG01 = null;
        this.baseImponibleRG02 = null;
        this.baseImponibleRG03 = null;
        this.baseImponibleRG04 = null;
        this.baseImponibleRG05 = null;
        this.baseImponibleRG06 = null;
        this.baseImponibleRG06Bis = null;
        this.baseImponibleREBUS07 = null;
        this.baseImponibleREBUS08 = null;
        this.baseImponibleREBUS09 = null;
        this.baseImponibleREBUS10 = null;
        this.baseImponibleREBUS11 = null;
        this.baseImponibleREOA12 = null;
        this.baseImponibleREOA13 = null;
        this.baseImponibleREOA14 = null;
        this.baseImponibleREOA15 = null;
        this.baseImponibleREOA16 = null;
        this.baseImponibleRECC17 = null;
        this.baseImponibleRECC18 = null;
        this.baseImponibleRECC19 = null;
        this.baseImponibleRECC20 = null;
        this.baseImponibleRECC21 = null;
        this.baseImponibleRECC22 = null;
        this.baseImponibleRECC22Bis = null;
        this.baseImponibleREAV23 = null;
        // Rates go to "" rather than null, so a later set with null counts as a change and fires.
        this.tipoGravamenRG01 = "";
        this.tipoGravamenRG02 = "";
        this.tipoGravamenRG03 = "";
        this.tipoGravamenRG04 = "";
        this.tipoGravamenRG05 = "";
        this.tipoGravamenRG06 = "";
        this.tipoGravamenRG06Bis = "";
        this.tipoGravamenREBUS07 = "";
        this.tipoGravamenREBUS08 = "";
        this.tipoGravamenREBUS09 = "";
        this.tipoGravamenREBUS10 = "";
        this.tipoGravamenREBUS11 = "";
        this.tipoGravamenREOA12 = "";
        this.tipoGravamenREOA13 = "";
        this.tipoGravamenREOA14 = "";
        this.tipoGravamenREOA15 = "";
        this.tipoGravamenREOA16 = "";
        this.tipoGravamenRECC17 = "";
        this.tipoGravamenRECC18 = "";
        this.tipoGravamenRECC19 = "";
        this.tipoGravamenRECC20 = "";
        this.tipoGravamenRECC21 = "";
        this.tipoGravamenRECC22 = "";
        this.tipoGravamenRECC22Bis = "";
        this.tipoGravamenREAV23 = "";
        this.cuotaDevengadaRG01 = null;
        this.cuotaDevengadaRG02 = null;
        this.cuotaDevengadaRG03 = null;
        this.cuotaDevengadaRG04 = null;
        this.cuotaDevengadaRG05 = null;
        this.cuotaDevengadaRG06 = null;
        this.cuotaDevengadaRG06Bis = null;
        this.cuotaDevengadaREBUS07 = null;
        this.cuotaDevengadaREBUS08 = null;
        this.cuotaDevengadaREBUS09 = null;
        this.cuotaDevengadaREBUS10 = null;
        this.cuotaDevengadaREBUS11 = null;
        this.cuotaDevengadaREOA12 = null;
        this.cuotaDevengadaREOA13 = null;
        this.cuotaDevengadaREOA14 = null;
        this.cuotaDevengadaREOA15 = null;
        this.cuotaDevengadaREOA16 = null;
        this.cuotaDevengadaRECC17 = null;
        this.cuotaDevengadaRECC18 = null;
        this.cuotaDevengadaRECC19 = null;
        this.cuotaDevengadaRECC20 = null;
        this.cuotaDevengadaRECC21 = null;
        this.cuotaDevengadaRECC22 = null;
        this.cuotaDevengadaRECC22Bis = null;
        this.cuotaDevengadaREAV23 = null;
        this.modificacionBasesRepercutidasRegimenGeneral = null;
        this.modificacionCuotasRepercutidasRegimenGeneral = null;
        this.modificacionBasesAcreedoresIncobrables = null;
        this.modificacionCuotasAcreedoresIncobrables = null;
        this.totalBasesIGIC = null;
        this.cuotaOperacionesInversionSujetoPasivo = null;
        this.baseOperacionesInversionSujetoPasivo = null;
        this.baseCuotasDevueltasRegimenViajeros = null;
        this.cuotaCuotasDevueltasRegimenViajeros = null;
        this.totalCuotasIGIC = null;
        this.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes = null;
        this.cuotaIgicDeducibleOperacionesInterioresBienesInversion = null;
        this.cuotaIgicDeducibleImportacionesBienesCorrientes = null;
        this.cuotaIgicDeducibleImportacionesBienesInversion = null;
        this.baseIgicDeducibleOperacionesInterioresBienesCorrientes = null;
        this.baseIgicDeducibleOperacionesInterioresBienesInversion = null;
        this.baseIgicDeducibleImportacionesBienesCorrientes = null;
        this.baseIgicDeducibleImportacionesBienesInversion = null;
        this.baseRectificacionDeducciones = null;
        this.regularizacionCuotasSoportadasAntesInicioActividad = null;
        this.regularizacionAplicacionPorcentajeProrrata = null;
        this.compensacionRegimenEspecialAgriculturaGanaderiaPesca = null;
        this.regularizacionCuotasSoportadasBienesInversion = null;
        this.cuotaRectificacionDeducciones = null;
        this.totalCuotasDeducibles = null;
        this.resultadoRegimenGeneral = null;
        this.totalCuotaAnualRegimenSimplificado = null;
        this.cuotasDevengadasEntregasActivosFijosInversion = null;
        this.cuotasDevengadasArrendamientosBienesInmuebles = null;
        this.rectificacionCuotasRepercutidasRegimenSimplificado = null;
        this.totalCuotasRegimenSimplificado = null;
        this.cuotasDeduciblesImportacionActivosFijos = null;
        this.cuotasDeduciblesArrendamientoBienesInmuebles = null;
        this.totalCuotasDeduciblesRES = null;
        this.resultadoRegimenSimplificado = null;
        // The settlement and operations components are reset last, through their lazy getters.
        this.getLiquidacion().inicializa();
        this.getAutoliquidacion().inicializa();
        this.getOperacionesEjercicio().inicializa();
        this.getOperacionesRECC().inicializa();
    }

    @Override
    public Declaracion clonar() {
        Declaracion declaracionNueva = new Declaracion();
        this.copia(declaracionNueva);
        return declaracionNueva;
    }
	
	/**
	 * Fills the target field by field without using its setters, so the target fires no events. A
	 * null target makes the call return without doing anything.
	 */
	public void copia(Declaracion nuevo) {
		if (nuevo == null) {return;}
		
		// new String gives a distinct object with the same text, and a null stays null.
		nuevo.origen = (this.getOrigen() == null) ? null : new String(this.getOrigen());
		nuevo.fechaUltimaModificacion = this.getFechaUltimaModificacion();
		nuevo.fechaImpresion = (this.fechaImpresion == null) ? null : new Date(this.fechaImpresion.getTime());
		
		nuevo.identificador = this.getIdentificador();
		nuevo.modelo = (this.getModelo() == null) ? null : new String(this.getModelo());
		nuevo.ejercicio = (this.getEjercicio() == null)
				? null
				: new String(this.getEjercicio());
		nuevo.periodo = (this.getPeriodo() == null)
				? null
				: new String(this.getPeriodo());
		nuevo.version = (this.getVersion() == null)
				? null
				: new String(this.getVersion());
		nuevo.justificante = (this.getJustificante() == null)
				? null
				:new String(this.getJustificante());
		nuevo.justificanteComplementariaSustitutiva = (this.getJustificanteComplementariaSustitutiva() == null)
				? null
				:new String(this.getJustificanteComplementariaSustitutiva());
		// getSustitutiva and getAcreedores turn null into false, so the target stores FALSE where
		// this declaration held null.
		nuevo.sustitutiva = this.getSustitutiva();

		nuevo.acreedores = this.getAcreedores();
		
		// Copies into the target's own components, which the lazy getters create when needed,
		// instead of sharing this declaration's objects.
		this.getOpcionesTributarias().copia(nuevo.getOpcionesTributarias());
		// The declarante is cloned and installed through setDeclarante, which also points the
		// target's datosPersonales and direccion at the clone's parts. A separate datosPersonales
		// or direccion set on this declaration is therefore not carried over.
		nuevo.setDeclarante(this.getDeclarante().clonar());
		this.getDatosEstadisticos().copia(nuevo.getDatosEstadisticos());
		
		// Each activity is copied into a new object and appended straight to the target's list.
		// addOperacionDatosEstadisticos is not used, so the target does not listen to these
		// copies.
		DatosEstadisticosActividad nuevaOperacionDatosEstadisticos = null;
		// Entries already in the target are kept, so copying into a non-empty target appends after
		// them.
		if (nuevo.operacionesDatosEstadisticos == null) {
			nuevo.operacionesDatosEstadisticos = new ArrayList<>();
		}
		for (DatosEstadisticosActividad dea: this.getOperacionesDatosEstadisticos()) {
			nuevaOperacionDatosEstadisticos = new DatosEstadisticosActividad();
			dea.copia(nuevaOperacionDatosEstadisticos);
			nuevo.operacionesDatosEstadisticos.add(nuevaOperacionDatosEstadisticos);
		}
		
		// Representantes are appended to the target's list, not copied, so both declarations share
		// the same Representante objects. Entries already in the target stay, so calling copia
		// twice on one target duplicates them. A null or empty list here adds nothing.
		if(representantes != null && representantes.size() > 0){
			if (nuevo.representantes == null) {
				nuevo.representantes = new ArrayList<>();
			}
			for(Representante representante : representantes){
				nuevo.representantes.add(representante);
			}
		}
		
		nuevo.lugarFirma = (this.getLugarFirma() == null) ? null : new String(this.getLugarFirma());
		
		// BigDecimal is immutable, so sharing the reference has the same effect as a copy. The
		// cast holds because these fields only hold a BigDecimal or null.
		nuevo.baseImponibleRG01 = (BigDecimal) this.getBaseImponibleRG01();
		nuevo.cuotaDevengadaRG01 = (BigDecimal) this.getCuotaDevengadaRG01();
		nuevo.baseImponibleRG02 = (BigDecimal) this.getBaseImponibleRG02();
		nuevo.cuotaDevengadaRG02 = (BigDecimal) this.getCuotaDevengadaRG02();
		nuevo.baseImponibleRG03 = (BigDecimal) this.getBaseImponibleRG03();
		nuevo.cuotaDevengadaRG03 = (BigDecimal) this.getCuotaDevengadaRG03();
		nuevo.baseImponibleRG04 = (BigDecimal) this.getBaseImponibleRG04();
		nuevo.cuotaDevengadaRG04 = (BigDecimal) this.getCuotaDevengadaRG04();
		nuevo.baseImponibleRG05 = (BigDecimal) this.getBaseImponibleRG05();
		nuevo.cuotaDevengadaRG05 = (BigDecimal) this.getCuotaDevengadaRG05();
		nuevo.baseImponibleRG06 = (BigDecimal) this.getBaseImponibleRG06();
		nuevo.cuotaDevengadaRG06 = (BigDecimal) this.getCuotaDevengadaRG06();
		nuevo.baseImponibleRG06Bis = (BigDecimal) this.getBaseImponibleRG06Bis();
		nuevo.cuotaDevengadaRG06Bis = (BigDecimal) this.getCuotaDevengadaRG06Bis();
		
		// Rates are copied as new Strings, keeping "" and null apart exactly as they are.
		nuevo.tipoGravamenRG01 = (this.getTipoGravamenRG01() == null) ? null : new String(this.getTipoGravamenRG01());
		nuevo.tipoGravamenRG02 = (this.getTipoGravamenRG02() == null) ? null : new String(this.getTipoGravamenRG02());
		nuevo.tipoGravamenRG03 = (this.getTipoGravamenRG03() == null) ? null : new String(this.getTipoGravamenRG03());
		nuevo.tipoGravamenRG04 = (this.getTipoGravamenRG04() == null) ? null : new String(this.getTipoGravamenRG04());
		nuevo.tipoGravamenRG05 = (this.getTipoGravamenRG05() == null) ? null : new String(this.getTipoGravamenRG05());
		nuevo.tipoGravamenRG06 = (this.getTipoGravamenRG06() == null) ? null : new String(this.getTipoGravamenRG06());
		nuevo.tipoGravamenRG06Bis = (this.getTipoGravamenRG06Bis() == null) ? null : new String(this.getTipoGravamenRG06Bis());

		nuevo.baseImponibleREBUS07 = (BigDecimal) this.getBaseImponibleREBUS07();
		nuevo.cuotaDevengadaREBUS07 = (BigDecimal) this.getCuotaDevengadaREBUS07();
		nuevo.baseImponibleREBUS08 = (BigDecimal) this.getBaseImponibleREBUS08();
		nuevo.cuotaDevengadaREBUS08 = (BigDecimal) this.getCuotaDevengadaREBUS08();
		nuevo.baseImponibleREBUS09 = (BigDecimal) this.getBaseImponibleREBUS09();
		nuevo.cuotaDevengadaREBUS09 = (BigDecimal) this.getCuotaDevengadaREBUS09();
		nuevo.baseImponibleREBUS10 = (BigDecimal) this.getBaseImponibleREBUS10();
		nuevo.cuotaDevengadaREBUS10 = (BigDecimal) this.getCuotaDevengadaREBUS10();
		nuevo.baseImponibleREBUS11 = (BigDecimal) this.getBaseImponibleREBUS11();
		nuevo.cuotaDevengadaREBUS11 = (BigDecimal) this.getCuotaDevengadaREBUS11();
		
		nuevo.tipoGravamenREBUS07 = (this.getTipoGravamenREBUS07() == null) ? null : new String(this.getTipoGravamenREBUS07());
		nuevo.tipoGravamenREBUS08 = (this.getTipoGravamenREBUS08() == null) ? null : new String(this.getTipoGravamenREBUS08());
		nuevo.tipoGravamenREBUS09 = (this.getTipoGravamenREBUS09() == null) ? null : new String(this.getTipoGravamenREBUS09());
		nuevo.tipoGravamenREBUS10 = (this.getTipoGravamenREBUS10() == null) ? null : new String(this.getTipoGravamenREBUS10());
		nuevo.tipoGravamenREBUS11 = (this.getTipoGravamenREBUS11() == null) ? null : new String(this.getTipoGravamenREBUS11());
		
		nuevo.baseImponibleREOA12 = (BigDecimal) this.getBaseImponibleREOA12();
		nuevo.cuotaDevengadaREOA12 = (BigDecimal) this.getCuotaDevengadaREOA12();
		nuevo.baseImponibleREOA13 = (BigDecimal) this.getBaseImponibleREOA13();
		nuevo.cuotaDevengadaREOA13 = (BigDecimal) this.getCuotaDevengadaREOA13();
		nuevo.baseImponibleREOA14 = (BigDecimal) this.getBaseImponibleREOA14();
		nuevo.cuotaDevengadaREOA14 = (BigDecimal) this.getCuotaDevengadaREOA14();
		nuevo.baseImponibleREOA15 = (BigDecimal) this.getBaseImponibleREOA15();
		nuevo.cuotaDevengadaREOA15 = (BigDecimal) this.getCuotaDevengadaREOA15();
		nuevo.baseImponibleREOA16 = (BigDecimal) this.getBaseImponibleREOA16();
		nuevo.cuotaDevengadaREOA16 = (BigDecimal) this.getCuotaDevengadaREOA16();
		
		nuevo.tipoGravamenREOA12 = (this.getTipoGravamenREOA12() == null) ? null : new String(this.getTipoGravamenREOA12());
		nuevo.tipoGravamenREOA13 = (this.getTipoGravamenREOA13() == null) ? null : new String(this.getTipoGravamenREOA13());
		nuevo.tipoGravamenREOA14 = (this.getTipoGravamenREOA14() == null) ? null : new String(this.getTipoGravamenREOA14());
		nuevo.tipoGravamenREOA15 = (this.getTipoGravamenREOA15() == null) ? null : new String(this.getTipoGravamenREOA15());
		nuevo.tipoGravamenREOA16 = (this.getTipoGravamenREOA16() == null) ? null : new String(this.getTipoGravamenREOA16());
		
		nuevo.baseImponibleRECC17 = (BigDecimal) this.getBaseImponibleRECC17();
		nuevo.cuotaDevengadaRECC17 = (BigDecimal) this.getCuotaDevengadaRECC17();
		nuevo.baseImponibleRECC18 = (BigDecimal) this.getBaseImponibleRECC18();
		nuevo.cuotaDevengadaRECC18 = (BigDecimal) this.getCuotaDevengadaRECC18();
		nuevo.baseImponibleRECC19 = (BigDecimal) this.getBaseImponibleRECC19();
		nuevo.cuotaDevengadaRECC19 = (BigDecimal) this.getCuotaDevengadaRECC19();
		nuevo.baseImponibleRECC20 = (BigDecimal) this.getBaseImponibleRECC20();
		nuevo.cuotaDevengadaRECC20 = (BigDecimal) this.getCuotaDevengadaRECC20();
		nuevo.baseImponibleRECC21 = (BigDecimal) this.getBaseImponibleRECC21();
		nuevo.cuotaDevengadaRECC21 = (BigDecimal) this.getCuotaDevengadaRECC21();
		nuevo.baseImponibleRECC22 = (BigDecimal) this.getBaseImponibleRECC22();
		nuevo.cuotaDevengadaRECC22 = (BigDecimal) this.getCuotaDevengadaRECC22();
		nuevo.baseImponibleRECC22Bis = (BigDecimal) this.getBaseImponibleRECC22Bis();
		nuevo.cuotaDevengadaRECC22Bis = (BigDecimal) this.getCuotaDevengadaRECC22Bis();
		
		nuevo.tipoGravamenRECC17 = (this.getTipoGravamenRECC17() == null) ? null : new String(this.getTipoGravamenRECC17());
		nuevo.tipoGravamenRECC18 = (this.getTipoGravamenRECC18() == null) ? null : new String(this.getTipoGravamenRECC18());
		nuevo.tipoGravamenRECC19 = (this.getTipoGravamenRECC19() == null) ? null : new String(this.getTipoGravamenRECC19());
		nuevo.tipoGravamenRECC20 = (this.getTipoGravamenRECC20() == null) ? null : new String(this.getTipoGravamenRECC20());
		nuevo.tipoGravamenRECC21 = (this.getTipoGravamenRECC21() == null) ? null : new String(this.getTipoGravamenRECC21());
		nuevo.tipoGravamenRECC22 = (this.getTipoGravamenRECC22() == null) ? null : new String(this.getTipoGravamenRECC22());
		nuevo.tipoGravamenRECC22Bis = (this.getTipoGravamenRECC22Bis() == null) ? null : new String(this.getTipoGravamenRECC22Bis());
		
		nuevo.baseImponibleREAV23 = (BigDecimal) this.getBaseImponibleREAV23();
		nuevo.cuotaDevengadaREAV23 = (BigDecimal) this.getCuotaDevengadaREAV23();
		
		nuevo.tipoGravamenREAV23 = (this.getTipoGravamenREAV23() == null) ? null : new String(this.getTipoGravamenREAV23());

		nuevo.modificacionBasesRepercutidasRegimenGeneral = (BigDecimal) this.getModificacionBasesRepercutidasRegimenGeneral();
		nuevo.modificacionCuotasRepercutidasRegimenGeneral = (BigDecimal) this.getModificacionCuotasRepercutidasRegimenGeneral();
		nuevo.modificacionBasesAcreedoresIncobrables = (BigDecimal) this.getModificacionBasesAcreedoresIncobrables();
		nuevo.modificacionCuotasAcreedoresIncobrables = (BigDecimal) this.getModificacionCuotasAcreedoresIncobrables();
		nuevo.totalBasesIGIC = (BigDecimal) this.getTotalBasesIGIC();
		nuevo.baseOperacionesInversionSujetoPasivo = (BigDecimal) this.getBaseOperacionesInversionSujetoPasivo();
		nuevo.cuotaOperacionesInversionSujetoPasivo = (BigDecimal) this.getCuotaOperacionesInversionSujetoPasivo();
		nuevo.baseCuotasDevueltasRegimenViajeros = (BigDecimal) this.getBaseCuotasDevueltasRegimenViajeros();
		nuevo.cuotaCuotasDevueltasRegimenViajeros = (BigDecimal) this.getCuotaCuotasDevueltasRegimenViajeros();
		nuevo.totalCuotasIGIC = (BigDecimal) this.getTotalCuotasIGIC();
		nuevo.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes = (BigDecimal) this.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes();
		nuevo.cuotaIgicDeducibleOperacionesInterioresBienesInversion = (BigDecimal) this.getCuotaIgicDeducibleOperacionesInterioresBienesInversion();
		nuevo.cuotaIgicDeducibleImportacionesBienesCorrientes = (BigDecimal) this.getCuotaIgicDeducibleImportacionesBienesCorrientes();
		nuevo.cuotaIgicDeducibleImportacionesBienesInversion = (BigDecimal) this.getCuotaIgicDeducibleImportacionesBienesInversion();
		nuevo.compensacionRegimenEspecialAgriculturaGanaderiaPesca = (BigDecimal) this.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca();
		nuevo.regularizacionCuotasSoportadasBienesInversion = (BigDecimal) this.getRegularizacionCuotasSoportadasBienesInversion();
		nuevo.baseIgicDeducibleOperacionesInterioresBienesCorrientes = (BigDecimal) this.getBaseIgicDeducibleOperacionesInterioresBienesCorrientes();
		nuevo.baseIgicDeducibleOperacionesInterioresBienesInversion = (BigDecimal) this.getBaseIgicDeducibleOperacionesInterioresBienesInversion();
		nuevo.baseIgicDeducibleImportacionesBienesCorrientes = (BigDecimal) this.getBaseIgicDeducibleImportacionesBienesCorrientes();
		nuevo.baseIgicDeducibleImportacionesBienesInversion = (BigDecimal) this.getBaseIgicDeducibleImportacionesBienesInversion();
		nuevo.baseRectificacionDeducciones = (BigDecimal) this.getBaseRectificacionDeducciones();
		nuevo.regularizacionCuotasSoportadasAntesInicioActividad = (BigDecimal) this.getRegularizacionCuotasSoportadasAntesInicioActividad();
		nuevo.regularizacionAplicacionPorcentajeProrrata = (BigDecimal) this.getRegularizacionAplicacionPorcentajeProrrata();
		nuevo.cuotaRectificacionDeducciones = (BigDecimal) this.getCuotaRectificacionDeducciones();
		nuevo.totalCuotasDeducibles = (BigDecimal) this.getTotalCuotasDeducibles();
		nuevo.resultadoRegimenGeneral = (BigDecimal) this.getResultadoRegimenGeneral();
		
		// Epigraphs are appended and shared in the same way as the representatives, and the target
		// is not registered as their listener either.
		if(epigrafes != null && epigrafes.size() > 0){
			if (nuevo.epigrafes == null) {
				nuevo.epigrafes = new ArrayList<Epigrafe>();
			}
			for(Epigrafe epigrafe : epigrafes){
				nuevo.epigrafes.add(epigrafe);
			}
		}
		// The simplified-regime amounts are shared references, as with the general-regime amounts
		// above.
		nuevo.totalCuotaAnualRegimenSimplificado = (BigDecimal) this.getTotalCuotaAnualRegimenSimplificado();
		nuevo.cuotasDevengadasEntregasActivosFijosInversion = (BigDecimal) this.getCuotasDevengadasEntregasActivosFijosInversion();
		nuevo.cuotasDevengadasArrendamientosBienesInmuebles = (BigDecimal) this.getCuotasDevengadasArrendamientosBienesInmuebles();
		nuevo.rectificacionCuotasRepercutidasRegimenSimplificado = (BigDecimal) this.getRectificacionCuotasRepercutidasRegimenSimplificado();
		nuevo.totalCuotasRegimenSimplificado = (BigDecimal) this.getTotalCuotasRegimenSimplificado();
		nuevo.cuotasDeduciblesImportacionActivosFijos = (BigDecimal) this.getCuotasDeduciblesImportacionActivosFijos();
		nuevo.cuotasDeduciblesArrendamientoBienesInmuebles = (BigDecimal) this.getCuotasDeduciblesArrendamientoBienesInmuebles();
		nuevo.totalCuotasDeduciblesRES = (BigDecimal) this.getTotalCuotasDeduciblesRES();
		nuevo.resultadoRegimenSimplificado = (BigDecimal) this.getResultadoRegimenSimplificado();
		
		// Components are copied last, into the target's own instances. codAdministracion,
		// descAdministracion and operacionesREPEP are not among the values this method copies.
		this.getLiquidacion().copia(nuevo.getLiquidacion());
		
		this.getAutoliquidacion().copia(nuevo.getAutoliquidacion());
		this.getOperacionesEjercicio().copia(nuevo.getOperacionesEjercicio());
		this.getOperacionesRECC().copia(nuevo.getOperacionesRECC());
	}
	
	@Override
	public String toString() {
		return "Declaracion [fechaUltimaModificacion=" + fechaUltimaModificacion + ", identificador=" + identificador + ", modelo=" + modelo + ", ejercicio=" + ejercicio + ", sustitutiva=" + sustitutiva + ", justificanteSustitutiva=" + justificanteComplementariaSustitutiva + ", justificante=" + justificante + "]";
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// registra la hora del cambio y lo propaga a los oyentes
		this.fechaUltimaModificacion = System.currentTimeMillis();
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());		
	}
}
