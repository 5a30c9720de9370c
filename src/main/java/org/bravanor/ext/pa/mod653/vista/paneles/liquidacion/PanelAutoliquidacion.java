/*
 * Builds a fixed-size Swing panel that shows the self-assessment figures as rows of dotted labels,
 * each with a value box on the right, and places every component at absolute pixel positions. Each
 * label and text field is created lazily by its getter on first call and then kept in a field. As
 * a result, the constructor, the layout switch and the clearing methods all work on the same
 * instances. setSegundoNudoPropietario swaps the rows from the reductions down to the average rate
 * for a two-bracket breakdown, or back, in the same screen area. Four boxes take user input;
 * outside code fills the read-only rest through the public getters.
 */
package org.bravanor.ext.pa.mod653.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel que contiene los datos de la autoliquidación, tanto de entrada como de salida.
 */
public class PanelAutoliquidacion extends JPanel {

	/**
	 * JPanel is Serializable, so a fixed version id is declared for this subclass.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Labels of the standard layout. Each stays null until its getter builds it, so code must go
	 * through the getters and not read these fields directly.
	 */
	private JLabel jlblValorTotalBienesConsolidados = null;
	private JLabel jlblPorcentajeUsufructo = null;
	private JLabel jlblSimboloPorcentajeUsufructo = null;
	private JLabel jlblBaseImponible = null;
	private JLabel jlblReduccionesPropias = null;
	private JLabel jlblExcesoReducciones = null;
	private JLabel jlblBaseLiquidable = null;
	private JLabel jlblTipoMedioGravamen = null;
	private JLabel jlblSimboloPorcentajeTipoGravamen = null;
	private JLabel jlblCuotaIntegra = null;
	private JLabel jlblCoeficienteMultiplicador = null;
	private JLabel jlblCuotaTributaria = null;
	/**
	 * Percent sign used only in the two-bracket layout, beside the percentage box of the rest
	 * bracket.
	 */
	private JLabel jlblSimboloPorcentajeResto = null;
	
	/**
	 * Labels of the two bracket rows. Unlike the others, the constructor does not add them; they
	 * appear only after setSegundoNudoPropietario(true).
	 */
	private JLabel jlblBiHasta = null;
	private JLabel jlblBiResto = null;
	
	/**
	 * Value boxes of the standard layout. Four of them are editable with a white background:
	 * usufruct percentage, own reductions, excess of reductions and average rate. The others are
	 * read-only displays.
	 */
	private JTextField jtxfValorTotalBienesConsolidados = null;
	private JTextField jtxfPorcentajeUsufructo = null;
	private JTextField jtxfBaseImponible = null;
	private JTextField jtxfReduccionesPropias = null;
	private JTextField jtxfExcesoReducciones = null;
	private JTextField jtxfBaseLiquidable = null;
	private JTextField jtxfTipoMedioGravamen = null;
	private JTextField jtxfCuotaIntegra = null;
	private JTextField jtxfCoeficienteMultiplicador = null;
	private JTextField jtxfCuotaTributaria = null;

	/**
	 * Read-only boxes of the two-bracket rows. The first-bracket amount and its quota share row
	 * y=120. The rest amount, its percentage and its value share row y=154.
	 */
	private JTextField jtxfBiHasta = null;
	private JTextField jtxfBiHastaCuota = null;
	private JTextField jtxfBiResto = null;
	private JTextField jtxfBiRestoPorcentaje = null;
	private JTextField jtxfBiRestoValor = null;

	/**
	 * Constructor por defecto.
	 */
	public PanelAutoliquidacion() {
		// Layout runs once here, and each component is built on demand as inicializar calls its
		// getter.
		inicializar();
	}

