package org.bravanor.ext.pa.mod425.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos.PanelDatosEstadisticosContenido;
import org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelDatosIdentificativosContenido;
import org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas.PanelOperacionesEspecificasRecc;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneralCont;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificado;
import org.bravanor.ext.pa.mod425.vista.paneles.repep.PanelRegimenPequenoEmpresario;
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelDatosRepresentantes;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultado425;

/**
 * The Class PanelHoja.
 */
public class PanelHoja extends JPanel {

	/** The Constant TAB_DATOS_IDENTIFICATIVOS. */
	public static final int TAB_DATOS_IDENTIFICATIVOS = 0;

	/** The Constant TAB_DATOS_ESTADISTICOS. */
	public static final int TAB_DATOS_ESTADISTICOS = 1;

	/** The Constant TAB_REPRESENTANTES. */
	public static final int TAB_REPRESENTANTES = 2;

	/** The Constant TAB_REGIMEN_GENERAL. */
	public static final int TAB_REGIMEN_GENERAL = 3;

	/** The Constant TAB_REGIMEN_GENERAL_CONT. */
	public static final int TAB_REGIMEN_GENERAL_CONT = 4;

	/** The Constant TAB_REGIMEN_SIMPLIFICADO. */
	public static final int TAB_REGIMEN_SIMPLIFICADO = 5;

	/** The Constant TAB_RESULTADO. */
	public static final int TAB_RESULTADO = 6;

	/** The Constant TAB_OPERACIONES_ESPECIFICAS_RECC. */
	public static final int TAB_OPERACIONES_ESPECIFICAS_RECC = 7;

	/** The Constant TAB_OPERACIONES_ESPECIFICAS_REPEP. */
	public static final int TAB_OPERACIONES_ESPECIFICAS_REPEP = 8;

	/** The jtabbed pane. */
	private JTabbedPane jTabbedPane = null;

	/** The panel datos identificativos contenido. */
	private PanelDatosIdentificativosContenido panelDatosIdentificativosContenido = null;

	/** The panel datos estadisticos contenido. */
	private PanelDatosEstadisticosContenido panelDatosEstadisticosContenido = null;

	/** The panel representantes. */
	private PanelDatosRepresentantes panelRepresentantes = null;

	/** The panel regimen general. */
	private PanelRegimenGeneral panelRegimenGeneral = null;

	/** The panel regimen general cont. */
	private PanelRegimenGeneralCont panelRegimenGeneralCont = null;

	/** The panel regimen simplificado. */
	private PanelRegimenSimplificado panelRegimenSimplificado = null;

	/** The panel resultado425. */
	private PanelResultado425 panelResultado425 = null;

	/** The panel operaciones recc. */
	private PanelOperacionesEspecificasRecc panelOperacionesRecc = null;

	/** The panel regimen pequeno empresario. */
	private PanelRegimenPequenoEmpresario panelRegimenPequenoEmpresario = null;

	/**
	 * Instantiates a new panel hoja.
	 */
	public PanelHoja() {
		super();
		inicializar();
	}

	/**
	 * Inicializar.
	 */
	private void inicializar() {
		// BorderLayout lets the tabbed pane, added at CENTER, fill this panel at whatever size the
		// parent gives it.
		this.setLayout(new BorderLayout());
		// Sets both size and preferred size to 860 x 1270, so the panel keeps that extent with or
		// without a layout manager in the parent.
		setDimension(new Dimension(860, 1270));
		// Building the tabbed pane here also creates every tab panel. All panel fields are
		// therefore non-null once the constructor returns, and setEnabled relies on that.
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}

	/**
	 * Gets the jtabbed pane.
	 * 
	 * @return the jtabbed pane
	 */
	public JTabbedPane getJTabbedPane() {
		// The pane is built once. Later calls return the same pane with its tabs already added.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jTabbedPane.setSize(new Dimension(778, 468));
			jTabbedPane.setPreferredSize(new Dimension(778, 468));
			// The order of the addTab calls fixes the tab indices: this first tab is index 0 and
			// REPEP is index 8, matching the TAB_ constants. Inserting or reordering a tab shifts
			// every later index, so the constants have to change along with it.
			jTabbedPane.addTab("Datos identif.", null, getPanelDatosIdentificativosContenido(), "Datos del identificativos");
			jTabbedPane.addTab("Datos estadísticos", null, getPanelDatosEstadisticosContenido(), "Datos estadísticos");
			jTabbedPane.addTab("Representantes", null, getPanelDatosRepresentantes(), "Datos representantes");
			jTabbedPane.addTab("Rég. general", null, getPanelRegimenGeneral(), "Régimen general");
			// This tab shares the tooltip of the previous tab, so only the title tells the two
			// apart.
			jTabbedPane.addTab("Rég. general (Cont.)", null, getPanelRegimenGeneralCont(), "Régimen general");
			jTabbedPane.addTab("Rég. simplificado", null, getPanelRegimenSimplificado(), "Régimen simplificado");
			jTabbedPane.addTab("Resultado", null, getPanelResultado425(), "Resultado");
			jTabbedPane.addTab("O. Específicas/RECC", null, getPanelOperacionesEspecificasRecc(), "O. Específicas/RECC");
			jTabbedPane.addTab("REPEP", null, getPanelRegimenPequenoEmpresario(), "REPEP");
		}

