package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Clase que representa al panel de "Supuestos".
 * 
 * 
 */
public class PanelSupuestos extends JPanel {

	/**
	 * Constante que define al UID de serialización.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Atributo que representa a la etiqueta "Supuestos general de
	 * fraccionamiento (R.G.R.).
	 */
	private JLabel jlblSupuestosGenerales = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Hasta 30.000,00 €. Sin
	 * garantias.
	 */
	private JRadioButton jradioSupuestosGeneralesHastaSinGarantia = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Superiores a 30.000,00 €. Con
	 * garantias.
	 */
	private JRadioButton jradioSupuestosGeneralesSuperioresConGarantia = null;
	
	/**
	 * Atributo que representa a la etiqueta de los "Supuestos especiales de
	 * fraccionamiento".
	 */
	private JLabel jlblSupuestosEspeciales = null;
	
	/**
	 * Atributo que representa a la etiqueta del "Impuesto sobre sucesiones y
	 * donaciones (adquisiciones mortis causa).
	 */
	private JLabel jlblImpuestoSucesiones = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Hasta 1 año sin
	 * garantía (Artículo 82 R.I.S.D.).
	 */
	private JRadioButton jradioSupuestosEspecialesSucesiones01 = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Máximo 5 anualidades
	 * con garantías (Articulo 83 R.I.S.D.).
	 */
	private JRadioButton jradioSupuestosEspecialesSucesiones02 = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Artículo 39.4 L.I.S.D.
	 * sin garantías. Seguro de vida que se percibe en forma de renta temporal
	 * / vitalicia.
	 */
	private JRadioButton jradioSupuestosEspecialesSucesiones03 = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Artículo 39 L.I.S.D.
	 * con garantías.
	 */
	private JRadioButton jradioSupuestosEspecialesSucesiones04 = null;
	
	/**
	 * Atributo que representa a la etiqueta del "Impuesto sobre transmisiones
	 * patrimoniales y actos jurídicos documentados".
	 */
	private JLabel jlblImpuestoTransmisiones = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Máximo 3 anualidades
	 * sin garantías (Artículo 113 R.I.T.P A.J.D.). Vivienda habitual con
	 * superficie útil no superior a 120 m².
	 */
	private JRadioButton jradioSupuestosEspecialesTransmisiones01 = null;
	
	/**
	 * Atributo que representa a la opción de pago para "Otros".
	 */
	private JRadioButton jradioSupuestosEspecialesTransmisionesOtros = null;
	
	/**
	 * Atributo que representa un campo de texto para ingresar una respuesta a la opción
	 * de pago para "Otros".
	 */
	private JTextField jtxfSupuestosEspecialesTransmisionesOtros = null;
	
	/**
	 * Atributo que representa el tipo de modelo del panel.
	 */
	private JFrameFormularioSAF.Modelos tipoModelo = null;

	/**
	 * Método encargado de generar una nueva instancia de la clase.
	 */
	public PanelSupuestos() {
		// Passes a null model type; nothing in this class reads tipoModelo.
		this(null);
	}

	/**
	 * Método encargado de generar una nueva instancia de la clase "PanelSupuestos" 
	 * para el tipo de modelo indicado.
	 * 
	 * @param tipoModelo
	 */
	public PanelSupuestos(JFrameFormularioSAF.Modelos tipoModelo) {
		this.tipoModelo = tipoModelo;
		inicializar();
	}

