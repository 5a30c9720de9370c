/*
 * Swing panel for entering one rustic property (rural land) in an estate form. It extends
 * PanelDatosBien with paraje, polygon, parcel, location, surface, cadastral reference and
 * cadastral value fields, plus an economic-activity combo, and places every component at a fixed
 * pixel position. The constructor records the activity flag and then calls inicializar, which adds
 * each component through its getter. Own components are created once and cached by lazy getters.
 * Overridden getters for inherited components reposition them on every call. The municipality
 * combo and the foreign-municipality text field occupy the same rectangle, and the toggle methods
 * keep exactly one of them visible.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;

/**
 * Components sit in rows of a label above its field, 17 px lower: activity at y 15/33, type and
 * right at 64/82, paraje/polygon/parcel at 109/126, country/province/municipality at 152/169, and
 * surface/reference/values at 195/212.
 */
public class PanelBienInmuebleRustico extends PanelDatosBien
{
   private JLabel                        jlblPoligono                                 = null;
   private JLabel                        jlblParcela                                  = null;
   private JLabel                        jlblNombreParaje                             = null;
   private JLabel                        jlblPais                                     = null;
   private JLabel                        jlblProvincia                                = null;
   private JLabel                        jlblMunicipio                                = null;
   private JLabel                        jlblSuperficie                               = null;
   private JLabel                        jlblReferenciaCatastral                      = null;
   private JLabel                        jlblValorCatastral                           = null;
   private JLabel                        jlblBienesActEmpresarialesProfesionales = null;

   private JTextField                    jtxfPoligono                                 = null;
   private JTextField                    jtxfParcela                                  = null;
   private JTextField                    jtxfNombreParaje                             = null;
   private JTextField                    jtxfSuperficie                               = null;
   private JTextField                    jtxfReferenciaCatastral                      = null;
   private JTextField                    jtxfValorCatastral                           = null;
   private JTextField                    jtxfMunicipioExtranjero                      = null;

   private JComboBox                     jcmbPais                                     = null;
   private JComboBox                     jcmbProvincia                                = null;
   private JComboBox                     jcmbMunicipio                                = null;
   private JComboBox                     jcmbBienesActEmpresarialesProfesionales = null;

   /**
    * Set once by the constructor and never changed afterwards. It fixes whether the right combo is
    * locked and whether the activity combo is usable.
    */
   private boolean                       actividadEconomica                 = false;


   public PanelBienInmuebleRustico(boolean actividadEconomica)
   {
      super();
      // The flag must be stored before inicializar runs, because getJcmbDerecho and
      // getJcmbBienesActEmpresarialesProfesionales read it while building and styling their
      // components.
      this.actividadEconomica = actividadEconomica;
      inicializar();
   }


   /**
    * Adding through the getters forces each lazy component into existence, so later methods that
    * touch fields directly find them non-null. Overlapping components are both added: the
    * municipality combo first, then the foreign-municipality field, which starts hidden.
    */
   private void inicializar()
   {
      add(getJlblBienesActEmpresarialesProfesionales(), null);
      add(getJcmbBienesActEmpresarialesProfesionales(), null);

      add(getJlblTipoBien(), null);
      add(getJlblDerecho(), null);
      add(getJcmbTipoBien(), null);
      add(getJcmbDerecho(), null);

      add(getJlblPoligono(), null);
      add(getJlblParcela(), null);
      add(getJlblNombreParaje(), null);
      add(getJtxfPoligono(), null);
      add(getJtxfParcela(), null);
      add(getJtxfNombreParaje(), null);
      add(getJlblPais(), null);
      add(getJlblProvincia(), null);
      add(getJlblMunicipio(), null);
      add(getJcmbPais(), null);
      add(getJcmbProvincia(), null);
      add(getJcmbMunicipio(), null);
      // Shares the municipality combo's bounds (485,169 and 321x20), so only visibility decides
      // which of the two the user sees.
      add(getJtxfMunicipioExtranjero(), null);
      add(getJlblSuperficie(), null);
      add(getJlblReferenciaCatastral(), null);
      add(getJlblValorCatastral(), null);
      add(getJlblValorTotal(), null);
      add(getJlblValorParticipacionCausante(), null);
      add(getJtxfSuperficie(), null);
      add(getJtxfReferenciaCatastral(), null);
      add(getJtxfValorCatastral(), null);
      add(getJtxfValorTotal(), null);
      add(getJtxfValorParticipacionCausante(), null);
   }


