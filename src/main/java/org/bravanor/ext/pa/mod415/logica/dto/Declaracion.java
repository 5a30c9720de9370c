package org.bravanor.ext.pa.mod415.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Representa una declaracion...
 * <p>
 * Las colecciones estan cargadas fisicamente en memoria
 * </p>
 */
public class Declaracion extends Model implements PropertyChangeListener {

	/** Version de serializacion del objeto */
	private static final long serialVersionUID = 1L;

	/**
	 * One logger shared by all instances. The setters and collection methods trace at debug level
	 * with the instance hash code to tell instances apart.
	 */
	private static Logger log = LogManager.getLogger(Declaracion.class);

	/** para indicar si la declaracion es "COMPLEMENTARIA" */
	public static final String MODALIDAD_COMPLEMENTARIA = "C";
	/** para indicar si la declaracion es "SUSTITUTIVA" */
	public static final String MODALIDAD_SUSTITUTIVA = "S";

	/** Enum para indicar nombres y longitudes... */
	// @formatter:off
	public enum Campos {
		/**
		 * No size or pattern. This entry only names the event fired on every timestamp change and
		 * on changes to the collections.
		 */
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
        MODELO("modelo", 3, "[0-9]"),
        EJERCICIO("ejercicio", 4, "[0-9]"),
        COD_ADMINISTRACION("codAdministracion", 5, "[0-9]"),
        JUSTIFICANTE("justificante", 13, "[0-9]"),
        MODALIDAD("modalidad", 1, "[CS]"),
        JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA("justificanteSustituidoComplementaria", 13, "[0-9]"),
        // Datos identificativos sujetos pasivos
        NIF("nif", 9, "[0-9A-ZÑ ,.-]"), // TEXT
        NOMBRE("nombre", 75, "[0-9A-ZÑ ,.-]"), // TEXT
        TELEFONO("telefono", 15, "[0-9]"),
        COD_SIGLA("codSigla", 2, "[A-Z]"),
        NOMBRE_VIA("nombreVia", 30, "[0-9A-ZÑ ,.-]"), // TEXT
        TIPO_NUMERO("tipoNumero", 3, "[A-Z]"),
        DESC_TIPO_NUMERO("descTipoNumero", 20, "[A-Z0-9Ñ]"),
        NUMERO("numero", 5, "[0-9]"),
        CALIFICADOR_NUMERO("calificadorNumero", 5, "[A-Z]"),
        BLOQUE("bloque", 3, "[A-Z0-9]"), // LCM
        PORTAL("portal", 3, "[A-Z0-9]"), // LCM
        ESCALERA("escalera", 5, "[0-9A-ZÑ ,.-]"),// TEXT
        PISO("piso", 5, "[0-9A-ZÑ ,.-]"), // TEXT
        PUERTA("puerta", 5, "[0-9A-ZÑ ,.-]"), // TEXT
        COMPLEMENTO("complemento", 100, "[0-9A-ZÑ ,.-]+$"), // TEXT
        LOCALIDAD("localidad", 30, "[A-ZÑ()/ ,.-]+$"), // LCM
        EMAIL("email", 30, "[A-Z0-9@._-]+$"), // TEXT
        
        COD_PROVINCIA("codProvincia", 2, "[0-9]"), // LCM
        DESC_PROVINCIA("descProvincia", 40, "[A-ZÑ/ ,.-]+$"), // LCM
        COD_MUNICIPIO("codMunicipio", 5, "[0-9]"), // LCM
        DESC_MUNICIPIO("descMunicipio", 50, "[A-ZÑ() ,.-]+$"), // LCM
        COD_POSTAL("codPostal", 5, "[0-9]"), // LCM
        
     // Datos identificativos de la tributacion colectiva
        TELEFONO_MOVIL("telefonoMovil", 15, "[0-9]"), // LCM   
        FAX("fax", 15, "[0-9]"), // LCM   
        NOMBRE_REPRESENTANTE("nombreRepresentante", 75, "[0-9A-ZÑ ,.-]"), // TEXT
        NIF_REPRESENTANTE("nifRepresentante", 9, "[0-9A-ZÑ ,.-]"), // TEXT
        CARGO("cargo", 30, "[A-ZÑ ,.-]+$"), // TEXT
        /**
         * These three names use underscores and match no field of this class.
         */
        TOTAL_DECLARADOS("total_declarados"), // TOTAL
        TOTAL_DECLARACIONES("total_declaraciones"), // TOTAL
        TOTAL_INMUEBLES("total_inmuebles"), // TOTAL
        // especial
        DECLARACION_CON_MACRODATO("macrodato");

		/**
		 * Property name used in every change event and in the debug traces. It must match the bean
		 * property of this class for binding by name to work.
		 */
		public final String nombre;
		/**
		 * Maximum length of the field. It is null for the entries built with a name only: the
		 * modification date, the TOTAL_* entries and DECLARACION_CON_MACRODATO.
		 */
		public final Integer tamano;
		/**
		 * Pattern of allowed characters. Some are a single character class and others end in "+$".
		 * It is null wherever tamano is null, and also when only a name and size are given.
		 */
		public final String formato;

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
	// @formatter:on

