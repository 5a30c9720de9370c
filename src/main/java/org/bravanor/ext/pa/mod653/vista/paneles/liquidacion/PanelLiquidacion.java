package org.bravanor.ext.pa.mod653.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionComplementariaFueraPlazoProrroga;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionNoSujetaPrescrita;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelResultadoIngreso;

/**
 * Panel de la liquidación
 */
public class PanelLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	// Listeners
	protected ItemListener itemListener = null;

	// Paneles
	private PanelLiquidacionComplementariaFueraPlazoProrroga panelLiquidacionComplementariaFueraPlazoProrroga = null;
	private PanelResultadoIngreso panelResultadoIngreso = null;
	private PanelLiquidacionIngresar panelLiquidacionIngresar = null;

	private PanelAutoliquidacion panelAutoliquidacion = null;
	private PanelLiquidacionNoSujetaPrescrita panelLiquidacionNoSujetaPrescrita = null;

	/**
	 * Constructor
	 */
	public PanelLiquidacion() {
		inicializar();
	}

	/**
	 * Crea el panelLiquidacion y lo inicializa
	 */
	private void inicializar() {
		// Sub-panels are stacked at fixed y positions 10, 145, 227, 525 and 760 inside a fixed
		// 910x880 area. Resizing one sub-panel means moving the ones below it.
		this.setLayout(null);
		this.setSize(910, 880);
		this.setPreferredSize(new Dimension(910, 880));

		// Adding order sets the Swing z-order: earlier children are painted on top if any bounds
		// overlap.
		this.add(getPanelLiquidacionComplementariaFueraPlazoProrroga(), null);
		this.add(getPanelLiquidacionNoSujetaPrescrita(), null);
		this.add(getPanelAutoliquidacion(), null);
		this.add(getPanelLiquidacionIngresar(), null);
		this.add(getPanelResultadoIngreso(), null);
	}

	/**
	 * Acceso único método getPanelLiquidacionComplementariaFueraPlazoProrroga
	 * @return PanelLiquidacionComplementariaFueraPlazoProrroga
	 */
	public PanelLiquidacionComplementariaFueraPlazoProrroga getPanelLiquidacionComplementariaFueraPlazoProrroga() {
		if (panelLiquidacionComplementariaFueraPlazoProrroga == null) {
			panelLiquidacionComplementariaFueraPlazoProrroga = new PanelLiquidacionComplementariaFueraPlazoProrroga();
			// The prorroga checkbox is only hidden. It still exists and still receives the item
			// listener in addItemListenerChecksPanelLiquidacion.
			panelLiquidacionComplementariaFueraPlazoProrroga.getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setVisible(false);
			panelLiquidacionComplementariaFueraPlazoProrroga.setLocation(5, 10);
		}
		return panelLiquidacionComplementariaFueraPlazoProrroga;
	}

	/**
	 * Acceso único método getPanelLiquidacionNoSujetaPrescrita
	 * 
	 * @return
	 */
	public PanelLiquidacionNoSujetaPrescrita getPanelLiquidacionNoSujetaPrescrita() {
		if (panelLiquidacionNoSujetaPrescrita == null) {
			panelLiquidacionNoSujetaPrescrita = new PanelLiquidacionNoSujetaPrescrita();
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Liquidación  No Sujeta/Prescrita", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelLiquidacionNoSujetaPrescrita.setBorder(titledBorder);
			panelLiquidacionNoSujetaPrescrita.setLocation(5, 145);
		}
		return panelLiquidacionNoSujetaPrescrita;
	}

	/**
	 * Acceso único método getPanelAutoliquidacion
	 * 
	 * @return PanelAutoliquidacion
	 */
	public PanelAutoliquidacion getPanelAutoliquidacion() {
		if (panelAutoliquidacion == null) {
			panelAutoliquidacion = new PanelAutoliquidacion();
			panelAutoliquidacion.setLocation(5, 227);
		}
		return panelAutoliquidacion;
	}

	/**
	 * Le informa al panel si es segundo o ulterior nudo propietario
	 * 
	 * @param segundoNudoPropietario
	 */
	public void setSegundoNudoPropietario(boolean segundoNudoPropietario) {
		getPanelAutoliquidacion().setSegundoNudoPropietario(segundoNudoPropietario);
	}

	/**
	 * Acceso único al método getPanelLiquidacionIngresar
	 * 
	 * @return PanelLiquidacionIngresar
	 */
	public PanelLiquidacionIngresar getPanelLiquidacionIngresar() {
		if (panelLiquidacionIngresar == null) {
			panelLiquidacionIngresar = new PanelLiquidacionIngresar();
			// The recargo percentage label of the shared common panel is moved for this layout.
			// Other screens using that panel keep their own position.
			panelLiquidacionIngresar.getPanelLiquidacionIngresarComun().getJlblPorcentajeRecargo().setBounds(652, 78, 14, 23);
			panelLiquidacionIngresar.setLocation(5, 525);
		}
		return panelLiquidacionIngresar;
	}

	/**
	 * Acceso único método getPanelResultadoIngreso
	 * @return PanelResultadoIngreso
	 */
	public PanelResultadoIngreso getPanelResultadoIngreso() {
		if (panelResultadoIngreso == null) {
			panelResultadoIngreso = new PanelResultadoIngreso();
			panelResultadoIngreso.setLocation(5, 760);
			// The ingreso field cannot take focus, so tabbing skips it.
			panelResultadoIngreso.getJtxfIngreso().setFocusable(Boolean.FALSE);
		}
		return panelResultadoIngreso;
	}

	/**
	 * Setter del item listener
	 * @param item
	 */
	public void setItemListener(ItemListener item) {
		// The add and remove methods always use the listener stored here. Call
		// removeItemListenerChecksPanelLiquidacion before replacing it, or the old listener stays
		// attached.
		itemListener = item;
	}

	/**
	 * Getter del item listener
	 * @return ItemListener
	 */
	private ItemListener getItemListener() {
		return itemListener;
	}

	/**
	 * Habilita o deshabilita los intereses de demora
	 */
	public void habilitaDemora(boolean enabled) {
		getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().habilitaDemora(enabled);
	}

	/**
	 * Limpia los intereses de demora
	 */
	public void limpiaInteresesDemora() {
		getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().limpiaInteresesDemora();
	}

	/**
	 * Habilita o deshabilita las fechas de fuera de plazo
	 * 
	 * @param enabled
	 */
	public void setEnabledFueraPlazo(boolean enabled) {
		getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(enabled);
	}

	/**
	 * Habilita o deshabilita el apartado de complementaria
	 * 
	 * @param enabled
	 */
	public void setEnabledComplementaria(boolean enabled) {
		getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledComplementaria(enabled);
	}

	/**
	 * Habilita o deshabilita la forma de pago
	 * 
	 * @param enabled
	 */
	public void setEnableFormaPago(boolean enabled) {
		getPanelResultadoIngreso().setEnabledFormaPago(enabled);
	}

	/**
	 * Habilita o deshabilita los campos del iban
	 */
	public void setIbanEnabled(boolean enabled) {
		getPanelResultadoIngreso().setIbanEnabled(enabled);
	}

	/**
	 * Inicializa todos los paneles de liquidación
	 */
	public void limpiarLiquidacion() {
		getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarPanelComplementariaFueraPlazo();
		getPanelLiquidacionNoSujetaPrescrita().limpiarPanelLiquidacionNoSujetoPrescrito();
		getPanelLiquidacionIngresar().limpiarPanelLiquidacionIngresar(true);
		limpiarAutoLiquidacion();
		getPanelResultadoIngreso().limpiarPanelResultadoIngreso();
	}

	/**
	 * Limpia el panel de autoliquidación
	 */
	public void limpiarAutoLiquidacion() {
		getPanelAutoliquidacion().limpiarAutoliquidacion();
	}

	/**
	 * Limpia el panel de datos de entrada autoliquidación
	 */
	public void limpiarDatosEntradaAutoLiquidacion() {
		getPanelAutoliquidacion().limpiarDatosEntradaAutoliquidacion();
	}

	/**
	 * Inicializa el apartado de complementaria
	 */
	public void limpiarComplementaria() {
		getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarComplementaria();
	}

	/**
	 * Inicializa el apartado de fuera de plazo
	 */
	public void limpiarFueraPlazo() {
		getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarFechasPlazos();
	}

	/**
	 * Inicializa los campos del iban
	 */
	public void limpiarCodigoIban() {
		getPanelResultadoIngreso().limpiarCodigoIban();
	}

	/**
	 * Inicializa los campos de formas de pago
	 */
	public void limpiarFormaPago() {
		getPanelResultadoIngreso().limpiarFormaPago();
	}

	/**
	 * Añade el ItemListener a todos los checkbox de este panel
	 */
	public void addItemListenerChecksPanelLiquidacion() {
		// With no listener set, nothing is attached. Swing does not reject duplicates, so calling
		// this twice makes each checkbox fire the listener twice.
		if (getItemListener() != null) {
			getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria().addItemListener(getItemListener());
			getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().addItemListener(getItemListener());
			getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().addItemListener(getItemListener());
			getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto().addItemListener(getItemListener());
			getPanelLiquidacionNoSujetaPrescrita().getJchkPrescrito().addItemListener(getItemListener());
			getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().addItemListener(getItemListener());
		}
	}

	/**
	 * Elimina el ItemListener a todos los checkbox de este panel
	 */
	public void removeItemListenerChecksPanelLiquidacion() {
		// Each call removes one registration per checkbox. This must be paired one-to-one with the
		// add method.
		if (getItemListener() != null) {
			getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria().removeItemListener(getItemListener());
			getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().removeItemListener(getItemListener());
			getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().removeItemListener(getItemListener());
			getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto().removeItemListener(getItemListener());
			getPanelLiquidacionNoSujetaPrescrita().getJchkPrescrito().removeItemListener(getItemListener());
			getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().removeItemListener(getItemListener());
		}
	}

	/**
	 * @return el botón de fraccionamiento
	 */
	public JButton getJbtnFraccionamiento() {
		return getPanelResultadoIngreso().getJbtnFraccionamiento();
	}

	/**
	 * Añade el ActionListener al botón de fraccionamiento
	 */
	public void addActionListenerBotones(ActionListener actionListener) {
		// The listener is not stored. Each call adds another registration to the same button.
		getPanelResultadoIngreso().getJbtnFraccionamiento().addActionListener(actionListener);
	}
}
