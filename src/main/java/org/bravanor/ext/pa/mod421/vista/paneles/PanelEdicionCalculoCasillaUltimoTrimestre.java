/*
 * Builds a fixed-layout Swing panel for one row of the quarterly quota calculation: a titled
 * border, header labels stacked over four text fields, a footnote label and two buttons. Each
 * component is created lazily by its getter, and the constructor calls every getter once through
 * inicializar, so all fields are set before any other method runs. The epigrafe and resulting
 * quota fields are read-only and tinted, while the supported quota and day-count fields stay
 * editable and are switched on or off together by setEnabledCasillasUltimoTrimestre. The buttons
 * get no listeners here; each is named after an Accion constant.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel para la edición del cálculo de la casilla del último trimestre
 */
public class PanelEdicionCalculoCasillaUltimoTrimestre extends JPanel {

	/**
	 * Text fields of the data row; each stays null until its getter builds it, and that getter
	 * then returns the same instance on every later call.
	 */
	private JTextField jtxfEpigrafe = null;
	private JTextField jtxfCuotaSoportada = null;
	private JTextField jtxfNumeroDiasEjercicio = null;
	private JTextField jtxfCuotaResultante = null;
	private JLabel jlblEpigrafe = null;
	private JLabel jlblCuotaSoportada1 = null;
	private JLabel jlblCuotaSoportada2 = null;
	private JLabel jlblNDiasEjercicio1 = null;
	private JLabel jlblNDiasEjercicio2 = null;
	private JLabel jlblNDiasEjercicio3 = null;
	private JLabel jlblCuotaResultante1 = null;
	private JLabel jlblCuotaResultante2 = null;
	private JLabel jlblInformacion = null;

	/**
	 * Action buttons, also built on the first call to their getters.
	 */
	private JButton jbtnModificar;
	private JButton jbtnCancelar;

	/**
	 * Constructor
	 */
	public PanelEdicionCalculoCasillaUltimoTrimestre() {
		super();

		// Creates and adds every component; setEnabledCasillasUltimoTrimestre reads the text
		// fields directly and depends on this having run.
		inicializar();
	}

	/**
	 * Inicialización de la clase
	 */
	private void inicializar() {

		// generar border del panel con la leyenda adjacente al inicio
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Cuotas soportadas o satisfechas en el ejercicio por operaciones corrientes (08)",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With a null layout each child keeps the bounds its getter sets, so every position below
		// is in absolute pixels inside this 856 by 208 panel, and moving a column means editing
		// both its label and its field bounds.
		this.setLayout(null); // posicionamiento manual de componentes
		this.setSize(856, 208);
		// Setting the preferred size as well gives containers that consult it the same 856 by 208
		// footprint as the actual size.
		this.setPreferredSize(new Dimension(856, 208));
		this.setBorder(titledBorder);

		// Headers go in first, then the data row, the footnote and the buttons; the manual bounds
		// do not overlap, so this order does not change where anything appears.
		this.add(getJlblEpigrafe(), null);
		this.add(getJlblCuotaSoportada1(), null);
		this.add(getJlblCuotaSoportada2(), null);
		this.add(getJlblNDiasEjercicio1(), null);
		this.add(getJlblNDiasEjercicio2(), null);
		this.add(getJlblNDiasEjercicio3(), null);
		this.add(getJlblCuotaResultante1(), null);
		this.add(getJlblCuotaResultante2(), null);

		this.add(getJtxfEpigrafe(), null);
		this.add(getJtxfCuotaSoportada(), null);
		this.add(getJtxfNDiasEjercicio(), null);
		this.add(getJtxfCuotaResultante(), null);

		this.add(getJlblInformacion(), null);

		this.add(getJbtnModificar(), null);
		this.add(getJbtnCancelar(), null);
	}

