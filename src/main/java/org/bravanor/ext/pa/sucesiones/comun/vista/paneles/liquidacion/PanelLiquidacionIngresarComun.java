/*
 * Builds the amount block of an assessment as rows: amount due, a reduced-surcharge checkbox, a
 * late-filing surcharge with its percentage, late-payment interest and the total. Each row is a
 * dotted caption with a right-hand read-only field. A vertical offset passed to the constructor
 * pushes every row, and the panel height, down by the same amount, so the block can sit beneath
 * other content. Components are built lazily by public getters and placed with absolute bounds.
 * Only the checkbox and the interest field respond to setEnabled; the other value fields stay
 * non-editable and non-focusable.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel Liquidación que contiene los componentes relacionados con los 
 * ingresos de la liquidación
 */
public class PanelLiquidacionIngresarComun extends JPanel {

	private static final long serialVersionUID = -1L;
	/* Componentes */
	private JLabel jlblCuotaAIngresar = null;
	private JTextField jtxfCuotaAIngresar = null;
	private JCheckBox jchkAplicarRecargoReducido = null;
	private JLabel jlblRecargo = null;
	private JTextField jtxfPorcentajeRecargo = null;
	private JLabel jlblPorcentajeRecargo = null;
	private JTextField jtxfRecargo = null;
	private JLabel jlblInteresesDemora = null;
	private JTextField jtxfInteresesDemora = null;
	private JLabel jlblTotalAIngresar = null;
	private JTextField jtxfTotalAIngresar = null;
	
	/**
	 * Extra pixels added to every y coordinate and to the panel height. It is read only through
	 * getDesplazamientoVertical, which treats negative values as 0.
	 */
	private int desplazamientoVertical = 0;

	/**
	 * Constructor parametrizado
	 */
	public PanelLiquidacionIngresarComun(final int desplazamiento) {
		super();
		// This must be stored before inicializar runs, because the getters called from it read the
		// offset when computing bounds. If it were set afterwards, every component would stay at
		// offset 0.
		this.desplazamientoVertical = desplazamiento;
		inicializar();
	}

	/**
	 * Constructor por defecto
	 */
	public PanelLiquidacionIngresarComun() {
		// Same layout with no offset, giving a height of 168.
		this(0);
	}

	/**
	 * Método para inicializar componentes y añadir al panel
	 */
	private void inicializar() {
		// Example with offset 30: the panel becomes 900 by 198, the first caption moves from y 23
		// to 53 and the total caption from 137 to 167. Its bottom at 190 keeps the same 8-pixel
		// margin as 160 against 168 with no offset.
		this.setLayout(null);
		this.setSize(new java.awt.Dimension(900, 168 + getDesplazamientoVertical()));
		this.setPreferredSize(new java.awt.Dimension(900, 168+ getDesplazamientoVertical()));
		this.add(getJlblCuotaAIngresar(), null);
		this.add(getJtxfCuotaAIngresar(), null);		
		this.add(getJchkAplicarRecargoReducido(), null);
		this.add(getJlblRecargo(), null);
		this.add(getJtxfPorcentajeRecargo(), null);
		this.add(getJlblPorcentajeRecargo(), null);
		this.add(getJtxfRecargo(), null);
		this.add(getJlblInteresesDemora(), null);
		this.add(getJtxfInteresesDemora(), null);
		this.add(getJlblTotalAIngresar(), null);
		this.add(getJtxfTotalAIngresar(), null);
	}

	/**
	 * Obtenemos el valor del desplazamiento vertical
	 * @return Devuelve 0 si el desplazamiento vertical es negativo o 
	 * devuelve el valor del desplazamiento vertical en otro caso.
	 */
	private int getDesplazamientoVertical() {
		// Example: 30 gives 30, while -10 and 0 both give 0. A negative offset therefore never
		// shrinks the panel below 168 or moves rows upward.
		return this.desplazamientoVertical > 0? this.desplazamientoVertical : 0;
	}
	
	/**
	 * Método para inicializar Etiqueta - Cuota a ingresar
	 */
	public JLabel getJlblCuotaAIngresar() {
		if (jlblCuotaAIngresar == null) {
			jlblCuotaAIngresar = new JLabel();
			jlblCuotaAIngresar.setFont(new java.awt.Font("Arial", Font.PLAIN,
					12));
			jlblCuotaAIngresar
					.setText("Cuota a ingresar ...............................................................................................................................................................................................................................................");
			// The 674-pixel width cuts off the long dot run, so the leader stops before the value
			// field at x 687. Changing this width or the field's x changes where the dots end.
			jlblCuotaAIngresar.setBounds(8, 23 + getDesplazamientoVertical(), 674, 23);
		}
		return jlblCuotaAIngresar;
	}

