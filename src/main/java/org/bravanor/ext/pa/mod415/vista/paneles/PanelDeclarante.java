/*
 * Builds the declarant screen from six subpanels on a fixed 1000×637 panel with no layout manager.
 * Each subpanel is created lazily by its public getter and given a fixed origin there. The
 * constructor calls every getter once, so later callers get the same instances that are on screen.
 * setTotales forwards totals to the summary subpanel. setEnabled cascades to four of the six
 * subpanels.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;

public class PanelDeclarante extends JPanel {
	
	private static final long serialVersionUID = -260187913067520086L;
	
	private PanelDatosIdentificativos panelDatosIdentificativos = null;
	private PanelRepresentante panelRepresentante = null;
	private PanelModalidad panelModalidad = null;
	private PanelAdministracion panelAdministracion = null;
	private PanelEjercicio panelEjercicio = null;
	private PanelResumenDeclarados panelResumenDeclarados = null;

	/**
	 * This is the default constructor
	 */
	public PanelDeclarante() {
		super();
		initialize();
	}
	
	/**
	 * This method initializes this
	 */
	private void initialize() {	 
		// Subpanel origins: ejercicio (0,0), administracion (225,0), modalidad (566,0), datos
		// identificativos (0,84), resumen (0,288), representante (0,408). Only origins are set
		// here, so each subpanel must size itself.
		this.setLayout(null);
		this.setSize(1000, 637);
		this.setPreferredSize(new Dimension(1000, 637));
		this.add(getPanelModalidad(), null);
		this.add(getPanelAdministracion());
		this.add(getPanelDatosIdentificativos(), null);
		this.add(getPanelResumenDeclarados(), null);
		this.add(getPanelRepresentante(), null);
		this.add(getPanelEjercicio(), null);
	}

	/**
	 * This method initializes panelEjercicio
	 *
	 * @return javax.swing.JPanel
	 */
	public PanelEjercicio getPanelEjercicio() {
		if(panelEjercicio==null) {
			panelEjercicio = new PanelEjercicio();
			panelEjercicio.setLocation(new Point(0, 0));
        }
		
		return panelEjercicio;
	}
	
	/**
	 * This method initializes panelDatosIdentificativos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			panelDatosIdentificativos.setLocation(new Point(0, 84));
		}
		
		return panelDatosIdentificativos;
	}
	
	/**
	 * This method initializes panelRepresentante
	 *
	 * @return javax.swing.JPanel
	 */
	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null) {
			panelRepresentante = new PanelRepresentante();
			panelRepresentante.setLocation(new Point(0, 408));
		}
		
		return panelRepresentante;
	}
	
	/**
	 * This method initializes panelResumenDeclarados
	 *
	 * @return javax.swing.JPanel
	 */
	public PanelResumenDeclarados getPanelResumenDeclarados() {
		if (panelResumenDeclarados == null) {
			panelResumenDeclarados = new PanelResumenDeclarados();
			panelResumenDeclarados.setLocation(new Point(0, 288));
		}
		
		return panelResumenDeclarados;
	}

	/**
	 * This method initializes panelModalidad
	 *
	 * @return javax.swing.JPanel
	 */
	public PanelModalidad getPanelModalidad() {
		if (panelModalidad == null) {
			panelModalidad = new PanelModalidad();
			panelModalidad.setLocation(new Point(566, 0));
		}
		
		return panelModalidad;
	}
	
	/**
	 * This method initializes panelAdministracion
	 *
	 * @return javax.swing.JPanel
	 */
	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion();
			panelAdministracion.setLocation(new Point(225, 0));
		}
		
		return panelAdministracion;
	}

	/**
	 * Must not receive null, because setSize is called on it. Only the field is replaced and
	 * sized; the instance added in initialize stays in this container, while
	 * getPanelAdministracion and setEnabled act on the new one from then on.
	 */
	public void setPanelAdministracion(PanelAdministracion administracionPanel) {
		this.panelAdministracion = administracionPanel;
		administracionPanel.setSize(new Dimension(776,53));
	}

	/**
	 * Goes through the getter, so the summary panel is created if it does not exist yet.
	 */
	public void setTotales(List<TotalClave> totales) {
		getPanelResumenDeclarados().setTotales(totales);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// The ejercicio and resumen subpanels are not included, so they stay in their current
		// state when the whole panel is disabled.
		super.setEnabled(enabled);
		getPanelModalidad().setEnabled(enabled);
		getPanelAdministracion().setEnabled(enabled);
		getPanelDatosIdentificativos().setEnabled(enabled);
		getPanelRepresentante().setEnabled(enabled);
	}	

}
