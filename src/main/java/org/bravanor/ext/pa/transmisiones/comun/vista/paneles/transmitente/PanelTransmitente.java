/*
 * Builds a fixed 920 by 236 panel holding one PanelDatosIdentificativos titled for the
 * transferor's data. The constructor creates that child through its lazy getter, so every later
 * call returns the same instance. The other two methods pass enabling of the province,
 * municipality and postal code fields, and tooltip setup, to that child.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.transmitente;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativos;

public class PanelTransmitente extends JPanel {

	
	private static final long serialVersionUID = -1L;

	private PanelDatosIdentificativos panelDatosTransmitente = null;

	/**
	 * This is the default constructor
	 */
	public PanelTransmitente() {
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
		add(getPanelDatosTransmitente(), null);
	}

	public PanelDatosIdentificativos getPanelDatosTransmitente() {
		if(panelDatosTransmitente == null) {
			panelDatosTransmitente =  new PanelDatosIdentificativos("620");

			TitledBorder titul = BorderFactory.createTitledBorder(null,"Datos del transmitente", 
					TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null);

			titul.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titul.setTitleColor(java.awt.Color.black);
			panelDatosTransmitente.setBorder(titul);
			
			panelDatosTransmitente.setSize(900, 222);
			panelDatosTransmitente.setLocation(new Point(8,10));
		}
		return panelDatosTransmitente;
	}

	public void setEnabledProvinciaMunicipioCodPostal(boolean enabled) {
		getPanelDatosTransmitente().setHabilitarProvinciaMunicipioCodPostal(enabled);
		
	}
	
	public void estableceToolTipText() {
		// Reads the field directly; it is never null here because the constructor has already
		// created the child through the getter.
		panelDatosTransmitente.setEstablecerToolTipText();
	}
}
