/*
 * Shows the taxable-event options as five stacked check boxes inside a titled, absolutely
 * positioned panel. The constructor calls initialize, which sets the border and size and adds each
 * box through its getter. Each getter builds its box once and then returns the same instance. The
 * boxes are plain check boxes with no button group, so any number can be ticked at once.
 * seleccionarHechoImponible and the overridden setEnabled act on all five boxes together and read
 * the fields directly, which relies on the constructor having already created them.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.situacionHecho;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel Hecho imponible.
 */
public class PanelHechoImponible extends JPanel {

    /**
     * Identificador de serialización
     */
    private static final long serialVersionUID = 1L;
    /**
     * Each field stays null until its getter first runs. Because initialize calls all five
     * getters, every field is set once construction finishes.
     */
    private JCheckBox jchkHechoImponibleTransmisionBienesInmuebles = null;
    private JCheckBox jchkHechoImponibleTransmisionOtrosBienes = null;
    private JCheckBox jchkHechoImponibleInversionSujetoPasivo = null;
    private JCheckBox jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos = null;
    private JCheckBox jchkHechoImponibleOtros = null;

    /**
     * This is the default constructor
     */
    public PanelHechoImponible() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
    	
        // The title is given through the factory, and its font and colour are then overwritten
        // with the shared bold font from JFrameModeloComun and black.
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, " Hecho imponible", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
        titledBorder.setTitleColor(Color.black);
        
        this.setBorder(titledBorder);
        // With a null layout, each box below is placed only by its own setSize and setLocation. A
        // box added without them would stay zero-sized and invisible.
        this.setLayout(null);
        
        // A height of 152 fits the last box, which starts at y 125 and is 20 high, ending at 145
        // and leaving 7 pixels for the bottom border. The size serves a null-layout parent, and
        // the preferred size serves a parent with a layout manager.
        this.setSize(834, 152);
        this.setPreferredSize(new Dimension(834, 152));
        
