/*
 * Builds one display string per Item, shows the strings in a single-selection list and stores the
 * chosen string in seleccionado when the dialog hides. A double-click, Aceptar or Enter all go
 * through seleccionar, and Cancelar stores the empty string. Callers read getSeleccionado after
 * setVisible(true), which waits for the dialog to close only when modal is true.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Lista con t&iacute;tulo de los items de una tabla (p.ej. tarifas o beneficios fiscales) para
 * elegir uno. getSeleccionado devuelve el texto del item elegido ("c&oacute;digo - descripci&oacute;n"
 * si se muestran los c&oacute;digos), o una cadena vac&iacute;a si no se eligi&oacute; ninguno.
 */
public class DialogoSelectorItems extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JList jlstItems = null;
	/**
	 * Starts empty, so closing from the title bar without choosing returns "".
	 */
	private String seleccionado = "";

	public DialogoSelectorItems(JFrame padre, List<Item> items, String titulo, boolean modal, boolean mostrarCodigos) {
		super(padre, titulo, modal);
		setSize(600, 400);
		// A null item list gives an empty array and so an empty JList.
		String[] textos = new String[items == null ? 0 : items.size()];
		for (int i = 0; i < textos.length; i++) {
			Item item = items.get(i);
			// The code prefix is added only when mostrarCodigos is true and the code is not empty.
			// For example, code "01" with description "Tarifa" gives "01 - Tarifa". A null
			// description becomes "" through defaultString.
			textos[i] = mostrarCodigos && StringUtils.isNotEmpty(item.getCodigo())
					? item.getCodigo() + " - " + StringUtils.defaultString(item.getDescripcion())
					: StringUtils.defaultString(item.getDescripcion());
		}
		jlstItems = new JList(textos);
		jlstItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlstItems.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The index test ignores double-clicks when nothing is selected, for example in an
				// empty list.
				if (e.getClickCount() == 2 && jlstItems.getSelectedIndex() != -1) {
					seleccionar();
				}
			}
		});
		getContentPane().add(new JScrollPane(jlstItems), BorderLayout.CENTER);

		JPanel jpnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton jbtnAceptar = new JButton("Aceptar");
		jbtnAceptar.setActionCommand("aceptar");
		jbtnAceptar.addActionListener(this);
		jpnlBotones.add(jbtnAceptar);
		JButton jbtnCancelar = new JButton("Cancelar");
		jbtnCancelar.setActionCommand("cancelar");
		jbtnCancelar.addActionListener(this);
		jpnlBotones.add(jbtnCancelar);
		getRootPane().setDefaultButton(jbtnAceptar);
		getContentPane().add(jpnlBotones, BorderLayout.SOUTH);
		setLocationRelativeTo(padre);
	}

	private void seleccionar() {
		// Aceptar with nothing selected stores "" and still closes the dialog.
		seleccionado = jlstItems.getSelectedIndex() == -1 ? "" : (String) jlstItems.getSelectedValue();
		setVisible(false);
	}

	public void actionPerformed(ActionEvent e) {
		if ("aceptar".equals(e.getActionCommand())) {
			seleccionar();
		} else {
			// Any other command, which here is only "cancelar", clears the choice.
			seleccionado = "";
			setVisible(false);
		}
	}

	public String getSeleccionado() {
		return seleccionado;
	}
}
