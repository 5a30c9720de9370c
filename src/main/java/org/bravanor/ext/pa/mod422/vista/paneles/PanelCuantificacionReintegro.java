/*
 * Builds the fixed-position section titled "3 - Cuantificación reintegro" as five rows. Each row
 * is a dotted caption, a black box showing the row number 01 to 05, and an input to the right.
 * Each widget is created lazily by its getter and cached in a public field, and inicializar calls
 * each getter once from the constructor to add it. Rows 01 and 02 are free-entry text fields, and
 * row 04 is an editable combo followed by a percent sign. Rows 03 and 05 are read-only fields
 * whose captions describe them as 1 + 2 and (3 x 4) / 100. Nothing in this panel computes those
 * values.
 */
package org.bravanor.ext.pa.mod422.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelCuantificacionReintegro extends JPanel {

	public static final long serialVersionUID = 1L;

	/**
	 * PanelHoja reuses this width for the refund section below, so both sections share the same
	 * left and right edges.
	 */
	public static final int ANCHO_PANEL = 834;

	public static final int ALTO_PANEL = 188;

	public JLabel jlblEnviosExportaciones = null;

	public JLabel jlblServiciosAccesorios = null;

	public JLabel jlblTotal12 = null;

	public JLabel jlblCompensacionAplicable = null;

	public JLabel jlblImporteReintegrar = null;

	public JLabel jlblCasEnviosExportaciones = null;

	public JLabel jlblCasServiciosAccesorios = null;

	public JLabel jlblCasTotal12 = null;

	public JLabel jlblCasCompensacionAplicable = null;

	public JLabel jlblCasImporteReintegrar = null;

	public JTextField jtxfEnviosExportaciones = null;
	
	public JTextField jtxfServiciosAccesorios = null;
	
	public JTextField jtxfTotal = null;
	
	public JTextField jtxfImporteReintegrar = null;
	
	public JComboBox jcmbCompensacionAplicable = null;
	
	public JLabel lblPorcentaje = null;
	
	public PanelCuantificacionReintegro() {
		
		this.inicializar();
	}

	public void inicializar() {
		
		// A null border argument makes Swing use the look-and-feel default border. The font and
		// colour set next replace the default title style.
		TitledBorder objBorde = BorderFactory.createTitledBorder(null, "3 - Cuantificación reintegro", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		objBorde.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		objBorde.setTitleColor(Color.BLACK);
		this.setBorder(objBorde);
		
		// With no layout manager, each child shows only where its own setBounds puts it. A child
		// added without bounds would have zero size and would not appear. The preferred size is
		// what the enclosing sheet sees, since nothing is computed from the children.
		this.setLayout(null);					
		this.setSize(ANCHO_PANEL, ALTO_PANEL);
		this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		// The add order does not affect placement. Captions end at x 535 and boxes start at x 544,
		// so no two components overlap.
		this.add(getJlblCasEnviosExportaciones(), null);				
		this.add(getJlblCasServiciosAccesorios(), null);				
		this.add(getJlblCasTotal12(), null);				
		this.add(getJlblCasImporteReintegrar(), null);				
		this.add(getJlblCasCompensacionAplicable(), null);		
		this.add(getJlblEnviosExportaciones(), null);		
		this.add(getJlblServiciosAccesorios(), null);		
		this.add(getJlblTotal12(), null);		
		this.add(getJlblCompensacionAplicable(), null);		
		this.add(getJlblImporteReintegrar(), null);		
		this.add(getJtxfEnviosExportaciones(), null);
		this.add(getJtxfServiciosAccesorios(), null);
		this.add(getJtxfTotal(), null);
		this.add(getJtxfImporteReintegrar(), null);		
		this.add(getJcmbCompensacionAplicable(), null);		
		this.add(getPorcentaje(), null);
	}
	
	public JLabel getPorcentaje(){
		// Like every getter here, it creates the component on first call and returns the same
		// cached instance afterwards.
		if(lblPorcentaje == null){
			lblPorcentaje = new JLabel("%");
			// The sign sits just right of the combo, which spans x 565 to 632.
			lblPorcentaje.setBounds(639, 112, 28, 14);
		}
		return lblPorcentaje;
	}
	
	public JComboBox getJcmbCompensacionAplicable() {
		
		if (jcmbCompensacionAplicable == null) {
			
			jcmbCompensacionAplicable = new JComboBox<String>();
			// Being editable, the combo lets the user type a value that is not in its list. No
			// items are added here, so the list starts empty.
			jcmbCompensacionAplicable.setEditable(true);				
			// The combo shares x 565 and y 110 with the row's text-field column. It is narrowed to
			// 67 pixels so the percent sign fits beside it.
			jcmbCompensacionAplicable.setBounds(565, 110, 67, 20);
		}

		return jcmbCompensacionAplicable;
	}
	
	/**
	 * This method initializes jlblEnviosExportaciones
	 * 	
	 * @return javax.swing.JLabel	
	 */
	
	public JLabel getJlblEnviosExportaciones() {
		
		if (jlblEnviosExportaciones == null) {
			
			jlblEnviosExportaciones = new JLabel();
			// The dotted leader is much longer than the 503-pixel label. Swing clips label text
			// that does not fit and ends it with an ellipsis, so the dots run right up to the
			// numbered box.
			jlblEnviosExportaciones.setText("Envíos o exportaciones definitivas ...............................................................................................................................................................................................................................................................................................................");
			jlblEnviosExportaciones.setSize(new Dimension(425, 16));
			jlblEnviosExportaciones.setLocation(new Point(67, 193));
			jlblEnviosExportaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// setBounds runs last and replaces the size and location set just above it. Only (32,
			// 28, 503, 16) takes effect.
			jlblEnviosExportaciones.setBounds(32, 28, 503, 16);
		}
		return jlblEnviosExportaciones;
	}
	
	/**
	 * This method initializes jlblServiciosAccesorios
	 * 	
	 * @return javax.swing.JLabel	
	 */
	
	public JLabel getJlblServiciosAccesorios() {
		
		if (jlblServiciosAccesorios == null) {
			
			jlblServiciosAccesorios = new JLabel();
			jlblServiciosAccesorios.setText("Servicios accesorios prestados a destinatarios no establecidos ...............................................................................................................................................................................................................................................................................................................");
			jlblServiciosAccesorios.setSize(new Dimension(425, 16));
			jlblServiciosAccesorios.setLocation(new Point(67, 193));
			jlblServiciosAccesorios.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// As in row 01, these bounds override the earlier size and location. At y 57 this row
			// sits 29 pixels below row 01.
			jlblServiciosAccesorios.setBounds(32, 57, 503, 16);
		}

		return jlblServiciosAccesorios;
	}
	
	/**
	 * This method initializes jlblTotal12
	 * 	
	 * @return javax.swing.JLabel	
	 */

	public JLabel getJlblTotal12() {
		
		if (jlblTotal12 == null) {
			
			jlblTotal12 = new JLabel();
			jlblTotal12.setText("Total ( 1 + 2 ) ...........................................................................................................................................................................................................................................................................................................");
			jlblTotal12.setSize(new Dimension(425, 16));
			jlblTotal12.setLocation(new Point(67, 193));
			jlblTotal12.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The y of 85 keeps this caption level with box 03 at y 81 and its read-only total
			// field.
			jlblTotal12.setBounds(32, 85, 503, 16);
		}

		return jlblTotal12;
	}
	
	/**
	 * This method initializes jlblCompensacionAplicable
	 * 	
	 * @return javax.swing.JLabel	
	 */	
	
	public JLabel getJlblCompensacionAplicable() {
		
		if (jlblCompensacionAplicable == null) {
			
			jlblCompensacionAplicable = new JLabel();
			jlblCompensacionAplicable.setText("Compensación aplicable ...............................................................................................................................................................................................................................................................................................................");
			jlblCompensacionAplicable.setSize(new Dimension(425, 16));
			jlblCompensacionAplicable.setLocation(new Point(67, 193));
			jlblCompensacionAplicable.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The caption at y 115 lines up with box 04 and the percentage combo, both at y 110.
			jlblCompensacionAplicable.setBounds(32, 115, 503, 16);			
		}

		return jlblCompensacionAplicable;
	}

	/**
	 * This method initializes jlblImporteReintegrar
	 * 	
	 * @return javax.swing.JLabel	
	 */
	
	public JLabel getJlblImporteReintegrar() {

		if (jlblImporteReintegrar == null) {
			
			jlblImporteReintegrar = new JLabel();
			// The caption states how box 05 relates to boxes 03 and 04. For example, a total of
			// 1000 with 12 in box 04 gives 1000 x 12 / 100 = 120.
			jlblImporteReintegrar.setText("Importe a reintegrar ( 3 x 4 ) / 100............................................................................................................................................................................................................................................................................................................");
			jlblImporteReintegrar.setSize(new Dimension(425, 16));
			jlblImporteReintegrar.setLocation(new Point(67, 193));
			jlblImporteReintegrar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// At y 146, the last caption pairs with box 05 and the result field at y 142.
			jlblImporteReintegrar.setBounds(32, 146, 503, 16);
		}
		return jlblImporteReintegrar;
	}

	/**
	 * This method initializes jlblCasEnviosExportaciones
	 * 	
	 * @return javax.swing.JLabel	
	 */
	
	public JLabel getJlblCasEnviosExportaciones() {

		if (jlblCasEnviosExportaciones == null) {
			
			jlblCasEnviosExportaciones = new JLabel("01");
			// A JLabel paints its background only when opaque, so without this the black box would
			// be invisible and its white number would not show on the panel.
			jlblCasEnviosExportaciones.setOpaque(true);
			jlblCasEnviosExportaciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasEnviosExportaciones.setForeground(Color.WHITE);
			jlblCasEnviosExportaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasEnviosExportaciones.setBackground(Color.BLACK);
			
			// The box column at x 544 sits between the caption's right edge (535) and the input
			// column starting at x 565.
			jlblCasEnviosExportaciones.setBounds(544, 23, 20, 20);
		}
		
		return jlblCasEnviosExportaciones;
	}
	
	/**
	 * This method initializes jlblCasServiciosAccesorios
	 * 	
	 * @return javax.swing.JLabel	
	 */
	
	public JLabel getJlblCasServiciosAccesorios() {

		if (jlblCasServiciosAccesorios == null) {
			
			jlblCasServiciosAccesorios = new JLabel("02");
			jlblCasServiciosAccesorios.setOpaque(true);
			jlblCasServiciosAccesorios.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasServiciosAccesorios.setForeground(Color.WHITE);
			jlblCasServiciosAccesorios.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasServiciosAccesorios.setBackground(Color.BLACK);
			jlblCasServiciosAccesorios.setBounds(544, 52, 20, 20);
		}

		return jlblCasServiciosAccesorios;
	}
	
	/**
	 * This method initializes jlblCasTotal12
	 * 	
	 * @return javax.swing.JLabel	
	 */

	public JLabel getJlblCasTotal12() {

		if (jlblCasTotal12 == null) {
			
			jlblCasTotal12 = new JLabel("03");
			jlblCasTotal12.setOpaque(true);
			jlblCasTotal12.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotal12.setForeground(Color.WHITE);
			jlblCasTotal12.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotal12.setBackground(Color.BLACK);
			jlblCasTotal12.setBounds(544, 81, 20, 20);
		}

		return jlblCasTotal12;
	}
	
	/**
	 * This method initializes jlblCasCompensacionAplicable
	 * 	
	 * @return javax.swing.JLabel	
	 */

	public JLabel getJlblCasCompensacionAplicable() {

		if (jlblCasCompensacionAplicable == null) {
			
			jlblCasCompensacionAplicable = new JLabel("04");
			jlblCasCompensacionAplicable.setOpaque(true);
			jlblCasCompensacionAplicable.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCompensacionAplicable.setForeground(Color.WHITE);
			jlblCasCompensacionAplicable.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCompensacionAplicable.setBackground(Color.BLACK);
			jlblCasCompensacionAplicable.setBounds(544, 110, 20, 20);
		}

		return jlblCasCompensacionAplicable;
	}

	/**
	 * This method initializes jlblCasImporteReintegrar
	 * 	
	 * @return javax.swing.JLabel	
	 */

	public JLabel getJlblCasImporteReintegrar() {

		if (jlblCasImporteReintegrar == null) {
			
			jlblCasImporteReintegrar = new JLabel("05");
			jlblCasImporteReintegrar.setOpaque(true);
			jlblCasImporteReintegrar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasImporteReintegrar.setForeground(Color.WHITE);
			jlblCasImporteReintegrar.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasImporteReintegrar.setBackground(Color.BLACK);
			// This box is at y 142, 32 pixels below box 04, while the rows above are spaced 29
			// pixels apart.
			jlblCasImporteReintegrar.setBounds(544, 142, 20, 20);
		}
		return jlblCasImporteReintegrar;
	}

	public JTextField getJtxfEnviosExportaciones() {

		if (jtxfEnviosExportaciones == null) {
			
			jtxfEnviosExportaciones = new JTextField();
			// The field starts blank. Right alignment keeps amounts in this column lined up on
			// their last digit.
			jtxfEnviosExportaciones.setText("");
			jtxfEnviosExportaciones.setPreferredSize(new Dimension(220, 20));
			jtxfEnviosExportaciones.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfEnviosExportaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfEnviosExportaciones.setBackground(Color.WHITE);

			// With a null layout, these bounds, not the preferred size above, decide where the
			// field appears.
			jtxfEnviosExportaciones.setBounds(565, 23, 220, 20);
			// The field gets the frame's shared popup menu. The two computed fields below are not
			// given one.
			jtxfEnviosExportaciones.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
			
		return jtxfEnviosExportaciones;
	}
	
	public JTextField getJtxfServiciosAccesorios() {

		if (jtxfServiciosAccesorios == null) {
			
			jtxfServiciosAccesorios = new JTextField();
			jtxfServiciosAccesorios.setText("");
			jtxfServiciosAccesorios.setPreferredSize(new Dimension(220, 20));
			jtxfServiciosAccesorios.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfServiciosAccesorios.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfServiciosAccesorios.setBackground(Color.WHITE);

			jtxfServiciosAccesorios.setBounds(565, 52, 220, 20);
			// As in row 01, the menu comes from the same static accessor in the base frame.
			jtxfServiciosAccesorios.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
			
		return jtxfServiciosAccesorios;
	}
	
	public JTextField getJtxfTotal() {

		if (jtxfTotal == null) {
			
			jtxfTotal = new JTextField();
			// Being non-editable, disabled and non-focusable means the user cannot type into the
			// field and keyboard traversal skips it. Its text can be changed only from code.
			jtxfTotal.setEditable(false);
			jtxfTotal.setEnabled(false);
			jtxfTotal.setFocusable(false);
			jtxfTotal.setText("");
			jtxfTotal.setPreferredSize(new Dimension(220, 20));
			jtxfTotal.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotal.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The shared non-focusable colour sets this field apart from the white entry fields
			// above.
			jtxfTotal.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);

			jtxfTotal.setBounds(565, 81, 220, 20);			
		}
		
		return jtxfTotal;
	}
	
	public JTextField getJtxfImporteReintegrar() {

		if (jtxfImporteReintegrar == null) {

			jtxfImporteReintegrar = new JTextField();
			// The result field uses the same read-only setup as the total, so it too can only be
			// filled from code.
			jtxfImporteReintegrar.setEditable(false);
			jtxfImporteReintegrar.setEnabled(false);
			jtxfImporteReintegrar.setFocusable(false);
			jtxfImporteReintegrar.setText("");
			jtxfImporteReintegrar.setPreferredSize(new Dimension(220, 20));
			jtxfImporteReintegrar.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfImporteReintegrar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfImporteReintegrar.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);

			// The y of 142 aligns the field with box 05 rather than its caption at y 146.
			jtxfImporteReintegrar.setBounds(565, 142, 220, 20);			
		}

		return jtxfImporteReintegrar;
	}
}
