/*
 * Lays out section 5 of the form, operations in régimen general, as a titled panel with three
 * column headers and six row panels stacked vertically. inicializar builds the border, removes the
 * layout manager and fixes the size at 850x907. It then adds the headers, followed by the row
 * panels from top to bottom. The row panels are created lazily by their getters, each at x 5 and
 * its own y. They are kept in fields so the same instances stay reachable to code that fills or
 * reads their boxes. The headers are positioned over the base, rate and quota columns that the
 * rows use.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

/**
 * Panel con el formulario para una operación realizada en régimen general
 *
 */
public class PanelRegimenGeneral extends JPanel {

	// Atributos //

	private static final long serialVersionUID = 1L;

	// Cabecera
	private JLabel jlblBaseImponible;
	private JLabel jlblTipoGravamen;
	private JLabel jlblCuotaDevengada;

	private PanelCasillasRegimenOrdinario panelCasillasRegimenOrdinario;
	private PanelCasillasRegimenEspecialBienesUsados panelCasillasRegimenBienesUsados;
	private PanelCasillasRegimenEspecialObjetosArte panelCasillasRegimenEspecialObjetosArte;
	private PanelCasillasRegimenEspecialCriterioCaja panelCasillasRegimenEspecialCriterioCaja;
	private PanelCasillasRegimenEspecialAgenciasViaje panelCasillasRegimenEspecialAgenciasViaje;
	private PanelCasillasOtros panelCasillasOtros;
	
	
	// Constructor //

	/**
	 * Constructor de {@code PanelRegimenGeneral}
	 */
	public PanelRegimenGeneral() {
		inicializar();
	}

	// Init //

