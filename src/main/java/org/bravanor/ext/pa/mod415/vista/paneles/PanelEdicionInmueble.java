/*
 * Builds a Swing form for editing one property record: tenant NIF and name, a representative's
 * NIF, an amount, a cadastral reference with a "none" checkbox, a structured street address, and
 * four action buttons. The constructor runs initialize, which places every component at fixed
 * pixel coordinates on a null layout and adds it to the panel. Some fields are created lazily by
 * their getters, others directly inside initialize. Public getters expose the inputs and buttons
 * so outside code can read values and attach behaviour. setEnabled switches all inputs together.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Componente que agrupa todos los campos y botones necesarios para añadir, borrar o modificar
 * información de un inmueble.
 */
public class PanelEdicionInmueble extends JPanel {

	/**
	 * Fixed serialization id, so serialized instances stay compatible as long as the class's
	 * serialized form does not change incompatibly.
	 */
	private static final long serialVersionUID = -1331311027308690537L;

	private JLabel jlblNif = null;  //  @jve:decl-index=0:visual-constraint="396,-40"
	/**
	 * The text and combo fields below are the panel's data inputs; the JLabel fields hold only
	 * captions.
	 */
	private JTextField jtxfNifArrendatario = null;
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
	private JLabel jlblMunicipio = null;
	private JLabel jlblProvincia = null;
	private JLabel jlblCodPostal = null;
	private JComboBox jcmbProvincia = null;
	private JComboBox jcmbMunicipio = null;
	private JTextField JtxfCodPostal = null;
	private JTextField jtxfPortal;
	private JTextField jtxfBloque;
	private JLabel lblBloque;
	private JTextField jtxfCalificadorNumero;
	private JLabel lblCalifN;
	private JTextField jtxfComplemento;
	private JTextField jtxfLocalidad;
	private JComboBox jcmbTipoNumero;
	private JTextField jtxfNifReprArrendatario;
	private JLabel lblImporteDeLa;
	private JTextField jtxfImporteArrendamiento;
	
	private JTextField jtxfReferenciaCatastral;
	private JCheckBox jchckIndicadorRefCatastral;
	private JButton btnNuevo;
	private JButton btnModificar;
	private JButton btnEliminar;
	

	private JButton btnCancelar;

	/**
	 * This is the default constructor
	 */
	public PanelEdicionInmueble() {
		// After this returns, every input and button field is non-null, so getters that simply
		// return a field (such as getJtxfPortal) and setEnabled can rely on them. Before this call
		// those fields would still be null.
		initialize();
	}

	/**
	 * Components are laid out in rows, each caption 16 pixels above its input: y=21/37 for tenant
	 * data and amount, 62/78 for cadastral reference and street, 102/118 for number, block,
	 * stairway, floor and door details, 142/158 for locality, province, municipality and postcode,
	 * and y=199 for the buttons.
	 */
	private void initialize() {
		
		// Passing null for the border, font and colour lets the look and feel supply defaults; the
		// next two lines then override the title font and colour.
		TitledBorder titledBorder  = BorderFactory.createTitledBorder(null, "Editor de inmuebles", 
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 13));
		titledBorder.setTitleColor(java.awt.Color.black);
		// Size and location are set separately here, giving bounds (122, 21, 307, 15), so the
		// caption sits directly above the name field at x=122.
		jlblNombre = new JLabel();
		jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblNombre.setText("Apellidos y nombre o razón Social del arrendatario");
		jlblNombre.setSize(new Dimension(307, 15));
		jlblNombre.setLocation(new Point(122, 21));
		jlblNif = new JLabel();
		jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblNif.setBounds(new Rectangle(14, 21, 105, 15));
		jlblNif.setText("NIF Arrendatario");
		
