/*
 * Direccion is a bindable bean for a postal or electronic address, built on the JGoodies Model
 * base class. All of its fields are strings. Most setters compare the old and new values, write a
 * debug log line and fire a property change named after a Campos constant. The four description
 * setters only assign the value, and so do copia and inicializa. Campos also records a maximum
 * length and a regular expression for most fields. The helper predicates check whether the address
 * is in a Canary province, is in Spain, or has no data at all.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Clase Direccion.
 */
public class Direccion extends Model {

	/**
	 * Fixed serialization version identifier; keep it unchanged as long as the serialized field
	 * layout stays compatible.
	 */
	private final static long serialVersionUID = 1L;

	/**
	 * Definicion de campos.
	 */
	public enum Campos {
		/**
		 * Each constant pairs a bean property name with an optional maximum length and an optional
		 * regex. The one-argument constants (TIPO_DIRECCION, DESC_SIGLA, DESC_PAIS) leave both
		 * tamano and formato null, so callers must handle null for them.
		 * NOMBRE_VIA_DENOMINACION_LARGA below reuses the property name nombreVia with a limit of
		 * 100 instead of 50, so a search by nombre finds two constants.
		 */
		TIPO_DIRECCION("tipoDireccion"),
		COD_SIGLA("codSigla", Integer.valueOf(2), "[A-Z]+$"),
		DESC_SIGLA("descSigla"),
		NOMBRE_VIA("nombreVia", Integer.valueOf(50), "[0-9A-ZÑ ,.-]+$"),
		NOMBRE_VIA_DENOMINACION_LARGA("nombreVia", Integer.valueOf(100), "[0-9A-ZÑ ,.-]+$"),
		/**
		 * Unlike the patterns ending in +$, "[A-Z]" has no quantifier, so under a full match such
		 * as String.matches it accepts exactly one capital letter. DESCRIPCION_TIPO_NUMERO and
		 * PORTAL below are built the same way.
		 */
		TIPO_NUMERO("tipoNumero", Integer.valueOf(3), "[A-Z]"),
		NUMERO("numero", Integer.valueOf(5), "[0-9]+$"),
		DESCRIPCION_TIPO_NUMERO("descripcionTipoNumero", Integer.valueOf(20), "[A-Z0-9Ñ]"),
		CALIFICADOR_NUMERO("calificadorNumero", Integer.valueOf(5), "[A-Z]+$"),
		BLOQUE("bloque", Integer.valueOf(3), "[0-9A-ZÑ ,.-]+$"),
		PORTAL("portal", Integer.valueOf(3), "[A-Z0-9]"),
		ESCALERA("escalera", Integer.valueOf(2), "[0-9A-ZÑ ,.-]+$"),
		PISO("piso", Integer.valueOf(2), "[0-9A-ZÑ ,.-]+$"),
		PUERTA("puerta", Integer.valueOf(4), "[0-9A-ZÑ ,.-]+$"),
		COMPLEMENTO("complemento", Integer.valueOf(100), "[0-9A-ZÑ ,.-]+$"),
		LOCALIDAD("localidad", Integer.valueOf(30), "[A-ZÑ()/ ,.-]+$"),
		COD_PROVINCIA("codProvincia", Integer.valueOf(2), "[0-9]+$"),
		DESC_PROVINCIA("descProvincia", Integer.valueOf(40), "[0-9A-ZÑ ,.-]+$"),
		COD_MUNICIPIO("codMunicipio", Integer.valueOf(5), "[0-9]+$"),
		DESC_MUNICIPIO("descMunicipio", Integer.valueOf(50), "[0-9A-ZÑ ,.-]+$"),
		MUNICIPIO_EXTRANJERO("municipioExtranjero", Integer.valueOf(50), "[0-9A-ZÑ ,.-]+$"),
		COD_POSTAL("codPostal", Integer.valueOf(5), "[0-9]+$"),
		CODIGO_ZIP("codigoZip", Integer.valueOf(5), "[0-9A-ZÑ ,.-]+$"),
		TELEFONO("telefono", Integer.valueOf(15), "[0-9]+$"),
		TELEFONO_MOVIL("telefonoMovil", Integer.valueOf(15), "[0-9]+$"),
		FAX("fax", Integer.valueOf(15), "[0-9]+$"),
		COD_PAIS("codPais", Integer.valueOf(2), "[0-9A-ZÑ]+$"),
		DESC_PAIS("descPais"),
		/**
		 * The whole pattern is one bracket class, so it stands for a single character taken from
		 * A-Z, 0-9, @, dot, underscore and hyphen; the repeated ranges add nothing to that set.
		 * Like the other patterns it lists only capital letters, so lowercase input does not fit
		 * it.
		 */
		EMAIL("email", Integer.valueOf(255), "[A-Z0-9@A-Z0-9.A-Z0-9_-]");

