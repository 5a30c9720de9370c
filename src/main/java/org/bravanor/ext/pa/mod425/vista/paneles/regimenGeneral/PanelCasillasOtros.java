/*
 * Builds a fixed-size Swing panel for the 'Otros' rows of the general regime, with every child
 * placed by absolute pixel coordinates. The constructor calls inicializar, which calls each getter
 * once and adds the component it returns. Each getter creates its component on the first call and
 * returns that same instance on every later call, so the fields are state shared between this
 * panel and any code that fills or reads them through the public getters. Each row has a
 * description label on the left, then a bases column and a cuotas column, each made of a black
 * numbered box label followed by a text field.
 */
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
 * Casillas relativas a 'Otros'
 */
public class PanelCasillasOtros extends JPanel {
	/**
	 * Fixed serialization id, needed because JPanel is Serializable; changing it makes instances
	 * serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -1L;
	/**
	 * Panel bounds in pixels. With the null layout nothing computes them, so any child placed
	 * beyond 836 by 228 is clipped.
	 */
	private static final int ANCHO_PANEL = 836;
	private static final int ALTO_PANEL = 228;
	
	/**
	 * Description label for the first row; it is the one built and returned by
	 * getJlblModificacionRepercutidas, whose name differs from this field's.
	 */
	private JLabel jlblModificacionBasesCuotas;
	private JLabel jlblModificacionAcreedoresIncobrables;
	private JLabel jlblTotalBasesIGIC;
	private JLabel jlblOperacionesInversionSujetoPasivo;
	private JLabel jlblCuotasDevueltasRegimenViajeros;
	private JLabel jlblTotalCuotasIGIC;
	/**
	 * Box labels showing the numbers 70 to 79; each one sits just left of the text field it
	 * numbers.
	 */
	private JLabel jlblCasModificacionBasesRepercutidas;
	private JLabel jlblCasModificacionCuotasRepercutidas;
	private JLabel jlblCasModificacionBasesAcreedoresIncobrables;
	private JLabel jlblCasModificacionCuotasAcreedoresIncobrables;
	private JLabel jlblCasTotalBasesIGIC;
	private JLabel jlblCasOperacionesInversionSujetoPasivoBase;
	private JLabel jlblCasOperacionesInversionSujetoPasivoCuota;
	private JLabel jlblCasCuotasDevueltasRegimenViajerosBases;
	private JLabel jlblCasCuotasDevueltasRegimenViajeros;
	private JLabel jlblCasTotalCuotasIGIC;
	/**
	 * Amount fields, one per box; the two totals fields are read-only and all the others accept
	 * typed input.
	 */
	private JTextField jtxfModificacionBasesRepercutidas;
	private JTextField jtxfModificacionCuotasRepercutidas;
	private JTextField jtxfModificacionBasesAcreedoresIncobrables;
	private JTextField jtxfModificacionCuotasAcreedoresIncobrables;
	private JTextField jtxfTotalBasesIGIC;
	private JTextField jtxfOperacionesInversionSujetoPasivoBase;
	private JTextField jtxfOperacionesInversionSujetoPasivoCuota;
	private JTextField jtxfCuotasDevueltasRegimenViajerosBase;
	private JTextField jtxfCuotasDevueltasRegimenViajerosCuota;
	private JTextField jtxfTotalCuotasIGIC;
		
	/**
	 * Constructor
	 */
	public PanelCasillasOtros() {
		super();
		// Builds and places every child, so once the constructor returns, each getter hands back
		// an already configured component.
		inicializar();
	}
	
