package org.bravanor.ext.pa.tributos.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel para el resultado de la autoliquidación.
 * 
 */
public class PanelResultadoAutoliquidacion extends JPanel {

	/**
	 * Serial version.
	 */
	private static final long serialVersionUID = -4877297548029987719L;

	/**
	 * Ancho del panel.
	 */
	public static final int ANCHO_PANEL = 832;

	/**
	 * Alto del panel.
	 */
	public static final int ALTO_PANEL = 74;

	/**
	 * Ocupacion en altura por elemento.
	 */
	public static final int OCUPACION_POR_ELEMENTO = 30;

	/**
	 * Conceptos del resultado de la autoliquidación.
	 * 
	 */
	public enum ConceptoResultadoAutoliquidacion {

		/**
		 * Regularización
		 */
		REGULARIZACION_CUOTAS_ART_22_8_5,

		/**
		 * Cuotas del IGIC a compensar
		 */
		CUOTAS_IGIC_COMPENSAR,

		/**
		 * A deducir
		 */
		A_DEDUCIR;

		/**
		 * Retorna el valor.
		 * 
		 * @return valor.
		 */
		public String value() {
			// The value is the constant name, so fromValue(value()) returns the same constant.
			return name();
		}

		/**
		 * Retorna una instancia de <code>ConceptoResultadoAutoliquidacion</code> 
		 * a partir del primer parámetro.
		 * 
		 * @param v
		 *            Cadena con el texto a convertir a instancia.
		 * @return instancia.
		 */
		public static ConceptoResultadoAutoliquidacion fromValue(String v) {
			// Null or empty input gives null. A non-empty string that matches no constant name
			// makes valueOf throw IllegalArgumentException. The match is case-sensitive.
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}

