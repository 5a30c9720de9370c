/*
 * Runs a modal Swing dialog that collects two output targets before generating a presentation: an
 * optional support file, placed inside a folder the user picks, and a required PDF path. The
 * constructor builds the fixed-position panels through lazy getters, which also register the
 * dialog as the action listener for its four buttons. actionPerformed routes every button by its
 * action command: the two Examinar buttons open file choosers and store File objects, while
 * Aceptar and Cancelar record the outcome in accion and hide the dialog. Because the dialog is
 * modal, the caller's setVisible(true) returns only after that, and the caller then reads
 * getAccion, getFicheroTER and getFicheroPdf.
 */
package org.bravanor.ext.pa.mod416.vista.dialogo;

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

public class DialogoGeneraPresentacion416 extends JDialog implements ActionListener 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Base name of the support file. setFicheroTER joins it to the chosen folder and a fixed
	 * suffix, so it must be set before a folder is chosen.
	 */
	public static String 	NOMBRE_FICHERO_SOPORTE 		= "EXE";

	/**
	 * Values returned by getAccion; callers compare against these rather than against the literal
	 * ints.
	 */
	public static int 		ACCION_ACEPTAR				= 1;	
	public static int 		ACCION_CANCELAR				= 0;

	/**
	 * Starts as cancel, and only an Aceptar press that passes both checks sets it to accept.
	 */
	private int accion									= ACCION_CANCELAR;

	private final JPanel 	panelContenedor 			= new JPanel();
	private JTextField 		jtxfSoporte;
	private JTextField 		jtxfImpreso;

	/**
	 * Both files stay null until a chooser or setter fills them, and the Aceptar checks test them
	 * against null.
	 */
	private File 			ficheroTER 					= null;
	private File 			ficheroPdf 					= null;

	/**
	 * When true, Aceptar also requires a support file; when false, only the PDF is required.
	 */
	private boolean 		isTERObligatorio 			= false;
	private JLabel 			jlblArchivoSoporte 			= null;
	private JLabel 			jlblArchivoPdf 				= null;
	private JLabel 			jlblObligatoriaMas25 		= null;
	private JButton 		jbtnImpreso 				= null;
	private JButton 		jbtnSoporte 				= null;
	private JButton 		jbtnAceptar 				= null;
	private JButton 		jbtnCancelar 				= null;

	public void setTERObligatorio(boolean terObligatorio) {
		isTERObligatorio = terObligatorio;
	}

	/**
	 * The list of images goes straight to setIconImages as the window icons. Both inner panels use
	 * null layouts, so every child relies on the setBounds values in its getter.
	 */
	public DialogoGeneraPresentacion416(ArrayList<Image> imagen)
	{
		super();
		setModal(true);
		setTitle("Generar presentación");
		setIconImages(imagen);
		setBounds(100, 100, 583, 218);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		panelContenedor.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Null layout: the two titled panels are placed by their own setBounds calls, 0,6 and
		// 0,85, and would collapse under a layout manager.
		panelContenedor.setLayout(null);

		getContentPane().add(panelContenedor, BorderLayout.CENTER);

		JPanel panelEdicionFichero = new JPanel();
		javax.swing.border.TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Fichero para presentación en soporte", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		panelEdicionFichero.setBorder(titledBorder);
		panelEdicionFichero.setBounds(0, 6, 565, 75);
		panelContenedor.add(panelEdicionFichero);
		panelEdicionFichero.setLayout(null);
		panelEdicionFichero.add(getJlblObligatoriaMas25());
		panelEdicionFichero.add(getJbtnSoporte());
		panelEdicionFichero.add(getJlblArchivoSoporte());
		panelEdicionFichero.add(getJtxfSoporte());

		JPanel panelSelectorImpreso = new JPanel();
		panelSelectorImpreso.setBounds(0, 85, 565, 69);
		titledBorder = BorderFactory.createTitledBorder(null, "Impreso",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		panelSelectorImpreso.setBorder(titledBorder);
		panelContenedor.add(panelSelectorImpreso);
		panelSelectorImpreso.setLayout(null);
		panelSelectorImpreso.add(getJbtnImpreso());
		panelSelectorImpreso.add(getJlblArchivoPdf());
		panelSelectorImpreso.add(getJtxfImpreso());

		JPanel panelBotones = new JPanel();
		panelBotones.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(panelBotones, BorderLayout.SOUTH);
		panelBotones.add(getJbtnAceptar());
		// Pressing Enter anywhere in the dialog fires Aceptar and runs the same validation as a
		// click.
		getRootPane().setDefaultButton(getJbtnAceptar());
		panelBotones.add(getJbtnCancelar());
	}

	public JButton getJbtnAceptar() 
	{
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton("Aceptar");
			jbtnAceptar.setActionCommand("aceptar");
			jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnAceptar.addActionListener(this);
		}
		return jbtnAceptar;
	}

	public JButton getJbtnCancelar() 
	{
		if (jbtnCancelar == null) 
		{
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setActionCommand("cancelar");
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{     		
		// The commands compared here are the ones set in the button getters; renaming one on only
		// one side silently disables that button.
		if ("soporte".equals(e.getActionCommand())) 
		{
			JFileChooser fc = new JFileChooser();
			// The user picks a folder, not a file; the file name itself is made in setFicheroTER.
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int resultado = fc.showOpenDialog(this);
			if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) 
			{
				String fich = fc.getSelectedFile().getAbsolutePath();
				// The separator added here is also ensured again inside setFicheroTER, so a path
				// like /tmp/out gives /tmp/out/ and then /tmp/out/ + NOMBRE_FICHERO_SOPORTE + the
				// fixed suffix.
				if (!fich.endsWith(File.separator)) fich = fich + File.separator;
				setFicheroTER(new File(fich));
			}
		}
		else if("impreso".equals(e.getActionCommand()))
		{
			JFileChooser fc = new JFileChooser();
			// Removing the all-files filter leaves only the PDF filter below, so the chooser lists
			// folders and .pdf files only.
			fc.setAcceptAllFileFilterUsed(false);
			fc.addChoosableFileFilter(new FileFilter() {
				@Override
				public String getDescription() 
				{
					return "Portable Document Format (PDF)";
				}

				@Override
				public boolean accept(File file) 
				{
					// Directories must pass the filter or the user could not move into them.
					if (file.isDirectory()) 
					{
						return true;
					} 
					else 
					{
						return file.getName().toLowerCase().endsWith(".pdf");
					}
				}
			});

			// A save dialog is used so the user can type the name of a PDF that does not exist
			// yet.
			int resultado = fc.showSaveDialog(this);
			if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null)
			{
				String fich = fc.getSelectedFile().getAbsolutePath();
				// Typing just "informe" stores and shows "informe.pdf"; a name already ending in
				// .pdf is kept as typed.
				if (!fich.endsWith(".pdf")) fich = fich + ".pdf";
				ficheroPdf = new File(fich);
				jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
			}
		}
		else if ("aceptar".equals(e.getActionCommand())) 
		{
			// The support-file check runs first, so with both missing only its message shows; each
			// failed check returns and the dialog stays open.
			if (isTERObligatorio && ficheroTER == null)
			{
				JOptionPane.showMessageDialog(this, "<html>Si se trata de una declaración individual de más de 25 declarados o la declaración  <br>es colectiva, debe indicar el fichero para presentación en soporte.</html>", "Presentación en soporte obligatoria", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (ficheroPdf == null)
			{
				JOptionPane.showMessageDialog(this, "<html>Debe indicar el nombre del archivo en <i>Impreso</i>.</html>", "Nombre del fichero obligatorio", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The outcome is recorded before hiding, because hiding a modal dialog is what returns
			// control to the caller that then reads getAccion.
			accion = ACCION_ACEPTAR;
			setVisible(false);
		}
		else if ("cancelar".equals(e.getActionCommand())) 
		{
			accion = ACCION_CANCELAR;
			setVisible(false);
		}
	}

	public JLabel getJlblArchivoSoporte() {
		if (jlblArchivoSoporte == null) {
			jlblArchivoSoporte = new JLabel("Archivo:");
			jlblArchivoSoporte.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblArchivoSoporte.setBounds(10, 46, 46, 14);
		}
		return jlblArchivoSoporte;
	}

	public JLabel getJlblArchivoPdf() {
		if (jlblArchivoPdf == null) {
			jlblArchivoPdf = new JLabel("Archivo:");
			jlblArchivoPdf.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblArchivoPdf.setBounds(10, 33, 46, 14);
		}
		return jlblArchivoPdf;
	}

	public JLabel getJlblObligatoriaMas25() {
		if (jlblObligatoriaMas25 == null) {
			jlblObligatoriaMas25 = new JLabel("Obligatorio únicamente en caso de presentación colectiva o individual de más de 25 declarados");
			jlblObligatoriaMas25.setFont(new Font("Arial", Font.ITALIC, 10));
			jlblObligatoriaMas25.setBounds(10, 18, 533, 14);
		}
		return jlblObligatoriaMas25;
	}

	public JButton getJbtnSoporte() {
		if (jbtnSoporte == null) {
			jbtnSoporte = new JButton("Examinar");
			jbtnSoporte.setActionCommand("soporte");
			jbtnSoporte.setFont(new Font("Arial", Font.PLAIN, 11));
			jbtnSoporte.setBounds(470, 43, 85, 23);
			jbtnSoporte.addActionListener(this);
		}
		return jbtnSoporte;
	}

	public JButton getJbtnImpreso() {
		if (jbtnImpreso == null) {
			jbtnImpreso = new JButton("Examinar");
			jbtnImpreso.setActionCommand("impreso");
			jbtnImpreso.addActionListener(this);
			jbtnImpreso.setBounds(470, 28, 85, 23);
			jbtnImpreso.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		return jbtnImpreso;
	}

	public JTextField getJtxfSoporte() {
		if (jtxfSoporte == null) {
			jtxfSoporte = new JTextField();
			// Disabled, so the path can only come from the chooser or setFicheroTER, never from
			// typing.
			jtxfSoporte.setEnabled(false);
			jtxfSoporte.setBounds(58, 43, 410, 20);
			jtxfSoporte.setColumns(10);
		}
		return jtxfSoporte;
	}

	public JTextField getJtxfImpreso() {
		if (jtxfImpreso == null) {
			jtxfImpreso = new JTextField();
			// Same as the support field: filled only through the chooser or setFicheroPdf.
			jtxfImpreso.setEnabled(false);
			jtxfImpreso.setBounds(56, 29, 412, 20);
			jtxfImpreso.setColumns(10);
		}
		return jtxfImpreso;
	}

	public File getFicheroTER() {
		return ficheroTER;
	}

	public File getFicheroPdf() {
		return ficheroPdf;
	}

	/**
	 * Lets a caller preload the PDF path; it applies the same .pdf suffix rule and updates the
	 * field. Null is ignored, so a path already stored is kept. It uses jtxfImpreso, which the
	 * constructor has already built.
	 */
	public void setFicheroPdf(File ficheroPdf) {
		if (ficheroPdf != null) {
			String fich = ficheroPdf.getAbsolutePath();
			if (!fich.endsWith(".pdf")) fich = fich + ".pdf";
			this.ficheroPdf = new File(fich);
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}

	/**
	 * Takes a folder and stores the file inside it named NOMBRE_FICHERO_SOPORTE plus a fixed
	 * suffix, then shows the full path. Null is ignored and leaves any earlier choice in place.
	 */
	public void setFicheroTER(File fichero)
	{
		if (fichero != null)
		{
			String ruta = fichero.getAbsolutePath();
			if (!ruta.endsWith(File.separator)) ruta = ruta + File.separator;
			ficheroTER = new File(ruta + NOMBRE_FICHERO_SOPORTE + "2025");
			jtxfSoporte.setText(ficheroTER.getAbsolutePath());
		}
	}

	/**
	 * Read this after the modal dialog returns: ACCION_ACEPTAR means both files passed the Aceptar
	 * checks.
	 */
	public int getAccion() {
		return accion;
	}  
}
