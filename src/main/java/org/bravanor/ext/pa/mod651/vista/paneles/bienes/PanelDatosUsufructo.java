/*
 * Builds a fixed 860x48 strip of Swing controls for usufruct data. It holds a class combo, a
 * duration in years, the usufructuary's birth date and two read-only cómputo percentage fields.
 * The constructor nulls every component field and calls inicializar, which calls each lazy getter
 * once. After that, every control exists at absolute coordinates before any other method runs. The
 * enabling methods then switch controls between an editable look (white) and a locked look (the
 * frame's non-focusable color). The limpiar methods reset their contents, and callers reach each
 * control through the public getters.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosUsufructo extends JPanel {

	private static final long serialVersionUID = -1L;
    
    private JLabel     	jlblClaseUsufructo;
    private JComboBox 	jcmbClaseUsufructo;
    private JLabel     	jlblDuracionUsufructo;
    private JTextField 	jtxfDuracionUsufructo;
    private JLabel     	jlblAnios;
    private JLabel     	jlblFechaNacimiento;
    private JLabel     	jlblUsufructuario;
    private JLabel     	jlblComputoUsufructo;
    private JTextField 	jtxfComputoDerechoUsoHabitacion;
    private JTextField 	jtxfComputoUsufructo;
    private JLabel     	jlblPorcentajeUsufructo; 
    private JLabel     	jlblPorcentajeDerechoUsufructo;
    private JFormattedTextField 	jtxfFechaNacimiento;

    public PanelDatosUsufructo() {         
    	// Every field starts null here, so each getter called from inicializar creates its
    	// component; the enabling and clearing methods read the fields directly and rely on that
    	// having happened.
    	jlblClaseUsufructo = null;
    	jcmbClaseUsufructo = null;
	    jlblDuracionUsufructo = null;
	    jtxfDuracionUsufructo = null;
	    jlblAnios = null;
	    jlblFechaNacimiento = null;
	    jlblUsufructuario = null;
	    jlblComputoUsufructo = null;
	    jtxfComputoDerechoUsoHabitacion = null;
	    jtxfComputoUsufructo = null;
	    jlblPorcentajeUsufructo = null;
	    jlblPorcentajeDerechoUsufructo = null; 
	    jtxfFechaNacimiento = null;
	    
        inicializar();
    }

    private void inicializar() {
    	// The bold black titled border is kept in the public titledBorder field, but this panel's
    	// own border is set to null just below, so nothing in this class draws it.
    	titledBorder = BorderFactory.createTitledBorder(null, null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
    	titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        this.setBorder(null); 
		// With a null layout every child must carry its own bounds, which each getter sets; the
		// 860x48 size has to contain them all, and the rightmost label ends at 798+56=854.
		this.setLayout(null);
	    this.setSize(new Dimension(860, 48));
        this.setPreferredSize(new Dimension(860, 48));
        this.add(getJlblClaseUsufructo(), null);
        this.add(getJcmbClaseUsufructo(), null);
        this.add(getJlblDuracionUsufructo(), null);
        this.add(getJtxfDuracionUsufructo(), null);
        this.add(getJlblAnios(), null);
        this.add(getJlblFechaNacimiento(), null);
        this.add(getJtxfFechaNacimiento(), null);
        this.add(getJlblUsufructuario(), null);
        this.add(getJlblComputoUsufructo(), null);
        this.add(getJtxfComputoDerechoUsoHabitacion(), null);
        this.add(getJtxfComputoUsufructo(), null);
        this.add(getJlblPorcentajeUsufructo(), null);
        this.add(getJlblPorcentajeDerechoUsufructo(), null);
    }
    
    public JLabel getJlblClaseUsufructo() {
        if (jlblClaseUsufructo == null) {
        	jlblClaseUsufructo = new JLabel();
        	jlblClaseUsufructo.setText("Clase de usufructo");
        	jlblClaseUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
        	jlblClaseUsufructo.setBounds(5, 5, 155, 15);
        }
        return jlblClaseUsufructo;
    }
    
    public JComboBox getJcmbClaseUsufructo() {
        if (jcmbClaseUsufructo == null) {
        	jcmbClaseUsufructo = new JComboBox();
        	jcmbClaseUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
        	// An editable combo shows its editor component, which the lines below tint; the cast
        	// to JTextField holds for the default combo editor and would throw ClassCastException
        	// with any other editor.
        	jcmbClaseUsufructo.setEditable(true); 
        	jcmbClaseUsufructo.setEnabled(false);
        	// Index -1 means no selection, which an empty model accepts; this class adds no items,
        	// so any other index would throw here.
        	jcmbClaseUsufructo.setSelectedIndex(-1);
        	// Locked look: the editor gets the frame's non-focusable color and is made opaque so
        	// that color is painted; setEnabled and setEnabledClaseUsufructo reverse both
        	// settings.
        	jcmbClaseUsufructo.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	((JTextField) jcmbClaseUsufructo.getEditor().getEditorComponent()).setOpaque(true);
            jcmbClaseUsufructo.setBounds(5, 22, 376, 20);           
        }
        return jcmbClaseUsufructo;
    }

    public JLabel getJlblDuracionUsufructo() {
        if (jlblDuracionUsufructo == null) {
        	jlblDuracionUsufructo = new JLabel();
        	jlblDuracionUsufructo.setText("Duración\r\n");
        	jlblDuracionUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
        	jlblDuracionUsufructo.setBounds(393, 5, 56, 15);
        }
        return jlblDuracionUsufructo;
    }

    public JTextField getJtxfDuracionUsufructo() {
        if (jtxfDuracionUsufructo == null) {
        	jtxfDuracionUsufructo = new JTextField();
        	jtxfDuracionUsufructo.setEnabled(false);
        	jtxfDuracionUsufructo.setHorizontalAlignment(JTextField.CENTER);
        	// Location and size are set separately instead of through setBounds, with the same
        	// effect: x 393 to 445 and y 22 to 42, which leaves room for the "(años)" label at x
        	// 450.
        	jtxfDuracionUsufructo.setLocation(new Point(393, 22));
        	jtxfDuracionUsufructo.setSize(new Dimension(52, 20));
        	jtxfDuracionUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
        	jtxfDuracionUsufructo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	// Each call to getMenuEmergente builds a new menu, so every field gets its own popup
        	// instance.
        	jtxfDuracionUsufructo.setComponentPopupMenu(getMenuEmergente());
        }
        return jtxfDuracionUsufructo;
    }

    public JLabel getJlblAnios() {
        if (jlblAnios == null) {
        	jlblAnios = new JLabel();
        	jlblAnios.setText("(años)");
        	jlblAnios.setFont(new Font("Arial", Font.PLAIN, 12));
        	jlblAnios.setBounds(450, 25, 40, 15);
        }
        return jlblAnios;
    }
    
    public JLabel getJlblFechaNacimiento() {
        if (jlblFechaNacimiento == null) {
        	jlblFechaNacimiento = new JLabel();
        	jlblFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
        	jlblFechaNacimiento.setBounds(500, 5, 99, 15);
        	jlblFechaNacimiento.setText("Fecha nacimiento");
        }
        return jlblFechaNacimiento;
    }
    
    public JLabel getJlblUsufructuario() {
        if (jlblUsufructuario == null) {
        	jlblUsufructuario = new JLabel();
        	jlblUsufructuario.setText("(usufructuario)");
        	jlblUsufructuario.setFont(new Font("Arial", Font.PLAIN, 12));
        	jlblUsufructuario.setBounds(583, 25, 93, 15);
        }
        return jlblUsufructuario;
    }
    
    public JFormattedTextField getJtxfFechaNacimiento() {
    	if (jtxfFechaNacimiento == null) {
    		jtxfFechaNacimiento = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
            jtxfFechaNacimiento.setEnabled(false);
            jtxfFechaNacimiento.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	jtxfFechaNacimiento.setHorizontalAlignment(JFormattedTextField.CENTER);
        	// PERSIST keeps whatever text was typed when focus leaves, without committing or
        	// reverting it, so the shown text and getValue can differ until a commit happens.
        	jtxfFechaNacimiento.setFocusLostBehavior(JFormattedTextField.PERSIST);
        	jtxfFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
        	jtxfFechaNacimiento.setBounds(500, 22, 78, 20); 
        	jtxfFechaNacimiento.setComponentPopupMenu(getMenuEmergente());
        } 
        return jtxfFechaNacimiento;
    }

    public JLabel getJlblComputoUsufructo() {
        if (jlblComputoUsufructo == null) {
        	jlblComputoUsufructo = new JLabel();
        	jlblComputoUsufructo.setText("Cómputo");
        	jlblComputoUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
        	jlblComputoUsufructo.setBounds(720, 5, 58, 15);
        }
        return jlblComputoUsufructo;
    }

    public JTextField getJtxfComputoDerechoUsoHabitacion() {
        if (jtxfComputoDerechoUsoHabitacion == null) {
        	jtxfComputoDerechoUsoHabitacion = new JTextField();
        	// Read-only but left enabled; no enabling method in this class touches either cómputo
        	// field, so they stay in this state.
        	jtxfComputoDerechoUsoHabitacion.setEditable(false);
        	jtxfComputoDerechoUsoHabitacion.setHorizontalAlignment(JTextField.CENTER);
        	// Sits to the right of the plain cómputo field: that one spans x 700 to 735 with "%"
        	// at 740, and this one spans 760 to 795 with "% (DRUH)" at 798.
        	jtxfComputoDerechoUsoHabitacion.setLocation(new Point(760, 22));
        	jtxfComputoDerechoUsoHabitacion.setSize(new Dimension(35, 20));
        	jtxfComputoDerechoUsoHabitacion.setFont(new Font("Arial", Font.PLAIN, 12));
        	jtxfComputoDerechoUsoHabitacion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	jtxfComputoDerechoUsoHabitacion.setComponentPopupMenu(getMenuEmergente());
        }
        return jtxfComputoDerechoUsoHabitacion;
    }

    public JTextField getJtxfComputoUsufructo() {
        if (jtxfComputoUsufructo == null) {
        	jtxfComputoUsufructo = new JTextField();
        	jtxfComputoUsufructo.setHorizontalAlignment(JTextField.CENTER);
        	jtxfComputoUsufructo.setEditable(false);
        	jtxfComputoUsufructo.setLocation(new Point(700, 22));
        	jtxfComputoUsufructo.setSize(new Dimension(35, 20));
        	jtxfComputoUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
        	jtxfComputoUsufructo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	jtxfComputoUsufructo.setComponentPopupMenu(getMenuEmergente());
        }
        return jtxfComputoUsufructo;
    }

    public JLabel getJlblPorcentajeUsufructo() {
        if (jlblPorcentajeUsufructo == null) {
        	jlblPorcentajeUsufructo = new JLabel();
        	jlblPorcentajeUsufructo.setText("%");
        	jlblPorcentajeUsufructo.setFont(new Font("Arial", Font.PLAIN, 11));
        	jlblPorcentajeUsufructo.setBounds(740, 25, 16, 15);
        }
        return jlblPorcentajeUsufructo;
    }

    public JLabel getJlblPorcentajeDerechoUsufructo(){
        if (jlblPorcentajeDerechoUsufructo == null) {
        	jlblPorcentajeDerechoUsufructo = new JLabel();
        	jlblPorcentajeDerechoUsufructo.setText("% (DRUH)");
        	jlblPorcentajeDerechoUsufructo.setFont(new Font("Arial", Font.PLAIN, 11));
        	jlblPorcentajeDerechoUsufructo.setBounds(798, 25, 56, 15);
        }
        return jlblPorcentajeDerechoUsufructo;
    }
    
    /**
     * Overrides JComponent.setEnabled without calling super, so the panel's own enabled flag never
     * changes; it switches only the class combo and the duration field and leaves the birth date
     * as it is.
     */
    public void setEnabled(boolean estado) { 
    	jcmbClaseUsufructo.setEnabled(estado); 
    	jtxfDuracionUsufructo.setEnabled(estado); 
        if(estado){     	
        	// Enabled look: white and non-opaque, the reverse of the settings made when the combo
        	// was built.
        	jcmbClaseUsufructo.getEditor().getEditorComponent().setBackground(Color.WHITE);
        	((JTextField) jcmbClaseUsufructo.getEditor().getEditorComponent()).setOpaque(false);
        	jtxfDuracionUsufructo.setBackground(Color.WHITE);
        	
        } else {
        	// Disabling also drops the combo selection to -1, and enabling does not restore it, so
        	// a re-enabled combo starts with nothing chosen.
        	jcmbClaseUsufructo.setSelectedIndex(-1);        	
        	jcmbClaseUsufructo.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	((JTextField) jcmbClaseUsufructo.getEditor().getEditorComponent()).setOpaque(true);
        	jtxfDuracionUsufructo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }

    /**
     * Switches all three user inputs (combo, duration and birth date) by delegating to the two
     * methods below in turn.
     */
    public void setEnabledUsufructo(boolean estado) {
    	setEnabledClaseUsufructo(estado);
    	setEnabledComponentesUsufructo(estado);
    }
    
    /**
     * Same combo handling as setEnabled, including clearing the selection on disable, but without
     * touching the duration field.
     */
    public void setEnabledClaseUsufructo(boolean estado) {
    	jcmbClaseUsufructo.setEnabled(estado); 
        if (estado) {        	
        	jcmbClaseUsufructo.getEditor().getEditorComponent().setBackground(Color.WHITE);
        	((JTextField) jcmbClaseUsufructo.getEditor().getEditorComponent()).setOpaque(false);
        	
        } else {
        	jcmbClaseUsufructo.setSelectedIndex(-1);        	
        	jcmbClaseUsufructo.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	((JTextField) jcmbClaseUsufructo.getEditor().getEditorComponent()).setOpaque(true);
        }    	
    }
    
    /**
     * Switches duration and birth date together and leaves the combo and its selection untouched.
     */
    public void setEnabledComponentesUsufructo(boolean estado) {        
        jtxfDuracionUsufructo.setEnabled(estado);
        jtxfFechaNacimiento.setEnabled(estado);
        if (estado) {
        	jtxfDuracionUsufructo.setBackground(Color.WHITE);
        	jtxfFechaNacimiento.setBackground(Color.WHITE);
        	
        } else {
        	jtxfDuracionUsufructo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        	jtxfFechaNacimiento.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }
    
    /**
     * Single-field variant for the duration, with the same white or non-focusable background rule.
     */
    public void setEnabledDuracionUsufructo(boolean estado) {
        jtxfDuracionUsufructo.setEnabled(estado);
        if (estado) {
        	jtxfDuracionUsufructo.setBackground(Color.WHITE);
        	
        } else {
        	jtxfDuracionUsufructo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }
    
    /**
     * Single-field variant for the birth date, with the same background rule.
     */
    public void setEnabledFechaNacimientoUsufructuario(boolean estado) {
    	jtxfFechaNacimiento.setEnabled(estado);
        if (estado) {    
        	jtxfFechaNacimiento.setBackground(Color.WHITE);
        	
        } else {        	
        	jtxfFechaNacimiento.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }
    
    /**
     * Clears the four value fields but not the combo. The date is cleared through setValue rather
     * than setText, so the formatted field's value is replaced, not only its shown text.
     */
    public void limpiarComponentesUsufructo(){
    	jtxfDuracionUsufructo.setText("");
    	jtxfComputoUsufructo.setText("");
    	jtxfComputoDerechoUsoHabitacion.setText("");
    	jtxfFechaNacimiento.setValue("");
    }
    
    public void limpiar(){
    	// Index 0 needs the combo to hold at least one item by now, because JComboBox throws
    	// IllegalArgumentException for an index outside its model; with items present this picks
    	// the first one rather than clearing the selection.
    	jcmbClaseUsufructo.setSelectedIndex(0); 
    	limpiarComponentesUsufructo();
    }
	
	/**
	 * Builds a Copy, Cut and Paste popup; it is called once per text field, and each caller
	 * installs the result as its own component popup menu.
	 */
	private JPopupMenu getMenuEmergente() {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item;
		
		// Editor-kit actions find their target text component when fired, not when built. Cut and
		// paste do nothing on the non-editable cómputo fields, because JTextComponent checks
		// editability first.
		item = new JMenuItem(new DefaultEditorKit.CopyAction());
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
	
	/**
	 * Assigned and styled in inicializar; it is public, so code outside this class can read or
	 * replace it.
	 */
	public TitledBorder titledBorder;
	
}
