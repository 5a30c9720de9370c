package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel de Vehículos, Embarcaciones i aeronaves
 */
public class PanelVehiculoEmbarcacionAeronave extends PanelDatosBien {
	
	private static final long serialVersionUID = 1L;
	
	/** Etiqueta marca */
	private JLabel jlblMarca = null;
	/** Etiqueta modelo */
	private JLabel jlblModelo = null;
	/** Etiqueta matrícula */
	private JLabel jlblMatricula = null;
	private JLabel jlblFechaPrimeraMatriculacion = null;
	private JLabel jlblFechaPrimeraMatriculacion2 = null;
	/** Campo de texto marca */
	private JTextField jtxfMarca = null;
	/** Campo de texto modelo */
	private JTextField jtxfModelo = null;
	/** Campo de texto matrícula */
	private JTextField jtxfMatricula = null;
	/** Fecha Primera matriculacion */
	private JFormattedTextField jtxfFechaPrimeraMatriculacion = null;
	
	/**
	 * Constructor de la pantalla de Vehículos, Embarcaciones i aeronaves
	 */
	public PanelVehiculoEmbarcacionAeronave() {
		super();
		inicializar();
	}
	
	/**
	 * Inicializa el panel
	 */
	public void inicializar() {
		// Public and called from the constructor. Calling it again adds no duplicates, because add
		// of a component already in this panel moves it, and each getter reapplies its bounds.
		add(getJlblTipoBien(), null);
		add(getJlblDerecho(), null);
		add(getJlblMarca(), null);
		add(getJlblModelo(), null);
		add(getJcmbTipoBien(), null);
		add(getJcmbDerecho(), null);
		add(getJtxfMarca(), null);
		add(getJtxfModelo(), null);
		
		add(getJlblMatricula(), null);
		add(getJlblFechaPrimeraMatriculacion(), null);
		add(getJlblFechaPrimeraMatriculacion2(),null);
		add(getJlblValorTotal(), null);
		add(getJlblValorParticipacionCausante(), null);
		add(getJtxfMatricula(), null);
		add(getJtxfFechaPrimeraMatriculacion(), null);
		add(getJtxfValorTotal(), null);
		add(getJtxfValorParticipacionCausante(), null);
	}
	
	/**
	 * La descripción que hay que mostrar en la etiqueta del tipo de bien
	 *
	 * @return La descripción que hay que mostrar en la etiqueta del tipo de bien
	 */
	@Override
	public JLabel getJlblTipoBien() {
		// Header row at y=75, left to right: tipo de bien 10 to 217, derecho 227 to 430, marca 440
		// to 660, modelo 670 to 890, with a 10-pixel gap between fields.
		super.getJlblTipoBien().setBounds(10, 57, 34, 14);
		return super.getJlblTipoBien();
	}
	
	/**
	 * La descripción que hay que mostrar en la etiqueta del derecho
	 *
	 * @return La descripción que hay que mostrar en la etiqueta del derecho
	 */
	@Override
	public JLabel getJlblDerecho() {
		super.getJlblDerecho().setBounds(227, 57, 60, 14);
		return super.getJlblDerecho();
	}
	
	/**
	 * El combo del tipo de bien
	 *
	 * @return El combo del tipo de bien
	 */
	@SuppressWarnings("unchecked")
	@Override
	public JComboBox getJcmbTipoBien() {
		super.getJcmbTipoBien().setSize(new Dimension(207, 20));
		super.getJcmbTipoBien().setLocation(new Point(10, 75));
		return super.getJcmbTipoBien();
	}
	
