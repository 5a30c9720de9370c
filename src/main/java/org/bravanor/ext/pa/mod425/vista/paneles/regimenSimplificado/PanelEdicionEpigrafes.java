/*
 * Builds an absolutely positioned editor for simplified-regime modules. It has epígrafe and sector
 * combos, seven module rows of Definición, Unidad, Cuota anual and Unidades, a block of summary
 * results lettered A to G, and magnitude, minimum-quota and quarterly lines. addPaneles creates
 * each component through its lazy getter and adds it; the getters fix bounds, fonts and which
 * fields are read-only. habilitarModulos, setEditable, habilitarIndiceCorrector and
 * habilitarCuotasSoportadas then switch editability and colours on fields that must already exist,
 * and limpiar empties the texts. Nothing is calculated here: values are written and read through
 * the getters.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultEditorKit;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Clase donde se visualiza la información correspondiente al apartado de
 * regímenes simplificados.
 */
public class PanelEdicionEpigrafes extends PanelEdicionEntidad {

	/**
	 * Default title and an 836 x 695 size handed to PanelEdicionEntidad.
	 */
	public PanelEdicionEpigrafes() {
		// The 836 width leaves a margin past the rightmost fields, which end at x 824 or 825 (79 +
		// 745 for the combos, 704 + 120 for Unidades). The 695 height clears the button row at 657
		// + 23 = 680.
		this("Editor de módulos del régimen especial simplificado", 836, 695);
	}

