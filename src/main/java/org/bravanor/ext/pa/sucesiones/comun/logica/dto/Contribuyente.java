package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Dto que almacena datos de un contribuyente.
 * 
 */
public class Contribuyente extends Model {

	/** Constante de grado mínimo de minusvalía. */
	private static final int GRADO_MINIMO_MINUSVALIA = 33;

	/** Constante del tramo único. */
	public static final String TRAMO_UNO = "1";

	/** Constante de patrimonio preexistente. */
	public static final boolean EXISTE_PATRIMONIO_PREEXISTENTE = true;

	/** Parentesco: sin parentesco. */
	public static final String PARENTESCO_SIN_PARENTESCO = "SP";

	/** Parentesco: hijos y adoptados. */
	public static final String PARENTESCO_HIJOS_Y_ADOPTADOS = "HA";

	/** Parentesco: resto de descendientes. */
	public static final String PARENTESCO_RESTO_DESCENDIENTES = "RD";

	/** Parentesco: menor acogido en régimen acogimiento permanente-preadoptivo. */
	public static final String PARENTESCO_MENOR_ACOGIMIENTO_PERMANENTE_PREADOPTIVO = "MA";

	/** Parentesco: cónyuge. */
	public static final String PARENTESCO_CONYUGE = "CJ";

	/** Parentesco: miembro de pareja de hecho. */
	public static final String PARENTESCO_MIEMBRO_PAREJA_HECHO = "UE";

	/** Parentesco: ascendiente por consanguinidad. */
	public static final String PARENTESCO_ASCENDIENTE_CONSANGUINEO = "AC";

	/** Parentesco: adoptantes. */
	public static final String PARENTESCO_ADOPTANTE = "AD";

	/** Parentesco: persona realiza acogimiento permanente o preadoptivo. */
	public static final String PARENTESCO_PERSONA_REALIZA_ACOGIMIENTO_PERMANENTE_O_PREADOPTIVO = "MP";

	/** Parentesco: colateral segundo grado por consanguinidad. */
	public static final String PARENTESCO_COLATERAL_CONSANGUINEO_2GRADO = "CS";

	/** Parentesco: colateral tercer grado por consanguinidad. */
	public static final String PARENTESCO_COLATERAL_CONSANGUINEO_3GRADO = "CT";

	/** Parentesco: ascendiente por afinidad. */
	public static final String PARENTESCO_ASCENDIENTE_POR_AFINIDAD = "AF";

	/** Parentesco: descendiente por afinidad. */
	public static final String PARENTESCO_DESCENDIENTE_POR_AFINIDAD = "DF";

	/** Parentesco: colateral cuarto grado. */
	public static final String PARENTESCO_COLATERAL_4GRADO = "CQ";

	/** Parentesco: descendiente consanguíneo 651. */
	public static final String PARENTESCO_DESCENDIENTE_CONSANGUINEO_651 = "DC";

	/** Parentesco: adoptado 651. */
	public static final String PARENTESCO_ADOPTADO_651 = "DA";

	/**
	 * Grupo de parentesco I.
	 */
	public static final String GRUPO_PARENTESCO_I = "I";

	/**
	 * Grupo de parentesco II.
	 */
	public static final String GRUPO_PARENTESCO_II = "II";

	/**
	 * Grupo de parentesco III.
	 */
	public static final String GRUPO_PARENTESCO_III = "III";

	/**
	 * Grupo de parentesco IV.
	 */
	public static final String GRUPO_PARENTESCO_IV = "IV";

	/** Tramo. */
	public static final String TRAMO_COEFICIENTE_MULTIPLICADOR_LIQUIDACION_PARCIAL = "1";

	/** Minusvalía: incapacidad absoluta. */
	public static final String MINUSVALIA_INCAPACIDAD_ABSOLUTA = "IA";

	/** Minusvalía: gran invalidez. */
	public static final String MINUSVALIA_GRAN_INVALIDEZ = "GI";

	/**
	 * Campos del DTO.
	 */
	public static enum Campos {

		/** Parentesco. */
		PARENTESCO("parentesco"),

		/** Grupo Parentesco. */
		GRUPO_PARENTESCO("grupoParentesco", 3),

		/** Fecha Devengo. */
		FECHA_DEVENGO("fechaDevengo", 10),

