/*
 * Shows twelve amount boxes, one per title in titulosImporte, starting from box number 76, plus a
 * read-only total row beneath them. The boxes live in one lazily built PanelImportesUnaCasilla.
 * The named getters expose each box by its position in that list, so the title order, the index in
 * each getter and the numbers in the total label must stay in step. Nothing here computes the
 * total: callers fill it through getJtxfTotalVolumenOperaciones, and limpiarPaneles empties both
 * the boxes and the total.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelImportesUnaCasilla;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel con las casillas de operaciones específicas
 * 
 */
public class PanelOperacionesEspecificas extends PanelDatosBase {

	public static final long serialVersionUID = 1L;
	private static final int ANCHO_PANEL = 856;
	private static final int ALTO_PANEL = 363;
	
	// Constantes de los paneles del panel principal
	private static final int NUMERO_PRIMERA_CASILLA = 76;
	
	/**
	 * The total label names boxes 76 to 87 for these twelve titles in this order, so inserting or
	 * reordering an entry shifts every index getter below and the total's box number.
	 */
	private static final List<String> titulosImporte = Arrays.asList("Operaciones en régimen general", 
			"Exportaciones definitivas y operaciones asimiladas a la exportación", "Operaciones relativas a áreas exentas",
			"Operaciones interiores exentas por el artículo 25 de la Ley 19/1994 realizadas por sujeto pasivo", 
			"Otras operaciones exentas con derecho a deducción", "Operaciones exentas sin derecho a deducción", 
			"Operaciones no sujetas por reglas de localización o con inversión del sujeto pasivo", 
			"Operaciones en régimen especial de la agricultura, ganadería y pesca", 
			"Operaciones en régimen especial de bienes usados, objetos de arte, antigüedades o colección", 
			"Operaciones en régimen especial de agencias de viaje", "Entregas de bienes inmuebles y operaciones financieras, no habituales",
			"Entregas de bienes de inversión para el transmitente");
	
	private JLabel jlblTotalVolumenOperaciones = null;
	private JLabel jlblCasTotalVolumenOperaciones = null;
	private JTextField jtxfTotalVolumenOperaciones;
	
	// Paneles con las casillas de operaciones específicas
	private PanelImportesUnaCasilla panelImportesUnaCasilla;

	/**
	 * Constructor de la clase
	 */
	public PanelOperacionesEspecificas() {
		
		super(" Operaciones específicas ", ANCHO_PANEL, ALTO_PANEL);
		
	}

	@Override
	public void addPaneles() {
		
		// The total row's y is the sub-panel's height plus 30, read once when each total widget is
		// first built; resizing the sub-panel later does not move the total row.
		add(getPanelImportesUnaCasilla(), null);
		
		add(getJlblTotalVolumenOperaciones(), null);
		add(getJlblCasTotalVolumenOperaciones(), null);
		add(getJtxfTotalVolumenOperaciones(), null);
		
	}
	
	/**
	 * Limpia todos los paneles
	 */
	@Override
	public void limpiarPaneles() {
		
		getPanelImportesUnaCasilla().limpiar();
		
		// Clears the display-only total along with the amount boxes.
		getJtxfTotalVolumenOperaciones().setText("");
		
	}

	private PanelImportesUnaCasilla getPanelImportesUnaCasilla() {
		
		if (panelImportesUnaCasilla == null) {
			panelImportesUnaCasilla = new PanelImportesUnaCasilla(NUMERO_PRIMERA_CASILLA, titulosImporte);
			// Placed at x 3 and y 16; its height then decides where the total row goes.
			panelImportesUnaCasilla.setLocation(3, 16);
		}
		
		return panelImportesUnaCasilla;
		
	}

