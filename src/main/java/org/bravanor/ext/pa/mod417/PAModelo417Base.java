/*
 * Holds the state and actions behind the 417 window. It owns the lazily built module, frame and
 * bindings, loads a declaration into every panel, and starts individual or collective
 * presentations on AccionWorker tasks. The constructor hands the module's SAF control the escudo
 * images and the bindings, so the module and bindings exist once construction ends.
 * cargarDeclaracion detaches the item-state controller from the checkboxes while panels are
 * refilled and reattaches it afterwards. It then revalidates the declaration and shows the
 * module's messages. A presentation goes ahead only if validation does not throw, the declaration
 * is saved and the messages hold no errors.
 */
package org.bravanor.ext.pa.mod417;

import java.awt.Image;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacionesConjunta;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod417.vista.paneles.PanelHoja;

public class PAModelo417Base extends PAModeloBase {

	public static final int COMBO_ACTIVIDAD_DATOS_ESTADISTICOS = 3;
	/**
	 * Passed as the selection limit to the collective presentation dialog.
	 */
	public static final int CANTIDAD_MAXIMA_DECLARACIONES_COLECTIVAS = 20;

	Bindings417 bindings = null;
	List<Declaracion> resumenes = new ArrayList<Declaracion>();
	/**
	 * Not created here; found by scanning checkbox listeners, and kept once found.
	 */
	ControladorItemState controladorItemState = null;
	private ModuloPA417Impl moduloPA = null;

