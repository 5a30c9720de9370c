/*
 * Editor form for one statistical position. Four centred labels on the row at y 32 head four
 * inputs on the row at y 85, one column each at x 10, 190, 370 and 550, all 170 px wide. The
 * inputs are a code combo and three right-aligned text fields. A read-only, word-wrapped
 * description area sits in a scroll pane. Each component is created lazily by its getter.
 * addPaneles adds them all, limpiar clears them, and setEnabled toggles only the four inputs.
 */
package org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionPosicionesEstadisticas extends PanelEdicionEntidad {

	private static final long serialVersionUID = -3980325105546540732L;
	// Componentes panel
	private JLabel jlblPosicionEstadistica;
	private JLabel jlblCuotaSoportada;
	private JLabel jlblPorcentajeUtilizacion;
	private JLabel jlblCuotaDevolver;
	
	private JComboBox<?> jcmbPosicionEstadistica;
	private JTextArea jtxaDenominacion;
	private JScrollPane jscrDenominacion;
	private JTextField jtxfCuotaSoportada;
	private JTextField jtxfPorcentajeUtilizacion;
	private JTextField jtxfCuotaDevolver;
	
	/**
	 * Helper created on first use in getPAJComboUtils. It supplies the popup listener for the code
	 * combo.
	 */
	private PAJComboUtils paJComboUtils;

	/**
	 * This is the default constructor
	 */
	public PanelEdicionPosicionesEstadisticas() {
		// Default title, with ancho 5 and alto 252 passed to the superclass.
		super(" Editor de posiciones estadísticas ", 5, 252);
	}

	/**
	 * Creates a new instance of PanelEdicionPosicionesEstadisticas
	 * 
	 */
	public PanelEdicionPosicionesEstadisticas(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);
	}

	@Override
	public String getNombreEntidad() {
		// Always null for this editor.
		return null;
	}

	@Override
	public void addPaneles() {

		// Labels are added first, then the inputs in the same column order, then the description
		// area and its scroll pane.
		add(getJlblPosicionEstadistica(), null);
		add(getJlblCuotaSoportada(), null);
		add(getJlblPorcentajeUtilizacion(), null);
		add(getJlblCuotaDevolver(), null);
		
		add(getJcmbPosicionEstadistica(), null);
		add(getJtxfCuotaSoportada(), null);
		add(getJtxfPorcentajeUtilizacion(), null);
		add(getJtxfCuotaDevolver(), null);
		
		add(getJtxaDenominacion(), null);
		add(getJscrDenominacion(), null);
		
	}



	@Override
	public void limpiar() {
		// Index -1 leaves no item selected in the combo.
		getJcmbPosicionEstadistica().setSelectedIndex(-1);
		getJtxfCuotaSoportada().setText("");
		getJtxfPorcentajeUtilizacion().setText("");
		getJtxfCuotaDevolver().setText("");
		// The description is cleared too, even though the user cannot edit it.
		getJtxaDenominacion().setText("");		
	}

	
	private PAJComboUtils getPAJComboUtils() {
		// Lazy creation, so one helper instance serves the combo.
		if (paJComboUtils == null) {
			paJComboUtils = new PAJComboUtils();
		}
		return paJComboUtils;
	}
	
	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblPosicionEstadistica() {
		if (jlblPosicionEstadistica == null) {
			jlblPosicionEstadistica = new JLabel();
			jlblPosicionEstadistica.setHorizontalAlignment(SwingConstants.CENTER);
			jlblPosicionEstadistica.setText("Posición estadística");
			jlblPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Same x and width as the combo below it (x 10, 170 wide), so the centred text sits
			// over the input.
			jlblPosicionEstadistica.setBounds(10, 32, 170, 14);
		}
		return jlblPosicionEstadistica;
	}
	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCuotaSoportada() {
		if (jlblCuotaSoportada == null) {
			jlblCuotaSoportada = new JLabel();
			jlblCuotaSoportada.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaSoportada.setText("Cuota de A.I.E.M. soportada");
			jlblCuotaSoportada.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Columns step 180 px (10, 190, 370, 550): a 170 px width plus a 10 px gap.
			jlblCuotaSoportada.setBounds(190, 32, 170, 14);
		}
		return jlblCuotaSoportada;
	}
	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblPorcentajeUtilizacion() {
		if (jlblPorcentajeUtilizacion == null) {
			jlblPorcentajeUtilizacion = new JLabel();
			jlblPorcentajeUtilizacion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblPorcentajeUtilizacion.setText("Porcentaje utilización");
			jlblPorcentajeUtilizacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblPorcentajeUtilizacion.setBounds(370, 32, 170, 14);
		}
		return jlblPorcentajeUtilizacion;
	}
	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCuotaDevolver() {
		if (jlblCuotaDevolver == null) {
			jlblCuotaDevolver = new JLabel();
			jlblCuotaDevolver.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaDevolver.setText("Cuota a devolver");
			jlblCuotaDevolver.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCuotaDevolver.setBounds(550, 32, 170, 14);
		}
		return jlblCuotaDevolver;
	}
	/**
	 * This method initializes jComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbPosicionEstadistica() {
		if (jcmbPosicionEstadistica == null) {
			jcmbPosicionEstadistica = new JComboBox<Object>();
			jcmbPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable, so a code can be typed as well as picked from the list.
			jcmbPosicionEstadistica.setEditable(true);
			jcmbPosicionEstadistica.setBounds(10, 85, 170, 20);
			// The listener is attached only once, when the combo is created, because later calls
			// skip this block.
			jcmbPosicionEstadistica.addPopupMenuListener(getPAJComboUtils().modeloItemJcombo());
		}
		return jcmbPosicionEstadistica;
	}

	/**
	 * Get jtxfCuotaSoportada
	 * 
	 * @return jtxfCuotaSoportada
	 */
	public JTextField getJtxfCuotaSoportada() {
		if (jtxfCuotaSoportada == null) {
			jtxfCuotaSoportada = new JTextField();
			jtxfCuotaSoportada.setText("");
			// Right alignment for numeric amounts, matching the other two amount fields.
			jtxfCuotaSoportada.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaSoportada.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotaSoportada.setBackground(Color.WHITE);
			jtxfCuotaSoportada.setBounds(190, 85, 170, 20);
			
		}
		return jtxfCuotaSoportada;
	}
	/**
	 * Get jtxfPorcentajeUtilizacion
	 * 
	 * @return jtxfPorcentajeUtilizacion
	 */
	public JTextField getJtxfPorcentajeUtilizacion() {
		if (jtxfPorcentajeUtilizacion == null) {
			jtxfPorcentajeUtilizacion = new JTextField();
			jtxfPorcentajeUtilizacion.setText("");
			jtxfPorcentajeUtilizacion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfPorcentajeUtilizacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfPorcentajeUtilizacion.setBackground(Color.WHITE);
			jtxfPorcentajeUtilizacion.setBounds(370, 85, 170, 20);
		}
		return jtxfPorcentajeUtilizacion;
	}
	/**
	 * Get jtxfCuotaDevolver
	 * 
	 * @return jtxfCuotaDevolver
	 */
	public JTextField getJtxfCuotaDevolver() {
		if (jtxfCuotaDevolver == null) {
			jtxfCuotaDevolver = new JTextField();
			jtxfCuotaDevolver.setText("");
			jtxfCuotaDevolver.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaDevolver.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotaDevolver.setBackground(Color.WHITE);
			jtxfCuotaDevolver.setBounds(550, 85, 170, 20);
			// Focusable, enabled and editable are set to true explicitly; setEnabled on this panel
			// can later switch it off.
			jtxfCuotaDevolver.setFocusable(true);
			jtxfCuotaDevolver.setEnabled(true);
			jtxfCuotaDevolver.setEditable(true);
		}
		return jtxfCuotaDevolver;
	}


	/**
	 * This method initializes jTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJtxaDenominacion() {
		if (jtxaDenominacion == null) {
			jtxaDenominacion = new JTextArea();
			// Not editable and disabled, so the user cannot change it. The black disabled text
			// colour keeps the text readable while disabled.
			jtxaDenominacion.setEditable(false);
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			// Long descriptions wrap at word boundaries.
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			jtxaDenominacion.setBounds(10, 77, 746, 64);
			jtxaDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxaDenominacion;
	}

	/**
	 * jscrDenominacion
	 * 
	 * @return javax.swing.JScrollpane
	 */
	public JScrollPane getJscrDenominacion() {
		if (jscrDenominacion == null) {
			jscrDenominacion = new JScrollPane(getJtxaDenominacion());
			// The vertical scroll bar is always shown, even when the text fits.
			jscrDenominacion.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jscrDenominacion;
	}

	@Override
	public void setEnabled(boolean enabled) {
		getJcmbPosicionEstadistica().setEnabled(enabled);
		getJtxfCuotaSoportada().setEnabled(enabled);
		getJtxfPorcentajeUtilizacion().setEnabled(enabled);
		getJtxfCuotaDevolver().setEnabled(enabled);
	}
	
}
