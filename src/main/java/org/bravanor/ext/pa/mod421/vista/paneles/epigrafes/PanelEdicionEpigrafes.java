/*
 * Lays out a Swing editing panel with two editable combo boxes at the top, a seven-row table whose
 * columns show a definition, a unit, an annual amount per unit and a module value, a total under
 * the module column, and three summary values below. addPaneles creates the combo helper and then
 * adds every component through its lazy getter, which builds the component once and returns that
 * same instance on later calls. The only text fields this code marks editable are the seven module
 * fields: habilitarModulos does it row by row, depending on whether that row's annual amount field
 * has text, and setEditable does it for all seven at once. cargarTitulosModulos swaps the heading
 * captions between two sets, and limpiar empties every text field. setEditable, habilitarModulos
 * and limpiar read the component fields directly, so they depend on addPaneles having run first.
 */
package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

/**
 * Every component is placed with absolute pixel bounds. The table columns start at x 45
 * (definition), 380 (unit), 555 (annual amount) and 700 (module), with the numbered row markers at
 * x 20. The seven rows sit at y 164, 188, 213, 237, 261, 285 and 309, and every widget in a row
 * shares that row's y value.
 */
public class PanelEdicionEpigrafes extends PanelEdicionEntidad {

	private static final long serialVersionUID = 1L;

	/**
	 * Module inputs for rows 1 to 7; these are the text fields that setEditable and
	 * habilitarModulos switch between editable and locked.
	 */
	private JTextField jtxfModulo1;
	private JTextField jtxfModulo2;
	private JTextField jtxfModulo3;
	private JTextField jtxfModulo4;
	private JTextField jtxfModulo5;
	private JTextField jtxfModulo6;
	private JTextField jtxfModulo7;
	/**
	 * Read-only total shown under the module column.
	 */
	private JTextField jtxfTotalModulos;
	/**
	 * Definition text for each row, set from outside this class and never made editable here.
	 */
	private JTextField jtxfDefinicion1;
	private JTextField jtxfDefinicion2;
	private JTextField jtxfDefinicion3;
	private JTextField jtxfDefinicion4;
	private JTextField jtxfDefinicion5;
	private JTextField jtxfDefinicion6;
	private JTextField jtxfDefinicion7;
	/**
	 * Unit text for each row, shown centred and read-only.
	 */
	private JTextField jtxfUnidad1;
	private JTextField jtxfUnidad2;
	private JTextField jtxfUnidad3;
	private JTextField jtxfUnidad4;
	private JTextField jtxfUnidad5;
	private JTextField jtxfUnidad6;
	private JTextField jtxfUnidad7;
	/**
	 * Annual amount per unit for each row; habilitarModulos treats a row whose amount field is
	 * empty as a row with no module to enter.
	 */
	private JTextField jtxfCuotaAnual1;
	private JTextField jtxfCuotaAnual2;
	private JTextField jtxfCuotaAnual3;
	private JTextField jtxfCuotaAnual4;
	private JTextField jtxfCuotaAnual5;
	private JTextField jtxfCuotaAnual6;
	private JTextField jtxfCuotaAnual7;
	/**
	 * Three read-only summary values shown below the table.
	 */
	private JTextField jtxfCuotaTrimestral;
	private JTextField jtxfMagnitud;
	private JTextField jtxfCuotaMinima;
	/**
	 * Long description area, shown through jscrDenominacion and created hidden.
	 */
	private JTextArea jtxaDenominacion;
	private JLabel jlblEpigrafe;
	private JLabel jlblSector;
	private JLabel jlblMagnitudEspecfica;
	private JLabel jlblCuotaMinima;
	private JLabel jlblCuotaTrim;
	/**
	 * Numbered black markers at the left edge of rows 1 to 7.
	 */
	private JLabel jlblM1;
	private JLabel jlblM2;
	private JLabel jlblM3;
	private JLabel jlblM4;
	private JLabel jlblM5;
	private JLabel jlblM6;
	private JLabel jlblM7;
	/**
	 * Column headings; cargarTitulosModulos rewrites the text of several of them.
	 */
	private JLabel jlblDefinicion;
	private JLabel jlblUnidad;
	private JLabel jlblUnidades;
	private JLabel jlblCuotaDevengada;
	private JLabel jlblModulos;
	private JLabel jlblTotalCuotasDevengadas;
	private JScrollPane jscrDenominacion;

	/**
	 * Editable combo boxes at the top of the panel; only the epigraph combo gets a popup listener.
	 */
	private JComboBox jcmbEpigrafe;
	private JComboBox jcmbSector;

	/**
	 * Supplies the epigraph combo's popup listener; it stays null until addPaneles creates it.
	 */
	private PAJComboUtils paJComboUtils = null;

	/**
	 * Heading captions applied by cargarTitulosModulos; the non-agricultural set matches the
	 * captions most getters start with, and the agricultural set replaces them.
	 */
	private static final String TEXTO_MODULOS = "Módulos en unidades";
	private static final String TEXTO_CUOTA_DEVENGADA_OPERACIONES_CORRIENTES = "Cuota devengada por operaciones corrientes";
	private static final String TEXTO_DEFINICION = "Definición";
	private static final String TEXTO_UNIDAD = "Unidad";
	/**
	 * The HTML line break splits this heading into two lines, which is why cargarTitulosModulos
	 * gives its label a height of 31 pixels when it uses this caption.
	 */
	private static final String TEXTO_CUOTA_DEVENGADA = "<html>Cuota devengada <br> anual por unidad (€)</html>";
	private static final String TEXTO_INDICE = "Índice";
	private static final String TEXTO_INGRESOS = "Ingresos";
	private static final String TEXTO_UNIDADES = "Unidades";

	/**
	 * This is the default constructor
	 */
	public PanelEdicionEpigrafes() {
		// Default title plus a size of 850 by 540 pixels, enough room for content whose right edge
		// is at x 835.
		this(" Editor de epígrafes ", 850, 540);
	}

