package org.bravanor.ext.pa.sucesiones.comun.vista.dialogos;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.DefaultEditorKit;

import org.apache.commons.io.FilenameUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
* Diálogo que informa de el/los fichero/s generado/s para la 
* presentación telemática y de su ubicación
*/
public class DialogoPresTelematicaSucesiones extends JDialog implements ActionListener{

	/** Identificador de la clase para serializacion */
	private static final long serialVersionUID = 1L;

	/** Panel de la ventana */
	private JPanel jPanel = null;

	/** Label que contiene el texto informativo principal que se muestra al usuario */
	private JLabel jlblTextoFicheroNecesario = null;
	
	/** Label que contiene el texto informativo que se muestra al usuario */
	private JLabel jlblTextoInformacion = null;

	/** Label para el nombre del fichero */
	private JLabel jlabNombreFichero = null;
	
	/** Label para la ruta del fichero */
	private JLabel jlabRutaFichero = null;
	
	/** Lista de ficheros generados para realizar la presentación telemática */
	private List<File> listaFicheros = null;
	
	/** Texto de Nombre del fichero */
	private JTextArea jtxaNombreFichero  = null;
	
	/** Texto de Ruta del fichero */
	private JTextArea jtxaRutaFichero = null;
	
	/** JScrollPane de para los nombres de los ficheros */
	private JScrollPane jscrNombreFicheros = null;
	
	/** Botón Aceptar */
	private JButton jbtnAceptar = null;

	/** Botón Cancelar */
	private JButton jbtnCancelar = null;
	
	/** Check para seleccionar si/no se quiere imprimir el documento */
	private JCheckBox jchkImprimir = null;
		
	/** Opción 0 -> Aceptar , 2 -> Cancelar */
	private int opcion = 2;
	
	/** Menú emergente */
	public JPopupMenu jpopupMenu;
	
	
	/**
	 * Constructor de la clase
	 */
	public DialogoPresTelematicaSucesiones(JFrame padre, List<File> listaFicheros){
		// The dialog is modal, so the caller's setVisible(true) blocks until actionPerformed hides
		// it. getOpcion and imprimirCopia are meant to be read after that.
		super(padre, true);
    	this.listaFicheros = listaFicheros;
		if (padre != null){
			SwingUtils.centrar(padre, this);
		}
		initialize();
	}
	
	
	/**
	 * Constructor de la clase sin ventana padre ni ficheros
	 */
	public DialogoPresTelematicaSucesiones(){
		// No parent means no centering, and a null list leaves the name and location areas empty.
		this(null, null);
	}
	
	/**
	 * The check box keeps its state after the dialog is hidden, so this can be read once
	 * setVisible returns.
	 */
	public boolean imprimirCopia(){
		return getJchkImprimir().isSelected();
	}
	
	public int getOpcion(){
		return this.opcion;
	}

	/**
	 * Configuración de la ventana
	 */
	private void initialize() {
		this.getContentPane().setLayout(null);
		this.setSize(600,531);
		this.setContentPane(getJPanel());
		this.setResizable(false);
		this.setLocation(new java.awt.Point(0, 0));
		this.setModal(true);
		this.setTitle("Conexión portal web");
		getJPanel().add(getJlblTextoFicheroNecesario(), null);
		getJPanel().add(getJchkImprimir(), null);
		getJPanel().add(getJbtnAceptar(), null);
		getJPanel().add(getJbtnCancelar(), null);
		getJPanel().add(getJlblNombreFichero(),null);
		// Building the scroll pane puts the name text area into its viewport, which takes it out
		// of the panel it was added to in getJPanel. The area ends up shown only inside the scroll
		// pane, so this must run after getJPanel.
		getJPanel().add(getJscrNombreFichero(),null);
		getJPanel().add(getJlblRutaFichero(),null);
		getJPanel().add(getJtxARutaFichero(),null);
		getJPanel().add(getJlblTextoInformacion(), null);
		// A null or empty list leaves both text areas blank. The location shown comes from the
		// first file only, so every file is expected to sit in that same directory.
		if(listaFicheros != null && !listaFicheros.isEmpty()){
			jtxaRutaFichero.setText(listaFicheros.get(0).getParent());

			for (File fichero:listaFicheros){
				// The newline is appended before FilenameUtils.getName, which keeps only the text
				// after the last separator, so the newline survives and each name gets its own
				// line, e.g. "C:\dir\a.xml" + "\n" gives "a.xml\n".
				jtxaNombreFichero.append(FilenameUtils.getName(fichero.getAbsolutePath()+"\n"));
			}	
		}
	}

