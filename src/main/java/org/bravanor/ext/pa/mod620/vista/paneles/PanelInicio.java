/*
 * Builds a start screen with a bold heading, a line of instructions, and two icon buttons, one for
 * boats and one for aircraft, each with a text label beside it. Every component is created by its
 * getter on first request and then cached, and the constructor calls inicializar, which adds them
 * all. Each button's component name is the string of a JFrameModeloTransmisiones.Accion constant.
 * The overridden setEnabled switches the buttons on or off as a group.
 */
package org.bravanor.ext.pa.mod620.vista.paneles;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;

public class PanelInicio extends JPanel {
	private static final long serialVersionUID = 1L;

	private JLabel jlblModelo = null;
	private JLabel jlblIntroduccion = null;

	/**
	 * These labels are public fields. The boat and aircraft labels are filled by their getters,
	 * while the DGT and motos labels are not assigned in this class and stay null unless other
	 * code sets them.
	 */
	public JLabel jlblVehiculosDGTrafico = null;
	public JLabel jlblVehiculosMotos = null;
	public JLabel jlblVehiculosEmbarcaciones = null;
	public JLabel jlblVehiculosAeronaves = null;

	/**
	 * setEnabled checks the first two buttons for null, but uses the last two directly, so those
	 * must already exist when it runs.
	 */
	private JButton jbtnVehiculosDGTrafico = null;
	private JButton jbtnVehiculosMotos = null;
	private JButton jbtnVehiculosEmbarcaciones = null;
	private JButton jbtnVehiculosAeronaves = null;

	/**
	 * This is the default constructor
	 */
	public PanelInicio() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	public void inicializar() {
		// A null border argument makes the factory use the look-and-feel's default border, and the
		// empty title draws only the frame.
		TitledBorder bordeGrupo = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		// With no layout manager, each child needs an explicit size and position, and the getters
		// below give them one; a child left at zero size would not show.
		this.setLayout(null);
		this.setSize(900, 700);
		this.setBorder(bordeGrupo);
		this.setPreferredSize(new Dimension(900, 700));
		// Calling inicializar again re-adds the same cached instances rather than copies, because
		// Container.add first removes a child from its current parent.
		this.add(getJlblModelo(), null);
		this.add(getJlblIntroduccion(), null);
		this.add(getJlblVehiculosEmbarcaciones(), null);
		this.add(getJlblVehiculosAeronaves(), null);
		this.add(getJbtnVehiculosEmbarcaciones(), null);
		this.add(getJbtnVehiculosAeronaves(), null);
	}

	/**
	 * This method initializes jlblModelo
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblModelo() {
		if (jlblModelo == null) {
			jlblModelo = new JLabel();
			jlblModelo.setText("Modelo 620, Compraventa de determinados medios de transporte usados");
			jlblModelo.setFont(new Font("Arial", Font.BOLD, 15));
			jlblModelo.setSize(new Dimension(520, 15));
			jlblModelo.setLocation(new Point(180, 33));
		}
		return jlblModelo;
	}

	/**
	 * This method initializes jlblIntroduccion
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblIntroduccion() {
		if (jlblIntroduccion == null) {
			jlblIntroduccion = new JLabel();
			jlblIntroduccion.setText("Seleccione el medio de transporte a transmitir de entre las siguientes opciones:");
			jlblIntroduccion.setSize(new Dimension(800, 15));
			jlblIntroduccion.setLocation(new Point(33, 90));
			jlblIntroduccion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblIntroduccion;
	}

	/**
	 * This method initializes jlblVehiculosEmbarcaciones
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblVehiculosEmbarcaciones() {
		if (jlblVehiculosEmbarcaciones == null) {
			jlblVehiculosEmbarcaciones = new JLabel();
			jlblVehiculosEmbarcaciones.setText("Embarcaciones");
			jlblVehiculosEmbarcaciones.setFont(new Font("Arial", Font.PLAIN, 12));
			// The label's box starts at x = 100, to the right of its button, which ends at 47 + 38
			// = 85. At y = 275 its 23-pixel height falls inside the button's 270 to 308 span.
			jlblVehiculosEmbarcaciones.setBounds(100, 275, 430, 23);
		}
		return jlblVehiculosEmbarcaciones;
	}

	/**
	 * This method initializes jlblVehiculosAeronaves
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblVehiculosAeronaves() {
		if (jlblVehiculosAeronaves == null) {
			jlblVehiculosAeronaves = new JLabel();
			jlblVehiculosAeronaves.setText("Aeronaves");
			jlblVehiculosAeronaves.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblVehiculosAeronaves.setBounds(100, 340, 430, 23);
		}
		return jlblVehiculosAeronaves;
	}

	/**
	 * This method initializes jbtnVehiculosEmbarcaciones
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJbtnVehiculosEmbarcaciones() {
		if (jbtnVehiculosEmbarcaciones == null) {
			jbtnVehiculosEmbarcaciones = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_EMBARCACION));
			// The name ties this button to one Accion value, so the two buttons can be told apart
			// by name.
			jbtnVehiculosEmbarcaciones.setName(JFrameModeloTransmisiones.Accion.MEDIO_TRANSPORTE_EMBARCACION.toString());
			jbtnVehiculosEmbarcaciones.setLocation(47, 270);
			jbtnVehiculosEmbarcaciones.setSize(38, 38);
		}
		return jbtnVehiculosEmbarcaciones;
	}

	/**
	 * This method initializes jbtnVehiculosAeronaves
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJbtnVehiculosAeronaves() {
		if (jbtnVehiculosAeronaves == null) {
			jbtnVehiculosAeronaves = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_AERONAVE));
			jbtnVehiculosAeronaves.setName(JFrameModeloTransmisiones.Accion.MEDIO_TRANSPORTE_AERONAVE.toString());
			jbtnVehiculosAeronaves.setLocation(47, 335);
			jbtnVehiculosAeronaves.setSize(38, 38);
		}
		return jbtnVehiculosAeronaves;
	}

	/**
	 * Only the buttons change state, and the labels keep their look. The boat and aircraft buttons
	 * already exist once the constructor has run.
	 */
	@Override
	public void setEnabled(boolean pActivo) {
		// Los botones de vehículos DGT y motos no se crean en este panel
		if (jbtnVehiculosDGTrafico != null) {
			jbtnVehiculosDGTrafico.setEnabled(pActivo);
		}
		if (jbtnVehiculosMotos != null) {
			jbtnVehiculosMotos.setEnabled(pActivo);
		}
		jbtnVehiculosEmbarcaciones.setEnabled(pActivo);
		jbtnVehiculosAeronaves.setEnabled(pActivo);
	}

}
