/*
 * Builds section 7 of the results form as six rows. Each row has a description label, a black box
 * numbered 44 to 49 and a right-aligned amount field, all at fixed pixel coordinates. addPaneles
 * adds the rows top to bottom through lazy getters. Each getter creates its component on the first
 * call and returns the same instance afterwards, so the field a caller reads is the one on screen.
 * Rows sit 30 px apart from y 24 to 144. The total row drops to y 194, and its field is read-only.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.resultados;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelOperacionesEspecificas extends PanelDatosBase {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The width leaves a 10 px right margin after the amount fields, which end at 599 + 225 = 824.
	 */
	private static final int ANCHO_PANEL = 834;
	/**
	 * The height fits the last row: its box ends at 194 + 20 = 214, leaving 21 px below it.
	 */
	private static final int ALTO_PANEL = 235;
	
	/**
	 * Every component field stays null until its getter runs, and only that getter assigns it.
	 */
	private JLabel jlblOperacionesRegimenGeneral;
	private JLabel jlblOperacionesInterioresExentas;
	private JLabel jlblExportacionesDefinitivas;
	private JLabel jlblOperacionesRelativasAreasExentas;
	private JLabel jlblOperacionesRegimenSimplificado;
	private JLabel jlblTotalVolumenOperaciones;
	private JLabel jlblNumeroCasilla44;
	private JLabel jlblNumeroCasilla45;
	private JLabel jlblNumeroCasilla46;
	private JLabel jlblNumeroCasilla47;
	private JLabel jlblNumeroCasilla48;
	private JLabel jlblNumeroCasilla49;
	private JTextField jtxfOperacionesRegimenGeneral;
	private JTextField jtxfOperacionesInterioresExentas;
	private JTextField jtxfExportacionesDefinitivas;
	private JTextField jtxfOperacionesRelativasAreasExentas;
	private JTextField jtxfOperacionesRegimenSimplificado;
	private JTextField jtxfTotalVolumenOperaciones;

	public PanelOperacionesEspecificas() {
		// Passes the section title and the fixed size to the base panel.
		super("7.- Operaciones específicas", ANCHO_PANEL, ALTO_PANEL);
	}
	
	@Override
	public void addPaneles() {
		
		this.add(this.getJlblOperacionesRegimenGeneral(), null);
		this.add(this.getJlblNumeroCasilla44(), null);
		this.add(this.getJtxfOperacionesRegimenGeneral(), null);
		
		this.add(this.getJlblOperacionesInterioresExentas(), null);
		this.add(this.getJlblNumeroCasilla45(), null);
		this.add(this.getJtxfOperacionesInterioresExentas(), null);
		
		this.add(this.getJlblExportacionesDefinitivas(), null);
		this.add(this.getJlblNumeroCasilla46(), null);
		this.add(this.getJtxfExportacionesDefinitivas(), null);
		
		this.add(this.getJlblOperacionesRelativasAreasExentas(), null);
		this.add(this.getJlblNumeroCasilla47(), null);
		this.add(this.getJtxfOperacionesRelativasAreasExentas(), null);
		
		this.add(this.getJlblOperacionesRegimenSimplificado(), null);
		this.add(this.getJlblNumeroCasilla48(), null);
		this.add(this.getJtxfOperacionesRegimenSimplificado(), null);
		
		this.add(this.getJlblTotalVolumenOperaciones(), null);
		this.add(this.getJlblNumeroCasilla49(), null);
		this.add(this.getJtxfTotalVolumenOperaciones(), null);
	}

	@Override
	public void limpiarPaneles() {
		
		
	}
	
	public JLabel getJlblOperacionesRegimenGeneral() {
		
		// Built once. Later calls, including repeated addPaneles calls, get this same label.
		if (this.jlblOperacionesRegimenGeneral == null){
			this.jlblOperacionesRegimenGeneral = new JLabel();
			this.jlblOperacionesRegimenGeneral.setText("Operaciones en régimen general ............................................................................................................................");
			// The label spans y 30 to 45, so its text sits in the lower part of the row band that
			// the box and field occupy (y 24 to 44).
			this.jlblOperacionesRegimenGeneral.setLocation(new Point(20, 30));
			// 20 + 562 puts the label's right edge at x 582, where the numbered box begins.
			this.jlblOperacionesRegimenGeneral.setSize(new Dimension(562, 15));
			this.jlblOperacionesRegimenGeneral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblOperacionesRegimenGeneral;
	}
	
	public JLabel getJlblNumeroCasilla44() {
		
		if (this.jlblNumeroCasilla44 == null){
			this.jlblNumeroCasilla44 = new JLabel("44");
			// JLabel is not opaque by default and would ignore the black background. Making it
			// opaque is what paints the white-on-black box.
			this.jlblNumeroCasilla44.setOpaque(true);
			this.jlblNumeroCasilla44.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblNumeroCasilla44.setForeground(Color.WHITE);
			this.jlblNumeroCasilla44.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			this.jlblNumeroCasilla44.setBackground(Color.BLACK);
			// setBounds sets location and size together: a 20 by 20 square at x 581, the same top
			// y as the row's field.
			this.jlblNumeroCasilla44.setBounds(581, 24, 20, 20);
		}
		return this.jlblNumeroCasilla44;
	}
	
	public JTextField getJtxfOperacionesRegimenGeneral() {
		
		if(this.jtxfOperacionesRegimenGeneral == null){
			this.jtxfOperacionesRegimenGeneral = new JTextField();
			// Amounts are right-aligned so their digits line up down the column of fields.
			this.jtxfOperacionesRegimenGeneral.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			this.jtxfOperacionesRegimenGeneral.setLocation(new Point(599, 24));
			this.jtxfOperacionesRegimenGeneral.setSize(new Dimension(225, 20));
			this.jtxfOperacionesRegimenGeneral.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jtxfOperacionesRegimenGeneral.setBackground(Color.WHITE);
			// Each editable field gets the shared context menu from SwingUtils on right-click.
			this.jtxfOperacionesRegimenGeneral.setComponentPopupMenu( SwingUtils.getMenuEmergente());
		}
		return this.jtxfOperacionesRegimenGeneral;
	}
	
	public JLabel getJlblOperacionesInterioresExentas() {
		
		if (this.jlblOperacionesInterioresExentas == null){
			this.jlblOperacionesInterioresExentas = new JLabel();
			this.jlblOperacionesInterioresExentas.setText("Operaciones interiores exentas ...............................................................................................................................");
			// Second row: y moves 30 px down from the first row, as in every row down to 48.
			this.jlblOperacionesInterioresExentas.setLocation(new Point(20, 60));
			this.jlblOperacionesInterioresExentas.setSize(new Dimension(562, 15));
			this.jlblOperacionesInterioresExentas.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblOperacionesInterioresExentas;
	}
	
	public JLabel getJlblNumeroCasilla45() {
		
		if (this.jlblNumeroCasilla45 == null){
			this.jlblNumeroCasilla45 = new JLabel("45");
			this.jlblNumeroCasilla45.setOpaque(true);
			this.jlblNumeroCasilla45.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblNumeroCasilla45.setForeground(Color.WHITE);
			this.jlblNumeroCasilla45.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			this.jlblNumeroCasilla45.setBackground(Color.BLACK);
			// The box top is 6 px above the label's y (54 against 60), the same offset used in
			// each row.
			this.jlblNumeroCasilla45.setBounds(581, 54, 20, 20);
		}
		return this.jlblNumeroCasilla45;
	}
	
	public JTextField getJtxfOperacionesInterioresExentas() {
		
		if(this.jtxfOperacionesInterioresExentas == null){
			this.jtxfOperacionesInterioresExentas = new JTextField();
			this.jtxfOperacionesInterioresExentas.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			// The field shares the box's y, so the box and the field form one 20 px band.
			this.jtxfOperacionesInterioresExentas.setLocation(new Point(599, 54));
			this.jtxfOperacionesInterioresExentas.setSize(new Dimension(225, 20));
			this.jtxfOperacionesInterioresExentas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jtxfOperacionesInterioresExentas.setBackground(Color.WHITE);
			this.jtxfOperacionesInterioresExentas.setComponentPopupMenu( SwingUtils.getMenuEmergente());
		}
		return this.jtxfOperacionesInterioresExentas;
	}
	
	public JLabel getJlblExportacionesDefinitivas() {
		
		if (this.jlblExportacionesDefinitivas == null){
			this.jlblExportacionesDefinitivas = new JLabel();
			// This text is longer than the others but keeps the same 562 px width, so the box
			// column stays aligned at x 581.
			this.jlblExportacionesDefinitivas.setText("Exportaciones definitivas y operaciones asimiladas de exportación ...............................................................");
			this.jlblExportacionesDefinitivas.setLocation(new Point(20, 90));
			this.jlblExportacionesDefinitivas.setSize(new Dimension(562, 15));
			this.jlblExportacionesDefinitivas.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblExportacionesDefinitivas;
	}
	
	public JLabel getJlblNumeroCasilla46() {
		
		if (this.jlblNumeroCasilla46 == null){
			this.jlblNumeroCasilla46 = new JLabel("46");
			this.jlblNumeroCasilla46.setOpaque(true);
			this.jlblNumeroCasilla46.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblNumeroCasilla46.setForeground(Color.WHITE);
			this.jlblNumeroCasilla46.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			this.jlblNumeroCasilla46.setBackground(Color.BLACK);
			// Row for box 46: y 84, following the 24 + 30n pattern.
			this.jlblNumeroCasilla46.setBounds(581, 84, 20, 20);
		}
		return this.jlblNumeroCasilla46;
	}
	
	public JTextField getJtxfExportacionesDefinitivas() {
		
		if(this.jtxfExportacionesDefinitivas == null){
			this.jtxfExportacionesDefinitivas = new JTextField();
			this.jtxfExportacionesDefinitivas.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			this.jtxfExportacionesDefinitivas.setLocation(new Point(599, 84));
			this.jtxfExportacionesDefinitivas.setSize(new Dimension(225, 20));
			this.jtxfExportacionesDefinitivas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jtxfExportacionesDefinitivas.setBackground(Color.WHITE);
			// Same right-click menu as the other editable fields.
			this.jtxfExportacionesDefinitivas.setComponentPopupMenu( SwingUtils.getMenuEmergente());
		}
		return this.jtxfExportacionesDefinitivas;
	}
	
	public JLabel getJlblOperacionesRelativasAreasExentas() {
		
		if (this.jlblOperacionesRelativasAreasExentas == null){
			this.jlblOperacionesRelativasAreasExentas = new JLabel();
			this.jlblOperacionesRelativasAreasExentas.setText("Operaciones relativas a áreas exentas ..................................................................................................................");
			// Fourth row, at y 120 for the text and 114 for the box and field.
			this.jlblOperacionesRelativasAreasExentas.setLocation(new Point(20, 120));
			this.jlblOperacionesRelativasAreasExentas.setSize(new Dimension(562, 15));
			this.jlblOperacionesRelativasAreasExentas.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblOperacionesRelativasAreasExentas;
	}
	
	public JLabel getJlblNumeroCasilla47() {
		
		if (this.jlblNumeroCasilla47 == null){
			this.jlblNumeroCasilla47 = new JLabel("47");
			this.jlblNumeroCasilla47.setOpaque(true);
			this.jlblNumeroCasilla47.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblNumeroCasilla47.setForeground(Color.WHITE);
			this.jlblNumeroCasilla47.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			this.jlblNumeroCasilla47.setBackground(Color.BLACK);
			// A box built the same way as 44 to 46, only the number and y differ.
			this.jlblNumeroCasilla47.setBounds(581, 114, 20, 20);
		}
		return this.jlblNumeroCasilla47;
	}
	
	public JTextField getJtxfOperacionesRelativasAreasExentas() {
		
		if(this.jtxfOperacionesRelativasAreasExentas == null){
			this.jtxfOperacionesRelativasAreasExentas = new JTextField();
			this.jtxfOperacionesRelativasAreasExentas.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			// Aligned with box 47 at y 114.
			this.jtxfOperacionesRelativasAreasExentas.setLocation(new Point(599, 114));
			this.jtxfOperacionesRelativasAreasExentas.setSize(new Dimension(225, 20));
			this.jtxfOperacionesRelativasAreasExentas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jtxfOperacionesRelativasAreasExentas.setBackground(Color.WHITE);
			this.jtxfOperacionesRelativasAreasExentas.setComponentPopupMenu( SwingUtils.getMenuEmergente());
		}
		return this.jtxfOperacionesRelativasAreasExentas;
	}
	
	public JLabel getJlblOperacionesRegimenSimplificado() {
		
		if (this.jlblOperacionesRegimenSimplificado == null){
			this.jlblOperacionesRegimenSimplificado = new JLabel();
			this.jlblOperacionesRegimenSimplificado.setText("Operaciones en régimen simplificado ....................................................................................................................");
			// Fifth and last input row at y 150. The total row below it skips to a larger gap.
			this.jlblOperacionesRegimenSimplificado.setLocation(new Point(20, 150));
			this.jlblOperacionesRegimenSimplificado.setSize(new Dimension(562, 15));
			this.jlblOperacionesRegimenSimplificado.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblOperacionesRegimenSimplificado;
	}
	
	public JLabel getJlblNumeroCasilla48() {
		
		if (this.jlblNumeroCasilla48 == null){
			this.jlblNumeroCasilla48 = new JLabel("48");
			this.jlblNumeroCasilla48.setOpaque(true);
			this.jlblNumeroCasilla48.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblNumeroCasilla48.setForeground(Color.WHITE);
			this.jlblNumeroCasilla48.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			this.jlblNumeroCasilla48.setBackground(Color.BLACK);
			// Box 48 at y 144 closes the evenly spaced run of input rows.
			this.jlblNumeroCasilla48.setBounds(581, 144, 20, 20);
		}
		return this.jlblNumeroCasilla48;
	}
	
	public JTextField getJtxfOperacionesRegimenSimplificado() {
		
		if(this.jtxfOperacionesRegimenSimplificado == null){
			this.jtxfOperacionesRegimenSimplificado = new JTextField();
			this.jtxfOperacionesRegimenSimplificado.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			this.jtxfOperacionesRegimenSimplificado.setLocation(new Point(599, 144));
			this.jtxfOperacionesRegimenSimplificado.setSize(new Dimension(225, 20));
			this.jtxfOperacionesRegimenSimplificado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jtxfOperacionesRegimenSimplificado.setBackground(Color.WHITE);
			// Last editable amount field. The row below holds the total.
			this.jtxfOperacionesRegimenSimplificado.setComponentPopupMenu( SwingUtils.getMenuEmergente());
		}
		return this.jtxfOperacionesRegimenSimplificado;
	}
	
	public JLabel getJlblTotalVolumenOperaciones() {
		
		if (this.jlblTotalVolumenOperaciones == null){
			this.jlblTotalVolumenOperaciones = new JLabel();
			// The text starts further right at x 124, with a narrower width of 458. Its right edge
			// is still 124 + 458 = 582, like the other labels, and a bold font sets it apart.
			this.jlblTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.LEFT);
			// The text names the sum of boxes 44 to 48. No code in this class adds the five fields
			// or writes the result.
			this.jlblTotalVolumenOperaciones.setText("Total volumen de operaciones ( 44 + 45 + 46 + 47 + 48 ) ...............................................");
			this.jlblTotalVolumenOperaciones.setLocation(new Point(124, 200));
			this.jlblTotalVolumenOperaciones.setSize(new Dimension(458, 15));
			// The only label using a bold plain Font object, unlike the plain Arial of the rows
			// above.
			this.jlblTotalVolumenOperaciones.setFont(new Font("Arial", Font.BOLD, 12));
		}
		return this.jlblTotalVolumenOperaciones;
	}
	
	public JLabel getJlblNumeroCasilla49() {
		
		if (this.jlblNumeroCasilla49 == null){
			this.jlblNumeroCasilla49 = new JLabel("49");
			this.jlblNumeroCasilla49.setOpaque(true);
			this.jlblNumeroCasilla49.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblNumeroCasilla49.setForeground(Color.WHITE);
			this.jlblNumeroCasilla49.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			this.jlblNumeroCasilla49.setBackground(Color.BLACK);
			// y 194 is 50 px below box 48 at 144, instead of the usual 30. This leaves a visible
			// gap before the total row.
			this.jlblNumeroCasilla49.setBounds(581, 194, 20, 20);
		}
		return this.jlblNumeroCasilla49;
	}

	public JTextField getJtxfTotalVolumenOperaciones() {
		
		if (this.jtxfTotalVolumenOperaciones == null){
			this.jtxfTotalVolumenOperaciones = new JTextField();
			// SwingConstants.RIGHT is the same constant the other fields reach through
			// JTextField.RIGHT, since JTextField implements SwingConstants.
			this.jtxfTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.RIGHT);
			this.jtxfTotalVolumenOperaciones.setLocation(new Point(599, 194));
			this.jtxfTotalVolumenOperaciones.setSize(new Dimension(225, 20));
			this.jtxfTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The background comes from a shared constant, so the field looks like the other
			// read-only boxes in the program.
			this.jtxfTotalVolumenOperaciones.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Not focusable and not editable: keyboard navigation skips the field, and the user
			// cannot type into it. Its text can change only through code, such as setText on the
			// instance this getter returns.
			this.jtxfTotalVolumenOperaciones.setFocusable(false);
			this.jtxfTotalVolumenOperaciones.setEditable(false);
			// The read-only total still gets the same right-click menu as the editable fields.
			this.jtxfTotalVolumenOperaciones.setComponentPopupMenu( SwingUtils.getMenuEmergente());
		}
		return this.jtxfTotalVolumenOperaciones;
	}
}