   /**
    * Shows the municipality combo and hides the foreign text field when true, and the reverse when
    * false. It only swaps visibility and leaves the text and selection of both untouched.
    */
   public void setVisibleComboTextFieldMunicipio(boolean visibleComboMunicipio)
   {
      jcmbMunicipio.setVisible(visibleComboMunicipio);
      jtxfMunicipioExtranjero.setVisible(!visibleComboMunicipio);
   }


   /**
    * Each of these overrides reapplies bounds on the inherited component every time it is called
    * and returns the superclass instance, so later calls to the getter reposition the component
    * again.
    */
   @Override
   public JLabel getJlblTipoBien()
   {
      super.getJlblTipoBien().setBounds(10, 64, 81, 14);
      return super.getJlblTipoBien();
   }


   @Override
   public JLabel getJlblDerecho()
   {
      super.getJlblDerecho().setBounds(560, 64, 60, 14);
      return super.getJlblDerecho();
   }


   @Override
   public JComboBox getJcmbTipoBien()
   {
      super.getJcmbTipoBien().setSize(new Dimension(540, 20));
      super.getJcmbTipoBien().setLocation(new Point(10, 82));
      return super.getJcmbTipoBien();
   }


   /**
    * The right combo is disabled when the property is tied to an economic activity, and its label
    * follows the same state. The editor component is cast to JTextField, which assumes the combo
    * is using a text-field editor.
    */
   @Override
   public JComboBox getJcmbDerecho()
   {
      super.getJcmbDerecho().setLocation(new Point(560, 82));
      super.getJcmbDerecho().setSize(new Dimension(329, 20));
      super.getJlblDerecho().setEnabled(!actividadEconomica);
      super.getJcmbDerecho().setEnabled(!actividadEconomica);

      // A disabled combo gets the non-focusable colour and is made opaque so that colour is
      // actually painted. An enabled one gets white and is left non-opaque.
      if (actividadEconomica)
      {
         super.getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
         ((JTextField) (super.getJcmbDerecho().getEditor().getEditorComponent())).setOpaque(true);
      }
      else
      {
         super.getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.white);
         ((JTextField) (super.getJcmbDerecho().getEditor().getEditorComponent())).setOpaque(false);
      }

