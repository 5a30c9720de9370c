/*
 * Models one filing of form 416 as a Persona subclass that holds its own record fields, a
 * representative and a list of Declarado entries. Each setter compares the old and new values and
 * only on a real difference stores the value, writes a debug line and calls the inherited
 * firePropertyChange, using the property name from Campos. Totals per clave "A" or "B" come either
 * from stored fields or, through the calculo and getNumeroDeclarados methods, from the declarados
 * list itself. The copia and clonar methods build deep copies, and each copied Declarado is added
 * back through addDeclarado so the new filing is registered as its listener.
 */
package org.bravanor.ext.pa.mod416.logica.dto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * 
 * Clase que modela la presentación del mod 416.
 * 
 */
public final class Presentacion extends Persona implements
		PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Codes returned by getModalidad: complementaria maps to "C", sustitutiva to "S".
	 */
	public static final String MODALIDAD_COMPLEMENTARIA = "C";
	public static final String MODALIDAD_SUSTITUTIVA = "S";

	/**
	 * Each constant pairs the property name used in change events with an optional maximum length
	 * and regex; constants built with fewer arguments leave the rest null, so
	 * IMPORTE_TOTAL_OPERACIONES_CLAVE_A has both tamano and formato null and TIPO_PRESENTACION has
	 * a length of 1 but no pattern.
	 */
	public enum Campos {
		NOMBRE_SUJETO("nombreSujeto", 40, "[0-9A-ZÑ ,.-]+$"), NOMBRE_VIA_SUJETO(
				"nombreViaSujeto", 25, "[0-9A-ZÑ ,.-]+$"), DESC_MUNICIPIO_SUJETO(
				"descMunicipioSujeto", 12, "[0-9A-ZÑ ,.-]+$"), TELEFONO_SUJETO(
				"telefonoSujeto", 10, "[0-9]+$"), FAX_SUJETO("faxSujeto", 10,
				"[0-9]+$"), JUSTIFICANTE("justificante", 13, "[0-9]+$"), MODALIDAD(
				"modalidad", 1, "[CS]"), COMPLEMENTARIA("complementaria", 1,
				"[SN]"), SUSTITUTIVA("sustitutiva", 1, "[SN]"), JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA(
				"justificanteComplementariaSustitutiva", 13, "[0-9]+$"), TIPO_PRESENTACION(
				"tipoPresentacion", 1), NUMERO_TOTAL_DECLARADOS_CLAVE(
				"numeroTotalDeclaradosClave", 9, "[0-9]+$"), IMPORTE_TOTAL_OPERACIONES_CLAVE(
				"importeTotalOperacionesClave"), NUMERO_TOTAL_DECLARADOS_CLAVE_A(
				"numeroTotalDeclaradosClaveA", 9, "[0-9]+$"), IMPORTE_TOTAL_OPERACIONES_CLAVE_A(
				"importeTotalOperacionesClaveA"), NUMERO_TOTAL_DECLARADOS_CLAVE_B(
				"numeroTotalDeclaradosClaveB", 9, "[0-9]+$"), IMPORTE_TOTAL_OPERACIONES_CLAVE_B(
				"importeTotalOperacionesClaveB"), DECLARADOS("declarados");

		public final String nombre;
		public final Integer tamano;
		public final String formato;

		/**
		 * Chains down to the three-argument constructor so every constant sets all three fields,
		 * passing null for what it omits.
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
	 * Static, so one logger is shared by every instance; getLog creates it on first use.
	 */
	private static Logger log = null;

	// Atributos propios del registro
	private String tipoPresentacion;
	private String justificante;
	private String justificanteComplementariaSustitutiva;
	/**
	 * These counts are stored as the strings they were given and are not derived from the list;
	 * getNumeroDeclaradosClaveA counts the list separately and can differ from them.
	 */
	private String numeroTotalDeclaradosClaveA;
	private String numeroTotalDeclaradosClaveB;
	/**
	 * Kept either null or at scale 2, because the setters round every non-null input before
	 * storing it.
	 */
	private BigDecimal importeTotalOperacionesClaveA;
	private BigDecimal importeTotalOperacionesClaveB;
	private Boolean complementaria;
	private Boolean sustitutiva;
	private Representante representante;
	/**
	 * Null until addDeclarado, setDeclarados or inicializa sets it; the readers below treat null
	 * as an empty list.
	 */
	private List<Declarado> declarados;

	/**
	 * @return the justificante
	 */
	public String getJustificante() {
		return justificante;
	}

	/**
	 * @param justificante
	 *            the justificante to set
	 */
	public void setJustificante(final String justificante) {
		String anterior = this.justificante;
		String nuevo = justificante;
		// StringUtils.equals is null-aware, so null to "" counts as a change and fires an event,
		// while null to null does not.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificante = justificante;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.JUSTIFICANTE.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			// Fired after the field is assigned, so a listener that calls the getter sees the new
			// value.
			firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);
		}
	}

	public String getModalidad() {
		// Complementaria wins when both flags are true, giving "C"; when neither is true the
		// result is the empty string, and the null-mapping getters keep this free of unboxing
		// errors.
		return getComplementaria() ? MODALIDAD_COMPLEMENTARIA : getSustitutiva() ? MODALIDAD_SUSTITUTIVA : "";
	}

	/**
	 * @return the complementaria
	 */
	public Boolean getComplementaria() {
		// A null field reads as false and the result is autoboxed, so callers never receive null
		// even though the field may hold it.
		return complementaria == null ? Boolean.FALSE.booleanValue() : complementaria.booleanValue();
	}

	/**
	 * @param complementaria
	 *            the complementaria to set
	 */
	public void setComplementaria(final Boolean complementaria) {
		Boolean anterior = this.complementaria;
		Boolean nuevo = complementaria;
		// A change is either a shift between null and non-null or two non-null values that differ;
		// so null to FALSE fires an event even though getComplementaria returns false both before
		// and after.
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null)
						&& (anterior.booleanValue() != nuevo.booleanValue()))) {
			this.complementaria = complementaria;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.COMPLEMENTARIA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.COMPLEMENTARIA.nombre, anterior,
					nuevo);
		}
	}

	/**
	 * @return the sustitutiva
	 */
	public Boolean getSustitutiva() {
		return sustitutiva == null ? Boolean.FALSE.booleanValue() : sustitutiva.booleanValue();
	}

	/**
	 * @param sustitutiva
	 *            the sustitutiva to set
	 */
	public void setSustitutiva(final Boolean sustitutiva) {
		Boolean anterior = this.sustitutiva;
		Boolean nuevo = sustitutiva;
		// Same three-way test as setComplementaria; only a real change of the stored object state
		// fires the event.
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null)
						&& (anterior.booleanValue() != nuevo.booleanValue()))) {
			this.sustitutiva = sustitutiva;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.SUSTITUTIVA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the justificanteComplementariaSustitutiva
	 */
	public String getJustificanteComplementariaSustitutiva() {
		return justificanteComplementariaSustitutiva;
	}

	/**
	 * @param justificanteComplementariaSustitutiva
	 *            the justificanteComplementariaSustitutiva to set
	 */
	public void setJustificanteComplementariaSustitutiva(
			final String justificanteComplementariaSustitutiva) {
		String anterior = this.justificanteComplementariaSustitutiva;
		String nuevo = justificanteComplementariaSustitutiva;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementariaSustitutiva = justificanteComplementariaSustitutiva;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Permite obtener el número total de declarados según la clave
	 * 
	 * @param clave
	 */
	public String getNumeroTotalDeclaradosClave(final String clave) {
		// Only the exact, case-sensitive keys "A" and "B" select a field; any other key, including
		// null, yields "", while a selected field may itself still be null.
		return "A".equals(clave) ? getNumeroTotalDeclaradosClaveA() : "B"
				.equals(clave) ? getNumeroTotalDeclaradosClaveB() : "";
	}
	
	/**
	 * @return the numeroTotalDeclaradosClaveA
	 */
	public String getNumeroTotalDeclaradosClaveA() {
		return numeroTotalDeclaradosClaveA;
	}

	/**
	 * @param numeroDeclaradosClaveA
	 *            the numeroDeclaradosClaveA to set
	 */
	public void setNumeroTotalDeclaradosClaveA(
			final String numeroDeclaradosClaveA) {
		String anterior = this.numeroTotalDeclaradosClaveA;
		String nuevo = numeroDeclaradosClaveA;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroTotalDeclaradosClaveA = numeroDeclaradosClaveA;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the numeroTotalDeclaradosClaveB
	 */
	public String getNumeroTotalDeclaradosClaveB() {
		return numeroTotalDeclaradosClaveB;
	}

	/**
	 * @param numeroDeclaradosClaveB
	 *            the numeroDeclaradosClaveB to set
	 */
	public void setNumeroTotalDeclaradosClaveB(
			final String numeroDeclaradosClaveB) {
		String anterior = this.numeroTotalDeclaradosClaveB;
		String nuevo = numeroDeclaradosClaveB;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroTotalDeclaradosClaveB = numeroDeclaradosClaveB;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the tipoPresentacion
	 */
	public String getTipoPresentacion() {
		return tipoPresentacion;
	}

	/**
	 * @param tipoPresentacion
	 *            the tipoPresentacion to set
	 */
	public void setTipoPresentacion(String tipoPresentacion) {
		String anterior = this.tipoPresentacion;
		String nuevo = tipoPresentacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoPresentacion = tipoPresentacion;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.TIPO_PRESENTACION.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.TIPO_PRESENTACION.nombre, anterior,
					nuevo);
		}
	}

	/**
	 * @return the importeTotalOperacionesClaveA
	 */
	public Number getImporteTotalOperacionesClaveA() {
		return importeTotalOperacionesClaveA;
	}

	/**
	 * @param importeTotalOperacionesClaveA
	 *            the importeTotalOperacionesClaveA to set
	 */
	public void setImporteTotalOperacionesClaveA(
			final Number importeTotalOperacionesClaveA) {
		BigDecimal anterior = this.importeTotalOperacionesClaveA;
		// The input is taken through doubleValue and rounded half-up to two decimals, so an
		// Integer 7 becomes 7.00 and a Double 2.5 becomes 2.50.
		BigDecimal nuevo = importeTotalOperacionesClaveA == null ? null
				: new BigDecimal(importeTotalOperacionesClaveA.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Both sides are null or scale 2 here, so BigDecimal.equals compares like with like; 3
		// after 3.00 is treated as unchanged.
		if (((anterior == null) && (nuevo != null))
				|| ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null) && !anterior
						.equals(nuevo))) {
			this.importeTotalOperacionesClaveA = nuevo;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre,
					anterior, nuevo);
		} else if (((anterior != null) && (nuevo != null) && anterior
				.equals(nuevo))
				|| ((anterior == null) && (nuevo != null) && (nuevo
						.compareTo(BigDecimal.ZERO) == 0))) {
			firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre,
					null, nuevo);
		}
	}

	/**
	 * @return the importeTotalOperacionesClaveB
	 */
	public Number getImporteTotalOperacionesClaveB() {
		return importeTotalOperacionesClaveB;
	}

	/**
	 * @param importeTotalOperacionesClaveB
	 *            the importeTotalOperacionesClaveB to set
	 */
	public void setImporteTotalOperacionesClaveB(
			final Number importeTotalOperacionesClaveB) {
		BigDecimal anterior = this.importeTotalOperacionesClaveB;
		// Same rounding and event rules as the clave A setter, applied to the clave B amount.
		BigDecimal nuevo = importeTotalOperacionesClaveB == null ? null
				: new BigDecimal(importeTotalOperacionesClaveB.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((anterior == null) && (nuevo != null))
				|| ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null) && !anterior
						.equals(nuevo))) {
			this.importeTotalOperacionesClaveB = nuevo;
			getLog().debug(
					new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre,
					anterior, nuevo);
		} else if (((anterior != null) && (nuevo != null) && anterior
				.equals(nuevo))
				|| ((anterior == null) && (nuevo != null) && (nuevo
						.compareTo(BigDecimal.ZERO) == 0))) {
			firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre,
					null, nuevo);
		}
	}

	/**
	 * @return the declarados
	 */
	public List<Declarado> getDeclarados() {
		// Each call returns a fresh copy, so changes made to the returned list never reach the
		// stored one; a null field yields an empty list.
		if (declarados == null) {
			return new ArrayList<Declarado>();
		}
		return new ArrayList<Declarado>(declarados);
	}

	/**
	 * @param declarados
	 *            the declarados to set
	 */
	public void setDeclarados(final List<Declarado> declarados) {
		// Stores the caller's list reference as is; listeners are not registered on its elements,
		// and later addDeclarado calls append into that same list.
		this.declarados = declarados;
	}

	/**
	 * @return the representante
	 */
	public Representante getRepresentante() {
		// Creates an empty Representante on first read, so this getter never returns null; copia
		// and toString depend on that.
		if (representante == null) {
			representante = new Representante();
		}
		return representante;
	}

	/**
	 * @param representante
	 *            the representante to set
	 */
	public void setRepresentante(final Representante representante) {
		this.representante = representante;
	}

	/**
	 * Devuelve el declarado en la posición indicada.
	 * 
	 * @param indice
	 * @return
	 */
	public Declarado getDeclarado(final int indice) {
		// An index outside 0 to size minus one returns null instead of throwing; each
		// getDeclarados call builds a new copy.
		if ((indice >= 0) && (indice < getDeclarados().size())) {
			return getDeclarados().get(indice);
		}
		return null;
	}

	/**
	 * Calcula el número de declarados
	 * 
	 * @return
	 */
	public int getNumeroDeclarados() {
		// Reads the field directly, so no copy is built just to count.
		return declarados == null ? 0 : declarados.size();
	}

	/**
	 * Calcula el número de declarados para la clave indicada
	 * 
	 * @return
	 */
	public int getNumeroDeclaradosClave(final String clave) {
		// A null or empty clave gives 0; with declarados keyed A, B, A and clave "A" the loop
		// returns 2, and a declarado whose clave is null never matches.
		int num = 0;
		if (StringUtils.isEmpty(clave)) {
			return num;
		}
		if ((declarados != null) && (declarados.size() > 0)) {
			for (Declarado ddo : declarados) {
				if (clave.equals(ddo.getClave())) {
					++num;
				}
			}
		} else {
			return num;
		}
		return num;
	}

	/**
	 * Calcula el número de declarados para la clave A
	 * 
	 * @return
	 */
	public int getNumeroDeclaradosClaveA() {
		return getNumeroDeclaradosClave("A");
	}

	/**
	 * Calcula el número de declarados para la clave B
	 * 
	 * @return
	 */
	public int getNumeroDeclaradosClaveB() {
		return getNumeroDeclaradosClave("B");
	}

	/**
	 * Calcula el importe total de la clave indicada
	 * 
	 * @return
	 */
	public BigDecimal calculoImporteTotalClave(final String clave) {
		// For each declarado with the given clave, both its individual amount and its advance
		// payment are added through OperacionesUtils.suma; the running total starts as null, so if
		// no declarado matches, null is returned, as it is for an empty clave or an empty list.
		if (!StringUtils.isEmpty(clave) && existenDeclarados()) {
			BigDecimal importe = null;
			for (Declarado declarado : declarados) {
				if (clave.equals(declarado.getClave())) {
					importe = OperacionesUtils.suma(importe, (BigDecimal) declarado.getImporteIndividualizadoOperacion());
					importe = OperacionesUtils.suma(importe, (BigDecimal) declarado.getPagoAnticipado());
				}
			}
			return importe;
		}
		return null;
	}

	/**
	 * Calcula el importe total de la clave A
	 * 
	 * @return
	 */
	public BigDecimal calculoImporteTotalClaveA() {
		return calculoImporteTotalClave("A");
	}

	/**
	 * Calcula el importe total de la clave B
	 * 
	 * @return
	 */
	public BigDecimal calculoImporteTotalClaveB() {
		return calculoImporteTotalClave("B");
	}

	/**
	 * Indica si la presentación tiene algún declarado.
	 * 
	 * @return
	 */
	public boolean existenDeclarados() {
		// True when at least one declarado is held; each getDeclarados call copies the list.
		if ((getDeclarados() != null) && (getDeclarados().size() > 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Indica si la declaración tiene más de 25 declarados.
	 * 
	 * @return
	 */
	public boolean isDeclaracionMayor25Declarados() {
		// Strictly more than 25: with 25 declarados this is false, with 26 it is true.
		if (this.getNumeroDeclarados() > 25) {
			return true;
		}
		return false;
	}
	
	/**
	 * Iniciliza si es necesario y agrega un declarado a la presentación.
	 * 
	 * @param declarado
	 */
	public void addDeclarado(final Declarado declarado) {
		// A null argument is ignored, and the list is created on the first add.
		if (declarado == null) {
			return;
		}
		if (declarados == null) {
			declarados = new ArrayList<Declarado>();
		}
		// Registers this filing as a listener on each added declarado; propertyChange below takes
		// no action on the events it receives.
		declarado.addPropertyChangeListener(this);
		declarados.add(declarado);
		getLog().debug(
				new StringBuilder("addDeclarado [ref=").append(hashCode()).append(", declarado= ").append(declarado.getNif())
						.toString());
	}

	/**
	 * Elimina un declarado de la presentación por referencia.
	 * 
	 * @param declarado
	 */
	public boolean eliminaDeclarado(final Declarado declarado) {
		if (declarado != null && existenDeclarados()) {
			// List.remove(Object) finds the entry by the Declarado's equals, not necessarily by
			// identity.
			if (declarados.remove(declarado)) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Elimina un declarado de la presentación por indice.
	 * 
	 * @param index
	 * @return
	 */
	public Declarado eliminaDeclarado(final int index) {
		if (!existenDeclarados()) {
			return null;
		}
		// An index outside the list makes List.remove throw IndexOutOfBoundsException; the only
		// guard is for an empty list.
		return declarados.remove(index);
	}

	/**
	 * Elimina todos los declarados de la presentación.
	 * 
	 */
	public void eliminaDeclarados() {
		if (existenDeclarados()) {
			// Replaces the field with a new empty list instead of clearing it, so a list passed
			// earlier to setDeclarados keeps its contents.
			declarados = new ArrayList<Declarado>();
		}
	}

	/**
	 * Permite obtener el importe total según la clave
	 * 
	 * @param clave
	 */
	public Number getImporteTotalOperacionesClave(final String clave) {
		// Uses the same exact "A" and "B" keys as getNumeroTotalDeclaradosClave, but returns null
		// rather than "" for any other key.
		return "A".equals(clave) ? getImporteTotalOperacionesClaveA() : "B"
				.equals(clave) ? getImporteTotalOperacionesClaveB() : null;
	}

	/**
	 * Se encarga de inicializar los atributos del registro.
	 * 
	 */
	@Override
	public void inicializa() {
		// Resets the parent state first; the own fields are then assigned directly, bypassing the
		// setters, so no change events fire during the reset.
		super.inicializa();
		// Inicializa el bean
		complementaria = Boolean.FALSE.booleanValue();
		sustitutiva = Boolean.FALSE.booleanValue();
		justificanteComplementariaSustitutiva = "";
		tipoPresentacion = "";
		numeroTotalDeclaradosClaveA = "";
		importeTotalOperacionesClaveA = null;
		numeroTotalDeclaradosClaveB = "";
		importeTotalOperacionesClaveB = null;
		// getRepresentante creates the representative if it is absent, so this reset always has an
		// object to work on.
		getRepresentante().inicializa();
		setDeclarados(new ArrayList<Declarado>());
	}

	@Override
	public Presentacion clonar() {
		// The new instance is filled entirely by copia, which gives it its own representative and
		// cloned declarados.
		final Presentacion declarante = new Presentacion();
		copia(declarante);
		return declarante;
	}

	/**
	 * Clona los declarados
	 * 
	 * @return
	 */
	public List<Declarado> clonarDeclarados() {
		// Each clone is independent of the source list, and no listener is registered on the
		// clones here, unlike in copia.
		final List<Declarado> declaradosClonados = new ArrayList<Declarado>();
		if ((getDeclarados() != null) && (getDeclarados().size() > 0)) {
			for (Declarado ddo : getDeclarados()) {
				declaradosClonados.add(ddo.clonar());
			}
		} else {
			return declaradosClonados;
		}
		return declaradosClonados;
	}

	/**
	 * Implementa la operación de copia
	 */
	public void copia(final Presentacion declarante) {
		// A null target is ignored; otherwise the inherited part is copied before the fields
		// declared in this class.
		if (declarante == null) {
			return;
		}
		super.copia(declarante);
		// Copia los atributos del objeto
		declarante.complementaria = getComplementaria();
		declarante.sustitutiva = getSustitutiva();
		declarante.justificante = getJustificante();
		declarante.justificanteComplementariaSustitutiva = getJustificanteComplementariaSustitutiva();
		declarante.tipoPresentacion = getTipoPresentacion();
		declarante.numeroTotalDeclaradosClaveA = getNumeroTotalDeclaradosClaveA();
		declarante.numeroTotalDeclaradosClaveB = getNumeroTotalDeclaradosClaveB();
		// The getters return the BigDecimal fields, so these casts hold; the amounts are shared
		// between source and target, since BigDecimal is immutable.
		declarante.importeTotalOperacionesClaveA = (BigDecimal) getImporteTotalOperacionesClaveA();
		declarante.importeTotalOperacionesClaveB = (BigDecimal) getImporteTotalOperacionesClaveB();
		// The representative is cloned rather than shared, and reading it creates one on the
		// source first if it was absent.
		declarante.representante = getRepresentante().clonar();
		// When the source has declarados, the target gets a new list and each clone goes through
		// addDeclarado so the target listens to it; otherwise the target's list is left as it was.
		if ((getDeclarados() != null) && (getDeclarados().size() > 0)) {
			declarante.setDeclarados(new ArrayList<Declarado>());
			for (Declarado ddo : getDeclarados()) {
				declarante.addDeclarado(ddo.clonar());
			}
		} else {
			return;
		}

	}

	/**
	 * Creates the shared logger on first use and returns the same instance afterwards.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(Presentacion.class);
		}
		return log;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Los cambios de los declarados no se tratan
	}

	@Override
	public String toString() {
		// The NIF is read from the inherited getDatosPersonales; getRepresentante may create the
		// representative, so calling toString can set that field.
		return "Declarante [complementaria=" + getComplementaria() + ", sustitutiva=" + getSustitutiva()
				+ ", justifichanteSustitutiva=" + getJustificanteComplementariaSustitutiva() + ", tipoPresentacion="
				+ getTipoPresentacion() + ", nifDeclarante="
				+ getDatosPersonales().getNif() + ", numeroTotalDeclaradosClaveA=" + getNumeroTotalDeclaradosClaveA()
				+ ", importeTotalOperacionesClaveA=" + getImporteTotalOperacionesClaveA()
				+ ", numeroTotalDeclaradosClaveB=" + getNumeroTotalDeclaradosClaveB()
				+ ", importeTotalOperacionesClaveB=" + getImporteTotalOperacionesClaveB() + ", representante="
				+ getRepresentante().getNif() + "]";
	}

}
