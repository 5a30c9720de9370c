package org.bravanor.ext.pa.mod620;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.utils.PAUtils620;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones.Accion;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo620 extends PAModeloTransmisiones {

	static Logger log = Logger.getLogger(PAModelo620.class);
	
	private static boolean CONTRATO = false;
	
	protected Bindings620	bindings = null;
	
	JFrameModelo620		jframe = null;
	
	/**
	 * Validates the loaded declaration, then shows the file dialog for a draft or an in-person
	 * presentation and starts the worker once the user accepts.
	 */
	void generarPresentacion(Accion accion) {
		
		/*pasamos a validar la declaración antes de generar el borrador o presentación oficial*/
		if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
			
			// A validation failure is only printed, so the messages panel keeps its earlier
			// content and the error check below works on that.
			try {
				Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
			
			if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
				// Payment form "03" is refused for the in-person presentation, matching the
				// telematic-payment message shown.
				if (accion==Accion.PRESENTACION_PRESENCIAL && "03".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {
					SwingUtils.mostrarDialogoError(jframe,"<html>Corrija la forma de pago.<br/>La presentación oficial no permite forma de pago telem&aacute;tico</html>");
					return;
					
				}
				
				// Generation goes ahead only when the declaration's last-modification value
				// matches the one this model holds, so unsaved edits get the "save first" message
				// instead of a PDF.
				if (bindings.getDeclaracion().getFechaUltimaModificacion()==getFechaUltimaModificacion()) {
					
					if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
						
						DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
						
						if (accion==Accion.BORRADOR) {
							dialogo.setTitle("Generar borrador");
						}else
							if (accion==Accion.PRESENTACION_PRESENCIAL) {
								dialogo.setTitle("Generar autoliquidación oficial");
							}
						try {
							dialogo.setFicheroPdf(
							PAUtils620.crearFicheroDefecto(bindings.getDeclaracion().getModelo(), bindings.getDeclaracion().getEjercicio(), bindings.getDeclaracion().getSujetoPasivo()
									.getDatosPersonales().getNif(), bindings.getDeclaracion().getMedioTransporte().getNumeroMatricula(), accion,oat
									
									));
							// When oat is true the impreso button is disabled; the same flag goes
							// into the default file name.
							if(oat)
							dialogo.getJBtnImpreso().setEnabled(false);
							SwingUtils.centrar(jframe, dialogo);
							dialogo.setVisible(true);
							
							if (dialogo.getAccion()==DialogoGeneraPresentacion.ACCION_ACEPTAR) {
								log.info("PDF='" + dialogo.getFicheroPdf() + "']");
								
								// Editing is locked and the progress dialog shown once the user
								// accepts and before the workers start.
								jframe.habilitarEdicion(false);
								getDialogoProgreso().setVisible(true);
								
								//pasamos a presentar el aplazamiento
								if (accion==Accion.PRESENTACION_PRESENCIAL  &&("04".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())))
								new AccionWorker(this, Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO).execute(); 
										new AccionWorker(this, accion, dialogo.getFicheroPdf()).execute();
							}
							
						}catch (Exception ex) {
							SwingUtils.mostrarDialogoError(jframe, "<html>Error al generar el fichero de " + (accion==Accion.PRESENTACION_PRESENCIAL ? "presentación oficial" : "borrador"));
						}
						
					}else {
						SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
					}
					
				}else {
					SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar " + (accion==Accion.PRESENTACION_PRESENCIAL ? "la presentación oficial" : "el borrador") + " hasta que no guarde la autoliquidación</html>");
				}
				
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
			}
			
		}else {
			log.info("no se ha cargado ninguna autoliquidación");
			
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para generar la impresión ha de cargar una autoliquidación y que no contenga errores.</html>");
		}
	}
	
	/**
	 * Validates the loaded declaration and starts the telematic worker without a file dialog.
	 */
	void generarPresentacionTelematica(Accion accion) {
		
		if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
			
			try {
				Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				
				// Vessels and aircraft are rejected before the payment check, and these returns
				// inside the try also skip the saved-state check.
				if (bindings.getDeclaracion().isMedioEmbarcaciones() || bindings.getDeclaracion().isMedioAeronaves()) {
					SwingUtils.mostrarDialogoError(jframe, "<html>Sólo es posible la presentaci&oacute;n telem&aacute;tica para aquellos vehículos<br/>"
							+"que estén registrados en la Jefatura Provincial de la Dirección<br/>"
							+"General de Tráfico.<br/>"
							+"Por lo tanto, quedan excluidas las embarcaciones y las aeronaves.</html>");
					
					return;
				}
				
				// The telematic route insists on payment form "03" only when the tax amount is
				// non-null, non-zero and the self-assessment is subject; otherwise any payment
				// form passes.
				if (!"03".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago()) && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria()!=null && (bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria()!=null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria()!=0.0) && bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta()) {
					SwingUtils.mostrarDialogoError(jframe,"<html>Corrija la forma de pago.<br/>La presentaci&oacute;n telem&aacute;tica requiere forma de pago telem&aacute;tico</html>");
					return;
				}
				
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
			
			
			if (bindings.getDeclaracion().getFechaUltimaModificacion() == getFechaUltimaModificacion()) {
				
				if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
					
					try {
						// A failure to create the Presentaciones folder is ignored and the worker
						// still starts.
						FileUtils.forceMkdir(PAUtils.ficheroHijo(directorioTrabajo,"Presentaciones"));
					}catch (IOException ioe) {}
					
					// Here the worker is started before editing is locked and the progress dialog
					// appears.
					new AccionWorker(this, accion,oat).execute();
					jframe.habilitarEdicion(false);
					getDialogoProgreso().setVisible(true);
					
					
				}else {
					SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
				}
				
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la presentaci&oacute;n telem&aacute;tica hasta que no guarde la autoliquidación</html>");
			}
			
			
		}else {
			log.info("no se ha cargado ninguna autoliquidación");
			
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para generar la presentaci&oacute;n telem&aacute;tica ha de cargar una autoliquidación y que no contenga errores.</html>");
		}
	}
	
	/**
	 * Unlocks the contract data tab only for a valid declaration acquiring the whole vehicle.
	 */
	public void botonContratoCompraVenta() {
		
		if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
			// The negated test lets through 100 or more, and also NaN, since any comparison with
			// NaN is false.
			if (!(bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() < Double.valueOf(100))) {
				try {
					Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
					jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				}catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
				
				if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
					
					jframe.getPanelHoja().activaPestanaDatosContrato(true);
					
					
				}else {
					SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
				}
				
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la impresión del contrato de compra-venta.<br/>El sujeto pasivo o comprador debe adquirir el 100 % del medio de transporte</html>");
			}
		}else {
			log.info("no se ha cargado ninguna autoliquidación");
			
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para generar la impresión del contrato ha de cargar una autoliquidación y que no contenga errores.</html>");
		}
	}
	
	public void nuevaAutoliquidacion(Accion accion) {
		
		Declaracion nuevaDeclaracion = Locator.getPA().crearNuevaDeclaracion();
		
		// Each new-declaration action fixes the transport code "1" to "4"; any other action keeps
		// the code crearNuevaDeclaracion set.
		switch (accion) {
		case NUEVA_DECLARACION_AUTOMOVIL: nuevaDeclaracion.setCodigoMedioTransporte("1"); break;
		case NUEVA_DECLARACION_MOTOCICLETA: nuevaDeclaracion.setCodigoMedioTransporte("2"); break;
		case NUEVA_DECLARACION_EMBARCACION: nuevaDeclaracion.setCodigoMedioTransporte("3"); break;
		case NUEVA_DECLARACION_AERONAVE: nuevaDeclaracion.setCodigoMedioTransporte("4"); break;
		default: break;
		}
		
		// The bindings hold the new declaration even if loading it below fails, because that
		// failure is only logged.
		bindings.setDeclaracion(nuevaDeclaracion);
		
		try {
			cargarDeclaracion(bindings.getDeclaracion());
		}catch (ModeloComunException mce) {
			log.info("error botón selección medio de transporte");
		}
	}
	
	/**
	 * Unlike the other generators, there is no loaded-declaration check here, and validation uses
	 * isContratoValido.
	 */
	void generarPresentacionContrato(Accion accion) {
		
		
		try {
			Locator.getPA().isContratoValido(bindings.getDeclaracion());
			jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		}catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		
		if (bindings.getDeclaracion().getFechaUltimaModificacion()==getFechaUltimaModificacion()) {
			
			if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
				
				DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
				
				if (accion==Accion.PRESENTACION_PRESENCIAL_CONTRATO) {
					dialogo.setTitle("Generar contrato de compra-venta");
				}
				
				try {
					
					dialogo.setFicheroPdf(PAUtils620.crearFicheroDefecto
							(bindings.getDeclaracion().getModelo(), bindings.getDeclaracion().getEjercicio(), 
									bindings.getDeclaracion().getSujetoPasivo().getDatosPersonales().getNif(), 
									bindings.getDeclaracion().getMedioTransporte().getNumeroMatricula(), accion,oat));
					
					if(oat)
						dialogo.getJBtnImpreso().setEnabled(false);
					SwingUtils.centrar(jframe, dialogo);
					dialogo.setVisible(true);
					
					if (dialogo.getAccion()==DialogoGeneraPresentacion.ACCION_ACEPTAR) {
						log.info("PDF='" + dialogo.getFicheroPdf() + "']");
						
						jframe.habilitarEdicion(false);
						getDialogoProgreso().setVisible(true);
						
						new AccionWorker(this, accion, dialogo.getFicheroPdf()).execute();
						
					}
					
				}catch (Exception ex) {
					SwingUtils.mostrarDialogoError(jframe, "<html>Error al generar el fichero de " + (accion==Accion.PRESENTACION_PRESENCIAL ? "presentación oficial" : "borrador"));
				}
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
			}
			
		}else {
			SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la impresión del contrato de compra-venta hasta que no guarde la autoliquidación</html>");
		}
	}
	
	public void botonCancelarImpresionContrato() {
		// CONTRATO is static, so this reset applies to every instance.
		CONTRATO = false;
		
		//1 validar datos actualizados
		try {
			Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
			jframe.getPanelMensajes().getJTable().clearSelection();
			jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		}
		catch (ModeloComunException mce) {
			// Here a validation failure is shown to the user rather than only printed.
			SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
		}
		
		//2 volver a las pestañas
		jframe.getPanelHoja().setActivarPestanasDeclaracion(true);
		// The tab index is fixed, so reordering the tabs changes which one is selected.
		jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(1);
		
	}
	

}
