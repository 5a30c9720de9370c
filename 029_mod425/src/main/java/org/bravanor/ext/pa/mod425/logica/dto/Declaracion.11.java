package org.bravanor.ext.pa.mod425.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;

/**
 * Form declaration whose amounts are held as BigDecimal with two decimals. Every effective change
 * updates fechaUltimaModificacion and is broadcast as a property change under the name from
 * Campos.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static Logger log = LogManager.getLogger(Declaracion.class);

	/**
	 * Epoch milliseconds of the last effective change. It is bumped by amount setters and by
	 * adding or removing epigrafes, but not by setEpigrafes or the object setters.
	 */
	private long fechaUltimaModificacion;


	private BigDecimal totalCuotaAnualRegimenSimplificado;
	private BigDecimal cuotasDevengadasEntregasActivosFijosInversion;
	private BigDecimal cuotasDevengadasArrendamientosBienesInmuebles;
	private BigDecimal rectificacionCuotasRepercutidasRegimenSimplificado;
	private BigDecimal totalCuotasRegimenSimplificado;
	private BigDecimal cuotasDeduciblesImportacionActivosFijos;
	private BigDecimal cuotasDeduciblesArrendamientoBienesInmuebles;
	private BigDecimal totalCuotasDeduciblesRES;
	private BigDecimal resultadoRegimenSimplificado;

	private List<Epigrafe> epigrafes;

	private Liquidacion liquidacion;

	private Autoliquidacion autoliquidacion;

	private OperacionesRECC operacionesRECC;

	private OperacionesEjercicio operacionesEjercicio;

	private OperacionesREPEP operacionesREPEP;

	public boolean hayEpigrafes() {
		return getNumeroEpigrafes() > 0;
	}

	public Epigrafe getEpigrafe(int i) {
		// Out-of-range indexes at or above the count give null instead of an exception.
		return i < getNumeroEpigrafes() ? epigrafes.get(i) : null;
	}

	public void addEpigrafe(Epigrafe oEpigrafe) {
		// A null epigrafe is ignored, with no event and no timestamp change.
		if (oEpigrafe == null) {
			return;
		}
		if (epigrafes == null) {
			epigrafes = new ArrayList<Epigrafe>();
		}
		// This declaration listens to each epigrafe it holds. Both removal methods detach it
		// again, so an epigrafe taken out of the list stops notifying this object.
		oEpigrafe.addPropertyChangeListener(this);
		epigrafes.add(oEpigrafe);

		// The previous timestamp is kept so the event carries both the old and the new value.
		final long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
		fechaUltimaModificacion = System.currentTimeMillis();

		// hashCode identifies the instance in the log, so entries from different declarations can
		// be told apart.
		log.debug("addEpigrafe [ref=" + this.hashCode() + ", epigrafe= " + oEpigrafe + "]");
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
	}

	public Epigrafe eliminaEpigrafe(int nPos) {
		// An index at or beyond the size, or a missing list, returns null and changes nothing.
		if (epigrafes != null && epigrafes.size() > nPos) {
			Epigrafe oEpigrafe = epigrafes.remove(nPos);
			oEpigrafe.removePropertyChangeListener(this);

			final long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();

			log.debug("eliminaEpigrafe [ref=" + this.hashCode() + ", eliminaEpigrafe= " + oEpigrafe + "]");
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
			return oEpigrafe;
		}
		return null;
	}

	public boolean eliminaEpigrafe(Epigrafe oEpigrafe) {
		if (oEpigrafe != null && epigrafes != null && epigrafes.size() != 0) {
			// List.remove uses equals and drops only the first match. The listener is detached
			// only when something was actually removed.
			if (epigrafes.remove(oEpigrafe)) {
				oEpigrafe.removePropertyChangeListener(this);
				final long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
				fechaUltimaModificacion = System.currentTimeMillis();

				log.debug("eliminaEpigrafe [ref=" + this.hashCode() + ", eliminaEpigrafe= " + oEpigrafe + "]");
				firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre, fechaUltimaModificacionAnterior, fechaUltimaModificacion);
				return true;
			}
			return false;
		}
		return false;
	}

	public List<Epigrafe> getEpigrafes() {
		// Always returns a fresh list, even when empty. Changes to it do not reach this
		// declaration.
		return epigrafes == null ? new ArrayList<Epigrafe>() : new ArrayList<Epigrafe>(epigrafes);
	}

	/**
	 * Stores the given list itself. Its epigrafes are not registered as listened, and no timestamp
	 * or event is produced.
	 */
	public void setEpigrafes(List<Epigrafe> epigrafes) {
		this.epigrafes = epigrafes;
	}

	/**
	 * Returns the rounded BigDecimal, or null when unset.
	 */
	public Number getTotalCuotaAnualRegimenSimplificado() {
		return totalCuotaAnualRegimenSimplificado;
	}

	public void setTotalCuotaAnualRegimenSimplificado(Number totalCuotaAnualRegimenSimplificado) {
		final BigDecimal anterior = this.totalCuotaAnualRegimenSimplificado;
		// The Number is read through doubleValue and then rounded to two decimals HALF_UP, so
		// every stored amount has scale 2. For example, 0.1 passed as a double becomes
		// 0.1000000000000000055… and is stored as 0.10.
		BigDecimal nuevo = totalCuotaAnualRegimenSimplificado == null ? null : new BigDecimal(totalCuotaAnualRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Plain equals is enough here because both sides always have scale 2. The field is
		// assigned only in this setter, so 5 and 5.00 cannot both appear as distinct values.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotaAnualRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			// The field and timestamp are updated before the event, so listeners that read the
			// getter see the new value. Unlike the partial amounts, totals keep 0.00 instead of
			// turning it into null.
			firePropertyChange(Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
	}

	public Number getCuotasDevengadasEntregasActivosFijosInversion() {
		return cuotasDevengadasEntregasActivosFijosInversion;
	}

	public void setCuotasDevengadasEntregasActivosFijosInversion(Number cuotasDevengadasEntregasActivosFijosInversion) {
		final BigDecimal anterior = this.cuotasDevengadasEntregasActivosFijosInversion;
		BigDecimal nuevo = cuotasDevengadasEntregasActivosFijosInversion == null ? null : new BigDecimal(
				cuotasDevengadasEntregasActivosFijosInversion.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// In this setter and the other partial-amount setters, a changed value that rounds to
			// zero is stored as null. So a stored amount is never zero, and setting 0 on an
			// already empty field still bumps fechaUltimaModificacion and fires with both values
			// null.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.cuotasDevengadasEntregasActivosFijosInversion = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotasDevengadasArrendamientosBienesInmuebles() {
		return cuotasDevengadasArrendamientosBienesInmuebles;
	}

	public void setCuotasDevengadasArrendamientosBienesInmuebles(Number cuotasDevengadasArrendamientosBienesInmuebles) {
		final BigDecimal anterior = this.cuotasDevengadasArrendamientosBienesInmuebles;
		BigDecimal nuevo = cuotasDevengadasArrendamientosBienesInmuebles == null ? null : new BigDecimal(
				cuotasDevengadasArrendamientosBienesInmuebles.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.cuotasDevengadasArrendamientosBienesInmuebles = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getRectificacionCuotasRepercutidasRegimenSimplificado() {
		return rectificacionCuotasRepercutidasRegimenSimplificado;
	}

	public void setRectificacionCuotasRepercutidasRegimenSimplificado(Number rectificacionCuotasRepercutidasRegimenSimplificado) {
		final BigDecimal anterior = this.rectificacionCuotasRepercutidasRegimenSimplificado;
		BigDecimal nuevo = rectificacionCuotasRepercutidasRegimenSimplificado == null ? null : new BigDecimal(
				rectificacionCuotasRepercutidasRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.rectificacionCuotasRepercutidasRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getTotalCuotasRegimenSimplificado() {
		return totalCuotasRegimenSimplificado;
	}

	public void setTotalCuotasRegimenSimplificado(Number totalCuotasRegimenSimplificado) {
		final BigDecimal anterior = this.totalCuotasRegimenSimplificado;
		// Totals keep an explicit 0.00 and fire nothing when the rounded value is unchanged.
		BigDecimal nuevo = totalCuotasRegimenSimplificado == null ? null : new BigDecimal(totalCuotasRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotasRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
	}

	public Number getCuotasDeduciblesImportacionActivosFijos() {
		return cuotasDeduciblesImportacionActivosFijos;
	}

	public void setCuotasDeduciblesImportacionActivosFijos(Number cuotasDeduciblesImportacionActivosFijos) {
		final BigDecimal anterior = this.cuotasDeduciblesImportacionActivosFijos;
		BigDecimal nuevo = cuotasDeduciblesImportacionActivosFijos == null ? null : new BigDecimal(cuotasDeduciblesImportacionActivosFijos.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}
			this.cuotasDeduciblesImportacionActivosFijos = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotasDeduciblesArrendamientoBienesInmuebles() {
		return cuotasDeduciblesArrendamientoBienesInmuebles;
	}

	public void setCuotasDeduciblesArrendamientoBienesInmuebles(Number cuotaDeducibleArrendamientoBienesInmuebles) {
		final BigDecimal anterior = cuotasDeduciblesArrendamientoBienesInmuebles;
		BigDecimal nuevo = cuotaDeducibleArrendamientoBienesInmuebles == null ? null : new BigDecimal(cuotaDeducibleArrendamientoBienesInmuebles.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
				nuevo = null;
			}

			cuotasDeduciblesArrendamientoBienesInmuebles = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getTotalCuotasDeduciblesRES() {
		return totalCuotasDeduciblesRES;
	}

	public void setTotalCuotasDeduciblesRES(Number totalCuotasRES) {
		final BigDecimal anterior = totalCuotasDeduciblesRES;
		// Example: 12.345 read as a double rounds to 12.34 or 12.35 depending on its binary
		// expansion, since HALF_UP acts on the exact double value.
		BigDecimal nuevo = totalCuotasRES == null ? null : new BigDecimal(totalCuotasRES.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			totalCuotasDeduciblesRES = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre, anterior, nuevo);
		}
	}

	public Number getResultadoRegimenSimplificado() {
		return resultadoRegimenSimplificado;
	}

	public void setResultadoRegimenSimplificado(Number resultadoRegimenSimplificado) {
		final BigDecimal anterior = this.resultadoRegimenSimplificado;
		BigDecimal nuevo = resultadoRegimenSimplificado == null ? null : new BigDecimal(resultadoRegimenSimplificado.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.resultadoRegimenSimplificado = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		}
	}

	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}

	public Liquidacion getLiquidacion() {
		// Created lazily on first access, so the getter never returns null. Passing null to the
		// setter makes the next get create a fresh empty instance.
		if (liquidacion == null) {
			liquidacion = new Liquidacion();
		}
		return liquidacion;
	}

	public void setAutoliquidacion(Autoliquidacion autoliquidacion) {
		this.autoliquidacion = autoliquidacion;
	}

	public Autoliquidacion getAutoliquidacion() {
		// Same lazy creation as getLiquidacion. An Autoliquidacion obtained before
		// setAutoliquidacion is replaced, not merged.
		if (autoliquidacion == null) {
			autoliquidacion = new Autoliquidacion();
		}
		return autoliquidacion;
	}

	public void setOperacionesRECC(OperacionesRECC operacionesRECC) {
		this.operacionesRECC = operacionesRECC;
	}

	public OperacionesRECC getOperacionesRECC() {
		// Lazily created, so callers can chain on the result without a null check.
		if (operacionesRECC == null) {
			operacionesRECC = new OperacionesRECC();
		}
		return operacionesRECC;
	}

	public void setOperacionesEjercicio(OperacionesEjercicio operacionesEjercicio) {
		this.operacionesEjercicio = operacionesEjercicio;
	}

	public OperacionesEjercicio getOperacionesEjercicio() {
		// Lazily created on first read, so callers can chain without a null check.
		if (operacionesEjercicio == null) {
			operacionesEjercicio = new OperacionesEjercicio();
		}
		return operacionesEjercicio;
	}

	public void setOperacionesREPEP(OperacionesREPEP operacionesREPEP) {
		this.operacionesREPEP = operacionesREPEP;
	}

	public OperacionesREPEP getOperacionesREPEP() {
		// Lazily created on first read, so callers can chain without a null check.
		if (operacionesREPEP == null) {
			operacionesREPEP = new OperacionesREPEP();
		}
		return operacionesREPEP;
	}

}
