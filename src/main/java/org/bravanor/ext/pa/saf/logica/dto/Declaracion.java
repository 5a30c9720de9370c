/*
 * Bindable bean wrapping one Fraccionamiento. Each read of the fraccionamiento makes sure it
 * exists and stamps the representative, declarant and notified persons with their fixed
 * identifiers. clonar and copia duplicate it through Fraccionamiento.clonar. propertyChange
 * re-fires received events from this bean. For events from a DatosPersonales, the person's
 * identifier is appended to the property name, so listeners can tell apart the same property on
 * the three persons.
 */
package org.bravanor.ext.pa.saf.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class Declaracion extends Model implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	private Fraccionamiento fraccionamiento;

	public Fraccionamiento getFraccionamiento() {
		if (fraccionamiento == null) {
			fraccionamiento = new Fraccionamiento();
		}
		
		// Stamping happens on every call, not only on creation, so a Fraccionamiento put in
		// through the setter or the field is tagged the first time it is read. This assumes all
		// three persons and their DatosPersonales are non-null.
		fraccionamiento.getRepresentante().getDatosPersonales().setIdentificador(Persona.IDENTIFICADOR_REPRESENTANTE);
		fraccionamiento.getDeclarante().getDatosPersonales().setIdentificador(Persona.IDENTIFICADOR_INTERESADO);
		fraccionamiento.getNotificado().getDatosPersonales().setIdentificador(Persona.IDENTIFICADOR_NOTIFICACION);
		
		return fraccionamiento;
	}

	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}

	public Declaracion() {
	}

	/**
	 * Replaces any current fraccionamiento with a fresh one from ObjectUtilsComun.
	 */
	public void inicializa() {
		this.setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
	}

	public Declaracion clonar() {
		Declaracion declaracionNueva = new Declaracion();
		this.copia(declaracionNueva);
		return declaracionNueva;
	}

	public void copia(Declaracion declaracion) {
		if (declaracion != null) {
			// Reads through the getter, so a source with no fraccionamiento first creates one and
			// the copy always gets one. It writes the target's field directly, skipping the
			// setter. A null target is ignored.
			declaracion.fraccionamiento = this.getFraccionamiento().clonar();
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		
		// For example, a "nif" change from a DatosPersonales whose identifier is X is re-fired as
		// "nifX"; events from any other source keep their name.
		if (pce.getSource() instanceof DatosPersonales) {
			DatosPersonales dp = (DatosPersonales)pce.getSource();
			this.firePropertyChange(pce.getPropertyName() + dp.getIdentificador(), pce.getOldValue(), pce.getNewValue());
		}
		else {
			this.firePropertyChange(pce.getPropertyName(), pce.getOldValue(), pce.getNewValue());
		}
	}
}
