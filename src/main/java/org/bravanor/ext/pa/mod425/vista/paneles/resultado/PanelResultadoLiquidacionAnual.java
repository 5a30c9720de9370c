/*
 * Builds the Swing panel for section 7, "Resultado de la liquidación anual", as four fixed rows,
 * each with a dotted description label, a black numbered box (112 to 115) and a right-aligned
 * amount field. The constructor calls inicializar, which sets the titled border, switches to
 * absolute positioning, fixes the panel size and adds every component through its getter. Each
 * getter creates its component on first call, caches it in a field and returns that same instance
 * afterwards, so outside code reads or fills the amounts through these getters. Fields 112 and 114
 * accept typing, while 113 and 115 are read-only and must be filled by code.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelResultadoLiquidacionAnual extends JPanel {

	/**
	 * Fixes the serialization version of this Serializable Swing component, so it does not change
	 * between builds of the class.
	 */
	public static final long serialVersionUID = 1L;
	
	/**
	 *  Componentes del panel
	 */
	private JLabel jlblRegularizacionArticulo22 = null;
	/**
	 * Every component field stays null until its getter first runs and then keeps that instance
	 * for the life of the panel.
	 */
	private JLabel jlblSumaResultados = null;
	private JLabel jlblCuotaACompensar = null;
	private JLabel jlblResultadoLiquidacion = null;
	/**
	 * The "Cas" labels are the black boxes that show the box numbers 112, 113, 114 and 115 beside
	 * each amount.
	 */
	private JLabel jlblCasRegularizacionArticulo22 = null;
	private JLabel jlblCasSumaResultados = null;
	private JLabel jlblCasCuotaACompensar = null;
	private JLabel jlblCasResultadoLiquidacion = null;
	/**
	 * Amount fields, in the same row order as the labels: 112, 113, 114, 115.
	 */
	private JTextField jtxfRegularizacionArticulo22 = null;
	private JTextField jtxfSumaResultados = null;
	private JTextField jtxfCuotaACompensar = null;
	private JTextField jtxfResultadoLiquidacion = null;
	
	/**
	 * This is the default constructor
	 */
	public PanelResultadoLiquidacionAnual() {
		super();
		// Calling inicializar again would reapply the border and size and add the same cached
		// components again, because the getters create no new instances once the fields are set.
		inicializar();
	}
	
	/**
	 * Este método inicializa el panel
	 * 
	 * @return void
	 */
	public void inicializar() {
		//	Título del panel
		TitledBorder tituloPanel =
            BorderFactory.createTitledBorder(
                    null,
                    "7 - Resultado de la liquidaci\u00f3n anual",
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    null,
                    null);
        // The border was created with null font and color, so the bold Arial 12 and black title
        // are set here instead.
        tituloPanel.setTitleFont(new Font("Arial", Font.BOLD, 12));
        tituloPanel.setTitleColor(Color.black);
        this.setBorder(tituloPanel);

        // With a null layout nothing is sized for the children, so each one needs its own
        // setBounds or setSize/setLocation; without them it would stay zero-sized and not appear.
        this.setLayout(null);
        
        // The fixed 836x148 size fits the widest and lowest children: the fields end at x 645 +
        // 180 = 825 and the last row ends at y 112 + 20 = 132.
        this.setDimension(new Dimension(836, 148));
        
        //	Incorporar los componentes al panel
        this.add(getJlblRegularizacionArticulo22(), null);
        this.add(getJlblSumaResultados(), null);
        this.add(getJlblCuotaACompensar(), null);
        this.add(getJlbljlblResultadoLiquidacion(), null);
        this.add(getJlblCasRegularizacionArticulo22(), null);
        this.add(getJlblCasSumaResultados(), null);
        this.add(getJlblCasCuotaACompensar(), null);
        this.add(getJlblCasResultadoLiquidacion(), null);
        this.add(getJtxfRegularizacionArticulo22(), null);
        this.add(getJtxfSumaResultados(), null);
        this.add(getJtxfCuotaACompensar(), null);
        this.add(getJtxfResultadoLiquidacion(), null);
	}
	
	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlblRegularizacionArticulo22() {
		if (jlblRegularizacionArticulo22 == null) {
			jlblRegularizacionArticulo22 = new JLabel();
			// The dot leader is longer than the 599 px label, so Swing cuts the text where the
			// label ends and the dots run up to the numbered box at x 619.
			jlblRegularizacionArticulo22.setText("Regularizaci\u00f3n cuotas art\u00edculo 22.8.5\u00aa Ley 20/1991 ............................................................................................................................................................................................................");
			jlblRegularizacionArticulo22.setSize(new Dimension(599, 16));
			// Rows are 27 px apart (34, 61, 88, 115), and each label sits 3 px below the top of
			// its 20 px box so the 16 px text lines up with the box.
			jlblRegularizacionArticulo22.setLocation(new Point(10, 34));
			jlblRegularizacionArticulo22.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblRegularizacionArticulo22;
	}

	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlblSumaResultados() {
		if (jlblSumaResultados == null) {
			jlblSumaResultados = new JLabel();
			// The label refers to boxes 95 and 111, which are not on this panel.
			jlblSumaResultados.setText("Suma de resultados ( 95 + 111 ) ............................................................................................................................................................................................................");
			jlblSumaResultados.setSize(new Dimension(599, 16));
			jlblSumaResultados.setLocation(new Point(10, 61));
			jlblSumaResultados.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblSumaResultados;
	}

	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlblCuotaACompensar() {
		if (jlblCuotaACompensar == null) {
			jlblCuotaACompensar = new JLabel();
			jlblCuotaACompensar.setText("Cuotas de IGIC a compensar del ejercicio anterior ..............................................................................................................................");
			jlblCuotaACompensar.setSize(new Dimension(599, 16));
			jlblCuotaACompensar.setLocation(new Point(10, 88));
			jlblCuotaACompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblCuotaACompensar;
	}

	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlbljlblResultadoLiquidacion() {
		if (jlblResultadoLiquidacion == null) {
			jlblResultadoLiquidacion = new JLabel();
			// The label states box 115 as 112 + 113 - 114.
			jlblResultadoLiquidacion.setText("Resultado de la liquidaci\u00f3n anual ( 112 + 113 - 114 ) ..................................................................................................");
			jlblResultadoLiquidacion.setSize(new Dimension(599, 16));
			jlblResultadoLiquidacion.setLocation(new Point(10, 115));
			jlblResultadoLiquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblResultadoLiquidacion;
	}

	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlblCasRegularizacionArticulo22() {
		if (jlblCasRegularizacionArticulo22 == null) {
			// A JLabel paints no background unless it is opaque, so setOpaque(true) is what makes
			// the black box show behind the white number.
			jlblCasRegularizacionArticulo22 = new JLabel("112");
			jlblCasRegularizacionArticulo22.setOpaque(true);
			jlblCasRegularizacionArticulo22.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRegularizacionArticulo22.setForeground(Color.WHITE);
			jlblCasRegularizacionArticulo22.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasRegularizacionArticulo22.setBackground(Color.BLACK);
			// The box spans x 619 to 644, so the amount field that starts at x 645 sits right
			// against it.
			jlblCasRegularizacionArticulo22.setBounds(619, 31, 25, 20);
		}
		return jlblCasRegularizacionArticulo22;
	}

	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlblCasSumaResultados() {
		if (jlblCasSumaResultados == null) {
			jlblCasSumaResultados = new JLabel("113");
			jlblCasSumaResultados.setOpaque(true);
			jlblCasSumaResultados.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasSumaResultados.setForeground(Color.WHITE);
			jlblCasSumaResultados.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasSumaResultados.setBackground(Color.BLACK);
			jlblCasSumaResultados.setBounds(619, 58, 25, 20);
		}
		return jlblCasSumaResultados;
	}

	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlblCasCuotaACompensar() {
		if (jlblCasCuotaACompensar == null) {
			jlblCasCuotaACompensar = new JLabel("114");
			jlblCasCuotaACompensar.setOpaque(true);
			jlblCasCuotaACompensar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaACompensar.setForeground(Color.WHITE);
			jlblCasCuotaACompensar.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasCuotaACompensar.setBackground(Color.BLACK);
			jlblCasCuotaACompensar.setBounds(619, 85, 25, 20);
		}
		return jlblCasCuotaACompensar;
	}

	/**
	 * Obtener el JLabel
	 * 
	 * @return el JLabel
	 */
	public JLabel getJlblCasResultadoLiquidacion() {
		if (jlblCasResultadoLiquidacion == null) {
			jlblCasResultadoLiquidacion = new JLabel("115");
			jlblCasResultadoLiquidacion.setOpaque(true);
			jlblCasResultadoLiquidacion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasResultadoLiquidacion.setForeground(Color.WHITE);
			jlblCasResultadoLiquidacion.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasResultadoLiquidacion.setBackground(Color.BLACK);
			jlblCasResultadoLiquidacion.setBounds(619, 112, 25, 20);
		}
		return jlblCasResultadoLiquidacion;
	}

	/**
	 * Obtener el JTextField
	 * 
	 * @return el JTextField
	 */
	public JTextField getJtxfRegularizacionArticulo22() {
		if (jtxfRegularizacionArticulo22 == null) {
			jtxfRegularizacionArticulo22 = new JTextField();
			// Each field starts empty, so the caller must check for "" before reading a number
			// from it.
			jtxfRegularizacionArticulo22.setText("");
			jtxfRegularizacionArticulo22.setPreferredSize(new Dimension(180, 20));
			jtxfRegularizacionArticulo22.setHorizontalAlignment(JTextField.RIGHT);
			jtxfRegularizacionArticulo22.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionArticulo22.setBackground(Color.WHITE);
			// With the null layout these bounds decide the field's real size; the 180x20 preferred
			// size set above only counts if a layout manager reads it.
			jtxfRegularizacionArticulo22.setBounds(645, 31, 180, 20);
			// Each amount field gets the context menu from JFrameModeloComun.getMenuEmergente.
			jtxfRegularizacionArticulo22.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionArticulo22;
	}

	/**
	 * Obtener el JTextField
	 * 
	 * @return el JTextField
	 */
	public JTextField getJtxfSumaResultados() {
		if (jtxfSumaResultados == null) {
			jtxfSumaResultados = new JTextField();
			jtxfSumaResultados.setText("");
			// Box 113 cannot be edited, is disabled and takes no focus, so the user can neither
			// type in it nor tab to it; only code can set its text through this getter.
			jtxfSumaResultados.setEditable(false);
			jtxfSumaResultados.setEnabled(false);
			jtxfSumaResultados.setFocusable(false);
			jtxfSumaResultados.setPreferredSize(new Dimension(180, 20));
			jtxfSumaResultados.setHorizontalAlignment(JTextField.RIGHT);
			jtxfSumaResultados.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The shared non-focusable background color marks the field as read-only, while the
			// editable fields stay white.
			jtxfSumaResultados.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfSumaResultados.setBounds(645, 58, 180, 20);
			jtxfSumaResultados.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfSumaResultados;
	}

	/**
	 * Obtener el JTextField
	 * 
	 * @return el JTextField
	 */
	public JTextField getJtxfCuotaACompensar() {
		if (jtxfCuotaACompensar == null) {
			jtxfCuotaACompensar = new JTextField();
			jtxfCuotaACompensar.setText("");
			// Box 114 stays editable and focusable like box 112, unlike the read-only rows around
			// it.
			jtxfCuotaACompensar.setPreferredSize(new Dimension(180, 20));
			jtxfCuotaACompensar.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaACompensar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotaACompensar.setBackground(Color.WHITE);
			jtxfCuotaACompensar.setBounds(645, 85, 180, 20);
			jtxfCuotaACompensar.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuotaACompensar;
	}

	/**
	 * Obtener el JTextField
	 * 
	 * @return el JTextField
	 */
	public JTextField getJtxfResultadoLiquidacion() {
		if (jtxfResultadoLiquidacion == null) {
			jtxfResultadoLiquidacion = new JTextField();
			jtxfResultadoLiquidacion.setText("");
			// Box 115 gets the same read-only settings as box 113.
			jtxfResultadoLiquidacion.setEditable(false);
			jtxfResultadoLiquidacion.setEnabled(false);
			jtxfResultadoLiquidacion.setFocusable(false);
			jtxfResultadoLiquidacion.setPreferredSize(new Dimension(180, 20));
			jtxfResultadoLiquidacion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfResultadoLiquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfResultadoLiquidacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfResultadoLiquidacion.setBounds(645, 112, 180, 20);
			jtxfResultadoLiquidacion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfResultadoLiquidacion;
	}

	/**
	 * Establecer el tamaño del componente
	 * 
	 * @param dimension
	 * @return void
	 */
	private void setDimension(final Dimension dimension) {
	    // Sets both the current size and the preferred size, so the 836x148 figure holds both when
	    // the panel is placed directly and when a parent layout asks for its preferred size.
	    setSize(dimension);
	    setPreferredSize(dimension);
	}
  
}