	public JLabel getJlblEpigrafe() {
		if (jlblEpigrafe == null) {
			jlblEpigrafe = new JLabel();
			jlblEpigrafe.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEpigrafe.setText("Epígrafe");
			jlblEpigrafe.setFont(new Font("Arial", Font.BOLD, 12));
			// Header columns are 130 pixels wide and start at x 55, 245, 435 and 625, 190 apart;
			// this one shares x 55 and width 130 with the epigrafe field below it.
			jlblEpigrafe.setBounds(55, 45, 130, 15);
		}
		return jlblEpigrafe;
	}

	public JLabel getJlblCuotaSoportada1() {
		if (jlblCuotaSoportada1 == null) {
			jlblCuotaSoportada1 = new JLabel();
			jlblCuotaSoportada1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaSoportada1.setText("Cuota");
			jlblCuotaSoportada1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaSoportada1.setBounds(245, 45, 130, 15);
		}
		return jlblCuotaSoportada1;
	}

	public JLabel getJlblCuotaSoportada2() {
		if (jlblCuotaSoportada2 == null) {
			jlblCuotaSoportada2 = new JLabel();
			jlblCuotaSoportada2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaSoportada2.setText("soportada");
			jlblCuotaSoportada2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaSoportada2.setBounds(245, 60, 130, 15);
		}
		return jlblCuotaSoportada2;
	}

	public JLabel getJlblNDiasEjercicio1() {
		if (jlblNDiasEjercicio1 == null) {
			jlblNDiasEjercicio1 = new JLabel();
			jlblNDiasEjercicio1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNDiasEjercicio1.setText("  N.º días de");
			jlblNDiasEjercicio1.setFont(new Font("Arial", Font.BOLD, 12));
			// Being the only three-line header, this column starts one line higher, at y 30.
			jlblNDiasEjercicio1.setBounds(435, 30, 130, 15);
		}
		return jlblNDiasEjercicio1;
	}

	public JLabel getJlblNDiasEjercicio2() {
		if (jlblNDiasEjercicio2 == null) {
			jlblNDiasEjercicio2 = new JLabel();
			jlblNDiasEjercicio2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNDiasEjercicio2.setText("ejercicio");
			jlblNDiasEjercicio2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblNDiasEjercicio2.setBounds(435, 45, 130, 15);
		}
		return jlblNDiasEjercicio2;
	}

	public JLabel getJlblNDiasEjercicio3() {
		if (jlblNDiasEjercicio3 == null) {
			jlblNDiasEjercicio3 = new JLabel();
			jlblNDiasEjercicio3.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNDiasEjercicio3.setText(" actividad *");
			jlblNDiasEjercicio3.setFont(new Font("Arial", Font.BOLD, 12));
			jlblNDiasEjercicio3.setBounds(435, 60, 130, 15);
		}
		return jlblNDiasEjercicio3;
	}

	public JLabel getJlblCuotaResultante1() {
		if (jlblCuotaResultante1 == null) {
			jlblCuotaResultante1 = new JLabel();
			jlblCuotaResultante1.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaResultante1.setText("Cuota");
			jlblCuotaResultante1.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaResultante1.setBounds(625, 45, 130, 15);
		}
		return jlblCuotaResultante1;
	}

	public JLabel getJlblCuotaResultante2() {
		if (jlblCuotaResultante2 == null) {
			jlblCuotaResultante2 = new JLabel();
			jlblCuotaResultante2.setText("resultante\r\n");
			jlblCuotaResultante2.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuotaResultante2.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCuotaResultante2.setBounds(625, 60, 130, 15);
		}
		return jlblCuotaResultante2;
	}

	public JTextField getJtxfEpigrafe() {
		if (jtxfEpigrafe == null) {
			jtxfEpigrafe = new JTextField();
			// Read-only, and tinted with the same RGB 255, 255, 216 as the resulting quota field.
			jtxfEpigrafe.setEditable(false);
			jtxfEpigrafe.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfEpigrafe.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfEpigrafe.setBounds(55, 80, 130, 20);
			jtxfEpigrafe.setBackground(new Color(255, 255, 216));
		}

		return jtxfEpigrafe;
	}

