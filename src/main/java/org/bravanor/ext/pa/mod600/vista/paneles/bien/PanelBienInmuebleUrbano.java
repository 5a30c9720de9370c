/*
 * Builds a fixed-size Swing panel, titled "Bien inmueble urbano", that lays out labels, text
 * fields and combo boxes at absolute pixel positions in five rows: type and description, street
 * address, place, surface and reference values, then price and declared values. Each component is
 * created lazily by its public getter and kept in a field, and the constructor calls every getter
 * once, so all fields are set once the panel exists. Callers then read and fill the components
 * through the getters. Public setters clear the form, show or hide the price and reference-value
 * pairs, enable or disable one declared-value field, style the type-of-property combo, and copy
 * the current selections into tooltips.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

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

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Rows sit 46 px apart (labels at y 17, 63, 109, 155, 201 and inputs 19 px lower). The bottom row
 * ends at y 240, inside the 250 px height.
 */
public class PanelBienInmuebleUrbano extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Per-instance helper that supplies the popup-menu listener. It is attached only to the
	 * type-of-property combo, not to the other three combos.
	 */
	private PAJComboUtils paJComboUtils=new PAJComboUtils();
	/**
	 * Kept invisible for its whole life. It holds text that other code can set or read through its
	 * getter, and it is reset to empty when the form is cleared.
	 */
	private JTextField jtxfDescNaturaleza = null;
	private JLabel jlblTipoBien = null;
	private JComboBox jcmbTipoBien = null;
	private JTextField jtxfDescTipoBien = null;
	private JLabel jlblDescripcionBien = null;
	private JTextField jtxfDescripcionBien = null;
	private JLabel jlblTipoVia = null;
	private JComboBox jcmbTipoVia = null;
	private JLabel jlblNombreVia = null;
	private JTextField jtxfNombreVia = null;
	private JLabel jlblNumero = null;
	private JTextField jtxfNumero = null;
	private JLabel jlblEscalera = null;
	private JTextField jtxfEscalera = null;
	private JLabel jlblPiso = null;
	/**
	 * Unlike its neighbours it has no explicit "= null", but an object field already defaults to
	 * null, so the lazy getter behaves the same.
	 */
	private JTextField jtxfPiso;
	private JLabel jlblPuerta = null;
	private JTextField jtxfPuerta = null;
	private JLabel jlblPais = null;
	/**
	 * Has no explicit initializer, like the floor field; the default null still triggers lazy
	 * creation in the getter.
	 */
	private JTextField jtxfPais;
	private JLabel jlblProvincia = null;
	private JComboBox jcmbProvincia = null;
	private JLabel jlblMunicipio = null;
	private JComboBox jcmbMunicipio = null;
	private JLabel jlblCodPostal = null;
	private JComboBox jcmbCodPostal = null;
	private JLabel jlblSuperficie = null;
	private JTextField jtxfSuperficie = null;
	private JLabel jlblReferenciaCatastral = null;
	private JTextField jtxfReferenciaCatastral = null;
	private JLabel jlblValorTotalDeclaradoBien = null;
	private JTextField jtxfValorTotalDeclaradoBien = null;
	private JLabel jlblValorDeclaradoParteAdquirida = null;
	private JTextField jtxfValorDeclaradoParteAdquirida = null;
	private JLabel jlblPrecio = null;
	private JTextField jtxfPrecio = null;
	private JLabel jlblPrecioDeLaParteAdquirida = null;
	private JTextField jtxfPrecioDeLaParteAdquirida = null;
	private JLabel jlblValorDeReferencia = null;
	private JTextField jtxfValorDeReferencia = null;
	private JLabel jlblValorDeReferenciaDeLaParteAdquirida = null;
	private JTextField jtxfValorDeReferenciaDeLaParteAdquirida = null;

	/**
	 * Constructs every child at once, so the direct field access in setHabilitarComboTipoBien
	 * never sees a null combo once construction has finished.
	 */
	public PanelBienInmuebleUrbano() {
		this.inicializar();
	}
	
	private void inicializar() {
		// With a null layout nothing sizes or places the children, so each getter must give its
		// component both a location and a size, or it stays 0x0 and never shows.
		setLayout(null);
		setSize(904, 250);
		// A null-layout panel cannot compute its own preferred size, so this explicit value is
		// what a parent layout manager will reserve for it.
		setPreferredSize(new Dimension(904, 250));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Bien inmueble urbano", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);
		// Each getter creates its component on the first call, so this sequence both builds and
		// adds every child. A component created by a getter but missing here would exist without
		// ever appearing.
		this.add(getJtxfDescNaturaleza(), null);
		this.add(getJlblTipoBien(), null);
		this.add(getJcmbTipoBien(), null);
		this.add(getJtxfDescTipoBien(), null);
		this.add(getJlblDescripcionBien(), null);
		this.add(getJtxfDescripcionBien(), null);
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
		this.add(getJtxfPais(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvincia(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		this.add(getJlblCodPostal(), null);
		this.add(getJcmbCodPostal(), null);
		this.add(getJlblSuperficie(), null);
		this.add(getJtxfSuperficie(), null);
		this.add(getJlblReferenciaCatastral(), null);
		this.add(getJtxfReferenciaCatastral(), null);
		this.add(getJlblValorTotalDeclaradoBien(), null);
		this.add(getJtxfValorTotalDeclaradoBien(), null);
		this.add(getJlblValorDeclaradoParteAdquirida(), null);
		this.add(getJtxfValorDeclaradoParteAdquirida(), null);
		this.add(getJlblPrecio(), null);
		this.add(getJtxfPrecio(), null);
		this.add(getJlblPrecioDeLaParteAdquirida(), null);
		this.add(getJtxfPrecioDeLaParteAdquirida(), null);
		this.add(getJlblValorDeReferencia(), null);
		this.add(getJtxfValorDeReferencia(), null);
		this.add(getJlblValorDeReferenciaDeLaParteAdquirida(), null);
		this.add(getJtxfValorDeReferenciaDeLaParteAdquirida(), null);
	}
	
	/**
	 * Every getter follows this lazy pattern: the first call builds and styles the component, and
	 * later calls return the same instance. Nothing is synchronized, so, as usual for Swing, call
	 * the getters on the event dispatch thread.
	 */
	public JTextField getJtxfDescNaturaleza() {
		if(jtxfDescNaturaleza == null) {
			jtxfDescNaturaleza = new JTextField();
			// Placed in the label row, right of the "Tipo de bien" label (which ends at x 110). It
			// is hidden, so its position matters only if it is ever made visible.
			jtxfDescNaturaleza.setLocation(new Point(116, 17));
			jtxfDescNaturaleza.setSize(new Dimension(20, 20));
			jtxfDescNaturaleza.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescNaturaleza.setVisible(false);
			jtxfDescNaturaleza.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescNaturaleza;
	}
	
	public JLabel getJlblTipoBien() {
		if(jlblTipoBien == null) {
			jlblTipoBien = new JLabel();
			jlblTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoBien.setBounds(new Rectangle(10, 17, 100, 15));
			jlblTipoBien.setText("Tipo de bien");
		}
		return jlblTipoBien;
	}
	
	/**
	 * The left column of the first row spans x 10 to 443. The description field mirrors it at x
	 * 456 to 889, which leaves 15 px before the panel's right edge.
	 */
	public JComboBox getJcmbTipoBien() {
		if(jcmbTipoBien == null) {
			jcmbTipoBien = new JComboBox();
			jcmbTipoBien.setSize(new Dimension(433, 20));
			jcmbTipoBien.setLocation(new Point(10, 36));
			jcmbTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			// The editor component is cast to JTextField below. That relies on the look and feel's
			// default combo editor being a JTextField; any other editor would make the cast throw
			// ClassCastException.
			jcmbTipoBien.setEditable(true);
			jcmbTipoBien.setEnabled(true);
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(false);
			// Gives only this combo the shared popup-menu behaviour from PAJComboUtils.
			jcmbTipoBien.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoBien;
	}
	
	public JTextField getJtxfDescTipoBien() {
		if(jtxfDescTipoBien == null) {
			jtxfDescTipoBien = new JTextField();
			// Hidden, like the nature field, and placed 20 px to its right at x 136.
			jtxfDescTipoBien.setLocation(new Point(136, 17));
			jtxfDescTipoBien.setSize(new Dimension(20, 20));
			jtxfDescTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescTipoBien.setVisible(false);
			jtxfDescTipoBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescTipoBien;
	}
	
	public JLabel getJlblDescripcionBien() {
		if(jlblDescripcionBien == null) {
			jlblDescripcionBien = new JLabel();
			jlblDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblDescripcionBien.setText("Descripción del bien");
			jlblDescripcionBien.setSize(new Dimension(150, 15));
			jlblDescripcionBien.setLocation(new Point(456, 17));
		}
		return jlblDescripcionBien;
	}
	
	public JTextField getJtxfDescripcionBien() {
		if(jtxfDescripcionBien == null) {
			jtxfDescripcionBien = new JTextField();
			jtxfDescripcionBien.setLocation(new Point(456, 36));
			jtxfDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfDescripcionBien.setSize(new Dimension(433, 20));
			jtxfDescripcionBien.setBackground(Color.white);
			jtxfDescripcionBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfDescripcionBien;
	}
	
	public JLabel getJlblTipoVia() {
		if(jlblTipoVia == null) {
			jlblTipoVia = new JLabel();
			jlblTipoVia.setText("Tipo de vía");
			jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoVia.setSize(new Dimension(99, 15));
			jlblTipoVia.setLocation(new Point(10, 63));
		}
		return jlblTipoVia;
	}
	
	/**
	 * Editable like the type combo, but it gets no popup listener and no editor styling. Its items
	 * come from outside code, because this panel never adds any.
	 */
	public JComboBox getJcmbTipoVia() {
		if(jcmbTipoVia == null) {
			jcmbTipoVia = new JComboBox();
			jcmbTipoVia.setLocation(new Point(10, 82));
			jcmbTipoVia.setSize(new Dimension(126, 20));
			jcmbTipoVia.setEditable(true);
			jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbTipoVia;
	}
	
	public JLabel getJlblNombreVia() {
		if(jlblNombreVia == null) {
			jlblNombreVia = new JLabel();
			jlblNombreVia.setText("Nombre de la vía pública");
			jlblNombreVia.setLocation(new Point(146, 63));
			jlblNombreVia.setSize(new Dimension(146, 15));
			jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNombreVia;
	}
	
	public JTextField getJtxfNombreVia() {
		if(jtxfNombreVia == null) {
			jtxfNombreVia = new JTextField();
			// Second-row geometry: type of street at x 10–136, street name at 146–658, then four
			// 47 px fields for number, stair, floor and door ending at x 889, with roughly 10 px
			// gaps.
			jtxfNombreVia.setLocation(new Point(146, 82));
			jtxfNombreVia.setSize(new Dimension(512, 20));
			jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNombreVia.setBackground(Color.white);
			jtxfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombreVia;
	}
	
	public JLabel getJlblNumero() {
		if(jlblNumero == null) {
			jlblNumero = new JLabel();
			jlblNumero.setText("Número");
			jlblNumero.setLocation(new Point(668, 63));
			jlblNumero.setSize(new Dimension(47, 15));
			jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNumero;
	}
	
	public JTextField getJtxfNumero() {
		if(jtxfNumero == null) {
			jtxfNumero = new JTextField();
			jtxfNumero.setLocation(new Point(668, 82));
			jtxfNumero.setSize(new Dimension(47, 20));
			jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNumero.setBackground(Color.white);
			jtxfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumero;
	}
	
	public JLabel getJlblEscalera() {
		if(jlblEscalera == null) {
			jlblEscalera = new JLabel();
			jlblEscalera.setText("Escalera");
			jlblEscalera.setLocation(new Point(724, 63));
			jlblEscalera.setSize(new Dimension(55, 15));
			jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblEscalera;
	}
	
	public JTextField getJtxfEscalera() {
		if(jtxfEscalera == null) {
			jtxfEscalera = new JTextField();
			jtxfEscalera.setLocation(new Point(726, 82));
			jtxfEscalera.setSize(new Dimension(47, 20));
			jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfEscalera.setBackground(Color.white);
			jtxfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEscalera;
	}
	
	public JLabel getJlblPiso() {
		if(jlblPiso == null) {
			jlblPiso = new JLabel();
			jlblPiso.setText("Piso");
			jlblPiso.setSize(new Dimension(37, 15));
			jlblPiso.setLocation(new Point(793, 63));
			jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPiso;
	}
	
	public JTextField getJtxfPiso() {
		if(jtxfPiso == null) {
			jtxfPiso = new JTextField();
			jtxfPiso.setSize(new Dimension(47, 20));
			jtxfPiso.setLocation(new Point(783, 82));
			jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPiso.setBackground(Color.WHITE);
			jtxfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPiso;
	}
	
	public JLabel getJlblPuerta() {
		if(jlblPuerta == null) {
			jlblPuerta = new JLabel();
			jlblPuerta.setText("Puerta");
			jlblPuerta.setLocation(new Point(846, 63));
			jlblPuerta.setSize(new Dimension(40, 15));
			jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPuerta;
	}
	
	public JTextField getJtxfPuerta() {
		if(jtxfPuerta == null) {
			jtxfPuerta = new JTextField();
			jtxfPuerta.setLocation(new Point(842, 82));
			jtxfPuerta.setSize(new Dimension(47, 20));
			jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPuerta.setBackground(Color.white);
			jtxfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPuerta;
	}
	
	public JLabel getJlblPais() {
		if(jlblPais == null) {
			jlblPais = new JLabel();
			jlblPais.setText("País");
			jlblPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPais.setSize(new Dimension(34, 15));
			jlblPais.setLocation(new Point(10, 109));
		}
		return jlblPais;
	}
	
	/**
	 * Country is fixed: the field is disabled and uses the non-focusable colour, and its preset
	 * text is restored whenever the form is cleared, so the user cannot change it here.
	 */
	public JTextField getJtxfPais() {
		if(jtxfPais == null) {
			jtxfPais = new JTextField();
			jtxfPais.setLocation(new Point(10, 128));
			jtxfPais.setSize(new Dimension(126, 20));
			jtxfPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPais.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfPais.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			jtxfPais.setText("ESPAÑA");
			jtxfPais.setVisible(true);
			jtxfPais.setEnabled(false);
		}
		return jtxfPais;
	}
	
	public JLabel getJlblProvincia() {
		if(jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(89, 15));
			jlblProvincia.setLocation(new Point(146, 109));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblProvincia;
	}
	
	/**
	 * Third row: province at x 146–422, municipality at 434–794 and postal code at 805–889, all
	 * editable combos that start with no items.
	 */
	public JComboBox getJcmbProvincia() {
		if(jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setLocation(new Point(146, 128));
			jcmbProvincia.setSize(new Dimension(276, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbProvincia;
	}
	
	public JLabel getJlblMunicipio() {
		if(jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new Point(434, 109));
			jlblMunicipio.setSize(new Dimension(81, 15));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblMunicipio;
	}
	
	public JComboBox getJcmbMunicipio() {
		if(jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setLocation(new Point(434, 128));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(360, 20));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbMunicipio;
	}
	
	public JLabel getJlblCodPostal() {
		if(jlblCodPostal == null) {
			jlblCodPostal = new JLabel();
			jlblCodPostal.setText("Código postal");
			jlblCodPostal.setLocation(new Point(805, 109));
			jlblCodPostal.setSize(new Dimension(90, 15));
			jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblCodPostal;
	}
	
	public JComboBox getJcmbCodPostal() {
		if(jcmbCodPostal == null) {
			jcmbCodPostal = new JComboBox();
			jcmbCodPostal.setLocation(new Point(805, 128));
			jcmbCodPostal.setEditable(true);
			jcmbCodPostal.setSize(new Dimension(84, 20));
			jcmbCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbCodPostal.setBackground(Color.white);
		}
		return jcmbCodPostal;
	}
	
	public JLabel getJlblSuperficie() {
		if(jlblSuperficie == null) {
			jlblSuperficie = new JLabel();
			// The HTML text lets the label show the square-metre unit with a superscript 2 in
			// small italics next to the plain word.
			jlblSuperficie.setText("<html>Superficie&nbsp;&nbsp;<i><small>(m<sup>2</sup>)</small></i></html>");
			jlblSuperficie.setLocation(new Point(10, 155));
			jlblSuperficie.setSize(new Dimension(100, 15));
			jlblSuperficie.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblSuperficie;
	}
	
	public JTextField getJtxfSuperficie() {
		if(jtxfSuperficie == null) {
			jtxfSuperficie = new JTextField();
			jtxfSuperficie.setLocation(new Point(10, 174));
			jtxfSuperficie.setSize(new Dimension(211, 20));
			jtxfSuperficie.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfSuperficie.setBackground(Color.white);
			jtxfSuperficie.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfSuperficie;
	}
	
	public JLabel getJlblReferenciaCatastral() {
		if(jlblReferenciaCatastral == null) {
			jlblReferenciaCatastral = new JLabel();
			jlblReferenciaCatastral.setText("Referencia catastral");
			jlblReferenciaCatastral.setSize(new Dimension(130, 15));
			jlblReferenciaCatastral.setLocation(new Point(232, 155));
			jlblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
			// setBounds repeats the size and location set just above and, being last, wins. When
			// moving this label, change both or the setBounds values will override the edit.
			jlblReferenciaCatastral.setBounds(232, 155, 130, 15);
		}
		return jlblReferenciaCatastral;
	}
	
	public JTextField getJtxfReferenciaCatastral() {
		if(jtxfReferenciaCatastral == null) {
			jtxfReferenciaCatastral = new JTextField();
			jtxfReferenciaCatastral.setSize(new Dimension(211, 20));
			jtxfReferenciaCatastral.setLocation(new Point(232, 174));
			jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfReferenciaCatastral.setBackground(Color.WHITE);
			// As with its label, this setBounds overrides the earlier size and location calls, so
			// keep all of them in step.
			jtxfReferenciaCatastral.setBounds(232, 174, 211, 20);
			jtxfReferenciaCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfReferenciaCatastral;
	}
	
	/**
	 * The starting position is in row five, the same place
	 * setHabilitarImportesValorReferencia(true) uses. Calling it with false moves this pair up
	 * into row four.
	 */
	public JLabel getJlblValorTotalDeclaradoBien() {
		if(jlblValorTotalDeclaradoBien == null) {
			jlblValorTotalDeclaradoBien = new JLabel();
			jlblValorTotalDeclaradoBien.setText("Valor total declarado del bien");
			jlblValorTotalDeclaradoBien.setLocation(new Point(456, 201));
			jlblValorTotalDeclaradoBien.setSize(new Dimension(200, 15));
			jlblValorTotalDeclaradoBien.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorTotalDeclaradoBien;
	}
	
	public JTextField getJtxfValorTotalDeclaradoBien() {
		if(jtxfValorTotalDeclaradoBien == null) {
			jtxfValorTotalDeclaradoBien = new JTextField();
			jtxfValorTotalDeclaradoBien.setLocation(new Point(456, 220));
			jtxfValorTotalDeclaradoBien.setSize(new Dimension(211, 20));
			jtxfValorTotalDeclaradoBien.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorTotalDeclaradoBien.setBackground(Color.white);
			jtxfValorTotalDeclaradoBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorTotalDeclaradoBien;
	}
	
	public JLabel getJlblValorDeclaradoParteAdquirida() {
		if(jlblValorDeclaradoParteAdquirida == null) {
			jlblValorDeclaradoParteAdquirida = new JLabel();
			jlblValorDeclaradoParteAdquirida.setText("Valor declarado de la parte adquirida");
			jlblValorDeclaradoParteAdquirida.setLocation(new Point(678, 201));
			jlblValorDeclaradoParteAdquirida.setSize(new Dimension(210, 15));
			jlblValorDeclaradoParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorDeclaradoParteAdquirida;
	}
	
	public JTextField getJtxfValorDeclaradoParteAdquirida() {
		if(jtxfValorDeclaradoParteAdquirida == null) {
			jtxfValorDeclaradoParteAdquirida = new JTextField();
			jtxfValorDeclaradoParteAdquirida.setLocation(new Point(678, 220));
			jtxfValorDeclaradoParteAdquirida.setSize(new Dimension(211, 20));
			jtxfValorDeclaradoParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorDeclaradoParteAdquirida.setBackground(Color.white);
			jtxfValorDeclaradoParteAdquirida.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorDeclaradoParteAdquirida;
	}
	
	/**
	 * Rows four and five share four 211 px columns starting at x 10, 232, 456 and 678. The last
	 * column ends at 889.
	 */
	public JLabel getJlblPrecio() {
		if(jlblPrecio == null) {
			jlblPrecio = new JLabel();
			jlblPrecio.setText("Precio");
			jlblPrecio.setLocation(new Point(10, 201));
			jlblPrecio.setSize(new Dimension(210, 15));
			jlblPrecio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPrecio;
	}

	public JTextField getJtxfPrecio() {
		if(jtxfPrecio == null) {
			jtxfPrecio = new JTextField();
			jtxfPrecio.setLocation(new Point(10, 220));
			jtxfPrecio.setSize(new Dimension(211, 20));
			jtxfPrecio.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPrecio.setBackground(Color.white);
			jtxfPrecio.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPrecio;
	}

	public JLabel getJlblPrecioDeLaParteAdquirida() {
		if(jlblPrecioDeLaParteAdquirida == null) {
			jlblPrecioDeLaParteAdquirida = new JLabel();
			jlblPrecioDeLaParteAdquirida.setText("Precio de la parte adquirida");
			jlblPrecioDeLaParteAdquirida.setLocation(new Point(232, 201));
			jlblPrecioDeLaParteAdquirida.setSize(new Dimension(210, 15));
			jlblPrecioDeLaParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPrecioDeLaParteAdquirida;
	}

	public JTextField getJtxfPrecioDeLaParteAdquirida() {
		if(jtxfPrecioDeLaParteAdquirida == null) {
			jtxfPrecioDeLaParteAdquirida = new JTextField();
			jtxfPrecioDeLaParteAdquirida.setLocation(new Point(232, 220));
			jtxfPrecioDeLaParteAdquirida.setSize(new Dimension(211, 20));
			jtxfPrecioDeLaParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPrecioDeLaParteAdquirida.setBackground(Color.white);
			jtxfPrecioDeLaParteAdquirida.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPrecioDeLaParteAdquirida;
	}

	/**
	 * Sits at x 456 in row four. When the reference-value pairs are hidden, the declared-value
	 * label and field move into this exact slot.
	 */
	public JLabel getJlblValorDeReferencia() {
		if(jlblValorDeReferencia == null) {
			jlblValorDeReferencia = new JLabel();
			jlblValorDeReferencia.setText("Valor de Referencia");
			jlblValorDeReferencia.setLocation(new Point(456, 155));
			jlblValorDeReferencia.setSize(new Dimension(210, 15));
			jlblValorDeReferencia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorDeReferencia;
	}

	public JTextField getJtxfValorDeReferencia() {
		if(jtxfValorDeReferencia == null) {
			jtxfValorDeReferencia = new JTextField();
			jtxfValorDeReferencia.setLocation(new Point(456, 174));
			jtxfValorDeReferencia.setSize(new Dimension(211, 20));
			jtxfValorDeReferencia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorDeReferencia.setBackground(Color.white);
			jtxfValorDeReferencia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorDeReferencia;
	}

	public JLabel getJlblValorDeReferenciaDeLaParteAdquirida() {
		if(jlblValorDeReferenciaDeLaParteAdquirida == null) {
			jlblValorDeReferenciaDeLaParteAdquirida = new JLabel();
			jlblValorDeReferenciaDeLaParteAdquirida.setText("Valor de Referencia de la parte adquirida");
			jlblValorDeReferenciaDeLaParteAdquirida.setLocation(new Point(678, 155));
			jlblValorDeReferenciaDeLaParteAdquirida.setSize(new Dimension(210, 15));
			jlblValorDeReferenciaDeLaParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorDeReferenciaDeLaParteAdquirida;
	}

	public JTextField getJtxfValorDeReferenciaDeLaParteAdquirida() {
		if(jtxfValorDeReferenciaDeLaParteAdquirida == null) {
			jtxfValorDeReferenciaDeLaParteAdquirida = new JTextField();
			jtxfValorDeReferenciaDeLaParteAdquirida.setLocation(new Point(678, 174));
			jtxfValorDeReferenciaDeLaParteAdquirida.setSize(new Dimension(211, 20));
			jtxfValorDeReferenciaDeLaParteAdquirida.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfValorDeReferenciaDeLaParteAdquirida.setBackground(Color.white);
			jtxfValorDeReferenciaDeLaParteAdquirida.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorDeReferenciaDeLaParteAdquirida;
	}
	
	/**
	 * The flag only changes the editor's background and, when false, clears the selection with
	 * index -1. In both cases the combo stays editable and enabled. Both branches make the editor
	 * opaque, so after any call its background is actually painted, unlike the transparent state
	 * set at construction.
	 */
	public void setHabilitarComboTipoBien(boolean valor){
		jcmbTipoBien.setEditable(true);
		jcmbTipoBien.setEnabled(true);
		if (valor){
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			jcmbTipoBien.setSelectedIndex(-1);
			// Disabled look: no selection and the same non-focusable colour used for the country
			// field. The combo can still be typed into, because enabled and editable were set to
			// true above.
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	/**
	 * Resets text fields to empty and combos to no selection; -1 is always accepted by
	 * setSelectedIndex, even when a combo has no items. Combo item lists, visibility, enabled
	 * states and component positions are left as they are. Country goes back to its preset text
	 * rather than empty, so it matches a freshly built panel.
	 */
	public void setLimpiarDatosInmuebleUrbano(){
		
		//DATOS INMUEBLE URBANO
		this.getJtxfDescNaturaleza().setText("");
		this.getJcmbTipoBien().setSelectedIndex(-1);
		this.getJtxfDescTipoBien().setText("");
		this.getJtxfDescripcionBien().setText("");
		this.getJcmbTipoVia().setSelectedIndex(-1);
		this.getJtxfNombreVia().setText("");
		this.getJtxfNumero().setText("");
		this.getJtxfEscalera().setText("");
		this.getJtxfPiso().setText("");
		this.getJtxfPuerta().setText("");
		this.getJtxfPais().setText("ESPAÑA");
		this.getJcmbProvincia().setSelectedIndex(-1);
		this.getJcmbMunicipio().setSelectedIndex(-1);
		this.getJcmbCodPostal().setSelectedIndex(-1);
		this.getJtxfSuperficie().setText("");
		this.getJtxfReferenciaCatastral().setText("");
		this.getJtxfValorTotalDeclaradoBien().setText("");
		this.getJtxfValorDeclaradoParteAdquirida().setText("");
		this.getJtxfPrecio().setText("");
		this.getJtxfPrecioDeLaParteAdquirida().setText("");
		this.getJtxfValorDeReferencia().setText("");
		this.getJtxfValorDeReferenciaDeLaParteAdquirida().setText("");
	}
	
	/**
	 * True shows all four price and reference-value pairs and keeps the declared-value pair in row
	 * five. False hides them and moves the declared pair up 46 px into row four, into the slots
	 * the reference values used. For example, the total label goes from (456, 201) to (456, 155)
	 * and its field from (456, 220) to (456, 174), which leaves row five empty. The panel's own
	 * size is unchanged.
	 */
	public void setHabilitarImportesValorReferencia(boolean valor) {
		getJlblPrecio().setVisible(valor);
		getJtxfPrecio().setVisible(valor);
		getJlblPrecioDeLaParteAdquirida().setVisible(valor);
		getJtxfPrecioDeLaParteAdquirida().setVisible(valor);
		getJlblValorDeReferencia().setVisible(valor);
		getJtxfValorDeReferencia().setVisible(valor);
		getJlblValorDeReferenciaDeLaParteAdquirida().setVisible(valor);
		getJtxfValorDeReferenciaDeLaParteAdquirida().setVisible(valor);
		// These coordinates repeat the ones set in the getters. If a getter's position changes,
		// update this branch too, or the first call with true will move the component back.
		if (valor) {
			getJlblValorTotalDeclaradoBien().setLocation(new Point(456, 201));
			getJtxfValorTotalDeclaradoBien().setLocation(new Point(456, 220));
			getJlblValorDeclaradoParteAdquirida().setLocation(new Point(678, 201));
			getJtxfValorDeclaradoParteAdquirida().setLocation(new Point(678, 220));
		} else {
			getJlblValorTotalDeclaradoBien().setLocation(new Point(456, 155));
			getJtxfValorTotalDeclaradoBien().setLocation(new Point(456, 174));
			getJlblValorDeclaradoParteAdquirida().setLocation(new Point(678, 155));
			getJtxfValorDeclaradoParteAdquirida().setLocation(new Point(678, 174));
		}
	}
	
	/**
	 * Enabled, editable and focusable change together, so when disabled the field can be neither
	 * typed into nor tabbed to. The background switches to the non-focusable colour, so it looks
	 * like the country field.
	 */
	public void setHabilitarValorDeclaradoParteAdquirida(boolean valor) {
		getJtxfValorDeclaradoParteAdquirida().setEnabled(valor);
		getJtxfValorDeclaradoParteAdquirida().setEditable(valor);
		getJtxfValorDeclaradoParteAdquirida().setFocusable(valor);
		if (valor)
			getJtxfValorDeclaradoParteAdquirida().setBackground(Color.WHITE);
		else 
			getJtxfValorDeclaradoParteAdquirida().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	/**
	 * Takes a one-time snapshot of the current values for type of street, province, municipality
	 * and country. Tooltips do not follow later changes unless this is called again, and the
	 * type-of-property and postal-code combos never get one. A combo with no selection gets an
	 * empty tooltip string.
	 */
	public void setEstablecerToolTipText(){
		getJcmbTipoVia().setToolTipText(getJcmbTipoVia().getSelectedItem() != null ? getJcmbTipoVia().getSelectedItem().toString() : "");
		getJcmbProvincia().setToolTipText(getJcmbProvincia().getSelectedItem() != null ? getJcmbProvincia().getSelectedItem().toString() : "");
		getJcmbMunicipio().setToolTipText(getJcmbMunicipio().getSelectedItem() != null ? getJcmbMunicipio().getSelectedItem().toString() : "");
		getJtxfPais().setToolTipText(getJtxfPais().getText() != null ? getJtxfPais().getText() : "");
	}
}
