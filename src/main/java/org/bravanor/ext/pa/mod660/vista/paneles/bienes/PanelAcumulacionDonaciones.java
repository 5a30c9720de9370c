/*
 * Builds the form for an accumulated donation. The first row holds the asset type and an editable
 * attribution combo, and the second holds the description, cadastral reference and checked value.
 * Asset type and description come from PanelDatosBien and are moved on every getter call, while
 * the other components are created lazily on first access. Enabling is split three ways:
 * setEnabled covers the three text fields, habilitaPanelAcumulacionDonaciones also sets the
 * attribution combo on its own flag, and setEnabledReferenciaCatastral toggles only the reference
 * field. Disabled fields get the pale background (255, 255, 216) and enabled ones get white.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Tabla de bienes para el apartado de Acumulaciones de donaciones.
 */
public class PanelAcumulacionDonaciones extends PanelDatosBien {

    /**
     * JLabel atribucion.
     */
    private JLabel jlblAtribucion = null;

    /**
     * JLabel referencia catastral.
     */
    private JLabel jlblReferenciaCatastral = null;

    /**
     * JLabel valor comprobado.
     */
    private JLabel jlblValorComprobado = null;

    /**
     * ComboBox de atribucion.
     */
    private JComboBox jcmbAtribucion = null;

    /**
     * Campo de referencia catastral.
     */
    private JTextField jtxfReferenciaCatastral = null;

    /**
     * Campo de valor comprobado.
     */
    private JTextField jtxfValorComprobado = null;

    /**
     * Constructor.
     */
    public PanelAcumulacionDonaciones() {
        inicializar();
    }
    /**
     * Inicializar los datos.
     */
    private void inicializar() {
        // Components are added through their getters, which also fix their bounds; row one sits at
        // y 57 for labels and 75 for inputs, and row two at 134 and 152.
        this.add(getJlblTipoBien(), null);
        this.add(getJlblAtribucion(), null);
        this.add(getJcmbTipoBien(), null);
        this.add(getJcmbAtribucion(), null);
        this.add(getJlblDescripcion(), null);
        this.add(getJlblReferenciaCatastral(), null);
        this.add(getJlblValorComprobado(), null);
        this.add(getJtxfDescripcion(), null);
        this.add(getJtxfReferenciaCatastral(), null);
        this.add(getJtxfValorComprobado(), null);
    }

    @Override
    public JLabel getJlblTipoBien() {
    	super.getJlblTipoBien().setBounds(10, 57, 42, 14);
        return super.getJlblTipoBien();
    }
    
    @Override
    public JComboBox getJcmbTipoBien() {
    	super.getJcmbTipoBien().setSize(new Dimension(261, 20));
    	super.getJcmbTipoBien().setLocation(new Point(10, 75));
    	return super.getJcmbTipoBien();
    }

    /**
     * JLabel descripcion.
     *
     * @return componente
     */
    public JLabel getJlblDescripcion() {
    	// Puts the inherited description at the start of the second row, at x 10; its field below
    	// is 501 wide, which leaves room for the reference field at x 521.
    	super.getJlblDescripcionBien().setBounds(10, 134, 81, 14);
        return super.getJlblDescripcionBien();
    }

    /**
     * Campo de descripcion.
     *
     * @return El objeto inicializado.
     */
    public JTextField getJtxfDescripcion() {
    	super.getJtxfDescripcionBien().setLocation(new Point(10, 152));
    	super.getJtxfDescripcionBien().setSize(
    			new Dimension(501, 20));
    	return super.getJtxfDescripcionBien();
    }

    /**
     * JLabel Atribucion.
     *
     * @return componente
     */
    public JLabel getJlblAtribucion() {
        // Created once and placed at x 281, above the attribution combo it names.
        if (this.jlblAtribucion == null) {
            this.jlblAtribucion = new JLabel();
            this.jlblAtribucion.setText("Atribución");
            this.jlblAtribucion.setFont(new Font("Arial", 0, 12));
            this.jlblAtribucion.setSize(new Dimension(74, 15));
            this.jlblAtribucion.setLocation(new Point(281, 57));
        }
        return this.jlblAtribucion;
    }

    /**
     * JLabel reerencia catastral.
     *
     * @return componente
     */
    public JLabel getJlblReferenciaCatastral() {
        if (this.jlblReferenciaCatastral == null) {
            this.jlblReferenciaCatastral = new JLabel();
            this.jlblReferenciaCatastral.setText("Referencia catastral");
            this.jlblReferenciaCatastral.setLocation(new Point(521, 134));
            this.jlblReferenciaCatastral.setSize(new Dimension(122, 15));
            this.jlblReferenciaCatastral.setFont(new Font("Arial", 0, 12));
        }
        return this.jlblReferenciaCatastral;
    }

    /**
     * JLabel valor comprobado
     *
     * @return componente
     */
    public JLabel getJlblValorComprobado() {
        if (this.jlblValorComprobado == null) {
            this.jlblValorComprobado = new JLabel();
            this.jlblValorComprobado.setText("Valor comprobado");
            this.jlblValorComprobado.setLocation(new Point(728, 134));
            this.jlblValorComprobado.setSize(new Dimension(112, 15));
            this.jlblValorComprobado.setFont(new Font("Arial", 0, 12));
        }
        return this.jlblValorComprobado;
    }

