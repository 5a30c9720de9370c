/*
 * Builds a fixed-position Swing form for editing one entry of the simplified-regime module editor
 * named in its border. The form has two editable combo boxes at the top, a seven-row grid
 * (definition, unit, annual fee per unit and module quantity), three read-only summary fields and
 * four action buttons. The constructor runs inicializar, which creates each placed child through a
 * lazy getter and fixes its bounds, so later getter calls return the same instances. The text of
 * the seven annual fee fields decides, through habilitarModulos, which of the seven module fields
 * accept typing. Apart from label texts, the class sets no data values; habilitarModulos only
 * clears the module fields it locks.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;
import org.springframework.util.StringUtils;

/**
 * Panel en el que se añaden los epígrafes
 * 
 */
public class PanelEdicionEpigrafes extends JPanel {

	// Modulos
	private JTextField jtxfModulo1 = null;
	private JTextField jtxfModulo2 = null;
	private JTextField jtxfModulo3 = null;
	private JTextField jtxfModulo4 = null;
	private JTextField jtxfModulo5 = null;
	private JTextField jtxfModulo6 = null;
	private JTextField jtxfModulo7 = null;
	/**
	 * Read-only total shown at the foot of the module column. habilitarModulos never changes it,
	 * so it keeps the disabled state given in its getter.
	 */
	private JTextField jtxfTotalModulos = null;

	// Definiciones
	private JTextField jtxfDefinicion1 = null;
	private JTextField jtxfDefinicion2 = null;
	private JTextField jtxfDefinicion3 = null;
	private JTextField jtxfDefinicion4 = null;
	private JTextField jtxfDefinicion5 = null;
	private JTextField jtxfDefinicion6 = null;
	private JTextField jtxfDefinicion7 = null;

	// Unidades
	private JTextField jtxfUnidad1 = null;
	private JTextField jtxfUnidad2 = null;
	private JTextField jtxfUnidad3 = null;
	private JTextField jtxfUnidad4 = null;
	private JTextField jtxfUnidad5 = null;
	private JTextField jtxfUnidad6 = null;
	private JTextField jtxfUnidad7 = null;
	/**
	 * Annual fee per unit for rows 1 to 7. A non-empty text in fee field n is the only thing that
	 * lets habilitarModulos open module field n for input, so whatever fills these fields also
	 * controls which rows the user can edit.
	 */
	private JTextField jtxfCuotaAnual1 = null;
	private JTextField jtxfCuotaAnual2 = null;
	private JTextField jtxfCuotaAnual3 = null;
	private JTextField jtxfCuotaAnual4 = null;
	private JTextField jtxfCuotaAnual5 = null;
	private JTextField jtxfCuotaAnual6 = null;
	private JTextField jtxfCuotaAnual7 = null;
	/**
	 * The three summary fields and the denomination area are display-only: nothing in this class
	 * ever enables them or makes them editable.
	 */
	private JTextField jtxfCuotaTrimestral = null;
	private JTextField jtxfMagnitud = null;
	private JTextField jtxfCuotaMinima = null;
	private JTextArea jtxaDenominacion = null;

	private JLabel jlblEpigrafe = null;
	private JLabel jlblSector = null;
	private JLabel jlblMagnitudEspecfica = null;
	private JLabel jlblCuotaMinima = null;
	private JLabel jlblCuotaTrim = null;
	private JLabel jlblM1 = null;
	private JLabel jlblM2 = null;
	private JLabel jlblM3 = null;
	private JLabel jlblM4 = null;
	private JLabel jlblM5 = null;
	private JLabel jlblM6 = null;
	private JLabel jlblM7 = null;
	private JLabel jlblDefinicion = null;
	private JLabel jlblUnidad = null;
	private JLabel jlblUnidades = null;
	private JLabel jlblCuotaDevengada1 = null;
	private JLabel jlblCuotaDevengada2 = null;
	private JLabel jlblModulos = null;
	private JLabel jlblTotalCuotasDevengadas = null;

	/**
	 * Scroll container around jtxaDenominacion. It is built only on demand by getJscrDenominacion,
	 * so it stays null until that getter is first called.
	 */
	private JScrollPane jscrDenominacion = null;

	/**
	 * Raw JComboBox types fix no item type. Any object put in is shown through the combo's
	 * renderer, and typed text arrives through its editor because both combos are editable.
	 */
	private JComboBox jcmbEpigrafe = null;
	private JComboBox jcmbSector = null;

	/**
	 * The buttons are created directly in inicializar rather than lazily. Their getters just
	 * return the field, which the constructor has set by the time it returns.
	 */
	private JButton btnNuevo;
	private JButton btnModificar;
	private JButton btnEliminar;
	private JButton btnCancelar;

	/**
	 * Building every child in the constructor means the fields habilitarModulos uses are non-null
	 * once the object exists. This matters because habilitarModulos reads them directly instead of
	 * going through the lazy getters.
	 */
	public PanelEdicionEpigrafes() {
		super();

		inicializar();
	}

