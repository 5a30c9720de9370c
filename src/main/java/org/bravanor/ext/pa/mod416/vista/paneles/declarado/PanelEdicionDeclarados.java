/*
 * Builds the "Edición de declarado" form as a Swing panel with no layout manager, so every child
 * is placed by the fixed coordinates set in its getter. It holds a key combo, NIF, name, amount,
 * day and month of the operation, advance payment, a goods-type combo, an embedded
 * PanelDatosDocumento and four action buttons. The constructor calls inicializar, which runs each
 * getter once and adds what it returns. Input components and buttons are created on first request
 * and cached in fields, so callers and limpiar reach the same instances shown on screen. limpiar
 * empties the text fields and clears both combo selections.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.declarado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelEdicionDeclarados extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblClave;
	private JComboBox<String> jcmbClave = null;
	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JLabel jlblNombre = null;
	private JTextField jtxfNombre = null;
	private JLabel jlblFechaOperacion;
	private JLabel jlblSeparador;
	private JTextField jtxfFechaOperacionDia = null;
	private JTextField jtxfFechaOperacionMes = null;
	private JLabel jlblImporteIndividualizado;
	private JTextField jtxfImporteIndividualizado = null;
	private JLabel jlblPagoAnticipado;
	private JTextField jtxfPagoAnticipado;
	private JLabel jlblTipoBien;
	private JComboBox<String> jcmbTipoBien = null;
	/**
	 * Created with the panel; getJcmbTipoBien attaches the popup listener this object supplies to
	 * the goods-type combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	private PanelDatosDocumento panelDatosDocumento = null;
	private JButton jbtnNuevo;
	private JButton jbtnModificar;
	private JButton jbtnEliminar;
	private JButton jbtnCancelar;;

	public PanelEdicionDeclarados() {
		super();
		inicializar();
	}

	/**
	 * Every child must be added here, because nothing else in the panel calls add. The null
	 * constraint argument adds each child with no layout constraint.
	 */
	private void inicializar(){
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "2.- Edición de declarado " , TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor((Color.black));
				
		// With no layout manager, a child appears only if its getter gave it a location and a
		// non-zero size; a new field needs explicit bounds or it will not show.
		setLayout(null);
		// setSize of 910x350 applies when the parent places this panel itself. The preferred size
		// of 854x315 is what a layout manager in the parent would read, so the two can differ.
		setSize(910,350);
		setPreferredSize(new Dimension(854,315));
		setBorder(titledBorder); 
		add(getJlblNif(), null);
		add(getJtxfNif(), null);
		add(getJtxfNombre(), null);
		add(getJlblNombre(), null);
		add(getJlblClave(), null);
		add(getJlblImporteIndividualizado(), null);
		add(getJtxfImporteIndividualizado(), null);
		add(getJtxfFechaOperacionDia(),null);
		add(getJlblFechaOperacion(),null);
		add(getJtxfFechaOperacionMes(), null);
		add(getJlblPagoAnticipado(), null);
		add(getJtxfPagoAnticipado(), null);
		add(getJlblSeparador(), null);
		add(getJlblTipoBien(), null);
		add(getJcmbTipoBien(), null);
		add(getJcmbClave(),null);
		add(getPanelDatosDocumento(),null);
		add(getJBtnNuevo());
		add(getJBtnModificar());
		add(getJBtnEliminar());
		add(getJBtnCancelar());

	}

	/**
	 * Unlike the input getters, each label getter builds a new label on every call and replaces
	 * the field. The label on screen is the one built during inicializar.
	 */
	public JLabel getJlblNif() {
		jlblNif = new JLabel();
		jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblNif.setBounds(new Rectangle(102, 24, 45, 15));
		jlblNif.setText("NIF");
		return jlblNif;
	}

	public JTextField getJtxfNif() {
		// Created only on the first call and reused after that, so limpiar and outside code read
		// and write the same field that is on the panel.
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(102, 43));
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNif.setSize(new Dimension(91, 20));
			jtxfNif.setBackground(Color.white);
			// Gives the field the shared popup menu from SwingUtils.getMenuEmergente.
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNif;
	}

	public JLabel getJlblNombre() {
		jlblNombre = new JLabel();
		jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblNombre.setText("Apellidos y nombre / Razón social");
		jlblNombre.setSize(new Dimension(258, 15));
		jlblNombre.setLocation(new Point(200, 24));
		return jlblNombre;
	}

	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(200, 43));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNombre.setSize(new Dimension(640, 20));
			jtxfNombre.setBackground(Color.white);
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNombre;
	}

	public JLabel getJlblClave() {
		jlblClave = new JLabel();
		jlblClave.setText("Clave");
		jlblClave.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblClave.setSize(new Dimension(73, 15));
		jlblClave.setLocation(new Point(10, 24));
		return jlblClave;
	}
	

	public JLabel getJlblImporteIndividualizado() {
		jlblImporteIndividualizado = new JLabel();
		jlblImporteIndividualizado
				.setText("Importe Individualizado");
		jlblImporteIndividualizado.setLocation(new Point(10, 81));
		jlblImporteIndividualizado.setSize(new Dimension(160, 15));
		jlblImporteIndividualizado.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblImporteIndividualizado;
	}

	public JLabel getJlblFechaOperacion() {
		jlblFechaOperacion = new JLabel();
		// Uses HTML so the label breaks into two lines, the second holding the smaller "(dd / mm)"
		// hint. The height of 25, against 15 for the other labels, leaves room for both lines,
		// from y 71 to 96.
		jlblFechaOperacion.setText("<html>Fecha operación <br> " +"<font size=\"3\"> &nbsp; &nbsp; &nbsp; &nbsp; (dd / mm) </font>"+ " </html>");
		jlblFechaOperacion.setLocation(new Point(232, 71));
		jlblFechaOperacion.setSize(new Dimension(99, 25));
		jlblFechaOperacion.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblFechaOperacion;
	}

	public JLabel getJlblPagoAnticipado() {
		jlblPagoAnticipado = new JLabel();
		jlblPagoAnticipado.setText("Pago anticipado");
		jlblPagoAnticipado.setLocation(new Point(346, 81));
		jlblPagoAnticipado.setSize(new Dimension(184, 15));
		jlblPagoAnticipado.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblPagoAnticipado;
	}

	public JTextField getJtxfPagoAnticipado() {
		if (jtxfPagoAnticipado == null) {
			jtxfPagoAnticipado = new JTextField();
			jtxfPagoAnticipado.setSize(new Dimension(47, 20));
			jtxfPagoAnticipado.setLocation(new Point(588, 89));
			jtxfPagoAnticipado.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPagoAnticipado.setBackground(Color.WHITE);
			// setBounds replaces the size and location set above, so the field ends up at
			// (346,100) at 209x20. That lines it up with the amount field row at y 100.
			jtxfPagoAnticipado.setBounds(346, 100, 209, 20);
			jtxfPagoAnticipado.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfPagoAnticipado;
	}

	public JLabel getJlblSeparador() {
		jlblSeparador = new JLabel();
		jlblSeparador.setText("/");
		// Sits in the gap between the day field, x 237 to 267, and the month field, x 285 to 315,
		// so that with its 13px width the three read as dd / mm.
		jlblSeparador.setLocation(new Point(274, 100));
		jlblSeparador.setSize(new Dimension(13, 18));
		jlblSeparador.setFont(new Font("Arial", Font.PLAIN, 14));
		return jlblSeparador;
	}

	public JLabel getJlblTipoBien(){
		jlblTipoBien = new JLabel();
		jlblTipoBien.setText("Tipo Bien");
		jlblTipoBien.setSize(new Dimension(89, 15));
		jlblTipoBien.setLocation(new Point(571, 81));
		jlblTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
		return jlblTipoBien;
	}
	
	public JComboBox<String> getJcmbClave() {
		if (jcmbClave == null) {
			jcmbClave=new JComboBox<String>();
			jcmbClave.setLocation(new Point(10, 43));
			// Editable, so the user can type a key as well as pick one. No items are loaded here.
			jcmbClave.setEditable(true);
			jcmbClave.setSize(new Dimension(84, 20));
			jcmbClave.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbClave.setBackground(Color.white);
			
		}
		return jcmbClave;
	}
	
	public JTextField getJtxfImporteIndividualizado(){
		if(jtxfImporteIndividualizado==null){
			jtxfImporteIndividualizado=new JTextField();
			jtxfImporteIndividualizado.setLocation(new Point(10,100));
			jtxfImporteIndividualizado.setSize(new Dimension(209,20));
			jtxfImporteIndividualizado.setFont(new Font("Arial",Font.PLAIN,12));
			jtxfImporteIndividualizado.setBackground(Color.white);
			jtxfImporteIndividualizado.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfImporteIndividualizado;
	}
	
	public JTextField getJtxfFechaOperacionDia(){
		if(jtxfFechaOperacionDia==null){
			jtxfFechaOperacionDia=new JTextField();
			// Centred text in a 30px box; the day and month are kept as separate strings with no
			// range check in this panel.
			jtxfFechaOperacionDia.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaOperacionDia.setLocation(new Point(237,100));
			jtxfFechaOperacionDia.setSize(new Dimension(30,20));
			jtxfFechaOperacionDia.setFont(new Font("Arial",Font.PLAIN,12));
			jtxfFechaOperacionDia.setBackground(Color.white);
			jtxfFechaOperacionDia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaOperacionDia;
	
	}
	
	public JTextField getJtxfFechaOperacionMes(){
		if(jtxfFechaOperacionMes==null){
			jtxfFechaOperacionMes=new JTextField();
			jtxfFechaOperacionMes.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaOperacionMes.setLocation(new Point(285,100));
			jtxfFechaOperacionMes.setSize(new Dimension(30,20));
			jtxfFechaOperacionMes.setFont(new Font("Arial",Font.PLAIN,12));
			jtxfFechaOperacionMes.setBackground(Color.white);
			jtxfFechaOperacionMes.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaOperacionMes;
	
	}
	
	
	
	public JComboBox<String> getJcmbTipoBien(){
		if(jcmbTipoBien==null){
			jcmbTipoBien= new JComboBox<String>();
			jcmbTipoBien.setLocation(new Point(570,100));
			jcmbTipoBien.setSize(new Dimension(268,20));
			// Editable like the key combo. It gets no white background, unlike the key combo, so
			// it keeps the look-and-feel default.
			jcmbTipoBien.setEditable(true);
			jcmbTipoBien.setFont(new Font("Arial",Font.PLAIN,12));
			// Registers the listener that PAJComboUtils.modeloItemJcombo returns, so its code runs
			// when this combo's list opens or closes.
			jcmbTipoBien.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		return jcmbTipoBien;
	}
	
	/**
	 * Builds the embedded document panel once and then moves and resizes its children to fit an
	 * 830px width. At (10,140) with height 126 it ends at y 266, just above the button row at y
	 * 276.
	 */
	public PanelDatosDocumento getPanelDatosDocumento(){
		if(panelDatosDocumento==null){
			panelDatosDocumento = new PanelDatosDocumento();
			panelDatosDocumento.setSize(830,126);
			panelDatosDocumento.setLocation(new Point(10,140));
			// These positions are relative to the document panel, not to this one, because they
			// are set on its own children.
			panelDatosDocumento.getJlblAutoridad().setLocation(new Point(169,21));
			panelDatosDocumento.getJtxfAutoridad().setSize(new Dimension(470,20));
			panelDatosDocumento.getJtxfAutoridad().setLocation(new Point(168,37));
			panelDatosDocumento.getJlblProtocoloReferencia().setLocation(new Point(648,21));
			panelDatosDocumento.getJtxfProtocolo().setLocation(new Point(648,37));
			panelDatosDocumento.getJtxfProtocolo().setSize(new Dimension(85,20));
			panelDatosDocumento.getJtxfReferencia().setLocation(new Point(648,37));
			panelDatosDocumento.getJtxfReferencia().setSize(new Dimension(85,20));
			panelDatosDocumento.getJlblFecha().setLocation(new Point(743,21));
			panelDatosDocumento.getJtxfFechaDocumento().setLocation(new Point(743,37));
			panelDatosDocumento.getJtxfFechaDocumento().setSize(new Dimension(78,20));
			
			// Province, municipality and notary combos share row y 92. They run left to right: 10
			// to 246, 256 to 508 and 519 to 821.
			panelDatosDocumento.getJlblProvincia().setLocation(new Point(196,76));
			panelDatosDocumento.getJcmbProvincia().setSize(new Dimension(236,20));
			panelDatosDocumento.getJcmbProvincia().setLocation(new Point(10,92));
			
			panelDatosDocumento.getJlblMunicipio().setLocation(new Point(454,76));
			panelDatosDocumento.getJcmbMunicipio().setSize(new Dimension(252,20));
			panelDatosDocumento.getJcmbMunicipio().setLocation(new Point(256,92));
			
			panelDatosDocumento.getJlblNotario().setLocation(new Point(845,76));
			panelDatosDocumento.getJcmbNotario().setLocation(new Point(519,92));
			panelDatosDocumento.getJcmbNotario().setSize(new Dimension(302,20));
		}
		return panelDatosDocumento;
	}

	/**
	 * The component name comes from JFrameModeloComun.Accion. Code handling the click can tell the
	 * four buttons apart by getName() rather than by their visible text.
	 */
	public JButton getJBtnNuevo() {
		if (jbtnNuevo == null) {
			jbtnNuevo = new JButton("Añadir");
			jbtnNuevo.setName(JFrameModeloComun.Accion.ANADIR_DECLARADO.toString());
			// All four buttons are 110 wide on row y 276, with x stepping by 112 (218, 330, 442,
			// 554), leaving a 2px gap. A new button would continue at 666.
			jbtnNuevo.setBounds(218, 276, 110, 23);
			jbtnNuevo.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnNuevo;
	}

	public JButton getJBtnModificar() {
		if (jbtnModificar == null) {
			jbtnModificar = new JButton("Modificar");
			// Same pattern as Añadir. Only the Accion constant, the label and the x position
			// change between the buttons.
			jbtnModificar.setName(JFrameModeloComun.Accion.MODIFICAR_DECLARADO.toString());
			jbtnModificar.setBounds(330, 276, 110, 23);
			jbtnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnModificar;
	}

	public JButton getJBtnEliminar() {
		if (jbtnEliminar == null) {
			jbtnEliminar = new JButton("Eliminar");
			jbtnEliminar.setName(JFrameModeloComun.Accion.ELIMINAR_DECLARADO.toString());
			jbtnEliminar.setBounds(442, 276, 110, 23);
			jbtnEliminar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnEliminar;
	}

	public JButton getJBtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setName(JFrameModeloComun.Accion.CANCELAR_DECLARADO.toString());
			jbtnCancelar.setBounds(554, 276, 110, 23);
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jbtnCancelar;
	}
	
	/**
	 * Goes through the getters instead of the fields, so it works even if a field was never built.
	 * It clears only this panel's own inputs, not those of PanelDatosDocumento.
	 */
	public void limpiar(){
		getJtxfNif().setText("");
		getJtxfNombre().setText("");
		getJtxfImporteIndividualizado().setText("");
		getJtxfPagoAnticipado().setText("");
		getJtxfFechaOperacionDia().setText("");
		getJtxfFechaOperacionMes().setText("");
		limpiarCombos();
	}
	
	public void limpiarCombos(){
		// An index of -1 leaves the combo with no selected item. Index 0 would pick the first
		// entry, and an empty combo has no entry 0 at all.
		getJcmbClave().setSelectedIndex(-1);
		getJcmbTipoBien().setSelectedIndex(-1);
	}
	
}
