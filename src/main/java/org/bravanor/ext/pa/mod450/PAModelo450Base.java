/*
 * Connects the tax form window for this model to its shared logic module and to the bindings that
 * hold the current declaration. The logic module is a single static instance. The bindings and the
 * window are built on first use, and the bindings are built from the module. Loading a declaration
 * pushes it into the bindings and panels, recomputes the result section and then revalidates.
 * Generating a presentation passes three gates in turn before a file dialog opens and a background
 * worker takes over: validation, saved state and error messages. The result section follows the
 * sign of the self-assessment result: positive means payment, while zero or negative means offset
 * or refund.
 */
package org.bravanor.ext.pa.mod450;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas.PanelEdicionPosicionesEstadisticas;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.mod450.vista.paneles.PanelHoja;

public class PAModelo450Base extends PAModeloBase {
	
	/**
	 * Codigo para indicar la posicion estadistica
	 */
	public static final int CODIGO_POSICION_ESTADISTICA = 3;

	/**
	 * bindings del modelo
	 */
	Bindings450 bindings = null;

	/**
	 * modulo de logica del modelo, compartido por todas las instancias
	 */
	private static ModuloPA450Impl moduloPA = null;
		
	/**
	 * Constructor
	 * 
	 * @param directorioTrabajo la ruta al directorio de trabajo
	 * @param directorioDeclaraciones la ruta al directorio de salida de las
	 *            declaraciones (anteriores / presentadas)
	 * @param imagenesEscudo las imagenes a mostrar en las ventanas
	 * @param oat true si es oat
	 */
	public PAModelo450Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenesEscudo, boolean oat) {
		// getBindings needs getModuloPA, so the module exists before the bindings are handed to it
		// on the next line.
		super(directorioTrabajo, directorioDeclaraciones, imagenesEscudo,oat);
		// The module's control object gets the same shield images and this instance's bindings;
		// with a shared module, the last model constructed wins.
		getModuloPA().getControlSAF().setImagenesEscudo(imagenesEscudo);
		getModuloPA().getControlSAF().setBindings(getBindings());
	}
	
	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#getModelo()
	 */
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
		// Fixed tax name for this model; unlike the other getters it is not read from
		// Configuracion.
		return "AIEM";
	}	
	
	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#getJFrame()
	 */
	public JFrameModelo450 getJFrame() {
		// The frame is created once, in non-editing mode (false) with the shield image, and cached
		// in the inherited jframe field.
		if (jframe == null) {			
			jframe = new  JFrameModelo450(false, getImagenEscudo());
		}
		return (JFrameModelo450)jframe;
	}
	
	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#getBindings()
	 */
	public Bindings450 getBindings() {
		if (bindings == null) {
			bindings = new  Bindings450(getModuloPA());
		}
		return bindings;
	}

	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#getDeclaracion()
	 */
	public Declaracion getDeclaracion() {
		// Reads through the bindings, so after cargarDeclaracion replaces the bound declaration
		// this returns the new one.
		return getBindings().getDeclaracion();
	}

	/**
	 * Gates run in order and any failure shows an error dialog and returns: validation must not
	 * throw, the declaration must be saved, and the message panel must hold no errors. Only then
	 * does the file dialog open.
	 */
	public void generarPresentacion(JFrameModeloComun.Accion accion) {
		
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			// The panel must be refreshed before the check below, because contieneErrores reads
			// the panel's messages. If validation throws, the error is logged and generation does
			// not go ahead.
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException mce) {
			getLog().error(mce.getMessage());
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		
		// A mismatch between the declaration's modification stamp and the one this model stored is
		// treated as unsaved changes; cargarDeclaracion stores the stamp only when a different
		// declaration is loaded.
		if (getBindings().getDeclaracion().getFechaUltimaModificacion() != getFechaUltimaModificacion()) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se puede generar " + (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL ? "la presentación oficial" : "el borrador") + " hasta que no guarde la declaración</html>");
			return;
		}
		// Reads the messages written to the panel in the try block above, so the two steps must
		// stay in this order.
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		
		
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
		// Only the draft action retitles the dialog; the official presentation keeps the dialog's
		// default title.
		if (accion == JFrameModeloComun.Accion.BORRADOR) {
			dialogo.setTitle("Generar borrador");
		}
		try {
			// The default PDF name is derived from model, exercise, taxpayer NIF, whether this is
			// the official presentation, and the OAT flag.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(), 
					getBindings().getDeclaracion().getEjercicio(), 
					getBindings().getDeclaracion().getDatosPersonales().getNif(), 
					accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL, isOat()));

			// In OAT mode the printed-form button is disabled.
			if (isOat()) {
				dialogo.getJBtnImpreso().setEnabled(false);
			}

			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
				getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
				
				// Editing is disabled and the progress dialog shown before the worker starts;
				// restoring them is left to code outside this method. The chosen PDF file is the
				// worker's only argument.
				getJFrame().habilitarEdicion(false);
				
				getDialogoProgreso().setVisible(true);
				new AccionWorker(this, accion, new Object[] {dialogo.getFicheroPdf()}).execute();
			}	
			
		} catch(Exception ex) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error al generar el fichero de " + 
				(accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL ? "presentación" : "borrador"));
		}
	}

	
	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#cargarDeclaracion(java.lang.Object)
	 */
	public void cargarDeclaracion(Object declaracion) throws ModeloComunException {
		
		// Computed before the bindings are replaced, because afterwards the bound declaration is
		// the new one. Reloading an equal declaration keeps the stored modification stamp.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
	
		// The argument must be a Declaracion; any other type fails here with a ClassCastException
		// before anything is bound.
		getModuloPA().getCalculosModelo450().anadirInfoEstadistica((Declaracion)declaracion);
		
		
		getBindings().setDeclaracion((Declaracion) declaracion);
		// The view returns to the identification tab, a fresh empty position is bound to the form,
		// and the list panel shows the declaration's positions in non-editing mode.
		getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
		getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
		getJFrame().getPanelPosicionesEstadisticas().setEntidades(getBindings().getDeclaracion().getDevengadoAiem().getPosicionesEstadisticas());
		getJFrame().getPanelPosicionesEstadisticas().setEditando(false);
		
		
		// Previously declared quarterly amounts are editable only when the declaration's period
		// equals the module's last period.
		getJFrame().getPanelRegimenSimplificado().getPanelInformacionAdicionalRegimenSimplificado().setEnabledCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado(
				getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo()));
		
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(((Declaracion)declaracion).isFormaPagoFraccionado());
		// Called with false and null, which reloads the module's instalment data.
		getModuloPA().cargarDatosFraccionamiento(false, null);
	
		
		// The result section is recomputed before validation, so the messages reflect the adjusted
		// amounts and result type.
		actualizarPanelResultado();

		if (seCambiaDeclaracion) {
			setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		}
		
		// Unlike generarPresentacion, a validation exception propagates to the caller here, and
		// the message panel is then not refreshed.
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		
	}
	  
	/**
	 * metodo que actualiza la lista de posiciones estadisticas en funcion del periodo
	 * @throws ModeloComunException 
	 */
	public void actualizarPosEstadisticasPorPeriodo() throws ModeloComunException {
		// Items are filtered by the period date. The form position's total and each registered
		// position's total are then recomputed for the current period.
		List<Item> sublista = getModuloPA().getCalculosModelo450().getItemsPosicionesEstadisticas(getDeclaracion().getFechaPeriodo());
		ComboBoxAdapter cba = getBindings().getComboBoxAdapter(CODIGO_POSICION_ESTADISTICA);
		cba.setItems(sublista);
		//Actualizamos los totales del formulario
		getBindings().getPosicionEstadistica().setTotalAnualTrimestral(getModuloPA().getCalculosModelo450().getTotalTrimestralAnual(getBindings().getPosicionEstadistica(), getBindings().getDeclaracion().getPeriodo()));
		
		//Actualizamos los totales de las posiciones estadisticas ya dadas de alta.
		if (getBindings().getDeclaracion().getDevengadoAiem().existenPosicionesEstadisticas()) {
			for (PosicionEstadistica pos : getBindings().getDeclaracion().getDevengadoAiem().getPosicionesEstadisticas()) {
				pos.setTotalAnualTrimestral(getModuloPA().getCalculosModelo450().getTotalTrimestralAnual(pos, getBindings().getDeclaracion().getPeriodo()));
			}
		}
		
	}
	
	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#actualizarPanelResultado()
	 */
	public void actualizarPanelResultado() {
		getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(
				getDeclaracion().isFormaPagoFraccionado());

		// With no self-assessment data the declaration is marked as without activity, type "S".
		// Every amount, text field and radio button is cleared, and both IBAN panels are hidden.
		if (!getDeclaracion().existenDatosAutoliquidacion() ) {
			
			getDeclaracion().setSinActividad(Boolean.TRUE);
			getDeclaracion().setTipoResultado("S");
			getDeclaracion().setResultadoAutoliquidacion(null);
			getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso().setText("");
			getDeclaracion().setImporteIngreso(null);
			getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar().setText("");
			getDeclaracion().setImporteCompensar(null);
			getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setText("");
			getDeclaracion().setImporteDevolucion(null);
			getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
			getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
			getDeclaracion().setFormaPago(null);
			actualizarPanelIbanIngreso(false, true);
			getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
			getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
			getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
			getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
		
			actualizarPanelIbanDevolucion(false, true);
			
		} else {
			
			// When a result exists but is null, neither branch below runs and only this checkbox
			// changes.
			getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad().setSelected(false);
			
			// A positive result means payment only. For example, a result of 150.00 gives
			// importeIngreso 150.00 with the offset and refund amounts cleared.
			if ( getDeclaracion().getResultadoAutoliquidacion() != null && getDeclaracion().getResultadoAutoliquidacion().doubleValue() > Double.valueOf(0d)) {
				// Solo ingreso
				getDeclaracion().setImporteIngreso(((BigDecimal) getDeclaracion().getResultadoAutoliquidacion()).abs());
				getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_INGRESO);
				getDeclaracion().setImporteCompensar(null);
				getDeclaracion().setImporteDevolucion(null);
				getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
				getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
				getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(true);
				getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
				getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);				
				getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(true);

				// The IBAN panel for payment is shown only if the chosen payment form requires an
				// IBAN code.
				if (PAModuloUtils.isRequeridoCodigoIban(getDeclaracion().getFormaPago())) {
					actualizarPanelIbanIngreso(true, false);
				} else {
					actualizarPanelIbanIngreso(false, true);
				}

				actualizarPanelIbanDevolucion(false, true);

			} else  if (getDeclaracion().getResultadoAutoliquidacion() != null && getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= Double.valueOf(0d)) {
				// Solo compensar o devolver
				
				String periodoActual = getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemAt(
					getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemCount()-1).toString();
	
				// The last entry of the period combo is taken as the current period. Offset and
				// refund are disabled when the result is exactly zero, or when the period is not
				// the current one and Configuracion does not allow refunds in any period. For
				// example, -80 in an earlier period with that flag off disables both.
				if (!periodoActual.equals(getDeclaracion().getPeriodo()) && !Configuracion.DEVOLUCION_CUALQUIER_PERIODO 
						|| !(getDeclaracion().getResultadoAutoliquidacion().doubleValue() < Double.valueOf(0d))) {
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
				} else {
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(true);
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(true);
				}
	
				// A refund is kept only if a refund amount was already set and the period allows
				// it; otherwise the result becomes an offset. A zero result therefore becomes an
				// offset of 0.
				if (getDeclaracion().getImporteDevolucion() != null && (Configuracion.DEVOLUCION_CUALQUIER_PERIODO || periodoActual.equals(getDeclaracion().getPeriodo()))) {
					// Devolucion
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
					// Example: a result of -80 with a prior refund in the current period gives
					// importeDevolucion 80 and type TIPO_DEVOLVER.
					getDeclaracion().setImporteDevolucion(((BigDecimal) getDeclaracion().getResultadoAutoliquidacion()).abs());
					getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
					actualizarPanelIbanDevolucion(true, false);
				} else {
					// Compensacion
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
					getDeclaracion().setImporteCompensar(((BigDecimal) getDeclaracion().getResultadoAutoliquidacion()).abs());
					getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);
					actualizarPanelIbanDevolucion(false, true);
				}
	
				// Both the offset and the refund path clear the payment side: amount, payment
				// form, IBAN panel and payment combo.
				getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
				getDeclaracion().setImporteIngreso(null);
				getDeclaracion().setFormaPago(null);
				actualizarPanelIbanIngreso(false, true);
				getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
			}		
		}
	}	

	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#getModuloPA()
	 */
	@Override
	public ModuloPA450Impl getModuloPA() {
		// Shared by all instances through the static field; the working directory is read only on
		// the first call.
		if (moduloPA == null) {
			moduloPA = new ModuloPA450Impl(getDirectorioTrabajo());
		}
		return moduloPA;
	}
	
	/**
	 * @see org.bravanor.ext.pa.tributos.PAModeloBase#isPeriodoDeDevolucion()
	 */
	public boolean isPeriodoDeDevolucion() {
		// Returns false when no declaration is bound. Otherwise it returns true if the declaration
		// is flagged as a refund, or if the validator reports its period as the last one for
		// argument 2.
		return getBindings().getDeclaracion() == null ? false : getBindings().getDeclaracion().isDevolucion() || getModuloPA().getValidador().isUltimoPeriodo(2, 
				getBindings().getDeclaracion().getPeriodo());
	}

	/**
	 * metodo que cambia las etiquetas en funcion de la posicion estadistica que
	 * hayamos seleccionado.
	 */
	public void actualizaEtiquetas(String nuevaPosicionEstadistica) {
		// The form position is touched only in the empty-code branch, where its simplified-regime
		// data is cleared.
		PosicionEstadistica peFormulario = getBindings().getPosicionEstadistica();
		PanelEdicionPosicionesEstadisticas panel = getJFrame().getPanelPosicionesEstadisticas().getPanelEdicionEntidad();
		if (StringUtils.isNotEmpty(nuevaPosicionEstadistica)) {

			// leemos la posicion estadistica
			PosicionEstadistica peLeida = getModuloPA().getCalculosModelo450().getDatosModulosPosicionEstadistica(
					nuevaPosicionEstadistica);

			// This read expects at least three simplified-regime modules. Each of the first three
			// shows its unit in parentheses, for example "(kg)" for unit "kg", and is hidden when
			// the unit text is empty.
			if (!peLeida.getModulosRegimenSimplificado().get(0)
					.getDescripcionUnidad().equals("")) {
				// Si tiene informadas descripcion unidades del modulo1 se muestran
				panel.getJlblModulo1Unidad().setVisible(true);
				panel.getJlblModulo1Unidad().setText("("
						+ peLeida.getModulosRegimenSimplificado().get(0)
								.getDescripcionUnidad() + ")");

			} else {
				// Sino se ocultan
				panel.getJlblModulo1Unidad().setVisible(false);
			}

			if (!peLeida.getModulosRegimenSimplificado().get(1)
					.getDescripcionUnidad().equals("")) {
				// Si tiene informadas descripcion unidades del modulo2 se muestran
				panel.getJlblModulo2Unidad().setVisible(true);
				panel.getJlblModulo2Unidad().setText("("
						+ peLeida.getModulosRegimenSimplificado().get(1)
								.getDescripcionUnidad() + ")");
			} else {
				// Sino se ocultan
				panel.getJlblModulo2Unidad().setVisible(false);
			}

			if (!peLeida.getModulosRegimenSimplificado().get(2)
					.getDescripcionUnidad().equals("")) {
				// Si tiene informadas descripcion unidades del modulo3 se muestran
				panel.getJlblModulo3Unidad().setVisible(true);
				panel.getJlblModulo3Unidad().setText("("
						+ peLeida.getModulosRegimenSimplificado().get(2)
								.getDescripcionUnidad() + ")");
			} else {
				// Sino se ocultan
				panel.getJlblModulo3Unidad().setVisible(false);
			}

			// Mostramos la descripcion de la posicion estadistica.
			panel.getJtxaDenominacion().setText(peLeida.getDescripcion());
		} else {
			// With an empty or null code every unit label is hidden and blanked, and the
			// description is cleared.
			panel.getJlblModulo1Unidad().setVisible(false);
			panel.getJlblModulo1Unidad().setText("");
			panel.getJlblModulo2Unidad().setVisible(false);
			panel.getJlblModulo2Unidad().setText("");
			panel.getJlblModulo3Unidad().setVisible(false);
			panel.getJlblModulo3Unidad().setText("");
			panel.getJtxaDenominacion().setText("");
			peFormulario.limpiaDatosRegimenSimplificado();
		}
	}

	/**
	 * Metodo que actualiza los datos de una posicion estadistica cuando se
	 * seleccionas una de las ya existentes del combo.
	 * 
	 * @param nuevaPosicionEstadistica
	 */
	public void actualizaInformacionEstadistica(String nuevaPosicionEstadistica) {
		// An empty or null code leaves the form position untouched, unlike the two related
		// methods, which clear it.
		PosicionEstadistica peFormulario = getBindings().getPosicionEstadistica();
		if (StringUtils.isNotEmpty(nuevaPosicionEstadistica)) {

			// leemos la posicion estadistica
			PosicionEstadistica peLeida = getModuloPA().getCalculosModelo450().getDatosModulosPosicionEstadistica(
					nuevaPosicionEstadistica);
			// copia is given the form position, the same pairing used with
			// copiaDatosRegimenSimplificado below.
			peLeida.copia(peFormulario);
		}
	}

	/**
	 * Metodo que actualiza las etiquetas y los datos de regimen simplificado
	 * de la posicion estadistica seleccionada en el combo.
	 * 
	 * @param nuevaPosicionEstadistica
	 */
	public void actualizaPosicionEstadisticayEtiquetas(String nuevaPosicionEstadistica) {
		// Actualizamos las etiquetas dependiendo de la posicion estadistica
		// leida
		actualizaEtiquetas(nuevaPosicionEstadistica);
		// Labels are updated first, then the position is read again for the data copy, so a
		// non-empty code is looked up twice.
		PosicionEstadistica peFormulario = getBindings().getPosicionEstadistica();
		if (StringUtils.isNotEmpty(nuevaPosicionEstadistica)) {

			// leemos la posicion estadistica
			PosicionEstadistica peLeida = getModuloPA().getCalculosModelo450().getDatosModulosPosicionEstadistica(
					nuevaPosicionEstadistica);
			// Copiamos los datos de regimen simplificado y la descripcion de la leida al formulario
			peLeida.copiaDatosRegimenSimplificado(peFormulario);
			// Only the simplified-regime data and the description are taken from the read
			// position; other form fields stay as they are.
			peFormulario.setDescripcion(peLeida.getDescripcion());
		} else {
			// Dejamos los datos de modulos de regimen simplificado a cero
			peFormulario.limpiaDatosRegimenSimplificado();
			// The empty branch repeats the clearing that actualizaEtiquetas already did and also
			// blanks the form's description.
			peFormulario.setDescripcion("");
		}
	}

	/**
	 * The logger is created on first use and cached in the inherited log field.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(PAModelo450Base.class);
		}
		return log;
	}

}
