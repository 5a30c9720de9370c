package org.bravanor.ext.pa.mod420.vista.paneles.liquidacion;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelBasesCuotas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelBasesCuotas.ConceptoBaseCuota;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuotas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuotas.ConceptoCuota;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelImportesUnaCasilla;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelResultadoAutoliquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelResultadoAutoliquidacion.ConceptoResultadoAutoliquidacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel con las liquidaciones del IGIC DEDUCIBLE.
 * 
 */
public class PanelIGICDeducible extends PanelDatosBase {

	public static final long serialVersionUID = 1L;

	/** Ancho panel */
	private static final int ANCHO_PANEL = 836;

	/** Alto panel */
	private static final int ALTO_PANEL = 449;

	/** Primera casilla en el panel de bases y cuotas. */
	private static final int PRIMERA_CASILLA_BASES_CUOTAS = 26;

	/**
	 * Primera casilla por la que comienzan las liquidaciones en el panel de
	 * cuotas, aunque ya sean en blanco.
	 */
	private static final int PRIMERA_CASILLA_CUOTAS = 36;

	/** Número de la casilla de Total. */
	private static final int CASILLA_TOTAL_CUOTAS_DEDUCIBLES = 40;

	/** Títulos de las cuotas. */
	private static final List<String> titulosCuotas = Arrays
			.asList("Compensación régimen especial de agricultura, ganadería y pesca",
					"Regularización de cuotas soportadas por bienes de inversión",
					"Regularización de cuotas soportadas antes del inicio de la actividad",
					"Regularización por aplicación del porcentaje definitivo de prorrata");

	// --------------------------------------
	// GESTIÓN DE PANELES
	// --------------------------------------

	/** Panel con las bases y las cuotas deducibles. */
	private PanelBasesCuotas panelBasesCuotas;

	/** Panel con las cuotas deducibles. */

	private PanelCuotas panelCuotas;

	/** Panel con la información de la autoliquidación. */
	private PanelResultadoAutoliquidacion panelResultadoAutoliquidacion;

	/** Panel con las cuotas. */
	private PanelImportesUnaCasilla panelCuotasUnaCasilla;

	// --------------------------------------
	// TÍTULOS DE LAS CASILLAS Y CUOTAS
	// --------------------------------------

	/** Etiqueta con el título 'Base'. */
	private JLabel jlblBase;

	/** Etiqueta con el título 'Cuota'. */
	private JLabel jlblCuota;

	/** Etiqueta con el título 'Total cuotas deducibles'. */
	private JLabel jlblTotalCuotasDeducibles;

	/** Etiqueta con el número del total de las cuotas deducibles. */
	private JLabel jlblCasTotalCuotasDeducibles;

	// VALOR DEL TOTAL DE LAS CUOTAS DEDUCIBLES
	/** Total de las cuotas deducibles. */
	private JTextField jtxfTotalCuotasDeducibles;

	// ---------------------------
	// MÉTODOS
	// ---------------------------

	/**
	 * Constructor.
	 */
	public PanelIGICDeducible() {
		super(" I.G.I.C. DEDUCIBLE Y RESULTADO DE LA AUTOLIQUIDACIÓN ",
				ANCHO_PANEL, ALTO_PANEL);
	}

	/**
	 * Add order doesn't matter for positions, since each getter computes its Y from the panels
	 * above it. The label, number and total field below the cuota panels share one row.
	 */
	@Override
	public void addPaneles() {
		// --------------------------
		// CABECERAS BASE y CUOTA
		// --------------------------
		this.add(getJlblBase(), null);
		this.add(getJlblCuota(), null);

		// --------------------------
		// PANEL BASES/CUOTAS DEDUCIBLES
		// --------------------------
		this.add(getPanelBasesCuotas(), null);

		// --------------------------
		// PANEL CUOTAS DEDUCIBLES (SIN SUS BASES)
		// --------------------------
		this.add(getPanelCuotas(), null);

		// --------------------------
		// TOTAL CUOTAS DEDUCIBLES
		// --------------------------

		this.add(getJlblTotalDeducibles(), null);
		this.add(getJlblCasTotalCuotasDeducibles(), null);
		this.add(getJtxfTotalCuotasDeducibles(), null);

		// --------------------------
		// PANEL CON EL RESULTADO DE LA AUTOLIQUIDACIÓN
		// --------------------------
		this.add(getPanelResultadoAutoliquidacion(), null);
	}

