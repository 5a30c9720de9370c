/*
 * Builds the deductible-IGIC box: three rows, each made of a dotted caption, a black numbered box
 * (108, 109 or 110) and a right-aligned text field. All of them sit at absolute bounds inside an
 * 836 by 110 titled panel. The first two fields can be edited and carry the popup menu from
 * JFrameModeloComun. The third holds the total of boxes 108 and 109 and is disabled, cannot take
 * focus and is shaded. Each component is created lazily by its public getter, and inicializar adds
 * them all once, from the constructor.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelRegimenSimplificadoDeducible extends JPanel {

	public static final long serialVersionUID = 1L;
	
	private JLabel jlblAdquisicionActivosFijos = null;
	private JLabel jlblArrendamiento = null;
	private JLabel jlblTotalDeducibles = null;
	private JLabel jlblCasAdquisicionActivosFijos = null;
	private JLabel jlblCasArrendamiento = null;
	private JLabel jlblCasTotalDeducibles = null;
	private JTextField jtxfAdquisicionActivosFijos = null;
	private JTextField jtxfArrendamiento = null;
	private JTextField jtxfTotalDeducibles = null;
	

	public PanelRegimenSimplificadoDeducible() {
		
		inicializar();
	}
	
	
	public void inicializar() {
		
		// Passing a null border makes Swing use the look-and-feel's default titled border.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(
			null, "I.G.I.C. DEDUCIBLE POR OTRAS OPERACIONES", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		   
		this.setBorder(titledBorder);
		// With no layout manager, every child must get its own size and location. A child without
		// them would have size 0 by 0 and not show.
		this.setLayout(null);
		// Both size and preferred size are set, so a parent without a layout and one that uses
		// preferred sizes both see 836 by 110.
		this.setDimension(new Dimension(836, 110));

		this.add(getJlblAdquisicionActivosFijos(), null);
		this.add(getJlblArrendamiento(), null);
		this.add(getJlblTotalDeducibles(), null);
		this.add(getJlblCasAdquisicionActivosFijos(), null);
		this.add(getJlblCasArrendamiento(), null);
		this.add(getJlblCasTotalDeducibles(), null);
		this.add(getJtxfAdquisicionActivosFijos(), null);
		this.add(getJtxfArrendamiento(), null);
		this.add(getJtxfTotalDeducibles(), null);
	}
	

	public JLabel getJlblAdquisicionActivosFijos() {
		if (jlblAdquisicionActivosFijos == null) {
			jlblAdquisicionActivosFijos = new JLabel();
			// The dot leader is far longer than 599 px, so the label cuts it off. The row then
			// always ends in dots at x 609, ten pixels before the numbered box at 619.
			jlblAdquisicionActivosFijos.setText("Cuotas deducibles por adquisición o importación de activos fijos .............................................................................................................................................................................................................");
			jlblAdquisicionActivosFijos.setSize(new Dimension(599, 16));
			// Captions sit at y 25, 52 and 79, 27 px apart. A 16 px label at 25 is centred near
			// 33, level with the 20 px box and field at 22 (centre 32).
			jlblAdquisicionActivosFijos.setLocation(new Point(10, 25));
			jlblAdquisicionActivosFijos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblAdquisicionActivosFijos;
	}

	
	public JLabel getJlblArrendamiento() {
		if (jlblArrendamiento == null) {
			jlblArrendamiento = new JLabel();
			jlblArrendamiento.setText("Cuotas deducibles por arrendamiento de bienes inmuebles ..............................................................................................................................");
			jlblArrendamiento.setSize(new Dimension(599, 16));
			jlblArrendamiento.setLocation(new Point(10, 52));
			jlblArrendamiento.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblArrendamiento;
	}


	public JLabel getJlblTotalDeducibles() {
		if (jlblTotalDeducibles == null) {
			jlblTotalDeducibles = new JLabel();
			// The caption names boxes 108 and 109, the two editable rows above, as the parts of
			// this total.
			jlblTotalDeducibles.setText("Total cuotas deducibles ( 108 + 109  ) .......................................................................................................................................");
			jlblTotalDeducibles.setSize(new Dimension(599, 16));
			jlblTotalDeducibles.setLocation(new Point(10, 79));
			jlblTotalDeducibles.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblTotalDeducibles;
	}

	
	public JLabel getJlblCasAdquisicionActivosFijos() {
		if (jlblCasAdquisicionActivosFijos == null) {
			jlblCasAdquisicionActivosFijos = new JLabel("108");
			// A JLabel is not opaque by default, and without this the black background would not
			// be painted behind the white number.
			jlblCasAdquisicionActivosFijos.setOpaque(true);
			jlblCasAdquisicionActivosFijos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasAdquisicionActivosFijos.setForeground(Color.WHITE);
			jlblCasAdquisicionActivosFijos.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasAdquisicionActivosFijos.setBackground(Color.BLACK);
			// The box spans x 619 to 644, so the field starting at 645 sits right against it.
			jlblCasAdquisicionActivosFijos.setBounds(619, 22, 25, 20);
		}
		return jlblCasAdquisicionActivosFijos;
	}

	
	public JLabel getJlblCasArrendamiento() {
		if (jlblCasArrendamiento == null) {
			jlblCasArrendamiento = new JLabel("109");
			jlblCasArrendamiento.setOpaque(true);
			jlblCasArrendamiento.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasArrendamiento.setForeground(Color.WHITE);
			jlblCasArrendamiento.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasArrendamiento.setBackground(Color.BLACK);
			jlblCasArrendamiento.setBounds(619, 49, 25, 20);
		}
		return jlblCasArrendamiento;
	}


	public JLabel getJlblCasTotalDeducibles() {
		if (jlblCasTotalDeducibles == null) {
			jlblCasTotalDeducibles = new JLabel("110");
			jlblCasTotalDeducibles.setOpaque(true);
			jlblCasTotalDeducibles.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalDeducibles.setForeground(Color.WHITE);
			jlblCasTotalDeducibles.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalDeducibles.setBackground(Color.BLACK);
			jlblCasTotalDeducibles.setBounds(619, 76, 25, 20);
		}
		return jlblCasTotalDeducibles;
	}


	public JTextField getJtxfAdquisicionActivosFijos() {
		if (jtxfAdquisicionActivosFijos == null) {
			jtxfAdquisicionActivosFijos = new JTextField();
			jtxfAdquisicionActivosFijos.setText("");
			jtxfAdquisicionActivosFijos.setPreferredSize(new Dimension(220, 20));
			jtxfAdquisicionActivosFijos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfAdquisicionActivosFijos.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfAdquisicionActivosFijos.setBackground(Color.WHITE);
			// The field spans x 645 to 825, which stays inside the 836 px panel width.
			jtxfAdquisicionActivosFijos.setBounds(645, 22, 180, 20);
			// The popup menu comes from a static getter on JFrameModeloComun, the same source as
			// the other editable field.
			jtxfAdquisicionActivosFijos.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfAdquisicionActivosFijos;
	}

	
	public JTextField getJtxfArrendamiento() {
		if (jtxfArrendamiento == null) {
			jtxfArrendamiento = new JTextField();
			jtxfArrendamiento.setText("");
			jtxfArrendamiento.setPreferredSize(new Dimension(220, 20));
			jtxfArrendamiento.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfArrendamiento.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfArrendamiento.setBackground(Color.WHITE);
			jtxfArrendamiento.setBounds(645, 49, 180, 20);
			jtxfArrendamiento.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfArrendamiento;
	}


	public JTextField getJtxfTotalDeducibles() {
		if (jtxfTotalDeducibles == null) {
			jtxfTotalDeducibles = new JTextField();
			jtxfTotalDeducibles.setText("");
			// Turning off editing, enabling and focus means the user can neither type in nor tab
			// into the total. Its text can only change through code that uses this getter.
			jtxfTotalDeducibles.setEditable(false);
			jtxfTotalDeducibles.setEnabled(false);
			jtxfTotalDeducibles.setFocusable(false);
			jtxfTotalDeducibles.setPreferredSize(new Dimension(220, 20));
			jtxfTotalDeducibles.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalDeducibles.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The shared non-focusable colour marks the total as read-only, unlike the white input
			// fields.
			jtxfTotalDeducibles.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalDeducibles.setBounds(645, 76, 180, 20);
		}
		return jtxfTotalDeducibles;
	}


	/**
	 * Keeps size and preferred size equal, so the dimension cannot drift between the two.
	 */
	private void setDimension(Dimension dimension) {
		setSize(dimension);
		setPreferredSize(dimension);
	}
}