	/**
	 * Extra. un identificador
	 */
	private String identificador;

	/** Extra. fecha de la ultima modificacion */
	private long fechaUltimaModificacion;

	/** modelo de la declaracion: '415' */
	private String modelo;

	/** ejercicio de la declaracion */
	private String ejercicio;

	/** version de la declaracion */
	private String version;

	/** Modalidad: [C=complementaria, S=Sustitutiva] */
	private String modalidad;

	/** justificante sustituido o complementado (modalidad COMPLEMENTARIA o SUSTITUTIVA) */
	private String justificanteSustituidoComplementaria;

	/** justificante */
	private String justificante;

	/** codigo de la administracion de la declaracion */
	private String codAdministracion;

	/** descripcion de la administracion de la declaracion(extra) */
	private String descAdministracion;

	/** NIF del sujeto */
	private String nif;

	/** Nombre del sujeto */
	private String nombre;

	/** Telefono del sujeto */
	private String telefono;

	/** CODIGO de la Siglas de la via */
	private String codSigla;

	/** descripcion d la Siglas de la via */
	private String descSigla;

	/** nombre de la via */
	private String nombreVia;

	/** tipo del numero del domicilio */
	private String tipoNumero;

	/** numero del domicilio */
	private String numero;

	/** calificador del numero del domicilio */
	private String calificadorNumero;

	/** bloque */
	private String bloque;

	/** portal */
	private String portal;

	/** escalera */
	private String escalera;

	/** piso */
	private String piso;

	/** puerta */
	private String puerta;

	/** complemento */
	private String complemento;

	/** localidad */
	private String localidad;

	/** email */
	private String email;

	/** codigo de la provincia */
	private String codProvincia;

	/** nombre de la provincia */
	private String descProvincia;

	/** codigo del municipio */
	private String codMunicipio;

	/** nombre del municipio */
	private String descMunicipio;

	/** codigo postal */
	private String codPostal;

	/** telefono movil-segundo */
	private String telefonoMovil;

	/** fax */
	private String fax;

	/** nombre del representante */
	private String nombreRepresentante;

	/** nif del representante */
	private String nifRepresentante;

	/** cargo */
	private String cargo;

	/** Lista de las declaraciones: solo para las colectivas */
	private List<Declaracion> declaraciones;

	/** Lista de los declarados */
	private List<Declarado> declarados;

	/** Lista de inmuebles */
	private List<Inmueble> inmuebles;

	/** fecha de impresion, solo uso informativo */
	private Date fechaImpresion;

	/**
	 * All three collections start null and fechaUltimaModificacion starts at 0 until the first
	 * change.
	 */
	public Declaracion() {
	}

	/** Extra. para obtener el identificador */
	public String getIdentificador() {
		// Plain getter and setter pair: no timestamp update and no event. The same holds for
		// descSigla, descAdministracion, descProvincia, descMunicipio, modelo, ejercicio, version
		// and fechaImpresion.
		return this.identificador;
	}

	/** Extra. establece el identificador */
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	/** Extra. para obtener la descripcion de la sigla del sujeto */
	public String getDescSigla() {
		return descSigla;
	}

	/** Extra. para establcer la descripcion de la sigla del sujeto */
	public void setDescSigla(String descSigla) {
		this.descSigla = descSigla;
	}

	/** Extra. obtener la descripcion de la administracion */
	public String getDescAdministracion() {
		return descAdministracion;
	}

	/** Extra. establecer la descripcion de la administracion */
	public void setDescAdministracion(String descAdministracion) {
		this.descAdministracion = descAdministracion;
	}

	/** Extra. para obtener la descripcion de la provincia */
	public String getDescProvincia() {
		return descProvincia;
	}

	/** extra. para establcer la descripcion de la provincia */
	public void setDescProvincia(String descProvincia) {
		this.descProvincia = descProvincia;
	}

	/** extra. para obtener la descripcion del municipio */
	public String getDescMunicipio() {
		return descMunicipio;
	}

	/** extra. para establecer la descripcion del municipio */
	public void setDescMunicipio(String descMunicipio) {
		this.descMunicipio = descMunicipio;
	}

	/** Extra. Fecha de la ultima modificacion... */
	public long getFechaUltimaModificacion() {
		// Milliseconds from System.currentTimeMillis. There is no setter: it changes only through
		// the setters that fire events, the add/remove methods, and propertyChange.
		return this.fechaUltimaModificacion;
	}

	/** obtiene el codido del modelo */
	public String getModelo() {
		return this.modelo;
	}

	/** establecer el modelo */
	public void setModelo(String modelo) {
		// Setting the modelo does not mark the declaracion as modified and notifies no listener.
		this.modelo = modelo;
	}

