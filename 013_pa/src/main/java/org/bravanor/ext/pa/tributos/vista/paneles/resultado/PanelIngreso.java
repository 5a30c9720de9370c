/*
 * Builds the fixed-layout Swing panel titled "4 - Ingreso": a read-only amount box, a
 * payment-method combo, a row of six IBAN boxes and a hidden button. Each control is created by
 * its getter on first call and then reused, and the constructor calls every getter through
 * inicializar, so all control fields are non-null once construction ends. The six IBAN boxes share
 * one popup menu; a caller attaches a listener with addListenerMenuEmergenteIban and switches
 * editing with setIbanEnabled. rotarCampoIbanIngreso moves focus along the row using the component
 * name each IBAN getter assigns.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.resultado;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Clase principal de construcci&oacute;n del panel de datos de ingreso,
 * contiene los distintos componentes y elementos del dise&ntilde;o, as&iacute;
 * como los getters de los controles para la gesti&oacute;n del acceso a los
 * mismos.
 */
public class PanelIngreso extends JPanel {
	
	public static final long serialVersionUID = 1L;

	/**
	 * Single popup shared by all six IBAN boxes, created on the first getMenuEmergente call.
	 * addListenerMenuEmergenteIban and setMenuEmergenteEnabled read this field directly. They
	 * therefore need getMenuEmergente to have run first, which the IBAN getters called from
	 * inicializar ensure.
	 */
	private JPopupMenu jpopupMenu;

	// Etiquetas y RadioButton
	private JRadioButton jradioIngreso;
	
	private JLabel jlblCasIngreso ;
	private JLabel jlblEuros;
	private JLabel jlblFormaPago ;
	private JLabel jlblImporte;
	private JLabel jlblIban;
	
	/**
	 * Raw combo; it is made editable in its getter because activarComboFormaPago casts the editor
	 * component to JTextField.
	 */
	private JComboBox jcmbFormaPago;
	
	// TextFields
	public JTextField jtxfIngreso;
	/**
	 * The six IBAN boxes, placed left to right in order 01 to 06. They are public, so other code
	 * can read them without the getters, and they are non-null after construction.
	 */
	public JTextField jtxfIbanIngreso01;
	public JTextField jtxfIbanIngreso02;
	public JTextField jtxfIbanIngreso03;
	public JTextField jtxfIbanIngreso04;
	public JTextField jtxfIbanIngreso05;
	public JTextField jtxfIbanIngreso06;
	
	private JButton jbtnFraccionamiento;

	/**
	 * Constructor.
	 */
	public PanelIngreso() {
		super();
		// Creates and adds every child; nothing else in the panel is usable before this has run.
		inicializar();
	}

	public void inicializar() {

		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"4 - Ingreso", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With a null layout each child is placed only by its own bounds. The preferred size
		// matches the fixed 414x175 size so an enclosing layout keeps that size.
		this.setLayout(null);
		this.setSize(414, 175);
		this.setBorder(titledBorder);
		this.setPreferredSize(new java.awt.Dimension(414, 175));
		this.add(getJradioIngreso(), null);
		this.add(getJlblCasIngreso(), null);
		this.add(getJtxfIngreso(), null);
		this.add(getJlblEuros(), null);
		this.add(getJlblFormaPago(), null);
		this.add(getJcmbFormaPago(), null);
		this.add(getJlblImporte(), null);
		this.add(getJlblIban(), null);
		// Besides creating the boxes, these getters create the shared popup menu as a side effect.
		this.add(getJtxfIbanIngreso01(), null);
		this.add(getJtxfIbanIngreso02(), null);
		this.add(getJtxfIbanIngreso03(), null);
		this.add(getJtxfIbanIngreso04(), null);
		this.add(getJtxfIbanIngreso05(), null);
		this.add(getJtxfIbanIngreso06(), null);
		this.add(getJbtnFraccionamiento(), null);
		
	}

