/*
 * Builds a fixed-size Swing panel of eight rows. Each row holds a base amount text field, an
 * editable rate combo box and a quota text field, and each input is preceded by a black label
 * carrying a box number counted from the number given to the constructor. The constructor stores
 * that starting number and then calls inicializar, which sets the optional titled border, switches
 * to absolute positioning and adds every component by calling its lazy getter. Each getter builds
 * its component once with hard-coded bounds and returns the same instance afterwards, so callers
 * read and fill the inputs through the public getters. limpiar empties the sixteen text fields and
 * resets the eight combos to their first item.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.devengo;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Columns run left to right as label, base field, label, rate combo, label, quota field. Rows
 * start at y 11 and step down by 21 or 22 pixels. The six numbered rows take three consecutive box
 * numbers each, and the seventh and eighth rows repeat the sixth row's numbers with a b or c
 * suffix.
 */
public class PanelBasesCuotasDevengadas extends JPanel{
	
	
	
	/**
	 * Fixed value for Java serialization, which every JPanel supports; changing it makes
	 * previously serialized instances of this class unreadable.
	 */
	private static final long serialVersionUID = 4743566123678207349L;
	
	
	/** Dimensiones del panel */
	private static final int ANCHO_PANEL = 535;
	/**
	 * A width of 535 leaves a 10 pixel margin after the quota column, which ends at x 524. A
	 * height of 180 leaves one pixel below the last row, which ends at y 178.
	 */
	private static final int ALTO_PANEL = 180;
	
	
	/**
	 * Count of distinct numbered boxes: six rows times base, rate and quota, running from
	 * numeroPrimeraCasilla to numeroPrimeraCasilla+17. The b and c rows reuse numbers and are not
	 * counted, and this constant is not read inside the class.
	 */
	public final static int NUM_CASILLAS_PANEL_BASES_CUOTAS_DEVENGADAS = 18;
	

	/** Etiquetas con los números de casilla */
	private JLabel jlblCasIgicDevengadoBase01 = null;
	/**
	 * Box-number labels for the base column. Each name's digits minus one give the offset added to
	 * numeroPrimeraCasilla, so Base04 shows numeroPrimeraCasilla+3, and 16b and 16c repeat the
	 * Base16 number with a suffix.
	 */
	private JLabel jlblCasIgicDevengadoBase04 = null;
	private JLabel jlblCasIgicDevengadoBase07 = null;
	private JLabel jlblCasIgicDevengadoBase10 = null;
	private JLabel jlblCasIgicDevengadoBase13 = null;
	private JLabel jlblCasIgicDevengadoBase16 = null;
	private JLabel jlblCasIgicDevengadoBase16b = null;
	private JLabel jlblCasIgicDevengadoBase16c = null;	
	
	/**
	 * Labels for the rate column, one offset above the base label of the same row: TipoGravamen02
	 * shows numeroPrimeraCasilla+1, and 17b and 17c repeat the +16 number.
	 */
	private JLabel jlblCasTipoGravamen02 = null;
	private JLabel jlblCasTipoGravamen05 = null;
	private JLabel jlblCasTipoGravamen08 = null;
	private JLabel jlblCasTipoGravamen11 = null;
	private JLabel jlblCasTipoGravamen14 = null;
	private JLabel jlblCasTipoGravamen17 = null;
	private JLabel jlblCasTipoGravamen17b = null;
	private JLabel jlblCasTipoGravamen17c = null;
	
    /**
     * Labels for the quota column, two offsets above the row's base label, ending at
     * numeroPrimeraCasilla+17 for the sixth row and its b and c copies.
     */
    private JLabel jlblCasIgicDevengadoCuota03 = null;
	private JLabel jlblCasIgicDevengadoCuota06 = null;
	private JLabel jlblCasIgicDevengadoCuota09 = null;
	private JLabel jlblCasIgicDevengadoCuota12 = null;
	private JLabel jlblCasIgicDevengadoCuota15 = null;
	private JLabel jlblCasIgicDevengadoCuota18 = null;
	private JLabel jlblCasIgicDevengadoCuota18b = null;
	private JLabel jlblCasIgicDevengadoCuota18c = null;
	
	/** Textos con las cuotas y las bases imponibles del devengo. */
	private JTextField jtxfIgicDevengadoBase01 = null;
	/**
	 * Unlike the labels, the text fields and combos are numbered by row, 01 to 08 from top to
	 * bottom, not by box number. Base03 sits in the third row next to the label showing
	 * numeroPrimeraCasilla+6.
	 */
	private JTextField jtxfIgicDevengadoBase02 = null;
	private JTextField jtxfIgicDevengadoBase03 = null;
	private JTextField jtxfIgicDevengadoBase04 = null;
	private JTextField jtxfIgicDevengadoBase05 = null;
	private JTextField jtxfIgicDevengadoBase06 = null;
	private JTextField jtxfIgicDevengadoBase07 = null;
	private JTextField jtxfIgicDevengadoBase08 = null;
	
	/**
	 * Quota fields, one per row, placed in the rightmost column beside the quota labels.
	 */
	private JTextField jtxfIgicDevengadoCuota01 = null;
	private JTextField jtxfIgicDevengadoCuota02 = null;
	private JTextField jtxfIgicDevengadoCuota03 = null;
	private JTextField jtxfIgicDevengadoCuota04 = null;
	private JTextField jtxfIgicDevengadoCuota05 = null;
	private JTextField jtxfIgicDevengadoCuota06 = null;
	private JTextField jtxfIgicDevengadoCuota07 = null;
	private JTextField jtxfIgicDevengadoCuota08 = null;

