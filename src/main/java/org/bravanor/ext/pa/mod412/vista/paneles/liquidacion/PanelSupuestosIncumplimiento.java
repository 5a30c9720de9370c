/*
 * Builds a fixed-size Swing panel, titled "SUPUESTOS DE INCUMPLIMIENTO", that lays out four rows
 * of paired Base and Cuota text fields, two date fields for an interest period and a read-only
 * total field, each with a caption and a small numbered black box beside it. The constructor runs
 * inicializar, which creates every component through a lazy getter that stores it in its field,
 * then adds it at absolute coordinates. Other code reaches the fields through the public getters
 * to read or fill values. setEnabledFechasIntereses switches the two date fields between locked
 * and editable. limpiar and the narrower limpiar methods empty the fields, relying on inicializar
 * having already created them.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Every child is placed with setBounds under a null layout, so the coordinates in each getter are
 * the whole layout; moving one column means editing the x of its caption, its box and its field
 * together.
 */
public class PanelSupuestosIncumplimiento extends JPanel {

	public static final long serialVersionUID = 1L;

	/** Ancho del panel */
	public static final int ANCHO_PANEL = 834;

	/** Alto del panel */
	public static final int ALTO_PANEL = 208;

	/**
	 * Label fields start as null so that each getter's null check builds the label on the first
	 * call and returns the same instance afterwards.
	 */
	private JLabel jlblBase = null;
	private JLabel jlblCuota = null;
	private JLabel jlblIncumplimientoAplicacionTipoReducidoVivienda = null;
	private JLabel jlblIncumplimientoArticulo25 = null;
	private JLabel jlblIncumplimientoTemporalVehiculos = null;
	private JLabel jlblIncumplimientoEquipamientoComunitario = null;
	private JLabel jlblFechaInteresesDemora = null;
	private JLabel jlblFechaInteresesDemoraDesde = null;
	private JLabel jlblFechaInteresesDemoraHasta = null;
	private JLabel jlblTotalInteresesDemora = null;
	/**
	 * Fields holding the small black boxes, one placed just left of each input field; the digits
	 * they show are fixed text set in their getters.
	 */
	private JLabel jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase = null;
	private JLabel jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota = null;
	private JLabel jlblCasIncumplimientoArticulo25Base = null;
	private JLabel jlblCasIncumplimientoArticulo25Cuota = null;
	private JLabel jlblCasIncumplimientoTemporalVehiculosBase = null;
	private JLabel jlblCasIncumplimientoTemporalVehiculosCuota = null;
	private JLabel jlblCasIncumplimientoEquipamientoComunitarioBase = null;
	private JLabel jlblCasIncumplimientoEquipamientoComunitarioCuota = null;
	private JLabel jlblCasTotalInteresesDemora = null;
	/**
	 * Amount fields for the four rows, one Base and one Cuota field per row; their public getters
	 * are how other code reads and writes the amounts.
	 */
	private JTextField jtxfIncumplimientoAplicacionTipoReducidoViviendaBase = null;
	private JTextField jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota = null;
	private JTextField jtxfIncumplimientoArticulo25Base = null;
	private JTextField jtxfIncumplimientoArticulo25Cuota = null;
	private JTextField jtxfIncumplimientoTemporalVehiculosBase = null;
	private JTextField jtxfIncumplimientoTemporalVehiculosCuota = null;
	private JTextField jtxfIncumplimientoEquipamientoComunitarioBase = null;
	private JTextField jtxfIncumplimientoEquipamientoComunitarioCuota = null;
	/**
	 * Date fields with no explicit initializer; as instance fields they still start null, so the
	 * lazy getters treat them like the others.
	 */
	private JFormattedTextField jtxfFechaInteresesDemoraDesde;
	private JFormattedTextField jtxfFechaInteresesDemoraHasta;
	private JTextField jtxfTotalInteresesDemora = null;

	/** Constructor */
	public PanelSupuestosIncumplimiento() {
		// Inicializamos
		inicializar();
	}