	public PanelEdicionEpigrafes(String titulo, int ancho, int alto) {

		// Title and dimensions are forwarded to the parent editor unchanged.
		super(titulo, ancho, alto);
	}


	
	/**
	 * Builds and places the whole panel: each add call goes through a lazy getter, so this is
	 * where every component is created and where the fields read directly by setEditable,
	 * habilitarModulos and limpiar get their values. Running it twice would create a new helper
	 * but reuse every existing component, so the epigraph combo keeps the listener it received
	 * first.
	 */
	@Override
	public void addPaneles() {
		// Must come before getJcmbEpigrafe is called further down, because that getter calls
		// paJComboUtils.modeloItemJcombo(); with the helper still null, creating the combo would
		// fail with a NullPointerException.
		paJComboUtils = new PAJComboUtils();
		this.add(getJtxfModulo1(), null);
		this.add(getJtxfModulo2(), null);
		this.add(getJtxfModulo3(), null);
		this.add(getJtxfModulo4(), null);
		this.add(getJtxfModulo5(), null);
		this.add(getJtxfModulo6(), null);
		this.add(getJtxfModulo7(), null);
		this.add(getJtxfTotalModulos(), null);
		this.add(getJlblM1(), null);
		this.add(getJlblM2(), null);
		this.add(getJlblM3(), null);
		this.add(getJlblM4(), null);
		this.add(getJlblM5(), null);
		this.add(getJlblM6(), null);
		this.add(getJlblM7(), null);
		this.add(getJlblDefinicion(), null);
		this.add(getJtxfDefinicion1(), null);
		this.add(getJtxfDefinicion2(), null);
		this.add(getJtxfDefinicion3(), null);
		this.add(getJtxfDefinicion4(), null);
		this.add(getJtxfDefinicion5(), null);
		this.add(getJtxfDefinicion6(), null);
		this.add(getJtxfDefinicion7(), null);
		this.add(getJlblUnidad(), null);
		this.add(getJlblUnidades(), null);
		this.add(getJtxfUnidad1(), null);
		this.add(getJtxfUnidad2(), null);
		this.add(getJtxfUnidad3(), null);
		this.add(getJtxfUnidad4(), null);
		this.add(getJtxfUnidad5(), null);
		this.add(getJtxfUnidad6(), null);
		this.add(getJtxfUnidad7(), null);
		this.add(getJlblCuotaDevengada(), null);
		this.add(getJtxfCuotaAnual1(), null);
		this.add(getJtxfCuotaAnual2(), null);
		this.add(getJtxfCuotaAnual3(), null);
		this.add(getJtxfCuotaAnual4(), null);
		this.add(getJtxfCuotaAnual5(), null);
		this.add(getJtxfCuotaAnual6(), null);
		this.add(getJtxfCuotaAnual7(), null);
		this.add(getJlblEpigrafe(), null);
		this.add(getJcmbEpigrafe(), null);
		this.add(getJlblSector(), null);
		this.add(getJcmbSector(), null);
		this.add(getJtxfMagnitud(), null);
		this.add(getJlblMagnitudEspecfica(), null);
		this.add(getJlblCuotaMinima(), null);
		this.add(getJlblCuotaTrim(), null);
		this.add(getJtxfCuotaTrimestral(), null);
		this.add(getJtxfCuotaMinima(), null);
		this.add(getJlblModulos(), null);
		this.add(getJlblTotalCuotasDevengadas(), null);

	}

