/*
 * Shows the modality of a collective filing as two visible, mutually exclusive choices
 * ("Complementaria" and "Sustitutiva") plus a read-only receipt-number field. A hidden "Ordinaria"
 * button stands for having neither choice. The panel listens to mouse clicks on the two visible
 * buttons and records the current choice in an int. Clicking the chosen option again clears the
 * choice and selects the hidden button, so a selected option can be turned off. Layout is
 * absolute, with fixed bounds for every component.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * PanelModalidad: contiene el acceso a la caracteristica de Modalidad de la presentacion colectiva (por ahora).
 * 
 */
public class PanelModalidad extends JPanel implements MouseListener  {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Public, so other classes can change the label directly. The text field and radio buttons are
	 * reached only through their getters.
	 */
	public JLabel jlblJustificante = null;
	private JTextField jtxfJustificante = null;
	private JRadioButton jradioOrdinaria = null;
	private JRadioButton jradioComplementaria = null;
	private JRadioButton jradioSustitutiva = null;
	
	/**
	 * Codes stored in seleccionado. There is no code for "Ordinaria", which is represented by
	 * SIN_SELECCION.
	 */
	private static final int SIN_SELECCION = 0; 
	private static final int COMPLEMENTARIA = 1; 
	private static final int SUSTITUTIVA = 2; 
	/**
	 * Updated only by mouseClicked. Selection changes made through the keyboard or by calling
	 * setSelected directly are not tracked here.
	 */
	private int seleccionado = SIN_SELECCION;
	
	public PanelModalidad() {
        // Borde con título
        setBorder(new TitledBorder(
            UIManager.getBorder("TitledBorder.border"),
            "Modalidad",
            TitledBorder.LEADING, TitledBorder.TOP,
            new java.awt.Font("Arial", java.awt.Font.BOLD, 13), Color.BLACK
            ));
		initialize();
	}

	/*
	 * Este método inicializa esta clase. Y se especifica el comportamiento del
	 * panel. 
	 */
	private void initialize() {
		jlblJustificante = new JLabel();
		jlblJustificante.setText("Nº Justificante: ");
		jlblJustificante.setSize(new Dimension(100, 15));
		jlblJustificante.setHorizontalTextPosition(SwingConstants.RIGHT);
		jlblJustificante.setHorizontalAlignment(SwingConstants.RIGHT);
		jlblJustificante.setLocation(new Point(176, 49));
    jlblJustificante.setFont(new Font("Arial", Font.PLAIN, 12));  
		setSize(424, 84);
		setPreferredSize(new Dimension(424, 84));
		setLayout(null);
		
		add(jlblJustificante);
		add(getJtxfJustificante());
		
		jradioOrdinaria = new JRadioButton("Ordinaria");
		jradioOrdinaria.setBounds(156, 26, 231, 20);
		jradioOrdinaria.setFont(new Font("Arial", Font.PLAIN, 12));  
		// Kept hidden and never given a mouse listener. It is only selected from code when a
		// visible option is clicked a second time.
		jradioOrdinaria.setVisible(false);
		add(jradioOrdinaria);
		jradioComplementaria = new JRadioButton("Complementaria");
		jradioComplementaria.setBounds(6, 26, 231, 20);
		jradioComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));  
		// The panel listens to its own buttons. Clicks on either button arrive in mouseClicked,
		// which tells them apart by source.
		jradioComplementaria.addMouseListener(this);
		add(jradioComplementaria);
		jradioSustitutiva = new JRadioButton("Sustitutiva");
		jradioSustitutiva.setBounds(6, 46, 141, 20);
		jradioSustitutiva.setFont(new Font("Arial", Font.PLAIN, 12));  
		jradioSustitutiva.addMouseListener(this);
		add(jradioSustitutiva);
	}

	/*
	 * Campo de texto que almacena el número del justificante
	 * en caso de declaración complementaria o sustitutiva. 
	 */
	public JTextField getJtxfJustificante() {
		// The field is created once, on the first call, which initialize makes. It is non-editable
		// and non-focusable, so its value can only be set from code, for example through
		// getJtxfJustificante().setText(...).
		if (jtxfJustificante == null) {
			jtxfJustificante = new JTextField();
			jtxfJustificante.setPreferredSize(new Dimension(40, 20));
			jtxfJustificante.setBounds(new Rectangle(281, 46, 126, 20));
			jtxfJustificante.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setBackground(new Color(255, 255, 216));
			jtxfJustificante.setFocusable(false);
    	jtxfJustificante.setFont(new Font("Arial", Font.PLAIN, 13));  
		}
		return jtxfJustificante;
	}
	
	public JRadioButton getJradioOrdinaria() {
		return jradioOrdinaria;
	}
	
	public JRadioButton getJradioComplementaria() {
		return jradioComplementaria;
	}
	
	public JRadioButton getJradioSustitutiva() {
		return jradioSustitutiva;
	}
	
	
  /**
   * Changes only the two visible buttons and the receipt field. It leaves the hidden "Ordinaria"
   * button and this panel's own enabled state unchanged, because super is not called.
   */
  @Override
  public void setEnabled(boolean bln) {
		this.getJradioComplementaria().setEnabled(bln);	
		this.getJradioSustitutiva().setEnabled(bln);
		this.getJtxfJustificante().setEnabled(bln);
  }	
  
  
	// Implementación de la interfaz
	@Override
	public void mouseClicked(MouseEvent evt) {
		// Works as a toggle per button. For example, clicking Complementaria moves 0 to 1, and
		// clicking it again moves 1 back to 0 and selects Ordinaria. Clicking Complementaria and
		// then Sustitutiva moves 1 to 2 without passing through 0.
		if (evt.getSource() == jradioComplementaria) {
			if (seleccionado != COMPLEMENTARIA)
				seleccionado = COMPLEMENTARIA;
			else { 
				seleccionado = SIN_SELECCION;
				jradioOrdinaria.setSelected(true);
			}
		} else
		// sustitutiva 
		if (evt.getSource() == jradioSustitutiva) {
			if (seleccionado != SUSTITUTIVA) 
				seleccionado = SUSTITUTIVA;
			else { 
				seleccionado = SIN_SELECCION;
				jradioOrdinaria.setSelected(true);
			}
			
		}
	}
	/**
	 * The other MouseListener callbacks are required by the interface and intentionally do
	 * nothing.
	 */
	@Override
	public void mouseEntered(MouseEvent arg0) { }
	@Override
	public void mouseExited(MouseEvent arg0) { }
	@Override
	public void mousePressed(MouseEvent arg0) { }
	@Override
	public void mouseReleased(MouseEvent arg0) { }

}
