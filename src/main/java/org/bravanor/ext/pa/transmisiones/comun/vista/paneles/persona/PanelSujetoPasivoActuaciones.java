/*
 * Builds a fixed-layout Swing panel for the taxpayer's actions on a self-assessment. It has a
 * complementary-filing checkbox with receipt number, filing date and paid-amount fields; a
 * payment-method combo with an image button that starts hidden; and six text fields holding the
 * groups of an IBAN. The constructor calls every lazy getter once, so each widget exists and is
 * placed before any other method runs. The setHabilitar and limpiar methods switch the editable,
 * enabled and visible states, the background colours and the contents. Outside code attaches
 * behaviour through addListenerMenuEmergenteIban and addKeyListenerIbanIngreso, and can call
 * rotarCampoIbanIngreso to move focus across the IBAN groups.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import java.awt.Color;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelSujetoPasivoActuaciones extends JPanel{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Popup menu shared by all six IBAN fields, built by getMenuEmergente. The constructor builds
	 * the IBAN fields and they call getMenuEmergente, so this is non-null once construction ends.
	 * addListenerMenuEmergenteIban and setMenuEmergenteEnabled read it directly.
	 */
	public JPopupMenu jpopupMenu;
	
	/**
	 * Helper that supplies the popup-menu listener added to the payment-method combo in
	 * getJcmbFormaPago.
	 */
	private PAJComboUtils paJComboUtils=new PAJComboUtils();
	
	private JCheckBox jchkComplementaria = null;
	private JLabel jlblJustificanteComplementaria = null;
	private JTextField jtxfJustificanteComplementaria = null;
	private JButton jbtnCalendarioFechaComplementaria = null;
	private JLabel jlblFechaComplementaria = null;
	private JFormattedTextField jtxfFechaComplementaria = null;
	private JLabel jlblEtiqueta0 = null;
	private JLabel jlblCuotaIngresada = null;
	private JTextField jtxfCuotaIngresada = null;
	
	private JLabel jlblFormaPago = null;
	private JComboBox jcmbFormaPago = null;
	private JButton jbtnFraccionamiento = null;
	
	private JLabel jlblIban = null;
	/**
	 * The six IBAN group fields, in order. getJtxfIbanIngreso reads these fields directly rather
	 * than through their getters, so it relies on the constructor having created them.
	 */
	public JTextField jtxfIbanIngreso01 = null;
	public JTextField jtxfIbanIngreso02 = null;
	public JTextField jtxfIbanIngreso03 = null;
	public JTextField jtxfIbanIngreso04 = null;
	public JTextField jtxfIbanIngreso05 = null;
	public JTextField jtxfIbanIngreso06 = null;
	
	/**
	 * This is the default constructor
	 */
	public PanelSujetoPasivoActuaciones(){
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar(){
		// With a null layout, each getter's setBounds, or its setLocation and setSize, is the only
		// thing that places a component. The preferred size of 904x118 is what a parent's layout
		// manager sees.
		this.setLayout(null);
		this.setSize(904, 118);
		this.setPreferredSize(new Dimension(904, 118));
		TitledBorder titledBorder=BorderFactory.createTitledBorder(null, "Actuaciones del sujeto pasivo sobre la autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		
		// Every getter is called here, so every widget field is non-null after construction.
		// setHabilitarComboFormasPago and setHabilitarBotonFraccionamiento use their fields
		// without a null check and depend on this.
		this.add(getJchkComplementaria(), null);
		this.add(getJlblJustificanteComplementaria(), null);
		this.add(getJtxfJustificanteComplementaria(), null);
		this.add(getJlblFechaComplementaria(), null);
		this.add(getJtxfFechaComplementaria(), null);
		this.add(getJbtnCalendarioFechaComplementaria(), null);
		
		this.add(getJlblCuotaIngresada(), null);
		this.add(getJtxfCuotaIngresada(), null);
		this.add(getJlblEtiqueta0(), null);		
		
		this.add(getJlblFormaPago(), null);
		this.add(getJcmbFormaPago(), null);
		this.add(getJbtnFraccionamiento(), null);
		
		this.add(getJlblIban(), null);
		this.add(getJtxfIbanIngreso01(), null);
		this.add(getJtxfIbanIngreso02(), null);
		this.add(getJtxfIbanIngreso03(), null);
		this.add(getJtxfIbanIngreso04(), null);
		this.add(getJtxfIbanIngreso05(), null);
		this.add(getJtxfIbanIngreso06(), null);
	}

	public JCheckBox getJchkComplementaria(){
		if(jchkComplementaria ==null){
			jchkComplementaria =new JCheckBox();
			jchkComplementaria.setName("AutoliquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setVisible(true);
			jchkComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkComplementaria.setBounds(new Rectangle(8, 14, 210, 20));
		}
		return jchkComplementaria;
	}
	
	public JLabel getJlblJustificanteComplementaria(){
		if(jlblJustificanteComplementaria ==null){
			jlblJustificanteComplementaria =new JLabel();
			jlblJustificanteComplementaria.setText("Nº Justificante");
			jlblJustificanteComplementaria.setVisible(true);
			jlblJustificanteComplementaria.setSize(new Dimension(87, 15));
			jlblJustificanteComplementaria.setLocation(new Point(240, 17));
			jlblJustificanteComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblJustificanteComplementaria;
	}
	
	public JTextField getJtxfJustificanteComplementaria(){
		if(jtxfJustificanteComplementaria ==null){
			jtxfJustificanteComplementaria =new JTextField();
			jtxfJustificanteComplementaria.setName("justificanteComplementario");
			jtxfJustificanteComplementaria.setHorizontalAlignment(JTextField.LEFT);
			jtxfJustificanteComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starts with the non-focusable colour. setHabilitarComplementaria(true) switches it
			// to white.
			jtxfJustificanteComplementaria.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);	
			jtxfJustificanteComplementaria.setBounds(new Rectangle(240, 36, 180, 20));
			jtxfJustificanteComplementaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfJustificanteComplementaria;
	}
	
	public JLabel getJlblFechaComplementaria(){
		if(jlblFechaComplementaria ==null){
			jlblFechaComplementaria =new JLabel();
			jlblFechaComplementaria.setText("Fecha presentación");
			jlblFechaComplementaria.setVisible(true);
			jlblFechaComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaComplementaria.setBounds(new Rectangle(475, 17, 151, 15));
		}
		return jlblFechaComplementaria;
	}
	
	public JFormattedTextField getJtxfFechaComplementaria(){
		if(jtxfFechaComplementaria ==null){
			// Created with a null value, so "__/__/____" is plain text, not an input mask. PERSIST
			// keeps whatever text was typed when focus leaves. Under the null layout the 100-pixel
			// width from setBounds is used, not the preferred 78.
			jtxfFechaComplementaria =new JFormattedTextField((Object)null);
			jtxfFechaComplementaria.setText("__/__/____");
			jtxfFechaComplementaria.setName("justificanteComplementaria");
			jtxfFechaComplementaria.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaComplementaria.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaComplementaria.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaComplementaria.setPreferredSize(new Dimension(78, 20));
			jtxfFechaComplementaria.setBounds(500, 36, 100, 20);
			jtxfFechaComplementaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaComplementaria;
	}
	
	public JButton getJbtnCalendarioFechaComplementaria(){
		if(jbtnCalendarioFechaComplementaria ==null){
			// The name carries the shared CALENDARIO action constant. The text adds a further
			// identifying string. The button spans x 474 to 514, so it overlaps the left end of
			// the date field at 500. It stays visible until setHabilitarComplementaria decides.
			jbtnCalendarioFechaComplementaria =new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			jbtnCalendarioFechaComplementaria.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaComplementaria.setText("FechaComplementariaActuaciones");
			jbtnCalendarioFechaComplementaria.setVisible(true);
			jbtnCalendarioFechaComplementaria.setContentAreaFilled(false);
			jbtnCalendarioFechaComplementaria.setLocation(474, 34);
			jbtnCalendarioFechaComplementaria.setSize(40, 24);
			jbtnCalendarioFechaComplementaria.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaComplementaria;
	}
	
	public JLabel getJlblCuotaIngresada(){
		if(jlblCuotaIngresada ==null){
			jlblCuotaIngresada =new JLabel();
			jlblCuotaIngresada.setText("Cuota ingresada");
			jlblCuotaIngresada.setVisible(true);
			jlblCuotaIngresada.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaIngresada.setBounds(new Rectangle(661, 17, 97, 15));
		}
		return jlblCuotaIngresada;
	}
	
	public JLabel getJlblEtiqueta0(){
		if(jlblEtiqueta0 ==null){
			// Opaque is required for the orange background to paint; a JLabel is transparent by
			// default. The label sits at x 661, just left of the paid-amount field at 691.
			jlblEtiqueta0 =new JLabel("0");
			jlblEtiqueta0.setOpaque(true);
			jlblEtiqueta0.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta0.setForeground(Color.BLACK);
			jlblEtiqueta0.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta0.setBackground(Color.ORANGE);
			jlblEtiqueta0.setBounds(new Rectangle(661, 36, 25, 20));
		}
		return jlblEtiqueta0;
	}
	
	public JTextField getJtxfCuotaIngresada(){
		if(jtxfCuotaIngresada ==null){
			jtxfCuotaIngresada =new JTextField();
			jtxfCuotaIngresada.setName("justificanteComplementario");
			jtxfCuotaIngresada.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaIngresada.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaIngresada.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);	
			jtxfCuotaIngresada.setBounds(new Rectangle(691, 36, 200, 20));
			jtxfCuotaIngresada.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCuotaIngresada;
	}
	
	public JLabel getJlblFormaPago(){
		if(jlblFormaPago == null){
			jlblFormaPago = new JLabel("");			
			jlblFormaPago.setText("Forma de Pago");
			jlblFormaPago.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFormaPago.setSize(new Dimension(95, 16));
			jlblFormaPago.setLocation(new Point(10, 63));
		}
		return jlblFormaPago;
	}

	public JComboBox getJcmbFormaPago(){
		if(jcmbFormaPago ==null){
			// The combo is editable. The cast of its editor component to JTextField holds for
			// Swing's default combo editor. Opaque false at creation means the white background
			// does not paint until setHabilitarComboFormasPago sets it opaque. setBounds
			// afterwards overrides the earlier location, moving x from 15 to 10.
			jcmbFormaPago =new JComboBox<>();
			jcmbFormaPago.setSize(new Dimension(280, 20));
			jcmbFormaPago.setLocation(new Point(15, 82));
			jcmbFormaPago.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbFormaPago.setEditable(true);
			jcmbFormaPago.setEnabled(true);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(false);
			jcmbFormaPago.setBounds(new Rectangle(10, 82, 280, 20));
			jcmbFormaPago.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbFormaPago;
	}
	
	public JButton getJbtnFraccionamiento(){
		if(jbtnFraccionamiento ==null){
			// The icon is loaded from the classpath. If the resource is absent, getResource
			// returns null and the ImageIcon constructor throws. The button sits at x 292, just
			// past the combo's right edge at 290. It stays hidden until
			// setHabilitarBotonFraccionamiento(true).
			jbtnFraccionamiento =new JButton(new ImageIcon(getClass().getResource("/org_bravanor_ext_pa/iconos/fraccionamiento.png")));
			jbtnFraccionamiento.setName(JFrameModeloTransmisiones.Accion.SOLICITUD_FRACCIONAMIENTO.toString());
			jbtnFraccionamiento.setText("fraccionamientoActuaciones");
			jbtnFraccionamiento.setBounds(292, 81, 22, 22);
			jbtnFraccionamiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jbtnFraccionamiento.setToolTipText("Formulario de solicitud de fraccionamiento");
			jbtnFraccionamiento.setVisible(false);
		}
		return jbtnFraccionamiento;
	}
	
	public JLabel getJlblIban(){
		if(jlblIban == null){
			jlblIban = new JLabel("Código internacional de cuenta bancaria (IBAN)");
			jlblIban.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblIban.setBounds(364, 63, 274, 14);
		}
		return jlblIban;
	}
	
	public JTextField getJtxfIbanIngreso01(){
		if(jtxfIbanIngreso01 ==null){
			jtxfIbanIngreso01 =new JTextField();
			// The name is the same constant that rotarCampoIbanIngreso compares against, so
			// passing this field's name selects this field's branch there.
			jtxfIbanIngreso01.setName(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre);
			jtxfIbanIngreso01.setEditable(true);
			// The six group fields are 48 wide, with each one starting 54 pixels after the last: x
			// is 364, 418, 472, 526, 580, 634. The last ends at 682.
			jtxfIbanIngreso01.setBounds(364, 82, 48, 20);
			jtxfIbanIngreso01.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso01.setBackground(Color.WHITE);
			jtxfIbanIngreso01.setHorizontalAlignment(JTextField.CENTER);
			// Each IBAN field receives the same JPopupMenu instance. Enabling or disabling its
			// items therefore affects all six at once. The complementary fields use
			// SwingUtils.getMenuEmergente instead.
			jtxfIbanIngreso01.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfIbanIngreso01;
	}
	
	public JTextField getJtxfIbanIngreso02(){
		if(jtxfIbanIngreso02 ==null){
			jtxfIbanIngreso02 =new JTextField();
			jtxfIbanIngreso02.setName(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre);
			jtxfIbanIngreso02.setEditable(true);
			jtxfIbanIngreso02.setBounds(418, 82, 48, 20);
			jtxfIbanIngreso02.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso02.setBackground(Color.WHITE);
			jtxfIbanIngreso02.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso02.setComponentPopupMenu(getMenuEmergente());

		}
		return jtxfIbanIngreso02;
	}
	
	public JTextField getJtxfIbanIngreso03(){
		if(jtxfIbanIngreso03 ==null){
			jtxfIbanIngreso03 =new JTextField();
			jtxfIbanIngreso03.setName(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre);
			jtxfIbanIngreso03.setEditable(true);
			jtxfIbanIngreso03.setBounds(472, 82, 48, 20);
			jtxfIbanIngreso03.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso03.setBackground(Color.WHITE);
			jtxfIbanIngreso03.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso03.setComponentPopupMenu(getMenuEmergente());

		}
		return jtxfIbanIngreso03;
	}
	
	public JTextField getJtxfIbanIngreso04(){
		if(jtxfIbanIngreso04 ==null){
			jtxfIbanIngreso04 =new JTextField();
			jtxfIbanIngreso04.setName(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre);
			jtxfIbanIngreso04.setEditable(true);
			jtxfIbanIngreso04.setBounds(526, 82, 48, 20);
			jtxfIbanIngreso04.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso04.setBackground(Color.WHITE);
			jtxfIbanIngreso04.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso04.setComponentPopupMenu(getMenuEmergente());

		}
		return jtxfIbanIngreso04;
	}
	
	public JTextField getJtxfIbanIngreso05(){
		if(jtxfIbanIngreso05 ==null){
			jtxfIbanIngreso05 =new JTextField();
			jtxfIbanIngreso05.setName(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre);
			jtxfIbanIngreso05.setEditable(true);
			jtxfIbanIngreso05.setBounds(580, 82, 48, 20);
			jtxfIbanIngreso05.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso05.setBackground(Color.WHITE);
			jtxfIbanIngreso05.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso05.setComponentPopupMenu(getMenuEmergente());

		}
		return jtxfIbanIngreso05;
	}
	
	public JTextField getJtxfIbanIngreso06(){
		if(jtxfIbanIngreso06 ==null){
			jtxfIbanIngreso06 =new JTextField();
			jtxfIbanIngreso06.setName(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre);
			jtxfIbanIngreso06.setEditable(true);
			jtxfIbanIngreso06.setBounds(634, 82, 48, 20);
			jtxfIbanIngreso06.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfIbanIngreso06.setBackground(Color.WHITE);
			jtxfIbanIngreso06.setHorizontalAlignment(JTextField.CENTER);
			jtxfIbanIngreso06.setComponentPopupMenu(getMenuEmergente());

		}
		return jtxfIbanIngreso06;
	}
	
	
	/**
	 * When bol is false, the fields are cleared before they are greyed and disabled, so no stale
	 * values stay behind. The three text fields always stay visible, and focusable follows bol so
	 * Tab skips them when off. Only the calendar button is hidden.
	 */
	public void setHabilitarComplementaria(boolean bol){		
		if(bol){
			getJtxfJustificanteComplementaria().setBackground(Color.WHITE);
			getJtxfFechaComplementaria().setBackground(Color.WHITE);
			getJtxfCuotaIngresada().setBackground(Color.WHITE);
		}else{
		    limpiarComplementaria();
			getJtxfJustificanteComplementaria().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfFechaComplementaria().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfCuotaIngresada().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		getJtxfJustificanteComplementaria().setEnabled(bol);
		getJtxfJustificanteComplementaria().setVisible(true);
		getJtxfJustificanteComplementaria().setFocusable(bol);
		getJtxfFechaComplementaria().setEnabled(bol);
		getJtxfFechaComplementaria().setVisible(true);
		getJtxfFechaComplementaria().setFocusable(bol);
		getJbtnCalendarioFechaComplementaria().setEnabled(bol);
		getJbtnCalendarioFechaComplementaria().setVisible(bol);
		getJtxfCuotaIngresada().setEnabled(bol);
		getJtxfCuotaIngresada().setVisible(true);
		getJtxfCuotaIngresada().setFocusable(bol);
		
	}
	
	public void limpiarComplementaria(){
		// The date is reset through setValue, which replaces the field's value as well as its
		// text. The "__/__/____" text set at creation is not put back.
		getJtxfFechaComplementaria().setValue("");
		getJtxfJustificanteComplementaria().setText("");
		getJtxfCuotaIngresada().setText("");		
	}
	
	/**
	 * Adds three IBAN items with no action of their own; they only act through listeners from
	 * addListenerMenuEmergenteIban. Then a separator. Then three items backed by DefaultEditorKit
	 * actions, which work on the text component that has or last had focus. All six start disabled
	 * until setMenuEmergenteEnabled(true).
	 */
	public JPopupMenu getMenuEmergente(){
		if(jpopupMenu == null){
			
			jpopupMenu = new JPopupMenu();
			
			JMenuItem item = new JMenuItem();
			item.setName(SwingUtils.Accion.MENU_COPIAR_IBAN.toString());
			item.setText("Copiar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);
			
			item = new JMenuItem();
			item.setName(SwingUtils.Accion.MENU_CORTAR_IBAN.toString());
			item.setText("Cortar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);
			
			item = new JMenuItem();
			item.setName(SwingUtils.Accion.MENU_PEGAR_IBAN.toString());
			item.setText("Pegar IBAN");
			item.setEnabled(false);
			jpopupMenu.add(item);
			
			jpopupMenu.addSeparator();
			
			item = new JMenuItem(new DefaultEditorKit.CopyAction());
			item.setName(SwingUtils.Accion.MENU_COPIAR.toString());
			item.setText("Copiar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
			item.setEnabled(false);
			jpopupMenu.add(item);
			
			item = new JMenuItem(new DefaultEditorKit.CutAction());
			item.setName(SwingUtils.Accion.MENU_CORTAR.toString());
			item.setText("Cortar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
			item.setEnabled(false);
			jpopupMenu.add(item);
						
			item = new JMenuItem(new DefaultEditorKit.PasteAction());
			item.setName(SwingUtils.Accion.MENU_PEGAR.toString());
			item.setText("Pegar");
			item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
			item.setEnabled(false);
			jpopupMenu.add(item);
						
		}
		return jpopupMenu;
	}
	
	
	public void addListenerMenuEmergenteIban(ActionListener actionListener){
		// addSeparator inserts a JPopupMenu.Separator, a JSeparator subclass, and the instanceof
		// test skips it. With seven children and the separator at index 3, six items get the
		// listener, including the three editor-kit items. Each call adds the listener again, so
		// calling twice makes it fire twice per click.
		int numeroItems = jpopupMenu.getComponentCount();
		if(numeroItems > 0){
			JMenuItem jmenu = null;
			for(int i = 0; i<numeroItems; i++){
				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator ? null :  (JMenuItem)jpopupMenu.getComponent(i));
				if(jmenu != null){
					jmenu.addActionListener(actionListener);					
				}
			}
		}
	}
	
	/**
	 * Walks the children the same way, skipping the separator, and sets enabled on all six menu
	 * items.
	 */
	public void setMenuEmergenteEnabled(boolean boo){
		int numeroItems = jpopupMenu.getComponentCount();
		if(numeroItems > 0){
			JMenuItem jmenu = null;
			for(int i = 0; i<numeroItems; i++){
				jmenu = (jpopupMenu.getComponent(i) instanceof JSeparator ? null :  (JMenuItem)jpopupMenu.getComponent(i));
				if(jmenu != null){
					jmenu.setEnabled(boo);					
				}
			}
		}
	}
	/**
	 * Builds a new list on every call, in group order 01 to 06. Changing the list does not change
	 * the panel.
	 */
	public ArrayList<JTextField> getJtxfIbanIngreso(){
		ArrayList<JTextField> jtxfIbanIngreso = new ArrayList<JTextField>();
		jtxfIbanIngreso.add(jtxfIbanIngreso01);
		jtxfIbanIngreso.add(jtxfIbanIngreso02);
		jtxfIbanIngreso.add(jtxfIbanIngreso03);
		jtxfIbanIngreso.add(jtxfIbanIngreso04);
		jtxfIbanIngreso.add(jtxfIbanIngreso05);
		jtxfIbanIngreso.add(jtxfIbanIngreso06);
		return jtxfIbanIngreso;
	}
	
	/**
	 * This sets editable, not enabled. The fields can still take focus and select text but reject
	 * typing. The shared menu's items are toggled at the same time, which keeps paste and cut from
	 * bypassing the read-only state.
	 */
	public void setHabilitarIBANIngreso(boolean bol){
		getJtxfIbanIngreso01().setEditable(bol);
		getJtxfIbanIngreso02().setEditable(bol);
		getJtxfIbanIngreso03().setEditable(bol);
		getJtxfIbanIngreso04().setEditable(bol);
		getJtxfIbanIngreso05().setEditable(bol);
		getJtxfIbanIngreso06().setEditable(bol);
		setMenuEmergenteEnabled(bol);
		if(bol){
			getJtxfIbanIngreso01().setBackground(Color.WHITE);
			getJtxfIbanIngreso02().setBackground(Color.WHITE);
			getJtxfIbanIngreso03().setBackground(Color.WHITE);
			getJtxfIbanIngreso04().setBackground(Color.WHITE);
			getJtxfIbanIngreso05().setBackground(Color.WHITE);
			getJtxfIbanIngreso06().setBackground(Color.WHITE);
		}else{
			getJtxfIbanIngreso01().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso02().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso03().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso04().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso05().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIbanIngreso06().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * Clears only the text. Editable state, colours and visibility stay as they were.
	 */
	public void setLimpiarIBANIngreso(){
		getJtxfIbanIngreso01().setText("");
		getJtxfIbanIngreso02().setText("");
		getJtxfIbanIngreso03().setText("");
		getJtxfIbanIngreso04().setText("");
		getJtxfIbanIngreso05().setText("");
		getJtxfIbanIngreso06().setText("");
	}
	
	/**
	 * Compares by identity, so only these exact field instances match. The getters never return
	 * null after construction, so a null argument yields false.
	 */
	public boolean esObjetoIbanIngreso(Object obj){
		return getJtxfIbanIngreso01() == obj || getJtxfIbanIngreso02() == obj || getJtxfIbanIngreso03() == obj
			   || getJtxfIbanIngreso04() == obj || getJtxfIbanIngreso05() == obj || getJtxfIbanIngreso06() == obj ;			
	}
	
	/**
	 * Focus moves on only when the named group's text length equals that group's tamano exactly.
	 * With a tamano of n, typing the n-th character advances, but text longer than n, for example
	 * from a paste, does not. A campo matching no group does nothing.
	 */
	public void rotarCampoIbanIngreso(String campo){
			
		if(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre.equals(campo)){
		
			if(getJtxfIbanIngreso01().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano){
				getJtxfIbanIngreso02().requestFocusInWindow();
			}
		}else if(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre.equals(campo)){
			
			if(getJtxfIbanIngreso02().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano){
				getJtxfIbanIngreso03().requestFocusInWindow();
			}
		}else if(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre.equals(campo)){

			if(getJtxfIbanIngreso03().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano){
				getJtxfIbanIngreso04().requestFocusInWindow();
			}
		}else if(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre.equals(campo)){
			
			if(getJtxfIbanIngreso04().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano){
				getJtxfIbanIngreso05().requestFocusInWindow();
			}
		}else if(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre.equals(campo)){
			
			if(getJtxfIbanIngreso05().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano){
				getJtxfIbanIngreso06().requestFocusInWindow();
			}
		}else if(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre.equals(campo)){
			
			if(getJtxfIbanIngreso06().getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano){
				// After the sixth group, focus goes to the parent container. The panel must
				// already be added to a container here, or getParent returns null.
				this.getParent().requestFocusInWindow();
			}
		}		
	}	
		
	/**
	 * The same listener instance is added to all six fields. Calling this again adds it a second
	 * time to each field.
	 */
	public void addKeyListenerIbanIngreso(KeyListener keyListener){
		getJtxfIbanIngreso01().addKeyListener(keyListener);			
		getJtxfIbanIngreso02().addKeyListener(keyListener);	
		getJtxfIbanIngreso03().addKeyListener(keyListener);	
		getJtxfIbanIngreso04().addKeyListener(keyListener);	
		getJtxfIbanIngreso05().addKeyListener(keyListener);	
		getJtxfIbanIngreso06().addKeyListener(keyListener);	
	}
	
	/**
	 * Reads the combo field directly. Editable is forced back to true on every call. Disabling
	 * also clears the selection with index -1. Opaque is set true in both branches so the chosen
	 * editor background actually paints.
	 */
	public void setHabilitarComboFormasPago(boolean bol){
		jcmbFormaPago.setEditable(true);
		jcmbFormaPago.setEnabled(bol);
		if(bol){
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
		}else{
			jcmbFormaPago.setSelectedIndex(-1);
			jcmbFormaPago.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbFormaPago.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	/**
	 * Visibility and enabled state are switched together, so the button is never shown disabled or
	 * hidden but active.
	 */
	public void setHabilitarBotonFraccionamiento(boolean bol){
		jbtnFraccionamiento.setVisible(bol);
		jbtnFraccionamiento.setEnabled(bol);
	}
	
	/**
	 * Changes visibility only. Hidden fields keep their text and editable state, and
	 * getJtxfIbanIngreso still returns them.
	 */
	public void setHabilitarCodigoIBAN(boolean bol){
		getJlblIban().setVisible(bol);
		getJtxfIbanIngreso01().setVisible(bol);
		getJtxfIbanIngreso02().setVisible(bol);
		getJtxfIbanIngreso03().setVisible(bol);
		getJtxfIbanIngreso04().setVisible(bol);
		getJtxfIbanIngreso05().setVisible(bol);
		getJtxfIbanIngreso06().setVisible(bol);
	}
	
}