	/**
	 * Crear la ventana y sus componentes, se añaden los paneles y sus
	 * componentes
	 */
	private void inicializar() {
		// The border is created with no font and no colour, and both are set on the next lines.
		// The title therefore shows in Arial bold 12 and black, whatever the look-and-feel would
		// use by default.
		TitledBorder bordeTituloEpigrafes = BorderFactory.createTitledBorder(null, "Editor de módulos" + " del Régimen Especial Simplificado", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);

		bordeTituloEpigrafes.setTitleFont(new Font("Arial", Font.BOLD, 12));
		bordeTituloEpigrafes.setTitleColor(Color.black);

		// With a null layout nothing is sized automatically: every child needs its own setBounds,
		// or it keeps a zero size and is not drawn. The preferred size of 856x606 is what an
		// enclosing layout manager sees, and it leaves room for the button row, which ends at 560
		// + 23 = 583.
		this.setLayout(null);
		this.setSize(1038, 172);
		this.setPreferredSize(new Dimension(856, 606));
		this.setBorder(bordeTituloEpigrafes);

		// Each getter builds its component on first call, so passing the getter to add both
		// creates and attaches it. The order of add calls sets stacking order: where bounds meet,
		// earlier children are drawn over later ones.
		this.add(this.getJtxfModulo1(), null);
		this.add(this.getJtxfModulo2(), null);
		this.add(this.getJtxfModulo3(), null);
		this.add(this.getJtxfModulo4(), null);
		this.add(this.getJtxfModulo5(), null);
		this.add(this.getJtxfModulo6(), null);
		this.add(this.getJtxfModulo7(), null);
		this.add(this.getJtxfTotalModulos(), null);

		// The badges 1 to 7 sit at x 20 and share each row's y with the definition, unit, fee and
		// module fields, so each row reads across from badge to module quantity.
		this.add(this.getJlblM1(), null);
		this.add(this.getJlblM2(), null);
		this.add(this.getJlblM3(), null);
		this.add(this.getJlblM4(), null);
		this.add(this.getJlblM5(), null);
		this.add(this.getJlblM6(), null);
		this.add(this.getJlblM7(), null);
		this.add(this.getJlblDefinicion(), null);

		this.add(this.getJtxfDefinicion1(), null);
		this.add(this.getJtxfDefinicion2(), null);
		this.add(this.getJtxfDefinicion3(), null);
		this.add(this.getJtxfDefinicion4(), null);
		this.add(this.getJtxfDefinicion5(), null);
		this.add(this.getJtxfDefinicion6(), null);
		this.add(this.getJtxfDefinicion7(), null);

		this.add(this.getJlblUnidad(), null);
		this.add(this.getJlblUnidades(), null);

		this.add(this.getJtxfUnidad1(), null);
		this.add(this.getJtxfUnidad2(), null);
		this.add(this.getJtxfUnidad3(), null);
		this.add(this.getJtxfUnidad4(), null);
		this.add(this.getJtxfUnidad5(), null);
		this.add(this.getJtxfUnidad6(), null);
		this.add(this.getJtxfUnidad7(), null);

		this.add(this.getJlblCuotaDevengada1(), null);
		this.add(this.getJlblCuotaDevengada2(), null);

		this.add(this.getJtxfCuotaAnual1(), null);
		this.add(this.getJtxfCuotaAnual2(), null);
		this.add(this.getJtxfCuotaAnual3(), null);
		this.add(this.getJtxfCuotaAnual4(), null);
		this.add(this.getJtxfCuotaAnual5(), null);
		this.add(this.getJtxfCuotaAnual6(), null);
		this.add(this.getJtxfCuotaAnual7(), null);

		this.add(this.getJlblEpigrafe(), null);
		this.add(this.getJcmbEpigrafe(), null);

		this.add(this.getJlblSector(), null);
		this.add(this.getJcmbSector(), null);

		this.add(this.getJtxfMagnitud(), null);
		this.add(this.getJlblMagnitudEspecfica(), null);
		this.add(this.getJlblCuotaMinima(), null);
		this.add(this.getJlblCuotaTrim(), null);
		this.add(this.getJtxfCuotaTrimestral(), null);
		this.add(this.getJtxfCuotaMinima(), null);
		this.add(this.getJlblModulos(), null);
		this.add(this.getJlblTotalCuotasDevengadas(), null);

		// The visible text and the component name are separate. The name carries the toString
		// value of the matching JFrameModelo421.Accion constant, so getName() identifies the
		// button's action even if its label text is changed.
		btnNuevo = new JButton("Añadir");
		btnNuevo.setName(JFrameModelo421.Accion.ANADIR_EPIGRAFE.toString());
		// The buttons are 110 wide with a 4 px gap, giving x = 214, 214 + 114 = 328, 442 and 556,
		// all on y 560.
		btnNuevo.setBounds(214, 560, 110, 23);
		btnNuevo.setFont(new Font("Arial", Font.PLAIN, 12));
		add(btnNuevo);

		btnModificar = new JButton("Modificar");
		btnModificar.setName(JFrameModelo421.Accion.MODIFICAR_EPIGRAFE.toString());
		btnModificar.setBounds(328, 560, 110, 23);
		btnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
		add(btnModificar);

		btnEliminar = new JButton("Eliminar");
		btnEliminar.setName(JFrameModelo421.Accion.ELIMINAR_EPIGRAFE.toString());
		btnEliminar.setBounds(442, 560, 110, 23);
		btnEliminar.setFont(new Font("Arial", Font.PLAIN, 12));
		add(btnEliminar);

		btnCancelar = new JButton("Cancelar");
		btnCancelar.setName(JFrameModelo421.Accion.CANCELAR_EPIGRAFE.toString());
		btnCancelar.setBounds(556, 560, 110, 23);
		btnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
		add(btnCancelar);
	}

