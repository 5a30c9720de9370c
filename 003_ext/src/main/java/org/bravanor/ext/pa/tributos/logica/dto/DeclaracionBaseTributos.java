/*
 * Holds the shared data of a tax declaration as a bindable bean: the form and period it belongs
 * to, the filer's identity and address, how payment is made, two IBANs each split into six
 * four-character groups, and the resulting amounts. Most setters compare the old and new value and
 * act only on a real change: they store the value, stamp fechaUltimaModificacion with the current
 * time, write a debug log line and fire a property change named by the matching Campos entry. A
 * group of descriptive and key fields has plain setters that do none of this. Each IBAN group
 * setter rebuilds the combined IBAN before it fires its event. copia pushes this state into
 * another instance through the same setters, so the target notifies its own listeners.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * Extends the JGoodies Model, so firePropertyChange reaches listeners registered on this bean. It
 * implements PropertyChangeListener so it can relay events from an object it listens to as events
 * of its own.
 */
public class DeclaracionBaseTributos extends Model implements
		PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Catalogue of the declaration's fields. nombre is the property name used in every change
	 * event and log line, tamano is a character length, and formato is a regular expression of
	 * allowed characters. Within this class only nombre and the IBAN group tamano values are read,
	 * so a mistyped nombre would make listeners bound by name miss the event.
	 */
	public enum Campos {
		/**
		 * Entries built with only a name, such as this one and the amounts at the end, leave both
		 * tamano and formato null, so any code that reads them must allow for null.
		 */
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
		MODELO("modelo", 3, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		/**
		 * PERIODO has a length but no pattern, so its formato is null.
		 */
		PERIODO("periodo", 2),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		COMPLEMENTARIA("complementaria", 1, "[SN]"),
		SUSTITUTIVA("sustitutiva", 1, "[SN]"),
		JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA(
				"justificanteComplementariaSustitutiva", 13, "[0-9]"),
		/**
		 * The property name is acreedores, not the constant's wording, and setAcreedores fires its
		 * events under that name.
		 */
		CONCURSO_ACREEDORES("acreedores", 1, "[SN]"),
		NIF("nif", 9, "[0-9A-ZÑ]+$"),
		NOMBRE("nombre", 75, "[0-9A-ZÑ ,.-]+$"),
		COD_SIGLA("codSigla", 2, "[A-Z]+$"),
		NOMBRE_VIA("nombreVia", 50, "[0-9A-ZÑ ,.-]+$"),
		NUMERO("numero", 5, "[0-9]+$"),
		ESCALERA("escalera", 2, "[0-9A-ZÑ ,.-]+$"),
		PISO("piso", 2, "[0-9A-ZÑ ,.-]+$"),
		PUERTA("puerta", 4, "[0-9A-ZÑ ,.-]+$"),
		COD_PROVINCIA("codProvincia", 2, "[0-9]+$"),
		DESC_PROVINCIA("descProvincia", 40, "[0-9A-ZÑ ,.-]+$"),
		COD_MUNICIPIO("codMunicipio", 5, "[0-9]+$"),
		DESC_MUNICIPIO("descMunicipio", 50, "[0-9A-ZÑ ,.-]+$"),
		COD_POSTAL("codPostal", 5, "[0-9]+$"),
		FAX("fax", 15, "[0-9]+$"),
		EMAIL("email", 255, "[A-Z0-9@._-]"),
		TELEFONO("telefono", 15, "[0-9]+$"),
		TELEFONO_MOVIL("telefonoMovil", 15, "[0-9]+$"),
		BLOQUE("bloque", 3, "[0-9A-ZÑ ,.-]+$"),
		FORMA_PAGO("formaPago", 1, "[1-5 ]"),
		/**
		 * The full IBAN entries measure 24, which is the six group lengths of 4 added together.
		 * The combined value built from the groups stays within that length as long as no group
		 * exceeds its own size.
		 */
		CODIGO_IBAN_INGRESO("codigoIbanIngreso", 24, "[0-9A-Z]+$"),
		CODIGO_IBAN_DEVOLUCION("codigoIbanDevolucion", 24, "[0-9A-Z]+$"),
		/**
		 * Group 1 allows letters and digits, while groups 2 to 6 allow digits only. The IBAN
		 * rebuild methods take the pad width of each group from these tamano values.
		 */
		CODIGO_IBAN_INGRESO_GRUPO_1("codigoIbanIngresoGrupo1", 4, "[0-9A-Z]+$"),
		CODIGO_IBAN_INGRESO_GRUPO_2("codigoIbanIngresoGrupo2", 4, "[0-9]+$"),
		CODIGO_IBAN_INGRESO_GRUPO_3("codigoIbanIngresoGrupo3", 4, "[0-9]+$"),
		CODIGO_IBAN_INGRESO_GRUPO_4("codigoIbanIngresoGrupo4", 4, "[0-9]+$"),
		CODIGO_IBAN_INGRESO_GRUPO_5("codigoIbanIngresoGrupo5", 4, "[0-9]+$"),
		CODIGO_IBAN_INGRESO_GRUPO_6("codigoIbanIngresoGrupo6", 4, "[0-9]+$"),
		CODIGO_IBAN_DEVOLUCION_GRUPO_1("codigoIbanDevolucionGrupo1", 4, "[0-9A-Z]+$"),
		CODIGO_IBAN_DEVOLUCION_GRUPO_2("codigoIbanDevolucionGrupo2", 4, "[0-9]+$"),
		CODIGO_IBAN_DEVOLUCION_GRUPO_3("codigoIbanDevolucionGrupo3", 4, "[0-9]+$"),
		CODIGO_IBAN_DEVOLUCION_GRUPO_4("codigoIbanDevolucionGrupo4", 4, "[0-9]+$"),
		CODIGO_IBAN_DEVOLUCION_GRUPO_5("codigoIbanDevolucionGrupo5", 4, "[0-9]+$"),
		CODIGO_IBAN_DEVOLUCION_GRUPO_6("codigoIbanDevolucionGrupo6", 4, "[0-9]+$"),
		/**
		 * Amount entries have neither size nor pattern, and their setters store the values as
		 * BigDecimal rounded to two decimals.
		 */
		RESULTADO_AUTOLIQUIDACION("resultadoAutoliquidacion"),
		/**
		 * The allowed letters match the TIPO_ constants declared below, three of which are
		 * compared by isIngreso, isDevolucion and isAcompensar.
		 */
		TIPO_RESULTADO("tipoResultado", 1, "[IDCS]"),
		SIN_ACTIVIDAD("sinActividad", 1, "[SN]"),
		IMPORTE_INGRESO("importeIngreso"),
		IMPORTE_DEVOLUCION("importeDevolucion"),
		IMPORTE_COMPENSAR("importeCompensar");

		/**
		 * These are public final, so callers read them directly. tamano is an Integer rather than
		 * an int so that entries without a size can hold null.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Delegates with tamano null, and through the next constructor also with formato null.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	/**
	 * Shared class logger. Each tracked setter builds its debug message by string concatenation
	 * before the call, so the message is built even when debug logging is off.
	 */
	private static Logger log = Logger.getLogger(DeclaracionBaseTributos.class);

	/**
	 * Codes stored in tipoResultado. I, D and C drive isIngreso, isDevolucion and isAcompensar.
	 */
	public static final String TIPO_INGRESO = "I";

	public static final String TIPO_DEVOLVER = "D";

	public static final String TIPO_COMPENSAR = "C";

	public static final String TIPO_SIN_ACTIVIDAD = "S";
	
	public static final String TIPO_PRES_TELEMATICA = "P";

	/**
	 * Epoch milliseconds of the last real change, refreshed by every tracking setter and by
	 * propertyChange. It stays zero until one of them runs or copia writes a value into it.
	 */
	protected long fechaUltimaModificacion;

	/**
	 * Has a plain setter that fires no event and leaves the timestamp alone. copia gives the
	 * target its own Date instance.
	 */
	protected Date fechaImpresion;

	protected String origen;

	protected String identificador;

	/**
	 * Set without change notification. It is read by the is* checks.
	 */
	protected String tipoResultado;

	protected String modelo;

	protected String version;

	protected String ejercicio;

	protected String periodo;

	protected String justificante;

	protected String justificanteComplementariaSustitutiva;

	protected String codAdministracion;

	protected String descAdministracion;

	protected String nif;

	protected String nombre;

	protected String codSigla;

	protected String descSigla;

	protected String nombreVia;

	protected String numero;

	protected String escalera;

	protected String piso;

	protected String puerta;

	protected String codProvincia;

	protected String descProvincia;

	protected String codMunicipio;

	protected String descMunicipio;

	protected String codPostal;

	protected String telefono;

	protected String fax;

	protected String telefonoMovil;

	protected String email;

	protected String bloque;

	protected String formaPago;

	/**
	 * Derived value. Within this class it is assigned only by setCodigoIBANIngreso, which each
	 * ingreso group setter calls after a real change, so it stays null until one of those setters
	 * runs.
	 */
	protected String codigoIBANIngreso;

	/**
	 * Derived in the same way from the six devolución groups by setCodigoIBANDevolucion.
	 */
	protected String codigoIBANDevolucion;

	/**
	 * Raw group text as given. The setters do not trim it, pad it, or check its length or pattern;
	 * padding happens only inside the combined value.
	 */
	protected String codigoIbanIngresoGrupo1;

	protected String codigoIbanIngresoGrupo2;

	protected String codigoIbanIngresoGrupo3;

	protected String codigoIbanIngresoGrupo4;

	protected String codigoIbanIngresoGrupo5;

	protected String codigoIbanIngresoGrupo6;

	protected String codigoIbanDevolucionGrupo1;

	protected String codigoIbanDevolucionGrupo2;

	protected String codigoIbanDevolucionGrupo3;

	protected String codigoIbanDevolucionGrupo4;

	protected String codigoIbanDevolucionGrupo5;

	protected String codigoIbanDevolucionGrupo6;

	/**
	 * These flags may be null. The getters report null as false, but the setters still treat null
	 * and false as different values.
	 */
	protected Boolean acreedores;

	protected Boolean complementaria;

	protected Boolean sustitutiva;

	protected Boolean sinActividad;

	/**
	 * The amount setters always store these at scale 2, which makes BigDecimal.equals usable as
	 * the change test between two stored values.
	 */
	protected BigDecimal resultadoAutoliquidacion;

	protected BigDecimal importeIngreso;

	protected BigDecimal importeDevolucion;

	protected BigDecimal importeCompensar;

	/**
	 * Private and set without notification. copia gives the target the result of
	 * ObjectUtilsComun.clonar rather than this reference.
	 */
	private Fraccionamiento fraccionamiento;

	public long getFechaUltimaModificacion() {
		return this.fechaUltimaModificacion;
	}

	/**
	 * Plain assignment that fires nothing. copia uses it to carry over the source timestamp.
	 */
	public void setFechaUltimaModificacion(final long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public Date getFechaImpresion() {
		return this.fechaImpresion;
	}

	public void setFechaImpresion(final Date fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}

	public String getOrigen() {
		return this.origen;
	}

	/**
	 * origen, identificador, modelo, version and ejercicio all use plain setters like this one: no
	 * event, no timestamp and no log line, even though modelo and ejercicio have Campos entries.
	 */
	public void setOrigen(final String origen) {
		this.origen = origen;
	}

	public String getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(final String identificador) {
		this.identificador = identificador;
	}

	public String getModelo() {
		return this.modelo;
	}

	public void setModelo(final String modelo) {
		this.modelo = modelo;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(final String version) {
		this.version = version;
	}

	public String getEjercicio() {
		return this.ejercicio;
	}

	public void setEjercicio(final String ejercicio) {
		this.ejercicio = ejercicio;
	}

	public String getPeriodo() {
		return this.periodo;
	}

	/**
	 * Pattern shared by every tracked String setter. StringUtils.equals treats two nulls as equal,
	 * so passing the current value, null included, returns before anything changes. On a change
	 * the steps run in order: store, stamp the time, log, fire.
	 */
	public void setPeriodo(final String periodo) {
		final String anterior = this.periodo;
		final String nuevo = periodo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		// The field is updated before the event, so a listener that calls getPeriodo during the
		// notification already sees the new value.
		this.periodo = periodo;
		// Stamped before firing, so a listener that reads the timestamp sees the time of this
		// change.
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.PERIODO.nombre + ", anterior='" + anterior + "', nuevo='"
				+ nuevo + "']");
		// Carries both the old and the new value under the Campos name, which is the key that
		// bound listeners match on.
		this.firePropertyChange(Campos.PERIODO.nombre, anterior, nuevo);
	}

	public String getJustificanteComplementariaSustitutiva() {
		return this.justificanteComplementariaSustitutiva;
	}

	/**
	 * Same tracked pattern, with the event named justificanteComplementariaSustitutiva.
	 */
	public void setJustificanteComplementariaSustitutiva(
			final String justificanteComplementariaSustitutiva) {
		final String anterior = this.justificanteComplementariaSustitutiva;
		final String nuevo = justificanteComplementariaSustitutiva;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.justificanteComplementariaSustitutiva = justificanteComplementariaSustitutiva;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log
				.debug("[ref="
						+ hashCode()
						+ ", campo = "
						+ Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre
						+ ", anterior='" + anterior + "', nuevo='" + nuevo
						+ "']");
		this.firePropertyChange(
				Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
				anterior, nuevo);
	}

	public String getJustificante() {
		return this.justificante;
	}

	/**
	 * Same tracked pattern under Campos.JUSTIFICANTE. The value is stored as given, without the
	 * thirteen-digit length or pattern from Campos.
	 */
	public void setJustificante(final String justificante) {
		final String anterior = this.justificante;
		final String nuevo = justificante;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.justificante = justificante;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.JUSTIFICANTE.nombre + ", anterior='" + anterior
				+ "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);
	}

	public String getCodAdministracion() {
		return this.codAdministracion;
	}

	/**
	 * Tracked under codAdministracion. Its description, descAdministracion, is set separately and
	 * silently.
	 */
	public void setCodAdministracion(final String codAdministracion) {
		final String anterior = this.codAdministracion;
		final String nuevo = codAdministracion;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codAdministracion = codAdministracion;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.COD_ADMINISTRACION.nombre + ", anterior='" + anterior
				+ "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior,
				nuevo);
	}

	public String getDescAdministracion() {
		return this.descAdministracion;
	}

	/**
	 * Plain assignment: changing only the description fires no event and leaves
	 * fechaUltimaModificacion as it was, unlike the code it describes.
	 */
	public void setDescAdministracion(final String descAdministracion) {
		this.descAdministracion = descAdministracion;
	}

	public String getNif() {
		return this.nif;
	}

	/**
	 * Tracked under Campos.NIF. The value is stored as given, with no length or pattern check
	 * applied here.
	 */
	public void setNif(final String nif) {
		final String anterior = this.nif;
		final String nuevo = nif;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.nif = nif;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.NIF.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.NIF.nombre, anterior, nuevo);
	}

	public String getNombre() {
		return this.nombre;
	}

	/**
	 * Tracked under nombre. This is the filer's name field and is unrelated to the Campos.nombre
	 * attribute.
	 */
	public void setNombre(final String nombre) {
		final String anterior = this.nombre;
		final String nuevo = nombre;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.nombre = nombre;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOMBRE.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.NOMBRE.nombre, anterior, nuevo);
	}

	public String getTelefono() {
		return this.telefono;
	}

	/**
	 * Tracked under telefono. An empty string and null count as different values, so switching
	 * between them fires an event.
	 */
	public void setTelefono(final String telefono) {
		final String anterior = this.telefono;
		final String nuevo = telefono;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.telefono = telefono;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.TELEFONO.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.TELEFONO.nombre, anterior, nuevo);
	}

	public String getCodSigla() {
		return this.codSigla;
	}

	/**
	 * Tracked under codSigla, while descSigla below is assigned silently.
	 */
	public void setCodSigla(final String codSigla) {
		final String anterior = this.codSigla;
		final String nuevo = codSigla;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codSigla = codSigla;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_SIGLA.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.COD_SIGLA.nombre, anterior, nuevo);
	}

	public String getDescSigla() {
		return this.descSigla;
	}

	/**
	 * Descriptive companion of codSigla, set with no event or timestamp.
	 */
	public void setDescSigla(final String descSigla) {
		this.descSigla = descSigla;
	}

	public String getNombreVia() {
		return this.nombreVia;
	}

	/**
	 * Tracked under nombreVia. The address setters that follow use the same pattern, each under
	 * its own Campos name.
	 */
	public void setNombreVia(final String nombreVia) {
		final String anterior = this.nombreVia;
		final String nuevo = nombreVia;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.nombreVia = nombreVia;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.NOMBRE_VIA.nombre + ", anterior='" + anterior
				+ "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.NOMBRE_VIA.nombre, anterior, nuevo);
	}

	public String getNumero() {
		return this.numero;
	}

	public void setNumero(final String numero) {
		final String anterior = this.numero;
		final String nuevo = numero;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.numero = numero;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.NUMERO.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.NUMERO.nombre, anterior, nuevo);
	}

	public String getEscalera() {
		return this.escalera;
	}

	public void setEscalera(final String escalera) {
		final String anterior = this.escalera;
		final String nuevo = escalera;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.escalera = escalera;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.ESCALERA.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.ESCALERA.nombre, anterior, nuevo);
	}

	public String getPiso() {
		return this.piso;
	}

	public void setPiso(final String piso) {
		final String anterior = this.piso;
		final String nuevo = piso;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.piso = piso;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.PISO.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.PISO.nombre, anterior, nuevo);
	}

	public String getPuerta() {
		return this.puerta;
	}

	public void setPuerta(final String puerta) {
		final String anterior = this.puerta;
		final String nuevo = puerta;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.puerta = puerta;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.PUERTA.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.PUERTA.nombre, anterior, nuevo);
	}

	public String getCodProvincia() {
		return this.codProvincia;
	}

	/**
	 * Tracked under codProvincia. descProvincia is kept in step only if the caller also sets it.
	 */
	public void setCodProvincia(final String codProvincia) {
		final String anterior = this.codProvincia;
		final String nuevo = codProvincia;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codProvincia = codProvincia;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.COD_PROVINCIA.nombre + ", anterior='" + anterior
				+ "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.COD_PROVINCIA.nombre, anterior, nuevo);
	}

	public String getDescProvincia() {
		return this.descProvincia;
	}

	/**
	 * Plain assignment, like the other desc fields.
	 */
	public void setDescProvincia(final String descProvincia) {
		this.descProvincia = descProvincia;
	}

	public String getCodMunicipio() {
		return this.codMunicipio;
	}

	/**
	 * Tracked under codMunicipio, with the same relation to descMunicipio as the province pair.
	 */
	public void setCodMunicipio(final String codMunicipio) {
		final String anterior = this.codMunicipio;
		final String nuevo = codMunicipio;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codMunicipio = codMunicipio;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.COD_MUNICIPIO.nombre + ", anterior='" + anterior
				+ "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.COD_MUNICIPIO.nombre, anterior, nuevo);
	}

	public String getDescMunicipio() {
		return this.descMunicipio;
	}

	/**
	 * Plain assignment, with no event or timestamp.
	 */
	public void setDescMunicipio(final String descMunicipio) {
		this.descMunicipio = descMunicipio;
	}

	public String getCodPostal() {
		return this.codPostal;
	}

	public void setCodPostal(final String codPostal) {
		final String anterior = this.codPostal;
		final String nuevo = codPostal;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codPostal = codPostal;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.COD_POSTAL.nombre + ", anterior='" + anterior
				+ "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.COD_POSTAL.nombre, anterior, nuevo);
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(final String fax) {
		final String anterior = this.fax;
		final String nuevo = fax;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.fax = fax;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.FAX.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.FAX.nombre, anterior, nuevo);
	}

	public String getTelefonoMovil() {
		return this.telefonoMovil;
	}

	public void setTelefonoMovil(final String telefonoMovil) {
		final String anterior = this.telefonoMovil;
		final String nuevo = telefonoMovil;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.telefonoMovil = telefonoMovil;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.TELEFONO_MOVIL.nombre + ", anterior='" + anterior
				+ "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.TELEFONO_MOVIL.nombre, anterior, nuevo);
	}

	public String getEmail() {
		return this.email;
	}

	/**
	 * Tracked under email. The value is stored as given, with no pattern or length check applied
	 * here.
	 */
	public void setEmail(final String email) {
		final String anterior = this.email;
		final String nuevo = email;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.email = email;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.EMAIL.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.EMAIL.nombre, anterior, nuevo);
	}

	public String getBloque() {
		return this.bloque;
	}

	public void setBloque(final String bloque) {
		final String anterior = this.bloque;
		final String nuevo = bloque;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.bloque = bloque;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.BLOQUE.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.BLOQUE.nombre, anterior, nuevo);
	}

	/**
	 * Returns false for a null field, so this getter cannot tell unset apart from false. The
	 * autoboxed result is never null.
	 */
	public Boolean getAcreedores() {
		return this.acreedores == null ? false : this.acreedores.booleanValue();
	}

	/**
	 * Three-way change test: null to a value, a value to null, or both set with different
	 * booleans. Example: with the field null, passing FALSE counts as a change and fires null to
	 * false, even though getAcreedores already returned false.
	 */
	public void setAcreedores(final Boolean acreedores) {
		final Boolean anterior = this.acreedores;
		final Boolean nuevo = acreedores;
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			// Stores the argument itself, null included, so later reads of the field keep the
			// difference between null and false.
			this.acreedores = acreedores;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.CONCURSO_ACREEDORES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CONCURSO_ACREEDORES.nombre,
					anterior, nuevo);
		}
	}

	/**
	 * Same null-as-false reading as getAcreedores.
	 */
	public Boolean getComplementaria() {
		return this.complementaria == null ? false : this.complementaria
				.booleanValue();
	}

	/**
	 * Same three-way test as setAcreedores, fired under complementaria.
	 */
	public void setComplementaria(final Boolean complementaria) {
		final Boolean anterior = this.complementaria;
		final Boolean nuevo = complementaria;
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.complementaria = complementaria;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.COMPLEMENTARIA.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.COMPLEMENTARIA.nombre, anterior,
					nuevo);
		}
	}

	public Boolean getSustitutiva() {
		return this.sustitutiva == null ? false
				: this.sustitutiva.booleanValue();
	}

	/**
	 * Same three-way test, fired under sustitutiva.
	 */
	public void setSustitutiva(final Boolean sustitutiva) {
		final Boolean anterior = this.sustitutiva;
		final Boolean nuevo = sustitutiva;
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.sustitutiva = sustitutiva;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.SUSTITUTIVA.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the stored scale-2 BigDecimal typed as Number, or null. Unlike the Boolean getters,
	 * no default is applied.
	 */
	public Number getResultadoAutoliquidacion() {
		return this.resultadoAutoliquidacion;
	}

	/**
	 * Accepts any Number, converts it through doubleValue to a BigDecimal, and rounds that to two
	 * decimals with HALF_UP. The exact binary value of the double is what gets rounded: 0.125 is
	 * exact in binary and becomes 0.13, and an Integer 5 becomes 5.00.
	 */
	public void setResultadoAutoliquidacion(final Number resultado) {
		final BigDecimal anterior = this.resultadoAutoliquidacion;
		BigDecimal nuevo = (resultado == null ? null : new BigDecimal(resultado
				.doubleValue()));
		if (nuevo != null) {
			// Forcing scale 2 on every stored value lets equals compare by value. Setting 5 and
			// later 5.0 both store 5.00, so the second call fires nothing.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Same null-aware three-way test as the Boolean setters, with BigDecimal.equals used when
		// both values are present.
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Stores the rounded value, so the getter returns that BigDecimal rather than the
			// Number that was passed in.
			this.resultadoAutoliquidacion = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.RESULTADO_AUTOLIQUIDACION.nombre
							+ ", anterior='" + anterior + "', nuevo='" + nuevo
							+ "']");
			// The event carries the rounded BigDecimal values, not the caller's argument.
			this.firePropertyChange(Campos.RESULTADO_AUTOLIQUIDACION.nombre,
					anterior, nuevo);
		}
	}

	public Boolean getSinActividad() {
		return this.sinActividad == null ? false
				: this.sinActividad.booleanValue();
	}

	/**
	 * Same three-way Boolean test, fired under sinActividad.
	 */
	public void setSinActividad(final Boolean sinActividad) {
		final Boolean anterior = this.sinActividad;
		final Boolean nuevo = sinActividad;
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& anterior.booleanValue() != nuevo.booleanValue()) {
			this.sinActividad = sinActividad;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.SIN_ACTIVIDAD.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.SIN_ACTIVIDAD.nombre, anterior,
					nuevo);
		}
	}

	public Number getImporteIngreso() {
		return this.importeIngreso;
	}

	/**
	 * Same conversion, rounding and change test as setResultadoAutoliquidacion, under
	 * Campos.IMPORTE_INGRESO.
	 */
	public void setImporteIngreso(final Number importeIngreso) {
		final BigDecimal anterior = this.importeIngreso;
		BigDecimal nuevo = (importeIngreso == null ? null : new BigDecimal(
				importeIngreso.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			this.importeIngreso = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.IMPORTE_INGRESO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IMPORTE_INGRESO.nombre, anterior,
					nuevo);
		}
	}

	public Number getImporteDevolucion() {
		return this.importeDevolucion;
	}

	/**
	 * Same conversion, rounding and change test, under Campos.IMPORTE_DEVOLUCION.
	 */
	public void setImporteDevolucion(final Number importeDevolucion) {
		final BigDecimal anterior = this.importeDevolucion;
		BigDecimal nuevo = (importeDevolucion == null ? null : new BigDecimal(
				importeDevolucion.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			this.importeDevolucion = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.IMPORTE_DEVOLUCION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IMPORTE_DEVOLUCION.nombre, anterior,
					nuevo);
		}
	}

	public Number getImporteCompensar() {
		return this.importeCompensar;
	}

	/**
	 * Same conversion, rounding and change test, under Campos.IMPORTE_COMPENSAR.
	 */
	public void setImporteCompensar(final Number importeCompensar) {
		final BigDecimal anterior = this.importeCompensar;
		BigDecimal nuevo = (importeCompensar == null ? null : new BigDecimal(
				importeCompensar.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			this.importeCompensar = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.IMPORTE_COMPENSAR.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.IMPORTE_COMPENSAR.nombre, anterior,
					nuevo);
		}
	}

	public String getTipoResultado() {
		return this.tipoResultado;
	}

	/**
	 * Plain assignment with no event or timestamp. isIngreso, isDevolucion and isAcompensar read
	 * this field directly.
	 */
	public void setTipoResultado(final String tipoResultado) {
		this.tipoResultado = tipoResultado;
	}
	
	public String getFormaPago() {
		return this.formaPago;
	}

	/**
	 * Tracked under formaPago. The value is stored as given, whatever its length.
	 */
	public void setFormaPago(final String formaPago) {
		final String anterior = this.formaPago;
		final String nuevo = formaPago;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.formaPago = formaPago;
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.FORMA_PAGO.nombre
				+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.FORMA_PAGO.nombre, anterior, nuevo);
	}
	
	/**
	 * Realiza y almacena el IBAN de Ingreso concatenando sus 6 grupos
	 * eliminando los espacios en blanco correspondientes.
	 */
	public void setCodigoIBANIngreso() {
		// Concatenamos los grupos para obtener el IBAN completo
		codigoIBANIngreso = StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanIngresoGrupo1()),
				Campos.CODIGO_IBAN_INGRESO_GRUPO_1.tamano)
				+ StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanIngresoGrupo2()),
						Campos.CODIGO_IBAN_INGRESO_GRUPO_2.tamano)
				+ StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanIngresoGrupo3()),
						Campos.CODIGO_IBAN_INGRESO_GRUPO_3.tamano)
				+ StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanIngresoGrupo4()),
						Campos.CODIGO_IBAN_INGRESO_GRUPO_4.tamano)
				+ StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanIngresoGrupo5()),
						Campos.CODIGO_IBAN_INGRESO_GRUPO_5.tamano)
				+ StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanIngresoGrupo6()),
						Campos.CODIGO_IBAN_INGRESO_GRUPO_6.tamano);
		// Eliminamos los espacios a izquierda y derecha
		codigoIBANIngreso = StringUtils.trim(codigoIBANIngreso);
	}

	/**
	 * Devuelve el IBAN de Ingreso
	 * 
	 * @return IBAN de Ingreso
	 */
	public String getCodigoIBANIngreso() {
		// Returns the value cached by the last rebuild. It is null until a group setter records a
		// change, and the combined IBAN never fires an event of its own.
		return codigoIBANIngreso;
	}

	/**
	 * Devuelve la primera parte (Grupo) del IBAN
	 * 
	 * @return Parte del IBAN de Ingreso
	 */
	public String getCodigoIbanIngresoGrupo1() {
		return this.codigoIbanIngresoGrupo1;
	}

	/**
	 * Establece el primer grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanIngresoGrupo1(final String codigo) {
		// Same tracked pattern as the other setters, plus a rebuild of the combined IBAN.
		final String anterior = this.codigoIbanIngresoGrupo1;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanIngresoGrupo1 = codigo;
		// Rebuilds after storing the group and before the event, so a listener reacting to the
		// group change already sees the new combined IBAN. The rebuild pads each group with
		// trailing spaces to its Campos size, treating null as empty, joins all six, and trims
		// only the two ends. Example: ES12, 3456, null, 7890, null, null gives ES123456, four
		// spaces, then 7890. A group longer than four characters is kept whole and shifts the
		// groups after it.
		setCodigoIBANIngreso();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		// Only the group property is announced. Listeners on the combined IBAN must watch the
		// groups.
		this.firePropertyChange(Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el segundo grupo del IBAN
	 * 
	 * @return Parte del IBAN de Ingreso
	 */
	public String getCodigoIbanIngresoGrupo2() {
		return this.codigoIbanIngresoGrupo2;
	}

	/**
	 * Establece el segundo grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanIngresoGrupo2(final String codigo) {
		final String anterior = this.codigoIbanIngresoGrupo2;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanIngresoGrupo2 = codigo;
		// Same rebuild as for group 1, so the combined value is consistent with all six groups
		// whenever any one of them changes.
		setCodigoIBANIngreso();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_INGRESO_GRUPO_2.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_INGRESO_GRUPO_2.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el tercer grupo del IBAN
	 * 
	 * @return Parte del IBAN de Ingreso
	 */
	public String getCodigoIbanIngresoGrupo3() {
		return this.codigoIbanIngresoGrupo3;
	}

	/**
	 * Establece el tercer grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanIngresoGrupo3(final String codigo) {
		final String anterior = this.codigoIbanIngresoGrupo3;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanIngresoGrupo3 = codigo;
		// Rebuilt here as well. A null middle group becomes four spaces inside the combined value.
		setCodigoIBANIngreso();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_INGRESO_GRUPO_3.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_INGRESO_GRUPO_3.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el cuarto grupo del IBAN
	 * 
	 * @return Parte del IBAN de Ingreso
	 */
	public String getCodigoIbanIngresoGrupo4() {
		return this.codigoIbanIngresoGrupo4;
	}

	/**
	 * Establece el cuarto grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanIngresoGrupo4(final String codigo) {
		final String anterior = this.codigoIbanIngresoGrupo4;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanIngresoGrupo4 = codigo;
		setCodigoIBANIngreso();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_INGRESO_GRUPO_4.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_INGRESO_GRUPO_4.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el quinto grupo del IBAN
	 * 
	 * @return Parte del IBAN de Ingreso
	 */
	public String getCodigoIbanIngresoGrupo5() {
		return this.codigoIbanIngresoGrupo5;
	}

	/**
	 * Establece el quinto grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanIngresoGrupo5(final String codigo) {
		final String anterior = this.codigoIbanIngresoGrupo5;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanIngresoGrupo5 = codigo;
		// Rebuilt here too. A null in one of the last groups is dropped by the trim as long as
		// every group after it is also empty.
		setCodigoIBANIngreso();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_INGRESO_GRUPO_5.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_INGRESO_GRUPO_5.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el sexto grupo del IBAN
	 * 
	 * @return Parte del IBAN de Ingreso
	 */
	public String getCodigoIbanIngresoGrupo6() {
		return this.codigoIbanIngresoGrupo6;
	}

	/**
	 * Establece el sexto grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanIngresoGrupo6(final String codigo) {
		final String anterior = this.codigoIbanIngresoGrupo6;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanIngresoGrupo6 = codigo;
		// With the last group empty, the trim removes its padding, so the combined value ends at
		// the last non-empty group.
		setCodigoIBANIngreso();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_INGRESO_GRUPO_6.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_INGRESO_GRUPO_6.nombre,
				anterior, nuevo);
	}

	/**
	 * Realiza y almacena el IBAN de Devolución concatenando sus 6 grupos
	 * eliminando los espacios en blanco correspondientes.
	 */
	public void setCodigoIBANDevolucion() {
		// Concatenamos los grupos para obtener el IBAN completo
		codigoIBANDevolucion = StringUtils.rightPad(
				StringUtils.defaultString(getCodigoIbanDevolucionGrupo1()),
				Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_1.tamano)
				+ StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanDevolucionGrupo2()),
						Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_2.tamano)
				+ StringUtils
						.rightPad(StringUtils.defaultString(getCodigoIbanDevolucionGrupo3()),
								Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_3.tamano)
				+ StringUtils
						.rightPad(StringUtils.defaultString(getCodigoIbanDevolucionGrupo4()),
								Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_4.tamano)
				+ StringUtils
						.rightPad(StringUtils.defaultString(getCodigoIbanDevolucionGrupo5()),
								Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_5.tamano)
				+ StringUtils.rightPad(StringUtils.defaultString(getCodigoIbanDevolucionGrupo6()),
						Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_6.tamano);
		// Eliminamos los espacios a izquierda y derecha
		codigoIBANDevolucion = StringUtils.trim(codigoIBANDevolucion);
	}

	/**
	 * Devuelve el IBAN de Devolución
	 * 
	 * @return IBAN de Devolución
	 */
	public String getCodigoIBANDevolucion() {
		// Cached refund IBAN. It is null until a refund group setter records a change.
		return codigoIBANDevolucion;
	}

	/**
	 * Devuelve la primera parte (Grupo) del IBAN
	 * 
	 * @return Parte del IBAN de Devolución
	 */
	public String getCodigoIbanDevolucionGrupo1() {
		return this.codigoIbanDevolucionGrupo1;
	}

	/**
	 * Establece el primer grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanDevolucionGrupo1(final String codigo) {
		final String anterior = this.codigoIbanDevolucionGrupo1;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanDevolucionGrupo1 = codigo;
		// Rebuilds the refund IBAN from the six refund groups, with the same padding and trimming
		// as the payment IBAN, before firing.
		setCodigoIBANDevolucion();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_1.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_1.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el segundo grupo del IBAN
	 * 
	 * @return Parte del IBAN de Devolución
	 */
	public String getCodigoIbanDevolucionGrupo2() {
		return this.codigoIbanDevolucionGrupo2;
	}

	/**
	 * Establece el segundo grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanDevolucionGrupo2(final String codigo) {
		final String anterior = this.codigoIbanDevolucionGrupo2;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanDevolucionGrupo2 = codigo;
		// Same rebuild, which keeps the refund IBAN in step with this group.
		setCodigoIBANDevolucion();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_2.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_2.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el tercer grupo del IBAN
	 * 
	 * @return Parte del IBAN de Devolución
	 */
	public String getCodigoIbanDevolucionGrupo3() {
		return this.codigoIbanDevolucionGrupo3;
	}

	/**
	 * Establece el tercer grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanDevolucionGrupo3(final String codigo) {
		final String anterior = this.codigoIbanDevolucionGrupo3;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanDevolucionGrupo3 = codigo;
		setCodigoIBANDevolucion();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_3.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_3.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el cuarto grupo del IBAN
	 * 
	 * @return Parte del IBAN de Devolución
	 */
	public String getCodigoIbanDevolucionGrupo4() {
		return this.codigoIbanDevolucionGrupo4;
	}

	/**
	 * Establece el cuarto grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanDevolucionGrupo4(final String codigo) {
		final String anterior = this.codigoIbanDevolucionGrupo4;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanDevolucionGrupo4 = codigo;
		setCodigoIBANDevolucion();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_4.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_4.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el quinto grupo del IBAN
	 * 
	 * @return Parte del IBAN de Devolución
	 */
	public String getCodigoIbanDevolucionGrupo5() {
		return this.codigoIbanDevolucionGrupo5;
	}

	/**
	 * Establece el quinto grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanDevolucionGrupo5(final String codigo) {
		final String anterior = this.codigoIbanDevolucionGrupo5;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanDevolucionGrupo5 = codigo;
		setCodigoIBANDevolucion();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_5.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_5.nombre,
				anterior, nuevo);
	}

	/**
	 * Devuelve el sexto grupo del IBAN
	 * 
	 * @return Parte del IBAN de Devolución
	 */
	public String getCodigoIbanDevolucionGrupo6() {
		return this.codigoIbanDevolucionGrupo6;
	}

	/**
	 * Establece el sexto grupo del IBAN que tiene 4 caracteres.
	 * 
	 * @param codigo
	 *            Grupo del IBAN
	 */
	public void setCodigoIbanDevolucionGrupo6(final String codigo) {
		final String anterior = this.codigoIbanDevolucionGrupo6;
		final String nuevo = codigo;
		if (StringUtils.equals(anterior, nuevo))
			return;
		this.codigoIbanDevolucionGrupo6 = codigo;
		// Same rebuild for the last refund group.
		setCodigoIBANDevolucion();
		this.fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("[ref=" + hashCode() + ", campo = "
				+ Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_6.nombre + ", anterior='"
				+ anterior + "', nuevo='" + nuevo + "']");
		this.firePropertyChange(Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_6.nombre,
				anterior, nuevo);
	}

	/**
	 * True only when tipoResultado is exactly I. A null or any other code gives false, and the
	 * amounts are not consulted.
	 */
	public boolean isIngreso() {
		return (this.tipoResultado != null && TIPO_INGRESO
				.equals(this.tipoResultado));
	}

	/**
	 * True only for code D.
	 */
	public boolean isDevolucion() {
		return (this.tipoResultado != null && TIPO_DEVOLVER
				.equals(this.tipoResultado));
	}

	/**
	 * True only for code C.
	 */
	public boolean isAcompensar() {
		return (this.tipoResultado != null && TIPO_COMPENSAR
				.equals(this.tipoResultado));
	}

	/**
	 * Strictly positive test: null, zero and negative amounts all give false. compareTo ignores
	 * scale, so 0.00 counts as zero.
	 */
	public boolean existeImporteIngreso() {
		return (this.importeIngreso != null && importeIngreso
				.compareTo(BigDecimal.ZERO) > 0);
	}

	/**
	 * Same strictly positive test, applied to the refund amount.
	 */
	public boolean existeImporteDevolucion() {
		return (this.importeDevolucion != null && importeDevolucion
				.compareTo(BigDecimal.ZERO) > 0);
	}

	/**
	 * Same strictly positive test, applied to the amount to offset.
	 */
	public boolean existeImporteACompensarMayorCero() {
		return (this.importeCompensar != null && importeCompensar
				.compareTo(BigDecimal.ZERO) > 0);
	}

	public Fraccionamiento getFraccionamiento() {
		return fraccionamiento;
	}

	/**
	 * Plain assignment with no event or timestamp.
	 */
	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}

	/**
	 * Copies this declaration into the target through the target's setters, so the target fires
	 * its own change event for each tracked field that differs and skips those that match. A null
	 * target is ignored.
	 */
	public void copia(final DeclaracionBaseTributos copia) {
		if (copia == null)
			return;
		copia.setOrigen(this.origen);
		// Copied early, but any later tracked setter that changes a field on the target overwrites
		// it with the current time. The target therefore keeps the source timestamp only when no
		// tracked field differed.
		copia.setFechaUltimaModificacion(this.fechaUltimaModificacion);
		// A new Date is created so the two declarations do not share one mutable instance.
		copia.setFechaImpresion(this.fechaImpresion == null ? null : new Date(
				this.fechaImpresion.getTime()));
		copia.setIdentificador(this.identificador);
		copia.setTipoResultado(this.tipoResultado);
		copia.setModelo(this.modelo);
		copia.setEjercicio(this.ejercicio);
		copia.setVersion(this.version);
		copia.setPeriodo(this.periodo);
		copia.setJustificanteComplementariaSustitutiva(this.justificanteComplementariaSustitutiva);
		copia.setJustificante(this.justificante);
		// The identity and address block is public on its own, so callers can copy just that part.
		copiaDatosIdentificativos(copia);
		copia.setFormaPago(formaPago);
		// Copying the groups one by one rebuilds the target's combined IBANs through its group
		// setters. A group that is already equal triggers nothing, so the target's combined value
		// is refreshed only if at least one group differs.
		copia.setCodigoIbanIngresoGrupo1(this.codigoIbanIngresoGrupo1);
		copia.setCodigoIbanIngresoGrupo2(this.codigoIbanIngresoGrupo2);
		copia.setCodigoIbanIngresoGrupo3(this.codigoIbanIngresoGrupo3);
		copia.setCodigoIbanIngresoGrupo4(this.codigoIbanIngresoGrupo4);
		copia.setCodigoIbanIngresoGrupo5(this.codigoIbanIngresoGrupo5);
		copia.setCodigoIbanIngresoGrupo6(this.codigoIbanIngresoGrupo6);
		copia.setCodigoIbanDevolucionGrupo1(this.codigoIbanDevolucionGrupo1);
		copia.setCodigoIbanDevolucionGrupo2(this.codigoIbanDevolucionGrupo2);
		copia.setCodigoIbanDevolucionGrupo3(this.codigoIbanDevolucionGrupo3);
		copia.setCodigoIbanDevolucionGrupo4(this.codigoIbanDevolucionGrupo4);
		copia.setCodigoIbanDevolucionGrupo5(this.codigoIbanDevolucionGrupo5);
		copia.setCodigoIbanDevolucionGrupo6(this.codigoIbanDevolucionGrupo6);
		// A null flag stays null and any other value is carried as the equivalent Boolean, so the
		// target keeps the same three states.
		copia.setAcreedores(this.acreedores == null ? null : Boolean
				.valueOf(this.acreedores.booleanValue()));
		copia.setComplementaria(this.complementaria == null ? null : Boolean
				.valueOf(this.complementaria.booleanValue()));
		copia.setSustitutiva(this.sustitutiva == null ? null : Boolean
				.valueOf(this.sustitutiva.booleanValue()));
		copia.setSinActividad(this.sinActividad == null ? null : Boolean
				.valueOf(this.sinActividad.booleanValue()));
		// Amounts go back through the Number setters, which convert them via doubleValue and round
		// them again to scale 2.
		copia.setResultadoAutoliquidacion(this.resultadoAutoliquidacion);
		copia.setImporteIngreso(this.importeIngreso);
		copia.setImporteDevolucion(this.importeDevolucion);
		copia.setImporteCompensar(this.importeCompensar);
		// Set directly, with no event on the target.
		copia.setFraccionamiento(ObjectUtilsComun.clonar(this.fraccionamiento));
	}

	/**
	 * Copies only the filer's identity, address and contact fields, leaving every other field on
	 * the target unchanged. Code and contact fields fire events on the target when they differ,
	 * while the desc fields are assigned silently. A null target is ignored.
	 */
	public void copiaDatosIdentificativos(final DeclaracionBaseTributos copia) {
		if (copia == null)
			return;
		copia.setCodAdministracion(this.codAdministracion);
		copia.setDescAdministracion(this.descAdministracion);
		copia.setNif(this.nif);
		copia.setNombre(this.nombre);
		copia.setCodSigla(this.codSigla);
		copia.setDescSigla(this.descSigla);
		copia.setNombreVia(this.nombreVia);
		copia.setNumero(this.numero);
		copia.setEscalera(this.escalera);
		copia.setPiso(this.piso);
		copia.setPuerta(this.puerta);
		copia.setCodProvincia(this.codProvincia);
		copia.setDescProvincia(this.descProvincia);
		copia.setCodMunicipio(this.codMunicipio);
		copia.setDescMunicipio(this.descMunicipio);
		copia.setCodPostal(this.codPostal);
		copia.setTelefono(this.telefono);
		copia.setFax(this.fax);
		copia.setTelefonoMovil(this.telefonoMovil);
		copia.setEmail(this.email);
		copia.setBloque(this.bloque);
	}

	/**
	 * Builds a one-line summary of selected fields for logs and debugging.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Null amounts are replaced by a zero BigDecimal before doubleValue, so a missing amount
		// and a zero amount both print as 0.0. Null Boolean flags print as null.
		sb.append("Declaracion [fechaUltimaModificacion=")
				.append(this.fechaUltimaModificacion).append(", identificador=")
				.append(this.identificador).append(", modelo=")
				.append(this.modelo).append(", ejercicio=")
				.append(this.ejercicio).append(", complementaria=")
				.append(this.complementaria).append(", sustitutiva=")
				.append(this.sustitutiva)
				.append(", justificanteComplementariaSustitutiva=")
				.append(this.justificanteComplementariaSustitutiva)
				.append(", justificante=").append(this.justificante)
				.append(", codAdministracion=").append(this.codAdministracion)
				.append(", descAdministracion=").append(this.descAdministracion)
				.append(", nif=").append(this.nif).append(", nombre=")
				.append(this.nombre).append(", codSigla=")
				.append(this.codSigla).append(", descSigla=")
				.append(this.descSigla).append(", nombreVia=")
				.append(this.nombreVia).append(", numero=")
				.append(this.numero).append(", escalera=").append(this.escalera)
				.append(", piso=").append(this.piso).append(", puerta=")
				.append(this.puerta).append(", telefono=")
				.append(this.telefono).append(", codProvincia=")
				.append(this.codProvincia).append(", descProvincia=")
				.append(this.descProvincia).append(", codMunicipio=")
				.append(this.codMunicipio).append(", descMunicipio=")
				.append(this.descMunicipio).append(", codPostal=")
				.append(this.codPostal).append(", fax=").append(this.fax)
				.append(", resultado de la autoliquidacion=")
				.append((this.resultadoAutoliquidacion == null ? new BigDecimal(
						0) : this.resultadoAutoliquidacion).doubleValue())
				.append(", importe ingreso=")
				.append((this.importeIngreso == null ? new BigDecimal(0)
						: this.importeIngreso).doubleValue())
				.append(", importe devolucion=")
				.append((this.importeDevolucion == null ? new BigDecimal(0)
						: this.importeDevolucion).doubleValue())
				.append(", importe compensar=")
				.append((this.importeCompensar == null ? new BigDecimal(0)
						: this.importeCompensar).doubleValue())
				.append(", sin actividad=").append(this.sinActividad)
				.append("]");
		return sb.toString();
	}

	/**
	 * Relays a change from an object this bean listens to. It stores nothing from the event,
	 * refreshes the timestamp, and refires with the same property name and values, with this bean
	 * as the event source.
	 */
	public void propertyChange(final PropertyChangeEvent evt) {
		// Stamped before refiring, in the same order as the setters, so listeners see the updated
		// time.
		this.fechaUltimaModificacion = System.currentTimeMillis();
		this.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt
				.getNewValue());
	}
}
