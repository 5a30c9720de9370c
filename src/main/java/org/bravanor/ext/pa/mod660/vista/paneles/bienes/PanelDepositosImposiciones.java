/*
 * Builds the bank deposit entry form on top of PanelDatosBien. The constructor places the
 * inherited labels, combos and fields at fixed pixel bounds and adds six short text fields that
 * together hold an IBAN, one field per group named after Iban.Campos. All six fields share one
 * popup menu, created on first use. Its first three items get their listeners later through
 * addListenerMenuEmergenteIban, and its last three copy, cut and paste through the standard editor
 * kit actions. A caller that attaches a key listener with addKeyListenerIban can pass a field's
 * name to rotarCampoIban to move focus forward once that group is full.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils.Accion;

public class PanelDepositosImposiciones extends PanelDatosBien {

	private static final long serialVersionUID = 1L;

	private JLabel jlblIban;

	/**
	 * First of the six IBAN group fields. Each is created lazily by its getter and named after the
	 * matching Iban.Campos group, so a listener can tell the groups apart by component name.
	 */
	private JTextField jtxfIban01;
	
	private JTextField jtxfIban02;
	
	private JTextField jtxfIban03;
	
	private JTextField jtxfIban04;
	
	private JTextField jtxfIban05;
	
	private JTextField jtxfIban06;
	
	//acciones en los iban
	private JPopupMenu jpopupMenu;

	/*
	 * Metodos de inicializacion subclase
	 */
	public PanelDepositosImposiciones() {
		super();
		this.jlblIban = null;
		this.jtxfIban01 = null;
		this.jtxfIban02 = null;
		this.jtxfIban03 = null;
		this.jtxfIban04 = null;
		this.jtxfIban05 = null;
		this.jtxfIban06 = null;
		inicializar();
	}

	/**
	 * Each getter applies this panel's fixed bounds before returning, so every component is
	 * already positioned when it is added.
	 */
	private void inicializar() {
		add(getJlblTipoBien(), null);
		add(getJlblDerecho(), null);
		add(getJlblDescripcion(), null);
		add(getJlblCodigoIBAN(), null);
		add(getJlblValorTotal(), null);
		add(getJlblValorParticipacionCausante(), null);

		add(getJcmbTipoBien(), null);
		add(getJcmbDerecho(), null);
		add(getJtxfDescripcion(), null);
		add(getJtxfIban01(), null);
		add(getJtxfIban02(), null);
		add(getJtxfIban03(), null);
		add(getJtxfIban04(), null);
		add(getJtxfIban05(), null);
		add(getJtxfIban06(), null);
		add(getJtxfValorTotal(), null);
		add(getJtxfValorParticipacionCausante(), null);

	}

	/*
	 * metodos override de los paneles padres
	 */
	@Override
	public JLabel getJlblTipoBien() {
		// Each overridden getter applies the same bounds again on every call and returns the
		// parent's component. Callers elsewhere therefore get this panel's layout without a
		// separate setup step.
		super.getJlblTipoBien().setBounds(10, 57, 81, 14);
		return super.getJlblTipoBien();
	}

	@Override
	public JLabel getJlblDerecho() {
		super.getJlblDerecho().setBounds(368, 57, 60, 14);
		return super.getJlblDerecho();
	}

	@Override
	public JComboBox getJcmbTipoBien() {
		// The type combo spans x 10 to 360 and the right combo starts at 368, leaving an 8-pixel
		// gap. The description field then runs from 517 to 890, the right edge shared by the value
		// fields below.
		super.getJcmbTipoBien().setSize(new Dimension(350, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 75));
		return super.getJcmbTipoBien();
	}

	@Override
	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setLocation(new Point(368, 75));
		super.getJcmbDerecho().setSize(new Dimension(141, 20));
		return super.getJcmbDerecho();
	}

	/**
	 * Not an override: it exposes the parent's description label under a shorter name and places
	 * it above the description field.
	 */
	public JLabel getJlblDescripcion() {
		super.getJlblDescripcionBien().setBounds(516, 57, 81, 14);
		return super.getJlblDescripcionBien();
	}

	public JTextField getJtxfDescripcion() {
		super.getJtxfDescripcionBien().setLocation(new Point(517, 75));
		super.getJtxfDescripcionBien().setSize(new Dimension(373, 20));
		return super.getJtxfDescripcionBien();
	}

	@Override
	public JLabel getJlblValorTotal() {
		// The total value label and field share x 368, and the participation pair share x 633.
		// Since 368 + 257 = 625, there are 8 pixels before the participation field, which ends at
		// 633 + 257 = 890.
		super.getJlblValorTotal().setLocation(new Point(368, 134));
		super.getJlblValorTotal().setSize(new Dimension(60, 15));
		return super.getJlblValorTotal();
	}

	@Override
	public JLabel getJlblValorParticipacionCausante() {
		super.getJlblValorParticipacionCausante().setLocation(new Point(633, 134));
		super.getJlblValorParticipacionCausante().setSize(new Dimension(160, 15));
		return super.getJlblValorParticipacionCausante();
	}

	@Override
	public JTextField getJtxfValorTotal() {
		super.getJtxfValorTotal().setLocation(new Point(368, 152));
		super.getJtxfValorTotal().setSize(new Dimension(257, 20));
		return super.getJtxfValorTotal();
	}

	@Override
	public JTextField getJtxfValorParticipacionCausante() {
		super.getJtxfValorParticipacionCausante().setLocation(new Point(633, 152));
		super.getJtxfValorParticipacionCausante().setSize(new Dimension(257, 20));
		return super.getJtxfValorParticipacionCausante();
	}

	/*
	 * metodos propios de panel
	 */
	public JLabel getJlblCodigoIBAN() {
		if (this.jlblIban == null) {
			this.jlblIban = new JLabel("Código internacional de cuenta bancaria (IBAN)");
			this.jlblIban.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jlblIban.setBounds(38, 134, 267, 14);
		}
		return this.jlblIban;

	}

	/**
	 * Creating any IBAN field also fetches, and so creates, the shared popup menu that
	 * addListenerMenuEmergenteIban later reads.
	 */
	public JTextField getJtxfIban01() {
		if (this.jtxfIban01 == null) {
			this.jtxfIban01 = new JTextField();
			this.jtxfIban01.setHorizontalAlignment(SwingConstants.CENTER);
			this.jtxfIban01.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jtxfIban01.setBackground(Color.WHITE);
			// Group fields are 48 pixels wide and step 54 pixels apart, so group n starts at 10 +
			// 54 × (n − 1): 10, 64, 118, 172, 226, 280. The sixth field ends at 328.
			this.jtxfIban01.setBounds(10, 152, 48, 20);
			// This name is the key rotarCampoIban compares against, so it must stay the same
			// Iban.Campos group used there.
			this.jtxfIban01.setName(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre);
			// The same JPopupMenu instance is set on all six fields.
			this.jtxfIban01.setComponentPopupMenu(getMenuEmergente());
		}
		return this.jtxfIban01;
	}

	public JTextField getJtxfIban02() {
		if (this.jtxfIban02 == null) {
			this.jtxfIban02 = new JTextField();
			this.jtxfIban02.setHorizontalAlignment(SwingConstants.CENTER);
			this.jtxfIban02.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jtxfIban02.setBackground(Color.WHITE);
			this.jtxfIban02.setBounds(64, 152, 48, 20);
			this.jtxfIban02.setName(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre);
			this.jtxfIban02.setComponentPopupMenu(getMenuEmergente());
		}
		return this.jtxfIban02;
	}

	public JTextField getJtxfIban03() {
		if (this.jtxfIban03 == null) {
			this.jtxfIban03 = new JTextField();
			this.jtxfIban03.setHorizontalAlignment(SwingConstants.CENTER);
			this.jtxfIban03.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jtxfIban03.setBackground(Color.WHITE);
			this.jtxfIban03.setBounds(118, 152, 48, 20);
			this.jtxfIban03.setName(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre);
			this.jtxfIban03.setComponentPopupMenu(getMenuEmergente());
		}
		return this.jtxfIban03;
	}

	public JTextField getJtxfIban04() {
		if (this.jtxfIban04 == null) {
			this.jtxfIban04 = new JTextField();
			this.jtxfIban04.setHorizontalAlignment(SwingConstants.CENTER);
			this.jtxfIban04.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jtxfIban04.setBackground(Color.WHITE);
			this.jtxfIban04.setBounds(172, 152, 48, 20);
			this.jtxfIban04.setName(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre);
			this.jtxfIban04.setComponentPopupMenu(getMenuEmergente());
		}
		return this.jtxfIban04;
	}

	public JTextField getJtxfIban05() {
		if (this.jtxfIban05 == null) {
			this.jtxfIban05 = new JTextField();
			this.jtxfIban05.setHorizontalAlignment(SwingConstants.CENTER);
			this.jtxfIban05.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jtxfIban05.setBackground(Color.WHITE);
			this.jtxfIban05.setBounds(226, 152, 48, 20);
			this.jtxfIban05.setName(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre);
			this.jtxfIban05.setComponentPopupMenu(getMenuEmergente());
		}
		return this.jtxfIban05;
	}
	
	public JTextField getJtxfIban06() {
		if (this.jtxfIban06 == null) {
			this.jtxfIban06 = new JTextField();
			this.jtxfIban06.setHorizontalAlignment(SwingConstants.CENTER);
			this.jtxfIban06.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jtxfIban06.setBackground(Color.WHITE);
			this.jtxfIban06.setBounds(280, 152, 48, 20);
			this.jtxfIban06.setName(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre);
			this.jtxfIban06.setComponentPopupMenu(getMenuEmergente());
		}
		return this.jtxfIban06;
	}

	/*
	 * Acciones sobre los textfield del Iban
	 */
	public JPopupMenu getMenuEmergente() {

		// Created once and shared. The order of the items matters because
		// addListenerMenuEmergenteIban looks them up by index.
		if (this.jpopupMenu == null) {

			this.jpopupMenu = new JPopupMenu();

			// The three IBAN items get no action here; they do nothing until a listener is
			// attached through addListenerMenuEmergenteIban.
			JMenuItem item = new JMenuItem();
			item.setName(Accion.MENU_COPIAR_IBAN.toString());
			item.setText("Copiar Iban");
			this.jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(Accion.MENU_CORTAR_IBAN.toString());
			item.setText("Cortar Iban");
			this.jpopupMenu.add(item);

			item = new JMenuItem();
			item.setName(Accion.MENU_PEGAR_IBAN.toString());
			item.setText("Pegar Iban");
			this.jpopupMenu.add(item);
			
			// The separator occupies index 3, so the IBAN items sit at indexes 0 to 2 and the
			// editor kit items at 4 to 6.
			this.jpopupMenu.addSeparator();

			// DefaultEditorKit actions work on the text component that fired the event or has
			// focus, so one item serves all six fields.
			item = new JMenuItem(new DefaultEditorKit.CopyAction());
			item.setName(Accion.MENU_COPIAR.toString());
			item.setText("Copiar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
			this.jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.CutAction());
			item.setName(Accion.MENU_CORTAR.toString());
			item.setText("Cortar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
			this.jpopupMenu.add(item);

			item = new JMenuItem(new DefaultEditorKit.PasteAction());
			item.setName(Accion.MENU_PEGAR.toString());
			item.setText("Pegar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
			this.jpopupMenu.add(item);

		}

		return this.jpopupMenu;
	}

	/**
	 * Attaches the listener to the three IBAN items only. It reads jpopupMenu directly, so it
	 * relies on an IBAN field having already been created, which the constructor does. It also
	 * requires the Accion ordinals of these three entries to be 0, 1 and 2, matching the items'
	 * positions.
	 */
	public void addListenerMenuEmergenteIban(ActionListener actionListener) {
		JMenuItem jmenu;

		// getComponent counts the separator as well, which is why only the first three positions
		// line up with the items added before it.
		jmenu = (JMenuItem) this.jpopupMenu.getComponent(Accion.MENU_COPIAR_IBAN.ordinal());
		jmenu.addActionListener(actionListener);

		jmenu = (JMenuItem) this.jpopupMenu.getComponent(Accion.MENU_CORTAR_IBAN.ordinal());
		jmenu.addActionListener(actionListener);

		jmenu = (JMenuItem) this.jpopupMenu.getComponent(Accion.MENU_PEGAR_IBAN.ordinal());
		jmenu.addActionListener(actionListener);
	}
	
	/**
	 * Compares by reference, so only the exact field instances count; another component with the
	 * same text or name gives false.
	 */
	public boolean esObjetoIban(Object obj){
		boolean esIban = false;
		
		if(getJtxfIban01() == obj || getJtxfIban02() == obj || getJtxfIban03() == obj
				|| getJtxfIban04() == obj || getJtxfIban05() == obj || getJtxfIban06() == obj){
			esIban=true;
		}
		
		return esIban;
	}
	
	/**
	 * Moves focus forward when the named group's text length equals that group's tamano. A shorter
	 * or longer text, or a name that matches no group, leaves focus where it is. For example, with
	 * campo set to group 2's name and the second field holding exactly tamano characters, focus
	 * goes to the third field.
	 */
	public void rotarCampoIban (final String campo){
		
		if(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre.equals(campo)){
			if(getJtxfIban01().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano) {
				getJtxfIban02().requestFocusInWindow();
			}
		} else if(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre.equals(campo)){
			if(getJtxfIban02().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano){
				getJtxfIban03().requestFocusInWindow();
			}			
		} else if(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre.equals(campo)){
			if(getJtxfIban03().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano) {
				getJtxfIban04().requestFocusInWindow();
			}
		} else if(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre.equals(campo)){
			if(getJtxfIban04().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano){
				getJtxfIban05().requestFocusInWindow();
			}	
		} else if(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre.equals(campo)){
			if(getJtxfIban05().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano){
				getJtxfIban06().requestFocusInWindow();
			}	
		} else if(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre.equals(campo)){
			if(getJtxfIban06().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano){
				// Once the last group is full, focus goes to the panel's parent container instead
				// of another field.
				getParent().requestFocusInWindow();
			}	
		}
	}
	
	/**
	 * The same listener instance is registered on all six fields; each call adds another
	 * registration.
	 */
	public void addKeyListenerIban(final KeyListener keyListener){
		getJtxfIban01().addKeyListener(keyListener);
		getJtxfIban02().addKeyListener(keyListener);
		getJtxfIban03().addKeyListener(keyListener);
		getJtxfIban04().addKeyListener(keyListener);
		getJtxfIban05().addKeyListener(keyListener);
		getJtxfIban06().addKeyListener(keyListener);
	}
	
	/**
	 * Returns a new list on every call, in group order 1 to 6. It reads the fields directly and
	 * does not create them, but the constructor has already done so.
	 */
	public ArrayList<JTextField> getJtxfIban(){
		ArrayList<JTextField> jtxfIban = new ArrayList<JTextField>();
		
		jtxfIban.add(this.jtxfIban01);	
		jtxfIban.add(this.jtxfIban02);
		jtxfIban.add(this.jtxfIban03);
		jtxfIban.add(this.jtxfIban04);
		jtxfIban.add(this.jtxfIban05);
		jtxfIban.add(this.jtxfIban06);
		return jtxfIban;
	}

	/*
	 * metodos generales delos paneles padre
	 */
	@Override
	public void setEnabled(boolean enable) {

	}

	@Override
	public void limpiarPanel() {
		// The parent's fields are cleared first, then each IBAN group is emptied.
		super.limpiarPanel();
		getJtxfIban01().setText("");
		getJtxfIban02().setText("");
		getJtxfIban03().setText("");
		getJtxfIban04().setText("");
		getJtxfIban05().setText("");
		getJtxfIban06().setText("");
	}

}
