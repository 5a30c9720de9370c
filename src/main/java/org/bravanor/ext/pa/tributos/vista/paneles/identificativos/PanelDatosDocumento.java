/*
 * Builds a fixed-size Swing panel titled "Datos del documento" for entering a document's type,
 * issuing authority, protocol or reference number and date, plus a province, municipality and
 * notary choice. Each child component is created lazily by its getter and placed at absolute pixel
 * coordinates, and the constructor's call to inicializar is what first builds and adds them all.
 * Two modes are switched by habilitarNotario: one picks a notary from the combos, the other takes
 * free-text authority and a reference. setEnabled and habilitaTipoDocumento grey inputs out, and
 * the limpiar methods reset values. The protocol and reference fields share one rectangle and one
 * label, and visibility decides which shows.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.identificativos;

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

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosDocumento extends JPanel {

	private static final long serialVersionUID = -1331311027308690537L;
	private JLabel jlblTipo;
	private JComboBox jcmbTipo = null;
	private JLabel jlblAutoridad;
	private JTextField jtxfAutoridad = null;
	private JLabel jlblFecha;
	/**
	 * A single label serves both jtxfProtocolo and jtxfReferencia; habilitarNotario rewrites its
	 * text to match whichever field is visible.
	 */
	private JLabel jlblProtocoloReferencia;
	/**
	 * Has the same bounds as jtxfReferencia, at (682,38) and 117x20, so the two must never be
	 * visible together.
	 */
	private JTextField jtxfProtocolo = null;
	private JTextField jtxfReferencia = null;
	private JFormattedTextField jtxfFechaDocumento = null;
	private JLabel jlblSeleccionNotario;
	private JLabel jlblProvincia;
	private JComboBox jcmbProvincia = null;
	private JLabel jlblMunicipio;
	private JComboBox jcmbMunicipio = null;
	private JLabel jlblNotario = null;
	private JComboBox jcmbNotario = null;

	/**
	 * This is the default constructor
	 */
	public PanelDatosDocumento() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() {

		// The border's title font and colour are set explicitly rather than left to the look and
		// feel.
		TitledBorder borde = BorderFactory.createTitledBorder(null,
				"Datos del documento", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
		borde.setTitleColor(Color.black);

		// With a null layout no manager positions children, so each getter's setSize and
		// setLocation are what place it; a child without them keeps 0x0 bounds and is not drawn.
		this.setLayout(null);
		this.setSize(new Dimension(900, 126));
		// A null layout cannot compute a size, so the preferred size is fixed here for any parent
		// layout that asks.
		this.setPreferredSize(new java.awt.Dimension(900, 126));
		this.setBorder(borde);

		// Insertion order sets the z-order, with earlier children painted on top, so jtxfProtocolo
		// would cover jtxfReferencia if both were ever visible.
		this.add(getJlblTipo(), null);
		this.add(getJlblFecha(), null);
		this.add(getJlblProtocoloReferencia(), null);
		this.add(getJcmbTipo(), null);
		this.add(getJtxfProtocolo(), null);
		this.add(getJtxfReferencia(), null);
		this.add(getJtxfFechaDocumento(), null);
		this.add(getJlblAutoridad(), null);
		this.add(getJtxfAutoridad(), null);
		this.add(getJlblSeleccionNotario(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvincia(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		this.add(getJlblNotario(), null);
		this.add(getJcmbNotario(), null);

	}

	/**
	 * Each getter builds its component on the first call only and caches it, so inicializar and
	 * later callers all get the same instance; style and position are set just once, at creation.
	 */
	public JLabel getJlblAutoridad() {
		if (jlblAutoridad == null) {
			jlblAutoridad = new JLabel();
			jlblAutoridad.setText("Notario/Autoridad");
			jlblAutoridad.setSize(new Dimension(135, 15));
			jlblAutoridad.setLocation(new Point(169, 21));
			jlblAutoridad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblAutoridad;
	}

	/**
	 * Spans x 168 to 672 on the first row, between the type combo, which ends at 155, and the
	 * protocol column at 682.
	 */
	public JTextField getJtxfAutoridad() {
		if (jtxfAutoridad == null) {
			jtxfAutoridad = new JTextField();
			jtxfAutoridad.setLocation(new Point(168, 38));
			jtxfAutoridad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfAutoridad.setSize(new Dimension(504, 20));
			jtxfAutoridad.setBackground(Color.white);
			jtxfAutoridad.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfAutoridad;
	}

	/**
	 * Starts as "Protocolo", matching jtxfProtocolo's initial visibility, until habilitarNotario
	 * changes it.
	 */
	public JLabel getJlblProtocoloReferencia() {
		if (jlblProtocoloReferencia == null) {
			jlblProtocoloReferencia = new JLabel();
			jlblProtocoloReferencia.setText("Protocolo");
			jlblProtocoloReferencia.setLocation(new Point(682, 21));
			jlblProtocoloReferencia.setSize(new Dimension(117, 15));
			jlblProtocoloReferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblProtocoloReferencia;
	}

	public JLabel getJlblTipo() {
		if (jlblTipo == null) {
			jlblTipo = new JLabel();
			jlblTipo.setText("Tipo");
			jlblTipo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblTipo.setSize(new Dimension(46, 15));
			jlblTipo.setLocation(new Point(10, 21));
		}
		return jlblTipo;
	}

	/**
	 * Editable, so a user can type a value that is not in the list; limpiar still selects index 0,
	 * so the list needs at least one item first.
	 */
	public JComboBox getJcmbTipo() {
		if (jcmbTipo == null) {
			jcmbTipo = new JComboBox();
			jcmbTipo.setLocation(new Point(10, 38));
			jcmbTipo.setSize(new Dimension(145, 20));
			// setEditable(true) here is what makes getEditor().getEditorComponent() a text field
			// that the enable methods can recolour.
			jcmbTipo.setEditable(true);
			jcmbTipo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jcmbTipo;
	}

	public JTextField getJtxfProtocolo() {
		if (jtxfProtocolo == null) {
			jtxfProtocolo = new JTextField();
			jtxfProtocolo.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfProtocolo.setLocation(new Point(682, 38));
			jtxfProtocolo.setSize(new Dimension(117, 20));
			jtxfProtocolo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfProtocolo.setBackground(Color.white);
			jtxfProtocolo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfProtocolo;
	}

	public JTextField getJtxfReferencia() {
		if (jtxfReferencia == null) {
			jtxfReferencia = new JTextField();
			jtxfReferencia.setHorizontalAlignment(SwingConstants.CENTER);
			// Placed exactly over jtxfProtocolo; only visibility, set in habilitarNotario,
			// separates them on screen.
			jtxfReferencia.setLocation(new Point(682, 38));
			jtxfReferencia.setSize(new Dimension(117, 20));
			jtxfReferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfReferencia.setBackground(Color.white);
			jtxfReferencia.setComponentPopupMenu(SwingUtils
					.getMenuEmergente());
		}
		return jtxfReferencia;
	}

	public JLabel getJlblFecha() {
		if (jlblFecha == null) {
			jlblFecha = new JLabel();
			jlblFecha.setText("Fecha");
			jlblFecha.setLocation(new Point(811, 21));
			jlblFecha.setSize(new Dimension(58, 15));
			jlblFecha.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblFecha;
	}

	public JFormattedTextField getJtxfFechaDocumento() {
		if (jtxfFechaDocumento == null) {
			// The formatter from SwingUtils constrains what the date field accepts; the limpiar
			// methods clear it through setValue("") rather than setText.
			jtxfFechaDocumento = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			jtxfFechaDocumento.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaDocumento.setLocation(new Point(810, 38));
			jtxfFechaDocumento.setSize(new Dimension(78, 20));
			jtxfFechaDocumento.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfFechaDocumento.setBackground(Color.white);
			jtxfFechaDocumento.setComponentPopupMenu(SwingUtils
					.getMenuEmergente());
		}
		return jtxfFechaDocumento;
	}

	public JLabel getJlblProvincia() {
		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(58, 15));
			// Located at x 196, near the right end of the province combo below it, which spans x
			// 10 to 246.
			jlblProvincia.setLocation(new Point(196, 76));
			jlblProvincia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblProvincia;
	}

	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setSize(new Dimension(236, 20));
			jcmbProvincia.setLocation(new Point(10, 92));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jcmbProvincia;
	}

	public JLabel getJlblMunicipio() {
		if (jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setSize(new Dimension(58, 15));
			// At x 454, near the end of the municipality combo, which runs from x 256 to 508.
			jlblMunicipio.setLocation(new Point(454, 76));
			jlblMunicipio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblMunicipio;
	}

	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setSize(new Dimension(252, 20));
			jcmbMunicipio.setLocation(new Point(256, 92));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jcmbMunicipio;
	}

	public JLabel getJlblNotario() {
		if (jlblNotario == null) {
			jlblNotario = new JLabel();
			jlblNotario.setText("Notario");
			jlblNotario.setSize(new Dimension(45, 15));
			// Runs from x 845 to 890, aligned with the end of the notary combo at 519 + 369 = 888.
			jlblNotario.setLocation(new Point(845, 76));
			jlblNotario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblNotario;
	}

	public JComboBox getJcmbNotario() {
		if (jcmbNotario == null) {
			jcmbNotario = new JComboBox();
			jcmbNotario.setEditable(true);
			jcmbNotario.setLocation(new Point(519, 92));
			jcmbNotario.setSize(new Dimension(369, 20));
			jcmbNotario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jcmbNotario;
	}

	/**
	 * This method initializes jlblSeleccionNotario
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblSeleccionNotario() {
		if (jlblSeleccionNotario == null) {
			jlblSeleccionNotario = new JLabel();
			jlblSeleccionNotario.setText("Selecci\u00f3n de notario");
			jlblSeleccionNotario.setSize(new Dimension(137, 15));
			jlblSeleccionNotario.setLocation(new Point(150, 29));
			jlblSeleccionNotario
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// setBounds replaces the size and location set above, so the label ends up at (10,69),
			// 127x15, on the row above the province combo.
			jlblSeleccionNotario.setBounds(10, 69, 127, 15);
		}
		return jlblSeleccionNotario;
	}

	/**
	 * The only method that enables or disables jcmbTipo, because setEnabled leaves it alone. The
	 * casts rely on the editor component being a JTextField and fail with ClassCastException
	 * otherwise. Disabled, the editor gets a fixed RGB tint and becomes opaque so the tint is
	 * painted. Enabled, it turns non-opaque, so its background is not painted and the combo's
	 * usual appearance shows.
	 */
	public void habilitaTipoDocumento(boolean habilitado) {
		getJcmbTipo().setEnabled(habilitado);
		if (habilitado) {
			getJcmbTipo().getEditor().getEditorComponent()
					.setBackground(Color.white);
			((JTextField) getJcmbTipo().getEditor().getEditorComponent())
					.setOpaque(false);
		} else {
			getJcmbTipo().getEditor().getEditorComponent().setBackground(
					new Color(255, 255, 216));
			((JTextField) getJcmbTipo().getEditor().getEditorComponent())
					.setOpaque(true);
		}
	}

	/**
	 * Habilita o desabilita unos componentes u otros de la carga de notarios
	 * 
	 * @param esNotarioCargado
	 *            si la carga de notario es true refleja los cambios necesarios
	 *            para que el usuario pueda cargar un notario Si es false
	 *            refleja los cambios necesarios para que el usuario no pueda
	 *            cargar un notario.
	 */
	public void habilitarNotario(boolean esNotarioCargado) {

		// Authority is editable exactly when the notary combos are not: true means choosing a
		// notary, false means typing the authority.
		getJtxfAutoridad().setEnabled(!esNotarioCargado);
		// The date stays enabled and white in both modes, even if setEnabled(false) had greyed it
		// earlier.
		getJtxfFechaDocumento().setEnabled(true);
		getJtxfFechaDocumento().setBackground(Color.WHITE);
		getJcmbProvincia().setEnabled(esNotarioCargado);
		getJcmbMunicipio().setEnabled(esNotarioCargado);
		getJcmbNotario().setEnabled(esNotarioCargado);
		// Showing one of Protocolo and Referencia and hiding the other keeps the shared rectangle
		// from holding two fields at once.
		getJtxfProtocolo().setVisible(esNotarioCargado);
		getJtxfProtocolo().setEnabled(esNotarioCargado);
		getJtxfReferencia().setVisible(!esNotarioCargado);
		getJtxfReferencia().setEnabled(!esNotarioCargado);

		if (esNotarioCargado) {

			getJtxfProtocolo().setBackground(Color.WHITE);
			// The authority field is disabled in this mode, so it takes the shared non-focusable
			// colour.
			getJtxfAutoridad().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Each combo's editor turns non-opaque so its own background is not painted while
			// enabled, undoing the opaque tint set by the else branch.
			getJcmbProvincia().getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) getJcmbProvincia().getEditor().getEditorComponent())
					.setOpaque(false);
			getJcmbMunicipio().getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) getJcmbMunicipio().getEditor().getEditorComponent())
					.setOpaque(false);

			getJcmbNotario().getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) getJcmbNotario().getEditor().getEditorComponent())
					.setOpaque(false);

			getJlblProtocoloReferencia().setText("Protocolo");

		} else {
			// Free-text mode: authority and reference become white and editable, while the three
			// combos are greyed with opaque editors so the colour shows.
			getJtxfReferencia().setBackground(Color.WHITE);
			getJtxfAutoridad().setBackground(Color.WHITE);
			getJcmbProvincia().getEditor().getEditorComponent().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbProvincia().getEditor().getEditorComponent())
					.setOpaque(true);
			getJcmbMunicipio().getEditor().getEditorComponent().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbMunicipio().getEditor().getEditorComponent())
					.setOpaque(true);
			getJcmbNotario().getEditor().getEditorComponent().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbNotario().getEditor().getEditorComponent())
					.setOpaque(true);

			getJlblProtocoloReferencia().setText("Referencia");

		}

	}

	/**
	 * Covers every input except jcmbTipo, and it changes neither visibility nor the shared label.
	 * It does not keep the split made by habilitarNotario. After habilitarNotario(false), a call
	 * to setEnabled(true) re-enables the province, municipality and notary combos and turns them
	 * white, and it also enables the hidden protocol field.
	 */
	@Override
	public void setEnabled(boolean habilitado) {

		getJtxfAutoridad().setEnabled(habilitado);
		getJtxfProtocolo().setEnabled(habilitado);
		getJtxfReferencia().setEnabled(habilitado);

		getJtxfFechaDocumento().setEnabled(habilitado);
		getJcmbProvincia().setEnabled(habilitado);
		getJcmbMunicipio().setEnabled(habilitado);
		getJcmbNotario().setEnabled(habilitado);

		// Enabled inputs go white, and combo editors are set non-opaque, the same treatment as in
		// habilitarNotario.
		if (habilitado) {

			getJtxfAutoridad().setBackground(Color.WHITE);
			getJtxfProtocolo().setBackground(Color.WHITE);
			getJtxfReferencia().setBackground(Color.WHITE);
			getJtxfFechaDocumento().setBackground(Color.WHITE);
			getJcmbProvincia().getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) getJcmbProvincia().getEditor().getEditorComponent())
					.setOpaque(false);
			getJcmbMunicipio().getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) getJcmbMunicipio().getEditor().getEditorComponent())
					.setOpaque(false);
			getJcmbNotario().getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) getJcmbNotario().getEditor().getEditorComponent())
					.setOpaque(false);

		} else {

			// Disabled inputs get the shared non-focusable colour; the combo editors are made
			// opaque, because without that their background is not painted.
			getJtxfAutoridad().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfProtocolo().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfReferencia().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfFechaDocumento().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJcmbProvincia().getEditor().getEditorComponent().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbProvincia().getEditor().getEditorComponent())
					.setOpaque(true);
			getJcmbMunicipio().getEditor().getEditorComponent().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbMunicipio().getEditor().getEditorComponent())
					.setOpaque(true);
			getJcmbNotario().getEditor().getEditorComponent().setBackground(
					JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbNotario().getEditor().getEditorComponent())
					.setOpaque(true);
		}

	}

	/**
	 * setSelectedIndex(0) throws IllegalArgumentException on an empty combo, so all four combos
	 * must hold at least one item before this is called. In editable combos it also overwrites any
	 * typed text with item 0.
	 */
	public void limpiar() {
		getJcmbTipo().setSelectedIndex(0);
		getJtxfAutoridad().setText("");
		getJtxfProtocolo().setText("");
		getJtxfReferencia().setText("");
		// An empty string is passed as the value for the masked date field, in place of a date.
		getJtxfFechaDocumento().setValue("");
		getJcmbProvincia().setSelectedIndex(0);
		getJcmbMunicipio().setSelectedIndex(0);
		getJcmbNotario().setSelectedIndex(0);
	}

	/**
	 * Same reset as limpiar, except that the type combo keeps its current selection.
	 */
	public void limpiarTodoSalvoTipoDocumento() {
		getJtxfAutoridad().setText("");
		getJtxfProtocolo().setText("");
		getJtxfReferencia().setText("");
		getJtxfFechaDocumento().setValue("");
		getJcmbProvincia().setSelectedIndex(0);
		getJcmbMunicipio().setSelectedIndex(0);
		getJcmbNotario().setSelectedIndex(0);
	}

	/**
	 * Same as limpiarTodoSalvoTipoDocumento, but it also keeps the date field's current value.
	 */
	public void limpiarTodoSalvoTipoDocumentoYFecha() {
		getJtxfAutoridad().setText("");
		getJtxfProtocolo().setText("");
		getJtxfReferencia().setText("");
		getJcmbProvincia().setSelectedIndex(0);
		getJcmbMunicipio().setSelectedIndex(0);
		getJcmbNotario().setSelectedIndex(0);
	}
	
	/**
	 * Actualiza los tooltips de las comboBox que contienen datos de notarios
	 * ofreciendo al usuario el contenido completo, ya que puede estar truncado
	 * en el componente visualmente.
	 */
	public void estableceToolTipText(){
		// Each tooltip is the selected item's toString, which in these editable combos can be
		// typed text. A null selection gives an empty tooltip string, not an exception. Call this
		// again after a selection changes, because the tooltips are not updated on their own.
		getJcmbNotario().setToolTipText(getJcmbNotario().getSelectedItem() != null ?
				getJcmbNotario().getSelectedItem().toString() : ""); 
		getJcmbProvincia().setToolTipText(getJcmbProvincia().getSelectedItem() != null ?
				getJcmbProvincia().getSelectedItem().toString() : ""); 
		getJcmbMunicipio().setToolTipText(getJcmbMunicipio().getSelectedItem() != null ?
				getJcmbMunicipio().getSelectedItem().toString() : ""); 
	}

}
