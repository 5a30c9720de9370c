package org.bravanor.ext.pa.mod450.vista.paneles.liquidacion;

import static org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE;
import static org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.FUENTE_ARIAL_12;
import static org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Esta clase representa el panel de la ventana principal en el que se introducen
 * los datos referntes a la parte de "Información adicional" de la presentación del
 * '450'.
 */
public class PanelInformacionAdicionalRegimenSimplificado extends JPanel {

	/*
	 * Definimos el identificador único de la versión de la clase, el cual se utiliza
	 * durante el proceso de deserialización, para verificar que el emisor y el receptor
	 * han cargado clases que son compatibles respecto a la serialización.
	 */
	private static final long serialVersionUID = -4507327474211567006L;

	// Declaramos y definimos las constantes para el tamaño del panel.
	private static final int ANCHO_PANEL = 836;
	/**
	 * The panel is 836 by 168 pixels. The five rows are 30 pixels apart, the last box spans y 131
	 * to 151, and the boxes at x 645, 180 wide, end at x 825, so every child fits inside.
	 */
	private static final int ALTO_PANEL = 168;

	/*
	 * Título por defecto de este panel cuando se usa como subpanel de otro.
	 */
	public static final String TITULO = " - Información adicional";

	/*
	 * Declaramos los componentes de formulario: etiquetas y recuadros de texto.
	 */
	private JLabel jlblTotalCuotasDevengadaRegimenSimplificado;
	private JLabel jlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado;
	private JLabel jlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores;
	private JLabel jlblADeducirAutoliquidacionComplementaria;
	private JLabel jlblResultadoDeLaAutoliquidacion;
	
	/**
	 * The names end in 11 to 15, but each label shows numeroPrimeraCasilla plus 0 to 4. The names
	 * match the numbers shown only when the panel is built with 11.
	 */
	private JLabel jlblNumeroCasilla11;
	private JLabel jlblNumeroCasilla12;
	private JLabel jlblNumeroCasilla13;
	private JLabel jlblNumeroCasilla14;
	private JLabel jlblNumeroCasilla15;

	/**
	 * These fields are public and are also reachable through the getters. Each stays null until
	 * its getter runs, and inicializar runs all five during construction.
	 */
	public JTextField jtxfTotalCuotaDevengadaRegimenSimplificado;
	public JTextField jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado;
	public JTextField jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores;
	public JTextField jtxfADeducirAutoliquidacionComplementaria;
	public JTextField jtxfResultadoDeLaAutoliquidacion;

	/* Guardamos el número de la primera casilla de este panel con información */
	private int numeroPrimeraCasilla;

	/**
	 * Este constructor cumplimenta el número de primera casilla y usa como título
	 * el título por defecto ' - Información adicional'.
	 * <p>
	 * @param	numeroPrimeraCasilla		El número de la primera casilla del panel.
	 */
	public PanelInformacionAdicionalRegimenSimplificado(final int numeroPrimeraCasilla) {

		// Both constructors end in the two-argument one, which stores numeroPrimeraCasilla before
		// calling inicializar. The number labels read that field when they are created, so
		// swapping those two steps would number the boxes from 0.
		this(TITULO, numeroPrimeraCasilla);

	}

	/**
	 * Este constructor cumplimenta el título que aparecerá en el borde de este panel
	 * cuando se use como subpanel de otro, y el número de primera casilla.
	 * <p>
	 * @param		titulo			El título del panel.
	 * @param	numeroPrimeraCasilla		El número de la primera casilla del panel.
	 */
	public PanelInformacionAdicionalRegimenSimplificado(final String titulo, final int numeroPrimeraCasilla) {

		// Cumplimentamos el número de la primera casilla del panel.
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;

		/*
		 * Llamamos al método que inicializa los componentes del panel.
		 */
		inicializar(titulo);

	}

