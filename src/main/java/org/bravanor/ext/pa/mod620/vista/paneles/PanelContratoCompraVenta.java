/*
 * Builds a fixed-size Swing form where the user enters the seller's and the buyer's treatment and
 * name, the province, municipality and date of signing, and the number of copies for a sale
 * contract. Each component is created by its own getter on the first call and cached in its field.
 * inicializar calls every getter once and places the results on the panel by absolute coordinates.
 * The getters are public, so other code can reach any component to fill or read it. The three
 * buttons carry action identifiers from JFrameModeloTransmisiones.Accion as component names, and
 * no listener is registered here.
 */
package org.bravanor.ext.pa.mod620.vista.paneles;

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

import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel para los datos del contrato de compra-venta.
 */
public class PanelContratoCompraVenta extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * A single helper instance; its modeloItemJcombo supplies the popup listener attached to both
	 * treatment combos.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	// componentes del formulario de datos del contrato
	private JLabel jlblParrafo1 = null;
	/**
	 * Every component field starts null and is built on the first call to its getter, so each
	 * field holds at most one instance however often the getter runs.
	 */
	private JLabel jlblLiteralTransmitente = null;
	private JLabel jlblParrafo2 = null;
	private JLabel jlblTratamientoVendedor = null;
	private JComboBox jcmbTratamientoVendedor = null;
	private JLabel jlblNombreVendedor = null;
	private JTextField jtxfNombreVendedor = null;
	private JLabel jlblLiteralSujetoPasivo = null;
	private JLabel jlblParrafo3 = null;
	private JLabel jlblTratamientoComprador = null;
	private JComboBox jcmbTratamientoComprador = null;
	private JLabel jlblNombreComprador = null;
	private JTextField jtxfNombreComprador = null;
	private JLabel jlblLiteralLugarFirma = null;
	private JLabel jlblParrafo4 = null;
	private JLabel jlblProvincia = null;
	private JComboBox jcmbProvinciaContrato = null;
	private JLabel jlblMunicipio = null;
	private JComboBox jcmbMunicipio = null;
	/**
	 * Left without an initializer, it still starts null as an object field, so the null test in
	 * getJlblFecha works as it does for the other fields.
	 */
	private JLabel jlblFecha;
	private JFormattedTextField jtxfFecha = null;
	private JButton jbtnCalendarioFechaContrato;
	private JLabel jlblLiteralCopias = null;
	private JLabel jlblNumeroCopias = null;
	private JTextField jtxfNumeroCopias = null;
	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;

	/**
	 * Constructor del panel.
	 */
	public PanelContratoCompraVenta() {
		// Builds and adds all components during construction, so the panel is complete as soon as
		// it exists.
		inicializar();
	}

	/**
	 * Inicializa los componentes del panel.
	 */
	public void inicializar() {

		// With no layout manager every child needs explicit bounds; a child left at its default
		// zero size would not show.
		this.setLayout(null);
		this.setSize(900, 600);
		// A null layout does not measure its children, so the preferred size is fixed here for any
		// enclosing layout to use.
		this.setPreferredSize(new Dimension(900, 600));

		// borde del panel
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Datos del contrato de compra-venta",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		// The title font and colour were passed as null above and are set here; the null border
		// argument leaves the frame line to the look and feel's default.
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);

		// componentes del panel
		this.add(getJlblParrafo1(), null);
		this.add(getJlblLiteralTransmitente(), null);
		this.add(getJlblParrafo2(), null);
		this.add(getJlblTratamientoVendedor(), null);
		this.add(getJcmbTratamientoVendedor(), null);
		this.add(getJlblNombreVendedor(), null);
		this.add(getJtxfNombreVendedor(), null);
		this.add(getJlblLiteralSujetoPasivo(), null);
		this.add(getJlblParrafo3(), null);
		this.add(getJlblTratamientoComprador(), null);
		this.add(getJcmbTratamientoComprador(), null);
		this.add(getJlblNombreComprador(), null);
		this.add(getJtxfNombreComprador(), null);
		this.add(getJlblLiteralLugarFirma(), null);
		this.add(getJlblParrafo4(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvinciaContrato(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		this.add(getJlblFecha(), null);
		this.add(getJtxfFecha(), null);
		this.add(getJbtnCalendarioFechaContrato(), null);
		this.add(getJlblLiteralCopias(), null);
		this.add(getJlblNumeroCopias(), null);
		this.add(getJtxfNumeroCopias(), null);
		this.add(getJbtnAceptar(), null);
		this.add(getJbtnCancelar(), null);
	}

	/**
	 * On the first call this builds and configures the label, and later calls return the cached
	 * one; every getter below follows the same shape.
	 */
	public JLabel getJlblParrafo1() {
		if (jlblParrafo1 == null) {
			jlblParrafo1 = new JLabel();
			// The one-pixel black line frames the introductory text as a 640 by 60 box.
			jlblParrafo1.setBorder(new LineBorder(Color.BLACK, 1));
			jlblParrafo1.setHorizontalAlignment(SwingConstants.CENTER);
			// The html prefix makes the label render HTML, so the br tag splits the text into two
			// lines within the 60-pixel height.
			jlblParrafo1
					.setText("<html>Antes de imprimir el contrato de compra-venta se requiere que rellene correctamente los datos<br/>que se solicitan a continuación.");
			jlblParrafo1.setSize(new Dimension(640, 60));
			jlblParrafo1.setLocation(new Point(10, 30));
			jlblParrafo1.setFont(new Font("Arial", Font.PLAIN, 15));
			// setBounds repeats the size and location set above; as the last call, its values are
			// the ones that stand.
			jlblParrafo1.setBounds(10, 30, 640, 60);
		}
		return jlblParrafo1;
	}

	public JLabel getJlblLiteralTransmitente() {
		if (jlblLiteralTransmitente == null) {
			jlblLiteralTransmitente = new JLabel();
			jlblLiteralTransmitente.setText("Transmitente o vendedor:");
			jlblLiteralTransmitente.setSize(new Dimension(150, 15));
			jlblLiteralTransmitente.setLocation(new Point(20, 100));
			jlblLiteralTransmitente.setFont(new Font("Arial", Font.BOLD, 12));
			jlblLiteralTransmitente.setBounds(20, 100, 150, 15);
		}
		return jlblLiteralTransmitente;
	}

	public JLabel getJlblParrafo2() {
		if (jlblParrafo2 == null) {
			jlblParrafo2 = new JLabel();
			jlblParrafo2
					.setText("<html>Transmitente de la autoliquidación. Caso de tratarse de persona física, primero el nombre y a continuación los apellidos.");
			jlblParrafo2.setSize(new Dimension(670, 15));
			jlblParrafo2.setLocation(new Point(20, 120));
			jlblParrafo2.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblParrafo2.setBounds(20, 120, 670, 15);
		}
		return jlblParrafo2;
	}

	public JLabel getJlblTratamientoVendedor() {
		if (jlblTratamientoVendedor == null) {
			jlblTratamientoVendedor = new JLabel();
			jlblTratamientoVendedor
					.setText("Tratamiento .......................................");
			// Labels in this column run from x 20 to 210, leaving a 4-pixel gap before the inputs
			// that start at x 214.
			jlblTratamientoVendedor.setSize(new Dimension(190, 15));
			jlblTratamientoVendedor.setLocation(new Point(20, 150));
			jlblTratamientoVendedor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTratamientoVendedor.setBounds(20, 150, 190, 15);
		}
		return jlblTratamientoVendedor;
	}

	public JComboBox getJcmbTratamientoVendedor() {
		if (jcmbTratamientoVendedor == null) {
			jcmbTratamientoVendedor = new JComboBox();
			// Editable, so the user can type a treatment that is not in the list; the combo is
			// created here with no items.
			jcmbTratamientoVendedor.setEditable(true);
			jcmbTratamientoVendedor.setSize(new Dimension(60, 20));
			jcmbTratamientoVendedor.setLocation(new Point(214, 147));
			jcmbTratamientoVendedor.setFont(new Font("Arial", Font.PLAIN, 12));
			// At y 147 the 20-pixel combo is centred on the 15-pixel label at y 150 (147 + 10 =
			// 157, close to 150 + 7.5).
			jcmbTratamientoVendedor.setBounds(214, 147, 60, 20);
			jcmbTratamientoVendedor.addPopupMenuListener(paJComboUtils
					.modeloItemJcombo());
		}
		return jcmbTratamientoVendedor;
	}

	public JLabel getJlblNombreVendedor() {
		if (jlblNombreVendedor == null) {
			jlblNombreVendedor = new JLabel();
			jlblNombreVendedor.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNombreVendedor.setText("Nombre y apellidos / Razón social");
			jlblNombreVendedor.setSize(new Dimension(190, 15));
			// No setBounds here; setSize plus setLocation give the same result, a 190 by 15 label
			// at 20,180.
			jlblNombreVendedor.setLocation(new Point(20, 180));
		}
		return jlblNombreVendedor;
	}

	public JTextField getJtxfNombreVendedor() {
		if (jtxfNombreVendedor == null) {
			jtxfNombreVendedor = new JTextField();
			jtxfNombreVendedor.setLocation(new Point(214, 177));
			jtxfNombreVendedor.setFont(new Font("Arial", Font.PLAIN, 12));
			// Starting at 214 with width 650, the field ends at x 864, the same right edge the
			// municipality combo reaches (345 + 519).
			jtxfNombreVendedor.setSize(new Dimension(650, 20));
			jtxfNombreVendedor.setBackground(Color.white);
			// Gives the field the context menu from SwingUtils, as the other text inputs get.
			jtxfNombreVendedor
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombreVendedor;
	}

	public JLabel getJlblLiteralSujetoPasivo() {
		if (jlblLiteralSujetoPasivo == null) {
			jlblLiteralSujetoPasivo = new JLabel();
			jlblLiteralSujetoPasivo.setText("Adquiriente o comprador:");
			jlblLiteralSujetoPasivo.setSize(new Dimension(150, 15));
			jlblLiteralSujetoPasivo.setLocation(new Point(20, 210));
			jlblLiteralSujetoPasivo.setFont(new Font("Arial", Font.BOLD, 12));
			jlblLiteralSujetoPasivo.setBounds(20, 210, 150, 15);
		}
		return jlblLiteralSujetoPasivo;
	}

	public JLabel getJlblParrafo3() {
		if (jlblParrafo3 == null) {
			jlblParrafo3 = new JLabel();
			jlblParrafo3
					.setText("<html>Sujeto pasivo de la autoliquidación. Caso de tratarse de persona física, primero el nombre y a continuación los apellidos.");
			jlblParrafo3.setSize(new Dimension(670, 15));
			jlblParrafo3.setLocation(new Point(20, 230));
			jlblParrafo3.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblParrafo3.setBounds(20, 230, 670, 15);
		}
		return jlblParrafo3;
	}

	public JLabel getJlblTratamientoComprador() {
		if (jlblTratamientoComprador == null) {
			jlblTratamientoComprador = new JLabel();
			jlblTratamientoComprador
					.setText("Tratamiento .......................................");
			jlblTratamientoComprador.setSize(new Dimension(190, 15));
			jlblTratamientoComprador.setLocation(new Point(20, 260));
			jlblTratamientoComprador.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTratamientoComprador.setBounds(20, 260, 190, 15);
		}
		return jlblTratamientoComprador;
	}

	public JComboBox getJcmbTratamientoComprador() {
		if (jcmbTratamientoComprador == null) {
			jcmbTratamientoComprador = new JComboBox();
			jcmbTratamientoComprador.setEditable(true);
			jcmbTratamientoComprador.setSize(new Dimension(60, 20));
			// Mirrors the seller combo 110 pixels lower (147 to 257), level with its own label at
			// y 260.
			jcmbTratamientoComprador.setLocation(new Point(214, 257));
			jcmbTratamientoComprador.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbTratamientoComprador.setBounds(214, 257, 60, 20);
			jcmbTratamientoComprador.addPopupMenuListener(paJComboUtils
					.modeloItemJcombo());
		}
		return jcmbTratamientoComprador;
	}

	public JLabel getJlblNombreComprador() {
		if (jlblNombreComprador == null) {
			jlblNombreComprador = new JLabel();
			jlblNombreComprador.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNombreComprador.setText("Nombre y apellidos / Razón social");
			jlblNombreComprador.setSize(new Dimension(190, 15));
			jlblNombreComprador.setLocation(new Point(20, 290));
		}
		return jlblNombreComprador;
	}

	public JTextField getJtxfNombreComprador() {
		if (jtxfNombreComprador == null) {
			jtxfNombreComprador = new JTextField();
			jtxfNombreComprador.setLocation(new Point(214, 287));
			jtxfNombreComprador.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNombreComprador.setSize(new Dimension(650, 20));
			jtxfNombreComprador.setBackground(Color.white);
			jtxfNombreComprador
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombreComprador;
	}

	public JLabel getJlblLiteralLugarFirma() {
		if (jlblLiteralLugarFirma == null) {
			jlblLiteralLugarFirma = new JLabel();
			jlblLiteralLugarFirma.setText("Lugar de celebración del contrato:");
			jlblLiteralLugarFirma.setSize(new Dimension(150, 15));
			jlblLiteralLugarFirma.setLocation(new Point(20, 320));
			jlblLiteralLugarFirma.setFont(new Font("Arial", Font.BOLD, 12));
			// The width passed to setBounds, 200, replaces the 150 given by setSize, so the longer
			// title has room.
			jlblLiteralLugarFirma.setBounds(20, 320, 200, 15);
		}
		return jlblLiteralLugarFirma;
	}

	public JLabel getJlblParrafo4() {
		if (jlblParrafo4 == null) {
			jlblParrafo4 = new JLabel();
			jlblParrafo4
					.setText("<html>Municipio y fecha de la firma del contrato.");
			jlblParrafo4.setSize(new Dimension(670, 15));
			jlblParrafo4.setLocation(new Point(20, 340));
			jlblParrafo4.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblParrafo4.setBounds(20, 340, 670, 15);
		}
		return jlblParrafo4;
	}

	public JLabel getJlblProvincia() {
		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(190, 15));
			jlblProvincia.setLocation(new Point(20, 370));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds narrows the label to 70 pixels, replacing the 190 set above, so the
			// province combo can start at x 90.
			jlblProvincia.setBounds(20, 370, 70, 15);
		}
		return jlblProvincia;
	}

	public JComboBox getJcmbProvinciaContrato() {
		if (jcmbProvinciaContrato == null) {
			jcmbProvinciaContrato = new JComboBox();
			jcmbProvinciaContrato.setEditable(true);
			jcmbProvinciaContrato.setSize(new Dimension(276, 20));
			jcmbProvinciaContrato.setLocation(new Point(214, 367));
			jcmbProvinciaContrato.setFont(new Font("Arial", Font.PLAIN, 12));
			// This setBounds replaces both the size and the location above. The combo ends up at x
			// 90 with width 170 and stops at 260, before the municipality label at 280.
			jcmbProvinciaContrato.setBounds(90, 367, 170, 20);
		}
		return jcmbProvinciaContrato;
	}

	public JLabel getJlblMunicipio() {
		if (jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new Point(280, 370));
			jlblMunicipio.setSize(new Dimension(70, 15));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblMunicipio;
	}

	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			// Starts at x 345 and, with width 519, ends at 864, in line with the name fields
			// above.
			jcmbMunicipio.setLocation(new Point(345, 367));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(519, 20));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbMunicipio;
	}

	public JLabel getJlblFecha() {
		if (jlblFecha == null) {
			jlblFecha = new JLabel();
			jlblFecha.setText("Fecha");
			jlblFecha.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFecha.setSize(new Dimension(70, 15));
			jlblFecha.setLocation(new Point(20, 400));
		}
		return jlblFecha;
	}

	public JFormattedTextField getJtxfFecha() {
		if (jtxfFecha == null) {
			// The cast selects the constructor that takes an initial value, because a bare null
			// would match several JFormattedTextField constructors.
			jtxfFecha = new JFormattedTextField((Object) null);
			// The underscores are plain text that shows the day/month/year layout; nothing set
			// here enforces that pattern.
			jtxfFecha.setText("__/__/____");
			jtxfFecha.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFecha.setFont(new Font("Arial", Font.PLAIN, 12));
			// PERSIST neither commits nor reverts on focus loss, so whatever the user typed stays
			// in the field and is returned by getText.
			jtxfFecha.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFecha.setBackground(java.awt.Color.WHITE);
			// The date field spans x 117 to 207 on the row at y 397.
			jtxfFecha.setBounds(117, 397, 90, 20);
			jtxfFecha.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfFecha;
	}

	public JButton getJbtnCalendarioFechaContrato() {
		if (jbtnCalendarioFechaContrato == null) {
			jbtnCalendarioFechaContrato = new JButton(
					ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The component name, not a listener, ties this button to the CALENDARIO action; the
			// panel registers no handler of its own.
			jbtnCalendarioFechaContrato
					.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaContrato.setText("FechaContrato");
			// With the content area unfilled the button paints no background, so the icon shows
			// directly over the panel.
			jbtnCalendarioFechaContrato.setContentAreaFilled(false);
			jbtnCalendarioFechaContrato.setLocation(90, 395);
			jbtnCalendarioFechaContrato.setSize(40, 24);
			jbtnCalendarioFechaContrato.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaContrato;
	}

	public JLabel getJlblLiteralCopias() {
		if (jlblLiteralCopias == null) {
			jlblLiteralCopias = new JLabel();
			jlblLiteralCopias.setText("Número copias");
			jlblLiteralCopias.setSize(new Dimension(200, 15));
			jlblLiteralCopias.setLocation(new Point(20, 430));
			jlblLiteralCopias.setFont(new Font("Arial", Font.BOLD, 12));
			jlblLiteralCopias.setBounds(20, 430, 200, 15);
		}
		return jlblLiteralCopias;
	}

	public JLabel getJlblNumeroCopias() {
		if (jlblNumeroCopias == null) {
			jlblNumeroCopias = new JLabel();
			jlblNumeroCopias
					.setText("Número copias del contrato ...................");
			jlblNumeroCopias.setSize(new Dimension(190, 15));
			jlblNumeroCopias.setLocation(new Point(20, 450));
			jlblNumeroCopias.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNumeroCopias.setBounds(20, 450, 190, 15);
		}
		return jlblNumeroCopias;
	}

	public JTextField getJtxfNumeroCopias() {
		if (jtxfNumeroCopias == null) {
			jtxfNumeroCopias = new JTextField();
			// Aligned at x 214 with the combos above. As a plain JTextField it accepts any text,
			// and nothing here limits it to digits.
			jtxfNumeroCopias.setLocation(new Point(214, 447));
			jtxfNumeroCopias.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNumeroCopias.setSize(new Dimension(60, 20));
			jtxfNumeroCopias.setBackground(Color.white);
			jtxfNumeroCopias
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumeroCopias;
	}

	public JButton getJbtnAceptar() {
		if (jbtnAceptar == null) {
			jbtnAceptar = new JButton("Aceptar");
			// The PRESENTACION_PRESENCIAL_CONTRATO name is what tells this button apart from
			// Cancelar for any code that acts on component names.
			jbtnAceptar
					.setName(JFrameModeloTransmisiones.Accion.PRESENTACION_PRESENCIAL_CONTRATO.toString());
			// Both buttons sit at y 520 in the 600-pixel-high panel: Aceptar spans x 227 to 337
			// and Cancelar spans x 560 to 670.
			jbtnAceptar.setBounds(227, 520, 110, 23);
			jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 12));
			// Buttons are enabled by default; this call only states it explicitly.
			jbtnAceptar.setEnabled(true);
		}
		return jbtnAceptar;
	}

	public JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			// CANCELAR_CONTRATO is the only link between this button and an action, in the same
			// way as for Aceptar.
			jbtnCancelar.setName(JFrameModeloTransmisiones.Accion.CANCELAR_CONTRATO.toString());
			jbtnCancelar.setBounds(560, 520, 110, 23);
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
			jbtnCancelar.setEnabled(true);
		}
		return jbtnCancelar;
	}

	/**
	 * Copies the current selection of the province and municipality combos into their tooltips, so
	 * a name cut off by the combo width can be read in full. Nothing in this class calls it, so
	 * the tooltips show the selection as of the last call until it is called again.
	 */
	public void estableceToolTipText() {
		// A null selection, as on a freshly built combo with no items, yields an empty tooltip
		// instead of calling toString on null.
		this.getJcmbProvinciaContrato().setToolTipText(
				getJcmbProvinciaContrato().getSelectedItem() != null ? getJcmbProvinciaContrato()
						.getSelectedItem().toString() : "");
		// Same rule for the municipality combo: its tooltip becomes the selected item's text, or
		// an empty string when nothing is selected.
		this.getJcmbMunicipio().setToolTipText(
				getJcmbMunicipio().getSelectedItem() != null ? getJcmbMunicipio()
						.getSelectedItem().toString() : "");
	}

}
