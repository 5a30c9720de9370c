/*
 * Builds a fixed-size Swing form for a rustic property and hands its components to callers through
 * lazily built getters. The constructor runs inicializar, which calls every getter once and adds
 * each result. After construction every component field is therefore non-null and placed by
 * absolute coordinates on a null layout. Callers then use the public setters to clear the form,
 * switch the property-type combo between a white and a greyed look, show or hide the price and
 * reference-value amounts while moving the declared-value fields, lock the declared value of the
 * acquired part, and copy current contents into tooltips.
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
 * The form is a grid with five rows. Each label sits at y 17, 63, 109, 155 or 201, and its input
 * sits 19 pixels lower. Inputs 211 wide start at x 10, 232, 456 or 678. Inputs 433 wide start at x
 * 10 or 456 and end at 443 or 889, which are the right edges of the 211-wide inputs at 232 and 678
 * (232 + 211 = 443, 678 + 211 = 889).
 */
public class PanelBienInmuebleRustico extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the popup-menu listener attached to the property-type combo and to no other
	 * component. As a field initializer it runs before the constructor body, so it exists when
	 * inicializar builds the combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	/**
	 * Along with jtxfDescTipoBien, this field is built invisible. It only carries text that
	 * callers read and write through its getter, and the user never sees it.
	 */
	private JTextField jtxfDescNaturaleza = null;
	
	private JLabel jlblTipoBien = null;
	private JComboBox jcmbTipoBien = null;
	private JTextField jtxfDescTipoBien = null;
	
	private JLabel jlblDescripcionBien = null;
	private JTextField jtxfDescripcionBien = null;
	
	private JLabel jlblPoligono = null;
	private JTextField jtxfPoligono = null;
	
	private JLabel jlblParcela = null;
	private JTextField jtxfParcela = null;
	
	private JLabel jlblParaje = null;
	private JTextField jtxfParaje = null;
	
	private JLabel jlblPais = null;
	/**
	 * Unlike its neighbours, this field has no explicit null initializer, but an object field
	 * defaults to null, so the lazy getter still builds it on its first call.
	 */
	private JTextField jtxfPais;
	
	private JLabel jlblProvincia = null;
	private JComboBox jcmbProvincia = null;
	
	private JLabel jlblMunicipio = null;
	private JComboBox jcmbMunicipio = null;
	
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
	 * All components are created here. setHabilitarComboTipoBien reads jcmbTipoBien directly
	 * rather than through its getter, so it relies on this constructor having run.
	 */
	public PanelBienInmuebleRustico() {
		inicializar();
	}

	private void inicializar() {

		// With a null layout, each child keeps exactly the bounds its getter gave it. The fixed
		// preferred size of 904 x 250 tells an enclosing layout how much room the hand-placed
		// children need: the widest input ends at x 889.
		setLayout(null);
		setSize(904, 250);
		setPreferredSize(new java.awt.Dimension(904, 250));
		
		// The border is created with a null font and a null colour, and both are then set on the
		// border object itself.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Bien inmueble rústico", javax.swing.border.TitledBorder.DEFAULT_POSITION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);
		setBorder(titledBorder);

		// Each getter builds its component only on its first call, so this sequence creates and
		// adds every component exactly once; later getter calls return the same instances. The
		// null constraint has no effect because there is no layout manager to receive it.
		add(getJtxfDescNaturaleza(),null);
		add(getJlblTipoBien(), null);
		add(getJcmbTipoBien(), null);
		add(getJtxfDescTipoBien(),null);
		add(getJlblDescripcionBien(), null);
		add(getJtxfDescripcionBien(), null);
		add(getJlblPoligono(), null);
		add(getJtxfPoligono(), null);
		add(getJlblParcela(), null);
		add(getJtxfParcela(), null);
		add(getJlblParaje(), null);
		add(getJtxfParaje(), null);
		add(getJlblPais(), null);
		add(getJtxfPais(), null);
		add(getJlblProvincia(), null);
		add(getJcmbProvincia(), null);
		add(getJlblMunicipio(), null);
		add(getJcmbMunicipio(), null);
		add(getJlblSuperficie(), null);
		add(getJtxfSuperficie(), null);
		add(getJlblReferenciaCatastral(), null);
		add(getJtxfReferenciaCatastral(), null);
		add(getJlblValorTotalDeclaradoBien(), null);
		add(getJtxfValorTotalDeclaradoBien(), null);
		add(getJlblValorDeclaradoParteAdquirida(), null);
		add(getJtxfValorDeclaradoParteAdquirida(), null);
		add(getJlblPrecio(), null);
		add(getJtxfPrecio(), null);
		add(getJlblPrecioDeLaParteAdquirida(), null);
		add(getJtxfPrecioDeLaParteAdquirida(), null);
		add(getJlblValorDeReferencia(), null);
		add(getJtxfValorDeReferencia(), null);
		add(getJlblValorDeReferenciaDeLaParteAdquirida(), null);
		add(getJtxfValorDeReferenciaDeLaParteAdquirida(), null);
		
	}

	/**
	 * The field is built invisible at 116,17, just right of the "Tipo de bien" label, which ends
	 * at x 110. It takes no visible space, but it still gets the popup menu from SwingUtils like
	 * the visible fields.
	 */
	public JTextField getJtxfDescNaturaleza() {

		if (jtxfDescNaturaleza == null) {
			jtxfDescNaturaleza = new JTextField();
			jtxfDescNaturaleza.setLocation(new java.awt.Point(116, 17));
			jtxfDescNaturaleza.setSize(new java.awt.Dimension(20, 20));
			jtxfDescNaturaleza.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfDescNaturaleza.setVisible(false);
			jtxfDescNaturaleza.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfDescNaturaleza;
	}
	
	/**
	 * The label uses setBounds in one call, while most other getters set location and size
	 * separately. The result is the same: a label at the top of the left column.
	 */
	public JLabel getJlblTipoBien() {

		if (jlblTipoBien == null) {

			jlblTipoBien = new JLabel();
			jlblTipoBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblTipoBien.setBounds(new Rectangle(10, 17, 100, 15));
			jlblTipoBien.setText("Tipo de bien");
		}

		return jlblTipoBien;
	}

	/**
	 * The combo spans the two left columns of the first row and ends at x 443, level with the
	 * Parcela field below it.
	 */
	public JComboBox getJcmbTipoBien() {

		if (jcmbTipoBien == null) {

			jcmbTipoBien = new JComboBox<Object>();
			jcmbTipoBien.setSize(new java.awt.Dimension(433, 20));
			jcmbTipoBien.setLocation(new java.awt.Point(10, 36));
			jcmbTipoBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			// The combo stays editable and enabled. setHabilitarComboTipoBien sets both to true
			// again in either of its branches.
			jcmbTipoBien.setEditable(true);
			jcmbTipoBien.setEnabled(true);

			// The editor gets a white background but opacity off, so the text field does not fill
			// its own background until setHabilitarComboTipoBien turns opacity on. The cast
			// requires the editor component to be a JTextField; any other editor component would
			// throw ClassCastException here.
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(false);

			// This combo is the only one given this listener. The province and municipality combos
			// have none.
			jcmbTipoBien.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}

		return jcmbTipoBien;
	}
	
	/**
	 * This is the second invisible carrier, placed at 136,17 right after jtxfDescNaturaleza. It is
	 * emptied by setLimpiarDatosInmuebleRustico along with the visible fields.
	 */
	public JTextField getJtxfDescTipoBien() {

		if (jtxfDescTipoBien == null) {
			jtxfDescTipoBien = new JTextField();
			jtxfDescTipoBien.setLocation(new java.awt.Point(136, 17));
			jtxfDescTipoBien.setSize(new java.awt.Dimension(20, 20));
			jtxfDescTipoBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfDescTipoBien.setVisible(false);
			jtxfDescTipoBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfDescTipoBien;
	}
	
	public JLabel getJlblDescripcionBien() {

		if (jlblDescripcionBien == null) {
			jlblDescripcionBien = new JLabel();
			jlblDescripcionBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblDescripcionBien.setText("Descripción del bien");
			jlblDescripcionBien.setSize(new java.awt.Dimension(150, 15));
			jlblDescripcionBien.setLocation(new java.awt.Point(456, 17));
		}

		return jlblDescripcionBien;
	}

	/**
	 * The description field fills the two right columns of the first row, from 456 to 889.
	 */
	public JTextField getJtxfDescripcionBien() {

		if (jtxfDescripcionBien == null) {

			jtxfDescripcionBien = new JTextField();
			jtxfDescripcionBien.setLocation(new java.awt.Point(456, 36));
			jtxfDescripcionBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfDescripcionBien.setSize(new java.awt.Dimension(433, 20));
			jtxfDescripcionBien.setBackground(Color.white);

			jtxfDescripcionBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfDescripcionBien;
	}
	
	public JLabel getJlblPoligono() {

		if (jlblPoligono == null) {
			jlblPoligono = new JLabel();
			jlblPoligono.setText("Polígono");
			jlblPoligono.setLocation(new java.awt.Point(10, 63));
			jlblPoligono.setSize(new java.awt.Dimension(146, 15));
			jlblPoligono.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblPoligono;
	}

	/**
	 * The Polígono field is the first of three first-row-height text fields in the second row. Its
	 * text feeds its tooltip in setEstablecerToolTipText.
	 */
	public JTextField getJtxfPoligono() {

		if (jtxfPoligono == null) {

			jtxfPoligono = new JTextField();
			jtxfPoligono.setLocation(new java.awt.Point(10, 82));
			jtxfPoligono.setSize(new java.awt.Dimension(211, 20));
			jtxfPoligono.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPoligono.setBackground(Color.white);

			jtxfPoligono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfPoligono;
	}
	
	public JLabel getJlblParcela() {

		if (jlblParcela == null) {
			jlblParcela = new JLabel();
			jlblParcela.setText("Parcela");
			jlblParcela.setLocation(new java.awt.Point(232, 63));
			jlblParcela.setSize(new java.awt.Dimension(47, 15));
			jlblParcela.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblParcela;
	}

	/**
	 * The Parcela field sits in the second column at 232, so it lines up under the right half of
	 * the type combo.
	 */
	public JTextField getJtxfParcela() {

		if (jtxfParcela == null) {

			jtxfParcela = new JTextField();
			jtxfParcela.setLocation(new java.awt.Point(232, 82));
			jtxfParcela.setSize(new java.awt.Dimension(211, 20));
			jtxfParcela.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfParcela.setBackground(Color.white);

			jtxfParcela.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfParcela;
	}
	
	public JLabel getJlblParaje() {

		if (jlblParaje == null) {
			jlblParaje = new JLabel();
			jlblParaje.setText("Paraje");
			jlblParaje.setLocation(new java.awt.Point(456, 63));
			jlblParaje.setSize(new java.awt.Dimension(55, 15));
			jlblParaje.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblParaje;
	}

	/**
	 * The Paraje field spans the two right columns, like the description field above it.
	 */
	public JTextField getJtxfParaje() {

		if (jtxfParaje == null) {

			jtxfParaje = new JTextField();
			jtxfParaje.setLocation(new java.awt.Point(456, 82));
			jtxfParaje.setSize(new java.awt.Dimension(433, 20));
			jtxfParaje.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfParaje.setBackground(Color.white);

			jtxfParaje.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfParaje;
	}

	public JLabel getJlblPais() {

		if (jlblPais == null) {
			jlblPais = new JLabel();
			jlblPais.setText("País");
			jlblPais.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblPais.setSize(new java.awt.Dimension(34, 15));
			jlblPais.setLocation(new java.awt.Point(10, 109));
		}

		return jlblPais;
	}

	/**
	 * The country field is fixed to ESPAÑA and disabled, so the user cannot change it. The
	 * background constant gives it the same look as the other locked inputs. Its width of 126 ends
	 * at x 136, leaving a 10-pixel gap before the province combo.
	 */
	public JTextField getJtxfPais() {

		if (jtxfPais == null) {

			jtxfPais = new JTextField();
			jtxfPais.setLocation(new java.awt.Point(10, 128));
			jtxfPais.setSize(new java.awt.Dimension(126, 20));
			jtxfPais.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPais.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);

			jtxfPais.setComponentPopupMenu(SwingUtils.getMenuEmergente());
			jtxfPais.setText("ESPAÑA");
			jtxfPais.setVisible(true);
			jtxfPais.setEnabled(false);
		}

		return jtxfPais;
	}
	
	public JLabel getJlblProvincia() {

		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new java.awt.Dimension(89, 15));
			jlblProvincia.setLocation(new java.awt.Point(146, 109));
			jlblProvincia.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblProvincia;
	}

	/**
	 * The province combo is editable, and no items are added here, so its contents come from
	 * callers. It runs from 146 to 443 (146 + 297), finishing at the shared left-block edge.
	 */
	public JComboBox getJcmbProvincia() {

		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox<Object>();
			jcmbProvincia.setLocation(new java.awt.Point(146, 128));
			jcmbProvincia.setSize(new java.awt.Dimension(297, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jcmbProvincia;
	}

	public JLabel getJlblMunicipio() {

		if (jlblMunicipio == null) {

			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new java.awt.Point(456, 109));
			jlblMunicipio.setSize(new java.awt.Dimension(81, 15));
			jlblMunicipio.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblMunicipio;
	}

	/**
	 * The municipality combo mirrors the province combo. It fills the two right columns of the
	 * third row.
	 */
	public JComboBox getJcmbMunicipio() {

		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox<Object>();
			jcmbMunicipio.setLocation(new java.awt.Point(456, 128));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new java.awt.Dimension(433, 20));
			jcmbMunicipio.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jcmbMunicipio;
	}
	
	public JLabel getJlblSuperficie() {

		if (jlblSuperficie == null) {
			jlblSuperficie = new JLabel();
			// The label is HTML so that the unit "(ha)" can be drawn small and italic after two
			// non-breaking spaces.
			jlblSuperficie.setText("<html>Superficie&nbsp;&nbsp;<i><small>(ha)</small></i></html>");
			jlblSuperficie.setLocation(new java.awt.Point(10, 155));
			jlblSuperficie.setSize(new java.awt.Dimension(100, 15));
			jlblSuperficie.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblSuperficie;
	}

	public JTextField getJtxfSuperficie() {

		if (jtxfSuperficie == null) {

			jtxfSuperficie = new JTextField();
			jtxfSuperficie.setLocation(new java.awt.Point(10, 174));
			jtxfSuperficie.setSize(new java.awt.Dimension(211, 20));
			jtxfSuperficie.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfSuperficie.setBackground(Color.white);

			jtxfSuperficie.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfSuperficie;
	}
	
	/**
	 * The final setBounds call in this getter replaces the size and location set before it. The
	 * label therefore ends at 232,155 with size 130 x 15, over the middle column of the fourth
	 * row.
	 */
	public JLabel getJlblReferenciaCatastral() {

		if (jlblReferenciaCatastral == null) {

			jlblReferenciaCatastral = new JLabel();
			jlblReferenciaCatastral.setText("Referencia catastral");
			jlblReferenciaCatastral.setSize(new java.awt.Dimension(89, 15));
			jlblReferenciaCatastral.setLocation(new java.awt.Point(146, 155));
			jlblReferenciaCatastral.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jlblReferenciaCatastral.setBounds(232, 155, 130, 15);
		}

		return jlblReferenciaCatastral;
	}

	public JTextField getJtxfReferenciaCatastral() {

		if (jtxfReferenciaCatastral == null) {

			jtxfReferenciaCatastral = new JTextField();
			jtxfReferenciaCatastral.setSize(new java.awt.Dimension(743, 20));
			jtxfReferenciaCatastral.setLocation(new java.awt.Point(146, 181));
			jtxfReferenciaCatastral.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfReferenciaCatastral.setBackground(java.awt.Color.WHITE);

			// This setBounds overrides the 743 x 20 size and the 146,181 location set above. The
			// field finally sits at 232,174, 211 wide, directly under its label.
			jtxfReferenciaCatastral.setBounds(232, 174, 211, 20);
			jtxfReferenciaCatastral.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfReferenciaCatastral;
	}

	/**
	 * The total declared value starts in the fifth row at 456,201, with its field at 456,220.
	 * setHabilitarImportesValorReferencia can move both up to the fourth row.
	 */
	public JLabel getJlblValorTotalDeclaradoBien() {

		if (jlblValorTotalDeclaradoBien == null) {

			jlblValorTotalDeclaradoBien = new JLabel();
			jlblValorTotalDeclaradoBien.setText("Valor total declarado del bien");
			jlblValorTotalDeclaradoBien.setLocation(new java.awt.Point(456, 201));
			jlblValorTotalDeclaradoBien.setSize(new java.awt.Dimension(200, 15));
			jlblValorTotalDeclaradoBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblValorTotalDeclaradoBien;
	}

	public JTextField getJtxfValorTotalDeclaradoBien() {

		if (jtxfValorTotalDeclaradoBien == null) {

			jtxfValorTotalDeclaradoBien = new JTextField();
			jtxfValorTotalDeclaradoBien.setLocation(new java.awt.Point(456, 220));
			jtxfValorTotalDeclaradoBien.setSize(new java.awt.Dimension(211, 20));
			jtxfValorTotalDeclaradoBien.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfValorTotalDeclaradoBien.setBackground(Color.white);

			jtxfValorTotalDeclaradoBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfValorTotalDeclaradoBien;
	}
	
	/**
	 * The declared value of the acquired part mirrors the total declared value one column to the
	 * right, at 678. It moves with it in setHabilitarImportesValorReferencia.
	 */
	public JLabel getJlblValorDeclaradoParteAdquirida() {

		if (jlblValorDeclaradoParteAdquirida == null) {

			jlblValorDeclaradoParteAdquirida = new JLabel();
			jlblValorDeclaradoParteAdquirida.setText("Valor declarado de la parte adquirida");
			jlblValorDeclaradoParteAdquirida.setLocation(new java.awt.Point(678, 201));
			jlblValorDeclaradoParteAdquirida.setSize(new java.awt.Dimension(210, 15));
			jlblValorDeclaradoParteAdquirida.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblValorDeclaradoParteAdquirida;
	}

	/**
	 * setHabilitarValorDeclaradoParteAdquirida can lock this field, and that changes its enabled,
	 * editable and focusable flags and its background together.
	 */
	public JTextField getJtxfValorDeclaradoParteAdquirida() {

		if (jtxfValorDeclaradoParteAdquirida == null) {

			jtxfValorDeclaradoParteAdquirida = new JTextField();
			jtxfValorDeclaradoParteAdquirida.setLocation(new java.awt.Point(678, 220));
			jtxfValorDeclaradoParteAdquirida.setSize(new java.awt.Dimension(211, 20));
			jtxfValorDeclaradoParteAdquirida.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfValorDeclaradoParteAdquirida.setBackground(Color.white);

			jtxfValorDeclaradoParteAdquirida.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfValorDeclaradoParteAdquirida;
	}
	
	/**
	 * The price and the price of the acquired part fill the left two columns of the fifth row.
	 * They are shown or hidden together with the reference values.
	 */
	public JLabel getJlblPrecio() {

		if (jlblPrecio == null) {

			jlblPrecio = new JLabel();
			jlblPrecio.setText("Precio");
			jlblPrecio.setLocation(new java.awt.Point(10, 201));
			jlblPrecio.setSize(new java.awt.Dimension(210, 15));
			jlblPrecio.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblPrecio;
	}

	public JTextField getJtxfPrecio() {

		if (jtxfPrecio == null) {

			jtxfPrecio = new JTextField();
			jtxfPrecio.setLocation(new java.awt.Point(10, 220));
			jtxfPrecio.setSize(new java.awt.Dimension(211, 20));
			jtxfPrecio.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPrecio.setBackground(Color.white);

			jtxfPrecio.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfPrecio;
	}
	
	public JLabel getJlblPrecioDeLaParteAdquirida() {

		if (jlblPrecioDeLaParteAdquirida == null) {

			jlblPrecioDeLaParteAdquirida = new JLabel();
			jlblPrecioDeLaParteAdquirida.setText("Precio de la parte adquirida");
			jlblPrecioDeLaParteAdquirida.setLocation(new java.awt.Point(232, 201));
			jlblPrecioDeLaParteAdquirida.setSize(new java.awt.Dimension(210, 15));
			jlblPrecioDeLaParteAdquirida.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblPrecioDeLaParteAdquirida;
	}

	public JTextField getJtxfPrecioDeLaParteAdquirida() {

		if (jtxfPrecioDeLaParteAdquirida == null) {

			jtxfPrecioDeLaParteAdquirida = new JTextField();
			jtxfPrecioDeLaParteAdquirida.setLocation(new java.awt.Point(232, 220));
			jtxfPrecioDeLaParteAdquirida.setSize(new java.awt.Dimension(211, 20));
			jtxfPrecioDeLaParteAdquirida.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfPrecioDeLaParteAdquirida.setBackground(Color.white);

			jtxfPrecioDeLaParteAdquirida.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfPrecioDeLaParteAdquirida;
	}
	
	/**
	 * The reference value and the reference value of the acquired part take the fourth-row slots
	 * at x 456 and 678. Those are the slots the declared values move into when these amounts are
	 * hidden.
	 */
	public JLabel getJlblValorDeReferencia() {

		if (jlblValorDeReferencia == null) {

			jlblValorDeReferencia = new JLabel();
			jlblValorDeReferencia.setText("Valor de Referencia");
			jlblValorDeReferencia.setLocation(new java.awt.Point(456, 155));
			jlblValorDeReferencia.setSize(new java.awt.Dimension(210, 15));
			jlblValorDeReferencia.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblValorDeReferencia;
	}

	public JTextField getJtxfValorDeReferencia() {

		if (jtxfValorDeReferencia == null) {

			jtxfValorDeReferencia = new JTextField();
			jtxfValorDeReferencia.setLocation(new java.awt.Point(456, 174));
			jtxfValorDeReferencia.setSize(new java.awt.Dimension(211, 20));
			jtxfValorDeReferencia.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfValorDeReferencia.setBackground(Color.white);

			jtxfValorDeReferencia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfValorDeReferencia;
	}
	
	public JLabel getJlblValorDeReferenciaDeLaParteAdquirida() {

		if (jlblValorDeReferenciaDeLaParteAdquirida == null) {

			jlblValorDeReferenciaDeLaParteAdquirida = new JLabel();
			jlblValorDeReferenciaDeLaParteAdquirida.setText("Valor de Referencia de la parte adquirida");
			jlblValorDeReferenciaDeLaParteAdquirida.setLocation(new java.awt.Point(678, 155));
			jlblValorDeReferenciaDeLaParteAdquirida.setSize(new java.awt.Dimension(210, 15));
			jlblValorDeReferenciaDeLaParteAdquirida.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}

		return jlblValorDeReferenciaDeLaParteAdquirida;
	}

	/**
	 * Like every other getter, this one returns the cached field after the first call. Its changes
	 * in visibility therefore apply to the instance already added to the panel.
	 */
	public JTextField getJtxfValorDeReferenciaDeLaParteAdquirida() {

		if (jtxfValorDeReferenciaDeLaParteAdquirida == null) {

			jtxfValorDeReferenciaDeLaParteAdquirida = new JTextField();
			jtxfValorDeReferenciaDeLaParteAdquirida.setLocation(new java.awt.Point(678, 174));
			jtxfValorDeReferenciaDeLaParteAdquirida.setSize(new java.awt.Dimension(211, 20));
			jtxfValorDeReferenciaDeLaParteAdquirida.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfValorDeReferenciaDeLaParteAdquirida.setBackground(Color.white);

			jtxfValorDeReferenciaDeLaParteAdquirida.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfValorDeReferenciaDeLaParteAdquirida;
	}

	//Habilitar comboBox de tipo bienInmueble
	public void setHabilitarComboTipoBien(boolean valor){
		
		// In both branches the combo stays editable and enabled, and valor only changes how the
		// editor looks. For example, passing false clears the selection but does not stop the user
		// from typing. The method uses the field directly, so it needs the constructor to have
		// built the combo.
		jcmbTipoBien.setEditable(true);
		jcmbTipoBien.setEnabled(true);
		
		// If valor is true, the editor is painted white. If valor is false, the selection is first
		// cleared with index -1 and then the non-focusable colour is applied. Both branches turn
		// opacity on, which the getter left off, so the colour is actually drawn.
		if (valor) {
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(java.awt.Color.WHITE);
			((JTextField) jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(true);
		}else{
			jcmbTipoBien.setSelectedIndex(-1);
			jcmbTipoBien.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbTipoBien.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	//Vaciar todos los campos del bien inmueble rústico
	public void setLimpiarDatosInmuebleRustico(){
		
		// The hidden carrier fields are emptied as well, so values from a previous property do not
		// survive a reset. The combos get index -1, which JComboBox accepts even when it has no
		// items and which leaves nothing selected.
		getJtxfDescNaturaleza().setText("");
		getJcmbTipoBien().setSelectedIndex(-1);
		getJtxfDescTipoBien().setText("");
		getJtxfDescripcionBien().setText("");
		getJtxfPoligono().setText("");
		getJtxfParcela().setText("");
		getJtxfParaje().setText("");
		// The country is written back with its fixed text instead of being emptied, which keeps it
		// the same as the value set when the field was built.
		getJtxfPais().setText("ESPAÑA");
		getJcmbProvincia().setSelectedIndex(-1);
		getJcmbMunicipio().setSelectedIndex(-1);
		getJtxfSuperficie().setText("");
		getJtxfReferenciaCatastral().setText("");
		getJtxfValorTotalDeclaradoBien().setText("");
		getJtxfValorDeclaradoParteAdquirida().setText("");
		getJtxfPrecio().setText("");
		getJtxfPrecioDeLaParteAdquirida().setText("");
		getJtxfValorDeReferencia().setText("");
		getJtxfValorDeReferenciaDeLaParteAdquirida().setText("");
		
	}
	
	
	//MUESTRA U OCULTA LOS IMPORTES DE PRECIO Y VALOR DE REFERENCIA
	//Y RECOLOCA LOS VALORES DECLARADOS SEGUN ESTEN VISIBLES O NO
	public void setHabilitarImportesValorReferencia(boolean valor){
		
		// Each label is toggled together with its field, so no label is left visible without its
		// input.
		getJlblPrecio().setVisible(valor);
		getJtxfPrecio().setVisible(valor);
		
		getJlblPrecioDeLaParteAdquirida().setVisible(valor);
		getJtxfPrecioDeLaParteAdquirida().setVisible(valor);
		
		getJlblValorDeReferencia().setVisible(valor);
		getJtxfValorDeReferencia().setVisible(valor);
		
		getJlblValorDeReferenciaDeLaParteAdquirida().setVisible(valor);
		getJtxfValorDeReferenciaDeLaParteAdquirida().setVisible(valor);
		
		// Example: with valor true, the declared values stay in the fifth row at y 201/220. With
		// valor false, they move to y 155/174 at x 456 and 678, the slots freed by the hidden
		// reference values. The fifth row is then empty, because the prices are hidden too, but
		// the panel keeps its 250 height.
		if(valor){
			getJlblValorTotalDeclaradoBien().setLocation(new java.awt.Point(456, 201));
			getJtxfValorTotalDeclaradoBien().setLocation(new java.awt.Point(456, 220));
			
			getJlblValorDeclaradoParteAdquirida().setLocation(new java.awt.Point(678, 201));
			getJtxfValorDeclaradoParteAdquirida().setLocation(new java.awt.Point(678, 220));
			
		}else{
			
			getJlblValorTotalDeclaradoBien().setLocation(new java.awt.Point(456, 155));
			getJtxfValorTotalDeclaradoBien().setLocation(new java.awt.Point(456, 174));
			
			getJlblValorDeclaradoParteAdquirida().setLocation(new java.awt.Point(678, 155));
			getJtxfValorDeclaradoParteAdquirida().setLocation(new java.awt.Point(678, 174));
			
		}
	
	}
	
	//HABILITA O DESHABILITA EL VALOR DECLARADO DE LA PARTE ADQUIRIDA
	public void setHabilitarValorDeclaradoParteAdquirida(boolean valor){
		
		// Enabled, editable and focusable switch together, so a locked field can be neither typed
		// into nor reached with Tab. The background then shows the state: white when open, and the
		// non-focusable colour when locked.
		getJtxfValorDeclaradoParteAdquirida().setEnabled(valor);
		getJtxfValorDeclaradoParteAdquirida().setEditable(valor);
		getJtxfValorDeclaradoParteAdquirida().setFocusable(valor);
		
		if(valor){
			getJtxfValorDeclaradoParteAdquirida().setBackground(Color.WHITE);
		}else{
			getJtxfValorDeclaradoParteAdquirida().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	//Visualizar valor completo de los campos que lo necesitan
	public void setEstablecerToolTipText(){
		
		// The tooltips are a snapshot of the current contents. Later edits do not update them, so
		// callers must run this again after filling or changing the form. Only these six
		// components get tooltips, and the province and municipality use the toString of their
		// selected item, or an empty string when nothing is selected.
		getJtxfPoligono()
				.setToolTipText(getJtxfPoligono().getText() != null ? getJtxfPoligono().getText(): "");
		
		getJtxfParcela()
				.setToolTipText(getJtxfParcela().getText() != null? getJtxfParcela().getText(): "");
		
		getJtxfParaje()
				.setToolTipText(getJtxfParaje().getText() != null? getJtxfParaje().getText(): "");
		
		getJcmbProvincia()
				.setToolTipText(getJcmbProvincia().getSelectedItem() != null? getJcmbProvincia().getSelectedItem().toString(): "");
		
		getJcmbMunicipio()
				.setToolTipText(getJcmbMunicipio().getSelectedItem() != null? getJcmbMunicipio().getSelectedItem().toString(): "");
		
		getJtxfPais()
				.setToolTipText(getJtxfPais().getText() != null? getJtxfPais().getText(): "");
	}

}
