/*
 * Shows, inside a border titled "[a] Tipo impositivo", a single row made of a caption, an orange
 * box labelled 400, a centered rate field and a percent sign. inicializar builds the border, sets
 * a null layout at a fixed 195 by 105 size and adds the four components through lazy getters, each
 * of which creates its component once and returns it afterwards. setLimpiarTipoImpositivo empties
 * the rate field.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel que contiene los datos relativos introducir el tipo impositivo.
 */
public class PanelDatosModalidadA extends JPanel {

	private static final long serialVersionUID = -1331311027308690537L;
	
	private JLabel jlblTipoImpositivo;
	private JLabel jlblEtiqueta400;
	private JTextField jtxfTipoImpositivo = null;
	private JLabel jlblEtiquetaPorcentaje;

	
	
	public PanelDatosModalidadA() {
		super();
		inicializar();
	}
	
	private void inicializar() {
		
		// The title font and color passed as null here are set by the two lines that follow.
		TitledBorder border = BorderFactory.createTitledBorder(null, "[a] Tipo impositivo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
	    border.setTitleFont(new Font("Arial", Font.BOLD, 12)); 
	    border.setTitleColor(Color.black);
	    
		
		// Positions come from each child's bounds. The row runs left to right: caption from 10 to
		// 96, the 400 box from 96 to 126, the field from 130 to 170 and the percent sign from 170
		// to 190, ending inside the 195 width.
		setLayout(null);
		setSize(new Dimension(195, 105));
		setPreferredSize(new Dimension(195, 105));
		setBorder(border);
		
		this.add(getJlblTipoImpositivo(), null);
		this.add(getJlblEtiqueta400(), null);
		this.add(getJtxfTipoImpositivo(), null);
		this.add(getJlblEtiquetaPorcentaje(), null);
		
		
	}
	
	
	public JLabel getJlblTipoImpositivo(){
		
		if(jlblTipoImpositivo == null) {
			
			this.jlblTipoImpositivo = new JLabel("Tipo impositivo");
			this.jlblTipoImpositivo.setOpaque(true);
			this.jlblTipoImpositivo.setHorizontalAlignment(JLabel.LEFT);
			this.jlblTipoImpositivo.setForeground(Color.BLACK);
			this.jlblTipoImpositivo.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblTipoImpositivo.setBounds(new Rectangle(10, 24, 86, 20));
			
		}
		
		return jlblTipoImpositivo;
		
	}
	
	public JLabel getJlblEtiqueta400(){
		
		if(jlblEtiqueta400 == null) {
			
			this.jlblEtiqueta400 = new JLabel("400");
			// JLabel is transparent by default, so the orange background set below is painted only
			// because the label is made opaque.
			this.jlblEtiqueta400.setOpaque(true);
			this.jlblEtiqueta400.setHorizontalAlignment(JLabel.CENTER);
			this.jlblEtiqueta400.setForeground(Color.BLACK);
			this.jlblEtiqueta400.setFont(new Font("Arial", Font.BOLD, 12));
			this.jlblEtiqueta400.setBackground(Color.orange);
			this.jlblEtiqueta400.setBounds(new Rectangle(96, 24, 30, 20));

		}
		
		return jlblEtiqueta400;
		
	}
	
	public JTextField getJtxfTipoImpositivo(){
		
		if(jtxfTipoImpositivo == null) {
			
			jtxfTipoImpositivo = new JTextField();
			// Location and size are set separately, which is the same as bounds (130, 24, 40, 20).
			jtxfTipoImpositivo.setLocation(new Point(130, 24));
			jtxfTipoImpositivo.setSize(new Dimension(40, 20));
			jtxfTipoImpositivo.setFont(new Font("Arial", Font.PLAIN, 12));
			// setFocusable(false) keeps keyboard focus and tab order off the field; the centered
			// text fits the narrow 40 pixel width.
			jtxfTipoImpositivo.setFocusable(false);
			jtxfTipoImpositivo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipoImpositivo.setHorizontalAlignment(JTextField.CENTER);
			jtxfTipoImpositivo.setComponentPopupMenu(SwingUtils.getMenuEmergente());

		}
		
		return jtxfTipoImpositivo;
		
	}
	
	
	public JLabel getJlblEtiquetaPorcentaje(){
		
		if (jlblEtiquetaPorcentaje == null) {
			
			jlblEtiquetaPorcentaje = new JLabel("%");
			jlblEtiquetaPorcentaje.setOpaque(true);
			jlblEtiquetaPorcentaje.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiquetaPorcentaje.setForeground(Color.BLACK);
			jlblEtiquetaPorcentaje.setFont(new Font("Arial", Font.BOLD, 12));
			// The percent sign sits flush against the field's right edge at x 170.
			this.jlblEtiquetaPorcentaje.setBounds(new Rectangle(170, 24, 20, 20));
			
		}
		
		return jlblEtiquetaPorcentaje;
		
	}
	
	/**
	 * Limpia el campo tipo impositivo
	 */
	public void setLimpiarTipoImpositivo(){
		
		// Only the text is emptied; the field's colors, focus setting and popup menu remain.
		this.getJtxfTipoImpositivo().setText("");
		
	}

}