	/**
	 * Title and size are passed straight to PanelEdicionEntidad; this class keeps no copy of them.
	 */
	public PanelEdicionEpigrafes(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);
	}

	/**
	 * Every component carries its own setBounds, so the add calls pass no constraints. The order
	 * of the adds only affects stacking where bounds overlap.
	 */
	@Override
	public void addPaneles() {
		
		// paJComboUtils has to exist before getJcmbEpigrafe runs, because that getter registers
		// paJComboUtils.modeloItemJcombo() as a popup listener. Moving this line below the add at
		// line 45 gives a NullPointerException.
		paJComboUtils=new PAJComboUtils();

		// The header block comes first. Each label is 63 wide at x 20 and each combo starts at x
		// 79, with epígrafe at y 31 and sector 27 pixels lower at 58.
		add(getJlblEpigrafe(), null);
		add(getJcmbEpigrafe(), null);
		add(getJlblSector(), null);
		add(getJcmbSector(), null);
		// The module grid follows: its centred title, the seven number badges and the seven letter
		// badges, then each column header directly before its seven fields.
		add(getJlblModulos(), null);
		add(getJlblM1(), null);
		add(getJlblM2(), null);
		add(getJlblM3(), null);
		add(getJlblM4(), null);
		add(getJlblM5(), null);
		add(getJlblM6(), null);
		add(getJlblM7(), null);
		add(getJlblCasA(), null);		
		add(getJlblCasB(), null);
		add(getJlblCasC(), null);
		add(getJlblCasD(), null);
		add(getJlblCasE(), null);
		add(getJlblCasF(), null);
		add(getJlblCasG(), null);
		// Definición column: the header at y 119, then rows 1 to 7 at the badge heights.
		add(getJlblDefinicion(), null);
		add(getJtxfDefinicion1(), null);
		add(getJtxfDefinicion2(), null);
		add(getJtxfDefinicion3(), null);
		add(getJtxfDefinicion4(), null);
		add(getJtxfDefinicion5(), null);
		add(getJtxfDefinicion6(), null);
		add(getJtxfDefinicion7(), null);
		add(getJlblUnidad(), null);
		add(getJtxfUnidad1(), null);
		add(getJtxfUnidad2(), null);
		add(getJtxfUnidad3(), null);
		add(getJtxfUnidad4(), null);
		add(getJtxfUnidad5(), null);
		add(getJtxfUnidad6(), null);
		add(getJtxfUnidad7(), null);
		// The Cuota column header is two labels, so both are added before its seven fields.
		add(getJlblCuotaDevengada1(), null);
		add(getJlblCuotaDevengada2(), null);
		add(getJtxfCuotaAnual1(), null);
		add(getJtxfCuotaAnual2(), null);
		add(getJtxfCuotaAnual3(), null);
		add(getJtxfCuotaAnual4(), null);
		add(getJtxfCuotaAnual5(), null);
		add(getJtxfCuotaAnual6(), null);
		add(getJtxfCuotaAnual7(), null);
		// Unidades is the only column whose fields can be made editable.
		add(getJlblUnidades(), null);
		add(getJtxfModulo1(), null);
		add(getJtxfModulo2(), null);
		add(getJtxfModulo3(), null);
		add(getJtxfModulo4(), null);
		add(getJtxfModulo5(), null);
		add(getJtxfModulo6(), null);
		add(getJtxfModulo7(), null);
		// Summary block: each label is added just before the field or combo it describes, row by
		// row from the total at y 329 down to cuota trimestral at 614.
		add(getJlblTotalCuotasDevengadas(), null);
		add(getJtxfTotalModulos(), null);
		add(getJlblCuotaDevengada(), null);
		add(getJtxfCuotaDevengada(), null);
		add(getJlblCuotasSoportadas(), null);
		add(getJtxfCuotasSoportadas(), null);
		add(getJlblIndiceCorrector(), null);
		add(getJcmbIndiceCorrector(), null);
		add(getJlblDiferencia(), null);
		add(getJtxfDiferencia(), null);
		add(getJlblPorcentajeCuotaMinima(), null);
		add(getJtxfPorcentajeCuotaMinima(), null);
		add(getJlblCuotaMinimaCasF(), null);
		add(getJtxfCuotaMinimaCasF(), null);
		add(getJlblCuotaAnualRS(), null);
		add(getJtxfCuotaAnualRS(), null);
		add(getJlblMagnitudEspecfica(), null);
		add(getJtxfMagnitudEspecifica(), null);
		add(getJlblCuotaMinima(), null);
		add(getJtxfCuotaMinima(), null);
		add(getJlblCuotaTrim(), null);
		add(getJtxfCuotaTrimestral(), null);

	}

	/**
	 * No initialisers here: addPaneles fills these fields while the superclass constructor runs.
	 */
	private PAJComboUtils paJComboUtils;

	/**
	 * Each component field stays null until its getter first runs. The getters are the only place
	 * these fields are assigned, so any method that uses a field directly needs its getter to have
	 * run.
	 */
	private JLabel jlblEpigrafe;
	/**
	 * Editable, so the user can type an entry as well as pick one from the list.
	 */
	private JComboBox jcmbEpigrafe;
	private JLabel jlblSector;
	private JComboBox jcmbSector;
	private JLabel jlblModulos;
	private JLabel jlblDefinicion;
	private JLabel jlblUnidad;
	private JLabel jlblUnidades;
	private JLabel jlblCuotaDevengada1;
	private JLabel jlblCuotaDevengada2;
	private JLabel jlblM1;
	private JLabel jlblM2;
	private JLabel jlblM3;
	private JLabel jlblM4;
	private JLabel jlblM5;
	private JLabel jlblM6;
	private JLabel jlblM7;
	private JLabel jlblCasA;
	private JLabel jlblCasB;
	private JLabel jlblCasC;
	private JLabel jlblCasD;
	private JLabel jlblCasE;
	private JLabel jlblCasF;
	private JLabel jlblCasG;
	private JLabel jlblCuotaDevengada;
	private JLabel jlblCuotasSoportadas;
	private JLabel jlblIndiceCorrector;
	private JComboBox jcmbIndiceCorrector;
	private JLabel jlblDiferencia;
	private JLabel jlblPorcentajeCuotaMinima;
	private JLabel jlblCuotaMinimaCasF;
	private JLabel jblCuotaAnualRS;
	private JLabel jlblTotalCuotasDevengadas;
	private JLabel jlblMagnitudEspecfica;
	private JLabel jlblCuotaMinima;
	private JLabel jlblCuotaTrim;

	/**
	 * Seven fields per column, indexed by row: the same number in Definición, Unidad, Cuota anual
	 * and Unidades belongs to one module row.
	 */
	private JTextField jtxfDefinicion1;
	private JTextField jtxfDefinicion2;
	private JTextField jtxfDefinicion3;
	private JTextField jtxfDefinicion4;
	private JTextField jtxfDefinicion5;
	private JTextField jtxfDefinicion6;
	private JTextField jtxfDefinicion7;

	private JTextField jtxfUnidad1;
	private JTextField jtxfUnidad2;
	private JTextField jtxfUnidad3;
	private JTextField jtxfUnidad4;
	private JTextField jtxfUnidad5;
	private JTextField jtxfUnidad6;
	private JTextField jtxfUnidad7;

	private JTextField jtxfCuotaAnual1;
	private JTextField jtxfCuotaAnual2;
	private JTextField jtxfCuotaAnual3;
	private JTextField jtxfCuotaAnual4;
	private JTextField jtxfCuotaAnual5;
	private JTextField jtxfCuotaAnual6;
	private JTextField jtxfCuotaAnual7;
	// Módulos
	private JTextField jtxfModulo1;
	private JTextField jtxfModulo2;
	private JTextField jtxfModulo3;
	private JTextField jtxfModulo4;
	private JTextField jtxfModulo5;
	private JTextField jtxfModulo6;
	private JTextField jtxfModulo7;

	/**
	 * Summary values. Of these, only jtxfCuotasSoportadas can become editable, through
	 * habilitarModulos together with habilitarCuotasSoportadas.
	 */
	private JTextField jtxfTotalModulos;
	private JTextField jtxfCuotaDevengada;
	private JTextField jtxfCuotasSoportadas;
	private JTextField jtxfDiferencia;
	private JTextField jtxfPorcentajeCuotaMinima;
	private JTextField jtxfCuotaMinimaCasF;
	private JTextField jtxfCuotaAnualRS;
	private JTextField jtxfCuotaTrimestral;
	private JTextField jtxfMagnitudEspecifica;
	private JTextField jtxfCuotaMinima;

	/**
	 * Built only when their getter is called; limpiar, setEditable and the habilitar methods never
	 * touch them.
	 */
	private JButton jbtnNuevo;
	private JButton jbtnModificar;
	private JButton jbtnEliminar;
	private JButton jbtnCancelar;

	/**
	 * getJscrDenominacion wraps the area on its first call. Calling getJtxaDenominacion alone
	 * creates the area with no scroll pane around it.
	 */
	private JTextArea jtxaDenominacion;
	private JScrollPane jscrDenominacion;
	
	public JLabel getJlblEpigrafe() {
		if (jlblEpigrafe == null) {
			jlblEpigrafe = new JLabel();
			jlblEpigrafe.setText("Epígrafe\r\n");
			jlblEpigrafe.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEpigrafe.setBounds(20, 33, 63, 15);
		}
		return jlblEpigrafe;
	}

	/**
	 * Because the combo is created only once, the popup listener is also registered only once,
	 * however often the getter is called.
	 */
	public JComboBox getJcmbEpigrafe() {
		if (jcmbEpigrafe == null) {
			jcmbEpigrafe = new JComboBox();
			// A fresh 10-point Arial rather than a shared JFrameModeloComun font, so changes to
			// those constants do not reach the two header combos.
			jcmbEpigrafe.setFont(new Font("Arial", Font.PLAIN, 10));
			jcmbEpigrafe.setEditable(true);
			// 745 wide from x 79 puts the right edge at 824, level with the end of the Unidades
			// column (704 + 120).
			jcmbEpigrafe.setBounds(79, 31, 745, 20);

			// Only the epígrafe combo gets this listener, and it depends on paJComboUtils being
			// created at the top of addPaneles.
			jcmbEpigrafe.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbEpigrafe;
	}

	public JLabel getJlblSector() {
		if (jlblSector == null) {
			jlblSector = new JLabel();
			jlblSector.setText("Sector");
			jlblSector.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblSector.setBounds(20, 60, 63, 15);
		}
		return jlblSector;
	}

	public JComboBox getJcmbSector() {
		if (jcmbSector == null) {
			jcmbSector = new JComboBox();
			jcmbSector.setFont(new Font("Arial", Font.PLAIN, 10));
			jcmbSector.setEditable(true);
			// Same x and width as the epígrafe combo, one row lower.
			jcmbSector.setBounds(79, 58, 745, 20);
		}
		return jcmbSector;
	}

	public JLabel getJlblModulos() {
		if (jlblModulos == null) {
			jlblModulos = new JLabel();
			jlblModulos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModulos.setText("Módulos en unidades");
			jlblModulos.setFont(new Font("Arial", Font.BOLD, 14));
			// 810 wide from x 20 spans the badges and all four columns, so the centred title sits
			// over the whole grid.
			jlblModulos.setBounds(20, 90, 810, 15);
		}
		return jlblModulos;
	}

	/**
	 * Badges 1 to 7 share their y with the four fields of the same row: 154, 178, 203, 227, 251,
	 * 275, 299. The step is 25 once and 24 elsewhere. Moving a row means changing the badge,
	 * Definición, Unidad, Cuota anual and Unidades bounds together.
	 */
	public JLabel getJlblM1() {
		if (jlblM1 == null) {
			// The badge text is the row number itself, fixed here; nothing links it to the data
			// shown in the row.
			jlblM1 = new JLabel("1");
			// A JLabel is transparent by default, so without setOpaque(true) the black background
			// would not paint behind the white digit.
			jlblM1.setOpaque(true);
			jlblM1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM1.setForeground(Color.WHITE);
			jlblM1.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblM1.setBackground(Color.BLACK);
			// 20 wide at x 20 ends at 40, leaving 10 pixels before the Definición column at x 50.
			jlblM1.setBounds(20, 154, 20, 20);
		}
		return jlblM1;
	}

	public JLabel getJlblM2() {
		if (jlblM2 == null) {
			jlblM2 = new JLabel("2");
			jlblM2.setOpaque(true);
			jlblM2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM2.setForeground(Color.WHITE);
			jlblM2.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblM2.setBackground(Color.BLACK);
			jlblM2.setBounds(20, 178, 20, 20);
		}
		return jlblM2;
	}

	public JLabel getJlblM3() {
		if (jlblM3 == null) {
			jlblM3 = new JLabel("3");
			jlblM3.setOpaque(true);
			jlblM3.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM3.setForeground(Color.WHITE);
			jlblM3.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblM3.setBackground(Color.BLACK);
			jlblM3.setBounds(20, 203, 20, 20);
		}
		return jlblM3;
	}

	public JLabel getJlblM4() {
		if (jlblM4 == null) {
			jlblM4 = new JLabel("4");
			jlblM4.setOpaque(true);
			jlblM4.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM4.setForeground(Color.WHITE);
			jlblM4.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblM4.setBackground(Color.BLACK);
			jlblM4.setBounds(20, 227, 20, 20);
		}
		return jlblM4;
	}

	public JLabel getJlblM5() {
		if (jlblM5 == null) {
			jlblM5 = new JLabel("5");
			jlblM5.setOpaque(true);
			jlblM5.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM5.setForeground(Color.WHITE);
			jlblM5.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblM5.setBackground(Color.BLACK);
			jlblM5.setBounds(20, 251, 20, 20);
		}
		return jlblM5;
	}

	public JLabel getJlblM6() {
		if (jlblM6 == null) {
			jlblM6 = new JLabel("6");
			jlblM6.setOpaque(true);
			jlblM6.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM6.setForeground(Color.WHITE);
			jlblM6.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblM6.setBackground(Color.BLACK);
			jlblM6.setBounds(20, 275, 20, 20);
		}
		return jlblM6;
	}

	public JLabel getJlblM7() {
		if (jlblM7 == null) {
			jlblM7 = new JLabel("7");
			jlblM7.setOpaque(true);
			jlblM7.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM7.setForeground(Color.WHITE);
			jlblM7.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblM7.setBackground(Color.BLACK);
			// Row 7 ends at 299 + 20 = 319, 10 pixels above the total row at 329.
			jlblM7.setBounds(20, 299, 20, 20);
		}
		return jlblM7;
	}
	
	/**
	 * The letter badges A to G sit at x=20 level with the summary rows: A at 359 by Cuota
	 * devengada at 357, B at 383, C at 408, D at 432, E at 456, F at 480, G at 504 by Cuota anual
	 * RS. This is how the letters in "( A - B ) x C" and "mayor de D o F" map to fields. Example:
	 * A=1000, B=200, C=0.8 gives D = (1000 - 200) x 0.8 = 640, and G is the larger of D and F. No
	 * calculation is done in this class; it only shows the values.
	 */
	public JLabel getJlblCasA() {
		if (jlblCasA == null) {
			// The letter badges use the same white-on-black style as the row numbers; only their
			// text and y differ.
			jlblCasA = new JLabel("A");
			jlblCasA.setOpaque(true);
			jlblCasA.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasA.setForeground(Color.WHITE);
			jlblCasA.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasA.setBackground(Color.BLACK);
			jlblCasA.setBounds(20, 359, 20, 20);
		}
		return jlblCasA;
	}

	public JLabel getJlblCasB() {
		if (jlblCasB == null) {
			jlblCasB = new JLabel("B");
			jlblCasB.setOpaque(true);
			jlblCasB.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasB.setForeground(Color.WHITE);
			jlblCasB.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasB.setBackground(Color.BLACK);
			// B at 383 lines up with the Cuotas soportadas field, also at y 383.
			jlblCasB.setBounds(20, 383, 20, 20);
		}
		return jlblCasB;
	}

	public JLabel getJlblCasC() {
		if (jlblCasC == null) {
			jlblCasC = new JLabel("C");
			jlblCasC.setOpaque(true);
			jlblCasC.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasC.setForeground(Color.WHITE);
			jlblCasC.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasC.setBackground(Color.BLACK);
			// C at 408 lines up with the índice corrector combo at 408.
			jlblCasC.setBounds(20, 408, 20, 20);
		}
		return jlblCasC;
	}

	public JLabel getJlblCasD() {
		if (jlblCasD == null) {
			jlblCasD = new JLabel("D");
			jlblCasD.setOpaque(true);
			jlblCasD.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasD.setForeground(Color.WHITE);
			jlblCasD.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasD.setBackground(Color.BLACK);
			// D at 432 lines up with the Diferencia field.
			jlblCasD.setBounds(20, 432, 20, 20);
		}
		return jlblCasD;
	}

	public JLabel getJlblCasE() {
		if (jlblCasE == null) {
			jlblCasE = new JLabel("E");
			jlblCasE.setOpaque(true);
			jlblCasE.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasE.setForeground(Color.WHITE);
			jlblCasE.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasE.setBackground(Color.BLACK);
			// E at 456 lines up with the porcentaje cuota mínima field.
			jlblCasE.setBounds(20, 456, 20, 20);
		}
		return jlblCasE;
	}

	public JLabel getJlblCasF() {
		if (jlblCasF == null) {
			jlblCasF = new JLabel("F");
			jlblCasF.setOpaque(true);
			jlblCasF.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasF.setForeground(Color.WHITE);
			jlblCasF.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasF.setBackground(Color.BLACK);
			// F at 480 lines up with the cuota mínima field.
			jlblCasF.setBounds(20, 480, 20, 20);
		}
		return jlblCasF;
	}

	public JLabel getJlblCasG() {
		if (jlblCasG == null) {
			jlblCasG = new JLabel("G");
			jlblCasG.setOpaque(true);
			jlblCasG.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasG.setForeground(Color.WHITE);
			jlblCasG.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasG.setBackground(Color.BLACK);
			// G at 504 lines up with the Cuota anual RS field, whose two-line label starts 3
			// pixels lower at 507.
			jlblCasG.setBounds(20, 504, 20, 20);
		}
		return jlblCasG;
	}

	/**
	 * Column headers share x and width with the fields below them: Definición 50/324, Unidad
	 * 389/165, Cuota 569/120, Unidades 704/120, with 15 px between columns.
	 */
	public JLabel getJlblDefinicion() {
		if (jlblDefinicion == null) {
			jlblDefinicion = new JLabel();
			jlblDefinicion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblDefinicion.setText("Definición");
			jlblDefinicion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// The headers start at y 119 and are 15 high, so they end at 134, leaving 20 pixels
			// above the first row at 154.
			jlblDefinicion.setBounds(50, 119, 324, 15);
		}
		return jlblDefinicion;
	}

	/**
	 * Display only: disabled and unfocusable, so Tab skips it. The disabled text colour is set to
	 * black so the text stays readable instead of greyed. The Unidad, Cuota anual and result
	 * fields below follow the same pattern.
	 */
	public JTextField getJtxfDefinicion1() {
		if (jtxfDefinicion1 == null) {
			jtxfDefinicion1 = new JTextField();
			jtxfDefinicion1.setEnabled(false);
			jtxfDefinicion1.setDisabledTextColor(Color.BLACK);
			// Not editable as well as disabled, so enabling the field by hand still keeps the user
			// from typing into it.
			jtxfDefinicion1.setEditable(false);
			jtxfDefinicion1.setFocusable(false);
			// Left-aligned for text. Unidad and Cuota anual centre theirs, and Unidades aligns
			// right.
			jtxfDefinicion1.setHorizontalAlignment(SwingConstants.LEFT);
			// A new Arial 11 Font for each field rather than a shared constant, one point below
			// the 12-point headers.
			jtxfDefinicion1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion1.setBounds(50, 154, 324, 20);
			jtxfDefinicion1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion1;
	}

	public JTextField getJtxfDefinicion2() {
		if (jtxfDefinicion2 == null) {
			jtxfDefinicion2 = new JTextField();
			jtxfDefinicion2.setEnabled(false);
			jtxfDefinicion2.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion2.setEditable(false);
			jtxfDefinicion2.setFocusable(false);
			jtxfDefinicion2.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion2.setFont(new Font("Arial", Font.PLAIN, 11));
			// Rows 2 to 7 copy row 1 and change only the y, which matches the badge with the same
			// number.
			jtxfDefinicion2.setBounds(50, 178, 324, 20);
			jtxfDefinicion2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion2;
	}

	public JTextField getJtxfDefinicion3() {
		if (jtxfDefinicion3 == null) {
			jtxfDefinicion3 = new JTextField();
			jtxfDefinicion3.setEnabled(false);
			jtxfDefinicion3.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion3.setEditable(false);
			jtxfDefinicion3.setFocusable(false);
			jtxfDefinicion3.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion3.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion3.setBounds(50, 203, 324, 20);
			jtxfDefinicion3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion3;
	}

	public JTextField getJtxfDefinicion4() {
		if (jtxfDefinicion4 == null) {
			jtxfDefinicion4 = new JTextField();
			jtxfDefinicion4.setEnabled(false);
			jtxfDefinicion4.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion4.setEditable(false);
			jtxfDefinicion4.setFocusable(false);
			jtxfDefinicion4.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion4.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion4.setBounds(50, 227, 324, 20);
			jtxfDefinicion4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion4;
	}

	public JTextField getJtxfDefinicion5() {
		if (jtxfDefinicion5 == null) {
			jtxfDefinicion5 = new JTextField();
			jtxfDefinicion5.setEnabled(false);
			jtxfDefinicion5.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion5.setEditable(false);
			jtxfDefinicion5.setFocusable(false);
			jtxfDefinicion5.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion5.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion5.setBounds(50, 251, 324, 20);
			jtxfDefinicion5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion5;
	}

	public JTextField getJtxfDefinicion6() {
		if (jtxfDefinicion6 == null) {
			jtxfDefinicion6 = new JTextField();
			jtxfDefinicion6.setEnabled(false);
			jtxfDefinicion6.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion6.setEditable(false);
			jtxfDefinicion6.setFocusable(false);
			jtxfDefinicion6.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion6.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion6.setBounds(50, 275, 324, 20);
			jtxfDefinicion6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion6;
	}

	public JTextField getJtxfDefinicion7() {
		if (jtxfDefinicion7 == null) {
			jtxfDefinicion7 = new JTextField();
			jtxfDefinicion7.setEnabled(false);
			jtxfDefinicion7.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion7.setEditable(false);
			jtxfDefinicion7.setFocusable(false);
			jtxfDefinicion7.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion7.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion7.setBounds(50, 299, 324, 20);
			jtxfDefinicion7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion7;
	}

	public JLabel getJlblUnidad() {
		if (jlblUnidad == null) {
			jlblUnidad = new JLabel();
			jlblUnidad.setHorizontalAlignment(SwingConstants.CENTER);
			jlblUnidad.setText("Unidad");
			jlblUnidad.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// 165 wide from x 389 ends at 554, 15 pixels before the Cuota column at 569.
			jlblUnidad.setBounds(389, 119, 165, 15);
		}
		return jlblUnidad;
	}

	public JTextField getJtxfUnidad1() {
		if (jtxfUnidad1 == null) {
			jtxfUnidad1 = new JTextField();
			jtxfUnidad1.setEnabled(false);
			jtxfUnidad1.setDisabledTextColor(Color.BLACK);
			jtxfUnidad1.setEditable(false);
			jtxfUnidad1.setFocusable(false);
			// Centred like Cuota anual; only Definición is left-aligned.
			jtxfUnidad1.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad1.setBounds(389, 154, 165, 20);
			jtxfUnidad1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad1;
	}

	public JTextField getJtxfUnidad2() {
		if (jtxfUnidad2 == null) {
			jtxfUnidad2 = new JTextField();
			jtxfUnidad2.setEnabled(false);
			jtxfUnidad2.setDisabledTextColor(Color.BLACK);
			jtxfUnidad2.setEditable(false);
			jtxfUnidad2.setFocusable(false);
			jtxfUnidad2.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad2.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad2.setBounds(389, 178, 165, 20);
			jtxfUnidad2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad2;
	}

	public JTextField getJtxfUnidad3() {
		if (jtxfUnidad3 == null) {
			jtxfUnidad3 = new JTextField();
			jtxfUnidad3.setEnabled(false);
			jtxfUnidad3.setDisabledTextColor(Color.BLACK);
			jtxfUnidad3.setEditable(false);
			jtxfUnidad3.setFocusable(false);
			jtxfUnidad3.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad3.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad3.setBounds(389, 203, 165, 20);
			jtxfUnidad3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad3;
	}

	public JTextField getJtxfUnidad4() {
		if (jtxfUnidad4 == null) {
			jtxfUnidad4 = new JTextField();
			jtxfUnidad4.setEnabled(false);
			jtxfUnidad4.setDisabledTextColor(Color.BLACK);
			jtxfUnidad4.setEditable(false);
			jtxfUnidad4.setFocusable(false);
			jtxfUnidad4.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad4.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad4.setBounds(389, 227, 165, 20);
			jtxfUnidad4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad4;
	}

	public JTextField getJtxfUnidad5() {
		if (jtxfUnidad5 == null) {
			jtxfUnidad5 = new JTextField();
			jtxfUnidad5.setEnabled(false);
			jtxfUnidad5.setDisabledTextColor(Color.BLACK);
			jtxfUnidad5.setEditable(false);
			jtxfUnidad5.setFocusable(false);
			jtxfUnidad5.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad5.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad5.setBounds(389, 251, 165, 20);
			jtxfUnidad5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad5;
	}
	
	public JTextField getJtxfUnidad6() {
		if (jtxfUnidad6 == null) {
			jtxfUnidad6 = new JTextField();
			jtxfUnidad6.setEnabled(false);
			jtxfUnidad6.setDisabledTextColor(Color.BLACK);
			jtxfUnidad6.setEditable(false);
			jtxfUnidad6.setFocusable(false);
			jtxfUnidad6.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad6.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad6.setBounds(389, 275, 165, 20);
			jtxfUnidad6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad6;
	}
	
	public JTextField getJtxfUnidad7() {
		if (jtxfUnidad7 == null) {
			jtxfUnidad7 = new JTextField();
			jtxfUnidad7.setEnabled(false);
			jtxfUnidad7.setDisabledTextColor(Color.BLACK);
			jtxfUnidad7.setEditable(false);
			jtxfUnidad7.setFocusable(false);
			jtxfUnidad7.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad7.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad7.setBounds(389, 299, 165, 20);
			jtxfUnidad7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad7;
	}
	
	public JLabel getJlblCuotaDevengada1() {
		if (jlblCuotaDevengada1 == null) {
			jlblCuotaDevengada1 = new JLabel();
			jlblCuotaDevengada1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaDevengada1.setText("Cuota devengada");
			jlblCuotaDevengada1.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCuotaDevengada1.setBounds(569, 119, 120, 15);
		}
		return jlblCuotaDevengada1;
	}
	
	/**
	 * A plain-text JLabel does not wrap, so this two-line header is two labels 13 px apart (y 119
	 * and 132) over the same column.
	 */
	public JLabel getJlblCuotaDevengada2() {
		if (jlblCuotaDevengada2 == null) {
			jlblCuotaDevengada2 = new JLabel();
			jlblCuotaDevengada2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaDevengada2.setText("anual por unidad (€)");
			jlblCuotaDevengada2.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCuotaDevengada2.setBounds(569, 132, 120, 15);
		}
		return jlblCuotaDevengada2;
	}
	
	public JTextField getJtxfCuotaAnual1() {
		if (jtxfCuotaAnual1 == null) {
			jtxfCuotaAnual1 = new JTextField();
			// habilitarModulos tests this text to unlock Unidades row 1 and Cuotas soportadas, so
			// filling or clearing it changes what the user may type.
			jtxfCuotaAnual1.setEnabled(false);
			jtxfCuotaAnual1.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual1.setEditable(false);
			jtxfCuotaAnual1.setFocusable(false);
			jtxfCuotaAnual1.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual1.setBounds(569, 154, 120, 20);
			jtxfCuotaAnual1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual1;
	}
	
	public JTextField getJtxfCuotaAnual2() {
		if (jtxfCuotaAnual2 == null) {
			jtxfCuotaAnual2 = new JTextField();
			// This text decides whether Unidades row 2 is unlocked. Rows 3 to 7 work the same way,
			// each with its own Cuota anual.
			jtxfCuotaAnual2.setEnabled(false);
			jtxfCuotaAnual2.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual2.setEditable(false);
			jtxfCuotaAnual2.setFocusable(false);
			jtxfCuotaAnual2.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual2.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual2.setBounds(569, 178, 120, 20);
			jtxfCuotaAnual2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual2;
	}

	public JTextField getJtxfCuotaAnual3() {
		if (jtxfCuotaAnual3 == null) {
			jtxfCuotaAnual3 = new JTextField();
			jtxfCuotaAnual3.setEnabled(false);
			jtxfCuotaAnual3.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual3.setEditable(false);
			jtxfCuotaAnual3.setFocusable(false);
			jtxfCuotaAnual3.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual3.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual3.setBounds(569, 203, 120, 20);
			jtxfCuotaAnual3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual3;
	}

	public JTextField getJtxfCuotaAnual4() {
		if (jtxfCuotaAnual4 == null) {
			jtxfCuotaAnual4 = new JTextField();
			jtxfCuotaAnual4.setEnabled(false);
			jtxfCuotaAnual4.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual4.setEditable(false);
			jtxfCuotaAnual4.setFocusable(false);
			jtxfCuotaAnual4.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual4.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual4.setBounds(569, 227, 120, 20);
			jtxfCuotaAnual4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual4;
	}

	public JTextField getJtxfCuotaAnual5() {
		if (jtxfCuotaAnual5 == null) {
			jtxfCuotaAnual5 = new JTextField();
			jtxfCuotaAnual5.setEnabled(false);
			jtxfCuotaAnual5.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual5.setEditable(false);
			jtxfCuotaAnual5.setFocusable(false);
			jtxfCuotaAnual5.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual5.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual5.setBounds(569, 251, 120, 20);
			jtxfCuotaAnual5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual5;
	}
	
	public JTextField getJtxfCuotaAnual6() {
		if (jtxfCuotaAnual6 == null) {
			jtxfCuotaAnual6 = new JTextField();
			jtxfCuotaAnual6.setEnabled(false);
			jtxfCuotaAnual6.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual6.setEditable(false);
			jtxfCuotaAnual6.setFocusable(false);
			jtxfCuotaAnual6.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual6.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual6.setBounds(569, 275, 120, 20);
			jtxfCuotaAnual6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual6;
	}
	
	public JTextField getJtxfCuotaAnual7() {
		if (jtxfCuotaAnual7 == null) {
			jtxfCuotaAnual7 = new JTextField();
			jtxfCuotaAnual7.setEnabled(false);
			jtxfCuotaAnual7.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual7.setEditable(false);
			jtxfCuotaAnual7.setFocusable(false);
			jtxfCuotaAnual7.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual7.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual7.setBounds(569, 299, 120, 20);
			jtxfCuotaAnual7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual7;
	}
	
	public JLabel getJlblUnidades() {
		if (jlblUnidades == null) {
			jlblUnidades = new JLabel();
			jlblUnidades.setText("Unidades");
			jlblUnidades.setHorizontalAlignment(SwingConstants.CENTER);
			jlblUnidades.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// The right-hand column, 120 wide from x 704 to 824, and the only one the user can
			// type into.
			jlblUnidades.setBounds(704, 119, 120, 15);
		}
		return jlblUnidades;
	}
	
	/**
	 * The Unidades fields start disabled and read-only. habilitarModulos and setEditable later
	 * switch their editability, focus and colour. No font is set, so the look-and-feel default
	 * applies, unlike the Arial 11 of the other columns.
	 */
	public JTextField getJtxfModulo1() {
		if (jtxfModulo1 == null) {
			jtxfModulo1 = new JTextField();
			// Neither habilitarModulos nor setEditable calls setEnabled on the modules, so the
			// field must be enabled elsewhere before typing is possible, even when it is editable.
			jtxfModulo1.setEnabled(false);
			// Right-aligned, like the numeric summary fields.
			jtxfModulo1.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo1.setEditable(false);
			jtxfModulo1.setBounds(704, 154, 120, 20);
			jtxfModulo1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Each module gets its own popup menu instance from getMenuEmergente.
			jtxfModulo1.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo1;
	}
	
	public JTextField getJtxfModulo2() {
		if (jtxfModulo2 == null) {
			jtxfModulo2 = new JTextField();
			// Row 2 repeats row 1 at y 178; rows 3 to 7 continue at the badge heights.
			jtxfModulo2.setEnabled(false);
			jtxfModulo2.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo2.setEditable(false);
			jtxfModulo2.setBounds(704, 178, 120, 20);
			jtxfModulo2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo2.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo2;
	}
	
	public JTextField getJtxfModulo3() {
		if (jtxfModulo3 == null) {
			jtxfModulo3 = new JTextField();
			jtxfModulo3.setEnabled(false);
			jtxfModulo3.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo3.setEditable(false);
			jtxfModulo3.setBounds(704, 203, 120, 20);
			jtxfModulo3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo3.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo3;
	}
	
	public JTextField getJtxfModulo4() {
		if (jtxfModulo4 == null) {
			jtxfModulo4 = new JTextField();
			jtxfModulo4.setEnabled(false);
			jtxfModulo4.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo4.setEditable(false);
			jtxfModulo4.setBounds(704, 227, 120, 20);
			jtxfModulo4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo4.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo4;
	}
	
	public JTextField getJtxfModulo5() {
		if (jtxfModulo5 == null) {
			jtxfModulo5 = new JTextField();
			jtxfModulo5.setEnabled(false);
			jtxfModulo5.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo5.setEditable(false);
			jtxfModulo5.setBounds(704, 251, 120, 20);
			jtxfModulo5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo5.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo5;
	}
	
	public JTextField getJtxfModulo6() {
		if (jtxfModulo6 == null) {
			jtxfModulo6 = new JTextField();
			jtxfModulo6.setEnabled(false);
			jtxfModulo6.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo6.setEditable(false);
			jtxfModulo6.setBounds(704, 275, 120, 20);
			jtxfModulo6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo6.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo6;
	}
	
	public JTextField getJtxfModulo7() {
		if (jtxfModulo7 == null) {
			jtxfModulo7 = new JTextField();
			jtxfModulo7.setEnabled(false);
			jtxfModulo7.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo7.setEditable(false);
			jtxfModulo7.setBounds(704, 299, 120, 20);
			jtxfModulo7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo7.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo7;
	}
	
	public JLabel getJlblTotalCuotasDevengadas() {
		if (jlblTotalCuotasDevengadas == null) {
			jlblTotalCuotasDevengadas = new JLabel();
			jlblTotalCuotasDevengadas.setText("Total cuotas devengadas\r\n");
			jlblTotalCuotasDevengadas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// Ends at 659 (510 + 149), 10 pixels before the total field at x 669.
			jlblTotalCuotasDevengadas.setBounds(510, 331, 149, 15);
		}
		return jlblTotalCuotasDevengadas;
	}

	/**
	 * Only ever filled by code. Being disabled and unfocusable is enough to keep the user out, so
	 * no editable flag is set.
	 */
	public JTextField getJtxfTotalModulos() {
		if (jtxfTotalModulos == null) {
			jtxfTotalModulos = new JTextField();
			jtxfTotalModulos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalModulos.setEnabled(false);
			jtxfTotalModulos.setFocusable(false);
			jtxfTotalModulos.setDisabledTextColor(Color.BLACK);
			// 156 wide from x 669 ends at 825, under the Unidades column.
			jtxfTotalModulos.setBounds(669, 329, 156, 20);
			jtxfTotalModulos.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfTotalModulos;
	}
	
	public JLabel getJlblCuotaDevengada() {
		if (jlblCuotaDevengada == null) {
			jlblCuotaDevengada = new JLabel();
			// The dot run is longer than the 294-pixel bounds. JLabel cuts it with an ellipsis at
			// its right edge, so the leader reaches the value field at x=350 whatever the font
			// width.
			jlblCuotaDevengada.setText("Cuota anual devengada por operaciones corrientes ..................................................................................................................");
			jlblCuotaDevengada.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// 294 wide from x 50 ends at 344, 6 pixels before the field at 350.
			jlblCuotaDevengada.setBounds(50, 362, 294, 15);
		}
		return jlblCuotaDevengada;
	}
	
	public JTextField getJtxfCuotaDevengada() {
		if (jtxfCuotaDevengada == null) {
			jtxfCuotaDevengada = new JTextField();
			jtxfCuotaDevengada.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaDevengada.setFocusable(false);
			jtxfCuotaDevengada.setEnabled(false);
			jtxfCuotaDevengada.setDisabledTextColor(Color.BLACK);
			// The shared 12-point font, one point larger than the 11-point row fields above.
			jtxfCuotaDevengada.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// 350 + 225 = 575. Every summary field and the índice corrector combo share this x and
			// width, so together they form one column.
			jtxfCuotaDevengada.setBounds(350, 357, 225, 20);
			jtxfCuotaDevengada.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaDevengada;
	}
	
	public JLabel getJlblCuotasSoportadas() {
		if (jlblCuotasSoportadas == null) {
			jlblCuotasSoportadas = new JLabel();
			// The same long dot run as the Cuota devengada label, cut at this label's 295-pixel
			// edge.
			jlblCuotasSoportadas.setText("Cuotas soportadas por operaciones corrientes ........................................................................................");
			jlblCuotasSoportadas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCuotasSoportadas.setBounds(50, 386, 295, 15);
		}
		return jlblCuotasSoportadas;
	}
	
	/**
	 * Starts disabled and read-only. habilitarCuotasSoportadas and habilitarModulos open it up. It
	 * carries the copy, cut and paste menu like the module fields.
	 */
	public JTextField getJtxfCuotasSoportadas() {
		if (jtxfCuotasSoportadas == null) {
			jtxfCuotasSoportadas = new JTextField();
			jtxfCuotasSoportadas.setHorizontalAlignment(SwingConstants.RIGHT);
			// Unlike the result fields, focusable is left at its default here; habilitarModulos
			// later sets it together with editability.
			jtxfCuotasSoportadas.setEditable(false);
			jtxfCuotasSoportadas.setEnabled(false);
			jtxfCuotasSoportadas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasSoportadas.setBounds(350, 383, 225, 20);
			jtxfCuotasSoportadas.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotasSoportadas.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfCuotasSoportadas;
	}
	
	public JLabel getJlblIndiceCorrector() {
		if (jlblIndiceCorrector == null) {
			jlblIndiceCorrector = new JLabel();
			jlblIndiceCorrector.setText("Índice corrector .................................................................................................\r\n");
			jlblIndiceCorrector.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblIndiceCorrector.setBounds(50, 411, 295, 15);
		}
		return jlblIndiceCorrector;
	}
	
	public JComboBox getJcmbIndiceCorrector() {
		if (jcmbIndiceCorrector == null) {
			jcmbIndiceCorrector = new JComboBox();
			// Starts disabled; setEditable and habilitarIndiceCorrector are the methods that
			// enable it.
			jcmbIndiceCorrector.setEnabled(false);
			// The combo is made editable so that its editor component is the part on screen. The
			// colour and opacity calls on the editor only show while the combo is editable.
			jcmbIndiceCorrector.setEditable(true);
			// Grey to match the disabled state the combo starts in. The methods that enable the
			// combo switch this to white.
			jcmbIndiceCorrector.getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbIndiceCorrector.getEditor().getEditorComponent()).setOpaque(true);
			jcmbIndiceCorrector.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbIndiceCorrector.setBounds(350, 408, 225, 20);			
		}
		return jcmbIndiceCorrector;
	}
	
	public JLabel getJlblDiferencia() {
		if (jlblDiferencia == null) {
			jlblDiferencia = new JLabel();
			// The bracketed formula refers to the A, B and C badges on the rows above.
			jlblDiferencia.setText("Diferencia [ ( A - B ) x  C ] ..................................................................................................");
			jlblDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblDiferencia.setBounds(50, 435, 295, 15);
		}
		return jlblDiferencia;
	}
	
	public JTextField getJtxfDiferencia() {
		if (jtxfDiferencia == null) {
			jtxfDiferencia = new JTextField();
			jtxfDiferencia.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfDiferencia.setFocusable(false);
			jtxfDiferencia.setEnabled(false);
			jtxfDiferencia.setDisabledTextColor(Color.BLACK);
			jtxfDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfDiferencia.setBounds(350, 432, 225, 20);
			jtxfDiferencia.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDiferencia;
	}
	
	public JLabel getJlblPorcentajeCuotaMinima() {
		if (jlblPorcentajeCuotaMinima == null) {
			jlblPorcentajeCuotaMinima = new JLabel();
			jlblPorcentajeCuotaMinima.setText(" %  cuota mínima por operaciones corrientes ............................................\r\n");
			jlblPorcentajeCuotaMinima.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblPorcentajeCuotaMinima.setBounds(50, 459, 295, 15);
		}
		return jlblPorcentajeCuotaMinima;
	}
	
	public JTextField getJtxfPorcentajeCuotaMinima() {
		if (jtxfPorcentajeCuotaMinima == null) {
			jtxfPorcentajeCuotaMinima = new JTextField();
			jtxfPorcentajeCuotaMinima.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfPorcentajeCuotaMinima.setFocusable(false);
			jtxfPorcentajeCuotaMinima.setEnabled(false);
			jtxfPorcentajeCuotaMinima.setDisabledTextColor(Color.BLACK);
			jtxfPorcentajeCuotaMinima.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfPorcentajeCuotaMinima.setBounds(350, 456, 225, 20);
			jtxfPorcentajeCuotaMinima.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfPorcentajeCuotaMinima;
	}
	
	public JLabel getJlblCuotaMinimaCasF() {
		if (jlblCuotaMinimaCasF == null) {
			jlblCuotaMinimaCasF = new JLabel();
			jlblCuotaMinimaCasF.setText("Cuota mínima ....................................................................................\r\n");
			jlblCuotaMinimaCasF.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCuotaMinimaCasF.setBounds(50, 483, 295, 15);
		}
		return jlblCuotaMinimaCasF;
	}
	
	public JTextField getJtxfCuotaMinimaCasF() {
		if (jtxfCuotaMinimaCasF == null) {
			jtxfCuotaMinimaCasF = new JTextField();
			jtxfCuotaMinimaCasF.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaMinimaCasF.setFocusable(false);
			jtxfCuotaMinimaCasF.setEnabled(false);
			jtxfCuotaMinimaCasF.setDisabledTextColor(Color.BLACK);
			jtxfCuotaMinimaCasF.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotaMinimaCasF.setBounds(350, 480, 225, 20);
			jtxfCuotaMinimaCasF.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaMinimaCasF;
	}
	
	public JLabel getJlblCuotaAnualRS() {
		if (jblCuotaAnualRS == null) {
			jblCuotaAnualRS = new JLabel();
			// HTML lets this label break onto two lines. Its height is 30 instead of 15 to fit
			// them.
			jblCuotaAnualRS.setText("<html>Cuota anual derivada de régimen simplificado ...........<br/>(el importe mayor de D o F)</html>");
			jblCuotaAnualRS.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jblCuotaAnualRS.setBounds(50, 507, 295, 30);
		}
		return jblCuotaAnualRS;
	}
	
	public JTextField getJtxfCuotaAnualRS() {
		if (jtxfCuotaAnualRS == null) {
			jtxfCuotaAnualRS = new JTextField();
			jtxfCuotaAnualRS.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaAnualRS.setFocusable(false);
			jtxfCuotaAnualRS.setEnabled(false);
			jtxfCuotaAnualRS.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnualRS.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotaAnualRS.setBounds(350, 504, 225, 20);
			jtxfCuotaAnualRS.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnualRS;
	}
	
	public JLabel getJlblMagnitudEspecfica() {
		if (jlblMagnitudEspecfica == null) {
			jlblMagnitudEspecfica = new JLabel();
			jlblMagnitudEspecfica.setText("Magnitud específica:");
			jlblMagnitudEspecfica.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// The lower block starts its labels at x 28, not 50, and each field begins just after
			// its label.
			jlblMagnitudEspecfica.setBounds(28, 557, 127, 15);
		}
		return jlblMagnitudEspecfica;
	}
	
	public JTextField getJtxfMagnitudEspecifica() {
		if (jtxfMagnitudEspecifica == null) {
			jtxfMagnitudEspecifica = new JTextField();
			// Unlike the summary fields, setFocusable(false) is not called; being disabled already
			// keeps the field from taking keyboard focus.
			jtxfMagnitudEspecifica.setEditable(false);
			jtxfMagnitudEspecifica.setEnabled(false);
			jtxfMagnitudEspecifica.setDisabledTextColor(Color.BLACK);
			jtxfMagnitudEspecifica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// 157 + 668 = 825, the same right edge as the total field above.
			jtxfMagnitudEspecifica.setBounds(157, 554, 668, 20);
			jtxfMagnitudEspecifica.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfMagnitudEspecifica;
	}
	
	public JLabel getJlblCuotaMinima() {
		if (jlblCuotaMinima == null) {
			jlblCuotaMinima = new JLabel();
			jlblCuotaMinima.setText("Cuota mínima por operaciones corrientes:");
			jlblCuotaMinima.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCuotaMinima.setBounds(28, 587, 245, 15);
		}
		return jlblCuotaMinima;
	}
	
	public JTextField getJtxfCuotaMinima() {
		if (jtxfCuotaMinima == null) {
			jtxfCuotaMinima = new JTextField();
			jtxfCuotaMinima.setEditable(false);
			jtxfCuotaMinima.setEnabled(false);
			jtxfCuotaMinima.setDisabledTextColor(Color.BLACK);
			jtxfCuotaMinima.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// 278 + 546 = 824, and the field starts 5 pixels after its 245-wide label ends at 273.
			jtxfCuotaMinima.setBounds(278, 584, 546, 20);
			jtxfCuotaMinima.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaMinima;
	}
	
	public JLabel getJlblCuotaTrim() {
		if (jlblCuotaTrim == null) {
			jlblCuotaTrim = new JLabel();
			jlblCuotaTrim.setText("Cuota trimestral:");
			jlblCuotaTrim.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCuotaTrim.setBounds(28, 617, 105, 15);
		}
		return jlblCuotaTrim;
	}
	
	public JTextField getJtxfCuotaTrimestral() {
		if (jtxfCuotaTrimestral == null) {
			jtxfCuotaTrimestral = new JTextField();
			jtxfCuotaTrimestral.setEditable(false);
			jtxfCuotaTrimestral.setEnabled(false);
			jtxfCuotaTrimestral.setDisabledTextColor(Color.BLACK);
			jtxfCuotaTrimestral.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// 132 + 693 = 825, so the three lower fields end at the same edge to within a pixel.
			jtxfCuotaTrimestral.setBounds(132, 614, 693, 20);
			jtxfCuotaTrimestral.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaTrimestral;
	}
	
	public JTextArea getJtxaDenominacion() {
		if (jtxaDenominacion == null) {
			jtxaDenominacion = new JTextArea();
			jtxaDenominacion.setEditable(false);
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			// With line wrap on and wrapping at word boundaries, only vertical scrolling is ever
			// needed, which fits the always-shown vertical bar.
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			jtxaDenominacion.setBounds(28, 982, 786, 94);
			jtxaDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxaDenominacion;
	}
	
	public JScrollPane getJscrDenominacion() {
		if (jscrDenominacion == null) {
			// Once wrapped in the scroll pane, the viewport positions the text area, so the area's
			// own bounds do not decide where it appears. The pane's size and location do.
			jscrDenominacion = new JScrollPane(getJtxaDenominacion());
			// The vertical bar is always shown, so the text width does not change when the
			// denominación grows past the 94-pixel height.
			jscrDenominacion
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			// 802 wide from x 28 ends at 830. At y 644 the pane lies 10 pixels below cuota
			// trimestral, which ends at 634.
			jscrDenominacion.setSize(802,94);
			jscrDenominacion.setLocation(28, 644);
		}
		return jscrDenominacion;
	}

	/**
	 * Same combo states as in setEditable, without touching the modules. Requires
	 * getJcmbIndiceCorrector to have run.
	 */
	public void habilitarIndiceCorrector(boolean habilitado) {
		jcmbIndiceCorrector.setEnabled(habilitado);
		if (habilitado) {
			jcmbIndiceCorrector.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbIndiceCorrector.getEditor()
					.getEditorComponent()).setOpaque(false);
		} else {
			jcmbIndiceCorrector.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbIndiceCorrector.getEditor()
					.getEditorComponent()).setOpaque(true);
		}
	}
	
	/**
	 * Changes only the enabled state and colour. Editability and focus are set by
	 * habilitarModulos, so both may have to agree before the user can type here.
	 */
	public void habilitarCuotasSoportadas(boolean habilitado) {
		// Uses the field directly, so getJtxfCuotasSoportadas must have run.
		jtxfCuotasSoportadas.setEnabled(habilitado);
		// White when enabled and grey when not, the same colours habilitarModulos gives an
		// unlocked or locked field.
		jtxfCuotasSoportadas.setBackground(habilitado ? Color.WHITE
				: JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	/**
	 * Builds a new menu on every call, so each field gets its own instance. The DefaultEditorKit
	 * actions work on the text component that has, or last had, focus, which is not necessarily
	 * the field the menu was opened on. JTextComponent ignores cut and paste on a field that is
	 * not both editable and enabled.
	 */
	private JPopupMenu getMenuEmergente() {
		JPopupMenu menu = new JPopupMenu();

		// Each action is a new instance, so no two menus share an action object.
		JMenuItem copiar = new JMenuItem(new DefaultEditorKit.CopyAction());
		// setText replaces the caption the item would otherwise take from the action's own name.
		copiar.setText("Copiar");
		// Each call asks ImagenesUtils for its three icons, one per item.
		copiar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menu.add(copiar);

		JMenuItem cortar = new JMenuItem(new DefaultEditorKit.CutAction());
		cortar.setText("Cortar");
		cortar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menu.add(cortar);

		JMenuItem pegar = new JMenuItem(new DefaultEditorKit.PasteAction());
		pegar.setText("Pegar");
		pegar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menu.add(pegar);

		return menu;
	}
	
	/**
	 * addPaneles does not add this button or the others, nor the denominación scroll pane. They
	 * appear only where a caller adds them.
	 */
	public JButton getJbtnNuevo() {
		if (jbtnNuevo == null) {
			jbtnNuevo = new JButton("Añadir");
			// The name comes from the Accion constant, so getName() does not change if the caption
			// "Añadir" is edited.
			jbtnNuevo.setName(JFrameModeloComun.Accion.ANADIR_EPIGRAFE.toString());
			// The buttons share y 657, height 23 and width 110, each starting 114 pixels after the
			// one before: 207, 321, 435, 549.
			jbtnNuevo.setBounds(207, 657, 110, 23);
			jbtnNuevo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jbtnNuevo;
	}
	
	public JButton getJbtnModificar() {
		if (jbtnModificar == null) {
			jbtnModificar = new JButton("Modificar");
			// Named from the MODIFICAR_EPIGRAFE constant, in the same way as the other three
			// buttons.
			jbtnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_EPIGRAFE.toString());
			jbtnModificar.setBounds(321, 657, 110, 23);
			jbtnModificar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jbtnModificar;
	}
	
	public JButton getJbtnEliminar() {
		if (jbtnEliminar == null) {
			jbtnEliminar = new JButton("Eliminar");
			jbtnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_EPIGRAFE.toString());
			jbtnEliminar.setBounds(435, 657, 110, 23);
			jbtnEliminar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jbtnEliminar;
	}

	public JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_EPIGRAFE.toString());
			// 549 + 110 = 659 ends the button row.
			jbtnCancelar.setBounds(549, 657, 110, 23);
			jbtnCancelar.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jbtnCancelar;
	}
	
	/**
	 * Row i of Unidades becomes editable and focusable only when Cuota anual i holds text.
	 * StringUtils.isEmpty is true only for null and "", so a cuota of " " still unlocks its row.
	 * An empty cuota also wipes whatever was typed in that module. The enabled state of the fields
	 * is not changed here.
	 */
	public void habilitarModulos() {
		// Reads the Cuota anual, module and Cuotas soportadas fields directly, so addPaneles must
		// have run; otherwise this throws NullPointerException.
		if (StringUtils.isEmpty(jtxfCuotaAnual1.getText())) {
			jtxfModulo1.setText(StringUtils.EMPTY);
			jtxfModulo1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo1.setEditable(false);
			jtxfModulo1.setFocusable(false);
			
			// Cuotas soportadas follows row 1 only. With no first cuota anual it is cleared and
			// locked, even if later rows have cuotas.
			jtxfCuotasSoportadas.setText(StringUtils.EMPTY);
			jtxfCuotasSoportadas.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotasSoportadas.setEditable(false);
			jtxfCuotasSoportadas.setFocusable(false);
		} else {			
			// With a cuota present, the typed module text is kept and only the colour, editability
			// and focus change.
			jtxfModulo1.setBackground(Color.WHITE);
			jtxfModulo1.setEditable(true);
			jtxfModulo1.setFocusable(true);
			
			// The Cuotas soportadas text is also kept here; only the empty branch above clears it.
			jtxfCuotasSoportadas.setBackground(Color.WHITE);
			jtxfCuotasSoportadas.setEditable(true);
			jtxfCuotasSoportadas.setFocusable(true);
		}
		
		// Example: with cuotas only in rows 1 and 3, modules 1 and 3 and Cuotas soportadas unlock,
		// while modules 2 and 4 to 7 are cleared and locked.
		if (StringUtils.isEmpty(jtxfCuotaAnual2.getText())) {
			jtxfModulo2.setText(StringUtils.EMPTY);
			jtxfModulo2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo2.setEditable(false);
			jtxfModulo2.setFocusable(false);
		} else {			
			jtxfModulo2.setBackground(Color.WHITE);
			jtxfModulo2.setEditable(true);
			jtxfModulo2.setFocusable(true);
		}
		
		if (StringUtils.isEmpty(jtxfCuotaAnual3.getText())) {
			jtxfModulo3.setText(StringUtils.EMPTY);
			jtxfModulo3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo3.setEditable(false);
			jtxfModulo3.setFocusable(false);			
		} else {			
			jtxfModulo3.setBackground(Color.WHITE);
			jtxfModulo3.setEditable(true);
			jtxfModulo3.setFocusable(true);
		}
		
		if (StringUtils.isEmpty(jtxfCuotaAnual4.getText())) {
			jtxfModulo4.setText(StringUtils.EMPTY);
			jtxfModulo4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo4.setEditable(false);
			jtxfModulo4.setFocusable(false);
		} else {			
			jtxfModulo4.setBackground(Color.WHITE);
			jtxfModulo4.setEditable(true);
			jtxfModulo4.setFocusable(true);
		}
		
		if (StringUtils.isEmpty(jtxfCuotaAnual5.getText())) {
			jtxfModulo5.setText(StringUtils.EMPTY);
			jtxfModulo5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo5.setEditable(false);
			jtxfModulo5.setFocusable(false);
		} else {			
			jtxfModulo5.setBackground(Color.WHITE);
			jtxfModulo5.setEditable(true);
			jtxfModulo5.setFocusable(true);
		}
		
		if (StringUtils.isEmpty(jtxfCuotaAnual6.getText())) {
			jtxfModulo6.setText(StringUtils.EMPTY);
			jtxfModulo6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo6.setEditable(false);
			jtxfModulo6.setFocusable(false);
		} else {			
			jtxfModulo6.setBackground(Color.WHITE);
			jtxfModulo6.setEditable(true);
			jtxfModulo6.setFocusable(true);
		}
		
		if (StringUtils.isEmpty(jtxfCuotaAnual7.getText())) {
			jtxfModulo7.setText(StringUtils.EMPTY);
			jtxfModulo7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo7.setEditable(false);
			jtxfModulo7.setFocusable(false);
		} else {			
			jtxfModulo7.setBackground(Color.WHITE);
			jtxfModulo7.setEditable(true);
			jtxfModulo7.setFocusable(true);
		}
	}

	@Override
	public String getNombreEntidad() {
		// Always returns null for this panel.
		return null;
	}
	
	/**
	 * Applies one state to all seven modules regardless of Cuota anual. Calling it after
	 * habilitarModulos therefore overrides the per-row result, and typed texts are kept either
	 * way. It also enables or disables the índice corrector combo and recolours its editor.
	 * Requires addPaneles to have run.
	 */
	public void setEditable(boolean modoEdicion) {

		// Each module is made editable and focusable together, so Tab reaches exactly the modules
		// the user can type in.
		jtxfModulo1.setEditable(modoEdicion);
		jtxfModulo1.setFocusable(modoEdicion);
		jtxfModulo2.setEditable(modoEdicion);
		jtxfModulo2.setFocusable(modoEdicion);
		jtxfModulo3.setEditable(modoEdicion);
		jtxfModulo3.setFocusable(modoEdicion);
		jtxfModulo4.setEditable(modoEdicion);
		jtxfModulo4.setFocusable(modoEdicion);
		jtxfModulo5.setEditable(modoEdicion);
		jtxfModulo5.setFocusable(modoEdicion);
		jtxfModulo6.setEditable(modoEdicion);
		jtxfModulo6.setFocusable(modoEdicion);
		jtxfModulo7.setEditable(modoEdicion);
		jtxfModulo7.setFocusable(modoEdicion);
		
		// Only the enabled state changes here. The combo stays editable from its getter, so once
		// enabled the user can type a value as well as pick one.
		jcmbIndiceCorrector.setEnabled(modoEdicion);
		
		// The editor paints its background only while opaque. It is made opaque together with the
		// grey colour so the locked look shows. It is made non-opaque when editable, so the white
		// setting is not painted by the editor itself.
		if (modoEdicion) {
			// Every module turns white, including rows with an empty Cuota anual that
			// habilitarModulos would lock.
			jtxfModulo1.setBackground(Color.WHITE);
			jtxfModulo2.setBackground(Color.WHITE);
			jtxfModulo3.setBackground(Color.WHITE);
			jtxfModulo4.setBackground(Color.WHITE);
			jtxfModulo5.setBackground(Color.WHITE);
			jtxfModulo6.setBackground(Color.WHITE);
			jtxfModulo7.setBackground(Color.WHITE);
			
			// The editor is a separate component from the combo, so its colour has to be set on
			// the editor itself rather than on the combo.
			jcmbIndiceCorrector.getEditor().getEditorComponent()
					.setBackground(Color.WHITE);
			((JTextField) jcmbIndiceCorrector.getEditor()
					.getEditorComponent()).setOpaque(false);
		} else {
			jtxfModulo1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			
			jcmbIndiceCorrector.getEditor().getEditorComponent()
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbIndiceCorrector.getEditor()
					.getEditorComponent()).setOpaque(true);
		}
	}

	
	/**
	 * Sets both size and preferred size, so the panel keeps the same dimension whether its parent
	 * positions children absolutely or through a layout manager.
	 */
	private void setDimension(Dimension dim) {
		this.setSize(dim);
		this.setPreferredSize(dim);
	}
	
	/**
	 * Every field is used directly rather than through its getter, so limpiar needs addPaneles to
	 * have run first. Only texts and the combo selection are reset. Editable, focus and colour
	 * states stay as they were.
	 */
	@Override
	public void limpiar() {
		// Emptying Cuota anual here does not relock the modules; habilitarModulos must run again
		// for that.
		jtxfDefinicion1.setText(StringUtils.EMPTY);
		jtxfDefinicion2.setText(StringUtils.EMPTY);
		jtxfDefinicion3.setText(StringUtils.EMPTY);
		jtxfDefinicion4.setText(StringUtils.EMPTY);
		jtxfDefinicion5.setText(StringUtils.EMPTY);
		jtxfDefinicion6.setText(StringUtils.EMPTY);
		jtxfDefinicion7.setText(StringUtils.EMPTY);
		
		// The display-only columns are cleared too, even though the user cannot edit them.
		jtxfUnidad1.setText(StringUtils.EMPTY);
		jtxfUnidad2.setText(StringUtils.EMPTY);
		jtxfUnidad3.setText(StringUtils.EMPTY);
		jtxfUnidad4.setText(StringUtils.EMPTY);
		jtxfUnidad5.setText(StringUtils.EMPTY);
		jtxfUnidad6.setText(StringUtils.EMPTY);
		jtxfUnidad7.setText(StringUtils.EMPTY);
		
		jtxfCuotaAnual1.setText(StringUtils.EMPTY);
		jtxfCuotaAnual2.setText(StringUtils.EMPTY);
		jtxfCuotaAnual3.setText(StringUtils.EMPTY);
		jtxfCuotaAnual4.setText(StringUtils.EMPTY);
		jtxfCuotaAnual5.setText(StringUtils.EMPTY);
		jtxfCuotaAnual6.setText(StringUtils.EMPTY);
		jtxfCuotaAnual7.setText(StringUtils.EMPTY);
		
		// The modules are cleared whatever their current editable state.
		jtxfModulo1.setText(StringUtils.EMPTY);
		jtxfModulo2.setText(StringUtils.EMPTY);
		jtxfModulo3.setText(StringUtils.EMPTY);
		jtxfModulo4.setText(StringUtils.EMPTY);
		jtxfModulo5.setText(StringUtils.EMPTY);
		jtxfModulo6.setText(StringUtils.EMPTY);
		jtxfModulo7.setText(StringUtils.EMPTY);
		
		// The totals and summary results are only emptied; none of them is recomputed.
		jtxfTotalModulos.setText(StringUtils.EMPTY);
		jtxfCuotaDevengada.setText(StringUtils.EMPTY);
		jtxfCuotasSoportadas.setText(StringUtils.EMPTY);
		// setSelectedIndex(0) throws IllegalArgumentException when the combo holds no items. The
		// índice corrector list must therefore be filled before limpiar is called.
		jcmbIndiceCorrector.setSelectedIndex(0);
		jtxfDiferencia.setText(StringUtils.EMPTY);
		jtxfPorcentajeCuotaMinima.setText(StringUtils.EMPTY);
		jtxfCuotaMinimaCasF.setText(StringUtils.EMPTY);
		jtxfCuotaAnualRS.setText(StringUtils.EMPTY);
		jtxfMagnitudEspecifica.setText(StringUtils.EMPTY);
		jtxfCuotaMinima.setText(StringUtils.EMPTY);
		jtxfCuotaTrimestral.setText(StringUtils.EMPTY);
		
		// jtxaDenominacion is only created by getJtxaDenominacion or getJscrDenominacion, and
		// addPaneles calls neither. One of them must have run before limpiar, or this line throws
		// NullPointerException.
		jtxaDenominacion.setText(StringUtils.EMPTY);
	}
}
