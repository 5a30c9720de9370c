/*
 * Shows a borderless white dialog with a single centred label that pairs a loading icon with a
 * wait message. The message can be replaced with one of the public constants or any text, and
 * setTextoPorDefecto restores the default. When the dialog has an owner, showing it centres it
 * over the owner and disables the owner, and hiding it re-enables the owner. main displays an
 * ownerless instance on the event thread.
 */
package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class DialogoProgreso extends JDialog {

  private static final long serialVersionUID = 1L;

  private JLabel jlblCargando;

  public static final String TEXTO_ACTUALIZANDO_PROGRAMA = "Espere por favor, actualizando el programa...";

  public static final String TEXTO_BUSCANDO_ACTUALIZACIONES = "Espere por favor, buscando actualizaciones...";

  public static final String TEXTO_EJECUTANDO_ACCION = "Espere por favor, ejecutando acci\u00f3n ...";

  /**
   * Launch the application.
   */
  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        try {
          DialogoProgreso dialog = new DialogoProgreso();
          dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
          dialog.setVisible(true);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Create the dialog.
   */
  public DialogoProgreso() {
    // With no owner, setVisible never centres or disables any other window.
    initialize();
  }

  /**
   * @wbp.parser.constructor
   */
  public DialogoProgreso(Frame owner) {
    super(owner);
    initialize();
  }

  /**
   * Inicializa el dialogo.
   */
  private void initialize() {
    getContentPane().setBackground(new Color(255, 255, 255));
    setBounds(100, 100, 334, 90);
    getContentPane().setLayout(null);
    getContentPane().add(getJlblCargando());

    // setUndecorated only works before the dialog becomes displayable, so it must stay in
    // initialization, before the first setVisible(true).
    this.setUndecorated(true);
  }

  private JLabel getJlblCargando() {
    if (jlblCargando == null) {
      jlblCargando = new JLabel(TEXTO_EJECUTANDO_ACCION);
      jlblCargando.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCargando.setFont(new Font("Arial", Font.ITALIC, 14));
      jlblCargando.setBounds(6, 20, 328, 50);
      jlblCargando.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CARGANDO));
    }
    return jlblCargando;
  }

  /**
   * Establece el texto por defecto para la etiqueta cargando.
   */
  public void setTextoPorDefecto() {
    this.getJlblCargando().setText(TEXTO_EJECUTANDO_ACCION);
  }

  public void setTextoCargando(String texto) {
    this.getJlblCargando().setText(texto);
  }

  @Override
  public void setVisible(boolean visible) {
    if (getOwner() != null) {
      if (visible) {
        SwingUtils.centrar(getOwner(), this);
        // The owner stays disabled until setVisible(false) runs, so callers must hide the dialog
        // this way to give input back to the owner.
        getOwner().setEnabled(false);
      } else {
        getOwner().setEnabled(true);
      }
    }
    super.setVisible(visible);
  }

}