	/** obtener el ejercicio */
	public String getEjercicio() {
		return this.ejercicio;
	}

	/** establecer el ejercicio de la declaracion */
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	/** obtener la version de la declaracion */
	public String getVersion() {
		return version;
	}

	/** establecer la version de la declaracion */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * obtener el email
	 */
	public String getEmail() {
		return this.email;
	}

	/**
	 * Establece el email
	 */
	public void setEmail(String email) {
		String eold = this.email;
		String enew = email;
		// StringUtils.equals is null-safe: null to null is no change, while null to "" or "" to
		// null is a change. Only a real change updates the timestamp and fires an event.
		if (!StringUtils.equals(eold, enew)) {
			this.email = email;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			// The event name comes from Campos so that bound components and listeners use the same
			// property name as this setter.
			this.firePropertyChange(Campos.EMAIL.nombre, eold, enew);
		}
	}

	/**
	 * obtener el telefono movil
	 */
	public String getTelefonoMovil() {
		return this.telefonoMovil;
	}

	/**
	 * Establece el telefono movil
	 */
	public void setTelefonoMovil(String telefonoMovil) {
		String eold = this.telefonoMovil;
		String enew = telefonoMovil;
		if (!StringUtils.equals(eold, enew)) {
			this.telefonoMovil = telefonoMovil;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			this.firePropertyChange(Campos.TELEFONO_MOVIL.nombre, eold, enew);
		}
	}

	/** establecer la modalidad */
	public void setModalidad(String modalidad) {
		// Any string is stored. Nothing here checks it against MODALIDAD_COMPLEMENTARIA or
		// MODALIDAD_SUSTITUTIVA.
		String mold = this.modalidad;
		String mnew = modalidad;
		if (!StringUtils.equals(mold, mnew)) {
			this.modalidad = modalidad;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			// The old and new values are written in full to the debug trace.
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODALIDAD.nombre + ", old='" + mold + "', new='"
					+ mnew + "']");
			this.firePropertyChange(Campos.MODALIDAD.nombre, mold, mnew);
		}
	}

	/** obtener el la modalidad */
	public String getModalidad() {
		return this.modalidad;
	}

	/** obtener el justificante propio de la SUSTITUCION COMPLEMENTARIA */
	public String getJustificanteSustituidoComplementaria() {
		return this.justificanteSustituidoComplementaria;
	}

	/** establecer el justificante propio de la SUSTITUCION COMPLEMENTARIA */
	public void setJustificanteSustituidoComplementaria(String justificanteCS) {
		// Stored as given. No check ties this value to the modalidad.
		String jold = this.justificanteSustituidoComplementaria;
		String jnew = justificanteCS;

		if (!StringUtils.equals(jold, jnew)) {
			this.justificanteSustituidoComplementaria = justificanteCS;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			this.firePropertyChange(Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA.nombre, jold, jnew);
		}
	}

	/** obtener el justificante propio */
	public String getJustificante() {
		return this.justificante;
	}

	/** establecer el justificante propio */
	public void setJustificante(String justificante) {
		String jold = this.justificante;
		String jnew = justificante;

		if (!StringUtils.equals(jold, jnew)) {
			this.justificante = justificante;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			this.firePropertyChange(Campos.JUSTIFICANTE.nombre, jold, jnew);
		}
	}

	/** obtener el codigo administracion */
	public String getCodAdministracion() {
		return this.codAdministracion;
	}

	/** establecer el codigo administracion */
	public void setCodAdministracion(String codAdministracion) {
		String aold = this.codAdministracion;
		String anew = codAdministracion;
		if (!StringUtils.equals(aold, anew)) {
			this.codAdministracion = codAdministracion;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			this.firePropertyChange(Campos.COD_ADMINISTRACION.nombre, aold, anew);
		}
	}

	/** obtener nif */
	public String getNif() {
		return this.nif;
	}