	/**
	 * Método para inicializar campo texto - cuotaAIngresar
	 */
	public JTextField getJtxfCuotaAIngresar() {
		if (jtxfCuotaAIngresar == null) {
			jtxfCuotaAIngresar = new JTextField();			
			jtxfCuotaAIngresar.setEditable(false);
			// Value fields sit 2 pixels above their captions (21 against 23) and are 20 high
			// against the captions' 23. The same pattern repeats on every row.
			jtxfCuotaAIngresar.setBounds(687, 21 + getDesplazamientoVertical(), 170, 20);
			jtxfCuotaAIngresar
					.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfCuotaAIngresar
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			// Not focusable, so keyboard traversal skips this field.
			jtxfCuotaAIngresar.setFocusable(false);
			jtxfCuotaAIngresar.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaAIngresar
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCuotaAIngresar;
	}

	/**
	 * Método para inicializar CheckBox - Aplicar Recargo Reducido
	 */
	public JCheckBox getJchkAplicarRecargoReducido() {
		if (jchkAplicarRecargoReducido == null) {
			jchkAplicarRecargoReducido = new JCheckBox(
					" Aplicar recargo reducido");
			jchkAplicarRecargoReducido.setFont(new java.awt.Font("Arial",
					Font.PLAIN, 12));			
			// Checkbox row at y 52, between the amount due and the surcharge.
			// setEnabledAplicarRecargoReducion and setEnabled toggle it, and
			// limpiarPanelLiquidacionIngresarComun unticks it.
			jchkAplicarRecargoReducido.setBounds(6, 52 + getDesplazamientoVertical(), 190, 23);
		}
		return jchkAplicarRecargoReducido;
	}

	/**
	 * Método para inicializar etiqueta recargo
	 */
	public JLabel getJlblRecargo() {
		if (jlblRecargo == null) {
			jlblRecargo = new JLabel();
			jlblRecargo.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblRecargo
					.setText("Recargo (presentación fuera de plazo )...................................................................................................................................................");
			// The caption starts at x 48, indented relative to the other captions, and at 530 wide
			// ends at 578, before the percentage field at x 588.
			jlblRecargo.setBounds(48, 81 + getDesplazamientoVertical(), 530, 23);
		}
		return jlblRecargo;
	}

	/**
	 * Método para inicializar campo texto - recargo
	 */
	public JTextField getJtxfRecargo() {
		if (jtxfRecargo == null) {
			jtxfRecargo = new JTextField();
			jtxfRecargo.setEditable(false);
			jtxfRecargo.setBounds(687, 79+ getDesplazamientoVertical(), 170, 20);
			jtxfRecargo.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfRecargo
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfRecargo.setFocusable(false);
			jtxfRecargo.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfRecargo;
	}

	/**
	 * Método para inicializar etiqueta - PorcentajeRecargo
	 */
	public JLabel getJlblPorcentajeRecargo() {
		if (jlblPorcentajeRecargo == null) {
			jlblPorcentajeRecargo = new JLabel();
			jlblPorcentajeRecargo
					.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblPorcentajeRecargo.setText("%");
			// The % sign sits at x 655, just after the percentage field, which ends at 649 (588 +
			// 61), and before the amount field at 687.
			jlblPorcentajeRecargo.setBounds(655, 78 + getDesplazamientoVertical(), 20, 23);
		}
		return jlblPorcentajeRecargo;
	}

	/**
	 * Método para inicializar campo texto - porcentajeRecargo
	 */
	public JTextField getJtxfPorcentajeRecargo() {
		if (jtxfPorcentajeRecargo == null) {
			jtxfPorcentajeRecargo = new JTextField();
			jtxfPorcentajeRecargo.setEditable(false);
			jtxfPorcentajeRecargo.setBounds(588, 79 + getDesplazamientoVertical(), 61, 20);
			jtxfPorcentajeRecargo.setFont(new java.awt.Font("Arial",
					Font.PLAIN, 12));
			jtxfPorcentajeRecargo
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPorcentajeRecargo.setFocusable(false);
			jtxfPorcentajeRecargo.setHorizontalAlignment(JTextField.CENTER);
		}
		return jtxfPorcentajeRecargo;
	}

	/**
	 * Método para inicializar Etiqueta - InteresesDemora
	 */
	public JLabel getJlblInteresesDemora() {
		if (jlblInteresesDemora == null) {
			jlblInteresesDemora = new JLabel();
			jlblInteresesDemora.setFont(new java.awt.Font("Arial", Font.PLAIN,
					12));
			jlblInteresesDemora
					.setText("Intereses de demora ..........................................................................................................................................................................................");
			jlblInteresesDemora.setBounds(8, 108 + getDesplazamientoVertical(), 674, 23);
		}
		return jlblInteresesDemora;
	}

	/**
	 * Método para inicializar campo texto - InteresesDemora
	 */
	public JTextField getJtxfInteresesDemora() {
		if (jtxfInteresesDemora == null) {
			// Unlike the other value fields, this one is not made non-focusable here. It therefore
			// starts non-editable but focusable until habilitaDemora sets both properties.
			jtxfInteresesDemora = new JTextField();
			jtxfInteresesDemora.setEditable(false);
			jtxfInteresesDemora.setBounds(687, 106 + getDesplazamientoVertical(), 170, 20);
			jtxfInteresesDemora
					.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfInteresesDemora
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfInteresesDemora.setHorizontalAlignment(JTextField.RIGHT);
			jtxfInteresesDemora
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfInteresesDemora;
	}

	/**
	 * Método para inicializar Etiqueta - TotalAINgresar
	 */
	public JLabel getJlblTotalAIngresar() {
		if (jlblTotalAIngresar == null) {
			jlblTotalAIngresar = new JLabel();
			// The only caption in bold, marking the total row.
			jlblTotalAIngresar.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblTotalAIngresar
					.setText("Total a ingresar .......................................................................................................................................................................................................");
			jlblTotalAIngresar.setBounds(8, 137 + getDesplazamientoVertical(), 674, 23);
			
		}
		return jlblTotalAIngresar;
	}

	/**
	 * Método para inicializar campo texto - TotalAIngresar
	 */
	public JTextField getJtxfTotalAIngresar() {
		if (jtxfTotalAIngresar == null) {
			jtxfTotalAIngresar = new JTextField();
			jtxfTotalAIngresar.setEditable(false);
			jtxfTotalAIngresar.setBounds(687, 135 + getDesplazamientoVertical(), 170, 20);
			jtxfTotalAIngresar
					.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfTotalAIngresar
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalAIngresar.setFocusable(false);
			jtxfTotalAIngresar.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfTotalAIngresar;
	}

	/***
	 * Método que habilita o deshabilita la aplicación del reacargo reducido
	 * 
	 */
	public void setEnabledAplicarRecargoReducion(boolean enabled) {
		this.getJchkAplicarRecargoReducido().setEnabled(enabled);
	}
	
	/***
	 * Habilitar o deshabilitar el campo de intereses de demora e método que habilita o deshabilita 
	 * la aplicación del reacargo reducido.
	 * 
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Overrides JPanel.setEnabled without calling super, so the panel's own enabled flag is
		// unchanged. Only the reduced-surcharge checkbox and the interest field follow the
		// argument; the other value fields remain read-only either way.
		setEnabledAplicarRecargoReducion(enabled);
		habilitaDemora(enabled);
	}
	
	/***
	 * Método que habilita o deshabilita Intereses de Demora
	 */
	public void habilitaDemora(boolean enabled) {
		// The interest field is toggled by editability rather than by enabled state. Background
		// and focusability follow: editable, white and focusable; or read-only,
		// COLOR_RECUADRO_NO_ENFOCABLE and skipped by focus traversal.
		this.getJtxfInteresesDemora().setEditable(enabled);
		if(enabled) {
			this.getJtxfInteresesDemora().setBackground(Color.WHITE);
			this.getJtxfInteresesDemora().setFocusable(enabled);
		} else {
			this.getJtxfInteresesDemora().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfInteresesDemora().setFocusable(enabled);
		}
		
	}
	
	/**
	 * Método para limpiar el campo intereses de demora
	 */
	public void limpiaInteresesDemora() {
		// Only the interest text is emptied; its editable state is kept.
		this.getJtxfInteresesDemora().setText("");
	}
	
	/**
	 * Método para limpiar todos componentes del panel Liquidación Ingresar
	 */
	public void limpiarPanelLiquidacionIngresarComun() {
		// This empties every value and unticks the checkbox. It does not change which fields are
		// enabled or editable; those are set only by setEnabled, habilitaDemora and
		// setEnabledAplicarRecargoReducion.
		getJtxfCuotaAIngresar().setText("");
		getJtxfPorcentajeRecargo().setText("");
		getJchkAplicarRecargoReducido().setSelected(false);
		getJtxfRecargo().setText("");		
		getJtxfInteresesDemora().setText("");		
		getJtxfTotalAIngresar().setText("");		
	}

}