	/**
	 * This method initializes jlblEpigrafe
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblEpigrafe() {
		// Created on the first call only, and every later call returns the same label. It occupies
		// x 20 to 83 on the row of the epigraph combo.
		if (jlblEpigrafe == null) {
			jlblEpigrafe = new JLabel();
			jlblEpigrafe.setText("Epígrafe\r\n");
			jlblEpigrafe.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEpigrafe.setBounds(20, 33, 63, 15);
		}
		return jlblEpigrafe;
	}

	/**
	 * This method initializes jcmbEpigrafe
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbEpigrafe() {
		// The popup listener is attached inside the null check, so it is registered exactly once
		// however often this getter runs. On its first call the getter needs paJComboUtils to be
		// non-null, which addPaneles ensures by creating the helper before it adds the combo.
		if (jcmbEpigrafe == null) {
			jcmbEpigrafe = new JComboBox();
			jcmbEpigrafe.setFont(new Font("Arial", Font.PLAIN, 10));
			jcmbEpigrafe.setEditable(true);
			// A width of 756 starting at x 79 ends at x 835, the right edge shared by the module
			// column, the total field and the table title.
			jcmbEpigrafe.setBounds(79, 31, 756, 20);
			// se monta el modelo de la jcombo
			jcmbEpigrafe.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbEpigrafe;
	}

	/**
	 * This method initializes jcmbSector
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbSector() {
		// Same width and font as the epigraph combo, 27 pixels lower and also editable; it has no
		// popup listener, so it does not depend on paJComboUtils.
		if (jcmbSector == null) {
			jcmbSector = new JComboBox();
			jcmbSector.setFont(new Font("Arial", Font.PLAIN, 10));
			jcmbSector.setEditable(true);
			jcmbSector.setBounds(79, 58, 756, 20);
		}

		return jcmbSector;
	}

	/**
	 * This method initializes jlblSector
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblSector() {
		// Sized like the epigraph label and placed 27 pixels lower, in line with the sector combo.
		if (jlblSector == null) {
			jlblSector = new JLabel();
			jlblSector.setText("Sector");
			jlblSector.setFont(new Font("Arial", Font.BOLD, 12));
			jlblSector.setBounds(20, 60, 63, 15);
		}
		return jlblSector;
	}

	/**
	 * This method initializes jlblunidades
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblUnidades() {
		// Heading over the module column at x 700; cargarTitulosModulos swaps its text between the
		// units and income captions. setOpaque(true) is needed for the black background to show,
		// because a JLabel paints no background while it is not opaque.
		if (jlblUnidades == null) {
			jlblUnidades = new JLabel();
			jlblUnidades.setForeground(Color.WHITE);
			jlblUnidades.setBackground(Color.BLACK);
			jlblUnidades.setText("Unidades");
			jlblUnidades.setHorizontalAlignment(SwingConstants.CENTER);
			jlblUnidades.setFont(new Font("Arial", Font.BOLD, 13));
			jlblUnidades.setBorder(getBorde());
			jlblUnidades.setBounds(700, 130, 135, 20);
			jlblUnidades.setOpaque(true);
		}
		return jlblUnidades;
	}

	/**
	 * This method initializes jtxfModulo1
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModulo1() {
		// Row 1 module field. It starts disabled, not editable and grey; afterwards this class
		// changes only its text, editability, focusability and background, through
		// habilitarModulos, setEditable and limpiar. Its text is right aligned, and the shared
		// popup menu from JFrameModeloComun is attached to it.
		if (jtxfModulo1 == null) {
			jtxfModulo1 = new JTextField();
			jtxfModulo1.setEnabled(false);
			jtxfModulo1.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo1.setEditable(false);
			jtxfModulo1.setBounds(700, 164, 135, 20);
			jtxfModulo1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo1.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModulo1;
	}

	/**
	 * This method initializes jtxfModulo2
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModulo2() {
		// Row 2, 24 pixels below row 1; the seven module getters differ only in the field they
		// fill and its y coordinate.
		if (jtxfModulo2 == null) {
			jtxfModulo2 = new JTextField();
			jtxfModulo2.setEnabled(false);
			jtxfModulo2.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo2.setEditable(false);
			jtxfModulo2.setBounds(700, 188, 135, 20);
			jtxfModulo2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo2.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModulo2;
	}

	/**
	 * This method initializes jtxfModulo3
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModulo3() {
		// Row 3 at y 213 is 25 pixels below row 2, the one gap that is not 24; every column of row
		// 3 uses the same y, so the row stays aligned.
		if (jtxfModulo3 == null) {
			jtxfModulo3 = new JTextField();
			jtxfModulo3.setEnabled(false);
			jtxfModulo3.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo3.setEditable(false);
			jtxfModulo3.setBounds(700, 213, 135, 20);
			jtxfModulo3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo3.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModulo3;
	}

	/**
	 * This method initializes jtxfModulo4
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModulo4() {
		// Row 4 at y 237.
		if (jtxfModulo4 == null) {
			jtxfModulo4 = new JTextField();
			jtxfModulo4.setEnabled(false);
			jtxfModulo4.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo4.setEditable(false);
			jtxfModulo4.setBounds(700, 237, 135, 20);
			jtxfModulo4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo4.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModulo4;
	}

	/**
	 * This method initializes jtxfModulo5
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModulo5() {
		// Row 5 at y 261.
		if (jtxfModulo5 == null) {
			jtxfModulo5 = new JTextField();
			jtxfModulo5.setEnabled(false);
			jtxfModulo5.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo5.setEditable(false);
			jtxfModulo5.setBounds(700, 261, 135, 20);
			jtxfModulo5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo5.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModulo5;
	}

	/**
	 * This method initializes jtxfModulo6
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModulo6() {
		// Row 6 at y 285.
		if (jtxfModulo6 == null) {
			jtxfModulo6 = new JTextField();
			jtxfModulo6.setEnabled(false);
			jtxfModulo6.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo6.setEditable(false);
			jtxfModulo6.setBounds(700, 285, 135, 20);
			jtxfModulo6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo6.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModulo6;
	}

	/**
	 * This method initializes jtxfModulo7
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfModulo7() {
		// Row 7 at y 309, the last row; the total field sits 30 pixels lower, at y 339.
		if (jtxfModulo7 == null) {
			jtxfModulo7 = new JTextField();
			jtxfModulo7.setEnabled(false);
			jtxfModulo7.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo7.setEditable(false);
			jtxfModulo7.setBounds(700, 309, 135, 20);
			jtxfModulo7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo7.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfModulo7;
	}

	/**
	 * This method initializes jtxfTotalModulos
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTotalModulos() {
		// Total field spanning x 649 to 835 under the module column. A disabled field normally
		// greys its text, so setDisabledTextColor(BLACK) keeps the value readable, while
		// setEnabled(false) and setFocusable(false) keep both the user and the Tab key out of it.
		// Unlike the module fields it gets no popup menu, and nothing here makes it editable.
		if (jtxfTotalModulos == null) {
			jtxfTotalModulos = new JTextField();
			jtxfTotalModulos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalModulos.setEnabled(false);
			jtxfTotalModulos.setFocusable(false);
			jtxfTotalModulos.setDisabledTextColor(Color.BLACK);
			jtxfTotalModulos.setBounds(649, 339, 186, 20);
			jtxfTotalModulos.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfTotalModulos;
	}

	/**
	 * This method initializes jlbltotalCuotasDevengadas
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblTotalCuotasDevengadas() {
		// Caption to the left of the total, ending at x 639, ten pixels before the total field
		// starts.
		if (jlblTotalCuotasDevengadas == null) {
			jlblTotalCuotasDevengadas = new JLabel();
			jlblTotalCuotasDevengadas.setText("Total cuotas devengadas\r\n");
			jlblTotalCuotasDevengadas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblTotalCuotasDevengadas.setBounds(490, 341, 149, 15);
		}
		return jlblTotalCuotasDevengadas;
	}

	/**
	 * This method initializes jlblMagnitudEspecfica
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblMagnitudEspecfica() {
		// The three summary captions share x 26, and their values start at x 175.
		if (jlblMagnitudEspecfica == null) {
			jlblMagnitudEspecfica = new JLabel();
			jlblMagnitudEspecfica.setText("Magnitud específica:");
			jlblMagnitudEspecfica.setFont(new Font("Arial", Font.BOLD, 12));
			jlblMagnitudEspecfica.setBounds(26, 392, 127, 15);
		}
		return jlblMagnitudEspecfica;
	}

	/**
	 * This method initializes jlblCuotaMinima
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCuotaMinima() {
		// The HTML line break splits this caption into two lines, so its box is 30 pixels high
		// instead of 15 and begins a little above its value field at y 421.
		if (jlblCuotaMinima == null) {
			jlblCuotaMinima = new JLabel();
			jlblCuotaMinima.setText("<html>Cuota mínima por <br> operaciones corrientes:</html>");
			jlblCuotaMinima.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaMinima.setBounds(26, 416, 143, 30);
		}
		return jlblCuotaMinima;
	}

	/**
	 * This method initializes jlblCuotaTrim
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCuotaTrim() {
		// Caption aligned with the quarterly value field at y 452.
		if (jlblCuotaTrim == null) {
			jlblCuotaTrim = new JLabel();
			jlblCuotaTrim.setText("Cuota trimestral:");
			jlblCuotaTrim.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaTrim.setBounds(26, 454, 105, 15);
		}
		return jlblCuotaTrim;
	}

	/**
	 * This method initializes jtxfMagnitud
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfMagnitud() {
		// Read-only value from x 175 to 833; it is disabled, with black disabled text so the
		// content stays legible.
		if (jtxfMagnitud == null) {
			jtxfMagnitud = new JTextField();
			jtxfMagnitud.setEditable(false);
			jtxfMagnitud.setEnabled(false);
			jtxfMagnitud.setDisabledTextColor(Color.BLACK);
			jtxfMagnitud.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfMagnitud.setBounds(175, 390, 658, 20);
			jtxfMagnitud.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfMagnitud;
	}

	/**
	 * This method initializes jtxfCuotaMinima
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaMinima() {
		// Same settings as the magnitude field, 31 pixels lower.
		if (jtxfCuotaMinima == null) {
			jtxfCuotaMinima = new JTextField();
			jtxfCuotaMinima.setEditable(false);
			jtxfCuotaMinima.setEnabled(false);
			jtxfCuotaMinima.setDisabledTextColor(Color.BLACK);
			jtxfCuotaMinima.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaMinima.setBounds(175, 421, 658, 20);
			jtxfCuotaMinima.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaMinima;
	}

	/**
	 * This method initializes jtxfCuotaTrimestral
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaTrimestral() {
		// Same settings again at y 452, the last of the three summary rows.
		if (jtxfCuotaTrimestral == null) {
			jtxfCuotaTrimestral = new JTextField();
			jtxfCuotaTrimestral.setEditable(false);
			jtxfCuotaTrimestral.setEnabled(false);
			jtxfCuotaTrimestral.setDisabledTextColor(Color.BLACK);
			jtxfCuotaTrimestral.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaTrimestral.setBounds(175, 452, 658, 20);
			jtxfCuotaTrimestral.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaTrimestral;
	}

	/**
	 * This method initializes jlblM1
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblM1() {
		// Row 1 marker: a 20 by 20 black square holding the row number in white bold.
		// setOpaque(true) makes the black fill visible.
		if (jlblM1 == null) {
			jlblM1 = new JLabel("1");
			jlblM1.setOpaque(true);
			jlblM1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM1.setForeground(Color.WHITE);
			jlblM1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM1.setBackground(Color.BLACK);
			jlblM1.setBounds(20, 164, 20, 20);
		}
		return jlblM1;
	}

	/**
	 * This method initializes jlblM2
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblM2() {
		// Row 2 marker at y 188; each marker repeats row 1's styling and takes the y of its row.
		if (jlblM2 == null) {
			jlblM2 = new JLabel("2");
			jlblM2.setOpaque(true);
			jlblM2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM2.setForeground(Color.WHITE);
			jlblM2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM2.setBackground(Color.BLACK);
			jlblM2.setBounds(20, 188, 20, 20);
		}
		return jlblM2;
	}

	/**
	 * This method initializes jlblM3
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblM3() {
		// Row 3 marker at y 213.
		if (jlblM3 == null) {
			jlblM3 = new JLabel("3");
			jlblM3.setOpaque(true);
			jlblM3.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM3.setForeground(Color.WHITE);
			jlblM3.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM3.setBackground(Color.BLACK);
			jlblM3.setBounds(20, 213, 20, 20);
		}
		return jlblM3;
	}

	/**
	 * This method initializes jlblM4
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblM4() {
		// Row 4 marker at y 237.
		if (jlblM4 == null) {
			jlblM4 = new JLabel("4");
			jlblM4.setOpaque(true);
			jlblM4.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM4.setForeground(Color.WHITE);
			jlblM4.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM4.setBackground(Color.BLACK);
			jlblM4.setBounds(20, 237, 20, 20);
		}
		return jlblM4;
	}

	/**
	 * This method initializes jlblM5
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblM5() {
		// Row 5 marker at y 261.
		if (jlblM5 == null) {
			jlblM5 = new JLabel("5");
			jlblM5.setOpaque(true);
			jlblM5.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM5.setForeground(Color.WHITE);
			jlblM5.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM5.setBackground(Color.BLACK);
			jlblM5.setBounds(20, 261, 20, 20);
		}
		return jlblM5;
	}

	/**
	 * This method initializes jlblM6
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblM6() {
		// Row 6 marker at y 285.
		if (jlblM6 == null) {
			jlblM6 = new JLabel("6");
			jlblM6.setOpaque(true);
			jlblM6.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM6.setForeground(Color.WHITE);
			jlblM6.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM6.setBackground(Color.BLACK);
			jlblM6.setBounds(20, 285, 20, 20);
		}
		return jlblM6;
	}

	/**
	 * This method initializes jlblM7
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblM7() {
		// Row 7 marker at y 309.
		if (jlblM7 == null) {
			jlblM7 = new JLabel("7");
			jlblM7.setOpaque(true);
			jlblM7.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM7.setForeground(Color.WHITE);
			jlblM7.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM7.setBackground(Color.BLACK);
			jlblM7.setBounds(20, 309, 20, 20);
			add(jlblM7);
		}
		return jlblM7;
	}

	/**
	 * This method initializes jlblUnidad
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblUnidad() {
		// Heading above the unit column, with the same x and width as the unit fields.
		// cargarTitulosModulos can empty its text and remove its border, and it restores both when
		// it sets the non-agricultural titles.
		if (jlblUnidad == null) {
			jlblUnidad = new JLabel();
			jlblUnidad.setForeground(Color.WHITE);
			jlblUnidad.setBackground(Color.BLACK);
			jlblUnidad.setHorizontalAlignment(SwingConstants.CENTER);
			jlblUnidad.setText("Unidad");
			jlblUnidad.setFont(new Font("Arial", Font.BOLD, 13));
			jlblUnidad.setBorder(getBorde());
			jlblUnidad.setBounds(380, 130, 165, 20);
			jlblUnidad.setOpaque(true);
		}
		return jlblUnidad;
	}

	/**
	 * This method initializes jlblCuotaDevengada
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCuotaDevengada() {
		// Heading above the annual amount column. It starts as two HTML lines in a 32 pixel high
		// box at y 124; cargarTitulosModulos later moves and resizes it to 20 pixels high at y 130
		// or 31 pixels high at y 125, depending on the caption it sets.
		if (jlblCuotaDevengada == null) {
			jlblCuotaDevengada = new JLabel();
			jlblCuotaDevengada.setBackground(Color.BLACK);
			jlblCuotaDevengada.setForeground(Color.WHITE);
			jlblCuotaDevengada.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaDevengada.setText("<html>&nbsp; Cuota devengada <br> anual por unidad (€) </html>");
			jlblCuotaDevengada.setFont(new Font("Arial", Font.BOLD, 13));
			jlblCuotaDevengada.setBorder(getBorde());
			jlblCuotaDevengada.setBounds(555, 124, 135, 32);
			jlblCuotaDevengada.setOpaque(true);
		}
		return jlblCuotaDevengada;
	}

	/**
	 * This method initializes jlblModulos
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblModulos() {
		// Title across the whole table, from x 46 to 835, centred above the column headings at y
		// 130.
		if (jlblModulos == null) {
			jlblModulos = new JLabel();
			jlblModulos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModulos.setText("Módulos en unidades");
			jlblModulos.setFont(new Font("Arial", Font.BOLD, 14));
			jlblModulos.setBounds(46, 98, 789, 15);
		}
		return jlblModulos;
	}

	/**
	 * This method initializes jlblDefinicion
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblDefinicion() {
		// Heading above the definition column; like the unit heading, cargarTitulosModulos can
		// blank it and strip its border.
		if (jlblDefinicion == null) {
			jlblDefinicion = new JLabel();
			jlblDefinicion.setBackground(Color.BLACK);
			jlblDefinicion.setForeground(Color.WHITE);
			jlblDefinicion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblDefinicion.setText("Definición");
			jlblDefinicion.setFont(new Font("Arial", Font.BOLD, 13));
			jlblDefinicion.setBorder(getBorde());
			jlblDefinicion.setBounds(46, 130, 326, 20);
			jlblDefinicion.setOpaque(true);
		}
		return jlblDefinicion;
	}

	/**
	 * This method initializes jtxfDefinicion1
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDefinicion1() {
		// Row 1 definition, display only: disabled, not editable and not focusable, so Tab skips
		// it, with black disabled text so it stays readable. It is left aligned, unlike the
		// centred unit and amount fields.
		if (jtxfDefinicion1 == null) {
			jtxfDefinicion1 = new JTextField();
			jtxfDefinicion1.setEnabled(false);
			jtxfDefinicion1.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion1.setEditable(false);
			jtxfDefinicion1.setFocusable(false);
			jtxfDefinicion1.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion1.setBounds(45, 164, 326, 20);
			jtxfDefinicion1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion1;
	}

	/**
	 * This method initializes jtxfDefinicion2
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDefinicion2() {
		// Row 2; the seven definition getters differ only in y.
		if (jtxfDefinicion2 == null) {
			jtxfDefinicion2 = new JTextField();
			jtxfDefinicion2.setEnabled(false);
			jtxfDefinicion2.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion2.setEditable(false);
			jtxfDefinicion2.setFocusable(false);
			jtxfDefinicion2.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion2.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion2.setBounds(45, 188, 326, 20);
			jtxfDefinicion2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion2;
	}

	/**
	 * This method initializes jtxfDefinicion3
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDefinicion3() {
		// Row 3 at y 213.
		if (jtxfDefinicion3 == null) {
			jtxfDefinicion3 = new JTextField();
			jtxfDefinicion3.setEnabled(false);
			jtxfDefinicion3.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion3.setEditable(false);
			jtxfDefinicion3.setFocusable(false);
			jtxfDefinicion3.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion3.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion3.setBounds(45, 213, 326, 20);
			jtxfDefinicion3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion3;
	}

	/**
	 * This method initializes jtxfDefinicion4
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDefinicion4() {
		// Row 4 at y 237.
		if (jtxfDefinicion4 == null) {
			jtxfDefinicion4 = new JTextField();
			jtxfDefinicion4.setEnabled(false);
			jtxfDefinicion4.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion4.setEditable(false);
			jtxfDefinicion4.setFocusable(false);
			jtxfDefinicion4.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion4.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion4.setBounds(45, 237, 326, 20);
			jtxfDefinicion4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion4;
	}

	/**
	 * This method initializes jtxfDefinicion5
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDefinicion5() {
		// Row 5 at y 261.
		if (jtxfDefinicion5 == null) {
			jtxfDefinicion5 = new JTextField();
			jtxfDefinicion5.setEnabled(false);
			jtxfDefinicion5.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion5.setEditable(false);
			jtxfDefinicion5.setFocusable(false);
			jtxfDefinicion5.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion5.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion5.setBounds(45, 261, 326, 20);
			jtxfDefinicion5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion5;
	}

	/**
	 * This method initializes jtxfDefinicion6
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDefinicion6() {
		// Row 6 at y 285.
		if (jtxfDefinicion6 == null) {
			jtxfDefinicion6 = new JTextField();
			jtxfDefinicion6.setEnabled(false);
			jtxfDefinicion6.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion6.setEditable(false);
			jtxfDefinicion6.setFocusable(false);
			jtxfDefinicion6.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion6.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion6.setBounds(45, 285, 326, 20);
			jtxfDefinicion6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion6;
	}

	/**
	 * This method initializes jtxfDefinicion7
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfDefinicion7() {
		// Row 7 at y 309.
		if (jtxfDefinicion7 == null) {
			jtxfDefinicion7 = new JTextField();
			jtxfDefinicion7.setEnabled(false);
			jtxfDefinicion7.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion7.setEditable(false);
			jtxfDefinicion7.setFocusable(false);
			jtxfDefinicion7.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion7.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfDefinicion7.setBounds(45, 309, 326, 20);
			jtxfDefinicion7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfDefinicion7;
	}

	/**
	 * This method initializes jtxfUnidad1
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfUnidad1() {
		// Row 1 unit, display only with the same flags as the definition fields, but centred in a
		// 165 pixel column starting at x 380.
		if (jtxfUnidad1 == null) {
			jtxfUnidad1 = new JTextField();
			jtxfUnidad1.setEnabled(false);
			jtxfUnidad1.setDisabledTextColor(Color.BLACK);
			jtxfUnidad1.setEditable(false);
			jtxfUnidad1.setFocusable(false);
			jtxfUnidad1.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad1.setBounds(380, 164, 165, 20);
			jtxfUnidad1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad1;
	}

	/**
	 * This method initializes jtxfUnidad2
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfUnidad2() {
		// Row 2; the unit getters differ only in y.
		if (jtxfUnidad2 == null) {
			jtxfUnidad2 = new JTextField();
			jtxfUnidad2.setEnabled(false);
			jtxfUnidad2.setDisabledTextColor(Color.BLACK);
			jtxfUnidad2.setEditable(false);
			jtxfUnidad2.setFocusable(false);
			jtxfUnidad2.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad2.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad2.setBounds(380, 188, 165, 20);
			jtxfUnidad2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad2;
	}

	/**
	 * This method initializes jtxfUnidad3
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfUnidad3() {
		// Row 3 at y 213.
		if (jtxfUnidad3 == null) {
			jtxfUnidad3 = new JTextField();
			jtxfUnidad3.setEnabled(false);
			jtxfUnidad3.setDisabledTextColor(Color.BLACK);
			jtxfUnidad3.setEditable(false);
			jtxfUnidad3.setFocusable(false);
			jtxfUnidad3.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad3.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad3.setBounds(380, 213, 165, 20);
			jtxfUnidad3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad3;
	}

	/**
	 * This method initializes jtxfUnidad4
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfUnidad4() {
		// Row 4 at y 237.
		if (jtxfUnidad4 == null) {
			jtxfUnidad4 = new JTextField();
			jtxfUnidad4.setEnabled(false);
			jtxfUnidad4.setDisabledTextColor(Color.BLACK);
			jtxfUnidad4.setEditable(false);
			jtxfUnidad4.setFocusable(false);
			jtxfUnidad4.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad4.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad4.setBounds(380, 237, 165, 20);
			jtxfUnidad4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad4;
	}

	/**
	 * This method initializes jtxfUnidad5
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfUnidad5() {
		// Row 5 at y 261.
		if (jtxfUnidad5 == null) {
			jtxfUnidad5 = new JTextField();
			jtxfUnidad5.setEnabled(false);
			jtxfUnidad5.setDisabledTextColor(Color.BLACK);
			jtxfUnidad5.setEditable(false);
			jtxfUnidad5.setFocusable(false);
			jtxfUnidad5.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad5.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad5.setBounds(380, 261, 165, 20);
			jtxfUnidad5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad5;
	}

	/**
	 * This method initializes jtxfUnidad6
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfUnidad6() {
		// Row 6 at y 285.
		if (jtxfUnidad6 == null) {
			jtxfUnidad6 = new JTextField();
			jtxfUnidad6.setEnabled(false);
			jtxfUnidad6.setDisabledTextColor(Color.BLACK);
			jtxfUnidad6.setEditable(false);
			jtxfUnidad6.setFocusable(false);
			jtxfUnidad6.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad6.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad6.setBounds(380, 285, 165, 20);
			jtxfUnidad6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad6;
	}

	/**
	 * This method initializes jtxfUnidad7
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfUnidad7() {
		// Row 7 at y 309.
		if (jtxfUnidad7 == null) {
			jtxfUnidad7 = new JTextField();
			jtxfUnidad7.setEnabled(false);
			jtxfUnidad7.setDisabledTextColor(Color.BLACK);
			jtxfUnidad7.setEditable(false);
			jtxfUnidad7.setFocusable(false);
			jtxfUnidad7.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad7.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad7.setBounds(380, 309, 165, 20);
			jtxfUnidad7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfUnidad7;
	}

	/**
	 * This method initializes jtxfCuotaAnual1
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaAnual1() {
		// Row 1 annual amount, display only and centred. Its text decides row 1 in
		// habilitarModulos: any non-empty content makes module 1 editable, while an empty field
		// clears and locks it.
		if (jtxfCuotaAnual1 == null) {
			jtxfCuotaAnual1 = new JTextField();
			jtxfCuotaAnual1.setEnabled(false);
			jtxfCuotaAnual1.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual1.setEditable(false);
			jtxfCuotaAnual1.setFocusable(false);
			jtxfCuotaAnual1.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual1.setBounds(555, 164, 135, 20);
			jtxfCuotaAnual1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual1;
	}

	/**
	 * This method initializes jtxfCuotaAnual2
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaAnual2() {
		// Row 2 amount, which feeds the row 2 check in habilitarModulos; the amount getters differ
		// only in y.
		if (jtxfCuotaAnual2 == null) {
			jtxfCuotaAnual2 = new JTextField();
			jtxfCuotaAnual2.setEnabled(false);
			jtxfCuotaAnual2.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual2.setEditable(false);
			jtxfCuotaAnual2.setFocusable(false);
			jtxfCuotaAnual2.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual2.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual2.setBounds(555, 188, 135, 20);
			jtxfCuotaAnual2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual2;
	}

	/**
	 * This method initializes jtxfCuotaAnual3
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaAnual3() {
		// Row 3 amount at y 213, checked by habilitarModulos for module 3.
		if (jtxfCuotaAnual3 == null) {
			jtxfCuotaAnual3 = new JTextField();
			jtxfCuotaAnual3.setEnabled(false);
			jtxfCuotaAnual3.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual3.setEditable(false);
			jtxfCuotaAnual3.setFocusable(false);
			jtxfCuotaAnual3.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual3.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual3.setBounds(555, 213, 135, 20);
			jtxfCuotaAnual3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual3;
	}

	/**
	 * This method initializes jtxfCuotaAnual4
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaAnual4() {
		// Row 4 amount at y 237, checked for module 4.
		if (jtxfCuotaAnual4 == null) {
			jtxfCuotaAnual4 = new JTextField();
			jtxfCuotaAnual4.setEnabled(false);
			jtxfCuotaAnual4.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual4.setEditable(false);
			jtxfCuotaAnual4.setFocusable(false);
			jtxfCuotaAnual4.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual4.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual4.setBounds(555, 237, 135, 20);
			jtxfCuotaAnual4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual4;
	}

	/**
	 * This method initializes jtxfCuotaAnual5
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaAnual5() {
		// Row 5 amount at y 261, checked for module 5.
		if (jtxfCuotaAnual5 == null) {
			jtxfCuotaAnual5 = new JTextField();
			jtxfCuotaAnual5.setEnabled(false);
			jtxfCuotaAnual5.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual5.setEditable(false);
			jtxfCuotaAnual5.setFocusable(false);
			jtxfCuotaAnual5.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual5.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual5.setBounds(555, 261, 135, 20);
			jtxfCuotaAnual5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual5;
	}

	/**
	 * This method initializes jtxfCuotaAnual6
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaAnual6() {
		// Row 6 amount at y 285, checked for module 6.
		if (jtxfCuotaAnual6 == null) {
			jtxfCuotaAnual6 = new JTextField();
			jtxfCuotaAnual6.setEnabled(false);
			jtxfCuotaAnual6.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual6.setEditable(false);
			jtxfCuotaAnual6.setFocusable(false);
			jtxfCuotaAnual6.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual6.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual6.setBounds(555, 285, 135, 20);
			jtxfCuotaAnual6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual6;
	}

	/**
	 * This method initializes jtxfCuotaAnual7
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCuotaAnual7() {
		// Row 7 amount at y 309, checked for module 7.
		if (jtxfCuotaAnual7 == null) {
			jtxfCuotaAnual7 = new JTextField();
			jtxfCuotaAnual7.setEnabled(false);
			jtxfCuotaAnual7.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual7.setEditable(false);
			jtxfCuotaAnual7.setFocusable(false);
			jtxfCuotaAnual7.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual7.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual7.setBounds(555, 309, 135, 20);
			jtxfCuotaAnual7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxfCuotaAnual7;
	}

	/**
	 * This method initializes jtxaDenominacion
	 * 
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJtxaDenominacion() {
		// Created hidden. With line wrapping on word boundaries, a JTextArea follows the width of
		// its scroll pane's viewport, so long text grows downward and only vertical scrolling is
		// needed.
		if (jtxaDenominacion == null) {
			jtxaDenominacion = new JTextArea();
			jtxaDenominacion.setEditable(false);
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			jtxaDenominacion.setBounds(28, 462, 786, 94);
			jtxaDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxaDenominacion.setVisible(Boolean.FALSE);
		}
		return jtxaDenominacion;
	}

	/**
	 * Calling this getter also builds the text area it wraps; the pane's 802 by 94 box at (28,
	 * 460) is set with setSize and setLocation, which together have the same effect as setBounds.
	 */
	public JScrollPane getJscrDenominacion() {
		if (jscrDenominacion == null) {
			jscrDenominacion = new JScrollPane(getJtxaDenominacion());
			// barra desplazamiento vertical
			jscrDenominacion.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jscrDenominacion.setSize(802, 94);
			jscrDenominacion.setLocation(28, 460);
		}
		return jscrDenominacion;
	}