	/**
	 * Inicializa el panel
	 */
	private void inicializar(){		
		// With no layout manager, the size and location each getter sets are the final bounds, and
		// nothing is resized when the panel changes size.
		this.setLayout(null);
		this.setSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));	
		
		this.add(getJlblModificacionRepercutidas(), null);
		this.add(getJlblModificacionAcreedoresIncobrables(), null);
		this.add(getJlblTotalBasesIGIC(), null);
		this.add(getJlblOperacionesInversionSujetoPasivo(), null);
		// Must stay after the previous add. This getter also touches the label that
		// getJlblOperacionesInversionSujetoPasivo builds, so that label has to exist already.
		this.add(getJlblCuotasDevueltasRegimenViajeros(), null);
		this.add(getJlblTotalCuotasIGIC(), null);
		this.add(getJlblCasModificacionBasesRepercutidas(), null);
		this.add(getJlblCasModificacionCuotasRepercutidas(), null);
		this.add(getJlblCasModificacionBasesAcreedoresIncobrables(), null);
		this.add(getJlblCasModificacionCuotasAcreedoresIncobrables(), null);
		this.add(getJlblCasTotalBasesIGIC(), null);
		this.add(getJlblCasOperacionesInversionSujetoPasivoBase(), null);
		this.add(getJlblCasOperacionesInversionSujetoPasivoCuota(), null);
		this.add(getJlblCasCuotasDevueltasRegimenViajerosBases(), null);
		this.add(getJlblCasCuotasDevueltasRegimenViajeros(), null);
		this.add(getJlblCasTotalCuotasIGIC(), null);
		// The text fields are added last; their positions come from their getters, so moving these
		// calls does not change where they appear.
		this.add(getJtxfModificacionBasesRepercutidas(), null);
		this.add(getJtxfModificacionCuotasRepercutidas(), null);
		this.add(getJtxfModificacionBasesAcreedoresIncobrables(), null);
		this.add(getJtxfModificacionCuotasAcreedoresIncobrables(), null);
		this.add(getJtxfTotalBasesIGIC(), null);
		this.add(getJtxfOperacionesInversionSujetoPasivoBase(), null);
		this.add(getJtxfOperacionesInversionSujetoPasivoCuota(), null);
		this.add(getJtxfCuotasDevueltasRegimenViajerosBase(), null);
		this.add(getJtxfCuotasDevueltasRegimenViajerosCuota(), null);
		this.add(getJtxfTotalCuotasIGIC(), null);	
	}	
	
	// Labels texto	
	public JLabel getJlblModificacionRepercutidas(){
		// Every getter uses the same pattern: the first call builds and configures the component,
		// and later calls return it unchanged.
		if(jlblModificacionBasesCuotas==null){
			this.jlblModificacionBasesCuotas=new JLabel();
			// HTML text lets the label wrap inside its fixed 208-pixel width; plain text would
			// stay on one line and be cut off.
			this.jlblModificacionBasesCuotas.setText("<html>Modificación de bases y rectificación de cuotas impositivas repercutidas</html>");
			this.jlblModificacionBasesCuotas.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// The description labels start at x=10 and are 208 wide, so they end at x=218, before
			// the box labels that start at x=236.
			this.jlblModificacionBasesCuotas.setSize(new Dimension(208, 36));
			this.jlblModificacionBasesCuotas.setLocation(new Point(10, 11));
		}
		return jlblModificacionBasesCuotas;
	}
	
	public JLabel getJlblModificacionAcreedoresIncobrables(){
		if(jlblModificacionAcreedoresIncobrables==null){
			this.jlblModificacionAcreedoresIncobrables=new JLabel();
			// The first literal ends with a space and the second begins with one, giving "de
			// concurso". HTML rendering collapses the double space into one.
			this.jlblModificacionAcreedoresIncobrables.setText("<html>Modificación de bases y cuotas por procedimientos de "
					+" concurso de acreedores o créditos incobrables</html>");
			this.jlblModificacionAcreedoresIncobrables.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// At 44 pixels this is taller than the first row's 36, to hold the longer wrapped
			// text. Starting at y=50, it ends at y=94, before the totals row at 105.
			this.jlblModificacionAcreedoresIncobrables.setSize(new Dimension(208, 44));
			this.jlblModificacionAcreedoresIncobrables.setLocation(new Point(10, 50));
		}
		return jlblModificacionAcreedoresIncobrables;
	}
	
	public JLabel getJlblTotalBasesIGIC(){
		if(jlblTotalBasesIGIC==null){
			this.jlblTotalBasesIGIC=new JLabel();
			// The totals titles are plain single-line text in bold, with no HTML wrapping.
			this.jlblTotalBasesIGIC.setText("Total bases I.G.I.C.");
			this.jlblTotalBasesIGIC.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			this.jlblTotalBasesIGIC.setSize(new Dimension(120, 16));
			this.jlblTotalBasesIGIC.setLocation(new Point(10, 105));
		}
		return jlblTotalBasesIGIC;
	}
	
	public JLabel getJlblOperacionesInversionSujetoPasivo(){
		if(jlblOperacionesInversionSujetoPasivo==null){
			this.jlblOperacionesInversionSujetoPasivo=new JLabel();
			this.jlblOperacionesInversionSujetoPasivo.setText("<html>Operaciones con inversión del sujeto pasivo</html>");
			this.jlblOperacionesInversionSujetoPasivo.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// From this row down, the rows sit about 30 pixels apart: the description labels are
			// at 130, 162 and 195, and the boxes at 135, 165 and 195.
			this.jlblOperacionesInversionSujetoPasivo.setSize(new Dimension(208, 28));
			this.jlblOperacionesInversionSujetoPasivo.setLocation(new Point(10, 130));
		}
		return jlblOperacionesInversionSujetoPasivo;
	}
	
	public JLabel getJlblCuotasDevueltasRegimenViajeros(){
		if(jlblCuotasDevueltasRegimenViajeros==null){
			this.jlblCuotasDevueltasRegimenViajeros=new JLabel();
			this.jlblCuotasDevueltasRegimenViajeros.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			this.jlblCuotasDevueltasRegimenViajeros.setText("<html>Cuotas devueltas en Régimen de viajeros</html>");
			// This sets the font of jlblOperacionesInversionSujetoPasivo, not of the label being
			// built. If this getter ran before getJlblOperacionesInversionSujetoPasivo, that field
			// would still be null and the call would throw a NullPointerException.
			this.jlblOperacionesInversionSujetoPasivo.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			this.jlblCuotasDevueltasRegimenViajeros.setSize(new Dimension(208, 28));
			this.jlblCuotasDevueltasRegimenViajeros.setLocation(new Point(10, 162));
		}
		return jlblCuotasDevueltasRegimenViajeros;
	}
	
	public JLabel getJlblTotalCuotasIGIC(){
		if(jlblTotalCuotasIGIC==null){
			this.jlblTotalCuotasIGIC=new JLabel();
			this.jlblTotalCuotasIGIC.setText("Total cuotas I.G.I.C.");
			this.jlblTotalCuotasIGIC.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			this.jlblTotalCuotasIGIC.setSize(new Dimension(125, 16));
			// Bottom row: at y=195 with a height of 16, it ends at y=211, inside the 228-pixel
			// panel.
			this.jlblTotalCuotasIGIC.setLocation(new Point(10, 195));
		}
		return jlblTotalCuotasIGIC;
	}
	
	// JLabel Cajas	
	public JLabel getJlblCasModificacionBasesRepercutidas() {
		if (jlblCasModificacionBasesRepercutidas==null){
			// The label text is the box number. The same style (white bold text on black, centred,
			// sized DIMENSION_JLABEL_CAS) is repeated in each box getter below.
			jlblCasModificacionBasesRepercutidas=new JLabel("70");
			// A JLabel paints its background only when it is opaque, so without this call the
			// black background set below would not show.
			jlblCasModificacionBasesRepercutidas.setOpaque(true);
			jlblCasModificacionBasesRepercutidas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionBasesRepercutidas.setForeground(Color.WHITE);
	        jlblCasModificacionBasesRepercutidas.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
	        jlblCasModificacionBasesRepercutidas.setBackground(Color.BLACK);
	        jlblCasModificacionBasesRepercutidas.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        // Left (bases) column box at x=236; its field is placed at x=268, 32 pixels to the
	        // right, on the same row y=18.
	        jlblCasModificacionBasesRepercutidas.setLocation(236,18);
		}
		return jlblCasModificacionBasesRepercutidas;
	}
	
	public JLabel getJlblCasModificacionCuotasRepercutidas() {
		if (jlblCasModificacionCuotasRepercutidas==null){
			jlblCasModificacionCuotasRepercutidas=new JLabel("71");
			jlblCasModificacionCuotasRepercutidas.setOpaque(true);
			jlblCasModificacionCuotasRepercutidas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionCuotasRepercutidas.setForeground(Color.WHITE);
	        jlblCasModificacionCuotasRepercutidas.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
	        jlblCasModificacionCuotasRepercutidas.setBackground(Color.BLACK);
	        jlblCasModificacionCuotasRepercutidas.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        // Right (cuotas) column box at x=612; its field sits at x=646, 34 pixels to the right.
	        jlblCasModificacionCuotasRepercutidas.setLocation(612,18);
		}
		return jlblCasModificacionCuotasRepercutidas;
	}
	
	public JLabel getJlblCasModificacionBasesAcreedoresIncobrables() {
		if (jlblCasModificacionBasesAcreedoresIncobrables==null){
			jlblCasModificacionBasesAcreedoresIncobrables=new JLabel("72");
			jlblCasModificacionBasesAcreedoresIncobrables.setOpaque(true);
			jlblCasModificacionBasesAcreedoresIncobrables.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionBasesAcreedoresIncobrables.setForeground(Color.WHITE);
			jlblCasModificacionBasesAcreedoresIncobrables.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionBasesAcreedoresIncobrables.setBackground(Color.BLACK);
			jlblCasModificacionBasesAcreedoresIncobrables.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        // Second row: the box and its field share y=58.
	        jlblCasModificacionBasesAcreedoresIncobrables.setLocation(236,58);
		}
		return jlblCasModificacionBasesAcreedoresIncobrables;
	}
	
	public JLabel getJlblCasModificacionCuotasAcreedoresIncobrables() {
		if (jlblCasModificacionCuotasAcreedoresIncobrables==null){
			jlblCasModificacionCuotasAcreedoresIncobrables=new JLabel("73");
			jlblCasModificacionCuotasAcreedoresIncobrables.setOpaque(true);
			jlblCasModificacionCuotasAcreedoresIncobrables.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasModificacionCuotasAcreedoresIncobrables.setForeground(Color.WHITE);
			jlblCasModificacionCuotasAcreedoresIncobrables.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasModificacionCuotasAcreedoresIncobrables.setBackground(Color.BLACK);
			jlblCasModificacionCuotasAcreedoresIncobrables.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasModificacionCuotasAcreedoresIncobrables.setLocation(612,58);
		}
		return jlblCasModificacionCuotasAcreedoresIncobrables;
	}
	
	public JLabel getJlblCasTotalBasesIGIC() {
		if (jlblCasTotalBasesIGIC==null) {
			// Boxes 74 and 79 number the two totals rows. 74 is in the bases column only; its row
			// has nothing in the cuotas column.
			jlblCasTotalBasesIGIC=new JLabel("74");
			jlblCasTotalBasesIGIC.setOpaque(true);
			jlblCasTotalBasesIGIC.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalBasesIGIC.setForeground(Color.WHITE);
			jlblCasTotalBasesIGIC.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalBasesIGIC.setBackground(Color.BLACK);
			jlblCasTotalBasesIGIC.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        // Same y=105 as the 'Total bases' title, so the title, box and field line up on one
	        // row.
	        jlblCasTotalBasesIGIC.setLocation(236,105);
		}
		return jlblCasTotalBasesIGIC;
	}
	
	public JLabel getJlblCasOperacionesInversionSujetoPasivoBase() {
		if (jlblCasOperacionesInversionSujetoPasivoBase==null) {
			jlblCasOperacionesInversionSujetoPasivoBase=new JLabel("75");
			jlblCasOperacionesInversionSujetoPasivoBase.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoBase.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoBase.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoBase.setBackground(Color.BLACK);
			jlblCasOperacionesInversionSujetoPasivoBase.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        // Five pixels below the description label at y=130, and level with both fields of this
	        // row.
	        jlblCasOperacionesInversionSujetoPasivoBase.setLocation(236,135);
		}
		return jlblCasOperacionesInversionSujetoPasivoBase;
	}
	
	public JLabel getJlblCasOperacionesInversionSujetoPasivoCuota() {
		if (jlblCasOperacionesInversionSujetoPasivoCuota==null) {
			jlblCasOperacionesInversionSujetoPasivoCuota=new JLabel("76");
			jlblCasOperacionesInversionSujetoPasivoCuota.setOpaque(true);
			jlblCasOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasOperacionesInversionSujetoPasivoCuota.setForeground(Color.WHITE);
			jlblCasOperacionesInversionSujetoPasivoCuota.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasOperacionesInversionSujetoPasivoCuota.setBackground(Color.BLACK);
			jlblCasOperacionesInversionSujetoPasivoCuota.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        jlblCasOperacionesInversionSujetoPasivoCuota.setLocation(612,135);
		}
		return jlblCasOperacionesInversionSujetoPasivoCuota;
	}
	
	public JLabel getJlblCasCuotasDevueltasRegimenViajerosBases() {
		if (jlblCasCuotasDevueltasRegimenViajerosBases==null) {
			// Boxes 77 and 78 are the bases and cuotas pair of the last editable row, at y=165.
			jlblCasCuotasDevueltasRegimenViajerosBases=new JLabel("77");
			jlblCasCuotasDevueltasRegimenViajerosBases.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajerosBases.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajerosBases.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajerosBases.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajerosBases.setBackground(Color.BLACK);
			jlblCasCuotasDevueltasRegimenViajerosBases.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        jlblCasCuotasDevueltasRegimenViajerosBases.setLocation(236,165);
		}
		return jlblCasCuotasDevueltasRegimenViajerosBases;
	}
	
	public JLabel getJlblCasCuotasDevueltasRegimenViajeros() {
		if (jlblCasCuotasDevueltasRegimenViajeros==null) {
			jlblCasCuotasDevueltasRegimenViajeros=new JLabel("78");
			jlblCasCuotasDevueltasRegimenViajeros.setOpaque(true);
			jlblCasCuotasDevueltasRegimenViajeros.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotasDevueltasRegimenViajeros.setForeground(Color.WHITE);
			jlblCasCuotasDevueltasRegimenViajeros.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotasDevueltasRegimenViajeros.setBackground(Color.BLACK);
			jlblCasCuotasDevueltasRegimenViajeros.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
	        jlblCasCuotasDevueltasRegimenViajeros.setLocation(612,165);
		}
		return jlblCasCuotasDevueltasRegimenViajeros;
	}
	
	public JLabel getJlblCasTotalCuotasIGIC() {
		if (jlblCasTotalCuotasIGIC==null) {
			jlblCasTotalCuotasIGIC=new JLabel("79");
			jlblCasTotalCuotasIGIC.setOpaque(true);
			jlblCasTotalCuotasIGIC.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalCuotasIGIC.setForeground(Color.WHITE);
			jlblCasTotalCuotasIGIC.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalCuotasIGIC.setBackground(Color.BLACK);
			jlblCasTotalCuotasIGIC.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// Bottom row in the cuotas column only; the bases column is empty on this row,
			// mirroring the row of box 74.
			jlblCasTotalCuotasIGIC.setLocation(612,195);
		}
		return jlblCasTotalCuotasIGIC;
	}	
	
	// JTextField	
	public JTextField getJtxfModificacionBasesRepercutidas() {
		if (jtxfModificacionBasesRepercutidas== null) {
			jtxfModificacionBasesRepercutidas= new JTextField();
			// Starts empty; the panel stores the amount only as text and parses or formats nothing
			// itself.
			jtxfModificacionBasesRepercutidas.setText("");
			// Both sizes are set. Under the null layout only setSize and setLocation decide the
			// visible bounds; the preferred size is what a layout manager would read if the field
			// were placed in one.
			jtxfModificacionBasesRepercutidas.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfModificacionBasesRepercutidas.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			// Right alignment lines the amounts up on their last digit across the rows.
			jtxfModificacionBasesRepercutidas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionBasesRepercutidas.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfModificacionBasesRepercutidas.setBackground(Color.WHITE);
			jtxfModificacionBasesRepercutidas.setLocation(268, 18);
			// Swing shows the menu returned by JFrameModeloComun.getMenuEmergente() when the
			// platform's popup trigger, such as a right click, happens over this field.
			jtxfModificacionBasesRepercutidas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModificacionBasesRepercutidas;
	}
	
	public JTextField getJtxfModificacionCuotasRepercutidas() {
		if (jtxfModificacionCuotasRepercutidas== null) {
			jtxfModificacionCuotasRepercutidas= new JTextField();
			jtxfModificacionCuotasRepercutidas.setText("");
			jtxfModificacionCuotasRepercutidas.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfModificacionCuotasRepercutidas.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfModificacionCuotasRepercutidas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionCuotasRepercutidas.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfModificacionCuotasRepercutidas.setBackground(Color.WHITE);
			// x=646 in the cuotas column; with y=18 this field pairs with box 71.
			jtxfModificacionCuotasRepercutidas.setLocation(646, 18);
			jtxfModificacionCuotasRepercutidas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModificacionCuotasRepercutidas;
	}
	
	public JTextField getJtxfModificacionBasesAcreedoresIncobrables() {
		if (jtxfModificacionBasesAcreedoresIncobrables== null) {
			jtxfModificacionBasesAcreedoresIncobrables= new JTextField();
			jtxfModificacionBasesAcreedoresIncobrables.setText("");
			jtxfModificacionBasesAcreedoresIncobrables.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfModificacionBasesAcreedoresIncobrables.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfModificacionBasesAcreedoresIncobrables.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionBasesAcreedoresIncobrables.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfModificacionBasesAcreedoresIncobrables.setBackground(Color.WHITE);
			// Second row of the bases column, next to box 72 at x=236.
			jtxfModificacionBasesAcreedoresIncobrables.setLocation(268, 58);
			jtxfModificacionBasesAcreedoresIncobrables.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModificacionBasesAcreedoresIncobrables;
	}
	
	public JTextField getJtxfModificacionCuotasAcreedoresIncobrables() {
		if (jtxfModificacionCuotasAcreedoresIncobrables== null) {
			jtxfModificacionCuotasAcreedoresIncobrables= new JTextField();
			jtxfModificacionCuotasAcreedoresIncobrables.setText("");
			jtxfModificacionCuotasAcreedoresIncobrables.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfModificacionCuotasAcreedoresIncobrables.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfModificacionCuotasAcreedoresIncobrables.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModificacionCuotasAcreedoresIncobrables.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfModificacionCuotasAcreedoresIncobrables.setBackground(Color.WHITE);
			// Pairs with box 73 at (612, 58).
			jtxfModificacionCuotasAcreedoresIncobrables.setLocation(646, 58);
			jtxfModificacionCuotasAcreedoresIncobrables.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModificacionCuotasAcreedoresIncobrables;
	}
	
	public JTextField getJtxfTotalBasesIGIC() {
		if (jtxfTotalBasesIGIC== null) {
			jtxfTotalBasesIGIC= new JTextField();
			jtxfTotalBasesIGIC.setText("");
			// Together, the next three calls make this a display-only total. The user can neither
			// type into it nor reach it with Tab, and no popup menu is attached, so its text
			// changes only through code that uses this getter.
			jtxfTotalBasesIGIC.setEditable(false);
			jtxfTotalBasesIGIC.setEnabled(false);
			jtxfTotalBasesIGIC.setFocusable(false);
			jtxfTotalBasesIGIC.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfTotalBasesIGIC.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfTotalBasesIGIC.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalBasesIGIC.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// The background constant from JFrameModelo425 sets this field apart from the white
			// editable fields.
			jtxfTotalBasesIGIC.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalBasesIGIC.setLocation(268, 105);
		}
		return jtxfTotalBasesIGIC;
	}
	
	public JTextField getJtxfOperacionesInversionSujetoPasivoBase() {
		if (jtxfOperacionesInversionSujetoPasivoBase== null) {
			jtxfOperacionesInversionSujetoPasivoBase= new JTextField();
			jtxfOperacionesInversionSujetoPasivoBase.setText("");
			// Here setSize comes before setPreferredSize, the reverse of most getters; the two
			// calls are independent, so the order has no effect.
			jtxfOperacionesInversionSujetoPasivoBase.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfOperacionesInversionSujetoPasivoBase.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfOperacionesInversionSujetoPasivoBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoBase.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoBase.setBackground(Color.WHITE);
			// Bases column of the row at y=135, next to box 75.
			jtxfOperacionesInversionSujetoPasivoBase.setLocation(268, 135);
			jtxfOperacionesInversionSujetoPasivoBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesInversionSujetoPasivoBase;
	}
	
	public JTextField getJtxfOperacionesInversionSujetoPasivoCuota() {
		if (jtxfOperacionesInversionSujetoPasivoCuota== null) {
			jtxfOperacionesInversionSujetoPasivoCuota= new JTextField();
			jtxfOperacionesInversionSujetoPasivoCuota.setText("");
			jtxfOperacionesInversionSujetoPasivoCuota.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfOperacionesInversionSujetoPasivoCuota.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfOperacionesInversionSujetoPasivoCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfOperacionesInversionSujetoPasivoCuota.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfOperacionesInversionSujetoPasivoCuota.setBackground(Color.WHITE);
			// Cuotas column of the same row, next to box 76.
			jtxfOperacionesInversionSujetoPasivoCuota.setLocation(646, 135);
			jtxfOperacionesInversionSujetoPasivoCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfOperacionesInversionSujetoPasivoCuota;
	}
	
	public JTextField getJtxfCuotasDevueltasRegimenViajerosBase() {
		if (jtxfCuotasDevueltasRegimenViajerosBase==null) {
			jtxfCuotasDevueltasRegimenViajerosBase=new JTextField();
			jtxfCuotasDevueltasRegimenViajerosBase.setText("");
			jtxfCuotasDevueltasRegimenViajerosBase.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuotasDevueltasRegimenViajerosBase.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuotasDevueltasRegimenViajerosBase.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajerosBase.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajerosBase.setBackground(Color.WHITE);
			// Bases column of the row at y=165, next to box 77.
			jtxfCuotasDevueltasRegimenViajerosBase.setLocation(268, 165);			
		}
		return jtxfCuotasDevueltasRegimenViajerosBase;
	}
	
	public JTextField getJtxfCuotasDevueltasRegimenViajerosCuota() {
		if (jtxfCuotasDevueltasRegimenViajerosCuota==null) {
			jtxfCuotasDevueltasRegimenViajerosCuota=new JTextField();
			jtxfCuotasDevueltasRegimenViajerosCuota.setText("");
			jtxfCuotasDevueltasRegimenViajerosCuota.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuotasDevueltasRegimenViajerosCuota.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfCuotasDevueltasRegimenViajerosCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasDevueltasRegimenViajerosCuota.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfCuotasDevueltasRegimenViajerosCuota.setBackground(Color.WHITE);
			// Cuotas column of the row at y=165, next to box 78.
			jtxfCuotasDevueltasRegimenViajerosCuota.setLocation(646, 165);
		}
		return jtxfCuotasDevueltasRegimenViajerosCuota;
	}
	
	public JTextField getJtxfTotalCuotasIGIC() {
		if (jtxfTotalCuotasIGIC== null) {
			jtxfTotalCuotasIGIC= new JTextField();
			jtxfTotalCuotasIGIC.setText("");
			// Read-only in the same way as the bases total: not editable, disabled and not
			// focusable.
			jtxfTotalCuotasIGIC.setEditable(false);
			jtxfTotalCuotasIGIC.setEnabled(false);
			jtxfTotalCuotasIGIC.setFocusable(false);
			jtxfTotalCuotasIGIC.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfTotalCuotasIGIC.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfTotalCuotasIGIC.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalCuotasIGIC.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfTotalCuotasIGIC.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			// y=195 matches box 79 and the 'Total cuotas' title, the lowest row of the panel.
			jtxfTotalCuotasIGIC.setLocation(646, 195);
		}
		return jtxfTotalCuotasIGIC;
	}
}