	/**
	 * Añade los componentes al panel y define sus propiedades visuales.
	 */
	private void inicializar() {
		// A null inner border makes TitledBorder use the look-and-feel default line; the null font
		// and colour passed here are replaced on the next two lines.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos de la autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.BLACK);
		
		// With a null layout manager each child must carry its own bounds, which every getter
		// sets. The preferred size is set as well as the current size because a parent layout
		// manager reads the preferred one.
		this.setLayout(null);
		this.setSize(900, 289);
		this.setPreferredSize(new Dimension(900, 289));
		this.setBorder(titledBorder);
		
		// Only the standard rows are added here, 22 components in all: totals, usufruct percentage
		// with its % sign, taxable base, reductions, excess, net base, average rate with its %
		// sign, integral quota, multiplier and tax quota. The bracket components stay outside the
		// panel until setSegundoNudoPropietario(true).
		this.add(getJlblValorTotalBienesConsolidados(), null);
		this.add(getJtxfValorTotalBienesConsolidados(), null);
		this.add(getJlblPorcentajeUsufructo(), null);
		this.add(getJtxfPorcentajeUsufructo(), null);
		this.add(getJlblSimboloPorcentajeUsufructo(), null);
		this.add(getJlblBaseImponible(), null);
		this.add(getJtxfBaseImponible(), null);
		this.add(getJlblReduccionesPropias(), null);
		this.add(getJtxfReduccionesPropias(), null);
		this.add(getJlblExcesoReducciones(), null);
		this.add(getJtxfExcesoReducciones(), null);
		this.add(getJlblBaseLiquidable(), null);
		this.add(getJtxfBaseLiquidable(), null);
		this.add(getJlblTipoMedioGravamen(), null);
		this.add(getJtxfTipoMedioGravamen(), null);
		this.add(getJlblSimboloPorcentajeTipoGravamen(), null);
		this.add(getJlblCuotaIntegra(), null);
		this.add(getJtxfCuotaIntegra(), null);
		this.add(getJlblCoeficienteMultiplicador(), null);
		this.add(getJtxfCoeficienteMultiplicador(), null);
		this.add(getJlblCuotaTributaria(), null);
		this.add(getJtxfCuotaTributaria(), null);
	}
	
	/**
	 * Dependiendo del parámetro de entrada se muestran los componentes
	 * de la base liquidable o los de la base imponible por tramos
	 * (segundo nudo propietario).
	 * @param segundoNudoPropietario
	 */
	public void setSegundoNudoPropietario(boolean segundoNudoPropietario) {
		// true swaps out the nine components of the reductions, excess, net base and average-rate
		// rows (y 102 to 193) for the eight bracket components (y 119 to 176), which occupy the
		// same vertical band; false reverses the swap. The rows above and below are left alone.
		// Example: calling true from the initial state leaves 22 - 9 + 8 = 21 children.
		if (segundoNudoPropietario) {
			// AWT ignores a remove for a component whose parent is not this panel, so repeating
			// the same value is harmless. This relies on the getters returning the exact instances
			// that were added earlier.
			this.remove(getJlblReduccionesPropias());
			this.remove(getJtxfReduccionesPropias());
			this.remove(getJlblExcesoReducciones());
			this.remove(getJtxfExcesoReducciones());
			this.remove(getJlblBaseLiquidable());
			this.remove(getJtxfBaseLiquidable());
			this.remove(getJlblTipoMedioGravamen());
			this.remove(getJtxfTipoMedioGravamen());
			this.remove(getJlblSimboloPorcentajeTipoGravamen());
			
			// AWT detaches a component from its current parent before adding it, so a repeated
			// true call moves these to the end of the child list instead of duplicating them.
			this.add(getJlblBiHasta(), null);
			this.add(getJtxfBiHasta(), null);
			this.add(getJtxfBiHastaCuota(), null);
			this.add(getJlblBiResto(), null);
			this.add(getJtxfBiResto(), null);
			this.add(getJtxfBiRestoPorcentaje(), null);
			this.add(getJlblSimboloPorcentajeResto(), null);
			this.add(getJtxfBiRestoValor(), null);
		} else {
			// On a first call with false, these bracket components were never added, so the
			// removals do nothing; the getters still create them as a side effect.
			this.remove(getJlblBiHasta());
			this.remove(getJtxfBiHasta());
			this.remove(getJtxfBiHastaCuota());
			this.remove(getJlblBiResto());
			this.remove(getJtxfBiResto());
			this.remove(getJtxfBiRestoPorcentaje());
			this.remove(getJlblSimboloPorcentajeResto());
			this.remove(getJtxfBiRestoValor());
			
			// Positions come from each component's bounds, not from the order of add calls, so
			// re-added rows return to exactly where they were. Their text is kept, because
			// removing a component does not clear it.
			this.add(getJlblReduccionesPropias(), null);
			this.add(getJtxfReduccionesPropias(), null);
			this.add(getJlblExcesoReducciones(), null);
			this.add(getJtxfExcesoReducciones(), null);
			this.add(getJlblBaseLiquidable(), null);
			this.add(getJtxfBaseLiquidable(), null);
			this.add(getJlblTipoMedioGravamen(), null);
			this.add(getJtxfTipoMedioGravamen(), null);
			this.add(getJlblSimboloPorcentajeTipoGravamen(), null);
		}
	}

