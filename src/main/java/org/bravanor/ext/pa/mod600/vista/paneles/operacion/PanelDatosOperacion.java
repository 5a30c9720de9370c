/*
 * Builds a fixed 900 by 220 panel for the data of an operation, with labels, text fields, two
 * editable combo boxes and icon buttons, all placed by absolute coordinates. Each component is
 * created lazily by its public getter. The constructor calls every getter once, so every field is
 * non-null afterwards, and the later methods that use fields directly rely on that. The five
 * legal-basis groups (no sujeción, exención, reducción, bonificación and agrarian reducción) share
 * one spot on the bottom row. The setHabilitar methods show one group at a time and shrink or
 * restore the operation description field so it does not run under that group. Other methods
 * switch button enabled state, combo colours and selection, and copy field text into tooltips.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * A JPanel subclass, so it can be added straight to a parent container; without a layout manager
 * its size comes only from the fixed values set in inicializar.
 */
public class PanelDatosOperacion extends JPanel {

	/**
	 * Fixed so serialized forms of this panel keep a stable version number across builds of the
	 * class.
	 */
	private static final long serialVersionUID = -1331311027308690537L;

	// Utilidades de JCombo para el panel
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

//	JLabel y JFormattedTextField Fecha Devengo
	private JLabel jlblFechaDevengo = null;
	private JFormattedTextField jtxfFechaDevengo = null;
	/**
	 * No initializer: the button is created by getJbtnCalendarioFechaDevengo, which the
	 * constructor calls through inicializar.
	 */
	private JButton jbtnCalendarioFechaDevengo;

//	JLabel y JComboBox Concepto
	private JLabel jlblConcepto = null;
	private JComboBox jcmbConcepto = null;

//	JLabel y JTextField Descripción tarifa y botón
	private JLabel jlblDescripcionTarifa = null;
	private JTextField jtxfDescripcionTarifa = null;
	/**
	 * Created by getJbtnRelacionTarifas; setHabilitarBotonCajaTarifas reads this field directly,
	 * so it needs the constructor to have run.
	 */
	private JButton jbtnRelacionTarifas;

	
//	JLabel y JComboBox Tipo de operación por tarifa
	private JLabel jlblTipoOperacion = null;
	private JComboBox jcmbTipoOperacion = null;

//	JLabel y JTextField Descripción exención, no sujeción o beneficio fiscal y botón
	private JLabel jlblDescripcionBeneficioFiscal = null;
	private JTextField jtxfDescripcionBeneficioFiscal = null;
	/**
	 * Created by getJbtnRelacionBeneficioFiscal; setHabilitarBotonCajaFundamentos uses this field
	 * directly.
	 */
	private JButton jbtnRelacionBeneficioFiscal;

//	JLabel y JTextField Descripción de la operación
	private JLabel jlblDescripcionOperacion = null;
	private JTextField jtxfDescripcionOperacion = null;
	
//	JLabel y JTextField Fundamento legal de la no sujeción descripción
	private JLabel jlblFundamentoLegalNoSujecion50 = null;
	/**
	 * This field and the exención, reducción, bonificación and agrarian fields below all sit at
	 * x=455 on the y=181 row, so only their visibility keeps them from drawing over one another.
	 */
	private JTextField jtxfFundamentoLegalNoSujecion50 = null;
	
//	JLabel y JTextField Fundamento legal de la exención descripción
	private JLabel jlblFundamentoLegalExencion250 = null;
	private JTextField jtxfFundamentoLegalExencion250 = null;
	
//	JLabel y JTextField Fundamento legal de la reducción descripción y % reducción
	private JLabel jlblFundamentoLegalReduccion350 = null; 
	private JTextField jtxfFundamentoLegalReduccion350 = null;
	private JLabel jlblFundamentoLegalPorcentajeReduccion350 = null; 
	private JTextField jtxfFundamentoLegalPorcentajeReduccion350 = null;
	
//	JLabel y JTextField Fundamento legal de la bonificación descripción y % bonificación
	private JLabel jlblFundamentoLegalBonificacion450 = null; 
	private JTextField jtxfFundamentoLegalBonificacion450 = null;
	private JLabel jlblFundamentoLegalPorcentajeBonificacion450 = null; 
	private JTextField jtxfFundamentoLegalPorcentajeBonificacion450 = null;
	
//	JLabel y JTextField Fundamento legal de la reducción por explotaciones agrarias y botón
	private JLabel jlblFundamentoLegalReduccion301 = null; 
	private JTextField jtxfFundamentoLegalReduccion301 = null;
	/**
	 * Created by getJbtnRelacionReduccion301; setHabilitarBotonCajaReduccion301 reads this field
	 * directly.
	 */
	private JButton jbtnRelacionReduccion301;

	/**
	 * @return the jbtnRelacionReduccion301
	 */
	public JButton getJbtnRelacionReduccion301() {
		// Lazy creation: the first call builds and configures the button, and every later call
		// returns that same instance, so enabled and visible states set elsewhere persist.
		if (jbtnRelacionReduccion301 == null) {
			jbtnRelacionReduccion301 = new JButton(ImagenesUtilsTransmisiones.getIcono("carpetaBusqueda_20"));
			jbtnRelacionReduccion301.setName(JFrameModeloTransmisiones.Accion.CARPETA_BUSQUEDA.toString());
			jbtnRelacionReduccion301.setText("RelacionReduccion301");
			// Starts disabled; only setHabilitarReduccionAgraria(true) or
			// setHabilitarBotonCajaReduccion301(true) turn it on.
			jbtnRelacionReduccion301.setEnabled(false);
			jbtnRelacionReduccion301.setContentAreaFilled(false);
			// x=455 is the left edge of the legal-basis column, and y=178 with height 24 spans 178
			// to 202, around the 20-pixel text fields at y=181 (181 to 201).
			jbtnRelacionReduccion301.setLocation(455, 178);
			jbtnRelacionReduccion301.setSize(40, 24);
			jbtnRelacionReduccion301.setToolTipText("Reducciones explotaciones agrarias");
		}
		return jbtnRelacionReduccion301;
	}

