/*
 * Shows a modal dialog where the user picks the PDF file to generate, and reports whether the user
 * accepted or cancelled. Pressing Examinar opens a save chooser filtered to PDF files. The chosen
 * path gets a ".pdf" suffix if it lacks one, is stored in ficheroPdf and is shown in the read-only
 * text field. Aceptar closes the dialog only when the required files are set. Because the dialog
 * is modal, the caller's setVisible(true) blocks until a button hides it, and the caller then
 * reads getAccion and getFicheroPdf.
 */
package org.bravanor.ext.pa.mod425.vista.dialogos;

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
 * Acts as its own listener for all three buttons and tells them apart by action command.
 */
public class DialogoImportarDeclaraciones extends JDialog implements ActionListener
{
    
    /**
     * Declaracion de la version universal serial
     */
    private static final long serialVersionUID = 1L;

    private final JPanel contentPanel = new JPanel();
    private JTextField jtxfImpreso;

    // Nombre del fichero de importacion a abrir
    private File ficheroTER = null;
    // Nombre del fichero del PDF a generar
    private File ficheroPdf = null;
    // Indica si el fichero TER es obligatorio
    private boolean isTERObligatorio = false;

    private JButton jbtnImpreso = null;
   
    // Flags de pulsado de botones
    public static int ACCION_ACEPTAR = 1;
    public static int ACCION_CANCELAR = 0;
    /**
     * Starts as cancel, so closing the window with its frame button before any button press
     * reports ACCION_CANCELAR.
     */
    private int accion = ACCION_CANCELAR;
    
    /**
     * Only read when Aceptar is pressed, so it must be set before the dialog is shown.
     */
    public void setTERObligatorio(boolean terObligatorio)
    {
    	isTERObligatorio = terObligatorio;
    }
    
    /**
     * Create the dialog.
     */
    public DialogoImportarDeclaraciones(ArrayList<Image>imagen)
    {
        super();
        setModal(true);
        setIconImages(imagen);
        setTitle("Generar presentaci\u00F3n");
        setBounds(100, 100, 583, 180);
        setResizable(false);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // Null layout means every child is placed by absolute setBounds, which is why the dialog
        // is not resizable.
        contentPanel.setLayout(null);
        
        TitledBorder bordeCajaTexto = null;
        bordeCajaTexto = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null);
        bordeCajaTexto.setTitleFont(new Font("Arial", Font.BOLD,12));
        bordeCajaTexto.setTitleColor(Color.black);
        
        JPanel panelSelectorImpreso = new JPanel();
        panelSelectorImpreso.setBounds(0, 40, 565, 69);
        bordeCajaTexto = BorderFactory.createTitledBorder(null, "Impreso", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null);
        bordeCajaTexto.setTitleFont(new Font("Arial", Font.BOLD,12));
        bordeCajaTexto.setTitleColor(Color.black);
        panelSelectorImpreso.setBorder(bordeCajaTexto);
        contentPanel.add(panelSelectorImpreso);
        panelSelectorImpreso.setLayout(null);
        
        jbtnImpreso = new JButton("Examinar");
        jbtnImpreso.setActionCommand("impreso");
        jbtnImpreso.addActionListener(this);
        jbtnImpreso.setBounds(470, 28, 85, 23);
     	jbtnImpreso.setFont(new Font("Arial", 0, 11));
     	panelSelectorImpreso.add(jbtnImpreso);
        
        JLabel lblArchivo_1 = new JLabel("Archivo:");
        lblArchivo_1.setFont(new Font("Arial", Font.PLAIN, 11));
        lblArchivo_1.setBounds(10, 33, 46, 14);
        panelSelectorImpreso.add(lblArchivo_1);
        
        jtxfImpreso = new JTextField();
        // Disabled so the path can only come from the chooser or setFicheroPdf, which keeps the
        // shown text equal to ficheroPdf.
        jtxfImpreso.setEnabled(false);
        jtxfImpreso.setBounds(56, 29, 412, 20);
        panelSelectorImpreso.add(jtxfImpreso);
        jtxfImpreso.setColumns(10);
        
