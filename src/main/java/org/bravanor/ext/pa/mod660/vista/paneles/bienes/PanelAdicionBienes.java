/*
 * Builds the form for an added asset in two layouts, chosen by adicionBienesIndividual. In
 * individual mode, the first row holds an attribution combo and a shorter description; otherwise
 * the description spans the whole row. The second row always shows cadastral reference, ITP and
 * AJD amount, total value and the deceased's share, partly reused from PanelDatosBien and moved by
 * the overridden getters. setAdicionBienesIndividual adds or removes the attribution pair and
 * re-adds the description, whose getters read the flag, so the flag must be set before those
 * getters run.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;

/**
 * Panel de adicion de bienes de la Tabla del formulario 660.
 */
public class PanelAdicionBienes extends PanelDatosBien{

    /**
     * JLabel atribucion.
     */
    private JLabel jlblAtribucion = null;

    /**
     * JLabel referencia catastral.
     */
    private JLabel jlblReferenciaCatastral = null;

    /**
     * JLabel importe itp y ajd.
     */
    private JLabel jlblImporteITPyAJD = null;

    /**
     * ComboBox de atribucion.
     */
    private JComboBox jcmbAtribucion = null;

    /**
     * Campo de referencia catastral.
     */
    private JTextField jtxfReferenciaCatastral = null;

    /**
     * Campo de importe itp y ajd.
     */
    private JTextField jtxfImporteITPyAJD = null;
    
    /**
     * Variable para manejar la diferencia de cuando se utiliza el formulario
     * para adicion de bienes individual (tipo del resto de pestañas) o una
     * adicion de bienes (solo descripcion y valores).
     */
    private boolean adicionBienesIndividual = false;

    /**
     * Constructor.
     */
    public PanelAdicionBienes() {
    	// Delegates with a null type, so the panel starts in non-individual mode, with the
    	// attribution pair and the description not yet added.
    	this(null);
    }
    
    /**
     * Runs only inicializar, so the description label and field appear on the panel only after
     * setAdicionBienesIndividual is called.
     */
    public PanelAdicionBienes(AdicionBienes.TipoAdicionBienes tipoAdicionBienes) {
        inicializar();
    }

    public PanelAdicionBienes(boolean adicionBienesIndividual) {
    	// Sets the mode before inicializar, so the attribution pair and description are added
    	// first, already placed for that mode.
    	this.setAdicionBienesIndividual(adicionBienesIndividual);
        inicializar();
    }

    /**
     * Inicializar los datos.
     */
    private void inicializar() {
        // Adds only the second row; the first row is added by setAdicionBienesIndividual.
        this.add(getJlblReferenciaCatastral(), null);
        this.add(getJlblImporteITPyAJD(), null);
        this.add(getJlblValorTotal(), null);
        this.add(getJlblValorParticipacionCausante(), null);
        this.add(getJtxfReferenciaCatastral(), null);
        this.add(getJtxfImporteITPyAJD(), null);
        this.add(getJtxfValorTotal(), null);
        this.add(getJtxfValorParticipacionCausante(), null);
    }
    
    /**
     * Establece el modo individual, mostrando u ocultando la atribucion.
     *
     * @param adicionBienesIndividual si se usa como adicion de bienes individual
     */
    public void setAdicionBienesIndividual(boolean adicionBienesIndividual){
    	// Going from true to false removes the attribution pair, and any call with true adds it;
    	// Swing's add moves a component already in this container rather than adding it twice.
    	// Going from false to false changes nothing.
    	if (this.adicionBienesIndividual && !adicionBienesIndividual) {
    		this.remove(getJlblAtribucion());
    		this.remove(getJcmbAtribucion());
    	} else if (adicionBienesIndividual) {
    		this.add(this.getJlblAtribucion(), null);
    		this.add(this.getJcmbAtribucion(), null);
    	}
    	// Assigned before the description is added, because its getters choose their bounds from
    	// this flag.
    	this.adicionBienesIndividual = adicionBienesIndividual;
		// Re-added on every call so the description takes the bounds for the new mode: true puts
		// the label at (470, 57) and a 423-wide field at (470, 75), while false puts both at x 10
		// with an 880-wide field.
		this.add(getJlblDescripcion(), null);
		this.add(getJtxfDescripcion(), null);
    }

    /**
     * JLabel descripcion.
     *
     * @return componente
     */
    public JLabel getJlblDescripcion() {
    	if (this.adicionBienesIndividual) {
    		super.getJlblDescripcionBien().setBounds(470, 57, 74, 20);
    	} else {
    		super.getJlblDescripcionBien().setBounds(10, 57, 74, 20);
    	}
        return super.getJlblDescripcionBien();
    }

    /**
     * Campo de descripcion.
     *
     * @return El objeto inicializado.
     */
    public JTextField getJtxfDescripcion() {
    	
    	// Both branches end near x 890: 470 + 423 = 893 in individual mode, and 10 + 880 = 890
    	// otherwise.
    	Point p = null;
    	Dimension d = null;
    	// En modo individual la descripcion deja sitio a la atribucion
    	if (this.adicionBienesIndividual) {
    		p = new Point(470, 75);
    		d = new Dimension(423, 20);
    	} else {
    		p = new Point(10, 75);
    		d = new Dimension(880, 20);
    	}
    	super.getJtxfDescripcionBien().setLocation(p);
    	super.getJtxfDescripcionBien().setSize(d);
    	return super.getJtxfDescripcionBien();
    }
    
