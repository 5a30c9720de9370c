package org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * 
 * Clase del panel de marca y modelo correspondiente al modelo 620.
 * 
 */
public class PanelMarcaModelo extends JPanel {

	// atributos
	private static final long serialVersionUID = 1L;
	/**
	 * One helper instance supplies the popup listener for all three combos.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	// Panel marcas y modelo
	private JLabel jlblMarcaMedioTransporte = null; // Marca del MT
	private JComboBox jcmbMarcaMedioTransporte = null;
	private JTextField jtxfMarcaMedioTransporte = null;
	private JLabel jlblModeloMedioTransporte = null; // Modelo del MT
	private JComboBox jcmbModeloMedioTransporte = null;
	private JTextField jtxfModeloMedioTransporte = null;
	private JCheckBox jchkMedioTransporteNOenORMI = null;
	private JLabel jlblTipoTransporte = null; // tipo de transporte
	/**
	 * All widgets are non-null once the constructor returns. The state methods below rely on that
	 * and use these fields directly instead of the getters.
	 */
	private JComboBox jcmbTipoTransporte = null;

	/**
	 * Constructor de la clase
	 */
	public PanelMarcaModelo() {

		super();
		this.inicializar();
	}

	/**
	 * Inicia el componente
	 */
	private void inicializar() {

		// No posicionamiento de los elementos
		this.setLayout(null);
		// Propiedades generales del panel
		this.setSize(900, 130);
		this.setPreferredSize(new java.awt.Dimension(900, 130));
		// Borde panel marca y modelo.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Selección marca y modelo",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(
				new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);
		this.setBorder(titledBorder);

		// Componentes del panel
		this.add(getJlblMarcaMedioTransporte(), null);
		this.add(getJlblModeloMedioTransporte(), null);

		// Combos panel marca y modelo
		this.add(getJcmbMarcaMedioTransporte(), null);
		this.add(getJcmbModeloMedioTransporte(), null);

		// Campos de texto con menú emergente sobre los comboboxes
		this.add(getJtxfMarcaMedioTransporte(), null);
		// Each text field has the same bounds as its combo, at y 43 and y 89. After construction
		// both members of each pair are visible, and the combos, added first, paint on top.
		// Callers must call setEnabledMarcaModeloORMI or setEnabledMarcaModeloNoORMI so that only
		// one of each pair is shown.
		this.add(getJtxfModeloMedioTransporte(), null);

		// Checkbox panel marca y modelo
		this.add(getJchkMedioTransporteNOenORMI(), null);