	/**
	 * Inicializa el panel
	 */
	private void inicializar() {
		// A null border argument makes the title wrap the look and feel's default border. The null
		// font and colour passed here are replaced on the next two lines.
		TitledBorder borde = BorderFactory.createTitledBorder(null, "5 - Operaciones realizadas en régimen general",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		borde.setTitleColor(Color.BLACK);

		this.setBorder(borde);
		this.setLayout(null);
		// Fixed size. The row panels' y positions, from 52 down to 696, have to fit inside this
		// height of 907.
		this.setSize(850, 907);

		// Cabecera
		this.add(getJlblBaseImponible(), null);
		this.add(getJlblTipoGravamen(), null);
		this.add(getJlblCuotaDevengada(), null);

		// Rows are added in the same order as their y positions: 52, 222, 352, 482, 653 and 696.
		this.add(getPanelCasillasRegimenOrdinario(), null);
		this.add(getPanelCasillasRegimenEspecialBienesUsados(), null);
		this.add(getPanelCasillasRegimenEspecialObjetosArte(), null);
		this.add(getPanelCasillasRegimenEspecialCriterioCaja(), null);
		this.add(getPanelCasillasRegimenEspecialAgenciasViaje(), null);
		
		this.add(getPanelCasillasOtros(), null);
	}
	
	// Getters //

	/**
	 * @return panelCasillasRegimenOrdinario inicializado
	 */
	public PanelCasillasRegimenOrdinario getPanelCasillasRegimenOrdinario() {
		if (panelCasillasRegimenOrdinario == null) {
			panelCasillasRegimenOrdinario = new PanelCasillasRegimenOrdinario();
			// x 5 keeps each row inside the left edge of the titled border. Each row's y sets its
			// place in the section. Changing one row's height therefore means shifting the y of
			// every row below it.
			panelCasillasRegimenOrdinario.setLocation(5, 52);
		}
		return panelCasillasRegimenOrdinario;
	}

	/**
	 * @return panelCasillasRegimenBienesUsados inicializado
	 */
	public PanelCasillasRegimenEspecialBienesUsados getPanelCasillasRegimenEspecialBienesUsados() {
		if (panelCasillasRegimenBienesUsados == null) {
			panelCasillasRegimenBienesUsados = new PanelCasillasRegimenEspecialBienesUsados();
			panelCasillasRegimenBienesUsados.setLocation(5, 222);
		}
		return panelCasillasRegimenBienesUsados;
	}
	
	/**
	 * @return panelCasillasRegimenEspecialObjetosArte inicializado
	 */
	public PanelCasillasRegimenEspecialObjetosArte getPanelCasillasRegimenEspecialObjetosArte() {
		if (panelCasillasRegimenEspecialObjetosArte == null) {
			panelCasillasRegimenEspecialObjetosArte = new PanelCasillasRegimenEspecialObjetosArte();
			panelCasillasRegimenEspecialObjetosArte.setLocation(5, 352);
		}
		return panelCasillasRegimenEspecialObjetosArte;
	}
	
	/**
	 * @return panelCasillasRegimenEspecialCriterioCaja inicializado
	 */
	public PanelCasillasRegimenEspecialCriterioCaja getPanelCasillasRegimenEspecialCriterioCaja() {
		if (panelCasillasRegimenEspecialCriterioCaja == null) {
			panelCasillasRegimenEspecialCriterioCaja = new PanelCasillasRegimenEspecialCriterioCaja();
			panelCasillasRegimenEspecialCriterioCaja.setLocation(5, 482);
		}
		return panelCasillasRegimenEspecialCriterioCaja;
	}
	
	/**
	 * @return panelCasillasRegimenEspecialAgenciasViaje inicializado
	 */
	public PanelCasillasRegimenEspecialAgenciasViaje getPanelCasillasRegimenEspecialAgenciasViaje() {
		if (panelCasillasRegimenEspecialAgenciasViaje == null) {
			panelCasillasRegimenEspecialAgenciasViaje = new PanelCasillasRegimenEspecialAgenciasViaje();
			// The travel agencies row starts at 653. Its height of 44 comes from
			// PanelCasillasRegimenEspecialAgenciasViaje, and PanelCasillasOtros follows directly
			// below it.
			panelCasillasRegimenEspecialAgenciasViaje.setLocation(5, 653);
		}
		return panelCasillasRegimenEspecialAgenciasViaje;
	}
	
	/**
	 * @return panelCasillasOtros inicializado
	 */
	public PanelCasillasOtros getPanelCasillasOtros() {
		if (panelCasillasOtros == null) {
			panelCasillasOtros = new PanelCasillasOtros();
			panelCasillasOtros.setLocation(5, 696);
		}
		return panelCasillasOtros;
	}

	/**
	 * @return jlblBaseImponible inicializado
	 */
	public JLabel getJlblBaseImponible() {
		// Header for the base column, centred across x 239 to 454. That span covers field 67 of
		// the travel agencies row, which sits at 275 once the row's x offset of 5 is added.
		jlblBaseImponible = new JLabel();
		jlblBaseImponible.setHorizontalAlignment(SwingConstants.CENTER);
		jlblBaseImponible.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		jlblBaseImponible.setText("Base imponible");
		jlblBaseImponible.setSize(215, 16);
		jlblBaseImponible.setLocation(239, 33);
		return jlblBaseImponible;
	}

	/**
	 * @return jlblTipoGravamen inicializado
	 */
	public JLabel getJlblTipoGravamen() {
		jlblTipoGravamen = new JLabel();
		jlblTipoGravamen.setHorizontalAlignment(SwingConstants.CENTER);
		jlblTipoGravamen.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		// The HTML text splits this header onto two lines. That is why it is 32 high and starts at
		// y 21, instead of 16 high at y 33 like the single-line headers.
		jlblTipoGravamen.setText("<html><center>Tipo de <br> gravamen %</html>");
		jlblTipoGravamen.setSize(103, 32);
		jlblTipoGravamen.setLocation(485, 21);
		return jlblTipoGravamen;
	}

	/**
	 * @return jlblCuotaDevengada inicializado
	 */
	public JLabel getJlblCuotaDevengada() {
		jlblCuotaDevengada = new JLabel();
		jlblCuotaDevengada.setHorizontalAlignment(SwingConstants.CENTER);
		jlblCuotaDevengada.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		jlblCuotaDevengada.setText("Cuota devengada");
		jlblCuotaDevengada.setSize(215, 16);
		// Header for the quota column, spanning 615 to 830. With the row offset of 5 added, this
		// covers field 69 of the travel agencies row at 651.
		jlblCuotaDevengada.setLocation(615, 33);
		return jlblCuotaDevengada;
	}
}