		/**
		 * Property name; the setters pass it to firePropertyChange and print it in the log, so
		 * listeners must subscribe under this exact string.
		 */
		public final String nombre;
		/**
		 * Regex for the field, or null when the constant was built without one.
		 */
		public final String formato;
		/**
		 * Maximum character count for the field, or null when the constant was built with only a
		 * name.
		 */
		public final Integer tamano;

		/**
		 * Delegates with a null size, and the next constructor then adds a null format, so all
		 * three fields are always assigned.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}

		/**
		 * Chains to the three-argument constructor with a null format.
		 */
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
	 * One logger is shared by every instance; each setter that fires an event also logs the change
	 * at debug level.
	 */
	private static Logger log = Logger.getLogger(Direccion.class);

	/**
	 * Codes for tipoDireccion. No code in this class checks tipoDireccion against them; they are
	 * exposed for callers.
	 */
	public final static String TIPO_DIRECCION_POSTAL = "DP";
	public final static String TIPO_DIRECCION_ELECTRONICA = "DE";

	/**
	 * Person-type codes; no field of this class holds a person type, so they serve only as shared
	 * constants.
	 */
	public final static String TIPO_PERSONA_SUJETO_PASIVO = "SP";
	public final static String TIPO_PERSONA_REPRESENTANTE = "RP";
	public final static String TIPO_PERSONA_OTROS = "OT";

	public final static String TIPO_NUMERO_SIN_NUMERO = "SN";

	/**
	 * isDireccionProvinciaCanaria compares codProvincia against these two codes.
	 */
	public final static String PROVINCIA_LAS_PALMAS = "35";
	public final static String PROVINCIA_TENERIFE = "38";

	/**
	 * isDireccionPaisEspania compares codPais against this code, including case.
	 */
	public final static String PAIS_ESPANIA = "ES";

	/**
	 * Every field starts as null. inicializa turns all of them into empty strings, and later
	 * setter comparisons treat null and "" as different values.
	 */
	private String tipoDireccion;
	private String codSigla;
	private String descSigla;
	private String nombreVia;
	private String tipoNumero;
	private String numero;
	private String calificadorNumero;
	private String bloque;
	private String portal;
	private String escalera;
	private String piso;
	private String puerta;
	private String complemento;
	private String telefono;
	private String telefonoMovil;
	private String localidad;
	private String codProvincia;
	private String descProvincia;
	private String codMunicipio;
	private String descMunicipio;
	private String municipioExtranjero;
	private String codPostal;
	private String codigoZip;
	private String fax;
	private String codPais;
	private String descPais;
	private String email;

	public String getTipoDireccion() {
		return tipoDireccion;
	}

