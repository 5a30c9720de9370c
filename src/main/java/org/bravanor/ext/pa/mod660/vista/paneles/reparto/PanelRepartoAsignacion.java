package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel asignación reparto.
 */
public class PanelRepartoAsignacion extends JPanel {

	/**
	 * Identificador único del objeto para la serialización.
	 */
	private static final long serialVersionUID = -1;
	
	/**
	 * RadioButton para asignar por porcentaje.
	 */
	private JRadioButton jradioAsignarPorcentaje = null;
	
	/**
	 * Texto para establecer el valor de la asignación.
	 */
	private JTextField jtxfAsignacion = null;
	
	/**
	 * RadioButton para asignar por fracción.
	 */
	private JRadioButton jradioAsignarFraccion = null;
	
	/**
	 * Etiqueta símbolo porcentaje.
	 */
	private JLabel jlblSimboloPorcentaje = null;
	
	/**
	 * Objeto escucha de los JRadio de asignación.
	 */
	protected ItemListener itemListener = null;
	
	/**
	 * Constructor.
	 */
	public PanelRepartoAsignacion() {
		inicializar();
	}

	/**
	 * Inicia los componentes.
	 */
	private void inicializar() {
		// A null border makes the titled border use the look-and-feel default. The font and colour
		// set next replace the default title style.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, " Asignación ", TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		
		setBorder(titledBorder);
		
		setLayout(null);
		// Layout is null, so every child needs explicit bounds.
		setSize(new Dimension(425, 81));
		setPreferredSize(new Dimension(425, 81));
		add(getJtxfAsignacion(), null);
		add(getJradioAsignarPorcentaje(), null);
		add(getJradioAsignarFraccion(), null);
		add(getJlblSimboloPorcentaje(), null);
	}
	
	/**
	 * Obtiene el radio asignación por porcentaje.
	 * @return
	 */
	public JRadioButton getJradioAsignarPorcentaje() {
		if (jradioAsignarPorcentaje == null) {
			jradioAsignarPorcentaje = new JRadioButton();
			jradioAsignarPorcentaje.setText("Asignar porcentaje");
			jradioAsignarPorcentaje.setBounds(60, 18, 179, 23);
		}
		return jradioAsignarPorcentaje;
	}
	
	/**
	 * Obtiene el texto de la asignación.
	 * @return
	 */
	public JTextField getJtxfAsignacion() {
		if (jtxfAsignacion == null) {
			jtxfAsignacion = new JTextField();
			// The field spans x 245–353 and y 34–54, centred between the radios at y 18–41 and
			// 48–71.
			jtxfAsignacion.setBounds(245, 34, 108, 20);
			jtxfAsignacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfAsignacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfAsignacion;
	}

	/**
	 * Obtiene la etiqueta símbolo porcentaje.
	 * @return
	 */
	public JLabel getJlblSimboloPorcentaje() {
		if (jlblSimboloPorcentaje == null) {
			jlblSimboloPorcentaje = new JLabel();
			jlblSimboloPorcentaje.setText("(%)");
			jlblSimboloPorcentaje.setFont(new Font("Arial", Font.PLAIN, 12));
			// Placed 7 px right of the text field's edge at x 353. It starts hidden, and callers
			// show it.
			jlblSimboloPorcentaje.setBounds(360, 36, 22, 15);
			jlblSimboloPorcentaje.setVisible(Boolean.FALSE);
		}
		return jlblSimboloPorcentaje;
	}
	
	/**
	 * Obtiene el radio asignación por fracción.
	 * @return
	 */
	public JRadioButton getJradioAsignarFraccion() {
		if (jradioAsignarFraccion == null) {
			jradioAsignarFraccion = new JRadioButton();
			jradioAsignarFraccion.setText("Asignar fracción");
			jradioAsignarFraccion.setBounds(60, 48, 179, 23);
		}
		return jradioAsignarFraccion;
	}
	
	/**
	 * Establece el objeto que notificará los cambios.
	 * @param item
	 */
	public void setItemListener(ItemListener item) {
		// This only stores the listener. It is attached by addItemListenerJRadio.
		this.itemListener = item;
	}
	
	private ItemListener getItemListener() {
		return itemListener;
	}
	
	/**
	 * Añade el objeto escucha a los JRadio.
	 */
	public void addItemListenerJRadio() {
		// Registers nothing while no listener is set. Each call adds another registration, so pair
		// it with removeItemListenerJRadio.
		if(getItemListener() != null) {
			getJradioAsignarFraccion().addItemListener(getItemListener());
			getJradioAsignarPorcentaje().addItemListener(getItemListener());
		}
	}
	
	/**
	 * Elimina el objeto escucha a los JRadio.
	 */
	public void removeItemListenerJRadio() {
		if(getItemListener() != null) {
			getJradioAsignarFraccion().removeItemListener(getItemListener());
			getJradioAsignarPorcentaje().removeItemListener(getItemListener());
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// This uses the fields directly. It relies on inicializar having created them through the
		// getters.
		jradioAsignarFraccion.setEnabled(enabled);
		jradioAsignarPorcentaje.setEnabled(enabled);
		jtxfAsignacion.setEnabled(enabled);
		// Unlike setEditable, this also changes the field background to mark it as not enabled.
		jtxfAsignacion.setBackground(enabled ? Color.WHITE : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	/**
	 * Establece la edición de los campos.
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		// The radios are disabled, but the text field stays enabled and only becomes read-only.
		// Its background is not changed.
		jradioAsignarFraccion.setEnabled(editable);
		jradioAsignarPorcentaje.setEnabled(editable);
		jtxfAsignacion.setEditable(editable);
	}
	
	/**
	 * Limpia los campos.
	 */
	public void limpiar() {
		// If a listener is attached, changing the selection fires item events, so it is removed
		// before clearing to avoid spurious validation.
		jradioAsignarFraccion.setSelected(Boolean.FALSE);
		jradioAsignarPorcentaje.setSelected(Boolean.FALSE);
		jtxfAsignacion.setText("");
	}
	
}