    @Override
    public JLabel getJlblValorTotal() {
        // Second row from left to right: reference at x 10 (264 wide), ITP and AJD amount at 284
        // (176 wide), then total at 470 and share at 685 (205 wide each), ending at 890.
        super.getJlblValorTotal().setBounds(470, 134, 81, 14);
        return super.getJlblValorTotal();
    }

    @Override
    public JLabel getJlblValorParticipacionCausante() {
        super.getJlblValorParticipacionCausante().setBounds(685, 134, 168, 14);
        return super.getJlblValorParticipacionCausante();
    }

    @Override
    public JTextField getJtxfValorTotal() {
        super.getJtxfValorTotal().setLocation(new Point(470, 152));
        super.getJtxfValorTotal().setSize(new Dimension(205, 20));
        return super.getJtxfValorTotal();
    }

    @Override
    public JTextField getJtxfValorParticipacionCausante() {
        super.getJtxfValorParticipacionCausante().setLocation(new Point(685, 152));
        super.getJtxfValorParticipacionCausante().setSize(new Dimension(205, 20));
        return super.getJtxfValorParticipacionCausante();
    }
    
    /**
     * JLabel Atribucion.
     *
     * @return componente
     */
    public JLabel getJlblAtribucion() {
        if (this.jlblAtribucion == null) {
            this.jlblAtribucion = new JLabel();
            this.jlblAtribucion.setText("Atribución");
            this.jlblAtribucion.setFont(new Font("Arial", 0, 12));
            this.jlblAtribucion.setSize(new Dimension(74, 15));
            this.jlblAtribucion.setLocation(new Point(10, 57));
        }
        return this.jlblAtribucion;
    }

    /**
     * ComboBox atribucion.
     *
     * @return componente
     */
    public JComboBox getJcmbAtribucion() {
        // Created on first access even when it is not shown, so limpiarPanel can clear it in
        // either mode; at x 10 and 447 wide, it sits left of the individual-mode description at
        // 470.
        if (this.jcmbAtribucion == null) {
            this.jcmbAtribucion = new JComboBox<>();
            this.jcmbAtribucion.setForeground(new Color(0, 0, 0));
            this.jcmbAtribucion.setLocation(new Point(10, 75));
            this.jcmbAtribucion.setSize(new Dimension(447, 20));
            this.jcmbAtribucion.setEditable(true);
            this.jcmbAtribucion.setFont(new Font("Arial", 0, 13));
        }
        return this.jcmbAtribucion;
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
            this.jlblReferenciaCatastral.setFont(new Font("Arial", 0, 12));
            this.jlblReferenciaCatastral.setSize(new Dimension(121, 15));
            this.jlblReferenciaCatastral.setLocation(new Point(10, 134));
        }
        return this.jlblReferenciaCatastral;
    }

    /**
     * JLabel importe ITP y AJD.
     *
     * @return componente
     */
    public JLabel getJlblImporteITPyAJD() {
        if (this.jlblImporteITPyAJD == null) {
            this.jlblImporteITPyAJD = new JLabel();
            this.jlblImporteITPyAJD.setText("Importe ITP y AJJD");

            this.jlblImporteITPyAJD.setLocation(new Point(284, 134));
            this.jlblImporteITPyAJD.setSize(new Dimension(121, 15));
            this.jlblImporteITPyAJD.setFont(new Font("Arial", 0, 12));
        }
        return this.jlblImporteITPyAJD;
    }

    /**
     * Campo de referencia catastral.
     *
     * @return El objeto inicializado.
     */
    public JTextField getJtxfReferenciaCatastral() {
        if (this.jtxfReferenciaCatastral == null) {
            this.jtxfReferenciaCatastral = new JTextField();
            this.jtxfReferenciaCatastral.setLocation(new Point(10, 152));
            this.jtxfReferenciaCatastral.setSize(new Dimension(264, 20));
            this.jtxfReferenciaCatastral.setFont(new Font("Arial", 0, 13));
            this.jtxfReferenciaCatastral.setBackground(Color.white);
        }
        return this.jtxfReferenciaCatastral;
    }

    /**
     * Campo de importe ITP y AJD.
     *
     * @return El objeto inicializado.
     */
    public JTextField getJtxfImporteITPyAJD() {
        if (this.jtxfImporteITPyAJD == null) {
            this.jtxfImporteITPyAJD = new JTextField();
            this.jtxfImporteITPyAJD.setLocation(new Point(284, 152));
            this.jtxfImporteITPyAJD.setSize(new Dimension(176, 20));
            this.jtxfImporteITPyAJD.setFont(new Font("Arial", 0, 13));
            this.jtxfImporteITPyAJD.setBackground(Color.white);
            this.jtxfImporteITPyAJD.setHorizontalAlignment(JTextField.RIGHT);
        }
        return this.jtxfImporteITPyAJD;
    }

	/**
	 * Ignores the requested state, so the fields keep their enabled state whatever the caller
	 * asks.
	 */
	@Override
	public void setEnabled(boolean enabled) {
	}
	
	/**
     * Permite limpiar el formulario.
     */
    @Override
    public void limpiarPanel() {
    	// The parent clears the inherited fields first. The local combo and two text fields are
    	// reset here, with the combo set to -1, meaning no selection.
    	super.limpiarPanel();
    	this.getJcmbAtribucion().setSelectedIndex(-1);
    	this.getJtxfReferenciaCatastral().setText("");
    	this.getJtxfImporteITPyAJD().setText("");
    }

}
