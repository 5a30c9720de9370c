/*
 * Builds the representatives section for legal persons. It holds a two-line declaration label, a
 * signing-place label and text field, and a nested PanelEntidadesPersonaJuridica below them, each
 * placed with an explicit location and size inside an 834 by 400 panel. Every child is created
 * lazily by its getter, so addPaneles, limpiarPaneles and the delegating getters share the same
 * instances. The getters at the end reach through the nested panel into its edition sub-panel, so
 * callers can get the NIF, name, notary and power-date fields and the add button without handling
 * that nesting themselves.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelRepresentantesJuridicos extends PanelDatosBase  {
	
	private static final long serialVersionUID = 1L;
	
	private static final int ANCHO_PANEL = 834; 
	private static final int ALTO_PANEL = 400;

	private JLabel jlblTextoInformativo;
	private JLabel jlblLugarFirma;
	private JTextField jtxfLugarFirma;
	private PanelEntidadesPersonaJuridica panelEntidadesPesonaJuridica;

	public PanelRepresentantesJuridicos() {
		super("Personas Jurídicas (Representante)", ANCHO_PANEL, ALTO_PANEL);
	}

	@Override
	public void addPaneles() {
		// Children are added with a null constraint; where they appear comes only from the
		// location and size set in each getter.
		add(this.getJlblTextoInformativo(), null);
		add(this.getJtxfLugarFirma(), null);
		add(this.getJlblLugarFirma(), null);
		add(this.getPanelEntidadesPersonaJuridica(), null);
	}

	@Override
	public void limpiarPaneles() {
		// The field is used directly rather than through its getter, so addPaneles or
		// getJtxfLugarFirma must have run before this is called.
		jtxfLugarFirma.setText("");
		// Goes through the getter, so the nested panel exists before its own edition state is
		// reset.
		getPanelEntidadesPersonaJuridica().limpiarEdicion();
	}

	/**
	 * This method initializes jlblTextoInformativo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblTextoInformativo() {
		if (jlblTextoInformativo == null) {
			jlblTextoInformativo = new JLabel();
			// The HTML <br> forces the break into two lines, and the 34-pixel height is sized to
			// hold both at the 12-point font.
			jlblTextoInformativo.setText("<html>El (los) abajo firmante(s), como representante(s) legal(es) de la Entidad declarante, manifiesta(n) que todos los datos consignados se<br>corresponden con la información contenida en los libros oficiales exigidos por la legislación mercantil y la normativa del Impuesto.</html>");
			jlblTextoInformativo.setLocation(new Point(10, 24));
			jlblTextoInformativo.setSize(new Dimension(814, 34));
			jlblTextoInformativo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblTextoInformativo;
	}

	/**
	 * This method initializes jlblLugarFirma	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblLugarFirma() {
		if (jlblLugarFirma == null) {
			jlblLugarFirma = new JLabel();
			jlblLugarFirma.setText("En testimonio de lo cual firma(n) la presente declaración en:");
			// The label at y 72 with height 15 and the field at y 69 with height 20 share a
			// vertical centre: 72 + 7.5 = 79.5 against 69 + 10 = 79.
			jlblLugarFirma.setLocation(new Point(10, 72));
			jlblLugarFirma.setSize(new Dimension(335, 15));
			jlblLugarFirma.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblLugarFirma;
	}

	/**
	 * This method initializes jtxfLugarFirma	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfLugarFirma() {
		if (jtxfLugarFirma == null) {
			jtxfLugarFirma = new JTextField();
			// Starts just past the label's right edge (10 + 335 = 345) and ends at 348 + 474 =
			// 822, inside the 834-pixel panel.
			jtxfLugarFirma.setLocation(new Point(348, 69));
			jtxfLugarFirma.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfLugarFirma.setSize(new Dimension(474, 20));
			jtxfLugarFirma.setBackground(Color.WHITE);
			jtxfLugarFirma.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfLugarFirma;
	}

	/**
	 * This method initializes panelEntidadesPesonaJuridica	
	 * 	
	 * @return org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes.PanelEntidadesPersonaJuridica	
	 */
	public PanelEntidadesPersonaJuridica getPanelEntidadesPersonaJuridica() {
		if (panelEntidadesPesonaJuridica == null) {
			panelEntidadesPesonaJuridica = new PanelEntidadesPersonaJuridica();
			// Placed below the signing row; 100 + 284 = 384 keeps it within the 400-pixel panel
			// height.
			panelEntidadesPesonaJuridica.setSize(820, 284);
			panelEntidadesPesonaJuridica.setLocation(7, 100);
		}
		return panelEntidadesPesonaJuridica;
	}

	/**
	 * This method returns jtxfNif of the edition panel	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNif() {
		// Each of these delegating getters walks the nested panel on every call and creates it if
		// needed; nothing is cached in this class.
		return getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().getJtxfNif();
	}

	/**
	 * This method returns jtxfNombre of the edition panel	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNombre() {
		return getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().getJtxfNombre();
	}

	/**
	 * This method returns jtxfNotaria of the edition panel	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNotaria() {
		return getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().getJtxfNotaria();
	}

	/**
	 * This method returns jtxfFechaPoder of the edition panel	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfFechaPoder() {
		return getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().getJtxfFechaPoder();
	}

	/**
	 * This method returns jBtnAnadir of the edition panel	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getJBtnAnadir() {
		return getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().getJBtnAnadir();
	}

}