		/**
		 * Retorna su una cadena forma parte del enumerado de <code>ConceptoResultadoAutoliquidacion</code>.
		 * 
		 * @param v
		 *            Cadena con el texto a convertir a instancia.
		 * @return Si para la cadena recibida hay un elemento del enumerado.
		 */
		public static boolean isTipoDocumento(String v) {
			try {
				// Catching here turns the IllegalArgumentException for an unknown name into false.
				// Null or empty input also gives false, because fromValue returns null for it.
				return fromValue(v) != null;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * Retorna si el objeto recibido es igual.
		 * 
		 * @param concepto			Concepto a comparar.
		 */
		public boolean equals(ConceptoResultadoAutoliquidacion concepto) {
			// This overloads equals; it does not override Object.equals. Collections and
			// Object-typed calls never reach it. Matching names means the same constant, so the
			// result equals identity comparison.
			return (concepto != null ? value().equals(concepto.value()) : false);
		}

	}
	
	/**
	 * Etiqueta para mostrar la diferencia.
	 */
	private JLabel jlblDiferencia = null;

	/**
	 * Etiqueta para mostrar la regularización cuotas artículo 22.8.5.
	 */
	private JLabel jlblRegularizacionCuotasArticulo22_8_5 = null;

	/**
	 * Etiqueta para mostrar las cuotas cuotas IGIC a compensar de periodos anteriores
	 */
	private JLabel jlblCuotaIgicACompensarPeriodosAnteriores = null;

	/**
	 * Etiqueta para mostrar el total a deducir por autoliquidación complementaria.
	 */
	private JLabel jlblADeducirAutoliquidacionComplementaria = null;

	/**
	 * Etiqueta para mostrar el resultado de la autoliquidación.
	 */
	private JLabel jlblResultadoAutoliquidacion = null;

	/**
	 * Etiqueta para mostrar la casilla de la diferencia.
	 */
	private JLabel jlblCasDiferencia = null;

	/**
	 * Etiqueta para mostrar la casilla de la regularización de las cuotas del artículo 22.8.5.
	 */
	private JLabel jlblCasRegularizacionCuotasArticulo22_8_5 = null;

	/**
	 * Etiqueta para mostrar la casilla de las cuotas del IGIC a compensar de periodos anteriores
	 */
	private JLabel jlblCasCuotaIgicACompensarPeriodosAnteriores = null;

	/**
	 * Etiqueta para mostrar la casilla del total a deducir por autoliquidación complementaria.
	 */
	private JLabel jlblCasADeducirAutoliquidacionComplementaria = null;

	/**
	 * Etiqueta para mostrar la casilla del resultado de la autoliquidación.
	 */
	private JLabel jlblCasResultadoAutoliquidacion = null;

	/**
	 * Cuadro de texto para la diferencia.
	 */
	private JTextField jtxfDiferencia = null;

	/**
	 * Cuadro de texto para regularización cuotas artículo 22.8.5.
	 */
	private JTextField jtxfRegularizacionCuotasArticulo22_8_5 = null;

	/**
	 * Cuadro de texto para los cuotas IGIC a compensar de periodos anteriores.
	 */
	private JTextField jtxfCuotasIgicACompensarPeriodosAnteriores = null;

	/**
	 * Cuadro de texto para el valor a deducir por autoliquidacion complementaria.
	 */
	private JTextField jtxfADeducirAutoliquidacionComplementaria = null;

	/**
	 * Cuadro de texto para el resultado de la autoliquidación.
	 */
	private JTextField jtxfResultadoAutoliquidacion = null;

	/**
	 * Número de la casilla del total de devengadas
	 */
	private int numeroCasillaTotalDevengadas;

	/**
	 * Número de la casilla del total de deducibles
	 */
	private int numeroCasillaTotalDeducibles;

	/**
	 * Número de concepto en tratamiento.
	 */
	private int numeroConcepto;

	/**
	 * Conceptos del resultado de la autoliquidación.
	 */
	private List<ConceptoResultadoAutoliquidacion> conceptos = null;

	/**
	 * Constructor.
	 * @param numeroCasillaTotalDevengadas Número de la casilla del total de devengadas
	 * @param numeroCasillaTotalDeducibles Número de la casilla del total de deducibles
	 * @param conceptos Conceptos del resultado de la autoliquidación.
	 */
	public PanelResultadoAutoliquidacion(int numeroCasillaTotalDevengadas, int numeroCasillaTotalDeducibles, List<ConceptoResultadoAutoliquidacion> conceptos) {
		this(null, numeroCasillaTotalDevengadas, numeroCasillaTotalDeducibles, conceptos);
	}

	/**
	 * Constructor.
	 * @param titulo			Título del panel.
	 * @param numeroCasillaTotalDevengadas Número de la casilla del total de devengadas
	 * @param numeroCasillaTotalDeducibles Número de la casilla del total de deducibles
	 * @param conceptos 		Conceptos del resultado de la autoliquidación.
	 */
	public PanelResultadoAutoliquidacion(String titulo, int numeroCasillaTotalDevengadas, int numeroCasillaTotalDeducibles,
			List<ConceptoResultadoAutoliquidacion> conceptos) {

		this.numeroCasillaTotalDevengadas = numeroCasillaTotalDevengadas;
		this.numeroCasillaTotalDeducibles = numeroCasillaTotalDeducibles;
		// The list is kept by reference. Positions, heights and casilla numbers are computed from
		// it while the panel is built, so later changes to the list do not move components that
		// already exist.
		this.conceptos = conceptos;

		// Inicializo
		inicializar(titulo);

	}

	/**
	 * Inicialización del panel.
	 */
	private void inicializar(String titulo) {

		// Order matters here. Concept components read numeroConcepto when they are first created,
		// so they must be created inside evaluaConceptos. The result label also calls the
		// casilla getters of the concepts in the list. Casillas of other concepts are not
		// created for it.
		TitledBorder titledBorder = null;

		// Con título
		if (titulo != null) {
			// Null border and fonts take the look-and-feel defaults. Each 0 equals TitledBorder's
			// DEFAULT_JUSTIFICATION and DEFAULT_POSITION.
			titledBorder = BorderFactory.createTitledBorder(null, titulo, 0, 0, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}

		// With no title the border is null, so the panel has no border at all.
		setBorder(titledBorder);
		// With a null layout every child needs explicit setBounds; the getters below do this.
		setLayout(null);

		// Dimensionado
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL + getSeparacionTotal()));

		// Concepto diferencia
		this.add(getJlblDiferencia(), null);
		this.add(getJlblCasDiferencia(), null);
		this.add(getJtxfDiferencia(), null);

		// Conceptos
		evaluaConceptos();

		// Resultado de la autoliquidación.
		this.add(getJlblResultadoAutoliquidacion(), null);
		this.add(getJlblCasResultadoAutoliquidacion(), null);
		this.add(getJtxfResultadoAutoliquidacion(), null);

	}

