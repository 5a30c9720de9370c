/*
 * Builds the movable-goods editing panel: a 904×210 absolute-layout panel with a titled border, a
 * type combo, a description field, two value fields and two hidden text fields. Each component is
 * created lazily by its getter, so inicializar adds them through those getters and later calls
 * reach the same instances. Callers switch the combo and the acquired-part value field between a
 * white editable look and the COLOR_RECUADRO_NO_ENFOCABLE look, and setLimpiarDatosBienesMuebles
 * empties every field at once.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelBienBienesMuebles extends JPanel {

	private static final long	serialVersionUID	= 1L;

	/**
	 * One helper per panel; its modeloItemJcombo() supplies the popup listener that
	 * getJcmbTipoBien attaches to the combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	
	private JTextField  			jtxfDescNaturaleza 					= null;	
	
	private JLabel                  jlblTipoBien                        = null;
	
	private JComboBox               jcmbTipoBien                        = null;
	
	private JTextField  			jtxfDescTipoBien 					= null;	
	
	private JLabel                    jlblDescripcionBien                    = null;
	
	private JTextField				  jtxfDescripcionBien                 = null;
	
	private JLabel                    jlblValorTotalDeclaradoBien         = null;
	
	private JTextField                jtxfValorTotalDeclaradoBien         = null;
    
	private JLabel                    jlblValorDeclaradoParteAdquirida    = null;
	
	private JTextField                jtxfValorDeclaradoParteAdquirida    = null;


	/**
	 * Constructor de panel de bienes muebles
	 */
	public PanelBienBienesMuebles() {
		super();
		inicializar();
	}

	/**
	 * Inicializa el panel
	 */
	private void inicializar(){
		// With a null layout, each child is placed only by its own setLocation/setSize or
		// setBounds calls in the getters. The preferred size is set to the same 904×210 so that
		// containers that honour preferred size keep room for the whole panel.
		setLayout( null );
		setSize(904, 210);
		setPreferredSize( new Dimension( 904, 210 ) );
		TitledBorder datosDelInmueble = BorderFactory.createTitledBorder( null, "Bienes muebles",
			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null );
		datosDelInmueble.setTitleFont(  new Font("Arial", Font.BOLD, 12) );
		datosDelInmueble.setTitleColor( Color.black );
		this.setBorder( datosDelInmueble );
		// The two hidden text fields are added as well, so they belong to the panel and can hold
		// text even though they are never shown.
		add( getJtxfDescNaturaleza(), null );		
		add( getJlblTipoBien(), null );
		add( getJcmbTipoBien(), null );
		add( getJtxfDescTipoBien(), null );
		add( getJlblDescripcionBien(), null );
		add( getJtxfDescripcionBien(), null );
		add( getJlblValorTotalDeclaradoBien(), null );
		add( getJtxfValorTotalDeclaradoBien(), null );
		add( getJlblValorDeclaradoParteAdquirida(), null );
		add( getJtxfValorDeclaradoParteAdquirida(), null );
	}

	/**
	 * The field is created invisible, so it only carries text for code that reads it.
	 * setLimpiarDatosBienesMuebles empties it together with the visible fields.
	 */
	public JTextField getJtxfDescNaturaleza() {
		if( jtxfDescNaturaleza == null ){
			jtxfDescNaturaleza = new JTextField();
			jtxfDescNaturaleza.setLocation(new Point(116, 17));
			jtxfDescNaturaleza.setSize(new Dimension(20, 20));
			jtxfDescNaturaleza.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescNaturaleza.setVisible(false);
			jtxfDescNaturaleza.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescNaturaleza;
	}

	public JLabel getJlblTipoBien() {
		if( jlblTipoBien == null ){
			jlblTipoBien = new JLabel();
			jlblTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoBien.setBounds(new Rectangle(10, 17, 100, 15));
			jlblTipoBien.setText("Tipo de bien");
		}
		return jlblTipoBien;
	}

	public JComboBox getJcmbTipoBien() {
		if( jcmbTipoBien == null ){
			// The combo is editable, so a value can be typed as well as picked. Its editor
			// component is treated as a JTextField here and in setHabilitarComboTipoBien to
			// control opacity and background.
			jcmbTipoBien = new JComboBox<>();
			jcmbTipoBien.setSize(new Dimension(433, 20));
			jcmbTipoBien.setLocation(new Point(10, 36));
			jcmbTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipoBien.setEditable(true);
			jcmbTipoBien.setEnabled(true);
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(false);
			// The listener is attached only when the combo is first built, so calling the getter
			// again does not stack duplicate listeners.
			jcmbTipoBien.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoBien;
	}

	/**
	 * This is a second invisible field at x=136, next to the one for the nature description. It is
	 * also cleared by setLimpiarDatosBienesMuebles.
	 */
	public JTextField getJtxfDescTipoBien() {
		if( jtxfDescTipoBien == null ){
			jtxfDescTipoBien = new JTextField();
			jtxfDescTipoBien.setLocation(new Point(136, 17));
			jtxfDescTipoBien.setSize(new Dimension(20, 20));
			jtxfDescTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescTipoBien.setVisible(false);
			jtxfDescTipoBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescTipoBien;
	}

	public JLabel getJlblDescripcionBien() {
		if( jlblDescripcionBien == null ){
			jlblDescripcionBien = new JLabel();
			jlblDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblDescripcionBien.setText("Descripción del bien");
			jlblDescripcionBien.setSize(new Dimension(150, 15));
			jlblDescripcionBien.setLocation(new Point(456, 17));
		}
		return jlblDescripcionBien;
	}

	public JTextField getJtxfDescripcionBien() {
		if( jtxfDescripcionBien == null ){
			jtxfDescripcionBien = new JTextField();
			jtxfDescripcionBien.setLocation(new Point(456, 36));
			jtxfDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescripcionBien.setSize(new Dimension(433, 20));
			jtxfDescripcionBien.setBackground(Color.white);			
			jtxfDescripcionBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescripcionBien;
	}

	public JLabel getJlblValorTotalDeclaradoBien() {
		if( jlblValorTotalDeclaradoBien == null ){
			jlblValorTotalDeclaradoBien = new JLabel();
			jlblValorTotalDeclaradoBien.setText("Valor total declarado del bien");
			// Both value fields sit on the bottom row, with labels at y=155 and inputs at y=174,
			// below the type and description row at y=17/36.
			jlblValorTotalDeclaradoBien.setLocation(new Point(456, 155));
			jlblValorTotalDeclaradoBien.setSize(new Dimension(200, 15));
			jlblValorTotalDeclaradoBien.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorTotalDeclaradoBien;
	}

	public JTextField getJtxfValorTotalDeclaradoBien() {
		if( jtxfValorTotalDeclaradoBien == null ){
			jtxfValorTotalDeclaradoBien = new JTextField();
			jtxfValorTotalDeclaradoBien.setLocation(new Point(456, 174));
			jtxfValorTotalDeclaradoBien.setSize(new Dimension(211, 20));
			jtxfValorTotalDeclaradoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorTotalDeclaradoBien.setBackground(Color.white);			
			jtxfValorTotalDeclaradoBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorTotalDeclaradoBien;
	}

	public JLabel getJlblValorDeclaradoParteAdquirida() {
		if( jlblValorDeclaradoParteAdquirida == null ){
			jlblValorDeclaradoParteAdquirida = new JLabel();
			jlblValorDeclaradoParteAdquirida.setText("Valor declarado de la parte adquirida");
			jlblValorDeclaradoParteAdquirida.setLocation(new Point(678, 155));
			jlblValorDeclaradoParteAdquirida.setSize(new Dimension(210, 15));
			jlblValorDeclaradoParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorDeclaradoParteAdquirida;
	}

	public JTextField getJtxfValorDeclaradoParteAdquirida() {
		if( jtxfValorDeclaradoParteAdquirida == null ){
			jtxfValorDeclaradoParteAdquirida = new JTextField();
			jtxfValorDeclaradoParteAdquirida.setLocation(new Point(678, 174));
			jtxfValorDeclaradoParteAdquirida.setSize(new Dimension(211, 20));
			jtxfValorDeclaradoParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorDeclaradoParteAdquirida.setBackground(Color.white);	
			jtxfValorDeclaradoParteAdquirida.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorDeclaradoParteAdquirida;
	}

	/**
	 * This method reads the jcmbTipoBien field directly instead of calling the getter, so the
	 * combo must already exist. The constructor's inicializar creates it; without that, a
	 * NullPointerException follows. The combo remains enabled and editable in both branches; only
	 * the selection and the editor background change. Both branches make the editor opaque, so the
	 * new background actually shows, unlike the non-opaque state set at creation.
	 */
	public void setHabilitarComboTipoBien(final boolean enabled){
		jcmbTipoBien.setEditable( true );
		jcmbTipoBien.setEnabled( true );
		if(enabled){
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			// Index -1 removes any selection, so a disabled combo shows no type.
			jcmbTipoBien.setSelectedIndex(-1);
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(true);
		}
	}


	/**
	 * Habilita o no el campo valor declarado de la parte adquirida
	 */
	public void setHabilitarValorDeclaradoParteAdquirida(final boolean enabled){
		// Enabled, editable and focusable are switched together, so a disabled field can neither
		// be typed into nor reached with Tab. The background then marks the state: white when
		// enabled, COLOR_RECUADRO_NO_ENFOCABLE when not.
		getJtxfValorDeclaradoParteAdquirida().setEnabled(enabled);
		getJtxfValorDeclaradoParteAdquirida().setEditable(enabled);
		getJtxfValorDeclaradoParteAdquirida().setFocusable(enabled);
		if(enabled){
			getJtxfValorDeclaradoParteAdquirida().setBackground(Color.WHITE);
		} else {
			getJtxfValorDeclaradoParteAdquirida().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}

	}

	/**
	 * Establece a vacio los datos de bienes muebles
	 */
	public void setLimpiarDatosBienesMuebles(){
		// Each field is reached through its getter, so every component exists by the time it is
		// cleared. The hidden fields are emptied too, so no earlier nature or type text remains
		// after clearing.
		getJtxfDescNaturaleza().setText("");
		getJcmbTipoBien().setSelectedIndex(-1);
		getJtxfDescTipoBien().setText("");
		getJtxfDescripcionBien().setText("");
		getJtxfValorTotalDeclaradoBien().setText("");
		getJtxfValorDeclaradoParteAdquirida().setText("");
	}


}