	public void setEditable(boolean editable) {

		// Switches all seven module fields together, ignoring which rows have an annual amount;
		// habilitarModulos is the per-row variant. Editable and focusable move as a pair, so a
		// locked field is also skipped by Tab. The fields are read directly rather than through
		// their getters, so a call before addPaneles throws a NullPointerException. Example:
		// setEditable(true) turns all seven white and editable even if rows 5 to 7 have no amount.
		jtxfModulo1.setEditable(editable);
		jtxfModulo1.setFocusable(editable);
		jtxfModulo2.setEditable(editable);
		jtxfModulo2.setFocusable(editable);
		jtxfModulo3.setEditable(editable);
		jtxfModulo3.setFocusable(editable);
		jtxfModulo4.setEditable(editable);
		jtxfModulo4.setFocusable(editable);
		jtxfModulo5.setEditable(editable);
		jtxfModulo5.setFocusable(editable);
		jtxfModulo6.setEditable(editable);
		jtxfModulo6.setFocusable(editable);
		jtxfModulo7.setEditable(editable);
		jtxfModulo7.setFocusable(editable);
		if (editable) {
			// si es editable lo ponemos blanco
			jtxfModulo1.setBackground(Color.WHITE);
			jtxfModulo2.setBackground(Color.WHITE);
			jtxfModulo3.setBackground(Color.WHITE);
			jtxfModulo4.setBackground(Color.WHITE);
			jtxfModulo5.setBackground(Color.WHITE);
			jtxfModulo6.setBackground(Color.WHITE);
			jtxfModulo7.setBackground(Color.WHITE);
		} else {
			// si no, el color de recuadro no enfocable
			jtxfModulo1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}

	}