	/**
	 * Se establece el tamaño de los paneles
	 * @param dimension Dimensiones que se asignaran a sus componentes.
	 */
	private void setDimension(Dimension dimension) {
		// setSize serves parents with a null layout and setPreferredSize serves parents with a
		// layout manager. With two concepts the size is 832 x 134 (74 + 2 * 30).
		setSize(dimension);
		setPreferredSize(dimension);
	}

	/**
	 * Evalua conceptos.
	 */
	private void evaluaConceptos() {

		// Conceptos a mostrar
		if (conceptos != null && conceptos.size() > 0) {

			// Positions are 1-based. The first concept sits one row (30 px) below the diferencia
			// row and takes the casilla after it.
			numeroConcepto = 0;
			// A null element makes the switch throw NullPointerException. A duplicate concept
			// still advances numeroConcepto and reserves a row and a casilla number. Its getter
			// returns the existing components, which keep their first position. Re-adding a
			// component to the same container moves it rather than duplicating it.
			for (ConceptoResultadoAutoliquidacion concepto : conceptos) {

				// Incremento de la posicion
				numeroConcepto++;

				// En función del concepto.
				switch (concepto) {

					case REGULARIZACION_CUOTAS_ART_22_8_5:
						this.add(getJlblRegularizacionCuotasArticulo22_8_5(), null);
						this.add(getJlblCasRegularizacionCuotasArticulo22_8_5(), null);
						this.add(getJtxfRegularizacionCuotasArticulo22_8_5(), null);
						break;

					case CUOTAS_IGIC_COMPENSAR:
						this.add(getJlblCuotaIgicACompensarPeriodosAnteriores(), null);
						this.add(getJlblCasCuotaIgicACompensarPeriodosAnteriores(), null);
						this.add(getJtxfCuotasIgicACompensarPeriodosAnteriores(), null);
						break;

					case A_DEDUCIR:
						this.add(getJlblADeducirAutoliquidacionComplementaria(), null);
						this.add(getJlblCasADeducirAutoliquidacionComplementaria(), null);
						this.add(getJtxfADeducirAutoliquidacionComplementaria(), null);
						break;

					// A constant with no case here still takes a row of height and a casilla
					// number but shows nothing.
					default:
						break;

				}

			}

		}

	}

	/**
	 * Retorna el número de conceptos a mostrar.
	 * @return número de conceptos a mostrar.
	 */
	private int getTotalConceptos() {
		// A null or empty list counts as zero concepts. The panel is then 74 px high with the
		// result row directly below diferencia.
		return (conceptos == null ? 0 : conceptos.size());
	}

	/**
	 * Retorna la separación en altura para los paneles.
	 * 
	 * @return separación en altura para los paneles.
	 */
	private int getSeparacionTotal() {
		// Example: 3 concepts give 90 px extra height.
		return (OCUPACION_POR_ELEMENTO * getTotalConceptos());
	}

	/**
	 * Retorna el número de concepto en tratamiento.
	 * @return número de concepto en tratamiento.
	 */
	private int getNumeroConcepto() {
		return numeroConcepto;
	}

	/**
	 * Retorna si el concepto está entre los conceptos a mostrar.
	 * @param concepto Concepto a buscar.
	 * @return si el concepto está entre los conceptos a mostrar.
	 */
	private boolean contieneConcepto(ConceptoResultadoAutoliquidacion concepto) {
		return conceptos != null && conceptos.contains(concepto);
	}

