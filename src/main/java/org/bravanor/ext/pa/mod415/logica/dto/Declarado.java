/*
 * Holds one declared party's record as a JGoodies bean: identifiers, country, a cash amount with
 * its year, three sets of four quarterly amounts, annual totals, an IGIC caja amount and three
 * Boolean indicators. The bound setters report changes through firePropertyChange, and each event
 * uses a property name taken from the Campos enum, which also gives some fields a maximum size and
 * an allowed-character pattern. Text setters fire only on a real change. Amount setters turn any
 * Number into a two-decimal BigDecimal and follow a rule under which zero and unchanged values
 * still produce an event. copia and clonar send every field through these same setters, so a copy
 * raises the target's events in the order the fields are written.
 */
package org.bravanor.ext.pa.mod415.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod415.logica.managers.ObjectUtils;

/**
 * Extends Model, which supplies the firePropertyChange the setters call. Listeners on an instance
 * only hear about bound properties. setModelo, setEjercicio, setVersion, setNif, setDescPais and
 * the three indicator setters assign the field without firing any event.
 */
@SuppressWarnings("unused")
public final class Declarado extends Model {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by every instance. Each bound setter logs at debug level the instance's hashCode, the
	 * field name and the old and new value, then fires its event.
	 */
	private static Logger log = LogManager.getLogger(Declarado.class);
	
	/* CLAVES*/

	public static final String CLAVE_A = "A";

	/**
	 * These single letters fit the size of one declared for Campos.CLAVE, but setClave stores any
	 * string it gets, and nothing shown here compares a clave with these constants.
	 */
	public static final String CLAVE_B = "B";
	
	public static final String CLAVE_C = "C";
	
	public static final String CLAVE_D = "D";
	
	public static final String CLAVE_E = "E";
	
	public static final String CLAVE_F = "F";
	
	public static final String CLAVE_G = "G";

	/**
	 * Each constant names one bean property. nombre is the exact string passed to
	 * firePropertyChange, so listeners see this spelling rather than the Java field name. tamano
	 * is a maximum length and formato a regular expression. Either one is null when the constant
	 * is built with fewer arguments.
	 */
	public static enum Campos {

		MODELO("modelo", 3), 
		EJERCICIO("ejercicio", 4), 
		NIF("nif", 9), 

		// Campos del declarado
		NIF_DECLARADO("nifDeclarado", 9, "[0-9A-ZÑ ,.-]"),
		/**
		 * The formato patterns are bracketed character classes, so as written each matches a
		 * single character. They say which characters a value may contain, not the shape of the
		 * whole value.
		 */
		NOMBRE_DECLARADO("nombreDeclarado", 75, "[0-9A-ZÑ ,.-]"),
		CLAVE("clave", 1),
		NIF_REPR_DECLARADO("nifReprDeclarado", 9, "[0-9A-ZÑ ,.-]"),

		COD_PAIS("codPais", 2), 
		/**
		 * Constants built from a name alone, like this one and the plural groups below, carry no
		 * size and no format.
		 */
		IMPORTE("importe"), 
		
		IMPORTES_ANUALES("importesAnuales"),
		IMPORTE_TOTAL_OPERACIONES("importeTotalOperaciones"),
		
		IMPORTES_TRIMESTRALES("importesTrimestrales"),
		IMPORTE_METALICO("importeMetalico"),
		
		IMPORTE_ARRENDAMIENTOS("importeArrendamientos"),
		IMPORTES_TRIMESTRALES_ARRENDAMIENTOS("importesTrimestralesArrendamientos"),
		
		IMPORTE_TRANSMISIONES("importeTransmisiones"),
		IMPORTES_TRIMESTRALES_TRANSMISIONES("importesTrimestralesTransmisiones"),
		
		/**
		 * Limited to four characters, each in the range 0-9, even though the field is held as a
		 * String and its setter checks only text equality.
		 */
		EJERCICIO_METALICO("ejercicioMetalico", 4, "[0-9]"),
		IMPORTE_1T("importe1T"), 
		IMPORTE_2T("importe2T"), 
		IMPORTE_3T("importe3T"), 
		IMPORTE_4T("importe4T"), 
		IMPORTE_ARRENDAMIENTOS_1T("importeArrendamientos1T"), 
		IMPORTE_ARRENDAMIENTOS_2T("importeArrendamientos2T"), 
		IMPORTE_ARRENDAMIENTOS_3T("importeArrendamientos3T"), 
		IMPORTE_ARRENDAMIENTOS_4T("importeArrendamientos4T"),
		IMPORTE_TRANSMISIONES_1T("importeTransmisiones1T"), 
		IMPORTE_TRANSMISIONES_2T("importeTransmisiones2T"), 
		IMPORTE_TRANSMISIONES_3T("importeTransmisiones3T"), 
		IMPORTE_TRANSMISIONES_4T("importeTransmisiones4T"),
		
		IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA("importeAnualOperacionesDevengadasIgicCaja"),
	
		/**
		 * These three indicators allow one character, X or a space, in the declared format, while
		 * the bean keeps them as nullable Boolean values.
		 */
		INDICADOR_OPERACION_IGIG_CAJA("indicadorOperacionIgicCaja", 1, "[X ]"),
		INDICADOR_OPERACION_INVERSION_SUJETO_PASIVO("indicadorOperacionInversionSujetoPasivo", 1, "[X ]"),
		INDICADOR_OPERACION_EXENTA("indicadorOperacionExenta", 1, "[X ]"),

		INDICADORES_OPERACION("indicadoresOperacion");

		/** Nombre del campo. */
		public final String nombre;

		/** Tamaño maximo del campo. */
		public final Integer tamano;

		/** Expresion regular que define el formato del campo. */
		public final String formato;

		/**
		 * The shorter constructors pass down to the three-argument one and fill a missing size or
		 * format with null. Any caller reading tamano or formato must therefore handle null.
		 */
		private Campos(final String nombre) {
			this(nombre, null);
		}

		private Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	// datos genericos declarado
	private String modelo;
	/**
	 * The plain descriptive fields have setters that assign directly and fire nothing, unlike the
	 * bound fields further down.
	 */
	private String ejercicio;
	private String version;
	private String nif;

	private String nifDeclarado;
	private String nombreDeclarado;
	private String nifReprDeclarado;

	/**
	 * Bound through setClave; compared as text with StringUtils.equals, so null and the empty
	 * string count as different values.
	 */
	private String clave;

	/**
	 * Codigo de País : deberá coincidir con un ITEM ISO 3166-1: ES =>ESPAÑA, FR
	 * =>FRANCIA, etc.
	 */
	private String codPais;
	/** Descripcion de País. */
	private String descPais;

	/**
	 * Kept separately from importeMetalico; the two setters are independent and nothing here keeps
	 * them consistent.
	 */
	private String ejercicioMetalico;
	private BigDecimal importeMetalico;

	/**
	 * Each amount field only ever holds null or a BigDecimal of scale 2 written by its own setter.
	 * Because the scale is always the same, BigDecimal.equals in the setters gives the same answer
	 * as a numeric comparison.
	 */
	private BigDecimal importe1T;
	private BigDecimal importe2T;
	private BigDecimal importe3T;
	private BigDecimal importe4T;

	private BigDecimal importeTransmisiones1T;
	private BigDecimal importeTransmisiones2T;
	private BigDecimal importeTransmisiones3T;
	private BigDecimal importeTransmisiones4T;

	private BigDecimal importeArrendamientos1T;
	private BigDecimal importeArrendamientos2T;
	private BigDecimal importeArrendamientos3T;
	private BigDecimal importeArrendamientos4T;

	private BigDecimal importeTotalOperaciones; // Importe Total Propio Contribuyente
	
	private BigDecimal importeTransmisiones;
	private BigDecimal importeArrendamientos;

	/**
	 * Unlike the other amounts, its setter stores a first zero instead of leaving the field null.
	 */
	private BigDecimal importeAnualOperacionesDevengadasIgicCaja;
	/**
	 * The three indicators may be null; isOperacionIgicCaja and its siblings read null as false.
	 */
	private Boolean indicadorOperacionIgicCaja;
	
	private Boolean indicadorOperacionInversionSujetoPasivo;
	private Boolean indicadorOperacionExenta;

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getEjercicio() {
		return ejercicio;
	}

	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getNifDeclarado() {
		return nifDeclarado;
	}

	/**
	 * StringUtils.equals is null-safe, so passing the current text again, or null when already
	 * null, returns early with no log and no event. Any other change, including to or from null,
	 * is stored, logged and fired with the old and new text.
	 */
	public void setNifDeclarado(final String nifDeclarado) {
		final String nold = this.nifDeclarado, nnew = nifDeclarado;
		if (StringUtils.equals(nold, nnew)) {
			return;
		}
		this.nifDeclarado = nifDeclarado;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.NIF_DECLARADO.nombre + ", old='" + nold + "', new='"
				+ nnew + "']");
		this.firePropertyChange(Campos.NIF_DECLARADO.nombre, nold, nnew);
	}