		// With no layout manager, nothing is resized or positioned automatically, so any new
		// component needs explicit bounds or it will not show (its size stays 0x0).
		setLayout(null);
		setSize(990, 233);
		// A null layout cannot compute a preferred size, so it is set explicitly to the full
		// 990x233 area; otherwise a parent layout or scroll pane would size the panel as empty.
		setPreferredSize(new Dimension(990, 233));
		setBorder(titledBorder);
		// The null constraint is ignored because there is no layout manager; position comes only
		// from each component's bounds.
		add(jlblNif, null);
		add(getJtxfNifArrendatario(), null);
		add(getJtxfNombre(), null);
		add(jlblNombre, null);
		// Each label getter builds a new JLabel on every call and replaces its field, so the
		// caption added here is the one from this call. Calling the getter again returns a
		// different, unattached label.
		add(getJlblTipoVia(), null);
		add(getJcmbTipoVia(), null);
		add(getJlblNombreVia(), null);
		add(getJtxfNombreVia(), null);
		add(getJtxfNumero(), null);
		add(getJlblNumero(), null);
		add(getJtxfEscalera(), null);
		add(getJlblEscalera(), null);
		add(getJtxfPiso(), null);
		add(getJlblPiso(), null);
		add(getJtxfPuerta(), null);
		add(getJlblPuerta(), null);
		add(getJlblMunicipio(), null);
		add(getJlblProvincia(), null);
		add(getJlblCodPostal(), null);
		add(getJcmbProvincia(), null);
		add(getJcmbMunicipio(), null);
		add(getJtxfCodPostal(), null);
		
		// Reused for captions that need no later access; each assignment creates a separate
		// JLabel, so reuse does not move an earlier one.
		JLabel label;
		
		// Created directly rather than through a lazy getter; getJtxfPortal just returns this
		// field.
		this.jtxfPortal = new JTextField();
		this.jtxfPortal .setBounds(319, 118, 45, 20);
		add(this.jtxfPortal );
		this.jtxfPortal.setColumns(10);
		this.jtxfPortal.setFont(new Font("Arial", Font.PLAIN, 13));
		this.jtxfPortal.setBackground(Color.white);
		
		label = new JLabel("Portal");
		label.setFont(new Font("Arial", Font.PLAIN, 12));
		label.setBounds(323, 102, 40, 15);
		add(label);
		
		
		add(getJtxfBloque());
		add(getLblBloque());
		
		add(getJtxfCalificadorNumero());
		add(getLblCalifN());
		
		// Editable, so the user can type a value not in the list. No items are added in this
		// class.
		this.jcmbTipoNumero = new JComboBox();
		this.jcmbTipoNumero.setBounds(14, 118, 130, 20);
		this.jcmbTipoNumero.setEditable(true);
		jcmbTipoNumero.setFont(new Font("Arial", Font.PLAIN, 13));
		add(this.jcmbTipoNumero);
		
		label = new JLabel("Tipo nº");
		label.setFont(new Font("Arial", Font.PLAIN, 12));
		label.setBounds(14, 102, 46, 15);
		add(label);
		
		jtxfComplemento = new JTextField();
		jtxfComplemento.setBounds(535, 118, 416, 20);
		jtxfComplemento.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfComplemento.setBackground(Color.white);
		add(jtxfComplemento);
		jtxfComplemento.setColumns(10);
		
		JLabel lblComplementoDomicilioej = new JLabel("Complemento domicilio (ej: Urb.; Pol. Industrial, C. Comercial, ...)");
		lblComplementoDomicilioej.setFont(new Font("Arial", Font.PLAIN, 12));
		lblComplementoDomicilioej.setBounds(535, 102, 370, 15);
		add(lblComplementoDomicilioej);
		
		jtxfLocalidad = new JTextField();
		jtxfLocalidad.setBounds(14, 158, 307, 20);
		jtxfLocalidad.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfLocalidad.setBackground(Color.white);
		add(jtxfLocalidad);
		jtxfLocalidad.setColumns(10);
		
		JLabel lblLocalidadPoblacion = new JLabel("Localidad / Población (si es distinta de municipio)");
		lblLocalidadPoblacion.setFont(new Font("Arial", Font.PLAIN, 12));
		lblLocalidadPoblacion.setBounds(14, 142, 298, 14);
		add(lblLocalidadPoblacion);
		
