/*
 * Builds the motorcycle section of a form as a fixed-size Swing panel with no layout manager. The
 * constructor runs inicializar, which calls each lazy getter and adds the component it returns, so
 * every component exists before any public setter at the end runs. Each getter creates its
 * component on the first call, places and styles it, and caches it in its field, so later calls
 * from outside return the same instance that sits in the panel. Inputs form a left column ending
 * at x 434 and a right column ending at x 886, with a checkbox below. The setters then show, hide,
 * lock or relabel the damaged-vehicle and prior-valuation parts.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelMotos extends JPanel {


	private static final long serialVersionUID = 1L;
	/**
	 * One helper per panel, shared by all three combos as the source of the popup menu listener
	 * each of them registers.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	/**
	 * The damaged-vehicle question is split over two labels, at y 30 and y 46, with the answer
	 * combo beside the first line; setEnabledVehiculoSiniestrado shows or hides all three
	 * together.
	 */
	private JLabel jlblSustituyeVehiculoSiniestrado1 = null;
	private JLabel jlblSustituyeVehiculoSiniestrado2 = null;
	private JComboBox jcmbSustituyeVehiculoSiniestrado = null;

	/**
	 * The plate label and field are hidden along with the question by
	 * setEnabledVehiculoSiniestrado(false), and can also be toggled alone by
	 * setEnabledMatriculaVehiculoSiniestrado.
	 */
	private JLabel jlblMatriculaVehiculoSiniestrado = null;
	private JTextField jtxfMatriculaVehiculoSiniestrado = null;
	/**
	 * This label gets no text in its getter; its text comes only from setEtiquetaValoracionPrevia.
	 */
	private JLabel jlblValoracionPrevia = null;
	private JTextField jtxfValoracionPrevia = null;

	private JLabel jlblUsoTransporte = null;
	private JComboBox jcmbUsoTransporte = null;
	private JLabel jlblPotenciaFiscal = null;
	private JTextField jtxfPotenciaFiscal = null;

	private JLabel jlblTipoCombustible = null;
	private JComboBox jcmbTipoCombustible = null;

	private JLabel jlblNumeroBastidor = null;
	private JTextField jtxfNumeroBastidor = null;

	private JLabel jlblNumeroCilindros = null;
	private JTextField jtxfNumeroCilindros = null;

	private JLabel jlblCilindrada = null;
	private JTextField jtxfCilindrada = null;

	private JCheckBox jchkVehiculoHistorico = null;




	/* FUNCIONES */

	/** This is the default constructor
	 */
	public PanelMotos() {
		super();
		inicializar();
	}

	/** Inicializar
	 */
	private void  inicializar() {
		javax.swing.border.TitledBorder titledBorder = (BorderFactory.createTitledBorder(
				null, "Motocicletas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION
				, javax.swing.border.TitledBorder.DEFAULT_POSITION));
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);

		// With a null layout, each child's own bounds are its only geometry, so every getter must
		// position its component explicitly.
		this.setLayout(null);
		this.setSize(900, 232);
		// Fixes the preferred size so that a parent layout manager reserves 900 by 232 pixels; the
		// panel cannot work this out from its children without a layout manager.
		this.setPreferredSize(new java.awt.Dimension(900,232));
		this.setBorder(titledBorder);
		// The getters are called here once, during construction, so each component is added to the
		// panel only once even though the getters are public.
		this.add(getJlblSustituyeVehiculoSiniestrado1(), null);

		this.add(getJlblSustituyeVehiculoSiniestrado2(), null);
		this.add(getJcmbSustituyeVehiculoSiniestrado(), null);
		this.add(getJlblMatriculaVehiculoSiniestrado(), null);
		this.add(getJtxfMatriculaVehiculoSiniestrado(), null);

		this.add(getJlblValoracionPrevia(), null);
		this.add(getJtxfValoracionPrevia(), null);

		this.add(getJlblUsoTransporte(), null);
		this.add(getJcmbUsoTransporte(), null);
		this.add(getJlblPotenciaFiscal(), null);
		this.add(getJtxfPotenciaFiscal(), null);

		this.add(getJlblTipoCombustible(), null);
		this.add(getJcmbTipoCombustible(), null);
		this.add(getJlblNumeroBastidor(), null);
		this.add(getJtxfNumeroBastidor(), null);
		this.add(getJlblNumeroCilindros(), null);
		this.add(getJtxfNumeroCilindros(), null);
		this.add(getJlblCilindrada(), null);
		this.add(getJtxfCilindrada(), null);
		this.add(getJchkVehiculoHistorico(), null);
	}//FIN --> inicializar



	/* COMPONENTES */

	public JLabel getJlblSustituyeVehiculoSiniestrado1() {
		if (jlblSustituyeVehiculoSiniestrado1 == null) {
			jlblSustituyeVehiculoSiniestrado1 = new JLabel();
			jlblSustituyeVehiculoSiniestrado1.setText("¿Sustituye a vehículo siniestrado por la erupción volcánica ...........................");
			jlblSustituyeVehiculoSiniestrado1.setSize(new java.awt.Dimension(300,15));
			jlblSustituyeVehiculoSiniestrado1.setLocation(new java.awt.Point(10,30));
			jlblSustituyeVehiculoSiniestrado1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			// setBounds runs last and wins over the earlier setSize and setLocation, so the label
			// ends up 360 wide rather than 300 and spans x 10 to 370, just left of the combo at
			// 374.
			jlblSustituyeVehiculoSiniestrado1.setBounds(10, 30, 360, 15);
		}

		return jlblSustituyeVehiculoSiniestrado1;
	}//FIN --> jlblSustituyeVehiculoSiniestrado1

	public JLabel getJlblSustituyeVehiculoSiniestrado2() {
		if (jlblSustituyeVehiculoSiniestrado2 == null) {
			jlblSustituyeVehiculoSiniestrado2 = new JLabel();
			jlblSustituyeVehiculoSiniestrado2.setText("de La Palma del 19/09/2021?");
			jlblSustituyeVehiculoSiniestrado2.setSize(new java.awt.Dimension(360,15));
			jlblSustituyeVehiculoSiniestrado2.setLocation(new java.awt.Point(18,46));
			jlblSustituyeVehiculoSiniestrado2.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblSustituyeVehiculoSiniestrado2.setBounds(18, 46, 360, 15);
		}

		return jlblSustituyeVehiculoSiniestrado2;
	}//FIN --> jlblSustituyeVehiculoSiniestrado2


	public JComboBox getJcmbSustituyeVehiculoSiniestrado() {
		if (jcmbSustituyeVehiculoSiniestrado == null) {
			jcmbSustituyeVehiculoSiniestrado = new JComboBox();
			jcmbSustituyeVehiculoSiniestrado.setSize(new java.awt.Dimension(60,20));
			jcmbSustituyeVehiculoSiniestrado.setLocation(new java.awt.Point(314,24));
			jcmbSustituyeVehiculoSiniestrado.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// These bounds replace the location set above, x 314 becoming 374, so the combo spans
			// 374 to 434 and its right edge lines up with the other left-column inputs.
			jcmbSustituyeVehiculoSiniestrado.setBounds(374, 24, 60, 20);
			jcmbSustituyeVehiculoSiniestrado.setVisible(true);
			// Being editable, the combo accepts typed text as well as items from its list.
			jcmbSustituyeVehiculoSiniestrado.setEditable(true);
			jcmbSustituyeVehiculoSiniestrado.setEnabled(true);

			// The listener comes from the shared PAJComboUtils helper and reacts to this combo's
			// popup opening and closing.
			jcmbSustituyeVehiculoSiniestrado.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbSustituyeVehiculoSiniestrado;
	}//FIN --> jcmbSustituyeVehiculoSiniestrado


	public JLabel getJlblMatriculaVehiculoSiniestrado() {
		if (jlblMatriculaVehiculoSiniestrado == null) {
			jlblMatriculaVehiculoSiniestrado = new JLabel();
			jlblMatriculaVehiculoSiniestrado.setText("Número de matrícula del vehículo siniestrado.....................................................");
			jlblMatriculaVehiculoSiniestrado.setSize(new java.awt.Dimension(316,15));
			jlblMatriculaVehiculoSiniestrado.setLocation(new java.awt.Point(455,30));
			jlblMatriculaVehiculoSiniestrado.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			// Bounds match the size and location above, placing the label from x 455 to 771, just
			// left of the plate field at 776.
			jlblMatriculaVehiculoSiniestrado.setBounds(455, 30, 316, 15);
		}

		return jlblMatriculaVehiculoSiniestrado;
	}//FIN --> jlblMatriculaVehiculoSiniestrado


	public JTextField getJtxfMatriculaVehiculoSiniestrado() {
		if (jtxfMatriculaVehiculoSiniestrado == null) {
			jtxfMatriculaVehiculoSiniestrado = new JTextField();
			jtxfMatriculaVehiculoSiniestrado.setHorizontalAlignment(JTextField.RIGHT);
			// No setBounds is called, so this location and the size below give the final box: x
			// 776 to 886, y 24 to 44, level with the question combo.
			jtxfMatriculaVehiculoSiniestrado.setLocation(new java.awt.Point(776,24));
			jtxfMatriculaVehiculoSiniestrado.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfMatriculaVehiculoSiniestrado.setSize(new Dimension(110, 20));
			// Attaches the right-click context menu obtained from SwingUtils; the other text
			// fields attach one the same way.
			jtxfMatriculaVehiculoSiniestrado.setComponentPopupMenu(SwingUtils.getMenuEmergente());

			
		}
		return jtxfMatriculaVehiculoSiniestrado;
	}//FIN --> jtxfMatriculaVehiculoSiniestrado

	public JLabel getJlblValoracionPrevia() {
		if (jlblValoracionPrevia == null) {
			jlblValoracionPrevia = new JLabel();
			jlblValoracionPrevia.setSize(new java.awt.Dimension(737,15));
			jlblValoracionPrevia.setLocation(new java.awt.Point(10,62));
			jlblValoracionPrevia.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			// A width of 737 from x 10 reaches x 747, so long text set later runs right up to the
			// field at 748.
			jlblValoracionPrevia.setBounds(10, 62, 737, 15);
		}
		return jlblValoracionPrevia;
	}


	public JTextField getJtxfValoracionPrevia() {
		if (jtxfValoracionPrevia == null) {
			jtxfValoracionPrevia = new JTextField();
			jtxfValoracionPrevia.setHorizontalAlignment(JTextField.RIGHT);
			// With width 138 from x 748, the right edge is 886, the common right margin of the
			// right column.
			jtxfValoracionPrevia.setLocation(new java.awt.Point(748,56));
			jtxfValoracionPrevia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfValoracionPrevia.setSize(new Dimension(138, 20));
			jtxfValoracionPrevia.setComponentPopupMenu(SwingUtils.getMenuEmergente());

			
		}
		return jtxfValoracionPrevia;
	}//FIN --> jtxfValoracionPrevia


	public JLabel getJlblUsoTransporte() {
		if (jlblUsoTransporte == null) {
			jlblUsoTransporte = new JLabel();
			jlblUsoTransporte.setText("Uso del vehículo ........................................................");
			jlblUsoTransporte.setSize(new java.awt.Dimension(240,15));
			jlblUsoTransporte.setLocation(new java.awt.Point(10,94));
			jlblUsoTransporte.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblUsoTransporte.setBounds(10, 94, 240, 15);
		}
		return jlblUsoTransporte;
	}//FIN --> jlblUsoTransporte


	public JComboBox getJcmbUsoTransporte() {
		if (jcmbUsoTransporte == null) {
			jcmbUsoTransporte = new JComboBox();
			jcmbUsoTransporte.setSize(new java.awt.Dimension(180,20));
			jcmbUsoTransporte.setLocation(new java.awt.Point(254,88));
			jcmbUsoTransporte.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jcmbUsoTransporte.setEditable(true);
			// Colours the combo's editor, which is what shows the typed or selected value once the
			// combo is editable.
			jcmbUsoTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbUsoTransporte.getEditor().getEditorComponent()).setOpaque(true);
			// Starts with nothing selected; on a combo with no items, index -1 just leaves the
			// selected item null.
			jcmbUsoTransporte.setSelectedIndex(-1);
			// Final bounds: x 254 to 434, y 88 to 108, the third row of the left column.
			jcmbUsoTransporte.setBounds(254, 88, 180, 20);

			jcmbUsoTransporte.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbUsoTransporte;
	}//FIN --> jcmbUsoTransporte


	public JLabel getJlblPotenciaFiscal() {
		if (jlblPotenciaFiscal == null) {
			jlblPotenciaFiscal = new JLabel();
			jlblPotenciaFiscal.setText("Potencia fiscal .......................................................................................");
			jlblPotenciaFiscal.setSize(new java.awt.Dimension(346,15));
			jlblPotenciaFiscal.setLocation(new java.awt.Point(10,94));
			jlblPotenciaFiscal.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Final y is 126 rather than the 94 set above, which puts this label on the fourth
			// row, under the vehicle-use row.
			jlblPotenciaFiscal.setBounds(10, 126, 346, 15);
		}
		return jlblPotenciaFiscal;
	}//FIN --> jlblPotenciaFiscal


	public JTextField getJtxfPotenciaFiscal() {
		if (jtxfPotenciaFiscal == null) {
			jtxfPotenciaFiscal = new JTextField();
			jtxfPotenciaFiscal.setHorizontalAlignment(JTextField.RIGHT);
			// x 360 plus width 74 ends at 434, keeping the left column's right edge.
			jtxfPotenciaFiscal.setLocation(new java.awt.Point(360,120));
			jtxfPotenciaFiscal.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfPotenciaFiscal.setSize(new Dimension(74, 20));
			jtxfPotenciaFiscal.setComponentPopupMenu(SwingUtils.getMenuEmergente());

			
		}
		return jtxfPotenciaFiscal;
	}//FIN --> jtxfPotenciaFiscal


	public JLabel getJlblNumeroCilindros() {
		if (jlblNumeroCilindros == null) {
			jlblNumeroCilindros = new JLabel();
			jlblNumeroCilindros.setText("Número de cilindros ................................................................");
			jlblNumeroCilindros.setSize(new java.awt.Dimension(316,15));
			jlblNumeroCilindros.setLocation(new java.awt.Point(10,126));
			jlblNumeroCilindros.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Final y 158 places the cylinder count on the fifth row, below fiscal power.
			jlblNumeroCilindros.setBounds(10, 158, 316, 15);
		}
		return jlblNumeroCilindros;
	}//FIN --> jlblNumeroCilindros


	public JTextField getJtxfNumeroCilindros() {
		if (jtxfNumeroCilindros == null) {
			jtxfNumeroCilindros = new JTextField();
			jtxfNumeroCilindros.setHorizontalAlignment(JTextField.RIGHT);
			// x 324 plus width 110 again ends at 434.
			jtxfNumeroCilindros.setLocation(new java.awt.Point(324,152));
			jtxfNumeroCilindros.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfNumeroCilindros.setSize(new Dimension(110, 20));
			jtxfNumeroCilindros.setComponentPopupMenu(SwingUtils.getMenuEmergente());

			
		}
		return jtxfNumeroCilindros;
	}//FIN --> jtxfNumeroCilindros

	public JLabel getJlblTipoCombustible() {
		if (jlblTipoCombustible == null) {
			jlblTipoCombustible = new JLabel();
			jlblTipoCombustible.setText("Tipo de combustible ............................");
			jlblTipoCombustible.setSize(new java.awt.Dimension(200,15));
			jlblTipoCombustible.setLocation(new java.awt.Point(455,62));
			jlblTipoCombustible.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Bounds move the label from y 62 to 94, so fuel type sits on the same row as vehicle
			// use.
			jlblTipoCombustible.setBounds(455, 94, 200, 15);
		}
		return jlblTipoCombustible;
	}//FIN --> jlblTipoCombustible


	public JComboBox getJcmbTipoCombustible() {
		if (jcmbTipoCombustible == null) {
			jcmbTipoCombustible = new JComboBox();
			jcmbTipoCombustible.setSize(new java.awt.Dimension(226,20));
			jcmbTipoCombustible.setLocation(new java.awt.Point(660,56));
			jcmbTipoCombustible.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jcmbTipoCombustible.setEditable(true);
			jcmbTipoCombustible.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
			jcmbTipoCombustible.setSelectedIndex(-1);
			// Final bounds x 660 to 886, y 88, the right-hand partner of the vehicle-use combo.
			jcmbTipoCombustible.setBounds(660, 88, 226, 20);

			jcmbTipoCombustible.addPopupMenuListener(paJComboUtils.modeloItemJcombo());

		}
		return jcmbTipoCombustible;
	}//FIN --> jcmbTipoCombustible


	public JLabel getJlblNumeroBastidor() {
		if (jlblNumeroBastidor == null) {
			jlblNumeroBastidor = new JLabel();
			jlblNumeroBastidor.setText("Número de bastidor .............................");
			jlblNumeroBastidor.setSize(new java.awt.Dimension(200,15));
			jlblNumeroBastidor.setLocation(new java.awt.Point(455,94));
			jlblNumeroBastidor.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Final y 126 puts the chassis number on the fourth row, level with fiscal power.
			jlblNumeroBastidor.setBounds(455, 126, 200, 15);
		}
		return jlblNumeroBastidor;
	}


	public JTextField getJtxfNumeroBastidor() {
		if (jtxfNumeroBastidor == null) {
			jtxfNumeroBastidor = new JTextField();
			// Left-aligned, unlike the other text fields in this panel, which align their content
			// right.
			jtxfNumeroBastidor.setHorizontalAlignment(JTextField.LEFT);
			jtxfNumeroBastidor.setLocation(new java.awt.Point(660,120));
			jtxfNumeroBastidor.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfNumeroBastidor.setSize(new Dimension(226, 20));
			jtxfNumeroBastidor.setComponentPopupMenu(SwingUtils.getMenuEmergente());

			
		}
		return jtxfNumeroBastidor;
	}//FIN --> jtxfNumeroBastidor


	public JLabel getJlblCilindrada() {
		if (jlblCilindrada == null) {
			jlblCilindrada = new JLabel();
			jlblCilindrada.setText("Cilindrada .................................................................................................");
			jlblCilindrada.setSize(new java.awt.Dimension(316,15));
			jlblCilindrada.setLocation(new java.awt.Point(455,126));
			jlblCilindrada.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// Final y 158 pairs this label with the cylinder-count row on the left.
			jlblCilindrada.setBounds(455, 158, 316, 15);
		}
		return jlblCilindrada;
	}//FIN --> jlblCilindrada


	public JTextField getJtxfCilindrada() {
		if (jtxfCilindrada == null) {
			jtxfCilindrada = new JTextField();
			jtxfCilindrada.setHorizontalAlignment(JTextField.RIGHT);
			// x 776 plus width 110 ends at 886, aligned with the other right-column inputs.
			jtxfCilindrada.setLocation(new java.awt.Point(776,152));
			jtxfCilindrada.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfCilindrada.setSize(new Dimension(110, 20));
			jtxfCilindrada.setComponentPopupMenu(SwingUtils.getMenuEmergente());

			
		}
		return jtxfCilindrada;
	}//FIN --> jtxfCilindrada


	public JCheckBox getJchkVehiculoHistorico() {
		if (jchkVehiculoHistorico == null) {
			jchkVehiculoHistorico = new JCheckBox();
			// Sets the component name, which is not drawn; the visible caption is the text set
			// next.
			jchkVehiculoHistorico.setName("Vehículos");
			jchkVehiculoHistorico.setText("Indicador de vehículo histórico");
			jchkVehiculoHistorico.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jchkVehiculoHistorico.setEnabled(true);
			jchkVehiculoHistorico.setVisible(true);
			// Sits alone on a sixth row at y 190, starting near the right column's x 455.
			jchkVehiculoHistorico.setBounds(new Rectangle(451, 190, 200, 20));
		}
		return jchkVehiculoHistorico;
	}//FIN --> jchkVehiculoHistorico

	
	/** FUNCIONES */
	
	/** Valoracion previa editable.
	 * @param valor the new value
	 */
	public void setEnabledValoracionPrevia(Boolean valor) {
		// Works on the field directly, so it relies on the constructor having created it; the
		// Boolean is unboxed, so passing null throws NullPointerException.
		jtxfValoracionPrevia.setEditable(valor);
		jtxfValoracionPrevia.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		// Focusability follows the same flag, so a locked field is also skipped when tabbing.
		jtxfValoracionPrevia.setFocusable(valor);
	}//FIN --> setEnabledValoracionPrevia

	
	/** Etiqueta valoracion previa.
	 * @param etiquetaValoracionPrevia the new etiqueta valoracion previa
	 */
	public void setEtiquetaValoracionPrevia(String etiquetaValoracionPrevia) {
		// Gives the valuation label its only text, as its getter leaves it blank.
		jlblValoracionPrevia.setText(etiquetaValoracionPrevia);
	}//FIN --> setEtiquetaValoracionPrevia

	
	/** Deja sin seleccion el combo de vehiculo siniestrado.
	 */
	public void setReseteoComboSustituyeVehiculoSiniestrado() {
		// Index -1 clears the selection, so the combo shows no answer.
		jcmbSustituyeVehiculoSiniestrado.setSelectedIndex(-1);
	}//FIN --> setReseteoComboSustituyeVehiculoSiniestrado

	/** Vehiculo siniestrado.
	 * @param enabled the new vehiculo siniestrado
	 */
	public void setEnabledVehiculoSiniestrado(Boolean enabled) {
		// All three parts of the question change visibility together; a null argument throws on
		// unboxing here.
		this.jlblSustituyeVehiculoSiniestrado1.setVisible(enabled);
		this.jlblSustituyeVehiculoSiniestrado2.setVisible(enabled);
		this.jcmbSustituyeVehiculoSiniestrado.setVisible(enabled);
		
		// Only hiding cascades to the plate row. Passing true leaves the plate row as it was, so
		// it has to be shown by a separate call to setEnabledMatriculaVehiculoSiniestrado.
		if(!enabled) {
			setEnabledMatriculaVehiculoSiniestrado(enabled);
		}
		
	}//FIN --> setEnabledVehiculoSiniestrado
	
	/** Matricula vehiculo siniestrado.
	 * @param enabled the new matricula vehiculo siniestrado
	 */
	public void setEnabledMatriculaVehiculoSiniestrado(Boolean enabled) {
		this.jlblMatriculaVehiculoSiniestrado.setVisible(enabled);
		this.jtxfMatriculaVehiculoSiniestrado.setVisible(enabled);
		// Editability and focusability follow visibility, so a hidden plate field cannot be typed
		// into or reached by the keyboard.
		this.jtxfMatriculaVehiculoSiniestrado.setEditable(enabled);
		this.jtxfMatriculaVehiculoSiniestrado.setFocusable(enabled);
		
	}//FIN --> setEnabledMatriculaVehiculoSiniestrado
	
	
}