	/** establecer NIF y propagarlo */
	public void setNif(String nif) {
		String aold = this.nif;
		String anew = nif;
		if (!StringUtils.equals(aold, anew)) {
			this.nif = nif;

			// ponerlo en todos los declarados...
			if (getNumDeclarados() > 0) {
				for (Declarado ddo : this.declarados) {
					ddo.setNif(nif);
				}
			}

			// tambien en los inmuebles...
			if (getNumInmuebles() > 0) {
				for (Inmueble inm : this.inmuebles) {
					inm.setNif(nif);
				}
			}

			this.fechaUltimaModificacion = System.currentTimeMillis();
			// The NIF values appear in the debug trace as given.
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NIF.nombre + ", old='" + aold + "', new='" + anew
					+ "']");
			this.firePropertyChange(Campos.NIF.nombre, aold, anew);

		}
	}

	/** obtener el nombre del sujeto */
	public String getNombre() {
		return this.nombre;
	}

	/** establecer el nombre del sujeto */
	public void setNombre(String nombre) {
		String aold = this.nombre;
		String anew = nombre;
		if (!StringUtils.equals(aold, anew)) {
			this.nombre = nombre;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.NOMBRE.nombre, aold, anew);
		}
	}

	/** obtener la sigla */
	public String getCodSigla() {
		return this.codSigla;
	}

	/** Establecer la sigla */
	public void setCodSigla(String sigla) {
		String aold = this.codSigla;
		String anew = sigla;
		if (!StringUtils.equals(aold, anew)) {
			this.codSigla = sigla;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_SIGLA.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.COD_SIGLA.nombre, aold, anew);
		}
	}

	/** obtener el nombre de la via */
	public String getNombreVia() {
		return this.nombreVia;
	}

	/** establecer el nombre de la via */
	public void setNombreVia(String nombreVia) {
		String aold = this.nombreVia;
		String anew = nombreVia;
		if (!StringUtils.equals(aold, anew)) {
			this.nombreVia = nombreVia;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE_VIA.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.NOMBRE_VIA.nombre, aold, anew);
		}
	}

	/** obtener el numero */
	public String getNumero() {
		return this.numero;
	}

	/** establecer el numero */
	public void setNumero(String numero) {
		String aold = this.numero;
		String anew = numero;
		if (!StringUtils.equals(aold, anew)) {
			this.numero = numero;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.NUMERO.nombre, aold, anew);
		}
	}

	/** obtener la escalera */
	public String getEscalera() {
		return escalera;
	}

	/** establecer la escalera */
	public void setEscalera(String escalera) {
		String aold = this.escalera;
		String anew = escalera;

		if (!StringUtils.equals(aold, anew)) {
			this.escalera = escalera;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.ESCALERA.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.ESCALERA.nombre, aold, anew);
		}
	}

	/** obtener el piso */
	public String getPiso() {
		return piso;
	}

	/** establecer el piso */
	public void setPiso(String piso) {
		String aold = this.piso;
		String anew = piso;

		if (!StringUtils.equals(aold, anew)) {
			this.piso = piso;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PISO.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.PISO.nombre, aold, anew);
		}
	}

	/** obtener la puerta */
	public String getPuerta() {
		return puerta;
	}

	/** establecer la puerta */
	public void setPuerta(String puerta) {
		String aold = this.puerta;
		String anew = puerta;

		if (!StringUtils.equals(aold, anew)) {
			this.puerta = puerta;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PUERTA.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.PUERTA.nombre, aold, anew);
		}
	}

	/** obtener el telefono del sujeto */
	public String getTelefono() {
		return telefono;
	}

	/** establecer el telefono del sujeto */
	public void setTelefono(String telefono) {
		String aold = this.telefono;
		String anew = telefono;

		if (!StringUtils.equals(aold, anew)) {
			this.telefono = telefono;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TELEFONO.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.TELEFONO.nombre, aold, anew);
		}
	}

	/** obtener el codigo de provincia */
	public String getCodProvincia() {
		return codProvincia;
	}

	/** establecer el codigo de provincia */
	public void setCodProvincia(String codProvincia) {
		String aold = this.codProvincia;
		String anew = codProvincia;
		if (!StringUtils.equals(aold, anew)) {
			this.codProvincia = codProvincia;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_PROVINCIA.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.COD_PROVINCIA.nombre, aold, anew);
		}
	}

	/** obtener el codigo de municipio */
	public String getCodMunicipio() {
		return codMunicipio;
	}

	/** establecer el codigo de municipio */
	public void setCodMunicipio(String codMunicipio) {
		String aold = this.codMunicipio;
		String anew = codMunicipio;
		if (!StringUtils.equals(aold, anew)) {
			this.codMunicipio = codMunicipio;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_MUNICIPIO.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.COD_MUNICIPIO.nombre, aold, anew);
		}
	}

	/** obtener el codigo postal */
	public String getCodPostal() {
		return codPostal;
	}

	/** establecer el codigo postal */
	public void setCodPostal(String codPostal) {
		String aold = this.codPostal;
		String anew = codPostal;

		if (!StringUtils.equals(aold, anew)) {
			this.codPostal = codPostal;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COD_POSTAL.nombre + ", old='" + aold + "', new='"
					+ anew + "']");
			this.firePropertyChange(Campos.COD_POSTAL.nombre, aold, anew);
		}
	}

	/** obtener el fax */
	public String getFax() {
		return fax;
	}

	/** establecer el fax */
	public void setFax(String fax) {
		String aold = this.fax;
		String anew = fax;

		if (!StringUtils.equals(aold, anew)) {
			this.fax = fax;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FAX.nombre + ", old='" + aold + "', new='" + anew
					+ "']");
			this.firePropertyChange(Campos.FAX.nombre, aold, anew);
		}
	}

	/** obtener el nombre representante */
	public String getNombreRepresentante() {
		return nombreRepresentante;
	}

	/** establecer el nombre representante */
	public void setNombreRepresentante(String nombreRepresentante) {
		String aold = this.nombreRepresentante;
		String anew = nombreRepresentante;

		if (!StringUtils.equals(aold, anew)) {
			this.nombreRepresentante = nombreRepresentante;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(
					"[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE_REPRESENTANTE.nombre + ", old='" + aold + "', new='" + anew + "']");
			this.firePropertyChange(Campos.NOMBRE_REPRESENTANTE.nombre, aold, anew);
		}
	}

	/** obtener el nif representante */
	public String getNifRepresentante() {
		return nifRepresentante;
	}

	/** establecer el nif representante */
	public void setNifRepresentante(String nifRepresentante) {
		String aold = this.nifRepresentante;
		String anew = nifRepresentante;

		if (!StringUtils.equals(aold, anew)) {
			this.nifRepresentante = nifRepresentante;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(
					"[ref=" + this.hashCode() + ", campo = " + Campos.NIF_REPRESENTANTE.nombre + ", old='" + aold + "', new='" + anew + "']");
			this.firePropertyChange(Campos.NIF_REPRESENTANTE.nombre, aold, anew);
		}
	}

	/** obtener el cargo */
	public String getCargo() {
		return cargo;
	}

	/** establecer el cargo */
	public void setCargo(String cargo) {
		String aold = this.cargo;
		String anew = cargo;

		if (!StringUtils.equals(aold, anew)) {
			this.cargo = cargo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CARGO.nombre + ", old='" + aold + "', new='" + anew
					+ "']");
			this.firePropertyChange(Campos.CARGO.nombre, aold, anew);
		}
	}

	/** obtener el tipoNumero */
	public String getTipoNumero() {
		return tipoNumero;
	}

	/** establecer el tipoNumero */
	public void setTipoNumero(String tipoNumero) {
		String told = this.tipoNumero;
		String tnew = tipoNumero;
		if (!StringUtils.equals(told, tnew)) {
			this.tipoNumero = tipoNumero;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_NUMERO.nombre + ", old='" + told + "', new='"
					+ tnew + "']");
			this.firePropertyChange(Campos.TIPO_NUMERO.nombre, told, tnew);
		}
	}

	/** obtener el calificadorNumero */
	public String getCalificadorNumero() {
		return calificadorNumero;
	}

	/** establecer el calificadorNumero */
	public void setCalificadorNumero(String calificadorNumero) {
		String told = this.calificadorNumero;
		String tnew = calificadorNumero;
		if (!StringUtils.equals(told, tnew)) {
			this.calificadorNumero = calificadorNumero;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CALIFICADOR_NUMERO.nombre + ", old='" + told + "', new='"
					+ tnew + "']");
			this.firePropertyChange(Campos.CALIFICADOR_NUMERO.nombre, told, tnew);
		}
	}

	/** obtener bloque */
	public String getBloque() {
		return bloque;
	}

	/** establecer bloque */
	public void setBloque(String bloque) {
		String told = this.bloque;
		String tnew = bloque;
		if (!StringUtils.equals(told, tnew)) {
			this.bloque = bloque;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.BLOQUE.nombre + ", old='" + told + "', new='" + tnew
					+ "']");
			this.firePropertyChange(Campos.BLOQUE.nombre, told, tnew);
		}
	}

	/** obtener portal */
	public String getPortal() {
		return portal;
	}

	/** establecer el portal */
	public void setPortal(String portal) {
		String told = this.portal;
		String tnew = portal;
		if (!StringUtils.equals(told, tnew)) {
			this.portal = portal;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PORTAL.nombre + ", old='" + told + "', new='" + tnew
					+ "']");
			this.firePropertyChange(Campos.PORTAL.nombre, told, tnew);
		}
	}

	/** obtener complemento */
	public String getComplemento() {
		return complemento;
	}

	/** establecer el complemento */
	public void setComplemento(String complemento) {
		String told = this.complemento;
		String tnew = complemento;
		if (!StringUtils.equals(told, tnew)) {
			this.complemento = complemento;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.COMPLEMENTO.nombre + ", old='" + told + "', new='"
					+ tnew + "']");
			this.firePropertyChange(Campos.COMPLEMENTO.nombre, told, tnew);
		}
	}

	/** obtener la localidad */
	public String getLocalidad() {
		return localidad;
	}

	/** establecer la localidad */
	public void setLocalidad(String localidad) {
		String told = this.localidad;
		String tnew = localidad;
		if (!StringUtils.equals(told, tnew)) {
			this.localidad = localidad;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.LOCALIDAD.nombre + ", old='" + told + "', new='"
					+ tnew + "']");
			this.firePropertyChange(Campos.LOCALIDAD.nombre, told, tnew);
		}
	}

	/** obtener la fecha de impresion */
	public Date getFechaImpresion() {
		return fechaImpresion;
	}

	/** establecer la fecha de impresion */
	public void setFechaImpresion(Date fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}

	/** indica si es una declaracion COLECTIVA: dispone de declaraciones */
	public boolean isColectiva() {
		// Colectiva depends only on the declaraciones list holding at least one element. A created
		// but emptied list counts as not colectiva.
		return this.declaraciones != null && this.declaraciones.size() > 0;
	}

	/** Añadir un nuevo declarado: no se controla duplicados: se permite */
	public void addDeclarado(Declarado declarado) {
		if (declarado == null)
			return;

		// Collections are created lazily on the first add. Until then they stay null, and every
		// reader treats null as empty.
		if (this.declarados == null)
			this.declarados = new ArrayList<Declarado>();

		// The NIF is copied into the declarado before this object registers as its listener. If
		// that setNif fires an event, this parent does not receive it. The single timestamp event
		// below is the only notification.
		declarado.setNif(nif);
		declarado.addPropertyChangeListener(this);
		this.declarados.add(declarado);

		long oldFum = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = System.currentTimeMillis();

		log.debug("addDeclarado [ref=" + this.hashCode() + ", ddo= " + declarado + "]");

		// The old and new values are boxed longs. java.beans change support drops events whose old
		// and new values are equal. Two changes within the same millisecond therefore produce only
		// the first event.
		this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
				oldFum, //
				this.fechaUltimaModificacion);

	}

	/** Eliminar declarados */
	public void removeDeclarados() {
		// The list is replaced by a new empty one only when it had elements. A null list stays
		// null. Listeners are detached first so old declarados no longer refresh this timestamp.
		// Unlike the single removals, no timestamp change and no event happen here.
		if (getNumDeclarados() > 0) {
			for (Declarado ddo : this.declarados) {
				ddo.removePropertyChangeListener(this);
			}
			this.declarados = new ArrayList<Declarado>();
		}
	}

	/** Eliminar inmuebles */
	public void removeInmuebles() {
		// Same rule as removeDeclarados: listeners are detached, the list is replaced, and no
		// timestamp change or event follows.
		if (getNumInmuebles() > 0) {
			for (Inmueble inm : this.inmuebles) {
				inm.removePropertyChangeListener(this);
			}
			this.inmuebles = new ArrayList<Inmueble>();
		}
	}

	/**
	 * Eliminar un declarado, dado su indice dentro de la coleccion
	 * 
	 * @param index
	 * @return el declarado eliminado, o null si el indice no existe
	 */
	public Declarado removeDeclarado(int index) {
		Declarado ddo = null;

		// An index at or past the size leaves everything unchanged and returns null.
		if (declarados != null && declarados.size() > index) {
			ddo = declarados.remove(index);
			ddo.removePropertyChangeListener(this);
			long oldFum = this.fechaUltimaModificacion;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("removeDeclarado [ref=" + this.hashCode() + ", ddo= " + ddo + "]");

			this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
					oldFum, //
					this.fechaUltimaModificacion);
		}

		return ddo;
	}

	/**
	 * Eliminar un declarado, dada su referecia en la coleccion
	 * 
	 * @param ddo
	 * @return true si se elimina, FALSE si no se encuentra
	 */
	public boolean removeDeclarado(Declarado ddo) {
		boolean removed = false;

		if (ddo != null && declarados != null && declarados.size() != 0) {
			// List.remove(Object) compares with equals and removes only the first match.
			removed = declarados.remove(ddo);
			// The timestamp and event follow only when something was actually removed. A declarado
			// not in the list changes nothing.
			if (removed) {
				ddo.removePropertyChangeListener(this);
				long oldFum = this.fechaUltimaModificacion;
				this.fechaUltimaModificacion = System.currentTimeMillis();

				log.debug("removeDeclarado [ref=" + this.hashCode() + ", ddo= " + ddo + "]");

				this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
						oldFum, //
						this.fechaUltimaModificacion);
			}
		}
		return removed;
	}

	/** Añadir un inmueble */
	public void addInmueble(Inmueble inmueble) {

		if (inmueble == null)
			return;

		if (this.inmuebles == null)
			this.inmuebles = new ArrayList<Inmueble>();

		// Same ordering as addDeclarado: the NIF is set before the listener is attached, so the
		// copy does not reach propertyChange here.
		inmueble.setNif(this.getNif());
		inmueble.addPropertyChangeListener(this);
		this.inmuebles.add(inmueble);

		long oldFum = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = System.currentTimeMillis();

		log.debug("addInmueble [ref=" + this.hashCode() + ", inmueble= " + inmueble + "]");

		this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
				oldFum, //
				this.fechaUltimaModificacion);
	}

	/**
	 * Eliminar un inmueble, dada su referecia en la coleccion
	 * 
	 * @param inm
	 * @return true si se elimina, FALSE si no se encuentra
	 */
	public boolean removeInmueble(Inmueble inm) {
		boolean removed = false;

		if (inm != null && inmuebles != null && inmuebles.size() != 0) {
			// Removes only the first entry equal to inm. Later duplicates stay listed and
			// registered.
			removed = inmuebles.remove(inm);
			if (removed) {
				inm.removePropertyChangeListener(this);

				long oldFum = this.fechaUltimaModificacion;
				this.fechaUltimaModificacion = System.currentTimeMillis();

				log.debug("removeInmueble [ref=" + this.hashCode() + ", inmueble= " + inm + "]");

				this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
						oldFum, //
						this.fechaUltimaModificacion);
			}
		}
		return removed;
	}

	/**
	 * Eliminar un inmmueble, dado su indice dentro de la coleccion
	 * 
	 * @param index
	 * @return el inmueble eliminado, o null si el indice no existe
	 */
	public Inmueble removeInmueble(int index) {
		Inmueble inmueble = null;

		// An index at or past the size returns null and changes nothing.
		if (inmuebles != null && inmuebles.size() > index) {

			inmueble = inmuebles.remove(index);
			inmueble.removePropertyChangeListener(this);

			long oldFum = this.fechaUltimaModificacion;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("removeInmueble [ref=" + this.hashCode() + ", inmueble= " + inmueble + "]");

			this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
					oldFum, //
					this.fechaUltimaModificacion);
		}

		return inmueble;

	}

	/** Añadir una declaracion a la colecion de declaraciones */
	public void addDeclaracion(Declaracion declaracion) {
		if (declaracion == null)
			return;

		if (this.declaraciones == null)
			this.declaraciones = new ArrayList<Declaracion>();

		// Unlike declarados and inmuebles, a child declaracion keeps its own NIF. Only its change
		// events are forwarded through propertyChange.
		declaracion.addPropertyChangeListener(this);
		this.declaraciones.add(declaracion);

		long oldFum = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = System.currentTimeMillis();

		log.debug("addDeclaracion [ref=" + this.hashCode() + ", dec= " + declaracion + "]");

		this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
				oldFum, //
				this.fechaUltimaModificacion);
	}

	/**
	 * Elimina una delcaracion dado su indice
	 * 
	 * @param index
	 * @return la declaracion eliminada, o null si el indice no existe
	 */
	public Declaracion removeDeclaracion(int index) {
		Declaracion dec = null;
		// An index at or past the size returns null. Removing the last child makes isColectiva
		// false again, although the list stays non-null.
		if (this.declaraciones != null && this.declaraciones.size() > index) {
			dec = this.declaraciones.remove(index);
			dec.removePropertyChangeListener(this);

			long oldFum = this.fechaUltimaModificacion;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("removeDeclaracion [ref=" + this.hashCode() + ", dec= " + dec + "]");

			this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
					oldFum, //
					this.fechaUltimaModificacion);
		}
		return dec;
	}

	/**
	 * Obtiene una declaracion de la coleccion de declaraciones Hay que tener en cuenta que si la declaracion NO dispone de
	 * declaraciones no devolvera nada ...
	 * 
	 * @param indice
	 * @return la declaracion, o null si el indice no existe
	 */
	public Declaracion getDeclaracion(int indice) {
		// With no list the count is 0, so any non-negative index returns null instead of reaching
		// List.get.
		if (indice < this.getNumDeclaraciones())
			return this.declaraciones.get(indice);

		return null;
	}

	/**
	 * obtiene el numero de declaraciones que la declaracion actual tiene si no es tiene ningua declaracion pues devuelve
	 * 0...
	 */
	public int getNumDeclaraciones() {
		if (this.declaraciones == null)
			return 0;

		return this.declaraciones.size();
	}

	/**
	 * Obtiene un declarado de la coleccion de declarados
	 * 
	 * @param indice
	 * @return el declarado, o null si el indice no existe
	 */
	public Declarado getDeclarado(int indice) {
		// Same bound as getDeclaracion: a null or shorter list yields null.
		if (indice < this.getNumDeclarados())
			return this.declarados.get(indice);

		return null;
	}

	/**
	 * Obtiene un inmueble de la coleccion de inmuebles
	 * 
	 * @param indice
	 * @return el inmueble, o null si el indice no existe
	 */
	public Inmueble getInmueble(int indice) {
		// Same bound as getDeclaracion: a null or shorter list yields null.
		if (indice < this.getNumInmuebles())
			return this.inmuebles.get(indice);

		return null;
	}

	/**
	 * Obtiene el total de todos los declarados SI es colectiva, recorre todas las declaraciones y va sumando el total de
	 * declarados de las declaraciones SINO devuelve el total de los declarados de la declaracion
	 * 
	 * @return total de declarados
	 */
	public long getNumTotalDeclarados() {
		// This declaracion's own declarados take precedence. The children are summed only when its
		// own list is null or empty. Example: own list empty, three children with 2, 0 and 5
		// declarados gives 7. With one own declarado, the result is 1 and the children are
		// ignored.
		if (this.declarados == null || this.declarados.size() == 0) {
			// caso colectiva...
			if (this.declaraciones != null && this.declaraciones.size() != 0) {
				long num = 0;

				for (Declaracion dec : this.declaraciones) {
					// Only each child's direct declarados count, through getNumDeclarados, so
					// deeper levels are not added.
					num += dec.getNumDeclarados();
				}

				return num;
			}

			return 0;
		} else {
			// For a non-colectiva declaracion this equals getNumDeclarados.
			return this.declarados.size();
		}
	}

	/**
	 * Obtiene el numero de declarados que tiene la declaracion
	 */
	public long getNumDeclarados() {
		// Returns a long while the other counters return int. Callers comparing against ints rely
		// on widening.
		return this.declarados == null ? 0 : this.declarados.size();
	}

	/**
	 * Obtiene el numero de inmuebles de la declaracion
	 */
	public int getNumInmuebles() {
		return this.inmuebles == null ? 0 : this.inmuebles.size();
	}

	/** realiza el control de los cambios */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any event from an object this one listens to lands here: a declarado, an inmueble, or a
		// child declaracion. The timestamp is refreshed whatever the source, but only those three
		// source types re-fire it. A chain of nested declaraciones therefore bubbles a change up
		// as successive fechaUltimaModificacion events.
		long oldFum = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = System.currentTimeMillis();

		if (evt.getSource() instanceof Declarado) {
			this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
					oldFum, // old...
					this.fechaUltimaModificacion);
		} else if (evt.getSource() instanceof Inmueble) {
			this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
					oldFum, // old...
					this.fechaUltimaModificacion);
		} else if (evt.getSource() instanceof Declaracion) {
			this.firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, //
					oldFum, // old...
					this.fechaUltimaModificacion);
		}
	}

	/**
	 * Devuelve todas las declaraciones...
	 */
	public List<Declaracion> getDeclaraciones() {
		// Each call returns a new list. Adding to or removing from it does not change this
		// declaracion. The elements are the same instances, so editing one still fires events
		// here.
		if (this.declaraciones == null) {
			return new ArrayList<Declaracion>();
		} else {
			return new ArrayList<Declaracion>(this.declaraciones);
		}
	}

	/**
	 * obtiene todos los declarados (shallow copy)
	 */
	public List<Declarado> getDeclarados() {
		// A new list every call, empty when none were added. Only addDeclarado and the remove
		// methods change the real collection.
		if (this.declarados == null) {
			return new ArrayList<Declarado>();
		} else {
			return new ArrayList<Declarado>(this.declarados);
		}
	}

	/**
	 * Obtiene todos los inmuedles (Shallow copy)
	 */
	public List<Inmueble> getInmuebles() {
		// A new list every call, empty when none were added. Only addInmueble and the remove
		// methods change the real collection.
		if (this.inmuebles == null) {
			return new ArrayList<Inmueble>();
		} else {
			return new ArrayList<Inmueble>(this.inmuebles);
		}
	}

	@Override
	public String toString() {
		// The collections are shown as counts, not element by element, so printing a colectiva
		// does not walk every child's text.
		return "Declaracion [fechaUltimaModificacion=" + fechaUltimaModificacion + ", identificador=" + identificador
				+ ", modelo=" + modelo + ", ejercicio=" + ejercicio + ", modalidad=" + modalidad + ", justificanteSustituido="
				+ justificanteSustituidoComplementaria + ", justificante=" + justificante + ", codAdministracion=" + codAdministracion
				+ ", descAdministracion=" + descAdministracion + ", nif=" + nif + ", nombre=" + nombre + ", telefono=" + telefono
				+ ", codSigla=" + codSigla + ", descSigla=" + descSigla + ", nombreVia=" + nombreVia + ", tipoNumero=" + tipoNumero
				+ ", numero=" + numero + ", calificadorNumero=" + calificadorNumero + ", bloque=" + bloque + ", portal=" + portal
				+ ", escalera=" + escalera + ", piso=" + piso + ", puerta=" + puerta + ", complemento=" + complemento + ", localidad="
				+ localidad + ", email=" + email + ", codProvincia=" + codProvincia + ", descProvincia=" + descProvincia
				+ ", codMunicipio=" + codMunicipio + ", descMunicipio=" + descMunicipio + ", codPostal=" + codPostal + ", telefonoMovil="
				+ telefonoMovil + ", fax=" + fax + ", nombreRepresentante=" + nombreRepresentante + ", nifRepresentante=" + nifRepresentante
				+ ", cargo=" + cargo + ", declaraciones=" + getNumDeclaraciones() + ", declarados="
				+ (isColectiva() ? getNumTotalDeclarados() : getNumDeclarados()) + ", inmuebles=" + getNumInmuebles() + "]";
	}

	/** Traza! cuando se libere la memoria */
	@Override
	protected void finalize() {
		// Only a trace. The garbage collector decides when this runs, and it may never run.
		log.debug("se libera el objeto var = " + this.hashCode());
	}
}
