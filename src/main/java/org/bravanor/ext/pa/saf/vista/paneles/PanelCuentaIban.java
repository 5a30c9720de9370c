/*
 * Panel with a label and six absolutely positioned text fields for entering an IBAN in groups. The
 * constructor computes every x position first, either centred in the given width or against the
 * left margin, and only then builds the label and fields, whose getters read those positions. All
 * six fields share one lazily built popup menu whose item order matches the AccionIban ordinals.
 * The three IBAN items get behaviour only through addListenerMenuEmergenteIban, and every item
 * stays disabled until setEnabledMenuEmergente is called. setEnabled and activarPanelCuentaIban
 * switch the fields and their background colour together.
 */
package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Panel para introducir una cuenta.
 */
public class PanelCuentaIban extends JPanel {
	
	/**
	 * Panel height; the fields start at y=30 and are 18 high, so they end at y=48, inside it.
	 */
	private static final int ALTO_PANEL = 60;
	private static final int POSY_TEXTO = 10;
	/**
	 * Distance between the left edges of consecutive fields; with 43-pixel fields this leaves a
	 * 6-pixel gap.
	 */
	private static final int SEPARA_IBAN = 49;
	private static final int POSY_IBAN = 30;
	private static final int ANCHO_IBAN = 43;
	private static final int ALTO_IBAN = 18;
	private static final int MARGEN_IZQ_TEXTO = 6;
	private static final int MARGEN_IZQ_IBAN = 5;
	/**
	 * Width spanned by the six fields, 5*49 + 43 = 288, used to centre them.
	 */
	private static final int DIM_CAMPOS_IBAN = 288;
	/**
	 * Width used to centre the label text.
	 */
	private static final int DIM_TEXTO = 230;
	
	/**
	 * One menu instance shared by all six fields, built by the first field getter that runs.
	 */
	public JPopupMenu jpopupMenu = null;
	
	/**
	 * Ordinals double as component indices in jpopupMenu: 0-2 the IBAN items, 3 the separator, 4-6
	 * the clipboard items. Reordering constants or menu entries breaks
	 * addListenerMenuEmergenteIban and setEnabledMenuEmergente.
	 */
	public static enum AccionIban {
	    MENU_IBAN_COPIAR_CODIGO,
		MENU_IBAN_CORTAR_CODIGO,
		MENU_IBAN_PEGAR_CODIGO,
		MENU_SEPARADOR,
		MENU_IBAN_COPIAR,
		MENU_IBAN_CORTAR,
		MENU_IBAN_PEGAR
	}

	private static final long serialVersionUID = -1L;
	private JLabel jlblIban = null;
	/**
	 * Fields hold the IBAN groups left to right; their names iban01 to iban06 let listeners tell
	 * them apart.
	 */
	public JTextField jtxfIban01 = null;
	public JTextField jtxfIban02 = null;
	public JTextField jtxfIban03 = null;
	public JTextField jtxfIban04 = null;
	public JTextField jtxfIban05 = null;
	public JTextField jtxfIban06 = null;
	// Anchura del panel.
	private final int anchoPanel;
	/**
	 * x positions of the label and of each field, fixed in the constructor.
	 */
	private final int posxTexto;
	private final int posxIban1;
	private final int posxIban2;
	private final int posxIban3;
	private final int posxIban4;
	private final int posxIban5;
	private final int posxIban6;
	
	
	