        this.add(getJchkHechoImponibleTransmisionBienesInmuebles(), null);
        this.add(getJchkHechoImponibleTransmisionOtrosBienes(), null);
        this.add(getJchkHechoImponibleInversionSujetoPasivo(), null);
        this.add(getJchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos(), null);
        this.add(getJchkHechoImponibleOtros(), null);
    }

    /**
     * This method initializes jchkHechoImponibleTransmisionBienesInmuebles
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJchkHechoImponibleTransmisionBienesInmuebles() {
        if (jchkHechoImponibleTransmisionBienesInmuebles == null) {
        	
            jchkHechoImponibleTransmisionBienesInmuebles = new JCheckBox();
            // The component name lets code identify the box through getName without depending on
            // its visible caption.
            jchkHechoImponibleTransmisionBienesInmuebles.setName("hechoImponibleTransmisionBienesInmuebles");
            // The trailing underscores form a leader line that runs from the caption toward the
            // box at the right end of the row.
            jchkHechoImponibleTransmisionBienesInmuebles.setText("1. Transmisión de bienes inmuebles_____________________________________________________________________________");
            jchkHechoImponibleTransmisionBienesInmuebles.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jchkHechoImponibleTransmisionBienesInmuebles.setSize(771, 20);
            jchkHechoImponibleTransmisionBienesInmuebles.setLocation(10, 25);
            // The text is placed left of the box, and TRAILING alignment pushes both to the right
            // end of the 771-pixel area. As a result, all five boxes line up in one column ending
            // at x 781 (10 + 771).
            jchkHechoImponibleTransmisionBienesInmuebles.setHorizontalTextPosition(SwingConstants.LEFT);        
            jchkHechoImponibleTransmisionBienesInmuebles.setHorizontalAlignment(SwingConstants.TRAILING);        

        }
        
        return jchkHechoImponibleTransmisionBienesInmuebles;
    }

    /**
     * This method initializes jchkHechoImponibleTransmisionOtrosBienes
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJchkHechoImponibleTransmisionOtrosBienes() {
        if (jchkHechoImponibleTransmisionOtrosBienes == null) {
        	
            jchkHechoImponibleTransmisionOtrosBienes = new JCheckBox();
            jchkHechoImponibleTransmisionOtrosBienes.setName("hechoImponibleTransmisionOtrosBienes");
            jchkHechoImponibleTransmisionOtrosBienes.setText("2. Transmisión de otros bienes _________________________________________________________________________________");
            jchkHechoImponibleTransmisionOtrosBienes.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jchkHechoImponibleTransmisionOtrosBienes.setSize(771, 20);
            // Rows sit 25 pixels apart, at y 25, 50, 75, 100 and 125. Each is 20 high, leaving a
            // 5-pixel gap between boxes.
            jchkHechoImponibleTransmisionOtrosBienes.setLocation(10, 50);
            jchkHechoImponibleTransmisionOtrosBienes.setHorizontalTextPosition(SwingConstants.LEFT); 
            jchkHechoImponibleTransmisionOtrosBienes.setHorizontalAlignment(SwingConstants.TRAILING); 
        }
        
        return jchkHechoImponibleTransmisionOtrosBienes;
    }

    /**
     * This method initializes jchkHechoImponibleInversionSujetoPasivo
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJchkHechoImponibleInversionSujetoPasivo() {
        if (jchkHechoImponibleInversionSujetoPasivo == null) {
        	
            jchkHechoImponibleInversionSujetoPasivo = new JCheckBox();
            jchkHechoImponibleInversionSujetoPasivo.setName("hechoImponibleInversionSujetoPasivo");
            jchkHechoImponibleInversionSujetoPasivo.setText("3. Inversión del sujeto pasivo___________________________________________________________________________________");
            jchkHechoImponibleInversionSujetoPasivo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jchkHechoImponibleInversionSujetoPasivo.setSize(771, 20);
            jchkHechoImponibleInversionSujetoPasivo.setLocation(10, 75);
            jchkHechoImponibleInversionSujetoPasivo.setHorizontalTextPosition(SwingConstants.LEFT);
            jchkHechoImponibleInversionSujetoPasivo.setHorizontalAlignment(SwingConstants.TRAILING);
        }
        
        return jchkHechoImponibleInversionSujetoPasivo;
    }

    /**
     * This method initializes jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos() {
    	
        if (jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos == null) {
        	
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos = new JCheckBox();
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setName("hechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos");
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setText("4. Entrega de bienes o prestaciones de servicios realizadas por empresarios profesionales no establecidos_____________________");
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setSize(771, 20);
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setLocation(10, 100);
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setHorizontalTextPosition(SwingConstants.LEFT);
            jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setHorizontalAlignment(SwingConstants.TRAILING);
            
        }
        
        return jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos;
    }

    /**
     * This method initializes jchkHechoImponibleOtros
     *
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJchkHechoImponibleOtros() {
        if (jchkHechoImponibleOtros == null) {
        	
            jchkHechoImponibleOtros = new JCheckBox();
            jchkHechoImponibleOtros.setName("hechoImponibleOtros");
            jchkHechoImponibleOtros.setText("5. Otros hechos imponibles____________________________________________________________________________________");
            jchkHechoImponibleOtros.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jchkHechoImponibleOtros.setSize(771, 20);
            jchkHechoImponibleOtros.setLocation(10, 125);
            jchkHechoImponibleOtros.setHorizontalTextPosition(SwingConstants.LEFT);
            jchkHechoImponibleOtros.setHorizontalAlignment(SwingConstants.TRAILING);
        }
        
        return jchkHechoImponibleOtros;
    }
    
    /**
     * Sets all five boxes to the given state in one call; for example, false clears every option.
     * Each box fires its item events only when its state actually changes. This also works while
     * the boxes are disabled.
     */
    public void seleccionarHechoImponible(boolean selected) {
    	
    	this.jchkHechoImponibleTransmisionBienesInmuebles.setSelected(selected);
    	this.jchkHechoImponibleTransmisionOtrosBienes.setSelected(selected);
    	this.jchkHechoImponibleInversionSujetoPasivo.setSelected(selected);
    	this.jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setSelected(selected);
    	this.jchkHechoImponibleOtros.setSelected(selected);    	
    }
    
    /**
     * Passes the flag to each of the five boxes, so disabling the panel greys out every option and
     * stops the user from ticking or clearing them.
     */
    @Override
    public void setEnabled(boolean enabled) {
    	
    	this.jchkHechoImponibleTransmisionBienesInmuebles.setEnabled(enabled);
    	this.jchkHechoImponibleTransmisionOtrosBienes.setEnabled(enabled);
    	this.jchkHechoImponibleInversionSujetoPasivo.setEnabled(enabled);
    	this.jchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos.setEnabled(enabled);
    	this.jchkHechoImponibleOtros.setEnabled(enabled);    	
    }

}