	/**
	 * Método encargado de inicializar el panel.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"7 - Señale el importe de la solicitud",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With no layout manager, each getter fixes its component's bounds. The y values stack
		// from 24 down to 272 inside the 299-high panel.
		setLayout(null);
		setBorder(titledBorder);
		// The same Dimension is used for size and preferred size, so the panel keeps 550x299 with
		// or without a parent layout manager.
		Dimension d = new Dimension(550, 299);
		setSize(d);
		setPreferredSize(d);

		// Every getter runs here, so all component fields are non-null once the constructor
		// returns; the setEnabled* methods rely on that.
		add(getJlblSupuestosGenerales(), null);
		add(getJradioSupuestosGeneralesHastaSinGarantia(), null);
		add(getJradioSupuestosGeneralesSuperioresConGarantia(), null);
		add(getJlblSupuestosEspeciales(), null);
		add(getJlblImpuestoSucesiones(), null);
		add(getJradioSupuestosEspecialesSucesiones01(), null);
		add(getJradioSupuestosEspecialesSucesiones02(), null);
		add(getJradioSupuestosEspecialesSucesiones03(), null);
		add(getJradioSupuestosEspecialesSucesiones04(), null);
		add(getJlblImpuestoTransmisiones(), null);
		add(getJradioSupuestosEspecialesTransmisiones01(), null);
		add(getJradioSupuestosEspecialesTransmisionesOtros(), null);
		add(getJtxfSupuestosEspecialesTransmisionesOtros(), null);

	}

	public JLabel getJlblSupuestosGenerales() {
		if (jlblSupuestosGenerales == null) {
			jlblSupuestosGenerales = new JLabel();
			jlblSupuestosGenerales.setFont(new Font("Arial", Font.BOLD, 11));
			jlblSupuestosGenerales.setBounds(new Rectangle(10, 24, 413, 16));
			jlblSupuestosGenerales
					.setText("Supuestos generales de fraccionamiento (R.G.R.)");
		}
		return jlblSupuestosGenerales;
	}

	/**
	 * Each getter builds its component only on the first call and returns that instance
	 * afterwards.
	 */
	public JRadioButton getJradioSupuestosGeneralesHastaSinGarantia() {
		if (jradioSupuestosGeneralesHastaSinGarantia == null) {
			jradioSupuestosGeneralesHastaSinGarantia = new JRadioButton(
					"Deudas hasta 30.000,00 € sin garantía");
			jradioSupuestosGeneralesHastaSinGarantia.setFont(new Font("Arial",
					Font.PLAIN, 11));
			jradioSupuestosGeneralesHastaSinGarantia.setBounds(10, 46, 507, 16);
		}
		return jradioSupuestosGeneralesHastaSinGarantia;
	}

	public JRadioButton getJradioSupuestosGeneralesSuperioresConGarantia() {
		if (jradioSupuestosGeneralesSuperioresConGarantia == null) {
			jradioSupuestosGeneralesSuperioresConGarantia = new JRadioButton(
					"Deudas superiores a 30.000,00 € con garantía");
			jradioSupuestosGeneralesSuperioresConGarantia.setFont(new Font(
					"Arial", Font.PLAIN, 11));
			jradioSupuestosGeneralesSuperioresConGarantia.setBounds(10, 65,
					507, 16);
		}
		return jradioSupuestosGeneralesSuperioresConGarantia;
	}

	public JLabel getJlblSupuestosEspeciales() {
		if (jlblSupuestosEspeciales == null) {
			jlblSupuestosEspeciales = new JLabel();
			jlblSupuestosEspeciales
					.setText("Supuestos especiales de fraccionamiento");
			jlblSupuestosEspeciales.setFont(new Font("Arial", Font.BOLD, 11));
			jlblSupuestosEspeciales.setBounds(10, 90, 507, 15);
		}
		return jlblSupuestosEspeciales;
	}

	public JLabel getJlblImpuestoSucesiones() {
		if (jlblImpuestoSucesiones == null) {
			jlblImpuestoSucesiones = new JLabel();
			jlblImpuestoSucesiones
					.setText("Impuesto sobre sucesiones y donaciones (adquisiciones mortis causa)");
			jlblImpuestoSucesiones.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblImpuestoSucesiones.setBounds(20, 112, 507, 15);
		}
		return jlblImpuestoSucesiones;
	}

	public JRadioButton getJradioSupuestosEspecialesSucesiones01() {
		if (jradioSupuestosEspecialesSucesiones01 == null) {
			jradioSupuestosEspecialesSucesiones01 = new JRadioButton(
					"Hasta 1 año sin garantía (Artículo 82 R.I.S.D.)");
			jradioSupuestosEspecialesSucesiones01.setFont(new Font("Arial",
					Font.PLAIN, 11));
			jradioSupuestosEspecialesSucesiones01.setBounds(30, 133, 486, 16);
		}
		return jradioSupuestosEspecialesSucesiones01;
	}