		// Several geometry calls follow; setBounds runs last and wins, so the field ends at (652,
		// 37, 140, 20) and the earlier 91x20 size at (7, 37) has no effect.
		jtxfNifReprArrendatario = new JTextField();
		jtxfNifReprArrendatario.setSize(new Dimension(91, 20));
		jtxfNifReprArrendatario.setLocation(new Point(7, 37));
		jtxfNifReprArrendatario.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfNifReprArrendatario.setBounds(652, 37, 140, 20);
		jtxfNifReprArrendatario.setBackground(Color.white);
		add(jtxfNifReprArrendatario);
		
		JLabel lblNifRepresentanteArrendatario = new JLabel();
		lblNifRepresentanteArrendatario.setToolTipText("NIF del representante del arrendatario");
		lblNifRepresentanteArrendatario.setText("NIF Repr. del arrendatario");
		lblNifRepresentanteArrendatario.setFont(new Font("Arial", Font.PLAIN, 12));
		// The second setBounds replaces the first, leaving the caption at (651, 21, 162, 15) above
		// the representative NIF field.
		lblNifRepresentanteArrendatario.setBounds(new Rectangle(14, 21, 105, 15));
		lblNifRepresentanteArrendatario.setBounds(651, 21, 162, 15);
		add(lblNifRepresentanteArrendatario);
		
		// This local and the one below shadow the fields of the same names, but the getters assign
		// the fields first, so the fields are populated and setEnabled can reach them.
		JLabel lblImporteDeLa = getLblImporteDeLa();
		add(lblImporteDeLa);
		
		JTextField jtxfImporteArrendamiento = getJtxfImporteArrendamiento();
		add(jtxfImporteArrendamiento);
		
		
		
		
		// No text of its own; the "Sin Ref. Catastral" caption placed above it at x=217 labels it.
		this.jchckIndicadorRefCatastral =  new JCheckBox("");
		this.jchckIndicadorRefCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		this.jchckIndicadorRefCatastral.setBounds(254, 78, 39, 23);
		add(this.jchckIndicadorRefCatastral);
		
		
		
		// As with the representative NIF field, only the final setBounds counts: (14, 78, 195,
		// 20).
		jtxfReferenciaCatastral = new JTextField();
		jtxfReferenciaCatastral.setSize(new Dimension(329, 20));
		jtxfReferenciaCatastral.setLocation(new Point(147, 133));
		jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
		jtxfReferenciaCatastral.setBounds(14, 78, 195, 20);
		jtxfReferenciaCatastral.setBackground(Color.white);
		add(jtxfReferenciaCatastral);
		JLabel lblReferenciaCatastral = new JLabel();
		lblReferenciaCatastral.setText("Referencia catastral");
		lblReferenciaCatastral.setSize(new Dimension(99, 15));
		lblReferenciaCatastral.setLocation(new Point(14, 117));
		lblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		lblReferenciaCatastral.setBounds(14, 62, 139, 15);
		add(lblReferenciaCatastral);
		
		JLabel lblSinRefCatastral = new JLabel();
		lblSinRefCatastral.setText("Sin Ref. Catastral");
		lblSinRefCatastral.setSize(new Dimension(99, 15));
		lblSinRefCatastral.setLocation(new Point(14, 117));
		lblSinRefCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		lblSinRefCatastral.setBounds(217, 62, 98, 15);
		add(lblSinRefCatastral);
		