	public JTextField getJtxfCuotaSoportada() {
		if (jtxfCuotaSoportada == null) {
			jtxfCuotaSoportada = new JTextField();
			jtxfCuotaSoportada.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfCuotaSoportada.setFont(new Font("Arial", Font.PLAIN, 11));
			// The field is wider than its header but centred under it: the label spans x 245 to
			// 375 with centre 310, and the field spans 200 to 420, also centred at 310.
			jtxfCuotaSoportada.setBounds(200, 80, 220, 20);
			jtxfCuotaSoportada
					.setBackground(new Color(255, 255, 255));
		}

		return jtxfCuotaSoportada;
	}

	public JTextField getJtxfNDiasEjercicio() {
		if (jtxfNumeroDiasEjercicio == null) {
			jtxfNumeroDiasEjercicio = new JTextField();
			jtxfNumeroDiasEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfNumeroDiasEjercicio.setFont(new Font("Arial", Font.PLAIN, 11));
			jtxfNumeroDiasEjercicio.setBounds(435, 80, 130, 20);
			jtxfNumeroDiasEjercicio
					.setBackground(new Color(255, 255, 255));
		}

		return jtxfNumeroDiasEjercicio;
	}

	public JTextField getJtxfCuotaResultante() {
		if (jtxfCuotaResultante == null) {
			jtxfCuotaResultante = new JTextField();
			jtxfCuotaResultante.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaResultante.setEditable(false);
			// The last column is centred the same way: the label spans 625 to 755 and the field
			// 580 to 800, both centred at 690; this field is right-aligned, unlike the other
			// three.
			jtxfCuotaResultante.setBounds(580, 80, 220, 20);
			jtxfCuotaResultante.setBackground(new Color(255, 255, 216));
		}

		return jtxfCuotaResultante;
	}

	public JLabel getJlblInformacion() {
		if (jlblInformacion == null) {
			jlblInformacion = new JLabel();
			jlblInformacion.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblInformacion.setText("* Rellenar sólo para actividades de temporada");
			jlblInformacion.setBackground(new Color(255, 255, 216));
			// Runs from x 55 to 800, the full width of the data row, just below the fields.
			jlblInformacion.setBounds(55, 120, 745, 30);
		}

		return jlblInformacion;
	}

	public JButton getJbtnModificar() {
		if (jbtnModificar == null) {
			jbtnModificar = new JButton("Modificar");
			// The component name is the toString of an Accion constant from JFrameModelo421; no
			// listener is attached in this class.
			jbtnModificar.setName(JFrameModelo421.Accion.MODIFICAR_EPIGRAFE_ULTIMO_TRIMESTRE
					.toString());
			// The two buttons are 110 pixels wide at x 294 and 439, leaving a 35 pixel gap between
			// them.
			jbtnModificar.setBounds(294, 165, 110, 23);
			jbtnModificar.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jbtnModificar;
	}

	public JButton getJbtnCancelar() {
		if (jbtnCancelar == null) {
			jbtnCancelar = new JButton("Cancelar");
			jbtnCancelar.setName(JFrameModelo421.Accion.CANCELAR_EPIGRAFE_ULTIMO_TRIMESTRE
					.toString());
			jbtnCancelar.setBounds(439, 165, 110, 23);
			jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jbtnCancelar;
	}

	public void limpiarPanel() {
	}
	
	/**
	 * (De)habilita las casillas de cuota soportada y número de días de
	 * ejercicio.
	 * 
	 * @param enabled
	 *            la habilitación de las dos casillas
	 */
	public void setEnabledCasillasUltimoTrimestre(boolean enabled) {
		
		// Both fields are used without null checks, which works because the constructor has
		// already built them.
		jtxfNumeroDiasEjercicio.setEnabled(enabled);
		jtxfCuotaSoportada.setEnabled(enabled);
		
		// The background follows the enabled state: white when enabled, otherwise the shared
		// COLOR_RECUADRO_NO_ENFOCABLE from JFrameModeloComun.
		if (enabled) {
			jtxfNumeroDiasEjercicio.setBackground(Color.WHITE);
			jtxfCuotaSoportada.setBackground(Color.WHITE);
		} else {
			jtxfNumeroDiasEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfCuotaSoportada.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