	/**
	 * Constructor
	 */
	public PanelDatosOperacion() {
		// All components are built and added here, before any caller can reach the methods that
		// use the button and combo fields without their getters.
		inicializar();
	}

	/**
	 * Inicializamos todos los componentes
	 */
	private void inicializar() {

		// A null inner border lets TitledBorder take its default border from the look and feel;
		// the null font and colour passed here are replaced on the next two lines.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos de la operación",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		
		// With no layout manager, every child keeps exactly the bounds its getter sets; a child
		// left without a size would be zero by zero and never show.
		setLayout(null);	
		
		// Both size and preferred size are fixed because no layout manager exists to compute a
		// preferred size for the parent's layout to read.
		setSize(new Dimension(900, 220));
		setPreferredSize(new Dimension(900, 220));
		setBorder(titledBorder);
		
		// Rows follow a 46-pixel step: labels at y 24, 70, 116 and 162, each with its fields 19
		// pixels lower at 43, 89, 135 and 181.
		add(getJlblFechaDevengo(), null);
		add(getJtxfFechaDevengo(), null);
		add(getJbtnCalendarioFechaDevengo(), null);
		
		add(getJlblConcepto(), null);
		add(getJcmbConcepto(), null);
		
		add(getJlblDescripcionTarifa(), null);
		add(getJtxfDescripcionTarifa(), null);
		add(getJbtnRelacionTarifas(), null);
		
		add(getJlblTipoOperacion(), null);
		add(getJcmbTipoOperacion(), null);
		
		add(getJlblDescripcionBeneficioFiscal(), null);
		add(getJtxfDescripcionBeneficioFiscal(), null);
		add(getJbtnRelacionBeneficioFiscal(), null);
		
		add(getJlblDescripcionOperacion(), null);
		add(getJtxfDescripcionOperacion(), null);

		// The five legal-basis groups are added in this order at the same coordinates. Swing
		// paints children added earlier on top, so if several are visible at once, the no sujeción
		// fields cover the later ones.
		add(getJlblFundamentoLegalNoSujecion50(), null);
		add(getJtxfFundamentoLegalNoSujecion50(), null);
		
		add(getJlblFundamentoLegalExencion250(), null);
		add(getJtxfFundamentoLegalExencion250(), null);
		
		add(getJlblFundamentoLegalReduccion350(), null);
		add(getJtxfFundamentoLegalReduccion350(), null);
		add(getJlblFundamentoLegalPorcentajeReduccion350(), null);
		add(getJtxfFundamentoLegalPorcentajeReduccion350(), null);
		
		add(getJlblFundamentoLegalBonificacion450(), null);
		add(getJtxfFundamentoLegalBonificacion450(), null);
		add(getJlblFundamentoLegalPorcentajeBonificacion450(), null);
		add(getJtxfFundamentoLegalPorcentajeBonificacion450(), null);
		
		add(getJlblFundamentoLegalReduccion301(), null);
		add(getJtxfFundamentoLegalReduccion301(), null);
		add(getJbtnRelacionReduccion301(), null);
	}

	/**
	 * @return the jlblFechaDevengo
	 */
	public JLabel getJlblFechaDevengo() {
		// Same lazy pattern as every getter here: build on first call, then return the cached
		// instance.
		if (jlblFechaDevengo == null) {
			jlblFechaDevengo = new JLabel();
			jlblFechaDevengo.setHorizontalAlignment(SwingConstants.LEFT);
			// The text is wrapped in HTML, so the double space collapses to one when rendered;
			// this label is the only bold one in the panel.
			jlblFechaDevengo.setText("<html>Fecha  devengo</html>");
			jlblFechaDevengo.setFont(new Font("Arial", Font.BOLD, 12));
			// Width 92 from x=10 reaches x=102, clear of the concept label at x=140.
			jlblFechaDevengo.setBounds(10, 24, 92, 15);
		}
		return jlblFechaDevengo;
	}

