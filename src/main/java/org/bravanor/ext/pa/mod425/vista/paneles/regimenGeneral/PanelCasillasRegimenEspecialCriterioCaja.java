package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel que agrupa los componentes relativos a las casillas del régimen especial de criterio de caja.
 */
public class PanelCasillasRegimenEspecialCriterioCaja extends JPanel {

	/**
	 * A fixed value of -1 means the serialized form is not tied to a recomputed identifier, so
	 * changing the fields will not change it by itself.
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * Width in pixels. The rightmost column of text fields starts at x=646, so a field up to 190
	 * px wide (836 - 646) still fits inside the panel.
	 */
	private static final int ANCHO_PANEL = 836;
	/**
	 * Height in pixels. The last row starts at y=137, which leaves 35 px (172 - 137) for that
	 * row's components before the bottom edge.
	 */
	private static final int ALTO_PANEL = 172;
	
	/**
	 * One black numbered label per box. Each row holds three boxes numbered consecutively: base,
	 * tipo, then cuota.
	 */
	private JLabel jlblRegimenEspecialCriterioCaja;
	private JLabel jlblCasBase49;
	private JLabel jlblCasBase52;
	private JLabel jlblCasBase55;
	private JLabel jlblCasBase58;
	private JLabel jlblCasBase61;
	private JLabel jlblCasBase64;
	private JLabel jlblCasBase64Bis;
	
	private JLabel jlblCasTipo50;
	private JLabel jlblCasTipo53;
	private JLabel jlblCasTipo56;
	private JLabel jlblCasTipo59;
	private JLabel jlblCasTipo62;
	private JLabel jlblCasTipo65;
	private JLabel jlblCasTipo65Bis;
	private JLabel jlblCasCuota51;
	private JLabel jlblCasCuota54;
	private JLabel jlblCasCuota57;
	private JLabel jlblCasCuota60;
	private JLabel jlblCasCuota63;
	private JLabel jlblCasCuota66;
	private JLabel jlblCasCuota66Bis;
	
	
	/**
	 * The base and cuota fields accept input. The tipo fields below them are read-only.
	 */
	private JTextField jtxfBase49;
	private JTextField jtxfBase52;
	private JTextField jtxfBase55;
	private JTextField jtxfBase58;
	private JTextField jtxfBase61;
	private JTextField jtxfBase64;
	private JTextField jtxfBase64Bis;
	private JTextField jtxfTipo50;
	private JTextField jtxfTipo53;
	private JTextField jtxfTipo56;
	private JTextField jtxfTipo59;
	private JTextField jtxfTipo62;
	private JTextField jtxfTipo65;
	private JTextField jtxfTipo65Bis;
	
	private JTextField jtxfCuota51;
	private JTextField jtxfCuota54;
	private JTextField jtxfCuota57;
	private JTextField jtxfCuota60;
	private JTextField jtxfCuota63;
	private JTextField jtxfCuota66;
	private JTextField jtxfCuota66Bis;
	

	/**
	 * Constructor, que llama al método de inicialización.
	 */
	public PanelCasillasRegimenEspecialCriterioCaja() {
		super();
		
		// Every component is created and added here, so all getters already return live, attached
		// components once the constructor has finished.
		inicializar();
	}
	
