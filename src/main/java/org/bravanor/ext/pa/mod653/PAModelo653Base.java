/*
 * Drives the Swing form for one 653 declaration. The frame, a Bindings653 holding the current
 * Declaracion, and the business module from Locator are reached through getters that every method
 * shares. cargarDeclaracion binds a declaration, completes its liquidation data and sets which
 * fields are enabled from its values, and the actualizar methods re-derive parts of that state
 * after edits. Saving is needed when the stored last-modification date differs from the
 * declaration's, and guardarAntesAccion saves, refreshes summaries and messages and moves that
 * date. Both generation methods check messages and payment form, then start AccionWorker tasks
 * while editing is disabled and a progress dialog is shown.
 */
package org.bravanor.ext.pa.mod653;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.Locator;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesionesBase;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo653Base extends PAModeloSucesionesBase{

	/**
	 * Tab indices chained by +1, giving contribuyente 0, representante 1, usufructo 2, bienes 3
	 * and liquidaciones 4; aplicaMascaraFechas switches on them.
	 */
	protected static final int TAB_CONTRIBUYENTE=0;
	protected static final int TAB_REPRESENTANTE=TAB_CONTRIBUYENTE + 1;
	protected static final int TAB_USUFRUCTO=TAB_REPRESENTANTE + 1;
	protected static final int TAB_BIENES=TAB_USUFRUCTO + 1;
	protected static final int TAB_LIQUIDACIONES=TAB_BIENES + 1;

	/**
	 * Identifiers passed to the bindings' getComboBoxAdapter to pick a combo adapter; in this
	 * class only IDENTIFICACION_COMBO_NOTARIOS is used, when refreshing the notary list.
	 */
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_CONTRIBUYENTE = 1;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRIBUYENTE = 2;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO = 3;
	protected static final int IDENTIFICACION_COMBO_NOTARIOS = 4;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE = 5;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE = 6;
	protected static final int IDENTIFICACION_COMBO_MUNICIPIO_USUFRUCTUARIO = 7;
	protected static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_USUFRUCTUARIO = 8;
	protected static final int COMBO_FORMAS_PAGO = 9;

	/**
	 * Created on first use by getBindings. The explicit null initializer runs after the superclass
	 * constructor, so the instance kept is the one created by the getBindings call in this
	 * constructor's body.
	 */
	Bindings653 bindings = null;

	/**
	 * After the superclass sets up, the SAF control receives the escudo images and the same
	 * Bindings653 instance this class caches, so both work on one binding object.
	 */
	public PAModelo653Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);
		getModuloPASucesiones().getControlSAF().setImagenesEscudo(imagenEscudo);
		getModuloPASucesiones().getControlSAF().setBindings(getBindings());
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
		return "ISD";
	}

	/**
	 * Reports unsaved changes by comparing, with !=, the date recorded at load or save against the
	 * one on the bound declaration; with no bindings or no bound declaration there is nothing to
	 * save.
	 */
	@Override
	public boolean requiereAccionGuardar() {
		if (getBindings() != null && getBindings().getDeclaracion() != null) {
			if (getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
				return true;
			}else {
				return false;
			}
		}else {
			return false;
		}
	}

	@Override
	public Object getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}

	/**
	 * Called at the end of every load by cargarDeclaracion.
	 */
	protected void estableceToolTipText() {
		getJFrame().getPanelContribuyente().estableceToolTipText();
		getJFrame().getPanelRepresentante().estableceToolTipText();
		getJFrame().getPanelUsufructo().estableceToolTipText();
	}

	/**
	 * Builds the PDF for a draft or an official presentation; each check below that fails shows an
	 * error dialog and returns before any worker starts.
	 */
	@Override
	public void generarPresentacion(Accion accion) {
		// Validation copies the module's messages into the panel first; a ModeloComunException is
		// only printed and the flow goes on with the panel's current messages.
		try {
			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		// Unsaved changes must be saved first; declining or a failed save ends the action here.
		if (!guardarAntesAccion("<html>No se puede generar la presentaci\u00f3n oficial hasta que guarde la declaraci\u00f3n. &iquest;Desea guardarla?</html>")) {
			return;
		}
		// Errors are judged on the panel messages, which come from the validation above or, when a
		// save happened, from the one run after it.
		if (getModuloPASucesiones().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci\u00f3n actual presenta errores</html>");
			return;
		}
		// Drafts skip the payment check; every other action needs a payment form accepted for
		// presentation type "1", while the telematic path checks type "2".
		if (accion != Accion.BORRADOR) {
			if (!getModuloPASucesiones().isTipoPresentacionSegunFormasPagoCedidosValida(getBindings().getDeclaracion().getFormaPago(), "1")) {
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la generación del documento oficial</html>");
				return;
			}
		}
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
		if (accion == Accion.BORRADOR) {
			dialogo.setTitle("Generar borrador");
		}
		try {
			// The suggested file name is built from the declaration's modelo, ejercicio and
			// contribuyente NIF plus whether the presentation is in person and the oat flag; a
			// null anywhere in that chain throws and lands in the catch below.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getNif(), accion == Accion.PRESENTACION_PRESENCIAL, isOat()));
			if (isOat()) {
				dialogo.getJBtnImpreso().setEnabled(false);
			}
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			// Nothing is generated unless the user accepts the dialog.
			if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
				getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");

				// Generamos un PDF de Pago fraccionado adicional en caso de que se haya elegido esta modalidad de pago
				getJFrame().habilitarEdicion(false);
				getDialogoProgreso().setVisible(true);

				// Only an in-person presentation whose liquidation payment form is "3" starts this
				// extra worker, which gets no file; the worker below runs for every accepted
				// action.
				if (accion == Accion.PRESENTACION_PRESENCIAL && "3".equals(getBindings().getDeclaracion().getDatosLiquidacion653().getFormaPago()))  {
					new AccionWorker(this, Accion.PRESENTACION_PRESENCIAL_PDF_PAGO_FRACCIONADO).execute();
				}
				new AccionWorker(this, accion, dialogo.getFicheroPdf()).execute();
			}
		}catch (Exception ex) {
			// Any exception from building the default file or showing the dialog ends here; the
			// text says presentación only for PRESENTACION_PRESENCIAL and borrador for any other
			// action.
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error al generar el fichero de " + (accion == Accion.PRESENTACION_PRESENCIAL ? "presentación" : "borrador"));
		}
	}

	/**
	 * Unlike generarPresentacion, no validation runs before the save prompt, so the error check
	 * uses the messages of the latest validation, from the save or an earlier load or action; the
	 * payment form is checked before the errors.
	 */
	public void generarPresentacionTelematica(Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		// The payment form must be accepted for presentation type "2".
		if (!getModuloPASucesiones().isTipoPresentacionSegunFormasPagoCedidosValida(getBindings().getDeclaracion().getFormaPago(), "2")) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la presentación telemática</html>");
			return;
		}
		if (getModuloPASucesiones().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		// The Presentaciones folder under the working directory is created if absent; a failure is
		// only logged and the worker still starts.
		try {
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getDirectorioTrabajo(), "Presentaciones"));
		}catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");
		}
		// Here the worker starts before editing is disabled and the progress dialog shown, and it
		// gets the oat flag instead of a file.
		new AccionWorker(this, accion, isOat()).execute();
		getJFrame().habilitarEdicion(false);
		getDialogoProgreso().setVisible(true);
	}

	/**
	 * Returns true when nothing needs saving or the save succeeded, false when the user declines
	 * or the save fails; callers stop on false.
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		if (requiereAccionGuardar()) {
			if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) == JOptionPane.YES_OPTION) {
				try {
					getModuloPASucesiones().guardar(getBindings().getDeclaracion());
					setResumenes(getModuloPASucesiones().leerResumenes());
					// Moving the baseline date to the saved declaration's makes
					// requiereAccionGuardar false until the next edit; validation then refreshes
					// the messages panel.
					setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
				}catch (ModeloComunException mce) {
					// An exception carrying exactly this code text gets a shorter dialog asking
					// for NIF and name; other codes are only printed with no dialog, and the
					// action still stops.
					if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
					} else {
						mce.printStackTrace();
					}
					return false;
				}
			}else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Binds a declaration and rebuilds the form state from it; a ModeloComunException from
	 * completing, loading instalment data or validating propagates to the caller.
	 */
	public void cargarDeclaracion(Declaracion declaracion) throws ModeloComunException {
		// Computed before setDeclaracion replaces the bound declaration; equals is called on that
		// bound one, so a declaration must already be bound.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
		// The liquidation checkbox listeners stay removed while the new data is bound and enabled
		// states are set, and are added back only afterwards, so those programmatic changes reach
		// no listener.
		getJFrame().getPanelLiquidacion().removeItemListenerChecksPanelLiquidacion();
		// Liquidation data is completed before binding, so the form is bound to the completed
		// values.
		getModuloPASucesiones().completarDatosLiquidacion653(declaracion);
		getBindings().setDeclaracion(declaracion);
		// Province, municipality and postal code stay editable only for country code "ES"; any
		// other code, or null, disables them, for contribuyente, representante and usufructuario
		// alike.
		getJFrame().getPanelContribuyente().getPanelDatosContribuyente().setEnabledProvinciaMunicipioCodPostal("ES".equals(declaracion.getContribuyente().getPersona().getDireccion().getCodPais()));
		getJFrame().getPanelRepresentante().getPanelDatosRepresentante().setEnabledProvinciaMunicipioCodPostal("ES".equals(declaracion.getRepresentante().getDireccion().getCodPais()));
		getJFrame().getPanelUsufructo().getPanelUsufructuario().getPanelDatosUsufructuario().setEnabledProvinciaMunicipioCodPostal("ES".equals(declaracion.getUsufructo().getUsufructuario().getDireccion().getCodPais()));
		// The prórroga checkbox is usable only when the usufruct ended through the usufructuary's
		// death.
		getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setEnabled(declaracion.getUsufructo().getDatosUsufructo().isCausaExtincionFallecimientoUsufructuario());
		// Deadline dates and, below, the reduced-surcharge checkbox are enabled when either
		// out-of-time flag is set; with neither flag the dates are also cleared.
		getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(( declaracion.getDatosLiquidacion653().getFueraPlazo() || declaracion.getDatosLiquidacion653().getFueraPlazoProrrogada()));
		if (!declaracion.getDatosLiquidacion653().getFueraPlazo() && !declaracion.getDatosLiquidacion653().getFueraPlazoProrrogada()) {
			getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarFechasPlazos();
		}
		getJFrame().getPanelLiquidacion().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().setEnabled(declaracion.getDatosLiquidacion653().getFueraPlazo() || declaracion.getDatosLiquidacion653().getFueraPlazoProrrogada());
		getJFrame().getPanelLiquidacion().addItemListenerChecksPanelLiquidacion();
		// The no-sujeto option is disabled when NifCifUtils classes the contribuyente NIF as a
		// legal person.
		getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().setEnabledNoSujeto(!NifCifUtils.isPersonaJuridica(getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getNif()));
		getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().setEnabledSelectedPrescrito(getBindings().getDeclaracion().getDatosLiquidacion653().isPosiblePrescrito());

		// The ulterior nudo propietario panel is enabled only when a title of acquisition is
		// present.
		getJFrame().getPanelContribuyente().getPanelUlteriorNudoPropietario().setEnabled(StringUtils.isNotEmpty(declaracion.getUlteriorNudoPropietario().getTituloAdquisicion()));
		// With no document type the document panel is cleared and disabled; otherwise the notary
		// fields are enabled only for type "NT".
		if (StringUtils.isEmpty(declaracion.getUsufructo().getDatosUsufructo().getDatosDocumento().getTipoDocumento())) {
			getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().limpiar();
			getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().setEnabled(false);
		}else {
			getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().habilitarNotario("NT".equals(declaracion.getUsufructo().getDatosUsufructo().getDatosDocumento().getTipoDocumento()));
		}
		// Birth date is editable only for usufruct class "V" and duration only for class "T"; any
		// other class disables both.
		getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().setEnabledFechaNacimiento("V".equals(declaracion.getUsufructo().getDatosUsufructo().getClaseUsufructo()));
		getJFrame().getPanelHoja().getPanelUsufructo().getPanelDatosUsufructo().setEnabledDuracion("T".equals(declaracion.getUsufructo().getDatosUsufructo().getClaseUsufructo()));

		// The default months to the end of the term follow the usufruct's extinction cause.
		declaracion.getDatosLiquidacion653().setMesesFinPlazoPorDefecto(declaracion.getUsufructo().getPeriodoFinPlazoSegunCausaExtincion());

		// The bienes editor reset is queued with invokeLater on the event dispatch thread, so it
		// does not run inline with the lines below.
		inicializaPanelEditorBienes();
		getJFrame().getPanelBienes().setBienes(declaracion.getBienes());
		declaracion.getBienes().isEmpty();
		inicializarPaneles(getJFrame().getPanelHoja().getJTabbedPane());
		// Masks are applied for contribuyente, usufructo and liquidaciones; the representante case
		// applies none.
		aplicaMascaraFechas(TAB_CONTRIBUYENTE);
		aplicaMascaraFechas(TAB_USUFRUCTO);
		aplicaMascaraFechas(TAB_LIQUIDACIONES);
		estableceToolTipText();
		// The baseline date moves only when a different declaration is loaded; reloading an equal
		// one keeps the old baseline, so earlier edits still count as unsaved.
		if (seCambiaDeclaracion) {
			setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		}
		// El formulario de la solicitud de aplazamiento toma la de la declaración cargada.
		getModuloPASucesiones().cargarDatosFraccionamiento(false, null);
		// Final validation fills the messages panel for the loaded declaration.
		getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
	}

	/**
	 * Runs later on the event dispatch thread: clears the bienes selection, binds a new bien
	 * created by the module, and disables the panel and its edit fields.
	 */
	protected void inicializaPanelEditorBienes() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getJFrame().getPanelBienes().limpiarSeleccion(false);
				getBindings().setBien(getModuloPASucesiones().crearNuevoBien());
				getJFrame().getPanelBienes().setEnabled(false);
				getJFrame().getPanelBienes().habilitaCasillasPanelEdicionBienes(false);
			}
		});
	}

	/**
	 * Re-derives the liquidation panel's enabled state from the bound DatosLiquidacion653 and
	 * reapplies its date masks.
	 */
	protected void actualizarPanelLiquidacion() {
		DatosLiquidacion653 datosLiquidacion653 = getBindings().getDeclaracion().getDatosLiquidacion653();
		getJFrame().getPanelLiquidacion().setEnabledComplementaria(datosLiquidacion653.getLiquidacionComplementaria());
		try {
			// Demora is computed from the liquidation data and its devengo date; if the
			// calculation fails the error is logged as fatal and demora is disabled.
			getJFrame().getPanelLiquidacion().habilitaDemora(getModuloPASucesiones().getCalculosModelo653().isDemora(datosLiquidacion653, datosLiquidacion653.getFechaDevengo()));
		}catch (ModeloComunException mce) {
			getLog().fatal("No se ha podido consultar si hay demora: " + ExceptionUtils.getFullStackTrace(mce));
			getJFrame().getPanelLiquidacion().habilitaDemora(Boolean.FALSE);
		}
		// Same out-of-time rule as on load: dates enabled with either flag, cleared with neither.
		getJFrame().getPanelLiquidacion().setEnabledFueraPlazo((datosLiquidacion653.getFueraPlazo() || datosLiquidacion653.getFueraPlazoProrrogada()));
		if (!datosLiquidacion653.getFueraPlazo() && !datosLiquidacion653.getFueraPlazoProrrogada()){
			getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().limpiarFechasPlazos();
		}
		actualizarPanelPrescrito();
		getJFrame().getPanelLiquidacion().setSegundoNudoPropietario(getBindings().getDeclaracion().existeUlteriorNudoPropietarior());
		// Payment form is enabled only for a non-null, non-zero amount, with IBAN enabled when
		// that form requires one; compareTo ignores scale, so 0.00 counts as zero and clears form
		// and IBAN.
		if (datosLiquidacion653.getImporteIngreso() != null && BigDecimal.ZERO.compareTo((BigDecimal) datosLiquidacion653.getImporteIngreso()) != 0) {
			getJFrame().getPanelLiquidacion().setEnableFormaPago(Boolean.TRUE);
			getJFrame().getPanelLiquidacion().setIbanEnabled(PAModuloUtils.isRequeridoCodigoIban(datosLiquidacion653.getFormaPago()));
		}else {
			getJFrame().getPanelLiquidacion().limpiarFormaPago();
			getJFrame().getPanelLiquidacion().setEnableFormaPago(Boolean.FALSE);
			getJFrame().getPanelLiquidacion().limpiarCodigoIban();
		}
		aplicaMascaraFechas(TAB_LIQUIDACIONES);
	}

	/**
	 * When prescription is possible the whole panel is enabled; otherwise only the prescrito
	 * checkbox is disabled and unchecked, leaving the rest of the panel as it was.
	 */
	protected void actualizarPanelPrescrito() {
		if (getBindings().getDeclaracion().getDatosLiquidacion653().isPosiblePrescrito()) {
			getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().setEnabled(Boolean.TRUE);
		} else {
			getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkPrescrito().setEnabled(Boolean.FALSE);
			getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJchkPrescrito().setSelected(Boolean.FALSE);
		}
	}

	/**
	 * Sets whether the resultado ingreso IBAN field is editable; with limpiar true it also clears
	 * the field and reinitializes the IBAN in the liquidation data, so view and model are emptied
	 * together.
	 */
	public void actualizarPanelIbanIngreso(boolean enabled, boolean limpiar) {
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().setIbanEnabled(enabled);
		if (limpiar) {
			getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().limpiarCodigoIban();
			getBindings().getDeclaracion().getDatosLiquidacion653().getIbanIngreso().inicializa();
		}
	}
	
	/**
	 * Refreshes the notary combo only for a notarial document, from its date parsed as dd/MM/yyyy
	 * and its province and municipality codes; for other documents the combo is left as it is.
	 */
	protected void actualizarCombosNotarios() {
		if (getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().isDocumentoNotarial()) {
			actualizarListaComboNotarios(
					FechaUtils.getFechaDesdeString(getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento(),
							"dd/MM/yyyy"),
					getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoProvincia(),
					getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getCodigoMunicipio(),
					getBindings().getComboBoxAdapter(IDENTIFICACION_COMBO_NOTARIOS));
		}
	}

	/**
	 * Applies input masks to one tab's date fields using their current model values; the
	 * representante tab and any unknown index do nothing.
	 */
	public void aplicaMascaraFechas(int tab){
		switch(tab) {
		case TAB_CONTRIBUYENTE:
			SwingUtils.aplicaMascara(getJFrame().getPanelContribuyente().getJtxfFechaNacimiento(),getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().getFechaNacimiento());
			SwingUtils.aplicaMascara(getJFrame().getPanelContribuyente().getPanelUlteriorNudoPropietario().getJtxfFechaAdquisicion(), getBindings().getDeclaracion().getUlteriorNudoPropietario().getFechaAdquisicion());
			break;
		case TAB_REPRESENTANTE:
			break;
		case TAB_USUFRUCTO:
			SwingUtils.aplicaMascara(getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getJtxfFechaConstitucion(),getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaConstitucion());
			SwingUtils.aplicaMascara(getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getJtxfFechaNacimiento(),getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaNacimientoUsufructuario());
			SwingUtils.aplicaMascara(getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getJtxfFechaExtincion(),getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getFechaExtincion());
			SwingUtils.aplicaMascara(getJFrame().getPanelUsufructo().getPanelDatosUsufructo().getPanelDatosDocumento().getJtxfFechaDocumento(),getBindings().getDeclaracion().getUsufructo().getDatosUsufructo().getDatosDocumento().getFechaDocumento());
			break;
		case TAB_LIQUIDACIONES:
			SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(),getBindings().getDeclaracion().getDatosLiquidacion653().getFechaComplementaria());
			SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(),getBindings().getDeclaracion().getDatosLiquidacion653().getFechaFinPlazo());
			SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(),getBindings().getDeclaracion().getDatosLiquidacion653().getFechaPresentacion());
			SwingUtils.aplicaMascara(getJFrame().getPanelLiquidacion().getPanelLiquidacionNoSujetaPrescrita().getJtxfFechaDevengo(),getBindings().getDeclaracion().getDatosLiquidacion653().getFechaDevengo());
			break;
		}
	}

	/**
	 * Created on first call and kept in the inherited jframe field; later calls cast and return
	 * that instance.
	 */
	@Override
	public JFrameModelo653 getJFrame() {
		if (jframe == null) {
			jframe = new JFrameModelo653(false, getImagenEscudo(), getModelo());
		}
		return (JFrameModelo653)jframe;
	}

	/**
	 * Created once with the module from Locator and reused, so the constructor, the SAF control
	 * and the form share it.
	 */
	@Override
	public Bindings653 getBindings() {
		if (bindings == null) {
			bindings = new Bindings653(getModuloPASucesiones());
		}
		return bindings;
	}

	/**
	 * Not cached here: each call returns whatever Locator.getPA() returns.
	 */
	@Override
	public ModuloPA653Impl getModuloPASucesiones() {
		return Locator.getPA();
	}
	
	/**
	 * Package-private, lazily creates the log4j logger for this class in the inherited log field.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(PAModelo653Base.class);
		}
		return log;
	}
}
