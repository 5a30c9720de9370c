/*
 * Builds a fixed 920 by 236 panel holding one PanelDatosIdentificativos titled for the
 * representative's data. The constructor creates that child through its lazy getter, so every
 * later call returns the same instance. The other two methods pass enabling of the province,
 * municipality and postal code fields, and tooltip setup, to that child.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.representante;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativos;

public class PanelRepresentante extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelDatosIdentificativos panelDatosRepresentante = null;

	/**
	 * This is the default constructor
	 */
	public PanelRepresentante() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() {
		// With no layout manager the child is not sized or placed automatically, which is why the
		// getter sets its size and location itself.
		setLayout(null);
		setSize(920, 236);
		setPreferredSize(new Dimension(920, 236));
		add(getPanelDatosRepresentante(), null);
	}

	public PanelDatosIdentificativos getPanelDatosRepresentante() {
		if(panelDatosRepresentante == null) {
			panelDatosRepresentante =  new PanelDatosIdentificativos("620");

			TitledBorder titul = BorderFactory.createTitledBorder(null,"Datos del representante", 
					TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null);

			titul.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titul.setTitleColor(java.awt.Color.black);
			panelDatosRepresentante.setBorder(titul);
			
			panelDatosRepresentante.setSize(900, 222);
			panelDatosRepresentante.setLocation(new Point(8,10));
		}
		return panelDatosRepresentante;
	}

	public void setEnabledProvinciaMunicipioCodPostal(boolean enabled) {
		getPanelDatosRepresentante().setHabilitarProvinciaMunicipioCodPostal(enabled);
	}
	
	public void estableceToolTipText() {
		// Reads the field directly; it is never null here because the constructor has already
		// created the child through the getter.
		panelDatosRepresentante.setEstablecerToolTipText();
	}
}
