/*
 * Builds a fixed-layout Swing panel for a refund: an amount field with a "D" box and "euros"
 * label, a radio button, and six IBAN group fields in one row. Each component is created on its
 * first getter call, and initialize makes those calls, so both constructors leave every field
 * built. One popup menu is shared by all six IBAN fields, so listeners and enabled state set on it
 * apply to all of them. Outside code switches the amount and IBAN inputs between read-only grey
 * and editable white, clears the IBAN, tells whether a component is one of its fields, and calls
 * rotarCampoIbanDevolucion to move focus to the next group once a group is full.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.resultado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class PanelDevolucion extends JPanel {

	public static final long serialVersionUID = 1L;
	/**
	 * Single popup instance, created by getMenuEmergente and attached to all six IBAN fields; the
	 * menu helper methods read this field directly, so it must already exist when they run.
	 */
	public JPopupMenu jpopupMenu;

	// --- COMPONENTES
	public JRadioButton jradioDevolucion;
	public JLabel jlblIngreso;
	public JLabel jlblCasDevolucion;
	/**
	 * Refund amount field; it starts disabled and read-only, and activarImporteDevolucion is what
	 * switches it.
	 */
	private JTextField jtxfDevolucion;
	public JLabel jlblEuros;
	public JLabel jlblImporte;
	public JLabel jlblIban;
	/**
	 * Six IBAN groups, left to right; each one's component name is its Iban.Campos group nombre
	 * plus "Devolucion", which rotarCampoIbanDevolucion matches against.
	 */
	private JTextField jtxfIbanDevolucion01;
	private JTextField jtxfIbanDevolucion02;
	private JTextField jtxfIbanDevolucion03;
	private JTextField jtxfIbanDevolucion04;
	private JTextField jtxfIbanDevolucion05;
	private JTextField jtxfIbanDevolucion06;

	/**
	 * This is the default constructor
	 */
	public PanelDevolucion() {
		super();
		initialize();
	}

	/**
	 * Constructor con el título del panel.
	 */
	public PanelDevolucion(String titulo) {
		// this() runs initialize, which installs a TitledBorder, so the cast holds; the given
		// title replaces the default "5 - Devolución".
		this();
		((TitledBorder) getBorder()).setTitle(titulo);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	public void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "5 - Devolución", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);
		// With a null layout each child is placed only by its own bounds, and the panel keeps a
		// fixed 414x175 size.
		this.setLayout(null);
		this.setSize(414, 175);
		this.setBorder(titledBorder);
		this.setPreferredSize(new java.awt.Dimension(414, 175));
		// Each getter builds its component on first call, so these adds are where the components
		// are created; the first IBAN getter also creates the shared popup menu.
		this.add(getJradioDevolucion(), null);
		this.add(getJlblCasDevolucion(), null);
		this.add(getJtxfDevolucion(), null);
		this.add(getJlblEuros(), null);
		this.add(getJlblImporte(), null);
		this.add(getJlblIban(), null);
		this.add(getJtxfIbanDevolucion01(), null);
		this.add(getJtxfIbanDevolucion02(), null);
		this.add(getJtxfIbanDevolucion03(), null);
		this.add(getJtxfIbanDevolucion04(), null);
		this.add(getJtxfIbanDevolucion05(), null);
		this.add(getJtxfIbanDevolucion06(), null);
	}

	/**
	 * This method initializes jradioDevolucion
	 * 
	 * @return javax.swing.JRadioButton
	 */
	public JRadioButton getJradioDevolucion() {
		if (jradioDevolucion == null) {
			jradioDevolucion = new JRadioButton("");
			// Created disabled with no text; this class never enables it.
			jradioDevolucion.setEnabled(false);
			jradioDevolucion.setBounds(12, 32, 25, 23);
			jradioDevolucion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jradioDevolucion;
	}

	/**
	 * This method initializes jlblCasDevolucion
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCasDevolucion() {
		if (jlblCasDevolucion == null) {
			jlblCasDevolucion = new JLabel("D");
			jlblCasDevolucion.setOpaque(true);
			jlblCasDevolucion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasDevolucion.setForeground(Color.WHITE);
			jlblCasDevolucion.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasDevolucion.setBackground(Color.BLACK);
			jlblCasDevolucion.setBounds(109, 34, 20, 20);
		}
		return jlblCasDevolucion;
	}

	/**
	 * This method initializes jtxfDevolucion
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDevolucion() {
		if (jtxfDevolucion == null) {
			jtxfDevolucion = new JTextField();
			jtxfDevolucion.setEditable(false);
			// Starts not editable, disabled, not focusable and grey; activarImporteDevolucion
			// changes all four together.
			jtxfDevolucion.setEnabled(false);
			jtxfDevolucion.setFocusable(false);
			jtxfDevolucion.setText("");
			jtxfDevolucion.setSize(new Dimension(220, 20));
			jtxfDevolucion.setLocation(new Point(130, 34));
			jtxfDevolucion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfDevolucion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDevolucion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Repeats the size and location set just above: 220 wide from x=130, so it ends at
			// x=350.
			jtxfDevolucion.setBounds(130, 34, 220, 20);

		}
		return jtxfDevolucion;
	}

	/**
	 * This method initializes jlblEuros
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblEuros() {
		if (jlblEuros == null) {
			jlblEuros = new JLabel("");
			jlblEuros.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblEuros.setText("euros");
			jlblEuros.setSize(new java.awt.Dimension(37, 16));
			// Placed with setSize and setLocation instead of setBounds, which under a null layout
			// has the same effect: x=360, just right of the amount field's end at 350.
			jlblEuros.setLocation(new java.awt.Point(360, 36));
		}
		return jlblEuros;
	}

	/**
	 * This method initializes jlblImporte
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblImporte() {
		if (jlblImporte == null) {
			jlblImporte = new JLabel("Importe");
			jlblImporte.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblImporte.setBounds(55, 37, 50, 14);
		}
		return jlblImporte;
	}

	/**
	 * This method initializes jlblIban
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblIban() {
		if (jlblIban == null) {
			jlblIban = new JLabel("Código internacional de cuenta bancaria (IBAN)");
			jlblIban.setSize(new Dimension(274, 14));
			jlblIban.setLocation(new Point(42, 11));
			jlblIban.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds overrides the earlier size and location, so the label sits at (82,115),
			// above the IBAN row at y=140, not at (42,11).
			jlblIban.setBounds(82, 115, 274, 14);
		}
		return jlblIban;
	}

	/**
	 * This method initializes jtxfIbanDevolucion01
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanDevolucion01() {
		if (jtxfIbanDevolucion01 == null) {
			jtxfIbanDevolucion01 = new JTextField();
			jtxfIbanDevolucion01.setSize(new Dimension(48, 20));
			// Groups are 48 wide with 6-pixel gaps, so their x positions step by 54: 51, 105, 159,
			// 213, 267, 321, with the last ending at 369.
			jtxfIbanDevolucion01.setLocation(new Point(51, 140));
			jtxfIbanDevolucion01.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanDevolucion01.setFont(new Font("Arial", Font.PLAIN, 12));
			// Read-only and grey until setIbanEnabled(true) makes the groups editable and white.
			jtxfIbanDevolucion01.setEditable(false);
			jtxfIbanDevolucion01.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanDevolucion01.setBounds(51, 140, 48, 20);
			// This name is how rotarCampoIbanDevolucion tells which group a call refers to.
			jtxfIbanDevolucion01.setName(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion");

			// ---- Menú emergente
			jtxfIbanDevolucion01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanDevolucion01;
	}

	/**
	 * This method initializes jtxfIbanDevolucion02
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanDevolucion02() {
		if (jtxfIbanDevolucion02 == null) {
			jtxfIbanDevolucion02 = new JTextField();
			jtxfIbanDevolucion02.setSize(new Dimension(48, 20));
			jtxfIbanDevolucion02.setLocation(new Point(105, 140));
			jtxfIbanDevolucion02.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanDevolucion02.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanDevolucion02.setEditable(false);
			jtxfIbanDevolucion02.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanDevolucion02.setBounds(105, 140, 48, 20);
			jtxfIbanDevolucion02.setName(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Devolucion");

			// ---- Menú emergente
			jtxfIbanDevolucion02.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanDevolucion02;
	}

	/**
	 * This method initializes jtxfIbanDevolucion03
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanDevolucion03() {
		if (jtxfIbanDevolucion03 == null) {
			jtxfIbanDevolucion03 = new JTextField();
			jtxfIbanDevolucion03.setSize(new Dimension(48, 20));
			jtxfIbanDevolucion03.setLocation(new Point(159, 140));
			jtxfIbanDevolucion03.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanDevolucion03.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanDevolucion03.setEditable(false);
			jtxfIbanDevolucion03.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanDevolucion03.setBounds(159, 140, 48, 20);
			jtxfIbanDevolucion03.setName(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Devolucion");

			// ---- Menú emergente
			jtxfIbanDevolucion03.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanDevolucion03;
	}

	/**
	 * This method initializes jtxfIbanDevolucion04
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanDevolucion04() {
		if (jtxfIbanDevolucion04 == null) {
			jtxfIbanDevolucion04 = new JTextField();
			jtxfIbanDevolucion04.setSize(new Dimension(48, 20));
			jtxfIbanDevolucion04.setLocation(new Point(213, 140));
			jtxfIbanDevolucion04.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanDevolucion04.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanDevolucion04.setEditable(false);
			jtxfIbanDevolucion04.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanDevolucion04.setBounds(213, 140, 48, 20);
			jtxfIbanDevolucion04.setName(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Devolucion");

			// ---- Menú emergente
			jtxfIbanDevolucion04.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanDevolucion04;
	}

	/**
	 * This method initializes jtxfIbanDevolucion05
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanDevolucion05() {
		if (jtxfIbanDevolucion05 == null) {
			jtxfIbanDevolucion05 = new JTextField();
			jtxfIbanDevolucion05.setSize(new Dimension(48, 20));
			jtxfIbanDevolucion05.setLocation(new Point(267, 140));
			jtxfIbanDevolucion05.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanDevolucion05.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanDevolucion05.setEditable(false);
			jtxfIbanDevolucion05.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanDevolucion05.setBounds(267, 140, 48, 20);
			jtxfIbanDevolucion05.setName(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Devolucion");

			// ---- Menú emergente
			jtxfIbanDevolucion05.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanDevolucion05;
	}

	/**
	 * This method initializes jtxfIbanDevolucion06
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIbanDevolucion06() {
		if (jtxfIbanDevolucion06 == null) {
			jtxfIbanDevolucion06 = new JTextField();
			jtxfIbanDevolucion06.setSize(new Dimension(48, 20));
			jtxfIbanDevolucion06.setLocation(new Point(321, 140));
			jtxfIbanDevolucion06.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanDevolucion06.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanDevolucion06.setEditable(false);
			jtxfIbanDevolucion06.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanDevolucion06.setBounds(321, 140, 48, 20);
			jtxfIbanDevolucion06.setName(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Devolucion");

			// ---- Menú emergente
			jtxfIbanDevolucion06.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanDevolucion06;
	}

	/**
	 * This method initializes jpopupMenu
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	public JPopupMenu getMenuEmergente() {
		if (jpopupMenu == null) {

			jpopupMenu = new JPopupMenu();

			// The three IBAN items carry no Action, so clicking them does nothing unless a
			// listener is added by addListenerMenuEmergenteIban; their names hold Accion
			// constants, which a listener can read from the event source.
			JMenuItem item = new JMenuItem();
			item.setName(Accion.MENU_COPIAR_IBAN.toString());
			item.setText("Copiar IBAN");
			// Every item starts disabled; setMenuEmergenteEnabled, called by setIbanEnabled, turns
			// them on and off.
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(Accion.MENU_CORTAR_IBAN.toString());
			item.setText("Cortar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(Accion.MENU_PEGAR_IBAN.toString());
			item.setText("Pegar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			// The separator is the one child that is not a JMenuItem; both loops below skip it.
			jpopupMenu.addSeparator();

			// The DefaultEditorKit actions work on the text component that has focus, so these
			// items copy, cut and paste in whichever field has focus without extra code; setText
			// replaces the action's own name.
			item = new JMenuItem(new DefaultEditorKit.CopyAction());
			item.setName(Accion.MENU_COPIAR.toString());
			item.setText("Copiar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.CutAction());
			item.setName(Accion.MENU_CORTAR.toString());
			item.setText("Cortar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.PasteAction());
			item.setName(Accion.MENU_PEGAR.toString());
			item.setText("Pegar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
			item.setEnabled(false);
			jpopupMenu.add(item);
		}
		return jpopupMenu;
	}

	/**
	 * Adds the listener to each item, including the three editor-kit items, which then run their
	 * own action and also notify the listener. Calling it twice registers the listener twice. It
	 * reads jpopupMenu directly, so it relies on initialize having built the menu.
	 */
	public void addListenerMenuEmergenteIban(ActionListener actionListener) {
		int numeroItems = jpopupMenu.getComponentCount();
		if (numeroItems > 0) {
			JMenuItem jmenu = null;
			for (int i = 0; i < numeroItems; i++) {
				// Any child that is not a separator is cast to JMenuItem, which holds for the
				// items getMenuEmergente adds.
				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator) ? null : (JMenuItem) jpopupMenu.getComponent(i);
				if (jmenu != null) {
					jmenu.addActionListener(actionListener);
				}
			}
		}
	}

	/**
	 * Walks the menu the same way as addListenerMenuEmergenteIban, setting every item's enabled
	 * flag and skipping the separator.
	 */
	public void setMenuEmergenteEnabled(boolean enabled) {
		int numeroItems = jpopupMenu.getComponentCount();
		if (numeroItems > 0) {
			JMenuItem jmenu = null;
			for (int i = 0; i < numeroItems; i++) {
				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator) ? null : (JMenuItem) jpopupMenu.getComponent(i);
				if (jmenu != null) {
					jmenu.setEnabled(enabled);
				}
			}
		}
	}

	/**
	 * Keeps enabled, editable and focusable in step, and shows white for an active field and the
	 * shared non-focusable grey for an inactive one.
	 */
	public void activarImporteDevolucion(boolean activo) {
		jtxfDevolucion.setEnabled(activo);
		jtxfDevolucion.setEditable(activo);
		jtxfDevolucion.setFocusable(activo);
		if (activo) {
			jtxfDevolucion.setBackground(Color.WHITE);
		} else {
			jtxfDevolucion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Returns a new list on each call, in group order 1 to 6. It reads the fields directly rather
	 * than through the getters, so the entries are the components initialize created.
	 */
	public ArrayList<JTextField> getJtxfIbanDevolucion() {
		ArrayList<JTextField> jtxfIbanDevolucion = new ArrayList<JTextField>();

		jtxfIbanDevolucion.add(jtxfIbanDevolucion01);
		jtxfIbanDevolucion.add(jtxfIbanDevolucion02);
		jtxfIbanDevolucion.add(jtxfIbanDevolucion03);
		jtxfIbanDevolucion.add(jtxfIbanDevolucion04);
		jtxfIbanDevolucion.add(jtxfIbanDevolucion05);
		jtxfIbanDevolucion.add(jtxfIbanDevolucion06);

		return jtxfIbanDevolucion;
	}

	/**
	 * Only editability changes here; the IBAN fields stay enabled either way. The shared popup is
	 * switched along with them, so its items are only active while the IBAN can be edited.
	 */
	public void setIbanEnabled(boolean enabled) {
		getJtxfIbanDevolucion01().setEditable(enabled);
		getJtxfIbanDevolucion02().setEditable(enabled);
		getJtxfIbanDevolucion03().setEditable(enabled);
		getJtxfIbanDevolucion04().setEditable(enabled);
		getJtxfIbanDevolucion05().setEditable(enabled);
		getJtxfIbanDevolucion06().setEditable(enabled);

		setMenuEmergenteEnabled(enabled);

		if (enabled) {
			getJtxfIbanDevolucion01().setBackground(Color.WHITE);
			getJtxfIbanDevolucion02().setBackground(Color.WHITE);
			getJtxfIbanDevolucion03().setBackground(Color.WHITE);
			getJtxfIbanDevolucion04().setBackground(Color.WHITE);
			getJtxfIbanDevolucion05().setBackground(Color.WHITE);
			getJtxfIbanDevolucion06().setBackground(Color.WHITE);
		} else {
			getJtxfIbanDevolucion01().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanDevolucion02().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanDevolucion03().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanDevolucion04().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanDevolucion05().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanDevolucion06().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Empties the six IBAN groups only; the refund amount is left as it is.
	 */
	public void limpiarIban() {
		getJtxfIbanDevolucion01().setText("");
		getJtxfIbanDevolucion02().setText("");
		getJtxfIbanDevolucion03().setText("");
		getJtxfIbanDevolucion04().setText("");
		getJtxfIbanDevolucion05().setText("");
		getJtxfIbanDevolucion06().setText("");
	}

	/**
	 * Compares by identity, so true only for one of these six exact field instances. Because the
	 * getters never return null, a null argument gives false.
	 */
	public boolean esObjetoIbanDevolucion(Object obj) {
		if (getJtxfIbanDevolucion01() != obj && getJtxfIbanDevolucion02() != obj && getJtxfIbanDevolucion03() != obj && getJtxfIbanDevolucion04() != obj && getJtxfIbanDevolucion05() != obj && getJtxfIbanDevolucion06() != obj) {
			return false;
		}

		return true;
	}

	/**
	 * campo is matched against the names set in the IBAN getters. When that group's text length
	 * exactly equals its tamano, focus moves to the next group; shorter or longer text, or a name
	 * that matches none, leaves focus where it is. The branches are checked one after another, and
	 * only the matching group's length is tested.
	 */
	public void rotarCampoIbanDevolucion(String campo) {

		if ((Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion").equals(campo)) {
			if (getJtxfIbanDevolucion01().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano.intValue()) {
				getJtxfIbanDevolucion02().requestFocusInWindow();
			}
		} else {
			if ((Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Devolucion").equals(campo)) {
				if (getJtxfIbanDevolucion02().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano.intValue()) {
					getJtxfIbanDevolucion03().requestFocusInWindow();
				}
			} else {
				if ((Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Devolucion").equals(campo)) {
					if (getJtxfIbanDevolucion03().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano.intValue()) {
						getJtxfIbanDevolucion04().requestFocusInWindow();
					}
				} else {
					if ((Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Devolucion").equals(campo)) {
						if (getJtxfIbanDevolucion04().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano.intValue()) {
							getJtxfIbanDevolucion05().requestFocusInWindow();
						}
					} else {
						if ((Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Devolucion").equals(campo)) {
							if (getJtxfIbanDevolucion05().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano.intValue()) {
								getJtxfIbanDevolucion06().requestFocusInWindow();
							}

						} else {
							if ((Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Devolucion").equals(campo)) {
								if (getJtxfIbanDevolucion06().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano.intValue()) {
									// A full last group sends focus to the panel's parent
									// container, which takes it out of the IBAN row; this needs
									// the panel to have been added to a container.
									getParent().requestFocusInWindow();
								}
							}
						}

					}
				}
			}
		}
	}

	/**
	 * One listener instance is registered on all six groups, so it has to tell them apart by the
	 * event source, for example by the names given in the getters.
	 */
	public void addKeyListenerIbanDevolucion(KeyListener keyListener) {
		getJtxfIbanDevolucion01().addKeyListener(keyListener);
		getJtxfIbanDevolucion02().addKeyListener(keyListener);
		getJtxfIbanDevolucion03().addKeyListener(keyListener);
		getJtxfIbanDevolucion04().addKeyListener(keyListener);
		getJtxfIbanDevolucion05().addKeyListener(keyListener);
		getJtxfIbanDevolucion06().addKeyListener(keyListener);
	}
}
