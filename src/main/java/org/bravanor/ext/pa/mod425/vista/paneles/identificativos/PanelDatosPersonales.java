/*
 * Builds a small panel with absolute positions holding a NIF field and a name field, each under
 * its label. The constructor runs inicializar, which creates every component through lazy getters
 * and adds it. setEnabled and limpiarPanel then act on the stored fields, so they rely on that
 * construction having run.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * The two text fields are the only components whose state or content the panel's methods change.
 */
public class PanelDatosPersonales extends JPanel {
    private static final long serialVersionUID = -1331311027308690537L;

    private JLabel jlblNif;
    private JLabel jlblNombre;
    private JTextField jtxfNif;
    private JTextField jtxfNombre;
    

    /**
     * Default constructor
     */
    public PanelDatosPersonales() {
        super();
        inicializar();
    }

    /**
     * This method initializes this
     * 
     */
    private void inicializar() {
        // No layout manager is used, so each child's bounds come from its getter.
        this.setLayout(null);
        this.setSize(828, 65);        
        this.setPreferredSize(new Dimension(828, 65));
        this.add(getJlblNif(), null);
        this.add(getJlblNombre(), null);
        this.add(getJtxfNif(), null);
        this.add(getJtxfNombre(), null);
    }
    
    /**
     * This method initializes jlblNif
     * 
     * @return JLabel
     */
    public JLabel getJlblNif() {
        // Created on the first call only; later calls return the label already added.
        if(jlblNif == null){
            jlblNif = new JLabel();
            jlblNif.setText("NIF");
            jlblNif.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jlblNif.setBounds(new Rectangle(14, 14, 45, 15));
        }
        return jlblNif;
    }

    /**
     * This method initializes jlblNombre
     * 
     * @return JLabel
     */
    public JLabel getJlblNombre() {
        if(jlblNombre == null){
            jlblNombre = new JLabel();
            jlblNombre.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jlblNombre.setText("Apellidos y nombre o razón social");
            // Width 258 from x 110 matches the start of the name field below it.
            jlblNombre.setSize(new Dimension(258, 15));
            jlblNombre.setLocation(new Point(110, 14));
        }
        return jlblNombre;
    }

    /**
     * This method initializes jtxfNif
     * 
     * @return JTextField
     */
    public JTextField getJtxfNif() {
        if(jtxfNif == null){
            jtxfNif = new JTextField();
            // White is the same colour setEnabled(true) restores, so the initial look equals the
            // enabled look.
            jtxfNif.setBackground(Color.WHITE);
            jtxfNif.setLocation(new Point(10, 33));
            jtxfNif.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jtxfNif.setSize(new Dimension(91, 20));
            // Both fields attach the popup menu returned by JFrameModeloComun.getMenuEmergente().
            jtxfNif.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfNif;
    }

    /**
     * This method initializes jtxfNombre
     * 
     * @return JTextField
     */
    public JTextField getJtxfNombre() {
        if(jtxfNombre == null){
            
            jtxfNombre = new JTextField();
            jtxfNombre.setBackground(Color.WHITE);
            jtxfNombre.setLocation(new Point(110, 33));
            jtxfNombre.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jtxfNombre.setSize(new Dimension(710, 20));
            jtxfNombre.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfNombre;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the two text fields are switched, and super.setEnabled is not called, so the labels
        // and the panel's own enabled flag keep their current state.
        jtxfNif.setEnabled(enabled);
        jtxfNombre.setEnabled(enabled);
        
        // Editability is switched together with the enabled state, so a disabled field can be
        // neither focused for typing nor changed.
        jtxfNif.setEditable(enabled);
        jtxfNombre.setEditable(enabled);
        
        // The background shows the state: white when enabled, COLOR_RECUADRO_NO_ENFOCABLE when
        // disabled.
        if(enabled){
            jtxfNif.setBackground(Color.WHITE);
            jtxfNombre.setBackground(Color.WHITE);
        }else{
            jtxfNif.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfNombre.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }
    
    /**
     * Borra todos los campos que contienen datos introducidos por el usuario
     */
    public void limpiarPanel(){
        // Only the text is emptied; the enabled state, colours and labels stay as they are.
        jtxfNif.setText("");
	jtxfNombre.setText("");
    }
}