	/**
	 * Método que establece las propiedades del panel y añade los componentes al mismo.
	 */
    private void inicializar() {
    	// There is no layout manager, so nothing is positioned automatically. Each component must
    	// get its own size and location in its getter, or it stays 0x0 and is invisible.
    	this.setLayout(null);
    	// This sets the current size, not the preferred size. A parent that sizes children from
    	// their preferred size may not use these 836x172 px.
    	this.setSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
    	// Without a layout manager, add order only sets the z-order, where earlier components
    	// paint on top. Placement comes entirely from setLocation, and the null constraint is
    	// ignored.
    	this.add(getJlblRegimenEspecialCriterioCaja(), null);
    	// The base column has labels at x=236 and fields at x=270.
    	this.add(getJlblCasBase49(), null);
    	this.add(getJlblCasBase52(), null);
    	this.add(getJlblCasBase55(), null);
    	this.add(getJlblCasBase58(), null);
    	this.add(getJlblCasBase61(), null);
    	this.add(getJlblCasBase64(), null);
    	this.add(getJlblCasBase64Bis(), null);
    	this.add(getJtxfBase49(), null);
    	this.add(getJtxfBase52(), null);
    	this.add(getJtxfBase55(), null);
    	this.add(getJtxfBase58(), null);
    	this.add(getJtxfBase61(), null);
    	this.add(getJtxfBase64(), null);
    	this.add(getJtxfBase64Bis(), null);
    	// The tipo column has labels at x=481 and fields at x=515.
    	this.add(getJlblCasTipo50(), null);
    	this.add(getJlblCasTipo53(), null);
    	this.add(getJlblCasTipo56(), null);
    	this.add(getJlblCasTipo59(), null);
    	this.add(getJlblCasTipo62(), null);
    	this.add(getJlblCasTipo65(), null);
    	this.add(getJlblCasTipo65Bis(), null);
    	this.add(getJtxfTipo50(), null);
    	this.add(getJtxfTipo53(), null);
    	this.add(getJtxfTipo56(), null);
    	this.add(getJtxfTipo59(), null);
    	this.add(getJtxfTipo62(), null);
    	this.add(getJtxfTipo65(), null);
    	this.add(getJtxfTipo65Bis(), null);
    	// The cuota column has labels at x=612 and fields at x=646.
    	this.add(getJlblCasCuota51(), null);
    	this.add(getJlblCasCuota54(), null);
    	this.add(getJlblCasCuota57(), null);
    	this.add(getJlblCasCuota60(), null);
    	this.add(getJlblCasCuota63(), null);
    	this.add(getJlblCasCuota66(), null);
    	this.add(getJlblCasCuota66Bis(), null);
    	this.add(getJtxfCuota51(), null);
    	this.add(getJtxfCuota54(), null);
    	this.add(getJtxfCuota57(), null);
    	this.add(getJtxfCuota60(), null);
    	this.add(getJtxfCuota63(), null);
    	this.add(getJtxfCuota66(), null);
    	this.add(getJtxfCuota66Bis(), null);
    }
    
