package org.bravanor.ext.pa.mod450.vista.paneles.liquidacion;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

/**
 * Esta clase representa el panel de la ventana principal en el que se introducen los
 * datos referntes a la parte de "Autoliquidación" de la presentación del '450'.
 */
public class PanelRegimenGeneral extends PanelDatosBase {

	/*
	 * Definimos el identificador único de la versión de la clase, el cual se utiliza
	 * durante el proceso de deserialización, para verificar que el emisor y el receptor
	 * han cargado clases que son compatibles respecto a la serialización.
	 */
	private static final long serialVersionUID = 1L;

	// Declaramos y definimos las constantes para el tamaño del panel.
	private static final int ANCHO_PANEL = 856;
	/**
	 * The panel is 856 by 300 pixels. Its child panels are placed at fixed points with
	 * setLocation, so their own sizes have to fit inside this area.
	 */
	private static final int ALTO_PANEL = 300;

	/*
	 * Definimos las constantes para el número de la primera casilla del panel, el cual
	 * se indica en la aplicación para saber con qué casilla del formulario del '450'
	 * está asociada cada uno de los paneles.
	 */
	private static final int
		NUM_PRIMERA_CASILLA_PANEL_TIPOS_CUOTAS_DEVENGADAS_450 = 01;
	/**
	 * Because of the leading zero, 01 and 04 are octal literals. They equal 1 and 4, but 08 or 09
	 * written the same way would not compile.
	 */
	private static final int NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_REGIMEN_GENERAL_450
		= 04;

	/*
	 * Propiedades relativas a los recuadros y etiquetas de título, las cuales necesitará
	 * esta clase para mostrarlas.
	 */
	private static final String
		TITULO_PANEL_REGIMEN_GENERAL = "3 - Autoliquidación";

	/*
	 * Declaramos los componentes de este panel.
	 */
	private PanelBasesTiposCuotasDevengadas panelBasesTiposCuotasDevengadas;
	private PanelInformacionAdicionalRegimenGeneral
		panelInformacionAdicionalRegimenGeneral;

	/**
	 * Constructor.
	 */
	public PanelRegimenGeneral() {

		// Llamamos al constructor de la superclase.
		super(null, ANCHO_PANEL, ALTO_PANEL);

		/*
		 * Si se ha proporcionado un título de borde para el panel, se crea
		 * un borde con título y se establecen las características por
		 * defecto de color y tipo de fuente.
		 */
		TitledBorder titledBorder = null;
		if (TITULO_PANEL_REGIMEN_GENERAL != null) {

			// A null border makes the titled border draw the look and feel's default frame. The
			// null font and colour are replaced on the next two lines.
			titledBorder = BorderFactory.createTitledBorder(null,
				TITULO_PANEL_REGIMEN_GENERAL,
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
		this.add(getPanelBasesTiposCuotasDevengadas(), null);
		this.add(getPanelInformacionAdicionalRegimenGeneral(), null);

	}

	/**
	 * Este método vacía todos los datos que se han introducido en los paneles
	 * que componen este 'super panel'.
	 */
	@Override
	public void limpiarPaneles() {

		this.getPanelBasesTiposCuotasDevengadas().limpiar();
		this.getPanelInformacionAdicionalRegimenGeneral().limpiar();		

	}

	/**
	 * Este método inicializa el panel que aparece en él y que contiene los datos
	 * referentes a las bases y tipos de las cuotas devengadas de la presentación
	 * del impreso 450.
	 * <p>
	 * @return Devuelve un panel con los datos referentes a las bases y tipos
	 * de las cuotas devengadas de la presentación del impreso 450.
	 */
	public PanelBasesTiposCuotasDevengadas getPanelBasesTiposCuotasDevengadas() {

		if (panelBasesTiposCuotasDevengadas == null) {

			// This child gets the same title as this panel's border, while the information panel
			// below gets an empty title.
			panelBasesTiposCuotasDevengadas = new PanelBasesTiposCuotasDevengadas(
				TITULO_PANEL_REGIMEN_GENERAL,
				NUM_PRIMERA_CASILLA_PANEL_TIPOS_CUOTAS_DEVENGADAS_450);
			panelBasesTiposCuotasDevengadas.setLocation(309, 13);	

		}

		return panelBasesTiposCuotasDevengadas;

	}

	/**
	 * Este método inicializa el panel que aparece en él y que contiene los datos
	 * referentes a la información adicional del régimen general de la presentación
	 * del impreso 450.
	 * <p>
	 * @return Devuelve un panel con los datos referentes a la información adicional
	 * del régimen general de la presentación del impreso 450.
	 */
	public PanelInformacionAdicionalRegimenGeneral
		getPanelInformacionAdicionalRegimenGeneral() {

		if (panelInformacionAdicionalRegimenGeneral == null) {

			// The additional-information boxes here are numbered from 4, whereas the
			// simplified-regime panel numbers its boxes from 11.
			panelInformacionAdicionalRegimenGeneral =
				new PanelInformacionAdicionalRegimenGeneral(
				"", NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_REGIMEN_GENERAL_450);
			panelInformacionAdicionalRegimenGeneral.setLocation(10, 120);	

		}

		return panelInformacionAdicionalRegimenGeneral;

	}

}
