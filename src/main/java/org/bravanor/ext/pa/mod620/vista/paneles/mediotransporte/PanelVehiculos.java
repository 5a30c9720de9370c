/*
 * Builds a fixed-position Swing form for vehicle details and switches groups of its inputs between
 * shown, editable white and read-only grey states. The constructor runs inicializar, which calls
 * each component getter once, so every component is created, placed by absolute pixel bounds and
 * added before any other method runs. The setter methods below read the fields directly, so they
 * depend on that order. Most setEnabled and setHabilitar methods pair setEditable, setFocusable
 * and setEnabled with a background of white or
 * ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE. The setReseteo methods clear combo
 * selections or the CSV text.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelVehiculos extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * One helper instance serves the whole panel. Each of the four combo boxes built here
	 * registers the popup menu listener returned by its modeloItemJcombo method.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	private JLabel jlblSustituyeVehiculoSiniestrado1 = null;

	private JLabel jlblSustituyeVehiculoSiniestrado2 = null;

	private JComboBox jcmbSustituyeVehiculoSiniestrado = null;

	private JLabel jlblMatriculaVehiculoSiniestrado = null;

	private JTextField jtxfMatriculaVehiculoSiniestrado = null;

	private JLabel jlblCertificadoValoracionPrevia = null;

	private JComboBox jcmbCertificadoValoracionPrevia = null;

	private JLabel jlblValoracionPrevia = null;

	private JTextField jtxfValoracionPrevia = null;

	private JLabel jlblFechaValoracionPrevia = null;

	private JFormattedTextField jtxfFechaValoracionPrevia = null;

	private JButton jbtnCalendarioFechaValoracionPrevia;

	private JLabel jlblCSV = null;

	private JTextField jtxfCSV = null;

	private JLabel jlblUsoTransporte = null;

	private JComboBox jcmbUsoTransporte = null;

	private JLabel jlblPeriodoComercial = null;

	private JTextField jtxfPeriodoComercial = null;

	private JLabel jlblPotenciaFiscal = null;

	private JTextField jtxfPotenciaFiscal = null;

	private JLabel jlblPotenciaCV = null;

	private JTextField jtxfPotenciaCV = null;

	private JLabel jlblPotenciaKW = null;

	private JTextField jtxfPotenciaKW = null;

	private JLabel jlblTipoCombustible = null;

	private JComboBox jcmbTipoCombustible = null;

	private JLabel jlblNumeroBastidor = null;

	private JTextField jtxfNumeroBastidor = null;

	private JLabel jlblNumeroCilindros = null;

	private JTextField jtxfNumeroCilindros = null;

	private JLabel jlblCilindrada = null;

	private JTextField jtxfCilindrada = null;
	
	private JLabel jlblCO2 = null;

	private JTextField jtxfCO2 = null;

	private JCheckBox jchkVehiculoHistorico = null;

	private JLabel jlblMensajeConsolidacion = null;

	/**
	 * Building the whole component tree in the constructor means every field is non-null once
	 * construction returns. The public setters need this because they dereference the fields
	 * directly and do not go through the lazy getters.
	 */
	public PanelVehiculos() {
		super();
		inicializar();
	}

	private void inicializar() {
		// With a null layout manager nothing is positioned automatically, so each getter must give
		// its component explicit bounds. The fixed 900 by 432 size holds the right column, which
		// ends at x 886, and the notice label, which ends at y 414.
		this.setLayout(null);
		this.setSize(900, 432);
		// A null layout cannot compute a preferred size, so it is set here for the container that
		// holds this panel.
		this.setPreferredSize(new java.awt.Dimension(900, 432));
		// The font and colour are passed as null and set just afterwards, which gives a bold
		// 12-point Arial title in black.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Vehículos", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// Each getter both creates and configures its component, so calling them here is what
		// builds the form. The null second argument is the add constraint, which a null layout
		// does not use.
		this.add(getJlblSustituyeVehiculoSiniestrado1(), null);
		this.add(getJlblSustituyeVehiculoSiniestrado2(), null);
		this.add(getJcmbSustituyeVehiculoSiniestrado(), null);
		this.add(getJlblMatriculaVehiculoSiniestrado(), null);
		this.add(getJtxfMatriculaVehiculoSiniestrado(), null);
		this.add(getJlblCertificadoValoracionPrevia(), null);
		this.add(getJcmbCertificadoValoracionPrevia(), null);
		this.add(getJlblValoracionPrevia(), null);
		this.add(getJtxfValoracionPrevia(), null);
		this.add(getJlblFechaValoracionPrevia(), null);
		this.add(getJtxfFechaValoracionPrevia(), null);
		this.add(getJbtnCalendarioFechaValoracionPrevia(), null);
		this.add(getJlblCSV(), null);
		this.add(getJtxfCSV(), null);
		this.add(getJlblUsoTransporte(), null);
		this.add(getJcmbUsoTransporte(), null);
		this.add(getJlblPeriodoComercial(), null);
		this.add(getJtxfPeriodoComercial(), null);
		this.add(getJlblPotenciaFiscal(), null);
		this.add(getJtxfPotenciaFiscal(), null);
		this.add(getJlblPotenciaCV(), null);
		this.add(getJtxfPotenciaCV(), null);
		this.add(getJlblPotenciaKW(), null);
		this.add(getJtxfPotenciaKW(), null);
		this.add(getJlblTipoCombustible(), null);
		this.add(getJcmbTipoCombustible(), null);
		this.add(getJlblNumeroBastidor(), null);
		this.add(getJtxfNumeroBastidor(), null);
		this.add(getJlblNumeroCilindros(), null);
		this.add(getJtxfNumeroCilindros(), null);
		this.add(getJlblCilindrada(), null);
		this.add(getJtxfCilindrada(), null);
		this.add(getJlblCO2(), null);
		this.add(getJtxfCO2(), null);
		this.add(getJchkVehiculoHistorico(), null);
		this.add(getJlblMensajeConsolidacion(), null);
	}

	/**
	 * Lazy getter pattern used by every component: it builds the component on the first call and
	 * returns the same instance after that. The question text is split over two labels. setBounds
	 * runs last, so this line spans x 10 to 370 at y 30, whatever size was set just before.
	 */
	public JLabel getJlblSustituyeVehiculoSiniestrado1() {
		if (jlblSustituyeVehiculoSiniestrado1 == null) {
			jlblSustituyeVehiculoSiniestrado1 = new JLabel();
			jlblSustituyeVehiculoSiniestrado1.setText(
					"¿Sustituye a vehículo siniestrado por la erupción volcánica ...........................");
			jlblSustituyeVehiculoSiniestrado1.setSize(new java.awt.Dimension(300, 15));
			jlblSustituyeVehiculoSiniestrado1.setLocation(new java.awt.Point(10, 30));
			jlblSustituyeVehiculoSiniestrado1.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblSustituyeVehiculoSiniestrado1.setBounds(10, 30, 360, 15);
		}
		return jlblSustituyeVehiculoSiniestrado1;
	}

	/**
	 * Second half of the question, indented to x 18 and one line lower at y 46, directly under the
	 * first label.
	 */
	public JLabel getJlblSustituyeVehiculoSiniestrado2() {
		if (jlblSustituyeVehiculoSiniestrado2 == null) {
			jlblSustituyeVehiculoSiniestrado2 = new JLabel();
			jlblSustituyeVehiculoSiniestrado2.setText("de La Palma del 19/09/2021?");
			jlblSustituyeVehiculoSiniestrado2.setSize(new java.awt.Dimension(360, 15));
			jlblSustituyeVehiculoSiniestrado2.setLocation(new java.awt.Point(18, 46));
			jlblSustituyeVehiculoSiniestrado2.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblSustituyeVehiculoSiniestrado2.setBounds(18, 46, 360, 15);
		}
		return jlblSustituyeVehiculoSiniestrado2;
	}

	/**
	 * Created empty, because no items are added in this class. The final bounds run from x 374 to
	 * 434, the right edge shared by every left-column input, at y 24. That is 6 pixels above its
	 * label's y, the offset used by every label and input pair in the form.
	 */
	public JComboBox getJcmbSustituyeVehiculoSiniestrado() {
		if (jcmbSustituyeVehiculoSiniestrado == null) {
			jcmbSustituyeVehiculoSiniestrado = new JComboBox<>();
			jcmbSustituyeVehiculoSiniestrado.setSize(new java.awt.Dimension(60, 20));
			jcmbSustituyeVehiculoSiniestrado.setLocation(new java.awt.Point(314, 24));
			jcmbSustituyeVehiculoSiniestrado.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jcmbSustituyeVehiculoSiniestrado.setBounds(374, 24, 60, 20);
			// Each combo in this class gets its own listener from the same helper call.
			jcmbSustituyeVehiculoSiniestrado.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbSustituyeVehiculoSiniestrado;
	}

	/**
	 * First label of the right column, which starts at x 455 throughout. Its width of 316 ends at
	 * 771, just before the input at x 776.
	 */
	public JLabel getJlblMatriculaVehiculoSiniestrado() {
		if (jlblMatriculaVehiculoSiniestrado == null) {
			jlblMatriculaVehiculoSiniestrado = new JLabel();
			jlblMatriculaVehiculoSiniestrado
					.setText("Número de matrícula del vehículo siniestrado.....................................................");
			jlblMatriculaVehiculoSiniestrado.setSize(new java.awt.Dimension(316, 15));
			jlblMatriculaVehiculoSiniestrado.setLocation(new java.awt.Point(455, 30));
			jlblMatriculaVehiculoSiniestrado.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblMatriculaVehiculoSiniestrado.setBounds(455, 30, 316, 15);
		}
		return jlblMatriculaVehiculoSiniestrado;
	}

	/**
	 * No setBounds call here, so setLocation and setSize place the field from x 776 to 886 at y
	 * 24. Every text field in the panel gets the popup menu returned by
	 * SwingUtils.getMenuEmergente.
	 */
	public JTextField getJtxfMatriculaVehiculoSiniestrado() {
		if (jtxfMatriculaVehiculoSiniestrado == null) {
			jtxfMatriculaVehiculoSiniestrado = new JTextField();
			jtxfMatriculaVehiculoSiniestrado.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfMatriculaVehiculoSiniestrado.setLocation(new java.awt.Point(776, 24));
			jtxfMatriculaVehiculoSiniestrado.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfMatriculaVehiculoSiniestrado.setSize(new java.awt.Dimension(110, 20));
			jtxfMatriculaVehiculoSiniestrado.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfMatriculaVehiculoSiniestrado;
	}

	/**
	 * Spans both columns at y 62 after setBounds. If the dotted text is wider than the 814-pixel
	 * bounds, JLabel clips it with an ellipsis instead of overlapping the combo at x 826.
	 */
	public JLabel getJlblCertificadoValoracionPrevia() {
		if (jlblCertificadoValoracionPrevia == null) {
			jlblCertificadoValoracionPrevia = new JLabel();
			jlblCertificadoValoracionPrevia.setText(
					"¿Dispone de informe de valoración previa? ..........................................................................................................................................................................................................");
			jlblCertificadoValoracionPrevia.setSize(new java.awt.Dimension(814, 15));
			jlblCertificadoValoracionPrevia.setLocation(new java.awt.Point(10, 30));
			jlblCertificadoValoracionPrevia.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblCertificadoValoracionPrevia.setBounds(10, 62, 814, 15);
		}
		return jlblCertificadoValoracionPrevia;
	}

	/**
	 * The final bounds put it at x 826 to 886, y 56, which pairs it with the label at y 62.
	 */
	public JComboBox getJcmbCertificadoValoracionPrevia() {
		if (jcmbCertificadoValoracionPrevia == null) {
			jcmbCertificadoValoracionPrevia = new JComboBox<>();
			jcmbCertificadoValoracionPrevia.setSize(new java.awt.Dimension(60, 20));
			jcmbCertificadoValoracionPrevia.setLocation(new java.awt.Point(826, 24));
			jcmbCertificadoValoracionPrevia.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jcmbCertificadoValoracionPrevia.setBounds(826, 56, 60, 20);
			jcmbCertificadoValoracionPrevia.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbCertificadoValoracionPrevia;
	}

	/**
	 * Created without text, so this row has no caption until setEtiquetaValoracionPrevia supplies
	 * one. The final bounds are x 10, y 94, width 737, ending at 747 just before the input at x
	 * 748.
	 */
	public JLabel getJlblValoracionPrevia() {
		if (jlblValoracionPrevia == null) {
			jlblValoracionPrevia = new JLabel();
			jlblValoracionPrevia.setSize(new java.awt.Dimension(737, 15));
			jlblValoracionPrevia.setLocation(new java.awt.Point(10, 62));
			jlblValoracionPrevia.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblValoracionPrevia.setBounds(10, 94, 737, 15);
		}
		return jlblValoracionPrevia;
	}

	/**
	 * Placed at x 748 with width 138, so it also ends at the right edge of 886. Its y of 88 pairs
	 * it with the label at 94.
	 */
	public JTextField getJtxfValoracionPrevia() {
		if (jtxfValoracionPrevia == null) {
			jtxfValoracionPrevia = new JTextField();
			jtxfValoracionPrevia.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfValoracionPrevia.setLocation(new java.awt.Point(748, 88));
			jtxfValoracionPrevia.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfValoracionPrevia.setSize(new java.awt.Dimension(138, 20));
			jtxfValoracionPrevia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValoracionPrevia;
	}

	/**
	 * Bounds x 10 to 314 at y 126 leave room for the calendar button and the date input to its
	 * right.
	 */
	public JLabel getJlblFechaValoracionPrevia() {
		if (jlblFechaValoracionPrevia == null) {
			jlblFechaValoracionPrevia = new JLabel();
			jlblFechaValoracionPrevia.setText("Fecha valoración previa .......................................................................");
			jlblFechaValoracionPrevia.setSize(new java.awt.Dimension(304, 15));
			jlblFechaValoracionPrevia.setLocation(new java.awt.Point(10, 94));
			jlblFechaValoracionPrevia.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblFechaValoracionPrevia.setBounds(10, 126, 304, 15);
		}
		return jlblFechaValoracionPrevia;
	}

	/**
	 * Built with a null initial value and then given __/__/____ as visible text. Bounds x 344 to
	 * 434 end on the left column's shared right edge.
	 */
	public JFormattedTextField getJtxfFechaValoracionPrevia() {
		if (jtxfFechaValoracionPrevia == null) {
			jtxfFechaValoracionPrevia = new JFormattedTextField((Object) null);
			jtxfFechaValoracionPrevia.setText("__/__/____");
			jtxfFechaValoracionPrevia.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaValoracionPrevia.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			// PERSIST keeps whatever text was typed when focus leaves. It neither commits that
			// text to the value nor reverts it.
			jtxfFechaValoracionPrevia.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaValoracionPrevia.setBackground(java.awt.Color.WHITE);
			jtxfFechaValoracionPrevia.setBounds(344, 120, 90, 20);
			jtxfFechaValoracionPrevia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaValoracionPrevia;
	}

	public JButton getJbtnCalendarioFechaValoracionPrevia() {
		if (jbtnCalendarioFechaValoracionPrevia == null) {
			// Icon-only style button. No action listener is attached in this class.
			jbtnCalendarioFechaValoracionPrevia = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The component name is the string form of the CALENDARIO action constant, and the
			// text is set to the identifier FechaValoracionPreviaVehiculos.
			jbtnCalendarioFechaValoracionPrevia.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaValoracionPrevia.setText("FechaValoracionPreviaVehiculos");
			// With the content area unfilled, only the icon and text are painted, with no button
			// background.
			jbtnCalendarioFechaValoracionPrevia.setContentAreaFilled(false);
			// Positioned by setLocation and setSize alone, at x 317, y 118, 40 by 24.
			jbtnCalendarioFechaValoracionPrevia.setLocation(317, 118);
			jbtnCalendarioFechaValoracionPrevia.setSize(40, 24);
			jbtnCalendarioFechaValoracionPrevia.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaValoracionPrevia;
	}

	/**
	 * The tooltip carries the full caption behind the short CSV text. Width 83 from x 455 ends at
	 * 538, just before the input at 542.
	 */
	public JLabel getJlblCSV() {
		if (jlblCSV == null) {
			jlblCSV = new JLabel();
			jlblCSV.setText("CSV .......................");
			jlblCSV.setToolTipText("Código seguro de verificación");
			jlblCSV.setSize(new java.awt.Dimension(83, 15));
			jlblCSV.setLocation(new java.awt.Point(455, 94));
			jlblCSV.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			jlblCSV.setBounds(455, 126, 83, 15);
		}
		return jlblCSV;
	}

	/**
	 * Left-aligned like the chassis number field, while most other text inputs here are
	 * right-aligned. It spans x 542 to 886 at y 120.
	 */
	public JTextField getJtxfCSV() {
		if (jtxfCSV == null) {
			jtxfCSV = new JTextField();
			jtxfCSV.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfCSV.setLocation(new java.awt.Point(542, 120));
			jtxfCSV.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfCSV.setSize(new java.awt.Dimension(344, 20));
			jtxfCSV.setToolTipText("Código seguro de verificación");
			jtxfCSV.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCSV;
	}

	/**
	 * From this row down the labels use a plain font, while the rows above are bold. The bounds
	 * run from x 10 to 250 at y 158.
	 */
	public JLabel getJlblUsoTransporte() {
		if (jlblUsoTransporte == null) {
			jlblUsoTransporte = new JLabel();
			jlblUsoTransporte.setText("Uso del vehículo ........................................................");
			jlblUsoTransporte.setSize(new java.awt.Dimension(240, 15));
			jlblUsoTransporte.setLocation(new java.awt.Point(10, 126));
			jlblUsoTransporte.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblUsoTransporte.setBounds(10, 158, 240, 15);
		}
		return jlblUsoTransporte;
	}

	/**
	 * Starts non-editable. The setEnabled methods may later make it editable or disable it. The
	 * bounds run from x 254 to 434 at y 152.
	 */
	public JComboBox getJcmbUsoTransporte() {
		if (jcmbUsoTransporte == null) {
			jcmbUsoTransporte = new JComboBox<>();
			jcmbUsoTransporte.setSize(new java.awt.Dimension(180, 20));
			jcmbUsoTransporte.setLocation(new java.awt.Point(254, 120));
			jcmbUsoTransporte.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jcmbUsoTransporte.setBounds(254, 152, 180, 20);
			jcmbUsoTransporte.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbUsoTransporte;
	}

	/**
	 * Bounds x 10 to 310 at y 190, beside the input at x 314.
	 */
	public JLabel getJlblPeriodoComercial() {
		if (jlblPeriodoComercial == null) {
			jlblPeriodoComercial = new JLabel();
			jlblPeriodoComercial.setText("Período Comercial .................................................................");
			jlblPeriodoComercial.setSize(new java.awt.Dimension(300, 15));
			jlblPeriodoComercial.setLocation(new java.awt.Point(10, 158));
			jlblPeriodoComercial.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblPeriodoComercial.setBounds(10, 190, 300, 15);
		}
		return jlblPeriodoComercial;
	}

	/**
	 * Starts editable. Both setEnabledPanelVehiculos and setEnabledPanelVehiculosAnexo make it
	 * read-only and grey in either branch, and no method in this class makes it editable again.
	 */
	public JTextField getJtxfPeriodoComercial() {
		if (jtxfPeriodoComercial == null) {
			jtxfPeriodoComercial = new JTextField();
			jtxfPeriodoComercial.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfPeriodoComercial.setLocation(new java.awt.Point(314, 184));
			jtxfPeriodoComercial.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPeriodoComercial.setSize(new java.awt.Dimension(120, 20));
			jtxfPeriodoComercial.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPeriodoComercial;
	}

	/**
	 * First of four left-column rows spaced 32 pixels apart, at y 222, 254, 286 and 318. Each
	 * label is 346 wide, ending at 356.
	 */
	public JLabel getJlblPotenciaFiscal() {
		if (jlblPotenciaFiscal == null) {
			jlblPotenciaFiscal = new JLabel();
			jlblPotenciaFiscal.setText("Potencia fiscal .......................................................................................");
			jlblPotenciaFiscal.setSize(new java.awt.Dimension(346, 15));
			jlblPotenciaFiscal.setLocation(new java.awt.Point(10, 190));
			jlblPotenciaFiscal.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblPotenciaFiscal.setBounds(10, 222, 346, 15);
		}
		return jlblPotenciaFiscal;
	}

	/**
	 * The power, CV, kW and CO2 inputs all sit at x 360 with width 74, ending at 434. Each is 6
	 * pixels above its label.
	 */
	public JTextField getJtxfPotenciaFiscal() {
		if (jtxfPotenciaFiscal == null) {
			jtxfPotenciaFiscal = new JTextField();
			jtxfPotenciaFiscal.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfPotenciaFiscal.setLocation(new java.awt.Point(360, 216));
			jtxfPotenciaFiscal.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPotenciaFiscal.setSize(new java.awt.Dimension(74, 20));
			jtxfPotenciaFiscal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPotenciaFiscal;
	}

	/**
	 * Second row of the left-column group, at y 254.
	 */
	public JLabel getJlblPotenciaCV() {
		if (jlblPotenciaCV == null) {
			jlblPotenciaCV = new JLabel();
			jlblPotenciaCV
					.setText("Potencia CV ...........................................................................................");
			jlblPotenciaCV.setSize(new java.awt.Dimension(346, 15));
			jlblPotenciaCV.setLocation(new java.awt.Point(10, 222));
			jlblPotenciaCV.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblPotenciaCV.setBounds(10, 254, 346, 15);
		}
		return jlblPotenciaCV;
	}

	/**
	 * Paired with the label at y 254.
	 */
	public JTextField getJtxfPotenciaCV() {
		if (jtxfPotenciaCV == null) {
			jtxfPotenciaCV = new JTextField();
			jtxfPotenciaCV.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfPotenciaCV.setLocation(new java.awt.Point(360, 248));
			jtxfPotenciaCV.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPotenciaCV.setSize(new java.awt.Dimension(74, 20));
			jtxfPotenciaCV.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPotenciaCV;
	}

	/**
	 * Third row of the left-column group, at y 286.
	 */
	public JLabel getJlblPotenciaKW() {
		if (jlblPotenciaKW == null) {
			jlblPotenciaKW = new JLabel();
			jlblPotenciaKW
					.setText("Potencia KW ..........................................................................................");
			jlblPotenciaKW.setSize(new java.awt.Dimension(346, 15));
			jlblPotenciaKW.setLocation(new java.awt.Point(10, 254));
			jlblPotenciaKW.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblPotenciaKW.setBounds(10, 286, 346, 15);
		}
		return jlblPotenciaKW;
	}

	/**
	 * Paired with the label at y 286.
	 */
	public JTextField getJtxfPotenciaKW() {
		if (jtxfPotenciaKW == null) {
			jtxfPotenciaKW = new JTextField();
			jtxfPotenciaKW.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfPotenciaKW.setLocation(new java.awt.Point(360, 280));
			jtxfPotenciaKW.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPotenciaKW.setSize(new java.awt.Dimension(74, 20));
			jtxfPotenciaKW.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPotenciaKW;
	}

	/**
	 * Last left-column row, at y 318.
	 */
	public JLabel getJlblCO2() {
		if (jlblCO2 == null) {
			jlblCO2 = new JLabel();
			jlblCO2
					.setText("Emisiones CO2 ..........................................................................................");
			jlblCO2.setSize(new java.awt.Dimension(346, 15));
			jlblCO2.setLocation(new java.awt.Point(10, 286));
			jlblCO2.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblCO2.setBounds(10, 318, 346, 15);
		}
		return jlblCO2;
	}

	/**
	 * Paired with the label at y 318. The setEnabled methods toggle it together with the power
	 * fields.
	 */
	public JTextField getJtxfCO2() {
		if (jtxfCO2 == null) {
			jtxfCO2 = new JTextField();
			jtxfCO2.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCO2.setLocation(new java.awt.Point(360, 312));
			jtxfCO2.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfCO2.setSize(new java.awt.Dimension(74, 20));
			jtxfCO2.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCO2;
	}

	/**
	 * Right-column row at y 190. The label width of 200 ends at 655, before the combo at 660.
	 */
	public JLabel getJlblTipoCombustible() {
		if (jlblTipoCombustible == null) {
			jlblTipoCombustible = new JLabel();
			jlblTipoCombustible.setText("Tipo de combustible ............................");
			jlblTipoCombustible.setSize(new java.awt.Dimension(200, 15));
			jlblTipoCombustible.setLocation(new java.awt.Point(455, 158));
			jlblTipoCombustible.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblTipoCombustible.setBounds(455, 190, 200, 15);
		}
		return jlblTipoCombustible;
	}

	/**
	 * Final bounds x 660 to 886 at y 184. Unlike the other combos, it is made editable from the
	 * start.
	 */
	public JComboBox getJcmbTipoCombustible() {
		if (jcmbTipoCombustible == null) {
			jcmbTipoCombustible = new JComboBox<>();
			jcmbTipoCombustible.setSize(new java.awt.Dimension(226, 20));
			jcmbTipoCombustible.setLocation(new java.awt.Point(660, 152));
			jcmbTipoCombustible.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jcmbTipoCombustible.setEditable(true);
			// The editor starts with the read-only grey background.
			// setHabilitarComboTipoCombustible or the enabled branches of the setEnabled methods
			// turn it white.
			jcmbTipoCombustible.getEditor().getEditorComponent()
					.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
			jcmbTipoCombustible.setBounds(660, 184, 226, 20);
			jcmbTipoCombustible.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoCombustible;
	}

	/**
	 * Right-column row at y 222.
	 */
	public JLabel getJlblNumeroBastidor() {
		if (jlblNumeroBastidor == null) {
			jlblNumeroBastidor = new JLabel();
			jlblNumeroBastidor.setText("Número de bastidor .............................");
			jlblNumeroBastidor.setSize(new java.awt.Dimension(200, 15));
			jlblNumeroBastidor.setLocation(new java.awt.Point(455, 190));
			jlblNumeroBastidor.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblNumeroBastidor.setBounds(455, 222, 200, 15);
		}
		return jlblNumeroBastidor;
	}

	/**
	 * Both setEnabled methods force this field enabled with a white background on every call,
	 * whatever their argument. No method here makes it read-only.
	 */
	public JTextField getJtxfNumeroBastidor() {
		if (jtxfNumeroBastidor == null) {
			jtxfNumeroBastidor = new JTextField();
			jtxfNumeroBastidor.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfNumeroBastidor.setLocation(new java.awt.Point(660, 216));
			jtxfNumeroBastidor.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfNumeroBastidor.setSize(new java.awt.Dimension(226, 20));
			jtxfNumeroBastidor.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumeroBastidor;
	}

	/**
	 * Right-column row at y 254. The label ends at 771, before the input at 776.
	 */
	public JLabel getJlblNumeroCilindros() {
		if (jlblNumeroCilindros == null) {
			jlblNumeroCilindros = new JLabel();
			jlblNumeroCilindros.setText("Número de cilindros .............................................................................");
			jlblNumeroCilindros.setSize(new java.awt.Dimension(316, 15));
			jlblNumeroCilindros.setLocation(new java.awt.Point(455, 222));
			jlblNumeroCilindros.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblNumeroCilindros.setBounds(455, 254, 316, 15);
		}
		return jlblNumeroCilindros;
	}

	/**
	 * Spans x 776 to 886, paired with the label at y 254.
	 */
	public JTextField getJtxfNumeroCilindros() {
		if (jtxfNumeroCilindros == null) {
			jtxfNumeroCilindros = new JTextField();
			jtxfNumeroCilindros.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfNumeroCilindros.setLocation(new java.awt.Point(776, 248));
			jtxfNumeroCilindros.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfNumeroCilindros.setSize(new java.awt.Dimension(110, 20));
			jtxfNumeroCilindros.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumeroCilindros;
	}

	/**
	 * Right-column row at y 286.
	 */
	public JLabel getJlblCilindrada() {
		if (jlblCilindrada == null) {
			jlblCilindrada = new JLabel();
			jlblCilindrada.setText("Cilindrada .................................................................................................");
			jlblCilindrada.setSize(new java.awt.Dimension(316, 15));
			jlblCilindrada.setLocation(new java.awt.Point(455, 254));
			jlblCilindrada.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblCilindrada.setBounds(455, 286, 316, 15);
		}
		return jlblCilindrada;
	}

	/**
	 * Spans x 776 to 886, paired with the label at y 286.
	 */
	public JTextField getJtxfCilindrada() {
		if (jtxfCilindrada == null) {
			jtxfCilindrada = new JTextField();
			jtxfCilindrada.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCilindrada.setLocation(new java.awt.Point(776, 280));
			jtxfCilindrada.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfCilindrada.setSize(new java.awt.Dimension(110, 20));
			jtxfCilindrada.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCilindrada;
	}

	/**
	 * This method initializes jchkVehiculoHistorico
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJchkVehiculoHistorico() {
		// Placed in the right column at x 451, y 313 to 333, beside the CO2 row. None of the
		// setter methods in this class change it.
		if (jchkVehiculoHistorico == null) {
			jchkVehiculoHistorico = new JCheckBox();
			// The component name is set to the text Vehículos, which is also the panel's border
			// title.
			jchkVehiculoHistorico.setName("Vehículos");
			jchkVehiculoHistorico.setText("Indicador de vehículo histórico");
			jchkVehiculoHistorico.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jchkVehiculoHistorico.setEnabled(true);
			jchkVehiculoHistorico.setVisible(true);
			jchkVehiculoHistorico.setBounds(new java.awt.Rectangle(451, 313, 200, 20));
		}
		return jchkVehiculoHistorico;
	}

	public JLabel getJlblMensajeConsolidacion() {
		if (jlblMensajeConsolidacion == null) {
			jlblMensajeConsolidacion = new JLabel();
			// An orange border 4 pixels wide frames the notice.
			jlblMensajeConsolidacion.setBorder(new LineBorder(Color.ORANGE, 4));
			jlblMensajeConsolidacion.setVerticalTextPosition(SwingConstants.TOP);
			jlblMensajeConsolidacion.setHorizontalAlignment(SwingConstants.TRAILING);
			jlblMensajeConsolidacion.setVerticalAlignment(SwingConstants.TOP);
			// The br tags inside the html text fix three lines instead of letting the label wrap.
			// Top vertical alignment keeps them at the top of the box.
			jlblMensajeConsolidacion.setText(
					"<html>Asegúrese de rellenar correctamente los datos principales del vendedor (transmitente) así como las<br/>"
							+ 
							"características técnicas del medio de transporte que se pretende transmitir a fin de garantizar que,<br/>"
							+ "en el momento de la presentación, ésta se tramita sin errores y genere los documentos oportunos.");
			jlblMensajeConsolidacion.setSize(new java.awt.Dimension(657, 67));
			jlblMensajeConsolidacion.setLocation(new java.awt.Point(126, 315));
			jlblMensajeConsolidacion.setFont(new java.awt.Font("Arial", Font.ITALIC, 15));
			// Bounds x 126 to 783 and y 347 to 414 put it below every input row and inside the
			// 432-pixel panel height.
			jlblMensajeConsolidacion.setBounds(126, 347, 657, 67);
		}
		return jlblMensajeConsolidacion;
	}

	/**
	 * Switches the main form between two modes. With true, the certificate, date and CSV rows are
	 * shown and editable, the amount and technical inputs are editable, and the usage combo is
	 * disabled. With false, the certificate, date, CSV and calendar rows are hidden, the amount
	 * and technical inputs turn read-only grey, and the usage combo is enabled. The commercial
	 * period is read-only either way. A null argument throws NullPointerException when unboxed at
	 * the if, after the lines above it have run.
	 */
	public void setEnabledPanelVehiculos(Boolean enabled) {
		// These steps run before the branch whatever the argument, so this combo always ends up
		// shown, editable and enabled.
		this.jcmbSustituyeVehiculoSiniestrado.setVisible(true);
		this.jcmbSustituyeVehiculoSiniestrado.setEditable(true);
		this.jcmbSustituyeVehiculoSiniestrado.setEnabled(true);
		// The cast relies on the combo's default JTextField editor. setOpaque(true) lets the white
		// background show. The same pair appears for every combo below.
		this.jcmbSustituyeVehiculoSiniestrado.getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField) this.jcmbSustituyeVehiculoSiniestrado.getEditor().getEditorComponent()).setOpaque(true);
		
		// The chassis field is enabled and whitened on every call, and its editability is not
		// touched.
		this.jtxfNumeroBastidor.setEnabled(true);
		this.jtxfNumeroBastidor.setBackground(Color.WHITE);
		
		if (enabled) {

			// In this branch, passing enabled has the same effect as passing true.
			this.jlblCertificadoValoracionPrevia.setVisible(enabled);
			// The calendar button's visibility is not changed here. Only
			// setEnabledFechaValoracionPrevia sets it visible again after a false call has hidden
			// it.
			this.jcmbCertificadoValoracionPrevia.setVisible(enabled);
			this.jcmbCertificadoValoracionPrevia.setEditable(enabled);
			this.jcmbCertificadoValoracionPrevia.setEnabled(enabled);
			this.jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent()).setOpaque(true);
			
			// The amount field's visibility is left alone here. setEnabledValorORMI controls that.
			this.jtxfValoracionPrevia.setEditable(enabled);
			this.jtxfValoracionPrevia.setFocusable(enabled);
			this.jtxfValoracionPrevia.setEnabled(enabled);
			this.jtxfValoracionPrevia.setBackground(Color.WHITE);
			
			this.jlblFechaValoracionPrevia.setVisible(enabled);
			this.jtxfFechaValoracionPrevia.setVisible(enabled);
			this.jtxfFechaValoracionPrevia.setEnabled(enabled);

			this.jlblCSV.setVisible(enabled);
			this.jtxfCSV.setVisible(enabled);
			this.jtxfCSV.setEditable(enabled);
			this.jtxfCSV.setFocusable(enabled);
			this.jtxfCSV.setEnabled(enabled);
			this.jtxfCSV.setBackground(Color.WHITE);
			
			// In this mode the usage combo is disabled and greyed, the reverse of the false
			// branch.
			this.jcmbUsoTransporte.setEnabled(false);
			this.jcmbUsoTransporte.getEditor().getEditorComponent()
					.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.jcmbUsoTransporte.getEditor().getEditorComponent()).setOpaque(true);
			
			// The commercial period stays read-only and unfocusable in both branches.
			this.jtxfPeriodoComercial.setEditable(false);
			this.jtxfPeriodoComercial.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPeriodoComercial.setFocusable(false);

			this.jtxfPotenciaFiscal.setEditable(enabled);
			this.jtxfPotenciaFiscal.setFocusable(enabled);
			this.jtxfPotenciaFiscal.setEnabled(enabled);
			this.jtxfPotenciaFiscal.setBackground(Color.WHITE);
			
			this.jtxfPotenciaCV.setEditable(enabled);
			this.jtxfPotenciaCV.setFocusable(enabled);
			this.jtxfPotenciaCV.setEnabled(enabled);
			this.jtxfPotenciaCV.setBackground(Color.WHITE);
			
			this.jtxfPotenciaKW.setEditable(enabled);
			this.jtxfPotenciaKW.setFocusable(enabled);
			this.jtxfPotenciaKW.setEnabled(enabled);
			this.jtxfPotenciaKW.setBackground(Color.WHITE);

			// The fuel combo becomes both editable and enabled, with a white editor.
			this.jcmbTipoCombustible.setEditable(enabled);
			this.jcmbTipoCombustible.setEnabled(enabled);
			this.jcmbTipoCombustible.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
			
			this.jtxfNumeroCilindros.setEditable(enabled);
			this.jtxfNumeroCilindros.setFocusable(enabled);
			this.jtxfNumeroCilindros.setEnabled(enabled);
			this.jtxfNumeroCilindros.setBackground(Color.WHITE);
			
			this.jtxfCilindrada.setEditable(enabled);
			this.jtxfCilindrada.setFocusable(enabled);
			this.jtxfCilindrada.setEnabled(enabled);
			this.jtxfCilindrada.setBackground(Color.WHITE);
			
			this.jtxfCO2.setEditable(enabled);
			this.jtxfCO2.setFocusable(enabled);
			this.jtxfCO2.setEnabled(enabled);
			this.jtxfCO2.setBackground(Color.WHITE);

			
		} else {

			// The certificate label and combo are hidden and disabled, and the combo's editor is
			// greyed.
			this.jlblCertificadoValoracionPrevia.setVisible(enabled);
			this.jcmbCertificadoValoracionPrevia.setVisible(enabled);
			this.jcmbCertificadoValoracionPrevia.setEnabled(enabled);
			this.jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent()
					.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent()).setOpaque(true);
			
			// The amount field stays visible but becomes read-only, grey and unfocusable.
			this.jtxfValoracionPrevia.setEditable(false);
			this.jtxfValoracionPrevia.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfValoracionPrevia.setFocusable(false);

			// The calendar button is hidden only in this branch of this method.
			this.jbtnCalendarioFechaValoracionPrevia.setVisible(enabled);
			this.jbtnCalendarioFechaValoracionPrevia.setEnabled(enabled);
			
			this.jlblFechaValoracionPrevia.setVisible(enabled);
			this.jtxfFechaValoracionPrevia.setVisible(enabled);
			this.jtxfFechaValoracionPrevia.setEnabled(enabled);
			
			// The CSV row is hidden and also made read-only and unfocusable, so it stays locked if
			// another call shows it again.
			this.jlblCSV.setVisible(enabled);
			this.jtxfCSV.setVisible(enabled);
			this.jtxfCSV.setEditable(false);
			this.jtxfCSV.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfCSV.setFocusable(false);
			
			// The usage combo is enabled and editable here, the reverse of the true branch.
			this.jcmbUsoTransporte.setEditable(true);
			this.jcmbUsoTransporte.setEnabled(true);
			this.jcmbUsoTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbUsoTransporte.getEditor().getEditorComponent()).setOpaque(true);
			
			this.jtxfPeriodoComercial.setEditable(false);
			this.jtxfPeriodoComercial.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPeriodoComercial.setFocusable(false);

			// The technical inputs from here on become read-only, grey and unfocusable, but their
			// enabled state is left as it was.
			this.jtxfPotenciaFiscal.setEditable(false);
			this.jtxfPotenciaFiscal.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPotenciaFiscal.setFocusable(false);
			
			this.jtxfPotenciaCV.setEditable(false);
			this.jtxfPotenciaCV.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPotenciaCV.setFocusable(false);
			
			this.jtxfPotenciaKW.setEditable(false);
			this.jtxfPotenciaKW.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPotenciaKW.setFocusable(false);
	
			// The fuel combo is only disabled, not made non-editable, so it keeps its earlier
			// editable state. Its editor is greyed.
			this.jcmbTipoCombustible.setEnabled(enabled);
			this.jcmbTipoCombustible.getEditor().getEditorComponent()
					.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
			
			this.jtxfNumeroCilindros.setEditable(false);
			this.jtxfNumeroCilindros.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfNumeroCilindros.setFocusable(false);
			
			this.jtxfCilindrada.setEditable(false);
			this.jtxfCilindrada.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfCilindrada.setFocusable(false);
			
			this.jtxfCO2.setEditable(false);
			this.jtxfCO2.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfCO2.setFocusable(false);
		}
	}

	/**
	 * Variant that always hides the certificate, calendar, date and CSV rows, while the amount
	 * label and field are left as they were. Like setEnabledPanelVehiculos, it first shows and
	 * enables the siniestrado combo and the chassis field. Both branches make the usage combo
	 * editable and enabled and the commercial period read-only. The argument decides only whether
	 * the power, fuel, cylinder, displacement and CO2 inputs are editable white or read-only grey.
	 * A null argument throws NullPointerException at the if.
	 */
	public void setEnabledPanelVehiculosAnexo(Boolean enabled) {
		this.jlblCertificadoValoracionPrevia.setVisible(false);
		this.jcmbCertificadoValoracionPrevia.setVisible(false);
		this.jbtnCalendarioFechaValoracionPrevia.setVisible(false);
		this.jlblFechaValoracionPrevia.setVisible(false);
		this.jtxfFechaValoracionPrevia.setVisible(false);
		this.jlblCSV.setVisible(false);
		this.jtxfCSV.setVisible(false);
		
		// Same unconditional set-up as in setEnabledPanelVehiculos.
		this.jcmbSustituyeVehiculoSiniestrado.setVisible(true);
		this.jcmbSustituyeVehiculoSiniestrado.setEditable(true);
		this.jcmbSustituyeVehiculoSiniestrado.setEnabled(true);
		this.jcmbSustituyeVehiculoSiniestrado.getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField) this.jcmbSustituyeVehiculoSiniestrado.getEditor().getEditorComponent()).setOpaque(true);
		
		this.jtxfNumeroBastidor.setEnabled(true);
		this.jtxfNumeroBastidor.setBackground(Color.WHITE);
				
		if (enabled) {
			
			// The usage combo is enabled in this branch too, unlike in the true branch of
			// setEnabledPanelVehiculos.
			this.jcmbUsoTransporte.setEditable(true);
			this.jcmbUsoTransporte.setEnabled(true);
			this.jcmbUsoTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbUsoTransporte.getEditor().getEditorComponent()).setOpaque(true);
			
			this.jtxfPeriodoComercial.setEditable(false);
			this.jtxfPeriodoComercial.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPeriodoComercial.setFocusable(false);

			// The technical inputs become editable, focusable, enabled and white.
			this.jtxfPotenciaFiscal.setEditable(enabled);
			this.jtxfPotenciaFiscal.setFocusable(enabled);
			this.jtxfPotenciaFiscal.setEnabled(enabled);
			this.jtxfPotenciaFiscal.setBackground(Color.WHITE);
			
			this.jtxfPotenciaCV.setEditable(enabled);
			this.jtxfPotenciaCV.setFocusable(enabled);
			this.jtxfPotenciaCV.setEnabled(enabled);
			this.jtxfPotenciaCV.setBackground(Color.WHITE);

			this.jtxfPotenciaKW.setEditable(enabled);
			this.jtxfPotenciaKW.setFocusable(enabled);
			this.jtxfPotenciaKW.setEnabled(enabled);
			this.jtxfPotenciaKW.setBackground(Color.WHITE);
			
			this.jcmbTipoCombustible.setEditable(enabled);
			this.jcmbTipoCombustible.setEnabled(enabled);
			this.jcmbTipoCombustible.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
			
			this.jtxfNumeroCilindros.setEditable(enabled);
			this.jtxfNumeroCilindros.setFocusable(enabled);
			this.jtxfNumeroCilindros.setEnabled(enabled);
			this.jtxfNumeroCilindros.setBackground(Color.WHITE);
			
			this.jtxfCilindrada.setEditable(enabled);
			this.jtxfCilindrada.setFocusable(enabled);
			this.jtxfCilindrada.setEnabled(enabled);
			this.jtxfCilindrada.setBackground(Color.WHITE);
			
			this.jtxfCO2.setEditable(enabled);
			this.jtxfCO2.setFocusable(enabled);
			this.jtxfCO2.setEnabled(enabled);
			this.jtxfCO2.setBackground(Color.WHITE);


		} else {

			// Same usage and period settings as the true branch. Only the technical inputs below
			// differ.
			this.jcmbUsoTransporte.setEditable(true);
			this.jcmbUsoTransporte.setEnabled(true);
			this.jcmbUsoTransporte.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbUsoTransporte.getEditor().getEditorComponent()).setOpaque(true);
			
			this.jtxfPeriodoComercial.setEditable(false);
			this.jtxfPeriodoComercial.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPeriodoComercial.setFocusable(false);

			this.jtxfPotenciaFiscal.setEditable(false);
			this.jtxfPotenciaFiscal.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPotenciaFiscal.setFocusable(false);
			
			this.jtxfPotenciaCV.setEditable(false);
			this.jtxfPotenciaCV.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPotenciaCV.setFocusable(false);
			
			this.jtxfPotenciaKW.setEditable(false);
			this.jtxfPotenciaKW.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfPotenciaKW.setFocusable(false);
	
			// As in setEnabledPanelVehiculos, the fuel combo is only disabled and greyed, keeping
			// its editable state.
			this.jcmbTipoCombustible.setEnabled(enabled);
			this.jcmbTipoCombustible.getEditor().getEditorComponent()
					.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
			
			this.jtxfNumeroCilindros.setEditable(false);
			this.jtxfNumeroCilindros.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfNumeroCilindros.setFocusable(false);
			
			this.jtxfCilindrada.setEditable(false);
			this.jtxfCilindrada.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfCilindrada.setFocusable(false);

			this.jtxfCO2.setEditable(false);
			this.jtxfCO2.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxfCO2.setFocusable(false);
		}
	}

	/**
	 * Index -1 clears the selection so the selected item becomes null. The combo's items are kept.
	 */
	public void setReseteoComboUsoVehiculo() {
		jcmbUsoTransporte.setSelectedIndex(-1);
	}

	/**
	 * Clears the usage and fuel combos together. The siniestrado and certificate combos are left
	 * as they are.
	 */
	public void setReseteoCombosPanelVehiculos() {
		jcmbUsoTransporte.setSelectedIndex(-1);
		jcmbTipoCombustible.setSelectedIndex(-1);
	}

	/**
	 * Clears only the selection. The combo's visibility and editability are left to
	 * setEnabledVehiculoSiniestrado and the setEnabled methods.
	 */
	public void setReseteoComboSustituyeVehiculoSiniestrado() {
		jcmbSustituyeVehiculoSiniestrado.setSelectedIndex(-1);
	}

	/**
	 * Only the text is cleared. Visibility, editability and background stay as the other methods
	 * left them.
	 */
	public void setReseteoCSV() {
		jtxfCSV.setText("");
	}

	/**
	 * Applies to the fuel combo alone the same editable, enabled and white-editor settings that
	 * the enabled branches use.
	 */
	public void setHabilitarComboTipoCombustible() {
		jcmbTipoCombustible.setEditable(true);
		jcmbTipoCombustible.setEnabled(true);
		jcmbTipoCombustible.getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField) jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
	}

	/**
	 * Editable, focusable and enabled follow the argument together. The background is white for
	 * true and the read-only grey for false. A null argument throws NullPointerException.
	 */
	public void setHabilitarPotenciaFiscal(Boolean enabled) {
		jtxfPotenciaFiscal.setEditable(enabled);
		jtxfPotenciaFiscal.setFocusable(enabled);
		jtxfPotenciaFiscal.setEnabled(enabled);

		if (enabled) {
			jtxfPotenciaFiscal.setBackground(Color.WHITE);
		} else {
			jtxfPotenciaFiscal.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Supplies the amount row's caption, which the getter leaves empty. It can be called at any
	 * time after construction.
	 */
	public void setEtiquetaValoracionPrevia(String etiquetaValoracionPrevia) {
		this.jlblValoracionPrevia.setText(etiquetaValoracionPrevia);
	}

	/**
	 * Changes only the amount input's visibility, editability and focusability. Its label, enabled
	 * state and background are left unchanged.
	 */
	public void setEnabledValorORMI(Boolean enabled) {
		jtxfValoracionPrevia.setVisible(enabled);
		jtxfValoracionPrevia.setEditable(enabled);
		jtxfValoracionPrevia.setFocusable(enabled);
	}

	/**
	 * Only toggles visibility. The text, border and position are fixed in the getter.
	 */
	public void activarMensajeConsolidacion(Boolean enabled) {
		jlblMensajeConsolidacion.setVisible(enabled);
	}

	/**
	 * Shows or hides the date row, calendar button and CSV row together. setValue runs on every
	 * call, so any date already entered is replaced even when the row is being shown, and the
	 * getter's __/__/____ text is not put back. Backgrounds turn white for true and grey for
	 * false. Focusability is not changed.
	 */
	public void setEnabledFechaValoracionPrevia(Boolean enabled) {
		jlblFechaValoracionPrevia.setVisible(enabled);
		jtxfFechaValoracionPrevia.setVisible(enabled);
		jtxfFechaValoracionPrevia.setEnabled(enabled);
		jtxfFechaValoracionPrevia.setValue("");
		jtxfFechaValoracionPrevia.setEditable(enabled);
		
		// The getter returns the instance already built during construction, so this is the same
		// button the field holds.
		this.getJbtnCalendarioFechaValoracionPrevia().setEnabled(enabled);
		this.getJbtnCalendarioFechaValoracionPrevia().setVisible(enabled);
		
		// The CSV row follows the same argument as the date row.
		jlblCSV.setVisible(enabled);
		jtxfCSV.setVisible(enabled);
		jtxfCSV.setEnabled(enabled);
		jtxfCSV.setEditable(enabled);

		if (enabled) {
			jtxfFechaValoracionPrevia.setBackground(Color.WHITE);
			jtxfCSV.setBackground(Color.WHITE);
		} else {
			jtxfFechaValoracionPrevia.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCSV.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Hiding the question also hides the matrícula row through
	 * setEnabledMatriculaVehiculoSiniestrado(false). Showing it leaves the matrícula row as it
	 * was, so that row must be shown with a separate call.
	 */
	public void setEnabledVehiculoSiniestrado(Boolean enabled) {
		jlblSustituyeVehiculoSiniestrado1.setVisible(enabled);
		jlblSustituyeVehiculoSiniestrado2.setVisible(enabled);
		jcmbSustituyeVehiculoSiniestrado.setVisible(enabled);

		if (!enabled) {
			setEnabledMatriculaVehiculoSiniestrado(enabled);
		}
	}

	/**
	 * Visibility, editability and focusability follow the argument together. The enabled state and
	 * background are not changed.
	 */
	public void setEnabledMatriculaVehiculoSiniestrado(Boolean enabled) {
		jlblMatriculaVehiculoSiniestrado.setVisible(enabled);
		jtxfMatriculaVehiculoSiniestrado.setVisible(enabled);
		jtxfMatriculaVehiculoSiniestrado.setEditable(enabled);
		jtxfMatriculaVehiculoSiniestrado.setFocusable(enabled);
	}

}
