/*
 * Builds a fixed-position Swing panel for editing how one interested party shares in an asset. It
 * holds a party combo, an "equalise shares" checkbox, two PanelRepartoComun sub-panels (share by
 * succession title and share for reductions), a successive-usufruct panel, and seven action
 * buttons. The constructor calls every lazy getter through inicializar, so the enabling methods
 * can read the fields directly. Each button's name is set to a JFrameModeloComun.Accion value, so
 * code holding a button can tell its action from getName(). The ItemSelectable part only stores
 * one listener in a protected field and reports no selected objects.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

// ------------------------------------------------
public class PanelEdicionRepartoIndividual extends JPanel implements ItemSelectable{

	private JLabel jlblInteresado = null;
	private JComboBox jcmbInteresado = null;
	private JCheckBox jchkIgualarRepartos = null;
	/**
	 * Title-based share panel; setEnabledRepartoTitulo switches it together with the party combo
	 * and the top icon buttons.
	 */
	private PanelRepartoComun jpanelRepartoTituloSucesorio = null;
	/**
	 * Reductions share panel; it starts with its title and double-taxation parts disabled, and
	 * only setEnabledRepartoAdjudicacion changes it afterwards.
	 */
	private PanelRepartoComun jpanelRepartoAdjudicacion = null;
	private PanelUsufructosSucesivos jpanelUsufructosSucesivos = null;
	
	/**
	 * Holds at most one listener, because addItemListener replaces any listener already stored.
	 */
	protected ItemListener    itemListener   = null;	

	// -----------------------------------------
	JButton jbtnNuevoReparto;
	JButton jbtnModificarReparto;
	JButton jbtnEliminarReparto;
	JButton jbtnCancelarReparto;
	JButton jbtnAdjuntarInteresadosReparto;
	JButton jbtnProporcionalReparto;
	JButton jbtnEliminarProporcionalReparto;

	public PanelEdicionRepartoIndividual() {
		super();
		inicializar();
	}
	
	// ---------------------------------------------------
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		// The border has an empty title, so it only draws the frame.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,"",javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,javax.swing.border.TitledBorder.DEFAULT_POSITION,null,null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);
		// Later calls override earlier ones: the panel ends up sized 910x757 with a preferred size
		// of 896x532, and the null layout means every child must be given explicit bounds.
		setLayout(null);
		setSize(new Dimension(910, 755));
		Dimension objSize = new Dimension(910, 757);
		setPreferredSize(objSize);
		setLayout(null);
		setSize(new Dimension(910, 757));
		setPreferredSize(new Dimension(896, 532));

		// Each getter builds its component on the first call, so these adds also create the fields
		// that the enabling methods use later.
		add(getJlblInteresado(), null);
		add(getJcmbInteresado(), null);
		add(getJchkIgualarRepartos(), null);

		add(getPanelRepartoTituloSucesorio(), null);
		add(getPanelRepartoAdjudicacion(), null);
		add(getPanelUsufructosSucesivos(), null);
		
		// Nombres que identifican cada panel de asignación
		getPanelRepartoAdjudicacion().getPanelRepartoAsignacion().setName("Adjudicacion");
		getPanelRepartoTituloSucesorio().getPanelRepartoAsignacion().setName("TituloSucesorio");
		
		// -----------------------------------------------------------------------------------
		jbtnNuevoReparto = new JButton("Añadir");
		jbtnNuevoReparto.setName(JFrameModeloComun.Accion.ANADIR_REPARTO.toString());
		jbtnNuevoReparto.setBounds(250, 500, 100, 23);
		jbtnNuevoReparto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		add(jbtnNuevoReparto);

		jbtnModificarReparto = new JButton("Modificar");
		jbtnModificarReparto.setName(JFrameModeloComun.Accion.MODIFICAR_REPARTO.toString());
		jbtnModificarReparto.setBounds(352, 500, 100, 23);
		jbtnModificarReparto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		add(jbtnModificarReparto);

		jbtnEliminarReparto = new JButton("Eliminar");
		jbtnEliminarReparto.setName(JFrameModeloComun.Accion.ELIMINAR_REPARTO.toString());
		jbtnEliminarReparto.setBounds(454, 500, 100, 23);
		jbtnEliminarReparto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		add(jbtnEliminarReparto);

		jbtnCancelarReparto = new JButton("Cancelar");
		jbtnCancelarReparto.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		jbtnCancelarReparto.setName(JFrameModeloComun.Accion.CANCELAR_REPARTO.toString());
		jbtnCancelarReparto.setBounds(556, 500, 100, 23);
		jbtnCancelarReparto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		add(jbtnCancelarReparto);

		// getResource returns null if the icon is missing from the classpath, and ImageIcon(URL)
		// then throws, so constructing the panel fails.
		jbtnAdjuntarInteresadosReparto = new JButton(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + "adjuntarInteresadosReparto.png")));
		jbtnAdjuntarInteresadosReparto.setToolTipText("Pulse si desea aplicar el reparto a otros interesados");
		jbtnAdjuntarInteresadosReparto.setName(JFrameModeloComun.Accion.ADJUNTAR_INTERESADOS_REPARTO.toString());
		// The three icon buttons sit on the top row at y=14, at x=600 next to the combo and at
		// x=805 and 845 at the right edge.
		jbtnAdjuntarInteresadosReparto.setBounds(600, 14, 37, 30);
		jbtnAdjuntarInteresadosReparto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		add(jbtnAdjuntarInteresadosReparto);

		jbtnProporcionalReparto = new JButton(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + "repartoProporcional.png")));
		jbtnProporcionalReparto.setToolTipText("Pulse para realizar un reparto proporcional del bien seleccionado");
		jbtnProporcionalReparto.setName(JFrameModeloComun.Accion.PROPORCIONAL_REPARTO.toString());
		jbtnProporcionalReparto.setBounds(805, 14, 37, 30);
		jbtnProporcionalReparto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		add(jbtnProporcionalReparto); 

		jbtnEliminarProporcionalReparto = new JButton(new ImageIcon(getClass().getResource(ConstantesBase.RUTA_ICONOS + "eliminarReparto.png")));
		jbtnEliminarProporcionalReparto.setToolTipText("Pulse para eliminar todo el reparto del bien seleccionado");
		jbtnEliminarProporcionalReparto.setName(JFrameModeloComun.Accion.PROPORCIONAL_ELIMINAR_REPARTO.toString());
		jbtnEliminarProporcionalReparto.setBounds(845, 14, 37, 30);
		jbtnEliminarProporcionalReparto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		add(jbtnEliminarProporcionalReparto);
	}
	// --------------------------------------------------
	public JLabel getJlblInteresado() {
		// Lazy getter: the first call builds and places the label, and later calls return the same
		// instance.
		if (jlblInteresado == null) {
			jlblInteresado = new JLabel();
			jlblInteresado.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblInteresado.setBounds(new Rectangle(18, 20, 65, 15));
			jlblInteresado.setText("Interesado");
		}
		return jlblInteresado;
	}

	// --------------------------------------------------
	public JComboBox getJcmbInteresado() {
		if (jcmbInteresado == null) {
			jcmbInteresado = new JComboBox();
			jcmbInteresado.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// The combo is editable, so its editor component is a text field;
			// setEnabledRepartoTitulo relies on that when it casts the editor to JTextField.
			jcmbInteresado.setEditable(true);
			jcmbInteresado.setBounds(95, 18, 495, 20);
		}
		return jcmbInteresado;
	}

	// --------------------------------------------------------------------------------------------------
	public PanelRepartoComun getPanelRepartoTituloSucesorio() {
		if (jpanelRepartoTituloSucesorio == null) {
			// The sub-panels stack down the left edge at y=50, 217 and 390.
			jpanelRepartoTituloSucesorio = new PanelRepartoComun(" Reparto según el título sucesorio ");
			jpanelRepartoTituloSucesorio.setLocation(11, 50);
		}
		return jpanelRepartoTituloSucesorio;
	}

	// --------------------------------------------------------------------------------------------------
	public PanelRepartoComun getPanelRepartoAdjudicacion() {
		if (jpanelRepartoAdjudicacion == null) {
			jpanelRepartoAdjudicacion = new PanelRepartoComun(" Reparto a efecto de reducciones ");
			jpanelRepartoAdjudicacion.setLocation(11, 217);

			// Deshabilitado por defecto
			jpanelRepartoAdjudicacion.setEnabledTitulo(Boolean.FALSE, Boolean.FALSE);
			jpanelRepartoAdjudicacion.setEnabledDobleImposicion(Boolean.FALSE, Boolean.FALSE);
			
		}
		return jpanelRepartoAdjudicacion;
	}

	// --------------------------------------------------------------------------------------------------
	public PanelUsufructosSucesivos getPanelUsufructosSucesivos() {
		if (jpanelUsufructosSucesivos == null) {
			jpanelUsufructosSucesivos = new PanelUsufructosSucesivos();
			jpanelUsufructosSucesivos.setLocation(11, 390);
		}
		return jpanelUsufructosSucesivos;
	}

	// ---------------------------------------------------------
	@Override
	public void setEnabled(boolean bEnabled) {
		
		// super.setEnabled is not called, so this panel's own enabled flag stays as it was; only
		// its parts change.
		setEnabledRepartoTitulo(bEnabled);
		setEnabledRepartoAdjudicacion(bEnabled);
	}
	
	/**
	 * Enabling gives the combo editor a white, non-opaque background. Disabling gives it an
	 * opaque, non-focusable colour and clears the selected party. The four text buttons at the
	 * bottom are not touched here.
	 */
	public void setEnabledRepartoTitulo(boolean bEnabled) {
		jcmbInteresado.setEnabled(bEnabled);
		if (bEnabled) {
			jcmbInteresado.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbInteresado.getEditor().getEditorComponent()).setOpaque(false);
		} else {
			jcmbInteresado.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbInteresado.getEditor().getEditorComponent()).setOpaque(true);
			// An index of -1 leaves the combo with no selected party, and re-enabling does not
			// bring the previous choice back.
			jcmbInteresado.setSelectedIndex(-1);
		}
		jchkIgualarRepartos.setEnabled(bEnabled);
		jpanelRepartoTituloSucesorio.setEnabled(bEnabled);
		jpanelRepartoTituloSucesorio.setEnabledTitulo(bEnabled);
		jpanelUsufructosSucesivos.setEnabled(bEnabled);

		// The three top icon buttons follow the title-share state, not the reductions one.
		jbtnProporcionalReparto.setEnabled(bEnabled);
		jbtnAdjuntarInteresadosReparto.setEnabled(bEnabled);
		jbtnEliminarProporcionalReparto.setEnabled(bEnabled);
		
		jpanelRepartoTituloSucesorio.setEnabledDobleImposicion(bEnabled);
	}
	
	/**
	 * The double-taxation part is forced off after the sub-panel's setEnabled call, so whatever
	 * that call switches, it ends disabled.
	 */
	public void setEnabledRepartoAdjudicacion(boolean bEnabled) {
		jpanelRepartoAdjudicacion.setEnabled(bEnabled);
		// ESTÁ SIEMPRE DESHABILITADO
		jpanelRepartoAdjudicacion.setEnabledDobleImposicion(Boolean.FALSE, Boolean.FALSE);
	}

	public JCheckBox getJchkIgualarRepartos() {
		if (jchkIgualarRepartos == null) {
			jchkIgualarRepartos = new JCheckBox();
			jchkIgualarRepartos.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jchkIgualarRepartos.setText("Igualar repartos");
			// Placed on the top row between the attach-parties button and the proportional-share
			// icons.
			jchkIgualarRepartos.setBounds(662, 25, 136, 20);
		}
		return jchkIgualarRepartos;
	}

	// ---------------------------------------------------------
	@Override
	public void addItemListener(ItemListener l) {
		// Replaces any earlier listener instead of adding another one.
		itemListener = l;
	}
	// ---------------------------------------------------------
	@Override
	public void removeItemListener(ItemListener l) {
		// Only clears the field when the same instance (compared by reference) is passed; any
		// other listener leaves it unchanged.
		if (itemListener == l) {
			itemListener = null;
		}
	}
	// ---------------------------------------------------------
	@Override
	public Object[] getSelectedObjects() {
		// No selection is reported through ItemSelectable; callers only receive what the listener
		// is given.
		return null;
	}

	/**
	 * These accessors return the buttons created in inicializar so other classes can attach
	 * handlers.
	 */
	public JButton getJbtnNuevoReparto() {
		return jbtnNuevoReparto;
	}

	public JButton getJbtnModificarReparto() {
		return jbtnModificarReparto;
	}

	public JButton getJbtnEliminarReparto() {
		return jbtnEliminarReparto;
	}
	
	public JButton getJbtnCancelarReparto() {
		return jbtnCancelarReparto;
	}

	public JButton getJbtnAdjuntarInteresadosReparto() {
		return jbtnAdjuntarInteresadosReparto;
	}

	public JButton getJbtnProporcionalReparto() {
		return jbtnProporcionalReparto;
	}

	public JButton getJbtnEliminarProporcionalReparto() {
		return jbtnEliminarProporcionalReparto;
	}

}
// -----------------------------------------
