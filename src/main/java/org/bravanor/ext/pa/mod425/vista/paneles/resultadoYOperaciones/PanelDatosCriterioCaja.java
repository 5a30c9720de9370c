/*
 * Builds a fixed-layout Swing panel with a bold header, two column headings, two descriptive rows
 * and, for each row, two black numbered boxes, each followed by an empty right-aligned text field.
 * The constructor calls inicializar, which places the components by calling their getters. Each
 * getter creates its component on the first call, caches it in its field and returns that same
 * instance afterwards, so outside code that reads or fills values through the public getters works
 * on the very fields shown on screen. Each of the four text fields receives its own copy-cut-paste
 * popup menu from getMenuEmergente.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultadoYOperaciones;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class PanelDatosCriterioCaja extends JPanel {

	private static final long serialVersionUID = -1331311027308690537L;
	/**
	 * Each component field stays null until its getter first runs; from then on the getter returns
	 * the cached instance and never builds a second one.
	 */
	private JLabel jlblCabecera = null;
	private JLabel jlblBaseImponible = null;
	private JLabel jlblCuota = null;
	private JLabel jlblImportesEntregas = null;
	private JLabel jlblImportesAdquisicion = null;
	private JLabel jlblCasBaseEntregas = null;
	private JLabel jlblCasCuotaEntregas = null;
	private JLabel jlblCasBaseAdquisicion = null;
	private JLabel jlblCasCuotaAdquisicion = null;
	private JTextField jtxfBaseEntregas = null;
	private JTextField jtxfCuotaEntregas = null;
	private JTextField jtxfBaseAdquisicion = null;
	private JTextField jtxfCuotaAdquisicion = null;

	/**
	 * Default constructor
	 */
	public PanelDatosCriterioCaja() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void inicializar() {
		// With no layout manager a child is drawn only at the bounds its getter gives it, so a
		// component added without setSize/setLocation or setBounds would have zero size and not
		// appear.
		this.setLayout(null);
		this.setSize(842, 110);
		// The preferred height of 186 leaves room for the lowest row, whose boxes and fields end
		// at y 165 (145 + 20).
		this.setPreferredSize(new Dimension(842, 186));
		// The null constraint has no effect because there is no layout manager to read it.
		this.add(getJlblCabecera(), null);
		this.add(getJlblBaseImponible(), null);
		this.add(getJlblCuota(), null);
		this.add(getJlblImportesEntregas(), null);
		this.add(getJlblImportesAdquisicion(), null);
		this.add(getJlblCasBaseEntregas(), null);
		this.add(getJlblCasCuotaEntregas(), null);
		this.add(getJlblCasBaseAdquisicion(), null);
		this.add(getJlblCasCuotaAdquisicion(), null);
		this.add(getJtxfBaseEntregas(), null);
		this.add(getJtxfCuotaEntregas(), null);
		this.add(getJtxfBaseAdquisicion(), null);
		this.add(getJtxfCuotaAdquisicion(), null);

	}

	/**
	 * This method initializes jlblCabecera	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	
	public JLabel getJlblCabecera() {
		if (jlblCabecera == null) {
			jlblCabecera = new JLabel();
			// HTML text lets the label wrap inside its 817-pixel width, giving two lines in the
			// 32-pixel height; plain text would stay on one line and be clipped at the edge.
			jlblCabecera.setText("<html>Exclusivamente para aquellos sujetos pasivos acogidos al régimen especial de" +
			                     " criterio de caja y para aquellos que sean destinatarios de operaciones afectadas por el mismo</html>");
			jlblCabecera.setSize(new Dimension(817, 32));
			jlblCabecera.setLocation(new Point(4, 4));
			jlblCabecera.setFont(new Font("Arial", Font.BOLD, 13));
		}
		return jlblCabecera;
	}

	/**
	 * This method initializes jlblBaseImponible	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblBaseImponible() {
		if (jlblBaseImponible == null) {
			jlblBaseImponible = new JLabel();
			jlblBaseImponible.setHorizontalAlignment(SwingConstants.CENTER);
			jlblBaseImponible.setText("Base imponible");
			jlblBaseImponible.setSize(new Dimension(196, 16));
			// This heading spans the box and the field of the first column: 424 + 196 = 620, the
			// right edge of the field that starts at 450 with width 170.
			jlblBaseImponible.setLocation(new Point(424, 38));
			jlblBaseImponible.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblBaseImponible;
	}

	/**
	 * This method initializes jlblCuota	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCuota() {
		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuota.setText("Cuota");
			jlblCuota.setSize(new Dimension(196, 16));
			// Same rule for the second column: 629 + 196 = 825, where the field starting at 655
			// with width 170 ends.
			jlblCuota.setLocation(new Point(629, 38));
			jlblCuota.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return jlblCuota;
	}

	/**
	 * This method initializes jlblImportesEntregas	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblImportesEntregas() {
		if (jlblImportesEntregas == null) {
			jlblImportesEntregas = new JLabel();
			jlblImportesEntregas.setText("<html>Importes de las entregas de bienes y prestaciones de servicios a las que habiéndoles " +
			                             "aplicado el régimen especial del criterio de caja hubieran resultado devengadas conforme a" +
			                             " la regla general de devengo contenida en el art. 18 de la Ley 20/1991</html>");
			// The 64-pixel height holds the wrapped text, and its vertical middle, 54 + 32 = 86,
			// matches the middle of the box and field at y 76 with height 20.
			jlblImportesEntregas.setSize(new Dimension(405, 64));
			jlblImportesEntregas.setLocation(new Point(10, 54));
			jlblImportesEntregas.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblImportesEntregas;
	}

	/**
	 * This method initializes jlblImportesAdquisicion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblImportesAdquisicion() {
		if (jlblImportesAdquisicion == null) {
			jlblImportesAdquisicion = new JLabel();
			jlblImportesAdquisicion.setText("<html>Importe de adquisición de bienes y servicios a los que sea de aplicación o afecte el régimen" +
			                                " especial del criterio de caja conforme a la regla general de devengo contenida en el art. 18 de " +
			                                "la Ley 20/1991</html>");
			jlblImportesAdquisicion.setSize(new Dimension(405, 48));
			jlblImportesAdquisicion.setLocation(new Point(10, 129));
			jlblImportesAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds repeats the position and size already given by setLocation and setSize, so
			// the label's final bounds are 10,129 at 405x48 either way.
			jlblImportesAdquisicion.setBounds(10, 129, 405, 48);
		}
		return jlblImportesAdquisicion;
	}

	/**
	 * This method initializes jlblCasBaseEntregas	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasBaseEntregas() {
		if (jlblCasBaseEntregas == null) {
			jlblCasBaseEntregas = new JLabel("104");
			// A JLabel is transparent by default, so without setOpaque(true) the black background
			// would not paint and the white text would sit on the panel's own background.
			jlblCasBaseEntregas.setOpaque(true);
			jlblCasBaseEntregas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBaseEntregas.setForeground(Color.WHITE);
			jlblCasBaseEntregas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBaseEntregas.setBackground(Color.BLACK);
			// The box covers x 424 to 448 and sits just left of its field, which starts at x 450.
			jlblCasBaseEntregas.setBounds(424, 76, 25, 20);
		}
		return jlblCasBaseEntregas;
	}

	/**
	 * This method initializes jlblCasCuotaEntregas	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasCuotaEntregas() {
		if (jlblCasCuotaEntregas == null) {
			jlblCasCuotaEntregas = new JLabel("105");
			jlblCasCuotaEntregas.setOpaque(true);
			jlblCasCuotaEntregas.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaEntregas.setForeground(Color.WHITE);
			jlblCasCuotaEntregas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotaEntregas.setBackground(Color.BLACK);
			// Same style as the first box, moved to the second column; it ends at x 653, just
			// before the field at 655.
			jlblCasCuotaEntregas.setBounds(629, 76, 25, 20);
		}
		return jlblCasCuotaEntregas;
	}

	/**
	 * This method initializes jlblCasBaseAdquisicion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasBaseAdquisicion() {
		if (jlblCasBaseAdquisicion == null) {
			jlblCasBaseAdquisicion = new JLabel("106");
			jlblCasBaseAdquisicion.setOpaque(true);
			jlblCasBaseAdquisicion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasBaseAdquisicion.setForeground(Color.WHITE);
			jlblCasBaseAdquisicion.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasBaseAdquisicion.setBackground(Color.BLACK);
			// Second row at y 145, level with the acquisition row's fields.
			jlblCasBaseAdquisicion.setBounds(424, 145, 25, 20);
		}
		return jlblCasBaseAdquisicion;
	}

	/**
	 * This method initializes jlblCasCuotaAdquisicion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasCuotaAdquisicion() {
		if (jlblCasCuotaAdquisicion == null) {
			jlblCasCuotaAdquisicion = new JLabel("107");
			jlblCasCuotaAdquisicion.setOpaque(true);
			jlblCasCuotaAdquisicion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaAdquisicion.setForeground(Color.WHITE);
			jlblCasCuotaAdquisicion.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotaAdquisicion.setBackground(Color.BLACK);
			jlblCasCuotaAdquisicion.setBounds(629, 145, 25, 20);
		}
		return jlblCasCuotaAdquisicion;
	}

	/**
	 * This method initializes jtxfBaseEntregas	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfBaseEntregas() {
		if (jtxfBaseEntregas == null) {
			jtxfBaseEntregas = new JTextField();
			jtxfBaseEntregas.setSize(new Dimension(220, 20));
			jtxfBaseEntregas.setLocation(new Point(605, 65));
			jtxfBaseEntregas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBaseEntregas.setText("");
			jtxfBaseEntregas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBaseEntregas.setBackground(Color.WHITE);
			// setBounds runs last, so it replaces the 220x20 size and the 605,65 location set
			// above: the field ends up at x 450, y 76, 170 wide and 20 high.
			jtxfBaseEntregas.setBounds(450, 76, 170, 20);
			// getMenuEmergente builds a new menu on every call, so this field gets its own popup
			// instance, not one shared with the other fields.
			jtxfBaseEntregas.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBaseEntregas;
	}

	/**
	 * This method initializes jtxfCuotaEntregas	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfCuotaEntregas() {
		if (jtxfCuotaEntregas == null) {
			jtxfCuotaEntregas = new JTextField();
			jtxfCuotaEntregas.setText("");
			// No setBounds here: the separate location 655,76 and size 170x20 give the final
			// bounds, in line with the first-row box at 629.
			jtxfCuotaEntregas.setLocation(new Point(655, 76));
			jtxfCuotaEntregas.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaEntregas.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaEntregas.setSize(new Dimension(170, 20));
			jtxfCuotaEntregas.setBackground(Color.white);
			jtxfCuotaEntregas.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuotaEntregas;
	}

	/**
	 * This method initializes jtxfBaseAdquisicion	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfBaseAdquisicion() {
		if (jtxfBaseAdquisicion == null) {
			jtxfBaseAdquisicion = new JTextField();
			jtxfBaseAdquisicion.setText("");
			jtxfBaseAdquisicion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBaseAdquisicion.setSize(new Dimension(220, 20));
			jtxfBaseAdquisicion.setLocation(new Point(605, 65));
			jtxfBaseAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBaseAdquisicion.setBackground(Color.WHITE);
			// As in getJtxfBaseEntregas, the later setBounds wins, placing the field at 450,145
			// with size 170x20, directly below the first row's base field.
			jtxfBaseAdquisicion.setBounds(450, 145, 170, 20);
			jtxfBaseAdquisicion.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfBaseAdquisicion;
	}

	/**
	 * This method initializes jtxfCuotaAdquisicion	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfCuotaAdquisicion() {
		if (jtxfCuotaAdquisicion == null) {
			jtxfCuotaAdquisicion = new JTextField();
			jtxfCuotaAdquisicion.setText("");
			jtxfCuotaAdquisicion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaAdquisicion.setSize(new Dimension(170, 20));
			jtxfCuotaAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaAdquisicion.setBackground(Color.WHITE);
			// setBounds gives the same 170x20 as setSize above and places the field at 655,145,
			// under the first row's quota field.
			jtxfCuotaAdquisicion.setBounds(655, 145, 170, 20);
			jtxfCuotaAdquisicion.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuotaAdquisicion;
	}

	/**
	 * Incializa el menu emergente para el copy-cut-paste
	 * @return JPopupMenu
	 */
	private JPopupMenu getMenuEmergente() {
		
		// Each call creates a new menu, three new items and three fresh icon lookups.
		JPopupMenu menu = new JPopupMenu();
		
		JMenuItem item;
		
		// The event source here is the menu item, not a text field, so the DefaultEditorKit
		// actions fall back to the most recently focused text component and copy, cut or paste
		// there.
		item = new JMenuItem(new DefaultEditorKit.CopyAction());
		// setText replaces the action's built-in name as the item's caption.
		item.setText("Copiar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menu.add(item);   		
		
		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menu.add(item);   		

		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menu.add(item);   		

		return menu;
		
	}   	
}
