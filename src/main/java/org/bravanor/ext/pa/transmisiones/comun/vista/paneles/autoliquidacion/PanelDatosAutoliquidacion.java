/*
 * Builds a fixed-size Swing panel that lays out the rows of a self-assessment summary. Each row
 * has a dotted-leader caption on the left and a text field in a right-hand column, and numbered
 * orange badges 1 to 6 mark the rows from the base down to the total. The constructor runs
 * inicializar, which creates every component through its lazy getter and adds it at absolute
 * coordinates, so every field exists before any other method is called. Callers then fill or read
 * the fields through the public getters, empty them with limpiar, set the first row's caption with
 * setEtiquetaValorORMI, and show or hide rows with the setEnabled methods. Nothing is calculated
 * here; the read-only fields show only what callers write into them.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Extends JPanel directly so it can be embedded like any other component; apart from its child
 * components it keeps no state.
 */
public class PanelDatosAutoliquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The first row has no fixed caption; its label stays empty until setEtiquetaValorORMI
	 * supplies one.
	 */
	private JLabel jlblValorORMI = null;
	private JTextField jtxfValorORMI =null;
	
	private JLabel jlblPrecioConvenido = null;
	private JTextField jtxfPrecioConvenido = null;
	
	private JLabel jlblPorcentajeAdquisicion = null;
	private JTextField jtxfPorcentajeAdquisicion = null;
	private JLabel jlblSimboloPorcentajeAdquisicion = null;
	
	private JLabel jlblValorCalculado = null;
	private JTextField jtxfValorCalculado = null;
	
	private JLabel jlblBaseImponible = null;
	private JTextField jtxfBaseImponible = null;
	
	private JLabel jlblTipoImpositivo = null;
	private JTextField jtxfTipoImpositivo = null;
	private JLabel jlblSimboloPorcentajeTipoGravamen = null;
	/**
	 * Shares the base-imponible row with jtxfBaseImponible, and setEnabledCuotaFija keeps only one
	 * of the two visible.
	 */
	private JLabel jlblCuotaFija;
	
	private JLabel jlblCuotaTributaria = null;
	private JTextField jtxfCuotaTributaria = null;
	
	private JLabel jlblRecargo = null;
	private JTextField jtxfPorcentajeRecargo = null;
	private JLabel jlblSimboloPorcentajeRecargo = null;
	private JTextField jtxfImporteRecargo = null;
	
	private JLabel jlblInteresesDemora = null;
	private JTextField jtxfInteresesDemora = null;
	
	private JLabel jlblTotalIngresar = null;
	private JTextField jtxfTotalIngresar = null;

	/**
	 * Numbered badges placed just left of the field column, from the base-imponible row down to
	 * the total row; the total row's caption refers to them as [3]+[4]+[5].
	 */
	private JLabel jlblEtiqueta1 = null;
	private JLabel jlblEtiqueta2 = null;
	private JLabel jlblEtiqueta3 = null;
	private JLabel jlblEtiqueta4 = null;
	private JLabel jlblEtiqueta5 = null;
	private JLabel jlblEtiqueta6 = null;
	
	/**
	 * Because everything is built here, limpiar and the setEnabled methods can use the fields
	 * directly, with no null checks.
	 */
	public PanelDatosAutoliquidacion () {
		super ();
		inicializar();
	}
	
	private void inicializar() {
		
		// With a null layout each child must carry its own bounds, which every getter sets, and
		// nothing moves or stretches when the panel is resized.
		this.setLayout(null);
		this.setSize(900, 320);
		// setSize serves parents that also place children absolutely, while the preferred size is
		// what a layout manager in the parent asks for.
		this.setPreferredSize(new Dimension(900, 320));
		
		// Passing a null border lets BorderFactory use the look-and-feel's default line around the
		// title.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos de la autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		
		// Each getter creates its component on the first call and returns the same instance after
		// that, so these adds also fill in every field reference.
		add(getJlblValorORMI(), null);
		add(getJtxfValorORMI(), null);
		add(getJlblPrecioConvenido(), null);
		add(getJtxfPrecioConvenido(), null);
		add(getJlblPorcentajeAdquisicion(), null);
		add(getJtxfPorcentajeAdquisicion(), null);
		add(getJlblSimboloPorcentajeAdquisicion(), null);
		add(getJlblValorCalculado(), null);
		add(getJtxfValorCalculado(), null);
		add(getJlblBaseImponible(), null);
		add(getJtxfBaseImponible(), null);
		add(getJlblTipoImpositivo(), null);
		add(getJtxfTipoImpositivo(), null);
		add(getJlblSimboloPorcentajeTipoGravamen(), null);
		add(getJlblCuotaFija(), null);
		add(getJlblCuotaTributaria(), null);
		add(getJtxfCuotaTributaria(), null);
		add(getJlblRecargo(), null);
		add(getJtxfPorcentajeRecargo(), null);
		add(getJlblSimboloPorcentajeRecargo(), null);
		add(getJtxfImporteRecargo(), null);
		add(getJlblInteresesDemora(), null);
		add(getJtxfInteresesDemora(), null);
		add(getJlblTotalIngresar(), null);
		add(getJtxfTotalIngresar(), null);
		add(getJlblEtiqueta1(), null);
		add(getJlblEtiqueta2(), null);
		add(getJlblEtiqueta3(), null);
		add(getJlblEtiqueta4(), null);
		add(getJlblEtiqueta5(), null);
		add(getJlblEtiqueta6(), null);

	}

	/**
	 * Bold and without text, unlike the other captions. Starting at x 10 with width 673, it ends
	 * at 683, five pixels before the field column at 688.
	 */
	public JLabel getJlblValorORMI() {
		if (jlblValorORMI == null) {
			jlblValorORMI = new JLabel();
			jlblValorORMI.setFont(new Font("Arial", Font.BOLD, 12));
			jlblValorORMI.setBounds(10, 30, 673, 23);
		}
		return jlblValorORMI;
	}

	/**
	 * Editable and focusable by default, with no popup menu attached; setEnabledValorORMI is what
	 * turns it grey and read-only.
	 */
	public JTextField getJtxfValorORMI() {
		if (jtxfValorORMI == null) {
			jtxfValorORMI = new JTextField();
			jtxfValorORMI.setHorizontalAlignment(JTextField.RIGHT);
			jtxfValorORMI.setLocation(new Point(688, 24));
			jtxfValorORMI.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorORMI.setSize(new Dimension(170, 20));
		}
		return jtxfValorORMI;
	}

	public JLabel getJlblPrecioConvenido() {
		if (jlblPrecioConvenido == null) {
			jlblPrecioConvenido = new JLabel();
			jlblPrecioConvenido.setFont(new Font("Arial", Font.PLAIN, 12));
			// The leader text is longer than the 673-pixel label, so JLabel cuts it at the right
			// edge, which leaves a dotted line running up to the field column.
			jlblPrecioConvenido.setText("Precio convenido  ................................................................................................................................................................................................");
			jlblPrecioConvenido.setBounds(10, 70, 673, 23);
		}
		return jlblPrecioConvenido;
	}

	public JTextField getJtxfPrecioConvenido() {
		if (jtxfPrecioConvenido == null) {
			jtxfPrecioConvenido = new JTextField();
			// An input field, shown on white in contrast to the read-only fields, which use
			// COLOR_RECUADRO_NO_ENFOCABLE.
			jtxfPrecioConvenido.setEditable(true);
			jtxfPrecioConvenido.setBounds(688, 67, 170, 20);
			jtxfPrecioConvenido.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPrecioConvenido.setBackground(Color.WHITE);
			jtxfPrecioConvenido.setHorizontalAlignment(JTextField.RIGHT);
			jtxfPrecioConvenido.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPrecioConvenido;
	}

	public JLabel getJlblPorcentajeAdquisicion() {
		if (jlblPorcentajeAdquisicion == null) {
			jlblPorcentajeAdquisicion = new JLabel();
			jlblPorcentajeAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPorcentajeAdquisicion.setText("Porcentaje adquisición  ........................................................................................................................................................................");
			// Indented to x 48 and narrowed to 635, so this row and the valor calculado row read
			// as a sub-block; both still end at x 683 like the full-width rows.
			jlblPorcentajeAdquisicion.setBounds(48, 108, 635, 23);
		}
		return jlblPorcentajeAdquisicion;
	}

	public JTextField getJtxfPorcentajeAdquisicion() {
		if (jtxfPorcentajeAdquisicion == null) {
			jtxfPorcentajeAdquisicion = new JTextField();
			// Only 56 pixels wide, ending at x 744, so the % sign at x 747 sits just to its right.
			jtxfPorcentajeAdquisicion.setBounds(688, 105, 56, 20);
			jtxfPorcentajeAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPorcentajeAdquisicion.setBackground(Color.white);
			jtxfPorcentajeAdquisicion.setHorizontalAlignment(JTextField.CENTER);
			jtxfPorcentajeAdquisicion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPorcentajeAdquisicion;
	}
	
	/**
	 * Private, because setEnabledValorCalculado shows or hides it together with the rest of its
	 * row.
	 */
	private JLabel getJlblSimboloPorcentajeAdquisicion() {
		if (jlblSimboloPorcentajeAdquisicion == null) {
			jlblSimboloPorcentajeAdquisicion = new JLabel();
			jlblSimboloPorcentajeAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSimboloPorcentajeAdquisicion.setText("%");
			jlblSimboloPorcentajeAdquisicion.setBounds(747, 106, 11, 23);
		}
		return jlblSimboloPorcentajeAdquisicion;
	}

	public JLabel getJlblValorCalculado() {
		if (jlblValorCalculado == null) {
			jlblValorCalculado = new JLabel();
			jlblValorCalculado.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorCalculado.setText("Valor calculado  ......................................................................................................................................................................................");
			jlblValorCalculado.setBounds(48, 131, 635, 23);
		}
		return jlblValorCalculado;
	}

	public JTextField getJtxfValorCalculado() {
		if (jtxfValorCalculado == null) {
			jtxfValorCalculado = new JTextField();
			// Read-only and non-focusable, so tabbing skips it, and its text comes only from
			// callers using setText.
			jtxfValorCalculado.setEditable(false);
			jtxfValorCalculado.setBounds(688, 128, 170, 20);
			jtxfValorCalculado.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorCalculado.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorCalculado.setFocusable(false);
			jtxfValorCalculado.setHorizontalAlignment(JTextField.RIGHT);
			jtxfValorCalculado.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorCalculado;
	}

	public JLabel getJlblBaseImponible() {
		if (jlblBaseImponible == null) {
			jlblBaseImponible = new JLabel();
			jlblBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBaseImponible.setText("Base imponible  .......................................................................................................................................................................................");
			// From this row down the rows sit 23 pixels apart (165, 188, 211, 234, 257, 280),
			// which equals the label height, so the captions stack without gaps.
			jlblBaseImponible.setBounds(10, 165, 672, 23);
		}
		return jlblBaseImponible;
	}
	
	public JLabel getJlblEtiqueta1() {
		if (jlblEtiqueta1 == null) {
			jlblEtiqueta1 = new JLabel("1");
			jlblEtiqueta1.setOpaque(true);
			jlblEtiqueta1.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta1.setForeground(Color.BLACK);
			jlblEtiqueta1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta1.setBackground(Color.ORANGE);
			// Spans x 658 to 683, overlapping the right end of the 672-pixel caption that ends at
			// 682, just before the field column.
			jlblEtiqueta1.setBounds(new Rectangle(658, 162, 25, 20));
		}
		return jlblEtiqueta1;
	}

	public JTextField getJtxfBaseImponible() {
		if (jtxfBaseImponible == null) {
			jtxfBaseImponible = new JTextField();
			jtxfBaseImponible.setEditable(true);
			// This row's right part, x 773 to 858, is also where jlblCuotaFija sits, which is why
			// only one of the two is meant to be shown.
			jtxfBaseImponible.setBounds(688, 162, 170, 20);
			jtxfBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBaseImponible.setBackground(Color.WHITE);
			jtxfBaseImponible.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBaseImponible.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBaseImponible;
	}

	public JLabel getJlblTipoImpositivo() {
		if (jlblTipoImpositivo == null) {
			jlblTipoImpositivo = new JLabel();
			jlblTipoImpositivo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoImpositivo.setText("Tipo de gravamen  ...................................................................................................................................................................................");
			jlblTipoImpositivo.setBounds(10, 188, 672, 23);
		}
		return jlblTipoImpositivo;
	}
	
	public JLabel getJlblEtiqueta2() {
		if (jlblEtiqueta2 == null) {
			jlblEtiqueta2 = new JLabel("2");
			jlblEtiqueta2.setOpaque(true);
			jlblEtiqueta2.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta2.setForeground(Color.BLACK);
			jlblEtiqueta2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta2.setBackground(Color.ORANGE);
			jlblEtiqueta2.setBounds(new Rectangle(658, 185, 25, 20));
		}
		return jlblEtiqueta2;
	}

	public JTextField getJtxfTipoImpositivo() {
		if (jtxfTipoImpositivo == null) {
			jtxfTipoImpositivo = new JTextField();
			jtxfTipoImpositivo.setEditable(false);
			// Narrow, like the acquisition percentage, leaving room for the % sign at x 747.
			jtxfTipoImpositivo.setBounds(688, 185, 56, 20);
			jtxfTipoImpositivo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTipoImpositivo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTipoImpositivo.setFocusable(false);
			jtxfTipoImpositivo.setHorizontalAlignment(JTextField.CENTER);
			jtxfTipoImpositivo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}	
		return jtxfTipoImpositivo;
	}
	
	private JLabel getJlblSimboloPorcentajeTipoGravamen() {
		if (jlblSimboloPorcentajeTipoGravamen == null) {
			jlblSimboloPorcentajeTipoGravamen = new JLabel();
			jlblSimboloPorcentajeTipoGravamen.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSimboloPorcentajeTipoGravamen.setText("%");
			jlblSimboloPorcentajeTipoGravamen.setBounds(747, 186, 11, 23);
		}
		return jlblSimboloPorcentajeTipoGravamen;
	}
	
	/**
	 * Bold 14-point, at x 773 with width 85, so it ends at 858 like the field column. Until
	 * setEnabledCuotaFija is called, both this label and jtxfBaseImponible are visible on the same
	 * row.
	 */
	public JLabel getJlblCuotaFija() {
		
		if (this.jlblCuotaFija == null) {
			jlblCuotaFija = new JLabel();
			jlblCuotaFija.setText("[ Cuota fija ]");
			jlblCuotaFija.setFont(new Font("Arial", Font.BOLD, 14));
			jlblCuotaFija.setBounds(773, 162, 85, 20);
		}
		return jlblCuotaFija;
	}

	public JLabel getJlblCuotaTributaria() {
		if (jlblCuotaTributaria == null) {
			jlblCuotaTributaria = new JLabel();
			jlblCuotaTributaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaTributaria.setText("Cuota tributaria - [0] .................................................................................................................................................................................");
			jlblCuotaTributaria.setBounds(10, 211, 672, 23);
		}
		return jlblCuotaTributaria;
	}
	
	public JLabel getJlblEtiqueta3() {
		if (jlblEtiqueta3 == null) {
			jlblEtiqueta3 = new JLabel("3");
			jlblEtiqueta3.setOpaque(true);
			jlblEtiqueta3.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta3.setForeground(Color.BLACK);
			jlblEtiqueta3.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta3.setBackground(Color.ORANGE);
			jlblEtiqueta3.setBounds(new Rectangle(658, 208, 25, 20));
		}
		return jlblEtiqueta3;
	}

	/**
	 * Read-only. Callers write the quota here; the panel derives it from no other field.
	 */
	public JTextField getJtxfCuotaTributaria() {
		if (jtxfCuotaTributaria == null) {
			jtxfCuotaTributaria = new JTextField();
			jtxfCuotaTributaria.setEditable(false);
			jtxfCuotaTributaria.setBounds(688, 208, 170, 20);
			jtxfCuotaTributaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaTributaria.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaTributaria.setFocusable(false);
			jtxfCuotaTributaria.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaTributaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCuotaTributaria;
	}

	public JLabel getJlblRecargo() {
		if (jlblRecargo == null) {
			jlblRecargo = new JLabel();
			jlblRecargo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblRecargo.setText("Recargo  .........................................................................................................................................................................");
			// Narrower than the other captions (x 10 to 584) because this row also holds the
			// percentage field from x 573 and its % sign from x 640, both placed before the amount
			// field.
			jlblRecargo.setBounds(10, 234, 574, 23);
		}
		return jlblRecargo;
	}
	
	public JLabel getJlblEtiqueta4() {
		if (jlblEtiqueta4 == null) {
			jlblEtiqueta4 = new JLabel("4");
			jlblEtiqueta4.setOpaque(true);
			jlblEtiqueta4.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta4.setForeground(Color.BLACK);
			jlblEtiqueta4.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta4.setBackground(Color.ORANGE);
			jlblEtiqueta4.setBounds(new Rectangle(658, 231, 25, 20));
		}
		return jlblEtiqueta4;
	}

	public JTextField getJtxfPorcentajeRecargo() {
		if (jtxfPorcentajeRecargo == null) {
			jtxfPorcentajeRecargo = new JTextField();
			jtxfPorcentajeRecargo.setEditable(false);
			// Spans x 573 to 634, followed by the % sign from 640 to 660 and badge 4 from 658;
			// unlike most value fields, it gets no popup menu.
			jtxfPorcentajeRecargo.setBounds(573, 231, 61, 20);
			jtxfPorcentajeRecargo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPorcentajeRecargo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPorcentajeRecargo.setFocusable(false);
			jtxfPorcentajeRecargo.setHorizontalAlignment(JTextField.CENTER);
		}
		return jtxfPorcentajeRecargo;
	}

	public JLabel getJlblSimboloPorcentajeRecargo() {
		if (jlblSimboloPorcentajeRecargo == null) {
			jlblSimboloPorcentajeRecargo = new JLabel();
			jlblSimboloPorcentajeRecargo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSimboloPorcentajeRecargo.setText("%");
			jlblSimboloPorcentajeRecargo.setBounds(640, 232, 20, 23);
		}
		return jlblSimboloPorcentajeRecargo;
	}

	public JTextField getJtxfImporteRecargo() {
		if (jtxfImporteRecargo == null) {
			jtxfImporteRecargo = new JTextField();
			jtxfImporteRecargo.setEditable(false);
			jtxfImporteRecargo.setBounds(688, 231, 170, 20);
			jtxfImporteRecargo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfImporteRecargo.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfImporteRecargo.setFocusable(false);
			jtxfImporteRecargo.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfImporteRecargo;
	}
	
	public JLabel getJlblInteresesDemora() {
		if (jlblInteresesDemora == null) {
			jlblInteresesDemora = new JLabel();
			jlblInteresesDemora.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblInteresesDemora.setText("Intereses de demora ...............................................................................................................................................................................");
			jlblInteresesDemora.setBounds(10, 257, 674, 23);
		}
		return jlblInteresesDemora;
	}
	
	public JLabel getJlblEtiqueta5() {
		if (jlblEtiqueta5 == null) {
			jlblEtiqueta5 = new JLabel("5");
			jlblEtiqueta5.setOpaque(true);
			jlblEtiqueta5.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta5.setForeground(Color.BLACK);
			jlblEtiqueta5.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta5.setBackground(Color.ORANGE);
			jlblEtiqueta5.setBounds(new Rectangle(658, 254, 25, 20));
		}
		return jlblEtiqueta5;
	}

	public JTextField getJtxfInteresesDemora() {
		if (jtxfInteresesDemora == null) {
			jtxfInteresesDemora = new JTextField();
			jtxfInteresesDemora.setEditable(false);
			jtxfInteresesDemora.setBounds(688, 254, 170, 20);
			jtxfInteresesDemora.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfInteresesDemora.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfInteresesDemora.setFocusable(false);
			jtxfInteresesDemora.setHorizontalAlignment(JTextField.RIGHT);
			jtxfInteresesDemora.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfInteresesDemora;
	}
	
	public JLabel getJlblTotalIngresar() {
		if (jlblTotalIngresar == null) {
			jlblTotalIngresar = new JLabel();
			jlblTotalIngresar.setFont(new Font("Arial", Font.BOLD, 12));
			// The caption describes the total as rows 3+4+5, but the panel adds nothing itself;
			// callers write the result into jtxfTotalIngresar.
			jlblTotalIngresar.setText("Total a ingresar ([3]+[4]+[5]) .................................................................................................................................................................");
			jlblTotalIngresar.setBounds(8, 280, 674, 23);
		}
		return jlblTotalIngresar;
	}
	
	public JLabel getJlblEtiqueta6() {
		if (jlblEtiqueta6 == null) {
			jlblEtiqueta6 = new JLabel("6");
			jlblEtiqueta6.setOpaque(true);
			jlblEtiqueta6.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta6.setForeground(Color.BLACK);
			jlblEtiqueta6.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta6.setBackground(Color.ORANGE);
			jlblEtiqueta6.setBounds(new Rectangle(658, 277, 25, 20));
		}
		return jlblEtiqueta6;
	}

	public JTextField getJtxfTotalIngresar() {
		if (jtxfTotalIngresar == null) {
			jtxfTotalIngresar = new JTextField();
			jtxfTotalIngresar.setEditable(false);
			jtxfTotalIngresar.setBounds(688, 277, 170, 20);
			jtxfTotalIngresar.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTotalIngresar.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalIngresar.setFocusable(false);
			jtxfTotalIngresar.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfTotalIngresar;
	}

	
	
	/**
	 * Empties ten value fields but leaves jtxfValorORMI, every caption and all visibility settings
	 * as they are, so a caller that also wants the first row blank has to clear that field
	 * separately.
	 */
	public void limpiar() {
		jtxfPrecioConvenido.setText("");
		jtxfPorcentajeAdquisicion.setText("");
		jtxfValorCalculado.setText("");
		jtxfBaseImponible.setText("");
		jtxfTipoImpositivo.setText("");
		jtxfCuotaTributaria.setText("");
		jtxfPorcentajeRecargo.setText("");
		jtxfImporteRecargo.setText("");
		jtxfInteresesDemora.setText("");
		jtxfTotalIngresar.setText("");
	}

	/**
	 * Sets the first row's caption; pass it with its dotted leader, since the tooltips remove the
	 * dots again.
	 */
	public void setEtiquetaValorORMI(String etiquetaValoracionPrevia){

		jlblValorORMI.setText(etiquetaValoracionPrevia);

		// El toolTip muestra el texto de la etiqueta sin los puntos de relleno
		jlblValorORMI.setToolTipText(StringUtils.remove(etiquetaValoracionPrevia, '.'));

		// StringUtils.remove drops every '.', including any inside the caption itself, so "Valor
		// ref. ...." becomes "Valor ref " with its spaces kept. A null caption gives a null
		// tooltip, so none is shown.
		jtxfValorORMI.setToolTipText(StringUtils.remove(etiquetaValoracionPrevia, '.'));

	}


	/**
	 * Only toggles the field's visibility, leaving its background, editability and focus as they
	 * were. A null Boolean throws NullPointerException when it is unboxed.
	 */
	public void setNoEnabledValorORMI(Boolean enabled){
		this.jtxfValorORMI.setVisible(enabled);
	}

	/**
	 * Whatever the argument, the field ends up grey, read-only and non-focusable; the argument
	 * decides only whether it is shown.
	 */
	public void setEnabledValorORMI(Boolean enabled){
		this.jtxfValorORMI.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		this.jtxfValorORMI.setVisible(enabled);
		this.jtxfValorORMI.setEditable(false);
		this.jtxfValorORMI.setFocusable(false);
	}

	/**
	 * true shows the fixed-quota label and hides the base field, false does the reverse; the base
	 * caption and badge 1 stay visible either way.
	 */
	public void setEnabledCuotaFija(Boolean enabled) {
		this.jlblCuotaFija.setVisible(enabled);
		
		// Solo se muestra la base imponible o la etiqueta de cuota fija.
		this.jtxfBaseImponible.setVisible(!enabled);
	}
	
	/**
	 * Shows or hides the whole indented sub-block, meaning both the acquisition-percentage row and
	 * the valor calculado row.
	 */
	public void setEnabledValorCalculado(Boolean enabled){
		this.jlblPorcentajeAdquisicion.setVisible(enabled);
		this.jtxfPorcentajeAdquisicion.setVisible(enabled);
		this.jlblSimboloPorcentajeAdquisicion.setVisible(enabled);
		this.jlblValorCalculado.setVisible(enabled);
		this.jtxfValorCalculado.setVisible(enabled);
	}
	
	/**
	 * Toggles only the valor calculado row. After setEnabledValorCalculado(false) followed by this
	 * call with true, only valor calculado reappears and the percentage row stays hidden.
	 */
	public void setEnabledValorCalculadoCuotaFija(Boolean enabled){
		this.jlblValorCalculado.setVisible(enabled);
		this.jtxfValorCalculado.setVisible(enabled);
	}
	
}
