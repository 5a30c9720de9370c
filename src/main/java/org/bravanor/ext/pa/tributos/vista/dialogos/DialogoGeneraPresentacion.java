/*
 * Lets the user choose where the generated PDF will be saved and then confirm or cancel, as a
 * modal dialog. The Examinar button opens a save file chooser limited to PDF names, and the chosen
 * path is stored in ficheroPdf and shown in a read-only text field. The caller may pre-fill the
 * path with setFicheroPdf before showing the dialog. After setVisible(true) returns, the caller
 * reads getAccion and getFicheroPdf. actionPerformed handles all three buttons by their action
 * commands.
 */
package org.bravanor.ext.pa.tributos.vista.dialogos;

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
import javax.swing.ImageIcon;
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

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;

public class DialogoGeneraPresentacion extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	public static int ACCION_ACEPTAR = 1;
	public static int ACCION_CANCELAR = 0;
	
	/**
	 * Starts as cancel, so a dialog closed from its window frame (a JDialog hides on close by
	 * default) reports cancel unless Aceptar was pressed earlier.
	 */
	private int accion =  ACCION_CANCELAR;
	
	private final JPanel jContentPanel = new JPanel();
	private JTextField jtxfImpreso;

	private JLabel jlblSeleccion = null;
	private JLabel jlblArchivo = null;
	private JLabel jlblAviso = null;
	private JLabel jlblImagenInformacion = null;
	/**
	 * Null until a path is chosen, and a null value blocks Aceptar. Both places that set it add
	 * the PDF extension when the path lacks it.
	 */
	private File ficheroPdf = null;
	private JButton jbtnImpreso = null;	
	
	/**
	 * Crea un Dialogo para seleccionar el fichero resultante de la
	 * generación del impreso
	 * @param imagen
	 */
	public DialogoGeneraPresentacion(ArrayList<Image> imagen) {
		
		// Because the dialog is modal, setVisible(true) blocks the caller until actionPerformed
		// hides the dialog again.
		setModal(true);
		
		setIconImages(imagen);		
		setTitle("Generar presentaci\u00F3n");
		setBounds(100, 100, 583, 202);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		jContentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(jContentPanel, BorderLayout.CENTER);
		// With no layout manager, each child keeps the absolute bounds its getter gives it, which
		// is why the dialog has a fixed size and cannot be resized.
		jContentPanel.setLayout(null);	
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);		
	

		//Panel con el JTextField, asociado a lo que sería el Jfilechooser para elegir el nombre del fichero a crear
		JPanel panelSelectorImpreso = new JPanel();
		panelSelectorImpreso.setBounds(0, 40, 565, 69);
		titledBorder = BorderFactory.createTitledBorder(null, "Impreso", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);		
		panelSelectorImpreso.setBorder(titledBorder);			
		jContentPanel.add(panelSelectorImpreso);
		panelSelectorImpreso.setLayout(null);
		
		panelSelectorImpreso.add(getJBtnImpreso());
		panelSelectorImpreso.add(getJlblArchivo());
		// The text field is created here. setFicheroPdf and actionPerformed use the jtxfImpreso
		// field directly, so they depend on this call having run in the constructor.
		panelSelectorImpreso.add(getJtxfImpreso());
		
		jContentPanel.add(getJlblAviso());
		jContentPanel.add(getJlblImagenInformacion());

		jContentPanel.add(getJlblSeleccion());
		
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
				// Pressing Enter anywhere in the dialog triggers Aceptar.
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
	
	

	/**
	 * Like the other getters, this builds its component on the first call only and returns the
	 * same instance afterwards.
	 */
	public JButton getJBtnImpreso() {
		if(jbtnImpreso == null) {
			jbtnImpreso = new JButton("Examinar");
			jbtnImpreso.setActionCommand("impreso");
            jbtnImpreso.addActionListener(this);
            jbtnImpreso.setBounds(470, 28, 85, 23);
            jbtnImpreso.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		return jbtnImpreso;
	}

	public JLabel getJlblSeleccion() {
		if(jlblSeleccion == null) {
			jlblSeleccion = new JLabel("Seleccione el directorio donde se generar\u00E1 el impreso.");
			jlblSeleccion.setFont(new Font("Arial", Font.ITALIC, 12));
			jlblSeleccion.setBounds(10, 10, 376, 14);
		}
		return jlblSeleccion;
	}
	
	public JLabel getJlblArchivo() {
		if(jlblArchivo == null) {
			jlblArchivo = new JLabel("Archivo:");
			jlblArchivo.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblArchivo.setBounds(10, 33, 46, 14);
		}
		return jlblArchivo;
	}


	public JLabel getJlblAviso() {
		if(jlblAviso == null) {
			jlblAviso = new JLabel("S\u00F3lo se generar\u00E1n las p\u00E1ginas que contengan informaci\u00F3n");
			jlblAviso.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblAviso.setBounds(142, 115, 342, 14);
		}
		return jlblAviso;
	}

	public JLabel getJlblImagenInformacion() {
		if(jlblImagenInformacion == null) {
			jlblImagenInformacion = new JLabel(new ImageIcon(ImagenesUtils.getImagen(ImagenesUtils.IMG_INFORMACION)));
			jlblImagenInformacion.setBounds(110, 111, 23, 23);
		}
		return jlblImagenInformacion;
	}
	
	public JTextField getJtxfImpreso() {
		if(jtxfImpreso == null) {
			jtxfImpreso = new JTextField();
			// Disabled so the user cannot type a path. Its text changes only together with
			// ficheroPdf, which keeps the two in step.
			jtxfImpreso.setEnabled(false);
			jtxfImpreso.setBounds(56, 29, 412, 20);
			jtxfImpreso.setColumns(10);
		}
		return jtxfImpreso;
	}	
	
	@Override
	public void actionPerformed(ActionEvent e) {
        if("impreso".equals(e.getActionCommand())) {
        	JFileChooser fc = new JFileChooser();
        	fc.setAcceptAllFileFilterUsed(false);
        	// Reopening the chooser starts from the last chosen path. On first use the text is
        	// empty.
        	fc.setSelectedFile(new File(jtxfImpreso.getText()));
        	// Directories are accepted so the user can move through them. Files are shown when
        	// their lower-cased name ends with the PDF extension constant, and since the all-files
        	// filter was turned off, this is the only filter.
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
			        return file.getName().toLowerCase().endsWith(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);
				}
        		
        	});
        	// A save dialog lets the user type a name for a file that does not exist yet.
        	int resultado = fc.showSaveDialog(this);
        	if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null) {
        		String fich = fc.getSelectedFile().getAbsolutePath();
        		// A name typed without the extension, such as "modelo", has
        		// ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF appended before it is stored.
        		if(!fich.endsWith(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF)) {
        			fich += ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF;
        		}
        		ficheroPdf = new File(fich);
        		jtxfImpreso.setText(ficheroPdf.getAbsolutePath());
        	}
        }else if("aceptar".equals(e.getActionCommand())) {
        	// Aceptar is refused while no file has been chosen. The dialog stays open and accion
        	// is left unchanged.
        	if(ficheroPdf == null) {
        		JOptionPane.showMessageDialog(this, "<html>Debe indicar el nombre del archivo en <i>Impreso</i>.</html>", "Nombre del fichero obligatorio", JOptionPane.ERROR_MESSAGE);
        		return;
        	}
        	this.accion = ACCION_ACEPTAR;
        	// Hiding the dialog releases the blocked setVisible(true) call in the caller.
        	setVisible(false);
        }else if("cancelar".equals(e.getActionCommand())) {
        	this.accion = ACCION_CANCELAR;
        	setVisible(false);
        }
	}

	public File getFicheroPdf() {
		return ficheroPdf;
	}

	/**
	 * A null argument is ignored, so the previous file is kept. Otherwise the path gets the same
	 * extension handling as a chooser selection.
	 */
	public void setFicheroPdf(File ficheroPdf) {
		if(ficheroPdf != null) {
			String fich = ficheroPdf.getAbsolutePath();
			if(!fich.endsWith(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF)) {
				fich += ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF;
			}
			this.ficheroPdf = new File(fich);
			jtxfImpreso.setText(this.ficheroPdf.getAbsolutePath());
		}
	}

	public int getAccion() {
		return accion;
	}
}
