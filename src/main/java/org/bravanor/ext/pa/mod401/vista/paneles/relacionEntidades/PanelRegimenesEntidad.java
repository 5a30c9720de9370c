/*
 * Builds a fixed-size Swing panel of three rows, each a label, an editable combo box and a date
 * field with an input mask, under a "Fecha acuerdo" header over the date column. Every child is
 * created lazily by its getter, and inicializar adds them all through those getters, so each
 * component exists once and later getter calls return the same instance. Positions are absolute,
 * with rows 28 pixels apart (y 19, 47, 75). Date fields start in the non-focusable colour; the
 * setEnabled methods toggle them, clearing text on disable, and limpiar resets dates and combo
 * selections.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * No items are added to the combo boxes here; callers fill them through the public getters.
 */
public class PanelRegimenesEntidad extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each component field stays null until its getter first runs, so reading a field directly
	 * before then yields null while the getter would build it.
	 */
	private JLabel jlblFechaAcuerdo = null;
	private JLabel jlblRegimenEspecial = null;
	private JLabel jlblOpcionArt98 = null;
	private JLabel jlblInscripcionRegDevolucionMensual = null;
	private JComboBox jcmbRegimenEspecial = null;
	private JComboBox jcmbOpcionArt98 = null;
	private JComboBox jcmbInscripcionRegDevolucionMensual = null;
	private JFormattedTextField jtxfFechaRegimenEspecial = null;
	private JFormattedTextField jtxfFechaOpcionArt98 = null;
	private JFormattedTextField jtxfFechaInscripcionRegDevolucionMensual = null;
	
	/**
	 * A null title leaves the panel without a border.
	 */
	public PanelRegimenesEntidad() {
		this(null);
	}
	
	public PanelRegimenesEntidad(String titulo){
		
		inicializar(titulo);
	}
	
	/**
	 * With a null title the border stays null, so setBorder removes any border instead of drawing
	 * a titled one.
	 */
	private void inicializar(String titulo){
		
		TitledBorder titledBorder = null;
		
		if(titulo != null){
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
		}
		
		setBorder(titledBorder);
		// Without a layout manager each child keeps the bounds set in its getter, and the panel
		// keeps the fixed 950 by 102 size set next.
		setLayout(null);
		setDimension(new Dimension(950, 102));

		// The getters build the components on first call, so these adds also create them.
		this.add(getJlblFechaAcuerdo(), null);
		this.add(getJlblRegimenEspecial(), null);
		this.add(getJcmbRegimenEspecial(), null);
		this.add(getJtxfFechaRegimenEspecial(), null);
		this.add(getJlblOpcionArt98(), null);
		this.add(getJcmbOpcionArt98(), null);
		this.add(getJtxfFechaOpcionArt98(), null);
		this.add(getJlblInscripcionRegDevolucionMensual(), null);
		this.add(getJcmbInscripcionRegDevolucionMensual(), null);
		this.add(getJtxfFechaInscripcionRegDevolucionMensual(), null);
	}
	
	/**
	 * Sets both values so the parent's layout sees 950 by 102 as well as the panel's own size.
	 */
	private void setDimension(Dimension d){
		
		setSize(d);
		setPreferredSize(d);
	}

	public JLabel getJlblRegimenEspecial() {
		if (jlblRegimenEspecial == null) {
			jlblRegimenEspecial = new JLabel();
			jlblRegimenEspecial.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblRegimenEspecial.setText("R\u00e9gimen   especial   del   grupo   de   entidades");
			jlblRegimenEspecial.setBounds(new java.awt.Rectangle(10, 21, 269, 15));
		}
		return jlblRegimenEspecial;
	}

	/**
	 * Editable, so the user may type a value that is not in the list. The empty size set first is
	 * replaced by setBounds, leaving the combo at x 348, y 19, 143 by 20 pixels, level with its
	 * label at y 21.
	 */
	@SuppressWarnings("unchecked")
	public JComboBox getJcmbRegimenEspecial() {
		if(jcmbRegimenEspecial == null){
			jcmbRegimenEspecial = new JComboBox();
			jcmbRegimenEspecial.setEditable(true);
			jcmbRegimenEspecial.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbRegimenEspecial.setSize(new java.awt.Dimension());
			jcmbRegimenEspecial.setBounds(new java.awt.Rectangle(348, 19, 143, 20));
		}
		return jcmbRegimenEspecial;
	}

	public JFormattedTextField getJtxfFechaRegimenEspecial() {
		if(jtxfFechaRegimenEspecial == null){
			jtxfFechaRegimenEspecial = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// PERSIST keeps whatever the user typed when focus leaves, neither committing it to
			// the value nor reverting it.
			jtxfFechaRegimenEspecial.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaRegimenEspecial.setSize(new Dimension(78, 20));
			jtxfFechaRegimenEspecial.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starts in the non-focusable colour; setEnabledFechaRegimenEspecial(true) switches it
			// to white.
			jtxfFechaRegimenEspecial.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Placed at x 605 on the row's y 19, beneath the header label at x 604.
			jtxfFechaRegimenEspecial.setLocation(new Point(605, 19));
			jtxfFechaRegimenEspecial.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaRegimenEspecial;
	}

	public JLabel getJlblOpcionArt98() {
		if(jlblOpcionArt98 == null){
			jlblOpcionArt98 = new JLabel();
			jlblOpcionArt98.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblOpcionArt98.setText("Opci\u00f3n prevista en art\u00edculo 98.Cinco de la ley 4/2012");
			// Second row: label at y 49, 330 pixels wide to fit the longer text.
			jlblOpcionArt98.setBounds(new java.awt.Rectangle(10, 49, 330, 15));
		}
		return jlblOpcionArt98;
	}

	@SuppressWarnings("unchecked")
	public JComboBox getJcmbOpcionArt98() {
		if(jcmbOpcionArt98 == null){
			jcmbOpcionArt98 = new JComboBox();
			jcmbOpcionArt98.setEditable(true);
			jcmbOpcionArt98.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbOpcionArt98.setSize(new java.awt.Dimension());
			// Same column as the other combos, at y 47 for the second row.
			jcmbOpcionArt98.setBounds(new java.awt.Rectangle(348, 47, 143, 20));
		}
		return jcmbOpcionArt98;
	}

	public JFormattedTextField getJtxfFechaOpcionArt98() {
		if(jtxfFechaOpcionArt98 == null){
			jtxfFechaOpcionArt98 = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// Same mask and focus-loss rule as the first date field.
			jtxfFechaOpcionArt98.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaOpcionArt98.setSize(new Dimension(78, 20));
			jtxfFechaOpcionArt98.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaOpcionArt98.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaOpcionArt98.setLocation(new Point(605, 47));
			jtxfFechaOpcionArt98.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaOpcionArt98;
	}

	public JLabel getJlblInscripcionRegDevolucionMensual() {
		if(jlblInscripcionRegDevolucionMensual == null){
			jlblInscripcionRegDevolucionMensual = new JLabel();
			jlblInscripcionRegDevolucionMensual.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblInscripcionRegDevolucionMensual.setText("Inscripci\u00f3n  en  el  Registro  de  devoluci\u00f3n  mensual");
			jlblInscripcionRegDevolucionMensual.setBounds(new java.awt.Rectangle(10, 77, 298, 15));
		}
		return jlblInscripcionRegDevolucionMensual;
	}

	@SuppressWarnings("unchecked")
	public JComboBox getJcmbInscripcionRegDevolucionMensual() {
		if(jcmbInscripcionRegDevolucionMensual == null){
			jcmbInscripcionRegDevolucionMensual = new JComboBox();
			jcmbInscripcionRegDevolucionMensual.setEditable(true);
			jcmbInscripcionRegDevolucionMensual.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbInscripcionRegDevolucionMensual.setSize(new java.awt.Dimension());
			// Third row at y 75, 28 pixels below the second.
			jcmbInscripcionRegDevolucionMensual.setBounds(new java.awt.Rectangle(348, 75, 143, 20));
		}
		return jcmbInscripcionRegDevolucionMensual;
	}

	public JFormattedTextField getJtxfFechaInscripcionRegDevolucionMensual() {
		if(jtxfFechaInscripcionRegDevolucionMensual == null){
			jtxfFechaInscripcionRegDevolucionMensual = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			jtxfFechaInscripcionRegDevolucionMensual.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaInscripcionRegDevolucionMensual.setSize(new Dimension(78, 20));
			jtxfFechaInscripcionRegDevolucionMensual.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaInscripcionRegDevolucionMensual.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaInscripcionRegDevolucionMensual.setLocation(new Point(604, 75));
			jtxfFechaInscripcionRegDevolucionMensual.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaInscripcionRegDevolucionMensual;
	}

	public JLabel getJlblFechaAcuerdo() {
		if(jlblFechaAcuerdo == null){
			jlblFechaAcuerdo = new JLabel();
			jlblFechaAcuerdo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaAcuerdo.setText("Fecha acuerdo");
			// Header label at y 1, above the first row at y 19, aligned with the date column
			// starting near x 604.
			jlblFechaAcuerdo.setBounds(new java.awt.Rectangle(604, 1, 91, 15));
		}
		return jlblFechaAcuerdo;
	}
	
	/**
	 * Enabling paints the field white; disabling first clears its text, then restores the
	 * non-focusable colour. Either way editable and enabled both follow the flag, so for false the
	 * field is emptied, shows the non-focusable colour and takes no input or focus.
	 */
	public void setEnabledFechaRegimenEspecial(boolean enabled){
		
		if(enabled){
			getJtxfFechaRegimenEspecial().setBackground(Color.white);
		}else{
			limpiarFechaRegimenEspecial();
			getJtxfFechaRegimenEspecial().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		getJtxfFechaRegimenEspecial().setEditable(enabled);
		getJtxfFechaRegimenEspecial().setEnabled(enabled);
	}
	
	public void setEnabledFechaOpcionArt98(boolean enabled){
		
		if(enabled){
			getJtxfFechaOpcionArt98().setBackground(Color.white);
		}else{
			// The date field of this second row is the one limpiarFechaArt58 clears.
			limpiarFechaArt58();
			getJtxfFechaOpcionArt98().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		getJtxfFechaOpcionArt98().setEditable(enabled);
		getJtxfFechaOpcionArt98().setEnabled(enabled);
	}
	
	public void setEnabledFechaRegistroDevolucionMensual(boolean enabled){
		
		if(enabled){
			getJtxfFechaInscripcionRegDevolucionMensual().setBackground(Color.white);
		}else{
			limpiarFechaRegistroDevolucionMensual();
			getJtxfFechaInscripcionRegDevolucionMensual().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		getJtxfFechaInscripcionRegDevolucionMensual().setEditable(enabled);
		getJtxfFechaInscripcionRegDevolucionMensual().setEnabled(enabled);
	}
	
	/**
	 * Applies the same flag to all three date fields; passing false clears all three dates but
	 * leaves the combo selections unchanged.
	 */
	public void setEnabledFechasPanelRegimenes(boolean enabled) {
		
		setEnabledFechaRegimenEspecial(enabled);
		setEnabledFechaOpcionArt98(enabled);
		setEnabledFechaRegistroDevolucionMensual(enabled);
	}
	

	public void limpiarFechaRegimenEspecial() {
		
		// Only the text is set; enabled state and background are left as they are.
		getJtxfFechaRegimenEspecial().setText("");
	}
	
	public void limpiarFechaArt58() {
		
		getJtxfFechaOpcionArt98().setText("");
	}
	
	public void limpiarFechaRegistroDevolucionMensual() {
		
		getJtxfFechaInscripcionRegDevolucionMensual().setText("");
	}
	
	/**
	 * Resets every input without touching enabled state, so disabled fields stay disabled.
	 */
	public void limpiar(){
		
		limpiarFechaRegimenEspecial();
		limpiarFechaArt58();
		limpiarFechaRegistroDevolucionMensual();
		
		// Index -1 leaves no item selected, which is accepted even when a combo has no items.
		getJcmbRegimenEspecial().setSelectedIndex(-1);
		getJcmbOpcionArt98().setSelectedIndex(-1);
		getJcmbInscripcionRegDevolucionMensual().setSelectedIndex(-1);
	}
}
