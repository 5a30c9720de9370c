/*
 * Editor made of three label and editable combo box pairs, labelled Clave, Epígrafe I.A.E. and
 * Régimen aplicable, placed by absolute bounds in rows 50 pixels apart. Every component comes from
 * a lazy getter, so addPaneles, limpiar and setEnabled act on the same instances whatever order
 * they run in. limpiar drops the selection in all three combos. setEnabled switches the combos on
 * or off together and repaints their text editors with an active or a no-focus background. The
 * combo getters are public so callers can fill and read them.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionActividadesEstadisticas extends PanelEdicionEntidad {

	private static final long serialVersionUID = -3980325105546540732L;
	private JLabel jlblCodigoClave;
	private JLabel jlblCodigoActividad;
	private JLabel jlblCodigoRegimen;
	private JComboBox jcmbCodigoClave;
	private JComboBox jcmbCodigoActividad;
	private JComboBox jcmbCodigoRegimen;

	/**
	 * One helper instance is shared by the three combos, and each combo registers the popup
	 * listener that the helper's modeloItemJcombo returns.
	 */
	private PAJComboUtils paJComboUtils;

	public PanelEdicionActividadesEstadisticas() {
		// Uses the same title and the same 836 by 236 size that PanelActividadesEstadisticas
		// passes explicitly.
		this(" Editor de actividades estad\u00edsticas ",836,236);
	}

	public PanelEdicionActividadesEstadisticas(String titulo, int ancho, int alto) {
		super(titulo,ancho,alto);
	}

	@Override
	public String getNombreEntidad() {
		return null;
	}

	@Override
	public void addPaneles() {
		this.add(getJlblCodigoClave(), null);
		this.add(getJlblCodigoActividad(), null);
		this.add(getJlblCodigoRegimen(), null);
		this.add(getJcmbCodigoClave(), null);
		this.add(getJcmbCodigoActividad(), null);
		this.add(getJcmbCodigoRegimen(), null);
	}

	@Override
	public void limpiar() {
		// Index -1 leaves no item selected, while the item lists themselves are kept.
		getJcmbCodigoActividad().setSelectedIndex(-1);
		getJcmbCodigoClave().setSelectedIndex(-1);
		getJcmbCodigoRegimen().setSelectedIndex(-1);
	}

	private PAJComboUtils getPAJComboUtils() {
		if (paJComboUtils == null) {
			paJComboUtils = new PAJComboUtils();
		}
		return paJComboUtils;
	}

	private JLabel getJlblCodigoClave() {
		if (jlblCodigoClave == null) {
			jlblCodigoClave = new JLabel();
			jlblCodigoClave.setText("Clave");
			jlblCodigoClave.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCodigoClave.setBounds(15, 27, 46, 14);
		}
		return jlblCodigoClave;
	}

	private JLabel getJlblCodigoActividad() {
		if (jlblCodigoActividad == null) {
			jlblCodigoActividad = new JLabel();
			jlblCodigoActividad.setText("<html><left>Ep\u00edgrafe I.A.E.</left>\r\n</html>");
			jlblCodigoActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCodigoActividad.setBounds(15, 77, 326, 14);
		}
		return jlblCodigoActividad;
	}

	private JLabel getJlblCodigoRegimen() {
		if (jlblCodigoRegimen == null) {
			jlblCodigoRegimen = new JLabel();
			jlblCodigoRegimen.setText("R\u00e9gimen aplicable");
			jlblCodigoRegimen.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCodigoRegimen.setBounds(15, 127, 349, 14);
		}
		return jlblCodigoRegimen;
	}

	public JComboBox getJcmbCodigoClave() {
		if (jcmbCodigoClave == null) {
			jcmbCodigoClave = new JComboBox();
			jcmbCodigoClave.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbCodigoClave.setEditable(true);
			// Each label sits 20 pixels above its combo, for example label at y 27 and combo at y
			// 47, and the next pair starts 50 pixels lower.
			jcmbCodigoClave.setBounds(10, 47, 747, 20);
			jcmbCodigoClave.addPopupMenuListener(getPAJComboUtils().modeloItemJcombo());
		}
		return jcmbCodigoClave;
	}

	public JComboBox getJcmbCodigoActividad() {
		if (jcmbCodigoActividad == null) {
			jcmbCodigoActividad = new JComboBox();
			jcmbCodigoActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbCodigoActividad.setEditable(true);
			jcmbCodigoActividad.setBounds(10, 97, 747, 20);
			jcmbCodigoActividad.addPopupMenuListener(getPAJComboUtils().modeloItemJcombo());
		}
		return jcmbCodigoActividad;
	}

	public JComboBox getJcmbCodigoRegimen() {
		if (jcmbCodigoRegimen == null) {
			jcmbCodigoRegimen = new JComboBox();
			jcmbCodigoRegimen.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbCodigoRegimen.setEditable(true);
			jcmbCodigoRegimen.setBounds(10, 147, 747, 20);
			jcmbCodigoRegimen.addPopupMenuListener(getPAJComboUtils().modeloItemJcombo());
		}
		return jcmbCodigoRegimen;
	}

	/**
	 * Does not call super.setEnabled, so the panel's own enabled flag is unchanged and only the
	 * three combos switch state.
	 */
	@Override
	public void setEnabled(boolean activo) {
		getJcmbCodigoActividad().setEnabled(activo);
		getJcmbCodigoClave().setEnabled(activo);
		getJcmbCodigoRegimen().setEnabled(activo);
		if (activo) {
			// Each cast assumes the combo's editor component is a JTextField, as it is with the
			// standard Swing combo editor; any other editor throws ClassCastException here. When
			// enabled, the field is made non-opaque, so it does not fill its own background and
			// the white setting is not painted.
			getJcmbCodigoActividad().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbCodigoActividad().getEditor().getEditorComponent()).setOpaque(false);
			getJcmbCodigoClave().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbCodigoClave().getEditor().getEditorComponent()).setOpaque(false);
			getJcmbCodigoRegimen().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) getJcmbCodigoRegimen().getEditor().getEditorComponent()).setOpaque(false);
		} else {
			// When disabled, the field becomes opaque, so the COLOR_RECUADRO_NO_ENFOCABLE
			// background is actually filled and the disabled state shows.
			getJcmbCodigoActividad().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbCodigoActividad().getEditor().getEditorComponent()).setOpaque(true);
			getJcmbCodigoClave().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbCodigoClave().getEditor().getEditorComponent()).setOpaque(true);
			getJcmbCodigoRegimen().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) getJcmbCodigoRegimen().getEditor().getEditorComponent()).setOpaque(true);
		}
	}
}
