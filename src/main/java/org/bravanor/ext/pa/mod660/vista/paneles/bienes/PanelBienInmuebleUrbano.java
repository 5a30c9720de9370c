/*
 * Builds a Swing form for one urban property: street address, country, province, municipality,
 * postal code, surface, cadastral reference and value. It also repositions the type, right and
 * value fields inherited from PanelDatosBien. Each component this class adds is built lazily by
 * its getter and cached in a field; the constructor stores the activity flag and then inicializar
 * adds everything through those getters, so every field is non-null after construction. The
 * activity flag, fixed at construction, enables the activity combo and disables the right combo,
 * or the reverse. Two pairs of inputs share one spot each (municipality combo or text, postal-code
 * combo or text), and the visibility methods choose which one shows.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;

public class PanelBienInmuebleUrbano extends PanelDatosBien {

	/**
	 * Each label and input field below stays null until its getter first runs; after that the
	 * getter returns the cached instance.
	 */
	private JLabel jlblTipoVia = null;
	
	private JLabel jlblNombreVia = null;
	
	private JLabel jlblNumero = null;
	
	private JLabel jlblEscalera = null;
	
	private JLabel jlblPiso = null;
	
	private JLabel jlblPuerta = null;
	
	private JLabel jlblPais = null;
	
	private JLabel jlblProvincia = null;
	
	private JLabel jlblCodPostal = null;
	
	private JLabel jlblMunicipio = null;
	
	private JLabel jlblSuperficie = null;
	
	private JLabel jlblReferenciaCatastral = null;
	
	private JLabel jlblValorCatastral = null;
	
	private JLabel jlblBienesActEmpresarialesProfesionales = null;
	
	private JTextField jtxfNombreVia = null;
	
	private JTextField jtxfNumero = null;
	
	private JTextField jtxfPiso = null;
	
	private JTextField jtxfEscalera = null;
	
	private JTextField jtxfPuerta = null;
	
	private JTextField jtxfSuperficie = null;
	
	private JTextField jtxfReferenciaCatastral = null;
	
	private JTextField jtxfValorCatastral = null;
	
	/**
	 * Free-text postal code, placed at the same bounds as jcmbCodPostal;
	 * setEnabledProvinciaMunicipioCodPostal shows exactly one of the two.
	 */
	private JTextField jtxfCodigoZip = null;
	
	/**
	 * Free-text municipality, placed at the same bounds as jcmbMunicipio; only one of the two is
	 * visible at a time.
	 */
	private JTextField jtxfMunicipioExtranjero = null;
	
	private JComboBox jcmbTipoVia = null;
	
	private JComboBox jcmbPais = null;
	
	private JComboBox jcmbProvincia = null;
	
	private JComboBox jcmbMunicipio = null;
	
	private JComboBox jcmbCodPostal = null;
	
	private JComboBox jcmbBienesActEmpresarialesProfesionales = null;
	
	
	/**
	 * Fixed at construction. It is read by getJcmbDerecho and
	 * getJcmbBienesActEmpresarialesProfesionales: true enables the activity combo and disables the
	 * right combo, and false does the opposite.
	 */
	private boolean actividadEconomica=false;
	
	public PanelBienInmuebleUrbano(boolean actividadEconomica){
		super();
		// Must come before inicializar, because the getters it calls read this flag; otherwise
		// they would see the default false.
		this.actividadEconomica=actividadEconomica;
		this.inicializar();
	}
	
	/**
	 * Adds every component through its getter, which builds the component on first use and, for
	 * the inherited ones, reapplies this class's bounds. Rows run top to bottom at y 15/33
	 * (activity), 64/82 (type and right), 109/126 (street), 152/169 (location) and 195/212
	 * (surface and values).
	 */
	private void inicializar(){
		this.add(this.getJlblBienesActEmpresarialesProfesionales(), null);
		this.add(this.getJcmbBienesActEmpresarialesProfesionales(), null);
		this.add(this.getJlblTipoBien(), null);
		this.add(this.getJlblDerecho(), null);
		this.add(this.getJcmbTipoBien(), null);
		this.add(this.getJcmbDerecho(), null);
		this.add(this.getJlblTipoVia(), null);
		this.add(this.getJlblNombreVia(), null);
		this.add(this.getJlblNumero(), null);
		this.add(this.getJlblEscalera(), null);
		this.add(this.getJlblPiso(), null);
		this.add(this.getJlblPuerta(), null);
		this.add(this.getJcmbTipoVia(), null);
		this.add(this.getJtxfNombreVia(), null);
		this.add(this.getJtxfNumero(), null);
		this.add(this.getJtxfEscalera(), null);
		this.add(this.getJtxfPiso(), null);
		this.add(this.getJtxfPuerta(), null);
		this.add(this.getJlblPais(), null);
		this.add(this.getJlblProvincia(), null);
		this.add(this.getJlblCodPostal(), null);
		this.add(this.getJlblMunicipio(), null);
		this.add(this.getJcmbPais(), null);
		this.add(this.getJcmbProvincia(), null);
		this.add(this.getJcmbCodPostal(), null);
		// The ZIP text field and the postal-code combo both sit at (815,169) with size 74x20. Both
		// are added, and visibility decides which one the user sees.
		this.add(this.getJtxfCodigoZip(), null);
		this.add(this.getJcmbMunicipio(), null);
		// Same overlap for the municipality pair at (485,169). The text field starts hidden, so
		// the combo shows first.
		this.add(this.getJtxfMunicipioExtranjero(), null);		
		this.add(this.getJlblSuperficie(), null);
		this.add(this.getJlblReferenciaCatastral(), null);
		this.add(this.getJlblValorCatastral(), null);
		this.add(this.getJlblValorTotal(), null);
		this.add(this.getJlblValorParticipacionCausante(), null);
		this.add(this.getJtxfSuperficie(), null);
		this.add(this.getJtxfReferenciaCatastral(), null);
		this.add(this.getJtxfValorCatastral(), null);
		this.add(this.getJtxfValorTotal(), null);
		this.add(this.getJtxfValorParticipacionCausante(), null);
	}
	
	/**
	 * Shows exactly one municipality input: true shows the combo and hides the text field, false
	 * the reverse. It uses the fields directly, so it relies on construction having built them.
	 * The postal-code pair is left unchanged.
	 */
	public void setVisibleComboTextFieldMunicipio(boolean visibleComboMunicipio){
		this.jcmbMunicipio.setVisible(visibleComboMunicipio);
		this.jtxfMunicipioExtranjero.setVisible(!visibleComboMunicipio);
	}
	
	/**
	 * Sobrecarga ya que hay que cambiar el size y el location
	 * aunque se esta usando el del padre
	 */
	@Override
	public JLabel getJlblTipoBien(){		
		// The bounds are reapplied on every call, not only when the component is created, so each
		// use of this getter overwrites any bounds the parent or other code set.
		super.getJlblTipoBien().setBounds(10, 64, 81, 14);		
		return super.getJlblTipoBien();
	}
	
	/**
	 * Sobrecarga del metodo ya que hay que cambiar el Size y el location
	 */
	@Override
	public JLabel getJlblDerecho() {		
		// x 560 lines this label up with the right combo below it at (560,82) and with the
		// activity row above it.
		super.getJlblDerecho().setBounds(560, 64, 60, 14);
		return super.getJlblDerecho();
	}

	/**
	 * Sobrecarga del metodo ya que hay que cambiar el Size y el location
	 */
	@Override
	public JComboBox getJcmbTipoBien() {		
		// A width of 540 starting at x 10 ends at 550, leaving a 10-pixel gap before the right
		// combo at x 560.
		super.getJcmbTipoBien().setSize(new Dimension(540, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 82));			
		return super.getJcmbTipoBien();
	}

	/**
	 * Sobrecarga del metodo ya que hay que cambiar el Size y el location
	 */
	@Override
	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setLocation(new Point(560, 82));
		super.getJcmbDerecho().setSize(new Dimension(329, 20));		
		// The flag's inverse drives both controls. For example, actividadEconomica true disables
		// the label and the combo, and the branch below paints the editor opaque in the
		// non-focusable color so that color actually shows.
		super.getJlblDerecho().setEnabled(!actividadEconomica);
		super.getJcmbDerecho().setEnabled(!actividadEconomica);
		if (actividadEconomica) {
			// The cast requires the combo's editor component to be a JTextField, as it is with the
			// default editor; any other editor component throws ClassCastException here.
			super.getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) super.getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
        } else {
        	// When the item is not tied to an activity, the editor is white and non-opaque,
        	// undoing the shaded look.
        	super.getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
        	((JTextField) super.getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
        }	
		// All of this runs on every call, so each use of the getter re-forces the enabled state
		// and the colors from the flag, replacing any change made elsewhere in between.
		return super.getJcmbDerecho(); 
	}

	/**
	 * Sobrecarga del metodo ya que hay que cambiar el Size y el location
	 */
	@Override
	public JLabel getJlblValorTotal() {
		// The value label at x 560 and the participation label at x 730 sit over their text fields
		// at y 212. 730 comes from 560 plus a width of 160 plus a 10-pixel gap.
		super.getJlblValorTotal().setLocation(new Point(560, 195));
		super.getJlblValorTotal().setSize(new Dimension(60, 15));
		return super.getJlblValorTotal();
	}

	/**
	 * Sobrecarga del metodo ya que hay que cambiar el Size y el location
	 */
	@Override
	public JLabel getJlblValorParticipacionCausante() {
		super.getJlblValorParticipacionCausante().setLocation(new Point(730, 195));
		super.getJlblValorParticipacionCausante().setSize(new Dimension(160, 15));
		return super.getJlblValorParticipacionCausante();
	}

	/**
	 * Sobrecarga del metodo ya que hay que cambiar el Size y el location
	 */
	@Override
	public JTextField getJtxfValorTotal() {
		// 560 plus a width of 160 ends at 720, so the participation field at 730 keeps the
		// 10-pixel gap used across this row: 10+111=121 with the next at 131, 131+249=380 with the
		// next at 390, and 390+160=550 with the next at 560.
		super.getJtxfValorTotal().setLocation(new Point(560, 212));
		super.getJtxfValorTotal().setSize(new Dimension(160, 20));		
		return super.getJtxfValorTotal();
	}

	/**
	 * Sobrecarga del metodo ya que hay que cambiar el Size y el location
	 */
	@Override
	public JTextField getJtxfValorParticipacionCausante() {		
		super.getJtxfValorParticipacionCausante().setLocation(new Point(730, 212));
		super.getJtxfValorParticipacionCausante().setSize(new Dimension(160, 20));
		return super.getJtxfValorParticipacionCausante();
	}

	/**
	 * The getters from here down build and style their component only on the first call and then
	 * return the cached instance. Later calls never reset its text, bounds or state, unlike the
	 * inherited getters above.
	 */
	public JLabel getJlblTipoVia() {
		if (this.jlblTipoVia == null) {
			this.jlblTipoVia = new JLabel();
			this.jlblTipoVia.setText("Tipo de vía");
			this.jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
			this.jlblTipoVia.setSize(new Dimension(74, 15));
			// Labels sit 17 pixels above their inputs: this row is at y 109 and its inputs at y
			// 126.
			this.jlblTipoVia.setLocation(new Point(10, 109));
		}
		return this.jlblTipoVia;
	}

	public JLabel getJlblNombreVia() {
		if (this.jlblNombreVia == null) {
			this.jlblNombreVia = new JLabel();
			this.jlblNombreVia.setText("Nombre de la vía pública");			
			this.jlblNombreVia.setLocation(new Point(172, 109));
			this.jlblNombreVia.setSize(new Dimension(155, 15));
			this.jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblNombreVia;
	}

	public JLabel getJlblNumero() {
		if (this.jlblNumero == null) {
			this.jlblNumero = new JLabel();
			this.jlblNumero.setText("Número");
			this.jlblNumero.setLocation(new Point(649, 109));
			this.jlblNumero.setSize(new Dimension(50, 15));
			this.jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblNumero;
	}

	public JLabel getJlblEscalera() {
		if (this.jlblEscalera == null) {
			this.jlblEscalera = new JLabel();
			this.jlblEscalera.setText("Escalera");
			this.jlblEscalera.setLocation(new Point(710, 109));
			this.jlblEscalera.setSize(new Dimension(60, 15));
			this.jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblEscalera;
	}

	public JLabel getJlblPiso() {
		if (this.jlblPiso == null) {
			this.jlblPiso = new JLabel();
			this.jlblPiso.setText("Piso");			
			this.jlblPiso.setLocation(new Point(772, 109));
			this.jlblPiso.setSize(new Dimension(30, 15));
			this.jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblPiso;
	}

	public JLabel getJlblPuerta() {
		if (this.jlblPuerta == null) {
			this.jlblPuerta = new JLabel();
			this.jlblPuerta.setText("Puerta");
			this.jlblPuerta.setLocation(new Point(834, 109));
			this.jlblPuerta.setSize(new Dimension(42, 15));
			this.jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblPuerta;
	}

	public JLabel getJlblPais() {
		if (this.jlblPais == null) {
			this.jlblPais = new JLabel();
			this.jlblPais.setText("País");
			this.jlblPais.setLocation(new Point(10, 152));
			this.jlblPais.setSize(new Dimension(30, 15));
			this.jlblPais.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblPais;
	}

	public JLabel getJlblProvincia() {
		if (this.jlblProvincia == null) {
			this.jlblProvincia = new JLabel();
			this.jlblProvincia.setText("Provincia");			
			this.jlblProvincia.setSize(new Dimension(60, 15));
			this.jlblProvincia.setLocation(new Point(232, 152));
			this.jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblProvincia;
	}

	public JLabel getJlblCodPostal() {
		if (this.jlblCodPostal == null) {
			this.jlblCodPostal = new JLabel();
			this.jlblCodPostal.setText("Cód. Postal");			
			// x 815 plus a width of 74 reaches 889, the same right edge as the right combo
			// (560+329) and the door field (834+55).
			this.jlblCodPostal.setLocation(new Point(815, 152));
			this.jlblCodPostal.setSize(new Dimension(74, 15));
			this.jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblCodPostal;
	}

	public JLabel getJlblMunicipio() {
		if (this.jlblMunicipio == null) {
			this.jlblMunicipio = new JLabel();
			this.jlblMunicipio.setText("Municipio");
			this.jlblMunicipio.setLocation(new Point(485, 152));
			this.jlblMunicipio.setSize(new Dimension(60, 15));
			this.jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblMunicipio;
	}

	public JLabel getJlblSuperficie() {
		if (this.jlblSuperficie == null) {
			this.jlblSuperficie = new JLabel();
			// The HTML text renders the unit as a small italic m with a superscript 2, after two
			// non-breaking spaces.
			this.jlblSuperficie.setText("<html>Superficie&nbsp;&nbsp;" +
										"<i><small>(m<sup>2</sup>)</small></i></html>");			
			this.jlblSuperficie.setLocation(new Point(10, 195));
			this.jlblSuperficie.setSize(new Dimension(81, 15));
			this.jlblSuperficie.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblSuperficie;
	}

	public JLabel getJlblReferenciaCatastral() {
		if (this.jlblReferenciaCatastral == null) {
			this.jlblReferenciaCatastral = new JLabel();
			this.jlblReferenciaCatastral.setText("Referencia Catastral");
			this.jlblReferenciaCatastral.setLocation(new Point(131, 195));
			this.jlblReferenciaCatastral.setSize(new Dimension(121, 15));
			this.jlblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblReferenciaCatastral;
	}

	public JLabel getJlblValorCatastral() {
		if (this.jlblValorCatastral == null) {
			this.jlblValorCatastral = new JLabel();
			this.jlblValorCatastral.setText("Valor catastral");
			this.jlblValorCatastral.setLocation(new Point(390, 195));
			this.jlblValorCatastral.setSize(new Dimension(81, 15));
			this.jlblValorCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblValorCatastral;
	}

	public JTextField getJtxfNombreVia() {
		if (this.jtxfNombreVia == null) {
			this.jtxfNombreVia = new JTextField();
			this.jtxfNombreVia.setLocation(new Point(172, 126));
			this.jtxfNombreVia.setSize(new Dimension(467, 20));
			this.jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfNombreVia.setBackground(Color.WHITE);
		}
		return this.jtxfNombreVia;
	}

	public JTextField getJtxfNumero() {
		if (this.jtxfNumero == null) {
			this.jtxfNumero = new JTextField();
			// Across the street row, number ends at 649+52=701, stair at 710+52=762 and floor at
			// 772+52=824, with the door from 834. Each column matches the x of its label above.
			this.jtxfNumero.setLocation(new Point(649, 126));
			this.jtxfNumero.setSize(new Dimension(52, 20));
			this.jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfNumero.setBackground(Color.WHITE);
		}
		return this.jtxfNumero;
	}

	public JTextField getJtxfPiso() {
		if (this.jtxfPiso == null) {
			this.jtxfPiso = new JTextField();
			this.jtxfPiso.setLocation(new Point(772, 126));
			this.jtxfPiso.setSize(new Dimension(52, 20));
			this.jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfPiso.setBackground(Color.WHITE);
		}
		return this.jtxfPiso;
	}

	public JTextField getJtxfEscalera() {
		if (this.jtxfEscalera == null) {
			this.jtxfEscalera = new JTextField();
			this.jtxfEscalera.setLocation(new Point(710, 126));
			this.jtxfEscalera.setSize(new Dimension(52, 20));
			this.jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfEscalera.setBackground(Color.WHITE);
		}
		return this.jtxfEscalera;
	}

	public JTextField getJtxfPuerta() {
		if (this.jtxfPuerta == null) {
			this.jtxfPuerta = new JTextField();
			this.jtxfPuerta.setLocation(new Point(834, 126));			
			this.jtxfPuerta.setSize(new Dimension(55, 20));
			this.jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfPuerta.setBackground(Color.WHITE);			
		}
		return this.jtxfPuerta;
	}

	/**
	 * Editable, so a code not in the list can be typed in; it shares its bounds with
	 * getJtxfCodigoZip.
	 */
	public JComboBox getJcmbCodPostal() {
		if (this.jcmbCodPostal == null) {
			this.jcmbCodPostal = new JComboBox();
			this.jcmbCodPostal.setEditable(true);
			this.jcmbCodPostal.setLocation(new Point(815, 169));
			this.jcmbCodPostal.setSize(new Dimension(74, 20));
			this.jcmbCodPostal.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jcmbCodPostal.setBackground(Color.WHITE);
		}
		return this.jcmbCodPostal;
	}
	
	/**
	 * Created without a setVisible call, so it starts visible;
	 * setEnabledProvinciaMunicipioCodPostal later sets which of this field and the postal-code
	 * combo shows.
	 */
	public JTextField getJtxfCodigoZip() {
		if (this.jtxfCodigoZip == null) {
			this.jtxfCodigoZip = new JTextField();
			this.jtxfCodigoZip.setLocation(new Point(815, 169));
			this.jtxfCodigoZip.setSize(new Dimension(74, 20));
			this.jtxfCodigoZip.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfCodigoZip.setBackground(Color.WHITE);
		}
		return this.jtxfCodigoZip;
	}

	public JTextField getJtxfSuperficie() {
		if (this.jtxfSuperficie == null) {
			this.jtxfSuperficie = new JTextField();
			this.jtxfSuperficie.setLocation(new Point(10, 212));
			this.jtxfSuperficie.setSize(new Dimension(111, 20));
			this.jtxfSuperficie.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfSuperficie.setBackground(Color.WHITE);
			this.jtxfSuperficie.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return this.jtxfSuperficie;
	}

	public JTextField getJtxfReferenciaCatastral() {
		if (this.jtxfReferenciaCatastral == null) {
			this.jtxfReferenciaCatastral = new JTextField();
			this.jtxfReferenciaCatastral.setLocation(new Point(131, 212));
			this.jtxfReferenciaCatastral.setSize(new Dimension(249, 20));
			this.jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfReferenciaCatastral.setBackground(Color.WHITE);
		}
		return this.jtxfReferenciaCatastral;
	}

	public JTextField getJtxfValorCatastral() {
		if (this.jtxfValorCatastral == null) {
			this.jtxfValorCatastral = new JTextField();
			this.jtxfValorCatastral.setLocation(new Point(390, 212));
			this.jtxfValorCatastral.setSize(new Dimension(160, 20));
			this.jtxfValorCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfValorCatastral.setBackground(Color.WHITE);
			this.jtxfValorCatastral.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return this.jtxfValorCatastral;
	}

	public JComboBox getJcmbTipoVia() {
		if (this.jcmbTipoVia == null) {
			this.jcmbTipoVia = new JComboBox();
			this.jcmbTipoVia.setForeground(new Color(0, 0, 0));
			this.jcmbTipoVia.setLocation(new Point(10, 126));
			this.jcmbTipoVia.setSize(new Dimension(152, 20));			
			this.jcmbTipoVia.setEditable(true);
			this.jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return this.jcmbTipoVia;
	}

	public JComboBox getJcmbPais() {
		if (this.jcmbPais == null) {
			this.jcmbPais = new JComboBox();
			this.jcmbPais.setForeground(new Color(0, 0, 0));
			this.jcmbPais.setLocation(new Point(10, 169));
			this.jcmbPais.setSize(new Dimension(212, 20));
			// Because the combo is editable, typed text becomes the selected item, so the
			// selection may be a String that is not in the list.
			this.jcmbPais.setEditable(true);
			this.jcmbPais.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return this.jcmbPais;
	}

	public JComboBox getJcmbProvincia() {
		if (this.jcmbProvincia == null) {
			this.jcmbProvincia = new JComboBox();
			this.jcmbProvincia.setLocation(new Point(232, 169));
			this.jcmbProvincia.setSize(new Dimension(243, 20));
			this.jcmbProvincia.setEditable(true);
			this.jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return this.jcmbProvincia;
	}

	/**
	 * Occupies (485,169) with width 321; 485+321=806, leaving a 9-pixel gap before the postal code
	 * at 815.
	 */
	public JComboBox getJcmbMunicipio() {
		if (this.jcmbMunicipio == null) {
			this.jcmbMunicipio = new JComboBox();
			this.jcmbMunicipio.setEditable(true);
			this.jcmbMunicipio.setLocation(new Point(485, 169));
			this.jcmbMunicipio.setSize(new Dimension(321, 20));
			this.jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return this.jcmbMunicipio;
	}
	
	public JTextField getJtxfMunicipioExtranjero() {
		if (this.jtxfMunicipioExtranjero == null) {
			this.jtxfMunicipioExtranjero = new JTextField();			
			this.jtxfMunicipioExtranjero.setLocation(new Point(485, 169));
			this.jtxfMunicipioExtranjero.setSize(new Dimension(321, 20));
			this.jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 13));
			this.jtxfMunicipioExtranjero.setBackground(Color.WHITE);
			// Hidden from the start so that only the municipality combo shows at this spot until a
			// visibility method swaps them.
			this.jtxfMunicipioExtranjero.setVisible(false);
		}
		return this.jtxfMunicipioExtranjero;
	}

	public JLabel getJlblBienesActEmpresarialesProfesionales() {
		if (this.jlblBienesActEmpresarialesProfesionales == null) {
			this.jlblBienesActEmpresarialesProfesionales = new JLabel();
			this.jlblBienesActEmpresarialesProfesionales.setText("Bien afecto a actividades económicas (C1)");
			// This top row starts at x 560, aligned with the right column below it.
			this.jlblBienesActEmpresarialesProfesionales.setLocation(new Point(560, 15));
			this.jlblBienesActEmpresarialesProfesionales.setSize(new Dimension(242, 14));
			this.jlblBienesActEmpresarialesProfesionales.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return this.jlblBienesActEmpresarialesProfesionales;
	}

	public JComboBox getJcmbBienesActEmpresarialesProfesionales() {
		if (this.jcmbBienesActEmpresarialesProfesionales == null) {
			this.jcmbBienesActEmpresarialesProfesionales = new JComboBox();
			this.jcmbBienesActEmpresarialesProfesionales.setToolTipText("Lista de actividades empresariales o profesionales\r\n" +
																		"a las que este bien puede estar afecto.");
			this.jcmbBienesActEmpresarialesProfesionales.setLocation(new Point(560, 33));
			this.jcmbBienesActEmpresarialesProfesionales.setSize(new Dimension(329, 20));
			this.jcmbBienesActEmpresarialesProfesionales.setFont(new Font("Arial", Font.PLAIN, 13));	
			this.jcmbBienesActEmpresarialesProfesionales.setEditable(true);
			
			// The enabled state and colors are decided once, on the first call, from
			// actividadEconomica. Unlike getJcmbDerecho they are not reapplied on later calls.
			this.jcmbBienesActEmpresarialesProfesionales.setEnabled(actividadEconomica);
			// True enables the combo and its label with a white, non-opaque editor. False disables
			// both and paints the editor opaque in the non-focusable color, which is the mirror
			// image of getJcmbDerecho.
			if (actividadEconomica) {
				this.getJlblBienesActEmpresarialesProfesionales().setEnabled(true);
				this.jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent().setBackground(Color.WHITE);
				((JTextField)this.jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent()).setOpaque(false);
			} else {
				this.getJlblBienesActEmpresarialesProfesionales().setEnabled(false);
				this.jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
				((JTextField)this.jcmbBienesActEmpresarialesProfesionales.getEditor().getEditorComponent()).setOpaque(true);
			}		    
		}
		return this.jcmbBienesActEmpresarialesProfesionales;
	}
	
	/**
	 * Toggles the province combo through its getter. Enabled gives a white, non-opaque editor;
	 * disabled paints the editor opaque in pale yellow (RGB 255,255,216). Colors are set before
	 * setEnabled, and the selection and the other location fields are left as they are.
	 */
	public void habilitaComboProvincia(boolean enabled) {
		if (enabled) {
			this.getJcmbProvincia().getEditor().getEditorComponent().setBackground(Color.WHITE);
		    ((JTextField)this.getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(false);
		} else {
			this.getJcmbProvincia().getEditor().getEditorComponent().setBackground(new Color(255, 255, 216));
		    ((JTextField)this.getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(true);
		}	
		this.getJcmbProvincia().setEnabled(enabled);
	}
	
	/**
	 * Sobrecarga del método setEnabled que ignora el cambio de habilitación.
	 */
	@Override
	public void setEnabled(boolean enabled) {
	}
	
	/**
	 * True enables the province combo, shows the municipality and postal-code combos and hides
	 * both text fields; false does the reverse. It accesses the fields directly, so it relies on
	 * construction having built them.
	 */
	public void setEnabledProvinciaMunicipioCodPostal(boolean enabled) {
		this.jcmbProvincia.setEnabled(enabled);
		this.jcmbMunicipio.setVisible(enabled);
		this.jcmbCodPostal.setVisible(enabled);
		this.jtxfMunicipioExtranjero.setVisible(!enabled);
		this.jtxfCodigoZip.setVisible(!enabled);
		if (enabled) {
			this.jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)this.jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			// Switching back to the combos empties any municipality text typed while the text
			// field was showing.
			this.jtxfMunicipioExtranjero.setText("");
			this.jcmbCodPostal.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)this.jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			// The province editor stays opaque in both branches; only its color changes, from
			// white to the non-focusable color.
			this.jcmbProvincia.getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)this.jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			// Disabling also deselects province, municipality and postal code (-1 means no
			// selected item), while the text fields keep their contents.
			this.jcmbProvincia.setSelectedIndex(-1);
			this.jcmbMunicipio.setSelectedIndex(-1);
			this.jcmbCodPostal.setSelectedIndex(-1);
		}	
	}

	@Override
	public void limpiarPanel() {
		// The parent clears its own fields first, then the fields this class adds are reset. Going
		// through the getters means any component not yet built gets built instead of causing a
		// null dereference.
		super.limpiarPanel();
		// -1 leaves each combo with no selected item, and each text field is set to the empty
		// string. Visibility and enabled states are not touched, so a panel switched to the text
		// fields stays switched.
		this.getJcmbBienesActEmpresarialesProfesionales().setSelectedIndex(-1);
		this.getJcmbTipoVia().setSelectedIndex(-1);
		this.getJtxfNombreVia().setText("");
		this.getJtxfNumero().setText("");
		this.getJtxfEscalera().setText("");
		this.getJtxfPiso().setText("");
		this.getJtxfPuerta().setText("");
		this.getJtxfMunicipioExtranjero().setText("");
		this.getJtxfCodigoZip().setText("");
		this.getJcmbPais().setSelectedIndex(-1);
		this.getJcmbProvincia().setSelectedIndex(-1);
		this.getJcmbCodPostal().setSelectedIndex(-1);
		this.getJcmbMunicipio().setSelectedIndex(-1);
		this.getJtxfSuperficie().setText("");
		this.getJtxfReferenciaCatastral().setText("");
		this.getJtxfValorCatastral().setText("");	
	}	
}
