/*
 * Shows a modal dialog explaining the conditions of a split payment, with the document address
 * passed in, and records whether the user accepted. The constructor stores the address, then
 * builds the panel, label and buttons lazily through their getters. Both buttons send their events
 * to this dialog, which notes the choice and hides itself. Because the dialog is modal, showing it
 * blocks the caller until a button is pressed; the caller then reads the result with getOpcion.
 */
package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class DialogoPagoFraccionado extends JDialog implements ActionListener {
	private JPanel jPanel = null;
	private JLabel jlblTextoInformacion = null;
	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;
	
	private String url = null;
	/**
	 * Result code: stays 2 unless the Aceptar button is pressed, which sets it to 0.
	 */
	private int opcion = 2;

	public DialogoPagoFraccionado() {
		// With no owner the centering step is skipped, and the address shows as empty text.
		this(null, null);
	}
	
	/**
	 * @param owner
	 * @param url
	 */
	public DialogoPagoFraccionado(JFrame owner, String url) {
		super(owner, true);
		// The address must be stored before inicializar runs, because the label text that embeds
		// it is built only once.
		this.url = url;
		if (owner != null) SwingUtils.centrar(owner, this);
		inicializar();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
        this.setSize(new Dimension(848, 246));
        this.setPreferredSize(new Dimension(848, 246));
        this.setLocation(new Point(0, 0));
        this.setResizable(true);
        this.setModal(true);
        this.setTitle("Condiciones Pago Fraccionado");
        // getJPanel builds the panel and, through it, the label and both buttons.
        this.setContentPane(getJPanel());
        this.getContentPane().setLayout(null);
        this.getJPanel().add(getJlblTextoInformacion());
	}
	
	/**
	 * Dice que opción ha sido pulsada en el diálogo 
	 */
	public int getOpcion() {
		// Meant to be read after the modal dialog has been hidden: 0 means Aceptar was pressed, 2
		// means it was closed any other way.
		return this.opcion;
	}
	
	/**
	 * This method initializes jbtnAceptar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJbtnAceptar() {
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton();
			jbtnAceptar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jbtnAceptar.setText("Aceptar");
			jbtnAceptar.setActionCommand("Aceptar");
			jbtnAceptar.setBounds(new Rectangle(305, 170, 110, 25));
			jbtnAceptar.setVisible(true);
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
			jbtnCancelar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jbtnCancelar.setActionCommand("Cancelar");
			jbtnCancelar.setText("Cancelar");
			// Sits 10 pixels right of Aceptar, which spans x 305 to 415 under the null layout.
			jbtnCancelar.setBounds(new Rectangle(425, 170, 104, 25));
			jbtnCancelar.setVisible(true);
			jbtnCancelar.addActionListener(this);
		}
	
		return jbtnCancelar;
	}

	/**
	 * This method initializes jlblTextoInformacion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJlblTextoInformacion() {
		if (jlblTextoInformacion == null) {
			jlblTextoInformacion = new JLabel();
			jlblTextoInformacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			String texto = "<html><p>La opcion <i>\"Pago fraccionado\"</i> requiere &nbsp;rellenar &nbsp;y &nbsp;presentar &nbsp;en &nbsp;la&nbsp;&nbsp;Agencia&nbsp;&nbsp;Tributaria&nbsp;&nbsp;Canaria&nbsp;&nbsp;la &nbsp;solicitud &nbsp;de " +
						   "&nbsp;fraccionamiento &nbsp; correspondiente. Pulse el bot&oacute;n <i>\"Aceptar\"</i> &nbsp; y ser&aacute  &nbsp; dirigido &nbsp;al " +
						   "&nbsp;documento  &nbsp;en &nbsp;la &nbsp;siguiente direcci&oacute;n:</p><br/>" +
						   "<small><b>" + ((url == null)?"":url) + "</b></small><br/><br/>" +
						   "<p>En &nbsp;caso &nbsp;de&nbsp;&nbsp; <i><b>NO</b></i> &nbsp;&nbsp; cumplimentar &nbsp; este &nbsp; domumento, &nbsp;se &nbsp;considerar&aacute; &nbsp;una " +
						   "&nbsp;presentaci&oacute;n &nbsp;sin &nbsp;ingreso &nbsp;a &nbsp; efectos &nbsp;de &nbsp;lo &nbsp;establecido &nbsp;en &nbsp;el " +
						   "&nbsp;art&iacute;culo 161.1.b &nbsp;&nbsp;de &nbsp;la &nbsp;&nbsp;Ley General Tributaria.</p></html>";
			jlblTextoInformacion.setText(texto);
			jlblTextoInformacion.setLocation(new Point(10, 10));
			jlblTextoInformacion.setSize(new Dimension(821, 154));
			// Calls getJPanel again during panel construction; this does not recurse because
			// jPanel is assigned before its children are created.
			jlblTextoInformacion.setBackground(this.getJPanel().getBackground());
			jlblTextoInformacion.setFocusable(false);
		}
		
		return jlblTextoInformacion;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// A null layout means each child keeps the fixed bounds set in its getter.
			jPanel.setLayout(null);
			jPanel.add(getJlblTextoInformacion(), null);
			jPanel.add(getJbtnAceptar(), null);
			jPanel.add(getJbtnCancelar(), null);
		}
		
		return jPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the Aceptar command changes the result; Cancelar and any other command just hide
		// the dialog.
		if ("Aceptar".equals(e.getActionCommand())) opcion = 0;
		// Hiding the modal dialog returns control to the code that showed it.
		setVisible(false);
	}
}