		return jTabbedPane;
	}

	/**
	 * Gets the panel datos identificativos contenido.
	 * 
	 * @return the panel datos identificativos contenido
	 */
	public PanelDatosIdentificativosContenido getPanelDatosIdentificativosContenido() {
		// Each panel getter builds its panel once and then returns that same instance, so the tab
		// and any caller work on one object.
		if (panelDatosIdentificativosContenido == null) {
			panelDatosIdentificativosContenido = new PanelDatosIdentificativosContenido();
		}
		return panelDatosIdentificativosContenido;
	}

	/**
	 * Gets the panel datos estadisticos contenido.
	 * 
	 * @return the panel datos estadisticos contenido
	 */
	public PanelDatosEstadisticosContenido getPanelDatosEstadisticosContenido() {
		if (panelDatosEstadisticosContenido == null) {
			panelDatosEstadisticosContenido = new PanelDatosEstadisticosContenido();
		}
		return panelDatosEstadisticosContenido;
	}

	/**
	 * Gets the panel datos representantes.
	 * 
	 * @return the panel datos representantes
	 */
	public PanelDatosRepresentantes getPanelDatosRepresentantes() {
		if (panelRepresentantes == null) {
			panelRepresentantes = new PanelDatosRepresentantes();
		}
		return panelRepresentantes;
	}

	/**
	 * Gets the panel regimen general.
	 * 
	 * @return the panel regimen general
	 */
	public PanelRegimenGeneral getPanelRegimenGeneral() {
		if (panelRegimenGeneral == null) {
			panelRegimenGeneral = new PanelRegimenGeneral();
		}
		return panelRegimenGeneral;
	}

	/**
	 * Gets the panel regimen general cont.
	 * 
	 * @return the panel regimen general cont
	 */
	public PanelRegimenGeneralCont getPanelRegimenGeneralCont() {
		if (panelRegimenGeneralCont == null) {
			panelRegimenGeneralCont = new PanelRegimenGeneralCont();
		}
		return panelRegimenGeneralCont;
	}

	/**
	 * Gets the panel regimen simplificado.
	 * 
	 * @return the panel regimen simplificado
	 */
	public PanelRegimenSimplificado getPanelRegimenSimplificado() {
		if (panelRegimenSimplificado == null) {
			panelRegimenSimplificado = new PanelRegimenSimplificado();
		}
		return panelRegimenSimplificado;
	}

	/**
	 * Gets the panel resultado425.
	 * 
	 * @return the panel resultado425
	 */
	public PanelResultado425 getPanelResultado425() {
		if (panelResultado425 == null) {
			panelResultado425 = new PanelResultado425();
		}
		return panelResultado425;
	}

	/**
	 * Gets the panel operaciones recc.
	 * 
	 * @return the panel operaciones recc
	 */
	public PanelOperacionesEspecificasRecc getPanelOperacionesEspecificasRecc() {
		if (panelOperacionesRecc == null) {
			panelOperacionesRecc = new PanelOperacionesEspecificasRecc();
		}
		return panelOperacionesRecc;
	}

	/**
	 * Gets the panel regimen pequeno empresario.
	 * 
	 * @return the panel regimen pequeno empresario
	 */
	public PanelRegimenPequenoEmpresario getPanelRegimenPequenoEmpresario() {
		if (panelRegimenPequenoEmpresario == null) {
			panelRegimenPequenoEmpresario = new PanelRegimenPequenoEmpresario();
		}
		return panelRegimenPequenoEmpresario;
	}

	/**
	 * Gets the pestana seleccionada.
	 * 
	 * @return the pestana seleccionada
	 */
	public int getPestanaSeleccionada() {
		// Compare the result with the TAB_ constants. JTabbedPane returns -1 when no tab is
		// selected, which matches none of them.
		return getJTabbedPane().getSelectedIndex();
	}

	/**
	 * Sets the enabled.
	 * 
	 * @param enabled
	 *            the new enabled
	 */
	public void setEnabled(boolean enabled) {

		// This reads the fields directly; getJTabbedPane sets them during construction. Only the
		// nine tab panels are switched, while the tabbed pane and this panel keep their own
		// enabled state.
		panelDatosIdentificativosContenido.setEnabled(enabled);

		panelDatosEstadisticosContenido.setEnabled(enabled);

		panelRepresentantes.setEnabled(enabled);

		panelRegimenGeneral.setEnabled(enabled);

		panelRegimenGeneralCont.setEnabled(enabled);

		panelRegimenSimplificado.setEnabled(enabled);

		panelResultado425.setEnabled(enabled);

		panelOperacionesRecc.setEnabled(enabled);

		panelRegimenPequenoEmpresario.setEnabled(enabled);
	}

	/**
	 * Sets the dimension.
	 * 
	 * @param dimension
	 *            the new dimension
	 */
	private void setDimension(Dimension dimension) {
		// setSize applies under a null layout, and setPreferredSize applies when a layout manager
		// sizes this panel. Setting both covers either kind of parent.
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
}