		/** Tramo. */
		TRAMO("tramo"),

		/** Patrimonio Preexistente. */
		PATRIMONIO_PREEXISTENTE("patrimonioPreexistente"),

		/** Grado Minusvalia. */
		GRADO_MINUSVALIA("gradoMinusvalia", 3, "[0-9]+$"),

		/** Tipo Minusvalía. */
		TIPO_MINUSVALIA("tipoMinusvalia"),

		/** Titulo sucesorio. */
		TITULO_SUCESORIO("tituloSucesorio"),

		/** Existe convivencia con causante. */
		CONVIVENCIA_CAUSANTE("convivenciaCausante");

		/** Nombre del campo. */
		public final String nombre;

		/** Tamaño del campo. */
		public final Integer tamano;

		/** Patrón de validación del valor para veirifcar su corrección. */
		public final String formato;

		/**
		 * Constructor.
		 * 
		 * @param nombre
		 *            nombre
		 */
		Campos(String nombre) {
			// tamano and formato stay null when they are not passed.
			this(nombre, null);
		}

		/**
		 * Constructor.
		 * 
		 * @param nombre
		 *            nombre
		 * @param tamano
		 *            tamaño
		 */
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Constructor.
		 * 
		 * @param nombre
		 *            nombre
		 * @param tamano
		 *            tamaño
		 * @param formato
		 *            expresión regular de control del formado
		 */
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	};

	/** Constante de patrimonio preexistente. */
	public static final BigDecimal PATRIMONIO_PREEXISTENTE_MINIMO = new BigDecimal(402678.11);

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** Logger de clase. */
	private static Logger log = Logger.getLogger(Contribuyente.class);

	/** Parentesco. */
	private String parentesco;

	/** Descripcion Parentesco. */
	private String descripcionParentesco;

	/** Grupo Parentesco. */
	private String grupoParentesco;

	/** Tramo. */
	private String tramo;

	/** Patrimonio Preexistente. */
	private BigDecimal patrimonioPreexistente;

	/** Grado de minusvalía. */
	private String gradoMinusvalia;

	/** Tipo minusvalía. */
	private String tipoMinusvalia;

	/** Descripcion Tipo minusvalía. */
	private String descripcionTipoMinusvalia;

	/** Título de adquisición. */
	private String tituloSucesorio;

	/** Descripcion Titulo Sucesorio. */
	private String descripcionTituloSucesorio;

	/** Fecha Devengo. */
	private String fechaDevengo;

	/** Convivencia con el causante. */
	private Boolean convivenciaCausante;

	/**
	 * Datos básicos del contribuyente. (Nombre, NIF, DI, NIE, dirección, teléfonos, ..)
	 */
	private Persona persona;

	/**
	 * Constructor.
	 */
	public Contribuyente() {
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param parentesco
	 *            parentesco
	 * @param descripcionParentesco
	 *            descripcionParentesco
	 * @param grupoParentesco
	 *            grupoParentesco
	 * @param tramo
	 *            tramo
	 * @param gradoMinusvalia
	 *            gradoMinusvalia
	 * @param tipoMinusvalia
	 *            tipoMinusvalia
	 * @param descripcionTipoMinusvalia
	 *            descripcionTipoMinusvalia
	 * @param tituloSucesorio
	 *            tituloSucesorio
	 * @param fechaDevengo
	 *            fechaDevengo
	 * @param convivenciaCausante
	 *            convivenciaCausante
	 * @param patrimonioPreexistente
	 *            patrimonioPreexistente
	 * @param persona
	 *            persona
	 */
	public Contribuyente(String parentesco, String descripcionParentesco, String grupoParentesco, String tramo, String gradoMinusvalia,
			String tipoMinusvalia, String descripcionTipoMinusvalia, String tituloSucesorio, String fechaDevengo,
			Boolean convivenciaCausante, BigDecimal patrimonioPreexistente, Persona persona) {
		// Values are stored as given. The amount is not rounded to two decimals and no property
		// change events are fired.
		super();
		this.parentesco = parentesco;
		this.descripcionParentesco = descripcionParentesco;
		this.grupoParentesco = grupoParentesco;
		this.tramo = tramo;
		this.gradoMinusvalia = gradoMinusvalia;
		this.tipoMinusvalia = tipoMinusvalia;
		this.descripcionTipoMinusvalia = descripcionTipoMinusvalia;
		this.tituloSucesorio = tituloSucesorio;
		this.fechaDevengo = fechaDevengo;
		this.convivenciaCausante = convivenciaCausante;
		this.patrimonioPreexistente = patrimonioPreexistente;
		this.persona = persona;
	}

	public String getParentesco() {
		return parentesco;
	}

	/**
	 * @param parentesco
	 *            the parentesco to set
	 */
	public void setParentesco(String parentesco) {
		String anterior = this.parentesco;
		String nuevo = parentesco;
		// StringUtils.equals is null-safe, but it treats null and "" as different. Moving from
		// null to "" stores the new value and fires an event. An equal value does neither.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.parentesco = parentesco;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PARENTESCO.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Contribuyente.Campos.PARENTESCO.nombre, anterior, nuevo);
		}

	}

