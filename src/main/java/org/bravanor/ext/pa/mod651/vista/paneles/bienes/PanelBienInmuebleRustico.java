/*
 * Builds a Swing form for a rural land asset, with fields for polygon, parcel, place name,
 * province, municipality, postcode, surface, cadastral reference and cadastral value, next to
 * controls inherited from PanelDatosBien. Controls owned here are created lazily by their getters.
 * The getters that override the parent's getters apply this panel's bounds to the parent's
 * controls on every call and then return them. The constructor calls inicializar, which adds every
 * control through those getters, so creation and placement both happen during construction.
 * limpiarPanel lets the parent reset its fields first and then empties the ones held here.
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
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controls sit on a grid of four rows: labels at y 20, 64, 107 and 150, and their inputs about 17
 * pixels lower at 38, 81, 123 or 124, and 167.
 */
public class PanelBienInmuebleRustico extends PanelDatosBien {
	/**
	 * Each label and field below stays null until its getter first runs; from then on that getter
	 * returns the same instance.
	 */
	private JLabel jlblPoligono = null;
	private JLabel jlblParcela = null;
	private JLabel jlblNombreParaje = null;
	private JLabel jlblProvincia = null;
	private JLabel jlblMunicipio = null;
	private JLabel jlblCodPostal = null;
	private JLabel jlblSuperficie = null;
	private JLabel jlblReferenciaCatastral = null;
	private JLabel jlblValorCatastral = null;

	private JTextField jtxfPoligono = null;
	private JTextField jtxfParcela = null;
	private JTextField jtxfNombreParaje = null;
	private JTextField jtxfSuperficie = null;
	private JTextField jtxfReferenciaCatastral = null;
	private JTextField jtxfValorCatastral = null;
	private JTextField jtxfMunicipioExtranjero = null;

	/**
	 * Raw JComboBox types, so items are plain Objects; all three combos are made editable, which
	 * lets the user type a value that is not in the list.
	 */
	private JComboBox jcmbProvincia = null;
	private JComboBox jcmbMunicipio = null;
	private JComboBox jcmbCodPostal = null;

	public PanelBienInmuebleRustico() {
		// All layout is done here, so the owner needs no separate setup call after construction.
		inicializar();
	}

	/**
	 * Components go in through Container.add(Component, Object) with null constraints, and the
	 * getters called here set their bounds. A control whose getter is never called from this
	 * method is not placed on the panel. In Swing, components added earlier are painted above
	 * those added later where they overlap.
	 */
	private void inicializar() {
		add(getJlblGanancial(), null);
		add(getJcmbGanancial(), null);

		add(getJlblTipoBien(), null);
		add(getJcmbTipoBien(), null);
		add(getJlblDerecho(), null);
		add(getJcmbDerecho(), null);

		add(getJlblPoligono(), null);
		add(getJlblParcela(), null);
		add(getJlblNombreParaje(), null);
		add(getJtxfPoligono(), null);
		add(getJtxfParcela(), null);
		add(getJtxfNombreParaje(), null);

		add(getJlblProvincia(), null);
		add(getJcmbProvincia(), null);
		add(getJlblMunicipio(), null);
		add(getJcmbMunicipio(), null);
		add(getJlblCodPostal(), null);
		add(getJcmbCodPostal(), null);
		add(getJlblSuperficie(), null);
		add(getJtxfSuperficie(), null);
		add(getJlblValorCatastral(), null);
		add(getJtxfValorCatastral(), null);

		add(getJlblTitularidadDonante(), null);
		add(getJcmbTitularidadDonante(), null);

		add(getJlblPorcentajeDonado(), null);
		add(getJtxfPorcentajeDonado(), null);
		add(getJlblSimboloPorcentaje(), null);

		add(getJlblReferenciaCatastral(), null);
		add(getJtxfReferenciaCatastral(), null);

		add(getJlblValorTotal(), null);
		add(getJtxfValorTotal(), null);

		add(getJlblValorDeclaradoDonacion(), null);
		add(getJtxfValorDeclaradoDonacion(), null);

		add(getJtxfSuperficie(), null);
	}

	/**
	 * Like every override of a parent getter here, this sets size and location on each call and
	 * returns the parent's instance, so the parent's own bounds for that control are overwritten.
	 */
	public JLabel getJlblTipoBien() {
		super.getJlblTipoBien().setSize(new Dimension(150, 15));
		super.getJlblTipoBien().setLocation(new Point(10, 20));
		return super.getJlblTipoBien();
	}

