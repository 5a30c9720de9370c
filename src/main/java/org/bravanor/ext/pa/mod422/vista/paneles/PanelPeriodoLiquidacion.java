/*
 * Builds the "1 - Período de liquidación" section as a 470×122 panel with absolute positioning. It
 * holds a read-only exercise field, an editable period combo, a replacement-request checkbox and a
 * receipt-number field. The receipt field starts read-only and is switched on or off only through
 * habilitaJustificante. The period combo, checkbox and text fields are created once and reused.
 * The two labels for receipt and period are created anew on each getter call, so only the
 * instances added in initializar are shown.
 */
package org.bravanor.ext.pa.mod422.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelPeriodoLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Ancho del panel */
	public static final int ANCHO_PANEL = 470;
	
	/** Alto del panel */
	public static final int ALTO_PANEL = 122; 
	
	/** Contenidos periodo liquidacion. */
	private JLabel jlblPeriodo = null;
	/**
	 * Period selector, exposed to the frame through JFrameModelo422.getJcmbPeriodo.
	 */
	private JComboBox jcmbPeriodo = null;
	
	/** Contenidos solicitud sustitutiva. */
	private JCheckBox jchkSustitutiva = null;
	private JLabel jlblJustificante = null;
	/**
	 * Receipt number of the replaced request; it is editable only after
	 * habilitaJustificante(true).
	 */
	private JTextField jtxfJustificante = null;
	
	/** Contenidos ejercicio. */
	private JTextField jtxfEjercicio = null;
	private JLabel jlblEjercicio = null;
	
	/**
     * Constructor.
     */
	public PanelPeriodoLiquidacion() {
		
		super();
		
		/* Inicializa panel. */
		initializar();
	}

	/**
	 * Inicializador de componentes del panel.
	 */
	private void initializar() {		
		
		/* Estable la bordura a Titulo 1, etc. */
		TitledBorder t = BorderFactory.createTitledBorder(null, "1 - Período de liquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		// The titled border carries the section number and name in bold black Arial 12.
		t.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		t.setTitleColor(Color.BLACK);
		setBorder(t);
				
		/* Establece Layout a null para establecer sizes y range a los componentes 
		 * a través de código. */		
		super.setLayout(null);
					
		/* Establecemos tamaño y anchura del panel. */
		super.setSize(PanelPeriodoLiquidacion.ANCHO_PANEL, PanelPeriodoLiquidacion.ALTO_PANEL);
		// With a null layout, the preferred size is what lets an enclosing container reserve
		// 470×122 for this panel.
		super.setPreferredSize(new Dimension(PanelPeriodoLiquidacion.ANCHO_PANEL, PanelPeriodoLiquidacion.ALTO_PANEL));
		
		/* Contenidos del panel. */
		super.add(getJlblPeriodo(), null);
		// The order of add calls does not affect placement, because every child sets its own
		// bounds.
		super.add(getJcmbPeriodo(), null);
		super.add(getJchkSustitutiva(), null);		
		super.add(getJlblJustificante(), null);		
		super.add(getJtxfJustificante(), null);	
		super.add(getJlblEjercicio(), null);
		super.add(getJtxfEjercicio(), null);

	}
	
	/**
	 * @return jlblJustificante.
	 */
    public JLabel getJlblJustificante() {
    	
    	// This label has no null check, so each call builds a new label; calling it after
    	// initialisation returns one that is not in the panel.
    	jlblJustificante = new JLabel();
    	
        jlblJustificante.setBounds(new Rectangle(225, 80, 87, 20));
        
        jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        jlblJustificante.setText("Nº Justificante");
        
		return jlblJustificante;
	}
    
    /** Campo justificante.
     * 
     * @return campo
     */
    public JTextField getJtxfJustificante(){
    	
    	if (jtxfJustificante == null) {
    			
			// The field is created as a JFormattedTextField but no formatter is set here, and
			// callers see it as a plain JTextField.
			jtxfJustificante = new JFormattedTextField();
			
			jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setBounds(new Rectangle(312, 80, 148, 20));
			jtxfJustificante.setName("justificanteComplementario");
			jtxfJustificante.setHorizontalAlignment(JTextField.LEFT);
			// The field starts read-only with the grey non-focusable background, matching the
			// state that habilitaJustificante(false) sets.
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());	
			
		}		
		return jtxfJustificante;
	}
    
	/**
	 * @return jlblEjercicio.
	 */
    public JLabel getJlblEjercicio() {
		
    	if (jlblEjercicio == null) {
			
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblEjercicio.setBounds(new Rectangle(14, 30, 56, 20));
		}
		return jlblEjercicio;
		
	}

	/**
	 * @return jtxfEjercicio.
	 */
	public JTextField getJtxfEjercicio(){
    	
    	if (jtxfEjercicio == null) {
    		
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setHorizontalAlignment(JTextField.CENTER);
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Non-focusable and non-editable, so the exercise value is shown but cannot be reached
			// by Tab or edited.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfEjercicio.setBounds(new Rectangle(84, 30, 47, 20));
		}
		return jtxfEjercicio;
	}
	
	/**
	 * @return jlblPeriodo.
	 */
	public JLabel getJlblPeriodo() {
			
		// Like the receipt label, this label is rebuilt on every call rather than cached.
		jlblPeriodo = new JLabel();
		jlblPeriodo.setBounds(new Rectangle(225, 30, 43, 20));
		jlblPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		jlblPeriodo.setText("Período");
				
		return jlblPeriodo;
	}
	
	/**
	 * @return jcmbPeriodo.
	 */
	public JComboBox getJcmbPeriodo(){
		
		if (jcmbPeriodo == null){
					
			// The combo starts empty; no items are added in this class.
			jcmbPeriodo = new JComboBox<Object>();						

			jcmbPeriodo.setName("periodo");
        	jcmbPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        	jcmbPeriodo.setMaximumRowCount(20);
        	jcmbPeriodo.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        	// An editable combo lets the user type a period that is not among the list items.
        	jcmbPeriodo.setEditable(true);
        	jcmbPeriodo.setBounds(new Rectangle(312, 30, 52, 20));
		}
		return jcmbPeriodo;
	}

	public JCheckBox getJchkSustitutiva() {
		
		if (jchkSustitutiva == null) {
			
			jchkSustitutiva = new JCheckBox();
			
			jchkSustitutiva.setName("solicitudSustitutiva");
			// The checkbox is only built here; nothing in this class links it to
			// habilitaJustificante.
			jchkSustitutiva.setText("Solicitud de reintegro sustitutiva");
			jchkSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSustitutiva.setBounds(new Rectangle(10, 80, 215, 20));
		}
		return jchkSustitutiva;
	}
	
	/**
	 * Habilita o deshabilita la caja del justificante.
	 * 
	 * @param estado true para habilitarla, false para deshabilitarla y vaciarla
	 */
	public void habilitaJustificante(boolean estado){
		
		/* Habilita/deshabilita caja justificante. */
		getJtxfJustificante().setEditable(estado);
		// Focusability follows editability, so a disabled receipt field is skipped when tabbing.
		getJtxfJustificante().setFocusable(estado);
		
		/* Fondo en blanco. */
		if (estado) {
			getJtxfJustificante().setBackground(Color.WHITE);
		}
		else {
			// Disabling clears the text, so no stale receipt number stays once the field is
			// switched off.
			getJtxfJustificante().setText("");
			getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);	
		}		
	}
}