	public JRadioButton getJradioSupuestosEspecialesSucesiones02() {
		if (jradioSupuestosEspecialesSucesiones02 == null) {
			jradioSupuestosEspecialesSucesiones02 = new JRadioButton(
					"Máximo 5 anualidades con garantía (Artículo 83 R.I.S.D.)");
			jradioSupuestosEspecialesSucesiones02.setFont(new Font("Arial",
					Font.PLAIN, 11));
			jradioSupuestosEspecialesSucesiones02.setBounds(30, 152, 486, 16);
		}
		return jradioSupuestosEspecialesSucesiones02;
	}

	public JRadioButton getJradioSupuestosEspecialesSucesiones03() {
		if (jradioSupuestosEspecialesSucesiones03 == null) {
			jradioSupuestosEspecialesSucesiones03 = new JRadioButton(
					"Artículo 39.4 L.I.S.D. sin garantía. Seguro de vida que se percibe en forma de renta temporal/vitalicia");
			jradioSupuestosEspecialesSucesiones03.setFont(new Font("Arial",
					Font.PLAIN, 11));
			jradioSupuestosEspecialesSucesiones03.setBounds(30, 171, 514, 16);
		}
		return jradioSupuestosEspecialesSucesiones03;
	}

	public JRadioButton getJradioSupuestosEspecialesSucesiones04() {
		if (jradioSupuestosEspecialesSucesiones04 == null) {
			jradioSupuestosEspecialesSucesiones04 = new JRadioButton(
					"Artículo 39 L.I.S.D. con garantía");
			jradioSupuestosEspecialesSucesiones04.setFont(new Font("Arial",
					Font.PLAIN, 11));
			jradioSupuestosEspecialesSucesiones04.setBounds(30, 191, 219, 16);
		}
		return jradioSupuestosEspecialesSucesiones04;
	}

	public JLabel getJlblImpuestoTransmisiones() {
		if (jlblImpuestoTransmisiones == null) {
			jlblImpuestoTransmisiones = new JLabel();
			jlblImpuestoTransmisiones
					.setText("Impuesto sobre transmisiones patrimoniales y actos jurídicos documentados");
			jlblImpuestoTransmisiones.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblImpuestoTransmisiones.setBounds(20, 216, 507, 15);
		}
		return jlblImpuestoTransmisiones;
	}

	public JRadioButton getJradioSupuestosEspecialesTransmisiones01() {
		if (jradioSupuestosEspecialesTransmisiones01 == null) {
			jradioSupuestosEspecialesTransmisiones01 = new JRadioButton(
					"<html> Máximo 3 anualidades sin garantía (Artículo 113 R.I.T.P A.J.D.). Vivienda habitual con superficie útil  <br/> no superior a 120 m² </html>");
			jradioSupuestosEspecialesTransmisiones01.setFont(new Font("Arial",
					Font.PLAIN, 11));
			// Height 28 fits the two text lines, where other rows use 16. The next row starts at
			// 272, which is 238 + 28 + 6.
			jradioSupuestosEspecialesTransmisiones01.setBounds(30, 238, 514, 28);
		}
		return jradioSupuestosEspecialesTransmisiones01;
	}

	public JRadioButton getJradioSupuestosEspecialesTransmisionesOtros() {
		if (jradioSupuestosEspecialesTransmisionesOtros == null) {
			jradioSupuestosEspecialesTransmisionesOtros = new JRadioButton(
					"Otros:");
			jradioSupuestosEspecialesTransmisionesOtros.setFont(new Font(
					"Arial", Font.PLAIN, 11));
			jradioSupuestosEspecialesTransmisionesOtros
					.setBounds(30, 272, 67, 16);
		}
		return jradioSupuestosEspecialesTransmisionesOtros;
	}

