/*
 * A Swing form panel, laid out with absolute coordinates, that collects one participant's
 * identification and address data. It holds the NIF, name, participation percentage, street
 * details, country, province, municipality or foreign municipality, postal code, phone and email.
 * When modelo is "600" it also holds a birth date field with a calendar button. The constructor
 * stores modelo and persona, and then inicializar calls every lazy getter once to build and add
 * the components, so the other public methods can use the fields directly. Outside code reads and
 * writes values through the getters, toggles the country and address combos with the two
 * setHabilitar methods, and resets everything with limpiar.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Every row is aligned to a right edge at x=889. For example, Puerta ends at 842+47, the postal
 * code at 805+84, the email at 146+743 and, for modelo "620", the name at 111+778. Keep that sum
 * when moving or resizing a component.
 */
public class PanelDatosIdentificativosMultiinterviniente extends JPanel {
	
	
	private static final long serialVersionUID = 8147441955360187552L;
	/**
	 * One helper per panel, used only to supply the popup menu listener attached to the country
	 * combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	
	/**
	 * Compared with "600" (birth date fields) and "620" (wider name field) through
	 * "x".equals(modelo). A null or any other value therefore gets the default layout without the
	 * birth date fields.
	 */
	private String modelo = null; 
	/**
	 * Only used to build the calendar button's text in getJbtnCalendarioFechaNacimiento.
	 */
	private String persona = null;
	
	private JLabel jlblPorcentajeParticipacion = null;
	private JTextField jtxfPorcentajeParticipacion;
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
	private JTextField jtxfPiso;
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
	private JLabel jlblTelefono = null;
	private JTextField jtxfTelefono = null;
	private JLabel jlblEmail;
	private JTextField jtxfEmail;
	private JLabel jlblFechaNacimiento;
	private JFormattedTextField jtxfFechaNacimiento = null;
	private JButton jbtnCalendarioFechaNacimiento;
	
	
	/**
	 * Crea el panel para el modelo y la persona indicados.
	 */
	public PanelDatosIdentificativosMultiinterviniente(String modelo, String persona) {
		
		// The fields must be assigned before inicializar runs, because the getters it calls read
		// modelo and persona while they build components.
		super();
		this.modelo = modelo;
		this.persona = persona;
		inicializar();
	
	}


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {

		// With a null layout nothing is sized automatically, so each getter must give its
		// component explicit bounds, or it stays at 0x0 and is invisible.
		this.setLayout(null);
		this.setSize(918, 196);
		// The preferred size lets an enclosing layout manager reserve the full 918x196 area that
		// the absolute coordinates assume.
		this.setPreferredSize(new Dimension(918, 196));
		
		// After these calls every component field is non-null, except for the three birth date
		// fields when modelo is not "600". limpiar and the setHabilitar methods depend on this
		// because they use the fields without null checks.
		this.add(getJlblPorcentajeParticipacion(), null);
		this.add(getJtxfPorcentajeParticipacion());
		this.add(getJlblNif(), null);
		this.add(getJtxfNif(), null);
		this.add(getJlblNombre(), null);
		this.add(getJtxfNombre(), null);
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
		this.add(getJcmbPais(), null);
		this.add(getJlblProvincia(), null);
		this.add(getJcmbProvincia(), null);
		this.add(getJlblMunicipio(), null);
		this.add(getJcmbMunicipio(), null);
		// The foreign municipality field occupies exactly the same bounds as the municipality
		// combo (434,118, 360x20). setHabilitarProvinciaMunicipioCodPostal keeps only one of the
		// two visible at a time.
		this.add(getJtxfMunicipioExtranjero(), null);
		this.add(getJlblCodPostal(), null);
		this.add(getJcmbCodPostal(), null);
		this.add(getJlblTelefono(), null);
		this.add(getJtxfTelefono(), null);
		this.add(getJlblEmail(), null);
		this.add(getJtxfEmail(), null);
		// The birth date label, field and button are added only for modelo "600". In the first row
		// they take the space to the right of the percentage field.
		if("600".equals(modelo)){
			this.add(getJlblFechaNacimiento(), null);
			this.add(getJtxfFechaNacimiento(), null);
			this.add(getJbtnCalendarioFechaNacimiento(), null);
		}
	}
	