	/**
	 * @return the fechaDevengo
	 */
	public JFormattedTextField getJtxfFechaDevengo() {
		if (jtxfFechaDevengo == null) {
			// The cast picks the JFormattedTextField(Object) constructor, since a bare null would
			// be ambiguous between the overloads; with no value, no formatter is installed.
			jtxfFechaDevengo = new JFormattedTextField((Object) null);
			// With no formatter, the date mask is only placeholder text the user types over;
			// nothing here checks its format.
			jtxfFechaDevengo.setText("__/__/____");
			jtxfFechaDevengo.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaDevengo.setFont(new Font("Arial", Font.PLAIN, 12));
			// PERSIST keeps whatever text is present when focus leaves, instead of committing it
			// or reverting it to the last valid value.
			jtxfFechaDevengo.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaDevengo.setBackground(Color.WHITE);
			// Spans x 37 to 127, ending before the concept column at x=140.
			jtxfFechaDevengo.setBounds(37, 43, 90, 20);
			jtxfFechaDevengo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaDevengo;
	}

	/**
	 * @return the jbtnCalendarioFechaDevengo
	 */
	public JButton getJbtnCalendarioFechaDevengo() {
		if (jbtnCalendarioFechaDevengo == null) {
			jbtnCalendarioFechaDevengo = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The name carries the CALENDARIO action as a string, so code that handles the button
			// can tell it from the folder-search buttons.
			jbtnCalendarioFechaDevengo.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaDevengo.setText("FechaDevengo");
			jbtnCalendarioFechaDevengo.setContentAreaFilled(false);
			// Placed at x=10, left of the date field at x=37, on roughly the same row (y=40,
			// height 24, against the field at y=43, height 20).
			jbtnCalendarioFechaDevengo.setLocation(10, 40);
			jbtnCalendarioFechaDevengo.setSize(40, 24);
			jbtnCalendarioFechaDevengo.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaDevengo;
	}

	/**
	 * @return the jlblConcepto
	 */
	public JLabel getJlblConcepto() {
		if (jlblConcepto == null) {
			jlblConcepto = new JLabel();
			jlblConcepto.setText("Concepto");
			jlblConcepto.setHorizontalAlignment(SwingConstants.LEFT);
			jlblConcepto.setSize(new Dimension(58, 15));
			// x=140 lines the label up with the concept combo below it.
			jlblConcepto.setLocation(new Point(140, 24));
			jlblConcepto.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblConcepto;
	}

	/**
	 * @return the concepto
	 */
	public JComboBox getJcmbConcepto() {
		if (jcmbConcepto == null) {
			jcmbConcepto = new JComboBox();
			// 140 + 745 = 885, the shared right edge of the full-width controls; the panel is 900
			// wide.
			jcmbConcepto.setSize(new Dimension(745, 20));
			jcmbConcepto.setLocation(new Point(140, 43));
			jcmbConcepto.setFont(new Font("Arial", Font.PLAIN, 12));
			// Making the combo editable gives it a text editor component, whose background the
			// next lines colour. The cast on the following line relies on the default editor
			// component being a JTextField.
			jcmbConcepto.setEditable(true);
			// Starts in the non-focusable colour; setHabilitarComboConcepto switches between this
			// colour and white. The editor is set opaque so that background is actually painted.
			jcmbConcepto.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbConcepto.getEditor().getEditorComponent()).setOpaque(true);
			// Both combos take their popup listener from the same paJComboUtils instance held in
			// the field above.
			jcmbConcepto.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbConcepto;
	}

	/**
	 * @return the jlblDescripcionTarifa
	 */
	public JLabel getJlblDescripcionTarifa() {
		if (jlblDescripcionTarifa == null) {
			jlblDescripcionTarifa = new JLabel();
			jlblDescripcionTarifa.setHorizontalAlignment(SwingConstants.LEFT);
			// The label starts at x=10, over the folder button, while the text field below starts
			// at x=36.
			jlblDescripcionTarifa.setText("Código y descripción de la tarifa");
			jlblDescripcionTarifa.setSize(new Dimension(250, 15));
			jlblDescripcionTarifa.setLocation(new Point(10, 70));
			jlblDescripcionTarifa.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblDescripcionTarifa;
	}

	/**
	 * @return the descripcionTarifa
	 */
	public JTextField getJtxfDescripcionTarifa() {
		if (jtxfDescripcionTarifa == null) {
			jtxfDescripcionTarifa = new JTextField();
			// x=36 with width 849 ends at 885, matching the concept combo's right edge.
			jtxfDescripcionTarifa.setLocation(new Point(36, 89));
			jtxfDescripcionTarifa.setSize(new Dimension(849, 20));
			jtxfDescripcionTarifa.setFont(new Font("Arial", Font.PLAIN, 12));
			// The user cannot type here; the text changes only through calls on the returned
			// field, and setEstablecerToolTipText copies it into the tooltip.
			jtxfDescripcionTarifa.setEditable(false);
			jtxfDescripcionTarifa.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfDescripcionTarifa.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			
		}
		return jtxfDescripcionTarifa;
	}

	/**
	 * @return the jbtnRelacionTarifas
	 */
	public JButton getJbtnRelacionTarifas() {
		if (jbtnRelacionTarifas == null) {
			jbtnRelacionTarifas = new JButton(ImagenesUtilsTransmisiones.getIcono("carpetaBusqueda_20"));
			// All three folder-search buttons share the CARPETA_BUSQUEDA name, so the distinct
			// text set next is what differs between them.
			jbtnRelacionTarifas.setName(JFrameModeloTransmisiones.Accion.CARPETA_BUSQUEDA.toString());
			jbtnRelacionTarifas.setText("RelacionTarifas");
			// Disabled until setHabilitarBotonCajaTarifas(true) is called.
			jbtnRelacionTarifas.setEnabled(false);
			jbtnRelacionTarifas.setContentAreaFilled(false);
			// The button spans x 10 to 50 on the y=86 row; the tariff field begins 26 pixels to
			// the right of its left edge, the same offset used for the fiscal-benefit and agrarian
			// rows.
			jbtnRelacionTarifas.setLocation(10, 86);
			jbtnRelacionTarifas.setSize(40, 24);
			jbtnRelacionTarifas.setToolTipText("Tarifas");
		}
		return jbtnRelacionTarifas;
	}

	/**
	 * @return the jlblTipoOperacion
	 */
	public JLabel getJlblTipoOperacion() {
		if (jlblTipoOperacion == null) {
			jlblTipoOperacion = new JLabel();
			jlblTipoOperacion.setText("Tipo de operación");
			jlblTipoOperacion.setHorizontalAlignment(SwingConstants.LEFT);
			jlblTipoOperacion.setSize(new Dimension(125, 15));
			jlblTipoOperacion.setLocation(new Point(10, 116));
			jlblTipoOperacion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTipoOperacion;
	}

	/**
	 * @return the tipoOperacion
	 */
	public JComboBox getJcmbTipoOperacion() {
		if (jcmbTipoOperacion == null) {
			jcmbTipoOperacion = new JComboBox();
			// 10 + 236 = 246, leaving the gap before the fiscal-benefit label and button at x=254.
			jcmbTipoOperacion.setSize(new Dimension(236, 20));
			jcmbTipoOperacion.setLocation(new Point(10, 135));
			jcmbTipoOperacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTipoOperacion.setEditable(true);
			jcmbTipoOperacion.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbTipoOperacion.getEditor().getEditorComponent()).setOpaque(true);
			jcmbTipoOperacion.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoOperacion;
	}

	/**
	 * @return the jlblDescripcionBeneficioFiscal
	 */
	public JLabel getJlblDescripcionBeneficioFiscal() {
		if (jlblDescripcionBeneficioFiscal == null) {
			jlblDescripcionBeneficioFiscal = new JLabel();
			jlblDescripcionBeneficioFiscal.setText("Código de exención, no sujeción o beneficio fiscal");
			jlblDescripcionBeneficioFiscal.setHorizontalAlignment(SwingConstants.LEFT);
			jlblDescripcionBeneficioFiscal.setSize(new Dimension(280, 15));
			// x=254 is the same left edge as the fiscal-benefit folder button below it.
			jlblDescripcionBeneficioFiscal.setLocation(new Point(254, 116));
			jlblDescripcionBeneficioFiscal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblDescripcionBeneficioFiscal;
	}

	/**
	 * @return the jtxfDescripcionBeneficioFiscal
	 */
	public JTextField getJtxfDescripcionBeneficioFiscal() {
		if (jtxfDescripcionBeneficioFiscal == null) {
			jtxfDescripcionBeneficioFiscal = new JTextField();
			// 280 + 605 = 885, the common right edge.
			jtxfDescripcionBeneficioFiscal.setLocation(new Point(280, 135));
			jtxfDescripcionBeneficioFiscal.setSize(new Dimension(605, 20));
			jtxfDescripcionBeneficioFiscal.setFont(new Font("Arial", Font.PLAIN, 12));
			// Read-only for the user; setEstablecerToolTipText copies its text into the tooltip.
			jtxfDescripcionBeneficioFiscal.setEditable(false);
			jtxfDescripcionBeneficioFiscal.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfDescripcionBeneficioFiscal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescripcionBeneficioFiscal;
	}

	/**
	 * @return the jbtnRelacionBeneficioFiscal
	 */
	public JButton getJbtnRelacionBeneficioFiscal() {
		if (jbtnRelacionBeneficioFiscal == null) {
			jbtnRelacionBeneficioFiscal = new JButton(ImagenesUtilsTransmisiones.getIcono("carpetaBusqueda_20"));
			jbtnRelacionBeneficioFiscal.setName(JFrameModeloTransmisiones.Accion.CARPETA_BUSQUEDA.toString());
			jbtnRelacionBeneficioFiscal.setText("RelacionBeneficios");
			// Disabled until setHabilitarBotonCajaFundamentos(true) is called.
			jbtnRelacionBeneficioFiscal.setEnabled(false);
			jbtnRelacionBeneficioFiscal.setContentAreaFilled(false);
			jbtnRelacionBeneficioFiscal.setLocation(254, 132);
			jbtnRelacionBeneficioFiscal.setSize(40, 24);
			jbtnRelacionBeneficioFiscal.setToolTipText("Exenciones, reducciones y bonificaciones");
		}
		return jbtnRelacionBeneficioFiscal;
	}

	/**
	 * @return the jlblDescripcionOperacion
	 */
	public JLabel getJlblDescripcionOperacion() {
		if (jlblDescripcionOperacion == null) {
			jlblDescripcionOperacion = new JLabel();
			jlblDescripcionOperacion.setHorizontalAlignment(SwingConstants.LEFT);
			jlblDescripcionOperacion.setText("Descripción de la operación");
			jlblDescripcionOperacion.setSize(new Dimension(250, 15));
			jlblDescripcionOperacion.setLocation(new Point(10, 162));
			jlblDescripcionOperacion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblDescripcionOperacion;
	}

	/**
	 * @return the jtxfDescripcionOperacion
	 */
	public JTextField getJtxfDescripcionOperacion() {
		if (jtxfDescripcionOperacion == null) {
			jtxfDescripcionOperacion = new JTextField();
			// At full width, 10 + 875 = 885, spanning the whole bottom row. The legal-basis
			// methods narrow it to 430 (ending at 440) or 440 (ending at 450) so it stops before
			// the column at x=455.
			jtxfDescripcionOperacion.setLocation(new Point(10, 181));
			jtxfDescripcionOperacion.setSize(new Dimension(875, 20));
			jtxfDescripcionOperacion.setFont(new Font("Arial", Font.PLAIN, 12));
			// Unlike most fields here it starts white, since no method in this panel switches its
			// colour.
			jtxfDescripcionOperacion.setBackground(Color.WHITE);
			jtxfDescripcionOperacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescripcionOperacion;
	}

	/**
	 * @return the jlblFundamentoLegalNoSujecion50
	 */
	public JLabel getJlblFundamentoLegalNoSujecion50() {
		if (jlblFundamentoLegalNoSujecion50 == null) {
			jlblFundamentoLegalNoSujecion50 = new JLabel();
			jlblFundamentoLegalNoSujecion50.setHorizontalAlignment(SwingConstants.LEFT);
			jlblFundamentoLegalNoSujecion50.setText("Fundamento legal de la no sujeción");
			jlblFundamentoLegalNoSujecion50.setSize(new Dimension(250, 15));
			// The five legal-basis labels all sit at (455, 162); their setVisible calls decide
			// which one shows.
			jlblFundamentoLegalNoSujecion50.setLocation(new Point(455, 162));
			jlblFundamentoLegalNoSujecion50.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFundamentoLegalNoSujecion50;
	}

	/**
	 * @return the jtxfFundamentoLegalNoSujecion50
	 */
	public JTextField getJtxfFundamentoLegalNoSujecion50() {
		if (jtxfFundamentoLegalNoSujecion50 == null) {
			jtxfFundamentoLegalNoSujecion50 = new JTextField();
			// 455 + 430 = 885, so this field fills the legal-basis column to the common right
			// edge.
			jtxfFundamentoLegalNoSujecion50.setLocation(new Point(455, 181));
			jtxfFundamentoLegalNoSujecion50.setSize(new Dimension(430, 20));
			jtxfFundamentoLegalNoSujecion50.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starts in the non-focusable colour; setHabilitarNoSujecionOtras(true) turns it
			// white.
			jtxfFundamentoLegalNoSujecion50.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFundamentoLegalNoSujecion50.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFundamentoLegalNoSujecion50;
	}

	/**
	 * @return the jlblFundamentoLegalExencion250
	 */
	public JLabel getJlblFundamentoLegalExencion250() {
		if (jlblFundamentoLegalExencion250 == null) {
			jlblFundamentoLegalExencion250 = new JLabel();
			jlblFundamentoLegalExencion250.setHorizontalAlignment(SwingConstants.LEFT);
			jlblFundamentoLegalExencion250.setText("Fundamento legal de la exención");
			jlblFundamentoLegalExencion250.setSize(new Dimension(250, 15));
			jlblFundamentoLegalExencion250.setLocation(new Point(455, 162));
			jlblFundamentoLegalExencion250.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFundamentoLegalExencion250;
	}

	/**
	 * @return the jtxfFundamentoLegalExencion250
	 */
	public JTextField getJtxfFundamentoLegalExencion250() {
		if (jtxfFundamentoLegalExencion250 == null) {
			jtxfFundamentoLegalExencion250 = new JTextField();
			// Same bounds as the no sujeción field (455 to 885); setHabilitarExencionOtras
			// controls its colour and visibility.
			jtxfFundamentoLegalExencion250.setLocation(new Point(455, 181));
			jtxfFundamentoLegalExencion250.setSize(new Dimension(430, 20));
			jtxfFundamentoLegalExencion250.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFundamentoLegalExencion250.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFundamentoLegalExencion250.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFundamentoLegalExencion250;
	}

	/**
	 * @return the jlblFundamentoLegalReduccion350
	 */
	public JLabel getJlblFundamentoLegalReduccion350() {
		if (jlblFundamentoLegalReduccion350 == null) {
			jlblFundamentoLegalReduccion350 = new JLabel();
			jlblFundamentoLegalReduccion350.setHorizontalAlignment(SwingConstants.LEFT);
			jlblFundamentoLegalReduccion350.setText("Fundamento legal de la reducción");
			jlblFundamentoLegalReduccion350.setSize(new Dimension(250, 15));
			jlblFundamentoLegalReduccion350.setLocation(new Point(455, 162));
			jlblFundamentoLegalReduccion350.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFundamentoLegalReduccion350;
	}

	/**
	 * @return the jtxfFundamentoLegalReduccion350
	 */
	public JTextField getJtxfFundamentoLegalReduccion350() {
		if (jtxfFundamentoLegalReduccion350 == null) {
			jtxfFundamentoLegalReduccion350 = new JTextField();
			jtxfFundamentoLegalReduccion350.setLocation(new Point(455, 181));
			// Width 300 ends at 755, leaving a 10-pixel gap before the percentage field at x=765.
			jtxfFundamentoLegalReduccion350.setSize(new Dimension(300, 20));
			jtxfFundamentoLegalReduccion350.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFundamentoLegalReduccion350.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFundamentoLegalReduccion350.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFundamentoLegalReduccion350;
	}

	/**
	 * @return the jlblFundamentoLegalPorcentajeReduccion350
	 */
	public JLabel getJlblFundamentoLegalPorcentajeReduccion350() {
		if (jlblFundamentoLegalPorcentajeReduccion350 == null) {
			jlblFundamentoLegalPorcentajeReduccion350 = new JLabel();
			jlblFundamentoLegalPorcentajeReduccion350.setHorizontalAlignment(SwingConstants.LEFT);
			jlblFundamentoLegalPorcentajeReduccion350.setText("Porcentaje reducción");
			jlblFundamentoLegalPorcentajeReduccion350.setSize(new Dimension(120, 15));
			// x=765 lines the label up with the percentage field below it.
			jlblFundamentoLegalPorcentajeReduccion350.setLocation(new Point(765, 162));
			jlblFundamentoLegalPorcentajeReduccion350.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFundamentoLegalPorcentajeReduccion350;
	}

	/**
	 * @return the jtxfFundamentoLegalPorcentajeReduccion350
	 */
	public JTextField getJtxfFundamentoLegalPorcentajeReduccion350() {
		if (jtxfFundamentoLegalPorcentajeReduccion350 == null) {
			jtxfFundamentoLegalPorcentajeReduccion350 = new JTextField();
			// The percentage is read-only for the user, unlike the reducción basis text field
			// beside it.
			jtxfFundamentoLegalPorcentajeReduccion350.setEditable(false);
			// 765 + 120 = 885, closing the row at the common right edge.
			jtxfFundamentoLegalPorcentajeReduccion350.setBounds(765, 181, 120, 20);
			jtxfFundamentoLegalPorcentajeReduccion350.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFundamentoLegalPorcentajeReduccion350.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFundamentoLegalPorcentajeReduccion350.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFundamentoLegalPorcentajeReduccion350.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFundamentoLegalPorcentajeReduccion350;
	}

	/**
	 * @return the jlblFundamentoLegalBonificacion450
	 */
	public JLabel getJlblFundamentoLegalBonificacion450() {
		if (jlblFundamentoLegalBonificacion450 == null) {
			jlblFundamentoLegalBonificacion450 = new JLabel();
			jlblFundamentoLegalBonificacion450.setHorizontalAlignment(SwingConstants.LEFT);
			jlblFundamentoLegalBonificacion450.setText("Fundamento legal de la bonificación");
			jlblFundamentoLegalBonificacion450.setSize(new Dimension(250, 15));
			jlblFundamentoLegalBonificacion450.setLocation(new Point(455, 162));
			jlblFundamentoLegalBonificacion450.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFundamentoLegalBonificacion450;
	}

	/**
	 * @return the jtxfFundamentoLegalBonificacion450
	 */
	public JTextField getJtxfFundamentoLegalBonificacion450() {
		if (jtxfFundamentoLegalBonificacion450 == null) {
			jtxfFundamentoLegalBonificacion450 = new JTextField();
			jtxfFundamentoLegalBonificacion450.setLocation(new Point(455, 181));
			// Width 290 ends at 745, leaving 10 pixels before the bonificación percentage at
			// x=755.
			jtxfFundamentoLegalBonificacion450.setSize(new Dimension(290, 20));
			jtxfFundamentoLegalBonificacion450.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFundamentoLegalBonificacion450.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFundamentoLegalBonificacion450.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFundamentoLegalBonificacion450;
	}

	/**
	 * @return the jlblFundamentoLegalPorcentajeBonificacion450
	 */
	public JLabel getJlblFundamentoLegalPorcentajeBonificacion450() {
		if (jlblFundamentoLegalPorcentajeBonificacion450 == null) {
			jlblFundamentoLegalPorcentajeBonificacion450 = new JLabel();
			jlblFundamentoLegalPorcentajeBonificacion450.setHorizontalAlignment(SwingConstants.LEFT);
			jlblFundamentoLegalPorcentajeBonificacion450.setText("Porcentaje bonificación");
			jlblFundamentoLegalPorcentajeBonificacion450.setSize(new Dimension(130, 15));
			jlblFundamentoLegalPorcentajeBonificacion450.setLocation(new Point(755, 162));
			jlblFundamentoLegalPorcentajeBonificacion450.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFundamentoLegalPorcentajeBonificacion450;
	}

	/**
	 * @return the jtxfFundamentoLegalPorcentajeBonificacion450
	 */
	public JTextField getJtxfFundamentoLegalPorcentajeBonificacion450() {
		if (jtxfFundamentoLegalPorcentajeBonificacion450 == null) {
			jtxfFundamentoLegalPorcentajeBonificacion450 = new JTextField();
			jtxfFundamentoLegalPorcentajeBonificacion450.setEditable(false);
			// 755 + 130 = 885; the percentage column here starts 10 pixels further left than the
			// reducción one because it is 10 pixels wider.
			jtxfFundamentoLegalPorcentajeBonificacion450.setBounds(755, 181, 130, 20);
			jtxfFundamentoLegalPorcentajeBonificacion450.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFundamentoLegalPorcentajeBonificacion450.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFundamentoLegalPorcentajeBonificacion450.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFundamentoLegalPorcentajeBonificacion450.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFundamentoLegalPorcentajeBonificacion450;
	}

	/**
	 * @return the jlblFundamentoLegalReduccion301
	 */
	public JLabel getJlblFundamentoLegalReduccion301() {
		if (jlblFundamentoLegalReduccion301 == null) {
			jlblFundamentoLegalReduccion301 = new JLabel();
			jlblFundamentoLegalReduccion301.setHorizontalAlignment(SwingConstants.LEFT);
			// Width 350 (455 to 805) fits this longer text, which the 250-wide labels of the other
			// groups would cut off.
			jlblFundamentoLegalReduccion301.setText("Fundamento legal de la reducción por explotaciones agrarias");
			jlblFundamentoLegalReduccion301.setSize(new Dimension(350, 15));
			jlblFundamentoLegalReduccion301.setLocation(new Point(455, 162));
			jlblFundamentoLegalReduccion301.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblFundamentoLegalReduccion301;
	}

	/**
	 * @return the jtxfFundamentoLegalReduccion301
	 */
	public JTextField getJtxfFundamentoLegalReduccion301() {
		if (jtxfFundamentoLegalReduccion301 == null) {
			jtxfFundamentoLegalReduccion301 = new JTextField();
			// x=481 is 26 pixels right of the folder button at x=455, and 481 + 404 = 885.
			jtxfFundamentoLegalReduccion301.setLocation(new Point(481, 181));
			jtxfFundamentoLegalReduccion301.setSize(new Dimension(404, 20));
			jtxfFundamentoLegalReduccion301.setFont(new Font("Arial", Font.PLAIN, 12));
			// Read-only for the user; setHabilitarReduccionAgraria keeps its background in the
			// non-focusable colour.
			jtxfFundamentoLegalReduccion301.setEditable(false);
			jtxfFundamentoLegalReduccion301.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFundamentoLegalReduccion301.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFundamentoLegalReduccion301;
	}

	/**
	 * Shows or hides every legal-basis label, field and the agrarian button together. With true,
	 * all five groups become visible at the same spot and draw over one another, so a single-group
	 * method is needed afterwards to show only one.
	 */
	public void setHabilitarCamposFundamentoLegal(boolean campoActivo) {

//		TODOS
		getJlblFundamentoLegalNoSujecion50().setVisible(campoActivo);
		getJtxfFundamentoLegalNoSujecion50().setVisible(campoActivo);
		getJlblFundamentoLegalExencion250().setVisible(campoActivo);
		getJtxfFundamentoLegalExencion250().setVisible(campoActivo);
		getJlblFundamentoLegalReduccion350().setVisible(campoActivo);
		getJtxfFundamentoLegalReduccion350().setVisible(campoActivo);
		getJlblFundamentoLegalPorcentajeReduccion350().setVisible(campoActivo);
		getJtxfFundamentoLegalPorcentajeReduccion350().setVisible(campoActivo);
		getJlblFundamentoLegalBonificacion450().setVisible(campoActivo);
		getJtxfFundamentoLegalBonificacion450().setVisible(campoActivo);
		getJlblFundamentoLegalPorcentajeBonificacion450().setVisible(campoActivo);
		getJtxfFundamentoLegalPorcentajeBonificacion450().setVisible(campoActivo);
		getJlblFundamentoLegalReduccion301().setVisible(campoActivo);
		getJtxfFundamentoLegalReduccion301().setVisible(campoActivo);
		getJbtnRelacionReduccion301().setVisible(campoActivo);
		
//		Se restablece el tamaño inicial del campo Descripción de la operación
		getJtxfDescripcionOperacion().setSize(new Dimension(875, 20));
	}
	
	/**
	 * Uses jcmbConcepto directly, which is safe only because the constructor has already built it.
	 */
	public void setHabilitarComboConcepto(boolean habilitado) {
		
		// For both values of the flag the combo stays editable and enabled; the flag only changes
		// the editor colour and, when false, clears the selection.
		jcmbConcepto.setEditable(true);
		jcmbConcepto.setEnabled(true);
		
		if (habilitado) {
			
		jcmbConcepto.getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField) jcmbConcepto.getEditor().getEditorComponent()).setOpaque(true);
		
		}else{
			
			// An index of -1 sets the selected item to null, so a false call drops any earlier
			// choice as well as repainting the editor.
			jcmbConcepto.setSelectedIndex(-1);
			jcmbConcepto.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbConcepto.getEditor().getEditorComponent()).setOpaque(true);
			
		}
	}
	
	/**
	 * Reads the field directly; the button exists because the constructor called its getter.
	 */
	public void setHabilitarBotonCajaTarifas(boolean habilitado) {
		
		jbtnRelacionTarifas.setEnabled(habilitado);
	}
	
	/**
	 * Same logic as setHabilitarComboConcepto, applied to the operation-type combo: always
	 * editable and enabled, white editor when true, cleared selection and non-focusable colour
	 * when false.
	 */
	public void  setHabilitarComboTipoOperacion(boolean habilitado) {
		
		jcmbTipoOperacion.setEditable(true);
		jcmbTipoOperacion.setEnabled(true);
		
		if (habilitado) {
			
		jcmbTipoOperacion.getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField) jcmbTipoOperacion.getEditor().getEditorComponent()).setOpaque(true);
		
		}else{
			
			// Clears the operation-type choice before the editor is recoloured.
			jcmbTipoOperacion.setSelectedIndex(-1);
			jcmbTipoOperacion.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbTipoOperacion.getEditor().getEditorComponent()).setOpaque(true);
			
		}
	}
	
	/**
	 * Enables or disables the fiscal-benefit folder button only; its text field stays read-only
	 * either way.
	 */
	public void setHabilitarBotonCajaFundamentos(boolean habilitado) {
		
		jbtnRelacionBeneficioFiscal.setEnabled(habilitado);
	}
	
	/**
	 * Hides the twelve components of the other four groups, then shows or hides the no sujeción
	 * pair. The agrarian folder button is not touched here, so it keeps whatever visibility an
	 * earlier call gave it.
	 */
	public void setHabilitarNoSujecionOtras(boolean activar) {
		
		getJlblFundamentoLegalExencion250().setVisible(false);
		getJtxfFundamentoLegalExencion250().setVisible(false);
		getJlblFundamentoLegalReduccion350().setVisible(false);
		getJtxfFundamentoLegalReduccion350().setVisible(false);
		getJlblFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJtxfFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJlblFundamentoLegalBonificacion450().setVisible(false);
		getJtxfFundamentoLegalBonificacion450().setVisible(false);
		getJlblFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		getJtxfFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		getJlblFundamentoLegalReduccion301().setVisible(false);
		getJtxfFundamentoLegalReduccion301().setVisible(false);
		
		
		// When active, the field turns white and the description shrinks to 430 (x 10 to 440) so
		// it ends 15 pixels before the column at 455. When inactive, the description returns to
		// 875.
		if (activar) {
			
			getJtxfFundamentoLegalNoSujecion50().setBackground(Color.WHITE);
			getJtxfDescripcionOperacion().setSize(new Dimension(430, 20));
			
		} else {
			
			getJtxfFundamentoLegalNoSujecion50().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfDescripcionOperacion().setSize(new Dimension(875, 20));
		}
		
		
		// Visibility is set last, after colour and width, so the pair appears already styled.
		getJlblFundamentoLegalNoSujecion50().setVisible(activar);
		getJtxfFundamentoLegalNoSujecion50().setVisible(activar);
		
		
		
	}
	

	/**
	 * Same pattern as setHabilitarNoSujecionOtras: hides the no sujeción, reducción, bonificación
	 * and agrarian labels and fields, then shows only the exención pair when activar is true.
	 */
	public void setHabilitarExencionOtras(boolean activar) {
		
		getJlblFundamentoLegalNoSujecion50().setVisible(false);
		getJtxfFundamentoLegalNoSujecion50().setVisible(false);
		getJlblFundamentoLegalReduccion350().setVisible(false);
		getJtxfFundamentoLegalReduccion350().setVisible(false);
		getJlblFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJtxfFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJlblFundamentoLegalBonificacion450().setVisible(false);
		getJtxfFundamentoLegalBonificacion450().setVisible(false);
		getJlblFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		getJtxfFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		getJlblFundamentoLegalReduccion301().setVisible(false);
		getJtxfFundamentoLegalReduccion301().setVisible(false);
		
		
		// True: the exención field goes white and the description narrows to 430. False:
		// non-focusable colour and full 875 width.
		if (activar) {
			
			getJtxfFundamentoLegalExencion250().setBackground(Color.WHITE);
			getJtxfDescripcionOperacion().setSize(new Dimension(430, 20));
			
		} else {
			
			getJtxfFundamentoLegalExencion250().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfDescripcionOperacion().setSize(new Dimension(875, 20));
		}
		
		
		getJlblFundamentoLegalExencion250().setVisible(activar);
		getJtxfFundamentoLegalExencion250().setVisible(activar);
	}
	
	/**
	 * Hides the other groups' labels and fields, then shows the four reducción components: the
	 * basis label and field plus the percentage label and field.
	 */
	public void setHabilitarReduccionOtras(boolean activar) {
		
		getJlblFundamentoLegalNoSujecion50().setVisible(false);
		getJtxfFundamentoLegalNoSujecion50().setVisible(false);
		getJlblFundamentoLegalExencion250().setVisible(false);
		getJtxfFundamentoLegalExencion250().setVisible(false);
		getJlblFundamentoLegalBonificacion450().setVisible(false);
		getJtxfFundamentoLegalBonificacion450().setVisible(false);
		getJlblFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		getJtxfFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		getJlblFundamentoLegalReduccion301().setVisible(false);
		getJtxfFundamentoLegalReduccion301().setVisible(false);
		
		
		// Both the basis field and the read-only percentage field are recoloured together, so the
		// two always share a background.
		if (activar) {
			
			getJtxfFundamentoLegalReduccion350().setBackground(Color.WHITE);
			getJtxfFundamentoLegalPorcentajeReduccion350().setBackground(Color.WHITE);
			getJtxfDescripcionOperacion().setSize(new Dimension(430, 20));
			
		} else {
			
			getJtxfFundamentoLegalReduccion350().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfFundamentoLegalPorcentajeReduccion350().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfDescripcionOperacion().setSize(new Dimension(875, 20));
		}
				
		getJlblFundamentoLegalReduccion350().setVisible(activar);
		getJtxfFundamentoLegalReduccion350().setVisible(activar);
		getJlblFundamentoLegalPorcentajeReduccion350().setVisible(activar);
		getJtxfFundamentoLegalPorcentajeReduccion350().setVisible(activar);
	}
	
	/**
	 * Like setHabilitarReduccionOtras, but for the bonificación basis and percentage; it hides the
	 * no sujeción, exención, reducción and agrarian labels and fields first.
	 */
	public void setHabilitarBonificacionOtras(boolean activar) {
			
		getJlblFundamentoLegalNoSujecion50().setVisible(false);
		getJtxfFundamentoLegalNoSujecion50().setVisible(false);
		getJlblFundamentoLegalExencion250().setVisible(false);
		getJtxfFundamentoLegalExencion250().setVisible(false);
		getJlblFundamentoLegalReduccion350().setVisible(false);
		getJtxfFundamentoLegalReduccion350().setVisible(false);
		getJlblFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJtxfFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJlblFundamentoLegalReduccion301().setVisible(false);
		getJtxfFundamentoLegalReduccion301().setVisible(false);
		
		
		
		// True: both bonificación fields go white and the description narrows to 430. False:
		// non-focusable colour and width back to 875.
		if (activar) {
			
			getJtxfFundamentoLegalBonificacion450().setBackground(Color.WHITE);
			getJtxfFundamentoLegalPorcentajeBonificacion450().setBackground(Color.WHITE);
			getJtxfDescripcionOperacion().setSize(new Dimension(430, 20));
			
		} else {
			
			getJtxfFundamentoLegalBonificacion450().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfFundamentoLegalPorcentajeBonificacion450().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfDescripcionOperacion().setSize(new Dimension(875, 20));
		}
		
		getJlblFundamentoLegalBonificacion450().setVisible(activar);
		getJtxfFundamentoLegalBonificacion450().setVisible(activar);
		getJlblFundamentoLegalPorcentajeBonificacion450().setVisible(activar);
		getJtxfFundamentoLegalPorcentajeBonificacion450().setVisible(activar);
	}
	
	/**
	 * Hides the other four groups, then shows, hides, enables or disables the agrarian label,
	 * field and folder button together according to activar.
	 */
	public void setHabilitarReduccionAgraria(boolean activar) {
			
		getJlblFundamentoLegalNoSujecion50().setVisible(false);
		getJtxfFundamentoLegalNoSujecion50().setVisible(false);
		getJlblFundamentoLegalExencion250().setVisible(false);
		getJtxfFundamentoLegalExencion250().setVisible(false);
		getJlblFundamentoLegalReduccion350().setVisible(false);
		getJtxfFundamentoLegalReduccion350().setVisible(false);
		getJlblFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJtxfFundamentoLegalPorcentajeReduccion350().setVisible(false);
		getJlblFundamentoLegalBonificacion450().setVisible(false);
		getJtxfFundamentoLegalBonificacion450().setVisible(false);
		getJlblFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		getJtxfFundamentoLegalPorcentajeBonificacion450().setVisible(false);
		
		
		if (activar) {
			
			getJtxfFundamentoLegalReduccion301().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			// Here the description narrows to 440 instead of 430, ending at x=450, still 5 pixels
			// before the agrarian folder button at x=455.
			getJtxfDescripcionOperacion().setSize(new Dimension(440, 20));
			
		} else {
			
			getJtxfFundamentoLegalReduccion301().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfDescripcionOperacion().setSize(new Dimension(875, 20));
		}
		
		
		getJlblFundamentoLegalReduccion301().setVisible(activar);
		getJtxfFundamentoLegalReduccion301().setVisible(activar);
		getJbtnRelacionReduccion301().setVisible(activar);
		// The button's enabled state follows activar, so showing the group also makes its search
		// button usable without a separate setHabilitarBotonCajaReduccion301 call.
		getJbtnRelacionReduccion301().setEnabled(activar);
	}
	
	/**
	 * Direct field access; unlike setHabilitarReduccionAgraria, this changes only whether the
	 * button is enabled, not whether it is visible.
	 */
	public void setHabilitarBotonCajaReduccion301(boolean habilitado) {
		
		jbtnRelacionReduccion301.setEnabled(habilitado);
	}
	
	/**
	 * The tooltips are a snapshot of the current text and do not follow later changes, so this
	 * must run again after the tariff or fiscal-benefit text is set. A null text gives an empty
	 * tooltip string.
	 */
	public void setEstablecerToolTipText() {
		
		getJtxfDescripcionTarifa().setToolTipText(getJtxfDescripcionTarifa().getText()!=null ? getJtxfDescripcionTarifa().getText() : "");
		getJtxfDescripcionBeneficioFiscal().setToolTipText(getJtxfDescripcionBeneficioFiscal().getText()!=null ? getJtxfDescripcionBeneficioFiscal().getText() : "");
	}
}