	/**
	 * Only the editable panels and the total field are reset; the header labels and the casilla
	 * number keep their text.
	 */
	@Override
	public void limpiarPaneles() {
		getPanelBasesCuotas().limpiar();
		getPanelCuotas().limpiar();
		getJtxfTotalCuotasDeducibles().setText("");
		getPanelResultadoAutoliquidacion().limpiar();
	}

	// ----------------------------
	// PANELES
	// ----------------------------

	/**
	 * Panel con los bases y las cuotas deducibles.
	 * 
	 * @return El panel con las bases y las cuotas deducibles.
	 */
	private PanelBasesCuotas getPanelBasesCuotas() {
		// The total label sums 27, 29, 31, 33 and 35 as the cuotas of these five concepts, so they
		// take casillas 26 to 35. Adding or removing one shifts that text and
		// PRIMERA_CASILLA_CUOTAS.
		if (panelBasesCuotas == null) {
			List<ConceptoBaseCuota> cbc = new ArrayList<ConceptoBaseCuota>();
			cbc.add(ConceptoBaseCuota.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES);
			cbc.add(ConceptoBaseCuota.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION);
			cbc.add(ConceptoBaseCuota.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES);
			cbc.add(ConceptoBaseCuota.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION);
			cbc.add(ConceptoBaseCuota.RECTIFICACIONES_DEDUCCIONES);

			// The list order sets both display order and casilla order, starting at
			// PRIMERA_CASILLA_BASES_CUOTAS.
			panelBasesCuotas = new PanelBasesCuotas(
					PRIMERA_CASILLA_BASES_CUOTAS, cbc);
			panelBasesCuotas.setLocation(3, 14);
		}
		return panelBasesCuotas;
	}

	/**
	 * Panel con las cuotas (sin bases).
	 * 
	 * @return El panel con las cuotas (sin bases).
	 */
	private PanelCuotas getPanelCuotas() {
		// Four concepts from casilla 36 give 36 to 39, matching the end of the total label and
		// leaving 40 for CASILLA_TOTAL_CUOTAS_DEDUCIBLES.
		if (panelCuotas == null) {
			List<ConceptoCuota> cc = new ArrayList<ConceptoCuota>();
			cc.add(ConceptoCuota.COMPENSACION_REGIMEN_AGRICULTURA_GANADERIA_PESCA);
			cc.add(ConceptoCuota.REGULARIZACION_CUOTAS_BIENES_INVERSION);
			cc.add(ConceptoCuota.REGULARIZACION_CUOTAS_ANTES_INICIO_ACTIVIDAD);
			cc.add(ConceptoCuota.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA);

			panelCuotas = new PanelCuotas(PRIMERA_CASILLA_CUOTAS, cc);
			// Placed right below the bases/cuotas panel. Calling getPanelBasesCuotas creates that
			// panel first if needed, so creation order is not a concern.
			panelCuotas.setLocation(3, getPanelBasesCuotas().getY()
					+ getPanelBasesCuotas().getSeparacionTotal());
		}
		return panelCuotas;
	}

	/**
	 * Panel con las cuotas UNA UNICA casilla.
	 * 
	 * @return El panel con las cuotas UNA UNICA casilla.
	 */
	private PanelImportesUnaCasilla getPanelCuotasUnaCasilla() {
		if (panelCuotasUnaCasilla == null) {
			panelCuotasUnaCasilla = new PanelImportesUnaCasilla(
					PRIMERA_CASILLA_CUOTAS, titulosCuotas);
			// The Y here is fixed at 135 rather than derived from the panel above like the other
			// panels.
			panelCuotasUnaCasilla.setLocation(3, 135);
		}
		return panelCuotasUnaCasilla;
	}

