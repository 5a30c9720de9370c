/*
 * Dialog that shows a panel of messages above a centred Aceptar button. The caller passes the list
 * through setMensajes, which hands it to the panel built in the constructor, and the button hides
 * the dialog. The constructor does not make it modal, so showing it does not block the caller.
 */
package org.bravanor.ext.pa.mod415.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class DialogoResultadoImportacion extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	PanelMensajes panelMensajes = null;

	/**
	 * Create the dialog.
	 */
	public DialogoResultadoImportacion() {
		setBounds(100, 100, 775, 378);
		this.setIconImage(ImagenesUtils.getImagen("escudo415"));
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout the message panel is placed only by its setBounds rectangle.
		contentPanel.setLayout(null);
		
		this.panelMensajes = new PanelMensajes();
		panelMensajes.setBounds(15, 10, 728, 272);
		contentPanel.add(panelMensajes);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Aceptar");
				okButton.addActionListener(this);
				okButton.setFont(new Font("Arial", Font.PLAIN, 11));
				okButton.setActionCommand("Aceptar");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
		}
	}
	/**
	 * Passes the list straight to the panel; the panel is built in the constructor, so this works
	 * on any constructed dialog.
	 */
	public void setMensajes (List<Mensaje> mensajes) {
		panelMensajes.setMensajes(mensajes);
	}
	@Override
	public void actionPerformed(ActionEvent arg0) {
		this.setVisible(false);
		
	}
}
