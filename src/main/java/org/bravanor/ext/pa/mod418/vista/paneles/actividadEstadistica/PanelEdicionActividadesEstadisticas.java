package org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

/**
 * Edit form with three editable combo boxes for the key, the I.A.E. heading and the applicable
 * regime, each placed 20 pixels below its label, with rows 50 pixels apart. Each component is
 * created lazily by its getter, and one shared PAJComboUtils gives each combo its popup listener.
 * addPaneles places the components, limpiar clears the selections, and setEnabled switches both
 * their enabled state and their editor background. No items are loaded here, so callers fill and
 * read the combos through the public getters.
 */
public class PanelEdicionActividadesEstadisticas extends PanelEdicionEntidad {

	private static final long serialVersionUID = -3980325105546540732L;
	
	private JLabel jlblCodigoClave;
	private JLabel jlblCodigoActividad;
	private JLabel jlblCodigoRegimen;

	private JComboBox jcmbCodigoClave;
	private JComboBox jcmbCodigoActividad;
	private JComboBox jcmbCodigoRegimen;
	
	private PAJComboUtils paJComboUtils;
	
	public PanelEdicionActividadesEstadisticas() {
		// The default size matches the 836 by 236 that PanelActividadesEstadisticas passes in.
		this(" Editor de actividades estadísticas ", 836, 236);		
	}
	
	public PanelEdicionActividadesEstadisticas(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);
	}

	@Override
	public String getNombreEntidad() {
		return null;
	}

	@Override
	public void addPaneles() {
		// Each component carries its own setBounds position, which the container honours only with
		// a null layout; the order of adding affects z-order only.
		add(getJlblCodigoClave(), null);
        add(getJlblCodigoActividad(), null);
        add(getJlblCodigoRegimen(), null);
        add(getJcmbCodigoClave(), null);
        add(getJcmbCodigoActividad(), null);
        add(getJcmbCodigoRegimen(), null);
	}

	@Override
	public void limpiar() {
		// Index -1 removes the selection but keeps the loaded items.
		getJcmbCodigoActividad().setSelectedIndex(-1);
		getJcmbCodigoClave().setSelectedIndex(-1);
		getJcmbCodigoRegimen().setSelectedIndex(-1);
	}

	private PAJComboUtils getPAJComboUtils() {
		// A single instance is created here and reused for the popup listener on all three combos.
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
            // Labels sit at x 15 and y 27, 77 and 127, and each combo sits 20 pixels below its
            // label at x 10.
            jlblCodigoClave.setBounds(15, 27, 46, 14);
            
        }
        
        return jlblCodigoClave;
        
    }
	
	private JLabel getJlblCodigoActividad() {
		
        if (jlblCodigoActividad == null) {
        	
        	jlblCodigoActividad = new JLabel();
            // The html wrapper makes Swing render this label text as HTML.
            jlblCodigoActividad.setText("<html><left>Epígrafe I.A.E.</left>\r\n</html>");
            jlblCodigoActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblCodigoActividad.setBounds(15, 77, 326, 14);
            
        }
        
        return jlblCodigoActividad;
        
    }
	
	private JLabel getJlblCodigoRegimen() {
		
        if (jlblCodigoRegimen == null) {
        	
        	jlblCodigoRegimen = new JLabel();
            jlblCodigoRegimen.setText("Régimen aplicable");
            jlblCodigoRegimen.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblCodigoRegimen.setBounds(15, 127, 349, 14);
            
        }
        
        return jlblCodigoRegimen;
        
    }

	public JComboBox getJcmbCodigoClave() {
		
        if (jcmbCodigoClave == null) {
        	
        	jcmbCodigoClave = new JComboBox();
            jcmbCodigoClave.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Editable so a value can be typed as well as picked; the casts in setEnabled assume
            // the look and feel supplies a JTextField as the editor.
            jcmbCodigoClave.setEditable(true);
            jcmbCodigoClave.setBounds(10, 47, 747, 20);
            // The listener from the shared PAJComboUtils reacts to this combo's popup events.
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
	
	@Override
	public void setEnabled(boolean enabled) {
		
		// The getters create any combo that is not yet built, so this works even before addPaneles
		// has run.
		getJcmbCodigoActividad().setEnabled(enabled);
		getJcmbCodigoClave().setEnabled(enabled);
		getJcmbCodigoRegimen().setEnabled(enabled);
		
		/// cambiar el color si está en edición
		if (enabled) {
			// Enabled editors are white and non-opaque; disabled ones are opaque and use the same
			// non-focusable colour as the read-only total field in PanelOperacionesEspecificas.
			getJcmbCodigoActividad().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)getJcmbCodigoActividad().getEditor().getEditorComponent()).setOpaque(false);
			
			getJcmbCodigoClave().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)getJcmbCodigoClave().getEditor().getEditorComponent()).setOpaque(false);
			
			getJcmbCodigoRegimen().getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField)getJcmbCodigoRegimen().getEditor().getEditorComponent()).setOpaque(false);
		} else {
			getJcmbCodigoActividad().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)getJcmbCodigoActividad().getEditor().getEditorComponent()).setOpaque(true);
			
			getJcmbCodigoClave().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)getJcmbCodigoClave().getEditor().getEditorComponent()).setOpaque(true);
			
			getJcmbCodigoRegimen().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField)getJcmbCodigoRegimen().getEditor().getEditorComponent()).setOpaque(true);
		}

	}

}
