/*
 * Builds a summary panel with two rows, clave A and clave B, each with a black letter box, an HTML
 * description and two black numbered boxes followed by read-only pale yellow text fields. Each
 * component is created by its getter on the first call and the same instance is returned
 * afterwards; inicializa calls every getter once, so all of them exist after construction. Boxes
 * 01 and 02 belong to row A and 03 and 04 to row B, while two small labels at the top act as
 * column headings over the count fields and the amount fields. No method here writes into the text
 * fields; callers reach them through the public getters to fill them.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.declarante;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelResumenDeclarante extends JPanel {
	
	//****************************************************************************
	// Atributos
	//****************************************************************************
	private JLabel jlblResumen = null;
	private JLabel jlblClaveA = null;
	private JLabel jlblTitulo1ClaveA = null;
	private JLabel jlblTitulo2ClaveA = null;
	private JLabel jlblClaveB = null;
	private JLabel jlblTitulo1ClaveB = null;
	private JLabel jlblTitulo2ClaveB = null;
	
	/**
	 * Box and field 01 hold row A's count and 02 its amount; the B fields below pair with boxes 03
	 * and 04.
	 */
	private JLabel 		jlblTotalEntidadesA = null;
	private JTextField 	jtxfTotalEntidadesA = null;
	private JLabel 		jlblImporteTotalOperacionesA = null;
	private JTextField 	jtxfImporteTotalOperacionesA = null;
	
	private JLabel 		jlblTotalEntidadesB = null;
	private JTextField 	jtxfTotalEntidadesB = null;
	private JLabel 		jlblImporteTotalOperacionesB = null;
	private JTextField 	jtxfImporteTotalOperacionesB = null;

	/**
	 * The description texts are read only when their label is first created, so changing these
	 * fields afterwards does not change the screen. The br tag forces a line break, and the
	 * 36-pixel label height leaves room for the two lines.
	 */
	String textoJlblTitulo1ClaveA = "<html><body>Entrega de bienes de inversión y prestaciones de servicio realizados de <br> ejecución de obra que tengan como resultado un bien de inversión</body></html>";
	/**
	 * Although named for clave A, this text is placed at the top over the 01 and 03 count column
	 * and serves as its heading for both rows.
	 */
	String textoJlblTitulo2ClaveA = "<html><body>Número total de personas y<br> entidades relacionadas</body></html>";
	String textoJlblTitulo1ClaveB = "<html><body>Adquisición de bienes de inversión y prestaciones de servicio recibidas de <br> ejecución de obra que tengan como resultado un bien de inversión</body></html>"; 
	/**
	 * Likewise this text heads the 02 and 04 amount column for both rows, placed at x 670 over the
	 * amount fields.
	 */
	String textoJlblTitulo2ClaveB = "<html><body>Importe total de <br> operaciones relacionadas</body></html>";
	
	//****************************************************************************
	// Constructor
	//****************************************************************************
	public PanelResumenDeclarante () {
		this.inicializa();
	}

	//****************************************************************************
	// Métodos
	//****************************************************************************
	private void inicializa() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Resumen ",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 13));
		titledBorder.setTitleColor(Color.black);	

		// With no layout manager, every component below is placed only by the bounds its getter
		// sets; setSize gives a starting size, while an enclosing layout manager normally asks for
		// the preferred size.
		this.setLayout(null);
		this.setSize(990, 120);
		this.setPreferredSize(new java.awt.Dimension(834, 136));
		this.setBorder(titledBorder);
		this.setBorder(titledBorder);
		// Each getter call here creates its component, so the panel is complete once the
		// constructor returns.
		this.add(getJlblResumen(), null);
		this.add(getJlblClaveA(), null);
		this.add(getJlblTitulo1ClaveA(), null);
		this.add(getJlblTitulo2ClaveA(), null);
		this.add(getJlblTotalEntidadesA(), null);
		this.add(getJtxfTotalEntidadesA(), null);
		this.add(getJlblImporteTotalOperacionesA(), null);
		this.add(getJtxfImporteTotalOperacionesA(), null);
		this.add(getJlblClaveB(), null);
		this.add(getJlblTitulo1ClaveB(), null);
		this.add(getJlblTitulo2ClaveB(), null);
		this.add(getJlblTotalEntidadesB(), null);
		this.add(getJtxfTotalEntidadesB(), null);
		this.add(getJlblImporteTotalOperacionesB(), null);
		this.add(getJtxfImporteTotalOperacionesB(), null);
	}

	/*
	 * GETTERS Y SETTERS
	 */
	public JLabel getJlblResumen() {
		// The first call builds and styles the label; later calls return the same one, like every
		// other getter in this class.
		if (jlblResumen == null) {
			jlblResumen = new JLabel();
			jlblResumen.setText("Totales relacionados en hojas interiores o soporte: ");
			jlblResumen.setBounds(new java.awt.Rectangle(10,25,324,14));
			jlblResumen.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblResumen;
	}

	public JLabel getJlblClaveA() {
		if (jlblClaveA == null) {
			// A white bold letter on an opaque black square marks row A; setOpaque is needed
			// because a JLabel does not paint its background otherwise.
			jlblClaveA = new JLabel("A");
			jlblClaveA.setOpaque(true);
			jlblClaveA.setHorizontalAlignment(JLabel.CENTER);
			jlblClaveA.setForeground(Color.WHITE);
			jlblClaveA.setFont(new Font("Arial", Font.BOLD, 12));
			jlblClaveA.setBackground(Color.BLACK);
			jlblClaveA.setBounds(15, 55, 20, 20);
		}
		return jlblClaveA;
	}

	public JLabel getJlblTitulo1ClaveA() {
		if (jlblTitulo1ClaveA == null) {
			jlblTitulo1ClaveA = new JLabel();
			jlblTitulo1ClaveA.setText(textoJlblTitulo1ClaveA);
			jlblTitulo1ClaveA.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starts at x 45, right of the A box at 15 to 35, and ends at 455, leaving space
			// before the 01 box at 490.
			jlblTitulo1ClaveA.setBounds(new java.awt.Rectangle(45,48,410,36));
		}
		return jlblTitulo1ClaveA;
	}

	public JLabel getJlblTitulo2ClaveA() {
		if (jlblTitulo2ClaveA == null) {
			jlblTitulo2ClaveA = new JLabel();
			jlblTitulo2ClaveA.setText(textoJlblTitulo2ClaveA);
			jlblTitulo2ClaveA.setFont(new Font("Arial", Font.PLAIN, 11));
			jlblTitulo2ClaveA.setBounds(new java.awt.Rectangle(482,12,143,36));
		}
		return jlblTitulo2ClaveA;
	}
	
	public JLabel getJlblTotalEntidadesA() { // TODO CAMBIAR NOMBRES ESTO ES REFERENTE AL CASILLERO 01 ETC
		// Box 01 sits right beside its field: the box covers x 490 to 510 and the field starts at
		// 512.
		if (jlblTotalEntidadesA == null) {
			jlblTotalEntidadesA = new JLabel("01");
			jlblTotalEntidadesA.setOpaque(true);
			jlblTotalEntidadesA.setHorizontalAlignment(JLabel.CENTER);
			jlblTotalEntidadesA.setForeground(Color.WHITE);
			jlblTotalEntidadesA.setFont(new Font("Arial", Font.BOLD, 12));
			jlblTotalEntidadesA.setBackground(Color.BLACK);
			jlblTotalEntidadesA.setBounds(490, 55, 20, 20);
		}
		return jlblTotalEntidadesA;
	}

	public JTextField getJtxfTotalEntidadesA() {
		if (jtxfTotalEntidadesA == null) {
			jtxfTotalEntidadesA = new JTextField();
			// Not editable and not focusable, yet kept enabled, so the value is drawn in normal
			// colours while the user can neither type into the field nor tab to it.
			jtxfTotalEntidadesA.setEditable(false);
			jtxfTotalEntidadesA.setEnabled(true);
			jtxfTotalEntidadesA.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalEntidadesA.setBounds(new java.awt.Rectangle(512,55,100,20));
			jtxfTotalEntidadesA.setBackground(new Color(255, 255, 216));
			jtxfTotalEntidadesA.setFocusable(false);
		}
		return jtxfTotalEntidadesA;
	}

	public JLabel getJlblImporteTotalOperacionesA() {
		if (jlblImporteTotalOperacionesA == null) {
			jlblImporteTotalOperacionesA = new JLabel("02");
			jlblImporteTotalOperacionesA.setOpaque(true);
			jlblImporteTotalOperacionesA.setHorizontalAlignment(JLabel.CENTER);
			jlblImporteTotalOperacionesA.setForeground(Color.WHITE);
			jlblImporteTotalOperacionesA.setFont(new Font("Arial", Font.BOLD, 12));
			jlblImporteTotalOperacionesA.setBackground(Color.BLACK);
			jlblImporteTotalOperacionesA.setBounds(638, 55, 20, 20);
		}
		return jlblImporteTotalOperacionesA;
	}

	public JTextField getJtxfImporteTotalOperacionesA() {
		// Same read-only setup as the count field, but 161 pixels wide and 19 high instead of 100
		// by 20.
		if (jtxfImporteTotalOperacionesA == null) {
			jtxfImporteTotalOperacionesA = new JTextField();
			jtxfImporteTotalOperacionesA.setEditable(false);
			jtxfImporteTotalOperacionesA.setForeground(Color.black);
			jtxfImporteTotalOperacionesA.setBackground(new Color(255, 255, 216));
			jtxfImporteTotalOperacionesA.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImporteTotalOperacionesA.setBounds(new java.awt.Rectangle(660,55,161,19));
			jtxfImporteTotalOperacionesA.setEnabled(true);
			jtxfImporteTotalOperacionesA.setFocusable(false);
		}
		return jtxfImporteTotalOperacionesA;
	}

	public JLabel getJlblClaveB() {
		if (jlblClaveB == null) {
			jlblClaveB = new JLabel("B");
			jlblClaveB.setOpaque(true);
			jlblClaveB.setHorizontalAlignment(JLabel.CENTER);
			jlblClaveB.setForeground(Color.WHITE);
			jlblClaveB.setFont(new Font("Arial", Font.BOLD, 12));
			jlblClaveB.setBackground(Color.BLACK);
			// Row B repeats row A's layout 43 pixels lower: y 98 against 55.
			jlblClaveB.setBounds(15, 98, 20, 20);
		}
		return jlblClaveB;
	}

	public JLabel getJlblTitulo1ClaveB() {
		if (jlblTitulo1ClaveB == null) {
			jlblTitulo1ClaveB = new JLabel();
			jlblTitulo1ClaveB.setText(textoJlblTitulo1ClaveB);
			jlblTitulo1ClaveB.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starts at x 54 rather than 45 and is 417 wide rather than 410, so the two
			// descriptions do not line up exactly.
			jlblTitulo1ClaveB.setBounds(new java.awt.Rectangle(54,90,417,36));
		}
		return jlblTitulo1ClaveB;
	}

	public JLabel getJlblTitulo2ClaveB() {
		if (jlblTitulo2ClaveB == null) {
			jlblTitulo2ClaveB = new JLabel();
			jlblTitulo2ClaveB.setText(textoJlblTitulo2ClaveB);
			jlblTitulo2ClaveB.setFont(new Font("Arial", Font.PLAIN, 11));
			// Shares the top position of the other heading, spanning y 12 to 48 just above row A.
			jlblTitulo2ClaveB.setBounds(new java.awt.Rectangle(670,12,143,36));
		}
		return jlblTitulo2ClaveB;
	}
	
	public JLabel getJlblTotalEntidadesB() {
		if (jlblTotalEntidadesB == null) {
			// Box 03 shares x 490 with box 01, so the count column lines up under its heading.
			jlblTotalEntidadesB = new JLabel("03");
			jlblTotalEntidadesB.setOpaque(true);
			jlblTotalEntidadesB.setHorizontalAlignment(JLabel.CENTER);
			jlblTotalEntidadesB.setForeground(Color.WHITE);
			jlblTotalEntidadesB.setFont((new Font("Arial", Font.BOLD, 12)));
			jlblTotalEntidadesB.setBackground(Color.BLACK);
			jlblTotalEntidadesB.setBounds(490, 98, 20, 20);
		}
		return jlblTotalEntidadesB;
	}

	public JTextField getJtxfTotalEntidadesB() {
		// Same read-only setup as the 01 field, one row lower.
		if (jtxfTotalEntidadesB == null) {
			jtxfTotalEntidadesB = new JTextField();
			jtxfTotalEntidadesB.setEditable(false);
			jtxfTotalEntidadesB.setEnabled(true);
			jtxfTotalEntidadesB.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalEntidadesB.setBounds(new java.awt.Rectangle(512,98,100,20));
			jtxfTotalEntidadesB.setBackground(new Color(255, 255, 216));
			jtxfTotalEntidadesB.setFocusable(false);
		}
		return jtxfTotalEntidadesB;
	}

	public JLabel getJlblImporteTotalOperacionesB() {
		if (jlblImporteTotalOperacionesB == null) {
			jlblImporteTotalOperacionesB = new JLabel("04");
			jlblImporteTotalOperacionesB.setOpaque(true);
			jlblImporteTotalOperacionesB.setHorizontalAlignment(JLabel.CENTER);
			jlblImporteTotalOperacionesB.setForeground(Color.WHITE);
			jlblImporteTotalOperacionesB.setFont(new Font("Arial", Font.BOLD, 12));
			jlblImporteTotalOperacionesB.setBackground(Color.BLACK);
			jlblImporteTotalOperacionesB.setBounds(638, 98, 20, 20);
		}
		return jlblImporteTotalOperacionesB;
	}

	public JTextField getJtxfImporteTotalOperacionesB() {
		// Matches the 02 field at y 98; like the other three fields it starts empty until a caller
		// sets its text.
		if (jtxfImporteTotalOperacionesB == null) {
			jtxfImporteTotalOperacionesB = new JTextField();
			jtxfImporteTotalOperacionesB.setEditable(false);
			jtxfImporteTotalOperacionesB.setForeground(Color.black);
			jtxfImporteTotalOperacionesB.setBackground(new Color(255, 255, 216));
			jtxfImporteTotalOperacionesB.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImporteTotalOperacionesB.setBounds(new java.awt.Rectangle(660,98,161,19));
			jtxfImporteTotalOperacionesB.setEnabled(true);
			jtxfImporteTotalOperacionesB.setFocusable(false);
		}
		return jtxfImporteTotalOperacionesB;
	}
}