	/////////////////////////////////////////////
	//////// Componentes JLabel /////////////////
	/////////////////////////////////////////////
	
	/**
	 * Devuelve el JLabel: Símbolo porcentaje usufructo.
	 * @return
	 */
	private JLabel getJlblSimboloPorcentajeUsufructo() {
		// Sits at x=747, just right of the 56-pixel usufruct box that spans x=688 to 744 on the
		// same row.
		if (jlblSimboloPorcentajeUsufructo == null) {
			jlblSimboloPorcentajeUsufructo = new JLabel();
			jlblSimboloPorcentajeUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSimboloPorcentajeUsufructo.setText("%");
			jlblSimboloPorcentajeUsufructo.setBounds(747, 45, 11, 23);
		}
		return jlblSimboloPorcentajeUsufructo;
	}
	/**
	 * Devuelve el JLabel: Símbolo porcentaje tipo de gravamen.
	 * @return
	 */
	private JLabel getJlblSimboloPorcentajeTipoGravamen() {
		// Same offset as the usufruct sign but on the average-rate row at y=170. It is removed and
		// re-added together with that row by setSegundoNudoPropietario.
		if (jlblSimboloPorcentajeTipoGravamen == null) {
			jlblSimboloPorcentajeTipoGravamen = new JLabel();
			jlblSimboloPorcentajeTipoGravamen.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSimboloPorcentajeTipoGravamen.setText("%");
			jlblSimboloPorcentajeTipoGravamen.setBounds(747, 170, 11, 23);
		}
		return jlblSimboloPorcentajeTipoGravamen;
	}
	/**
	 * Devuelve el JLabel: Símbolo porcentaje porción resto bi por tramos.
	 * @return
	 */
	private JLabel getJlblSimboloPorcentajeResto() {
		// Placed at x=632, just right of the rest-bracket percentage box that spans x=572 to 629
		// on the y=153 row.
		if (jlblSimboloPorcentajeResto == null) {
			jlblSimboloPorcentajeResto = new JLabel();
			jlblSimboloPorcentajeResto.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblSimboloPorcentajeResto.setText("%");
			jlblSimboloPorcentajeResto.setBounds(632, 153, 11, 23);
		}
		return jlblSimboloPorcentajeResto;
	}
	/**
	 * Devuelve el JLabel: Valor total de los bienes consolidados.
	 * @return
	 */
	public JLabel getJlblValorTotalBienesConsolidados() {
		// Standard row labels start at x=10 and are 672 pixels wide, ending at x=682, just before
		// the value boxes at x=688. The dots run past that width, so the text is cut at the label
		// edge and reads as a leader line to the box. Within a group, rows are 23 pixels apart
		// (22, 45, 68). Wider 34-pixel gaps come before the reductions group (102) and the quota
		// group (204).
		if (jlblValorTotalBienesConsolidados == null) {
			jlblValorTotalBienesConsolidados = new JLabel();
			jlblValorTotalBienesConsolidados.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorTotalBienesConsolidados.setText("Valor total bienes consolidados  .....................................................................................................................................................................");
			jlblValorTotalBienesConsolidados.setBounds(10, 22, 672, 23);
		}
		return jlblValorTotalBienesConsolidados;
	}
	/**
	 * Devuelve el JLabel: Porcentaje usufructo.
	 * @return
	 */
	public JLabel getJlblPorcentajeUsufructo() {
		if (jlblPorcentajeUsufructo == null) {
			jlblPorcentajeUsufructo = new JLabel();
			jlblPorcentajeUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPorcentajeUsufructo.setText("Porcentaje usufructo  .........................................................................................................................................................................................");
			jlblPorcentajeUsufructo.setBounds(10, 45, 672, 23);
		}
		return jlblPorcentajeUsufructo;
	}
	/**
	 * Devuelve el JLabel: Base imponible.
	 * @return
	 */
	public JLabel getJlblBaseImponible() {
		if (jlblBaseImponible == null) {
			jlblBaseImponible = new JLabel();
			jlblBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBaseImponible.setText("Base imponible  .....................................................................................................................................................................................................");
			jlblBaseImponible.setBounds(10, 68, 672, 23);
		}
		return jlblBaseImponible;
	}
	/**
	 * Devuelve el JLabel: Reducciones propias.
	 * @return
	 */
	public JLabel getJlblReduccionesPropias() {
		// First row of the block that setSegundoNudoPropietario(true) takes off the panel and
		// replaces with the bracket rows.
		if (jlblReduccionesPropias == null) {
			jlblReduccionesPropias = new JLabel();
			jlblReduccionesPropias.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblReduccionesPropias.setText("Reducciones propias  ...........................................................................................................................................................................................");
			jlblReduccionesPropias.setBounds(10, 102, 672, 23);
		}
		return jlblReduccionesPropias;
	}
	/**
	 * Devuelve el JLabel: Exceso de reducciones.
	 * @return
	 */
	public JLabel getJlblExcesoReducciones() {
		if (jlblExcesoReducciones == null) {
			jlblExcesoReducciones = new JLabel();
			jlblExcesoReducciones.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblExcesoReducciones.setText("Exceso de reducciones  ..........................................................................................................................................................................................");
			jlblExcesoReducciones.setBounds(10, 125, 672, 23);
		}
		return jlblExcesoReducciones;
	}
	/**
	 * Devuelve el JLabel: Base liquidable.
	 * @return
	 */
	public JLabel getJlblBaseLiquidable() {
		if (jlblBaseLiquidable == null) {
			jlblBaseLiquidable = new JLabel();
			jlblBaseLiquidable.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBaseLiquidable.setText("Base liquidable  ...................................................................................................................................................................................................");
			// Sits inside the swappable block, so it is hidden in the two-bracket layout, where
			// the bracket rows take its place.
			jlblBaseLiquidable.setBounds(10, 147, 672, 23);
		}
		return jlblBaseLiquidable;
	}
	/**
	 * Devuelve el JLabel: Tipo medio del gravamen.
	 * @return
	 */
	public JLabel getJlblTipoMedioGravamen() {
		if (jlblTipoMedioGravamen == null) {
			jlblTipoMedioGravamen = new JLabel();
			jlblTipoMedioGravamen.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoMedioGravamen.setText("Tipo medio gravamen  ............................................................................................................................................................................................");
			jlblTipoMedioGravamen.setBounds(10, 170, 672, 23);
		}
		return jlblTipoMedioGravamen;
	}
	/**
	 * Devuelve el JLabel: Cuota integra.
	 * @return
	 */
	public JLabel getJlblCuotaIntegra() {
		if (jlblCuotaIntegra == null) {
			jlblCuotaIntegra = new JLabel();
			jlblCuotaIntegra.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaIntegra.setText("Cuota \u00edntegra  .....................................................................................................................................................................................................");
			jlblCuotaIntegra.setBounds(10, 204, 672, 23);
		}
		return jlblCuotaIntegra;
	}
	/**
	 * Devuelve el JLabel: Coeficiente multiplicador.
	 * @return
	 */
	public JLabel getJlblCoeficienteMultiplicador() {
		if (jlblCoeficienteMultiplicador == null) {
			jlblCoeficienteMultiplicador = new JLabel();
			jlblCoeficienteMultiplicador.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCoeficienteMultiplicador.setText("Coeficiente multiplicador  .................................................................................................................................................................................");
			jlblCoeficienteMultiplicador.setBounds(10, 227, 672, 23);
		}
		return jlblCoeficienteMultiplicador;
	}
	/**
	 * Devuelve el JLabel: Cuota tributaria.
	 * @return
	 */
	public JLabel getJlblCuotaTributaria() {
		if (jlblCuotaTributaria == null) {
			jlblCuotaTributaria = new JLabel();
			jlblCuotaTributaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblCuotaTributaria.setText("Cuota tributaria  ..................................................................................................................................................................................................");
			jlblCuotaTributaria.setBounds(10, 250, 672, 23);
		}
		return jlblCuotaTributaria;
	}
	/**
	 * Devuelve el JLabel: Importe hasta el 1er tramo.
	 * @return
	 */
	public JLabel getJlblBiHasta() {
		// Bracket labels are only 364 pixels wide, ending at x=374, which leaves room for two
		// columns of boxes: the amount at x=382 and the result at x=688. Its y=119 falls between
		// the old reductions (102) and excess (125) rows.
		if (jlblBiHasta == null) {
			jlblBiHasta = new JLabel();
			jlblBiHasta.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBiHasta.setText("Hasta  .............................................................................................................");
			jlblBiHasta.setBounds(10, 119, 364, 23);
		}
		return jlblBiHasta;
	}
	/**
	 * Devuelve el JLabel: Importe del resto (2o tramo).
	 * @return
	 */
	public JLabel getJlblBiResto() {
		// Second bracket row at y=153, 34 pixels below the first. It shares its row with the rest
		// percentage box, the % sign and the rest value.
		if (jlblBiResto == null) {
			jlblBiResto = new JLabel();
			jlblBiResto.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblBiResto.setText("Resto  .............................................................................................................");
			jlblBiResto.setBounds(10, 153, 364, 23);
		}
		return jlblBiResto;
	}
	