	/**
	 * Panel con el resultado de la autoliquidación.
	 * 
	 * @return El panel con el resultado de la autoliquidación.
	 */
	private PanelResultadoAutoliquidacion getPanelResultadoAutoliquidacion() {

		if (panelResultadoAutoliquidacion == null) {

			List<ConceptoResultadoAutoliquidacion> cra = new ArrayList<ConceptoResultadoAutoliquidacion>();

			cra.add(ConceptoResultadoAutoliquidacion.REGULARIZACION_CUOTAS_ART_22_8_5);
			cra.add(ConceptoResultadoAutoliquidacion.CUOTAS_IGIC_COMPENSAR);
			cra.add(ConceptoResultadoAutoliquidacion.A_DEDUCIR);

			// 25 equals PanelIGICDevengado.CASILLA_TOTAL_CUOTAS_DEVENGADAS and 40 is this panel's
			// deducible total, so renumbering either panel means updating these arguments.
			panelResultadoAutoliquidacion = new PanelResultadoAutoliquidacion(
					25, // número de la casilla del primer concepto,
					CASILLA_TOTAL_CUOTAS_DEDUCIBLES, // número de la casilla del
														// campo diferencia
					cra);
			// Ten pixels below the total row. With the label's height of 20, this is total label Y
			// + 30. Calling getJlblTotalDeducibles also creates the cuota and bases/cuotas panels
			// it depends on.
			panelResultadoAutoliquidacion.setLocation(23, getJlblTotalDeducibles().getY()
					+ getJlblTotalDeducibles().getHeight() + 10);
		}

		return panelResultadoAutoliquidacion;
	}

	// -----------------------------------------
	// CONTROL DE LOS SUBTÍTULOS DE LAS COLUMNAS
	// -----------------------------------------

	/**
	 * Etiqueta con el título 'Base'.
	 * 
	 * @return La etiqueta con el título 'Base'.
	 */
	private JLabel getJlblBase() {
		if (jlblBase == null) {
			jlblBase = new JLabel();
			jlblBase.setText("Base");
			jlblBase.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// X 434 and width 180 centre this header over the base column. It must move with
			// PanelBasesCuotas if that layout changes.
			jlblBase.setBounds(434, 24, 180, 16);
		}
		return jlblBase;
	}

