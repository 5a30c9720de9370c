package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Dialog that lists the items of a table with their full description, for combos too narrow to
 * show it. getSeleccionado gives the position in the list of the item chosen, or -1.
 */
public class DialogoSelectorItems extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JList jlstItems = null;
	private int seleccionado = -1;

	/**
	 * @param padre ventana sobre la que se centra
	 * @param items items a elegir
	 * @param modal si bloquea la ventana padre hasta cerrarse
	 * @param mostrarCodigos si cada item muestra su c&oacute;digo delante de la descripci&oacute;n
	 */
	public DialogoSelectorItems(JFrame padre, List<Item> items, boolean modal, boolean mostrarCodigos) {
		super(padre, "Seleccionar", modal);
		setSize(600, 400);
		getContentPane().setLayout(new BorderLayout());

		String[] textos = new String[items.size()];
		for (int i = 0; i < textos.length; i++) {
			Item item = items.get(i);
			textos[i] = mostrarCodigos && StringUtils.isNotEmpty(item.getCodigo())
					? item.getCodigo() + " - " + StringUtils.defaultString(item.getDescripcion())
					: StringUtils.defaultString(item.getDescripcion());
		}
		jlstItems = new JList(textos);
		jlstItems.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		jlstItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A double click chooses the item, as Aceptar does.
		jlstItems.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && jlstItems.getSelectedIndex() != -1) {
					seleccionar();
				}
			}
		});
		JPanel jContentPanel = new JPanel(new BorderLayout());
		jContentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		jContentPanel.add(new JScrollPane(jlstItems), BorderLayout.CENTER);
		getContentPane().add(jContentPanel, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton("Aceptar");
		okButton.setActionCommand("aceptar");
		okButton.setFont(new Font("Arial", Font.PLAIN, 11));
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		JButton cancelButton = new JButton("Cancelar");
		cancelButton.setActionCommand("cancelar");
		cancelButton.setFont(new Font("Arial", Font.PLAIN, 11));
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
		getRootPane().setDefaultButton(okButton);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		setLocationRelativeTo(padre);
	}

	private void seleccionar() {
		seleccionado = jlstItems.getSelectedIndex();
		setVisible(false);
	}

	public void actionPerformed(ActionEvent e) {
		if ("aceptar".equals(e.getActionCommand())) {
			seleccionar();
		} else {
			seleccionado = -1;
			setVisible(false);
		}
	}

	/**
	 * @return posici&oacute;n en la lista del item elegido, o -1 si no se eligi&oacute; ninguno
	 */
	public int getSeleccionado() {
		return seleccionado;
	}
}