	public JComboBox getJcmbTipoBien() {
		// The combo spans x 10 to 510, which leaves an 8 pixel gap before the donor title combo at
		// x 518.
		super.getJcmbTipoBien().setSize(new Dimension(500, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 38));
		return super.getJcmbTipoBien();
	}

	public JLabel getJlblTitularidadDonante() {
		super.getJlblTitularidadDonante().setSize(new Dimension(200, 15));
		super.getJlblTitularidadDonante().setLocation(new Point(518, 20));
		return super.getJlblTitularidadDonante();
	}

	public JComboBox getJcmbTitularidadDonante() {
		super.getJcmbTitularidadDonante().setSize(new Dimension(262, 20));
		super.getJcmbTitularidadDonante().setLocation(new Point(518, 38));
		// Editing is switched on again at every call, so turning it off on the parent's combo
		// lasts only until this getter runs again.
		super.getJcmbTitularidadDonante().setEditable(true);
		return super.getJcmbTitularidadDonante();
	}

	public JLabel getJlblGanancial() {
		// At 500 pixels wide from x 788, the label reaches x 1288, far wider than the 100 pixel
		// combo below it.
		super.getJlblGanancial().setSize(new Dimension(500, 15));
		super.getJlblGanancial().setLocation(new Point(788, 20));
		return super.getJlblGanancial();
	}

	public JComboBox getJcmbGanancial() {
		super.getJcmbGanancial().setSize(new Dimension(100, 20));
		super.getJcmbGanancial().setLocation(new Point(788, 38));
		return super.getJcmbGanancial();
	}