        JLabel lblObligatorianicamente = new JLabel("Seleccione el directorio donde se generar\u00E1 el impreso.");
        lblObligatorianicamente.setFont(new Font("Arial", 2, 12));
        lblObligatorianicamente.setBounds(10, 10, 376, 14);
        contentPanel.add(lblObligatorianicamente);
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton("Aceptar");
                okButton.setActionCommand("aceptar");
                okButton.setFont(new Font("Arial", 0, 11));
            	okButton.addActionListener(this);
                buttonPane.add(okButton);
                // Pressing Enter anywhere in the dialog runs the Aceptar validation.
                getRootPane().setDefaultButton(okButton);
            }
            {
                JButton cancelButton = new JButton("Cancelar");
                cancelButton.setActionCommand("cancelar");
                cancelButton.setFont(new Font("Arial", 0, 11));
            	cancelButton.addActionListener(this);
                buttonPane.add(cancelButton);
            }
        }
    }

    /**
     *
     * 1. impreso
     * 2. aceptar
     * 3. cancelar 
     */
    @Override
    public void actionPerformed(ActionEvent e)
	{
    	int resultado;
    	
		if ("impreso".equals(e.getActionCommand()))
		{
			JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(false);
			// Preloads the chooser with the currently shown path so it reopens at the previous
			// choice.
			fc.setSelectedFile(new File(jtxfImpreso.getText()));
				
			fc.addChoosableFileFilter(new FileFilter() {
				@Override
				public String getDescription() {
					return "Portable Document Format (PDF)";
				}
									
				@Override
				public boolean accept(File file) {
					// Directories pass the filter so the user can navigate into them.
					if (file.isDirectory()) {
						return true;
					} else {
						// Matches only all-lowercase or all-uppercase extensions, so a file named
						// "a.Pdf" is hidden.
						return file.getName().endsWith(".pdf") || file.getName().endsWith(".PDF");
					}
				}
			});
				
			resultado = fc.showSaveDialog(this);
							
			if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
				String fich = fc.getSelectedFile().getAbsolutePath();
				// The suffix check is case-sensitive: a selection of "c:\x.PDF" becomes
				// "c:\x.PDF.pdf".
				if (!fich.endsWith(".pdf")){
					fich += ".pdf";
				}
				ficheroPdf = new File(fich);
				jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
			}
			
		}
		else if ("aceptar".equals(e.getActionCommand()))
		{
			// The TER check runs first, so when both files are missing only the TER message is
			// shown and the dialog stays open.
			if (isTERObligatorio && ficheroTER == null){
				JOptionPane.showMessageDialog(
				    this, "<html>Si es una declaraci\u00F3n individual de m\u00E1s de 25 declarados o se trata de una declaraci\u00F3n colectiva, <br>" +
						"debe indicar el fichero para presentaci\u00F3n en soporte.</html>",
				    "Presentaci\u00F3n en soporte obligatoria",
				    JOptionPane.ERROR_MESSAGE);
			   return;
			}
				
			// Without this check Aceptar could report success with no PDF path, and getFicheroPdf
			// would return null to the caller.
			if (ficheroPdf == null){
				JOptionPane.showMessageDialog(
				    this, "<html>Debe indicar el nombre del archivo en <i>Impreso</i>.</html>",
				    "Nombre del fichero obligatorio",
				    JOptionPane.ERROR_MESSAGE);
				return;
			}
			    
			accion = ACCION_ACEPTAR;
			// Hiding the modal dialog returns control to the caller blocked in setVisible(true).
			setVisible(false);
		}
		else if ("cancelar".equals(e.getActionCommand()))
		{
			accion = ACCION_CANCELAR;
			setVisible(false);
		}
		return;
	}

	/**
	 * @return the ficheroPdf
	 */
	public File getFicheroPdf() {
		return ficheroPdf;
	}

	/**
	 * @param ficheroPdf the ficheroPdf to set
	 */
	public void setFicheroPdf(File ficheroPdf) {
		// A null argument is ignored, so the previously chosen file and text stay in place.
		if (ficheroPdf != null){
			String fich = ficheroPdf.getAbsolutePath(); 
			// Applies the same lowercase ".pdf" suffix rule as the chooser, so both entry paths
			// give the same kind of name.
			if (!fich.endsWith(".pdf")){
				fich += ".pdf";
			}
			this.ficheroPdf = new File(fich);
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}

	/**
	 * The dialog offers no chooser for this file, so a caller that makes it mandatory sets it here.
	 * @param ficheroTER the ficheroTER to set
	 */
	public void setFicheroTER(File ficheroTER) {
		this.ficheroTER = ficheroTER;
	}
	
    /**
	 * @return the accion
	 */
	public int getAccion() {
		// ACCION_ACEPTAR only after Aceptar passed both checks; otherwise the last cancel or the
		// initial value.
		return accion;
	}
}
