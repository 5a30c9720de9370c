/*
 * Builds a Swing form panel with a title border and fixed size for entering the data of one asset:
 * its type, right, marital-property flag, donor ownership, description, total value, declared
 * donation value and donated percentage. Each label, combo box and text field is made lazily by
 * its getter and then reused, so the getters can be called in any order and any number of times.
 * The panel uses absolute positioning, so the code that adds these components must also give them
 * bounds. The declared-value field starts read-only, and setEnabledValorDeclaradoDonacion switches
 * it between read-only and editable. limpiarPanel empties every input.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosBien extends JPanel {

	public JPopupMenu jpopupMenu;
	private JLabel jlblTipoBien = null;
	private JLabel jlblGanancial = null;
	private JLabel jlblTitularidadDonante = null;
	private JLabel jlblDescripcionBien = null;
	private JLabel jlblValorTotal = null;
	private JLabel jlblValorDeclaradoDonacion = null;
	private JLabel jlblPorcentajeDonado = null;
	private JLabel jlblDerecho = null;
	private JLabel jlblSimboloPorcentaje = null;
	private JComboBox jcmbTitularidadDonante = null;
	private JComboBox jcmbTipoBien = null;
	private JComboBox jcmbDerecho = null;
	private JComboBox jcmbGanancial = null;
	private JTextField jtxfDescripcionBien = null;
	private JTextField jtxfValorTotal = null;
	private JTextField jtxfValorDeclaradoDonacion = null;
	private JTextField jtxfPorcentajeDonado = null;

	public PanelDatosBien() {
		super();
		inicializar();
	}

	/**
	 * Sets both the size and the preferred size to 900x249, so the panel keeps that size whether
	 * or not its parent uses a layout manager. The location (5, 57) only has an effect when the
	 * parent positions children absolutely. Because the layout is null, a child added without
	 * bounds keeps a 0x0 size and does not show.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Datos del bien ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(new Dimension(900, 249));
		this.setPreferredSize(new Dimension(900, 249));
		this.setLocation(new Point(5, 57));
	}

	/**
	 * Every getter in this class follows the same lazy pattern: it builds and styles the component
	 * on the first call, stores it in its field and returns that same instance afterwards. The
	 * getters do no locking, so they are meant to be called on the Swing event thread.
	 */
	public JLabel getJlblTipoBien() {
		if (jlblTipoBien == null) {
			jlblTipoBien = new JLabel("Tipo");
			jlblTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTipoBien;
	}

	/**
	 * The combo is editable, so the user can type a value that is not in its list. No items are
	 * added here, so the list stays empty until a caller fills the model.
	 */
	public JComboBox getJcmbTipoBien() {
		if (jcmbTipoBien == null) {
			jcmbTipoBien = new JComboBox();
			jcmbTipoBien.setForeground(Color.white);
			jcmbTipoBien.setEditable(true);
			jcmbTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));

		}
		return jcmbTipoBien;
	}

	public JLabel getJlblGanancial() {
		if (jlblGanancial == null) {
			jlblGanancial = new JLabel("Ganancial");
			jlblGanancial.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblGanancial;
	}

	public JComboBox getJcmbGanancial() {
		if (jcmbGanancial == null) {
			jcmbGanancial = new JComboBox();
			jcmbGanancial.setForeground(Color.white);
			jcmbGanancial.setEditable(true);
			jcmbGanancial.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbGanancial;
	}

	public JLabel getJlblDerecho() {
		if (jlblDerecho == null) {
			jlblDerecho = new JLabel("Derecho donado");
			jlblDerecho.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblDerecho;
	}

	public JComboBox getJcmbDerecho() {
		if (jcmbDerecho == null) {
			jcmbDerecho = new JComboBox();
			jcmbDerecho.setForeground(Color.white);
			jcmbDerecho.setEditable(true);
			jcmbDerecho.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbDerecho;
	}

	public JLabel getJlblDescripcionBien() {
		if (jlblDescripcionBien == null) {
			jlblDescripcionBien = new JLabel();
			jlblDescripcionBien.setText("Descripción");
			jlblDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblDescripcionBien;
	}

	/**
	 * The right-click menu comes from SwingUtils.getMenuEmergente(), which is called again each
	 * time one of these text fields is created.
	 */
	public JTextField getJtxfDescripcionBien() {
		if (jtxfDescripcionBien == null) {
			jtxfDescripcionBien = new JTextField();
			jtxfDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescripcionBien.setBackground(Color.white);
			jtxfDescripcionBien
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescripcionBien;
	}

	public JLabel getJlblValorTotal() {
		if (jlblValorTotal == null) {
			jlblValorTotal = new JLabel();
			jlblValorTotal.setText("Valor total");
			jlblValorTotal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorTotal;
	}

	public JTextField getJtxfValorTotal() {
		if (jtxfValorTotal == null) {
			jtxfValorTotal = new JTextField();
			jtxfValorTotal.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorTotal.setBackground(Color.white);
			// Right alignment keeps numeric amounts lined up at their last digit.
			jtxfValorTotal.setHorizontalAlignment(JTextField.RIGHT);
			jtxfValorTotal
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorTotal;
	}

	public JLabel getJlblValorDeclaradoDonacion() {
		if (jlblValorDeclaradoDonacion == null) {
			jlblValorDeclaradoDonacion = new JLabel();
			jlblValorDeclaradoDonacion.setText("Valor declarado donación");
			jlblValorDeclaradoDonacion
					.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorDeclaradoDonacion;
	}

	public JTextField getJtxfValorDeclaradoDonacion() {
		if (jtxfValorDeclaradoDonacion == null) {
			jtxfValorDeclaradoDonacion = new JTextField();
			jtxfValorDeclaradoDonacion
					.setFont(new Font("Arial", Font.PLAIN, 12));
			// The field starts read-only: it is not editable, is left out of focus traversal and
			// has the non-focusable background colour. It is still enabled, so code can show a
			// value in it with setText.
			jtxfValorDeclaradoDonacion
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorDeclaradoDonacion.setEditable(false);
			jtxfValorDeclaradoDonacion.setFocusable(false);
			jtxfValorDeclaradoDonacion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfValorDeclaradoDonacion
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorDeclaradoDonacion;
	}

	public JLabel getJlblTitularidadDonante() {
		if (jlblTitularidadDonante == null) {
			jlblTitularidadDonante = new JLabel("Titularidad del donante");
			jlblTitularidadDonante.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTitularidadDonante;
	}

	public JComboBox getJcmbTitularidadDonante() {
		if (jcmbTitularidadDonante == null) {
			jcmbTitularidadDonante = new JComboBox();
			jcmbTitularidadDonante.setForeground(Color.white);
			jcmbTitularidadDonante.setEditable(true);
			jcmbTitularidadDonante.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbTitularidadDonante;
	}

	public JLabel getJlblPorcentajeDonado() {
		if (jlblPorcentajeDonado == null) {
			jlblPorcentajeDonado = new JLabel("Porcentaje donado");
			jlblPorcentajeDonado
					.setToolTipText("Porcentaje donado sobre el total del bien");
			jlblPorcentajeDonado.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPorcentajeDonado;
	}

	/**
	 * This is the only component here that sets its own bounds, a 16x15 box at x 742, y 25. That
	 * spot is beside where the percentage field is expected to go, and the other components need
	 * bounds from whoever adds them.
	 */
	public JLabel getJlblSimboloPorcentaje() {
		if (jlblSimboloPorcentaje == null) {
			jlblSimboloPorcentaje = new JLabel();
			jlblSimboloPorcentaje.setText("%");
			jlblSimboloPorcentaje.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblSimboloPorcentaje.setBounds(742, 25, 16, 15);
		}
		return jlblSimboloPorcentaje;
	}

	/**
	 * The field accepts any text; nothing here limits it to numbers or to a range such as 0 to
	 * 100.
	 */
	public JTextField getJtxfPorcentajeDonado() {
		if (jtxfPorcentajeDonado == null) {
			jtxfPorcentajeDonado = new JTextField();
			jtxfPorcentajeDonado.setBackground(Color.white);
			jtxfPorcentajeDonado.setEditable(true);
			jtxfPorcentajeDonado.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPorcentajeDonado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfPorcentajeDonado
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPorcentajeDonado;
	}
	
	/**
	 * Habilita o deshabilita el campo valor declarado donación; deshabilitado
	 * se muestra con el color de recuadro no enfocable.
	 * 
	 * @param activado true para habilitar el campo
	 */
	public void setEnabledValorDeclaradoDonacion(boolean activado) {
		// Reads the field directly instead of calling its getter, so getJtxfValorDeclaradoDonacion
		// must already have been called; otherwise the field is still null and this throws
		// NullPointerException. Enabled, editable and focusable are set together: true gives a
		// normal white input that takes part in tabbing, and false brings back the read-only grey
		// look used at creation.
		jtxfValorDeclaradoDonacion.setEnabled(activado);
		jtxfValorDeclaradoDonacion.setEditable(activado);
		jtxfValorDeclaradoDonacion.setFocusable(activado);
		if(activado) {
			jtxfValorDeclaradoDonacion.setBackground(Color.WHITE);
		} else {
			jtxfValorDeclaradoDonacion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Goes through the getters, so any component not yet made is created and then cleared. An
	 * index of -1 removes the combo selection. setText("") also empties the read-only
	 * declared-value field, because editability only limits the user and not the code.
	 */
	public void limpiarPanel() {
		this.getJcmbTipoBien().setSelectedIndex(-1);
		this.getJcmbDerecho().setSelectedIndex(-1);
		this.getJcmbGanancial().setSelectedIndex(-1);
		this.getJcmbTitularidadDonante().setSelectedIndex(-1);
		this.getJtxfDescripcionBien().setText("");
		this.getJtxfValorTotal().setText("");
		this.getJtxfValorDeclaradoDonacion().setText("");
		this.getJtxfPorcentajeDonado().setText("");
	}
}
