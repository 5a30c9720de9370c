package org.bravanor.ext.pa.mod450.vista.paneles.liquidacion;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas.PanelPosicionesEstadisticas;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

/**
 * Esta clase representa el panel de la ventana principal en el que se introducen los
 * datos referntes al régimen simplificado de la presentación del '450'.
 */
public class PanelRegimenSimplificado extends PanelDatosBase {

	/*
	 * Definimos el identificador único de la versión de la clase, el cual se utiliza
	 * durante el proceso de deserialización, para verificar que el emisor y el receptor
	 * han cargado clases que son compatibles respecto a la serialización.
	 */
	private static final long serialVersionUID = 1L;

	// Declaramos y definimos las constantes para el tamaño del panel.
	private static final int ANCHO_PANEL = 856;
	/**
	 * The panel is 856 by 618 pixels. The information panel placed at (5, 440) is 836 by 168, so
	 * it ends at x 841 and y 608, inside this area.
	 */
	private static final int ALTO_PANEL = 618;

	/*
	 * Definimos las constantes para el número de la primera casilla del panel, el cual
	 * se indica en la aplicación para saber con qué casilla del formulario del '450'
	 * está asociada cada uno de los paneles.
	 */
	private static final int
		NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_REGIMEN_SIMPLIFICADO_450 = 11;

	/*
	 * Propiedades relativas a los recuadros y etiquetas de título, las cuales necesitará
	 * esta clase para mostrarlas.
	 */
	private static final String
		TITULO_PANEL_REGIMEN_SIMPLIFICADO = "";

	/*
	 * Declaramos los componentes de este panel.
	 */
	private PanelPosicionesEstadisticas panelPosicionEstadistica;
	private PanelInformacionAdicionalRegimenSimplificado
		panelInformacionAdicionalRegimenSimplificado;

	/**
	 * Constructor.
	 */
	public PanelRegimenSimplificado() {

		// Llamamos al constructor de la superclase.
		super(TITULO_PANEL_REGIMEN_SIMPLIFICADO, ANCHO_PANEL, ALTO_PANEL);

		/*
		 * Se crea un borde con título y se establecen las características por
		 * defecto de color y tipo de fuente.
		 */
		TitledBorder titledBorder = null;
		// The title is an empty string, not null, so a titled border is still created; it draws
		// the frame with no caption text.
		if (TITULO_PANEL_REGIMEN_SIMPLIFICADO != null) {

			titledBorder = BorderFactory.createTitledBorder(null,
				TITULO_PANEL_REGIMEN_SIMPLIFICADO,
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.BLACK);

		}

		// Establecemos el borde del panel.
		this.setBorder(titledBorder);

	}

	/**
	 * Este método añade al panel los paneles que van a aparecer en él.
	 */
	@Override
	public void addPaneles() {

		// Incluimos los componentes en el panel.
		this.add(getPanelPosicionEstadistica(), null);
		this.add(
			getPanelInformacionAdicionalRegimenSimplificado(), null);

	}

	/**
	 * Este método vacía todos los datos que se han introducido en los paneles
	 * que componen este 'super panel'.
	 */
	@Override
	public void limpiarPaneles() {

		// Only the information panel is cleared here. No clearing call is made on the statistical
		// positions panel.
		this.getPanelInformacionAdicionalRegimenSimplificado().limpiar();
		
	}

	/**
	 * Este método inicializa el panel que aparece en él y que contiene las
	 * posiciones estadísticas de la presentación del impreso 450.
	 * <p>
	 * @return Devuelve un panel con las posiciones estadísticas de la presentación
	 * del impreso 450.
	 */
	public PanelPosicionesEstadisticas getPanelPosicionEstadistica() {

		if (panelPosicionEstadistica == null) {

			panelPosicionEstadistica = new PanelPosicionesEstadisticas();
			// This panel is placed at (5, 10), above the information panel at y 440, and its size
			// is not set here.
			panelPosicionEstadistica.setLocation(5, 10);

		}

		return panelPosicionEstadistica;

	}

	/**
	 * Este método inicializa el panel que aparece en él y que contiene los datos
	 * referentes a la información adicional del régimen simplificado de la
	 * presentación del impreso 450.
	 * <p>
	 * @return Devuelve un panel con los datos referentes a la información adicional
	 * del régimen simplificado de la presentación del impreso 450.
	 */
	public PanelInformacionAdicionalRegimenSimplificado
		getPanelInformacionAdicionalRegimenSimplificado() {

		if (panelInformacionAdicionalRegimenSimplificado == null) {

			// The panel is numbered from 11, so its five boxes are 11 to 15. That matches the
			// field names and the formulas written in that panel's labels.
			panelInformacionAdicionalRegimenSimplificado =
				new PanelInformacionAdicionalRegimenSimplificado(
				"", NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_REGIMEN_SIMPLIFICADO_450);
			panelInformacionAdicionalRegimenSimplificado.setLocation(5, 440);	

		}

		return panelInformacionAdicionalRegimenSimplificado;

	}

}
