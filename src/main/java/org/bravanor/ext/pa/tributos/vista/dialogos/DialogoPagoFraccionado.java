/*
 * Shows a modal notice about the conditions of fractional payment, with the given address embedded
 * in an HTML label, and records whether the user accepted. The constructor stores the address
 * first and then builds the components in inicializar. The getters create each component once, and
 * actionPerformed hides the dialog for either button. After the modal setVisible(true) returns,
 * the caller reads getOpcion.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class DialogoPagoFraccionado extends JDialog implements ActionListener {

	private JPanel jPanel = null;
	private JLabel jlblTextoInformacion = null;
	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;
	/**
	 * Read only when the label text is built, so it must be set before the first
	 * getJlblTextoInformacion call.
	 */
	private String url = null;
	//si se pulsó el botón aceptar recibe 0 si se pulsó cancelar recibe 2
	private int opcion = 2;

	/**
	 * The first getJPanel call here creates the panel, the label and both buttons. The later calls
	 * only return those same instances.
	 */
	private void inicializar() {
		
		this.setSize(new Dimension(848, 246));
		this.setPreferredSize(new Dimension(848, 246));		
		
		this.setLocation(new Point(0, 0));
		this.setResizable(true);
		this.setModal(true);		
		this.setTitle("Condiciones Pago Fraccionado");
		this.setContentPane(this.getJPanel());
		this.getContentPane().setLayout(null);

		this.getJPanel().add(this.getJlblTextoInformacion());
	}
	
	/**
	 * @param owner
	 * @param url
	 */
	public DialogoPagoFraccionado(JFrame owner, String url){
		super(owner, true);
		// Stored before inicializar because building the label reads url.
		this.url = url;
		if (owner != null) {
			SwingUtils.centrar(owner, this);
		}
		this.inicializar();
	}

	public DialogoPagoFraccionado() {
		// With a null owner, the centring step is skipped. With a null url, the address line of
		// the text is left empty.
		this(null, null);
	}

	/**
	 * Returns JOptionPane.YES_OPTION (0) after Aceptar. Otherwise it keeps its initial 2,
	 * including when the window is closed from its frame.
	 */
	public int getOpcion() {
		return opcion;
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
			// The address goes between the two paragraphs in small bold type, and a null address
			// is replaced by an empty string.
			String texto= "<html><p>La opcion <i>\"Pago fraccionado\"</i> requiere &nbsp;rellenar &nbsp;y " +
					"&nbsp;presentar &nbsp;en &nbsp;la&nbsp;&nbsp;Agencia&nbsp;&nbsp;Tributaria&nbsp;&nbsp;Canaria&nbsp;&nbsp;la " +
					"&nbsp;solicitud &nbsp;de &nbsp;fraccionamiento &nbsp; correspondiente. Pulse el bot&oacute;n <i>\"Aceptar\"</i> &nbsp; y ser&aacute " +
					" &nbsp; dirigido &nbsp;al &nbsp;documento "   +
					" &nbsp;en &nbsp;la &nbsp;siguiente direcci&oacute;n:</p><br/><small><b>" + (url == null ? "" : url) + "</b></small><br/>"
					+"<br/><p>En &nbsp;caso &nbsp;de&nbsp;&nbsp; <i><b>NO</b></i> &nbsp;&nbsp; cumplimentar &nbsp; este &nbsp; domumento, " +
					"&nbsp;se &nbsp;considerar&aacute; &nbsp;una &nbsp;presentaci&oacute;n &nbsp;sin &nbsp;ingreso &nbsp;a " +
					"&nbsp; efectos &nbsp;de &nbsp;lo &nbsp;establecido &nbsp;en &nbsp;el &nbsp;art&iacute;culo 161.1.b " +							
					"&nbsp;&nbsp;de &nbsp;la &nbsp;&nbsp;" +
					"Ley General Tributaria.</p></html>";
			jlblTextoInformacion.setText(texto); 			
			jlblTextoInformacion.setLocation(new Point(10, 10));
			jlblTextoInformacion.setSize(new Dimension(821, 154));
			// At this point jPanel is already assigned, because getJPanel sets the field before
			// asking for the label, so this call returns the panel instead of recursing.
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
			// Assigning the field before adding the label is what stops the call back from
			// getJlblTextoInformacion from creating a second panel.
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.add(getJlblTextoInformacion(), null);		
			jPanel.add(this.getJbtnAceptar(), null);
			jPanel.add(this.getJbtnCancelar(), null);
			
		}
		return jPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("Aceptar".equals(e.getActionCommand())) {
			// Never reset to 2, so if the same instance is shown again after Aceptar it still
			// reports acceptance.
			opcion = JOptionPane.YES_OPTION;			
		}
		// Runs for every action command, so both buttons close the dialog and return control to
		// the caller.
		setVisible(false);
	} 

}