	/**
	 * Etiqueta con el título 'Cuota'.
	 * 
	 * @return La etiqueta con el título 'Cuota'.
	 */
	private JLabel getJlblCuota() {
		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setText("Cuota");
			jlblCuota.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// X 645 and width 180 centre this header over the cuota column, next to the Base
			// header.
			jlblCuota.setBounds(645, 24, 180, 16);
		}
		return jlblCuota;
	}

	/**
	 * Etiqueta con el título 'Total cuotas deducibles'.
	 * 
	 * @return La etiqueta con el título 'Total cuotas deducibles'.
	 */
	private JLabel getJlblTotalDeducibles() {
		if (jlblTotalCuotasDeducibles == null) {
			jlblTotalCuotasDeducibles = new JLabel();
			// The casilla numbers in this text are written by hand and must follow the concept
			// lists and first-casilla constants. The trailing dots are cut off by the 522-pixel
			// width and act as a leader line.
			jlblTotalCuotasDeducibles
					.setText("Total cuotas deducibles ( 27 + 29 + 31 + 33 + 35 + 36 + 37 + 38 + 39 )...............................................................................................................................................................................................................................................................................................................");
			jlblTotalCuotasDeducibles
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// Same Y formula as the casilla number and the total field: cuota panel Y + its total
			// separation + 40. Change all three together or the row splits.
			jlblTotalCuotasDeducibles.setBounds(122, getPanelCuotas().getY()
					+ getPanelCuotas().getSeparacionTotal() + 40, 522, 20);
		}
		return jlblTotalCuotasDeducibles;
	}

	// ----------------------------------------
	// CASILLA TOTAL CUOTAS DEDUCIBLES
	// ----------------------------------------
	/**
	 * Etiqueta del número de la casilla del total de cuotas deducibles.
	 * 
	 * @return La etiqueta del número de la casilla del total de cuotas
	 *         deducibles.
	 */
	private JLabel getJlblCasTotalCuotasDeducibles() {
		if (jlblCasTotalCuotasDeducibles == null) {
			// The number comes from the constant, so renumbering the total needs no change here.
			jlblCasTotalCuotasDeducibles = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(CASILLA_TOTAL_CUOTAS_DEDUCIBLES));
			jlblCasTotalCuotasDeducibles.setOpaque(true);
			jlblCasTotalCuotasDeducibles
					.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalCuotasDeducibles.setForeground(Color.WHITE);
			jlblCasTotalCuotasDeducibles
					.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalCuotasDeducibles.setBackground(Color.BLACK);
			// X 647 and width 20 put this box just left of the total field at 668.
			jlblCasTotalCuotasDeducibles.setBounds(647, getPanelCuotas().getY()
					+ getPanelCuotas().getSeparacionTotal() + 40, 20, 20);
		}
		return jlblCasTotalCuotasDeducibles;
	}

	/**
	 * Total de cuotas deducibles.
	 * 
	 * @return El total de cuotas deducibles.
	 */
	public JTextField getJtxfTotalCuotasDeducibles() {
		if (this.jtxfTotalCuotasDeducibles == null) {
			this.jtxfTotalCuotasDeducibles = new JTextField();
			this.jtxfTotalCuotasDeducibles
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// EDITABLE-ENFOCABLE
			this.jtxfTotalCuotasDeducibles.setEditable(false);
			this.jtxfTotalCuotasDeducibles.setFocusable(false);
			this.jtxfTotalCuotasDeducibles.setText("");
			this.jtxfTotalCuotasDeducibles
					.setHorizontalAlignment(JTextField.RIGHT);

			// COLORES
			this.jtxfTotalCuotasDeducibles
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);

			// TAMAÑO

			this.jtxfTotalCuotasDeducibles.setBounds(668, getPanelCuotas()
					.getY() + getPanelCuotas().getSeparacionTotal() + 40, 180,
					20);
		}
		return jtxfTotalCuotasDeducibles;
	}

	// -----------
	// BASES Y CUOTAS DEDUCIBLES
	// -----------

	/**
	 * Cuotas soportadas en operaciones interiores de bienes corrientes.
	 * 
	 * @return La base en operaciones interiores de bienes corrientes.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresCorrientesBase() {
		// Like the other field getters below, this delegates to a lazily built sub-panel, so it is
		// valid even before addPaneles runs.
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase();
	}

	/**
	 * Cuotas soportadas en operaciones interiores de bienes corrientes.
	 * 
	 * @return La cuota en operaciones interiores de bienes corrientes.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota() {
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota();
	}

	/**
	 * Cuotas soportadas en operaciones interiores de bienes de inversión.
	 * 
	 * @return La base de las cuotas soportadas en operaciones interiores de
	 *         bienes de inversión.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase() {
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase();
	}

	/**
	 * Cuotas soportadas en operaciones interiores de bienes de inversión.
	 * 
	 * @return La cuota de las cuotas soportadas en operaciones interiores de
	 *         bienes de inversión.
	 */
	public JTextField getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota() {
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota();
	}

	/**
	 * Cuotas soportadas en importaciones de bienes corrientes.
	 * 
	 * @return La base de las cuotas soportadas en importaciones de bienes
	 *         corrientes.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesBase() {
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleImportacionesBienesCorrientesBase();
	}

	/**
	 * Cuotas soportadas en importaciones de bienes corrientes.
	 * 
	 * @return La cuota de las cuotas soportadas en importaciones de bienes
	 *         corrientes.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesCorrientesCuota() {
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota();
	}

	/**
	 * Cuotas soportadas en importaciones de bienes de inversión.
	 * 
	 * @return La base de las cuotas soportadas en importaciones de bienes de
	 *         inversión.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesInversionBase() {
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleImportacionesBienesInversionBase();
	}

	/**
	 * Cuotas soportadas en importaciones de bienes de inversión.
	 * 
	 * @return La cuota de las cuotas soportadas en importaciones de bienes de
	 *         inversión.
	 */
	public JTextField getJtxfIgicDeducibleImportacionesBienesInversionCuota() {
		return getPanelBasesCuotas()
				.getJtxfIgicDeducibleImportacionesBienesInversionCuota();
	}

	/**
	 * Rectificaciones de deducciones.
	 * 
	 * @return La base de las rectificaciones de deducciones.
	 */
	public JTextField getJtxfRectificacionDeduccionesBase() {
		return getPanelBasesCuotas()
				.getJtxfRectificacionDeduccionesBase();
	}

	/**
	 * Rectificaciones de deducciones.
	 * 
	 * @return La cuota de las rectificaciones de deducciones.
	 */
	public JTextField getJtxfRectificacionDeduccionesCuota() {
		return getPanelBasesCuotas()
				.getJtxfRectificacionDeduccionesCuota();
	}

	// -----------
	// CUOTAS DEDUCIBLES, SIN BASES
	// -----------

	/**
	 * Cuotas de la compensación en régimen especial de agricultura, ganadería y
	 * pesca.
	 * 
	 * @return Cuotas de la compensación en régimen especial de agricultura,
	 *         ganadería y pesca.
	 */
	public JTextField getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
		return getPanelCuotas()
				.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca();
	}

	/**
	 * Regularización de cuotas soportadas por bienes de inversión.
	 * 
	 * @return La regularización de cuotas soportadas por bienes de inversión.
	 */
	public JTextField getJtxfRegularizacionCuotasSoportadasBienesInversion() {
		return getPanelCuotas()
				.getJtxfRegularizacionCuotasSoportadasBienesInversion();
	}

	/**
	 * Regularización de cuotas soportadas antes del inicio de la actividad.
	 * 
	 * @return La regularización de cuotas soportadas antes del inicio de la
	 *         actividad.
	 */
	public JTextField getJtxfRegularizacionCuotasSoportadasAntesInicioActividad() {
		return getPanelCuotas()
				.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad();
	}

	/**
	 * Regularización por aplicación del porcentaje definitivo de prorrata.
	 * 
	 * @return La regularización por aplicación del porcentaje definitivo de
	 *         prorrata.
	 */
	public JTextField getJtxfRegularizacionAplicacionPorcentajeProrrata() {
		return getPanelCuotas()
				.getJtxfRegularizacionAplicacionPorcentajeProrrata();
	}

	// -------------
	// RESULTADO DE LA AUTOLIQUIDACIÓN
	// -------------

	/**
	 * Diferencia entre devengado y deducible.
	 * 
	 * @return La diferencia entre devengado y deducible.
	 */
	public JTextField getJtxfDiferencia() {
		// These getters expose fields owned by the result panel; this class keeps no copy of their
		// values.
		return getPanelResultadoAutoliquidacion().getJtxfDiferencia();
	}

	/**
	 * Regularización de cuotas art. 22.8.5.
	 * 
	 * @return La regularización de cuotas art. 22.8.5.
	 */
	public JTextField getJtxfRegularizacionCuotasArticulo2285() {
		return getPanelResultadoAutoliquidacion()
				.getJtxfRegularizacionCuotasArticulo22_8_5();
	}

	/**
	 * Cuotas de IGIC a compensar en periodos anteriores.
	 * 
	 * @return Cuotas de IGIC a compensar en periodos anteriores.
	 */
	public JTextField getJtxfCuotasIgicACompensarPeriodosAnteriores() {
		return getPanelResultadoAutoliquidacion()
				.getJtxfCuotasIgicACompensarPeriodosAnteriores();
	}

	/**
	 * A deducir en autoliquidación complementaria de periodos anteriores
	 * 
	 * @return A deducir en autoliquidación complementaria de periodos
	 *         anteriores.
	 */
	public JTextField getJtxfADeducirAutoliquidacionComplementaria() {
		return getPanelResultadoAutoliquidacion()
				.getJtxfADeducirAutoliquidacionComplementaria();
	}

	/**
	 * Resultado de la autoliquidación.
	 * 
	 * @return El resultado de la autoliquidación.
	 */
	public JTextField getJtxfResultadoAutoliquidacion() {
		return getPanelResultadoAutoliquidacion()
				.getJtxfResultadoAutoliquidacion();
	}
}