	/**
	 * El combo del derecho
	 *
	 * @return El combo del derecho
	 */
	@SuppressWarnings("unchecked")
	@Override
	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setLocation(new Point(227, 75));
		super.getJcmbDerecho().setSize(new Dimension(203, 20));
		return super.getJcmbDerecho();
	}

	/**
	 * La etiqueta del valor total en el pié
	 *
	 * @return La etiqueta del valor total en el pié
	 */
	@Override
	public JLabel getJlblValorTotal() {
		// Only the last setLocation counts. The label ends at (296,134), 60x15, above the valor
		// total field.
		super.getJlblValorTotal().setLocation(new Point(366, 134));
		super.getJlblValorTotal().setSize(new Dimension(60, 15));
		JLabel lbl = super.getJlblValorTotal();
		lbl.setLocation(296, 134);
		return lbl;
	}
	
	/**
	 * La etiqueta del valor de la participación en el pié
	 *
	 * @return La etiqueta del valor de la participación en el pié
	 */
	@Override
	public JLabel getJlblValorParticipacionCausante() {
		super.getJlblValorParticipacionCausante().setLocation(new Point(633, 134));
		super.getJlblValorParticipacionCausante().setSize(new Dimension(160, 15));
		JLabel lbl = super.getJlblValorParticipacionCausante();
		lbl.setLocation(598, 134);
		return lbl;	
	}
	
	/**
	 * El campo de texto del valor total
	 *
	 * @return El campo de texto del valor total
	 */
	@Override
	public JTextField getJtxfValorTotal() {
		// Net bounds are (296,152) and 290x20, ending at 586. Participación starts 12 pixels later
		// at 598.
		super.getJtxfValorTotal().setLocation(new Point(366, 152));
		super.getJtxfValorTotal().setSize(new Dimension(257, 20));
		JTextField txt = super.getJtxfValorTotal();
		txt.setLocation(296, 152);
		txt.setSize(290, 20);
		return txt;

	}
	
	/**
	 * El campo de texto del valor de la participación
	 *
	 * @return El campo de texto del valor de la participación
	 */
	@Override
	public JTextField getJtxfValorParticipacionCausante() {
		// Net bounds are (598,152) and 290x20, ending at 888, in line with the modelo field above.
		super.getJtxfValorParticipacionCausante().setLocation(new Point(633, 152));
		super.getJtxfValorParticipacionCausante().setSize(new Dimension(257, 20));
		JTextField txt = super.getJtxfValorParticipacionCausante();
		txt.setLocation(598, 152);
		txt.setSize(290, 20);
		return txt;	
	}
	
	/**
	 * La etiqueta para la marca
	 *
	 * @return La etiqueta para la marca
	 */
	public JLabel getJlblMarca() {
		if (jlblMarca == null) {
			jlblMarca = new JLabel("Marca");
			jlblMarca.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblMarca.setBounds(440, 57, 47, 14);
		}
		return jlblMarca;
	}
	
	/**
	 * El campo para la marca
	 *
	 * @return El campo para la marca
	 */
	public JTextField getJtxfMarca() {
		if (jtxfMarca == null) {
			jtxfMarca = new JTextField();
			jtxfMarca.setLocation(new Point(440, 74));
			jtxfMarca.setSize(new Dimension(220, 20));
			jtxfMarca.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfMarca.setBackground(Color.white);
		}
		return jtxfMarca;
	}
	
	/**
	 * La etiqueta del modelo
	 *
	 * @return La etiqueta del modelo
	 */
	public JLabel getJlblModelo() {
		if (jlblModelo == null) {
			jlblModelo = new JLabel("Modelo");
			jlblModelo.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblModelo.setBounds(670, 57, 47, 14);
		}
		return jlblModelo;
	}
	
	/**
	 * El campo del modelo
	 *
	 * @return El campo del modelo
	 */
	public JTextField getJtxfModelo() {
		if (jtxfModelo == null) {
			jtxfModelo = new JTextField();
			jtxfModelo.setLocation(new Point(670, 74));
			jtxfModelo.setSize(new Dimension(220, 20));
			jtxfModelo.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfModelo.setBackground(Color.white);
		}
		return jtxfModelo;
	}
	
	/**
	 * La etiqueta del matrícula
	 *
	 * @return La etiqueta del matrícula
	 */
	public JLabel getJlblMatricula() {
		if (jlblMatricula == null) {
			jlblMatricula = new JLabel("Matr\u00edcula");
			jlblMatricula.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblMatricula.setBounds(10, 134, 60, 14);
		}
		return jlblMatricula;
	}
	
	/**
	 * El campo del matrícula
	 *
	 * @return El campo del matrícula
	 */
	public JTextField getJtxfMatricula() {
		if (jtxfMatricula == null) {
			jtxfMatricula = new JTextField();
			jtxfMatricula.setLocation(new Point(10, 152));
			jtxfMatricula.setSize(new Dimension(160, 20));
			jtxfMatricula.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfMatricula.setBackground(Color.white);
		}
		return jtxfMatricula;
	}
	
	
	public JLabel getJlblFechaPrimeraMatriculacion() {
		if (jlblFechaPrimeraMatriculacion == null) {
			// The caption is split over two labels, at y=120 and y=134, so each line fits the
			// 95-pixel width of the date field below it (185 to 280).
			jlblFechaPrimeraMatriculacion = new JLabel("Fecha  1\u00aa");
			jlblFechaPrimeraMatriculacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaPrimeraMatriculacion.setBounds(185, 120, 60, 14);
		}
		return jlblFechaPrimeraMatriculacion;
	}
	
	public JLabel getJlblFechaPrimeraMatriculacion2() {
		if (jlblFechaPrimeraMatriculacion2 == null) {
			jlblFechaPrimeraMatriculacion2 = new JLabel("matriculaci\u00f3n");
			jlblFechaPrimeraMatriculacion2.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaPrimeraMatriculacion2.setBounds(185, 134, 95, 14);
		}
		return jlblFechaPrimeraMatriculacion2;
	}
	
	public JFormattedTextField getJtxfFechaPrimeraMatriculacion() {
		if (jtxfFechaPrimeraMatriculacion == null) {
			jtxfFechaPrimeraMatriculacion = new JFormattedTextField( SwingUtils.getFormatoMascaraFecha() );
			// PERSIST keeps the typed text when focus is lost, even if the mask formatter cannot
			// parse it, instead of reverting to the last valid value.
			jtxfFechaPrimeraMatriculacion.setFocusLostBehavior( JFormattedTextField.PERSIST );
			jtxfFechaPrimeraMatriculacion.setHorizontalAlignment( SwingConstants.CENTER );
			jtxfFechaPrimeraMatriculacion.setLocation( new Point( 185, 152 ) );
			jtxfFechaPrimeraMatriculacion.setSize( new Dimension( 95, 20 ) );
			jtxfFechaPrimeraMatriculacion.setFont( new Font( "Arial", Font.PLAIN, 12 ) );
			jtxfFechaPrimeraMatriculacion.setBackground( Color.WHITE );
		}
		return jtxfFechaPrimeraMatriculacion;
	}
	
	/**
	 * No permite su deshabilitacion
	 *
	 * @param enable Parámetro heredado y no utilizado
	 */
	@Override
	public void setEnabled( boolean enable ) {}
	
	/**
	 * Limpia el formulario de entrada de datos
	 */
	@Override
	public void limpiarPanel(){
		super.limpiarPanel();
		getJtxfMarca().setText("");
		getJtxfModelo().setText("");
		getJtxfMatricula().setText("");
		// Uses setValue rather than setText, so the field's value is replaced and not only its
		// displayed text.
		getJtxfFechaPrimeraMatriculacion().setValue("");
	}
	
}
