/*
 * Holds one declared asset as a JGoodies bindable bean whose GrupoBien code decides which detail
 * objects matter (Inmueble, Deposito, SeguroVida and the others) and how the predicates,
 * description builders and value methods branch. The change-firing String setters compare old and
 * new text and fire an event named after the matching Campos entry only on a change. The amount
 * setters round to two decimals and also fire again when the same amount is set. Reparto entries
 * record how the asset is split: isRepartoBienCoherente flattens them per type and checks that the
 * percentages add up. getValorNeto derives a net amount from the participation value minus
 * charges, or from a source specific to the group. clonar and copia build a deep copy without
 * firing events.
 */
package org.bravanor.ext.pa.mod660.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Deposito;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.utils.ConversorNumericoSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

//Model --> JGoodies
//ArrayList -> se añadira en los getters para evitar problemas al crear el objeto
public class Bien extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Each change-firing setter writes a debug line tagged with hashCode(), so log entries from
	 * different instances can be told apart.
	 */
	private static Logger log = LogManager.getLogger(Bien.class);

	public static final String DERECHOS_REALES_USUFRUCTO_DISFRUTE = "UG";

	/**
	 * Tolerance handed to OperacionesUtils.sonIguales in isRepartoCoherente, so a percentage total
	 * within this distance of its target still passes; being an instance field, each Bien holds
	 * its own.
	 */
	public final BigDecimal PORCENTAJE_REPARTO_MARGEN = new BigDecimal(0.001);

	/**
	 * Not a GrupoBien constant: the enum splits this code into C2U and C2R, so GrupoBien.fromValue
	 * rejects it.
	 */
	public static final String GRUPO_INMUEBLE_AFECTO = "C2";

	// Porcentaje de mínoración ajuar
	public static final BigDecimal PORCENTAJE_MINORACION_AJUAR = new BigDecimal(3);

	/**
	 * getIdentificadorBien puts this before the group code, so group A appears as "GRUPOA" inside
	 * the identifier.
	 */
	public final static String CONSTANTE_GRUPO = "GRUPO"; // constante para generar descripción de bien

	// Grupos de Bien
	public enum GrupoBien {
		A, // BIENES INMUEBLES DE NATURALEZA URBANA
		B, // BIENES INMUEBLES DE NATURALEZA RÚSTICA
		C1, // EXPLOTACIONES ECONÓMICAS. ACTIVIDADES EMPRESARIALES O PROFESIONALES
		C2U, // BIENES AFECTOS A EXPLOTACIONES ECONÓMICAS DE NATURALEZA URBANA
		C2R, // BIENES AFECTOS A EXPLOTACIONES ECONÓMICAS DE NATURALEZA RÚSTICA
		D, // DERECHOS REALES DE GOCE SOBRE INMUEBLES
		E1, // TÍTULOS DE DEUDA, PAGARÉS, ACCIONES, PARTICIPACIONES, ... COTIZADOS (MERCADO OFICIAL)
			// Deposito/titulo deuda
		E2, // DEUDA Y OBLIGACIONES RESTANTES
			// depositos
		F1, // ACCIONES Y PARTICIPACIONES EN ENTIDAD NO COTIZADA EN BOLSA (PERSONAS JURÍDICAS)
		F2, // RESTO DE ACCIONES. PARTICIPACIONES E INSTRUMENTOS SIMILARES (NO COPROPIEDAD)
		G, // VEHÍCULOS, BUQUES, AERONAVES U OTROS BIENES INMATRICULABLES
		H, // COPROPIEDAD
		I, // AJUAR COPROPIEDAD
		J, // AJUAR DOMÉSTICO
		K, // DEUDA DEDUCIBLE
		L, // GASTO DEDUCIBLE
		M1, // ADICIÓN DE BIENES AL CAUDAL RELICTO
		M2, // ADICIÓN DE BIENES INDIVIDUAL
		N, // SEGURO DE VIDA
		O; // ACUMULACIÓN DE DONACIONES

		/**
		 * Returns the constant name, so the group strings stored and compared across the class are
		 * exactly these names, such as "C2U".
		 */
		public String value() {
			return name();
		}

		/**
		 * Enum.valueOf throws IllegalArgumentException for unknown text and NullPointerException
		 * for null; setGrupoBien catches either and keeps the previous group.
		 */
		public static GrupoBien fromValue(String v) {
			return valueOf(v);
		}

		/**
		 * Overloads rather than overrides Object.equals; calls such as
		 * GrupoBien.A.equals(grupoBien) with a GrupoBien argument bind here, and a null argument
		 * gives false, so group predicates on a bean without a group return false.
		 */
		public boolean equals(GrupoBien gb) {
			return gb != null ? value().equals(gb.value()) : false;
		}
	}

	// Forma de Reparto
	public enum FormaReparto {
		I, // INDIVIDUAL
		P; // PROPORCIONAL

		/**
		 * Same name-based helpers as GrupoBien; the single-letter codes fit the one-character size
		 * declared for Campos.FORMA_REPARTO.
		 */
		public String value() {
			return name();
		}

		public static FormaReparto fromValue(String v) {
			return valueOf(v);
		}

		public boolean equals(FormaReparto fr) {
			return fr != null ? value().equals(fr.value()) : false;
		}
	}

	/**
	 * Its codes are compared with the String field derecho: isRepartoCoherente checks
	 * TipoDerecho.NP.value() against it to decide how every share is counted.
	 */
	public enum TipoDerecho {
		PD, // Pleno dominio
		NP; // Nuda Propiedad

		public String value() {
			return name();
		}

		public static TipoDerecho fromValue(String v) {
			return valueOf(v);
		}

		/**
		 * Same null-safe overload as in GrupoBien: false for null, otherwise a comparison of
		 * names.
		 */
		public boolean equals(TipoDerecho td) {
			return td != null ? value().equals(td.value()) : false;
		}
	}

	// Campos
	public enum Campos {
		/**
		 * Each entry pairs a bean property with optional limits; nombre is the property name that
		 * this class's setters pass to firePropertyChange.
		 */
		BIENES("bienes"),
		GRUPO_BIEN("grupoBien"),
		TIPO_BIEN("tipoBien"),
		/**
		 * Allows at most 60 characters made of digits, capitals including Ñ and the accented and
		 * umlauted vowels, spaces, apostrophes, hyphens, commas, periods, underscores, slashes and
		 * parentheses.
		 */
		DESCRIPCION_BIEN("descripcionBien", 60, "[0-9A-ZÑÁÉÍÓÚÄËÏÖÜ \\'\\-\\,\\.\\_\\/\\(\\)]+$"),
		FORMA_REPARTO("formaReparto", 1),
		DERECHO("derecho"),
		REDUCCION("reduccion"),
		EXENCION("exencion"),
		SOBREIMPOSICION_DECENAL("sobreimposicionDecenal"),
		CARGA("carga"),
		VALOR_TOTAL("valorTotal"),
		VALOR_PARTICIPACION_CAUSANTE("valorParticipacionCausante"),
		ATRIBUCION_INTERESADO("atribucionInteresado", 75, "[0-9A-ZÑ ,.-]+$"),
		IMPORTE_GASTO("importeGasto"),
		/**
		 * At most 20 characters of digits, capitals, Ñ, spaces, commas, periods and hyphens.
		 */
		REFERENCIA_CATASTRAL("referenciaCatastral", 20, "[0-9A-ZÑ ,.-]+$"),
		VALOR_CATASTRAL("valorCatastral"),
		CLAVE_BENEFICIO_FISCAL1("claveBeneficioFiscal1"),
		CLAVE_BENEFICIO_FISCAL2("claveBeneficioFiscal2"),
		CLAVE_BENEFICIO_FISCAL3("claveBeneficioFiscal3"),
		REPARTOS("repartos"),
		USUFRUCTOS_SUCESIVOS("usufructosSucesivos"),
		FECHA_USUFRUCTOS_SUCESIVOS("fechaUsufructosSucesivos"),
		/**
		 * At most two digits when this limit is applied, so getComputoUsufructoSucesivo sees at
		 * most 99, which doubled already exceeds its cap of 70.
		 */
		DURACION_USUFRUCTOS_SUCESIVOS("duracionUsufructosSucesivos", 2, "[0-9]+$");

		public final String nombre;
		/**
		 * Regular expression for allowed input, or null when the entry declares none.
		 */
		public final String formato;
		/**
		 * Maximum length, or null when the entry declares none.
		 */
		public final Integer tamano;

		/**
		 * The shorter constructors chain to the full one, leaving size and format null.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}

		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	// Grupo bien
	private GrupoBien grupoBien;
	// Tipo bien
	private String tipoBien;
	/**
	 * Changed through a plain setter that fires no event, unlike tipoBien.
	 */
	private String descripcionTipoBien;
	// Descripción Bien
	private String descripcionBien;
	// Usufructos sucesivos
	private Boolean usufructosSucesivos;
	/**
	 * Date text that getComputoUsufructoSucesivo passes, together with the date it receives, to
	 * PASucesionesUtils.calculaAnios to get a year count.
	 */
	private String fechaUsufructosSucesivos;
	/**
	 * Kept as text; only a value that parses as an integer contributes to
	 * getComputoUsufructoSucesivo.
	 */
	private String duracionUsufructosSucesivos;
	// Derecho sobre el bien
	private String derecho;
	// Referencia catastral
	private String referenciaCatastral;
	// Atribucion al interesado del inmueble
	private String atribucionInteresado;
	// Clave Beneficio Fiscal
	private String claveBeneficioFiscal1;
	/**
	 * Like claveBeneficioFiscal1, these keys have plain setters and fire no events.
	 */
	private String claveBeneficioFiscal2;
	private String claveBeneficioFiscal3;
	// Valor total bien
	private BigDecimal valorTotal;
	// Valor participacion causante
	private BigDecimal valorParticipacionCausante;
	// Importe gasto deducido
	private BigDecimal importeGasto;
	// Valor catastral
	private BigDecimal valorCatastral;
	// Identificador distribucion
	private Integer identificadorNumerico;
	// Reduccion del bien
	private Reduccion reduccion;
	// Sobreimposicion decenal
	private SobreimposicionDecenal sobreimposicionDecenal;
	// Exencion de bien
	private Exencion exencion;
	// Cargas
	private List<Carga> cargas;
	// Repartos
	private List<Reparto> repartos;
	// Inmueble Urbano
	private Inmueble inmuebleUrbano;
	// Inmueble Rustico
	private Inmueble inmuebleRustico;
	// Depósito
	private Deposito deposito;
	// Actividad empresarial/profesional
	private ActividadEmpresarialProfesional actividadEmpresarialProfesional;
	// Títulos deuda/acciones/participaciones
	private TitulosDeudaAccionesParticipaciones deudaAccionesParticipaciones;
	// Vehículo/embarcación/aeronave
	private VehiculoEmbarcacionAeronave vehiculoEmbarcacionAeronave;
	// Ajuar doméstico
	private AjuarDomestico ajuarDomestico;
	// Adición bienes
	private AdicionBienes adicionBienes;
	// Seguro vida
	private SeguroVida seguroVida;
	// Acumulación donaciones
	private AcumulacionDonaciones acumulacionDonaciones;

	/**
	 * Only the group is set; detail objects and lists start null and their getters create them on
	 * first access.
	 */
	public Bien(GrupoBien grupoBien) {
		this.grupoBien = grupoBien;
	}

	/**
	 * Never returns null: a missing group reads as "", which the emptiness checks in the
	 * description builders rely on.
	 */
	public String getGrupoBien() {
		return grupoBien != null ? grupoBien.value() : "";
	}

	/**
	 * An empty or null code clears the group to null. An unknown code makes fromValue throw, and
	 * the catch only logs it, so the old group stays and no event fires; for example, setting
	 * "XYZ" over "A" keeps A. The event carries the raw text, so clearing fires with "" as the new
	 * value while the field becomes null.
	 */
	public void setGrupoBien(String grupoBien) {
		String anterior = (this.grupoBien != null) ? this.grupoBien.value() : null;
		String nuevo = grupoBien;
		if (!StringUtils.equals(anterior, nuevo)) {
			try {
				this.grupoBien = StringUtils.isEmpty(grupoBien) ? null : GrupoBien.fromValue(grupoBien);
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRUPO_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
				firePropertyChange(Campos.GRUPO_BIEN.nombre, anterior, nuevo);
			} catch (Exception e) {
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRUPO_BIEN.nombre + ", error al establecer grupo de bien -> no definido: " + grupoBien);
			}
		}
	}

	public String getTipoBien() {
		return tipoBien;
	}

	public void setTipoBien(String tipoBien) {
		String anterior = this.tipoBien;
		String nuevo = tipoBien;
		// StringUtils.equals is null-safe, so null over null or equal text fires nothing, while ""
		// over null counts as a change; the same guard protects each change-firing String setter
		// below.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoBien = tipoBien;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_BIEN.nombre, anterior, nuevo);
		}
	}

	public String getDescripcionTipoBien() {
		return descripcionTipoBien;
	}

	public void setDescripcionTipoBien(String descripcionTipoBien) {
		this.descripcionTipoBien = descripcionTipoBien;
	}

	/**
	 * Genera una descripción compuesta según el tipo de bien
	 * 
	 */
	public String getDescripcionCompuesta() {

		// With no group there is nothing to compose, so the free-text description is returned as
		// it is.
		if (StringUtils.isEmpty(getGrupoBien())) {
			return descripcionBien;
		}
		// Each branch reads detail objects through their lazy getters, so asking for the text of
		// an asset whose detail was never filled creates an empty one; urban addresses come out as
		// sigla, "/ " and street name.
		switch (GrupoBien.fromValue(getGrupoBien())) {
		case A:
			return getInmuebleUrbano().getDireccion().getCodSigla() + "/ " + getInmuebleUrbano().getDireccion().getNombreVia();
		case B:
			return getInmuebleRustico().getNombreParaje();
		case C2U:
			return getInmuebleUrbano().getDireccion().getCodSigla() + "/ " + getInmuebleUrbano().getDireccion().getNombreVia();

		case C2R:
			return getInmuebleRustico().getNombreParaje();
		case G: // Vehiculo , embarcacion
			return getVehiculoEmbarcacionAeronave().getMarca() + " " + getVehiculoEmbarcacionAeronave().getModelo();
		case J:
			return "AJUAR DOMESTICO";
		case N:

			// An empty policy number yields "" rather than a label with nothing after it.
			return StringUtils.isEmpty(getSeguroVida().getNumeroPoliza()) ? "" : "Nº POLIZA: " + getSeguroVida().getNumeroPoliza();
		// Groups without their own branch fall back to the free-text description.
		default:
			return descripcionBien;
		}
	}

	/**
	 * Get identificador de bien compuesto.
	 * 
	 * @return String Identificador de bien compuesto
	 */
	public String getIdentificadorBien() {
		// Same fallback as getDescripcionCompuesta when no group is set, so the result then
		// carries no numeric id.
		if (StringUtils.isEmpty(getGrupoBien())) {
			return descripcionBien;
		}
		switch (GrupoBien.fromValue(getGrupoBien())) {
		case A:
			// The parts are joined with "-": the numeric id as formatted by
			// ConversorNumericoSucesiones, "GRUPO" plus the group code, tipoBien, then text
			// specific to the group. For group A with tipoBien T this gives
			// "<id>-GRUPOA-T-<sigla>/ <via>".
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					getInmuebleUrbano().getDireccion().getCodSigla() + "/ " +
					getInmuebleUrbano().getDireccion().getNombreVia();
		case B:
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					getInmuebleRustico().getNombreParaje();
		case C2U:
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					getInmuebleUrbano().getDireccion().getCodSigla() + "/ " +
					getInmuebleUrbano().getDireccion().getNombreVia();
		case C2R:
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					getInmuebleRustico().getNombreParaje();
		case G: // Vehiculo, embarcacion
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					getVehiculoEmbarcacionAeronave().getMarca() + " " +
					getVehiculoEmbarcacionAeronave().getModelo();
		// For household goods tipoBien is left out and the identifier ends with a fixed label.
		case J:
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-AJUAR DOMESTICO";
		// The "Nº POLIZA: " label is added only when a policy number is present, while the number
		// itself is appended in every case.
		case N: // Seguro vida
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					(StringUtils.isEmpty(getSeguroVida().getNumeroPoliza()) ? "" : "Nº POLIZA: ") +
					getSeguroVida().getNumeroPoliza();
		case L:	// Gasto deducible
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					descripcionBien;
		default:
			// Every group without its own branch, such as K or O, ends with the free-text
			// description.
			return ConversorNumericoSucesiones.numberToImpA4CerosSinDecimalesType(getIdentificadorNumerico()) + "-" +
					CONSTANTE_GRUPO + getGrupoBien() + "-" +
					getTipoBien() + "-" +
					descripcionBien;
		}
	}

	public String getDescripcionTipoBienPanel() {
		// Reference comparison matches here because getGrupoBien returns name() of the held
		// constant, the same String instance that GrupoBien.J.value() returns when the group is J.
		if (GrupoBien.J.value()== getGrupoBien())
			return "AJUAR DOMÉSTICO";
		else if (GrupoBien.K.value()== getGrupoBien())
			return "DEUDA";
		else if (GrupoBien.M1.value()== getGrupoBien())
			return "ADICIÓN BIENES CAUDAL";
		else if (GrupoBien.M2.value()== getGrupoBien())
			return "ADICIÓN BIENES INDIVIDUAL";
		else if (GrupoBien.N.value()== getGrupoBien())
			return "SEGURO";
		else if (GrupoBien.O.value()== getGrupoBien())
			return "DONACIÓN";
		else {
			// Groups not listed, and a missing group, get an empty label.
			return "";
		}
	}

	public String getDescripcionBien() {

		return descripcionBien;
	}

	public void setDescripcionBien(String descripcionBien) {
		String anterior = this.descripcionBien;
		String nuevo = descripcionBien;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionBien = descripcionBien;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_BIEN.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_BIEN.nombre, anterior, nuevo);
		}
	}

	public String getDerecho() {
		return derecho;
	}

	public void setDerecho(String derecho) {
		String anterior = this.derecho;
		String nuevo = derecho;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.derecho = derecho;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DERECHO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DERECHO.nombre, anterior, nuevo);
		}
	}

	public String getReferenciaCatastral() {
		return referenciaCatastral;
	}

	public void setReferenciaCatastral(String referenciaCatastral) {
		String anterior = this.referenciaCatastral;
		String nuevo = referenciaCatastral;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.referenciaCatastral = referenciaCatastral;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REFERENCIA_CATASTRAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REFERENCIA_CATASTRAL.nombre, anterior, nuevo);
		}
	}

	public String getAtribucionInteresado() {
		return atribucionInteresado;
	}

	public void setAtribucionInteresado(String atribucionInteresado) {
		String anterior = this.atribucionInteresado;
		String nuevo = atribucionInteresado;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.atribucionInteresado = atribucionInteresado;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.ATRIBUCION_INTERESADO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.ATRIBUCION_INTERESADO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Declared as Number, but the field only ever holds a BigDecimal of scale 2 or null, which is
	 * why copia and getValorNeto cast the result to BigDecimal.
	 */
	public Number getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Number valorTotal) {
		BigDecimal anterior = this.valorTotal;
		// Any Number goes through doubleValue and is then rounded half up to two decimals, so
		// 1234.567 is stored as 1234.57 and 7.5 as 7.50; because every stored value has scale 2,
		// the equals test below can compare it with the next input.
		BigDecimal nuevo = valorTotal == null ? null : new BigDecimal(valorTotal.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// A normal event, carrying old and new amounts, fires when the value appears, disappears
		// or differs after rounding.
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null)) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorTotal = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_TOTAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_TOTAL.nombre, anterior, nuevo);
		}
		// Si son iguales o el nuevo es 0 el evento se propaga UPDATE
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Input equal to the stored amount after rounding, such as 100 over 100.00, still
			// fires, but with null as the old value, because PropertyChangeSupport drops events
			// whose old and new values are equal and non-null.
			this.firePropertyChange(Campos.VALOR_TOTAL.nombre, null, nuevo);
		}
	}

	/**
	 * Feeds getValorNeto, through the participation-minus-charges path for gravable groups and
	 * directly for C1, K and O.
	 */
	public Number getValorParticipacionCausante() {
		return valorParticipacionCausante;
	}

	/**
	 * Same conversion, rounding and re-fire rules as setValorTotal.
	 */
	public void setValorParticipacionCausante(Number valorParticipacionCausante) {
		BigDecimal anterior = this.valorParticipacionCausante;
		BigDecimal nuevo = valorParticipacionCausante == null ? null : new BigDecimal(valorParticipacionCausante.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.valorParticipacionCausante = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_PARTICIPACION_CAUSANTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_PARTICIPACION_CAUSANTE.nombre, anterior, nuevo);
		}

		// Si son iguales o el nuevo es 0 el evento se propaga UPDATE
		else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.VALOR_PARTICIPACION_CAUSANTE.nombre, null, nuevo);
		}

	}

	public Number getImporteGasto() {
		return importeGasto;
	}

	/**
	 * For group L this amount is what getValorNeto returns; rounding and events work as in
	 * setValorTotal.
	 */
	public void setImporteGasto(Number importeGasto) {
		BigDecimal anterior = this.importeGasto;
		BigDecimal nuevo = importeGasto == null ? null : new BigDecimal(importeGasto.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.importeGasto = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_GASTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_GASTO.nombre, anterior, nuevo);
		}

		// Si son iguales o el nuevo es 0 el evento se propaga UPDATE
		else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.IMPORTE_GASTO.nombre, null, nuevo);
		}

	}

	public Number getValorCatastral() {

		return valorCatastral;
	}

	/**
	 * Same conversion, rounding and re-fire rules as setValorTotal.
	 */
	public void setValorCatastral(Number valorCatastral) {
		BigDecimal anterior = this.valorCatastral;
		BigDecimal nuevo = valorCatastral == null ? null : new BigDecimal(valorCatastral.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.valorCatastral = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_CATASTRAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_CATASTRAL.nombre, anterior, nuevo);
		}

		// Si son iguales o el nuevo es 0 el evento se propaga UPDATE
		else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.VALOR_CATASTRAL.nombre, null, nuevo);
		}

	}

	/**
	 * A flag that was never set reads as false, so callers need no null check.
	 */
	public Boolean getUsufructosSucesivos() {
		return usufructosSucesivos == null ? Boolean.FALSE : usufructosSucesivos;
	}

	public void setUsufructosSucesivos(Boolean usufructosSucesivos) {
		Boolean anterior = this.usufructosSucesivos;
		Boolean nuevo = usufructosSucesivos;
		// Compares the unboxed values, so two distinct Boolean objects with the same value count
		// as no change, while a switch between null and any value fires.
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| (anterior != null) && (nuevo != null) && (anterior.booleanValue() != nuevo.booleanValue())) {
			this.usufructosSucesivos = usufructosSucesivos;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.USUFRUCTOS_SUCESIVOS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.USUFRUCTOS_SUCESIVOS.nombre, anterior, nuevo);
		}
	}

	public String getFechaUsufructosSucesivos() {
		return fechaUsufructosSucesivos;
	}

	public void setFechaUsufructosSucesivos(String fechaUsufructosSucesivos) {
		String anterior = this.fechaUsufructosSucesivos;
		String nuevo = fechaUsufructosSucesivos;
		// Besides the usual change check, the update is skipped when PAUtils.isSetMascaraFecha
		// reports true for the old and new text; the field then keeps its value and no event
		// fires.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaUsufructosSucesivos = fechaUsufructosSucesivos;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_USUFRUCTOS_SUCESIVOS.nombre, anterior, nuevo);
		}
	}

	public String getDuracionUsufructosSucesivos() {
		return duracionUsufructosSucesivos;
	}

	public void setDuracionUsufructosSucesivos(String duracionUsufructosSucesivos) {
		String anterior = this.duracionUsufructosSucesivos;
		String nuevo = duracionUsufructosSucesivos;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.duracionUsufructosSucesivos = duracionUsufructosSucesivos;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DURACION_USUFRUCTOS_SUCESIVOS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DURACION_USUFRUCTOS_SUCESIVOS.nombre, anterior, nuevo);
		}
	}

	/**
	 * Devuelve el cómputo del usufructo sucesivo: el mayor entre el valor
	 * vitalicio y el temporal.
	 * 
	 * 
	 * @param fechafallecimientoCausante
	 *            Fecha de fallecimiento del causante
	 * @return Cómputo del usufructo sucesivo
	 */
	public int getComputoUsufructoSucesivo(String fechafallecimientoCausante) {
		// Both figures start at 0, so with no positive year count and no usable duration the
		// result is 0.
		int usufructoTemporal = 0;
		int usufructoVitalicio = 0;

		// Años desde la fecha del usufructo sucesivo hasta la fecha de fallecimiento
		int edadUsufructoSucesivo = PASucesionesUtils.calculaAnios(getFechaUsufructosSucesivos(), fechafallecimientoCausante);

		// Only a positive year count is looked up through Reparto.getValorUsufructoVitalicio; zero
		// or negative counts leave the lifetime figure at 0.
		if (edadUsufructoSucesivo > 0) {
			usufructoVitalicio = Reparto.getValorUsufructoVitalicio(edadUsufructoSucesivo);
		}

		// A duration that is not an integer is swallowed by the empty catch and leaves the
		// temporary figure at 0; a valid one is doubled, so "12" gives 24.
		if (StringUtils.isNotEmpty(getDuracionUsufructosSucesivos())) {
			try {
				// Usufructo temporal lo multiplicamos por dos
				usufructoTemporal = 2 * Integer.valueOf(getDuracionUsufructosSucesivos());
			} catch (NumberFormatException e) {
			}

			// Máximo usufructo temporal 70
			if (usufructoTemporal > 70) {
				// The cap applies after doubling: a duration of "40" gives 80, which is cut to 70.
				usufructoTemporal = 70;
			}
		}
		// Returns the larger figure; for example, a lifetime figure of 30 and a duration of "20"
		// give 40.
		return usufructoTemporal > usufructoVitalicio ? usufructoTemporal : usufructoVitalicio;
	}

	/**
	 * Created on first read so callers can chain calls without null checks. Passing null to the
	 * setter only makes the next read create a fresh empty object, and every detail getter below
	 * that tests for null works the same way.
	 */
	public Reduccion getReduccion() {
		if (reduccion == null) {
			reduccion = new Reduccion();
		}
		return reduccion;
	}

	/**
	 * Plain assignment: replacing the detail object fires no event.
	 */
	public void setReduccion(Reduccion reduccion) {
		this.reduccion = reduccion;
	}

	public SobreimposicionDecenal getSobreimposicionDecenal() {
		if (sobreimposicionDecenal == null) {
			sobreimposicionDecenal = new SobreimposicionDecenal();
		}
		return sobreimposicionDecenal;
	}

	public void setSobreimposicionDecenal(SobreimposicionDecenal sobreimposicionDecenal) {
		this.sobreimposicionDecenal = sobreimposicionDecenal;
	}

	/**
	 * @return the claveBeneficioFiscal1
	 */
	public String getClaveBeneficioFiscal1() {
		return claveBeneficioFiscal1;
	}

	/**
	 * @param claveBeneficioFiscal1
	 *            the claveBeneficioFiscal1 to set
	 */
	public void setClaveBeneficioFiscal1(String claveBeneficioFiscal1) {
		this.claveBeneficioFiscal1 = claveBeneficioFiscal1;
	}

	public String getClaveBeneficioFiscal2() {
		return claveBeneficioFiscal2;
	}

	public void setClaveBeneficioFiscal2(String claveBeneficioFiscal2) {
		this.claveBeneficioFiscal2 = claveBeneficioFiscal2;
	}

	public String getClaveBeneficioFiscal3() {
		return claveBeneficioFiscal3;
	}

	public void setClaveBeneficioFiscal3(String claveBeneficioFiscal3) {
		this.claveBeneficioFiscal3 = claveBeneficioFiscal3;
	}

	public Exencion getExencion() {
		if (exencion == null) {
			exencion = new Exencion();
		}
		return exencion;
	}

	public void setExencion(Exencion exencion) {
		this.exencion = exencion;
	}

	/**
	 * Keeps the caller's list object itself, so later changes made through either reference are
	 * shared.
	 */
	public void setCargas(List<Carga> cargas) {
		this.cargas = cargas;
	}

	/**
	 * getCargas never returns null, so this is a size test that also creates the empty list.
	 */
	public boolean hayCargas() {
		return getCargas() != null && getCargas().size() > 0;
	}

	public List<Carga> getCargas() {
		if (cargas == null) {
			cargas = new ArrayList<Carga>();
		}
		return cargas;
	}

	/**
	 * Null charges are ignored.
	 */
	public void addCarga(Carga carga) {
		if (carga != null) {
			getCargas().add(carga);
		}
	}

	/**
	 * hayCargas has created the list by this point, so the field can be used directly; removal
	 * goes through Carga equality and takes out the first match only.
	 */
	public boolean eliminaCarga(Carga carga) {
		if (carga != null && hayCargas()) {
			if (cargas.remove(carga)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An index outside the list yields null instead of an exception.
	 */
	public Carga getCarga(int indice) {
		if (indice >= 0 && indice < getCargas().size()) {
			return getCargas().get(indice);
		} else {
			return null;
		}
	}

	/**
	 * Matches by content, not identity. The description must be equal (null-safe), and each of the
	 * two amounts must be either null on both sides or equal by compareTo, which ignores scale, so
	 * 10 and 10.00 match. Returns the first matching index, or -1.
	 */
	public int getIndiceCarga(Carga carga) {
		if (carga != null && hayCargas()) {
			Carga c = null;
			for (int i = 0; i < getCargas().size(); i++) {
				c = getCargas().get(i);
				if (StringUtils.equals(c.getDescripcionCarga(), carga.getDescripcionCarga())
						&& ((c.getValorTotalCarga() == null && carga.getValorTotalCarga() == null) || (c.getValorTotalCarga() != null && ((BigDecimal) c.getValorTotalCarga()).compareTo((BigDecimal) carga.getValorTotalCarga()) == 0))
						&& ((c.getValorParticipacionCarga() == null && carga.getValorParticipacionCarga() == null) || (c.getValorParticipacionCarga() != null && ((BigDecimal) c.getValorParticipacionCarga()).compareTo(
								(BigDecimal) carga.getValorParticipacionCarga()) == 0))) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * True only for the four property groups, which are the ones getPais resolves.
	 */
	public boolean hayPais() {
		return ((GrupoBien.A.value().equals(getGrupoBien())) || (GrupoBien.B.value().equals(getGrupoBien())) ||
				(GrupoBien.C2U.value().equals(getGrupoBien())) || (GrupoBien.C2R.value().equals(getGrupoBien())));
	}

	public String getPais() {
		// Urban groups read the country from the urban address and rustic groups from the rustic
		// one; any other group gives null.
		if (GrupoBien.A.value().equals(getGrupoBien()) || GrupoBien.C2U.value().equals(getGrupoBien())) {
			return inmuebleUrbano.getDireccion().getCodPais();
		} else if (GrupoBien.B.value().equals(getGrupoBien()) || GrupoBien.C2R.value().equals(getGrupoBien())) {
			return inmuebleRustico.getDireccion().getCodPais();
		} else {
			return null;
		}
	}

	/**
	 * Created on first read; getNumeroRepartos and existeReparto read the field directly and so
	 * never create it.
	 */
	public List<Reparto> getRepartos() {
		if (repartos == null) {
			repartos = new ArrayList<Reparto>();
		}
		return repartos;
	}

	public void setRepartos(List<Reparto> repartos) {
		this.repartos = repartos;
	}

	public boolean isBienInmuebleUrbano() {
		// Relies on the null-safe GrupoBien.equals overload, so this and the other positive group
		// predicates below return false when no group is set.
		return GrupoBien.A.equals(grupoBien) || GrupoBien.C2U.equals(grupoBien);
	}

	public boolean isBienInmuebleRustico() {
		return GrupoBien.B.equals(grupoBien) || GrupoBien.C2R.equals(grupoBien);
	}

	public boolean isBienInmuebleAfecto() {
		return GrupoBien.C2U.equals(grupoBien) || GrupoBien.C2R.equals(grupoBien);
	}

	public boolean isBienInmuebleAfectoUrbano() {
		return GrupoBien.C2U.equals(grupoBien);
	}

	public boolean isBienInmuebleAfectoRustico() {
		return GrupoBien.C2R.equals(grupoBien);
	}

	public boolean isBienDeudaObligaciones() {
		return GrupoBien.E1.equals(grupoBien) || GrupoBien.E2.equals(grupoBien);
	}

	public boolean isBienAccionesParticipaciones() {
		return GrupoBien.F1.equals(grupoBien) || GrupoBien.F2.equals(grupoBien);
	}

	public boolean isBienDeudaAccionesNegociadaEnMercados() {
		return GrupoBien.E1.equals(grupoBien) || GrupoBien.F1.equals(grupoBien);
	}

	public boolean isBienAdicionBienesCaudalHereditario() {
		return GrupoBien.M1.equals(grupoBien);
	}

	public boolean isBienAdicionBienesIndividual() {
		return GrupoBien.M2.equals(grupoBien);
	}

	public boolean isBienAcumulacionDonaciones() {
		return GrupoBien.O.equals(grupoBien);
	}

	public boolean isBienActividadEmpresarialProfesional() {
		return GrupoBien.C1.equals(grupoBien);
	}

	public boolean isBienActividadEmpresarialProfesionalIgual(Bien bien) {
		// Only the argument has to be in group C1; this asset's own group is not tested. The type,
		// the free-text description and the activity epigraph must all be non-null here and equal
		// in the argument, and both activity objects are created if absent.
		if (bien != null && bien.isBienActividadEmpresarialProfesional()) {
			return (this.getTipoBien() != null && this.getTipoBien().equals(bien.getTipoBien()) &&
					this.getDescripcionBien() != null && this.getDescripcionBien().equals(bien.getDescripcionBien()) &&
					this.getActividadEmpresarialProfesional().getEpigrafeIAE() != null
					&& this.getActividadEmpresarialProfesional().getEpigrafeIAE()
							.equals(bien.getActividadEmpresarialProfesional().getEpigrafeIAE()));
		} else {
			return false;
		}
	}

	public boolean isBienAjuarDomestico() {
		return GrupoBien.J.equals(grupoBien);
	}

	public boolean isBienSeguroVida() {
		return GrupoBien.N.equals(grupoBien);
	}

	public boolean isBienDeudaDeducible() {
		return GrupoBien.K.equals(grupoBien);
	}

	public boolean isBienGastoDeducible() {
		return GrupoBien.L.equals(grupoBien);
	}
	
	/**
	 * Comprueba si el bien es de reparto
	 * @return true si los repartos del bien son modificables 
	 * false si los repartos del bien NO son modificables
	 */
	public boolean isRepartible(){
		// Groups N, O and M2 have repartos that cannot be changed; every other group, including a
		// missing one, counts as repartible.
		if (GrupoBien.N.equals(grupoBien)|| GrupoBien.O.equals(grupoBien) || GrupoBien.M2.equals(grupoBien)) {
			return false;
		}
		return true;
	}

	/**
	 * E1, E2 and F1 are the groups tied to a depositary entity; F2 is not.
	 */
	public boolean isBienEntidadDepositaria() {
		return GrupoBien.E1.equals(grupoBien) || GrupoBien.E2.equals(grupoBien) || GrupoBien.F1.equals(grupoBien);
	}

	/**
	 * Comprueba si el bien está sujeto a doble imposición según los tipos del
	 * bien
	 * 
	 * @return
	 */
	public boolean isDobleImposicion() {
		// Every group except O, M1 and M2 counts as subject to double taxation, and so does a
		// missing group.
		return !GrupoBien.O.equals(grupoBien) && !GrupoBien.M1.equals(grupoBien) && !GrupoBien.M2.equals(grupoBien);
	}

	/**
	 * Only group A requires household goods.
	 */
	public boolean isRequeridoAjuar() {
		return GrupoBien.A.equals(grupoBien);
	}

	public boolean isBienConceptoDerecho() {
		return GrupoBien.A.equals(grupoBien)
				|| GrupoBien.B.equals(grupoBien)
				|| GrupoBien.D.equals(grupoBien)
				|| GrupoBien.E1.equals(grupoBien)
				|| GrupoBien.E2.equals(grupoBien)
				|| GrupoBien.F1.equals(grupoBien)
				|| GrupoBien.F2.equals(grupoBien)
				|| GrupoBien.G.equals(grupoBien)
				|| GrupoBien.H.equals(grupoBien);
	}

	public boolean hayExencion() {
		// Goes through the lazy getter, so the check creates an empty Exencion when none exists;
		// the two checks below behave the same way.
		return getExencion().hayExencion();
	}

	public boolean hayReduccion() {
		return getReduccion().hayReduccion();
	}

	public boolean haySobreimposicionDecenal() {
		return getSobreimposicionDecenal().haySobreimposicionDecenal();
	}

	public Inmueble getInmuebleUrbano() {
		if (inmuebleUrbano == null) {
			// A new urban property is typed U and the rustic one below is typed R, so the two
			// detail objects never share a type.
			inmuebleUrbano = new Inmueble(Inmueble.TipoInmueble.U);
		}
		return inmuebleUrbano;
	}

	public void setInmuebleUrbano(Inmueble inmuebleUrbano) {
		this.inmuebleUrbano = inmuebleUrbano;
	}

	public Inmueble getInmuebleRustico() {
		if (inmuebleRustico == null) {
			inmuebleRustico = new Inmueble(Inmueble.TipoInmueble.R);
		}
		return inmuebleRustico;
	}

	public void setInmuebleRustico(Inmueble inmuebleRustico) {
		this.inmuebleRustico = inmuebleRustico;
	}

	public Deposito getDeposito() {
		if (deposito == null) {
			deposito = new Deposito();
		}
		return deposito;
	}

	public void setDeposito(Deposito deposito) {
		this.deposito = deposito;
	}

	public ActividadEmpresarialProfesional getActividadEmpresarialProfesional() {
		if (actividadEmpresarialProfesional == null) {
			actividadEmpresarialProfesional = new ActividadEmpresarialProfesional();
		}
		return actividadEmpresarialProfesional;
	}

	public void setActividadEmpresarialProfesional(ActividadEmpresarialProfesional actividadEmpresarialProfesional) {
		this.actividadEmpresarialProfesional = actividadEmpresarialProfesional;
	}

	public TitulosDeudaAccionesParticipaciones getDeudaAccionesParticipaciones() {
		if (deudaAccionesParticipaciones == null) {
			deudaAccionesParticipaciones = new TitulosDeudaAccionesParticipaciones();
		}
		return deudaAccionesParticipaciones;
	}

	public void setDeudaAccionesParticipaciones(TitulosDeudaAccionesParticipaciones deudaAccionesParticipaciones) {
		this.deudaAccionesParticipaciones = deudaAccionesParticipaciones;
	}

	public VehiculoEmbarcacionAeronave getVehiculoEmbarcacionAeronave() {
		if (vehiculoEmbarcacionAeronave == null) {
			vehiculoEmbarcacionAeronave = new VehiculoEmbarcacionAeronave();
		}
		return vehiculoEmbarcacionAeronave;
	}

	public void setVehiculoEmbarcacionAeronave(VehiculoEmbarcacionAeronave vehiculoEmbarcacionAeronave) {
		this.vehiculoEmbarcacionAeronave = vehiculoEmbarcacionAeronave;
	}

	public AjuarDomestico getAjuarDomestico() {
		if (ajuarDomestico == null) {
			ajuarDomestico = new AjuarDomestico();
		}
		return ajuarDomestico;
	}

	public void setAjuarDomestico(AjuarDomestico ajuarDomestico) {
		this.ajuarDomestico = ajuarDomestico;
	}

	public AdicionBienes getAdicionBienes() {
		if (adicionBienes == null) {
			adicionBienes = new AdicionBienes(null);
		}
		return adicionBienes;
	}

	public void setAdicionBienes(AdicionBienes adicionBienes) {
		this.adicionBienes = adicionBienes;
	}

	public SeguroVida getSeguroVida() {
		if (seguroVida == null) {
			seguroVida = new SeguroVida();
		}
		return seguroVida;
	}

	public void setSeguroVida(SeguroVida seguroVida) {
		this.seguroVida = seguroVida;
	}

	public void setAcumulacionDonaciones(AcumulacionDonaciones acumulacionDonaciones) {
		this.acumulacionDonaciones = acumulacionDonaciones;
	}

	public AcumulacionDonaciones getAcumulacionDonaciones() {
		if (acumulacionDonaciones == null) {
			acumulacionDonaciones = new AcumulacionDonaciones();
		}
		return acumulacionDonaciones;
	}

	public int getNumeroRepartos() {
		// Reads the field directly, so unlike getRepartos it never creates the list.
		return repartos == null ? 0 : repartos.size();
	}

	public Integer getIdentificadorNumerico() {
		return identificadorNumerico;
	}

	public void setIdentificadorNumerico(Integer identificadorNumerico) {
		this.identificadorNumerico = identificadorNumerico;
	}

	public boolean existeReparto() {
		// Same direct read: an empty list and a missing list both give false.
		return repartos != null && repartos.size() > 0;
	}

	public boolean existeRepartoAdjudicacion() {
		// The typed lookup never returns null, so this is in effect a size test over the flattened
		// AD repartos.
		List<Reparto> repartosAdjudicacion = getRepartosSeparadosBien(Reparto.TipoReparto.AD);
		return repartosAdjudicacion != null && repartosAdjudicacion.size() > 0;
	}

	/**
	 * Comprueba si el bien está repartido de forma coherente comprobando la
	 * coherencia de todos los repartos separados
	 * 
	 * @return
	 */
	public boolean isRepartoBienCoherente() {
		// The checks run in order and stop at the first failure: concept consistency, then the TI
		// split, then the AD split, which is checked only when at least one AD reparto exists.
		return existeCoherenciaConceptosReparto() && isRepartoCoherente(Reparto.TipoReparto.TI)
				&& (!existeRepartoAdjudicacion() || isRepartoCoherente(Reparto.TipoReparto.AD));
	}

	private boolean existeCoherenciaConceptosReparto() {
		// An asset with no repartos at all is incoherent.
		if (existeReparto()) {
			if (existeRepartoAdjudicacion()) {
				// Only when an AD reparto exists is each top-level reparto checked: a non-empty
				// adjudication concept must equal its title concept.
				for (Reparto r : repartos) {
					if (StringUtils.isNotEmpty(r.getConceptoAdquisicionAdjudicacion()) &&
							!r.getConceptoAdquisicionAdjudicacion().equals(r.getConceptoAdquisicionTitulo()))
						return false;
				}
			}
			return true;

		} else {
			return false;
		}
	}

	/**
	 * Coherencia en el reparto de ambas partes, de transmisión y adjudicación
	 * 
	 * @param tipoReparto
	 * @return
	 */
	public boolean isRepartoCoherente(Reparto.TipoReparto tipoReparto) {

		// Totals per concept, as percentages. Only PD and NP count towards the target of 100; US
		// and UH are compared with NP afterwards.
		BigDecimal porcentaje = BigDecimal.ZERO;
		BigDecimal porcentajeMaximoUsoHabitacion = BigDecimal.ZERO;
		BigDecimal porcentajeUsoHabitacion = BigDecimal.ZERO;
		BigDecimal porcentajeUsufructo = BigDecimal.ZERO;
		BigDecimal porcentajeNudaPropiedad = BigDecimal.ZERO;
		BigDecimal porcentajePlenoDominio = BigDecimal.ZERO;
		// Works on the flattened repartos of the requested type; an empty list leaves every total
		// at zero, which fails the check.
		List<Reparto> repartosSeparados = getRepartosSeparadosBien(tipoReparto);

		if (repartosSeparados != null && repartosSeparados.size() > 0) {
			for (Reparto r : repartosSeparados) {
				// The assigned value is scaled to a percentage with four decimals, so 0.5 becomes
				// 50.0000.
				porcentaje = OperacionesUtils.multiplica(r.getValorAsignado(tipoReparto), new BigDecimal(100), 4);
				// When the asset's own right is NP, every share counts as PD whatever its concept.
				if ("PD".equals(r.getConceptoAdquisicion(tipoReparto)) ||
						TipoDerecho.NP.value().equals(derecho)) {
					// cuando las transmisiones son nuda propiedad se trata como pleno dominio
					porcentajePlenoDominio = OperacionesUtils.suma(porcentajePlenoDominio, porcentaje, 4);
				} else if ("NP".equals(r.getConceptoAdquisicion(tipoReparto))) {
					porcentajeNudaPropiedad = OperacionesUtils.suma(porcentajeNudaPropiedad, porcentaje, 4);
				} else if ("US".equals(r.getConceptoAdquisicion(tipoReparto))) {
					porcentajeUsufructo = OperacionesUtils.suma(porcentajeUsufructo, porcentaje, 4);
				} else if ("UH".equals(r.getConceptoAdquisicion(tipoReparto))) {
					// For UH the method keeps both the running total and the largest single share;
					// the largest share only tells whether any UH share is positive.
					porcentajeUsoHabitacion = OperacionesUtils.suma(porcentajeUsoHabitacion, porcentaje, 4);
					if (porcentaje.compareTo(porcentajeMaximoUsoHabitacion) > 0) {
						porcentajeMaximoUsoHabitacion = porcentaje;
					}
				}
			}
		}

		/*
		 * Se comprueba que la suma de los porcentajes de pleno dominio y nuda
		 * propiedad es igual al 100%
		 */
		if (!(porcentajeMaximoUsoHabitacion.compareTo(BigDecimal.ZERO) <= 0 && porcentajeUsufructo.compareTo(BigDecimal.ZERO) <= 0
				&& porcentajeNudaPropiedad.compareTo(BigDecimal.ZERO) <= 0
				&& porcentajePlenoDominio.compareTo(BigDecimal.ZERO) <= 0)
				&&
				(OperacionesUtils.sonIguales(OperacionesUtils.suma(porcentajePlenoDominio, porcentajeNudaPropiedad, 4), new BigDecimal(100), PORCENTAJE_REPARTO_MARGEN, 4))) {
			// Reached only when at least one share is positive and PD plus NP is within the margin
			// of 100.
			if (TipoDerecho.NP.equals(getDerecho())) {
				/*
				 * Si el tipo del bien es nuda propiedad no se pueden poner
				 * repartos en nuda propiedad
				 */
				return false;
			} else if (porcentajeUsufructo.compareTo(BigDecimal.ZERO) == 0) {
				// Without usufruct, UH must balance NP. PD 100 alone passes because both are 0,
				// and PD 60 with NP 40 and UH 40 passes, while NP 40 with UH 0 fails.
				return OperacionesUtils.sonIguales(porcentajeUsoHabitacion, porcentajeNudaPropiedad, PORCENTAJE_REPARTO_MARGEN, 4);
			}
			// With usufruct, the usufruct total must equal the bare-ownership total: US 100
			// against NP 50 plus NP 50 passes, while US 100 against NP 40 and PD 60 fails.
			return OperacionesUtils.sonIguales(porcentajeUsufructo, porcentajeNudaPropiedad, PORCENTAJE_REPARTO_MARGEN, 4);
		} else {
			// No positive share at all, or PD plus NP off 100 by more than the margin (such as PD
			// 70 with NP 20), is incoherent.
			return false;
		}

	}

	public List<Reparto> getRepartosSeparadosBien() {
		// Each reparto contributes the entries of its own getRepartoSeparado, in list order; the
		// result is a new list, or null when there are no repartos.
		if (repartos != null && repartos.size() > 0) {
			List<Reparto> repartosSeparados = new ArrayList<Reparto>();
			for (Reparto r : repartos) {
				repartosSeparados.addAll(r.getRepartoSeparado());
			}
			return repartosSeparados;
		} else {
			return null;
		}
	}

	public List<Reparto> getRepartosSeparadosBien(Reparto.TipoReparto tipo) {
		// A null type falls back to the untyped form and so may return null; any other type
		// returns a list filtered by getTipoReparto, which may be empty but is never null.
		if (tipo == null) {
			return getRepartosSeparadosBien();
		}
		List<Reparto> repartosTipo = new ArrayList<Reparto>();
		List<Reparto> repartosSeparados = getRepartosSeparadosBien();
		if (repartosSeparados != null && repartosSeparados.size() > 0) {
			for (Reparto r : repartosSeparados) {
				if (tipo.equals(r.getTipoReparto())) {
					repartosTipo.add(r);
				}
			}
		}
		return repartosTipo;
	}

	public void addRepartoIndividual(Reparto reparto) {
		// Null is ignored, and the list is created here if it is missing.
		if (reparto == null) {
			return;
		}
		if (repartos == null) {
			repartos = new ArrayList<Reparto>();
		}
		repartos.add(reparto);
	}

	public boolean eliminaRepartoIndividual(Reparto reparto) {
		if (reparto == null) {
			return false;
		}
		// Removal uses Reparto equality and takes out the first match.
		if (repartos.remove(reparto)) {
			return true;
		}
		return false;
	}

	public Reparto eliminaRepartoIndividual(int indice) {
		// Removes and returns the entry at the index when the index is below the list size;
		// otherwise returns null.
		if ((repartos != null) && (repartos.size() > indice)) {
			return repartos.remove(indice);
		}
		return null;
	}

	public void eliminaRepartosIndividuales() {
		// Leaves an empty list rather than null; existeReparto still gives false and
		// getNumeroRepartos gives 0.
		repartos = new ArrayList<Reparto>();
	}

	public boolean existeRepartoUsufructo() {
		if (repartos != null && repartos.size() > 0) {
			for (Reparto r : repartos) {
				// Looks at top-level repartos only; either concept being US is enough.
				if ("US".equals(r.getConceptoAdquisicionTitulo()) || "US".equals(r.getConceptoAdquisicionAdjudicacion())) {
					return true;
				}

			}
		}
		return false;
	}

	public static boolean isGravable(String grupoBien) {
		// Any code string other than C1, J, K, L, N and O counts as gravable, including "" and
		// null, so an asset with no group takes the gravable path in getValorNeto.
		return !GrupoBien.C1.value().equals(grupoBien) && !GrupoBien.J.value().equals(grupoBien)
				&&
				!GrupoBien.K.value().equals(grupoBien) && !GrupoBien.L.value().equals(grupoBien)
				&&
				!GrupoBien.N.value().equals(grupoBien) && !GrupoBien.O.value().equals(grupoBien);

	}

	public BigDecimal getBaseMaximaReduccion() {
		// The net value less the exemption base when an exemption exists; otherwise null is passed
		// to OperacionesUtils.resta as the amount to subtract.
		return OperacionesUtils.resta(getValorNeto(), hayExencion() ? (BigDecimal) getExencion().getBaseExencion() : null);
	}

	public BigDecimal getBaseMaximaExencion() {
		// The exemption base may cover the whole net value.
		return getValorNeto();
	}

	/**
	 * Obtener el valor para cada tipo de bien
	 * 
	 * @return valor a asociado a cada tipo de bien
	 */
	public BigDecimal getValorNeto() {
		// Order matters: gravable groups use participation minus charges; of the rest, J, L and N
		// each have their own source, and C1, K and O fall through to the causante participation
		// value.
		if (isGravable(getGrupoBien())) {
			return getValorParticipacionNetoBienGravable();
		} else if (isBienAjuarDomestico()) {
			return (BigDecimal) getAjuarDomestico().getValorParticipacionNeto();
		} else if (isBienGastoDeducible()) {
			return (BigDecimal) getImporteGasto();
		} else if (isBienSeguroVida()) {
			return (BigDecimal) getSeguroVida().getValorBeneficiario();
		}
		return (BigDecimal) getValorParticipacionCausante();
	}

	/**
	 * Obtiene el valor neto del bien para bienes que participan en el tributo.
	 * 
	 * El valor neto del bien para bienes gravados es su valor de participación
	 * del causante - la suma del valor de participación de las cargas
	 * 
	 * @return valor neto del bien
	 */
	private BigDecimal getValorParticipacionNetoBienGravable() {
		// Without a participation value the net is zero, whatever the charges.
		if (getValorParticipacionCausante() == null) {
			return BigDecimal.ZERO;
		}

		BigDecimal valorParticipacionCausante = (BigDecimal) getValorParticipacionCausante();
		// Charges above the participation value bring the net down to zero: 100000 less 30000 in
		// charges gives 70000, while charges of 120000 give 0.
		BigDecimal valorParticipacionSumaCargas = getValorParticipacionSumaCargas();

		log.info("getValorParticipacionNetoBienGravable [valorParticipacionCausante: " + valorParticipacionCausante +
				"  valorParticipacionSumaCargas: " + valorParticipacionSumaCargas + " ]");
		// El valor neto es cero en caso de cargas superiores al valor
		return valorParticipacionSumaCargas.compareTo(valorParticipacionCausante) > 0 ?
				BigDecimal.ZERO : OperacionesUtils.resta(valorParticipacionCausante, valorParticipacionSumaCargas);
	}

	/**
	 * Obtiene el valor participacion de la suma de las cargas.
	 * 
	 * @return valor participación del valor de la suma de las cargas
	 */
	public BigDecimal getValorParticipacionSumaCargas() {
		// Starts at zero, so an asset with no charges sums to 0; each charge's participation value
		// is added through OperacionesUtils.suma.
		BigDecimal valorParticipacionSumaCargas = BigDecimal.ZERO;
		for (Carga c : getCargas()) {
			valorParticipacionSumaCargas = OperacionesUtils.suma(valorParticipacionSumaCargas, (BigDecimal) c.getValorParticipacionCarga());
		}
		return valorParticipacionSumaCargas;
	}

	/**
	 * Devuelve la base máxima de reducción según el tipo de bien. En el caso de
	 * no tener reducción devuelve nulo. 
	 *
	 */
	public Number getBaseReduccionMaxima() {
		// Null when there is no reduction; otherwise the reduction base capped at the net value,
		// so a base of 50000 with a net of 40000 gives 40000. A null net value leaves the base
		// uncapped.
		return hayReduccion() ? (getValorNeto() != null && ((BigDecimal) getReduccion().getBaseReduccion())
				.compareTo(getValorNeto()) > 0 ? getValorNeto() : (BigDecimal) getReduccion().getBaseReduccion()) : null;
	}

	public String getRegimenSeguro() {
		// Group N only, else null: "AT" when getIndicadorCausaActosTerrorismoMisionesHumanitarias
		// is true, otherwise "AA" under the transitional regime and "AP" in the remaining case.
		return isBienSeguroVida() ? (getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias() ? "AT"
				: (getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria() ? "AA" : "AP")) : null;
	}

	/**
	 * Es regimen general ? (para el seguro de vida)
	 * 
	 * @return
	 */
	public boolean isRegimenTributarioGeneral() {
		// Group N only: true when that indicator is set or the bonus reports the general regime;
		// every other group gives false.
		return isBienSeguroVida() ? (getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()
				|| (getSeguroVida().getBonificacion().isRegimenGeneral())) : false;
	}

	/**
	 * Es regimen de Disposicion transitoria ? (para el seguro de vida)
	 * 
	 * @return
	 */
	public boolean isRegimenTributarioDisposicionTransitoria() {
		// Group N only: the bonus must report the transitional regime, and the contract date,
		// parsed as dd/MM/yyyy, must come before the fixed cut-off according to
		// FechaUtils.isFechaEnOrden. Other groups give false.
		return isBienSeguroVida() ? getSeguroVida().getBonificacion().isRegimenDisposicionTransitoria()
				// y se ha contratado con anterioridad al 19/01/1987
				&&

				FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(getSeguroVida().getFechaContratacion(), "dd/MM/yyyy"),
						FechaUtils.getFechaDesdeString("19/01/1987", "dd/MM/yyyy"), false) : false;
	}

	/**
	 * Se utiliza para actualizar los datos personales del beneficiario
	 * (Seguro) en el caso que el nif de este haya cambiado
	 * 
	 * @param nifActual
	 * @param nifNuevo
	 * @param nombreNuevo
	 * @return
	 */
	public boolean actualizaDatosRepartoBeneficiario(String nifActual, String nifNuevo, String nombreNuevo) {
		// Any empty argument leaves the repartos untouched and returns false.
		if (StringUtils.isEmpty(nifActual) || StringUtils.isEmpty(nifNuevo) || StringUtils.isEmpty(nombreNuevo)) {

			return false;
		}

		// Group N only: the first top-level reparto with the old NIF gets the new NIF and name,
		// and the method returns true at once, so a second reparto with the same NIF keeps its old
		// data.
		if (isBienSeguroVida()) {
			for (Reparto r : getRepartos()) {
				if (nifActual.equals(r.getNifInteresado())) {
					r.setNifInteresado(nifNuevo);
					r.setNombreInteresado(nombreNuevo);
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	public void inicializa() {
		// Strings are reset to "", amounts, id and lists to null, and the flag to false. Detail
		// objects are reset in place and created first if absent. The group is kept, and no
		// property-change events fire.
		tipoBien = "";
		descripcionTipoBien = "";
		descripcionBien = "";
		derecho = "";
		referenciaCatastral = "";
		atribucionInteresado = "";
		claveBeneficioFiscal1 = "";
		claveBeneficioFiscal2 = "";
		claveBeneficioFiscal3 = "";
		valorTotal = null;
		valorParticipacionCausante = null;
		importeGasto = null;
		valorCatastral = null;
		identificadorNumerico = null;
		getReduccion().inicializa();
		getSobreimposicionDecenal().inicializa();
		getExencion().inicializa();
		cargas = null;
		repartos = null;
		getInmuebleUrbano().inicializa();
		getInmuebleRustico().inicializa();
		getActividadEmpresarialProfesional().inicializa();
		getDeposito().inicializa();
		getDeudaAccionesParticipaciones().inicializa();
		getVehiculoEmbarcacionAeronave().inicializa();
		getAjuarDomestico().inicializa();
		getAdicionBienes().inicializa();
		getSeguroVida().inicializa();
		getAcumulacionDonaciones().inicializa();
		usufructosSucesivos = Boolean.FALSE;
		fechaUsufructosSucesivos = "";
		duracionUsufructosSucesivos = "";

	}

	public Bien clonar() {
		// The copy starts with the same group, then copia fills in the rest.
		Bien nuevoBien = new Bien(grupoBien);
		copia(nuevoBien);
		return nuevoBien;
	}

	public void copia(Bien bien) {
		// A null target is ignored; fields are written directly, so the target fires no events.
		if (bien != null) {
			// The id and the strings are copied into new objects, while the BigDecimal amounts are
			// immutable and so are shared.
			bien.identificadorNumerico = getIdentificadorNumerico() == null ? null : new Integer(getIdentificadorNumerico());
			// The group is rebuilt from its name and replaces the one the target was created with.
			bien.grupoBien = (StringUtils.isEmpty(getGrupoBien())) ? null : GrupoBien.valueOf(getGrupoBien());
			bien.tipoBien = getTipoBien() == null ? null : new String(getTipoBien());
			bien.descripcionTipoBien = getDescripcionTipoBien() == null ? null : new String(getDescripcionTipoBien());
			bien.descripcionBien = getDescripcionBien() == null ? null : new String(getDescripcionBien());
			bien.derecho = getDerecho() == null ? null : new String(getDerecho());
			bien.referenciaCatastral = getReferenciaCatastral() == null ? null : new String(getReferenciaCatastral());
			bien.atribucionInteresado = getAtribucionInteresado() == null ? null : new String(getAtribucionInteresado());
			bien.claveBeneficioFiscal1 = getClaveBeneficioFiscal1() == null ? null : new String(getClaveBeneficioFiscal1());
			bien.claveBeneficioFiscal2 = getClaveBeneficioFiscal2() == null ? null : new String(getClaveBeneficioFiscal2());
			bien.claveBeneficioFiscal3 = getClaveBeneficioFiscal3() == null ? null : new String(getClaveBeneficioFiscal3());
			bien.fechaUsufructosSucesivos = getFechaUsufructosSucesivos() == null ? null : new String(getFechaUsufructosSucesivos());
			bien.duracionUsufructosSucesivos = getDuracionUsufructosSucesivos() == null ? null : new String(getDuracionUsufructosSucesivos());
			// The getter turns null into false, so the copy never holds a null flag.
			bien.usufructosSucesivos = getUsufructosSucesivos();
			bien.valorTotal = (BigDecimal) getValorTotal();
			bien.valorParticipacionCausante = (BigDecimal) getValorParticipacionCausante();
			bien.valorCatastral = (BigDecimal) getValorCatastral();
			bien.importeGasto = (BigDecimal) getImporteGasto();
			// Detail objects are copied through their own clonar; the getters also create empty
			// ones in this source when they are absent.
			bien.setInmuebleUrbano(getInmuebleUrbano().clonar());
			bien.setInmuebleRustico(getInmuebleRustico().clonar());
			bien.setActividadEmpresarialProfesional(getActividadEmpresarialProfesional().clonar());
			bien.setDeposito(getDeposito().clonar());
			bien.setDeudaAccionesParticipaciones(getDeudaAccionesParticipaciones().clonar());
			bien.setVehiculoEmbarcacionAeronave(getVehiculoEmbarcacionAeronave().clonar());
			bien.setAjuarDomestico(getAjuarDomestico().clonar());
			bien.setAdicionBienes(getAdicionBienes().clonar());
			bien.setSeguroVida(getSeguroVida().clonar());
			bien.setAcumulacionDonaciones(getAcumulacionDonaciones().clonar());
			bien.setReduccion(getReduccion().clonar());
			bien.setExencion(getExencion().clonar());
			bien.setSobreimposicionDecenal(getSobreimposicionDecenal().clonar());
			// Charges and repartos go into new lists of clones, so changes to the copy's lists do
			// not reach the source.
			List<Carga> _cargas = new ArrayList<Carga>();
			for (Carga c : getCargas()) {
				_cargas.add(c.clonar());
			}
			bien.setCargas(_cargas);
			List<Reparto> _repartos = new ArrayList<Reparto>();
			for (Reparto r : getRepartos()) {
				_repartos.add(r.clonar());
			}
			bien.setRepartos(_repartos);
		}
	}

	/**
	 * Elimina el listener del bien y de todos sus datos asociados
	 * 
	 */
	public void eliminaPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		// Removes the listener from this bean and from each detail object, including the nested
		// addresses, the escritura data and the bonus; the getters create any missing detail
		// object on the way.
		removePropertyChangeListener(propertyChangeListener);
		getAcumulacionDonaciones().getDatosEscritura().removePropertyChangeListener(propertyChangeListener);
		getAcumulacionDonaciones().removePropertyChangeListener(propertyChangeListener);
		getSeguroVida().getBonificacion().removePropertyChangeListener(propertyChangeListener);
		getSeguroVida().removePropertyChangeListener(propertyChangeListener);
		getAdicionBienes().removePropertyChangeListener(propertyChangeListener);
		getAjuarDomestico().removePropertyChangeListener(propertyChangeListener);
		getVehiculoEmbarcacionAeronave().removePropertyChangeListener(propertyChangeListener);
		getDeudaAccionesParticipaciones().removePropertyChangeListener(propertyChangeListener);
		getDeposito().removePropertyChangeListener(propertyChangeListener);
		getActividadEmpresarialProfesional().removePropertyChangeListener(propertyChangeListener);
		getInmuebleRustico().getDireccion().removePropertyChangeListener(propertyChangeListener);
		getInmuebleRustico().removePropertyChangeListener(propertyChangeListener);
		getInmuebleUrbano().getDireccion().removePropertyChangeListener(propertyChangeListener);
		getInmuebleUrbano().removePropertyChangeListener(propertyChangeListener);
		getReduccion().removePropertyChangeListener(propertyChangeListener);
		getExencion().removePropertyChangeListener(propertyChangeListener);
		getSobreimposicionDecenal().removePropertyChangeListener(propertyChangeListener);
	}

	@Override
	public String toString() {
		// Shows only the type, the descriptions, the right and two amounts; the group and detail
		// objects are left out.
		return "Bien [tipoBien= " + getTipoBien() + ", desc. tipo bien= " + getDescripcionTipoBien() + ", descripción bien= " + getDescripcionBien() +
				", derecho= " + getDerecho() + ", valor total= " + getValorTotal() + ", valor partic. causante= " + getValorParticipacionCausante() + "]";
	}

}