	/**
	 * Getter de la etiqueta "Régimen especial de criterio de caja".
	 * @return jlblRegimenEspecialCriterioCaja
	 */
	public JLabel getJlblRegimenEspecialCriterioCaja() {
		// The component is created lazily on the first call and reused after that. The null check
		// is not synchronized, so this and the other getters should be called from a single
		// thread, normally Swing's event dispatch thread.
		if (jlblRegimenEspecialCriterioCaja == null) {
			jlblRegimenEspecialCriterioCaja = new JLabel();
			jlblRegimenEspecialCriterioCaja.setText("Régimen especial de criterio de caja");
			jlblRegimenEspecialCriterioCaja.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// The title ends at x=230 (10 + 220), 6 px before the first box label at x=236.
			// Widening it past 226 px would overlap that label.
			jlblRegimenEspecialCriterioCaja.setSize(new Dimension(220, 16));
			// The title shares y=11 with the first row of boxes, so it reads as the heading of
			// that row.
			jlblRegimenEspecialCriterioCaja.setLocation(new Point(10, 11));
		}
		return jlblRegimenEspecialCriterioCaja;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "49".
	 * @return jlblCasBase49
	 */
	public JLabel getJlblCasBase49() {
		if (jlblCasBase49 == null) {
			// The label text is the box number itself. Row n (0 to 5) holds base 49+3n, tipo 50+3n
			// and cuota 51+3n. For example, row 2 holds 55, 56 and 57.
			jlblCasBase49 = new JLabel("49");
			// A JLabel is not opaque by default and would not paint its background. Without this
			// line the black background is lost and the white text can vanish on a light panel.
			jlblCasBase49.setOpaque(true);
			jlblCasBase49.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase49.setForeground(Color.WHITE);	
			jlblCasBase49.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase49.setBackground(Color.BLACK);	
			// All box labels share one size constant, so changing it resizes every label at once.
			// The matching text field starts 34 px to the right, so a label wider than 34 px would
			// overlap it.
			jlblCasBase49.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// Rows are 21 px apart, starting at y=11. Row n sits at y = 11 + 21n, giving 11, 32,
			// 53, 74, 95, 116 and 137.
			jlblCasBase49.setLocation(236, 11);
		}
		return jlblCasBase49;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "52".
	 * @return jlblCasBase52
	 */
	public JLabel getJlblCasBase52() {
		if (jlblCasBase52 == null) {
			jlblCasBase52 = new JLabel("52");
			jlblCasBase52.setOpaque(true);
			jlblCasBase52.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase52.setForeground(Color.WHITE);	
			jlblCasBase52.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase52.setBackground(Color.BLACK);	
			jlblCasBase52.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasBase52.setLocation(236, 32);
		}
		return jlblCasBase52;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "55".
	 * @return jlblCasBase55
	 */
	public JLabel getJlblCasBase55() {
		if (jlblCasBase55 == null) {
			jlblCasBase55 = new JLabel("55");
			jlblCasBase55.setOpaque(true);
			jlblCasBase55.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase55.setForeground(Color.WHITE);	
			jlblCasBase55.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase55.setBackground(Color.BLACK);	
			jlblCasBase55.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasBase55.setLocation(236, 53);
		}
		return jlblCasBase55;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "58".
	 * @return jlblCasBase58
	 */
	public JLabel getJlblCasBase58() {
		if (jlblCasBase58 == null) {
			jlblCasBase58 = new JLabel("58");
			jlblCasBase58.setOpaque(true);
			jlblCasBase58.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase58.setForeground(Color.WHITE);	
			jlblCasBase58.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase58.setBackground(Color.BLACK);	
			jlblCasBase58.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasBase58.setLocation(236, 74);
		}
		return jlblCasBase58;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "61".
	 * @return jlblCasBase61
	 */
	public JLabel getJlblCasBase61() {
		if (jlblCasBase61 == null) {
			jlblCasBase61 = new JLabel("61");
			jlblCasBase61.setOpaque(true);
			jlblCasBase61.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase61.setForeground(Color.WHITE);	
			jlblCasBase61.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase61.setBackground(Color.BLACK);	
			jlblCasBase61.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasBase61.setLocation(236, 95);
		}
		return jlblCasBase61;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "64".
	 * @return jlblCasBase64
	 */
	public JLabel getJlblCasBase64() {
		if (jlblCasBase64 == null) {
			jlblCasBase64 = new JLabel("64");
			jlblCasBase64.setOpaque(true);
			jlblCasBase64.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase64.setForeground(Color.WHITE);	
			jlblCasBase64.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase64.setBackground(Color.BLACK);	
			jlblCasBase64.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// The sixth row (n=5) is at y = 11 + 21*5 = 116.
			jlblCasBase64.setLocation(236, 116);
		}
		return jlblCasBase64;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "64bis".
	 * @return jlblCasBase64Bis
	 */
	public JLabel getJlblCasBase64Bis() {
		if (jlblCasBase64Bis == null) {
			// The extra row breaks the numbering rule. It reuses 64/65/66 with a "bis" suffix
			// instead of continuing at 67/68/69.
			jlblCasBase64Bis = new JLabel("64bis");
			jlblCasBase64Bis.setOpaque(true);
			jlblCasBase64Bis.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase64Bis.setForeground(Color.WHITE);	
			jlblCasBase64Bis.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase64Bis.setBackground(Color.BLACK);	
			jlblCasBase64Bis.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// This is the seventh and last row (y = 11 + 21*6 = 137), the one that the panel
			// height of 172 must accommodate.
			jlblCasBase64Bis.setLocation(236, 137);
		}
		return jlblCasBase64Bis;
	}

	/**
	 * Getter de la etiqueta relativa a la casilla "50".
	 * @return jlblCasTipo50
	 */
	public JLabel getJlblCasTipo50() {
		if (jlblCasTipo50 == null) {
			// The tipo labels follow the same pattern as the base column, shifted to x=481.
			jlblCasTipo50 = new JLabel("50");
			jlblCasTipo50.setOpaque(true);
			jlblCasTipo50.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo50.setForeground(Color.WHITE);	
			jlblCasTipo50.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo50.setBackground(Color.BLACK);	
			jlblCasTipo50.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// The label x=481 plus the 34 px offset gives the tipo field at x=515.
			jlblCasTipo50.setLocation(481, 11);
		}
		return jlblCasTipo50;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "53".
	 * @return jlblCasTipo53
	 */
	public JLabel getJlblCasTipo53() {
		if (jlblCasTipo53 == null) {
			jlblCasTipo53 = new JLabel("53");
			jlblCasTipo53.setOpaque(true);
			jlblCasTipo53.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo53.setForeground(Color.WHITE);	
			jlblCasTipo53.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo53.setBackground(Color.BLACK);	
			jlblCasTipo53.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasTipo53.setLocation(481, 32);
		}
		return jlblCasTipo53;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "56".
	 * @return jlblCasTipo56
	 */
	public JLabel getJlblCasTipo56() {
		if (jlblCasTipo56 == null) {
			jlblCasTipo56 = new JLabel("56");
			jlblCasTipo56.setOpaque(true);
			jlblCasTipo56.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo56.setForeground(Color.WHITE);	
			jlblCasTipo56.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo56.setBackground(Color.BLACK);	
			jlblCasTipo56.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasTipo56.setLocation(481, 53);
		}
		return jlblCasTipo56;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "59".
	 * @return jlblCasTipo59
	 */
	public JLabel getJlblCasTipo59() {
		if (jlblCasTipo59 == null) {
			jlblCasTipo59 = new JLabel("59");
			jlblCasTipo59.setOpaque(true);
			jlblCasTipo59.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo59.setForeground(Color.WHITE);	
			jlblCasTipo59.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo59.setBackground(Color.BLACK);	
			jlblCasTipo59.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasTipo59.setLocation(481, 74);
		}
		return jlblCasTipo59;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "62".
	 * @return jlblCasTipo62
	 */
	public JLabel getJlblCasTipo62() {
		if (jlblCasTipo62 == null) {
			jlblCasTipo62 = new JLabel("62");
			jlblCasTipo62.setOpaque(true);
			jlblCasTipo62.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo62.setForeground(Color.WHITE);	
			jlblCasTipo62.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo62.setBackground(Color.BLACK);	
			jlblCasTipo62.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasTipo62.setLocation(481, 95);
		}
		return jlblCasTipo62;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "65".
	 * @return jlblCasTipo65
	 */
	public JLabel getJlblCasTipo65() {
		if (jlblCasTipo65 == null) {
			jlblCasTipo65 = new JLabel("65");
			jlblCasTipo65.setOpaque(true);
			jlblCasTipo65.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo65.setForeground(Color.WHITE);	
			jlblCasTipo65.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo65.setBackground(Color.BLACK);	
			jlblCasTipo65.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasTipo65.setLocation(481, 116);
		}
		return jlblCasTipo65;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "65bis".
	 * @return jlblCasTipo65Bis
	 */
	public JLabel getJlblCasTipo65Bis() {
		if (jlblCasTipo65Bis == null) {
			jlblCasTipo65Bis = new JLabel("65bis");
			jlblCasTipo65Bis.setOpaque(true);
			jlblCasTipo65Bis.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo65Bis.setForeground(Color.WHITE);	
			jlblCasTipo65Bis.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo65Bis.setBackground(Color.BLACK);	
			jlblCasTipo65Bis.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasTipo65Bis.setLocation(481, 137);
		}
		return jlblCasTipo65Bis;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "51".
	 * @return jlblCasCuota51
	 */
	public JLabel getJlblCasCuota51() {
		if (jlblCasCuota51 == null) {
			// The cuota label comes last in each row, so its number is the row's base number plus
			// 2 (49 + 2 = 51).
			jlblCasCuota51 = new JLabel("51");
			jlblCasCuota51.setOpaque(true);
			jlblCasCuota51.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota51.setForeground(Color.WHITE);	
			jlblCasCuota51.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota51.setBackground(Color.BLACK);	
			jlblCasCuota51.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// The label x=612 plus the 34 px offset gives the cuota field at x=646.
			jlblCasCuota51.setLocation(612, 11);
		}
		return jlblCasCuota51;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "54".
	 * @return jlblCasCuota54
	 */
	public JLabel getJlblCasCuota54() {
		if (jlblCasCuota54 == null) {
			jlblCasCuota54 = new JLabel("54");
			jlblCasCuota54.setOpaque(true);
			jlblCasCuota54.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota54.setForeground(Color.WHITE);	
			jlblCasCuota54.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota54.setBackground(Color.BLACK);	
			jlblCasCuota54.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasCuota54.setLocation(612, 32);
		}
		return jlblCasCuota54;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "57".
	 * @return jlblCasCuota57
	 */
	public JLabel getJlblCasCuota57() {
		if (jlblCasCuota57 == null) {
			jlblCasCuota57 = new JLabel("57");
			jlblCasCuota57.setOpaque(true);
			jlblCasCuota57.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota57.setForeground(Color.WHITE);	
			jlblCasCuota57.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota57.setBackground(Color.BLACK);	
			jlblCasCuota57.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasCuota57.setLocation(612, 53);
		}
		return jlblCasCuota57;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "60".
	 * @return jlblCasCuota60
	 */
	public JLabel getJlblCasCuota60() {
		if (jlblCasCuota60 == null) {
			jlblCasCuota60 = new JLabel("60");
			jlblCasCuota60.setOpaque(true);
			jlblCasCuota60.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota60.setForeground(Color.WHITE);	
			jlblCasCuota60.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota60.setBackground(Color.BLACK);	
			jlblCasCuota60.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasCuota60.setLocation(612, 74);
		}
		return jlblCasCuota60;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "63".
	 * @return jlblCasCuota63
	 */
	public JLabel getJlblCasCuota63() {
		if (jlblCasCuota63 == null) {
			jlblCasCuota63 = new JLabel("63");
			jlblCasCuota63.setOpaque(true);
			jlblCasCuota63.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota63.setForeground(Color.WHITE);	
			jlblCasCuota63.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota63.setBackground(Color.BLACK);	
			jlblCasCuota63.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasCuota63.setLocation(612, 95);
		}
		return jlblCasCuota63;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "66".
	 * @return jlblCasCuota66
	 */
	public JLabel getJlblCasCuota66() {
		if (jlblCasCuota66 == null) {
			jlblCasCuota66 = new JLabel("66");
			jlblCasCuota66.setOpaque(true);
			jlblCasCuota66.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota66.setForeground(Color.WHITE);	
			jlblCasCuota66.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota66.setBackground(Color.BLACK);	
			jlblCasCuota66.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasCuota66.setLocation(612, 116);
		}
		return jlblCasCuota66;
	}
	
	/**
	 * Getter de la etiqueta relativa a la casilla "66bis".
	 * @return jlblCasCuota66Bis
	 */
	public JLabel getJlblCasCuota66Bis() {
		if (jlblCasCuota66Bis == null) {
			jlblCasCuota66Bis = new JLabel("66bis");
			jlblCasCuota66Bis.setOpaque(true);
			jlblCasCuota66Bis.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota66Bis.setForeground(Color.WHITE);	
			jlblCasCuota66Bis.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota66Bis.setBackground(Color.BLACK);	
			jlblCasCuota66Bis.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasCuota66Bis.setLocation(612, 137);
		}
		return jlblCasCuota66Bis;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "49".
	 * @return jtxfBase49
	 */
	public JTextField getJtxfBase49() {
		if (jtxfBase49 == null) {
			// Editable box fields come with text alignment, font, white background, and the shared
			// context menu.
			jtxfBase49 = new JTextField();
			jtxfBase49.setText("");
			// Under the null layout only setSize takes effect. The preferred size matters only if
			// a layout manager is ever installed.
			jtxfBase49.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase49.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			// Right alignment keeps values entered in the boxes of one column aligned on their
			// last digit.
			jtxfBase49.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase49.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase49.setBackground(Color.WHITE);
			// x=270 is the label's x (236) plus 34, so label and field sit side by side in the
			// same row.
			jtxfBase49.setLocation(270, 11);
			// Only the editable base and cuota fields receive this context menu. The read-only
			// tipo fields never get one.
			jtxfBase49.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase49;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "52".
	 * @return jtxfBase52
	 */
	public JTextField getJtxfBase52() {
		if (jtxfBase52 == null) {
			jtxfBase52 = new JTextField();
			jtxfBase52.setText("");
			jtxfBase52.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase52.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase52.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase52.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase52.setBackground(Color.WHITE);
			jtxfBase52.setLocation(270, 32);
			jtxfBase52.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase52;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "55".
	 * @return jtxfBase55
	 */
	public JTextField getJtxfBase55() {
		if (jtxfBase55 == null) {
			jtxfBase55 = new JTextField();
			jtxfBase55.setText("");
			jtxfBase55.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase55.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase55.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase55.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase55.setBackground(Color.WHITE);
			jtxfBase55.setLocation(270, 53);
			jtxfBase55.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase55;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "58".
	 * @return jtxfBase58
	 */
	public JTextField getJtxfBase58() {
		if (jtxfBase58 == null) {
			jtxfBase58 = new JTextField();
			jtxfBase58.setText("");
			jtxfBase58.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase58.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase58.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase58.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase58.setBackground(Color.WHITE);
			jtxfBase58.setLocation(270, 74);
			jtxfBase58.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase58;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "61".
	 * @return jtxfBase61
	 */
	public JTextField getJtxfBase61() {
		if (jtxfBase61 == null) {
			jtxfBase61 = new JTextField();
			jtxfBase61.setText("");
			jtxfBase61.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase61.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase61.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase61.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase61.setBackground(Color.WHITE);
			jtxfBase61.setLocation(270, 95);
			jtxfBase61.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase61;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "64".
	 * @return jtxfBase64
	 */
	public JTextField getJtxfBase64() {
		if (jtxfBase64 == null) {
			jtxfBase64 = new JTextField();
			jtxfBase64.setText("");
			jtxfBase64.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase64.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase64.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase64.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase64.setBackground(Color.WHITE);
			jtxfBase64.setLocation(270, 116);
			jtxfBase64.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase64;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "64bis".
	 * @return jtxfBase64Bis
	 */
	public JTextField getJtxfBase64Bis() {
		if (jtxfBase64Bis == null) {
			jtxfBase64Bis = new JTextField();
			jtxfBase64Bis.setText("");
			jtxfBase64Bis.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase64Bis.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase64Bis.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBase64Bis.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase64Bis.setBackground(Color.WHITE);
			jtxfBase64Bis.setLocation(270, 137);
			jtxfBase64Bis.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase64Bis;
	}
	
	/**
	 * Getter del campo de texto en el que se muestran los porcentajes a aplicar en la casilla "50".
	 * @return jtxfTipo50
	 */
	public JTextField getJtxfTipo50() {
		if (jtxfTipo50 == null) {
			jtxfTipo50 = new JTextField();
			// The user cannot type here, but setText still works, so the shown value can only come
			// from code.
			jtxfTipo50.setEditable(false);
			jtxfTipo50.setText("");
			// A distinct background color marks the field as read-only, as opposed to the white
			// used for input fields.
			jtxfTipo50.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo50.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo50.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// Tipo fields use their own, narrower-named size constant rather than
			// DIMENSION_JTEXTFIELD. They must stay narrow enough to end before the cuota label at
			// x=612, which means under 97 px from x=515.
			jtxfTipo50.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo50.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			// x=515 is the tipo label's x (481) plus the same 34 px offset used in the other
			// columns.
			jtxfTipo50.setLocation(515, 11);
		}
		return jtxfTipo50;
	}
	
	/**
	 * Getter del campo de texto en el que se muestran los porcentajes a aplicar en la casilla "53".
	 * @return jtxfTipo53
	 */
	public JTextField getJtxfTipo53() {
		if (jtxfTipo53 == null) {
			jtxfTipo53 = new JTextField();
			jtxfTipo53.setEditable(false);
			jtxfTipo53.setText("");
			jtxfTipo53.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo53.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo53.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo53.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo53.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo53.setLocation(515, 32);
		}
		return jtxfTipo53;
	}
	
	/**
	 * Getter del campo de texto en el que se muestran los porcentajes a aplicar en la casilla "56".
	 * @return jtxfTipo56
	 */
	public JTextField getJtxfTipo56() {
		if (jtxfTipo56 == null) {
			jtxfTipo56 = new JTextField();
			jtxfTipo56.setEditable(false);
			jtxfTipo56.setText("");
			jtxfTipo56.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo56.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo56.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo56.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo56.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo56.setLocation(515, 53);
		}
		return jtxfTipo56;
	}
	
	/**
	 * Getter del campo de texto en el que se muestran los porcentajes a aplicar en la casilla "59".
	 * @return jtxfTipo59
	 */
	public JTextField getJtxfTipo59() {
		if (jtxfTipo59 == null) {
			jtxfTipo59 = new JTextField();
			jtxfTipo59.setEditable(false);
			jtxfTipo59.setText("");
			jtxfTipo59.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo59.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo59.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo59.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo59.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo59.setLocation(515, 74);
		}
		return jtxfTipo59;
	}
	
	/**
	 * Getter del campo de texto en el que se muestran los porcentajes a aplicar en la casilla "62".
	 * @return jtxfTipo62
	 */
	public JTextField getJtxfTipo62() {
		if (jtxfTipo62 == null) {
			jtxfTipo62 = new JTextField();
			jtxfTipo62.setEditable(false);
			jtxfTipo62.setText("");
			jtxfTipo62.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo62.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo62.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo62.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo62.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo62.setLocation(515, 95);
		}
		return jtxfTipo62;
	}
	
	/**
	 * Getter del campo de texto en el que se muestran los porcentajes a aplicar en la casilla "65".
	 * @return jtxfTipo65
	 */
	public JTextField getJtxfTipo65() {
		if (jtxfTipo65 == null) {
			jtxfTipo65 = new JTextField();
			jtxfTipo65.setEditable(false);
			jtxfTipo65.setText("");
			jtxfTipo65.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo65.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo65.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo65.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo65.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo65.setLocation(515, 116);
		}
		return jtxfTipo65;
	}
	
	/**
	 * Getter del campo de texto en el que se muestran los porcentajes a aplicar en la casilla "65bis".
	 * @return jtxfTipo65Bis
	 */
	public JTextField getJtxfTipo65Bis() {
		if (jtxfTipo65Bis == null) {
			jtxfTipo65Bis = new JTextField();
			jtxfTipo65Bis.setEditable(false);
			jtxfTipo65Bis.setText("");
			jtxfTipo65Bis.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo65Bis.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTipo65Bis.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo65Bis.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo65Bis.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo65Bis.setLocation(515, 137);
		}
		return jtxfTipo65Bis;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "51".
	 * @return jtxfCuota51
	 */
	public JTextField getJtxfCuota51() {
		// The cuota fields are configured exactly like the base fields. Only the x position (646)
		// differs.
		if (jtxfCuota51 == null) {
			jtxfCuota51 = new JTextField();
			jtxfCuota51.setText("");
			jtxfCuota51.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota51.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota51.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota51.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota51.setBackground(Color.WHITE);
			// A field starting at x=646 must be no wider than 190 px to stay inside the 836 px
			// panel.
			jtxfCuota51.setLocation(646, 11);
			jtxfCuota51.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota51;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "54".
	 * @return jtxfCuota54
	 */
	public JTextField getJtxfCuota54() {
		if (jtxfCuota54 == null) {
			jtxfCuota54 = new JTextField();
			jtxfCuota54.setText("");
			jtxfCuota54.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota54.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota54.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota54.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota54.setBackground(Color.WHITE);
			jtxfCuota54.setLocation(646, 32);
			jtxfCuota54.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota54;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "57".
	 * @return jtxfCuota57
	 */
	public JTextField getJtxfCuota57() {
		if (jtxfCuota57 == null) {
			jtxfCuota57 = new JTextField();
			jtxfCuota57.setText("");
			jtxfCuota57.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota57.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota57.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota57.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota57.setBackground(Color.WHITE);
			jtxfCuota57.setLocation(646, 53);
			jtxfCuota57.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota57;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "60".
	 * @return jtxfCuota60
	 */
	public JTextField getJtxfCuota60() {
		if (jtxfCuota60 == null) {
			jtxfCuota60 = new JTextField();
			jtxfCuota60.setText("");
			jtxfCuota60.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota60.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota60.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota60.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota60.setBackground(Color.WHITE);
			jtxfCuota60.setLocation(646, 74);
			jtxfCuota60.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota60;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "63".
	 * @return jtxfCuota63
	 */
	public JTextField getJtxfCuota63() {
		if (jtxfCuota63 == null) {
			jtxfCuota63 = new JTextField();
			jtxfCuota63.setText("");
			jtxfCuota63.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota63.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota63.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota63.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota63.setBackground(Color.WHITE);
			jtxfCuota63.setLocation(646, 95);
			jtxfCuota63.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota63;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "66".
	 * @return jtxfCuota66
	 */
	public JTextField getJtxfCuota66() {
		if (jtxfCuota66 == null) {
			jtxfCuota66 = new JTextField();
			jtxfCuota66.setText("");
			jtxfCuota66.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota66.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota66.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota66.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota66.setBackground(Color.WHITE);
			jtxfCuota66.setLocation(646, 116);
			jtxfCuota66.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota66;
	}
	
	/**
	 * Getter del campo de texto en el que se introduce la información de la casilla "66bis".
	 * @return jtxfCuota66Bis
	 */
	public JTextField getJtxfCuota66Bis() {
		if (jtxfCuota66Bis == null) {
			jtxfCuota66Bis = new JTextField();
			jtxfCuota66Bis.setText("");
			jtxfCuota66Bis.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota66Bis.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota66Bis.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota66Bis.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota66Bis.setBackground(Color.WHITE);
			// This is the bottom-right component. Its y plus the field height must not exceed 172,
			// or it is clipped.
			jtxfCuota66Bis.setLocation(646, 137);
			jtxfCuota66Bis.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota66Bis;
	}

}