	/**
	 * Constructor del panel dada su anchura.
	 * @param ancho
	 * @param cuentaBancaria si es true, el texto y las cajas se centran en el panel
	 */
	public PanelCuentaIban(int ancho, boolean cuentaBancaria) {
		
		anchoPanel = ancho;
		// Centred example with ancho 550: text at (550-230)/2 = 160 and fields at (550-288)/2 =
		// 131, then 180, 229, 278, 327, 376, the last ending at 419. A width under 288 gives a
		// negative start and clips the first field.
		if (cuentaBancaria) {
			posxTexto = (anchoPanel-DIM_TEXTO)/2;
			posxIban1 = (anchoPanel-DIM_CAMPOS_IBAN)/2;
		} else {
			// Left-aligned mode puts the fields at 5, 54, 103, 152, 201 and 250.
			posxTexto = MARGEN_IZQ_TEXTO;
			posxIban1 = MARGEN_IZQ_IBAN;
		}
		posxIban2 = posxIban1+SEPARA_IBAN;
		posxIban3 = posxIban2+SEPARA_IBAN;
		posxIban4 = posxIban3+SEPARA_IBAN;
		posxIban5 = posxIban4+SEPARA_IBAN;
		posxIban6 = posxIban5+SEPARA_IBAN;
		
		// Must come after the positions are assigned, because the getters called from inicializar
		// read them and would still see zero before that.
		inicializar(anchoPanel);
	}
	
	
	/**
	 * Método encargado de inicializar el panel con los elementos para
	 * manejar la cuenta IBAN.
	 * @param ancho
	 */
	private void inicializar(int ancho) {
		this.setToolTipText("");
		// No layout manager, so each child needs the explicit bounds set in its getter.
		this.setLayout(null);
		// Sets both size and preferred size, so an enclosing layout reserves the full width and 60
		// pixels of height.
		this.setDimension( new Dimension(ancho,ALTO_PANEL) );
		this.setBorder(null);
		this.add(getJlblIban(), null);
		// Each field getter attaches the shared popup, so this first call also builds jpopupMenu,
		// which addListenerMenuEmergenteIban later reads directly.
		this.add(getJtxfIban01(), null);
		this.add(getJtxfIban02(), null);
		this.add(getJtxfIban03(), null);
		this.add(getJtxfIban04(), null);
		this.add(getJtxfIban05(), null);
		this.add(getJtxfIban06(), null);
	}
	
	
	
