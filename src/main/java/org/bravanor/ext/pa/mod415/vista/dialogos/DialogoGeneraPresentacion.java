/*
 * Modal dialog that collects two output locations before a presentation is generated: a folder for
 * the media file and a path for the printed PDF. Each Examinar button opens a file chooser from
 * actionPerformed, stores the result in ficheroTER or ficheroPdf and mirrors the path in a
 * disabled text field. Aceptar validates those fields, using the isTERObligatorio flag that the
 * caller sets before showing the dialog, and only then records ACCION_ACEPTAR and hides. After the
 * blocking show returns, the caller reads getAccion and the two files.
 */
package org.bravanor.ext.pa.mod415.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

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

import org.bravanor.ext.pa.mod415.logica.Locator;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Diálogo para la generación de la presentación (soporte e impreso)
 */
public class DialogoGeneraPresentacion extends JDialog implements ActionListener {


	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextField jtxfSoporte;
	private JTextField jtxfImpreso;
	/**
	 * Null until a folder is chosen; the file name inside that folder is built by the code, not
	 * picked by the user.
	 */
	private File ficheroTER = null;
	private File ficheroPdf = null;

	/**
	 * Read only when Aceptar is pressed; set it through setTERObligatorio before showing the
	 * dialog.
	 */
	private boolean isTERObligatorio = false;
	private JButton jbtnImpreso = null;

	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	
	/**
	 * Starts as cancel, so closing the window from its title bar on first use is reported as a
	 * cancellation.
	 */
	private int accion = ACCION_CANCELAR;
	
	/**
	 * Cuando es una declaración individual con más de 25 declarados o
	 * ésta es colectiva el TER es obligatorio
	 * 
	 * @param terObligatorio
	 */
	public void setTERObligatorio(boolean terObligatorio) {
		this.isTERObligatorio = terObligatorio;
	}