	/** Los ComboBox con los tipos de gravamen */
	private JComboBox jcmbTipo01 = null;
	/**
	 * Rate combos, one per row between the base and quota fields. All are editable and none
	 * receives items in this class, so callers must fill them before limpiar runs.
	 */
	private JComboBox jcmbTipo02 = null;
	private JComboBox jcmbTipo03 = null;
	private JComboBox jcmbTipo04 = null;
	private JComboBox jcmbTipo05 = null;
	private JComboBox jcmbTipo06 = null;
	private JComboBox jcmbTipo07 = null;
	private JComboBox jcmbTipo08 = null;
	
	
	/** Almacena el número de la primera casilla del panel. Por defecto, se inicializa a 1 */
	private int numeroPrimeraCasilla = 1;


	/**
	 * Builds the panel without a title, so no border is set.
	 */
	public PanelBasesCuotasDevengadas(int numeroPrimeraCasilla) {
		this(null, numeroPrimeraCasilla);
	}
	
	/**
	 * titulo may be null for a borderless panel. numeroPrimeraCasilla is the box number on the
	 * first row's base label and the base for every other label; for example 19 gives 19, 20 and
	 * 21 on the first row and 34, 35 and 36 on the sixth.
	 */
	public PanelBasesCuotasDevengadas(String titulo, int numeroPrimeraCasilla) {
		// Must be stored before inicializar, because the label getters it triggers read this field
		// once when they create each label. Changing the field later would not relabel anything.
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		// Runs once from the constructor. It sets the border, fixes the size under absolute
		// positioning and adds every component, which forces each lazy getter to create it.
		this.inicializar(titulo);
	}
	

