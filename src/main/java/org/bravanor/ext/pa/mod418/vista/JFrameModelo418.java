package org.bravanor.ext.pa.mod418.vista;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.apache.cxf.common.util.StringUtils;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelDatosGenerales;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelDatosIdentificativosyTributarios418;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelDatosTributarios418;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion.PanelActividadesDeduccion;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelActividadesEstadisticas;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata.PanelActividadesProrrata;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Esta clase (JFrameModelo418) extiende de JFrameModeloComun y es la ventana (frame) principal del proyecto: Modelo 418.
 */
public class JFrameModelo418 extends JFrameModeloComun {

	/** Constante VersionUID */
	private static final long serialVersionUID = 1L;

	/** Constante ANCHO */
	private static final int ANCHO_PANEL = 890;

	/** Constante ALTO */
	private static final int ALTO_PANEL = 823;

	/**
	 * This stays null until getListaCheckBox() first runs. It is then filled once and never
	 * rebuilt.
	 */
	private List<JCheckBox> listaCheckBoxes = null;

	/**
	 * El modelo 418 no tiene presentación telemática colectiva.
	 */
	private static final boolean COLECTIVA = false;

	/**
	 * Constructor JFrame418.
	 * 
	 * @param visible
	 *            indica si el JFrame va a ser visible o no.
	 * @param imagen
	 *            listado de imagenes que requiere el JFrame para su inicialización.
	 */
	public JFrameModelo418(boolean visible, ArrayList<Image> imagen) {
		// The toolbar and menu are built by static helpers because no instance method can run
		// before super(). The same "418" code and COLECTIVA flag go to both helpers. The panel
		// area is fixed at 890 by 823.
		super(visible, imagen, Configuracion.MODELO, new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO, COLECTIVA), getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO, COLECTIVA), ANCHO_PANEL, ALTO_PANEL);
	}

	/**
	 * Obtiene el panel principal de la ventana.
	 * 
	 * @return el PanelHoja de la ventana.
	 */
	@Override
	public PanelHoja getPanelHoja() {
		// The constructor always hands a new PanelHoja to the superclass, and this cast depends on
		// that. Passing another panel type there would make it fail at runtime.
		return (PanelHoja) super.getPanelHoja();
	}

	/**
	 * Getter del listado de CheckBoxes del modelo 418.
	 * 
	 * @return listado de CheckBoxes.
	 */
	public List<JCheckBox> getListaCheckBox() {
		// The list is built on the first call and reused afterwards. The four boxes are captured
		// as they exist at that moment, so a checkbox replaced later in its panel is not reflected
		// here.
		if (listaCheckBoxes == null) {
			listaCheckBoxes = new ArrayList<>();
			// The checks that ControladorItemState listens to: complementaria and destinatario
			// criterio de caja.
			listaCheckBoxes.add(getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria());
			listaCheckBoxes.add(getPanelDatosTributarios().getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja());
		}
		return listaCheckBoxes;
	}

	/**
	 * Obtiene la referencia del panel de las casillas "DATOS IDENTIFICATIVOS Y TRIBUTARIOS".
	 * 
	 * @return el PanelDatosIdentificativos del JFrame.
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		// The identification and tax panels sit together inside the general data panel. Both
		// getters depend on that nesting.
		return getPanelHoja().getPanelDatosGenerales().getPanelDatosIdentificativosyTributarios418().getPanelDatosIdentificativos();
	}

	/**
	 * Getter del panel de las casillas "DATOS TRIBUTARIOS".
	 * 
	 * @return el PanelDatosTributarios del JFrame.
	 */
	public PanelDatosTributarios418 getPanelDatosTributarios() {
		return getPanelDatosIdentificativosyTributarios().getPanelDatosTributarios418();
	}

	/**
	 * Getter del panel "DATOS IDENTIFICATIVOS Y TRIBUTARIOS" (con la entidad del grupo).
	 */
	public PanelDatosIdentificativosyTributarios418 getPanelDatosIdentificativosyTributarios() {
		return getPanelHoja().getPanelDatosGenerales().getPanelDatosIdentificativosyTributarios418();
	}

	/**
	 * Obtiene la referencia del panel "DATOS GENERALES".
	 * 
	 * @return el PanelDatosGenerales del JFrame.
	 */
	public PanelDatosGenerales getPanelDatosGenerales() {
		return getPanelHoja().getPanelDatosGenerales();
	}

	/**
	 * Retorna la referencia del panel "IGIC DEVENGADO".
	 * 
	 * @return panel IGIC DEVENGADO.
	 */
	public PanelIGICDevengado getPanelIGICDevengado() {
		return getPanelHoja().getPanelIGICDevengado();
	}

	/**
	 * Devuelve la referencia del panel "IGIC DEDUCIBLE".
	 * 
	 * @return panel IGIC DEDUCIBLE.
	 */
	public PanelIGICDeducible getPanelIGICDeducible() {
		return getPanelHoja().getPanelIGICDeducible();
	}

	/**
	 * Obtiene la referencia del panel de las casillas "ACTIVIDADES ESTADISTICAS".
	 * 
	 * @return el PanelActividadesEstadisticas del JFrame.
	 */
	public PanelActividadesEstadisticas getPanelActividadesEstadisticas() {
		return getPanelHoja().getPanelActividadesEstadisticas();
	}

	/**
	 * Getter de panel "INFORMACIÓN ADICIONAL Y RESULTADO".
	 * 
	 * @return panel INFORMACIÓN ADICIONAL Y RESULTADO.
	 */
	public PanelInformacionAdicionalYResultado getPanelInformacionAdicionalYResultado() {
		return getPanelHoja().getPanelInformacionAdicionalYResultado();
	}

	/**
	 * El modelo 418 no tiene panel de resultado (ingreso/devolución): su resultado se integra en el
	 * modelo 419 del grupo.
	 * 
	 * @return null.
	 */
	@Override
	public PanelResultado getPanelResultado() {
		return null;
	}

	/**
	 * Retorna la referencia del panel "OPERACIONES ESPECÍFICAS".
	 * 
	 * @return panel OPERACIONES ESPECÍFICAS.
	 */
	public PanelOperacionesEspecificas getPanelOperacionesEspecificas() {
		return getPanelHoja().getPanelOperacionesEspecificas();
	}

	/**
	 * Devuelve la referencia del panel "PRORRATA".
	 * 
	 * @return panel PRORRATA.
	 */
	public PanelActividadesProrrata getPanelActividadesProrrata() {
		return getPanelHoja().getPanelActividadesProrrata();
	}

	/**
	 * Devuelve la referencia del panel "ACTIVIDADES RÉGIMENES DE DEDUCCIÓN".
	 * 
	 * @return panel ACTIVIDADES RÉGIMENES DE DEDUCCIÓN.
	 */
	public PanelActividadesDeduccion getPanelActividadesDeduccion() {
		return getPanelHoja().getPanelActividadesDeduccion();
	}

	/**
	 * Devuelve el indice de la pestaña seleccionada.
	 * 
	 * @return el indice de la pestaña seleccionada.
	 *         0 = Pestaña DATOS GENERALES (panel datosIdentificativos PANEL INICIAL)
	 *         1 = Pestaña IGIC DEVENGADO
	 *         2 = Pestaña IGIC DEDUCIBLE
	 *         3 = Pestaña Resultado liquidación
	 * 		   4 = Pestaña DATOS ESTADÍSTICOS
	 * 		   5 = Pestaña OPERACIONES ESPECÍFICAS
	 * 		   6 = Pestaña PRORRATA
	 * 		   7 = Pestaña ACTIVIDADES RÉGIMENES DE DEDUCCIÓN
	 */
	public int getPestanaSeleccionada() {
		// The tab indices listed above are what every isPanel...() method compares against.
		// Reordering the tabs in PanelHoja shifts all of those checks.
		return getPanelHoja().getPestanaSeleccionada();
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "Datos Identificativos y Tributarios".
	 * 
	 * @return TRUE en caso de estar el panel "Datos Identificativos y Tributarios" seleccionado.
	 */
	public boolean isPanelDatosIdentificativos() {
		// Index 0 is the general data tab, which holds the identification panel. There is no
		// separate tab for identification data alone.
		if (this.getPestanaSeleccionada() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "IGIC DEVENGADO".
	 * 
	 * @return TRUE en caso de estar el panel IGIC DEVENGADO seleccionado.
	 */
	public boolean isPanelIGICDevengado() {
		// This is true only for tab 1. Each of the following checks matches exactly one index from
		// 2 to 7.
		if (1 == this.getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "IGIC DEDUCIBLE".
	 * 
	 * @return TRUE en caso de estar el panel IGIC DEDUCIBLE seleccionado.
	 */
	public boolean isPanelIGICDeducible() {
		if (2 == this.getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "RESULTADO".
	 * 
	 * @return TRUE en caso de estar el panel RESULTADO seleccionado.
	 */
	public boolean isPanelResultado() {
		if (3 == this.getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "DATOS ESTADÍSTICOS".
	 * 
	 * @return TRUE en caso de estar el panel DATOS ESTADÍSTICOS seleccionado.
	 */
	public boolean isPanelDatosEstadisticos() {
		if (4 == this.getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "OPERACIONES ESPECÍFICAS".
	 * 
	 * @return TRUE en caso de estar el panel OPERACIONES ESPECÍFICAS seleccionado.
	 */
	public boolean isPanelOperaciones() {
		if (5 == this.getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "PRORRATA".
	 * 
	 * @return TRUE en caso de estar el panel PRORRATA seleccionado.
	 */
	public boolean isPanelProrrata() {
		if (6 == this.getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve si el panel seleccionado es el panel "ACTIVIDADES RÉGIMENES DE DEDUCCIÓN".
	 * 
	 * @return TRUE en caso de estar el panel ACTIVIDADES RÉGIMENES DE DEDUCCIÓN seleccionado.
	 */
	public boolean isPanelActividadesRegDiferenciados() {
		if (7 == this.getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel DATOS IDENTIFICATIVOS
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel DATOS IDENTIFICATIVOS (0100)
	 */
	public boolean isMensajePanelDatosIdentificativos(String seccion) {
		// A null or empty section returns false before parsing, which keeps parseInt from throwing
		// on it.
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		// Both sides are parsed to int, so leading zeros are ignored. For example, "0100" and
		// "100" both give 100 and match. A non-numeric or blank-padded value makes parseInt throw
		// NumberFormatException rather than return false.
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel IGIC DEVENGADO
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel IGIC DEVENGADO (0200)
	 */
	public boolean isMensajePanelIGICDevengado(String seccion) {
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		// Same rule as for section 0100: null or empty gives false, and the value is compared
		// numerically. "200" and "0200" both match.
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel IGIC DEDUCIBLE
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel IGIC DEDUCIBLE (0210)
	 */
	public boolean isMensajePanelIGICDeducible(String seccion) {
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel RESULTADO
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel RESULTADO (0212)
	 */
	public boolean isMensajePanelResultado(String seccion) {
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel DATOS ESTADISTICOS
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel DATOS ESTADISTICOS (0215)
	 */
	public boolean isMensajePanelDatosEstadisticos(String seccion) {
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel OPERACIONES ESPECIFICAS
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel OPERACIONES ESPECIFICAS (0216)
	 */
	public boolean isMensajePanelOperaciones(String seccion) {
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel PRORRATA
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel PRORRATA (0217)
	 */
	public boolean isMensajePanelProrrata(String seccion) {
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_PRORRATA) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si el mensaje recibido es para el panel ACTIVIDADES REGIMENES DE DEDUCCION
	 * 
	 * @param seccion
	 *            numero de sección que representa la página a la que pertenece el mensaje.
	 * 
	 * @return boolean indicando si el mensaje pertece al panel ACTIVIDADES REGIMENES DE DEDUCCION (0218)
	 */
	public boolean isMensajePanelActividadesRegimenesDeduccion(String seccion) {
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_REGIMENES_DEDUCCION_DIFERENCIADOS) == Integer.parseInt(seccion)) {
			return true;
		}
		return false;
	}

	/**
	 * Devuelve el combo box del periodo de liquidacion.
	 * 
	 * @return combo box del periodo de liquidacion.
	 */
	@Override
	public JComboBox<?> getJcmbPeriodo() {
		// The period combo belongs to the liquidation period panel inside the general data tab,
		// the same panel that holds the complementaria checkbox.
		return this.getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}

}// CLASE JFRAME418.