    /**
     * ComboBox atribucion.
     *
     * @return componente
     */
    public JComboBox getJcmbAtribucion() {
        if (this.jcmbAtribucion == null) {
            // Editable so a value can be typed; it spans x 281 to 890, to the right of the
            // 261-wide asset-type combo.
            this.jcmbAtribucion = new JComboBox<>();
            this.jcmbAtribucion.setForeground(new Color(0, 0, 0));
            this.jcmbAtribucion.setLocation(new Point(281, 75));
            this.jcmbAtribucion.setSize(new Dimension(609, 20));
            this.jcmbAtribucion.setEditable(true);
            this.jcmbAtribucion.setFont(new Font("Arial", 0, 13));
        }
        return this.jcmbAtribucion;
    }

    /**
     * Campo de referencia catastral.
     *
     * @return El objeto inicializado.
     */
    public JTextField getJtxfReferenciaCatastral() {
        if (this.jtxfReferenciaCatastral == null) {
            this.jtxfReferenciaCatastral = new JTextField();
            this.jtxfReferenciaCatastral.setLocation(new Point(521, 152));
            this.jtxfReferenciaCatastral.setSize(new Dimension(197, 20));
            this.jtxfReferenciaCatastral.setFont(new Font("Arial", 0, 13));
            this.jtxfReferenciaCatastral.setBackground(new Color(255, 255, 216));
            // Starts disabled with the pale background; in this class only setEnabled and
            // setEnabledReferenciaCatastral change that.
            this.jtxfReferenciaCatastral.setEnabled(false);
        }
        return this.jtxfReferenciaCatastral;
    }

    /**
     * Campo de valor comprobado.
     *
     * @return El objeto inicializado.
     */
    public JTextField getJtxfValorComprobado() {
        if (this.jtxfValorComprobado == null) {
            this.jtxfValorComprobado = new JTextField();
            this.jtxfValorComprobado.setLocation(new Point(728, 152));
            this.jtxfValorComprobado.setSize(new Dimension(162, 20));
            this.jtxfValorComprobado.setFont(new Font("Arial", 0, 13));
            this.jtxfValorComprobado.setBackground(Color.white);
            // Right-aligned as an amount; unlike the reference field, it starts enabled with a
            // white background.
            this.jtxfValorComprobado.setHorizontalAlignment(JTextField.RIGHT);
        }
        return this.jtxfValorComprobado;
    }
    
    /*
     * El campo de atribucion se habilita por separado del resto del panel.
     */
    public void habilitaPanelAcumulacionDonaciones(boolean enabled, 
    		boolean atribucion) {
    	// The attribution combo follows its own flag, separate from enabled; for example, (false,
    	// true) leaves attribution editable while the text fields turn pale and disabled.
    	getJcmbAtribucion().setEnabled(atribucion);
    	if (atribucion) {
        	// When enabled, the editor field gets a white background but is made non-opaque, so it
        	// does not paint that background itself; when disabled, it is opaque and paints the
        	// pale color, matching the disabled text fields.
        	getJcmbAtribucion().getEditor().getEditorComponent().setBackground(
        			Color.white);
        	JTextField tf = (JTextField) getJcmbAtribucion().getEditor().getEditorComponent();
        	tf.setOpaque(false);
        } else {
        	getJcmbAtribucion().getEditor().getEditorComponent().setBackground(
        			new Color(255, 255, 216));
        	JTextField tf = (JTextField) getJcmbAtribucion().getEditor().getEditorComponent();
        	tf.setOpaque(true);
        }
        // Runs last, so the text fields follow enabled whatever the attribution flag was.
        setEnabled(enabled);
    }

    @Override
	public void setEnabled(boolean enabled) {
        // Only the three text fields are affected; the asset-type and attribution combos keep
        // their current state.
        this.getJtxfDescripcion().setEnabled(enabled);
        this.getJtxfReferenciaCatastral().setEnabled(enabled);
        this.getJtxfValorComprobado().setEnabled(enabled);
        
        if (enabled) {
        	this.getJtxfDescripcion().setBackground(Color.white);
        	this.getJtxfReferenciaCatastral().setBackground(Color.white);
        	this.getJtxfValorComprobado().setBackground(Color.white);
        } else {
        	 // Color del fondo de las casillas deshabilitadas.
            Color color = new Color(255, 255, 216);
            this.getJtxfDescripcion().setBackground(color);
            this.getJtxfReferenciaCatastral().setBackground(color);
            this.getJtxfValorComprobado().setBackground(color);
        }
	}
    
    /**
     * Toggles the cadastral reference field alone, leaving description, value and both combos
     * untouched; the colors follow the same white or pale rule as setEnabled.
     */
    public void setEnabledReferenciaCatastral(boolean enabled) {
        this.getJtxfReferenciaCatastral().setEnabled(enabled);
        
        if (enabled) {
        	this.getJtxfReferenciaCatastral().setBackground(Color.white);
        } else {
          this.getJtxfReferenciaCatastral().setBackground(new Color(255, 255, 216));
        }
    }

    /**
     * Permite limpiar el formulario.
     */
    public void limpiarPanel(boolean limpiarTipoBien, boolean limpiarAtribucion) {
        // An overload, not an override of the inherited limpiarPanel, and it does not call that
        // method. Each flag decides whether one combo's selection is cleared: for example, (false,
        // true) keeps the asset type and clears only the attribution. The three text fields are
        // always emptied.
        if (limpiarTipoBien) {
            getJcmbTipoBien().setSelectedIndex(-1);
        }
        if (limpiarAtribucion) {
            getJcmbAtribucion().setSelectedIndex(-1);
        }
        getJtxfDescripcion().setText("");
        getJtxfReferenciaCatastral().setText("");
        getJtxfValorComprobado().setText("");
    }
    

}
