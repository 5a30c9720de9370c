/*
 * Shows a modal window where the user picks the destination PDF file for the printed form and then
 * confirms or cancels. The Examinar button opens a save dialog filtered to PDF files, and the
 * chosen path is given a ".pdf" suffix. That path is stored in ficheroPdf and shown in a read-only
 * text field. A caller may preload a path with setFicheroPdf, then calls setVisible(true), which
 * blocks until Aceptar or Cancelar hides the window. After that, the caller reads getAccion and
 * getFicheroPdf.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Dialogo para elegir la ruta del pdf del impreso.
 */
public class DialogoGeneraPresentacion extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextField jtxfImpreso;
	/**
	 * Null until a file is picked or preloaded, and while it stays null Aceptar refuses to close
	 * the dialog.
	 */
	private File ficheroPdf = null;
	private JButton jbtnImpreso = null;
	
	/**
	 * Values returned by getAccion: 1 when the user confirmed with a file chosen, 0 otherwise.
	 */
	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	
	/**
	 * Only the Aceptar and Cancelar branches of actionPerformed change this, so closing the window
	 * from its frame leaves the last value, initially ACCION_CANCELAR.
	 */
	private int accion = ACCION_CANCELAR;
	
	public DialogoGeneraPresentacion(ArrayList<Image> imagen)
	{
		// Being modal, setVisible(true) does not return to the caller until one of the buttons
		// hides the dialog.
		setModal(true);
		
		setIconImages(imagen);
		setTitle("Generar presentación");
		setBounds(100, 100, 583, 199);
		setResizable(false);
		
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		// With no layout manager, every child below appears only through its own setBounds call.
		contentPanel.setLayout(null);
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);		
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		JPanel panelSelectorImpreso = new JPanel();
		panelSelectorImpreso.setBounds(0, 40, 565, 69);
		titledBorder = BorderFactory.createTitledBorder(null, "Impreso", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);		
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		panelSelectorImpreso.setBorder(titledBorder);	
		contentPanel.add(panelSelectorImpreso);
		panelSelectorImpreso.setLayout(null);
		
		panelSelectorImpreso.add(getJBtnImpreso());
		
		
		JLabel lblArchivo_1 = new JLabel("Archivo:");
		lblArchivo_1.setFont(new Font("Arial", Font.PLAIN, 11));
		lblArchivo_1.setBounds(10, 33, 46, 14);
		panelSelectorImpreso.add(lblArchivo_1);
		
		jtxfImpreso = new JTextField();
		// Disabled so the path cannot be typed; it changes only through the file chooser or
		// setFicheroPdf.
		jtxfImpreso.setEnabled(false);
		jtxfImpreso.setBounds(56, 29, 412, 20);
		panelSelectorImpreso.add(jtxfImpreso);
		jtxfImpreso.setColumns(10);
		
		JLabel lblSeleccioneDirectorio = new JLabel("Seleccione el directorio donde se generará el impreso.");
		lblSeleccioneDirectorio.setFont(new Font("Arial", Font.ITALIC, 12));
		lblSeleccioneDirectorio.setBounds(10, 10, 376, 14);
		contentPanel.add(lblSeleccioneDirectorio);
		
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("Aceptar");
		okButton.setActionCommand("aceptar");
		okButton.setFont(new Font("Arial", Font.PLAIN, 11));
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		// Pressing Enter anywhere in the dialog fires Aceptar and its file check.
		getRootPane().setDefaultButton(okButton);
		JButton cancelButton = new JButton("Cancelar");
		cancelButton.setActionCommand("cancelar");
		cancelButton.setFont(new Font("Arial", Font.PLAIN, 11));
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
		
	}

	/**
	 * Created once on first call; its "impreso" command routes clicks to the chooser branch of
	 * actionPerformed.
	 */
	public JButton getJBtnImpreso()
	{
		if (jbtnImpreso == null)
		{
			jbtnImpreso = new JButton("Examinar");
			jbtnImpreso.setActionCommand("impreso");
			jbtnImpreso.addActionListener(this);
			jbtnImpreso.setBounds(470, 28, 85, 23);
			jbtnImpreso.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		return jbtnImpreso;
	}
	
	
	public void actionPerformed(ActionEvent e)
	{
		if ("impreso".equals(e.getActionCommand()))
		{
			JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(false);
			// Preselects the path already shown, so reopening the chooser starts from the previous
			// choice.
			fc.setSelectedFile(new File(jtxfImpreso.getText()));
			fc.addChoosableFileFilter(new FileFilter()
			{
				public String getDescription()
				{
					return "Portable Document Format (PDF)";
				}

				public boolean accept(File file)
				{
					if (file.isDirectory())
					{
						return true;
					}
					else
					{
						// The filter matches the extension in any case, and directories stay
						// visible for navigation.
						return file.getName().toLowerCase().endsWith(".pdf");
					}
				}
			});
		
			// A save dialog lets the user type a name for a file that does not exist yet.
			int resultado = fc.showSaveDialog(this);
			if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null)
			{
				String fich = fc.getSelectedFile().getAbsolutePath();
				// The suffix check is case-sensitive: "C:\out\informe" becomes
				// "C:\out\informe.pdf", and "a.PDF" becomes "a.PDF.pdf".
				if (!fich.endsWith(".pdf"))
				{
					fich += ".pdf";
				}
				ficheroPdf = new File(fich);
				jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
			}
		}
		else if ("aceptar".equals(e.getActionCommand()))
		{
			// Returning here keeps the dialog open and accion unchanged until a file is given.
			if (ficheroPdf == null)
			{
				JOptionPane.showMessageDialog(this, "<html>Debe indicar el nombre del archivo en <i>Impreso</i>.</html>", "Nombre del fichero obligatorio", JOptionPane.ERROR_MESSAGE);
				return;
			}
		   
			accion = ACCION_ACEPTAR;
			setVisible(false);
		}
		else if ("cancelar".equals(e.getActionCommand()))
		{
			accion = ACCION_CANCELAR;
			setVisible(false);
		}
	}
	
	public File getFicheroPdf()
	{
		return ficheroPdf;
	}

	/**
	 * Normalizes the path exactly as the chooser branch does and refreshes the text field; a null
	 * argument is ignored and keeps any earlier file.
	 */
	public void setFicheroPdf(File ficheroPdf)
	{
		if (ficheroPdf != null)
		{
			String fich = ficheroPdf.getAbsolutePath();
			if (!fich.endsWith(".pdf"))
			{
				fich += ".pdf";
			}
			this.ficheroPdf = new File(fich);
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}
	
	public int getAccion()
	{
		return accion;
	}
	
}