	/////////////////////////////////////////////
	/////////// Componentes JTextField //////////
	/////////////////////////////////////////////
	
	/**
	 * Devuelve el JTextField: Valor total de los bienes consolidados.
	 * @return
	 */
	public JTextField getJtxfValorTotalBienesConsolidados() {
		// Read-only display setup, repeated by every computed box in the panel. The box is not
		// editable and not focusable, so keyboard traversal skips it. It uses the shared
		// non-focusable background colour and is right-aligned as an amount; outside code sets its
		// text through this getter.
		if (jtxfValorTotalBienesConsolidados == null) {
			jtxfValorTotalBienesConsolidados = new JTextField();
			jtxfValorTotalBienesConsolidados.setEditable(false);
			jtxfValorTotalBienesConsolidados.setBounds(688, 23, 170, 20);
			jtxfValorTotalBienesConsolidados.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorTotalBienesConsolidados.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorTotalBienesConsolidados.setFocusable(false);
			jtxfValorTotalBienesConsolidados.setHorizontalAlignment(JTextField.RIGHT);
			jtxfValorTotalBienesConsolidados.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorTotalBienesConsolidados;
	}
	/**
	 * Devuelve el JTextField: Porcentaje usufructo.
	 * @return
	 */
	public JTextField getJtxfPorcentajeUsufructo() {
		// One of the four input boxes. It stays editable and focusable with a white background and
		// is centred because it holds a percentage. It is only 56 pixels wide so the % sign at
		// x=747 fits after it; limpiarDatosEntradaAutoliquidacion blanks it.
		if (jtxfPorcentajeUsufructo == null) {
			jtxfPorcentajeUsufructo = new JTextField();
			jtxfPorcentajeUsufructo.setBounds(688, 46, 56, 20);
			jtxfPorcentajeUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPorcentajeUsufructo.setBackground(Color.WHITE);
			jtxfPorcentajeUsufructo.setHorizontalAlignment(JTextField.CENTER);
			jtxfPorcentajeUsufructo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPorcentajeUsufructo;
	}
	/**
	 * Devuelve el JTextField: Base imponible.
	 * @return
	 */
	public JTextField getJtxfBaseImponible() {
		if (jtxfBaseImponible == null) {
			jtxfBaseImponible = new JTextField();
			jtxfBaseImponible.setEditable(false);
			jtxfBaseImponible.setBounds(688, 69, 170, 20);
			jtxfBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBaseImponible.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBaseImponible.setFocusable(false);
			jtxfBaseImponible.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBaseImponible.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBaseImponible;
	}
	/**
	 * Devuelve el JTextField: Reducciones propias.
	 * @return
	 */
	public JTextField getJtxfReduccionesPropias() {
		// Editable amount input, right-aligned like the computed amounts. It belongs to the
		// swappable block, so it is off screen in the two-bracket layout but keeps whatever was
		// typed.
		if (jtxfReduccionesPropias == null) {
			jtxfReduccionesPropias = new JTextField();
			jtxfReduccionesPropias.setBounds(688, 103, 170, 20);
			jtxfReduccionesPropias.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfReduccionesPropias.setBackground(Color.WHITE);
			jtxfReduccionesPropias.setHorizontalAlignment(JTextField.RIGHT);
			jtxfReduccionesPropias.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfReduccionesPropias;
	}
	/**
	 * Devuelve el JTextField: Exceso de las reducciones.
	 * @return
	 */
	public JTextField getJtxfExcesoReducciones() {
		// Second editable amount in the swappable block, cleared with the other inputs by
		// limpiarDatosEntradaAutoliquidacion.
		if (jtxfExcesoReducciones == null) {
			jtxfExcesoReducciones = new JTextField();
			jtxfExcesoReducciones.setBounds(688, 126, 170, 20);
			jtxfExcesoReducciones.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfExcesoReducciones.setBackground(Color.WHITE);
			jtxfExcesoReducciones.setHorizontalAlignment(JTextField.RIGHT);
			jtxfExcesoReducciones.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfExcesoReducciones;
	}
	/**
	 * Devuelve el JTextField: Base liquidable.
	 * @return
	 */
	public JTextField getJtxfBaseLiquidable() {
		// Computed net base, read-only, shown only in the standard layout; the bracket rows take
		// its area when the panel is switched.
		if (jtxfBaseLiquidable == null) {
			jtxfBaseLiquidable = new JTextField();
			jtxfBaseLiquidable.setEditable(false);
			jtxfBaseLiquidable.setBounds(688, 148, 170, 20);
			jtxfBaseLiquidable.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBaseLiquidable.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBaseLiquidable.setFocusable(false);
			jtxfBaseLiquidable.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBaseLiquidable.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBaseLiquidable;
	}
	/**
	 * Devuelve el JTextField: Tipo medio del gravamen aplicado.
	 * @return
	 */
	public JTextField getJtxfTipoMedioGravamen() {
		// Editable percentage input, sized and centred like the usufruct box. It is removed
		// together with its % label in the two-bracket layout.
		if (jtxfTipoMedioGravamen == null) {
			jtxfTipoMedioGravamen = new JTextField();
			jtxfTipoMedioGravamen.setBounds(688, 171, 56, 20);
			jtxfTipoMedioGravamen.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTipoMedioGravamen.setBackground(Color.WHITE);
			jtxfTipoMedioGravamen.setHorizontalAlignment(JTextField.CENTER);
			jtxfTipoMedioGravamen.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTipoMedioGravamen;
	}
	/**
	 * Devuelve el JTextField: Cuota integra.
	 * @return
	 */
	public JTextField getJtxfCuotaIntegra() {
		if (jtxfCuotaIntegra == null) {
			jtxfCuotaIntegra = new JTextField();
			jtxfCuotaIntegra.setEditable(false);
			jtxfCuotaIntegra.setBounds(688, 205, 170, 20);
			jtxfCuotaIntegra.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaIntegra.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaIntegra.setFocusable(false);
			jtxfCuotaIntegra.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaIntegra.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCuotaIntegra;
	}
	/**
	 * Devuelve el JTextField: Coeficiente multiplicador.
	 * @return
	 */
	public JTextField getJtxfCoeficienteMultiplicador() {
		// Read-only multiplier display on the y=228 row, which stays visible in both layouts.
		if (jtxfCoeficienteMultiplicador == null) {
			jtxfCoeficienteMultiplicador = new JTextField();
			jtxfCoeficienteMultiplicador.setEditable(false);
			jtxfCoeficienteMultiplicador.setBounds(688, 228, 170, 20);
			jtxfCoeficienteMultiplicador.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCoeficienteMultiplicador.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCoeficienteMultiplicador.setFocusable(false);
			jtxfCoeficienteMultiplicador.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCoeficienteMultiplicador.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCoeficienteMultiplicador;
	}
	/**
	 * Devuelve el JTextField: Cuota tributaria.
	 * @return
	 */
	public JTextField getJtxfCuotaTributaria() {
		if (jtxfCuotaTributaria == null) {
			jtxfCuotaTributaria = new JTextField();
			jtxfCuotaTributaria.setEditable(false);
			jtxfCuotaTributaria.setBounds(688, 251, 170, 20);
			jtxfCuotaTributaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaTributaria.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaTributaria.setFocusable(false);
			jtxfCuotaTributaria.setHorizontalAlignment(JTextField.RIGHT);
			jtxfCuotaTributaria.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCuotaTributaria;
	}
	/**
	 * Devuelve el JTextField: Importe hasta el 1er tramo.
	 * @return
	 */
	public JTextField getJtxfBiHasta() {
		// The first bracket row pairs this amount box at x=382 with its quota box at x=688, both
		// on y=120, level with the label at y=119.
		if (jtxfBiHasta == null) {
			jtxfBiHasta = new JTextField();
			jtxfBiHasta.setEditable(false);
			jtxfBiHasta.setBounds(382, 120, 170, 20);
			jtxfBiHasta.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBiHasta.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBiHasta.setFocusable(false);
			jtxfBiHasta.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBiHasta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBiHasta;
	}
	/**
	 * Devuelve el JTextField: Cuota asociada al 1er tramo.
	 * @return
	 */
	public JTextField getJtxfBiHastaCuota() {
		if (jtxfBiHastaCuota == null) {
			jtxfBiHastaCuota = new JTextField();
			jtxfBiHastaCuota.setEditable(false);
			// Uses the same right-hand column as the standard value boxes, so bracket results line
			// up with the rows above and below.
			jtxfBiHastaCuota.setBounds(688, 120, 170, 20);
			jtxfBiHastaCuota.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBiHastaCuota.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBiHastaCuota.setFocusable(false);
			jtxfBiHastaCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBiHastaCuota.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBiHastaCuota;
	}
	/**
	 * Devuelve el JTextField: Importe del resto (2o tramo).
	 * @return
	 */
	public JTextField getJtxfBiResto() {
		if (jtxfBiResto == null) {
			jtxfBiResto = new JTextField();
			jtxfBiResto.setEditable(false);
			jtxfBiResto.setBounds(382, 154, 170, 20);
			jtxfBiResto.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBiResto.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBiResto.setFocusable(false);
			jtxfBiResto.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBiResto.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBiResto;
	}
	/**
	 * Devuelve el JTextField: Porcentaje aplicado al resto (2o tramo).
	 * @return
	 */
	public JTextField getJtxfBiRestoPorcentaje() {
		// Narrow 57-pixel centred box between the rest amount, which ends at x=552, and the rest
		// value at x=688. The % label follows at x=632.
		if (jtxfBiRestoPorcentaje == null) {
			jtxfBiRestoPorcentaje = new JTextField();
			jtxfBiRestoPorcentaje.setEditable(false);
			jtxfBiRestoPorcentaje.setBounds(572, 154, 57, 20);
			jtxfBiRestoPorcentaje.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBiRestoPorcentaje.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBiRestoPorcentaje.setFocusable(false);
			jtxfBiRestoPorcentaje.setHorizontalAlignment(JTextField.CENTER);
			jtxfBiRestoPorcentaje.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBiRestoPorcentaje;
	}
	/**
	 * Devuelve el JTextField: Valor asociado al resto (2o tramo).
	 * @return
	 */
	public JTextField getJtxfBiRestoValor() {
		if (jtxfBiRestoValor == null) {
			jtxfBiRestoValor = new JTextField();
			jtxfBiRestoValor.setEditable(false);
			// Result for the rest bracket, aligned in the common x=688 column on row y=154.
			jtxfBiRestoValor.setBounds(688, 154, 170, 20);
			jtxfBiRestoValor.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfBiRestoValor.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfBiRestoValor.setFocusable(false);
			jtxfBiRestoValor.setHorizontalAlignment(JTextField.RIGHT);
			jtxfBiRestoValor.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBiRestoValor;
	}

	/**
	 * Pone todos los campos de autoliquidación en blanco.
	 */
	public void limpiarAutoliquidacion() {
		// Clears the six computed boxes, then the four inputs through the shared method, then the
		// five bracket boxes, so all fifteen text fields are blanked whichever layout is showing.
		// Calling the getters creates the bracket boxes if they do not exist yet, but does not add
		// them to the panel.
		getJtxfValorTotalBienesConsolidados().setText("");
		getJtxfBaseImponible().setText("");
		getJtxfBaseLiquidable().setText("");
		getJtxfCuotaIntegra().setText("");
		getJtxfCoeficienteMultiplicador().setText("");
		getJtxfCuotaTributaria().setText("");
		
		limpiarDatosEntradaAutoliquidacion();
		
		getJtxfBiHasta().setText("");
		getJtxfBiHastaCuota().setText("");
		getJtxfBiResto().setText("");
		getJtxfBiRestoPorcentaje().setText("");
		getJtxfBiRestoValor().setText("");
	}
	/**
	 * Pone todos los campos de entrada relativos a los datos de autoliquidación en blanco.
	 */
	public void limpiarDatosEntradaAutoliquidacion() {
		// Clears only the four editable boxes and leaves the computed values in place;
		// limpiarAutoliquidacion reuses it for its input part.
		getJtxfPorcentajeUsufructo().setText("");
		getJtxfReduccionesPropias().setText("");
		getJtxfExcesoReducciones().setText("");
		getJtxfTipoMedioGravamen().setText("");
	}
}