	public JLabel getJlblNif() {
		
		// Each getter follows the same lazy pattern: it builds and configures its component on the
		// first call and returns that same instance on every later call. Reconfiguring a component
		// therefore only takes effect if it happens inside the null branch or after creation.
		if (jlblNif == null) {
			
			jlblNif = new JLabel();
			jlblNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNif.setBounds(new Rectangle(10, 7, 27, 15));
			jlblNif.setText("NIF");
		}
		return jlblNif;
	}

	
	/**
	 * This method initializes jtxfNif	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNif() {
		
		if (jtxfNif == null) {
			
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(10, 26));
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNif.setSize(new Dimension(91, 20));
			jtxfNif.setBackground(Color.white);
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfNif;
	}

	
	/**
	 * This method initializes jlblNombre	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblNombre() {
		
		if (jlblNombre == null) {
			
			jlblNombre = new JLabel();
			jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNombre.setText("Apellidos y nombre / Razón social");
			jlblNombre.setSize(new Dimension(258, 15));
			jlblNombre.setLocation(new Point(112, 7));
		}
		
		return jlblNombre;
	}

	
	/**
	 * This method initializes jtxfNombre	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNombre() {
		
		if (jtxfNombre == null) {
			
			jtxfNombre = new JTextField();
			jtxfNombre.setLocation(new Point(111, 26));
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 12));
			
			// The name width depends on modelo. With "620" it runs 111+778=889 to the right edge.
			// Otherwise it stops at 111+547=658, which leaves x=668 free for the percentage field
			// in the same row.
			if("620".equals(modelo))
				jtxfNombre.setSize(new Dimension(778, 20));
			else
				jtxfNombre.setSize(new Dimension(547, 20));
			
			jtxfNombre.setBackground(Color.white);
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfNombre;
	}
	
	/**
	 * This method initializes jlblPorcentajeParticipacion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblPorcentajeParticipacion() {
		
		if (jlblPorcentajeParticipacion == null) {
			
			jlblPorcentajeParticipacion = new JLabel();
			jlblPorcentajeParticipacion.setFont(new Font("Arial", Font.PLAIN, 12));
			// The label sits at the same x (668) as the percentage field below it. With modelo
			// "620" both overlap the wider name field, because inicializar adds them whatever the
			// modelo.
			jlblPorcentajeParticipacion.setBounds(new Rectangle(668, 7, 60, 15));
			jlblPorcentajeParticipacion.setText("Porcentaje");
		}
		
		return jlblPorcentajeParticipacion;
	}

	
	/**
	 * This method initializes jtxfPorcentajeParticipacion	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfPorcentajeParticipacion() {
		
		if (jtxfPorcentajeParticipacion == null) {
			
			jtxfPorcentajeParticipacion = new JTextField();
			// Right alignment keeps numeric percentages flush to the right, as in a numeric
			// column.
			jtxfPorcentajeParticipacion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfPorcentajeParticipacion.setFont(new Font("Arial", Font.PLAIN, 12));
			// The field spans x 668 to 746 in the first row. For modelo "600" the birth date label
			// and button start just after it, at 757 to 758.
			jtxfPorcentajeParticipacion.setBounds(668, 26, 78, 20);
			jtxfPorcentajeParticipacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfPorcentajeParticipacion;
	}

	
	/**
	 * This method initializes jlblTipoVia	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblTipoVia() {
		
		if (jlblTipoVia == null) {
			
			jlblTipoVia = new JLabel();
			jlblTipoVia.setText("Tipo de vía");
			jlblTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTipoVia.setSize(new Dimension(99, 15));
			jlblTipoVia.setLocation(new Point(10, 53));
		}
		
		return jlblTipoVia;
	}

	/**
	 * This method initializes jcmbTipoVia	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbTipoVia() {
		
		if (jcmbTipoVia == null) {
			
			jcmbTipoVia = new JComboBox<>();
			jcmbTipoVia.setLocation(new Point(10, 72));
			jcmbTipoVia.setSize(new Dimension(126, 20));
			// Making the combo editable lets the user type a value that is not in its item list.
			// getSelectedItem then returns the typed text.
			jcmbTipoVia.setEditable(true);
			jcmbTipoVia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jcmbTipoVia;
	}
	

	/**
	 * This method initializes jlblNombreVia	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblNombreVia() {
		
		if (jlblNombreVia == null) {
			
			jlblNombreVia = new JLabel();
			jlblNombreVia.setText("Nombre de la vía pública");
			jlblNombreVia.setLocation(new Point(146, 53));
			jlblNombreVia.setSize(new Dimension(146, 15));
			jlblNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblNombreVia;
	}

	
	/**
	 * This method initializes jtxfNombreVia	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNombreVia() {
		
		if (jtxfNombreVia == null) {
		
			jtxfNombreVia = new JTextField();
			jtxfNombreVia.setLocation(new Point(146, 72));
			jtxfNombreVia.setSize(new Dimension(512, 20));
			jtxfNombreVia.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNombreVia.setBackground(Color.white);
			jtxfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfNombreVia;
	}

	
	/**
	 * This method initializes jlblNumero	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblNumero() {
		
		if (jlblNumero == null) {
			
			jlblNumero = new JLabel();
			jlblNumero.setText("Número");
			jlblNumero.setLocation(new Point(668, 53));
			jlblNumero.setSize(new Dimension(47, 15));
			jlblNumero.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblNumero;
	}

	
	/**
	 * This method initializes jtxfNumero	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNumero() {
		
		if (jtxfNumero == null) {
			
			jtxfNumero = new JTextField();
			jtxfNumero.setLocation(new Point(668, 72));
			jtxfNumero.setSize(new Dimension(47, 20));
			jtxfNumero.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNumero.setBackground(Color.white);
			jtxfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfNumero;
	}

	
	/**
	 * This method initializes jlblEscalera	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblEscalera() {
		
		if (jlblEscalera == null) {
			
			jlblEscalera = new JLabel();
			jlblEscalera.setText("Escalera");
			jlblEscalera.setLocation(new Point(724, 53));
			jlblEscalera.setSize(new Dimension(55, 15));
			jlblEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblEscalera;
	}

	
	/**
	 * This method initializes jtxfEscalera	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfEscalera() {
		
		if (jtxfEscalera == null) {
			
			jtxfEscalera = new JTextField();
			jtxfEscalera.setLocation(new Point(726, 72));
			jtxfEscalera.setSize(new Dimension(47, 20));
			jtxfEscalera.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfEscalera.setBackground(Color.white);
			jtxfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfEscalera;
	}
	
	
	/**
	 * This method initializes jlblPiso	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblPiso() {
		
		if (jlblPiso == null) {
			
			jlblPiso = new JLabel();
			jlblPiso.setText("Piso");
			jlblPiso.setSize(new Dimension(37, 15));
			jlblPiso.setLocation(new Point(793, 53));
			jlblPiso.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblPiso;
	}

	
	/**
	 * This method initializes jtxfPiso	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfPiso() {
		
		if (jtxfPiso == null) {
		
			jtxfPiso = new JTextField();
			jtxfPiso.setSize(new Dimension(47, 20));
			jtxfPiso.setLocation(new Point(783, 72));
			jtxfPiso.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPiso.setBackground(Color.WHITE);
			jtxfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfPiso;
	}

	
	/**
	 * This method initializes jlblPuerta	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblPuerta() {
		
		if (jlblPuerta == null) {
			
			jlblPuerta = new JLabel();
			jlblPuerta.setText("Puerta");
			jlblPuerta.setLocation(new Point(846, 53));
			jlblPuerta.setSize(new Dimension(40, 15));
			jlblPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblPuerta;
	}

	
	/**
	 * This method initializes jtxfPuerta	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfPuerta() {
		
		if (jtxfPuerta == null) {
		
			jtxfPuerta = new JTextField();
			jtxfPuerta.setLocation(new Point(842, 72));
			jtxfPuerta.setSize(new Dimension(47, 20));
			jtxfPuerta.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfPuerta.setBackground(Color.white);
			jtxfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfPuerta;
	}

	
	/**
	 * This method initializes jlblPais	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblPais() {
		
		if (jlblPais == null) {
			
			jlblPais = new JLabel();
			jlblPais.setText("País");
			jlblPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblPais.setSize(new Dimension(34, 15));
			jlblPais.setLocation(new Point(10, 99));
		}
		
		return jlblPais;
	}

	
	/**
	 * This method initializes jcmbPais	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbPais() {
		
		if (jcmbPais == null) {
			
			jcmbPais = new JComboBox<>();
			jcmbPais.setSize(new Dimension(126, 20));
			jcmbPais.setLocation(new Point(10, 118));
			jcmbPais.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbPais.setEditable(true);
			// The country combo starts disabled and painted with the non-focusable colour.
			// setHabilitarPais later switches the colour and the enabled state together.
			jcmbPais.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbPais.getEditor().getEditorComponent()).setOpaque(true);
			jcmbPais.setEnabled(false);
			// The popup listener comes from the panel's PAJComboUtils instance and is attached
			// only to the country combo.
			jcmbPais.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
		
		return jcmbPais;
	}

	
	/**
	 * This method initializes jlblProvincia	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblProvincia() {
		
		if (jlblProvincia == null) {
			
			jlblProvincia = new JLabel();
			jlblProvincia.setText("Provincia");
			jlblProvincia.setSize(new Dimension(89, 15));
			jlblProvincia.setLocation(new Point(146, 99));
			jlblProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblProvincia;
	}

	
	/**
	 * This method initializes jcmbProvincia	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbProvincia() {
		
		if (jcmbProvincia == null) {
			
			jcmbProvincia = new JComboBox<>();
			jcmbProvincia.setLocation(new Point(146, 118));
			jcmbProvincia.setSize(new Dimension(276, 20));
			jcmbProvincia.setEditable(true);
			jcmbProvincia.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jcmbProvincia;
	}

	
	/**
	 * This method initializes jlblMunicipio	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblMunicipio() {
		
		if (jlblMunicipio == null) {
			
			jlblMunicipio = new JLabel();
			jlblMunicipio.setText("Municipio");
			jlblMunicipio.setLocation(new Point(434, 99));
			jlblMunicipio.setSize(new Dimension(81, 15));
			jlblMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblMunicipio;
	}

	
	/**
	 * This method initializes jcmbMunicipio	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbMunicipio() {
		
		if (jcmbMunicipio == null) {
			
			jcmbMunicipio = new JComboBox<>();
			jcmbMunicipio.setLocation(new Point(434, 118));
			jcmbMunicipio.setEditable(true);
			jcmbMunicipio.setSize(new Dimension(360, 20));
			jcmbMunicipio.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jcmbMunicipio;
	}

	
	/**
	 * This method initializes jtxfMunicipioExtranjero	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfMunicipioExtranjero() {
		
		if (jtxfMunicipioExtranjero == null) {
			
			jtxfMunicipioExtranjero = new JTextField();
			jtxfMunicipioExtranjero.setSize(new Dimension(360, 20));
			jtxfMunicipioExtranjero.setLocation(new Point(434, 118));
			jtxfMunicipioExtranjero.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfMunicipioExtranjero.setBackground(Color.WHITE);
			// The field starts hidden so that the municipality combo shows by default.
			// setHabilitarProvinciaMunicipioCodPostal(false) swaps which one is visible.
			jtxfMunicipioExtranjero.setVisible(false);
			jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfMunicipioExtranjero;
	}

	
	/**
	 * This method initializes jlblCodPostal	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCodPostal() {
		
		if (jlblCodPostal == null) {
			
			jlblCodPostal = new JLabel();
			jlblCodPostal.setText("Código postal");
			jlblCodPostal.setLocation(new Point(805, 99));
			jlblCodPostal.setSize(new Dimension(90, 15));
			jlblCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblCodPostal;
	}
	
	
	/**
	 * This method initializes jcmbCodPostal	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbCodPostal() {
		
		if (jcmbCodPostal == null) {
			
			jcmbCodPostal = new JComboBox<>();
			jcmbCodPostal.setLocation(new Point(805, 118));
			jcmbCodPostal.setEditable(true);
			jcmbCodPostal.setSize(new Dimension(84, 20));
			jcmbCodPostal.setFont(new Font("Arial", Font.PLAIN, 12));
			// For an editable combo the visible text area is the editor component, which
			// setHabilitarProvinciaMunicipioCodPostal colours separately.
			jcmbCodPostal.setBackground(Color.white);
		}
		
		return jcmbCodPostal;
	}
	
	
	/**
	 * This method initializes jlblTelefono	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblTelefono() {
		
		if (jlblTelefono == null) {
			
			jlblTelefono = new JLabel();
			jlblTelefono.setText("Teléfono");
			jlblTelefono.setLocation(new Point(10, 145));
			jlblTelefono.setSize(new Dimension(61, 15));
			jlblTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jlblTelefono;
	}
	
	/**
	 * This method initializes jtxfTelefono	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfTelefono() {
		
		if (jtxfTelefono == null) {
			
			jtxfTelefono = new JTextField();
			jtxfTelefono.setLocation(new Point(10, 164));
			jtxfTelefono.setSize(new Dimension(128, 20));
			jtxfTelefono.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTelefono.setBackground(Color.white);
			jtxfTelefono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTelefono;
	}
	
	
	/**
	 * This method initializes jlblEmail	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblEmail() {
		
		if (jlblEmail == null) {
			
			jlblEmail = new JLabel();
			jlblEmail.setText("Correo electrónico");
			jlblEmail.setSize(new Dimension(89, 15));
			jlblEmail.setLocation(new Point(146, 145));
			jlblEmail.setFont(new Font("Arial", Font.PLAIN, 12));
			// This setBounds call overrides the setSize above, so the label ends up 110 wide
			// rather than 89.
			jlblEmail.setBounds(146, 145, 110, 15);
		}
		
		return jlblEmail;
	}
	
	/**
	 * This method initializes jtxfEmail	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfEmail() {
		
		if (jtxfEmail == null) {
		
			jtxfEmail = new JTextField();
			jtxfEmail.setSize(new Dimension(743, 20));
			jtxfEmail.setLocation(new Point(146, 164));
			jtxfEmail.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfEmail.setBackground(Color.WHITE);
			// These bounds repeat the size and location set above and give the final geometry: 146
			// to 889 in the bottom row.
			jtxfEmail.setBounds(146, 164, 743, 20);
			jtxfEmail.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEmail;
	}
	
	
	/**
	 * This method initializes jlblFechaNacimiento	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblFechaNacimiento() {
		
		if (jlblFechaNacimiento == null) {
			
			jlblFechaNacimiento = new JLabel();
			jlblFechaNacimiento.setText("<html>Fecha de nacimiento</html>");
			jlblFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblFechaNacimiento.setBounds(758, 7, 120, 15);
		}
		
		return jlblFechaNacimiento;
	}
	
	/**
	 * This method initializes jtxfFechaNacimiento	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJtxfFechaNacimiento() {
		
		if (jtxfFechaNacimiento == null) {
		
			// The (Object) cast picks the value constructor. A bare null would be ambiguous among
			// JFormattedTextField's constructors and would not compile.
			jtxfFechaNacimiento = new JFormattedTextField((Object) null);
			// The underscores are only initial text in the field. No input mask or date formatter
			// is installed here.
			jtxfFechaNacimiento.setText("__/__/____");
			jtxfFechaNacimiento.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaNacimiento.setFont(new Font("Arial", Font.PLAIN, 12));
			// COMMIT_OR_REVERT makes losing focus commit the edited text if the formatter accepts
			// it, and otherwise restore the last committed value.
			jtxfFechaNacimiento.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
			jtxfFechaNacimiento.setBackground(Color.WHITE);
			// The field spans 783 to 889 in the first row, beside the calendar button at 757.
			jtxfFechaNacimiento.setBounds(783, 26, 106, 20);
			jtxfFechaNacimiento.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfFechaNacimiento;
	}
	
	/**
	 * This method initializes jbtnCalendarioFechaNacimiento	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJbtnCalendarioFechaNacimiento() {
		
		if (jbtnCalendarioFechaNacimiento == null) {
			
			jbtnCalendarioFechaNacimiento = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));
			// The component name is the string form of the CALENDARIO action constant, so the
			// button can be matched to that action by name.
			jbtnCalendarioFechaNacimiento.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			// The text joins a fixed prefix with persona, so persona "2" gives "FechaNacimiento2".
			// A null persona gives "FechaNacimientonull" through Java string concatenation.
			jbtnCalendarioFechaNacimiento.setText("FechaNacimiento" + persona);
			// With its content area unfilled, the button shows only its calendar icon and text,
			// with no filled background.
			jbtnCalendarioFechaNacimiento.setContentAreaFilled(false);
			jbtnCalendarioFechaNacimiento.setLocation(757, 24);
			jbtnCalendarioFechaNacimiento.setSize(40, 24);
			jbtnCalendarioFechaNacimiento.setToolTipText("Calendario");
		}
		
		return jbtnCalendarioFechaNacimiento;
	}


	/**
	 * @param habilitarProvinciaMunicipioCodPostal
	 * 		the habilitarProvinciaMunicipioCodPostal to set
	 * **/
	public void setHabilitarProvinciaMunicipioCodPostal(boolean habilitarProvinciaMunicipioCodPostal) {

		// True enables the province and postal code combos and shows the municipality combo. False
		// disables them and shows the free-text foreign municipality field in the same spot. This
		// must only be called after construction, because it uses the fields directly.
		jcmbProvincia.setEnabled(habilitarProvinciaMunicipioCodPostal);
		jcmbMunicipio.setVisible(habilitarProvinciaMunicipioCodPostal);
		jcmbCodPostal.setEnabled(habilitarProvinciaMunicipioCodPostal);
		jtxfMunicipioExtranjero.setVisible(!habilitarProvinciaMunicipioCodPostal);
		
		if (habilitarProvinciaMunicipioCodPostal) {
			
			// Enabled combos get a white editor background. As in getJcmbPais, the cast assumes a
			// JTextField editor, and setOpaque makes the colour visible.
			jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			
			//Limpiar el municipio.
			jtxfMunicipioExtranjero.setText("");
			
			jcmbCodPostal.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
		} 
		else {
			
			// Disabled combos get the non-focusable colour. Their selection is also cleared with
			// index -1, so no province, municipality or postal code stays chosen while the foreign
			// field is in use.
			jcmbProvincia.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
			
			jcmbProvincia.setSelectedIndex(-1);
			jcmbMunicipio.setSelectedIndex(-1);
			
			jcmbCodPostal.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
			
			jcmbCodPostal.setSelectedIndex(-1);
		}
	}
	
