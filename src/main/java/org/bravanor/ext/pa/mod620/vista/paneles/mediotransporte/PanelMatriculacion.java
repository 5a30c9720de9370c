/*
 * Builds a fixed-size panel for vehicle registration data: an accrual date and a
 * first-registration date, each with a calendar button, plus a manufacture-year field and a
 * registration-number field. The constructor runs inicializar, which gives the panel absolute
 * (null) layout and a bordered frame, then adds each component through its getter. Each getter
 * creates its component on the first call, sets hard-coded pixel bounds, and returns the same
 * instance afterwards, so callers can reach the live widgets. The two limpiar methods then blank
 * field text directly, relying on inicializar having already created those fields.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.utils.ImagenesUtilsTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelMatriculacion extends JPanel  {

	private static final long serialVersionUID = 1L;

	private JLabel jlblFechaDevengo;
	private JFormattedTextField jtxfFechaDevengo = null;
	private JButton jbtnCalendarioFechaDevengo;

	private JLabel jlblAnnoFabricacion = null;
	private JTextField jtxfAnnoFabricacion = null;

	private JLabel jlblFechaMatriculacion = null;
	private JFormattedTextField jtxfFechaMatriculacion = null;
	private JButton jbtnCalendarioFechaMatriculacion;

	private JLabel jlblNumeroMatricula = null;
	private JTextField jtxfNumeroMatricula = null;

	public PanelMatriculacion() {
		super();
		inicializar();
	}

	private void inicializar() {

			// With a null layout, every child's position and size come only from the setBounds,
			// setLocation and setSize calls in the getters, and nothing is rearranged on resize.
			setLayout(null);
			// setSize fixes the current size, while setPreferredSize reports the same 896x68 to
			// any parent that uses a layout manager.
			setSize(896, 68);
			setPreferredSize(new java.awt.Dimension(896, 68));

			// The border has no title text, so the bold Arial font and black colour set next only
			// take effect if a title is set later.
			TitledBorder titledBorder = javax.swing.BorderFactory.createTitledBorder(null, null,
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			titledBorder.setTitleColor(java.awt.Color.black);
			setBorder(titledBorder);

			// Adding through the getters, not the fields, is what creates each component, so every
			// field is non-null once the constructor returns.
			add(getJlblFechaDevengo(), null);
			add(getJtxfFechaDevengo(), null);
			add(getJbtnCalendarioFechaDevengo(), null);

			add(getJlblAnnoFabricacion(), null);
			add(getJtxfAnnoFabricacion(), null);

			add(getJlblFechaMatriculacion(), null);
			add(getJtxfFechaMatriculacion(), null);
			add(getJbtnCalendarioFechaMatriculacion(), null);

			add(getJlblNumeroMatricula(), null);
			add(getJtxfNumeroMatricula(), null);

	}

	public JLabel getJlblFechaDevengo() {
		if (jlblFechaDevengo == null) {
			jlblFechaDevengo = new JLabel();
			// The html wrapper makes Swing render the text as HTML, where the double space
			// collapses to one.
			jlblFechaDevengo.setText("<html>Fecha  devengo</html>");
			jlblFechaDevengo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			jlblFechaDevengo.setBounds(10, 14, 92, 15);
		}
		return jlblFechaDevengo;
	}

	public JFormattedTextField getJtxfFechaDevengo() {
		if (jtxfFechaDevengo == null) {
			// Passing a null value creates the field with no date value, so the text set next is
			// only a plain placeholder string.
			jtxfFechaDevengo = new JFormattedTextField((Object) null);
			jtxfFechaDevengo.setText("__/__/____");
			jtxfFechaDevengo.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaDevengo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// PERSIST keeps whatever text the user typed when focus leaves, without committing it
			// as the value or reverting it.
			jtxfFechaDevengo.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaDevengo.setBackground(java.awt.Color.WHITE);
			jtxfFechaDevengo.setBounds(37, 33, 90, 20);
			jtxfFechaDevengo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaDevengo;
	}

	public JButton getJbtnCalendarioFechaDevengo() {
		if (jbtnCalendarioFechaDevengo == null) {
			jbtnCalendarioFechaDevengo = new JButton(
					ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));

			// Both calendar buttons get the same name, so code reading only the name cannot tell
			// them apart; the text set next differs between them.
			jbtnCalendarioFechaDevengo.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaDevengo.setText("FechaDevengo");
			// The button paints no background, so only its icon and text show over the panel.
			jbtnCalendarioFechaDevengo.setContentAreaFilled(false);
			jbtnCalendarioFechaDevengo.setLocation(10, 31);
			jbtnCalendarioFechaDevengo.setSize(40, 24);
			jbtnCalendarioFechaDevengo.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaDevengo;
	}

	public JLabel getJlblAnnoFabricacion() {
		if (jlblAnnoFabricacion == null) {
			jlblAnnoFabricacion = new JLabel();
			jlblAnnoFabricacion.setText("Año de fabricación");
			jlblAnnoFabricacion.setSize(new java.awt.Dimension(108, 15));
			jlblAnnoFabricacion.setLocation(new java.awt.Point(180, 14));
			jlblAnnoFabricacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// setBounds repeats the size and location set just above; being the last call, it
			// decides the final bounds.
			jlblAnnoFabricacion.setBounds(180, 14, 108, 15);
		}
		return jlblAnnoFabricacion;
	}

	public JTextField getJtxfAnnoFabricacion() {
		if (jtxfAnnoFabricacion == null) {
			jtxfAnnoFabricacion = new JTextField();
			// The bounds are set in two steps (location 180,33 and size 100x20), the same result
			// one setBounds call would give.
			jtxfAnnoFabricacion.setLocation(new java.awt.Point(180, 33));
			jtxfAnnoFabricacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfAnnoFabricacion.setSize(new java.awt.Dimension(100, 20));
			jtxfAnnoFabricacion.setBackground(java.awt.Color.white);
			jtxfAnnoFabricacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfAnnoFabricacion;
	}

	public JLabel getJlblFechaMatriculacion() {
		if (jlblFechaMatriculacion == null) {
			jlblFechaMatriculacion = new JLabel();
			jlblFechaMatriculacion.setText("Fecha primera matriculación");
			jlblFechaMatriculacion.setSize(new java.awt.Dimension(160, 15));
			jlblFechaMatriculacion.setLocation(new java.awt.Point(350, 14));
			jlblFechaMatriculacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblFechaMatriculacion.setBounds(350, 14, 160, 15);
		}
		return jlblFechaMatriculacion;
	}

	public JFormattedTextField getJtxfFechaMatriculacion() {
		if (jtxfFechaMatriculacion == null) {
			jtxfFechaMatriculacion = new JFormattedTextField((Object) null);
			jtxfFechaMatriculacion.setText("__/__/____");
			jtxfFechaMatriculacion.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaMatriculacion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfFechaMatriculacion.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);
			jtxfFechaMatriculacion.setBackground(java.awt.Color.WHITE);
			jtxfFechaMatriculacion.setBounds(377, 33, 90, 20);
			jtxfFechaMatriculacion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaMatriculacion;
	}

	public JButton getJbtnCalendarioFechaMatriculacion() {
		if (jbtnCalendarioFechaMatriculacion == null) {
			jbtnCalendarioFechaMatriculacion = new JButton(ImagenesUtilsTransmisiones.getIcono(ImagenesUtilsTransmisiones.IMG_CALENDARIO));

			jbtnCalendarioFechaMatriculacion.setName(JFrameModeloTransmisiones.Accion.CALENDARIO.toString());
			jbtnCalendarioFechaMatriculacion.setText("FechaMatriculacion");
			jbtnCalendarioFechaMatriculacion.setContentAreaFilled(false);
			// Placed at x=350, the same left edge as the matching label, with a width of 40 and a
			// height of 24.
			jbtnCalendarioFechaMatriculacion.setLocation(350, 31);
			jbtnCalendarioFechaMatriculacion.setSize(40, 24);
			jbtnCalendarioFechaMatriculacion.setToolTipText("Calendario");
		}
		return jbtnCalendarioFechaMatriculacion;
	}

	public JLabel getJlblNumeroMatricula() {
		if (jlblNumeroMatricula == null) {
			jlblNumeroMatricula = new JLabel();
			jlblNumeroMatricula.setText("Número de matrícula");
			jlblNumeroMatricula.setSize(new java.awt.Dimension(150, 15));
			jlblNumeroMatricula.setLocation(new java.awt.Point(540, 14));
			jlblNumeroMatricula.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jlblNumeroMatricula.setBounds(540, 14, 150, 15);
		}
		return jlblNumeroMatricula;
	}

	public JTextField getJtxfNumeroMatricula() {
		if (jtxfNumeroMatricula == null) {
			jtxfNumeroMatricula = new JTextField();
			jtxfNumeroMatricula.setLocation(new java.awt.Point(540, 33));
			jtxfNumeroMatricula.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jtxfNumeroMatricula.setSize(new java.awt.Dimension(150, 20));
			jtxfNumeroMatricula.setBackground(java.awt.Color.white);
			jtxfNumeroMatricula.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNumeroMatricula;
	}
	
	/**
	 * Sets the text to empty rather than to the "__/__/____" placeholder the field starts with.
	 */
	public void limpiarFechaDevengo() {
		
		jtxfFechaDevengo.setText("");
	}
	
	/**
	 * Blanks the registration year, date and number, but leaves the accrual date alone;
	 * limpiarFechaDevengo clears that field.
	 */
	public void limpiarDatosMatricula() {
		
		jtxfAnnoFabricacion.setText("");
		jtxfFechaMatriculacion.setText("");
		jtxfNumeroMatricula.setText("");	
		
	}
	
	
}
