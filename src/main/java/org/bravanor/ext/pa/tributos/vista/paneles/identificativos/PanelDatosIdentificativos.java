/*
 * Builds a fixed-size Swing form for identifying data: NIF, name or business name, street address,
 * phone, province, municipality, postal code and fax. Components are placed by absolute
 * coordinates on a null layout, in three bands with each label above its field. Each getter
 * creates its component on first call and keeps it in its field. The constructors run inicializar,
 * which calls every getter, so all fields are set by the time construction ends and limpiar can
 * use them directly.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Extends JPanel directly so it can be nested inside larger forms;
 * PanelDatosIdentificativosyTributarios embeds it without a border.
 */
public class PanelDatosIdentificativos extends JPanel {
	
	private static final long serialVersionUID = -1331311027308690537L;
	
	/**
	 * Width and height in pixels, used as both size and preferred size, because with a null layout
	 * nothing else tells the parent how big the panel is. The widest rows end at x=821 (109+712
	 * for the name field, 696+125 for phone and fax), which leaves 13 px inside the 834 width.
	 */
	public static final int ANCHO_PANEL = 834;
	public static final int ALTO_PANEL = 170;

	
	/**
	 * Each component stays null until its getter first runs and creates it; inicializar calls
	 * every getter, so none is null after construction.
	 */
	private JLabel		jlblNif				= null;
	private JTextField	jtxfNif				= null;
	private JLabel		jlblNombre			= null;
	private JTextField	jtxfNombre			= null;
	private JLabel		jlblTipoVia			= null;
	private JComboBox	jcmbTipoVia			= null;
	private JLabel		jlblNombreVia		= null;
	private JTextField	jtxfNombreVia		= null;
	private JLabel		jlblNumero			= null;
	private JTextField	jtxfNumero			= null;
	private JLabel		jlblEscalera		= null;
	private JTextField	jtxfEscalera		= null;
	private JLabel		jlblPiso			= null;
	/**
	 * Has no explicit initializer, but Java still starts it at null like the others, so the lazy
	 * check in getJtxfPiso works the same way.
	 */
	private JTextField	jtxfPiso;
	private JLabel		jlblPuerta			= null;
	private JTextField	jtxfPuerta			= null;
	private JLabel		jlblTelefono		= null;
	private JTextField	jtxfTelefono		= null;
	private JLabel		jlblMunicipio		= null;
	private JComboBox	jcmbMunicipio		= null;
	private JLabel		jlblProvincia		= null;
	private JComboBox	jcmbProvincia		= null;
	private JLabel		jlblCodPostal		= null;
	private JComboBox	jcmbCodPostal		= null;
	private JLabel		jlblFax				= null;
	private JTextField	jtxfFax				= null;

	/**
	 * This is the default constructor
	 */
	public PanelDatosIdentificativos() {
		// The no-argument form always shows the titled border.
		inicializar(true);
	}

	/**
	 * borde is unboxed in inicializar, so passing null throws NullPointerException. Passing false
	 * leaves the panel without a border, for use inside another titled panel.
	 */
	public PanelDatosIdentificativos(Boolean borde) {
		inicializar(borde);
	}

