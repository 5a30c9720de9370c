/*
 * Builds a fixed-size, absolutely positioned Swing form for boat data inside a titled border. The
 * form covers prior-valuation questions, hull and sail measurements, engine details, motor and
 * non-motor values, and a boxed advisory message. Each component comes from a lazy getter that
 * creates and lays it out on first call. The constructor's initialisation calls every getter, so
 * all fields are non-null once the panel exists. The public mode methods then read those fields
 * directly to switch groups of fields between visible, editable white boxes and hidden or
 * read-only shaded ones. Both combo boxes get their popup listeners from the one helper instance
 * the panel holds.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte;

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
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelEmbarcaciones extends JPanel {
	
	/**
	 * Fixed stream version, since JPanel is Serializable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * One helper per panel instance, and both combo boxes take their popup listener from its
	 * modeloItemJcombo(), so anything that helper keeps is shared between the two combos.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	private JLabel jlblCertificadoValoracionPrevia = null;
	private JComboBox jcmbCertificadoValoracionPrevia = null;
	private JLabel jlblValoracionPrevia = null; // etiqueta informe de valoración previa
	private JTextField jtxfValoracionPrevia = null; // texto ORMI
	private JLabel jlblFechaValoracionPrevia = null;
	/**
	 * Date fields are JFormattedTextField so the reset methods can clear them through setValue;
	 * they start with a __/__/____ text placeholder.
	 */
	private JFormattedTextField jtxfFechaValoracionPrevia = null;
	/**
	 * Left without an initializer, like the other calendar button, so it defaults to null and the
	 * lazy getter builds it on first call.
	 */
	private JButton jbtnCalendarioFechaValoracionPrevia;
	private JLabel jlblCSV = null;
	private JTextField jtxfCSV = null;
	private JLabel jlblEslora = null;

	private JTextField jtxfEslora = null;
	private JLabel jlblManga = null;
	private JTextField jtxfManga = null;
	private JLabel jlblVela = null;
	private JTextField jtxfVela = null;
	private JLabel jlblNumeroMotores = null;
	private JTextField jtxfNumeroMotores = null;
	private JLabel jlblPotenciaFiscal = null;
	private JTextField jtxfPotenciaFiscal = null;
	private JLabel jlblTipoCombustible = null;
	private JComboBox jcmbTipoCombustible = null;
	private JLabel jlblFechaFabricacionMotor = null;
	private JFormattedTextField jtxfFechaFabricacionMotor = null;
	private JButton jbtnCalendarioFechaFabricacionMotor;
	private JLabel jlblValorSinMotor = null;
	private JTextField jtxfValorSinMotor = null;
	private JLabel jlblValorDelMotor = null;
	private JTextField jtxfValorDelMotor = null;
	/**
	 * Boxed advisory text at the bottom of the panel; its visibility is switched by
	 * activarMensajeConsolidacion.
	 */
	private JLabel jlblMensajeConsolidacion = null;

	/**
	 * Building every component here is what lets the mode methods below use the fields directly
	 * without null checks.
	 */
	public PanelEmbarcaciones() {
		super();
		inicializar();
	}

	private void inicializar() {
		// With no layout manager, each child must set its own bounds or it gets a zero size and is
		// never seen; this is why every getter sets coordinates.
		this.setLayout(null);
		this.setSize(900, 400);
		// Size and preferred size are both 900x400 so an enclosing layout or scroll pane reserves
		// the whole area the absolute coordinates rely on.
		this.setPreferredSize(new Dimension(900, 400));
		// A null border argument lets BorderFactory pick the look-and-feel default line; the null
		// font and colour are then replaced on the next two lines.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Embarcaciones", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// Each getter builds its component on first call, so these add calls are also the
		// construction step. With absolute positioning, add order fixes the stacking: a component
		// added earlier is painted above later ones where bounds overlap.
		this.add(getJlblCertificadoValoracionPrevia(), null);
		this.add(getJcmbCertificadoValoracionPrevia(), null);
		this.add(getJlblValoracionPrevia(), null);
		this.add(getJtxfValoracionPrevia(), null);
		this.add(getJlblFechaValoracionPrevia(), null);
		this.add(getJtxfFechaValoracionPrevia(), null);
		this.add(getJbtnCalendarioFechaValoracionPrevia(), null);
		this.add(getJlblCSV(), null);
		this.add(getJtxfCSV(), null);
		this.add(getJlblEslora(), null);
		this.add(getJtxfEslora(), null);
		this.add(getJlblManga(), null);
		this.add(getJtxfManga(), null);
		this.add(getJlblVela(), null);
		this.add(getJtxfVela(), null);
		this.add(getJlblNumeroMotores(), null);
		this.add(getJtxfNumeroMotores(), null);
		this.add(getJlblPotenciaFiscal(), null);
		this.add(getJtxfPotenciaFiscal(), null);
		this.add(getJlblTipoCombustible(), null);
		this.add(getJcmbTipoCombustible(), null);
		this.add(getJlblFechaFabricacionMotor(), null);
		this.add(getJtxfFechaFabricacionMotor(), null);
		this.add(getJbtnCalendarioFechaFabricacionMotor(), null);
		this.add(getJlblValorSinMotor(), null);
		this.add(getJtxfValorSinMotor(), null);
		this.add(getJlblValorDelMotor(), null);
		this.add(getJtxfValorDelMotor(), null);
		this.add(getJlblMensajeConsolidacion(), null);
	}

	/**
	 * This method initializes jlblCertificadoValoracionPrevia
	 */
	public JLabel getJlblCertificadoValoracionPrevia() {
		// Lazy creation: the first call builds and positions the label, and every later call
		// returns the same instance, so repeated calls never add a second copy.
		if (jlblCertificadoValoracionPrevia == null) {
			jlblCertificadoValoracionPrevia = new JLabel();
			// The dot leader is far longer than the 814-pixel bound. JLabel clips the surplus, so
			// the dots always run out to the combo box whatever the font metrics.
			jlblCertificadoValoracionPrevia.setText("¿Dispone de informe de valoración previa? ..........................................................................................................................................................................................................");
			jlblCertificadoValoracionPrevia.setSize(new Dimension(814, 15));
			jlblCertificadoValoracionPrevia.setLocation(new Point(10, 30));
			jlblCertificadoValoracionPrevia.setFont(new Font("Arial", Font.BOLD, 12));
			// Repeats the size and location just set with the same values; when moving a
			// component, change all three calls together or the last one wins.
			jlblCertificadoValoracionPrevia.setBounds(10, 30, 814, 15);
		}
		return jlblCertificadoValoracionPrevia;
	}

	/**
	 * This method initializes jcmbCertificadoValoracionPrevia	
	 */
	public JComboBox getJcmbCertificadoValoracionPrevia() {
		if (jcmbCertificadoValoracionPrevia == null) {
			jcmbCertificadoValoracionPrevia = new JComboBox();
			jcmbCertificadoValoracionPrevia.setSize(new Dimension(60, 20));
			// x 826 plus width 60 ends at 886, the same right edge as every other value control,
			// and y 24 sits 6 pixels above the label row at 30 because the combo is 20 pixels tall
			// against the label's 15.
			jcmbCertificadoValoracionPrevia.setLocation(new Point(826, 24));
			jcmbCertificadoValoracionPrevia.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbCertificadoValoracionPrevia.setBounds(826, 24, 60, 20);
			// The popup listener comes from the shared helper field; the same call is made for the
			// fuel combo.
			jcmbCertificadoValoracionPrevia.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbCertificadoValoracionPrevia;
	}

	/**
	 * This method initializes jlblValoracionPrevia	
	 */
	public JLabel getJlblValoracionPrevia() {
		if (jlblValoracionPrevia == null) {
			jlblValoracionPrevia = new JLabel();
			// Created with no text; it stays blank until setEnabledEmbarcaciones callers supply it
			// through setEtiquetaValoracionPrevia.
			jlblValoracionPrevia.setSize(new Dimension(737, 15));
			jlblValoracionPrevia.setLocation(new Point(10, 62));
			jlblValoracionPrevia.setFont(new Font("Arial", Font.BOLD, 12));
			jlblValoracionPrevia.setBounds(10, 62, 737, 15);
		}
		return jlblValoracionPrevia;
	}

	/**
	 * This method initializes jtxfValoracionPrevia	
	 */
	public JTextField getJtxfValoracionPrevia() {
		if (jtxfValoracionPrevia == null) {
			jtxfValoracionPrevia = new JTextField();
			// Right alignment matches the other value boxes; x 748 plus width 138 ends at 886,
			// aligned with the combo above.
			jtxfValoracionPrevia.setHorizontalAlignment(JTextField.RIGHT);
			jtxfValoracionPrevia.setLocation(new Point(748, 56));
			jtxfValoracionPrevia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValoracionPrevia.setSize(new Dimension(138, 20));
			// Every text box in the panel gets its context menu from SwingUtils.getMenuEmergente()
			// in this same way.
			jtxfValoracionPrevia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValoracionPrevia;
	}
	
	/**
	 * This method initializes jlblFechaValoracionPrevia	
	 */
	public JLabel getJlblFechaValoracionPrevia() {
		if (jlblFechaValoracionPrevia == null) {
			jlblFechaValoracionPrevia = new JLabel();
			jlblFechaValoracionPrevia.setText("Fecha valoración previa .......................................................................");
			jlblFechaValoracionPrevia.setSize(new Dimension(304, 15));
			jlblFechaValoracionPrevia.setLocation(new Point(10, 94));
			jlblFechaValoracionPrevia.setFont(new Font("Arial", Font.BOLD, 12));
			jlblFechaValoracionPrevia.setBounds(10, 94, 304, 15);
		}
		return jlblFechaValoracionPrevia;
	}

	/**
	 * This method initializes jtxfFechaValoracionPrevia
	 */
	public JFormattedTextField getJtxfFechaValoracionPrevia() {
		if (jtxfFechaValoracionPrevia == null) {
			// The cast picks the Object-value constructor, since a bare null would match several
			// JFormattedTextField constructors and not compile; the field starts with a null
			// value.
			jtxfFechaValoracionPrevia = new JFormattedTextField((Object) null);
			// Plain text, not an input mask: nothing in this class checks that what the user types
			// follows the day/month/year pattern.
			jtxfFechaValoracionPrevia.setText("__/__/____");
			jtxfFechaValoracionPrevia.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaValoracionPrevia.setFont(new Font("Arial", Font.PLAIN, 12));
			// PERSIST keeps whatever text the user typed when focus leaves, neither committing it
			// to the value nor reverting it.
			jtxfFechaValoracionPrevia.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaValoracionPrevia.setBackground(Color.WHITE);
			// x 344 and width 90 put the date box in the same column as the left-hand measurement
			// boxes below it.
			jtxfFechaValoracionPrevia.setBounds(344, 88, 90, 20);
			jtxfFechaValoracionPrevia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaValoracionPrevia;
	}
	
	public JButton getJbtnCalendarioFechaValoracionPrevia() {
		if (jbtnCalendarioFechaValoracionPrevia == null) {
			// The button shows the shared calendar icon from ImagenesUtilsTransmisiones.
			jbtnCalendarioFechaValoracionPrevia = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// Both calendar buttons carry the same CALENDARIO action name and differ only in their
			// text, so the text is what tells this button apart from the motor-date one.
			jbtnCalendarioFechaValoracionPrevia.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaValoracionPrevia.setText("FechaValoracionPreviaEmbarcaciones");
			// No filled background, so the button draws its icon over the panel background.
			jbtnCalendarioFechaValoracionPrevia.setContentAreaFilled(false);
	    	jbtnCalendarioFechaValoracionPrevia.setLocation(317, 86);
	    	jbtnCalendarioFechaValoracionPrevia.setSize(40, 24);
	    	jbtnCalendarioFechaValoracionPrevia.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaValoracionPrevia;
	}

	/**
	 * This method initializes jlblCSV	
	 */
	public JLabel getJlblCSV() {
		if (jlblCSV == null) {
			jlblCSV = new JLabel();
			jlblCSV.setText("CSV .......................");
			// Label and field share the same tooltip spelling out the CSV abbreviation.
			jlblCSV.setToolTipText("Código seguro de verificación");
			jlblCSV.setSize(new Dimension(83, 15));
			jlblCSV.setLocation(new Point(455, 94));
			jlblCSV.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCSV.setBounds(455, 94, 83, 15);
		}
		return jlblCSV;
	}

	/**
	 * This method initializes jtxfCSV	
	 */
	public JTextField getJtxfCSV() {
		if (jtxfCSV == null) {
			jtxfCSV = new JTextField();
			// Left-aligned, unlike the right-aligned numeric boxes, because it holds a code rather
			// than an amount; at 542 with width 344 it also ends at 886.
			jtxfCSV.setHorizontalAlignment(JTextField.LEFT);
			jtxfCSV.setLocation(new Point(542, 88));
			jtxfCSV.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCSV.setSize(new Dimension(344, 20));
			jtxfCSV.setToolTipText("Código seguro de verificación");
			jtxfCSV.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfCSV;
	}

	/**
	 * This method initializes jlblEslora	
	 */
	public JLabel getJlblEslora() {
		if (jlblEslora == null) {
			jlblEslora = new JLabel();
			// Plain font from here down marks the measurement rows, while the prior-valuation rows
			// above use bold.
			jlblEslora.setText("Eslora total (metros) .......................................................................");
			jlblEslora.setSize(new Dimension(330, 15));
			// Rows step by 32 pixels: 30, 62, 94, 126, 158, 190, 222, 254. Each text box sits 6
			// pixels above its label's y to centre a 20-pixel box on a 15-pixel line.
			jlblEslora.setLocation(new Point(10, 126));
			jlblEslora.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblEslora.setBounds(10, 126, 330, 15);
		}
		return jlblEslora;
	}

	/**
	 * This method initializes jtxfEslora	
	 */
	public JTextField getJtxfEslora() {
		if (jtxfEslora == null) {
			jtxfEslora = new JTextField();
			// Right-aligned like the other numeric entries; the field accepts any text, and no
			// numeric filter is set here.
			jtxfEslora.setHorizontalAlignment(JTextField.RIGHT);
			jtxfEslora.setLocation(new Point(344, 120));
			jtxfEslora.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfEslora.setSize(new Dimension(90, 20));
			jtxfEslora.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEslora;
	}

	/**
	 * This method initializes jlblManga	
	 */
	public JLabel getJlblManga() {
		if (jlblManga == null) {
			jlblManga = new JLabel();
			jlblManga.setText("Manga total (metros) ........................................................................");
			jlblManga.setSize(new Dimension(330, 15));
			jlblManga.setLocation(new Point(10, 158));
			jlblManga.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblManga.setBounds(10, 158, 330, 15);
		}
		return jlblManga;
	}

	/**
	 * This method initializes jtxfManga	
	 */
	public JTextField getJtxfManga() {
		if (jtxfManga == null) {
			jtxfManga = new JTextField();
			jtxfManga.setHorizontalAlignment(JTextField.RIGHT);
			jtxfManga.setLocation(new Point(344, 152));
			jtxfManga.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfManga.setSize(new Dimension(90, 20));
			jtxfManga.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfManga;
	}

	/**
	 * This method initializes jlblVela	
	 */
	public JLabel getJlblVela() {
		if (jlblVela == null) {
			jlblVela = new JLabel();
			jlblVela.setText("Vela (metros cuadrados) ...............................................................");
			jlblVela.setSize(new Dimension(330, 15));
			jlblVela.setLocation(new Point(10, 190));
			jlblVela.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblVela.setBounds(10, 190, 330, 15);
		}
		return jlblVela;
	}

	/**
	 * This method initializes jtxfVela	
	 */
	public JTextField getJtxfVela() {
		if (jtxfVela == null) {
			jtxfVela = new JTextField();
			jtxfVela.setHorizontalAlignment(JTextField.RIGHT);
			jtxfVela.setLocation(new Point(344, 184));
			jtxfVela.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfVela.setSize(new Dimension(90, 20));
			jtxfVela.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfVela;
	}

	/**
	 * This method initializes jlblNumeroMotores	
	 */
	public JLabel getJlblNumeroMotores() {
		if (jlblNumeroMotores == null) {
			jlblNumeroMotores = new JLabel();
			jlblNumeroMotores.setText("Número de motores........................................................................");
			jlblNumeroMotores.setSize(new Dimension(330, 15));
			jlblNumeroMotores.setLocation(new Point(10, 222));
			jlblNumeroMotores.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNumeroMotores.setBounds(10, 222, 330, 15);
		}
		return jlblNumeroMotores;
	}

	/**
	 * This method initializes jtxfNumeroMotores	
	 */
	public JTextField getJtxfNumeroMotores() {
		if (jtxfNumeroMotores == null) {
			jtxfNumeroMotores = new JTextField();
			jtxfNumeroMotores.setHorizontalAlignment(JTextField.RIGHT);
			jtxfNumeroMotores.setLocation(new Point(344, 216));
			jtxfNumeroMotores.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNumeroMotores.setSize(new Dimension(90, 20));
			jtxfNumeroMotores.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumeroMotores;
	}

	/**
	 * This method initializes jlblPotenciaFiscal	
	 */
	public JLabel getJlblPotenciaFiscal() {
		if (jlblPotenciaFiscal == null) {
			jlblPotenciaFiscal = new JLabel();
			jlblPotenciaFiscal.setText("Potencia motor (CV) .......................................................................");
			jlblPotenciaFiscal.setSize(new Dimension(330, 15));
			jlblPotenciaFiscal.setLocation(new Point(10, 254));
			jlblPotenciaFiscal.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPotenciaFiscal.setBounds(10, 254, 330, 15);
		}
		return jlblPotenciaFiscal;
	}

	/**
	 * This method initializes jtxfPotenciaFiscal	
	 */
	public JTextField getJtxfPotenciaFiscal() {
		if (jtxfPotenciaFiscal == null) {
			jtxfPotenciaFiscal = new JTextField();
			jtxfPotenciaFiscal.setHorizontalAlignment(JTextField.RIGHT);
			jtxfPotenciaFiscal.setLocation(new Point(344, 248));
			jtxfPotenciaFiscal.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPotenciaFiscal.setSize(new Dimension(90, 20));
			jtxfPotenciaFiscal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPotenciaFiscal;
	}

	/**
	 * This method initializes jlblTipoCombustible	
	 */
	public JLabel getJlblTipoCombustible() {
		if (jlblTipoCombustible == null) {
			jlblTipoCombustible = new JLabel();
			jlblTipoCombustible.setText("Tipo de combustible ............................");
			jlblTipoCombustible.setSize(new Dimension(200, 15));
			// The right-hand column of labels starts at x 455, beside the left column's boxes that
			// end at 434.
			jlblTipoCombustible.setLocation(new Point(455, 126));
			jlblTipoCombustible.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoCombustible.setBounds(455, 126, 200, 15);
		}
		return jlblTipoCombustible;
	}

	/**
	 * This method initializes jcmbTipoCombustible	
	 */
	public JComboBox getJcmbTipoCombustible() {
		if (jcmbTipoCombustible == null) {
			jcmbTipoCombustible = new JComboBox();
			jcmbTipoCombustible.setSize(new Dimension(226, 20));
			jcmbTipoCombustible.setLocation(new Point(660, 120));
			jcmbTipoCombustible.setFont(new Font("Arial", Font.PLAIN, 12));
			// 660 plus 226 ends at 886, keeping the right edge shared by all value controls.
			jcmbTipoCombustible.setBounds(660, 120, 226, 20);
			// Same shared helper listener as the prior-valuation combo.
			jcmbTipoCombustible.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoCombustible;
	}

	/**
	 * This method initializes jlblFechaFabricacionMotor	
	 */
	public JLabel getJlblFechaFabricacionMotor() {
		if (jlblFechaFabricacionMotor == null) {
			jlblFechaFabricacionMotor = new JLabel();
			jlblFechaFabricacionMotor.setText("Fecha fabricación de motor.....................................................");
			jlblFechaFabricacionMotor.setSize(new Dimension(340, 15));
			// The label spans 455 to 795, leaving the date box from 796 to 886 at the right edge.
			jlblFechaFabricacionMotor.setLocation(new Point(455, 158));
			jlblFechaFabricacionMotor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaFabricacionMotor.setBounds(455, 158, 340, 15);
		}
		return jlblFechaFabricacionMotor;
	}
	
	public JFormattedTextField getJtxfFechaFabricacionMotor() {
		if (jtxfFechaFabricacionMotor == null) {
			jtxfFechaFabricacionMotor = new JFormattedTextField((Object) null);
			// Same placeholder and formatting rules as the prior-valuation date field.
			jtxfFechaFabricacionMotor.setText("__/__/____");
			jtxfFechaFabricacionMotor.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaFabricacionMotor.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaFabricacionMotor.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaFabricacionMotor.setBackground(Color.WHITE);
			jtxfFechaFabricacionMotor.setBounds(796, 152, 90, 20);
			jtxfFechaFabricacionMotor.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaFabricacionMotor;
	}
	
	public JButton getJbtnCalendarioFechaFabricacionMotor() {
		if (jbtnCalendarioFechaFabricacionMotor == null) {
			jbtnCalendarioFechaFabricacionMotor = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			jbtnCalendarioFechaFabricacionMotor.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			// Its text is the only property that differs from the other calendar button.
			jbtnCalendarioFechaFabricacionMotor.setText("FechaFabricacionMotor");
			jbtnCalendarioFechaFabricacionMotor.setContentAreaFilled(false);
	    	// The 40x24 button is placed by coordinates alone, like the other calendar button.
	    	jbtnCalendarioFechaFabricacionMotor.setLocation(769, 150);
	    	jbtnCalendarioFechaFabricacionMotor.setSize(40, 24);
	    	jbtnCalendarioFechaFabricacionMotor.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaFabricacionMotor;
	}
	
	/**
	 * This method initializes jlblValorSinMotor	
	 */
	public JLabel getJlblValorSinMotor() {
		if (jlblValorSinMotor == null) {
			jlblValorSinMotor = new JLabel();
			jlblValorSinMotor.setText("Valor sin motor ...................................................................");
			jlblValorSinMotor.setSize(new Dimension(290, 15));
			jlblValorSinMotor.setLocation(new Point(455, 190));
			jlblValorSinMotor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorSinMotor.setBounds(455, 190, 290, 15);
		}
		return jlblValorSinMotor;
	}
	
	/**
	 * This method initializes jtxfValorSinMotor
	 */
	public JTextField getJtxfValorSinMotor() {
		if (jtxfValorSinMotor == null) {
			jtxfValorSinMotor = new JTextField();
			jtxfValorSinMotor.setHorizontalAlignment(JTextField.RIGHT);
			// x 748 and width 138 put both value boxes in the same column as the ORMI box.
			jtxfValorSinMotor.setLocation(new Point(748, 184));
			jtxfValorSinMotor.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorSinMotor.setSize(new Dimension(138, 20));
			jtxfValorSinMotor.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorSinMotor;
	}

	/**
	 * This method initializes jlblValorDelMotor	
	 */
	public JLabel getJlblValorDelMotor() {
		if (jlblValorDelMotor == null) {
			jlblValorDelMotor = new JLabel();
			jlblValorDelMotor.setText("Valor del motor ...................................................................");
			jlblValorDelMotor.setSize(new Dimension(290, 15));
			jlblValorDelMotor.setLocation(new Point(455, 222));
			jlblValorDelMotor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblValorDelMotor.setBounds(455, 222, 290, 15);
		}
		return jlblValorDelMotor;
	}
	
	/**
	 * This method initializes jtxfValorDelMotor
	 */
	public JTextField getJtxfValorDelMotor() {
		if (jtxfValorDelMotor == null) {
			jtxfValorDelMotor = new JTextField();
			jtxfValorDelMotor.setHorizontalAlignment(JTextField.RIGHT);
			jtxfValorDelMotor.setLocation(new Point(748, 216));
			jtxfValorDelMotor.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorDelMotor.setSize(new Dimension(138, 20));
			jtxfValorDelMotor.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorDelMotor;
	}
		
	/**
	 * This method initializes jlblMensajeConsolidacion
	 */
	public JLabel getJlblMensajeConsolidacion() {
		if (jlblMensajeConsolidacion == null) {
			jlblMensajeConsolidacion = new JLabel();
			// A 4-pixel orange border frames the advisory message.
			jlblMensajeConsolidacion.setBorder(new LineBorder(Color.orange, 4));
			jlblMensajeConsolidacion.setVerticalTextPosition(SwingConstants.TOP);
			// Text is pushed to the trailing edge and the top of the label box.
			jlblMensajeConsolidacion.setHorizontalAlignment(SwingConstants.TRAILING);
			jlblMensajeConsolidacion.setVerticalAlignment(SwingConstants.TOP);
			// HTML with explicit line breaks, because a plain JLabel would not wrap the text onto
			// three lines.
			jlblMensajeConsolidacion.setText("<html>Asegúrese de rellenar correctamente los datos principales del vendedor (transmitente) así como las<br/>características técnicas del medio de transporte que se pretende transmitir a fin de garantizar que,<br/>en el momento de la presentación, ésta se tramita sin errores y genere los documentos oportunos.");
			jlblMensajeConsolidacion.setSize(new Dimension(657, 67));
			// 315 plus 67 ends at 382, inside the 400-pixel panel height.
			jlblMensajeConsolidacion.setLocation(new Point(126, 315));
			jlblMensajeConsolidacion.setFont(new Font("Arial", Font.ITALIC, 15));
			jlblMensajeConsolidacion.setBounds(126, 315, 657, 67);
		}
		return jlblMensajeConsolidacion;
	}

	/**
	 * Método que activa los campos del panel.
	 * 
	 * @param enabled
	 *            especifica si los datos de valoración previa son editables
	 */
	public void setEnabledPanelEmbarcaciones(Boolean enabled) {
		//datos editables o no para todas las opciones
		jtxfNumeroMotores.setEnabled(true);
		// The engine fields are set to editable white on every call, before the branch on the
		// flag. A null Boolean is only unboxed at the if below, so it throws after these lines
		// have already run.
		jtxfNumeroMotores.setBackground(Color.WHITE);
		
		jtxfPotenciaFiscal.setEnabled(true);
		jtxfPotenciaFiscal.setBackground(Color.WHITE);
		
		// Making the fuel combo editable gives it a text editor whose background can be set on the
		// next lines.
		jcmbTipoCombustible.setEditable(true);
		jcmbTipoCombustible.setEnabled(true);
		// The editor component is cast to JTextField next; this holds for the standard Swing combo
		// editor, and any other editor would throw ClassCastException.
		jcmbTipoCombustible.getEditor().getEditorComponent().setBackground(Color.WHITE);
		((JTextField)jcmbTipoCombustible.getEditor().getEditorComponent()).setOpaque(true);
		
		jtxfFechaFabricacionMotor.setEnabled(true);
		jtxfFechaFabricacionMotor.setBackground(Color.WHITE);

		// True makes the prior-valuation fields visible, editable and white, while false hides or
		// shades them; the measurement boxes follow the same choice.
		if (enabled) {
			//informe valoración previa
			jlblCertificadoValoracionPrevia.setVisible(enabled);
			// The certificate combo is made editable only in this branch; the false branch
			// disables it but does not change its editable flag.
			jcmbCertificadoValoracionPrevia.setVisible(enabled);
			jcmbCertificadoValoracionPrevia.setEditable(enabled);
			jcmbCertificadoValoracionPrevia.setEnabled(enabled);
			jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent()).setOpaque(true);
			
			// This branch does not change the ORMI box's visibility; setEnabledValorORMI shows or
			// hides it.
			jtxfValoracionPrevia.setEditable(enabled);
			jtxfValoracionPrevia.setFocusable(enabled);
			jtxfValoracionPrevia.setEnabled(enabled);
			jtxfValoracionPrevia.setBackground(Color.WHITE);
			
			// The calendar button's visibility is not changed in this branch;
			// setEnabledFechaValoracionPrevia shows it again when needed.
			jlblFechaValoracionPrevia.setVisible(enabled);
			jtxfFechaValoracionPrevia.setVisible(enabled);
			jtxfFechaValoracionPrevia.setEnabled(enabled);
			
			jlblCSV.setVisible(enabled);
			jtxfCSV.setVisible(enabled);
			jtxfCSV.setEditable(enabled);
			jtxfCSV.setFocusable(enabled);
			jtxfCSV.setEnabled(enabled);
			jtxfCSV.setBackground(Color.WHITE);
			
			// Eslora, manga and vela are made editable, focusable and white together.
			jtxfEslora.setEditable(enabled);
			jtxfEslora.setFocusable(enabled);
			jtxfEslora.setEnabled(enabled);
			jtxfEslora.setBackground(Color.WHITE);
			
			jtxfManga.setEditable(enabled);
			jtxfManga.setFocusable(enabled);
			jtxfManga.setEnabled(enabled);
			jtxfManga.setBackground(Color.WHITE);
			
			jtxfVela.setEditable(enabled);
			jtxfVela.setFocusable(enabled);
			jtxfVela.setEnabled(enabled);
			jtxfVela.setBackground(Color.WHITE);

			// The later calls with the negated flag override the earlier ones. In this branch both
			// value boxes therefore end up non-editable, non-focusable and shaded, the same as in
			// the false branch.
			jtxfValorSinMotor.setEditable(enabled);
			jtxfValorSinMotor.setFocusable(enabled);
			jtxfValorSinMotor.setEditable(!enabled);
			jtxfValorSinMotor.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorSinMotor.setFocusable(!enabled);
			
			jtxfValorDelMotor.setEditable(enabled);
			jtxfValorDelMotor.setFocusable(enabled);
			jtxfValorDelMotor.setEditable(!enabled);
			jtxfValorDelMotor.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorDelMotor.setFocusable(!enabled);
		} else {
			//informe valoración previa
			jlblCertificadoValoracionPrevia.setVisible(enabled);
			// The combo is hidden and disabled, and its editor is shaded so it matches the
			// read-only boxes if it is shown again.
			jcmbCertificadoValoracionPrevia.setVisible(enabled);
			jcmbCertificadoValoracionPrevia.setEnabled(enabled);
			jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbCertificadoValoracionPrevia.getEditor().getEditorComponent()).setOpaque(true);
			
			// The ORMI box keeps its visibility and enabled state; it only becomes read-only,
			// shaded and unfocusable.
			jtxfValoracionPrevia.setEditable(false);
			jtxfValoracionPrevia.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValoracionPrevia.setFocusable(false);
			
			// Hiding the button keeps the calendar from being opened while the date field is
			// hidden.
			jbtnCalendarioFechaValoracionPrevia.setVisible(enabled);
			jbtnCalendarioFechaValoracionPrevia.setEnabled(enabled);
			
			jlblFechaValoracionPrevia.setVisible(enabled);
			jtxfFechaValoracionPrevia.setVisible(enabled);
			jtxfFechaValoracionPrevia.setEnabled(enabled);
			
			jlblCSV.setVisible(enabled);
			jtxfCSV.setVisible(enabled);
			jtxfCSV.setEditable(false);
			jtxfCSV.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCSV.setFocusable(false);
			
			// The measurement boxes stay visible but become read-only and shaded, unlike the
			// prior-valuation fields, which are hidden.
			jtxfEslora.setEditable(false);
			jtxfEslora.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfEslora.setFocusable(false);
			
			jtxfManga.setEditable(false);
			jtxfManga.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfManga.setFocusable(false);
			
			jtxfVela.setEditable(false);
			jtxfVela.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfVela.setFocusable(false);
			
			// Both value boxes end in the same shaded read-only state in either branch.
			jtxfValorSinMotor.setEditable(false);
			jtxfValorSinMotor.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorSinMotor.setFocusable(false);
									
			jtxfValorDelMotor.setEditable(false);
			jtxfValorDelMotor.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfValorDelMotor.setFocusable(false);			
		}
	}
	
	public void setReseteoComboCombustible() {
		// Index -1 clears the selection without removing items, and it is accepted even when the
		// combo is empty.
		jcmbTipoCombustible.setSelectedIndex(-1);
	}

	public void setReseteoCombosPanelEmbarcaciones() {
		// Runs the same single statement as setReseteoComboCombustible, because the fuel combo is
		// the only combo it resets.
		jcmbTipoCombustible.setSelectedIndex(-1);
	}
	
	public void setReseteoCSV() {
		// setEnabledFechaValoracionPrevia hides or shows the CSV box without touching its text, so
		// callers that need it blank call this.
		jtxfCSV.setText("");
	}

	/**
	 * Metodo que carga la etiqueta de la valoración previa
	 * 
	 * @param etiquetaValoracionPrevia
	 */
	public void setEtiquetaValoracionPrevia(String etiquetaValoracionPrevia) {
		// This is the only place the prior-valuation label gets text, since its getter creates it
		// empty.
		jlblValoracionPrevia.setText(etiquetaValoracionPrevia);
	}
	
	public void setEnabledValorORMI(Boolean enabled) {
		// Only visibility, editability and focus change here; the enabled state and background
		// stay as the last mode method left them. A null flag throws on unboxing.
		jtxfValoracionPrevia.setVisible(enabled);
		jtxfValoracionPrevia.setEditable(enabled);
		jtxfValoracionPrevia.setFocusable(enabled);
	}

	public void activarMensajeConsolidacion(Boolean enabled) {
		// A null flag throws on unboxing.
		jlblMensajeConsolidacion.setVisible(enabled);
	}
	
	/**
	 * Método que limpia la fecha de fabricación del motor
	 */
	public void setFechaFabricacionMotor() {
		// Setting an empty value replaces the displayed text, so afterwards the box shows nothing
		// instead of the __/__/____ placeholder.
		jtxfFechaFabricacionMotor.setValue("");
	}

	/**
	 * Método que activa/desactiva los campos de fecha de valoración previa y CSV.
	 * 
	 * @param enabled
	 *            especifica si los campos se muestran y son editables
	 */
	public void setEnabledFechaValoracionPrevia(Boolean enabled) {
		// Label, date box, calendar button and CSV box are switched together, so the date and its
		// verification code always appear or disappear as a pair.
		jlblFechaValoracionPrevia.setVisible(enabled);
		jtxfFechaValoracionPrevia.setVisible(enabled);
		jtxfFechaValoracionPrevia.setEnabled(enabled);
		// The date is cleared on every call, including when the fields are being enabled, so a
		// previously typed date never survives a mode switch.
		jtxfFechaValoracionPrevia.setValue("");
		jtxfFechaValoracionPrevia.setEditable(enabled);
		// Uses the getter rather than the field; the result is the same instance the constructor
		// created.
		getJbtnCalendarioFechaValoracionPrevia().setEnabled(enabled);
		getJbtnCalendarioFechaValoracionPrevia().setVisible(enabled);
		jlblCSV.setVisible(enabled);
		jtxfCSV.setVisible(enabled);
		jtxfCSV.setEnabled(enabled);
		jtxfCSV.setEditable(enabled);

		// The background is chosen after the flags are set: white for editable, and the
		// not-focusable colour for hidden or read-only, matching setEnabledPanelEmbarcaciones.
		if (enabled) {
			jtxfFechaValoracionPrevia.setBackground(Color.WHITE);
			jtxfCSV.setBackground(Color.WHITE);
		} else {
			jtxfFechaValoracionPrevia.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCSV.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