	/**
	 * Create the dialog.
	 */
	public DialogoGeneraPresentacion() {
		// Modal, so the caller's setVisible(true) blocks until one of the actionPerformed branches
		// hides the dialog.
		setModal(true);
		setIconImage(ImagenesUtils.getImagen("escudo415"));
		setTitle("Generar presentación");
		setBounds(100, 100, 583, 218);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Null layout: every panel and widget below is placed by explicit bounds.
		contentPanel.setLayout(null);
		{
			JPanel panelEdicionFichero = new JPanel();
			// Panel para edición de ficheros
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
					"Fichero para presentación en soporte (*)",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelEdicionFichero.setBorder(titledBorder);
			panelEdicionFichero.setBounds(0, 0, 565, 57);
			contentPanel.add(panelEdicionFichero);

			JButton jbtnSoporte = new JButton("Examinar");
			// Action commands, not button references, are how actionPerformed tells the four
			// buttons apart.
			jbtnSoporte.setActionCommand("soporte");
			jbtnSoporte.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnSoporte.setBounds(470, 23, 85, 23);
			jbtnSoporte.addActionListener(this);
			panelEdicionFichero.setLayout(null);
			panelEdicionFichero.add(jbtnSoporte);

			JLabel lblArchivo = new JLabel("Archivo:");
			lblArchivo.setFont(new Font("Arial", Font.PLAIN, 11));
			lblArchivo.setBounds(10, 27, 46, 14);
			panelEdicionFichero.add(lblArchivo);

			jtxfSoporte = new JTextField();
			// Disabled so the path changes only through the chooser, keeping the text and
			// ficheroTER in step.
			jtxfSoporte.setEnabled(false);
			jtxfSoporte.setBounds(58, 24, 410, 20);
			panelEdicionFichero.add(jtxfSoporte);
			jtxfSoporte.setColumns(10);
		}
		{
			JPanel panelSelectorImpreso = new JPanel();
			panelSelectorImpreso.setBounds(0, 80, 565, 69);
			// Panel para edición de ficheros
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
					"Impreso",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelSelectorImpreso.setBorder(titledBorder);
			contentPanel.add(panelSelectorImpreso);
			panelSelectorImpreso.setLayout(null);

			jbtnImpreso = new JButton("Examinar");
			jbtnImpreso.setActionCommand("impreso");
			jbtnImpreso.addActionListener(this);
			jbtnImpreso.setBounds(470, 28, 85, 23);
			jbtnImpreso.setFont(new Font("Arial", Font.PLAIN, 11));
			panelSelectorImpreso.add(jbtnImpreso);

			JLabel lblArchivo_1 = new JLabel("Archivo:");
			lblArchivo_1.setFont(new Font("Arial", Font.PLAIN, 11));
			lblArchivo_1.setBounds(10, 33, 46, 14);
			panelSelectorImpreso.add(lblArchivo_1);

			jtxfImpreso = new JTextField();
			// Disabled for the same reason; only the chooser and setFicheroPdf write it.
			jtxfImpreso.setEnabled(false);
			jtxfImpreso.setBounds(56, 29, 412, 20);
			panelSelectorImpreso.add(jtxfImpreso);
			jtxfImpreso.setColumns(10);
		}
		{
			JLabel lblObligatorianicamente = new JLabel("(*) Obligatoria únicamente en caso de presentación colectiva o individual de más de 25 declarados");
			lblObligatorianicamente.setFont(new Font("Arial", Font.ITALIC, 10));
			lblObligatorianicamente.setBounds(10, 60, 533, 14);
			contentPanel.add(lblObligatorianicamente);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Aceptar");
				okButton.setActionCommand("aceptar");
				okButton.setFont(new Font("Arial", Font.PLAIN, 11));
				okButton.addActionListener(this);
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancelar");
				cancelButton.setActionCommand("cancelar");
				cancelButton.setFont(new Font("Arial", Font.PLAIN, 11));
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if ("soporte".equals(e.getActionCommand())) {
			// Selector de la carpeta donde generar
			JFileChooser fc = new JFileChooser();
			// Only a directory is picked here; the file name is TER followed by the value of
			// Locator.getPA().getEjercicio().
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int resultado = fc.showOpenDialog(this);
			if (resultado == JFileChooser.APPROVE_OPTION) {
				if (fc.getSelectedFile() != null) {
					String fich = fc.getSelectedFile().getAbsolutePath();
					// Ensures exactly one separator between folder and name, e.g. folder /datos
					// gives /datos/TER plus the getEjercicio value, while a root path already
					// ending in a separator is left as is.
					if (!fich.endsWith(File.separator)) {
						fich += File.separator;
					}
					// Archivo a generar
					ficheroTER
							= new File(fich + "TER"
									+ Locator.getPA().getEjercicio());
					jtxfSoporte.setText(ficheroTER.getAbsolutePath());
				}
			}
		} else if ("impreso".equals(e.getActionCommand())) {
			// Selector del fichero PDF
			JFileChooser fc = new JFileChooser();
			// Removing the accept-all filter makes the chooser list only folders and files passing
			// the PDF filter.
			fc.setAcceptAllFileFilterUsed(false);
			fc.addChoosableFileFilter(new FileFilter() {
				@Override
				public String getDescription() {
					return "Portable Document Format (PDF)";
				}
				@Override
				public boolean accept(File file) {
					// Directories must pass, or the user could not navigate into them.
					if (file.isDirectory()) {
						return true;
					}
					// Lower-casing the name lets files ending in .PDF match as well as .pdf.
					return file.getName().toLowerCase()
							.endsWith(".pdf");
				}
			});
			// A save dialog lets the user type the name of a file that does not exist yet.
			int resultado = fc.showSaveDialog(this);
			if (resultado == JFileChooser.APPROVE_OPTION) {
				if (fc.getSelectedFile() != null) {
					String fich = fc.getSelectedFile().getAbsolutePath();
					// Appends the extension when missing, e.g. informe becomes informe.pdf; the
					// test is case-sensitive.
					if (!fich.endsWith(".pdf")) {
						fich += ".pdf";
					}
					ficheroPdf = new File(fich);
					jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
				}
			}
		}
		else if ("aceptar".equals(e.getActionCommand())) {
			// Comprobación de parámetros
			if (isTERObligatorio && ficheroTER == null) {
				JOptionPane.showMessageDialog(
						this,
						"<html>Si es una declaración individual de más de 25 "
								+ "declarados o se trata de una declaración colectiva, "
								+ "<br>debe indicar el fichero para presentación "
								+ "en soporte.</html>",
						"Presentación en soporte obligatoria",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			else if (ficheroPdf == null) {
				JOptionPane.showMessageDialog(
						this,
						"<html>Debe indicar el nombre del archivo en "
								+ "<i>Impreso</i>.</html>",
						"Nombre del fichero obligatorio",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			else {
				// Reached only when both checks pass; hiding ends the caller's modal wait.
				accion = ACCION_ACEPTAR;
				setVisible(false);
			}
		}
		else if ("cancelar".equals(e.getActionCommand())) {
			// Chosen files are kept, so getFicheroTER and getFicheroPdf may still return paths
			// after a cancel; callers should check getAccion first.
			accion = ACCION_CANCELAR;
			setVisible(false);
		}
	}
	public File getFicheroTER() {
		return ficheroTER;
	}
	public File getFicheroPdf() {
		return ficheroPdf;
	}

	/**
	 * Permite indicar el archivo destino del PDF
	 * 
	 * @param ficheroPdf
	 */
	public void setFicheroPdf(File ficheroPdf) {
		// Null leaves any earlier choice in place; otherwise the same .pdf completion as the
		// chooser is applied and the text field is updated to match.
		if (ficheroPdf != null) {
			String fich = ficheroPdf.getAbsolutePath();
			if (!fich.endsWith(".pdf")) {
				fich += ".pdf";
			}
			this.ficheroPdf = new File(fich);
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}
	
	/**
	 * Devuelve la acción del diálogo
	 * 
	 * @return acción del diálogo
	 */
	public int getAccion() {
		return accion;
	}
	
}
