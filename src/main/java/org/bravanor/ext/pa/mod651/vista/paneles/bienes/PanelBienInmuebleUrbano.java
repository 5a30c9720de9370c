/*
 * Builds the Swing form for an urban property item on top of PanelDatosBien, adding street
 * address, location, surface and cadastral fields and giving the base class's shared components
 * new pixel bounds. The constructor calls inicializar, which gets each component through its
 * getter and adds it to the panel. Getters for this class's own fields create the component on
 * first call and cache it, while overridden getters set bounds on the base component before
 * returning it. The layout has four rows: type, holder and ganancial labels at y 20 with inputs at
 * 38; address at 64/81; province to cadastral reference at 107/124; values at 150/167.
 * limpiarPanel resets the base fields first, then this class's own.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelBienInmuebleUrbano extends PanelDatosBien {

    /**
     * Label and input fields below stay null until their getter first runs; from then on the
     * getter returns the cached instance, so bounds and fonts are set only once.
     */
    private JLabel jlblTipoVia = null;
    private JLabel jlblNombreVia = null;
    private JLabel jlblNumero = null;
    private JLabel jlblEscalera = null;
    private JLabel jlblPiso = null;
    private JLabel jlblPuerta = null;
    private JLabel jlblProvincia = null;
    private JLabel jlblCodPostal = null;
    private JLabel jlblMunicipio = null;
    private JLabel jlblSuperficie = null;
    private JLabel jlblReferenciaCatastral = null;
    private JLabel jlblValorCatastral = null;

    private JTextField jtxfNombreVia = null;
    private JTextField jtxfNumero = null;
    private JTextField jtxfPiso = null;
    private JTextField jtxfEscalera = null;
    private JTextField jtxfPuerta = null;
    private JTextField jtxfSuperficie = null;
    private JTextField jtxfReferenciaCatastral = null;
    private JTextField jtxfValorCatastral = null;
    private JTextField jtxfMunicipioExtranjero = null;

    /**
     * Every combo is built with no items and this class adds none; each is editable, so the user
     * can type a value that is not in a list.
     */
    private JComboBox jcmbTipoVia = null;
    private JComboBox jcmbProvincia = null;
    private JComboBox jcmbMunicipio = null;
    private JComboBox jcmbCodPostal = null;

    /**
     * The panel is filled as soon as it is built, so callers get a complete form with no separate
     * setup call.
     */
    public PanelBienInmuebleUrbano(boolean actividadEconomica) {
        super();
        
        this.inicializar();
                
    }

    /**
     * Components are gathered through getters rather than fields, so the overridden base-class
     * getters below run here and their bounds apply to what is added. Passing null as the
     * constraint adds each component without layout constraints; placement comes only from the
     * explicit location and size each getter sets.
     */
    private void inicializar() {

        this.add(getJlblTipoBien(), null);
        this.add(getJcmbTipoBien(), null);

        this.add(getJlblDerecho(), null);
        this.add(getJcmbDerecho(), null);
        this.add(getJlblGanancial(), null);
        this.add(getJcmbGanancial(), null);
        this.add(getJlblTipoVia(), null);
        this.add(getJlblNombreVia(), null);
        this.add(getJlblNumero(), null);
        this.add(getJlblEscalera(), null);
        this.add(getJlblPiso(), null);
        this.add(getJlblPuerta(), null);
        this.add(getJcmbTipoVia(), null);
        this.add(getJtxfNombreVia(), null);
        this.add(getJtxfNumero(), null);
        this.add(getJtxfEscalera(), null);
        this.add(getJtxfPiso(), null);
        this.add(getJtxfPuerta(), null);
              

        this.add(getJlblProvincia(), null);
        this.add(getJcmbProvincia(), null);
        this.add(getJlblMunicipio(), null);
        this.add(getJcmbMunicipio(), null);
        this.add(getJlblCodPostal(), null);
        this.add(getJcmbCodPostal(), null);
        this.add(getJlblSuperficie(), null);
        this.add(getJtxfSuperficie(), null);
        this.add(getJlblReferenciaCatastral(), null);     
        this.add(getJtxfReferenciaCatastral(), null);   
        this.add(getJlblValorCatastral(), null);      
        this.add(getJtxfValorCatastral(), null);
        this.add(getJlblTitularidadDonante(), null);
        this.add(getJcmbTitularidadDonante(), null);
        this.add(getJlblPorcentajeDonado(), null);
        this.add(getJtxfPorcentajeDonado(), null);
        this.add(getJlblSimboloPorcentaje(), null);
        this.add(getJlblValorTotal(), null);
        this.add(getJtxfValorTotal(), null);
         this.add(getJlblValorDeclaradoDonacion(), null);
        this.add(getJtxfValorDeclaradoDonacion(), null);



    }    
    
    /**
     * The overridden getters do not cache anything: each call sets size and location on the
     * base-class component again before returning it. Any code that gets these components through
     * the getter, including base-class code, therefore places them with this panel's bounds.
     */
    public JLabel getJlblTipoBien() {
        super.getJlblTipoBien().setSize(new Dimension(150, 15));
        super.getJlblTipoBien().setLocation(new Point(10, 20));
        return super.getJlblTipoBien();
    }
    
    
    public JComboBox getJcmbTipoBien() {
        // At x 10 with width 500 this combo ends at 510, leaving an 8-pixel gap before the holder
        // combo at 518.
        super.getJcmbTipoBien().setSize(new Dimension(500, 20));
        super.getJcmbTipoBien().setLocation(new Point(10, 38));
        return super.getJcmbTipoBien();      
    }
    
    
     public JLabel getJlblTitularidadDonante() {
        super.getJlblTitularidadDonante().setSize(new Dimension(200, 15));
        super.getJlblTitularidadDonante().setLocation(new Point(518, 20));
        return super.getJlblTitularidadDonante();
    }
    
    
    /**
     * The holder combo runs from 518 to 780 (518 + 262), and the ganancial column starts at 788,
     * keeping the same 8-pixel gap. setEditable(true) is applied again on every call, not only the
     * first.
     */
    public JComboBox getJcmbTitularidadDonante() {
        super.getJcmbTitularidadDonante().setSize(new Dimension(262, 20));
        super.getJcmbTitularidadDonante().setLocation(new Point(518, 38));
        super.getJcmbTitularidadDonante().setEditable(true);
        return super.getJcmbTitularidadDonante();      
    }
    
    
      public JLabel getJlblGanancial() {
        super.getJlblGanancial().setSize(new Dimension(500, 15));
        super.getJlblGanancial().setLocation(new Point(788, 20));
        return super.getJlblGanancial();
    }
    
    
    public JComboBox getJcmbGanancial() {
        super.getJcmbGanancial().setSize(new Dimension(100, 20));
        super.getJcmbGanancial().setLocation(new Point(788, 38));
        return super.getJcmbGanancial();      
    }
    

    /**
     * Labels use Arial 12 and sit 17 pixels above their input, which uses Arial 13; for example
     * the street-type label is at y 64 and its combo at y 81.
     */
    public JLabel getJlblTipoVia() {
        if (jlblTipoVia == null) {
            jlblTipoVia = new JLabel();
            jlblTipoVia.setText("Tipo de vía");
            jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblTipoVia.setSize(new Dimension(74, 15));
            jlblTipoVia.setLocation(new Point(10, 64));
        }
        return jlblTipoVia;
    }

    /**
     * The street-name column starts at 172, ten pixels after the street-type combo ends (10 + 152
     * = 162).
     */
    public JLabel getJlblNombreVia() {
        if (jlblNombreVia == null) {
            jlblNombreVia = new JLabel();
            jlblNombreVia.setText("Nombre de la vía pública");
            jlblNombreVia.setLocation(new Point(172, 64));
            jlblNombreVia.setSize(new Dimension(155, 15));
            jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblNombreVia;
    }

    /**
     * Number, staircase, floor and door follow across the row at x 649, 710, 772 and 834, each
     * label aligned with the input of the same x below it.
     */
    public JLabel getJlblNumero() {
        if (jlblNumero == null) {
            jlblNumero = new JLabel();
            jlblNumero.setText("Número");
            jlblNumero.setLocation(new Point(649, 64));
            jlblNumero.setSize(new Dimension(50, 15));
            jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblNumero;
    }

    public JLabel getJlblEscalera() {
        if (jlblEscalera == null) {
            jlblEscalera = new JLabel();
            jlblEscalera.setText("Escalera");
            jlblEscalera.setLocation(new Point(710, 64));
            jlblEscalera.setSize(new Dimension(60, 15));
            jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblEscalera;
    }

    public JLabel getJlblPiso() {
        if (jlblPiso == null) {
            jlblPiso = new JLabel();
            jlblPiso.setText("Piso");
            jlblPiso.setLocation(new Point(772, 64));
            jlblPiso.setSize(new Dimension(30, 15));
            jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblPiso;
    }
    
    public JLabel getJlblPuerta() {
        if (jlblPuerta == null) {
            jlblPuerta = new JLabel();
            jlblPuerta.setText("Puerta");
            jlblPuerta.setLocation(new Point(834, 64));
            jlblPuerta.setSize(new Dimension(42, 15));
            jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblPuerta;
    }

    /**
     * Third row: province at x 10, municipality at 248, postal code at 533, surface at 614 and
     * cadastral reference at 726, labels at y 107 and inputs at y 124.
     */
    public JLabel getJlblProvincia() {
        if (jlblProvincia == null) {
            jlblProvincia = new JLabel();
            jlblProvincia.setText("Provincia");
            jlblProvincia.setSize(new Dimension(60, 15));
            jlblProvincia.setLocation(new Point(10, 107));
            jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblProvincia;
    }

    public JLabel getJlblMunicipio() {
        if (jlblMunicipio == null) {
            jlblMunicipio = new JLabel();
            jlblMunicipio.setText("Municipio");
            jlblMunicipio.setLocation(new Point(248, 107));
            jlblMunicipio.setSize(new Dimension(60, 15));
            jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblMunicipio;
    }


    public JLabel getJlblCodPostal() {
        if (jlblCodPostal == null) {
            jlblCodPostal = new JLabel();
            jlblCodPostal.setText("Cód. Postal");
            jlblCodPostal.setLocation(new Point(533, 107));
            jlblCodPostal.setSize(new Dimension(74, 15));
            jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblCodPostal;
    }

    public JLabel getJlblSuperficie() {
        if (jlblSuperficie == null) {
            jlblSuperficie = new JLabel();
            // Swing renders text that starts with <html> as HTML, so the unit shows as a smaller
            // italic m with a superscript 2 after two non-breaking spaces.
            jlblSuperficie.setText("<html>Superficie&nbsp;&nbsp;<i><small>(m<sup>2</sup>)</small></i></html>");
            jlblSuperficie.setLocation(new Point(614, 107));
            jlblSuperficie.setSize(new Dimension(81, 15));
            jlblSuperficie.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblSuperficie;
    }

    public JLabel getJlblValorCatastral() {
        if (jlblValorCatastral == null) {
            jlblValorCatastral = new JLabel();
            jlblValorCatastral.setText("Valor catastral");
            jlblValorCatastral.setLocation(new Point(10, 150));
            jlblValorCatastral.setSize(new Dimension(81, 15));
            jlblValorCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblValorCatastral;
    }
    
    /**
     * The cadastral value field opens the fourth row at x 10 and ends at 170; the right-of-holding
     * combo starts ten pixels later at 180.
     */
    public JTextField getJtxfValorCatastral() {
        if (jtxfValorCatastral == null) {
            jtxfValorCatastral = new JTextField();
            jtxfValorCatastral.setLocation(new Point(10, 167));
            jtxfValorCatastral.setSize(new Dimension(160, 20));
            jtxfValorCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfValorCatastral.setBackground(Color.white);
            // The popup menu comes from SwingUtils and is attached to each text field here, so
            // right-click behaviour is the same across the form's inputs.
            jtxfValorCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfValorCatastral;
    }
    
    
    public JLabel getJlblDerecho() {
        super.getJlblDerecho().setLocation(new Point(180, 150));
        super.getJlblDerecho().setSize(new Dimension(160, 15));
        return super.getJlblDerecho();
    }
    
    
    /**
     * This combo spans 180 to 420 (180 + 240), and the total-value field follows at 430.
     */
    public JComboBox getJcmbDerecho() {
        super.getJcmbDerecho().setLocation(new Point(180, 167));
        super.getJcmbDerecho().setSize(new Dimension(240, 20));
        return super.getJcmbDerecho();      
    }
    
    @Override
    public JLabel getJlblPorcentajeDonado() {
        super.getJlblPorcentajeDonado().setLocation(new Point(600, 150));
        super.getJlblPorcentajeDonado().setSize(new Dimension(110, 15));
        return super.getJlblPorcentajeDonado();
    }
    
    @Override
    public JTextField getJtxfPorcentajeDonado() {
        // Spans 600 to 690; the percent sign label is placed just to its right.
        super.getJtxfPorcentajeDonado().setLocation(new Point(600, 167));
        super.getJtxfPorcentajeDonado().setSize(new Dimension(90, 20));  
        return super.getJtxfPorcentajeDonado();      
    }
    
    @Override
    public JLabel getJlblSimboloPorcentaje() {
        // 699 - 1 gives x 698, eight pixels past the percentage field's right edge at 690; y 170
        // puts the sign three pixels below the field's top at 167.
        super.getJlblSimboloPorcentaje().setLocation(new Point(699 - 1, 170));
        super.getJlblSimboloPorcentaje().setSize(new Dimension(22, 15));
        return super.getJlblSimboloPorcentaje();
    }

    @Override
    public JLabel getJlblValorTotal() {
        super.getJlblValorTotal().setLocation(new Point(430, 150));
        super.getJlblValorTotal().setSize(new Dimension(60, 15));
        return super.getJlblValorTotal();
    }
    
    @Override
    public JTextField getJtxfValorTotal() {
        // Spans 430 to 590, ending ten pixels before the percentage field at 600.
        super.getJtxfValorTotal().setSize(new Dimension(160, 20));
        super.getJtxfValorTotal().setLocation(new Point(430, 167));
        return super.getJtxfValorTotal();      
    }
    
    
    @Override
    public JLabel getJlblValorDeclaradoDonacion() {
        // The label text is set on every call, so whatever the base class set is replaced here
        // each time this getter runs.
        super.getJlblValorDeclaradoDonacion().setLocation(new Point(728, 150));
        super.getJlblValorDeclaradoDonacion().setSize(new Dimension(160, 15));
        super.getJlblValorDeclaradoDonacion().setText("Valor declarado donación");
        return super.getJlblValorDeclaradoDonacion();
    }
    
    @Override
    public JTextField getJtxfValorDeclaradoDonacion() {
        // The last column runs from 728 to 888 (728 + 160), close to the right edge of the address
        // row, where the door field ends at 889.
        super.getJtxfValorDeclaradoDonacion().setLocation(new Point(728, 167));
        super.getJtxfValorDeclaradoDonacion().setSize(new Dimension(160, 20));
        return super.getJtxfValorDeclaradoDonacion();      
    }

    /**
     * At 467 pixels wide the street-name field runs from 172 to 639, ten pixels before the number
     * column at 649.
     */
    public JTextField getJtxfNombreVia() {
        if (jtxfNombreVia == null) {
            jtxfNombreVia = new JTextField();
            jtxfNombreVia.setLocation(new Point(172, 81));
            jtxfNombreVia.setSize(new Dimension(467, 20));
            jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfNombreVia.setBackground(Color.white);
            jtxfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfNombreVia;
    }

    public JTextField getJtxfNumero() {
        if (jtxfNumero == null) {
            jtxfNumero = new JTextField();
            jtxfNumero.setLocation(new Point(649, 81));
            jtxfNumero.setSize(new Dimension(52, 20));
            jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfNumero.setBackground(Color.white);
            jtxfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfNumero;
    }

    public JTextField getJtxfPiso() {
        if (jtxfPiso == null) {
            jtxfPiso = new JTextField();
            jtxfPiso.setLocation(new Point(772, 81));
            jtxfPiso.setSize(new Dimension(52, 20));
            jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfPiso.setBackground(Color.white);
            jtxfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfPiso;
    }
    
    public JTextField getJtxfEscalera() {
        if (jtxfEscalera == null) {
            jtxfEscalera = new JTextField();
            jtxfEscalera.setLocation(new Point(710, 81));
            jtxfEscalera.setSize(new Dimension(52, 20));
            jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfEscalera.setBackground(Color.white);
            jtxfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfEscalera;
    }
    
    public JTextField getJtxfPuerta() {
        if (jtxfPuerta == null) {
            jtxfPuerta = new JTextField();
            jtxfPuerta.setLocation(new Point(834, 81));
            jtxfPuerta.setSize(new Dimension(55, 20));
            jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfPuerta.setBackground(Color.white);
            jtxfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfPuerta;
    }
   
    /**
     * Editable, so a postal code can be typed even when the combo holds no matching item.
     */
    public JComboBox getJcmbCodPostal() {
        if (jcmbCodPostal == null) {
            jcmbCodPostal = new JComboBox<String>();
            jcmbCodPostal.setLocation(new Point(533, 124));
            jcmbCodPostal.setSize(new Dimension(68, 20));
            jcmbCodPostal.setFont(new Font("Arial", Font.PLAIN, 13));
            jcmbCodPostal.setEditable(true);
        }
        return jcmbCodPostal;
    }

    /**
     * The surface field is placed at y 123, one pixel above the combos in the same row at 124.
     */
    public JTextField getJtxfSuperficie() {
        if (jtxfSuperficie == null) {
            jtxfSuperficie = new JTextField();
            jtxfSuperficie.setLocation(new Point(614, 123));
            jtxfSuperficie.setSize(new Dimension(100, 20));
            jtxfSuperficie.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfSuperficie.setBackground(Color.white);
            jtxfSuperficie.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfSuperficie;
    }

    public JLabel getJlblReferenciaCatastral() {
        if (jlblReferenciaCatastral == null) {
            jlblReferenciaCatastral = new JLabel();
            jlblReferenciaCatastral.setText("Referencia Catastral");
            jlblReferenciaCatastral.setLocation(new Point(726, 107));
            jlblReferenciaCatastral.setSize(new Dimension(121, 15));
            jlblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jlblReferenciaCatastral;
    }

    public JTextField getJtxfReferenciaCatastral() {
        if (jtxfReferenciaCatastral == null) {
            jtxfReferenciaCatastral = new JTextField();
            jtxfReferenciaCatastral.setLocation(new Point(726, 123));
            jtxfReferenciaCatastral.setSize(new Dimension(160, 20));            
            jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfReferenciaCatastral.setBackground(Color.white);
            jtxfReferenciaCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfReferenciaCatastral;
    }

    /**
     * The foreground is set to plain black (0, 0, 0) so the typed or selected street type draws in
     * black text.
     */
    public JComboBox getJcmbTipoVia() {
        if (jcmbTipoVia == null) {
            jcmbTipoVia = new JComboBox<String>();
            jcmbTipoVia.setForeground(new Color(0, 0, 0));
            jcmbTipoVia.setLocation(new Point(10, 81));
            jcmbTipoVia.setSize(new Dimension(152, 20));
            jcmbTipoVia.setEditable(true);
            jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 13));
        }
        return jcmbTipoVia;
    }

    /**
     * Province and municipality share the row: province spans 10 to 238 and municipality starts at
     * 248.
     */
    public JComboBox getJcmbProvincia() {
        if (jcmbProvincia == null) {
            jcmbProvincia = new JComboBox<String>();            
            jcmbProvincia.setLocation(new Point(10, 124));
            jcmbProvincia.setSize(new Dimension(228, 20));
            jcmbProvincia.setEditable(true);
            jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 13));
        }
        return jcmbProvincia;
    }

    public JComboBox getJcmbMunicipio() {
        if (jcmbMunicipio == null) {
            jcmbMunicipio = new JComboBox<String>();
            jcmbMunicipio.setEditable(true);
            jcmbMunicipio.setLocation(new Point(248, 124));
            jcmbMunicipio.setSize(new Dimension(275, 20));
            jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 13));
        }
        return jcmbMunicipio;
    }


    /**
     * Built on demand like the other fields, but inicializar does not add it, so a caller that
     * wants it on screen must add it to the panel itself.
     */
    public JTextField getJtxfMunicipioExtranjero() {
        if (jtxfMunicipioExtranjero == null) {
            jtxfMunicipioExtranjero = new JTextField();
            jtxfMunicipioExtranjero.setLocation(new Point(485, 169));
            jtxfMunicipioExtranjero.setSize(new Dimension(382, 20));
            jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 13));
            jtxfMunicipioExtranjero.setBackground(Color.white);
            jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfMunicipioExtranjero;
    }

    
    /**
     * Because this override neither changes children nor calls super, turning individual inputs on
     * or off has to go through the specific methods below, such as habilitaComboDerechoDonado.
     */
    public void setEnabled(boolean bln) {
        // Deliberately ignored: enabling or disabling this panel has no effect
    }
     /**
      * Toggles the right-of-holding combo and restyles its editor to match. The editor component
      * is cast to JTextField, which holds for Swing's default combo editor; a custom editor of
      * another type would throw ClassCastException here.
      */
     public void habilitaComboDerechoDonado(boolean valor) {
        getJcmbDerecho().setEnabled(valor);
        if (valor) {
            // When enabled, the editor is made non-opaque, so the white background set here is not
            // painted and the combo's normal look shows through.
            getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
        } else {
            // When disabled, the editor is made opaque so the shared not-focusable colour from
            // JFrameModeloSucesiones is actually painted, marking the field as read-only.
            getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
        }
    }


 
    @Override
    public void setEnabledValorDeclaradoDonacion(boolean enabled) {
        // Only delegates to the base class; it stays here as an override point for this panel
        // without changing behaviour.
        super.setEnabledValorDeclaradoDonacion(enabled);
    }

    @Override
    public void limpiarPanel() {
        // The base fields are cleared first, then this class's own, so a form reused for another
        // item starts blank. Calling the getters also creates any component that has not been
        // built yet.
        super.limpiarPanel();
        // An index of -1 clears the selection; on these editable combos the editor text is emptied
        // as well, while any items in the list remain.
        getJcmbTipoVia().setSelectedIndex(-1);
        getJtxfNombreVia().setText("");
        getJtxfNumero().setText("");
        getJtxfEscalera().setText("");
        getJtxfPiso().setText("");
        getJtxfPuerta().setText("");
        getJcmbProvincia().setSelectedIndex(-1);
        getJcmbMunicipio().setSelectedIndex(-1);
        getJcmbCodPostal().setSelectedIndex(-1);
        getJtxfSuperficie().setText("");
        getJtxfReferenciaCatastral().setText("");
        
        // The total, cadastral and declared-donation value fields are emptied here explicitly,
        // after whatever the base class's limpiarPanel does, so they end blank whatever state
        // super leaves them in.
        getJtxfValorTotal().setText("");
        getJtxfValorCatastral().setText("");
        getJtxfValorDeclaradoDonacion().setText("");

    }
}
