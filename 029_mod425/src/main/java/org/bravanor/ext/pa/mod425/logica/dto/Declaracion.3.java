package org.bravanor.ext.pa.mod425.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Declaration data that stamps a last-modification instant and fires a property change on each
 * real edit. It also listens to the operations and representatives added to it.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static Logger log = LogManager.getLogger(Declaracion.class);

	private Boolean acreedores;

	private String justificanteComplementariaSustitutiva;

	private Persona declarante;

	private DatosPersonales datosPersonales;

	private Direccion direccion;

	private DatosEstadisticos425 datosEstadisticos;

	private List<DatosEstadisticosActividad> operacionesDatosEstadisticos;

	private List<Representante> representantes;

	private BigDecimal baseImponibleRG01;

	private BigDecimal cuotaDevengadaRG01;

	private BigDecimal baseImponibleRG02;

	private BigDecimal cuotaDevengadaRG02;

	private BigDecimal baseImponibleRG03;

	private BigDecimal cuotaDevengadaRG03;

	private BigDecimal baseImponibleRG04;

	private String lugarFirma;

	/**
	 * Instante (en milisegundos) de la última modificación del modelo.
	 */
	private long fechaUltimaModificacion;

	@Override
	public void setAcreedores(Boolean acreedores) {
		Boolean anterior = this.acreedores;
		Boolean nuevo = acreedores;

		// Null, TRUE and FALSE are three distinct states, so going from null to FALSE counts as a
		// change. The time stamp and the event happen only on a change.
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

	@Override
	public void setJustificanteComplementariaSustitutiva(String justificanteComplementariaSustitutiva) {
		String anterior = this.justificanteComplementariaSustitutiva;
		String nuevo = justificanteComplementariaSustitutiva;

		// Same null-aware comparison as lugarFirma. Only a real change updates the time and fires.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementariaSustitutiva = justificanteComplementariaSustitutiva;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	public Persona getDeclarante() {
		// Created on first read so callers never get null. This Persona does not go through
		// setDeclarante, so its datos personales and direccion are not linked to this
		// declaration's own.
		if (declarante == null) {
			declarante = new Persona();
		}
		return declarante;
	}

	public void setDeclarante(Persona declarante) {
		this.declarante = declarante;
		// The objects returned by the declarante's getters are stored as they are, so edits made
		// through either side are shared. A null declarante throws NullPointerException here,
		// after the field has already been assigned.
		setDatosPersonales(declarante.getDatosPersonales());
		setDireccion(declarante.getDireccion());
	}

	@Override
	public DatosPersonales getDatosPersonales() {
		if (datosPersonales == null) {
			datosPersonales = new DatosPersonales();
		}
		return datosPersonales;
	}

	@Override
	public void setDatosPersonales(DatosPersonales datosPersonales) {
		// Replacing it fires no event and leaves the modification time unchanged.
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

	public DatosEstadisticos425 getDatosEstadisticos() {
		if (datosEstadisticos == null) {
			datosEstadisticos = new DatosEstadisticos425();
		}
		return datosEstadisticos;
	}

	public void setDatosEstadisticos(DatosEstadisticos425 datosEstadisticos) {
		this.datosEstadisticos = datosEstadisticos;
	}

	public int getNumeroOperacionesDatosEstadisticos() {
		// A list that was never set counts as empty.
		return operacionesDatosEstadisticos == null ? 0 : operacionesDatosEstadisticos.size();
	}

	public void setOperacionesDatosEstadisticos(List<DatosEstadisticosActividad> operacionesDatosEstadisticos) {
		// The list is kept as given. No listener is registered on its items, no event fires and
		// the modification time is not updated. Later add and remove calls change this same list.
		this.operacionesDatosEstadisticos = operacionesDatosEstadisticos;
	}

	public DatosEstadisticosActividad getOperacionDatosEstadisticos(int indice) {
		// An index past the end gives null. A negative index reaches List.get and throws
		// IndexOutOfBoundsException.
		return indice < getNumeroOperacionesDatosEstadisticos() ? operacionesDatosEstadisticos.get(indice) : null;
	}

	public boolean hayOperacionesDatosEstadisticos() {

		return getNumeroOperacionesDatosEstadisticos() > 0;
	}

	public void addOperacionDatosEstadisticos(DatosEstadisticosActividad operacionDatosEstadisticos) {
		if (operacionDatosEstadisticos == null) {
			return;
		}

		if (operacionesDatosEstadisticos == null) {
			operacionesDatosEstadisticos = new ArrayList<>();
		}

		// Escuchamos los cambios en el hijo.
		operacionDatosEstadisticos.addPropertyChangeListener(this);

		// Duplicates are not checked, so the same object can be added more than once.
		operacionesDatosEstadisticos.add(operacionDatosEstadisticos);

		// Indicamos el cambio de la fecha de última modificación en el modelo
		long fechaUltimaModificacionAnterior = this.fechaUltimaModificacion;
		// The event carries the old and new timestamps. Two changes within the same millisecond
		// give equal values.
		this.fechaUltimaModificacion = System.currentTimeMillis();

		log.debug("addOperacionDatosEstadisticos [ref=" + this.hashCode() + ", operacionDatosEstadisticos= "
				+ operacionDatosEstadisticos + "]");
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior,
				this.fechaUltimaModificacion);
	}

	public DatosEstadisticosActividad eliminaOperacionDatosEstadisticos(int indice) {
		// A negative index is not filtered and throws from List.remove.
		if (operacionesDatosEstadisticos != null && operacionesDatosEstadisticos.size() > indice) {
			DatosEstadisticosActividad operacionDatosEstadisticos = operacionesDatosEstadisticos.remove(indice);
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

	public boolean eliminaOperacionDatosEstadisticos(DatosEstadisticosActividad operacionDatosEstadisticos) {
		if (operacionDatosEstadisticos == null || operacionesDatosEstadisticos == null
				|| operacionesDatosEstadisticos.size() == 0) {
			return false;
		} else {

			// List.remove matches by equals and takes out only the first match. Listening stops
			// only when an item was really removed.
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

	public List<DatosEstadisticosActividad> getOperacionesDatosEstadisticos() {
		// Returns a copy, so changes to the returned list do not reach the model. Use the add and
		// elimina methods to keep listeners and the modification time in step.
		return operacionesDatosEstadisticos == null ? new ArrayList<>()
				: new ArrayList<>(operacionesDatosEstadisticos);
	}

	public int getNumeroRepresentantes() {
		return representantes == null ? 0 : representantes.size();
	}

	public boolean hayRepresentantes() {
		return getNumeroRepresentantes() > 0;
	}

	public void setRepresentantes(List<Representante> representantes) {
		// Kept as given, with no listeners registered, no event and no time stamp, as with the
		// operations list.
		this.representantes = representantes;
	}

	public Representante getRepresentante(int indice) {
		// Past the end gives null; a negative index throws IndexOutOfBoundsException.
		return indice < getNumeroRepresentantes() ? representantes.get(indice) : null;
	}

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

	public Representante eliminaRepresentante(int indice) {
		// A negative index is not filtered and throws from List.remove.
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

	public boolean eliminaRepresentante(Representante representante) {
		if (representante == null || representantes == null || representantes.size() == 0) {
			return false;
		} else {

			// Matches by equals and removes only the first match.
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

	public List<Representante> getRepresentantes() {
		if (representantes == null) {
			return new ArrayList<>();
		}
		// A copy, so edits to the returned list bypass listeners and the time stamp.
		return new ArrayList<>(representantes);
	}

	public String getLugarFirma() {
		return lugarFirma;
	}

	public void setLugarFirma(String lugarFirma) {
		String anterior = this.lugarFirma;
		String nuevo = lugarFirma;

		// StringUtils.equals treats two nulls as equal but null and "" as different. Clearing an
		// empty place to null therefore counts as a change and fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.lugarFirma = lugarFirma;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.LUGAR_FIRMA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.LUGAR_FIRMA.nombre, anterior, nuevo);
		}
	}

	public Number getBaseImponibleRG01() {
		return baseImponibleRG01;
	}

	public void setBaseImponibleRG01(Number baseImponibleRG01) {
		BigDecimal anterior = this.baseImponibleRG01;
		// The amount passes through double before rounding, so only what a double can hold
		// survives. For example, 0.125 is exact in binary and rounds HALF_UP to 0.13. Every stored
		// amount has scale 2, so equals() below behaves like compareTo().
		BigDecimal nuevo = baseImponibleRG01 == null ? null : new BigDecimal(baseImponibleRG01.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			// A base of zero is stored as null, so after setting 0 the getter returns null, not
			// 0.00.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) {
				nuevo = null;
			}
			this.baseImponibleRG01 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_BASE_IMPONIBLE_01
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// An unchanged value still fires an event, without touching the modification time. The
			// old value is passed as ZERO rather than the stored one; a stored base is never zero,
			// so old and new differ.
			firePropertyChange(Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaRG01() {
		return cuotaDevengadaRG01;
	}

	public void setCuotaDevengadaRG01(Number cuotaDevengadaRG01) {
		BigDecimal anterior = this.cuotaDevengadaRG01;
		BigDecimal nuevo = cuotaDevengadaRG01 == null ? null : new BigDecimal(cuotaDevengadaRG01.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Unlike the base setters, a cuota of zero is kept as 0.00 rather than turned into null.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			this.cuotaDevengadaRG01 = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			// An unchanged cuota still fires an event with null as the old value. The modification
			// time is left as is.
			firePropertyChange(Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre, null, nuevo);
		}
	}

	public Number getBaseImponibleRG02() {
		return baseImponibleRG02;
	}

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

}
