/*
 * Drives the Swing window for the 652 declaration: it lazily builds the frame, the bindings and
 * one module shared by every instance, loads a declaration into the panels, and keeps the
 * liquidation panel in step with the bound data. Loading detaches item listeners, completes and
 * binds the data, refreshes the panels, reattaches the listeners, then validates and shows
 * messages. Generating a presentation validates first, offers to save, and checks that there are
 * no errors and that the payment form fits. Only after that does it start an AccionWorker with a
 * progress dialog. Each panel refresh reads from getBindings(), so a declaration must be bound
 * first.
 */
package org.bravanor.ext.pa.mod652;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod652.logica.dto.DatosLiquidacion652;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.impl.ModuloPA652Impl;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;
import org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesionesBase;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo652Base extends PAModeloSucesionesBase {  
	
	/**
	 * Static, so every instance shares one logger; getLog creates it the first time it is asked
	 * for.
	 */
	private static Logger log = null;	
	
	///////////////////////////////////////
	// Constantes para el cambio de pestaña
	///////////////////////////////////////		
	protected static final int TAB_BENEFICIARIO = 0;	
	/**
	 * Tab indices are used as entry points of aplicaMascaraFechas and as the tab selected on load;
	 * the representative and contracting-party tabs reach the default case, so they get no date
	 * masks.
	 */
	protected static final int TAB_REPRESENTANTE = 1;	
	protected static final int TAB_CONTRATANTE = 2;
	protected static final int TAB_BIENES = 3;
	protected static final int TAB_LIQUIDACION = 4;	
	
	////////////////////////////////////////////////////////
	// Constantes para identificar cada combo 
	////////////////////////////////////////////////////////		
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_BENEFICIARIO = 1;
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_BENEFICIARIO = 2;	
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE = 3;	
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE = 4;	
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_CONTRATANTE = 5;	
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRATANTE = 6;	
	/**
	 * Key for the payment-form combo adapter in the bindings; actualizarPanelLiquidacion replaces
	 * its items whenever the amount to pay allows a payment form.
	 */
	protected static final int COMBO_FORMAS_PAGO = 7;		
		
	/**
	 * Created on first use by getBindings; holds the bound declaration and the asset being edited,
	 * and is the data source for every panel refresh in this class.
	 */
	Bindings652 bindings = null;
	
	
	/**
	 * Static, so all instances share one module, built with the working directory of whichever
	 * instance first calls getModuloPASucesiones.
	 */
	private static ModuloPA652Impl moduloPA = null;	
	
	/**
	 * Calling getBindings here creates the bindings, which in turn builds the shared module, so
	 * both exist once construction ends.
	 */
	public PAModelo652Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
		super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);	
		
		// Configuración del SAF
		getModuloPASucesiones().getControlSAF().setImagenesEscudo(imagenEscudo);
		getModuloPASucesiones().getControlSAF().setBindings(getBindings());			
	}	
	
	/**
	 * Binds each date text field to its bound date value; entry points run every later case, e.g.
	 * TAB_BIENES masks the contract date plus the three liquidation dates, while TAB_BENEFICIARIO
	 * masks all six.
	 */
	public void aplicaMascaraFechas(int tab) {
		// Sin break entre casos: cada pestaña aplica también las máscaras de las siguientes
		switch (tab) {	
		case TAB_BENEFICIARIO:
			SwingUtils.aplicaMascara(
					getJFrame().getPanelHoja().getPanelBeneficiario().getPanelDatosBeneficiario().getJtxfFechaNacimiento(),
					getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getFechaNacimiento());		
			SwingUtils.aplicaMascara(
					getJFrame().getPanelHoja().getPanelBeneficiario().getPanelDatosBeneficiario().getJtxfFechaDevengo(),
					getBindings().getDeclaracion().getBeneficiario().getFechaDevengo());
		case TAB_BIENES:
			SwingUtils.aplicaMascara(
					getJFrame().getPanelHoja().getPanelBienesBonificaciones().getPanelBienes().getPanelEdicionBienes().getJtxfFechaContratacion(),
					getBindings().getBien().getSeguroVida().getFechaContratacion());
		case TAB_LIQUIDACION:
			SwingUtils.aplicaMascara(
					getJFrame().getPanelHoja().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getJtxfFechaComplementaria(), 
					getBindings().getDeclaracion().getDatosLiquidacion652().getFechaComplementaria());		
			SwingUtils.aplicaMascara(
					getJFrame().getPanelHoja().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(),
					getBindings().getDeclaracion().getDatosLiquidacion652().getFechaFinPlazo());
			SwingUtils.aplicaMascara(
					getJFrame().getPanelHoja().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(),
					getBindings().getDeclaracion().getDatosLiquidacion652().getFechaPresentacion());
			break;
		default:
			break;
		}
	}

	public void actualizarDatosLiquidacion() {
		// Queued on the event dispatch thread, so it runs after the current event finishes;
		// interest is completed before the panel refresh so the panel shows the new values.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					// Actualiza los valores de los interese de demora si procede
					getModuloPASucesiones().completarDatosLiquidacion652(getBindings().getDeclaracion());
					
					// Actualiza la vista del panel de la liquidación (habilita, deshabilita, ...)
					actualizarPanelLiquidacion();
					// The result is not used; validation fills the module's message list, which
					// must happen before getMensajes is read on the next line.
					getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());					
					getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
				} catch (ModeloComunException mse) {
					// A failure is only logged, so the panel and messages keep their previous
					// state.
					getLog().fatal("No se han podido actualizar los intereses "
							+ "de demora de la liquidación: " + ExceptionUtils.getFullStackTrace(mse));
				}
			}
		});
	}

	/**
	 * Actualiza el panel de la liquidación con todo lo que contiene
	 */
	protected void actualizarPanelLiquidacion() {
		DatosLiquidacion652 datosLiquidacion652 = getBindings().getDeclaracion().getDatosLiquidacion652();
		getJFrame().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().
			setEnabledComplementaria(
					datosLiquidacion652.getLiquidacionComplementaria()
			);
		try {
			// When there is no delay, the late-payment interest is set to null so a value from an
			// earlier calculation is not kept in the declaration.
			if (getModuloPASucesiones().getCalculosModelo652().isDemora(
					getBindings().getDeclaracion().getDatosLiquidacion652(),
					getBindings().getDeclaracion().getBeneficiario().getFechaDevengo()
					)) {
				getJFrame().getPanelDatosLiquidacion().habilitaDemora(Boolean.TRUE);
			} else {			
				getJFrame().getPanelDatosLiquidacion().habilitaDemora(Boolean.FALSE);
				getBindings().getDeclaracion().getDatosLiquidacion652().setInteresesDemora(null);
			}				
		} catch (ModeloComunException mce) {
			getLog().fatal("No se ha podido consultar si hay demora: " + ExceptionUtils.getFullStackTrace(mce));				
		}	
		getJFrame().getPanelDatosLiquidacion().getPanelNoSujetaPrescrita()
			.setEnabledSelectedPrescrito(
					getBindings().getDeclaracion().getDatosLiquidacion652().isPosiblePrescrito()
			);
		
		// Not-subject stays enabled when the NIF is empty; it is disabled only when a NIF is
		// present and it is not flagged as a natural person.
		if (!StringUtils.isEmpty(
				getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getNif())
					&& 
				!getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().isNifFisica()
		) {
			getJFrame().getPanelDatosLiquidacion().setEnabledNoSujeto(false);					
		} else {
			getJFrame().getPanelDatosLiquidacion().setEnabledNoSujeto(true);					
		}			
		
		getJFrame().getPanelDatosLiquidacion().setEnabledFueraPlazo(
				datosLiquidacion652.getFueraPlazo() 
					|| 
						datosLiquidacion652.getFueraPlazoProrrogada());			
		// With neither out-of-time flag set, the deadline dates are cleared; otherwise the
		// reduced-surcharge checkbox is enabled. This branch never disables that checkbox.
		if (!datosLiquidacion652.getFueraPlazo() 
				&& 
				!datosLiquidacion652.getFueraPlazoProrrogada()) {
			getJFrame().getPanelDatosLiquidacion().getPanelComplementariaFueraPlazoProrroga().limpiarFechasPlazos();
		} else {
			getJFrame().getPanelDatosLiquidacion().getPanelTotalAIngresar().getJchkAplicarRecargoReducido().setEnabled(true);
		}
		
				
		// Only a null or non-negative amount refreshes payment form, IBAN and combo; a negative
		// amount leaves all three as they were.
		if (datosLiquidacion652.getImporteIngreso() == null || 
				((BigDecimal)datosLiquidacion652.getImporteIngreso()).compareTo(BigDecimal.ZERO) >= 0) {
			getJFrame().getPanelDatosLiquidacion().setEnabledFormaPago(Boolean.TRUE);

			getJFrame().getPanelDatosLiquidacion().setIbanEnabled(
					PASucesionesUtils.isRequeridoCodigoIban(datosLiquidacion652.getFormaPago()));
		
			// A null amount is normalised and written back, e.g. null becomes BigDecimal.ZERO, so
			// later readers never see null here.
			BigDecimal importeIngreso = (BigDecimal)datosLiquidacion652.getImporteIngreso() == null ? BigDecimal.ZERO : 
				(BigDecimal)datosLiquidacion652.getImporteIngreso();			
			datosLiquidacion652.setImporteIngreso(importeIngreso);
			// The list of allowed payment forms depends on the amount; a failure is shown to the
			// user in a dialog rather than logged.
			try {				
				// Actualiza los items del combo de formas de pago en función del importe a pagar
				List<Item> sublista = 
						getModuloPASucesiones().leerItems(
								getModuloPASucesiones().getItemFormasPago(
										importeIngreso));
				ComboBoxAdapter cba = getBindings().getComboBoxAdapter(COMBO_FORMAS_PAGO);
				cba.setItems(sublista);						
			} catch (ModeloComunException m651e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m651e.getMessage());						
			}
		}
		// Date masks of the liquidation tab are bound again after the fields above may have been
		// cleared or re-enabled.
		aplicaMascaraFechas(TAB_LIQUIDACION);
	}
	
	/**
	 * Sets tooltips on the beneficiary, representative and contracting-party panels only.
	 */
	public void  estableceToolTipText() {
		getJFrame().getPanelBeneficiario().getPanelDatosBeneficiario().estableceToolTipText();
		getJFrame().getPanelRepresentante().estableceToolTipText();
		getJFrame().getPanelContratanteAsegurado().estableceToolTipText();
	}	
	
	/**
	 * Carga una declaración en el modelo y en la vista de los paneles
	 * @param declaracion
	 */
	protected void cargarDeclaracion(Declaracion declaracion) throws ModeloComunException {
		// Computed before setDeclaracion replaces the bound object; since equals is used,
		// reloading an equal declaration keeps the stored last-modification date.
		boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
		
		// Se eliminan los itemlistener para evitar que se disparen múltiples eventos
		getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones().removeItemListenerRadiosPanelBonificaciones();		
		getJFrame().getPanelDatosLiquidacion().removeItemListenerChecksPanelLiquidacion();		
		
		// Liquidation data is completed before binding, so every panel refresh below reads the
		// completed values.
		getModuloPASucesiones().completarDatosLiquidacion652(declaracion);
		getBindings().setDeclaracion(declaracion);			
		
		// Se inhabilitan los campos físicac y jurídica en función de si se trata de un Nif
		// de persona física o jurídica
		if (!StringUtils.isEmpty(getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getNif()) &&
				!NifCifUtils.isPersonaFisica(getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getNif())) {		
			// For a legal-entity NIF the natural/legal-person fields are disabled and cleared so
			// no stale choice survives.
			getJFrame().getPanelBeneficiario().getPanelDatosBeneficiario().setEnabledFisicaJuridica(Boolean.FALSE);
			getJFrame().getPanelBeneficiario().getPanelDatosBeneficiario().limpiarFisicaJuridica();
		} else {
			getJFrame().getPanelBeneficiario().getPanelDatosBeneficiario().setEnabledFisicaJuridica(Boolean.TRUE);
		}
		// Se habilitan o deshabilitan los campos provincia, municipio y código postal a partir
		// del código del país (que debe de ser ES)
		getJFrame().getPanelBeneficiario().getPanelDatosBeneficiario().setEnabledProvinciaMunicipioCodPostal(
				"ES".equals(declaracion.getBeneficiario().getPersona().getDireccion().getCodPais()));
		// Address fields are enabled only when the country code equals "ES" exactly; a null code
		// disables them.
		getJFrame().getPanelRepresentante().getPanelDatosRepresentante().setEnabledProvinciaMunicipioCodPostal(
				"ES".equals(declaracion.getRepresentante().getDireccion().getCodPais()));		
				
		// Selection is cleared, the list replaced and editing turned off before a fresh blank
		// asset is bound, so the assets tab starts with an empty form.
		getJFrame().getPanelBienesBonificaciones().getPanelBienes().limpiarSeleccion(false);		
		
		getJFrame().getPanelBienesBonificaciones().getPanelBienes().setBienes(declaracion.getBienes());
		getJFrame().getPanelBienesBonificaciones().getPanelBienes().setEditando(false);
		
		// Se crea un nuevo bien
		getBindings().setBien(getModuloPASucesiones().crearNuevoBien());
		
		// Los paneles de bonificaciones, bienes y liquidación han de reflejar el contenido de la declaración
		actualizaPanelBonificacion();
		// Both refreshes run while item listeners are detached, so their programmatic changes do
		// not fire handlers.
		actualizarPanelLiquidacion();		
		
		// Listeners are reattached only after the panels reflect the new declaration.
		getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones().addItemListenerRadiosPanelBonificaciones();
		getJFrame().getPanelDatosLiquidacion().addItemListenerChecksPanelLiquidacion();		
		
		// Paneles dentro del panel con tabs
		inicializarPaneles(getJFrame().getPanelHoja().getJTabbedPane());
		
		// Se aplican máscaras a fechas
		aplicaMascaraFechas(TAB_BENEFICIARIO);
		aplicaMascaraFechas(TAB_BIENES);
		
		// A missing description file is logged and rethrown as ModeloComunException; by then the
		// declaration is already bound and the panels updated.
		try {
			getModuloPASucesiones().anadirDescripciones(declaracion);
		} catch (FileNotFoundException fnfe) {
			getLog().fatal("no se pudo obtener alguna descripción al cargar: " + ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible cargar la declaracion");
		}
		
		getModuloPASucesiones().cargarDatosFraccionamiento(false, null);
		// The installment button is shown only when the payment form is installments.
		getJFrame().getPanelDatosLiquidacion().getJbtnFraccionamiento().setVisible(declaracion.getDatosLiquidacion652().isFormaPagoFraccionado());
		
		// Se selecciona la solapa 1ª (beneficiario) al cargar la declaración
		getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(TAB_BENEFICIARIO);
		
		// Se asignan tooltips a los campos
		estableceToolTipText();					
		
		// The stored date is what requiereAccionGuardar compares against, so a freshly loaded
		// different declaration starts as not needing a save.
		if (seCambiaDeclaracion) {
			setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());				
		}
		
		// Final validation fills the message panel that the presentation methods later check for
		// errors.
		getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
		getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());		
	}	
	
	/**
	 * The transitional-provision radio is enabled only when some life-insurance asset meets its
	 * date rule and none is marked for terrorism or humanitarian missions; otherwise it is
	 * unselected and the general regime is selected, so a disabled option never stays chosen.
	 */
	public void actualizaPanelBonificacion() {
		// Se habilita o deshabilita la bonificación Disposicion Transitoria 4ª Ley29/87		
		if (getBindings().getDeclaracion().existeSeguroVidaFechaDisposicionTransitoria(
				getBindings().getDeclaracion().getBienes()) 
			&& !getBindings().getDeclaracion().existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(
					getBindings().getDeclaracion().getBienes())) {
			getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(true);
		} else {
			getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().setEnabled(false);
			getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().setSelected(false);
			getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones().getJradioRegGeneral().setSelected(true);
		}		
	}	
	
	@Override
	public JFrameModelo652 getJFrame() {
		// Created once, with the coat-of-arms images and model code; the cast is needed because
		// the field is declared in the base class.
		if (jframe == null) {
			jframe = new JFrameModelo652(
					false,
					getImagenEscudo(),
					getModelo());
		}
		return (JFrameModelo652) jframe;
	}

	@Override
	public Bindings652 getBindings() {
		if (this.bindings == null) {
			this.bindings =  new Bindings652(getModuloPASucesiones());
	    }
		return this.bindings;
	}	
	
	@Override
	public Object getObjetoDeclaracion() {
		return getBindings().getDeclaracion();
	}	
	
	/**
	 * Determina si la declaración necesita guardarse o no
	 * 
	 * @return true si es requerido guardar la declaración.
	 */	
	@Override
	public boolean requiereAccionGuardar() {
		// Returns true only when a declaration is bound and the date recorded at load or save
		// differs from the declaration's current modification date.
		if (getBindings() != null && getBindings().getDeclaracion() != null) {
			if (getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}	

	
	/**
	 * Genera la presentación. Puede ser presentación presencial o borrador
	 * @param accion
	 */	
	@Override
	public void generarPresentacion(Accion accion) {
		// Revalidation runs first because the error check below reads the messages from the panel;
		// a validation failure is only printed.
		try {
			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());			
		} catch (ModeloComunException mse) {
			mse.printStackTrace();
		}
		if (!guardarAntesAccion("<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		// Control de errores		
		if (getModuloPASucesiones().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;				
		}

		// Drafts skip the payment-form check; official documents pass "1" and the telematic path
		// passes "2".
		if (accion != Accion.BORRADOR) {
			if(!getModuloPASucesiones().isTipoPresentacionSegunFormasPagoCedidosValida(getBindings().getDeclaracion().getFormaPago(), "1")){
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>" + "La forma de pago seleccionada no es " +
						"compatible con la generación del documento oficial" + "</html>");
				return;
			}
		}
		
		
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
		if (accion == Accion.BORRADOR) {
			dialogo.setTitle("Generar borrador");
		}
		try {
			// The default PDF file is derived from model, year, beneficiary NIF, whether it is a
			// presential presentation and the OAT flag.
			dialogo.setFicheroPdf(
				PAUtils.crearFicheroDefecto(
					getBindings().getDeclaracion().getModelo(),
					getBindings().getDeclaracion().getEjercicio(), 
					getBindings().getDeclaracion().getBeneficiario().getPersona().getDatosPersonales().getNif(), 
					accion == Accion.PRESENTACION_PRESENCIAL,
					isOat()));
			
			// In OAT mode the print button of the dialog is disabled.
			if (isOat()) {
				dialogo.getJBtnImpreso().setEnabled(false);
			}
			
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);					
			// Only on accept are editing disabled, progress shown and the worker started with the
			// chosen file; cancelling changes nothing.
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getLog().info("PDF='"+dialogo.getFicheroPdf()+"']");
				getJFrame().habilitarEdicion(false);
				getDialogoProgreso().setVisible(true); 
				new AccionWorker(this, accion, new Object[]{dialogo.getFicheroPdf()}).execute();
			} 
		} catch (Exception ex) {
			// Any exception while preparing or showing the dialog ends in this single error
			// message.
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>" + "Error al generar el fichero de " + (accion == Accion.PRESENTACION_PRESENCIAL ? "presentación" : "borrador"));
		}
	}
	
	/**
	 * Genera la presentación telemática. 
	 */	
	public void generarPresentacionTelematica(Accion accion) {
		// Order is save, payment-form check, then error check; messages come from the last
		// validation, which guardarAntesAccion refreshes only when it saves.
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		// Se comprueba si la forma de pago es compatible con la presentación telemática
		if (!getModuloPASucesiones().isTipoPresentacionSegunFormasPagoCedidosValida(getBindings().getDeclaracion().getFormaPago(), "2")){			
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>" + "La forma de pago seleccionada no es " +
					"compatible con la presentación telemática" + "</html>");
			return;
		}		
		// Control de errores		
		if (getModuloPASucesiones().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;				
		}	
		
		// Se crea el directorio para las presentaciones telemáticas si no existe
		try {				
			// A failure to create the folder is only logged and the worker is still started.
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getDirectorioTrabajo(), "Presentaciones"));
		} catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");
		}		
				
		// Unlike generarPresentacion, the worker receives the OAT flag instead of a PDF file.
		new AccionWorker(this, accion, new Object[]{isOat()}).execute();
		getJFrame().habilitarEdicion(false);
		getDialogoProgreso().setVisible(true);		
	}
		
	/**
	 * Guarda si es necesario antes de realizar una acción
	 * 
	 * @param textoGuardar texto del diálogo que pregunta si se quiere guardar antes de continuar
	 * @return true si se puede continuar con la acción
	 */		
	private boolean guardarAntesAccion(String textoGuardar) {
		// Returns true at once when nothing needs saving; declining the dialog or any save failure
		// returns false, so the caller aborts its action.
		if (requiereAccionGuardar()) {
			// Ofrecemos al usuario guardar la declaración 				
			if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) == JOptionPane.OK_OPTION) {
				try {
					// Se guarda el fichero internamente
					getModuloPASucesiones().guardar(getBindings().getDeclaracion());
					// After saving, the summaries are reloaded and the stored date updated, so
					// requiereAccionGuardar then returns false.
					setResumenes(getModuloPASucesiones().leerResumenes());									
					setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());								
					getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());										  
				} catch (ModeloComunException mce) {
					// En este punto, al intentar guardar se ha podido detectar que la 
					// declaración no está identificada.
					if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>" + "Introduzca nif y nombre para guardar la declaración" + "</html>");					
					} else {
						mce.printStackTrace();
					}
					return false;
				}
			} else {
				return false;
			}
		}
		return true;		
	}
	
	@Override	
	public ModuloPA652Impl getModuloPASucesiones() {
		// Built once per JVM with the working directory of the first caller; later calls from
		// other instances reuse it.
		if (moduloPA == null) {
			moduloPA = new ModuloPA652Impl(getDirectorioTrabajo());
		}
		return moduloPA;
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
		// Tax code returned by this model.
		return "ISD";
	}	
	
	public Logger getLog() {
		// Lazy creation backing the static log field shared by all instances.
		if (log == null) {
			log = LogManager.getLogger(PAModelo652Base.class);
		}
		return log;
	}	

}
