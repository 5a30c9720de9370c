/*
 * Builds a fixed-size Swing panel with a titled border and five checkboxes, placed by absolute
 * coordinates. Each checkbox is created lazily by its getter, and the constructor calls every
 * getter so that all five exist before any other method runs. setEnabled and
 * seleccionarTodasSituacionesTributarias read the fields directly, so they depend on that
 * construction step. A single ItemListener is stored first through setItemListener. The add and
 * remove methods then attach it to, or detach it from, all five checkboxes together.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.situacionHecho;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelSituacionTributaria extends JPanel {
	private static final long serialVersionUID = 1L;

	/*Actions*/
	protected  ItemListener itemListener = null;
	
	private JCheckBox jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia = null;
	private JCheckBox jchkSituacionTributariaOperacionesExentas = null;
	/**
	 * Created and returned by getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica,
	 * whose component name follows the getter rather than this field.
	 */
	private JCheckBox jchkSituacionTributariaNoEstablecidosEnCanarias = null;
	private JCheckBox jchkSituacionTributariaIncumplimientoArticulo25 = null;
	private JCheckBox jchkSituacionTributariaOtras = null;

	public PanelSituacionTributaria() {
        super();
        // Must run in the constructor because later methods use the fields without null checks.
        initializar();
	}
	
    private void initializar() {
    	TitledBorder titledBorder = BorderFactory.createTitledBorder(null, " Situaci\u00f3n tributaria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
    	titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
    	titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);
        // With a null layout, children appear only where their own setSize and setLocation put
        // them. The preferred size is set explicitly so an enclosing layout still reserves 834x178
        // for the panel.
        this.setLayout(null);
        this.setSize(834, 178);
        this.setPreferredSize(new Dimension(834, 178));
        
        // Each getter both creates and configures its checkbox, so adding through the getters is
        // what fills the fields.
        this.add(getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia(), null);
        this.add(getJchkSituacionTributariaOperacionesExentas(), null);
        this.add(getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica(), null);
        this.add(getJchkSituacionTributariaIncumplimientoArticulo25(), null);
        this.add(getJchkSituacionTributariaOtras(), null);
    }
    
    
    public JCheckBox getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia() {
    	if (jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia == null) {
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia = new JCheckBox();
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setName("situacionTributariaRegimenEspecialAgriculturaYGanaderia");
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
    		// The text goes to the left of the box and the content is aligned trailing in a
    		// 771-pixel-wide component. The underscores therefore run toward the box at the right
    		// edge, and every row's box ends at x = 10 + 771 = 781, inside the panel width of 834.
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setText("1. Sujeto pasivo acogido al R\u00e9gimen Especial de Agricultura, Ganader\u00eda y Pesca___________________________________________");
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setSize(771, 20);
    		// Rows are stacked 25 pixels apart: y = 25, 50, 75, 100, 125. The last row ends at
    		// 145, which is within the panel height of 178.
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setLocation(10, 25);
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setHorizontalTextPosition(SwingConstants.LEFT);
    		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setHorizontalAlignment(SwingConstants.TRAILING);
		}
		return jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia;
	}

	public JCheckBox getJchkSituacionTributariaOperacionesExentas() {
		if (jchkSituacionTributariaOperacionesExentas == null) {
			jchkSituacionTributariaOperacionesExentas = new JCheckBox();
			jchkSituacionTributariaOperacionesExentas.setName("situacionTributariaOperacionesExentas");
			jchkSituacionTributariaOperacionesExentas.setText("2. Empresario o profesional que realiza exclusivamente operaciones exentas______________________________________________");
			jchkSituacionTributariaOperacionesExentas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSituacionTributariaOperacionesExentas.setSize(771, 20);
			jchkSituacionTributariaOperacionesExentas.setLocation(10, 50);
			jchkSituacionTributariaOperacionesExentas.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkSituacionTributariaOperacionesExentas.setHorizontalAlignment(SwingConstants.TRAILING);
		}
		return jchkSituacionTributariaOperacionesExentas;
	}

	public JCheckBox getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica() {
		if (jchkSituacionTributariaNoEstablecidosEnCanarias == null) {
			jchkSituacionTributariaNoEstablecidosEnCanarias = new JCheckBox();
			// Component names let other code find the checkbox by name. Keep them distinct across
			// the five rows.
			jchkSituacionTributariaNoEstablecidosEnCanarias.setName("situacionTributariaNoEstablecidosSinObligacionPeriodica");
			jchkSituacionTributariaNoEstablecidosEnCanarias.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSituacionTributariaNoEstablecidosEnCanarias.setText("3. Empresario o profesional no establecido sin obligaci\u00f3n peri\u00f3dica_____________________________________________________");
			jchkSituacionTributariaNoEstablecidosEnCanarias.setSize(771, 20);
			jchkSituacionTributariaNoEstablecidosEnCanarias.setLocation(10, 75);
			jchkSituacionTributariaNoEstablecidosEnCanarias.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkSituacionTributariaNoEstablecidosEnCanarias.setHorizontalAlignment(SwingConstants.TRAILING);
		}
		return jchkSituacionTributariaNoEstablecidosEnCanarias;
	}

	public JCheckBox getJchkSituacionTributariaIncumplimientoArticulo25() {
		if (jchkSituacionTributariaIncumplimientoArticulo25 == null) {
			jchkSituacionTributariaIncumplimientoArticulo25 = new JCheckBox();
			// Setting the alignment before the other properties gives the same result as in the
			// other getters, because these setters are independent.
			jchkSituacionTributariaIncumplimientoArticulo25.setHorizontalAlignment(SwingConstants.TRAILING);
			jchkSituacionTributariaIncumplimientoArticulo25.setName("situacionTributariaIncumplimientoArticulo25");
			jchkSituacionTributariaIncumplimientoArticulo25.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSituacionTributariaIncumplimientoArticulo25.setText("4. Incumplimiento de las condiciones del art\u00edculo 25 de la Ley 19/1994___________________________________________________");
			jchkSituacionTributariaIncumplimientoArticulo25.setSize(771, 20);
			jchkSituacionTributariaIncumplimientoArticulo25.setLocation(10, 100);
			jchkSituacionTributariaIncumplimientoArticulo25.setHorizontalTextPosition(SwingConstants.LEFT);
		}
		return jchkSituacionTributariaIncumplimientoArticulo25;
	}

	public JCheckBox getJchkSituacionTributariaOtras() {
		if (jchkSituacionTributariaOtras == null) {
			jchkSituacionTributariaOtras = new JCheckBox();
			jchkSituacionTributariaOtras.setName("situacionTributariaOtras");
			jchkSituacionTributariaOtras.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSituacionTributariaOtras.setText("5. Otras situaciones tributarias__________________________________________________________________________________");
			jchkSituacionTributariaOtras.setSize(771, 20);
			jchkSituacionTributariaOtras.setLocation(10, 125);
			jchkSituacionTributariaOtras.setHorizontalTextPosition(SwingConstants.LEFT);
			jchkSituacionTributariaOtras.setHorizontalAlignment(SwingConstants.TRAILING);
		}
		return jchkSituacionTributariaOtras;
	}

	/**
	 * Only the five checkboxes change state; the panel's own enabled flag is left as it was. The
	 * fields are non-null here because the constructor has already created them.
	 */
	@Override
	public void setEnabled(boolean b) {
		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setEnabled(b);
		jchkSituacionTributariaOperacionesExentas.setEnabled(b);
		jchkSituacionTributariaNoEstablecidosEnCanarias.setEnabled(b);
		jchkSituacionTributariaIncumplimientoArticulo25.setEnabled(b);
		jchkSituacionTributariaOtras.setEnabled(b);
	}

	/**
	 * setSelected fires an ItemEvent to any registered listener for each checkbox whose state
	 * actually changes. To change the selection without notifying the controller, detach the
	 * listener first.
	 */
	public void seleccionarTodasSituacionesTributarias(boolean b) {
		jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia.setSelected(b);
		jchkSituacionTributariaOperacionesExentas.setSelected(b);
		jchkSituacionTributariaNoEstablecidosEnCanarias.setSelected(b);
		jchkSituacionTributariaIncumplimientoArticulo25.setSelected(b);
		jchkSituacionTributariaOtras.setSelected(b);
	}
	
	/**
	 * Replacing the listener does not detach the previous one from the checkboxes. Call
	 * removeItemListenerChecksPanelSituacionTributaria before setting a new listener.
	 */
	public void setItemListener(ItemListener item) { itemListener = item; }
	private ItemListener getItemListener() { return itemListener; }

	
	/**
	 * Registra el listener asignado en todos los checks del panel PanelSituacionTributaria,
	 * de modo que sus eventos lleguen al controlador.
	 */
	public void addItemListenerChecksPanelSituacionTributaria() {
		// Does nothing when no listener has been set. Swing keeps duplicate registrations, so
		// calling this twice delivers each event twice.
		if (itemListener != null) {
			getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia().addItemListener(getItemListener());
			getJchkSituacionTributariaOperacionesExentas().addItemListener(getItemListener());
			getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica().addItemListener(getItemListener());
			getJchkSituacionTributariaIncumplimientoArticulo25().addItemListener(getItemListener());
			getJchkSituacionTributariaOtras().addItemListener(getItemListener());
		}
	}
	
	/*
	 *  Quita el listener asignado de todos los checks del panel de Situación Tributaria.
	 */
	public void removeItemListenerChecksPanelSituacionTributaria() {
		// Removes whichever listener is stored now. A listener attached earlier and later replaced
		// through setItemListener stays registered.
		if (getItemListener() != null) {
			getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia().removeItemListener(getItemListener());
			getJchkSituacionTributariaOperacionesExentas().removeItemListener(getItemListener());
			getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica().removeItemListener(getItemListener());
			getJchkSituacionTributariaIncumplimientoArticulo25().removeItemListener(getItemListener());
			getJchkSituacionTributariaOtras().removeItemListener(getItemListener());
		}
	}
	
}
