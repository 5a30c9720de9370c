/*
 * Lays out, in absolute pixel positions, the form for the quarterly amount from provisional base
 * data. The form has a row of column headings, a row of inputs under them, an explanatory note,
 * and Modificar and Cancelar buttons. Each component is created lazily by its getter, and the
 * constructor calls every component getter once while adding it, so each field is non-null after
 * construction and the getters keep returning the same instance. The epigraph and resulting quota
 * fields are read-only; the two day-count fields and the corrector combo are the inputs, and
 * setEnabledCasillasTrimestre switches exactly those three. No values are computed here; callers
 * read and fill the fields through the getters.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;

public class PanelEdicionCalculoCasillaTrimestre extends JPanel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * One instance per panel, supplying the popup menu listener attached to the corrector combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();
	
	private JTextField jtxfEpigrafe = null;
	
	private JTextField jtxfNumeroTotalDias = null;
	
	private JTextField jtxfNumeroDiasEjercicio = null;
	
	private JTextField jtxfCuotaResultante = null;
	
	private JLabel jlblModulos = null;
	
	private JLabel jlblEpigrafe = null;
	
	private JLabel jlblNTotalDias1 = null;
	
	private JLabel jlblNTotalDias2 = null;
	
	private JLabel jlblNDiasEjercicio1 = null;
	
	private JLabel jlblNDiasEjercicio2 = null;
	
	private JLabel jlblNDiasEjercicio3 = null;
	
	private JLabel jlblIndiceCorrector1 = null;
	
	private JLabel jlblIndiceCorrector2 = null;
	
	private JLabel jlblCuotaResultante1 = null;
	
	private JLabel jlblCuotaResultante2 = null;
	
	private JLabel jlblInformacion = null;
	
	private JComboBox jcmbIndiceCorrector = null;
	
	private JButton jbtnModificar;
	
	private JButton jbtnCancelar;
	
	public PanelEdicionCalculoCasillaTrimestre() {
		
		inicializar();
	}
	
	private void inicializar() {
		
		// The null font and colour arguments leave the defaults, which the next two lines then
		// replace with bold Arial 12 in black.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Cantidad a cuenta de acuerdo con los datos-base provisionales (06)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		
		setLayout(null);
		// This 281 height is replaced by 306 when PanelCalculoCasillasTrimestre sizes the panel;
		// 306 is also the preferred height and fits the buttons' bottom edge at y=291.
		setSize(852, 281);
		setPreferredSize(new Dimension(852, 306));
		setBorder(titledBorder);
		// Adding order does not affect placement, since every component sets its own bounds and
		// none of them overlap.
		add(getJlblModulos(), null);
		add(getJlblEpigrafe(), null);
		add(getJlblNTotalDias1(), null);
		add(getJlblNTotalDias2(), null);
		add(getJlblNDiasEjercicio1(), null);
		add(getJlblNDiasEjercicio2(), null);
		add(getJlblNDiasEjercicio3(), null);
		add(getJlblIndiceCorrector1(), null);
		add(getJlblIndiceCorrector2(), null);
		add(getJlblCuotaResultante1(), null);
		add(getJlblCuotaResultante2(), null);
		add(getJtxfEpigrafe(), null);
		add(getJtxfNumeroTotalDias(), null);
		add(getJtxfNumeroDiasEjercicio(), null);
		add(getJcmbIndiceCorrector(), null);
		add(getJtxfCuotaResultante(), null);
		add(getJlblInformacion(), null);
		add(getJbtnModificar(), null);
		add(getJbtnCancelar(), null);
	}
	
	public JLabel getJlblModulos() {
	
		if (jlblModulos == null) {
			
			jlblModulos = new JLabel();
			jlblModulos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModulos.setText("M\u00f3dulos en unidades");
			jlblModulos.setFont(new Font("Arial", Font.BOLD, 14));
			// Spans x=20 to 830, across all five columns below it.
			jlblModulos.setBounds(20, 30, 810, 15);
		}
	
		return jlblModulos;
	}
	
	public JLabel getJlblEpigrafe() {
	
		if (jlblEpigrafe == null) {
			
			jlblEpigrafe = new JLabel();
			jlblEpigrafe.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEpigrafe.setText("Ep\u00edgrafe");
			jlblEpigrafe.setFont(new Font("Arial", Font.BOLD, 12));
			// Column grid: four 130-px columns start at x=30, 175, 320 and 465 (steps of 145);
			// headings sit at y=75 and 90, or 60/75/90 for the three-line heading, over inputs at
			// y=110.
			jlblEpigrafe.setBounds(30, 75, 130, 15);
		}
	
		return jlblEpigrafe;
	}
	
	public JLabel getJlblNTotalDias1() {
	
		if (jlblNTotalDias1 == null) {
			
			jlblNTotalDias1 = new JLabel();
			jlblNTotalDias1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNTotalDias1.setText("N.\u00ba total de");
			jlblNTotalDias1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblNTotalDias1.setBounds(175, 75, 130, 15);
		}
		return jlblNTotalDias1;
	}
	
	public JLabel getJlblNTotalDias2() {
	
		if (jlblNTotalDias2 == null) {
			
			// Two-line headings are two stacked labels 15 px apart, because a plain-text JLabel
			// shows a single line.
			jlblNTotalDias2 = new JLabel();
			jlblNTotalDias2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNTotalDias2.setText("d\u00edas * ** [1]");
			jlblNTotalDias2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblNTotalDias2.setBounds(175, 90, 130, 15);
		}
		
		return jlblNTotalDias2;
	}
	
	public JLabel getJlblNDiasEjercicio1() {
	
		if (jlblNDiasEjercicio1 == null) {
			
			jlblNDiasEjercicio1 = new JLabel();
			jlblNDiasEjercicio1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNDiasEjercicio1.setText("N.\u00ba d\u00edas ejercicio");
			jlblNDiasEjercicio1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblNDiasEjercicio1.setBounds(320, 60, 130, 15);
		}
	
		return jlblNDiasEjercicio1;
	}
	
	public JLabel getJlblNDiasEjercicio2() {
	
		if (jlblNDiasEjercicio2 == null) {
			
			jlblNDiasEjercicio2 = new JLabel();
			jlblNDiasEjercicio2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNDiasEjercicio2.setText("actividad del");
			jlblNDiasEjercicio2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblNDiasEjercicio2.setBounds(320, 75, 130, 15);
		}
	
		return jlblNDiasEjercicio2;
	}
	
	public JLabel getJlblNDiasEjercicio3() {
	
		if (jlblNDiasEjercicio3 == null) {
			
			jlblNDiasEjercicio3 = new JLabel();
			jlblNDiasEjercicio3.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNDiasEjercicio3.setText("trimestre * **");
			jlblNDiasEjercicio3.setFont(new Font("Arial", Font.BOLD, 12));
			jlblNDiasEjercicio3.setBounds(320, 90, 130, 15);
		}
	
		return jlblNDiasEjercicio3;
	}
	
	public JLabel getJlblIndiceCorrector1() {
	
		if (jlblIndiceCorrector1 == null) {
			
			jlblIndiceCorrector1 = new JLabel();
			jlblIndiceCorrector1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblIndiceCorrector1.setText("\u00cdndice");
			jlblIndiceCorrector1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblIndiceCorrector1.setBounds(465, 75, 130, 15);
		}
	
		return jlblIndiceCorrector1;
	}
	
	public JLabel getJlblIndiceCorrector2() {
	
		if (jlblIndiceCorrector2 == null) {
			
			jlblIndiceCorrector2 = new JLabel();
			jlblIndiceCorrector2.setText("corrector *");
			jlblIndiceCorrector2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblIndiceCorrector2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblIndiceCorrector2.setBounds(465, 90, 130, 15);
		}
	
		return jlblIndiceCorrector2;
	}
	
	public JLabel getJlblCuotaResultante1() {
	
		if (jlblCuotaResultante1 == null) {
			
			jlblCuotaResultante1 = new JLabel();
			jlblCuotaResultante1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaResultante1.setText("Cuota");
			jlblCuotaResultante1.setFont(new Font("Arial", Font.BOLD, 12));
			// Placed at 655 so its centre (655+65=720) lines up with the centre of the wider quota
			// field at 610 + 220/2 = 720.
			jlblCuotaResultante1.setBounds(655, 75, 130, 15);
		}
		return jlblCuotaResultante1;
	}
	
	public JLabel getJlblCuotaResultante2() {
	
		if (jlblCuotaResultante2 == null) {
			
			jlblCuotaResultante2 = new JLabel();
			jlblCuotaResultante2.setText("resultante\r\n");
			jlblCuotaResultante2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaResultante2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaResultante2.setBounds(655, 90, 130, 15);
		}
	
		return jlblCuotaResultante2;
	}
	
	public JLabel getJlblInformacion() {
	
		if (jlblInformacion == null) {
			
			jlblInformacion = new JLabel();
			// HTML text makes the label honour the br breaks and nbsp indents; as plain text it
			// would render on one line.
			jlblInformacion.setText("<html>* &nbsp;&nbsp;&nbsp;&nbsp;Actividades de temporada. <br><br>** &nbsp;&nbsp;Actividades con inicio posterior al comienzo del trimestre o cese anterior a la finalizaci\u00f3n del mismo. <br><br>(1) &nbsp;Para el caso de las actividades de temporada, el n\u00famero de d\u00edas naturales de ejercicio de la actividad en el ejercicio anterior.<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Para el caso de trimestre incompleto, el n\u00famero total de d\u00edas naturales del trimestre.</html>");
			jlblInformacion.setHorizontalAlignment(SwingConstants.LEFT);
			jlblInformacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblInformacion.setBackground(new Color(255, 255, 216));
			jlblInformacion.setBounds(30, 155, 800, 95);
		}
	
		return jlblInformacion;
	}
	
	public JTextField getJtxfEpigrafe() {
	
		if (jtxfEpigrafe == null) {
			
			jtxfEpigrafe = new JTextField();
			// Read-only, with the same pale yellow background as the quota field, the other field
			// the user cannot type into.
			jtxfEpigrafe.setEditable(false);
			jtxfEpigrafe.setHorizontalAlignment(JTextField.CENTER);
			jtxfEpigrafe.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfEpigrafe.setBounds(30, 110, 130, 20);
			jtxfEpigrafe.setBackground(new Color(255, 255, 216));
		}
	
		return jtxfEpigrafe;
	}
	
	public JTextField getJtxfNumeroTotalDias() {
	
		if (jtxfNumeroTotalDias == null) {
			
			jtxfNumeroTotalDias = new JTextField();
			// Editable input with a white background, the same colour setEnabledCasillasTrimestre
			// uses for the enabled state.
			jtxfNumeroTotalDias.setHorizontalAlignment(JTextField.CENTER);
			jtxfNumeroTotalDias.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNumeroTotalDias.setBounds(175, 110, 130, 20);
			jtxfNumeroTotalDias.setBackground(new Color(255, 255, 255));
		}
	
		return jtxfNumeroTotalDias;
	}
	
	public JTextField getJtxfNumeroDiasEjercicio() {
	
		if (jtxfNumeroDiasEjercicio == null) {
			
			jtxfNumeroDiasEjercicio = new JTextField();
			jtxfNumeroDiasEjercicio.setHorizontalAlignment(JTextField.CENTER);
			jtxfNumeroDiasEjercicio.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNumeroDiasEjercicio.setBounds(320, 110, 130, 20);
			jtxfNumeroDiasEjercicio.setBackground(new Color(255, 255, 255));
		}
	
		return jtxfNumeroDiasEjercicio;
	}
	
	public JComboBox getJcmbIndiceCorrector() {
	
		if (jcmbIndiceCorrector == null) {
			
			jcmbIndiceCorrector = new JComboBox();
			// Editable so a value can be typed as well as picked; setEnabledCasillasTrimestre
			// colours the editor component this provides.
			jcmbIndiceCorrector.setEditable(true);
			jcmbIndiceCorrector.setBounds(465, 110, 130, 20);
			jcmbIndiceCorrector.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}
	
		return jcmbIndiceCorrector;
	}
	
	public JTextField getJtxfCuotaResultante() {
	
		if (jtxfCuotaResultante == null) {
			
			jtxfCuotaResultante = new JTextField();
			jtxfCuotaResultante.setHorizontalAlignment(JTextField.RIGHT);
			// Right-aligned and read-only: unlike the day fields, the user cannot change this
			// value here.
			jtxfCuotaResultante.setEditable(false);
			jtxfCuotaResultante.setBounds(610, 110, 220, 20);
			jtxfCuotaResultante.setBackground(new Color(255, 255, 216));
		}
	
		return jtxfCuotaResultante;
	}
	
	public JButton getJbtnModificar() {
		
		if (jbtnModificar == null) {
			
			jbtnModificar = new JButton("Modificar");
			// The component name is the Accion constant's string, which a shared ActionListener
			// can compare to tell this button from Cancelar.
			jbtnModificar.setName(JFrameModelo421.Accion.MODIFICAR_EPIGRAFE_TRIMESTRE.toString());
			// The buttons sit side by side at x=294–404 and 439–549, 35 px apart, ending at y=291
			// inside the 306-px panel height.
			jbtnModificar.setBounds(294, 268, 110, 23);
			jbtnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jbtnModificar;
	}
	
	public JButton getJbtnCancelar() {
		
		if (jbtnCancelar == null) {
			
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setName(JFrameModelo421.Accion.CANCELAR_EPIGRAFE_TRIMESTRE.toString());
			jbtnCancelar.setBounds(439, 268, 110, 23);
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		
		return jbtnCancelar;
	}
	
	public void limpiarPanel() {
		
		
	}
	
	public void setEnabledCasillasTrimestre(boolean enabled) {
	
		// Uses the fields directly rather than the getters, so it depends on the constructor
		// having already created them.
		this.jtxfNumeroTotalDias.setEnabled(enabled);
		this.jtxfNumeroDiasEjercicio.setEnabled(enabled);
		this.jcmbIndiceCorrector.setEnabled(enabled);
		
		// Enabled inputs get a white background and disabled ones COLOR_RECUADRO_NO_ENFOCABLE; the
		// combo's colour goes on its editor component, which is what shows the typed value.
		if (enabled) {
			
			this.jtxfNumeroTotalDias.setBackground(Color.WHITE);
			this.jtxfNumeroDiasEjercicio.setBackground(Color.WHITE);
			// The cast that follows assumes the combo editor's component is a JTextField, as with
			// Swing's default combo editor; setOpaque(true) makes the background colour actually
			// paint.
			this.jcmbIndiceCorrector.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbIndiceCorrector.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			
			this.jtxfNumeroTotalDias.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);;
			this.jtxfNumeroDiasEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);;
			// Same opacity step as the enabled branch, so the disabled colour is painted too.
			this.jcmbIndiceCorrector.getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.jcmbIndiceCorrector.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
}