	private void inicializar(Boolean borde) {
		// Stays null when no border is wanted, and setBorder(null) then leaves the panel with no
		// border.
		TitledBorder titledBorder = null;
		if ( borde ) {
			titledBorder = BorderFactory.createTitledBorder(null, "2 - Datos identificativos",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont( JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12 );
			titledBorder.setTitleColor( Color.BLACK );
		}
		setBorder(titledBorder);
		// With a null layout, each child is placed only by the bounds its getter sets, and nothing
		// moves or resizes children when the panel changes size.
		setLayout(null);
		setDimension( new Dimension(ANCHO_PANEL, ALTO_PANEL ) );
		// Under a null layout the order of add calls does not change placement. Each getter call
		// here also creates its component, and limpiar depends on that.
		add(getJlblNif(), null);
		add(getJtxfNif(), null);
		add(getJtxfNombre(), null);
		add(getJlblNombre(), null);
		add(getJlblTipoVia(), null);
		add(getJcmbTipoVia(), null);
		add(getJlblNombreVia(), null);
		add(getJtxfNombreVia(), null);
		add(getJtxfNumero(), null);
		add(getJlblNumero(), null);
		add(getJtxfEscalera(), null);
		add(getJlblEscalera(), null);
		add(getJlblPiso(), null);
		add(getJtxfPiso(), null);
		add(getJtxfPuerta(), null);
		add(getJlblPuerta(), null);
		add(getJtxfTelefono(), null);
		add(getJlblTelefono(), null);
		add(getJlblMunicipio(), null);
		add(getJlblProvincia(), null);
		add(getJlblCodPostal(), null);
		add(getJlblFax(), null);
		add(getJcmbProvincia(), null);
		add(getJcmbMunicipio(), null);
		add(getJcmbCodPostal(), null);
		add(getJtxfFax(), null);
	}

	/**
	 * Size and preferred size get the same value, so the panel keeps its extent whether or not its
	 * parent uses a layout manager.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
	
	/**
	 * Labels sit 19 px above their fields: NIF label at y=24, field at y=43. The same step repeats
	 * in the lower bands (70/89 and 116/135).
	 */
	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jlblNif.setBounds( new Rectangle(10, 24, 45, 15) );
			jlblNif.setText("NIF");
		}
		return jlblNif;
	}

	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation( new Point(8, 43) );
			jtxfNif.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfNif.setSize( new Dimension(91, 20) );
			jtxfNif.setBackground( Color.WHITE );
			// Attaches the context menu that SwingUtils supplies. Every text field in this panel
			// does the same; the combo boxes get none.
			jtxfNif.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfNif;
	}

	public JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jlblNombre.setText("Apellidos y nombre / Razón social");
			jlblNombre.setSize( new Dimension(258, 15) );
			jlblNombre.setLocation( new Point(110, 24) );
		}
		return jlblNombre;
	}

	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation( new Point(109, 43) );
			jtxfNombre.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			// At 712 px wide starting from x=109, the field ends at x=821, level with the right
			// edge of the phone and fax fields.
			jtxfNombre.setSize( new Dimension(712, 20) );
			jtxfNombre.setBackground( Color.WHITE );
			jtxfNombre.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfNombre;
	}

	public JLabel getJlblTipoVia() {
		if (jlblTipoVia == null) {
			jlblTipoVia = new JLabel();
			jlblTipoVia.setText("Tipo de vía");
			jlblTipoVia.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jlblTipoVia.setSize( new Dimension(99, 15) );
			jlblTipoVia.setLocation( new Point(10, 70) );
		}
		return jlblTipoVia;
	}

	public JLabel getJlblNombreVia() {
		if (jlblNombreVia == null) {
			jlblNombreVia = new JLabel();
			jlblNombreVia.setText("Nombre de la vía pública");
			jlblNombreVia.setLocation( new Point(146, 70) );
			jlblNombreVia.setSize( new Dimension(242, 15) );
			jlblNombreVia.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblNombreVia;
	}

	public JLabel getJlblNumero() {
		if (jlblNumero == null) {
			jlblNumero = new JLabel();
			jlblNumero.setText("Número");
			jlblNumero.setLocation( new Point(481, 70) );
			jlblNumero.setSize( new Dimension(56, 15) );
			jlblNumero.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblNumero;
	}

	public JLabel getJlblEscalera() {
		if (jlblEscalera == null) {
			jlblEscalera = new JLabel();
			jlblEscalera.setText("Escalera");
			jlblEscalera.setLocation( new Point(535, 70) );
			jlblEscalera.setSize( new Dimension(55, 15) );
			jlblEscalera.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblEscalera;
	}

	public JLabel getJlblPiso() {
		if (jlblPiso == null) {
			jlblPiso = new JLabel();
			jlblPiso.setText("Piso");
			jlblPiso.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jlblPiso.setBounds(new Rectangle(598, 70, 34, 15));
		}
		return jlblPiso;
	}

	public JTextField getJtxfPiso() {
		if (jtxfPiso == null) {
			jtxfPiso = new JTextField();
			jtxfPiso.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfPiso.setBackground(Color.WHITE);
			// setBounds sets location and size in one call, giving the same result as the separate
			// setLocation and setSize calls used elsewhere.
			jtxfPiso.setBounds(new Rectangle(588, 89, 47, 20));
			jtxfPiso.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfPiso;
	}

	public JLabel getJlblPuerta() {
		if (jlblPuerta == null) {
			jlblPuerta = new JLabel();
			jlblPuerta.setText("Puerta");
			jlblPuerta.setLocation( new Point(646, 70) );
			jlblPuerta.setSize( new Dimension(45, 15) );
			jlblPuerta.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblPuerta;
	}

	public JLabel getJlblTelefono() {
		if (jlblTelefono == null) {
			jlblTelefono = new JLabel();
			jlblTelefono.setText("Teléfono");
			jlblTelefono.setLocation( new Point(696, 70) );
			jlblTelefono.setSize( new Dimension(83, 15) );
			jlblTelefono.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblTelefono;
	}

	public JLabel getJlblMunicipio() {
		if (jlblMunicipio == null) {
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation( new Point(260, 116) );
			jlblMunicipio.setSize( new Dimension(81, 15) );
			jlblMunicipio.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblMunicipio;
	}

	public JLabel getJlblProvincia() {
		if (jlblProvincia == null) {
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize( new Dimension(89, 15) );
			jlblProvincia.setLocation( new Point(10, 116) );
			jlblProvincia.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblProvincia;
	}

	public JLabel getJlblCodPostal() {
		if (jlblCodPostal == null) {
			jlblCodPostal = new JLabel();
			jlblCodPostal.setText("Código postal");
			jlblCodPostal.setLocation( new Point(596, 116) );
			jlblCodPostal.setSize( new Dimension(90, 15) );
			jlblCodPostal.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblCodPostal;
	}
	
	public JComboBox getJcmbCodPostal() {
		if (jcmbCodPostal == null) {
			// Editable, so the user can type a value that is not in the list. The list starts
			// empty, and nothing in this class fills it.
			jcmbCodPostal = new JComboBox();
			jcmbCodPostal.setLocation( new Point(596, 135) );
			jcmbCodPostal.setEditable( true );
			jcmbCodPostal.setSize( new Dimension(84, 20) );
			jcmbCodPostal.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			// Of the four combos, only this one gets a white background; the others keep the
			// look-and-feel default.
			jcmbCodPostal.setBackground( Color.WHITE );
		}
		return jcmbCodPostal;
	}

	public JLabel getJlblFax() {
		if (jlblFax == null) {
			jlblFax = new JLabel();
			jlblFax.setText("Fax");
			jlblFax.setSize( new Dimension(91, 15) );
			jlblFax.setLocation( new Point(696, 116) );
			jlblFax.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jlblFax;
	}

	/**
	 * Editable like the other combos. No items are added here, so any choices must come from
	 * outside this class.
	 */
	public JComboBox getJcmbTipoVia() {
		if (jcmbTipoVia == null) {
			jcmbTipoVia = new JComboBox();
			jcmbTipoVia.setLocation( new Point(8, 89) );
			jcmbTipoVia.setSize( new Dimension(125, 20) );
			jcmbTipoVia.setEditable( true );
			jcmbTipoVia.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jcmbTipoVia;
	}

	public JTextField getJtxfNombreVia() {
		if (jtxfNombreVia == null) {
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setLocation( new Point(144, 89) );
			jtxfNombreVia.setSize( new Dimension(329, 20) );
			jtxfNombreVia.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfNombreVia.setBackground( Color.WHITE );
			jtxfNombreVia.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfNombreVia;
	}

	public JTextField getJtxfNumero() {
		if (jtxfNumero == null) {
			jtxfNumero = new JTextField();
			jtxfNumero.setLocation( new Point(480, 89) );
			jtxfNumero.setSize( new Dimension(47, 20) );
			jtxfNumero.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfNumero.setBackground( Color.WHITE );
			jtxfNumero.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfNumero;
	}

	public JTextField getJtxfEscalera() {
		if (jtxfEscalera == null) {
			jtxfEscalera = new JTextField();
			jtxfEscalera.setLocation( new Point(534, 89) );
			jtxfEscalera.setSize( new Dimension(47, 20) );
			jtxfEscalera.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfEscalera.setBackground( Color.WHITE );
			jtxfEscalera.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfEscalera;
	}

	public JTextField getJtxfPuerta() {
		if (jtxfPuerta == null) {
			jtxfPuerta = new JTextField();
			jtxfPuerta.setLocation( new Point(642, 89) );
			jtxfPuerta.setSize( new Dimension(47, 20) );
			jtxfPuerta.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfPuerta.setBackground( Color.WHITE );
			jtxfPuerta.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfPuerta;
	}

	public JTextField getJtxfTelefono() {
		if (jtxfTelefono == null) {
			jtxfTelefono = new JTextField();
			jtxfTelefono.setLocation( new Point(696, 88) );
			jtxfTelefono.setSize( new Dimension(125, 20) );
			jtxfTelefono.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfTelefono.setBackground( Color.WHITE );
			jtxfTelefono.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfTelefono;
	}

	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setLocation( new Point(8, 135) );
			jcmbProvincia.setSize( new Dimension(236, 20) );
			jcmbProvincia.setEditable( true );
			jcmbProvincia.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jcmbProvincia;
	}

	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setEditable( true );
			jcmbMunicipio.setLocation( new Point(260, 135) );
			jcmbMunicipio.setSize( new Dimension(321, 20) );
			jcmbMunicipio.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
		}
		return jcmbMunicipio;
	}

	public JTextField getJtxfFax() {
		if (jtxfFax == null) {
			jtxfFax = new JTextField();
			jtxfFax.setLocation( new Point(696, 135) );
			jtxfFax.setSize( new Dimension(125, 20) );
			jtxfFax.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfFax.setBackground( Color.WHITE );
			jtxfFax.setComponentPopupMenu( SwingUtils.getMenuEmergente() );
		}
		return jtxfFax;
	}

	/**
	 * Only works when the panel was built with a border, because the title is read from the
	 * TitledBorder that inicializar sets.
	 */
	public String getTitulo() {
		return ((TitledBorder)this.getBorder()).getTitle();
	}
	
	/**
	 * Changes the title on the existing border in place. As with getTitulo, the panel must have
	 * been built with a border.
	 */
	public void setTitulo( String titulo ) {
		((TitledBorder)this.getBorder()).setTitle( titulo );
	}
	
	/**
	 * Resets every input. Text fields get empty text, and each combo gets index -1, which leaves
	 * it with no selected item while its list items stay. The fields are used directly, since the
	 * constructor has already created them all.
	 */
	public void limpiar() {
		jtxfNif.setText("");
		jtxfNombre.setText("");
		jcmbTipoVia.setSelectedIndex(-1);
		jtxfNombreVia.setText("");
		jtxfNumero.setText("");
		jtxfEscalera.setText("");
		jtxfPiso.setText("");
		jtxfPuerta.setText("");
		jtxfTelefono.setText("");
		jcmbProvincia.setSelectedIndex(-1);
		jcmbMunicipio.setSelectedIndex(-1);
		jcmbCodPostal.setSelectedIndex(-1);
		jtxfFax.setText("");
	}
	
}