	/**
	 * Configura el JLabel informativo principal.
	 * @return el label configurado
	 */
	private JLabel getJlblTextoFicheroNecesario() {
		if (jlblTextoFicheroNecesario == null) {
			jlblTextoFicheroNecesario = new JLabel();
			jlblTextoFicheroNecesario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblTextoFicheroNecesario.setText("<html>Se han generado los ficheros necesarios para realizar la " +
					"presentaci&oacute;n telem&aacute;tica de la declaraci&oacute;n por Internet.</html>");
			jlblTextoFicheroNecesario.setLocation(new java.awt.Point(40,10));
			jlblTextoFicheroNecesario.setSize(new java.awt.Dimension(526,40));
			jlblTextoFicheroNecesario.setBackground(getJPanel().getBackground());
			jlblTextoFicheroNecesario.setFocusable(false);
		}
		return jlblTextoFicheroNecesario;
	}

	/**
	 * Configura el etiqueta del nombre del fichero
	 * @return el label configurado
	 */
	private JLabel getJlblNombreFichero(){
		
		if(jlabNombreFichero == null){
			jlabNombreFichero = new JLabel();
			jlabNombreFichero.setFont(new Font("Arial", Font.BOLD, 11));
			jlabNombreFichero.setLocation(new java.awt.Point(40,60));
			jlabNombreFichero.setSize(new Dimension(60,20));
			jlabNombreFichero.setText("Fichero/s:");
		}
		return jlabNombreFichero;
	}
	
	/**
	 * Configura el JScrollPane de los nombres del fichero
	 */
	private JScrollPane getJscrNombreFichero(){
		if(jscrNombreFicheros == null){
			jscrNombreFicheros = new JScrollPane(getJtxANombreFichero());
			// The bar is always shown so that a longer file list scrolls within the fixed 36-pixel
			// height instead of being cut off.
			jscrNombreFicheros.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jscrNombreFicheros.setLocation(new java.awt.Point(100,60));
			jscrNombreFicheros.setSize(new Dimension(443,36));
		}
		return jscrNombreFicheros;
	}
	