	public JLabel getJlblPoligono() {
		// Bounds, text and font are set only when the label is created; later calls return it
		// unchanged.
		if (jlblPoligono == null) {
			jlblPoligono = new JLabel();
			jlblPoligono.setText("Polígono");
			// Aligned at x 499 with the polygon field below it.
			jlblPoligono.setLocation(new Point(499, 64));
			jlblPoligono.setSize(new Dimension(55, 15));
			jlblPoligono.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblPoligono;
	}

	public JLabel getJlblParcela() {
		if (jlblParcela == null) {
			jlblParcela = new JLabel();
			jlblParcela.setText("Parcela");
			jlblParcela.setLocation(new Point(698, 64));
			jlblParcela.setSize(new Dimension(55, 15));
			jlblParcela.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblParcela;
	}

	public JLabel getJlblNombreParaje() {
		if (jlblNombreParaje == null) {
			jlblNombreParaje = new JLabel();
			jlblNombreParaje.setText("Nombre del paraje");
			jlblNombreParaje.setLocation(new Point(10, 64));
			jlblNombreParaje.setSize(new Dimension(121, 15));
			jlblNombreParaje.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblNombreParaje;
	}

	public JLabel getJlblProvincia() {
		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(60, 15));
			jlblProvincia.setLocation(new Point(10, 107));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblProvincia;
	}

	public JLabel getJlblMunicipio() {
		if (jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new Point(248, 107));
			jlblMunicipio.setSize(new Dimension(60, 15));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblMunicipio;
	}

	public JLabel getJlblCodPostal() {
		if (jlblCodPostal == null) {
			jlblCodPostal = new JLabel();
			jlblCodPostal.setText("Cód. Postal");
			jlblCodPostal.setLocation(new Point(533, 107));
			jlblCodPostal.setSize(new Dimension(74, 15));
			jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblCodPostal;
	}

	public JLabel getJlblSuperficie() {
		if (jlblSuperficie == null) {
			jlblSuperficie = new JLabel();
			// The HTML text shows the hectare unit in small italics, and the two &nbsp; entities
			// keep a double space that HTML would otherwise collapse to one.
			jlblSuperficie.setText("<html>Superficie&nbsp;&nbsp;<i><small>(Ha)</small></i></html>");
			jlblSuperficie.setLocation(new Point(614, 107));
			jlblSuperficie.setSize(new Dimension(81, 15));
			jlblSuperficie.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblSuperficie;
	}

	public JLabel getJlblValorCatastral() {
		if (jlblValorCatastral == null) {
			jlblValorCatastral = new JLabel();
			jlblValorCatastral.setText("Valor catastral");
			jlblValorCatastral.setLocation(new Point(10, 150));
			jlblValorCatastral.setSize(new Dimension(81, 15));
			jlblValorCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorCatastral;
	}

	public JTextField getJtxfPoligono() {
		if (jtxfPoligono == null) {
			jtxfPoligono = new JTextField();
			jtxfPoligono.setLocation(new Point(499, 81));
			// The field spans x 499 to 689, which leaves 9 pixels before the parcel column at x
			// 698.
			jtxfPoligono.setSize(new Dimension(190, 20));
			jtxfPoligono.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfPoligono.setBackground(Color.white);
			// Right-click menu supplied by SwingUtils.getMenuEmergente, as on every text field
			// owned by this panel.
			jtxfPoligono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPoligono;
	}

	public JTextField getJtxfParcela() {
		if (jtxfParcela == null) {
			jtxfParcela = new JTextField();
			jtxfParcela.setLocation(new Point(698, 81));
			jtxfParcela.setSize(new Dimension(190, 20));
			jtxfParcela.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfParcela.setBackground(Color.white);
			jtxfParcela.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfParcela;
	}

	public JTextField getJtxfNombreParaje() {
		if (jtxfNombreParaje == null) {
			jtxfNombreParaje = new JTextField();
			jtxfNombreParaje.setLocation(new Point(10, 81));
			// At 479 pixels wide from x 10, the field ends at x 489, 10 pixels short of the
			// polygon column.
			jtxfNombreParaje.setSize(new Dimension(479, 20));
			jtxfNombreParaje.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNombreParaje.setBackground(Color.white);
			jtxfNombreParaje.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombreParaje;
	}

	public JTextField getJtxfSuperficie() {
		if (jtxfSuperficie == null) {
			jtxfSuperficie = new JTextField();
			// Sits at y 123 like the postcode combo, one pixel above the province and municipality
			// combos at y 124.
			jtxfSuperficie.setLocation(new Point(614, 123));
			jtxfSuperficie.setSize(new Dimension(100, 20));
			jtxfSuperficie.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfSuperficie.setBackground(Color.white);
			jtxfSuperficie.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfSuperficie;
	}

	public JTextField getJtxfValorCatastral() {
		if (jtxfValorCatastral == null) {
			jtxfValorCatastral = new JTextField();
			jtxfValorCatastral.setLocation(new Point(10, 167));
			jtxfValorCatastral.setSize(new Dimension(160, 20));
			jtxfValorCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorCatastral.setBackground(Color.white);
			jtxfValorCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorCatastral;
	}

	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setLocation(new Point(10, 124));
			jcmbProvincia.setSize(new Dimension(228, 20));
			// Being editable, the combo's value can be free text typed by the user as well as a
			// listed item.
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbProvincia;
	}

	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setLocation(new Point(248, 124));
			jcmbMunicipio.setSize(new Dimension(275, 20));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbMunicipio;
	}

	public JComboBox getJcmbCodPostal() {
		if (jcmbCodPostal == null) {
			jcmbCodPostal = new JComboBox();
			jcmbCodPostal.setEditable(true);
			jcmbCodPostal.setLocation(new Point(533, 123));
			jcmbCodPostal.setSize(new Dimension(68, 20));
			jcmbCodPostal.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbCodPostal;
	}

	public JTextField getJtxfMunicipioExtranjero() {
		if (jtxfMunicipioExtranjero == null) {
			jtxfMunicipioExtranjero = new JTextField();
			jtxfMunicipioExtranjero.setLocation(new Point(485, 169));
			jtxfMunicipioExtranjero.setSize(new Dimension(382, 20));
			jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfMunicipioExtranjero.setBackground(Color.white);
			jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfMunicipioExtranjero;
	}

	public JLabel getJlblValorTotal() {
		// Placed in the fourth row between the right combo, which ends at x 420, and the
		// percentage field at x 600.
		super.getJlblValorTotal().setLocation(new Point(430, 150));
		super.getJlblValorTotal().setSize(new Dimension(60, 15));
		return super.getJlblValorTotal();
	}

	public JTextField getJtxfValorTotal() {
		super.getJtxfValorTotal().setSize(new Dimension(160, 20));
		super.getJtxfValorTotal().setLocation(new Point(430, 167));
		return super.getJtxfValorTotal();
	}

	public JLabel getJlblValorDeclaradoDonacion() {
		super.getJlblValorDeclaradoDonacion().setLocation(new Point(728, 150));
		super.getJlblValorDeclaradoDonacion().setSize(new Dimension(160, 15));
		// The parent's label text is replaced with this panel's wording every time the getter
		// runs.
		super.getJlblValorDeclaradoDonacion().setText("Valor declarado donación");
		return super.getJlblValorDeclaradoDonacion();
	}

	public JTextField getJtxfValorDeclaradoDonacion() {
		super.getJtxfValorDeclaradoDonacion().setLocation(new Point(728, 167));
		super.getJtxfValorDeclaradoDonacion().setSize(new Dimension(160, 20));
		return super.getJtxfValorDeclaradoDonacion();
	}

	public JLabel getJlblDerecho() {
		super.getJlblDerecho().setLocation(new Point(180, 150));
		super.getJlblDerecho().setSize(new Dimension(160, 15));
		return super.getJlblDerecho();
	}

	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setLocation(new Point(180, 167));
		super.getJcmbDerecho().setSize(new Dimension(240, 20));
		return super.getJcmbDerecho();
	}

	public JLabel getJlblPorcentajeDonado() {
		super.getJlblPorcentajeDonado().setLocation(new Point(600, 150));
		super.getJlblPorcentajeDonado().setSize(new Dimension(150, 15));
		JLabel label = super.getJlblPorcentajeDonado();
		// The setBounds call runs last and wins over the earlier setSize, so the label ends up 110
		// by 15 pixels rather than 150 by 15.
		label.setBounds(600, 150, 110, 15);
		return label;
	}

	public JTextField getJtxfPorcentajeDonado() {
		super.getJtxfPorcentajeDonado().setLocation(new Point(600, 167));
		super.getJtxfPorcentajeDonado().setSize(new Dimension(90, 20));
		return super.getJtxfPorcentajeDonado();
	}

	public JLabel getJlblSimboloPorcentaje() {
		// Placed at y 170, 3 pixels below the field row at 167, just right of the 90 pixel
		// percentage field that ends at x 690.
		super.getJlblSimboloPorcentaje().setLocation(new Point(698, 170));
		super.getJlblSimboloPorcentaje().setSize(new Dimension(22, 15));
		return super.getJlblSimboloPorcentaje();
	}

	public JLabel getJlblReferenciaCatastral() {
		if (jlblReferenciaCatastral == null) {
			jlblReferenciaCatastral = new JLabel();
			jlblReferenciaCatastral.setText("Referencia Catastral");
			jlblReferenciaCatastral.setLocation(new Point(728, 107));
			jlblReferenciaCatastral.setSize(new Dimension(121, 15));
			jlblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblReferenciaCatastral;
	}

	public JTextField getJtxfReferenciaCatastral() {
		if (jtxfReferenciaCatastral == null) {
			jtxfReferenciaCatastral = new JTextField();
			jtxfReferenciaCatastral.setLocation(new Point(728, 123));
			jtxfReferenciaCatastral.setSize(new Dimension(160, 20));
			jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfReferenciaCatastral.setBackground(Color.white);
			jtxfReferenciaCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfReferenciaCatastral;
	}

	// Deliberately ignores changes to the enabled state of this panel
	public void setEnabled(boolean enabled) {
	}

	/**
	 * Casts the combo's editor component to JTextField. That holds for the default editor of a
	 * JComboBox; an editor built on any other component would throw ClassCastException here.
	 */
	public void habilitaComboDerechoDonado(boolean enabled) {
		getJcmbDerecho().setEnabled(enabled);
		if (enabled) {
			// When enabled, the background is white but the editor is made non-opaque, so the text
			// field does not paint that background itself.
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
		} else {
			// When disabled, the editor takes the non-focusable colour from JFrameModeloSucesiones
			// and is made opaque, because a Swing component paints its background only when it is
			// opaque.
			getJcmbDerecho().getEditor().getEditorComponent()
					.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
		}
	}

	public void setEnabledValorDeclaradoDonacion(boolean enabled) {
		// Only forwards the flag to the parent, adding no behaviour of its own.
		super.setEnabledValorDeclaradoDonacion(enabled);
	}

	public void limpiarPanel() {
		// The parent reset runs first, then the fields owned by this panel are cleared.
		super.limpiarPanel();

		// The ganancial combo belongs to the parent but is cleared here as well; index -1 leaves
		// no item selected.
		getJcmbGanancial().setSelectedIndex(-1);

		getJtxfPoligono().setText("");
		getJtxfParcela().setText("");
		getJtxfNombreParaje().setText("");
		// Index -1 removes the selection but keeps the list items, so loaded provinces,
		// municipalities and postcodes stay available after a reset.
		getJcmbProvincia().setSelectedIndex(-1);
		getJcmbMunicipio().setSelectedIndex(-1);
		getJcmbCodPostal().setSelectedIndex(-1);
		getJtxfSuperficie().setText("");
		getJtxfReferenciaCatastral().setText("");
		getJtxfValorCatastral().setText("");
	}
}
