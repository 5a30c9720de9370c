package org.bravanor.ext.pa.mod450.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel relativo a la informacion adicional de cuotas devengadas
 * en régimen general.
 */
public class PanelInformacionAdicionalRegimenGeneral extends JPanel {
	
	/**
	 * ID generado automaticamente.
	 */
	private static final long serialVersionUID = -4507327474211567006L;
	
	/**
	 * Dimensiones del panel.
	 */
	private static final int ANCHO_PANEL = 836;
	private static final int ALTO_PANEL = 153;
	
	public static final String TITULO = " - Información adicional";
	
	// Atributos de pantalla
	private JLabel jlblCuotaEntregaProductosDerivadosDelPetroleo;
	private JLabel jlblRectificacionDeCuotasImpositivasRepercutidas;
	private JLabel jlblTotalCuotaDevengadaEnRegimenGeneral;
	private JLabel jlblNumeroCasilla01;
	private JLabel jlblNumeroCasilla02;
	private JLabel jlblNumeroCasilla03;
	public JTextField jtxfCuotaEntregaProductosDerivadosDelPetroleo;
	public JTextField jtxfRectificacionDeCuotasImpositivasRepercutidas;
	public JTextField jtxfTotalCuotaDevengadaEnRegimenGeneral;
	
	private int numeroPrimeraCasilla;
	
	/**
	 * Panel relativo a la información adicional del régimen general.
	 * 
	 * @param numeroPrimeraCasilla Es el número inicial de la 
	 * 						primera casilla de la sección "Información adicional"
	 */
	public PanelInformacionAdicionalRegimenGeneral(int numeroPrimeraCasilla) {
		// Uses the default title TITULO.
		this(TITULO, numeroPrimeraCasilla);
	}
	
	/**
	 * Panel relativo a la información adicional del régimen general.
	 * 
	 * @param titulo Título del panel
	 * @param numeroPrimeraCasilla Es el número inicial de la 
	 * 						primera casilla de la sección "Información adicional"
	 */
	public PanelInformacionAdicionalRegimenGeneral(String titulo, int numeroPrimeraCasilla) {
		super();
		
		// Must be stored before inicializar runs, because the box-number getters read it while
		// building their labels; otherwise every box would be numbered from 0.
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;
		
		inicializar(titulo);
	}
	
	/**
	 * Inicializa el panel.
	 */
	private void inicializar(String titulo) {
		// No layout manager: every child is placed only by its own setBounds, so changing a
		// position or size means editing those coordinates by hand.
		this.setLayout(null);
		
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		
		// Constraints are null because the null layout ignores them.
		this.add(getJlblCuotaEntregaProductosDerivadosDelPetroleo(), null);
		this.add(getJlblRectificacionDeCuotasImpositivasRepercutidas(), null);
		this.add(getJlblTotalCuotaDevengadaEnRegimenGeneral(), null);
		this.add(getJlblNumeroCasilla01(), null);
		this.add(getJlblNumeroCasilla02(), null);
		this.add(getJlblNumeroCasilla03(), null);
		this.add(getJtxfCuotaEntregaProductosDerivadosDelPetroleo(), null);
		this.add(getJtxfRectificacionDeCuotasImpositivasRepercutidas(), null);
		this.add(getJtxfTotalCuotaDevengadaEnRegimenGeneral(), null);
	}
	
	/**
	 * Establece la dimensión del panel.
	 * @param dimension 
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		// The preferred size is set as well as the size because, with no layout manager, the
		// enclosing container's layout reads the preferred size; setSize alone would be
		// overwritten when the parent lays the panel out.
		this.setPreferredSize(dimension);
	}
	
	/*----------------------------------------------------
	 *                 COMPONENTES VISUALES
	 *----------------------------------------------------*/

