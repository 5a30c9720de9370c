/*
 * A Swing panel for a person's identifying data: the NIF, name, street address, country, province,
 * municipality, postcode, phone and email, with a birth date and calendar button added only for
 * model "600". The layout is absolute, so every getter places its component with fixed pixel
 * bounds. Each getter builds its component on first call and returns the same instance afterwards.
 * The constructor calls every getter once through inicializar, so
 * setHabilitarProvinciaMunicipioCodPostal, limpiar and setEstablecerToolTipText can read the
 * fields directly. The model string also sets the width of the name field.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosIdentificativos extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Helper whose modeloItemJcombo listener is attached only to the country combo, in
	 * getJcmbPais.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	/**
	 * Model code read by inicializar, getJtxfNombre and limpiar. "600" adds the birth-date trio
	 * and "620" widens the name field. Any other value, null included, gives the default layout,
	 * since the comparisons call equals on the literal.
	 */
	private String modelo = null;
	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JLabel jlblNombre = null;
	private JTextField jtxfNombre = null;
	private JLabel jlblTipoVia = null;
	private JComboBox jcmbTipoVia = null;
	private JLabel jlblNombreVia = null;
	private JTextField jtxfNombreVia = null;
	private JLabel jlblNumero = null;
	private JTextField jtxfNumero = null;
	private JLabel jlblEscalera = null;
	private JTextField jtxfEscalera = null;
	private JLabel jlblPiso = null;
	private JTextField jtxfPiso;
	private JLabel jlblPuerta = null;
	private JTextField jtxfPuerta = null;
	private JLabel jlblPais = null;
	private JComboBox jcmbPais = null;
	private JLabel jlblProvincia = null;
	private JComboBox jcmbProvincia = null;
	private JLabel jlblMunicipio = null;
	private JComboBox jcmbMunicipio = null;
	private JTextField jtxfMunicipioExtranjero = null;
	private JLabel jlblCodPostal = null;
	private JComboBox jcmbCodPostal = null;
	private JLabel jlblTelefono = null;
	private JTextField jtxfTelefono = null;
	private JLabel jlblEmail;
	private JTextField jtxfEmail;
	private JLabel jlblFechaNacimiento;
	/**
	 * Stays null unless modelo is "600" or a caller invokes its getter, which is why limpiar
	 * guards its access.
	 */
	private JFormattedTextField jtxfFechaNacimiento = null;
	private JButton jbtnCalendarioFechaNacimiento;

	/**
	 * modelo must be assigned before inicializar runs, because getJtxfNombre and the conditional
	 * add in inicializar both read it. With the order reversed, the name field would always take
	 * the default width and the birth-date components would never be added.
	 */
	public PanelDatosIdentificativos(String modelo) {
		super();
		this.modelo = modelo;
		inicializar();
	}

	private void inicializar() {

		// With a null layout the bounds set in each getter are the only positioning. The preferred
		// size is set explicitly because a null layout computes none, and an enclosing layout
		// would otherwise size the panel from nothing.
		this.setLayout(null);
		this.setSize(912, 228);
		this.setPreferredSize(new Dimension(912, 228));

		// Calling each getter here creates every component, so all fields except the birth-date
		// ones are non-null once the constructor returns. The municipality combo is added before
		// the foreign-municipality field that shares its bounds, and only one of the two is
		// visible at a time.
		this.add(getJlblNif(), null);
		this.add(getJtxfNif(), null);
		this.add(getJlblNombre(), null);
		this.add(getJtxfNombre(), null);
		this.add(getJlblTipoVia(), null);
		this.add(getJcmbTipoVia(), null);
		this.add(getJlblNombreVia(), null);
		this.add(getJtxfNombreVia(), null);
		this.add(getJlblNumero(), null);
		this.add(getJtxfNumero(), null);
		this.add(getJlblEscalera(), null);
		this.add(getJtxfEscalera(), null);
		this.add(getJlblPiso(), null);
		this.add(getJtxfPiso(), null);
		this.add(getJlblPuerta(), null);
		this.add(getJtxfPuerta(), null);
		this.add(getJlblPais(), null);
		this.add(getJcmbPais(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvincia(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		this.add(getJtxfMunicipioExtranjero(), null);
		this.add(getJlblCodPostal(), null);
		this.add(getJcmbCodPostal(), null);
		this.add(getJlblTelefono(), null);
		this.add(getJtxfTelefono(), null);
		this.add(getJlblEmail(), null);
		this.add(getJtxfEmail(), null);

		// The birth-date components occupy the right end of the name row. The default name width
		// ends at x 111+620=731, left of the button at x 741, whereas model "620" stretches the
		// name to 111+778=889, the right edge the other rows use (for example email 146+743=889).
		if ("600".equals(modelo)) {
			this.add(getJlblFechaNacimiento(), null);
			this.add(getJtxfFechaNacimiento(), null);
			this.add(getJbtnCalendarioFechaNacimiento(), null);
		}

	}
	
	/**
	 * @return Devuelve jlblNif.
	 */
	public JLabel getJlblNif() {

		// Lazy creation: the first call builds and configures the label, and later calls skip this
		// block and return the same instance. The other getters follow the same pattern.
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNif.setBounds(new Rectangle(10, 24, 27, 15));
			jlblNif.setText("NIF");
		}
		return jlblNif;
	}
	
	/**
	 * @return Devuelve jtxfNif.
	 */
	public JTextField getJtxfNif() {

		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(10, 43));
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNif.setSize(new Dimension(91, 20));
			jtxfNif.setBackground(java.awt.Color.white);
			// Every text field in this panel gets its context menu from
			// SwingUtils.getMenuEmergente.
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNif;
	}
	/**
	 * @return Devuelve jlblNombre.
	 */
	public JLabel getJlblNombre() {

		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNombre.setText("Apellidos y nombre / Razón social");
			jlblNombre.setSize(new Dimension(258, 15));
			jlblNombre.setLocation(new Point(112, 24));
		}
		return jlblNombre;
	}
	
	/**
	 * @return Devuelve jtxfNombre.
	 */
	public JTextField getJtxfNombre() {
		
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(111, 43));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			
			// Example: with modelo "620" the field runs from x 111 to 889, filling the row. With
			// any other model it ends at 731, so the birth-date components added for "600" fit to
			// its right.
			if ("620".equals(modelo)) {
				jtxfNombre.setSize(new Dimension(778, 20));
			} else {
				jtxfNombre.setSize(new Dimension(620, 20));
			}
			
			jtxfNombre.setBackground(java.awt.Color.white);
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombre;
	}
	
	/**
	 * @return Devuelve jlblTipoVia.
	 */
	public JLabel getJlblTipoVia() {

		if (jlblTipoVia == null) {
			jlblTipoVia = new JLabel();
			jlblTipoVia.setText("Tipo de vía");
			jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoVia.setSize(new Dimension(99, 15));
			jlblTipoVia.setLocation(new Point(10, 70));
		}
		return jlblTipoVia;
	}
	
	/**
	 * @return Devuelve jcmbTipoVia.
	 */
	public JComboBox getJcmbTipoVia() {
		
		if (jcmbTipoVia == null) {

			jcmbTipoVia = new JComboBox<String>();
			jcmbTipoVia.setLocation(new Point(10, 89));
			jcmbTipoVia.setSize(new Dimension(126, 20));
			// Editable, so the user can type a value that is not in the list. getSelectedItem may
			// then return the typed text, which setEstablecerToolTipText relies on through
			// toString.
			jcmbTipoVia.setEditable(true);
			jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
			
		return jcmbTipoVia;
	}
		
	/**
	 * @return Devuelve jlblNombreVia.
	 */
	public JLabel getJlblNombreVia() {
		
		if (jlblNombreVia == null) {

			jlblNombreVia = new JLabel();
			jlblNombreVia.setText("Nombre de la vía pública");
			jlblNombreVia.setLocation(new Point(146, 70));
			jlblNombreVia.setSize(new Dimension(146, 15));
			jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNombreVia;
	}
	
	/**
	 * @return Devuelve jtxfNombreVia.
	 */
	public JTextField getJtxfNombreVia() {
		
		if (jtxfNombreVia == null) {
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setLocation(new Point(146, 89));
			jtxfNombreVia.setSize(new Dimension(512, 20));
			jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNombreVia.setBackground(java.awt.Color.white);
			jtxfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombreVia;
	}
		
	/**
	 * @return Devuelve jlblNumero.
	 */
	public JLabel getJlblNumero() {
		
		if (jlblNumero == null) {
			jlblNumero = new JLabel();
			jlblNumero.setText("Número");
			jlblNumero.setLocation(new Point(668, 70));
			jlblNumero.setSize(new Dimension(47, 15));
			jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNumero;
	}
		
	/**
	 * @return Devuelve jtxfNumero.
	 */
	public JTextField getJtxfNumero() {
		
		if (jtxfNumero == null) {
			jtxfNumero = new JTextField();
			jtxfNumero.setLocation(new Point(668, 89));
			jtxfNumero.setSize(new Dimension(47, 20));
			jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNumero.setBackground(java.awt.Color.white);
			jtxfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumero;
	}
		
	/**
	 * @return Devuelve jlblEscalera.
	 */
	public JLabel getJlblEscalera() {
		
		if (jlblEscalera == null) {
			jlblEscalera = new JLabel();
			jlblEscalera.setText("Escalera");
			jlblEscalera.setLocation(new Point(724, 70));
			jlblEscalera.setSize(new Dimension(55, 15));
			jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblEscalera;
	}
		
	/**
	 * @return Devuelve jtxfEscalera.
	 */
	public JTextField getJtxfEscalera() {
		
		if (jtxfEscalera == null) {
			jtxfEscalera = new JTextField();
			jtxfEscalera.setLocation(new Point(726, 89));
			jtxfEscalera.setSize(new Dimension(47, 20));
			jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfEscalera.setBackground(java.awt.Color.white);
			jtxfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEscalera;
	}
	
	/**
	 * @return Devuelve jlblPiso.
	 */
	public JLabel getJlblPiso() {
		
		if (jlblPiso == null) {
			jlblPiso = new JLabel();
			jlblPiso.setText("Piso");
			jlblPiso.setSize(new Dimension(37, 15));
			jlblPiso.setLocation(new Point(793, 70));
			jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPiso;
	}
		
	/**
	 * @return Devuelve jtxfPiso.
	 */
	public JTextField getJtxfPiso() {
		
		if (jtxfPiso == null) {
			jtxfPiso = new JTextField();
			jtxfPiso.setSize(new Dimension(47, 20));
			jtxfPiso.setLocation(new Point(783, 89));
			jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPiso.setBackground(java.awt.Color.WHITE);
			jtxfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPiso;
	}
		
	/**
	 * @return Devuelve jlblPuerta.
	 */
	public JLabel getJlblPuerta() {
		
		if (jlblPuerta == null) {
			jlblPuerta = new JLabel();
			jlblPuerta.setText("Puerta");
			jlblPuerta.setLocation(new Point(846, 70));
			jlblPuerta.setSize(new Dimension(40, 15));
			jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPuerta;
	}
		
	/**
	 * @return Devuelve jtxfPuerta.
	 */
	public JTextField getJtxfPuerta() {
		
		if (jtxfPuerta == null) {
			jtxfPuerta = new JTextField();
			jtxfPuerta.setLocation(new Point(842, 89));
			jtxfPuerta.setSize(new Dimension(47, 20));
			jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPuerta.setBackground(java.awt.Color.white);
			jtxfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPuerta;
	}
	
	/**
	 * @return Devuelve jlblPais.
	 */
	public JLabel getJlblPais() {
		
		if (jlblPais == null) {
			jlblPais = new JLabel();
			jlblPais.setText("País");
			jlblPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPais.setSize(new Dimension(34, 15));
			jlblPais.setLocation(new Point(10, 116));
		}
		return jlblPais;
	}
	
	/**
	 * @return Devuelve jcmbPais.
	 */
	public JComboBox getJcmbPais() {
		
		if ( jcmbPais == null ) {
			jcmbPais = new JComboBox<String>();
			jcmbPais.setSize(new Dimension(126, 20));
			jcmbPais.setLocation(new Point(10, 135));
			jcmbPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbPais.setEditable(true);
			// The combo's default editor component is cast to JTextField and made opaque so that
			// the non-focusable background colour is actually painted. The combo is then disabled,
			// so the country is not changed from this panel.
			jcmbPais.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbPais.getEditor().getEditorComponent()).setOpaque(true);
			jcmbPais.setEnabled(false);
			// The popup listener comes from PAJComboUtils and is registered on no other combo in
			// this class.
			jcmbPais.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
			
		}
		return jcmbPais;
	}
	
	/**
	 * @return Devuelve jlblProvincia.
	 */
	public JLabel getJlblProvincia() {
		
		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(89, 15));
			jlblProvincia.setLocation(new Point(146, 116));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblProvincia;
	}
	
	/**
	 * @return Devuelve jcmbProvincia.
	 */
	public JComboBox getJcmbProvincia() {
		
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox<String>();
			jcmbProvincia.setLocation(new Point(146, 135));
			jcmbProvincia.setSize(new Dimension(276, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbProvincia;
	}
	
	/**
	 * Label over the municipality slot, shown both above the combo and above the
	 * foreign-municipality text field that replaces it.
	 */
	public JLabel getJlblMunicipio() {
		
		if (jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new Point(434, 116));
			jlblMunicipio.setSize(new Dimension(81, 15));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblMunicipio;
	}
	
	/**
	 * Shares its bounds with jtxfMunicipioExtranjero. setHabilitarProvinciaMunicipioCodPostal
	 * shows exactly one of the two by toggling visibility rather than enabled state.
	 */
	public JComboBox getJcmbMunicipio() {
		
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox<String>();
			jcmbMunicipio.setLocation(new Point(434, 135));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(360, 20));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbMunicipio;
	}
	
	/**
	 * Same rectangle as the municipality combo (434,135, 360x20). It starts hidden and is made
	 * visible only when setHabilitarProvinciaMunicipioCodPostal(false) hides the combo.
	 */
	public JTextField getJtxfMunicipioExtranjero() {
		
		if (jtxfMunicipioExtranjero == null) {
			
			jtxfMunicipioExtranjero = new JTextField();
			jtxfMunicipioExtranjero.setSize(new Dimension(360, 20));
			jtxfMunicipioExtranjero.setLocation(new Point(434, 135));
			jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfMunicipioExtranjero.setBackground(java.awt.Color.WHITE);
			jtxfMunicipioExtranjero.setVisible(false);
			jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			
		}
		return jtxfMunicipioExtranjero;
	}
	
	/**
	 * @return Devuelve jlblCodPostal.
	 */
	public JLabel getJlblCodPostal() {
		
		if (jlblCodPostal == null) {
			jlblCodPostal = new JLabel();
			jlblCodPostal.setText("Código postal");
			jlblCodPostal.setLocation(new Point(805, 116));
			jlblCodPostal.setSize(new Dimension(90, 15));
			jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblCodPostal;
	}
	
	/**
	 * @return Devuelve jcmbCodPostal.
	 */
	public JComboBox getJcmbCodPostal() {
		
		if (jcmbCodPostal == null) {
			jcmbCodPostal = new JComboBox<String>();
			jcmbCodPostal.setLocation(new Point(805, 135));
			jcmbCodPostal.setEditable(true);
			jcmbCodPostal.setSize(new Dimension(84, 20));
			jcmbCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbCodPostal.setBackground(Color.white);
		}
		return jcmbCodPostal;
	}
		
	/**
	 * @return Devuelve jlblTelefono.
	 */	
	public JLabel getJlblTelefono() {
		if (jlblTelefono == null) {
			jlblTelefono = new JLabel();
			jlblTelefono.setText("Teléfono");
			jlblTelefono.setLocation(new Point(10, 162));
			jlblTelefono.setSize(new Dimension(61, 15));
			jlblTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTelefono;
	}
		
	/**
	 * @return Devuelve jtxfTelefono.
	 */
	public JTextField getJtxfTelefono() {
		if (jtxfTelefono == null) {
			jtxfTelefono = new JTextField();
			jtxfTelefono.setLocation(new Point(10, 181));
			jtxfTelefono.setSize(new Dimension(128, 20));
			jtxfTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTelefono.setBackground(java.awt.Color.white);
			jtxfTelefono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTelefono;
	}
	
	public JLabel getJlblEmail() {
		if (jlblEmail == null) {
			jlblEmail = new JLabel();
			jlblEmail.setText("Correo electrónico");
			jlblEmail.setSize(new Dimension(89, 15));
			jlblEmail.setLocation(new Point(146, 162));
			jlblEmail.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds runs last, so its width of 110 replaces the 89 from setSize. The label
			// ends up at 146,162, size 110x15.
			jlblEmail.setBounds(146, 162, 110, 15);
		}
		return jlblEmail;
	}
	
	public JTextField getJtxfEmail() {
		if (jtxfEmail == null) {
			jtxfEmail = new JTextField();
			jtxfEmail.setSize(new Dimension(743, 20));
			jtxfEmail.setLocation(new Point(146, 181));
			jtxfEmail.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfEmail.setBackground(java.awt.Color.WHITE);
			// Repeats the size and location already set above, so the field stays at 146,181, size
			// 743x20.
			jtxfEmail.setBounds(146, 181, 743, 20);
			jtxfEmail.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEmail;
	}
	
	public JLabel getJlblFechaNacimiento() {
		if ( jlblFechaNacimiento == null) {
			jlblFechaNacimiento = new JLabel();
			jlblFechaNacimiento.setText("<html>Fecha de nacimiento</html>");
			jlblFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaNacimiento.setBounds(768, 24, 120, 15);
		}
		
		return jlblFechaNacimiento;
	}
	
	public JFormattedTextField getJtxfFechaNacimiento() {

		if (jtxfFechaNacimiento == null) {
			// Built with a null value, so no formatter is installed and the field holds plain
			// text, starting as the "__/__/____" placeholder. PERSIST on focus lost keeps whatever
			// text was typed, instead of reverting it.
			jtxfFechaNacimiento = new JFormattedTextField((Object) null);
			jtxfFechaNacimiento.setText("__/__/____");
			jtxfFechaNacimiento.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfFechaNacimiento.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaNacimiento.setBackground(Color.WHITE);
			jtxfFechaNacimiento.setBounds(768, 43, 121, 20);
			jtxfFechaNacimiento.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaNacimiento;
	}

	public JButton getJbtnCalendarioFechaNacimiento() {

		if (jbtnCalendarioFechaNacimiento == null) {
			jbtnCalendarioFechaNacimiento = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The button's name is set to the CALENDARIO action's string. No listener is attached
			// in this class, so any handling depends on code that reads this name.
			jbtnCalendarioFechaNacimiento.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaNacimiento.setText("FechaDevengo");
			// The background is not filled, so only the calendar icon and text are drawn over the
			// panel.
			jbtnCalendarioFechaNacimiento.setContentAreaFilled(false);
			jbtnCalendarioFechaNacimiento.setLocation(741, 41);
			jbtnCalendarioFechaNacimiento.setSize(40, 24);
			jbtnCalendarioFechaNacimiento.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaNacimiento;
	}
	
	/**
	 * Habilita o deshabilita los campos de Provincia, Municipio y Código postal.
	 * Al deshabilitarlos se vacían y se muestra el campo de municipio extranjero.
	 * @param habilitar true para habilitar los campos
	 */
	public void setHabilitarProvinciaMunicipioCodPostal(boolean habilitar) {
		
		// Requires inicializar to have run, because the fields are read directly. The municipality
		// combo is hidden rather than disabled, so the foreign-municipality field can take its
		// place; province and postcode stay visible and are only enabled or disabled.
		jcmbProvincia.setEnabled(habilitar);
		jcmbMunicipio.setVisible(habilitar);
		jcmbCodPostal.setEnabled(habilitar);
		jtxfMunicipioExtranjero.setVisible(!habilitar);
		
		if (habilitar) { 
			
			// When enabling, the editors get a white background and the foreign-municipality text
			// is cleared. Selections already in the province, municipality and postcode combos are
			// kept.
			jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			jtxfMunicipioExtranjero.setText("");
			jcmbCodPostal.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
			
		} else {
			
			// When disabling, the editors take the same non-focusable colour used for the country
			// combo. Province, municipality and postcode selections are cleared with index -1, but
			// any foreign-municipality text is left in place for the now-visible field.
			jcmbProvincia.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			jcmbProvincia.setSelectedIndex(-1);
			jcmbMunicipio.setSelectedIndex(-1);
			jcmbCodPostal.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
			jcmbCodPostal.setSelectedIndex(-1);
		}
	}
	
	/**
	 * Se limpian todos los campos de la pestaña datos identificativos
	 */
	public void limpiar() {
		// Clears every field directly and relies on the constructor having created them. Combos
		// are reset with selected index -1 and text fields with the empty string. This reset does
		// not restore the birth date's "__/__/____" placeholder.
		jtxfNif.setText("");
		jtxfNombre.setText("");
		jcmbTipoVia.setSelectedIndex(-1);
		jtxfNombreVia.setText("");
		jtxfNumero.setText("");
		jtxfEscalera.setText("");
		jtxfPiso.setText("");
		jtxfPuerta.setText("");
		jcmbPais.setSelectedIndex(-1);
		jcmbProvincia.setSelectedIndex(-1);
		jcmbMunicipio.setSelectedIndex(-1);
		jtxfMunicipioExtranjero.setText("");
		jcmbCodPostal.setSelectedIndex(-1);
		jtxfTelefono.setText("");
		jtxfEmail.setText("");
		// Guarded because the birth-date field is created only for model "600". For other models
		// jtxfFechaNacimiento is null and setText would throw.
		if ("600".equals(modelo))
			jtxfFechaNacimiento.setText("");
	}
	
	/**
	 * Copies each combo's current selection, whether a list item or typed text, into its tooltip,
	 * falling back to "" when nothing is selected. It covers type of street, province,
	 * municipality and country, but not the postcode combo. The tooltips are not updated
	 * automatically, so callers must invoke this again after the values change.
	 */
	public void setEstablecerToolTipText() {
		
		getJcmbTipoVia().setToolTipText(
				getJcmbTipoVia().getSelectedItem() != null ? getJcmbTipoVia().getSelectedItem().toString() : "");
		getJcmbProvincia().setToolTipText(
				getJcmbProvincia().getSelectedItem() != null ? getJcmbProvincia().getSelectedItem().toString() : "");
		getJcmbMunicipio().setToolTipText(getJcmbMunicipio().getSelectedItem() != null ? 
				getJcmbMunicipio().getSelectedItem().toString() : "");
		getJcmbPais().setToolTipText(getJcmbPais().getSelectedItem() != null ? 
				getJcmbPais().getSelectedItem().toString() : "");
	}

}
