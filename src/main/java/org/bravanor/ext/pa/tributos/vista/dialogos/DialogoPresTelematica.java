/*
 * Shows a modal dialog. It tells the user that a file was generated, gives that file's name and
 * absolute path in read-only fields, and explains the online filing step. It also has a clickable
 * link to the portal in URI_SEDE_ATC, an optional print checkbox, and Accept/Cancel buttons. Each
 * component is built once by a lazy getter and placed with absolute bounds on a panel that has no
 * layout manager. The caller's setVisible(true) blocks until a button hides the dialog. After
 * that, the caller reads getOpcion and imprimirCopia. Clicking the link label opens the portal in
 * the system browser.
 */
package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.DefaultEditorKit;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class DialogoPresTelematica extends JDialog implements ActionListener,
    MouseListener {

  private static final long serialVersionUID = 1L;

  private static Logger log = LogManager.getLogger(DialogoPresTelematica.class);

  private JLabel jlblTextoFicheroNecesario = null;

  private JLabel jlblTextoInformacion = null;

  private JLabel jlblTextoURL = null;

  private JLabel jlabNombreFichero = null;

  private JLabel jlabRutaFichero = null;

  private File fichero = null;

  private JTextField jtxfNombreFichero = null;

  private JTextArea jtxaRutaFichero = null;

  private JButton jbtnAceptar = null;

  private JButton jbtnCancelar = null;

  private JPanel jPanel = null;

  /**
   * Starts at 2 and only becomes 0 when Aceptar is pressed. Cancelar and closing the window leave
   * it at 2. It is never reset, so a reused instance keeps 0 after a first Aceptar.
   */
  private int opcion = 2;

  public JPopupMenu jpopupMenu;

  private static final String URI_SEDE_ATC = "https://sede.gobiernodecanarias.org/tributos/";

  /**
   * HTML body for jlblTextoInformacion. The JLabel renders it as HTML because it begins with
   * <html>. Accents are written as entities or escapes so the source stays ASCII.
   */
  private static final String TEXTO = "<html><br><br>A continuaci&oacute;n se iniciar&aacute; la "
      + "comunicaci&oacute;n con el portal web de la Agencia Tributaria Canaria para completar el proceso "
      + "&nbsp; de pago (si procede) &nbsp; y presentaci&oacute;n oficial de su declaraci&oacute;n por "
      + "&nbsp; &nbsp; v&iacute;a telem&aacute;tica. "
      + "<b>&nbsp;&nbsp;PARA&nbsp; ELLO&nbsp; ES &nbsp;IMPRESCINDIBLE &nbsp; QUE &nbsp; CUENTE&nbsp; CON &nbsp;UNA&nbsp; CONEXI&Oacute;N "
      + "&nbsp; A INTERNET CORRECTAMENTE CONFIGURADA Y ACTIVA. </b> <br><br>Durante el proceso de presentaci&oacute;n "
      + "telem&aacute;tica,&nbsp; se le pedir&aacute; &nbsp; que localice en su ordenador el fichero con los datos de la "
      + "declaraci&oacute;n a presentar. Deber&aacute; seleccionar el fichero indicado en el punto anterior. <br> <br>En "
      + "caso de producirse &nbsp; alg\u00fan error &nbsp;durante el &nbsp; proceso de &nbsp;presentaci&oacute;n &nbsp; telem&aacute;tica, "
      + "&nbsp;podr&aacute; completar &nbsp; posteriormente &nbsp; el proceso de pago &nbsp; (si procede) &nbsp; y "
      + "&nbsp; presentaci&oacute;n &nbsp;oficial &nbsp; de &nbsp; la declaraci&oacute;n por &nbsp;v&iacute;a "
      + "&nbsp; telem&aacute;tica, &nbsp;utilizando para ello la opci&oacute;n contemplada a tal "
      + "&nbsp; efecto  en el portal web de &nbsp; la &nbsp; Agencia &nbsp; Tributaria &nbsp; Canaria y "
      + "seleccionando cuando as&iacute; se &nbsp; le &nbsp;indique el fichero con los datos de la "
      + "autoliquidaci&oacute;n. <br> <br>Para obtener m&aacute;s informaci&oacute;n, acceda al portal web de la Agencia Tributaria Canaria: <br> <br></html>";

  private JCheckBox jchkImprimir = null;

  /**
   * Crea el dialogo mostrando el nombre y la ruta del fichero generado.
   * 
   * @param owner
   * @param fichero
   */
  public DialogoPresTelematica(JFrame owner, File fichero) {
    // The true argument makes the dialog modal, so showing it blocks the caller until
    // actionPerformed hides it.
    super(owner, true);
    this.fichero = fichero;
    if (owner != null) {
      SwingUtils.centrar(owner, this);
    }
    // initialize reads this.fichero to fill the name and path fields, so the field must be
    // assigned before this call.
    initialize();
  }

  public DialogoPresTelematica() {
    // With no owner and no file, no centering is attempted and both file fields stay empty.
    this(null, null);
  }

  public DialogoPresTelematica(boolean mostrarImprimir, JFrame owner, File fichero) {
    this(owner, fichero);
    // The checkbox is visible by default and already exists after the chained constructor, so this
    // only decides whether to hide it.
    getJchkImprimir().setVisible(mostrarImprimir);
  }

  public boolean imprimirCopia() {
    // Reports the checkbox state, which starts unselected. It is meaningful once the modal dialog
    // has been hidden, and it can be read even when the checkbox is hidden.
    return getJchkImprimir().isSelected();
  }

  public int getOpcion() {
    return opcion;
  }

  /**
   * This method initializes this
   * 
   * @return void
   */
  private void initialize() {
    // Positions come only from each component's fixed bounds. The 600x531 size fits the bottom
    // row, which ends at y=485.
    getContentPane().setLayout(null);
    this.setSize(new Dimension(600, 531));
    this.setContentPane(getJPanel());
    this.setResizable(false);
    this.setLocation(new Point(0, 0));
    this.setModal(true);
    this.setTitle("Conexi\u00f3n portal web");
    // Container.add first removes a component from its current parent. Components already added in
    // getJPanel are therefore moved, not duplicated. The information label and the link label are
    // added only here.
    getJPanel().add(getJlblTextoFicheroNecesario(), null);
    getJPanel().add(getJchkImprimir(), null);
    getJPanel().add(getJbtnAceptar(), null);
    getJPanel().add(getJbtnCancelar(), null);
    getJPanel().add(getJlblNombreFichero(), null);
    getJPanel().add(getJtxfNombreFichero(), null);
    getJPanel().add(getJlblRutaFichero(), null);
    getJPanel().add(getJtxARutaFichero(), null);
    getJPanel().add(getJlblTextoInformacion(), null);
    getJPanel().add(getJlblTextoURL(), null);

    // Example: a file at /datos/modelo.dec fills the path area with that full path and the name
    // field with "modelo.dec", the text after the last separator.
    if (fichero != null) {
      jtxaRutaFichero.setText(fichero.getAbsolutePath());
      jtxfNombreFichero.setText(FilenameUtils.getName(fichero.getAbsolutePath()));
    }

  }

  /**
   * This method initializes jlblTextoFicheroNecesario
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getJlblTextoFicheroNecesario() {
    // Every getter follows this pattern: create once, then return the same instance. This lets
    // getJPanel and initialize both call them safely.
    if (jlblTextoFicheroNecesario == null) {
      jlblTextoFicheroNecesario = new JLabel();
      jlblTextoFicheroNecesario.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblTextoFicheroNecesario
          .setText("<html>Se ha generado el fichero necesario para realizar la presentaci&oacute;n telem&aacute;tica de la declaraci&oacute;n por Internet.</html>");
      jlblTextoFicheroNecesario.setLocation(new Point(40, 20));
      jlblTextoFicheroNecesario.setSize(new Dimension(526, 40));
      jlblTextoFicheroNecesario.setBackground(getJPanel().getBackground());
      jlblTextoFicheroNecesario.setFocusable(false);
    }
    return jlblTextoFicheroNecesario;
  }

  /**
   * This method initializes jlabNombreFichero
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getJlblNombreFichero() {
    if (jlabNombreFichero == null) {
      jlabNombreFichero = new JLabel();
      jlabNombreFichero.setFont(new Font("Arial", Font.BOLD, 11));
      jlabNombreFichero.setLocation(new Point(40, 75));
      jlabNombreFichero.setSize(new Dimension(121, 20));
      jlabNombreFichero.setText("Nombre del fichero:");
    }
    return jlabNombreFichero;
  }

  /**
   * This method initializes jtxfNombreFichero
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getJtxfNombreFichero() {
    if (jtxfNombreFichero == null) {
      jtxfNombreFichero = new JTextField();
      jtxfNombreFichero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      // The panel background and non-editable state make the field read like a label, while its
      // text can still be selected and copied from the popup menu.
      jtxfNombreFichero.setBackground(getJPanel().getBackground());
      jtxfNombreFichero.setEditable(false);
      jtxfNombreFichero.setLocation(new Point(160, 75));
      jtxfNombreFichero.setSize(new Dimension(383, 20));
      jtxfNombreFichero.setVisible(true);
      // getMenuEmergente builds a new menu on each call, so the name field and the path area each
      // own a separate menu.
      jtxfNombreFichero.setComponentPopupMenu(this.getMenuEmergente());
    }
    return jtxfNombreFichero;
  }

  /**
   * This method initializes jlabRutaFichero
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getJlblRutaFichero() {
    if (jlabRutaFichero == null) {
      jlabRutaFichero = new JLabel();
      jlabRutaFichero.setFont(new Font("Arial", Font.BOLD, 11));
      jlabRutaFichero.setLocation(new Point(40, 100));
      jlabRutaFichero.setSize(new Dimension(35, 20));
      jlabRutaFichero.setText("Ruta:");
    }
    return jlabRutaFichero;
  }

  /**
   * This method initializes jtxaRutaFichero
   * 
   * @return javax.swing.JTextArea
   */
  private JTextArea getJtxARutaFichero() {
    if (jtxaRutaFichero == null) {
      jtxaRutaFichero = new JTextArea();
      jtxaRutaFichero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jtxaRutaFichero.setBackground(getJPanel().getBackground());
      jtxaRutaFichero.setEditable(false);
      jtxaRutaFichero.setLocation(new Point(76, 101));
      jtxaRutaFichero.setSize(new Dimension(467, 36));
      jtxaRutaFichero.setVisible(true);
      // Wrapping lets a long path break within the fixed 467-pixel width. The area is not inside a
      // scroll pane, so text past its 36-pixel height is not shown.
      jtxaRutaFichero.setLineWrap(true);
      jtxaRutaFichero.setBorder(new LineBorder(SystemColor.activeCaptionBorder));
      jtxaRutaFichero.setComponentPopupMenu(this.getMenuEmergente());

    }
    return jtxaRutaFichero;
  }

  /**
   * This method initializes jlblTextoInformacion
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getJlblTextoInformacion() {
    if (jlblTextoInformacion == null) {
      jlblTextoInformacion = new JLabel();
      // Top alignment makes the text start at y=140 instead of being centred vertically in the
      // 257-pixel-high box.
      jlblTextoInformacion.setVerticalAlignment(SwingConstants.TOP);
      jlblTextoInformacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblTextoInformacion.setText(TEXTO);
      jlblTextoInformacion.setLocation(new Point(40, 140));
      jlblTextoInformacion.setSize(new Dimension(525, 257));
      jlblTextoInformacion.setBackground(getJPanel().getBackground());
      jlblTextoInformacion.setFocusable(false);
    }
    return jlblTextoInformacion;
  }

  /**
   * This method initializes jlblTextoURL
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getJlblTextoURL() {
    if (jlblTextoURL == null) {
      jlblTextoURL = new JLabel();
      jlblTextoURL.setHorizontalAlignment(SwingConstants.CENTER);
      jlblTextoURL.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      // The anchor only styles the text, because a JLabel does not follow links itself. Opening
      // the page is done by mouseClicked through the listener registered below.
      String url = "<html><div align='center'><a href=" + URI_SEDE_ATC + ">" + URI_SEDE_ATC
          + "</a><br></div></html>";
      jlblTextoURL.setText(url);
      jlblTextoURL.setLocation(new Point(42, 400));
      jlblTextoURL.setSize(new Dimension(526, 20));
      jlblTextoURL.setBackground(getJPanel().getBackground());
      jlblTextoURL.setFocusable(false);
      jlblTextoURL.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      // This dialog handles the label's mouse events, so a click anywhere on the label opens the
      // portal.
      jlblTextoURL.addMouseListener(this);
    }
    return jlblTextoURL;
  }

  /**
   * This method initializes jchkImprimir
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getJchkImprimir() {
    if (jchkImprimir == null) {
      jchkImprimir = new JCheckBox();
      jchkImprimir.setFont(new Font("Arial", Font.PLAIN, 11));
      jchkImprimir.setText("Imprimir una copia de la declaraci\u00f3n");
      jchkImprimir.setLocation(new Point(42, 460));
      jchkImprimir.setSize(new Dimension(260, 25));
    }
    return jchkImprimir;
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
      // actionPerformed compares this command, not the button text, so the two must stay in step
      // if the label changes.
      jbtnAceptar.setActionCommand("Aceptar");
      jbtnAceptar.setBounds(new Rectangle(350, 460, 110, 25));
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

      // This command is never checked. Any action other than Aceptar simply hides the dialog.
      jbtnCancelar.setActionCommand("Cancelar");
      jbtnCancelar.setBounds(new Rectangle(462, 460, 104, 25));
      jbtnCancelar.setText("Cancelar");
      jbtnCancelar.setVisible(true);
      jbtnCancelar.addActionListener(this);
    }
    return jbtnCancelar;
  }

  /**
   * This method initializes jPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel() {
    if (jPanel == null) {
      // jPanel is assigned before any child is added because several child getters call
      // getJPanel() for its background colour. Without this, those calls would recurse without
      // end.
      jPanel = new JPanel();
      jPanel.setLayout(null);
      jPanel.add(getJchkImprimir());
      jPanel.add(getJbtnAceptar(), null);
      jPanel.add(getJbtnCancelar(), null);
      jPanel.add(getJlblTextoFicheroNecesario(), null);
      jPanel.add(getJtxfNombreFichero(), null);
      // The second add of the same field just removes and re-adds it, leaving one instance on the
      // panel.
      jPanel.add(getJtxfNombreFichero(), null);
      jPanel.add(getJlblRutaFichero(), null);
      jPanel.add(getJtxARutaFichero(), null);
      // jPanel is already set at this point, so this nested getJPanel() call returns the same
      // panel.
      this.getJPanel().add(getJlblTextoInformacion(), null);
    }
    return jPanel;
  }

  /**
   * Gestiona las acciones de los botones del dialogo.
   */
  @Override
  public void actionPerformed(ActionEvent arg0) {

    // Only Aceptar sets opcion to 0. The dialog is hidden, not disposed, in both cases, which ends
    // the modal wait so the caller can read the results.
    if ("Aceptar".equals(arg0.getActionCommand())) {
      opcion = 0;
    }
    this.setVisible(false);
  }

  private JPopupMenu getMenuEmergente() {

    JPopupMenu menu = new JPopupMenu();
    // CopyAction copies the selection of the text component that has focus. Right-clicking either
    // field places its own text under the action.
    JMenuItem item = new JMenuItem(new DefaultEditorKit.CopyAction());
    item.setText("Copiar");
    item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));

    menu.add(item);

    return menu;
  }

  /**
   * MouseListener requires these methods, but only clicks on the link are acted on.
   */
  @Override
  public void mouseReleased(MouseEvent e) {
  }

  @Override
  public void mousePressed(MouseEvent e) {
  }

  @Override
  public void mouseExited(MouseEvent e) {
  }

  @Override
  public void mouseEntered(MouseEvent e) {
  }

  /**
   * Monitoriza el click sobre el enlace para iniciar el browser
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    // If the desktop API is unsupported, the click does nothing and no message is shown.
    if (Desktop.isDesktopSupported()) {
      try {
        Desktop.getDesktop().browse(new URI(URI_SEDE_ATC));
      } catch (IOException e1) {
        log.error("Error al abrir el enlace: " + ExceptionUtils.getFullStackTrace(e1));
        SwingUtils.mostrarDialogoError(null, "No se ha podido abrir la direcci\u00f3n del enlace.");
      } catch (URISyntaxException e1) {
        log.error("El enlace no es v\u00e1lido : " + ExceptionUtils.getFullStackTrace(e1));
        JOptionPane.showMessageDialog(null, "La direcci\u00f3n del enlace no es correcta.", "Error",
            JOptionPane.ERROR_MESSAGE);
      }
    }
  }

}