	/**
	 * Este método inicializa los componentes del panel.
	 * <p>
	 * @param	titulo	El título del panel.
	 */
	private void inicializar(final String titulo) {

		// With no layout manager, each child is placed only by its own setBounds call. A child
		// added without bounds has zero size and does not show, and this panel's own size has to
		// be set by hand.
		this.setLayout(null);

		// Establecemos el tamaño de este panel.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		// Incluimos los componentes en el panel.
		this.add(getJlblTotalCuotasDevengadaRegimenSimplificado(), null);
		this.add(getJlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado(), null);
		this.add(getJlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores(), null);
		this.add(getJlblADeducirAutoliquidacionComplementaria(), null);
		this.add(getJlblResultadoDeLaAutoliquidacion(), null);

		// Each number label sits 3 pixels right of its description label (10 + 611 = 621, number
		// at 624). Its 20-pixel width ends at 644, right against the box at 645.
		this.add(getJlblNumeroCasilla11(), null);
		this.add(getJlblNumeroCasilla12(), null);
		this.add(getJlblNumeroCasilla13(), null);
		this.add(getJlblNumeroCasilla14(), null);
		this.add(getJlblNumeroCasilla15(), null);

		this.add(getJtxfTotalCuotaDevengadaRegimenSimplificado(), null);
		this.add(getJtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado(), null);
		this.add(getJtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores(), null);
		this.add(getJtxfADeducirAutoliquidacionComplementaria(), null);
		this.add(getJtxfResultadoDeLaAutoliquidacion(), null);

	}

	/**
	 * Este método establece el tamaño de este panel.
	 * <p>
	 * @param	dimension	La dimensión a establecer.
	 */
	private void setDimension(final Dimension dimension) {

		// Both sizes are set because the parent panels shown only call setLocation, which keeps
		// whatever size already exists. The preferred size serves any parent that does use a
		// layout manager.
		this.setSize(dimension);
		this.setPreferredSize(dimension);

	}

	/**
	 * Este método inicializa la etiqueta Total cuota devengada régimen simplificado.
	 * <p>
	 * @return	Devuelve la etiqueta Total cuota devengada régimen simplificado.
	 */
	private JLabel getJlblTotalCuotasDevengadaRegimenSimplificado() {

		// The label is built only on the first call. Every later call, including the one from
		// inicializar, returns the same instance.
		if (jlblTotalCuotasDevengadaRegimenSimplificado == null) {

			jlblTotalCuotasDevengadaRegimenSimplificado = new JLabel();
			// The trailing dots act as a leader towards the box. The text is far longer than the
			// 611-pixel bounds and is cut to fit, so the dots reach the number label whatever the
			// font width. The formula in the text is only displayed and is not computed in this
			// class.
			jlblTotalCuotasDevengadaRegimenSimplificado.setText("Total cuota devengada régimen simplificado ( 07 + 08 + 09 + 10 )"
				+ "...........................................................................................................................................");
			jlblTotalCuotasDevengadaRegimenSimplificado.setFont(FUENTE_ARIAL_NEGRITA_12);
			// Labels are 16 pixels high at y 18, 48, 78, 108 and 138, seven pixels below the
			// 20-pixel boxes at y 11, 41, 71, 101 and 131. Changing the 30-pixel row step means
			// moving the label, number and box of a row together.
			jlblTotalCuotasDevengadaRegimenSimplificado.setBounds(10, 18, 611, 16);

		}

		return jlblTotalCuotasDevengadaRegimenSimplificado;

	}	

	/**
	 * Este método inicializa la etiqueta Cantidades trimestrales anteriores declaradas
	 * por régimen simplificado.
	 * <p>
	 * @return	Devuelve la etiqueta Cantidades trimestrales anteriores declaradas por
	 * régimen simplificado.
	 */
	private JLabel getJlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado() {

		if (jlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado == null) {

			jlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado = new JLabel();
			jlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setText("Cantidades trimestrales anteriores declaradas por régimen simplificado"
				+ "..........................................................................................................................................");
			jlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setFont(FUENTE_ARIAL_12);
			jlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setBounds(10, 48, 611, 16);

		}

		return jlblCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado;

	}

