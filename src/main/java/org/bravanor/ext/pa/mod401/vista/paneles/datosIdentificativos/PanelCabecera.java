/*
 * Builds the fixed-size header strip of the identification form. It lays out a "Declaración
 * sustitutiva" checkbox, a "N.º Justificante" label and text field, and the title box with
 * absolute pixel positions. The three left-hand widgets sit edge to edge on one row at y 61, and
 * the title box sits at the right. The text field starts read-only. In the code shown, only
 * setEnabledSustitutiva changes that, and only limpiarJustificanteSustitutiva clears its text.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelCabecera extends  JPanel 
{
	private static final long serialVersionUID = 1L;
	
	private JLabel	   	jlblJustificante 	= null;
	private JTextField 	jtxfJustificante 	= null;
	private JCheckBox	jchkSustitutiva		= null;
	
	private PanelTitulo401		panelTitulo401	= null;
	
	
	/**
	 * This is the default constructor
	 */
	public PanelCabecera() 
	{
		super();
		inicializar();
	}

	private void inicializar() 
	{
		
		// The border is created with no title text, so it draws only a frame; the font and colour
		// set next show only if a title is set later.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, null, 0, 0, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));		
		titledBorder.setTitleColor(java.awt.Color.black);		
		
		this.setBorder(titledBorder);
		// With a null layout nothing is positioned automatically: every child must get explicit
		// bounds, or a location plus its own size, or it has zero size and is not drawn.
		this.setLayout(null);
		// Both size and preferred size are set: the size for a parent that also uses absolute
		// positioning, the preferred size for a parent layout or scroll pane that asks for it.
		this.setSize(996, 130);
		this.setPreferredSize(new java.awt.Dimension(996,130));

		this.add(getJchkSustitutiva(), null);
		this.add(getJlblJustificante(), null);
		this.add(getJtxfJustificante(), null);
		
		this.add(getPanelTitulo401(), null);
	}

	/**
	 * Lazy getter: the first call builds and configures the checkbox, and later calls return that
	 * same instance, so the constructor and callers share one component.
	 */
	public JCheckBox getJchkSustitutiva()
	{
		if (jchkSustitutiva == null)
		{
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setName("declaracionSustitutiva");
			jchkSustitutiva.setText("Declaraci\u00f3n sustitutiva");			
			jchkSustitutiva.setFont(new java.awt.Font("Arial",java.awt.Font.PLAIN,12));
			// x 94 plus width 215 ends at x 309, exactly where the label starts, so the row has no
			// gap or overlap.
			jchkSustitutiva.setBounds(new java.awt.Rectangle(94,61,215,20));
		}
		
		return jchkSustitutiva;
	}
	
	public JLabel getJlblJustificante()
	{
		if (jlblJustificante == null)
		{
			jlblJustificante = new JLabel();
			jlblJustificante.setSize(new java.awt.Dimension(87,20));
			// Starts at x 309, and its width 87 ends at x 396, where the text field begins.
			jlblJustificante.setLocation(new java.awt.Point(309,61));
			jlblJustificante.setFont(new java.awt.Font("Arial",java.awt.Font.PLAIN,12));
			jlblJustificante.setText("N.\u00ba Justificante");
		}
		
		return jlblJustificante;
	}	
	
	public JTextField getJtxfJustificante()
	{
		if (jtxfJustificante == null)
		{
			// The field is exposed as a JTextField, so callers see only JTextField methods, and no
			// formatter is assigned here.
			jtxfJustificante = new JFormattedTextField();
			jtxfJustificante.setFont(new java.awt.Font("Arial",java.awt.Font.PLAIN,12));		
			// Initial state is read-only with the non-focusable background, the same state
			// setEnabledSustitutiva(false) produces.
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setBounds(new java.awt.Rectangle(396,61,148,20));
			jtxfJustificante.setName("justificanteSustituido");
			jtxfJustificante.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfJustificante;
	}
	
	/**
	 * panelTitulo401
	 * 
	 * creacion de panel (derecha arriba) que muestra Modelo y nombre del modelo
	 * 
	 * @return panel de titulo
	 */	
	public PanelTitulo401 getPanelTitulo401()
	{
		if (panelTitulo401 == null)
		{
			// The model code is passed at construction, because PanelTitulo401 builds its "Modelo"
			// label from it then. Only a location is set here, since PanelTitulo401 sizes itself
			// to 357x122, which ends at x 993, inside this panel's 996 width.
			panelTitulo401 = new PanelTitulo401(Configuracion.MODELO);
			panelTitulo401.setLocation(new Point(636,3));
		}
		
		return panelTitulo401;
	}

	/**
	 * setEnabledSustitutiva
	 * 
	 * habilita campos de sustitutiva
	 * 
	 * @param enabled
	 */
	public void setEnabledSustitutiva(boolean enabled)
	{		
		// true gives a white background and an editable field; false restores the initial colour
		// and read-only state. The text is left as is, and clearing it is a separate call.
		getJtxfJustificante().setBackground(enabled ? Color.WHITE : JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		getJtxfJustificante().setEditable(enabled);				
	}
	
	/**
	 * limpiarJustificanteSustitutiva
	 * 
	 * limpia el TextField del justificante sustituido
	 */
	public void limpiarJustificanteSustitutiva()
	{
		// Only the text is emptied; editability and background colour are unchanged.
		getJtxfJustificante().setText("");
	}
}