	/**
	 * Modelo para el Label: Cuota Entrega de Productos Derivados del Petroleo. 
	 */
	private JLabel getJlblCuotaEntregaProductosDerivadosDelPetroleo() {
		if (jlblCuotaEntregaProductosDerivadosDelPetroleo == null) {
			jlblCuotaEntregaProductosDerivadosDelPetroleo = new JLabel();
			jlblCuotaEntregaProductosDerivadosDelPetroleo.setText(
					"Cuota entrega productos derivados del petr\u00f3leo...........................................................................................................................................");
			jlblCuotaEntregaProductosDerivadosDelPetroleo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Rows are 30 px apart (40, 70, 100). Each label starts 7 px below its box and field
			// (33, 63, 93) and is 16 px high against their 20 px.
			jlblCuotaEntregaProductosDerivadosDelPetroleo.setBounds(10, 40, 611, 16);
		}
		return jlblCuotaEntregaProductosDerivadosDelPetroleo;
	}

	/**
	 * Modelo para el Label: Rectificación de Cuotas Impositivas Repercutidas. 
	 */
	private JLabel getJlblRectificacionDeCuotasImpositivasRepercutidas() {
		if (jlblRectificacionDeCuotasImpositivasRepercutidas == null) {
			jlblRectificacionDeCuotasImpositivasRepercutidas = new JLabel();
			jlblRectificacionDeCuotasImpositivasRepercutidas.setText(
					"Rectificaci\u00f3n de cuotas impositivas repercutidas..........................................................................................................................................");
			jlblRectificacionDeCuotasImpositivasRepercutidas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblRectificacionDeCuotasImpositivasRepercutidas.setBounds(10, 70, 611, 16);
		}
		return jlblRectificacionDeCuotasImpositivasRepercutidas;
	}

	/**
	 * Modelo para el Label: Total cuota devengada en régimen general. 
	 */
	private JLabel getJlblTotalCuotaDevengadaEnRegimenGeneral() {
		if (jlblTotalCuotaDevengadaEnRegimenGeneral == null) {
			jlblTotalCuotaDevengadaEnRegimenGeneral = new JLabel();
			jlblTotalCuotaDevengadaEnRegimenGeneral.setText(
					"Total cuota devengada en r\u00e9gimen general ( 01 + 02 + 03 + 04 + 05 )..........................................................................................................................................");
			jlblTotalCuotaDevengadaEnRegimenGeneral.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblTotalCuotaDevengadaEnRegimenGeneral.setBounds(10, 100, 611, 16);
		}
		return jlblTotalCuotaDevengadaEnRegimenGeneral;
	}

	/**
	 * Modelo para el Label: Casilla de la cuota entrega de productos derivados del petróleo.
	 */
	private JLabel getJlblNumeroCasilla01() {
		if (jlblNumeroCasilla01 == null) {
			jlblNumeroCasilla01 = new JLabel(SwingUtils
					.getNumeroCasillaConFormato(numeroPrimeraCasilla));
			// A JLabel is not opaque by default, so without this the black background would not be
			// painted and the white number would be unreadable.
			jlblNumeroCasilla01.setOpaque(true);
			jlblNumeroCasilla01.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla01.setForeground(Color.WHITE);
			jlblNumeroCasilla01.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla01.setBackground(Color.BLACK);
			// Box at x 624 to 644, just right of the labels ending at 621 and left of the fields
			// starting at 645.
			jlblNumeroCasilla01.setBounds(624, 33, 20, 20);
		}
		return jlblNumeroCasilla01;
	}