	/**
	 * Retorna la separación en altura sobre la posición natural.
	 * 
	 * @return separación en altura sobre la posición natural.
	 */
	private int getSeparacionConcepto() {
		// This is only meaningful while evaluaConceptos is iterating. Outside it, numeroConcepto
		// keeps the last position reached.
		return (OCUPACION_POR_ELEMENTO * getNumeroConcepto());
	}

	/**
	 * Retorna el número de la primera casilla del panel.
	 * 
	 * @return Número de la primera casilla del panel.
	 */
	private int getNumeroPrimeraCasilla() {
		// Example: if the total deducibles casilla is 20, diferencia is 21, concepts are 22, 23
		// and so on, and the result is 21 + n + 1.
		return numeroCasillaTotalDeducibles + 1;
	}

	/**
	 * Recurso con la etiqueta para mostrar la diferencia (Total devengado y deducido)
	 * 
	 * @return recurso
	 */
	private JLabel getJlblDiferencia() {
		if (jlblDiferencia == null) {
			jlblDiferencia = new JLabel();
			// The dot run is longer than the label, so the leader always reaches the casilla box.
			// The overflowing text is cut by the label width.
			jlblDiferencia.setText("Diferencia ( " + SwingUtils.getNumeroCasillaConFormato(numeroCasillaTotalDevengadas) + " - "
					+ SwingUtils.getNumeroCasillaConFormato(numeroCasillaTotalDeducibles)
					+ " ) ................................................................................................................................................................................................................................................................................................................");
			jlblDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// 353 + 269 = 622, which ends just left of the casilla box at x 624. The other labels
			// end at 621 or 622 for the same reason.
			jlblDiferencia.setBounds(353, 12, 269, 20);
		}
		return jlblDiferencia;
	}

	/**
	 * Recurso con la etiqueta para mostrar la regularización de las cuotas del artículo 22.8.5
	 * 
	 * @return recurso
	 */
	private JLabel getJlblRegularizacionCuotasArticulo22_8_5() {
		if (jlblRegularizacionCuotasArticulo22_8_5 == null) {
			jlblRegularizacionCuotasArticulo22_8_5 = new JLabel();
			jlblRegularizacionCuotasArticulo22_8_5
					.setText("Regularización cuotas artículo 22.8.5ª Ley 20/1991 ...............................................................................................................................................................................................................................................................................................................");
			jlblRegularizacionCuotasArticulo22_8_5.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// y = 12 + 30 * position. For position 2 that is 72, the same y as the casilla box and
			// text field of that row.
			jlblRegularizacionCuotasArticulo22_8_5.setBounds(188, getJlblDiferencia().getY() + getSeparacionConcepto(), 433, 20);
		}
		return jlblRegularizacionCuotasArticulo22_8_5;
	}

	/**
	 * Recurso con la etiqueta para mostrar las cuotas del IGIC a compensar de periodos anteriores
	 * 
	 * @return recurso
	 */
	private JLabel getJlblCuotaIgicACompensarPeriodosAnteriores() {
		if (jlblCuotaIgicACompensarPeriodosAnteriores == null) {
			jlblCuotaIgicACompensarPeriodosAnteriores = new JLabel();
			jlblCuotaIgicACompensarPeriodosAnteriores
					.setText("Cuotas del I.G.I.C. a compensar de períodos anteriores ...............................................................................................................................................................................................................................................................................................................");
			jlblCuotaIgicACompensarPeriodosAnteriores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCuotaIgicACompensarPeriodosAnteriores.setBounds(163, getJlblDiferencia().getY() + getSeparacionConcepto(), 458, 20);
		}
		return jlblCuotaIgicACompensarPeriodosAnteriores;
	}

