/*
 * Builds the absolutely positioned editor where one bien's group, description, identification and
 * consolidated value are typed, together with the Añadir, Modificar, Eliminar and Cancelar
 * buttons. Every component is created lazily by its getter and cached in a field, so inicializar's
 * getter calls both build and add them, and later calls return the same instances. The overridden
 * setEnabled switches only the three text fields and their background colour, while the buttons
 * are switched by PanelBienes through the getJBtn getters. limpiarPanelEdicion resets the values
 * without touching enabled state.
 */
package org.bravanor.ext.pa.mod653.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelEdicionBienes extends JPanel {

	/** Atributos */
	private static final long serialVersionUID = 1L;
	private JLabel jlblGrupoBien = null;
	private JLabel jlblDescripcionBien = null;
	private JLabel jlblIdentificacion = null;
	private JLabel jlblValorTotal = null;
	private JLabel jlblLeyendaValorTotalBienConsolidado = null;
	private JComboBox jcmbGrupoBienes = null;
	/**
	 * One helper per panel instance; its popup listener is attached to the group combo in
	 * getJcmbGrupoBienes.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	private JTextField jtxfDescripcionBien = null;
	private JTextField jtxfIdentificacion = null;
	private JTextField jtxfValorTotal = null;
	private JButton btnNuevo;
	private JButton btnModificar;
	private JButton btnEliminar;
	private JButton btnCancelar;

	/**
	 * Constructor
	 */
	public PanelEdicionBienes() {
		inicializar();
	}

	/**
	 * Inicializa los componentes
	 */
	private void inicializar() {
		// The null font and colour are placeholders replaced just below by bold Arial 12 in black.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Editor de bienes ",
		        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);
		setBorder(titledBorder);
		// With a null layout each child positions itself in its own getter through setBounds or
		// setLocation plus setSize; a component added without these would have zero size and not
		// appear.
		setLayout(null);
		setSize(new Dimension(910, 213));
		setPreferredSize(new Dimension(910, 213));
		add(getJlblGrupoBienes(), null);
		add(getJcmbGrupoBienes(), null);
		add(getJlblDescripcionBien(), null);
		add(getJtxfDescripcionBien(), null);
		add(getJlblIdentificacion(), null);
		add(getJtxfIdentificacion(), null);
		add(getJlblValorTotal(), null);
		add(getJtxfValorTotal(), null);
		// Las casillas de edición empiezan deshabilitadas
		setEnabled(false);
		// The text fields are disabled before the legend and buttons are added; the order does not
		// matter for the buttons because setEnabled here never touches them and each starts
		// disabled in its getter.
		add(getJlblLeyendaValorTotalBienConsolidado(), null);
		add(getJBtnNuevo());
		add(getJBtnModificar());
		add(getJBtnEliminar());
		add(getJBtnCancelar());
	}

	/**
	 * Etiqueta con leyenda para valor total del bien consolidado
	 * 
	 * @return
	 */
	public JLabel getJlblLeyendaValorTotalBienConsolidado() {
		// Placed at y 186, below the button row at y 142, and explains the asterisk shown in the
		// value label.
		if (jlblLeyendaValorTotalBienConsolidado == null) {
			jlblLeyendaValorTotalBienConsolidado = new JLabel();
			jlblLeyendaValorTotalBienConsolidado
			        .setText("<html><b>(*)</b> En la casilla <i>'Valor total del bien consolidado'</i> indique el valor del pleno dominio del bien en el momento en que el contribuyente adquirió la nuda propiedad</html>");
			jlblLeyendaValorTotalBienConsolidado.setFont(new Font("Arial", Font.PLAIN, 10));
			jlblLeyendaValorTotalBienConsolidado.setBounds(10, 186, 777, 14);
		}
		return jlblLeyendaValorTotalBienConsolidado;
	}

	/**
	 * Titulo Grupo de bienes
	 * 
	 * @return
	 */
	public JLabel getJlblGrupoBienes() {
		if (jlblGrupoBien == null) {
			jlblGrupoBien = new JLabel();
			jlblGrupoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblGrupoBien.setText("Grupos de bienes");
			jlblGrupoBien.setBounds(10, 27, 104, 14);
		}
		return jlblGrupoBien;
	}

	/**
	 * Combo Grupo de bienes
	 * 
	 * @return
	 */
	public JComboBox getJcmbGrupoBienes() {
		// Editable, so a value can be typed as well as picked; no items are added here.
		if (jcmbGrupoBienes == null) {
			jcmbGrupoBienes = new JComboBox();
			jcmbGrupoBienes.setForeground(new java.awt.Color(0, 0, 0));
			jcmbGrupoBienes.setLocation(new java.awt.Point(120, 25));
			jcmbGrupoBienes.setSize(new java.awt.Dimension(777, 20));
			jcmbGrupoBienes.setEditable(true);
			jcmbGrupoBienes.setFont(new Font("Arial", Font.PLAIN, 13));
			jcmbGrupoBienes.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbGrupoBienes;
	}

	/**
	 * Titulo Grupo bien
	 * 
	 * @return
	 */
	public JLabel getJlblGrupoBien() {
		if (jlblGrupoBien == null) {
			jlblGrupoBien = new JLabel();
			jlblGrupoBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblGrupoBien.setText("Grupo bien");
			jlblGrupoBien.setBounds(23, 82, 131, 23);
		}
		return jlblGrupoBien;
	}

	/**
	 * Titulo Descripción del bien
	 * 
	 * @return
	 */
	public JLabel getJlblDescripcionBien() {
		if (jlblDescripcionBien == null) {
			jlblDescripcionBien = new JLabel();
			jlblDescripcionBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblDescripcionBien.setText("Descripción del bien");
			jlblDescripcionBien.setBounds(10, 72, 131, 23);
		}
		return jlblDescripcionBien;
	}

	/**
	 * Titulo Identificación del bien
	 * 
	 * @return
	 */
	public JLabel getJlblIdentificacion() {
		if (jlblIdentificacion == null) {
			jlblIdentificacion = new JLabel();
			jlblIdentificacion.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			// Starts with no caption; PanelBienes exposes it through getJlblIdentificacion so its
			// text can be set later.
			jlblIdentificacion.setText("");
			jlblIdentificacion.setBounds(351, 72, 336, 23);
		}
		return jlblIdentificacion;
	}

	/**
	 * Titulo Valor total del bien consolidado
	 * 
	 * @return
	 */
	public JLabel getJlblValorTotal() {
		if (jlblValorTotal == null) {
			jlblValorTotal = new JLabel();
			jlblValorTotal.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			// The (*) points the user to the legend built in
			// getJlblLeyendaValorTotalBienConsolidado.
			jlblValorTotal.setText("<html><b>(*)</b>Valor total del bien consolidado</html>");
			jlblValorTotal.setBounds(697, 72, 196, 23);
		}
		return jlblValorTotal;
	}

	/**
	 * Casilla Descripción del bien
	 * 
	 * @return
	 */
	public JTextField getJtxfDescripcionBien() {
		// Starts with the non-focusable colour to match the disabled state set in inicializar;
		// setEnabled(true) turns it white.
		if (jtxfDescripcionBien == null) {
			jtxfDescripcionBien = new JTextField();
			jtxfDescripcionBien.setBounds(10, 93, 330, 20);
			jtxfDescripcionBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfDescripcionBien.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfDescripcionBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescripcionBien;
	}

	/**
	 * Casilla Identificación
	 * 
	 * @return
	 */
	public JTextField getJtxfIdentificacion() {
		// Its x of 351 and width of 336 line it up with the identification label above.
		if (jtxfIdentificacion == null) {
			jtxfIdentificacion = new JTextField();
			jtxfIdentificacion.setBounds(351, 93, 336, 20);
			jtxfIdentificacion.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfIdentificacion.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfIdentificacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfIdentificacion;
	}

	/**
	 * Casilla Valor total del bien consolidado
	 * 
	 * @return
	 */
	public JTextField getJtxfValorTotal() {
		// Right-aligned as an amount; the text is neither parsed nor checked here.
		if (jtxfValorTotal == null) {
			jtxfValorTotal = new JTextField();
			jtxfValorTotal.setBounds(697, 93, 200, 20);
			jtxfValorTotal.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfValorTotal.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfValorTotal.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorTotal.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfValorTotal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorTotal;
	}

	/**
	 * Botón Nuevo
	 * 
	 * @return
	 */
	public JButton getJBtnNuevo() {
		// The name carries the Accion constant so one listener registered on all four buttons
		// through PanelBienes.addActionListenerBotones can tell them apart by component name.
		// Starts disabled; PanelBienes.setEditando enables Añadir when not editing and the other
		// three when editing. The row sits at x 244, 355, 466 and 577, each 110 wide, leaving a
		// one-pixel gap.
		if (btnNuevo == null) {
			btnNuevo = new JButton("Añadir");
			btnNuevo.setBounds(244, 142, 110, 23);
			btnNuevo.setName(JFrameModeloComun.Accion.ANADIR_BIEN.toString());
			btnNuevo.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			btnNuevo.setEnabled(false);
		}
		return btnNuevo;
	}

	/**
	 * Botón Modificar
	 * 
	 * @return
	 */
	public JButton getJBtnModificar() {
		// Enabled by PanelBienes only while a bien is being edited.
		if (btnModificar == null) {
			btnModificar = new JButton("Modificar");
			btnModificar.setBounds(355, 142, 110, 23);
			btnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_BIEN.toString());
			btnModificar.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			btnModificar.setEnabled(false);
		}
		return btnModificar;
	}

	/**
	 * Botón Eliminar
	 * 
	 * @return
	 */
	public JButton getJBtnEliminar() {
		// Enabled by PanelBienes only while a bien is being edited.
		if (btnEliminar == null) {
			btnEliminar = new JButton("Eliminar");
			btnEliminar.setBounds(466, 142, 110, 23);
			btnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_BIEN.toString());
			btnEliminar.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			btnEliminar.setEnabled(false);
		}
		return btnEliminar;
	}

	/**
	 * Botón Cancelar
	 * 
	 * @return
	 */
	public JButton getJBtnCancelar() {
		// Enabled by PanelBienes only while a bien is being edited, together with Modificar and
		// Eliminar.
		if (btnCancelar == null) {
			btnCancelar = new JButton("Cancelar");
			btnCancelar.setBounds(577, 142, 110, 23);
			btnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_BIEN.toString());
			btnCancelar.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			btnCancelar.setEnabled(false);
		}
		return btnCancelar;
	}

	/**
	 * Inicializa las casillas del panel de edición a los valores por defecto: Casillas de texto vacías y combo sin
	 * ningún ítem seleccionado
	 */
	public void limpiarPanelEdicion() {
		// Index -1 leaves no item selected; only values are reset, so enabled state and background
		// colours stay as they were.
		getJcmbGrupoBienes().setSelectedIndex(-1);
		getJtxfDescripcionBien().setText("");
		getJtxfIdentificacion().setText("");
		getJtxfValorTotal().setText("");
	}

	/**
	 * Habilita/deshabilita las casillas del panel de edición de bienes
	 * 
	 * @param habilitado
	 */
	@Override
	public void setEnabled(boolean habilitado) {
		// Only the three text fields are switched: the combo is left as is, the buttons are
		// handled by PanelBienes, and the panel's own enabled flag does not change because
		// super.setEnabled is not called.
		getJtxfDescripcionBien().setEnabled(habilitado);
		getJtxfIdentificacion().setEnabled(habilitado);
		getJtxfValorTotal().setEnabled(habilitado);

		if (habilitado) {
			getJtxfDescripcionBien().setBackground(Color.WHITE);
			// The field was enabled a few lines above, so it can take focus and typing can start
			// at once when editing opens.
			getJtxfDescripcionBien().requestFocus();
			getJtxfIdentificacion().setBackground(Color.WHITE);
			getJtxfValorTotal().setBackground(Color.WHITE);
		} else {
			// Restores the colour each field was given when created.
			getJtxfDescripcionBien().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfIdentificacion().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfValorTotal().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