	/**
	 * Order matters: the border and the null layout are set before any child is added, and every
	 * child is created and added exactly once here. Each getter already assigns its own field, so
	 * each assignment below stores the same reference again. The fields must exist before any
	 * limpiar method runs, because those methods use the fields directly.
	 */
	private void inicializar() {

		// Passing null as the border makes Swing use the look-and-feel's default titled border.
		// The null font and colour are replaced on the next two lines.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"SUPUESTOS DE INCUMPLIMIENTO", TitledBorder.DEFAULT_POSITION,
				TitledBorder.DEFAULT_JUSTIFICATION, null, null);
		titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.BLACK);

		// Le ponemos el título al panel
		this.setBorder(titledBorder);
		// With a null layout nothing repositions the children on resize, so the panel's size must
		// match the coordinates used in the getters.
		this.setLayout(null);

		//Ponemos su dimensión
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		jlblBase = getJlblBase();
		add(jlblBase, null);

		jlblCuota = getJlblCuota();
		add(jlblCuota, null);

		jlblIncumplimientoAplicacionTipoReducidoVivienda = getJlblIncumplimientoAplicacionTipoReducidoVivienda();
		add(jlblIncumplimientoAplicacionTipoReducidoVivienda, null);

		jlblIncumplimientoArticulo25 = getJlblIncumplimientoArticulo25();
		add(jlblIncumplimientoArticulo25, null);

		jlblIncumplimientoTemporalVehiculos = getJlblIncumplimientoTemporalVehiculos();
		add(jlblIncumplimientoTemporalVehiculos, null);

		jlblIncumplimientoEquipamientoComunitario = getJlblIncumplimientoEquipamientoComunitario();
		add(jlblIncumplimientoEquipamientoComunitario, null);

		jlblFechaInteresesDemora = getJlblFechaInteresesDemora();
		add(jlblFechaInteresesDemora, null);

		jlblFechaInteresesDemoraDesde = getJlblFechaInteresesDemoraDesde();
		add(jlblFechaInteresesDemoraDesde, null);

		jlblFechaInteresesDemoraHasta = getJlblFechaInteresesDemoraHasta();
		add(jlblFechaInteresesDemoraHasta, null);

		jlblTotalInteresesDemora = getJlblTotalInteresesDemora();
		add(jlblTotalInteresesDemora, null);

		jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase = getJlblCasIncumplimientoAplicacionTipoReducidoViviendaBase();
		add(jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase, null);

		jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota = getJlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota();
		add(jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota, null);

		jlblCasIncumplimientoArticulo25Base = getJlblCasIncumplimientoArticulo25Base();
		add(jlblCasIncumplimientoArticulo25Base, null);

		jlblCasIncumplimientoArticulo25Cuota = getJlblCasIncumplimientoArticulo25Cuota();
		add(jlblCasIncumplimientoArticulo25Cuota, null);

		jlblCasIncumplimientoTemporalVehiculosBase = getJlblCasIncumplimientoTemporalVehiculosBase();
		add(jlblCasIncumplimientoTemporalVehiculosBase, null);

		jlblCasIncumplimientoTemporalVehiculosCuota = getJlblCasIncumplimientoTemporalVehiculosCuota();
		add(jlblCasIncumplimientoTemporalVehiculosCuota, null);

		jlblCasIncumplimientoEquipamientoComunitarioBase = getJlblCasIncumplimientoEquipamientoComunitarioBase();
		add(jlblCasIncumplimientoEquipamientoComunitarioBase, null);

		jlblCasIncumplimientoEquipamientoComunitarioCuota = getJlblCasIncumplimientoEquipamientoComunitarioCuota();
		add(jlblCasIncumplimientoEquipamientoComunitarioCuota, null);

		jlblCasTotalInteresesDemora = getJlblCasTotalInteresesDemora();
		add(jlblCasTotalInteresesDemora, null);

		jtxfIncumplimientoAplicacionTipoReducidoViviendaBase = getJtxfIncumplimientoAplicacionTipoReducidoViviendaBase();
		add(jtxfIncumplimientoAplicacionTipoReducidoViviendaBase, null);

		jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota = getJtxfIncumplimientoAplicacionTipoReducidoViviendaCuota();
		add(jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota, null);

		jtxfIncumplimientoArticulo25Base = getJtxfIncumplimientoArticulo25Base();
		add(jtxfIncumplimientoArticulo25Base, null);

		jtxfIncumplimientoArticulo25Cuota = getJtxfIncumplimientoArticulo25Cuota();
		add(jtxfIncumplimientoArticulo25Cuota, null);

		jtxfIncumplimientoTemporalVehiculosBase = getJtxfIncumplimientoTemporalVehiculosBase();
		add(jtxfIncumplimientoTemporalVehiculosBase, null);

		jtxfIncumplimientoTemporalVehiculosCuota = getJtxfIncumplimientoTemporalVehiculosCuota();
		add(jtxfIncumplimientoTemporalVehiculosCuota, null);

		jtxfIncumplimientoEquipamientoComunitarioBase = getJtxfIncumplimientoEquipamientoComunitarioBase();
		add(jtxfIncumplimientoEquipamientoComunitarioBase, null);

		jtxfIncumplimientoEquipamientoComunitarioCuota = getJtxfIncumplimientoEquipamientoComunitarioCuota();
		add(jtxfIncumplimientoEquipamientoComunitarioCuota, null);

		jtxfFechaInteresesDemoraDesde = getJtxfFechaInteresesDemoraDesde();
		add(jtxfFechaInteresesDemoraDesde, null);

		jtxfFechaInteresesDemoraHasta = getJtxfFechaInteresesDemoraHasta();
		add(jtxfFechaInteresesDemoraHasta, null);

		jtxfTotalInteresesDemora = getJtxfTotalInteresesDemora();
		add(jtxfTotalInteresesDemora, null);

	}

	/**
	 * Sets the actual size used under a null-layout parent and the preferred size that layout
	 * managers query. Both use the class constants.
	 */
	private void setDimension(Dimension d){
		this.setSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
	}

	/**
	 * This method initializes jlblBase
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblBase() {
		// Column header centred over the Base fields: it has the same x=434 and width 180 as those
		// fields, and it sits at y=22 above the first row at y=40.
		if (jlblBase == null) {
			jlblBase = new JLabel();
			jlblBase.setText("Base");
			jlblBase.setSize(new Dimension(180, 16));
			jlblBase.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblBase.setBounds(434, 22, 180, 16);
		}
		return jlblBase;
	}

	/**
	 * This method initializes jlblCuota
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCuota() {
		// Column header for the Cuota fields, aligned with their x=645 and width 180 in the same
		// way as the Base header.
		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setText("Cuota");
			jlblCuota.setSize(new Dimension(180, 16));
			jlblCuota.setHorizontalTextPosition(SwingConstants.CENTER);
			jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCuota.setBounds(645, 22, 180, 16);
		}
		return jlblCuota;
	}

	/**
	 * This method initializes jlblIncumplimientoAplicacionTipoReducidoVivienda
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblIncumplimientoAplicacionTipoReducidoVivienda() {
		// Row captions start at x=10 and are 400 pixels wide, so they end at x=410, just before
		// the boxes at x=413. The rows step down by 21 pixels (47, 68, 89, 110), matching the
		// 21-pixel step of the fields (40, 61, 82, 103).
		if (jlblIncumplimientoAplicacionTipoReducidoVivienda == null) {
			jlblIncumplimientoAplicacionTipoReducidoVivienda = new JLabel();
			jlblIncumplimientoAplicacionTipoReducidoVivienda
					.setText("Incumplimiento de requisitos para aplicación del tipo reducido vivienda .......................");
			jlblIncumplimientoAplicacionTipoReducidoVivienda
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// JLabel shortens text that does not fit its width with an ellipsis. The trailing dots
			// therefore act as a leader that fills the caption up to the box, however long the dot
			// run is.
			jlblIncumplimientoAplicacionTipoReducidoVivienda.setBounds(10, 47,
					400, 16);
		}
		return jlblIncumplimientoAplicacionTipoReducidoVivienda;
	}

	/**
	 * This method initializes jlblIncumplimientoArticulo25
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblIncumplimientoArticulo25() {
		// Second row caption at y=68, paired with the fields and boxes at y=61.
		if (jlblIncumplimientoArticulo25 == null) {
			jlblIncumplimientoArticulo25 = new JLabel();
			jlblIncumplimientoArticulo25
					.setText("Incumplimiento de las condiciones del artículo 25 Ley 19/1994 ..............................");
			jlblIncumplimientoArticulo25
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIncumplimientoArticulo25.setBounds(10, 68, 400, 16);
		}
		return jlblIncumplimientoArticulo25;
	}

	/**
	 * This method initializes jlblIncumplimientoTemporalVehiculos
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblIncumplimientoTemporalVehiculos() {
		// Third row caption. Its very long dot run is never shown in full: the 400-pixel width
		// cuts it off, so only as many dots as fit appear.
		if (jlblIncumplimientoTemporalVehiculos == null) {
			jlblIncumplimientoTemporalVehiculos = new JLabel();
			jlblIncumplimientoTemporalVehiculos
					.setText("Incumplimiento requisito temporal tipo general/reducido de vehículos ...............................................................................................................................................................................................................................................................................................................");
			jlblIncumplimientoTemporalVehiculos
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIncumplimientoTemporalVehiculos.setBounds(10, 89, 400, 16);
		}
		return jlblIncumplimientoTemporalVehiculos;
	}

	/**
	 * This method initializes jlblIncumplimientoEquipamientoComunitario
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblIncumplimientoEquipamientoComunitario() {
		// Fourth row caption at y=110, paired with the fields and boxes at y=103.
		if (jlblIncumplimientoEquipamientoComunitario == null) {
			jlblIncumplimientoEquipamientoComunitario = new JLabel();
			jlblIncumplimientoEquipamientoComunitario
					.setText("Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario .");
			jlblIncumplimientoEquipamientoComunitario
					.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblIncumplimientoEquipamientoComunitario.setBounds(10, 110, 400,
					16);
		}
		return jlblIncumplimientoEquipamientoComunitario;
	}

	/**
	 * This method initializes jlblFechaInteresesDemora
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblFechaInteresesDemora() {
		// Caption for the interest-period line at y=140. It is 279 pixels wide, so it ends at
		// x=289, well before the "desde" label at x=373.
		if (jlblFechaInteresesDemora == null) {
			jlblFechaInteresesDemora = new JLabel();
			jlblFechaInteresesDemora
					.setText("Período de cómputo de los intereses de demora:");
			jlblFechaInteresesDemora.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblFechaInteresesDemora.setBounds(10, 140, 279, 16);
		}
		return jlblFechaInteresesDemora;
	}

	/**
	 * This method initializes jlblFechaInteresesDemoraDesde
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblFechaInteresesDemoraDesde() {
		// Sits at x=373 with width 37, so it ends at x=410, just left of the "desde" date field at
		// x=413.
		if (jlblFechaInteresesDemoraDesde == null) {
			jlblFechaInteresesDemoraDesde = new JLabel();
			jlblFechaInteresesDemoraDesde.setText("desde");
			jlblFechaInteresesDemoraDesde.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblFechaInteresesDemoraDesde.setBounds(373, 140, 37, 16);
		}
		return jlblFechaInteresesDemoraDesde;
	}

	/**
	 * This method initializes jlblFechaInteresesDemoraHasta
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblFechaInteresesDemoraHasta() {
		// Sits at x=497, just right of the "desde" field (413 + 77 = 490), and ends at x=534,
		// before the "hasta" field at x=537.
		if (jlblFechaInteresesDemoraHasta == null) {
			jlblFechaInteresesDemoraHasta = new JLabel();
			jlblFechaInteresesDemoraHasta.setText("hasta");
			jlblFechaInteresesDemoraHasta.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblFechaInteresesDemoraHasta.setBounds(497, 140, 37, 16);
		}
		return jlblFechaInteresesDemoraHasta;
	}

	/**
	 * This method initializes jlblTotalInteresesDemora
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblTotalInteresesDemora() {
		// This getter has no null check and builds a new label on every call. inicializar calls it
		// once and adds the result, so a second call would replace the field with a label that is
		// not on the panel. It spans x=99 to x=621 in bold, ending just left of the total's box at
		// x=624.
		jlblTotalInteresesDemora = new JLabel();

		jlblTotalInteresesDemora.setText("Total intereses de demora ................................................................................................................................\r\n");
		jlblTotalInteresesDemora.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		jlblTotalInteresesDemora.setBounds(99, 172, 522, 16);
		return jlblTotalInteresesDemora;
	}

	/**
	 * This method initializes jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoAplicacionTipoReducidoViviendaBase() {
		// Box beside the first row's Base field: 20 by 20 at x=413 to x=433, one pixel left of the
		// field at x=434, and at the field's y=40 and height 20. It shows white bold "34" on
		// black.
		if (jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase == null) {
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase = new JLabel("34");
			// JLabel is not opaque by default and would not paint its background, so without this
			// call the black background set below would not appear.
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase.setOpaque(true);
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase.setBounds(413, 40, 20, 20);
		}
		return jlblCasIncumplimientoAplicacionTipoReducidoViviendaBase;
	}

	/**
	 * This method initializes jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota() {
		// Same style of box for the first row's Cuota field: x=624 to x=644 sits just left of the
		// field at x=645, and y=40 matches the row.
		if (jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota == null) {
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota = new JLabel("35");
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota.setOpaque(true);
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota.setBounds(624, 40, 20, 20);
		}
		return jlblCasIncumplimientoAplicacionTipoReducidoViviendaCuota;
	}

	/**
	 * This method initializes jlblCasIncumplimientoArticulo25Base
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoArticulo25Base() {
		// Box for the second row's Base field, at the Base box column x=413 and the row's y=61.
		if (jlblCasIncumplimientoArticulo25Base == null) {
			jlblCasIncumplimientoArticulo25Base = new JLabel("36");
			jlblCasIncumplimientoArticulo25Base.setOpaque(true);
			jlblCasIncumplimientoArticulo25Base.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoArticulo25Base.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoArticulo25Base.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoArticulo25Base.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoArticulo25Base.setBounds(413, 61, 20, 20);
		}
		return jlblCasIncumplimientoArticulo25Base;
	}

	/**
	 * This method initializes jlblCasIncumplimientoArticulo25Cuota
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoArticulo25Cuota() {
		// Box for the second row's Cuota field, at the Cuota box column x=624 and y=61.
		if (jlblCasIncumplimientoArticulo25Cuota == null) {
			jlblCasIncumplimientoArticulo25Cuota = new JLabel("37");
			jlblCasIncumplimientoArticulo25Cuota.setOpaque(true);
			jlblCasIncumplimientoArticulo25Cuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoArticulo25Cuota.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoArticulo25Cuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoArticulo25Cuota.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoArticulo25Cuota.setBounds(624, 61, 20, 20);
		}
		return jlblCasIncumplimientoArticulo25Cuota;
	}

	/**
	 * This method initializes jlblCasIncumplimientoTemporalVehiculosBase
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoTemporalVehiculosBase() {
		// Box for the third row's Base field at y=82.
		if (jlblCasIncumplimientoTemporalVehiculosBase == null) {
			jlblCasIncumplimientoTemporalVehiculosBase = new JLabel("38");
			jlblCasIncumplimientoTemporalVehiculosBase.setOpaque(true);
			jlblCasIncumplimientoTemporalVehiculosBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoTemporalVehiculosBase.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoTemporalVehiculosBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoTemporalVehiculosBase.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoTemporalVehiculosBase.setBounds(413, 82, 20, 20);
		}
		return jlblCasIncumplimientoTemporalVehiculosBase;
	}

	/**
	 * This method initializes jlblCasIncumplimientoTemporalVehiculosCuota
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoTemporalVehiculosCuota() {
		// Box for the third row's Cuota field at y=82.
		if (jlblCasIncumplimientoTemporalVehiculosCuota == null) {
			jlblCasIncumplimientoTemporalVehiculosCuota = new JLabel("39");
			jlblCasIncumplimientoTemporalVehiculosCuota.setOpaque(true);
			jlblCasIncumplimientoTemporalVehiculosCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoTemporalVehiculosCuota.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoTemporalVehiculosCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoTemporalVehiculosCuota.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoTemporalVehiculosCuota.setBounds(624, 82, 20, 20);
		}
		return jlblCasIncumplimientoTemporalVehiculosCuota;
	}

	/**
	 * This method initializes jlblCasIncumplimientoEquipamientoComunitarioBase
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoEquipamientoComunitarioBase() {
		// Box for the fourth row's Base field at y=103.
		if (jlblCasIncumplimientoEquipamientoComunitarioBase == null) {
			jlblCasIncumplimientoEquipamientoComunitarioBase = new JLabel("40");
			jlblCasIncumplimientoEquipamientoComunitarioBase.setOpaque(true);
			jlblCasIncumplimientoEquipamientoComunitarioBase.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoEquipamientoComunitarioBase.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoEquipamientoComunitarioBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoEquipamientoComunitarioBase.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoEquipamientoComunitarioBase.setBounds(413, 103, 20, 20);
		}
		return jlblCasIncumplimientoEquipamientoComunitarioBase;
	}

	/**
	 * This method initializes jlblCasIncumplimientoEquipamientoComunitarioCuota
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasIncumplimientoEquipamientoComunitarioCuota() {
		// Box for the fourth row's Cuota field at y=103.
		if (jlblCasIncumplimientoEquipamientoComunitarioCuota == null) {
			jlblCasIncumplimientoEquipamientoComunitarioCuota = new JLabel("41");
			jlblCasIncumplimientoEquipamientoComunitarioCuota.setOpaque(true);
			jlblCasIncumplimientoEquipamientoComunitarioCuota.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasIncumplimientoEquipamientoComunitarioCuota.setForeground(new Color(255, 255, 255));
			jlblCasIncumplimientoEquipamientoComunitarioCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasIncumplimientoEquipamientoComunitarioCuota.setBackground(new Color(0, 0, 0));
			jlblCasIncumplimientoEquipamientoComunitarioCuota.setBounds(624, 103, 20, 20);
		}
		return jlblCasIncumplimientoEquipamientoComunitarioCuota;
	}

	/**
	 * This method initializes jlblCasTotalInteresesDemora
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasTotalInteresesDemora() {
		// Box for the total only, in the Cuota box column at x=624 and y=165, matching the total
		// field. The date row has no boxes.
		if (jlblCasTotalInteresesDemora == null) {
			jlblCasTotalInteresesDemora = new JLabel("42");
			jlblCasTotalInteresesDemora.setOpaque(true);
			jlblCasTotalInteresesDemora.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalInteresesDemora.setForeground(new Color(255, 255, 255));
			jlblCasTotalInteresesDemora.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalInteresesDemora.setBackground(new Color(0, 0, 0));
			jlblCasTotalInteresesDemora.setBounds(624, 165, 20, 20);
		}
		return jlblCasTotalInteresesDemora;
	}

	/**
	 * This method initializes jtxfIncumplimientoAplicacionTipoReducidoViviendaBase
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoAplicacionTipoReducidoViviendaBase() {
		// Base amount field for the first row at x=434, y=40. Under the null layout setBounds
		// decides its size, so the preferred size of 180 by 20 only repeats it. Text is
		// right-aligned, and the field starts empty and white.
		if (jtxfIncumplimientoAplicacionTipoReducidoViviendaBase == null) {
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase = new JTextField();
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setText("");
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setBounds(434, 40, 180, 20);

			// Attaches the popup menu returned by JFrameModeloComun.getMenuEmergente(); every
			// amount field here makes the same call, while the date and total fields get no popup
			// menu.
			jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIncumplimientoAplicacionTipoReducidoViviendaBase;
	}

	/**
	 * This method initializes jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoAplicacionTipoReducidoViviendaCuota() {
		// Cuota amount field for the first row at x=645, paired with the Base field at the same
		// y=40.
		if (jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota == null) {
			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota = new JTextField();
			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setText("");
			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setBounds(645, 40, 180, 20);

			jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota;
	}

	/**
	 * This method initializes jtxfIncumplimientoArticulo25Base
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoArticulo25Base() {
		// Base field for the second row at y=61, configured the same way as the first row's.
		if (jtxfIncumplimientoArticulo25Base == null) {
			jtxfIncumplimientoArticulo25Base = new JTextField();
			jtxfIncumplimientoArticulo25Base.setText("");
			jtxfIncumplimientoArticulo25Base.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoArticulo25Base.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoArticulo25Base.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoArticulo25Base.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoArticulo25Base.setBounds(434, 61, 180, 20);

			jtxfIncumplimientoArticulo25Base.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIncumplimientoArticulo25Base;
	}

	/**
	 * This method initializes jtxfIncumplimientoArticulo25Cuota
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoArticulo25Cuota() {
		// Cuota field for the second row at x=645, y=61.
		if (jtxfIncumplimientoArticulo25Cuota == null) {
			jtxfIncumplimientoArticulo25Cuota = new JTextField();
			jtxfIncumplimientoArticulo25Cuota.setText("");
			jtxfIncumplimientoArticulo25Cuota.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoArticulo25Cuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoArticulo25Cuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoArticulo25Cuota.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoArticulo25Cuota.setBounds(645, 61, 180, 20);

			jtxfIncumplimientoArticulo25Cuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfIncumplimientoArticulo25Cuota;
	}

	/**
	 * This method initializes jtxfIncumplimientoTemporalVehiculosBase
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoTemporalVehiculosBase() {
		// Base field for the third row at y=82.
		if (jtxfIncumplimientoTemporalVehiculosBase == null) {
			jtxfIncumplimientoTemporalVehiculosBase = new JTextField();
			jtxfIncumplimientoTemporalVehiculosBase.setText("");
			jtxfIncumplimientoTemporalVehiculosBase.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoTemporalVehiculosBase.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoTemporalVehiculosBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoTemporalVehiculosBase.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoTemporalVehiculosBase.setBounds(434, 82, 180, 20);

			jtxfIncumplimientoTemporalVehiculosBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIncumplimientoTemporalVehiculosBase;
	}

	/**
	 * This method initializes jtxfIncumplimientoTemporalVehiculosCuota
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoTemporalVehiculosCuota() {
		// Cuota field for the third row at y=82.
		if (jtxfIncumplimientoTemporalVehiculosCuota == null) {
			jtxfIncumplimientoTemporalVehiculosCuota = new JTextField();
			jtxfIncumplimientoTemporalVehiculosCuota.setText("");
			jtxfIncumplimientoTemporalVehiculosCuota.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoTemporalVehiculosCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoTemporalVehiculosCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoTemporalVehiculosCuota.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoTemporalVehiculosCuota.setBounds(645, 82, 180, 20);

			jtxfIncumplimientoTemporalVehiculosCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIncumplimientoTemporalVehiculosCuota;
	}

	/**
	 * This method initializes jtxfIncumplimientoEquipamientoComunitarioBase
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoEquipamientoComunitarioBase() {
		// Base field for the fourth row at y=103.
		if (jtxfIncumplimientoEquipamientoComunitarioBase == null) {
			jtxfIncumplimientoEquipamientoComunitarioBase = new JTextField();
			jtxfIncumplimientoEquipamientoComunitarioBase.setText("");
			jtxfIncumplimientoEquipamientoComunitarioBase.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoEquipamientoComunitarioBase.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoEquipamientoComunitarioBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoEquipamientoComunitarioBase.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoEquipamientoComunitarioBase.setBounds(434, 103, 180, 20);

			jtxfIncumplimientoEquipamientoComunitarioBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIncumplimientoEquipamientoComunitarioBase;
	}

	/**
	 * This method initializes jtxfIncumplimientoEquipamientoComunitarioCuota
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfIncumplimientoEquipamientoComunitarioCuota() {
		// Cuota field for the fourth row at y=103.
		if (jtxfIncumplimientoEquipamientoComunitarioCuota == null) {
			jtxfIncumplimientoEquipamientoComunitarioCuota = new JTextField();
			jtxfIncumplimientoEquipamientoComunitarioCuota.setText("");
			jtxfIncumplimientoEquipamientoComunitarioCuota.setPreferredSize(new Dimension(180, 20));
			jtxfIncumplimientoEquipamientoComunitarioCuota.setHorizontalAlignment(JTextField.RIGHT);
			jtxfIncumplimientoEquipamientoComunitarioCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfIncumplimientoEquipamientoComunitarioCuota.setBackground(new Color(255, 255, 255));
			jtxfIncumplimientoEquipamientoComunitarioCuota.setBounds(645, 103, 180, 20);

			jtxfIncumplimientoEquipamientoComunitarioCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

		}
		return jtxfIncumplimientoEquipamientoComunitarioCuota;
	}

	/**
	 * This method initializes jtxfFechaInteresesDemoraDesde
	 *
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJtxfFechaInteresesDemoraDesde() {
		// "Desde" date field, built with the formatter that SwingUtils.getFormatoMascaraFecha()
		// supplies. It starts locked: not editable, not focusable, disabled and painted in the
		// non-focusable colour. setEnabledFechasIntereses(true) undoes each of these four
		// settings.
		if (jtxfFechaInteresesDemoraDesde == null) {
			jtxfFechaInteresesDemoraDesde = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			// PERSIST keeps whatever was typed when focus leaves, neither committing it as the
			// value nor reverting it. Code reading the date therefore needs to look at what the
			// field currently holds, not only at getValue.
			jtxfFechaInteresesDemoraDesde.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaInteresesDemoraDesde.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaInteresesDemoraDesde.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfFechaInteresesDemoraDesde.setEditable(false);
			jtxfFechaInteresesDemoraDesde.setFocusable(false);
			jtxfFechaInteresesDemoraDesde.setEnabled(false);
			jtxfFechaInteresesDemoraDesde.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);

			// 77 pixels wide from x=413, so it ends at x=490, before the "hasta" label at x=497.
			jtxfFechaInteresesDemoraDesde.setBounds(413, 138, 77, 20);
		}
		return jtxfFechaInteresesDemoraDesde;
	}

	/**
	 * This method initializes jtxfFechaInteresesDemoraHasta
	 *
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJtxfFechaInteresesDemoraHasta() {
		// "Hasta" date field, configured like the "desde" field and starting locked in the same
		// way.
		if (jtxfFechaInteresesDemoraHasta == null) {
			jtxfFechaInteresesDemoraHasta = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());
			jtxfFechaInteresesDemoraHasta.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaInteresesDemoraHasta.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfFechaInteresesDemoraHasta.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfFechaInteresesDemoraHasta.setEditable(false);
			jtxfFechaInteresesDemoraHasta.setFocusable(false);
			jtxfFechaInteresesDemoraHasta.setEnabled(false);
			jtxfFechaInteresesDemoraHasta.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);

			// Spans x=537 to x=614, so its right edge lines up with the right edge of the Base
			// column above (434 + 180 = 614).
			jtxfFechaInteresesDemoraHasta.setBounds(537, 138, 77, 20);
		}
		return jtxfFechaInteresesDemoraHasta;
	}

	/**
	 * This method initializes jtxfTotalInteresesDemora
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTotalInteresesDemora() {
		// Total field: read-only and non-focusable, but left enabled, so its text is not drawn in
		// the disabled style. It uses the non-focusable colour to show it is not for input and
		// sits in the Cuota column at x=645, y=165.
		if (jtxfTotalInteresesDemora == null) {
			jtxfTotalInteresesDemora = new JTextField();
			jtxfTotalInteresesDemora.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalInteresesDemora.setEditable(false);
			jtxfTotalInteresesDemora.setFocusable(false);
			jtxfTotalInteresesDemora.setText("");
			jtxfTotalInteresesDemora.setHorizontalAlignment(JTextField.RIGHT);

			jtxfTotalInteresesDemora.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalInteresesDemora.setBounds(645, 165, 180, 20);
		}
		return jtxfTotalInteresesDemora;
	}

	/**
	 * Applies one flag to three properties of both date fields: enabled, focusable and editable.
	 * With true they become usable and white; with false they return to the locked, grey-backed
	 * state they were built in. The getters always return the instances on the panel, because
	 * inicializar created them first.
	 */
	public void setEnabledFechasIntereses(boolean b){
		this.getJtxfFechaInteresesDemoraDesde().setEnabled(b);
		this.getJtxfFechaInteresesDemoraHasta().setEnabled(b);
		this.getJtxfFechaInteresesDemoraDesde().setFocusable(b);
		this.getJtxfFechaInteresesDemoraHasta().setFocusable(b);
		this.getJtxfFechaInteresesDemoraDesde().setEditable(b);
		this.getJtxfFechaInteresesDemoraHasta().setEditable(b);

		// The background has to be set explicitly both ways, because setEnabled does not switch
		// between white and COLOR_RECUADRO_NO_ENFOCABLE on its own.
		if(b == true){
			this.getJtxfFechaInteresesDemoraDesde().setBackground(Color.WHITE);
			this.getJtxfFechaInteresesDemoraHasta().setBackground(Color.WHITE);
		}else{
			this.getJtxfFechaInteresesDemoraDesde().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfFechaInteresesDemoraHasta().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}

	}

	/**
	 * Empties every input on the panel: the four amount rows, both dates and the total. The total
	 * is cleared through its field directly, which relies on the constructor having built it.
	 */
	public void limpiar(){
		limpiarIncumplimientoTipoReducidoVivienda();
		limpiarIncumplimientoArticulo25();
		limpiarIncumplimientoTemporalVehiculos();
		limpiarIncumplimientoEquipamientoComunitario();

		limpiarFechasIntereses();

		jtxfTotalInteresesDemora.setText("");

	}

	/**
	 * Uses setValue rather than setText, so the formatted field's value is replaced, not only its
	 * visible text; the SwingUtils formatter decides how the empty string is displayed.
	 */
	public void limpiarFechasIntereses(){

		getJtxfFechaInteresesDemoraDesde().setValue("");
		getJtxfFechaInteresesDemoraHasta().setValue("");
	}

	/**
	 * Empties the first row's Base and Cuota fields. Like the other per-row methods it uses the
	 * fields directly, so it must not run before inicializar.
	 */
	public void limpiarIncumplimientoTipoReducidoVivienda(){
		jtxfIncumplimientoAplicacionTipoReducidoViviendaBase.setText("");
		jtxfIncumplimientoAplicacionTipoReducidoViviendaCuota.setText("");
	}
	/**
	 * Empties the second row's pair of amount fields.
	 */
	public void limpiarIncumplimientoArticulo25(){
		jtxfIncumplimientoArticulo25Base.setText("");
		jtxfIncumplimientoArticulo25Cuota.setText("");

	}
	/**
	 * Empties the third row's pair of amount fields.
	 */
	public void limpiarIncumplimientoTemporalVehiculos(){
		jtxfIncumplimientoTemporalVehiculosBase.setText("");
		jtxfIncumplimientoTemporalVehiculosCuota.setText("");

	}
	/**
	 * Empties the fourth row's pair of amount fields; limpiar calls this along with the other
	 * three row methods.
	 */
	public void limpiarIncumplimientoEquipamientoComunitario(){
		jtxfIncumplimientoEquipamientoComunitarioBase.setText("");
		jtxfIncumplimientoEquipamientoComunitarioCuota.setText("");
	}

}