	/**
	 * Recurso con la etiqueta para mostrar lo a deducir por autoliquidación complementaria.
	 * 
	 * @return recurso
	 */
	private JLabel getJlblADeducirAutoliquidacionComplementaria() {
		if (jlblADeducirAutoliquidacionComplementaria == null) {
			jlblADeducirAutoliquidacionComplementaria = new JLabel();
			jlblADeducirAutoliquidacionComplementaria
					.setText("A deducir (exclusivamente en caso de autoliquidación complementaria) .........................................................................................................................................................................................................................................................................................................................................");
			jlblADeducirAutoliquidacionComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblADeducirAutoliquidacionComplementaria.setBounds(77, getJlblDiferencia().getY() + getSeparacionConcepto(), 544, 20);
		}
		return jlblADeducirAutoliquidacionComplementaria;
	}

	/**
	 * Recurso con la etiqueta para mostrar el resultado de la autoliquidación.
	 * 
	 * @return recurso
	 */
	private JLabel getJlblResultadoAutoliquidacion() {
		if (jlblResultadoAutoliquidacion == null) {
			jlblResultadoAutoliquidacion = new JLabel();
			// The casilla numbers in this formula come from the casilla labels of the concepts in
			// the list. This label must therefore be built after evaluaConceptos.
			jlblResultadoAutoliquidacion
					.setText("Resultado de la autoliquidación (" +
							getJlblCasDiferencia().getText() +
							(contieneConcepto(ConceptoResultadoAutoliquidacion.REGULARIZACION_CUOTAS_ART_22_8_5)
									? " + " + getJlblCasRegularizacionCuotasArticulo22_8_5().getText() : "") +
							(contieneConcepto(ConceptoResultadoAutoliquidacion.CUOTAS_IGIC_COMPENSAR)
									? " - " + getJlblCasCuotaIgicACompensarPeriodosAnteriores().getText() : "") +
							(contieneConcepto(ConceptoResultadoAutoliquidacion.A_DEDUCIR)
									? " - " + getJlblCasADeducirAutoliquidacionComplementaria().getText() : "") +
							") ......................................................................................................................................................................................................................................................................................................................................");
			jlblResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			// The result row sits one row below the last concept. Example: with 2 concepts y = 12
			// + 60 + 30 = 102, inside the 134 px panel height.
			jlblResultadoAutoliquidacion.setBounds(100, getJlblDiferencia().getY() + getSeparacionTotal() + OCUPACION_POR_ELEMENTO, 522, 20);
		}
		return jlblResultadoAutoliquidacion;
	}

