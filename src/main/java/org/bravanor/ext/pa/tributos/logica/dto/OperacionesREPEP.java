/*
 * Holds six REPEP operation amounts and their total as BigDecimal values in a JGoodies bean that
 * announces property changes. Callers write amounts through the Number setters, which convert via
 * double, round half-up to two decimals, then store and announce the result under the matching
 * Campos name; getters hand back the stored BigDecimal or null. Five setters share one pattern,
 * the outside-Canarias setter uses a shorter one that always stores and fires, and the total keeps
 * zero. clonar, copia and inicializa write the fields directly and bypass events, and
 * existenDatosREPEP reports whether any of the six amounts is stored.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bindable bean for the REPEP operation amounts. Each setter rounds to two decimals, stores zero
 * as null (except the total) and fires a property change under the Campos name.
 */
public class OperacionesREPEP extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * The nombre values are the bean property names passed to firePropertyChange, so they must
	 * match the getter/setter names. Here tamano and formato are always null.
	 */
	public static enum Campos {

		IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO("importeOperacionesExentasRegimenEspecialPequenoEmpresario"),
		IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA("importeOperacionesExentasRegimenComercianteMinorista"),
		IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC("importeOperacionesHabitualesNoSujetasIgic"),
		IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC_FUERA_CANARIAS("importeOperacionesHabitualesNoSujetasIgicFueraCanarias"),
		IMPORTE_OPERACIONES_OCASIONALES("importeOperacionesOcasionales"),
		IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL("importeSupuestoTransmisionPatrimonioEmpresarial"),
		TOTAL_VOLUMEN_OPERACIONES_REPEP("totalVolumenOperacionesREPEP");

		/**
		 * nombre is also the campo label in the debug log lines, so changing a constant's string
		 * changes both the event name and the log text.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Chains to the three-argument constructor with null size and null format, which is the
		 * path every constant here takes.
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

	/**
	 * One logger is shared by all instances, so each debug line carries hashCode to tell lines
	 * from different beans apart.
	 */
	private static Logger log = LogManager.getLogger(OperacionesREPEP.class);


	/**
	 * When written through their setters, these six amounts are either null or a nonzero value at
	 * scale 2, and zero is never stored.
	 */
	private BigDecimal importeOperacionesExentasRegimenEspecialPequenoEmpresario;
	private BigDecimal importeOperacionesExentasRegimenComercianteMinorista;
	private BigDecimal importeOperacionesHabitualesNoSujetasIgic;
	private BigDecimal importeOperacionesHabitualesNoSujetasIgicFueraCanarias;
	private BigDecimal importeOperacionesOcasionales;
	private BigDecimal importeSupuestoTransmisionPatrimonioEmpresarial;
	/**
	 * The total is held at scale 2 and may be 0.00; nothing in this class computes it from the six
	 * amounts, and it changes only through its setter.
	 */
	private BigDecimal totalVolumenOperacionesREPEP;

	public Number getImporteOperacionesExentasRegimenEspecialPequenoEmpresario() {
		return importeOperacionesExentasRegimenEspecialPequenoEmpresario;
	}

	public void setImporteOperacionesExentasRegimenEspecialPequenoEmpresario(final Number importeOperacionesExentasRegimenEspecialPequenoEmpresario) {
		final BigDecimal anterior = this.importeOperacionesExentasRegimenEspecialPequenoEmpresario;
		BigDecimal nuevo;
		// The value goes through double before rounding, so binary error can move the half-cent.
		// For example, 1.005 is held as 1.00499999… and becomes 1.00, not 1.01.
		nuevo = (importeOperacionesExentasRegimenEspecialPequenoEmpresario == null ? null : new BigDecimal(importeOperacionesExentasRegimenEspecialPequenoEmpresario.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Both sides come from setScale(2), so equals, which also compares scale, only detects
		// real value changes here.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// A changed value that rounds to zero is stored as null. Examples are 0, 0.004 and
			// -0.001. The getter then returns null and the event reports null as the new value.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf("0").doubleValue()) {
				nuevo = null;
			}
			this.importeOperacionesExentasRegimenEspecialPequenoEmpresario = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			// Old and new go out as stored, so with 5.00 stored an entry of 0.001 fires 5.00 to
			// null.
			firePropertyChange(Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// When the rounded value equals the stored one, e.g. 12.50 stored and 12.5 entered,
			// nothing is stored or logged, but the event carries ZERO as the old value so old and
			// new differ and listeners are told of 12.50 again rather than the event being treated
			// as no change.
			firePropertyChange(Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getImporteOperacionesExentasRegimenComercianteMinorista() {
		return importeOperacionesExentasRegimenComercianteMinorista;
	}

	public void setImporteOperacionesExentasRegimenComercianteMinorista(final Number importeOperacionesExentasRegimenComercianteMinorista) {
		final BigDecimal anterior = this.importeOperacionesExentasRegimenComercianteMinorista;
		BigDecimal nuevo;
		nuevo = (importeOperacionesExentasRegimenComercianteMinorista == null ? null : new BigDecimal(importeOperacionesExentasRegimenComercianteMinorista.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// An entry of null with nothing stored matches neither branch here, so no event fires at
		// all.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf("0").doubleValue()) {
				nuevo = null;
			}
			// The null left by a zero entry is what existenDatosREPEP later counts as an absent
			// amount.
			this.importeOperacionesExentasRegimenComercianteMinorista = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getImporteOperacionesHabitualesNoSujetasIgicFueraCanarias() {
		return importeOperacionesHabitualesNoSujetasIgicFueraCanarias;
	}

	/**
	 * This setter skips the change test: it always stores the result, always calls
	 * firePropertyChange with the real old value, and writes no debug line.
	 */
	public void setImporteOperacionesHabitualesNoSujetasIgicFueraCanarias(final Number importe) {
		final BigDecimal anterior = this.importeOperacionesHabitualesNoSujetasIgicFueraCanarias;
		// Example: an entry of 7 becomes 7.00, and null stays null.
		BigDecimal nuevo = (importe == null ? null : new BigDecimal(importe.doubleValue()).setScale(2, RoundingMode.HALF_UP));
		// compareTo ignores scale, so any result equal to zero becomes null; with 3.00 stored, an
		// entry of 0.004 fires 3.00 to null.
		if (nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			nuevo = null;
		}
		this.importeOperacionesHabitualesNoSujetasIgicFueraCanarias = nuevo;
		// Entering the same amount twice, e.g. 3 and then 3, fires with 3.00 as both old and new,
		// an equal pair that standard property change dispatch treats as no change, so unlike the
		// other setters there is no re-announcement.
		firePropertyChange(Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC_FUERA_CANARIAS.nombre, anterior, nuevo);
	}

	public Number getImporteOperacionesHabitualesNoSujetasIgic() {
		return importeOperacionesHabitualesNoSujetasIgic;
	}

	public void setImporteOperacionesHabitualesNoSujetasIgic(final Number importeOperacionesHabitualesNoSujetasIgic) {
		final BigDecimal anterior = this.importeOperacionesHabitualesNoSujetasIgic;
		BigDecimal nuevo;
		// Rounding and zero-to-null follow the same rules as the first setter.
		nuevo = (importeOperacionesHabitualesNoSujetasIgic == null ? null : new BigDecimal(importeOperacionesHabitualesNoSujetasIgic.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// With nothing stored, a zero entry still takes this branch because anterior is null, and
		// then fires null to null after the zero check.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf("0").doubleValue()) {
				nuevo = null;
			}
			this.importeOperacionesHabitualesNoSujetasIgic = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getImporteOperacionesOcasionales() {
		return importeOperacionesOcasionales;
	}

	public void setImporteOperacionesOcasionales(final Number importeOperacionesOcasionales) {
		final BigDecimal anterior = this.importeOperacionesOcasionales;
		BigDecimal nuevo;
		nuevo = (importeOperacionesOcasionales == null ? null : new BigDecimal(importeOperacionesOcasionales.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// A change between two nonzero values, e.g. 10.00 stored and 10.004 entered, rounds to
		// 10.00 and so counts as unchanged rather than as a change.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf("0").doubleValue()) {
				nuevo = null;
			}
			this.importeOperacionesOcasionales = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_OPERACIONES_OCASIONALES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_OPERACIONES_OCASIONALES.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPORTE_OPERACIONES_OCASIONALES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getImporteSupuestoTransmisionPatrimonioEmpresarial() {
		return importeSupuestoTransmisionPatrimonioEmpresarial;
	}

	public void setImporteSupuestoTransmisionPatrimonioEmpresarial(final Number importeSupuestoTransmisionPatrimonioEmpresarial) {
		final BigDecimal anterior = this.importeSupuestoTransmisionPatrimonioEmpresarial;
		BigDecimal nuevo;
		nuevo = (importeSupuestoTransmisionPatrimonioEmpresarial == null ? null : new BigDecimal(importeSupuestoTransmisionPatrimonioEmpresarial.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Negative amounts are kept as they are; HALF_UP rounds by magnitude, so -0.125, which is
		// exact in binary, becomes -0.13.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf("0").doubleValue()) {
				nuevo = null;
			}
			this.importeSupuestoTransmisionPatrimonioEmpresarial = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre, anterior, nuevo);
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getTotalVolumenOperacionesREPEP() {
		return totalVolumenOperacionesREPEP;
	}

	/**
	 * Unlike the other amounts, the total keeps zero as 0.00 instead of null, and never fires when
	 * the value is unchanged.
	 */
	public void setTotalVolumenOperacionesREPEP(final Number totalVolumenOperacionesREPEP) {
		final BigDecimal anterior = this.totalVolumenOperacionesREPEP;
		BigDecimal nuevo;
		nuevo = (totalVolumenOperacionesREPEP == null ? null : new BigDecimal(totalVolumenOperacionesREPEP.doubleValue()));
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Zero is stored here as 0.00: with nothing stored, an entry of 0 fires null to 0.00, and
		// a second 0 fires nothing because 0.00 equals 0.00. A null entry over a stored total
		// clears it and fires the old value to null.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalVolumenOperacionesREPEP = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_VOLUMEN_OPERACIONES_REPEP.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TOTAL_VOLUMEN_OPERACIONES_REPEP.nombre, anterior, nuevo);
		}
	}

	/**
	 * The total is not copied, so a clone starts with it null.
	 */
	public OperacionesREPEP clonar() {
		OperacionesREPEP operacionesREPEP;
		operacionesREPEP = new OperacionesREPEP();
		copia(operacionesREPEP);
		return operacionesREPEP;
	}

	/**
	 * Assigns fields directly, so the target fires no property change events. The BigDecimal
	 * instances are shared, which is harmless because they are immutable. Does nothing on null.
	 */
	public void copia(final OperacionesREPEP nuevo) {
		if (nuevo != null) {
			// The getters are typed as Number, but the fields behind them are BigDecimal, so these
			// casts always succeed.
			nuevo.importeOperacionesExentasRegimenEspecialPequenoEmpresario = (BigDecimal) getImporteOperacionesExentasRegimenEspecialPequenoEmpresario();
			nuevo.importeOperacionesExentasRegimenComercianteMinorista = (BigDecimal) getImporteOperacionesExentasRegimenComercianteMinorista();
			nuevo.importeOperacionesHabitualesNoSujetasIgic = (BigDecimal) getImporteOperacionesHabitualesNoSujetasIgic();
			nuevo.importeOperacionesHabitualesNoSujetasIgicFueraCanarias = (BigDecimal) getImporteOperacionesHabitualesNoSujetasIgicFueraCanarias();
			nuevo.importeOperacionesOcasionales = (BigDecimal) getImporteOperacionesOcasionales();
			// The target's own total is left alone, so copying into an existing instance keeps
			// that instance's total.
			nuevo.importeSupuestoTransmisionPatrimonioEmpresarial = (BigDecimal) getImporteSupuestoTransmisionPatrimonioEmpresarial();
		}
	}

	/**
	 * Clears the five amounts without firing events, so bound listeners keep showing the old
	 * values. The total is left as it was.
	 */
	public void inicializa() {
		// Afterwards existenDatosREPEP returns false until a setter stores a nonzero amount.
		importeOperacionesExentasRegimenEspecialPequenoEmpresario = null;
		importeOperacionesExentasRegimenComercianteMinorista = null;
		importeOperacionesHabitualesNoSujetasIgic = null;
		importeOperacionesHabitualesNoSujetasIgicFueraCanarias = null;
		importeOperacionesOcasionales = null;
		importeSupuestoTransmisionPatrimonioEmpresarial = null;
	}

	/**
	 * True if any of the six amounts is set. Because setters turn zero into null, amounts entered
	 * as zero count as absent. The total is not checked.
	 */
	public boolean existenDatosREPEP() {
		// Example: with only the occasional amount set to 40, it is stored as 40.00 and the result
		// is true; setting it to 0 stores null and the result becomes false.
		if (importeOperacionesExentasRegimenEspecialPequenoEmpresario == null
				&& importeOperacionesExentasRegimenComercianteMinorista == null
				&& importeOperacionesHabitualesNoSujetasIgic == null
				&& importeOperacionesHabitualesNoSujetasIgicFueraCanarias == null
				&& importeOperacionesOcasionales == null
				&& importeSupuestoTransmisionPatrimonioEmpresarial == null) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public String toString() {
		return "Operaciones pequeño empresario: [importeOperacionesExentasRegimenEspecialPequenoEmpresario" + importeOperacionesExentasRegimenEspecialPequenoEmpresario +
				"importeOperacionesExentasRegimenComercianteMinorista" + importeOperacionesExentasRegimenComercianteMinorista +
				"importeOperacionesHabitualesNoSujetasIgic" + importeOperacionesHabitualesNoSujetasIgic +
				"importeOperacionesOcasionales" + importeOperacionesOcasionales +
				"importeSupuestoTransmisionPatrimonioEmpresarial" + importeSupuestoTransmisionPatrimonioEmpresarial + "]";
	}

}
