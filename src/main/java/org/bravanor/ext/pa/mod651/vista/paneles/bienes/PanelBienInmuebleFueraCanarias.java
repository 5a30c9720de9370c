/*
 * Lays out a Swing form for a property asset by adding country, province, municipality, cadastral
 * reference and cadastral value fields to the asset fields inherited from PanelDatosBien, each
 * placed by an explicit location and size. The overridden getters fetch the inherited components
 * and move them into this panel's three rows (labels at y 24, 80 and 140; inputs at y 42, 98 and
 * 158). The constructor calls every getter once through inicializar, which creates the lazily
 * built fields. setEnabledProvinciaMunicipio and limpiarPanel later switch and reset those same
 * instances.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel con propiedades de bienes inmuebles situados <b>Fuera de Canarias</b>.
 */
@SuppressWarnings("serial")
public class PanelBienInmuebleFueraCanarias extends PanelDatosBien {

	/**
	 * Helper whose modeloItemJcombo listener is attached only to the country combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	/** Pais */
	private JLabel jlblPais = null;
	/** Provincia */
	private JLabel jlblProvincia = null;
	/** Municipio */
	private JLabel jlblMunicipio = null;
	/** Referencia Catastral */
	private JLabel jlblReferenciaCatastral = null;
	/** Valor Catastral */
	private JLabel jlblValorCatastral = null;
	/** Referencia Catastral */
	private JTextField jtxfReferenciaCatastral = null;
	/** Valor Catastral */
	private JTextField jtxfValorCatastral = null;
	/** Municipio Extranjero */
	private JTextField jtxfMunicipioExtranjero = null;
	/** Pais */
	private JComboBox jcmbPais = null;
	/** Provincia */
	private JComboBox jcmbProvincia = null;
	/** Municipio */
	private JComboBox jcmbMunicipio = null;


	/**
	 * Constructor.
	 *
	 * @param actividadEconomica no se usa en este panel
	 */
	public PanelBienInmuebleFueraCanarias(boolean actividadEconomica) {
		super();
		// inicializar must run here because setEnabledProvinciaMunicipio reads the province and
		// municipality fields directly and needs them already built.
		inicializar();
	}


	/**
	 * Adds each label next to its input, and each getter call also creates or repositions the
	 * component it returns. The municipality combo and the free-text municipality field are both
	 * added, with identical bounds.
	 */
	private void inicializar(){

		this.add(getJlblTipoBien(), null);
		this.add(getJcmbTipoBien(), null);

		this.add(getJlblDerecho(), null);
		this.add(getJcmbDerecho(), null);

		this.add(getJlblGanancial(), null);
		this.add(getJcmbGanancial(), null);

		this.add(getJlblPais(), null);
		this.add(getJcmbPais(), null);

		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvincia(), null);

		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		// Sits exactly over the municipality combo (382,98, 310x20); setEnabledProvinciaMunicipio
		// makes only one of the two visible.
		this.add(getJtxfMunicipioExtranjero(), null);

		this.add(getJlblReferenciaCatastral(), null);
		this.add(getJtxfReferenciaCatastral(), null);

		this.add(getJlblValorCatastral(), null);
		this.add(getJtxfValorCatastral(), null);

		this.add(getJlblTitularidadDonante(), null);
		this.add(getJcmbTitularidadDonante(), null);

		this.add(getJlblPorcentajeDonado(), null);
		this.add(getJtxfPorcentajeDonado(), null);
		this.add(getJlblSimboloPorcentaje(), null);

		this.add(getJlblValorTotal(), null);
		this.add(getJtxfValorTotal(), null);

