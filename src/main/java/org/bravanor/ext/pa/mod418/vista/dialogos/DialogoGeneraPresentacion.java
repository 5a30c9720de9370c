/*
 * Shows a modal dialog that asks where to write the PDF form and records whether the user
 * accepted. The caller can first preset the PDF path, the file for submission on media and whether
 * that file is required, and then shows the dialog. Once shown, the dialog blocks until Aceptar or
 * Cancelar hides it; after that, getAccion and getFicheroPdf report the outcome. Both the Examinar
 * chooser and setFicheroPdf add the default PDF extension when it is missing and copy the
 * resulting path into the disabled text field.
 */
package org.bravanor.ext.pa.mod418.vista.dialogos;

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
import org.bravanor.ext.pa.tributos.utils.ControlUtils;

/**
 * <p>
 * Dialogo dedicado a la genración del impreso PDF.
 * </p>
 */
public class DialogoGeneraPresentacion extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextField jtxfImpreso;
	/**
	 * Set only through setFicheroTER, since the dialog offers no way to pick this file, and read
	 * only by the Aceptar check.
	 */
	private File ficheroTER = null;
	private File ficheroPdf = null;
	/**
	 * Defaults to false, so Aceptar needs the submission file only if the caller has turned this
	 * on.
	 */
	private boolean isTERObligatorio = false;
	private JButton jbtnImpreso = null;
	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	/**
	 * Starts as cancel, so a dialog hidden by any route other than a successful Aceptar reports
	 * cancel unless an earlier Aceptar already set it.
	 */
	private int accion = ACCION_CANCELAR;

	/**
	 * Establece si la presentación en soporte será obligatoria.
	 * @param terObligatorio <b>true</b> si la presentación en soporte es obligatoría, 
	 * <b>false</b> en caso contrario.
	 */
	public void setTERObligatorio(boolean terObligatorio)
	{
		this.isTERObligatorio = terObligatorio;
	}

	/**
	 * Crea el diálogo.
	 * @param imagen Imagen para el diálogo.
	 */
	public DialogoGeneraPresentacion(ArrayList<Image> imagen)
	{		
		// Because the dialog is modal, the caller's setVisible(true) returns only after one of the
		// handlers below hides it.
		setModal(true);
		setIconImages(imagen);		
		setTitle("Generar presentación");
		setBounds(100, 100, 583, 180);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout every child is placed by explicit pixel bounds, and the fixed size
		// set above keeps them aligned.
		contentPanel.setLayout(null);
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		JPanel panelSelectorImpreso = new JPanel();	
		panelSelectorImpreso.setBounds (0,40,565,69);		
		titledBorder = BorderFactory.createTitledBorder(null, "Impreso", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		panelSelectorImpreso.setBorder(titledBorder);
		contentPanel.add(panelSelectorImpreso);
		panelSelectorImpreso.setLayout(null);

		jbtnImpreso = new JButton("Examinar");
		jbtnImpreso.setActionCommand("impreso");
		jbtnImpreso.addActionListener(this);
		jbtnImpreso.setBounds(470, 28, 85, 23);		
		jbtnImpreso.setFont(new Font("Arial",Font.PLAIN,11));
		panelSelectorImpreso.add(jbtnImpreso);

		JLabel lblArchivo = new JLabel("Archivo:");
		lblArchivo.setFont(new Font("Arial",Font.PLAIN,11));
		lblArchivo.setBounds(10, 33, 46, 14);
		panelSelectorImpreso.add(lblArchivo);

		jtxfImpreso = new JTextField();
		// The field is disabled, so the path changes only through Examinar or setFicheroPdf.
		jtxfImpreso.setEnabled(false);
		jtxfImpreso.setBounds(56, 29, 412, 20);
		panelSelectorImpreso.add(jtxfImpreso);
		jtxfImpreso.setColumns(10);

		JLabel lblObligatorianicamente = new JLabel("Seleccione el directorio donde se generará el impreso.");
		lblObligatorianicamente.setFont(new Font("Arial",Font.ITALIC,12));
		lblObligatorianicamente.setBounds(10, 10, 376, 14);
		contentPanel.add(lblObligatorianicamente);

		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Aceptar");
				okButton.setActionCommand("aceptar");
				okButton.setFont(new Font("Arial",Font.PLAIN,11));
				okButton.addActionListener(this);
				buttonPane.add(okButton);
				// Pressing Enter triggers Aceptar and its validation.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancelar");
				cancelButton.setActionCommand("cancelar");
				cancelButton.setFont(new Font("Arial",Font.PLAIN,11));
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if ("impreso".equals(e.getActionCommand()))
		{
			JFileChooser fc = new JFileChooser();
			// Only the PDF filter is offered, because the all-files filter is removed.
			fc.setAcceptAllFileFilterUsed(false);
			fc.addChoosableFileFilter(new FileFilter()
			{			 
				public String getDescription()
				{
					return "Portable Document Format (PDF)";
				}
	 
				public boolean accept(File file)
				{
					// Accept directories regardless of whats in it
					if (file.isDirectory())
					{
						return true;
					}
					
					// The name is lowercased before comparison, so this matches only if the
					// extension constant is lower case.
					return file.getName().toLowerCase().endsWith(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);
				}
			});

			// A save dialog lets the user type the name of a file that does not exist yet.
			int resultado = fc.showSaveDialog(this);

			if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null)
			{
				String fich = fc.getSelectedFile().getAbsolutePath();
				// This check does not lowercase the name, unlike the filter, so a name whose
				// extension differs only in case gets the extension appended again.
				if (!fich.endsWith(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF))
				{
					fich += ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF;
				}
				this.ficheroPdf = new File(fich);
				jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
			}		
		}
		else if ("aceptar".equals(e.getActionCommand()))
		{
			// Se verifica si la presentación en soporte es obligatoria y no se seleccinó ficheroTER.
			if (isTERObligatorio && ficheroTER == null)
			{
				// The submission-file check runs first, so when both files are missing only this
				// message appears and the dialog stays open.
				JOptionPane.showMessageDialog(this, "<html>Si es una declaración individual de más de 25" +
						" declarados o se trata de una declaración colectiva, " + 
						"<br>debe indicar el fichero para presentación en soporte.</html>", 
						"Presentación en soporte obligatoria", JOptionPane.ERROR_MESSAGE);
			}
			else if (ficheroPdf == null)
			{
				JOptionPane.showMessageDialog(this, "<html>Debe indicar el nombre del archivo en <i>Impreso</i>.</html>",
						"Nombre del fichero obligatorio", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// The action is stored before hiding, so it is already set when the caller's
				// setVisible(true) returns.
				this.accion = ACCION_ACEPTAR;
				this.setVisible(false);
			}
		}
		else if ("cancelar".equals(e.getActionCommand()))
		{
			this.accion = ACCION_CANCELAR;
			this.setVisible(false);
		}
	}

	public File getFicheroPdf()
	{
		// Returns null if no path was ever chosen or preset, and keeps the last path even after
		// Cancelar.
		return ficheroPdf;
	}

	/**
	 * Establece el nombre del fichero PDF que se genenerá.
	 * @param ficheroPdf Archivo con el nombre del fichero PDF que se desea obtener.
	 */
	public void setFicheroPdf(File ficheroPdf)
	{
		String fich;
		// A null argument is ignored, and any previous path and field text are kept.
		if (ficheroPdf != null)
		{
			fich = ficheroPdf.getAbsolutePath();
			// For example, a file named informe becomes informe with the default PDF extension
			// appended, and the field shows that absolute path.
			if (!fich.endsWith(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF))
			{
				fich += ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF;
			}
			this.ficheroPdf = new File(fich);
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}

	/**
	 * Establece el fichero para la presentación en soporte, que el diálogo no permite elegir.
	 * @param ficheroTER Archivo para la presentación en soporte.
	 */
	public void setFicheroTER(File ficheroTER)
	{
		this.ficheroTER = ficheroTER;
	}

	/**
	 * Obtiene la acción que ha seleccionado el usuario.
	 * @return La acción que ha seleccionado el usuario.
	 */
	public int getAccion()
	{
		// Compare the result with ACCION_ACEPTAR; it stays ACCION_CANCELAR until Aceptar passes
		// both checks.
		return accion;
	}

}