	/**
	 * @param habilitarPais
	 * 		the habilitarPais to set
	 * **/
	public void setHabilitarPais(boolean habilitarPais) {

		// Each call makes the combo editable again before it is styled, so the editor component
		// and its cast to JTextField are in place for the colour change that follows.
		jcmbPais.setEditable(true);
		
		if (habilitarPais) {
			
			jcmbPais.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbPais.getEditor().getEditorComponent()).setOpaque(true);
		} 
		else {
		
			jcmbPais.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbPais.getEditor().getEditorComponent()).setOpaque(true);
		}
		
		// The enabled state is applied last, after the editor colour matching the new state has
		// been set.
		jcmbPais.setEnabled(habilitarPais);
	}
	
	/** Limpia el formulario **/
	public void limpiar() {

		// Resets texts to empty and combo selections to index -1. Enabled and visible states, and
		// the combos' item lists, are left unchanged, so limpiar does not undo a previous
		// setHabilitar call.
		jtxfPorcentajeParticipacion.setText("");
		jtxfNif.setText("");
		jtxfNombre.setText("");
		jcmbTipoVia.setSelectedIndex(-1);
		jtxfNombreVia.setText("");
		jtxfNumero.setText("");
		jtxfEscalera.setText("");
		jtxfPiso.setText("");
		jtxfPuerta.setText("");
		jcmbPais.setSelectedIndex(-1);
		jcmbProvincia.setSelectedIndex(-1);
		jcmbMunicipio.setSelectedIndex(-1);
		jtxfMunicipioExtranjero.setText("");
		jcmbCodPostal.setSelectedIndex(-1);
		jtxfTelefono.setText("");
		jtxfEmail.setText("");
		
		// The birth date field exists only for modelo "600". Without this check the field would
		// still be null in other modelos.
		if("600".equals(modelo))
			jtxfFechaNacimiento.setText("");
	}


	/** Establece el texto del tooltip de cada combo según su selección. **/
	public void setEstablecerToolTipText() {

		// Uses the getters so each combo exists before it is read. A combo with no selection gets
		// an empty tooltip instead of one built from a null item.
		getJcmbTipoVia().setToolTipText(getJcmbTipoVia().getSelectedItem() != null ? getJcmbTipoVia().getSelectedItem().toString() : "");
		getJcmbProvincia().setToolTipText(getJcmbProvincia().getSelectedItem() != null ? getJcmbProvincia().getSelectedItem().toString() : "");
		getJcmbMunicipio().setToolTipText(getJcmbMunicipio().getSelectedItem() != null ? getJcmbMunicipio().getSelectedItem().toString() : "");
		getJcmbPais().setToolTipText(getJcmbPais().getSelectedItem() != null ? getJcmbPais().getSelectedItem().toString() : "");
	}
	
}