	/**
	 * Este método inicializa la etiqueta Cuota a compensar del régimen simplificado de
	 * períodos anteriores.
	 * <p>
	 * @return	Devuelve la etiqueta Cuota a compensar del régimen simplificado de
	 * períodos anteriores.
	 */
	private JLabel getJlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores() {

		if (jlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores == null) {

			jlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores = new JLabel();
			jlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setText("Cuota a compensar del régimen simplificado de períodos anteriores"
				+ "..........................................................................................................................................");
			jlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setFont(FUENTE_ARIAL_12);
			jlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setBounds(10, 78, 611, 16);

		}

		return jlblCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores;

	}

	/**
	 * Este método inicializa la etiqueta A deducir.
	 * <p>
	 * @return	Devuelve la etiqueta A deducir.
	 */
	private JLabel getJlblADeducirAutoliquidacionComplementaria() {

		if (jlblADeducirAutoliquidacionComplementaria == null) {

			jlblADeducirAutoliquidacionComplementaria = new JLabel();
			jlblADeducirAutoliquidacionComplementaria.setText("A deducir (exclusivamente en caso de autoliquidación complementaria)"
				+ "..........................................................................................................................................");
			jlblADeducirAutoliquidacionComplementaria.setFont(FUENTE_ARIAL_12);
			jlblADeducirAutoliquidacionComplementaria.setBounds(10, 108, 611, 16);

		}

		return jlblADeducirAutoliquidacionComplementaria;

	}

	/**
	 * Este método inicializa la etiqueta Resultado de la autoliquidación.
	 * <p>
	 * @return	Devuelve la etiqueta Resultado de la autoliquidación.
	 */
	private JLabel getJlblResultadoDeLaAutoliquidacion() {

		if (jlblResultadoDeLaAutoliquidacion == null) {

			jlblResultadoDeLaAutoliquidacion = new JLabel();
			// With the panel numbered from 11, boxes 11 to 14 in this formula are its first four
			// boxes and the result goes in the fifth. That fifth box is read-only, and this class
			// only ever clears it.
			jlblResultadoDeLaAutoliquidacion.setText("Resultado de la autoliquidación ( 06 + 11 - 12 - 13 - 14 )"
				+ "..........................................................................................................................................");
			jlblResultadoDeLaAutoliquidacion.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblResultadoDeLaAutoliquidacion.setBounds(10, 138, 611, 16);

		}

		return jlblResultadoDeLaAutoliquidacion;

	}