	private void inicializar(String titulo) {
		// Stays null when no title is given, so the setBorder call below leaves the panel with no
		// border.
		TitledBorder tb = null;
		
		// Any non-null title, even an empty one, creates a titled border.
		if(titulo!= null){
			// Passing a null border makes Swing use the look and feel's default titled border
			// outline; the null font and color are replaced on the next two lines.
			tb = BorderFactory.createTitledBorder(null, titulo,  TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			// The title uses the same bold font constant as the box-number labels, but with black
			// text instead of white.
			tb.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			tb.setTitleColor(Color.black);
		}
		
		this.setBorder(tb);
		
		// With a null layout, the setBounds call in each getter decides the component's position
		// and size. Moving a component means editing those hard-coded coordinates.
		this.setLayout(null);
		// Without a layout manager the panel cannot compute its own preferred size, so both size
		// and preferred size are set explicitly for the parent container's layout.
		this.setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		// Null constraints are harmless because there is no layout manager to read them. None of
		// the bounds overlap, so the order of these add calls does not change what is painted.
		this.add(this.getJlblCasIgicDevengadoBase01(), null);
		this.add(this.getJlblCasIgicDevengadoBase04(), null);
		this.add(this.getJlblCasIgicDevengadoBase07(), null);
		this.add(this.getJlblCasIgicDevengadoBase10(), null);
		this.add(this.getJlblCasIgicDevengadoBase13(), null);
		this.add(this.getJlblCasIgicDevengadoBase16(), null);
		this.add(this.getJlblCasIgicDevengadoBase16b(), null);
		this.add(this.getJlblCasIgicDevengadoBase16c(), null);

		this.add(this.getJtxfIgicDevengadoBase01(), null);
		this.add(this.getJtxfIgicDevengadoBase02(), null);
		this.add(this.getJtxfIgicDevengadoBase03(), null);
		this.add(this.getJtxfIgicDevengadoBase04(), null);
		this.add(this.getJtxfIgicDevengadoBase05(), null);	
		this.add(this.getJtxfIgicDevengadoBase06(), null);	
		this.add(this.getJtxfIgicDevengadoBase07(), null);	
		this.add(this.getJtxfIgicDevengadoBase08(), null);	
		
		// Rate-column labels are added through their private getters, which is the only place they
		// are created.
		this.add(this.getJlblCasTipoGravamen02(), null);
		this.add(this.getJlblCasTipoGravamen05(), null);
		this.add(this.getJlblCasTipoGravamen08(), null);
		this.add(this.getJlblCasTipoGravamen11(), null);
		this.add(this.getJlblCasTipoGravamen14(), null);
		this.add(this.getJlblCasTipoGravamen17(), null);
		this.add(this.getJlblCasTipoGravamen17b(), null);
		this.add(this.getJlblCasTipoGravamen17c(), null);
		
		// Combos are created here, so centrarCombo has already right-aligned their renderer and
		// editor before they are shown.
		this.add(this.getJcmbTipo01(), null);
		this.add(this.getJcmbTipo02(), null);
		this.add(this.getJcmbTipo03(), null);
		this.add(this.getJcmbTipo04(), null);	
		this.add(this.getJcmbTipo05(), null);	
		this.add(this.getJcmbTipo06(), null);	
		this.add(this.getJcmbTipo07(), null);	
		this.add(this.getJcmbTipo08(), null);	
		
		this.add(this.getJlblCasIgicDevengadoCuota03(), null);
		this.add(this.getJlblCasIgicDevengadoCuota06(), null);
		this.add(this.getJlblCasIgicDevengadoCuota09(), null);
		this.add(this.getJlblCasIgicDevengadoCuota12(), null);
		this.add(this.getJlblCasIgicDevengadoCuota15(), null);
		this.add(this.getJlblCasIgicDevengadoCuota18(), null);
		this.add(this.getJlblCasIgicDevengadoCuota18b(), null);
		this.add(this.getJlblCasIgicDevengadoCuota18c(), null);
		
		// Quota fields are added last. After these calls every component field of the class is
		// set, so no getter creates anything afterwards.
		this.add(this.getJtxfIgicDevengadoCuota01(), null);
		this.add(this.getJtxfIgicDevengadoCuota02(), null);
		this.add(this.getJtxfIgicDevengadoCuota03(), null);
		this.add(this.getJtxfIgicDevengadoCuota04(), null);
		this.add(this.getJtxfIgicDevengadoCuota05(), null);	
		this.add(this.getJtxfIgicDevengadoCuota06(), null);	
		this.add(this.getJtxfIgicDevengadoCuota07(), null);	
		this.add(this.getJtxfIgicDevengadoCuota08(), null);	
		
	}
	
	
	/**
	 * Establece la dimension del panel base con las casillas del devengo.
	 * 
	 * @param dimension las medidas a establecer al panel.
	 */
	private void setDimension(Dimension dimension){
		// Size takes effect directly on the null-layout panel, while preferred size is what a
		// parent layout manager asks for; setting only one could leave the panel sized differently
		// depending on the parent.
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
	
	
	
	/**
	 * Creates the first row's base label on the first call and returns the same instance
	 * afterwards. The text is fixed at creation, formatted by SwingUtils from
	 * numeroPrimeraCasilla.
	 */
	public JLabel getJlblCasIgicDevengadoBase01() {
		if(jlblCasIgicDevengadoBase01 == null) {
			jlblCasIgicDevengadoBase01 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla));
			// Opaque is required for the black background to be painted, since a JLabel is
			// transparent by default.
			jlblCasIgicDevengadoBase01.setOpaque(true);
			jlblCasIgicDevengadoBase01.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase01.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase01.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase01.setBackground(Color.BLACK);
			// Label column spans x 7 to 29, and the base field starts right after at x 31.
			jlblCasIgicDevengadoBase01.setBounds(7, 11, 23, 20);
		}
		return jlblCasIgicDevengadoBase01;
	}
	
	
	public JLabel getJlblCasIgicDevengadoBase04() {
		if(jlblCasIgicDevengadoBase04 == null) {
			// Second row shows numeroPrimeraCasilla+3. Each row advances the base label by three
			// boxes because the rate and quota labels take the two numbers in between.
			jlblCasIgicDevengadoBase04 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+3));
			jlblCasIgicDevengadoBase04.setOpaque(true);
			jlblCasIgicDevengadoBase04.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase04.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase04.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase04.setBackground(Color.BLACK);
			jlblCasIgicDevengadoBase04.setBounds(7, 33, 23, 20);
		}
		return jlblCasIgicDevengadoBase04;
	}
	
	
	public JLabel getJlblCasIgicDevengadoBase07() {
		if(jlblCasIgicDevengadoBase07 == null) {
			jlblCasIgicDevengadoBase07 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+6));
			jlblCasIgicDevengadoBase07.setOpaque(true);
			jlblCasIgicDevengadoBase07.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase07.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase07.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase07.setBackground(Color.BLACK);
			jlblCasIgicDevengadoBase07.setBounds(7, 54, 23, 20);
		}
		return jlblCasIgicDevengadoBase07;
	}
	
	
	public JLabel getJlblCasIgicDevengadoBase10() {
		if(jlblCasIgicDevengadoBase10 == null) {
			jlblCasIgicDevengadoBase10 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+9));
			jlblCasIgicDevengadoBase10.setOpaque(true);
			jlblCasIgicDevengadoBase10.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase10.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase10.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase10.setBackground(Color.BLACK);
			jlblCasIgicDevengadoBase10.setBounds(7, 75, 23, 20);
		}
		return jlblCasIgicDevengadoBase10;
	}
	
	
	public JLabel getJlblCasIgicDevengadoBase13() {
		if(jlblCasIgicDevengadoBase13 == null) {
			jlblCasIgicDevengadoBase13 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+12));
			jlblCasIgicDevengadoBase13.setOpaque(true);
			jlblCasIgicDevengadoBase13.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase13.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase13.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase13.setBackground(Color.BLACK);
			jlblCasIgicDevengadoBase13.setBounds(7, 96, 23, 20);
		}
		return jlblCasIgicDevengadoBase13;
	}
	
	
	public JLabel getJlblCasIgicDevengadoBase16() {
		if(jlblCasIgicDevengadoBase16 == null) {
			// Sixth and last numbered row, offset +15; the b and c rows below reuse this number.
			jlblCasIgicDevengadoBase16 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+15));
			jlblCasIgicDevengadoBase16.setOpaque(true);
			jlblCasIgicDevengadoBase16.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase16.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase16.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase16.setBackground(Color.BLACK);
			 jlblCasIgicDevengadoBase16.setBounds(7, 117, 23, 20);
		}
		return jlblCasIgicDevengadoBase16;
	}
	
	public JLabel getJlblCasIgicDevengadoBase16b() {
		if(jlblCasIgicDevengadoBase16b == null) {
			// Uses the sixth row's number with a b suffix appended after formatting, so the suffix
			// does not pass through SwingUtils.
			jlblCasIgicDevengadoBase16b = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+15) + "b");
			jlblCasIgicDevengadoBase16b.setOpaque(true);
			jlblCasIgicDevengadoBase16b.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase16b.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase16b.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase16b.setBackground(Color.BLACK);
			// Seventh row at y 138. The eighth row at y 159 ends at y 178, just inside the 180
			// pixel panel height.
			jlblCasIgicDevengadoBase16b.setBounds(7, 138, 23, 20);
		}
		return jlblCasIgicDevengadoBase16b;
	}
	
	public JLabel getJlblCasIgicDevengadoBase16c() {
		if(jlblCasIgicDevengadoBase16c == null) {
			jlblCasIgicDevengadoBase16c = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+15) + "c");
			jlblCasIgicDevengadoBase16c.setOpaque(true);
			jlblCasIgicDevengadoBase16c.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoBase16c.setForeground(Color.WHITE);
			jlblCasIgicDevengadoBase16c.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoBase16c.setBackground(Color.BLACK);
			jlblCasIgicDevengadoBase16c.setBounds(7, 159, 23, 20);
		}
		return jlblCasIgicDevengadoBase16c;
	}
	
	

	public JLabel getJlblCasIgicDevengadoCuota03() {
		if(jlblCasIgicDevengadoCuota03 == null) {
			// The first row's quota label carries numeroPrimeraCasilla+2, the last of the row's
			// three box numbers.
			jlblCasIgicDevengadoCuota03 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+2));
			jlblCasIgicDevengadoCuota03.setOpaque(true);
			jlblCasIgicDevengadoCuota03.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota03.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota03.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota03.setBackground(Color.BLACK);
			// Quota label column spans x 321 to 343, ending just before the quota field at x 345.
			jlblCasIgicDevengadoCuota03.setBounds(321, 12, 23, 20);
		}
		return jlblCasIgicDevengadoCuota03;
	}
	
	public JLabel getJlblCasIgicDevengadoCuota06() {
		if(jlblCasIgicDevengadoCuota06 == null) {
			jlblCasIgicDevengadoCuota06 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+5));
			jlblCasIgicDevengadoCuota06.setOpaque(true);
			jlblCasIgicDevengadoCuota06.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota06.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota06.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota06.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota06.setBounds(321, 33, 23, 20);
		}
		return jlblCasIgicDevengadoCuota06;
	}
	
	public JLabel getJlblCasIgicDevengadoCuota09() {
		if(jlblCasIgicDevengadoCuota09 == null) {
			jlblCasIgicDevengadoCuota09 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+8));
			jlblCasIgicDevengadoCuota09.setOpaque(true);
			jlblCasIgicDevengadoCuota09.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota09.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota09.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota09.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota09.setBounds(321, 54, 23, 20);
		}
		return jlblCasIgicDevengadoCuota09;
	}

	public JLabel getJlblCasIgicDevengadoCuota12() {
		if(jlblCasIgicDevengadoCuota12 == null) {
			jlblCasIgicDevengadoCuota12 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+11));
			jlblCasIgicDevengadoCuota12.setOpaque(true);
			jlblCasIgicDevengadoCuota12.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota12.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota12.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota12.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota12.setBounds(321, 75, 23, 20);
		}
		return jlblCasIgicDevengadoCuota12;
	}

	public JLabel getJlblCasIgicDevengadoCuota15() {
		if(jlblCasIgicDevengadoCuota15 == null) {
			jlblCasIgicDevengadoCuota15 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+14));
			jlblCasIgicDevengadoCuota15.setOpaque(true);
			jlblCasIgicDevengadoCuota15.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota15.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota15.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota15.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota15.setBounds(321, 96, 23, 20);
		}
		return jlblCasIgicDevengadoCuota15;
	}
	
	public JLabel getJlblCasIgicDevengadoCuota18() {
		if(jlblCasIgicDevengadoCuota18 == null) {
			// Sixth-row quota at offset +17 is the highest numbered box and the last one counted
			// by NUM_CASILLAS_PANEL_BASES_CUOTAS_DEVENGADAS.
			jlblCasIgicDevengadoCuota18 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+17));
			jlblCasIgicDevengadoCuota18.setOpaque(true);
			jlblCasIgicDevengadoCuota18.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota18.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota18.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota18.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota18.setBounds(321, 117, 23, 20);
		}
		return jlblCasIgicDevengadoCuota18;
	}
	
	public JLabel getJlblCasIgicDevengadoCuota18b() {
		if(jlblCasIgicDevengadoCuota18b == null) {
			// Seventh-row quota label shares the +17 number with a b suffix, matching Base16b and
			// TipoGravamen17b on the same row.
			jlblCasIgicDevengadoCuota18b = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+17) + "b");
			jlblCasIgicDevengadoCuota18b.setOpaque(true);
			jlblCasIgicDevengadoCuota18b.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota18b.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota18b.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota18b.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota18b.setBounds(321, 138, 23, 20);
		}
		return jlblCasIgicDevengadoCuota18b;
	}
	
	public JLabel getJlblCasIgicDevengadoCuota18c() {
		if(jlblCasIgicDevengadoCuota18c == null) {
			jlblCasIgicDevengadoCuota18c = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+17) +"c");
			jlblCasIgicDevengadoCuota18c.setOpaque(true);
			jlblCasIgicDevengadoCuota18c.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIgicDevengadoCuota18c.setForeground(Color.WHITE);
			jlblCasIgicDevengadoCuota18c.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIgicDevengadoCuota18c.setBackground(Color.BLACK);
			jlblCasIgicDevengadoCuota18c.setBounds(321, 159, 23, 20);
		}
		return jlblCasIgicDevengadoCuota18c;
	}
	
	
	
	
	

	
	/**
	 * Private, unlike the other label getters, so within this class only inicializar reaches the
	 * rate labels.
	 */
	private JLabel getJlblCasTipoGravamen02() {
		if(jlblCasTipoGravamen02 == null) {
			// Middle number of the first row, numeroPrimeraCasilla+1, between the base at +0 and
			// the quota at +2.
			jlblCasTipoGravamen02 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+1));
			jlblCasTipoGravamen02.setOpaque(true);
			jlblCasTipoGravamen02.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen02.setForeground(Color.WHITE);
			jlblCasTipoGravamen02.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen02.setBackground(Color.BLACK);
			// Rate label column spans x 218 to 240. It sits after a gap following the base field,
			// which ends at x 210, and right before the combo at x 242.
			jlblCasTipoGravamen02.setBounds(218, 11, 23, 20);
		}
		return jlblCasTipoGravamen02;
	}
	
	private JLabel getJlblCasTipoGravamen05() {
		if(jlblCasTipoGravamen05 == null) {
			jlblCasTipoGravamen05 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+4));
			jlblCasTipoGravamen05.setOpaque(true);
			jlblCasTipoGravamen05.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen05.setForeground(Color.WHITE);
			jlblCasTipoGravamen05.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen05.setBackground(Color.BLACK);
			jlblCasTipoGravamen05.setBounds(218, 33, 23, 20);
		}
		return jlblCasTipoGravamen05;
	}
	
	private JLabel getJlblCasTipoGravamen08() {
		if(jlblCasTipoGravamen08 == null) {
			jlblCasTipoGravamen08 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+7));
			jlblCasTipoGravamen08.setOpaque(true);
			jlblCasTipoGravamen08.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen08.setForeground(Color.WHITE);
			jlblCasTipoGravamen08.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen08.setBackground(Color.BLACK);
			jlblCasTipoGravamen08.setBounds(218, 54, 23, 20);
		}
		return jlblCasTipoGravamen08;
	}
	
	private JLabel getJlblCasTipoGravamen11() {
		if(jlblCasTipoGravamen11 == null) {
			jlblCasTipoGravamen11 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+10));
			jlblCasTipoGravamen11.setOpaque(true);
			jlblCasTipoGravamen11.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen11.setForeground(Color.WHITE);
			jlblCasTipoGravamen11.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen11.setBackground(Color.BLACK);
			jlblCasTipoGravamen11.setBounds(218, 75, 23, 20);
		}
		return jlblCasTipoGravamen11;
	}
	
	private JLabel getJlblCasTipoGravamen14() {
		if(jlblCasTipoGravamen14 == null) {
			jlblCasTipoGravamen14 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+13));
			jlblCasTipoGravamen14.setOpaque(true);
			jlblCasTipoGravamen14.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen14.setForeground(Color.WHITE);
			jlblCasTipoGravamen14.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen14.setBackground(Color.BLACK);
			jlblCasTipoGravamen14.setBounds(218, 96, 23, 20);
		}
		return jlblCasTipoGravamen14;
	}
	
	private JLabel getJlblCasTipoGravamen17() {
		if(jlblCasTipoGravamen17 == null) {
			jlblCasTipoGravamen17 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+16));
			jlblCasTipoGravamen17.setOpaque(true);
			jlblCasTipoGravamen17.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen17.setForeground(Color.WHITE);
			jlblCasTipoGravamen17.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen17.setBackground(Color.BLACK);
			jlblCasTipoGravamen17.setBounds(218, 117, 23, 20);
		}
		return jlblCasTipoGravamen17;
	}
	
	private JLabel getJlblCasTipoGravamen17b() {
		if(jlblCasTipoGravamen17b == null) {
			// Seventh-row rate label: offset +16 with a b suffix.
			jlblCasTipoGravamen17b = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+16) +"b");
			jlblCasTipoGravamen17b.setOpaque(true);
			jlblCasTipoGravamen17b.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen17b.setForeground(Color.WHITE);
			jlblCasTipoGravamen17b.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen17b.setBackground(Color.BLACK);
			jlblCasTipoGravamen17b.setBounds(218, 138, 23, 20);
		}
		return jlblCasTipoGravamen17b;
	}
	
	private JLabel getJlblCasTipoGravamen17c() {
		if(jlblCasTipoGravamen17c == null) {
			jlblCasTipoGravamen17c = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla+16) +"c");
			jlblCasTipoGravamen17c.setOpaque(true);
			jlblCasTipoGravamen17c.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTipoGravamen17c.setForeground(Color.WHITE);
			jlblCasTipoGravamen17c.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTipoGravamen17c.setBackground(Color.BLACK);
			jlblCasTipoGravamen17c.setBounds(218, 159, 23, 20);
		}
		return jlblCasTipoGravamen17c;
	}
	
	
	
	
	/**
	 * Creates the first row's base field once and returns the same instance. Callers use it to
	 * read and write the row's base amount as text, and this class never parses or checks that
	 * text.
	 */
	public JTextField getJtxfIgicDevengadoBase01() {
		if(jtxfIgicDevengadoBase01 == null) {
			jtxfIgicDevengadoBase01 = new JTextField();
			// Starts empty, the same state limpiar restores.
			jtxfIgicDevengadoBase01.setText("");
			// Right alignment lines amounts up by their last digit, like the quota fields and the
			// combos.
			jtxfIgicDevengadoBase01.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase01.setBackground(Color.WHITE);
			// Base field spans x 31 to 210, the same 180 pixel width as the quota fields.
			jtxfIgicDevengadoBase01.setBounds(31, 11, 180, 20);
			// Attaches the context menu supplied by JFrameModeloComun.getMenuEmergente, as every
			// text field in this panel does.
			jtxfIgicDevengadoBase01.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase01;
	}
	
	
	public JTextField getJtxfIgicDevengadoBase02() {
		if(jtxfIgicDevengadoBase02 == null) {
			jtxfIgicDevengadoBase02 = new JTextField();
			jtxfIgicDevengadoBase02.setText("");
			jtxfIgicDevengadoBase02.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase02.setBackground(Color.WHITE);
			// Second row at y 33. The first step is 22 pixels and later ones are 21, the same
			// steps used by the labels and combos of each row.
			jtxfIgicDevengadoBase02.setBounds(31, 33, 180, 20);
			jtxfIgicDevengadoBase02.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase02;
	}
	
	
	public JTextField getJtxfIgicDevengadoBase03() {
		if(jtxfIgicDevengadoBase03 == null) {
			jtxfIgicDevengadoBase03 = new JTextField();
			jtxfIgicDevengadoBase03.setText("");
			jtxfIgicDevengadoBase03.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase03.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase03.setBounds(31, 54, 180, 20);
			jtxfIgicDevengadoBase03.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase03;
	}
	
	
	public JTextField getJtxfIgicDevengadoBase04() {
		if(jtxfIgicDevengadoBase04 == null) {
			jtxfIgicDevengadoBase04 = new JTextField();
			jtxfIgicDevengadoBase04.setText("");
			jtxfIgicDevengadoBase04.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase04.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase04.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase04.setBounds(31, 75, 180, 20);
			jtxfIgicDevengadoBase04.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase04;
	}
	
	
	public JTextField getJtxfIgicDevengadoBase05() {
		if(jtxfIgicDevengadoBase05 == null) {
			jtxfIgicDevengadoBase05 = new JTextField();
			jtxfIgicDevengadoBase05.setText("");
			jtxfIgicDevengadoBase05.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase05.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase05.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase05.setBounds(31, 96, 180, 20);
			jtxfIgicDevengadoBase05.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase05;
	}
	
	
	public JTextField getJtxfIgicDevengadoBase06() {
		if(jtxfIgicDevengadoBase06 == null) {
			jtxfIgicDevengadoBase06 = new JTextField();
			jtxfIgicDevengadoBase06.setText("");
			jtxfIgicDevengadoBase06.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase06.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase06.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase06.setBounds(31, 117, 180, 20);
			jtxfIgicDevengadoBase06.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase06;
	}
	
	
	public JTextField getJtxfIgicDevengadoBase07() {
		if(jtxfIgicDevengadoBase07 == null) {
			jtxfIgicDevengadoBase07 = new JTextField();
			jtxfIgicDevengadoBase07.setText("");
			jtxfIgicDevengadoBase07.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase07.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase07.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase07.setBounds(31, 138, 180, 20);
			jtxfIgicDevengadoBase07.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase07;
	}
	
	
	/**
	 * Eighth row, the second extra row under the sixth numbered one; its label shows the sixth
	 * row's number with a c suffix.
	 */
	public JTextField getJtxfIgicDevengadoBase08() {
		if(jtxfIgicDevengadoBase08 == null) {
			jtxfIgicDevengadoBase08 = new JTextField();
			jtxfIgicDevengadoBase08.setText("");
			jtxfIgicDevengadoBase08.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoBase08.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoBase08.setBackground(Color.WHITE);
			jtxfIgicDevengadoBase08.setBounds(31, 159, 180, 20);
			jtxfIgicDevengadoBase08.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIgicDevengadoBase08;
	}
	
	
	
	/**
	 * Creates the first row's rate combo once. It starts with no items, so callers must add the
	 * rates before relying on a selection and before limpiar, which selects index 0.
	 */
	public JComboBox getJcmbTipo01() {
		if(jcmbTipo01 == null) {
			jcmbTipo01 = new JComboBox();						
			// All eight combos share this name, so a lookup by component name cannot tell the rows
			// apart.
			jcmbTipo01.setName("tipo de gravamen");
			// Popup lists show up to 20 entries before a scroll bar appears.
			jcmbTipo01.setMaximumRowCount(20);
			jcmbTipo01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable, so the selected item may be text typed by the user that is not one of the
			// listed rates.
			jcmbTipo01.setEditable(true);
			// Explicit left-to-right orientation keeps the arrow button on the right, whatever
			// orientation the container has.
			jcmbTipo01.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo01.setBounds(242, 11, 72, 20);
			// Must run after the combo exists with its default renderer and editor, since
			// centrarCombo casts them to JLabel and JTextField. A renderer or editor set
			// afterwards would not get the right alignment.
			this.centrarCombo(jcmbTipo01);
		}
		return jcmbTipo01;
	}
	
	public JComboBox getJcmbTipo02() {
		if(jcmbTipo02 == null) {
			jcmbTipo02 = new JComboBox();						
			jcmbTipo02.setName("tipo de gravamen");
			jcmbTipo02.setMaximumRowCount(20);
			jcmbTipo02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo02.setEditable(true);
			jcmbTipo02.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo02.setBounds(242, 33, 72, 20);
			this.centrarCombo(jcmbTipo02);
		}
		return jcmbTipo02;
	}
	
	public JComboBox getJcmbTipo03() {
		if(jcmbTipo03 == null) {
			jcmbTipo03 = new JComboBox();						
			jcmbTipo03.setName("tipo de gravamen");
			jcmbTipo03.setMaximumRowCount(20);
			jcmbTipo03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo03.setEditable(true);
			jcmbTipo03.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo03.setBounds(242, 54, 72, 20);
			this.centrarCombo(jcmbTipo03);
		}
		return jcmbTipo03;
	}
	
	public JComboBox getJcmbTipo04() {
		if(jcmbTipo04 == null) {
			jcmbTipo04 = new JComboBox();						
			jcmbTipo04.setName("tipo de gravamen");
			jcmbTipo04.setMaximumRowCount(20);
			jcmbTipo04.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo04.setEditable(true);
			jcmbTipo04.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo04.setBounds(242, 75, 72, 20);
			this.centrarCombo(jcmbTipo04);
		}
		return jcmbTipo04;
	}
	
	public JComboBox getJcmbTipo05() {
		if(jcmbTipo05 == null) {
			jcmbTipo05 = new JComboBox();						
			jcmbTipo05.setName("tipo de gravamen");
			jcmbTipo05.setMaximumRowCount(20);
			jcmbTipo05.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo05.setEditable(true);
			jcmbTipo05.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo05.setBounds(242, 96, 72, 20);
			this.centrarCombo(jcmbTipo05);
		}
		return jcmbTipo05;
	}
	
	public JComboBox getJcmbTipo06() {
		if(jcmbTipo06 == null) {
			jcmbTipo06 = new JComboBox();						
			jcmbTipo06.setToolTipText("");
			jcmbTipo06.setName("tipo de gravamen");
			jcmbTipo06.setMaximumRowCount(20);
			jcmbTipo06.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo06.setEditable(true);
			jcmbTipo06.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo06.setBounds(242, 117, 72, 20);
			this.centrarCombo(jcmbTipo06);
		}
		return jcmbTipo06;
	}
	
	public JComboBox getJcmbTipo07() {
		if(jcmbTipo07 == null) {
			jcmbTipo07 = new JComboBox();						
			jcmbTipo07.setToolTipText("");
			jcmbTipo07.setName("tipo de gravamen");
			jcmbTipo07.setMaximumRowCount(20);
			jcmbTipo07.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo07.setEditable(true);
			jcmbTipo07.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo07.setBounds(242, 138, 72, 20);
			this.centrarCombo(jcmbTipo07);
		}
		return jcmbTipo07;
	}
	
	public JComboBox getJcmbTipo08() {
		if(jcmbTipo08 == null) {
			jcmbTipo08 = new JComboBox();						
			jcmbTipo08.setToolTipText("");
			jcmbTipo08.setName("tipo de gravamen");
			jcmbTipo08.setMaximumRowCount(20);
			jcmbTipo08.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbTipo08.setEditable(true);
			jcmbTipo08.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbTipo08.setBounds(242, 159, 72, 20);
			this.centrarCombo(jcmbTipo08);

		}
		return jcmbTipo08;
	}

	
	/**
	 * Creates the first row's quota field once. Like the base fields it holds only text, and no
	 * code here links it to the base field or the selected rate.
	 */
	public JTextField getJtxfIgicDevengadoCuota01() {
		if(jtxfIgicDevengadoCuota01 == null) {
			jtxfIgicDevengadoCuota01 = new JTextField();
			jtxfIgicDevengadoCuota01.setText("");
			jtxfIgicDevengadoCuota01.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota01.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota01.setBackground(Color.WHITE);
			// Quota field spans x 345 to 524, leaving a 10 pixel margin to the 535 pixel panel
			// width.
			jtxfIgicDevengadoCuota01.setBounds(345, 11, 180, 20);
			jtxfIgicDevengadoCuota01.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota01;
	}
	
	
	public JTextField getJtxfIgicDevengadoCuota02() {
		if(jtxfIgicDevengadoCuota02 == null) {
			jtxfIgicDevengadoCuota02 = new JTextField();
			jtxfIgicDevengadoCuota02.setText("");
			jtxfIgicDevengadoCuota02.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota02.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota02.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota02.setBounds(345, 33, 180, 20);
			jtxfIgicDevengadoCuota02.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota02;
	}
	
	public JTextField getJtxfIgicDevengadoCuota03() {
		if(jtxfIgicDevengadoCuota03 == null) {
			jtxfIgicDevengadoCuota03 = new JTextField();
			jtxfIgicDevengadoCuota03.setText("");
			jtxfIgicDevengadoCuota03.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota03.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota03.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota03.setBounds(345, 54, 180, 20);
			jtxfIgicDevengadoCuota03.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota03;
	}
	
	public JTextField getJtxfIgicDevengadoCuota04() {
		if(jtxfIgicDevengadoCuota04 == null) {
			jtxfIgicDevengadoCuota04 = new JTextField();
			jtxfIgicDevengadoCuota04.setText("");
			jtxfIgicDevengadoCuota04.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota04.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota04.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota04.setBounds(345, 75, 180, 20);
			jtxfIgicDevengadoCuota04.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota04;
	}
	
	public JTextField getJtxfIgicDevengadoCuota05() {
		if(jtxfIgicDevengadoCuota05 == null) {
			jtxfIgicDevengadoCuota05 = new JTextField();
			jtxfIgicDevengadoCuota05.setText("");
			jtxfIgicDevengadoCuota05.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota05.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota05.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota05.setBounds(345, 96, 180, 20);
			jtxfIgicDevengadoCuota05.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota05;
	}
	
	public JTextField getJtxfIgicDevengadoCuota06() {
		if(jtxfIgicDevengadoCuota06 == null) {
			jtxfIgicDevengadoCuota06 = new JTextField();
			jtxfIgicDevengadoCuota06.setText("");
			jtxfIgicDevengadoCuota06.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota06.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota06.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota06.setBounds(345, 117, 180, 20);
			jtxfIgicDevengadoCuota06.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota06;
	}
	
	public JTextField getJtxfIgicDevengadoCuota07() {
		if(jtxfIgicDevengadoCuota07 == null) {
			jtxfIgicDevengadoCuota07 = new JTextField();
			jtxfIgicDevengadoCuota07.setText("");
			jtxfIgicDevengadoCuota07.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota07.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota07.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota07.setBounds(345, 138, 180, 20);
			jtxfIgicDevengadoCuota07.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota07;
	}
	
	/**
	 * Eighth-row quota field, beside the label showing the sixth row's quota number with a c
	 * suffix.
	 */
	public JTextField getJtxfIgicDevengadoCuota08() {
		if(jtxfIgicDevengadoCuota08 == null) {
			jtxfIgicDevengadoCuota08 = new JTextField();
			jtxfIgicDevengadoCuota08.setText("");
			jtxfIgicDevengadoCuota08.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfIgicDevengadoCuota08.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIgicDevengadoCuota08.setBackground(Color.WHITE);
			jtxfIgicDevengadoCuota08.setBounds(345, 159, 180, 20);
			jtxfIgicDevengadoCuota08.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIgicDevengadoCuota08;
	}
	
	/**
	 * Right-aligns both the dropdown list entries and the typed text of a combo. The casts hold
	 * for the default renderer, which is a JLabel, and the default editor component, a JTextField;
	 * a renderer or editor of another type would throw ClassCastException.
	 */
	private void centrarCombo(JComboBox jCombo){
    	// Alinea a la derecha la lista y el editor del combo
    	((JLabel)jCombo.getRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
    	
    	// Because the combo is editable, the editor component is what shows the selected or typed
    	// rate; aligning only the renderer would leave that text left-aligned.
    	JTextField alinear = (JTextField)jCombo.getEditor().getEditorComponent();
		alinear.setHorizontalAlignment(SwingConstants.RIGHT);
    }

	
	
	/**
	 * Resets every input to its starting state: the sixteen text fields to empty text and the
	 * eight combos to their first item. Going through the getters guarantees each component
	 * exists, although inicializar has already created them all.
	 */
	public void limpiar(){
		getJtxfIgicDevengadoBase01().setText("");
		getJtxfIgicDevengadoBase02().setText("");
		getJtxfIgicDevengadoBase03().setText("");
		getJtxfIgicDevengadoBase04().setText("");
		getJtxfIgicDevengadoBase05().setText("");
		getJtxfIgicDevengadoBase06().setText("");
		getJtxfIgicDevengadoBase07().setText("");
		getJtxfIgicDevengadoBase08().setText("");
		getJtxfIgicDevengadoCuota01().setText("");
		getJtxfIgicDevengadoCuota02().setText("");
		getJtxfIgicDevengadoCuota03().setText("");
		getJtxfIgicDevengadoCuota04().setText("");
		getJtxfIgicDevengadoCuota05().setText("");
		getJtxfIgicDevengadoCuota06().setText("");
		getJtxfIgicDevengadoCuota07().setText("");
		getJtxfIgicDevengadoCuota08().setText("");
		// setSelectedIndex(0) throws IllegalArgumentException on a combo with no items, so each
		// combo must hold at least one entry before this runs. Any rate typed into the editor is
		// replaced by whatever item callers put first.
		getJcmbTipo01().setSelectedIndex(0);
		getJcmbTipo02().setSelectedIndex(0);
		getJcmbTipo03().setSelectedIndex(0);
		getJcmbTipo04().setSelectedIndex(0);
		getJcmbTipo05().setSelectedIndex(0);
		getJcmbTipo06().setSelectedIndex(0);
		getJcmbTipo07().setSelectedIndex(0);
		getJcmbTipo08().setSelectedIndex(0);	
	}
	
	
}
