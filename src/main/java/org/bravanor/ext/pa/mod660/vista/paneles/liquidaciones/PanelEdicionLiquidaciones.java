package org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionComplementariaFueraPlazoProrroga;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionNoSujetaPrescrita;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelResultadoIngreso;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel de liquidaciones.
 * 
 */
public class PanelEdicionLiquidaciones extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JLabel jlblNombre;
	private JTextField jtxfNombre = null;
	private JLabel jlblGrupo = null;
	private JTextField jtxfGrupo = null;
	private JLabel jlblLiquidacionParcial = null;
	private JComboBox<?> jcmbLiquidacionParcial = null;
	// panel de liquidación de autoliquidaciones complementarias fuera de plazo
	// y de prórrogas
	private PanelLiquidacionComplementariaFueraPlazoProrroga panelLiquidacionComplementariaFueraPlazo = null;

	private PanelLiquidacionNoSujetaPrescrita panelLiquidacionNoSujetaPrescritaParcial = null;

	private PanelLiquidacionIngresar panelLiquidacionIngresar = null;
	private PanelResultadoIngreso panelResultadoIngreso = null;
	JButton btnActualizar;
	JButton btnCancelar;

	/**
	 * This is the default constructor
	 */
	public PanelEdicionLiquidaciones() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void inicializar() {
		// título
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "6.- Edición de liquidaciones ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		this.setBorder(titledBorder);
		// With the null layout every child is placed only by its own bounds. The vertical stack is
		// fixed by the y values: 80, 217, 294 (to 552), 555 (to 687) and the buttons at 696 (to
		// 719), all inside the 735-pixel height.
		this.setLayout(null);
		this.setSize(910, 735);
		this.setPreferredSize(new Dimension(910, 735));
		this.add(getJlblNif(), null);
		this.add(getJtxfNif(), null);

		this.add(getJlblNombre(), null);
		this.add(getJtxfNombre(), null);

		this.add(getJlblGrupo(), null);
		this.add(getJtxfGrupo(), null);

		this.add(getPanelLiquidacionComplementariaFueraPlazoProrroga(), null);

		// no sujeto/prescrito y parcial
		this.add(getPanelLiquidacionNoSujetaPrescritaParcial(), null);

		this.add(getPanelLiquidacionIngresar(), null);

		this.add(getPanelResultadoIngreso(), null);

		this.add(getJBtnActualizar());
		this.add(getJBtnCancelar());

		// This goes through the override below, so it disables the subpanels and both buttons
		// rather than this panel's own flag.
		this.setEnabled(false);
	}

	/**
	 * This method initializes panelLiquidacionComplementariaFueraPlazo
	 * 
	 * @return {@link PanelLiquidacionComplementariaFueraPlazoProrroga}
	 */
	public PanelLiquidacionComplementariaFueraPlazoProrroga getPanelLiquidacionComplementariaFueraPlazoProrroga() {
		if (panelLiquidacionComplementariaFueraPlazo == null) {
			panelLiquidacionComplementariaFueraPlazo = new PanelLiquidacionComplementariaFueraPlazoProrroga();
			// Only the location is set here. The panel keeps the size it has from its own
			// construction, and under the null layout that size decides what is visible.
			panelLiquidacionComplementariaFueraPlazo.setLocation(5, 80);
		}
		return panelLiquidacionComplementariaFueraPlazo;
	}

	/**
	 * This method initializes panelLiquidacionNoSujetaPrescritaParcial
	 * 
	 * @return {@link PanelLiquidacionNoSujetaPrescrita}
	 */
	public PanelLiquidacionNoSujetaPrescrita getPanelLiquidacionNoSujetaPrescritaParcial() {
		if (panelLiquidacionNoSujetaPrescritaParcial == null) {
			panelLiquidacionNoSujetaPrescritaParcial = new PanelLiquidacionNoSujetaPrescrita();

			// título
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
					"Liquidación No Sujeta/Prescrita  -  Liquidación Parcial", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelLiquidacionNoSujetaPrescritaParcial.setBorder(titledBorder);

			// The partial-liquidation label and combo go into this subpanel, not the outer panel,
			// so their x=636 bounds are relative to the subpanel.
			panelLiquidacionNoSujetaPrescritaParcial.add(getJlblLiquidacionParcial(), null);
			panelLiquidacionNoSujetaPrescritaParcial.add(getJcmbLiquidacionParcial(), null);
			panelLiquidacionNoSujetaPrescritaParcial.setLocation(5, 217);
		}
		return panelLiquidacionNoSujetaPrescritaParcial;
	}

	/**
	 * This method initializes panelLiquidacionIngresar
	 * 
	 * @return {@link PanelLiquidacionIngresar}
	 */
	public PanelLiquidacionIngresar getPanelLiquidacionIngresar() {
		if (panelLiquidacionIngresar == null) {
			panelLiquidacionIngresar = new PanelLiquidacionIngresar();
			// This 900x258 size replaces the 886x258 that PanelLiquidacionIngresar sets in its own
			// inicializar. At x=5, a width of 900 ends at 905, inside the 910 width.
			panelLiquidacionIngresar.setSize(900, 258);
			panelLiquidacionIngresar.setLocation(5, 294);
		}
		return panelLiquidacionIngresar;
	}

	/**
	 * This method initializes panelResultadoIngreso
	 * 
	 * @return {@link PanelResultadoIngreso}
	 */
	public PanelResultadoIngreso getPanelResultadoIngreso() {
		if (panelResultadoIngreso == null) {
			panelResultadoIngreso = new PanelResultadoIngreso();
			panelResultadoIngreso.setSize(900, 132);
			panelResultadoIngreso.setLocation(5, 555);
			panelResultadoIngreso.getJtxfIngreso().setFocusable(true);
		}
		return panelResultadoIngreso;
	}

	/**
	 * This method initializes jlblNif
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNif.setBounds(new Rectangle(21, 27, 78, 15));
			jlblNif.setText("NIF/CIF");
		}
		return jlblNif;
	}

	/**
	 * This method initializes jtxfNif
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(21, 46));
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNif.setSize(new Dimension(91, 20));
			// Disabled and shaded: NIF, name and group are shown for reference and cannot be
			// edited in this panel.
			jtxfNif.setEnabled(false);
			jtxfNif.setBackground(new Color(255, 255, 216));
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNif;
	}

	/**
	 * This method initializes jlblNombre
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setText("Apellidos y nombre o razón social");
			jlblNombre.setLocation(new Point(129, 27));
			jlblNombre.setSize(new Dimension(274, 15));
			jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNombre;
	}

	/**
	 * This method initializes jtxfNombre
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(129, 46));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNombre.setSize(new Dimension(696, 20));
			jtxfNombre.setEnabled(false);
			jtxfNombre.setBackground(new Color(255, 255, 216));
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombre;
	}

	/**
	 * This method initializes jlblGrupo
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblGrupo() {
		if (jlblGrupo == null) {
			jlblGrupo = new JLabel();
			jlblGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblGrupo.setBounds(new Rectangle(844, 27, 45, 15));
			jlblGrupo.setText("Grupo");
		}
		return jlblGrupo;
	}

	/**
	 * This method initializes jtxfGrupo
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfGrupo() {
		if (jtxfGrupo == null) {
			jtxfGrupo = new JTextField();
			jtxfGrupo.setHorizontalAlignment(JTextField.CENTER);
			jtxfGrupo.setLocation(new Point(843, 46));
			jtxfGrupo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfGrupo.setSize(new Dimension(45, 20));
			jtxfGrupo.setEnabled(false);
			jtxfGrupo.setBackground(new Color(255, 255, 216));
			jtxfGrupo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfGrupo;
	}

	/**
	 * This method initializes jlblLiquidacionParcial
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblLiquidacionParcial() {
		if (jlblLiquidacionParcial == null) {
			jlblLiquidacionParcial = new JLabel();
			jlblLiquidacionParcial.setText("Liquidación parcial\r\n");
			jlblLiquidacionParcial.setBounds(636, 23, 116, 15);
			jlblLiquidacionParcial.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblLiquidacionParcial;
	}

	/**
	 * This method initializes jcmbLiquidacionParcial
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox<?> getJcmbLiquidacionParcial() {
		if (jcmbLiquidacionParcial == null) {
			jcmbLiquidacionParcial = new JComboBox<Object>();
			jcmbLiquidacionParcial.setBounds(636, 43, 64, 20);
			// Editable, so the combo has an editor text component. habilitaLiquidacionParcial
			// reads and casts that component.
			jcmbLiquidacionParcial.setEditable(true);
			jcmbLiquidacionParcial.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbLiquidacionParcial;
	}

	public JButton getJBtnActualizar() {
		if (btnActualizar == null) {
			this.btnActualizar = new JButton("Actualizar");
			// The button name is the action constant's text, so renaming the constant changes what
			// getName() returns for this button.
			this.btnActualizar.setName(JFrameModeloComun.Accion.ACTUALIZAR_LIQUIDACION.toString());
			// Actualizar spans x 343-453 and Cancelar 455-565. The pair is roughly centred in the
			// 910 width with a 2-pixel gap.
			this.btnActualizar.setBounds(343, 696, 110, 23);
			this.btnActualizar.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return this.btnActualizar;
	}

	public JButton getJBtnCancelar() {
		if (btnCancelar == null) {
			this.btnCancelar = new JButton("Cancelar");
			this.btnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_LIQUIDACION.toString());
			this.btnCancelar.setBounds(455, 696, 110, 23);
			this.btnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return this.btnCancelar;
	}

	/**
	 * Controla el flag de habilitar/deshabilitar del panel.
	 * 
	 * @param isEnabled true si se habilita el panel, false en caso contrario.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		// super.setEnabled is not called, so this panel's own enabled flag is left as is and only
		// the listed children change. Each call touches a different child, so their order has no
		// effect.
		this.getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabled(isEnabled);
		this.setEnabledPanelNoSujetaPrescritaParcial(isEnabled);
		this.getPanelLiquidacionIngresar().setEnabled(isEnabled);
		this.getPanelResultadoIngreso().setEnabledResultadoIngreso(isEnabled);
		this.getJBtnActualizar().setEnabled(isEnabled);
		this.getJBtnCancelar().setEnabled(isEnabled);
	}

	/**
	 * Controla el flag de habilitar/deshabilitar del checkbox de prescito y los
	 * elementos que dependen de su valor.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	public void setEnabledPrescrito(boolean isEnabled) {
		this.getPanelLiquidacionNoSujetaPrescritaParcial().setEnabledSelectedPrescrito(isEnabled);
	}

	/**
	 * Controla el flag de habilitar/deshabilitar del checkbox de no sujeto y los
	 * elementos que dependen de su valor.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	public void setEnabledNoSujeto(boolean isEnabled) {
		this.getPanelLiquidacionNoSujetaPrescritaParcial().setEnabledNoSujeto(isEnabled);
	}

	/**
	 * Recibe el flag de habilitación del panel, y lo cascada a elementos locales.
	 * 
	 * @param isEnabled true si se habilita el panel, false en caso contrario.
	 */
	public void setEnabledPanelNoSujetaPrescritaParcial(boolean isEnabled) {
		this.getPanelLiquidacionNoSujetaPrescritaParcial().setEnabled(isEnabled);
		// JPanel.setEnabled does not reach a panel's children, so the combo inside the subpanel
		// has to be switched separately.
		this.getJcmbLiquidacionParcial().setEnabled(isEnabled);
	}

	/**
	 * Controla el flag de habilitar/deshabilitar de la aplicación de recargo
	 * reducido y los elementos que dependen del mismo.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	public void setEnabledAplicarRecargoReducido(boolean isEnabled) {
		this.getPanelLiquidacionIngresar().setEnabledAplicarRecargoReducion(isEnabled);
	}

	/**
	 * Controla el flag de habilitar/deshabilitar de la liquidación parcial.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	public void habilitaLiquidacionParcial(boolean isEnabled) {
		// The casts below need the combo editor's component to be a JTextField, as it is with the
		// default Swing combo editor. Any other editor component would throw ClassCastException.
		getJcmbLiquidacionParcial().setEnabled(isEnabled);
		if (isEnabled) {
			// When enabled, the editor is made non-opaque, so it does not paint the white set here
			// itself.
			getJcmbLiquidacionParcial().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbLiquidacionParcial().getEditor().getEditorComponent()).setOpaque(false);
		} else {
			// When disabled, the editor is opaque, so it paints the COLOR_RECUADRO_NO_ENFOCABLE
			// background.
			getJcmbLiquidacionParcial().getEditor().getEditorComponent()
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbLiquidacionParcial().getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	/**
	 * Controla el flag de habilitar/deshabilitar de los elementos del panel que
	 * dependen de la demora del ingreso.
	 * 
	 * @param isEnabled true si se habilita el elemento, false en caso contrario.
	 */
	public void habilitaDemora(boolean isEnabled) {
		getPanelLiquidacionIngresar().habilitaDemora(isEnabled);
	}

	/**
	 * Inicializa el contenido de textos dependientes de la demora del ingreso.
	 */
	public void limpiaInteresesDemora() {
		getPanelLiquidacionIngresar().limpiaInteresesDemora();
	}
}