	/**
	 * Este método inicializa la etiqueta del número de la casilla 11.
	 * <p>
	 * @return	Devuelve la etiqueta con el número de la casilla 11.
	 */
	private JLabel getJlblNumeroCasilla11() {

		if (jlblNumeroCasilla11 == null) {

			// This label shows numeroPrimeraCasilla itself and the next four add 1 to 4, so 11
			// gives 11, 12, 13, 14 and 15.
			jlblNumeroCasilla11 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla));
			// Opacity is required for the black background to show, because a JLabel is not opaque
			// by default and would not paint it.
			jlblNumeroCasilla11.setOpaque(true);
			jlblNumeroCasilla11.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla11.setForeground(Color.WHITE);
			jlblNumeroCasilla11.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla11.setBackground(Color.BLACK);
			jlblNumeroCasilla11.setBounds(624, 11, 20, 20);

		}

		return jlblNumeroCasilla11;

	}

	/**
	 * Este método inicializa la etiqueta del número de la casilla 12.
	 * <p>
	 * @return	Devuelve la etiqueta con el número de la casilla 12.
	 */
	private JLabel getJlblNumeroCasilla12() {

		if (jlblNumeroCasilla12 == null) {

			jlblNumeroCasilla12 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla + 1));
			jlblNumeroCasilla12.setOpaque(true);
			jlblNumeroCasilla12.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla12.setForeground(Color.WHITE);
			jlblNumeroCasilla12.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla12.setBackground(Color.BLACK);
			jlblNumeroCasilla12.setBounds(624, 41, 20, 20);

		}

		return jlblNumeroCasilla12;

	}

	/**
	 * Este método inicializa la etiqueta del número de la casilla 13.
	 * <p>
	 * @return	Devuelve la etiqueta con el número de la casilla 13.
	 */
	private JLabel getJlblNumeroCasilla13() {

		if (jlblNumeroCasilla13 == null) {

			jlblNumeroCasilla13 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla + 2));
			jlblNumeroCasilla13.setOpaque(true);
			jlblNumeroCasilla13.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla13.setForeground(Color.WHITE);
			jlblNumeroCasilla13.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla13.setBackground(Color.BLACK);
			jlblNumeroCasilla13.setBounds(624, 71, 20, 20);

		}

		return jlblNumeroCasilla13;

	}

	/**
	 * Este método inicializa la etiqueta del número de la casilla 14.
	 * <p>
	 * @return	Devuelve la etiqueta con el número de la casilla 14.
	 */
	private JLabel getJlblNumeroCasilla14() {

		if (jlblNumeroCasilla14 == null) {

			jlblNumeroCasilla14 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla + 3));
			jlblNumeroCasilla14.setOpaque(true);
			jlblNumeroCasilla14.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla14.setForeground(Color.WHITE);
			jlblNumeroCasilla14.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla14.setBackground(Color.BLACK);
			jlblNumeroCasilla14.setBounds(624, 101, 20, 20);

		}

		return jlblNumeroCasilla14;

	}

	/**
	 * Este método inicializa la etiqueta del número de la casilla 15.
	 * <p>
	 * @return	Devuelve la etiqueta con el número de la casilla 15.
	 */
	private JLabel getJlblNumeroCasilla15() {

		if (jlblNumeroCasilla15 == null) {

			jlblNumeroCasilla15 = new JLabel(SwingUtils.getNumeroCasillaConFormato(this.numeroPrimeraCasilla + 4));
			jlblNumeroCasilla15.setOpaque(true);
			jlblNumeroCasilla15.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla15.setForeground(Color.WHITE);
			jlblNumeroCasilla15.setFont(FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla15.setBackground(Color.BLACK);
			jlblNumeroCasilla15.setBounds(624, 131, 20, 20);

		}

		return jlblNumeroCasilla15;

	}
	
	/**
	 * Este método inicializa el recuadro de Total cuota devengada régimen simplificado.
	 * <p>
	 * @return	Devuelve el recuadro de Total cuota devengada régimen simplificado.
	 */
	public JTextField getJtxfTotalCuotaDevengadaRegimenSimplificado() {

		if (jtxfTotalCuotaDevengadaRegimenSimplificado == null) {

			jtxfTotalCuotaDevengadaRegimenSimplificado = new JTextField();
			jtxfTotalCuotaDevengadaRegimenSimplificado.setText("");
			jtxfTotalCuotaDevengadaRegimenSimplificado.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setFont(FUENTE_ARIAL_12);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setBounds(645, 11, 180, 20);
			// The total is read-only. It cannot take focus, so keyboard navigation skips it, and
			// it cannot be edited. The grey colour marks it as read-only, and its value has to be
			// set from outside this class.
			jtxfTotalCuotaDevengadaRegimenSimplificado.setFocusable(false);
			jtxfTotalCuotaDevengadaRegimenSimplificado.setEditable(false);

		}

		return jtxfTotalCuotaDevengadaRegimenSimplificado;

	}

	/**
	 * Este método inicializa el recuadro de Cantidades trimestrales anteriores
	 * declaradas por régimen simplificado.
	 * <p>
	 * @return	Devuelve el recuadro de Cantidades trimestrales anteriores declaradas
	 * por régimen simplificado.
	 */
	public JTextField getJtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado() {

		if (jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado == null) {

			jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado = new JTextField();
			jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setText("");
			jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setFont(FUENTE_ARIAL_12);
			// Editable boxes start out white.
			// setEnabledCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado switches
			// this box between white and the read-only grey.
			jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setBackground(Color.WHITE);
			jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setBounds(645, 41, 180, 20);

		}

		return jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado;

	}

	/**
	 * Este método inicializa el recuadro de Cuota a compensar del régimen simplificado
	 * de períodos anteriores.
	 * <p>
	 * @return	Devuelve el recuadro de Cuota a compensar del régimen simplificado de
	 * períodos anteriores.
	 */
	public JTextField getJtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores() {

		if (jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores == null) {

			jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores = new JTextField();
			jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setText("");
			jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setFont(FUENTE_ARIAL_12);
			jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setBackground(Color.WHITE);
			jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setBounds(645, 71, 180, 20);
			
			// Establecemos como menú contextual de este recuadro el menú por defecto.
			jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());			

		}

		return jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores;

	}

	/**
	 * Este método inicializa el recuadro de A deducir.
	 * <p>
	 * @return	Devuelve el recuadro de A deducir.
	 */
	public JTextField getJtxfADeducirAutoliquidacionComplementaria() {

		if (jtxfADeducirAutoliquidacionComplementaria == null) {

			jtxfADeducirAutoliquidacionComplementaria = new JTextField();
			jtxfADeducirAutoliquidacionComplementaria.setText("");
			jtxfADeducirAutoliquidacionComplementaria.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfADeducirAutoliquidacionComplementaria.setFont(FUENTE_ARIAL_12);
			jtxfADeducirAutoliquidacionComplementaria.setBackground(Color.WHITE);
			jtxfADeducirAutoliquidacionComplementaria.setBounds(645, 101, 180, 20);

			// Establecemos como menú contextual de este recuadro el menú por defecto.
			jtxfADeducirAutoliquidacionComplementaria.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}

		return jtxfADeducirAutoliquidacionComplementaria;

	}

	/**
	 * Este método inicializa el recuadro de Resultado de la autoliquidación.
	 * <p>
	 * @return	Devuelve el recuadro de Resultado de la autoliquidación.
	 */
	public JTextField getJtxfResultadoDeLaAutoliquidacion() {

		if (jtxfResultadoDeLaAutoliquidacion == null) {

			jtxfResultadoDeLaAutoliquidacion = new JTextField();
			jtxfResultadoDeLaAutoliquidacion.setText("");
			jtxfResultadoDeLaAutoliquidacion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfResultadoDeLaAutoliquidacion.setFont(FUENTE_ARIAL_12);
			jtxfResultadoDeLaAutoliquidacion.setBackground(COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfResultadoDeLaAutoliquidacion.setBounds(645, 131, 180, 20);
			jtxfResultadoDeLaAutoliquidacion.setFocusable(false);
			jtxfResultadoDeLaAutoliquidacion.setEditable(false);			

		}

		return jtxfResultadoDeLaAutoliquidacion;

	}

	/**
	 * Este método limpia los campos de este panel.
	 */
	public void limpiar() {

		// Limpiamos los recuadros de este panel.
		this.getJtxfTotalCuotaDevengadaRegimenSimplificado().setText("");
		this.getJtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado().setText("");
		this.getJtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores().setText("");
		this.getJtxfADeducirAutoliquidacionComplementaria().setText("");
		// The read-only total and result are cleared too, so they stay blank until outside code
		// sets them again.
		this.getJtxfResultadoDeLaAutoliquidacion().setText("");

	}

	/**
	 * Establece si se pueden introducir datos en el campo de Cantidades trimestrales
	 * anteriores declaradas por régimen simplificado.
	 * <p>
	 * @param	enabled		<code>true</code> si se permite la introducción de datos,
	 * <code>false</code> en caso contrario.
	 */
	public void setEnabledCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado(final boolean enabled) {
		
		// Habilitamos el campo si así se indica.
		jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setEnabled(enabled);
		// The field is used directly rather than through its getter; it is non-null because the
		// constructor has already created it. The background is changed by hand so that a disabled
		// box looks like the read-only ones and an enabled one returns to its initial white.
		jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado.setBackground(enabled ? Color.WHITE
			: COLOR_RECUADRO_NO_ENFOCABLE);
		
	}

}
