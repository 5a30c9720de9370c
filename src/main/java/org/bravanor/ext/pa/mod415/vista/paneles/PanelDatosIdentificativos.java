package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelDatosIdentificativos extends JPanel {

	private static final long serialVersionUID = -1331311027308690537L;
	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JTextField jtxfNombre = null;
	private JLabel jlblNombre = null;
	private JLabel jlblTipoVia = null;
	private JComboBox jcmbTipoVia = null;
	private JLabel jlblNombreVia = null;
	private JTextField jtxfNombreVia = null;
	private JTextField jtxfNumero = null;
	private JLabel jlblNumero = null;
	private JTextField jtxfEscalera = null;
	private JLabel jlblEscalera = null;
	private JTextField jtxfPiso = null;
	private JLabel jlblPiso = null;
	private JTextField jtxfPuerta = null;
	private JLabel jlblPuerta = null;
	private JTextField jtxfTelefono = null;
	private JLabel jlblTelefono = null;
	private JLabel jlblMunicipio = null;
	private JLabel jlblProvincia = null;
	private JLabel jlblCodPostal = null;
	private JLabel jlblFax = null;
	private JComboBox jcmbProvincia = null;
	private JComboBox jcmbMunicipio = null;
	private JTextField JtxfCodPostal = null;
	private JTextField jtxfFax = null;
	/**
	 * Fields from here on are assigned either inline in initialize() or by their lazy getters; the
	 * inline ones stay null until initialize() has run.
	 */
	private JTextField jtxfPortal;
	private JTextField jtxfBloque;
	private JLabel lblBloque;
	private JTextField jtxfCalificadorNumero;
	private JLabel lblCalifN;
	private JTextField jtxfComplemento;
	private JTextField jtxfLocalidad;
	private JComboBox jcmbTipoNumero;
	private JTextField jtxfEmail;
	private JTextField jtxfTelefonoMovil;

	/**
	 * This is the default constructor
	 */
	public PanelDatosIdentificativos() {
		super();
		// initialize() must run here because the plain getters and setEnabled read fields that
		// only it, directly or through the getters, assigns.
		initialize();

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "2. - Datos identificativos",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 13));
		titledBorder.setTitleColor(Color.black);
		// The NIF and name labels are built inline rather than through getters and sit at y 21,
		// above their inputs at y 37.
		jlblNombre = new JLabel();
		jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblNombre.setText("Apellidos y nombre o razón Social");
		// setSize followed by setLocation amounts to setBounds(129, 21, 258, 15).
		jlblNombre.setSize(new Dimension(258, 15));
		jlblNombre.setLocation(new Point(129, 21));
		jlblNif = new JLabel();
		jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblNif.setBounds(new Rectangle(14, 21, 45, 15));
		jlblNif.setText("NIF");
		// A null layout makes the panel use each child's own bounds, so a child added without a
		// size would stay at zero size and not show.
		this.setLayout(null);
		this.setSize(990, 205);
		this.setPreferredSize(new Dimension(990, 205));
		this.setBorder(titledBorder);
		this.add(jlblNif, null);
		this.add(getJtxfNif(), null);
		this.add(getJtxfNombre(), null);
		this.add(jlblNombre, null);
		// Each label getter builds a new JLabel on every call, so the labels placed on the panel
		// are the ones created by these calls.
		this.add(getJlblTipoVia(), null);
		this.add(getJcmbTipoVia(), null);
		this.add(getJlblNombreVia(), null);
		this.add(getJtxfNombreVia(), null);
		this.add(getJtxfNumero(), null);
		this.add(getJlblNumero(), null);
		this.add(getJtxfEscalera(), null);
		this.add(getJlblEscalera(), null);
		this.add(getJtxfPiso(), null);
		this.add(getJlblPiso(), null);
		this.add(getJtxfPuerta(), null);
		this.add(getJlblPuerta(), null);
		this.add(getJtxfTelefono(), null);
		this.add(getJlblTelefono(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJlblCodPostal(), null);
		this.add(getJlblFax(), null);
		this.add(getJcmbProvincia(), null);
		this.add(getJcmbMunicipio(), null);
		this.add(getJtxfCodPostal(), null);
		this.add(getJtxfFax(), null);
		// The portal, tipo nº, complemento, localidad, e-mail and mobile inputs are built inline,
		// so their plain getters return null until this point has run.
		jtxfPortal = new JTextField();
		// On the address row each input ends a few pixels before the next begins: tipo vía 7–141,
		// vía 147–476, tipo nº 482–612, nº 618–663, calif. 669–724, bloque 731–770, portal
		// 777–822, escalera 829–874, planta 881–926, puerta 935–980, all inside the 990 pixel
		// width.
		jtxfPortal.setBounds(777, 79, 45, 20);
		this.add(jtxfPortal);
		// Under the null layout the 45 pixel bounds decide the width; the column count only feeds
		// the preferred size.
		jtxfPortal.setColumns(10);
		jtxfPortal.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfPortal.setBackground(Color.white);
		
		JLabel lblPortal = new JLabel("Portal");
		lblPortal.setFont(new Font("Arial", Font.PLAIN, 12));
		lblPortal.setBounds(781, 63, 39, 15);
		this.add(lblPortal);
		
		// The bloque and calif. nº pieces go through lazy getters, so these calls are what create
		// them.
		this.add(getJtxfBloque());
		this.add(getLblBloque());
		
		this.add(getJtxfCalificadorNumero());
		this.add(getLblCalifN());
		
		// Editable, so a value not in the list can be typed; no items are put into this combo
		// here.
		jcmbTipoNumero = new JComboBox<>();
		jcmbTipoNumero.setBounds(482, 79, 130, 20);
		jcmbTipoNumero.setEditable(true);
		jcmbTipoNumero.setFont(new Font("Arial", Font.PLAIN, 13));	
		this.add(jcmbTipoNumero);
		JLabel lblTipoN = new JLabel("Tipo nº");
		lblTipoN.setFont(new Font("Arial", Font.PLAIN, 12));
		lblTipoN.setBounds(488, 63, 46, 15);
		this.add(lblTipoN);
		jtxfComplemento = new JTextField();
		// Complement (7–406), locality (414–721) and e-mail (728–980) share the third row at y
		// 125.
		jtxfComplemento.setBounds(7, 125, 399, 20);
		jtxfComplemento.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfComplemento.setBackground(Color.white);
		this.add(jtxfComplemento);
		jtxfComplemento.setColumns(10);
		JLabel lblComplementoDomicilioej = new JLabel("Complemento domicilio (ej: Urb.; Pol. Industrial, C. Comercial, ...)");
		lblComplementoDomicilioej.setFont(new Font("Arial", Font.PLAIN, 12));
		lblComplementoDomicilioej.setBounds(14, 109, 399, 15);
		this.add(lblComplementoDomicilioej);
		jtxfLocalidad = new JTextField();
		jtxfLocalidad.setBounds(414, 125, 307, 20);
		jtxfLocalidad.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfLocalidad.setBackground(Color.white);
		this.add(jtxfLocalidad);
		jtxfLocalidad.setColumns(10);
		JLabel lblLocalidadPoblacion = new JLabel("Localidad / Población (si es distinta de municipio)");
		lblLocalidadPoblacion.setFont(new Font("Arial", Font.PLAIN, 12));
		lblLocalidadPoblacion.setBounds(425, 109, 286, 14);		
		this.add(lblLocalidadPoblacion);
		jtxfEmail = new JTextField();
		jtxfEmail.setFont(new Font("Arial", Font.PLAIN, 12));
		jtxfEmail.setBackground(Color.white);
		jtxfEmail.setColumns(10);
		jtxfEmail.setBounds(728, 125, 252, 20);
		this.add(jtxfEmail);		
		JLabel lblEmail = new JLabel("Correo electrónico");
		lblEmail.setFont(new Font("Arial", Font.PLAIN, 13));
		lblEmail.setBounds(739, 110, 119, 14);
		this.add(lblEmail);
		
		// The later setBounds overrides the size and location set just before it, so the field
		// ends at x 738, y 168, 125 by 20, between phone (609–734) and fax (867–979).
		jtxfTelefonoMovil = new JTextField();
		jtxfTelefonoMovil.setText("");
		jtxfTelefonoMovil.setSize(new Dimension(173, 20));
		jtxfTelefonoMovil.setLocation(new Point(807, 37));
		jtxfTelefonoMovil.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfTelefonoMovil.setBackground(Color.white);
		jtxfTelefonoMovil.setBounds(738, 168, 125, 20);
		this.add(jtxfTelefonoMovil);
		
		// As with the mobile field, the final setBounds replaces the earlier size and location,
		// leaving this label at x 744, y 152, 91 by 15.
		JLabel lblTelefonoMovil = new JLabel();
		lblTelefonoMovil.setText("Teléfono móvil");
		lblTelefonoMovil.setSize(new Dimension(91, 15));
		lblTelefonoMovil.setLocation(new Point(873, 152));
		lblTelefonoMovil.setFont(new Font("Arial", Font.PLAIN, 12));
		lblTelefonoMovil.setBounds(744, 152, 91, 15);
		this.add(lblTelefonoMovil);
		
		
	}

	/**
	 * This method initializes jtxfNif
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNif() {
		// The first call builds and places the field, and later calls return that same instance,
		// so initialize() and outside code share one component.
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(7, 37));
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNif.setSize(new Dimension(91, 20));
			jtxfNif.setBackground(Color.white);
		}
		return jtxfNif;
	}

	/**
	 * This method initializes jtxfNombre
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(119, 37));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNombre.setSize(new Dimension(664, 20));
			jtxfNombre.setBackground(Color.white);
		}
		return jtxfNombre;
	}

	/**
	 * Returns null until initialize() has built the field, which the constructor does.
	 */
	public JTextField getJtxfEmail() {
		return jtxfEmail;
	}

	public JTextField getJtxfTelefonoMovil() {
		return jtxfTelefonoMovil;
	}

	/**
	 * This method initializes jlblTipoVia
	 * 
	 * @return JLabel
	 */
	public JLabel getJlblTipoVia() {
		// Unlike the input getters there is no null check: every call makes a fresh label and
		// overwrites the field, so a label from a later call is not the one shown on the panel.
		jlblTipoVia = new JLabel();
		jlblTipoVia.setText("Tipo de vía");
		jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblTipoVia.setSize(new Dimension(99, 15));
		jlblTipoVia.setLocation(new Point(14, 63));
		return jlblTipoVia;
	}

	/**
	 * This method initializes jlblNombreVia
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblNombreVia() {
		jlblNombreVia = new JLabel();
		jlblNombreVia.setText("Nombre de la vía pública");
		jlblNombreVia.setLocation(new Point(155, 63));
		jlblNombreVia.setSize(new Dimension(147, 15));
		jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblNombreVia;
	}

	/**
	 * This method initializes jlblNumero
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblNumero() {
		jlblNumero = new JLabel();
		jlblNumero.setText("Nº casa");
		jlblNumero.setLocation(new Point(618, 63));
		jlblNumero.setSize(new Dimension(44, 15));
		jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblNumero;
	}

	/**
	 * This method initializes jlblEscalera
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblEscalera() {
		jlblEscalera = new JLabel();
		jlblEscalera.setText("Escal.");
		jlblEscalera.setLocation(new Point(833, 63));
		jlblEscalera.setSize(new Dimension(39, 15));
		jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblEscalera;
	}

	/**
	 * This method initializes jlblPiso
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblPiso() {
		jlblPiso = new JLabel();
		jlblPiso.setText("Planta");
		jlblPiso.setLocation(new Point(884, 63));
		jlblPiso.setSize(new Dimension(39, 15));
		jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblPiso;
	}

	/**
	 * This method initializes jlblPuerta
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblPuerta() {
		jlblPuerta = new JLabel();
		jlblPuerta.setText("Puerta");
		jlblPuerta.setLocation(new Point(937, 63));
		jlblPuerta.setSize(new Dimension(39, 15));
		jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblPuerta;
	}

	/**
	 * This method initializes jlblTelefono
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblTelefono() {
		jlblTelefono = new JLabel();
		jlblTelefono.setText("Teléfono");
		// The label sits at x 615, a few pixels right of its field's left edge at 609, as the
		// other labels do with their inputs.
		jlblTelefono.setLocation(new Point(615, 152));
		jlblTelefono.setSize(new Dimension(55, 15));
		jlblTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblTelefono;
	}

	/**
	 * This method initializes jlblMunicipio
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblMunicipio() {
		jlblMunicipio = new JLabel();
		jlblMunicipio.setText("Municipio");
		jlblMunicipio.setLocation(new Point(225, 152));
		jlblMunicipio.setSize(new Dimension(55, 15));
		jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblMunicipio;
	}

	/**
	 * This method initializes jlblProvincia
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblProvincia() {
		jlblProvincia = new JLabel();
		jlblProvincia.setText("Provincia");
		jlblProvincia.setSize(new Dimension(89, 15));
		jlblProvincia.setLocation(new Point(14, 152));
		jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblProvincia;
	}

	/**
	 * This method initializes jlblCodPostal
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblCodPostal() {
		jlblCodPostal = new JLabel();
		jlblCodPostal.setText("Cód. Postal");
		jlblCodPostal.setLocation(new Point(535, 152));
		jlblCodPostal.setSize(new Dimension(72, 15));
		jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));

		return jlblCodPostal;
	}

	/**
	 * This method initializes jlblFax
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblFax() {
		jlblFax = new JLabel();
		jlblFax.setText("Fax");
		jlblFax.setSize(new Dimension(28, 15));
		jlblFax.setLocation(new Point(875, 152));
		jlblFax.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblFax;
	}

	/**
	 * This method initializes jcmbTipoVia
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbTipoVia() {
		if (jcmbTipoVia == null) {
			// Editable like the other combos in this panel, so free text is accepted alongside
			// list entries.
			jcmbTipoVia = new JComboBox<>();
			jcmbTipoVia.setLocation(new Point(7, 79));
			jcmbTipoVia.setSize(new Dimension(134, 20));
			jcmbTipoVia.setEditable(true);
			jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbTipoVia;
	}

	/**
	 * This method initializes jtxfNombreVia
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNombreVia() {
		if (jtxfNombreVia == null) {
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setLocation(new Point(147, 79));
			jtxfNombreVia.setSize(new Dimension(329, 20));
			jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNombreVia.setBackground(Color.white);
		}
		return jtxfNombreVia;
	}

	/**
	 * This method initializes jtxfNumero
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfNumero() {
		if (jtxfNumero == null) {
			jtxfNumero = new JTextField();
			jtxfNumero.setLocation(new Point(618, 79));
			jtxfNumero.setSize(new Dimension(45, 20));
			jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNumero.setBackground(Color.white);
		}
		return jtxfNumero;
	}

	/**
	 * This method initializes jtxfEscalera
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfEscalera() {
		if (jtxfEscalera == null) {
			jtxfEscalera = new JTextField();
			jtxfEscalera.setLocation(new Point(829, 79));
			jtxfEscalera.setSize(new Dimension(45, 20));
			jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfEscalera.setBackground(Color.white);
		}
		return jtxfEscalera;
	}

	/**
	 * This method initializes jtxfPiso
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfPiso() {
		if (jtxfPiso == null) {
			jtxfPiso = new JTextField();
			jtxfPiso.setLocation(new Point(881, 79));
			jtxfPiso.setSize(new Dimension(45, 20));
			jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfPiso.setBackground(Color.white);
		}
		return jtxfPiso;
	}

	/**
	 * This method initializes jtxfPuerta
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfPuerta() {
		if (jtxfPuerta == null) {
			jtxfPuerta = new JTextField();
			jtxfPuerta.setLocation(new Point(935, 79));
			jtxfPuerta.setSize(new Dimension(45, 20));
			jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfPuerta.setBackground(Color.white);
		}
		return jtxfPuerta;
	}

	/**
	 * This method initializes jtxfTelefono
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTelefono() {
		if (jtxfTelefono == null) {
			jtxfTelefono = new JTextField();
			jtxfTelefono.setLocation(new Point(609, 168));
			jtxfTelefono.setText("");
			jtxfTelefono.setSize(new Dimension(125, 20));
			jtxfTelefono.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfTelefono.setBackground(Color.white);
		}
		return jtxfTelefono;
	}

	/**
	 * This method initializes jcmbProvincia
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox<>();
			// On the bottom row province spans 7–213, municipality 218–530, postcode 535–602,
			// phone 609–734, mobile 738–863 and fax 867–979.
			jcmbProvincia.setLocation(new Point(7, 168));
			jcmbProvincia.setSize(new Dimension(206, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbProvincia;
	}

	/**
	 * This method initializes jcmbMunicipio
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox<>();
			jcmbMunicipio.setLocation(new Point(218, 168));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(312, 20));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbMunicipio;
	}

	/**
	 * This method initializes JtxfCodPostal
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfCodPostal() {
		if (JtxfCodPostal == null) {
			JtxfCodPostal = new JTextField();
			JtxfCodPostal.setLocation(new Point(535, 168));
			JtxfCodPostal.setSize(new Dimension(67, 20));
			JtxfCodPostal.setFont(new Font("Arial", Font.PLAIN, 13));
			JtxfCodPostal.setBackground(Color.white);
		}
		return JtxfCodPostal;
	}

	/**
	 * This method initializes jtxfFax
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfFax() {
		if (jtxfFax == null) {
			jtxfFax = new JTextField();
			jtxfFax.setText("");
			jtxfFax.setLocation(new Point(867, 168));
			jtxfFax.setSize(new Dimension(112, 20));
			jtxfFax.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfFax.setBackground(Color.white);
		}
		return jtxfFax;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Does not call super.setEnabled, so the panel's own enabled flag and all labels keep
		// their state; every field read here is assigned during construction, by initialize()
		// directly or through the lazy getters.
		jtxfNif.setEnabled(enabled);
		jtxfNombre.setEnabled(enabled);
		jcmbTipoVia.setEnabled(enabled);
		jtxfNombreVia.setEnabled(enabled);
		jtxfNumero.setEnabled(enabled);
		jtxfEscalera.setEnabled(enabled);
		jtxfPiso.setEnabled(enabled);
		jtxfPuerta.setEnabled(enabled);
		jtxfTelefono.setEnabled(enabled);
		jcmbProvincia.setEnabled(enabled);
		jcmbMunicipio.setEnabled(enabled);
		JtxfCodPostal.setEnabled(enabled);
		jtxfFax.setEnabled(enabled);
		jtxfPortal.setEnabled(enabled);
		jtxfBloque.setEnabled(enabled);
		jtxfCalificadorNumero.setEnabled(enabled);
		jtxfComplemento.setEnabled(enabled);
		jtxfLocalidad.setEnabled(enabled);
		jcmbTipoNumero.setEnabled(enabled);
		jtxfEmail.setEnabled(enabled);
		jtxfTelefonoMovil.setEnabled(enabled);
	}

	/**
	 * Lazy like the other inputs; initialize() calls it to place the field at 731–770, between
	 * calif. nº and portal.
	 */
	public JTextField getJtxfBloque() {
		if (jtxfBloque == null) {
			jtxfBloque = new JTextField();
			jtxfBloque.setBounds(731, 79, 39, 20);
			jtxfBloque.setColumns(10);
			jtxfBloque.setFont(new Font("Arial", Font.PLAIN, 13));	
			jtxfBloque.setBackground(Color.white);
		}
		return jtxfBloque;
	}

	/**
	 * Private and, unlike the public label getters, null-checked, so repeated calls return the
	 * same label.
	 */
	private JLabel getLblBloque() {
		if (lblBloque == null) {
			lblBloque = new JLabel("Bloque");
			lblBloque.setFont(new Font("Arial", Font.PLAIN, 12));
			lblBloque.setBounds(731, 63, 46, 15);
		}
		return lblBloque;
	}

	/**
	 * The field spans 669–724, after nº (618–663) and before bloque (731–770).
	 */
	public JTextField getJtxfCalificadorNumero() {
		if (jtxfCalificadorNumero == null) {
			jtxfCalificadorNumero = new JTextField();
			jtxfCalificadorNumero.setBounds(669, 79, 55, 20);
			jtxfCalificadorNumero.setColumns(10);
			jtxfCalificadorNumero.setFont(new Font("Arial", Font.PLAIN, 13));	
			jtxfCalificadorNumero.setBackground(Color.white);
		}
		return jtxfCalificadorNumero;
	}

	private JLabel getLblCalifN() {
		if (lblCalifN == null) {
			lblCalifN = new JLabel("Calif. Nº");
			lblCalifN.setFont(new Font("Arial", Font.PLAIN, 12));
			lblCalifN.setBounds(672, 63, 45, 15);
		}
		return lblCalifN;
	}

	/**
	 * Plain getter for a field built inline in initialize(); it is null only if read before that
	 * runs.
	 */
	public JTextField getJtxfPortal() {
		return jtxfPortal;
	}

	public JTextField getJtxfComplemento() {
		return jtxfComplemento;
	}

	public JTextField getJtxfLocalidad() {
		return jtxfLocalidad;
	}

	/**
	 * Returns the inline-built tipo nº combo, which setEnabled also switches.
	 */
	public JComboBox getJcmbTipoNumero() {
		return jcmbTipoNumero;
	}
	
}