	public JRadioButton getJradioIngreso() {
		if (jradioIngreso == null) {
			jradioIngreso = new JRadioButton("");
			// Disabled with no text, so the user cannot toggle it; only code can change its
			// selection.
			jradioIngreso.setEnabled(false);
			jradioIngreso.setBounds(12, 32, 25, 23);
			jradioIngreso.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jradioIngreso;
	}
	
	public JLabel getJlblCasIngreso() {
		if (jlblCasIngreso == null) {
			jlblCasIngreso = new JLabel("I");
			jlblCasIngreso.setOpaque(true);
			jlblCasIngreso.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIngreso.setForeground(Color.WHITE);
			jlblCasIngreso.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasIngreso.setBackground(Color.BLACK);
			// A 20x20 box at x=109 ending at 129, directly left of the amount box that starts at
			// x=130.
			jlblCasIngreso.setBounds(109, 34, 20, 20);
		}
		return jlblCasIngreso;
	}
	
	public JTextField getJtxfIngreso() {
		if (jtxfIngreso == null) {
			jtxfIngreso = new JTextField();
			// Not editable, disabled and not focusable, so the box only displays a value that code
			// puts in it.
			jtxfIngreso.setEditable(false);
			jtxfIngreso.setEnabled(false);
			jtxfIngreso.setFocusable(false);
			jtxfIngreso.setText("");
			jtxfIngreso.setSize(new Dimension(140, 20));
			jtxfIngreso.setLocation(new Point(130, 34));
			jtxfIngreso.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIngreso.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIngreso.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// This call runs last, so its bounds override the earlier size and location. The final
			// box is 220 wide, spanning x=130 to 350, which leaves room for "euros" at x=360.
			jtxfIngreso.setBounds(130, 34, 220, 20);
		}
		return jtxfIngreso;
	}
	
	public JLabel getJlblEuros() {
		if (jlblEuros == null) {
			jlblEuros = new JLabel("");
			jlblEuros.setText("euros");
			jlblEuros.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblEuros.setSize(new Dimension(37, 16));
			jlblEuros.setLocation(new Point(360, 36));
		}
		return jlblEuros;
	}
	
	public JLabel getJlblFormaPago() {
		if (jlblFormaPago == null) {
			jlblFormaPago = new JLabel("");
			jlblFormaPago.setText("Forma de Pago");
			jlblFormaPago.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFormaPago.setSize(new Dimension(95, 16));
			jlblFormaPago.setLocation(new Point(13, 75));
		}
		return jlblFormaPago;
	}
	
	public JComboBox getJcmbFormaPago() {
		if (jcmbFormaPago == null) {
			jcmbFormaPago = new JComboBox();
			// Must be set before activarComboFormaPago runs below, because that method casts the
			// editor component to JTextField.
			jcmbFormaPago.setEditable(true);
			jcmbFormaPago.setToolTipText("");
			jcmbFormaPago.setName("formaPago");
			jcmbFormaPago.setMaximumRowCount(20);
			jcmbFormaPago.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jcmbFormaPago.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbFormaPago.setBounds(new Rectangle(109, 72, 241, 20));
			// Runs after the field is assigned because it reads jcmbFormaPago directly; the combo
			// therefore starts with no selection and disabled.
			activarComboFormaPago(false);
		}
		return jcmbFormaPago;
	}
	
	public JLabel getJlblImporte() {
		if (jlblImporte == null) {
			jlblImporte = new JLabel("Importe");
			jlblImporte.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImporte.setBounds(55, 37, 50, 14);
		}
		return jlblImporte;
	}
	
	public JLabel getJlblIban() {
		if (jlblIban == null) {
			jlblIban = new JLabel("C\u00F3digo internacional de cuenta bancaria (IBAN)");
			jlblIban.setSize(new Dimension(274, 14));
			jlblIban.setLocation(new Point(42, 11));
			jlblIban.setFont(new Font("Arial", Font.PLAIN, 12));
			// Overrides the size and location set just above; the label ends up at (82,115).
			jlblIban.setBounds(82, 115, 274, 14);
		}
		return jlblIban;
	}
	
	public JTextField getJtxfIbanIngreso01() {
		if (jtxfIbanIngreso01 == null) {
			jtxfIbanIngreso01 = new JTextField();
			jtxfIbanIngreso01.setSize(new Dimension(140, 20));
			jtxfIbanIngreso01.setLocation(new Point(51, 140));
			jtxfIbanIngreso01.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso01.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso01.setEditable(false);
			jtxfIbanIngreso01.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// The final bounds replace the earlier size and location. The boxes are 48 wide at
			// y=140, and x steps by 54 (48 plus a 6-pixel gap): 51, 105, 159, 213, 267, 321, so
			// the last box ends at 369.
			jtxfIbanIngreso01.setBounds(51, 140, 48, 20);
			// rotarCampoIbanIngreso matches against this same name string (group nombre plus
			// "Ingreso"), so both must stay in step for focus to advance.
			jtxfIbanIngreso01.setName(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso");
			// getMenuEmergente returns the same instance on every call, so all six boxes share one
			// menu.
			jtxfIbanIngreso01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso01;
	}
	
	public JTextField getJtxfIbanIngreso02() {
		if (jtxfIbanIngreso02 == null) {
			jtxfIbanIngreso02 = new JTextField();
			jtxfIbanIngreso02.setSize(new Dimension(140, 20));
			jtxfIbanIngreso02.setLocation(new Point(262, 76));
			jtxfIbanIngreso02.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso02.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso02.setEditable(false);
			jtxfIbanIngreso02.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso02.setBounds(105, 140, 48, 20);
			jtxfIbanIngreso02.setName(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Ingreso");
			jtxfIbanIngreso02.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso02;
	}
	
	public JTextField getJtxfIbanIngreso03() {
		if (jtxfIbanIngreso03 == null) {
			jtxfIbanIngreso03 = new JTextField();
			jtxfIbanIngreso03.setSize(new Dimension(140, 20));
			jtxfIbanIngreso03.setLocation(new Point(262, 76));
			jtxfIbanIngreso03.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso03.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso03.setEditable(false);
			jtxfIbanIngreso03.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso03.setBounds(159, 140, 48, 20);
			jtxfIbanIngreso03.setName(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Ingreso");
			jtxfIbanIngreso03.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso03;
	}
	
	public JTextField getJtxfIbanIngreso04() {
		if (jtxfIbanIngreso04 == null) {
			jtxfIbanIngreso04 = new JTextField();
			jtxfIbanIngreso04.setSize(new Dimension(140, 20));
			jtxfIbanIngreso04.setLocation(new Point(262, 76));
			jtxfIbanIngreso04.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso04.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso04.setEditable(false);
			jtxfIbanIngreso04.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso04.setBounds(213, 140, 48, 20);
			jtxfIbanIngreso04.setName(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Ingreso");
			jtxfIbanIngreso04.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso04;
	}
	
	public JTextField getJtxfIbanIngreso05() {
		if (jtxfIbanIngreso05 == null) {
			jtxfIbanIngreso05 = new JTextField();
			jtxfIbanIngreso05.setSize(new Dimension(140, 20));
			jtxfIbanIngreso05.setLocation(new Point(262, 76));
			jtxfIbanIngreso05.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso05.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso05.setEditable(false);
			jtxfIbanIngreso05.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso05.setBounds(267, 140, 48, 20);
			jtxfIbanIngreso05.setName(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Ingreso");
			jtxfIbanIngreso05.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso05;
	}
	
	public JTextField getJtxfIbanIngreso06() {
		if (jtxfIbanIngreso06 == null) {
			jtxfIbanIngreso06 = new JTextField();
			jtxfIbanIngreso06.setSize(new Dimension(140, 20));
			jtxfIbanIngreso06.setLocation(new Point(262, 76));
			jtxfIbanIngreso06.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso06.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso06.setEditable(false);
			jtxfIbanIngreso06.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIbanIngreso06.setBounds(321, 140, 48, 20);
			jtxfIbanIngreso06.setName(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Ingreso");
			jtxfIbanIngreso06.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso06;
	}
	
	public JButton getJbtnFraccionamiento() {
		if (jbtnFraccionamiento == null) {
			jbtnFraccionamiento = new JButton(new ImageIcon(getClass().getResource("/org_bravanor_ext_pa/iconos/fraccionamiento.png")));
			// The name comes from an Accion constant, which lets a handler identify the button
			// through getName().
			jbtnFraccionamiento.setName(JFrameModeloComun.Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO.toString());
			jbtnFraccionamiento.setBounds(360, 71, 22, 22);
			jbtnFraccionamiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jbtnFraccionamiento.setToolTipText("Formulario de solicitud de aplazamiento fraccionamiento");
			// Starts hidden; it appears only when some caller makes it visible.
			jbtnFraccionamiento.setVisible(false);
		}
		return jbtnFraccionamiento;
	}
	
	public JPopupMenu getMenuEmergente() {

		if (jpopupMenu == null) {
			jpopupMenu = new JPopupMenu();

			// The first three items carry no Action, so choosing them does nothing until
			// addListenerMenuEmergenteIban attaches a listener. Every item starts disabled until
			// setMenuEmergenteEnabled(true) or setIbanEnabled(true) is called.
			JMenuItem item = new JMenuItem();
			item.setName(JFrameModeloComun.Accion.MENU_COPIAR_IBAN.toString());
			item.setText("Copiar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(JFrameModeloComun.Accion.MENU_CORTAR_IBAN.toString());
			item.setText("Cortar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
			item.setText("Pegar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);

			// The listener and enable loops below detect this separator and skip it.
			jpopupMenu.addSeparator();

			// DefaultEditorKit's actions work on the focused text component. Setting the text
			// afterwards replaces the label the action would otherwise supply.
			item = new JMenuItem(new DefaultEditorKit.CopyAction());
			item.setName(JFrameModeloComun.Accion.MENU_COPIAR.toString());
			item.setText("Copiar");
			item.setIcon(ImagenesUtils.getIcono("copiar"));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.CutAction());
			item.setName(JFrameModeloComun.Accion.MENU_CORTAR.toString());
			item.setText("Cortar");
			item.setIcon(ImagenesUtils.getIcono("cortar"));
			item.setEnabled(false);
			jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.PasteAction());
			item.setName(JFrameModeloComun.Accion.MENU_PEGAR.toString());
			item.setText("Pegar");
			item.setIcon(ImagenesUtils.getIcono("pegar"));
			item.setEnabled(false);
			jpopupMenu.add(item);

		}
		return jpopupMenu;
	}
	
	public void addListenerMenuEmergenteIban(ActionListener actionListener) {
		
		// The menu holds seven components: three items, the separator, then three items, so the
		// listener is attached to six items. The last three already carry an edit Action, so
		// choosing one of them runs both that action and this listener.
		int numeroItems = jpopupMenu.getComponentCount();

		if (numeroItems > 0) {
			
			JMenuItem jmenu = null;
			
			for (int i = 0; i < numeroItems; i++) {

				// addSeparator adds a JPopupMenu.Separator, a JSeparator subclass, so this test
				// catches it; every other component is cast to JMenuItem.
				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator) ? null
						: (JMenuItem) jpopupMenu.getComponent(i);

				if (jmenu != null) {
					jmenu.addActionListener(actionListener);
				}
			}
		}
	}
	
	/**
	 * Walks the same seven components as addListenerMenuEmergenteIban and toggles each item,
	 * skipping the separator.
	 */
	public void setMenuEmergenteEnabled(boolean enabled) {
		int numeroItems = jpopupMenu.getComponentCount();

		if (numeroItems > 0) {
			JMenuItem jmenu = null;
			for (int i = 0; i < numeroItems; i++) {

				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator) ? null
						: (JMenuItem) jpopupMenu.getComponent(i);

				if (jmenu != null) {
					jmenu.setEnabled(enabled);
				}
			}
		}
	}
	
	/**
	 * Enabling turns the combo on and paints its editor white with opaque off. Disabling first
	 * clears the selection, then turns the combo off and paints the editor in the non-focusable
	 * color, with opaque on so that color is drawn.
	 */
	public void activarComboFormaPago(boolean enabled) {

		if (enabled) {
			jcmbFormaPago.setEnabled(enabled);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(false);
		} else {
			jcmbFormaPago.setSelectedItem(null);
			jcmbFormaPago.setEnabled(enabled);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	/**
	 * Builds a new list on every call, in order 01 to 06, so changes to the list do not affect the
	 * panel. It reads the fields rather than the getters, so it relies on construction having
	 * created the boxes.
	 */
	public ArrayList<JTextField> getJtxfIbanIngreso() {

		ArrayList<JTextField> jtxfIbanIngreso = new ArrayList<JTextField>();
		jtxfIbanIngreso.add(this.jtxfIbanIngreso01);
		jtxfIbanIngreso.add(this.jtxfIbanIngreso02);
		jtxfIbanIngreso.add(this.jtxfIbanIngreso03);
		jtxfIbanIngreso.add(this.jtxfIbanIngreso04);
		jtxfIbanIngreso.add(this.jtxfIbanIngreso05);
		jtxfIbanIngreso.add(this.jtxfIbanIngreso06);
		return jtxfIbanIngreso;
	}
	
	/**
	 * Only editability changes; the boxes stay enabled and focusable. The shared popup's items are
	 * switched to match.
	 */
	public void setIbanEnabled(boolean enabled) {
		getJtxfIbanIngreso01().setEditable(enabled);
		getJtxfIbanIngreso02().setEditable(enabled);
		getJtxfIbanIngreso03().setEditable(enabled);
		getJtxfIbanIngreso04().setEditable(enabled);
		getJtxfIbanIngreso05().setEditable(enabled);
		getJtxfIbanIngreso06().setEditable(enabled);

		this.setMenuEmergenteEnabled(enabled);

		if (enabled) {
			getJtxfIbanIngreso01().setBackground(Color.WHITE);
			getJtxfIbanIngreso02().setBackground(Color.WHITE);
			getJtxfIbanIngreso03().setBackground(Color.WHITE);
			getJtxfIbanIngreso04().setBackground(Color.WHITE);
			getJtxfIbanIngreso05().setBackground(Color.WHITE);
			getJtxfIbanIngreso06().setBackground(Color.WHITE);
		} else {

			getJtxfIbanIngreso01().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso02().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso03().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso04().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso05().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso06().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * Clears the text of all six boxes and leaves their editability and colors as they are.
	 */
	public void limpiarIban() {

		getJtxfIbanIngreso01().setText("");
		getJtxfIbanIngreso02().setText("");
		getJtxfIbanIngreso03().setText("");
		getJtxfIbanIngreso04().setText("");
		getJtxfIbanIngreso05().setText("");
		getJtxfIbanIngreso06().setText("");
	}

	/**
	 * Compares by identity, so only these exact instances match. null or any other object gives
	 * false, because the getters never return null.
	 */
	public boolean esObjetoIbanIngreso(Object obj) {

		if (getJtxfIbanIngreso01() == obj
				|| getJtxfIbanIngreso02() == obj
				|| getJtxfIbanIngreso03() == obj
				|| getJtxfIbanIngreso04() == obj
				|| getJtxfIbanIngreso05() == obj
				|| getJtxfIbanIngreso06() == obj) {

			return true;
		}
		return false;
	}
	
	/**
	 * campo is compared with the names set in the IBAN getters. When the named box's text length
	 * equals its group's tamano exactly, focus moves to the next box; the sixth box passes focus
	 * to the container holding this panel. For example, once box 02 holds
	 * CODIGO_IBAN_GRUPO_2.tamano characters, focus goes to box 03. A shorter or longer text, an
	 * unknown name or null leaves focus where it is.
	 */
	public void rotarCampoIbanIngreso(String campo) {
				
		if ((Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso").equals(campo)) {

			if (getJtxfIbanIngreso01().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano) {
				getJtxfIbanIngreso02().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Ingreso").equals(campo)) {

			if (getJtxfIbanIngreso02().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano) {
				getJtxfIbanIngreso03().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Ingreso").equals(campo)) {

			if (getJtxfIbanIngreso03().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano) {
				getJtxfIbanIngreso04().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Ingreso").equals(campo)) {

			if (getJtxfIbanIngreso04().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano) {
				getJtxfIbanIngreso05().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Ingreso").equals(campo)) {

			if (getJtxfIbanIngreso05().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano) {
				getJtxfIbanIngreso06().requestFocusInWindow();
			}
		} else if ((Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Ingreso").equals(campo)) {

			if (getJtxfIbanIngreso06().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano) {
				// The last box has no following box, so focus leaves the row for the parent
				// container.
				getParent().requestFocusInWindow();
			}
		}
	}
	
	/**
	 * Registers the same listener on all six boxes. Calling this method twice registers it twice,
	 * so each key event then reaches the listener twice.
	 */
	public void addKeyListenerIbanIngreso(KeyListener keyListener) {
		
		getJtxfIbanIngreso01().addKeyListener(keyListener);
		getJtxfIbanIngreso02().addKeyListener(keyListener);
		getJtxfIbanIngreso03().addKeyListener(keyListener);
		getJtxfIbanIngreso04().addKeyListener(keyListener);
		getJtxfIbanIngreso05().addKeyListener(keyListener);
		getJtxfIbanIngreso06().addKeyListener(keyListener);
	}
}