      return super.getJcmbDerecho();
   }


   /**
    * Value total and the deceased's share sit side by side. The first spans x 559 to 719, and the
    * second starts at 729, leaving a 10 px gap.
    */
   @Override
   public JLabel getJlblValorTotal()
   {
      super.getJlblValorTotal().setLocation(new Point(559, 195));
      super.getJlblValorTotal().setSize(new Dimension(60, 15));
      return super.getJlblValorTotal();
   }


   @Override
   public JLabel getJlblValorParticipacionCausante()
   {
      super.getJlblValorParticipacionCausante().setLocation(new Point(729, 195));
      super.getJlblValorParticipacionCausante().setSize(new Dimension(160, 15));
      return super.getJlblValorParticipacionCausante();
   }


   @Override
   public JTextField getJtxfValorTotal()
   {
      super.getJtxfValorTotal().setLocation(new Point(559, 212));
      super.getJtxfValorTotal().setSize(new Dimension(160, 20));
      return super.getJtxfValorTotal();
   }


   @Override
   public JTextField getJtxfValorParticipacionCausante()
   {
      super.getJtxfValorParticipacionCausante().setLocation(new Point(729, 212));
      super.getJtxfValorParticipacionCausante().setSize(new Dimension(160, 20));
      return super.getJtxfValorParticipacionCausante();
   }


   /**
    * Lazy getter: builds and styles the label on the first call only, then returns the cached
    * instance. The other own-component getters below follow the same pattern.
    */
   public JLabel getJlblPoligono()
   {
      if (jlblPoligono == null)
      {
         jlblPoligono = new JLabel();
         jlblPoligono.setText("Polígono");
         jlblPoligono.setLocation(new Point(499, 109));
         jlblPoligono.setSize(new Dimension(55, 15));
         jlblPoligono.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblPoligono;
   }


   public JLabel getJlblParcela()
   {
      if (jlblParcela == null)
      {
         jlblParcela = new JLabel();
         jlblParcela.setText("Parcela");
         jlblParcela.setLocation(new Point(698, 109));
         jlblParcela.setSize(new Dimension(55, 15));
         jlblParcela.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblParcela;
   }


   public JLabel getJlblNombreParaje()
   {
      if (jlblNombreParaje == null)
      {
         jlblNombreParaje = new JLabel();
         jlblNombreParaje.setText("Nombre del paraje");
         jlblNombreParaje.setLocation(new Point(10, 109));
         jlblNombreParaje.setSize(new Dimension(121, 15));
         jlblNombreParaje.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblNombreParaje;
   }


   public JLabel getJlblPais()
   {
      if (jlblPais == null)
      {
         jlblPais = new JLabel();
         jlblPais.setText("País");
         jlblPais.setLocation(new Point(10, 152));
         jlblPais.setSize(new Dimension(30, 15));
         jlblPais.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblPais;
   }


   public JLabel getJlblProvincia()
   {
      if (jlblProvincia == null)
      {
         jlblProvincia = new JLabel();
         jlblProvincia.setText("Provincia");
         jlblProvincia.setSize(new Dimension(60, 15));
         jlblProvincia.setLocation(new Point(232, 152));
         jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblProvincia;
   }


   public JLabel getJlblMunicipio()
   {
      if (jlblMunicipio == null)
      {
         jlblMunicipio = new JLabel();
         jlblMunicipio.setText("Municipio");
         jlblMunicipio.setLocation(new Point(485, 152));
         jlblMunicipio.setSize(new Dimension(60, 15));
         jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblMunicipio;
   }


   public JLabel getJlblSuperficie()
   {
      if (jlblSuperficie == null)
      {
         jlblSuperficie = new JLabel();
         // HTML text lets the label show the unit with a superscript 2 inside a plain JLabel.
         jlblSuperficie.setText("<html>Superficie&nbsp;&nbsp;<i><small>(m<sup>2</sup>)</small></i></html>");
         jlblSuperficie.setLocation(new Point(9, 195));
         jlblSuperficie.setSize(new Dimension(81, 15));
         jlblSuperficie.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblSuperficie;
   }


   public JLabel getJlblReferenciaCatastral()
   {
      if (jlblReferenciaCatastral == null)
      {
         jlblReferenciaCatastral = new JLabel();
         jlblReferenciaCatastral.setText("Referencia Catastral");
         jlblReferenciaCatastral.setLocation(new Point(130, 195));
         jlblReferenciaCatastral.setSize(new Dimension(121, 15));
         jlblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblReferenciaCatastral;
   }


   public JLabel getJlblValorCatastral()
   {
      if (jlblValorCatastral == null)
      {
         jlblValorCatastral = new JLabel();
         jlblValorCatastral.setText("Valor catastral");
         jlblValorCatastral.setLocation(new Point(389, 195));
         jlblValorCatastral.setSize(new Dimension(81, 15));
         jlblValorCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblValorCatastral;
   }


   /**
    * Polygon (x 499, width 190, ending at 689) and parcel (x 698) leave a 9 px gap. The paraje
    * field ends at 489 (10 + 479), 10 px before the polygon field.
    */
   public JTextField getJtxfPoligono()
   {
      if (jtxfPoligono == null)
      {
         jtxfPoligono = new JTextField();
         jtxfPoligono.setLocation(new Point(499, 126));
         jtxfPoligono.setSize(new Dimension(190, 20));
         jtxfPoligono.setFont(new Font("Arial", Font.PLAIN, 13));
         jtxfPoligono.setBackground(Color.white);
      }
      return jtxfPoligono;
   }


   public JTextField getJtxfParcela()
   {
      if (jtxfParcela == null)
      {
         jtxfParcela = new JTextField();
         jtxfParcela.setLocation(new Point(698, 126));
         jtxfParcela.setSize(new Dimension(190, 20));
         jtxfParcela.setFont(new Font("Arial", Font.PLAIN, 13));
         jtxfParcela.setBackground(Color.white);
      }
      return jtxfParcela;
   }


   public JTextField getJtxfNombreParaje()
   {
      if (jtxfNombreParaje == null)
      {
         jtxfNombreParaje = new JTextField();
         jtxfNombreParaje.setLocation(new Point(10, 126));
         jtxfNombreParaje.setSize(new Dimension(479, 20));
         jtxfNombreParaje.setFont(new Font("Arial", Font.PLAIN, 13));
         jtxfNombreParaje.setBackground(Color.white);
      }
      return jtxfNombreParaje;
   }


   public JTextField getJtxfSuperficie()
   {
      if (jtxfSuperficie == null)
      {
         jtxfSuperficie = new JTextField();
         jtxfSuperficie.setLocation(new Point(9, 212));
         jtxfSuperficie.setSize(new Dimension(111, 20));
         jtxfSuperficie.setFont(new Font("Arial", Font.PLAIN, 13));
         jtxfSuperficie.setBackground(Color.white);
         // Right alignment is used only on the numeric entry fields, surface and cadastral value.
         jtxfSuperficie.setHorizontalAlignment(JTextField.RIGHT);
      }
      return jtxfSuperficie;
   }


   public JTextField getJtxfReferenciaCatastral()
   {
      if (jtxfReferenciaCatastral == null)
      {
         jtxfReferenciaCatastral = new JTextField();
         jtxfReferenciaCatastral.setLocation(new Point(130, 212));
         jtxfReferenciaCatastral.setSize(new Dimension(249, 20));
         jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
         jtxfReferenciaCatastral.setBackground(Color.white);
      }
      return jtxfReferenciaCatastral;
   }


   public JTextField getJtxfValorCatastral()
   {
      if (jtxfValorCatastral == null)
      {
         jtxfValorCatastral = new JTextField();
         jtxfValorCatastral.setLocation(new Point(389, 212));
         jtxfValorCatastral.setSize(new Dimension(160, 20));
         jtxfValorCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
         jtxfValorCatastral.setBackground(Color.white);
         jtxfValorCatastral.setHorizontalAlignment(JTextField.RIGHT);
      }
      return jtxfValorCatastral;
   }


   /**
    * Country, province and municipality combos are editable, so the user can type a value as well
    * as pick one from the list.
    */
   public JComboBox getJcmbPais()
   {
      if (jcmbPais == null)
      {
         jcmbPais = new JComboBox();
         jcmbPais.setForeground(new Color(0, 0, 0));
         jcmbPais.setLocation(new Point(10, 169));
         jcmbPais.setSize(new Dimension(212, 20));
         jcmbPais.setEditable(true);
         jcmbPais.setFont(new Font("Arial", Font.PLAIN, 13));
      }
      return jcmbPais;
   }


   public JComboBox getJcmbProvincia()
   {
      if (jcmbProvincia == null)
      {
         jcmbProvincia = new JComboBox();
         jcmbProvincia.setLocation(new Point(232, 169));
         jcmbProvincia.setSize(new Dimension(243, 20));
         jcmbProvincia.setEditable(true);
         jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 13));
      }
      return jcmbProvincia;
   }


   public JComboBox getJcmbMunicipio()
   {
      if (jcmbMunicipio == null)
      {
         jcmbMunicipio = new JComboBox();
         jcmbMunicipio.setEditable(true);
         jcmbMunicipio.setLocation(new Point(485, 169));
         jcmbMunicipio.setSize(new Dimension(321, 20));
         jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 13));
      }
      return jcmbMunicipio;
   }


   public JTextField getJtxfMunicipioExtranjero()
   {
      if (jtxfMunicipioExtranjero == null)
      {
         jtxfMunicipioExtranjero = new JTextField();
         jtxfMunicipioExtranjero.setLocation(new Point(485, 169));
         jtxfMunicipioExtranjero.setSize(new Dimension(321, 20));
         jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 13));
         jtxfMunicipioExtranjero.setBackground(Color.white);
         // Starts hidden so that, after construction, the municipality combo is the visible one of
         // the overlapping pair.
         jtxfMunicipioExtranjero.setVisible(false);
      }
      return jtxfMunicipioExtranjero;
   }


   /**
    * This method initializes jlblBienesActEmpresarialesProfesionales
    * 
    * @return javax.swing.JLabel
    */
   public JLabel getJlblBienesActEmpresarialesProfesionales()
   {
      if (jlblBienesActEmpresarialesProfesionales == null)
      {
         jlblBienesActEmpresarialesProfesionales = new JLabel();
         jlblBienesActEmpresarialesProfesionales.setText("Bien afecto a actividades económicas (C1)");
         jlblBienesActEmpresarialesProfesionales.setLocation(new Point(560, 15));
         jlblBienesActEmpresarialesProfesionales.setSize(new Dimension(257, 14));
         jlblBienesActEmpresarialesProfesionales.setFont(new Font("Arial", Font.PLAIN, 12));
      }
      return jlblBienesActEmpresarialesProfesionales;
   }


   /**
    * This method initializes jcmbBienesActEmpresarialesProfesionales
    * 
    * @return javax.swing.JComboBox
    */
   public JComboBox getJcmbBienesActEmpresarialesProfesionales()
   {
      if (jcmbBienesActEmpresarialesProfesionales == null)
      {
         jcmbBienesActEmpresarialesProfesionales = new JComboBox();
         jcmbBienesActEmpresarialesProfesionales.setToolTipText("Lista de actividades empresariales o profesionales\r\na las que este bien puede estar afecto.");
         jcmbBienesActEmpresarialesProfesionales.setLocation(new Point(560, 33));
         jcmbBienesActEmpresarialesProfesionales.setSize(new Dimension(329, 20));
         jcmbBienesActEmpresarialesProfesionales.setFont(new Font("Arial", Font.PLAIN, 13));
         jcmbBienesActEmpresarialesProfesionales.setEditable(true);
         // The enabled state and colours are fixed when the combo is first built, so they reflect
         // the constructor's flag and never change with later calls.
         jcmbBienesActEmpresarialesProfesionales.setEnabled(actividadEconomica);

         if (actividadEconomica)
         {
            // Calling the label getter here keeps the label's enabled state in step with the
            // combo, whichever of the two is created first.
            getJlblBienesActEmpresarialesProfesionales().setEnabled(true);
            jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) (jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent())).setOpaque(false);
         }
         else
         {
            getJlblBienesActEmpresarialesProfesionales().setEnabled(false);
            jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) (jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent())).setOpaque(true);
         }
      }

      return jcmbBienesActEmpresarialesProfesionales;
   }


   /**
    * Enables or disables only the province combo, styling its editor before changing its state. It
    * does not change the province selection or the municipality components.
    */
   public void habilitaComboProvincia(boolean enabled)
   {
      // A disabled province combo gets this pale yellow (255,255,216) and is made opaque. This
      // differs from setEnabledProvinciaMunicipioCodPostal, which uses the shared non-focusable
      // colour instead.
      final Color COLOR_RECUADRO_ENFOCABLE = new Color(255, 255, 216);

      if (enabled)
      {
         getJcmbProvincia().getEditor().getEditorComponent().setBackground(Color.WHITE);
         ((JTextField) (getJcmbProvincia().getEditor().getEditorComponent())).setOpaque(false);
      }
      else
      {
         getJcmbProvincia().getEditor().getEditorComponent().setBackground(COLOR_RECUADRO_ENFOCABLE);
         ((JTextField) (getJcmbProvincia().getEditor().getEditorComponent())).setOpaque(true);
      }

      getJcmbProvincia().setEnabled(enabled);
   }


   /**
    * Overridden with an empty body, so calling setEnabled on this panel changes nothing.
    * Individual parts must be switched through methods such as habilitaComboProvincia.
    */
   @Override
   public void setEnabled(boolean enabled)
   {
   }


   /**
    * Uses the fields directly, relying on inicializar having created them. Passing true enables
    * province, shows the municipality combo, hides the foreign field and empties its text. Passing
    * false disables province and swaps the visibility the other way.
    */
   public void setEnabledProvinciaMunicipioCodPostal(boolean enabled)
   {
      jcmbProvincia.setEnabled(enabled);
      jcmbMunicipio.setVisible(enabled);
      jtxfMunicipioExtranjero.setVisible(!enabled);

      if (enabled)
      {
         // In this enabled branch the editor is painted white and also made opaque.
         jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
         ((JTextField) (jcmbProvincia.getEditor().getEditorComponent())).setOpaque(true);

         jtxfMunicipioExtranjero.setText("");
      }
      else
      {
         jcmbProvincia.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
         ((JTextField) (jcmbProvincia.getEditor().getEditorComponent())).setOpaque(true);

         // An index of -1 clears the selection in both combos. The foreign-municipality text is
         // kept, since that field is the one being shown.
         jcmbProvincia.setSelectedIndex(-1);
         jcmbMunicipio.setSelectedIndex(-1);
      }
   }


   /**
    * Resets the inherited fields first, then this panel's own. The visibility of the municipality
    * combo and the foreign field, and the enabled state of every component, stay as they were.
    */
   @Override
   public void limpiarPanel()
   {
      super.limpiarPanel();

      // An index of -1 deselects each combo instead of choosing its first entry.
      getJcmbBienesActEmpresarialesProfesionales().setSelectedIndex(-1);
      getJtxfPoligono().setText("");
      getJtxfParcela().setText("");
      getJtxfNombreParaje().setText("");
      getJcmbPais().setSelectedIndex(-1);
      getJcmbProvincia().setSelectedIndex(-1);
      getJcmbMunicipio().setSelectedIndex(-1);
      getJtxfMunicipioExtranjero().setText("");
      getJtxfSuperficie().setText("");
      getJtxfReferenciaCatastral().setText("");
      getJtxfValorCatastral().setText("");
   }
}
