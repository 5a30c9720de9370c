package org.bravanor.ext.pa.mod416.vista.paneles;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod416.vista.paneles.declarado.PanelDeclarado;
import org.bravanor.ext.pa.mod416.vista.paneles.declarante.PanelDeclarante;
import org.bravanor.ext.pa.mod416.vista.paneles.presentador.PanelPresentador;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * Tabbed declaration sheet. Tab indices used across this class follow the order of the addTab
 * calls in getJTabbedPane: 0 Inicio, 1 Presentador, 2 Declarante, 3 Declarados.
 */
public class PanelHoja extends JPanel {

	// Etiquetas utilizadas para navegación entre las distintas pestañas
	public static final int TAB_INICIO = 0;
	/**
	 * Each value must match the position of its addTab call, because setEnabledAt and
	 * setSelectedIndex take these as indices.
	 */
	public static final int TAB_PRESENTADOR = 1;
	public static final int TAB_DECLARANTE = 2;
	public static final int TAB_DECLARADO = 3;

	private JTabbedPane jTabbedPane = null;

	private PanelInicio panelInicio = null;
	private PanelPresentador panelPresentador = null;
	private PanelDeclarante panelDeclarante = null;
	private PanelDeclarado panelDeclarado = null;

	/**
	 * Must equal the number of addTab calls. A larger value makes setEnabledAt in
	 * activarPestanasModelo throw IndexOutOfBoundsException, and a smaller one leaves the last
	 * tabs untouched.
	 */
	private final static int NUMERO_PESTANAS = 4; // nº de pestañas que contiene el panel
	/**
	 * Holds the same index as TAB_PRESENTADOR, so both must change together.
	 */
	private final static int PESTANA_PRESENTADOR = 1;

	/**
	 * Constructor por defecto
	 */
	public PanelHoja() {
		super();
		inicializar();
	}

	/**
	 * Inicializa el panel
	 */
	private void inicializar() {
		setLayout(new BorderLayout());
		setSize(860, 690);
		setPreferredSize(new java.awt.Dimension(860, 690));
		add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
	}

	/**
	 * Obtiene el componente que contiene las pestañas de la hoja de declaración (hoja corporativa)
	 * 
	 * @return el componente <code>JTabbedPane</code> que contiene las pestañas
	 */
	public JTabbedPane getJTabbedPane() {
		// Built once on the first call. Later calls return the same instance, so the four tabs are
		// added only once.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jTabbedPane.setSize(new java.awt.Dimension(850, 100));
			jTabbedPane.setPreferredSize(new java.awt.Dimension(850, 100));
			// The order of these addTab calls fixes the tab indices.
			jTabbedPane.addTab("Inicio", null, getPanelInicio(), "");
			jTabbedPane.addTab("Presentador", ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARACION_PRESENTADOR), getPanelPresentador(),
					"Presentación: a cumplimentar solo en el caso de declaraciones colectivas");
			jTabbedPane.addTab("Declarante", ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARACION_INDIVIDUAL), getPanelDeclarante(),
					"Declarante");
			jTabbedPane.addTab("Declarados", ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARACION_COLECTIVA), getPanelDeclarado(),
					"Declarados");
		}
		return jTabbedPane;
	}

	/**
	 * Obtiene el panel de inicio
	 * 
	 * @return el componente <code>JPanel</code> de inicio
	 */
	public PanelInicio getPanelInicio() {
		if (panelInicio == null)
			panelInicio = new PanelInicio();
		return panelInicio;
	}

	/**
	 * Obtiene el panel 'Presentador' de la declaración
	 * 
	 * @return el componente <code>JPanel</code> que contiene los datos del Presentador
	 */
	public PanelPresentador getPanelPresentador() {
		if (panelPresentador == null)
			panelPresentador = new PanelPresentador();
		return panelPresentador;
	}

	/**
	 * Obtiene el panel 'Declarante' de la declaración
	 * 
	 * @return el componente <code>JPanel</code> que contiene los datos del declarante
	 */
	public PanelDeclarante getPanelDeclarante() {
		if (panelDeclarante == null)
			panelDeclarante = new PanelDeclarante();
		return panelDeclarante;
	}

	/**
	 * Obtiene el panel que engloba los distintos datos declarados a la Administración
	 * 
	 * @return el componente <code>JPanel</code> que contiene los datos declarados a la Administración
	 */
	public PanelDeclarado getPanelDeclarado() {
		if (panelDeclarado == null)
			panelDeclarado = new PanelDeclarado();
		return panelDeclarado;
	}

	/**
	 * Activa las pestañas de acuerdo al tipo de declaración que se haya marcado en la pestaña de inicio
	 * 
	 * @param tipoDeclaracion
	 *            el tipo de declaración ('I'-individual; cualquier otro valor no vacío, colectiva)
	 */
	public void activarPestanasModelo(final String tipoDeclaracion) {
		if (getJTabbedPane() != null) {
			// StringUtils.isEmpty is true for both null and "", so Inicio stays enabled only while
			// no type has been chosen.
			getJTabbedPane().setEnabledAt(TAB_INICIO, StringUtils.isEmpty(tipoDeclaracion)); // la pestaña de inicio se deshabilita si se selecciona una declaración
			// Starts at 1 because Inicio was set above. A blank value such as " " is not empty, so
			// it enables the tabs as a collective declaration.
			for (int pestana = 1; pestana < NUMERO_PESTANAS; pestana++) {
				if (StringUtils.isEmpty(tipoDeclaracion))
					getJTabbedPane().setEnabledAt(pestana, false); // el resto de las pestañas se deshabilita hasta que se seleccione el tipo de declaración
				else if ("I".equals(tipoDeclaracion) && pestana == PESTANA_PRESENTADOR) // en una declaración individual no se accede a la pestaña de “Presentador”
					getJTabbedPane().setEnabledAt(pestana, false);
				else
					getJTabbedPane().setEnabledAt(pestana, true); // en cualquier otro caso, se habilita el resto de las pestañas
			}
		}
	}

	/**
	 * Obtiene el identificador de la pestaña selecionada actualmente
	 * 
	 * @return el identificador de la pestaña activa
	 */
	public int getPanelActivo() {
		// Compare the result with the TAB_ constants. JTabbedPane returns -1 when no tab is
		// selected.
		return getJTabbedPane().getSelectedIndex();
	}

	/**
	 * Configura los paneles y las pestañas del documento de acuerdo al tipo de declaración
	 * 
	 * @param tipoDeclaracion
	 *            el tipo de declaración ('I'-individual; cualquier otro valor, colectiva)
	 */
	public void configuraPanelesModelo(final String tipoDeclaracion) {
		// Configuración del panel del Declarante
		getPanelDeclarante().configuraPanel(tipoDeclaracion);

		// Configuración del Desglose de datos declarados
		getPanelDeclarado().configuraPanel(tipoDeclaracion);

		// Ajusta el estado de las pestañas activas
		activarPestanasModelo(tipoDeclaracion);

		// Selecciona la pestaña deseada de acuerdo al tipo de documento seleccionado
		if ("I".equals(tipoDeclaracion))
			getJTabbedPane().setSelectedIndex(TAB_DECLARANTE); // la pestaña de la declaración individual
		else
			getJTabbedPane().setSelectedIndex(TAB_PRESENTADOR); // la pestaña del primer panel a cumplimentar de la declaración colectiva
	}

}