	/**
	 * Pattern used by every event-firing setter: StringUtils.equals compares the values without
	 * failing on null, and equal values leave the method with no log and no event. For example,
	 * when the field holds null, setTipoDireccion("") counts as a change and fires with old null
	 * and new "". The field is assigned before the event fires, so listeners that call the getter
	 * see the new value.
	 */
	public void setTipoDireccion(String tipoDireccion) {
		String anterior = this.tipoDireccion;
		String nuevo = tipoDireccion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoDireccion = tipoDireccion;
			// Writes a line of the form [ref=hash, campo = tipoDireccion, anterior='old',
			// nuevo='new']; the hash code tells instances apart in the log, and a null value
			// prints as null.
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TIPO_DIRECCION.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_DIRECCION.nombre, anterior, nuevo);
		}
	}

	public String getCodSigla() {
		return codSigla;
	}

	public void setCodSigla(String codSigla) {
		String anterior = this.codSigla;
		String nuevo = codSigla;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codSigla = codSigla;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.COD_SIGLA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COD_SIGLA.nombre, anterior, nuevo);
		}
	}

	public String getDescSigla() {
		return descSigla;
	}

	/**
	 * Plain assignment: no comparison, no log and no property change, so components bound to
	 * descSigla are not notified of the new value.
	 */
	public void setDescSigla(String descSigla) {
		this.descSigla = descSigla;
	}

	public String getNombreVia() {
		return nombreVia;
	}

	public void setNombreVia(String nombreVia) {
		String anterior = this.nombreVia;
		String nuevo = nombreVia;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.nombreVia = nombreVia;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.NOMBRE_VIA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.NOMBRE_VIA.nombre, anterior, nuevo);
		}
	}

	public String getTipoNumero() {
		return tipoNumero;
	}

	public void setTipoNumero(String tipoNumero) {
		String anterior = this.tipoNumero;
		String nuevo = tipoNumero;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoNumero = tipoNumero;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TIPO_NUMERO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_NUMERO.nombre, anterior, nuevo);
		}
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		String anterior = this.numero;
		String nuevo = numero;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numero = numero;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.NUMERO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.NUMERO.nombre, anterior, nuevo);
		}
	}

	public String getCalificadorNumero() {
		return calificadorNumero;
	}

	public void setCalificadorNumero(String calificadorNumero) {
		String anterior = this.calificadorNumero;
		String nuevo = calificadorNumero;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.calificadorNumero = calificadorNumero;
			// This log line labels the values old and new instead of anterior and nuevo, so
			// searches of the log must account for both forms.
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.CALIFICADOR_NUMERO.nombre).append(", old='").append(anterior).append("', new='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CALIFICADOR_NUMERO.nombre, anterior, nuevo);
		}
	}

	public String getBloque() {
		return bloque;
	}

	public void setBloque(String bloque) {
		String anterior = this.bloque;
		String nuevo = bloque;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.bloque = bloque;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.BLOQUE.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.BLOQUE.nombre, anterior, nuevo);
		}
	}

	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		String anterior = this.portal;
		String nuevo = portal;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.portal = portal;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.PORTAL.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.PORTAL.nombre, anterior, nuevo);
		}
	}

	public String getEscalera() {
		return escalera;
	}

	public void setEscalera(String escalera) {
		String anterior = this.escalera;
		String nuevo = escalera;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.escalera = escalera;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.ESCALERA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.ESCALERA.nombre, anterior, nuevo);
		}
	}

	public String getPiso() {
		return piso;
	}

	public void setPiso(String piso) {
		String anterior = this.piso;
		String nuevo = piso;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.piso = piso;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.PISO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.PISO.nombre, anterior, nuevo);
		}
	}

	public String getPuerta() {
		return puerta;
	}

	public void setPuerta(String puerta) {
		String anterior = this.puerta;
		String nuevo = puerta;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.puerta = puerta;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.PUERTA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.PUERTA.nombre, anterior, nuevo);
		}
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		String anterior = this.complemento;
		String nuevo = complemento;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.complemento = complemento;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.COMPLEMENTO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COMPLEMENTO.nombre, anterior, nuevo);
		}
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		String anterior = this.telefono;
		String nuevo = telefono;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.telefono = telefono;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TELEFONO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.TELEFONO.nombre, anterior, nuevo);
		}
	}

	public String getTelefonoMovil() {
		return telefonoMovil;
	}

	public void setTelefonoMovil(String telefonoMovil) {
		String anterior = this.telefonoMovil;
		String nuevo = telefonoMovil;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.telefonoMovil = telefonoMovil;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.TELEFONO_MOVIL.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.TELEFONO_MOVIL.nombre, anterior, nuevo);
		}
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		String anterior = this.localidad;
		String nuevo = localidad;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.localidad = localidad;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.LOCALIDAD.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.LOCALIDAD.nombre, anterior, nuevo);
		}
	}

	public String getCodProvincia() {
		return codProvincia;
	}

	public void setCodProvincia(String codProvincia) {
		String anterior = this.codProvincia;
		String nuevo = codProvincia;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codProvincia = codProvincia;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.COD_PROVINCIA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COD_PROVINCIA.nombre, anterior, nuevo);
		}
	}

	public String getDescProvincia() {
		return descProvincia;
	}

	/**
	 * Like setDescSigla, this setter fires no event. Listeners on codProvincia are told when the
	 * code changes, but not when its description does.
	 */
	public void setDescProvincia(String descProvincia) {
		this.descProvincia = descProvincia;
	}

	public String getCodMunicipio() {
		return codMunicipio;
	}

	public void setCodMunicipio(String codMunicipio) {
		String anterior = this.codMunicipio;
		String nuevo = codMunicipio;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codMunicipio = codMunicipio;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.COD_MUNICIPIO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COD_MUNICIPIO.nombre, anterior, nuevo);
		}
	}

	public String getDescMunicipio() {
		return descMunicipio;
	}

	/**
	 * Assigns without firing an event, so a change here alone notifies no listener.
	 */
	public void setDescMunicipio(String descMunicipio) {
		this.descMunicipio = descMunicipio;
	}

	public String getMunicipioExtranjero() {
		return municipioExtranjero;
	}

	public void setMunicipioExtranjero(String municipioExtranjero) {
		String anterior = this.municipioExtranjero;
		String nuevo = municipioExtranjero;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.municipioExtranjero = municipioExtranjero;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.MUNICIPIO_EXTRANJERO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.MUNICIPIO_EXTRANJERO.nombre, anterior, nuevo);
		}
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		String anterior = this.codPostal;
		String nuevo = codPostal;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codPostal = codPostal;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.COD_POSTAL.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COD_POSTAL.nombre, anterior, nuevo);
		}
	}

	public String getCodigoZip() {
		return codigoZip;
	}

	public void setCodigoZip(String codigoZip) {
		String anterior = this.codigoZip;
		String nuevo = codigoZip;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoZip = codigoZip;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.CODIGO_ZIP.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CODIGO_ZIP.nombre, anterior, nuevo);
		}
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		String anterior = this.fax;
		String nuevo = fax;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fax = fax;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.FAX.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.FAX.nombre, anterior, nuevo);
		}
	}

	public String getCodPais() {
		return codPais;
	}

	/**
	 * The parameter is named codigoPais, but the event and the log use the property name codPais
	 * taken from Campos.COD_PAIS.
	 */
	public void setCodPais(String codigoPais) {
		String anterior = this.codPais;
		String nuevo = codigoPais;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codPais = codigoPais;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.COD_PAIS.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COD_PAIS.nombre, anterior, nuevo);
		}
	}

	public String getDescPais() {
		return descPais;
	}

	/**
	 * Assigns without firing an event; isDireccionVacia(true) still checks this field.
	 */
	public void setDescPais(String descPais) {
		this.descPais = descPais;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		String anterior = this.email;
		String nuevo = email;
		if (!StringUtils.equals(anterior, email)) {
			this.email = email;
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.EMAIL.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.EMAIL.nombre, anterior, nuevo);
		}
	}

	/**
	 * The result is true only for the exact strings "35" or "38". Null, "" or a padded value such
	 * as " 35" give false, and calling equals on the constant means a null codProvincia cannot
	 * throw.
	 */
	public boolean isDireccionProvinciaCanaria() {
		if (PROVINCIA_LAS_PALMAS.equals(this.codProvincia) || PROVINCIA_TENERIFE.equals(this.codProvincia)) {
			return true;
		}
		return false;
	}

	/**
	 * The check is case-sensitive and safe for null: "ES" gives true, while "es", "" and null give
	 * false.
	 */
	public boolean isDireccionPaisEspania() {
		return PAIS_ESPANIA.equals(this.codPais);
	}

	/**
	 * Passes false, so the two country fields are ignored. An address whose only value is codPais
	 * "ES" still counts as empty here.
	 */
	public boolean isDireccionVacia() {
		return isDireccionVacia(false);
	}

	/**
	 * The result is true only when every listed field is null or "". StringUtils.isEmpty does not
	 * trim, so a field holding "  " makes the address non-empty. With pais true, codPais and
	 * descPais must be empty as well. With pais false they are skipped: codPais "ES" alone gives
	 * true for false and false for true.
	 */
	public boolean isDireccionVacia(boolean pais) {
		if (StringUtils.isEmpty(tipoDireccion) && StringUtils.isEmpty(codSigla) && StringUtils.isEmpty(descSigla) && StringUtils.isEmpty(nombreVia) && StringUtils.isEmpty(tipoNumero) && StringUtils.isEmpty(numero) && StringUtils.isEmpty(calificadorNumero) && StringUtils.isEmpty(bloque) && StringUtils.isEmpty(portal) && StringUtils.isEmpty(escalera) && StringUtils.isEmpty(piso) && StringUtils.isEmpty(puerta) && StringUtils.isEmpty(complemento) && StringUtils.isEmpty(telefono) && StringUtils.isEmpty(telefonoMovil) && StringUtils.isEmpty(localidad) && StringUtils.isEmpty(codProvincia) && StringUtils.isEmpty(descProvincia) && StringUtils.isEmpty(codMunicipio) && StringUtils.isEmpty(descMunicipio) && StringUtils.isEmpty(municipioExtranjero) && StringUtils.isEmpty(codPostal) && StringUtils.isEmpty(codigoZip) && StringUtils.isEmpty(fax) && (!pais || (StringUtils.isEmpty(codPais) && StringUtils.isEmpty(descPais))) && StringUtils.isEmpty(email)) {
			return true;
		}
		return false;
	}

	/**
	 * Creates a fresh instance and fills it through copia, so the copy gets the values but none of
	 * the listeners registered on this object.
	 */
	public Direccion clonar() {
		Direccion direccion = new Direccion();
		copia(direccion);
		return direccion;
	}

	/**
	 * Copies from this object into the argument, which is the target; a null target is silently
	 * ignored. Fields are written directly rather than through the setters, so the target fires no
	 * property change and logs nothing even when values differ. Listeners bound to the target must
	 * be refreshed by other means. Sharing the string references is harmless because strings are
	 * immutable.
	 */
	public void copia(Direccion direccion) {
		if (direccion != null) {
			direccion.tipoDireccion = getTipoDireccion();
			direccion.codSigla = getCodSigla();
			direccion.descSigla = getDescSigla();
			direccion.nombreVia = getNombreVia();
			direccion.tipoNumero = getTipoNumero();
			direccion.numero = getNumero();
			direccion.calificadorNumero = getCalificadorNumero();
			direccion.bloque = getBloque();
			direccion.portal = getPortal();
			direccion.escalera = getEscalera();
			direccion.piso = getPiso();
			direccion.puerta = getPuerta();
			direccion.complemento = getComplemento();
			direccion.telefono = getTelefono();
			direccion.telefonoMovil = getTelefonoMovil();
			direccion.localidad = getLocalidad();
			direccion.codProvincia = getCodProvincia();
			direccion.descProvincia = getDescProvincia();
			direccion.codMunicipio = getCodMunicipio();
			direccion.descMunicipio = getDescMunicipio();
			direccion.municipioExtranjero = getMunicipioExtranjero();
			direccion.codPostal = getCodPostal();
			direccion.codigoZip = getCodigoZip();
			direccion.fax = getFax();
			direccion.codPais = getCodPais();
			direccion.descPais = getDescPais();
			direccion.email = getEmail();
		}
	}

	/**
	 * Sets every field to "" directly, again without events or logs, so bound components still
	 * show the old values until they reread them. Afterwards isDireccionVacia(true) returns true.
	 * A later setX("") fires nothing because the values are equal, while setX(null) fires, because
	 * the setters treat "" and null as different.
	 */
	public void inicializa() {
		tipoDireccion = "";
		codSigla = "";
		descSigla = "";
		nombreVia = "";
		tipoNumero = "";
		numero = "";
		calificadorNumero = "";
		bloque = "";
		portal = "";
		escalera = "";
		piso = "";
		puerta = "";
		complemento = "";
		telefono = "";
		telefonoMovil = "";
		localidad = "";
		codProvincia = "";
		descProvincia = "";
		codMunicipio = "";
		descMunicipio = "";
		municipioExtranjero = "";
		codPostal = "";
		fax = "";
		codPais = "";
		codigoZip = "";
		descPais = "";
		email = "";
	}

}