		btnNuevo = new JButton("Añadir");
		// setName stores the string of the Accion constant on the button, retrievable with
		// getName. It does not change the visible text "Añadir".
		btnNuevo.setName(JFrameModeloComun.Accion.ANADIR_INMUEBLE.toString());
		btnNuevo.setBounds(302, 199, 110, 23);
		// The icon comes from ImagenesUtils.getIcono using a key constant; Modificar below uses
		// the same key.
		btnNuevo.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARADO));
		btnNuevo.setFont(new Font("Arial", Font.PLAIN, 12));
		add(btnNuevo);
		
		btnModificar = new JButton("Modificar");
		btnModificar.setBounds(413, 199, 110, 23);
		btnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_INMUEBLE.toString());
		btnModificar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_NUEVO_DECLARADO));
		btnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
		add(btnModificar);
		
		// Buttons are 110 pixels wide, placed roughly one pixel apart at x=302, 413, 524 and 636
		// on the y=199 row.
		btnEliminar = new JButton("Eliminar");
		btnEliminar.setBounds(524, 199, 110, 23);
		btnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_INMUEBLE.toString());
		btnEliminar.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_ELIMINAR_DECLARADO));
		btnEliminar.setFont(new Font("Arial", Font.PLAIN, 12));
		add(btnEliminar);
		
		// Unlike the other three buttons, this one gets no icon.
		btnCancelar = new JButton("Cancelar");
		btnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_INMUEBLE.toString());
		btnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
		btnCancelar.setBounds(636, 199, 110, 23);
		add(btnCancelar);
	}
	
	/**
	 * The button getters return fields set only in initialize, so they never build a button
	 * themselves.
	 */
	public JButton getJBtnNuevo() {
		return btnNuevo;
	}
	public JButton getJBtnModificar() {
		return btnModificar;
	}
	public JButton getJBtnEliminar() {
		return btnEliminar;
	}
	public JButton getJBtnCancelar() {
		return btnCancelar;
	}
	
	/**
	 * Returns the cadastral-reference checkbox. This class attaches no listener linking it to the
	 * reference field, so any such coupling must be added by the caller.
	 */
	public JCheckBox getJchkIndicadorRefCatastral() {
		return jchckIndicadorRefCatastral;
	}
	public JTextField getJtxfNifReprArrendatario() {
		return jtxfNifReprArrendatario;
	}
	public JTextField getJtxfReferenciaCatastral() {
		return jtxfReferenciaCatastral;
	}
		
	/**
	 * This method initializes jtxfNifArrendatario	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNifArrendatario() {
		// Lazy creation: the first call, made by initialize, builds and positions the field; later
		// calls return the same instance. That is why values typed in the panel can be read
		// through this getter.
		if (jtxfNifArrendatario == null) {
			jtxfNifArrendatario = new JTextField();
			jtxfNifArrendatario.setLocation(new Point(14, 37));
			jtxfNifArrendatario.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNifArrendatario.setSize(new Dimension(91, 20));
			jtxfNifArrendatario.setBackground(Color.white);
		}
		return jtxfNifArrendatario;
	}

	/**
	 * This method initializes jtxfNombre	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(122, 37));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfNombre.setSize(new Dimension(495, 20));
			jtxfNombre.setBackground(Color.white);
		}
		return jtxfNombre;
	}
	
	
	/**
	 * Unlike the lazy getters, this getter has no null check, so each call creates and returns a
	 * new label.
	 */
	public JLabel getJlblTipoVia() {
		jlblTipoVia = new JLabel();
		jlblTipoVia.setText("Tipo de vía");
		jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblTipoVia.setSize(new Dimension(67, 15));
		jlblTipoVia.setLocation(new Point(328, 62));
		return jlblTipoVia;
	}
	
	public JLabel getJlblNombreVia() {
		jlblNombreVia = new JLabel();
		jlblNombreVia.setText("Nombre de la vía pública");
		jlblNombreVia.setLocation(new Point(472, 62));
		jlblNombreVia.setSize(new Dimension(151, 15));
		jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblNombreVia;
	}
	
	public JLabel getJlblNumero() {
		jlblNumero = new JLabel();
		jlblNumero.setText("Nº casa");
		jlblNumero.setLocation(new Point(153, 102));
		jlblNumero.setSize(new Dimension(50, 15));
		jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblNumero;
	}
	
	
	public JLabel getJlblEscalera() {
		jlblEscalera = new JLabel();
		jlblEscalera.setText("Escal.");
		jlblEscalera.setLocation(new Point(376, 102));
		jlblEscalera.setSize(new Dimension(39, 15));
		jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblEscalera;
	}
	
	public JLabel getJlblPiso() {
		jlblPiso = new JLabel();
		jlblPiso.setText("Planta");
		jlblPiso.setLocation(new Point(428, 102));
		jlblPiso.setSize(new Dimension(43, 15));
		jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblPiso;
	}
	
	
	public JLabel getJlblPuerta() {
		jlblPuerta = new JLabel();
		jlblPuerta.setText("Puerta");
		jlblPuerta.setLocation(new Point(482, 102));
		jlblPuerta.setSize(new Dimension(45, 15));
		jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblPuerta;
	}
	
	public JLabel getJlblMunicipio() {
		jlblMunicipio = new JLabel();
		jlblMunicipio.setText("Municipio");
		jlblMunicipio.setLocation(new Point(539, 142));
		jlblMunicipio.setSize(new Dimension(81, 15));
		jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblMunicipio;
	}
	public JLabel getJlblProvincia() {
		jlblProvincia = new JLabel();
		jlblProvincia.setText("Provincia");
		jlblProvincia.setSize(new Dimension(67, 15));
		jlblProvincia.setLocation(new Point(328, 142));
		jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblProvincia;
	}
	public JLabel getJlblCodPostal() {
		jlblCodPostal = new JLabel();
		jlblCodPostal.setText("Cód. Postal");
		jlblCodPostal.setLocation(new Point(884, 142));
		jlblCodPostal.setSize(new Dimension(67, 15));
		jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblCodPostal;
	}
	
	/**
	 * Province, municipality and street type combos are editable and start empty in this class;
	 * items must be loaded by the caller.
	 */
	public JComboBox getJcmbTipoVia() {
		if (jcmbTipoVia == null) {
			jcmbTipoVia = new JComboBox();
			jcmbTipoVia.setLocation(new Point(324, 78));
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
			jtxfNombreVia.setLocation(new Point(468, 78));
			jtxfNombreVia.setSize(new Dimension(483, 20));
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
			jtxfNumero.setLocation(new Point(154, 118));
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
			jtxfEscalera.setLocation(new Point(373, 118));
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
			jtxfPiso.setLocation(new Point(426, 118));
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
			jtxfPuerta.setLocation(new Point(480, 118));
			jtxfPuerta.setSize(new Dimension(45, 20));
			jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfPuerta.setBackground(Color.white);
		}
		return jtxfPuerta;
	}

	/**
	 * Placed at x=328 on the y=158 row, between the locality field (ends at x=321) and the
	 * municipality combo (starts at x=539).
	 */
	public JComboBox getJcmbProvincia() {
		if (jcmbProvincia == null) {
			jcmbProvincia = new JComboBox();
			jcmbProvincia.setLocation(new Point(328, 158));
			jcmbProvincia.setSize(new Dimension(206, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbProvincia;
	}

	public JComboBox getJcmbMunicipio() {
		if (jcmbMunicipio == null) {
			jcmbMunicipio = new JComboBox();
			jcmbMunicipio.setLocation(new Point(539, 158));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(340, 20));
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
		// The field name starts with a capital J, unlike its siblings; setEnabled refers to it by
		// that exact name.
		if (JtxfCodPostal == null) {
			JtxfCodPostal = new JTextField();
			JtxfCodPostal.setLocation(new Point(884, 158));
			JtxfCodPostal.setSize(new Dimension(67, 20));
			JtxfCodPostal.setFont(new Font("Arial", Font.PLAIN, 13));
			JtxfCodPostal.setBackground(Color.white);
		}
		return JtxfCodPostal;
	}

	/**
	 * Toggles each data input individually. Captions and the four buttons are not touched, so the
	 * caller must enable or disable the buttons separately. The method dereferences every field
	 * directly, so it must not be called before initialize has run.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// The first group covers the fields created by the lazy getters.
		jtxfNifArrendatario.setEnabled(enabled);
		jtxfNombre.setEnabled(enabled);
		jcmbTipoVia.setEnabled(enabled);
		jtxfNombreVia.setEnabled(enabled);
		jtxfNumero.setEnabled(enabled);
		jtxfEscalera.setEnabled(enabled);
		jtxfPiso.setEnabled(enabled);
		jtxfPuerta.setEnabled(enabled);
		jcmbProvincia.setEnabled(enabled);
		jcmbMunicipio.setEnabled(enabled);
		JtxfCodPostal.setEnabled(enabled);
		
		// The second group covers address, representative and amount fields, most of them created
		// directly inside initialize.
		jcmbTipoNumero.setEnabled(enabled);
		jtxfCalificadorNumero.setEnabled(enabled);
		jtxfBloque.setEnabled(enabled);
		jtxfPortal.setEnabled(enabled);
		jtxfComplemento.setEnabled(enabled);
		jtxfLocalidad.setEnabled(enabled);
		jtxfNifReprArrendatario.setEnabled(enabled);
		jtxfImporteArrendamiento.setEnabled(enabled);
		
		// Disabling the checkbox together with the reference field keeps the pair consistent, so
		// neither can be edited while the other is locked.
		jtxfReferenciaCatastral.setEnabled(enabled);
		jchckIndicadorRefCatastral.setEnabled(enabled);
	}
	/**
	 * Lazy like the other getters. setColumns(10) only affects preferred width, which the null
	 * layout ignores, so the explicit 39-pixel width is what shows.
	 */
	public JTextField getJtxfBloque() {
		if (jtxfBloque == null) {
			jtxfBloque = new JTextField();
			jtxfBloque.setBounds(272, 118, 39, 20);
			jtxfBloque.setColumns(10);
			jtxfBloque.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfBloque.setBackground(Color.white);
		}
		return jtxfBloque;
	}
	/**
	 * Private and lazy, so the caption is built once and is reachable only from inside this class.
	 */
	private JLabel getLblBloque() {
		if (lblBloque == null) {
			lblBloque = new JLabel("Bloque");
			lblBloque.setFont(new Font("Arial", Font.PLAIN, 12));
			lblBloque.setBounds(272, 102, 44, 15);
		}
		return lblBloque;
	}
	public JTextField getJtxfCalificadorNumero() {
		if (jtxfCalificadorNumero == null) {
			jtxfCalificadorNumero = new JTextField();
			jtxfCalificadorNumero.setBounds(208, 118, 55, 20);
			jtxfCalificadorNumero.setColumns(10);
			jtxfCalificadorNumero.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfCalificadorNumero.setBackground(Color.white);
		}
		return jtxfCalificadorNumero;
	}
	/**
	 * Positioned at x=211, three pixels right of its field at x=208, with width 53, so the text
	 * sits roughly centred above the 55-pixel input.
	 */
	private JLabel getLblCalifN() {
		if (lblCalifN == null) {
			lblCalifN = new JLabel("Calif. Nº");
			lblCalifN.setFont(new Font("Arial", Font.PLAIN, 12));
			lblCalifN.setBounds(211, 102, 53, 15);
		}
		return lblCalifN;
	}
	/**
	 * These getters return fields created in initialize rather than building them lazily, so they
	 * return whatever initialize stored.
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
	public JComboBox getJcmbTipoNumero() {
		return jcmbTipoNumero;
	}
	/**
	 * Only the final setBounds applies: the caption ends at (818, 21, 139, 15), above the amount
	 * field at x=817.
	 */
	private JLabel getLblImporteDeLa() {
		if (lblImporteDeLa == null) {
			lblImporteDeLa = new JLabel();
			lblImporteDeLa.setText("Importe de la operación");
			lblImporteDeLa.setSize(new Dimension(99, 15));
			lblImporteDeLa.setLocation(new Point(14, 117));
			lblImporteDeLa.setFont(new Font("Arial", Font.PLAIN, 12));
			lblImporteDeLa.setBounds(818, 21, 139, 15);
		}
		return lblImporteDeLa;
	}
	/**
	 * The 91x20 size at (7, 37) is overwritten by setBounds, so the field finally occupies (817,
	 * 37, 134, 20), ending at x=951, the same right edge as the street name, complement and
	 * postcode fields.
	 */
	public JTextField getJtxfImporteArrendamiento() {
		if (jtxfImporteArrendamiento == null) {
			jtxfImporteArrendamiento = new JTextField();
			jtxfImporteArrendamiento.setSize(new Dimension(91, 20));
			jtxfImporteArrendamiento.setLocation(new Point(7, 37));
			jtxfImporteArrendamiento.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfImporteArrendamiento.setBounds(817, 37, 134, 20);
			jtxfImporteArrendamiento.setBackground(Color.white);
		}
		return jtxfImporteArrendamiento;
	}
}