	/**
	 * Devuelve el JLabel de "Total volumen de operaciones"
	 * 
	 * @return
	 */
	private JLabel getJlblTotalVolumenOperaciones() {
		
		if (jlblTotalVolumenOperaciones == null) {
			
			jlblTotalVolumenOperaciones = new JLabel();
			// The trailing dots run past the 571-pixel width and get clipped, which leaves a
			// dotted leader up to the box number at x 626.
			jlblTotalVolumenOperaciones.setText("Total volumen de operaciones ( 76 + 77 + 78 + 79 + 80 + 81 + 82 + 83 + 84 + 85- 86 - 87 ) ...............................................................................................................................................................................................................................................................................................................");
			jlblTotalVolumenOperaciones.setBounds(52, getPanelImportesUnaCasilla().getHeight() + 30, 571, 16);
			jlblTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		
		}
		
		return jlblTotalVolumenOperaciones;
		
	}

	/**
	 * Devuelve el JLabel con el Código de la casilla
	 * 
	 * @return
	 */
	private JLabel getJlblCasTotalVolumenOperaciones() {
		
		if (jlblCasTotalVolumenOperaciones == null) {
			
			// The box number is 76 + 12 = 88, the number after the last amount box, formatted by
			// SwingUtils.
			jlblCasTotalVolumenOperaciones = new JLabel(SwingUtils.getNumeroCasillaConFormato(NUMERO_PRIMERA_CASILLA + titulosImporte.size()));
			jlblCasTotalVolumenOperaciones.setOpaque(true);
			jlblCasTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalVolumenOperaciones.setForeground(Color.WHITE);
			jlblCasTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalVolumenOperaciones.setBackground(Color.BLACK);
			// White on black, 20 by 20, placed between the label that ends at x 623 (52 + 571) and
			// the field at x 647.
			jlblCasTotalVolumenOperaciones.setBounds(626, getPanelImportesUnaCasilla().getHeight() + 30, 20, 20);
			
		}
		
		return jlblCasTotalVolumenOperaciones;
		
	}

	public JTextField getJtxfTotalVolumenOperaciones() {
		
		if (jtxfTotalVolumenOperaciones == null) {

			jtxfTotalVolumenOperaciones = new JTextField();
			// Disabled, non-editable and non-focusable, so the user can neither type into it nor
			// tab to it; the disabled text colour keeps the value black instead of greyed.
			jtxfTotalVolumenOperaciones.setEnabled(false);
			jtxfTotalVolumenOperaciones.setDisabledTextColor(Color.BLACK);
			jtxfTotalVolumenOperaciones.setEditable(false);
			jtxfTotalVolumenOperaciones.setFocusable(false);
			jtxfTotalVolumenOperaciones.setText("");
			jtxfTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalVolumenOperaciones.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalVolumenOperaciones.setBounds(647, getPanelImportesUnaCasilla().getHeight() + 30, 180, 20);

		}
		
		return jtxfTotalVolumenOperaciones;
		
	}
	
	/***********************************************************************************************
	 * 
	 * Getter de los text field de importes
	 * 
	 **********************************************************************************************/

	public JTextField getJtxfOperacionesRegimenGeneral() {
		// Index 0 is the first title, which the total label counts as box 76; each getter below
		// adds one, up to index 11 for box 87.
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(0);
	}
	
	public JTextField getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(1);
	}
	
	public JTextField getJtxfOperacionesRelativasAreasExentas() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(2);
	}
	
	public JTextField getJtxfOperacionesInterioresExentasArticulo25() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(3);
	}
	
	public JTextField getJtxfOtrasOperacionesExentasDerechoDeduccion() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(4);
	}
	
	public JTextField getJtxfOperacionesExentasSinDerechoDeduccion() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(5);
	}
	
	public JTextField getJtxfOperacionesNoSujetasPorReglasLocalizacion() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(6);
	}
	
	public JTextField getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(7);
	}
	
	public JTextField getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(8);
	}
	
	public JTextField getJtxfOperacionesRegimenEspecialAgenciasViaje() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(9);
	}
	
	public JTextField getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales() {
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(10);
	}
	
	public JTextField getJtxfEntregaBienesInversionTransmitente() {
		// The last title, at index titulosImporte.size() - 1.
		return getPanelImportesUnaCasilla().getJtxfTextoEnLista(11);
	}
	
}
