/*
 * Builds a fixed-size Swing panel with a two-line heading and five rows of numbered boxes; each
 * row has a black number label and a text field for base, tipo and cuota. Each child component is
 * created lazily by its own public getter. The constructor runs inicializar, which calls every
 * getter once and adds what it returns, so after construction no field is null and later getter
 * calls return those same instances. Placement is absolute, so each getter sets its component's
 * size and pixel location. The tipo fields are read-only, while the base and cuota fields take
 * input and carry the popup menu from JFrameModeloComun.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelCasillasRegimenEspecialObjetosArte extends JPanel {

	/**
	 * JPanel is Serializable, so a fixed id is declared here instead of letting one be computed
	 * from the class shape.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Width and height given to the panel itself in inicializar; the rightmost column starts at x
	 * 646 and the last row at y 95, so these bounds must grow if rows or columns are added.
	 */
	private static final int ANCHO_PANEL = 836;
	
	private static final int ALTO_PANEL = 130;
	
	/**
	 * Heading label, laid out as wrapped HTML text to the left of the box columns.
	 */
	private JLabel jlblRegimenEspecialObjetosArte;
	
	/**
	 * Number labels for the base column, one per row; the five rows go top to bottom in the order
	 * 34, 37, 40, 43, 46.
	 */
	private JLabel jlblCasBase34;
	
	private JLabel jlblCasBase37;
	
	private JLabel jlblCasBase40;
	
	private JLabel jlblCasBase43;
	
	private JLabel jlblCasBase46;
	
	/**
	 * Number labels for the tipo column, each one greater than the base number on the same row.
	 */
	private JLabel jlblCasTipo35;
	
	private JLabel jlblCasTipo38;
	
	private JLabel jlblCasTipo41;
	
	private JLabel jlblCasTipo44;
	
	private JLabel jlblCasTipo47;
	
	/**
	 * Number labels for the cuota column, each two greater than the base number on the same row.
	 */
	private JLabel jlblCasCuota36;
	
	private JLabel jlblCasCuota39;
	
	private JLabel jlblCasCuota42;
	
	private JLabel jlblCasCuota45;
	
	private JLabel jlblCasCuota48;
	
	/**
	 * Editable base fields, paired with the labels above by their shared number.
	 */
	private JTextField jtxfBase34;
	
	private JTextField jtxfBase37;
	
	private JTextField jtxfBase40;
	
	private JTextField jtxfBase43;
	
	private JTextField jtxfBase46;
	
	/**
	 * Tipo fields, created read-only with the non-focusable background colour.
	 */
	private JTextField jtxfTipo35;
	
	private JTextField jtxfTipo38;
	
	private JTextField jtxfTipo41;
	
	private JTextField jtxfTipo44;
	
	private JTextField jtxfTipo47;
	
	/**
	 * Editable cuota fields; each one sits on the same row as the base field whose number is two
	 * lower.
	 */
	private JTextField jtxfCuota36;
	
	private JTextField jtxfCuota39;
	
	private JTextField jtxfCuota42;
	
	private JTextField jtxfCuota45;
	
	private JTextField jtxfCuota48;
	
	/**
	 * All construction work is done by inicializar, so a new instance is fully populated before
	 * the constructor returns.
	 */
	public PanelCasillasRegimenEspecialObjetosArte (){
		inicializar();
	}
	
	/**
	 * Adds every child by calling its getter, which both creates and positions it; the groups are
	 * added column by column, but the add order does not move anything because each component has
	 * an explicit location.
	 */
	private void inicializar (){
		// With no layout manager, a child whose size was never set would have zero size and not
		// show, which is why every getter calls setSize as well as setLocation.
		this.setLayout(null);
		// The panel's own size is fixed here rather than computed from its children.
		this.setSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		this.add(getJlblRegimenEspecialObjetosArte());
		
		// Base column: labels at x 236, then fields at x 270, one pixel past the 33-pixel label
		// width.
		this.add(getJlblCasBase34());
		this.add(getJlblCasBase37());
		this.add(getJlblCasBase40());
		this.add(getJlblCasBase43());
		this.add(getJlblCasBase46());
		
		this.add(getJtxfBase34());
		this.add(getJtxfBase37());
		this.add(getJtxfBase40());
		this.add(getJtxfBase43());
		this.add(getJtxfBase46());
		
		// Tipo column: labels at x 481, fields at x 515.
		this.add(getJlblCasTipo35());
		this.add(getJlblCasTipo38());
		this.add(getJlblCasTipo41());
		this.add(getJlblCasTipo44());
		this.add(getJlblCasTipo47());
		
		this.add(getJtxfTipo35());
		this.add(getJtxfTipo38());
		this.add(getJtxfTipo41());
		this.add(getJtxfTipo44());
		this.add(getJtxfTipo47());
		
		// Cuota column: labels at x 612, fields at x 646.
		this.add(getJlblCasCuota36());
		this.add(getJlblCasCuota39());
		this.add(getJlblCasCuota42());
		this.add(getJlblCasCuota45());
		this.add(getJlblCasCuota48());
		
		this.add(getJtxfCuota36());
		this.add(getJtxfCuota39());
		this.add(getJtxfCuota42());
		this.add(getJtxfCuota45());
		this.add(getJtxfCuota48());
	}
	
	/**
	 * Creates the heading on first call and returns the same label afterwards, as every getter in
	 * this class does.
	 */
	public JLabel getJlblRegimenEspecialObjetosArte (){
		if (jlblRegimenEspecialObjetosArte == null){
			jlblRegimenEspecialObjetosArte = new JLabel();
			// Wrapping the text in html tags lets JLabel break it across lines to fit the fixed
			// width, instead of cutting it off on one line.
			jlblRegimenEspecialObjetosArte.setText("<html>Régimen especial de objetos de arte, antigüedades y" +
					" objetos de colección</html>");
			jlblRegimenEspecialObjetosArte.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// 220 by 32 pixels holds two lines of the 12-point font; placed at x 10, the label
			// ends at x 230, left of the first box column at 236.
			jlblRegimenEspecialObjetosArte.setSize(new Dimension(220, 32));
			jlblRegimenEspecialObjetosArte.setLocation(10,11);
		}
		return jlblRegimenEspecialObjetosArte;
	}
	
	/**
	 * Number label for the first row of the base column; it shares y 11 with the heading's top
	 * edge and with the other first-row components.
	 */
	public JLabel getJlblCasBase34(){
		if (jlblCasBase34 == null){
			jlblCasBase34 = new JLabel("34");
			// JLabel paints no background unless it is opaque, so without this the black
			// background would not show and the white number would sit on the panel colour.
			jlblCasBase34.setOpaque(true);
			jlblCasBase34.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase34.setForeground(Color.WHITE);
			jlblCasBase34.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase34.setBackground(Color.BLACK);
			jlblCasBase34.setSize(new Dimension(33, 20));
			jlblCasBase34.setLocation(236, 11);
		}
		return jlblCasBase34;
	}
	
	/**
	 * Rows are 21 pixels apart with 20-pixel labels, leaving a one-pixel gap: row y values run 11,
	 * 32, 53, 74, 95.
	 */
	public JLabel getJlblCasBase37(){
		if (jlblCasBase37 == null){
			jlblCasBase37 = new JLabel("37");
			jlblCasBase37.setOpaque(true);
			jlblCasBase37.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase37.setForeground(Color.WHITE);
			jlblCasBase37.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase37.setBackground(Color.BLACK);
			jlblCasBase37.setSize(new Dimension(33, 20));
			// Second row: 11 + 21 = 32.
			jlblCasBase37.setLocation(236, 32);
		}
		return jlblCasBase37;
	}
	
	public JLabel getJlblCasBase40(){
		if (jlblCasBase40 == null){
			jlblCasBase40 = new JLabel("40");
			jlblCasBase40.setOpaque(true);
			jlblCasBase40.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase40.setForeground(Color.WHITE);
			jlblCasBase40.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase40.setBackground(Color.BLACK);
			jlblCasBase40.setSize(new Dimension(33, 20));
			jlblCasBase40.setLocation(236, 53);
		}
		return jlblCasBase40;
	}
	
	public JLabel getJlblCasBase43(){
		if (jlblCasBase43 == null){
			jlblCasBase43 = new JLabel("43");
			jlblCasBase43.setOpaque(true);
			jlblCasBase43.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase43.setForeground(Color.WHITE);
			jlblCasBase43.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase43.setBackground(Color.BLACK);
			jlblCasBase43.setSize(new Dimension(33, 20));
			jlblCasBase43.setLocation(236, 74);
		}
		return jlblCasBase43;
	}
	
	/**
	 * Last row of the base column; its label spans y 95 to 115, inside the 130-pixel panel height.
	 */
	public JLabel getJlblCasBase46(){
		if (jlblCasBase46 == null){
			jlblCasBase46 = new JLabel("46");
			jlblCasBase46.setOpaque(true);
			jlblCasBase46.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBase46.setForeground(Color.WHITE);
			jlblCasBase46.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasBase46.setBackground(Color.BLACK);
			jlblCasBase46.setSize(new Dimension(33, 20));
			jlblCasBase46.setLocation(236, 95);
		}
		return jlblCasBase46;
	}
	
	/**
	 * Editable base field for box 34, placed just right of its number label on the first row.
	 */
	public JTextField getJtxfBase34(){
		if (jtxfBase34 == null){
			jtxfBase34 = new JTextField();
			jtxfBase34.setText("");
			jtxfBase34.setBackground(Color.WHITE);
			// Both preferred and actual size are set; with the null layout only setSize and
			// setLocation decide where the field is drawn.
			jtxfBase34.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase34.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			// Entered text lines up against the right edge of the field.
			jtxfBase34.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase34.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase34.setLocation(270,11);
			// Gives the field the context menu that JFrameModeloComun.getMenuEmergente returns;
			// the tipo fields get none.
			jtxfBase34.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase34;
	}
	
	public JTextField getJtxfBase37(){
		if (jtxfBase37 == null){
			jtxfBase37 = new JTextField();
			jtxfBase37.setText("");
			jtxfBase37.setBackground(Color.WHITE);
			jtxfBase37.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase37.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase37.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase37.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase37.setLocation(270,32);
			jtxfBase37.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase37;
	}
	
	public JTextField getJtxfBase40(){
		if (jtxfBase40 == null){
			jtxfBase40 = new JTextField();
			jtxfBase40.setText("");
			jtxfBase40.setBackground(Color.WHITE);
			jtxfBase40.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase40.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase40.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase40.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase40.setLocation(270,53);
			jtxfBase40.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase40;
	}
	
	public JTextField getJtxfBase43(){
		if (jtxfBase43 == null){
			jtxfBase43 = new JTextField();
			jtxfBase43.setText("");
			// The setters run in a different order than in the fields above, but each one sets a
			// separate property, so the resulting field is the same.
			jtxfBase43.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase43.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase43.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase43.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase43.setBackground(Color.WHITE);
			jtxfBase43.setLocation(270,74);
			jtxfBase43.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase43;
	}
	
	public JTextField getJtxfBase46(){
		if (jtxfBase46 == null){
			jtxfBase46 = new JTextField();
			jtxfBase46.setText("");
			jtxfBase46.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase46.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfBase46.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBase46.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfBase46.setBackground(Color.WHITE);
			jtxfBase46.setLocation(270,95);
			jtxfBase46.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfBase46;
	}
	
	/**
	 * Tipo-column label for the first row; row i of this column carries number 35 + 3i, so the
	 * fifth row (i = 4) gets 47.
	 */
	public JLabel getJlblCasTipo35(){
		if (jlblCasTipo35 == null){
			jlblCasTipo35 = new JLabel("35");
			jlblCasTipo35.setOpaque(true);
			jlblCasTipo35.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo35.setForeground(Color.WHITE);
			jlblCasTipo35.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo35.setBackground(Color.BLACK);
			jlblCasTipo35.setSize(new Dimension(33, 20));
			jlblCasTipo35.setLocation(481, 11);
		}
		return jlblCasTipo35;
	}
	
	public JLabel getJlblCasTipo38(){
		if (jlblCasTipo38 == null){
			jlblCasTipo38 = new JLabel("38");
			jlblCasTipo38.setOpaque(true);
			jlblCasTipo38.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo38.setForeground(Color.WHITE);
			jlblCasTipo38.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo38.setBackground(Color.BLACK);
			jlblCasTipo38.setSize(new Dimension(33, 20));
			jlblCasTipo38.setLocation(481, 32);
		}
		return jlblCasTipo38;
	}
	
	public JLabel getJlblCasTipo41(){
		if (jlblCasTipo41 == null){
			jlblCasTipo41 = new JLabel("41");
			jlblCasTipo41.setOpaque(true);
			jlblCasTipo41.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo41.setForeground(Color.WHITE);
			jlblCasTipo41.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo41.setBackground(Color.BLACK);
			jlblCasTipo41.setSize(new Dimension(33, 20));
			jlblCasTipo41.setLocation(481, 53);
		}
		return jlblCasTipo41;
	}
	
	public JLabel getJlblCasTipo44(){
		if (jlblCasTipo44 == null){
			jlblCasTipo44 = new JLabel("44");
			jlblCasTipo44.setOpaque(true);
			jlblCasTipo44.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo44.setForeground(Color.WHITE);
			jlblCasTipo44.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo44.setBackground(Color.BLACK);
			jlblCasTipo44.setSize(new Dimension(33, 20));
			jlblCasTipo44.setLocation(481, 74);
		}
		return jlblCasTipo44;
	}
	
	public JLabel getJlblCasTipo47(){
		if (jlblCasTipo47 == null){
			jlblCasTipo47 = new JLabel("47");
			jlblCasTipo47.setOpaque(true);
			jlblCasTipo47.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipo47.setForeground(Color.WHITE);
			jlblCasTipo47.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipo47.setBackground(Color.BLACK);
			jlblCasTipo47.setSize(new Dimension(33, 20));
			jlblCasTipo47.setLocation(481, 95);
		}
		return jlblCasTipo47;
	}
	
	/**
	 * Tipo field for box 35; it takes no typed input, so a value can only reach it through setText
	 * from code holding this getter's result.
	 */
	public JTextField getJtxfTipo35(){
		if (jtxfTipo35 == null){
			jtxfTipo35 = new JTextField();
			// Turning off editing keeps the user from typing while the text can still be set in
			// code.
			jtxfTipo35.setEditable(false);
			jtxfTipo35.setText("");
			// Uses the form's colour for boxes that cannot take focus, marking the field as
			// read-only next to the white editable ones.
			jtxfTipo35.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo35.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo35.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// Tipo fields use their own dimension constant rather than the one the base and cuota
			// fields share.
			jtxfTipo35.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo35.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo35.setLocation(515,11);
		}
		return jtxfTipo35;
	}
	
	public JTextField getJtxfTipo38(){
		if (jtxfTipo38 == null){
			jtxfTipo38 = new JTextField();
			jtxfTipo38.setEditable(false);
			jtxfTipo38.setText("");
			jtxfTipo38.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo38.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo38.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo38.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo38.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo38.setLocation(515,32);
		}
		return jtxfTipo38;
	}
	
	public JTextField getJtxfTipo41(){
		if (jtxfTipo41 == null){
			jtxfTipo41 = new JTextField();
			jtxfTipo41.setEditable(false);
			jtxfTipo41.setText("");
			jtxfTipo41.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo41.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo41.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo41.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo41.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo41.setLocation(515,53);
		}
		return jtxfTipo41;
	}
	
	/**
	 * setText comes before setEditable here, unlike the other tipo fields; the two calls are
	 * independent, so the order has no effect.
	 */
	public JTextField getJtxfTipo44(){
		if (jtxfTipo44 == null){
			jtxfTipo44 = new JTextField();
			jtxfTipo44.setText("");
			jtxfTipo44.setEditable(false);
			jtxfTipo44.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo44.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo44.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo44.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo44.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo44.setLocation(515,74);
			
		}
		return jtxfTipo44;
	}
	
	public JTextField getJtxfTipo47(){
		if (jtxfTipo47 == null){
			jtxfTipo47 = new JTextField();
			jtxfTipo47.setEditable(false);
			jtxfTipo47.setText("");
			jtxfTipo47.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipo47.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTipo47.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTipo47.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo47.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD_TIPO);
			jtxfTipo47.setLocation(515,95);
		}
		return jtxfTipo47;
	}
	
	/**
	 * Cuota-column label for the first row; row i of this column carries number 36 + 3i, so the
	 * third row (i = 2) gets 42.
	 */
	public JLabel getJlblCasCuota36 (){
		if (jlblCasCuota36 == null){
			jlblCasCuota36 = new JLabel("36");
			jlblCasCuota36.setOpaque(true);
			jlblCasCuota36.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota36.setForeground(Color.WHITE);
			jlblCasCuota36.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota36.setBackground(Color.BLACK);
			jlblCasCuota36.setSize(new Dimension(33, 20));
			jlblCasCuota36.setLocation(612, 11);
		}
		return jlblCasCuota36;
	}
	
	public JLabel getJlblCasCuota39 (){
		if (jlblCasCuota39 == null){
			jlblCasCuota39 = new JLabel("39");
			jlblCasCuota39.setOpaque(true);
			jlblCasCuota39.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota39.setForeground(Color.WHITE);
			jlblCasCuota39.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota39.setBackground(Color.BLACK);
			jlblCasCuota39.setSize(new Dimension(33, 20));
			jlblCasCuota39.setLocation(612, 32);
		}
		return jlblCasCuota39;
	}
	
	public JLabel getJlblCasCuota42 (){
		if (jlblCasCuota42 == null){
			jlblCasCuota42 = new JLabel("42");
			jlblCasCuota42.setOpaque(true);
			jlblCasCuota42.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota42.setForeground(Color.WHITE);
			jlblCasCuota42.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota42.setBackground(Color.BLACK);
			jlblCasCuota42.setSize(new Dimension(33, 20));
			jlblCasCuota42.setLocation(612, 53);
		}
		return jlblCasCuota42;
	}
	
	public JLabel getJlblCasCuota45 (){
		if (jlblCasCuota45 == null){
			jlblCasCuota45 = new JLabel("45");
			jlblCasCuota45.setOpaque(true);
			jlblCasCuota45.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota45.setForeground(Color.WHITE);
			jlblCasCuota45.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota45.setBackground(Color.BLACK);
			jlblCasCuota45.setSize(new Dimension(33, 20));
			jlblCasCuota45.setLocation(612, 74);
		}
		return jlblCasCuota45;
	}
	
	/**
	 * Last cuota label; at x 612 and 33 pixels wide it ends at x 645, one pixel before its field.
	 */
	public JLabel getJlblCasCuota48 (){
		if (jlblCasCuota48 == null){
			jlblCasCuota48 = new JLabel("48");
			jlblCasCuota48.setOpaque(true);
			jlblCasCuota48.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuota48.setForeground(Color.WHITE);
			jlblCasCuota48.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuota48.setBackground(Color.BLACK);
			jlblCasCuota48.setSize(new Dimension(33, 20));
			jlblCasCuota48.setLocation(612, 95);
		}
		return jlblCasCuota48;	
	}
	
	/**
	 * Editable cuota field for box 36, sized and styled the same way as the base fields.
	 */
	public JTextField getJtxfCuota36(){
		if (jtxfCuota36 == null){
			jtxfCuota36 = new JTextField();
			jtxfCuota36.setText("");
			jtxfCuota36.setBackground(Color.WHITE);
			jtxfCuota36.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota36.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota36.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota36.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// First cuota row; the five cuota fields step down 21 pixels each to y 95.
			jtxfCuota36.setLocation(646, 11);
			jtxfCuota36.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota36;
	}
	
	public JTextField getJtxfCuota39(){
		if (jtxfCuota39 == null){
			jtxfCuota39 = new JTextField();
			jtxfCuota39.setText("");
			jtxfCuota39.setBackground(Color.WHITE);
			jtxfCuota39.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota39.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota39.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota39.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota39.setLocation(646, 32);
			jtxfCuota39.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota39;
	}
	
	public JTextField getJtxfCuota42(){
		if (jtxfCuota42 == null){
			jtxfCuota42 = new JTextField();
			jtxfCuota42.setText("");
			jtxfCuota42.setBackground(Color.WHITE);
			jtxfCuota42.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota42.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota42.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota42.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota42.setLocation(646, 53);
			jtxfCuota42.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota42;
	}
	
	public JTextField getJtxfCuota45(){
		if (jtxfCuota45 == null){
			jtxfCuota45 = new JTextField();
			jtxfCuota45.setText("");
			jtxfCuota45.setBackground(Color.WHITE);
			jtxfCuota45.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota45.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota45.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota45.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota45.setLocation(646, 74);
			jtxfCuota45.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota45;
	}
	
	/**
	 * Last field of the panel, for box 48 on the fifth row; it is added at the end of inicializar
	 * along with the other cuota fields.
	 */
	public JTextField getJtxfCuota48(){
		if (jtxfCuota48 == null){
			jtxfCuota48 = new JTextField();
			jtxfCuota48.setText("");
			jtxfCuota48.setBackground(Color.WHITE);
			jtxfCuota48.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota48.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuota48.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuota48.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuota48.setLocation(646, 95);
			jtxfCuota48.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuota48;
	}
	
	
}
