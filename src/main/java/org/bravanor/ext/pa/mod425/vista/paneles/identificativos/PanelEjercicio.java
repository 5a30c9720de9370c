/*
 * Builds a fixed 480x198 titled panel whose components are placed by absolute bounds: a read-only
 * year field, four checkboxes, and a receipt-number label and field. Most components are created
 * lazily by their public getters, and initialize adds them all through those getters, so the panel
 * and external callers share the same instances. The receipt-number field starts read-only with
 * the non-focusable background colour, and either of two activation methods switches it on or off.
 * An ItemListener is stored with setItemListener, then attached to or detached from the four
 * checkboxes as a group, so it must be set before the add or remove methods do anything.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelEjercicio extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by the add and remove methods, and null makes both of them no-ops. Remove the current
	 * listener before replacing it, because removal only detaches whatever listener is stored at
	 * that moment.
	 */
	protected ItemListener itemListener = null;

	private JLabel jlblEjercicio;
	private JTextField jtxfEjercicio;
	private JCheckBox jchkRegistroDevolucionMensual;
	private JCheckBox jchkRegimenEspecialPequenoEmpresario;
	private JCheckBox jchkSustitutiva;
	private JCheckBox jchkSustitutivaConcursoAcreedores;
	private JLabel jlblJustificanteSustitutivaAcreedores;
	private JTextField jtxfJustificanteComplementariaSustitutiva;
	
	/** 
	 * This is the default constructor
	 */
	public PanelEjercicio() {
		super();
		// Building every component here means the receipt-number field exists before any
		// activation method can reach it directly.
		initialize();
	}

	/** 
	 * This method initializes this class
	 */
	private void initialize() {
		// Passing a null border makes the titled border wrap the look-and-feel's default border,
		// while the title font and colour are overridden on the next lines.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "1 - Ejercicio", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.BLACK);
		this.setBorder(titledBorder);
		// With no layout manager, each child's setBounds fixes its place, and the fixed size and
		// preferred size make a parent layout reserve exactly 480x198.
		this.setLayout(null);
		this.setSize(480, 198);
		this.setPreferredSize(new Dimension(480, 198));
		this.add(getJlblEjercicio(), null);
		this.add(getJtxfEjercicio(), null);
		this.add(getJchkRegistroDevolucionMensual(), null);
		this.add(getJchkRegimenEspecialPequenoEmpresario(), null);
		this.add(getJchkSustitutiva(), null);
		this.add(getJchkSustitutivaConcursoAcreedores(), null);
		this.add(getJlblJustificanteSustitutivaAcreedores(), null);
		this.add(getJtxfJustificanteComplementariaSustitutiva(), null);
	}

	/**
	 * This method initializes jlblEjercicio	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblEjercicio() {
		// Creates the label on first call only, so repeated calls from initialize and from outside
		// return the one instance.
		if (jlblEjercicio == null) {
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblEjercicio.setBounds(new Rectangle(14, 26, 56, 20));
		}
		return jlblEjercicio;
	}

	/**
	 * This method initializes jtxfEjercicio	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfEjercicio() {
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setHorizontalAlignment(JTextField.CENTER);
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// Display only: it can take neither focus nor typing, and the grey background marks
			// that, so only code using the getter can change its text.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBounds(new Rectangle(73, 26, 47, 20));
			jtxfEjercicio.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfEjercicio;
	}

	/**
	 * This method initializes jchkRegistroDevolucionMensual	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkRegistroDevolucionMensual() {
		if (jchkRegistroDevolucionMensual == null) {
			jchkRegistroDevolucionMensual = new JCheckBox();
			// HTML text lets the long caption wrap onto several lines inside the 215x43 bounds
			// instead of being cut off.
			jchkRegistroDevolucionMensual.setText("<html>Registro de Devolución Mensual en algún período del ejercicio</html>");
			jchkRegistroDevolucionMensual.setName("registroDevolucionMensual");
			jchkRegistroDevolucionMensual.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkRegistroDevolucionMensual.setBounds(new Rectangle(255, 59, 215, 43));
		}
		return jchkRegistroDevolucionMensual;
	}

	/**
	 * This method initializes jchkRegimenEspecialPequenoEmpresario	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkRegimenEspecialPequenoEmpresario() {
		if (jchkRegimenEspecialPequenoEmpresario == null) {
			jchkRegimenEspecialPequenoEmpresario = new JCheckBox();
			// Top alignment keeps the box level with the first of the two caption lines in the
			// 36-pixel-high area.
			jchkRegimenEspecialPequenoEmpresario.setVerticalAlignment(JCheckBox.TOP);
			jchkRegimenEspecialPequenoEmpresario.setText("<html>Régimen especial del pequeño <br> empresario o profesional</html>");
			jchkRegimenEspecialPequenoEmpresario.setName("regimenEspecialPequenoEmpresario");
			jchkRegimenEspecialPequenoEmpresario.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkRegimenEspecialPequenoEmpresario.setBounds(new Rectangle(10, 59, 200, 36));
		}
		return jchkRegimenEspecialPequenoEmpresario;
	}

	/**
	 * This method initializes jchkSustitutiva	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkSustitutiva() {
		if (jchkSustitutiva == null) {
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setName("sustitutiva");
			jchkSustitutiva.setText("Declaración sustitutiva");
			jchkSustitutiva.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkSustitutiva.setBounds(new Rectangle(10, 109, 154, 20));
		}
		return jchkSustitutiva;
	}

	/**
	 * This method initializes jchkSustitutivaConcursoAcreedores	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkSustitutivaConcursoAcreedores() {
		if (jchkSustitutivaConcursoAcreedores == null) {
			jchkSustitutivaConcursoAcreedores = new JCheckBox();
			// The tooltip carries the full wording that the shortened caption abbreviates.
			jchkSustitutivaConcursoAcreedores.setToolTipText("Declaración sustitutiva por rectificación de cuotas en caso de concurso de acreedores");
			jchkSustitutivaConcursoAcreedores.setVerticalAlignment(JCheckBox.TOP);
			jchkSustitutivaConcursoAcreedores.setName("sustitutivaConcursoAcreedores");
			jchkSustitutivaConcursoAcreedores.setText("<html>Decl. sust. por rectificación de cuotas en caso de concurso de acreedores</html>");
			jchkSustitutivaConcursoAcreedores.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jchkSustitutivaConcursoAcreedores.setBounds(new Rectangle(10, 140, 238, 36));
		}
		return jchkSustitutivaConcursoAcreedores;
	}
	
	/**
	 * This method creates jlblJustificanteSustitutivaAcreedores	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblJustificanteSustitutivaAcreedores() {
		// Placed at (260,120), just left of the receipt-number field at x=350 on the same 20-pixel
		// row.
		jlblJustificanteSustitutivaAcreedores = new JLabel();
		jlblJustificanteSustitutivaAcreedores.setSize(new Dimension(87, 20));
		jlblJustificanteSustitutivaAcreedores.setLocation(new Point(260, 120));
		jlblJustificanteSustitutivaAcreedores.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		jlblJustificanteSustitutivaAcreedores.setText("N.º Justificante");
		return jlblJustificanteSustitutivaAcreedores;
	}
	
	/**
	 * This method initializes jtxfJustificanteComplementariaSustitutiva	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfJustificanteComplementariaSustitutiva() {
		if (jtxfJustificanteComplementariaSustitutiva == null) {
			// A formatted field created without a formatter, handed out as a plain JTextField.
			jtxfJustificanteComplementariaSustitutiva = new JFormattedTextField();
			jtxfJustificanteComplementariaSustitutiva.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			
			jtxfJustificanteComplementariaSustitutiva.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			
			jtxfJustificanteComplementariaSustitutiva.setBounds(new Rectangle(350, 120, 120, 20));
			jtxfJustificanteComplementariaSustitutiva.setName("justificanteSustitutiva");
			jtxfJustificanteComplementariaSustitutiva.setHorizontalAlignment(JTextField.LEFT);
			// Starts read-only, and one of the activation methods must be called to let the user
			// type a number.
			jtxfJustificanteComplementariaSustitutiva.setEditable(false);
			// Uses the popup menu supplied by JFrameModeloComun for this field.
			jtxfJustificanteComplementariaSustitutiva.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfJustificanteComplementariaSustitutiva;
	}
	
	/**
	 * @param activar
	 * 
	 * Activa o desactiva el JTextField de justificante.
	 */
	public void activarJustificanteComplementariaSustitutiva(boolean activar){
		// Reads the field directly rather than through its getter, so it relies on the constructor
		// having already created it.
		jtxfJustificanteComplementariaSustitutiva.setEditable(activar);
		jtxfJustificanteComplementariaSustitutiva.setEnabled(activar);
		jtxfJustificanteComplementariaSustitutiva.setFocusable(activar);
		// With true, the field becomes editable, enabled and focusable on white; with false, all
		// three are turned off and the grey it started with returns.
		jtxfJustificanteComplementariaSustitutiva.setBackground(activar ? Color.WHITE : JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	/**
	 * @param activar
	 * 
	 * Activa o desactiva el JTextField de justificante.
	 */
	public void setEnabledSustitutiva(boolean activar){
		// Gives the same end state as activarJustificanteComplementariaSustitutiva, only setting
		// enabled before editable.
		jtxfJustificanteComplementariaSustitutiva.setEnabled(activar);
		jtxfJustificanteComplementariaSustitutiva.setEditable(activar);
		jtxfJustificanteComplementariaSustitutiva.setFocusable(activar);
		if (activar) { 
			jtxfJustificanteComplementariaSustitutiva.setBackground(Color.WHITE);
		} // if - else
		else {
			jtxfJustificanteComplementariaSustitutiva.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
		} // else
	}
	
	public void setItemListener(ItemListener item) {
		itemListener = item;
	}
	
	private ItemListener getItemListener() {
		return itemListener;
	}
	
	public void addItemListenerPanelEjercicio() {
		// A null listener leaves the checkboxes untouched, so setItemListener has to be called
		// first.
		if (getItemListener() != null) {
			// Going through the getters guarantees each checkbox exists. Calling this twice
			// without a removal in between registers the listener twice, so every state change is
			// delivered twice.
			getJchkSustitutiva().addItemListener(getItemListener());
			getJchkSustitutivaConcursoAcreedores().addItemListener(getItemListener());
			getJchkRegistroDevolucionMensual().addItemListener(getItemListener());
			getJchkRegimenEspecialPequenoEmpresario().addItemListener(getItemListener());
		} // if
	}
	
	public void removeItemListenerPanelEjercicio() {
		if (getItemListener() != null) {
			// Detaches only the listener stored now, so one that was registered earlier and then
			// replaced stays attached.
			getJchkSustitutiva().removeItemListener(getItemListener());
			getJchkSustitutivaConcursoAcreedores().removeItemListener(getItemListener());
			getJchkRegistroDevolucionMensual().removeItemListener(getItemListener());
			getJchkRegimenEspecialPequenoEmpresario().removeItemListener(getItemListener());
		} // if
	}
	
}
