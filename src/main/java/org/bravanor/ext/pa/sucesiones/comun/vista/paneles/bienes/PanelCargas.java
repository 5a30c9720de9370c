/*
 * Builds a fixed-layout Swing panel showing one charge or debt at a time: four labels over four
 * text fields in one row, with seven buttons below, all placed by absolute bounds. Each component
 * is created lazily by its getter and added in the constructor, so a getter always returns the
 * same instance and outside code uses the getters to read fields or attach listeners. No listeners
 * are attached here; each button carries the string of an Accion value as its name. setEnabled and
 * setEnabledValorParticipacion switch editability and background together, and limpiarPanel clears
 * the editable text.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Edición de las cargas y deudas deducibles de un bien: número, descripción, valor total y valor
 * de participación, con los botones de añadir, modificar, eliminar, cancelar, recorrer e
 * información (el nombre de cada botón es su acción).
 */
public class PanelCargas extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by every label, field and button; the border title uses its own bold font.
	 */
	private static final Font FUENTE = new Font("Arial", Font.PLAIN, 12);

	private JLabel jlblNumeroCarga = null;
	private JLabel jlblDescripcion = null;
	private JLabel jlblValorTotal = null;
	private JLabel jlblValorParticipacion = null;
	private JTextField jtxfNumeroCarga = null;
	private JTextField jtxfDescripcion = null;
	private JTextField jtxfValorTotal = null;
	private JTextField jtxfValorParticipacion = null;
	private JButton jBtnNuevaCarga = null;
	private JButton jBtnModificarCarga = null;
	private JButton jBtnEliminarCarga = null;
	private JButton jBtnCancelarCarga = null;
	private JButton jBtnCargaAnterior = null;
	private JButton jBtnCargaSiguiente = null;
	private JButton jbtnInformacion = null;

	public PanelCargas() {
		super();
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Cargas/Deudas deducibles ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);
		// With no layout manager, every component needs explicit bounds, set by the helpers and
		// getters; the 900 by 128 size leaves room for the info button, which ends at x 884.
		setLayout(null);
		setSize(900, 128);
		setPreferredSize(new Dimension(900, 128));
		add(getJlblNumeroCarga(), null);
		add(getJlblDescripcion(), null);
		add(getJlblValorTotal(), null);
		add(getJlblValorParticipacion(), null);
		add(getJtxfNumeroCarga(), null);
		add(getJtxfDescripcion(), null);
		add(getJtxfValorTotal(), null);
		add(getJtxfValorParticipacion(), null);
		add(getJBtnNuevaCarga(), null);
		add(getJBtnModificarCarga(), null);
		add(getJBtnEliminarCarga(), null);
		add(getJBtnCancelarCarga(), null);
		add(getJBtnCargaAnterior(), null);
		add(getJBtnCargaSiguiente(), null);
		add(getJbtnInformacion(), null);
	}

	/**
	 * Labels sit at y 26 and are 15 high, just above the fields at y 45.
	 */
	private JLabel etiqueta(String texto, int x, int ancho) {
		JLabel etiqueta = new JLabel(texto);
		etiqueta.setFont(FUENTE);
		etiqueta.setBounds(x, 26, ancho, 15);
		return etiqueta;
	}

	/**
	 * A read-only field gets the non-focusable background so it looks inactive; setEnabled
	 * reapplies the same colour rule later.
	 */
	private JTextField campo(int x, int ancho, boolean editable) {
		JTextField campo = new JTextField();
		campo.setFont(FUENTE);
		campo.setBounds(x, 45, ancho, 20);
		campo.setEditable(editable);
		campo.setBackground(editable ? Color.WHITE : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		campo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		return campo;
	}

	/**
	 * The name, not the text, identifies the action: the Accion's string is stored with setName so
	 * a listener can tell the buttons apart through getName. All buttons sit at y 90 and are 22
	 * high.
	 */
	private JButton boton(String texto, Accion accion, int x, int ancho) {
		JButton boton = new JButton(texto);
		boton.setName(accion.toString());
		boton.setFont(FUENTE);
		boton.setBounds(x, 90, ancho, 22);
		return boton;
	}

	public JLabel getJlblNumeroCarga() {
		if (jlblNumeroCarga == null) {
			jlblNumeroCarga = etiqueta("Nº", 10, 40);
		}
		return jlblNumeroCarga;
	}

	public JLabel getJlblDescripcion() {
		if (jlblDescripcion == null) {
			jlblDescripcion = etiqueta("Descripción", 60, 200);
		}
		return jlblDescripcion;
	}

	public JLabel getJlblValorTotal() {
		if (jlblValorTotal == null) {
			jlblValorTotal = etiqueta("Valor total", 430, 160);
		}
		return jlblValorTotal;
	}

	public JLabel getJlblValorParticipacion() {
		if (jlblValorParticipacion == null) {
			jlblValorParticipacion = etiqueta("Valor participación", 600, 160);
		}
		return jlblValorParticipacion;
	}

	public JTextField getJtxfNumeroCarga() {
		if (jtxfNumeroCarga == null) {
			// Created read-only and kept so, because setEnabled only touches the other three
			// fields.
			jtxfNumeroCarga = campo(10, 40, false);
			jtxfNumeroCarga.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jtxfNumeroCarga;
	}

	public JTextField getJtxfDescripcion() {
		if (jtxfDescripcion == null) {
			jtxfDescripcion = campo(60, 360, true);
		}
		return jtxfDescripcion;
	}

	public JTextField getJtxfValorTotal() {
		if (jtxfValorTotal == null) {
			jtxfValorTotal = campo(430, 160, true);
			jtxfValorTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jtxfValorTotal;
	}

	public JTextField getJtxfValorParticipacion() {
		if (jtxfValorParticipacion == null) {
			jtxfValorParticipacion = campo(600, 160, true);
			jtxfValorParticipacion.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jtxfValorParticipacion;
	}

	public JButton getJBtnNuevaCarga() {
		if (jBtnNuevaCarga == null) {
			// The four action buttons are 75 wide, placed every 80 pixels from x 10, which leaves
			// 5-pixel gaps.
			jBtnNuevaCarga = boton("Añadir", Accion.ANADIR_CARGA, 10, 75);
		}
		return jBtnNuevaCarga;
	}

	public JButton getJBtnModificarCarga() {
		if (jBtnModificarCarga == null) {
			jBtnModificarCarga = boton("Modificar", Accion.MODIFICAR_CARGA, 90, 75);
		}
		return jBtnModificarCarga;
	}

	public JButton getJBtnEliminarCarga() {
		if (jBtnEliminarCarga == null) {
			jBtnEliminarCarga = boton("Eliminar", Accion.ELIMINAR_CARGA, 170, 75);
		}
		return jBtnEliminarCarga;
	}

	public JButton getJBtnCancelarCarga() {
		if (jBtnCancelarCarga == null) {
			jBtnCancelarCarga = boton("Cancelar", Accion.CANCELAR_CARGA, 250, 75);
		}
		return jBtnCancelarCarga;
	}

	public JButton getJBtnCargaAnterior() {
		if (jBtnCargaAnterior == null) {
			// The navigation pair sits at x 753 and 804, 46 wide each, ending at 850 just before
			// the info button at 860.
			jBtnCargaAnterior = boton("<", Accion.CARGA_ANTERIOR, 753, 46);
			jBtnCargaAnterior.setToolTipText("Carga anterior");
		}
		return jBtnCargaAnterior;
	}

	public JButton getJBtnCargaSiguiente() {
		if (jBtnCargaSiguiente == null) {
			jBtnCargaSiguiente = boton(">", Accion.CARGA_SIGUIENTE, 804, 46);
			jBtnCargaSiguiente.setToolTipText("Carga siguiente");
		}
		return jBtnCargaSiguiente;
	}

	public JButton getJbtnInformacion() {
		if (jbtnInformacion == null) {
			// Built without the boton helper because it shows an icon instead of text and keeps
			// the default font, but it still gets its action name.
			jbtnInformacion = new JButton(new ImageIcon(ImagenesUtils.getImagen("informacion")));
			jbtnInformacion.setName(Accion.INFORMACION_CARGA.toString());
			jbtnInformacion.setBounds(860, 90, 24, 22);
		}
		return jbtnInformacion;
	}

	/**
	 * Habilita la edición de la descripción y los importes; el número de carga nunca es editable.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// In Swing, disabling a panel does not disable its children, so the fields stay enabled
		// and only their editability and colour follow; the buttons keep their state.
		super.setEnabled(enabled);
		for (JTextField campo : new JTextField[] { getJtxfDescripcion(), getJtxfValorTotal(), getJtxfValorParticipacion() }) {
			campo.setEditable(enabled);
			campo.setBackground(enabled ? Color.WHITE : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Locks or unlocks only the participation value; call it after setEnabled, which would
	 * otherwise overwrite this field's state.
	 */
	public void setEnabledValorParticipacion(boolean enabled) {
		getJtxfValorParticipacion().setEditable(enabled);
		getJtxfValorParticipacion().setBackground(enabled ? Color.WHITE : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
	}

	/**
	 * Vacía la descripción y los importes (el número de carga se conserva).
	 */
	public void limpiarPanel() {
		// Editability is left unchanged; only the text is cleared.
		getJtxfDescripcion().setText("");
		getJtxfValorTotal().setText("");
		getJtxfValorParticipacion().setText("");
	}
}