	/**
	 * Método para habilitar solo los campos de los modulos que se tienen que
	 * rellenar
	 */
	public void habilitarModulos() {

		// Decides each module row from its own annual amount field. StringUtils.isEmpty is true
		// only for null or an empty string, so a field holding just spaces counts as filled. A
		// locked row also loses its text, while an unlocked row keeps whatever it holds. Example:
		// with amounts in rows 1 to 3 and rows 4 to 7 blank, modules 1 to 3 turn white, editable
		// and focusable, and modules 4 to 7 are emptied, greyed and skipped by Tab. Fields are
		// read directly, so addPaneles must have run.
		if (StringUtils.isEmpty(jtxfCuotaAnual1.getText())) {
			// si no hay cuota ni se puede escribir ni hay que rellenarlo el modulo
			jtxfModulo1.setText("");
			jtxfModulo1.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo1.setEditable(false);
			jtxfModulo1.setFocusable(false);
		} else {
			// hay que rellenarlo
			jtxfModulo1.setBackground(Color.WHITE);
			jtxfModulo1.setEditable(true);
			jtxfModulo1.setFocusable(true);
		}

		// Rows 2 to 7 repeat the rule independently, so gaps are possible: amounts in rows 1 and 3
		// with row 2 blank leave module 2 locked between two editable rows.
		if (StringUtils.isEmpty(jtxfCuotaAnual2.getText())) {
			jtxfModulo2.setText("");
			jtxfModulo2.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo2.setEditable(false);
			jtxfModulo2.setFocusable(false);
		} else {
			jtxfModulo2.setBackground(Color.WHITE);
			jtxfModulo2.setEditable(true);
			jtxfModulo2.setFocusable(true);
		}

		if (StringUtils.isEmpty(jtxfCuotaAnual3.getText())) {
			jtxfModulo3.setText("");
			jtxfModulo3.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo3.setEditable(false);
			jtxfModulo3.setFocusable(false);
		} else {
			jtxfModulo3.setBackground(Color.WHITE);
			jtxfModulo3.setEditable(true);
			jtxfModulo3.setFocusable(true);
		}

		if (StringUtils.isEmpty(jtxfCuotaAnual4.getText())) {
			jtxfModulo4.setText("");
			jtxfModulo4.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo4.setEditable(false);
			jtxfModulo4.setFocusable(false);
		} else {
			jtxfModulo4.setBackground(Color.WHITE);
			jtxfModulo4.setEditable(true);
			jtxfModulo4.setFocusable(true);
		}

		if (StringUtils.isEmpty(jtxfCuotaAnual5.getText())) {
			jtxfModulo5.setText("");
			jtxfModulo5.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo5.setEditable(false);
			jtxfModulo5.setFocusable(false);
		} else {
			jtxfModulo5.setBackground(Color.WHITE);
			jtxfModulo5.setEditable(true);
			jtxfModulo5.setFocusable(true);
		}

		if (StringUtils.isEmpty(jtxfCuotaAnual6.getText())) {
			jtxfModulo6.setText("");
			jtxfModulo6.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo6.setEditable(false);
			jtxfModulo6.setFocusable(false);
		} else {
			jtxfModulo6.setBackground(Color.WHITE);
			jtxfModulo6.setEditable(true);
			jtxfModulo6.setFocusable(true);
		}

		if (StringUtils.isEmpty(jtxfCuotaAnual7.getText())) {
			jtxfModulo7.setText("");
			jtxfModulo7.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfModulo7.setEditable(false);
			jtxfModulo7.setFocusable(false);
		} else {
			jtxfModulo7.setBackground(Color.WHITE);
			jtxfModulo7.setEditable(true);
			jtxfModulo7.setFocusable(true);
		}

	}