	/**
	 * Etiqueta del epígrafe
	 * 
	 * @return jlblEpigrafe
	 */
	public JLabel getJlblEpigrafe() {
		// The null check makes creation happen once. Every later call, including the one from
		// inicializar, returns this same label, and the same pattern holds for every lazy getter
		// below.
		if (jlblEpigrafe == null) {
			jlblEpigrafe = new JLabel();
			jlblEpigrafe.setText("Epígrafe\r\n");
			jlblEpigrafe.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEpigrafe.setBounds(20, 33, 63, 15);
		}
		return jlblEpigrafe;
	}

	/**
	 * Combo que contiene los epígrafes
	 * 
	 * @return jcmbEpigrafe
	 */
	public JComboBox getJcmbEpigrafe() {
		// Editable, so the user may type a value that is not among the items. Its width of 648
		// ends the combo at x 727.
		if (jcmbEpigrafe == null) {
			jcmbEpigrafe = new JComboBox<>();
			jcmbEpigrafe.setFont(new Font("Arial", Font.PLAIN, 10));
			jcmbEpigrafe.setEditable(true);
			jcmbEpigrafe.setBounds(79, 31, 648, 20);
			// Forces left alignment on the renderer and editor installed at this point. The casts
			// inside hold for Swing's default combo renderer and editor; setting another renderer
			// or editor later would replace the aligned ones.
			this.justificarIzquierdaCombo(jcmbEpigrafe);
		}

		return jcmbEpigrafe;
	}

	/**
	 * Combo que contiene los sectores
	 * 
	 * @return jcmbSector
	 */
	public JComboBox getJcmbSector() {
		if (jcmbSector == null) {
			jcmbSector = new JComboBox<>();
			jcmbSector.setFont(new Font("Arial", Font.PLAIN, 10));
			jcmbSector.setEditable(true);
			// The sector combo runs from 79 to 835, the same right edge as the module column (670
			// + 165), while the epígrafe combo above stops at 727.
			jcmbSector.setBounds(79, 58, 756, 20);
			this.justificarIzquierdaCombo(jcmbSector);
		}
		return jcmbSector;
	}

	/**
	 * Etiqueta del sector
	 * 
	 * @return jlblSector
	 */
	public JLabel getJlblSector() {
		if (jlblSector == null) {
			jlblSector = new JLabel();
			jlblSector.setText("Sector");
			jlblSector.setFont(new Font("Arial", Font.BOLD, 12));
			jlblSector.setBounds(20, 60, 63, 15);
		}
		return jlblSector;
	}

	/**
	 * Etiqueta de las unidades
	 * 
	 * @return jlblUnidades
	 */
	public JLabel getJlblUnidades() {
		if (jlblUnidades == null) {
			jlblUnidades = new JLabel();
			jlblUnidades.setText("Unidades");
			jlblUnidades.setHorizontalAlignment(SwingConstants.CENTER);
			jlblUnidades.setFont(new Font("Arial", Font.BOLD, 12));
			// This heading spans 680 to 830, centred over the module column at 670 to 835.
			jlblUnidades.setBounds(680, 117, 150, 15);
		}
		return jlblUnidades;
	}

