/*
 * Lays out, with absolute pixel positions, a taxpayer section that stacks a header panel, an
 * identification panel titled as the bare owner's data, and a further bare-owner panel. When the
 * identification panel is first built, extra controls are placed inside it: birth date, Parentesco
 * combo, Grupo, Patrimonio preexistente, Tramo and a Tramo info button. Each component is created
 * on first request by its getter and then cached, and the constructor forces the three sub-panels
 * into existence. setEnabledFisicaJuridica and limpiarFisicaJuridica switch and empty the
 * Parentesco, birth date and wealth inputs together. Grupo and Tramo stay disabled display fields
 * throughout.
 */
package org.bravanor.ext.pa.mod653.vista.paneles.contribuyente;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.mod660.vista.paneles.cabecera.PanelCabecera;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelContribuyente extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblFechaNacimiento = null;
	private JLabel jlblParentesco = null;
	private JLabel jlblGrupo = null;
	private JLabel jlblPatrimonioPreexistente = null;
	private JLabel jlblTramo = null;

	private JTextField jtxfGrupo = null;
	private JTextField jtxfPatrimonioPreexistente = null;
	private JTextField jtxfTramo = null;

	private JFormattedTextField jtxfFechaNacimiento = null;

	private JComboBox jcmbParentesco = null;

	private JButton jbtnInfoTramo = null;

	/**
	 * Package-private and null until their getters run; inicializar calls all three getters, so
	 * they are set once the constructor returns.
	 */
	PanelCabecera panelCabecera = null;
	PanelDatosIdentificativos panelDatosContribuyente = null;
	PanelUlteriorNudoPropietario panelUlteriorNudoPropietario = null;
	/**
	 * This is the default constructor
	 */
	public PanelContribuyente() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		// With no layout manager, each child's getter sets its location: header at y 10,
		// identification data at y 110 and the further panel at y 385.
		this.setLayout(null);
		this.setSize(920, 474);
		// A parent's layout manager or scroll pane reads this preferred size, 920x614, not the
		// 474-pixel height set just above.
		this.setPreferredSize(new Dimension(920, 614));

		this.add(getPanelCabecera(), null);
		this.add(getPanelDatosContribuyente(), null);
		this.add(getPanelUlteriorNudoPropietario(), null);
	}

	/**
	 * This method initializes panelCabecera
	 * 
	 * @return org.bravanor.ext.pa.sucesiones.comun.vista.paneles.PanelCabecera
	 */
	public PanelCabecera getPanelCabecera() {
		if (panelCabecera == null) {
			panelCabecera = new PanelCabecera(Configuracion.MODELO, false);
			panelCabecera.setLocation(new Point(8, 10));
		}
		return panelCabecera;
	}

	/**
	 * This method initializes panelDatosContribuyente
	 * 
	 * @return org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos
	 */
	public PanelDatosIdentificativos getPanelDatosContribuyente() {
		if(panelDatosContribuyente == null) {
			panelDatosContribuyente = new PanelDatosIdentificativos();
			// setBorder replaces any border PanelDatosIdentificativos had, so the section title
			// comes from here.
			TitledBorder titledBorder2 = BorderFactory.createTitledBorder(null, "Datos del contribuyente (nudo propietario)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder2.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder2.setTitleColor(Color.black);
			panelDatosContribuyente.setBorder(titledBorder2);
			panelDatosContribuyente.setSize(900, 266);
			panelDatosContribuyente.setLocation(new Point(8, 110));
			// These controls are added into the identification panel, so their coordinates are
			// measured inside it: labels at y 211 and inputs at y 230.
			panelDatosContribuyente.add(getJlblFechaNacimiento(), null);
			panelDatosContribuyente.add(getJtxfFechaNacimiento(), null);
			panelDatosContribuyente.add(getJlblParentesco(), null);
			panelDatosContribuyente.add(getJcmbParentesco(), null);
			panelDatosContribuyente.add(getJlblGrupo(), null);
			panelDatosContribuyente.add(getJtxfGrupo(), null);
			panelDatosContribuyente.add(getJlblPatrimonioPreexistente(), null);
			panelDatosContribuyente.add(getJtxfPatrimonioPreexistente(), null);
			panelDatosContribuyente.add(getJlblTramo(), null);
			panelDatosContribuyente.add(getJbtnInfoTramo(), null);
			panelDatosContribuyente.add(getJtxfTramo(), null);			
		}
		return panelDatosContribuyente;
	}
	
	/**
	 * Activa o desactiva todos los controles de la sección de Física/Jurídica
	 * @param enabled
	 */
	public void setEnabledFisicaJuridica(boolean enabled) {
		// Only these three inputs toggle; Grupo and Tramo keep the disabled state their getters
		// gave them.
		this.getJcmbParentesco().setEnabled(enabled);

		getJtxfFechaNacimiento().setEnabled(enabled);
		getJtxfPatrimonioPreexistente().setEnabled(enabled);
		
		//Establecemos el mismo color de fondo al campo parentesco para que al estar desactivado se asemeje
		if (enabled) {
			//la celda editable del combobox debe tener el fondo de color blanco
			this.getJcmbParentesco().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)this.getJcmbParentesco().getEditor().getEditorComponent()).setOpaque(true);

			// The date and wealth fields take the same white as the combo editor, so all three
			// inputs look alike when enabled. The combo code above casts to JTextField, which
			// needs its editor component to be one, and setOpaque(true) makes that editor paint
			// the colour.
			getJtxfFechaNacimiento().setBackground(Color.WHITE);
			getJtxfPatrimonioPreexistente().setBackground(Color.WHITE);
		} else {
			//la celda editable del combobox debe tener el fondo no enfocable
			this.getJcmbParentesco().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)this.getJcmbParentesco().getEditor().getEditorComponent()).setOpaque(true);

			// This is the same background Grupo and Tramo are created with, so disabled inputs
			// match the fields that are never editable.
			getJtxfFechaNacimiento().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfPatrimonioPreexistente().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * Establece a vacio todo lo que afecta a la selección de física/jurídica
	 */
	public void limpiarFisicaJuridica() {
		// Index -1 clears the selection, so getSelectedItem returns null and estableceToolTipText
		// then sets an empty tooltip.
		this.getJcmbParentesco().setSelectedIndex(-1);
		this.getJtxfFechaNacimiento().setValue("");
		// Tramo is disabled and cannot be typed into, so only code like this sets or clears it.
		this.getJtxfTramo().setText("");
		this.getJtxfPatrimonioPreexistente().setText("");
	}
	
	/**
	 * This method initializes panelUlteriorNudoPropietario
	 * 
	 * @return org.bravanor.ext.pa.mod653.vista.paneles.contribuyente.PanelUlteriorNudoPropietario
	 */
	public PanelUlteriorNudoPropietario getPanelUlteriorNudoPropietario() {
		if (panelUlteriorNudoPropietario == null) {
			panelUlteriorNudoPropietario = new PanelUlteriorNudoPropietario();
			// Placed at y 385, just under the identification panel, which spans y 110 to 376 (110
			// + 266).
			panelUlteriorNudoPropietario.setLocation(new Point(8, 385));
		}
		return panelUlteriorNudoPropietario;
	}

	/**
	 * This method initializes jlblFechaNacimiento
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblFechaNacimiento() {
		if(jlblFechaNacimiento == null) {
			jlblFechaNacimiento = new JLabel();
			jlblFechaNacimiento.setText("Fecha nacimiento");
			// Each label shares its input's x position (10, 148, 518, 597), sitting 19 pixels
			// above it.
			jlblFechaNacimiento.setLocation(new Point(10, 211));
			jlblFechaNacimiento.setSize(new Dimension(108, 15));
			jlblFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFechaNacimiento;
	}
	/**
	 * This method initializes jlblParentesco
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblParentesco() {
		if(jlblParentesco == null) {
			jlblParentesco = new JLabel();
			jlblParentesco.setText("Parentesco");
			jlblParentesco.setLocation(new Point(148, 211));
			jlblParentesco.setSize(new Dimension(72, 15));
			jlblParentesco.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblParentesco;
	}
	/**
	 * This method initializes jlblGrupo
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblGrupo() {
		if(jlblGrupo == null) {
			jlblGrupo = new JLabel();
			jlblGrupo.setText("Grupo");
			jlblGrupo.setLocation(new Point(518, 211));
			jlblGrupo.setSize(new Dimension(40, 15));
			jlblGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblGrupo;
	}
	/**
	 * This method initializes jlblPatrimonioPreexistente
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblPatrimonioPreexistente() {
		if(jlblPatrimonioPreexistente == null) {
			jlblPatrimonioPreexistente = new JLabel();
			jlblPatrimonioPreexistente.setText("Patrimonio preexistente");
			jlblPatrimonioPreexistente.setLocation(new Point(597, 211));
			jlblPatrimonioPreexistente.setSize(new Dimension(136, 15));
			jlblPatrimonioPreexistente.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPatrimonioPreexistente;
	}
	/**
	 * This method initializes jlblTramo
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblTramo() {
		if(jlblTramo == null) {
			jlblTramo = new JLabel();
			jlblTramo.setText("Tramo");
			jlblTramo.setLocation(new Point(842, 211));
			jlblTramo.setSize(new Dimension(37, 15));
			jlblTramo.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTramo;
	}
	/**
	 * This method initializes jtxfFechaNacimiento
	 *
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJtxfFechaNacimiento() {
		if(jtxfFechaNacimiento == null) {
			// The mask comes from SwingUtils.getFormatoMascaraFecha. PERSIST keeps whatever text
			// was typed when focus leaves, neither committing it nor reverting it, so getValue is
			// not updated by a focus change alone.
			jtxfFechaNacimiento = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			jtxfFechaNacimiento.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaNacimiento.setBackground(Color.WHITE);
			jtxfFechaNacimiento.setBounds(10, 230, 78, 20);
			jtxfFechaNacimiento.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaNacimiento;
	}
	/**
	 * This method initializes jtxfGrupo
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfGrupo() {
		if(jtxfGrupo == null) {
			jtxfGrupo = new JTextField();
			jtxfGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
			// The field is disabled from creation and shown with the non-focusable background;
			// setEnabledFisicaJuridica does not touch it.
			jtxfGrupo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfGrupo.setHorizontalAlignment(JTextField.CENTER);
			jtxfGrupo.setBounds(518, 230, 40, 20);
			jtxfGrupo.setEnabled(false);
			jtxfGrupo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfGrupo;
	}
	/**
	 * This method initializes jtxfPatrimonioPreexistente
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfPatrimonioPreexistente() {
		if(jtxfPatrimonioPreexistente == null) {
			jtxfPatrimonioPreexistente = new JTextField();
			jtxfPatrimonioPreexistente.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPatrimonioPreexistente.setBackground(Color.WHITE);
			jtxfPatrimonioPreexistente.setHorizontalAlignment(JTextField.RIGHT);
			jtxfPatrimonioPreexistente.setBounds(597, 230, 234, 20);
			jtxfPatrimonioPreexistente.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPatrimonioPreexistente;
	}
	/**
	 * This method initializes jbtnInfoTramo
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJbtnInfoTramo() {
		if(jbtnInfoTramo == null) {
			jbtnInfoTramo = new JButton(new ImageIcon(ImagenesUtils.getImagen("informacion")));
			// The component name is the text of Accion.INFORMACION_TRAMO, which a listener can
			// compare with the event source's getName.
			jbtnInfoTramo.setName(JFrameModeloComun.Accion.INFORMACION_TRAMO.toString());
			jbtnInfoTramo.setFont(new Font("Arial", Font.PLAIN, 12));
			jbtnInfoTramo.setBounds(841, 229, 24, 22);
		}
		return jbtnInfoTramo;
	}
	/**
	 * This method initializes jtxfTramo
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTramo() {
		if(jtxfTramo == null) {
			jtxfTramo = new JTextField();
			jtxfTramo.setFont(new Font("Arial", Font.PLAIN, 12));
			// Like Grupo, this field is disabled from creation and keeps the non-focusable
			// background.
			jtxfTramo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTramo.setBounds(864, 230, 25, 20);
			jtxfTramo.setEnabled(false);
			jtxfTramo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTramo;
	}
	
	public JComboBox getJcmbParentesco() {
		if(jcmbParentesco == null) {
			jcmbParentesco = new JComboBox();
			// It is editable so setEnabledFisicaJuridica has a text editor to recolour. No items
			// are added here.
			jcmbParentesco.setEditable(true);
			jcmbParentesco.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbParentesco.setBounds(new Rectangle(148, 230, 360, 20));
		}
		return jcmbParentesco;
	}

	/**
	 * Asigna un listener de tipo ActionListener al botón de información del tramo
	 * @param actionListener
	 */
	public void addActionListenerBotonInfoTramo(ActionListener actionListener) {
		// Swing keeps duplicate listeners, so adding the same listener twice makes it run twice
		// per click.
		getJbtnInfoTramo().addActionListener(actionListener);
	}

	public void estableceToolTipText() {
		// The tooltip is the selected item's text, or empty when nothing is selected. It is set
		// only when this runs, not when the selection changes.
		this.getJcmbParentesco().setToolTipText(this.getJcmbParentesco().getSelectedItem()!=null?this.getJcmbParentesco().getSelectedItem().toString():"");
		// The identification panel refreshes its own tooltips as well.
		getPanelDatosContribuyente().estableceToolTipText();
	}
	
}
