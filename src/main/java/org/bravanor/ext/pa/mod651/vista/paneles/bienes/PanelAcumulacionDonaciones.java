/*
 * Lays out the fields for one donated asset in the accumulated donations panel. It places fields
 * inherited from PanelDatosBien at fixed absolute positions, then adds its own cadastral reference
 * field, checked-value field and deed document sub-panel. Its own components are created lazily on
 * first access. The overridden getters resize and reposition the inherited component every time
 * they are called. The remaining methods switch fields between enabled and disabled looks by
 * swapping between white and the non-focusable colour, or clear the entered values.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;

public class PanelAcumulacionDonaciones extends PanelDatosBien {

	private JLabel jlblReferenciaCatastral = null;
	private JLabel jlblValorComprobado = null;

	private JTextField jtxfReferenciaCatastral = null;
	private JTextField jtxfValorComprobado = null;
	
	private PanelDatosDocumento panelDatosEscritura = null;

	
	public PanelAcumulacionDonaciones () {	
		inicializar();
	}
	
	/**
	 * Each getter sets the location and size of its component before returning it, so add needs no
	 * layout constraint. Adding the same getter output twice would move nothing, because the
	 * positions are fixed in the getters.
	 */
	private void inicializar () {
		add (getJlblTipoBien(), null);
		add (getJcmbTipoBien(), null);
		add (getJlblDerecho(), null);
		add (getJcmbDerecho(), null);
		add (getJlblTitularidadDonante(), null);
		add (getJcmbTitularidadDonante(), null);
		add (getJlblGanancial(), null);
		add (getJcmbGanancial(), null);
		add (getJlblDescripcionBien(), null);
		add (getJlblReferenciaCatastral(), null);
		add (getJlblValorComprobado(), null);
		add (getJtxfDescripcionBien(), null);
		add (getJtxfReferenciaCatastral(), null);
		add (getJtxfValorComprobado(), null);
		add (getPanelDatosEscritura(), null);
	}
	
	
	/**
	 * This override and the ones below call super three times and resize every time they are
	 * called. They assume the parent returns the same instance on each call. Any size or location
	 * set elsewhere is overwritten the next time one of these getters runs.
	 */
	@Override
	public JLabel getJlblTipoBien() {
		super.getJlblTipoBien().setSize(150, 15);
		super.getJlblTipoBien().setLocation(10, 20);
		return super.getJlblTipoBien();
	}

	@Override
	public JComboBox getJcmbTipoBien() {
		super.getJcmbTipoBien().setSize(189, 20);
		super.getJcmbTipoBien().setLocation(10, 38);
		return super.getJcmbTipoBien();
	}
	
	@Override
	public JLabel getJlblTitularidadDonante () {
		super.getJlblTitularidadDonante().setSize(new Dimension(163, 15));
		super.getJlblTitularidadDonante().setLocation(new Point(564, 20));
		return super.getJlblTitularidadDonante();
	}
	
	@Override
	public JComboBox getJcmbTitularidadDonante () {
		super.getJcmbTitularidadDonante().setSize(new Dimension(240, 20));
		super.getJcmbTitularidadDonante().setLocation(new Point(564, 37));
		// Made editable so that the combo has an editor component whose background can be
		// coloured.
		super.getJcmbTitularidadDonante().setEditable(true);
		return super.getJcmbTitularidadDonante();
	}
	
	@Override
	public JLabel getJlblDerecho() {
		super.getJlblDerecho().setSize(123, 15);
		super.getJlblDerecho().setLocation(239, 71);
		return super.getJlblDerecho();
	}

	@Override
	public JComboBox getJcmbDerecho() {
		super.getJcmbDerecho().setSize(306, 20);
		super.getJcmbDerecho().setLocation(240, 90);
		// Editable so that the habilita methods can take the editor component and cast it to
		// JTextField. Swing's default combo editor supplies a JTextField.
		super.getJcmbDerecho().setEditable(true);
		return super.getJcmbDerecho();
	}
	
	@Override
	public JLabel getJlblGanancial () {
		super.getJlblGanancial().setSize(76, 15);
		super.getJlblGanancial().setLocation(814, 20);
		return super.getJlblGanancial();
	}
	
	@Override
	public JComboBox getJcmbGanancial () {
		super.getJcmbGanancial().setSize(76, 20);
		super.getJcmbGanancial().setLocation(814, 37);
		return super.getJcmbGanancial();
	}
	
	@Override
	public JLabel getJlblDescripcionBien() {
		super.getJlblDescripcionBien().setSize(250, 15);
		super.getJlblDescripcionBien().setLocation(209, 20);
		return super.getJlblDescripcionBien();
	}

	@Override
	public JTextField getJtxfDescripcionBien() {
		super.getJtxfDescripcionBien().setSize(342, 20);
		super.getJtxfDescripcionBien().setLocation(209, 37);
		return super.getJtxfDescripcionBien();
	}
	
	public JLabel getJlblReferenciaCatastral() {
		if (jlblReferenciaCatastral == null) {
			jlblReferenciaCatastral = new JLabel();
			jlblReferenciaCatastral.setText("Referencia catastral");
			jlblReferenciaCatastral.setLocation(new Point(10, 71));
			jlblReferenciaCatastral.setSize(new Dimension(150, 15));
			jlblReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblReferenciaCatastral;
	}
	
	public JTextField getJtxfReferenciaCatastral() {
		if (jtxfReferenciaCatastral == null) {
			jtxfReferenciaCatastral = new JTextField();
			jtxfReferenciaCatastral.setLocation(new Point(10, 89));
			jtxfReferenciaCatastral.setSize(new Dimension(220, 20));
			jtxfReferenciaCatastral.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfReferenciaCatastral.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			// Starts disabled with the non-focusable colour. setEnabledReferenciaCatastral(true)
			// switches it to enabled with a white background.
			jtxfReferenciaCatastral.setEnabled(false);
		}
		return jtxfReferenciaCatastral;
	}
	
	public JLabel getJlblValorComprobado() {
		if (jlblValorComprobado == null) {
			jlblValorComprobado = new JLabel();
			jlblValorComprobado.setText("Valor comprobado");
			jlblValorComprobado.setLocation(new Point(560, 71));
			jlblValorComprobado.setSize(new Dimension(112, 15));
			jlblValorComprobado.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorComprobado;
	}
	
	public JTextField getJtxfValorComprobado() {
		if (jtxfValorComprobado == null) {
			jtxfValorComprobado = new JTextField();
			jtxfValorComprobado.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfValorComprobado.setLocation(new Point(560, 89));
			jtxfValorComprobado.setSize(new Dimension(330, 20));
			jtxfValorComprobado.setFont(new Font("Arial", Font.PLAIN, 13));
			// Unlike the cadastral reference field, this one starts enabled and white.
			jtxfValorComprobado.setBackground(Color.white);
		}
		return jtxfValorComprobado;
	}
	
	/**
	 * Changes only how the derecho editor looks, not whether it can be used. When enabled, the
	 * editor is made non-opaque, so its white background is not painted. When disabled, it is made
	 * opaque, so the non-focusable colour shows.
	 */
	public void habilitaDerechoDonado (boolean habilitar) {
		if (habilitar) {
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
		}
		else {
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
	/**
	 * Works on the declared-value field inherited from PanelDatosBien. It keeps the enabled state
	 * and the background colour in step.
	 */
	public void habilitaValorDeclaradoDonacion (boolean habilita) {
		getJtxfValorDeclaradoDonacion().setEnabled(habilita);
		if (habilita)
			getJtxfValorDeclaradoDonacion().setBackground(Color.WHITE);
		else
			getJtxfValorDeclaradoDonacion().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	/**
	 * An index of -1 clears the combo selection. For example, limpiarPanel(false, true) keeps the
	 * asset type, clears the ganancial combo and empties the three text fields. It leaves the
	 * derecho and titularidad combos and the deed panel as they are.
	 */
	public void limpiarPanel (boolean limpiarTipoBien, boolean limpiarAtribucion) {
		if (limpiarTipoBien)
			getJcmbTipoBien().setSelectedIndex(-1);
		if (limpiarAtribucion)
			getJcmbGanancial().setSelectedIndex(-1);
		getJtxfDescripcionBien().setText("");
		getJtxfReferenciaCatastral().setText("");
		getJtxfValorComprobado().setText("");
	} 
	
	public void setEnabledReferenciaCatastral (boolean habilitar) {
		getJtxfReferenciaCatastral().setEnabled(habilitar);
		if (habilitar)
			getJtxfReferenciaCatastral().setBackground(Color.white);
		else
			getJtxfReferenciaCatastral().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	/**
	 * Devuelve el panel con los datos de la escritura
	 */
	public PanelDatosDocumento getPanelDatosEscritura() {
		// Placed at y 115, just below the field row that ends at 89 + 20 = 109. It is 895 wide, so
		// it covers the full row.
		if (panelDatosEscritura == null) {
			panelDatosEscritura = new PanelDatosDocumento();
			panelDatosEscritura.setSize(895, 130);
			panelDatosEscritura.setLocation(5, 115);
		}
		return panelDatosEscritura;
	}
	
	/**
	 * Does the same colour and opacity switch as habilitaDerechoDonado. It also calls setEnabled,
	 * so the combo itself becomes unusable when habilitar is false.
	 */
	public void habilitaComboDerechoDonado (boolean habilitar) {
		getJcmbDerecho().setEnabled(habilitar);
		if (habilitar) {
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(false);
		}
		else {
			getJcmbDerecho().getEditor().getEditorComponent().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbDerecho().getEditor().getEditorComponent()).setOpaque(true);
		}
	}
	
}
