/*
 * Holds one property lease record: taxpayer identifiers, tenant data, rent amount, a cadastral
 * reference flag and a street address split into parts. It is a bindable bean, and most setters
 * notify listeners through the inherited firePropertyChange. Those setters log at debug level and
 * fire an event named after the matching Campos constant's nombre, so the enum names must stay
 * equal to the property names that listeners use. Each of them fires only on a real change, except
 * the amount setter, which has its own rules. Modelo, ejercicio, version, nif and the three desc
 * fields have plain setters that fire nothing. copia pushes every field of this instance into
 * another one through those setters, and clonar does the same into a new instance, so the target
 * fires events as it is filled.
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
 * Extending Model supplies the listener list and firePropertyChange. Event names come from
 * Campos.nombre rather than from the Java field, so renaming a field without its constant leaves
 * listeners on the old name.
 */
public class Inmueble extends Model {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all instances. Every debug entry carries hashCode() as ref so that lines from
	 * different instances can be told apart.
	 */
	private static Logger log = LogManager.getLogger(Inmueble.class); //$NON-NLS-1$

	private String modelo;
	private String ejercicio;
	private String version;
	private String nif;
	private String nifArrendatario;
	private String nifReprArrendatario;
	private String nombreArrendatario;

	/**
	 * Written only by setImporteArrendamiento, so when not null it always has scale 2. That lets
	 * the setter compare with equals, which in BigDecimal also compares scale.
	 */
	private BigDecimal importeArrendamiento;

	/**
	 * Has three states, and the setter treats null as distinct from both TRUE and FALSE.
	 */
	private Boolean indicadorRefCatastral;
	private String referenciaCatastral;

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
	private String localidad;

	private String codMunicipio;
	private String descMunicipio;

	private String codProvincia;
	private String descProvincia;

	private String codPostal;

	/**
	 * String forms of the flag that fit the [SN] pattern of INDICADOR_REF_CATASTRAL. The field
	 * itself is a Boolean, and no code in this class converts between the two.
	 */
	public static final String INDICADOR_REF_SI = "S"; //$NON-NLS-1$
	public static final String INDICADOR_REF_NO = "N"; //$NON-NLS-1$

