/*
 * Builds a titled container for section 7 that places two subpanels at fixed pixel positions
 * without a layout manager. The constructor runs inicializar, which sets the border, size and null
 * layout, then adds each subpanel through its lazy getter. Each getter creates, sizes and
 * positions its subpanel on first call and returns the same instance afterwards.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * <p>
 * Panel para operaciones de régimen simplificado y cuotas derivadas del
 * régimen.
 * </p>
 * 
 * 
 */
public class PanelRegimenSimplificadoCont extends JPanel {

	/** serial version */
	private static final long serialVersionUID = 1L;

	/** Operaciones deducibles Regimen simplificado Modelo 425 */
	private PanelRegimenSimplificadoDeducible panelRegimenSimplificadoDeducible = null;

	/** Operaciones resultado Regimen simplificado Modelo 425 */
	private PanelRegimenSimplificadoResultado panelRegimenSimplificadoResultado = null;

	/**
	 * Crear un panel Modelo 425 régimen simplificado contenedor.
	 */
	public PanelRegimenSimplificadoCont() {
		super();
		this.inicializar();
	}

	/**
	 * Inicializar el panel.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory
				.createTitledBorder(
						null,
						"7.- Operaciones realizadas en régimen simplificado - "
								+ "Cuotas derivadas del régimen y devengadas por otras operaciones",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// With a null layout, children appear only because their getters give them an explicit
		// size and location.
		this.setLayout(null);
		this.setSize(856, 275);
		// Setting the preferred size as well lets an enclosing layout or scroll pane reserve the
		// full 856 by 275 area.
		this.setPreferredSize(new Dimension(856, 275));
		this.add(this.getPanelRegimenSimplificadoDeducible(), null);
		this.add(this.getPanelRegimenSimplificadoResultado(), null);
	}

	public PanelRegimenSimplificadoDeducible getPanelRegimenSimplificadoDeducible() {
		if (null == panelRegimenSimplificadoDeducible) {
			panelRegimenSimplificadoDeducible = new PanelRegimenSimplificadoDeducible();
			panelRegimenSimplificadoDeducible.setSize(850, 124);
			panelRegimenSimplificadoDeducible.setLocation(4, 20);
		}
		return panelRegimenSimplificadoDeducible;
	}

	public PanelRegimenSimplificadoResultado getPanelRegimenSimplificadoResultado() {
		if (null == panelRegimenSimplificadoResultado) {
			panelRegimenSimplificadoResultado = new PanelRegimenSimplificadoResultado();
			panelRegimenSimplificadoResultado.setSize(850, 124);
			// Starting at y=144 puts this subpanel directly below the first one (20 + 124), so
			// they do not overlap, and its bottom edge at 268 stays inside the 275 height.
			panelRegimenSimplificadoResultado.setLocation(4, 144);
		}
		return panelRegimenSimplificadoResultado;
	}

}