	/**
	 * ponemos los titulos correspondientes a los modulos o indices
	 * 
	 * @param actividadAgricola
	 */
	public void cargarTitulosModulos(boolean actividadAgricola) {

		// Switches the headings between two sets without touching any field contents, reaching
		// each heading through its getter. With actividadAgricola true, the table title takes
		// TEXTO_CUOTA_DEVENGADA_OPERACIONES_CORRIENTES, the definition and unit headings lose both
		// text and border, the amount heading takes TEXTO_INDICE and the module heading
		// TEXTO_INGRESOS; false restores the module, definition, unit, two-line amount and units
		// captions together with the borders.
		if (actividadAgricola) {
			getJlblModulos().setText(TEXTO_CUOTA_DEVENGADA_OPERACIONES_CORRIENTES);
			getJlblDefinicion().setText("");
			getJlblDefinicion().setBorder(null);
			getJlblUnidad().setText("");
			getJlblUnidad().setBorder(null);
			getJlblCuotaDevengada().setText(TEXTO_INDICE);
			// One-line caption, so the box becomes 20 pixels high at y 130, level with the other
			// headings.
			getJlblCuotaDevengada().setLocation(555, 130);
			getJlblCuotaDevengada().setSize(135, 20);
			getJlblUnidades().setText(TEXTO_INGRESOS);
		} else {
			getJlblModulos().setText(TEXTO_MODULOS);
			getJlblDefinicion().setText(TEXTO_DEFINICION);
			getJlblDefinicion().setBorder(getBorde());
			getJlblUnidad().setText(TEXTO_UNIDAD);
			getJlblUnidad().setBorder(getBorde());
			getJlblCuotaDevengada().setText(TEXTO_CUOTA_DEVENGADA);
			// Two-line caption, so the box goes back to 31 pixels high starting at y 125. Both
			// branches set every property the other one changes, so the titles can be switched
			// either way any number of times; for example, true followed by false takes the amount
			// heading from 135 by 20 at (555, 130) back to 135 by 31 at (555, 125).
			getJlblCuotaDevengada().setLocation(555, 125);
			getJlblCuotaDevengada().setSize(135, 31);
			getJlblUnidades().setText(TEXTO_UNIDADES);
		}
	}

