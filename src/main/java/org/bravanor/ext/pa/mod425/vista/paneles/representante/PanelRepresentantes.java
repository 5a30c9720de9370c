/*
 * Builds the "representative and signature" section of the form as a fixed-size Swing panel with
 * absolute positioning, and gives an outer controller methods to drive it. inicializar creates
 * every child through lazy getters. Each getter builds and places its component once, so all
 * fields are non-null after construction and later calls return the same instances. Item events
 * from the representation-type combo go to the one ItemListener stored in itemListener. Action and
 * focus listeners are attached to the Nuevo, Modificar, Eliminar and Cancelar buttons of the
 * editing subpanel. The editando flag and the enable and clear methods keep the combo, the editing
 * subpanel and those buttons in step.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.representante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

public class PanelRepresentantes extends JPanel implements ItemSelectable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every child sits inside this fixed area by absolute bounds. The lowest child, the signature
	 * place field, ends at y 665 (645 plus height 20), within the 680 height.
	 */
	private static final int ANCHO_PANEL = 850;
	private static final int ALTO_PANEL = 680;
	
	/** DATOS JUSTIFICATIVOS */
	private PanelRelacionRepresentantes panelRelacionRepresentantes;
	private JComboBox jcmbTipoPersona;
	private JLabel jlblTipoPersona;	
	private PanelEdicionRepresentantes panelEdicionRepresentantes;
	
	/** DATOS DE CIERRE */
	private JLabel jlblTextoLugarFirma;
	private JLabel jlblLugarFirma;
	private JTextField jtxfLugarFirma;
	
	/**
	 * Single listener used by both addItemListener and removeItemListener. It stays null until
	 * setItemListener is called.
	 */
	protected ItemListener itemListener;
	
	/**
	 * Starts false and changes only through setEditando, which also switches the four edit
	 * buttons.
	 */
	private boolean editando = false;
		
	public PanelRepresentantes()
	{
		super();
		inicializar();
	}
	
	private void inicializar()
	{		
		/** Creamos el borde para el panel */
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "4 - Datos del representante y firma", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.BLACK);

		this.setBorder(titledBorder);
		// With a null layout each child keeps the bounds or location its getter gives it. The
		// panel's own size and preferred size are set explicitly because no layout manager
		// computes them.
		this.setLayout(null);
		this.setSize(ANCHO_PANEL, ALTO_PANEL);
		this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		// Each getter creates its component on the first call, so these adds also build the
		// children. After this, every component field is set.
		this.add(getPanelRelacionRepresentantes(), null);
		this.add(getJlblTipoPersona(), null);
		this.add(getJcmbTipoPersona(), null);
		this.add(getPanelEdicionRepresentantes(), null);
		this.add(getJlblTextoLugarFirma(), null);
		this.add(getJlblLugarFirma(), null);
		this.add(getJtxfLugarFirma(), null);
	}
	
	/** Añadimos el panel de la relación de representantes */
	public PanelRelacionRepresentantes getPanelRelacionRepresentantes()
	{
		if(panelRelacionRepresentantes == null)
		{
			panelRelacionRepresentantes = new PanelRelacionRepresentantes();
			panelRelacionRepresentantes.setLocation(new Point(7, 20));
			
			// Gives the relation subpanel a reference back to this panel.
			panelRelacionRepresentantes.setPadre(this);
		}
		return panelRelacionRepresentantes;
	}
	
	/** Añadimos la etiqueta que nos indica por pantalla el tipo de representación*/
	public JLabel getJlblTipoPersona()
	{
		if(jlblTipoPersona == null)
		{
			jlblTipoPersona = new JLabel("Tipo de representación:");
			jlblTipoPersona.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// At y 211 with height 14 the label is centred at 218, level with the combo at y 208
			// and height 20.
			jlblTipoPersona.setBounds(10, 211, 135, 14);
		}
		return jlblTipoPersona;
	}
	
	/** Añadimos el combo box en el cual nos indicará elegir el tipo de representación*/
	public JComboBox getJcmbTipoPersona()
	{
		if(jcmbTipoPersona == null)
		{
			jcmbTipoPersona = new JComboBox();
			jcmbTipoPersona.setFont(JFrameModelo425.FUENTE_ARIAL_12);	
			// Because the combo is editable, it shows an editor component, and
			// setEnabledTipoRepresentante casts that component to JTextField when recolouring it.
			jcmbTipoPersona.setEditable(true);
			jcmbTipoPersona.setBounds(148, 208, 313, 20);
		}
		return jcmbTipoPersona;
	}
		
	/** Añadimos el panel que nos contendrá los demás paneles */
	public PanelEdicionRepresentantes getPanelEdicionRepresentantes()
	{
		if(panelEdicionRepresentantes == null)
		{
			panelEdicionRepresentantes = new PanelEdicionRepresentantes();
			panelEdicionRepresentantes.setLocation(new Point(7, 242));
		}
		return panelEdicionRepresentantes;
	}
		
	/** DATOS DE CIERRE */
	/** Añadimos TEXTO_LUGAR_FIRMA */
	public JLabel getJlblTextoLugarFirma()
	{
		if(jlblTextoLugarFirma == null)
		{
			// HTML text lets the label wrap within its 836 px width. The 32 px height leaves room
			// for two lines, aligned to the bottom.
			jlblTextoLugarFirma = new JLabel("<html><left>El (Los) abajo firmante(s), como representante(s) legal(es) de la Entidad declarante, manifiesta(n) que todos los datos" +
					" consignados se corresponden con la información contenida en los libros oficiales exigidos por la legislación mercantil y la normativa del Impuesto.</left></html>");
			jlblTextoLugarFirma.setVerticalAlignment(SwingConstants.BOTTOM);
			jlblTextoLugarFirma.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblTextoLugarFirma.setBounds(10, 604, 836, 32);
		}
		return jlblTextoLugarFirma;
	}
	
	/** Añadimos jlblLugarFirma */
	public JLabel getJlblLugarFirma()
	{
		if(jlblLugarFirma == null)
		{
			jlblLugarFirma = new JLabel("<html><left>En testimonio de lo cual firma(n) la presente declaracion en: </left></html>");
			jlblLugarFirma.setVerticalAlignment(SwingConstants.BOTTOM);
			jlblLugarFirma.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblLugarFirma.setBounds(10, 648, 343, 15);
		}
		return jlblLugarFirma;
	}
	
	/** Añadimos jtxfLugarFirma */
	public JTextField getJtxfLugarFirma()
	{
		if(jtxfLugarFirma == null)
		{
			jtxfLugarFirma = new JTextField();
			jtxfLugarFirma.setBounds(350, 645, 469, 20);
			jtxfLugarFirma.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfLugarFirma.setBackground(Color.WHITE);
		}
		return jtxfLugarFirma;
	}
	
	public void limpiarPanel()
	{
		// Reads the fields directly, so it relies on inicializar having created them. Index -1
		// leaves the combo with no selection.
		this.jcmbTipoPersona.setSelectedIndex(-1);
		// Re-enables the combo, the personal data subpanel and the Nuevo button, and restores the
		// white editor background.
		this.setEnabledTipoRepresentante(Boolean.TRUE);
		this.jtxfLugarFirma.setText("");
		getPanelEdicionRepresentantes().limpiarPanel();
	}
	
	public void limpiarPanelFisicaJuridica()
	{
		getPanelEdicionRepresentantes().limpiarPanel();
	}
	
	public void setItemListener(ItemListener itemListener)
	{
		// The field must be assigned before addItemListener runs, because that method registers
		// the stored listener.
		this.itemListener = itemListener;
		this.addItemListener(itemListener);
	}
	
	private ItemListener getItemListener()
	{
		return itemListener;
	}
	
	public Object[] getSelectedObjects()
	{
		return null;
	}
	
	public void addPopupListener(ItemListener itemListener)
	{
		this.getJcmbTipoPersona().addPopupMenuListener(new PopupMenuListener()	{
			public void popupMenuWillBecomeVisible(PopupMenuEvent e){	}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e){}
			public void popupMenuCanceled(PopupMenuEvent e){}
		});
		
	}

	public void addItemListener(ItemListener itemListener)
	{
		// Registers the listener stored by setItemListener on the combo itself, so selection
		// events reach it with the combo as their source.
		this.getJcmbTipoPersona().addItemListener(getItemListener());	
	}
	
	public void removeItemListener(ItemListener itemListener)
	{
		this.getJcmbTipoPersona().removeItemListener(getItemListener());	
	}
	
	public void limpiarSeleccion(boolean repintar)
	{
		this.getPanelRelacionRepresentantes().limpiarSeleccion(repintar);
	}
	
	public boolean getEditando()
	{
		return editando;
	}
	
	public void habilitarRepresentanteFisica(boolean enabled)
	{
		this.getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(enabled);
	}
	
	public void habilitarRepresentanteJuridica(boolean enabled)
	{
		this.getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(enabled);
	}
	
	public void setEnabledTipoRepresentante(boolean enabled)
	{
		// Enabling or disabling the type combo also switches the personal data subpanel and the
		// Nuevo button.
		jcmbTipoPersona.setEnabled(enabled);	
		this.getPanelEdicionRepresentantes().getPanelDatosPersonales().setEnabled(enabled);
		this.getPanelEdicionRepresentantes().jbtnNuevo.setEnabled(enabled);
		
		if(enabled)
		{
			// The editor component draws its own background, so it is recoloured separately.
			// setOpaque(true) makes that background paint.
			jcmbTipoPersona.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoPersona.getEditor().getEditorComponent()).setOpaque(true); 
		}
		else
		{
			jcmbTipoPersona.getEditor().getEditorComponent().setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbTipoPersona.getEditor().getEditorComponent()).setOpaque(true); 
			// Disabling also clears the selection, so a locked combo shows no type.
			jcmbTipoPersona.setSelectedIndex(-1);
		}
	}
	
	public void setEditando(boolean editando) 
	{
		// Nuevo is enabled only outside editing, while Modificar, Eliminar and Cancelar are
		// enabled only while editing. For example, setEditando(true) turns Nuevo off and the other
		// three on.
		this.editando = editando;
		getPanelEdicionRepresentantes().getJbtnNuevo().setEnabled(!editando);
		getPanelEdicionRepresentantes().getJbtnModificar().setEnabled(editando);
		getPanelEdicionRepresentantes().getJbtnEliminar().setEnabled(editando);
		getPanelEdicionRepresentantes().getJbtnCancelar().setEnabled(editando);
	}
	
	public void bloquearEdicion(boolean editando)
	{
		// Sets all four buttons to the same state and leaves the editando flag as it is, so a
		// later setEditando call restores the split pattern.
		getPanelEdicionRepresentantes().getJbtnNuevo().setEnabled(editando);
		getPanelEdicionRepresentantes().getJbtnModificar().setEnabled(editando);
		getPanelEdicionRepresentantes().getJbtnEliminar().setEnabled(editando);
		getPanelEdicionRepresentantes().getJbtnCancelar().setEnabled(editando);
	}	
	
	public void addActionListenerBotones(ActionListener actionListener)
	{
		// One listener receives clicks from all four buttons and has to tell them apart by event
		// source. Swing adds it again on every call, so calling this twice delivers each click
		// twice.
		getPanelEdicionRepresentantes().getJbtnNuevo().addActionListener(actionListener);
		getPanelEdicionRepresentantes().getJbtnModificar().addActionListener(actionListener);
		getPanelEdicionRepresentantes().getJbtnEliminar().addActionListener(actionListener);
		getPanelEdicionRepresentantes().getJbtnCancelar().addActionListener(actionListener);
	}
	
	public void addFocusListenerBotones(FocusListener focusListener)
	{
		// The same focus listener goes on all four buttons. Each call registers it once more.
		getPanelEdicionRepresentantes().getJbtnNuevo().addFocusListener(focusListener);
		getPanelEdicionRepresentantes().getJbtnModificar().addFocusListener(focusListener);
		getPanelEdicionRepresentantes().getJbtnEliminar().addFocusListener(focusListener);
		getPanelEdicionRepresentantes().getJbtnCancelar().addFocusListener(focusListener);
	}

}