	public PAModelo417Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo,
			boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
		getModuloPA().getControlSAF().setImagenesEscudo(imagenEscudo);
		// Gives the SAF control the same Bindings417 instance the window edits, so both work on
		// one declaration.
		getModuloPA().getControlSAF().setBindings(getBindings());
	}

	@Override
	public JFrameModelo417 getJFrame() {
		// The cast below relies on jframe holding a JFrameModelo417, which this getter guarantees
		// when it creates the frame.
		if (jframe == null) {
			jframe = new JFrameModelo417(false, getImagenEscudo());
		}
		return (JFrameModelo417) jframe;
	}

	@Override
	public Bindings417 getBindings() {
		if (bindings == null) {
			bindings = new Bindings417(getModuloPA());
		}
		return bindings;
	}

	@Override
	public Declaracion getDeclaracion() {
		return getBindings().getDeclaracion();
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}

	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}

	@Override
	public String getImpuesto() {
		return "IGIC";
	}

	@Override
	public void generarPresentacion(JFrameModeloComun.Accion accion) {
		try {
			// Validation failures arrive as ModeloComunException; the boolean result is ignored.
			// The messages panel is refreshed only when validation does not throw.
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException mce) {
			getLog().error(mce.getMessage());
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci\u00f3n actual presenta errores</html>");
			return;
		}
		// The stored timestamp is set when a different declaration is loaded, or through
		// setFechaUltimaModificacion. Any mismatch, such as a stored T1 against a declaration's
		// T2, is treated as unsaved and blocks generation.
		if (getBindings().getDeclaracion().getFechaUltimaModificacion() != getFechaUltimaModificacion()) {
			SwingUtils.mostrarDialogoError(getJFrame(),
					new StringBuilder("<html>No se puede generar ")
					.append((accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL) ? "la presentaci\u00f3n oficial" : "el borrador")
					.append(" hasta que no guarde la declaraci\u00f3n</html>")
					.toString());
			return;
		}
		// Validation can succeed and still leave error-level messages, so the refreshed message
		// list is checked as well.
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci\u00f3n actual presenta errores</html>");
			return;
		}
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
		if (accion == JFrameModeloComun.Accion.BORRADOR) {
			dialogo.setTitle("Generar borrador");
		}
		try {
			// The default PDF name is built from the model, exercise and NIF of the declaration.
			// It also depends on whether this is an official presentation and on the oat flag.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(),
					getBindings().getDeclaracion().getEjercicio(),
					getBindings().getDeclaracion().getDatosPersonales().getNif(),
					(accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL),
					isOat()));
			if (isOat()) {
				// In oat mode the print button is disabled before the dialog is shown.
				dialogo.getJBtnImpreso().setEnabled(false);
			}
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			// Only on accept is editing disabled and the progress dialog shown. The worker then
			// receives the chosen PDF file as its single argument.
			if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
				getLog().info(new StringBuilder("PDF='").append(dialogo.getFicheroPdf()).append("']").toString());
				getJFrame().habilitarEdicion(false);
				getDialogoProgreso().setVisible(true);
				new AccionWorker(this, accion, new Object[] { dialogo.getFicheroPdf() }).execute();
			}
		} catch (Exception ex) {
			// Any exception from building the file name or running the dialog ends here with a
			// message naming the presentación or the borrador.
			SwingUtils.mostrarDialogoError(getJFrame(),
					new StringBuilder("<html>Error al generar el fichero de ")
					.append((accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL) ? "presentaci\u00f3n" : "borrador")
					.toString());
		}
	}

	/**
	 * Loads the period, result-type and issued-type catalogues for the dialog. It returns true
	 * only when the user accepts and the collective worker has been started. Catalogue read
	 * failures propagate as ModeloComunException.
	 */
	public boolean generarPresentacionConjunta(List<DeclaracionBaseTributos> declaracionesValidasTelematicaConjunta, JFrameModeloComun.Accion accion)
			throws ModeloComunException {
		List<Item> itemPeriodo = getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_MESUALES_Y_TRIMESTRALES);
		List<Item> itemTipoResultado = getModuloPA().leerItems("TipoResultado");
		List<Item> itemTipoEmitida = getModuloPA().leerItems("TipoEmitida");
		DialogoGeneraPresentacionesConjunta dialogo = new DialogoGeneraPresentacionesConjunta(getJFrame(),
				getImagenEscudo(), declaracionesValidasTelematicaConjunta, itemPeriodo, itemTipoResultado,
				itemTipoEmitida, CANTIDAD_MAXIMA_DECLARACIONES_COLECTIVAS);
		List<Declaracion> declaracionesSeleccionadas = new ArrayList<Declaracion>();
		// Every element must be a Declaracion, or the cast throws ClassCastException. A
		// declaration is added once for each selected name equal to its identificador, so a
		// repeated name adds it twice.
		for (Object declaracion : declaracionesValidasTelematicaConjunta) {
			for (String nombreArchivoDeclaracion : dialogo.getInteresadosSeleccionadosTelematica()) {
				if (((Declaracion) declaracion).getIdentificador().equals(nombreArchivoDeclaracion)) {
					declaracionesSeleccionadas.add((Declaracion) declaracion);
				}
			}
		}
		if (dialogo.getAccion() == DialogoGeneraPresentacionesConjunta.ACCION_ACEPTAR) {
			getDialogoProgreso().setVisible(true);
			new AccionWorker(this, JFrameModeloComun.Accion.PRESENTACION_TELEMATICA_COLECTIVA,
					new Object[] { declaracionesSeleccionadas }).execute();
			return true;
		}
		return false;
	}

	@Override
	public void cargarDeclaracion(Object declaracion) throws ModeloComunException {
		// Compared before the bindings are replaced; the result later decides whether the
		// saved-state timestamp is reset.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
		// Swing fires ItemListeners when checkboxes change programmatically, so the controller is
		// detached while bindings refill them and reattached near the end.
		removeItemListenerChecks();
		// Descriptions are added to the declaration before it is bound, so the panels show them on
		// first display.
		getModuloPA().anadirDescripciones((Declaracion) declaracion);
		getBindings().setDeclaracion((Declaracion) declaracion);
		getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
		if (getBindings().getDeclaracion().getComplementaria()) {
			getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);
		} else {
			getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
		}
		SwingUtils.aplicaMascara(getJFrame().getPanelDatosTributarios().getJtxfFechaAutoConcursoAcreedores(),
				getBindings().getDeclaracion().getOpcionesTributarias().getFechaAutoConcursoAcreedores());
		// habilitamos o deshabilitamos las pesta\u00f1as de resumen segun sea el ultimo periodo
		setEnabledPestanasResumen(getModuloPA().getValidador().isUltimoPeriodo(4, getBindings().getDeclaracion().getPeriodo()));
		// actividades_estadisticas
		getBindings().setActividadDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
		getJFrame().getPanelActividadesEstadisticas().setEntidades(getBindings().getDeclaracion().getActividadesEstadisticas());
		getJFrame().getPanelActividadesEstadisticas().setEditando(false);
		// actividades_prorrata
		getBindings().setActividadProrrata(getModuloPA().crearNuevoDatosEstadisticosActividad());
		getJFrame().getPanelActividadesProrrata().setEntidades(getBindings().getDeclaracion().getActividadesProrrata());
		getJFrame().getPanelActividadesProrrata().setEditando(false);
		// deducci\u00f3n
		getBindings().setActividadDeduccion(getModuloPA().crearNuevoIgicDeducible());
		getJFrame().getPanelActividadesDeduccion().setEntidades(getBindings().getDeclaracion().getActividadesDeduccion());
		getJFrame().getPanelActividadesDeduccion().setEditando(false);
		// resultado
		actualizarPanelResultado();
		// The fraccionamiento button is visible only when formaPago is exactly "3"; a null
		// formaPago hides it.
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible("3".equals(getBindings().getDeclaracion().getFormaPago()));
		//actualizamos fraccionamiento
		getModuloPA().cargarDatosFraccionamiento(false, null);
		addItemListenerChecks();
		// Reloading an equal declaration keeps the previous baseline, so unsaved edits are not
		// treated as saved.
		if (seCambiaDeclaracion) {
			setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		}
		// Runs after the listeners are back, and any validation exception propagates to the
		// caller.
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
	}

	public void setEnabledPestanasResumen(boolean enabled) {
		// All four summary tabs are toggled together. cargarDeclaracion enables them when the
		// period is the last of 4.
		getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_DATOS_ESTADISTICOS, enabled);
		getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_OPERACIONES, enabled);
		getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_PRORRATA, enabled);
		getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_ACTIVIDADES_REG_DIFERENCIADOS, enabled);
	}

	protected void inicializaPanelEditorActividadesDeduccion() {
		// no necesario inicializar ninguna informaci\u00f3n en panel editor deducci\u00f3n
	}

	protected void inicializaPanelActividadesEstadisticas() {
		// no necesario inicializar ninguna informaci\u00f3n en panel de actividades estad\u00edsticas
	}

	protected void inicializaPanelActividadesProrrata() {
		// no necesario inicializar ninguna informaci\u00f3n en panel de actividades prorrata
	}

	/**
	 * Busca entre los listeners de la lista de checkbox el controlador de cambio de estado
	 * 
	 * @return controlador ItemState encontrado, o null si no hay ninguno
	 */
	private ControladorItemState getControladorItemState() {
		// The scan runs only while nothing is cached and returns the first ControladorItemState
		// found on any checkbox. Caching matters: after removeItemListenerChecks detaches it, this
		// getter still returns it, so addItemListenerChecks can reattach it.
		if (controladorItemState == null) {
			if (getJFrame().getListaCheckBox() != null && getJFrame().getListaCheckBox().size() > 0) {
				for (JCheckBox jchk : getJFrame().getListaCheckBox()) {
					for (ItemListener il : jchk.getItemListeners()) {
						if (il instanceof ControladorItemState) {
							controladorItemState = (ControladorItemState) il;
							return controladorItemState;
						}
					}
				}
			}
		}
		return controladorItemState;
	}

	private void removeItemListenerChecks() {
		// When no controller was ever found, neither removal nor the later add does anything.
		if (getControladorItemState() != null) {
			for (JCheckBox jcb : getJFrame().getListaCheckBox()) {
				jcb.removeItemListener(getControladorItemState());
			}
		}
	}

	private void addItemListenerChecks() {
		if (getControladorItemState() != null) {
			for (JCheckBox jcb : getJFrame().getListaCheckBox()) {
				// Swing does not block duplicates, so each add must follow a matching remove, as
				// in cargarDeclaracion, or the controller fires twice.
				jcb.addItemListener(getControladorItemState());
			}
		}
	}

	@Override
	public boolean isPeriodoDeDevolucion() {
		// False without a declaration. Otherwise true when refunds are allowed in any period, or
		// when the period is the last of 4.
		return (getBindings().getDeclaracion() == null) ? false
				: getBindings().getDeclaracion().isDevolucionEnCualquierPeriodo() || getModuloPA().getValidador()
				.isUltimoPeriodo(4, getBindings().getDeclaracion()
						.getPeriodo());
	}

	@Override
	public ModuloPA417Impl getModuloPA() {
		if (moduloPA == null) {
			// Built once from the working directory, and shared by bindings, SAF control and
			// validation.
			moduloPA = new ModuloPA417Impl(getDirectorioTrabajo());
		}
		return moduloPA;
	}

	Logger getLog() {
		// Uses the inherited log field and fills it on first use.
		if (log == null) {
			log = LogManager.getLogger(PAModelo417Base.class);
		}
		return log;
	}

}