	/**
	 * This method initializes jlblIban
	 * 
	 * @return JLabel
	 */
	public JLabel getJlblIban() {
		if (jlblIban == null) {
			jlblIban = new JLabel();
			jlblIban.setText("Código internacional de cuenta bancaria (IBAN)");
			jlblIban.setLocation( new Point(posxTexto,POSY_TEXTO) );
			jlblIban.setSize(new Dimension(233,15));
			jlblIban.setFont( new Font("Arial",Font.PLAIN,11) );
		}
		return jlblIban;
	}
	
	
	/**
	 * This method initializes jtxfIban01
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxfIban01() {
		if (jtxfIban01 == null) {
			jtxfIban01 = new JTextField();
			jtxfIban01.setHorizontalAlignment(JTextField.CENTER);
			jtxfIban01.setFont(new Font("Arial",Font.PLAIN,11));
			// x comes from posxIban1; the other five fields differ only in position and name.
			jtxfIban01.setBounds(posxIban1, POSY_IBAN,
					ANCHO_IBAN, ALTO_IBAN);
			jtxfIban01.setName("iban01");
			jtxfIban01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIban01;
	}
	
	
	/**
	 * This method initializes jtxfIban02
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxfIban02() {
		if (jtxfIban02 == null) {
			jtxfIban02 = new JTextField();
			jtxfIban02.setHorizontalAlignment(JTextField.CENTER);
			jtxfIban02.setFont(new Font("Arial",Font.PLAIN,11));
			jtxfIban02.setBounds(posxIban2, POSY_IBAN,
					ANCHO_IBAN, ALTO_IBAN);
			jtxfIban02.setName("iban02");
			jtxfIban02.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIban02;
	}
	
	
	/**
	 * This method initializes jtxfIban03
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxfIban03() {
		if (jtxfIban03 == null) {
			jtxfIban03 = new JTextField();
			jtxfIban03.setHorizontalAlignment(JTextField.CENTER);
			jtxfIban03.setFont(new Font("Arial",Font.PLAIN,11));
			jtxfIban03.setBounds(posxIban3, POSY_IBAN,
					ANCHO_IBAN, ALTO_IBAN);
			jtxfIban03.setName("iban03");
			jtxfIban03.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIban03;
	}
	
	
	/**
	 * This method initializes jtxfIban04
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxfIban04() {
		if (jtxfIban04 == null) {
			jtxfIban04 = new JTextField();
			jtxfIban04.setHorizontalAlignment(JTextField.CENTER);
			jtxfIban04.setFont(new Font("Arial",Font.PLAIN,11));
			jtxfIban04.setBounds(posxIban4, POSY_IBAN,
					ANCHO_IBAN, ALTO_IBAN);
			jtxfIban04.setName("iban04");
			jtxfIban04.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIban04;
	}
	
	
	/**
	 * This method initializes jtxfIban05
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxfIban05() {
		if (jtxfIban05 == null) {
			jtxfIban05 = new JTextField();
			jtxfIban05.setHorizontalAlignment(JTextField.CENTER);
			jtxfIban05.setFont(new Font("Arial",Font.PLAIN,11));
			jtxfIban05.setBounds(posxIban5, POSY_IBAN,
					ANCHO_IBAN, ALTO_IBAN);
			jtxfIban05.setName("iban05");
			jtxfIban05.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIban05;
	}
	
	
	/**
	 * This method initializes jtxfIban06
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxfIban06() {
		if (jtxfIban06 == null) {
			jtxfIban06 = new JTextField();
			jtxfIban06.setHorizontalAlignment(JTextField.CENTER);
			jtxfIban06.setFont(new Font("Arial",Font.PLAIN,11));
			jtxfIban06.setBounds(posxIban6, POSY_IBAN,
					ANCHO_IBAN, ALTO_IBAN);
			jtxfIban06.setName("iban06");
			jtxfIban06.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIban06;
	}
	
	
	
	/**
	 * Does not call super.setEnabled, so the panel's own enabled state stays as it was; only the
	 * six fields change and the label is untouched. Disabled fields get
	 * COLOR_RECUADRO_NO_ENFOCABLE, enabled ones white.
	 */
	@Override
	public void setEnabled(boolean opcion) {
		jtxfIban01.setEnabled(opcion);
		jtxfIban02.setEnabled(opcion);
		jtxfIban03.setEnabled(opcion);
		jtxfIban04.setEnabled(opcion);
		jtxfIban05.setEnabled(opcion);
		jtxfIban06.setEnabled(opcion);
		if (opcion) {
			jtxfIban01.setBackground(Color.WHITE);
			jtxfIban02.setBackground(Color.WHITE);
			jtxfIban03.setBackground(Color.WHITE);
			jtxfIban04.setBackground(Color.WHITE);
			jtxfIban05.setBackground(Color.WHITE);
			jtxfIban06.setBackground(Color.WHITE);
		} else {
			jtxfIban01.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban02.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban03.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban04.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban05.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban06.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	
	/**
	 * Activa o desactiva el Iban para poder edición
	 * @param opcion
	 */
	public void activarPanelCuentaIban(boolean opcion) {
		// Unlike setEnabled, this also changes editability and focusability, so disabled fields
		// are skipped by keyboard focus traversal. The popup items are not affected and need
		// setEnabledMenuEmergente.
		jtxfIban01.setEnabled(opcion);
		jtxfIban01.setEditable(opcion);
		jtxfIban01.setFocusable(opcion);
		jtxfIban02.setEnabled(opcion);
		jtxfIban02.setEditable(opcion);
		jtxfIban02.setFocusable(opcion);
		jtxfIban03.setEnabled(opcion);
		jtxfIban03.setEditable(opcion);
		jtxfIban03.setFocusable(opcion);
		jtxfIban04.setEnabled(opcion);
		jtxfIban04.setEditable(opcion);
		jtxfIban04.setFocusable(opcion);
		jtxfIban05.setEnabled(opcion);
		jtxfIban05.setEditable(opcion);
		jtxfIban05.setFocusable(opcion);
		jtxfIban06.setEnabled(opcion);
		jtxfIban06.setEditable(opcion);
		jtxfIban06.setFocusable(opcion);
		if (opcion) {
			jtxfIban01.setBackground(Color.WHITE);
			jtxfIban02.setBackground(Color.WHITE);
			jtxfIban03.setBackground(Color.WHITE);
			jtxfIban04.setBackground(Color.WHITE);
			jtxfIban05.setBackground(Color.WHITE);
			jtxfIban06.setBackground(Color.WHITE);
		} else {
			jtxfIban01.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban02.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban03.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban04.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban05.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIban06.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	
	
	/**
	 * Devuelve el compomente que contendrá el menú emergente
	 * @return
	 */
	private JPopupMenu getMenuEmergente() {
		
		if (jpopupMenu == null) {
			jpopupMenu = new JPopupMenu();
			
			// Creamos el primer elemento del menú: Copiar IBAN
			JMenuItem tmporal =  new JMenuItem();
			// Index 0. No action is attached here, so the item does nothing until a listener added
			// through addListenerMenuEmergenteIban checks its name.
			tmporal.setName(PanelCuentaIban.AccionIban.MENU_IBAN_COPIAR_CODIGO.toString());
			tmporal.setText("Copiar IBAN");
			tmporal.setEnabled( false );
			jpopupMenu.add(tmporal);
				
			// Añadimos el segundo elemento del menú: Cortar IBAN
			tmporal = new JMenuItem();
			tmporal.setName(PanelCuentaIban.AccionIban.MENU_IBAN_CORTAR_CODIGO.toString());
			tmporal.setText("Cortar IBAN");
			tmporal.setEnabled( false );
			jpopupMenu.add(tmporal);
				
			// Añadimos el tercer elemento del menú: Pegar IBAN
			tmporal = new JMenuItem();
			tmporal.setName(PanelCuentaIban.AccionIban.MENU_IBAN_PEGAR_CODIGO.toString());
			tmporal.setText("Pegar IBAN");
			tmporal.setEnabled( false );
			jpopupMenu.add(tmporal);
				
			// Añadimos un separador para separar más está primera parte
			jpopupMenu.addSeparator();
				
			// Creamos el cuarto elemnto del menú: Copiar
			tmporal = new JMenuItem(new DefaultEditorKit.CopyAction());
			tmporal.setName(PanelCuentaIban.AccionIban.MENU_IBAN_COPIAR.toString());
			tmporal.setText("Copiar");
			tmporal.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
			// Starts disabled like every item; setEnabledMenuEmergente switches them on.
			tmporal.setEnabled( false );
			jpopupMenu.add(tmporal);
				
			// Creamos el quinto elemento del menú: Cortar
			tmporal = new JMenuItem(new DefaultEditorKit.CutAction());
			tmporal.setName(PanelCuentaIban.AccionIban.MENU_IBAN_CORTAR.toString());
			tmporal.setText("Cortar");
			tmporal.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
			tmporal.setEnabled( false );
			jpopupMenu.add(tmporal);
			
			// Creamos el sexto elemento del menú: Pegar
			tmporal = new JMenuItem(new DefaultEditorKit.PasteAction());
			tmporal.setName(PanelCuentaIban.AccionIban.MENU_IBAN_PEGAR.toString());
			tmporal.setText("Pegar");
			tmporal.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
			tmporal.setEnabled( false );
			jpopupMenu.add(tmporal);
			
		}
		return jpopupMenu;
	}
	
	
	
	/**
	 * Añade el listener a los elementos del menú emergente propios del IBAN.
	 * @param listener
	 */
	public void addListenerMenuEmergenteIban( ActionListener listener ) {
		
		// Reads jpopupMenu directly, so the menu must already exist, which the constructor ensures
		// through the field getters. Adding the same listener twice makes it fire twice per click.
		JMenuItem jmenu = (JMenuItem) jpopupMenu.getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_COPIAR_CODIGO.ordinal());
		jmenu.addActionListener( listener );
		
		jmenu = (JMenuItem) jpopupMenu.getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_CORTAR_CODIGO.ordinal());
		jmenu.addActionListener( listener );
		
		jmenu = (JMenuItem) jpopupMenu.getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_PEGAR_CODIGO.ordinal());
		jmenu.addActionListener( listener );
		
	}
	
	
	/**
	 * Activa o desactiva el menú emergente
	 * @param opcion
	 */
	public void setEnabledMenuEmergente( boolean opcion ){
		// getComponent with each ordinal picks the matching item and skips the separator at index
		// 3; all six items get the same state.
		getMenuEmergente().getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_COPIAR.ordinal()).setEnabled( opcion );
		getMenuEmergente().getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_CORTAR.ordinal()).setEnabled( opcion );
		getMenuEmergente().getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_PEGAR.ordinal()).setEnabled( opcion );
		getMenuEmergente().getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_COPIAR_CODIGO.ordinal()).setEnabled( opcion );
		getMenuEmergente().getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_CORTAR_CODIGO.ordinal()).setEnabled( opcion );
		getMenuEmergente().getComponent(PanelCuentaIban.AccionIban.MENU_IBAN_PEGAR_CODIGO.ordinal()).setEnabled( opcion );
	}
	
	
	/**
	 * This method initializes super dimension
	 * 
	 * @param dim
	 *            contains the dimension of this JPanel.
	 */
	private void setDimension(Dimension dim) {
		// The size counts where the parent has no layout manager, the preferred size where it has
		// one.
		this.setSize(dim);
		this.setPreferredSize(dim);
	}

	
	
}