		this.add(getJlblValorDeclaradoDonacion(), null);
		this.add(getJtxfValorDeclaradoDonacion(), null);

	}


	/**
	 * Etiqueta para Tipo de Bien.
	 */
	@Override
	public JLabel getJlblTipoBien() {

		// This override and the inherited-component getters below reapply size and location on
		// every call. Any later call returns the parent's component with this panel's coordinates,
		// here the top row's label line at y 24.
		super.getJlblTipoBien().setSize(new Dimension(50, 15));
		super.getJlblTipoBien().setLocation(10, 24);

		return super.getJlblTipoBien();
	}


	/**
	 * Combo para seleccionar el tipo de bien.
	 */
	@Override
	public JComboBox getJcmbTipoBien() {

		super.getJcmbTipoBien().setSize(527, 20);
		super.getJcmbTipoBien().setLocation(10, 42);

		return super.getJcmbTipoBien();
	}


	/**
	 * Etiqueta para Titularidad Donante.
	 */
	@Override
	public JLabel getJlblTitularidadDonante() {

		super.getJlblTitularidadDonante().setSize(new Dimension(163, 15));
		super.getJlblTitularidadDonante().setLocation(new Point(547, 24));

		return super.getJlblTitularidadDonante();
	}


	/**
	 * Combo para Titularidad Donante
	 */
	@Override
	public JComboBox getJcmbTitularidadDonante() {

		// Spans x 547 to 787, which leaves the community-of-property combo at x 798 just to its
		// right.
		super.getJcmbTitularidadDonante().setSize(new Dimension(240, 20));
		super.getJcmbTitularidadDonante().setLocation(new Point(547, 42));
		// Made editable here, so this combo can show typed text as well as list entries.
		super.getJcmbTitularidadDonante().setEditable(true);

		return super.getJcmbTitularidadDonante();
	}


	/**
	 * Etiqueta para Comunidad de Bienes
	 */
	@Override
	public JLabel getJlblGanancial() {

		super.getJlblGanancial().setSize(90, 15);
		super.getJlblGanancial().setLocation(799, 24);

		return super.getJlblGanancial();
	}


	/**
	 * Combo para Comunidad de Bienes.
	 */
	@Override
	public JComboBox getJcmbGanancial() {

		super.getJcmbGanancial().setSize(90, 20);
		super.getJcmbGanancial().setLocation(798, 42);

		return super.getJcmbGanancial();
	}


	/**
	 * Etiqueta para País.
	 *
	 * @return JLabel
	 */
	public JLabel getJlblPais() {
		// Created on the first call and reused afterwards, so the location, font and text are set
		// only once, unlike the overridden getters.
		if (jlblPais == null) {
			jlblPais = new JLabel();
			jlblPais.setText("País");
			// Second row: labels at y 80, inputs at y 98.
			jlblPais.setLocation(new Point(10, 80));
			jlblPais.setSize(new Dimension(30, 15));
			jlblPais.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPais;
	}


	/**
	 * Etiqueta para Provincia.
	 *
	 * @return JLabel
	 */
	public JLabel getJlblProvincia() {
		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(60, 15));
			jlblProvincia.setLocation(new Point(138, 80));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblProvincia;
	}


	/**
	 * Etiqueta para Municipio.
	 *
	 * @return JLabel
	 */
	public JLabel getJlblMunicipio() {
		if (jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new Point(382, 80));
			jlblMunicipio.setSize(new Dimension(60, 15));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblMunicipio;
	}


	/**
	 * Etiqueta para Referencia Catastral.
	 *
	 * @return JLabel
	 */
	public JLabel getJlblReferenciaCatastral() {
		if (jlblReferenciaCatastral == null) {
			jlblReferenciaCatastral = new JLabel();
			jlblReferenciaCatastral.setText("Referencia catastral");
			// Lines up with its text field at x 704, the last column of the second row, ending at
			// 704+184 = 888.
			jlblReferenciaCatastral.setLocation(new Point(704, 80));
			jlblReferenciaCatastral.setSize(new Dimension(139, 15));
			jlblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblReferenciaCatastral;
	}


	/**
	 * Etiqueta para Valor Catastral.
	 *
	 * @return JLabel
	 */
	public JLabel getJlblValorCatastral() {
		if (jlblValorCatastral == null) {
			jlblValorCatastral = new JLabel();
			jlblValorCatastral.setText("Valor catastral");
			// Third row: labels at y 140, inputs at y 158.
			jlblValorCatastral.setLocation(new Point(10, 140));
			jlblValorCatastral.setSize(new Dimension(81, 15));
			jlblValorCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorCatastral;
	}


	/**
	 * Caja de texto para Valor Catastral
	 *
	 * @return JTextField
	 */
	public JTextField getJtxfValorCatastral() {
		if (jtxfValorCatastral == null) {
			jtxfValorCatastral = new JTextField();
			jtxfValorCatastral.setLocation(new Point(10, 158));
			jtxfValorCatastral.setSize(new Dimension(160, 20));
			jtxfValorCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorCatastral.setBackground(Color.white);
			// Attaches the shared popup menu from SwingUtils, like the other free-text fields
			// created in this class.
			jtxfValorCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorCatastral;
	}


	/**
	 * Etiqueta para Derecho Adquirido.
	 */
	@Override
	public JLabel getJlblDerecho() {

		// Second column of the third row, after the cadastral value field spanning x 10 to 170.
		super.getJlblDerecho().setLocation(new Point(180, 140));
		super.getJlblDerecho().setSize(new Dimension(160, 15));

		return super.getJlblDerecho();
	}


	/**
	 * Combo para Derecho Adquirido.
	 */
	@Override
	public JComboBox getJcmbDerecho() {

		super.getJcmbDerecho().setLocation(new Point(180, 158));
		super.getJcmbDerecho().setSize(new Dimension(240, 20));

		return super.getJcmbDerecho();
	}


	/**
	 * Etiqueta para Porcentaje Donado.
	 */
	@Override
	public JLabel getJlblPorcentajeDonado() {
		// Follows the total value field, which spans 430+160 = 590, so the percentage column
		// starts at 600.
		super.getJlblPorcentajeDonado().setLocation(600, 140);
		super.getJlblPorcentajeDonado().setSize(110, 15);
		return super.getJlblPorcentajeDonado();
	}


	/**
	 * Caja de texto para Porcentaje Donado.
	 */
	@Override
	public JTextField getJtxfPorcentajeDonado() {
		super.getJtxfPorcentajeDonado().setLocation(600, 158);
		super.getJtxfPorcentajeDonado().setSize(new Dimension(90, 20));
		return super.getJtxfPorcentajeDonado();
	}


	/**
	 * Etiqueta para el Símbolo Porcentaje.
	 */
	@Override
	public JLabel getJlblSimboloPorcentaje() {
		// Placed just after the percentage field, which ends at 600+90 = 690, and at y 161 so the
		// symbol sits vertically inside the 158 to 178 field.
		super.getJlblSimboloPorcentaje().setLocation(new Point(698, 161));
		super.getJlblSimboloPorcentaje().setSize(new Dimension(22, 15));
		return super.getJlblSimboloPorcentaje();
	}


	/**
	 * Etiqueta para Valor Total.
	 */
	@Override
	public JLabel getJlblValorTotal() {
		super.getJlblValorTotal().setLocation(430, 140);
		super.getJlblValorTotal().setSize(60, 15);
		return super.getJlblValorTotal();
	}


	/**
	 * Caja de texto para Valor Total
	 */
	@Override
	public JTextField getJtxfValorTotal() {
		super.getJtxfValorTotal().setSize(160, 20);
		super.getJtxfValorTotal().setLocation(430, 158);
		return super.getJtxfValorTotal();
	}


	/**
	 * Etiqueta para Valor Declarado Donación.
	 */
	@Override
	public JLabel getJlblValorDeclaradoDonacion() {

		super.getJlblValorDeclaradoDonacion().setLocation(new Point(728, 140));
		super.getJlblValorDeclaradoDonacion().setSize(new Dimension(160, 15));
		// The label text is overwritten on every call, not just on creation.
		super.getJlblValorDeclaradoDonacion().setText("Valor declarado donación");

		return super.getJlblValorDeclaradoDonacion();
	}


	/**
	 * Caja de texto para Valor Declarado Donación
	 */
	@Override
	public JTextField getJtxfValorDeclaradoDonacion() {
		// Last column of the third row, ending at 728+160 = 888 like the cadastral reference field
		// above it.
		super.getJtxfValorDeclaradoDonacion().setLocation(728, 158);
		super.getJtxfValorDeclaradoDonacion().setSize(160, 20);
		return super.getJtxfValorDeclaradoDonacion();
	}


	/**
	 * Referencia Catastral
	 *
	 * @return JTextField
	 */
	public JTextField getJtxfReferenciaCatastral() {
		if (jtxfReferenciaCatastral == null) {
			jtxfReferenciaCatastral = new JTextField();
			jtxfReferenciaCatastral.setLocation(new Point(704, 98));
			jtxfReferenciaCatastral.setSize(new Dimension(184, 20));
			jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfReferenciaCatastral.setBackground(Color.white);
			jtxfReferenciaCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfReferenciaCatastral;
	}


	/**
	 * Combo para País.
	 *
	 * @return JComboBox
	 */
	public JComboBox getJcmbPais() {
		if (this.jcmbPais == null) {
			this.jcmbPais = new JComboBox<>();
			this.jcmbPais.setEnabled(true);
			this.jcmbPais.setForeground(new Color(0, 0, 0));
			this.jcmbPais.setLocation(new Point(10, 98));
			this.jcmbPais.setSize(new Dimension(118, 20));
			this.jcmbPais.setEditable(true);
			this.jcmbPais.setFont(new Font("Arial", Font.PLAIN, 13));

			// Registered inside the null check, so the listener is added once, on the first call.
			this.jcmbPais.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return this.jcmbPais;
	}


	/**
	 * Combo para Provincia
	 *
	 * @return JComboBox
	 */
	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			// Editable, so a province can be typed as well as picked.
			jcmbProvincia = new JComboBox<String>();
			jcmbProvincia.setLocation(new Point(138, 98));
			jcmbProvincia.setSize(new Dimension(234, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbProvincia;
	}


	/**
	 * Combo para Municipio
	 *
	 * @return JComboBox
	 */
	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			// Shares its bounds with jtxfMunicipioExtranjero; only visibility decides which of the
			// two the user sees.
			jcmbMunicipio = new JComboBox<String>();
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setLocation(382, 98);
			jcmbMunicipio.setSize(310, 20);
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbMunicipio;
	}


	/**
	 * Caja de texto para Municipio Extranjero.
	 *
	 * @return JTextField
	 */
	public JTextField getJtxfMunicipioExtranjero() {
		if (jtxfMunicipioExtranjero == null) {
			jtxfMunicipioExtranjero = new JTextField();
			jtxfMunicipioExtranjero.setLocation(382, 98);
			jtxfMunicipioExtranjero.setSize(310, 20);
			jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfMunicipioExtranjero.setBackground(Color.white);
			jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfMunicipioExtranjero;
	}


	/**
	 * Este método se desactiva en esta clase, no se pasa al padre.
	 *
	 * @param enabled {@code true/false}
	 */
	@Override
	public void setEnabled(boolean enabled) { }


	/**
	 * Activa o desactiva el combo para Provincia y el de Municipio.
	 *
	 * @param enabled
	 */
	public void setEnabledProvinciaMunicipio(boolean enabled) {
		// Uses the fields directly, not the getters, so it throws NullPointerException if called
		// before inicializar has built them.
		jcmbProvincia.setEnabled(enabled);

		// Switches the municipality input: true shows the combo and hides the text field, false
		// does the reverse.
		jcmbMunicipio.setVisible(enabled);
		jtxfMunicipioExtranjero.setVisible(!enabled);

		if (enabled) {

			// The cast on the following line assumes the editable combo's editor component is a
			// JTextField. Making it opaque lets the background colour set here be painted.
			jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);

			// The hidden free-text municipality is cleared so it no longer holds a stale value
			// once the combo is in use.
			jtxfMunicipioExtranjero.setText("");
		} else {

			// When disabled, the editor takes the non-focusable colour from
			// JFrameModeloSucesiones.
			jcmbProvincia.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);

			// Index -1 clears the selection. A disabled province and the hidden municipality combo
			// are left with no value.
			jcmbProvincia.setSelectedIndex(-1);
			jcmbMunicipio.setSelectedIndex(-1);
		}
	}


	/**
	 * Activa o desactiva el Combo del Derecho Donado.
	 *
	 * @param enabled
	 */
	public void habilitaComboDerechoDonado(boolean enabled) {
		// Goes through the overridden getter, so each call also reapplies the combo's third-row
		// bounds.
		getJcmbDerecho().setEnabled(enabled);

		if (enabled) {
			// When enabled, the editor gets a white background but is set non-opaque on the next
			// line. When disabled, it is opaque, so the non-focusable colour is painted.
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
		} else {
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
		}
	}


	/**
	 * Limpia todos los componentes del panel para nuevas entradas del usuario.
	 */
	@Override
	public void limpiarPanel() {
		// The parent resets the inherited fields first, then the fields specific to this panel are
		// cleared below.
		super.limpiarPanel();

		getJcmbGanancial().setSelectedIndex(-1);
		// Goes through the getters, so clearing works even if a field was never shown. Index -1
		// leaves each combo with no selection, not its first item.
		getJcmbPais().setSelectedIndex(-1);
		getJcmbProvincia().setSelectedIndex(-1);
		getJtxfReferenciaCatastral().setText("");

		getJcmbMunicipio().setSelectedIndex(-1);
		// Both municipality inputs are cleared, whichever one is currently visible.
		getJtxfMunicipioExtranjero().setText("");
		getJtxfValorCatastral().setText("");
	}

}
