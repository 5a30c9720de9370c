/*
 * Builds a fixed-layout, bordered panel where the user ticks whether a property has successive
 * usufructs and enters either the youngest usufructuary's birth date or a total duration in years.
 * Each component is created lazily by its getter, and the constructor runs every getter through
 * inicializar, so all fields are non-null once construction ends. setEnabled and limpiar read the
 * fields directly rather than through the getters, so they rely on that constructor step having
 * run first.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Pestaña con la información de los diferentes usufructos sucesivos
 * 
 */
public class PanelUsufructosSucesivos extends JPanel{
	
	private static final long serialVersionUID = -1L;
	private JLabel jlblTitulo = null;
	private JLabel jlblFechaNacimiento = null;
	private JLabel jlblDuracionUsufructo = null;		
	private JTextField jtxfDuracionUsufructo = null;
	private JFormattedTextField jtxfFechaNacimiento = null;
	private JCheckBox jchkUsufructosSucesivos = null;
	
	
	public PanelUsufructosSucesivos(){
		super();
		inicializar();
	}

	
	/** inicializar
	 * 
	 * Inicializa los componentes de la pestaña 
	 * 
	 */
	private void inicializar(){
		
		TitledBorder titledBorderAntiguo=BorderFactory.createTitledBorder(null,"Usufructos Sucesivos",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,null);
		titledBorderAntiguo.setTitleFont(new java.awt.Font("Arial",Font.BOLD,12));
		titledBorderAntiguo.setTitleColor(Color.BLACK);
		this.setBorder(titledBorderAntiguo);
		
		// With a null layout, each child is placed only by its own setBounds or setLocation and
		// setSize calls; a child added without bounds would have zero size and never show.
		this.setLayout(null);	
		this.setSize(new Dimension(875, 104));
		this.setPreferredSize(new Dimension(875, 104));
		
		// Adding through the getters is what creates the components, and it fills the fields that
		// setEnabled and limpiar later use without null checks.
		this.add(getJlblTitulo(), null);
		this.add(getJlblFechaNacimiento(), null);
		this.add(getJtxfFechaNacimiento(), null);
		this.add(getJlblDuracionUsufructo(), null);
		this.add(getJtxfDuracionUsufructo(), null);	
		
		this.add(getJchkUsufructosSucesivos(), null);	
	}

	
	/** getJchkUsufructosSucesivos
	 * 
	 * Devuelve el check box para indicar si el bien tiene usufructos sucesivos. 
	 * 
	 * @return checkbox usufructos sucesivos
	 */
	public JCheckBox getJchkUsufructosSucesivos() {		
		// The null check makes the getter return the same checkbox on every call, so listeners and
		// state set on it are kept.
		if (jchkUsufructosSucesivos == null) {
			jchkUsufructosSucesivos = new JCheckBox();
			jchkUsufructosSucesivos.setText("Usufructos sucesivos");
			jchkUsufructosSucesivos.setFont(new java.awt.Font("Arial",Font.PLAIN,12));
			jchkUsufructosSucesivos.setBounds(new Rectangle(10, 21, 180, 20));
		}
		return jchkUsufructosSucesivos;
	}		
	
	
	/** getJlblTitulo
	 * 
	 * Devuelve la etiqueta con el título explicativo de la pestaña 
	 * 
	 * @return label titulo
	 */
	public JLabel getJlblTitulo() {
		if (jlblTitulo == null) {
			jlblTitulo = new JLabel();
			// Wrapping the text in HTML lets the JLabel break it across lines within its 491 by 42
			// box and render the bold button name.
			jlblTitulo.setText("<html>Si se han establecido sobre el bien usufructos sucesivos, indique la fecha de nacimiento del  usufructuario más joven, " +
					   "si son vitalicios, o la duración total si son temporales. Pulse el botón <b>Actualizar</b> para añadir la información al bien.</html>");	
			jlblTitulo.setFont(new java.awt.Font("Arial",Font.PLAIN,12));			
			jlblTitulo.setBounds(20, 48, 491, 42);
		}
		return jlblTitulo;
	}	
	
