/*
 * Adds fields for the causante to the inherited identification panel: death date, testate
 * succession and the prior wealth tax obligation, all placed by absolute coordinates below the
 * inherited fields. The constructor runs inicializar after the base constructor, so the base
 * components already exist when the country combo is disabled and the new fields are added. Each
 * getter creates its component once and caches it, so the instance added to the panel is the one
 * that callers read later.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.causante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativosBase;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosCausante extends PanelDatosIdentificativosBase {

	private static final long serialVersionUID = -1L;
	private JLabel jlblFechaFallecimiento = null;
	private JFormattedTextField jtxfFechaFallecimiento = null;
	private JLabel jlblSucesion = null;
	private JCheckBox jchkObligado = null;
	private JComboBox jcmbSucesionTestada = null;

	public PanelDatosCausante() {
		super();
		this.inicializar();
	}

	private void inicializar() {
		TitledBorder border = BorderFactory.createTitledBorder(null,
				"Datos del causante", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		border.setTitleFont(new Font("Arial", Font.BOLD, 12));
		border.setTitleColor(java.awt.Color.black);
		this.setLayout(null);
		// This height applies only until PanelCausante resizes the panel to 900x226, which is the
		// preferred size set on the next line.
		this.setSize(900, 215);
		this.setPreferredSize(new Dimension(900, 226));
		this.setBorder(border);

		// The country combo comes from the base class; it is disabled here so the user cannot
		// change it in this panel.
		super.getJcmbPais().setEnabled(false);
		this.add(this.getJlblFechaFallecimiento(), null);
		this.add(this.getJtxfFechaFallecimiento(), null);
		this.add(this.getJlblSucesion(), null);
		this.add(this.getJchkObligado(), null);
		this.add(this.getJcmbSucesionTestada(), null);

	}

	public JLabel getJlblFechaFallecimiento() {
		if (this.jlblFechaFallecimiento == null) {
			this.jlblFechaFallecimiento = new JLabel();
			this.jlblFechaFallecimiento.setFont(new Font("Arial", Font.PLAIN,
					12));
			// The labels sit on the row at y 171 and the inputs on the row at y 189 to 190: the
			// date at x 10, the succession combo at x 134 and the checkbox at x 246.
			this.jlblFechaFallecimiento.setBounds(10, 171, 116, 15);
			this.jlblFechaFallecimiento.setText("Fecha fallecimiento");
		}
		return this.jlblFechaFallecimiento;
	}

	public JFormattedTextField getJtxfFechaFallecimiento() {
		if (this.jtxfFechaFallecimiento == null) {
			this.jtxfFechaFallecimiento = new JFormattedTextField(
					SwingUtils.getFormatoMascaraFecha());
			// PERSIST leaves the typed text in place when focus leaves and does not commit it, so
			// a partial or invalid date stays visible while getValue still returns the last
			// committed value.
			this.jtxfFechaFallecimiento
					.setFocusLostBehavior(JFormattedTextField.PERSIST);
			this.jtxfFechaFallecimiento
					.setHorizontalAlignment(JTextField.CENTER);
			this.jtxfFechaFallecimiento.setFont(new Font("Arial", Font.PLAIN,
					12));
			this.jtxfFechaFallecimiento.setBounds(10, 189, 78, 20);

			this.jtxfFechaFallecimiento.setBackground(Color.white);
		}
		return this.jtxfFechaFallecimiento;
	}

	public JCheckBox getJchkObligado() {
		if (this.jchkObligado == null) {
			this.jchkObligado = new JCheckBox();
			this.jchkObligado
					.setText("Obligado a presentar la declaración de Impuesto sobre el Patrimonio en los 4 años anteriores al fallecimiento");
			this.jchkObligado.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jchkObligado.setBounds(246, 189, 636, 20);
		}
		return this.jchkObligado;
	}

	public JLabel getJlblSucesion() {
		if (this.jlblSucesion == null) {
			this.jlblSucesion = new JLabel();
			this.jlblSucesion.setText("Sucesión testada");
			this.jlblSucesion.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jlblSucesion.setBounds(134, 171, 105, 15);
		}
		return this.jlblSucesion;
	}

	public JComboBox getJcmbSucesionTestada() {
		if (this.jcmbSucesionTestada == null) {
			this.jcmbSucesionTestada = new JComboBox<Object>();
			// The setBounds call below replaces this size and location, so the combo ends up 45x20
			// at (134, 190), under its label.
			this.jcmbSucesionTestada.setSize(new Dimension(126, 20));
			this.jcmbSucesionTestada.setLocation(new Point(10, 144));
			this.jcmbSucesionTestada.setFont(new Font("Arial", Font.PLAIN, 12));
			// Editable, so the user can type a value; this getter adds no items to the list.
			this.jcmbSucesionTestada.setEditable(true);
			this.jcmbSucesionTestada.setBounds(134, 190, 45, 20);
		}
		return this.jcmbSucesionTestada;
	}

	@Override
	public void estableceToolTipText() {
		super.estableceToolTipText();
	}
}