	/**
	 * Recurso con la etiqueta para mostrar la casilla de la diferencia
	 * 
	 * @return recurso
	 */
	private JLabel getJlblCasDiferencia() {
		if (jlblCasDiferencia == null) {
			// The diferencia casilla always uses the first number, total deducibles + 1.
			jlblCasDiferencia = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla()));
			jlblCasDiferencia.setOpaque(true);
			jlblCasDiferencia.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasDiferencia.setForeground(Color.WHITE);
			jlblCasDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasDiferencia.setBackground(Color.BLACK);
			jlblCasDiferencia.setBounds(624, 12, 20, 20);
		}
		return jlblCasDiferencia;
	}

	/**
	 * Recurso con la etiqueta para mostrar la casilla de la regularización de las cuotas del artículo 22.8.5
	 * 
	 * @return recurso
	 */
	private JLabel getJlblCasRegularizacionCuotasArticulo22_8_5() {
		if (jlblCasRegularizacionCuotasArticulo22_8_5 == null) {
			// The number is first casilla + position. Example: deducibles 20, position 1 gives 22.
			// The same rule applies to the other two concept boxes.
			jlblCasRegularizacionCuotasArticulo22_8_5 = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getNumeroConcepto()));
			jlblCasRegularizacionCuotasArticulo22_8_5.setOpaque(true);
			jlblCasRegularizacionCuotasArticulo22_8_5.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasRegularizacionCuotasArticulo22_8_5.setForeground(Color.WHITE);
			jlblCasRegularizacionCuotasArticulo22_8_5.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasRegularizacionCuotasArticulo22_8_5.setBackground(Color.BLACK);
			jlblCasRegularizacionCuotasArticulo22_8_5.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionConcepto(), 20, 20);
		}
		return jlblCasRegularizacionCuotasArticulo22_8_5;
	}

	/**
	 * Recurso con la etiqueta para mostrar la casilla de las cuotas del IGIC a compensar de periodos anteriores.
	 * 
	 * @return recurso
	 */
	private JLabel getJlblCasCuotaIgicACompensarPeriodosAnteriores() {
		if (jlblCasCuotaIgicACompensarPeriodosAnteriores == null) {
			jlblCasCuotaIgicACompensarPeriodosAnteriores = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getNumeroConcepto()));
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setOpaque(true);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setForeground(Color.WHITE);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setBackground(Color.BLACK);
			jlblCasCuotaIgicACompensarPeriodosAnteriores.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionConcepto(), 20, 20);
		}
		return jlblCasCuotaIgicACompensarPeriodosAnteriores;
	}

	/**
	 * Recurso con la etiqueta para mostrar la casilla de lo a deducir por autoliquidación complementaria.
	 * 
	 * @return recurso
	 */
	private JLabel getJlblCasADeducirAutoliquidacionComplementaria() {
		if (jlblCasADeducirAutoliquidacionComplementaria == null) {
			jlblCasADeducirAutoliquidacionComplementaria = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getNumeroConcepto()));
			jlblCasADeducirAutoliquidacionComplementaria.setOpaque(true);
			jlblCasADeducirAutoliquidacionComplementaria.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasADeducirAutoliquidacionComplementaria.setForeground(Color.WHITE);
			jlblCasADeducirAutoliquidacionComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasADeducirAutoliquidacionComplementaria.setBackground(Color.BLACK);
			jlblCasADeducirAutoliquidacionComplementaria.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionConcepto(), 20, 20);
		}
		return jlblCasADeducirAutoliquidacionComplementaria;
	}

	/**
	 * Recurso con la etiqueta para mostrar la casilla del resultado de la autoliquidación.
	 * 
	 * @return recurso
	 */
	private JLabel getJlblCasResultadoAutoliquidacion() {
		if (jlblCasResultadoAutoliquidacion == null) {
			// Example: deducibles 20 with 2 concepts gives 21 + 2 + 1 = 24, one past the last
			// concept casilla.
			jlblCasResultadoAutoliquidacion = new JLabel(SwingUtils.getNumeroCasillaConFormato(getNumeroPrimeraCasilla() + getTotalConceptos() + 1));
			jlblCasResultadoAutoliquidacion.setOpaque(true);
			jlblCasResultadoAutoliquidacion.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasResultadoAutoliquidacion.setForeground(Color.WHITE);
			jlblCasResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasResultadoAutoliquidacion.setBackground(Color.BLACK);
			// Same y rule as the result label and field, so all three align on one row.
			jlblCasResultadoAutoliquidacion.setBounds(624, getJlblCasDiferencia().getY() + getSeparacionTotal() + OCUPACION_POR_ELEMENTO, 20, 20);
		}
		return jlblCasResultadoAutoliquidacion;
	}

	/**
	 * Recurso con el cuadro de texto de la diferencia
	 * 
	 * @return recurso
	 */
	public JTextField getJtxfDiferencia() {
		if (jtxfDiferencia == null) {
			jtxfDiferencia = new JTextField();
			jtxfDiferencia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Not editable or focusable; its text is set only from code.
			jtxfDiferencia.setEditable(false);
			jtxfDiferencia.setFocusable(false);
			jtxfDiferencia.setText("");
			jtxfDiferencia.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfDiferencia.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// The field starts at x 645, just right of the 20 px casilla box at 624, and reaches
			// 825 of the 832 px panel width.
			jtxfDiferencia.setBounds(645, 12, 180, 20);
		}

		return jtxfDiferencia;
	}

	/**
	 * Recurso con el cuadro de texto para las cuotas del artículo 22.8.5
	 * 
	 * @return recurso
	 */
	public JTextField getJtxfRegularizacionCuotasArticulo22_8_5() {
		if (jtxfRegularizacionCuotasArticulo22_8_5 == null) {
			jtxfRegularizacionCuotasArticulo22_8_5 = new JTextField();
			jtxfRegularizacionCuotasArticulo22_8_5.setText("");
			jtxfRegularizacionCuotasArticulo22_8_5.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRegularizacionCuotasArticulo22_8_5.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRegularizacionCuotasArticulo22_8_5.setBackground(Color.WHITE);
			jtxfRegularizacionCuotasArticulo22_8_5.setBounds(645, getJtxfDiferencia().getY() + getSeparacionConcepto(), 180, 20);
			// Only the editable concept fields get the shared popup menu; diferencia and resultado
			// do not.
			jtxfRegularizacionCuotasArticulo22_8_5.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRegularizacionCuotasArticulo22_8_5;
	}

	/**
	 * Recurso con el cuadro de texto para el total de las cuotas del IGIC a compensar de periodos anteriores.
	 * 
	 * @return recurso
	 */
	public JTextField getJtxfCuotasIgicACompensarPeriodosAnteriores() {
		if (jtxfCuotasIgicACompensarPeriodosAnteriores == null) {
			jtxfCuotasIgicACompensarPeriodosAnteriores = new JTextField();
			jtxfCuotasIgicACompensarPeriodosAnteriores.setText("");
			jtxfCuotasIgicACompensarPeriodosAnteriores.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotasIgicACompensarPeriodosAnteriores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotasIgicACompensarPeriodosAnteriores.setBackground(Color.WHITE);
			jtxfCuotasIgicACompensarPeriodosAnteriores.setBounds(645, getJtxfDiferencia().getY() + getSeparacionConcepto(), 180, 20);
			jtxfCuotasIgicACompensarPeriodosAnteriores.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCuotasIgicACompensarPeriodosAnteriores;
	}

	/**
	 * Recurso con el cuadro de texto para el valor a deducir por autoliquidación complementaria
	 * 
	 * @return recurso
	 */
	public JTextField getJtxfADeducirAutoliquidacionComplementaria() {
		if (jtxfADeducirAutoliquidacionComplementaria == null) {
			jtxfADeducirAutoliquidacionComplementaria = new JTextField();
			jtxfADeducirAutoliquidacionComplementaria.setText("");
			jtxfADeducirAutoliquidacionComplementaria.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfADeducirAutoliquidacionComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfADeducirAutoliquidacionComplementaria.setBackground(Color.WHITE);
			jtxfADeducirAutoliquidacionComplementaria.setBounds(645, getJtxfDiferencia().getY() + getSeparacionConcepto(), 180, 20);
			jtxfADeducirAutoliquidacionComplementaria.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfADeducirAutoliquidacionComplementaria;
	}

	/**
	 * Recurso con el cuadro de texto para el resultado de la autoliquidación.
	 * 
	 * @return recurso
	 */
	public JTextField getJtxfResultadoAutoliquidacion() {
		if (jtxfResultadoAutoliquidacion == null) {
			jtxfResultadoAutoliquidacion = new JTextField();
			jtxfResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfResultadoAutoliquidacion.setEditable(false);
			jtxfResultadoAutoliquidacion.setFocusable(false);
			jtxfResultadoAutoliquidacion.setText("");
			jtxfResultadoAutoliquidacion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfResultadoAutoliquidacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfResultadoAutoliquidacion.setBounds(645, getJtxfDiferencia().getY() + getSeparacionTotal() + OCUPACION_POR_ELEMENTO, 180, 20);
		}

		return jtxfResultadoAutoliquidacion;
	}

	/**
	 * Limpia los campos del autoliquidador.
	 */
	public void limpiar() {

		// Importes de la autoliquidación
		getJtxfRegularizacionCuotasArticulo22_8_5().setText("");
		// These getters create any missing field, even for a concept not shown on this panel,
		// without adding it. Diferencia and resultado are not cleared and keep their text.
		getJtxfCuotasIgicACompensarPeriodosAnteriores().setText("");
		getJtxfADeducirAutoliquidacionComplementaria().setText("");

	}

}
