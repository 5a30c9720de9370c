/*
 * Places a person's data in three rows at absolute coordinates in a null layout. NIF and name form
 * the first row; street type, street name, number, stairway, floor and door form the second;
 * country, province, municipality and postal code form the third. It sets no border and no size,
 * so the code that embeds it must supply both. The municipality and the postal code each have a
 * combo and a hidden free-text field at the same bounds, and setEnabledProvinciaMunicipioCodPostal
 * swaps which one of each pair is visible for a domestic or a foreign address. Every component is
 * built lazily by its public getter and added once in the constructor, in row order.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Datos identificativos comunes de una persona (NIF, nombre y domicilio), con posiciones fijas en
 * las primeras filas del panel; las subclases añaden sus campos debajo y ponen el borde.
 */
public class PanelDatosIdentificativosBase extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Protected so subclasses lay out their extra fields in the same font.
	 */
	protected static final Font FUENTE = new Font("Arial", Font.PLAIN, 12);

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
	private JTextField jtxfPiso = null;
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
	private JTextField jtxfCodigoZip = null;

	public PanelDatosIdentificativosBase() {
		super();
		// With a null layout, the setBounds calls in the getters are the only positioning.
		// Components added by a subclass need coordinates below y 142, where the third row ends,
		// to avoid overlapping the rows defined here.
		setLayout(null);
		add(getJlblNif(), null);
		add(getJtxfNif(), null);
		add(getJlblNombre(), null);
		add(getJtxfNombre(), null);
		add(getJlblTipoVia(), null);
		add(getJcmbTipoVia(), null);
		add(getJlblNombreVia(), null);
		add(getJtxfNombreVia(), null);
		add(getJlblNumero(), null);
		add(getJtxfNumero(), null);
		add(getJlblEscalera(), null);
		add(getJtxfEscalera(), null);
		add(getJlblPiso(), null);
		add(getJtxfPiso(), null);
		add(getJlblPuerta(), null);
		add(getJtxfPuerta(), null);
		add(getJlblPais(), null);
		add(getJcmbPais(), null);
		add(getJlblProvincia(), null);
		add(getJcmbProvincia(), null);
		add(getJlblMunicipio(), null);
		add(getJcmbMunicipio(), null);
		// Added right after the municipality combo it overlaps; both exist from construction, and
		// visibility decides which one the user sees.
		add(getJtxfMunicipioExtranjero(), null);
		add(getJlblCodPostal(), null);
		add(getJcmbCodPostal(), null);
		add(getJtxfCodigoZip(), null);
	}

	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setText("NIF");
			jlblNif.setFont(FUENTE);
			jlblNif.setBounds(10, 20, 90, 15);
		}
		return jlblNif;
	}

	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setFont(FUENTE);
			jtxfNif.setBackground(Color.WHITE);
			// Row one has its fields at y 38 under labels at y 20; the NIF runs to x 100 and the
			// name field from 110 to 550.
			jtxfNif.setBounds(10, 38, 90, 20);
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNif;
	}

	public JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setText("Apellidos y nombre / Razón social");
			jlblNombre.setFont(FUENTE);
			jlblNombre.setBounds(110, 20, 440, 15);
		}
		return jlblNombre;
	}

	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setFont(FUENTE);
			jtxfNombre.setBackground(Color.WHITE);
			jtxfNombre.setBounds(110, 38, 440, 20);
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombre;
	}

	public JLabel getJlblTipoVia() {
		if (jlblTipoVia == null) {
			jlblTipoVia = new JLabel();
			jlblTipoVia.setText("Tipo de vía");
			jlblTipoVia.setFont(FUENTE);
			jlblTipoVia.setBounds(10, 62, 130, 15);
		}
		return jlblTipoVia;
	}

	public JComboBox getJcmbTipoVia() {
		if (jcmbTipoVia == null) {
			jcmbTipoVia = new JComboBox();
			jcmbTipoVia.setFont(FUENTE);
			// Editable like every combo in this panel, so a value can be typed instead of chosen.
			jcmbTipoVia.setEditable(true);
			jcmbTipoVia.setBounds(10, 80, 130, 20);
		}
		return jcmbTipoVia;
	}

	public JLabel getJlblNombreVia() {
		if (jlblNombreVia == null) {
			jlblNombreVia = new JLabel();
			jlblNombreVia.setText("Nombre de la vía pública");
			jlblNombreVia.setFont(FUENTE);
			jlblNombreVia.setBounds(150, 62, 320, 15);
		}
		return jlblNombreVia;
	}

	public JTextField getJtxfNombreVia() {
		if (jtxfNombreVia == null) {
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setFont(FUENTE);
			jtxfNombreVia.setBackground(Color.WHITE);
			jtxfNombreVia.setBounds(150, 80, 320, 20);
			jtxfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombreVia;
	}

	public JLabel getJlblNumero() {
		if (jlblNumero == null) {
			jlblNumero = new JLabel();
			jlblNumero.setText("Número");
			jlblNumero.setFont(FUENTE);
			jlblNumero.setBounds(480, 62, 55, 15);
		}
		return jlblNumero;
	}

	public JTextField getJtxfNumero() {
		if (jtxfNumero == null) {
			jtxfNumero = new JTextField();
			jtxfNumero.setFont(FUENTE);
			jtxfNumero.setBackground(Color.WHITE);
			// Row two places number, stairway, floor and door in narrow columns from x 480 to 695,
			// each starting 10 pixels after the previous one ends.
			jtxfNumero.setBounds(480, 80, 55, 20);
			jtxfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumero;
	}

	public JLabel getJlblEscalera() {
		if (jlblEscalera == null) {
			jlblEscalera = new JLabel();
			jlblEscalera.setText("Esc.");
			jlblEscalera.setFont(FUENTE);
			jlblEscalera.setBounds(545, 62, 40, 15);
		}
		return jlblEscalera;
	}

	public JTextField getJtxfEscalera() {
		if (jtxfEscalera == null) {
			jtxfEscalera = new JTextField();
			jtxfEscalera.setFont(FUENTE);
			jtxfEscalera.setBackground(Color.WHITE);
			jtxfEscalera.setBounds(545, 80, 40, 20);
			jtxfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEscalera;
	}

	public JLabel getJlblPiso() {
		if (jlblPiso == null) {
			jlblPiso = new JLabel();
			jlblPiso.setText("Piso");
			jlblPiso.setFont(FUENTE);
			jlblPiso.setBounds(595, 62, 40, 15);
		}
		return jlblPiso;
	}

	public JTextField getJtxfPiso() {
		if (jtxfPiso == null) {
			jtxfPiso = new JTextField();
			jtxfPiso.setFont(FUENTE);
			jtxfPiso.setBackground(Color.WHITE);
			jtxfPiso.setBounds(595, 80, 40, 20);
			jtxfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPiso;
	}

	public JLabel getJlblPuerta() {
		if (jlblPuerta == null) {
			jlblPuerta = new JLabel();
			jlblPuerta.setText("Puerta");
			jlblPuerta.setFont(FUENTE);
			jlblPuerta.setBounds(645, 62, 50, 15);
		}
		return jlblPuerta;
	}

	public JTextField getJtxfPuerta() {
		if (jtxfPuerta == null) {
			jtxfPuerta = new JTextField();
			jtxfPuerta.setFont(FUENTE);
			jtxfPuerta.setBackground(Color.WHITE);
			jtxfPuerta.setBounds(645, 80, 50, 20);
			jtxfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPuerta;
	}

	public JLabel getJlblPais() {
		if (jlblPais == null) {
			jlblPais = new JLabel();
			jlblPais.setText("País");
			jlblPais.setFont(FUENTE);
			jlblPais.setBounds(10, 104, 190, 15);
		}
		return jlblPais;
	}

	public JComboBox getJcmbPais() {
		if (jcmbPais == null) {
			jcmbPais = new JComboBox();
			jcmbPais.setFont(FUENTE);
			jcmbPais.setEditable(true);
			// Row three places country at x 10, province at 210 and municipality at 410, each
			// 190-wide field followed by a 10-pixel gap.
			jcmbPais.setBounds(10, 122, 190, 20);
		}
		return jcmbPais;
	}

	public JLabel getJlblProvincia() {
		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setFont(FUENTE);
			jlblProvincia.setBounds(210, 104, 190, 15);
		}
		return jlblProvincia;
	}

	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setFont(FUENTE);
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setBounds(210, 122, 190, 20);
		}
		return jcmbProvincia;
	}

	public JLabel getJlblMunicipio() {
		if (jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setFont(FUENTE);
			jlblMunicipio.setBounds(410, 104, 300, 15);
		}
		return jlblMunicipio;
	}

	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setFont(FUENTE);
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setBounds(410, 122, 300, 20);
		}
		return jcmbMunicipio;
	}

	public JTextField getJtxfMunicipioExtranjero() {
		if (jtxfMunicipioExtranjero == null) {
			jtxfMunicipioExtranjero = new JTextField();
			jtxfMunicipioExtranjero.setFont(FUENTE);
			jtxfMunicipioExtranjero.setBackground(Color.WHITE);
			// Same bounds as the municipality combo; it starts hidden, so a new panel shows the
			// combo for a domestic address.
			jtxfMunicipioExtranjero.setBounds(410, 122, 300, 20);
			jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			jtxfMunicipioExtranjero.setVisible(false);
		}
		return jtxfMunicipioExtranjero;
	}

	public JLabel getJlblCodPostal() {
		if (jlblCodPostal == null) {
			jlblCodPostal = new JLabel();
			jlblCodPostal.setText("Código postal");
			jlblCodPostal.setFont(FUENTE);
			jlblCodPostal.setBounds(720, 104, 100, 15);
		}
		return jlblCodPostal;
	}

	public JComboBox getJcmbCodPostal() {
		if (jcmbCodPostal == null) {
			jcmbCodPostal = new JComboBox();
			jcmbCodPostal.setFont(FUENTE);
			jcmbCodPostal.setEditable(true);
			jcmbCodPostal.setBounds(720, 122, 90, 20);
		}
		return jcmbCodPostal;
	}

	public JTextField getJtxfCodigoZip() {
		if (jtxfCodigoZip == null) {
			jtxfCodigoZip = new JTextField();
			jtxfCodigoZip.setFont(FUENTE);
			jtxfCodigoZip.setBackground(Color.WHITE);
			// Same bounds as the postal code combo, and hidden from the start like the foreign
			// municipality field.
			jtxfCodigoZip.setBounds(720, 122, 90, 20);
			jtxfCodigoZip.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			jtxfCodigoZip.setVisible(false);
		}
		return jtxfCodigoZip;
	}

	/**
	 * España (true): provincia, municipio y código postal de las listas; extranjero (false):
	 * municipio y código ZIP de texto libre, con la provincia deshabilitada.
	 */
	public void setEnabledProvinciaMunicipioCodPostal(boolean enabled) {
		// Only the province is disabled; the municipality and postal code are switched by
		// visibility instead, and the country combo is not touched here.
		getJcmbProvincia().setEnabled(enabled);
		// With enabled false, the municipality and postal code combos are hidden and the two
		// free-text fields appear in their place; with true, the combos return and the free-text
		// fields are hidden.
		getJcmbMunicipio().setVisible(enabled);
		getJcmbCodPostal().setVisible(enabled);
		getJtxfMunicipioExtranjero().setVisible(!enabled);
		getJtxfCodigoZip().setVisible(!enabled);
		// The colour goes on the editor component, the text area an editable combo shows, matching
		// the grey used for read-only fields.
		getJcmbProvincia().getEditor().getEditorComponent()
				.setBackground(enabled ? Color.WHITE : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		((JTextField) getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(true);
		// Each branch clears the inputs that have just become hidden or unusable, so values from
		// the other kind of address do not stay behind.
		if (enabled) {
			getJtxfMunicipioExtranjero().setText("");
			getJtxfCodigoZip().setText("");
		} else {
			getJcmbProvincia().setSelectedIndex(-1);
			getJcmbMunicipio().setSelectedIndex(-1);
			getJcmbCodPostal().setSelectedIndex(-1);
		}
	}

	/**
	 * Vacía el NIF, el nombre y el domicilio (el país se conserva).
	 */
	public void limpiar() {
		// Both the list-based and the free-text municipality and postal code are cleared,
		// whichever pair is visible; the visibility itself is left unchanged.
		getJtxfNif().setText("");
		getJtxfNombre().setText("");
		getJcmbTipoVia().setSelectedIndex(-1);
		getJtxfNombreVia().setText("");
		getJtxfNumero().setText("");
		getJtxfEscalera().setText("");
		getJtxfPiso().setText("");
		getJtxfPuerta().setText("");
		getJcmbProvincia().setSelectedIndex(-1);
		getJcmbMunicipio().setSelectedIndex(-1);
		getJcmbCodPostal().setSelectedIndex(-1);
		getJtxfMunicipioExtranjero().setText("");
		getJtxfCodigoZip().setText("");
	}

	/**
	 * El texto de ayuda de los combos repite la opción elegida, por si no cabe.
	 */
	public void estableceToolTipText() {
		// Covers the street type, country, province and municipality combos; the postal code combo
		// gets no tooltip here.
		estableceToolTipText(getJcmbTipoVia());
		estableceToolTipText(getJcmbPais());
		estableceToolTipText(getJcmbProvincia());
		estableceToolTipText(getJcmbMunicipio());
		// The name field's tooltip holds its full text, so a name longer than the 440-pixel field
		// can still be read whole.
		getJtxfNombre().setToolTipText(getJtxfNombre().getText());
	}

	/**
	 * Protected, so subclasses may call it for their own combos; with no selection the tooltip is
	 * set to an empty string.
	 */
	protected void estableceToolTipText(JComboBox combo) {
		combo.setToolTipText(combo.getSelectedItem() != null ? combo.getSelectedItem().toString() : "");
	}
}
