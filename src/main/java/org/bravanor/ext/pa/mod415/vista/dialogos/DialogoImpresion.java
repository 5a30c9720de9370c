/*
 * Modal dialog where the user picks one of three print options with radio buttons and a PDF file
 * to write to; the caller then reads the choice through isAceptar, getSeleccionado and getImpreso.
 * The dialog handles its own buttons in actionPerformed, branching on the action command. Examinar
 * opens a save chooser. Aceptar needs a file before it maps the selected radio command to a
 * constant and hides the dialog. Cancelar hides it with aceptar false. Because the dialog is
 * modal, setVisible(true) blocks until one of these hides it, so the getters are read after that
 * call returns.
 */
package org.bravanor.ext.pa.mod415.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class DialogoImpresion extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextField textField;
	/**
	 * Set true only when Aceptar passes its file check, and reset by Cancelar; closing through the
	 * window frame runs neither handler, so it keeps its last value.
	 */
	private boolean aceptar = false;
	/**
	 * Values returned by getSeleccionado, each paired with one radio action command: B, D or I.
	 */
	public static final int SELECCIONADO_BORRADOR = 0;
	public static final int SELECCIONADO_DECLARADOS = 1;
	public static final int SELECCIONADO_INMUEBLES = 2;
	
	private int  seleccionado = SELECCIONADO_BORRADOR;
	/**
	 * Target file; it stays null until Examinar or setFicheroPdf sets it, and Aceptar refuses to
	 * close while it is null.
	 */
	private File impreso = null;
	/**
	 * Keeps one radio button selected at a time; actionPerformed reads the selected button's
	 * action command from it.
	 */
	ButtonGroup group = null; 
	private JButton jbtnExaminar;

	/**
	 * Create the dialog.
	 */
	public DialogoImpresion() {
		setModal(true);
		setIconImage(ImagenesUtils.getImagen("escudo415"));
		setTitle("Imprimir borradores");
		setBounds(100, 100, 618, 236);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout every child is placed only by its setBounds rectangle.
		contentPanel.setLayout(null);
		group = new ButtonGroup();
		{
			JRadioButton rdbtnNewRadioButton = new JRadioButton("Borrador");
			rdbtnNewRadioButton.setFont(new Font("Arial", Font.PLAIN, 11));
			rdbtnNewRadioButton.setBounds(25, 19, 390, 23);
			rdbtnNewRadioButton.setActionCommand("B");
			// Preselected so the group already has a selection when Aceptar reads it.
			rdbtnNewRadioButton.setSelected(true);
			group.add(rdbtnNewRadioButton);
			contentPanel.add(rdbtnNewRadioButton);
		}

		{
		JRadioButton rdbtnListaDeDeclarados = new JRadioButton("Lista de declarados (declarante actual)");
		rdbtnListaDeDeclarados.setFont(new Font("Arial", Font.PLAIN, 11));
		rdbtnListaDeDeclarados.setBounds(25, 45, 390, 23);
		rdbtnListaDeDeclarados.setActionCommand("D");
		group.add(rdbtnListaDeDeclarados);
		contentPanel.add(rdbtnListaDeDeclarados);
		}
		{
			JRadioButton rdbtnListaDeInmuebles = new JRadioButton("Lista de inmuebles (declarante actual)");
			rdbtnListaDeInmuebles.setFont(new Font("Arial", Font.PLAIN, 11));
			rdbtnListaDeInmuebles.setBounds(25, 71, 390, 23);
			rdbtnListaDeInmuebles.setActionCommand("I");
			group.add(rdbtnListaDeInmuebles);
			contentPanel.add(rdbtnListaDeInmuebles);
		}
		
		
		{
			textField = new JTextField();
			// Disabled: the path is display-only and changes only through Examinar or
			// setFicheroPdf.
			textField.setEnabled(false);
			textField.setColumns(10);
			textField.setBounds(88, 124, 412, 20);
			contentPanel.add(textField);
		}
		
		// The dialog is the listener, so the Examinar command is handled in actionPerformed.
		this.getJBtnExaminar().addActionListener(this);
		contentPanel.add(getJBtnExaminar());

		{
			JLabel label = new JLabel("Archivo:");
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			label.setFont(new Font("Arial", Font.PLAIN, 11));
			label.setBounds(10, 127, 68, 14);
			contentPanel.add(label);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Aceptar");
				okButton.setActionCommand("Aceptar");
				okButton.addActionListener(this);

				buttonPane.add(okButton);
				// Pressing Enter in the dialog triggers Aceptar.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancelar");
				cancelButton.setActionCommand("Cancelar");
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}

	


	/**
	 * Builds the button lazily; the constructor calls this twice, and both calls get the same
	 * instance.
	 */
	public JButton getJBtnExaminar() {
		if (jbtnExaminar == null) {
			jbtnExaminar = new JButton("Examinar");
			jbtnExaminar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnExaminar.setActionCommand("Examinar");
			jbtnExaminar.setBounds(503, 123, 89, 23);
		}
		return jbtnExaminar;
	}


	


	public boolean isAceptar() {
		return aceptar;
	}
	

	public int getSeleccionado() {
		return seleccionado;
	}




	public File getImpreso() {
		return impreso;
	}
	
	


	/**
	 * Stores the file as given, with no .pdf suffix added and no text field update, unlike
	 * setFicheroPdf.
	 */
	public void setImpreso(File impreso) {
		this.impreso = impreso;
	}




	@Override
	public void actionPerformed(ActionEvent evt) {
		if ("Aceptar".equals(evt.getActionCommand())) {
			String command = group.getSelection().getActionCommand();
			// The file check comes before the mapping, so on failure seleccionado and aceptar keep
			// their earlier values and the dialog stays open.
			if (impreso==null) {
				JOptionPane.showMessageDialog(this, "<html>Debe indicar un fichero donde guardar el impreso</html>", "Imprimir borradores", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if ("B".equals(command)) {
				seleccionado = SELECCIONADO_BORRADOR;
			}
			else if ("D".equals(command)) {
				seleccionado = SELECCIONADO_DECLARADOS;
			}
			else if ("I".equals(command)) {
				seleccionado = SELECCIONADO_INMUEBLES;
			}
			else {
				seleccionado = SELECCIONADO_BORRADOR;
			}
			aceptar = true;
			this.setVisible(false);
		} else if ("Cancelar".equals(evt.getActionCommand())) {
			aceptar = false;
			this.setVisible(false);
		}
		else if ("Examinar".equals(evt.getActionCommand())) {
			JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(false);
			// Accepts directories so the user can navigate, plus files whose name ends in .pdf in
			// any letter case.
			fc.addChoosableFileFilter(new FileFilter() {
				
				@Override
				public String getDescription() {
					return "Portable Document Format (PDF)";
				}
				
				@Override
				public boolean accept(File file) {
					if (file.isDirectory()) {
						return true;
					}
					return file.getName().toLowerCase().endsWith(".pdf");
				}
			});
			int resultado = fc.showSaveDialog(this);
			
			if (resultado==JFileChooser.APPROVE_OPTION && fc.getSelectedFile()!=null) {
				String fich = fc.getSelectedFile().getAbsolutePath();
				// This suffix test is case-sensitive, unlike the filter: "informe" becomes
				// "informe.pdf", and "INFORME.PDF" becomes "INFORME.PDF.pdf".
				if (!fich.endsWith(".pdf")) {
					fich = fich + ".pdf";
				}
				impreso = new File(fich);
				this.textField.setText(this.impreso.getAbsolutePath());
			}
		}
		
	}




	/**
	 * Applies the same .pdf normalisation as Examinar and shows the path; a null argument is
	 * ignored, so the previous file stays.
	 */
	public void setFicheroPdf(File ficheroPdf) {
		if (ficheroPdf!=null) {
			
			String fich = ficheroPdf.getAbsolutePath();
			if (!fich.endsWith(".pdf")) {
				fich = fich + ".pdf";
			}
			impreso = new File(fich);
			this.textField.setText(this.impreso.getAbsolutePath());
		}
	}
}