	/** getJlblFechaNacimiento
	 * 
	 * Devuelve la etiqueta Fecha de nacimiento 
	 * 
	 * @return label Fecha de nacimiento
	 */	
	public JLabel getJlblFechaNacimiento() {
		if (jlblFechaNacimiento == null) {
			jlblFechaNacimiento = new JLabel();
			jlblFechaNacimiento.setText("Fecha de nacimiento");
			jlblFechaNacimiento.setFont(new java.awt.Font("Arial",Font.PLAIN,12));			
			jlblFechaNacimiento.setBounds(565, 39, 128, 15);
		}
		return jlblFechaNacimiento;
	}
	
	
	/** getJlblDuracionUsufructo
	 * 
	 * Devuelve la etiqueta Duración 
	 * 
	 * @return label duración
	 */
	public JLabel getJlblDuracionUsufructo() {
		if (jlblDuracionUsufructo == null) {
			jlblDuracionUsufructo = new JLabel();
			// Inside HTML the carriage return and line feed count as ordinary whitespace, and the
			// label's height of 15 leaves room for only one line of text.
			jlblDuracionUsufructo .setText("<html>Duración \r\n(años)</html>");	
			jlblDuracionUsufructo .setFont(new java.awt.Font("Arial",Font.PLAIN,12));			
			jlblDuracionUsufructo .setBounds(732, 39, 95, 15);
		}
		return jlblDuracionUsufructo ;
	}
	
	
	/** getJtxfDuracionUsufructo
	 * 
	 * Devuelve el JTextField con la duración del usufructo 
	 * 
	 * @return texto duración usufructo
	 */
	public JTextField getJtxfDuracionUsufructo(){
		if(jtxfDuracionUsufructo  == null){
			
			jtxfDuracionUsufructo = new JTextField();	
			jtxfDuracionUsufructo.setHorizontalAlignment(JTextField.CENTER);
			jtxfDuracionUsufructo.setLocation(new Point(729, 60));
			jtxfDuracionUsufructo.setSize(new Dimension(95, 20));
			jtxfDuracionUsufructo.setFont(new java.awt.Font("Arial",Font.PLAIN,12));
			jtxfDuracionUsufructo.setBackground(Color.white);
			jtxfDuracionUsufructo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDuracionUsufructo ;
	}
	
	
	/** getJtxfFechaNacimiento
	 * 
	 * Devuelve el JTextField con la fecha de nacimiento del usufructuario más joven 
	 * 
	 * @return texto fecha de nacimiento usufructuario más joven
	 */
	public JFormattedTextField getJtxfFechaNacimiento(){
		if(jtxfFechaNacimiento == null){
			
			// The mask formatter comes from SwingUtils, so the accepted date pattern is defined
			// there, not in this panel.
			jtxfFechaNacimiento = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());	
			// PERSIST leaves whatever was typed in place when focus is lost, neither committing it
			// to the value nor reverting it, so getValue can lag behind the visible text until a
			// commit happens.
			jtxfFechaNacimiento.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaNacimiento.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaNacimiento.setFont(new Font("Arial",0,12));
			jtxfFechaNacimiento.setBounds(585, 60, 78, 20);	
			jtxfFechaNacimiento.setBackground(Color.white);
		}
		return jtxfFechaNacimiento ;
	}
	
	
	/** setEnabled
	 * 
	 * Habilita o no este panel
	 * 
	 * @param b Habilitado o no
	 */
	@Override
	public void setEnabled(boolean b) {
		// super.setEnabled is not called, so the panel keeps its own enabled state and its labels
		// are left unchanged; only these three inputs are switched.
		jtxfFechaNacimiento.setEnabled(b);
		jtxfDuracionUsufructo.setEnabled(b);			
		jchkUsufructosSucesivos.setEnabled(b);			
				
		// Only the two text fields have their background changed: white when editable, the shared
		// non-focusable colour when disabled, so that disabled fields look different.
		if (b) {
			jtxfFechaNacimiento.setBackground(Color.WHITE);
			jtxfDuracionUsufructo.setBackground(Color.WHITE);		
		} 
		else {			
			jtxfFechaNacimiento.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfDuracionUsufructo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	
	public void limpiar(){
		jchkUsufructosSucesivos.setSelected(Boolean.FALSE);
		// setValue is used here rather than setText, so the formatted field's value is cleared
		// along with its displayed text.
		jtxfFechaNacimiento.setValue("");
		jtxfDuracionUsufructo.setText("");
		
	}
	
	
}