	/**
	 * For each property, nombre is the bean property name that the setters use as the event name.
	 * tamano and formato are a number and a regex given per field, and this class never reads
	 * them. version and descSigla have no constant.
	 */
	public enum Campos {
		MODELO("modelo", 3, "[0-9]"), //$NON-NLS-1$ //$NON-NLS-2$
		EJERCICIO("ejercicio", 4, "[0-9]"), //$NON-NLS-1$ //$NON-NLS-2$
		NIF("nif", 9, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$

		NIF_ARRENDATARIO("nifArrendatario", 9, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$
		NIF_REPR_ARRENDATARIO("nifReprArrendatario", 9, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$
		NOMBRE_ARRENDATARIO("nombreArrendatario", 75, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$

		/**
		 * Built through the one-argument constructor, so both tamano and formato are null here,
		 * and code reading them must allow for that.
		 */
		IMPORTE_ARRENDAMIENTO("importeArrendamiento"), //$NON-NLS-1$

		INDICADOR_REF_CATASTRAL("indicadorRefCatastral", 1, "[SN]"), //$NON-NLS-1$ //$NON-NLS-2$
		REFERENCIA_CATASTRAL("referenciaCatastral", 20, "[0-9A-Z]"), //$NON-NLS-1$ //$NON-NLS-2$

		COD_SIGLA("codSigla", 2, "[A-Z]"), //$NON-NLS-1$ //$NON-NLS-2$

		NOMBRE_VIA("nombreVia", 50, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$
		TIPO_NUMERO("tipoNumero", 3, "[A-Z]"), //$NON-NLS-1$ //$NON-NLS-2$
		NUMERO("numero", 5, "[0-9]"), //$NON-NLS-1$ //$NON-NLS-2$
		CALIFICADOR_NUMERO("calificadorNumero", 3, "[A-Z]"), //$NON-NLS-1$ //$NON-NLS-2$
		BLOQUE("bloque", 3, "[A-Z0-9]"), //$NON-NLS-1$ //$NON-NLS-2$
		PORTAL("portal", 3, "[A-Z0-9]"), //$NON-NLS-1$ //$NON-NLS-2$
		ESCALERA("escalera", 3, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$
		PISO("piso", 3, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$
		PUERTA("puerta", 3, "[0-9A-ZÑ ,.-]"), //$NON-NLS-1$ //$NON-NLS-2$
		/**
		 * Unlike patterns such as "[0-9]", which describe one character, this pattern and the
		 * later ones ending in "+$" match a run of characters up to the end of input.
		 */
		COMPLEMENTO("complemento", 40, "[0-9A-ZÑ ,.-]+$"), //$NON-NLS-1$ //$NON-NLS-2$
		LOCALIDAD("localidad", 30, "[A-ZÑ/() ,.-]+$"), //$NON-NLS-1$ //$NON-NLS-2$

		COD_PROVINCIA("codProvincia", 2, "[0-9]"), //$NON-NLS-1$ //$NON-NLS-2$
		DESC_PROVINCIA("descProvincia", 40, "[A-ZÑ/ ,.-]+$"), //$NON-NLS-1$ //$NON-NLS-2$

		COD_MUNICIPIO("codMunicipio", 5, "[0-9]"), //$NON-NLS-1$ //$NON-NLS-2$
		DESC_MUNICIPIO("descMunicipio", 50, "[A-ZÑ() ,.-]+$"), //$NON-NLS-1$ //$NON-NLS-2$

		COD_POSTAL("codPostal", 5, "[0-9]"); //$NON-NLS-1$ //$NON-NLS-2$

		public final String nombre;
		public final Integer tamano;
		public final String formato;

		/**
		 * Chains into the three-argument constructor with null for the missing values, so every
		 * constant has all three fields assigned.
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
	};

	/**
	 * Leaves every field null, so a new instance has no amount, no flag and no address until the
	 * setters run.
	 */
	public Inmueble() {
		super();
	}

	public String getModelo() {
		return modelo;
	}

	/**
	 * Plain assignment with no comparison, log or event, like the setters of ejercicio, version,
	 * nif and the desc fields. Listeners are not told of changes made here.
	 */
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

	public String getNifArrendatario() {
		return nifArrendatario;
	}

	/**
	 * Compares with StringUtils.equals, which treats two nulls as equal but null and "" as
	 * different. Clearing the field from "" to null therefore still fires.
	 */
	public void setNifArrendatario(String nifArrendatario) {
		String oldv = this.nifArrendatario;
		String newv = nifArrendatario;
		String nombreCampo = Campos.NIF_ARRENDATARIO.nombre;

		if (!StringUtils.equals(oldv, newv)) {
			log.debug("[ref=" + hashCode() + ", campo = " + nombreCampo + ", old='" + oldv + "', new='" + newv + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// The event fires before the field is assigned, so a listener that calls
			// getNifArrendatario during the event still reads the old value. The
			// nifReprArrendatario, nombreArrendatario and referenciaCatastral setters use the same
			// order, while the address setters assign first.
			firePropertyChange(nombreCampo, oldv, newv);
			this.nifArrendatario = nifArrendatario;
		}

	}

	public String getNifReprArrendatario() {
		return nifReprArrendatario;
	}

	public void setNifReprArrendatario(String nifReprArrendatario) {
		String oldv = this.nifReprArrendatario;
		String newv = nifReprArrendatario;
		String nombreCampo = Campos.NIF_REPR_ARRENDATARIO.nombre;

		if (!StringUtils.equals(oldv, newv)) {
			log.debug("[ref=" + hashCode() + ", campo = " + nombreCampo + ", old='" + oldv + "', new='" + newv + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			firePropertyChange(nombreCampo, oldv, newv);
			this.nifReprArrendatario = nifReprArrendatario;
		}

	}

	public String getNombreArrendatario() {
		return nombreArrendatario;
	}

	public void setNombreArrendatario(String nombreArrendatario) {
		String oldv = this.nombreArrendatario;
		String newv = nombreArrendatario;
		String nombreCampo = Campos.NOMBRE_ARRENDATARIO.nombre;

		if (!StringUtils.equals(oldv, newv)) {
			log.debug("[ref=" + hashCode() + ", campo = " + nombreCampo + ", old='" + oldv + "', new='" + newv + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			firePropertyChange(nombreCampo, oldv, newv);
			this.nombreArrendatario = nombreArrendatario;
		}

	}

	/**
	 * Returns the stored BigDecimal typed as Number. It stays null until a non-zero amount has
	 * been set on an empty field.
	 */
	public Number getImporteArrendamiento() {
		return importeArrendamiento;
	}

	/**
	 * Normalises the input, then takes one of three paths: assign and fire a normal change, fire
	 * without assigning, or do nothing. With the field null, passing 0 leaves it null and fires
	 * with old ZERO and new 0.00. With 7.00 stored, passing 7 also fires with old ZERO and new
	 * 7.00. Passing null when null does nothing.
	 */
	public void setImporteArrendamiento(Number importeArrendamiento) {
		BigDecimal iold = this.importeArrendamiento;
		// The value goes through doubleValue and new BigDecimal(double), which keeps the double's
		// exact binary expansion. A caller's BigDecimal therefore loses any precision beyond a
		// double, and decimal fractions are not exact at this point.
		BigDecimal inew = importeArrendamiento == null ? null : new BigDecimal(importeArrendamiento.doubleValue());
		if (inew != null) {
			// HALF_UP rounding to two decimals acts on that binary value. 12.3 becomes 12.30, but
			// 1.005, whose double lies just below 1.005, becomes 1.00 rather than 1.01.
			inew = inew.setScale(2, RoundingMode.HALF_UP);
		}

		// Covers a real change: a non-zero amount on an empty field, clearing a stored amount, or
		// a different two-decimal value. equals acts as a value comparison here because both sides
		// have scale 2. For example, going from 10.00 to 10.50 assigns and fires with those two
		// values.
		if ((iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) != 0)
				|| (iold != null && inew == null)
				|| (iold != null && inew != null && !iold.equals(inew))) {
			this.importeArrendamiento = inew;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ARRENDAMIENTO.nombre + ", iold='" + iold + "', inew='" + inew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			firePropertyChange(Campos.IMPORTE_ARRENDAMIENTO.nombre, iold, inew);
		} else if ((iold != null && inew != null && iold.equals(inew)) || (iold == null && inew != null && inew.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPORTE_ARRENDAMIENTO.nombre, BigDecimal.ZERO, inew);
		}
	}

	public String getReferenciaCatastral() {
		return referenciaCatastral;
	}

	/**
	 * Independent of indicadorRefCatastral: setting or clearing the reference leaves the flag
	 * alone, and the flag setter never touches the reference.
	 */
	public void setReferenciaCatastral(String referenciaCatastral) {
		String oldv = this.referenciaCatastral;
		String newv = referenciaCatastral;
		String nombreCampo = Campos.REFERENCIA_CATASTRAL.nombre;

		if (!StringUtils.equals(oldv, newv)) {
			log.debug("[ref=" + hashCode() + ", campo = " + nombreCampo + ", old='" + oldv + "', new='" + newv + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			firePropertyChange(nombreCampo, oldv, newv);
			this.referenciaCatastral = referenciaCatastral;
		}

	}

	public String getCodSigla() {
		return codSigla;
	}

	/**
	 * Assigns before firing, so a listener calling getCodSigla during the event already sees the
	 * new value. The address setters below follow the same order.
	 */
	public void setCodSigla(String sigla) {
		String aold = codSigla;
		String anew = sigla;

		if (!StringUtils.equals(aold, anew)) {
			codSigla = sigla;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_SIGLA.nombre + ", old='" + aold + "', new='" + anew //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ "']"); //$NON-NLS-1$
			firePropertyChange(Campos.COD_SIGLA.nombre, aold, anew);
		}
	}

	public String getNombreVia() {
		return nombreVia;
	}

	public void setNombreVia(String nombreVia) {
		String aold = this.nombreVia;
		String anew = nombreVia;

		if (!StringUtils.equals(aold, anew)) {
			this.nombreVia = nombreVia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOMBRE_VIA.nombre + ", old='" + aold + "', new='" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ anew + "']"); //$NON-NLS-1$
			firePropertyChange(Campos.NOMBRE_VIA.nombre, aold, anew);
		}
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		String aold = this.numero;
		String anew = numero;

		if (!StringUtils.equals(aold, anew)) {
			this.numero = numero;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.NUMERO.nombre + ", old='" + aold + "', new='" + anew //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ "']"); //$NON-NLS-1$
			firePropertyChange(Campos.NUMERO.nombre, aold, anew);
		}
	}

	public String getEscalera() {
		return escalera;
	}

	public void setEscalera(String escalera) {
		String aold = this.escalera;
		String anew = escalera;

		if (!StringUtils.equals(aold, anew)) {
			this.escalera = escalera;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.ESCALERA.nombre + ", old='" + aold + "', new='" + anew //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ "']"); //$NON-NLS-1$
			firePropertyChange(Campos.ESCALERA.nombre, aold, anew);
		}
	}

	public String getPiso() {
		return piso;
	}

	public void setPiso(String piso) {
		String aold = this.piso;
		String anew = piso;

		if (!StringUtils.equals(aold, anew)) {
			this.piso = piso;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PISO.nombre + ", old='" + aold + "', new='" + anew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			firePropertyChange(Campos.PISO.nombre, aold, anew);
		}
	}

	public String getPuerta() {
		return puerta;
	}

	public void setPuerta(String puerta) {
		String aold = this.puerta;
		String anew = puerta;

		if (!StringUtils.equals(aold, anew)) {
			this.puerta = puerta;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PUERTA.nombre + ", old='" + aold + "', new='" + anew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			firePropertyChange(Campos.PUERTA.nombre, aold, anew);
		}
	}

	public String getCodProvincia() {
		return codProvincia;
	}

	/**
	 * Stored on its own: setting the province code does not check or clear codMunicipio or
	 * codPostal, and it does not update descProvincia.
	 */
	public void setCodProvincia(String codProvincia) {
		String aold = this.codProvincia;
		String anew = codProvincia;

		if (!StringUtils.equals(aold, anew)) {
			this.codProvincia = codProvincia;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_PROVINCIA.nombre + ", old='" + aold + "', new='" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ anew + "']"); //$NON-NLS-1$
			firePropertyChange(Campos.COD_PROVINCIA.nombre, aold, anew);
		}
	}

	public String getCodMunicipio() {
		return codMunicipio;
	}

	public void setCodMunicipio(String codMunicipio) {
		String aold = this.codMunicipio;
		String anew = codMunicipio;

		if (!StringUtils.equals(aold, anew)) {
			this.codMunicipio = codMunicipio;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_MUNICIPIO.nombre + ", old='" + aold + "', new='" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ anew + "']"); //$NON-NLS-1$
			firePropertyChange(Campos.COD_MUNICIPIO.nombre, aold, anew);
		}
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		String aold = this.codPostal;
		String anew = codPostal;

		if (!StringUtils.equals(aold, anew)) {
			this.codPostal = codPostal;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_POSTAL.nombre + ", old='" + aold + "', new='" + anew //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ "']"); //$NON-NLS-1$
			firePropertyChange(Campos.COD_POSTAL.nombre, aold, anew);
		}
	}

	public String getTipoNumero() {
		return tipoNumero;
	}

	public void setTipoNumero(String tipoNumero) {
		String told = this.tipoNumero;
		String tnew = tipoNumero;

		if (!StringUtils.equals(told, tnew)) {
			this.tipoNumero = tipoNumero;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_NUMERO.nombre + ", old='" + told + "', new='" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ tnew + "']"); //$NON-NLS-1$
			firePropertyChange(Campos.TIPO_NUMERO.nombre, told, tnew);
		}
	}

	public String getCalificadorNumero() {
		return calificadorNumero;
	}

	public void setCalificadorNumero(String calificadorNumero) {
		String told = this.calificadorNumero;
		String tnew = calificadorNumero;

		if (!StringUtils.equals(told, tnew)) {
			this.calificadorNumero = calificadorNumero;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CALIFICADOR_NUMERO.nombre + ", old='" + told + "', new='" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ tnew + "']"); //$NON-NLS-1$
			firePropertyChange(Campos.CALIFICADOR_NUMERO.nombre, told, tnew);
		}
	}

	public String getBloque() {
		return bloque;
	}

	public void setBloque(String bloque) {
		String told = this.bloque;
		String tnew = bloque;

		if (!StringUtils.equals(told, tnew)) {
			this.bloque = bloque;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BLOQUE.nombre + ", old='" + told + "', new='" + tnew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			firePropertyChange(Campos.BLOQUE.nombre, told, tnew);
		}
	}

	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		String told = this.portal;
		String tnew = portal;

		if (!StringUtils.equals(told, tnew)) {
			this.portal = portal;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PORTAL.nombre + ", old='" + told + "', new='" + tnew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			firePropertyChange(Campos.PORTAL.nombre, told, tnew);
		}
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		String told = this.complemento;
		String tnew = complemento;

		if (!StringUtils.equals(told, tnew)) {
			this.complemento = complemento;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPLEMENTO.nombre + ", old='" + told + "', new='" + tnew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			firePropertyChange(Campos.COMPLEMENTO.nombre, told, tnew);
		}
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		String told = this.localidad;
		String tnew = localidad;

		if (!StringUtils.equals(told, tnew)) {
			this.localidad = localidad;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.LOCALIDAD.nombre + ", old='" + told + "', new='" + tnew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			firePropertyChange(Campos.LOCALIDAD.nombre, told, tnew);
		}
	}

	public String getDescSigla() {
		return descSigla;
	}

	/**
	 * Plain assignment with no event, although setCodSigla does fire. Nothing in this class keeps
	 * this text matched to codSigla.
	 */
	public void setDescSigla(String descSigla) {
		this.descSigla = descSigla;
	}

	public String getDescMunicipio() {
		return descMunicipio;
	}

	public void setDescMunicipio(String descMunicipio) {
		this.descMunicipio = descMunicipio;
	}

	public String getDescProvincia() {
		return descProvincia;
	}

	public void setDescProvincia(String descProvincia) {
		this.descProvincia = descProvincia;
	}

	public Boolean getIndicadorRefCatastral() {
		return indicadorRefCatastral;
	}

	/**
	 * Fires when null-ness changes or when two non-null values differ, for example null to FALSE,
	 * TRUE to null, or TRUE to FALSE. TRUE to TRUE and null to null do nothing. Both branches
	 * assign, log and fire in the same way.
	 */
	public void setIndicadorRefCatastral(Boolean indicadorRefCatastral) {
		Boolean told = this.indicadorRefCatastral;
		Boolean tnew = indicadorRefCatastral;

		if ((told == null && tnew != null) || (told != null && tnew == null)) {
			this.indicadorRefCatastral = indicadorRefCatastral;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.INDICADOR_REF_CATASTRAL.nombre + ", old='" + told + "', new='" + tnew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			firePropertyChange(Campos.INDICADOR_REF_CATASTRAL.nombre, told, tnew);
		} else if (told != null && tnew != null && !told.equals(tnew)) {
			this.indicadorRefCatastral = indicadorRefCatastral;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.INDICADOR_REF_CATASTRAL.nombre + ", old='" + told + "', new='" + tnew + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			firePropertyChange(Campos.INDICADOR_REF_CATASTRAL.nombre, told, tnew);
		}
	}

	/**
	 * Copies from this instance into the argument, not the other way round, and ignores a null
	 * argument. Each value goes through the target's setters, so the target fires events for its
	 * event-firing fields that change, and the amount rules still apply. For instance, a stored
	 * 0.00 copied onto a target with no amount leaves the target's amount null while still firing.
	 */
	public void copia(Inmueble inmueble) {
		if (inmueble != null) {
			inmueble.setModelo(getModelo());
			inmueble.setEjercicio(getEjercicio());
			inmueble.setVersion(getVersion());
			inmueble.setNif(getNif());

			inmueble.setNifArrendatario(getNifArrendatario());
			inmueble.setNifReprArrendatario(getNifReprArrendatario());
			inmueble.setNombreArrendatario(getNombreArrendatario());

			// Rebuilt by the setter through a double, so it ends at scale 2 again and does not
			// share the source's BigDecimal instance. String fields are passed by reference.
			inmueble.setImporteArrendamiento(getImporteArrendamiento());

			// Boolean.valueOf on the unboxed value yields the canonical TRUE or FALSE. The null
			// check comes first because unboxing a null Boolean throws NullPointerException.
			inmueble.setIndicadorRefCatastral(getIndicadorRefCatastral() == null ? null : Boolean.valueOf(getIndicadorRefCatastral()));
			inmueble.setReferenciaCatastral(getReferenciaCatastral());

			inmueble.setCodSigla(getCodSigla());
			inmueble.setDescSigla(getDescSigla());

			inmueble.setNombreVia(getNombreVia());
			inmueble.setTipoNumero(getTipoNumero());
			inmueble.setNumero(getNumero());
			inmueble.setCalificadorNumero(getCalificadorNumero());
			inmueble.setBloque(getBloque());
			inmueble.setPortal(getPortal());
			inmueble.setEscalera(getEscalera());
			inmueble.setPiso(getPiso());
			inmueble.setPuerta(getPuerta());
			inmueble.setComplemento(getComplemento());
			inmueble.setLocalidad(getLocalidad());

			inmueble.setCodMunicipio(getCodMunicipio());
			inmueble.setDescMunicipio(getDescMunicipio());

			inmueble.setCodProvincia(getCodProvincia());
			inmueble.setDescProvincia(getDescProvincia());
			inmueble.setCodPostal(getCodPostal());
		}
	}

	/**
	 * Gets the new instance from ObjectUtils.nuevoInmueble and fills it field by field in the same
	 * order as copia. A field added to the class has to be added here, in copia and in toString.
	 */
	public Inmueble clonar() {

		// Any listeners already registered on the returned object receive events while the setters
		// below fill it.
		Inmueble nuevo = ObjectUtils.nuevoInmueble();

		nuevo.setModelo(getModelo());
		nuevo.setEjercicio(getEjercicio());
		nuevo.setVersion(getVersion());
		nuevo.setNif(getNif());

		nuevo.setNifArrendatario(getNifArrendatario());
		nuevo.setNifReprArrendatario(getNifReprArrendatario());
		nuevo.setNombreArrendatario(getNombreArrendatario());

		nuevo.setImporteArrendamiento(getImporteArrendamiento());

		nuevo.setIndicadorRefCatastral(getIndicadorRefCatastral() == null ? null : Boolean.valueOf(getIndicadorRefCatastral()));
		nuevo.setReferenciaCatastral(getReferenciaCatastral());

		nuevo.setCodSigla(getCodSigla());
		nuevo.setDescSigla(getDescSigla());

		nuevo.setNombreVia(getNombreVia());
		nuevo.setTipoNumero(getTipoNumero());
		nuevo.setNumero(getNumero());
		nuevo.setCalificadorNumero(getCalificadorNumero());
		nuevo.setBloque(getBloque());
		nuevo.setPortal(getPortal());
		nuevo.setEscalera(getEscalera());
		nuevo.setPiso(getPiso());
		nuevo.setPuerta(getPuerta());
		nuevo.setComplemento(getComplemento());
		nuevo.setLocalidad(getLocalidad());

		nuevo.setCodMunicipio(getCodMunicipio());
		nuevo.setDescMunicipio(getDescMunicipio());

		nuevo.setCodProvincia(getCodProvincia());
		nuevo.setDescProvincia(getDescProvincia());
		nuevo.setCodPostal(getCodPostal());

		return nuevo;
	}

	/**
	 * Lists every field except version, reading the fields directly. Null values print as "null"
	 * and a stored amount prints with its two decimals.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Inmueble ["); //$NON-NLS-1$
		builder.append("modelo=").append(modelo); //$NON-NLS-1$
		builder.append(", ejercicio=").append(ejercicio); //$NON-NLS-1$
		builder.append(", nif=").append(nif); //$NON-NLS-1$
		builder.append(", nifArrendatario=").append(nifArrendatario); //$NON-NLS-1$
		builder.append(", nifReprArrendatario=").append(nifReprArrendatario); //$NON-NLS-1$
		builder.append(", nombreArrendatario=").append(nombreArrendatario); //$NON-NLS-1$
		builder.append(", importeArrendamiento=").append(importeArrendamiento); //$NON-NLS-1$
		builder.append(", indicadorRefCatastral=").append(indicadorRefCatastral); //$NON-NLS-1$
		builder.append(", referenciaCatastral=").append(referenciaCatastral); //$NON-NLS-1$
		builder.append(", codSigla=").append(codSigla); //$NON-NLS-1$
		builder.append(", descSigla=").append(descSigla); //$NON-NLS-1$
		builder.append(", nombreVia=").append(nombreVia); //$NON-NLS-1$
		builder.append(", tipoNumero=").append(tipoNumero); //$NON-NLS-1$
		builder.append(", numero=").append(numero); //$NON-NLS-1$
		builder.append(", calificadorNumero=").append(calificadorNumero); //$NON-NLS-1$
		builder.append(", bloque=").append(bloque); //$NON-NLS-1$
		builder.append(", portal=").append(portal); //$NON-NLS-1$
		builder.append(", escalera=").append(escalera); //$NON-NLS-1$
		builder.append(", piso=").append(piso); //$NON-NLS-1$
		builder.append(", puerta=").append(puerta); //$NON-NLS-1$
		builder.append(", complemento=").append(complemento); //$NON-NLS-1$
		builder.append(", localidad=").append(localidad); //$NON-NLS-1$
		builder.append(", codMunicipio=").append(codMunicipio); //$NON-NLS-1$
		builder.append(", descMunicipio=").append(descMunicipio); //$NON-NLS-1$
		builder.append(", codProvincia=").append(codProvincia); //$NON-NLS-1$
		builder.append(", descProvincia=").append(descProvincia); //$NON-NLS-1$
		builder.append(", codPostal=").append(codPostal); //$NON-NLS-1$
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
