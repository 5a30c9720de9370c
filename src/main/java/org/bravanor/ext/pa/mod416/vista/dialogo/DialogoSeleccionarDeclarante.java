package org.bravanor.ext.pa.mod416.vista.dialogo;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;

/**
 * Dialogo para mostrar un combo y seleccionar un declarante de múltiples
 * declarantes de una declaración
 */
public class DialogoSeleccionarDeclarante extends JDialog implements
		ActionListener, MouseListener {

	/**
	 * Número de versión serial
	 */
	private static final long serialVersionUID = 1L;
	private final JPanel panelDeclarantes = new JPanel();
	private JComboBox<String> jcmbDeclarantes = null;
	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	/**
	 * Starts as cancel. Closing the window without a button leaves the last recorded action, which
	 * is cancel on first use.
	 */
	private int accion = ACCION_CANCELAR;
	private JLabel jlblSeleccione = null;
	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;

	/**
	 * Create the dialog.
	 */
	public DialogoSeleccionarDeclarante(ArrayList<Image> imagen,
			List<Presentacion> declarantes) {
		// Modal, so setVisible(true) blocks the caller until Aceptar or Cancelar hides the dialog.
		setModal(true);
		this.setIconImages(imagen);
		setTitle("Convertir declaraci\u00f3n colectiva en individual");
		setBounds(100, 100, 500, 200);
		this.setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		panelDeclarantes.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(panelDeclarantes, BorderLayout.CENTER);
		panelDeclarantes.setLayout(null);
		panelDeclarantes.add(getJlblSeleccione(), null);
		panelDeclarantes.add(getJcmbDeclarantes(), null);
		panelDeclarantes.add(getJbtnAceptar(), null);
		// Enter triggers Aceptar.
		this.getRootPane().setDefaultButton(getJbtnAceptar());
		panelDeclarantes.add(getJbtnCancelar(), null);
		cargarDeclarantesACombo(declarantes);
	}

	/**
	 * This method initializes jlblSeleccione
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblSeleccione() {
		if (jlblSeleccione == null) {
			jlblSeleccione = new JLabel();
			jlblSeleccione
					.setText("Seleccione sujeto pasivo de la declaraci\u00f3n individual");
			jlblSeleccione.setFont(new Font("Arial", Font.ITALIC, 12));
			jlblSeleccione.setBounds(10, 10, 395, 14);
		}
		return jlblSeleccione;
	}

	/**
	 * This method initializes jbtnAceptar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJbtnAceptar() {
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton();
			jbtnAceptar.setText("Aceptar");
			jbtnAceptar.setBounds(22, 129, 71, 23);
			jbtnAceptar.setActionCommand("aceptar");
			jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnAceptar.addActionListener(this);
		}
		return jbtnAceptar;
	}

	/**
	 * This method initializes jbtnCancelar
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setText("Cancelar");
			jbtnCancelar.setBounds(103, 129, 75, 23);
			jbtnCancelar.setActionCommand("cancelar");
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN,
					11));
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}

	/**
	 * This method initializes jcmbDeclarantes
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJcmbDeclarantes() {
		if (jcmbDeclarantes == null) {
			jcmbDeclarantes = new JComboBox<String>();
			jcmbDeclarantes.setBounds(21, 60, 439, 23);
			// Editable, so the user may type text that is not one of the loaded items;
			// getNifDeclaranteSeleccionado() then cuts whatever was typed.
			jcmbDeclarantes.setEditable(true);
			jcmbDeclarantes.setFont(new Font("Arial", Font.PLAIN,
					12));
		}
		return jcmbDeclarantes;
	}

	/**
	 * Carga la lista de declarantes a un combo seleccionable
	 * 
	 * @param declarantes
	 *            La lista de declarantes que se mostrarán en el combo
	 */
	private void cargarDeclarantesACombo(List<Presentacion> declarantes) {
		getJcmbDeclarantes().removeAllItems();
		// A null or empty list leaves the combo empty.
		if (declarantes == null || declarantes.size() <= 0) {
			return;
		}
		for (Presentacion declarante : declarantes) {
			// Item text is "nif - nombre"; getNifDeclaranteSeleccionado() depends on this format.
			getJcmbDeclarantes().addItem(
					declarante.getNif() + " - " + declarante.getNombre());
		}
	}

	/**
	 * Obtiene el nif del declarante seleccionado en el combo
	 * 
	 * @return El nif del declarante seleccionado
	 */
	public String getNifDeclaranteSeleccionado() {
		if (getJcmbDeclarantes().getSelectedItem() != null) {
			// Takes the first 9 characters as the NIF, so it assumes 9-character NIFs: "12345678Z
			// - Nombre" gives "12345678Z". StringUtils.substring returns a shorter string whole
			// instead of throwing.
			return StringUtils.substring(getJcmbDeclarantes().getSelectedItem()
					.toString(), 0, 9);
		}
		// With nothing selected this returns "" rather than null.
		return "";
	}

	/**
	 * Registra la acción elegida con los botones Aceptar o Cancelar y oculta
	 * el dialogo
	 */
	public void actionPerformed(ActionEvent e) {
		// Commands come from each button's setActionCommand; any other command is ignored and the
		// dialog stays open.
		if ("aceptar".equals(e.getActionCommand())) {
			accion = ACCION_ACEPTAR;
			setVisible(false);
		} else if ("cancelar".equals(e.getActionCommand())) {
			accion = ACCION_CANCELAR;
			setVisible(false);
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * @return the accion
	 */
	public int getAccion() {
		return accion;
	}

	public void mouseClicked(MouseEvent e) {
	}
}