	public String getNifReprDeclarado() {
		return nifReprDeclarado;
	}

	/**
	 * Same early-return rule as setNifDeclarado. The representative's NIF is a separate bound
	 * property, and its events carry the NIF_REPR_DECLARADO name.
	 */
	public void setNifReprDeclarado(final String nifReprDeclarado) {
		final String nold = this.nifReprDeclarado, nnew = nifReprDeclarado;
		if (StringUtils.equals(nold, nnew)) {
			return;
		}
		this.nifReprDeclarado = nifReprDeclarado;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.NIF_REPR_DECLARADO.nombre + ", old='" + nold + "', new='"
				+ nnew + "']");
		this.firePropertyChange(Campos.NIF_REPR_DECLARADO.nombre, nold, nnew);
	}

	public String getCodPais() {
		return codPais;
	}

	/**
	 * Only the code is bound. descPais is set apart through setDescPais, which fires nothing, so a
	 * view tied to codPais is told of the change while the description follows only when the
	 * caller updates it.
	 */
	public void setCodPais(final String codPais) {
		final String pold = this.codPais, pnew = codPais;
		if (StringUtils.equals(pold, pnew)) {
			return;
		}
		this.codPais = codPais;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_PAIS.nombre + ", old='" + pold + "', new='" + pnew
				+ "']");
		this.firePropertyChange(Campos.COD_PAIS.nombre, pold, pnew);
	}

	public String getDescPais() {
		return descPais;
	}

	public void setDescPais(final String descPais) {
		this.descPais = descPais;
	}

	public String getNombreDeclarado() {
		return nombreDeclarado;
	}

	/**
	 * Same null-safe early-return rule; the Campos entry caps this value at 75 characters and
	 * lists its characters, but the setter itself stores whatever text it receives.
	 */
	public void setNombreDeclarado(final String nombreDeclarado) {
		final String nold = this.nombreDeclarado, nnew = nombreDeclarado;
		if (StringUtils.equals(nold, nnew)) {
			return;
		}
		this.nombreDeclarado = nombreDeclarado;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOMBRE_DECLARADO.nombre + ", old='" + nold + "', new='"
				+ nnew + "']");
		this.firePropertyChange(Campos.NOMBRE_DECLARADO.nombre, nold, nnew);
	}

	public String getClave() {
		return clave;
	}

	/**
	 * Fires under Campos.CLAVE.nombre; no check against the CLAVE_ letters happens here.
	 */
	public void setClave(final String clave) {
		final String cold = this.clave, cnew = clave;
		if (StringUtils.equals(cold, cnew)) {
			return;
		}
		this.clave = clave;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.CLAVE.nombre + ", old='" + cold + "', new='" + cnew + "']");
		this.firePropertyChange(Campos.CLAVE.nombre, cold, cnew);
	}

	/**
	 * Returns the stored BigDecimal typed as Number, so callers that need BigDecimal arithmetic
	 * cast it, as getImporteTotalSegunOperacion does.
	 */
	public Number getImporteTotalOperaciones() {
		return importeTotalOperaciones;
	}
	
	/**
	 * Adds the total, the leases amount and the transfers amount, starting from ObjectUtils.CERO
	 * and using CERO wherever a getter returns null. The casts to BigDecimal hold because each
	 * getter returns a field written only by its setter. If CERO is zero, a total of 100.00, a
	 * null leases amount and transfers of 25.50 give 125.50.
	 */
	public Number getImporteTotalSegunOperacion(){
		BigDecimal _total = ObjectUtils.CERO;
		_total = _total
				.add(getImporteTotalOperaciones() == null ? ObjectUtils.CERO : (BigDecimal) getImporteTotalOperaciones())
				.add(getImporteArrendamientos() == null ? ObjectUtils.CERO : (BigDecimal) getImporteArrendamientos())
				.add(getImporteTransmisiones() == null ? ObjectUtils.CERO : (BigDecimal) getImporteTransmisiones());
		return _total;
	}

	/**
	 * Every amount setter except the IGIC caja one shares this rule. Tracing calls with Integer
	 * arguments on a null field: 1200 becomes 1200.00, is stored and fires null to 1200.00. 1200
	 * again fires ZERO to 1200.00 and stores nothing. 0 fires 1200.00 to 0.00 and stores it. null
	 * fires 0.00 to null and stores it. 0 once more fires ZERO to 0.00 but leaves the field null.
	 */
	public void setImporteTotalOperaciones(final Number importe) {
		// The value goes through doubleValue, and new BigDecimal(double) keeps the exact binary
		// expansion. A value like 1.005, whose double lies just below, therefore becomes 1.00
		// after the rounding below, not 1.01.
		BigDecimal iold = this.importeTotalOperaciones, inew = importe == null ? null : new BigDecimal(
				importe.doubleValue());
		if (inew != null) {
			// Forcing scale 2 with HALF_UP gives every stored value the same scale. For example,
			// -3.456 becomes -3.46; negative amounts are accepted.
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		// This counts as a real change: null to a non-zero value, any value to null, or two
		// different values. Zero arriving over null is left out on purpose and goes to the branch
		// below.
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeTotalOperaciones = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_TOTAL_OPERACIONES.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			// Reached when the value is unchanged, or when zero arrives over null. The field is
			// not written, yet an event still goes out with BigDecimal.ZERO as the old value.
			// BigDecimal.equals compares scale, so ZERO and 0.00 are not equal, and listeners are
			// told even in the zero case. A null arriving over null matches neither branch and
			// stays silent.
			this.firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteTransmisiones() {
		return importeTransmisiones;
	}

	/**
	 * Same conversion and change rule as setImporteTotalOperaciones. Setting this does not touch
	 * the quarterly transfer amounts or the total; getImporteTotalSegunOperacion reads it only
	 * when called.
	 */
	public void setImporteTransmisiones(final Number importeTransmisiones) {
		BigDecimal iold = this.importeTransmisiones, inew = importeTransmisiones == null ? null : new BigDecimal(
				importeTransmisiones.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeTransmisiones = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_TRANSMISIONES.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteArrendamientos() {
		return importeArrendamientos;
	}

	/**
	 * Same rule again. A zero entered while the field is null leaves it null, so
	 * getImporteTotalSegunOperacion then uses CERO for it.
	 */
	public void setImporteArrendamientos(final Number importeArrendamientos) {
		BigDecimal iold = this.importeArrendamientos, inew = importeArrendamientos == null ? null : new BigDecimal(
				importeArrendamientos.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeArrendamientos = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ARRENDAMIENTOS.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS.nombre, BigDecimal.ZERO, inew);
		}
	}

	/**
	 * @param importeMetalico
	 */
	public void setImporteMetalico(final Number importeMetalico) {
		// Same conversion and change rule, firing under IMPORTE_METALICO. The paired
		// ejercicioMetalico is set apart and not checked against this amount.
		BigDecimal iold = this.importeMetalico, inew = importeMetalico == null ? null : new BigDecimal(
				importeMetalico.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeMetalico = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_METALICO.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_METALICO.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_METALICO.nombre, BigDecimal.ZERO, inew);
		}
	}

	/**
	 * @return el importe de Metálico
	 */
	public Number getImporteMetalico() {
		return importeMetalico;
	}

	/**
	 * The quarterly setters repeat the same rule. If importe1T already holds 5.00, passing 5 again
	 * leaves the field as it is but fires ZERO to 5.00, so bound views refresh anyway.
	 */
	public void setImporte1T(final Number importe1T) {
		BigDecimal iold = this.importe1T, inew = importe1T == null ? null : new BigDecimal(importe1T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importe1T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_1T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_1T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_1T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporte1T() {
		return importe1T;
	}

	/**
	 * Independent of the other quarters; no quarter is summed into any annual field here.
	 */
	public void setImporte2T(final Number importe2T) {
		BigDecimal iold = this.importe2T, inew = importe2T == null ? null : new BigDecimal(importe2T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importe2T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_2T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_2T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_2T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporte2T() {
		return importe2T;
	}

	/**
	 * Same rule; an unchanged value still fires an event whose old value is ZERO.
	 */
	public void setImporte3T(final Number importe3T) {
		BigDecimal iold = this.importe3T, inew = importe3T == null ? null : new BigDecimal(importe3T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importe3T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_3T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_3T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_3T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporte3T() {
		return importe3T;
	}

	/**
	 * Same rule; clearing to null fires the old value to null and stores null.
	 */
	public void setImporte4T(final Number importe4T) {
		BigDecimal iold = this.importe4T, inew = importe4T == null ? null : new BigDecimal(importe4T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importe4T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_4T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_4T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_4T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporte4T() {
		return importe4T;
	}

	/**
	 * @return ejercicioMetálico
	 */
	public String getEjercicioMetalico() {
		return ejercicioMetalico;
	}

	/**
	 * @param ejercicioMetalico
	 */
	public void setEjercicioMetalico(final String ejercicioMetalico) {
		String eold = this.ejercicioMetalico, enew = ejercicioMetalico;
		if (StringUtils.equals(eold, enew)) {
			return;
		}
		this.ejercicioMetalico = ejercicioMetalico;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.EJERCICIO_METALICO.nombre + ", old='" + eold + "', new='" + enew + "']");
		this.firePropertyChange(Campos.EJERCICIO_METALICO.nombre, eold, enew);
	}

	public Number getImporteTransmisiones1T() {
		return importeTransmisiones1T;
	}

	/**
	 * Clearing a quarter to null also changes the answer of
	 * isImportesTrimestralesTransmisionInmueblesSujetosIGIC, which looks only at whether any of
	 * these four fields is non-null.
	 */
	public void setImporteTransmisiones1T(final Number importeTransmisiones1T) {
		BigDecimal iold = this.importeTransmisiones1T, inew = importeTransmisiones1T == null ? null : new BigDecimal(
				importeTransmisiones1T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeTransmisiones1T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_TRANSMISIONES_1T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_1T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_1T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteTransmisiones2T() {
		return importeTransmisiones2T;
	}

	/**
	 * Same rule; a zero passed while this quarter is null leaves it null, so the trimester check
	 * below still treats it as absent.
	 */
	public void setImporteTransmisiones2T(final Number importeTransmisiones2T) {
		BigDecimal iold = this.importeTransmisiones2T, inew = importeTransmisiones2T == null ? null : new BigDecimal(
				importeTransmisiones2T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeTransmisiones2T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_TRANSMISIONES_2T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_2T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_2T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteTransmisiones3T() {
		return importeTransmisiones3T;
	}

	/**
	 * Same conversion to a scale-2 BigDecimal, and the same branches, as the other quarterly
	 * setters.
	 */
	public void setImporteTransmisiones3T(final Number importeTransmisiones3T) {
		BigDecimal iold = this.importeTransmisiones3T, inew = importeTransmisiones3T == null ? null : new BigDecimal(
				importeTransmisiones3T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeTransmisiones3T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_TRANSMISIONES_3T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_3T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_3T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteTransmisiones4T() {
		return importeTransmisiones4T;
	}

	/**
	 * The last of the four transfer quarters read by
	 * isImportesTrimestralesTransmisionInmueblesSujetosIGIC.
	 */
	public void setImporteTransmisiones4T(final Number importeTransmisiones4T) {
		BigDecimal iold = this.importeTransmisiones4T, inew = importeTransmisiones4T == null ? null : new BigDecimal(
				importeTransmisiones4T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeTransmisiones4T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_TRANSMISIONES_4T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_4T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_TRANSMISIONES_4T.nombre, BigDecimal.ZERO, inew);
		}
	}
	
	public Number getImporteArrendamientos1T() {
		return importeArrendamientos1T;
	}

	/**
	 * Setting a leases quarter does not update importeArrendamientos; the annual figure and the
	 * four quarters are separate properties.
	 */
	public void setImporteArrendamientos1T(final Number importeArrendamientos1T) {
		BigDecimal iold = this.importeArrendamientos1T, inew = importeArrendamientos1T == null ? null : new BigDecimal(
				importeArrendamientos1T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeArrendamientos1T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteArrendamientos2T() {
		return importeArrendamientos2T;
	}

	/**
	 * Same rule, firing under IMPORTE_ARRENDAMIENTOS_2T.
	 */
	public void setImporteArrendamientos2T(final Number importeArrendamientos2T) {
		BigDecimal iold = this.importeArrendamientos2T, inew = importeArrendamientos2T == null ? null : new BigDecimal(
				importeArrendamientos2T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeArrendamientos2T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteArrendamientos3T() {
		return importeArrendamientos3T;
	}

	/**
	 * Same rule, firing under IMPORTE_ARRENDAMIENTOS_3T.
	 */
	public void setImporteArrendamientos3T(final Number importeArrendamientos3T) {
		BigDecimal iold = this.importeArrendamientos3T, inew = importeArrendamientos3T == null ? null : new BigDecimal(
				importeArrendamientos3T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeArrendamientos3T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre, BigDecimal.ZERO, inew);
		}
	}

	public Number getImporteArrendamientos4T() {
		return importeArrendamientos4T;
	}

	/**
	 * Same rule, firing under IMPORTE_ARRENDAMIENTOS_4T.
	 */
	public void setImporteArrendamientos4T(final Number importeArrendamientos4T) {
		BigDecimal iold = this.importeArrendamientos4T, inew = importeArrendamientos4T == null ? null : new BigDecimal(
				importeArrendamientos4T.doubleValue());
		if (inew != null) {
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0) || (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeArrendamientos4T = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre + ", iold='" + iold + "', inew='"
					+ inew + "']");
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew))
				|| (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre, BigDecimal.ZERO, inew);
		}
	}
		
	/**
	 * @return EL importe anual operaciones devengadas de IGIC
	 */
	public Number getImporteAnualOperacionesDevengadasIgicCaja() {
		return importeAnualOperacionesDevengadasIgicCaja;
	}

	/**
	 * @param importeOperacionesDevengadasIgicCaja
	 */
	public void setImporteAnualOperacionesDevengadasIgicCaja(final Number importeOperacionesDevengadasIgicCaja) {
		// The local name anterior reads the field because the parameter has a different name. The
		// conversion matches the other amounts, but the change test below treats null to any
		// non-null value as a change, zero included.
		BigDecimal anterior = importeAnualOperacionesDevengadasIgicCaja;
		BigDecimal nuevo = importeOperacionesDevengadasIgicCaja == null ? null : new BigDecimal(
				importeOperacionesDevengadasIgicCaja.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// A zero arriving over null is stored here and fires null to 0.00. So after
		// setImporteAnualOperacionesDevengadasIgicCaja(0) the getter returns 0.00, where the other
		// amount getters would still return null.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.importeAnualOperacionesDevengadasIgicCaja = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null)) {
			this.firePropertyChange(Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA.nombre, BigDecimal.ZERO, nuevo);
		}
	}
	
	/**
	 * @return Indicador de operación en régimen especial del IGIC de caja
	 */
	public Boolean getIndicadorOperacionIgicCaja() {
		return indicadorOperacionIgicCaja;
	}
	
	/**
	 * @param indicadorOperacionIgicCaja
	 */
	public void setIndicadorOperacionIgicCaja(Boolean indicadorOperacionIgicCaja){
		// Plain assignment with no event, so a view bound to this property is not told of the
		// change.
		this.indicadorOperacionIgicCaja = indicadorOperacionIgicCaja;
	}

	/**
	 * @return Indicador de operación de inversión del sujeto pasivo
	 */
	public Boolean getIndicadorOperacionInversionSujetoPasivo() {
		return indicadorOperacionInversionSujetoPasivo;
	}
	
	/**
	 * @param indicadorOperacionInversionSujetoPasivo
	 */
	public void setIndicadorOperacionInversionSujetoPasivo(Boolean indicadorOperacionInversionSujetoPasivo){
		// Plain assignment with no event, like the other indicator setters.
		this.indicadorOperacionInversionSujetoPasivo = indicadorOperacionInversionSujetoPasivo;
	}
	
	/**
	 * @return Indicador de operación exenta
	 */
	public Boolean getIndicadorOperacionExenta() {
		return indicadorOperacionExenta;
	}
	
	/**
	 * @param indicadorOperacionExenta
	 */
	public void setIndicadorOperacionExenta(Boolean indicadorOperacionExenta){
		// Plain assignment with no event.
		this.indicadorOperacionExenta = indicadorOperacionExenta;
	}
	
	/**
	 * Indica si el Indicador de Operación de IGIC aplicado Mediante el Sistema de Caja
	 * es true
	 * @return true si el indicador de operacion IGIC es true
	 */
	public boolean isOperacionIgicCaja(){
		// Turns the nullable indicator into a primitive, with null read as false.
		return indicadorOperacionIgicCaja == null ? false:indicadorOperacionIgicCaja.booleanValue(); 
	}
	
	/**
	 * Indica si el Indicador de Operación de Inversión del Sujeto Pasivo
	 * es true
	 * @return true si el indicador de inversion sujeto pasivo es true
	 */
	public boolean isOperacionInversionSujetoPasivo(){
		// Null is read as false.
		return indicadorOperacionInversionSujetoPasivo == null ? false : indicadorOperacionInversionSujetoPasivo.booleanValue();
	}
	
	/**
	 * Indica si el Indicador de Operación Exenta
	 * es true
	 * @return true si el indicador de operacion exenta es true
	 */
	public boolean isOperacionExenta(){
		// Null is read as false.
		return indicadorOperacionExenta == null ? false : indicadorOperacionExenta.booleanValue();
	}
	
	/**
	 * Según inmuebles cobros arrendamientos  operaciones transmisión inmuebles sujetas gravamen de IGIC.
	 * @return true si operaciones transmisión inmuebles sujetas gravamen de IGIC
	 */
	public boolean isImporteTransmisionInmueblesSujetosIGIC(){
		// Tests only for non-null, so a stored 0.00 counts as true. A zero passed while the field
		// was null is never stored, however, and leaves this false.
		return importeTransmisiones != null;
	}
	
	public boolean isImportesTrimestralesTransmisionInmueblesSujetosIGIC(){
		// True as soon as any one of the four transfer quarters is non-null, whatever its value.
		return importeTransmisiones1T 	!= null 
				|| importeTransmisiones2T 	!= null 
				|| importeTransmisiones3T	!= null 
				|| importeTransmisiones4T	!= null;
	}
	
	/**
	 * Copia el contenido actual en la instancia pasada. Si la instancia es
	 * nula no se hace nada.
	 * 
	 * @param declarado
	 *            La instancia destino de la copia.
	 */
	public void copia(final Declarado declarado) {
		// A null target is ignored. Otherwise every field goes through the target's own setters,
		// so the target fires events for its bound properties as each one is written.
		if (declarado != null) {
			// These four and setDescPais below write fields directly on the target, with no event.
			declarado.setModelo(getModelo());
			declarado.setEjercicio(getEjercicio());
			declarado.setVersion(getVersion());
			declarado.setNif(getNif());
			declarado.setNifDeclarado(getNifDeclarado());
			declarado.setNombreDeclarado(getNombreDeclarado());
			declarado.setNifReprDeclarado(getNifReprDeclarado());
			declarado.setClave(getClave());
			declarado.setCodPais(getCodPais());
			declarado.setDescPais(getDescPais());
			declarado.setEjercicioMetalico(getEjercicioMetalico());
			// Amounts go back through the target's conversion. Where the target already holds the
			// same amount, an event still fires with ZERO as the old value. Where the source holds
			// null over a target value, the target is cleared. Where the source holds a zero over
			// a target null, the target keeps its null.
			declarado.setImporteMetalico(getImporteMetalico());
			
			declarado.setImporte1T(getImporte1T());
			declarado.setImporte2T(getImporte2T());
			declarado.setImporte3T(getImporte3T());
			declarado.setImporte4T(getImporte4T());
			declarado.setImporteTransmisiones1T(getImporteTransmisiones1T());
			declarado.setImporteTransmisiones2T(getImporteTransmisiones2T());
			declarado.setImporteTransmisiones3T(getImporteTransmisiones3T());
			declarado.setImporteTransmisiones4T(getImporteTransmisiones4T());
			declarado.setImporteArrendamientos1T(getImporteArrendamientos1T());
			declarado.setImporteArrendamientos2T(getImporteArrendamientos2T());
			declarado.setImporteArrendamientos3T(getImporteArrendamientos3T());
			declarado.setImporteArrendamientos4T(getImporteArrendamientos4T());
			
			// Totals are copied after the quarters, so listeners on the target see the quarterly
			// events first.
			declarado.setImporteTotalOperaciones(getImporteTotalOperaciones());
			declarado.setImporteTransmisiones(getImporteTransmisiones());
			declarado.setImporteArrendamientos(getImporteArrendamientos());
			
			declarado.setImporteAnualOperacionesDevengadasIgicCaja(getImporteAnualOperacionesDevengadasIgicCaja());
			
			// Boolean.valueOf hands the target the shared Boolean instance for the same value, and
			// null stays null.
			declarado.setIndicadorOperacionIgicCaja(getIndicadorOperacionIgicCaja() == null ? null : Boolean.valueOf(getIndicadorOperacionIgicCaja().booleanValue()));
			declarado.setIndicadorOperacionInversionSujetoPasivo(getIndicadorOperacionInversionSujetoPasivo() == null ? null : Boolean.valueOf(getIndicadorOperacionInversionSujetoPasivo().booleanValue()));
			declarado.setIndicadorOperacionExenta(getIndicadorOperacionExenta() == null ? null : Boolean.valueOf(getIndicadorOperacionExenta().booleanValue()));
		}
	}
	
	public Declarado clonar() {
		// Starts from whatever ObjectUtils.nuevoDeclarado returns, then writes fields in the same
		// order as copia. A field of the new instance keeps the factory's value only where a
		// setter skips the write, such as equal values or a zero arriving over a null.
		final Declarado nuevo = ObjectUtils.nuevoDeclarado();
		nuevo.setModelo(getModelo());
		nuevo.setEjercicio(getEjercicio());
		nuevo.setVersion(getVersion());
		nuevo.setNif(getNif());
		nuevo.setNifDeclarado(getNifDeclarado());
		nuevo.setNombreDeclarado(getNombreDeclarado());
		nuevo.setNifReprDeclarado(getNifReprDeclarado());
		nuevo.setClave(getClave());
		nuevo.setCodPais(getCodPais());
		nuevo.setDescPais(getDescPais());
		nuevo.setEjercicioMetalico(getEjercicioMetalico());
		nuevo.setImporteMetalico(getImporteMetalico());
		
		nuevo.setImporte1T(getImporte1T());
		nuevo.setImporte2T(getImporte2T());
		nuevo.setImporte3T(getImporte3T());
		nuevo.setImporte4T(getImporte4T());
		nuevo.setImporteTransmisiones1T(getImporteTransmisiones1T());
		nuevo.setImporteTransmisiones2T(getImporteTransmisiones2T());
		nuevo.setImporteTransmisiones3T(getImporteTransmisiones3T());
		nuevo.setImporteTransmisiones4T(getImporteTransmisiones4T());
		nuevo.setImporteArrendamientos1T(getImporteArrendamientos1T());
		nuevo.setImporteArrendamientos2T(getImporteArrendamientos2T());
		nuevo.setImporteArrendamientos3T(getImporteArrendamientos3T());
		nuevo.setImporteArrendamientos4T(getImporteArrendamientos4T());
		
		nuevo.setImporteTotalOperaciones(getImporteTotalOperaciones());
		nuevo.setImporteTransmisiones(getImporteTransmisiones());
		nuevo.setImporteArrendamientos(getImporteArrendamientos());
		
		nuevo.setImporteAnualOperacionesDevengadasIgicCaja(getImporteAnualOperacionesDevengadasIgicCaja());
		
		nuevo.setIndicadorOperacionIgicCaja(getIndicadorOperacionIgicCaja() == null ? null : Boolean.valueOf(getIndicadorOperacionIgicCaja().booleanValue()));
		nuevo.setIndicadorOperacionInversionSujetoPasivo(getIndicadorOperacionInversionSujetoPasivo() == null ? null : Boolean.valueOf(getIndicadorOperacionInversionSujetoPasivo().booleanValue()));
		nuevo.setIndicadorOperacionExenta(getIndicadorOperacionExenta() == null ? null : Boolean.valueOf(getIndicadorOperacionExenta().booleanValue()));
		// Any events fired while filling the new instance reach only listeners the factory may
		// have attached, since the caller has not registered any yet.
		return nuevo;
	}
	
	@Override
	public String toString() {
		// Reports importeTotalOperaciones under the label importe, and leaves out the IGIC caja
		// amount and the three indicators.
		return "Declarado [modelo=" + modelo + ", ejercicio=" + ejercicio + ", version=" + version + ", nif=" + nif
				+ ", nifDeclarado=" + nifDeclarado + ", nombreDeclarado=" + nombreDeclarado + ", nifReprDeclarado="
				+ nifReprDeclarado + ", clave=" + clave + ", codPais=" + codPais + ", descPais=" + descPais
				+ ", importeMetalico=" + importeMetalico + ", ejercicioMetalico=" + ejercicioMetalico + ", importe1T="
				+ importe1T + ", importe2T=" + importe2T + ", importe3T=" + importe3T + ", importe4T=" + importe4T
				+ ", importeTransmisiones1T=" + importeTransmisiones1T + ", importeTransmisiones2T="
				+ importeTransmisiones2T + ", importeTransmisiones3T=" + importeTransmisiones3T
				+ ", importeTransmisiones4T=" + importeTransmisiones4T + ", importeArrendamientos1T="
				+ importeArrendamientos1T + ", importeArrendamientos2T=" + importeArrendamientos2T
				+ ", importeArrendamientos3T=" + importeArrendamientos3T + ", importeArrendamientos4T="
				+ importeArrendamientos4T + ", importe=" + importeTotalOperaciones + ", importeTransmisiones="
				+ importeTransmisiones + ", importeArrendamientos=" + importeArrendamientos + "]";
	}
	
}
