/*
 * Builds a fixed 920x334 Swing panel for the taxpayer section. It places a header panel above an
 * identification-data panel, both at absolute positions. Each child is created lazily by its
 * getter, and the constructor calls both getters, so later calls return the same instances.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.sujetopasivo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.PanelCabecera;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod620.logica.Configuracion;

public class PanelSujetoPasivo extends JPanel{

	private static final long serialVersionUID = -1L;

	private PanelCabecera panelCabecera = null;
	private PanelDatosIdentificativos panelDatosSujetoPasivo = null;

	public PanelSujetoPasivo(){
		super();
		inicializar();
	}

	private void inicializar(){
		// With a null layout, nothing is resized or positioned automatically, so each child's
		// setLocation and setSize in the getters decide where it appears.
		setLayout(null);
		setSize(920, 334);
		setPreferredSize(new Dimension(920, 334));
		add(getPanelCabecera(), null);
		add(getPanelDatosSujetoPasivo(), null);
	}
	public PanelCabecera getPanelCabecera() {
		if(panelCabecera == null){
			panelCabecera = new PanelCabecera(Configuracion.MODELO);
			panelCabecera.setLocation(new Point(8, 10));
		}
		return panelCabecera;
	}
	public PanelDatosIdentificativos getPanelDatosSujetoPasivo(){
		if(panelDatosSujetoPasivo == null){
			panelDatosSujetoPasivo = new PanelDatosIdentificativos(Configuracion.MODELO);
			TitledBorder border = BorderFactory.createTitledBorder(null, "Datos del sujeto pasivo", TitledBorder.DEFAULT_JUSTIFICATION,
					                                                  TitledBorder.DEFAULT_POSITION, null, null);
			border.setTitleFont(new Font("Arial", Font.BOLD, 12));
			border.setTitleColor(Color.black);

			panelDatosSujetoPasivo.setBorder(border);
			panelDatosSujetoPasivo.setSize(900, 224);
			// The y of 106 puts this panel below the header. Its 224 height ends at 330, inside
			// the 334 height of the panel.
			panelDatosSujetoPasivo.setLocation(new Point(8, 106));
		}
		return panelDatosSujetoPasivo;
	}
	
	public void setEnabledProvinciaMunicipio(boolean enabled){
		getPanelDatosSujetoPasivo().setHabilitarProvinciaMunicipioCodPostal(enabled);
	}
	
	public void estableceToolTipText() {
		// This reads the field directly, which is safe only because the constructor has already
		// built the panel through its getter.
		panelDatosSujetoPasivo.setEstablecerToolTipText();
	}
}
