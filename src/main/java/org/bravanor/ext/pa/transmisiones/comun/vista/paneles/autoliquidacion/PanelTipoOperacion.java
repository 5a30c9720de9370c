/*
 * Builds a fixed-layout Swing panel titled "Tipo de operación" that holds a read-only date field
 * and two editable combo boxes, each with a label above it. The constructor runs inicializar,
 * which adds every component through its lazy getter; each getter builds and places its component
 * on the first call and returns that same instance afterwards. The exemption combo starts disabled
 * and grey, setEnabledMotivoExencionNoSujecion switches its state and editor colour, and
 * estableceToolTipText copies its selected item into its tooltip. Both combos share one
 * PAJComboUtils instance for their popup listeners.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;

/**
 * Panel de tipo de operacion.
 */
public class PanelTipoOperacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by both combo getters, each of which registers the listener returned by
	 * modeloItemJcombo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	private JLabel jlblFechaDevengo;

	private JFormattedTextField jtxfFechaDevengo = null;

	private JLabel jlblTipoOperacion = null;

	private JComboBox jcmbTipoOperacion = null;

	private JLabel jlblMotivoExencionNoSujecion = null;

	private JComboBox jcmbMotivoExencionNoSujecion = null;

	/**
	 * Constructor.
	 */
	public PanelTipoOperacion() {
		this.inicializar();
	}

	/**
	 * inicializar los componentes del panel principal.
	 */
	private void inicializar() {
		// With a null layout each child keeps the bounds set in its getter; a layout manager here
		// would override those coordinates.
		this.setLayout(null);
		this.setSize(900, 86);
		// A null layout computes no preferred size, so it is given here; the width of 900 holds
		// the widest combo, which ends at x 886 (312 + 574).
		this.setPreferredSize(new Dimension(900, 86));
		final TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Tipo de operación",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// Calling every getter here creates every component before any public method runs;
		// setEnabledMotivoExencionNoSujecion reads its field directly and relies on this.
		this.add(getJlblFechaDevengo(), null);
		this.add(getJtxfFechaDevengo(), null);
		this.add(getJlblTipoOperacion(), null);
		this.add(getJcmbTipoOperacion(), null);
		this.add(getJlblMotivoExencionNoSujecion(), null);
		this.add(getJcmbMotivoExencionNoSujecion(), null);
	}

	/**
	 * @return the lblFechaDevengo.
	 */
	public JLabel getJlblFechaDevengo() {
		if (jlblFechaDevengo == null) {
			jlblFechaDevengo = new JLabel();
			jlblFechaDevengo.setText("Fecha de devengo");
			jlblFechaDevengo.setSize(new Dimension(150, 15));
			jlblFechaDevengo.setLocation(new Point(10, 30));
			jlblFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds repeats the size and location set just above, and it is the last placement
			// applied.
			jlblFechaDevengo.setBounds(10, 30, 150, 15);
		}
		return jlblFechaDevengo;
	}

	/**
	 * @return the txtFechaDevengo.
	 */
	public JFormattedTextField getJtxfFechaDevengo() {
		if (jtxfFechaDevengo == null) {
			// The cast picks the Object constructor over the Format and AbstractFormatter
			// overloads, which a bare null would make ambiguous, so the field starts with a null
			// value.
			jtxfFechaDevengo = new JFormattedTextField((Object) null);
			// Placeholder text stays until code sets a date, since the field is neither editable
			// nor focusable.
			jtxfFechaDevengo.setText("__/__/____");
			jtxfFechaDevengo.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaDevengo.setEditable(false);
			// PERSIST keeps the current text when focus is lost instead of committing or reverting
			// it.
			jtxfFechaDevengo.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaDevengo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaDevengo.setFocusable(false);
			jtxfFechaDevengo.setBounds(10, 49, 90, 20);
		}
		return jtxfFechaDevengo;
	}

	/**
	 * @return the lblTipoOperacion.
	 */
	public JLabel getJlblTipoOperacion() {
		if (jlblTipoOperacion == null) {
			jlblTipoOperacion = new JLabel();
			jlblTipoOperacion.setText("Tipo de operación");
			jlblTipoOperacion.setSize(new Dimension(150, 15));
			jlblTipoOperacion.setLocation(new Point(150, 30));
			jlblTipoOperacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoOperacion.setBounds(150, 30, 150, 15);
		}
		return jlblTipoOperacion;
	}

	/**
	 * @return the cmbTipoOperacion
	 */
	public JComboBox getJcmbTipoOperacion() {
		if (jcmbTipoOperacion == null) {
			jcmbTipoOperacion = new JComboBox();
			jcmbTipoOperacion.setSize(new Dimension(150, 20));
			jcmbTipoOperacion.setLocation(new Point(150, 49));
			jcmbTipoOperacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipoOperacion.setEditable(true);
			jcmbTipoOperacion.setEnabled(true);
			// Unlike the exemption combo, this one starts enabled with a white editor.
			jcmbTipoOperacion.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbTipoOperacion.getEditor().getEditorComponent()).setOpaque(false);
			jcmbTipoOperacion.setBounds(150, 49, 150, 20);
			jcmbTipoOperacion.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}

		return jcmbTipoOperacion;
	}

	/**
	 * @return the lblMotivoExencionNoSujecion
	 */
	public JLabel getJlblMotivoExencionNoSujecion() {
		if (jlblMotivoExencionNoSujecion == null) {
			jlblMotivoExencionNoSujecion = new JLabel();
			jlblMotivoExencionNoSujecion.setText("Motivo de la exención o no sujeción");
			jlblMotivoExencionNoSujecion.setSize(new Dimension(200, 15));
			jlblMotivoExencionNoSujecion.setLocation(new Point(312, 30));
			jlblMotivoExencionNoSujecion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblMotivoExencionNoSujecion.setBounds(312, 30, 200, 15);
		}
		return jlblMotivoExencionNoSujecion;
	}

	/**
	 * @return the cmbMotivoExencionNoSujecion
	 */
	public JComboBox getJcmbMotivoExencionNoSujecion() {
		if (jcmbMotivoExencionNoSujecion == null) {
			jcmbMotivoExencionNoSujecion = new JComboBox();
			jcmbMotivoExencionNoSujecion.setSize(new Dimension(574, 20));
			jcmbMotivoExencionNoSujecion.setLocation(new Point(312, 49));
			jcmbMotivoExencionNoSujecion.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbMotivoExencionNoSujecion.setEditable(true);
			jcmbMotivoExencionNoSujecion.setEnabled(false);
			// Index -1 clears any selection, so the combo shows empty until items are added and
			// one is chosen.
			jcmbMotivoExencionNoSujecion.setSelectedIndex(-1);
			// Grey editor background, the same colour as the read-only date field, because the
			// combo starts disabled.
			jcmbMotivoExencionNoSujecion.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbMotivoExencionNoSujecion.getEditor().getEditorComponent()).setOpaque(true);
			jcmbMotivoExencionNoSujecion.setBounds(312, 49, 574, 20);
			jcmbMotivoExencionNoSujecion.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}

		return jcmbMotivoExencionNoSujecion;
	}

	/**
	 * Setter.
	 * @param enabled valor enabled
	 */
	public void setEnabledMotivoExencionNoSujecion(final boolean enabled) {
		// The field must already exist, which the constructor guarantees through inicializar.
		jcmbMotivoExencionNoSujecion.setEnabled(enabled);
		if (enabled) {
			// Only the enabled branch calls setEditable, always with true here; disabling changes
			// only the background and leaves the editable flag as it is.
			jcmbMotivoExencionNoSujecion.setEditable(enabled);
			jcmbMotivoExencionNoSujecion.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbMotivoExencionNoSujecion.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			jcmbMotivoExencionNoSujecion.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbMotivoExencionNoSujecion.getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	/**
	 *	Configuración tooltip.
	 */
	public void estableceToolTipText() {

		// The tooltip shows the selected item's text, or an empty string when nothing is selected,
		// as after setSelectedIndex(-1). Nothing in this class calls this method, so the tooltip
		// only changes when a caller invokes it again after the selection changes.
		this.getJcmbMotivoExencionNoSujecion().setToolTipText(
			(this.getJcmbMotivoExencionNoSujecion().getSelectedItem() != null) ? this.getJcmbMotivoExencionNoSujecion()
				.getSelectedItem().toString() : "");
	}

}
