/*
 * Lays out the form for an economic-activity asset. The first row holds the asset-type combo and
 * an editable IAE combo, and the second row holds the total value and the deceased's share. The
 * labels, fields and combo inherited from PanelDatosBien are moved by the overridden getters on
 * every call, while the IAE label and combo are created lazily here. The constructor adds all
 * eight components in one pass, so the positions set during those getter calls are the ones shown.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;

/**
 * Panel de bienes para el apartado de Actividades economicas.
 */
public class PanelActividadesEconomicas extends PanelDatosBien {

    /**
     * JLabel Iae.
     */
    private JLabel jlblIae = null;

    /**
     * ComboBox de la Iae.
     */
    private JComboBox jcmbCodigoActividad = null;

    /**
     * Supplies the popup-menu listeners attached to the IAE combo in getJcmbIae; one instance per
     * panel.
     */
    private PAJComboUtils paJComboUtils = new PAJComboUtils();

    /**
     * Constructor.
     */
    public PanelActividadesEconomicas() {
        inicializar();
    }

    /**
     * Inicializar los datos.
     */
    private void inicializar() {
        this.add(getJlblTipoBien(), null);
        this.add(getJlblIae(), null);
        this.add(getJlblValorTotal(), null);
        this.add(getJlblValorParticipacionCausante(), null);
        this.add(getJcmbTipoBien(), null);
        this.add(getJcmbIae(), null);
        this.add(getJtxfValorTotal(), null);
        this.add(getJtxfValorParticipacionCausante(), null);
    }

    @Override
    public JLabel getJlblTipoBien() {
    	super.getJlblTipoBien().setBounds(10, 57, 41, 14);
        return super.getJlblTipoBien();
    }

	public JLabel getJlblDescripcion() {
    	super.getJlblDescripcionBien().setBounds(277, 57, 70, 14);
    	return super.getJlblDescripcionBien();
    }
    
	public JTextField getJtxfDescripcion() {
    	super.getJtxfDescripcionBien().setLocation(new Point(277, 75));
    	super.getJtxfDescripcionBien().setSize(
    			new Dimension(612, 20));
    	return super.getJtxfDescripcionBien();
    }
    
    @Override
    public JLabel getJlblValorTotal() {
    	// The later setLocation replaces the x and y set here, so the label ends at (10, 153) with
    	// width 70 and height 14, under the asset-type combo.
    	super.getJlblValorTotal().setBounds(262, 134, 70, 14);
    	JLabel label = super.getJlblValorTotal();
    	label.setLocation(10, 153);
    	return label;
    }
    
    @Override
    public JLabel getJlblValorParticipacionCausante() {
    	super.getJlblValorParticipacionCausante().setBounds(580, 134, 164, 14);
    	JLabel label = super.getJlblValorParticipacionCausante();
    	label.setLocation(200, 153);
    	return label;
    }
    
    @Override
    public JTextField getJtxfValorTotal() {
    	// Only the last size and location count: the field ends at (10, 171), 180 wide and 20
    	// high, lined up with the 180-wide asset-type combo above it.
    	super.getJtxfValorTotal().setLocation(new Point(262, 152));
        super.getJtxfValorTotal().setSize(new Dimension(310, 20));
        JTextField textField = super.getJtxfValorTotal();
        textField.setSize(180, 20);
        textField.setLocation(10, 171);
        return textField;
    }
    
    @Override
    public JTextField getJtxfValorParticipacionCausante() {
    	// The setBounds below replaces this location and size, leaving the field at (200, 171),
    	// 180 by 20, beside the total-value field and under the IAE combo.
    	super.getJtxfValorParticipacionCausante().setLocation(new Point(580, 152));
        super.getJtxfValorParticipacionCausante().setSize(new Dimension(310, 20));
        JTextField textField = super.getJtxfValorParticipacionCausante();
        textField.setBounds(200, 171, 180, 20);
        return textField;
    }

    @Override
    public JComboBox getJcmbTipoBien() {
    	super.getJcmbTipoBien().setSize(new Dimension(180, 20));
    	super.getJcmbTipoBien().setLocation(new Point(10, 75));
    	return super.getJcmbTipoBien();
    }

    /**
     * JLabel codigo IAE.
     *
     * @return componente
     */
    public JLabel getJlblIae() {
        if (this.jlblIae == null) {
            this.jlblIae = new JLabel("IAE");
            this.jlblIae.setFont(new Font("Arial", 0, 12));
            this.jlblIae.setBounds(200, 57, 27, 14);
        }
        return this.jlblIae;
    }

    /**
     * ComboBox codigo IAE.
     *
     * @return componente
     */
    public JComboBox getJcmbIae() {
        if (this.jcmbCodigoActividad == null) {
            // Editable, so a code can be typed as well as picked; placed at x 200 with width 690,
            // it reaches x 890, the same right edge as the rows of the sibling asset panels.
            this.jcmbCodigoActividad = new JComboBox<>();
            this.jcmbCodigoActividad.setEditable(true);
            this.jcmbCodigoActividad.setBounds(200, 75, 690, 20);
            this.jcmbCodigoActividad.setFont(new Font("Arial", 0, 13));
            this.jcmbCodigoActividad.addPopupMenuListener(this.paJComboUtils.modeloItemJcombo());
            this.jcmbCodigoActividad.addPopupMenuListener(this.paJComboUtils.modeloItemJcombo());
        }
        return this.jcmbCodigoActividad;
    }

	/**
	 * Ignores the requested state, so enabling or disabling this panel as a whole leaves every
	 * field as it was.
	 */
	@Override
	public void setEnabled(boolean enabled) {
	}
	
	@Override
	public void limpiarPanel() {
		// The parent clears the inherited fields first. The IAE combo is local, so its selection
		// is reset here, where -1 means no item is selected.
		super.limpiarPanel();
		this.getJcmbIae().setSelectedIndex(-1);
	}

}