		// Tipo de transporte
		this.add(getJlblTipoTransporte(), null);
		this.add(getJcmbTipoTransporte(), null);
	}

	/**
	 * Etiqueta de la marca del medio de transporte
	 * 
	 * @return etiqueta
	 */
	public JLabel getJlblMarcaMedioTransporte() {

		if (jlblMarcaMedioTransporte == null) {
			jlblMarcaMedioTransporte = new JLabel();
			jlblMarcaMedioTransporte.setText("Marca del medio de transporte");
			jlblMarcaMedioTransporte.setSize(new Dimension(262, 15));
			jlblMarcaMedioTransporte.setLocation(new Point(10, 24));
			jlblMarcaMedioTransporte
					.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblMarcaMedioTransporte.setBounds(10, 24, 262, 15);
		}
		return jlblMarcaMedioTransporte;
	}

	/**
	 * Combo box con la marca del medio de transporte
	 * 
	 * @return combo
	 */
	public JComboBox getJcmbMarcaMedioTransporte() {

		if (jcmbMarcaMedioTransporte == null) {
			jcmbMarcaMedioTransporte = new JComboBox();
			jcmbMarcaMedioTransporte.setSize(new Dimension(230, 20));
			jcmbMarcaMedioTransporte.setLocation(new Point(10, 43));
			jcmbMarcaMedioTransporte
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jcmbMarcaMedioTransporte.setBounds(10, 43, 230, 20);
			jcmbMarcaMedioTransporte
					.addPopupMenuListener(this.paJComboUtils.modeloItemJcombo());
		}
		return jcmbMarcaMedioTransporte;
	}

	/**
	 * Campo de texto con la marca del medio de transporte
	 * 
	 * @return campo de texto
	 */
	public JTextField getJtxfMarcaMedioTransporte() {

		if (jtxfMarcaMedioTransporte == null) {
			jtxfMarcaMedioTransporte = new JTextField();
			jtxfMarcaMedioTransporte.setSize(new Dimension(230, 20));
			jtxfMarcaMedioTransporte.setLocation(new Point(10, 43));
			jtxfMarcaMedioTransporte.setFont(
					new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfMarcaMedioTransporte.setOpaque(true);
			jtxfMarcaMedioTransporte.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfMarcaMedioTransporte;
	}

	/**
	 * Etiqueta del modelo del medio de transporte.
	 * 
	 * @return etiqueta
	 */
	public JLabel getJlblModeloMedioTransporte() {

		if (jlblModeloMedioTransporte == null) {
			jlblModeloMedioTransporte = new JLabel();
			jlblModeloMedioTransporte.setText("Modelo del medio de transporte");
			jlblModeloMedioTransporte.setSize(new Dimension(860, 15));
			jlblModeloMedioTransporte.setLocation(new Point(10, 70));
			jlblModeloMedioTransporte
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblModeloMedioTransporte.setBounds(10, 70, 860, 15);
		}
		return jlblModeloMedioTransporte;
	}

	/**
	 * Combo box con el modelo del medio de transporte
	 * 
	 * @return combo
	 */
	public JComboBox getJcmbModeloMedioTransporte() {

		if (jcmbModeloMedioTransporte == null) {
			jcmbModeloMedioTransporte = new JComboBox();
			jcmbModeloMedioTransporte.setSize(new Dimension(877, 20));
			jcmbModeloMedioTransporte.setLocation(new Point(10, 89));
			jcmbModeloMedioTransporte.setFont(
					new java.awt.Font("Courier New", java.awt.Font.PLAIN, 14));
			jcmbModeloMedioTransporte.setBounds(10, 89, 877, 20);
			jcmbModeloMedioTransporte
					.addPopupMenuListener(this.paJComboUtils.modeloItemJcombo());
		}
		return jcmbModeloMedioTransporte;
	}

	/**
	 * Campo de texto con el modelo del medio de transporte
	 * 
	 * @return campo de texto
	 */
	public JTextField getJtxfModeloMedioTransporte() {

		if (jtxfModeloMedioTransporte == null) {
			jtxfModeloMedioTransporte = new JTextField();
			jtxfModeloMedioTransporte.setSize(new Dimension(878, 20));
			jtxfModeloMedioTransporte.setLocation(new Point(10, 89));
			jtxfModeloMedioTransporte.setFont(
					new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfModeloMedioTransporte.setOpaque(true);
			jtxfModeloMedioTransporte.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfModeloMedioTransporte;
	}

	/**
	 * Casilla para indicar que no se hace uso de Orden Ministerial.
	 * 
	 * @return casilla
	 */
	public JCheckBox getJchkMedioTransporteNOenORMI() {

		if (jchkMedioTransporteNOenORMI == null) {
			jchkMedioTransporteNOenORMI = new JCheckBox();
			jchkMedioTransporteNOenORMI.setName("Selección marca y modelo");
			jchkMedioTransporteNOenORMI.setText(
					"Marque esta casilla si no hace uso de Orden Ministerial");
			jchkMedioTransporteNOenORMI.setFont(
					new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jchkMedioTransporteNOenORMI
					.setBounds(new java.awt.Rectangle(250, 43, 350, 20));
		}
		return jchkMedioTransporteNOenORMI;
	}

	/**
	 * Etiqueta del tipo transporte del medio de transporte.
	 * 
	 * @return etiqueta
	 */
	public JLabel getJlblTipoTransporte() {

		if (jlblTipoTransporte == null) {
			jlblTipoTransporte = new JLabel();
			jlblTipoTransporte.setText("Tipo de transporte");
			jlblTipoTransporte.setSize(new Dimension(180, 15));
			jlblTipoTransporte.setLocation(new Point(597, 24));
			jlblTipoTransporte
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblTipoTransporte.setBounds(597, 24, 180, 15);
		}
		return jlblTipoTransporte;
	}

	/**
	 * Combo box con el tipo de transporte
	 * 
	 * @return combo
	 */
	public JComboBox getJcmbTipoTransporte() {

		if (jcmbTipoTransporte == null) {
			jcmbTipoTransporte = new JComboBox();
			jcmbTipoTransporte.setSize(new Dimension(290, 20));
			jcmbTipoTransporte.setLocation(new Point(597, 43));
			jcmbTipoTransporte
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jcmbTipoTransporte.setBounds(597, 43, 290, 20);
			jcmbTipoTransporte
					.addPopupMenuListener(this.paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoTransporte;
	}

	////////////////////////////////
	// MÉTODOS DE CAMBIO DE ESTADO
	////////////////////////////////

	/**
	 * Método que gestiona el estado de marca y modelo. Con el indicador activo
	 * se muestran los combos; en caso contrario se muestran los campos de texto
	 * (la marca y el modelo de la declaración se conservan).
	 * 
	 * @param enabled indicador de uso de los combos
	 */
	public void setEnabledMarcaModeloORMI(boolean enabled) {

		// true shows the combos and hides the text fields; false does the opposite. The checkbox
		// is always enabled and shown here, whatever the flag.
		jcmbMarcaMedioTransporte.setEnabled(enabled);
		jcmbMarcaMedioTransporte.setVisible(enabled);
		jcmbModeloMedioTransporte.setEnabled(enabled);
		jcmbModeloMedioTransporte.setVisible(enabled);

		jtxfMarcaMedioTransporte.setEnabled(!enabled);
		jtxfMarcaMedioTransporte.setVisible(!enabled);
		jtxfModeloMedioTransporte.setEnabled(!enabled);
		jtxfModeloMedioTransporte.setVisible(!enabled);

		jchkMedioTransporteNOenORMI.setEnabled(true);
		jchkMedioTransporteNOenORMI.setVisible(true);
		// Passes the same flag, so using the combos leaves the tipo combo locked and using the
		// text fields leaves it enabled.
		this.setEnabledTipoTransporte(enabled);

		if (enabled) {

			// Combos
			jcmbMarcaMedioTransporte.setEditable(enabled);
			// The casts rely on the default combo editor component being a JTextField. Any other
			// editor type would throw ClassCastException.
			jcmbMarcaMedioTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbMarcaMedioTransporte.getEditor().getEditorComponent()).setOpaque(true);
			jcmbModeloMedioTransporte.setEditable(enabled);
			jcmbModeloMedioTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbModeloMedioTransporte.getEditor().getEditorComponent()).setOpaque(true);
			
		} else {

			// Campos de texto
			jtxfMarcaMedioTransporte.setEditable(!enabled);
			jtxfMarcaMedioTransporte.setBackground(Color.WHITE);

			jtxfModeloMedioTransporte.setEditable(!enabled);
			jtxfModeloMedioTransporte.setBackground(Color.WHITE);
		}
	}
	
	/**
	 * Método que actualiza el estado y el color de fondo del combo del tipo de
	 * transporte
	 * 
	 * @param enabled indicador de fondo del combo
	 */
	public void setEnabledTipoTransporte(boolean enabled) {
		
		// Set in both branches because the editor, and the background given to it below, is only
		// displayed while the combo is editable.
		jcmbTipoTransporte.setEditable(true);
		// Both branches leave the combo visible. The flag only chooses between locked with the
		// non-focusable colour (true) and enabled with a white background (false).
		if (enabled) {
			jcmbTipoTransporte.setVisible(enabled);
			jcmbTipoTransporte.setEnabled(!enabled);
			jcmbTipoTransporte.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbTipoTransporte.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			jcmbTipoTransporte.setVisible(!enabled);
			jcmbTipoTransporte.setEnabled(!enabled);
			jcmbTipoTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoTransporte.getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	public void setEnabledIndicadorNoORMI(boolean enabled) {

		// false hides the checkbox entirely. setEnabledMarcaModeloNoORMI re-enables it later but
		// does not make it visible again.
		jchkMedioTransporteNOenORMI.setEnabled(enabled);
		jchkMedioTransporteNOenORMI.setVisible(enabled);
	}

	/**
	 * Alterna entre los combos y los campos de texto de marca y modelo; con el
	 * indicador activo se muestran los campos de texto vacíos.
	 * 
	 * @param enabled indicador de uso de los campos de texto
	 */
	public void setEnabledMarcaModeloNoORMI(boolean enabled) {

		// Opposite polarity to setEnabledMarcaModeloORMI: true shows the text fields. The combo
		// selections are not cleared here.
		jcmbMarcaMedioTransporte.setEnabled(!enabled);
		jcmbMarcaMedioTransporte.setVisible(!enabled);
		jcmbModeloMedioTransporte.setEnabled(!enabled);
		jcmbModeloMedioTransporte.setVisible(!enabled);

		jtxfMarcaMedioTransporte.setEnabled(enabled);
		jtxfMarcaMedioTransporte.setVisible(enabled);
		jtxfModeloMedioTransporte.setEnabled(enabled);
		jtxfModeloMedioTransporte.setVisible(enabled);
		
		jchkMedioTransporteNOenORMI.setEnabled(true);

		if (enabled) {
			// The text is emptied only when switching to the text fields.
			jtxfMarcaMedioTransporte.setText("");
			jtxfMarcaMedioTransporte.setBackground(Color.WHITE);
			jtxfModeloMedioTransporte.setText("");
			jtxfModeloMedioTransporte.setBackground(Color.WHITE);
		}
	}
	
	public void setEnabledTipoTransporteActivo(boolean enabled) {
		
		// false hides both the label and the combo but keeps the current selection.
		jlblTipoTransporte.setVisible(enabled);
		jcmbTipoTransporte.setEditable(enabled);
		jcmbTipoTransporte.setEnabled(enabled);
		jcmbTipoTransporte.setVisible(enabled);
		if (enabled) {
			// The editor colour is only set on enabling. Disabling leaves whatever colour it had
			// before.
			jcmbTipoTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoTransporte.getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	public void setReseteoCombosPanelMarcaModelo() {

		// Only the tipo combo is cleared.
		jcmbTipoTransporte.setSelectedIndex(-1);
	}

	public void setCabeceraDetalleModelos(String cabecera) {

		// The label stays bold afterwards, since nothing in this class restores the plain font.
		// Its 860 pixel width leaves room for a long header.
		jlblModeloMedioTransporte.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		jlblModeloMedioTransporte.setText(cabecera);
	}

	public void estableceToolTipText() {

		// The tooltip is a snapshot of the selection when this runs and must be refreshed after
		// each change. With no selection, for example after setSelectedIndex(-1), it is set to
		// empty text.
		getJcmbMarcaMedioTransporte().setToolTipText(getJcmbMarcaMedioTransporte().getSelectedItem() != null
				? getJcmbMarcaMedioTransporte().getSelectedItem().toString() : "");
		getJcmbModeloMedioTransporte().setToolTipText(getJcmbModeloMedioTransporte().getSelectedItem() != null
				? getJcmbModeloMedioTransporte().getSelectedItem().toString() : "");
	}

}
