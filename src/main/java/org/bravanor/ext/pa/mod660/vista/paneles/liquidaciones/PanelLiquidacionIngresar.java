package org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionIngresarComun;

/**
 * Panel de la liquidación a ingresar.
 * 
 */
public class PanelLiquidacionIngresar extends JPanel {

	private static final long serialVersionUID = -1L;
	private PanelLiquidacionIngresarComun panelLiquidacionIngresarComun = null;
	private JLabel jlblImporteITP = null;
	private JTextField jtxfImporteITPyAJD = null;
	private JPanel panelImporteITPyAJD = null;

	/**
	 * This is the default constructor
	 */
	public PanelLiquidacionIngresar() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void inicializar() {
		// título
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, " Liquidación",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		this.setBorder(titledBorder);
		// Null layout: the two subpanels are placed by bounds. The ITP panel sits at y=25 and the
		// common panel at y=80 to 248, inside the 258 height. PanelEdicionLiquidaciones later
		// resizes this panel to 900 wide.
		this.setLayout(null);
		this.setSize(new Dimension(886, 258));
		this.setPreferredSize(new Dimension(886, 258));
		this.add(getPanelImporteITPyAJD(), null);
		this.add(getPanelLiquidacionIngresarComun(), null);

		// inicialmente no habilitado
		this.setEnabled(false);
	}

	/**
	 * This method initializes panelLiquidacionIngresarComun
	 * 
	 * @return {@link PanelLiquidacionIngresarComun}
	 */
	public PanelLiquidacionIngresarComun getPanelLiquidacionIngresarComun() {
		if (this.panelLiquidacionIngresarComun == null) {
			this.panelLiquidacionIngresarComun = new PanelLiquidacionIngresarComun(0);
			this.panelLiquidacionIngresarComun.setSize(866, 168);
			this.panelLiquidacionIngresarComun.setPreferredSize(new Dimension(866, 168));
			this.panelLiquidacionIngresarComun.setLocation(9, 80);
		}

		return this.panelLiquidacionIngresarComun;
	}

	/**
	 * This method initializes panelImporteITPyAJD
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanelImporteITPyAJD() {
		if (panelImporteITPyAJD == null) {
			panelImporteITPyAJD = new JPanel();
			panelImporteITPyAJD.setLocation(8, 25);

			// título
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Adición de bienes",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);

			panelImporteITPyAJD.setBorder(titledBorder);
			panelImporteITPyAJD.setLayout(null);
			panelImporteITPyAJD.setSize(new Dimension(868, 57));
			// This panel uses a null layout, so only the 868x57 size above takes effect. The
			// preferred size is not used for placement.
			panelImporteITPyAJD.setPreferredSize(new Dimension(866, 60));
			panelImporteITPyAJD.add(getJlblImporteITP(), null);
			panelImporteITPyAJD.add(getJtxfImporteITPyAJD(), null);
		}
		return panelImporteITPyAJD;
	}

	/**
	 * This method initializes jlblImporteITP
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblImporteITP() {
		if (jlblImporteITP == null) {
			jlblImporteITP = new JLabel();
			jlblImporteITP.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImporteITP
					.setText("Importe ITP y AJD ...................................................................................................................................................................................................");
			// The dotted leader runs up to the amount field at x=687. Whatever does not fit in the
			// 673-pixel label width is cut off by the label.
			jlblImporteITP.setBounds(9, 20, 673, 23);
		}
		return jlblImporteITP;
	}

	/**
	 * This method initializes jtxfImporteITPyAJD
	 * 
	 * @return {@link JTextField}
	 */
	public JTextField getJtxfImporteITPyAJD() {
		if (jtxfImporteITPyAJD == null) {
			jtxfImporteITPyAJD = new JTextField();
			// Display-only: not editable, and not focusable so keyboard traversal skips it. It is
			// right-aligned like the other amounts.
			jtxfImporteITPyAJD.setEditable(false);
			jtxfImporteITPyAJD.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfImporteITPyAJD.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfImporteITPyAJD.setBounds(687, 21, 170, 20);
			jtxfImporteITPyAJD.setFocusable(false);
			jtxfImporteITPyAJD.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfImporteITPyAJD;
	}

	/**
	 * Devuelve el campo de cuota a ingresar del panel común.
	 * 
	 * @return {@link JTextField}
	 */
	public JTextField getJtxfCuotaAIngresar() {
		// This getter and the ones below return the common panel's own fields, creating that panel
		// on first use.
		return getPanelLiquidacionIngresarComun().getJtxfCuotaAIngresar();
	}

	/**
	 * Devuelve el check de aplicar recargo reducido del panel común.
	 * 
	 * @return {@link JCheckBox}
	 */
	public JCheckBox getJchkAplicarRecargoReducido() {
		return getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido();
	}

	/**
	 * Devuelve el campo de recargo del panel común.
	 * 
	 * @return {@link JTextField}
	 */
	public JTextField getJtxfRecargo() {
		return getPanelLiquidacionIngresarComun().getJtxfRecargo();
	}

	/**
	 * Devuelve el campo de porcentaje de recargo del panel común.
	 * 
	 * @return {@link JTextField}
	 */
	public JTextField getJtxfPorcentajeRecargo() {
		return getPanelLiquidacionIngresarComun().getJtxfPorcentajeRecargo();
	}

	/**
	 * Devuelve el campo de intereses de demora del panel común.
	 * 
	 * @return {@link JTextField}
	 */
	public JTextField getJtxfInteresesDemora() {
		return getPanelLiquidacionIngresarComun().getJtxfInteresesDemora();
	}

	/**
	 * Devuelve el campo de total a ingresar del panel común.
	 * 
	 * @return {@link JTextField}
	 */
	public JTextField getJtxfTotalAIngresar() {
		return getPanelLiquidacionIngresarComun().getJtxfTotalAIngresar();
	}

	/**
	 * Controla el flag de habilitar/deshabilitar del check de aplicar recargo
	 * reducido y los elementos que dependen de su valor.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	public void setEnabledAplicarRecargoReducion(boolean isEnabled) {
		getPanelLiquidacionIngresarComun().setEnabledAplicarRecargoReducion(isEnabled);
	}

	/**
	 * Controla el flag de habilitar/deshabilitar de los elementos del panel que
	 * dependen de la demora del ingreso.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	public void habilitaDemora(boolean isEnabled) {
		getPanelLiquidacionIngresarComun().habilitaDemora(isEnabled);
	}

	/**
	 * Inicializa el contenido de textos dependientes de la demora del ingreso.
	 */
	public void limpiaInteresesDemora() {
		getPanelLiquidacionIngresarComun().limpiaInteresesDemora();
	}

	/**
	 * Controla el flag de habilitar/deshabilitar de los elementos del panel.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		// JPanel.setEnabled does not reach children, so the label and field inside the ITP panel
		// keep their state. The field stays read-only through setEditable(false) either way.
		// super.setEnabled is not called, so this panel's own flag is unchanged.
		getPanelImporteITPyAJD().setEnabled(isEnabled);
		getPanelLiquidacionIngresarComun().setEnabled(isEnabled);
	}
}