	/**
	 * Configura el TextArea de los nombres del fichero
	 * @return el TextArea configurado
	 */
	private JTextArea getJtxANombreFichero(){
		if(jtxaNombreFichero  == null){
			jtxaNombreFichero = new JTextArea();
			jtxaNombreFichero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxaNombreFichero.setBackground(getJPanel().getBackground());
			// The area is read-only but still selectable, so the user can copy names through the
			// popup menu.
			jtxaNombreFichero.setEditable(false);
			jtxaNombreFichero.setLocation(new java.awt.Point(100,60));
			jtxaNombreFichero.setSize(new Dimension(443,36));
			jtxaNombreFichero.setVisible(true);
			jtxaNombreFichero.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxaNombreFichero;
	}
	
	/**
	 * Configura el etiqueta de la ruta del fichero
	 * @return el label configurado
	 */
	private JLabel getJlblRutaFichero(){
		
		if(jlabRutaFichero == null){
			jlabRutaFichero = new JLabel();
			jlabRutaFichero.setFont(new Font("Arial", Font.BOLD, 11));
			jlabRutaFichero.setLocation(new java.awt.Point(40,105));
			jlabRutaFichero.setSize(new Dimension(60,20));
			jlabRutaFichero.setText("Ubicación:");
		}
		return jlabRutaFichero;
	}

	/**
	 * Configura el TextArea de la ruta del fichero
	 * @return el TextArea configurado
	 */
	private JTextArea getJtxARutaFichero(){
		if(jtxaRutaFichero == null){
			jtxaRutaFichero = new JTextArea();
			jtxaRutaFichero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxaRutaFichero.setBackground(getJPanel().getBackground());
			jtxaRutaFichero.setEditable(false);
			jtxaRutaFichero.setLocation(new java.awt.Point(100, 105));
			jtxaRutaFichero.setSize(new java.awt.Dimension(443, 36));
			jtxaRutaFichero.setVisible(true);
			// Wrapping lets a long directory path continue over the 443-pixel width instead of
			// running past the visible edge.
			jtxaRutaFichero.setLineWrap(true);
			jtxaRutaFichero.setBorder(new LineBorder(SystemColor.activeCaptionBorder));
			jtxaRutaFichero.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxaRutaFichero;
	}	
	
	/**
	 * Configura el JLabel con el texto informativo.
	 * @return el label configurado
	 */
	private JLabel getJlblTextoInformacion() {
		if (jlblTextoInformacion == null) {
			jlblTextoInformacion = new JLabel();
			jlblTextoInformacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			String texto = "<html>A continuaci&oacute;n se iniciar&aacute; la comunicaci&oacute;n con el portal web de la " +
					"Agencia Tributaria Canaria para completar el proceso &nbsp; "+
					"de pago (si procede) &nbsp; y presentaci&oacute;n oficial de su " +
					"declaraci&oacute;n por &nbsp; &nbsp; v&iacute;a telem&aacute;tica. <b>&nbsp;&nbsp;PARA&nbsp; " +
					"ELLO&nbsp; ES &nbsp;IMPRESCINDIBLE &nbsp; QUE &nbsp; CUENTE&nbsp; CON " +
					"&nbsp;UNA&nbsp; CONEXI&Oacute;N &nbsp; A INTERNET CORRECTAMENTE CONFIGURADA Y " +
					"ACTIVA. </b>" +
					" <br><br>Durante el proceso de presentaci&oacute;n telem&aacute;tica,&nbsp; se le pedir&aacute; " +
					"&nbsp; que localice en su ordenador el fichero con los datos de la declaraci&oacute;n" +
					" a presentar. Deber&aacute; seleccionar el fichero indicado en el punto anterior." +
					" <b>Si va a presentar varias declaraciones, debe añadirlas una vez autenticado en la sede.</b><br>" +
					" <br>En caso de producirse &nbsp; algún error &nbsp;durante el &nbsp; " +
					"proceso de &nbsp;presentaci&oacute;n &nbsp; telem&aacute;tica, &nbsp;podr&aacute; completar &nbsp; " +
					"posteriormente &nbsp; el proceso de pago &nbsp; (si procede) &nbsp; y &nbsp; " +
					"presentaci&oacute;n &nbsp;oficial &nbsp; de &nbsp; la declaraci&oacute;n por &nbsp;v&iacute;a &nbsp; " +
					"telem&aacute;tica, &nbsp;utilizando para ello la opci&oacute;n contemplada a tal " +
					"&nbsp; efecto  en el portal web de &nbsp; la &nbsp; Agencia &nbsp; Tributaria &nbsp;" +
					" Canaria y seleccionando cuando as&iacute; se &nbsp; le &nbsp;indique el fichero con los datos" +
					" de la autoliquidaci&oacute;n. <br>" +
					" <br>Para obtener m&aacute;s informaci&oacute;n, acceda al portal web de la Agencia Tributaria Canaria:" +
					" <br>" +
					" <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					" <b>https://sede.gobiernodecanarias.org/tributos/</b>.</html>";
			jlblTextoInformacion.setText(texto);
			jlblTextoInformacion.setLocation(new java.awt.Point(40,140));
			jlblTextoInformacion.setSize(new java.awt.Dimension(525,307));
			jlblTextoInformacion.setBackground(getJPanel().getBackground());
			jlblTextoInformacion.setFocusable(false);
		}
		return jlblTextoInformacion;
	}
	
	/**
	 * Configura el JCheckBox para seleccionar sí/no se quiere imprimir el modelo
	 * @return el checkbox configurado
	 */
	private JCheckBox getJchkImprimir() {
		if (jchkImprimir == null) {
			jchkImprimir = new JCheckBox();
			jchkImprimir.setFont(new Font("Arial", Font.PLAIN, 11));
			jchkImprimir.setText("Imprimir una copia de la declaración");
			jchkImprimir.setLocation(new java.awt.Point(42,460));
			jchkImprimir.setSize(new java.awt.Dimension(260,25));
		}
		return jchkImprimir;
	}

	/**
	 * Configura el JButton Aceptar
	 */
	private JButton getJbtnAceptar() {
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton();
			jbtnAceptar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jbtnAceptar.setText("Aceptar");
			jbtnAceptar.setActionCommand("Aceptar");
			jbtnAceptar.setBounds(new Rectangle(350, 460, 110, 25));
			jbtnAceptar.setVisible(true);
			jbtnAceptar.addActionListener(this);
		}
		return jbtnAceptar;
	}

	
	/**
	 * Configura el JButton Cancelar
	 */
	private JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton();
			jbtnCancelar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jbtnCancelar.setActionCommand("Cancelar");
			jbtnCancelar.setBounds(new Rectangle(462, 460, 104, 25));
			jbtnCancelar.setText("Cancelar");
			jbtnCancelar.setVisible(true);
			jbtnCancelar.addActionListener(this);
		}
		return jbtnCancelar;
	}
	
	/**
	 * Configura el panel de la ventana
	 * @return el panel configurado
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			// The panel is assigned before children are added because several child getters call
			// getJPanel() for its background. With the field already set, those calls return this
			// panel instead of building another one.
			jPanel = new JPanel();
			// With a null layout nothing is sized automatically, so every child must get an
			// explicit location and size or it is not visible.
			jPanel.setLayout(null);
			jPanel.add(getJchkImprimir());
			jPanel.add(getJbtnAceptar(), null);
			jPanel.add(getJbtnCancelar(), null);
			jPanel.add(getJlblTextoFicheroNecesario(), null);
			jPanel.add(getJtxANombreFichero(),null);
			jPanel.add(getJlblRutaFichero(),null);
			jPanel.add(getJtxARutaFichero(), null);
			// Adding a component that is already in the panel moves it rather than duplicating it,
			// so the repeated adds in initialize leave one copy of each component.
			getJPanel().add(getJlblTextoInformacion(), null);
		}
		return jPanel;
	}
	
	/**
	 * Control eventos del formulario
	 * @param e Evento producido
	 */	
	@Override
	public void actionPerformed(ActionEvent e){
		
		// Only Aceptar changes opcion, to 0. Cancelar or closing the window leaves it at its
		// initial value of 2.
		if ("Aceptar".equals(e.getActionCommand())) {
			opcion=0;
		}
		
		/* Se oculta el formulario */
		setVisible(false);
	}
	
	/**
	 * Menu emergente de botón derecho del mouse.
	 * @return Menu Emergente
	 */
	private JPopupMenu getMenuEmergente(){

		// A new menu is built on each call, so each text area gets its own menu instance.
		// CopyAction copies the selection of the text component that last had focus.
		JPopupMenu menu = new JPopupMenu();

		JMenuItem item = new JMenuItem( new DefaultEditorKit.CopyAction());
		item.setText("Copiar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menu.add(item);

		return menu;
	}
}
