package org.bravanor.ext.pa.mod418.vista.dialogos;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * Diálogo para permitir al usuario seleccionar el fichero
 * a importar.
 * </p>
 */
public class DialogoImportacion extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Botón importar.
	 */
	private JButton jbtnImportar = null; 
	
	/**
	 * Botón cancelar.
	 */
	private JButton jbtnCancelar = null;
	
	/**
	 * Panel del diálogo.
	 */
	private JPanel jPanel = null;

	/**
	 * Campo de texto con la ruta del fichero a importar.
	 */
	private JTextField jtxfFichero = null;
	
	/**
	 * Botón para selecionar el fichero a importar.
	 */
	private JButton jbtnExaminar = null;
	
	/**
	 * Etiqueta de información sobre el fichero a importar.
	 */
	private JLabel jlblTextoInformacion = null;
	
	/**
	 * Fichero seleccionado por el usuario.
	 */
	private File ficheroSeleccionado = null;
	
	/**
	 * Acción seleccionada por el usuario, verdadero
	 * si aceptar.
	 */
	private boolean aceptar = false;
	
	/**
	 * Crea un diálogo modal para importar las declaraciones
	 * del modelo 418.
	 * @param padre Ventana que muestra el diálogo.
	 * @param imagen Imagen para el diálogo.
	 */
	public DialogoImportacion(JFrame padre, ArrayList<Image> imagen)
	{
		// The parent becomes the owner and is read by getParent() to centre the dialog in
		// inicializar.
		super(padre);
		inicializar(imagen);
	}
	
	/**
	 * Inicializa el diálogo.
	 * @param imagen Imagen para el diálogo.
	 */
	private void inicializar(ArrayList<Image> imagen)
	{
		// Size must be set before the centring below, which uses getWidth()/getHeight(). (0,0)
		// remains the position when there is no parent.
		this.setSize(new Dimension(565, 238));
		this.setPreferredSize(new Dimension(565, 248));
		this.setLocation(new Point(0, 0));
		this.setResizable(true);
	    this.setModal(true);
		this.setTitle("Importar declaraciones modelo 418 v3.1.0 (2015)");
		// getJPanel builds all child components on first call.
		this.setContentPane(getJPanel());
		this.setIconImages(imagen);
		
		// Centres on the parent. For example, a parent at (100,50) sized 965x638 and this dialog
		// at 565x238 give x = 100 + 400/2 = 300 and y = 50 + 400/2 = 250.
		if (this.getParent() != null)
		{	
			Point p = this.getParent().getLocation();
			this.setLocation(p.x + ((this.getParent().getWidth() - this.getWidth()) / 2), 
							 p.y + ((this.getParent().getHeight() - this.getHeight()) / 2));
		}
	}

	/**
	 * Obtiene y configura el panel del diálogo .
	 * @return Panel del diálogo.
	 */
	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			jPanel = new JPanel();
			jPanel.setLayout(null);			
			jPanel.add(getJlblTextoInformacion(), null);
			jPanel.add(getJtxfFichero(), null);
			jPanel.add(getJbtnExaminar(), null);
			jPanel.add(getJbtnImportar(), null);
			jPanel.add(getJbtnCancelar(), null);
		}
		return jPanel;
	}

	/**
	 * Devuelve el fichero seleccionado por el usuario.
	 * @return Fichero seleccionado por el usuario.
	 */
	public File getFicheroSeleccionado()
	{
		return ficheroSeleccionado;
	}

	/**
	 * Establece el fichero seleccionado.
	 * @param f Fichero seleccionado.
	 */
	public void setFicheroSeleccionado(File f)
	{
		// Does not update the text field, so the displayed path may differ from the stored file.
		this.ficheroSeleccionado = f;
	}
	
	/**
	 * Indica si la acción seleccionada ha sido aceptar.
	 * @return Verdadero si aceptar.
	 */
	public boolean isAceptar()
	{
		return aceptar;
	}

	/**
	 * Obtiene y configura la etiqueta de información del fichero a importar.
	 * @return Etiqueta de información del fichero a importar.
	 */
	private JLabel getJlblTextoInformacion()
	{
		if (jlblTextoInformacion == null)
		{
			jlblTextoInformacion = new JLabel();
			jlblTextoInformacion.setFont(new Font("Arial", java.awt.Font.PLAIN, 12));
			String texto = "<html><p>Esta opci&oacute;n le permite importar las declaraciones " +
					"del modelo 418 versi&oacute;n 3.1.0 (2015), desde el directorio&nbsp;&nbsp;donde&nbsp;&nbsp;se&nbsp;&nbsp;encuentran&nbsp;&nbsp;" +
					"por&nbsp;&nbsp;defecto,&nbsp;&nbsp;al&nbsp;&nbsp;directorio&nbsp;&nbsp;de&nbsp;&nbsp;" +
					"esta&nbsp;&nbsp;nueva&nbsp;&nbsp;&nbsp;versi&oacute;n. Para&nbsp;&nbsp;&nbsp;" +
					"ello simplemente pulse el bot&oacute;n <b><i>'Importar'</i></b>. Si su fichero&nbsp;&nbsp;" +
					"<b><i>'Declaraciones.txt'</i></b>&nbsp;&nbsp;se&nbsp;&nbsp;encuentra&nbsp;&nbsp;en&nbsp;&nbsp;" +
					"otra ubicaci&oacute;n entonces haga uso del bot&oacute;n <b><i>'Examinar'</i></b> para localirzarlo.</p></html>";
			jlblTextoInformacion.setText(texto);
			jlblTextoInformacion.setLocation(new Point(9, 11));
			jlblTextoInformacion.setSize(new Dimension(537, 80));
			// Calling getJPanel() here does not recurse, because jPanel is assigned before the
			// children are added.
			jlblTextoInformacion.setBackground(getJPanel().getBackground());
			jlblTextoInformacion.setFocusable(false);
		}		
		return jlblTextoInformacion;
	}

	/**
	 * Obtiene y configura  el bloque de texto del fichero a importar.
	 * @return Bloque de texto del fichero a importar.
	 */
	private JTextField getJtxfFichero()
	{
		if (jtxfFichero == null)
		{
			jtxfFichero = new JTextField();
			jtxfFichero.setEnabled(false);
			jtxfFichero.setColumns(10);
			jtxfFichero.setBounds(19, 115, 412, 20);
		}
		return jtxfFichero;
	}

	/**
	 * Obtiene y configura  el botón para examinar.
	 * @return Botón para examinar.
	 */
	private JButton getJbtnExaminar()
	{
		if (jbtnExaminar == null)
		{
			jbtnExaminar = new JButton("Examinar");
			jbtnExaminar.setFont(new Font("Arial",Font.PLAIN,11));
			jbtnExaminar.setActionCommand("examinar");
			jbtnExaminar.setBounds(436, 113, 89, 23);
			// Overrides the width from setBounds, so the button ends up 95x23.
			jbtnExaminar.setSize(95, 23);
			jbtnExaminar.addActionListener(this);
		}
		return jbtnExaminar;
	}

	/**
	 * Obtiene y configura  el botón de importar.
	 * @return Botón de importar.
	 */
	private JButton getJbtnImportar()
	{
		if (jbtnImportar == null)
		{
			jbtnImportar = new JButton();
			jbtnImportar.setFont(new Font("Arial",Font.PLAIN,11));
			jbtnImportar.setLocation(new Point(180, 161));
			// Under a null layout the preferred size is not used; setSize below decides the
			// visible size.
			jbtnImportar.setPreferredSize(new Dimension(89, 23));
			jbtnImportar.setSize(95, 23);
			jbtnImportar.setText("Importar");
			jbtnImportar.setActionCommand("importar");
			jbtnImportar.addActionListener(this);
		}
		return jbtnImportar;
	}

	/**
	 * Obtiene y configura  el botón de cancelar.
	 * @return Botón de cancelar.
	 */
	private JButton getJbtnCancelar()
	{
		if (jbtnCancelar == null)
		{
			jbtnCancelar = new JButton();
			jbtnCancelar.setLocation(new Point(278, 161));
			jbtnCancelar.setPreferredSize(new Dimension(89, 23));
			jbtnCancelar.setSize(95, 23);
			jbtnCancelar.setFont(new Font("Arial",Font.PLAIN,11));
			jbtnCancelar.setText("Cancelar");
			jbtnCancelar.setActionCommand("cancelar");
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}

	/**
	 * Gestiona la acción a realizar cuando se pulsa un botón del diálogo.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Only button events are handled; other sources are ignored.
		if (e.getSource() instanceof JButton)
		{
			JButton source = (JButton) e.getSource();
			if ("cancelar".equals(source.getActionCommand()))
			{
				// Clears the selection so a caller sees null after cancelling.
				aceptar = false;
				this.ficheroSeleccionado = null;
				this.setVisible(false);
			}
			else if ("examinar".equals(source.getActionCommand()))
			{
				JFileChooser fc = new JFileChooser();
				// No filter is installed, so any file can be chosen.
				int resultado = fc.showSaveDialog(this);
				if (resultado == JFileChooser.APPROVE_OPTION && fc.getSelectedFile() != null)
				{
					// Replaced only on approval; cancelling the chooser keeps the earlier
					// selection.
					this.ficheroSeleccionado = fc.getSelectedFile();
					jtxfFichero.setText(ficheroSeleccionado.getAbsolutePath());
				}				
			}
			else if ("importar".equals(source.getActionCommand()))
			{	
				// Does not require a file. getFicheroSeleccionado() may be null, or whatever
				// setFicheroSeleccionado set, and the caller must handle both.
				aceptar = true;
				this.setVisible(false);
			}			
		}
	}
}