	/**
	 * Métodos get de los campos de texto
	 * 
	 * @return jtxfModulo1
	 */
	public JTextField getJtxfModulo1() {
		// Module fields are the only inputs in the grid. They start disabled and read-only and
		// open up only through habilitarModulos.
		if (jtxfModulo1 == null) {
			jtxfModulo1 = new JTextField();
			// No disabled text colour is set on the module fields. While locked, their text uses
			// the look-and-feel's disabled colour, unlike the black used by the display-only
			// fields.
			jtxfModulo1.setEnabled(false);
			jtxfModulo1.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo1.setEditable(false);
			jtxfModulo1.setBounds(670, 154, 165, 20);
			jtxfModulo1.setBackground(new Color(255, 255, 216));
			// getMenuEmergente returns a new popup on each call, so every module field gets its
			// own copy, cut and paste menu instead of sharing one instance.
			jtxfModulo1.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo1;
	}

	public JTextField getJtxfModulo2() {
		if (jtxfModulo2 == null) {
			jtxfModulo2 = new JTextField();
			jtxfModulo2.setEnabled(false);
			jtxfModulo2.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfModulo2.setEditable(false);
			// The row y positions run 154, 178, 203, 227, 251, 275 and 299: steps of 24, except 25
			// between rows 2 and 3. All five row columns repeat these values, so moving a row
			// means changing it in each column.
			jtxfModulo2.setBounds(670, 178, 165, 20);
			jtxfModulo2.setBackground(new Color(255, 255, 216));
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
			jtxfModulo3.setBounds(670, 203, 165, 20);
			jtxfModulo3.setBackground(new Color(255, 255, 216));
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
			jtxfModulo4.setBounds(670, 227, 165, 20);
			jtxfModulo4.setBackground(new Color(255, 255, 216));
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
			jtxfModulo5.setBounds(670, 251, 165, 20);
			jtxfModulo5.setBackground(new Color(255, 255, 216));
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
			jtxfModulo6.setBounds(670, 275, 165, 20);
			jtxfModulo6.setBackground(new Color(255, 255, 216));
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
			jtxfModulo7.setBounds(670, 299, 165, 20);
			jtxfModulo7.setBackground(new Color(255, 255, 216));
			jtxfModulo7.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfModulo7;
	}

	public JTextField getJtxfTotalModulos() {
		if (jtxfTotalModulos == null) {
			jtxfTotalModulos = new JTextField();
			jtxfTotalModulos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalModulos.setEnabled(false);
			jtxfTotalModulos.setFocusable(false);
			// The field is disabled and not focusable, and black disabled text keeps its value
			// readable. It sits 30 below row 7 at y 329, level with its label, which ends at 490 +
			// 149 = 639 before the field starts at 670.
			jtxfTotalModulos.setDisabledTextColor(Color.BLACK);
			jtxfTotalModulos.setBounds(670, 329, 165, 20);
			jtxfTotalModulos.setBackground(new Color(255, 255, 216));
		}
		return jtxfTotalModulos;
	}

	/**
	 * Etiqueta de las cuotas devengadas totales
	 * 
	 * @return jlblTotalCuotasDevengadas
	 */
	public JLabel getJlblTotalCuotasDevengadas() {
		if (jlblTotalCuotasDevengadas == null) {
			jlblTotalCuotasDevengadas = new JLabel();
			jlblTotalCuotasDevengadas.setText("Total cuotas devengadas\r\n");
			jlblTotalCuotasDevengadas.setFont(new Font("Arial", Font.BOLD, 12));
			jlblTotalCuotasDevengadas.setBounds(490, 331, 149, 15);
		}
		return jlblTotalCuotasDevengadas;
	}

	/**
	 * Etiqueta de magnitud específica
	 * 
	 * @return jlblMagnitudEspecfica
	 */
	public JLabel getJlblMagnitudEspecfica() {
		if (jlblMagnitudEspecfica == null) {
			jlblMagnitudEspecfica = new JLabel();
			jlblMagnitudEspecfica.setText("Magnitud específica:");
			jlblMagnitudEspecfica.setFont(new Font("Arial", Font.BOLD, 12));
			// The summary labels and fields pair by y: 392 with 390, 422 with 419, and 452 with
			// 449. Each label's x plus its width ends at or just past its field's x, for example
			// 28 + 127 = 155, before 157.
			jlblMagnitudEspecfica.setBounds(28, 392, 127, 15);
		}
		return jlblMagnitudEspecfica;
	}

	/**
	 * Etiqueta de cuota mínima
	 * 
	 * @return jlblCuotaMinima
	 */
	public JLabel getJlblCuotaMinima() {
		if (jlblCuotaMinima == null) {
			jlblCuotaMinima = new JLabel();
			jlblCuotaMinima.setText("Cuota mínima por operaciones corrientes:");
			jlblCuotaMinima.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaMinima.setBounds(28, 422, 245, 15);
		}
		return jlblCuotaMinima;
	}

	/**
	 * Etiqueta de cuota trimestral
	 * 
	 * @return jlblCuotaTrim
	 */
	public JLabel getJlblCuotaTrim() {
		if (jlblCuotaTrim == null) {
			jlblCuotaTrim = new JLabel();
			jlblCuotaTrim.setText("Cuota trimestral:");
			jlblCuotaTrim.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaTrim.setBounds(28, 452, 105, 15);
		}
		return jlblCuotaTrim;
	}

	public JTextField getJtxfMagnitud() {
		if (jtxfMagnitud == null) {
			jtxfMagnitud = new JTextField();
			jtxfMagnitud.setEditable(false);
			jtxfMagnitud.setEnabled(false);
			jtxfMagnitud.setDisabledTextColor(Color.BLACK);
			jtxfMagnitud.setFont(new Font("Arial", Font.PLAIN, 12));
			// Each summary field is sized so its right edge lands at x 833: 157 + 676, 278 + 555
			// and 132 + 701 all give 833.
			jtxfMagnitud.setBounds(157, 390, 676, 20);
			jtxfMagnitud.setBackground(new Color(255, 255, 216));
		}
		return jtxfMagnitud;
	}

	public JTextField getJtxfCuotaMinima() {
		if (jtxfCuotaMinima == null) {
			jtxfCuotaMinima = new JTextField();
			jtxfCuotaMinima.setEditable(false);
			jtxfCuotaMinima.setEnabled(false);
			jtxfCuotaMinima.setDisabledTextColor(Color.BLACK);
			jtxfCuotaMinima.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaMinima.setBounds(278, 419, 555, 20);
			jtxfCuotaMinima.setBackground(new Color(255, 255, 216));
		}
		return jtxfCuotaMinima;
	}

	public JTextField getJtxfCuotaTrimestral() {
		if (jtxfCuotaTrimestral == null) {
			jtxfCuotaTrimestral = new JTextField();
			jtxfCuotaTrimestral.setEditable(false);
			jtxfCuotaTrimestral.setEnabled(false);
			jtxfCuotaTrimestral.setDisabledTextColor(Color.BLACK);
			jtxfCuotaTrimestral.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfCuotaTrimestral.setBounds(132, 449, 701, 20);
			jtxfCuotaTrimestral.setBackground(new Color(255, 255, 216));
		}
		return jtxfCuotaTrimestral;
	}

	/**
	 * Etiqueta de 1
	 * 
	 * @return jlblM1
	 */
	public JLabel getJlblM1() {
		if (jlblM1 == null) {
			jlblM1 = new JLabel("1");
			// setOpaque(true) is what makes the black background paint. A JLabel is transparent by
			// default, and without it only white text would show on the panel.
			jlblM1.setOpaque(true);
			jlblM1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM1.setForeground(Color.WHITE);
			jlblM1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM1.setBackground(Color.BLACK);
			jlblM1.setBounds(20, 154, 20, 20);
		}
		return jlblM1;
	}

	/**
	 * Etiqueta de 2
	 * 
	 * @return jlblM2
	 */
	public JLabel getJlblM2() {
		if (jlblM2 == null) {
			jlblM2 = new JLabel("2");
			jlblM2.setOpaque(true);
			jlblM2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM2.setForeground(Color.WHITE);
			jlblM2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM2.setBackground(Color.BLACK);
			jlblM2.setBounds(20, 178, 20, 20);
		}
		return jlblM2;
	}

	/**
	 * Etiqueta de 3
	 * 
	 * @return jlblM3
	 */
	public JLabel getJlblM3() {
		if (jlblM3 == null) {
			jlblM3 = new JLabel("3");
			jlblM3.setOpaque(true);
			jlblM3.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM3.setForeground(Color.WHITE);
			jlblM3.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM3.setBackground(Color.BLACK);
			jlblM3.setBounds(20, 203, 20, 20);
		}
		return jlblM3;
	}

	/**
	 * Etiqueta de 4
	 * 
	 * @return jlblM4
	 */
	public JLabel getJlblM4() {
		if (jlblM4 == null) {
			jlblM4 = new JLabel("4");
			jlblM4.setOpaque(true);
			jlblM4.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM4.setForeground(Color.WHITE);
			jlblM4.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM4.setBackground(Color.BLACK);
			jlblM4.setBounds(20, 227, 20, 20);
		}
		return jlblM4;
	}

	/**
	 * Etiqueta de 5
	 * 
	 * @return jlblM5
	 */
	public JLabel getJlblM5() {
		if (jlblM5 == null) {
			jlblM5 = new JLabel("5");
			jlblM5.setOpaque(true);
			jlblM5.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM5.setForeground(Color.WHITE);
			jlblM5.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM5.setBackground(Color.BLACK);
			jlblM5.setBounds(20, 251, 20, 20);
		}
		return jlblM5;
	}

	/**
	 * Etiqueta de 6
	 * 
	 * @return jlblM6
	 */
	public JLabel getJlblM6() {
		if (jlblM6 == null) {
			jlblM6 = new JLabel("6");
			jlblM6.setOpaque(true);
			jlblM6.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM6.setForeground(Color.WHITE);
			jlblM6.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM6.setBackground(Color.BLACK);
			jlblM6.setBounds(20, 275, 20, 20);
		}
		return jlblM6;
	}

	/**
	 * Etiqueta de 7
	 * 
	 * @return jlblM7
	 */
	public JLabel getJlblM7() {
		if (jlblM7 == null) {
			jlblM7 = new JLabel("7");
			jlblM7.setOpaque(true);
			jlblM7.setHorizontalAlignment(SwingConstants.CENTER);
			jlblM7.setForeground(Color.WHITE);
			jlblM7.setFont(new Font("Arial", Font.BOLD, 12));
			jlblM7.setBackground(Color.BLACK);
			jlblM7.setBounds(20, 299, 20, 20);
			add(jlblM7);
		}
		return jlblM7;
	}

	/**
	 * Etiqueta de la definición
	 * 
	 * @return jlblDefinicion
	 */
	public JLabel getJlblDefinicion() {
		if (jlblDefinicion == null) {
			jlblDefinicion = new JLabel();
			jlblDefinicion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblDefinicion.setText("Definición");
			jlblDefinicion.setFont(new Font("Arial", Font.BOLD, 12));
			// The Definición heading spans 50 to 335, covering the definition column (50 to 305)
			// and centring its text over it.
			jlblDefinicion.setBounds(50, 117, 285, 15);
		}
		return jlblDefinicion;
	}

	/**
	 * Etiqueta de la unidad
	 * 
	 * @return jlblUnidad
	 */
	public JLabel getJlblUnidad() {
		if (jlblUnidad == null) {
			jlblUnidad = new JLabel();
			jlblUnidad.setHorizontalAlignment(SwingConstants.CENTER);
			jlblUnidad.setText("Unidad");
			jlblUnidad.setFont(new Font("Arial", Font.BOLD, 12));
			jlblUnidad.setBounds(350, 117, 150, 15);
		}
		return jlblUnidad;
	}

	/**
	 * Etiqueta de la cuota devengada
	 * 
	 * @return jlblCuotaDevengada1
	 */
	public JLabel getJlblCuotaDevengada1() {
		if (jlblCuotaDevengada1 == null) {
			jlblCuotaDevengada1 = new JLabel();
			jlblCuotaDevengada1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaDevengada1.setText("Cuota devengada");
			jlblCuotaDevengada1.setFont(new Font("Arial", Font.BOLD, 12));
			// Together with getJlblCuotaDevengada2 at y 130, this label forms a two-line header
			// over the fee column. A plain-text JLabel draws a single line, so the header is split
			// into two labels.
			jlblCuotaDevengada1.setBounds(515, 117, 150, 15);
		}
		return jlblCuotaDevengada1;
	}

	/**
	 * Etiqueta de los módulos
	 * 
	 * @return jlblModulos
	 */
	public JLabel getJlblModulos() {
		if (jlblModulos == null) {
			jlblModulos = new JLabel();
			jlblModulos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModulos.setText("Módulos en unidades");
			jlblModulos.setFont(new Font("Arial", Font.BOLD, 14));
			// A centred heading across the whole grid, from 20 to 830, in a slightly larger font
			// (14) than the column headings.
			jlblModulos.setBounds(20, 90, 810, 15);
		}
		return jlblModulos;
	}

	/**
	 * Etiqueta de la cuota devengada
	 * 
	 * @return jlblCuotaDevengada2
	 */
	public JLabel getJlblCuotaDevengada2() {
		if (jlblCuotaDevengada2 == null) {
			jlblCuotaDevengada2 = new JLabel();
			jlblCuotaDevengada2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaDevengada2.setText("anual por unidad (€)");
			jlblCuotaDevengada2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaDevengada2.setBounds(515, 130, 150, 15);
		}
		return jlblCuotaDevengada2;
	}

	/**
	 * Métodos get de los campos de texto
	 * 
	 * @return jtxfDefinicion1
	 */
	public JTextField getJtxfDefinicion1() {
		// The definition, unit and fee fields are display-only: disabled, non-editable and
		// non-focusable. Black disabled text keeps their values legible on the same background
		// colour the module fields use while locked.
		if (jtxfDefinicion1 == null) {
			jtxfDefinicion1 = new JTextField();
			jtxfDefinicion1.setEnabled(false);
			jtxfDefinicion1.setDisabledTextColor(Color.BLACK);
			jtxfDefinicion1.setEditable(false);
			jtxfDefinicion1.setFocusable(false);
			jtxfDefinicion1.setHorizontalAlignment(SwingConstants.LEFT);
			jtxfDefinicion1.setFont(new Font("Arial", Font.PLAIN, 11));
			// Definitions are left-aligned and 255 wide (50 to 305), leaving a 15 px gap before
			// the unit column at 320.
			jtxfDefinicion1.setBounds(50, 154, 255, 20);
			jtxfDefinicion1.setBackground(new Color(255, 255, 216));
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
			jtxfDefinicion2.setBounds(50, 178, 255, 20);
			jtxfDefinicion2.setBackground(new Color(255, 255, 216));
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
			jtxfDefinicion3.setBounds(50, 203, 255, 20);
			jtxfDefinicion3.setBackground(new Color(255, 255, 216));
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
			jtxfDefinicion4.setBounds(50, 227, 255, 20);
			jtxfDefinicion4.setBackground(new Color(255, 255, 216));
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
			jtxfDefinicion5.setBounds(50, 251, 255, 20);
			jtxfDefinicion5.setBackground(new Color(255, 255, 216));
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
			jtxfDefinicion6.setBounds(50, 275, 255, 20);
			jtxfDefinicion6.setBackground(new Color(255, 255, 216));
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
			jtxfDefinicion7.setBounds(50, 299, 255, 20);
			jtxfDefinicion7.setBackground(new Color(255, 255, 216));
		}
		return jtxfDefinicion7;
	}

	public JTextField getJtxfUnidad1() {
		if (jtxfUnidad1 == null) {
			jtxfUnidad1 = new JTextField();
			jtxfUnidad1.setEnabled(false);
			jtxfUnidad1.setDisabledTextColor(Color.BLACK);
			jtxfUnidad1.setEditable(false);
			jtxfUnidad1.setFocusable(false);
			// Units are centred in a 165 wide cell from 320 to 485.
			jtxfUnidad1.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfUnidad1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfUnidad1.setBounds(320, 154, 165, 20);
			jtxfUnidad1.setBackground(new Color(255, 255, 216));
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
			jtxfUnidad2.setBounds(320, 178, 165, 20);
			jtxfUnidad2.setBackground(new Color(255, 255, 216));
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
			jtxfUnidad3.setBounds(320, 203, 165, 20);
			jtxfUnidad3.setBackground(new Color(255, 255, 216));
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
			jtxfUnidad4.setBounds(320, 227, 165, 20);
			jtxfUnidad4.setBackground(new Color(255, 255, 216));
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
			jtxfUnidad5.setBounds(320, 251, 165, 20);
			jtxfUnidad5.setBackground(new Color(255, 255, 216));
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
			jtxfUnidad6.setBounds(320, 275, 165, 20);
			jtxfUnidad6.setBackground(new Color(255, 255, 216));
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
			jtxfUnidad7.setBounds(320, 299, 165, 20);
			jtxfUnidad7.setBackground(new Color(255, 255, 216));
		}
		return jtxfUnidad7;
	}

	public JTextField getJtxfCuotaAnual1() {
		if (jtxfCuotaAnual1 == null) {
			jtxfCuotaAnual1 = new JTextField();
			jtxfCuotaAnual1.setEnabled(false);
			jtxfCuotaAnual1.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual1.setEditable(false);
			jtxfCuotaAnual1.setFocusable(false);
			// Fees are centred in a 165 wide cell from 495 to 660, and their emptiness drives
			// habilitarModulos.
			jtxfCuotaAnual1.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual1.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual1.setBounds(495, 154, 165, 20);
			jtxfCuotaAnual1.setBackground(new Color(255, 255, 216));
		}
		return jtxfCuotaAnual1;
	}

	public JTextField getJtxfCuotaAnual2() {
		if (jtxfCuotaAnual2 == null) {
			jtxfCuotaAnual2 = new JTextField();
			jtxfCuotaAnual2.setEnabled(false);
			jtxfCuotaAnual2.setDisabledTextColor(Color.BLACK);
			jtxfCuotaAnual2.setEditable(false);
			jtxfCuotaAnual2.setFocusable(false);
			jtxfCuotaAnual2.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaAnual2.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfCuotaAnual2.setBounds(495, 178, 165, 20);
			jtxfCuotaAnual2.setBackground(new Color(255, 255, 216));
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
			jtxfCuotaAnual3.setBounds(495, 203, 165, 20);
			jtxfCuotaAnual3.setBackground(new Color(255, 255, 216));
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
			jtxfCuotaAnual4.setBounds(495, 227, 165, 20);
			jtxfCuotaAnual4.setBackground(new Color(255, 255, 216));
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
			jtxfCuotaAnual5.setBounds(495, 251, 165, 20);
			jtxfCuotaAnual5.setBackground(new Color(255, 255, 216));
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
			jtxfCuotaAnual6.setBounds(495, 275, 165, 20);
			jtxfCuotaAnual6.setBackground(new Color(255, 255, 216));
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
			jtxfCuotaAnual7.setBounds(495, 299, 165, 20);
			jtxfCuotaAnual7.setBackground(new Color(255, 255, 216));
		}
		return jtxfCuotaAnual7;
	}

	/**
	 * Text área de la denominación del epígrafe
	 * 
	 * @return jtxaDenominacion
	 */
	public JTextArea getJtxaDenominacion() {
		if (jtxaDenominacion == null) {
			// The area starts hidden through setVisible(false). Word-based line wrap breaks a long
			// denomination across lines, so no horizontal scrolling is needed.
			jtxaDenominacion = new JTextArea();
			jtxaDenominacion.setEditable(false);
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			// Once the area sits inside jscrDenominacion, the viewport sizes and positions it.
			// These bounds only take effect if the area is placed directly on a null-layout
			// container.
			jtxaDenominacion.setBounds(28, 462, 786, 94);
			jtxaDenominacion.setBackground(new Color(255, 255, 216));
			jtxaDenominacion.setVisible(Boolean.FALSE);
		}
		return jtxaDenominacion;
	}

	/**
	 * Panel de scroll
	 * 
	 * @return jscrDenominacion
	 */
	public JScrollPane getJscrDenominacion() {
		if (jscrDenominacion == null) {
			// Wraps the single area instance from getJtxaDenominacion, which stays hidden inside
			// the scroll pane until made visible. The vertical bar always shows, and the pane at x
			// 28 with width 802 ends at 830.
			jscrDenominacion = new JScrollPane(getJtxaDenominacion());
			jscrDenominacion.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jscrDenominacion.setSize(802, 94);
			jscrDenominacion.setLocation(28, 460);
		}
		return jscrDenominacion;
	}

	/**
	 * Método encargado de habilitar o deshabilitar los módulos dependiendo si
	 * están cubiertos o no sus importes.
	 */
	public void habilitarModulos() {
		// StringUtils.isEmpty treats null and "" alike, but a text of only spaces counts as filled
		// and opens the row. Example: fee 3 holds "12,50" and fee 4 holds "", so module 3 becomes
		// white, editable and focusable, while module 4 is emptied and locked.
		if (!StringUtils.isEmpty(jtxfCuotaAnual1.getText())) {
			// Enabled state, editability, focusability and background change here together.
			jtxfModulo1.setEnabled(true);
			jtxfModulo1.setBackground(Color.WHITE);
			jtxfModulo1.setEditable(true);
			jtxfModulo1.setFocusable(true);
		} else {
			// Clearing the text before locking means a quantity typed for a row whose fee has
			// since been emptied is discarded rather than kept in the disabled field.
			jtxfModulo1.setText("");
			// Restores the background colour the field was created with, so a locked row looks the
			// same as one that was never opened.
			jtxfModulo1.setBackground(new Color(255, 255, 216));
			jtxfModulo1.setEditable(false);
			jtxfModulo1.setFocusable(false);
			jtxfModulo1.setEnabled(false);
		}

		// Rows 2 to 7 repeat the same rule, and each module field depends only on the fee field of
		// its own row. Running the method again after fees change is what keeps the module fields
		// in step with them.
		if (!StringUtils.isEmpty(jtxfCuotaAnual2.getText())) {
			jtxfModulo2.setEnabled(true);
			jtxfModulo2.setBackground(Color.WHITE);
			jtxfModulo2.setEditable(true);
			jtxfModulo2.setFocusable(true);
		} else {
			jtxfModulo2.setText("");
			jtxfModulo2.setBackground(new Color(255, 255, 216));
			jtxfModulo2.setEditable(false);
			jtxfModulo2.setFocusable(false);
			jtxfModulo2.setEnabled(false);
		}

		if (!StringUtils.isEmpty(jtxfCuotaAnual3.getText())) {
			jtxfModulo3.setEnabled(true);
			jtxfModulo3.setBackground(Color.WHITE);
			jtxfModulo3.setEditable(true);
			jtxfModulo3.setFocusable(true);
		} else {
			jtxfModulo3.setText("");
			jtxfModulo3.setBackground(new Color(255, 255, 216));
			jtxfModulo3.setEditable(false);
			jtxfModulo3.setFocusable(false);
			jtxfModulo3.setEnabled(false);
		}

		if (!StringUtils.isEmpty(jtxfCuotaAnual4.getText())) {
			jtxfModulo4.setEnabled(true);
			jtxfModulo4.setBackground(Color.WHITE);
			jtxfModulo4.setEditable(true);
			jtxfModulo4.setFocusable(true);
		} else {
			jtxfModulo4.setText("");
			jtxfModulo4.setBackground(new Color(255, 255, 216));
			jtxfModulo4.setEditable(false);
			jtxfModulo4.setFocusable(false);
			jtxfModulo4.setEnabled(false);
		}

		if (!StringUtils.isEmpty(jtxfCuotaAnual5.getText())) {
			jtxfModulo5.setEnabled(true);
			jtxfModulo5.setBackground(Color.WHITE);
			jtxfModulo5.setEditable(true);
			jtxfModulo5.setFocusable(true);
		} else {
			jtxfModulo5.setText("");
			jtxfModulo5.setBackground(new Color(255, 255, 216));
			jtxfModulo5.setEditable(false);
			jtxfModulo5.setFocusable(false);
			jtxfModulo5.setEnabled(false);
		}

		if (!StringUtils.isEmpty(jtxfCuotaAnual6.getText())) {
			jtxfModulo6.setEnabled(true);
			jtxfModulo6.setBackground(Color.WHITE);
			jtxfModulo6.setEditable(true);
			jtxfModulo6.setFocusable(true);
		} else {
			jtxfModulo6.setText("");
			jtxfModulo6.setBackground(new Color(255, 255, 216));
			jtxfModulo6.setEditable(false);
			jtxfModulo6.setFocusable(false);
			jtxfModulo6.setEnabled(false);
		}

		if (!StringUtils.isEmpty(jtxfCuotaAnual7.getText())) {
			jtxfModulo7.setEnabled(true);
			jtxfModulo7.setBackground(Color.WHITE);
			jtxfModulo7.setEditable(true);
			jtxfModulo7.setFocusable(true);
		} else {
			jtxfModulo7.setText("");
			jtxfModulo7.setBackground(new Color(255, 255, 216));
			jtxfModulo7.setEditable(false);
			jtxfModulo7.setFocusable(false);
			jtxfModulo7.setEnabled(false);
		}
	}

	/**
	 * Método para justificar el texto a la izquierda de un combo
	 * 
	 * @param jCombo combo a justificar
	 */
	private void justificarIzquierdaCombo(JComboBox jCombo) {
		((JLabel) jCombo.getRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
		((JTextField) jCombo.getEditor().getEditorComponent()).setHorizontalAlignment(SwingConstants.LEFT);
	}

	/**
	 * Método para generar el menú emergente de copiado, corte y pegado.
	 * 
	 * @return menú emergente
	 */
	private JPopupMenu getMenuEmergente() {
		// Builds a new popup on each call. Its three items use DefaultEditorKit's text actions,
		// which work on the focused text component rather than on one fixed field.
		JPopupMenu result = new JPopupMenu();

		// Copiar
		JMenuItem itCopiar = new JMenuItem(new DefaultEditorKit.CopyAction());
		// The action supplies its own name as the item's initial label, so setText afterwards
		// replaces it with the Spanish caption. The icon comes from ImagenesUtils.
		itCopiar.setText("Copiar");
		itCopiar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		result.add(itCopiar);

		// Cortar
		JMenuItem itCortar = new JMenuItem(new DefaultEditorKit.CutAction());
		itCortar.setText("Cortar");
		itCortar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		result.add(itCortar);

		// Pegar
		JMenuItem itPegar = new JMenuItem(new DefaultEditorKit.PasteAction());
		itPegar.setText("Pegar");
		itPegar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		result.add(itPegar);

		return result;
	}

	/**
	 * Plain accessors for the buttons created in inicializar. Unlike the lazy getters above, they
	 * never build anything.
	 */
	public JButton getJBtnNuevo() {
		return btnNuevo;
	}

	public JButton getJBtnModificar() {
		return btnModificar;
	}

	public JButton getJBtnEliminar() {
		return btnEliminar;
	}

	public JButton getJBtnCancelar() {
		return btnCancelar;
	}

	public void limpiarPanel() {

	}

}
