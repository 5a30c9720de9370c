package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Modal dialog that shows, one per line, the result of importing or exporting each declaration
 * file.
 */
public class DialogoResumenImportacionExportacion extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * @param imagen iconos de la ventana
	 * @param resumen una l&iacute;nea por fichero tratado
	 * @param importacion true para el resumen de una importaci&oacute;n, false para el de una
	 *            exportaci&oacute;n
	 */
	public DialogoResumenImportacionExportacion(ArrayList<Image> imagen, List<String> resumen, boolean importacion) {
		setModal(true);
		setIconImages(imagen);
		setTitle(importacion ? "Resumen de la importaci\u00f3n" : "Resumen de la exportaci\u00f3n");
		setSize(560, 300);
		getContentPane().setLayout(new BorderLayout());

		JPanel jContentPanel = new JPanel(new BorderLayout(5, 5));
		jContentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(jContentPanel, BorderLayout.CENTER);

		JLabel jlblTitulo = new JLabel(importacion ? "Resultado de la importaci\u00f3n de declaraciones:"
				: "Resultado de la exportaci\u00f3n de declaraciones:");
		jlblTitulo.setFont(new Font("Arial", Font.ITALIC, 12));
		jContentPanel.add(jlblTitulo, BorderLayout.NORTH);

		JList jlstResumen = new JList(resumen.toArray());
		jlstResumen.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		jContentPanel.add(new JScrollPane(jlstResumen), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton("Aceptar");
		okButton.setFont(new Font("Arial", Font.PLAIN, 11));
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		setVisible(false);
	}

	/**
	 * The import and export workers show this dialog from their own thread: it is shown on the event
	 * thread, and the worker waits until it is closed.
	 */
	@Override
	public void setVisible(final boolean visible) {
		SwingUtils.enHiloDeEventos(new Runnable() {
			public void run() {
				DialogoResumenImportacionExportacion.super.setVisible(visible);
			}
		});
	}
}