	/**
	 * The field sits just right of the "Otros:" button: that button spans x 30 to 97, and the
	 * field starts at 102.
	 */
	public JTextField getJtxfSupuestosEspecialesTransmisionesOtros() {
		if (jtxfSupuestosEspecialesTransmisionesOtros == null) {
			jtxfSupuestosEspecialesTransmisionesOtros = new JTextField();
			jtxfSupuestosEspecialesTransmisionesOtros.setFont(new Font("Arial",
					Font.PLAIN, 11));
			// The field starts disabled with the grey background; setEnabledSupuestosOtros keeps
			// enabled state and background colour in step.
			jtxfSupuestosEspecialesTransmisionesOtros.setEnabled(false);
			jtxfSupuestosEspecialesTransmisionesOtros
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfSupuestosEspecialesTransmisionesOtros.setBounds(102, 272, 432,
					18);
			jtxfSupuestosEspecialesTransmisionesOtros
					.setComponentPopupMenu(JFrameModeloComun
							.getMenuEmergente());
		}
		return jtxfSupuestosEspecialesTransmisionesOtros;
	}

	/**
	 * setSelected follows the same flag as setEnabled, so passing false also clears both buttons,
	 * and passing true marks both as selected.
	 */
	public void setEnabledSupuestosGenerales(boolean enabled) {
		jradioSupuestosGeneralesHastaSinGarantia.setEnabled(enabled);
		jradioSupuestosGeneralesSuperioresConGarantia.setEnabled(enabled);
		jradioSupuestosGeneralesHastaSinGarantia.setSelected(enabled);
		jradioSupuestosGeneralesSuperioresConGarantia.setSelected(enabled);

	}

	/**
	 * Only the text field changes; the "Otros:" button is handled by
	 * setEnabledSupuestosEspecialesTransmisiones. Any typed text is kept; limpiarSupuestosOtros
	 * clears it.
	 */
	public void setEnabledSupuestosOtros(boolean enabled) {
		jtxfSupuestosEspecialesTransmisionesOtros.setEnabled(enabled);
		if (enabled) {
			jtxfSupuestosEspecialesTransmisionesOtros
					.setBackground(Color.WHITE);
		} else {
			jtxfSupuestosEspecialesTransmisionesOtros
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * The sub-heading label follows the flag along with the four buttons. As with the general
	 * options, the selection follows the same flag.
	 */
	public void setEnabledSupuestosEspecialesSucesiones(boolean enabled) {
		jlblImpuestoSucesiones.setEnabled(enabled);
		jradioSupuestosEspecialesSucesiones01.setEnabled(enabled);
		jradioSupuestosEspecialesSucesiones02.setEnabled(enabled);
		jradioSupuestosEspecialesSucesiones03.setEnabled(enabled);
		jradioSupuestosEspecialesSucesiones04.setEnabled(enabled);

		jradioSupuestosEspecialesSucesiones01.setSelected(enabled);
		jradioSupuestosEspecialesSucesiones02.setSelected(enabled);
		jradioSupuestosEspecialesSucesiones03.setSelected(enabled);
		jradioSupuestosEspecialesSucesiones04.setSelected(enabled);
	}

	/**
	 * Covers the two transmission buttons and their label, not the text field next to "Otros:".
	 */
	public void setEnabledSupuestosEspecialesTransmisiones(boolean enabled) {
		jlblImpuestoTransmisiones.setEnabled(enabled);
		jradioSupuestosEspecialesTransmisiones01.setEnabled(enabled);
		jradioSupuestosEspecialesTransmisionesOtros.setEnabled(enabled);
		jradioSupuestosEspecialesTransmisiones01.setSelected(enabled);
		jradioSupuestosEspecialesTransmisionesOtros.setSelected(enabled);
	}

	/**
	 * Enabling the panel also enables the "Otros" text field and marks every radio button as
	 * selected; disabling clears them all.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setEnabledSupuestosGenerales(enabled);
		setEnabledSupuestosOtros(enabled);
		setEnabledSupuestosEspecialesSucesiones(enabled);
		setEnabledSupuestosEspecialesTransmisiones(enabled);
		// The section labels are not covered by every helper above, so they are set here as well;
		// the sub-heading labels get the same value twice.
		jlblSupuestosGenerales.setEnabled(enabled);
		jlblSupuestosEspeciales.setEnabled(enabled);
		jlblImpuestoSucesiones.setEnabled(enabled);
		jlblImpuestoTransmisiones.setEnabled(enabled);
	}

	/**
	 * Only the text is cleared; the enabled state and background stay as they are.
	 */
	public void limpiarSupuestosOtros() {
		jtxfSupuestosEspecialesTransmisionesOtros.setText("");
	}

}
