/*
 * Holds one group-entities census declaration: a lazily created dominant entity, lists of
 * dependent entities and representatives, the presentation cause, two Canary addresses and several
 * coded text fields. The declaration listens to the entities and representatives added through its
 * add methods, and to their personal data and addresses. propertyChange stamps the inherited
 * fechaUltimaModificacion and re-fires each event, so the declaration's own listeners see nested
 * edits. Each changing setter, add or remove also stamps that field and fires an event. Objects
 * passed through the plain list or object setters get no listener.
 */
package org.bravanor.ext.pa.mod401.logica.dto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class Declaracion extends DeclaracionBaseTributos {

	private static final long serialVersionUID = 1L;

	/**
	 * Property names used when firing change events, each with an optional maximum length (tamano)
	 * and validation pattern (formato); both are null unless given.
	 */
	public static enum Campos {

		// @formatter:off
		ENTIDAD("entidad"), //$NON-NLS-1$
		CAUSA_PRESENTACION("causaPresentacion"), //$NON-NLS-1$
		SUSTITUTIVA("sustitutiva"), //$NON-NLS-1$
		TIPO_REPRESENTACION("tipoRepresentacion"), //$NON-NLS-1$
		TITULO_REPRESENTACION("tituloRepresentacion"), //$NON-NLS-1$
		/**
		 * Up to 65 characters; the pattern allows digits, capital letters, Ñ, space, comma, dot
		 * and hyphen.
		 */
		DESCRIPCION_OTROS("descripcionOtros", 65, "[0-9A-Z\u00d1 ,.-]+$"), //$NON-NLS-1$ //$NON-NLS-2$
		DOMICILIO_PERMANENTE_PRINCIPAL_EN_CANARIAS("domicilioPermanentePrincipalEnCanarias"), //$NON-NLS-1$
		DOMICILIO_EFECTOS_NOTIFICACIONES_EN_CANARIAS("domicilioEfectosNotificacionesEnCanarias"), //$NON-NLS-1$
		DOMINIO_INTERNET("dominioInternet"), //$NON-NLS-1$
		FECHA_EFECTO("fechaEfecto"); //$NON-NLS-1$
        // @formatter:on

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * The shorter constructors chain to the three-argument one, passing null for the omitted
		 * length and pattern.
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

	private static Logger log = Logger.getLogger(Declaracion.class);

	public static final String NOMBRE_COMERCIAL = "Nombre comercial"; //$NON-NLS-1$

	/**
	 * Created on first read by getEntidadDominante if still null, so callers never get null from
	 * that getter.
	 */
	private Entidad entidadDominante;
	/**
	 * Both lists stay null until the first add or a setter call; their getters hand out copies.
	 */
	private List<Entidad> entidadesDependientes;
	private List<Representante> representantes;

	private CausaPresentacion causaPresentacion;

	/**
	 * Both addresses are created empty on first read; propertyChange compares event sources
	 * against them by identity.
	 */
	private Direccion domicilioPermanentePrincipalEnCanarias;
	private Direccion domicilioEfectosNotificacionesEnCanarias;

	/**
	 * The raw value may be null; getSustitutiva reports null as false.
	 */
	private Boolean sustitutiva;
	private String fechaEfecto;

	/*
	 * tipo de representación de los representantes (individual,mancomunada o
	 * solidaria)
	 */
	private String tipoRepresentacion;
	/*
	 * PNO - Poder notarial DCF - Documento con firma del representante DSF -
	 * Documento sin firma del representante COA - Comparecencia ante órgano
	 * administrativo OTR - Otros...
	 */
	private String tituloRepresentacion;

	private String descripcionOtros;

	/**
	 * @return the datosPersonales de la Entidad Dominante
	 */
	@Override
	public DatosPersonales getDatosPersonales() {
		// Goes through getEntidadDominante, so reading personal data creates a dominant entity if
		// none exists yet.
		return getEntidadDominante().getDatosPersonales();
	}

	public boolean existenEntidadesDependientes() {
		// Works on a fresh copy from the getter, so a null list gives false without failing.
		if (getEntidadesDependientes().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return the dominante
	 */
	public Entidad getEntidadDominante() {
		// Lazy creation through ObjectUtils with the DM type; the result is kept, so later calls
		// return the same instance.
		if (entidadDominante == null) {
			entidadDominante = ObjectUtils
					.nuevaEntidad(Entidad.TipoEntidad.DM);
		}
		return entidadDominante;
	}

	/**
	 * @param entidadDominante
	 *            the dominante to set
	 */
	public void setEntidadDominante(Entidad entidadDominante) {
		// Stores the reference as given, null included, without registering this declaration as a
		// listener or firing an event; a null value is replaced by a new entity on the next get.
		this.entidadDominante = entidadDominante;
	}

	/**
	 * @return the dependientes
	 */
	public List<Entidad> getEntidadesDependientes() {
		// Returns a new ArrayList on each call: changes to the returned list do not reach the
		// declaration, and adding must go through addEntidadDependiente to get listeners and
		// events.
		return entidadesDependientes == null ? new ArrayList<Entidad>()
				: new ArrayList<Entidad>(entidadesDependientes);
	}

	/**
	 * @param dependientes
	 *            the dependientes to set
	 */
	public void setEntidadesDependientes(List<Entidad> dependientes) {
		// Keeps the caller's list itself, with no listeners and no event; later adds and removes
		// then change that same list.
		this.entidadesDependientes = dependientes;
	}

	/**
	 * Añade una nueva entidad dependiente a la declaración
	 * 
	 * @param entidadDependiente
	 *            nueva entidad dependiente
	 */
	public void addEntidadDependiente(Entidad entidadDependiente) {

		/*
		 * si el parámetro de entrada no es una entidad dependiente no la
		 * añadimos
		 */
		if (entidadDependiente == null || !entidadDependiente.isEntidadDependiente()) {
			return;
		}
		if (entidadesDependientes == null) {
			entidadesDependientes = new ArrayList<Entidad>();
		}
		// The declaration listens to the entity, its personal data and its address, so edits to
		// any of the three reach propertyChange and are re-fired; nothing here checks for
		// duplicates.
		entidadDependiente.addPropertyChangeListener(this);
		entidadDependiente.getDatosPersonales().addPropertyChangeListener(this);
		entidadDependiente.getDireccion().addPropertyChangeListener(this);

		entidadesDependientes.add(entidadDependiente);

		// The old timestamp is kept so the event carries both the previous and the new
		// modification time.
		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("addEntidadDependiente [ref=" + hashCode() //$NON-NLS-1$
				+ ", entidadDependiente= " + entidadesDependientes + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre,
				fechaUltimaModificacionAnterior, fechaUltimaModificacion);

	}

	/**
	 * Elimina una entidad dependiente de la declaración
	 * 
	 * @param entidadDependiente
	 *            entidad dependiente a eliminar
	 */
	public boolean eliminaEntidadDependiente(Entidad entidadDependiente) {
		if (entidadDependiente == null || !entidadDependiente.isEntidadDependiente()
				|| entidadesDependientes == null || entidadesDependientes.size() == 0) {
			return false;
		}
		// remove relies on equals and drops the first match; if none matches, nothing changes and
		// false is returned.
		if (entidadesDependientes.remove(entidadDependiente)) {
			// The listener is detached, the timestamp renewed and the event fired only after a
			// successful removal.
			entidadDependiente.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("eliminaEntidad [ref=" + hashCode() + //$NON-NLS-1$
					", entidad= " + entidadDependiente + "]"); //$NON-NLS-1$ //$NON-NLS-2$

			firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre,
					fechaUltimaModificacionAnterior, fechaUltimaModificacion);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Elimina una entidad dependiente de la declaración
	 * 
	 * @param indice
	 *            posición de la entidad dependiente a eliminar
	 */
	public Entidad eliminaEntidadDependiente(int indice) {
		// Indexes at or beyond the size return null; this overload does not check that the removed
		// element is a dependent entity, and a negative index is passed on to List.remove.
		if (entidadesDependientes == null || entidadesDependientes.size() <= indice) {
			return null;
		}
		Entidad entidadDependiente = entidadesDependientes.remove(indice);

		entidadDependiente.removePropertyChangeListener(this);
		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("eliminaEntidad [ref=" + hashCode() + //$NON-NLS-1$
				", entidad= " + entidadDependiente + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre,
				fechaUltimaModificacionAnterior, fechaUltimaModificacion);
		return entidadDependiente;
	}

	/**
	 * Same copy rule as getEntidadesDependientes: edits to the returned list are not seen by the
	 * declaration.
	 */
	public List<Representante> getRepresentantes() {
		return representantes == null ? new ArrayList<Representante>()
				: new ArrayList<Representante>(representantes);
	}

	public void setRepresentantes(List<Representante> representantes) {
		this.representantes = representantes;
	}

	/**
	 * Same steps as addEntidadDependiente, but any non-null representative is accepted, with no
	 * type check.
	 */
	public void addRepresentante(Representante representante) {
		if (representante == null) {
			return;
		}
		if (representantes == null) {
			representantes = new ArrayList<Representante>();
		}
		representante.addPropertyChangeListener(this);
		representante.getDatosPersonales().addPropertyChangeListener(this);
		representante.getDireccion().addPropertyChangeListener(this);

		representantes.add(representante);

		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("addRepresentante [ref=" + hashCode() //$NON-NLS-1$
				+ ", representantes= " + representantes + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre,
				fechaUltimaModificacionAnterior, fechaUltimaModificacion);

	}

	/**
	 * Elimina un representante de la declaración
	 * 
	 * @param representante
	 *            representante a eliminar
	 */
	public boolean eliminaRepresentante(Representante representante) {
		// Returns false at once when the argument is null or the list is null or empty.
		if (representante == null || representantes == null || representantes.size() == 0) {
			return false;
		}
		if (representantes.remove(representante)) {
			representante.removePropertyChangeListener(this);
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("eliminaRepresentante [ref=" + hashCode() + //$NON-NLS-1$
					", representante= " + representante + "]"); //$NON-NLS-1$ //$NON-NLS-2$

			firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre,
					fechaUltimaModificacionAnterior, fechaUltimaModificacion);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Elimina un representante de la declaración
	 * 
	 * @param indice
	 *            posición del representante a eliminar
	 */
	public Representante eliminaRepresentante(int indice) {
		// As with entities, only indexes at or past the size give null.
		if (representantes == null || representantes.size() <= indice) {
			return null;
		}
		Representante representante = representantes.remove(indice);

		representante.removePropertyChangeListener(this);
		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();
		log.debug("eliminaRepresentante [ref=" + hashCode() + //$NON-NLS-1$
				", representante= " + representante + "]"); //$NON-NLS-1$ //$NON-NLS-2$

		firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre,
				fechaUltimaModificacionAnterior, fechaUltimaModificacion);
		return representante;
	}

	/**
	 * @return the causaPresentacion
	 */
	public CausaPresentacion getCausaPresentacion() {
		// Lazily created and kept, like the addresses below, so this getter never returns null.
		if (causaPresentacion == null) {
			causaPresentacion = new CausaPresentacion();
		}
		return causaPresentacion;
	}

	/**
	 * @param causaPresentacion
	 *            the causa de presentacion to set
	 */
	public void setCausaPresentacion(CausaPresentacion causaPresentacion) {
		this.causaPresentacion = causaPresentacion;
	}

	public Direccion getDomicilioPermanentePrincipalEnCanarias() {
		if (domicilioPermanentePrincipalEnCanarias == null) {
			domicilioPermanentePrincipalEnCanarias = new Direccion();
		}
		return domicilioPermanentePrincipalEnCanarias;
	}

	/**
	 * @param domicilioPermanentePrincipalEnCanarias
	 *            the direccion to set
	 */
	public void setDomicilioPermanentePrincipalEnCanarias(
			Direccion domicilioPermanentePrincipalEnCanarias) {
		this.domicilioPermanentePrincipalEnCanarias = domicilioPermanentePrincipalEnCanarias;
	}

	public Direccion getDomicilioEfectosNotificacionesEnCanarias() {
		if (domicilioEfectosNotificacionesEnCanarias == null) {
			domicilioEfectosNotificacionesEnCanarias = new Direccion();
		}
		return domicilioEfectosNotificacionesEnCanarias;
	}

	/**
	 * @param domicilioEfectosNotificacionesEnCanarias
	 *            the direccion to set
	 */
	public void setDomicilioEfectosNotificacionesEnCanarias(
			Direccion domicilioEfectosNotificacionesEnCanarias) {
		this.domicilioEfectosNotificacionesEnCanarias = domicilioEfectosNotificacionesEnCanarias;
	}

	public String getFechaEfecto() {
		return fechaEfecto;
	}

	public void setFechaEfecto(String fechaEfecto) {
		String anterior = this.fechaEfecto;
		String nuevo = fechaEfecto;
		// Assigns, stamps and fires only when the text differs and PAUtils.isSetMascaraFecha
		// returns false for the old and new pair; StringUtils.equals treats two nulls as equal.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaEfecto = fechaEfecto;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_EFECTO.nombre + ", anterior='" //$NON-NLS-#$
					+ anterior + "', nuevo='" + nuevo + "']"); //$NON-NLS-#$
			firePropertyChange(Campos.FECHA_EFECTO.nombre, anterior, nuevo);
		}
	}

	public String getTipoRepresentacion() {
		return tipoRepresentacion;
	}

	public void setTipoRepresentacion(String tipoRepresentacion) {
		String anterior = this.tipoRepresentacion;
		String nuevo = tipoRepresentacion;
		// Change check shared by the string setters: no stamp and no event when the new text
		// equals the stored one, null to null included.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoRepresentacion = tipoRepresentacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_REPRESENTACION.nombre + ", anterior='" //$NON-NLS-#$
					+ anterior + "', nuevo='" + nuevo + "']"); //$NON-NLS-#$
			firePropertyChange(Campos.TIPO_REPRESENTACION.nombre, anterior, nuevo);
		}
	}

	public boolean isTipoRepresentacionIndividual() {
		// The codes IN, MA and SO are matched exactly; null or any other code makes all three
		// checks false.
		return getTipoRepresentacion() != null ? "IN".equals(getTipoRepresentacion()) : false; //$NON-NLS-1$
	}

	public boolean isTipoRepresentacionMancomunada() {
		return getTipoRepresentacion() != null ? "MA".equals(getTipoRepresentacion()) : false; //$NON-NLS-1$
	}

	public boolean isTipoRepresentacionSolidaria() {
		return getTipoRepresentacion() != null ? "SO".equals(getTipoRepresentacion()) : false; //$NON-NLS-1$
	}

	public String getTituloRepresentacion() {
		return tituloRepresentacion;
	}

	public void setTituloRepresentacion(String tituloRepresentacion) {
		String anterior = this.tituloRepresentacion;
		String nuevo = tituloRepresentacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tituloRepresentacion = tituloRepresentacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TITULO_REPRESENTACION.nombre + ", anterior='" //$NON-NLS-#$
					+ anterior + "', nuevo='" + nuevo + "']"); //$NON-NLS-#$
			firePropertyChange(Campos.TITULO_REPRESENTACION.nombre, anterior, nuevo);
		}
	}

	public boolean isTituloRepresentacionPoderNotarial() {
		// Each check compares the stored title code exactly, so null or an unknown code makes
		// every one of them false.
		return getTituloRepresentacion() != null ? "PNO".equals(getTituloRepresentacion()) : false; //$NON-NLS-1$
	}

	public boolean isTituloRepresentacionDocumentoConFirma() {
		return getTituloRepresentacion() != null ? "DCF".equals(getTituloRepresentacion()) : false; //$NON-NLS-1$
	}

	public boolean isTituloRepresentacionDocumentoSinFirma() {
		return getTituloRepresentacion() != null ? "DSF".equals(getTituloRepresentacion()) : false; //$NON-NLS-1$
	}

	public boolean isTituloRepresentacionComparecenciaOrganoAdministrativo() {
		return getTituloRepresentacion() != null ? "COA".equals(getTituloRepresentacion()) : false; //$NON-NLS-1$
	}

	public boolean isTituloRepresentacionOtros() {
		return getTituloRepresentacion() != null ? "OTR".equals(getTituloRepresentacion()) : false; //$NON-NLS-1$
	}

	public String getDescripcionOtros() {
		return descripcionOtros;
	}

	public void setDescripcionOtros(String descripcionOtros) {
		String anterior = this.descripcionOtros;
		String nuevo = descripcionOtros;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionOtros = descripcionOtros;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_OTROS.nombre + ", anterior='" //$NON-NLS-#$
					+ anterior + "', nuevo='" + nuevo + "']"); //$NON-NLS-#$
			firePropertyChange(Campos.DESCRIPCION_OTROS.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the sustitutiva
	 */
	@Override
	public Boolean getSustitutiva() {
		return sustitutiva == null ? Boolean.FALSE : sustitutiva;
	}

	/**
	 * @param sustitutiva
	 *            the sustitutiva to set
	 */
	@Override
	public void setSustitutiva(Boolean sustitutiva) {
		Boolean anterior = this.sustitutiva;
		Boolean nuevo = sustitutiva;
		// Compares the raw field, not getSustitutiva: going from null to FALSE counts as a change
		// and fires an event, even though the getter returns false both before and after.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null
						&& anterior.booleanValue() != nuevo.booleanValue())) {
			this.sustitutiva = sustitutiva;
			fechaUltimaModificacion = System.currentTimeMillis();
			// @formatter:off
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUSTITUTIVA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']"); //$NON-NLS#$
            // @formatter:on
			firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	@Override
	public String toString() {
		// Uses the lazy getters, so printing a new declaration creates its dominant entity and
		// presentation cause as a side effect.
		StringBuilder sb = new StringBuilder("Declaracion: ["); //$NON-NLS-1$
		sb.append(getEntidadDominante());
		sb.append(", "); //$NON-NLS-1$
		sb.append(getCausaPresentacion());
		sb.append(", Fecha efecto="); //$NON-NLS-1$
		sb.append(getFechaEfecto());
		sb.append(", N\u00ba Ent. dependientes="); //$NON-NLS-1$

		// Counts dependents on a copy, giving 0 for a null list.
		sb.append(getEntidadesDependientes().size());
		sb.append("]"); //$NON-NLS-1$
		return sb.toString();
	}

	public void mostrarListenersDeLaDeclaracion() {
		// Writes each registered listener, with its index, to standard output.
		PropertyChangeListener[] pcl = this.getPropertyChangeListeners();
		if (pcl != null && pcl.length > 0) {
			for (int i = 0; i < pcl.length; i++) {
				System.out.println(" " + i + ": " + pcl[i].toString());
			}
		}
	}

	public void mostrarListenersDelAtributo(String atributo) {
		if (StringUtils.isNotEmpty(atributo)) {
			// Prints the array's default toString, which shows the array type and hash rather than
			// the listeners themselves.
			System.out.println(" listener(" + atributo + "): "
					+ this.getPropertyChangeListeners(atributo).toString());
		}
	}

	/*
	 * Obtiene el tipo de entidad que emitió el evento
	 */
	private String getTipoEntidadOrigen(PropertyChangeEvent pce) {
		// Gives the DM code for a dominant entity and the DP code for any other entity. Sources
		// that are not entities, such as personal data, addresses or representatives, get an empty
		// suffix.
		return pce.getSource() instanceof Entidad
				? (((Entidad) pce.getSource()).isEntidadDominante()
						? Entidad.TipoEntidad.DM.value()
						: Entidad.TipoEntidad.DP.value())
				: "";
	}

	/**
	 * Indicamos que el evento es propio de la declaración si la dirección es la
	 * "Dirección permanente" o la "Dirección de efectos de notificaciones"
	 * */
	private boolean isOrigenEventoDireccionPermanenteNotifiaciones(PropertyChangeEvent pce) {
		if (pce.getSource() instanceof Direccion) {
			Direccion _direccion = (Direccion) pce.getSource();
			// Identity comparison through the getters, which create either address if it is still
			// null; an equal but distinct address object does not match.
			if (getDomicilioPermanentePrincipalEnCanarias() == _direccion
					|| getDomicilioEfectosNotificacionesEnCanarias() == _direccion) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		// Stamped before re-firing so listeners that read the declaration see the new time; no
		// separate timestamp event is fired here.
		fechaUltimaModificacion = System.currentTimeMillis();
		/*
		 * Si el evento proviene de las direcciones propias de la declaración
		 * se reenvía tal cual; si no, se añade al nombre el tipo de entidad
		 * origen
		 */
		if (isOrigenEventoDireccionPermanenteNotifiaciones(pce)) {
			// @formatter:off
			this.firePropertyChange(pce);
            // @formatter:on
		} else {
			// Example: a change named X from a dependent entity is re-fired as X followed by the
			// DP code, so listeners can tell the dominant entity from dependents. Events from
			// nested personal data, entity addresses or representatives keep their plain name.
			this.firePropertyChange(pce.getPropertyName() + getTipoEntidadOrigen(pce),
					pce.getOldValue(), pce.getNewValue());
		}
	}
}