	/**
	 * Modelo para el Label: Casilla de la rectificación de cuotas impositivas repercutidas.
	 */
	private JLabel getJlblNumeroCasilla02() {
		if (jlblNumeroCasilla02 == null) {
			jlblNumeroCasilla02 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + 1));
			jlblNumeroCasilla02.setOpaque(true);
			jlblNumeroCasilla02.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla02.setForeground(Color.WHITE);
			jlblNumeroCasilla02.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla02.setBackground(Color.BLACK);
			jlblNumeroCasilla02.setBounds(624, 63, 20, 20);
		}
		return jlblNumeroCasilla02;
	}

	/**
	 * Modelo para el Label: Casilla del total de cuota devengada en régimen general.
	 */
	private JLabel getJlblNumeroCasilla03() {
		if (jlblNumeroCasilla03 == null) {
			jlblNumeroCasilla03 = new JLabel(
					SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + 2));
			jlblNumeroCasilla03.setOpaque(true);
			jlblNumeroCasilla03.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNumeroCasilla03.setForeground(Color.WHITE);
			jlblNumeroCasilla03.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblNumeroCasilla03.setBackground(Color.BLACK);
			jlblNumeroCasilla03.setBounds(624, 93, 20, 20);
		}
		return jlblNumeroCasilla03;
	}
	
	/**
	 * Modelo para el CUADRO DE TEXTO: Valor de cuota de entrega de productos 
	 * derivados del petroleo. 
	 */
	public JTextField getJtxfCuotaEntregaProductosDerivadosDelPetroleo() {
		if (jtxfCuotaEntregaProductosDerivadosDelPetroleo == null) {
			jtxfCuotaEntregaProductosDerivadosDelPetroleo = new JTextField();
			jtxfCuotaEntregaProductosDerivadosDelPetroleo.setText("");
			jtxfCuotaEntregaProductosDerivadosDelPetroleo
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuotaEntregaProductosDerivadosDelPetroleo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuotaEntregaProductosDerivadosDelPetroleo.setBackground(Color.WHITE);
			// The field spans x 645 to 825, which fits inside the 836 px panel width.
			jtxfCuotaEntregaProductosDerivadosDelPetroleo.setBounds(645, 33, 180, 20);
		}
		return jtxfCuotaEntregaProductosDerivadosDelPetroleo;
	}

	/**
	 * Modelo para el CUADRO DE TEXTO: Valor de Rectificación de cuotas 
	 * impositivas repercutidas. 
	 */
	public JTextField getJtxfRectificacionDeCuotasImpositivasRepercutidas() {
		if (jtxfRectificacionDeCuotasImpositivasRepercutidas == null) {
			jtxfRectificacionDeCuotasImpositivasRepercutidas = new JTextField();
			jtxfRectificacionDeCuotasImpositivasRepercutidas.setText("");
			jtxfRectificacionDeCuotasImpositivasRepercutidas
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfRectificacionDeCuotasImpositivasRepercutidas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfRectificacionDeCuotasImpositivasRepercutidas.setBackground(Color.WHITE);
			jtxfRectificacionDeCuotasImpositivasRepercutidas.setBounds(645, 63, 180, 20);
			// Of the three fields, only this one gets the popup menu from JFrameModeloComun.
			jtxfRectificacionDeCuotasImpositivasRepercutidas
					.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfRectificacionDeCuotasImpositivasRepercutidas;
	}

	/**
	 * Modelo para el CUADRO DE TEXTO: Valor total de cuotas devengadas en 
	 * régimen general. Este es un cuadro que debe ser solo para impresion de resultados
	 * y por ende deberá ser desactivado. 
	 */
	public JTextField getJtxfTotalCuotaDevengadaEnRegimenGeneral() {
		if (jtxfTotalCuotaDevengadaEnRegimenGeneral == null) {
			jtxfTotalCuotaDevengadaEnRegimenGeneral = new JTextField();
			jtxfTotalCuotaDevengadaEnRegimenGeneral.setText("");
			jtxfTotalCuotaDevengadaEnRegimenGeneral
					.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalCuotaDevengadaEnRegimenGeneral.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfTotalCuotaDevengadaEnRegimenGeneral
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfTotalCuotaDevengadaEnRegimenGeneral.setBounds(645, 93, 180, 20);
			// The total is output only: it can neither take focus nor be edited by the user, but
			// setText still fills it from code.
			jtxfTotalCuotaDevengadaEnRegimenGeneral.setFocusable(false);
			jtxfTotalCuotaDevengadaEnRegimenGeneral.setEditable(false);
		}
		return jtxfTotalCuotaDevengadaEnRegimenGeneral;
	}
	
	/*----------------------------------------------------
	 *                    LÓGICA VISUAL
	 *----------------------------------------------------*/
	
	/**
	 * Limpiar las casillas correspondiente al panel.
	 */
	public void limpiar() {
		// Resets all three fields to empty text, including the computed total.
		getJtxfCuotaEntregaProductosDerivadosDelPetroleo().setText("");
		getJtxfRectificacionDeCuotasImpositivasRepercutidas().setText("");
		getJtxfTotalCuotaDevengadaEnRegimenGeneral().setText("");
	}
	
}
