/*
 * Holds the data of a modelo 422 declaration on top of the fields of DeclaracionBaseTributos. Each
 * numeric setter turns the incoming Number into a BigDecimal at scale 2 (HALF_UP), compares it
 * with the stored value and, only on a change, stores it, stamps fechaUltimaModificacion, logs it
 * and fires a property change named after the matching Campos entry. clonar builds a new instance
 * and fills it through the parent copy and then this class's copia, and inicializa resets every
 * field to its starting value after the parent resets its own.
 */
package org.bravanor.ext.pa.mod422.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * DTO de declaracion para el modelo 422
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(Declaracion.class);

	/**
	 * Nombres de los campos de la declaracion
	 */
	public enum Campos {

		ENVIOS_EXPORTACIONES("enviosExportaciones"),
		SERVICIOS_ACCESORIOS("serviciosAccesorios"),
		ENVIOS_O_SERVICIOS("enviosExportacionesOServicios"), 
		TOTAL("total"),
		/**
		 * The size of 5 is only recorded here; setCompensacionAplicable does not check the length
		 * of the text it stores.
		 */
		COMPENSACION_APLICABLE_01("compensacionAplicable", 5), 
		IMPORTE_A_REINTEGRAR("importeReintegrar");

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

		/** Nombre del campo */
		public final String nombre;

		/** Tamano del campo */
		public final Integer tamano;

		/** Formato del campo */
		public final String formato;

	}

	/**
	 * Amounts are kept at scale 2 when set through the setters, so equals between old and new
	 * compares like with like.
	 */
	private BigDecimal enviosExportaciones;
	private BigDecimal serviciosAccesorios;
	private BigDecimal total;
	private String compensacionAplicable;
	private BigDecimal importeReintegrar;

	/**
	 * @param enviosExportaciones the enviosExportaciones to set
	 */
	public void setEnviosExportaciones(final Number enviosExportaciones) {
		final BigDecimal anterior = this.enviosExportaciones;
		// Going through doubleValue means the BigDecimal holds the exact binary value of the
		// double, so for example 1.005 becomes 1.00499999… and rounds to 1.00, not 1.01.
		BigDecimal nuevo = enviosExportaciones != null ? new BigDecimal(enviosExportaciones.doubleValue())
				: null;
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// The three cases are null to value, value to null, and one value to a different value; a
		// repeated value skips storing, the timestamp and the log.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Zero is stored as null, so an entry of 0 clears the field and
			// existenDatosCuantificacionReintegro treats it as empty.
			if ((nuevo != null) && (nuevo.doubleValue() == new Double(0).doubleValue())) {
				nuevo = null;
			}
			this.enviosExportaciones = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.ENVIOS_EXPORTACIONES).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			this.firePropertyChange(Campos.ENVIOS_EXPORTACIONES.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null
				&& nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.ENVIOS_EXPORTACIONES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * @return the enviosExportaciones
	 */
	public Number getEnviosExportaciones() {
		return enviosExportaciones;
	}

	/**
	 * @param serviciosAccesorios the serviciosAccesorios to set
	 */
	public void setServiciosAccesorios(final Number serviciosAccesorios) {
		final BigDecimal anterior = this.serviciosAccesorios;
		BigDecimal nuevo = serviciosAccesorios != null ? new BigDecimal(serviciosAccesorios.doubleValue())
				: null;
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Same zero-to-null rule as for enviosExportaciones: entering 0 leaves the field null.
			if ((nuevo != null) && (nuevo.doubleValue() == new Double(0).doubleValue())) {
				nuevo = null;
			}
			this.serviciosAccesorios = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.SERVICIOS_ACCESORIOS).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			this.firePropertyChange(Campos.SERVICIOS_ACCESORIOS.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null
				&& nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			this.firePropertyChange(Campos.SERVICIOS_ACCESORIOS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * @return the serviciosAccesorios
	 */
	public Number getServiciosAccesorios() {
		return serviciosAccesorios;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(final Number total) {
		final BigDecimal anterior = this.total;
		BigDecimal nuevo = total != null ? new BigDecimal(total.doubleValue()) : null;
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Unlike the first two amounts, zero is kept here as 0.00, and an unchanged value fires no
		// event.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.total = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TOTAL).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			this.firePropertyChange(Campos.TOTAL.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the total
	 */
	public Number getTotal() {
		return total;
	}

	/**
	 * @param compensacionAplicable the compensacionAplicable to set
	 */
	public void setCompensacionAplicable(final String compensacionAplicable) {
		final String anterior = this.compensacionAplicable;
		final String nuevo = compensacionAplicable;
		// StringUtils.equals handles null on either side, so going from null to "" counts as a
		// change and fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			// The text is stored as given, without trimming.
			this.compensacionAplicable = compensacionAplicable;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.COMPENSACION_APLICABLE_01).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			this.firePropertyChange(Campos.COMPENSACION_APLICABLE_01.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the compensacionAplicable
	 */
	public String getCompensacionAplicable() {
		return compensacionAplicable;
	}

	/**
	 * @param importeReintegrar the importeReintegrar to set
	 */
	public void setImporteReintegrar(final Number importeReintegrar) {
		final BigDecimal anterior = this.importeReintegrar;
		BigDecimal nuevo = importeReintegrar != null ? new BigDecimal(importeReintegrar.doubleValue())
				: null;
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Like setTotal, a zero is stored as 0.00 rather than cleared, and re-entering the same
		// value does nothing.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.importeReintegrar = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.IMPORTE_A_REINTEGRAR).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			this.firePropertyChange(Campos.IMPORTE_A_REINTEGRAR.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the importeReintegrar
	 */
	public Number getImporteReintegrar() {
		return importeReintegrar;
	}

	/**
	 * @return Indica si existen datos de cuantificacion del reintegro
	 */
	public boolean existenDatosCuantificacionReintegro() {
		// Only the two input amounts and the compensation text count; total and importeReintegrar
		// are left out. An empty string counts as no data, so a declaration straight after
		// inicializa returns false.
		if (getEnviosExportaciones() != null || getServiciosAccesorios() != null
				|| StringUtils.isNotEmpty(getCompensacionAplicable())) {
			return true;
		}
		return false;
	}

	@Override
	public Declaracion clonar() {
		final Declaracion declaracionNueva = new Declaracion();
		// The parent fields are copied first, then this class's own fields through copia.
		super.copia(declaracionNueva);
		copia(declaracionNueva);
		return declaracionNueva;
	}

	/**
	 * Copia los datos de este modelo al modelo pasado por parametro
	 * 
	 * @param declaracion Destino donde copiar los datos
	 */
	public void copia(final Declaracion declaracion) {
		// A null destination is ignored without error.
		if (declaracion != null) {
			// Fields are assigned directly rather than through the setters, so the copy fires no
			// events and gets no new modification time. The casts cannot fail because the getters
			// return the BigDecimal fields, and BigDecimal being immutable makes sharing the same
			// instances harmless.
			declaracion.enviosExportaciones = (BigDecimal) getEnviosExportaciones();
			declaracion.serviciosAccesorios = (BigDecimal) getServiciosAccesorios();
			declaracion.total = (BigDecimal) getTotal();
			declaracion.compensacionAplicable = getCompensacionAplicable();
			declaracion.importeReintegrar = (BigDecimal) getImporteReintegrar();
			declaracion.tipoResultado = getTipoResultado();
		}
	}

	@Override
	public void inicializa() {
		// The parent resets first, so the values set below are the final state.
		super.inicializa();
		this.enviosExportaciones = null;
		this.serviciosAccesorios = null;
		this.total = null;
		// The text starts as "" rather than null, so the first setCompensacionAplicable(null)
		// counts as a change.
		this.compensacionAplicable = "";
		this.importeReintegrar = null;
		// Every new or reset declaration starts with tipoResultado "D".
		this.tipoResultado = "D";
	}
	
	@Override
	public String toString() {
		// Null amounts print as 0.0, so the output cannot tell an empty field from a zero. The
		// string includes identifying and contact data such as nif, nombre and telefono.
		return new StringBuilder().append("Declaracion [")
			.append("fechaUltimaModificacion=").append(this.fechaUltimaModificacion)
			.append(", identificador=").append(this.identificador)
			.append(", modelo=").append(this.modelo)
			.append(", ejercicio=").append(this.ejercicio)
			.append(", sustitutiva=").append(this.sustitutiva)
			.append(", justificanteSustitutiva=").append(this.justificanteComplementariaSustitutiva)
			.append(", justificante=").append(this.justificante)
			.append(", codAdministracion=").append(this.codAdministracion)
			.append(", descAdministracion=").append(this.descAdministracion)
			.append(", nif=").append(getNif())
			.append(", nombre=").append(getNombre())
			.append(", codSigla=").append(getCodSigla())
			.append(", descSigla=").append(getDescSigla())
			.append(", nombreVia=").append(getNombreVia())
			.append(", numero=").append(getNumero())
			.append(", escalera=").append(getEscalera())
			.append(", piso=").append(getPiso())
			.append(", puerta=").append(getPuerta())
			.append(", telefono=").append(getTelefono())
			.append(", codProvincia=").append(getCodProvincia())
			.append(", descProvincia=").append(getDescProvincia())
			.append(", codMunicipio=").append(getCodMunicipio())
			.append(", descMunicipio=").append(getDescMunicipio())
			.append(", codPostal=").append(getCodPostal())
			.append(", fax=").append(getFax())
			.append(", envios o exportaciones definitivas =").append(enviosExportaciones==null?new BigDecimal(0).doubleValue() : enviosExportaciones.doubleValue())
			.append(", servicios accesorios prestados a destinatarios no establecidos=").append(serviciosAccesorios==null?new BigDecimal(0).doubleValue() : serviciosAccesorios.doubleValue())
			.append(", total(1+2)=").append(total==null?new BigDecimal(0).doubleValue() : total.doubleValue())
			.append(", compensacion aplicable=").append(compensacionAplicable)
			.append(", importe a reintegrar=").append(importeReintegrar==null?new BigDecimal(0).doubleValue() : importeReintegrar.doubleValue())
			.append(", importe devolucion=").append(importeDevolucion==null?new BigDecimal(0).doubleValue() : importeDevolucion.doubleValue())
			.append("]")
			.toString();
	}

}
