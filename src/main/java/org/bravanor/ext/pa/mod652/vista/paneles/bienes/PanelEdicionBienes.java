/*
 * Builds the form for one life-insurance entry inside a 910x210 titled box with no layout manager:
 * two rows of labelled fields, a checkbox, an embedded PanelDobleImposicion and four action
 * buttons. Each control is created lazily by its getter and cached, and the constructor's getter
 * calls create them all. The helpers etiqueta, campo and boton hold the shared font and sizes, and
 * boton tags each button with an action name and leaves it disabled.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Edición de un seguro de vida: datos de la póliza, importes, marca de actos de terrorismo o
 * misiones humanitarias, doble imposición y los botones Añadir, Modificar, Eliminar y Cancelar.
 */
public class PanelEdicionBienes extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField jtxfEntidadAseguradora = null;
	private JFormattedTextField jtxfFechaContratacion = null;
	private JTextField jtxfNumeroPoliza = null;
	private JTextField jtxfNumeroBeneficiarios = null;
	private JTextField jtxfValorTotal = null;
	private JTextField jtxfValorBeneficiario = null;
	private JCheckBox jchkCausaActosTerrorismoMisionesHumanitarias = null;
	private PanelDobleImposicion panelDobleImposicion = null;
	private JButton btnNuevo = null;
	private JButton btnModificar = null;
	private JButton btnEliminar = null;
	private JButton btnCancelar = null;

	public PanelEdicionBienes() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos del seguro de vida",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setLayout(null);
		setSize(new Dimension(910, 210));
		setPreferredSize(new Dimension(910, 210));
		setBorder(titledBorder);
		// On the first row, labels sit at y 22 with their fields at y 40; on the second row,
		// labels sit at y 67 with their fields at y 85.
		add(etiqueta("Entidad aseguradora", 10, 22, 330));
		add(getJtxfEntidadAseguradora());
		add(etiqueta("Nº de póliza", 350, 22, 160));
		add(getJtxfNumeroPoliza());
		add(etiqueta("Fecha contratación", 520, 22, 110));
		add(getJtxfFechaContratacion());
		add(etiqueta("Nº beneficiarios", 640, 22, 100));
		add(getJtxfNumeroBeneficiarios());
		add(etiqueta("Valor total del seguro", 10, 67, 160));
		add(getJtxfValorTotal());
		add(etiqueta("Valor para el beneficiario", 180, 67, 160));
		add(getJtxfValorBeneficiario());
		add(getJchkCausaActosTerrorismoMisionesHumanitarias());
		add(getPanelDobleImposicion());
		add(getJBtnNuevo());
		add(getJBtnModificar());
		add(getJBtnEliminar());
		add(getJBtnCancelar());
	}

	private JLabel etiqueta(String texto, int x, int y, int ancho) {
		JLabel etiqueta = new JLabel(texto);
		etiqueta.setFont(new Font("Arial", Font.PLAIN, 12));
		etiqueta.setBounds(x, y, ancho, 15);
		return etiqueta;
	}

	/**
	 * Takes an existing field rather than creating one, so the formatted date field gets the same
	 * bounds, font, alignment and popup as the plain fields.
	 */
	private JTextField campo(JTextField campo, int x, int y, int ancho, int alineacion) {
		campo.setBounds(x, y, ancho, 20);
		campo.setFont(new Font("Arial", Font.PLAIN, 12));
		campo.setHorizontalAlignment(alineacion);
		campo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		return campo;
	}

	public JTextField getJtxfEntidadAseguradora() {
		if (jtxfEntidadAseguradora == null) {
			jtxfEntidadAseguradora = campo(new JTextField(), 10, 40, 330, JTextField.LEFT);
		}
		return jtxfEntidadAseguradora;
	}

	public JTextField getJtxfNumeroPoliza() {
		if (jtxfNumeroPoliza == null) {
			jtxfNumeroPoliza = campo(new JTextField(), 350, 40, 160, JTextField.LEFT);
		}
		return jtxfNumeroPoliza;
	}

	public JFormattedTextField getJtxfFechaContratacion() {
		if (jtxfFechaContratacion == null) {
			jtxfFechaContratacion = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// PERSIST keeps the typed text when focus leaves, without committing it as the value
			// or reverting it, so an incomplete date stays visible for correction.
			jtxfFechaContratacion.setFocusLostBehavior(JFormattedTextField.PERSIST);
			// The returned reference is the same object that was passed in, so the field is not
			// reassigned.
			campo(jtxfFechaContratacion, 520, 40, 80, JTextField.CENTER);
		}
		return jtxfFechaContratacion;
	}

	public JTextField getJtxfNumeroBeneficiarios() {
		if (jtxfNumeroBeneficiarios == null) {
			jtxfNumeroBeneficiarios = campo(new JTextField(), 640, 40, 40, JTextField.CENTER);
		}
		return jtxfNumeroBeneficiarios;
	}

	public JTextField getJtxfValorTotal() {
		if (jtxfValorTotal == null) {
			jtxfValorTotal = campo(new JTextField(), 10, 85, 140, JTextField.RIGHT);
		}
		return jtxfValorTotal;
	}

	public JTextField getJtxfValorBeneficiario() {
		if (jtxfValorBeneficiario == null) {
			jtxfValorBeneficiario = campo(new JTextField(), 180, 85, 140, JTextField.RIGHT);
		}
		return jtxfValorBeneficiario;
	}

	public JCheckBox getJchkCausaActosTerrorismoMisionesHumanitarias() {
		if (jchkCausaActosTerrorismoMisionesHumanitarias == null) {
			jchkCausaActosTerrorismoMisionesHumanitarias = new JCheckBox("Causa: actos de terrorismo o misiones humanitarias");
			jchkCausaActosTerrorismoMisionesHumanitarias.setFont(new Font("Arial", Font.PLAIN, 12));
			// Placed at x 340 on the second row, just to the right of the beneficiary value field,
			// which ends at x 320.
			jchkCausaActosTerrorismoMisionesHumanitarias.setBounds(340, 84, 360, 22);
		}
		return jchkCausaActosTerrorismoMisionesHumanitarias;
	}

	public PanelDobleImposicion getPanelDobleImposicion() {
		if (panelDobleImposicion == null) {
			panelDobleImposicion = new PanelDobleImposicion();
			// At y 112 with its own 55-pixel height, the box ends at y 167, above the button row
			// at y 176.
			panelDobleImposicion.setLocation(10, 112);
		}
		return panelDobleImposicion;
	}

	/**
	 * All buttons share row y 176 and width 110; the callers step x by 111 (244, 355, 466, 577),
	 * which leaves a 1-pixel gap between buttons.
	 */
	private JButton boton(String texto, JFrameModeloComun.Accion accion, int x) {
		JButton boton = new JButton(texto);
		boton.setBounds(x, 176, 110, 23);
		// El nombre identifica la acción en el ActionListener común.
		boton.setName(accion.toString());
		boton.setFont(new Font("Arial", Font.PLAIN, 12));
		// Each button starts disabled and ignores clicks until setEnabled(true) is called on it.
		boton.setEnabled(false);
		return boton;
	}

	public JButton getJBtnNuevo() {
		if (btnNuevo == null) {
			// Each getter pairs a caption with a JFrameModeloComun.Accion whose toString becomes
			// the button name.
			btnNuevo = boton("Añadir", JFrameModeloComun.Accion.ANADIR_BIEN, 244);
		}
		return btnNuevo;
	}

	public JButton getJBtnModificar() {
		if (btnModificar == null) {
			btnModificar = boton("Modificar", JFrameModeloComun.Accion.MODIFICAR_BIEN, 355);
		}
		return btnModificar;
	}

	public JButton getJBtnEliminar() {
		if (btnEliminar == null) {
			btnEliminar = boton("Eliminar", JFrameModeloComun.Accion.ELIMINAR_BIEN, 466);
		}
		return btnEliminar;
	}

	public JButton getJBtnCancelar() {
		if (btnCancelar == null) {
			btnCancelar = boton("Cancelar", JFrameModeloComun.Accion.CANCELAR_BIEN, 577);
		}
		return btnCancelar;
	}
}