	/**
	 * Returns a new 1-pixel black line border on each call rather than a shared instance; the four
	 * column headings and cargarTitulosModulos use it.
	 */
	public Border getBorde() {
		return BorderFactory.createLineBorder(Color.BLACK, 1);
	}

	@Override
	public String getNombreEntidad() {

		return null;
	}

	/**
	 * Se limpian los campos del panel
	 */
	@Override
	public void limpiar() {

		// Empties all 32 text fields: the four table columns for rows 1 to 7, the total and the
		// three summary values. The combo boxes and the description area are left as they are, and
		// so are editability and colours, so module rows that were editable stay editable until
		// habilitarModulos runs again. Fields are read directly, so addPaneles must have run
		// first.
		jtxfDefinicion1.setText("");
		jtxfDefinicion2.setText("");
		jtxfDefinicion3.setText("");
		jtxfDefinicion4.setText("");
		jtxfDefinicion5.setText("");
		jtxfDefinicion6.setText("");
		jtxfDefinicion7.setText("");
		jtxfUnidad1.setText("");
		jtxfUnidad2.setText("");
		jtxfUnidad3.setText("");
		jtxfUnidad4.setText("");
		jtxfUnidad5.setText("");
		jtxfUnidad6.setText("");
		jtxfUnidad7.setText("");
		jtxfCuotaAnual1.setText("");
		jtxfCuotaAnual2.setText("");
		jtxfCuotaAnual3.setText("");
		jtxfCuotaAnual4.setText("");
		jtxfCuotaAnual5.setText("");
		jtxfCuotaAnual6.setText("");
		jtxfCuotaAnual7.setText("");
		jtxfModulo1.setText("");
		jtxfModulo2.setText("");
		jtxfModulo3.setText("");
		jtxfModulo4.setText("");
		jtxfModulo5.setText("");
		jtxfModulo6.setText("");
		jtxfModulo7.setText("");
		jtxfTotalModulos.setText("");
		jtxfMagnitud.setText("");
		jtxfCuotaMinima.setText("");
		jtxfCuotaTrimestral.setText("");

	}

}