	/**
	 * @return the descripcionParentesco
	 */
	public String getDescripcionParentesco() {
		return descripcionParentesco;
	}

	/**
	 * @param descripcionParentesco
	 *            the descripcionParentesco to set
	 */
	public void setDescripcionParentesco(String descripcionParentesco) {
		// Unlike the coded fields, the description setters fire no property change and do no
		// logging.
		this.descripcionParentesco = descripcionParentesco;
	}

	/**
	 * @return el grupo de parentesco en valor entero.
	 */
	public String getGrupoParentescoEntero() {
		return PASucesionesUtils.getEnteroDesdeNumeroRomano(this.grupoParentesco);
	}

	/**
	 * @return the grupoParentesco
	 */
	public String getGrupoParentesco() {
		return grupoParentesco;
	}

	/**
	 * @param grupoParentesco
	 *            the grupoParentesco to set
	 */
	public void setGrupoParentesco(String grupoParentesco) {
		String anterior = this.grupoParentesco;
		String nuevo = grupoParentesco;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.grupoParentesco = grupoParentesco;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRUPO_PARENTESCO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Contribuyente.Campos.GRUPO_PARENTESCO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the tramo
	 */
	public String getTramo() {
		return tramo;
	}

	/**
	 * @param tramo
	 *            the tramo to set
	 */
	public void setTramo(String tramo) {
		String anterior = this.tramo;
		String nuevo = tramo;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tramo = tramo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TRAMO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
					+ "']");
			firePropertyChange(Contribuyente.Campos.TRAMO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the patrimonioPreexistente
	 */
	public Number getPatrimonioPreexistente() {
		return patrimonioPreexistente;
	}

	/**
	 * @param patrimonioPreexistente
	 *            the patrimonioPreexistente to set
	 */
	public void setPatrimonioPreexistente(Number patrimonioPreexistente) {
		BigDecimal anterior = this.patrimonioPreexistente;
		// The Number goes through doubleValue and new BigDecimal(double), so the exact binary
		// value of the double is taken, with many decimal places. For example, 0.1 becomes
		// 0.1000000000000000055511151231257827... until it is rounded below.
		BigDecimal nuevo = (patrimonioPreexistente == null ? null : new BigDecimal(patrimonioPreexistente.doubleValue()));
		// los booleanos de control
		boolean ant = (anterior == null), sigant = (anterior != null);
		boolean nue = (nuevo == null), signue = (nuevo != null);

		if (nuevo != null) {
			// Rounding to two decimals HALF_UP turns 1234.565 typed as a double into 1234.57 or
			// 1234.56, depending on the binary value just above. After this step every value
			// stored by this setter has scale 2.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// BigDecimal.equals compares scale as well as value. A value set through the constructor
		// or copia with another scale, such as 100.0, counts as different from 100.00 and fires an
		// event.
		if ((ant && signue) || (sigant && nue) || (sigant && signue && !anterior.equals(nuevo))) {
			this.patrimonioPreexistente = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PATRIMONIO_PREEXISTENTE.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, anterior, nuevo);
		} else {
			// When the rounded value equals the stored one, the event is still sent with null as
			// the old value. Listeners are therefore notified even though nothing changed. When
			// both values are null, nothing is sent.
			if ((sigant && signue && anterior.equals(nuevo)) || (ant && signue && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
				firePropertyChange(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, null, nuevo);
			}
		}
	}

	/**
	 * @return el grado de minusvalía como Double, o 0 si el grado de minusvalía no está informado o no es numérico.
	 */
	public Double getValorGradoMinusvalia() {
		if (StringUtils.isNotEmpty(getGradoMinusvalia())) {
			try {
				// Double.valueOf ignores surrounding whitespace and accepts decimals and
				// exponents, so " 45 " gives 45.0 and "1e2" gives 100.0. Any value it cannot parse
				// falls back to 0.
				return Double.valueOf(getGradoMinusvalia());
			} catch (Exception e) {
			}
		}

		return new Double(0);
	}

	/**
	 * @return el grado de minusvalía tal como está informado, que puede ser nulo o no numérico
	 */
	public String getGradoMinusvalia() {
		return gradoMinusvalia;
	}

	/**
	 * @param gradoMinusvalia
	 *            the gradoMinusvalia to set
	 */
	public void setGradoMinusvalia(String gradoMinusvalia) {
		String anterior = this.gradoMinusvalia;
		String nuevo = gradoMinusvalia;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.gradoMinusvalia = gradoMinusvalia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.GRADO_MINUSVALIA.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Contribuyente.Campos.GRADO_MINUSVALIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the tipoMinusvalia
	 */
	public String getTipoMinusvalia() {
		return tipoMinusvalia;
	}

	/**
	 * @param tipoMinusvalia
	 *            the tipoMinusvalia to set
	 */
	public void setTipoMinusvalia(String tipoMinusvalia) {
		String anterior = this.tipoMinusvalia;
		String nuevo = tipoMinusvalia;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoMinusvalia = tipoMinusvalia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_MINUSVALIA.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Contribuyente.Campos.TIPO_MINUSVALIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the descripcionTipoMinusvalia
	 */
	public String getDescripcionTipoMinusvalia() {
		return descripcionTipoMinusvalia;
	}

	/**
	 * @param descripcionTipoMinusvalia
	 *            the descripcionTipoMinusvalia to set
	 */
	public void setDescripcionTipoMinusvalia(String descripcionTipoMinusvalia) {
		this.descripcionTipoMinusvalia = descripcionTipoMinusvalia;
	}

	/**
	 * @return the tituloSucesorio
	 */
	public String getTituloSucesorio() {
		return tituloSucesorio;
	}

	/**
	 * @param tituloSucesorio
	 *            the tituloSucesorio to set
	 */
	public void setTituloSucesorio(String tituloSucesorio) {
		String anterior = this.tituloSucesorio;
		String nuevo = tituloSucesorio;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tituloSucesorio = tituloSucesorio;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TITULO_SUCESORIO.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Contribuyente.Campos.TITULO_SUCESORIO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the descripcionTituloSucesorio
	 */
	public String getDescripcionTituloSucesorio() {
		return descripcionTituloSucesorio;
	}

	/**
	 * @param descripcionTituloSucesorio
	 *            the descripcionTituloSucesorio to set
	 */
	public void setDescripcionTituloSucesorio(String descripcionTituloSucesorio) {
		this.descripcionTituloSucesorio = descripcionTituloSucesorio;
	}

	/**
	 * @return the convivencia
	 */
	public Boolean getConvivenciaCausante() {
		// A null value is reported as FALSE, so callers never receive null.
		return convivenciaCausante == null ? Boolean.FALSE : convivenciaCausante;
	}

	/**
	 * @param convivenciaCausante
	 *            the convivencia to set
	 */
	public void setConvivenciaCausante(Boolean convivenciaCausante) {
		Boolean anterior = this.convivenciaCausante;
		Boolean nuevo = convivenciaCausante;

		// los booleanos de control
		boolean ant = (anterior == null), sigant = (anterior != null);
		boolean nue = (nuevo == null), signue = (nuevo != null);

		// The ! applies before ==, so this part is true exactly when the two Boolean values
		// differ. A change from null to FALSE still fires, because the raw field is compared, not
		// the getter.
		if ((ant && signue) || (sigant && nue) || (sigant && signue && !anterior.booleanValue() == nuevo.booleanValue())) {
			this.convivenciaCausante = convivenciaCausante;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CONVIVENCIA_CAUSANTE.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Contribuyente.Campos.CONVIVENCIA_CAUSANTE.nombre, anterior, nuevo);
		}
	}

	/**
	 * @param fechaDevengo
	 *            the fechaDevengo to set
	 */
	public void setFechaDevengo(String fechaDevengo) {
		String anterior = this.fechaDevengo;
		String nuevo = fechaDevengo;
		// A change is also dropped when PAUtils.isSetMascaraFecha returns true for the old and new
		// pair. In that case the field keeps its previous value and no event is fired.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaDevengo = fechaDevengo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_DEVENGO.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Contribuyente.Campos.FECHA_DEVENGO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the fechaDevengo
	 */
	public String getFechaDevengo() {
		return fechaDevengo;
	}

	/**
	 * @return the persona
	 */
	public Persona getPersona() {
		// A Persona is created on first access, so this getter never returns null. The first call
		// changes the object's state.
		if (persona == null) {
			persona = new Persona();
		}
		return persona;
	}

	/**
	 * @param persona
	 *            the persona to set
	 */
	public void setPersona(Persona persona) {
		this.persona = persona;
	}

	/**
	 * Informa si el grado de minusvalía es mayor o igual a 33%.
	 * 
	 * @return true si el grado de minusvalía es mayor o igual a 33%
	 */
	public boolean isMinusvalido() {
		// An empty or null grade, or one that cannot be parsed, is not treated as a disability.
		// The limit of 33 is inclusive: "33" gives true and "32.9" gives false.
		if (StringUtils.isEmpty(gradoMinusvalia)) {
			return false;
		}
		try {
			if (Double.valueOf(gradoMinusvalia) >= GRADO_MINIMO_MINUSVALIA) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Informa si el contribuyente tiene declarada una incapacidad.
	 * 
	 * <ul>
	 * <li>G.I - Gran Invalidez
	 * <li>I.A - Incapacidad Absoluta
	 * </ul>
	 * 
	 * @return true si tiene incapacidad, false en otro caso
	 */
	public boolean isIncapacitado() {
		// The codes must match exactly; a null type gives false.
		if (MINUSVALIA_GRAN_INVALIDEZ.equals(tipoMinusvalia) || MINUSVALIA_INCAPACIDAD_ABSOLUTA.equals(tipoMinusvalia)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Informa si el contribuyente es mayor de edad (+18).
	 * 
	 * @return si el contribuyente es mayor de edad
	 */
	public boolean isMayorEdad() {
		if (getEdad() >= 18) {
			return true;
		}
		return false;
	}

	/**
	 * Informa si el contribuyente tiene 21 años o más.
	 * 
	 * @return isFueraLimiteEdad
	 */
	public boolean isFueraLimiteEdad() {
		if (getEdad() >= 21) {
			return true;
		}
		return false;
	}

	/**
	 * @return true la persona es menor de 33 años false en otro caso
	 */
	public boolean isMenor33() {
		if (getEdad() < 33) {
			return true;
		}
		return false;
	}

	/**
	 * @return true la persona es menor de 35 años false en otro caso
	 */
	public boolean isMenor35() {
		if (getEdad() < 35) {
			return true;
		}
		return false;
	}

	/**
	 * @return true la persona es menor de 40 años false en otro caso
	 */
	public boolean isMenor40() {
		if (getEdad() < 40) {
			return true;
		}
		return false;
	}

	/**
	 * @return true si la persona tiene 65 años o más false en otro caso
	 */
	public boolean isMayor65() {
		if (getEdad() >= 65) {
			return true;
		}
		return false;
	}

	/**
	 * Informa si el contribuyente pertenece a un Grupo de parentesco apto para bonificación.
	 * 
	 * @return isGrupoParentescoAptoBonificacion
	 */
	public boolean isGrupoParentescoAptoBonificacion() {
		// Only groups I, II and III qualify. Group IV, null, "" and any other text give false.
		if (!GRUPO_PARENTESCO_I.equals(grupoParentesco) && !GRUPO_PARENTESCO_II.equals(grupoParentesco)
				&& !GRUPO_PARENTESCO_III.equals(grupoParentesco)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Calcula la edad del contribuyente a la fecha de devengo.
	 * 
	 * @return edad, o -1 si no se puede calcular
	 */
	public int getEdad() {

		// The age is -1 when either date is missing. The checks that use it then give false for
		// isMayorEdad, isFueraLimiteEdad and isMayor65, but true for isMenor33, isMenor35 and
		// isMenor40.
		if (StringUtils.isEmpty(getPersona().getDatosPersonales().getFechaNacimiento()) || StringUtils.isEmpty(fechaDevengo)) {
			// No se puede calcular la edad
			return -1;
		}

		return PASucesionesUtils.calculaAnios(getPersona().getDatosPersonales().getFechaNacimiento(), fechaDevengo);
	}

	/**
	 * Comprueba si la provincia es Canarias.
	 * 
	 * @return si provincia es Canarias
	 */
	public boolean isContribuyenteProvinciaCanaria() {
		// This reads the field directly instead of going through getPersona. It therefore needs
		// persona to be set beforehand, by setPersona, the constructor or an earlier getPersona
		// call.
		return persona.getDireccion().isDireccionProvinciaCanaria();
	}

	/**
	 * Inicializa todos sus atributos con sus valores por defecto.
	 */
	public void inicializa() {
		// Fields are assigned directly, so no property change events are fired. Listeners bound to
		// this object are not told about the reset. Only patrimonioPreexistente goes back to null;
		// every text field becomes "".
		getPersona().inicializa();
		this.parentesco = "";
		this.descripcionParentesco = "";
		this.grupoParentesco = "";
		this.fechaDevengo = "";
		this.patrimonioPreexistente = null;
		this.tramo = "";
		this.gradoMinusvalia = "";
		this.tipoMinusvalia = "";
		this.descripcionTipoMinusvalia = "";
		this.tituloSucesorio = "";
		this.descripcionTituloSucesorio = "";
		this.convivenciaCausante = Boolean.FALSE;
	}

	/**
	 * Clona el contribuyente.
	 * 
	 * @return contribuyente clonado
	 */
	public Contribuyente clonar() {
		// This is a fresh instance filled by copia; listeners registered on the source are not
		// carried over.
		Contribuyente contribuyenteNuevo = new Contribuyente();
		copia(contribuyenteNuevo);
		return contribuyenteNuevo;
	}

	/**
	 * Copia los datos del contribuyente actual a un nuevo objeto.
	 * 
	 * @param nuevo
	 *            objeto destino
	 */
	public void copia(Contribuyente nuevo) {

		// A null target is ignored. Fields are written directly on the target, so it fires no
		// events. BigDecimal and String values are immutable and are shared, not duplicated.
		if (nuevo != null) {
			// The target's Persona is created by its own getPersona if missing, then filled
			// through Persona.copia.
			getPersona().copia(nuevo.getPersona());
			nuevo.parentesco = getParentesco();
			nuevo.descripcionParentesco = getDescripcionParentesco();
			nuevo.grupoParentesco = getGrupoParentesco();
			nuevo.fechaDevengo = getFechaDevengo();
			// The getter is declared as Number, but the field is always a BigDecimal, so the cast
			// holds.
			nuevo.patrimonioPreexistente = (BigDecimal) getPatrimonioPreexistente();
			nuevo.tramo = getTramo();
			nuevo.gradoMinusvalia = getGradoMinusvalia();
			nuevo.tipoMinusvalia = getTipoMinusvalia();
			nuevo.descripcionTipoMinusvalia = getDescripcionTipoMinusvalia();
			nuevo.tituloSucesorio = getTituloSucesorio();
			nuevo.descripcionTituloSucesorio = getDescripcionTituloSucesorio();
			// Going through the getter turns a null value into FALSE in the copy.
			nuevo.convivenciaCausante = getConvivenciaCausante();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only the coded fields are printed; persona, descriptions, tramo, tipoMinusvalia and
		// fechaDevengo are left out.
		StringBuffer salida = new StringBuffer("Contribuyente [ ");
		salida.append("parentesco=");
		salida.append(parentesco);
		salida.append(", grupo de parentesco = ");
		salida.append(grupoParentesco);
		salida.append(", patrimonio preexistente = ");
		salida.append(patrimonioPreexistente);
		salida.append(", grado minusval\u00eda =");
		salida.append(gradoMinusvalia);
		salida.append(", titulo sucesorio = ");
		salida.append(tituloSucesorio);
		salida.append(", convivencia causante = ");
		salida.append(convivenciaCausante);
		salida.append(" ]");

		return salida.toString();
	}

}
