/*
 * Builds a fixed-layout Swing panel with five rows, each made of a descriptive label, a black box
 * showing a code from 103 to 107, and a right-aligned text field. The constructor calls
 * inicializar, which sets a borderless title, a null layout and a fixed 836x150 size, then adds
 * every component through its getter. Each getter creates and configures its component on the
 * first call and returns the same instance afterwards, so other code can fetch the fields later to
 * read or fill them. Rows 103 and 107 are read-only with a pale yellow background, while rows 104
 * to 106 are white, editable and carry the shared popup menu. No listener or calculation is
 * attached here, and every field starts with empty text.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelRegimenSimplificadoDevengadas extends JPanel {
	
	
	public static final long serialVersionUID = 1L;

	/**
	 * Descriptive texts for the five rows, each created lazily by its getter and null until then.
	 */
	private JLabel jlblTotalRegSimplificado = null;
	private JLabel jlblCuotasEntregas = null;
	private JLabel jlblCuotasArrendamientos = null;
	private JLabel jlblRectificacion = null;
	private JLabel jlblTotalCuotas = null;

	/**
	 * Black boxes that show the row codes 103 to 107, placed between each text and its field.
	 */
	private JLabel jlblCasTotalRegSimplificado = null;
	private JLabel jlblCasCuotasEntregas = null;
	private JLabel jlblCasCuotasArrendamientos = null;
	private JLabel jlblCasRectificacion = null;
	private JLabel jlblCasTotalCuotas = null;

	/**
	 * Value fields, one per row; only the first and last are set read-only by their getters.
	 */
	private JTextField jtxfTotalRegSimplificado = null;
	private JTextField jtxfCuotasEntregas = null;
	private JTextField jtxfCuotasArrendamientos = null;
	private JTextField jtxfRectificacion = null;
	private JTextField jtxfTotalCuotas = null;	

	
	/**
	 * This is the default constructor
	 */
	public PanelRegimenSimplificadoDevengadas() {
		super();
		// Builds and adds every child at construction, so the getters below already return the
		// added instances by the time the panel is shown.
		inicializar();
	}

	
	/**
	 * This method initializes this
	 */
	public void inicializar() {
		// A titled border with an empty title draws only the frame line around the five rows.
		this.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		// With a null layout nothing is positioned automatically, so every getter must give its
		// component explicit bounds or it would not show.
		this.setLayout(null);
		
		// 150 pixels fits five rows placed 27 pixels apart: the last field sits at y 119 and ends
		// at 139, leaving room inside the border.
		setDimension(new Dimension(836, 150));

		// Columns do not overlap: texts span x 10 to 609, code boxes 619 to 644 and fields 645 to
		// 825, so the order of the add calls does not change what is painted.
		this.add(getJlblTotalRegSimplificado(), null);
		this.add(getJlblCuotasEntregas(), null);
		this.add(getJlblCuotasArrendamientos(), null);
		this.add(getJlblRectificacion(), null);
		this.add(getJlblTotalCuotas(), null);

		this.add(getJlblCasTotalRegSimplificado(), null);
		this.add(getJlblCasCuotasEntregas(), null);
		this.add(getJlblCasCuotasArrendamientos(), null);
		this.add(getJlblCasRectificacion(), null);
		this.add(getJlblCasTotalCuotas(), null);
		
		this.add(getJtxfTotalRegSimplificado(), null);
		this.add(getJtxfCuotasEntregas(), null);
		this.add(getJtxfCuotasArrendamientos(), null);
		this.add(getJtxfRectificacion(), null);
		this.add(getJtxfTotalCuotas(), null);
	}


	public JLabel getJlblTotalRegSimplificado() {
		if(jlblTotalRegSimplificado == null) {
			jlblTotalRegSimplificado = new JLabel();
			// The trailing dots act as a leader toward the code box; text wider than the 599-pixel
			// label is cut off by JLabel, so the dots fill the row whatever the text length.
			jlblTotalRegSimplificado.setText("Total cuota anual derivada del r\u00e9gimen simplificado ...........................................................................................................................................................................................................");
			jlblTotalRegSimplificado.setSize(new Dimension(599, 16));
			// Text rows start at y 14 and step by 27 (14, 41, 68, 95, 122), so each 16-pixel label
			// falls inside the 20-pixel box and field of its row, which start 3 pixels higher.
			jlblTotalRegSimplificado.setLocation(new Point(10, 14));
			jlblTotalRegSimplificado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblTotalRegSimplificado;
	}

	public JLabel getJlblCuotasEntregas() {
		if(jlblCuotasEntregas == null) {
			jlblCuotasEntregas = new JLabel();
			jlblCuotasEntregas.setText("Cuotas devengadas por entregas o transmisiones de activos fijos y por inversi\u00f3n del sujeto pasivo ..............................................................................................................................");
			jlblCuotasEntregas.setSize(new Dimension(599, 16));
			jlblCuotasEntregas.setLocation(new Point(10, 41));
			jlblCuotasEntregas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}

		return jlblCuotasEntregas;
	}
	
	
	public JLabel getJlblCuotasArrendamientos() {
		if(jlblCuotasArrendamientos == null) {
			jlblCuotasArrendamientos = new JLabel();
			jlblCuotasArrendamientos.setText("Cuotas devengadas por arrendamientos de bienes inmuebles ..............................................................................................................................");
			jlblCuotasArrendamientos.setSize(new Dimension(599, 16));
			jlblCuotasArrendamientos.setLocation(new Point(10, 68));
			jlblCuotasArrendamientos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}

		return jlblCuotasArrendamientos;
	}
	
	public JLabel getJlblRectificacion() {
		if(jlblRectificacion == null) {
			jlblRectificacion = new JLabel();
			jlblRectificacion.setText("Rectificaci\u00f3n de cuotas impositivas repercutidas ..............................................................................................................................");
			jlblRectificacion.setSize(new Dimension(599, 16));
			jlblRectificacion.setLocation(new Point(10, 95));
			jlblRectificacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}

		return jlblRectificacion;
	}
	
	public JLabel getJlblTotalCuotas() {
		if(jlblTotalCuotas == null) {
			jlblTotalCuotas = new JLabel();
			// The label names codes 103 to 106 as the parts of this total; the panel itself only
			// displays the field.
			jlblTotalCuotas.setText("Total cuotas ( 103 + 104 + 105 + 106 ) .......................................................................................................................................");
			jlblTotalCuotas.setSize(new Dimension(599, 16));
			jlblTotalCuotas.setLocation(new Point(10, 122));
			jlblTotalCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}

		return jlblTotalCuotas;
	}


	public JLabel getJlblCasTotalRegSimplificado() {
		if(jlblCasTotalRegSimplificado == null) {
			jlblCasTotalRegSimplificado = new JLabel("103");
			// JLabel is transparent by default, so setOpaque(true) is needed for the black
			// background to be painted behind the white code.
			jlblCasTotalRegSimplificado.setOpaque(true);
			jlblCasTotalRegSimplificado.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalRegSimplificado.setForeground(Color.WHITE);
			jlblCasTotalRegSimplificado.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalRegSimplificado.setBackground(Color.BLACK);
			// x 619 leaves a 10-pixel gap after the text that ends at 609, and the 25-pixel width
			// ends at 644, right before the field at 645.
			jlblCasTotalRegSimplificado.setBounds(new Rectangle(619, 11, 25, 20));
		}

		return jlblCasTotalRegSimplificado;
	}

	public JLabel getJlblCasCuotasEntregas() {
		if(jlblCasCuotasEntregas == null) {
			jlblCasCuotasEntregas = new JLabel("104");
			jlblCasCuotasEntregas.setOpaque(true);			
			jlblCasCuotasEntregas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasEntregas.setForeground(Color.WHITE);
			jlblCasCuotasEntregas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasEntregas.setBackground(Color.BLACK);
			jlblCasCuotasEntregas.setBounds(new Rectangle(619, 38, 25, 20));
		}

		return jlblCasCuotasEntregas;
	}

	public JLabel getJlblCasCuotasArrendamientos() {
		if(jlblCasCuotasArrendamientos == null) {
			jlblCasCuotasArrendamientos = new JLabel("105");
			jlblCasCuotasArrendamientos.setOpaque(true);
			jlblCasCuotasArrendamientos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasArrendamientos.setForeground(Color.WHITE);
			jlblCasCuotasArrendamientos.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotasArrendamientos.setBackground(Color.BLACK);
			jlblCasCuotasArrendamientos.setBounds(new Rectangle(619, 65, 25, 20));
		}

		return jlblCasCuotasArrendamientos;
	}

	public JLabel getJlblCasRectificacion() {
		if(jlblCasRectificacion == null) {
			jlblCasRectificacion = new JLabel("106");
			jlblCasRectificacion.setOpaque(true);
			jlblCasRectificacion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRectificacion.setForeground(Color.WHITE);
			jlblCasRectificacion.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasRectificacion.setBackground(Color.BLACK);
			jlblCasRectificacion.setBounds(new Rectangle(619, 92, 25, 20));
		}

		return jlblCasRectificacion;
	}

	public JLabel getJlblCasTotalCuotas() {
		if(jlblCasTotalCuotas == null) {
			jlblCasTotalCuotas = new JLabel("107");
			jlblCasTotalCuotas.setOpaque(true);
			jlblCasTotalCuotas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalCuotas.setForeground(Color.WHITE);
			jlblCasTotalCuotas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalCuotas.setBackground(Color.BLACK);
			jlblCasTotalCuotas.setBounds(new Rectangle(619, 119, 25, 20));
		}

		return jlblCasTotalCuotas;
	}

	
	public JTextField getJtxfTotalRegSimplificado() {
		if(jtxfTotalRegSimplificado == null) {
			jtxfTotalRegSimplificado = new JTextField();
			jtxfTotalRegSimplificado.setText("");
			// Under the null layout the preferred size is not used for placement; the setBounds
			// call below decides where and how large the field is.
			jtxfTotalRegSimplificado.setPreferredSize(new Dimension(180, 20));
			jtxfTotalRegSimplificado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalRegSimplificado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Not editable, disabled and not focusable together mean the user can neither type
			// into this field nor tab to it, so its text can only be set by code.
			jtxfTotalRegSimplificado.setEditable(false);
			jtxfTotalRegSimplificado.setEnabled(false);
			jtxfTotalRegSimplificado.setFocusable(false);
			// The pale yellow background marks the two read-only rows (103 and 107) apart from the
			// white editable ones.
			jtxfTotalRegSimplificado.setBackground(new Color(255, 255, 216));
			jtxfTotalRegSimplificado.setBounds(new Rectangle(645, 11, 180, 20));
		}
		return jtxfTotalRegSimplificado;
	}
	
	public JTextField getJtxfCuotasEntregas() {
		if(jtxfCuotasEntregas == null) {
			jtxfCuotasEntregas = new JTextField();
			jtxfCuotasEntregas.setText("");
			jtxfCuotasEntregas.setPreferredSize(new Dimension(180, 20));
			jtxfCuotasEntregas.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasEntregas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasEntregas.setBackground(Color.WHITE);
			jtxfCuotasEntregas.setBounds(new Rectangle(645, 38, 180, 20));
			// Only the three editable fields get the popup menu returned by
			// JFrameModeloComun.getMenuEmergente(); the read-only ones have none.
			jtxfCuotasEntregas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuotasEntregas;
	}
	
	public JTextField getJtxfCuotasArrendamientos() {
		if(jtxfCuotasArrendamientos == null) {
			jtxfCuotasArrendamientos = new JTextField();
			jtxfCuotasArrendamientos.setText("");
			jtxfCuotasArrendamientos.setPreferredSize(new Dimension(180, 20));
			jtxfCuotasArrendamientos.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotasArrendamientos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasArrendamientos.setBackground(Color.WHITE);
			jtxfCuotasArrendamientos.setBounds(new Rectangle(645, 65, 180, 20));
			jtxfCuotasArrendamientos.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuotasArrendamientos;
	}
	
	public JTextField getJtxfRectificacion() {
		if(jtxfRectificacion == null) {
			jtxfRectificacion = new JTextField();
			jtxfRectificacion.setText("");
			jtxfRectificacion.setPreferredSize(new Dimension(180, 20));
			jtxfRectificacion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRectificacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRectificacion.setBackground(Color.WHITE);	
			jtxfRectificacion.setBounds(new Rectangle(645, 92, 180, 20));
			jtxfRectificacion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRectificacion;
	}

	public JTextField getJtxfTotalCuotas() {
		if(jtxfTotalCuotas == null) {
			jtxfTotalCuotas = new JTextField();
			jtxfTotalCuotas.setText("");
			jtxfTotalCuotas.setPreferredSize(new Dimension(180, 20));
			jtxfTotalCuotas.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalCuotas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalCuotas.setEditable(false);
			jtxfTotalCuotas.setEnabled(false);
			jtxfTotalCuotas.setFocusable(false);
			jtxfTotalCuotas.setBackground(new Color(255, 255, 216));
			jtxfTotalCuotas.setBounds(new Rectangle(645, 119, 180, 20));
		}
		return jtxfTotalCuotas;
	}


	/**
	 * Sets both sizes: setSize takes effect directly under a null-layout parent, while
	 * setPreferredSize is what a layout manager in the parent reads.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

}
